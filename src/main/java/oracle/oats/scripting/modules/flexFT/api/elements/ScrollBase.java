/*
 * Replays a mouse-wheel scroll on a scroll base element by sending a single delta to the inherited
 * replayEvent under the event name MouseScroll. It holds no state beyond what FlexObject keeps for
 * the service, recid and path.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Functional Test proxy class for Flex SCROLL BASE.
 */
@UserData(data = "FlexScrollBase")
@UIObjectName(name = "%scrollBase.uiObjectName")
public class ScrollBase extends FlexObject {

  /**
   * Only passes its arguments to FlexObject.
   */
  public ScrollBase(FlexFTService service, int recid, String path) {
    super(service, recid, path);
  }

  /**
   * Replays the 'MouseScroll' event.
   * 
   * @param delta scroll amount.
   */
  @UserData(data = "MouseScroll")
  @Parameters(ids = {"delta"})
  @DialogCaption(text = "%scrollBase.mouseScroll.DialogCaptionText")
  @InsertDialog(name = "%scrollBase.mouseScroll.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%scrollBase.mouseScroll.TreeTextText")
  @TreeIcon(icon = "icons/mouse.gif")
  public void mouseScroll(Integer delta) throws AbstractScriptException {
    // Sends the Integer delta as given; nothing here checks its sign or range.
    this.replayEvent("MouseScroll", delta);
  }

}
