package oracle.apps.wip.shopfloor.common;

import java.io.Serializable;

import oracle.apps.wip.util.Debug;

/**
 * A TabTemplate contains the name of a class to be instantiated
 * on the client side and the procedure entry points for the
 * SQL query which calls the corresponding server side object.
 *
 */
public
class TabTemplate extends ClientItemTemplate implements Serializable
{
  static public final String RCS_ID  = "$Header: TabTemplate.java 120.1 2005/06/02 12:31:05 appldev  $";

  /**
   * Sole class constructor.
   *
   * @param className         the name of the class to be instantiated
   * @param messageOwner      the Oracle user who owns the query procedures
   * @param messageName       the name of the query procedures
   * @param functionName      the name of the function to get the label
   */
  public
  TabTemplate(
    String className,
    String messageOwner,
    String messageName,
    String functionName)
  {
    // className, messageOwner and messageName are required. functionName is not checked and may be
    // null.
    Debug.ourAssert(
      (className!=null)   &&
      (messageOwner!=null)&&
      (messageName!=null));

    this.className      = className;
    this.messageOwner   = messageOwner;
    this.messageName    = messageName;
    this.functionName   = functionName;
  }



}
