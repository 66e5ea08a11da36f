package oracle.oats.scripting.modules.basic.common.api.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import oracle.oats.scripting.modules.basic.common.api.net.exception.PortManagementException;

import org.apache.log4j.Logger;

/**
 * Utilities for open/release port management.
 */
public class PortManagementUtilities {
	/**
	 * log4j
	 */
	private static final Logger logger = Logger.getLogger(PortManagementUtilities.class);
	
	/**
	 * Not used by the methods shown in this class.
	 */
	public static final int BACKUP_PORT_RADIUS = 10;
	/**
	 * A reserved socket is held open for 50 seconds, and a released port stays excluded for 50
	 * seconds.
	 */
	public static final long RESERVE_TIMEOUT_MILLISECONDS = 50 * 1000L;
	
	/**
	 * Guarded by the class lock; every method that touches it is static synchronized.
	 */
	private static final HashMap<Integer, ServerSocket> g_reservedSockets = new HashMap<Integer, ServerSocket>();
	/**
	 * Ports released recently; they are skipped when searching so a just-freed port is not handed
	 * out again at once.
	 */
	private static final List<Integer> exclusions = new ArrayList<Integer>();
	private static int g_portNumberMin = 7777;
	/**
	 * Default range is 7777 to 8277 inclusive, 501 ports.
	 */
	private static int g_portNumberMax = g_portNumberMin + 500;
	private static final String LOCALHOST = "localhost";
	
	/**
	 * ports range
	 * @param min given port min
	 * @param max given port max
	 * @throws PortManagementException if given range is not valid
	 */
	public static void setPortRange(int min, int max) throws PortManagementException{
		// Equal bounds are allowed and give a single-port range.
		if (min <= 0 || max <= 0 || min > max)
			throw PortManagementException.createWrongPortRangeException(min, max);
		g_portNumberMin = min;
		g_portNumberMax = max;
	}

	/**
	 * @return a valid port number for public use, it is expected caller will immediately invoke ServerSocket constructor to use the port.
	 * @throws PortManagementException if no valid port can be found
	 */
	public static int findAndReservePublicPort() throws PortManagementException, UnknownHostException{
		int port = findAvailablePort(InetAddress.getLocalHost());
		return port;
	}
	
	/**
	 * @return a valid port number for local use, it is expected caller will immediately invoke ServerSocket constructor to use the port.
	 * @throws PortManagementException if no valid port can be found
	 */
	public static int findAndReserveLocalOnlyPort() throws PortManagementException, UnknownHostException{
		int port = findAvailablePort(InetAddress.getByName(LOCALHOST));
		return port;
	}	
	
	private static int findAvailablePort(InetAddress bindAddress) throws PortManagementException {
		// Rechecked here because the fields are static and shared across callers.
		if (g_portNumberMin <= 0 || g_portNumberMax <= 0 || g_portNumberMin > g_portNumberMax)
			throw PortManagementException.createWrongPortRangeException(g_portNumberMin, g_portNumberMax);	
		for (int port = g_portNumberMin; port <= g_portNumberMax; port++) {
			debug("[PortIssue]findAvailablePort trying:" + port);
			// The check and the reservation run under the class lock and the exclusions lock, so a
			// port released meanwhile cannot be picked between the two steps.
			synchronized(PortManagementUtilities.class) {
			synchronized(exclusions) {
				debug("[PortIssue]findAvailablePort trying exclusions.contain:" + exclusions.contains(port));
				if (exclusions.contains(port))
					continue;
				if (isPortAvailable(port)) {
					debug("[PortIssue]findAvailablePort trying reserving");
					reservePort(bindAddress, port);
					debug("[PortIssue]findAvailablePort trying reserved");
					return port;
				}
			}
			}
		}
		// Reached when every port in the range is excluded or in use.
		throw PortManagementException.createNonPortAvailableException(g_portNumberMin, g_portNumberMax);
	}

	/**
	 * @param port to check
	 * @return true if given port is available for any type of address, in case an exception is caught, the port is considered to be unavailable.
	 */
	private static boolean isPortAvailable(int port) {
		ServerSocket ssLocal = null;
		ServerSocket ssPublic = null;
		
		try {
			// The port must bind on both localhost and the host address to count as free.
			ssLocal = new ServerSocket(port, 0, InetAddress.getByName(LOCALHOST));
			// Closed before the second bind so the two probes do not collide on the same port.
			ssLocal.close();
			ssPublic = new ServerSocket(port, 0, InetAddress.getLocalHost());
		} catch (IOException e) {
			debug("[PortIssue]isPortAvailable1:" + port + " exception: " + e.getMessage() + " tostring: " + e.toString());
			return false;
		} finally {
			if (ssLocal != null) {
				try {
					ssLocal.close();
				} catch (IOException e) {
					debug("[PortIssue]isPortAvailable2:" + port + " exception: " + e.getMessage() + " tostring: " + e.toString());
				}
			}
			
			if (ssPublic!=null){
                try {
                    ssPublic.close();
				} catch (Exception e) {
					debug("[PortIssue]isPortAvailable3:" + port + " exception: " + e.getMessage() + " tostring: " + e.toString());
				}
			}
			
		}
		return true;
	}
	
