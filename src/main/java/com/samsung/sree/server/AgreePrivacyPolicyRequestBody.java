/*
 * Request body that adds a ppVersion string to the base request fields.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public class AgreePrivacyPolicyRequestBody extends BasicRequestBody {
    public String ppVersion;

    public AgreePrivacyPolicyRequestBody() {
    }
}
