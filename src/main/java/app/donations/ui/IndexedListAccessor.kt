package app.donations.ui

class IndexedListAccessor(
    val base: ArrayList<*>,
    val `case`: Int,
) : (Int) -> Any? {

    // Reads the element at the index and reports no content type for it.
    override fun invoke(index: Int): Any? = when (`case`) {
        else -> {
            // An index outside base still throws here.
            base[index]
            null
        }
    }
}
