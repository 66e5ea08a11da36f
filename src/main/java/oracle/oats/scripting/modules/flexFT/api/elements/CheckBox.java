package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Represents a CheckBox element, a toggling button.
 * Adds nothing to Button.
 */
@UserData(data = "FlexCheckBox")
@UIObjectName(name = "%checkbox.uiObjectName")
public class CheckBox extends Button {

	/**
	 * Constructs an instance of the CheckBox object
	 * @param ffs An instance of FlexFTService
	 * @param recid Record Id which uniquely identifies the element in the object repository
	 * @param alias An alias representing this element in the object repository
	 */
	public CheckBox(FlexFTService ffs, int recid, String alias) {
		// Every event and property comes from Button; only the UserData and UIObjectName tags tell
		// a check box apart.
		super(ffs, recid, alias);
	}

}
