/*
 * Holds the mapper that RedirectResolver invokes on each HTTPS connection before making the
 * request.
 */
package app.payment

import app.dispatch2.ValueMapper

internal class RedirectConfig(
    val ioDispatcher: `as`.i
) {
    val cache = ValueMapper(3)
}
