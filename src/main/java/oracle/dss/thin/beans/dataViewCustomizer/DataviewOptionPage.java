package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.DialogEvent;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

/**
 * An options page of a view customizer: the option sections in it one under the other. Apply
 * (bi_applyDlg) applies every section and tells the dialog listeners, when all sections accept
 * their entries; cancel (bi_cancel) only tells them.
 */
public class DataviewOptionPage extends BaseDataviewPage
{
  public DataviewOptionPage()
  {
    setThinBeanName("DataviewOptionPage");
  }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    String event = provider.getQueryParameter("event");
    if ("bi_applyDlg".equals(event))
    {
      boolean valid = true;
      for (int i = 0; i < getChildCount(); i++)
      {
        ChildThinBeanUI child = getChild(i);
        if (child instanceof BaseDataviewPage && !((BaseDataviewPage)child).validateNext(provider))
          valid = false;
      }
      if (!valid)
        return 1;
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
    return new DataviewOptionPageBean(this);
  }
}
