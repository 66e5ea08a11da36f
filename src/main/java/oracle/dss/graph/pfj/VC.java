package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

/**
 * The chart's virtual coordinates and their mapping onto the destination
 * (device) rectangle. The virtual area is VIRT_SIZE units on each side,
 * centred on the origin (-16000 to 16000), with y growing upward; a
 * virtual rectangle's (x, y) is its lower-left corner. Each axis is scaled
 * on its own to fill the destination.
 */
public class VC
{
    public static final int VIRT_SIZE = 32000;
    private static final int HALF = VIRT_SIZE / 2;

    private Rectangle m_dest = new Rectangle(0, 0, 1, 1);

    public VC()
    {
    }

    public VC(Rectangle dest)
    {
        setDestCoords(dest);
    }

    public void setDestCoords(Rectangle dest)
    {
        m_dest = new Rectangle(dest.x, dest.y, Math.max(1, dest.width), Math.max(1, dest.height));
    }

    /** The destination rectangle (a copy). */
    public Rectangle getDestCoords()
    {
        return new Rectangle(m_dest);
    }

    /** The whole virtual coordinate space, centred on the origin. */
    public Rectangle getVirtCoords()
    {
        return new Rectangle(-VIRT_SIZE / 2, -VIRT_SIZE / 2, VIRT_SIZE, VIRT_SIZE);
    }

    public Dimension getVirtDimension()
    {
        return new Dimension(VIRT_SIZE, VIRT_SIZE);
    }

    // virtual -> destination

    private double toDestX(double x)
    {
        return m_dest.x + (x + HALF) * m_dest.width / VIRT_SIZE;
    }

    private double toDestY(double y)
    {
        return m_dest.y + (HALF - y) * m_dest.height / VIRT_SIZE;
    }

    public int virtToDestX(int x)
    {
        return (int)Math.round(toDestX(x));
    }

    public int virtToDestY(int y)
    {
        return (int)Math.round(toDestY(y));
    }

    public int virtToDestWidth(int w)
    {
        return (int)Math.round((double)w * m_dest.width / VIRT_SIZE);
    }

    public int virtToDestHeight(int h)
    {
        return (int)Math.round((double)h * m_dest.height / VIRT_SIZE);
    }

    public double virtToDestWidth(double w)
    {
        return w * m_dest.width / VIRT_SIZE;
    }

    public double virtToDestHeight(double h)
    {
        return h * m_dest.height / VIRT_SIZE;
    }

    public Point virtToDest(Point p)
    {
        return new Point(virtToDestX(p.x), virtToDestY(p.y));
    }

    public Dimension virtToDest(Dimension d)
    {
        return new Dimension(virtToDestWidth(d.width), virtToDestHeight(d.height));
    }

    /** A virtual rectangle (lower-left corner) as a device rectangle (top-left corner). */
    public Rectangle virtToDest(Rectangle r)
    {
        int left = virtToDestX(r.x), right = virtToDestX(r.x + r.width);
        int top = virtToDestY(r.y + r.height), bottom = virtToDestY(r.y);
        return new Rectangle(Math.min(left, right), Math.min(top, bottom),
                             Math.abs(right - left), Math.abs(bottom - top));
    }

    public Polygon virtToDest(Polygon p)
    {
        Polygon d = new Polygon();
        for (int i = 0; i < p.npoints; i++)
            d.addPoint(virtToDestX(p.xpoints[i]), virtToDestY(p.ypoints[i]));
        return d;
    }

    /** The polygon as a closed device path, without rounding to whole pixels. */
    public GeneralPath virtToDestPath(Polygon p)
    {
        GeneralPath path = new GeneralPath();
        for (int i = 0; i < p.npoints; i++)
        {
            float x = (float)toDestX(p.xpoints[i]), y = (float)toDestY(p.ypoints[i]);
            if (i == 0)
                path.moveTo(x, y);
            else
                path.lineTo(x, y);
        }
        if (p.npoints > 0)
            path.closePath();
        return path;
    }

    // destination -> virtual

    public int destToVirtX(int x)
    {
        return (int)Math.round((double)(x - m_dest.x) * VIRT_SIZE / m_dest.width) - HALF;
    }

    public int destToVirtY(int y)
    {
        return HALF - (int)Math.round((double)(y - m_dest.y) * VIRT_SIZE / m_dest.height);
    }

    public int destToVirtWidth(int w)
    {
        return (int)Math.round((double)w * VIRT_SIZE / m_dest.width);
    }

    public int destToVirtHeight(int h)
    {
        return (int)Math.round((double)h * VIRT_SIZE / m_dest.height);
    }

    public Point destToVirt(Point p)
    {
        return new Point(destToVirtX(p.x), destToVirtY(p.y));
    }

    /** A device rectangle (top-left corner) as a virtual rectangle (lower-left corner). */
    public Rectangle destToVirt(Rectangle r)
    {
        int w = destToVirtWidth(r.width), h = destToVirtHeight(r.height);
        return new Rectangle(destToVirtX(r.x), destToVirtY(r.y + r.height), w, h);
    }

    public Polygon destToVirt(Polygon p)
    {
        Polygon v = new Polygon();
        for (int i = 0; i < p.npoints; i++)
            v.addPoint(destToVirtX(p.xpoints[i]), destToVirtY(p.ypoints[i]));
        return v;
    }
}
