package oracle.oats.lbrowser.io;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import oracle.oats.lbrowser.http.RBrowser;

import org.apache.log4j.Logger;

/**
 * Base for one HTTP connection: reads a response body under the browser's download and in-memory
 * limits, can slow reads to a configured byte rate, and leaves raw stream access to subclasses.
 */
public abstract class ConnectionIO {

	protected enum Mode{ General, GZip, Deflated, Chunk};
	protected Mode m_mode;
	
	private static final byte[] EMPTY_BUFFER = new byte[0];
	private static final AgentByteBufferCache AGENT_CACHE = AgentByteBufferCache.getInstance();
	private final static Logger m_logger = Logger.getLogger(ConnectionIO.class);
	private final static Logger m_loggerSpeedEmulation = Logger.getLogger(ConnectionIO.class.getName() + ".SpeedEmulation");
	private final ByteBufferCache byteBufferCache;


	public final static int DEFAULT_TIMEOUT_ON_CHECK_CONNECTION = 2500;
	public final static int DEFAULT_BUFFER_SIZE = 4080;
	public final static int MAX_BUFFER_SIZE = 102400;
	
  private long m_bytesPerSecond;              //the top speed 
  private int m_maxDownloadContentSize;		    //the maximum content to be downloaded.
	private int m_maxInMemoryContentSize;			//the maximum in memory content to keep.
	private final String m_browserID;
	
  private int m_totalBytesReadSoFar;
	private int m_timeUseSoFarInMillSec;
	private long m_timeToStartRead;
	private RBrowser m_httpBrowser;

	/**
	 * Constructor
	 * 
	 * @param httpBrowser
	 */
	public ConnectionIO(RBrowser httpBrowser) {
		byteBufferCache = AGENT_CACHE.getByteBufferCache(httpBrowser.getBrowserConfig().getReadBufferCacheKey(), httpBrowser.getBrowserConfig().getUseBufferCache(), httpBrowser.getBrowserConfig().getBufferCacheMaxSize());

		m_browserID = httpBrowser.getBrowserID();
		m_httpBrowser = httpBrowser;
		reset();
	}

	/**
	 * Resets state of the connection. Used when reusing connection to get ready
	 * for next GET or POST request.
	 */
	protected void reset() {
		m_totalBytesReadSoFar = 0;
		m_timeUseSoFarInMillSec = 0;
		m_timeToStartRead = System.currentTimeMillis();
		m_mode = Mode.General;
		// Both limits are set in kilobytes and held here in bytes; -1 means no limit. For example,
		// 50 becomes 51200.
		m_maxDownloadContentSize = m_httpBrowser.getMaxDownloadContSize() == -1 ? -1 : m_httpBrowser.getMaxDownloadContSize() * 1024;
		if (m_httpBrowser.getMaxInMemoryContSize() == -1) {
			m_maxInMemoryContentSize = m_maxDownloadContentSize;
		} else if (m_httpBrowser.getMaxInMemoryContSize() > m_httpBrowser.getMaxDownloadContSize() && m_httpBrowser.getMaxDownloadContSize() != -1) {
			m_maxInMemoryContentSize = m_maxDownloadContentSize;
		} else {
		  m_maxInMemoryContentSize = m_httpBrowser.getMaxInMemoryContSize() * 1024;
		}		
		m_bytesPerSecond = m_httpBrowser.getBrowserConfig().getBytesPerSecond();
	}

