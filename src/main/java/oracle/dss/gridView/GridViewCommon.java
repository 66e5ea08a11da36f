package oracle.dss.gridView;

import java.awt.Color;

import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * What the Swing and the HTML grid views (crosstab, table) have in common: formats, styles of
 * their parts, the managers of format and style rules, and export.
 */
public interface GridViewCommon extends DataviewCommon
{
    public void setFormatModel(FormatModel model);

    public FormatModel getFormatModel();

    public boolean isCellEditingAllowed();

    public ViewFormat getViewFormat();

    public GridViewFormatManager getGridViewFormatManager();

    public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager();

    public GridViewHeaderStyleManager getGridViewHeaderStyleManager();

    public ViewStyle getDatabodyViewStyle();

    public ViewStyle getColumnHeaderViewStyle();

    public ViewStyle getRowHeaderViewStyle();

    public ViewStyle getPagingControlViewStyle();

    /** @return whether the view may be exported now; endExport ends it */
    public boolean startExport();

    public void endExport();

    public boolean isColumnHeaderVisible();

    public boolean isRowHeaderVisible();

    public boolean isPagingControlVisible();

    public int getPagingControlPosition();

    public Color getCornerComponentColor();

    public boolean isDataUnformattedSupported();

    public boolean isDataFormattedSupported();

    /** The colours (hexadecimal RGB) of the stoplight formats' bad, warning and good cells. */
    public String getBadColor();

    public String getWarningColor();

    public String getGoodColor();
}
