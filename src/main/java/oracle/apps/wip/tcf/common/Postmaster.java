package oracle.apps.wip.tcf.common;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.wip.util.Queue;
import oracle.apps.wip.util.SerializableThrowableWrapper;

/**
 * Manages full-duplex communication between two JVMs.  Concrete subclasses handle the lower-level
 * details of sending and receiving blocks of marshalled Message objects, then use Postmaster
 * methods to synchronously route these messages through application code.
 */
public abstract class Postmaster
{
    public static final String RCS_ID="$Header: Postmaster.java 120.1 2005/06/13 15:32:19 appldev  $";

    /**
     * Enqueues a request to run the specified service as a Messenger conversation.  The
     * returned Messenger object can be used to send and/or receive messages in this
     * conversation.
     * <p>
     * The request is only packed here; it reaches the peer once the outgoing
     * messages are collected with collectOutgoingMessages().
     */
    protected Messenger enqueueStartServiceRequest(Request request) throws BrokenChannelException, ConnectionFailureException
    {
        Message m = new Message();
        m.type = Message.START_SERVICE_MESSAGE;
        m.body = request;
        Postman p;

        synchronized ( this.postmasterLock )
        {
            throwExceptionIfPostmasterConnectionDown();
            m.serviceID = this.nextServiceID++;
            this.packOutgoingMessageOrBalk(m);
            throwExceptionIfPostmasterConnectionDown();
            p = this.createPostman(m.serviceID);
        }
        return p;
    }

    /**
     * Packs an express service request together with any pending outgoing
     * messages and returns the packed block, to be sent by the subclass.
     */
    protected byte[] packExpressServiceRequest(Request request) throws BrokenChannelException, ConnectionFailureException
    {
        Message m = new Message();
        m.type = Message.EXPRESS_REQUEST_MESSAGE;
        m.body = request;
        synchronized ( this.postmasterLock )
        {
            this.throwExceptionIfPostmasterConnectionDown();
            this.packOutgoingMessageOrBalk(m);
            this.throwExceptionIfPostmasterConnectionDown();
            byte[] packedMsgs = this.collectOutgoingMessages();
            if ( packedMsgs == null )
            {
                this.throwExceptionIfPostmasterConnectionDown();
                return null;
            }
            else
                return packedMsgs;
       }
    }

    /**
     * Packs a disconnect message for the peer, collects the pending outgoing
     * messages and marks the connection as down.
     */
    protected byte[] disconnect(String error)
    {
        byte[] packedMsgs = null;

        synchronized ( this.postmasterLock )
        {
            if ( this.connectionLive )
            {
                Message m = new Message();
                m.type = Message.DISCONNECT_MESSAGE;
                this.packOutgoingMessageOrBalk(m);
                packedMsgs = this.collectOutgoingMessages();
                this.connectionLive = false;
                this.connectionError = error;
                this.postmasterLock.notifyAll();
            }
        }
        return packedMsgs;
    }

    /**
     * Returns the messages packed so far for the peer JVM, or null if packing failed.
     */
    protected byte[] collectOutgoingMessages()
    {
        byte[] packedMsgs = null;

        synchronized ( this.postmasterLock )
        {
            try
            {
                packedMsgs = this.messagePacker.getPackedMessages();
            }
            catch ( IOException _e )
            {
                _e.printStackTrace();
                this.connectionLive  = false;
                this.connectionError = "Error occurred while packing outgoing messages: " + _e;
                this.postmasterLock.notifyAll();
            }
        }
        return packedMsgs;
    }

    /**
     * Route incoming messages through post offices.
     *
     * @return null, or a message that must be returned as the result of a blocking express service call
     */
    protected Message routeIncomingMessages(byte[] incomingMessageBlock)
    {
        Exception e = null;
        Message blockingAnswer = null;
        Message message;

        try
        {
            this.messageUnpacker.setPackedMessages(incomingMessageBlock);
            while ( (message = this.messageUnpacker.unpackNextMessage()) != null )
            {
                Message potentialBlockingAnswer = this.routeMessage(message);
                if ( potentialBlockingAnswer != null )
                    blockingAnswer = potentialBlockingAnswer;
            }
        }
        catch ( IOException ioe )
        {
            e = ioe;
        }
        catch ( ClassNotFoundException cnfe )
        {
            e = cnfe;
        }
        if ( e != null )
        {
            e.printStackTrace();
            // This is a FATAL error; bail immediately (well, as soon as the
            // lock is held).
            synchronized ( this.postmasterLock )
            {
                this.connectionLive  = false;
                this.connectionError = "Error occurred while unpacking incoming message " +
                                       "("+incomingMessageBlock.length+" packed bytes): " + e +
                                       ". This may indicate that the message was packed incorrectly, " +
                                       "that the message was corrupted in transit, or that the receiving " +
                                       "JVM could not access one of the classes needed " +
                                       "to unpack the message.";
                this.postmasterLock.notifyAll();
            }
        }
        return blockingAnswer;
    }

