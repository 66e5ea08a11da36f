// Stand-in for oracle.ewt.lwAWT.lwText.im.InputMethodManager, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwText.im;

public class InputMethodManager
{
  private static boolean sInlineIMEEnabled = true;

  /** Whether text is composed inline in the field (true) or in a separate window. */
  public static void setInlineIMEEnabled(boolean enabled)
  {
    sInlineIMEEnabled = enabled;
  }

}
