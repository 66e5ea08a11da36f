// Stand-in for oracle.ewt.lwAWT.lwWindow.DesktopEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwWindow;

import java.util.EventObject;

/** A window added to or removed from a desktop. */
public class DesktopEvent extends EventObject
{
  private final LWWindow _window;

  public DesktopEvent(Desktop source, LWWindow window)
  {
    super(source);
    _window = window;
  }

  public LWWindow getWindow()
  {
    return _window;
  }

  public Desktop getDesktop()
  {
    return (Desktop)getSource();
  }
}
