package oracle.oats.scripting.modules.webservice.openScriptParser.importers;

import javax.wsdl.Binding;

import oracle.oats.scripting.modules.webservice.openScriptParser.wsdl.WSDLContext;
import oracle.oats.scripting.modules.webservice.openScriptParser.wsdl.WSDLPortInterface;

/**
 * Strategy for turning one WSDL binding into a WSDLPortInterface; validateBinding decides whether
 * this importer applies.
 */
public interface IBindingImporter {
	
	public boolean validateBinding(Binding binding);
	
	/**
	 * Imports a binding
	 * 
	 * @param context
	 * @param binding
	 * @return A new {@link WSDLPortInterface} populated with the imported
	 *         binding's data
	 * @throws Exception
	 */
	public WSDLPortInterface importBinding(WSDLContext context, Binding binding) throws Exception;
	
}
