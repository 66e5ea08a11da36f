package oracle.dss.table;

import oracle.dss.gridView.UIGridView;

/**
 * What the table panels use of a Swing table.
 */
public interface UITable extends UIGridView
{
}