	/**
	 * Reads content of the document based upon the read ahead buffer, the max
	 * download size and more.
	 * 
	 * @param readAheadBuffer A already fetched buffer.
	 * @param contentLength The content length.
	 * @param isKeepAliveMode Whether or not it is keep alive mode. 
	 * @return The content read from the connection.
	 * @throws IOException
	 */
	public byte[] readDocument(byte[] readAheadBuffer, int contentLength, boolean isKeepAliveMode) throws IOException {

		// The count restarts for each document, so the speed and limit checks see only this
		// response.
		m_totalBytesReadSoFar = 0;
	 int readAheadBufferLength = (readAheadBuffer != null ? readAheadBuffer.length : 0);

	 
	 // *NO* content.
	 if (contentLength == 0) {
   	 
	 	 if (readAheadBufferLength != 0) {
		 	  if (m_logger.isDebugEnabled()) {
				  m_logger.warn("Non-compliant HTTP server! Content length: " + contentLength + " bytes, read-ahead buffer length: " +
				  			        readAheadBufferLength + " - already read more than supposed to");
			 }
		 }
	   // Any read-ahead bytes are dropped because a zero length means no body.
	   return EMPTY_BUFFER;
		 
	 }
	 
   // The read-ahead bytes count as already read.
   m_totalBytesReadSoFar = readAheadBufferLength;
	 
   // *UNKNOWN* content length 
	 if (contentLength < 0) {

     // First block of unknown size.
	   
	   ArrayList<ByteBufferCache.ByteBufferWrapper> buffers = new ArrayList<ByteBufferCache.ByteBufferWrapper>();
	   if (readAheadBufferLength > 0) {
	     buffers.add(new ByteBufferCache.ByteBufferWrapper(readAheadBuffer, 0, readAheadBufferLength));
	   }

     // Max download content length: default is -1, all contents.
	   
     // Set remaining content length, limiting how much is read from the stream.
	   
     int totalBytesRemaining = (m_maxDownloadContentSize != -1 ? Math.max(0, m_maxDownloadContentSize - m_totalBytesReadSoFar) : Integer.MAX_VALUE);

	   byte[] readBuffer = byteBufferCache.getBuffer();
		 
	   if (m_logger.isDebugEnabled()) {
  		 m_logger.debug("Content length: " + contentLength + " bytes, read-ahead message body: " + readAheadBufferLength +
  					        ", buffer size: " + readBuffer.length);
  	 }
	   
	   int bytesRead = -1;
	   int readBufferOffset = 0;
	   int remainingBufferLength = readBuffer.length;
	   
     // Each read is capped by both the space left in the current cache buffer and the download
     // budget, so the read that hits the limit never goes past it.
     while ((bytesRead = readBytes(readBuffer, readBufferOffset, Math.min(remainingBufferLength, totalBytesRemaining), DEFAULT_TIMEOUT_ON_CHECK_CONNECTION)) != -1) {

   		 totalBytesRemaining -= bytesRead;
   		 remainingBufferLength -= bytesRead;
   		 readBufferOffset += bytesRead;
		 
       // Download limit reached: keep what was read and close the connection.
       if (totalBytesRemaining == 0) {
         // readBuffer is set to null so the step after the loop does not add the same buffer
         // again.
         addByteBufferToArray(buffers, readBuffer, readBufferOffset, m_totalBytesReadSoFar, m_maxInMemoryContentSize);
         readBuffer = null;
         // At the limit the rest of the body stays unread, so the socket cannot be reused and is
         // closed. In GZip mode the stream reads from a byte array, so the socket is left open.
         if (!Mode.GZip.equals(m_mode)) {
           disconnect();
         }
         break;
       }

       if (remainingBufferLength == 0) {

           // addByteBufferToArray keeps only the part that fits the in-memory limit, but the
           // buffer is added to the list even when it holds nothing, and it still goes back to the
           // cache below.
           addByteBufferToArray(buffers, readBuffer, readBufferOffset, m_totalBytesReadSoFar, m_maxInMemoryContentSize);

           // This read buffer is full, fetch next one from cache.
           readBuffer = byteBufferCache.getBuffer();

           // Reset bytes-read array length to zero.
           readBufferOffset = 0;

           // Reset Remaining buffer length.
           remainingBufferLength = readBuffer.length;

       }
     }
		   
	   // Join together read bytes from cache.
	   if (readBuffer != null) {
		   addByteBufferToArray(buffers, readBuffer, readBufferOffset, m_totalBytesReadSoFar, m_maxInMemoryContentSize);
	   }

	   byte[] result = EMPTY_BUFFER;
	   // If nothing was read, result stays EMPTY_BUFFER, but the list is still returned to the
	   // cache.
	   if (m_totalBytesReadSoFar > 0) {
	     result = ByteBufferCache.combineMultipleByteArrays(buffers);
	   }
	   // The buffers go back to the cache only after combineMultipleByteArrays has copied them
	   // into result.
	   byteBufferCache.returnToCache(buffers);
	   return result;
	  	 
	 } else {
			
	   // *KNOWN* content length

     // Do not allow for more in-memory data than that.
		   
	   int expecteddownloadLength = contentLength;
	   
	   if (m_maxInMemoryContentSize != -1) {
	  	 // Here the cap is the in-memory limit, not the download limit. Bytes above it are still
	  	 // skipped further down, so the connection stays in step.
	  	 expecteddownloadLength = (expecteddownloadLength > m_maxInMemoryContentSize ? m_maxInMemoryContentSize : expecteddownloadLength);
	   }
	   
	   // If *all* bytes read already (equality), then we're done.
	   if (expecteddownloadLength == readAheadBufferLength) {
     	// The read-ahead array itself is returned, not a copy.
     	skipRestOfBody(contentLength);
     	return readAheadBuffer;
	   }
	   
     // More was read ahead than allowed; truncate.
	   
	   if (expecteddownloadLength < readAheadBufferLength) {
       if (m_logger.isDebugEnabled()) {
      	 m_logger.warn("Non-compliant HTTP server or max content size is less than response size! Allowed content length: " +
      					       expecteddownloadLength + " bytes, read-ahead buffer length: " + readAheadBufferLength +
      					       " - already read more than supposed to");
        }

	     skipRestOfBody(contentLength);
	     return Arrays.copyOfRange(readAheadBuffer, 0, expecteddownloadLength);
	   }
	   
	   // The buffer grows as data arrives instead of being sized from the declared length up front.
	   int initialCapacity = (int) Math.min((long) expecteddownloadLength, (long) readAheadBufferLength + MAX_BUFFER_SIZE);
	   byte[] readBuffer = (readAheadBufferLength > 0 ? Arrays.copyOf(readAheadBuffer, initialCapacity) : new byte[initialCapacity]);

     // Continue filling after the prefetched buffer, if any.
	   
	   int readBufferOffset = readAheadBufferLength;
     int bytesRemaining = expecteddownloadLength - readAheadBufferLength;

	   if (m_logger.isDebugEnabled()) {
  		 m_logger.debug("Content length: " + contentLength + " bytes, read-ahead message body: " + readAheadBufferLength + ", buffer size: " + readBuffer.length);  
  	 }

	   int bytesRead = -1;
     
     // Read until the expected amount has been read, the stream ends or no bytes are returned.
	   while (bytesRemaining > 0) {
       if (readBufferOffset == readBuffer.length) {
         readBuffer = growBuffer(readBuffer, expecteddownloadLength);
       }
       // A read is never longer than the bytes still expected or the free space in the buffer.
       bytesRead = readBytes(readBuffer, readBufferOffset, Math.min(bytesRemaining, readBuffer.length - readBufferOffset), DEFAULT_TIMEOUT_ON_CHECK_CONNECTION);
       if (bytesRead == -1) {
         break;
       }
       bytesRemaining -= bytesRead;
       readBufferOffset += bytesRead;
   	   // A zero-byte read also ends the loop, so a stalled stream returns a shorter body instead
   	   // of looping forever.
   	   if (bytesRemaining == 0 || bytesRead == 0) {
    	    break ;
   	   }
	   }

	   if (readBufferOffset < readBuffer.length) {
	     // Trimmed so the array length equals the bytes actually received.
	     readBuffer = Arrays.copyOf(readBuffer, readBufferOffset);
	   }

	   // From here on the download limit is used, not the in-memory limit. Bytes past the
	   // in-memory cap are read and thrown away up to this size, and the socket is left at the end
	   // of that part.
	   skipRestOfBody(contentLength);

	   return readBuffer;
	   
	 }
	 
  }

