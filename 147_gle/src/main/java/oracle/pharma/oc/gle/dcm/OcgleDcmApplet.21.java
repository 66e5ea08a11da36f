package oracle.pharma.oc.gle.dcm;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.ewt.alert.Alert;
import oracle.ewt.undo.UndoableEditListener;
import oracle.pharma.oc.gle.OcgleApplet;
import oracle.pharma.oc.gle.OcgleUtils;
import oracle.pharma.oc.gle.OcgleVisualSettings;

public class OcgleDcmApplet extends OcgleApplet
        implements PropertyChangeListener,
        JLEEventListener,
        UndoableEditListener,
        BoundsToolListener,
        CreateToolListener,
        KeyListener,
        ActionListener {

    protected BaseContainer m_layoutBaseContainer;
    protected BoundsTool m_bounds;

    protected OcgleDcmDisplayBoxDialog m_ocgleDisplayBoxDialog;

    public Hashtable m_ocgleDCMQGroupHashtable = new Hashtable();

    public Hashtable m_ocgleEntityList = new Hashtable();

    public int m_ocgleUnit = 1;
    public double inches_to_point = 72;
    public double centimeter_to_point = 28.3465;

    /**
     * Records a checkbox group as repeat repeatSn of its question, inside its question group,
     * creating either one if absent. Unlike addToDcmQuestionGroup, no component text is updated.
     */
    public void addCheckboxGroupToDcmQuestionGroup(OcgleDcmCheckboxGroup ocgleDcmcbg) {

        OcgleDcmQgroup dcmQgroup = null;
        OcgleDcmQuestion dcmQuestion = null;

        // Look up the question group by id, creating and registering an empty group on first use
        // so later items with the same group id land in it.
        if (m_ocgleDCMQGroupHashtable.get(ocgleDcmcbg.ocgleDCMQuestionAttributes.dcmQuestionGroupId) != null) {
            dcmQgroup = (OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(ocgleDcmcbg.ocgleDCMQuestionAttributes.dcmQuestionGroupId);

        } else {
            dcmQgroup = new OcgleDcmQgroup(ocgleDcmcbg.ocgleDCMQuestionAttributes.dcmQuestionGroupId, null);
            m_ocgleDCMQGroupHashtable.put(dcmQgroup.id, dcmQgroup);
        }

        // When the question already exists, its stored name wins and is copied onto the incoming
        // attributes, so all repeats of one question share one name. Only the first item seen for
        // a question sets that name.
        if (dcmQgroup.dcmQuestions.get(ocgleDcmcbg.ocgleDCMQuestionAttributes.dcmQuestionId) != null) {
            dcmQuestion = (OcgleDcmQuestion)dcmQgroup.dcmQuestions.get(ocgleDcmcbg.ocgleDCMQuestionAttributes.dcmQuestionId);

            ocgleDcmcbg.ocgleDCMQuestionAttributes.questionName = dcmQuestion.questionName;
        } else {
            dcmQuestion = new OcgleDcmQuestion(ocgleDcmcbg.ocgleDCMQuestionAttributes.dcmQuestionId, ocgleDcmcbg.ocgleDCMQuestionAttributes.questionName);
            dcmQgroup.dcmQuestions.put(dcmQuestion.questionId, dcmQuestion);
        }

        // Grow the repeats vector so that index repeatSn-1 exists before it is replaced. A
        // repeatSn that isn't numeric throws NumberFormatException, and a value of 0 or less makes
        // removeElementAt throw.
        if (dcmQuestion.repeats.size() < Integer.parseInt(ocgleDcmcbg.ocgleDCMQuestionAttributes.repeatSn)) {
            dcmQuestion.repeats.setSize(Integer.parseInt(ocgleDcmcbg.ocgleDCMQuestionAttributes.repeatSn));
        }

        // repeatSn is 1-based: slot repeatSn-1 holds this repeat. Removing before inserting keeps
        // the vector length unchanged, so an item that reuses a slot replaces the one there. For
        // example, repeatSn "3" with two repeats grows the vector to 3 (a null third slot), and
        // that slot is then replaced by this checkbox group.
        dcmQuestion.repeats.removeElementAt(Integer.parseInt(ocgleDcmcbg.ocgleDCMQuestionAttributes.repeatSn) - 1);
        dcmQuestion.repeats.insertElementAt(ocgleDcmcbg, Integer.parseInt(ocgleDcmcbg.ocgleDCMQuestionAttributes.repeatSn) - 1);

    }

    /**
     * Records an item as repeat repeatSn of its question, inside its question group, creating
     * either one if absent. When the question already exists, its name is also pushed into the
     * item's component text.
     */
    public void addToDcmQuestionGroup(OcgleDcmBaseItem ocgleDcmBaseItem) {
        OcgleDcmQgroup dcmQgroup = null;
        OcgleDcmQuestion dcmQuestion = null;

        if (m_ocgleDCMQGroupHashtable.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId) != null) {
            dcmQgroup = (OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId);

        } else {
            dcmQgroup = new OcgleDcmQgroup(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId, null);
            m_ocgleDCMQGroupHashtable.put(dcmQgroup.id, dcmQgroup);
        }

        if (dcmQgroup.dcmQuestions.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId) != null) {
            dcmQuestion = (OcgleDcmQuestion)dcmQgroup.dcmQuestions.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId);

            ocgleDcmBaseItem.ocgleDCMQuestionAttributes.questionName = dcmQuestion.questionName;
            if (ocgleDcmBaseItem.ocgleComponentItem != null) {
                ocgleDcmBaseItem.ocgleComponentItem.setText(dcmQuestion.questionName);
            }
        } else {
            dcmQuestion = new OcgleDcmQuestion(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId, ocgleDcmBaseItem.ocgleDCMQuestionAttributes.questionName);
            dcmQgroup.dcmQuestions.put(dcmQuestion.questionId, dcmQuestion);
        }

        if (dcmQuestion.repeats.size() < Integer.parseInt(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.repeatSn)) {
            dcmQuestion.repeats.setSize(Integer.parseInt(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.repeatSn));
        }

        // Replace slot repeatSn-1 in place: the remove and the insert together keep the vector
        // length unchanged, so other repeats keep their positions.
        dcmQuestion.repeats.removeElementAt(Integer.parseInt(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.repeatSn) - 1);
        dcmQuestion.repeats.insertElementAt(ocgleDcmBaseItem, Integer.parseInt(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.repeatSn) - 1);

    }

    /**
     * Turns each selected, unfrozen form field into a rectangle that keeps the field's entity id
     * and attributes. A component whose base item has disappeared gets a bordered rectangle added
     * on top of it, and group containers holding fields convert their own children. Anything else
     * is left untouched.
     */
    public void doTransformToRectangleMultiple() {
        LayoutItem selectItemArray[] = m_bounds.getSelectedItems();

        if (selectItemArray.length > 0) {
            for (int i = 0; i < selectItemArray.length; i++) {
                if (selectItemArray[i] instanceof OcgleDcmBaseItem &&
                        (((OcgleDcmBaseItem)selectItemArray[i]).entityType.equalsIgnoreCase(
                                "FormField")) &&
                        (((OcgleDcmBaseItem)selectItemArray[i]).frozen.equalsIgnoreCase(
                                "N"))) {

                    Rectangle2D bounds = selectItemArray[i].getItemBounds();

                    OcgleDcmRectangle rectangle = new OcgleDcmRectangle();
                    rectangle.entityId = ((OcgleDcmBaseItem)selectItemArray[i]).entityId;
                    rectangle.ocgleComponentItem = ((OcgleDcmBaseItem)selectItemArray[i]).ocgleComponentItem;
                    rectangle.ocgleDCMQuestionAttributes = ((OcgleDcmBaseItem)selectItemArray[i]).ocgleDCMQuestionAttributes;
                    rectangle.ocgleFont = ((OcgleDcmBaseItem)selectItemArray[i]).ocgleFont;
                    rectangle.ocgleFormBehavior = ((OcgleDcmBaseItem)selectItemArray[i]).ocgleFormBehavior;
                    rectangle.ocgleVisualSettings = ((OcgleDcmBaseItem)selectItemArray[i]).ocgleVisualSettings;
                    rectangle.promptRef = ((OcgleDcmBaseItem)selectItemArray[i]).promptRef;
                    rectangle.blockId = ((OcgleDcmBaseItem)selectItemArray[i]).blockId;
                    rectangle.entityType = "FormField";

                    rectangle.fieldName = ((OcgleDcmBaseItem)selectItemArray[i]).fieldName;
                    rectangle.promptRef = ((OcgleDcmBaseItem)selectItemArray[i]).promptRef;
                    rectangle.visible = ((OcgleDcmBaseItem)selectItemArray[i]).visible;
                    rectangle.transparent = ((OcgleDcmBaseItem)selectItemArray[i]).transparent;
                    rectangle.readOnly = ((OcgleDcmBaseItem)selectItemArray[i]).readOnly;
                    rectangle.ocgleParent = this;

                    rectangle.frozen = ((OcgleDcmBaseItem)selectItemArray[i]).frozen;
                    rectangle.rotation = ((OcgleDcmBaseItem)selectItemArray[i]).rotation;

                    // The rectangle reuses the old entity id, so it takes the old item's place in
                    // the entity list rather than being added beside it.
                    m_ocgleEntityList.remove(((OcgleDcmBaseItem)selectItemArray[i]).entityId);
                    m_ocgleEntityList.put(rectangle.entityId, rectangle);

                    //add to question group
                    updateDcmQuestionGroup((OcgleDcmBaseItem)rectangle);
                    //a horizontal line becomes a rectangle above the line, sized by the font height
                    if(selectItemArray[i] instanceof OcgleDcmHLine)
                    {
                         rectangle.setItemBounds(bounds.getX(), bounds.getY()-12,
                                 bounds.getWidth(), OcgleUtils.getHeightByFont(rectangle.ocgleFont));
                    }else
                    {
                     rectangle.setItemBounds(bounds.getX(), bounds.getY(),bounds.getWidth(), bounds.getHeight());
                    }
                    updateCBdetailsForVisualApp((OcgleDcmBaseItem)selectItemArray[i], (LayoutItem)rectangle);
                    m_layoutBaseContainer.removeItem(selectItemArray[i]);
                    m_layoutBaseContainer.addItem(rectangle);
                    m_layoutBaseContainer.repaintItem();

                } else if (selectItemArray[i] instanceof OcgleDcmComponentItem &&
                        !(selectItemArray[i] instanceof OcgleDcmLabel)
                        ) {

                    // The component's own bounds are used here, and the component itself is not
                    // removed from the container; only the new rectangle is added.
                    OcgleDcmBaseItem tempbaseItem = (OcgleDcmBaseItem)m_ocgleEntityList.get(((OcgleDcmComponentItem)selectItemArray[i]).entityId);
                    if (tempbaseItem != null && tempbaseItem.isDisappear()) {
                        Rectangle2D bounds = selectItemArray[i].getItemBounds();
                        OcgleDcmRectangle rectangle = new OcgleDcmRectangle();
                        rectangle.entityId = tempbaseItem.entityId;
                        rectangle.ocgleComponentItem = tempbaseItem.ocgleComponentItem;

                        rectangle.ocgleDCMQuestionAttributes = tempbaseItem.ocgleDCMQuestionAttributes;
                        rectangle.ocgleFont = tempbaseItem.ocgleFont;
                        rectangle.ocgleFormBehavior = tempbaseItem.ocgleFormBehavior;
                        rectangle.ocgleVisualSettings = tempbaseItem.ocgleVisualSettings;

                        // The base item may carry no visual settings; create them so the border
                        // can be turned on. This object is shared with the old item when it is not
                        // null.
                        if (rectangle.ocgleVisualSettings == null) {
                            rectangle.ocgleVisualSettings = new OcgleVisualSettings();
                        }
                        rectangle.ocgleVisualSettings.border = "Y";

                        rectangle.promptRef = tempbaseItem.promptRef;
                        rectangle.blockId = tempbaseItem.blockId;
                        rectangle.entityType = "FormField";

                        rectangle.fieldName = tempbaseItem.fieldName;
                        rectangle.promptRef = tempbaseItem.promptRef;
                        rectangle.visible = tempbaseItem.visible;
                        rectangle.transparent = tempbaseItem.transparent;
                        rectangle.readOnly = tempbaseItem.readOnly;
                        rectangle.ocgleParent = this;
                        // A rectangle rebuilt from a disappeared item always starts unfrozen and
                        // unrotated, whatever the old item had.
                        rectangle.frozen = "N";
                        rectangle.rotation = "0";

                        m_ocgleEntityList.remove(tempbaseItem.entityId);
                        m_ocgleEntityList.put(rectangle.entityId, rectangle);

                        //add to question group
                        updateDcmQuestionGroup((OcgleDcmBaseItem)rectangle);
                        rectangle.setItemBounds(bounds.getX(), bounds.getY(),bounds.getWidth(), bounds.getHeight());
                        updateCBdetailsForVisualApp(tempbaseItem, (LayoutItem)rectangle);

                        m_layoutBaseContainer.addItem(rectangle);
                        m_layoutBaseContainer.repaintItem();
                    }
                } else if (selectItemArray[i] instanceof OcgleDcmGroupContainer
                        && ((OcgleDcmGroupContainer)selectItemArray[i]).containsField()
                        && ((OcgleDcmGroupContainer)selectItemArray[i]).frozen.equalsIgnoreCase("N")) {
                    ((OcgleDcmGroupContainer)selectItemArray[i]).transformToRectangleMultiple();
                }
            }
        }
        setChanged();

    }

    public void doTransformToBoxSetOK() {

        // The format must contain at least one 'C' or 'c' cell. trim() never returns null and
        // never leaves a single space, so only the length and 'C' checks can reject input.
        String formatString = m_ocgleDisplayBoxDialog.displayboxFormatstring.getText().trim();
        if (formatString == null ||
                formatString.length() == 0 ||
                formatString.equalsIgnoreCase(" ") ||
                !(formatString.indexOf("C") >= 0 || formatString.indexOf("c") >= 0)) {
            Alert alert = new Alert((Frame)this.getParent(), OcgleDcmMessage.getMessageText("DISPLAYBOX_INCORRECT_FORMAT"), 1, 1);
            alert.runAlert();
            return;
        }

        double cellWidth = 0, spaceWidth = 0, height = 0;
        try {
            // m_ocgleUnit: 1 means values are already in points, 2 means inches (×72), 3 means
            // centimetres (×28.3465). For example, 0.5 cm becomes about 14.17 pt. Any other unit
            // leaves all three values at 0, which the check below then rejects.
            if (m_ocgleUnit == 1) {
                cellWidth = (new Double(m_ocgleDisplayBoxDialog.displayboxCellWidth.getText())).doubleValue();
                spaceWidth = (new Double(m_ocgleDisplayBoxDialog.displayboxSpaceWidth.getText())).doubleValue();
                height = (new Double(m_ocgleDisplayBoxDialog.displayboxHeight.getText())).doubleValue();
            } else if (m_ocgleUnit == 2) {
                cellWidth = (new Double(m_ocgleDisplayBoxDialog.displayboxCellWidth.getText())).doubleValue() * inches_to_point;
                spaceWidth = (new Double(m_ocgleDisplayBoxDialog.displayboxSpaceWidth.getText())).doubleValue() * inches_to_point;
                height = (new Double(m_ocgleDisplayBoxDialog.displayboxHeight.getText())).doubleValue() * inches_to_point;

            } else if (m_ocgleUnit == 3) {
                cellWidth = (new Double(m_ocgleDisplayBoxDialog.displayboxCellWidth.getText())).doubleValue() * centimeter_to_point;
                spaceWidth = (new Double(m_ocgleDisplayBoxDialog.displayboxSpaceWidth.getText())).doubleValue() * centimeter_to_point;
                height = (new Double(m_ocgleDisplayBoxDialog.displayboxHeight.getText())).doubleValue() * centimeter_to_point;

            }
        } catch (Exception e) {
            System.out.println("exception: " + e.toString());
            Alert alert = new Alert((Frame)this.getParent(), OcgleDcmMessage.getMessageText("DISPLAYBOX_INCORRECT_NUM"), 1, 1);
            alert.runAlert();
            return;
        }
        // Spaces may be zero width, but cells and the height must be positive; cellWidth is also
        // used as a divisor in doTransformToBoxSet.
        if (cellWidth <= 0 || spaceWidth < 0 || height <= 0) {
            Alert alert = new Alert((Frame)this.getParent(), OcgleDcmMessage.getMessageText("DISPLAYBOX_INCORRECT_NUM"), 1, 1);
            alert.runAlert();
            return;
        }

        double width = 0;

        // Total width: each space adds spaceWidth and every other character adds one cellWidth.
        // For example, "CC C" with cell 10 and space 4 gives 10+10+4+10 = 34.
        for (int i = 0; i < formatString.length(); i++) {
            if (formatString.charAt(i) == 'C' || formatString.charAt(i) == 'c') {
                width += cellWidth;
            } else if (formatString.charAt(i) == ' ') {
                width += spaceWidth;
            } else {
                width += cellWidth;
            }
        }
        doTransformToBoxSetMultiple(width, height, cellWidth, spaceWidth, formatString);

        m_ocgleDisplayBoxDialog.dispose();
    }

    /**
     * Replaces the first selected item with a display box of the given size. The box keeps the
     * item's entity id, attributes and frozen state.
     */
    public void doTransformToBoxSet(double width, double height, double cellWidth, double spaceWidth, String formatString) {

        OcgleDcmBaseItem tempItem = (OcgleDcmBaseItem)m_bounds.getSelectedItems()[0];

        Rectangle2D bounds = tempItem.getItemBounds();

        // The space width is stored as a fraction of a cell, so 4 pt against a 10 pt cell gives
        // 0.4.
        double spaceWidthPer = spaceWidth / cellWidth;

        OcgleDcmDisplayBox box = new OcgleDcmDisplayBox();
        box.format = formatString;
        box.spacePercentage = spaceWidthPer;
        box.entityId = tempItem.entityId;
        box.ocgleComponentItem = tempItem.ocgleComponentItem;
        box.ocgleDCMQuestionAttributes = tempItem.ocgleDCMQuestionAttributes;
        box.ocgleFont = tempItem.ocgleFont;
        box.ocgleFormBehavior = tempItem.ocgleFormBehavior;
        box.ocgleVisualSettings = tempItem.ocgleVisualSettings;
        box.promptRef = tempItem.promptRef;
        box.blockId = tempItem.blockId;
        box.entityType = "FormField";

        box.fieldName = tempItem.fieldName;
        box.promptRef = tempItem.promptRef;
        box.visible = tempItem.visible;
        box.transparent = tempItem.transparent;
        box.readOnly = tempItem.readOnly;
        box.ocgleParent = this;
        box.frozen = tempItem.frozen;
        box.rotation = tempItem.rotation;
        m_ocgleEntityList.remove(tempItem.entityId);
        m_ocgleEntityList.put(box.entityId, box);

        //add to question group
        updateDcmQuestionGroup((OcgleDcmBaseItem)box);
       // A horizontal line becomes a box 12 pt high just above the line, ignoring the requested
       // height. The repaint below uses the same rectangle.
       if(tempItem instanceof OcgleDcmHLine)
       {
           box.setItemBounds(bounds.getX(), bounds.getY()-12,width, 12);
       }else
       {
           box.setItemBounds(bounds.getX(), bounds.getY(),width, height);
       }
       m_layoutBaseContainer.removeItem(tempItem);
       m_layoutBaseContainer.addItem(box);
        //a horizontal line turned into a display box gets a fixed height of 12 pt
        if(tempItem instanceof OcgleDcmHLine)
        {
           m_layoutBaseContainer.repaintItem(bounds.getX(), bounds.getY(), width, 12);
        }else
        {
           m_layoutBaseContainer.repaintItem(bounds.getX(), bounds.getY(), width, height);
        }
System.out.println("doTransformToBoxSet end...");
// A frozen box is locked against moving and resizing, matching the frozen flag it inherited.
if (box.frozen.equalsIgnoreCase("Y")) {
        BoundsTool.setMovable(box, false);
        BoundsTool.setResizable(box, false);
    }
    setChanged();
    }

}
