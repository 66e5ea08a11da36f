package oracle.oats.scripting.modules.webService.api.internal.utilities.dime;

/**
 * The common type name format of DIME
 * RFC 2045/3987
 * */
public class TypeNameFormat 
{
	/**
	 * writeHeader places this value in the high nibble of header byte 1.
	 */
	private byte m_format = 0;

	private static final byte NOCHANGE_VALUE = (byte) 0x00;
	private static final byte MIME_VALUE = (byte) 0x01;
	private static final byte URI_VALUE = (byte) 0x02;
	private static final byte UNKNOWN_VALUE = (byte) 0x03;
	private static final byte NODATA_VALUE = (byte) 0x04;


	/**
	 * Instances exist only as the constants below, so comparing them with == is sound.
	 */
	private TypeNameFormat (byte f)
	{
		m_format = f;
	}

	/**
	 * The type of do not change the content type format. kept in original
	 * */
	public static final TypeNameFormat NOCHANGE = new TypeNameFormat(NOCHANGE_VALUE);

	/**
	 * The type that a part uses RFC2045 format content type
	 * */
	public static final TypeNameFormat MIME = new TypeNameFormat(MIME_VALUE);

	/**
	 * The type that a part uses RFC 3987 format content type
	 * */
	public static final TypeNameFormat URI = new TypeNameFormat(URI_VALUE);

	/**
	 * The type is unknown
	 * */
	public static final TypeNameFormat UNKNOWN = new TypeNameFormat(UNKNOWN_VALUE);

	/**
	 * The type doesn't carries data. Zero-length record.
	 * */
	static final TypeNameFormat NODATA = new TypeNameFormat(NODATA_VALUE);

	/**
	 * @return byte value of type name.
	 * */
	public final byte toByte()
	{
		return m_format;
	}


}
