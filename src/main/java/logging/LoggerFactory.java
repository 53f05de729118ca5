/*
 * Holds two shared LoggerImpl instances, created when the class loads with arguments 1 and 0.
 */
package logging;

public final class LoggerFactory {
    public static final LoggerImpl loggerEnabled = new LoggerImpl(1);
    public static final LoggerImpl loggerNoop = new LoggerImpl(0);
}
