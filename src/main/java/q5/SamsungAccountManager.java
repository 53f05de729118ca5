package q5;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch app's view of the account: who is signed in (the account broadcasts set it) and who listens for
 * changes. The account service itself can't be had; until a sign-in arrives nobody is signed in.
 */
public final class SamsungAccountManager {
    public static final SamsungAccountManager instance = new SamsungAccountManager();
    private final List<AccountListener> listeners = new ArrayList<>();
    private String accountName;

    public interface AccountListener {
        void onAccountChanged();
    }

    public void init() {
        accountName = AppContextHolder.INSTANCE.getContext().getSharedPreferences("account", 0).getString("name", null);
    }

    public synchronized void addListener(AccountListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(AccountListener listener) {
        listeners.remove(listener);
    }
}
