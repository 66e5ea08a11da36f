/*
 * Right-click menu for a resource or resource-instance node in the workbench tree, with
 * add-to-load-graph, remove-from-tree, change-capacity and properties actions. processPopupMenu
 * must run first: it stores the clicked key in the shared primaryKey field, shows the menu, then
 * reads the node's cached chunk to decide which items are enabled. One inner listener routes each
 * item click to a handler that reads that same primaryKey, so every action applies to the node of
 * the latest popup. The handlers read department, resource and instance fields from the cached
 * chunk through protocol value indexes, with layout 1 for instance keys and layout 0 for resource
 * keys. They then pass the results to the load graph, the capacity change window, the property
 * windows or the preference list.
 */
package oracle.apps.wps.resgantt.client.events;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.client.capException.ResourceContext;
import oracle.apps.wps.components.client.properties.Property;
import oracle.apps.wps.components.client.properties.PropertyWindow;
import oracle.apps.wps.components.client.resourceSelector.DTreeResourceLoadItem;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.ResourceWorkbenchToolbar;
import oracle.apps.wps.resgantt.client.properties.ResourcePropertyUserInterface;
import oracle.apps.wps.resgantt.common.Protocol;
import oracle.apps.wps.resgantt.common.data.InstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.PreferenceInfo;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * The four items are built once in the constructor and reused for every popup; only their enabled
 * state changes from one node to the next.
 */
