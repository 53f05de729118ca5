/*
 * Final subclass of BaseTask that adds no members of its own.
 */
package com.samsung.sree.server;


public final class ServerRequestTask extends BaseTask {
}
