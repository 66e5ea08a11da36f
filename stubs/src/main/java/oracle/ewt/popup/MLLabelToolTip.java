// Stand-in for oracle.ewt.popup.MLLabelToolTip, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.popup;


/** The shared tool tip that shows its value as a multi-line label. */
public class MLLabelToolTip
{
  private static MLLabelToolTip _instance;

  public static MLLabelToolTip getToolTip()
  {
    if (_instance == null)
      _instance = new MLLabelToolTip();
    return _instance;
  }
}
