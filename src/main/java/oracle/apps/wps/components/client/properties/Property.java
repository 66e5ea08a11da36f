/*
 * Holds lookup tables that map integer codes to display meanings for status, basis and resource
 * types, and keeps a registry of open property windows by key. Outside fake-data mode,
 * constructing an instance asks a service for definitions and overwrites the shared static tables
 * with the replies. The registry pairs a key lookup table with an ordered list, so closing a
 * window can reactivate the most recently added one still open, or the main window when none
 * remain.
 */
package oracle.apps.wps.components.client.properties;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.tcf.common.Messenger;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.PropertyDefinitionReply;
import oracle.apps.wps.components.common.service.PropertyDefinitionReply.PropertyDefinition;
import oracle.apps.wps.components.common.service.PropertyDefinitionRequest;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

public class Property {
    public static final String RCS_ID = "$Header: Property.java 120.0 2005/05/24 17:29:23 appldev noship $";

    /**
     * Static defaults shared by all instances; any non-fake Property built later replaces these
     * three tables for everyone.
     */
    public static PropertyDefinition[] statusType = {
        new PropertyDefinition(1, "Unreleased<u>"),
        new PropertyDefinition(3, "Released<u>"),
        new PropertyDefinition(4, "Complete<u>"),
        new PropertyDefinition(5, "Complete - No Charges<u>"),
        new PropertyDefinition(6, "On Hold<u>"),
        new PropertyDefinition(7, "Cancelled<u>"),
        new PropertyDefinition(8, "Pending Bill Load<u>"),
        new PropertyDefinition(9, "Failed Bill Load<u>"),
        new PropertyDefinition(10, "Pending Routing Load<u>"),
        new PropertyDefinition(11, "Failed Routing Load<u>"),
        new PropertyDefinition(12, "Closed<u>"),
        new PropertyDefinition(13, "Pending - Mass Loaded<u>"),
        new PropertyDefinition(14, "Pending Close<u>"),
        new PropertyDefinition(15, "Failed Close<u>") };

    public static PropertyDefinition[] basisType = { new PropertyDefinition(1, "Item<u>"),
        new PropertyDefinition(2, "Lot<u>"), new PropertyDefinition(3, "Resource Units<u>"),
        new PropertyDefinition(4, "Resource Value<u>"), new PropertyDefinition(5, "Total Value<u>"),
        new PropertyDefinition(6, "Activity<u>") };

    public static PropertyDefinition[] resourceType = {
        new PropertyDefinition(1, "Machine<u>"), new PropertyDefinition(2, "Person<u>"),
        new PropertyDefinition(3, "Space<u>"), new PropertyDefinition(4, "Miscellaneous<u>"),
        new PropertyDefinition(5, "Amount<u>") };

    private Workbench wb;

    public Property(Workbench wb) {
        this.wb = wb;
        if (!wb.isFakeData()) {
            initializeDefinitions();
        }
    }

    /**
     * Replies are read positionally: first basis, then resource, then status. An ErrorReply stops
     * the sequence, so if the second reply fails, basisType holds server data while resourceType
     * and statusType keep their defaults.
     */
    private void initializeDefinitions() {
        try {
            Messenger propertyDefinitions = wb.getServiceProvider().startService(
                new PropertyDefinitionRequest());
            Object o = propertyDefinitions.receive();
            if (o instanceof ErrorReply) {
                throw(Exception) ((ErrorReply) o).getThrowable();
            }
            basisType = ((PropertyDefinitionReply) o).definitions;

            o = propertyDefinitions.receive();
            if (o instanceof ErrorReply) {
                throw(Exception) ((ErrorReply) o).getThrowable();
            }
            resourceType = ((PropertyDefinitionReply) o).definitions;

            o = propertyDefinitions.receive();
            if (o instanceof ErrorReply) {
                throw(Exception) ((ErrorReply) o).getThrowable();
            }
            statusType = ((PropertyDefinitionReply) o).definitions;
        }
        catch (Exception e) {
            // Failures are shown to the user rather than propagated, so construction still
            // completes.
            wb.getExceptionHandler().displayException(true, e);
        }
    }

    /**
     * Linear search returning the meaning of the first entry whose code matches, or null when none
     * does; for code 3 and the default resourceType it returns the third entry's meaning.
     */
    public static String getDefinition(int code, PropertyDefinition[] array) {
        String meaning = null;
        for (int i = 0; i < array.length; i++) {
            if (array[i].code == code) {
                meaning = array[i].meaning;
                break;
            }
        }

        return meaning;
    }


    /**
     * Key to window lookup; Hashtable rejects null keys and values.
     */
    private Hashtable windowHashtable = new Hashtable();

    /**
     * Windows in the order added, used to pick which window to reactivate after one closes.
     */
    private Vector windowVector = new Vector();

    /**
     * An unknown key only logs a debug line at level 2 and opens nothing.
     */
    public void showPropertyWindow(Object key) {
        PropertyWindow propertyWindow = (PropertyWindow) windowHashtable.get(key);
        if (propertyWindow == null) {
            Debug.println("Window doesn't exist: " + key, 2, wb
                .getDebugMessageLevel());
        }

        if (propertyWindow != null) {
            propertyWindow.open();
        }
    }

    /**
     * Removing an absent key changes neither collection, yet the activation step below still runs.
     */
    public void removePropertyWindow(Object key) {
        Object window = windowHashtable.remove(key);
        windowVector.removeElement(window);

        // Activate the last window in the list of windows.
        if (windowVector.size() > 0) {
            ((LWWindow) windowVector.elementAt(windowVector.size() - 1)).setActive(true);
        }
        else {
            wb.getMainWindow().setActive(true);
        }
    }

    /**
     * A duplicate key replaces the lookup entry, but the earlier window stays in windowVector and
     * can still be reactivated.
     */
    public void addPropertyWindow(Object key, PropertyWindow propertyWindow) {
        windowHashtable.put(key, propertyWindow);
        windowVector.addElement(propertyWindow);
    }

    public boolean checkWindowExists(Object key) {
        return windowHashtable.get(key) != null;
    }
}
