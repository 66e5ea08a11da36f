package oracle.oats.scripting.modules.webservice.openScriptParser.importers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.extensions.soap.SOAPBinding;

import oracle.oats.scripting.modules.webservice.openScriptParser.constants.WSDLConstants;
import oracle.oats.scripting.modules.webservice.openScriptParser.soapVersion.SoapVersion;
import oracle.oats.scripting.modules.webservice.openScriptParser.utilities.WSDLUtils;
import oracle.oats.scripting.modules.webservice.openScriptParser.wsdl.WSDLContext;
import oracle.oats.scripting.modules.webservice.openScriptParser.wsdl.WSDLPortInterface;

/**
 * Creates WSDLPortInterface instances from SOAP 1.1 bindings that use the HTTP transport.
 */
public class Soap11WSDLBindingImporter extends AbstractBindingImporter
{
	/**
	 * Validate the {@link Binding} to validate if it should be imported
	 */
	public boolean validateBinding(Binding binding)
	{
		// A binding without a SOAP 1.1 binding extension is not handled by this importer and
		// yields false.
		final List<?> list = binding.getExtensibilityElements();
		final SOAPBinding soapBinding = WSDLUtils.getExtensiblityElement(list, SOAPBinding.class);
		if (soapBinding == null)
			return false;

		// A null transport URI would throw here, because startsWith is called on it directly.
		final String transportURI = soapBinding.getTransportURI();

		// is this a soap binding?
		if (!transportURI.startsWith(WSDLConstants.SOAP11_HTTP_BINDING_NS))
			return false;

		return true;
	}

	/**
	 * Imports a {@link Binding}
	 */
	public WSDLPortInterface importBinding(WSDLContext context, Binding binding) throws Exception
	{
		//
		// Validate the Binding
		//
		if (validateBinding(binding) == false)
			return null;

		// If the binding QName has no local part, the name falls back to the port type's local
		// part.
		String bindingName = "";
		if (binding.getQName().getLocalPart()!=null){
			bindingName = binding.getQName().getLocalPart();
		}else{
			bindingName = binding.getPortType().getQName().getLocalPart();
		}
		
		//
		// Create and populate the Port interface
		//
		final WSDLPortInterface bindingInterface = new WSDLPortInterface(bindingName);
		bindingInterface.setBindingName(binding.getQName());
		bindingInterface.setSoapVersion(SoapVersion.Soap11);
		
		//
		// Get the endpoints for the Binding
		//
		String [] addresses = WSDLUtils.getEndpointsForBinding(context.getDefinition(), binding);
		// Every endpoint address the definition gives for this binding is added, so one interface
		// may list several addresses.
		for (String address: addresses)
			bindingInterface.addEndpoint(address);

		//
		// Get and sort a list of operations
		//
		final List<BindingOperation> allOperations = binding.getBindingOperations();
		final List<BindingOperation> operations = new ArrayList<BindingOperation>();
		for (BindingOperation operation : allOperations)
		{
			if (operation.getOperation() != null)
				operations.add(operation);
		}
		// Sorting happens on a copy holding the operations that have a port-type operation.
		// Sorting first means operations are added in name order.
		Collections.sort(operations, new BindingOperationComparator());		

		//
		// Add the sorted operations to the binding interface
		//
		for (BindingOperation operation : operations)
		{
			// Operations marked undefined are skipped, so the interface may end up with fewer
			// operations than the binding has.
			if (!operation.getOperation().isUndefined())
				bindingInterface.addOperation(operation);
		}

		return bindingInterface;
	}
}
