/*
 * Card that plays a Lottie animation, loaded synchronously from the asset file, as the content
 * behind the inflated overlay. Construction reads and parses the file on the calling thread. The
 * pause() and resume() overrides also pause and play the animation, so activate() starts it and
 * deactivate() stops it along with the controller.
 */
package app.art3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.sree.R;

import app.core4.AppUtils;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import app.art2.ArtModel;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public final class LottieCard extends ArtCard {
    public final LottieAnimationView lottieView;

    public LottieCard(Context context, ArtModel data) {
        super(data);

        String animationPath = resolveAssetPath(context);

        // Try a plain JSON animation first, then fall back to a zipped one.
        LottieComposition competition;
        // Each attempt opens its own stream because the first parse may already have consumed part
        // of the file. Try-with-resources closes both streams even when parsing fails.
        try (InputStream is = new FileInputStream(animationPath)) {
            competition = LottieCompositionFactory.fromJsonInputStreamSync(is, null).getValue();
            // A null composition is treated as a failure, which moves control to the zip attempt.
            if (competition == null) throw new IllegalStateException("not a JSON animation");
        } catch (Exception e) {
            try (ZipInputStream zis = new ZipInputStream(new FileInputStream(animationPath))) {
                competition = LottieCompositionFactory.fromZipStreamSync(zis, null).getValue();
                if (competition == null) throw new IllegalStateException("not a zipped animation");
            } catch (Exception e2) {
                // Both failures end in a single IllegalArgumentException naming the path, so
                // building the card fails, and the underlying causes are not attached.
                throw new IllegalArgumentException("fail to load animation:" + animationPath);
            }
        }

        this.lottieView = new LottieAnimationView(context);
        this.lottieView.setComposition(competition);
        // -1 is Lottie's infinite repeat count, so the animation loops until it is paused.
        this.lottieView.setRepeatCount(-1);
        this.lottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The goal color shows through any transparent areas of the animation.
        this.lottieView.setBackgroundColor(context.getColor(AppUtils.goalColorRes(data.goalNo)));
        View rootView = LayoutInflater.from(context).inflate(R.layout.art_ui_lottie, null);

        this.contentView = this.lottieView;
        this.rootView = rootView;
        bind();
    }

    @Override
    public final void pause() {
        super.pause();
        this.lottieView.pauseAnimation();
    }

    @Override
    public final void resume() {
        super.resume();
        this.lottieView.playAnimation();
    }
}
