package app.cards;

/**
 * Open subclass of PostCardBinder that declares no members of its own (the wide post cards' binder).
 */
public class ExtendedStateBase extends PostCardBinder {
}
