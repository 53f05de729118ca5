/*
 * A suspend lambda that adds one entry to the payLogsKey set in a DataStore MutablePreferences.
 * create makes a fresh copy that holds the preferences argument in prefs. invoke builds that copy
 * and runs its body at once. invokeSuspend reads the current set, uses an empty set if there is
 * none, and writes back the set with the new line added.
 */
package app.donations;

import androidx.datastore.preferences.core.MutablePreferences;

import java.util.Set;

/** Appends a status line, with the error reason when there is one, to the stored pay logs. */
public final class StatusWriter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final String errorReason;
    public final String status;
    public final DonationRepositoryImpl store;
    /**
     * Holds the MutablePreferences given to create; invokeSuspend casts it back before reading and
     * writing.
     */
    public Object prefs;

    public StatusWriter(DonationRepositoryImpl donationRepositoryImpl, String str, String str2, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.store = donationRepositoryImpl;
        this.errorReason = str;
        this.status = str2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        StatusWriter statusWriter = new StatusWriter(store, errorReason, status, continuation2);
        // Each run gets its own copy, so the preferences argument is never shared between
        // invocations.
        statusWriter.prefs = obj;
        return statusWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StatusWriter payLogsKey = (StatusWriter) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body has no suspension point, so invoke can ignore invokeSuspend's return and return
        // Unit itself.
        payLogsKey.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object untouched) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(untouched);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        DonationRepositoryImpl pasw = store;
        Set set = (Set) mutablePreferences.get(pasw.payLogsKey);
        // A key with no stored value gives null; falling back to the empty set lets the first log
        // entry start a new set.
        if (set == null) {
            set = collections.ColorEntryType.EMPTY;
        }
        String str = status;
        String str2 = errorReason;
        // A null errorReason picks the short form, "status: " followed by the status only;
        // otherwise the status and reason pieces are passed together.
        Set p = collections.FlagHolder.plus(set, str2 != null ? androidx.databinding.a_2.l("status: ", str, ", error reason: ", str2) : helpers.StringOutlines.concat("status: ", str));
        // Storing under the same key replaces the old set, and because it is a Set, a line equal
        // to one already stored is not kept twice.
        mutablePreferences.set(pasw.payLogsKey, p);
        return kotlin.Unit.INSTANCE;
    }
}
