// Stand-in for the outside UI toolkit's oracle.bali.ewt.help.HelpUtils: help ids and providers attached to components.
// Written from its callers, on Swing.
package oracle.bali.ewt.help;

import javax.swing.JComponent;

public class HelpUtils
{
    private static final String HELP_ID = "oracle.bali.ewt.help.helpID";
    private static final String HELP_PROVIDER = "oracle.bali.ewt.help.helpProvider";

    public static void setHelpID(JComponent c, String helpID)
    {
        if (c != null)
            c.putClientProperty(HELP_ID, helpID);
    }

    public static void setHelpProvider(JComponent c, HelpProvider provider)
    {
        if (c != null)
            c.putClientProperty(HELP_PROVIDER, provider);
    }

    public static HelpProvider getHelpProvider(JComponent c)
    {
        return c == null ? null : (HelpProvider)c.getClientProperty(HELP_PROVIDER);
    }
}
