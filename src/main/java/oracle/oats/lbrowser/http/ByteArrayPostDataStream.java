package oracle.oats.lbrowser.http;

import java.io.InputStream;

import oracle.oats.lbrowser.mlang.MLangUtil;
import oracle.oats.util.ArrayUtil;

/**
 * The Class ByteArrayPostDataStream encapsulate the POST data to send to the WebServer.
 * It is a byte array.
 *
 */
public class ByteArrayPostDataStream implements IPostDataStream {

	/** The m_post data buffer. */
	private final byte[] m_postData;

	/**
	 * Instantiates a new byte array post data stream.
	 *
	 * @param postData as byte array
	 */
	public ByteArrayPostDataStream(byte[] postData) {
		// The array is held as given, not copied; a null array reports length 0.
		m_postData = postData;
	}

	/**
	 * Instantiates a new byte array post data stream.
	 *
	 * @param postData as string
	 */
	public ByteArrayPostDataStream(String postData) {
		m_postData = MLangUtil.getBytesFromString(postData);
	}

	@Override
	public long getPostDataLength() {
		return m_postData == null ? 0 : m_postData.length;
	}

	@Override
	public InputStream getInputStream() {
		// There is no stream; the bytes are read through getAllPostData or getPostData.
		return null;
	}

	@Override
	public byte[] getAllPostData() {
		return m_postData;
	}

	@Override
	public byte[] getPostData(int numBytes) {
		return ArrayUtil.getSomeBytes(m_postData, numBytes);
	}
}
