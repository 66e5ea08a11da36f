/*
 * Wraps an element tagged SiebInkData. Its only operation of its own reads the IsEnabled property
 * as a Boolean through the inherited getPropertyBoolean; everything else comes from
 * AbstractSiebelFTElement.
 */
package oracle.oats.scripting.modules.siebelFT.api.cas;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;

@UserData(data = "SiebInkData")
@UIObjectName(name = "%inkData.uiObjectName")
public class InkData extends AbstractSiebelFTElement {

	/**
	 * Passes all three arguments unchanged to the base constructor; this class holds no state of
	 * its own.
	 */
	public InkData(SiebelFTService Owner, int framework, String ObjectUid) {
		super(Owner, framework, ObjectUid);
	}

    /**
     * Is enabled
     * 
     * @return True if enabled
     * @throws AbstractScriptException
     */
    public Boolean isEnabled() throws AbstractScriptException
	{
        return getPropertyBoolean("IsEnabled");
	}
		

}
