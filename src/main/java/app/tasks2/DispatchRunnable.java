/*
 * Runnable that passes its Request2 to TaskHandler.handle when run. Both branches of the switch
 * make the same call, so kind does not change behaviour.
 */
package app.tasks2;

import crashlytics.TaskHandler;

import requests.Request2;

public final class DispatchRunnable implements Runnable {
    /**
     * Set in the constructor and read only by the switch in run.
     */
    public final int kind;
    public final TaskHandler target;
    public final Request2 task;

    public DispatchRunnable(TaskHandler target, Request2 task, int kind) {
        this.kind = kind;
        this.target = target;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.handle(this.task);
                return;
            default:
                this.target.handle(this.task);
                return;
        }
    }
}
