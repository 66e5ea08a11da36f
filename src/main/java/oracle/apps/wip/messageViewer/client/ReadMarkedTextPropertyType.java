package oracle.apps.wip.messageViewer.client;

import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TruncatingTextPainter;

/** Plain text that shows in bold while its message is unread. */
public class ReadMarkedTextPropertyType extends AbstractPropertyType
{
  protected static Painter textPainter = new ReadMarkedFontSwitcherPainter(new TruncatingTextPainter());

  public String getName()
  {
    return "ReadMarkedText";
  }

  public Painter getPainter()
  {
    return textPainter;
  }
}
