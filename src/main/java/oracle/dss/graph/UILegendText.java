package oracle.dss.graph;

/**
 * The settings of legend text that the graph dialogs edit.
 */
public interface UILegendText
{
}
