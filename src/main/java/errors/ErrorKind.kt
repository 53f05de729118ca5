package errors

import com.samsung.sree.R

/** What went wrong, as the watch's error screen (ErrorActivity) shows it: its title and message. */
enum class ErrorKind(val title: Int, val message: Int) {
    NO_INTERNET(R.string.error_no_internet_title, R.string.error_no_internet_message),
    CONTENT_NOT_AVAILABLE(R.string.error_content_not_available_title, R.string.error_content_not_available_message),
    DETACH_MODE(R.string.error_detach_mode_title, R.string.error_detach_mode_title),
    SOMETHING_WENT_WRONG(R.string.error_something_went_wrong_title, R.string.error_something_went_wrong_title),
}
