// Stand-in for the outside UI toolkit's oracle.bali.ewt.olaf.OracleLookAndFeel: the toolkit's look and feel; here Swing's Metal look and feel.
// Written from its callers, on Swing.
package oracle.bali.ewt.olaf;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class OracleLookAndFeel extends MetalLookAndFeel
{
    public String getName()
    {
        return "Oracle";
    }

    public String getID()
    {
        return "Oracle";
    }

    public String getDescription()
    {
        return "Oracle look and feel (stand-in on Metal)";
    }
}
