package oracle.dss.gridView;

import oracle.dss.dataView.UIDataview;
import oracle.dss.dataView.Model;
import oracle.dss.util.DataSource;

/**
 * What the format and rules panels use of a Swing grid view: its model, formats and the colours
 * of stoplight formats.
 */
public interface UIGridView extends UIDataview
{
    public void setFormatModel(FormatModel model);

    public FormatModel getFormatModel();

    public Model getModel();

    public int getViewType();

    public DataSource getDataSource();

    public void setBadColor(String color);

    public void setWarningColor(String color);

    public void setGoodColor(String color);

    public String getBadColor();

    public String getWarningColor();

    public String getGoodColor();
}
