package oracle.dss.table;

import oracle.dss.gridView.UIGridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface UITable extends UIGridView
{
}
