/*
 * Version-neutral view of a SOAP header: its message QName and part name.
 */
package oracle.oats.scripting.modules.webservice.openScriptParser.headers;

import javax.xml.namespace.QName;

public interface SoapHeader {

	public QName getMessage();

	public String getPart();

}
