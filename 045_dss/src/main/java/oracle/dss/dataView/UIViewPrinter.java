package oracle.dss.dataView;

import java.awt.print.PageFormat;
import java.util.Locale;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface UIViewPrinter
{
    public Object getPageFormat();

    public int getViewPrinterType();

    public Locale getLocale();

    public boolean isRepeatComponent(int n);

    public int getRangeType();

    public void setPageFormat(PageFormat pageFormat);

    public void setRepeatComponent(int n, boolean b);

    public void setRangeType(int n);
}
