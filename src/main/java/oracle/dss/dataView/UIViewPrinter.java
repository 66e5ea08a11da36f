package oracle.dss.dataView;

import java.awt.print.PageFormat;
import java.util.Locale;

/**
 * What the page setup panels use of a printer of views.
 */
public interface UIViewPrinter
{
    public PageFormat getPageFormat();

    public void setPageFormat(PageFormat pageFormat);

    /** @return the kind of printer (a worksheet printer tells which of its views it prints) */
    public int getViewPrinterType();

    public Locale getLocale();

    public boolean isRepeatComponent(int component);

    public void setRepeatComponent(int component, boolean repeat);

    public int getRangeType();

    public void setRangeType(int type);
}
