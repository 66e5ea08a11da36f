/*
 * Builds the preferences panel: a tree that mirrors the hierarchy fetched from the
 * PreferenceExecutor, an editing canvas for the selected scheme, and Try, OK and Cancel buttons.
 * Edits are routed into separate trees: newWorkset collects changes that are pushed to registered
 * PreferenceEventListeners on Try or OK, while changedPreferences, newPreferences and
 * deletedPreferences collect changes that OK sends to the server in one SavePreferenceRequest.
 * changeCanvas is the hub: before switching canvases it files the outgoing canvas's edits into
 * those trees. Cancel rebuilds the tree from the restored preferences, rewrites the workset back
 * to the chosen schemes and notifies listeners. The constructor must run createComponents before
 * layoutComponents, and show opens the region only after the executor's Progress completes.
 */
package oracle.apps.wps.gantt.client.preference;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Enumeration;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.common.service.SavePreferenceRequest;
import oracle.apps.wps.preference.client.PreferenceItem;
import oracle.apps.wps.preference.common.PreferenceChangedEvent;
import oracle.apps.wps.preference.common.PreferenceEventListener;
import oracle.apps.wps.preference.common.PreferenceImpl;
import oracle.apps.wps.preference.common.PreferenceTree;
import oracle.ewt.UIManager;
import oracle.ewt.alert.AlertPane;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeExpansionListener;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeRangeSet;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

public class PreferenceUI extends AbstractUserInterface 
{
  public static final String RCS_ID = "$Header: PreferenceUI.java 120.1 2005/06/07 18:10:00 appldev  $";

  // constants used to create buttons.
  protected static String OK_BUTTON = "OK <u>";

  protected static String CANCEL_BUTTON = "Cancel <u>";

  protected static String TRY_BUTTON = "TRY <u>";

  protected static String APPEARANCE_SETUP = "Appearance";

  /**
   * COLOR, VIEW and the four FILTER_ labels are matched with an exact compareTo in changeCanvas
   * against a node's preference name or a scheme's parent label, so their spelling decides which
   * canvas class edits a node.
   */
  protected static String COLOR = "Color";

  protected static String FONT = "Font";

  protected static String VIEW = "View";

  protected static String FILTER_SETUP = "Filter";

  protected static String FILTER_JOB = "Job Filter";

  protected static String FILTER_DEPT = "Department Filter";

  protected static String FILTER_RESOURCE = "Resource Filter";

  protected static String FILTER_ASSEMBLY = "Assembly Filter";

  protected static String VIEW_SETUP = "View set up<u>";

  protected static String CACHE_SETUP = "Cache<u>";

  /** 
	 * Creates a <code>PreferenceUI</code> panel
	 * @param   workbench      the Scheduler Workbench
	 * @param   preferenceExec the Preference Executor
	 */
  public PreferenceUI(SchedulerWorkbench workbench, PreferenceExecutor preferenceExec)
  {
    this.workbench = workbench;
    this.executor = preferenceExec;
    preferenceTree = new DTree(new DTreeSimpleRoot());
    preferenceTree.setEditable(true);
    // All six trees exist before createComponents runs, because it copies into oldCopy and the
    // button handlers read the pending trees; preferences itself is replaced with the executor's
    // tree inside createComponents.
    preferences = new PreferenceTree(new PreferenceImpl());
    oldCopy = new PreferenceTree(new PreferenceImpl());
    newWorkset = new PreferenceTree(new PreferenceImpl());
    changedPreferences = new PreferenceTree(new PreferenceImpl());
    newPreferences = new PreferenceTree(new PreferenceImpl());
    deletedPreferences = new PreferenceTree(new PreferenceImpl());
    // layoutComponents wraps preferenceTree in a ScrollBox and adds colorCanvas's container, and
    // both are created in createComponents, so this order is required.
    createComponents();
    layoutComponents();

  }


