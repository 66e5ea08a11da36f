/*
 * Supplies a DOM event listener chosen from given listener attributes.
 */
package oracle.xdo.parser.v2;

import org.w3c.dom.events.EventListener;

public interface EventListenerProvider
{  

  public EventListener getListener(XMLEventListenerAttributes eventAttrs);
  
}
