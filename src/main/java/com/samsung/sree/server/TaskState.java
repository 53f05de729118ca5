/*
 * Lists the task lifecycle states; isFinal is true for ERROR, FINISHED and CANCELED.
 */
package com.samsung.sree.server;

public enum TaskState {
    EMPTY, SCHEDULED, EXECUTING, CANCELED, ERROR, FINISHED;

    public boolean isFinal() {
        return this == ERROR || this == FINISHED || this == CANCELED;
    }

}
