/*
 * Card that shows the asset bitmap through an image matrix and aligns it against a frame view from
 * the inflated overlay. The anchor row from the asset metadata, the bitmap, the frame and a
 * reusable location array are kept as fields. LayoutChangeListener kind 0, registered on the root
 * view, reads them to recompute the matrix on each layout.
 */
package app.art3;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.samsung.sree.R;
import com.samsung.sree.db.DeviceType;

import app.art2.ArtModel;

import java.util.Map;

public final class PictureCard extends ArtCard {
    public final int tint;
    public final Bitmap bitmap;
    /**
     * Reused on each layout to receive the frame's x and y on screen.
     */
    public final int[] location = new int[2];
    public final ImageView imageView;
    public final View frame;

    public PictureCard(Context context, ArtModel data) {
        super(data);
        // Falls back to the default anchor row when the asset gives none or an invalid one.
        int tint = 1728;
        try {
            // The metadata must parse as a base-10 int. A null or non-numeric value throws, the
            // exception is ignored, and the default stays in place.
            tint = Integer.parseInt(DeviceType.getAssetInfoForCurrentConfiguration(context, (Map) data.assets).getMetadata());
        } catch (Exception ignored) {
        }
        this.tint = tint;
        this.bitmap = com.bumptech.glide.d.x(resolveAssetPath(context));
        this.imageView = new ImageView(context);
        this.imageView.setImageBitmap(this.bitmap);
        // The MATRIX scale type makes the image follow the matrix set by the layout listener
        // instead of fitting itself to the view.
        this.imageView.setScaleType(ImageView.ScaleType.MATRIX);
        View rootView = LayoutInflater.from(context).inflate(R.layout.art_ui_picture, null);
        this.frame = rootView.findViewById(R.id.frame);
        rootView.addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
        this.contentView = this.imageView;
        this.rootView = rootView;
        bind();
    }
}
