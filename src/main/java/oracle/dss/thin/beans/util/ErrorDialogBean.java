package oracle.dss.thin.beans.util;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;

/**
 * ErrorDialogBean is a component that causes the output to render error dialog
 *
 */
public class ErrorDialogBean
  extends BaseMutableUINode
{
  /**
   * Default constructor
   */
  public ErrorDialogBean()
  {
    // Renderers are registered on every construction, so the bean can render without separate
    // setup.
    super("http://xmlns.oracle.com/bibeans", "errorDialog", null);
    // register the renderers for biBeans
    CaboUtils.registerBIBeanRenderers();
  }

/**
* Set Exception attribute
*/
public final void setException(Throwable exception)
  { setAttributeValue(ERROR_DIALOG_EXCEPTION_ATTR, exception); }

/**
* Get Exception attribute
*/
public final Throwable getException()
  { return (Throwable)getAttributeValue(ERROR_DIALOG_EXCEPTION_ATTR); }

/**
* Set Message attribute
*/
public final void setMessage(String message)
  { setAttributeValue(ERROR_DIALOG_MESSAGE_ATTR, message); }

/**
* Get Message attribute
*/
public final String getMessage()
  { return (String)getAttributeValue(ERROR_DIALOG_MESSAGE_ATTR); }

/**
* Set MessageType attribute
*/
public final void setMessageType(String messageType)
  { setAttributeValue(ERROR_DIALOG_MESSAGETYPE_ATTR, messageType); }

/**
* Get MessageType attribute
*/
public final String getMessageType()
  { return (String)getAttributeValue(ERROR_DIALOG_MESSAGETYPE_ATTR); }


  // attribute key shortcuts
  public static final AttributeKey ERROR_DIALOG_MESSAGE_ATTR = BIConstants.ERROR_DIALOG_MESSAGE_ATTR;
  /**
   * These keys are the same objects as the BIConstants keys, so values set through either name are
   * the same attribute.
   */
  public static final AttributeKey ERROR_DIALOG_MESSAGETYPE_ATTR = BIConstants.ERROR_DIALOG_MESSAGETYPE_ATTR;
  public static final AttributeKey ERROR_DIALOG_EXCEPTION_ATTR = BIConstants.ERROR_DIALOG_EXCEPTION_ATTR;
}
