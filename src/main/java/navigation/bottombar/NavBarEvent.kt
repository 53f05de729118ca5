package navigation.bottombar

/** What the bottom bar reports: the tab picked ([SelectedTab]) or its call to action ([CallToAction]). */
interface NavBarEvent
