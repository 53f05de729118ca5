/*
 * Wraps the data of a successful response as a ServerResult.
 */
package com.samsung.sree.server

data class SuccessResult<out T>(
    val data: T
) : ServerResult<T>() {

    override fun toString(): String = "Success(data=$data)"
}
