package oracle.oats.scripting.modules.webservice.openScriptParser.soapVersion;

import javax.xml.namespace.QName;

import oracle.oats.scripting.modules.webservice.openScriptParser.constants.WSDLConstants;

/**
 * Supports SOAP version 1.1
 */
public class SoapVersion11 implements SoapVersion
{
	/** The SOAP Envelope {@link QName} instance */
	private static final QName m_envelopeQName = new QName(WSDLConstants.SOAP11_ENVELOPE_NS, "Envelope");

	/** The SOAP Body {@link QName} instance */
	private static final QName m_bodyQName = new QName(WSDLConstants.SOAP11_ENVELOPE_NS, "Body");

	/** The SOAP Header {@link QName} instance */
	private static final QName m_headerQName = new QName(WSDLConstants.SOAP11_ENVELOPE_NS, "Header");
	
	/**
	 * Lazy singleton. getInstance is not synchronized, so concurrent first calls can create
	 * separate instances; nothing here depends on those instances being identical.
	 */
	private static SoapVersion11 m_instance;

	/**
	 * Private constructor (per singleton pattern)
	 */
	private SoapVersion11()
	{
	}

	public static SoapVersion11 getInstance()
	{
		if (m_instance == null)
			m_instance = new SoapVersion11();
		
		return m_instance;
	}

	/**
	 * @return The SOAP encoding namespace used by this version of SOAP
	 */
	public String getEncodingNamespace()
	{
		return WSDLConstants.SOAP11_ENCODING_NS;
	}

	/**
	 * @return The SOAP envelope namespace used by this version of SOAP
	 */
	public String getEnvelopeNamespace()
	{
		return WSDLConstants.SOAP11_ENVELOPE_NS;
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
		// A blank charset gets no parameter at all. For example, encoding "UTF-8" gives
		// "text/xml;charset=UTF-8", while "  " gives just "text/xml".
		if (encoding == null || encoding.trim().length() == 0)
		{
			return getContentType();
		}
		// soapAction is ignored for SOAP 1.1 because it travels in its own SOAPAction header.
		return getContentType() + ";charset=" + encoding;
	}

	/**
	 * @param soapAction
	 *            The SOAPAction
	 * @return The escaped SOAPAction
	 */
	public String getHeaderSoapAction(String soapAction)
	{
		// A null or empty action becomes a pair of empty quotes. For example, getStuff becomes
		// "getStuff" in quotes. Any quotes inside the action are not escaped.
		if (soapAction == null || soapAction.length() == 0)
		{
			return "\"\"";
		}
		return "\"" + soapAction + "\"";
	}

	/**
	 * @return The HTTP Content-Type header for this version of SOAP
	 */
	public String getContentType()
	{
		// SOAP 1.1 messages are sent with the text/xml media type.
		return "text/xml";
	}

	/**
	 * @return The SOAP Body {@link QName} used by this version of SOAP
	 */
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
		// toString returns this too, so it may appear in user-visible text.
		return "SOAP 1.1";
	}
}
