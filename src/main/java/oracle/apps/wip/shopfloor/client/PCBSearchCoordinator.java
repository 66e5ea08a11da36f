package oracle.apps.wip.shopfloor.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.hierarchy.client.TreeControl;
import oracle.apps.fnd.hierarchy.client.TreeNodeEvent;
import oracle.apps.fnd.hierarchy.client.TreeNodeEventListener;
import oracle.apps.wip.search.client.SearchContext;
import oracle.apps.wip.search.client.SearchCoordinator;
import oracle.apps.wip.search.client.SearchCriteriaEntryForm;
import oracle.apps.wip.search.client.SearchExecutor;
import oracle.apps.wip.search.common.SearchCriteria;
import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;
import oracle.apps.wip.util.AppsUserContext;
import oracle.ewt.event.ListenerManager;

/**
 * Search Coordinator for Product Control Board, manages default selected 
 * context changes.
 */

public class PCBSearchCoordinator implements SearchCoordinator, TreeNodeEventListener
{
  /** $Header: PCBSearchCoordinator.java 120.0 2005/05/25 08:37:36 appldev noship $ */
  public static final String RCS_ID = "$Header: PCBSearchCoordinator.java 120.0 2005/05/25 08:37:36 appldev noship $";

  /** The control board instance */
  private ControlBoard controlBoard;
 
  /**
   * Initialize the PCBSearchCoordinator with the control board and the product tree control
   * contexts. Registers with the tree control so that the default search context is reset
   * whenever a tree node gets selected.
   */
  public PCBSearchCoordinator (ControlBoard controlBoard, TreeControl tc)
  {
    this.controlBoard = controlBoard;
    // initialize hashtable containing instances of entry forms.
    Enumeration formClassNames = controlBoard.getTreeTemplate().getRootNodeTemplate().getSubtreeEntryForms();
    while (formClassNames.hasMoreElements()) 
    {
      String formClassName = (String)formClassNames.nextElement();
	   SearchCriteriaEntryForm entryForm = null;
	   // Create the form based on the class name
      try {
        AppsUserContext auc = controlBoard.getUserContext();
        Class def = Class.forName(formClassName);
        Constructor ct = def.getConstructor(new Class[]{auc.getClass()});
        entryForm = (SearchCriteriaEntryForm)ct.newInstance(new Object[]{auc});
      }
      catch (Exception e) {
        e.printStackTrace();
        throw new RuntimeException(e.getMessage());
      }
	   entryFormInstancesByClassName.put(formClassName, entryForm);
    }
    
    // Set defaultSearchContext;
    resetDefaultSearchContext();
    // Add the PCBSearchCoordinator as a treeNodeListener to tc
    tc.addTreeNodeListener(this);
  }

  /**
   * Implements the treeNodeEventListener to respond whenever event occured
   * 
   * @param e tree node event.
   */
   public void treeNodeSelected(TreeNodeEvent e) 
   { 
     // A node in the control board is selected
     // Reset the default search context
     resetDefaultSearchContext(); 
   }
   public void treeNodeActivated(TreeNodeEvent e) { }
   public void treeNodeCopied(TreeNodeEvent e) { }
   public void treeNodeUpdated(TreeNodeEvent e) { }
   public void treeNodeDisplayed(TreeNodeEvent e) { }
  
   private void resetDefaultSearchContext() 
   {
     SearchContext oldCtx;
     SearchContext aContext;
     ShopfloorNodeData[] nd = controlBoard.getSelectedNodePath();

     // Constructs the default search context, note that it can be null
     if (nd == null) {
       aContext = null;
     }
     else {
       aContext = new PCBSearchContext(nd, entryFormInstancesByClassName);
     }
     // make the field to the DefaultSearchContext
     synchronized (this) {
       oldCtx = defaultSearchContext;
       defaultSearchContext = aContext;
     }
     // Event firing to all listeners
     Enumeration listeners = contextChangeListenerManager.getListeners();
     if (listeners != null) {
       PropertyChangeEvent evt = new PropertyChangeEvent
           (this, "default search context", oldCtx, aContext);
       while (listeners.hasMoreElements()) {
         PropertyChangeListener listener = 
           (PropertyChangeListener)listeners.nextElement();
         listener.propertyChange(evt);
       }
     }
   }
   /** 
    * Declares to the search window the set of query entry forms supported 
    * by this application
    * 
    * @return an enumeration of entry forms supported by the application
    */
   public Enumeration getSupportedEntryForms()  
   {
     return entryFormInstancesByClassName.elements();
   }
   
   /** 
    * Identify the default search context 
    * @return the default search context
    */
   public synchronized SearchContext getDefaultSearchContext() 
   {
      return defaultSearchContext;
   }
   
   /** 
    * Add a search context changed listener
    */
   public void addPropertyChangeListener(PropertyChangeListener l) 
   {
     contextChangeListenerManager.addListener(l);
   }
    
   /** 
    * Removes a search context changed listener
    */
   public void removePropertyChangeListener(PropertyChangeListener l) 
   {
     contextChangeListenerManager.removeListener(l);
   }
   
   /** 
    * Execute a search in a background thread giving the search criteria
    * and search context.
    * 
    * @param searchCriteria the collected query entry form(s) data
    * @param context the search context
    */

   public SearchExecutor executeSearch(
                     SearchCriteria searchCriteria, SearchContext context) 
   {
     PCBSearchExecutor searchExecutor = new PCBSearchExecutor(
       searchCriteria,
       (PCBSearchContext)context,
       controlBoard);

     new Thread(searchExecutor).start();

     return searchExecutor;
   }
  
   /** 
    * Query entry form hash table that contains the entry form instances.
    * Key: form class name (string)
    * Value: form instance.
    */ 
   private Hashtable entryFormInstancesByClassName = new Hashtable();
  
   /** Context change listener */
   private ListenerManager contextChangeListenerManager = new ListenerManager();

   /** The default search context for PCB */
   private SearchContext defaultSearchContext;

}
