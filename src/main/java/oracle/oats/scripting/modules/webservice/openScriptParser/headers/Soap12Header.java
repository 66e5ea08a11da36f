/*
 * Adapts a SOAP12HeaderImpl to SoapHeader so SOAP 1.2 headers are read like 1.1 ones; both getters
 * forward to the wrapped element.
 */
package oracle.oats.scripting.modules.webservice.openScriptParser.headers;

import javax.xml.namespace.QName;

import oracle.j2ee.ws.wsdl.extensions.soap.SOAP12HeaderImpl;

public class Soap12Header implements SoapHeader {
	private final SOAP12HeaderImpl m_soapHeader;
	
	public Soap12Header(SOAP12HeaderImpl soapHeader) {
		this.m_soapHeader = soapHeader;
	}

	public QName getMessage() {
		return m_soapHeader.getMessage();
	}

	public String getPart() {
		return m_soapHeader.getPart();
	}
}