	/**
	 * Grows the buffer by at least doubling it or adding MAX_BUFFER_SIZE, whichever is larger, but
	 * never past maxLength. The long arithmetic avoids int overflow. For example, 4080 becomes
	 * 106480.
	 */
	private static byte[] growBuffer(byte[] buffer, int maxLength) {
		long newLength = Math.max((long) buffer.length * 2, (long) buffer.length + MAX_BUFFER_SIZE);
		return Arrays.copyOf(buffer, (int) Math.min(newLength, (long) maxLength));
	}

	/**
	 * Discards body bytes up to the download limit and closes the socket if the declared length
	 * was not fully consumed, since leftover body bytes would break the next request on it.
	 */
	private void skipRestOfBody(int contentLength) throws IOException {
		int expectedDownloadLength = contentLength;
		if (m_maxDownloadContentSize != -1) {
			expectedDownloadLength = (expectedDownloadLength > m_maxDownloadContentSize) ? m_maxDownloadContentSize : expectedDownloadLength;
		}
		if (expectedDownloadLength > m_totalBytesReadSoFar) {
			m_totalBytesReadSoFar += skipBytes(expectedDownloadLength - m_totalBytesReadSoFar);
		}
		if (contentLength > m_totalBytesReadSoFar && !Mode.GZip.equals(m_mode)) {
			disconnect();
		}
	}

