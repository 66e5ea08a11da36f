/*
 * Renders the series section of the graph customizer under a header. The header holds a tip, the
 * series table and a client script. It also holds an onload script that refreshes the color
 * fields, added when the section's first ColorProperty child is visible. The section is taken from
 * the node's attribute, or built with the context locale and a logged message when absent. Nothing
 * is written when the section reports itself not visible. The section's hidden process input field
 * is rendered directly, ahead of the header.
 */
package oracle.dss.thin.laf.browser.graphCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.TipBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.graphCustomizer.ColorProperty;
import oracle.dss.thin.beans.graphCustomizer.SeriesSection;
import oracle.dss.thin.beans.graphCustomizer.SeriesSectionBean;

public class SeriesSectionRenderer implements Renderer
{

   /**
    * Client helpers. biSetAllSeriesBlank moves the selected index past the last option.
    * biSetSeriesAssignY2 walks the fields base+1 to base+(cnt-1). For selinx 0 it sets each field
    * to index 0, except field 2, which gets index 1. Otherwise, if selinx equals the last field's
    * option count plus one, it stops. If not, it sets every field to selinx-1: with cnt 4 and
    * selinx 3, fields 1 to 3 get index 2. biSeriesSetColor uppercases a non-empty value and writes
    * it to the same fields. _cfsw is called only when a value actually changes.
    */
   private static final String SERIESSECTION_JAVASCRIPT = 
"function biSetAllSeriesBlank(allSeries){allSeries.selectedIndex = allSeries.options.length; return false;}" +
"function biSetSeriesAssignY2(cnt,selinx,base){var obj;if (selinx == 0) { for (var i = 1; i < cnt; i++) {obj=eval(base+i);obj.selectedIndex = (i==2)? 1 : 0} } else {obj=eval(base+(cnt-1));if (selinx==obj.options.length+1)return false;for (var i = 1; i < cnt; i++) {obj=eval(base+i);obj.selectedIndex = selinx-1;}} return false;}" + 
"function biSeriesSetColor(form,cnt,val,base){var obj;if (val != '') { val = val.toUpperCase();for (var i = 1; i < cnt; i++) {obj=form[base+i];biSeriesSetColorField(obj, val);}} return true;}" +
"function biSeriesSetColorField(cfield, newval){if (cfield.value != newval) {cfield.value = newval; if (_cfsw) _cfsw(cfield); } return true;}" +
"function biResetColorProperty2(cnt,base){for (var i = 0; i < cnt; i++) {var obj=document.getElementById(base+i);if (obj) {if (_cfsw) _cfsw(obj); }}return true;}";
        
   /**
    * Together, the two parts wrap the row count and event origin into an onload handler that
    * removes itself after its first run. A row count of 3 and an origin of "c" yield
    * biResetColorProperty2(3,'c').
    */
   private static final String RESET_COLORPROPERTY_JAVASCRIPT_PART1 = "function biResetColorProperty() {biResetColorProperty2(";
   private static final String RESET_COLORPROPERTY_JAVASCRIPP_PART2 = "'); biRemoveOnLoadEventListener(biResetColorProperty); return true;}biAddOnLoadEventListener(biResetColorProperty);";


   public void render(RenderingContext context, UINode uiNode) throws IOException
   {



        // A value of another type fails this cast; only null reaches the fallback.
        SeriesSection oSeriesSection = (SeriesSection)uiNode.getAttributeValue(context, SeriesSectionBean.SERIES_SECTION_ATTR);

    	if (oSeriesSection == null)
        {
    	    oSeriesSection = new SeriesSection();
            oSeriesSection.setLocale(context.getLocaleContext().getLocale());
            context.getErrorLog().logMessage(MessageFormat.format(oSeriesSection.getResourceString("19051"), 
    	                                           new String[] {"SeriesSection", "SeriesSectionBean"}));
    	}

        oSeriesSection.getGraph(context);

        // Visibility must be determined before it is queried, and an invisible section writes
        // neither the hidden field nor the header.
        oSeriesSection.determineVisibility();
        if (!oSeriesSection.isVisible())
        {
            // Do not render anything:
            return;
        }

        String parentFormName = CaboUtils.getParentFormName(context, uiNode);

        HeaderBean header = new HeaderBean(oSeriesSection.getTitle());

        // The series rows are added before the helper script, so the script follows the table
        // among the header's children.
        addSeries(context, header, oSeriesSection, parentFormName);
        ScriptBean script = new ScriptBean();
        script.setText(SERIESSECTION_JAVASCRIPT);
        header.addIndexedChild(script);

        // Add a color child:
        for (int i = 0; i < oSeriesSection.getChildCount(); i++)
        {
            ChildThinBeanUI child = oSeriesSection.getChild(i);
            if (child instanceof ColorProperty)
            {
                ColorProperty prop = (ColorProperty)child;
                if (prop.isVisible())
                {
                    // Resets the color fields of all rows once the page has loaded
                    StringBuffer sbuf = new StringBuffer();
                    // For 5 rows, this produces a call that refreshes the elements with ids
                    // origin+0 through origin+4, skipping any id not found in the page.
                    sbuf.append(RESET_COLORPROPERTY_JAVASCRIPT_PART1).append(oSeriesSection.getRowCount()).append(",'")
                        .append(prop.getEventOrigin()).append(RESET_COLORPROPERTY_JAVASCRIPP_PART2);
                    script = new ScriptBean();
                    String ppText = sbuf.toString();
                    script.setText(ppText);
                    header.addIndexedChild(script);
                }

                // only a single color property
                break;
            }
        }


        // The hidden field is written straight into the output before the header renders, so it
        // precedes the header's content.
        UINode hidden = oSeriesSection.getProcessInputField();
        hidden.render(context);
        header.render(context);
    }

    ////////////////////////////////////////////////////////////////////////////
    private void addSeries(RenderingContext context, BaseWebBean header, SeriesSection seriesSection, String parentFormName)
    {
       seriesSection.getEventOrigin();
       CaboUtils.getURLEncoder(context);
       seriesSection.getGraph();
       // A 1 by 5 spacer adds vertical space above the tip row.
       header.addIndexedChild(new SpacerBean(1, 5));
       // The same 15-pixel spacer instance indents both the tip row and the table row.
       SpacerBean spacer10 = new SpacerBean(15, 1);
       RowLayoutBean row = new RowLayoutBean();
       row.addIndexedChild(spacer10);
       TipBean tip = new TipBean(seriesSection.getResourceString("colorTip"));
       row.addIndexedChild(tip);
       header.addIndexedChild(row);
       row = new RowLayoutBean();
       row.addIndexedChild(spacer10);
       // The series table is built by the section itself, using the parent form name.
       row.addIndexedChild(seriesSection.getTableBean(context, parentFormName));
       header.addIndexedChild(row);


    }
}
