package com.samsung.sree.server

import java.io.IOException

/** A response whose body carries an error code (see BasicResponseBody.code). */
class ServerErrorException(val body: BasicResponseBody) :
    IOException("ServerErrorException " + body.code + ": " + body.message)
