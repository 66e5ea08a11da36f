package oracle.dss.thin.laf.browser.pageLayout;

import java.io.IOException;

import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.PageThinBeanUI;
import oracle.dss.thin.beans.pageLayout.PageStatusBean;

/**
 * Renderer for the page status
 */
public class PageStatusRenderer implements Renderer
{

	/**
	 * Render the page status of the thin bean
	 *
	 * @param context Context for rendering
	 * @param node Node to render
	 */
	public void render(RenderingContext context, UINode node) throws IOException
	{
		// A missing or non-page bean renders nothing.
		Object oThinBean = node.getAttributeValue(context, PageStatusBean.PAGETHINBEANUI_ATTR);
		PageThinBeanUI thinBean = null;
		if(oThinBean instanceof PageThinBeanUI)
		{
			thinBean = (PageThinBeanUI)oThinBean;
		}
		
		if(thinBean != null)
		{
			UINode contentNode = thinBean.getPageStatusUINode(context);
			if(contentNode != null)
			{
				// In an editable facet the content node takes this node's ID, which needs the node
				// to be a MutableUINode or the cast fails.
				if(CaboUtils.isEditableFacet(context) )
				{
					((MutableUINode)contentNode).setID(node.getID());
				}
				contentNode.render(context);
			}
		}
	}
	
}
