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

    /** Stops the timer and lets go of its listeners; the timer is not used afterwards. */
    public void finalize()
    {
        stop();
        java.awt.event.ActionListener[] listeners = getActionListeners();
        for (int i = 0; i < listeners.length; i++)
            removeActionListener(listeners[i]);
    }
}