	/**
	 * Adds the filled part of readBuffer to buffers, trimmed so the total kept stays within
	 * maxInMemoryContentLength. totalBytesReadSoFar already includes this buffer's
	 * readBufferOffset bytes.
	 */
	private static void addByteBufferToArray(ArrayList<ByteBufferCache.ByteBufferWrapper> buffers, byte[] readBuffer,
                                             int readBufferOffset, int totalBytesReadSoFar, int maxInMemoryContentLength) {
		if (readBufferOffset <= 0 || readBuffer == null || readBuffer.length == 0) {
			return;
		}
	    
	    if (maxInMemoryContentLength < 0) {
	    	buffers.add(new ByteBufferCache.ByteBufferWrapper(readBuffer, 0, readBufferOffset));
			return;
	    }
	    
		// The first value is the bytes read before this buffer. If that already reaches the limit,
		// nothing is kept. For example, with a limit of 100, a total of 120 and an offset of 40,
		// the first 20 bytes are kept.
		if (totalBytesReadSoFar - readBufferOffset < maxInMemoryContentLength) {
			if (totalBytesReadSoFar > maxInMemoryContentLength) {
				int copyLength = readBufferOffset - (totalBytesReadSoFar - maxInMemoryContentLength);
				buffers.add(new ByteBufferCache.ByteBufferWrapper(readBuffer, 0, copyLength));
			} else {
		    	buffers.add(new ByteBufferCache.ByteBufferWrapper(readBuffer, 0, readBufferOffset));
			}
		}
	}

	public byte[] getCachedBuffer() {
		return byteBufferCache.getBuffer();
	}

	public void returnCachedBuffer(byte[] buffer) {
		byteBufferCache.returnToCache(buffer);
	}

	/**
	 * Reads specified number of bytes from the connection.
	 * @param buffer The buffer to be read in.
	 * @param offset The offset to put the data.
	 * @param bytesToRead Number of bytes to be read.
	 * @param timeoutOnCheckConnection The timeout in ms for check if the
	 * connection is alive or not.
	 * @return Number of bytes read. -1 indicates that there is no more data
	 * available.
	 * @throws IOException If there are problems to get the bytes.
	 */
	public int readBytes(byte[] buffer, int offset, int bytesToRead, int timeoutOnCheckConnection)
			throws IOException {
		if (buffer == null) {
			return -1;
		}

	  // The delay comes before the read, based on what was read so far, so it holds back the next
	  // chunk.
	  if (shouldSimulateSpeed()) {
		 simulateNetworkSpeed();
	  }

	  final int resultLength = innerReadBytes(buffer, offset, bytesToRead, timeoutOnCheckConnection);
	  if (resultLength != -1) {
		m_totalBytesReadSoFar += resultLength;
        m_timeUseSoFarInMillSec = (int)(System.currentTimeMillis() - m_timeToStartRead);

        if (m_logger.isDebugEnabled()) {
  		  m_logger.debug("Read " + resultLength + " bytes, total read:" + m_totalBytesReadSoFar);
  	    }
        
        if (isSpeedEmulationDebugged()) {
          speedEmulationDebug(m_browserID, hashCode() + " Total bytes read " + m_totalBytesReadSoFar);
          speedEmulationDebug(m_browserID, hashCode() + " Total bits read " + m_totalBytesReadSoFar * 8);
          speedEmulationDebug(m_browserID, hashCode() + " Total time used " + m_timeUseSoFarInMillSec);
          if (m_timeUseSoFarInMillSec != 0) {
             // Bytes per millisecond is about the same as kilobytes per second, which matches the
             // log label.
             final int currentSpeed = m_totalBytesReadSoFar / m_timeUseSoFarInMillSec;
             speedEmulationDebug(m_browserID, hashCode() + " Speed in KBytes/sec " + currentSpeed);
             speedEmulationDebug(m_browserID, hashCode() + " Speed in Kbits/sec " + currentSpeed * 8);
          }
        }
	  }
	  return resultLength;
	}

    /**
     * Returns the number of bytes downloaded so far from the document.
     * 
     * @return The number of bytes downloaded so far from the document.
     */
    public int getDownloadedContentSize() {
        return m_totalBytesReadSoFar;
    }

	private boolean shouldSimulateSpeed() {

	  // Slow down only when more bytes were read than the rate allows for the time passed: time ×
	  // rate < bytes × 1000. GZip mode is skipped because it reads from memory. A rate of 0 turns
	  // emulation off.
	  if (!Mode.GZip.equals(m_mode) && 
	      m_bytesPerSecond != 0 && 
	      m_timeUseSoFarInMillSec * m_bytesPerSecond <  ((long) m_totalBytesReadSoFar) * 1000) {

		 return true;
		 
	  } else {
		return false;
	  }
	}

