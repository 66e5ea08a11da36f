package oracle.dss.crosstab;

import java.awt.Image;

import oracle.bali.ewt.model.TwoDModel;
import oracle.bali.ewt.pivot.PivotGrid;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewHeaderAttributes;

/**
 * A header of a crosstab shown as a pivot grid: its body holds the header cells (for the row
 * header, one column per layer and one row per slice) and its column header the pivot handles.
 * Each cell is drawn in the header style with the style rules of its member merged on.
 */
public abstract class CrosstabPivotHeader extends PivotGrid implements GridViewHeaderAttributes
{
    protected Crosstab crosstab;
    private ViewStyle m_viewStyle;

    public CrosstabPivotHeader(Crosstab crosstab, TwoDModel data, int edge)
    {
        super(data);
        this.crosstab = crosstab;
        m_viewStyle = new ViewStyle(crosstab, null);
        setPainter(new HeaderPainter(this));
    }

    /** The edge shown: 0 columns, 1 rows. */
    protected abstract int getEdge();

    /** The layer of the member at the cell. */
    protected abstract int getDepth(int column, int row);

    /** The slice of the member at the cell. */
    protected abstract int getIndex(int column, int row);

    public ViewStyle getViewStyle()
    {
        return m_viewStyle;
    }

    public void setViewStyle(ViewStyle style)
    {
        m_viewStyle = style;
        repaintInterior();
    }

    /** The style of a cell: the header style with the rules of its member merged on. */
    public ViewStyle getStyle(int column, int row)
    {
        if (crosstab == null || crosstab.getGridViewHeaderStyleManager() == null)
            return m_viewStyle;
        Object data = getModel() == null ? null : getModel().getData(column, row);
        return crosstab.getGridViewHeaderStyleManager().getMetadataStyle(crosstab, data, m_viewStyle,
                                                                         getEdge(), getDepth(column, row), getIndex(column, row));
    }

    /** The image in front of a drillable member; none when the crosstab shows no drill images. */
    public Image getDrillImage(int column, int row)
    {
        return null;
    }

    /** The blank image that keeps undrillable members in line with drillable ones; none here. */
    public Image getScaledBlankImage()
    {
        return null;
    }

    /** The graphic image that the style of the cell names, scaled as the crosstab shows images. */
    public Image getGraphicImage(int column, int row)
    {
        ViewStyle s = getStyle(column, row);
        int index = s == null ? -1 : s.getGraphicImageIndex();
        if (crosstab == null || index < 0)
            return null;
        return crosstab.isImagesScaled() ? crosstab.getScaledGraphicImage(index) : crosstab.getGraphicImage(index);
    }
}
