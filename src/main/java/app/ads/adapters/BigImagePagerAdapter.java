package app.ads.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdezo.selling.R;

import app.model.CategoryItem;

import androidx.viewpager.widget.PagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pager that shows the CategoryItem images full size, one page per entry, using each url as the
 * image source.
 */
public class BigImagePagerAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<CategoryItem> images;

    public BigImagePagerAdapter(Context context, ArrayList<CategoryItem> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page object is the inflated view itself, so destroying a page just detaches it.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its object only when both are the same view, as instantiateItem() returns the view.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so pages are rebuilt from images after restore.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout_big, container, false);

        ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.image);

        Picasso.with(context).load(images.get(position).url).into(imageView,null);

        // Index 0 puts the page first among the container's children; paging order still follows
        // position.
        container.addView(imageLayout, 0);
        return imageLayout;
    }
}
