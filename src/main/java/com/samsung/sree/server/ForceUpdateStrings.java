/*
 * Holder for the texts of a forced update prompt: title, message, button text and a store string.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class ForceUpdateStrings {
    public String buttonText;
    public String message;
    public String store;
    public String title;

    public ForceUpdateStrings() {
    }
}
