/*
 * Handles a click in one of two debug dialogs, chosen by the constructor used. The MediaSupport
 * form gathers checked names from two checkbox lists and, depending on a flag, runs a buy or a
 * remove coroutine through a LiveData that it then observes. The cover form reads three radio
 * groups, stamps a frequency and a show window on each checked ArtModel, and hands them to the
 * shared executor.
 */
package app.debug

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.RadioGroup
import androidx.lifecycle.liveData
import app.ads.CommonHelpers
import app.art2.ArtModel
import app.core4.AppContainer
import app.core4.AppUtils
import app.tasks.MediaSupport
import app.debug.DebugWallpaperState as CoverBlockItem
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity
import java.util.LinkedList
import java.util.concurrent.ExecutorService

/**
 * kind records which public constructor ran, 0 for the MediaSupport form and 1 for the cover form,
 * and onClick casts the untyped fields back according to it.
 */
class SyncOptionsClickListener private constructor(
    private val kind: Int, private val activity: SettingsDebugActivity, private val checkBoxes: List<*>, private val names: List<*>,
    private val target: Any, private val firstGroup: Any, private val secondGroup: Any, private val thirdGroup: Any
) : DialogInterface.OnClickListener {
    constructor(
        target: MediaSupport,
        checkBoxes: List<*>,
        names: List<*>,
        firstGroup: List<*>,
        secondGroup: List<*>,
        thirdGroup: Boolean,
        activity: SettingsDebugActivity
    ) : this(0, activity, checkBoxes, names, target, firstGroup, secondGroup, thirdGroup)
    constructor(
        target: CoverBlockItem,
        activity: SettingsDebugActivity,
        firstGroup: RadioGroup,
        secondGroup: RadioGroup,
        thirdGroup: RadioGroup,
        checkBoxes: List<*>,
        names: List<*>
    ) : this(1, activity, checkBoxes, names, target, firstGroup, secondGroup, thirdGroup)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val list = LinkedList<String>()
                // checkBoxes and names are paired by index, so names must be at least as long as
                // checkBoxes.
                for (i in 0 until checkBoxes.size) {
                    if ((checkBoxes[i] as CheckBox).isChecked)
                        list.add(names[i] as String)
                }
                val list1 = LinkedList<String>()
                var i1 = 0
                // In this form firstGroup holds checkboxes and secondGroup the matching names,
                // paired by index in the same way.
                while (i1 < (firstGroup as List<*>).size) {
                    if ((firstGroup[i1] as CheckBox).isChecked)
                        list1.add((secondGroup as List<*>)[i1] as String)
                    i1++
                }
                val checked = thirdGroup as Boolean
                // thirdGroup is the flag: true builds the buy coroutine and false the remove one,
                // and both get the same two lists.
                val observed = if (checked) {
                    liveData(block = BuyProductsCoroutine(list, list1))
                } else {
                    liveData(block = RemoveProductsCoroutine(list, list1))
                }
                // observeForever gives the LiveData an active observer that has no lifecycle, and
                // that is what starts its block; the observer is also given the LiveData itself.
                observed.observeForever(ProductSyncObserver(checked, activity, observed))
                return
            }
            else -> {
                val cover = target as CoverBlockItem
                val n = CommonHelpers.getCheckedValue(firstGroup as RadioGroup, 1)
                val n1 = CommonHelpers.getCheckedValue(secondGroup as RadioGroup, 1)
                val n2 = CommonHelpers.getCheckedValue(thirdGroup as RadioGroup, 10)
                // One base time is computed before the loop, so every checked item shares it.
                val currentTimeMillis = System.currentTimeMillis()
                // l = now + (now − toLocalTimeMillis(now)); if that call returned now + 3,600,000,
                // l would be one hour before now.
                val l = currentTimeMillis - AppUtils.toLocalTimeMillis(currentTimeMillis) + currentTimeMillis
                val list = LinkedList<ArtModel>()
                for (i1 in 0 until checkBoxes.size) {
                    if ((checkBoxes[i1] as CheckBox).isChecked) {
                        val art = names[i1] as ArtModel
                        art.frequency = n
                        // The window starts n1 minutes after l and lasts n2 minutes. With n1 = 1
                        // and n2 = 10 it runs from l + 60,000 to l + 660,000. The ArtModel objects
                        // from names are changed in place.
                        val l1 = n1 * 60000L + l
                        art.showTimeStart = l1
                        art.showTimeEnd = n2 * 60000L + l1
                        list.add(art)
                    }
                }
                (AppContainer.services().executor as ExecutorService).execute(WallpaperSyncRunnable(cover, list, n1, n2, activity))
                return
            }
        }
    }
}
