package oracle.dss.gridView;

import java.util.Hashtable;

import oracle.dss.dataView.UIBundle;
import oracle.dss.dataView.managers.RuleManager;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.managers.GridViewDatabodyRuleStyles;

/**
 * The data body style manager of a grid view: the style of a data cell is a copy of the initial
 * style with the style rules that match the cell (its row, column, page and value) merged on.
 */
public class GridViewDatabodyStyleManager extends RuleManager implements UIBundle, GridViewDatabodyRuleStyles
{
    public ViewStyle getDataStyle(GridViewCommon gridView, Object data, ViewStyle initStyle, int row, int column, int[] pageHPos)
    {
        Hashtable values = new Hashtable();
        putValue(values, data);
        values.put("row", new Integer(row));
        values.put("column", new Integer(column));
        if (pageHPos != null)
            values.put("pageHPos", pageHPos);
        if (gridView != null)
            values.put("view", gridView);
        return styleFor(initStyle, values);
    }
}
