package oracle.oats.client.session;

/**
 * A load-test session on the server that a session client attaches to or creates.
 */
public interface ISession {
}
