package cards

import android.view.View

/** One card of a watch list: its view and its place in the list (lower orders first). */
class Card(val type: CardType, val view: View, val order: Int)
