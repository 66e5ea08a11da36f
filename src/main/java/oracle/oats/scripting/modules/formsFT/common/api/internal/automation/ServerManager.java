/*
 * A process-wide singleton that owns a local-only server socket. The constructor opens the socket
 * and starts a thread that accepts connections one at a time. Each connection is wrapped in a
 * Server and asked to identify itself, using the current recording flag. A connection that answers
 * with the Forms identity becomes formsServer, and the manager registers for its disposal so the
 * reference can be dropped. Every other connection is disposed. The parameter map holds the
 * script, browser and module ids, which waitForHelper passes to the helper service. close stops
 * the accept loop and clears the singleton, so the next getInstance builds a new manager.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.automation;

import java.net.ServerSocket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.common.api.helperService.HelperServiceConnector;
import oracle.oats.scripting.modules.basic.common.api.net.PortManagementUtilities;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponse;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseSucc;

import org.apache.log4j.Logger;

/** 
 * A static class that manages the automation server connection.
 * 
 * @exclude
 * 
 */
public class ServerManager implements AutomationConnection.DisposeListener
{
	private final static Logger m_logger = Logger.getLogger(ServerManager.class.getName());
	/**
	 * The server socket listening for connections from clients.
	 */
	private ServerSocket serverSocket = null;

	/**
	 * The Oracle Forms connection that identified itself last.
	 */
	private Server formsServer;	
	
	/**
	 * The singleton instance.
	 */
	private static ServerManager sm;
	
	/**
	 * The hashmap for user parameters.
	 */
	private Map params = new HashMap();
	
	/**
	 * The default communication port number.
	 */
	public static final int DEFAULT_PORT = 44444;
	
	/**
	 * The user specified communication port.
	 */
	private int port;
	
	
	/**
	 * True when this object has been disposed.
	 */
	private volatile boolean isClosed = false;

	/**
	 * Read by the listening thread at each identification, so setRecording only affects clients
	 * that connect after it is called. It is never reset.
	 */
	private volatile boolean isRecording = false;
	
