/*
 * Coroutine body that applies a fetched profile to the account manager singleton, persists the
 * account fields to the "samsung_account" preferences and publishes a new user value. It acts only
 * when the request's said still equals the manager's current said. This means a profile fetched
 * for an account that has since changed is dropped. It never suspends and returns Unit.
 */
package account.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import account.SamsungUser;

import app.core4.AppUtils;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

import crypto.AccountCrypto;

import kotlin.Unit;

public final class ProfileSaveCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ProfileInfo profile;
    public final ProfileRequestParams request;

    public ProfileSaveCoroutine(ProfileRequestParams profileRequestParams, ProfileInfo profileInfo, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.request = profileRequestParams;
        this.profile = profileInfo;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ProfileSaveCoroutine(this.request, this.profile, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileSaveCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        SamsungAccountManager sAInstance = SamsungAccountManager.getInstance();
        ProfileRequestParams profileRequestParams = this.request;
        String str = profileRequestParams.said;
        // Objects.equals also counts two null ids as a match.
        if (Objects.equals(sAInstance.said, str)) {
            ProfileInfo profileInfo = this.profile;
            sAInstance.givenName = profileInfo.givenName;
            sAInstance.familyName = profileInfo.familyName;
            sAInstance.photoUrl = profileInfo.pictureUrl;
            sAInstance.profileSynced = true;
            // The sync time is read once, so the value kept in memory and the value persisted are
            // the same.
            sAInstance.profileSyncTime = System.currentTimeMillis();
            // All account fields are written, not just the profile ones, so the stored set mirrors
            // memory. apply queues the write and does not block.
            SharedPreferences.Editor edit = AppUtils.appContext.getSharedPreferences("samsung_account", Context.MODE_PRIVATE).edit();
            edit.putString("said", str);
            // The login goes to disk only in the encrypted form produced by AccountCrypto.
            edit.putString("login", AccountCrypto.getInstance().encrypt(sAInstance.login));
            edit.putString("cc", sAInstance.countryCode);
            edit.putString("ccTwoLetter", sAInstance.countryCodeTwoLetter);
            edit.putString("given_name", sAInstance.givenName);
            edit.putString("family_name", sAInstance.familyName);
            edit.putString("photo_url", sAInstance.photoUrl);
            edit.putBoolean("profile_synced", sAInstance.profileSynced);
            edit.putLong("profile_sync_time", sAInstance.profileSyncTime);
            edit.apply();
            // The display name falls back to the family name when the given name is null or empty.
            // For example, a given name of "" and a family name of "B" give "B".
            String str2 = sAInstance.givenName;
            if (TextUtils.isEmpty(str2)) {
                str2 = sAInstance.familyName;
            }
            // LiveData.setValue must be called on the main thread, so this coroutine has to run
            // there.
            sAInstance.profileLiveData.setValue(new SamsungUser(str, sAInstance.login, str2, sAInstance.photoUrl));
        }
        return Unit.INSTANCE;
    }
}
