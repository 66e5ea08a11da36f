/*
 * Cabo web bean for the "delConfirm" element of the bibeans namespace; the static block registers
 * FormatCustomizerRenderer for it when the class loads. DeleteConfirmation creates one with itself
 * as the argument and keeps it as its content node. That dialog, including its getFormatName, is
 * then stored on the bean under the single DELETE_CONFIRMATION_ATTR key, where
 * getDeleteConfirmation returns it.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;

public class DeleteConfirmationBean extends BaseWebBean
{
  static
  {
    oracle.cabo.ui.RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "delConfirm",
      new oracle.dss.thin.laf.browser.gridViewCustomizer.FormatCustomizerRenderer());
  }

  public DeleteConfirmationBean()
  {
    super("http://xmlns.oracle.com/bibeans",
      "delConfirm", null);
  }

  public DeleteConfirmationBean(Object obj)
  {
    super("http://xmlns.oracle.com/bibeans",
      "delConfirm", null);

    // The argument is typed Object, so nothing here ties it to a DeleteConfirmation the way the
    // typed setter does.
    setAttributeValue(DELETE_CONFIRMATION_ATTR, obj);
  }

  /**
   * Sets the "deleteConfirmation" attribute.
   */
  public final void setDeleteConfirmation(
    BoundValue format)
  {
    setAttributeValue(DELETE_CONFIRMATION_ATTR, format);
  }

  /**
   * Sets the "deleteConfirmation" attribute.
   */
  public final void setDeleteConfirmation(
    DeleteConfirmation format)
  {
    setAttributeValue(DELETE_CONFIRMATION_ATTR, format);
  }

  /**
   * Gets the "deleteConfirmation" attribute.
   */
  public final Object getDeleteConfirmation()
  {
    return getAttributeValue(DELETE_CONFIRMATION_ATTR);
  }

  /**
   * DeleteConfirmation attribute key.
   * @see #setDeleteConfirmation
   * @see #getDeleteConfirmation
   */
  public static final AttributeKey DELETE_CONFIRMATION_ATTR = BIConstants.DELETE_CONFIRMATION_ATTR;
}
