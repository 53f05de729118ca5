/*
 * Builds a settings page in a vertical container, grouping rows into one card per category. Every
 * add method goes through getOrCreateCategory, which inflates a card the first time a category
 * appears, optionally with a title view above it, and caches the card's content pane by category.
 * Later rows for that category go into the cached pane after a short divider. createItem builds
 * plain rows and addToggleItem builds switch rows, whose mode decides which texts show; both
 * return the row's SettingsRowViews. Because of the cache, a row always lands in its category's
 * card, in whatever order rows are added.
 */
package com.samsung.sree.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import app.cards.support.ToggleFilter
import com.google.android.gms.internal.ads.SettingsRowViews
import com.samsung.sree.R
import com.samsung.sree.widget.ToggleButton
import java.util.HashMap
import app.permission.AccessibleToggleListener
import app.permission.ToggleClickListener
import app.permission.ToggleDisplayMode

class SettingsList @JvmOverloads constructor(
    private val inflater: LayoutInflater,
    private val itemsContainer: LinearLayout,
    private val showCategoryTitles: Boolean = false
) {
    /**
     * Bottom gap below each category card, read once from resources.
     */
    private val cardMargin = inflater.context
        .resources.getDimensionPixelSize(R.dimen.padding_cards)

    /**
     * Keyed by category name with null allowed, so all rows without a category share one card;
     * values are content panes, not cards.
     */
    private val categoryCards = HashMap<String?, ViewGroup>()

    /** The content pane of each category's card, by category. */
    val categories: Map<String?, ViewGroup> get() = categoryCards

    val container: LinearLayout get() = itemsContainer

    /** The card of [category], created at [index] when it is missing; its view is the card's content pane. */
    fun getCategory(index: Int, category: String?) = Category(getOrCreateCategory(index, category).second)

    /**
     * Wraps a category's content pane and holds nothing else.
     */
    class Category(val view: View)

    fun addItem(title: String, subtitle: String?, list: View.OnClickListener?, category: String?) =
        createItem(title, subtitle, list, category, false)

    /**
     * Only here can the row text be made selectable; addItem always passes false.
     */
    fun createItem(
        title: String,
        subtitle: String?,
        list: View.OnClickListener?,
        category: String?,
        textSelectable: Boolean
    ): SettingsRowViews {
        // Index -1 makes a new category's card append at the end of the container.
        val (hasPrevItem, pane) = getOrCreateCategory(-1, category)
        val item = inflater.inflate(R.layout.setting_item, pane, false)
        val binding = SettingsRowViews(item)
        // A divider goes only between rows, never above a category's first row, and is stored in
        // the binding.
        if (hasPrevItem) {
            binding.k = addDivider(pane)
        }
        (binding.b as TextView).text = title
        val summaryView = binding.c as TextView
        summaryView.text = subtitle
        summaryView.setTextIsSelectable(textSelectable)
        // A null subtitle leaves the summary's visibility as inflated; only a non-null one makes
        // it visible.
        if (subtitle != null) {
            summaryView.visibility = View.VISIBLE
        }
        item.setOnClickListener(list)
        pane.addView(item)
        return binding
    }

    /**
     * Uses MODE_NOTHING and no unchecked text, so the subtitle shows as the summary whatever the
     * switch state.
     */
    fun addSwitch(
        title: String,
        subtitle: String?,
        checked: Boolean,
        l: CompoundButton.OnCheckedChangeListener?,
        category: String?
    ) {
        addToggleItemWithSummary(
            title,
            subtitle,
            checked,
            com.samsung.android.sdk.samsungpay.v2.payment.AppCallbacks(l, 19),
            ToggleDisplayMode.MODE_NOTHING,
            category
        )
    }

    // The debug screen's names for a switch, an action and a row.
    fun addToggle(title: String, subtitle: String?, checked: Boolean, l: CompoundButton.OnCheckedChangeListener?, category: String?) =
        addSwitch(title, subtitle, checked, l, category)

    fun addAction(title: String, subtitle: String?, l: View.OnClickListener?, category: String?) = addItem(title, subtitle, l, category)

    fun addRow(title: String, subtitle: String?, l: View.OnClickListener?, category: String?, textSelectable: Boolean) =
        createItem(title, subtitle, l, category, textSelectable)

    /**
     * The cast needs the pane to produce LinearLayout params for the inflated divider, otherwise
     * it throws ClassCastException.
     */
    fun addDivider(pane: ViewGroup): View {
        val divider = inflater.inflate(R.layout.setting_divider, pane, false)
        val padding = inflater.context
            .resources.getDimensionPixelSize(R.dimen.shortDividerPaddingHorizontal)
        val p = divider.layoutParams as LinearLayout.LayoutParams
        p.leftMargin = padding
        p.rightMargin = padding
        pane.addView(divider, p)
        return divider
    }

    /**
     * subtitle1 is the text for the checked state and subtitle0 for the unchecked one;
     * AccessibleToggleListener receives both.
     */
    fun addToggleItem(
        title: String?,
        subtitle1: String?,
        subtitle0: String?,
        checked: Boolean,
        l: ToggleFilter?,
        mode: ToggleDisplayMode,
        category: String?
    ): SettingsRowViews {
        // Example: checked=false, subtitle1="On", subtitle0="Off" gives "Off"; with subtitle0 null
        // the row always shows subtitle1.
        val subtitle = if (checked || subtitle0 == null) subtitle1 else subtitle0
        val (hasPrevItem, pane) = getOrCreateCategory(-1, category)
        val item = inflater.inflate(R.layout.setting_toggle, pane, false)
        val binding = SettingsRowViews(item)
        if (subtitle0 != null) {
            binding.d(checked)
        }
        if (hasPrevItem) {
            binding.k = addDivider(pane)
        }
        val titleView = binding.b as TextView
        titleView.text = title
        titleView.contentDescription = title
        binding.j = mode
        val summaryView = binding.c as TextView
        // These three modes show the chosen subtitle under the title; MODE_ON_OFF hides the title
        // and summary; any other mode leaves the inflated layout as it is.
        if (mode == ToggleDisplayMode.MODE_ACTIVE_INACTIVE ||
            mode == ToggleDisplayMode.MODE_NOTHING ||
            mode == ToggleDisplayMode.MODE_ON_OFF_IN_SUMMARY
        ) {
            if (subtitle != null) {
                summaryView.visibility = View.VISIBLE
                summaryView.text = subtitle
            }
        } else if (mode == ToggleDisplayMode.MODE_ON_OFF) {
            titleView.visibility = View.GONE
            summaryView.visibility = View.GONE
            (binding.d as TextView).visibility = View.VISIBLE
        }

        // The initial state is set before the toggle listener is attached, so setting it never
        // reaches l.
        val toggle = binding.e as ToggleButton
        toggle.visibility = View.VISIBLE
        toggle.setCheckedDirect(checked)
        binding.f(checked)
        toggle.setToggleListener(
            AccessibleToggleListener(
                l,
                binding,
                subtitle0,
                subtitle1,
                mode,
                title,
                subtitle
            )
        )
        (binding.f as View).setOnClickListener(
            ToggleClickListener(
                binding,
                0
            )
        )
        (binding.g as View).setOnClickListener(
            ToggleClickListener(
                binding,
                1
            )
        )
        val rowView = binding.i as View
        ViewCompat.setAccessibilityDelegate(
            rowView,
            com.google.android.material.bottomsheet.SwitchAccessibilityDelegates(binding, 3)
        )

        binding.e(title, checked, subtitle, mode)

        rowView.setOnClickListener(
            ToggleClickListener(
                binding,
                2
            )
        )
        // The row is added after any divider for it, so the divider sits directly above it in the
        // pane.
        pane.addView(item)
        return binding
    }

    /**
     * Passes null as the unchecked text, so the single subtitle is shown for both states.
     */
    fun addToggleItemWithSummary(
        title: String?,
        subtitle: String?,
        checked: Boolean,
        l: ToggleFilter?,
        mode: ToggleDisplayMode,
        category: String?
    ) = addToggleItem(title, subtitle, null, checked, l, mode, category)

    /**
     * Returns whether the category already existed, which tells callers to add a divider, and its
     * content pane. With titles on and index >= 0, the title goes at index and the card at index +
     * 1, e.g. index 2 puts the title at 2 and the card at 3; a negative index appends both.
     */
    fun getOrCreateCategory(index: Int, category: String?): Pair<Boolean, ViewGroup> {
        val categoryPane = categoryCards[category]
        return if (categoryPane == null) {
            val card = inflater.inflate(R.layout.setting_category_card, itemsContainer, false)
            (card as CardView).apply {
                // Only the category named NotificationCategory gets a null card background color.
                if (category == "NotificationCategory") {
                    card.setCardBackgroundColor(null)
                }
                // The title is a separate view in the container above the card, not inside it,
                // with side margins equal to the divider padding.
                if (showCategoryTitles) {
                    val p = LinearLayout.LayoutParams(
                        MATCH_PARENT, WRAP_CONTENT
                    )
                    p.rightMargin = inflater.context.resources
                        .getDimensionPixelSize(R.dimen.shortDividerPaddingHorizontal)
                    p.leftMargin = p.rightMargin
                    val titleView = TextView(inflater.context)
                    titleView.text = category
                    titleView.setTextAppearance(R.style.card_title_text_appearance)
                    itemsContainer.addView(
                        titleView,
                        index,
                        p
                    )
                }
                val lp = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                lp.bottomMargin = cardMargin
                itemsContainer.addView(this, if (index >= 0 && showCategoryTitles) index + 1 else index, lp)
            }
            // The cache holds the card_content pane rather than the card, so rows go inside the
            // card; a new category reports false because no row precedes.
            val pane2 = card.findViewById<ViewGroup>(R.id.card_content)
            categoryCards[category] = pane2
            false to pane2
        } else {
            true to categoryPane
        }
    }
}
