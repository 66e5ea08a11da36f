/*
 * Builds the hover tooltip for capacity-exception bars on the resource time browser. For a bar of
 * type 2, createTooltip picks the resource or instance exception table from the data fetcher,
 * depending on the bar's key type. It scans that key's vector for the exception whose from time
 * equals the bar's starting time and lays out its reason code and work order name in a new
 * two-column grid. The prompt and value labels are instance fields reused by every build.
 * fillInTooltip repeats the same lookup but only sets the reason value.
 */
package oracle.apps.wps.resgantt.client.events;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.TooltipAddon;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.data.CapException;
import oracle.apps.wps.resgantt.client.graph.BarObject;
import oracle.apps.wps.resgantt.common.data.InstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.thread.TaskScheduler;

public class ExceptionTooltipEventHandler extends TooltipAddon
{
	public static final String RCS_ID = "$Header: ExceptionTooltipEventHandler.java 120.0 2005/05/24 17:32:18 devuser noship $";
	public static int CHUNK1 = 1;

	private ResourceWorkbench workbench;
	private TaskScheduler scheduler;

	public ExceptionTooltipEventHandler(ResourceWorkbench workbench)
	{
		// The time browser is taken from the workbench before any field is set, so a null
		// workbench fails here.
		super(workbench.getTimeBrowser());
		this.workbench = workbench;

		// Prompts are translated before the prompt labels are created so the labels take the
		// translated text; with fake data the static English defaults below are kept.
		if(!workbench.isFakeData())
			initMessageStrings();

		reasonLabel = new LWLabel(REASON_LABEL);
		workorderLabel = new LWLabel(WORKORDER_LABEL);
		scheduler = TaskScheduler.getDefaultTaskScheduler();
	}

    private void initMessageStrings()
    {
		MessageDictionary messageDictionary = workbench.getUserContext().getMessageDictionary();
        // A colon and space are appended to each message. The prompts are static, so every handler
        // built afterwards sees the translated text.
        REASON_LABEL = messageDictionary.getMessageText("WPS", "REASON_PROMPT") + ": ";
		WORKORDER_LABEL = messageDictionary.getMessageText("WPS", "EAM_WORK_ORDER")+ ": ";
    }

    protected DateFormat getDateFormat()
    {
    	return workbench.getUserContext().getDateTimeFormat();
    }

	/**
	 * Static defaults, overwritten by initMessageStrings unless the workbench uses fake data.
	 */
	protected static String REASON_LABEL = "Reason <u>:  ";
    protected static String WORKORDER_LABEL = "EAM Workorder <u>:  ";
    protected static final int DESCRIPTION_INDENTATION= 10;

	protected static Date date = new Date();
	protected String referenceExceptionDisplay = "?";

	protected LWContainer tooltip = null;
	private LWLabel reasonLabel;
	private LWLabel workorderLabel;

	private LWLabel reasonValue = new LWLabel();
    private LWLabel workorderValue = new LWLabel();

    /**
     * Sets the specified Label with text representing the value formated to
     * N decimal places, where N is pulled from the UserContext.
     */
    protected void setDecimalText(LWLabel l,Number n)
    {
        // n must be non-null, since it is unboxed through doubleValue before formatting.
        l.setText(workbench.getUserContext().getNumberFormat().format(n.doubleValue()));
    }

    /**
     * Sets the specified Label with text representing the value formated to
     * N decimal places, where N is pulled from the UserContext.
     */
    protected void setDecimalText(LWLabel l,double d)
    {
        l.setText(workbench.getUserContext().getNumberFormat().format(d));
    }

    protected void setPercentageText(LWLabel l, double d) {
        NumberFormat nf = workbench.getUserContext().getNumberFormat();
        // The percent sign is appended after formatting, so d is expected already scaled. With a
        // one-decimal format, 12.5 gives "12.5%", not "1250%".
        l.setText(nf.format(d) + "%");
    }



    private Font boldTooltipFont = new Font("Dialog", Font.BOLD, 11);
    /**
     * Returns the font used for values in the tooltip.
     */
	protected Font getBoldFont()
	{
		return boldTooltipFont;
	}
	private static Font italicTooltipFont = new Font("Dialog",Font.ITALIC,11);
    protected Font getItalicFont()
    {
		return italicTooltipFont;
	}

    /**
     * Font used for labels in the tooltip.
     */
    private static Font normalTooltipFont = new Font("Dialog",Font.PLAIN,11);
    protected Font getNormalFont()
    {
        return normalTooltipFont;
    }


