/*
 * Links an agent to a controller over one TCP socket using Java serialization. A sender thread
 * (this object's run) writes queued event messages, and a receiver thread reads messages and hands
 * them to registered listeners. connect must run first: it opens the socket, filters inbound
 * classes, starts both threads and queues an AgentReadyEvent. Outbound messages enter through
 * sendEventMessage and wait in m_queue under this object's monitor; each leaves only after a
 * successful write, which lets flush block until the queue drains. Both loops end once
 * stopCallback sets m_stop, which any send failure or disconnect triggers, and messages queued
 * after a FinishedEvent are dropped.
 */
package oracle.oats.jagent.scripting;

import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeoutException;

import oracle.oats.jagent.scripting.messages.IEventMessage;
import oracle.oats.jagent.scripting.messages.events.AgentReadyEvent;
import oracle.oats.jagent.scripting.messages.events.FinishedEvent;
import oracle.oats.jagent.scripting.messages.events.ResultsEvent;

import org.apache.log4j.Logger;

public class RemoteController extends Thread
{
    private static Logger                   s_logger             = Logger
                                                                         .getLogger(RemoteController.class);
    /**
     * Used by the no-argument flush, which turns it into 30000 ms.
     */
    private static final int                DEFAULT_FLUSH_TIMEOUT = 30;                             // seconds
    /**
     * Read timeout of 120000 ms (two minutes); a timed-out read makes receive return null, so the
     * receiver loop rechecks m_stop and reads again rather than failing.
     */
    private static final int                CONTROLLER_SOCKET_TIMEOUT = 1000 * 120;                 // milliseconds
    // besides the events, the classes the controller sends: the run options of StartScriptEvent and what they hold
    private static final List<String>       CONTROLLER_MESSAGE_CLASSES = Arrays.asList(
        "oracle.oats.jwgPro.RunOptions", "oracle.oats.jwgPro.RunOptions$ResultStoreOptions",
        "oracle.oats.jwgPro.RunOptions$InternalLock", "oracle.oats.jwgPro.RepositoryOptions",
        "oracle.oats.jagent.AgentRunSettings", "oracle.oats.utilities.CaseInsensitiveProperties",
        "oracle.oats.client.databank.DatabankOptions", "oracle.oats.client.controller.ScriptInfo$DataUsageType",
        "oracle.oats.common.databank.UsageMode$LoopingMode", "oracle.oats.common.databank.UsageMode$SelectionMode",
        "oracle.oats.common.databank.UsageMode$NextMode", "java.util.Properties", "java.util.Hashtable",
        "java.util.HashMap", "java.io.File", "java.lang.Enum");
    /**
     * Messages not yet written, oldest first; guarded by this object's monitor, which is also the
     * wait/notify channel shared by putToQueue, run and flush.
     */
    private List<IEventMessage>             m_queue              = new ArrayList<IEventMessage>();

    /**
     * Starts true, so flush does not wait before connect succeeds; once set again, both the sender
     * and receiver loops exit.
     */
    private boolean                         m_stop               = true;
    private String                          m_hostname;
    private int                             m_port;
    private Socket                          m_socket;
    private ObjectOutputStream              m_outbound;
    private ObjectInputStream               m_inbound;
    /**
     * Guarded by locking the list itself, apart from the queue's lock, so delivering inbound
     * messages does not hold up sending.
     */
    private List<IControllerListener>       m_controllerListeners = new ArrayList<IControllerListener>();
    /**
     * Set when a FinishedEvent is queued; afterwards sendEventMessage drops messages, and an
     * end-of-stream from the controller is logged as normal rather than as an error.
     */
    private boolean m_isAgentFinished;                          

    
    public RemoteController(String hostname, int port)
    {
        m_hostname = hostname;
        m_port = port;
    }
    

