package com.samsung.sree.server

/**
 * The outcome of one server call, as ServerResponseHandler.parseResponse gives it: SuccessResult with the body,
 * ErrorResult with the code and exception, or NotModifiedResult for a 304.
 */
abstract class BaseMarker

object NotModifiedResult : BaseMarker()
