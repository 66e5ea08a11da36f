package oracle.oats.core;

/**
 * A party that registers with IVUManager.setStatusListener for status updates of a set of virtual users.
 */
public interface IVUStatusListener {
}
