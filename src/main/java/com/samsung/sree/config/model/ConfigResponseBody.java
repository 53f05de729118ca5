/*
 * A server response carrying a string-to-string config map. validate runs the base checks first,
 * then rejects a null config with an IOException.
 */
package com.samsung.sree.config.model;

import androidx.annotation.Keep;

import com.samsung.sree.server.BasicResponseBody;

import java.io.IOException;
import java.util.Map;

@Keep
public class ConfigResponseBody extends BasicResponseBody {
    @Override
    public void validate() throws IOException {
        super.validate();
        if (config == null)
            throw new IOException("Missing config");
    }

    public Map<String, String> config;
}
