/*
 * Cabo web bean for the "delAllConfirm" element of the bibeans namespace, drawn by the
 * FormatCustomizerRenderer that the static block registers when the class loads.
 * DeleteAllConfirmation builds one with the Object constructor, passing itself, and caches it as
 * its content node, where getDeleteAllConfirmation returns that dialog. Both setters and that
 * constructor write the same attribute key.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;

public class DeleteAllConfirmationBean extends BaseWebBean
{
  static
  {
    oracle.cabo.ui.RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "delAllConfirm",
      new oracle.dss.thin.laf.browser.gridViewCustomizer.FormatCustomizerRenderer());
  }

  public DeleteAllConfirmationBean()
  {
    super("http://xmlns.oracle.com/bibeans",
      "delAllConfirm", null);
  }

  public DeleteAllConfirmationBean(Object obj)
  {
    super("http://xmlns.oracle.com/bibeans",
      "delAllConfirm", null);

    setAttributeValue(DELETE_ALL_CONFIRMATION_ATTR, obj);
  }

  /**
   * Sets the "deleteAllConfirmation" attribute.
   */
  public final void setDeleteAllConfirmation(
    BoundValue format)
  {
    setAttributeValue(DELETE_ALL_CONFIRMATION_ATTR, format);
  }

  /**
   * Sets the "deleteAllConfirmation" attribute.
   */
  public final void setDeleteAllConfirmation(
    DeleteAllConfirmation format)
  {
    setAttributeValue(DELETE_ALL_CONFIRMATION_ATTR, format);
  }

  /**
   * Gets the "deleteAllConfirmation" attribute.
   */
  public final Object getDeleteAllConfirmation()
  {
    // Returns Object because the value may have been stored as a dialog, a BoundValue or any
    // object given to the constructor.
    return getAttributeValue(DELETE_ALL_CONFIRMATION_ATTR);
  }

  /**
   * DeleteAllConfirmation attribute key.
   * @see #setDeleteAllConfirmation
   * @see #getDeleteAllConfirmation
   */
  public static final AttributeKey DELETE_ALL_CONFIRMATION_ATTR = BIConstants.DELETE_ALL_CONFIRMATION_ATTR;
}
