/*
 * Carries a failed server call as a ServerResult of Nothing, holding the error code, the exception
 * and a message; equality and hashing use all three fields, so two errors match only when each
 * field is equal.
 */
package com.samsung.sree.server

class ErrorResult(
    val errorCode: Int,
    val exception: Exception,
    val message: String
) : ServerResult<Nothing>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        if (exception != other.exception) return false
        if (errorCode != other.errorCode) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        var result = exception.hashCode()
        result = 31 * result + errorCode
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String =
        "Error(exception=$exception, errorCode=$errorCode, message=$message)"
}
