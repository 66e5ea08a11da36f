package oracle.dss.graph.pfj.model3d;

import oracle.dss.graph.pfj.JChart_3D;
import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.IdentObj;

/** The ribbon of a group's values across the series (3D ribbon by group). */
public class Model3DRibbonGroupSolid extends Model3DRibbon
{
    public Model3DRibbonGroupSolid(JChart_3D chart, IdentObj id, BlackBoxIF bb, Point3d origin, Point3d size,
                                   Point3d[] pts, boolean[][] gridStatus, boolean autoshade)
    {
        super(chart, id, bb, origin, size, pts, gridStatus, autoshade);
    }
}
