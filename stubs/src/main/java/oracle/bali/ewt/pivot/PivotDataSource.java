// Stand-in for the outside UI toolkit's pivot data source: the data of a pivot grid's body with the models of its
// column and row headers.
// Written from its callers.
package oracle.bali.ewt.pivot;

import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;

public interface PivotDataSource extends TwoDModel
{
    public OneDModel getColumnHeaderModel();

    public OneDModel getRowHeaderModel();
}
