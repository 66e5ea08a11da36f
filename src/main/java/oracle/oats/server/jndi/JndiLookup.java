package oracle.oats.server.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.core.OatsConfigurationManager;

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
			InitialContext ctx = createInitialContext();
			try {
				return ctx.lookup(name);
			} finally {
				ctx.close();
			}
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
		} finally {
			ctx.close();
		}
	}

	/**
	 * The context of the configured cluster (see OatsConfigurationManager), signed in with its
	 * user unless anonymous; the default context when no cluster is configured.
	 */
	public static InitialContext createInitialContext(boolean anonymous) throws NamingException {
		return createInitialContext(OatsConfigurationManager.getInstance().getClusterConnectionSpec(), anonymous);
	}

	/** A context on the node's URL, signed in with the node's user and password. */
	public static InitialContext createInitialContext(NodeConnectionSpec spec) throws NamingException {
		return createInitialContext(spec, false);
	}

	/**
	 * A context on the node's URL (the default environment where spec is null), signed in with
	 * the node's user and password unless anonymous.
	 */
	public static InitialContext createInitialContext(NodeConnectionSpec spec, boolean anonymous) throws NamingException {
		Hashtable<String, Object> env = new Hashtable<String, Object>();
		if (spec != null && spec.getUrl() != null)
			env.put(Context.PROVIDER_URL, spec.getUrl());
		if (!anonymous && spec != null && spec.getUsername() != null) {
			env.put(Context.SECURITY_PRINCIPAL, spec.getUsername());
			env.put(Context.SECURITY_CREDENTIALS, spec.getPassword() == null ? "" : spec.getPassword());
		}
		return env.isEmpty() ? new InitialContext() : new InitialContext(env);
	}
}
