package a6

import kotlin.random.Random

/** The goal a watch screen is asked to open: none (the plain list), or a random one of the 17 (the complication's tap). */
enum class Goal(private val goalNumber: Int) {
    GOAL_NONE(-1),
    GOAL_RANDOM(0);

    /** The goal number that GoalsActivity opens; GOAL_RANDOM draws a new one each time it is read. */
    val number: Int
        get() = if (this == GOAL_RANDOM) Random.nextInt(1, 18) else goalNumber
}
