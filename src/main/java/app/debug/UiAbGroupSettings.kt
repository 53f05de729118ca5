package app.debug

/** The owner of the debug screen's UI AB group chooser (com.applovin.impl.CardClickListeners kind 7). */
class UiAbGroupSettings
