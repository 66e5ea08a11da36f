/*
 * Represents a link element; it only sets the link UI object name and passes construction to
 * DOMElement, inheriting all actions and parameters.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

@UIObjectName(name = "%link.uiObjectName")
public class DOMLink extends DOMElement {
	private static final long serialVersionUID = 1L;

	public DOMLink(IBrowserHelperService internalService,
			DOMNode node,
			 String path,
			 Integer recId) {
		super(internalService, node, path, recId);
	}
}
