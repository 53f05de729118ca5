/*
 * Serves several unrelated jobs from one set of untyped fields, and each method casts those fields
 * to the type its job needs. One job binds and unbinds an external log-receiver service, with
 * isBound and enabled deciding whether any work happens. Another job sends bind changes through
 * updateState to the owner's executor. On connection, s sends one request over the client's
 * service and then disconnects, holding the connection lock that disconnectAndFlush also takes.
 * The companion flattens a type tree and derives nullability from type-parameter bounds, which
 * flattenType uses when it builds its root node.
 */
package app.connect

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Parcel

import bt.u_2

import bu.e_2

import com.google.android.gms.internal.ads.a01
import com.google.android.gms.internal.ads.d01
import com.google.android.gms.internal.ads.e01
import com.google.android.gms.internal.ads.gm0
import com.google.android.gms.internal.ads.h01
import com.google.android.gms.internal.ads.jv0
import com.google.android.gms.internal.ads.qs0
import com.google.android.gms.internal.ads.sh_2
import com.google.android.gms.internal.ads.uh_2
import com.google.android.gms.internal.ads.xu0
import com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers

import ct.f
import ct.m_2
import ct.s0_2

import app.features.c0_2

import java.util.concurrent.atomic.AtomicBoolean

import app.metadata.g0_2

import su.b0_2
import su.c1_2
import su.x_2

import tt.h
import tt.i

import tu.g

// Fields are shared by several roles: type enhancement, the diagnostics service binding and an ads client.
class DiagServiceConnection() : com.google.android.gms.common.internal.b_2, com.google.android.gms.common.internal.c {
    /**
     * Cast to Context in bindService and unbindService, to e01 in disconnectAndFlush and s, and
     * set to the m_2 container by the secondary constructor.
     */
    @JvmField
    var context: Any? = null

    /**
     * A true value stops bindService from binding at all, and makes setBound forward each change
     * to updateState.
     */
    @JvmField
    var enabled: Boolean = false

    /**
     * Read as c0_2 in flattenType, null-checked in unbindService, used as the qs0 executor in
     * updateState and as a01 in s.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Serves as the DiagConnection for binding, as the lock object in disconnectAndFlush and s,
     * and as the qs0 whose handler receives the delayed timeout.
     */
    @JvmField
    var connection: Any? = null

    /**
     * Records the bindService result for the service role, and in s it is the guard that lets the
     * request go out once.
     */
    @JvmField
    var isBound: Boolean = false

    /**
     * Stores the five arguments directly, so a caller passing isBound true makes bindService
     * return at once.
     */
    constructor(
        typeContainer: m_2?,
        enabled: Boolean,
        containerContext: c0_2,
        containerApplicabilityType: mt.a_2,
        isBound: Boolean
    ) : this() {
        context = typeContainer
        this.enabled = enabled
        owner = containerContext
        connection = containerApplicabilityType
        this.isBound = isBound
    }

    fun bindService() {
        // Both early returns leave isBound unchanged, so calling this again while bound does
        // nothing.
        if (isBound) return
        if (enabled) return
        try {
            val intent = Intent().apply {
                setClassName("com.sec.android.diagmonagent", "com.sec.android.diagmonagent.sa.receiver.SALogReceiverService")
            }
            // BIND_AUTO_CREATE has the system create the service while the binding exists; false
            // here means the bind was refused, and unbindService will then skip.
            isBound = (context as Context).bindService(intent, connection as DiagConnection, Context.BIND_AUTO_CREATE)
            SenderHelpers.b("DMABinder", "bind $isBound")
        } catch (e: Exception) {
            // Any exception, a failed field cast included, is only logged and isBound keeps its
            // previous value.
            SenderHelpers.X("failed to bind" + e.message)
        }
    }

    // Resolves the default qualifiers for the type and lists it together with all its nested parts.
    fun flattenType(type: vu.d): ArrayList<Any?> {
        val containerContext = owner as c0_2
        // Reading value forces the lazy default qualifiers on first use.
        val defaultQualifiers = (containerContext.d_3 as Lazy<*>).value as mt.u_2
        val components = containerContext.b as pt.a_2
        val annotations: dt.h = (type as x_2).annotations
        // Merges the default qualifiers with the type's own annotations to get the qualifiers for
        // the root node.
        val qualifiers: mt.u_2 = components.q.b(defaultQualifiers, annotations)
        val root = tt.a_2(type, qualifiers, null)
        // This is the function collectTree calls on each node to get that node's children.
        val children = u_2(this, 23)
        val result = ArrayList<Any?>(1)
        collectTree(root, result, children)
        return result
    }

    fun unbindService() {
        // Nothing happens when owner is null or no bind succeeded.
        if ((owner as ck.c?) == null) return
        if (!isBound) return

        try {
            (context as Context).unbindService(connection as DiagConnection)
            // The flag is cleared only after unbindService returns, so a throwing call leaves
            // isBound true and a later call tries again.
            isBound = false
            SenderHelpers.b("DMABinder", "unbind")
        } catch (e: Exception) {
            SenderHelpers.X("failed to unbind" + e.message)
        }
    }

