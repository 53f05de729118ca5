/*
 * Enumerates the kinds of art content the database distinguishes.
 */
package com.samsung.sree.db;

import androidx.annotation.Keep;

@Keep
public enum ArtType {
    UNKNOWN,
    QUOTE,
    GLYPH,
    LOTTIE,
    PICTURE,
    MOVABLE,
    TEXT,
    CHARGE_SCREEN,
    HOUSE_AD;
}
