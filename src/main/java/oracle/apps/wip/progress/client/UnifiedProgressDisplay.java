package oracle.apps.wip.progress.client;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.apps.wip.progress.common.Progress;
import oracle.ewt.lwAWT.LWLabel;

/**
 * This class is a busybar that shows something even when we haven't got steps registered
 *
 */
public class UnifiedProgressDisplay extends AbstractProgressDisplay
{
  /** class Id identification string */
  public static final String RCS_ID = "$Header: UnifiedProgressDisplay.java 120.0 2005/05/25 07:40:14 appldev noship $";

    /**
     * The combined busy and progress bar
     */
	protected BusyProgressBar bar;
    

    /**
     * Create a new UnifiedProgressDisplay.
     */
    public UnifiedProgressDisplay(int step, int blockNumer, int interval)
    {
        super(step,blockNumer,interval);
        
        // The bar uses the model that is ready once super() has returned.
        bar = new BusyProgressBar(model);


        // Layout comes last because it adds both bar and label, and the label field initializer
        // has already run by then.
        layoutComponents();
    }

    /**
     * Lays out the bar and the message label
     */
	protected void layoutComponents()
	{
        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.gridwidth=1;
        gbc.gridheight=1;
        gbc.weightx=0.0;
        gbc.weighty=0.0;
        // With no fill and no weight, the bar keeps its preferred width plus 230 px of padding,
        // and spare width goes to the label.
        gbc.ipadx =230;
        gbc.fill = gbc.NONE;
        gbc.anchor = gbc.WEST;
        add(bar, gbc);

        gbc.gridx=1;
        gbc.gridy=0;
        gbc.gridwidth=1;
        gbc.gridheight=1;
        gbc.weightx=0.7;
        gbc.weighty=0.0;
        gbc.fill = gbc.HORIZONTAL;
        gbc.anchor = gbc.CENTER;
        add(label, gbc);

        setMetersVisible(false);
	}

    /**
     * Text label that shows the current message
     */
    protected LWLabel label = new LWLabel(" ");

    /**
     * Shows the given text in the label and lays out again.
     * @param text String that contains the text you can read in the label
     */
	protected void setMessage(String text)
	{

        // IF null, use a blank string so we dont create a visible area at all.

        label.setText((text == null? " " : text));
		label.invalidate();
        // The label is invalidated and laid out at once so that the new text width takes effect.
        doLayout();
	}


    /**
     * WARNING! Has NO impact on the visualisation!
     */
    protected void setBusyBarLabel(String label)
    {
        // TODO don't use this method

    }


    /**
     * Shows or hides the bar and the label, resetting the bar color.
     */
	protected void _setMetersVisible(boolean visible)
	{
        // Repaints are frozen so the visibility, colour and layout changes show up as one repaint.
        freezeRepaints();

        bar.setVisible(visible);
        label.setVisible(visible);
        label.invalidate();
        // Showing or hiding resets any error colour back to the default.
        bar.setBarColor(null);
        doLayout();
        repaint();

        unfreezeRepaints();
	}


    /**
     * Processes the #b# boolean and either starts the progressBar, or stops it.
     */
	protected void _setBusyEnabled(boolean b)
	{
        if (b)
            bar.start();
        else
            bar.stop();
	}

    /**
     * Colors the bar with the error color when the progress has a throwable.
     */
    protected void processThrowableState(Progress progress)
    {
        // A progress with a throwable paints the bar in errorColor, and any other progress
        // restores the default colour.
        if (progress.getThrowable() != null)
            bar.setBarColor(errorColor);
        else
            bar.setBarColor(null);
    }

    /**
     * @see AbstractProgressDisplay#getChangeFloatsToTop()
     */
    public boolean getChangeFloatsToTop()
    {
        return changeFloatsToTop;
    }

    /**
     * Sets the value returned by getChangeFloatsToTop().
     *
     * @param b
     */
    public void setChangeFloatsToTop(boolean b)
    {
        changeFloatsToTop = b;
    }


    private boolean changeFloatsToTop = false;
	
	
	/*
	 * Changes the color on a Throwable
	 */
	public void setColorOnThrowable(Color newColor)
	{
        // A null argument is stored as is.
        errorColor = newColor;
	}

	public Color getColorOnThrowable()
	{
        return errorColor;
	}

    /// color of the error
    private Color errorColor = Color.red;

}
