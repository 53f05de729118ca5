/*
 * Rebuilds many different parcelable types through one Parcelable.Creator whose integer tag, fixed
 * at construction, picks the type. createFromParcel switches on the tag and either hands the whole
 * Parcel to a constructor that reads itself, or reads the fields in a fixed order and passes them
 * to a constructor. newArray switches on the same tag to return a typed array of nulls. Because a
 * Parcel carries no field names, each branch must read values in exactly the order and form they
 * were written, and the tag mapping in both methods must stay identical.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import hn.EntryPayload
import hn.EntryType
import hn.ItemPayload
import hn.ResultPayload
import app.parcel4.EmptyState
import app.parcel4.EntryDetails
import app.parcel4.EntryKind
import app.parcel4.EntryLabels
import app.parcel4.EntryRecord
import app.parcel4.EntrySummary
import app.parcel4.EntryTexts
import app.parcel4.LoadFailedState
import app.parcel4.LoadedState
import app.parcel4.LoadingState
import app.parcel4.ReadyFailedState
import app.parcel4.ReadyState
import t4.PendingResult
import t4.PendingState
import app.payment3.EntryFinishArgs
import app.payment3.EntryStartArgs
import app.payment3.EntryUpdateArgs
import app.payment3.LinkedInfo
import app.payment3.LinkedItem
import app.payment3.LinkedItemFailure
import app.payment3.NoSelection
import app.payment3.SelectionFailure
import app.payment3.SelectionIdle
import app.payment3.SelectionResult
import tn.TaggedItem
import u4.StoredEntry
import u4.StoredResult
import u4.StoredState
import app.pribelio.serializers.DataSnapshot

/**
 * The tag is the only state and selects one branch in both methods; any value outside 0 to 28,
 * negative ones included, falls to the StoredResult branch.
 */
