package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Receives messages from Forms and is told which sender to use for replies.
 */
public interface UserAreaReceiver
{
    public static final String RCS_ID = "$Header: UserAreaReceiver.java 115.7 99/07/17 00:28:41 porting s $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");

    // Tells the Receiver how to send data back to Forms.
    //
    void setSender(UserAreaSender sender);

    // Same as above, with an additional name argument.
    //
    void setSender(UserAreaSender sender, String name);

    // Receives a message from Forms.
    //
    boolean setProperty(Object aMsg);
}
