package oracle.oats.scripting.modules.webservice;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

import oracle.oats.scripting.modules.webservice.axisLauncher.LauncherResult;
import oracle.oats.scripting.modules.webservice.openScriptParser.wsdl.WSDLBuilder;
import oracle.oats.scripting.modules.webservice.openScriptParser.wsdl.WSDLPortInterface;

/** A WSDL is read into its SOAP interfaces and each operation becomes a request to send. */
class WebServiceWsdlImportTest {

	@Test
	void importsOperationsWithSampleRequestsAndHeaders() throws Exception {
		String wsdl = new File(getClass().getResource("/webservice/quote.wsdl").toURI()).getPath();
		WSDLBuilder builder = new WSDLBuilder();
		WSDLPortInterface[] ifaces = builder.getWSDLPortInterfaces(wsdl);
		assertEquals(1, ifaces.length);
		assertEquals("QuoteSoap", ifaces[0].getName());
		assertEquals("http://localhost:8080/quote", ifaces[0].getEndpoints().get(0));

		LauncherResult[] results = builder.importWsdl(wsdl, ifaces[0]);
		assertEquals(1, results.length);
		LauncherResult r = results[0];
		assertEquals("GetPrice", r.getMethodName());
		assertEquals("urn:quote#GetPrice", r.getSoapAction());
		assertTrue(r.getRequestSoap().contains("http://schemas.xmlsoap.org/soap/envelope/"), r.getRequestSoap());
		// the body's sample comes from the schema of the message element
		assertTrue(r.getRequestSoap().matches("(?s).*GetPrice.*symbol.*"), r.getRequestSoap());
		assertTrue(r.getRequestHeader().contains("SOAPAction: \"urn:quote#GetPrice\""), r.getRequestHeader());
		assertTrue(r.getRequestHeader().startsWith("Content-Type: text/xml;charset=UTF-8"), r.getRequestHeader());

		// a WSDL that cannot be read fails
		assertThrows(Exception.class, () -> builder.getWSDLPortInterfaces(new File(wsdl).getParent() + "/none.wsdl"));
	}
}
