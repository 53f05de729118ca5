/*
 * Casts the response body to BasicResponseBody and reports it as an endpoint failure.
 */
package com.samsung.sree.server

import retrofit2.Response

suspend fun EndpointBodyCoroutine(response: Response<*>) {
    val body = response.body() as BasicResponseBody
    ServerResponseHandler.handleFailure(ServerErrorException(body), "endpoint:")
}
