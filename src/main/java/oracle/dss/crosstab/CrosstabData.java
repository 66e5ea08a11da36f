package oracle.dss.crosstab;

import oracle.bali.ewt.pivot.PivotDataSource;
import oracle.dss.gridView.GridViewData;

/**
 * The body of a crosstab as its pivot grid shows it, with the models of its column and row
 * headers.
 */
public interface CrosstabData extends GridViewData, PivotDataSource
{
}
