package oracle.apps.ieu.ui.msgFramework;

import java.awt.Component;

import oracle.apps.fnd.common.VersionInfo;

public interface MessageIF  {

  public static final String  RCS_ID = "$Header: MessageIF.java 115.6.11510.1 2004/11/09 16:35:25 devuser ship $";

  public static final boolean RCS_ID_RECORDED =
                  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.msgFramework");


    /**
     * Status codes for getStatus and setStatus, running 1 to 5; setStatus reports through its
     * return value whether a change was accepted.
     */
    public static final int NEW = 1;
    public static final int OPENED = 2;
    public static final int ACKED = 3;
    public static final int RESPONDED = 4;
    public static final int DELETED = 5;

    public abstract MessageTypeIF getMessageType();

    /**
     *
     *@return the value associated with the the field.
     */
    public abstract Object getFieldValue(MessageField field);

    /**
     *
     *@return the status of the message.
     */
    public abstract int getStatus();


    /**
     *
     *@param status the new status of the message.
     *@return Whether status changes successfully.
     */
    public abstract boolean setStatus(int status);


    /**
     *@return the title of the message.
     */
    public abstract String getTitle();

    /**
     *@return the message creation time.
     */
    public abstract long getCreationTime();

    /**
     *
     *@return priority of the message.
     */
    public abstract int getPriority();



    public abstract long getID();

    /**
     *Opens the message.
     *@return the GUI representation of the message.
     */
    public abstract Component open();


    /**
     * Returned as a Long object, so it can be null when the message has no work item.
     */
    public abstract Long getWorkItemID();

    public abstract String getWorkItemCode();

}
