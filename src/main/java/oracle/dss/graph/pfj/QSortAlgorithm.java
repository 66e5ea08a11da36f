package oracle.dss.graph.pfj;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import oracle.dss.graph.pfj.model3d.Model3DFlatFace;
import oracle.dss.graph.pfj.model3d.Point3d;

/** Puts the faces of a 3D chart in painter's order: the farthest from the viewer first. */
public class QSortAlgorithm
{
    /** Sorts the faces (whose distance was computed for the viewer) from the farthest to the nearest. */
    public void sortDistance(Vector objectList, Point3d viewer)
    {
        Collections.sort(objectList, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                return Double.compare(((Model3DFlatFace)b).getDistance(), ((Model3DFlatFace)a).getDistance());
            }
        });
    }
}
