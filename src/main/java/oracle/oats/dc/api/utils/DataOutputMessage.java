package oracle.oats.dc.api.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;

/**
 * An outbound data collector packet being written: its DataOutput, and its bytes once written.
 */
public class DataOutputMessage {

	private final ByteArrayOutputStream m_bytes = new ByteArrayOutputStream();
	private final DataOutputStream m_out = new DataOutputStream(m_bytes);

	public DataOutput getDataOutput() {
		return m_out;
	}

	public byte[] getBytes() {
		return m_bytes.toByteArray();
	}

	public int size() {
		return m_out.size();
	}
}
