// Stand-in for oracle.bali.jle.tool.LWTextFieldEditHandler, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Edits an item's text on one line.
package oracle.bali.jle.tool;

import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class LWTextFieldEditHandler extends EWTTextEditHandler
{
  private static InlineEditHandler s_handler;

  protected LWTextFieldEditHandler() { }

  public static synchronized InlineEditHandler getInlineEditHandler()
  {
    if (s_handler == null)
      s_handler = new LWTextFieldEditHandler();
    return s_handler;
  }

  protected LWTextComponent createComponent() { return new LWTextField(); }
}
