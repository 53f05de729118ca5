package cards

/** The cards of the watch's lists; the key is the card id that a topic page of the server names. */
enum class CardType(val key: String) {
    LEARN_ABOUT_APP("learn_about_app"),
    WATCH_FACE_GIFTS("watch_face_gifts"),
    ENDANGERED_ANIMALS("endangered_animals"),
    GOAL_INFO("goal_info"),
    DEVELOPED_BY_UN("developed_by_un"),
    POST("post"),
}
