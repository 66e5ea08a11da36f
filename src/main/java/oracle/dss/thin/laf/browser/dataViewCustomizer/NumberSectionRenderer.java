/*
 * Renders the number-format section as a category list next to a set of rows, each row tied to a
 * category mask through SelectiveDisplayUtil. When that helper reports JavaScript use, changing
 * the category, currency or scale choice shows, hides or relabels rows in the browser. Otherwise
 * each change submits the parent form with a "bi_Redraw" event. Rows are built in a fixed order
 * because the helper counts sections as they start. The hidden process-input field is rendered
 * first, then the whole bean tree.
 */
package oracle.dss.thin.laf.browser.dataViewCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.NodeUtils;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.ListBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.dataViewCustomizer.NumberSection;
import oracle.dss.thin.beans.dataViewCustomizer.NumberSectionBean;
import oracle.dss.thin.beans.util.NoMacChoiceBean;

/**
 * Cabo renderer that turns a NumberSectionBean into header or stack layout, tables and form
 * controls.
 */
public class NumberSectionRenderer implements Renderer
{

    /**
     * Reads NumberSection state from the node, stops early when CaboUtils reports that no parent
     * form was handled, builds the layout tree, and renders it after the hidden process field.
     */
    public void render(RenderingContext context, UINode node)
        throws IOException
    {


        NumberSection number = (NumberSection)node.getAttributeValue(context, NumberSectionBean.NUMBER_SECTION_ATTR);
        // With no NumberSection attribute, a default instance set to the request locale is used
        // and the problem is logged, so the section still renders.
        if (number == null) {
            number = new NumberSection();
            number.setLocale(context.getLocaleContext().getLocale());
            context.getErrorLog().logMessage(MessageFormat.format(number.getResourceString("19051"), new String[] {"NumberSection", "NumberSectionBean"}));
        }
        String parentFormName = CaboUtils.getParentFormName(context, node);
        // If this helper returns true, nothing else is rendered for this node.
        if (CaboUtils.renderParentFormNull(context, node, parentFormName, number)) {
            return;
        }
        number.getViewFormat();
        CaboUtils.getURLEncoder(context);
        String origin = number.getEventOrigin();
        int formatType = number.getFormatType();
        String formatTypeName = number.getFormatTypeObj().getName(context);
        // The display value used to show a row is "block" under IE and "table-row" elsewhere. It
        // goes to the helper together with the category list name and the selected format type.
        SelectiveDisplayUtil displayUtil = new SelectiveDisplayUtil(context, formatTypeName, formatType, CaboUtils.isIE(context) ? "block" : "table-row");
        // This flag picks between two paths for every onChange handler below: client-side show and
        // hide, or a server redraw through form submission.
        boolean doClientHideShow = displayUtil.getUseJavascript();
        MutableUINode root = null;
        // When the header is shown it becomes the root and holds a description row and a 5-pixel
        // spacer. Otherwise a plain stack layout is the root.
        if (number.isHeaderDisplayed()) {
            HeaderBean header = new HeaderBean(number.getResourceString("vf_Number"));
            RowLayoutBean row = new RowLayoutBean();
            row.addIndexedChild(new StyledTextBean(number.getResourceString("vf_NumberDesc"), "OraInstructionText"));
            header.addIndexedChild(row);
            header.addIndexedChild(new SpacerBean(1, 5));
            root = header;
        } else {
            root = new StackLayoutBean();
        }
        TableLayoutBean table = new TableLayoutBean();
        table.setCellSpacing(3);
        table.setCellPadding(3);
        RowLayoutBean row = new RowLayoutBean();
        CellFormatBean cellFormat = null;
        // Name and value pairs sent when a choice submits the form for a server redraw: the origin
        // as "bi_cPath", the event source, and the "bi_Redraw" event.
        String[][] redraw_params = {
            {
                "bi_cPath", origin
            }, {
                "source", number.getEventSource()
            }, {
                "event", "bi_Redraw"
            }
        };
        // The category control must be a ListBean; any other node type throws ClassCastException
        // here.
        ListBean list = (ListBean)number.getFormatTypeObj().getContentUINode(context);
        StyledTextBean text = new StyledTextBean("OraPromptText");
        NodeUtils.setTextAndAccessKey(text, number.getResourceString("NumberCategories"));
        // The prompt is bound to the list's ID, and its text becomes the list's short description,
        // so the label and the control stay paired.
        text.setLabeledNodeID(list.getID());
        list.setShortDesc(text.getText());
        cellFormat = new CellFormatBean();
        cellFormat.setHAlign("right");
        cellFormat.setVAlign("top");
        cellFormat.setWrappingDisabled(true);

        cellFormat.addIndexedChild(text);
        row.addIndexedChild(cellFormat);
        if (doClientHideShow) {
            // In the client path, handleSelectiveDisplayChange runs with the list as "this" and
            // the new selected index. Returning false stops any further default handling.
            list.setOnChange("handleSelectiveDisplayChange.call(this, this.selectedIndex); return false;");

        } else {
            list.setOnChange(CaboUtils.getOnClickSubmitFormScript(context, parentFormName, null, null, redraw_params));

        }
        cellFormat = new CellFormatBean();
        cellFormat.setHAlign("left");
        cellFormat.setVAlign("top");
        cellFormat.setWrappingDisabled(true);
        cellFormat.addIndexedChild(list);
        row.addIndexedChild(cellFormat);
        TableLayoutBean table2 = new TableLayoutBean();
        table2.setCellSpacing(3);
        table2.setCellPadding(3);
        // Each block below starts a section with a category mask and builds its row only when
        // startSection returns true. initSection is called on the new row before anything else is
        // added to it.
        if (displayUtil.startSection(1)) {
            RowLayoutBean row2 = new RowLayoutBean();
            displayUtil.initSection(row2);
            CellFormatBean cellFormat2 = new CellFormatBean();
            cellFormat2.setColumnSpan(2);
            // The "not specified" text has two wordings, chosen by whether getUIFormat() returns a
            // value.
            if (number.getUIFormat() != null)
                text = new StyledTextBean(number.getResourceString("NumberNotSpecifiedDesc"), "OraPromptText");
            else
                text = new StyledTextBean(number.getResourceString("NumberNotSpecifiedDesc_noCrosstab"), "OraPromptText");
            cellFormat2.addIndexedChild(text);
            row2.addIndexedChild(cellFormat2);
            table2.addIndexedChild(row2);
        }
        if (displayUtil.startSection(2)) {
            RowLayoutBean row2 = new RowLayoutBean();
            displayUtil.initSection(row2);
            CellFormatBean cellFormat2 = new CellFormatBean();
            cellFormat2.setColumnSpan(2);
            text = new StyledTextBean(number.getResourceString("NumberNoneDescription"), "OraPromptText");
            cellFormat2.addIndexedChild(text);
            row2.addIndexedChild(cellFormat2);
            table2.addIndexedChild(row2);
        }
        // Negative-number format row. The prompt is bound to the choice by ID, the same pattern
        // used for every labelled choice below.
        if (displayUtil.startSection(4)) {
            RowLayoutBean row2 = new RowLayoutBean();
            displayUtil.initSection(row2);
            ChoiceBean choice = (ChoiceBean)number.getNegNumberObj().getContentUINode(context);
            text = new StyledTextBean("OraPromptText");
            NodeUtils.setTextAndAccessKey(text, number.getResourceString("Negative"));
            text.setLabeledNodeID(choice.getID());
            choice.setShortDesc(text.getText());
            CellFormatBean cellFormat2 = new CellFormatBean();
            cellFormat2.setHAlign("right");
            cellFormat2.setWrappingDisabled(true);
            cellFormat2.addIndexedChild(text);
            row2.addIndexedChild(cellFormat2);
            row2.addIndexedChild(choice);
            table2.addIndexedChild(row2);
        }
        // Negative-currency format row. It uses mask 8, the same mask as the currency-symbol row
        // further down, whose script rewrites this choice's option texts.
        if (displayUtil.startSection(8)) {
            RowLayoutBean row2 = new RowLayoutBean();
            displayUtil.initSection(row2);
            ChoiceBean choice = (ChoiceBean)number.getNegCurrencyObj().getContentUINode(context);
            text = new StyledTextBean("OraPromptText");
            NodeUtils.setTextAndAccessKey(text, number.getResourceString("Negative"));
            text.setLabeledNodeID(choice.getID());
            choice.setShortDesc(text.getText());
            CellFormatBean cellFormat2 = new CellFormatBean();
            cellFormat2.setHAlign("right");
            cellFormat2.setWrappingDisabled(true);
            cellFormat2.addIndexedChild(text);
            row2.addIndexedChild(cellFormat2);
            row2.addIndexedChild(choice);
            table2.addIndexedChild(row2);
        }
        // Decimal-places row. Its mask 28 is 4 | 8 | 16, so it combines three category bits.
        if (displayUtil.startSection(28)) {
            RowLayoutBean row2 = new RowLayoutBean();
            displayUtil.initSection(row2);
            ChoiceBean choice = (ChoiceBean)number.getDecimalObj().getContentUINode(context);
            text = new StyledTextBean("OraPromptText");
            NodeUtils.setTextAndAccessKey(text, number.getResourceString("Decimal Places:"));
            text.setLabeledNodeID(choice.getID());
            choice.setShortDesc(text.getText());
            CellFormatBean cellFormat2 = new CellFormatBean();
            cellFormat2.setHAlign("right");
            cellFormat2.setWrappingDisabled(true);
            cellFormat2.addIndexedChild(text);
            row2.addIndexedChild(cellFormat2);
            row2.addIndexedChild(choice);
            table2.addIndexedChild(row2);
        }
        // Currency-symbol row. In the client path, a function named after the currency field plus
        // "_change" is emitted and called from onChange.
        if (displayUtil.startSection(8)) {
            RowLayoutBean row2 = new RowLayoutBean();
            displayUtil.initSection(row2);
            ChoiceBean choice = (ChoiceBean)number.getCurrencyObj().getContentUINode(context);
            text = new StyledTextBean("OraPromptText");
            NodeUtils.setTextAndAccessKey(text, number.getResourceString("vf_CurrencySymbol"));
            text.setLabeledNodeID(choice.getID());
            choice.setShortDesc(text.getText());
            CellFormatBean cellFormat2 = new CellFormatBean();
            cellFormat2.setHAlign("right");
            cellFormat2.setWrappingDisabled(true);
            cellFormat2.addIndexedChild(text);
            row2.addIndexedChild(cellFormat2);
            if (doClientHideShow) {
                StringBuffer js = new StringBuffer(500);
                String funcName = new StringBuffer(String.valueOf(number.getCurrencyObj().getName(context))).append("_change").toString();
                // The generated function takes the currency select as c and fills two arrays: cs
                // holds one symbol per currency option, and ncf holds one negative-currency format
                // per negative option.
                js.append(new StringBuffer(String.valueOf(String.valueOf("function "))).append(funcName).append("(c) {\n").toString());
                js.append("var cs = ['");
                // Values are joined with "', '" between the opening "['" and the closing "']". Two
                // symbols give ['a', 'b'], and zero options give [''], a one-element array holding
                // an empty string.
                for (int i = 0; i < number.getCurrencyObj().getOptionCount(); i++) {
                    if (i > 0) {
                        js.append("', '");
                    }
                    js.append(CaboUtils.createStringLiteral(number.getCurrencySymbol(i)));
                }

                js.append("'];\n");
                js.append("var ncf = ['");
                for (int i = 0; i < number.getNegCurrencyObj().getOptionCount(); i++) {
                    if (i > 0) {
                        js.append("', '");
                    }
                    js.append(CaboUtils.createStringLiteral(number.getNegCurrencyFormat(i)));
                }

                js.append("'];\n");
                js.append("var i;\n");
                // The loop bound is written as the server-side option count, not ncf.length, so it
                // relies on the two counts matching.
                js.append(new StringBuffer(String.valueOf(String.valueOf("for (i=0;i<"))).append(number.getNegCurrencyObj().getOptionCount()).append(";i++){\n").toString());
                js.append(new StringBuffer(String.valueOf(String.valueOf("c.form."))).append(number.getNegCurrencyObj().getName(context)).toString());
                // Each negative option's text becomes its format with the first "{0}" replaced by
                // the selected symbol. A format like "-{0}1" with "$" selected shows "-$1".
                js.append(".options[i].text = ncf[i].replace('{0}', cs[c.selectedIndex]);\n}\n}");
                ScriptBean script = new ScriptBean();
                script.setText(js.toString());
                table2.addIndexedChild(script);
                choice.setOnChange(new StringBuffer(String.valueOf(funcName)).append("(this); return false;").toString());
            } else {
                // In the server path, a new currency choice submits the form with the redraw
                // parameters so the negative formats are rebuilt on the server.
                choice.setOnChange(CaboUtils.getOnClickSubmitFormScript(context, parentFormName, null, null, redraw_params));
            }
            row2.addIndexedChild(choice);
            table2.addIndexedChild(row2);
        }
        // Scale row. In the client path, a function named after the scale field plus "_change"
        // shows or hides the scale-mark row and relabels the scale-mark checkbox.
        if (displayUtil.startSection(12)) {
            RowLayoutBean row2 = new RowLayoutBean();
            displayUtil.initSection(row2);
            ChoiceBean choice = (ChoiceBean)number.getScaleObj().getContentUINode(context);
            text = new StyledTextBean("OraPromptText");
            NodeUtils.setTextAndAccessKey(text, number.getResourceString("vf_Scale"));
            text.setLabeledNodeID(choice.getID());
            choice.setShortDesc(text.getText());
            CellFormatBean cellFormat2 = new CellFormatBean();
            cellFormat2.setHAlign("right");
            cellFormat2.setWrappingDisabled(true);
            cellFormat2.addIndexedChild(text);
            row2.addIndexedChild(cellFormat2);
            if (doClientHideShow) {
                StringBuffer js = new StringBuffer(500);
                number.getScaleMarkObj().getName(context);
                String funcName = new StringBuffer(String.valueOf(number.getScaleObj().getName(context))).append("_change").toString();
                js.append(new StringBuffer(String.valueOf(String.valueOf("function "))).append(funcName).append("(s) {\n").toString());
                js.append("var sm = ['");
                // sm holds one scale-mark label per scale option, indexed like the scale choice,
                // so sm[s.selectedIndex] is the label for the current scale.
                for (int i = 0; i < number.getScaleObj().getOptionCount(); i++) {
                    if (i > 0) {
                        js.append("', '");
                    }
                    js.append(CaboUtils.createStringLiteral(number.getScaleMarkLabel(i)));
                }

                js.append("'];\n");
                js.append("document.getElementById('");
                // The target row id is formatTypeName followed by the helper's current section
                // count. Adding or moving sections ahead of this point changes which row the
                // script shows or hides.
                js.append(new StringBuffer(String.valueOf(formatTypeName)).append(displayUtil.getSectionCount()).toString());
                // The row is shown only when the scale index is above 0. Index 0 hides it, and
                // index 2 shows it with the IE or non-IE display value.
                js.append("').style.display = (s.selectedIndex > 0 ? '");
                if (CaboUtils.isIE(context)) {
                    js.append("block");
                } else {
                    js.append("table-row");
                }
                js.append("' : 'none');\n");
                js.append("var n=s.form.");
                js.append(number.getScaleMarkObj().getName(context));
                // Starting from the scale-mark field, the script takes the next sibling, steps
                // into a label element's first child, skips non-element nodes, and writes the
                // label for the chosen scale into the first element it finds.
                js.append(".nextSibling;\n");
                js.append("if (n && n.tagName.toLowerCase() == 'label') n = n.firstChild;\n");
                js.append("while (n && n.nodeType != 1) n = n.nextSibling;\n");
                js.append("if (n) n.innerHTML = sm[s.selectedIndex];\n}\n");
                ScriptBean script = new ScriptBean();
                script.setText(js.toString());
                table2.addIndexedChild(script);
                choice.setOnChange(new StringBuffer(String.valueOf(funcName)).append("(this); return false;").toString());
            } else {
                choice.setOnChange(CaboUtils.getOnClickSubmitFormScript(context, parentFormName, null, null, redraw_params));
            }
            row2.addIndexedChild(choice);
            table2.addIndexedChild(row2);
        }
        // Scale-mark row. The same mask as the scale row is used, with the extra server-side
        // condition that a scale above index 0 is selected.
        if (displayUtil.startSection(12, number.getScaleObj().getSelectedIndex() > 0)) {
            RowLayoutBean row2 = new RowLayoutBean();
            displayUtil.initSection(row2);
            // The matching client-side condition, as a JavaScript expression on the scale select's
            // selectedIndex, so the browser hides the row when the scale drops back to index 0.
            displayUtil.addSectionTest(new StringBuffer(String.valueOf(String.valueOf("this.form."))).append(number.getScaleObj().getName(context)).append(".selectedIndex > 0").toString());
            SpacerBean space = new SpacerBean(1, 1);
            row2.addIndexedChild(space);
            CheckBoxBean cb = (CheckBoxBean)number.getScaleMarkObj().getContentUINode(context);
            // An empty or null checkbox text is replaced with "." so the checkbox always has label
            // text, which the client scale script overwrites.
            if (cb.getText() == null || cb.getText().length() == 0) {
                cb.setText(".");
            }
            row2.addIndexedChild(cb);
            table2.addIndexedChild(row2);
        }
        // Thousands-separator row, indented by a 1x1 spacer. It uses mask 4, the same mask as the
        // negative-number row.
        if (displayUtil.startSection(4)) {
            RowLayoutBean row2 = new RowLayoutBean();
            displayUtil.initSection(row2);
            SpacerBean space = new SpacerBean(1, 1);
            row2.addIndexedChild(space);
            row2.addIndexedChild(number.getThousandObj().getContentUINode(context));
            table2.addIndexedChild(row2);
        }
        // Custom-format insert row. A choice named after the custom field plus "_i" offers a comma
        // and then each customList token. Its labels come from resource keys equal to the tokens.
        if (displayUtil.startSection(32)) {
            RowLayoutBean row2 = new RowLayoutBean();
            displayUtil.initSection(row2);
            SpacerBean space = new SpacerBean(1, 1);
            row2.addIndexedChild(space);
            String insertName = new StringBuffer(String.valueOf(number.getCustomObj().getName(context))).append("_i").toString();
            text = new StyledTextBean("OraPromptText");
            NodeUtils.setTextAndAccessKey(text, number.getResourceString("Insert"));
            text.setLabeledNodeID(insertName);
            row2.addIndexedChild(text);
            ChoiceBean choice = new NoMacChoiceBean();
            choice.setName(insertName);
            choice.setID(insertName);
            choice.setShortDesc(text.getText());
            choice.addOption(number.getResourceString("ns_comma"), ",");
            for (int i = 0; i < customList.length; i++) {
                choice.addOption(number.getResourceString(customList[i]), customList[i]);
            }

            row2.addIndexedChild(choice);
            ButtonBean button = new ButtonBean();
            NodeUtils.setTextAndAccessKey(button, number.getResourceString("go"));
            CaboUtils.setAccessKeyShortDesc(context, button, number.getResourceString("accessFormat"), number.getResourceString("go"), number.getResourceString("formatDesc"));
            // The Go button appends the selected token to the custom text field through
            // document.<form>.<field>, then returns false so the form is not submitted. With "9"
            // selected, "0.0" becomes "0.09".
            String js = new StringBuffer(String.valueOf(String.valueOf("javascript:document."))).append(parentFormName).append(".").append(number.getCustomObj().getName(context)).append(".value += document.").append(parentFormName).append(".").append(insertName).append(".value; return false").toString();
            button.setOnClick(js);
            row2.addIndexedChild(button);
            table2.addIndexedChild(row2);
        }
        // Custom-format edit row. The text input is 45 columns wide and its cell spans three
        // columns, lining up under the insert row's label, choice and button.
        if (displayUtil.startSection(32)) {
            RowLayoutBean row2 = new RowLayoutBean();
            displayUtil.initSection(row2);

            TextInputBean textInput = (TextInputBean)number.getCustomObj().getContentUINode(context);
            text = new StyledTextBean("OraPromptText");
            NodeUtils.setTextAndAccessKey(text, number.getResourceString("vf_EditCustomFormat"));
            textInput.setShortDesc(text.getText());
            text.setLabeledNodeID(textInput.getID());
            row2.addIndexedChild(text);
            textInput.setColumns(45);
            CellFormatBean cellFormat2 = new CellFormatBean();
            cellFormat2.setColumnSpan(3);
            cellFormat2.addIndexedChild(textInput);
            row2.addIndexedChild(cellFormat2);
            table2.addIndexedChild(row2);
        }
        // The outer table has one row with three cells: the category prompt, the category list,
        // and the table of per-category rows.
        cellFormat = new CellFormatBean();
        cellFormat.setHAlign("left");
        cellFormat.setVAlign("top");
        cellFormat.setWrappingDisabled(true);
        cellFormat.addIndexedChild(table2);
        row.addIndexedChild(cellFormat);
        table.addIndexedChild(row);
        root.addIndexedChild(table);
        // In the client path, the helper's script is added first and then an initial script, so
        // the page opens with rows matching the current selections.
        if (doClientHideShow) {

            ScriptBean script = new ScriptBean();
            script.setText(displayUtil.getJavascript());
            root.addIndexedChild(script);
            String funcName = new StringBuffer(String.valueOf(number.getScaleObj().getName(context))).append("_change").toString();
            StringBuffer js = new StringBuffer();
            js.append("var scale=document.getElementById('");
            js.append(number.getScaleObj().getContentUINode(context).getID());
            js.append("');");
            // The scale update runs only if the scale element is found by ID. The category call
            // that follows has no such guard.
            js.append("if(scale)");
            js.append(new StringBuffer(String.valueOf(funcName)).append("(scale);").toString());
            js.append("var cat=document.getElementById('");
            js.append(number.getFormatTypeObj().getContentUINode(context).getID());
            js.append("');");
            js.append("handleSelectiveDisplayChange.call(cat, cat.selectedIndex);");
            script = new ScriptBean();
            script.setText(js.toString());
            root.addIndexedChild(script);
        }
        // The hidden process-input field is rendered before the layout tree.
        UINode hidden = number.getProcessInputField();
        hidden.render(context);
        root.render(context);
    }

