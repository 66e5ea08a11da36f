package oracle.oats.core;

/**
 * A party that registers with IVUManager for the display data of virtual users; the manager keys
 * the collected IVUDisplayData by this listener.
 */
public interface IVUDisplayListener {
}