	protected void fillInTooltip(TimeBrowserMouseEvent event, TimeBrowserAttache attache)
	{
		// The region object must be a BarObject; any other object type throws ClassCastException
		// here.
		BarObject barObject = (BarObject)attache.getRegion().getObject();
		AbstractPrimaryKey primaryKey = barObject.getAbstractPrimaryKey();
		// Without a key nothing is looked up and reasonValue keeps its previous text.
		if(primaryKey == null)
			return;

		Hashtable resourceCapExceptions = workbench.getBackend().getDataFetcher().getResourceCapExceptions();
		Hashtable instanceCapExceptions = workbench.getBackend().getDataFetcher().getInstanceCapExceptions();
		String reasonCode = null;
		Vector capExceptions = null;
		// bar type 2 is a capacity exception bar
		if(barObject.getBarType() == 2)
		{
			// A key that is neither resource nor instance leaves capExceptions null, so nothing is
			// shown.
			if(primaryKey instanceof ResourcePrimaryKey)
				capExceptions = (Vector)resourceCapExceptions.get(primaryKey);
			else if(primaryKey instanceof InstancePrimaryKey)
				capExceptions = (Vector)instanceCapExceptions.get(primaryKey);

			try {
				if(capExceptions != null)
				{
					for(int i=0; i < capExceptions.size(); i++)
					{
						CapException exception = (CapException)capExceptions.elementAt(i);
						Debug.println("Got exception " + exception, 2, workbench.getDebugMessageLevel());
						// An exception matches a bar only when its from time equals the bar's
						// starting time under ==; the first match wins.
						if(exception.getFromTime() == barObject.getStartingTime()) //correct exception
						{
							reasonCode = exception.getReasonCode();
							reasonValue.setText(reasonCode);
							// Returning at the first match skips later entries. If nothing
							// matches, reasonValue still shows the text from the last tooltip
							// built.
							return;
						}
					}
				}
			}
			catch(Exception ex)
			{
				// Lookup failures, such as a vector element that is not a CapException, are logged
				// and swallowed, leaving the tooltip partly filled.
				Debug.printException(ex);
			}
		}

	}//fillInTooltip()

	public static final Component SEPARATOR = new LWComponent();

	/**
	 * Builds the tooltip for the bar under the attache and returns it.
	 */
	protected Container getTooltipContainer(TimeBrowserMouseEvent event, TimeBrowserAttache attache)
	{
		// createTooltip replaces the tooltip field on each call, so the returned container always
		// reflects the current bar.
		createTooltip(attache);
		return tooltip;
	}

	/**
	 * Create a tooltip showing the reason code and work order of the
	 * capacity exception matching the bar of this region.
	 *
	 * @param attache TimeBrowserAttache which is associated with this region
     *
	 */
	private void createTooltip(TimeBrowserAttache attache)
	{
		BarObject barObject = (BarObject)attache.getRegion().getObject();
		AbstractPrimaryKey primaryKey = barObject.getAbstractPrimaryKey();
		// A bar without a primary key skips the exception lookup and gets a tooltip with an
		// empty reason.
		Hashtable resourceCapExceptions = workbench.getBackend().getDataFetcher().getResourceCapExceptions();
		Hashtable instanceCapExceptions = workbench.getBackend().getDataFetcher().getInstanceCapExceptions();
		String reason = null;
        String workOrderName = null;
		Vector capExceptions = null;
		// bar type 2 is a capacity exception bar
		if(primaryKey != null && barObject.getBarType() == 2)
		{
			// Instance keys are tested first here, the reverse order of fillInTooltip. For a key
			// of either single type, the result is the same.
			if(primaryKey instanceof InstancePrimaryKey)
            {
	            capExceptions = (Vector)instanceCapExceptions.get(primaryKey);
            }
			else if(primaryKey instanceof ResourcePrimaryKey)
            {
                capExceptions = (Vector)resourceCapExceptions.get(primaryKey);
            }
			try {
				if(capExceptions != null)
				{
					for(int i=0; i < capExceptions.size(); i++)
					{
                        CapException exception = (CapException)capExceptions.elementAt(i);
						// Same matching rule as fillInTooltip. Both reason and work order come
						// from the one matched exception, and the break keeps the first match.
						if(exception.getFromTime() == barObject.getStartingTime()) //correct exception
						{
							reason = exception.getReasonCode();
                            workOrderName = exception.getWorkOrderName();
                            break;
						}
					}
				}
			}
			catch(Exception ex)
			{
				Debug.printException(ex);
			}
		}
		// The tooltip is rebuilt on every call.
		{
			// A fresh container per call. The same label objects are added to each new container
			// rather than new labels being created.
			tooltip = new LWContainer(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();

			///////////////////////////////////////////////////////////////////
			// Reason code
            int row=0;
			gbc.gridx = 0;
			gbc.gridy = row;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.WEST;
			// Fonts are reapplied on every build, since the labels are shared fields.
			reasonLabel.setFont(normalTooltipFont);
			tooltip.add(reasonLabel,gbc);

			gbc.gridx = 1;
			gbc.gridy = row;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.WEST;
			reasonValue.setFont(boldTooltipFont);
			tooltip.add(reasonValue,gbc);
            // The text is set after the label is added. When no exception matched, reason is null.
            reasonValue.setText(reason);
            // The work order row is added only when the matched exception carries a name.
            // Otherwise the tooltip has one row.
            if(workOrderName!=null) {
                ///////////////////////////////////////////////////////////////////
    			// Workorder Name
                row++;
                gbc.gridx = 0;
    			gbc.gridy = row;
    			gbc.gridwidth = 1;
    			gbc.gridheight = 1;
    			gbc.fill = GridBagConstraints.NONE;
    			gbc.anchor = GridBagConstraints.WEST;
    			workorderLabel.setFont(normalTooltipFont);
    			tooltip.add(workorderLabel,gbc);

    			gbc.gridx = 1;
    			gbc.gridy = row;
    			gbc.gridwidth = 1;
    			gbc.gridheight = 1;
    			gbc.fill = GridBagConstraints.NONE;
    			gbc.anchor = GridBagConstraints.WEST;
    			workorderValue.setFont(boldTooltipFont);
    			tooltip.add(workorderValue,gbc);
                // The text is set after the label is added, as with reasonValue.
                workorderValue.setText(workOrderName);
            }
		}
	}
}
