// Stand-in for oracle.ewt.layout.DirectionalBorderLayout, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.layout;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 * A border layout that follows the reading direction: "West" is the side where reading starts
 * and "East" the side where it ends, so the two change places in right-to-left reading.
 */
public class DirectionalBorderLayout extends BorderLayout
{
  public DirectionalBorderLayout()
  {
  }

  public void addLayoutComponent(Component comp, Object constraints)
  {
    if (BorderLayout.WEST.equals(constraints))
      constraints = BorderLayout.LINE_START;
    else if (BorderLayout.EAST.equals(constraints))
      constraints = BorderLayout.LINE_END;
    super.addLayoutComponent(comp, constraints);
  }
}
