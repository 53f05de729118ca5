package app.di;

/**
 * Entry point of the application component: BaseApplication casts the generated component to it
 * before it injects SreeApplication's fields.
 */
public interface CoverBoxContent {
}
