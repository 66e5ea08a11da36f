package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Class that wraps the mx.containers.FormItem elements in Flex.
 */
@UserData(data = "FlexFormItem")
@UIObjectName(name = "%formItem.uiObjectName")
public class FormItem extends Container {
    /** FormItem objects are added to FlexRecorders. */
    public FormItem(FlexFTService ftService, int uid, String id) {
        // FormItem is a Container that adds only the alignment getter below.
        super(ftService, uid, id);
    }

    /**
     * The value of the horizontalAlign property of the FormItem element instance.
     *
     * @return The value "left" left-aligns content (labels and form elements),
     *         the value "right" right-aligns content, and the value "column" left-aligns
     *         the labels but right-aligns the form elements.
     *
     * @throws AbstractScriptException
     */
    public String getHorizontalAlign() throws AbstractScriptException {
        // The value is one of "left", "right" or "column", and with "column" the labels and the
        // controls are aligned differently.
        return getProperty("horizontalAlign");
    }
}
