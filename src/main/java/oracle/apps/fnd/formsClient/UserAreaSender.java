package oracle.apps.fnd.formsClient;

import java.applet.AppletContext;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Collects string items and sends them to Forms as one named event.
 */
public interface UserAreaSender
{
    public static final String RCS_ID = "$Header: UserAreaSender.java 115.4 99/10/05 17:28:57 porting s $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");


    // Adds a data item to the message to be sent back to Forms.
    //
    void add(String item);

    // Clears the message and prepares it for a new set of data items.
    void removeAll();

    // Sets message properties with data and sends message back to Forms
    void send(String eventName);

    // Getter method for the applet's AppletContext.
    AppletContext getAppletContext();

    // Getter method for the BAContext set into this sender.
    BAContext getContext();
}
