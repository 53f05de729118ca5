/*
 * Holds one page; validate runs the base checks first, then throws IOException when page is null.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public class EvneBexPageResponseBody extends BasicResponseBody {
    public ResponsePage page;

    @Override
    public void validate() throws IOException {
        super.validate();
        if (page == null)
            throw new IOException("Page information is empty");
    }

}
