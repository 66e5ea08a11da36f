package oracle.dss.rules.resource;

import java.util.ListResourceBundle;

/**
 * English texts of the rules package. Nothing in the folders at hand looks a key up in it, so it
 * holds none; it stands as the parent of RuleBundle_en_US.
 */
public class RuleBundle_en extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return new Object[0][];
    }
}
