package oracle.oats.scripting.modules.webservice.openScriptParser.importers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;

import oracle.j2ee.ws.wsdl.extensions.soap.SOAP12BindingImpl;
import oracle.oats.scripting.modules.webservice.openScriptParser.constants.WSDLConstants;
import oracle.oats.scripting.modules.webservice.openScriptParser.soapVersion.SoapVersion;
import oracle.oats.scripting.modules.webservice.openScriptParser.utilities.WSDLUtils;
import oracle.oats.scripting.modules.webservice.openScriptParser.wsdl.WSDLContext;
import oracle.oats.scripting.modules.webservice.openScriptParser.wsdl.WSDLPortInterface;

/**
 * Creates instances of {@link WSDLPortInterface} from SOAP version 1.2
 * {@link Binding}s
 */
public class Soap12WSDLBindingImporter extends AbstractBindingImporter
{

	/**
	 * Validate the {@link Binding} to validate if it should be imported
	 */
	public boolean validateBinding(Binding binding)
	{
		final List<?> list = binding.getExtensibilityElements();
		// Only a SOAP12BindingImpl extension qualifies. Any other SOAP 1.2 binding implementation
		// fails validation.
		final SOAP12BindingImpl soapBinding = WSDLUtils.getExtensiblityElement(list, SOAP12BindingImpl.class);
		if (soapBinding == null)
			return false;

		// A null transport URI would throw, because startsWith is called on it without a check.
		final String transportURI = soapBinding.getTransportURI();

		// is this a soap binding?
		if (!transportURI.startsWith(WSDLConstants.SOAP12_HTTP_BINDING_NS))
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

		// Uses the port type's local part when the binding QName has none.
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
		bindingInterface.setSoapVersion(SoapVersion.Soap12);
		
		//
		// Get the endpoints for the Binding
		//
		String [] addresses = WSDLUtils.getEndpointsForBinding(context.getDefinition(), binding);
		for (String address: addresses)
			bindingInterface.addEndpoint(address);
		
		//
		// Get and sort a list of operations
		//
		final List<BindingOperation> allOperations = binding.getBindingOperations();
		final List<BindingOperation> operations = new ArrayList<BindingOperation>();
		for (final BindingOperation operation : allOperations)
			if (operation.getOperation() != null)
				operations.add(operation);
		// This sorts a copy holding the operations that have a port-type operation, so operations
		// come out in name order.
		Collections.sort(operations, new BindingOperationComparator());

		//
		// Add the sorted operations to the binding interface
		//
		for (final BindingOperation operation : operations)
			if (!operation.getOperation().isUndefined())
				bindingInterface.addOperation(operation);

		return bindingInterface;
	}
}
