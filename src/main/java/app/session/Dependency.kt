/*
 * Pairs a countdown latch with an optional, reassignable subscriber.
 */
package app.session

import java.util.concurrent.CountDownLatch
import app.subscriber.Subscriber

data class Dependency(val latch: CountDownLatch, var subscriber: Subscriber? = null)
