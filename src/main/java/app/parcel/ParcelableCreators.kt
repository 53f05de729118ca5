/*
 * Rebuilds many different objects from an Android Parcel through one Parcelable.Creator, picking
 * the class by the integer kind fixed at construction. newArray and createFromParcel switch on the
 * same kind values, so each value must name the same class in both. Most branches read fields
 * positionally in the order the writer wrote them. A nullable value is usually preceded by an int
 * flag where zero means null, and enums travel as their names. Kind 0 instead parses the
 * SafeParcel header-and-field format, and any kind outside 0 to 28 falls through to
 * ContractHolder.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import android.widget.RemoteViews
import androidx.compose.ui.graphics.Color
import contract.ContractHolder
import donate.AdResult
import donate.BannerAdHolder
import donate.ByteArrayHolder
import donate.ByteArrayIntHolder
import donate.BytesHolder
import donate.CardBinder
import donate.CardStatsHost
import donate.CheckoutState
import donate.CoverBoxContent
import donate.DonationRepository
import donate.ErrorResult
import donate.FlagHolder
import donate.FlagResult
import donate.GiveDirectlyData
import donate.HomeWidgetUpdater
import donate.HostFragment
import donate.ImpressionRecord
import donate.InitStripeState
import donate.IntHolder
import donate.KeyedLong
import donate.LongListHolder
import donate.NetworkUtils
import donate.PreviewContentTwo
import donate.ScreensHeaderRecord
import donate.SingleIntHolder
import donate.UiStateIdle
import donate.WidgetTextSemantics
import extras.PaymentExtras
import holders.ParcelDataHolder
import items.ActionItem
import items.ActionTextItem
import items.TextItem
import markers.PreviewContentFive
import notifications.NotificationItem
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import payment.ShippingType
import records.BodyRecord
import records.ColorSet
import steps.PaymentStep
import terms.PaymentTerm

/** Parcelable creator shared by several classes; [kind] selects which class is created. */
class ParcelableCreators(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * The else branch catches every unlisted kind, including negative ones, so an unexpected kind
     * yields a ContractHolder array rather than an error; a new kind must be added here and in
     * createFromParcel with the same number.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<RemoteViewsData>(size)
        1 -> arrayOfNulls<NotificationItem>(size)
        2 -> arrayOfNulls<PreviewContentTwo>(size)
        3 -> arrayOfNulls<HomeWidgetUpdater>(size)
        4 -> arrayOfNulls<CardBinder>(size)
        5 -> arrayOfNulls<AdResult>(size)
        6 -> arrayOfNulls<ErrorResult>(size)
        7 -> arrayOfNulls<CardStatsHost>(size)
        8 -> arrayOfNulls<NetworkUtils>(size)
        9 -> arrayOfNulls<DonationRepository>(size)
        10 -> arrayOfNulls<ByteArrayHolder>(size)
        11 -> arrayOfNulls<FlagHolder>(size)
        12 -> arrayOfNulls<ImpressionRecord>(size)
        13 -> arrayOfNulls<IntHolder>(size)
        14 -> arrayOfNulls<WidgetTextSemantics>(size)
        15 -> arrayOfNulls<FlagResult>(size)
        16 -> arrayOfNulls<ScreensHeaderRecord>(size)
        17 -> arrayOfNulls<InitStripeState>(size)
        18 -> arrayOfNulls<UiStateIdle>(size)
        19 -> arrayOfNulls<GiveDirectlyData>(size)
        20 -> arrayOfNulls<KeyedLong>(size)
        21 -> arrayOfNulls<BytesHolder>(size)
        22 -> arrayOfNulls<SingleIntHolder>(size)
        23 -> arrayOfNulls<ByteArrayIntHolder>(size)
        24 -> arrayOfNulls<CheckoutState>(size)
        25 -> arrayOfNulls<ActionItem>(size)
        26 -> arrayOfNulls<TextItem>(size)
        27 -> arrayOfNulls<ActionTextItem>(size)
        28 -> arrayOfNulls<ParcelDataHolder>(size)
        else -> arrayOfNulls<ContractHolder>(size)
    }
    /**
     * Each branch must read values in exactly the order and width they were written, since Parcel
     * has no field names and one extra or missing read shifts every later value. Kotlin evaluates
     * constructor arguments left to right, so argument order is read order.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        0 -> {
            // validateObjectHeader returns the end position of this object's data, and the loop
            // consumes fields until the parcel position reaches it.
            SafeParcelReader.validateObjectHeader(parcel).let {
                // Fields start as null so any id absent from the parcel stays null; ids may arrive
                // in any order, and a repeated id overwrites the earlier value.
                var strings: Array<String>? = null
                var ints: IntArray? = null
                var views: RemoteViews? = null
                var bytes: ByteArray? = null
                while (parcel.dataPosition() < it) {
                    val n = parcel.readInt()
                    // The low 16 bits of the field header hold the field id.
                    when (n.toChar()) {
                        '\u0001' -> strings = SafeParcelReader.createStringArray(parcel, n)
                        '\u0002' -> ints = SafeParcelReader.createIntArray(parcel, n)
                        '\u0003' -> views = SafeParcelReader.createParcelable(parcel, n, RemoteViews.CREATOR)
                        '\u0004' -> bytes = SafeParcelReader.createByteArray(parcel, n)
                        else -> SafeParcelReader.skipUnknownField(parcel, n)
                    }
                }
                // ensureAtEnd throws if the loop stopped somewhere other than the end position,
                // which catches a field whose declared size did not match what was read.
                SafeParcelReader.ensureAtEnd(parcel, it)
                // The object is built empty and filled afterwards, so unset fields keep null.
                RemoteViewsData().also { data ->
                    data.stringArray = strings
                    data.intArray = ints
                    data.remoteViews = views
                    data.byteArray = bytes
                }
            }
        }
        // Three nullable strings, read in order.
        1 -> NotificationItem(parcel.readString(), parcel.readString(), parcel.readString())
        // The singleton is returned, and the int written alongside it is read and discarded only
        // to keep the parcel position aligned.
        2 -> PreviewContentTwo.INSTANCE.also { parcel.readInt() }
        // Flag pattern: an int of 0 gives null and reads nothing more, while any nonzero int means
        // the value follows. Flags 0 then 1 plus a name give a null first argument and an enum
        // second argument.
        3 -> HomeWidgetUpdater(
            parcel.readInt().takeIf { it != 0 }
                ?.let { PreviewContentFive.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }
                ?.let { BannerAdHolder.valueOf(parcel.readString()!!) },
        )
        // valueOf with !! throws on a null name, and it throws IllegalArgumentException on a name
        // the enum lacks.
        4 -> CardBinder(CoverBoxContent.valueOf(parcel.readString()!!), parcel.readParcelable(CardBinder::class.java.classLoader))
        // The last argument is three-state: int 0 gives null, otherwise a second int gives the
        // boolean. The ints 1,0 yield false, and a single 0 yields null.
        5 -> AdResult(
            parcel.readParcelable(AdResult::class.java.classLoader),
            parcel.readParcelable(AdResult::class.java.classLoader),
            parcel.readParcelable(AdResult::class.java.classLoader),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        )
        // The throwable travels as a Serializable, and the cast lets a null pass through.
        6 -> ErrorResult(parcel.readSerializable() as Throwable?, parcel.readParcelable(ErrorResult::class.java.classLoader))
        7 -> CardStatsHost(parcel.readParcelable(CardStatsHost::class.java.classLoader))
        // Each colour is an ARGB int passed to Color(Int); 0xFF000000.toInt() gives opaque black.
        8 -> NetworkUtils(Color(parcel.readInt()), Color(parcel.readInt()), Color(parcel.readInt()))
        // The nested creators are called directly, with no flag and no class name, so all four
        // parts must be present and written inline in this order.
        9 -> DonationRepository(NetworkUtils.CREATOR
            .createFromParcel(parcel),NetworkUtils.CREATOR
            .createFromParcel(parcel),FlagHolder.CREATOR
            .createFromParcel(parcel),ByteArrayHolder.CREATOR
            .createFromParcel(parcel),)
        // Two optional floats, each behind its own presence flag.
        10 -> ByteArrayHolder(
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
        )
        11 -> FlagHolder.valueOf(parcel.readString()!!)
        // A boolean stored as an int, then a list of strings.
        12 -> ImpressionRecord(parcel.readInt() != 0, parcel.createStringArrayList())
        // Map entries start with a count, then each entry is a string key and an int boolean;
        // counts 2,"a",1,"b",0 give {a=true, b=false}. A zero or negative count gives an empty
        // map, and a duplicate key keeps its last value.
        13 -> IntHolder(
            parcel.readParcelable(IntHolder::class.java.classLoader),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),WidgetTextSemantics.CREATOR
            .createFromParcel(parcel),parcel.readInt()
            .takeIf { it != 0 }?.let { PaymentExtras.CREATOR.createFromParcel(parcel) },parcel.readInt() != 0,(0 until parcel.readInt()).associateBy(
                { parcel.readString() }, { parcel.readInt() != 0 }),parcel.readInt()
            .takeIf { it != 0 }?.let { ImpressionRecord.CREATOR.createFromParcel(parcel) },parcel.readParcelable(IntHolder::class.java.classLoader),parcel.readParcelable(IntHolder::class.java.classLoader),parcel.readInt()
            .takeIf { it != 0 }?.let { PaymentTerm.valueOf(parcel.readString()!!) },BodyRecord.CREATOR
            .createFromParcel(parcel),parcel.readInt()
            .takeIf { it != 0 }?.let { ColorSet.CREATOR.createFromParcel(parcel) },parcel.readInt() != 0,
            parcel.readInt() != 0,parcel.readInt() != 0,parcel.readString(),parcel.readInt()
            .takeIf { it != 0 }?.let { ShippingType.valueOf(parcel.readString()!!) },parcel.readInt() != 0,
            parcel.readString(),parcel.readInt() != 0,parcel.readInt() != 0,parcel.readInt() != 0,parcel.readInt() != 0,parcel.readInt() != 0,
            parcel.readInt()
            .takeIf { it != 0 }
                ?.let { DonationRepository.CREATOR.createFromParcel(parcel) },parcel.readInt() != 0,parcel.readInt() != 0,parcel.readString(),parcel.readParcelable(IntHolder::class.java.classLoader),
            parcel.readInt()!= 0, parcel.createStringArrayList(), parcel.readParcelable(IntHolder::class.java.classLoader),
        )
        14 -> WidgetTextSemantics(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        15 -> FlagResult(parcel.readInt() != 0)
        16 -> ScreensHeaderRecord(parcel.readString())
        17 -> InitStripeState(parcel.readParcelable(InitStripeState::class.java.classLoader))
        // Like kind 2, only a placeholder int is consumed.
        18 -> UiStateIdle.INSTANCE.also { parcel.readInt() }
        // An optional enum behind a flag, followed by two booleans stored as ints.
        19 -> GiveDirectlyData(
            parcel.readParcelable(GiveDirectlyData::class.java.classLoader),
            parcel.readInt().takeIf { it != 0 }?.let { LongListHolder.valueOf(parcel.readString()!!) },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )
        // readParcelable uses this class's loader to resolve each nested object's class name
        // written ahead of its data.
        20 -> KeyedLong(
            parcel.readParcelable(KeyedLong::class.java.classLoader),
            parcel.readParcelable(KeyedLong::class.java.classLoader),
            parcel.readParcelable(KeyedLong::class.java.classLoader),
        )
        21 -> BytesHolder(
            parcel.readParcelable(BytesHolder::class.java.classLoader),
            parcel.readParcelable(BytesHolder::class.java.classLoader),
            parcel.readParcelable(BytesHolder::class.java.classLoader),
        )
        22 -> SingleIntHolder(
            parcel.readParcelable(SingleIntHolder::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
        )
        23 -> ByteArrayIntHolder(
            parcel.readParcelable(ByteArrayIntHolder::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
        )
        // The three enum names here have no presence flag, so a null or unknown name throws
        // instead of producing null.
        24 -> CheckoutState(
            parcel.readParcelable(CheckoutState::class.java.classLoader),
            parcel.readParcelable(CheckoutState::class.java.classLoader),
            PaymentStep.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            HostFragment.valueOf(parcel.readString()!!),
            parcel.readParcelable(CheckoutState::class.java.classLoader),
            parcel.readString(),
            parcel.readParcelable(CheckoutState::class.java.classLoader),
        )
        25 -> ActionItem(parcel.readString(), parcel.readParcelable(ActionItem::class.java.classLoader))
        26 -> TextItem(parcel.readString(), parcel.readString())
        27 -> ActionTextItem(parcel.readString(), parcel.readString(), parcel.readParcelable(ActionTextItem::class.java.classLoader))
        // ParcelDataHolder reads its own fields through its constructor, so how much of the parcel
        // it consumes is decided there.
        28 -> ParcelDataHolder(parcel)
        else -> ContractHolder(parcel.readParcelable(ContractHolder::class.java.classLoader), parcel.readParcelable(ContractHolder::class.java.classLoader))
    }
}
