/*
 * Collects a donation amount typed digit by digit and keeps it as a long rather than as parsed
 * text. The activity watches its own input field. beforeTextChanged records the length,
 * onTextChanged appends an inserted digit, and afterTextChanged drops the last digit when the text
 * shrank. refreshDisplay then rewrites the field with the formatted amount. The currency comes
 * from the intent or the config default and selects which balance LiveData is observed, and the
 * amount survives recreation through the saved-state bundle.
 */
package com.samsung.sree.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.samsung.sree.AdsConfig;
import com.samsung.sree.R;
import com.samsung.sree.db.AdManager;

import java.util.Objects;

import app.core4.CurrencyFormats;

public class InputDonationAmountActivity extends BaseActivity implements TextWatcher {
    /**
     * Digits entered so far, as a plain number; refreshDisplay rebuilds the field text from it.
     */
    public long amount = 0L;
    public EditText amountInput;
    public boolean isDirty = false;
    public Toast toast;
    public int previousLength = 0;
    public String currency = null;
    public LiveData balanceData;
    public double rate = 0.0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            amount = savedInstanceState.getLong("InputDonationAmountActibity.sum");
        }
        setContentView(R.layout.activity_input_donation_amount);
        setSupportActionBar(findViewById(R.id.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setupInsets(findViewById(R.id.root), false);
        ((TextView)findViewById(R.id.big_header_title)).setText(R.string.donate_amout_dialog_title);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currency = extras.getString("currency");
        }
        // An empty extra and the default currency both use the default balance; any other currency
        // code gets its own balance data.
        if (TextUtils.isEmpty(currency) ||
                currency.compareTo((String) AdsConfig.get().defaultCurrency) == 0) {
            if (TextUtils.isEmpty(currency)) {
                currency = (String) AdsConfig.get().defaultCurrency;
            }
            balanceData = AdManager.instance().defaultBalance();
        } else {
            balanceData = AdManager.instance().balanceFor(currency);
        }
        balanceData.observe(this, balanceObserver);
        amountInput = findViewById(R.id.input_value);
        amountInput.addTextChangedListener(this);
        amountInput.setOnEditorActionListener(
                new com.paypal.pyplcheckout.ui.feature.addressbook.view.customviews.c(this, 2));
    }

    /**
     * Created as a field initializer, so it already exists when onCreate passes it to observe.
     */
    public final com.paypal.android.platform.authsdk.captcha.analytics.AppObservers balanceObserver =
            new com.paypal.android.platform.authsdk.captcha.analytics.AppObservers(this, 24);

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key is the same one onCreate reads back.
        outState.putLong("InputDonationAmountActibity.sum", amount);
    }

    /**
     * Counts decimal digits by repeated division: 1234 gives 4, while 0 and negative numbers give
     * 0.
     */
    public static int countDigits(long n) {
        int count = 0;
        while (n > 0) {
            n = n / 10;
            count++;
        }
        return count;
    }

    /**
     * This limit is used both for accepting digits and as the plural count in the limit toast.
     */
    public final int maxDigits() {
        return CurrencyFormats.isZeroDecimal(currency) ? 8 : 6;
    }

    // A tap while the limit toast is shown only hides it
    public final void showLimitToast() {
        if (toast != null && toast.getView() != null && toast.getView().isShown()) {
            toast.cancel();
        } else {
            toast = Toast.makeText(this, getResources().getQuantityString(R.plurals.input_limit_exceeded, maxDigits(), maxDigits()), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousLength = s.length();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // end > start means at least one character was inserted; pure deletions are left to
        // afterTextChanged.
        int end = start + count;
        if (end > start) {
            if (currency == null) {
                return;
            }
            // A single inserted character appends a digit, so 12 followed by 3 gives 123. A
            // one-character replacement (before == 1) or a multi-character insert leaves the
            // amount unchanged. Only an insert at the limit shows the toast.
            if (countDigits(amount) < maxDigits() && before != 1 && count <= 1) {
                amount *= 10;
                amount += Long.parseLong(s.toString().substring(start, end));
            } else if (countDigits(amount) >= maxDigits() && before != 1) {
                showLimitToast();
            }
            // The field is rebuilt after any insertion, so rejected characters are wiped from it.
            refreshDisplay();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Each time the window gains focus, the soft keyboard is requested for the amount
            // field.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(amountInput, 0);
            amountInput.requestFocus();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A shrinking text means a deleted digit
        if (previousLength > s.length()) {
            // Integer division drops the last digit: 123 becomes 12.
            amount /= 10;
            refreshDisplay();
        }
    }

    /**
     * Formats a given amount into a separate view, then attaches a click listener carrying that
     * amount and a layout listener.
     */
    public final void bindAmount(long amount, TextView view) {
        view.setText(CurrencyFormats.format(amount, currency, false));
        view.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        view.setOnClickListener(new AmountClickListener(this, amount, 0));
        view.addOnLayoutChangeListener(new AmountLayoutListener(this, 0));
    }


    public final void refreshDisplay() {
        // The watcher is removed while the text is rewritten, so the setText below does not run
        // the digit logic again.
        amountInput.removeTextChangedListener(this);
        // Amounts of 0 or less are clamped to 0 and the keyboard gets no Done action; a positive
        // amount enables Done.
        if (amount <= 0) {
            amountInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NONE);
            amount = 0;
        } else {
            amountInput.setImeOptions( EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        }
        amountInput.setText(CurrencyFormats.format(amount, currency, false));
        Editable etext = amountInput.getEditableText();
        // Moves the cursor to the end, so the next typed digit is inserted after the formatted
        // text.
        Selection.setSelection(etext, etext.length());
        amountInput.addTextChangedListener(this);

    }
}
