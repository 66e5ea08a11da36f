package oracle.dss.graph.pfj;

/**
 * The frame of a pie chart: the area the pies are laid out in. A pie has no axes, walls or depth
 * sides, so the frame is always flat and its bounds are the frame rectangle as laid out.
 */
public class PieFrameObj extends FrameObj
{
    public PieFrameObj(Perspective p)
    {
        super(p, true);
    }
}
