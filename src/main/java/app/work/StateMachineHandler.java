/*
 * A Suspension that also exposes its execution context and ways to send and try-send elements.
 */
package app.work;

import app.concurrency.Suspension;
import app.contexts.ExecutionContext;

public interface StateMachineHandler extends Suspension {
    ExecutionContext getContext();

    void send(Object element);

    boolean trySend(Object clause, Object result);
}
