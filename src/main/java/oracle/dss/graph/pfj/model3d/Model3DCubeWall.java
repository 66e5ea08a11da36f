package oracle.dss.graph.pfj.model3d;

import oracle.dss.graph.pfj.JChart_3D;
import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * A wall or the floor of the 3D chart's cube. It is drawn before the risers when its inner face
 * (the one given to calcDisplayWhen) is turned to the viewer, so that it lies behind them, and not
 * at all when it is switched off or would stand in front of them.
 */
public class Model3DCubeWall extends Model3DRectSolid
{
    private static final int NEVER = 0, BEFORE = 1, AFTER = 2;
    private int m_displayWhen = BEFORE;

    public Model3DCubeWall(JChart_3D chart, IdentObj id, BlackBoxIF bb, Point3d origin, Point3d size,
                           boolean[][] gridStatus, boolean autoshade)
    {
        super(chart, id, bb, origin, size, gridStatus, autoshade, false);
    }

    /** Decides when the wall is drawn: never when not displayed, else before the risers if its inner face is seen. */
    public void calcDisplayWhen(boolean bDisplay, int innerFace)
    {
        if (!bDisplay)
            m_displayWhen = NEVER;
        else
            m_displayWhen = (visibility(innerFace) >= 0) ? BEFORE : NEVER;
    }

    public void preDisplay()
    {
        if (m_displayWhen == BEFORE)
            display();
    }

    public void postDisplay()
    {
        if (m_displayWhen == AFTER)
            display();
    }
}
