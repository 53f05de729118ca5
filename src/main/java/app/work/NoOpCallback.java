/*
 * An implementation of PreviewContentTwo that adds no members of its own.
 */
package app.work;

public final class NoOpCallback implements PreviewContentTwo {
}
