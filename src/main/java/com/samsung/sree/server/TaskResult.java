/*
 * Pairs a TaskState with an optional error. The error constructor always sets ERROR, and the three
 * shared instances cover the error-free states.
 */
package com.samsung.sree.server;

public final class TaskResult {
    public final TaskState state;
    public final Exception error;

    public TaskResult(TaskState state) {
        this.state = state;
        this.error = null;
    }

    public TaskResult(final Exception error) {
        this.state = TaskState.ERROR;
        this.error = error;
    }

    @Override
    public String toString() {
        // An error with message "timeout" prints as "[ERROR null timeout ]"; with no error the
        // text is "[FINISHED null  ]".
        return "[" + state + " null " + (error != null ? error.getMessage() : "") + " ]";
    }

    public final static TaskResult scheduled = new TaskResult(TaskState.SCHEDULED);
    public final static TaskResult executing = new TaskResult(TaskState.EXECUTING);
    public final static TaskResult finished = new TaskResult(TaskState.FINISHED);
}
