// Stand-in for the outside UI toolkit's oracle.bali.ewt.pivot.PivotHeader: a header of items that
// can be pivoted. Written from its callers, on Swing.
package oracle.bali.ewt.pivot;

import javax.swing.JComponent;

public class PivotHeader extends JComponent
{
}
