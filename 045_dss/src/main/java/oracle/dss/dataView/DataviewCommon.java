package oracle.dss.dataView;

import java.util.Locale;
import oracle.dss.util.ErrorHandler;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface DataviewCommon
{
    public ErrorHandler getErrorHandler();

    public Locale getLocale();

    public Model getModel();

    public DataviewTitles getDataviewTitle();

    public DataviewTitles getDataviewSubtitle();

    public DataviewTitles getDataviewFootnote();

    public String getLayerMetadataLabelType(int n);

    public boolean isLayerMetadataLabelTypeSupported(String stringValue);

    public String getMemberMetadataLabelType(int n);

    public boolean isMemberMetadataLabelTypeSupported(String stringValue);

    public Object getViewType();
}
