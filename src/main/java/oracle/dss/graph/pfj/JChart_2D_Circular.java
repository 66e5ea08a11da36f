package oracle.dss.graph.pfj;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * The base of the charts drawn around a centre (polar and radar): a point lies at an angle and a
 * distance from the centre of the frame, the distance being its value's place on the Y1 axis
 * times the radius of the circle that fits in the frame.
 */
public abstract class JChart_2D_Circular extends JChart_2D_Standard
{
    /** The angle of a point, in radians counter-clockwise from the top. */
    protected abstract double getAngle(int s, int g);

    /** The value that gives a point's distance from the centre. */
    protected double getRadiusValue(int s, int g)
    {
        return getDataValue(s, g, DataItem.DI_Y).m_fValue;
    }

    protected Point getCoords(int s, int g)
    {
        Rectangle r = m_Frame.getBackWallBounds();
        double cx = r.x + r.width / 2.0, cy = r.y + r.height / 2.0;
        double radius = Math.min(r.width, r.height) / 2.0;
        RelativeAxisObj axis = whichAxisForSeries(s, null);
        double rel = (axis != null) ? axis.getValueRelCoord(getRadiusValue(s, g)) : 0.0;
        double d = Math.max(0.0, Math.min(1.0, rel)) * radius;
        double a = getAngle(s, g);
        // Virtual coordinates grow upwards, so the top of the circle is cy + radius.
        return new Point((int)Math.round(cx - d * Math.sin(a)), (int)Math.round(cy + d * Math.cos(a)));
    }

    protected String processDataTextTemplate(String[] dataItems, String dataTextTemplate)
    {
        return dataTextTemplate;
    }
}
