/*
 * Represents a button bar as a NavigationBar subtype. It adds no members, so it differs from its
 * parent only in its FlexButtonBar user data and its UI object name.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data = "FlexButtonBar")
@UIObjectName(name = "%buttonBar.uiObjectName")
public class ButtonBar extends NavigationBar {

	public ButtonBar(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}
}
