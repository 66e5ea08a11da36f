/*
 * Builds a preference page for resource filtering: a resource name field with a lookup button, two
 * dispatch checkboxes that are usable only while a name is entered, five resource type checkboxes
 * and a show-load checkbox. The constructor runs in a fixed order: message strings, components,
 * layout, then applyScheme loads the given scheme into the controls. Each control's listener
 * writes its new value back into two PreferenceImpl objects and sets a per-control changed flag
 * that the accessors report. The first object, scheme, mirrors the current values; the second,
 * changes, holds only entries edited since the last applyScheme. Checkbox values are stored as the
 * integers 1 and 0, and the resource name is stored as a string.
 */
package oracle.apps.wps.gantt.client.preference;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import oracle.apps.wps.preference.common.PreferenceImpl;
import oracle.apps.wps.preference.common.PreferenceTree;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;

/**
  * Class to implement the option page for "Resource Filtering"
  */
public class ResourceCanvas extends MyCanvas {
    public static final String RCS_ID = "$Header: ResourceCanvas.java 120.0 2005/05/24 18:03:24 appldev noship $";

    protected String RES_FILTER_TITLE = "Resource Filter<u>";
    protected String RES_NAME_PROMPT = "Resource Name<u>";
    protected String RES_TYPE = "Resource Type<u>";
    protected String MACHINE = "Machine<u>";
    protected String PERSON = "Person<u>";
    protected String SPACE = "Space<u>";
    protected String MISCELLEAOUS = "Miscelleaous<u>";
    protected String AMOUNT = "Amount<u>";
    protected String SHOW_LOAD_WORKBENCH = "Show resource load in workbench<u>";
    protected String IMMEDIATE_DISPATCH = "Immediate Dispatch<u>";
    protected String UPSTREAM_DISPATCH = "Upstream Dispatch<u>";
    protected String LOV_BUTTON = "...<u>";

    /**
     * Runs in the constructor before createComponents, so any label texts replaced here reach the
     * controls; the text fields above are protected and non-final for that reason.
     */
    public void initMessageStrings()
    {
    }

    /**
      * Constructor
      * @param the scheme PreferenceImpl object
      */
    public ResourceCanvas(PreferenceImpl ascheme)
    {
		super();
		initMessageStrings();
		// The tree starts with an empty root preference, and applyScheme adds the changes node
		// under that root, so the tree must exist before applyScheme runs.
		_tree = new PreferenceTree(new PreferenceImpl());
		// Components must exist before createRSContainer places them and before applyScheme sets
		// their states.
		createComponents();
		createRSContainer();
		// Runs last and ends by clearing isChanged and resourceChanged, so the page starts out
		// unchanged.
		applyScheme(ascheme);
    }

    /**
      * Create and initialize the various components for this canvas
      */
    public void createComponents()
    {
		tfResource = new LWTextField();
		tfResource.addTextListener(new TextListener()
		{
			public void textValueChanged(TextEvent te)
			{
					PreferenceImpl p;
					// Stays -1 when scheme holds no resource entry, so the new entry is then built
					// with ID -1.
					int id = -1;

					resourceChanged = true;
					isChanged = true;

					// Runs on every keystroke, so the dispatch boxes become enabled as soon as
					// non-blank text exists and disabled again once the text is cleared or is only
					// spaces.
					dependCheck();
					
					// Looks up the ID of the existing resource entry so that the replacement keeps
					// it; if several entries match, the last one's ID wins.
					for (int i = 0; i < scheme.getItemCount(); i++)
					{
						 p = scheme.getItem(i);
						 if (p.getPreferenceName().compareTo(PreferenceExecutor.RESOURCE) == 0)
							 id = p.getID();
					}
					// The resource entry holds the text as a string; typing "M" then "X" fires two
					// events, and the second replaces the first, leaving one entry holding "MX".
					p = new PreferenceImpl(PreferenceExecutor.RESOURCE, tfResource.getText(), id);
					
					// Removes the earlier resource entry from changes, so changes keeps one entry
					// for this name rather than one per keystroke.
					for (int i = 0; i < changes.getItemCount(); i++)
					{
						 if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.RESOURCE) == 0)
							 changes.removeItems(i, 1);		     
					}

					changes.addItem(p);

					// The same new object goes into scheme after its old entry is removed, so
					// scheme and changes hold the same instance.
					for (int i = 0; i < scheme.getItemCount(); i++)
					{
						 if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.RESOURCE) == 0)
							 scheme.removeItems(i, 1);
					}
					
