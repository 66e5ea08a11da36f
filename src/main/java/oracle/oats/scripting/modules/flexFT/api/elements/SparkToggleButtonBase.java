/*
 * Exposes a Flex toggle button base to scripts; it extends SparkButtonBase with one Boolean reader
 * for the selected property.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data="SparkToggleButtonBase")
@UIObjectName(name="%sparkToggleButtonBase.uiObjectName")
public class SparkToggleButtonBase extends SparkButtonBase {
		
		public SparkToggleButtonBase(FlexFTService service, int recordIndex, String path) {
		super(service, recordIndex, path);
		}
		
		
	    /**
	     * Returns the selected property as a boxed Boolean read through getPropertyBool.
	     */
	    public Boolean getSelected() throws AbstractScriptException {
			return getPropertyBool("selected");
		}

		
	}
