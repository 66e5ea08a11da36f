package oracle.dss.thin.laf.browser.gridViewCustomizer;

import java.io.IOException;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.dss.thin.beans.BIConstants;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.dataViewCustomizer.FormatContainer;
import oracle.dss.thin.beans.gridViewCustomizer.BaseFormatPage;
import oracle.dss.thin.beans.gridViewCustomizer.BaseFormatSection;
import oracle.dss.thin.beans.gridViewCustomizer.BaseFormats;
import oracle.dss.thin.beans.gridViewCustomizer.DeleteAllConfirmation;
import oracle.dss.thin.beans.gridViewCustomizer.DeleteConfirmation;
import oracle.dss.thin.beans.gridViewCustomizer.FormatSection;
import oracle.dss.thin.beans.gridViewCustomizer.TableConditionSection;
import oracle.dss.thin.beans.gridViewCustomizer.ThresholdSection;

/**
 * Renders the pages and table sections of the format customizer: a format page (the data
 * format page or the format lists) as its visible sections, each under its title, a format list
 * as its table, then the page's buttons; a delete confirmation as its question and buttons; the
 * threshold and condition sections as their tables.
 */
public class FormatCustomizerRenderer implements Renderer
{
  public void render(RenderingContext context, UINode node) throws IOException
  {
    String form = CaboUtils.getParentFormName(context, node);
    Object o = node.getAttributeValue(context, BIConstants.FORMATPAGE_ATTR);
    if (o == null)
      o = node.getAttributeValue(context, BIConstants.THRESHOLD_SECTION_ATTR);
    if (o == null)
      o = node.getAttributeValue(context, BIConstants.DELETE_CONFIRMATION_ATTR);
    if (o == null)
      o = node.getAttributeValue(context, BIConstants.DELETE_ALL_CONFIRMATION_ATTR);
    if (o instanceof ThresholdSection)
      ((ThresholdSection)o).getTableBean(context, form).render(context);
    else if (o == null && node.getAttributeValue(context, BIConstants.TABLECONDITION_SECTION_ATTR) instanceof TableConditionSection)
      ((TableConditionSection)node.getAttributeValue(context, BIConstants.TABLECONDITION_SECTION_ATTR)).createTable(context, form).render(context);
    else if (o instanceof BaseFormatSection)
      renderPage(context, (BaseFormatSection)o, form);
  }

  /** A page of the customizer, or a confirmation (its question and the format it is about). */
  protected void renderPage(RenderingContext context, BaseFormatSection page, String form) throws IOException
  {
    StackLayoutBean stack = new StackLayoutBean();
    stack.setID(page.getEventOrigin());
    if (page instanceof DeleteConfirmation)
      stack.addIndexedChild(new StyledTextBean(page.getResourceString("fm_DeleteFormat") + ": "
                                               + ((DeleteConfirmation)page).getFormatName(), "OraInstructionText"));
    else if (page instanceof DeleteAllConfirmation)
      stack.addIndexedChild(new StyledTextBean(page.getResourceString("fm_DeleteAllFormats"), "OraInstructionText"));
    for (int i = 0; i < page.getChildCount(); i++)
    {
      ChildThinBeanUI child = page.getChild(i);
      if (!(child instanceof FormatSection) || !((FormatSection)child).isVisible()
          || (child instanceof BaseFormatPage && ((BaseFormatPage)child).isDialogFlag()))
        continue;
      FormatSection section = (FormatSection)child;
      HeaderBean header = new HeaderBean(section.getTitle());
      header.addIndexedChild(child instanceof BaseFormats ? ((BaseFormats)child).getTableBean(context, form)
                                                          : section.getContentUINode(context));
      stack.addIndexedChild(header);
    }
    String[] events = page.getPageButtonEvents();
    RowLayoutBean buttons = new RowLayoutBean();
    for (int i = 0; events != null && i < events.length; i++)
    {
      ButtonBean button = new ButtonBean();
      button.setText(page.getPageButtonEventLabel(events[i]));
      button.setOnClick(CaboUtils.getSubmitFormScriptWithEventTarget(context, false, true,
        "bi_applyFormat".equals(events[i]), form, page.getEventSource(), page.getEventOrigin(), null,
        events[i], null, page.getEventTarget(events[i])));
      buttons.addIndexedChild(button);
    }
    stack.addIndexedChild(buttons);
    addProcessInputFields(stack, page);
    stack.render(context);
  }

  /** Marks the page and the visible sections in it as rendered, so that they take the input. */
  protected static void addProcessInputFields(StackLayoutBean stack, ChildThinBeanUI bean)
  {
    if (!(bean instanceof FormatContainer) || !((FormatContainer)bean).isVisible())
      return;
    FormatContainer container = (FormatContainer)bean;
    stack.addIndexedChild(container.getProcessInputField());
    for (int i = 0; i < container.getChildCount(); i++)
      if (!(container.getChild(i) instanceof BaseFormatPage && ((BaseFormatPage)container.getChild(i)).isDialogFlag()))
        addProcessInputFields(stack, container.getChild(i));
  }
}
