// Stands in for oracle.forms.ui.IView, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.EventListener;

import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

public interface IView
{
  /** The colour value that means "the look and feel's default". */
  Color DEFAULT_COLOR = new Color(0, 0, 0, 0);

  void init(IHandler handler);

  void destroy();

  Object getProperty(ID id);

  boolean setProperty(ID id, Object value);

  void addListener(Class type, EventListener listener);

  void removeListener(Class type, EventListener listener);

  void repaint(Rectangle r);

  void add(Object child, int index);

  void remove(Object child);

  void removeAll();
}
