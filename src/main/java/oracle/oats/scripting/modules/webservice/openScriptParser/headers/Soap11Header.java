/*
 * Adapts a javax.wsdl SOAP 1.1 header extension to SoapHeader by forwarding the message QName and
 * part name to the wrapped element.
 */
package oracle.oats.scripting.modules.webservice.openScriptParser.headers;

import javax.wsdl.extensions.soap.SOAPHeader;
import javax.xml.namespace.QName;

public class Soap11Header implements SoapHeader {
	private final SOAPHeader m_soapHeader;

	public Soap11Header(SOAPHeader soapHeader) {
		this.m_soapHeader = soapHeader;
	}

	@Override
	public QName getMessage() {
		return this.m_soapHeader.getMessage();
	}

	@Override
	public String getPart() {
		return this.m_soapHeader.getPart();
	}
}
