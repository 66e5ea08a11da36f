/*
 * Reads "\r\n"-terminated text messages from one browser-helper socket on its own thread and
 * passes each complete message to its listeners. run reads raw chunks and feeds them to
 * onBytesReceived. That method decodes each chunk with the chosen encoding, carries a multi-byte
 * UTF-8 character split across reads over to the next read, and keeps unterminated text in
 * m_TotalBuffer until its terminator arrives. handleMessage drops heartbeats, treats the first
 * message after queryBrowser as the browser id and wakes the waiting caller, and hands all other
 * messages to the listeners. send writes in the other direction, and when the stream ends or
 * fails, every listener gets onDisconnect.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.oats.scripting.modules.webdom.common.api.exception.BrowserConnectionException;

import org.apache.log4j.Logger;

/**
 * Represents a connection with browser helper.
 */
public class Connection extends Thread {

    private static final Logger s_logger = Logger.getLogger(Connection.class.getName());

    private static final String END_OF_MESSAGE = "\r\n";

    private static final String HEART_BEAT_MESSAGE = "WEBDOM_HEART_BEATING";
    
    /**
     * Initial capacity of both text buffers; the read chunk in run uses the same size as a
     * literal.
     */
    public final int BUFF_INCREMENT = 1024;
    
    private Socket m_oSocket;

    /**
     * A synchronized list, because the connectors add listeners from other threads while this
     * thread delivers messages.
     */
    private List<IBrowserHelperListener> m_listeners;

    private String m_sEncoding = "UTF8"; //$NON-NLS-1$

    private enum Status {
        DEFAULT, WAIT_BROWSER_ID
    };

    /**
     * Only queryBrowser sets WAIT_BROWSER_ID, and the next message handled clears it, so exactly
     * one message is taken as the id.
     */
    private Status m_status = Status.DEFAULT;

    private String m_browserId;

    /** Buffers for received messages */
    private StringBuilder m_TotalBuffer;
    /**
     * Holds the text decoded from one read and is emptied at the end of each onBytesReceived call,
     * while m_TotalBuffer keeps text whose terminator has not yet arrived.
     */
    private StringBuilder m_currentBuffer;
    
    /** UTF8 bytes buffer, this buffer is only for a push case when a UTF8 char is pushed into 2 buffers
     * example:
     *   the last UTF8Char is pushed into 2 buffer
     *   buffer 1: byte0, byte1, byte2
     *   buffer 2: byte3, byte4
     */
    private byte[] m_lastUTFBuf;
    /**
     * Number of valid bytes in m_lastUTFBuf; it is nonzero only between a read that ended
     * mid-character and the next read.
     */
    private int m_lastUTFBufSize = 0;
    private final int UTF8BUF_SIZE = 8;
    
    /**
     * Constructor.
     * 
     * @param s socket
     */
    public Connection(Socket s) {
        s_logger.debug("Build a connection with a socket");
        m_oSocket = s;
        m_listeners = Collections.synchronizedList(new ArrayList<IBrowserHelperListener>());
    }

    /**
     * <code>Thread.run</code> is a message listener, get the input stream and handle the message.
     */
    public void run() {
        // Runs until the peer closes or a read or listener fails; in every case the finally block
        // notifies the listeners of the disconnect once.
        try {
            // get data
            InputStream is = m_oSocket.getInputStream();
            OutputStream os = m_oSocket.getOutputStream();
            s_logger.debug("Reading data");

            byte[] b = new byte[1024];
            int i;
            // read returns -1 at end of stream, which ends the loop. Each chunk is passed with its
            // actual length, so only the first i bytes of b are decoded.
            while ((i = is.read(b)) > 0) {
                onBytesReceived(b, i);
            }

            // stop reading
            is.close();
            os.close();
        } catch (Exception ex) {
            s_logger.debug("Connection Exception: ", ex);
            try {
                m_oSocket.close();
            } catch (IOException ie) {
                s_logger.error("!!!!!!Connection Exception: " + ie);
            }
        }finally{
            notifyDisconnect();
        }
    }
    
