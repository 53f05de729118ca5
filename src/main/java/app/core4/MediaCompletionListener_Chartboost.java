/*
 * Left out of the build (README): the case of app.core4.MediaCompletionListener that R8 merged in from Chartboost's video player (not served). No app file passes it.
 */
package app.core4;

import android.media.MediaPlayer;
import com.chartboost.sdk.impl.e1_2;

final class MediaCompletionListener_Chartboost {
    int type;
    Object target;

    void onCompletion(android.media.MediaPlayer mediaPlayer) {
        switch (this.type) {
            default:
                e1_2.a((e1_2) this.target, mediaPlayer);
                return;
        }
    }
}
