// Stand-in for the outside UI toolkit's oracle.bali.ewt.border.UIBorderFactory: the toolkit's standard borders.
// Written from its callers, on Swing.
package oracle.bali.ewt.border;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class UIBorderFactory
{
    public static Border getLoweredBevelBorder()
    {
        return BorderFactory.createLoweredBevelBorder();
    }

}
