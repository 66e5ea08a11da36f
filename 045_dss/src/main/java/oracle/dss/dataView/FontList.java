package oracle.dss.dataView;

import java.awt.Font;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class FontList
{
    public Font getFont(String stringValue, int n, int n2)
    {
        return null;
    }
}
