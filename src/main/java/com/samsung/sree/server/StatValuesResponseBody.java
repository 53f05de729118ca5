/*
 * Response mapping stat names to long values.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.HashMap;

@Keep
public class StatValuesResponseBody extends BasicResponseBody {
    public HashMap<String, Long> stats;

    public StatValuesResponseBody() {
    }

    @Override
    public void validate() throws IOException {
        // The null check runs before the base checks, so a missing map reports "Invalid stat name"
        // even when base validation would also fail.
        if (this.stats == null) {
            throw new IOException("Invalid stat name");
        } else {
            super.validate();
        }
    }
}
