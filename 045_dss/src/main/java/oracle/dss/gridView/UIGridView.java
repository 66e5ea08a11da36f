package oracle.dss.gridView;

import java.util.Locale;
import oracle.dss.dataView.Model;
import oracle.dss.dataView.UIDataview;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface UIGridView extends UIDataview
{
    public void setFormatModel(ASFormatModel aSFormatModel);

    public FormatModel getFormatModel();

    public Locale getLocale();

    public Model getModel();

    public int getViewType();

    public boolean getDataSource();

    public void setBadColor(String stringValue);

    public void setWarningColor(String stringValue);

    public void setGoodColor(String stringValue);

    public String getBadColor();

    public boolean isCustomColorsEnabled();

    public String getWarningColor();

    public String getGoodColor();

    public Object getSelectedObject();
}
