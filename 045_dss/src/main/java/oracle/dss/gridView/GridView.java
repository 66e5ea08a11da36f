package oracle.dss.gridView;

import oracle.dss.dataView.CSSStyleDefaults;
import oracle.dss.dataView.Dataview;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public abstract class GridView extends Dataview implements GridViewCommon, UIGridView
{
    public static void applyCSSStyleDefaults(ThinGridView thinGridView, CSSStyleDefaults cSSStyleDefaults)
    {
    }

    public static int hexStringToInt(String stringValue)
    {
        return 0;
    }
}
