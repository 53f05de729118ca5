/*
 * Adds an order, a display delay and a span to FeedCardInfo.
 */
package app.feed;

public interface OrderedCard extends FeedCardInfo {
    int getOrder();

    long getDelayMillis();

    int getSpan();
}
