// Stand-in for the application server's web-services library (not on Maven Central): the SOAP 1.2
// header extension of a WSDL binding, as wsdl4j's implementation of it.
package oracle.j2ee.ws.wsdl.extensions.soap;

public class SOAP12HeaderImpl extends com.ibm.wsdl.extensions.soap12.SOAP12HeaderImpl {
	private static final long serialVersionUID = 1L;
}
