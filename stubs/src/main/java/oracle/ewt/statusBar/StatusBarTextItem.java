// Stand-in for oracle.ewt.statusBar.StatusBarTextItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.statusBar;

import oracle.ewt.lwAWT.LWLabel;

/** A text field of a status bar; width -1 with stretch set takes the room left. */
public class StatusBarTextItem extends LWLabel implements StatusBarItem
{
  private final int _width;
  private final boolean _stretch;

  public StatusBarTextItem(String text, int width, boolean stretch)
  {
    super(text);
    _width = width;
    _stretch = stretch;
  }

  public boolean isStretchable()
  {
    return _stretch;
  }

  public java.awt.Dimension getPreferredSize()
  {
    java.awt.Dimension d = super.getPreferredSize();
    if (_width > 0)
      d.width = _width;
    return d;
  }

  /** An item as wide as the given sample text. */
  public StatusBarTextItem(String text, String widthText, boolean stretch)
  {
    this(text, new LWLabel(widthText).getPreferredSize().width, stretch);
  }

  /** A stretchable item showing the text. */
  public StatusBarTextItem(String text)
  {
    this(text, -1, true);
  }
}
