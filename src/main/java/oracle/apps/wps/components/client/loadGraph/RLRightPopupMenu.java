/*
 * A right-click popup for a resource row of the load graph, offering capacity change, removal from
 * the load and a properties window. processPopupMenu stores the clicked row's LoadGraphContext in
 * a field and shows the menu, and the inner listener later reads that field when an item is
 * chosen, so every action works on the row most recently passed in. The capacity change marks the
 * workbench busy and modal and then opens the capacity window from a task on the backend
 * scheduler. Removal builds a resource item from the row and hands it to the selector's resource
 * interface.
 */
package oracle.apps.wps.components.client.loadGraph;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.client.backend.BackendTaskScheduler;
import oracle.apps.wps.components.client.capException.CapExceptionErrorHandler;
import oracle.apps.wps.components.client.capException.ResourceContext;
import oracle.apps.wps.components.client.properties.Property;
import oracle.apps.wps.components.client.properties.PropertyWindow;
import oracle.apps.wps.components.client.resourceSelector.DTreeResourceLoadItem;
import oracle.apps.wps.components.common.Debug;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

public class RLRightPopupMenu extends LWPopupMenu
{
   static public final String RCS_ID ="$Header: RLRightPopupMenu.java 120.0 2005/05/24 17:35:58 appldev noship $";
   /**
    * Default labels kept as they are when the workbench runs on fake data; otherwise
    * initMessageStrings replaces them from the message dictionary.
    */
   protected String CAPEXCEP_MENU_TITLE = "Modify Capacity<u>";
   protected String PROPERTIES          = "Properties.. <u>";
   protected String CAPEXCEP_SIM_SET_ERROR = "No Simulation Set Defined<u>";
   protected String REMOVE_RESOURCE_LOAD = "Remove From Load <u>";
   private Workbench workbench;
   /**
    * Context of the row the menu was last opened on; it is null until processPopupMenu runs, and
    * the listener dereferences it without checking.
    */
   private LoadGraphContext _resourceInfo;
   private RLRightMenuListener rlRightMenuListener;
   public CapExceptionErrorHandler errorHandler;
   private LWMenuItem modifyCapacityItem, propertiesItem;
   private LWMenuItem removeFromLoadItem;
   
   public RLRightPopupMenu(Workbench workbench)
   {
      super();
      this.workbench = workbench;
      // The labels must be resolved before the items below are built, because each LWMenuItem is
      // created from the string value held at that moment.
      if ( workbench.isFakeData() == false )
      {
         initMessageStrings();
      }
      
      errorHandler = new CapExceptionErrorHandler(workbench );
      
      modifyCapacityItem = new LWMenuItem(CAPEXCEP_MENU_TITLE);
      
      propertiesItem = new LWMenuItem(PROPERTIES);
      
      removeFromLoadItem = new LWMenuItem(REMOVE_RESOURCE_LOAD);
      
      // The order of these add calls fixes the menu layout: modify capacity, remove from load, a
      // separator, then properties.
      add(modifyCapacityItem);     
      add(removeFromLoadItem);
      add(new LWMenuSeparator());     
      add(propertiesItem);    
      
      // One listener serves all three items and tells them apart by comparing the event source
      // against the item fields.
      rlRightMenuListener = new RLRightMenuListener();
      
      modifyCapacityItem.addActionListener(rlRightMenuListener);
      propertiesItem.addActionListener(rlRightMenuListener);
      removeFromLoadItem.addActionListener(rlRightMenuListener); 
      
   }
   
