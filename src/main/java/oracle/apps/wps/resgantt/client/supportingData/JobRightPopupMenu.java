/*
 * Right-click menu for job-operation bars, offering Properties and View Scheduling Exceptions.
 * processPopupMenu records the clicked bar's operation key and shows the menu at the mouse point.
 * The inner listener later acts on that stored key, so a menu choice refers to the bar most
 * recently popped up. Properties opens or refocuses one property window per key, and the
 * exceptions item opens the exception window for the key's job.
 */
package oracle.apps.wps.resgantt.client.supportingData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.fnd.promise.graph.template.TemplatedNodePromise;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.properties.Property;
import oracle.apps.wps.components.client.properties.PropertyWindow;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class JobRightPopupMenu extends LWPopupMenu {
    public static final String RCS_ID = "$Header: JobRightPopupMenu.java 120.0 2005/05/24 17:51:35 appldev noship $";
    protected String VIEW_EXCEPTIONS  = "View Scheduling Exceptions...<u>";
    protected String PROPERTIES       = "Properties... <u>";

    private ResourceWorkbench     workbench;
    private LWMenuItem            propertiesItem;
    private LWMenuItem            viewExceptionsItem;

    private RightMenuListener     rightMenuListener;
    private OperationPrimaryKey   primaryKey;                 
    private MaterialNode          object;
    private long                  wipEntityID;
    private long                  opSeqNum;

    /**
     * Menu texts are resolved before the items are created because each item takes its label at
     * construction; with fake data the defaults are kept.
     */
    public JobRightPopupMenu(ResourceWorkbench workbench) {
        this.workbench = workbench;
        if (!this.workbench.isFakeData())
        {
            initMessageStrings();
        }

        propertiesItem = new LWMenuItem(PROPERTIES);
        viewExceptionsItem = new LWMenuItem(VIEW_EXCEPTIONS);

        add(propertiesItem);
        add(new LWMenuSeparator());
        add(viewExceptionsItem);

        rightMenuListener = new RightMenuListener();
        propertiesItem.addActionListener(rightMenuListener);
        viewExceptionsItem.addActionListener(rightMenuListener);
    }


    private void initMessageStrings() {
        MessageDictionary dictionary = workbench.getUserContext().getMessageDictionary();
        // The properties text gets two dots appended to the dictionary text; the exceptions text
        // is used as returned.
        PROPERTIES = dictionary.getMessageText("WIP", "PROPERTIES_TAB") + "..";
        VIEW_EXCEPTIONS =dictionary.getMessageText("WPS", "MENU_VIEW_EXCEPTIONS");
    }

    class RightMenuListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Both items share this listener, which tells them apart by comparing the event source
            // with the stored item references.
            LWMenuItem item = (LWMenuItem) e.getSource();
            if (item == propertiesItem) {
                Debug.println("Show properties ",2, workbench.getDebugMessageLevel());
                Debug.println("primaryKey is " + primaryKey,2, workbench.getDebugMessageLevel());
                Property property = workbench.getProperty();
                // Check if PropertyWindow already opened. If
                // yes, gain focus.
                if (!property.checkWindowExists(primaryKey))
                {
                    // Only reached when no window is registered for this key. The window is built
                    // as a dialog-type window around a JobOpPropertyUserInterface for the key,
                    // then registered so the next request for the same key reuses it.
                    PropertyWindow window = new PropertyWindow(workbench, property, primaryKey,
                                                               WindowType.DIALOG, false);
                    JobOpPropertyUserInterface jopui = new JobOpPropertyUserInterface(workbench, window, primaryKey);

                    window.setContent(jopui);
                    jopui.show();

                    // Register it.
                    property.addPropertyWindow(primaryKey, window);
                }

                // Runs for both new and existing windows, bringing the key's window forward.
                property.showPropertyWindow(primaryKey);
            }
            else if (item == viewExceptionsItem)
            {
                Debug.println("View Exception for " + primaryKey,2, workbench.getDebugMessageLevel());
                // Only the job part of the key is used, so every operation of a job shows the same
                // exceptions.
                long id = primaryKey.wipEntityID;
                workbench.getExceptionWindow().getExceptionInterface().openRegion();
                workbench.getExceptionWindow().getExceptionInterface().setJob(id, "");
            }
        }
    } // End of Class

    /**
     * Returns true in every path, including when the object is not a JobBarObject or showing
     * fails, because any exception is caught.
     */
    public boolean processPopupMenu(MaterialNode object, TimeBrowserMouseEvent trigger, TimeBrowserAttache attache)
    {
        try
        {
            this.object = object;
            primaryKey = ((JobBarObject) object).getJobOpPrimaryKey();
            // The device mouse coordinates are truncated to int to place the menu on the browser.
            popup(attache.getBrowser(),
                  (int) attache.getDeviceMouseEventPoint().getX(),
                  (int) attache.getDeviceMouseEventPoint().getY());
            return true;
        }
        catch (Exception e)
        { return true; }
    }

    /**
     * Template nodes get no menu; the call only reports true.
     */
    public boolean processPopupMenu(TemplatedNodePromise node, MouseEvent me)
    { return true; }
}
