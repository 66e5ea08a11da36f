package oracle.oats.jagent;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.oats.common.vulogging.report.BytesBufferWrapper;
import oracle.oats.common.vulogging.report.IBytesReport;
import oracle.oats.common.vulogging.report.IBytesReportConsumer;

import org.apache.log4j.Logger;

/**
 * This class is an implementation of IBytesReportConsumer that batches
 * reports into a buffer before handing them to the sender callback.
 */
public class BytesReportSender implements IBytesReportConsumer {
	
	private final static Logger g_logger = Logger.getLogger(BytesReportSender.class);
	
	/**
	 * Batching size threshold set to 50k.
	 */
	public final static int DEFAULT_BATCHING_SIZE = 50 * 1024;
	
	private BytesBufferWrapper m_reportByteBuffer;
	/**
	 * Count of bytes written into the current buffer since the last send; flushBuffer sends
	 * exactly this many bytes from the start of the array.
	 */
	private final AtomicInteger m_bufferedReportSize;
	
	private int batchingSize = DEFAULT_BATCHING_SIZE;
	
	private IReportSenderCallback m_callback ;

	/**
	 * Creates the sender with an empty buffer of the batching size.
	 */
	protected BytesReportSender() {
		m_bufferedReportSize = new AtomicInteger(0);
		
		// The buffer is allocated at the default size here; a later setBatchingSize only takes
		// effect on the next reallocation in flush.
		m_reportByteBuffer = BytesBufferWrapper.allocate(batchingSize);
	}
	
	protected void setCallback( IReportSenderCallback callback) {
		m_callback = callback;
	}
	
	public void setBatchingSize(final int batchingSize) {
		// The batching size never drops below the default, e.g. 10000 is raised to 51200 while
		// 100000 is kept.
		this.batchingSize = ((batchingSize > DEFAULT_BATCHING_SIZE) ? batchingSize : DEFAULT_BATCHING_SIZE);		
	}
	


	/**
	 * Buffers the raw bytes of the report, sending them when the buffer is full
	 * 
	 * @param report
	 */
	public synchronized void consumeLogsSync(final IBytesReport report){
	
			try{
				final int sizeToBeIncreased = report.getBytesLength();
				if(m_reportByteBuffer.checkBufferCapacity(sizeToBeIncreased)){
					wrapIntoBuffer(report, m_reportByteBuffer);
				}else{// flush first, then check again
					flush();
					
					if(m_reportByteBuffer.checkBufferCapacity(sizeToBeIncreased)){
						wrapIntoBuffer(report, m_reportByteBuffer);
					
					}else{ // this means that the message size is bigger than the min batching size.
							// in this case "extra" message is created with the new size
						final BytesBufferWrapper tempBuffer = BytesBufferWrapper.allocate(sizeToBeIncreased);
						wrapIntoBuffer(report, tempBuffer);
						flushBuffer(tempBuffer);
					}
				}
			}catch(IOException e){
				g_logger.warn(e);
				// flush in order not to lose the already buffered reports
				flush();
			}
		}
	
	public synchronized void flush() {
		flushBuffer(m_reportByteBuffer);
		
		// the buffer is recreated unless its position equals the batching size
		if(m_reportByteBuffer.position() != batchingSize){
			m_reportByteBuffer = BytesBufferWrapper.allocate(batchingSize);
		}else{
			m_reportByteBuffer.clear();
		}
	}

	/**
	 * Hands the buffered bytes to the sender callback
	 */
	protected synchronized void flushBuffer(final BytesBufferWrapper buffer) {

		// An empty count means nothing is sent, even when the buffer is not null.
		if (buffer == null || m_bufferedReportSize.get() == 0) {
			g_logger.debug("Buffer for sending VU Log is empty.");
			return;
		}
		
		if(m_callback != null)	{
			m_callback.sendBytesReport(buffer.array(), 0, m_bufferedReportSize.get());
			if(g_logger.isDebugEnabled()){  // this avoids the costly predicate calculation for building the string.
				g_logger.debug (new StringBuilder("Bytes messages sent:").append(m_bufferedReportSize.get()).append("bytes.").toString());
			}
		}else{
			g_logger.warn("Report sender callback was not initialized.");
		}

		// The count is reset even when no callback is set, so those bytes are dropped, not kept
		// for a later send.
		m_bufferedReportSize.set(0);
	}

	private synchronized void  wrapIntoBuffer(final IBytesReport report, final BytesBufferWrapper buffer ) throws IOException {
		
		if(report == null || buffer == null )
			return;
		
		try{
			int bufferedSize = report.writeExternalBytesToBuffer(buffer);
			m_bufferedReportSize.addAndGet(bufferedSize);
		}catch(IOException ioe){
			g_logger.error(ioe);
			// the write failed, so send only the complete reports buffered before it and start the buffer over
			flushBuffer(buffer);
			buffer.clear();
		}
	}
}
