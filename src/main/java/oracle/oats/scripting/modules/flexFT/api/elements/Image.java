package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Class that wraps the mx.controls.Image elements in Flex.
 */
@UserData(data = "FlexImage")
@UIObjectName(name = "%image.uiObjectName")
public class Image extends Loader {
    /** FlexImage objects are added to FlexRecorders. */
    public Image(FlexFTService ftService, int uid, String id) {
        // An Image adds nothing beyond Loader, but it is recorded as "FlexImage".
        super(ftService, uid, id);
    }
}
