/*
 * Opens an outgoing socket to a remote browser host and binds every registered listener to the
 * resulting Connection. Unlike BrowserHelperConnector, it connects out instead of listening, and
 * it keeps one listener list for all connections instead of one per browser id. It is a lazily
 * built singleton.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.communication;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class IOSConnector {

    private static IOSConnector g_instance;
    
    private static final Logger s_logger = Logger.getLogger(Connection.class.getName());

    private long m_timeout;
    
    /**
     * addListener does not check for duplicates, so the same listener can appear twice here;
     * Connection skips the repeat when binding.
     */
    private List<IBrowserHelperListener> m_handlerList = Collections.synchronizedList(new ArrayList<IBrowserHelperListener>());
    
    /**
     * private constructor
     */
    private IOSConnector() {
        m_timeout = 25;
    }
    
    /**
     * get g_instance of IOSConnector
     * @return IOSConnector
     */
    public static synchronized IOSConnector getInstance() {
        if ( g_instance == null ) {
            g_instance = new IOSConnector();
        }
        return g_instance;
    }

    public void addListener(IBrowserHelperListener listener) {
        if ( listener != null) {
            m_handlerList.add(listener);
        }
    }
    /**
     * Create a connection to the host using given port, from a local end-point bound to port 7900.
     * 
     * @param port server port to connect to
     * @param host IP address of safari
     * @param availablePort not used
     */
    public synchronized void createConnection(int port, String host, int availablePort) {
        s_logger.debug("createConnection");
        try{
            SocketAddress remoteAddr = new InetSocketAddress(host, port); // Safari IP address
            InetAddress addr = InetAddress.getLocalHost();
            String localIP = addr.getHostAddress();
            // The local end is bound to port 7900 on the host's own address before connecting; if
            // that port is in use, bind throws and no connection is made.
            SocketAddress localAddr = new InetSocketAddress(localIP, 7900); // local IP address
            Socket socket = new Socket();
            try {
                socket.bind(localAddr);
                // connect is called without a timeout, so it blocks until the host accepts or refuses.
                socket.connect(remoteAddr);
            } catch (IOException e) {
                socket.close();
                throw e;
            }
            Connection connection = new Connection(socket);
            // use thread to read the message from server socket
            connection.start();
            // Every listener is rebound to the newest connection on each call.
            if (m_handlerList != null){
                synchronized (m_handlerList){
                for (Iterator<IBrowserHelperListener> iterator = m_handlerList.iterator(); iterator.hasNext();){
                    IBrowserHelperListener handler = iterator.next();
                    handler.setConnection(connection);
                    connection.addConnectionListener(handler);
                }
                }
            }
        }catch(IOException e){
            e.printStackTrace();
            s_logger.debug("Create Connection Error!!!");
        }
    }
}
