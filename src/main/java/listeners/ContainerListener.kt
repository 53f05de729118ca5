package listeners

/** The listener that CardContainer keeps for itself (kind 3); nothing in the tree registers or reads it. */
class ContainerListener(val container: Any, val kind: Int)
