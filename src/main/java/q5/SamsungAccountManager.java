package q5;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch app's view of the account: whether it is signed in (the account broadcasts, SamsungAccountReceiver, set
 * it) and who listens for changes. The account service itself can't be had; until a sign-in arrives nobody is signed in.
 */
public final class SamsungAccountManager {
    public static final SamsungAccountManager instance = new SamsungAccountManager();
    private final List<AccountListener> listeners = new ArrayList<>();
    private boolean signedIn;

    public interface AccountListener {
        void onAccountChanged();
    }

    public void init() {
        signedIn = prefs().getBoolean("signed_in", false);
    }

    public boolean isSignedIn() {
        return signedIn;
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
