package oracle.oats.lbrowser.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.lbrowser.bundles.BrowserResources;
import oracle.oats.lbrowser.exception.HTTPException;

/**
 * The Class ByteBufferReader is used to read response data from the read byte buffer 
 * from the underlying socket connection.
 *
 */
public class ByteBufferReader
{
	/**
	 * Incremental parser: read() is called for each chunk and keeps its state across calls until
	 * the whole content has been collected.
	 */
	private boolean HeaderDownloaded = false;
	private boolean ContentDownloaded = false;
	
	private List<byte[]> HeaderBuffers = null;
	private List<byte[]> ContentBuffers = null;
	
	private MessageHeader ResponseHeader = null;
	private byte[] Content = null;
	
	/**
	 * Only bodies with Content-Length are supported; a missing or invalid header is reported
	 * as an HTTPException.
	 */
	private int ContentLength = -1;  
	
	private byte[] buf;
	private int TotalBytesRead = 0;
	private int CurBytePos = -1; 
	/**
	 * CRLF CRLF ends the header block; HeaderEndMatchPos carries a partial match across calls to
	 * read().
	 */
	private static final byte[] HEADER_END = new byte[] {0xD, 0xA, 0xD, 0xA};
	private static final int HEADER_END_LAST = 3;
	private int HeaderEndMatchPos = 0;
	
	private int NumContentBytesToRead = -1;
	private int TotalContentBytesRead = 0;
	
	private int ContentReadStart = -1;
	private byte[] ContentBuf = null;
	
	private Exception LastFailure = null;
	
	/**
	 * Read from the buffer. 
	 *
	 * @param byteBuffer the byteBuffer
	 * @param count the total number of bytes to read from the byte buffer
	 * @throws HTTPException if an error occurs
	 */
	public void read(ByteBuffer byteBuffer, int count)
	    throws HTTPException
	{
		if (ContentDownloaded)
			throw new IllegalStateException("Content already downloaded");
		
		// LastFailure is never assigned here, so this check never returns early.
		if (LastFailure != null)
			return;
		
	    // A fresh array is made for every chunk because HeaderBuffers and ContentBuffers keep
	    // references to it.
	    buf = new byte[count];
	    byteBuffer.get(buf, 0, count);
	    
	    CurBytePos = 0;
	    
	    // search for header end pattern
	    if (!HeaderDownloaded)
	    {	    	
	    	for (; CurBytePos < count; CurBytePos++) {
	    		TotalBytesRead++;
	    		if (buf[CurBytePos] == HEADER_END[HeaderEndMatchPos]) {
	    			if (HeaderEndMatchPos == HEADER_END_LAST) {
	    				// all 4 bytes matched; content starts right after them in this buffer
	    				ContentReadStart = CurBytePos + 1;
	    				// TotalBytesRead counts every header byte up to and including the final
	    				// LF, across all chunks.
	    				byte[] headerBytes = new byte[TotalBytesRead];
	    				
	    				// extract all of the header bytes 
	    				int bytesCopied = copyByteBuffers(HeaderBuffers, headerBytes);
	    				System.arraycopy(buf, 0, headerBytes, bytesCopied, (CurBytePos + 1));
	    				HeaderDownloaded = true;
	    				try {
							ResponseHeader = new MessageHeader(new ByteArrayInputStream(headerBytes));
						} catch (IOException e) {
							throw new HTTPException(BrowserResources.getLocalizedMessage("ERROR_READING_HTTP_RESPONSE_HEADER"), e, "ERROR_READING_HTTP_RESPONSE_HEADER");
						}
						try {
							ContentLength = Integer.parseInt(ResponseHeader.findValue("content-length"));
						} catch (NumberFormatException e) {
							throw new HTTPException(BrowserResources.getLocalizedMessage("ERROR_READING_HTTP_RESPONSE_HEADER"), e, "ERROR_READING_HTTP_RESPONSE_HEADER");
						}
						if (ContentLength < 0) {
							throw new HTTPException(BrowserResources.getLocalizedMessage("ERROR_READING_HTTP_RESPONSE_HEADER"), null, "ERROR_READING_HTTP_RESPONSE_HEADER");
						}
						break;
	    			} else {
	    				HeaderEndMatchPos++;
	    			}
	    		} else {
	    			// A CR after a partial match resets the match without restarting it, so a run
	    			// like CR CR LF CR LF is not recognized.
	    			HeaderEndMatchPos = 0; // reset pos -- not a match
	    		}
	    	}
	    	
	    	// header still not read 
	    	if (!HeaderDownloaded)
	    	{
		    	if (HeaderBuffers == null) {
		    		HeaderBuffers = new ArrayList<byte[]>();
		    	}	    	
		    	HeaderBuffers.add(buf);
		    	
		    	return;
	    	}
	    }
	    
	    // if header downloaded want to read content from here
	    // ContentReadStart will be set to 0 if already wrote one content buffer list to buffer
	    NumContentBytesToRead = count - ContentReadStart;
	    // Bytes past ContentLength are cut off, e.g. length 10, 8 already read, 5 available gives
	    // 2 taken.
	    if (ContentLength < NumContentBytesToRead + TotalContentBytesRead)
	    	NumContentBytesToRead = ContentLength - TotalContentBytesRead;
	    ContentBuf = new byte[NumContentBytesToRead];
	    System.arraycopy(buf, ContentReadStart, ContentBuf, 0, NumContentBytesToRead);
	    TotalContentBytesRead += NumContentBytesToRead;
	    
	    if (TotalContentBytesRead == ContentLength)
	    {
	    	Content = new byte[TotalContentBytesRead];
	    	int bytesCopied = copyByteBuffers(ContentBuffers, Content);
	    	System.arraycopy(ContentBuf, 0, Content, bytesCopied, NumContentBytesToRead);
	    	ContentDownloaded = true;
	    }
	    else
	    {
	    	if (ContentBuffers == null) {
	    		ContentBuffers = new ArrayList<byte[]>();
	    	}
	    	
	    	ContentBuffers.add(ContentBuf);
	    	ContentReadStart = 0; // set to 0 since will process one complete array of bytes
	    }
	}
	
	public boolean isHeaderDownloaded() { return HeaderDownloaded; }
	public boolean isContentDownloaded() { return ContentDownloaded; }
	public byte[] getContent() { 
		if (ContentDownloaded)
			return Content;
		else
			return null;
	}
	
	public MessageHeader getHeader() { 
		if (HeaderDownloaded)
			return ResponseHeader;
		else
			return null;
	}
	
	/**
	 * Copy all of the bytes in the byte buffers to the given result buffer
	 *
	 * @param buffers the buffers
	 * @param result the result buffer
	 * @return the number of bytes copied
	 */
	private int copyByteBuffers(List<byte[]> buffers, byte[] result) {
		// Returns 0 when nothing has been buffered, so the current chunk is copied to the start of
		// the result.
		if (buffers == null)
			return 0;
		
		int bytesCopied = 0;
		
		// copy the buffers one after another
		for (int i=0; i<buffers.size(); i++) {
		    	byte[] earlierBuf = buffers.get(i);
		    	System.arraycopy(earlierBuf, 0, result, bytesCopied, earlierBuf.length);
		    	bytesCopied += earlierBuf.length;
		}
		
		return bytesCopied;
	}
	
}
