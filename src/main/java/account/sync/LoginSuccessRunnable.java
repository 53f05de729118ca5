/*
 * Runnable that completes a successful login. It saves the account details captured at
 * construction, posts the finished state to the account live data and logs a login-success
 * analytics event.
 */
package account.sync;

import analytics.AnalyticsManager;

import com.samsung.sree.analytics.Event;

import com.samsung.sree.server.TaskResult;

public final class LoginSuccessRunnable implements Runnable {
    public final String accessToken;
    public final long expiresInMillis;
    public final String loginId;
    public final String said;
    public final android.support.v4.media.session.SamsungAccountCallback session;

    public LoginSuccessRunnable(android.support.v4.media.session.SamsungAccountCallback dVar, String str, String str2, String str3, String str4, long j, String str5) {
        this.session = dVar;
        this.said = str;
        this.loginId = str2;
        this.countryCodeTwoLetter = str3;
        this.countryCode = str4;
        this.expiresInMillis = j;
        this.accessToken = str5;
    }

    public final String countryCode;
    public final String countryCodeTwoLetter;

    @Override // java.lang.Runnable
    public final void run() {
        android.support.v4.media.session.SamsungAccountCallback dVar = this.session;
        dVar.account.saveAccount(this.said, this.loginId, this.countryCodeTwoLetter, this.countryCode, this.expiresInMillis, this.accessToken);
        // postValue can be called from any thread, so this runnable does not have to run on the
        // main thread to publish the result.
        dVar.account.accountLiveData.postValue(TaskResult.finished);
        AnalyticsManager.logEvent(Event.SA_LOGIN_SUCCESS, null);
    }
}