    /**
     * this function cuts the buf between the 2 connections to UTF8 words
     * and handles complete messages
     * 
     * @param b - input buffer with read bytes
     * @param length - the amount of bytes actually read
     * @throws UnsupportedEncodingException
     * @throws BrowserConnectionException
     */
    private void onBytesReceived(byte b[], int length) throws UnsupportedEncodingException, BrowserConnectionException {
       
        // The buffers are created on the first read and reused afterwards.
        if ( m_TotalBuffer == null ) {
            m_TotalBuffer = new StringBuilder(BUFF_INCREMENT);
        }

        if ( m_currentBuffer == null ) {
            m_currentBuffer = new StringBuilder(BUFF_INCREMENT);
        }
        
        if ( m_lastUTFBuf == null ) {
            m_lastUTFBuf = new byte[UTF8BUF_SIZE];
        }
        
        int bufStartIndex = 0;
        int bufEndIndex = length;
        
        // complete the UTF8 char left over from the previous read
        if ( m_lastUTFBufSize > 0 ) {           
            // Bytes of the form 10xxxxxx at the start of this chunk finish the character cached
            // from the last read. They are appended to the cache, the whole character is decoded
            // once complete, and decoding of the chunk starts after them.
            int charByteCount = getUTF8CharByteCount(m_lastUTFBuf[0]);
             // keep moving from the buffer start to the end until encountering a none tail byte
            while (bufStartIndex < length && m_lastUTFBufSize < charByteCount && isUTF8CharTailByte(b[bufStartIndex])) {
                m_lastUTFBuf[m_lastUTFBufSize++] = b[bufStartIndex++];
            }
            
            if (m_lastUTFBufSize >= charByteCount || bufStartIndex < length) {
                m_currentBuffer.append(new String(m_lastUTFBuf, 0, m_lastUTFBufSize, m_sEncoding));
                m_lastUTFBufSize = 0;
            }
        }
        
        // save the last few bytes because of the case when a char data is split in 2 packets
        if ( bufEndIndex > bufStartIndex ) {
            // Every read that leaves bytes to decode is checked for a character cut off at its
            // end.
            byte curByte = b[bufEndIndex-1];
            // if the last byte is not a head byte, then we may encounter a tail byte which should be cached for next time reading.
            if ( !isUTF8CharHeadByte(curByte) ) {
                // search from the last byte until is a none tail byte
                while ( bufEndIndex - 1 > bufStartIndex && isUTF8CharTailByte(curByte)) {
                    // Walks back over the trailing 10xxxxxx bytes; curByte ends on the lead byte
                    // or ASCII byte before them.
                    bufEndIndex--;
                    curByte = b[bufEndIndex-1];
                }

                if ( bufEndIndex < length ) {
                    // Compares the length the lead byte declares with the bytes present. Example:
                    // the chunk ends in E4 B8 at indices 1022 and 1023. The walk stops with
                    // bufEndIndex 1023, byteCount is 3, and 1024 - 1023 = 1 is not 2. So both
                    // bytes go to the cache, bufEndIndex becomes 1022, and the next read's leading
                    // AD completes the character.
                    int byteCount = getUTF8CharByteCount(curByte);
                    // if length - bufEndIndex != byteCount - 1, then it means the last UTF char is not complete
                    if (  ( length - bufEndIndex )  != ( byteCount - 1)) {
                        for (int i = bufEndIndex - 1; i < length; i++ ) {
                            m_lastUTFBuf[m_lastUTFBufSize] = b[i];
                            m_lastUTFBufSize++;
                        }
                        // this byte should also be moved to lastUTFBuf
                        bufEndIndex--;
                    } else {
                        // All continuation bytes are present, so the character is decoded within
                        // this chunk.
                        bufEndIndex = length;
                    }
                }
            } else {
                // this byte should also be moved to lastUTFBuf
                m_lastUTFBuf[m_lastUTFBufSize] = curByte;
                m_lastUTFBufSize++;
                bufEndIndex--;
            }
        }
        
        // Decodes only the bytes between the completed carry-over and any newly cached tail.
        m_currentBuffer.append(new String(b, bufStartIndex, bufEndIndex - bufStartIndex, m_sEncoding));
        
        // Uses the last terminator, so every message that ends in this chunk is handled now and
        // only the text after it is carried.
        int lastPos = m_currentBuffer.lastIndexOf(END_OF_MESSAGE);

        if ( lastPos >= 0 ) {            
            m_TotalBuffer.append(m_currentBuffer.substring(0, lastPos));
            // split keeps empty pieces between terminators but drops trailing ones, and trim
            // strips whitespace, so "A\r\n\r\nB" yields "A", "" and "B".
            String[] preMessagesArr = m_TotalBuffer.toString().split(END_OF_MESSAGE); //$NON-NLS-1$
                
            for ( int i = 0; i < preMessagesArr.length; i++ ) {
                handleMessage(preMessagesArr[i].trim());
            }
            this.resetBuffer(m_TotalBuffer);
            // lastPos + 2 skips the two-character terminator.
            m_TotalBuffer.append(m_currentBuffer.substring(lastPos + 2,
                    m_currentBuffer.length()));
        } else {     
            int origLen = m_TotalBuffer.length();
            m_TotalBuffer.append(m_currentBuffer);
            // if the last 2 characters are END_OF_MESSAGE
            if ( m_TotalBuffer.length() > origLen && ( origLen >= 1) && END_OF_MESSAGE.equals(m_TotalBuffer.substring(origLen - 1, origLen + 1))) {
                handleMessage(m_TotalBuffer.substring(0, origLen + 1).trim());
                String str = m_TotalBuffer.substring(origLen + 1);
                this.resetBuffer(m_TotalBuffer);
                m_TotalBuffer.append(str);
            }                        
        }

        this.resetBuffer(m_currentBuffer);
    }
    
