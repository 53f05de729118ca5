/*
 * Shows a topic landing page fetched from the server by page id. onCreate reads the id from a data
 * URI or a launcher extra and checks connectivity, then schedules fetchPage on the main-thread
 * executor. A successful response fills the header and buttons and adds the server's known cards
 * to the shared cards list. It then observes the matching posts in AppRepository. Each delivery of
 * posts swaps the post cards in that list and redraws the whole container in sorted order. A
 * missing page or a failed request opens the error screen and finishes.
 */
package com.samsung.sree.app.ui.screens.topiclandingpage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.Glide;
import com.samsung.sree.app.db.entities.Post;
import com.samsung.sree.app.server.BasicResponseBody;
import com.samsung.sree.app.server.ResponsePage;
import com.samsung.sree.app.server.ResponseRemoteCard;
import com.samsung.sree.app.server.ResponseRemotePost;
import com.samsung.sree.app.server.EvneBexPageResponseBody;
import com.samsung.sree.app.ui.screens.error.ErrorActivity;

import androidx.appcompat.app.AppCompatActivity;

import util.AppConfig;
import util.NetworkState;
import util.ActionUrlOpener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import databinding.ActivityTopicLandingPageBinding;

import q5.ExecutorHolder;

import r5.AppServices;

import com.samsung.sree.app.db.AppRepository;

import posts.PostUtils;

import cards.Card;
import cards.CardFactory;
import cards.CardType;

import errors.ErrorKind;

public final class EvneBexPageActivity extends AppCompatActivity {
    public static final Launcher launcher = new Launcher();

    private ActivityTopicLandingPageBinding binding;
    /**
     * Only these two card keys from the server become cards; buildCards skips every other id.
     */
    private final List<String> cardIds = PostUtils.asList(CardType.GOAL_INFO.getKey(), CardType.DEVELOPED_BY_UN.getKey());
    private CardFactory cardFactory;
    /**
     * Starts empty; onCreate returns before any fetch while it stays empty.
     */
    private String pageId = "";
    /**
     * Holds every card shown, both server cards and post cards; renderCards sorts it in place and
     * draws it.
     */
    private final List<Card> cards = new ArrayList<>();
    /**
     * The post cards currently held in cards, kept apart so onPostsLoaded can remove exactly the
     * previous batch before adding the new one.
     */
    private final List<Card> postCards = new ArrayList<>();

    /**
     * Hides the cards and shows progress until a response arrives. A body without a page opens the
     * error screen with the topic's web URL and closes this activity. A transport failure is
     * logged and does the same.
     */
    private void fetchPage() {
        binding.cardContainer.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.VISIBLE);
        AppServices.INSTANCE.getEvneBexPage(pageId).enqueue(new Callback<EvneBexPageResponseBody>() {
            @Override
            public void onResponse(Call<EvneBexPageResponseBody> call, Response<EvneBexPageResponseBody> response) {
                BasicResponseBody responseBody = response.body();
                if (responseBody != null) {
                    responseBody.validate();
                }
                // A null body and a body with no page both take the error branch below.
                ResponsePage responsePage = response.body() != null ? response.body().getPage() : null;
                if (responsePage != null) {
                    // The card container stays hidden here; only renderCards makes it visible, and
                    // that runs when the post lookup delivers.
                    binding.progressView.setVisibility(View.GONE);
                    bindPageHeader(responsePage);
                    bindPageActions(responsePage);
                    // Server cards are added before the post lookup starts, so they are already in
                    // cards when the first post delivery renders.
                    buildCards(responsePage.getCards());
                    buildPostCards(responsePage.getPosts());
                } else {
                    Log.e("WSGG::TLP", "Null response obtained for evneBexPage");
                    // The error screen gets the topic's web URL, and finish removes this empty
                    // page from the back stack.
                    startActivity(ErrorActivity.companion.createIntent(EvneBexPageActivity.this, ErrorKind.CONTENT_NOT_AVAILABLE, AppConfig.Companion.topicUrl(pageId)));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<EvneBexPageResponseBody> call, Throwable t) {
                t.printStackTrace();
                Log.e("WSGG::TLP", "Request failed for evneBexPage, " + t.getLocalizedMessage());
                startActivity(ErrorActivity.companion.createIntent(EvneBexPageActivity.this, ErrorKind.CONTENT_NOT_AVAILABLE, AppConfig.Companion.topicUrl(pageId)));
                finish();
            }
        });
    }

