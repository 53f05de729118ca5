/*
 * Builds IOException messages for copy failures from four kinds of input: a flat-array overflow
 * cause, a position, limit and length triple, a source file with an optional target and reason, or
 * a numeric code through forCode. The constructors pass the finished message, and the cause where
 * one is given, straight to IOException. The companion holds the two string builders used for the
 * file form and the code form.
 */
package app.core

import java.io.File
import java.io.IOException

open class CopyException : IOException {
    constructor(cause: IndexOutOfBoundsException?) : super(
        "CodedOutputStream was writing to a flat byte array and ran out of space.", cause
    )

    /**
     * The suffix after the fixed text starts from ConcatHelpers.builderOf with the position and
     * the two labels, then has the limit, ", len: " and the length appended.
     */
    constructor(position: Long, limit: Long, length: Int, cause: IndexOutOfBoundsException?, variant: Int) : super(
        when (variant) {
            5 -> "CodedOutputStream was writing to a flat byte array and ran out of space.: " +
                androidx.compose.foundation.text.selection.ConcatHelpers.builderOf(position, "Pos: ", ", limit: ").append(limit)
                    .append(", len: ").append(length).toString()
            else -> "CodedOutputStream was writing to a flat byte array and ran out of space.: " +
                androidx.compose.foundation.text.selection.ConcatHelpers.builderOf(position, "Pos: ", ", limit: ").append(limit)
                    .append(", len: ").append(length).toString()
        },
        cause
    )

    /**
     * No cause is attached here; the whole message comes from describe.
     */
    constructor(file: File, target: File?, reason: String?) : super(describe(file, target, reason))

    constructor() : super() {}
    constructor(message: String?) : super(message) {}
    constructor(cause: Throwable?) : super(cause) {}

    companion object {

        /**
         * For file a.txt, target b.txt and reason "exists" this yields "a.txt -> b.txt: exists";
         * with target and reason both null it is just the path.
         */
        private fun describe(file: File, target: File?, reason: String?): String {
            val builder = StringBuilder(file.toString())
            if (target != null) {
                builder.append(" -> " + target)
            }
            if (reason != null) {
                builder.append(": " + reason)
            }
            return builder.toString()
        }

        @JvmStatic
        fun forCode(code: Int, prefix: String?, detail: String?): CopyException {
            val title = prefix
            val sb = StringBuilder(1024)
            sb.append(title)
            sb.append(" - ")
            if (code == 0) {
                sb.append("No DstUri")
            } else if (code == 1) {
                sb.append("No srcUris")
            } else if (code == 2) {
                sb.append("No sourceFile : ")
            } else if (code == 3) {
                sb.append("Already DstDir exist..")
            } else if (code == 4) {
                sb.append("SrcUri is not DocumentUri")
            } else if (code == 5) {
                sb.append("Wrong SrcUri!")
            } else if (code == 6) {
                sb.append("invalid SAVE_PATH_URIS and SAVE_URIS_FILE")
            } else if (code == 7) {
                sb.append("failed IO")
            }
            // Detail follows the phrase with no separator, so code 2, prefix "Copy" and detail
            // "x.txt" give "Copy - No sourceFile : x.txt"; a null or empty detail is skipped.
            if (detail != null && detail.isNotEmpty()) {
                sb.append(detail)
            }
            val msg = sb.toString()
            return CopyException(msg)
        }
    }
}
