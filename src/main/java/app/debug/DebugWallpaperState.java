/*
 * Holds the state shared by the debug listeners and builds the fixed-height preview frames they
 * display.
 */
package app.debug;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.art2.ArtModel;
import app.art3.ArtCard;
import app.support.DelegateHolder;

public final class DebugWallpaperState {

    public DelegateHolder callback;
    public DebugViewModel data;

    /**
     * Wraps the art's card in a full-width frame 500 px tall. The content view is added before the
     * root view, so the root is drawn on top of it. A null card still yields an empty frame of the
     * same size, and margin sets only the bottom spacing.
     */
    public static  FrameLayout createPreview(Context context, ArtModel art, int margin){

        FrameLayout frame1 = new FrameLayout(context);

        ArtCard card = com.bumptech.glide.ArtCards.create(context, art);

        if(card != null){

            View oldContent = card.contentView;

            if(oldContent != null){
                frame1.addView(oldContent);
            }

            View cardRoot = card.rootView;

            if(cardRoot != null){
                frame1.addView(cardRoot);
            }
        }

        FrameLayout.LayoutParams frame1Params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);

        frame1Params.setMargins(0, 0, 0, margin);

        frame1.setLayoutParams(frame1Params);

        return frame1;
    }
}
