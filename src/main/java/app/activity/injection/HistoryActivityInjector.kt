package app.activity.injection

/** Hilt entry points of activities: each activity casts its generated component to its own before injecting. */
interface HistoryActivityInjector
