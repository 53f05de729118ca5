package androidx.window.area;

import android.app.Activity;
import android.widget.Toast;

import java.util.List;

/**
 * The app's follow-up of the debug screen's event wallpaper scheduling (not window library code): once the chosen
 * wallpapers are stored and the rotation job is set, it tells on the screen how many start in how many minutes and
 * for how long.
 */
public final class EventWallpapersToast implements Runnable {
    public final List arts;
    public final int startMinutes;
    public final int durationMinutes;
    public final Activity activity;

    public EventWallpapersToast(List arts, int startMinutes, int durationMinutes, Activity activity) {
        this.arts = arts;
        this.startMinutes = startMinutes;
        this.durationMinutes = durationMinutes;
        this.activity = activity;
    }

    @Override
    public void run() {
        String text = arts.size() + " event wallpapers start in " + startMinutes + " min for " + durationMinutes + " min";
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_LONG).show());
    }
}
