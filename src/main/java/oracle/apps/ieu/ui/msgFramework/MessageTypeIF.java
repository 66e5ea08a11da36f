/*
 * Describes a message type by the MessageField objects its messages carry, listed in full or
 * looked up by the field ID string that MessageField.getID returns.
 */
package oracle.apps.ieu.ui.msgFramework;

import oracle.apps.fnd.common.VersionInfo;

public interface MessageTypeIF {

  public static final String  RCS_ID = "$Header: MessageTypeIF.java 115.3.11510.2 2004/11/24 19:26:37 asmith ship $";

  public static final boolean RCS_ID_RECORDED =
                  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.msgFramework");




    public abstract MessageField[] getFields();
    public abstract MessageField getField(String id);

}
