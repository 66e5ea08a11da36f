package oracle.dss.graph.pfj.draw;

import java.awt.Polygon;

/**
 * A line through several points, drawn with a width, kept as the polygon
 * that outlines it (the points out along one side and back along the
 * other, each offset by half the width).
 */
public class Polyline
{
    public Polygon m_polygon;

    public Polyline(int[] xPoints, int[] yPoints, int nPoints, int nWidth)
    {
        m_polygon = new Polygon();
        double half = nWidth / 2.0;
        int n = Math.min(nPoints, Math.min(xPoints.length, yPoints.length));
        if (n == 0)
            return;
        double[][] normals = new double[n][2];
        for (int i = 0; i < n; i++)
        {
            int a = Math.max(0, i - 1), b = Math.min(n - 1, i + 1);
            double dx = xPoints[b] - xPoints[a], dy = yPoints[b] - yPoints[a];
            double len = Math.sqrt(dx * dx + dy * dy);
            if (len > 0)
            {
                normals[i][0] = -dy / len;
                normals[i][1] = dx / len;
            }
        }
        for (int i = 0; i < n; i++)
            m_polygon.addPoint((int)Math.round(xPoints[i] + normals[i][0] * half),
                               (int)Math.round(yPoints[i] + normals[i][1] * half));
        for (int i = n - 1; i >= 0; i--)
            m_polygon.addPoint((int)Math.round(xPoints[i] - normals[i][0] * half),
                               (int)Math.round(yPoints[i] - normals[i][1] * half));
    }
}
