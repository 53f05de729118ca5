/*
 * Logging contract with four levels, where only error also takes a Throwable.
 */
package logging;

public interface Logger {
    void debug(String message);

    void error(String message, Throwable throwable);

    void info(String message);

    void warn(String message);
}
