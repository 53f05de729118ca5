/*
 * A subscriptions card that inflates its layout and exposes the avatar, the active and canceled
 * tabs, the empty-list layout and the recycler for callers to fill. init gives the recycler a
 * LinearLayoutManager, and the subscribe button gets its click listener right at construction.
 * Callers therefore only supply the adapter and switch between the list and the empty layout.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.sree.R
import com.samsung.sree.widget.AvatarView

import app.cards.ActionClickListener

class CardYourSubscriptions @Keep @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    val avatar: AvatarView
    val activeTab: TextView
    val cancelTab: TextView
    val emptyListLayout: ConstraintLayout
    val recycler: RecyclerView

    init {
        inflate(context, R.layout.card_your_subscriptions, this)
        avatar = findViewById(R.id.avatar)
        activeTab = findViewById(R.id.active_tab)
        cancelTab = findViewById(R.id.canceled_tab)
        emptyListLayout = findViewById(R.id.empty_list_layout)
        recycler = findViewById(R.id.subscription_items)
        recycler.layoutManager = LinearLayoutManager(context) // the rows, one under another
        // This listener is set once in init and stays the same across bindings.
        findViewById<Button>(R.id.subscribe_button).setOnClickListener(ActionClickListener(context, 3))
    }
}
