package oracle.dss.gridView;

/**
 * The format model of a grid view as its format panels and the stoplight tool bar use it.
 */
public class ASFormatModel extends FormatModel
{
    public ASFormatModel(GridViewCommon gridView)
    {
        super(gridView);
    }

    public ASFormatModel(UIGridView gridView)
    {
        super(gridView instanceof GridViewCommon ? (GridViewCommon)gridView : null);
        if (gridView != null)
            setLocale(gridView.getLocale());
    }
}
