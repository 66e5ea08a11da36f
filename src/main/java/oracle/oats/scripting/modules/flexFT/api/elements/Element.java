package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * The Element class allows generation of flex events which are not UI events. This can be useful for cases where 
 * an event needs to be simulated at runtime.
 */
@UserData(data = "")
@UIObjectName(name = "%element.uiObjectName")
public class Element extends AbstractFlexFTElement {
    /** Element instances are added to FlexRecorders. */
    public Element(FlexFTService ftService, int uid, String id) {
        // Element sets @UserData to an empty value, which keeps it apart from the named UI element
        // types.
        super(ftService, uid, id);
    }

    /**
     *  Used to trigger non UI events.
     *
     *  @param event The name of the event you wish to record. The argument of this method is only
     *  the attribute portion of the normal trigger event string. For ex, to cause the
     *  "propertyChange" event you need to pass the string "@ontype=propertyChange" - you would
     *  pass just "propertyChange"
     *
     *  @param args The event arguments.
     */
    @Override
    public void replayEvent(String event, Object... args) throws AbstractScriptException {
        // The event has to be only the attribute name, such as "propertyChange", not the full
        // "@ontype=" string. This override makes replayEvent public so any event name can be
        // triggered.
        super.replayEvent(event, args);
    }
}
