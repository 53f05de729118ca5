/*
 * Settings screen with rows for the app shortcut, the account, an about page and a how-to-use
 * page. onResume refreshes the account label and shortcut status from shared state. While the
 * activity exists, the account listener pushes name changes as they happen. The account row opens
 * either a sign-in or an account-settings intent through two result launchers registered when the
 * activity is built. Their results are forwarded to the account manager or only logged.
 */
package com.samsung.sree.app.ui.screens.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.samsung.sree.R;
import com.samsung.sree.app.ui.screens.settings.about.AboutActivity;
import com.samsung.sree.app.ui.screens.settings.appshortcut.AppShortcutActivity;
import com.samsung.sree.app.ui.screens.settings.howtouse.HowToUseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import l6.ActivitySettingsBinding;

import q5.AppData;
import q5.SamsungAccountManager;

public final class SettingsActivity extends AppCompatActivity implements SamsungAccountManager.AccountListener {

    public static final SettingsLauncher launcher = new SettingsLauncher((DefaultConstructorMarker) null);
    /**
     * Starts as true until onResume reads the stored value; the shortcut row passes it on to the
     * next screen.
     */
    private boolean appShortcutEnabled = true;
    private ActivitySettingsBinding binding;
    /**
     * registerForActivityResult must be called before the activity is started, and field
     * initialisers meet that requirement. Each launcher sends its result to its own handler.
     */
    private final ActivityResultLauncher<Intent> accountSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onAccountSettingsResult(result));
    private final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSignInResult(result));

    public static final class SettingsLauncher {
        private SettingsLauncher() {}

        public SettingsLauncher(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, SettingsActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout using ViewBinding
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Set click listeners on each row
        binding.appShortcutRow.setOnClickListener(v ->
                startActivity(AppShortcutActivity.launcher.createIntent(this, appShortcutEnabled))
        );

        binding.accountRow.setOnClickListener(v -> onAccountClick());

        binding.aboutRow.setOnClickListener(v ->
                startActivity(AboutActivity.launcher.createIntent(this))
        );

        binding.howToUseRow.setOnClickListener(v ->
                startActivity(HowToUseActivity.launcher.createIntent(this))
        );

        // Paired with the removal in onDestroy so the shared manager does not hold this activity
        // after it is destroyed.
        SamsungAccountManager.instance.addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SamsungAccountManager.instance.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SamsungAccountManager samsungAccountManager = SamsungAccountManager.instance;
        // Runs on every resume, so returning from the sign-in or settings screens shows the
        // current state.
        if (samsungAccountManager.isSignedIn()) {
            showAccountName();
        } else {
            binding.accountNameText.setText(getText(R.string.tap_to_login));
        }

        appShortcutEnabled = AppData.INSTANCE.isAppShortcutEnabled();
        binding.appShortcutStatus.setText(getText(appShortcutEnabled ? R.string.on : R.string.off));
    }

    @Override
    public void onAccountChanged() {
        showAccountName();
    }

    private void showAccountName() {
        String name = SamsungAccountManager.instance.getAccountName();
        binding.accountNameText.setText(name);
    }

    private void onAccountClick() {
        SamsungAccountManager samsungAccountManager = SamsungAccountManager.instance;
        ActivityResultLauncher<Intent> launcher;
        Intent intent;
        // The launcher is chosen by sign-in state at click time, so a signed-out user gets the
        // sign-in flow and a signed-in user gets account settings.
        if (!samsungAccountManager.isSignedIn()) {
            launcher = signInLauncher;
            intent = samsungAccountManager.getSignInIntent();
        } else {
            launcher = accountSettingsLauncher;
            intent = samsungAccountManager.getAccountSettingsIntent();
        }
        launcher.launch(intent);
    }

    private void onSignInResult(ActivityResult activityResult) {
        // RESULT_OK completes sign-in through the manager, and a cancel is only logged. Any other
        // code with no data returns with neither a toast nor a log. With data, a toast is shown
        // and the "error_message" extra is logged, appearing as "null" in the log if the extra is
        // absent.
        if (activityResult.getResultCode() == RESULT_OK) {
            SamsungAccountManager.instance.onSignInCompleted();
        } else {
            String message;
            if (activityResult.getResultCode() == RESULT_CANCELED) {
                message = "Samsung Account :: Sign-in cancelled by the user";
            } else {
                Intent data = activityResult.getData();
                if (data == null) {
                    return;
                }
                String errorMessage = data.getStringExtra("error_message");
                Toast.makeText(this, "Unable to log in to Samsung Account", Toast.LENGTH_SHORT).show();
                message = "Samsung Account :: Sign-in failure due to " + errorMessage;
            }
            Log.e("WSGG::SA", message);
        }
    }

    /**
     * Static because it only logs. OK is logged at info level and cancel at error level (then
     * returns), and any other code is logged at info level as an error.
     */
    private static void onAccountSettingsResult(ActivityResult activityResult) {
        String message;
        if (activityResult.getResultCode() == RESULT_OK) {
            message = "Samsung Account :: settings open success.";
        } else {
            if (activityResult.getResultCode() == RESULT_CANCELED) {
                Log.e("WSGG::SA", "Samsung Account :: settings open cancelled.");
                return;
            }
            message = "Samsung Account :: settings open error.";
        }
        Log.i("WSGG::SA", message);
    }
}
