/*
 * Response body carrying two maps, earnings with string values and user-action totals with long
 * values. validate checks both maps before the base validation, so a missing map is reported
 * first; empty maps pass.
 */
package com.samsung.sree.stats.domain.model;

import androidx.annotation.Keep;

import com.samsung.sree.server.BasicResponseBody;

import java.io.IOException;
import java.util.HashMap;

@Keep
public class StatValuesResponseBody extends BasicResponseBody {
    public HashMap<String, String> globalEarnings;
    public HashMap<String, Long> globalUserActions;

    @Override
    public void validate() throws IOException {
        if (globalEarnings == null) {
            throw new IOException("Invalid globalEarnings name");
        } else if (globalUserActions == null) {
            throw new IOException("Invalid globalUserActions name");
        }
        super.validate();
    }
}
