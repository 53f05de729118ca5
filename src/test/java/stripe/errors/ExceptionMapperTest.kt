/*
 * Checks how toStripeException maps failures of a payment call. An IOException becomes an
 * APIConnectionException that keeps it as its cause, and an IllegalArgumentException becomes an
 * InvalidRequestException with the same message. An exception that is already an
 * InvalidRequestException comes back as the same instance.
 */
package stripe.errors

import com.stripe.android.exception.APIConnectionException
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ExceptionMapperTest {
    @Test
    fun failuresOfAPaymentCallMapToTheirStripeErrors() {
        val io = IOException("timeout")
        val connection = toStripeException(io)
        assertTrue(connection is APIConnectionException)
        assertSame(io, connection.cause)
        // Only the prefix is checked, so any text after the IOException's message may vary.
        assertTrue(connection.message!!.startsWith("IOException during API request to Stripe: timeout. "))

        val invalid = toStripeException(IllegalArgumentException("bad amount"))
        assertTrue(invalid is InvalidRequestException)
        assertEquals("bad amount", invalid.message)

        val known = InvalidRequestException(requestId = "req_1", statusCode = 400)
        assertSame(known, toStripeException(known))

        assertEquals("java.lang.IllegalStateException", toStripeException(IllegalStateException()).errorTypeOf)
        // errorTypeOf gives the exception's class name, except for an anonymous subclass, which
        // gives unknown.
        assertEquals("unknown", toStripeException(object : RuntimeException() {}).errorTypeOf)
    }
}
