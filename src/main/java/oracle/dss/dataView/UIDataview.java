package oracle.dss.dataView;

import java.util.Locale;

import oracle.dss.util.PagingControlAttributes;

/**
 * What the customizer panels and tools use of a Swing data view.
 */
public interface UIDataview extends PagingControlAttributes
{
    public Locale getLocale();

    public boolean isCustomColorsEnabled();

    public void setCustomColorsEnabled(boolean enabled);

    public ComponentHandle getSelectedObject();

    public DataviewTitles getDataviewTitle();

    public DataviewTitles getDataviewSubtitle();

    public DataviewTitles getDataviewFootnote();
}
