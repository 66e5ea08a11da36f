/*
 * Exposes a content loader control to scripts, adding one thing to FlexObject: a getter for its
 * source property, read as a String.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * The functional test object for: mx.controls.Loader.
 */
@UserData(data = "FlexLoader")
@UIObjectName(name = "%loader.uiObjectName")
public class Loader extends FlexObject {

    public Loader(FlexFTService service, int recId, String geometricPath) {
        super(service, recId, geometricPath);
    }

    /**
     * No conversion is applied; the source comes back exactly as getProperty returns it.
     */
    public String getSource() throws AbstractScriptException {
        return getProperty ("source");
    }

}
