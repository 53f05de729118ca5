package app.donations.ui

/** The modes a donation sheet opens in, besides the donation types. */
internal object SheetMode {
    /** The sheet extends an earlier goal; back then closes the whole activity. */
    const val EXTEND_GOAL = "extend_goal"
}
