/*
 * Adds one reading to Panel for a title window: getShowCloseButton fetches the showCloseButton
 * flag by name as a Boolean. Construction and all other behaviour come from Panel.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data="FlexTitleWindow")
@UIObjectName(name="%titleWindow.uiObjectName")
public class TitleWindow extends Panel {
	public TitleWindow(FlexFTService serv, int recid, String caption){
		super(serv, recid, caption);
	}



	public Boolean getShowCloseButton() throws AbstractScriptException{
		return getPropertyBool("showCloseButton");
	}
	
}