    /**
     * Route an incoming message to the correct mailbox (service Postman) or
     * handle it here if it is a system control message.
     *
     * @return a message that can be returned as the result of a blocking
     *   routeIncomingMessages() invocation.
     */
    private Message routeMessage(Message m)
    {
        Message blockingAnswer = null;

        switch ( m.type )
        {
            default:
            {
                // Unknown message types are ignored.
                break;
            }
            case Message.START_SERVICE_MESSAGE:
            {
                Postman p;

                synchronized ( this.postmasterLock )
                {
                    p = this.createPostman(m.serviceID);
                    p.enqueueMessage(m);
                }
                this.startService(p, m);
                break;
            }
            case Message.EXPRESS_EXCEPTION_MESSAGE:
            {
                blockingAnswer = m;
                break;
            }
            case Message.DATA_MESSAGE:
            {
                synchronized ( this.postmasterLock )
                {
                    Postman p = this.getPostman(m.serviceID);
                    if ( p != null )
                    {
                        p.enqueueMessage(m);
                        this.postmasterLock.notifyAll();  // Tell service waiting for data message to check new message queue
                    }
                }
                break;
            }
            case Message.DISPOSE_MESSAGE:
            {
                synchronized ( this.postmasterLock )
                {
                    Postman p;

                    if ( (p = this.getPostman(m.serviceID)) != null )
                        p.dispose(m, null);
                }
                break;
            }
            case Message.DISCONNECT_MESSAGE:
            {
                synchronized ( this.postmasterLock )
                {
                    this.connectionLive = false;
                    this.postmasterLock.notifyAll();
                }
                break;
            }
            case Message.EXPRESS_REQUEST_MESSAGE:
            {
                Message reply = this.runExpressService(m);
                synchronized ( this.postmasterLock )
                {
                    // Pack onto stream; it goes out with the next
                    // collection of outgoing messages
                    this.packOutgoingMessageOrBalk(reply);
                }
                break;
            }
            case Message.EXPRESS_REPLY_MESSAGE:
            {
                blockingAnswer = m;
                break;
            }
        }

        return blockingAnswer;
    }

    /**
     * Subclass-provided method to start an asynchronous service on the new Postman.
     */
    protected void startService(Postman p, Message startMessage)
    {
        throw new RuntimeException("startService() must be overridden if it is to be called");
    }

    /**
     * Subclass-provided method to run an express service and return its reply message.
     */
    protected Message runExpressService(Message startMessage)
    {
        throw new RuntimeException("runExpressService() must be overridden if it is to be called");
    }

   /**
    * True if the JVM connection is still up.
    */
    protected boolean connectionIsLive()
    {
        synchronized ( this.postmasterLock )
        {
            return this.connectionLive;
        }
    }

    private Postman createPostman(int serviceID)
    {
        Postman p;

        this.postmenByServiceID.put(new Integer(serviceID), p=new Postman(serviceID));
        return p;
    }

    private Postman getPostman(int serviceID)
    {
        return (Postman)this.postmenByServiceID.get(new Integer(serviceID));
    }

    private Postman removePostman(int serviceID)
    {
        return (Postman)this.postmenByServiceID.remove(new Integer(serviceID));
    }

    private void packOutgoingMessageOrBalk(Message m)
    {
        try
        {
            this.messagePacker.packMessage(m);
        }
        catch ( IOException _e )
        {
            _e.printStackTrace();
            this.connectionLive  = false;
            this.connectionError = "I/O error while packing message " + m + " -- " + _e.getMessage();
            this.postmasterLock.notifyAll();
        }
    }

    /**
     * Throw an exception if the JVM-to-JVM communications link is shut down.
     */
    protected void throwExceptionIfPostmasterConnectionDown() throws ConnectionFailureException,
                                                                     BrokenChannelException
    {
        if ( !this.connectionLive )
        {
            if ( this.connectionError == null )
                throw new BrokenChannelException("Connection shut down; operation aborted");
            else
                throw new ConnectionFailureException("Connection not working -- " + this.connectionError);
        }
    }

    /**
     * Translate an exception uncaught in a service at a peer into a
     * BrokenChannelException and throw that exception.
     */
    protected static void throwPeerExceptionAsBrokenChannel(final Throwable peerException)
            throws BrokenChannelException
    {
        throw new BrokenChannelException()
            {
                public String getMessage()
                {
                    return "Broken channel due to exception at peer: " + peerException.getMessage();
                }

                public void printStackTrace()
                {
                    peerException.printStackTrace();
                }

                public void printStackTrace(PrintStream s)
                {
                    peerException.printStackTrace(s);
                }

                public void printStackTrace(PrintWriter w)
                {
                    peerException.printStackTrace(w);
                }
            };
    }

