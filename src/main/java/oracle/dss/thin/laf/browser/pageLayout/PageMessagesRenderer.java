/*
 * Renders the message area of a page thin bean. The bean fills a BIMessageData. When that holds
 * any messages or a main message, they are copied into a MessageData, which is registered on the
 * context as a data provider and shown by a MessageBoxBean. The box is wrapped in a StyledTextBean
 * that is rendered even when there is nothing to show.
 */
package oracle.dss.thin.laf.browser.pageLayout;

import java.io.IOException;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.cabo.ui.data.MessageData;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.PageThinBeanUI;
import oracle.dss.thin.beans.pageLayout.PageMessagesBean;

/**
 * Renderer to render messages panel
 */
public class PageMessagesRenderer implements Renderer
{
	/**
	 * Render the messages panel components
	 *
	 * @param context Context for rendering
	 * @param node Node to render
	 */
	public void render(RenderingContext context, UINode node) throws IOException
	{
		Object oThinBean = node.getAttributeValue(context, PageMessagesBean.PAGETHINBEANUI_ATTR);
		PageThinBeanUI thinBean = null;
		if(oThinBean instanceof PageThinBeanUI)
		{
			thinBean = (PageThinBeanUI)oThinBean;
		}
		
		if(thinBean != null)
		{
			BIMessageData biMessageData = new BIMessageData();
			thinBean.populateMessageData(context, biMessageData);

			MessageBoxBean box = null;
			// A main message alone, with a size of zero, is still enough to build the box.
			if( biMessageData.size() > 0 || biMessageData.getMainMessage() != null)
			{
				MessageData messageData = new MessageData();
				biMessageData.updateMessageData(messageData, true);
				
				context.addDataProvider(messageData.toDataProvider());
				
				box = new MessageBoxBean();
				// With a message type, the box shows that type and the main message explicitly;
				// without one, it is left automatic and nothing is set on it here.
				if(biMessageData.getMessageType() != null)
				{
					box.setMessageType(biMessageData.getMessageType());
					box.setMessage(biMessageData.getMainMessage());
					box.setAutomatic(false);
				}
				else
				{
					box.setAutomatic(true);
				}
			}
			
			StyledTextBean stb = new StyledTextBean();
			if(CaboUtils.isEditableFacet(context) )
			{
				stb.setID(node.getID());
			}
			else
			{
				// Outside the editable facet, the ID is bi_messageBox followed by the source thin
				// bean's name, e.g. bi_messageBoxtable1 for a bean named table1.
				stb.setID("bi_messageBox" + BaseThinBeanUI.getThinBeanSource(thinBean).getThinBeanName());
			}
			if(box != null)
			{
				stb.addIndexedChild(box);
			}
			stb.render(context);
		}
	}
}
