/*
 * Builds and renders the format tool's controls as one row, stacked above the tool's process input
 * field. render takes the FormatTool from the node or makes a default one and logs that. It stops
 * early when there is no parent form or the target is not a grid view. Otherwise it adds controls
 * to a RowLayoutBean from left to right: bold, italic and underline, then number format, then two
 * color groups and the advanced links. Each control's handler submits the parent form with its own
 * event name, and all of them share the same event source, origin and partial targets.
 * addColorPallete appends one color setting and is called once for background color and once for
 * font color.
 */
package oracle.dss.thin.laf.browser.tools;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.dss.dataView.datacache.DiscovererRelationalCachedDataSource;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.tools.BaseViewTool;
import oracle.dss.thin.beans.tools.FormatTool;
import oracle.dss.thin.beans.tools.FormatToolBean;
import oracle.dss.util.AsyncDataSource;
import oracle.dss.util.DataSource;

/**
 * Renders the FormatTool: bold, italic and underline buttons, a number format
 * choice, background and font color fields and the advanced format links.
 */
public class FormatToolRenderer implements Renderer
{
    /**
     * The path is relative to FileUtils.getImageBaseURI; the image is drawn as a divider between
     * groups of controls.
     */
    private final static String   SEPARATOR_IMAGE  = "bi/toolbar_separator.gif";
    private final static String   COLORPICKER_IMAGE  = "bi/cp.gif";
    private final static String   TRANSPARENT_IMAGE = "bi/cptrans.gif";
    private final static String   IMAGE_SIZE = "15";
    private final static boolean SERIF = false;

