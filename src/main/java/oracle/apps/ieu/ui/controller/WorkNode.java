/*
 * Holds one name string, fixed at construction, in a protected field that subclasses and classes
 * in this package can read.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;

public class WorkNode  {
    
    public static final String  RCS_ID = "$Header: WorkNode.java 115.2 2001/08/17 12:49:53 jdoe ship    $";

    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");


  protected String m_name;

  public WorkNode(String name) {
    m_name = name;
  }

}
