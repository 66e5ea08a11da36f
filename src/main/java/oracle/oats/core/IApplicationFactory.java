package oracle.oats.core;

/** Creates the server applications that clients connect to, by type. */
public interface IApplicationFactory {
	/** The kinds of server application a client can connect to. */
	enum ApplicationTypes {
	}
}
