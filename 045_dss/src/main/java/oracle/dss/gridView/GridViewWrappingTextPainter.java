package oracle.dss.gridView;

import java.awt.FontMetrics;
import java.util.Locale;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewWrappingTextPainter
{
    protected String CrosstabUtils;
    protected String TableUtils;

    public void _getWrappedText(String stringValue, int n, FontMetrics fontMetrics, Locale locale)
    {
    }
}
