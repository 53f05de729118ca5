package app.di;

/** An entry point that the service component implements; nothing calls a member on it. */
public interface CardStatsHost {
}
