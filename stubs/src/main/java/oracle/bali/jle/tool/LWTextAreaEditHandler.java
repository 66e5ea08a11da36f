// Stand-in for oracle.bali.jle.tool.LWTextAreaEditHandler, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Edits an item's text on several lines.
package oracle.bali.jle.tool;

import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class LWTextAreaEditHandler extends EWTTextEditHandler
{
  private static InlineEditHandler s_handler;

  protected LWTextAreaEditHandler() { }

  public static synchronized InlineEditHandler getInlineEditHandler()
  {
    if (s_handler == null)
      s_handler = new LWTextAreaEditHandler();
    return s_handler;
  }

  protected LWTextComponent createComponent() { return new LWTextArea(); }
}
