/*
 * Represents a canvas as a plain Container subtype with no extra members. It differs from
 * Container only in its FlexCanvas user data and its UI object name annotations.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data = "FlexCanvas")
@UIObjectName(name = "%canvas.uiObjectName")
public class Canvas extends Container {

	public Canvas(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}
}
