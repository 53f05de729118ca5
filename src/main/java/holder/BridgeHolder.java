package holder;

import app.bridge.AppBridge;

/** Keeps the analytics tracker that SreeApplication built, to be set up again on a later start. */
public final class BridgeHolder {
    public static AppBridge bridge;
}
