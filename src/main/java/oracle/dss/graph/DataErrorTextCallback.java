package oracle.dss.graph;

/** Lets an application replace the message the graph shows when there is not enough data. */
public interface DataErrorTextCallback
{
    /** The lines to show instead of the graph's own (null to keep them). */
    public String[] getDataErrorText(String[] message, NotEnoughData notEnoughData);
}
