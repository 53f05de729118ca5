/*
 * Response holding facts and figures entries plus screen headers, both as package-private lists.
 * validate works in a fixed order: base checks, then screensHeaders present with each item valid,
 * then factsFigures present with each item valid. So a missing screensHeaders is reported even
 * when factsFigures is missing too.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

@Keep
public class ResourcesResponseBody extends BasicResponseBody {
    List<ResponseGartaDex> factsFigures;
    List<ScreensHeadersResponse> screensHeaders;

    public ResourcesResponseBody() {
    }

    @Override
    public void validate() throws IOException {
        super.validate();
        List<ScreensHeadersResponse> screensHeaders = this.screensHeaders;
        if (screensHeaders == null) {
            throw new IOException("Missing screenHeaders");
        } else {
            Iterator<ScreensHeadersResponse> headerIterator = screensHeaders.iterator();

            while(headerIterator.hasNext()) {
                ScreensHeadersResponse screenHeader = headerIterator.next();
                screenHeader.validate();
            }

            List<ResponseGartaDex> factsFigures = this.factsFigures;
            // Reached only after every header has passed; an empty factsFigures list is accepted,
            // a null one is not.
            if (factsFigures == null) {
                throw new IOException("Missing factsFigures");
            } else {
                Iterator<ResponseGartaDex> figureIterator = factsFigures.iterator();

                while(figureIterator.hasNext()) {
                    ResponseGartaDex gartaDex = figureIterator.next();
                    // ResponseGartaDex.validate throws a RuntimeException named after the failing
                    // field, such as "goalNo" for a goalNo of 0, not an IOException.
                    gartaDex.validate();
                }

            }
        }
    }
}
