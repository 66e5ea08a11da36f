package oracle.dss.crosstab;

import oracle.bali.ewt.model.OneDModel;
import oracle.bali.ewt.model.TwoDModel;
import oracle.dss.gridView.GridViewModel;

/**
 * The model of a crosstab: the grid view model with the data of the crosstab's body and row
 * header, and how row members are indented and laid out (outline or tabular).
 */
public interface CrosstabModel extends GridViewModel
{
    /** The data of the body, with its header models. */
    public CrosstabData getCrosstabDataSource();

    /** The cells of the row header (RowHeaderCell), one row per row slice. */
    public TwoDModel getRowDataSource();

    /** The handles above the row header, one per row layer. */
    public OneDModel getRowHeaderHandleDataSource();

    public boolean isIndentEnabled();

    public void setIndentEnabled(boolean enabled);

    /** @return the spaces per indent level */
    public int getAutoIndent();

    public void setAutoIndent(int spaces);

    public boolean isOutline();

    public void setOutline(boolean outline);
}