class ParcelCreator(val tag: Int) : Parcelable.Creator<Any> {
  /**
   * Nullable members follow one convention: an int is read first, where 0 means null and any other
   * value means the member follows. A null string where readString()!! is used throws
   * NullPointerException.
   */
  override fun createFromParcel(source: Parcel): Any {
    when (tag) {
      0 -> {
        return RestoredState(source)
      }
      1 -> {
        return RestoredResult(source)
      }
      2 -> {
        // The enum is stored by name, so a name with no matching constant makes valueOf throw
        // IllegalArgumentException.
        return EntryKind.valueOf(source.readString()!!)
      }
      3 -> {
        return EntryDetails(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
      }
      4 -> {
        // Example: strings a, b and c followed by int 0 give EntrySummary(a, b, c, null), while a
        // nonzero int makes EntryDetails consume six more strings.
        return EntrySummary(source.readString()!!, source.readString()!!, source.readString()!!, if (source.readInt() == 0) {
          null
        } else {
          EntryDetails.CREATOR.createFromParcel(source)
        })
      }
      5 -> {
        // The field order is an optional Long, a string, an optional EntryType by name, an
        // optional EntryKind, an optional EntrySummary, then EntryLabels with no presence marker,
        // and last a parcelable payload read with this class's loader, which can itself come back
        // null.
        return EntryRecord(if (source.readInt() == 0) {
          null
        } else {
          source.readLong()
        }, source.readString()!!, if (source.readInt() == 0) {
          null
        } else {
          EntryType.valueOf(source.readString()!!)
        }, if (source.readInt() == 0) {
          null
        } else {
          EntryKind.CREATOR.createFromParcel(source)
        }, if (source.readInt() != 0) {
          EntrySummary.CREATOR.createFromParcel(source)
        } else {
          null
        }, EntryLabels.CREATOR.createFromParcel(source), source.readParcelable<EntryPayload>(EntryRecord::class.java.classLoader))
      }
      6 -> {
        return EntryLabels(source.readString()!!, source.readString()!!, source.readString()!!)
      }
      7 -> {
        return EntryTexts(source.readString()!!, source.readString()!!, source.readString()!!)
      }
      8 -> {
        // Each singleton branch reads and discards one int so the Parcel position moves past what
        // was written for it, then returns the shared object rather than a new one.
        source.readInt()
        return EmptyState
      }
      9 -> {
        return LoadedState(DataSnapshot.CREATOR.createFromParcel(source), source.readParcelable<ResultPayload>(LoadedState::class.java.classLoader))
      }
      10 -> {
        // readSerializable returns Object, so a stored value that is not a Throwable makes this
        // cast throw ClassCastException.
        return LoadFailedState(source.readSerializable() as Throwable)
      }
      11 -> {
        source.readInt()
        return LoadingState
      }
      12 -> {
        return ReadyState(DataSnapshot.CREATOR.createFromParcel(source))
      }
      13 -> {
        return ReadyFailedState(source.readSerializable() as Throwable)
      }
      14 -> {
        return PendingState(source)
      }
      15 -> {
        return PendingResult(source)
      }
      16 -> {
        // Branches 16 to 18 share one layout: EntryTexts with no marker, then an optional
        // EntryRecord behind an int flag.
        return EntryStartArgs(EntryTexts.CREATOR.createFromParcel(source), if (source.readInt() == 0) {
          null
        } else {
          EntryRecord.CREATOR.createFromParcel(source)
        })
      }
      17 -> {
        return EntryUpdateArgs(EntryTexts.CREATOR.createFromParcel(source), if (source.readInt() == 0) {
          null
        } else {
          EntryRecord.CREATOR.createFromParcel(source)
        })
      }
      18 -> {
        return EntryFinishArgs(EntryTexts.CREATOR.createFromParcel(source), if (source.readInt() == 0) {
          null
        } else {
          EntryRecord.CREATOR.createFromParcel(source)
        })
      }
      19 -> {
        source.readInt()
        return NoSelection
      }
      20 -> {
        // The info comes first behind a 0-means-null flag, then a snapshot whose flag test is
        // written the other way round but means the same, then a payload read with
        // SelectionResult's loader.
        return SelectionResult(if (source.readInt() == 0) {
          null
        } else {
          LinkedInfo.CREATOR.createFromParcel(source)
        }, if (source.readInt() != 0) {
          DataSnapshot.CREATOR.createFromParcel(source)
        } else {
          null
        }, source.readParcelable<ResultPayload>(SelectionResult::class.java.classLoader))
      }
      21 -> {
        return SelectionFailure(source.readSerializable() as Throwable)
      }
      22 -> {
        source.readInt()
        return SelectionIdle
      }
      23 -> {
        // The trailing boolean is read as an int, where 0 is false and any other value true.
        return LinkedItem(source.readString()!!, source.readString()!!, source.readString()!!, source.readInt() != 0)
      }
      24 -> {
        return LinkedItemFailure(source.readSerializable() as Throwable)
      }
      25 -> {
        return LinkedInfo(source.readString()!!, source.readString()!!, source.readString()!!, source.readInt() != 0)
      }
      26 -> {
        val paymentMethodId1: String = source.readString()!!
        // Unlike the other payload reads, this one is forced non-null, so a null payload throws
        // NullPointerException here.
        val paymentOptionItem: ItemPayload = source.readParcelable<ItemPayload>(TaggedItem::class.java.classLoader)!!
        return TaggedItem(paymentMethodId1, paymentOptionItem)
      }
      27 -> {
        // Constructors given the Parcel itself read their own fields, so their read order is kept
        // in those classes.
        return StoredEntry(source)
      }
      28 -> {
        return StoredState(source)
      }
      else -> {
        return StoredResult(source)
      }
    }
  }
  /**
   * Builds an array of the tag's concrete element type with every entry null and casts it to
   * Array<Any?>. A tag missing from this switch gets a StoredResult array, so the switch must
   * mirror createFromParcel.
   */
  override fun newArray(size: Int): Array<Any?> {
    when (tag) {
      0 -> {
        return arrayOfNulls<RestoredState>(size) as Array<Any?>
      }
      1 -> {
        return arrayOfNulls<RestoredResult>(size) as Array<Any?>
      }
      2 -> {
        return arrayOfNulls<EntryKind>(size) as Array<Any?>
      }
      3 -> {
        return arrayOfNulls<EntryDetails>(size) as Array<Any?>
      }
      4 -> {
        return arrayOfNulls<EntrySummary>(size) as Array<Any?>
      }
      5 -> {
        return arrayOfNulls<EntryRecord>(size) as Array<Any?>
      }
      6 -> {
        return arrayOfNulls<EntryLabels>(size) as Array<Any?>
      }
      7 -> {
        return arrayOfNulls<EntryTexts>(size) as Array<Any?>
      }
      8 -> {
        return arrayOfNulls<EmptyState>(size) as Array<Any?>
      }
      9 -> {
        return arrayOfNulls<LoadedState>(size) as Array<Any?>
      }
      10 -> {
        return arrayOfNulls<LoadFailedState>(size) as Array<Any?>
      }
      11 -> {
        return arrayOfNulls<LoadingState>(size) as Array<Any?>
      }
      12 -> {
        return arrayOfNulls<ReadyState>(size) as Array<Any?>
      }
      13 -> {
        return arrayOfNulls<ReadyFailedState>(size) as Array<Any?>
      }
      14 -> {
        return arrayOfNulls<PendingState>(size) as Array<Any?>
      }
      15 -> {
        return arrayOfNulls<PendingResult>(size) as Array<Any?>
      }
      16 -> {
        return arrayOfNulls<EntryStartArgs>(size) as Array<Any?>
      }
      17 -> {
        return arrayOfNulls<EntryUpdateArgs>(size) as Array<Any?>
      }
      18 -> {
        return arrayOfNulls<EntryFinishArgs>(size) as Array<Any?>
      }
      19 -> {
        return arrayOfNulls<NoSelection>(size) as Array<Any?>
      }
      20 -> {
        return arrayOfNulls<SelectionResult>(size) as Array<Any?>
      }
      21 -> {
        return arrayOfNulls<SelectionFailure>(size) as Array<Any?>
      }
      22 -> {
        return arrayOfNulls<SelectionIdle>(size) as Array<Any?>
      }
      23 -> {
        return arrayOfNulls<LinkedItem>(size) as Array<Any?>
      }
      24 -> {
        return arrayOfNulls<LinkedItemFailure>(size) as Array<Any?>
      }
      25 -> {
        return arrayOfNulls<LinkedInfo>(size) as Array<Any?>
      }
      26 -> {
        return arrayOfNulls<TaggedItem>(size) as Array<Any?>
      }
      27 -> {
        return arrayOfNulls<StoredEntry>(size) as Array<Any?>
      }
      28 -> {
        return arrayOfNulls<StoredState>(size) as Array<Any?>
      }
      else -> {
        return arrayOfNulls<StoredResult>(size) as Array<Any?>
      }
    }
  }
}
