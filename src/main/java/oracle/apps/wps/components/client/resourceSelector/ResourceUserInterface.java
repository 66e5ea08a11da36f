/*
 * Presents a resource picker in which the user moves departments, resources and instances from an
 * available tree to a selected tree through a shuttle, finds items by name with optional %
 * wildcards and shows or hides shared resources with a checkbox. The constructor loads labels,
 * builds the widgets and lays them out, in that order. resetRegion asks the executor to prepare
 * the tree, and _updateInterface finishes the setup when that work completes. OK turns the
 * selected tree into resource keys for the load graph executor and keeps a copy of that tree,
 * which openRegion later restores. The find fields carry the search position from one click to the
 * next.
 */
package oracle.apps.wps.components.client.resourceSelector;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wip.util.AppsUserContext;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.client.loadGraph.LoadGraphExecutor;
import oracle.apps.wps.components.common.Debug;
import oracle.ewt.UIManager;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeRangeSet;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.shuttle.Shuttle;

public class ResourceUserInterface
  extends AbstractUserInterface
{
	public static final String RCS_ID = "$Header: ResourceUserInterface.java 120.0 2005/05/24 17:58:19 appldev noship $";

	// Kind of tree item the last search matched.
	protected static final int FOUND_DEPT = 1;
	protected static final int FOUND_RESOURCE = 2;
	protected static final int FOUND_INSTANCE = 3;

	/**
	 * These literal defaults stay in effect only when the workbench reports fake data; otherwise
	 * initMessageStrings replaces them before createComponents reads them.
	 */
	protected String OK_BUTTON = "OK <u>";
    protected String CANCEL_BUTTON = "Cancel <u>";
	protected String AVAILABLE_RESOURCES = "Available Resources <u>";
	protected String SELECTED_RESOURCES = "Selected Resources <u>";

	protected String FIND_LABEL = "Find <u>";
	protected String FIND_NEXT_LABEL = "Find Next <u>";
	protected String STRING_NOT_FOUND = "String not found. <u>";
	protected String SHOW_SHARED_LABEL = "Show Shared Resources <u>";

    //	Modes...
	private boolean readOnly = false;

	private boolean busy;
	private boolean locallyBusy;
	
    // Buttons
	protected LWButton AddButton;
	protected LWButton AddAllButton;
	protected LWButton RemoveButton;
	protected LWButton RemoveAllButton;
	protected LWButton OKButton;
	protected LWButton CancelButton;

 	protected Shuttle shuttle;
	protected DTreePicker fromList;
	protected DTreePicker toList;
	protected ScrollBox  fromtreeBox;
	protected ScrollBox  totreeBox;
	
	private boolean updated = false;
	protected DTree selectedTree;
	/**
	 * Tree items whose share-from department is not -1, collected by _updateInterface; the
	 * checkbox listener adds them to the available list when it is checked, and this stays null
	 * until the first update.
	 */
	protected DTreeResourceLoadItem[] sharedItems;

	private LWTextField findField;
	private LWButton findButton;
	private LWCheckbox checkShowShared;
	
	/**
	 * While true, the checkbox listener ignores both checking and unchecking.
	 */
	private boolean bIgnoreCheck;
	/**
	 * Checkbox state captured when data is loaded; setResourceList reads it and resetTrees puts it
	 * back on the checkbox.
	 */
	private boolean bShowShared;

	/**
	 * When true, the next find starts again at the first department; otherwise it resumes after
	 * the match recorded in the three indices and lastFoundType.
	 */
	private boolean findFirst = true;
	private int findDeptIndex;
	private int findResourceIndex;
	private int findInstanceIndex;
	private int lastFoundType;
	  
	private AppsUserContext user;
	private Workbench workbench;

	private ResourceExecutor executor;

	protected void _setContentsBusy(boolean b)
	{
	}
	
	/**
	 * Order matters here: the labels must be set before createComponents builds the widgets, and
	 * the executor must be set before createComponents asks it for the tree.
	 */
	public ResourceUserInterface(Workbench workbench, ResourceExecutor executor)
    {
		this.workbench = workbench;
		if (!workbench.isFakeData()) 
			initMessageStrings();

		setResourceExecutor(executor);
    	createComponents();
		layoutComponents();
	}

	// initialize strings used in the UI, through the message dictionary..
	private void initMessageStrings() {
		MessageDictionary dict = workbench.getUserContext().getMessageDictionary();
		// The OK and Cancel texts get a trailing space; the other prompts are used as returned.
		OK_BUTTON = dict.getMessageText("FND", "HE_OK")+" ";
		CANCEL_BUTTON = dict.getMessageText("FND", "HE_CANCEL")+" ";
		AVAILABLE_RESOURCES = dict.getMessageText("WPS", "AVAILABLE_RESOURCES_PROMPT");
		SELECTED_RESOURCES = dict.getMessageText("WPS", "SELECTED_RESOURCES_PROMPT");
		FIND_LABEL = dict.getMessageText("WPS", "FIND");
		FIND_NEXT_LABEL = dict.getMessageText("WPS", "FIND_NEXT");
		STRING_NOT_FOUND = dict.getMessageText("WPS", "STRING_NOT_FOUND");
		SHOW_SHARED_LABEL = dict.getMessageText("WPS", "SHOW_SHARED_PROMPT");
	}

  	public void createComponents()
  	{
		findField = new LWTextField(25);
		findButton = new LWButton( FIND_LABEL+".." );
		findButton.setLeftmost( true );
		findButton.setRightmost( true );

		checkShowShared = new LWCheckbox(SHOW_SHARED_LABEL);

		shuttle = new Shuttle();

		// The available picker wraps the executor's own tree, while the selected picker starts
		// from a new, empty tree.
		DTree fromTree = executor.getTree();
		fromList = new DTreePicker(fromTree);
		fromList.setFrom();

		DTree toTree = new DTree();
		toList = new DTreePicker( toTree);

		// Checking the box adds the shared items to the available list. Unchecking removes them
		// from both lists, so a shared resource cannot stay selected while it is hidden.
		checkShowShared.addItemListener(
			new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if ( e.getStateChange() == ItemEvent.SELECTED ) {
						if ( !bIgnoreCheck ) {
							Debug.println(e.toString(), 2, workbench.getDebugMessageLevel());
							fromList.addSharedResources(sharedItems);
						}
					} else {
						if ( !bIgnoreCheck ) {
							Debug.println(e.toString(), 2, workbench.getDebugMessageLevel());
							fromList.removeSharedResources();
							toList.removeSharedResources();
						}
					}
				}

			});

		// Shuttle buttons are refreshed only if at least one newly selected item is enabled, so
		// selecting only disabled items leaves the buttons as they were.
		fromTree.addSelectionListener(new DTreeSelectionListener(){
				public void dTreeSelectionChanging(DTreeSelectionEvent event){
				}
				public void dTreeSelectionChanged(DTreeSelectionEvent event){
					if(event.getNewSelectionRanges() != null){
						DTreeRangeSet ranges = event.getNewSelectionRanges();
						int itemCount = ranges.getItemCount();
						boolean bTempOK = false;
						for(int i = 0; i < itemCount; i++){
							if (! ((DTreeResourceLoadItem)ranges.getItems()[i]).isDisabled() ) {
								bTempOK = true;
								break;
							}
						}
						if ( bTempOK ) {
							shuttle.forceButtonRefresh();
						}
					}
				}
			});

		// Any selection change in the selected tree refreshes the shuttle buttons.
		toTree.addSelectionListener(new DTreeSelectionListener(){
				public void dTreeSelectionChanging(DTreeSelectionEvent event){
				}
				public void dTreeSelectionChanged(DTreeSelectionEvent event){
					shuttle.forceButtonRefresh();
				}
			}
			);

		// An empty field does nothing. Otherwise the label changes to Find Next before the search,
		// and findStringInTree resets it to Find if nothing matches.
		findButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if ( findField.getText() != null &&
						 findField.getText().length() > 0 ) {
						findButton.setLabel( FIND_NEXT_LABEL+".." );
						if ( findStringInTree( findField.getText() ) ) {
							findFirst = false;
						}
					}
				}
		});
		
		// Any edit to the search text restarts the next search from the top.
		findField.addTextListener( new TextListener() {
				public void textValueChanged(TextEvent te) {
					findFirst = true;
					findButton.setLabel( FIND_LABEL+".." );
				}
			}
		);
		
		shuttle.setFromPicker( fromList);
		shuttle.setToPicker( toList);
		// Items keep their tree positions in the selected list because reordering is turned off.
		shuttle.setReorderingAllowed( false );

		shuttle.setFromHeader( new LWLabel( AVAILABLE_RESOURCES ));
		shuttle.setToHeader( new LWLabel( SELECTED_RESOURCES ));
	
		OKButton = new LWButton(OK_BUTTON);
		OKButton.setLeftmost(true);
		// OK loads the data and refreshes the saved selection before closing. Cancel only closes,
		// so reopening restores the selection from the last load.
		OKButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					loadResourceData();
					closeRegion();
				}
			});
		CancelButton = new LWButton(CANCEL_BUTTON);
		CancelButton.setRightmost(true);
		CancelButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					closeRegion();
				}
			});

	}
	
	public void layoutComponents(){
		// The find row goes north, the shuttle with its checkbox fills the center and the
		// OK/Cancel row goes south.
		setLayout(new java.awt.BorderLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// First add the shuttle and the show shared checkbox
		// to a grid bag layout inside a group box painter.
  		setBorderPainter(UIManager.createGroupBoxPainter( new FixedBorderPainter(5,5,5,5), "" ));

		LWContainer shuttlePanel = new LWContainer();
		shuttlePanel.setLayout( new java.awt.GridBagLayout() );

		// One constraints object is reused for every cell, so each block sets every field again;
		// the insets set before the Cancel button are never reset and also apply to the find
		// field, the find button and the find filler.
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 100.0;
		gbc.weighty = 100.0;
		gbc.fill = gbc.BOTH;
		gbc.anchor = gbc.NORTH;
		shuttlePanel.add( shuttle, gbc );
		
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 10.0;
		gbc.weighty = 0.0;
		gbc.fill = gbc.HORIZONTAL;
		gbc.anchor = gbc.NORTHWEST;
		shuttlePanel.add( checkShowShared, gbc);

		add( shuttlePanel, BorderLayout.CENTER);

		// Add all the buttons.
		LWContainer buttonPanel = new LWContainer();
		buttonPanel.setLayout( new java.awt.GridBagLayout() );

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 10.0;
		gbc.weighty = 0.0;
		gbc.fill = gbc.HORIZONTAL;
		gbc.anchor = gbc.CENTER;
		buttonPanel.add( OKButton, gbc );
	  
		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 10.0;
		gbc.weighty = 0.0;
		gbc.fill = gbc.HORIZONTAL;
		gbc.anchor = gbc.CENTER;
		buttonPanel.add( CancelButton, gbc );
	  
		// The empty filler in column 0 takes a weight of 80 against 10 each for OK and Cancel, so
		// about 80 of every 100 spare pixels go to it and the buttons sit at the right.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 80.0;
		gbc.weighty = 0.0;
		gbc.fill = gbc.HORIZONTAL;
		gbc.anchor = gbc.CENTER;
		buttonPanel.add( new LWComponent(), gbc );

		add( buttonPanel, BorderLayout.SOUTH );
		
		// Final Add the find..
		LWContainer findPanel = new LWContainer();
		findPanel.setLayout( new java.awt.GridBagLayout() );

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 5.0;
		gbc.weighty = 0.0;
		gbc.fill = gbc.HORIZONTAL;
		gbc.anchor = gbc.CENTER;
		findPanel.add( findField, gbc );

		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 10.0;
		gbc.weighty = 0.0;
		gbc.fill = gbc.HORIZONTAL;
		gbc.anchor = gbc.CENTER;
		findPanel.add( findButton, gbc );
	  
		// The filler, with a weight of 85 against 5 for the field and 10 for the button, keeps the
		// find controls toward the left.
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 85.0;
		gbc.weighty = 0.0;
		gbc.fill = gbc.HORIZONTAL;
		gbc.anchor = gbc.CENTER;
		findPanel.add( new LWComponent(), gbc );

		add( findPanel, BorderLayout.NORTH );
		
	}

	/**
	 * Stores the checkbox state in bShowShared and the load graph executor. With fake data the
	 * graph is shown at once. Otherwise setResourceList decides the outcome: true starts a load
	 * and shows the graph when its progress completes, and false shows the graph right away. The
	 * selected tree is copied at the end without waiting for the load.
	 */
	protected void loadResourceData() {
		LoadGraphExecutor lge = workbench.getResourceLoadGraph().getLoadGraphExecutor();
		bShowShared = checkShowShared.getState();
		lge.setShowShared( bShowShared );
		if (workbench.isFakeData()) {
			workbench.getResourceLoadGraph().showData();
		} else {
			if ( setResourceList() ) {
				Progress p = lge.getLoadData();
				workbench.setStatusBarProgress( p, false );
				p.addProgressListener( new ProgressListener() {
						public void progressChanged(Progress progress) {
							if (progress.isCompleted()) {
								workbench.getResourceLoadGraph().showData();
							}
						}
					}
				);
				p.addProgressListener( workbench.getExceptionProgressListener() );
			} else {
				workbench.getResourceLoadGraph().showData();
			}
		}
		selectedTree = copyTree(toList.getTree() );
	}
	
	public void setResourceExecutor(ResourceExecutor e){ executor = e; }
	public ResourceExecutor getResourceExecutor(){ return executor; }
	public Executor getExecutor(){ return getResourceExecutor(); }

	/**
	 * Builds one key with a false flag for each selected item, then adds flag-true keys for items
	 * that share capacity or come from another department. A Hashtable keeps one entry per key as
	 * judged by ResourceKey equality. For example, dept 10, resource 5, shared from dept 20,
	 * instance -1, with show-shared on, gives the direct key, a seven-argument key for dept 20
	 * with share-from -1 and capacity 1, and a five-argument key for dept 20: three keys in total.
	 */
	public boolean setResourceList() {
		try {
			LoadGraphExecutor lge = workbench.getResourceLoadGraph().getLoadGraphExecutor();
				ResourceLoadSelection[] itemsToBeMoved = (ResourceLoadSelection[])((DTreePicker)shuttle.getToPicker()).getAllSelectableItems();
		  
				LoadGraphExecutor.ResourceKey[] newArrayAllKeys = null;
				Vector vAllResoures = new Vector();

				// We also need to fetch info for familyresource for each of these resources, if any...
				Hashtable hFamilyResources = new Hashtable();
				
				// With no selectable items the key array stays null and is passed to the executor
				// as null.
				if ( itemsToBeMoved != null ) {
					DTreeResourceLoadItem item = null;
					for( int i=0; i<itemsToBeMoved.length; i++ ) {
						item = (DTreeResourceLoadItem)itemsToBeMoved[i].getTransferData(DTreePicker.resourceFlavor);
						LoadGraphExecutor.ResourceKey selectedResource =
                            new LoadGraphExecutor.ResourceKey(item.getDeptID(),
                                                              item.getResourceID(),
                                                              item.getShareFromDeptID(),
                                                              item.getShareCapacityFlag(),
                                                              false,
                                                              item.getResInstanceID(),
                                                              item.getSerial());
						vAllResoures.addElement(selectedResource);
						if ( item.getShareCapacityFlag()==1 ||
							 item.getShareFromDeptID() != -1) {
							LoadGraphExecutor.ResourceKey key = null;
							// A shared-in item gets its extra key from the source department, with
							// share-from -1 and capacity flag 1; an item that only shares capacity
							// keeps its own department and values.
							if ( item.getShareFromDeptID() != -1 ) {
								key = new LoadGraphExecutor.ResourceKey(item.getShareFromDeptID(), item.getResourceID(),
                                        -1, 1, true, item.getResInstanceID(), item.getSerial());
							} else {
								key = new LoadGraphExecutor.ResourceKey(item.getDeptID(),
                                                                        item.getResourceID(),
                                                                        item.getShareFromDeptID(),
                                                                        item.getShareCapacityFlag(),
                                                                        true,
                                                                        item.getResInstanceID(),
                                                                        item.getSerial());
							}
							if (!hFamilyResources.containsKey( key )) {
								hFamilyResources.put( key, "" );
							}
							// Only resource-level items, those with instance id -1, get the
							// five-argument key without instance and serial, and only when
							// show-shared is on.
							if ( item.getResInstanceID() == -1 ) {
								// This resource came from this department,
								// so it may have been shared to others. But,
								// only fetch the shared info, if showShared flag is true.
								if ( bShowShared ) {
									if ( item.getShareFromDeptID() != -1 ) {
										key = new LoadGraphExecutor.ResourceKey(item.getShareFromDeptID(),
                                                                                item.getResourceID(),
                                                                                -1, 1, true);
									} else {
										key = new LoadGraphExecutor.ResourceKey(item.getDeptID(),
                                                                                item.getResourceID(),
                                                                                item.getShareFromDeptID(),
                                                                                item.getShareCapacityFlag(),
                                                                                true);
									}
									if (!hFamilyResources.containsKey( key )) {
										hFamilyResources.put( key, "" );
									}
								}
							}
						}
					}
					Debug.println("[ResourceUserInterface.setResourceList] # Aggregated resources to fetch: "+
								  hFamilyResources.size(), 2, workbench.getDebugMessageLevel());
					// The extra keys follow all the direct keys in the array, in the Hashtable's
					// own order.
					Enumeration e = hFamilyResources.keys();
					while (e.hasMoreElements()) {
						vAllResoures.addElement( e.nextElement() );
					}
					newArrayAllKeys = new LoadGraphExecutor.ResourceKey[vAllResoures.size()];
					vAllResoures.copyInto( newArrayAllKeys );
				} 
				// The executor's answer is returned, and it decides whether loadResourceData
				// starts a load; the reload flag is cleared on both outcomes.
				boolean bTempReturn = lge.setResourceList(newArrayAllKeys);
				lge.setReLoad(false);
 				return bTempReturn;
		  
		} catch (Exception e) {
			// Any exception in this method shows this message and makes the method return false.
			workbench.getExceptionHandler().displayException(true,"Incorrect Flavor requested.", e);
		}
		return false;
	}

	/**
	 * Runs when the executor's prepare progress completes. It walks the department, resource and
	 * instance levels and collects the resources and instances with a share-from department;
	 * departments are not checked. Shared items are then removed from the available list whatever
	 * the checkbox shows. Last, it marks the region as updated and no longer busy.
	 */
	protected void _updateInterface() {
		Debug.println("ResourceUserInterface()._updateInterface()", 2, workbench.getDebugMessageLevel());
		// Go through the entire tree and collect all the shared resources.
		DTreeSimpleRoot root = (DTreeSimpleRoot)((DTreePicker)shuttle.getFromPicker()).getTree().getRoot();
		if ( root != null ) {
			Vector vSharedResources = new Vector();
			for ( int i=0; i<root.getItemCount(); i++ ) {
				DTreeResourceLoadItem dept = (DTreeResourceLoadItem)root.getItem(i);
				for ( int j=0; j<dept.getItemCount(); j++ ) {
					DTreeResourceLoadItem resource = (DTreeResourceLoadItem)dept.getItem(j);
					if ( resource.getShareFromDeptID() != -1 ) {
						vSharedResources.addElement( resource );
					}
					for ( int k=0; k<resource.getItemCount(); k++ ) {
						DTreeResourceLoadItem instance = (DTreeResourceLoadItem)resource.getItem(k);
						if ( instance.getShareFromDeptID() != -1 ) {
							vSharedResources.addElement( instance );
						}
					}
				}
			}
			sharedItems = new DTreeResourceLoadItem[vSharedResources.size()];
			vSharedResources.copyInto(sharedItems);
		} else {
			// An empty root leaves an empty array, so checking the box later adds nothing.
			sharedItems = new DTreeResourceLoadItem[0];
		}
		fromList.removeSharedResources();
		
		((DTreePicker)shuttle.getFromPicker()).getTree().repaint();
		((DTreePicker)shuttle.getToPicker()).getTree().repaint();
		shuttle.getFromPicker().getComponent().requestFocus();
		shuttle.forceButtonRefresh();
		
		updated = true;
		setRegionLocallyBusy( false );
	}
	  
	@Override
	public void resetRegion() {
		// Marks the region busy until _updateInterface clears it; the workbench's exception
		// listener is also attached to the same progress.
		setRegionLocallyBusy( true );
		Progress p = executor.prepare();
		p.addProgressListener( new ProgressListener() {
				public void progressChanged(Progress progress) {
					if (progress.isCompleted()) {
						_updateInterface();  //Indicates IO Ended!
					}
				  }
			}
			);
		p.addProgressListener( workbench.getExceptionProgressListener() );
	}

	/**
	 * Applies the tree saved at the last load to both pickers and restores the checkbox state from
	 * that load.
	 */
	private void resetTrees() {
		Debug.println("resetTrees()", 2, workbench.getDebugMessageLevel());
		fromList.setTreeSelected( selectedTree );
		toList.setTreeSelected( selectedTree );
		checkShowShared.setState( bShowShared );
	}

	@Override
	public void openRegion()
	{
		Debug.println("openRegion() called", 2, workbench.getDebugMessageLevel());
		// The workbench is set busy on every open, and closeRegion clears it. The trees are
		// restored only once _updateInterface has run, because before that there is no saved
		// selection to apply.
		super.openRegion();
		workbench.setRegionLocallyBusy( true );
		// if already updated before, then just need to set the trees.
		if ( isRegionOpen() && updated ) {
			resetTrees();
		}		
	}

	@Override
	public void closeRegion()
	{
		workbench.setRegionLocallyBusy( false );
	}

    /**
     * Copies three levels (departments, resources, instances) with the item copy constructor into
     * a new root; anything deeper is not copied, and a null root gives an empty tree.
     */
    public DTree copyTree( DTree tree  ) {
		DTreeSimpleRoot newRoot = new DTreeSimpleRoot();
		DTree newTree = new DTree( newRoot );
		DTreeSimpleRoot root = (DTreeSimpleRoot)tree.getRoot();
		if ( root != null ) {
			for ( int i=0; i<root.getItemCount(); i++ ) {
				DTreeResourceLoadItem newDept = new DTreeResourceLoadItem((DTreeResourceLoadItem)root.getItem(i));
				for ( int j=0; j<root.getItem(i).getItemCount(); j++ ) {
					DTreeResourceLoadItem newResource = new DTreeResourceLoadItem((DTreeResourceLoadItem)root.getItem(i).getItem(j));
					for ( int k=0; k<root.getItem(i).getItem(j).getItemCount(); k++ ) {
						DTreeResourceLoadItem newInstance = new DTreeResourceLoadItem((DTreeResourceLoadItem)root.getItem(i).getItem(j).getItem(k));
						newResource.addItem( newInstance );
					}
					newDept.addItem( newResource );
				}
				newRoot.addItem( newDept );
			}
		}
		return newTree;
	}

	/**
	 * Matches labels without regard to case by upper-casing both sides, and walks departments,
	 * then each department's resources, then each resource's instances, starting from the saved
	 * position. It skips the match found last time, so repeated calls step through the matches.
	 * Every match found along the way is selected.
	 */
	protected boolean findStringInTree( String searchField ) {
		boolean bFound = false;
		boolean bStartWildCard = false;
		boolean bEndWildCard = false;
		
		DTree inTree = fromList.getTree();
		DTreeSimpleRoot root = (DTreeSimpleRoot)inTree.getRoot();
		if ( root==null )
			return false;

		inTree.freezeRepaints();

		searchField = searchField.toUpperCase();
		// The caller never passes an empty string. A lone "%" becomes empty with a start wildcard,
		// and endsWith("") is true, so it matches the first department.
		if ( searchField.charAt( 0 )=='%' ) {
			Debug.println("wildcard at front", 2, workbench.getDebugMessageLevel());
			searchField = searchField.substring( 1 );
			bStartWildCard = true;
		}

		if ( searchField.length() > 0 && searchField.charAt( searchField.length()-1 )=='%' ) {
			Debug.println("wildcard at end", 2, workbench.getDebugMessageLevel());
			searchField = searchField.substring( 0, searchField.length()-1 );
			bEndWildCard = true;
		}
		
		int topLevelSize = root.getItemCount();
		// Saved before the indices may be reset, so a repeat match can be told apart from a new
		// one.
		int previousDept = findDeptIndex;
		int previousResource = findResourceIndex; 
		int previousInstance = findInstanceIndex;

		Debug.println("first time search = "+findFirst, 2, workbench.getDebugMessageLevel());
		
		if (findFirst) { 
			findDeptIndex = 0;
			findResourceIndex = 0;
			findInstanceIndex = 0;
			lastFoundType = -1; //i.e., none found yet.
		}
		Debug.println("Search from deptIndex: "+findDeptIndex, 2, workbench.getDebugMessageLevel());
		
		DTreeResourceLoadItem pItem;
		DTreeResourceLoadItem rItem;
		DTreeResourceLoadItem iItem;
		for ( int i=findDeptIndex; i<topLevelSize; i++ ) {
			pItem = (DTreeResourceLoadItem)root.getItem( i );
			if ( searchString( pItem.getLabel().toUpperCase(), searchField, bStartWildCard, bEndWildCard ) ) {
				inTree.getSelection().selectItem( pItem );
				// If this department was itself the last match, the search goes on into its
				// resources. It is a new match when it is another department, or when the last
				// match was not a resource or instance. Otherwise the last match lay below it, and
				// the search continues at the next level.
				if ( i==previousDept && lastFoundType == FOUND_DEPT ) {
					// this department was the last match, continue with its children.
					Debug.println("found same department!", 2, workbench.getDebugMessageLevel());
				} else if ( i!=previousDept || (lastFoundType != FOUND_RESOURCE && lastFoundType != FOUND_INSTANCE) ) {
					// we've found the searchField in a department not seen before.
					bFound = true;
					findDeptIndex = i;
					findResourceIndex = 0;
					lastFoundType = FOUND_DEPT;
					break;
				} else {
					Debug.println("going through previous dept..", 2, workbench.getDebugMessageLevel());
					// the last match was below this department, so the search
					// goes on at the next level.
				}
			}
			Debug.println("search from resourceIndex: "+findResourceIndex, 2, workbench.getDebugMessageLevel());
			// The saved resource index only applies to the department where the search resumes; it
			// is reset to 0 after each department that has no match.
			int j = findResourceIndex;
			for ( ; j<pItem.getItemCount(); j++ ) {
				rItem = (DTreeResourceLoadItem)pItem.getItem( j );
				if ( searchString( rItem.getLabel().toUpperCase(), searchField, bStartWildCard, bEndWildCard ) ) {
					inTree.getSelection().selectItem( rItem );
					// Matching the last-found resource again means the search goes on into its
					// instances. A match counts as new unless the last match was an instance under
					// this same resource.
					if (lastFoundType==FOUND_RESOURCE && i==previousDept && j==previousResource) {
						Debug.println("Found same resource", 2, workbench.getDebugMessageLevel());
					} else if (i!=previousDept || j!=previousResource || lastFoundType!=FOUND_INSTANCE) {
						// we found the string, and we haven't seen it before.
						bFound =true;
						findDeptIndex = i;
						findResourceIndex = j;
						findInstanceIndex = 0;
						lastFoundType = FOUND_RESOURCE;
						break;
					} else {
						Debug.println("going through previous resource", 2, workbench.getDebugMessageLevel());
						// we've seen it before, continue on the search...
					}
				}
				Debug.println("search from instanceIndex: "+findInstanceIndex, 2, workbench.getDebugMessageLevel());
				for ( int k=findInstanceIndex; k<rItem.getItemCount(); k++ ) {
					iItem = (DTreeResourceLoadItem)rItem.getItem( k );
					if ( searchString( iItem.getLabel().toUpperCase(), searchField, bStartWildCard, bEndWildCard ) ) {
						inTree.getSelection().selectItem( iItem );
						// Any instance match other than the exact previous instance counts as new.
						if (!(lastFoundType==FOUND_INSTANCE && i==previousDept && j==previousResource && k==previousInstance)) {
							// we found the string, and we haven't seen it before.
							bFound =true;
							findDeptIndex = i;
							findResourceIndex = j;
							findInstanceIndex = k;
							lastFoundType = FOUND_INSTANCE;
							break;
						} else {
							Debug.println("Found same instance", 2, workbench.getDebugMessageLevel());
							// we've seen it before, continue on the search...
						}
					}
				}
				if ( bFound ) {
					break;
				} else {
					// Clearing lastFoundType after a resource with no match stops the old match
					// from suppressing matches in later resources.
					findInstanceIndex = 0;
					lastFoundType = -1;
					continue;
				}
			}
			if ( bFound ) {
				break;
			} else {
				findResourceIndex = 0;
				lastFoundType = -1;
				continue;
			}
		}
		// Repaints resume before any return. On a miss the selection is cleared, an error is shown
		// and the state goes back to first-search mode, so the next click wraps to the top.
		inTree.unfreezeRepaints();
		if (!bFound ) {
			inTree.getSelection().setSelectionRanges( new DTreeRangeSet() );
			workbench.getErrorHandler().displayError( STRING_NOT_FOUND, true );
			findFirst = true;
			findButton.setLabel( FIND_LABEL+".." );
			return false;
		}
		findFirst = false;
		return true;
	}

	/**
	 * With no wildcard the strings must be equal, with both it is a substring test, with a
	 * trailing one a prefix test and with a leading one a suffix test. For example, "DRILL01" with
	 * "DRILL" and a trailing wildcard gives startsWith, which is true.
	 */
	protected boolean searchString( String str1, String str2, boolean bStartCard, boolean bEndCard ) {
		if ( !bStartCard && !bEndCard ) {
			// need exact match.
			return str1.equals( str2 );
		} else if ( bStartCard && bEndCard ) {
			// check indexOf()
			if ( str1.indexOf( str2 ) == -1 ) {
				return false;
			}
			return true;
		} else if ( bEndCard ) {
			return str1.startsWith( str2 );
		} else if ( bStartCard ) {
			Debug.println("str1: "+str1+" endsWith("+str2+")", 2, workbench.getDebugMessageLevel());
			return str1.endsWith( str2 );
		}
		return false;
	}

	/**
	 * Each single removal reloads the data at once, which also refreshes the saved selection.
	 */
	public void removeSelectedResource(DTreeResourceLoadItem item) {
		toList.removeSelectedItem( item );
		loadResourceData();
	}

	/**
	 * The item is wrapped as a one-element selection before it is added, then the data is reloaded
	 * as in removal.
	 */
	public void addSelectedResource(DTreeResourceLoadItem item) {
		ResourceLoadSelection[] items = {new ResourceLoadSelection( item )};
		toList.addSelectedItems( items );
		loadResourceData();
	}

	
}
