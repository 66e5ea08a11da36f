package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * A control that allows for the selection of one or more items in a List UI
 * control.
 * 
 */
@UserData(data = "SparkDataGroup")
@UIObjectName(name = "%sparkDataGroup.uiObjectName")
public class SparkDataGroup extends SparkGroupBase {

    /**
     * All behaviour, including drag, scroll, typing and table cell checks, comes from
     * SparkGroupBase; this class only gives the element its own user data and UI object name.
     */
    public SparkDataGroup(final FlexFTService service, final int rcId, final String path) {
        super(service, rcId, path);
    }

}
