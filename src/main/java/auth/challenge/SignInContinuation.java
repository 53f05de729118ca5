package auth.challenge;

import app.core4.AppContainer;

/** Continuation of the suspending sign-in call in AppContainer. */
public final class SignInContinuation extends cs.c {
    public AppContainer container;
    public Object result;
    public int suspendFlags;
    public final AppContainer owner;

    public SignInContinuation(AppContainer owner, cs.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of suspendFlags is set on every resume before signIn is re-entered with this
        // continuation and a null first argument.
        suspendFlags |= Integer.MIN_VALUE;
        return owner.signIn(null, this);
    }
}
