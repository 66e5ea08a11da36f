package oracle.oats.scripting.modules.formsLT.api.internal.playback.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.oats.scripting.modules.basic.api.Settings;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsConnectException;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsIOException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.IfError;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.IfErrorType;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.IfErrorTypeUtil;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;
import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;
import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Headers;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.ThinBrowser;

import org.apache.log4j.Logger;

/**
 * This class wraps the characteristics of a Thin-Client HTTP connection.  It
 * uses the {@link oracle.oats.scripting.modules.http.api.ThinBrowser} to obtain
 * the functionality for sending/receiving messages to/from the server.  This
 * class is responsible for constructing the raw Thin-Client messages, sending
 * then, receiving the responses, and handling/dispatching exceptions that
 * occurs during server communication.
 * 
 * There are two kinds of responses from the server:
 * 
 * <ul>
 * <li>any content type other than text/plain or text/html = raw message from server</li>
 * <li>text/plain or text/html = ifError message - retry if the response is pending,
 * otherwise throw an exception</li>
 * </ul>
 * 
 */
public class HTTPConnectionWrapper {
    
    private static final Logger logger = Logger.getLogger(HTTPConnectionWrapper.class.getName());
    
    private final ThinBrowser m_browser;
    
    private ByteArrayOutputStream m_stream_out;
    
    private String m_formsUrl;
    
    private static final String NULLPOST_STR = "NULLPOST";
    
    private static final String NULLRESP_STR = "NULLRESP";
    
    /**
     * Lengths that mean the server split its reply; a chunk of exactly one of these sizes makes
     * flush ask for the rest with a NULLPOST.
     */
    private static final int[] RESPONSE_MAXLENGTH = { 64000, 66000 };
    
    private static final int PRAGMA_MIN = 1;
    
    private int mSeqNumber = PRAGMA_MIN;
    
    private final OracleFormsPlayback m_ofp;
    
    private final int mMaxResponseLength;
    
    // SV-specific attributes
    private int m_lastRecId = 0; // Last SV Recording Id used in this HTTP
                                 // connection
    
    private int m_subKey = 0; // SubKey to use when sending consecutive
                              // re-played requests
    
    private boolean m_isSVEnabled = false;
    
    /**
     * Constructor. Instantiates a new {@link HTTPConnectionWrapper}
     * 
     * @param ofp
     *            the playback providing the Forms version
     * @param browser
     *            the {@link ThinBrowser} responsible for the communication work
     *            with the server
     * @param formsUrl
     *            the Forms server URL
     * @param maxResponseLength
     *            the maximum response length
     * @param settings
     *            the settings used to read whether SV is enabled
     */
    public HTTPConnectionWrapper(	OracleFormsPlayback ofp,
    								ThinBrowser browser, 
    								String formsUrl, 
    								int maxResponseLength,
    								Settings settings ) {
        m_ofp = ofp;
        this.m_formsUrl = formsUrl;
        this.m_browser = browser;
        this.mMaxResponseLength = maxResponseLength;
        // Read once here, so changing the setting later does not affect an existing wrapper.
        m_isSVEnabled = settings.getProperties().getBooleanProperty("sv.Enabled", false);
    }
    
    /**
     * Clear the connection
     */
    public void clearHTTPConnection() {
        this.mSeqNumber = PRAGMA_MIN;
    }
    
    /**
     * Get a new outputstream
     * 
     * @param formsURL
     *            the formsURL
     * @return the outputstream
     */
    public ByteArrayOutputStream getOutputStream(String formsURL) {
        // The same buffer is handed out on every call, and flush and disconnect reset it after
        // each exchange, so callers must not keep old contents in it.
        if (this.m_stream_out == null) {
            this.m_stream_out = new ByteArrayOutputStream();
        }
        
        this.m_formsUrl = formsURL;
        
        return this.m_stream_out;
    }
    
    /**
     * Handles an {@link IfError} instance returned by the Forms server.
     * 
     * @param ifError
     *            the {@link IfError} instance to handle
     * @return the exception injected by handling the {@link IfError} error type.
     */
    private FormsConnectException createFormsConnectException(IfError ifError) {
        switch (ifError.getType()) {
            case TYPE_NOSERVLETSESSIONID:
                return FormsConnectException.createNoServletSessionIdError();
                
            case TYPE_MULTIPLE_SESSIONS:
                return FormsConnectException.createMultipleSessionsError();
                
            case TYPE_NEED_COOKIE:
                return FormsConnectException.createNeedCookieError();
                
            case TYPE_PROCESS_CREATE_FAIL:
                return FormsConnectException.createRuntimeProcessCreationError();
                
            case TYPE_PROCESS_STARTUP_FAIL:
                return FormsConnectException.createFailedToInitializeProcessError();
                
            case TYPE_PROCESS_DEAD:
                return FormsConnectException.createProcessStartupTerminatedError();
                
            case TYPE_SESSION_MIGRATION:
                return FormsConnectException.createSessionMigrationInProgressError();
                
            case TYPE_OID_CONN:
                return FormsConnectException.createOIDConnectionError();
                
            case TYPE_OID_AUTH:
                return FormsConnectException.createOIDAuthenticationError();
                
            case TYPE_SSO_AUTH_FAIL:
                return FormsConnectException.createInvalidSSOError();
                
            default:
                // Any type not listed, including a pending response that reaches here, becomes a
                // generic error carrying the server's detail text.
                return FormsConnectException.createGenericError(ifError.getDetailedMessage(), null);
        }
    }
    
