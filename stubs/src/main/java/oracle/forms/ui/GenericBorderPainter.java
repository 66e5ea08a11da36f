// Stands in for oracle.forms.ui.GenericBorderPainter, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/** A two-pixel bevelled border: bevel 1 raised, 2 lowered (the default, as around a text field). */
public class GenericBorderPainter extends AbstractBorderPainter
{
  private static final ImmInsets INSETS = new ImmInsets(2, 2, 2, 2);

  private final int mBevel;

  public GenericBorderPainter()
  {
    this(2);
  }

  public GenericBorderPainter(int bevel)
  {
    mBevel = bevel;
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return INSETS;
  }

  /** Colours of the outer and inner light and dark edges. */
  protected Color[] getEdgeColors(PaintContext context)
  {
    return new Color[]{Color.white, new Color(230, 230, 230), Color.darkGray, Color.gray};
  }

  protected void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Color[] c = getEdgeColors(context);
    boolean raised = mBevel == 1;
    for (int i = 0; i < 2; i++)
    {
      g.setColor(raised ? c[i] : c[2 + i]);
      g.drawLine(x + i, y + i, x + width - 1 - i, y + i);
      g.drawLine(x + i, y + i, x + i, y + height - 1 - i);
      g.setColor(raised ? c[2 + i] : c[i]);
      g.drawLine(x + i, y + height - 1 - i, x + width - 1 - i, y + height - 1 - i);
      g.drawLine(x + width - 1 - i, y + i, x + width - 1 - i, y + height - 1 - i);
    }
  }
}
