/*
 * Shows a full-screen error page whose icon, title, message and action button depend on an
 * ErrorKind. Callers build the launch intent with Companion.createIntent. It stores the kind by
 * its enum name, plus an action URL that falls back to the configured default when the given one
 * is empty. onCreate turns the name back into an ErrorKind and keeps it in errorType, then fills
 * the inflated binding from it. The action button hands the stored URL to ActionUrlOpener, and the
 * close button finishes the activity.
 */
package com.samsung.sree.app.ui.screens.error;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.sree.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ActionUrlOpener;
import util.AppConfig;

import l6.ActivityErrorBinding;

import errors.ErrorKind;

public final class ErrorActivity extends AppCompatActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Assigned first thing in onCreate; each later use goes through a null check that throws
     * UninitializedPropertyAccessException, which cannot trigger once that assignment has run.
     */
    private ActivityErrorBinding binding;
    /**
     * The kind decoded from the intent in onCreate, always one of NO_INTERNET,
     * CONTENT_NOT_AVAILABLE, DETACH_MODE or SOMETHING_WENT_WRONG; it decides which views are shown
     * and which are removed.
     */
    private ErrorKind errorType;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * errorType and actionUrl must be non-null or the checks throw. An empty actionUrl is
         * replaced by AppConfig's default, so every intent built here carries "action_url". The
         * kind travels as its enum name, e.g. NO_INTERNET becomes the string "NO_INTERNET", which
         * onCreate matches back by name, so renaming a constant changes what the receiver
         * recognises.
         */
        public final Intent createIntent(Context context, ErrorKind errorType, String actionUrl) {
            Intrinsics.checkNotNullParameter(errorType, "errorType");
            Intrinsics.checkNotNullParameter(actionUrl, "actionUrl");
            Intent intent = new Intent(context, ErrorActivity.class);
            if (!TextUtils.isEmpty(actionUrl)) {
                intent.putExtra("action_url", actionUrl);
            } else {
                intent.putExtra("action_url", AppConfig.Companion.getDefaultActionUrl());
            }
            intent.putExtra("error_type", errorType.name());
            return intent;
        }
    }

    /**
     * Action button handler: it reads "action_url" again from the current intent and opens it
     * through ActionUrlOpener; if the extra is absent, as for an intent not built by createIntent,
     * the click does nothing.
     */
    private static final void openActionUrl$lambda$1(ErrorActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.getIntent().getStringExtra("action_url") != null) {
            ActionUrlOpener.Companion actionUrlOpener = ActionUrlOpener.Companion;
            String stringExtra = this$0.getIntent().getStringExtra("action_url");
            Intrinsics.checkNotNull(stringExtra);
            actionUrlOpener.open(this$0, stringExtra);
        }
    }

    /**
     * Close button handler; it only finishes the activity and picks no next screen.
     */
    private static final void closeScreen$lambda$2(ErrorActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityErrorBinding activityErrorBinding;
        ErrorKind errorKind;
        ActivityErrorBinding activityErrorBinding2;
        ActivityErrorBinding activityErrorBinding3;
        ActivityErrorBinding activityErrorBinding4;
        ActivityErrorBinding activityErrorBinding5;
        super.onCreate(bundle);
        ActivityErrorBinding it = ActivityErrorBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(it, "inflate(layoutInflater)");
        this.binding = it;
        String stringExtra = getIntent().getStringExtra("error_type");
        // Unknown or missing error types fall back to SOMETHING_WENT_WRONG.
        if (ErrorKind.NO_INTERNET.name().equals(stringExtra)) {
            errorKind = ErrorKind.NO_INTERNET;
        } else if (ErrorKind.CONTENT_NOT_AVAILABLE.name().equals(stringExtra)) {
            errorKind = ErrorKind.CONTENT_NOT_AVAILABLE;
        } else {
            errorKind = ErrorKind.DETACH_MODE.name().equals(stringExtra) ? ErrorKind.DETACH_MODE : ErrorKind.SOMETHING_WENT_WRONG;
        }
        this.errorType = errorKind;
        activityErrorBinding = this.binding;
        if (activityErrorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityErrorBinding = null;
        }
        setContentView(activityErrorBinding.getRoot());
        // Only DETACH_MODE swaps the icon; the other kinds keep the icon the layout declares.
        if (ErrorKind.DETACH_MODE.equals(this.errorType)) {
            ActivityErrorBinding activityErrorBinding8 = this.binding;
            if (activityErrorBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityErrorBinding8 = null;
            }
            activityErrorBinding8.icon.setImageResource(R.drawable.ic_disconnected);
        }
        // Given the four possible kinds, the message is filled from getMessage() only for
        // NO_INTERNET and CONTENT_NOT_AVAILABLE; for SOMETHING_WENT_WRONG and DETACH_MODE it is
        // set to GONE so it takes no space.
        if (!ErrorKind.SOMETHING_WENT_WRONG.equals(this.errorType) && !ErrorKind.DETACH_MODE.equals(this.errorType)) {
            ActivityErrorBinding activityErrorBinding9 = this.binding;
            if (activityErrorBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityErrorBinding5 = null;
            } else {
                activityErrorBinding5 = activityErrorBinding9;
            }
            TextView textView = activityErrorBinding5.message;
            ErrorKind errorKind2 = this.errorType;
            if (errorKind2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("errorType");
                errorKind2 = null;
            }
            textView.setText(errorKind2.getMessage());
        } else {
            ActivityErrorBinding activityErrorBinding10 = this.binding;
            if (activityErrorBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityErrorBinding10 = null;
            }
            activityErrorBinding10.message.setVisibility(View.GONE);
        }
        ActivityErrorBinding activityErrorBinding11 = this.binding;
        if (activityErrorBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityErrorBinding11 = null;
        }
        TextView textView2 = activityErrorBinding11.title;
        ErrorKind errorKind3 = this.errorType;
        if (errorKind3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorType");
            errorKind3 = null;
        }
        // Every kind sets a title, so the title is the one text shown in all cases.
        textView2.setText(errorKind3.getTitle());
        ErrorKind errorKind4 = this.errorType;
        if (errorKind4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorType");
            errorKind4 = null;
        }
        // Only NO_INTERNET shows the action button and wires it to open the action URL; for every
        // other kind the button is GONE and gets no listener.
        if (ErrorKind.NO_INTERNET.equals(errorKind4)) {
            ActivityErrorBinding activityErrorBinding12 = this.binding;
            if (activityErrorBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityErrorBinding2 = null;
            } else {
                activityErrorBinding2 = activityErrorBinding12;
            }
            activityErrorBinding2.actionButton.setVisibility(View.VISIBLE);
            ActivityErrorBinding activityErrorBinding13 = this.binding;
            if (activityErrorBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityErrorBinding3 = null;
            } else {
                activityErrorBinding3 = activityErrorBinding13;
            }
            activityErrorBinding3.actionButton.setOnClickListener(view -> openActionUrl$lambda$1(this, view));
        } else {
            ActivityErrorBinding activityErrorBinding14 = this.binding;
            if (activityErrorBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityErrorBinding14 = null;
            }
            activityErrorBinding14.actionButton.setVisibility(View.GONE);
        }
        ActivityErrorBinding activityErrorBinding15 = this.binding;
        if (activityErrorBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityErrorBinding4 = null;
        } else {
            activityErrorBinding4 = activityErrorBinding15;
        }
        // The close button is wired for every kind.
        activityErrorBinding4.closeButton.setOnClickListener(view -> closeScreen$lambda$2(this, view));
    }
}
