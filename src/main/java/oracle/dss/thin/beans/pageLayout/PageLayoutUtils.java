package oracle.dss.thin.beans.pageLayout;

import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.layout.PageLayoutBean;
import oracle.dss.thin.beans.PageThinBeanUI;

/**
 * This class bridges different page layouts beans with PageThinBeanUI instance
 *
 */
public class PageLayoutUtils {
  /**
   * The package-private constructor keeps other packages from creating instances; callers use the
   * static method.
   */
  PageLayoutUtils(){}

  /**
   * Initialize PageLayoutBean components with PageThinBeanUI instance
   * @param page PageLayoutBean instance
   * @param thinBean PageThingBeanUI instance
   */
  public static void initPageLayoutBean(PageLayoutBean page, PageThinBeanUI thinBean) {
    // Every facet and bound value receives the same thinBean, so location, buttons, messages,
    // title, message type and status all render from one page instance.
    page.setLocation(new PageLocationBean(thinBean));
    page.setPageButtons(new PageButtonsBean(thinBean));
    page.setMessages(new PageMessagesBean(thinBean));
    // Title and message type are bound values, so they are read from thinBean when the page
    // renders, not when this method runs.
    page.setAttributeValue(UIConstants.TITLE_ATTR,
    new PageTitleBoundValue(thinBean));
    page.setAttributeValue(UIConstants.MESSAGE_TYPE_ATTR,
    new PageMessageTypeBoundValue(thinBean));
    page.setPageStatus(new PageStatusBean(thinBean));
  }
}
