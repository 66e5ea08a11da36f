/*
 * Declares what a message list controller offers: header columns as MessageField objects, a
 * SortCriteria chain, the supported message types, and the message set itself. Messages are read
 * in full or stepped through as first, last, previous and next, tested by numeric ID, removed
 * singly or added in bulk, and narrowed by a start and end time. A separate list of updated
 * messages is kept apart from the main list and fed singly or in bulk.
 */
package oracle.apps.ieu.ui.msgFramework;

import oracle.apps.fnd.common.VersionInfo;

public interface MessageControllerIF {


    public static final String  RCS_ID = "$Header: MessageControllerIF.java 115.7.11510.2 2004/11/24 19:26:36 asmith ship $";

    public static final boolean RCS_ID_RECORDED =
                    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.msgFramework");



    public abstract MessageField[] getHeaderColumns();
    public abstract void addHeaderColumn(MessageField mf);
    public abstract void removeHeaderColumn(MessageField mf);

    /**
     * Implementations may reject a criteria chain with IllegalArgumentException.
     */
    public abstract void setSortCriteria(SortCriteria sortCriteria) throws IllegalArgumentException;
    public abstract SortCriteria getSortCriteria();

    public abstract MessageTypeIF[] getAllSupportedTypes();
    public abstract void addSupportedTypes(MessageTypeIF messageType);
    public abstract void removeSupportedTypes(MessageTypeIF message);

    public abstract MessageIF[] getAllMessages();
    public abstract MessageIF getFirstMessage();
    public abstract MessageIF getLastMessage();
    public abstract  MessageIF getPreviousMessage();
    public abstract MessageIF getNextMessage();
    /**
     * Matches against the long value returned by MessageIF.getID.
     */
    public abstract boolean containsMessage(long messageID);

    public abstract void removeMessage(MessageIF m);
    public abstract void addMessages(MessageIF[] ml);
    public abstract void setTimeFilter(long startTime, long endTime);

    public abstract void setStatus(int status);

    public abstract MessageIF[] getUpdatedMessages();
    public abstract void addUpdatedMessage(MessageIF mf);
    public abstract void addUpdatedMessages(MessageIF[] mf);

}
