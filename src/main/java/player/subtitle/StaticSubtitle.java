/*
 * Subtitle with a single event at time 0: negative times get no cues and point to that event,
 * while time 0 and later get the stored cues, an empty list for EMPTY.
 */
package player.subtitle;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.Subtitle;

import androidx.media3.common.util.Assertions;

import java.util.Collections;
import java.util.List;

/* Subtitle holding at most one {@link Cue}, shown from time 0 onwards. */
public final class StaticSubtitle implements Subtitle {

  public static final StaticSubtitle EMPTY = new StaticSubtitle();

  public final List<Cue> cues;

  public StaticSubtitle(Cue cue) {
    cues = Collections.singletonList(cue);
  }

  public StaticSubtitle() {
    cues = Collections.emptyList();
  }

  @Override
  public final int getNextEventTimeIndex(long timeUs) {
    // Example: timeUs -1 gives 0, the one event still ahead; timeUs 0 or later gives -1, as no
    // event follows.
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public final int getEventTimeCount() {
    return 1;
  }

  @Override
  public final long getEventTime(int index) {
    // Any index other than 0 fails the check with IllegalArgumentException.
    Assertions.checkArgument(index == 0);
    return 0;
  }

  @Override
  public final List<Cue> getCues(long timeUs) {
    return timeUs >= 0 ? cues : Collections.emptyList();
  }

}
