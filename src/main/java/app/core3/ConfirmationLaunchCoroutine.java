/*
 * Coroutine body that starts a confirmation challenge once. It asks the host's styleSelector for a
 * SkinStyle matching the launcher and gets a session id from tokenProvider. It wraps the id, the
 * host keys and the request in a LogFacade, then hands that data to whichever launcher the style
 * holds.
 */
package app.core3;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.os.BundleKt;

import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeActivity;

import launchers.ActivityLauncher;
import launchers.ActivityLauncherStarter;

import autocomplete.AutocompleteErrorEvent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import app.ads.CommonHelpers;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import api.ChallengeRequest;

import java.util.List;
import java.util.Set;

/**
 * Arity-2 suspend lambda taking a CoroutineScope and a Continuation; the host, launcher and
 * request are fixed at construction.
 */
public final class ConfirmationLaunchCoroutine extends SuspendLambda implements Function2 {
    public final ActivityLauncher $launcher;
    public final ChallengeRequest $sessionParams;
    public final CardStatsHost this$0;

    public ConfirmationLaunchCoroutine(CardStatsHost cardStatsHost, ActivityLauncher activityLauncher, ChallengeRequest challengeRequest, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = cardStatsHost;
        this.$launcher = activityLauncher;
        this.$sessionParams = challengeRequest;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each start gets a new instance with the same captured values, so separate runs do not
        // share one object.
        return new ConfirmationLaunchCoroutine(this.this$0, this.$launcher, this.$sessionParams, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfirmationLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure, before anything is
        // launched.
        ResultKt.throwOnFailure(obj);
        CardStatsHost cardStatsHost = this.this$0;
        SkinStyle skinStyle = (SkinStyle) cardStatsHost.styleSelector.invoke(this.$launcher);
        String sessionId = (String) cardStatsHost.tokenProvider.invoke();
        ChallengeRequest sessionParams = this.$sessionParams;
        Set keys = cardStatsHost.keys;
        LogFacade target = new LogFacade(sessionId, keys, sessionParams);
        // Kind 0 starts the activity through a Bundle; any other kind passes the LogFacade itself
        // to an ActivityResultLauncher, so target must really be that launcher type or the cast
        // fails.
        switch (skinStyle.kind) {
            case 0:
                int i = IntentConfirmationChallengeActivity.i;
                Pair[] pairs = new Pair[1];
                // The key set is copied into a new List for AdResult, so later changes to the host
                // keys do not reach it.
                List list = CollectionsKt.toList((Iterable) target.keys);
                String targetSessionId = target.sessionId;
                ChallengeRequest source = target.source;
                AdResult adResult = new AdResult(targetSessionId, list, source);
                // The AdResult travels in the Bundle under this key; any reader of the extras must
                // use the same string.
                pairs[0] = new Pair("intent_confirmation_challenge_args", adResult);
                Bundle bundle = BundleKt.bundleOf(pairs);
                List items = AutocompleteErrorEvent.items;
                int requestCode = CommonHelpers.getRequestCode(source);
                ((ActivityLauncherStarter) (ActivityLauncher) skinStyle.target).startForResult(requestCode, IntentConfirmationChallengeActivity.class, bundle);
                break;
            default:
                ((ActivityResultLauncher) skinStyle.target).launch(target);
                break;
        }
        // There is no suspension point, so the body always finishes in a single step and returns
        // Unit.
        return Unit.INSTANCE;
    }
}
