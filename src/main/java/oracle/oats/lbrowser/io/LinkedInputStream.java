package oracle.oats.lbrowser.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class returns bytes from input stream builds upon giveBackBytes array and InputStream passed into constructor.
 * First bytes from the  array are returned and then bytes from the stream. No need to copy bytes from the giveBackBytes
 * to internal buffer (relatively large) of the original socket input stream.  
 */
public class LinkedInputStream extends InputStream {
	/**
	 * Serves the given-back bytes first, then the wrapped stream. The array is released once it
	 * has been fully read.
	 */
	private byte[] m_giveBackBytes;
	private final int m_giveBackLength;
	private int m_giveBackIndex;
	private InputStream m_inputStream;
	
	protected LinkedInputStream(byte[] giveBackBytes, InputStream inputStream) {
		m_giveBackBytes = giveBackBytes;
		m_inputStream = inputStream;
		
		if (m_giveBackBytes != null) {
			m_giveBackLength = m_giveBackBytes.length;
		} else {
			m_giveBackLength = 0;
		}
	}
	
	@Override
	public int read() throws IOException {
		// With no give-back bytes, or once they are used up, every call goes straight to the
		// wrapped stream.
		if (m_giveBackIndex == m_giveBackLength) {
			return m_inputStream.read();
		}
		
		final int readByte = m_giveBackBytes[m_giveBackIndex++] & 0xff;
		if (m_giveBackIndex == m_giveBackLength) {
			m_giveBackBytes = null;
		}
		
		return readByte;	
	}

	@Override 
	public int read(byte b[], int off, int len) throws IOException {
	    if (b == null) {
		    throw new NullPointerException();
		}

	    if ((off < 0) || (len < 0) || (len > b.length - off)) {
	      throw new IndexOutOfBoundsException();
	    }

	    if (len == 0) {
	      return 0;
	    }
	    
	    if (m_giveBackIndex == m_giveBackLength) {
	    	return m_inputStream.read(b, off, len);
	    }
		
	    final int giveBackBytesLeft = m_giveBackLength - m_giveBackIndex;
	    // A single call never mixes give-back bytes with stream bytes, so it can return fewer than
	    // len, which the InputStream contract allows.
	    final int readBytes = Math.min(giveBackBytesLeft, len);
	    System.arraycopy(m_giveBackBytes, m_giveBackIndex, b, off, readBytes);
	    m_giveBackIndex += readBytes;
	    
	    if (m_giveBackIndex == m_giveBackLength) {
	      m_giveBackBytes = null;
	    }
	    
	    return readBytes;
	}
}
