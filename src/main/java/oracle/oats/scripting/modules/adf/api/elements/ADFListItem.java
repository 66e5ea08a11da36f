/*
 * Represents an ADF list item with minimal recording support: getAttributes reports only id and
 * absoluteLocator, and createADFAction yields no action.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

public class ADFListItem extends AbstractADFComponent {
	
	private static final Logger m_logger = Logger.getLogger(ADFListView.class.getName());

	/**
	 * Required constructors
	 */
	public ADFListItem(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}
	
	public ADFListItem() {
		super();
	}
		
	@Override
	public Map<String, String> getAttributes() throws Exception {
		// If a getter throws, the error is logged and the map holds the entries put before it.
		Map<String, String> attributes = new HashMap<String, String>();
		try
		{
			attributes.put("id", getID());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}
		catch(Exception e)
		{
			m_logger.error("ADFListView getAttributes: Get attribute failed.", e);
		}

		return attributes;
	}
	@Override
	protected DOMAction createADFAction(DOMAction action) {
		
		// Null for every action, so no custom action is built for list items.
		return null;
	}	
	
}
