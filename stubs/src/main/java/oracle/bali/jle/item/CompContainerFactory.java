// Stand-in for oracle.bali.jle.item.CompContainerFactory, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Registry of the container class that hosts the components of a given class on the canvas.
package oracle.bali.jle.item;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompContainerFactory
{
  private static final Map _classes = new LinkedHashMap();

  private CompContainerFactory() { }

  public static synchronized void registerCompContainerClass(Class componentClass, Class containerClass)
  {
    _classes.put(componentClass, containerClass);
  }

  /** The container class registered for the component class or its nearest registered superclass, or null. */
  public static synchronized Class getCompContainerClass(Class componentClass)
  {
    for (Class c = componentClass; c != null; c = c.getSuperclass())
      if (_classes.containsKey(c))
        return (Class)_classes.get(c);
    return null;
  }
}
