/*
 * Renders a sort toolbar for a view tool. The first render reads the tool attribute from the node
 * and does one of three things: it hands a tool whose sort object is a DiscoSortTool to the
 * three-argument render, renders the sort object's own UI node, or logs a localized error naming
 * the missing component. The three-argument render builds a row with an item choice and an order
 * choice, links them through a script function from SortPage, and adds a Go button and an optional
 * advanced link. It then wraps that row and the tool's process input field in a stack layout and
 * renders it.
 */
package oracle.dss.thin.laf.browser.tools;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.tableCustomizer.SortPage;
import oracle.dss.thin.beans.tools.BaseViewTool;
import oracle.dss.thin.beans.tools.DiscoSortTool;
import oracle.dss.thin.beans.tools.ViewSortTool;
import oracle.dss.thin.beans.tools.ViewSortToolBean;
import oracle.dss.thin.beans.wrapper.ThinChoice;

public class ViewSortToolRenderer implements Renderer
{
  static private final String SORT_CONTROLS_ROW = "bi_sortControlsRow";

  public ViewSortToolRenderer()
  {
  }

  public void render(RenderingContext cc,
                     UINode           node) throws IOException
  {
    // The attribute may hold any object or be null; a null value fails the instanceof test below
    // and ends in the "ViewSortTool" error.
    Object sortTool = node.getAttributeValue(cc, ViewSortToolBean.VIEW_SORT_TOOL_ATTR);
    
    String componentName = null;
    
    //
    // is this a view sort tool?
    //
    if (sortTool instanceof ViewSortTool)
    {      
      ViewSortTool tool = (ViewSortTool) sortTool;
      
      // Only a DiscoSortTool gets the built-in controls; any other sort object must supply its own
      // UI node, and when it has none the error names "SortTool".
      if (tool.getSortObj() instanceof DiscoSortTool)
        render(cc, node, tool);
      else {
        if (tool.getSortObjUINode() != null) {
          tool.getSortObjUINode().render(cc);
        }
        else {
          componentName = "SortTool";
        }
      }
    }
    else
    {
      componentName = "ViewSortTool";
    }

    // componentName is set only on the paths that rendered nothing. A temporary ViewSortTool
    // exists here just to reach resource "19051", which is formatted with the name and the name
    // plus "Bean".
    if (componentName != null)
    {
      ViewSortTool tool = new ViewSortTool();

      //
      // initialize the base view tool resource bundle
      //
      tool.setLocale(cc.getLocaleContext().getLocale()); 
      
      cc.getErrorLog().logMessage(MessageFormat.format(
                                    tool.getResourceString("19051"),
                                      new String[]{componentName,
                                                   componentName+"Bean"}));
    }
  } // render

