package oracle.dss.graph;

/**
 * A wall or floor of a 3D graph that the graph dialogs edit.
 */
public interface UIBase3DPanel
{
}
