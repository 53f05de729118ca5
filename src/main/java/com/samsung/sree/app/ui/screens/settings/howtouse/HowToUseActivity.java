/*
 * Shows the how-to-use screen: a single LEARN_ABOUT_APP card built by CardFactory, plus two
 * buttons that open the help and feedback URLs. The URLs come from AppConfig and open through
 * ActionUrlOpener with this activity as context. Callers get the launch Intent from the shared
 * launcher.
 */
package com.samsung.sree.app.ui.screens.settings.howtouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import util.ActionUrlOpener;
import util.AppConfig;

import databinding.ActivityHowToUseBinding;

import cards.Card;
import cards.CardFactory;
import cards.CardType;

public final class HowToUseActivity extends AppCompatActivity {
    public static final Launcher launcher = new Launcher();

    private ActivityHowToUseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHowToUseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // bitmask 6: default values for the second and third arguments
        Card card = new CardFactory(this).createCard(CardType.LEARN_ABOUT_APP, 0, 0);
        // The card's view is the only view this screen adds to the container at runtime.
        binding.cardContainer.addView(card != null ? card.getView() : null);
        // Each listener reads its URL from AppConfig at click time, not when the screen is
        // created.
        binding.firstButton.setOnClickListener(v -> {
            ActionUrlOpener.Companion.open(this, AppConfig.Companion.helpUrl());
        });
        binding.secondButton.setOnClickListener(v -> {
            ActionUrlOpener.Companion.open(this, AppConfig.Companion.feedbackUrl());
        });
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Intent createIntent(Context context) {
            return new Intent(context, HowToUseActivity.class);
        }
    }
}