    /**
     * Can succeed only once per instance, since a Thread can be started only once; a second call
     * fails inside the try and ends in stopCallback. Failures are logged, not thrown, so callers
     * learn of them only through the stopped state.
     */
    public void connect()
    {
        Exception e;
        try
        {
            s_logger.info("Connecting agent to controller on " + m_hostname + ":" + m_port);
            m_socket = new Socket(m_hostname, m_port);
            m_socket.setKeepAlive(true);
            m_socket.setSoTimeout(CONTROLLER_SOCKET_TIMEOUT);
            // The output stream is built first because the ObjectInputStream constructor blocks
            // until it reads the peer's stream header; the reverse order would stall if the
            // controller did the same.
            m_outbound = new ObjectOutputStream(m_socket.getOutputStream());
            m_inbound = new ObjectInputStream(m_socket.getInputStream())
            {
                // For example "[Loracle.oats.jagent.scripting.messages.X;" is checked as
                // "oracle.oats.jagent.scripting.messages.X", while a primitive array name such as
                // "[I" is left unchanged and refused; the InvalidClassException ends up in
                // receive's general catch and stops the controller.
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    // an array is judged by its element class; any other class is refused before it is loaded
                    String name = desc.getName().replaceFirst("^\\[+L(.*);$", "$1");
                    if (!name.startsWith("oracle.oats.jagent.scripting.messages.") && !CONTROLLER_MESSAGE_CLASSES.contains(name))
                        throw new InvalidClassException(desc.getName(), "Unexpected class from the controller");
                    return super.resolveClass(desc);
                }
            };
            // Cleared before either thread starts, otherwise both loops would exit at once.
            m_stop = false;
            s_logger.info("Connected to controller, starting thread to listen for messages from the controller.");
            
            (new RemoteMessageReceiver()).start();
            
            s_logger.info("Starting thread to process the queue of messages to send to the controller.");
            this.start();

            s_logger.info("Sending AgentReadyEvent to controller.");
            // Only queued here; the sender thread started above does the write.
            sendEventMessage(new AgentReadyEvent());      
        }
        catch (Exception exception)
        {
            e = exception;
            s_logger.error("Unexpected exception while connecting" + " agent to controller on " + m_hostname + ":" + m_port, e);
            stopCallback();
        }           
    }

    public void addControllerListener(IControllerListener listener)
    {
        synchronized (m_controllerListeners)
        {
            m_controllerListeners.add(listener);
        }
    }

    public void removeControllerListener(IControllerListener listener)
    {
        synchronized (m_controllerListeners)
        {
            m_controllerListeners.remove(listener);
        }
    }
    
    /**
     * The FinishedEvent itself is still queued; only messages after it are dropped with a warning.
     * A null message passes these checks but putToQueue ignores it.
     */
    public void sendEventMessage(IEventMessage msg)
    {
        if(!getIsAgentFinished())
        {
            if(msg instanceof FinishedEvent)
                setIsAgentFinished(true);
            putToQueue(msg);
        }
        else
            s_logger.warn(" Agent is finished!");
    }

    public void flush() throws TimeoutException, InterruptedException
    {
        flush(DEFAULT_FLUSH_TIMEOUT);
    }

    /**
     * Waits on this object's monitor until the queue is empty or the controller is stopped,
     * recomputing the time left after each wake-up. With 30 seconds the budget is 30000 ms; a
     * notify after 12000 ms with messages still queued leaves 18000 ms for the next wait. Ending
     * with messages still queued, by stop or by deadline, throws TimeoutException.
     */
    public void flush(int timeoutSeconds) throws TimeoutException, InterruptedException
    {
        long timeoutMS = timeoutSeconds * 1000;
        long timeRemaining = timeoutMS;
        long startTime = System.currentTimeMillis();
        
        synchronized(this)
        {
            while (!m_stop && !m_queue.isEmpty())
            {
                try
                {
                    // Checked before waiting because wait(0) would wait with no limit; a
                    // zero-second flush therefore throws at once if anything is queued.
                    if (timeRemaining <= 0)
                    {
                        s_logger.debug("queue flushing ended by timeout");
                        throw new TimeoutException();
                    }
                    
                    wait(timeRemaining);
                }
                catch (InterruptedException e)
                {
                    // An interrupt after the deadline is reported as a timeout; one before it is
                    // passed on to the caller.
                    if (System.currentTimeMillis() - startTime > timeoutMS)
                    {
                        throw new TimeoutException();
                    }
                    else throw e;
                }
                
                timeRemaining = timeoutMS - (System.currentTimeMillis() - startTime);
            }
            
            if (!m_queue.isEmpty())
            {
                s_logger.debug("queue flushing ended with unsent messages, controller not connected");
                throw new TimeoutException();
            }
            
            s_logger.debug("queue flushing ended by empty queue");
        }
    }

    /**
     * Can be called more than once, since null streams are skipped and close errors ignored.
     * Closing the socket also makes the receiver's blocked read fail, so that thread reaches its
     * m_stop check without waiting out the read timeout.
     */
    public void stopCallback()
    {
        m_stop = true;

        try
        {
            if (m_outbound != null)
            {
                m_outbound.close();
            }
        }
        catch (Exception e)
        {
        }
        
        try
        {
            if (m_socket != null)
            {
                m_socket.close();
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * notifyAll wakes both the sender loop and any flush caller.
     */
    private void putToQueue(IEventMessage msg)
    {
        if (msg == null)
        {
            return;
        }
        
        synchronized(this)
        {
            m_queue.add(msg);
            notifyAll();
        }
    }

    /**
     * Counts ResultsEvents written, for the debug log only; reset whenever run starts.
     */
    static int nResults = 0;
    /**
     * Reads the head without removing it, so flush keeps seeing a nonempty queue until the write
     * succeeds, and writes outside the lock so putToQueue and flush are not blocked during socket
     * I/O. A wake-up with an empty queue gives a null message and the loop rechecks m_stop.
     */
    public void run()
    {
        nResults = 0;
        while (!m_stop)
        {
            IEventMessage msg = null;
            
            synchronized(this)
            {
                if (m_queue.isEmpty())
                {
                    try 
                    {
                        wait();
                    }
                    catch (InterruptedException e) {}
                }
                
                if (m_queue.size() > 0)
                {
                    msg = m_queue.get(0);
                }
            }            
            if (msg == null)
            {
                continue;
            }
            boolean sent = send(msg);
            synchronized(this)
            {
                if (sent)
                {
                    m_queue.remove(0);
                }
                // Notifies even after a failed send, so a waiting flush wakes and sees m_stop set.
                notifyAll();
            }
        }
    }

    private boolean send(IEventMessage msg)
    {
        if(msg instanceof ResultsEvent){
            nResults++;
            s_logger.debug("Agent send " + nResults +"ResultsEvent");
        }
        try
        {
            // reset clears the stream's table of objects already written, so a message object
            // written again is sent in full with its current state rather than as a
            // back-reference.
            m_outbound.reset();
            m_outbound.writeObject(msg);
            m_outbound.flush();
            return true;
        }
        catch (IOException ioe)
        {
            s_logger.error("Unexpected exception while sending event " + msg, ioe);
            // The failed message stays at the head of the queue, and run exits because m_stop is
            // now set.
            stopCallback();
            return false;
        }
    }
    
    private void setIsAgentFinished(boolean value)
    {
        m_isAgentFinished = value;
    }
    
    protected boolean getIsAgentFinished()
    { 
        return m_isAgentFinished;
    }
    
    /**
     * Runs on its own thread until m_stop is set; each null from receive, read timeouts included,
     * just leads to another read.
     */
    private class RemoteMessageReceiver extends Thread
    {
        public void run()
        {
            while (! m_stop)
            {
                IEventMessage msg = receive();
                if (msg != null)
                    fireOnMessageReceived(msg);
            }                
        }

        /**
         * Returns null for a read timeout, for an object that is not an IEventMessage, and after
         * any disconnect, which also stops the controller.
         */
        private IEventMessage receive()
        {
            IEventMessage msg = null;
            Object o = null;
            
            try
            {
                o = m_inbound.readObject();
                s_logger.info("Received message from controller: " + o);
                
                if (! (o instanceof IEventMessage))
                {
                    s_logger.error("IEventMessage expected, received: " + o);
                    return null;
                }
                
                msg = (IEventMessage) o;
                return msg;
            }
            catch (SocketTimeoutException e)
            {
                return null;
            }
            catch (EOFException e)
            {
                // the socket was closed by the controller
                stopCallback();

                if (getIsAgentFinished()) //agent send finish message before the socket closing
                   s_logger.info("Agent finished, controller disconnected.");
                else
                    s_logger.error("Controller disconnected before agent finished.", e);
                return null;
            }
            catch (Exception e)
            {
                s_logger.error("Controller disconnected unexpectedly.", e);
                stopCallback();
                return null;            
            }
        }

        /**
         * Runs on the receiver thread while holding the listener list lock, so add and remove from
         * other threads wait until delivery ends; an exception from one listener is logged and the
         * rest still get the message.
         */
        private void fireOnMessageReceived(IEventMessage msg)
        {
            synchronized (m_controllerListeners)
            {
                for (IControllerListener listener : m_controllerListeners)
                {
                    try
                    {
                        listener.onEvent(msg);
                    }
                    catch (Exception e)
                    {
                        s_logger.error("Exception in fireOnMessageReceived", e);
                    }
                }
            }
        }
    }
}