public class TreeRightPopupMenu
    extends LWPopupMenu
{
    public static final String RCS_ID="$Header: TreeRightPopupMenu.java 120.0 2005/05/24 17:30:42 builduser noship $";

    // Message strings
    protected String PROPERTIES = "Properties <u>";
    protected String SHOW_LOAD = "Add to load graph <u>";
    protected String REMOVE_FROM_TREE = "Remove From Tree <u>";
    /**
     * Not a menu label: this text goes to the error handler when change capacity is chosen while
     * the workbench has no simulation set.
     */
    protected String CAPEXCEP_SIM_SET_ERROR = "No Simulation Set Defined <u>";
    protected String CHANGE_CAPACITY = "Change Capacity <u>";

    /**
     * Source of everything the menu touches: user context, cache manager, protocol, load graph,
     * property windows, capacity window, preferences and error handlers.
     */
    protected ResourceWorkbench workbench;
    protected LWMenuItem propertiesItem;
    protected LWMenuItem showLoadItem;
    protected LWMenuItem removeItem;
    protected LWMenuItem capacityChangeItem;
    protected RightMenuListener rightMenuListener;
    /**
     * Set on each call to processPopupMenu and read later by every action handler, including the
     * capacity worker thread. It is null until the first popup.
     */
    protected PrimaryKey primaryKey;


    public TreeRightPopupMenu(ResourceWorkbench workbench)
    {
        super();
        this.workbench = workbench;
        // In fake-data mode the hard-coded defaults above stay as labels. Those defaults lack the
        // trailing ".." that initMessageStrings adds to the change-capacity text, so that label
        // reads differently between the two modes.
        if(workbench.isFakeData() == false)
            initMessageStrings();
        // Labels are read here, after initMessageStrings, so the items get the localized text;
        // building the items before that call would freeze the defaults.
        propertiesItem = new LWMenuItem(PROPERTIES + "..");
        showLoadItem = new LWMenuItem(SHOW_LOAD);
        removeItem = new LWMenuItem(REMOVE_FROM_TREE);
        capacityChangeItem = new LWMenuItem(CHANGE_CAPACITY);

        /* Adding Items to the menu */
        add(showLoadItem);
        add(removeItem);
        add(capacityChangeItem);

        add(new LWMenuSeparator());
        add(propertiesItem);

        // A single listener serves all four items and tells them apart by comparing the event
        // source with each item field.
        rightMenuListener = new RightMenuListener();
        showLoadItem.addActionListener(rightMenuListener);
        propertiesItem.addActionListener(rightMenuListener);
        removeItem.addActionListener(rightMenuListener);
        capacityChangeItem.addActionListener(rightMenuListener);
    }//constructor

    private void initMessageStrings()
    {
        // Assumes the user context's dictionary is an FndMessageDictionary; any other type fails
        // the cast with a ClassCastException before any label is set.
        FndMessageDictionary fmsgdic = (FndMessageDictionary)(workbench.getUserContext().getMessageDictionary());

        PROPERTIES = fmsgdic.getMessageText("WIP","PROPERTIES_TAB");
        SHOW_LOAD = fmsgdic.getMessageText("WPS","SHOW_RESOURCE_LOAD");
        REMOVE_FROM_TREE = fmsgdic.getMessageText("WPS","REMOVE_FROM_TREE");
        CAPEXCEP_SIM_SET_ERROR = fmsgdic.getMessageText("WPS","CAPEXCEP_SIM_SET_ERROR");
        CHANGE_CAPACITY = fmsgdic.getMessageText("WPS","CAPEXCEP_MENU_TITLE") + "..";
    }

    /**
     * Returns true when the chunk was read and both items were updated, false when the cache read
     * threw DataAccessException. Callers should call this before any menu action, because the
     * handlers rely on the key it stores.
     */
    public boolean processPopupMenu(MouseEvent objMouseEvent, int x, int y, PrimaryKey key)
    {
        this.primaryKey = key;
        // The popup is shown before the enabled state of the items is worked out below. If the
        // chunk read fails, capacity change is disabled and the method returns false.
        this.popup(objMouseEvent.getComponent(), x, y);

        // Defaults: shareFlag 0 and resType 1 let change capacity through unless a chunk value
        // says otherwise. A resource key never changes resType, so for it only read-only mode and
        // the share flag count.
        Protocol protocol = (Protocol) workbench.getProtocol();
        int shareFlag = 0;
        long resType = 1;
        try
        {
            // The chunk is checked out for read with the workbench user, keyed by the clicked
            // primary key and ordered by ORDERING_KEY; the same call is repeated in each action
            // handler rather than cached here.
            GeneralChunk chunk = (GeneralChunk) workbench.getCacheSupport().
                                                                     getCacheManager().
                                                                     checkoutChunkForRead(false,
                                                                     workbench.getCacheSupport().getUser(),
                                                                     primaryKey,
                                                                     CommonChunkValues.ORDERING_KEY);
            // Instance keys read both values from layout 1. Only DataAccessException is caught
            // below, so a missing property (null before intValue) or a value of another type
            // throws out of this method.
            if(this.primaryKey instanceof InstancePrimaryKey)
            {
                shareFlag = ((Integer)chunk.getProperty(protocol.
                                                        getValueIndex(1,
                                                                      CommonChunkValues.CHUNK1_KEY,
                                                                      84))).intValue();
                resType = ((Long)chunk.getProperty(protocol.getValueIndex(1, CommonChunkValues.CHUNK1_KEY, 47))).longValue();
            }//if for instance
            else if(this.primaryKey instanceof ResourcePrimaryKey)
            {
                // Resource keys read only the share flag, from layout 0, so resType keeps its
                // default of 1.
                shareFlag = ((Integer)chunk.getProperty( protocol.getValueIndex(0,
                                                                                CommonChunkValues.CHUNK1_KEY,
                                                                                46))).intValue();
            }//else resource

            // Change capacity is disabled if any condition holds. Example: an instance with
            // shareFlag 0 and resType 2 on a writable workbench is disabled by the resType test
            // alone. The same instance with resType 1 is enabled.
            if(workbench.isReadOnly() ||
               shareFlag == 1 ||
               resType != 1)
                capacityChangeItem.setEnabled(false);
            else
                capacityChangeItem.setEnabled(true);

            // While the load graph is still loading, adding another resource is blocked; the item
            // is enabled again on the next popup once loading has finished.
            if(workbench.getResourceLoadGraph().isLoading())
                showLoadItem.setEnabled(false);
            else
                showLoadItem.setEnabled(true);
            return true;
        }
        catch(DataAccessException dae)
        {
            Debug.printException(dae);
            // Only change capacity is reset on failure; showLoadItem keeps whatever enabled state
            // the previous popup left it in.
            capacityChangeItem.setEnabled(false);
            return false;
        }//catch
    }//processPopupMenu

    /**
     * Handles the actions of the popup menu items.
     */
    class RightMenuListener
        implements ActionListener
    {
        public void actionPerformed(ActionEvent actionEvent)
        {
            // The cast assumes the listener is only attached to LWMenuItem sources, which the
            // constructor guarantees for the four items.
            LWMenuItem source = (LWMenuItem) actionEvent.getSource();
            if (source == propertiesItem)
                showProperties();
            else if (source == showLoadItem)
                showLoadItem();
            else if (source == removeItem)
                removeItem();
            else if (source == capacityChangeItem)
            {
                // The simulation set is checked at click time, not when the popup is built, so the
                // item can be enabled and still end in this error message.
                if(workbench.getSimulationSet() != null)
                {
                    changeCapacityItem();
                }
                else
                    workbench.getErrorHandler().displayError(CAPEXCEP_SIM_SET_ERROR);
            }
        }

        /**
         * Keeps one property window per primary key: it is built and registered only on first
         * request, and later requests just show the existing window again.
         */
        protected void showProperties()
        {
            Property property = workbench.getProperty();
            if (!property.checkWindowExists(primaryKey))
            {
                PropertyWindow window =
                    new PropertyWindow(workbench, property, primaryKey, WindowType.DIALOG, false);
                ResourcePropertyUserInterface rpui = new ResourcePropertyUserInterface(
                                        workbench, window, (AbstractPrimaryKey)primaryKey);
                window.setContent(rpui);
                // The content is shown before the window is registered, so the window holds fully
                // set-up content by the time showPropertyWindow brings it forward.
                rpui.show();

                property.addPropertyWindow(primaryKey, window);
            }

            property.showPropertyWindow(primaryKey);
        }//-- end showProperties()

        /**
         * Makes the load graph visible if needed, then builds a department > resource > (instance)
         * item chain from the key and cached chunk and hands the deepest item to the graph's
         * resource selector.
         */
        protected void showLoadItem()
        {
            try
            {
                // The toolbar toggle is set along with the graph so its state matches the graph
                // just shown.
                if (!workbench.getResourceLoadGraph().isVisible())
                {
                    workbench.showResourceLoad(true);
                    ((ResourceWorkbenchToolbar)workbench.getToolbar()).setLoadGraphVisible(true);
                }

                // -1 marks ids that were not set. instanceID stays -1 for resource keys, which
                // later picks the resource item instead of an instance item.
                long deptID = -1;
                long resourceID = -1;
                long instanceID = -1;
                String deptCode = null;
                String instanceCode = null;
                String resourceCode = null;
                String serialNum = null;
                long shareFromDeptID = -1;
                int shareCapacityFlag = 1;
                int resourceType = 1;
                //Retrieve the resource from the cache
                Protocol protocol = (Protocol)workbench.getProtocol();
                GeneralChunk chunk = (GeneralChunk) workbench.getCacheSupport().
                                                                     getCacheManager().
                                                                     checkoutChunkForRead(false,
                                                                     workbench.getCacheSupport().getUser(),
                                                                     primaryKey,
                                                                     CommonChunkValues.ORDERING_KEY);

                // Ids and serial number come from the key itself; codes, share data and resource
                // type come from the cached chunk using layout 1.
                if(primaryKey instanceof InstancePrimaryKey)
                {
                    deptID = ((InstancePrimaryKey)primaryKey).getDeptID();
                    resourceID = ((InstancePrimaryKey)primaryKey).getResourceID();
                    instanceID = ((InstancePrimaryKey)primaryKey).getInstanceID();
                    serialNum = ((InstancePrimaryKey)primaryKey).getSerialNum();
                    deptCode = (String) chunk.getProperty(protocol.
                                                          getValueIndex(1,
                                                                        CommonChunkValues.CHUNK1_KEY,
                                                                        58));
                    shareFromDeptID = ((Long) chunk.getProperty(protocol.
                                                            getValueIndex(1,
                                                                          CommonChunkValues.CHUNK1_KEY,
                                                                          56))).longValue();
                    // A stored 0 is turned into -1 so that "no share-from department" uses the
                    // same -1 marker as the other unset ids.
                    if (shareFromDeptID == 0)
                        shareFromDeptID = -1;

                    shareCapacityFlag = ((Integer) chunk.getProperty(protocol.
                                                            getValueIndex(1,
                                                                                              CommonChunkValues.CHUNK1_KEY,
                                                                                              57))).intValue();
                    resourceType = (int) ((Long)chunk.getProperty(protocol.
                                                            getValueIndex(1,
                                                                                              CommonChunkValues.CHUNK1_KEY,
                                                                                              47))).longValue();

                    resourceCode = (String) (chunk.getProperty(protocol.
                                                               getValueIndex(1,
                                                                                                                   CommonChunkValues.CHUNK1_KEY,
                                                                                                                   62)));

                    // Which chunk index holds the instance code depends on the resource type: type
                    // 1 reads index 19, any other type reads index 38.
                    if (resourceType == 1)
                    {
                        instanceCode = (String) (chunk.getProperty(protocol.
                                                                   getValueIndex(1,
                                                                CommonChunkValues.CHUNK1_KEY,
                                                                19)));
                    }
                    else
                    {
                        instanceCode = (String) (chunk.getProperty(protocol.
                                                                   getValueIndex(1,
                                                                CommonChunkValues.CHUNK1_KEY,
                                                                38)));
                    }

                }//if
                else if(primaryKey instanceof ResourcePrimaryKey)
                {
                    // Resource keys read the same kinds of fields from layout 0; instanceID,
                    // serialNum and instanceCode stay unset.
                    deptID = ((ResourcePrimaryKey)primaryKey).getDeptID();
                    resourceID = ((ResourcePrimaryKey)primaryKey).getResourceID();
                    deptCode = (String) chunk.getProperty(protocol.
                                                          getValueIndex(0,
                                                                        CommonChunkValues.CHUNK1_KEY,
                                                                        36));
                    shareFromDeptID = ((Long) chunk.getProperty(protocol.
                                                          getValueIndex(0,
                                                                        CommonChunkValues.CHUNK1_KEY,
                                                                        53))).longValue();
                    if(shareFromDeptID == 0)
                        shareFromDeptID = -1;

                    shareCapacityFlag = ((Integer) chunk.getProperty(protocol.
                                                          getValueIndex(0,
                                                                        CommonChunkValues.CHUNK1_KEY,
                                                                        54))).intValue();

                    resourceCode = (String) (chunk.getProperty(protocol.
                                                               getValueIndex(0,
                                                                                               CommonChunkValues.CHUNK1_KEY,
                                                                                               37)));
                    resourceType = (int) ((Long)(chunk.getProperty(protocol.
                                                            getValueIndex(0,
                                                                          CommonChunkValues.CHUNK1_KEY,
                                                                          14)))).longValue();
                }//else Resource
                else
                {
                    // Any other key type logs and stops here, but the load graph may already have
                    // been made visible above.
                    Debug.println("RightpopupMenu._displayAlternateWindow() - Invalid bar object",
                                    2, workbench.getDebugMessageLevel());
                    return;
                }

                Debug.println("deptID= " + deptID + "\n" +
                              "resourceID= " + resourceID + "\n" +
                              "instanceID= " + instanceID + "\n" +
                              "serialNum= " + serialNum + "\n" +
                              "deptCode= " + deptCode+ "\n" +
                              "shareFromDeptID= " + shareFromDeptID + "\n" +
                              "shareCapacityFlag= " + shareCapacityFlag + "\n" +
                              "resourceCode= " + resourceCode + "\n" +
                              "resourceType= " + resourceType
                              , 2, workbench.getDebugMessageLevel());

                Image deptImg = workbench.getAppletContextSupplier()._getImage("wpdept.gif");
                Image resourceImg = workbench.getAppletContextSupplier()._getImage("wpres2.gif");
                Image instanceImg = workbench.getAppletContextSupplier()._getImage("wprinst2.gif");

                // The department item only carries code and id; the share data and resource type
                // go on the resource and instance items.
                DTreeResourceLoadItem deptItem = new DTreeResourceLoadItem(deptCode,
                                           deptID,
                                           deptCode,
                                           deptImg);
                DTreeResourceLoadItem resItem = new DTreeResourceLoadItem(resourceCode,
                                               deptID,
                                               deptCode,
                                               shareFromDeptID,
                                               shareCapacityFlag,
                                               resourceID,
                                               resourceCode,
                                               resourceType,
                                               resourceImg);
                // The chain is linked parent to child before selection, so the item passed to
                // addSelectedResource can reach its department through its parents.
                deptItem.addItem(resItem);
                if(instanceID != -1)
                {
                    // The instance label joins resource code and serial number, e.g. resource "R1"
                    // with serial "SN5" gives "R1:SN5".
                    DTreeResourceLoadItem inst =  new DTreeResourceLoadItem(resourceCode + ":" + serialNum,
                                               deptID,
                                               deptCode,
                                               shareFromDeptID,
                                               shareCapacityFlag,
                                               resourceID,
                                               resourceCode,
                                               resourceType,
                                               instanceID,
                                               instanceCode,
                                               serialNum,
                                               instanceImg);
                    resItem.addItem(inst);
                workbench.getResourceLoadGraph().getSelector().getResourceInterface().addSelectedResource(inst);
                }//if Instance
                else
                {
                workbench.getResourceLoadGraph().getSelector().getResourceInterface().addSelectedResource(resItem);
            }
            }//try
            catch(DataAccessException dae)
            {
                // Cache read failures go to the workbench exception handler instead of being
                // thrown to the menu's event dispatch.
                workbench.getExceptionHandler().displayException(false, dae);
            }//catch

        }//-- end ShowLoadItem

        /**
         * Collects the resource context on a worker thread and opens the capacity change window
         * with it, so the cache read does not run on the calling thread.
         */
        protected void changeCapacityItem()
        {
            // The region is marked busy, and the menu and toolbar are put in modal state, on the
            // calling thread before the worker starts. The worker clears these states again on
            // its error path and when the key is neither kind, but not on its normal path.
            workbench.setRegionLocallyBusy(true);
            workbench.getMenu().setWorkbenchInModalState(true);
            workbench.getToolbar().setWorkbenchInModalState(true);
            (new Thread() { //--- loads the resource context on a separate thread
                                public void run()
                                {
                                    try
                                    {
                                        ResourceContext resourceContext = null;
                                        long deptID = -1;
                                        long resourceID = -1;
                                        // Unlike showLoadItem, the instance id defaults to 0 here,
                                        // so a resource key reaches ResourceContext with
                                        // instanceID 0 and null instance code and serial number.
                                        long instanceID = 0;
                                        String deptCode = null;
                                        String instanceCode = null;
                                        // Description is always passed as an empty string; nothing
                                        // in this handler fills it.
                                        String description = "";
                                        String resourceCode = null;
                                        String serialNum=null;

                                        Protocol protocol = (Protocol)workbench.getProtocol();
                                        GeneralChunk chunk = (GeneralChunk) workbench.getCacheSupport().
                                                                     getCacheManager().
                                                                     checkoutChunkForRead(false,
                                                                     workbench.getCacheSupport().getUser(),
                                                                     primaryKey,
                                                                     CommonChunkValues.ORDERING_KEY);

                                        // For instance keys the resource type is read only to pick
                                        // where the instance code sits: index 19 for type 1, index
                                        // 38 otherwise, the same choice as in showLoadItem.
                                        if(primaryKey instanceof InstancePrimaryKey)
                                        {
                                            deptID = ((InstancePrimaryKey)primaryKey).getDeptID();
                                            resourceID = ((InstancePrimaryKey)primaryKey).getResourceID();
                                            instanceID = ((InstancePrimaryKey)primaryKey).getInstanceID();
                                            serialNum = ((InstancePrimaryKey)primaryKey).getSerialNum();
                                            deptCode = (String) chunk.getProperty(protocol.
                                                                                  getValueIndex(1,
                                                                                                CommonChunkValues.CHUNK1_KEY,
                                                                                                58));
                                            resourceCode = (String) (chunk.getProperty(protocol.
                                                                                       getValueIndex(1,
                                                                    CommonChunkValues.CHUNK1_KEY,
                                                                    62)));
                                            int resourceType = (int) ((Long)(chunk.getProperty(protocol.
                                                                                         getValueIndex(1,
                                                                    CommonChunkValues.CHUNK1_KEY.intValue(),
                                                                    47)))).longValue();
                                            if (resourceType == 1)
                                            {
                                                instanceCode = (String) (chunk.getProperty(protocol.getValueIndex(1,
                                                    CommonChunkValues.CHUNK1_KEY,
                                                    19)));

                                            }
                                            else
                                            {
                                                instanceCode = (String) (chunk.getProperty(protocol.
                                                                                           getValueIndex(1,
                                                                                                         CommonChunkValues.CHUNK1_KEY,
                                                                                                         38)));
                                            }
                                        }//if
                                        else if(primaryKey instanceof ResourcePrimaryKey)
                                        {
                                            // Resource keys read only department and resource
                                            // codes from layout 0; resource type and instance code
                                            // are not read.
                                            deptID = ((ResourcePrimaryKey)primaryKey).getDeptID();
                                            resourceID = ((ResourcePrimaryKey)primaryKey).getResourceID();
                                            deptCode = (String) chunk.getProperty(protocol.
                                                                                  getValueIndex( 0,
                                                                                                 CommonChunkValues.CHUNK1_KEY,
                                                                                                 36));
                                            resourceCode = (String) (chunk.getProperty(protocol.
                                                                                       getValueIndex(0,
                                                                    CommonChunkValues.CHUNK1_KEY,
                                                                    37)));
                                        }//else Resource
                                        else
                                        {
                                            // Busy and modal states must be cleared before
                                            // returning, or the workbench stays locked since no
                                            // window opens to end them.
                                            workbench.setRegionLocallyBusy(false);
                                            workbench.getMenu().setWorkbenchInModalState(false);
                                            workbench.getToolbar().setWorkbenchInModalState(false);
                                            return;
                                        }

                                        Debug.println("deptID= " + deptID + "\n" +
                                                      "resourceID= " + resourceID + "\n" +
                                                      "instanceID= " + instanceID + "\n" +
                                                      "serialNum= " + serialNum + "\n" +
                                                      "deptCode= " + deptCode + "\n" +
                                                      "resourceCode= " + resourceCode
                                      , 2, workbench.getDebugMessageLevel());

                                        resourceContext = new ResourceContext(deptID, resourceID, deptCode, resourceCode, description, instanceID, instanceCode, serialNum);

                                        // The context is set before open so the window shows this
                                        // node's data; opening first would show whatever context
                                        // it held before.
                                        workbench.getCapacityChangeWindow().setResourceInfo(resourceContext);
                                        workbench.getCapacityChangeWindow().open();
                                    }//try
                                    catch(Exception e)
                                    {
                                        // Catches every Exception, including failed casts or nulls
                                        // from the chunk, so the workbench is unlocked before the
                                        // error is shown.
                                        workbench.setRegionLocallyBusy(false);
                                        workbench.getMenu().setWorkbenchInModalState(false);
                                        workbench.getToolbar().setWorkbenchInModalState(false);
                                        workbench.getExceptionHandler().displayException(false, e);
                                    }//catch
                                }//-- end run()
                            }).start();//.start() is used to call the above method rather than explicit call for run

        }//-- end changeCapacity()

        /**
         * Reads ids straight from the key without any cache access, so it cannot fail on a cache
         * read.
         */
        protected void removeItem()
        {
            long deptID = -1;
            long resourceID = -1;
            // A key of neither type leaves both ids at -1, and the removal call below still runs
            // with those values.
            if(primaryKey instanceof InstancePrimaryKey)
            {
                deptID = ((InstancePrimaryKey)primaryKey).getDeptID();
                resourceID = ((InstancePrimaryKey)primaryKey).getResourceID();
            }//if
            else if(primaryKey instanceof ResourcePrimaryKey)
            {
                deptID = ((ResourcePrimaryKey)primaryKey).getDeptID();
                resourceID = ((ResourcePrimaryKey)primaryKey).getResourceID();
            }//if

            Debug.println("removeITem [" + deptID + "," + resourceID + "]",
                          2,
                          workbench.getDebugMessageLevel());
            PreferenceInfo.DeptResource dr = new PreferenceInfo.DeptResource();
            dr.deptID = deptID;
            dr.resourceID = resourceID;
            // Note the argument order is resource id first, then department id, the reverse of the
            // order printed in the debug line above.
            workbench.getPreference().removeResourceFromList(resourceID, deptID, false);
        }//RemoveITem()
    }
}//end TreeRightPopupMenu
