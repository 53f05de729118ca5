package com.samsung.sree.server

data class SuccessResult(
    val data: Any?
) : BaseMarker() {

    /**
     * Prints Success instead of the generated SuccessResult label.
     */
    override fun toString(): String = "Success(data=$data)"
}
