package oracle.dss.graph;

import java.util.Locale;
import java.util.Vector;

/**
 * Maps a graph's graph type to the type and subtype that a type chooser shows, and back, and
 * keeps the list of types offered.
 */
public interface GraphTypeConverter
{
    public GraphTypeAndSubtype getTypeAndSubtype();

    public GraphTypeAndSubtype getTypeAndSubtype(UIGraph graph);

    public void setTypeAndSubtype(GraphTypeAndSubtype typeSubtype);

    public void setTypeAndSubtype(UIGraph graph, GraphTypeAndSubtype typeSubtype);

    public boolean isPointType();

    public boolean isCombinationType();

    public boolean isCombinationType(UIGraph graph);

    public void addType(Type newType);

    public void addType(Type newType, int afterType);

    public void removeType(int typeID);

    public Type getType(int typeID);

    public int getNumberOfTypes();

    public Vector getTypes();

    public void setLocale(Locale loc);
}
