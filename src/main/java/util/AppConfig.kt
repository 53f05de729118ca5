package util

/** The web pages that the watch screens open on the phone: privacy, terms, help, feedback and topic pages. */
class AppConfig {
    companion object {
        private fun page(path: String): String = "https://app.portal.example/$path"

        fun privacyUrl(): String = page("privacy")

        fun termsUrl(): String = page("terms")

        fun helpUrl(): String = page("how_to_use")

        fun feedbackUrl(): String = page("feedback")

        fun watchFaceUrl(watchFaceId: String): String = page("store/details?id=$watchFaceId")

        fun topicUrl(pageId: String): String = page("page?pageId=$pageId")

        /** What an error screen opens when its caller gives no page: the app's main page. */
        val defaultActionUrl: String
            get() = page("main")
    }
}
