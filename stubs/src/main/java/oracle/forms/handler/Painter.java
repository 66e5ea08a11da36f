// Stands in for oracle.forms.handler.Painter, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public interface Painter
{
  /** Draws into g, sized size, the part within clip. */
  void paint(Graphics g, Dimension size, Rectangle clip);
}
