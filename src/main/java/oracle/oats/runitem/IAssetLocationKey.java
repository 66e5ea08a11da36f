package oracle.oats.runitem;

/**
 * Identifies where an asset is, so that an asset reached from several scripts is loaded once.
 * Keys are equal when they name the same place.
 */
public interface IAssetLocationKey {
}
