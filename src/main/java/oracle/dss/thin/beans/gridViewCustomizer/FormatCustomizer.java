package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.dss.gridView.FormatModel;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.DialogEvent;
import oracle.dss.thin.beans.PageThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBeanDialog;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * The format customizer of a grid view: its stoplight, conditional and header formats (an
 * ExceptionFormats page), each list with a button that opens a new format of its kind
 * (bi_newFormat with bi_fmKind). A page of the customizer that closes reaches it through
 * reset and fireDialogEvent; its dialog listeners hear of the apply or cancel.
 */
public class FormatCustomizer extends ThinBeanDialog
{
  protected FormatCustomizerContext m_context = new FormatCustomizerContext();
  protected ExceptionFormats m_exceptionFormats = new ExceptionFormats();

  public FormatCustomizer()
  {
    setThinBeanName("fmtCust");
    addChild(m_exceptionFormats);
  }

  public FormatCustomizer(ThinGridView gridView)
  {
    this();
    setGridView(gridView);
  }

  public ThinGridView getGridView() {return m_context.getGridView();}

  public void setGridView(ThinGridView gridView)
  {
    m_context.setGridView(gridView);
    m_exceptionFormats.setFormatCustomizerContext(m_context);
  }

  public FormatCustomizerContext getFormatCustomizerContext() {return m_context;}

  public ExceptionFormats getExceptionFormats() {return m_exceptionFormats;}

  /** Closes the pages opened from the customizer and drops what they cached. */
  public void reset()
  {
    m_context.clearCache();
    m_context.getBreadCrumbs().removeAllElements();
    m_exceptionFormats.resetComponent();
  }

  /** Tells the dialog listeners that a page was applied (0) or canceled (1). */
  public void fireDialogEvent(QueryParameterProvider qpp, int eventType)
  {
    fireDialogEvent(new DialogEvent(this, eventType == 0 ? DialogEvent.DIALOG_COMPLETED : DialogEvent.DIALOG_CANCELED, qpp));
  }

  public UINode getComponentLocationUINode(RenderingContext rc)
  {
    return super.getComponentLocationUINode(rc);
  }

  public int handleComponentEvent(QueryParameterProvider qpp) throws ThinException
  {
    if (!"bi_newFormat".equals(qpp.getQueryParameter("event")))
      return super.handleComponentEvent(qpp);
    BaseFormats list = getFormats(qpp.getQueryParameter("bi_fmKind"));
    if (list == null || getGridView() == null)
      return 1;
    FormatModel model = getGridView().getFormatModel();
    UIFormat format = list == m_exceptionFormats.stoplightFormats ? model.createSelectionStoplightFormat("Double")
                    : list == m_exceptionFormats.headerFormats ? model.createHeaderSelectionFormat()
                    : UIFormat.createDefaultConditionalFormat();
    DataFormatPage page = list instanceof HeaderFormats ? ((HeaderFormats)list).m_editPage
      : list instanceof StoplightFormats ? ((StoplightFormats)list).m_editPage : ((ConditionalFormats)list).m_editPage;
    page.initEdit(null, -1);
    m_context.setUIFormat(format);
    page.setUIFormat(format);
    list.setChildDialog(page);
    m_context.addBreadCrumb(page);
    return 0;
  }

  private BaseFormats getFormats(String kind)
  {
    if ("stoplight".equals(kind))
      return m_exceptionFormats.stoplightFormats;
    if ("header".equals(kind))
      return m_exceptionFormats.headerFormats;
    if ("data".equals(kind))
      return m_exceptionFormats.dataFormats;
    return null;
  }

  /** The open page of the customizer, else its three lists, then a New button for each kind. */
  public UINode getContentUINode(RenderingContext rc)
  {
    // built when rendered, inside the page's form
    return new StackLayoutBean()
    {
      public void render(RenderingContext context, UINode node) throws java.io.IOException
      {
        createContent(context).render(context);
      }
    };
  }

  protected UINode createContent(RenderingContext rc)
  {
    PageThinBeanUI dialog = getActiveChildDialog();
    if (dialog != null)
      return dialog.getContentUINode(rc);
    String form = CaboUtils.getParentFormName(rc);
    StackLayoutBean stack = new StackLayoutBean();
    stack.addIndexedChild(m_exceptionFormats.getContentUINode(rc));
    RowLayoutBean buttons = new RowLayoutBean();
    String[] kinds = {"stoplight", "data", "header"};
    for (int i = 0; i < kinds.length; i++)
    {
      ButtonBean button = new ButtonBean();
      button.setText(getResourceString("fm_New") + " " + getFormats(kinds[i]).getTitle());
      button.setOnClick(CaboUtils.getSubmitFormScriptWithEventTarget(rc, false, true, false, form,
        getEventSource(), getEventOrigin(), null, "bi_newFormat", new String[][] {{"bi_fmKind", kinds[i]}},
        getEventTarget("bi_newFormat")));
      buttons.addIndexedChild(button);
    }
    stack.addIndexedChild(buttons);
    return stack;
  }
}
