/*
 * Debugging helper that logs the state flags of a socket through the shared Logger at debug level.
 */
package oracle.oats.scripting.modules.applet2.common.api.utilities;

import java.net.Socket;

/**
 * Utility class for debugging.
 * This class contains common debugging code that can be re-used across multiple classes.
 * 
 */
public class DebugUtil {
	
	static Logger m_logger = Logger.getLogger(DebugUtil.class.getName());
	
	public static void printSocket(Socket socket) {
		// All lines go through debug, so they appear only when the logging level property is not
		// INFO, WARN or ERROR; with the default INFO level nothing is printed.
		m_logger.debug("PRINT SOCKET");
		m_logger.debug("Socket: " + socket);
        m_logger.debug("Socket.isBound: " + socket.isBound());   
        m_logger.debug("Socket.isClosed: " + socket.isClosed()); 
        m_logger.debug("Socket.isConnected: " + socket.isConnected());
        m_logger.debug("Socket.isInputShutdown: " + socket.isInputShutdown());
        m_logger.debug("Socket.isOutputShutdown: " + socket.isOutputShutdown());
	}
	
}
