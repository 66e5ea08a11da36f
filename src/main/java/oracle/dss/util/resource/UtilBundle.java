package oracle.dss.util.resource;

import java.util.ListResourceBundle;

/**
 * Texts of oracle.dss.util: the scale suffixes of formatted numbers, the boolean words, and the
 * text shown when there is no data.
 */
public class UtilBundle extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return new Object[][] {
            { "K", "K" },
            { "M", "M" },
            { "B", "B" },
            { "T", "T" },
            { "Q", "Q" },
            { "true", "true" },
            { "false", "false" },
            { "No data", "No data" },
        };
    }
}
