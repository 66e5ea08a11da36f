package oracle.oats.dc.api.utils;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;

/**
 * An inbound data collector packet: its bytes, read through a DataInput.
 */
public class DataInputMessage {

	private final ByteArrayInputStream m_bytes;
	private final DataInputStream m_in;

	public DataInputMessage(byte[] data) {
		m_bytes = new ByteArrayInputStream(data);
		m_in = new DataInputStream(m_bytes);
	}

	public DataInput getDataInput() {
		return m_in;
	}

	/** The unread rest of the packet. */
	public ByteArrayInputStream getBytes() {
		return m_bytes;
	}
}
