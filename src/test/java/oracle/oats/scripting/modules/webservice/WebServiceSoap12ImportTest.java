package oracle.oats.scripting.modules.webservice;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import javax.wsdl.BindingOperation;
import javax.wsdl.extensions.soap12.SOAP12Header;

import org.junit.jupiter.api.Test;

import oracle.j2ee.ws.wsdl.extensions.soap.SOAP12HeaderImpl;
import oracle.oats.scripting.modules.webservice.axisLauncher.LauncherResult;
import oracle.oats.scripting.modules.webservice.openScriptParser.headers.Soap12Header;
import oracle.oats.scripting.modules.webservice.openScriptParser.soapVersion.SoapVersion;
import oracle.oats.scripting.modules.webservice.openScriptParser.wsdl.WSDLBuilder;
import oracle.oats.scripting.modules.webservice.openScriptParser.wsdl.WSDLPortInterface;

/** A WSDL with a SOAP 1.1 and a SOAP 1.2 binding: both import, each with its endpoint, action and request. */
class WebServiceSoap12ImportTest {

	@Test
	void importsTheSoap12BindingBesideTheSoap11One() throws Exception {
		String wsdl = new File(getClass().getResource("/scriptsvc/quote12.wsdl").toURI()).getPath();
		WSDLBuilder builder = new WSDLBuilder();
		WSDLPortInterface[] ifaces = builder.getWSDLPortInterfaces(wsdl);
		assertEquals(2, ifaces.length);
		WSDLPortInterface soap12 = ifaces[0].getSoapVersion() == SoapVersion.Soap12 ? ifaces[0] : ifaces[1];
		WSDLPortInterface soap11 = soap12 == ifaces[0] ? ifaces[1] : ifaces[0];
		assertEquals("QuoteSoap12", soap12.getName());
		assertEquals("QuoteSoap", soap11.getName());
		assertEquals("http://localhost:8080/quote12", soap12.getEndpoints().get(0));

		LauncherResult r = builder.importWsdl(wsdl, soap12)[0];
		assertEquals("GetPrice", r.getMethodName());
		assertEquals("urn:quote#GetPrice12", r.getSoapAction());
		assertTrue(r.getRequestSoap().contains("http://www.w3.org/2003/05/soap-envelope"), r.getRequestSoap());
		assertTrue(r.getRequestSoap().matches("(?s).*GetPrice.*symbol.*"), r.getRequestSoap());
		assertTrue(r.getRequestHeader().startsWith("Content-Type: application/soap+xml;charset=UTF-8;action=\"urn:quote#GetPrice12\""),
				r.getRequestHeader());
		assertEquals("urn:quote#GetPrice", builder.importWsdl(wsdl, soap11)[0].getSoapAction());

		// the binding's SOAP 1.2 header comes as the loader's own type, which openScriptParser's Soap12Header adapts
		BindingOperation op = (BindingOperation) soap12.getContext().getDefinition().getBinding(soap12.getBindingName()).getBindingOperations().get(0);
		SOAP12Header header = (SOAP12Header) op.getBindingInput().getExtensibilityElements().get(0);
		Soap12Header adapted = new Soap12Header((SOAP12HeaderImpl) header);
		assertEquals("ClientHeader", adapted.getMessage().getLocalPart());
		assertEquals("client", adapted.getPart());
	}
}
