package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.DialogEvent;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

/**
 * A dialog that holds one number section: apply (bi_applyDlg) applies the section to its format
 * when the entries are valid and tells the dialog listeners; cancel (bi_cancel) only tells them.
 */
public class NumberDialog extends BaseDataviewPage
{
  public NumberDialog()
  {
    this(null);
  }

  public NumberDialog(UIFormat uiFormat)
  {
    setThinBeanName("NumberDialog");
    m_numberSection = new NumberSection(uiFormat);
    addChild(m_numberSection);
  }

  public NumberSection getNumberSection() { return m_numberSection; }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    String event = provider.getQueryParameter("event");
    if ("bi_applyDlg".equals(event))
    {
      if (!m_numberSection.isValid())
        return 1;
      m_numberSection.apply();
      fireDialogEvent(new DialogEvent(this, DialogEvent.DIALOG_COMPLETED, provider));
      return 0;
    }
    if ("bi_cancel".equals(event))
    {
      fireDialogEvent(new DialogEvent(this, DialogEvent.DIALOG_CANCELED, provider));
      return 0;
    }
    return 1;
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new NumberDialogBean(this);
  }

  protected NumberSection m_numberSection;
}
