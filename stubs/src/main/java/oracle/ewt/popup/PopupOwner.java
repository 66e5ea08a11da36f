// Stand-in for oracle.ewt.popup.PopupOwner, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.popup;

import java.awt.Component;

/** What shows a popup; asked to take it down again. */
public interface PopupOwner
{
  public void removePopup(Component popup);
}