    /**
     * Exchanges information with the Forms server (doPost). The raw message
     * content is obtained from the outgoing output stream, since all messages
     * in the Thin-Client architecture are passed amongst the Client and Server
     * as raw data.
     * 
     * @param recordedId
     *            the recorded request id, or -1 if none
     * @return the response data represented in an {@link InputStream} instance.
     * @throws AbstractScriptException
     */
    public InputStream flush(int recordedId) throws AbstractScriptException {
        // SV code
        if (m_isSVEnabled && recordedId != -1) {
            // Repeated requests with the same recorded id get increasing subkeys (id.0, id.1, ...)
            // so each replayed request stays distinct.
            if (m_lastRecId == recordedId) {
                m_subKey++;
            }
            else {
                // Reset the Subkey
                m_lastRecId = recordedId;
                m_subKey = 0;
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("Using Pragma Sequence# ").append(mSeqNumber).toString());
        }
        
        try {
            this.m_stream_out.flush();
        }
        catch (IOException e) {
            throw FormsIOException.createFormsIOException(e);
        }
        // Captured before the loop so that retries can replace the body without touching the
        // buffer.
        byte[] data = this.m_stream_out.toByteArray();
        
        boolean retry = true;
        // The original number is kept for retries of this message; only a NULLPOST continuation
        // takes a fresh one.
        int sequenceNumber = mSeqNumber++;
        
        // total response data
        byte[] rtData = new byte[0];
        while (retry) {
            Headers headers = new Headers(new Header[] {
                    new Header("Content-type", "application/octet-stream", Header.HeaderAction.Modify),
                    new Header("Pragma", String.valueOf(sequenceNumber), Header.HeaderAction.Modify) });
            // SV Code
            if (m_isSVEnabled && recordedId != -1) {
                headers.add(new Header[] { new Header("SV-ONLY-RECID-OVERRIDE-REMOVED-BEFORE-REQUEST", new StringBuilder(String
                        .valueOf(recordedId)).append(".").append(m_subKey).toString(), Header.HeaderAction.Modify) });
            }
            
            // Calls without SV still pass the recorded id through; -1 means no id.
            Response response = m_browser.navigate(recordedId, m_formsUrl, data, headers);
            
            // Headers and content are read from the last request in the chain, which is the one
            // that produced the final response.
            Response lastResponse = response.getRequest().getLastRequest().getResponse();
            
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("Using Pragma: ").append(sequenceNumber).toString());
                logger.debug(new StringBuilder("Response Total Bytes { ").append(lastResponse.getTotalDownloadBytes())
                        .append(" }").toString());
                logger.debug(new StringBuilder("Response Headers { ").append(lastResponse.getHeaders()).append(" }")
                        .toString());
                logger.debug(new StringBuilder("Response Contents { ").append(lastResponse.getContents()).append(" }")
                        .toString());
            }
            
            // The transport exception is raised before the buffer is reset, so the unsent message
            // is still in the stream.
            if (lastResponse.getException() != null) {
                throw lastResponse.getException();
            }
            
            // Cleared once the server has answered, so the next message starts with an empty
            // buffer.
            this.m_stream_out.reset();
            
