/*
 * Pages through an ad's images by URL, one page per CategoryItem, each loaded by Picasso into the
 * slidingimages_layout view. Pages are created and removed by the ViewPager through
 * instantiateItem and destroyItem, with the page view itself serving as the key object. Tapping
 * any image stores this pager's list in the static ViewAds.imageList and opens
 * ImageBigViewActivity, which reads it from there.
 */
package app.ads.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdezo.selling.PostAds.ImageBigViewActivity;
import com.galdezo.selling.PostAds.ViewAds;
import com.galdezo.selling.R;

import app.model.CategoryItem;

import androidx.viewpager.widget.PagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Handed by reference to ViewAds.imageList on tap, so changes to it are seen by the full-size
     * viewer too.
     */
    public ArrayList<CategoryItem> images;

    public ImagePagerAdapter(Context context, ArrayList<CategoryItem> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so casting it back and
        // removing it undoes that call.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match, since instantiateItem() returns the page view as the key object.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No page state is kept; after a restore the pager simply creates its pages again from
        // images.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, because the pager needs the view added exactly once through
        // the addView call below.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, container, false);

        ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.image);

        // The load runs asynchronously; the page appears at once and the image fills in when
        // Picasso delivers it.
        Picasso.with(context).load(images.get(position).url).into(imageView,null);
        container.addView(imageLayout, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No image or position is put on the intent: ImageBigViewActivity reads
                // ViewAds.imageList, so this pager's images are handed over there.
                ViewAds.imageList = images;
                Intent in = new Intent(context, ImageBigViewActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(in);
            }
        });
        // Returning the view makes it the key that isViewFromObject and destroyItem receive for
        // this position.
        return imageLayout;
    }
}
