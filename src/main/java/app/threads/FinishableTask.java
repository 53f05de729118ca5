/*
 * Contract for a task with a run step and an int-returning onFinish.
 */
package app.threads;

public interface FinishableTask {
    void run();

    int onFinish();
}
