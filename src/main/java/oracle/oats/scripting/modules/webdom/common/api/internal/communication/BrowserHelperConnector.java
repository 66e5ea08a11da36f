/*
 * Runs a local-only server socket that browser helpers connect to, and binds each accepted
 * connection to the listeners registered for the browser id it reports. createServerSocket
 * reserves a port through initServerSocket, starts a SocketThread on it and waits briefly on a
 * semaphore that the thread releases when its run begins. The thread accepts sockets one at a time
 * and hands each to createConnection. That method wraps the socket in a Connection, asks for the
 * browser id and attaches the listeners that addListener stored under that id in m_handlerMap. The
 * instance is a lazily built singleton, while the port and the selected browser id are static and
 * shared by all callers.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.communication;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import oracle.oats.scripting.modules.basic.common.api.net.PortManagementUtilities;
import oracle.oats.scripting.modules.basic.common.api.net.exception.PortManagementException;
import oracle.oats.scripting.modules.webdom.common.api.exception.BrowserConnectionException;

import org.apache.log4j.Logger;

/**
 * Listening client connections and create connection object.
 */
public class BrowserHelperConnector {
    
    private static final Logger s_logger = Logger.getLogger(Connection.class.getName());

    /**
     * Created on the first getInstance call; the synchronized accessor keeps two threads from each
     * creating one.
     */
    private static BrowserHelperConnector g_instance;
    /**
     * Static, so getPort and setPort work without the instance; initServerSocket overwrites it
     * with each port it reserves, including one whose socket then fails to open.
     */
    private static int m_port;
    // Thread for listening on the socket port.
    private SocketThread m_socketThread;
    // Default timeout is 25
    private long m_timeout;

    /**
     * SocketThread.run releases this when it starts. createServerSocket replaces it with a fresh
     * zero-permit semaphore before each start, so a permit released by an earlier thread cannot
     * end the new wait.
     */
    private Semaphore m_semaphore = new Semaphore(0);

    public static final String Default_BrowserID = "0";
    /**
     * null means no particular browser is selected; setSelectedBrowserID maps "0", empty and null
     * to it.
     */
    private static String m_selectedBrowserID;
    
    // Key is browser id.
    private ConcurrentHashMap<String, List<IBrowserHelperListener>> m_handlerMap = new ConcurrentHashMap<String, List<IBrowserHelperListener>>();

    /**
     * Returns the live map, not a copy, so changes made through it decide which listeners later
     * connections are bound to.
     */
    public ConcurrentHashMap<String, List<IBrowserHelperListener>> getHandlerMap() {
        return m_handlerMap;
    }

    /**
     * Constructor.
     */
    private BrowserHelperConnector() {
        // The unit depends on the caller: createServerSocket waits this many milliseconds for the
        // listener thread to start, while createConnection multiplies it by 1000 to wait for a
        // browser id. The default gives 25 ms and 25 s.
        m_timeout = 25;
    }
    