    /**
     * reset and clear the buffer
     * @param buffer
     */
    private void resetBuffer(StringBuilder buffer) {
        if ( buffer != null && buffer.length() > 0 )
            buffer.delete(0, buffer.length());
    }
    
    /**
     * Indicate whether this is an UTF8 char tail byte
     */
    private static boolean isUTF8CharTailByte(byte b) {
        // A signed byte of the form 10xxxxxx, shifted right by 6 with sign extension, is -2. For
        // example 0x80 (-128) gives -2, while 0xC0 gives -1 and ASCII bytes give 0 or 1.
        if ( ( b >> 6 ) == -2) {            
            return true;
        }
        return false;
    }

    /**
     * Indicate whether this is an UTF8 char head byte
     */
    private static boolean isUTF8CharHeadByte(byte b) {
        // Integer.toBinaryString of a negative byte gives 32 digits after sign extension, so the
        // low 8 digits are the byte's bits. Non-negative bytes give at most 7 digits and are never
        // head bytes.
        String binStr = Integer.toBinaryString(b); 
        if (binStr.length() > 8) {
           binStr = binStr.substring(binStr.length()-8);
           return binStr.startsWith("11"); //$NON-NLS-1$
        } else {
            return false;
        }
    }

    /**
     * Return the UTF8 char bytes count, it should equals to zero if it is an ascii char.
     * @param b
     * @return
     */
    private static int getUTF8CharByteCount(byte b) {
        String binStr = Integer.toBinaryString(b); 
        if (binStr.length() > 8) {
           binStr = binStr.substring(binStr.length()-8);
           // The index of the first 0 is the number of leading 1 bits, which is the character's
           // total byte count: 0xE4 gives "11100100" and so 3. A continuation byte gives 1 and an
           // ASCII byte gives 0.
           return binStr.indexOf("0"); //$NON-NLS-1$
        } else {
            return 0;
        }
    }
    
    /**
     * Handle the message received.
     * 
     * @param message the message received.
     * @throws BrowserConnectionException if fail to handle the message.
     */
    private synchronized void handleMessage(String message) throws BrowserConnectionException {

        // Heartbeats are dropped even while waiting for a browser id, so a heartbeat is never
        // taken as the id.
        if (HEART_BEAT_MESSAGE.equals(message)) {
            // ignore the heart beat messages
            return;
        }
        try {
            if (s_logger.isDebugEnabled()) {
                s_logger.debug("handleMessage(" + message + ")");
            }
            // Setting the id and calling notifyAll under this monitor wakes queryBrowser, which
            // waits on the same object.
            if (m_status == Status.WAIT_BROWSER_ID) {
                m_browserId = message;
                m_status = Status.DEFAULT;
                notifyAll();
            } else {
                // notify all listeners of the message
                for (IBrowserHelperListener listener : new ArrayList<IBrowserHelperListener>(m_listeners)) {
                    listener.onMessage(message);
                }
            }
        } catch (Exception e2) {
            s_logger.warn("Exception occured when handling message", e2);
            throw new BrowserConnectionException(e2);
        }
    }

