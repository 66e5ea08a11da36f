package oracle.apps.fnd.formsClient;

import java.applet.AppletContext;

/**
 * Collects string items and sends them to Forms as one named event.
 * (The forms client, 031_fnd, holds the fuller copy of this interface, which also hands out the
 * sender's BAContext; that folder is not in the build yet.)
 */
public interface UserAreaSender
{
    // Adds a data item to the message to be sent back to Forms.
    void add(String item);

    // Clears the message and prepares it for a new set of data items.
    void removeAll();

    // Sets message properties with data and sends message back to Forms
    void send(String eventName);

    // Getter method for the applet's AppletContext.
    AppletContext getAppletContext();
}
