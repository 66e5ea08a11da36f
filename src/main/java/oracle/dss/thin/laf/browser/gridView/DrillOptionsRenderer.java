/*
 * Renders a drill options dialog for a DrillOptions model, with a "from" section listing the drill
 * context as label/value pairs and a "to" section where the user picks a drill type, a hierarchy
 * path and a target location. render first works out which drill kinds exist: hierarchy paths
 * (type 0), related-item paths (type 1) and drill-out links. It then builds a stack of beans whose
 * form field names all end with the event origin. Changing the type or hierarchy choice submits
 * the parent form with a bi_upVal event through getUpdateValuesScript. Apply and cancel submit
 * scripts are appended before the stack is rendered.
 */
package oracle.dss.thin.laf.browser.gridView;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.ListBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.MessageComponentLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.MessageLayoutBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.dss.dataView.managers.DrillOutLink;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.gridView.DrillOptions;
import oracle.dss.thin.beans.gridView.DrillOptionsBean;
import oracle.dss.thin.laf.browser.dataView.ThinDialogRenderer;
import oracle.dss.util.DrillPathMetadata;
import oracle.dss.util.DrillTargetMetadata;
import oracle.dss.util.Utility;

public class DrillOptionsRenderer extends ThinDialogRenderer {
    @Override
    public void render(RenderingContext context, UINode node) throws IOException {
        DrillPathMetadata relatedItemMD;
        // A missing attribute, or one of another class, leaves drill null; a blank DrillOptions is
        // then made with the rendering locale so resource strings still resolve, and message 19051
        // is logged naming the expected class and bean.
        Object obj = node.getAttributeValue(context, DrillOptionsBean.DRILL_OPTIONS_ATTR);
        DrillOptions drill = null;
        if (obj instanceof DrillOptions) {
            drill = (DrillOptions) obj;
        }
        if (drill == null) {
            drill = new DrillOptions();
            drill.setLocale(context.getLocaleContext().getLocale());
            context.getErrorLog().logMessage(MessageFormat.format(drill.getResourceString("19051"), "DrillOptions", "DrillOptionsBean"));
        }
        String parentFormName = CaboUtils.getParentFormName(context, node);
        // A true result ends rendering here with no dialog content built; otherwise parentFormName
        // feeds every submit script below.
        if (CaboUtils.renderParentFormNull(context, node, parentFormName, drill)) {
            return;
        }
        URLEncoder encoder = CaboUtils.getURLEncoder(context);
        String origin = drill.getEventOrigin();
        StackLayoutBean content = new StackLayoutBean();
        HeaderBean header = new HeaderBean(drill.getResourceString("DrillOptionsFrom"));
        content.addIndexedChild(header);
        TableLayoutBean drillContextTable = createDrillContextTable(drill.getDrillContext());
        header.addIndexedChild(drillContextTable);
        HeaderBean header2 = new HeaderBean(drill.getResourceString("DrillOptionsTo"));
        content.addIndexedChild(header2);
        List drillOutLinks = drill.getDrillOutLinks();
        List drillPathMetadata = drill.getDrillPathMetadata();
        boolean bHasDrillOutLinks = drillOutLinks != null && drillOutLinks.size() > 0;
        boolean hasDrillHier = false;
        boolean hasDrillRel = false;
        DrillPathMetadata relatedItemMD2 = null;
        // Scans the paths once: any type 0 path sets hasDrillHier, and each type 1 path overwrites
        // relatedItemMD2, so with several related paths the last one is used; with no metadata
        // relatedItemMD stays null.
        if (drillPathMetadata != null && drillPathMetadata.size() > 0) {
            for (int i = 0; i < drillPathMetadata.size(); i++) {
                DrillPathMetadata _md = (DrillPathMetadata) drillPathMetadata.get(i);
                if (_md.getType() == 0) {
                    hasDrillHier = true;
                }
                if (_md.getType() == 1) {
                    relatedItemMD2 = _md;
                    hasDrillRel = true;
                }
            }
            relatedItemMD = relatedItemMD2;
        } else {
            relatedItemMD = null;
        }
        // Counts the available drill kinds, from 0 to 3; for example, links plus some hierarchy
        // paths give 2, which selects the choice list below instead of plain text.
        int typeCount = 0;
        if (bHasDrillOutLinks) {
            typeCount = 0 + 1;
        }
        if (hasDrillHier) {
            typeCount++;
        }
        if (hasDrillRel) {
            typeCount++;
        }
        // With no drill type set, the default prefers hierarchy, then related, then link; if none
        // of them exist it stays null and no hierarchy or target options are listed below.
        String drillType = drill.getDrillType();
        if (drillType == null) {
            if (hasDrillHier) {
                drillType = "H";
            } else if (hasDrillRel) {
                drillType = "R";
            } else if (bHasDrillOutLinks) {
                drillType = "L";
            }
        }
        FormValueBean typeFormField = null;
        FormValueBean hierFormField = null;
        MessageComponentLayoutBean messageLayout = new MessageComponentLayoutBean();
        header2.addIndexedChild(messageLayout);
        messageLayout.setColumns(1);
        messageLayout.setPromptWidth("20%");
        MessageLayoutBean message = new MessageLayoutBean();
        messageLayout.addIndexedChild(message);
        message.setPrompt(drill.getResourceString("DrillOptionsType"));
        // The type field is named "bi_dT" plus origin, URL-encoded, and the same name is used
        // whether it ends up as a choice or as a form value, so the submitted type always arrives
        // under one key.
        String typeID = encoder.encodeParameter("bi_dT" + origin);
        // With exactly one kind available, the type is shown as read-only text and posted through
        // a FormValueBean added to content near the end; for example, only related paths give type
        // "R".
        if (typeCount == 1) {
            StyledTextBean typeLabel = new StyledTextBean("OraDataText");
            message.addIndexedChild(typeLabel);
            String type = null;
            if (bHasDrillOutLinks) {
                type = "L";
                typeLabel.setText(drill.getResourceString("DrillOptionsToLink"));
            } else if (hasDrillHier) {
                type = "H";
                typeLabel.setText(drill.getResourceString("DrillOptionsToHierarchy"));
            } else if (hasDrillRel) {
                type = "R";
                typeLabel.setText(drill.getResourceString("DrillOptionsToRelated"));
            }
            typeFormField = new FormValueBean(typeID, type);
        } else {
            // Otherwise the choice lists the kinds in the order hierarchy, related, link,
            // preselects drillType, and submits the form on change.
            ChoiceBean choice = new ChoiceBean(typeID);
            message.addIndexedChild(choice);
            choice.setID(typeID);
            choice.setStyleClass("OraFieldText");
            choice.setOnChange(getUpdateValuesScript(context, parentFormName, drill.getEventSource(), origin));
            if (hasDrillHier) {
                addDrillTypeOption(drill, choice, "DrillOptionsToHierarchy", "H", drillType);
            }
            if (hasDrillRel) {
                addDrillTypeOption(drill, choice, "DrillOptionsToRelated", "R", drillType);
            }
            if (bHasDrillOutLinks) {
                addDrillTypeOption(drill, choice, "DrillOptionsToLink", "L", drillType);
            }
        }
        List drillTargets = null;
        String pathID = encoder.encodeParameter("bi_dp" + origin);
        // For hierarchy drilling there is one option per type 0 path. drillTargets ends up with
        // the targets of the path whose ID equals getDrillPath, or else those of the first type 0
        // path. Example: paths A and B with drillPath "B" first take A's targets, then B's when B
        // matches.
        if (Utility.compareObj(drillType, "H")) {
            message = new MessageLayoutBean();
            messageLayout.addIndexedChild(message);
            message.setPrompt(drill.getResourceString("DrillOptionsHierarchy"));
            ChoiceBean choice2 = new ChoiceBean(pathID);
            message.addIndexedChild(choice2);
            choice2.setID(pathID);
            choice2.setStyleClass("OraFieldText");
            choice2.setOnChange(getUpdateValuesScript(context, parentFormName, drill.getEventSource(), origin));
            String drillPath = drill.getDrillPath();
            for (int i2 = 0; i2 < drillPathMetadata.size(); i2++) {
                DrillPathMetadata _md2 = (DrillPathMetadata) drillPathMetadata.get(i2);
                if (_md2.getType() == 0) {
                    OptionBean option = new OptionBean();
                    choice2.addIndexedChild(option);
                    option.setText(_md2.getLabel());
                    option.setValue(_md2.getID());
                    if (Utility.compareObj(_md2.getID(), drillPath)) {
                        drillTargets = _md2.getDrillTargets();
                        option.setSelected(true);
                    } else if (drillTargets == null) {
                        drillTargets = _md2.getDrillTargets();
                    }
                }
            }
        } else if (Utility.compareObj(drillType, "R")) {
            drillTargets = relatedItemMD.getDrillTargets();
            hierFormField = new FormValueBean(pathID, relatedItemMD.getID());
        }
        MessageLayoutBean message2 = new MessageLayoutBean();
        messageLayout.addIndexedChild(message2);
        message2.setPrompt(drill.getResourceString("DrillOptionsLocation"));
        String valueID = encoder.encodeParameter("value" + origin);
        // The location list shows five rows, allows one selection and is named "value" plus
        // origin.
        ListBean list = new ListBean(valueID);
        list.setSize(5);
        message2.addIndexedChild(list);
        list.setID(valueID);
        list.setMultiple(false);
        list.setStyleClass("OraFieldText");
        // Link options take their list index as value, so the third link posts "2" and the server
        // side must resolve it by position in getDrillOutLinks; target options post the target ID
        // instead.
        if (Utility.compareObj(drillType, "L")) {
            for (int i3 = 0; i3 < drillOutLinks.size(); i3++) {
                DrillOutLink link = (DrillOutLink) drillOutLinks.get(i3);
                OptionBean option2 = new OptionBean();
                list.addIndexedChild(option2);
                option2.setText(link.getLabel());
                option2.setValue(Integer.toString(i3));
            }
        } else if (drillTargets != null) {
            for (int i4 = 0; i4 < drillTargets.size(); i4++) {
                DrillTargetMetadata target = (DrillTargetMetadata) drillTargets.get(i4);
                OptionBean option3 = new OptionBean();
                list.addIndexedChild(option3);
                option3.setText(target.getLabel());
                option3.setValue(target.getID());
            }
        }
        ScriptBean toolSubmitScript = new ScriptBean();
        // Two submit scripts, for the bi_applyDlg and bi_cancel events, are joined into one script
        // block; each has its own event target from DrillOptions and passes origin for both of its
        // origin arguments.
        toolSubmitScript.setText(CaboUtils.getViewToolSubmitFormScript(context, parentFormName, drill.getEventSource(), origin, origin, "bi_applyDlg", null, drill.getEventTarget("bi_applyDlg")) + CaboUtils.getViewToolSubmitFormScript(context, parentFormName, drill.getEventSource(), origin, origin, "bi_cancel", null, drill.getEventTarget("bi_cancel")));
        content.addIndexedChild(toolSubmitScript);
        // These form values exist only where the visible control was text rather than a choice,
        // keeping the type and path fields present in the submitted form.
        if (typeFormField != null) {
            content.addIndexedChild(typeFormField);
        }
        if (hierFormField != null) {
            content.addIndexedChild(hierFormField);
        }
        // In an editable facet the outer stack takes the node's ID.
        if (CaboUtils.isEditableFacet(context)) {
            MutableUINode mutableUINode = (MutableUINode) content;
            mutableUINode.setID(node.getID());
        }
        content.render(context);
    }

