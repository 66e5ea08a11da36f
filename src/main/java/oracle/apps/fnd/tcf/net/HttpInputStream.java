/*
 * Reads HTTP messages from a socket and exposes their bodies as one InputStream. readHttpHeader
 * accepts a response status line or a POST request line. It records body framing, the session id
 * from a cookie header and close flags. fill() reads a header whenever m_headerToRead is set, then
 * fills m_buf from chunked data or the remaining content length. It sets m_headerToRead again when
 * a body ends, so reads continue into the next message on the connection. reconnect swaps the
 * socket but keeps the session id.
 */
package oracle.apps.fnd.tcf.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import oracle.apps.fnd.common.VersionInfo;

public class HttpInputStream extends InputStream {
    public static final String RCS_ID="$Header: HttpInputStream.java 115.9 2005/10/12 12:08:25 rou ship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");


    private final static boolean DEBUG = false;
    protected static final String POST_STR = "POST";
    protected static final String HTTP_STR = "HTTP";
    public static final String INVALID_PROTOCOL = "Invalid HTTP Packet received";

    private static final String CONTENT_PREFIX = "Content-Length: ";
    private static final String CONN_CLOSE = "Connection: close";
    private static final String SERVER_COOKIE_PREFIX = "Set-Cookie: ";
    private static final String CLIENT_COOKIE_PREFIX = "Cookie: Pragma=";
    private static final String TRANSFER_ENCODING = "Transfer-Encoding: ";
    private static final String TCF_CONN_CLOSE = "TCFSession: close";

    private static final String STATUS_PREFIX = "HTTP/1.1 ";
    private static final String COLON = ":";
    
    static final int GOOD_STATUS = 200;

    private static final int DFLT_BUFSIZE_K = 32;

    // UNINITIALIZED means there has been no attempt to get a session ID yet.
    public static final String NEW_SESSION = "NEW_SESSION";
    public static final String UNINITIALIZED = "UNINITIALIZED";
    public static final int MIN_SESSION_ID = 0;
    public static final int MAX_SESSION_ID = 9999;
    
    /**
     * One shared instance is thrown for every TCFSession close header, so callers can test for it
     * by identity.
     */
    public static final IOException closeSession = new IOException("TCF session closed");
    
    private DataInputStream din;
    private Socket m_socket;

    public HttpInputStream(Socket socket) throws IOException {
        m_socket = socket;
        din = new DataInputStream(m_socket.getInputStream());
	m_sessionId = UNINITIALIZED;
        // m_headerToRead starts true, so the first fill parses a header before reading any body.
        m_buf = new byte[32 * 1024];
        m_connectionClosed = false;
    }

    public boolean isConnectionClosed() { return m_connectionClosed; }

    /**
     * Resets header state for the new socket; m_pos and m_count are untouched, so unread buffered
     * bytes are still returned first.
     */
    public void reconnect(Socket socket) throws IOException {
        m_socket = socket;
        din = new DataInputStream(m_socket.getInputStream());
        m_connectionClosed = false;
        m_headerToRead = true;
         m_contentLength = -1;
    }

    public String getSessionId() throws IOException {
	if (m_sessionId == UNINITIALIZED) {
	    // Set before the read, so the id stays NEW_SESSION if no cookie header arrives; only the
	    // first call reads a header.
	    m_sessionId = NEW_SESSION;
	    readHttpHeader();
	}
	return m_sessionId;
    }
    
    public void readHttpHeader() throws IOException {
        
        // Per-message framing is cleared so values from the previous message cannot leak into this
        // one.
        m_contentLength = -1;
        m_chunked = null;
        m_chunkRemaining = 0;
        m_readToEof = false;

        String failureStatus = null;
        boolean tcfSessionClosed = false;

        byte[] buf = new byte[HTTP_STR.length()];
        // Reads exactly four bytes, "HTTP" or "POST"; readFully throws EOFException if the stream
        // ends first.
        din.readFully(buf);
        String startLine = new String(buf);
        m_connectionClosed = false;
        if (startLine.equals(HTTP_STR)) {
            // Rest of the status line, e.g. "/1.1 200 OK".
            startLine = din.readLine();
	    
	    int statusCodeOffset = " ".length();
	    int statusCodeLength = "200".length();
	    // Example: "/1.1 200 OK" gives firstSpaceIndex 4, httpVer "1.1" from indexes 1..4, and
	    // status text "200" from indexes 5..8.
	    int firstSpaceIndex = startLine.indexOf(' ');
	    String httpVer = startLine.substring(1, firstSpaceIndex);
	    int statusCode
		= Integer.parseInt(
		startLine.substring(firstSpaceIndex+statusCodeOffset,
				    firstSpaceIndex+statusCodeOffset+statusCodeLength));
	    // Any status above 200 (201 included) is saved, and the exception is thrown only after the
	    // headers are consumed.
	    if (statusCode > GOOD_STATUS) {
		failureStatus = HTTP_STR + startLine;
	    } else if (statusCode < GOOD_STATUS) {
		// Skip an informational response and read the next header.
		do {
		    // A 1xx response such as 100 is skipped up to its blank line, and the recursive call
		    // parses the real response from scratch.
		    startLine = din.readLine();
		} while ((startLine != null) && (startLine.length() > 0)); 
		readHttpHeader();
                return;
	    }
	    
	    if (httpVer.equals("1.0"))
		m_connectionClosed = true;
	} else if (!startLine.equals(POST_STR)) {
            throw new IOException(INVALID_PROTOCOL + " - " + startLine);
        }
        
        String line;
        // Prefix matching ignores case, and the loop stops at the blank line or at end of stream.
        while ((line = din.readLine()) != null && line.length() > 0) {
            if (startsWithHeader(line, CONTENT_PREFIX)) {
                // Integer.parseInt rejects stray spaces, so the number must follow the prefix
                // exactly.
                m_contentLength = Integer.parseInt(line.substring(CONTENT_PREFIX.length()));
            } else if (startsWithHeader(line, CONN_CLOSE)) {
                m_connectionClosed = true;
            } else if (startsWithHeader(line, TCF_CONN_CLOSE)) {
                tcfSessionClosed = true;
            } else if (startsWithHeader(line, SERVER_COOKIE_PREFIX)) {
                // Stores everything after the prefix, including the cookie name and any
                // attributes.
                m_sessionId = line.substring(SERVER_COOKIE_PREFIX.length());
            } else if (startsWithHeader(line, CLIENT_COOKIE_PREFIX)) {
                m_sessionId = line.substring(CLIENT_COOKIE_PREFIX.length());
	    } else if (startsWithHeader(line, TRANSFER_ENCODING)) {
		m_chunked = line.substring(TRANSFER_ENCODING.length());
            }
        }
        

        // Example: Content-Length 0 without chunking meets neither branch, so m_headerToRead keeps
        // its value and the next fill reads the following header.
        if (m_chunked != null || m_contentLength > 0) {
            m_headerToRead = false;
        }
        if (m_chunked == null && m_contentLength == -1) {
            m_headerToRead = false;
            // Set content length so that it will read until EOF.
            m_contentLength = Integer.MAX_VALUE;
            m_readToEof = true;
        }

        // A failed status takes precedence over the TCF close flag.
        if (failureStatus != null ) {
            throw new IOException(failureStatus);
        }
        if (tcfSessionClosed) {
            throw closeSession;
        }
    }

    public int readChunkHeader() throws IOException {
        String line;
        // A blank line or end of stream where a size is expected is an error.
        if ((line = din.readLine()) == null || line.length() == 0)
            throw new IOException();
        int sep = line.indexOf(';');
	String sizeStr;
        if (sep != -1) {
            sizeStr = line.substring(0, sep);
        } else {
            sizeStr = line;
        }

        // Extensions after ';' are dropped, and the size is hex, e.g. "1a;x" gives 26.
        int size = Integer.parseInt(sizeStr.trim(), 16);
        if (size == 0) {
            // Read extra line characters.
            do {
                // After the last chunk, trailer lines are consumed through the blank line that
                // ends the message.
                line = din.readLine();
            } while (line != null && line.length() != 0);
	    return size;
        } else {
            return size;
        }
    }
   
    private void fill() throws IOException {
        int len;
	if (m_headerToRead)
	    readHttpHeader();
	len = m_buf.length;
        // Callers run fill only when the buffer is drained, so resetting both indexes discards
        // nothing.
        m_pos = 0;
        m_count = 0;
	if (m_chunked != null) {
	    boolean needToReadChunk = true;
	    if (m_chunkRemaining > 0) {
		int realLength = Math.min(len - m_count, m_chunkRemaining);
		// din.read may return fewer bytes than asked, and the rest of the chunk stays in
		// m_chunkRemaining for the next fill.
		int bytesRead = din.read(m_buf, m_count, realLength);
		if (bytesRead == -1)
		    throw new IOException(
			"Socket read call returned " + bytesRead);
		m_count += bytesRead;
		m_chunkRemaining -= bytesRead;
		if (m_chunkRemaining > 0) {
		    needToReadChunk = false;
		} else {
		    // Consumes the CRLF that follows each chunk's data.
		    din.readLine();
		}
	    }
	    while (needToReadChunk) {
		m_chunkRemaining = readChunkHeader();
	    
		if (m_chunkRemaining == 0) {
                    // The zero-size chunk ends the message, so the next fill reads a new header.
                    m_headerToRead = true;
		    break;
		}
		int realLength = Math.min(len - m_count, m_chunkRemaining);
		// The buffer is full; the new chunk's size is kept and read by the next fill.
		if (realLength == 0)
		    break;

		int bytesRead = din.read(m_buf, m_count, realLength);
		if (bytesRead == -1)
		    throw new IOException(
			"Socket read call returned " + bytesRead);
		m_count += bytesRead;
		m_chunkRemaining -= bytesRead;
		if (m_chunkRemaining > 0)
		    break;
		din.readLine();
	    } 
	    return;
	}

        int count = 0;
        // Example: 50000 bytes of content and a 32768-byte buffer take at least two fills, the
        // first leaving 17232 or more bytes.
        int realLength = Math.min(len, m_contentLength);
	if (realLength > 0)
	    count = din.read(m_buf, 0, realLength);
        // In read-to-EOF mode, end of stream yields 0 bytes, so read returns -1 instead of
        // throwing.
        if (count < 0 && m_readToEof)
            count = 0;
        if (count < 0)
            throw new IOException("Socket read call returned " + count);
        else {
            m_count = count;
            m_contentLength -= m_count;
            // A finished body sets m_headerToRead. A zero-length body yields one -1 from read
            // before the next message is parsed.
            if (m_contentLength <= 0)
                m_headerToRead = true;
        }
    }

    public synchronized int read() throws java.io.IOException {
        if (m_pos >= m_count) {
            fill();
            if (m_pos >= m_count)
                return -1;
        }
        return m_buf[m_pos++] & 0xff;
    }

    public synchronized int read(byte[] b, int off, int len) 
	throws IOException {
        int available = m_count - m_pos;
        // At most one fill per call, so fewer than len bytes may be returned.
        if (available <= 0) {
            fill();
            available = m_count - m_pos;
            if (available <= 0)
                return -1;
        }
        int realLength = available < len ? available : len;
        System.arraycopy(m_buf, m_pos, b, off, realLength);
        m_pos += realLength;
        return realLength;
    }

    private boolean startsWithHeader(String line, String headerPrefix) {
    	return line.regionMatches(true, 0, headerPrefix, 0, headerPrefix.length());
    }
    
    private boolean m_headerToRead = true;
    /**
     * -1 means no Content-Length was seen, MAX_VALUE means read until end of stream, and any other
     * value is the body bytes still unread.
     */
    private int m_contentLength;
    private String m_sessionId;
    /**
     * Any non-null Transfer-Encoding value switches fill to chunk parsing.
     */
    private String m_chunked;
    /**
     * Bytes left in the current chunk, carried across fills.
     */
    private int m_chunkRemaining;
    private boolean m_readToEof;

    private boolean m_connectionClosed;

    /* Buffering */
    private byte[] m_buf;
    /**
     * m_count is the number of valid bytes in m_buf; m_pos is the next one to return.
     */
    private int m_count, m_pos;

}
