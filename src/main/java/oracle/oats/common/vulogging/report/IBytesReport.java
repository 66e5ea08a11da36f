package oracle.oats.common.vulogging.report;

import java.io.IOException;

/**
 * A report that is sent as raw bytes, batched with others into one buffer.
 */
public interface IBytesReport {

	/** The number of bytes that {@link #writeExternalBytesToBuffer} writes. */
	public int getBytesLength();

	/** Writes the report at the buffer's position; gives the number of bytes written. */
	public int writeExternalBytesToBuffer(BytesBufferWrapper buffer) throws IOException;
}
