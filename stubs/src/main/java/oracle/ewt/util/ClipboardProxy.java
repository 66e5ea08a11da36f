// Stand-in for oracle.ewt.util.ClipboardProxy, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.util;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;

/** The system clipboard, or a local one where the system clipboard may not be used. */
public class ClipboardProxy
{
  private static Clipboard _local;

  public static Clipboard getSystemClipboard()
  {
    try
    {
      return Toolkit.getDefaultToolkit().getSystemClipboard();
    }
    catch (Exception e)
    {
      if (_local == null)
        _local = new Clipboard("local");
      return _local;
    }
  }

  public static boolean isSystemClipboard(Clipboard clipboard)
  {
    return clipboard != _local;
  }
}
