/*
 * Turns a WSDL URL into port interfaces, then turns one interface into request records for a
 * launcher. getWSDLPortInterfaces first imports the bindings reached through service ports,
 * collecting their endpoints, and then any remaining bindings that have a port type. A
 * Binding-to-interface map keeps each accepted binding imported once. Each binding is offered to
 * the SOAP 1.1 importer and then the SOAP 1.2 one; the first non-null result wins and receives the
 * shared WSDLContext. importWsdl then builds one LauncherResult per operation that yields a
 * request.
 */
package oracle.oats.scripting.modules.webservice.openScriptParser.wsdl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;

import oracle.oats.scripting.modules.webservice.axisLauncher.LauncherResult;
import oracle.oats.scripting.modules.webservice.openScriptParser.importers.IBindingImporter;
import oracle.oats.scripting.modules.webservice.openScriptParser.importers.Soap11WSDLBindingImporter;
import oracle.oats.scripting.modules.webservice.openScriptParser.importers.Soap12WSDLBindingImporter;
import oracle.oats.scripting.modules.webservice.openScriptParser.soapVersion.SoapVersion;
import oracle.oats.scripting.modules.webservice.openScriptParser.utilities.WSDLUtils;

public class WSDLBuilder {
	/**
	 * importBinding tries these in list order, so SOAP 1.1 is asked first.
	 */
	private List<IBindingImporter> m_bindingImporters = new ArrayList<IBindingImporter>();

	public WSDLBuilder(){
		// An exception from an importer constructor is caught. The list may then hold fewer
		// importers, down to none, in which case importBinding returns null for every binding.
		try {
			m_bindingImporters.add(new Soap11WSDLBindingImporter());
			m_bindingImporters.add(new Soap12WSDLBindingImporter());
		} catch (Exception e) {
		}
	}
	
	/**
	 * Each result takes the interface's first endpoint if there is one, the operation name and
	 * SOAP action, the generated request body and the headers from WSDLUtils. An operation is left
	 * out when its request is null or when request or header generation throws, so the array can
	 * be shorter than the operation count.
	 */
	public LauncherResult[] importWsdl(final String wsdlUrl, WSDLPortInterface iface) throws Exception{
		final List<LauncherResult> lstResult = new ArrayList<LauncherResult>();
		final List<String> endpoints = iface.getEndpoints();
		final SoapVersion version = iface.getSoapVersion();
		LauncherResult result;		
		for (int c = 0; c < iface.getOperationCount(); c++) {
			WSDLOperation operation = iface.getOperationAt(c);
			result = new LauncherResult();
			if (endpoints.size() > 0)
				result.setUrl(endpoints.get(0));
			result.setMethodName(operation.getName());
			result.setSoapAction(operation.getSoapAction());
			try{
				String requestContent = operation.createRequest();
				result.setRequestSoap(requestContent);
				WSDLUtils.GenerateRequestHeader(result, version, wsdlUrl);
				if (requestContent != null)
					lstResult.add(result);
			}catch (Exception ex){
				
			}
		}
		return lstResult.toArray(new LauncherResult[]{});		
	}
	
	public WSDLPortInterface[] getWSDLPortInterfaces(String wsdlUrl) throws Exception 
	{
		// Every interface produced here shares this one context, which loads the definition on the
		// first getDefinition call.
		WSDLContext wsdlContext = new WSDLContext(wsdlUrl);
		List<WSDLPortInterface> interfaces = new ArrayList<WSDLPortInterface>();
		Map<Binding, WSDLPortInterface> importedBindings = new HashMap<Binding, WSDLPortInterface>();
		// Service ports are handled first so the interfaces built from them carry endpoints. The
		// later pass skips bindings already in the map.
		importBindingFromServices(interfaces, importedBindings, wsdlContext);
		importBindingFromBindings(interfaces, importedBindings, wsdlContext);
		WSDLPortInterface[] ifaces = interfaces.toArray(new WSDLPortInterface[interfaces.size()]);
		wsdlContext = null;
		return ifaces;
	}

	private void importBindingFromServices(List<WSDLPortInterface> interfaces, Map<Binding, WSDLPortInterface> importedBindings, WSDLContext wsdlContext) throws Exception {
		Definition definition = wsdlContext.getDefinition();
		Map<?, ?> serviceMap = definition.getServices();
		
		// A WSDL with no services fails the whole call, and the second pass likewise fails when
		// there are no bindings.
		if (serviceMap.isEmpty()) throw new Exception("Missing services");
		
		for (Iterator<?> services = serviceMap.values().iterator(); services
				.hasNext();) 
		{
			Service service = (Service) services.next();
			Map<?, ?> portMap = service.getPorts();
			for (Iterator<?> ports = portMap.values().iterator(); ports
					.hasNext();) 
			{
				Port port = (Port) ports.next();
				Binding binding = port.getBinding();
				
				// A binding reached through a further port only adds that port's SOAP endpoint to
				// the existing interface; addEndpoint discards duplicates.
				if (importedBindings.containsKey(binding)) {
					String endpoint = WSDLUtils.getSoapEndpoint(port);
					if (endpoint != null)
						importedBindings.get(binding).addEndpoint(endpoint);
					continue;
				}
				// Bindings that no importer accepts are not put in the map, so the second pass
				// offers them again.
				WSDLPortInterface iface = importBinding(wsdlContext, binding);
				if (iface != null) {
					String endpoint = WSDLUtils.getSoapEndpoint(port);
					if (endpoint != null)
						iface.addEndpoint(endpoint);
					interfaces.add(iface);
					importedBindings.put(binding, iface);
				}
			}
		}
	}

	private void importBindingFromBindings(List<WSDLPortInterface> interfaces,
			Map<Binding, WSDLPortInterface> importedBindings, WSDLContext wsdlContext) throws Exception 
	{
		Definition definition = wsdlContext.getDefinition();

		Map<?, ?> bindingMap = definition.getBindings();
		
		if (bindingMap.isEmpty()) throw new Exception("Missing bindings");
		
		for (Iterator<?> bindings = bindingMap.values().iterator(); bindings.hasNext();) 
		{
			Binding binding = (Binding) bindings.next();
			if (importedBindings.containsKey(binding)) {
				continue;
			}
			PortType portType = binding.getPortType();

			// Bindings without a port type are ignored. Interfaces created in this pass have no
			// endpoints.
			if (portType != null) {
				WSDLPortInterface iface = importBinding(wsdlContext, binding);
				if (iface != null) {
					interfaces.add(iface);
					importedBindings.put(binding, iface);
				}
			}
		}
	}

	/**
	 * Returns the first non-null importer result with the context attached, or null if no importer
	 * accepts the binding.
	 */
	private WSDLPortInterface importBinding(WSDLContext wsdlContext, Binding binding) throws Exception
	{
		for (Iterator<IBindingImporter> importers = m_bindingImporters.iterator(); importers.hasNext();) 
		{
			IBindingImporter importer = importers.next();
			WSDLPortInterface iface = importer.importBinding(wsdlContext, binding);
			if (iface != null) {
				iface.setContext(wsdlContext);
				return iface;
			}
		}
		return null;
	}
}
