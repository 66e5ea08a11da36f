/*
 * Builds the graph customizer's titles section: a header holding a table whose first row lets the
 * user pick a title field and a string to append to it, followed by one label, text box and check
 * box row for each title entry that is visible for the current graph type. render fetches or
 * creates the TitlesSection, and addTitles runs determineVisibility before building anything, so
 * the insert target list and the rows read the same visibility flags. Browser script sets each
 * check box checked when its text box is non-empty, both on key-up and after an insert. The hidden
 * process-input field is written just before the header.
 */
package oracle.dss.thin.laf.browser.graphCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.dss.graph.GraphUtils;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.dataViewCustomizer.TitleEntry;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.graphCustomizer.TitleList;
import oracle.dss.thin.beans.graphCustomizer.TitlesSection;
import oracle.dss.thin.beans.graphCustomizer.TitlesSectionBean;
import oracle.dss.thin.beans.util.NoMacChoiceBean;
import oracle.dss.thin.beans.wrapper.ThinCheckBox;
import oracle.dss.thin.beans.wrapper.ThinTextInput;

public class TitlesSectionRenderer
  implements Renderer
{
  private static final String INSERT_TEXT_JAVASCRIPT = "function biInsertText(target, insertString){var a=target.split(';'); var txtName=a[0]; var ckbName=a[1]; var txtbox=eval(txtName); if (txtbox!=null){ txtbox.value+=insertString; var ckb=eval(ckbName); if (ckb!=null) ckb.checked=(txtbox.value!=''); } return false;}";

  public void render(RenderingContext context, UINode node)
    throws IOException
  {
    TitlesSection titles = (TitlesSection)node.getAttributeValue(context, TitlesSectionBean.TITLES_SECTION_ATTR);
    // A missing attribute does not stop rendering: a default TitlesSection with the context's
    // locale is built, and a message formatted with both class names is written to the error log.
    if (titles == null)
    {
      titles = new TitlesSection();
      titles.setLocale(context.getLocaleContext().getLocale());
      context.getErrorLog().logMessage(MessageFormat.format(titles.getResourceString("19051"), new String[] { "TitlesSection", "TitlesSectionBean" }));
    }
    // The graph is fetched with the context here, before addTitles reads it through the
    // no-argument getGraph; the return value is discarded.
    titles.getGraph(context);
    HeaderBean header = new HeaderBean(titles.getTitle());
    String parentFormName = CaboUtils.getParentFormName(context, node);
    addTitles(context, header, titles, parentFormName);
    // The hidden field is rendered on its own, ahead of the header, not added as one of the
    // header's children.
    UINode hidden = titles.getProcessInputField();
    hidden.render(context);
    header.render(context);
  }

  /**
   * Rows are added in a fixed order: insert row, then title, subtitle, footnote, X axis, Y1 axis
   * and Y2 axis, skipping each entry whose visible flag is off.
   */
  private void addTitles(RenderingContext context, BaseWebBean header, TitlesSection titles, String parentFormName) {
    URLEncoder encoder = CaboUtils.getURLEncoder(context);
    ThinGraph graph = titles.getGraph();
    String origin = titles.getEventOrigin();
    TitleList titleList = titles.getTitleList();
    // Must run before addInsertText, which only offers visible entries as targets, so the target
    // list matches the rows added below.
    determineVisibility(graph, titleList);
    TableLayoutBean table = new TableLayoutBean();
    table.setCellPadding(3);
    header.addIndexedChild(table);
    addInsertText(context, table, origin, encoder, titles, titleList, parentFormName);
    if (titleList.getTitle().isVisible()) {
      addShowTitle(context, table, titles, titleList.getTitle());
    }
    if (titleList.getSubtitle().isVisible()) {
      addShowTitle(context, table, titles, titleList.getSubtitle());
    }
    if (titleList.getFootnote().isVisible()) {
      addShowTitle(context, table, titles, titleList.getFootnote());
    }
    if (titleList.getXAxisTitle().isVisible()) {
      addShowTitle(context, table, titles, titleList.getXAxisTitle());
    }
    if (titleList.getY1AxisTitle().isVisible()) {
      addShowTitle(context, table, titles, titleList.getY1AxisTitle());
    }
    if (titleList.getY2AxisTitle().isVisible())
      addShowTitle(context, table, titles, titleList.getY2AxisTitle());
  }

  /**
   * The outer row holds two spacers and a two-column cell containing an inner row with the "For"
   * label, the target choice, the "Insert" label, the insert-string choice and the Go button. The
   * script bean is added to the parent before this row.
   */
  private void addInsertText(RenderingContext context, BaseWebBean parent, String origin, URLEncoder encoder, TitlesSection titles, TitleList titleData, String parentFormName) {
    SpacerBean space5 = new SpacerBean(5, 1);
    SpacerBean spacer10 = new SpacerBean(10, 1);
    RowLayoutBean row = new RowLayoutBean();
    row.addIndexedChild(space5);
    row.addIndexedChild(spacer10);
    CellFormatBean cellFormat = new CellFormatBean();
    cellFormat.setColumnSpan(2);
    row.addIndexedChild(cellFormat);
    RowLayoutBean irow = new RowLayoutBean();
    cellFormat.addIndexedChild(irow);
    // Element IDs are built from the event origin; for example, origin "A" gives the IDs insertInA
    // and insertA, which the button script below refers to directly.
    String toChoiceID = "insertIn" + origin;
    StyledTextBean text = new StyledTextBean(titles.getResourceString("gc_For"), "OraPromptText");
    text.setLabeledNodeID(toChoiceID);
    irow.addIndexedChild(text);
    irow.addIndexedChild(space5);
    ChoiceBean toChoice = new NoMacChoiceBean(encoder.encodeParameter(toChoiceID));
    toChoice.setShortDesc(text.getText());
    toChoice.setID(toChoiceID);
    toChoice.setSelectedIndex(0);
    irow.addIndexedChild(toChoice);
    irow.addIndexedChild(space5);
    // Each target is written as a document.<form>.<name> expression that the script later
    // evaluates; for example, form f1, text box t and check box c give the option value
    // "document.f1.t;document.f1.c".
    String qualifier = "document." + parentFormName + '.';
    for (int index = 0; index < titleData.getCount(); index++) {
      TitleEntry entry = titleData.getEntry(index);
      if (entry.isVisible()) {
        // option value holds the text box and check box references, separated by ';'
        OptionBean obean = new OptionBean(titles.getResourceString(entry.getInsertInLabel()), qualifier + entry.getTitleTextBox().getName(context) + ';' + qualifier + entry.getTitleCheckBox().getName(context));

        toChoice.addOption(obean);
      }
    }
    String insertChoiceID = "insert" + origin;
    text = new StyledTextBean(titles.getResourceString("gc_Insert"), "OraPromptText");
    text.setLabeledNodeID(insertChoiceID);
    irow.addIndexedChild(text);
    irow.addIndexedChild(space5);
    ChoiceBean insertChoice = new NoMacChoiceBean(encoder.encodeParameter(insertChoiceID));
    insertChoice.setShortDesc(text.getText());
    insertChoice.setID(insertChoiceID);
    insertChoice.setSelectedIndex(0);
    irow.addIndexedChild(insertChoice);
    irow.addIndexedChild(space5);
    // Each row of the insert list is a pair: element 0 becomes the option's label and element 1
    // the value appended to the chosen text box.
    String[][] insertList = titles.getInsertList();
    for (int i = 0; i < insertList.length; i++) {
      OptionBean obean = new OptionBean(insertList[i][0], insertList[i][1]);

      insertChoice.addOption(obean);
    }

    ButtonBean button = new ButtonBean();
    NodeUtils.setTextAndAccessKey(button, titles.getResourceString("go"));
    CaboUtils.setAccessKeyShortDesc(context, button, titles.getResourceString("accessFormat"), titles.getResourceString("go"), titles.getResourceString("insertDesc"));
    // The click handler passes the selected value of each choice, looked up by element ID, and
    // returns the function's result, false, so the button's default action does not run.
    String js = "return biInsertText(" + toChoiceID + ".options[" + toChoiceID + ".selectedIndex].value," + insertChoiceID + ".options[" + insertChoiceID + ".selectedIndex].value" + ");";

    button.setOnClick(js);
    irow.addIndexedChild(button);
    ScriptBean displayScript = new ScriptBean();
    // The script splits the target on ';', evaluates the first part as the text box and the second
    // as the check box, appends the insert string to the box, and sets the check box checked when
    // the box is then non-empty.
    displayScript.setText("function biInsertText(target, insertString){var a=target.split(';'); var txtName=a[0]; var ckbName=a[1]; var txtbox=eval(txtName); if (txtbox!=null){ txtbox.value+=insertString; var ckb=eval(ckbName); if (ckb!=null) ckb.checked=(txtbox.value!=''); } return false;}");

    parent.addIndexedChild(displayScript);
    parent.addIndexedChild(row);
  }

  /**
   * Adds one row: a spacer, a label cell, the entry's text box and its check box. Both wrappers
   * are marked visible before their content nodes are fetched.
   */
  private void addShowTitle(RenderingContext context, BaseWebBean parent, TitlesSection titles, TitleEntry entry)
  {
    SpacerBean spacer10 = new SpacerBean(10, 1);
    RowLayoutBean row = new RowLayoutBean();
    row.addIndexedChild(spacer10);
    parent.addIndexedChild(row);
    String label = titles.getResourceString(entry.getTitleLabel());
    ThinTextInput thinTextBox = entry.getTitleTextBox();
    thinTextBox.setVisible(true);
    TextInputBean textBean = (TextInputBean)thinTextBox.getContentUINode(context);
    textBean.setShortDesc(label);
    // The text box shows 50 columns and accepts at most 256 characters.
    textBean.setColumns(50);
    textBean.setMaximumLength(256);
    StyledTextBean labelBean = new StyledTextBean(label, "OraPromptText");
    labelBean.setLabeledNodeID(textBean.getID());
    // The label cell is aligned left when the reading direction code is 2 and right otherwise.
    boolean isRightToLeft = context.getLocaleContext().getReadingDirection() == 2;
    CellFormatBean cellFormat = new CellFormatBean();
    if (isRightToLeft)
      cellFormat.setHAlign("left");
    else {
      cellFormat.setHAlign("right");
    }
    cellFormat.addIndexedChild(labelBean);
    row.addIndexedChild(cellFormat);
    row.addIndexedChild(textBean);
    ThinCheckBox thinCheckBox = entry.getTitleCheckBox();
    thinCheckBox.setVisible(true);
    CheckBoxBean checkBox = (CheckBoxBean)thinCheckBox.getContentUINode(context);
    // The check box's short description reuses its own text.
    checkBox.setShortDesc(checkBox.getText());
    row.addIndexedChild(checkBox);
    // keep the check box in sync with whether the text box has content
    String js = checkBox.getID() + ".checked=(" + 
      textBean.getID() + ".value != '');";

    textBean.setOnKeyUp(js);
  }

  /**
   * Only the axis title flags change; title, subtitle and footnote keep theirs. Pie graphs hide
   * the X axis title and hide Y1 for type codes 55 through 60, showing it otherwise. Polar and
   * radar graphs hide X and leave Y1 as it was. All other types show both. Y2 follows isDualY in
   * every case.
   */
  private void determineVisibility(ThinGraph graph, TitleList titleList) {
    int graphType = graph.getGraphType();
    if (GraphUtils.isPieGraph(graphType)) {
      titleList.getXAxisTitle().setVisible(false);
      if ((graphType >= 55) && (graphType <= 60))
        titleList.getY1AxisTitle().setVisible(false);
      else
        titleList.getY1AxisTitle().setVisible(true);
    }
    else if ((GraphUtils.isPolarGraph(graphType)) || (GraphUtils.isRadarGraph(graphType))) {
      titleList.getXAxisTitle().setVisible(false);
    }
    else {
      titleList.getXAxisTitle().setVisible(true);
      titleList.getY1AxisTitle().setVisible(true);
    }

    titleList.getY2AxisTitle().setVisible(graph.isDualY());
  }
}
