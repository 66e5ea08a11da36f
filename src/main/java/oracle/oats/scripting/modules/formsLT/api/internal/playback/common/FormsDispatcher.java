/*
 * Exchanges messages with the server over either a socket or an HTTP connection wrapper, after an
 * encryption handshake. init must run first: it creates the writer and reader message caches and
 * stores the collaborators, then opens the socket or HTTP output and negotiates keys. A Message
 * dispatch only writes. A TerminalMessage dispatch writes, flushes, then reads server Messages
 * until a null one, followed by one TerminalMessage, and passes each to the console writer and the
 * listener. shutdown frees the caches and closes the streams.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback.common;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.Socket;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.net.EncryptedInputStream;
import oracle.forms.net.EncryptedOutputStream;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.ConnectMode;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsConnectException;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsIOException;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class FormsDispatcher {
    private static final int NEG_SEND = 0x47446179; // client initiates
                                                    // encryption
    private static final int NEG_RESPONSE = 0x4D617465; // server
                                                        // responds with this +
                                                        // 4byte
    private static final Logger logger = Logger.getLogger(FormsDispatcher.class.getName());
    /**
     * Notified of every message sent and received, and also before and after each terminal message
     * is written.
     */
    private IFormsDispatcherListener mListener = null;
    /**
     * In socket mode this is set once by the handshake. In HTTP mode it stays null until the first
     * terminal dispatch and is then replaced for each response.
     */
    private FormsDataInputStream mFromServer = null;
    private FormsDataOutputStream mToServer = null;
    private HTTPConnectionWrapper wc = null; // HTTPConnection only
    private FormsMessageInterface fms = null;
    /**
     * Both IDs stay at -1 until init. Writing and reading use separate caches, and shutdown
     * destroys both.
     */
    private int writerCacheID = -1;
    private int readerCacheID = -1;
    private ConnectMode connectMode;
    /**
     * Counts read IOExceptions over the whole life of this dispatcher, not per response.
     */
    private int failedReads = 0;

    private AbstractMessageConsoleWriter m_messageConsoleWriter;

    /**
     * Decryption state for HTTP responses. It is set only when the server chose encryption and is
     * carried from one response to the next; null means responses are read unencrypted.
     */
    private int[] indexes = null; // HTTP only
    private int[] seeds = null; // HTTP only

    /* Track last active time for detection of server activity */
    private long mLastActiveTime;

    public synchronized void init(final ConnectMode connectMode, final String serverHost,
            final int serverPort, final String servletUrlString,
            final HTTPConnectionWrapper wc, final IFormsDispatcherListener obj,
            final FormsMessageInterface messageUtils,
            final AbstractMessageConsoleWriter messageLogWriter)
            throws FormsIOException, FormsConnectException, AbstractScriptException {
        this.wc = wc;
        // The caches are created before any connection attempt.
        writerCacheID = Message.createMessageCache();
        readerCacheID = Message.createMessageCache();
        mListener = obj;
        this.connectMode = connectMode;
        fms = messageUtils;
        m_messageConsoleWriter = messageLogWriter;
        if (connectMode == ConnectMode.Socket) {
            final Socket serverSocket;
            try {
                serverSocket = new Socket(serverHost, serverPort);
            } catch (final Exception e) {
                throw FormsConnectException.createSocketConnectException(serverHost, serverPort, e);
            }
            // negotiateEncryption assigns both mFromServer and mToServer, and only if the
            // handshake succeeds.
            negotiateEncryption(serverSocket);
        } else { // HTTP
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("HTTPConnection: Getting output to ")
                        .append(servletUrlString).toString());
            }
            // In HTTP mode only the output side is opened here, and mFromServer stays null until a
            // terminal dispatch reads a response.
            final EncryptedOutputStream mEout = new EncryptedOutputStream(
                    wc.getOutputStream(servletUrlString));
            // mToServer must be assigned before the handshake, because negotiateEncryptionForHTTP
            // writes through it.
            mToServer = new FormsDataOutputStream(mEout);
            negotiateEncryptionForHTTP(mEout);
        }

    }

    public synchronized boolean dispatch(Message m, boolean isVerbose)
            throws AbstractScriptException {
        // recId -1 means no connection ID.
        return dispatch(-1, m, isVerbose);
    }

    /**
     * A method to write a forms message to forms server.
     *
     * @param recId
     *            The connection ID, -1 for none.
     * @param m
     *            The forms message.
     * @param isVerbose
     * @return True if successful.
     */
    public synchronized boolean dispatch(final int recId, final Message m, final boolean isVerbose)
            throws AbstractScriptException {
        // Any write failure throws, so when the method returns it always returns true.
        boolean successful = false;
        try {
            // No flush happens here. The message stays in the output stream until a terminal
            // dispatch flushes it together with anything written before.
            fms.writeDetails(m, writerCacheID, mToServer);
            successful = true;
            // Last active
            updateActiveTime();
        } catch (final IOException e) {
            throw FormsIOException.createFormsIOException(e);
        }
        try {
            // Logging and the listener run only after a successful write. A FormsPlaybackException
            // from the listener is rethrown as a FormsIOException.
            m_messageConsoleWriter.output(m, true);
            mListener.toServer(m);
        } catch (final FormsPlaybackException e) {
            throw FormsIOException.createFormsIOException(e);
        }

        return successful;
    }

    public synchronized TerminalMessage dispatch(final TerminalMessage m, final boolean isVerbose)
            throws AbstractScriptException {
        return dispatch(-1, m, isVerbose);
    }

    public synchronized TerminalMessage dispatch(final int recId, final TerminalMessage m,
            final boolean isVerbose) throws AbstractScriptException {
        // Unlike a plain Message, a terminal message is logged and announced to the listener
        // before it is written.
        m_messageConsoleWriter.output(m, true);
        mListener.beforeTerminalToServer(m);
        try {
            m.writeDetails(mToServer);
        } catch (final IOException e) {
            throw FormsIOException.createMessageSerializationException(e);
        }
        try {
            // Flushing sends the terminal message together with every Message buffered by earlier
            // dispatch calls.
            mToServer.flush();
            // last active
            updateActiveTime();
        } catch (final IOException e) {
            throw FormsIOException.createFormsIOException(e);
        }
        mListener.afterTerminalToServer(m);

        TerminalMessage tmsg = null;
        if (connectMode == ConnectMode.Socket) {
            // In socket mode, replies are read from the one persistent input stream.
            tmsg = processServerStream(mFromServer);
        } else { // HTTP
            try {
                // The wrapper's flush returns the input stream for this request's response.
                final InputStream is = wc.flush(recId);
                // Last read bytes counter
                final long lastRecvBytes = mFromServer == null ? 0 : mFromServer.getBytesCount();
                // seeds is non-null only if the HTTP handshake set an encryption key.
                if (seeds != null) {
                    final EncryptedInputStream mEin = new EncryptedInputStream(is);
                    // The cipher state saved from the previous response is restored before
                    // reading, so decryption continues where it left off.
                    mEin.setSeedBuffer(seeds);
                    mEin.setIndexVars(indexes);
                    mFromServer = new FormsDataInputStream(mEin, lastRecvBytes);
                    tmsg = processServerStream(mFromServer);
                    // The advanced state is saved after reading so the next response decrypts from
                    // the right point.
                    seeds = mEin.getSeedBuffer();
                    indexes = mEin.getIndexVars();
                } else {
                    mFromServer = new FormsDataInputStream(is, lastRecvBytes);
                    tmsg = processServerStream(mFromServer);
                }
            } finally {
                // Each response stream is closed, even when reading fails. The reference is kept
                // so the next request and getReceviedBytesCount can read its byte count.
                if (mFromServer != null) {
                    try {
                        mFromServer.close();
                    } catch (final IOException e) {
                    }
                }
            }
        }
        // The listener gets the terminal reply after all the ordinary messages have already been
        // passed to it one by one.
        mListener.fromServer(tmsg);
        return tmsg;
    }

    public synchronized void shutdown() {
        // The caches are destroyed before the streams are closed.
        Message.destroyMessageCache(writerCacheID);
        Message.destroyMessageCache(readerCacheID);
        try {
            // The disconnect and both closes share one try block, so the first exception skips the
            // remaining steps and is only logged at debug level.
            if (connectMode == ConnectMode.HTTP) {
                wc.disconnect();
            }
            if (mToServer != null) {
                mToServer.close();
            }
            if (mFromServer != null) {
                mFromServer.close();
            }
        } catch (final Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("shutdown - safe to ignore", e);
            }
        }
    }

    /* Small accessors */

    /**
     * Get received bytes count from tracked FormsDataInputStream
     *
     */
    public long getReceviedBytesCount() {

        if (mFromServer != null) {
            // Returns 0 when no input stream exists yet, such as in HTTP mode before the first
            // terminal dispatch.
            return mFromServer.getBytesCount();
        } else {
            return 0;
        }
    }

    /**
     * Obtain last active time with server
     *
     */

    public long getLastActiveTime() {
        return mLastActiveTime;
    }

    /**
     * Update server last activity time; used for detection of server activity
     * after sending messages
     *
     */
    private void updateActiveTime() {
        // Update activity time
        mLastActiveTime = System.currentTimeMillis();
    }

    /**
     * Reads one server reply: a run of Messages ended by a null, then exactly one TerminalMessage.
     * Every read updates the last active time, and every non-null message goes to the console
     * writer and then to the listener.
     */
    private TerminalMessage processServerStream(DataInputStream stream)
            throws FormsIOException, FormsPlaybackException {
        TerminalMessage tmsg;
        while (true) {
            Message msg = null;
            try {
                // The reader cache is shared by every response this dispatcher reads.
                msg = Message.readDetails(readerCacheID, stream);
                // last active
                updateActiveTime();
            } catch (final EOFException e) {
                // connection probably went down
                throw FormsIOException.createMessageReadException(e);
            } catch (final IOException e) {
                if (logger.isDebugEnabled())
                    logger.debug("Cannot read server message", e);
                // The first ten IOExceptions each throw a generic read exception, and the eleventh
                // and later throw the failed-to-read-ten exception.
                failedReads++;
                if (failedReads > 10)
                    throw FormsIOException.createFailedToReadTenMessagesException();
                else
                    throw FormsIOException.createMessageReadException(e);
            } catch (final Exception e) {
                throw FormsIOException.createMessageReadException(e);
            }
            if (msg == null) {
                break;
            } else {
                m_messageConsoleWriter.output(msg, false);
                try {
                    mListener.fromServer(msg);
                } catch (final FormsPlaybackException e) {
                    // A listener failure is rethrown unchanged and stops reading the rest of the
                    // reply.
                    throw e;
                }
            }
        }

        tmsg = null;
        try {
            tmsg = TerminalMessage.readDetails(stream);
            // last active
            updateActiveTime();
        } catch (final Exception e) {
            throw FormsIOException.createTerminalMessageReadException(e);
        }
        // A missing terminal message is an error, because every reply must end with one.
        if (tmsg == null)
            throw FormsIOException.createTerminalMessageReadException(null);
        m_messageConsoleWriter.output(tmsg, false);
        return tmsg;
    }

    /**
     * Handshake over the socket: the client writes two ints and flushes, then reads two ints. If
     * the server's first int is NEG_RESPONSE, a five-byte key is built from both keys and set on
     * both streams. If it is the no-encryption value, no key is set. Any other value throws, and
     * the method wraps every IOException as an encryption exception.
     */
    private void negotiateEncryption(final Socket serverSocket) throws FormsIOException {
        try {

            // Connecting to server & negotiating encryption follow this scheme
            // Client: -> send "NEG_SEND" + 4 byte text
            // Server: -> sends "NEG_RESPONSE" + 4byte text
            final int clientKey = 0x4D54E8;
            final int clientNeg = NEG_SEND;
            // The streams are created before any key is set, so the four handshake ints travel
            // without the key.
            final EncryptedInputStream seis = new EncryptedInputStream(serverSocket.getInputStream());
            final EncryptedOutputStream seos = new EncryptedOutputStream(serverSocket
                    .getOutputStream());
            final FormsDataInputStream fromServer = new FormsDataInputStream(seis);
            final FormsDataOutputStream toServer = new FormsDataOutputStream(seos);
            toServer.writeInt(clientNeg);
            toServer.writeInt(clientKey);
            toServer.flush();

            final int serverNeg = fromServer.readInt();
            final int serverKey = fromServer.readInt();

            if (serverNeg == NEG_RESPONSE) {
                // among other things, starts the encryption
                final byte[] targetKey = new byte[5];
                // Each cast keeps the low 8 bits of the shift: bits 8–15 of clientKey, bits 4–11
                // of serverKey, a fixed byte, bits 16–23 of clientKey, then bits 12–19 of
                // serverKey.
                targetKey[0] = (byte) (clientKey >> 8);
                targetKey[1] = (byte) (serverKey >> 4);
                targetKey[2] = (byte) 0xae;
                targetKey[3] = (byte) (clientKey >> 16);
                targetKey[4] = (byte) (serverKey >> 12);
                seis.setEncryptKey(targetKey);
                seos.setEncryptKey(targetKey);
            } else if (serverNeg == 0x4D617466) {
                if (logger.isDebugEnabled())
                    logger.debug("No encryption");
            } else {
                throw new IOException("Illegal connection established!");
            }

            // The fields are assigned only after a successful handshake, so a failure leaves them
            // unchanged.
            mFromServer = fromServer;
            mToServer = toServer;

        } catch (final IOException e) {
            try {
                serverSocket.close();
            } catch (final IOException ignored) {
            }
            throw FormsIOException.createEncryptionException(e);
        }
    }

    /**
     * HTTP handshake. mToServer must already wrap mEout, and flush(-1) returns the response. The
     * key goes on the output stream, and a temporary EncryptedInputStream over the response
     * supplies the starting seeds and index values for later responses. For any reply other than
     * NEG_RESPONSE, seeds stays null and later responses are read without an EncryptedInputStream.
     */
    void negotiateEncryptionForHTTP(final EncryptedOutputStream mEout)
            throws AbstractScriptException {
        DataInputStream dis = null;
        final int clientKey = 0x4D54E8;
        final int clientNeg = NEG_SEND;
        int result = 0;
        try {
            // Negotiating encryption follows this scheme
            // Client: -> send "NEG_SEND" + 4 byte text
            // Server: -> sends "NEG_RESPONSE" + 4byte text
            mToServer.writeInt(clientNeg);
            mToServer.writeInt(clientKey);
            mToServer.flush();
            dis = new DataInputStream(wc.flush(-1)); // get inputstream
            result = dis.readInt();
            final int serverKey = dis.readInt();

            if (result == NEG_RESPONSE)// server responds with encryption
            {
                // among other things, starts the encryption
                final byte[] targetKey = new byte[5];
                // This is the same five-byte layout as in the socket handshake.
                targetKey[0] = (byte) (clientKey >> 8);
                targetKey[1] = (byte) (serverKey >> 4);
                targetKey[2] = (byte) 0xae;
                targetKey[3] = (byte) (clientKey >> 16);
                targetKey[4] = (byte) (serverKey >> 12);
                if (logger.isDebugEnabled())
                    logger.debug("HTTPConnection: setting encryptkey");
                mEout.setEncryptKey(targetKey);
                // This stream is used only to turn the key into seeds and index values. Responses
                // are read later through new streams that receive this state.
                final EncryptedInputStream test = new EncryptedInputStream(dis);
                test.setEncryptKey(targetKey);
                seeds = test.getSeedBuffer();
                indexes = test.getIndexVars();
            } else if (result == 0x4D617466) { // server responds without
                                                // encryption
                if (logger.isDebugEnabled())
                    logger.debug("No encryption");
            }

        } catch (final MalformedURLException e1) {
            if (logger.isEnabledFor(Level.ERROR))
                logger.error(new StringBuilder("HTTPC connect(): MalformedURL").append(e1)
                        .toString());
            throw FormsIOException.createEncryptionException(e1);
        } catch (final IOException e) {
            throw FormsIOException.createEncryptionException(e);
        } finally {
            // The handshake response stream is always closed, even on failure.
            if (dis != null) {
                try {
                    dis.close();
                } catch (final IOException ignored) {
                }
            }
        }
    }
}