	/**
	 * Keys into params that waitForHelper reads and casts to String.
	 */
	public static final String SCRIPT_ID = "ScriptID";
	public static final String BROWSER_ID = "BrowserID";
	public static final String MODULE_ID = "ModuleID";

	
	/**
	 * Creates an instance including the configured communications
	 * port number. This constructor contains a listener 
	 * for the communicative channel.
	 * @param port the communications port.
	 */
	private ServerManager(int port)
	{
		m_logger.debug("Created ServerManager with port: "+port);
		this.port = port;
		final ServerManager m = this;
		
		//start a thread and listen on the port;
		try
		{
			// A failure becomes a RuntimeException, so getInstance throws and no singleton is
			// stored.
			serverSocket = PortManagementUtilities.openLocalOnlyServerSocket(port);
			m_logger.debug("ServerSocket created successfully");
		}
		catch (Exception e)
		{
			m_logger.debug("Could not create ServerSocket, here's the exception: ", e);
			String errMsg = "Could not listen on port: " + port;
			throw new RuntimeException(errMsg,e);
		}

		m_logger.debug("About to create Server Listening Thread");
		new Thread("server listening thread")
		{
			public void run()
			{
				// The catch-all to completely kill the thread with an
				// uncaught exception (and throw that for good measure)
				try
				{
					// Let things settle before accepting client
					try { Thread.sleep(100L); } catch (InterruptedException ie) {}

					// Keep accepting connections until closed
					while (true)
					{
						Server s = null;

						// Checked only between accepts. A blocked accept is ended by close()
						// closing the socket, which raises a SocketException.
						if (isClosed)
						{
							m_logger.debug("isClosed=True, breaking while loop");
							break;
						}

						// The catch is to exit thread when socket closed
						try
						{
							m_logger.debug("About to ServerSocket.accept()");

							s = new Server(serverSocket.accept(), m);

							m_logger.debug("incoming connection: "+s);
						}
						catch (SocketException e)
						{
							m_logger.debug("ServerSocket.accept() had this exception: ", e);

							// A socket error after close ends the thread quietly. Otherwise it is
							// rethrown, and the outer catch turns it into a RuntimeException.
							if (isClosed)
								return;

							throw e;
						}					

						// The catch is to exit thread and clean up this socket
						try
						{
							// Blocks this thread for up to the 50000 timeout, so no other
							// connection is accepted while a client is being identified.
							FormsFTCommResponse resp = s.identifyClient(50000, isRecording);		
							
							m_logger.debug("incoming connection: "+resp.toString());							

							if (resp.equals(FormsFTCommResponseSucc.RESP_IDENTITY_FORMS))
							{
								m_logger.debug("incoming connection id: "+((FormsFTCommResponseSucc) resp).getDefaultValueAsString());
								// A newly identified connection replaces the previous one without
								// disposing it.
								ServerManager.this.formsServer = s;
								ServerManager.this.formsServer.setType(Server.TYPE_ORACLEFORMS);
								// The dispose listener lets onDispose clear this reference when
								// the connection goes away.
								ServerManager.this.formsServer.addDisposeListener(m);
							}
							else
							{
								m_logger.debug("Unrecognized connection throwing exception");
								throw new Exception("Unrecognizable connection!");
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
							// Any failure here, including an unrecognized identity, disposes only
							// this connection, and the loop goes on to accept the next one.
							s.dispose();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					throw new RuntimeException(e.getMessage());
				}
			}
		}.start();
		
		
		
		
	}

	public void setRecording()
	{
		isRecording = true;
	}
	
	/**
	 * Retrieves a user parameter by the defined name.
	 * @param key the name of the user parameter.
	 */
	public Object getParam(String key)
	{
		return params.get(key);
	}
	
	/**
	 * Sets a user parameter's value by name. If there is no
	 * user parameter then it is created.
	 * @param key the parameters key.
	 * @param value the parameters value.
	 */
	public void setParam(String key, Object value)
	{
		// A duplicate key replaces the earlier value.
		params.put(key, value);
	}	
	
	/**
	 * Retrieves the singleton instance with the default port set.
	 * @return the singleton instance.
	 */
	public static ServerManager getInstance()
	{
		return getInstance(DEFAULT_PORT);
	}

	/**
	 * Retrieves the singleton instance.
	 * @param port the configured port number.
	 * @return the singleton instance.
	 */
	public static ServerManager getInstance(int port)
	{
		// Only the first call's port is used. For example, getInstance(5000) after getInstance()
		// still returns the manager on DEFAULT_PORT.
		if(sm==null)
 		{
			sm = new ServerManager(port);
		}
		return sm;
	}
		
	/**
	 * Retrieves the Oracle Forms server connection.
	 * @return the Oracle Forms server connection.
	 */
	public Server getFormsServer()
	{
		return formsServer;
	}
	
		
	/**
	 * Callback method from the <code>DisposeListener</code> interface for a 
	 * connection to the Oracle Forms application.
	 * @param con the connection that was disposed.
	 */
	public void onDispose(AutomationConnection con)
	{
		// Compared by reference, so disposal of an older, replaced connection leaves the current
		// formsServer in place.
		if(formsServer == con)
			formsServer = null;
	}
	
	/**
	 * Closes the server and does clean-up.
	 * @throws Exception
	 */
	public void close() throws Exception
	{
		// Clearing sm at the end lets getInstance create a fresh manager, possibly on another
		// port.
		m_logger.debug("Closing server socket for port: "+this.port);
		// if it's null then there's nothing to close.
		if(serverSocket != null)
		{
			// The flag must be set before the socket is closed, so that the accept loop treats the
			// resulting SocketException as a shutdown.
			this.isClosed = true; 
			serverSocket.close();
		}
		// reset if we need to create a new one later.
		sm = null;
	}

	/**
	 * Retrieves the port associated with this instance.
	 * @return the port associated with this instance.
	 */
	public int getPort()
	{
		return port;
	}
	
	/**
	 * Calls the helper to wait on replay.
	 */
	public void waitForHelper()
	{ 
		try
		{   
		// Missing params are passed as null. Any exception from the helper service is only
		// printed.
		HelperServiceConnector.getConnection().waitForHelper((String)params.get(SCRIPT_ID), this.port, (String)params.get(BROWSER_ID), (String)params.get(MODULE_ID), 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
