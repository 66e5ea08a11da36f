package oracle.dss.gridView.managers;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewCommon;

/**
 * Gives the style of a data cell of a grid view from the style rules.
 */
public interface GridViewDatabodyRuleStyles
{
    /**
     * @param data      the value of the cell
     * @param initStyle the style the rules are merged onto
     * @param pageHPos  the current page
     */
    public ViewStyle getDataStyle(GridViewCommon gridView, Object data, ViewStyle initStyle, int row, int column, int[] pageHPos);
}
