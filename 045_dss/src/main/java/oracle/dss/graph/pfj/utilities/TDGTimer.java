package oracle.dss.graph.pfj.utilities;

/**
 * The chart engine's timer (the tooltip time-out): a Swing timer that
 * fires once after the delay when one-shot.
 */
public class TDGTimer extends javax.swing.Timer
{
    public TDGTimer(int delayMillis, boolean oneShot)
    {
        super(delayMillis, null);
        setRepeats(!oneShot);
    }
}
