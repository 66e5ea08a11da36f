/*
 * Lets scripts replay a scroll on a scrollbar element and read its scroll sizes, position and
 * colors. The scroll method passes a position plus two enums, in a fixed order, to the inherited
 * replayEvent under the event name Scroll. Its Parameters annotation lists the numbered choices
 * for each enum, and these match the numbers the enums hold. The getters are independent reads
 * through the inherited String and Double lookups and change nothing.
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
 * Functional Test proxy class for Flex SCROLLBAR.
 */
@UserData(data = "FlexScrollBar")
@UIObjectName(name = "%scrollbar.uiObjectName")
public class ScrollBar extends FlexObject {

  /**
   * Forwards the service, recid and path to FlexObject and keeps no state.
   */
  public ScrollBar(FlexFTService service, int recid, String path) {
    super(service, recid, path);
  }

  /**
   * Replays the 'Scroll' event with additional {@code direction} and {@code detail} parameters
   * indicating the direction and level of the scroll.
   * 
   * @param position position to scroll to.
   * @param direction direction of the scroll.
   * @param detail type or extent of the scroll.
   * @see ScrollDirection
   * @see ScrollDetail
   */
  @UserData(data = "Scroll")
  @Parameters(ids = {"position",
      "scrollDirection:1=ScrollDirection.horizontal,2=ScrollDirection.vertical",
      "scrollDetail:1=ScrollDetail.atLeft,2=ScrollDetail.atTop,3=ScrollDetail.atRight,4=ScrollDetail.atBottom,5=ScrollDetail.lineLeft,6=ScrollDetail.lineUp,7=ScrollDetail.lineRight,8=ScrollDetail.lineDown,9=ScrollDetail.pageLeft,10=ScrollDetail.pageUp,11=ScrollDetail.pageRight,12=ScrollDetail.pageDown,13=ScrollDetail.thumbTrack,14=ScrollDetail.thumbPosition"})
  @DialogCaption(text = "%scrollbar.scroll.DialogCaptionText")
  @InsertDialog(name = "%scrollbar.scroll.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%scrollbar.scroll.TreeTextText")
  @TreeIcon(icon = "icons/mouse.gif")
  public void scroll(Integer position, ScrollDirection direction, ScrollDetail detail)
      throws AbstractScriptException {
    // Arguments go in the order position, direction, detail, which is the order of the ids in the
    // Parameters annotation; the enum choices listed there use the same numbers as ScrollDirection
    // and ScrollDetail, for example 2 for vertical and 8 for lineDown.
    this.replayEvent("Scroll", position, direction, detail);
  }

  /**
   * Gets the value of the {@code lineScrollSize} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code lineScrollSize} attribute.
   */
  public Double getLineScrollSize() throws AbstractScriptException {
    // Both scroll sizes are read as Doubles.
    return this.getPropertyDouble("lineScrollSize");
  }

  /**
   * Gets the value of the {@code pageScrollSize} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code pageScrollSize} attribute.
   */
  public Double getPageScrollSize() throws AbstractScriptException {
    return this.getPropertyDouble("pageScrollSize");
  }

  /**
   * Gets the value of the {@code scrollPosition} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code scrollPosition} attribute.
   */
  public String getScrollPosition() throws AbstractScriptException {
    // Returned as a String, unlike the sizes above, so a script must convert it before comparing
    // it with the Integer position passed to scroll.
    return this.getProperty("scrollPosition");
  }
  
  /**
   * Gets the value of the {@code trackColors} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code trackColors} attribute.
   */
  public String getTrackColors() throws AbstractScriptException {
    // Track and fill colors come back as raw text.
    return this.getProperty("trackColors");
  }

  /**
   * Gets the value of the {@code fillColors} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code fillColors} attribute.
   */
  public String getFillColors() throws AbstractScriptException {
    return this.getProperty("fillColors");
  }

}