    /**
     * Query the connected browser for browser ID.
     * 
     * @param lTime time to wait for the browser ID, in milliseconds
     * @return a browser ID String
     */
    public synchronized String queryBrowser(long lTime) {
        // Holding the monitor through send means the reader thread cannot record the reply until
        // wait releases it, so the status is still WAIT_BROWSER_ID when checked. The method
        // returns null if no id arrives within lTime ms; per Object.wait, 0 waits without limit.
        s_logger.debug("queryBrowser()");
        try {
            m_browserId = null;
            m_status = Status.WAIT_BROWSER_ID;
            send("QUERY_BROWSER");
            if (m_status == Status.WAIT_BROWSER_ID) {
                this.wait(lTime);
            }
        } catch (Exception e) {
            s_logger.error("Exception occurred while querying browser", e);
        }
        m_status = Status.DEFAULT;
        s_logger.debug("Got a browser, id=" + m_browserId);
        return m_browserId;
    }
      
    /**
     * Called from the finally block of run, on the reader thread, after the socket has stopped
     * delivering data.
     */
    private void notifyDisconnect() {
        // notify all listeners of the disconnection
        for (IBrowserHelperListener listener : new ArrayList<IBrowserHelperListener>(m_listeners)) {
            listener.onDisconnect();
        }
    }


    /**
     * sends a message to the connected browser, followed by "\r\n" to indicate the message end.
     * 
     * @param sMessage message content
     * @throws BrowserConnectionException if fail to send the message.
     */
    public void send(String sMessage) throws BrowserConnectionException {
        try {
            // A null or closed socket drops the message silently rather than throwing.
            if (m_oSocket == null || m_oSocket.isClosed()) {
                return;
            }
            OutputStream os = m_oSocket.getOutputStream();
            os.write(sMessage.getBytes(m_sEncoding));
            os.write(END_OF_MESSAGE.getBytes());
            os.flush();
        } catch (Exception e) {
            throw new BrowserConnectionException("Failed to send message " + sMessage, e);
        }
    }
    
    /**
     * Set encoding format for communication. Default is UTF8.
     */
    public void setEncoding(String encoding) {
        // Applies to later decoding and sending; the split-character handling in onBytesReceived
        // works on UTF-8 byte patterns.
        m_sEncoding = encoding;
    }

    /**
     * Get the encoding format.
     */
    public String getEncoding() {
        return m_sEncoding;
    }

    /**
     * Add a listener to the connection.
     */
    public void addConnectionListener(IBrowserHelperListener listener) {
        // Duplicates are skipped, so binding the same handler twice still delivers each message
        // once.
        if (m_listeners != null && !m_listeners.contains(listener)) {
            m_listeners.add(listener);
        }
    }

    /**
     * Removes a listener from the connection.
     */
    public void removeConnectionListener(IBrowserHelperListener listener) {
        if (m_listeners != null) {
            m_listeners.remove(listener);
        }
    }

    /**
     * Remove all listeners.
     */
    public void removeAllConnectionListener() {
        if (m_listeners != null) {
            // Removing the list's own contents from it empties it.
            m_listeners.removeAll(m_listeners);
        }
    }
    
    /**
     * Closing the socket makes the blocked read in run throw, so the reader thread ends and still
     * notifies the listeners of the disconnect.
     */
    public void terminate() {
        try {
            m_oSocket.close();
        } catch (IOException e) {
            s_logger.error("Terminate connection exception", e);
        }
    }

    /**
     * Get the socket connection.
     * 
     * @return the socket.
     */
    public Socket getSocket() {
        return m_oSocket;
    }
}
