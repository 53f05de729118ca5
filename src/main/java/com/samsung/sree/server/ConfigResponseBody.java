/*
 * Response holding a string-to-string config map; validate runs the base checks first and rejects
 * a null map, while an empty map passes.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.Map;

@Keep
class ConfigResponseBody extends BasicResponseBody {
    Map<String, String> config;

    public ConfigResponseBody() {
    }

    @Override
    public void validate() throws IOException {
        super.validate();
        if (this.config == null) {
            throw new IOException("Missing config");
        }
    }
}
