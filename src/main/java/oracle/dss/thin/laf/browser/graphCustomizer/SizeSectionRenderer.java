/*
 * Renders the size section: a header with a required-field note, then one row holding a size
 * choice and required width and height inputs. Client onchange handlers keep the three controls in
 * step. Editing width or height selects the custom entry, and choosing a size copies its width and
 * height into the inputs. The scripts address controls as document.<form>.<id>, so they rely on
 * the parent form name. The hidden process input field is rendered before the header.
 */
package oracle.dss.thin.laf.browser.graphCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.InlineMessageBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.graphCustomizer.SizeSection;
import oracle.dss.thin.beans.graphCustomizer.SizeSectionBean;

public class SizeSectionRenderer  implements Renderer
{
  public void render(RenderingContext context, UINode uiNode) throws IOException
  {
    // A value of another type fails this cast; only null leads to the default section and the
    // logged message.
    SizeSection oSizeSection = (SizeSection)uiNode.getAttributeValue(context, SizeSectionBean.SIZE_SECTION_ATTR);

    if (oSizeSection == null)
    {
       oSizeSection = new SizeSection();
       oSizeSection.setLocale(context.getLocaleContext().getLocale());
       context.getErrorLog().logMessage(MessageFormat.format(oSizeSection.getResourceString("19051"), 
                                        new String[] {"SizeSection", "SizeSectionBean"}));
    }

    String  parentFormName = CaboUtils.getParentFormName(context, uiNode);
    URLEncoder encoder = CaboUtils.getURLEncoder(context);

    oSizeSection.getGraph(context);

    HeaderBean header = new HeaderBean(oSizeSection.getTitle());

    // This row shows the localized required-field note marked as required, indented by a 10-pixel
    // spacer. Width and height are flagged the same way below.
    InlineMessageBean require = new InlineMessageBean(oSizeSection.getResourceString("requiredField"));

    require.setRequired("yes");
    RowLayoutBean row = new RowLayoutBean();
    row.addIndexedChild(new SpacerBean(10, 1));
    row.addIndexedChild(require);                                  
    header.addIndexedChild(row);
    addSize(context, header, oSizeSection, encoder, parentFormName);

    UINode processInputField = oSizeSection.getProcessInputField();
    processInputField.render(context);

    header.render(context);

  }

    ////////////////////////////////////////////////////////////////////////////
    private void addSize(RenderingContext context, BaseWebBean header, SizeSection oSizeSection, URLEncoder encoder,
                         String parentFormName)
    {
        TableLayoutBean table = new TableLayoutBean();
        table.setCellPadding(3);

        SpacerBean spacer10 = new SpacerBean(10, 1);
        RowLayoutBean row = new RowLayoutBean();
        row.addIndexedChild(spacer10);
        String text = oSizeSection.getResourceString("gc_Size");
        // Each control object is marked visible before its content node is taken. The node is then
        // cast to the expected bean type, choice or text input.
        oSizeSection.getSizeObj().setVisible(true);
        ChoiceBean choice = (ChoiceBean)oSizeSection.getSizeObj().getContentUINode(context);

        choice.setShortDesc(text);
        InlineMessageBean message = new InlineMessageBean(text, choice);
        row.addIndexedChild(message);
        row.addIndexedChild(new SpacerBean(3, 1));
        text = oSizeSection.getResourceString("gc_Width");
        oSizeSection.getWidthObj().setVisible(true);
        TextInputBean widthBean = (TextInputBean)oSizeSection.getWidthObj().getContentUINode(context);
        widthBean.setShortDesc(text);
        // A maximum length and a column count of 3 limit entries to three characters, for example
        // at most 999.
        widthBean.setMaximumLength(3);                                                                
        widthBean.setColumns(3);
        message = new InlineMessageBean(text, widthBean);
        message.setRequired("yes");
        row.addIndexedChild(message);

        int customIndex = oSizeSection.getCustomIndex();

        // With form "f", choice ID "sz" and customIndex 2, the script reads
        // document.f.sz.selectedIndex=2;.
        String form = "document." + parentFormName + ".";
        String sel = form + choice.getID();
        
        // editing width or height switches the size choice to the custom entry
        String js = sel + ".selectedIndex=" + customIndex + ";";
        widthBean.setOnChange(js);
        widthBean.setStyleClass("OraFieldNumber");

        text = oSizeSection.getResourceString("gc_Height");
        oSizeSection.getHeightObj().setVisible(true);
        TextInputBean heightBean = (TextInputBean)oSizeSection.getHeightObj().getContentUINode(context);

        heightBean.setShortDesc(text); 

        heightBean.setMaximumLength(3);
        heightBean.setColumns(3);
        message = new InlineMessageBean(text, heightBean);
        message.setRequired("yes");
        row.addIndexedChild(message);

        // The height field reuses the width field's script, so editing either one selects the
        // custom entry.
        heightBean.setOnChange(js);
        heightBean.setStyleClass("OraFieldNumber");

        table.addIndexedChild(row);
        header.addIndexedChild(table);

        // These paths resolve the inputs that the choice's script writes into, in the same
        // document.<form>.<id> form as the choice path.
        String widthID = form + widthBean.getID();
        String heightID = form + heightBean.getID();

        // choosing a size copies its "width,height" value into the two fields
        js = "var a=this.options[this.selectedIndex].value.split(','); " +
             widthID + ".value=a[0]; " +
             heightID + ".value=a[1];";

        choice.setOnChange(js);
   }

}
