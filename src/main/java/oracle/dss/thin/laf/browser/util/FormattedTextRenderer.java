/*
 * Renders a node's text through the parser returned by XhtmlFormattedText rather than the base
 * class's own parser; if the node has no text, nothing is written.
 */
package oracle.dss.thin.laf.browser.util;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class FormattedTextRenderer 
  extends oracle.cabo.ui.laf.base.xhtml.FormattedTextRenderer
{
  
  protected void renderContent(RenderingContext context,
                               UINode node) throws IOException
  {
    Object obj = getText(context, node);
    if (obj != null)
    {
      String text = obj.toString();
      
      FormattedTextParser parser = 
      getBIFormattedTextParser(context);
      parser.writeFormattedText(context, text);
    }
  }
  
  /**
   * The context argument is not used; the parser always comes from the static XhtmlFormattedText
   * lookup.
   */
  private FormattedTextParser getBIFormattedTextParser(RenderingContext context)
  {
    return XhtmlFormattedText.getFormattedTextParser();
  }

}
