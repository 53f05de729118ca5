/*
 * Service connection for the account service binding. On connect it wraps the binder, stores it on
 * the manager, posts an executing state, requests an auth code with a callback and sends a bundle
 * that names the extra account fields wanted. The failure paths are a dead binding, a null
 * binding, a disconnect or an exception during the request. Each one unbinds through
 * SamsungAccountManager.unbindAccountService and posts a failed TaskResult for observers.
 */
package account.sync;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import account.aidl.SaServiceInterface;
import account.aidl.SaServiceProxy;

import app.util.LogUtils;

import com.samsung.sree.server.TaskResult;

public final class SAccountServiceConnection implements ServiceConnection {
    public final SamsungAccountManager account;

    public SAccountServiceConnection(SamsungAccountManager accountViewModel) {
        this.account = accountViewModel;
    }

    @Override // android.content.ServiceConnection
    public final void onBindingDied(ComponentName componentName) {
        LogUtils.logError("SAccount", "binding died " + componentName);
        SamsungAccountManager accountViewModel = this.account;
        SamsungAccountManager.unbindAccountService(accountViewModel);
        accountViewModel.accountLiveData.postValue(new TaskResult(new Exception()));
    }

    @Override // android.content.ServiceConnection
    public final void onNullBinding(ComponentName componentName) {
        LogUtils.logError("SAccount", "null binding " + componentName);
        SamsungAccountManager accountViewModel = this.account;
        SamsungAccountManager.unbindAccountService(accountViewModel);
        accountViewModel.accountLiveData.postValue(new TaskResult(new Exception()));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        SaServiceInterface saServiceProxy;
        final SamsungAccountManager accountViewModel = this.account;
        if (iBinder == null) {
            saServiceProxy = null;
        } else {
            // A binder in the same process returns its local interface directly. Otherwise a proxy
            // is built around the remote binder.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.msc.sa.aidl.ISAService");
            if (queryLocalInterface != null && (queryLocalInterface instanceof SaServiceInterface)) {
                saServiceProxy = (SaServiceInterface) queryLocalInterface;
            } else {
                SaServiceProxy remoteProxy = new SaServiceProxy();
                remoteProxy.binder = iBinder;
                saServiceProxy = remoteProxy;
            }
        }
        // Stored before the calls below, which read it back from the manager. Any exception they
        // throw goes to the catch and is reported as a failure.
        accountViewModel.serviceCallback = saServiceProxy;
        accountViewModel.accountLiveData.postValue(TaskResult.executing);
        try {
            // The returned token is kept on the manager so that sendBundle can pass it with the
            // request.
            accountViewModel.serviceToken = ((SaServiceProxy) accountViewModel.serviceCallback).getAuthCode(new android.support.v4.media.session.SamsungAccountCallback(accountViewModel));
            Bundle bundle = new Bundle();
            // Names the extra fields the service is asked to include in its reply.
            bundle.putStringArray("additional", new String[]{"login_id", "user_id", "token_issue_time", "token_expires_in", "cc", "auth_server_url"});
            // The current token is sent as expired_access_token only when it is non-empty.
            if (!TextUtils.isEmpty(accountViewModel.token)) {
                bundle.putString("expired_access_token", accountViewModel.token);
            }
            ((SaServiceProxy) accountViewModel.serviceCallback).sendBundle(bundle, accountViewModel.serviceToken);
        } catch (Exception e) {
            LogUtils.logError("SAccount", "registerCallback exception " + e);
            SamsungAccountManager.unbindAccountService(accountViewModel);
            accountViewModel.accountLiveData.postValue(new TaskResult(e));
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        SamsungAccountManager accountViewModel = this.account;
        // The callback reference is cleared here, where the service has gone away, before
        // unbinding.
        accountViewModel.serviceCallback = null;
        SamsungAccountManager.unbindAccountService(accountViewModel);
        accountViewModel.accountLiveData.postValue(new TaskResult(new Exception()));
    }
}
