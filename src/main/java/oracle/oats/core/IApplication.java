package oracle.oats.core;

/**
 * An application the server hosts for a session (the controller is one).
 */
public interface IApplication {
}
