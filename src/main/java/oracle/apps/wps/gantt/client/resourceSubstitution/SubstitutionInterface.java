/*
 * Builds and runs a dialog for choosing a replacement group of resources for one job operation.
 * startInterface asks the executor to prepare data for an operation key and opens the region once
 * that Progress finishes without a throwable. resetRegion calls initialize, which fills the job
 * and operation labels and rebuilds two trees from the executor: one grouped by alternative group
 * and one grouped by resource. A single selection listener on both trees stores the chosen
 * replacement group in currentReplacementGroup. That field drives the bold fonts painted by the
 * tree items and whether Replace is enabled, while italic marks the group the executor reports as
 * current.
 */
package oracle.apps.wps.gantt.client.resourceSubstitution;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.dTree.DTreeSingleSelection;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarComponentItem;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;

/**
 * <P> UserInterface class for advanced resource substitution.
 **/
public class SubstitutionInterface
	extends AbstractUserInterface
{
	/* ================== Class Fields ================== */
	
	//$NON-NLS-1
	public static final String RCS_ID = "$Header: SubstitutionInterface.java 120.0 2005/05/24 18:05:43 builduser noship $";
	
	/* ================== Instance Fields ================== */
	
	protected String OKAY_TEXT = "Replace <u>";
	/**
	 * These label strings are read when createComponents builds the widgets, so any change must
	 * happen before that call. Only CANCEL_TEXT is replaced by a localized message, in
	 * initMessageStrings.
	 */
	protected String CANCEL_TEXT = "Cancel <u>";
	protected String SUBSTITUTE_GROUP_TEXT = "Alternative Group <u>";
	protected String REPLACEMENT_GROUP_TEXT = "Replacement Group <u>";
	protected String RESOURCE_TEXT = "Resource <u>";
	protected String PRIMARY_TEXT = "Currently Used Resources <u>";
	protected String SUBSTITUTE_TEXT = "Alternative Resources <u>";
	
	protected String SUBSTITUTE_VIEW_TEXT = "Alternative Groups <u>";
	protected String RESOURCE_VIEW_TEXT = "Resources <u>";
	protected String JOB_TEXT = "Job <u>";
	protected String OPERATION_TEXT = "Operation <u>";
	protected String ORIGINAL_MODEL_TEXT = "Original View of Operation <u>";
	protected String REPLACEMENT_MODEL_TEXT = "With Substitutions <u>";
	
	protected String BOLD_MEANS_TEXT = "Bold: what you will substitute with.<u>";
	protected String ITALIC_MEANS_TEXT = "Italic: what is currently used.<u>";
	
	protected String ALTVIEW_ALT_GROUP_MEANS_TEXT = "Holds groups of resources "
		+"that can substitute for each other.<u>";
	protected String ALTVIEW_RES_MEANS_TEXT = "Substitutes as a block "
		+"with other groups in its Alternative Group.<u>";
	protected String ALTVIEW_REP_GROUP_MEANS_TEXT = "This is an individual resource.<u>";
	
	protected String RESVIEW_CURRENTLYUSED_MEANS_TEXT = "Shows the resources "
		+"currently in use for this operation.<u>";
	protected String RESVIEW_AVAILABLESUBS_MEANS_TEXT = "Shows the resources "
		+"available as alternatives for this operation.<u>";
	protected String RESVIEW_TOP_RES_MEANS_TEXT = "This resource holds underneath it what "
		+"Replacement Groups can replace it.<u>";
	protected String RESVIEW_REP_GROUP_MEANS_TEXT = "Holds groups of resources "
		+"that can substitute for the holding resource.<u>";
	protected String RESVIEW_BOTTOM_RES_MEANS_TEXT = "This resource is contained in its parent's "
		+"Replacement Group, and can substitute for the holding resource. <u>";
	
	/**
	 * The icons stay null when the workbench is null, as in main, and labels, tabs and tree nodes
	 * then show no image.
	 */
	protected Image substituteGroupImage;
	protected Image replacementGroupImage;
	protected Image resourceImage;
	protected Image primaryImage;
	protected Image substituteImage;
	protected Image jobImage;
	protected Image opImage;
	
	private SchedulerWorkbench workbench;
	private SubstitutionExecutor executor;
	
	private boolean dismissable;
	
	private Splitter treeSplitter;
	private Splitter modelingSplitter;
	private TabPanel treeTabs;
	private TabPanel replacementModelTabs;
	private TabPanel originalModelTabs;
	
	private TabPanelPage substituteView;
	private TabPanelPage resourceView;
	private TabPanelPage replacementModelTab;
	private TabPanelPage originalModelTab;
	
	private DTree resTree;
	private DTree subTree;
	
	private LWButton ok;
	private LWButton cancel;
	private LWLabel job;
	private LWLabel opCode;
	private LWLabel status;
	private StatusBar bar;
	
	/**
	 * Selection state shared by the tree selection listener and the paint contexts of
	 * ReplacementParent and SubstituteParent. It is null when nothing that maps to a replacement
	 * group is selected.
	 */
	private ReplacementGroup currentReplacementGroup;
	
	/* ================== Instance Methods ================== */
	
	public SubstitutionInterface(SchedulerWorkbench workbench, SubstitutionExecutor executor){
		// The workbench may be null, as main shows, so every workbench use in the constructor is
		// guarded.
		this.workbench = workbench;
		this.executor = executor;
		
		if(workbench != null){
			substituteGroupImage = workbench.getAppletContextSupplier()._getImage("fndmancl.gif");
			replacementGroupImage = workbench.getAppletContextSupplier()._getImage("wpresgrp.gif");
			resourceImage = workbench.getAppletContextSupplier()._getImage("wprespnm.gif");
			primaryImage = workbench.getAppletContextSupplier()._getImage("fndfldcl.gif");
			substituteImage = workbench.getAppletContextSupplier()._getImage("fndfldcl.gif");
			jobImage = workbench.getAppletContextSupplier()._getImage("wpjob.gif");
			opImage = workbench.getAppletContextSupplier()._getImage("wpjobop.gif");
		}
		
		// Localized text is loaded before createComponents, because the Cancel button copies
		// CANCEL_TEXT when it is created; setting it afterwards would not change the button.
		if(workbench != null && !workbench.isFakeData()){
			initMessageStrings();
		}
		createComponents();
	}
	
	public SubstitutionExecutor getExecutor(){ return executor; }
	
	private void initMessageStrings(){
		CANCEL_TEXT = workbench.getUserContext().getMessageDictionary().getMessageText("FND","HE_CANCEL");
	}
	
	/**
	 * Shows or hides the inherited busyPlane over the contents.
	 */
	protected void _setContentsBusy(boolean true_false) {
      busyPlane.setVisible(true_false);
	}
	
	public void createComponents(){
		// Grid rows: 0 holds the job label and value, 1 the operation label and value, 2 the
		// splitter with trees and modeling panes, 3 the legend and two buttons, and 4 the status
		// bar.
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		
		LWLabel jobLabel = new LWLabel(JOB_TEXT + ":");
		jobLabel.setImage(jobImage);
		
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST; 
		// One GridBagConstraints object is reused for every component, so each field is set again.
		// Insets are the exception: they carry over, and here the captions get 3-pixel padding.
		c.insets = new Insets(3, 3, 3, 3);
		add(jobLabel,c);
		
		job = new LWLabel();
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		// From here on insets stay at zero until the status bar sets its own. The OK button,
		// Cancel button, legend and splitter therefore inherit zero insets.
		c.insets = new Insets(0, 0, 0, 0);
		add(job,c);
		
		LWLabel opLabel = new LWLabel(OPERATION_TEXT + ":");
		opLabel.setImage(opImage);
		
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(3, 3, 3, 3);
		add(opLabel,c);
		
		opCode = new LWLabel();
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(0, 0, 0, 0);
		add(opCode,c);
		
		ok = new LWButton(OKAY_TEXT);
		// OK and Cancel sit side by side in columns 2 and 3 and are marked as the leftmost and
		// rightmost of that pair.
		ok.setLeftmost(true);
		ok.addActionListener( new ActionListener(){
				public void actionPerformed(ActionEvent ae){
					_apply();
				}
		});
		c.gridx = 2;
		c.gridy = 3;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.SOUTH;
		c.fill = GridBagConstraints.NONE;
		add(ok,c);
		
		cancel = new LWButton(CANCEL_TEXT);
		cancel.setRightmost(true);
		cancel.addActionListener( new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				_cancel();
			}
		});
		c.gridx = 3;
		c.gridy = 3;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.SOUTH;
		c.fill = GridBagConstraints.NONE;
		add(cancel,c);
		
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 2;
		c.gridheight = 1;
		// Only the legend cell takes horizontal weight in row 3, so extra width goes to the legend
		// and the two buttons keep their preferred size.
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.SOUTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		
		LWContainer section3Data = new LWContainer();
		section3Data.setLayout(new GridLayout(2,1));
		section3Data.add(new LWLabel(ITALIC_MEANS_TEXT));
		section3Data.add(new LWLabel(BOLD_MEANS_TEXT));
		add(section3Data,c);
		
		treeTabs = new TabPanel();
		treeTabs.setOrientation(1);
		
		// The same listener is registered on both trees, so selecting in either view updates the
		// shared selection state.
		DTreeSelectionListener tSelectionListener = new DTreeSelectionListener(){
			public void dTreeSelectionChanging(DTreeSelectionEvent event){
				/* Do nothing */
			}
			
			public void dTreeSelectionChanged(DTreeSelectionEvent event){
				// Under single selection this is the one selected item. If it is null, every
				// instanceof test fails and the final else clears the group.
				DTreeItem fi = event.getNewSelectionRanges().getFirstItem();
				
				// The status bar is updated only for items that supply a hint; any other item
				// leaves the previous text in place.
				if(fi instanceof Hinted){
					Hinted h = (Hinted)fi;
					status.setText(h.getHint());
					status.setImage(h.getImage());
				}
				// The item's data is reduced to a replacement group: a resource gives its own
				// group, a group gives itself, and anything else, such as the two null-data
				// headings in the resource view, gives null. The tree is repainted so the bold and
				// italic fonts follow the new selection.
				if(fi instanceof WrappedParent){
					Object data = ((WrappedParent)fi).data;
					if(data instanceof PulledResource){
						currentReplacementGroup = ((PulledResource)data).replacementGroup;
					}
					else if(data instanceof ReplacementGroup){
						currentReplacementGroup = (ReplacementGroup)data;
					}
					else{
						currentReplacementGroup = null;
					}
					
					((Component)event.getSource()).repaint();
				}
				else if(fi instanceof WrappedChild){
					Object data = ((WrappedChild)fi).data;
					if(data instanceof PulledResource){
						currentReplacementGroup = ((PulledResource)data).replacementGroup;
					}
					else if(data instanceof ReplacementGroup){
						currentReplacementGroup = (ReplacementGroup)data;
					}
					else{
						currentReplacementGroup = null;
					}
					((Component)event.getSource()).repaint();
				}
				else{
					currentReplacementGroup = null;
				}
				
				// Replace is enabled only for a chosen group that is not already the executor's
				// current group for its substitution group. For example, selecting the italic
				// group leaves the button disabled. The null test comes first, so the second
				// comparison never reads a null group.
				if(currentReplacementGroup == null || currentReplacementGroup == executor.getCurrentReplacementGroup(currentReplacementGroup.substitutionGroup)){
					ok.setEnabled(false);
				}
				else{
					ok.setEnabled(true);
				}
			}
		};
		
		// Tree for the alternative-groups view, filled by initializeSubstituteTree.
		subTree = new DTree();
		subTree.setSelection(new DTreeSingleSelection());
		subTree.addSelectionListener(tSelectionListener);
		ScrollBox subBox = new ScrollBox(subTree,0,0);
		substituteView = new TabPanelPage(subBox,SUBSTITUTE_VIEW_TEXT);
		substituteView.setIcon(substituteGroupImage);
		treeTabs.addPage(substituteView);
		
		// Tree for the resources view, filled by initializeResourceTree.
		resTree = new DTree();
		resTree.setSelection(new DTreeSingleSelection());
		resTree.addSelectionListener(tSelectionListener);
		ScrollBox resBox = new ScrollBox(resTree,0,0);
		resourceView = new TabPanelPage(resBox,RESOURCE_VIEW_TEXT);
		resourceView.setIcon(resourceImage);
		treeTabs.addPage(resourceView);
		
		treeTabs.addTabPanelListener(new TabPanelListener(){

			public void tabPanelSelectionChanging(TabPanelEvent event) {
				/* Do nothing */
			}

			public void tabPanelSelectionChanged(TabPanelEvent event) {
				// Changing tabs clears the hint, resetting the status to the same single-space
				// text it is created with below.
				status.setText(" ");
				status.setImage(null);
			}
		});
		
		// The two modeling panes are empty components, each placed on its own single-page tab
		// panel.
		LWComponent originalModelingArea = new LWComponent();
		originalModelTabs = new TabPanel();
		originalModelTab = new TabPanelPage(originalModelingArea,ORIGINAL_MODEL_TEXT);
		originalModelTabs.addPage(originalModelTab);
		
		LWComponent replacementModelingArea = new LWComponent();
		replacementModelTabs = new TabPanel();
		replacementModelTab = new TabPanelPage(replacementModelingArea,REPLACEMENT_MODEL_TEXT);
		replacementModelTabs.addPage(replacementModelTab);
		
		modelingSplitter = new Splitter(originalModelTabs,replacementModelTabs,true);
		treeSplitter = new Splitter(treeTabs,modelingSplitter,false);
		treeSplitter.setSizeRatio(.4);
		
		// Only the splitter row takes vertical weight, so it absorbs all extra height.
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.weightx = 1.0;
		c.weighty = 1.0; 
		c.fill = GridBagConstraints.BOTH;
		add(treeSplitter,c);
		
		StatusBar bar = new StatusBar();
		status = new LWLabel(" ");
		bar.addItem(new StatusBarComponentItem(status));
		
		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(4, 0, 0, 0);
		add(bar,c);
	}
	
	/**
	 * Tree items that give the status bar a hint text and an image when they are selected.
	 */
	protected static interface Hinted extends DTreeItem {
		public String getHint();
		public Image getImage();
	}
	
	/* =========================================== INNER CLASSES ================================= */
	protected static class WrappedParent
		extends DTreeSimpleParent
		implements Hinted
	{
		/**
		 * Payload read by the selection listener and the paint contexts. It is a
		 * SubstitutionGroup, a ReplacementGroup, a PulledResource or null.
		 */
		public Object data;
		public String hint;
		
		public WrappedParent(String label, Image icon, Object data, String hint){
			super(label,icon);
			this.data = data;
			this.hint = hint;
		}
		
		/**
		 * Leaves label and icon null so that subclasses can set them after choosing them from the
		 * data.
		 */
		public WrappedParent(Object data, String hint){
			this(null,null,data,hint);
		}
		
		public String getHint(){ return hint; }
		/**
		 * Returns the node's own icon, so the status bar shows the same image as the selected
		 * node.
		 */
		public Image getImage(){ return getIcon(); }
	}

	protected static class WrappedChild
		extends DTreeSimpleChild
		implements Hinted
	{
		/**
		 * Same payload rules as WrappedParent.data. Here it holds the PulledResource shown as a
		 * leaf.
		 */
		public Object data;
		public String hint;
		
		public WrappedChild(String label, Image icon, Object data, String hint){
			super(label,icon);
			this.data = data;
			this.hint = hint;
		}
		
		public WrappedChild(Object data, String hint){
			this(null,null,data,hint);
		}
		
		public String getHint(){ return hint; }
		public Image getImage(){ return getIcon(); }
	}

	/**
	 * An inner class rather than a static one, because it reads the outer executor,
	 * currentReplacementGroup, label text and icon.
	 */
	protected class ReplacementParent
		extends WrappedParent
	{
		public ReplacementParent(ReplacementGroup rp, String hint){
			super(rp,hint);
			// The label is the group caption followed by the group number, for example
			// "Replacement Group <u> 2".
			setLabel(REPLACEMENT_GROUP_TEXT + " " + rp.replacementGroupNumber);
			setIcon(replacementGroupImage);
		}
		
		protected PaintContext getPaintContext(boolean paintingSelected, boolean paintingFocused){
      final PaintContext pc = super.getPaintContext(paintingSelected,paintingFocused);
      return new PaintContextProxy(){
      	
      	public PaintContext getPaintContext(){ return pc; }
      	
        public Font getPaintFont(){
          Font f = super.getPaintFont();
          // Groups are compared by identity. Italic marks the group in current use and bold marks
          // the selected one. A selected group that is also current gets both styles, because each
          // test ORs its style into the existing one.
          if(data == executor.getCurrentReplacementGroup(((ReplacementGroup)data).substitutionGroup)){
          	f = new Font(f.getName(),f.getStyle() | Font.ITALIC,f.getSize());
          }
          if(data == currentReplacementGroup){
          	f = new Font(f.getName(),f.getStyle() | Font.BOLD,f.getSize());
          }
          return f;
        }
      };
		}
		
	  /**
	   * Sets the styled font for this item only and then restores the caller's font, so items
	   * painted later are not affected.
	   */
	  public void paint(Graphics g, boolean selected, boolean focused, int width, int height){
      Font ff = g.getFont();
      Font f = getPaintContext(selected, focused).getPaintFont();
      if (f != null) {
        g.setFont(f);
      }
      super.paint(g,selected,focused,width,height);
      g.setFont(ff);
	  }
	}
	
	/**
	 * Shows one SubstitutionGroup. It is bold when it owns the selected replacement group and is
	 * never italic.
	 */
	protected class SubstituteParent
		extends WrappedParent
	{
		public SubstituteParent(SubstitutionGroup sup, String hint){
			super(sup,hint);
			setLabel(SUBSTITUTE_GROUP_TEXT + " " + sup.substitutionGroupNumber);
			setIcon(substituteGroupImage);
		}
		
	  protected PaintContext getPaintContext(boolean paintingSelected, boolean paintingFocused){
      final PaintContext pc = super.getPaintContext(paintingSelected, paintingFocused);
      
      return new PaintContextProxy(){
      	
      	public PaintContext getPaintContext(){ return pc; }
      	
        public Font getPaintFont(){
          Font f = super.getPaintFont();
          // The null check is needed because currentReplacementGroup is null whenever nothing, a
          // heading, or an item without a group is selected.
          if(currentReplacementGroup != null && data == currentReplacementGroup.substitutionGroup){
          	f = new Font(f.getName(),f.getStyle() | Font.BOLD,f.getSize());
          }
          return f;
        }
      };
	  }
	  
	  public void paint(Graphics g, boolean selected, boolean focused, int width, int height){
      Font ff = g.getFont();
      Font f = getPaintContext(selected, focused).getPaintFont();
      if (f != null) {
        g.setFont(f);
      }
      super.paint(g,selected,focused,width,height);
      g.setFont(ff);
	  }
	}
	
	/* ============================ Implementation =========================== */
	
	public void startInterface(final OperationPrimaryKey opKey){
		// The workbench region stays busy while the executor prepares data for the operation, and
		// its Progress is shown in the status bar.
		workbench.setRegionLocallyBusy(true);
		final Progress p = executor.prepare(opKey);
		workbench.setStatusBarProgress(p, false);
		p.addProgressListener(new ProgressListener(){
			public void progressChanged(Progress p){
				// The listener can fire many times but acts only on completion. Busy is cleared
				// whether or not preparation failed, and the region opens only when no throwable
				// was recorded.
				if(p.isCompleted()){
					workbench.setRegionLocallyBusy(false);
					if(p.getThrowable() == null){
						openRegion();
					}
				}
			}
		});
	}
	
	protected void initializeSubstituteTree(){
		// Builds three levels: each substitution group, then its replacement groups, then their
		// resources, labeled as sequence number and code. Each call builds a fresh root, so
		// earlier nodes are dropped.
		SubstitutionGroup[] groups = executor.getSubstituteGroups();
		
		DTreeSimpleRoot root = new DTreeSimpleRoot();
		for(int i = 0;i < groups.length;i++){
			DTreeSimpleParent sgParent = new SubstituteParent(groups[i],ALTVIEW_ALT_GROUP_MEANS_TEXT);
			root.addItem(sgParent);
			
			Vector replacementGroups = groups[i].replacementGroups;
			for(int j = 0;j < replacementGroups.size();j++){
				ReplacementGroup group = (ReplacementGroup)replacementGroups.elementAt(j);
				DTreeSimpleParent rgParent = new ReplacementParent(group,ALTVIEW_REP_GROUP_MEANS_TEXT);
				sgParent.addItem(rgParent);
				
				Vector resources = group.resources;
				for(int k = 0;k < resources.size();k++){
					PulledResource res = (PulledResource)resources.elementAt(k);
					rgParent.addItem(
						new WrappedChild(RESOURCE_TEXT + " " 
							+ res.key.getResourceSeqNum() + ":" + res.code,
							resourceImage,res,ALTVIEW_RES_MEANS_TEXT));
				}
			}
		}
		subTree.setRoot(root);
	}
	
	protected void initializeResourceTree(){
		// Each resource is filed under one of two headings by its primary flag. Below it come
		// every replacement group of its substitution group, including its own, together with
		// their resources. For example, a substitution group holding two groups of one resource
		// each gives each top resource two group nodes with one leaf each.
		PulledResource[] resources = executor.getResources();
		
		DTreeSimpleRoot root = new DTreeSimpleRoot();
		
		// The headings carry null data, so selecting one clears the selected group and disables
		// Replace.
		DTreeSimpleParent primary = new WrappedParent(PRIMARY_TEXT,primaryImage,null,RESVIEW_CURRENTLYUSED_MEANS_TEXT);
		DTreeSimpleParent substitute = new WrappedParent(SUBSTITUTE_TEXT,substituteImage,null,RESVIEW_AVAILABLESUBS_MEANS_TEXT);
		root.addItem(primary);
		root.addItem(substitute);
		
		for(int i = 0;i < resources.length;i++){
			PulledResource r = resources[i];
			DTreeSimpleParent rParent = new WrappedParent(RESOURCE_TEXT 
					+ " " + r.key.getResourceSeqNum() + ":" + r.code + ", " + SUBSTITUTE_GROUP_TEXT 
					+ " " + r.replacementGroup.substitutionGroup.substitutionGroupNumber,resourceImage,r,
					RESVIEW_TOP_RES_MEANS_TEXT);
			if(r.primary){
				primary.addItem(rParent);
			}
			else{
				substitute.addItem(rParent);
			}
			
			Vector groups = r.replacementGroup.substitutionGroup.replacementGroups;
			
			for(int j = 0;j < groups.size();j++){
				ReplacementGroup g = (ReplacementGroup)groups.elementAt(j);
				DTreeSimpleParent gParent = new ReplacementParent(g,RESVIEW_REP_GROUP_MEANS_TEXT);
				rParent.addItem(gParent);
				
				Vector resourcesInGroup = g.resources;
				
				for(int k = 0;k < resourcesInGroup.size();k++){
					PulledResource rigRes = (PulledResource)resourcesInGroup.elementAt(k);
					WrappedChild rigResChild = new WrappedChild(RESOURCE_TEXT + " "
							+ rigRes.key.getResourceSeqNum() + ":" + rigRes.code,resourceImage,
							rigRes,RESVIEW_BOTTOM_RES_MEANS_TEXT);
					
					gParent.addItem(rigResChild);
				}
			}
		}
		
		resTree.setRoot(root);
	}
	
	protected void initialize(){
		// This reads the executor's job, operation and groups, so prepare must have completed
		// first.
		job.setText(executor.getCurrentJobName());
		opCode.setText(executor.getCurrentOperation().getOperationSeqNum() + ":" + executor.getCurrentOperationCode());
		
		initializeSubstituteTree();
		initializeResourceTree();
		
		// Replace starts disabled until a tree selection chooses a group that is not the current
		// one.
		ok.setEnabled(false);
	}
	
	protected void _apply(){
		closeRegion();
	}
	
	protected void _cancel(){
		closeRegion();
	}
	
	/**
	 * Repaints are frozen while the base class opens the region, then released.
	 */
	public void openRegion(){
		freezeRepaints();
		super.openRegion();
		unfreezeRepaints();
	}
	
	/**
	 * closeRegion routes through this method, so both buttons reach the base close through it.
	 */
	protected void superCloseRegion(){
		super.closeRegion();
	}
	
	public void closeRegion(){
		superCloseRegion();
	}
	
	public void resetRegion(){
		// The labels and trees are rebuilt from the executor before the base reset runs.
		initialize();
		super.resetRegion();
	}
	
	/**
	 * Runs the dialog on its own with a null workbench, so there are no icons and no localized
	 * text. It waits synchronously on prepare instead of using startInterface, which calls
	 * workbench methods.
	 */
	public static void main(String[] args){
		SubstitutionExecutor se = new SubstitutionExecutor(null);
		ProgressJoiner.waitOnProgress(se.prepare(new OperationPrimaryKey(1L,1L)));
		SubstitutionInterface si = new SubstitutionInterface(null,se);
		si.openRegion();
		BufferedFrame frame = new BufferedFrame("Hi");
		frame.setLayout(new BorderLayout());
		frame.add(si,BorderLayout.CENTER);
		frame.pack();
		frame.setSize(800,800);
		frame.setVisible(true);
	}
}
