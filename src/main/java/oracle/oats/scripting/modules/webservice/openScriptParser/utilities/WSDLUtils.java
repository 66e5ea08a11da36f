package oracle.oats.scripting.modules.webservice.openScriptParser.utilities;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.extensions.soap12.SOAP12Address;
import javax.wsdl.extensions.soap12.SOAP12Operation;

import oracle.oats.scripting.modules.webservice.axisLauncher.LauncherResult;
import oracle.oats.scripting.modules.webservice.openScriptParser.soapVersion.SoapVersion;

/**
 * Reads what a web service script needs from a WSDL: SOAP actions, endpoints and the headers of
 * a request.
 */
public class WSDLUtils {

	/** The first element of the list that is of the class, or null. */
	public static <T> T getExtensiblityElement(List<?> list, Class<T> clazz) {
		if (list != null)
			for (Object element : list)
				if (clazz.isInstance(element))
					return clazz.cast(element);
		return null;
	}

	/** The SOAP action of the operation (SOAP 1.1 or 1.2 binding), or null when it has none. */
	public static String getSoapAction(BindingOperation operation) {
		List<?> elements = operation.getExtensibilityElements();
		SOAPOperation soap11 = getExtensiblityElement(elements, SOAPOperation.class);
		if (soap11 != null)
			return soap11.getSoapActionURI();
		SOAP12Operation soap12 = getExtensiblityElement(elements, SOAP12Operation.class);
		return soap12 == null ? null : soap12.getSoapActionURI();
	}

	/** The address of the port (SOAP 1.1 or 1.2), or null when it has none. */
	public static String getSoapEndpoint(Port port) {
		List<?> elements = port.getExtensibilityElements();
		SOAPAddress soap11 = getExtensiblityElement(elements, SOAPAddress.class);
		if (soap11 != null)
			return soap11.getLocationURI();
		SOAP12Address soap12 = getExtensiblityElement(elements, SOAP12Address.class);
		return soap12 == null ? null : soap12.getLocationURI();
	}

	/** The addresses of every port of every service that uses the binding. */
	public static String[] getEndpointsForBinding(Definition definition, Binding binding) {
		List<String> endpoints = new ArrayList<String>();
		for (Object s : definition.getServices().values())
			for (Object p : ((Service) s).getPorts().values()) {
				Port port = (Port) p;
				String endpoint = getSoapEndpoint(port);
				if (port.getBinding() == binding && endpoint != null && !endpoints.contains(endpoint))
					endpoints.add(endpoint);
			}
		return endpoints.toArray(new String[endpoints.size()]);
	}

	/** Sets the HTTP headers that the request of the result is sent with, for the SOAP version. */
	public static void GenerateRequestHeader(LauncherResult result, SoapVersion version, String wsdlUrl) {
		StringBuilder header = new StringBuilder();
		header.append("Content-Type: ").append(version.getHeaderContentType("UTF-8", result.getSoapAction())).append("\r\n");
		String soapAction = version.getHeaderSoapAction(result.getSoapAction());
		if (soapAction != null)
			header.append("SOAPAction: ").append(soapAction).append("\r\n");
		result.setRequestHeader(header.toString());
	}
}
