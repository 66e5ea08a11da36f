package oracle.dss.graph.pfj;

/**
 * A named log category of the chart engine (see Perspective.getInstance).
 */
public interface CategoryIF
{
    void info(String message);

    void warn(String message);

    void error(String message, Throwable t);
}
