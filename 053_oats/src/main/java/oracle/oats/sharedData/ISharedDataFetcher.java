package oracle.oats.sharedData;

/**
 * Reaches the shared data (queues and maps shared by virtual users) of a session.
 */
public interface ISharedDataFetcher {
}
