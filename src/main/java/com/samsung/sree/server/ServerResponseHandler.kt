/*
 * Turns Retrofit responses into ServerResult values and reports failures to analytics. toResult
 * maps 304 to NotModifiedResult and a 2xx body to SuccessResult. It throws for an empty body, an
 * error code inside a BasicResponseBody, or any other status. parseResponse catches those throws,
 * logs them through handleFailure and wraps them as ErrorResult. The companion parseResponse
 * forwards to the one shared instance.
 */
package com.samsung.sree.server

import android.os.Bundle
import analytics.AnalyticsManager
import app.core4.AppUtils
import app.sync4.ResponseErrorHandler
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class ServerResponseHandler {

    companion object {
        @JvmField
        val instance: ServerResponseHandler = ServerResponseHandler()

        /**
         * Drops any uncaught coroutine exception; logger adds it to Dispatchers.IO to give a
         * context whose failures are ignored.
         */
        val apiClient = CoroutineExceptionHandler { _, _ -> }

        val logger: CoroutineContext by lazy {
            Dispatchers.IO + apiClient
        }

        /**
         * Builds an op, code and message summary, cut to 100 characters. Errors carried in the
         * body are logged under their own event and handed to ResponseErrorHandler. Every other
         * exception is only logged, under a separate event.
         */
        suspend fun handleFailure(e: Exception, op: String) {
            if (e is GlobalGoalsException) {
                val responseBody = e.body
                var error =
                    "op=" + op + ",code=" +  responseBody.code + ",msg=" + responseBody.message
                // For example, a 130-character summary keeps characters 0 through 99.
                if (error.length > 100) {
                        error = error.substring(0, 100)
                    }
                val bundle = Bundle()
                bundle.putString(EventParam.INFO.name, error)
                AnalyticsManager.logEvent(Event.SERVER_OPERATION_FAILED_SGG, bundle)
                ResponseErrorHandler.handleResponseCode(AppUtils.get(), e)
                return
            } else {
                var error =
                    "op=" + op + ",msg=" + e.message
                if (error.length > 100) {
                    error = error.substring(0, 100)
                }
                val bundle = Bundle()
                bundle.putString(EventParam.INFO.name, error)
                AnalyticsManager.logEvent(Event.SERVER_OPERATION_FAILED_OTHER, bundle)
            }
        }

        /** parseResponse of the shared instance, as the sync tasks call it. */
        suspend fun <T : Any> parseResponse(response: Response<out T>, op: String): ServerResult<T> = instance.parseResponse(response, op)

        @JvmStatic
        fun <T : Any> toResult(response: Response<out T>): ServerResult<T> {
            // 304 is checked first because isSuccessful covers only 200 to 299, so a 304 would
            // otherwise reach the HTTP error branch.
            if (response.code() == 304) {
                return NotModifiedResult
            } else if (response.isSuccessful) {
                // a 2xx response can still carry an error code in its body
                response.body() ?: throw IOException("HTTP empty response")
                // A body code of 200 or 0 counts as success. Any other code, such as 401, goes to
                // ResponseErrorHandler on an IO coroutine and is also thrown at once, so the
                // caller does not wait for that handling.
                if (response.body() != null && (response.body() is BasicResponseBody)
                    && ((response.body() as BasicResponseBody).code != 200 && (response.body() as BasicResponseBody).code != 0)
                ) {
                    CoroutineScope(Dispatchers.IO).launch {
                        ResponseErrorHandler
                            .handleResponseCode(
                                AppUtils.get(),
                                GlobalGoalsException(response.body() as BasicResponseBody)
                            )
                    }

                    throw GlobalGoalsException(response.body() as BasicResponseBody)
                }
                return SuccessResult(response.body()!!)
            } else {
                // Statuses that are neither 2xx nor 304 throw with the status, reason phrase and
                // headers.
                throw HttpResponseException(response.code(), response.message(),
                    response.headers().toMultimap())
            }
        }


    }

    suspend fun <T : Any> parseResponse(
        response: Response<out T>,
        op: String
    ): ServerResult<T> { // failures are reported to analytics before being wrapped
        return try {
            toResult(response)
        } catch (e: Exception) {
            handleFailure(e, op)
            // errors carried in the response body keep the server's code and message
            if (e is GlobalGoalsException) {
                val errorCode = e.body.code
                ErrorResult(
                    errorCode,
                    e,
                    e.body.message ?: ""
                )
            } else {
                // Other failures, including the empty-body IOException, take the HTTP status and
                // reason phrase of the response.
                ErrorResult(
                    response.code(),
                    e,
                    response.message()
                )
            }
        }
    }
}
