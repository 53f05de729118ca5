/*
 * Holds an owner and a payload, and what they are depends on the constructor used: a task registry
 * with a pending completion source, an error reporter with an EC KeyFactory, or a component with a
 * value built from a reporter. Only the registry form works with onComplete, which removes its
 * completion source from the registry's pending set when a task finishes.
 */
package app.crypto2

import com.google.android.gms.internal.ads.FailureOrHostEntry
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import core.SdkComponent
import reporting.DefaultErrorReporter
import reporting.ErrorReporter
import java.security.KeyFactory

/**
 * Реализация OnCompleteListener, который удаляет задачу из реестра после завершения.
 */
class KeyTaskHandler : OnCompleteListener<Any?> {
    /**
     * Holds the registry, reporter or component, depending on the constructor; onComplete casts it
     * to PendingTaskRegistry, so only registry-built instances may be used as listeners.
     */
    val owner: Any
    val payload: Any

    constructor(registry: PendingTaskRegistry, source: TaskCompletionSource<*>) {
        owner = registry
        payload = source
    }

    // Создаёт KeyFactory для "EC"; ошибка передаётся в errorReporter и пробрасывается как FailureOrHostEntry.
    constructor(errorReporter: ErrorReporter) {
        owner = errorReporter
        payload = runCatching { KeyFactory.getInstance("EC") }
            .onFailure { (errorReporter as DefaultErrorReporter).reportError(it) }
            .getOrElse { throw FailureOrHostEntry(it) }
    }

    constructor(component: SdkComponent, reporter: DefaultErrorReporter) {
        owner = component
        payload = wr.f(reporter)
    }

    override fun onComplete(task: Task<Any?>) {
        val registry = owner as PendingTaskRegistry
        val source = payload as TaskCompletionSource<*>
        // The removal holds registry.lock, so it is serialized with any other block that locks on
        // the same object.
        synchronized(registry.lock) {
            registry.pendingTasks.remove(source)
        }
    }
}
