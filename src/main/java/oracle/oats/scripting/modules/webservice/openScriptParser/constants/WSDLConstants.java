/*
 * Holds the namespace URIs for XML Schema, WSDL 1.1 and SOAP 1.1/1.2 envelopes, encodings and HTTP
 * bindings as shared constants for the importers and SOAP version classes.
 */
package oracle.oats.scripting.modules.webservice.openScriptParser.constants;

public interface WSDLConstants
{
  public static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";
  
  public static final String WSDL11_NS = "http://schemas.xmlsoap.org/wsdl/";
  public static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";
  public static final String SOAP11_ENCODING_NS = "http://schemas.xmlsoap.org/soap/encoding/";
  public static final String SOAP22_ENCODING_NS = "http://www.w3.org/2003/05/soap-encoding";
  
  public static final String SOAP11_ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";
  public static final String SOAP12_ENVELOPE_NS = "http://www.w3.org/2003/05/soap-envelope";
  /**
   * The binding importers match a transport URI with startsWith against this value, so any URI
   * that begins with it is accepted.
   */
  public static final String SOAP11_HTTP_BINDING_NS = "http://schemas.xmlsoap.org/soap/http";
  public static final String SOAP12_HTTP_BINDING_NS = "http://www.w3.org/2003/05/soap/bindings/HTTP/";
}
