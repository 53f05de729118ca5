/*
 * Holds the suspended state of TaskHolder.runTask: its saved locals, the resumed result and a
 * state label. On resume, invokeSuspend stores the result, marks the label and re-enters runTask
 * with this continuation.
 */
package app.challenge.ui;

import media.file.TaskHolder;

// Continuation state of TaskHolder.runTask.
public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TaskHolder savedHolder;
    public String savedText;
    public Object result;
    public final TaskHolder owner;
    public int label;

    public RetryContinuation(TaskHolder owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which runTask can test to tell a resumption from a first
        // call; the null argument leaves runTask to use the state saved here.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runTask(null, this);
    }
}
