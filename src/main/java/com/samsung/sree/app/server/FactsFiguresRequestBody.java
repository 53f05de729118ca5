/*
 * Request body that sends only the base device fields.
 */
package com.samsung.sree.app.server;

import androidx.annotation.Keep;

@Keep
public final class FactsFiguresRequestBody extends BasicRequestBody {
}