   private void initMessageStrings()
   {
      MessageDictionary md = workbench.getUserContext().getMessageDictionary();
      CAPEXCEP_MENU_TITLE = md.getMessageText("WPS", "CAPEXCEP_MENU_TITLE");
      CAPEXCEP_SIM_SET_ERROR = md.getMessageText("WPS", "CAPEXCEP_SIM_SET_ERROR");
      // The properties label is taken from the WIP message set rather than WPS, with ".." appended
      // to match the default label.
      PROPERTIES = md.getMessageText("WIP", "PROPERTIES_TAB") + "..";
      REMOVE_RESOURCE_LOAD = md.getMessageText("WPS", "REMOVE_FROM_LOAD_GRAPH");
   }
   public boolean processPopupMenu(MouseEvent me, LoadGraphContext ri)
   {
      _resourceInfo = ri;
      
      // The menu object is shared by every row, so the capacity item is re-enabled or disabled on
      // each popup: off when the workbench is read-only or when the row's getAvailable24Hours
      // returns 1.
      if ( workbench.isReadOnly() || (_resourceInfo.getAvailable24Hours() == 1) ) 
         modifyCapacityItem.setEnabled(false);
      else
         modifyCapacityItem.setEnabled(true);
      
      // Shows the menu at the mouse position, in the coordinates of the component that received
      // the event.
      popup(me.getComponent(), me.getX(), me.getY());
      
      return true;
   }
      
      
//inner class for RLRightPopupMenu
   class RLRightMenuListener implements ActionListener 
   {
      public RLRightMenuListener(){}
      /** 
       * The actionPerformed method in this class is
       * called each time an action event occurs on a menu item 
       */
      public void actionPerformed(ActionEvent e) 
      {
         // The cast relies on this listener being registered only on the three LWMenuItem fields.
         LWMenuItem mi = (LWMenuItem)e.getSource();
         
         if (mi == modifyCapacityItem) 
         {         
            // if there is no a current sim set then error message that states a sim set
            // must be defined
            if ( workbench.getSimulationSet() != null )
            {
               // Mark the workbench busy and modal.
               workbench.setRegionLocallyBusy(true);
               // Both the toolbar and the menu are put into the modal state before the task is
               // scheduled, so the user cannot start other actions while the window is loading.
               workbench.getToolbar().setWorkbenchInModalState(true);
               workbench.getMenu().setWorkbenchInModalState(true);
            
               Task aTask = new Task()
               {
                  public void runTask(TaskEvent e)
                  {
                     try
                     {
                        long instId;
                        // An instance id of -1 is passed to ResourceContext as 0; for example, a
                        // plain resource row whose id is -1 gets instance id 0, while an instance
                        // row keeps its own id.
                        if ( _resourceInfo.getInstanceId() == -1 )
                           instId = 0;
                        else
                           instId = _resourceInfo.getInstanceId();
                        
                        ResourceContext rc = new ResourceContext(_resourceInfo.getDeptId(), _resourceInfo.getResourceId(), 
                           _resourceInfo.getDepartmentCode(), _resourceInfo.getResourceCode(),
                           _resourceInfo.getResourceDescription(), instId, _resourceInfo.getInstanceCode(),
                           _resourceInfo.getSerialNum());
                           workbench.getCapacityChangeWindow().setResourceInfo(rc);
                           workbench.getCapacityChangeWindow().open();                         
                     }
                     catch (Exception ex)
                     {
                        // Any failure while building the context or opening the window is only
                        // printed, and the capacity window then stays closed.
                        Debug.printException(ex);
                     }
                  }
               };
               // Scheduled with a delay of 0, so the window is set up on the scheduler's thread
               // rather than inside this event handler.
               BackendTaskScheduler.scheduler.schedule(aTask, 0);               
            }
            else
            {
               // Without a simulation set nothing is marked busy; the user only sees the
               // simulation-set error text.
               errorHandler.displayError(CAPEXCEP_SIM_SET_ERROR);
            }           
         }
         else if (mi == propertiesItem) 
         {
            Property _prop = workbench.getProperty();
            // Property keeps at most one window per resource context, so a second request for the
            // same row brings back the existing window instead of creating another.
            if ( (_prop.checkWindowExists(_resourceInfo))== false )
            {
               /* if property window does not exist, then create it */
               PropertyWindow propertyWindow = new PropertyWindow(workbench, _prop, _resourceInfo, WindowType.DIALOG, false );              
               DeptResPropertyUI deptResPropertyUI = new DeptResPropertyUI(workbench, propertyWindow, _resourceInfo);                      
               propertyWindow.setContent(deptResPropertyUI);
              
               deptResPropertyUI.show();
                  
               /* add to property dialog listener */
               _prop.addPropertyWindow(_resourceInfo, propertyWindow);  
            }            
               else 
               {
                  _prop.showPropertyWindow(_resourceInfo);
               }                   
         }
         else if (mi == removeFromLoadItem) 
         {
               Debug.println("remove resource: " + _resourceInfo.getResourceCode(), 2,
                                        workbench.getDebugMessageLevel());
         
               DTreeResourceLoadItem item;  
               // Every identifying value in the item is copied from the clicked row, so
               // removeSelectedResource can match the department, resource and instance that are
               // currently displayed.
               item = new DTreeResourceLoadItem("", 
                                    _resourceInfo.getDeptId(), 
                                    _resourceInfo.getDepartmentCode(),
                                    _resourceInfo.getShareFromDeptID(),
                                    _resourceInfo.getShareCapacityFlag(),
                                    _resourceInfo.getResourceId(), 
                                    _resourceInfo.getResourceCode(), 
                                    -1,     
                                    _resourceInfo.getInstanceId(),
                                    _resourceInfo.getInstanceCode(),
                                    _resourceInfo.getSerialNum(), 
                                    null);                                    
               workbench.getResourceLoadGraph().getSelector().getResourceInterface().removeSelectedResource(item);                                  
         }
         else
         {
            // Reached only if a source other than the three items fires; it is logged at debug
            // level 2 and otherwise ignored.
            Debug.println("Invalid item.", 2,
                                        workbench.getDebugMessageLevel());
         }
               
         return;
         
      } // end actionPerformed
      
   }//end of inner class listener       

}// end of class RLRightPopupMenu
