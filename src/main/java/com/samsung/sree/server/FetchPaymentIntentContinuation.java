/*
 * Empty abstract type with no members of its own.
 */
package com.samsung.sree.server;

public abstract class FetchPaymentIntentContinuation {
}
