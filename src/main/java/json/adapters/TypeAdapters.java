/*
 * Holds shared adapter factories and adapters for JDK value types, all built once when the class
 * initializes. ClassTypeAdapterFactory entries answer for a primitive and its boxed class
 * together, SimpleTypeAdapterFactory entries answer for a single class, and a few fields are bare
 * DonationGoal adapters with no factory around them. Each DonationGoal built here gets a different
 * int argument between 2 and 28.
 */
package json.adapters;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

/** Type adapters for basic types. */
public abstract class TypeAdapters {

    public static final SimpleTypeAdapterFactory CLASS_FACTORY = new SimpleTypeAdapterFactory(Class.class, new DonationGoal(12).a(), 0);

    public static final SimpleTypeAdapterFactory BIT_SET_FACTORY = new SimpleTypeAdapterFactory(BitSet.class, new DonationGoal(21).a(), 0);

    /**
     * A separate instance from the one inside BOOLEAN_FACTORY, which is built with 22 rather than
     * 23.
     */
    public static final DonationGoal BOOLEAN_AS_STRING = new DonationGoal(23);

    /**
     * Serves both boolean.class and Boolean.class with the one adapter.
     */
    public static final ClassTypeAdapterFactory BOOLEAN_FACTORY = new ClassTypeAdapterFactory(boolean.class, Boolean.class, new DonationGoal(22));

    public static final ClassTypeAdapterFactory BYTE_FACTORY = new ClassTypeAdapterFactory(byte.class, Byte.class, new DonationGoal(24));

    public static final ClassTypeAdapterFactory SHORT_FACTORY = new ClassTypeAdapterFactory(short.class, Short.class, new DonationGoal(25));

    public static final ClassTypeAdapterFactory INTEGER_FACTORY = new ClassTypeAdapterFactory(int.class, Integer.class, new DonationGoal(26));

    public static final SimpleTypeAdapterFactory ATOMIC_INTEGER_FACTORY = new SimpleTypeAdapterFactory(AtomicInteger.class, new DonationGoal(27).a(), 0);

    public static final SimpleTypeAdapterFactory ATOMIC_BOOLEAN_FACTORY = new SimpleTypeAdapterFactory(AtomicBoolean.class, new DonationGoal(28).a(), 0);

    public static final SimpleTypeAdapterFactory ATOMIC_INTEGER_ARRAY_FACTORY = new SimpleTypeAdapterFactory(AtomicIntegerArray.class, new DonationGoal(2).a(), 0);

    /**
     * FLOAT, BIG_DECIMAL, LONG and BIG_INTEGER are exposed only as adapters, and no factory in
     * this class wraps them.
     */
    public static final DonationGoal FLOAT = new DonationGoal(3);

    public static final ClassTypeAdapterFactory CHARACTER_FACTORY = new ClassTypeAdapterFactory(char.class, Character.class, new DonationGoal(6));

    public static final SimpleTypeAdapterFactory STRING_FACTORY = new SimpleTypeAdapterFactory(String.class, new DonationGoal(7), 0);

    public static final DonationGoal BIG_DECIMAL = new DonationGoal(8);

    public static final DonationGoal LONG = new DonationGoal(9);

    public static final DonationGoal BIG_INTEGER = new DonationGoal(10);

    public static final SimpleTypeAdapterFactory STRING_BUILDER_FACTORY = new SimpleTypeAdapterFactory(StringBuilder.class, new DonationGoal(11), 0);

    public static final SimpleTypeAdapterFactory STRING_BUFFER_FACTORY = new SimpleTypeAdapterFactory(StringBuffer.class, new DonationGoal(13), 0);

    public static final SimpleTypeAdapterFactory URL_FACTORY = new SimpleTypeAdapterFactory(URL.class, new DonationGoal(14), 0);

    public static final SimpleTypeAdapterFactory URI_FACTORY = new SimpleTypeAdapterFactory(URI.class, new DonationGoal(15), 0);

    public static final SimpleTypeAdapterFactory INET_ADDRESS_FACTORY = new SimpleTypeAdapterFactory(InetAddress.class, new DonationGoal(16), 1);

    public static final SimpleTypeAdapterFactory UUID_FACTORY = new SimpleTypeAdapterFactory(UUID.class, new DonationGoal(17), 0);

    public static final SimpleTypeAdapterFactory CURRENCY_FACTORY = new SimpleTypeAdapterFactory(Currency.class, new DonationGoal(18).a(), 0);

    /**
     * Unlike the other entries, this one is wrapped in PreviewContentFive, which takes an adapter
     * and an int but no class.
     */
    public static final PreviewContentFive CALENDAR_FACTORY = new PreviewContentFive(new DonationGoal(19), 2);

    public static final SimpleTypeAdapterFactory LOCALE_FACTORY = new SimpleTypeAdapterFactory(Locale.class, new DonationGoal(20), 0);

    /**
     * Shares the existing DonationGoal.JSON_ELEMENT_ADAPTER instance instead of building a new
     * one, so both names refer to one adapter.
     */
    public static final DonationGoal JSON_ELEMENT = DonationGoal.JSON_ELEMENT_ADAPTER;

    /**
     * Must stay below JSON_ELEMENT: static fields initialize top to bottom, and a simple-name
     * forward reference here would not compile.
     */
    public static final SimpleTypeAdapterFactory JSON_ELEMENT_FACTORY = new SimpleTypeAdapterFactory(com.nimbusds.jose.shaded.gson.j.class, JSON_ELEMENT, 1);

    /**
     * Reuses the factory instance held by HomeWidgetUpdater rather than creating one.
     */
    public static final EnumAdapterFactory ENUM_FACTORY = HomeWidgetUpdater.ENUM_FACTORY;
}
