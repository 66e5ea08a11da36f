/*
 * Renders a wizard UI node by resolving its Wizard object from the node's attribute and then
 * choosing what to show. An active child dialog takes precedence; otherwise the current page is
 * shown. In edit mode the page is wrapped in a stack under a sub-tab bar that can jump to any
 * page, and a finish and cancel script is rendered first. In other modes only the page content is
 * rendered.
 */
package oracle.dss.thin.laf.browser.wizard;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.nav.SubTabBarBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.PageThinBeanUI;
import oracle.dss.thin.beans.wizard.Wizard;
import oracle.dss.thin.beans.wizard.WizardBean;
import oracle.dss.thin.beans.wizard.WizardPage;

public class WizardRenderer implements Renderer
{
  public WizardRenderer()
  {
  }

  public void render(RenderingContext context, UINode node)
    throws IOException
  {
     // Anything that is not a Wizard, whether null or a value of another type, leads to the
     // placeholder below.
     Object oWizard = node.getAttributeValue(context, WizardBean.WIZARD_ATTR);
     Wizard wizard = null;
     
     if (oWizard instanceof Wizard)
       wizard = (Wizard)oWizard;
     if (wizard == null)
     {
       // set up a dummy Wizard object, otherwise the renderer
       // will throw a NullPointerException.
       wizard = new Wizard();
       // The placeholder gets the context locale so the logged message is looked up in that
       // locale; rendering then goes on with the placeholder.
       wizard.setLocale(context.getLocaleContext().getLocale());
       context.getErrorLog().logMessage(
         MessageFormat.format(wizard.getResourceString("19051"),
                              new String[]{"Wizard", "WizardBean"}));
     }
     
     renderWizard(context, node, wizard);
  }

  protected void renderWizard(RenderingContext context, UINode node,
    Wizard wizard) throws IOException
  {
     // This form name is reused by every submit script built below.
     String parentFormName = CaboUtils.getParentFormName(context,node);
     // Check to see if the parent form is not present.
     if (CaboUtils.renderParentFormNull(context, node, parentFormName, wizard))
       return;
      
     PageThinBeanUI  childDialog = wizard.getActiveChildDialog();
     UINode contentNode = null;

     if (childDialog != null)
     {
       // if the active child dialog is set, then
       // render that and forget about rendering 
       // the actual wizard.
       contentNode = childDialog.getContentUINode(context);
     }
     else
     {
       int currentPageIndex = wizard.getCurrentPageIndex();
       int pageCount = wizard.getChildCount();
        
       // Sanity checking
       if (pageCount > 0 && currentPageIndex < pageCount)
       {
         WizardPage  page = (WizardPage)wizard.getChild(currentPageIndex);

         if (wizard.isEditMode()) // show tabs for all pages
         {
           StackLayoutBean stack = new StackLayoutBean();
           String         strButtonJS;
           ScriptBean     buttonJS;

           // the Finish button
           strButtonJS =
             CaboUtils.getSubmitValidateFormScript(context, true,
	       parentFormName,
               wizard.getEventSource(), wizard.getEventOrigin(), null,
               "bi_wzfin", null, null) +
             CaboUtils.getSubmitValidateFormScript(context, false,
	       parentFormName,
               wizard.getEventSource(), wizard.getEventOrigin(), null,
               "bi_cancel", null, null);

           // The finish and cancel submit scripts, with event values bi_wzfin and bi_cancel, are
           // joined into one script that is rendered at once, ahead of the tab bar and page
           // content.
           buttonJS = new ScriptBean();
           buttonJS.setText(strButtonJS);
           // render the button script
           buttonJS.render(context);

           SubTabBarBean tabs = new SubTabBarBean();

           for (int i=0;i<pageCount;i++)
           {
              WizardPage wizardPage = (WizardPage)wizard.getChild(i);
              LinkBean link = null;
	      
	      if (wizardPage != null)
	      {   
                link=new LinkBean(wizardPage.getTrainTitle(),null);
              }     
              else
              {
	
	        // A null child still gets an untitled link, so tab positions stay aligned with page
	        // indexes.
	        link=new LinkBean(null,null);
              }	 
              // Each tab posts event goto with a 1-based page number from the wizard's event
              // origin; the third tab (i = 2) sends value 3.
              String[][] _params =
                { {"source", wizard.getEventOrigin()},
                  {"event", "goto"},
                  {"value", Integer.toString(i+1)},
                };
              String js =
                CaboUtils.getPartialPageOnClickSubmitFormScript(
		   context,parentFormName,
                  null, null, _params, null);
              link.setOnClick(js);
              tabs.addIndexedChild(link);
           }

           stack.addIndexedChild(tabs);
           if (page != null)
           {
             stack.addIndexedChild(page.getPageStatusUINode(context));
             stack.addIndexedChild(page.getContentUINode(context));
           }

           // Selection uses the 0-based index, unlike the 1-based goto value.
           tabs.setSelectedIndex(currentPageIndex);

           contentNode=stack;
         }
         else if (page != null)// Only get the content.
         {
           contentNode = page.getContentUINode(context);
         }
       }
     }
     // Finally render the component.
     if (contentNode != null)
     {
       // In an editable facet the rendered node takes this node's ID; the cast requires the
       // content node to be a MutableUINode.
       if (CaboUtils.isEditableFacet(context))
         ((MutableUINode)contentNode).setID(node.getID());
       contentNode.render(context);
     }
  }
}
