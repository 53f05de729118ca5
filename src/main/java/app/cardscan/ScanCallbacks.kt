package app.cardscan

/** What a card scan reports to its screen: the scan was canceled, started, failed or finished. */
interface ScanCallbacks {
    fun canceled(error: Throwable)
    fun started()
    fun failed(error: Throwable)
    fun finished()
}
