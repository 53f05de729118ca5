package q5;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import account.aidl.SaServiceProxy;

/**
 * The watch app's view of the account: whether it is signed in (the account broadcasts, SamsungAccountReceiver, set
 * it) and who listens for changes. Its name and token come from the Samsung account's request service, asked as the
 * phone app asks it (account/sync/SAccountServiceConnection); until a sign-in arrives nobody is signed in.
 */
public final class SamsungAccountManager {
    public static final SamsungAccountManager instance = new SamsungAccountManager();
    private final List<AccountListener> listeners = new ArrayList<>();
    private boolean signedIn;
    private volatile String accountName = "";

    public interface AccountListener {
        void onAccountChanged();
    }

    /** Thrown when a server call needs the account's token and nobody is signed in. */
    public static final class AccessTokenException extends Exception {
        public AccessTokenException() {
            super("Samsung account: no access token, not signed in");
        }
    }

    public void init() {
        signedIn = prefs().getBoolean("signed_in", false);
        accountName = ""; // a start knows no name yet: it is asked when shown
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    /**
     * The signed-in account's name as its request service gives it; while none is known, "" and the service is asked
     * (off the main thread). Listeners hear when it changes.
     */
    public String getAccountName() {
        if (signedIn && accountName.isEmpty()) {
            ExecutorHolder.companion.getInstance().getNetworkExecutor().execute(() -> {
                try {
                    accessToken();
                } catch (AccessTokenException e) {
                    // the account service knows no account: no name
                }
            });
        }
        return signedIn ? accountName : "";
    }

    /** Asks the account's request service for a token (off the main thread: it waits up to five seconds for the answer). */
    public String accessToken() throws AccessTokenException {
        Bundle answer = signedIn ? requestToken() : null;
        if (answer == null || TextUtils.isEmpty(answer.getString("access_token"))) {
            throw new AccessTokenException();
        }
        String name = answer.getString("login_id", "");
        if (!name.equals(accountName)) {
            accountName = name;
            new Handler(Looper.getMainLooper()).post(this::notifyListeners);
        }
        return answer.getString("access_token");
    }

    private Bundle requestToken() {
        Context context = AppContextHolder.INSTANCE.getContext();
        ConditionVariable answered = new ConditionVariable();
        Bundle[] answer = new Bundle[1];
        // the service answers sendBundle through this callback (transaction 1: request id, success, result)
        Binder callback = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code != 1) {
                    return false;
                }
                data.enforceInterface("com.msc.sa.aidl.ISACallback");
                data.readInt();
                boolean success = data.readInt() != 0;
                Bundle result = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
                answer[0] = success ? result : null;
                answered.open();
                return true;
            }
        };
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                SaServiceProxy service = new SaServiceProxy();
                service.binder = binder;
                try {
                    Bundle request = new Bundle();
                    request.putStringArray("additional", new String[]{"login_id"});
                    if (!service.sendBundle(request, service.getAuthCode(callback))) {
                        answered.open();
                    }
                } catch (Exception e) {
                    answered.open();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                answered.open();
            }
        };
        Intent intent = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE").setClassName("com.osp.app.signin", "com.msc.sa.service.RequestService");
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            answered.block(5000L);
            context.unbindService(connection);
        }
        return answer[0];
    }

    /** The account app's sign-in screen on the watch. */
    public Intent getSignInIntent() {
        return new Intent("com.samsung.android.wearable.samsungaccount.action.SIGNIN");
    }

    /** The account app's settings screen on the watch. */
    public Intent getAccountSettingsIntent() {
        return new Intent("com.samsung.android.wearable.samsungaccount.action.ACCOUNT_SETTINGS");
    }

    /** The sign-in screen answered OK. */
    public void onSignInCompleted() {
        onSignIn();
    }

    public void onSignIn() {
        setSignedIn(true);
    }

    public void onSignOut() {
        setSignedIn(false);
    }

    private void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
        accountName = ""; // a sign-out ends the name; a sign-in's account gives its own
        prefs().edit().putBoolean("signed_in", signedIn).apply();
        notifyListeners();
    }

    private void notifyListeners() {
        List<AccountListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (AccountListener listener : current) {
            listener.onAccountChanged();
        }
    }

    private static android.content.SharedPreferences prefs() {
        return AppContextHolder.INSTANCE.getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public synchronized void addListener(AccountListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(AccountListener listener) {
        listeners.remove(listener);
    }
}
