package com.samsung.sree.server

/**
 * The outcome of one server call, as ServerResponseHandler.parseResponse gives it: SuccessResult with the body,
 * ErrorResult with the code and exception, or NotModifiedResult for a 304.
 */
abstract class BaseMarker

/** A result whose success carries a body of type T, as the sync tasks read it. */
abstract class ServerResult<out T> : BaseMarker()

object NotModifiedResult : ServerResult<Nothing>()
