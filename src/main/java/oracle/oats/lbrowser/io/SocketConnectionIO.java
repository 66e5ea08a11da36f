/*
 * Carries the connection's reads, writes, skips and closes over a single socket. Reads go through
 * m_inputStream, which starts as the socket's raw stream and is replaced by a chunked, inflating
 * or gzip decoder when a set*Mode method is called; m_mode records which decoder is in use.
 * reuseConnection closes any decoder, restores the raw stream and clears the per-request counters,
 * so it has to run between requests on the same socket.
 */
package oracle.oats.lbrowser.io;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipException;

import oracle.oats.lbrowser.http.RBrowser;

import org.apache.commons.httpclient.ChunkedInputStream;

/**
 * This class implement the methods to be used with Socket
 */
public class SocketConnectionIO extends ConnectionIO {
	
	private final Socket m_socket;
	private InputStream m_inputStream;
	/**
	 * Keeps the raw socket stream so reuseConnection can go back to it after a decoder has taken
	 * the place of m_inputStream.
	 */
	private final InputStream m_socketInputStream;
	private final OutputStream m_outputStream;
	
	
	/**
	 * Creates this input/output from socket connection.
	 * 
	 * @param socket
	 *            The socket.
	 * @param httpBrowser
	 *            The browser that has been created this connection.
	 * @throws IOException
	 *             If there are problems to get Inputstream/OutputStream from
	 *             socket.
	 */
	public SocketConnectionIO(Socket socket, RBrowser httpBrowser) throws IOException {
		super(httpBrowser);
		
		m_socket = socket;
		m_outputStream = socket.getOutputStream();
		m_inputStream = socket.getInputStream();
		m_socketInputStream = m_inputStream;
	}

	@Override
	protected int innerReadBytes(byte[] buffer, int offset, int bytesToRead,
			int timeoutOnCheckConnection) throws IOException {

	    try {
			
			// The stream may return fewer bytes than bytesToRead, or -1 at end of stream;
			// readDocument loops on these counts.
			final int readbytes = m_inputStream.read(buffer, offset, bytesToRead);
			return readbytes;
			
	    } catch (EOFException ex) {
	    	
	        // Only deflate mode turns an EOFException into -1; in every other mode the exception
	        // reaches the caller.
	        if (m_mode == Mode.Deflated) {
		  	
	            // In deflate mode, treat EOF as the end of the stream so
	            // that the read loop in readDocument ends.
	        	
	            return -1;
	        } else {
	            throw ex;
	        }
	     } catch(ZipException zex) {
	    	 throw zex;
	     }
	}

	@Override
	protected int innerWriteBytes(byte[] buffer, int offset, int length) throws IOException {
		m_outputStream.write(buffer, offset, length);
		m_outputStream.flush();
		return length;
	}

	@Override
	public boolean isConnected() {
		return m_socket.isConnected();
	}
	
	@Override
	public boolean isShutDown() {
		// The socket counts as shut down if either direction is shut down or the socket is closed.
		if (!m_socket.isInputShutdown() && !m_socket.isOutputShutdown() && !m_socket.isClosed()) {
			return false;
		}
		return true;
	}

	@Override
	public void disconnect() throws IOException {
		m_socket.close();		
	}

	@Override
	public void setChunkedMode(byte[] giveBackBytes) throws IOException {
		// LinkedInputStream first hands back giveBackBytes, the body bytes already read along with
		// the headers, then continues from the current stream, so those bytes reach the decoder.
		final InputStream inputStream = new ChunkedInputStream(new LinkedInputStream(giveBackBytes, m_inputStream));
		newInputChannel(inputStream);
		
		m_mode = Mode.Chunk;
	}

	@Override
	public void setInflateMode(byte[] giveBackBytes) {
		final InputStream inputStream = new InflaterInputStream(new LinkedInputStream(giveBackBytes, m_inputStream), 
				                                   new Inflater(true));
		newInputChannel(inputStream);
		
		m_mode = Mode.Deflated;	
	}

	@Override
	public void setGZipMode(byte[] giveBackBytes) throws IOException {
		// The gzip decoder reads only the given bytes and never the socket, which is why
		// ConnectionIO skips disconnect and speed emulation in GZip mode.
		final InputStream inputStream = new GZIPInputStream(new ByteArrayInputStream(giveBackBytes));
		newInputChannel(inputStream);
		
        m_mode = Mode.GZip;
	}

	private void newInputChannel(InputStream inputStream) {
		m_inputStream = inputStream;
	}
	
	@Override
	public String toString() {
		return m_socket.toString();
	}

	@Override
	public void reuseConnection() throws IOException {
		if ((m_mode == Mode.Chunk     && m_inputStream instanceof ChunkedInputStream) ||
		    (m_mode == Mode.GZip      && m_inputStream instanceof GZIPInputStream) || 
		    (m_mode == Mode.Deflated && m_inputStream instanceof InflaterInputStream)) {

			// In the inflate and gzip cases this close leaves the socket open, because
			// LinkedInputStream does not override close and the gzip stream wraps only a byte
			// array.
			m_inputStream.close();
		    if (m_socketInputStream != null) {
		    	m_inputStream = m_socketInputStream;
		    } else {
		        newInputChannel(m_socket.getInputStream());
	    	}
		}

		// Runs after the stream is restored, so the next request starts in General mode with
		// zeroed byte and time counters.
		reset();
		
		if (m_outputStream != null) {
	    	m_outputStream.flush();
		}
	}
	
	@Override
	protected long skipBytes(long length) throws IOException {
		if (m_inputStream != null) {
		    // May discard fewer bytes than asked; skipRestOfBody adds the returned count and
		    // disconnects if the declared body is still not fully consumed.
		    return m_inputStream.skip(length);
		}
		return 0;
	}
	
}
