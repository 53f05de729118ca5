/*
 * Describes an ad slot by its id, placement spec and placement string, with no behavior.
 */
package ads.model;

public interface AdSlot {
    
    String getId();

    
    AdPlacementSpec getLocation();

    String getPlacement();
}
