package oracle.dss.graph;

/**
 * A graph frame (plot area, pie frame) that the graph dialogs edit; its settings come from Border, Fill and Rect.
 */
public interface UIBaseFrame
{
}
