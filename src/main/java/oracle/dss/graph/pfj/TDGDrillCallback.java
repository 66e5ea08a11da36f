package oracle.dss.graph.pfj;

/**
 * What the chart engine asks its host about drilling: whether drilling is on (then drill markers
 * and labels are drawn and hit-tested) and the label of the drill-up marker of an object.
 */
public interface TDGDrillCallback
{
    public boolean isDrillingEnabled();

    /** The label of the drill-up marker of an object (its object id); null when there is none. */
    public String getDrillUpLabel(int objectID);

    /** The callback a chart has until its host sets one: drilling off. */
    public static class NoDrilling implements TDGDrillCallback, java.io.Serializable
    {
        public boolean isDrillingEnabled()
        {
            return false;
        }

        public String getDrillUpLabel(int objectID)
        {
            return null;
        }
    }
}
