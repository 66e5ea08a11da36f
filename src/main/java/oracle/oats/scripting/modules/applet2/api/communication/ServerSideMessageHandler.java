/*
 * Handles one accepted helper socket on the script side. When the helper reports its communication
 * layer ready, it passes the browser ID the helper sent to ServerSocketManager, which binds this
 * socket to the service registered for that ID.
 */
package oracle.oats.scripting.modules.applet2.api.communication;

import java.io.IOException;
import java.net.Socket;

import oracle.oats.scripting.modules.applet2.common.api.communication.SocketMessageHandler;
import oracle.oats.scripting.modules.applet2.common.api.event.CommunicationLayerReadyEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.IEventMessage;

import org.apache.log4j.Logger;

/**
 * Correlates the browser ID of a communication obtained from the
 * helper with the Java service registered in {@link ServerSocketManager}.
 */
public class ServerSideMessageHandler extends SocketMessageHandler {

    /**
     * The logger for the class
     */
    protected static final Logger m_logger = Logger.getLogger(ServerSideMessageHandler.class.getName());

    /**
     * The only constructor.
     * @param socket The socket to be handled.
     */
    public ServerSideMessageHandler(Socket socket) {
        // The base handler owns the socket. ServerSocketManager.connectionLinked creates one
        // handler per accepted connection and runs it on its own thread.
        super(socket);
    }

    /**
     * Correlates connection obtained through browser ID received when socket was established
     * with the Java service registered for that browser ID.
     * @param msg An object of type oracle.oats.scripting.modules.applet2.common.api.event.CommunicationLayerReadyEvent.
     * @param msgHandler The communication handler.
     */
    protected void serverSideOnHelperReady(IEventMessage msg, SocketMessageHandler msgHandler) {

        try {
            // The cast assumes msg is a CommunicationLayerReadyEvent. This handler itself, not
            // msgHandler, is the one passed on and installed on the matched service.
            ServerSocketManager.getInstance().onBrowserIDSent(((CommunicationLayerReadyEvent) msg).getBrowserID(), this);
                m_logger.debug("Communication linked from helper.");
        } catch (IOException e) {
            // A failure to reach the manager is only logged, so the socket stays unbound to any
            // service.
            m_logger.error("ServerSocketManager: error processing helper Ready", e);
        }
    }
}
