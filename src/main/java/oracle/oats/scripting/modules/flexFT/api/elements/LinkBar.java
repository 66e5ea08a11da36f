package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Class that wraps the mx.controls.LinkBar elements in Flex.
 */
@UserData(data = "FlexLinkBar")
@UIObjectName(name = "%linkBar.uiObjectName")
public class LinkBar extends NavigationBar {
    /** FlexLinkBar objects are added to FlexRecorders. */
    public LinkBar(FlexFTService ftService, int uid, String id) {
        // A LinkBar adds nothing beyond NavigationBar, but it is recorded as "FlexLinkBar".
        super(ftService, uid, id);
    }
}
