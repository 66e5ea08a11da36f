package oracle.oats.scripting.modules.webservice.openScriptParser.soapVersion;

import javax.xml.namespace.QName;

/**
 * Holds one shared instance for each SOAP version. Callers compare against Soap11/Soap12 and use
 * the getters instead of hard-coding namespaces or content types.
 */
public interface SoapVersion {
	
	/**
	 * {@link SoapVersion} instance for SOAP 1.1
	 */
	public static final SoapVersion11 Soap11 = SoapVersion11.getInstance();

	/**
	 * {@link SoapVersion} instance for SOAP 1.2
	 */
	public static final SoapVersion12 Soap12 = SoapVersion12.getInstance();

	/**
	 * @return The SOAP 1.1 or 1.2 Envelope {@link QName}
	 */
	public QName getEnvelopeQName();

	/**
	 * @return The SOAP 1.1 or 1.2 Body {@link QName}
	 */
	public QName getBodyQName();

	/**
	 * @return The SOAP 1.1 or 1.2 Header {@link QName}
	 */
	public QName getHeaderQName();

	/**
	 * @return The SOAP namespace for this version. Either
	 *         "http://schemas.xmlsoap.org/soap/envelope/" or
	 *         "http://www.w3.org/2003/05/soap-envelope".
	 */
	public String getEnvelopeNamespace();

	/**
	 * @return The SOAP encoding namespace for this version. Either
	 *         "http://schemas.xmlsoap.org/soap/encoding/" or
	 *         "http://www.w3.org/2003/05/soap-encoding".
	 */
	public String getEncodingNamespace();

	/**
	 * Generates the value for the HTTP "Content-Type" header for this SOAP
	 * version using the specified SOAP encoding mode and character set.
	 * 
	 * @param encoding
	 *            If not null, this parameter is used as the "charset"
	 *            attribute.
	 * @param soapAction
	 *            The SOAPAction
	 * @return the value for the HTTP "Content-Type" header for this SOAP
	 *         version
	 */
	public String getHeaderContentType(String encoding, String soapAction);

	/**
	 * Generates the value for the HTTP "Content-Type" header for this SOAP
	 * version.
	 * 
	 * @return the content type value for the HTTP "Content-Type" header
	 */
	public String getContentType();

	/**
	 * @return The name of this SOAP version
	 */
	public String getName();

	/**
	 * @param soapAction
	 *            The SOAPAction
	 * @return The escaped SOAPAction
	 */
	public String getHeaderSoapAction(String soapAction);
	
}
