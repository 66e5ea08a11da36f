/*
 * Renders the date format section as a header panel with a category list on the left and a column
 * of dependent rows on the right. Each row is gated by a section number passed to
 * SelectiveDisplayUtil. Depending on that utility, changing the category either shows and hides
 * rows in the browser through handleSelectiveDisplayChange, or submits the form with a redraw
 * event so the server renders again. The rows offer date, time and date-time format pickers, plus
 * a custom format field with a token chooser whose Go button appends the chosen token to the
 * field. Rendering stops early when there is no parent form.
 */
package oracle.dss.thin.laf.browser.dataViewCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.ListBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.dataViewCustomizer.DateSection;
import oracle.dss.thin.beans.dataViewCustomizer.DateSectionBean;
import oracle.dss.thin.beans.util.NoMacChoiceBean;

public class DateSectionRenderer implements Renderer
{
  public void render(RenderingContext context, UINode node) throws IOException
  {
    // A null attribute is replaced by a default section set to the context locale, and a message
    // naming the class and bean is logged.
    DateSection date = (DateSection)(node.getAttributeValue(context, DateSectionBean.DATE_SECTION_ATTR));

    if (date == null)
    {
        date = new DateSection();
        date.setLocale(context.getLocaleContext().getLocale());
        context.getErrorLog().logMessage(MessageFormat.format(date.getResourceString("19051"), new String[]{"DateSection", "DateSectionBean"}));
    }

    //Get the parent form id where this is located. This will be constant for all controls
    String parentFormName = CaboUtils.getParentFormName(context, node);

    //Nothing more to render without a parent form
    if (CaboUtils.renderParentFormNull(context, node, parentFormName, date))
      return;

    date.getViewFormat();

    CaboUtils.getURLEncoder(context);
    // The event origin becomes the bi_cPath value of the redraw request built below.
    String eventSource = date.getEventOrigin();

    int category = date.getCategory();
    String categoryName = date.getCategoryObj().getName(context);

    // The last argument is the display style used to show a row: block under IE, table-row
    // elsewhere. getUseJavascript then tells whether hiding and showing happens in the browser.
    SelectiveDisplayUtil displayUtil = new SelectiveDisplayUtil(context, categoryName, category, CaboUtils.isIE(context) ? "block" : "table-row");
    boolean doClientHideShow = displayUtil.getUseJavascript();

    HeaderBean uiPanel = new HeaderBean(date.getResourceString("vf_Date"));

    RowLayoutBean uiRow;
    uiRow = new RowLayoutBean();
    uiRow.addIndexedChild(new StyledTextBean(date.getResourceString("vf_DateDesc"), "OraInstructionText"));
    uiPanel.addIndexedChild(uiRow);
    uiPanel.addIndexedChild(new SpacerBean(1, 5));

    TableLayoutBean sectionTable = new TableLayoutBean();
    sectionTable.setCellSpacing(3);
    sectionTable.setCellPadding(3);

    uiRow = new RowLayoutBean();

    CellFormatBean cell = null;

    // These are the request parameters for the server round trip when the category changes: the
    // event origin as bi_cPath, the section's event source as source, and bi_Redraw as event.
    String redraw_params[][] = {
      {"bi_cPath", eventSource},
      {"source", date.getEventSource()},
      {"event", "bi_Redraw"}
    };

    // The category list's ID ties the label to it, and the label's text also becomes the list's
    // short description.
    ListBean category_list = (ListBean)date.getCategoryObj().getContentUINode(context);

    StyledTextBean label = new StyledTextBean("OraPromptText");
    NodeUtils.setTextAndAccessKey(label, date.getResourceString("Categories"));
    label.setLabeledNodeID(category_list.getID());

    category_list.setShortDesc(label.getText());

    cell  = new CellFormatBean();
    cell.setHAlign("right");
    cell.setVAlign("top");
    cell.setWrappingDisabled(true);
    cell.addIndexedChild(label);
    uiRow.addIndexedChild(cell);

    // In browser mode, the handler runs with the list as this and the new selected index, and
    // return false ends the change handling. Otherwise a change submits the parent form with the
    // redraw parameters.
    if (doClientHideShow)
        category_list.setOnChange("handleSelectiveDisplayChange.call(this, this.selectedIndex); return false;");
    else
        category_list.setOnChange(CaboUtils.getOnClickSubmitFormScript(context, parentFormName, null, null, redraw_params));

    cell = new CellFormatBean();
    cell.setHAlign("left");
    cell.setVAlign("top");
    cell.setWrappingDisabled(true);
    cell.addIndexedChild(category_list);
    uiRow.addIndexedChild(cell);

    TableLayoutBean  dependents;
    dependents = new TableLayoutBean();
    dependents.setCellSpacing(3);
    dependents.setCellPadding(3);

    // Each startSection call takes a section number. When it returns true, one row is added,
    // prepared by initSection before its cells are filled. Sections 1 and 2 show only a
    // description spanning two columns.
    if (displayUtil.startSection(1))
    {
        RowLayoutBean row = new RowLayoutBean();
        displayUtil.initSection(row);

        CellFormatBean cellBean;
        cellBean = new CellFormatBean();
        cellBean.setColumnSpan(2);
        label = new StyledTextBean(date.getResourceString("DateNotSpecifiedDesc"), "OraPromptText");
        cellBean.addIndexedChild(label);
        row.addIndexedChild(cellBean);

        dependents.addIndexedChild(row);
    }

    if (displayUtil.startSection(2))
    {
        RowLayoutBean row = new RowLayoutBean();
        displayUtil.initSection(row);

        CellFormatBean cellBean;
        cellBean = new CellFormatBean();
        cellBean.setColumnSpan(2);
        label = new StyledTextBean(date.getResourceString("DateNoneDescription"), "OraPromptText");
        cellBean.addIndexedChild(label);
        row.addIndexedChild(cellBean);

        dependents.addIndexedChild(row);
    }

    // Sections 4, 8 and 16 follow one pattern: a right-aligned, non-wrapping label tied by ID to a
    // picker list shown six rows high.
    if (displayUtil.startSection(4) )
    {
        RowLayoutBean row = new RowLayoutBean();
        displayUtil.initSection(row);

        ListBean dateFormatPicker = (ListBean)date.getDateFormatPickerObj().getContentUINode(context);

        label = new StyledTextBean("OraPromptText");
        NodeUtils.setTextAndAccessKey(label, date.getResourceString("vf_DateOptions"));
        label.setLabeledNodeID(dateFormatPicker.getID());
        dateFormatPicker.setShortDesc(label.getText());

        CellFormatBean cellBean;
        cellBean = new CellFormatBean();
        cellBean.setHAlign("right");
        cellBean.setVAlign("top");
        cellBean.setWrappingDisabled(true);
        cellBean.addIndexedChild(label);
        row.addIndexedChild(cellBean);

        dateFormatPicker.setSize(6);

        row.addIndexedChild(dateFormatPicker);

        dependents.addIndexedChild(row);
    }

    if (displayUtil.startSection( 8 ) )
    {
        RowLayoutBean row = new RowLayoutBean();
        displayUtil.initSection(row);

        ListBean timeFormatPicker = (ListBean)date.getTimeFormatPickerObj().getContentUINode(context);

        label = new StyledTextBean( "OraPromptText");
        NodeUtils.setTextAndAccessKey(label, date.getResourceString("vf_TimeOptions"));
        label.setLabeledNodeID(timeFormatPicker.getID());
        timeFormatPicker.setShortDesc(label.getText());

        CellFormatBean cellBean;
        cellBean = new CellFormatBean();
        cellBean.setHAlign("right");
        cellBean.setVAlign("top");
        cellBean.setWrappingDisabled(true);
        cellBean.addIndexedChild(label);
        row.addIndexedChild(cellBean);

        timeFormatPicker.setSize(6);

        row.addIndexedChild(timeFormatPicker);

        dependents.addIndexedChild(row);
    }

    if (displayUtil.startSection( 16 ) )
    {
        RowLayoutBean row = new RowLayoutBean();
        displayUtil.initSection(row);

        ListBean dateTimeFormatPicker = (ListBean)date.getDateTimeFormatPickerObj().getContentUINode(context);

        label = new StyledTextBean( "OraPromptText");
        NodeUtils.setTextAndAccessKey(label, date.getResourceString("vf_DateTimeOptions"));
        label.setLabeledNodeID(dateTimeFormatPicker.getID());
        dateTimeFormatPicker.setShortDesc(label.getText());

        CellFormatBean cellBean;
        cellBean = new CellFormatBean();
        cellBean.setHAlign("right");
        cellBean.setVAlign("top");
        cellBean.setWrappingDisabled(true);
        cellBean.addIndexedChild(label);
        row.addIndexedChild(cellBean);

        dateTimeFormatPicker.setSize(6);

        row.addIndexedChild(dateTimeFormatPicker);

        dependents.addIndexedChild(row);
    }

    // Section number 32 is checked twice, once for this token insert row and once for the custom
    // format field below, so both rows belong to section 32.
    if (displayUtil.startSection( 32 ) )
    {
        RowLayoutBean row = new RowLayoutBean();
        displayUtil.initSection(row);

        SpacerBean spacer = new SpacerBean(1, 1);
        row.addIndexedChild(spacer);


        // The chooser is named after the custom field with an _i suffix. The Go script below finds
        // both elements in the form by these names.
        String insertName = date.getCustomObj().getName(context)+"_i";
        label = new StyledTextBean("OraPromptText");
        NodeUtils.setTextAndAccessKey(label, date.getResourceString( "Insert" ));
        label.setLabeledNodeID(insertName);
        row.addIndexedChild(label);


        ChoiceBean choiceBean = new NoMacChoiceBean();
        choiceBean.setShortDesc(label.getText());
        choiceBean.setName(insertName);
        choiceBean.setID(insertName);

        // Each token in customList serves as both the option value and the resource key for its
        // label.
        for (int i = 0; i < customList.length; ++i)
          choiceBean.addOption(date.getResourceString(customList[i]), customList[i]);

        row.addIndexedChild(choiceBean);

        ButtonBean button = new ButtonBean();
        NodeUtils.setTextAndAccessKey(button, date.getResourceString("go"));
        CaboUtils.setAccessKeyShortDesc(context, button, date.getResourceString("accessFormat"), date.getResourceString("go"), date.getResourceString("formatDesc"));

        // On click, the chosen token's value is appended to the custom format field, with both
        // elements looked up as document.form.name. The return false stops any further action by
        // the button.
        String  js = "javascript:" + "document." + parentFormName + "." + (date.getCustomObj().getName(context)) + ".value += " + "document." + parentFormName + "." + insertName + ".value; return false";
        button.setOnClick(js);

        row.addIndexedChild(button);

        dependents.addIndexedChild(row);
    }

    //Custom format edit field
    if (displayUtil.startSection( 32 ) )
    {
        RowLayoutBean row = new RowLayoutBean();
        displayUtil.initSection(row);

        // This row has the label plus one cell spanning three columns, four cells in all. That
        // matches the spacer, label, chooser and button of the insert row. The field is 59 columns
        // wide.
        TextInputBean editBean = (TextInputBean)date.getCustomObj().getContentUINode(context);
        label = new StyledTextBean("OraPromptText");
        NodeUtils.setTextAndAccessKey(label, date.getResourceString("vf_EditCustomFormat"));
        editBean.setShortDesc(label.getText());
        label.setLabeledNodeID(editBean.getID());
        row.addIndexedChild(label);

        editBean.setColumns(59);

        CellFormatBean cellBean;
        cellBean = new CellFormatBean();
        cellBean.setColumnSpan(3);
        cellBean.addIndexedChild(editBean);
        row.addIndexedChild(cellBean);

        dependents.addIndexedChild(row);
    }

    // The dependent rows sit in a third cell beside the category label and list, all in one row of
    // the section table.
    cell = new CellFormatBean();
    cell.setHAlign("left");
    cell.setVAlign("top");

    cell.setWrappingDisabled(true);
    cell.addIndexedChild(dependents);
    uiRow.addIndexedChild(cell);

    sectionTable.addIndexedChild(uiRow);

    uiPanel.addIndexedChild(sectionTable);

    // Browser mode adds two scripts to the panel: the utility's hide and show code, then a call
    // that runs the handler once with the current selection so the first view matches it.
    if(doClientHideShow)
    {
        //Render the section hide|show script JS
        ScriptBean scriptBean = new ScriptBean();
        scriptBean.setText(displayUtil.getJavascript());
        uiPanel.addIndexedChild(scriptBean);

        //Make an initial calc to show or hide contents on select list
        StringBuffer onPageLoad = new StringBuffer();
        onPageLoad.append("var cat=document.getElementById('");
        // The element is found by the category list's ID, and the handler receives it as this,
        // just as it does from the onChange.
        onPageLoad.append(date.getCategoryObj().getContentUINode(context).getID());
        onPageLoad.append("');");
        onPageLoad.append("handleSelectiveDisplayChange.call(cat, cat.selectedIndex);");

        scriptBean = new ScriptBean();
        scriptBean.setText(onPageLoad.toString());
        uiPanel.addIndexedChild(scriptBean);
    }

    // The process input field is rendered before the panel, so it comes ahead of the whole section
    // in the output.
    UINode  cduiFormatNode = date.getProcessInputField();
    cduiFormatNode.render(context);

    uiPanel.render(context);
  }

  /**
   * These are the format tokens offered by the insert chooser, in display order. Each one is also
   * looked up as a resource key for its label.
   */
  private static final String[] customList = {
      "a.d.","a.m.","ad","am", "b.c.", "bc",
      "cc",
      "d","day","dd","ddd","dy",
      "E","EE",
      "FM",
      "hh","hh12","hh24",
      "I","iw","iy","IYY","iyyy",
      "j","mi","mm","mon","month","p.m.","pm",
      "q","RM","RR","RRRR",
      "scc","ss","sssss","sy, yyy","syear","syYYY",
      "W","WW",
      "Y","Y, YYY","YEAR","YY","YYY","YYYY",
  };


}
