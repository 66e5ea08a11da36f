package oracle.dss.gridView;

import java.util.Vector;
import oracle.dss.dataView.UIBundle;
import oracle.dss.dataView.managers.RuleManager;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.managers.GridViewHeaderRuleStyles;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewHeaderStyleManager extends RuleManager implements UIBundle, GridViewHeaderRuleStyles
{
    public ViewStyle getMetadataStyle(GridViewCommon gridViewCommon, Object objectValue, ViewStyle viewStyle, int n, int n4, int n5)
    {
        return null;
    }

    public void dataSourceChanged()
    {
    }

    public void setUIBundle(ThinGridView thinGridView, Object objectValue)
    {
    }

    public void setBundles(ThinGridView thinGridView, Object objectValue)
    {
    }

    public void setBundles(ThinGridView thinGridView, Vector vector)
    {
    }

    public ViewStyle getMetadataStyle(ThinGridView thinGridView, String stringValue, ViewStyle viewStyle, int n, int n4, int n5)
    {
        return null;
    }
}