    /**
     * Sets the row's inline CSS display to "inline" when display is true and to "none" otherwise.
     */
    private void setRowDisplay(RowLayoutBean row, boolean display)
    {
        CSSStyle inlineStyle = new CSSStyle();
        inlineStyle.setProperty("display", display ? "inline" : "none");
        row.setInlineStyle(inlineStyle);
    }

    /**
     * Format tokens offered by the Insert choice after the comma option. Each token is both the
     * option value and the resource key for its label.
     */
    private static final String customList[] = {
        ".", "$", "0", "9", "D", "S", "G", "C", "L", "U"
    };
    private static final String _ONCHANGE_RENDERED = "bi_selectiveDisplayChange";
    /**
     * Client script run with a category list as "this": for each index i it reads sectionMatrix[i]
     * & (1 << selection) and finds the element whose id is the list id plus i. An element with a
     * displayTest that passes the bit check is shown only if that test is also true. With an entry
     * of 28, selection 3 gives 8 and shows the row, while selection 0 gives 0 and hides it.
     */
    private static final String _ONCHANGE_JS = "\nfunction handleSelectiveDisplayChange(selection) {\n  for (var i = 0; i < this.sectionMatrix.length; i++) {\n    var d = (this.sectionMatrix[i] & (1 << selection));\n    var e = document.getElementById(this.id + i);\n    if (e) {\n      if (d && e.displayTest) {\n        d = e.displayTest.call(this);\n      }\n      e.style.display = (d ? 'inline' : 'none');\n    }\n  }\n}\n";

}
