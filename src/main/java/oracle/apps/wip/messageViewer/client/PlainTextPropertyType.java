package oracle.apps.wip.messageViewer.client;

import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TruncatingTextPainter;

/**
 * A property type displaying plain text, like subjects.
 */
public class PlainTextPropertyType extends AbstractPropertyType
{
  // This public identifier identifies the version of this file
  public final static String RCS_ID
    = "$Header: PlainTextPropertyType.java 120.0 2005/05/25 07:37:08 appldev noship $";
  
  /**
   * The text painter is a single static instance shared by every PlainTextPropertyType, so it must
   * hold no per-cell state.
   */
  public String getName() {return "PlainText";}
  public Painter getPainter()
  {
    return this.textPainter;
  }
  protected static TruncatingTextPainter textPainter = new TruncatingTextPainter();
}
