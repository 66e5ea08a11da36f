/*
 * Shows a progress bar above a busy bar in a two-row left column, with a message label spanning
 * both rows to its right. The progress bar is built on the inherited model, so it shows whatever
 * the superclass feeds into that model, while the busy bar is animated separately through
 * _setBusyEnabled. The constructor must create both bars before layoutComponents runs, since
 * layout adds them to the container and then calls setMetersVisible(false).
 */
package oracle.apps.wip.progress.client;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.apps.wip.progress.common.Progress;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.meter.BusyBar;
import oracle.ewt.meter.ProgressBar;
import oracle.ewt.painter.Painter;

/**
 * This display shows a ProgressBar and a BusyBar 'stacked' on top of each other,
 * with a message label beside them.
 */
public class DoubleStackedProgressDisplay extends AbstractProgressDisplay
{

    /** class Id identification string */
    public static final String RCS_ID = "$Header: DoubleStackedProgressDisplay.java 120.0 2005/05/24 18:26:30 appldev noship $";

    /** The busybar, which is underneath the progress bar. */
    private BusyBar busyBar;

    /** The progress bar on the top of this container */
    private ProgressBar progressBar;

    /**
     * @see AbstractProgressDisplay#AbstractProgressDisplay(int, int, int)
     */
    public DoubleStackedProgressDisplay(int maxStepCount, int numIntervals, int intervalTime)
    {
        super(maxStepCount, numIntervals, intervalTime);

        // The anonymous subclass swaps in the shared LikeProgressBusyBarPainter instance, so every
        // busy bar made here paints with that one painter.
        busyBar = new BusyBar() {
            public Painter getPainter() {
                return LikeProgressBusyBarPainter.getPainter();
            }
        } ;
        // Sharing the inherited model means nothing in this class updates the progress bar
        // directly.
        progressBar = new ProgressBar(model);

        layoutComponents();
    }


    /**
     * @see AbstractProgressDisplay#layoutComponents()
     */
	protected void layoutComponents()
	{
        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.gridwidth=1;
        gbc.gridheight=1;
        // The bar cells take weight 0.3 and the label column 0.7, so spare width splits about
        // 30/70; 100 extra pixels give the bars about 30 and the label about 70.
        gbc.weightx=0.3;
        gbc.weighty=0.0;
        gbc.fill = gbc.HORIZONTAL;
        gbc.anchor = gbc.WEST;
        add(progressBar, gbc);

        gbc.gridx=0;
        gbc.gridy=1;
        gbc.gridwidth=1;
        gbc.gridheight=1;
        gbc.weightx=0.3;
        gbc.weighty=0.0;
        gbc.fill = gbc.HORIZONTAL;
        gbc.anchor = gbc.WEST;
        add(busyBar, gbc);

        gbc.gridx=1;
        gbc.gridy=0;
        gbc.gridwidth=1;
        // A grid height of 2 lets the label span both bar rows, and CENTER keeps it vertically
        // between them.
        gbc.gridheight=2;
        gbc.weightx=0.7;
        gbc.weighty=0.0;
        gbc.fill = gbc.HORIZONTAL;
        gbc.anchor = gbc.CENTER;
        add(label, gbc);

        // Runs last so both bars and the label are already added when the inherited
        // setMetersVisible acts.
        setMetersVisible(false);
	}

    /**
     * Created by its field initializer, which runs right after super(...) returns and before the
     * constructor body, so it exists when layoutComponents adds it.
     */
    private LWLabel label = new LWLabel();

    /**
     * @see AbstractProgressDisplay#setMessage(String)
     */
	protected void setMessage(String msg)
	{

        label.setText(msg);

	}


    /**
     * @see AbstractProgressDisplay#setBusyBarLabel(String)
     */
    protected void setBusyBarLabel(String label) {
        busyBar.setLabel(label);
    }


    /**
     * @see AbstractProgressDisplay#setMetersVisible(boolean)
     */
	protected void _setMetersVisible(boolean b)
	{
        // The busy bar is switched off whatever b is; only the progress bar follows b, and the
        // message is cleared either way.
        busyBar.setEnabled(false);
        progressBar.setEnabled(b);

        setMessage("");
	}


    /**
     * @see AbstractProgressDisplay#setBusyEnabled(boolean)
     */
	protected void _setBusyEnabled(boolean b)
	{
        // Enables before starting and stops before disabling, so the animation runs only on an
        // enabled bar.
        if (b) {
            busyBar.setEnabled(true);
            busyBar.start();
        } else {
            busyBar.stop();
            busyBar.setEnabled(false);
        }
	}

    /**
     * Left empty, so this display shows nothing special for a throwable.
     */
    protected void foundThrowable(Progress progress) {
    }



    /**
     * @see AbstractProgressDisplay#getChangeFloatsToTop()
     */
    public boolean getChangeFloatsToTop() {
        return changeFloatsToTop;
    }

    /**
     * Sets the value returned by getChangeFloatsToTop().
     *
     * @param b
     */
    public void setChangeFloatsToTop(boolean b) {
        changeFloatsToTop = b;
    }


    /**
     * Starts false and changes only through setChangeFloatsToTop.
     */
    private boolean changeFloatsToTop = false;

}
