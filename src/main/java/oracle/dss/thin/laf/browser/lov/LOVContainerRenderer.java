/*
 * Renders the list-of-values UI held by a container node. The LOVContainer attribute supplies a
 * ChildThinBeanUI. A page-capable LOV is wrapped in a PageLayoutBean whose title, message type,
 * messages, status and buttons are all bound to that same bean. Any other LOV is placed in a plain
 * StackLayoutBean. In both cases the LOV content sits between two scripts that set and then clear
 * _bi_blockInput, after a script that publishes the LOV's thin bean name. With no container or no
 * LOV, a placeholder page built on FakeLOV is rendered instead.
 */
package oracle.dss.thin.laf.browser.lov;

import java.io.IOException;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.layout.PageLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.dss.thin.beans.BasePageThinBeanUI;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.PageThinBeanUI;
import oracle.dss.thin.beans.lov.LOVContainer;
import oracle.dss.thin.beans.lov.LOVContainerBean;
import oracle.dss.thin.beans.pageLayout.PageButtonsBean;
import oracle.dss.thin.beans.pageLayout.PageMessageTypeBoundValue;
import oracle.dss.thin.beans.pageLayout.PageMessagesBean;
import oracle.dss.thin.beans.pageLayout.PageStatusBean;
import oracle.dss.thin.beans.pageLayout.PageTitleBoundValue;

/**
 * Renderer for an LOV container
 */
public class LOVContainerRenderer implements Renderer
{

	/**
	 * Placeholder page bean that supplies only a resource-bundle title and status plus two
	 * buttons, used when there is no real LOV to show.
	 */
	static class FakeLOV extends BasePageThinBeanUI
	{
		final LOVContainerRenderer renderer;
		
		FakeLOV(LOVContainerRenderer renderer)
		{
			this.renderer = renderer;
		}
		
		protected String getComponentPageTitle(RenderingContext context)
		{
			return getResourceString("FakeLOVPageTitle");
		}
		
		protected String getPageStatusText()
		{
			return getResourceString("FakeLOVPageStatus");
		}

		public String[] getPageButtonEvents()
		{
			// The page lays out the buttons in the order of this array: cancel first, then apply.
			return new String[] { "bi_cancel", "bi_applyDlg" };
		}

		public String getPageButtonEventLabel(String event)
		{
			// Any other event, including null, gets no label.
			if(event != null && event.equals("bi_cancel"))
			{
				return getResourceString("cancel");
			}
			else if(event != null && event.equals("bi_applyDlg"))
			{
				return getResourceString("apply");
			}
			return null;
		}

		public String getPageButtonEventOnClick(String event)
		{
			// Both events run the same client handler and return false, so the browser's default
			// click action does not follow.
			if(event.equals("bi_cancel"))
			{
				return "_LovInputCBF();return false;";
			}
			else if(event.equals("bi_applyDlg"))
			{
				return "_LovInputCBF();return false;";
			}
			return null;
		}
	}
	
	/**
	 * Render the LOV held by the container, or a placeholder page if there is none
	 *
	 * @param context Context for rendering
	 * @param node Node to render
	 */
	public void render(RenderingContext context, UINode node) throws IOException
	{
		// Any value that is not an LOVContainer, including null, counts as no container and leads
		// to the placeholder page.
		Object oLovContainer = node.getAttributeValue(context, LOVContainerBean.LOVCONTAINER_ATTR);
		LOVContainer lovContainer = null;
		if(oLovContainer instanceof LOVContainer)
		{
			lovContainer = (LOVContainer)oLovContainer;
		}
		
		boolean bRendered = false;
		
		if(lovContainer != null)
		{
			ChildThinBeanUI lov = lovContainer.getLOV();
			if(lov != null)
			{
				ScriptBean startBlockInputScript = new ScriptBean();
				startBlockInputScript.setText("var _bi_blockInput=true;");
				ScriptBean endBlockInputScript = new ScriptBean();
				endBlockInputScript.setText("_bi_blockInput=false;");

				// A PageThinBeanUI can supply its own title, messages, status and buttons, so it
				// gets the full page layout; other LOVs only contribute content.
				if(lov instanceof PageThinBeanUI)
				{
					PageThinBeanUI pageLOV = (PageThinBeanUI)lov;
					
					PageLayoutBean plb = new PageLayoutBean();
					
					// A spacer fills the page header slot.
					plb.setPageHeader(new SpacerBean());
	
					plb.setPageButtons(new PageButtonsBean(pageLOV));
					
					plb.setAttributeValue(UIConstants.TITLE_ATTR, new PageTitleBoundValue(pageLOV) );
					plb.setAttributeValue(UIConstants.MESSAGE_TYPE_ATTR, new PageMessageTypeBoundValue(pageLOV) );
					plb.setMessages(new PageMessagesBean(pageLOV));
					plb.setPageStatus(new PageStatusBean(pageLOV));
					
					ScriptBean script = new ScriptBean();
					// Declares _LovLI as the LOV's thin bean name (for a bean named lov1 this
					// yields var _LovLI="lov1";) and a state-check function that returns true,
					// whose name is stored in _LovSC.
					script.setText("var _LovLI=\"" + lov.getThinBeanName() + "\";" +
							"function _bi_LovStateCheck(){return true};var _LovSC='_bi_LovStateCheck';"
					);
					

					//script being used to indicate its a LOV.
					plb.addIndexedChild(startBlockInputScript);
					plb.addIndexedChild(script);
					// Child order matters: the block-input flag is set before the LOV content
					// renders and cleared after it.
					plb.addIndexedChild(pageLOV.getContentUINode(context));
					plb.addIndexedChild(endBlockInputScript);
	
					plb.render(context);
					
					
				}
				else
				{
					StackLayoutBean stack = new StackLayoutBean();
					ScriptBean script = new ScriptBean();
	
					script.setText("var _LovLI=\"" + lov.getThinBeanName() + "\";" +
								 "function _bi_LovStateCheck(){return true};var _LovSC='_bi_LovStateCheck';"
					);
					//script being used to indicate its a LOV.
					stack.addIndexedChild(startBlockInputScript);
					stack.addIndexedChild(script);
	
					stack.addIndexedChild(lov.getContentUINode(context));
					stack.addIndexedChild(endBlockInputScript);
	
					stack.render(context);
				}
				
				// Set only after one of the two layouts has rendered, so the placeholder below is
				// skipped.
				bRendered = true;
			}
		}
			
		if(!bRendered)
		{
			// Built like the page branch above but with no content, scripts or LOV name, so only
			// the title, status, messages and cancel/apply buttons appear.
			PageThinBeanUI pageLOV = new FakeLOV(null);

			PageLayoutBean plb = new PageLayoutBean();
			plb.setPageHeader(new SpacerBean());
			plb.setPageButtons(new PageButtonsBean(pageLOV));

			plb.setAttributeValue(UIConstants.TITLE_ATTR, new PageTitleBoundValue(pageLOV) );
			plb.setAttributeValue(UIConstants.MESSAGE_TYPE_ATTR, new PageMessageTypeBoundValue(pageLOV) );
			plb.setMessages(new PageMessagesBean(pageLOV));
			plb.setPageStatus(new PageStatusBean(pageLOV));

			plb.render(context);
		}
	}
	
}