            retry = false;
            if ("text/plain".equalsIgnoreCase(lastResponse.getContentType())
                    || "text/html".equalsIgnoreCase(lastResponse.getContentType())) {
                FormsVersion version = this.m_ofp.getVersion();
                String contents = lastResponse.getFinalContents();
                IfError ifError = IfErrorTypeUtil.parseIfError(version, contents);
                
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("Created new IfError: ").append(contents).toString());
                }
                
                // If pending, keep retrying.
                if (ifError.getType() == IfErrorType.TYPE_RESPONSE_PENDING) {
                    retry = true; // loop around to try again!
                    
                    int time = 0;
                    try {
                        // For a pending response the detail text holds the wait in milliseconds;
                        // text that is not a number stops the exchange with an error.
                        time = Integer.parseInt(ifError.getDetailedMessage());
                        Thread.sleep(time);
                    }
                    catch (NumberFormatException e) {
                        throw FormsIOException.createConnErrorThrottlingNumberFormatException(ifError
                                .getDetailedMessage());
                    }
                    catch (InterruptedException e) {
                        // Keep the interrupt status and stop waiting for the pending response.
                        if (logger.isDebugEnabled()) {
                            logger.debug(new StringBuilder("InterruptedException: ").append(e.getMessage()).toString());
                        }
                        Thread.currentThread().interrupt();
                        break;
                    }
                    /*
                     * Modify the pragma number for the retried request: a
                     * positive number is negated, a negative one keeps
                     * decreasing.
                     */
                    if (sequenceNumber > 0) {
                        sequenceNumber *= -1;
                    }
                    else {
                        sequenceNumber--;
                    }
                    
                    // A retry has an empty body; the message was already sent once.
                    data = new byte[0]; // retry with an empty body
                }
                else {
                    // throw ifError event.
                    throw createFormsConnectException(ifError);
                }
                
            }
            else {
                byte[] oneRespBytes = lastResponse.getContentsAsBytes();
                // An 8-byte body reading NULLRESP ends the exchange without adding to the result,
                // so a NULLPOST reply can end it with nothing more to read.
                if ((8 == oneRespBytes.length) && (NULLRESP_STR.equalsIgnoreCase(lastResponse.getContents()))) {
                    break; // get 'NULLRESP', then exit the response loop
                }
                
                // Chunks are joined in the order they arrive; each copy costs the total so far,
                // which is acceptable because a long reply comes in only a few chunks.
                byte[] tempBytes = new byte[rtData.length + oneRespBytes.length];
                
                System.arraycopy(rtData, 0, tempBytes, 0, rtData.length);
                System.arraycopy(oneRespBytes, 0, tempBytes, rtData.length, oneRespBytes.length);
                rtData = tempBytes;
                
                // if got the exact maximum response length, send NULLPOST
                if (this.isMaxLength(oneRespBytes.length)) {
                    // Uses the platform default charset; the text is plain ASCII.
                    data = NULLPOST_STR.getBytes();
                    sequenceNumber = this.mSeqNumber++;
                    retry = true;
                }
                else {
                    break;
                }
            }
        }
        
        // Leaving the loop with retry still set means the exchange ended without a final answer;
        // this happens when the wait for a pending response is interrupted.
        if (retry) {
            throw FormsIOException.createCommBrokenException();
        }
        
        return new ByteArrayInputStream(rtData);
    }
    
    /**
     * Issues a disconnect command to the Forms server by sending a Thin-Client
     * message with the header ifSession=close
     * 
     * @throws Exception
     */
    public void disconnect() throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("Using Pragma Sequence# ").append(mSeqNumber).toString());
        }
        
        byte[] data = new byte[0];
        // Disconnect uses the next number in the sequence like any other request and is never
        // retried.
        int sequenceNumber = mSeqNumber++;
        
        Headers headers = new Headers(new Header[] {
                new Header("Content-type", "application/octet-stream", Header.HeaderAction.Modify),
                new Header("Pragma", String.valueOf(sequenceNumber), Header.HeaderAction.Modify),
                new Header("ifSession", "close", Header.HeaderAction.Modify) });
        Response response = m_browser.navigate(m_formsUrl, data, headers);
        
        Response lastResponse = response.getRequest().getLastRequest().getResponse();
        
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("Using Pragma: ").append(sequenceNumber).toString());
            logger.debug(new StringBuilder("Response Total Bytes { ").append(lastResponse.getTotalDownloadBytes())
                    .append(" }").toString());
            logger.debug(new StringBuilder("Response Headers { ").append(lastResponse.getHeaders()).append(" }")
                    .toString());
            logger.debug(new StringBuilder("Response Contents { ").append(lastResponse.getContents()).append(" }")
                    .toString());
        }
        
        if (lastResponse.getException() != null) {
            throw lastResponse.getException();
        }
        
        // Raises a NullPointerException if getOutputStream was never called, since the buffer is
        // created there.
        this.m_stream_out.reset();
    }
    
    /**
     * Specifies if the received response length matches the maximum length.
     * 
     * @param length
     *            the length of the response
     * @return true if the received response length matches the maximum length,
     *         false otherwise.
     */
    private boolean isMaxLength(int length) {
        // Zero, the setting's default, means any of the built-in lengths counts; otherwise only
        // the configured length matches. For example, with 0 a 66000-byte chunk triggers a
        // NULLPOST, but with 64000 configured it does not.
        if (0 == this.mMaxResponseLength) {
            for (int max : RESPONSE_MAXLENGTH) {
                if (max == length) {
                    return true;
                }
            }
            return false;
        }
        
        return (this.mMaxResponseLength == length);
    }
}
