package oracle.oats.scripting.modules.webService.api.internal.utilities.dime;

/**
 * DimeCriteria holds the type name format, content type and content id of a dime part.
 * */
public class DimeCriteria 
{
	/**
	 * The arrays are stored and returned as given, without copying. A null id means no id is
	 * written. The type bytes must be set for any record that writes a type.
	 */
	private TypeNameFormat m_format = null;
	private byte[] m_contentTypeBytes = null;
	private byte[] m_contentIDBytes = null;


	public byte[] getContentIDBytes() {
		return m_contentIDBytes;
	}
	public void setContentIDBytes(byte[] contentBytes) {
		m_contentIDBytes = contentBytes;
	}
	public byte[] getContentTypeBytes() {
		return m_contentTypeBytes;
	}

	public void setContentTypeBytes(byte[] typeBytes) {
		m_contentTypeBytes = typeBytes;
	}

	public TypeNameFormat getFormat() {
		return m_format;
	}
	public void setFormat(TypeNameFormat format) {
		m_format = format;
	}
}