	/**
	 * Prints the given message with a timestamp when the environment variable
	 * DEBUG_OPENSCRIPT_PORT_ISSUE is set to "true".
	 */
	public static void debug(String s) {
		try {
			String DEBUG_OPENSCRIPT_PORT_ISSUE = System.getenv("DEBUG_OPENSCRIPT_PORT_ISSUE");
			if (DEBUG_OPENSCRIPT_PORT_ISSUE != null && "true".equalsIgnoreCase(DEBUG_OPENSCRIPT_PORT_ISSUE)) {
				SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
				String strDate = sdfDate.format(new Date());
				System.out.println('[' + strDate + ']' + s);
			}
		} catch (Throwable t) {
		}
	}
	
	/**
	 * @param reserve given port
	 *
	 * Note if this method is unable to reserve a valid port, this method silently fail.
	 */
	private static synchronized void reservePort(final InetAddress bindAddress, final int port){
		try {
			ServerSocket ss = new ServerSocket(port, 0, bindAddress);
			// Replaces any earlier socket mapped to this port without closing it.
			g_reservedSockets.put(port, ss);
			Runnable timeoutRunnable = new Runnable() {
		            public void run() {
		            	try {
							// An interrupt ends the wait early and releases at once.
							Thread.sleep(RESERVE_TIMEOUT_MILLISECONDS);
						} catch (InterruptedException e1) {
						}
		            	try {
							// After the timeout, releases the port only if it is still reserved;
							// otherwise this does nothing.
							releaseInternal(bindAddress, port);
						} catch (Exception e1) {
							logger.error(e1);
							debug("[PortIssue]reservePort1:" + port + " exception: " + e1.getMessage() + " tostring: " + e1.toString());
						}
		            }
		        };
		    new Thread(timeoutRunnable).start();
		} catch (IOException e) {
			debug("[PortIssue]reservePort2:" + port + " exception: " + e.getMessage() + " tostring: " + e.toString());
		}	
	}
	
	/**
	 * @param port to open
	 * @return ServerSocket for the specified local port, the port must already be reserved.  
	 * @throws Exception 
	 * @throws Exception if failed to release
	 */
	public static synchronized ServerSocket openPublicServerSocket(int port) throws Exception{
		InetAddress bindAddress = InetAddress.getLocalHost();
		// Closes this class's reservation first, since the new socket could not bind while it is
		// held.
		releaseInternal(bindAddress, port);
		return new ServerSocket(port, 0, bindAddress);		
	}
	
	/**
	 * @param port to open
	 * @return ServerSocket for the specified local port if the port is available and not reserved. 
	 * throws Exception if failed to open the requested port.
	 * @throws Exception 
	 */
	public static synchronized ServerSocket openLocalOnlyServerSocket(int port) throws Exception{
		InetAddress bindAddress = InetAddress.getByName(LOCALHOST);
		// Fails with an exception if the port was reserved on the public address rather than
		// localhost.
		releaseInternal(bindAddress, port);
		return new ServerSocket(port, 0, bindAddress);		
	}	
	
	/**
	 * @param port to release
	 * 
	 * Note if any error was encountered this method will write message to error log.
	 */
	public static void releaseLocalPort(int port) {
		try {
			releasePort(InetAddress.getByName(LOCALHOST), port);
		} catch (Exception e) {
			debug("[PortIssue]releaseLocalPort:" + port + " exception: " + e.getMessage() + " tostring: " + e.toString());
			logger.warn("error releasing port " + port, e);
		}
	}	
	
	/**
	 * @param port to release
	 * @throws Exception 
	 * @throws if failed to release the specified port
	 */
	public static synchronized void releasePort(InetAddress bindAddress, final int port) throws Exception{
		// The reservation is closed before the port goes into exclusions.
		releaseInternal(bindAddress, port);
		synchronized(exclusions){
			// Duplicates are possible; each timer removes only one matching entry.
			exclusions.add(port);
		}
		Runnable timeoutRunnable = new Runnable() {
	            public void run() {
	            	try {
						Thread.sleep(RESERVE_TIMEOUT_MILLISECONDS);
		            	synchronized(exclusions){
		            		for(int i=0; i<exclusions.size();++i)
		            			if (port == exclusions.get(i)){
		            				// Removes by index, not by value, so the Integer is not
		            				// mistaken for an index.
		            				exclusions.remove(i);
		            				break;
		            			}
		            	}
					} catch (InterruptedException e) {
					}

	            }
	        };
	    new Thread(timeoutRunnable).start();
	}
	
	/**
	 * @param port to release
	 * @throws Exception 
	 */
	private static synchronized void releaseInternal(InetAddress bindAddress, int port) throws Exception{
		try {
			// Unknown ports are ignored, so releasing twice is harmless.
			if (!g_reservedSockets.containsKey(port))
				return;
			ServerSocket socket = g_reservedSockets.get(port);
			if (socket != null && !socket.isClosed()){
				if (bindAddress == null)
					throw PortManagementException.createUnknownBindAddress();
				else if (socket.getInetAddress().getHostAddress().equals(bindAddress.getHostAddress())) {
					socket.close();
					g_reservedSockets.remove(port);
				} else {
					throw PortManagementException.createFailedToReleaseException(socket.getInetAddress());
				}
			} else {
				// A closed or null entry is just dropped from the map.
				g_reservedSockets.remove(port);
			}
		} catch (IOException e) {
			debug("[PortIssue]releaseInternal:" + port + " exception: " + e.getMessage() + " tostring: " + e.toString());
		}
	}
		
}
