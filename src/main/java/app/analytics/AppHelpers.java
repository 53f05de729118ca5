package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writers of the tagged-field layout that the app's parcels use. An object starts with an int that holds its id in the
 * low 16 bits (0xFFFF above it), then an int with the size in bytes of what follows, filled in by finishObjectHeader.
 * Each field starts with an int whose low 16 bits are the field id and whose high 16 bits are the field's size in
 * bytes; 0xFFFF there means the size follows in the next int. A null field is left out.
 */
public final class AppHelpers {

  private AppHelpers() {
  }

  /** Writes the object header; returns the position that finishObjectHeader takes. */
  public static int beginObjectHeader(final int id, final Parcel dest) {
    return beginVariableField(dest, id);
  }

  public static void finishObjectHeader(final int start, final Parcel dest) {
    final int end = dest.dataPosition();
    dest.setDataPosition(start - 4);
    dest.writeInt(end - start);
    dest.setDataPosition(end);
  }

  /** The header of a fixed-size field: the id in the low 16 bits, its size in the high 16 bits. */
  public static void writePackedShorts(final Parcel dest, final int id, final int size) {
    dest.writeInt((size << 16) | id);
  }

  public static void writeStringField(final Parcel dest, final int id, final String value) {
    if (value == null) {
      return;
    }
    final int start = beginVariableField(dest, id);
    dest.writeString(value);
    finishObjectHeader(start, dest);
  }

  public static void writeParcelableField(final Parcel dest, final int id, final Parcelable value, final int flags) {
    if (value == null) {
      return;
    }
    final int start = beginVariableField(dest, id);
    value.writeToParcel(dest, flags);
    finishObjectHeader(start, dest);
  }

  public static <T extends Parcelable> void writeParcelableListField(final Parcel dest, final int id,
      final List<T> value) {
    if (value == null) {
      return;
    }
    final int start = beginVariableField(dest, id);
    dest.writeTypedList(value);
    finishObjectHeader(start, dest);
  }

  public static <T extends Parcelable> void writeParcelableArrayField(final Parcel dest, final int id,
      final T[] value, final int flags) {
    if (value == null) {
      return;
    }
    final int start = beginVariableField(dest, id);
    dest.writeTypedArray(value, flags);
    finishObjectHeader(start, dest);
  }

  public static void writeByteArrayField(final Parcel dest, final int id, final byte[] value) {
    if (value == null) {
      return;
    }
    final int start = beginVariableField(dest, id);
    dest.writeByteArray(value);
    finishObjectHeader(start, dest);
  }

  public static void writeBundleField(final int id, final Bundle value, final Parcel dest) {
    if (value == null) {
      return;
    }
    final int start = beginVariableField(dest, id);
    dest.writeBundle(value);
    finishObjectHeader(start, dest);
  }

  private static int beginVariableField(final Parcel dest, final int id) {
    dest.writeInt(0xFFFF0000 | id);
    dest.writeInt(0);
    return dest.dataPosition();
  }
}
