/*
 * Runs a single local-only listening socket per process and hands every accepted connection to a
 * ServerSideMessageHandler on its own thread. Services register under their browser ID through
 * startCommunication, which also starts the listener thread when the manager is not running. When
 * a handler later reports a browser ID, onBrowserIDSent looks up the service and gives it that
 * handler. stopCommunication empties the registry and closes the listener, which ends the accept
 * loop.
 */
package oracle.oats.scripting.modules.applet2.api.communication;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;

import oracle.oats.scripting.modules.applet2.common.api.communication.SocketMessageHandler;
import oracle.oats.scripting.modules.basic.common.api.net.PortManagementUtilities;

/**
 * Class that manages and controls communication between the OATS script and helper.
 * It registers and correlates services and their related sockets with a 
 * unique browser ID.
 *
 */
public class ServerSocketManager implements Runnable {

	/**
	 * The default port for communication
	 */
	public static final int DEFAULT_SERVER_SOCKET_PORT = 7086;

	/**
	 * Singleton object per process.
	 */
	private static ServerSocketManager g_instance = null;
	
	/**
	 * The port
	 */
	private static int g_port = DEFAULT_SERVER_SOCKET_PORT;
	
	/**
	 * Lock for correlation.
	 */
	private Object m_servicemapLock = new Object();
	
	/**
	 * Mapping from browser ID to services.
	 */
	private HashMap<String, ISocketProcessCorrelatable> m_listeningServiceMap;

	/**
	 * Is manager started
	 */
	private boolean m_isRunning;

	/**
	 * Is manager stopping
	 */
	private boolean m_isStopping;

    /**
     * The listener socket.
     */
    private ServerSocket m_listener;

    /** Get singleton instance
     * @return {@code ServerSocketManager}
	 */
	public static ServerSocketManager getInstance() throws IOException {
		// Lazy creation happens under the class lock, so concurrent first calls share one
		// instance.
		synchronized (ServerSocketManager.class) {
			if (g_instance == null) {
				g_instance = new ServerSocketManager();
			}
		}
		return g_instance;
	}

	/**
	 * Only one instance is allowed
	 * @throws IOException If server socket cannot be created.
	 */
    private ServerSocketManager() throws IOException {
    }


	/**
	 * Is manager running.
	 * @return {@code true} if manager is running, otherwise {@code false}
	 */
 	public synchronized boolean isRunning() {
        return m_isRunning;
    }

	/**
	 * Log running state.
	 * @param isRunning Manager running state.
	 */
	private synchronized void setIsRunning(boolean isRunning) {
		if (isRunning) {
			// Clearing the stop flag on start lets the manager run again after an earlier
			// stopCommunication.
			m_isStopping = false;
		}
		m_isRunning = isRunning;
	}

	/**
	 * Stop manager.
	 */
	public synchronized void setStopping() {
		m_isStopping = true;
		try {
			if (m_listener != null) {
		    	// Closing the listener makes a blocked accept in run throw, which ends the loop.
		    	m_listener.close();
		    	m_listener = null;
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Runner method, to be called from system thread object {@code Thread#start}.
	 */
	public void run() {
		try {
			// The port is read here, so setPort only affects listeners opened after the call.
			m_listener = PortManagementUtilities.openLocalOnlyServerSocket(g_port);
		}
		catch (Exception e) {
	    	System.out.println ("ServerSocketManager: port " + g_port + "in use already");
			e.printStackTrace();
			return;
		}
		try {
	        setIsRunning(true);
	        while (true) {
	            Socket s = m_listener.accept();
	            // read timeout for the accepted socket
	            s.setSoTimeout(15000);
	            // If stopping was requested while accept was blocked, the new socket is not handed
	            // on and the loop ends.
	            if (m_isStopping) {
	                break;
	            }
	            System.out.println("Server socket linked");
	            connectionLinked(s);
	        }
		}
		catch (IOException e) {
		}
        // Reached after a stop (the closed listener makes accept throw) or any other I/O error.
        // isRunning then turns false, and the next startCommunication starts a new listener
        // thread.
        setIsRunning(false);
	}

	/**
	 * Register service instance to be managed by this manager.
	 * @param corelatable See {@link ISocketProcessCorrelatable}.
	 */
	public void startCommunication(ISocketProcessCorrelatable corelatable) {

		if (corelatable == null) return;

		if (!isRunning()) {
			// start manager on system thread
			synchronized (m_servicemapLock) {
				// A fresh registry is created each time the listener is started, dropping any
				// earlier entries.
				m_listeningServiceMap = new HashMap<String, ISocketProcessCorrelatable>();
			}
			new Thread(this, "ServerSocketManager").start();
		}
		synchronized (m_servicemapLock) {
			// A second service with the same browser ID replaces the first.
			m_listeningServiceMap.put(corelatable.getBrowserID(), corelatable);
		}
	}

	/**
	 * This method call cleans all resources related to currently executing scripts.
	 */
	public void stopCommunication() {
		synchronized (m_servicemapLock) {
			if (m_listeningServiceMap != null) {
				m_listeningServiceMap.clear();
			}
		}
		// The registry is cleared before the listener is closed; the map object stays, so later
		// lookups find it empty.
		setStopping();
	}

	/**
	 * Method is called when server gets connected, in broad sense, with
	 * the helper.
	 * @param socket The socket to correlate
	 */
	public void connectionLinked(Socket socket) {
		SocketMessageHandler messageHandler = new ServerSideMessageHandler(socket);
		// message handler takes care of processing the socket
		(new Thread(messageHandler)).start();
	}

	/**
	 * Called by the server side message handler, when browser ID is sent.
	 * Falls back to the first registered service if the browser ID is unknown.
	 * @param bid The browser ID received from helper
	 * @param messageHandler The received message handler
	 */
	public void onBrowserIDSent(String bid, SocketMessageHandler messageHandler)
	{
		synchronized (m_servicemapLock) {
			ISocketProcessCorrelatable corelatable = m_listeningServiceMap.get(bid);
			if (corelatable == null) {
				// For an unknown ID, the service taken is the first key in the HashMap's iteration
				// order, which does not follow registration order. With an empty registry, taking
				// element 0 throws ArrayIndexOutOfBoundsException.
				corelatable = m_listeningServiceMap.get(m_listeningServiceMap.keySet().toArray()[0]);
			}
			corelatable.setMessageHandler(messageHandler);
		}
	}

	/**
	 * Sets communication port
	 * @param port The port usage for local-only server socket
	 */
	public static void setPort(int port) {
		g_port = port;
	}
}