    /**
     * Create a server socket that listens on a reserved local-only port.
     * 
     * @return an integer representing the port.
     * @throws BrowserConnectionException necessary exeption for socket.
     */
    public int createServerSocket() throws BrowserConnectionException {
        // null here means either that the reserved port is already served by the current thread or
        // that 500 attempts failed. In both cases no thread is started and the port from the last
        // reservation is returned.
        SocketThread socketThread = initServerSocket();
        if (socketThread != null) {
            m_socketThread = socketThread;
            s_logger.debug("server socket listening on port " + m_port);
            // create semaphore to handle thread synch
            m_semaphore = new Semaphore(0);
            // create thread to listen on client side future connections
            m_socketThread.start();
            // The boolean from tryAcquire is ignored, so after the timeout the method returns even
            // if the thread has not signalled; an interrupt is only logged.
            try {
                // wait for the thread to be started within m_timeout milliseconds
                m_semaphore.tryAcquire(m_timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                s_logger.debug("Exception waiting for a new sockect thread", e);
            }
        }
        return m_port;
    }

    /**
     * Tries up to 500 times to reserve a local-only port and open a server socket on it, returning
     * the first SocketThread whose socket opened, or null. A failure to reserve a port aborts at
     * once with BrowserConnectionException, while a failure to open the socket only moves on to
     * the next attempt.
     */
    private SocketThread initServerSocket() throws BrowserConnectionException {
        SocketThread socketThread = null;
        for (int i = 0; i < 500; i++) {
            PortManagementUtilities.debug("[PortIssue]initServerSocket times("+i+")-------------------------------");
            int port = -1;
            try {
                port = PortManagementUtilities.findAndReserveLocalOnlyPort();
            } catch (PortManagementException e) {
                throw new BrowserConnectionException(e.getMessage());
            } catch (UnknownHostException e) {
                throw new BrowserConnectionException(e.getMessage());
            }
            m_port = port;
            PortManagementUtilities.debug("[PortIssue]initServerSocket createServerSocket("+m_port+")");
            // If the new reservation equals the port the running thread already listens on, the
            // existing listener is kept, and null tells createServerSocket not to start another
            // thread.
            if(m_socketThread!=null && m_socketThread.getPort() == m_port){
                PortManagementUtilities.debug("[PortIssue]initServerSocket createServerSocket("+m_port+") return null;");
                return null;
            }
            // Closing the old server socket makes its blocked accept throw, so the old thread
            // logs, closes and leaves its loop before the new listener takes over.
            if(m_socketThread!=null&&m_socketThread.getServerSocket()!=null && !m_socketThread.getServerSocket().isClosed()){
                PortManagementUtilities.debug("[PortIssue]initServerSocket createServerSocket("+m_port+") closeServerSocket;");
                m_socketThread.closeServerSocket();
            }
            try{
                socketThread = new SocketThread();
                socketThread.newServerSocket(m_port);
                PortManagementUtilities.debug("[PortIssue]initServerSocket createServerSocket("+m_port+") newServerSocket success;");
            }catch(Throwable e){
                PortManagementUtilities.debug("[PortIssue]initServerSocket newServerSocket failed "+" exception: "+e.getMessage()+" tostring: "+e.toString());
                socketThread = null;
            }
            if(socketThread!=null){
                break;
            }
        }
        return socketThread;
    }
    /**
     * Release server socket. It should be called when browser helper service is requested to stop.
     */
    public void releaseServerSocket() {
        // Closing the socket ends the listening thread through the same accept-exception path.
        // With no thread or an already closed socket, this does nothing.
        if (m_socketThread != null&& m_socketThread.getServerSocket()!=null && !m_socketThread.getServerSocket().isClosed()) {
            m_socketThread.closeServerSocket();
        }
    }

    /**
     * Takes effect only for later waits; see the constructor for the two units in which the value
     * is used.
     */
    public void setTimeOut(int timeout) {
        m_timeout = timeout;
    }

    /**
     * Create a connection with the socket in java.Once client socket (browserhelper) is connected, a socket is returned. If any exception happens, handle it.
     * 
     * @param s connect the server socket with input socket.
     * @return a boolean representing if the connection is success
     */
    private synchronized boolean createConnection(Socket s) {
        // Runs on the listening thread, so no further socket is accepted until this returns, which
        // can take up to the timeout times 1000 ms while waiting for the id.
        s_logger.debug("createConnection");
        Connection connection = new Connection(s);
        // use thread to read the response from browserHelper
        connection.start();
        // get browser id from browserHelper
        String browserId = connection.queryBrowser(m_timeout * 1000);
        s_logger.info("connection is created, browser id is " + browserId);
        if (browserId != null){
            List<IBrowserHelperListener> listeners = m_handlerMap.get(browserId);
            if (listeners != null) {
                // m_handlerMap contains browser id, bind its listeners with the connection
                 for (Iterator<IBrowserHelperListener> iterator = listeners.iterator(); iterator.hasNext();){
                     IBrowserHelperListener handler = iterator.next();
                     handler.setConnection(connection);
                     connection.addConnectionListener(handler);
                 }
                return true;
            }
            // A browser id with no registered listeners still counts as success; the connection
            // stays open and its reader keeps running with no one to receive messages.
            return true;
        }else{
            // A missing id closes the socket, which ends the Connection's reader thread, and the
            // false result makes the listening thread stop accepting.
            connection.terminate();
            return false;
        }
    }
    
    public static synchronized BrowserHelperConnector getInstance() {
        if (g_instance == null) {
            g_instance = new BrowserHelperConnector();
        }
        return g_instance;
    }
    
    /**
     * Listeners are kept per browser id in insertion order. A listener already in the list for
     * that id is not added twice, and a null listener is ignored. Only connections accepted after
     * this call pick it up, since binding happens in createConnection.
     */
    public void addListener(String browserID, IBrowserHelperListener listener) {
        if (listener != null) {
            List<IBrowserHelperListener> listeners = m_handlerMap.get(browserID);
            if (listeners == null) {
                listeners = new CopyOnWriteArrayList<IBrowserHelperListener>();
                List<IBrowserHelperListener> existing = m_handlerMap.putIfAbsent(browserID, listeners);
                if (existing != null) {
                    listeners = existing;
                }
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }
    
    /**
     * Creates a new thread to listen on the socket port.
     * 
     */
    private class SocketThread extends Thread {
        private ServerSocket m_listener;

        public void run() {
            // Signals createServerSocket before blocking in accept, so its wait ends as soon as
            // the loop begins.
            m_semaphore.release();
            while (!isInterrupted()) {
                try {
                    // connect client with the server socket
                    Socket s = m_listener.accept();
                    s_logger.info("new socket accepted: " + s.getPort());
                    // A connection without a browser id stops the whole listener: the exception is
                    // caught below, the server socket is closed, and no browser can connect until
                    // createServerSocket is called again.
                    if (!createConnection(s)) {
                        throw new BrowserConnectionException("Cannot get the browser id in " + m_timeout + " seconds. Please restart.");
                    }
                } catch (BrowserConnectionException bce) {
                    s_logger.error("SocketThread Exception", bce);
                    closeServerSocket();
                    break;
                } catch (Exception e) {
                    s_logger.debug("Exception waiting for a new connection", e);
                    closeServerSocket();
                    break;
                }
            }
        }
        private void newServerSocket(int port) throws Exception{
            m_listener = PortManagementUtilities.openLocalOnlyServerSocket(port);
        }
        /**
         * Sets m_listener to null after closing so that getPort then reports -1; a failed close is
         * logged and leaves the field set.
         */
        public void closeServerSocket() {
            s_logger.debug("closeServerSocket()");
            // release port for other browsers
            if (m_listener != null && !m_listener.isClosed()) {
                try {
                    m_listener.close();
                    m_listener = null;
                } catch (IOException e) {
                    s_logger.error("ServerSocket Exception", new BrowserConnectionException(e));
                }
            }
        }
        /**
         * Returns -1 when there is no server socket.
         */
        public int getPort(){
            if(m_listener!=null)
                return m_listener.getLocalPort();
            return -1;
        }
        public ServerSocket getServerSocket() {
            return m_listener;
        }
    }

    public static void setPort(int port) {
        m_port = port;
    }
    public static int getPort() {
        return m_port;
    }

    public static void setSelectedBrowserID(String bid){
        // "0" (ignoring case), empty and null all clear the selection to null, so callers need
        // test only for null.
        if(bid==null || bid.isEmpty() || bid.equalsIgnoreCase(Default_BrowserID)){
            m_selectedBrowserID=null;
        }else{
            m_selectedBrowserID=bid;
        }
    }
    public static String getSelectedBrowserID(){
        return m_selectedBrowserID;
    }
}
