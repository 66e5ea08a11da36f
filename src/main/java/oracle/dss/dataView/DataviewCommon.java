package oracle.dss.dataView;

import java.util.Locale;

import oracle.dss.util.ErrorHandler;

/**
 * What the Swing and the HTML data views have in common: their model, titles, locale, error
 * handler and the metadata types they label members and layers with.
 */
public interface DataviewCommon
{
    public ErrorHandler getErrorHandler();

    public Locale getLocale();

    public Model getModel();

    public DataviewTitles getDataviewTitle();

    public DataviewTitles getDataviewSubtitle();

    public DataviewTitles getDataviewFootnote();

    public String getLayerMetadataLabelType(int edge);

    public boolean isLayerMetadataLabelTypeSupported(String type);

    public String getMemberMetadataLabelType(int edge);

    public boolean isMemberMetadataLabelTypeSupported(String type);

    /** @return the kind of view (for example graph, crosstab or table) */
    public int getViewType();
}
