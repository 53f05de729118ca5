package impact.video;

/**
 * The injector of the impact tab's fragment, which the fragment component implements; the
 * fragment's Hilt base casts its component to it when it attaches.
 */
public interface VideoFragmentInjector {
}
