/*
 * Represents an image element; its loadParameters override returns the inherited list unchanged,
 * so image commands carry the same pairs as any DOMElement and the class adds no behaviour of its
 * own.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

@UIObjectName(name = "%image.uiObjectName")
public class DOMImage extends DOMElement {
	private static final long serialVersionUID = 1L;

	public DOMImage(IBrowserHelperService internalService,
			DOMNode node,
			 String path,
			 Integer recId) {
		super(internalService, node, path, recId);
	}

	@Override
	public List<NameValuePair> loadParameters() {
		List<NameValuePair> parameters = super.loadParameters();

		return parameters;
	}
}
