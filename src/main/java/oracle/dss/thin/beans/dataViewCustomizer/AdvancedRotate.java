package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.DialogEvent;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.Controller;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.wrapper.ThinCheckBox;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataSource;
import oracle.dss.util.LayoutAccess;

/**
 * The layout page of a view customizer: the rotate controls (bi_from, bi_to, bi_op and the
 * bi_rotate event, handed to the view's controller) above a sample of the layout, with a check
 * box for showing the page items in the sample. Standalone, it has its own apply and cancel.
 */
public class AdvancedRotate extends BaseDataviewPage
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "advancedRotate",
                                      new oracle.dss.thin.laf.browser.dataViewCustomizer.AdvancedRotateRenderer());
  }

  protected boolean m_standalone = true;
  protected ThinCheckBox m_pageItemObj = new ThinCheckBox("rpi", this);
  protected String m_displayLabelType;
  protected String m_displayMemberLabelType;
  private ThinDataviewCommon m_view;

  public AdvancedRotate()
  {
    setThinBeanName("AdvancedRotate");
    m_pageItemObj.setText("displayPageItems");
    m_pageItemObj.setChecked(true);
    addChild(m_pageItemObj);
  }

  public boolean isStandalone() { return m_standalone; }
  public void setStandalone(boolean standalone) { m_standalone = standalone; }

  public ThinCheckBox getPageItemObj() { return m_pageItemObj; }

  /** The metadata type of the layer labels in the sample, or null for the view's. */
  public String getDisplayLabelType() { return m_displayLabelType; }
  public void setDisplayLabelType(String type) { m_displayLabelType = type; }
  public String getDisplayMemberLabelType() { return m_displayMemberLabelType; }
  public void setDisplayMemberLabelType(String type) { m_displayMemberLabelType = type; }

  /** The view set on the page, else the one of the page context. */
  public ThinDataviewCommon getView()
  {
    return m_view != null ? m_view : super.getView();
  }

  public void setView(ThinDataviewCommon view)
  {
    m_view = view;
  }

  public DataAccess getDataAccess()
  {
    ThinDataviewCommon view = getView();
    return (view != null && view.getModel() != null) ? view.getModel().getDataAccess() : null;
  }

  public DataDirector getDataDirector()
  {
    ThinDataviewCommon view = getView();
    return (view != null && view.getModel() != null) ? view.getModel().getDataDirector() : null;
  }

  /** The layout of the view's data source, where the data source gives one. */
  public LayoutAccess getLayoutAccess()
  {
    ThinDataviewCommon view = getView();
    DataSource ds = (view != null) ? view.getDataSource() : null;
    return (ds instanceof LayoutAccess) ? (LayoutAccess)ds : null;
  }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    String event = provider.getQueryParameter("event");
    if ("bi_rotate".equals(event))
    {
      ThinDataviewCommon view = getView();
      Controller controller = (view instanceof ThinDataview) ? ((ThinDataview)view).getController()
                              : (view instanceof ThinGraph) ? ((ThinGraph)view).getThinController() : null;
      return controller != null ? controller.handleEvent(provider) : 1;
    }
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

  public UINode getContentUINode()
  {
    return getContentUINode(null);
  }

  public UINode getContentUINode(RenderingContext context)
  {
    BaseWebBean bean = new BaseWebBean("http://xmlns.oracle.com/bibeans", "advancedRotate", null);
    bean.setAttributeValue(BIConstants.ADVANCED_ROTATE_ATTR, this);
    return bean;
  }
}
