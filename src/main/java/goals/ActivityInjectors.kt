package goals

/** Hilt entry points of activities: each activity casts its generated component to its own before injecting. */
interface GoalDetailsActivityInjector
interface HowToUseActivityInjector
