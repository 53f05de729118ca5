/*
 * Stores the state of a suspended AppContainer.signIn call and re-enters signIn with this
 * continuation when resumed.
 */
package auth.challenge;

import app.core4.AppContainer;

/** Continuation of the suspending sign-in call in AppContainer. */
public final class SignInContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AppContainer container;
    public Object result;
    public int suspendFlags;
    public final AppContainer owner;

    public SignInContinuation(AppContainer owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The highest bit is added on top of any existing bits before signIn runs again with null
        // and this continuation.
        suspendFlags |= Integer.MIN_VALUE;
        return owner.signIn(null, this);
    }
}
