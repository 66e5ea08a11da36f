package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Class that wraps the mx.containers.Form elements in Flex.
 */
@UserData(data = "FlexForm")
@UIObjectName(name = "%form.uiObjectName")
public class Form extends Container {
    /** FlexForm objects are added to FlexRecorders. */
    public Form(FlexFTService ftService, int uid, String id) {
        // A Form adds nothing beyond Container, but it is recorded under its own "FlexForm" type.
        super(ftService, uid, id);
    }
}
