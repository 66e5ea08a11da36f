/*
 * Represents a box layout container as a Container subtype and adds string getters for its
 * direction and its horizontal and vertical alignment. Application extends this class, so these
 * three getters also work on the application element.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data = "FlexBox")
@UIObjectName(name = "%box.uiObjectName")
public class Box extends Container {

	public Box(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}

	public String getDirection() throws AbstractScriptException {
		return getProperty("direction");
	}

	public String getHorizontalAlign() throws AbstractScriptException {
		return getProperty("horizontalAlign");
	}

	public String getVerticalAlign() throws AbstractScriptException {
		return getProperty("verticalAlign");
	}
}
