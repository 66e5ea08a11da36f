package oracle.oats.client;

/**
 * A party that a session client registers (ISessionClient.registerMessageListener) to take the
 * object messages sent under a name.
 */
public interface IObjectMessageListener {
}
