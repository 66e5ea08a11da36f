package oracle.dss.thin.beans;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * A thin bean that fills a page: its title, location, status, messages and page buttons.
 */
public interface PageThinBeanUI extends ChildThinBeanUI
{
    public UINode getLocationUINode(RenderingContext arc);
    public UINode getPageButtonsUINode(RenderingContext arc);
    public String getPageMessageType(RenderingContext arc);
    public UINode getPageStatusUINode(RenderingContext arc);
    public String getPageTitle(RenderingContext arc);
    public void populateMessageData(RenderingContext ctx, BIMessageData data);
    /** Shows the page as a dialog of this one, or closes the dialog shown (null). */
    public void setChildDialog(PageThinBeanUI child);
}
