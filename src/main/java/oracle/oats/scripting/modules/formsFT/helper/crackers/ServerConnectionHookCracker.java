/*
 * Replaces the server Connection of a Runform with a dynamic proxy backed by ConnectionProxy. The
 * proxy is written into the Runform's mServerConnection field, and into the same field of its
 * Forms dispatcher when one is returned. The real connection is kept in a static table keyed by
 * Runform, so getActualConnection can hand it back past the proxy.
 */
package oracle.oats.scripting.modules.formsFT.helper.crackers;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import oracle.forms.engine.Runform;
import oracle.forms.net.Connection;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

import org.apache.log4j.Logger;

public class ServerConnectionHookCracker {
	private static final Logger m_logger = Logger.getLogger(ServerConnectionHookCracker.class);
	private static ServerConnectionHookCracker m_instance = null;
	/**
	 * Hashtable synchronizes each put and get; each Runform maps to its unwrapped connection.
	 */
	private static Hashtable<Runform, Connection> realConnections = new Hashtable<Runform, Connection>(); 
	
	public static synchronized ServerConnectionHookCracker getInstance(){
		if (m_instance == null) m_instance = new ServerConnectionHookCracker();
		return m_instance;
	}

	
	public boolean crack(Runform runform) throws Exception{
		boolean cracked = false;

		Connection serverConnection = (Connection) ReflectionUtility.getFieldValue(runform, "mServerConnection");
		if (serverConnection != null) {
			// An existing proxy is not wrapped again, yet crack still reports true; it returns
			// false only when the field is null.
			if (!Proxy.isProxyClass(serverConnection.getClass())) {
				// Saved before the swap so the real connection stays reachable through
				// getActualConnection once the field holds the proxy.
				realConnections.put(runform, serverConnection);
				this.replaceServerConnection(runform);
			}
			cracked = true;
		}
		
		return cracked;
	}
	
	private void replaceServerConnection(Runform runform) throws Exception {
		Connection serverConnection = (Connection) ReflectionUtility.getFieldValue(runform, "mServerConnection");
		if (!Proxy.isProxyClass(serverConnection.getClass())) {
			ConnectionProxy proxy = new ConnectionProxy(serverConnection);
			Connection hook = (Connection) Proxy.newProxyInstance(
					serverConnection.getClass().getClassLoader(),
					new Class[] { Connection.class }, proxy);
			
			// cracked one of the field of Runform instance
			ReflectionUtility.setFieldValue(runform, "mServerConnection", hook);
			m_logger.debug("ServerConnectionHookCracker cracked1");
			
			// cracked the other field of Dispatcher instance if possible
			Object dispatcher = ReflectionUtility.executeMethod(runform, "getFormsDispatcher");
			if (dispatcher != null) {
				ReflectionUtility.setFieldValue(dispatcher, "mServerConnection", hook);
				m_logger.debug("ServerConnectionHookCracker cracked2");
			}
		}
	}
	
	public static Connection getActualConnection(Object runform) {
		Connection conn = (Connection) ReflectionUtility.getFieldValue(runform, "mServerConnection");
		if (conn != null && Proxy.isProxyClass(conn.getClass())) // hooked
			conn = realConnections.get(runform);
		return conn;
	}
}
