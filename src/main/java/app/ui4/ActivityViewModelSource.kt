package app.ui4

internal class ActivityViewModelSource(
    val fragment: WatchFaceManagerFragment,
    val which: Int,
) : () -> Any {

    // 0 supplies the activity's ViewModelStore, anything else its default creation extras
    override fun invoke(): Any = when (which) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
