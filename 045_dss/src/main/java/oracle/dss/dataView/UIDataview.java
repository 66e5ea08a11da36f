package oracle.dss.dataView;

import java.util.Locale;
import oracle.dss.util.PagingControlAttributes;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface UIDataview extends PagingControlAttributes
{
    public Locale getLocale();

    public boolean isCustomColorsEnabled();

    public ComponentHandle getSelectedObject();

    public void setCustomColorsEnabled(boolean b);

    public DataviewTitles getDataviewTitle();

    public DataviewTitles getDataviewSubtitle();

    public DataviewTitles getDataviewFootnote();
}
