/*
 * Response carrying a country string. validate checks for code 400 first and throws CopyException
 * with the server message before any base check. Otherwise it runs the base checks and then
 * requires a non-empty country.
 */
package com.samsung.sree.server;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.core.CopyException;

import java.io.IOException;

@Keep
public class CountryResponseBody extends BasicResponseBody {
    public String country;

    public CountryResponseBody() {
    }

    @Override
    public void validate() throws IOException {
        int code = this.getCode();
        if (code == 400) {
            throw new CopyException(this.getMessage());
        } else {
            super.validate();
            // TextUtils.isEmpty rejects both null and zero-length values.
            if (TextUtils.isEmpty(this.country)) {
                throw new IOException("Missing country");
            }
        }
    }
}
