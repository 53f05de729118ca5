/*
 * Kind 0 names the class; kind 1 keeps a given message, which toString returns, or an empty string
 * if null.
 */
package app.fileshare

class SpayError {
	val kind: Int
	val message: String?

	constructor() {
		kind = 0
		message = SpayError::class.simpleName
	}

	constructor(errorMsg: String?) {
		kind = 1
		message = errorMsg
	}

	override fun toString(): String = when (kind) {
		1 -> message ?: ""
		else -> super.toString()
	}
}
