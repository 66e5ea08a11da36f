package oracle.dss.graph;

/** A title of the graph (title, subtitle, footnote, axis title) as its customizers see it. */
public interface UITitle
{
}
