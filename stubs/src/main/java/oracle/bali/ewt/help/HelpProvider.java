// Stand-in for the outside UI toolkit's oracle.bali.ewt.help.HelpProvider: a source of help topics.
// Written from its callers, on Swing.
package oracle.bali.ewt.help;

import java.awt.Component;

public interface HelpProvider
{
    /** Shows the help topic of the given id for the component. */
    public void showHelp(Component component, String helpID);

    /** Shows the help of the context (such as a dialog that names its help topic). */
    public void showHelp(Object context) throws HelpUnavailableException;
}
