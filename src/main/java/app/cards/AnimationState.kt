package app.cards

/**
 * A card binder whose card plays an animation: onEndAction (an ActionDispatcher) runs when it ends.
 */
interface AnimationState {
    var onEndAction: Any?
}
