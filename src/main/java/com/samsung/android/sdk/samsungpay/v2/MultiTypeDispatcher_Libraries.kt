/*
 * Each callback interface's method picks its body from type, so one instance can only answer the
 * interfaces whose case matches its type. apply turns a value into bytes, createQueue makes a
 * queue, and castStub wraps a binder in a service interface. evaluate tests four frame-id values,
 * getComponents picks a TransportRegistrar function, and onError hands payment errors to a
 * PaymentManager function. No state is shared and no order of calls is needed.
 */
package com.samsung.android.sdk.samsungpay.v2

import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import cache.CacheHolder
import com.google.firebase.datatransport.TransportRegistrar
import com.google.protobuf.h
import com.google.protobuf.v_2
import com.samsung.android.sdk.samsungpay.v2.card.ISCardManager
import com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager
import com.samsung.android.sdk.samsungpay.v2.payment.ISPaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.service.ISServiceManager
import goals.DonationGoal
import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayDeque
import media.FrameFilter
import model.Report
import proto.ProtoMessage
import serialization.ReportSerializer
import startup.CoverBoxContent
import startup.StartupGate
import transport.PayloadTransform

/**
 * The callbacks of MultiTypeDispatcher that R8 merged in from library internals (Samsung Pay's service stubs and
 * error routing, an ID3 frame filter, Firebase transport's registrars and payload transform, a startup queue), moved
 * here unchanged; their classes are in no served package under these names, so this file stays out of the build
 * (README).
 */
class MultiTypeDispatcher_Libraries(val type: Int) :
    StubBase.StubCaster, PartnerRequest.ErrorCatcher, FrameFilter,
    PayloadTransform,
    DonationGoal, CoverBoxContent {

    override fun apply(t: Any): Any {
        return when (type) {
            10 -> {
                // Only type 10 takes this branch; it gives the encoder's text output as UTF-8
                // bytes.
                val report = t as Report
                ReportSerializer.encoder.encode(report).toByteArray(Charset.forName("UTF-8"))
            }

            else -> {
                // Every other type lands here, so t must be a ProtoMessage or the cast throws
                // ClassCastException.
                val message: v_2 = t as ProtoMessage
                try {
                    val size = message.h(null)
                    // The array is sized before writing; the check below throws if output.f ends
                    // up different from that size.
                    val bytes = ByteArray(size)
                    val output = h(bytes, size)
                    message.i(output)
                    if (size - output.f != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    bytes
                } catch (e: IOException) {
                    // An IOException is rethrown wrapped as a RuntimeException with it as the
                    // cause, so callers never see the IOException itself.
                    throw RuntimeException(
                        "Serializing " + ProtoMessage::class.java.name +
                            " to a byte array threw an IOException (should never happen).", e
                    )
                }
            }
        }
    }

    override fun createQueue(): Any {
        return when (type) {
            // Type 28 gets a StartupGate built with true; any other type, for example 0, gets a
            // new empty ArrayDeque.
            28 -> StartupGate(true)
            else -> ArrayDeque<Any>()
        }
    }

    override fun castStub(binder: IBinder): IInterface? {
        return when (type) {
            // Types 3 to 6 and every type above 7 fall to ISServiceManager.
            0 -> ISWatchManager.Stub.asInterface(binder)
            1 -> ISCardManager.Stub.asInterface(binder)
            2 -> ISMstManager.Stub.asInterface(binder)
            7 -> ISPaymentManager.Stub.asInterface(binder)
            else -> ISServiceManager.Stub.asInterface(binder)
        }
    }

    // Accepts "COMM" and "MLLT" frames
    override fun evaluate(remainingChars: Int, data: Int, data1: Int, label: Int, offset: Int): Boolean {
        // && binds tighter than ||, so either group alone is enough, and within a group
        // remainingChars == 2 passes whatever offset holds.
        return data == 67 &&
            data1 == 79 &&
            label == 77 &&
            (offset == 77 || remainingChars == 2) || data == 77 &&
            data1 == 76 &&
            label == 76 &&
            (offset == 84 || remainingChars == 2)
    }

    override fun getComponents(container: CacheHolder): Any {
        return when (type) {
            // Types 14 and 15 pick their own registrar function; every other type, such as 16,
            // uses a.
            14 -> TransportRegistrar.c(container)
            15 -> TransportRegistrar.b(container)
            else -> TransportRegistrar.a(container)
        }
    }

    override fun onError(pid: ErrorType, code: Int, bundle: Bundle) {
        when (type) {
            // Types 3 to 5 pick their own handler; 6, like any other type, goes to j.
            3 -> PaymentManager.h(pid, code, bundle)
            4 -> PaymentManager.f(pid, code, bundle)
            5 -> PaymentManager.q(pid, code, bundle)
            else -> PaymentManager.j(pid, code, bundle)
        }
    }

}
