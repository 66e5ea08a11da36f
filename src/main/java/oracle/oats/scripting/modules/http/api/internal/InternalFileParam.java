/*
 * A named parameter that also carries a filename and a Content-Type for a file upload part. It is
 * always built in name/value pair mode, because its constructor goes through the two-argument
 * InternalParam constructor. InternalParamUtil.toStream(InternalFileParam) writes the filename
 * into the part header, or leaves it empty when null, and adds a Content-Type line only when the
 * content type is non-null. The value is either a file path or a file transform expression.
 */
package oracle.oats.scripting.modules.http.api.internal;

/**
 * This class represents a InternalFileParam to be sent with HTTPService requests.
 */
public class InternalFileParam extends InternalParam {
	protected String m_filename;
	protected String m_contentType;

	/**
	 * Creates an InternalFileParam with the given name, value, filename, and Content-Type.
	 * @param name The name of the InternalFileParam.
	 * @param value The value of the InternalFileParam.
	 * @param filename The filename associated with the InternalFileParam, if any.
	 * @param contentType The content type of the InternalFileParam.
	 */
	public InternalFileParam(String name, String value, String filename, String contentType) {
		super(name, value);
		m_filename = filename;
		m_contentType = contentType;
	}

	/**
	 * Returns this InternalFileParam's filename.
	 * 
	 * @return This InternalFileParam's filename.
	 */
	public String getFilename() {
		return m_filename;
	}

	/**
	 * Returns this InternalFileParam's Content-Type.
	 * 
	 * @return This InternalFileParam's Content-Type.
	 */
	public String getContentType() {
		return m_contentType;
	}

	/**
	 * Sets this InternalFileParam's filename.
	 * 
	 * @param filename This InternalFileParam's filename.
	 */
	public void setFilename(String filename) {
		m_filename = filename;
	}
	
	/**
	 * Sets this InternalFileParam's Content-Type.
	 * 
	 * @param contentType This InternalFileParam's Content-Type.
	 */
	public void setContentType(String contentType) {
		m_contentType = contentType;
	}
}
