/*
 * Defines the base for log output targets. It holds the owning EventManager and a mechanism code
 * such as EventManagerUtil.FILE (11), and leaves filtering, publishing one record or a vector of
 * records, flushing and closing to subclasses.
 */
package oracle.apps.fnd.common.logging;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

abstract class Handler
{
 public static final String RCS_ID=
   "$Header: Handler.java 120.0 2005/05/07 09:30:24 builduser noship $";

 public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.logging");

 /**
  * Set once by the constructor and returned unchanged by getType.
  */
 protected int mType;
 protected EventManager mEventManager;

 Handler(EventManager eventManager, int type)
 {
   mEventManager = eventManager;
   mType = type;
 }

 int getType()
 { return mType; }

 EventManager getEventManager()
 { return mEventManager; }

  abstract boolean isLoggable(LogRecord logRecord);

 abstract boolean publish(LogRecord logRecord);

 abstract boolean publish(Vector logRecords);

 abstract void flush();                                                              // In case messages are waiting in buffers

 abstract void close();                                                              // Close all open files and connections

}