    /**
     * Messenger for a single service conversation.
     */
    public class Postman implements Messenger
    {
        private boolean disposed                 = false;
        private SerializableThrowableWrapper     disposalException = null;
        private Queue   incomingMessages         = new Queue();
        private int     serviceID;

        public Postman(int serviceID)
        {
            this.serviceID = serviceID;
        }

        /**
         * True iff a message is available for reading during this session.
         */
        public boolean messageIsAvailable()
        {
            synchronized ( Postmaster.this.postmasterLock )
            {
                return !this.incomingMessages.isEmpty();
            }
        }

        /**
         * Blocks until an incoming message is available.
         */
        public Serializable receive() throws ConnectionFailureException, BrokenChannelException
        {
            synchronized ( Postmaster.this.postmasterLock )
            {
                while ( this.incomingMessages.isEmpty() )
                {
                    this.throwExceptionIfPostmanChannelClosed();  // Closed mailbox connection means no new messages by definition, so quit waiting
                    try
                    {
                        Postmaster.this.postmasterLock.wait();
                    }
                    catch ( InterruptedException _e )
                    {
                    }
                }
                return (Serializable)this.incomingMessages.dequeue();
            }
        }

        public void send(Serializable o) throws ConnectionFailureException, BrokenChannelException
        {
            Message m = new Message();
            m.type = Message.DATA_MESSAGE;
            m.serviceID = this.serviceID;
            m.body = o;
            synchronized ( Postmaster.this.postmasterLock )
            {
                this.throwExceptionIfPostmanChannelClosed();
                Postmaster.this.packOutgoingMessageOrBalk(m);
                this.throwExceptionIfPostmanChannelClosed();
            }
        }

        /**
         * Disposes this conversation and notifies the peer.
         */
        public void dispose()
        {
            this.dispose(null, null);
        }

        private void throwExceptionIfPostmanChannelClosed() throws ConnectionFailureException, BrokenChannelException
        {
            if ( this.disposed )
            {
                if ( this.disposalException == null )
                    throw new BrokenChannelException("Messenger disposed; send/receive operation aborted");
                else
                    Postmaster.throwPeerExceptionAsBrokenChannel(this.disposalException);
            }
            Postmaster.this.throwExceptionIfPostmasterConnectionDown();
        }

        public void enqueueMessage(Message m)
        {
            this.incomingMessages.enqueue(m.body);
        }

        public void dispose(Message incomingDisposalMessage, Throwable exceptionToThrowAsDisposalMessage)
        {
            synchronized ( Postmaster.this.postmasterLock )
            {
                if ( this.disposed )
                    return;
                else if ( !Postmaster.this.connectionLive )
                {
                    // Postmaster already shut down and has notified any
                    // waiters, so there is nothing to do
                    return;
                }

                // Dispose the mailbox locally
                this.disposed = true;
                Postmaster.this.removePostman(this.serviceID);
                if ( incomingDisposalMessage == null )
                {
                    // ...and teardown at other end of pipeline

                    Message m = new Message();
                    m.type      = Message.DISPOSE_MESSAGE;
                    m.serviceID = this.serviceID;
                    if ( exceptionToThrowAsDisposalMessage != null )
                        m.body = new SerializableThrowableWrapper(exceptionToThrowAsDisposalMessage);

                    Postmaster.this.packOutgoingMessageOrBalk(m);
                }
                else if ( incomingDisposalMessage.body != null )
                {
                    this.disposalException = (SerializableThrowableWrapper)incomingDisposalMessage.body;
                }

                // Notify any waiters that
                // they no longer have a channel to us...
                if ( this.incomingMessages.isEmpty() )
                {
                    // ...but only if a potential waiter would get
                    // a "channel dead" message rather than be blocked
                    // indefinitely...  See receive(), which
                    // deals with "disposed postman" case.
                    Postmaster.this.postmasterLock.notifyAll();
                }
            }
        }
    }

    // Instance variables

    /**
     * Used to unpack messages from the other JVM.
     */
    private Message.Unpacker messageUnpacker = new Message.Unpacker();

    /**
     * Used to pack messages to the other JVM.
     */
    private Message.Packer   messagePacker   = new Message.Packer();

    /**
     * True iff the JVM-to-JVM connection is still live.
     */
    private boolean connectionLive           = true;

    /**
     * Why the connection went down, or null if it was shut down normally.
     */
    private String connectionError           = null;

    /**
     * Postman services a specific service (a conversation initiated using enqueueStartServiceRequest()).  The postmen are
     * mapped by service ID.
     */
    private Hashtable postmenByServiceID     = new Hashtable();

    /**
     * Next locally-assigned service ID number.
     */
    private int       nextServiceID          = 0;

    /**
     * "Core" of the postmaster; post offices (Postmen) and potentially the JVM-to-JVM communication
     * mechanism are locked as this object.
     */
    private Integer postmasterLock = new Integer(0);

}
