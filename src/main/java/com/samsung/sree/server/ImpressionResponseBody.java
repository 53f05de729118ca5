/*
 * Response payload adding an earnings value onto the base response fields.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class ImpressionResponseBody extends BasicResponseBody {
    long earnings;
}
