/*
 * PaymentResolver implementation that only holds the TaskRepository given at construction.
 */
package app.payment.flow;

import tasks.TaskRepository;

public final class PaymentResolverImpl implements PaymentResolver {
    public final TaskRepository repository;

    public PaymentResolverImpl(TaskRepository repository) {
        this.repository = repository;
    }
}