					scheme.addItem(p);
			}
		});

		butResource = new LWButton(LOV_BUTTON);
		butResource.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			}
		});

		// Dispatch options start unchecked. Their listeners follow the same steps as the resource
		// field (find the ID, replace the entry in changes, replace it in scheme), but they store
		// a number instead of text.
		immDisp = new LWCheckbox(IMMEDIATE_DISPATCH, false);
		immDisp.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent ie)
			{
					PreferenceImpl p;
					int id = -1;

					 isChanged = true;
					 immDispChanged = true;

					for (int i = 0; i < scheme.getItemCount(); i++)
					{
						 p = scheme.getItem(i);
						 if (p.getPreferenceName().compareTo(PreferenceExecutor.IMMDISP) == 0)
							 id = p.getID();
					}
					// Checking the box builds an IMMDISP entry with value 1; unchecking it builds
					// one with value 0.
					p = new PreferenceImpl(PreferenceExecutor.IMMDISP, (immDisp.getState()?1:0), id);
					
					for (int i = 0; i < changes.getItemCount(); i++)
					{
						 if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.IMMDISP) == 0)
							 changes.removeItems(i, 1);		     
					}

					changes.addItem(p);

					for (int i = 0; i < scheme.getItemCount(); i++)
					{
						 if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.IMMDISP) == 0)
							 scheme.removeItems(i, 1);
					}
					
					scheme.addItem(p);
			}
		});

		// Same steps as the immediate dispatch box, under the UPSDISP key, and it sets
		// upsDispChanged.
		upsDisp = new LWCheckbox(UPSTREAM_DISPATCH, false);
		upsDisp.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent ie)
			{
					PreferenceImpl p;
					int id = -1;

					 isChanged = true;
					 upsDispChanged = true;

					for (int i = 0; i < scheme.getItemCount(); i++)
					{
						 p = scheme.getItem(i);
						 if (p.getPreferenceName().compareTo(PreferenceExecutor.UPSDISP) == 0)
							 id = p.getID();
					}
					p = new PreferenceImpl(PreferenceExecutor.UPSDISP, (upsDisp.getState()?1:0), id);
					
					for (int i = 0; i < changes.getItemCount(); i++)
					{
						 if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.UPSDISP) == 0)
							 changes.removeItems(i, 1);		     
					}

					changes.addItem(p);

					for (int i = 0; i < scheme.getItemCount(); i++)
					{
						 if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.UPSDISP) == 0)
							 scheme.removeItems(i, 1);
					}
					
					scheme.addItem(p);
			}
		});

	//initially disabled
	immDisp.setEnabled(false);
	// Only dependCheck enables these two boxes again, and it does so only when the resource name
	// is non-blank.
	upsDisp.setEnabled(false);

	// The five resource type boxes and showLoad each use the same replace-in-changes and
	// replace-in-scheme steps, each under its own key and with its own changed flag.
	machine = new LWCheckbox(MACHINE, false);
	machine.addItemListener(new ItemListener() 
	{
	    public void itemStateChanged(ItemEvent ie)
	    {
			PreferenceImpl p;
			int id = -1;

			isChanged = true;
			machineSelectChanged = true;

			for (int i = 0; i < scheme.getItemCount(); i++)
			{
				 p = scheme.getItem(i);
				 if (p.getPreferenceName().compareTo(PreferenceExecutor.MACHINE) == 0)
					 id = p.getID();
			}
			// For example, checking Machine stores MACHINE with value 1 and sets
			// machineSelectChanged.
			p = new PreferenceImpl(PreferenceExecutor.MACHINE, (machine.getState()?1:0), id);
			
			for (int i = 0; i < changes.getItemCount(); i++)
			{
				 if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.MACHINE) == 0)
					 changes.removeItems(i, 1);		     
			}

			changes.addItem(p);

			for (int i = 0; i < scheme.getItemCount(); i++)
			{
				 if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.MACHINE) == 0)
					 scheme.removeItems(i, 1);
			}
			
			scheme.addItem(p);
	    }
	});

	// Stores PERSON as 1 or 0 and sets personSelectChanged.
	person = new LWCheckbox(PERSON, false);
	person.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent ie)
	    {
			PreferenceImpl p;
			int id = -1;

			isChanged = true;
			 personSelectChanged = true;

			for (int i = 0; i < scheme.getItemCount(); i++)
			{
				 p = scheme.getItem(i);
				 if (p.getPreferenceName().compareTo(PreferenceExecutor.PERSON) == 0)
					 id = p.getID();
			}
			p = new PreferenceImpl(PreferenceExecutor.PERSON, (person.getState()?1:0), id);
			
			for (int i = 0; i < changes.getItemCount(); i++)
			{
				 if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.PERSON) == 0)
					 changes.removeItems(i, 1);		     
			}

			changes.addItem(p);

			for (int i = 0; i < scheme.getItemCount(); i++)
			{
				 if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.PERSON) == 0)
					 scheme.removeItems(i, 1);
			}
			
			scheme.addItem(p);
	    }
	});

	// Stores SPACE as 1 or 0 and sets spaceSelectChanged.
	space = new LWCheckbox(SPACE, false);
	space.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent ie)
	    {
			PreferenceImpl p;
			int id = -1;

			isChanged = true;
			spaceSelectChanged = true;

			for (int i = 0; i < scheme.getItemCount(); i++)
			{
				 p = scheme.getItem(i);
				 if (p.getPreferenceName().compareTo(PreferenceExecutor.SPACE) == 0)
					 id = p.getID();
			}
			p = new PreferenceImpl(PreferenceExecutor.SPACE, (space.getState()?1:0), id);
			
			for (int i = 0; i < changes.getItemCount(); i++)
			{
				 if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.SPACE) == 0)
					 changes.removeItems(i, 1);		     
			}

			changes.addItem(p);

			for (int i = 0; i < scheme.getItemCount(); i++)
			{
				 if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.SPACE) == 0)
					 scheme.removeItems(i, 1);
			}
			
			scheme.addItem(p);
	    }
	});

	// Stores MISCELLEAOUS as 1 or 0 and sets miscSelectChanged.
	miscelleaous = new LWCheckbox(MISCELLEAOUS, false);
	miscelleaous.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent ie)
	    {
			PreferenceImpl p;
			int id = -1;

			isChanged = true;
			miscSelectChanged = true;

			for (int i = 0; i < scheme.getItemCount(); i++)
			{
				 p = scheme.getItem(i);
				 if (p.getPreferenceName().compareTo(PreferenceExecutor.MISCELLEAOUS) == 0)
					 id = p.getID();
			}
			p = new PreferenceImpl(PreferenceExecutor.MISCELLEAOUS, (miscelleaous.getState()?1:0), id);
			
			for (int i = 0; i < changes.getItemCount(); i++)
			{
				 if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.MISCELLEAOUS) == 0)
					 changes.removeItems(i, 1);		     
			}

			changes.addItem(p);

			for (int i = 0; i < scheme.getItemCount(); i++)
			{
				 if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.MISCELLEAOUS) == 0)
					 scheme.removeItems(i, 1);
			}
			
			scheme.addItem(p);
	    }
	});

	// Stores AMOUNT as 1 or 0 and sets amountSelectChanged.
	amount = new LWCheckbox(AMOUNT, false);
	amount.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent ie)
	    {
			PreferenceImpl p;
			int id = -1;

			isChanged = true;
			amountSelectChanged = true;

			for (int i = 0; i < scheme.getItemCount(); i++)
			{
				 p = scheme.getItem(i);
				 if (p.getPreferenceName().compareTo(PreferenceExecutor.AMOUNT) == 0)
					 id = p.getID();
			}
			p = new PreferenceImpl(PreferenceExecutor.AMOUNT, (amount.getState()?1:0), id);
			
			for (int i = 0; i < changes.getItemCount(); i++)
			{
				 if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.AMOUNT) == 0)
					 changes.removeItems(i, 1);		     
			}

			changes.addItem(p);

			for (int i = 0; i < scheme.getItemCount(); i++)
			{
				 if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.AMOUNT) == 0)
					 scheme.removeItems(i, 1);
			}
			
			scheme.addItem(p);
	    }
	});

	// Stores SHOWLOAD as 1 or 0 and sets showLoadChanged.
	showLoad = new LWCheckbox(SHOW_LOAD_WORKBENCH, false);
	showLoad.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent ie)
	    {
			PreferenceImpl p;
			int id = -1;

			isChanged = true;
			showLoadChanged = true;

			for (int i = 0; i < scheme.getItemCount(); i++)
			{
				 p = scheme.getItem(i);
				 if (p.getPreferenceName().compareTo(PreferenceExecutor.SHOWLOAD) == 0)
					 id = p.getID();
			}
			p = new PreferenceImpl(PreferenceExecutor.SHOWLOAD, (showLoad.getState()?1:0), id);
			
			for (int i = 0; i < changes.getItemCount(); i++)
			{
				 if (changes.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.SHOWLOAD) == 0)
					 changes.removeItems(i, 1);		     
			}

			changes.addItem(p);

			for (int i = 0; i < scheme.getItemCount(); i++)
			{
				 if (scheme.getItem(i).getPreferenceName().compareTo(PreferenceExecutor.SHOWLOAD) == 0)
					 scheme.removeItems(i, 1);
			}
			
			scheme.addItem(p);
	    }
	});
    }

	/**
	* Enable/disable checkboxes according to resource name
	*/
	public void dependCheck()
	{
		// Blank means null or whitespace only: "  " disables both boxes, while " A " enables them.
		// The boxes' checked states are left unchanged either way.
		if (tfResource.getText() == null || tfResource.getText().trim().equals(""))
		{
			immDisp.setEnabled(false);
			upsDisp.setEnabled(false);
		}
		else
		{
			immDisp.setEnabled(true);
			upsDisp.setEnabled(true);
		}
	}
    /**
      * Busy state is not reflected by this canvas
      * @param busy - true if busy, false if not
      */
    protected void _setContentsBusy(boolean busy)
    {
    }

    /**
     * Places every control in one grid bag. A single GridBagConstraints is reused throughout, so
     * values such as the weights of 1.0 and fill NONE carry from each add to the next unless they
     * are reset.
     */
    public void createRSContainer()
    {
		resContainer = new LWContainer();
		resContainer.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// Columns start at 2. Row 0 holds the prompt, the text field spanning columns 3 and 4, and
		// the lookup button at column 5.
		gbc.gridx = 2; gbc.gridy = 0;
		gbc.gridwidth = 1; gbc.gridheight = 1;
		gbc.weightx = 1.0; gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTH;
		resContainer.add(new LWLabel(RES_NAME_PROMPT), gbc);

		gbc.gridx = 3; gbc.gridy = 0;
		gbc.gridwidth = 2; gbc.gridheight = 1;
		resContainer.add(tfResource, gbc);

		gbc.gridx = 5;
		resContainer.add(butResource, gbc);

		// The dispatch boxes take rows 1 and 2, each spanning five columns from column 2; no
		// component uses row 3.
		gbc.gridy++; gbc.gridx = 2;
		gbc.gridwidth = 5; gbc.gridheight = 1;
		resContainer.add(immDisp, gbc);

		gbc.gridy++;
		resContainer.add(upsDisp, gbc);

		LWContainer container = new LWContainer();
		container.setLayout(new GridBagLayout());
		// The resource type boxes sit in their own container, whose border painter draws a group
		// box titled with RES_TYPE.
		container.setBorderPainter(
			UIManager.createGroupBoxPainter(
			new FixedBorderPainter(5, 5, 5, 5), RES_TYPE));

		// The inner container has its own grid, so the rows restart at 0; the five boxes stack in
		// rows 0 to 4 of column 0, anchored west.
		gbc.gridx = 0;
		gbc.gridy = 0;

		gbc.anchor = GridBagConstraints.WEST;
		container.add(machine, gbc);
		gbc.gridy++;

		container.add(person, gbc);
		gbc.gridy++;

		container.add(space, gbc);
		gbc.gridy++;

		container.add(miscelleaous, gbc);
		gbc.gridy++;

		container.add(amount, gbc);

		// Back in resContainer, the group spans rows 4 to 8 because of its gridheight of 5, which
		// is why showLoad is placed at row 9.
		gbc.gridx = 2; gbc.gridy = 4;
		gbc.gridwidth = 5; gbc.gridheight = 5;
		gbc.anchor = GridBagConstraints.NORTH;
		resContainer.add(container, gbc);

		gbc.gridx = 2; gbc.gridy = 9;
		gbc.gridwidth = 5; gbc.gridheight = 1;
		resContainer.add(showLoad, gbc);
    }

    /**
      * Retrieve and initialize the various scheme preferences
      * @param a scheme PreferenceImpl object
      */
    public void applyScheme(PreferenceImpl ascheme)
    {
		PreferenceImpl p;
		Vector v = ascheme.enumeratePreferences();
		// Keeps the caller's object itself, so later listener edits change that object directly.
		scheme = ascheme;
		// This changes object is replaced again near the end of this method.
		changes = new PreferenceImpl(ascheme.getPreferenceName(), ascheme.getIndex());

		// Each child preference is matched by name and sets only its own control. A resource entry
		// without a string or a checkbox entry without a number leaves the control as it was, and
		// unknown names are skipped.
		for (int i = 0; i < v.size(); i++)
		{
		    p = (PreferenceImpl)v.elementAt(i);
		    if (p.getPreferenceName().compareTo(PreferenceExecutor.RESOURCE) == 0)
		    {
				if (p.hasString())
				    tfResource.setText(p.getString());
		    }
		    else if (p.getPreferenceName().compareTo(PreferenceExecutor.IMMDISP) == 0)
		    {
				if (p.hasNumber())
				{
				    int n = p.getInteger();
				    // Any non-zero integer counts as checked; for example, 2 checks the box and 0
				    // clears it.
				    immDisp.setState((n!=0));
				}
		    }
		    else if (p.getPreferenceName().compareTo(PreferenceExecutor.UPSDISP) == 0)
		    {
				if (p.hasNumber())
				{
				    int n = p.getInteger();
				    upsDisp.setState((n!=0));
				}
		    }
		    else if (p.getPreferenceName().compareTo(PreferenceExecutor.MACHINE) == 0)
		    {
				if (p.hasNumber())
				{
				    int n = p.getInteger();
				    machine.setState((n!=0));
				}
		    }
		    else if (p.getPreferenceName().compareTo(PreferenceExecutor.PERSON) == 0)
		    {
				if (p.hasNumber())
				{
				    int n = p.getInteger();
				    person.setState((n!=0));
				}
		    }
		    else if (p.getPreferenceName().compareTo(PreferenceExecutor.SPACE) == 0)
		    {
				if (p.hasNumber())
				{
				    int n = p.getInteger();
				    space.setState((n!=0));
				}
		    }
		    else if (p.getPreferenceName().compareTo(PreferenceExecutor.MISCELLEAOUS) == 0)
		    {
				if (p.hasNumber())
				{
				    int n = p.getInteger();
				    miscelleaous.setState((n!=0));
				}
		    }
		    else if (p.getPreferenceName().compareTo(PreferenceExecutor.AMOUNT) == 0)
		    {
				if (p.hasNumber())
				{
				    int n = p.getInteger();
				    amount.setState((n!=0));
				}
		    }
		    else if (p.getPreferenceName().compareTo(PreferenceExecutor.SHOWLOAD) == 0)
		    {
				if (p.hasNumber())
				{
				    int n = p.getInteger();
				    showLoad.setState((n!=0));
				}
		    }
		    
		}

		// Only these two flags are cleared; the other per-control changed flags keep whatever
		// values earlier events gave them.
		isChanged = false;
		resourceChanged = false;

		// Builds a fresh changes node from the scheme's name and ID, copies its display name, and
		// attaches the node under the tree root.
		changes = new PreferenceImpl(ascheme.getPreferenceName(), ascheme.getID());
		changes.setName(ascheme.getName());
		_tree.getRoot().addItem(changes);
		
		// Enables the dispatch boxes only when the loaded resource text is non-blank.
		dependCheck();
		// A scheme with index 0 is shown read-only: every control except the lookup button is
		// disabled. This block comes after dependCheck so that it overrides any enabling
		// dependCheck just did.
		if (ascheme.getIndex() == 0)
		{
		     machine.setEnabled(false);
			 person.setEnabled(false);
			 space.setEnabled(false);
			 miscelleaous.setEnabled(false);
			 amount.setEnabled(false);
			 immDisp.setEnabled(false);
			 upsDisp.setEnabled(false);
			 tfResource.setEnabled(false);
			 showLoad.setEnabled(false);
		}
    }
	
    /**
    * @return a String containing the title for this canvas
    */
    @Override
    public String getCanvasTitle()
    {
		return RES_FILTER_TITLE;
    }

    /**
    * @return the LWContainer object associated with this object
    */
    @Override
    public LWContainer getContainer()
    {
		return resContainer;
    }

    /**
    * @return if this object is changed
    */
    @Override
    public boolean isChanged()
    {
		// True after any control edit made since the last applyScheme.
		return isChanged;
    }

	/**
	*	@return boolean indicating whether immDisp has been checked
	*/
	public boolean getImmDisp()
	{ return immDisp.getState(); }

	/**
	*	@return boolean indicating whether upsDisp has been checked
	*/
	public boolean getUpsDisp()
	{ return upsDisp.getState(); }

	/**
	*	@return String containing the name of the resource entered
	*/
	public String getResource()
	{ return tfResource.getText(); }

	/**
	*	@return boolean indicating whether machine has been checked
	*/
	public boolean getMachine()
	{ return machine.getState(); }

	/**
	*	@return boolean indicating whether person has been checked
	*/
	public boolean getPerson()
	{ return person.getState(); }

	/**
	*	@return boolean indicating whether space has been checked
	*/
	public boolean getSpace()
	{ return space.getState(); }

	/**
	*	@return boolean indicating whether miscelleaous has been checked
	*/
	public boolean getMiscelleaous()
	{ return miscelleaous.getState(); }

	/**
	*	@return boolean indicating whether amount has been checked
	*/
	public boolean getAmount()
	{ return amount.getState(); }

	/**
	*	@return boolean indicating whether show workload has been checked
	*/
	public boolean getShowLoad()
	{ return showLoad.getState(); }


	/**
	*	@returns if resource entry changed
	*/
	public boolean resourceChanged()
	{ return resourceChanged; }
	
	/**
	*	@returns if immDisp check changed
	*/
	public boolean immDispChanged()
	{ return immDispChanged; }

	/**
	*	@returns if upsDisp check changed
	*/
	public boolean upsDispChanged()
	{ return upsDispChanged; }

	/**
	*	@returns if machineSelect check changed
	*/
	public boolean machineSelectChanged()
	{ return machineSelectChanged; }

	/**
	*	@returns if personSelect check changed
	*/
	public boolean personSelectChanged()
	{ return personSelectChanged; }

	/**
	*	@returns if spaceSelect check changed
	*/
	public boolean spaceSelectChanged()
	{ return spaceSelectChanged; }

	/**
	*	@returns if amountSelect check changed
	*/
	public boolean amountSelectChanged()
	{ return amountSelectChanged; }

	/**
	*	@returns if miscSelect check changed
	*/
	public boolean miscSelectChanged()
	{ return miscSelectChanged; }

	/**
	*	@returns if showLoad check changed
	*/
	public boolean showLoadChanged()
	{ return showLoadChanged; }

    /**
    * @return PreferenceImpl object containing any changes in options
    */
    @Override
    public PreferenceImpl getChanges()
    {
		// Returns the changes object itself, which the listeners keep editing after it is handed
		// out. It holds one entry per control edited since the last applyScheme.
		return changes;
    }
	
	//resource name
	private boolean resourceChanged = false;

	//immediate and upstream dispatch
	private boolean immDispChanged = false;
	/**
	 * Set by the listeners; applyScheme does not reset these flags.
	 */
	private boolean upsDispChanged = false;

	/**
	 * Its text is the resource name; while it is blank, the dispatch boxes stay disabled.
	 */
	private LWTextField tfResource;
	private LWButton butResource;

	private LWCheckbox immDisp; 
	private LWCheckbox upsDisp;

	private boolean machineSelectChanged = false;
	private boolean personSelectChanged = false;
	private boolean spaceSelectChanged = false;
	private boolean amountSelectChanged = false;
	private boolean miscSelectChanged = false;

	private LWCheckbox machine;
	private LWCheckbox person;
	private LWCheckbox space;
	private LWCheckbox amount;
	private LWCheckbox miscelleaous;
	
	private boolean showLoadChanged = false;
	private boolean applyCurrentChanged = false;
	private LWCheckbox showLoad;

	private LWContainer resContainer;
	/**
	 * scheme is the caller's preference and is kept in step with every edit; changes collects only
	 * the edited entries and is rebuilt by each applyScheme.
	 */
	private PreferenceImpl scheme, changes;
	/**
	 * Created in the constructor with an empty root preference; applyScheme adds each changes node
	 * under that root.
	 */
	private PreferenceTree _tree;
}
