/*
 * Fixed set of post kinds; @Keep tells shrinking tools to keep the enum and its constants.
 */
package com.samsung.sree.post.domain.model;

import androidx.annotation.Keep;

@Keep
public enum PostType {
    NORMAL,
    WIDE,
    HEADER,
    WEB,
    ZEN_BASIC,
    ZEN_BIG_MESSAGE,
    REWARD,
    IMPACT,
    VIDEO,
    SUBSCRIBE_WIDE,
    SUBSCRIBE_NORMAL,
    SUBSCRIBE_GOAL;

    private PostType() { }
}