    /**
     * The container is emptied before the views are added, so repeated renders never show a card
     * twice.
     */
    private void renderCards() {
        PostUtils.sortCards(cards);
        binding.cardContainer.setVisibility(View.VISIBLE);
        binding.cardContainer.removeAllViews();
        for (Card card : cards) {
            binding.cardContainer.addView(card.getView());
        }
    }

    /**
     * Posts are keyed by id, so a duplicate id keeps the last order seen and is requested once.
     * The lookup is observed on the main thread (LiveData needs it); if the holder or its executor is null, no post
     * cards are added.
     */
    private void buildPostCards(List<ResponseRemotePost> posts) {
        // Example: posts (a, 1), (b, 2), (a, 3) give the map {a=3, b=2} and the ids a and b, in
        // HashMap order.
        HashMap<String, Integer> map = new HashMap<>();
        for (ResponseRemotePost responsePost : posts) {
            map.put(responsePost.getPostId(), responsePost.getOrder());
        }
        List<String> ids = new ArrayList<>();
        ids.addAll(map.keySet());
        ExecutorHolder executorHolder = ExecutorHolder.companion.getInstance();
        if (null != executorHolder) {
            Executor executor = executorHolder.getMainThreadExecutor();
            if (null != executor) {
                executor.execute(() -> {
                    // The observer is tied to this activity's lifecycle and runs on every delivery
                    // of the query result. Each delivery replaces the post cards through onPostsLoaded.
                    AppRepository.Companion.getInstance().getPostsByIds(ids).observe(EvneBexPageActivity.this, loadedPosts -> onPostsLoaded(map, loadedPosts));
                });
            }
        }
    }

    private void onPostsLoaded(HashMap<String, Integer> map, List<Post> posts) {
        // The old post cards are removed from cards before postCards is cleared; clearing first
        // would leave them in cards.
        cards.removeAll(postCards);
        postCards.clear();
        for (Post post : posts) {
            // Each card's order is looked up in the map by post id, so it is the order the server
            // gave for that post.
            postCards.add(cardFactory.createPostCard(post, post.getGoalNum(), map.get(post.getId())));
        }
        cards.addAll(postCards);
        renderCards();
    }

    /**
     * Only adds to cards and does not render. GOAL_INFO cards take the goal from the card params,
     * DEVELOPED_BY_UN cards take no goal, and both keep the server's order.
     */
    private void buildCards(List<ResponseRemoteCard> remoteCards) {
        for (ResponseRemoteCard responseRemoteCard : remoteCards) {
            Card card;
            if (cardIds.contains(responseRemoteCard.getCardId())) {
                boolean firstCondition = CardType.GOAL_INFO.getKey().equals(responseRemoteCard.getCardId());
                if (firstCondition) {
                    card = cardFactory.createGoalCard(CardType.GOAL_INFO, responseRemoteCard.getParams().getGoal(), responseRemoteCard.getOrder());
                } else {
                    boolean secondCondition = CardType.DEVELOPED_BY_UN.getKey().equals(responseRemoteCard.getCardId());
                    if (secondCondition) {
                        // bitmask 2: default value for the second argument
                        card = cardFactory.createCard(CardType.DEVELOPED_BY_UN, 0, responseRemoteCard.getOrder());
                    } else {
                        card = null;
                    }
                }
                if (null != card) {
                    cards.add(card);
                }
            }
        }
    }

