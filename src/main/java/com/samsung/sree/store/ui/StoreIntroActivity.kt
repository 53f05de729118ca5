/*
 * Shows a two-page introduction in a ViewPager2 with one action button that moves from the first
 * page to the second and closes the screen on the second. The pager adapter creates one fragment
 * per page. The first page's underlined link and the button both go to page two. A page-change
 * callback keeps the button label matched to the current page. Opening the screen marks the intro
 * as shown in preferences.
 */
package com.samsung.sree.store.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.samsung.sree.R
import com.samsung.sree.ui.BaseActivity
import com.samsung.sree.util.DisplayUtils
import p9.LocaleUtils
import p9.Prefs

class StoreIntroActivity : BaseActivity() {

    class StoreIntroPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    FirstPageFragment()
                }
                1 -> {
                    SecondPageFragment()
                }
                else -> {
                    // Positions outside 0..1 cannot occur while getItemCount returns 2, so
                    // changing the page count means adding a case here.
                    throw IllegalArgumentException()
                }
            }
        }
        override fun getItemCount() = 2
    }

    class FirstPageFragment : Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val root = inflater.inflate(R.layout.store_intro_page_1, container, false)
            val actionLink = root.findViewById<TextView>(R.id.link)
            // ORs in the underline flag, so the existing paint flags stay set and the text reads
            // as a link.
            actionLink.paintFlags = actionLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // The as? cast gives null when the host is not a StoreIntroActivity, so in that case
            // the click does nothing.
            actionLink.setOnClickListener {
                (activity as? StoreIntroActivity)?.showSecondPage()
            }
            return root
        }
    }

    class SecondPageFragment : Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val root = inflater.inflate(R.layout.store_intro_page_2, container, false)
            val text1 = root.findViewById<TextView>(R.id.step_1)
            // Prefixes the step text with its number, formatted for the app locale; for example,
            // step 1 becomes "1. " followed by the resource string.
            text1.text = String.format(LocaleUtils.getLocale(), "%d. "+ getString(R.string.how_it_works_gifts_1), 1)
            val text2 = root.findViewById<TextView>(R.id.step_2)
            text2.text = String.format(LocaleUtils.getLocale(), "%d. "+ getString(R.string.how_it_works_gifts_2), 2)
            val text3 = root.findViewById<TextView>(R.id.step_3)
            text3.text = String.format(LocaleUtils.getLocale(), "%d. "+ getString(R.string.how_it_works_gifts_3), 3)
            return root
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store_intro)

        val actionButton = findViewById<Button>(R.id.action)
        val viewPager2 = findViewById<ViewPager2>(R.id.view_pager)
        // A 16 dp gap between pages, converted to pixels because MarginPageTransformer takes
        // pixels.
        val pageSpace = DisplayUtils.dpToPx(this, 16)
        viewPager2.setPageTransformer(MarginPageTransformer(pageSpace))
        viewPager2.adapter = StoreIntroPagerAdapter(this)
        // Setting currentItem also triggers onPageSelected, so the label follows both swipes and
        // button or link jumps.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        actionButton.text = getText(R.string.next)
                    }
                    1 -> {
                        actionButton.text = getText(R.string.close)
                    }
                    else -> {
                    }
                }
            }
        })
        // Reads the pager's current item at click time instead of keeping separate state, so the
        // button always agrees with the page shown.
        actionButton.setOnClickListener {
            when (viewPager2.currentItem) {
                0 -> {
                    viewPager2.currentItem = 1
                }
                1 -> {
                    finish()
                }
                else -> {
                }
            }
        }
        // Set as soon as the screen is created, so the intro counts as shown even if the user
        // leaves without finishing.
        Prefs.STORE_INTRO_SHOWN.setBoolean(true)
    }

    /**
     * Called from the first page's link; it looks the pager up by id because onCreate keeps it
     * only in a local variable.
     */
    fun showSecondPage() {
        findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
    }
}
