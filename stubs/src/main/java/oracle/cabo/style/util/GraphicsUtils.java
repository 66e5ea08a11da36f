// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Font helpers of the style system.
package oracle.cabo.style.util;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;

public class GraphicsUtils
{
    /** Whether the name is a font family known here (a logical family when headless). */
    public static boolean isFontName(Object context, String name)
    {
        if (name == null)
            return false;
        String[] logical = { "Dialog", "DialogInput", "Serif", "SansSerif", "Monospaced" };
        for (int i = 0; i < logical.length; i++)
            if (logical[i].equalsIgnoreCase(name))
                return true;
        if (GraphicsEnvironment.isHeadless())
            return false;
        String[] names = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        for (int i = 0; i < names.length; i++)
            if (names[i].equalsIgnoreCase(name))
                return true;
        return false;
    }
}
