/*
 * AccListBox is an accessibility list box that inherits AccComboBox's select-by-text and
 * select-by-index actions, which both send the same "Select" message, with no behaviour of its
 * own.
 */
package oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

@UIObjectName(name = "%accListBox.uiObjectName")
public class AccListBox extends AccComboBox
{
	public AccListBox(IBrowserHelperService internalService, DOMNode node, String path, Integer recId)
	{
		super(internalService, node, path, recId);
	}
}
