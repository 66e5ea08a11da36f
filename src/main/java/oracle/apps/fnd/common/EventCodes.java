package oracle.apps.fnd.common;

public interface EventCodes {

  // Source version identifier of this file.
  static final public String RCS_ID = "$Header: EventCodes.java 115.3 2002/12/04 22:53:09 bjones ship $";

  // Records this file's version with VersionInfo when the interface is loaded.
  static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  int getMaximum();

}
