/*
 * Exposes a list item label to scripts as a read-only object. On top of what DisplayObject
 * provides, it adds four String getters, and each one reads a single automation-related property
 * by name through getProperty.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * The functional test object for: mx.controls.listClasses.ListLabel.
 */
@UserData(data = "FlexListLabel")
@UIObjectName(name = "%listLabel.uiObjectName")
public class ListLabel extends DisplayObject {

    /**
     * Hands the service, recId and geometricPath to DisplayObject unchanged.
     */
    public ListLabel(FlexFTService service, int recId, String geometricPath) {
        super(service, recId, geometricPath);
    }

    public String getAutomationValue() throws AbstractScriptException {
        return getProperty ("automationValue");
    }

    public String getAutomationName() throws AbstractScriptException {
        return getProperty ("automationName");
    }

    public String getClassName() throws AbstractScriptException {
        return getProperty ("className");
    }

    /**
     * automationIndex is read through getProperty, so it comes back as a String rather than an
     * Integer.
     */
    public String getAutomationIndex() throws AbstractScriptException {
        return getProperty ("automationIndex");
    }

}
