package app.analytics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.art3.ButtonAnimator;
import app.art3.PlaybackController;

import java.util.List;

/**
 * Writers of the tagged-field layout that the app's parcels use, Play services' safe-parcel layout: an object header
 * (its size filled in by finishObjectHeader), then fields each led by an int whose low 16 bits are the field id and
 * whose high 16 bits are the field's size in bytes. A null field is left out. SafeParcelWriter does the writing; the
 * object id that the callers pass is the layout's own header id, which SafeParcelWriter writes itself.
 */
public final class AppHelpers {

  private AppHelpers() {
  }

  /** Writes the object header; returns the position that finishObjectHeader takes. */
  public static int beginObjectHeader(final int id, final Parcel dest) {
    return SafeParcelWriter.beginObjectHeader(dest);
  }

  public static void finishObjectHeader(final int start, final Parcel dest) {
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  /** The header of a fixed-size field that the caller writes next: the id in the low 16 bits, its size in the high. */
  public static void writePackedShorts(final Parcel dest, final int id, final int size) {
    dest.writeInt((size << 16) | id);
  }

  public static void writeStringField(final Parcel dest, final int id, final String value) {
    SafeParcelWriter.writeString(dest, id, value, false);
  }

  public static void writeParcelableField(final Parcel dest, final int id, final Parcelable value, final int flags) {
    SafeParcelWriter.writeParcelable(dest, id, value, flags, false);
  }

  public static <T extends Parcelable> void writeParcelableListField(final Parcel dest, final int id,
      final List<T> value) {
    SafeParcelWriter.writeTypedList(dest, id, value, false);
  }

  /** Opens one of the app's own links (the ad screen, a feed's deep link) in this package, as UriUtils' view intent does. */
  public static void launchAdFromUri(final Context context, final Uri uri) {
    context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName()));
  }

  /**
   * The controller of an art card's button for the art's animation (1 to 4) and goal: the button's show animation,
   * the one animation that the cards have.
   */
  public static PlaybackController createStrategy(final Integer goalNo, final Integer animation) {
    return new ButtonAnimator();
  }
}
