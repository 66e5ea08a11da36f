package oracle.dss.graph.pfj;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * Orders the side faces of a marker drawn with depth so that the faces further back are drawn
 * first: the depth runs up and to the right for sort type 0 and up and to the left for type 1, so
 * faces are taken from the top down and, at the same height, from the far side.
 */
public final class QSortPoly
{
    private QSortPoly()
    {
    }

    public static void quickSortPoly(Vector polys, int lo, int hi, final int nSortType)
    {
        if (lo >= hi || lo < 0 || hi >= polys.size())
            return;
        List part = new ArrayList(polys.subList(lo, hi + 1));
        Collections.sort(part, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                Rectangle ra = ((Polygon)a).getBounds(), rb = ((Polygon)b).getBounds();
                double ya = ra.getCenterY(), yb = rb.getCenterY();
                if (ya != yb)
                    return (ya < yb) ? -1 : 1;
                double xa = ra.getCenterX(), xb = rb.getCenterX();
                if (xa == xb)
                    return 0;
                return (nSortType == 0) == (xa > xb) ? -1 : 1;
            }
        });
        for (int i = 0; i < part.size(); i++)
            polys.setElementAt(part.get(i), lo + i);
    }
}
