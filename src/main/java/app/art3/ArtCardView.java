/*
 * Builds a card's views according to an integer view type, then binds the shared text and action
 * button through ArtCard.bind(). Each branch sets contentView to a background or image view and
 * rootView to an inflated overlay, then calls bind(), which needs rootView to be set. Types 1 and
 * 3 put the asset bitmap in a quote layout over a goal-colored background, and type 2 shows the
 * bitmap center-cropped. Type 4 renders the model's text over the goal color, and any other value
 * uses the charge-screen layout with both image and text.
 */
package app.art3;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ArtTextFormat;
import com.samsung.sree.R;

import app.core4.AppUtils;
import app.core4.LocaleCurrencySettings;

import app.art2.ArtModel;

public class ArtCardView extends ArtCard {

    public ArtCardView(Context context, ArtModel data, int viewType) {
        super(data);
        // Only values 1 to 4 are matched, so 0, negative values and anything above 4 all take the
        // default branch.
        switch (viewType) {
            case 1:
                View background = new View(context);
                // The background is a plain View with the goal color. The bitmap goes into the
                // overlay's wallpaper image, so the asset sits above that color.
                background.setBackground(com.bumptech.glide.d.w(context.getColor(AppUtils.goalColorRes(data.goalNo))));
                Bitmap bitmap = com.bumptech.glide.d.x(resolveAssetPath(context));
                View rootView = LayoutInflater.from(context).inflate(R.layout.art_ui_quote, null);
                ((ImageView) rootView.findViewById(R.id.wallpaper)).setImageBitmap(bitmap);
                this.contentView = background;
                this.rootView = rootView;
                bind();
                return;
            case 2:
                Bitmap bitmap2 = com.bumptech.glide.d.x(resolveAssetPath(context));
                ImageView imageView = new ImageView(context);
                imageView.setImageBitmap(bitmap2);
                // CENTER_CROP fills the whole view while keeping the aspect ratio, trimming
                // whichever dimension overflows.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                View rootView2 = LayoutInflater.from(context).inflate(R.layout.art_ui_picture, null);
                this.contentView = imageView;
                this.rootView = rootView2;
                bind();
                return;
            case 3:
                View wallpaper = new View(context);
                wallpaper.setBackground(com.bumptech.glide.d.w(context.getColor(AppUtils.goalColorRes(data.goalNo))));
                Bitmap bitmap3 = com.bumptech.glide.d.x(resolveAssetPath(context));
                View rootView3 = LayoutInflater.from(context).inflate(R.layout.art_ui_quote, null);
                ((ImageView) rootView3.findViewById(R.id.wallpaper)).setImageBitmap(bitmap3);
                this.contentView = wallpaper;
                this.rootView = rootView3;
                bind();
                return;
            case 4:
                View bg = new View(context);
                bg.setBackground(com.bumptech.glide.d.w(context.getColor(AppUtils.goalColorRes(data.goalNo))));
                View rootView4 = LayoutInflater.from(context).inflate(R.layout.art_ui_text, null);
                TextView text = (TextView) rootView4.findViewById(R.id.text);
                String lang = LocaleCurrencySettings.getPrimaryLocale().getLanguage();
                // For languages in the supported set, line height is multiplied by 0.87 with no
                // added spacing, which tightens multi-line text. Other languages keep the default
                // spacing.
                if (LocaleCurrencySettings.supportedLanguages.contains(lang)) {
                    text.setLineSpacing(0.0f, 0.87f);
                }
                // Writes the model's data text into the view, the same way the default branch
                // does.
                ArtTextFormat.show(text, data.data);
                this.contentView = bg;
                this.rootView = rootView4;
                bind();
                return;
            default:
                View bg1 = new View(context);
                bg1.setBackground(com.bumptech.glide.d.w(context.getColor(AppUtils.goalColorRes(data.goalNo))));
                View rootView5 = LayoutInflater.from(context).inflate(R.layout.art_ui_chrgescreen, null);
                Bitmap img = com.bumptech.glide.d.x(resolveAssetPath(context));
                ((ImageView) rootView5.findViewById(R.id.image)).setImageBitmap(img);
                TextView text2 = (TextView) rootView5.findViewById(R.id.text);
                String lang2 = LocaleCurrencySettings.getPrimaryLocale().getLanguage();
                if (LocaleCurrencySettings.supportedLanguages.contains(lang2)) {
                    text2.setLineSpacing(0.0f, 0.87f);
                }
                ArtTextFormat.show(text2, data.data);
                this.contentView = bg1;
                this.rootView = rootView5;
                bind();
                return;
        }
    }
}
