package oracle.oats.scripting.modules.webservice.openScriptParser.soapVersion;

import javax.xml.namespace.QName;

import oracle.oats.scripting.modules.webservice.openScriptParser.constants.WSDLConstants;

/**
 * Supports SOAP version 1.1
 */
public class SoapVersion12 implements SoapVersion
{
	/** The SOAP Envelope {@link QName} instance */
	private static final QName m_envelopeQName = new QName(WSDLConstants.SOAP12_ENVELOPE_NS, "Envelope");

	/** The SOAP Body {@link QName} instance */
	private static final QName m_bodyQName = new QName(WSDLConstants.SOAP12_ENVELOPE_NS, "Body");

	/** The SOAP Header {@link QName} instance */
	private static final QName m_headerQName = new QName(WSDLConstants.SOAP12_ENVELOPE_NS, "Header");
	
	/**
	 * Lazy singleton. getInstance is not synchronized, so concurrent first calls can create
	 * separate instances; nothing here depends on those instances being identical.
	 */
	private static SoapVersion12 m_instance;

	/**
	 * Private constructor (per singleton pattern)
	 */
	private SoapVersion12()
	{
	}

	public static SoapVersion12 getInstance()
	{
		if (m_instance == null)
			m_instance = new SoapVersion12();
		
		return m_instance;
	}

	/**
	 * @return The SOAP encoding namespace used by this version of SOAP
	 */
	public String getEncodingNamespace()
	{
		return WSDLConstants.SOAP22_ENCODING_NS;
	}

	/**
	 * @return The SOAP envelope namespace used by this version of SOAP
	 */
	public String getEnvelopeNamespace()
	{
		return WSDLConstants.SOAP12_ENVELOPE_NS;
	}

	/**
	 * @return The SOAP version as a String
	 */
	public String toString()
	{
		return getName();
	}

	/**
	 * @param encoding
	 *            If not null, this parameter is used as the "charset"
	 *            attribute.
	 * @param soapAction
	 *            The SOAPAction
	 * @return The HTTP Content-Type header to use for the specified SOAP
	 *         version
	 */
	public String getHeaderContentType(String encoding, String soapAction)
	{
		// SOAP 1.2 carries the action as a parameter of the content type.
		String contentType = getContentType();
		if (encoding != null && encoding.trim().length() > 0)
			contentType += ";charset=" + encoding;
		if (soapAction != null && soapAction.length() > 0)
			contentType += ";action=\"" + soapAction + "\"";
		return contentType;
	}

	public String getHeaderSoapAction(String soapAction)
	{
		// SOAP 1.2 has no SOAPAction header; the action goes into the content type.
		return null;
	}

	public String getContentType()
	{
		return "application/soap+xml";
	}

	public QName getBodyQName()
	{
		return m_bodyQName;
	}

	/**
	 * @return The SOAP Envelope {@link QName} used by this version of SOAP
	 */
	public QName getEnvelopeQName()
	{
		return m_envelopeQName;
	}

	/**
	 * @return The SOAP Header {@link QName} used by this version of SOAP
	 */
	public QName getHeaderQName()
	{
		return m_headerQName;
	}

	/**
	 * @return The name of this SOAP version
	 */
	public String getName()
	{
		return "SOAP 1.2";
	}
}
