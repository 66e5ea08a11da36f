package oracle.oats.lbrowser.http;

import java.io.InputStream;

import oracle.oats.lbrowser.mlang.MLangUtil;
import oracle.oats.util.ArrayUtil;

/**
 * The Class ByteArrayHttpDataStream is a default implementation of IHttpDataStream,
 * It is a byte array buffer of the http response data
 *
 */
public class ByteArrayHttpDataStream implements IHttpDataStream {

	/** The m_data buffer */
	private final byte[] m_data;

	/**
	 * Instantiates a new ByteArrayHttpDataStream.
	 *
	 * @param data the data
	 */
	public ByteArrayHttpDataStream(byte[] data) {
		// The array is held as given, not copied, so changes made by the caller afterwards are
		// seen here.
		m_data = data;
	}

	/**
	 * Instantiates a new ByteArrayHttpDataStream
	 *
	 * @param data the data
	 */
	public ByteArrayHttpDataStream(String data) {
		m_data = MLangUtil.getBytesFromString(data);
	}

	@Override
	public long getHttpDataLength() {
		// A null array reports length 0.
		return m_data == null ? 0 : m_data.length;
	}

	@Override
	public InputStream getInputStream() {
		// There is no stream for this class; the data is read through getAllHttpData or
		// getHttpData.
		return null;
	}

	@Override
	public byte[] getAllHttpData() {
		return m_data;
	}

	@Override
	public byte[] getHttpData(int numBytes) {
		return ArrayUtil.getSomeBytes(m_data, numBytes);
	}

}
