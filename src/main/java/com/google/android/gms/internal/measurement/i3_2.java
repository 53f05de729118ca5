package com.google.android.gms.internal.measurement;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The measurement flags (merged app code): each flag has a number, a default and a name. No flag service is linked
 * into the app, so a flag reads as its default. a is the registry of the app's flags (u4_2.a holds the test flags);
 * a flag is made once per number.
 */
public final class i3_2 {
    public static final i3_2 a = new i3_2();

    private final ConcurrentHashMap<Integer, Flag> flags = new ConcurrentHashMap<>();

    /** One flag: get() gives its value. */
    public static final class Flag {
        public final String name;
        private final Object value;

        Flag(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        public Object get() {
            return value;
        }
    }

    /** A flag of type long. */
    public Flag f(int number, long defaultValue, String name) {
        return flags.computeIfAbsent(number, n -> new Flag(name, defaultValue));
    }

    /** A flag of type boolean. */
    public Flag b(int number, String name, boolean defaultValue) {
        return flags.computeIfAbsent(number, n -> new Flag(name, defaultValue));
    }

    /** A flag of type String. */
    public Flag h(int number, String name, String defaultValue) {
        return flags.computeIfAbsent(number, n -> new Flag(name, defaultValue));
    }
}
