package com.applovin.shadow.okio;

/** The app's string-building outlines, merged under this package name (not AppLovin or okio code). */
public final class StringOutlines {
    private StringOutlines() {
    }

    /** The builder's text, then value, then suffix. */
    public static String appendValue(StringBuilder builder, String suffix, int value) {
        return builder.append(value).append(suffix).toString();
    }
}
