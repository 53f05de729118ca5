/*
 * Holds a card identifier, an integer order and parameters that default to an empty parameters
 * object when left out.
 */
package com.samsung.sree.app.server

import androidx.annotation.Keep

/**
 * Keep stops code shrinkers from removing or renaming this class.
 */
@Keep
data class ResponseRemoteCard(val cardId: String, val order: Int, val params: ResponseRemoteCardParams = ResponseRemoteCardParams())
