/*
 * Rebuilds objects of one of thirty parcelable kinds from a Parcel, and the integer given to the
 * constructor picks the kind for both reading and array allocation. Kinds 0 through 22 use the
 * SafeParcel layout: an object header gives the end offset, then a loop reads tagged fields in any
 * order, skips tags it does not know, and checks that it stopped exactly at that end. Kinds 23
 * through 28 and the fallback branch read a plain Parcel in sequence, so their read order must
 * match the order the writer used. Several kinds hold values of classes that other kinds build:
 * kind 19 holds a NamedValue (kind 7) and a ListFlagHolder (kind 21), and kind 24 reads a whole
 * RequestRecord (kind 23) inline.
 */
package app.parcel2

import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import parcelreader.EnumEntries
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.wearable.Term
import states.CardDetailsState
import states.Mode
import records.ErrorHolder
import records.ParcelableHolder
import records.RequestRecord
import records.ResultKind
import records.ResultRecord
import records.ScopeHolder
import holders.EnumListHolder
import holders.ItemListHolder
import styling.Appearance
import styling.BodyRecord
import styling.ColorSet
import styling.ReferenceHolder
import payload.Payload

/** Creator shared by several parcelable types; [type] selects which one is read or allocated. */
class ParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * Dispatches on type once per call. Each branch must consume exactly the bytes its writer
     * produced, because the caller goes on reading from the same parcel position, for example the
     * next element of a typed list.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // Values 0 to 28 have their own branches, and every other value, negatives included,
        // reaches the final else.
        return when (type) {
            0 -> {
                // Reads the SafeParcel object header and returns the absolute offset where this
                // object's fields end. The loop below stops at that offset and not at the end of
                // the parcel, so data after this object is never taken as one of its fields.
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                // These initial values are what the object receives when a tag is absent: 0 for
                // the int and null for the descriptor.
                var field1 = 0
                var field2: ParcelFileDescriptor? = null

                // Each pass reads one field header and then consumes or skips that field's
                // payload, so the position moves forward by at least the four header bytes and the
                // loop ends.
                while (parcel.dataPosition() < parent) {
                    // The header packs the field id into its low 16 bits and size information into
                    // the high bits. The reader calls take the whole header so they can work out
                    // the payload size.
                    val header = parcel.readInt()

                    // Int.toChar keeps only the low 16 bits, which is the field id. For example, a
                    // header of 0x00040002 matches field id 2.
                    when (header.toChar()) {
                        '\u0002' -> field1 = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> field2 =
                            SafeParcelReader.createParcelable<ParcelFileDescriptor>(
                                parcel,
                                header,
                                ParcelFileDescriptor.CREATOR
                            )

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // Throws the library's parse exception when the position is not exactly at the end
                // offset, as happens when a field's declared size ran past it. Without this check,
                // a malformed object would shift every later read.
                SafeParcelReader.ensureAtEnd(parcel, parent)

                // Tag 2 becomes the first constructor argument and tag 3 the second. The tag
                // number, not the variable's position, decides where each value ends up.
                BaseIndiaFragment(field1, field2)
            }

            // Tag ids start at 1 here, unlike kind 0. Both lists stay null when their tags are
            // absent, and their elements are typed Int? so they can be null.
            1 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                var field2: ArrayList<Int?>? = null
                var field3: ArrayList<Int?>? = null

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0001' -> field1 = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> field2 = SafeParcelReader.createIntegerList(parcel, header)
                        '\u0003' -> field3 = SafeParcelReader.createIntegerList(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                // The constructor takes the two lists first, so the int from tag 1 is passed last.
                BaseSubscribeFragment(field2, field3, field1)
            }

            2 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                // The nested NodeParcel sits in its own size-prefixed block, and createParcelable
                // leaves the position after that block, so the outer loop goes on at the next
                // field.
                var field2: NodeParcel? = null

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0002' -> field1 = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> field2 =
                            SafeParcelReader.createParcelable<NodeParcel>(parcel, header, NodeParcel.CREATOR)

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                AssetDeleter(field1, field2)
            }

            // Same shape as kind 0, but tag 3 carries a string, which stays null when absent.
            3 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                var field2: String? = null

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0002' -> field1 = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> field2 = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                NetworkUtils(field1, field2)
            }

            // Three tags in order: two ints and then a byte array, with the array left null when
            // absent.
            4 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                var field2 = 0
                var field3: ByteArray? = null

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0001' -> field1 = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> field2 = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> field3 = SafeParcelReader.createByteArray(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                ByteArrayHolder(field1, field2, field3)
            }

            5 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                // false covers both an absent tag 2 and a stored value that reads as false.
                var field2 = false

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0001' -> field1 = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> field2 = SafeParcelReader.readBoolean(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                FlagHolder(field1, field2)
            }

            // The variable names do not follow the tags here. Tag 1 fills field2 (the int) and tag
            // 2 fills field1 (the list of Term built with Term.CREATOR).
            6 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1: ArrayList<Term>? = null
                var field2 = 0

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field2 = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> field1 =
                            SafeParcelReader.createTypedList(parcel, header, Term.CREATOR)

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                // Arguments go list first, then int, which is the reverse of tag order.
                DonationRepository(field1, field2)
            }

            7 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                var field2 = 0
                var field3: String? = null

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0001' -> field3 = SafeParcelReader.createString(parcel, header)
                        '\u0002' -> field1 = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> field2 = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                // The string from tag 1 is the first argument, followed by the ints from tags 2
                // and 3.
                NamedValue(field3, field1, field2)
            }

            // Only tag 2 is read, and any other id, including 1, is skipped. An empty object gives
            // IntHolder(0).
            8 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0002' -> field1 = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                IntHolder(field1)
            }

            9 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                var field2: String? = null
                var field3: String? = null
                // Named after its tag. There is no field4 variable because tag 4 carries the int
                // stored in field1.
                var field5 = false

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0002' -> field2 = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> field3 = SafeParcelReader.createString(parcel, header)
                        '\u0004' -> field1 = SafeParcelReader.readInt(parcel, header)
                        '\u0005' -> field5 = SafeParcelReader.readBoolean(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                // Constructor order is the tag 2 string, the tag 4 int, the tag 3 string and then
                // the tag 5 flag, which differs from tag order.
                NodeParcel(field2, field1, field3, field5)
            }

            // Tag 3 holds a nested ComposableSlots read with its own CREATOR, and it stays null
            // when absent.
            10 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                var field2: ComposableSlots? = null

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0002' -> field1 = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> field2 =
                            SafeParcelReader.createParcelable<ComposableSlots>(parcel, header, ComposableSlots.CREATOR)

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                ConnectionParcel(field1, field2)
            }

            11 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                // Read with readLong, so tag 4 is expected to hold an eight-byte value, not an
                // int.
                var field1 = 0L
                var field2: String? = null
                var field3: String? = null

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0002' -> field2 = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> field3 = SafeParcelReader.createString(parcel, header)
                        '\u0004' -> field1 = SafeParcelReader.readLong(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                // The strings from tags 2 and 3 come first and the long from tag 4 comes last.
                NodeEventParcel(field2, field3, field1)
            }

            // Only tag 1 is recognized, and a missing byte array reaches ByteArrayData as null.
            12 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1: ByteArray? = null

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0001' -> field1 = SafeParcelReader.createByteArray(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                ByteArrayData(field1)
            }

            13 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1: String? = null
                var field2 = 0
                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0002' -> field2 = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> field1 = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                // The int from tag 2 is the first argument and the string from tag 3 the second,
                // the reverse of how the variables were declared.
                IntStringData(field2, field1)
            }

            14 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                // A nested CheckoutError read through its CREATOR from tag 3, null when absent.
                var field2: CheckoutError? = null

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0002' -> field1 = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> field2 =
                            SafeParcelReader.createParcelable<CheckoutError>(parcel, header, CheckoutError.CREATOR)

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                ParcelableDataItemAlt(field1, field2)
            }

            // Same wire layout as kind 8 (one int under tag 2), but this kind builds IntData.
            15 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0002' -> field1 = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                IntData(field1)
            }

            // Same wire layout as kind 4 (tags 1 to 3: int, int, bytes), but this kind builds
            // BytesWithFlags. The two branches are independent, so editing one leaves the other
            // unchanged.
            16 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                var field2 = 0
                var field3: ByteArray? = null

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0001' -> field1 = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> field2 = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> field3 = SafeParcelReader.createByteArray(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                BytesWithFlags(field1, field2, field3)
            }

            // Two ints under tags 2 and 3, and either stays 0 when missing.
            17 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                var field2 = 0

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0002' -> field1 = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> field2 = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                IntPairHolder(field1, field2)
            }

            18 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                // Elements are the class built by kind 11, read with NodeEventParcel.CREATOR as a
                // typed list.
                var field1: ArrayList<NodeEventParcel>? = null
                var field2 = 0L
                var field3 = 0

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0002' -> field3 = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> field2 = SafeParcelReader.readLong(parcel, header)
                        '\u0004' -> field1 =
                            SafeParcelReader.createTypedList(parcel, header, NodeEventParcel.CREATOR)

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                // Passed as the int from tag 2, the long from tag 3 and the list from tag 4, which
                // is tag order and not the order the variables were declared in.
                LongListHolder(field3, field2, field1)
            }

            19 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1: String? = null
                var field2: String? = null
                var field3: String? = null
                var field4: String? = null
                // A nullable Float, so both an absent tag 6 and a zero-sized tag 6 give null
                // instead of 0f.
                var field5: Float? = null
                var field6: NamedValue? = null
                var field7: ListFlagHolder? = null

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0001' -> field1 = SafeParcelReader.createString(parcel, header)
                        '\u0002' -> field2 = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> field6 =
                            SafeParcelReader.createParcelable<NamedValue>(parcel, header, NamedValue.CREATOR)

                        '\u0004' -> field3 = SafeParcelReader.createString(parcel, header)
                        '\u0005' -> field4 = SafeParcelReader.createString(parcel, header)
                        '\u0006' -> field5 = run {
                            // A zero-sized field marks an absent value
                            val enforcedPosition = SafeParcelReader.readSize(parcel, header)
                            // readSize has already consumed the size information, so returning
                            // null here leaves the position after the header with no payload to
                            // skip.
                            if (enforcedPosition == 0) {
                                return@run null
                            }

                            // 4 is the byte width of the single float read next, checked against
                            // the declared size before the raw read.
                            EnumEntries.enforceSize(parcel, enforcedPosition, 4)

                            // Reads straight from the parcel, moving the position by exactly four
                            // bytes, which fits a size-4 field.
                            parcel.readFloat()
                        }

                        '\u0007' -> field7 =
                            SafeParcelReader.createParcelable<ListFlagHolder>(parcel, header, ListFlagHolder.CREATOR)

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                // Constructor order is tags 1 and 2, the NamedValue from tag 3, tags 4 and 5, the
                // float from tag 6 and the holder from tag 7.
                DetailRecord(field1, field2, field6, field3, field4, field5, field7)
            }

            20 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                // Elements are the class built by kind 19, so each one runs that branch's nested
                // reads.
                var field2: ArrayList<DetailRecord>? = null
                var field3: NamedValue? = null

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0001' -> field1 = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> field2 =
                            SafeParcelReader.createTypedList(parcel, header, DetailRecord.CREATOR)

                        '\u0003' -> field3 =
                            SafeParcelReader.createParcelable<NamedValue>(parcel, header, NamedValue.CREATOR)

                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                ListLinkHolder(field1, field2, field3)
            }

            21 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1: ArrayList<Int?>? = null
                var field2 = false

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0001' -> field2 = SafeParcelReader.readBoolean(parcel, header)
                        '\u0002' -> field1 = SafeParcelReader.createIntegerList(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                // The list from tag 2 comes before the flag from tag 1, the reverse of tag order.
                ListFlagHolder(field1, field2)
            }

            // Same wire layout as kind 5 (int under tag 1, boolean under tag 2), but this kind
            // builds IntFlagHolder.
            22 -> {
                val parent = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                var field2 = false

                while (parcel.dataPosition() < parent) {
                    val header = parcel.readInt()

                    when (header.toChar()) {
                        '\u0001' -> field1 = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> field2 = SafeParcelReader.readBoolean(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, parent)

                IntFlagHolder(field1, field2)
            }

            // This kind has no object header and no tags. Values are read one after another, so
            // the reads here must match the writer's writes in both order and count.
            23 -> {
                // Nested records are read through their CREATOR directly, with no class name or
                // null marker before them, so each one must be present in the stream.
                val field1 = Appearance.CREATOR.createFromParcel(parcel)
                // Booleans are stored as ints, and any nonzero value reads as true.
                val field2 = parcel.readInt() != 0
                val field3 = parcel.readString()
                val field4 = ColorSet.CREATOR.createFromParcel(parcel)
                val field5 = BodyRecord.CREATOR.createFromParcel(parcel)
                val field7 = parcel.readString()
                // The element count comes first, followed by that many enum names. A count of 0
                // gives an empty list, and a negative count throws from the ArrayList constructor.
                val size = parcel.readInt()
                val field6 = ArrayList<CardDetailsState>(size).apply {
                    repeat(size) {
                        // Each entry is an enum constant name. valueOf throws
                        // IllegalArgumentException for a name CardDetailsState lacks, and a null
                        // string fails at the !!.
                        add(CardDetailsState.valueOf(parcel.readString()!!))
                    }
                }
                val field8 = parcel.readInt() != 0
                // createStringArrayList reads a length-prefixed list and returns null when the
                // writer wrote a null list.
                val field9 = parcel.createStringArrayList()
                // The parcel stores the concrete class name, which is resolved with
                // RequestRecord's class loader. A null written here reads back as null.
                val field10 = parcel.readParcelable<ReferenceHolder>(RequestRecord::class.java.classLoader)
                val field11 = parcel.readInt() != 0
                // field7 is passed before field6, following the constructor's order and not the
                // order of the reads.
                RequestRecord(
                    field1,
                    field2,
                    field3,
                    field4,
                    field5,
                    field7,
                    field6,
                    field8,
                    field9,
                    field10,
                    field11
                )
            }

            // Kotlin evaluates arguments left to right, so the reads happen in this order: the
            // enum name, then a whole kind 23 record, then the optional int. That int is a
            // presence flag followed by the value: 0 gives null, while 1 then 42 gives 42.
            24 -> ResultRecord(
                ResultKind.valueOf(parcel.readString()!!),
                RequestRecord.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            // readParcelable reads a class name and then the object, so ScopeHolder can receive
            // null when a null was written.
            25 -> ScopeHolder(parcel.readParcelable<Payload>(ScopeHolder::class.java.classLoader))
            // A null read passes through the cast to Throwable?, and a serialized object that is
            // not a Throwable throws ClassCastException.
            26 -> ErrorHolder(parcel.readSerializable() as Throwable?)
            // Same stream shape as kind 25, but the class name is resolved with ParcelableHolder's
            // class loader.
            27 -> ParcelableHolder(parcel.readParcelable<Payload>(ParcelableHolder::class.java.classLoader))
            28 -> {
                // The count comes first, then each element with its class name, then a trailing
                // string. Left-to-right argument evaluation builds the list before readString
                // runs.
                val size = parcel.readInt()
                ItemListHolder(
                    ArrayList<Parcelable?>(size).apply { repeat(size) { add(parcel.readParcelable(ItemListHolder::class.java.classLoader)) } },
                    parcel.readString()
                )
            }

            else -> {
                // Every type value not matched above reads an enum list here, using the same
                // count-then-names format as the list in kind 23.
                val size = parcel.readInt()
                EnumListHolder(
                    ArrayList<Mode>(size).apply { repeat(size) { add(Mode.valueOf(parcel.readString()!!)) } }
                )
            }
        }
    }

    /**
     * Each branch creates an array whose element type is a specific class. The cast to Array<Any?>
     * succeeds on the JVM because arrays are covariant, but the runtime element type stays, so
     * storing an object of another class throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (type) {
        // The mapping must stay in step with createFromParcel so that each type value allocates
        // arrays of the same class it reads. As in createFromParcel, values outside 0 to 28 fall
        // to EnumListHolder.
        0 -> arrayOfNulls<BaseIndiaFragment>(size)
        1 -> arrayOfNulls<BaseSubscribeFragment>(size)
        2 -> arrayOfNulls<AssetDeleter>(size)
        3 -> arrayOfNulls<NetworkUtils>(size)
        4 -> arrayOfNulls<ByteArrayHolder>(size)
        5 -> arrayOfNulls<FlagHolder>(size)
        6 -> arrayOfNulls<DonationRepository>(size)
        7 -> arrayOfNulls<NamedValue>(size)
        8 -> arrayOfNulls<IntHolder>(size)
        9 -> arrayOfNulls<NodeParcel>(size)
        10 -> arrayOfNulls<ConnectionParcel>(size)
        11 -> arrayOfNulls<NodeEventParcel>(size)
        12 -> arrayOfNulls<ByteArrayData>(size)
        13 -> arrayOfNulls<IntStringData>(size)
        14 -> arrayOfNulls<ParcelableDataItemAlt>(size)
        15 -> arrayOfNulls<IntData>(size)
        16 -> arrayOfNulls<BytesWithFlags>(size)
        17 -> arrayOfNulls<IntPairHolder>(size)
        18 -> arrayOfNulls<LongListHolder>(size)
        19 -> arrayOfNulls<DetailRecord>(size)
        20 -> arrayOfNulls<ListLinkHolder>(size)
        21 -> arrayOfNulls<ListFlagHolder>(size)
        22 -> arrayOfNulls<IntFlagHolder>(size)
        // Kind 23 is a plain-Parcel record, yet its arrays are allocated the same way as those of
        // the tagged kinds above.
        23 -> arrayOfNulls<RequestRecord>(size)
        24 -> arrayOfNulls<ResultRecord>(size)
        25 -> arrayOfNulls<ScopeHolder>(size)
        26 -> arrayOfNulls<ErrorHolder>(size)
        27 -> arrayOfNulls<ParcelableHolder>(size)
        28 -> arrayOfNulls<ItemListHolder>(size)
        else -> arrayOfNulls<EnumListHolder>(size)
    } as Array<Any?>
}
