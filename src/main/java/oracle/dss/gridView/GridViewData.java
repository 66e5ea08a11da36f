package oracle.dss.gridView;

import oracle.bali.ewt.model.TwoDModel;

/**
 * The data body of a grid view as the grid shows it, with the annotations (notes) of its cells.
 */
public interface GridViewData extends TwoDModel
{
    /** @return the annotation of the cell, or null when it has none */
    public Object getAnnotation(int column, int row);
}
