/*
 * Shows What's New cards from a WhatsNewPostsViewModel shared with the activity. A CardContainer
 * is given the model and LinkOpener navigation and refreshes from viewModel.cards. Closing by
 * button, back press or an outside touch goes through dismissAndMarkSeen.
 */
package app.ui2

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.cards.ObserverAdapter
import com.samsung.sree.R
import com.samsung.sree.widget.CardContainer
import app.feed.WhatsNewPostsViewModel
import impact.video.CardContainerUpdater
import kotlinx.coroutines.launch
import app.link.Navigation
import app.link.NavigationHost
import app.link.LinkOpener
import app.feed.markPostsShownTask

class WhatsNewDialog : HiltDialogFragmentBase(), NavigationHost {

    override val navigation: Navigation = LinkOpener

    private val viewModel by activityViewModels<WhatsNewPostsViewModel>()

    fun dismissAndMarkSeen() {
        // The view model belongs to the activity, so marking posts shown continues after this
        // dialog is dismissed.
        viewModel.viewModelScope.launch {
            markPostsShownTask(viewModel)
        }
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissAndMarkSeen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.whats_new_dialog, container)
        // dialog is non-null here because DialogFragment creates the dialog before calling
        // onCreateView.
        dialog!!.setCancelable(true)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A dim amount of 0.9 on the 0 to 1 scale darkens the screen behind almost completely.
        dialog!!.window!!.setDimAmount(0.9F)
        dialog!!.setCanceledOnTouchOutside(true)

        val cardContainer: CardContainer = root.findViewById(R.id.card_container)
        cardContainer.setModel(viewModel)
        cardContainer.setNavigation(navigation)

        viewModel.cards.observe(this, ObserverAdapter(CardContainerUpdater(cardContainer, 2), 19))

        root.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            dismissAndMarkSeen()
        }

        return root
    }
}