	private void simulateNetworkSpeed() {
	  // This is the time in milliseconds at which the bytes read so far would be on schedule,
	  // minus the time already used. For example, 20000 bytes at 10000 bytes/s after 1000 ms gives
	  // a wait of 1000 ms.
	  final long waitTime = (( (long) m_totalBytesReadSoFar) * 1000 - m_bytesPerSecond * m_timeUseSoFarInMillSec) / m_bytesPerSecond;

	  if (waitTime > 0) {
		  
      try {
      	    // An interrupt only cuts the wait short. The interrupt flag is not set again.
      	    Thread.sleep(waitTime);
          } catch (InterruptedException e) {
      	    // swallow
        }
    }
}

  private static boolean isSpeedEmulationDebugged() {
	  return m_loggerSpeedEmulation.isDebugEnabled();
  }

  private static void speedEmulationDebug(String browserID, String message) {
    m_loggerSpeedEmulation.debug(browserID + ": " + message);
  }

	/**
	 * Writes the specified number of bytes to the connection.
	 * 
	 * @param bytes
	 *            The byte array.
	 * @param offset
	 *            The offset.
	 * @param length
	 *            The number of bytes to be written.
	 * @return Number of bytes written.
	 * @throws IOException
	 *             If there are problems to get the bytes.
	 */
	public int writeBytes(byte[] bytes, int offset, int length) throws IOException {
		// Only an empty array is short-circuited. A zero length on a non-empty array still reaches
		// innerWriteBytes.
		if (bytes.length == 0) {
			return 0;
		}

		return innerWriteBytes(bytes, offset, length);
	}

	/**
	 * Determines whether the connection is expired or not.
	 * @return <code>true</code> if the connection is expired. Otherwise,
	 * <code>false</code> is returned.
	 */
	public boolean isExpired() {
		// Expiry is measured from the end of the last read, since reset or construction.
		final long lastFinishReadTime = m_timeToStartRead + m_timeUseSoFarInMillSec;
		if (System.currentTimeMillis() - lastFinishReadTime > m_httpBrowser.getBrowserConfig().getExpireDuration()) {
		    return true;
		}
		return false;
	}
	
	/**
	 * Reads bytes from the connection and fills given buffer.
	 * @param buffer The buffer to be filled.
	 * @param offset The offset.
	 * @param bytesToRead Number of bytes to be read in.
	 * @param timeoutOnCheckConnection The timeout for checking connection.
	 * @return Number of bytes read.
	 * @throws IOException Problems to read the data from connection.
	 */
	protected abstract int innerReadBytes(byte[] buffer, int offset, int bytesToRead, int timeoutOnCheckConnection)
			throws IOException;

	/**
	 * Writes byte array to the connection.
	 * @param bytes The byte array.
	 * @param offset The offset.
	 * @param length THe length of bytes to be written
	 * @return Number of bytes wrote to connection.
	 * @throws IOException Problems to write byte to connection.
	 */
	protected abstract int innerWriteBytes(byte[] bytes, int offset, int length) throws IOException;

	/**
	 * Skips/discards a number of bytes from the stream.
	 * @param length The number of bytes to discard.
	 * @return The number of bytes actually discarded.
	 * @throws IOException Problems to skip bytes.
	 */
    protected abstract long skipBytes(long length) throws IOException;

	/**
	 * Checks whether this connection is open or closed.
	 * 
	 * @return <code>true</code> if the connection is open. Otherwise,
	 *         <code>false</code> is returned.
	 */
	public abstract boolean isConnected();

	/**
	 * Checks whether this connection is fully closed (both input stream
	 * and output ) or not.
	 * @return <code>true</code> if the connection has been closed both
	 * input and output stream.
	 */
	public abstract boolean isShutDown();
	
	/**
	 * Closes this connection.
	 * @throws IOException Problems to close the connection.
	 */
	public abstract void disconnect() throws IOException;
	
	/**
	 * Sets chunk mode to the connection.
	 * @param giveBackBytes The bytes that have been read from the connection.
	 * @throws IOException Problems to set chunk mode.
	 */
	public abstract void setChunkedMode(byte[] giveBackBytes) throws IOException;

	/**
	 * Sets the inflate mode to the connection.
	 * @param giveBackBytes The bytes that have been read from the connection.
	 */
	public abstract void setInflateMode(byte[] giveBackBytes);

	/**
	 * Sets the GZip mode to the connection.
	 * @param giveBackBytes
	 * @throws IOException If there are problems to setup gzip mode.
	 */
	public abstract void setGZipMode(byte[] giveBackBytes) throws IOException;
	
	/**
	 * Reuses the connection for next GET or POST request.
	 * @throws IOException If there are problems to reuse connection.
	 */
	public abstract void reuseConnection() throws IOException;
}