    fun setBound(isBind: Boolean) {
        // Ignoring repeated values means updateState runs only on a real transition.
        if (isBound == isBind) return
        isBound = isBind
        // Passes setting as true. For example, setBound(false) becomes updateState(true, false),
        // which takes the delayed-timeout path.
        if (enabled) updateState(true, isBind)
    }

    fun disconnectAndFlush() {
        // Locks the same object as s, so a disconnect cannot overlap a request being sent.
        synchronized(connection!!) {
            val client = context as e01
            // Calls disconnect only while the client is connected or connecting.
            if (client.isConnected || client.isConnecting) {
                client.disconnect()
            }
            // Pushes the current thread's pending Binder commands to the kernel driver right after
            // the disconnect.
            Binder.flushPendingCommands()
        }
    }

    fun updateState(
        setting: Boolean,
        bind: Boolean
    ) {
        // Only the case where both flags are true goes straight to the executor; the other three
        // cases add the timeout.
        val isSettingEnabled = setting && bind
        val executor = owner as qs0
        if (isSettingEnabled) {
            executor.e(jv0(this, setting, bind))
            return
        }
        // One flag, starting as true, is passed to both the delayed gm0 and the xu0 task, so the
        // two share its state.
        val isNotSet = AtomicBoolean(true)
        val timeout = gm0(10, this, isNotSet)
        (connection as qs0).a.postDelayed(timeout, 1000L)
        // The timeout is posted 1000 ms ahead on the handler before the task is queued on the
        // executor.
        executor.e(xu0(this, isNotSet, setting, bind))
    }

    override fun l(result: x5.b_2?) {}

    override fun r(cause: Int) {}

    /**
     * Runs under the connection lock. The first call sends the request, and later calls find
     * isBound true and do nothing.
     */
    override fun s(bundle: Bundle?) {
        synchronized(connection!!) {
            if (!isBound) {
                // Set before sending, so a failed attempt is not retried by a later callback.
                isBound = true
                try {
                    val service: sh_2 = (context as e01).service as h01
                    // The request pairs the constant 1 with the value from the owner's b().
                    val request = d01(1, (owner as a01).b())
                    val parcel: Parcel = service.zza()
                    uh_2.c(parcel, request)
                    // The request is written into the parcel that zza returns, and the parcel is
                    // passed to zzda with code 2.
                    service.zzda(2, parcel)
                } catch (e: Exception) {
                } finally {
                    // The finally block disconnects and flushes whether or not the send threw, and
                    // the empty catch hides any failure.
                    disconnectAndFlush()
                }
            }
        }
    }

    companion object {
        // Adds the node and, recursively, every child the function yields for it.
        @JvmStatic
        fun collectTree(node: Any?, list: ArrayList<Any?>, children: u_2) {
            // Walks the tree depth-first and adds each node before its children. For example,
            // root→(A→A1, B) gives [root, A, A1, B].
            list.add(node)
            // A null iterable counts as a leaf.
            val iterable = children.invoke(node) as Iterable<*>?
            if (iterable != null) {
                for (child in iterable) {
                    collectTree(child, list, children)
                }
            }
        }

        // Derives the nullability of a type parameter from its upper bounds.
        @JvmStatic
        fun boundsNullability(typeParameter: s0_2): i? {
            // Type parameters that are not g0_2 yield no nullability.
            if (typeParameter !is g0_2) return null
            val upperBounds: List<*> = typeParameter.upperBounds
            // Returns null when every bound satisfies g.B.
            if (upperBounds.all { g.B(it as vu.d) }) return null
            val bounds: List<*> = when {
                // Keeps the original bounds if any of them has its own nullability. Otherwise it
                // maps the bounds through su.c.f and drops the nulls, and returns null if nothing
                // remains.
                upperBounds.any { nullabilityOf(it as vu.d) != null } -> upperBounds
                upperBounds.any { su.c.f(it as x_2) != null } -> upperBounds.mapNotNull { su.c.f(it as x_2) }
                else -> return null
            }
            // Gives NULLABLE only when every chosen bound passes g.H. The second argument is true
            // when the mapped list was used, checked by identity, e.g. bounds [X] with no own
            // nullability mapped to [Y] gives true.
            val nullability = if (bounds.all { g.H(it as vu.d) }) h.NULLABLE else h.NOT_NULL
            return i(nullability, bounds !== upperBounds)
        }

        @JvmStatic
        fun classIdOf(type: b0_2): e_2? {
            c1_2.a
            val classifier = type.P().b()
            // Only an f classifier yields a class id; any other classifier gives null.
            val classDescriptor = if (classifier is f) classifier else null
            return if (classDescriptor != null) eu.e_2.g(classDescriptor) else null
        }

        @JvmStatic
        fun nullabilityOf(type: vu.d): h? {
            val typeSystem = tu.m_2.b
            // Gives NULLABLE if g.F holds for P(type), NOT_NULL if g.F fails for S(type), and null
            // otherwise. For example, P failing while S passes gives null.
            return if (g.F(typeSystem.P(type))) {
                h.NULLABLE
            } else if (!g.F(typeSystem.S(type))) {
                h.NOT_NULL
            } else {
                null
            }
        }
    }
}
