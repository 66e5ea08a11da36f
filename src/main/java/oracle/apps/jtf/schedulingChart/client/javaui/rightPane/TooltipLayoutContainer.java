/*
 * Builds one of two grid-bag arrangements of prompt and value labels inside a container supplied
 * by the caller, then fills those labels with text on demand. The constructor's drag flag picks
 * makeDraggingLayout or makeLayout. After that, makeDefaultTooltip goes with makeLayout and
 * makeDraggingTooltip goes with makeDraggingLayout, since each fill method writes to the labels
 * its paired layout added. Text set on a label that the chosen layout never added is not
 * displayed, because that label is in no container. All labels go into the supplied container, not
 * into this one.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.beanArea.BeanAreaMessages;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.LinePainter;

/**
 * Labels and the separator are per-instance fields, while fonts, insets and the line painter are
 * static and shared by every instance.
 */
public class TooltipLayoutContainer extends LWContainer
{
	public static final String RCS_ID =
	   "$Header: TooltipLayoutContainer.java 115.5 2005/05/04 01:10:48 devuser noship $";
	/**
	 * Initialised by calling VersionInfo.recordClassVersion, so the header is recorded as a side
	 * effect of loading the class.
	 */
	public static final boolean RCS_ID_RECORDED =
	   VersionInfo.recordClassVersion("$Header: TooltipLayoutContainer.java 115.5 2005/05/04 01:10:48 devuser noship $", "oracle.apps.jtf.schedulingChart.javaui");

	////////////////////////////////////////////////////////////////////////////////
	// Member Variables
	////////////////////////////////////////////////////////////////////////////////

	private LWLabel lblAssignee	= new LWLabel();

	/**
	 * Each numbered prompt label pairs with the value label of the same number to form one row of
	 * the grid.
	 */
	private LWLabel lblPrompt0	= new LWLabel();
	private LWLabel lblValue0	= new LWLabel();

	private LWLabel lblPrompt1	= new LWLabel();
	private LWLabel lblValue1	= new LWLabel();

	private LWLabel lblPrompt2	= new LWLabel();
	private LWLabel lblValue2	= new LWLabel();

	private LWLabel lblPrompt3	= new LWLabel();
	private LWLabel lblValue3	= new LWLabel();

        private LWLabel lblPrompt4      = new LWLabel();
        private LWLabel lblValue4       = new LWLabel();

        private LWLabel lblPrompt5      = new LWLabel();
        private LWLabel lblValue5       = new LWLabel();

        private LWLabel lblPrompt6      = new LWLabel();
        private LWLabel lblValue6       = new LWLabel();

	private LWLabel lblTask1 = new LWLabel();
	private LWLabel lblTask2 = new LWLabel();
	private LWLabel lblTask3 = new LWLabel();

	/**
	 * In makeLayout this container spans the full width below the assignee name and is stretched
	 * horizontally, drawn with the shared line painter on black.
	 */
	private LWContainer line1	= new LWContainer();
	private LWContainer line2	= new LWContainer();

	private static LinePainter linPainter	= new LinePainter(true, false);
	/**
	 * Both layouts give prompts the plain 10-point font and values the bold 11-point font.
	 */
	private static Font normal				= new Font("Dialog", Font.PLAIN, 10);
	private static Font bold				= new Font("Dialog", Font.BOLD, 11);

	private static GridBagConstraints gbc		= new GridBagConstraints();
	private static GridBagLayout gridBagLayout	= new GridBagLayout();


	/**
	 * Ten pixels of left and right padding with no top gap; insets2 and insets4 add a five-pixel
	 * top gap.
	 */
	private static Insets insets1 = new Insets(0, 10, 0, 10);
	private static Insets insets2 = new Insets(5, 10, 0, 10);

	private static Insets insets3 = new Insets(0, 10, 0, 10);
	private static Insets insets4 = new Insets(5, 10, 0, 10);
	private static Insets insets5 = new Insets(0, 10, 0, 10);

