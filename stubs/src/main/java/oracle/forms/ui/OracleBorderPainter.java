// Stands in for oracle.forms.ui.OracleBorderPainter, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import java.awt.Color;

import oracle.ewt.painter.PaintContext;

public class OracleBorderPainter extends GenericBorderPainter
{
  /** The bevelled border of the Oracle look: softer edge colours. */
  public OracleBorderPainter()
  {
  }

  public OracleBorderPainter(int bevel)
  {
    super(bevel);
  }

  protected Color[] getEdgeColors(PaintContext context)
  {
    return new Color[]{new Color(247, 247, 239), new Color(222, 222, 214), new Color(99, 99, 99), new Color(156, 156, 148)};
  }
}
