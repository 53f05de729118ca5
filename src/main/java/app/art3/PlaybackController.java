/*
 * Contract for card playback: receive the action button at bind time, then react to pause and
 * resume.
 */
package app.art3;

import android.widget.Button;

public interface PlaybackController {
    void setButton(Button button);

    void onPause();

    void onResume();
}
