/*
 * Cabo web bean that carries a format page object under the key shared with
 * BIConstants.FORMATPAGE_ATTR, and is drawn as the "dataFormat" element of the bibeans namespace.
 * Loading the class registers FormatCustomizerRenderer for that element. The page object can come
 * through the Object constructor or either setter, and is read back untyped through
 * getDataFormatPage.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;

public class DataFormatPageBean extends BaseWebBean
{
  static
  {
    oracle.cabo.ui.RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "dataFormat",
      new oracle.dss.thin.laf.browser.gridViewCustomizer.FormatCustomizerRenderer());
  }

  public DataFormatPageBean()
  {
    super("http://xmlns.oracle.com/bibeans",
      "dataFormat", null);
  }

  public DataFormatPageBean(Object obj)
  {
    super("http://xmlns.oracle.com/bibeans",
      "dataFormat", null);

    // Same element as the no-argument constructor, with the page object stored at once instead of
    // through a setter.
    setAttributeValue(DATAFORMAT_PAGE_ATTR, obj);
  }

  /**
   * Sets the "dataFormatPage" attribute.
   */
  public final void setDataFormatPage(
    DataFormatPage format)
  {
    setAttributeValue(DATAFORMAT_PAGE_ATTR, format);
  }

  /**
   * Gets the "dataFormatPage" attribute.
   */
  public final Object getDataFormatPage()
  {
    return getAttributeValue(DATAFORMAT_PAGE_ATTR);
  }

  /**
   * Sets the "dataFormatPage" attribute.
   */
  public final void setDataFormatPage(
    BoundValue format)
  {
    setAttributeValue(DATAFORMAT_PAGE_ATTR, format);
  }

  /**
   * DataFormatPage attribute key.
   * @see #setDataFormatPage
   * @see #getDataFormatPage
   */
  public static final AttributeKey DATAFORMAT_PAGE_ATTR =
  BIConstants.FORMATPAGE_ATTR;
}
