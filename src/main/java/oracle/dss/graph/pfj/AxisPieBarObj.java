package oracle.dss.graph.pfj;

/**
 * The value axis of the bar of a pie-bar chart: it scales the stacked bar that breaks down the
 * chosen slice, and is not drawn (the bar shows percentages of the slice, not a scale).
 */
public class AxisPieBarObj extends Axis2DObj
{
    public AxisPieBarObj(Perspective perspective, Access access, AxisTemplate id, MinMaxObj minMax,
                         boolean bVertical, boolean bAscending, int nAxisOffset, int nAxisSize)
    {
        super(perspective, access, id, minMax, bVertical, bAscending, nAxisOffset, nAxisSize, false);
    }

    public void calcAxisBody()
    {
    }

    public void calcGrids()
    {
    }

    public void calcLabels()
    {
    }
}
