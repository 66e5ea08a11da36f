// Stand-in for oracle.bali.jle.tool.ClassCreateTool, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Creates items of a given class through one of its constructors, with the given arguments.
package oracle.bali.jle.tool;

import java.lang.reflect.Constructor;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.geom.Point2D;

public class ClassCreateTool extends CreateTool
{
  private final Class _class;
  private final Class[] _types;
  private final Object[] _values;

  public ClassCreateTool(Class c)
  {
    this(c, new Class[0], new Object[0]);
  }

  public ClassCreateTool(Class c, Class[] types, Object[] values)
  {
    _class = c;
    _types = types;
    _values = values;
  }

  public Class getItemClass() { return _class; }

  public LayoutItem processCreate(LayoutItem container, Point2D origin, Dimension2D size)
  {
    LayoutItem item;
    try
    {
      Constructor k = _class.getDeclaredConstructor(_types);
      k.setAccessible(true);
      item = (LayoutItem)k.newInstance(_values);
    }
    catch (Exception e)
    {
      throw new IllegalStateException("cannot create " + _class.getName() + ": " + e, e);
    }
    container.addItem(item);
    item.setItemBounds(origin.getX(), origin.getY(), size.getWidth(), size.getHeight());
    return item;
  }
}
