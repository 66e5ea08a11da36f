package oracle.dss.thin.laf.browser.toolbar;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HideShowBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SeparatorBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.toolbar.ViewToolbar;
import oracle.dss.thin.beans.toolbar.ViewToolbarBean;
import oracle.dss.thin.beans.tools.ViewTool;

/**
 * Renders the ViewToolbar object: a hide/show control, a row with the names of
 * the enabled tools and the content of the visible tool.
 */
public class ViewToolbarRenderer implements Renderer
{
    public void render(RenderingContext context, UINode node) throws IOException
    {
        Object oToolbar = node.getAttributeValue(context,ViewToolbarBean.VIEW_TOOLBAR_ATTR);
        ViewToolbar toolbar = null;
        if (oToolbar instanceof ViewToolbar)
        {
            toolbar = (ViewToolbar)oToolbar;
        }

        // A missing or wrongly typed attribute does not stop rendering: a default toolbar with the
        // context locale is built, and the locale is set before the resource string is read so the
        // logged message is localized.
        if (toolbar == null)
        {
            // log an exception and create a default view toolbar
            toolbar = new ViewToolbar();
            toolbar.setLocale(context.getLocaleContext().getLocale());
            context.getErrorLog().logMessage(MessageFormat.format(toolbar.getResourceString("19051"), new String[] {"ViewToolbar", "ViewToolbarBean"}));
        }

        // Must support Parent form. Otherwise this does not work.
        String form = CaboUtils.getParentFormName(context, node);
        // When there is no parent form this helper renders the fallback output and returns true;
        // nothing else is rendered, because every script below submits that form.
        if(CaboUtils.renderParentFormNull(context,node,form,toolbar))
        {
          return;
        }

        // partial page targets for the scripts
        String partialtargets[] = getPartialTargets(context,toolbar);

        Vector viewtools = toolbar.getViewTools();

        // the outer most layout
        TableLayoutBean layout = new TableLayoutBean();
        layout.setID(toolbar.getThinBeanName());
        layout.setWidth("100%");

        // a spacer
        CellFormatBean spacer = new CellFormatBean();
        spacer.setWidth("10");

        // the main row that holds hide/show and contnet
        RowLayoutBean row = new RowLayoutBean();

        // the hide/show button
        HideShowBean hideShow = new HideShowBean();

        String script = null;

        // In an editable facet the hide/show control gets an empty destination, and the layout ID
        // is switched to the node ID at the end, so the rendered element is tied to the facet node
        // and not to the toolbar name.
        if(CaboUtils.isEditableFacet(context))
        {
          hideShow.setAttributeValue(UIConstants.DESTINATION_ATTR,"");
        }

        // A non-null visible tool means the content is disclosed, so the click sends bi_hideTools;
        // otherwise the click sends bi_showTool with a tool name to reopen.
        if (toolbar.getVisibleTool() != null)
        {
          // the tools are shown
          // signal server to hide the tools
          script = CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(context,false, true,true,
                                form,toolbar.getEventSource(),
                                toolbar.getEventOrigin(),
                                toolbar.getEventOrigin(),
                                "bi_hideTools",
                                null,
                                toolbar.getEventTarget("bi_hideTools"),partialtargets);
          hideShow.setDisclosedText("");
          hideShow.setDisclosed(true);
        }
        else
        {
          // the tools are hidden
          // signal server to show the last visible tool
          String tool = toolbar.getLastVisibleTool();

          // With no remembered tool the first tool in the vector is used, even when that tool is
          // disabled; if the vector is empty, tool stays null and bi_tool is sent with a null
          // value.
          if(tool == null)
          {
          // if no last visible tool, use the first tool
          if (viewtools != null && viewtools.size()>0)
            tool = ((ViewTool)viewtools.elementAt(0)).getThinBeanName();

          }
          // One name/value pair, bi_tool, carries the thin bean name of the tool to show.
          String[][] names= { {"bi_tool",tool }};
          script = CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(context,false, true,true,
                                form,toolbar.getEventSource(),
                                toolbar.getEventOrigin(),
                                toolbar.getEventOrigin(),
                                "bi_showTool",
                                names,
                                toolbar.getEventTarget("bi_showTool"),partialtargets);
          hideShow.setUndisclosedText("");
          hideShow.setDisclosed(false);
        }

        // One script is built per render, so the button always sends the opposite of the current
        // state.
        hideShow.setOnClick(script);

        // put the hide/show button in a cell
        CellFormatBean cfb = new CellFormatBean();
        cfb.setWidth("10");
        cfb.setVAlign("top");
        cfb.addIndexedChild(hideShow);
        row.addIndexedChild(cfb);

        // create a stack to hold the tool name and content
        StackLayoutBean stack = new StackLayoutBean();
        // The stack separates the name row from each content row that follows it.
        stack.setSeparator(SeparatorBean.sharedInstance());

        // the row holds for all tool names
        RowLayoutBean namerow = new RowLayoutBean();

        // the tools toobar label
        cfb = new CellFormatBean();
        cfb.setWrappingDisabled(true);
        cfb.addIndexedChild(new StyledTextBean(toolbar.getResourceString("tools"),"OraPageStampLabel"));
        namerow.addIndexedChild(cfb);
        // The same spacer instance is added after every name cell, so any change to it affects all
        // the gaps.
        namerow.addIndexedChild(spacer);

        // add to the stacks
        stack.addIndexedChild(namerow);

        // label of the current tool
        StyledTextBean tooltext;

        // thin bean name of the current tool
        String toolName;

        // check how many tools are visible
        int visibleToolNum = 0;

        String styleClass = "";

        // the row for the content of the visible tool
        RowLayoutBean toolrow = null;

        if (viewtools!=null)
        {
          // loop through the tools collection
          Enumeration enumeration = viewtools.elements();
          while (enumeration.hasMoreElements())
          {
            ViewTool tool = (ViewTool)enumeration.nextElement();

            // Disabled tools get no name cell and no content row.
            if(tool.isEnabled())
            {
            // the tool label
            tooltext = new StyledTextBean();
            tooltext.setText(tool.getDisplayName());

            // insert it into a cellformat
            cfb = new CellFormatBean();
            cfb.setWrappingDisabled(true);

            // sepcify the URL
            String destination = tool.getDestination();

            // An explicit destination takes priority; only without one does the name link become a
            // partial-page bi_showTool submit, built with different flags from the hide/show
            // script.
            if (destination == null)
            {
              // url not defined, use the tool's thin name
                  toolName = tool.getThinBeanName();
              // form javascript link
              String[][] names1= { {"bi_tool",toolName }};
            destination = CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(context,true, false,true,
                                form,toolbar.getEventSource(),
                                toolbar.getEventOrigin(),
                                toolbar.getEventOrigin(),
                                "bi_showTool",
                                names1,
                                toolbar.getEventTarget("bi_showTool"),partialtargets);
            }



            // Every visible tool adds its own content row, so two visible tools would give two
            // content areas; visibleToolNum counts them but is not read afterwards.
            if ( tool.isVisible())
            {
              // this is the visible tool

              // set button appearance to clicked
              styleClass = "OraPageStampLabel";

              visibleToolNum++;

              // view the view node in the content area
              toolrow = new RowLayoutBean();
              toolrow.addIndexedChild(tool.getContentUINode());
              stack.addIndexedChild(toolrow);


            }
            else
            {
              // set button appearance to normal
              styleClass = "OraGlobalButtonText";

              // all NOT visible tools' titles have a link to destination urls
              tooltext.setAttributeValue(UIConstants.DESTINATION_ATTR,destination);


            }

            tooltext.setStyleClass(styleClass);
            cfb.setWrappingDisabled(true);
            cfb.addIndexedChild(tooltext);
            namerow.addIndexedChild(cfb);
            namerow.addIndexedChild(spacer);
          }
          }
           }

        // the cell holding the names and content stack
        cfb = new CellFormatBean();
        cfb.setWidth("100%");
        cfb.addIndexedChild(stack);
        row.addIndexedChild(cfb);
        layout.addIndexedChild(row);

        // An empty 5-pixel-high row adds spacing below the toolbar.
        cfb = new CellFormatBean();
        cfb.setHeight("5");

        row = new RowLayoutBean();
        row.addIndexedChild(cfb);
        layout.addIndexedChild(row);


        if(CaboUtils.isEditableFacet(context))
            layout.setID(node.getID());
        // display everything
        layout.render(context);
    }

    /**
     * Get the partial targets for this tool so that we can add the tool to the appropriate partial page targets.
     */
    protected String[] getPartialTargets(RenderingContext context, ViewToolbar toolbar)
    {
        String partialtargets[] = null;

        // Returns null when the client or the toolbar does not use partial page rendering, and the
        // submit scripts then have no partial targets.
        if(CaboUtils.supportsPartialPage(context) &&
           (toolbar.isPartialRenderEnabled()))
        {
            // The toolbar's own name is always appended last, so the toolbar itself is redrawn;
            // for example, targets {"a","b"} become {"a","b",toolbarName}.
            String pts[] = toolbar.getPartialTargets();

            if(pts == null)
            {
                partialtargets = new String[1];
                partialtargets[0] = toolbar.getThinBeanName();
            }
            else
            {
                partialtargets = new String[pts.length+1];
                for(int i=0;i<pts.length;i++)
                    partialtargets[i] = pts[i];

                partialtargets[partialtargets.length-1] = toolbar.getThinBeanName();
            }
        }

        return partialtargets;
    }

}