  public void render(RenderingContext cc,
                     UINode           node,
                     ViewSortTool     tool) throws IOException
  {
    String  eventOrigin = tool.getEventOrigin();
    // The event origin is the default ID; it is replaced by the node's own ID only inside an
    // editable facet, which is checked just before the stack layout is rendered.
    String           ID = eventOrigin;
    //let's see if the parent form is null
    String parentFormName = CaboUtils.getParentFormName(cc,node);
    // When CaboUtils reports the parent form case as handled, no controls are built.
    if (CaboUtils.renderParentFormNull(cc,node,parentFormName, tool))
    {
      return;
    }

    String[] partialTargets = BaseViewTool.getPartialTargets(cc, tool);
    
    //
    // create the row which will hold all the sort controls
    //
     RowLayoutBean row = new RowLayoutBean();

     //
     // set the ID attribute on the row
     //
     row.setID(SORT_CONTROLS_ROW + eventOrigin);

     CaboUtils.getURLEncoder(cc);

     SpacerBean   narrowSpacer   = new SpacerBean(5,1);   
     SpacerBean   wideSpacer     = new SpacerBean(10,1);

     // Precondition: callers of this public method must pass a tool whose sort object is a
     // DiscoSortTool, or this cast throws ClassCastException.
     DiscoSortTool discoSortTool = (DiscoSortTool) tool.getSortObj();

     
     //
     // create the sort item options
     //

     ThinChoice choiceObj   = discoSortTool.getItemObj();
     choiceObj.setVisible(true);

     ChoiceBean  itemChoice = (ChoiceBean) choiceObj.getContentUINode(cc);
     
     StyledTextBean choiceLabel = new StyledTextBean(tool.getDisplayName(), "OraPromptText");
     itemChoice.setShortDesc(choiceLabel.getText());
     row.addIndexedChild(choiceLabel);
     row.addIndexedChild(narrowSpacer);
     row.addIndexedChild(itemChoice);
     row.addIndexedChild(wideSpacer);
     
     //
     // create the sort order options
     //
     choiceObj   = discoSortTool.getOrderObj();
     choiceObj.setVisible(true);

     ChoiceBean  orderChoice = (ChoiceBean) choiceObj.getContentUINode(cc);
     choiceLabel = new StyledTextBean(tool.getResourceString("order"), "OraPromptText");
     orderChoice.setShortDesc(choiceLabel.getText());
     row.addIndexedChild(choiceLabel);
     row.addIndexedChild(narrowSpacer);
     row.addIndexedChild(orderChoice);
     row.addIndexedChild(wideSpacer);

     // SortPage generates the function from the row, the tool and the layer datatypes and returns
     // its name; changing the item calls it with the new index and the order choice's ID, inserted
     // without quotes.
     String jsFuncName = SortPage.getJavaScriptFunction(cc, row, tool,discoSortTool.getLayerDatatypes());
     itemChoice.setOnChange(jsFuncName + "(this.selectedIndex, "+orderChoice.getID()+"); return false;");
     
     //
     // create and add a javascript call to initialize the order choice
     //
     StringBuffer js = new StringBuffer(256);

     // The script runs the same function once with the current selection, so the order choice
     // already matches the initially selected item before any change.
     js.append("var sObj=document.getElementById('" + itemChoice.getID() + "');");
     js.append("var oObj=document.getElementById('" + orderChoice.getID() + "');");
     js.append(jsFuncName + "(sObj.selectedIndex, oObj);");

     ScriptBean scriptBean = new ScriptBean();
     scriptBean.setText(js.toString());
     row.addIndexedChild(scriptBean);
     
     //
     // now add the sort button
     //
     ButtonBean applyButton = new ButtonBean();
     NodeUtils.setTextAndAccessKey(applyButton,tool.getResourceString("go"));
     
     CaboUtils.setAccessKeyShortDesc(cc,applyButton, tool.getResourceString("accessFormat"),tool.getResourceString("go"),tool.getResourceString("sortDesc"));;
     EventTarget sortTarget = tool.getEventTarget("bi_sort");
     // The partial targets limit the refresh after "bi_sort" to those regions, whereas the
     // advanced link below does a full form submit.
     applyButton.setOnClick(CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(cc,false,true,true,parentFormName,tool.getEventSource(),eventOrigin,eventOrigin,"bi_sort",null,sortTarget,partialTargets));
     row.addIndexedChild(applyButton);

     if (tool.isAdvancedLinksDisplayed())
     {
        LinkBean linkBean   = new LinkBean();
        String   advLabel = tool.getAdvancedLinkLabel();
        // A null custom label falls back to the "sortAdvanced" resource string.
        if (advLabel == null)
        {
          advLabel =tool.getResourceString("sortAdvanced");
        }
        linkBean.setText(advLabel);
        linkBean.setOnClick(CaboUtils.getSubmitFormScriptWithEventTarget(cc,false,true,true,parentFormName,tool.getEventSource(),eventOrigin,eventOrigin,"bi_adSort",null,tool.getEventTarget("bi_adSort")));
        
        row.addIndexedChild(new SpacerBean(5,1));
        row.addIndexedChild(linkBean);
     }
     

    StackLayoutBean slb = new StackLayoutBean();
    
    slb.addIndexedChild(row);
    slb.addIndexedChild(tool.getProcessInputField());
    if (CaboUtils.isEditableFacet(cc))
    {
      ID            = node.getID();
    }
    slb.setID(ID);

    slb.render(cc);
  } // render
} // ViewSortToolRenderer
