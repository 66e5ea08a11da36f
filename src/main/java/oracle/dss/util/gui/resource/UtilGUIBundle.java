package oracle.dss.util.gui.resource;

import java.util.ListResourceBundle;

/**
 * Texts of the dialogs and controls of oracle.dss.util.gui; '&amp;' marks the mnemonic.
 */
public class UtilGUIBundle extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return new Object[][] {
            { "BIException Dialog", "Error" },
            { "An application error has occured", "An application error has occurred." },
            { "Save", "&Save..." },
            { "OK", "&OK" },
            { "Show Details", "Show &Details" },
            { "Hide Details", "Hide &Details" },
            { "Exception chain", "&Exception chain:" },
            { "Stack trace", "S&tack trace:" },
            { "Insert", "&Insert" },
            { "Insert-R", "Insert" },
            { "Automatic", "&Automatic" },
            { "0 degree", "&0 degrees" },
            { "90 degree", "&90 degrees" },
            { "270 degree", "&270 degrees" },
            { "Orientation", "Orientation" },
            { "Row", "Row" },
            { "Column", "Column" },
            { "Measures", "Measures" },
            { "crosstabLayoutDesc", "Drag the items between the page, column and row areas to lay out the crosstab." },
        };
    }
}
