// Stand-in for oracle.bali.jle.event.JLEEventSource, an interface of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
package oracle.bali.jle.event;

public interface JLEEventSource
{
  void addJLEEventListener(JLEEventListener l);
  void removeJLEEventListener(JLEEventListener l);
}