	/**
	 * Supplied by the caller; both layout methods replace its layout manager and add the labels to
	 * it.
	 */
	private LWContainer defaultTooltip;

	////////////////////////////////////////////////////////////////////////////////
	// Constructor
	////////////////////////////////////////////////////////////////////////////////

	public TooltipLayoutContainer(LWContainer tooltip, boolean drag)
	{
		// Must be stored before a layout method runs, because both call setLayout and add on it; a
		// null tooltip fails there.
		defaultTooltip = tooltip;
		if(drag)
			makeDraggingLayout();
		else
			makeLayout();
	}

    ////////////////////////////////////////////////////////////////////////////////
    // Creates the layout for the Dragging tooltip...
    ////////////////////////////////////////////////////////////////////////////////

	public void makeDraggingLayout()
	{
        ((LWComponent) line1).setFill(linPainter);
        ((LWComponent) line1).setBackground(Color.black);

        (( LWComponent ) lblPrompt0).setFont(normal);
        (( LWComponent ) lblPrompt1).setFont(normal);
        (( LWComponent ) lblPrompt2).setFont(normal);
        (( LWComponent ) lblPrompt3).setFont(normal);
        (( LWComponent ) lblPrompt4).setFont(normal);

        (( LWComponent ) lblValue0).setFont(bold);
        (( LWComponent ) lblValue1).setFont(bold);
        (( LWComponent ) lblValue2).setFont(bold);
        (( LWComponent ) lblValue3).setFont(bold);
        (( LWComponent ) lblValue4).setFont(bold);

        defaultTooltip.setLayout(new GridBagLayout());

        GridBagConstraints gbc_ = new GridBagConstraints();

        // With gridx fixed and gridy RELATIVE, each component goes into the next free row of its
        // column, so the five prompts take rows 0 to 4 of column 0. Reusing gbc_ across add calls
        // works because GridBagLayout keeps its own copy of the constraints for each component.
        gbc_.gridx	= 0;
        gbc_.gridy	= GridBagConstraints.RELATIVE;
        gbc_.gridwidth	= 1;
        gbc_.anchor	= gbc_.WEST;
        gbc_.fill	= gbc_.NONE;
        gbc_.insets	= insets1;

        defaultTooltip.add(this.lblPrompt0, gbc_);
        defaultTooltip.add(this.lblPrompt1, gbc_);
        defaultTooltip.add(this.lblPrompt2, gbc_);
        defaultTooltip.add(this.lblPrompt3, gbc_);
        defaultTooltip.add(this.lblPrompt4, gbc_);

        // Column 1 is still empty, so lblValue0 lands in row 0 beside lblPrompt0, and each later
        // value lines up with the prompt of the same number. Weightx 1.0 on this column alone
        // gives it all the spare width, and the EAST anchor right-aligns the values.
        gbc_.gridx	= 1;
        gbc_.anchor	= gbc_.EAST;
        gbc_.weightx	= 1.0;
    
        defaultTooltip.add(this.lblValue0, gbc_);
        defaultTooltip.add(this.lblValue1, gbc_);
        defaultTooltip.add(this.lblValue2, gbc_);
        defaultTooltip.add(this.lblValue3, gbc_);
        defaultTooltip.add(this.lblValue4, gbc_);
	}

    ////////////////////////////////////////////////////////////////////////////////
    // Creates the Layout...
    ////////////////////////////////////////////////////////////////////////////////

