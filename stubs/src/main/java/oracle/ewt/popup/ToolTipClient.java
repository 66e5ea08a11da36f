// Stand-in for oracle.ewt.popup.ToolTipClient, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.popup;

import java.awt.Component;

/** Says what tool tip, if any, a component shows at a point. */
public interface ToolTipClient
{
  public ToolTipSite getToolTipSite(Component component, int x, int y);
}