    private void bindPageHeader(ResponsePage responsePage) {
        binding.titleText.setText(responsePage.getTitle());
        if (TextUtils.isEmpty(responsePage.getSubtitle())) {
            binding.subtitleText.setVisibility(View.GONE);
        } else {
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(responsePage.getSubtitle());
        }
        if (TextUtils.isEmpty(responsePage.getMsg())) {
            binding.messageText.setVisibility(View.GONE);
        } else {
            binding.messageText.setVisibility(View.VISIBLE);
            binding.messageText.setText(responsePage.getMsg());
        }
        boolean hasWatch = responsePage.getHeaderUrls().containsKey("WATCH");
        // The WATCH entry is preferred; otherwise the first value from PostUtils.firstOf is used.
        // Example: {"PHONE": x} gives x.
        String imageUrl = hasWatch ? responsePage.getHeaderUrls().get("WATCH") : PostUtils.firstOf(responsePage.getHeaderUrls().values());
        // Glide will not load into an activity that is destroyed, so the image is skipped once the
        // activity is going away; the text above is still set.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Glide.with(this)
                .load(Uri.parse(imageUrl))
                .into(binding.headerImage);
    }

    private void bindPageActions(ResponsePage responsePage) {
        // An empty button label hides the action button; otherwise it opens the page's own button
        // URL.
        if (TextUtils.isEmpty(responsePage.getButton())) {
            binding.actionButton.setVisibility(View.GONE);
        } else {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(responsePage.getButton());
            binding.actionButton.setOnClickListener(v -> {
                ActionUrlOpener.Companion.open(this, responsePage.getButtonUrl());
            });
        }
        // The link and more buttons open the same topic URL, built from the page id in the
        // response rather than the local pageId.
        binding.linkButton.setOnClickListener(v -> {
            ActionUrlOpener.Companion.open(this, AppConfig.Companion.topicUrl(responsePage.getPageId()));
        });
        binding.moreButton.setOnClickListener(v -> {
            ActionUrlOpener.Companion.open(this, AppConfig.Companion.topicUrl(responsePage.getPageId()));
        });
        binding.closeButton.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTopicLandingPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        cardFactory = new CardFactory(this);
        // With a data URI, the id comes from its "pageId" query parameter, and is empty if that
        // parameter is missing. Without a URI, the id comes from the "pageId" extra
        // set by Launcher.
        pageId = getIntent().getData() == null ?
                String.valueOf(getIntent().getStringExtra("pageId")) :
                Objects.toString(getIntent().getData().getQueryParameter("pageId"), "");
        // An empty id leaves the blank screen up, with no request and no error screen. A missing
        // extra becomes the text "null" through String.valueOf, which is not empty and passes this
        // check.
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        // Offline, the error screen opens with the NO_INTERNET kind and this topic's URL, and the
        // activity finishes without a request.
        if (!NetworkState.INSTANCE.isConnected()) {
            startActivity(ErrorActivity.companion.createIntent(this, ErrorKind.NO_INTERNET, AppConfig.Companion.topicUrl(pageId)));
            finish();
        } else {
            ExecutorHolder executorHolder = ExecutorHolder.companion.getInstance();
            if (null != executorHolder) {
                Executor executor = executorHolder.getMainThreadExecutor();
                if (null != executor) {
                    // If the holder or its main-thread executor is null, nothing is fetched and the
                    // screen stays as inflated.
                    executor.execute(this::fetchPage);
                }
            }
        }
    }

    /**
     * Writes the "pageId" extra that onCreate reads when the intent has no data URI.
     */
    public static final class Launcher {
        private Launcher() {
        }

        public Intent createIntent(Context context, String pageId) {
            Intent intent = new Intent(context, EvneBexPageActivity.class);
            intent.putExtra("pageId", pageId);
            return intent;
        }
    }
}
