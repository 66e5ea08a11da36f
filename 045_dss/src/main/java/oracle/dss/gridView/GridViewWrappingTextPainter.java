package oracle.dss.gridView;

import java.awt.FontMetrics;
import java.util.Locale;
import oracle.bali.ewt.text.WrappedText;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewWrappingTextPainter extends oracle.bali.ewt.painter.TextPainter
{
    protected String CrosstabUtils;
    protected String TableUtils;

    public WrappedText _getWrappedText(String stringValue, int n, FontMetrics fontMetrics, Locale locale)
    {
        return null;
    }
}
