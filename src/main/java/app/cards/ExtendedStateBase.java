package app.cards;

/**
 * Open subclass of CardAdapterHolder that declares no members of its own.
 */
public class ExtendedStateBase extends CardAdapterHolder {
}
