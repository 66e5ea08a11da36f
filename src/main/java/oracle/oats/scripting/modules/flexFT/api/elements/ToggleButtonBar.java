/*
 * Registers a toggle button bar under its own UserData and object name, while taking all actions
 * and properties from ButtonBar, to which the constructor passes its arguments unchanged.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data="FlexToggleButtonBar")
@UIObjectName(name="%toggleButtonBar.uiObjectName")
public class ToggleButtonBar extends ButtonBar {
	public ToggleButtonBar(FlexFTService serv, int recid, String caption){
		super(serv, recid, caption);
	}

}
