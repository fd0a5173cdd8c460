/*
 * Mutable holder for a single Bitmap, with no other state.
 */
package app.model;

import android.graphics.Bitmap;

public class AdPhoto {
    public Bitmap bitmap;
}
