package y5

/** The onboarding screen, told when a page's button asks for the next page. */
interface FreNavigation {
    fun navigateNext()
}
