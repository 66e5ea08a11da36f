package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.DialogEvent;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

/**
 * The layout page of the view customizer: the advanced rotate of the view, with apply and
 * cancel.
 */
public class DataviewLayoutPage extends BaseDataviewPage
{
  protected AdvancedRotate m_advancedRotate = new AdvancedRotate();

  public DataviewLayoutPage()
  {
    setThinBeanName("DataviewLayoutPage");
    m_advancedRotate.setStandalone(false);
    addChild(m_advancedRotate);
  }

  public AdvancedRotate getAdvancedRotate() { return m_advancedRotate; }

  public String getTitle()
  {
    return super.getTitle() != null ? super.getTitle() : getResourceString("layout");
  }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    String event = provider.getQueryParameter("event");
    if ("bi_applyDlg".equals(event))
    {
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
    return new DataviewLayoutPageBean(this);
  }
}
