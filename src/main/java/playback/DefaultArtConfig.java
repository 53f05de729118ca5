package playback;

import android.view.View;
import android.widget.Button;

import app.art3.PlaybackController;

/**
 * The controller of an art card whose button plays no animation (kind 5, an art with no animation or no goal): the
 * button is shown as it is while the card is active.
 */
public final class DefaultArtConfig implements PlaybackController {
    public final int kind;
    public Button button;

    public DefaultArtConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public void setButton(Button button) {
        this.button = button;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }
}