	public void makeLayout()
	{
        ((LWComponent) line1).setFill(linPainter);
        ((LWComponent) line1).setBackground(Color.black);

        ((LWComponent) line2).setFill(linPainter);
        ((LWComponent) line2).setBackground(Color.black);

        ((LWComponent) lblAssignee).setFont(bold);

        (( LWComponent ) lblPrompt1).setFont(normal);
        (( LWComponent ) lblPrompt2).setFont(normal);
        (( LWComponent ) lblPrompt3).setFont(normal);

        (( LWComponent ) lblValue1).setFont(bold);
        (( LWComponent ) lblValue2).setFont(bold);
        (( LWComponent ) lblValue3).setFont(bold);

        // Prompt text is fixed here because makeDefaultTooltip only updates the assignee name and
        // the three values.
        lblPrompt1.setText(BeanAreaMessages.MSG_TOOLTIP_START_TIME);
        lblPrompt2.setText(BeanAreaMessages.MSG_TOOLTIP_END_TIME);
        lblPrompt3.setText(BeanAreaMessages.MSG_TOOLTIP_LEAD_TIME);

        defaultTooltip.setLayout(new GridBagLayout());

        GridBagConstraints gbc_ = new GridBagConstraints();

        gbc_.gridx	= 0;
        gbc_.gridy	= GridBagConstraints.RELATIVE;
        // REMAINDER makes the assignee name take row 0 alone and centred, and line1 then takes row
        // 1 the same way.
        gbc_.gridwidth	= GridBagConstraints.REMAINDER;
        gbc_.anchor	= gbc_.CENTER;

        defaultTooltip.add(this.lblAssignee, gbc_);

        gbc_.fill	= gbc_.HORIZONTAL;
        defaultTooltip.add(this.line1, gbc_);

        // Prompts are right-aligned here, unlike the WEST anchor of the dragging layout.
        gbc_.gridwidth	= 1;
        gbc_.anchor	= gbc_.EAST;
        gbc_.fill	= gbc_.NONE;

        gbc_.insets	= insets1;

        defaultTooltip.add(this.lblPrompt1, gbc_);
        defaultTooltip.add(this.lblPrompt2, gbc_);
        // Components added from here on get a five-pixel top gap, so lblPrompt3 sits a little
        // apart from the start and end rows.
        gbc_.insets	= insets2;

        defaultTooltip.add(this.lblPrompt3, gbc_);
        defaultTooltip.add(this.lblPrompt4, gbc_);

        // Rows 0 and 1 of column 1 are already taken by the spanning header, so lblValue1 lands in
        // row 2 beside lblPrompt1.
        gbc_.gridx	= 1;
        gbc_.anchor	= gbc_.EAST;
        gbc_.weightx	= 1.0;

        defaultTooltip.add(this.lblValue1, gbc_);
        defaultTooltip.add(this.lblValue2, gbc_);
        gbc_.insets	= insets4;

        defaultTooltip.add(this.lblValue3, gbc_);
	}

    ////////////////////////////////////////////////////////////////////////////////
    // Updates the items in the tooltip
    ////////////////////////////////////////////////////////////////////////////////

	public void makeDefaultTooltip	(String assigneeName, String scheduledBeginDate, String scheduledEndDate, String scheduledLeadTime)
	{
            // makeLayout already set the prompts, so only the assignee header and the value column
            // change here.
            lblAssignee.setText(assigneeName);
            lblValue1.setText(scheduledBeginDate);
            lblValue2.setText (scheduledEndDate);
            lblValue3.setText(scheduledLeadTime);
	}

    ////////////////////////////////////////////////////////////////////////////////
    // Updates the items in the dragging tooltip 
    ////////////////////////////////////////////////////////////////////////////////

	public void makeDraggingTooltip(String assignedTo, String startDate, String endDate, String departureTime)
	{
        // makeDraggingLayout sets no text, so every prompt is set on each call.
        lblPrompt0.setText(BeanAreaMessages.MSG_TOOLTIP_ASSIGNEE_NAME);

        // Row 1 gets empty text in both columns while its labels stay in the grid; start, end and
        // departure go in rows 2 to 4.
        lblPrompt1.setText("");
        lblPrompt2.setText(BeanAreaMessages.MSG_TOOLTIP_START_TIME);
        lblPrompt3.setText(BeanAreaMessages.MSG_TOOLTIP_END_TIME);
        lblPrompt4.setText(BeanAreaMessages.MSG_TOOLTIP_DEPARTURE_TIME);

        lblValue0.setText(assignedTo);
        lblValue1.setText("");
        lblValue2.setText(startDate);
        lblValue3.setText(endDate);
        lblValue4.setText(departureTime);
	}
}
