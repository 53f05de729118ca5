package listeners

/** The listener that CardContainer keeps for itself (kind 3). */
class ContainerListener(val container: Any, val kind: Int)
