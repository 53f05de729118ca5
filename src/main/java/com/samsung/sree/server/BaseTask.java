package com.samsung.sree.server;

/**
 * Thrown when a request can't be sent now (no network, or a retry time not reached yet); the sync
 * ends without a result and runs again later.
 */
public class BaseTask extends Exception {
}
