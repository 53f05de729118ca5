package com.bumptech.glide;

import android.content.Context;

import app.art2.ArtModel;
import app.art3.ArtCard;
import app.art3.ArtCardView;
import app.art3.ArtTypeMapping;
import app.art3.HouseAdCard;
import app.art3.LottieCard;
import app.art3.PictureCard;

/**
 * App helpers under Glide's package name.
 */
public abstract class ArtCards {
    /**
     * The lock-screen card that shows an art, picked by its type (ArtTypeMapping's case numbers); an art of unknown
     * type has none.
     */
    public static ArtCard create(Context context, ArtModel art) {
        switch (ArtTypeMapping.$SwitchMap$model$ArtType[art.type.ordinal()]) {
            case 2: // QUOTE
                return new ArtCardView(context, art, 1);
            case 3: // GLYPH
                return new ArtCardView(context, art, 3);
            case 4: // LOTTIE
                return new LottieCard(context, art);
            case 5: // PICTURE: the image fills the screen
                return new ArtCardView(context, art, 2);
            case 6: // HOUSE_AD
                return new HouseAdCard(context, art, 2);
            case 7: // MOVABLE: the image is placed at the offset that its asset's metadata gives
                return new PictureCard(context, art);
            case 8: // TEXT
                return new ArtCardView(context, art, 4);
            case 9: // CHARGE_SCREEN
                return new ArtCardView(context, art, 5);
            default:
                return null;
        }
    }

    /** Runs a suspending block on the calling thread until it is done (the debug screen's sync delay presets). */
    public static Object runBlocking(kotlin.jvm.functions.Function2 block) {
        try {
            return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            // runBlocking throws it when the waiting thread is interrupted; Java has to name the checked exception.
            throw new RuntimeException(e);
        }
    }
}
