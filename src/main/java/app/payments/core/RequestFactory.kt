/*
 * Builds ApiRequest objects that share one client config, API version and SDK version, with GET
 * and POST variants that differ only in the HTTP method.
 */
package app.payments.core

import common.ClientInfo

class RequestFactory(
    val config: ClientInfo?,
    val apiVersion: String,
    val sdkVersion: String
) {
    /**
     * params defaults to null and is passed through unchanged.
     */
    fun createGet(url: String, options: RequestOptions, params: Map<String, String>? = null): ApiRequest {
        return ApiRequest(
            HttpMethod.GET,
            url,
            params,
            options,
            config,
            apiVersion,
            sdkVersion,
            false,
        )
    }

    fun createPost(url: String, options: RequestOptions, params: Map<String, String>? = null): ApiRequest {
        return ApiRequest(
            HttpMethod.POST,
            url,
            params,
            options,
            config,
            apiVersion,
            sdkVersion,
            false,
        )
    }
}
