package impact.video

/**
 * The impact video screen's state: loading until fetchVideos answers, then Loaded or Error.
 */
sealed class State {
    object Loading : State()

    object Loaded : State()

    object Error : State()
}
