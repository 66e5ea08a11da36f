package oracle.xdo.async;

import java.util.EventObject;

/** An event of a builder (DOMBuilder or SAXBuilder), which is its source. */
public class DOMBuilderEvent extends EventObject
{
  public DOMBuilderEvent(Object source)
  {
    super(source);
  }
}
