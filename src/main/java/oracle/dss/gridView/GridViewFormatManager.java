package oracle.dss.gridView;

import java.util.Hashtable;

import oracle.dss.dataView.UIBundle;
import oracle.dss.dataView.managers.RuleManager;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.gridView.managers.GridViewRuleFormatter;
import oracle.dss.util.format.BaseViewFormat;

/**
 * The format manager of a grid view: the view format of a cell is a copy of the view's format
 * with the format rules that match the cell merged on; values are written as text with it.
 */
public class GridViewFormatManager extends RuleManager implements UIBundle, GridViewRuleFormatter
{
    /** The view format of a data cell. */
    public ViewFormat getDataCellViewFormat(GridViewCommon gridView, int row, int column)
    {
        ViewFormat base = gridView == null ? null : gridView.getViewFormat();
        ViewFormat format = base == null ? new ViewFormat() : (ViewFormat)base.clone();
        Hashtable values = new Hashtable();
        values.put("row", new Integer(row));
        values.put("column", new Integer(column));
        applyRules(format, values);
        return format;
    }

    /** The value written with the view format and the format rules that match the cell merged on. */
    public Object formatDataValue(GridViewCommon gridView, Object value, int row, int column, int[] pageHPos, ViewFormat viewFormat)
    {
        ViewFormat format = viewFormat == null ? new ViewFormat() : (ViewFormat)viewFormat.clone();
        Hashtable values = new Hashtable();
        putValue(values, value);
        applyRules(format, values);
        return format(value, format);
    }

    public Object formatMetadataValue(GridViewCommon gridView, Object value, int edge, int layer, int slice, ViewFormat viewFormat)
    {
        return format(value, viewFormat);
    }

    private static Object format(Object value, BaseViewFormat f)
    {
        if (f == null || value == null)
            return value;
        if (value instanceof Number)
            return f.DoubleToString(((Number)value).doubleValue());
        if (value instanceof java.util.Date)
            return f.DateToString(new java.sql.Date(((java.util.Date)value).getTime()));
        return value;
    }

    /** Notes that a value format changed; the next request applies the rules again. */
    public void valueFormatChanged()
    {
    }

    /** Notes that the view's data source changed. */
    public void dataSourceChanged()
    {
    }
}
