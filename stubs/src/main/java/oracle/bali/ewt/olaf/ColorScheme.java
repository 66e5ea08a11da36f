// Stand-in for the outside UI toolkit's oracle.bali.ewt.olaf.ColorScheme: names of the look and feel's colours (UIManager keys).
// Written from its callers.
package oracle.bali.ewt.olaf;

public class ColorScheme
{
    public static final String DARK_LOOK = "controlShadow";
    public static final String LIGHT_LOOK = "controlHighlight";
}