    public void render(RenderingContext context, UINode node) throws IOException
    {
        // Any value under the attribute that is not a FormatTool, null included, falls through to
        // the default tool below.
        Object oFormatTool = node.getAttributeValue(context,FormatToolBean.FORMAT_TOOL_ATTR);
        FormatTool formatTool = null;
        if (oFormatTool instanceof FormatTool)
            formatTool = (FormatTool)oFormatTool;

        // The locale is set on the default tool before any resource string is read from it, so the
        // logged message and the labels use the request locale.
        if (formatTool == null)
        {
          // create a default one
          formatTool = new FormatTool();

          // set its locale from the context
          formatTool.setLocale(context.getLocaleContext().getLocale());

          // log a message about the created object
          context.getErrorLog().logMessage(MessageFormat.format(formatTool.getResourceString("19051"),
            new String[]{"FormatTool", "FormatToolBean"}));
        }
        // origin is passed as the event origin to every submit script built below, including those
        // built in addColorPallete.
        String origin = formatTool.getEventOrigin();
        String partialTargets[] = null;

        // targetID is checked by isGridView and becomes the ID of the outer stack. It is the
        // node's own ID in an editable facet and the tool's event origin otherwise.
        String targetID;
        if(CaboUtils.isEditableFacet(context))
            targetID = node.getID();
        else
            targetID = origin;

        // Must support Parent form. Otherwise this does not work.
        String form = CaboUtils.getParentFormName(context, node);
        // The submit scripts below need a parent form to post. When renderParentFormNull returns
        // true, that case has been dealt with and nothing more is rendered.
        if(CaboUtils.renderParentFormNull(context,node,form,formatTool))
            return;


        // When isGridView rejects this node and target ID, the tool renders nothing at all.
        if (!formatTool.isGridView(context, node, targetID))
            return;

        // render the control
        URLEncoder  encoder = CaboUtils.getURLEncoder(context);

        // These spacer instances are added to the row many times over, as two- and three-wide gaps
        // that are each one high.
        SpacerBean spacer2   = new SpacerBean(2, 1);
        SpacerBean spacer3   = new SpacerBean(3, 1);

        RowLayoutBean    layout = new RowLayoutBean();
        ButtonBean button = null;

        CSSStyle inlineStyle;

        // BOLD button
        button = new ButtonBean();
        // The button text is styled with the effect it applies: bold here, and bold italic on the
        // next button.
        inlineStyle = new CSSStyle();
        inlineStyle.setProperty("font-weight", "bold");
        button.setInlineStyle(inlineStyle);

        NodeUtils.setTextAndAccessKey(button,formatTool.getResourceString("fm_singleBold"));
        // Set accessibility attributes
        CaboUtils.setAccessKeyShortDesc(context,
        button,
        formatTool.getResourceString("accessFormat"), // accesskey tran
        formatTool.getResourceString("fm_Bold"),
        formatTool.getResourceString("boldDesc"));
        // add support for partial page rendering
        partialTargets = BaseViewTool.getPartialTargets(context, formatTool);
        EventTarget bold_et = formatTool.getEventTarget("bi_BOLD");
        // The partialTargets array from BaseViewTool is computed once, just above. Every later
        // control reuses it, so they all redraw the same regions.
        button.setOnClick(CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(context, false,  true, true, form,
                formatTool.getEventSource(), origin,null,
                "bi_BOLD",null,bold_et,partialTargets));
        layout.addIndexedChild(button);
        layout.addIndexedChild(spacer2);

        // ITALIC button
        button = new ButtonBean();
        inlineStyle = new CSSStyle();
        inlineStyle.setProperty("font-style", "italic");
        inlineStyle.setProperty("font-weight", "bold");
        button.setInlineStyle(inlineStyle);
        NodeUtils.setTextAndAccessKey(button,formatTool.getResourceString("fm_singleItalic"));
        // Set accessibility attributes
        CaboUtils.setAccessKeyShortDesc(context,
        button,
        formatTool.getResourceString("accessFormat"), // accesskey tran
        formatTool.getResourceString("fm_Italic"),
        formatTool.getResourceString("italicDesc"));
        EventTarget ita_et = formatTool.getEventTarget("bi_ITALIC");
        // add support for partial page rendering
       
        button.setOnClick(CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(context, false,  true, true,
                                                    form,formatTool.getEventSource(), origin,null,
                                                    "bi_ITALIC",null,ita_et,partialTargets));
        layout.addIndexedChild(button);
        layout.addIndexedChild(spacer2);

        // UNDERLINE button
        button = new ButtonBean();
        // Unlike bold and italic, the underline button gets an empty short description, and its
        // click handler sits on the enclosing link rather than on the button.
        NodeUtils.setTextAndAccessKey(button,formatTool.getResourceString("fm_Underline"));
        // Set accessibility attributes
        CaboUtils.setAccessKeyShortDesc(context,
        button,
        formatTool.getResourceString("accessFormat"), // accesskey tran
        "",
        formatTool.getResourceString("underlineDesc"));

        // add support for partial page rendering
        EventTarget underline_et = formatTool.getEventTarget("bi_UNDERLINE");
        // The link has empty text and wraps the button, so a click anywhere on the button runs the
        // link's bi_UNDERLINE script.
        LinkBean undlnlink = new LinkBean();
        undlnlink.setText("");
        undlnlink.addIndexedChild(button);
        undlnlink.setAttributeValue(UIConstants.ON_CLICK_ATTR,
                             CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(context, false,  true, true,
                                                    form,formatTool.getEventSource(), origin,null,
                                                    "bi_UNDERLINE",null,underline_et,partialTargets));

        layout.addIndexedChild(undlnlink);
        layout.addIndexedChild(spacer2);

        // imagePath is the prefix for the separator image, here and in addColorPallete.
        String imagePath = FileUtils.getImageBaseURI(context);

        // SEPARATOR button
        ImageBean s = new ImageBean(imagePath+SEPARATOR_IMAGE);
        // This same ImageBean instance is added to the row again after the number format group.
        layout.addIndexedChild(s);
        layout.addIndexedChild(spacer2);

        StyledTextBean text = null;
        CellFormatBean cfb = null;


      boolean  bNotCache = true;

      DataSource ds = formatTool.getView().getDataSource();

      // The number format controls are left out when the view's data source is an AsyncDataSource
      // or a DiscovererRelationalCachedDataSource. Any other type, or a null data source, keeps
      // them, because instanceof on null is false.
      bNotCache = !(ds instanceof AsyncDataSource || ds instanceof DiscovererRelationalCachedDataSource);

  // the number format is offered only for non-cached data sources
  if (bNotCache)
  {
        // Number Format
        text = new StyledTextBean(formatTool.getResourceString("vf_Number"),"OraPromptText");
        cfb = new CellFormatBean();
        cfb.setWrappingDisabled(true);
        cfb.addIndexedChild(text);
        layout.addIndexedChild(cfb);
        layout.addIndexedChild(spacer3);

        // Number format option menu
        String name = encoder.encodeParameter(formatTool.getNumberParameterName());
        // The choice's name and ID are both the URL-encoded number parameter name, so the selected
        // value is posted under that parameter.
        ChoiceBean ch = new ChoiceBean(name);
        ch.setShortDesc(text.getText());
        ch.setID(name);
        String[] numberList = formatTool.getNumberList();

        // Option values are positions in numberList, not format keys. For example, with three keys
        // the values are "0", "1" and "2", and each label is the resource string for its key.
        for (int i=0; i<numberList.length; i++)
        {
            OptionBean option = new OptionBean(formatTool.getResourceString(numberList[i]),
                                    String.valueOf(i));
            ch.addOption(option);
        }

        // getNumberIndex selects by the same position, so it has to fall within numberList's
        // bounds.
        ch.setSelectedIndex(formatTool.getNumberIndex());
        layout.addIndexedChild(ch);
        layout.addIndexedChild(spacer3);

        // Number format submit button
        button = new ButtonBean();
        NodeUtils.setTextAndAccessKey(button,formatTool.getResourceString("go"));
        // Set accessibility attributes
        CaboUtils.setAccessKeyShortDesc(context,
        button,
        formatTool.getResourceString("accessFormat"), // accesskey tran
        formatTool.getResourceString("go"),
        formatTool.getResourceString("formatDesc"));

        // add support for partial page rendering
        EventTarget number_et = formatTool.getEventTarget("bi_NUMBER");
        // The choice has no change handler of its own, so a new selection reaches the server only
        // when this button sends bi_NUMBER.
        button.setOnClick(CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(context, false,  true, true,
                      form,formatTool.getEventSource(), origin,null,
                      "bi_NUMBER",null,number_et,partialTargets));
        layout.addIndexedChild(button);
        layout.addIndexedChild(spacer2);

        // insert a gif as separater
        layout.addIndexedChild(s);
        layout.addIndexedChild(spacer2);
  }

        boolean  disableColorFld = false;
        // Only a Boolean true stored under this namespace and name hides both color groups. A
        // missing value, a value of another type, or false leaves them shown.
        Object o = context.getProperty("http://xmlns.oracle.com/bibeans","biDisableColorFld");
        if(o instanceof Boolean)
          disableColorFld = ((Boolean)o).booleanValue();

        // The background color group always ends with a separator image. The font color group gets
        // one only when the advanced links follow it.
        if ( !disableColorFld )
        {
        // Background Color chooser
        addColorPallete(context,layout, formatTool, "vs_ToolBackgroundColor", "ApplyBackgroundColor",
                      formatTool.getBackgroundColorObj(), imagePath, origin, "bi_BKCOLOR", 
                      form, partialTargets, true);

        // Color chooser
        addColorPallete(context,layout, formatTool, "vs_ToolColor", "ApplyFontColor",
                      formatTool.getFontColorObj(), imagePath, origin, "bi_COLOR", 
                      form, partialTargets, formatTool.isAdvancedLinksDisplayed());
        }

        // ADVANCED LINK DEFINATION
        if  ( formatTool.isAdvancedLinksDisplayed())
        {
        // More link
        EventTarget more_et = formatTool.getEventTarget("bi_MoreFm");
        // Unlike the controls above, the advanced links use a full form submit script and pass no
        // partial targets.
        String more = CaboUtils.getSubmitFormScriptWithEventTarget(context,false, true, true, form, formatTool.getEventSource(), origin, null,
                        "bi_MoreFm", null, more_et);
        LinkBean moreLink = new LinkBean();
        // A null custom label falls back to the fm_More resource string.
        String advancedLabel = formatTool.getAdvancedLinkLabel();
        if ( advancedLabel == null )
          advancedLabel = formatTool.getResourceString("fm_More");
        moreLink.setText(advancedLabel);
        moreLink.setID(formatTool.getMoreParameterName());
        moreLink.setAttributeValue(UIConstants.ON_CLICK_ATTR, more);
        layout.addIndexedChild(moreLink);
        layout.addIndexedChild(spacer2);

        // SEPERATOR line
        text = new StyledTextBean();
        // A plain "|" text separates the More, conditional format and exception format links.
        text.setText("|");
        layout.addIndexedChild(text);
        layout.addIndexedChild(spacer2);

        // Conditional Format link
        more_et = formatTool.getEventTarget("bi_CondionalFm");
        more = CaboUtils.getSubmitFormScriptWithEventTarget(context,false, true, true, form, formatTool.getEventSource(), origin, null,
                      "bi_CondionalFm", null, more_et);
        // A new LinkBean is created for each link rather than reusing moreLink, so each keeps its
        // own text, ID and script.
        moreLink = new LinkBean();
        moreLink.setText(formatTool.getResourceString("NewConditionalFormat"));
        moreLink.setID(formatTool.getConditionalFormatParameterName());
        moreLink.setAttributeValue(UIConstants.ON_CLICK_ATTR, more);
        layout.addIndexedChild(moreLink);
        layout.addIndexedChild(spacer2);

        // SEPERATOR line
        text = new StyledTextBean();
        text.setText("|");
        layout.addIndexedChild(text);
        layout.addIndexedChild(spacer2);

        // Exception Format link
        more_et = formatTool.getEventTarget("bi_ExceptionFm");
        more = CaboUtils.getSubmitFormScriptWithEventTarget(context,false, true, true, form, formatTool.getEventSource(), origin, null,
                      "bi_ExceptionFm", null, more_et);
        moreLink = new LinkBean();
        moreLink.setText(formatTool.getResourceString("fm_ExceptionFormats"));
        moreLink.setID(formatTool.getExceptionParameterName());
        moreLink.setAttributeValue(UIConstants.ON_CLICK_ATTR, more);
        layout.addIndexedChild(moreLink);
        layout.addIndexedChild(spacer2);
        }

        // The finished row is placed above the tool's process input field. The stack takes
        // targetID as its ID, so partial-page updates can find this region.
        StackLayoutBean layoutstack = new StackLayoutBean();
        layoutstack.addIndexedChild(layout);
        layoutstack.addIndexedChild(formatTool.getProcessInputField());

        layoutstack.setID(targetID);
        layoutstack.render(context);
    }

/*
         Adds a color label, color field and go button to the row
*/

private void addColorPallete(RenderingContext context, RowLayoutBean row, FormatTool formatTool, 
                           String label, String tooltip, BaseWebBean colorObj,
                           String imagePath, String origin, String eventTarget, 
                           String form, String[] partialTargets, boolean addSeparator) {
      // The label, field, go button and optional separator are appended in that order to the
      // caller's row, after whatever it already holds.
      StyledTextBean text;
      CellFormatBean cfb;
      // A separate three-wide spacer is created for each call; it is added after the label and
      // again at the end of the group.
      SpacerBean spacer3   = new SpacerBean(3, 1);
      // Color chooser text label
      text = new StyledTextBean(formatTool.getResourceString(label),"OraPromptText");
      cfb = new CellFormatBean();
      cfb.setWrappingDisabled(true);
      cfb.addIndexedChild(text);
      row.addIndexedChild(cfb);
      row.addIndexedChild(spacer3);

      // Color editfield
      EventTarget eventTD = formatTool.getEventTarget(eventTarget);
      // Changing the field submits the same event as the go button below, with both scripts built
      // from the same eventTD and partial targets.
      colorObj.setAttributeValue(UIConstants.ON_CHANGE_ATTR,
                             CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(context, false,  true, true,
                                                    form,formatTool.getEventSource(), origin,null,
                                                     eventTarget, null, eventTD,partialTargets));

      // colorObj is the caller's own field bean, taken from getBackgroundColorObj or
      // getFontColorObj. It is added to the row directly rather than copied.
      cfb = new CellFormatBean();
      cfb.setWrappingDisabled(true);
      cfb.addIndexedChild(colorObj);
      row.addIndexedChild(cfb);

      ButtonBean button = new ButtonBean();
      // The go button's accessible description comes from the tooltip resource key the caller
      // passes in, such as ApplyBackgroundColor or ApplyFontColor.
      NodeUtils.setTextAndAccessKey(button,formatTool.getResourceString("go"));
      // Set accessibility attributes
      CaboUtils.setAccessKeyShortDesc(context,
      button,
      formatTool.getResourceString("accessFormat"), // accesskey tran
      formatTool.getResourceString("go"),
      formatTool.getResourceString(tooltip));

       button.setOnClick(CaboUtils.getPartialPageSubmitFormScriptWithEventTarget(context, false,  true, true,
                                                    form,formatTool.getEventSource(), origin,null,
                                                    eventTarget,null,eventTD,partialTargets));
      row.addIndexedChild(button);

      // Each separator image here is a new ImageBean that uses the same image path as render's
      // separator.
      if (addSeparator)
      {
        ImageBean s = new ImageBean(imagePath+SEPARATOR_IMAGE);
        row.addIndexedChild(s);
      }
      row.addIndexedChild(spacer3);
}



}
