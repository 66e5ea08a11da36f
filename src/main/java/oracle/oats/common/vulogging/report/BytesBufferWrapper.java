package oracle.oats.common.vulogging.report;

import java.nio.ByteBuffer;

/**
 * A fixed-size byte buffer that byte reports are written into.
 */
public class BytesBufferWrapper {

	private final ByteBuffer buffer;

	private BytesBufferWrapper(int capacity) {
		buffer = ByteBuffer.allocate(capacity);
	}

	public static BytesBufferWrapper allocate(int capacity) {
		return new BytesBufferWrapper(capacity);
	}

	/** Whether size more bytes fit. */
	public boolean checkBufferCapacity(int size) {
		return buffer.remaining() >= size;
	}

	public BytesBufferWrapper put(byte[] bytes) {
		buffer.put(bytes);
		return this;
	}

	public int position() {
		return buffer.position();
	}

	public byte[] array() {
		return buffer.array();
	}

	public void clear() {
		buffer.clear();
	}
}
