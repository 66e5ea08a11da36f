package oracle.oats.server.jndi;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Looks up the server objects (beans, data sources) by name in the naming service that the
 * environment configures (jndi.properties or the java.naming.* system properties).
 */
public final class JndiLookup {
	private static final Logger logger = Logger.getLogger(JndiLookup.class);

	private JndiLookup() {
	}

	public static InitialContext createInitialContext() throws NamingException {
		return new InitialContext();
	}

	/** Returns the object bound to the name, or null where the lookup fails. */
	public static Object lookup(String name) {
		try {
			return createInitialContext().lookup(name);
		} catch (NamingException e) {
			logger.warn("Lookup of " + name + " failed", e);
			return null;
		}
	}

	/** Returns the bean bound to the name for its remote interface, or null where the lookup fails. */
	public static Object lookupEJB(String name, Class<?> remoteInterface) {
		try {
			return lookupEJBWithException(name, remoteInterface);
		} catch (NamingException e) {
			logger.warn("Lookup of bean " + name + " failed", e);
			return null;
		}
	}

	/** The bean is bound under name#interface; a plain binding under the name is taken too. */
	public static Object lookupEJBWithException(String name, Class<?> remoteInterface) throws NamingException {
		InitialContext ctx = createInitialContext();
		try {
			return ctx.lookup(name + "#" + remoteInterface.getName());
		} catch (NamingException e) {
			return ctx.lookup(name);
		}
	}
}
