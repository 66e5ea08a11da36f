// Stand-in for oracle.ewt.laf.oracle.OracleComponentUI, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.laf.oracle;

import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.ComponentUI;

/** Base of the delegates of the default look: reads painters and colours from the component's defaults. */
public class OracleComponentUI implements ComponentUI
{
  private final LWComponent _component;

  public OracleComponentUI(LWComponent component)
  {
    _component = component;
  }

  public LWComponent getComponent()
  {
    return _component;
  }

  public UIDefaults getUIDefaults(LWComponent c)
  {
    return c.getUIDefaults();
  }
}
