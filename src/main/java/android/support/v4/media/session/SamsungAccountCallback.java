package android.support.v4.media.session;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import account.sync.LoginSuccessRunnable;
import account.sync.SamsungAccountManager;

import com.samsung.sree.server.TaskResult;

/**
 * The callback that SAccountServiceConnection registers with the Samsung account service (getAuthCode): the service
 * answers the sendBundle request through it (transaction 1: request id, success flag, result bundle). A success
 * saves the account on the main thread (LoginSuccessRunnable); a failure posts the error. Either way the service is
 * unbound.
 */
public final class SamsungAccountCallback extends Binder {
    public static final String DESCRIPTOR = "com.msc.sa.aidl.ISACallback";
    public static final int TRANSACTION_RECEIVE_ACCESS_TOKEN = 1;
    public final SamsungAccountManager account;

    public SamsungAccountCallback(SamsungAccountManager account) {
        this.account = account;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != TRANSACTION_RECEIVE_ACCESS_TOKEN) return false;
        data.enforceInterface(DESCRIPTOR);
        data.readInt(); // the request id given to sendBundle
        boolean success = data.readInt() != 0;
        Bundle result = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
        Handler main = new Handler(Looper.getMainLooper());
        if (success) {
            // token_issue_time and token_expires_in are in seconds
            long expireTime = (result.getLong("token_issue_time") + result.getLong("token_expires_in")) * 1000L;
            main.post(new LoginSuccessRunnable(this, result.getString("user_id"), result.getString("login_id"),
                    result.getString("cc"), result.getString("access_token"), expireTime, result.getString("auth_server_url")));
        } else {
            account.accountLiveData.postValue(new TaskResult(new Exception(result.getString("error_message"))));
        }
        main.post(() -> SamsungAccountManager.unbindAccountService(account));
        if (reply != null) reply.writeNoException();
        return true;
    }
}
