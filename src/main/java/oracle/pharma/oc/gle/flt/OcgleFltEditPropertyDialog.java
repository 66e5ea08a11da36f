/*
 * Builds a fixed-layout AWT dialog that shows the editable properties of form-layout items: header
 * field name, required-to-display flag, checkbox tab order, position, size, width in characters,
 * runtime alignment, multiline, checkbox shape and check appearance. One constructor fills the
 * widgets from a single given item through jbInit. The other reads the applet's current selection
 * through jbInitMultiple, which first runs the getMultiple*, getRuntimeMultiline, getCheckAppear,
 * getCheckStyle and getCharsMultiple helpers to work out the values the selected items share. In
 * those results, -1 or an empty string means the items disagree, and a null string means no
 * selected item carries that property. Stored coordinates are points and are shown in points,
 * inches or centimetres according to unit. The OK, Cancel and Help buttons send their action
 * commands to the applet, which is registered as their listener.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.bali.jle.LayoutItem;

public class OcgleFltEditPropertyDialog extends Dialog {
    Label label1 = new Label();
    Label label3 = new Label();
    /**
     * Read-only text field that shows the question name of the item's form field; it is blank for
     * items that are not form fields.
     */
    TextField editPropertyQuestion = new TextField();
    Label label6 = new Label();
    /**
     * Despite its name, this read-only field sits beside the Required To Display label and shows
     * Y, N or nothing; the checkbox tab order is shown in editPropertyTabOrder2.
     */
    TextField editPropertyTabOrder = new TextField();
    Label label7 = new Label();
    TextField editPropertyXPos = new TextField();
    Label label8 = new Label();
    TextField editPropertyHeight = new TextField();
    Label label9 = new Label();
    TextField editPropertyYPos = new TextField();
    Label label10 = new Label();
    TextField editPropertyWidth = new TextField();
    Label label11 = new Label();
    Choice editPropertyRuntimeAlignment = new Choice();
    Label label12 = new Label();
    Label label13 = new Label();
    Choice editPropertyCheckboxAppearance = new Choice();
    Button editProperty_OK = new Button();
    Button editProperty_Cancle = new Button();
    Label unit1 = new Label();
    Label unit2 = new Label();
    Label unit3 = new Label();
    Label unit4 = new Label();
    /**
     * Display unit for the position and size fields: 1 is points, 2 is inches, 3 is centimetres;
     * any other value leaves those fields empty.
     */
    int unit = 1;
    /**
     * Owning applet. It supplies the selection, the number formatters, the conversion factors and
     * the checkbox group maps, and it receives the button actions.
     */
    OcgleFltApplet ocgle;

    /**
     * Item being edited. The single-item constructor sets it; jbInitMultiple sets it only when
     * exactly one item is selected and otherwise leaves it null.
     */
    LayoutItem item;
    Choice editPropertyCheckboxShape = new Choice();
    /**
     * Shows the tab order of a checkbox; for every other item it is cleared, made read-only and
     * greyed.
     */
    TextField editPropertyTabOrder2 = new TextField();
    Label label2 = new Label();
    Choice editPropertyMultiLine = new Choice();
	  Label label4 = new Label();
	  Button btnHelp = new Button();
	  /**
	   * The next four fields are filled by the selection scans before the widgets are built. Null
	   * means no selected item has the property, an empty string means the items disagree, and any
	   * other text is the value they all share.
	   */
	  String strRunalign = null;
	  String strCheckAppear = null;
	  String strCheckStyle = null;
	  String strMultiline = null;
	  /**
	   * Characters of field width. Only getCharsMultiple changes it, so the single-item path shows
	   * it blank.
	   */
	  String strChars = "";
	  TextField editPropertyFieldWidth = new TextField();
	  Label label5 = new Label();
	Label label14 = new Label();

    /**
     * Single-item dialog. Any exception thrown while the widgets are built is printed and
     * swallowed, so the dialog still exists with whatever jbInit had set up before the failure.
     */
    public OcgleFltEditPropertyDialog(Frame parent, String title, boolean modal, OcgleFltApplet ocgle, int unit, LayoutItem item) {
        super(parent, title, modal);
        this.ocgle = ocgle;
        this.unit = unit;
        this.item = item;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Multi-selection dialog. It takes no item and reads ocgle.m_bounds instead, so ocgle must be
     * non-null and hold the current selection before this is called.
     */
    public OcgleFltEditPropertyDialog(Frame parent, String title, boolean modal, OcgleFltApplet ocgle, int unit) {
        super(parent, title, modal);
        this.ocgle = ocgle;
        this.unit = unit;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInitMultiple();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Lays out every widget at absolute pixel positions (the layout is null) and fills each one
     * from the single item. Each property widget is enabled only for the item types that carry
     * that property; for every other type it is disabled or made read-only and greyed.
     */
    private void jbInit() throws Exception {
        this.setSize(new Dimension(435, 436));
        this.setLayout(null);
        this.setTitle("Edit Properties");
        label1.setText("label1");
        label3.setText("Header Field Name");
        label3.setBounds(new Rectangle(10, 35, 120, 15));
        editPropertyQuestion.setBounds(new Rectangle(160, 35, 150, 20));
        editPropertyQuestion.setBackground(Color.lightGray);
        editPropertyQuestion.setEditable(false);
        // A checkbox always supplies a question name. A base item or component item supplies one
        // only when its entityType is FormField, compared case-insensitively.
        if (item instanceof  OcgleFltCheckbox)
        {
          editPropertyQuestion.setText(((OcgleFltCheckbox)item).ocgleDCMQuestionAttributes.questionName);
        }
        else if (item instanceof OcgleFltBaseItem && ((OcgleFltBaseItem)item).entityType.equalsIgnoreCase
               ("FormField"))
        {
          editPropertyQuestion.setText(((OcgleFltBaseItem)item).ocgleDCMQuestionAttributes.questionName);
        }
        else if (item instanceof OcgleFltComponentItem && ((OcgleFltComponentItem)
           item).entityType.equalsIgnoreCase("FormField"))
        {
          editPropertyQuestion.setText(((OcgleFltComponentItem)item).ocgleDcmQuestionAttributes.questionName);
        }
        else
          editPropertyQuestion.setText("");

        label6.setText("Required To Display");
        label6.setBounds(new Rectangle(10, 70, 140, 15));
        editPropertyTabOrder.setBounds(new Rectangle(160, 65, 150, 20));
        editPropertyTabOrder.setBackground(Color.lightGray);
        editPropertyTabOrder.setEditable(false);
        // Checkboxes always show N. A form field shows Y when its upper-cased question name
        // contains PATIENT (for example, patient_dob becomes PATIENT_DOB and matches) and N
        // otherwise. A null question name leaves the field at its initial empty text.
        if (item instanceof  OcgleFltCheckbox)
        {
          editPropertyTabOrder.setText("N");
        }
        else if (item instanceof  OcgleFltBaseItem && ((OcgleFltBaseItem)
            item).entityType.equalsIgnoreCase("FormField"))
        {
          if (((OcgleFltBaseItem)item).ocgleDCMQuestionAttributes.questionName != null) {
            if (((OcgleFltBaseItem)item).ocgleDCMQuestionAttributes.questionName.toUpperCase().indexOf("PATIENT") >= 0) {
              editPropertyTabOrder.setText("Y");
            } else {
              editPropertyTabOrder.setText("N");
            }
          }
        }
        else if (item instanceof OcgleFltComponentItem && ((OcgleFltComponentItem)
           item).entityType.equalsIgnoreCase("FormField"))
        {
          if (((OcgleFltComponentItem)item).ocgleDcmQuestionAttributes.questionName != null) {
            if (((OcgleFltComponentItem)item).ocgleDcmQuestionAttributes.questionName.toUpperCase().indexOf("PATIENT") >= 0) {
              editPropertyTabOrder.setText("Y");
            } else {
              editPropertyTabOrder.setText("N");
            }
          }
        }
        else
          editPropertyTabOrder.setText("");

        label7.setText("X Position");
        label7.setBounds(new Rectangle(10, 125, 70, 15));
        editPropertyXPos.setBounds(new Rectangle(160, 125, 150, 20));
        label8.setText("Y Position");
        label8.setBounds(new Rectangle(10, 155, 75, 15));
        editPropertyHeight.setBounds(new Rectangle(160, 185, 150, 20));
        label9.setText("Height");
        label9.setBounds(new Rectangle(10, 185, 80, 15));
        editPropertyYPos.setBounds(new Rectangle(160, 155, 150, 20));
        label10.setText("Width");
        label10.setBounds(new Rectangle(10, 215, 65, 15));
        editPropertyWidth.setBounds(new Rectangle(160, 215, 150, 20));
        label11.setText("Runtime Alignment");
        label11.setBounds(new Rectangle(10, 280, 120, 15));
        editPropertyRuntimeAlignment.setBounds(new Rectangle(160, 275, 70, 20));
        // Alignment comes either from a form-field component item or from the component item
        // attached to a form-field base item. Choice.select(String) matches the stored text
        // exactly, so a value spelled other than Left, Center or Right leaves the first entry
        // selected.
        if (item instanceof OcgleFltComponentItem && ((OcgleFltComponentItem)
             item).entityType.equalsIgnoreCase("FormField"))
        {
          editPropertyRuntimeAlignment.add("Left");
          editPropertyRuntimeAlignment.add("Center");
          editPropertyRuntimeAlignment.add("Right");
          editPropertyRuntimeAlignment.select(((OcgleFltComponentItem)item).ocgleFormBehavior.alignment);
        }
        else if (item instanceof OcgleFltBaseItem && ((OcgleFltBaseItem)
             item).entityType.equalsIgnoreCase("FormField") && ((OcgleFltBaseItem)
             item).ocgleComponentItem != null)
        {
          editPropertyRuntimeAlignment.add("Left");
          editPropertyRuntimeAlignment.add("Center");
          editPropertyRuntimeAlignment.add("Right");
          editPropertyRuntimeAlignment.select(((OcgleFltBaseItem)item).ocgleComponentItem.ocgleFormBehavior.alignment);
        }
        else
        {
          editPropertyRuntimeAlignment.setEnabled(false);
          editPropertyRuntimeAlignment.setBackground(Color.lightGray);
        }

        label12.setText("Checkbox Shape");
        label12.setBounds(new Rectangle(10, 315, 110, 15));
        editPropertyCheckboxShape.setBounds(new Rectangle(30, 280, 150, 20));
        editPropertyFieldWidth.setBounds(new Rectangle(160, 245, 150, 20));
        editPropertyFieldWidth.setEditable(false);
        editPropertyFieldWidth.setBackground(Color.lightGray);
        editPropertyFieldWidth.setText(strChars);
        label5.setText("Width Of Field");
        label5.setBounds(new Rectangle(10, 245, 110, 25));
        label14.setText("chars");
        label14.setBounds(new Rectangle(325, 245, 60, 20));

        // The shape choice is filled only for checkboxes, and boxShape is passed to select
        // directly to pick the entry. Every other item gets a disabled, greyed choice.
        if (item instanceof OcgleFltCheckbox)
        {
          editPropertyCheckboxShape.add("Circle");
          editPropertyCheckboxShape.add("Square");
          editPropertyCheckboxShape.select(((OcgleFltCheckbox)item).boxShape);
        }

        else
        {
         editPropertyCheckboxShape.setEnabled(false);
         editPropertyCheckboxShape.setBackground(Color.lightGray);
        }

        label13.setText("Check Appearance");
        label13.setBounds(new Rectangle(10, 345, 140, 15));
        editPropertyCheckboxAppearance.setBounds(new Rectangle(160, 340, 225, 20));
        if (item instanceof OcgleFltCheckbox) {
          editPropertyCheckboxAppearance.add("Circle");
          editPropertyCheckboxAppearance.add("Square");
          editPropertyCheckboxAppearance.add("Check");
          editPropertyCheckboxAppearance.add("Cross");
          // The checkbox group is looked up by the checkbox's group entity id, in the laid-out map
          // or the not-laid-out map depending on whether the page is laid out.
          Object group = ocgle.isLaidOutPage()
               ? ocgle.m_ocgleCheckboxGroupList.get(((OcgleFltCheckbox) item).checkboxGroupEntityId)
               : ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(((OcgleFltCheckbox) item).checkboxGroupEntityId);
          if (group != null)
            editPropertyCheckboxAppearance.select(((OcgleFltCheckboxGroup) group).checkStyle);
          else {
            editPropertyCheckboxAppearance.select(0);
          }
        }
        else {
          editPropertyCheckboxAppearance.setEnabled(false);
          editPropertyCheckboxAppearance.setBackground(Color.lightGray);
        }
        editProperty_OK.setLabel("OK");
        editProperty_OK.setBounds(new Rectangle(40, 370, 90, 20));
        editProperty_OK.setActionCommand("EditProperty_OK");
        // The dialog handles none of its buttons itself; each one passes its action command string
        // to the applet's listener.
        editProperty_OK.addActionListener(ocgle);
        editProperty_Cancle.setLabel("Cancel");
        editProperty_Cancle.setBounds(new Rectangle(180, 370, 95, 20));
        editProperty_Cancle.setActionCommand("EditProperty_Cancel");
        editProperty_Cancle.addActionListener(ocgle);
        unit1.setBounds(new Rectangle(320, 125, 55, 15));
        unit2.setBounds(new Rectangle(320, 155, 50, 15));
        unit3.setBounds(new Rectangle(320, 185, 50, 15));
        unit4.setBounds(new Rectangle(320, 215, 55, 15));
        editPropertyMultiLine.add(" ");
        editPropertyMultiLine.add("Yes");
        editPropertyMultiLine.add("No");
        // A form field's multiline flag shows Yes only when it equals Y in any case; every other
        // value shows No. Items that are not form fields get a disabled choice, which keeps its
        // blank first entry.
        if (item instanceof  OcgleFltComponentItem && ((OcgleFltComponentItem)
            item).entityType.equalsIgnoreCase("FormField"))
        {
          if (((OcgleFltComponentItem)item).ocgleFormBehavior.multiline.equalsIgnoreCase("Y"))
            editPropertyMultiLine.select("Yes");
          else
            editPropertyMultiLine.select("No");
        }
        else if (item instanceof  OcgleFltBaseItem && ((OcgleFltBaseItem)
            item).entityType.equalsIgnoreCase("FormField") && ((OcgleFltBaseItem)
            item).ocgleComponentItem != null)
        {
          if (((OcgleFltBaseItem)item).ocgleComponentItem.ocgleFormBehavior.multiline.equalsIgnoreCase("Y"))
            editPropertyMultiLine.select("Yes");
          else
            editPropertyMultiLine.select("No");
        }
        else
        {
          editPropertyMultiLine.setEnabled(false);
        }
        editPropertyCheckboxShape.setBounds(new Rectangle(160, 310, 225, 20));
        editPropertyTabOrder2.setBounds(new Rectangle(160, 95, 150, 20));
        label2.setText("Checkbox Tab Order");
        label2.setBounds(new Rectangle(10, 95, 140, 20));
        editPropertyMultiLine.setBounds(new Rectangle(305, 275, 80, 20));
        label4.setText("Multiline");
        label4.setBounds(new Rectangle(240, 275, 60, 20));
        btnHelp.setLabel("Help");
        btnHelp.setBounds(new Rectangle(315, 370, 85, 20));
        btnHelp.setActionCommand("EditProperty_Help");
        btnHelp.addActionListener(ocgle);
        // The int tab order is turned into its decimal text, for example 3 becomes "3".
        if (item instanceof OcgleFltCheckbox)
          editPropertyTabOrder2.setText(new Integer(((OcgleFltCheckbox) item).checkboxTabOrder).toString());
        else
        {
           editPropertyTabOrder2.setText("");
           editPropertyTabOrder2.setEditable(false);
           editPropertyTabOrder2.setBackground(Color.lightGray);
        }

        // Frozen items, marked with Y in any case, keep their position and size: all four geometry
        // fields are disabled.
        if ((item instanceof OcgleFltComponentItem && ((OcgleFltComponentItem)item).frozen.equalsIgnoreCase("Y"))||
            (item instanceof OcgleFltBaseItem && ((OcgleFltBaseItem)item).frozen.equalsIgnoreCase("Y")))
        {
             editPropertyXPos.setEnabled(false);
             editPropertyYPos.setEnabled(false);
             editPropertyWidth.setEnabled(false);
             editPropertyHeight.setEnabled(false);
        }

        // These defaults keep the unit labels readable when unit is not 1, 2 or 3; in that case
        // none of the branches below runs and the four value fields stay empty.
        unit1.setText("points");
        unit2.setText("points");
        unit3.setText("points");
        unit4.setText("points");
        // 1 = points, 2 = inches, 3 = centimeters
        if (this.unit == 1) {
            unit1.setText("points");
            unit2.setText("points");
            unit3.setText("points");
            unit4.setText("points");
            // Points are the stored unit, so values are only formatted and not converted.
            editPropertyXPos.setText(ocgle.m_ocglePointFormatter.format(item.getItemLocation().getX()));
            editPropertyYPos.setText(ocgle.m_ocglePointFormatter.format(item.getItemLocation().getY()));
            editPropertyWidth.setText(ocgle.m_ocglePointFormatter.format(item.getItemSize().getWidth()));
            editPropertyHeight.setText(ocgle.m_ocglePointFormatter.format(item.getItemSize().getHeight()));
        } else
        if (this.unit == 2) {
            unit1.setText("inch");
            unit2.setText("inch");
            unit3.setText("inch");
            unit4.setText("inch");
            // Points are divided by inches_to_point before formatting; for example, if that factor
            // were 72, an X of 144 points would show as 2.
            editPropertyXPos.setText(ocgle.m_ocgleInchFormatter.format(item.getItemLocation().getX() / ocgle.inches_to_point));
            editPropertyYPos.setText(ocgle.m_ocgleInchFormatter.format(item.getItemLocation().getY() / ocgle.inches_to_point));
            editPropertyWidth.setText(ocgle.m_ocgleInchFormatter.format(item.getItemSize().getWidth() / ocgle.inches_to_point));
            editPropertyHeight.setText(ocgle.m_ocgleInchFormatter.format(item.getItemSize().getHeight() / ocgle.inches_to_point));
        } else
        if (this.unit == 3) {
            unit1.setText("cm");
            unit2.setText("cm");
            unit3.setText("cm");
            unit4.setText("cm");
            // Points are divided by centimeter_to_point and formatted with the centimetre
            // formatter.
            editPropertyXPos.setText(ocgle.m_ocgleCmFormatter.format(item.getItemLocation().getX() / ocgle.centimeter_to_point));
            editPropertyYPos.setText(ocgle.m_ocgleCmFormatter.format(item.getItemLocation().getY() / ocgle.centimeter_to_point));
            editPropertyWidth.setText(ocgle.m_ocgleCmFormatter.format(item.getItemSize().getWidth() / ocgle.centimeter_to_point));
            editPropertyHeight.setText(ocgle.m_ocgleCmFormatter.format(item.getItemSize().getHeight() / ocgle.centimeter_to_point));
        }

        // A label's width and height stay visible but are read-only, even when the item is not
        // frozen.
        if (item instanceof OcgleFltLabel)
        {
           editPropertyWidth.setBackground(Color.lightGray);
           editPropertyWidth.setEditable(false);
           editPropertyHeight.setBackground(Color.lightGray);
           editPropertyHeight.setEditable(false);
        }

        // Each widget must be added to the dialog to be shown; with a null layout, the bounds set
        // above decide where each one appears.
        this.add(label14, null);
        this.add(label5, null);
        this.add(editPropertyFieldWidth, null);
          this.add(btnHelp, null);
        this.add(label4, null);
        this.add(label2, null);
        this.add(unit4, null);
        this.add(unit3, null);
        this.add(unit2, null);
        this.add(unit1, null);
        this.add(editPropertyQuestion, null);
        this.add(editPropertyTabOrder, null);
        this.add(editPropertyTabOrder2, null);
        this.add(editPropertyXPos, null);
        this.add(editPropertyYPos, null);
        this.add(editPropertyHeight, null);
        this.add(editPropertyWidth, null);
        this.add(editPropertyRuntimeAlignment, null);
        this.add(editPropertyMultiLine, null);
        this.add(editPropertyCheckboxShape, null);
        this.add(editPropertyCheckboxAppearance, null);
        this.add(editProperty_OK, null);
        this.add(editProperty_Cancle, null);
        this.add(label13, null);
        this.add(label12, null);
        this.add(label11, null);
        this.add(label10, null);
        this.add(label9, null);
        this.add(label8, null);
        this.add(label7, null);
        this.add(label6, null);
        this.add(label3, null);
        this.add(label1, BorderLayout.NORTH);

        setResizable(false);
        // Closing the window disposes the dialog without sending any action command to the applet.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
               dispose() ;
            }
        });
    }

    /**
     * Builds the same layout for the whole selection. Each value is shown only when every selected
     * item agrees on it; otherwise the field is blank or the choice shows its blank first entry.
     */
    private void jbInitMultiple() throws Exception
    {
        // The helper scans must run before any widget is filled, because the code below reads the
        // values and string fields they produce.
        double x = getMultipleX();
        double y = getMultipleY();
        double w = getMultipleW();
        double h = getMultipleH();
        getRuntimeMultiline();
        getCheckAppear();
        getCheckStyle();
        getCharsMultiple();

        // Question name, required-to-display and tab order make sense only for one item, so they
        // are filled only when the count is exactly 1.
        int itemCount = ocgle.m_bounds.getSelectedItemCount();

        this.setSize(new Dimension(435, 436));
        this.setLayout(null);
        this.setTitle("Edit Properties");
        label1.setText("label1");
        label3.setText("Header Field Name");
        label3.setBounds(new Rectangle(10, 35, 120, 15));
        editPropertyQuestion.setBounds(new Rectangle(160, 35, 150, 20));
        editPropertyQuestion.setBackground(Color.lightGray);
        editPropertyQuestion.setEditable(false);

        editPropertyQuestion.setText("");
        // Unlike jbInit, item is taken from the selection here, and the question field stays blank
        // for any other count.
        if (itemCount == 1)
        {
           item = ocgle.m_bounds.getSelectedItems()[0];
           if (item instanceof  OcgleFltCheckbox)
           {
              editPropertyQuestion.setText(((OcgleFltCheckbox)item).ocgleDCMQuestionAttributes.questionName);
           }
           else if (item instanceof OcgleFltBaseItem && ((OcgleFltBaseItem)
                 item).entityType.equalsIgnoreCase("FormField"))
           {
             editPropertyQuestion.setText(((OcgleFltBaseItem)item).ocgleDCMQuestionAttributes.questionName);
           }
           else if (item instanceof OcgleFltComponentItem && ((OcgleFltComponentItem)
                 item).entityType.equalsIgnoreCase("FormField"))
           {
             editPropertyQuestion.setText(((OcgleFltComponentItem)item).ocgleDcmQuestionAttributes.questionName);
           }
       }
        label6.setText("Required To Display");
        label6.setBounds(new Rectangle(10, 70, 140, 15));
        editPropertyTabOrder.setBounds(new Rectangle(160, 65, 150, 20));
        editPropertyTabOrder.setBackground(Color.lightGray);
        editPropertyTabOrder.setEditable(false);
        editPropertyTabOrder.setText("");
        // Uses the same PATIENT rule as jbInit. With more than one item, this field keeps the
        // empty text set just above.
        if (itemCount == 1)
        {
           if (item instanceof  OcgleFltCheckbox)
           {
              editPropertyTabOrder.setText("N");
           }
           else if (item instanceof  OcgleFltBaseItem &&
                  ((OcgleFltBaseItem) item).entityType.equalsIgnoreCase("FormField"))
           {
             if (((OcgleFltBaseItem)item).ocgleDCMQuestionAttributes.questionName != null) {
                if (((OcgleFltBaseItem)item).ocgleDCMQuestionAttributes.questionName.toUpperCase().indexOf("PATIENT") >= 0)
                {
                  editPropertyTabOrder.setText("Y");
                }
                else
                  editPropertyTabOrder.setText("N");
             }
           }
           else if (item instanceof OcgleFltComponentItem && ((OcgleFltComponentItem)
                     item).entityType.equalsIgnoreCase("FormField") )
           {
              if (((OcgleFltComponentItem)item).ocgleDcmQuestionAttributes.questionName != null) {
                 if (((OcgleFltComponentItem)item).ocgleDcmQuestionAttributes.questionName.toUpperCase().indexOf("PATIENT") >= 0)
                 {
                   editPropertyTabOrder.setText("Y");
                 }
                 else
                   editPropertyTabOrder.setText("N");
              }
           }
        }


        label7.setText("X Position");
        label7.setBounds(new Rectangle(10, 125, 70, 15));
        editPropertyXPos.setBounds(new Rectangle(160, 125, 150, 20));
        label8.setText("Y Position");
        label8.setBounds(new Rectangle(10, 155, 75, 15));
        editPropertyHeight.setBounds(new Rectangle(160, 185, 150, 20));
        label9.setText("Height");
        label9.setBounds(new Rectangle(10, 185, 80, 15));
        editPropertyYPos.setBounds(new Rectangle(160, 155, 150, 20));
        label10.setText("Width");
        label10.setBounds(new Rectangle(10, 215, 65, 15));
        editPropertyWidth.setBounds(new Rectangle(160, 215, 150, 20));
        label11.setText("Runtime Alignment");
        label11.setBounds(new Rectangle(10, 280, 120, 15));
        editPropertyRuntimeAlignment.setBounds(new Rectangle(160, 275, 70, 20));
        // The blank first entry stands for mixed values across the selection, which is why it is
        // added ahead of the real options.
        editPropertyRuntimeAlignment.add(" ");
        editPropertyRuntimeAlignment.add("Left");
        editPropertyRuntimeAlignment.add("Center");
        editPropertyRuntimeAlignment.add("Right");
        editPropertyRuntimeAlignment.select(0);
        // A null value means no selected item has an alignment, so the choice is disabled. An
        // empty value means the items differ, so the blank entry is shown.
        if (strRunalign != null)
        {
          if (strRunalign.equals(""))
            editPropertyRuntimeAlignment.select(0);
          else
            editPropertyRuntimeAlignment.select(strRunalign);
        }
        else
        {
          editPropertyRuntimeAlignment.setEnabled(false);
          editPropertyRuntimeAlignment.setBackground(Color.lightGray);
        }
        label12.setText("Checkbox Shape");
        label12.setBounds(new Rectangle(10, 315, 110, 15));
        editPropertyCheckboxShape.setBounds(new Rectangle(30, 280, 150, 20));


        // In this path the shape choice is driven by strCheckAppear, the Circle or Square text
        // that getCheckAppear produces.
        editPropertyCheckboxShape.add(" ");
        editPropertyCheckboxShape.add("Circle");
        editPropertyCheckboxShape.add("Square");
        editPropertyCheckboxShape.select(0);
        // select(String) is case-sensitive, so only exact Circle or Square text moves the choice
        // off the blank entry.
        if (strCheckAppear != null)
        {
          if (strCheckAppear.equalsIgnoreCase(""))
            editPropertyCheckboxShape.select(0);
          else
            editPropertyCheckboxShape.select(strCheckAppear);
        }
        else
        {
          editPropertyCheckboxShape.setEnabled(false);
          editPropertyCheckboxShape.setBackground(Color.lightGray);
        }

        label13.setText("Check Appearance");
        label13.setBounds(new Rectangle(10, 345, 140, 15));
        editPropertyCheckboxAppearance.setBounds(new Rectangle(160, 340, 225, 20));
        editPropertyCheckboxAppearance.add(" ");
        editPropertyCheckboxAppearance.add("Circle");
        editPropertyCheckboxAppearance.add("Square");
        editPropertyCheckboxAppearance.add("Check");
        editPropertyCheckboxAppearance.add("Cross");
        editPropertyCheckboxAppearance.select(0);
        if (strCheckStyle != null) {
          if (strCheckStyle.equalsIgnoreCase(""))
           editPropertyCheckboxAppearance.select(0);
          else
            editPropertyCheckboxAppearance.select(strCheckStyle);
        }
        else {
          editPropertyCheckboxAppearance.setEnabled(false);
          editPropertyCheckboxAppearance.setBackground(Color.lightGray);
        }
        editProperty_OK.setLabel("OK");
        editProperty_OK.setBounds(new Rectangle(40, 370, 90, 20));
        editProperty_OK.setActionCommand("EditProperty_OK");
        editProperty_OK.addActionListener(ocgle);
        editProperty_Cancle.setLabel("Cancel");
        editProperty_Cancle.setBounds(new Rectangle(180, 370, 95, 20));
        editProperty_Cancle.setActionCommand("EditProperty_Cancel");
        editProperty_Cancle.addActionListener(ocgle);
        unit1.setBounds(new Rectangle(320, 125, 55, 15));
        unit2.setBounds(new Rectangle(320, 155, 50, 15));
        unit3.setBounds(new Rectangle(320, 185, 50, 15));
        unit4.setBounds(new Rectangle(320, 215, 55, 15));
        editPropertyMultiLine.add(" ");
        editPropertyMultiLine.add("Yes");
        editPropertyMultiLine.add("No");
        editPropertyMultiLine.select(0);
        // Null disables the multiline choice, and empty text keeps the blank entry. Otherwise Y or
        // N, in any case, picks Yes or No.
        if (strMultiline != null)
        {
          if (strMultiline.equals(""))
            editPropertyMultiLine.select(0);
        else
        {
          if (strMultiline.equalsIgnoreCase("Y"))
            editPropertyMultiLine.select("Yes");
          else if (strMultiline.equalsIgnoreCase("N"))
            editPropertyMultiLine.select("No");
        }
          // The raw value is also selected by its text. Y, N or the empty string match no entry,
          // so the Yes, No or blank choice made above stays selected.
          editPropertyMultiLine.select(strMultiline);
        }
        else
        {
          editPropertyMultiLine.setEnabled(false);
          editPropertyMultiLine.setBackground(Color.lightGray);
        }

        editPropertyCheckboxShape.setBounds(new Rectangle(160, 310, 225, 20));
        editPropertyTabOrder2.setBounds(new Rectangle(160, 95, 150, 20));
        label2.setText("Checkbox Tab Order");
        label2.setBounds(new Rectangle(10, 95, 140, 20));
        editPropertyMultiLine.setBounds(new Rectangle(305, 275, 80, 20));
        label4.setText("Multiline");
        label4.setBounds(new Rectangle(240, 275, 60, 20));
        btnHelp.setLabel("Help");
        btnHelp.setBounds(new Rectangle(315, 370, 85, 20));
        btnHelp.setActionCommand("EditProperty_Help");
        btnHelp.addActionListener(ocgle);

         // Tab order applies only to one selected checkbox; in every other case the field is
         // cleared and made read-only.
         if (itemCount == 1) {
           if (item instanceof OcgleFltCheckbox)
              editPropertyTabOrder2.setText(new Integer(((OcgleFltCheckbox) item).checkboxTabOrder).toString());
          else {
             editPropertyTabOrder2.setText("");
             editPropertyTabOrder2.setEditable(false);
             editPropertyTabOrder2.setBackground(Color.lightGray);
           }
         }
         else {
             editPropertyTabOrder2.setText("");
             editPropertyTabOrder2.setEditable(false);
             editPropertyTabOrder2.setBackground(Color.lightGray);
         }

        // These are defaults for a unit outside 1 to 3, in which case every value field keeps its
        // initial empty text.
        unit1.setText("points");
        unit2.setText("points");
        unit3.setText("points");
        unit4.setText("points");
        // 1 = points, 2 = inches, 3 = centimeters
        if (this.unit == 1)
        {
            unit1.setText("points");
            unit2.setText("points");
            unit3.setText("points");
            unit4.setText("points");
            // A negative value from the getMultiple helpers means the items disagree, so the field
            // is left blank. A shared coordinate below zero is also shown blank.
            if ( x >= 0 )
              editPropertyXPos.setText(ocgle.m_ocglePointFormatter.format(x));
            else
                editPropertyXPos.setText("");

            if (y >= 0)
               editPropertyYPos.setText(ocgle.m_ocglePointFormatter.format(y));
            else
                editPropertyYPos.setText("");

            // When any group container is selected, width and height are made read-only and keep
            // their initial empty text, whatever w and h hold.
            if (this.hasGroupObjectSelected()) {
              editPropertyWidth.setEditable(false);
              editPropertyWidth.setBackground(Color.lightGray);
            }
            else
            {
              if (w >= 0)
                  editPropertyWidth.setText(ocgle.m_ocglePointFormatter.format(w));
              else
                  editPropertyWidth.setText("");
            }

            if (this.hasGroupObjectSelected()) {
              editPropertyHeight.setEditable(false);
              editPropertyHeight.setBackground(Color.lightGray);
            }
            else
            {
               if (h >= 0)
                     editPropertyHeight.setText(ocgle.m_ocglePointFormatter.format(h));
               else
                    editPropertyHeight.setText("");
            }
        } else
        if (this.unit == 2)
        {
            unit1.setText("inch");
            unit2.setText("inch");
            unit3.setText("inch");
            unit4.setText("inch");
            if (x >= 0)
            {
               // Same conversion as jbInit: points divided by inches_to_point, then formatted.
               editPropertyXPos.setText(ocgle.m_ocgleInchFormatter.format(x / ocgle.inches_to_point));
            }
            else
               editPropertyXPos.setText("");

            if (y >= 0)
            {
               editPropertyYPos.setText(ocgle.m_ocgleInchFormatter.format(y / ocgle.inches_to_point));
            }
            else
               editPropertyYPos.setText("");

            if (this.hasGroupObjectSelected())
            {
              editPropertyWidth.setEditable(false);
              editPropertyWidth.setBackground(Color.lightGray);
            }
            else
            {
                if (w >= 0)
                {
                   editPropertyWidth.setText(ocgle.m_ocgleInchFormatter.format(w / ocgle.inches_to_point));
                }
                else
                   editPropertyWidth.setText("");
            }

            if (this.hasGroupObjectSelected())
            {
              editPropertyHeight.setEditable(false);
              editPropertyHeight.setBackground(Color.lightGray);
            }
            else
            {
                if (h >= 0)
                {
                   editPropertyHeight.setText(ocgle.m_ocgleInchFormatter.format(h / ocgle.inches_to_point));
                }
                else
                   editPropertyHeight.setText("");
            }
        } else
        if (this.unit == 3)
        {
            unit1.setText("cm");
            unit2.setText("cm");
            unit3.setText("cm");
            unit4.setText("cm");
            if (x >= 0)
            {
              // Points divided by centimeter_to_point, then formatted with the centimetre
              // formatter.
              editPropertyXPos.setText(ocgle.m_ocgleCmFormatter.format(x / ocgle.centimeter_to_point));
            }
            else
              editPropertyXPos.setText("");

            if (y >= 0)
            {
               editPropertyYPos.setText(ocgle.m_ocgleCmFormatter.format(y / ocgle.centimeter_to_point));
            }
            else
              editPropertyYPos.setText("");

            if (this.hasGroupObjectSelected())
            {
              editPropertyWidth.setEditable(false);
              editPropertyWidth.setBackground(Color.lightGray);
            }
            else
            {
                if (w >= 0)
                {
                   editPropertyWidth.setText(ocgle.m_ocgleCmFormatter.format(w / ocgle.centimeter_to_point));
                }
                else
                  editPropertyWidth.setText("");
            }

            if (this.hasGroupObjectSelected())
            {
              editPropertyHeight.setEditable(false);
              editPropertyHeight.setBackground(Color.lightGray);
            }
            else
            {
                if (h >= 0)
                {
                   editPropertyHeight.setText(ocgle.m_ocgleCmFormatter.format(h / ocgle.centimeter_to_point));
                }
                else
                   editPropertyHeight.setText("");
            }
        }

        // If the selection has no fields (only labels, or groups holding only labels), the size
        // fields become read-only, as they do for a single label.
        if (this.hasLabelOnly()) {
          editPropertyWidth.setBackground(Color.lightGray);
          editPropertyWidth.setEditable(false);
          editPropertyHeight.setBackground(Color.lightGray);
          editPropertyHeight.setEditable(false);
        }

        editPropertyFieldWidth.setBounds(new Rectangle(160, 245, 150, 20));
        editPropertyFieldWidth.setEditable(false);
        editPropertyFieldWidth.setBackground(Color.lightGray);
        // strChars was set by getCharsMultiple. It is blank unless exactly one non-label component
        // item is selected.
        editPropertyFieldWidth.setText(strChars);
        label5.setText("Width Of Field");
        label5.setBounds(new Rectangle(10, 245, 110, 25));
        label14.setText("chars");
        label14.setBounds(new Rectangle(325, 245, 60, 20));
        this.add(label14, null);
        this.add(label5, null);
        this.add(label4, null);
        this.add(label2, null);
        this.add(unit4, null);
        this.add(unit3, null);
        this.add(unit2, null);
        this.add(unit1, null);
        this.add(editPropertyQuestion, null);
        this.add(editPropertyTabOrder, null);
        this.add(editPropertyTabOrder2, null);
        this.add(editPropertyXPos, null);
        this.add(editPropertyYPos, null);
        this.add(editPropertyHeight, null);
        this.add(editPropertyWidth, null);
        this.add(editPropertyFieldWidth, null);
        this.add(editPropertyRuntimeAlignment, null);
        this.add(editPropertyMultiLine, null);
        this.add(editPropertyCheckboxShape, null);
        this.add(editPropertyCheckboxAppearance, null);
        this.add(editProperty_OK, null);
        this.add(editProperty_Cancle, null);
        this.add(btnHelp, null);
        this.add(label13, null);
        this.add(label12, null);
        this.add(label11, null);
        this.add(label10, null);
        this.add(label9, null);
        this.add(label8, null);
        this.add(label7, null);
        this.add(label6, null);
        this.add(label3, null);
        this.add(label1, BorderLayout.NORTH);

        setResizable(false);
        // As in jbInit, closing the window only disposes the dialog.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
               dispose() ;
            }
        });
    }


   /**
    * Finds the checkbox shape shared by the selection and stores it in strCheckAppear. A checkbox
    * counts as Square when its boxShape equals OcgleFltApplet.SQUARE and as Circle otherwise,
    * while a group container reports its own value. The first non-null value seeds the result, and
    * the first different value sets it to empty text and stops the scan. For example, Circle,
    * Circle, Square gives Circle and then empty text. The result stays null when no checkbox or
    * container supplies a value.
    */
   private void  getCheckAppear()
   {
       LayoutItem[] item = null;
       item  = ocgle.m_bounds.getSelectedItems();
       for (int i = 0 ; i < item.length; i++)
       {
         if (item[i] instanceof OcgleFltCheckbox)
         {
           String  chkAppear = ((OcgleFltCheckbox) item[i]).boxShape == OcgleFltApplet.SQUARE?"Square":"Circle";
           if (strCheckAppear == null)
             strCheckAppear = chkAppear;
          // The comparison ignores case; a null value from a container is skipped and does not
          // count as a mismatch.
          if ( (chkAppear != null) && (strCheckAppear != null) && (!chkAppear.equalsIgnoreCase(strCheckAppear)) )
          {
              strCheckAppear = "";
              break;
          }
         }
         else if (item[i] instanceof OcgleFltGroupContainer) {
             String  chkAppear = ((OcgleFltGroupContainer)item[i]).getCheckAppear();

             if (strCheckAppear == null)
                 strCheckAppear = chkAppear;

           if ( (chkAppear != null) && (strCheckAppear != null) && (!chkAppear.equalsIgnoreCase(strCheckAppear)) )
           {
              strCheckAppear = "";
              break;
           }
         }
      }
      item = null;
  }

    /**
     * Finds the check appearance shared by the selection. For checkboxes it comes from the group
     * found by checkboxGroupEntityId, and for group containers from getCheckStyle. The result goes
     * into strCheckStyle under the same rules: seeded by the first non-null value, set to empty
     * text and stopped at the first mismatch, and left null if nothing supplies a value.
     */
    private void  getCheckStyle()
    {
        LayoutItem[] item = null;
        item  = ocgle.m_bounds.getSelectedItems();
        String checkStyle = null;
        for (int i = 0; i < item.length; i++)
        {
          if (item[i] instanceof OcgleFltCheckbox) {
              // The map used matches the page state, the same choice jbInit makes for a single
              // checkbox.
              if (ocgle.isLaidOutPage()) {
            		  if (ocgle.m_ocgleCheckboxGroupList.get(((OcgleFltCheckbox)item[i]).checkboxGroupEntityId) != null)
                  checkStyle = ((OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleFltCheckbox)item[i]).checkboxGroupEntityId)).checkStyle;
              }
              else { //not laidout
            		  if (ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(((OcgleFltCheckbox)item[i]).checkboxGroupEntityId) != null)
                   checkStyle = ((OcgleFltCheckboxGroup)ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(((OcgleFltCheckbox)item[i]).checkboxGroupEntityId)).checkStyle;
              }

              // Seeding happens only while strCheckStyle is null, so later items are compared
              // against the first style found.
              if (strCheckStyle == null)
                  strCheckStyle = checkStyle;

              if ((checkStyle != null) && (strCheckStyle != null) && (!checkStyle.equalsIgnoreCase(strCheckStyle)) )
             {
                strCheckStyle = "";
                break;
             }
          }
          else if (item[i] instanceof OcgleFltGroupContainer)
          {
              checkStyle = ((OcgleFltGroupContainer)item[i]).getCheckStyle();

              if (strCheckStyle == null)
                  strCheckStyle = checkStyle;

              if ((checkStyle != null)&& (strCheckStyle != null) &&(!checkStyle.equalsIgnoreCase(strCheckStyle)) )
              {
                 strCheckStyle = "";
                 break;
              }
          }
      }

       item = null;
  }

   /**
    * Returns the X position shared by every selected item, or -1 as soon as one differs; the
    * comparison uses exact double equality. It also returns -1 when ocgle is null.
    */
   private double getMultipleX()
   {
     double retValue = -1;
     double x = 0;
     LayoutItem[] item2 = null;
     if ( ocgle != null) {

        item2  = ocgle.m_bounds.getSelectedItems();

      // an empty selection yields 0
      retValue = x;
      for (int i = 0; i < item2.length; i++)
      {
         if (i == 0)
           x = item2[i].getItemLocation().getX();
        // The first item always matches itself, so a one-item selection returns that item's X.
        if (x == item2[i].getItemLocation().getX())
           retValue =  x;
         else {
           retValue = -1;
           break;
         }
      }
    }
     return retValue;
  }

   /**
    * Same scan as getMultipleX but for Y. Here retValue is not reset before the loop, so an empty
    * selection returns -1 rather than 0.
    */
   private double getMultipleY()
   {
    double retValue = -1;
    double y = 0;
    LayoutItem[] item2 = null;
    if (ocgle != null) {
      item2 = ocgle.m_bounds.getSelectedItems();


       for (int i = 0; i < item2.length; i++)
       {
           if (i == 0)
             y = item2[i].getItemLocation().getY();

           if (y == item2[i].getItemLocation().getY())
             retValue = y;
          else {
             retValue = -1;
             break;
          }
       }
    }

    return retValue;
   }

   /**
    * Returns the width shared by every selected item, found by exact equality, or -1 if they
    * differ or nothing is selected.
    */
   private double getMultipleW()
    {
      double retValue = -1;
      double w = 0;
      LayoutItem[] item2 = null;
      if (ocgle != null) {
          item2 = ocgle.m_bounds.getSelectedItems();

          for (int i = 0; i < item2.length; i++)
          {
            if (i == 0)
              w = item2[i].getItemSize().getWidth();
            if (w == item2[i].getItemSize().getWidth())
              retValue = w;

            else {
              retValue = -1;
              break;
            }
          }
      }
      return retValue;
     }

   /**
    * Returns the height shared by every selected item, or -1 if they differ or nothing is
    * selected.
    */
   private double getMultipleH()
   {
      double retValue = -1;
      double h = 0;
      LayoutItem[] item2 = null;
      if (ocgle != null) {
          item2 = ocgle.m_bounds.getSelectedItems();

      for (int i = 0; i < item2.length; i++)
      {
          if (i == 0)
            h = item2[i].getItemSize().getHeight();
          if (h == item2[i].getItemSize().getHeight())
            retValue = h;

        else {
           retValue = -1;
           break;
        }
      }
      }
      return retValue;
   }

   /**
    * Fills strMultiline and strRunalign from form-field component items, from base items attached
    * to a component item, and from group containers. The first value seen seeds each string, and
    * any later case-insensitive mismatch sets it to empty text. There is no early exit, so every
    * item is visited, and once a string is empty only an empty value would match it again. Both
    * strings stay null when no item of these kinds is selected.
    */
   private void getRuntimeMultiline()
   {
       OcgleFltBaseItem item = null;
       LayoutItem[] item2 = null;
       item2  = ocgle.m_bounds.getSelectedItems();

        for (int i = 0; i < item2.length; i++)
        {
            // labels are not taken as component items here
            if (!(item2[i] instanceof OcgleFltLabel) && item2[i] instanceof OcgleFltComponentItem) {
             // Multiline and alignment are tracked independently, so one can become empty while
             // the other still holds a shared value.
             if (strMultiline == null)
                 strMultiline = ((OcgleFltComponentItem) item2[i]).ocgleFormBehavior.multiline;

             if (strRunalign == null)
                 strRunalign = ((OcgleFltComponentItem) item2[i]).ocgleFormBehavior.alignment;

             // For the item that seeded the value this always matches, so only later items can
             // clear it.
             if (!(((OcgleFltComponentItem) item2[i]).ocgleFormBehavior.multiline.equalsIgnoreCase(strMultiline)))
                 strMultiline = "";

             if (!(((OcgleFltComponentItem) item2[i]).ocgleFormBehavior.alignment.equalsIgnoreCase(strRunalign)))
                       strRunalign = "";
            }
            else if (item2[i] instanceof OcgleFltBaseItem && ((OcgleFltBaseItem)
                     item2[i]).entityType.equalsIgnoreCase("FormField") &&
                     ((OcgleFltBaseItem)item2[i]).ocgleComponentItem != null)
            {
                  if (strMultiline == null)
                      strMultiline = ((OcgleFltBaseItem) item2[i]).ocgleComponentItem.ocgleFormBehavior.multiline;

                  if (strRunalign == null)
                    strRunalign = ((OcgleFltBaseItem) item2[i]).ocgleComponentItem.ocgleFormBehavior.alignment;

                  if (!(((OcgleFltBaseItem) item2[i]).ocgleComponentItem.ocgleFormBehavior.multiline.equalsIgnoreCase(strMultiline)))
                     strMultiline = "";

                  if (!(((OcgleFltBaseItem) item2[i]).ocgleComponentItem.ocgleFormBehavior.alignment.equalsIgnoreCase(strRunalign)))
                     strRunalign = "";
            }
            else if (item2[i] instanceof OcgleFltGroupContainer)
            {
                if (strMultiline == null)
                        strMultiline = ((OcgleFltGroupContainer) item2[i]).getMultiline();

                if (strRunalign == null)
                        strRunalign = ((OcgleFltGroupContainer) item2[i]).getRuntime();

                // A container that reports null is skipped and does not clear the value another
                // item set.
                if (((OcgleFltGroupContainer) item2[i]).getMultiline() != null && (!(((OcgleFltGroupContainer) item2[i]).getMultiline().equalsIgnoreCase(strMultiline))))
                        strMultiline = "";

                if (((OcgleFltGroupContainer) item2[i]).getRuntime() != null && (!(((OcgleFltGroupContainer) item2[i]).getRuntime().equalsIgnoreCase(strRunalign))))
                        strRunalign = "";
            }
        }
        item = null;
   }

   /**
    * Returns true as soon as any selected item is a group container. Each call rescans the current
    * selection.
    */
   private boolean hasGroupObjectSelected()
   {
       LayoutItem[]  item  =  ocgle.m_bounds.getSelectedItems();
        for (int i = 0; i < item.length; i++)
         if (item[i] instanceof OcgleFltGroupContainer)
           return true;
       return false;
   }

  /**
   * Returns false at the first base item, the first component item that is not a label, or the
   * first group container that holds more than labels. In every other case it returns true,
   * including for an empty selection.
   */
  private boolean hasLabelOnly()
  {
       LayoutItem[]  item =  ocgle.m_bounds.getSelectedItems();
       for (int i = 0; i < item.length; i++)
       {
            if (item[i] instanceof OcgleFltBaseItem)
              return false; //ALL FORMFIELD NOT ONLY LABEL
            else if (item[i] instanceof OcgleFltComponentItem && ! (item[i] instanceof OcgleFltLabel))
              return false;
            else if (item[i] instanceof OcgleFltGroupContainer && ! (((OcgleFltGroupContainer)item[i]).hasLabelOnly()))
              return false; //not label only
      }
       return true;
  }

   /**
    * Sets strChars to the field's width in characters, but only when exactly one selected item is
    * a non-label component item; every other selection gives empty text.
    */
   private void  getCharsMultiple()
   {
       LayoutItem[] item = ocgle.m_bounds.getSelectedItems();
       if (item.length == 1 && ! (item[0] instanceof OcgleFltLabel) && item[0] instanceof OcgleFltComponentItem)
       {
          // The item's width is divided by the applet's character width and truncated toward zero;
          // for example, a width of 100 with a character width of 7 gives 14.28, which shows as
          // "14".
          strChars = (new Integer((int)(((OcgleFltComponentItem)item[0]).getItemSize().getWidth()/ocgle.m_fieldFontCharWidth ))).toString();
       }
      else
      {
         strChars = "";
      }
   }

}
