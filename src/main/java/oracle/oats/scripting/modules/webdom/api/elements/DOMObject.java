/*
 * Generic page-element test object that adds nothing to DOMAccObject; its constructor only
 * forwards the service, node, path and recording id, in the four-argument form DOMObjectFactory
 * looks up.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

/**
 * The component represents an HTML element in a page.
 */
@UIObjectName(name = "%object.uiObjectName")
public class DOMObject extends DOMAccObject {
	private static final long serialVersionUID = 1L;

	public DOMObject(IBrowserHelperService internalService, DOMNode node, String path, Integer recId) {
		super(internalService, node, path, recId);
	}
}
