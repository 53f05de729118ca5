/*
 * Runs a bound Kotlin member reference as a one-argument function, picking the target by kind:
 * kind 25 hands the value, cast to List, to checkPosts on the receiver and returns Unit.
 */
package app.store.model;

import java.util.List;

import app.cards.PostsMediatorLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The app's member references (Kotlin's ::member) that R8 merged into one class; kind picks the member.
 */
public final class PostsFunctionReference extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public PostsFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        // invoke uses the receiver that super stores.
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            // PostsMediatorLiveData::checkPosts
            case 25:
                ((PostsMediatorLiveData) receiver).checkPosts((List) value);
                return Unit.INSTANCE;
            default:
                // Any other kind, such as 3, throws with the message "kind 3".
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
