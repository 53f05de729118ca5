package q5;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import samsungaccount.SamsungAccountStandIn;

/**
 * The watch app's view of the account: whether it is signed in (the account broadcasts, SamsungAccountReceiver, set
 * it) and who listens for changes. The account service itself can't be had: its name and token come from its stand-in
 * (stubs/samsungaccount), and until a sign-in arrives nobody is signed in.
 */
public final class SamsungAccountManager {
    public static final SamsungAccountManager instance = new SamsungAccountManager();
    private final List<AccountListener> listeners = new ArrayList<>();
    private boolean signedIn;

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
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public String getAccountName() {
        SamsungAccountStandIn.Account account = SamsungAccountStandIn.INSTANCE.getAccount();
        return signedIn && account != null ? account.getLogin() : "";
    }

    public String accessToken() throws AccessTokenException {
        SamsungAccountStandIn.Account account = SamsungAccountStandIn.INSTANCE.getAccount();
        if (!signedIn || account == null) {
            throw new AccessTokenException();
        }
        return account.getToken();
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
        prefs().edit().putBoolean("signed_in", signedIn).apply();
        List<AccountListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (AccountListener listener : current) {
            listener.onAccountChanged();
        }
    }

    private static android.content.SharedPreferences prefs() {
        return AppContextHolder.INSTANCE.getContext().getSharedPreferences("account", 0);
    }

    public synchronized void addListener(AccountListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(AccountListener listener) {
        listeners.remove(listener);
    }
}
