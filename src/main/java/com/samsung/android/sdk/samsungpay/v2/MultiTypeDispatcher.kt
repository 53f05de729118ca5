package com.samsung.android.sdk.samsungpay.v2

import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import cache.CacheHolder
import com.google.firebase.datatransport.TransportRegistrar
import com.google.protobuf.h
import com.google.protobuf.v_2
import com.samsung.android.sdk.samsungpay.v2.card.ISCardManager
import com.samsung.android.sdk.samsungpay.v2.payment.ISMstManager
import com.samsung.android.sdk.samsungpay.v2.payment.ISPaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.service.ISServiceManager
import com.samsung.sree.analytics.Event
import goals.DonationGoal
import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayDeque
import app.link.LinkOpener
import app.link.Navigation
import media.FrameFilter
import model.Report
import proto.ProtoMessage
import serialization.ReportSerializer
import startup.CoverBoxContent
import startup.StartupGate
import app.cards.support.Updatable
import transport.PayloadTransform

/**
 * Implements several single-method callbacks at once; [type] selects what each of them does.
 */
class MultiTypeDispatcher(val type: Int) :
    StubBase.StubCaster, PartnerRequest.ErrorCatcher, OnApplyWindowInsetsListener, FrameFilter,
    Updatable, PayloadTransform,
    Navigation, DonationGoal, CoverBoxContent {

    override fun refresh() {
        // Every type other than 19, 18, 17 and 11 logs the updates-page event.
        val key = when (type) {
            19 -> {
                Event.NAV_GOAL_DETAILS_BOTTOM_REACHED
            }

            18 -> {
                Event.NAV_DONATION_FEED_BOTTOM_REACHED
            }

            17 -> {
                Event.NAV_TOPIC_LANDING_PAGE_BOTTOM_REACHED
            }

            11 -> {
                Event.NAV_HISTORY_BOTTOM_REACHED
            }

            else -> {
                Event.NAV_UPDATES_BOTTOM_REACHED
            }
        }

        AnalyticsManager.log(key, null)
    }

    override fun apply(t: Any): Any {
        return when (type) {
            10 -> {
                val report = t as Report
                // The encoded text is returned as UTF-8 bytes.
                ReportSerializer.encoder.encode(report).toByteArray(Charset.forName("UTF-8"))
            }

            else -> {
                val message: v_2 = t as ProtoMessage
                try {
                    // The buffer is exactly the computed size. Any nonzero difference between size
                    // and output.f after writing is treated as a failure rather than returning the
                    // array.
                    val size = message.h(null)
                    val bytes = ByteArray(size)
                    val output = h(bytes, size)
                    message.i(output)
                    if (size - output.f != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    bytes
                } catch (e: IOException) {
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
            // Each call returns a new instance. Only type 28 yields a StartupGate; all others get
            // an empty ArrayDeque.
            28 -> StartupGate(true)
            else -> ArrayDeque<Any>()
        }
    }

    override fun openUrl(context: Context, url: String) {
        LinkOpener.openUrl(context, url)
    }

    override fun castStub(binder: IBinder): IInterface? {
        // Any type besides 0, 1, 2 and 7 binds the service manager interface.
        return when (type) {
            0 -> ISWatchManager.Stub.asInterface(binder)
            1 -> ISCardManager.Stub.asInterface(binder)
            2 -> ISMstManager.Stub.asInterface(binder)
            7 -> ISPaymentManager.Stub.asInterface(binder)
            else -> ISServiceManager.Stub.asInterface(binder)
        }
    }

    // Accepts "COMM" and "MLLT" frames
    override fun evaluate(remainingChars: Int, data: Int, data1: Int, label: Int, offset: Int): Boolean {
        // && binds tighter than ||, so this accepts either of two four-value signatures. Within
        // each, the last comparison is bypassed when remainingChars is 2.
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
            // Types 14 and 15 select specific registrar factories; all others use a.
            14 -> TransportRegistrar.c(container)
            15 -> TransportRegistrar.b(container)
            else -> TransportRegistrar.a(container)
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val inst = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        when (type) {
            9 -> {
                // Only the system-bar bottom inset is applied, as bottom padding. Start, top and
                // end padding stay unchanged.
                v.setPaddingRelative(v.paddingStart, v.paddingTop, v.paddingEnd, inst.bottom)
            }

            else -> {
                v.setPaddingRelative(v.paddingStart, v.paddingTop, v.paddingEnd, inst.bottom)
            }
        }

        // The insets are reported as fully consumed after padding is set.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onError(pid: ErrorType, code: Int, bundle: Bundle) {
        // Types 3, 4 and 5 each route to their own PaymentManager handler; every other type goes
        // to j.
        when (type) {
            3 -> PaymentManager.h(pid, code, bundle)
            4 -> PaymentManager.f(pid, code, bundle)
            5 -> PaymentManager.q(pid, code, bundle)
            else -> PaymentManager.j(pid, code, bundle)
        }
    }

}
