package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * The SparkDropDownList control allows the selection of a single item and is
 * useful for displaying a rolling item or when screen sizing limitations
 * prevent the use of other controls.
 * 
 */
@UserData(data = "SparkDropDownList")
@UIObjectName(name = "%sparkDropDownList.uiObjectName")
public class SparkDropDownList extends SparkDropDownListBase {

	/**
	 * Adds only the prompt getter; open, corner radius, drop shadow and list behaviour come from
	 * SparkDropDownListBase and SparkList.
	 */
	public SparkDropDownList(final FlexFTService service, final int rcId, final String path) {
		super(service, rcId, path);
	}
	
    /**
     * The prompt text that is the default in the DropDownList
     * 
     * @return
     * @throws AbstractScriptException
     */
    public String getPrompt() throws AbstractScriptException {
        // Returned as the raw property string, with no numeric or boolean conversion.
        return getProperty("prompt");
    }

}
