/*
 * Wraps a message box object in a "msgBox" node in the BI beans namespace and stores it under
 * MSGBOX_ATTR.
 */
package oracle.dss.thin.beans.util;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;

public class MsgBoxBean extends BaseWebBean
{
  public MsgBoxBean(Object msgBox)
  {
    super("http://xmlns.oracle.com/bibeans", "msgBox", null);
    // Registration runs on every construction.
    CaboUtils.registerBIBeanRenderers();
    setAttributeValue(MSGBOX_ATTR, msgBox);
  }

  public static final AttributeKey  MSGBOX_ATTR              = BIConstants.MSGBOX_ATTR;
}
