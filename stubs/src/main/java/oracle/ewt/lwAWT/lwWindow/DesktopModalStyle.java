// Stand-in for oracle.ewt.lwAWT.lwWindow.DesktopModalStyle, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwWindow;

public class DesktopModalStyle extends ModalStyle
{
  private static final DesktopModalStyle sInstance = new DesktopModalStyle();

  /** The style of a window that is modal for its desktop only. */
  public static DesktopModalStyle getDesktopModalStyle()
  {
    return sInstance;
  }
}
