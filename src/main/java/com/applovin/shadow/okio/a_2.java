package com.applovin.shadow.okio;

/** The app's string-building outlines, merged under this package name (not AppLovin or okio code). */
public final class a_2 {
    private a_2() {
    }

    /** The builder's text, then value, then suffix. */
    public static String m(StringBuilder builder, String suffix, int value) {
        return builder.append(value).append(suffix).toString();
    }
}
