package com.samsung.sree.server;

import task.BaseTask;

/**
 * Final class that adds nothing to BaseTask.
 */
public final class ServerRequestTask extends BaseTask {
}