    /**
     * Builds the JavaScript that submits the parent form with parameters source, bi_cPath set to
     * origin, and event bi_upVal; render uses it as onChange for both the drill type and hierarchy
     * choices.
     */
    protected String getUpdateValuesScript(RenderingContext context, String parentFormName, String source, String origin) {
        String[][] _params = {new String[]{"source", source}, new String[]{"bi_cPath", origin}, new String[]{"event", "bi_upVal"}};
        String submitJS = CaboUtils.getSubmitFormScript(context, false, false, true, parentFormName, null, null, _params, null, true);
        return submitJS;
    }

    /**
     * Adds one option whose text is the localized label for labelKey and whose value is the
     * one-letter type code ("H", "R" or "L"); it is marked selected when Utility.compareObj
     * matches it against the current drill type.
     */
    protected void addDrillTypeOption(DrillOptions drill, ChoiceBean choice, String labelKey, String type, String currentDrillType) {
        OptionBean option = new OptionBean();
        option.setText(drill.getResourceString(labelKey));
        option.setValue(type);
        if (Utility.compareObj(currentDrillType, type)) {
            option.setSelected(true);
        }
        choice.addIndexedChild(option);
    }

    /**
     * Lays out context pairs two per row, where each entry is a String array with the label at
     * index 0 and the value at index 1. bCreateNewRow flips after every pair. The first pair in a
     * row gets a label cell, a value cell and a 100px spacer cell; the second gets only a label
     * and a value. Example: three entries give row one as L0, V0, spacer, L1, V1 and row two as
     * L2, V2, spacer. An empty list yields a table with no rows.
     */
    protected TableLayoutBean createDrillContextTable(List drillContext) {
        TableLayoutBean table = new TableLayoutBean();
        table.setCellPadding(5);
        RowLayoutBean row = null;
        boolean bCreateNewRow = true;
        for (int i = 0; i < drillContext.size(); i++) {
            String[] labels = (String[]) drillContext.get(i);
            if (bCreateNewRow) {
                row = new RowLayoutBean();
                table.addIndexedChild(row);
            }
            CellFormatBean cell = new CellFormatBean();
            row.addIndexedChild(cell);
            cell.setHAlign("right");
            StyledTextBean label = new StyledTextBean("OraPromptText");
            cell.addIndexedChild(label);
            label.setText(labels[0]);
            CellFormatBean cell2 = new CellFormatBean();
            row.addIndexedChild(cell2);
            cell2.setHAlign("left");
            // A null value still gets a cell, holding a BR element, so the label/value columns
            // stay aligned.
            if (labels[1] != null) {
                StyledTextBean value = new StyledTextBean("OraDataText");
                cell2.addIndexedChild(value);
                value.setText(labels[1]);
            } else {
                cell2.addIndexedChild(new HTMLWebBean("BR"));
            }
            if (bCreateNewRow) {
                CellFormatBean cell3 = new CellFormatBean();
                row.addIndexedChild(cell3);
                cell3.addIndexedChild(new HTMLWebBean("BR"));
                cell3.setWidth("100px");
            }
            bCreateNewRow = !bCreateNewRow;
        }
        // After an odd number of pairs the last row holds only one pair, so three BR filler cells
        // are appended to it.
        if (!bCreateNewRow) {
            CellFormatBean cell4 = new CellFormatBean();
            row.addIndexedChild(cell4);
            cell4.addIndexedChild(new HTMLWebBean("br"));
            CellFormatBean cell5 = new CellFormatBean();
            row.addIndexedChild(cell5);
            cell5.addIndexedChild(new HTMLWebBean("br"));
            CellFormatBean cell6 = new CellFormatBean();
            row.addIndexedChild(cell6);
            cell6.addIndexedChild(new HTMLWebBean("br"));
        }
        return table;
    }
}
