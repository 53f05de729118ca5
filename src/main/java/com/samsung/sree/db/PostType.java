/*
 * Fixed set of nine post kinds; @Keep stops code shrinking from removing them.
 */
package com.samsung.sree.db;

import androidx.annotation.Keep;

@Keep
public enum PostType {
    NORMAL, WIDE, HEADER, WEB, ZEN_BASIC, ZEN_BIG_MESSAGE, REWARD, IMPACT, VIDEO
}
