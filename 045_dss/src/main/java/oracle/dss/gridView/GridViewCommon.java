package oracle.dss.gridView;

import java.util.Locale;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.Model;
import oracle.dss.dataView.UIBundle;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.util.ErrorHandler;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface GridViewCommon extends DataviewCommon
{
    public void setFormatModel(ASFormatModel aSFormatModel);

    public ErrorHandler getErrorHandler();

    public Locale getLocale();

    public Model getModel();

    public boolean isCellEditingAllowed();

    public ViewFormat getViewFormat();

    public UIBundle getGridViewFormatManager();

    public UIBundle getGridViewDatabodyStyleManager();

    public GridViewHeaderStyleManager getGridViewHeaderStyleManager();

    public Object getDatabodyViewStyle();

    public Object getColumnHeaderViewStyle();

    public Object getRowHeaderViewStyle();

    public Object getPagingControlViewStyle();

    public boolean startExport();

    public void endExport();

    public boolean isColumnHeaderVisible();

    public boolean isRowHeaderVisible();

    public boolean isPagingControlVisible();

    public int getPagingControlPosition();

    public int getCornerComponentColor();

    public boolean isDataUnformattedSupported();

    public boolean isDataFormattedSupported();

    public String getMemberMetadataLabelType(int n);

    public String getLayerMetadataLabelType(int n);

    public boolean isMemberMetadataLabelTypeSupported(String stringValue);

    public FormatModel getFormatModel();
}