  /** 
	 * Method used to create the components of the <code>PreferenceUI</code>
	 * This method creates the buttons (Cancel, OK, Try), canvases and
	 * fetches the preferences
	 */
  public void createComponents()
  {

    okButton = new LWButton(OK_BUTTON);
    okButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Applying first pushes the workset to listeners; saveChanges then closes the dialog and
        // sends the pending server trees.
        applyChanges();
        saveChanges();
      }
    });
    cancelButton = new LWButton(CANCEL_BUTTON);
    cancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cancelChanges();
      }
    });
    tryButton = new LWButton(TRY_BUTTON);
    tryButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        applyChanges();
      }
    });

    // fetchPreference runs before getAllPreference so the tree read here is the fetched one.
    executor.fetchPreference();
    preferences = executor.getAllPreference();
    // Snapshot taken with copyTree; cancelChanges uses the same pairing in the reverse direction
    // and saveChanges renews it after OK.
    preferences.copyTree(oldCopy.getRoot());

    createTree(preferences.getRoot(), (DTreeSimpleRoot) preferenceTree.getRoot());
    // Descends through first children, expanding each, until it reaches an item that is not
    // expandable; this needs a non-empty root and at least one child under every expandable item.
    currentItem = (PreferenceItem) preferenceTree.getRoot().getItem(0);
    while (currentItem.isExpandable())
    {
      currentItem.setExpanded(true);
      currentItem = (PreferenceItem) currentItem.getItem(0);
    }
    PreferenceItem parent = (PreferenceItem) currentItem.getParent();
    // Among that leaf's siblings, stops at the one whose ID equals the parent's chosen index. For
    // example, a parent with chosen index 12 and children with IDs 10, 12 and 14 stops at i = 1.
    // If no ID matches, the last sibling stays selected.
    for (int i = 0; i < parent.getItemCount(); i++)
    {
      currentItem = (PreferenceItem) parent.getItem(i);
      if (parent.getPreference().getChosenIndex() == (currentItem.getPreference().getID()))
      {
        break;
      }
    }
    // The selection is made before the listener below is added, so this initial choice does not
    // reach changeCanvas; the first canvas is created directly instead.
    preferenceTree.getSelection().selectItem(currentItem);
    preferenceTree.addSelectionListener(new DTreeSelectionListener()
    {
      public void dTreeSelectionChanged(DTreeSelectionEvent e)
      {
        // Starting from an empty range set means a null new selection gives a null first item,
        // which returns early.
        DTreeRangeSet dset = new DTreeRangeSet();
        if (e.getNewSelectionRanges() != null)
        {
          dset = e.getNewSelectionRanges();
        }
        if ((PreferenceItem) dset.getFirstItem() == preferenceTree.getRoot()
            || (PreferenceItem) dset.getFirstItem() == null)
        {
          return;
        }
        PreferenceItem item = (PreferenceItem) dset.getFirstItem();
        // Only nodes that hold schemes, or that are schemes, switch the canvas. Plain grouping
        // nodes are only selected.
        if (item.getPreference() != null
            && (item.getPreference().hasScheme() || item.getPreference().isScheme()))
        {
          changeCanvas(item);
        }
      }

      public void dTreeSelectionChanging(DTreeSelectionEvent e)
      {

      }
    });

    preferenceTree.addExpansionListener(new DTreeExpansionListener()
    {
      public void dTreeItemCollapsed(DTreeItemEvent e)
      {

      }

      public void dTreeItemCollapsing(DTreeItemEvent e)
      {

      }

      public void dTreeItemExpanding(DTreeItemEvent e)
      {

      }

      public void dTreeItemExpanded(DTreeItemEvent e)
      {
        // Expanding a node selects its first child; a node that holds schemes also switches the
        // canvas, and changeCanvas then picks the chosen scheme.
        if (e == null || e.getItem() == null || e.getItem() == preferenceTree.getRoot())
        {
          return;
        }
        PreferenceItem item = (PreferenceItem) e.getItem();
        preferenceTree.getSelection().selectItem(item.getItem(0));
        if (item.getPreference().hasScheme())
        {
          changeCanvas(item);
        }
      }
    });

    // The first canvas is a ColorCanvas on currentItem's preference. Its listener lets the canvas
    // raise scheme events into PreferenceChangeListener, and its container becomes _container,
    // which layoutComponents places in the centre.
    colorCanvas = new ColorCanvas(currentItem.getPreference());
    colorCanvas.addPreferenceEventListener(new PreferenceChangeListener());
    currentCanvas = colorCanvas;
    _container = colorCanvas.getContainer();
  }

  /**
	 * Creates the tree based on a preferenceimpl node
	 * 
	 * @param node		Preference node
	 * @param root		The dtree root
	 */
  public void createTree(PreferenceImpl node, DTreeSimpleParent root)
  {
    // Recursively mirrors the children of node under root. A child with no named children is
    // skipped together with its subtree, so such leaves never become tree items. For example,
    // Appearance > Color > scheme A, each with named children, gives three nested items.
    for (int i = 0; i < node.getItemCount(); i++)
    {
      PreferenceImpl item = node.getItem(i);
      if (item.getNamedChildCount() != 0)
      {
        PreferenceItem treeItem = new PreferenceItem(item.getPreferenceName(), null, item);
        root.addItem(treeItem);
        if (item.isScheme() || item.hasScheme())
        {
          // Only scheme nodes and nodes holding schemes get a listener, because only they raise
          // the scheme events handled in PreferenceChangeListener.
          treeItem.addPreferenceEventListener(new PreferenceChangeListener());
        }
        createTree(item, treeItem);
      }
    }

  }


  /**
	 * The method creates the physcal layout for the preference
	 * 
	 */
  public void layoutComponents()
  {
    setLayout(new BorderLayout());
    GridBagConstraints c = new GridBagConstraints();
    // Gives the whole panel a group-box border with a fixed 20-pixel inset on each side.
    setBorderPainter(UIManager.createGroupBoxPainter(new FixedBorderPainter(20, 20, 20, 20), ""));

    // tree container
    treeContainer = new LWContainer();
    treeContainer.setLayout(new DirectionalBorderLayout());
    // The scroll box lets a deep or wide preference tree scroll inside the west region rather than
    // growing the panel.
    ScrollBox sbTree = new ScrollBox(preferenceTree, 0, 0);
    treeContainer.setBackground(Color.white);
    treeContainer.setForeground(Color.black);
    treeContainer.add(sbTree, "Center");
    c.gridx = 1;
    c.gridy = 0;
    c.gridwidth = 3;
    c.gridheight = 4;
    c.weightx = 10.0;
    c.weighty = 0.0;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.NORTHWEST;

    // BorderLayout regions: tree on the west, the current canvas in the centre (swapped later by
    // displayCanvas), and the buttons on the south.
    add(treeContainer, "West");
    currentCanvas = colorCanvas;
    _container = colorCanvas.getContainer();
    add(_container, "Center");

    LWContainer buttonsContainer = new LWContainer();
    buttonsContainer.setLayout(new GridBagLayout());

    // try button
    c.insets = new Insets(0, 5, 0, 0);
    c.gridx = 1;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 10.0;
    c.weighty = 0.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.CENTER;
    buttonsContainer.add(tryButton, c);

    // ok button
    c.insets = new Insets(0, 7, 0, 0);
    c.gridx = 2;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 10.0;
    c.weighty = 0.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.CENTER;
    buttonsContainer.add(okButton, c);

    // cancel button
    c.insets = new Insets(0, 10, 0, 0);
    c.gridx = 3;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 10.0;
    c.weighty = 0.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.CENTER;
    buttonsContainer.add(cancelButton, c);

    // room
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 80;
    c.weighty = 0.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.CENTER;
    buttonsContainer.add(new LWComponent(), c);
    add(buttonsContainer, "South");
  }

  public void resetRegion()
  {

    // Swaps in currentCanvas's container before making the region visible so the new canvas is
    // what appears.
    displayCanvas();
    setRegionVisible(true);
  }

  private void _updateInterface()
  {
    createTree(preferences.getRoot(), (DTreeSimpleRoot) preferenceTree.getRoot());
    repaint();
  }

  protected void _setContentsBusy(boolean status)
  {
  }


  /**
	 * Makes the dialog visible
	 * Opens the dialog for the user
	 */
  public void openRegion()
  {

    super.openRegion();
  }

  /**
	 * Makes the dialog visible
	 * Opens the dialog for the user
	 */
  public void show()
  {
  	
    // prepare starts loading and returns a Progress. When it completes, preferences is refreshed
    // from the executor, the region is opened only if it is not already open, and the workbench's
    // local busy flag is cleared.
    Progress prog = executor.prepare();
    prog.addProgressListener(new ProgressListener()
    {
      public void progressChanged(Progress progress)
      {
        if (progress.isCompleted())
        {
          preferences = executor.getAllPreference();
          if (!isRegionOpen())
            openRegion();
          workbench.setRegionLocallyBusy(false);
        }
      }
    });
    // The workbench's error listener and the status-bar display are attached to the same Progress
    // as the completion listener above.
    prog.addProgressListener(workbench.getErrorProgressListener());
    workbench.setStatusBarProgress(prog, true);
  }


  /**
	 * Adds the Preference node to the new workset
	 * 
	 * @param newSet the preferenceimpl node to be appended to the workset
	 * 
	 */
  protected void changeWorkset(PreferenceImpl newSet)
  {
    // name is the path of newSet. The loop walks newWorkset along name[0] to name[length-2], and a
    // name of length 1 or less adds nothing.
    String[] name = newSet.getName();
    PreferenceImpl item = newWorkset.getRoot();

    for (int i = 0; i < name.length - 1; i++)
    {
      boolean flag = false;
      int location = 0;
      for (location = 0; location < item.getItemCount(); location++)
      {
        if (item.getItem(location).getPreferenceName().compareTo(name[i]) == 0)
        {
          if (i < name.length - 2)
            item = item.getItem(location);
          flag = true;
          break;
        }
      }
      if (flag && i == name.length - 2)
      {
        if (item.getItemCount() > 0)
          item.removeItems(0, item.getItemCount());
        item.addItem(newSet);
      }
      else if (!flag)
      {
        // A missing level is created as a new PreferenceImpl (second argument 0) and descended
        // into. On an empty workset, the path {"Appearance", "Color", "S"} creates Appearance,
        // then Color under it, and adds newSet under Color.
        if (i < name.length - 1)
        {
          PreferenceImpl temp = new PreferenceImpl(name[i], 0);
          item.addItem(temp);
          item = temp;
          if (i == name.length - 2)
            item.addItem(newSet);
        }
        else
          item.addItem(newSet);
      }
    }
  }

  /**
	 * Restores the workset entries to the chosen schemes of the preferences
	 *
	 */
  protected void changeBackWorkset()
  {
    // Pairs the workset's top-level nodes with the preference roots by case-insensitive name and
    // recurses on the first match. Workset nodes with no match are left as they are.
    PreferenceImpl tempNew = newWorkset.getRoot();
    PreferenceImpl tempOld = preferences.getRoot();
    for (int i = 0; i < tempNew.getItemCount(); i++)
    {
      for (int j = 0; j < tempOld.getItemCount(); j++)
      {
        if (tempNew.getItem(i).getPreferenceName()
            .equalsIgnoreCase(tempOld.getItem(j).getPreferenceName()))
        {
          changeBackWorkset(tempNew.getItem(i), tempOld.getItem(j));
          break;
        }
      }
    }
  }

  /**
	 * Replaces the schemes of a workset node with the chosen scheme of the
	 * matching preference node
	 *
	 */
  protected void changeBackWorkset(PreferenceImpl tempNew, PreferenceImpl tempOld)
  {
    // For a node that holds schemes, its children are replaced by a copy of the matching
    // preference node's child whose ID equals the chosen index. If no child matches, the node is
    // left empty.
    if (tempNew.hasScheme() && tempNew.hasScheme())
    {
      tempNew.removeItems(0, tempNew.getItemCount());
      for (int i = 0; i < tempOld.getItemCount(); i++)
      {
        if ((tempOld.getChosenIndex() == tempOld.getItem(i).getID()))
        {
          tempNew.addItem(tempOld.getItem(i).copyNode());
          return;
        }
      }
      return;
    }

    // Other nodes recurse on children whose names match exactly (case-sensitive), so the whole
    // workset is rewritten down to its scheme-holding nodes.
    for (int i = 0; i < tempNew.getItemCount(); i++)
    {
      for (int j = 0; j < tempOld.getItemCount(); j++)
      {
        if (tempNew.getItem(i).getPreferenceName().equals(tempOld.getItem(j).getPreferenceName()))
        {
          changeBackWorkset(tempNew.getItem(i), tempOld.getItem(j));
          break;
        }
      }
    }
  }


  /**
	 * Closes the dialog
	 */
  public void closeRegion()
  {
    // The workbench's local busy flag is cleared before the superclass closes the region.
    workbench.setRegionLocallyBusy(false);
    super.closeRegion();
  }

  /**
	 * Saves the changed, new and deleted preferences to the server
	 *
	 */
  public void saveChanges()
  {
    // Close the main preference window
    closeRegion();

    // Get the changed values from the preference canvas
    // itrate the children to add to the new/changed preferences
    if (currentCanvas.isChanged())
    {
      // A non-negative ID sends the canvas's whole change tree to changedPreferences. A negative
      // ID instead adds each child of that tree to newPreferences.
      if (currentItem.getPreference().getID() >= 0)
        changedPreferences.addToTree(currentCanvas.getChanges());
      else
      {
        PreferenceImpl temp = currentCanvas.getChanges();
        for (int i = 0; i < temp.getItemCount(); i++)
        {
          newPreferences.addToTree(temp.getItem(i));
        }
      }
    }
    try
    {
      if (!workbench.isFakeData())
      {
        // Request fields are set only for non-empty trees, and the service is called only when at
        // least one field is set.
        SavePreferenceRequest request = new SavePreferenceRequest();

        if (changedPreferences.getRoot().getItemCount() != 0)
        {
          request.changedPreferences = changedPreferences;
          changedPreferences.printTree();
        }
        if (newPreferences.getRoot().getItemCount() != 0)
        {
          newPreferences.printTree();
          request.newSchemes = newPreferences;
        }
        if (deletedPreferences.getRoot().getItemCount() != 0)
        {
          request.deletedSchemes = deletedPreferences;
          deletedPreferences.printTree();
        }
        if (request.changedPreferences != null || request.newSchemes != null
            || request.deletedSchemes != null)
        {
          Serializable result = workbench.getServiceProvider().startService(request).receive();
          if (result instanceof ErrorReply)
          {
            // An ErrorReply's throwable is cast to Exception and rethrown so the catch below shows
            // it. The pending trees are then not reset, so a later OK sends them again.
            Exception ex = (Exception) ((ErrorReply) result).getThrowable();
            throw ex;
          }
        }
      }
      else
      {
        // With fake data nothing is sent, but the pending trees are still reset below.
        if (newPreferences.getRoot().getItemCount() != 0)
        {
        }
        if (changedPreferences.getRoot().getItemCount() != 0)
        {
        }
        if (deletedPreferences.getRoot().getItemCount() != 0)
        {
        }
      }
      newPreferences = new PreferenceTree(new PreferenceImpl());
      changedPreferences = new PreferenceTree(new PreferenceImpl());
      deletedPreferences = new PreferenceTree(new PreferenceImpl());
      newWorkset = new PreferenceTree(new PreferenceImpl());
    }
    catch (Exception e)
    {
      workbench.getExceptionHandler().displayException(true, e);
    }

    // The snapshot is renewed on success and on failure, so a later Cancel restores to this point.
    preferences.copyTree(oldCopy.getRoot());
  }

  /**
	 * Applies the new workset by notifying the preference listeners
	 *
	 */
  public void applyChanges()
  {

    // Canvas edits reach the workset only when the edited scheme is its parent's chosen one. For
    // example, with chosen index 12, editing the scheme with ID 14 applies nothing here.
    if (currentCanvas.isChanged()
        && (((PreferenceItem) currentItem.getParent()).getPreference().getChosenIndex() == currentItem
            .getPreference().getID()))
    {
      newWorkset.addToTree(currentCanvas.getChanges());
    }
    // Listeners are notified only when the workset holds something. The workset is not cleared
    // afterwards, so a later OK pushes the same changes again.
    if (newWorkset.getRoot().getItemCount() != 0)
    {
      processPreferenceEvent(new PreferenceChangedEvent(newWorkset.getRoot(), 6));
      changeApplied = true;
    }
    // Schemes created before Try stay in newPreferences so a later OK sends them.
  }

  /**
   * This method brings back the tree to its original state (original as when it
   * was opened by the user first)
   */
  public void cancelChanges()
  {
    // With nothing applied, edited or pending, the tree and listeners are left as they are; the
    // pending changes are dropped and the dialog closes.
    if (newWorkset.getRoot().getItemCount() != 0 || currentCanvas.isChanged()
        || changedPreferences.getRoot().getItemCount() != 0
        || newPreferences.getRoot().getItemCount() != 0
        || deletedPreferences.getRoot().getItemCount() != 0)
    {
      // Restores preferences from the snapshot, then builds a new DTree so no item carries edits
      // made in this session.
      oldCopy.copyTree(preferences.getRoot());
      preferences.printTree();
      preferenceTree = new DTree(new DTreeSimpleRoot());
      preferenceTree.setEditable(true);

      createTree(preferences.getRoot(), (DTreeSimpleRoot) preferenceTree.getRoot());
      currentItem = (PreferenceItem) preferenceTree.getRoot().getItem(0);
      // Unlike createComponents, this descent follows item counts and does not expand items; the
      // chosen sibling is then picked the same way.
      while (currentItem != null && currentItem.getItemCount() != 0)
      {
        currentItem = (PreferenceItem) currentItem.getItem(0);
      }
      PreferenceItem parent = (PreferenceItem) currentItem.getParent();
      for (int i = 0; i < parent.getItemCount(); i++)
      {
        currentItem = (PreferenceItem) parent.getItem(i);
        if (parent.getPreference().getChosenIndex() == (currentItem.getPreference().getID()))
        {
          break;
        }
      }
      preferenceTree.getSelection().selectItem(currentItem);
      ScrollBox sbTree = new ScrollBox(preferenceTree, 0, 0);
      treeContainer.removeAll();
      treeContainer.add(sbTree, "Center");
      // The new tree gets the named listener instances, since the anonymous listeners from
      // createComponents stay on the replaced tree; they are added after the selection so it does
      // not trigger changeCanvas twice.
      preferenceTree.addSelectionListener(_selectionListener);
      preferenceTree.addExpansionListener(_expansionListener);
      treeContainer.repaint();

      // changeCanvas is called directly because the selection above was made before the listeners
      // were added.
      changeCanvas(currentItem);
      if (newWorkset.getRoot().getItemCount() != 0)
      {
        // Rewrites the applied workset to the restored chosen schemes and notifies listeners, so
        // effects shown by Try are undone.
        changeBackWorkset();
        newWorkset.printTree();
        processPreferenceEvent(new PreferenceChangedEvent(newWorkset.getRoot(), 6));
      }
    }
    newWorkset = new PreferenceTree(new PreferenceImpl());
    newPreferences = new PreferenceTree(new PreferenceImpl());
    changedPreferences = new PreferenceTree(new PreferenceImpl());
    deletedPreferences = new PreferenceTree(new PreferenceImpl());
    // Discards the canvas's edits so a later changeCanvas does not file them again.
    currentCanvas.ignoreChanges();
    closeRegion();
  }

  public void changeCanvas(PreferenceItem item)
  {
    // A node that holds schemes is replaced by its chosen scheme child. For example, chosen index
    // 12 with children 10, 12 and 14 shows 12. If nothing matches, the last child is shown.
    if (item.getPreference().hasScheme())
    {
      PreferenceItem temp = (PreferenceItem) item.getItem(0);
      for (int i = 0; i < item.getItemCount(); i++)
      {
        temp = (PreferenceItem) item.getItem(i);
        if (item.getPreference().getChosenIndex() == (temp.getPreference().getID()))
        {
          break;
        }
      }
      item = temp;
    }
    // Before switching, the outgoing scheme's edits are filed by the same ID rule as in
    // saveChanges. If that scheme is its parent's chosen one, they also go into the workset.
    if (currentCanvas.isChanged() && (currentItem.getPreference().isScheme()))
    {
      if (currentCanvas.isChanged())
      {
        if (currentItem.getPreference().getID() >= 0)
          changedPreferences.addToTree(currentCanvas.getChanges());
        else
        {
          PreferenceImpl temp = currentCanvas.getChanges();
          for (int i = 0; i < temp.getItemCount(); i++)
          {
            newPreferences.addToTree(temp.getItem(i));
          }
        }
      }
      if (((PreferenceItem) currentItem.getParent()).getPreference().getChosenIndex() == (currentItem
          .getPreference().getID()))
      {
        changeWorkset(currentCanvas.getChanges());
      }
    }
    currentItem = item;
    // The canvas is picked by an exact match of the node's name or, for a scheme, its parent's
    // label. The first match wins, in the order Job, Resource, Department, Assembly, Color, View.
    if (currentItem.getPreference().getPreferenceName().compareTo(FILTER_JOB) == 0
        || (currentItem.getPreference().isScheme() && ((PreferenceItem) currentItem.getParent())
            .getLabel().compareTo(FILTER_JOB) == 0))
    {
      // JobCanvas alone receives the workbench.
      jobCanvas = new JobCanvas(workbench, currentItem.getPreference());
      currentCanvas = jobCanvas;
    }
    else if (currentItem.getPreference().getPreferenceName().compareTo(FILTER_RESOURCE) == 0
        || (currentItem.getPreference().isScheme() && ((PreferenceItem) currentItem.getParent())
            .getLabel().compareTo(FILTER_RESOURCE) == 0))
    {
      resCanvas = new ResourceCanvas(currentItem.getPreference());
      currentCanvas = resCanvas;
    }
    else if (currentItem.getPreference().getPreferenceName().compareTo(FILTER_DEPT) == 0
        || (currentItem.getPreference().isScheme() && ((PreferenceItem) currentItem.getParent())
            .getLabel().compareTo(FILTER_DEPT) == 0))
    {
      deptCanvas = new DeptCanvas(currentItem.getPreference());
      currentCanvas = deptCanvas;
    }
    else if (currentItem.getPreference().getPreferenceName().compareTo(FILTER_ASSEMBLY) == 0
        || (currentItem.getPreference().isScheme() && ((PreferenceItem) currentItem.getParent())
            .getLabel().compareTo(FILTER_ASSEMBLY) == 0))
    {
      assembCanvas = new AssemblyCanvas(currentItem.getPreference());
      currentCanvas = assembCanvas;
    }
    else if (currentItem.getPreference().getPreferenceName().compareTo(COLOR) == 0
        || (currentItem.getPreference().isScheme() && ((PreferenceItem) currentItem.getParent())
            .getLabel().compareTo(COLOR) == 0))
    {
      colorCanvas = new ColorCanvas(currentItem.getPreference());
      // Among the canvases, only ColorCanvas gets a PreferenceChangeListener, so only it raises
      // scheme events here.
      colorCanvas.addPreferenceEventListener(new PreferenceChangeListener());
      currentCanvas = colorCanvas;
    }
    else if (currentItem.getPreference().getPreferenceName().compareTo(VIEW) == 0
        || (currentItem.getPreference().isScheme() && ((PreferenceItem) currentItem.getParent())
            .getLabel().compareTo(VIEW) == 0))
    {
      viewCanvas = new ViewCanvas(currentItem.getPreference());
      currentCanvas = viewCanvas;
    }
    // The newly chosen canvas is shown only through resetRegion.
    resetRegion();
  }

  public void displayCanvas()
  {
    // Marks this region locally busy while its centre content is replaced.
    setRegionLocallyBusy(true);
    remove(_container);
    _container = currentCanvas.getContainer();
    // BorderLayout treats add without a constraint as the centre region, which replaces the canvas
    // removed above.
    add(_container);
    validate();
    repaint();
  }
  /**
	 * @return Returns the executor.
	 */
  public PreferenceExecutor getExecutor()
  {
    return executor;
  }

  public PreferenceTree getNewSet()
  {
    // Returns the live workset field; OK and Cancel replace it with a new tree, so a held
    // reference stops tracking later changes.
    return newWorkset;
  }

	/**
	 * Add a PreferenceListener
	 */
	public synchronized void addPreferenceEventListener(PreferenceEventListener l)
	{
		// The manager is created on first registration, so removing or notifying before any add
		// does nothing.
		if (_listeners == null)
			_listeners = new ListenerManager();

		_listeners.addListener(l);
	}


	/**
	 * Remove a PreferenceListener
	 */
	public synchronized void removePreferenceEventListener(PreferenceEventListener l)
	{
		if (_listeners == null)
			return;

		_listeners.removeListener(l);
	}

	protected void processPreferenceEvent(PreferenceChangedEvent e)
	{
		// Only events with code 6, the code used by applyChanges and cancelChanges, are forwarded.
		if (e.getEvent() != 6)
			return;


		if (_listeners != null)
		{
			// Each listener receives the whole newWorkset tree, not the event object.
			Enumeration listeners = _listeners.getListeners();
			if (listeners != null)
				while (listeners.hasMoreElements())
					((PreferenceEventListener) listeners.nextElement()).processEvent(newWorkset);
		}
	}
  /**
   * Handles scheme events raised by tree items and the color canvas, keeping the tree, the workset
   * and the pending server trees in step.
   */
  class PreferenceChangeListener implements PreferenceEventListener
  {

	public void processEvent(PreferenceTree tree)
	  {
		}

    // Handles the scheme events raised by the tree items and the color canvas
    public void processEvent(PreferenceChangedEvent pe)
    {
      switch (pe.getEvent())
      {
        case 3:
          // The item's preference goes into the workset and its canvas is shown, filing the
          // outgoing canvas's edits first.
          PreferenceItem child = pe.getItem();
          changeWorkset(child.getPreference());
          changeCanvas(child);
          preferenceTree.repaint();
          break;
        case 5:
          // The new item is added as a sibling of the current scheme. It is recorded both as a new
          // scheme for the server and in the workset, gets its own listener, and is selected.
          PreferenceItem item = pe.getItem();
          ((PreferenceItem) currentItem.getParent()).addItem(item);
          newPreferences.addToTree(item.getPreference());
          changeWorkset(item.getPreference());
          item.addPreferenceEventListener(new PreferenceChangeListener());
          preferenceTree.getSelection().selectItem(item);
          break;
        case 4:
          // When the current scheme's ID equals the default index, deletion is refused and a
          // non-modal alert window is shown.
          if (currentItem.getPreference().getID() == currentItem.getPreference().getDefaultIndex())
          {
            final AlertPane alertBox = new AlertPane("Cannot delete default scheme", 1, 1);
            final LWWindow w = new LWWindow(WindowType.DIALOG, workbench.getMainWindow(), false);
            alertBox.addActionListener(new ActionListener()
            {
              public void actionPerformed(ActionEvent ae)
              {
                w.close();
                w.dispose();
              }
            });
            w.setTitle("Error");
            w.setContent(alertBox);
            workbench.getDesktop().addWindow(w, false);
            w.pack();
            w.setLocation(getLocationInWindow());
            w.setVisible(true);
          }
          else
          {
            // The node's children are stripped so only the scheme node itself is recorded in
            // deletedPreferences.
            PreferenceImpl temp = pe.getPreference();
            temp.removeItems(0, temp.getItemCount());
            deletedPreferences.addToTree(temp);
            PreferenceItem parent = (PreferenceItem) currentItem.getParent();
            if (parent.getPreference().getChosenIndex() == (currentItem.getPreference().getID()))
            {
              // If the deleted scheme was the chosen one, the first remaining sibling becomes
              // chosen.
              int keep = (currentItem.getIndex() == 0) ? 1 : 0;
              // Worked case: siblings A (ID 10, index 0) and B (ID 11), chosen 10, deleting A
              // gives keep = 1, so 11 becomes chosen. After A is removed, B sits at index 0 and is
              // shown below.
              parent.getPreference().setChosenIndex(
                  ((PreferenceItem) parent.getItem(keep)).getPreference().getID());
              changeWorkset(((PreferenceItem) parent.getItem(keep)).getPreference());
            }
            int location = currentItem.getIndex();
            // The first child is selected before removal so the selection never points at a
            // removed item.
            preferenceTree.getSelection().selectItem(parent.getItem(0));
            parent.removeItems(location, 1);
            currentItem = (PreferenceItem) parent.getItem(0);
            // The deleted scheme's unsaved edits are discarded so changeCanvas does not file them.
            currentCanvas.ignoreChanges();
            changeCanvas((PreferenceItem) parent.getItem(0));
          }
          break;
        case 7:
          // Shows a non-modal "Cannot change default scheme" alert over the main window. Its
          // action listener closes and disposes the window.
          final AlertPane alertBox = new AlertPane("Cannot change default scheme", 1, 1);
          final LWWindow window = new LWWindow(WindowType.DIALOG, workbench.getMainWindow(), false);
          alertBox.addActionListener(new ActionListener()
          {
            public void actionPerformed(ActionEvent ae)
            {
              window.close();
              window.dispose();
            }
          });
          window.setTitle("Error");
          window.setContent(alertBox);
          workbench.getDesktop().addWindow(window, false);
          window.pack();
          window.setLocation(getLocationInWindow());
          window.setVisible(true);

          break;
        default:
          // do nothing
      }
    }
  }


  /**
   * Does the same work as the anonymous selection listener in createComponents; it is kept as a
   * field so cancelChanges can attach it to a rebuilt tree.
   */
  class MySelectionListener implements DTreeSelectionListener
  {
    public void dTreeSelectionChanged(DTreeSelectionEvent e)
    {
      DTreeRangeSet dset = new DTreeRangeSet();
      if (e.getNewSelectionRanges() != null)
      {
        dset = e.getNewSelectionRanges();
      }
      PreferenceItem item = (PreferenceItem) dset.getFirstItem();
      if (item == null || item == preferenceTree.getRoot())
      {
        return;
      }
      if (item.getPreference().hasScheme() || item.getPreference().isScheme())
      {
        changeCanvas(item);
      }
    }

    public void dTreeSelectionChanging(DTreeSelectionEvent e)
    {

    }
  }

  /**
   * A single instance is reused each time cancelChanges rebuilds the tree.
   */
  private MySelectionListener _selectionListener = new MySelectionListener();

  class MyDTreeExpansionListener implements DTreeExpansionListener
  {
    public void dTreeItemCollapsed(DTreeItemEvent e)
    {

    }

    public void dTreeItemCollapsing(DTreeItemEvent e)
    {

    }

    public void dTreeItemExpanding(DTreeItemEvent e)
    {

    }

    /**
     * Does the same work as the anonymous expansion listener, for trees rebuilt by cancelChanges.
     */
    public void dTreeItemExpanded(DTreeItemEvent e)
    {
      if (e == null || e.getItem() == null || e.getItem() == preferenceTree.getRoot())
      {
        return;
      }
      PreferenceItem item = (PreferenceItem) e.getItem();
      preferenceTree.getSelection().selectItem(item.getItem(0));
      if (item.getPreference().hasScheme())
      {
        changeCanvas(item);
      }
    }
  }

  private MyDTreeExpansionListener _expansionListener = new MyDTreeExpansionListener();

  private SchedulerWorkbench workbench;

  private PreferenceExecutor executor;

  private boolean busy, locallyBusy;

  private LWContainer _container;

  private DTree preferenceTree;

  private DTreeSimpleRoot _treeRoot;

  private LWContainer treeContainer, canvasContainer;

  /**
   * The scheme item whose edits the current canvas holds; changeCanvas and the delete handler
   * replace it.
   */
  private PreferenceItem currentItem;
  
  protected LWButton okButton;

  protected LWButton cancelButton;

  protected LWButton tryButton;
  
  private JobCanvas jobCanvas;

  private ResourceCanvas resCanvas;

  private DeptCanvas deptCanvas;

  private AssemblyCanvas assembCanvas;

  private ColorCanvas colorCanvas;

  private ViewCanvas viewCanvas;
  
  /**
   * The canvas whose container is shown; its isChanged and getChanges supply every edit that is
   * filed.
   */
  private MyCanvas currentCanvas;

  /**
   * preferences is the tree fetched from the executor and oldCopy its snapshot. newWorkset holds
   * changes pushed to listeners, and the last three hold changes waiting for OK.
   */
  private PreferenceTree newWorkset, preferences, oldCopy, changedPreferences, newPreferences,
                         deletedPreferences;

  private ListenerManager _listeners;
  
  /**
   * Set by applyChanges once a workset event has been fired.
   */
  private boolean changeApplied = false;

}
