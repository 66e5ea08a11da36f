/*
 * An AWT dialog that shows the properties of one or more selected layout items from the form
 * canvas and lets the user edit them: question data, checkbox tab order, position and size in the
 * chosen unit, runtime alignment, multiline, and checkbox shape and appearance. The five-argument
 * constructor builds a single-item view through jbInit from an item passed in. The four-argument
 * constructor builds a selection-wide view through jbInitMultiple from the applet's current
 * selection. In that view, private helpers first scan the whole selection and store a shared
 * value, an empty string for mixed values, or null when no item supplies the property; the
 * controls are then filled or disabled from those results. Every button sends its action command
 * to the applet, which is registered as its listener, and closing the window only disposes the
 * dialog.
 */
package oracle.pharma.oc.gle.dcm;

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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.bali.jle.LayoutItem;

/**
 * Components and state have package access, so other classes in the same package can reach them
 * directly. The dialog uses a null layout, so every component sits at the absolute setBounds
 * rectangle given during the build, and the window is fixed at 379 by 407 with resizing turned
 * off.
 */
public class OcgleDcmEditPropertyDialog extends Dialog
{
  Label label1 = new Label();
  Label label2 = new Label();
  /**
   * The question group, question name, repeat and checkbox value fields are always made grey and
   * read-only. They only ever display data of a single item.
   */
  TextField editPropertyQGroup = new TextField();
  Label label3 = new Label();
  TextField editPropertyQuestion = new TextField();
  Label label4 = new Label();
  TextField editPropertyRepeat = new TextField();
  Label label5 = new Label();
  TextField editPropertyCheckboxValue = new TextField();
  Label label6 = new Label();
  /**
   * The tab order field is the only question-related field that can stay editable, and only when
   * the one item shown is a checkbox.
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
  /**
   * The runtime alignment, appearance, shape and multiline choices are filled per item type in the
   * single view. The selection view always gives them a leading blank entry that stands for mixed
   * or unset values.
   */
  Choice editPropertyRuntimeAlignment = new Choice();
  Label label12 = new Label();
  Label label13 = new Label();
  Choice editPropertyCheckboxAppearance = new Choice();
  Button editProperty_OK = new Button();
  Button editProperty_Cancle = new Button();
  /**
   * unit1 to unit4 sit to the right of the X, Y, height and width fields and show the name of the
   * unit those fields are expressed in.
   */
  Label unit1 = new Label();
  Label unit2 = new Label();
  Label unit3 = new Label();
  Label unit4 = new Label();

  /**
   * Display unit code: 1 is points, 2 is inches and 3 is centimeters. Any other value leaves the
   * unit labels at points and the position and size fields with empty text.
   */
  int unit=1;
  /**
   * The owning applet supplies the selection, the lookup tables, the number formatters and the
   * unit factors, and it receives every button action. Both build paths read its fields directly,
   * so it must be set before they run.
   */
  OcgleDcmApplet ocgle = null;
  /**
   * In the single view this is the item being edited. In the selection view it is the first
   * selected item, used for the question fields only when exactly one item is selected.
   */
  oracle.bali.jle.LayoutItem item = null;
  Choice editPropertyCheckboxShape = new Choice();
  Label label14 = new Label();
  Choice editPropertyMultiLine = new Choice();

  /**
   * Results of the selection scan. Null means no selected item carries the property, so its choice
   * is disabled. An empty string means the items disagree, so the blank entry is shown. Any other
   * text is the value the items share.
   */
  String strRunalign = null;
  String strCheckAppear = null;
  String strCheckStyle = null;
  String strMultiline = null;

  Button btnHelp = new Button();

  /**
   * Width of the field in characters, as text. It is filled only by getCharsMultiple, so it stays
   * empty in the single-item view.
   */
  String strChars = "";
  Label label15 = new Label();
  TextField editPropertyFieldWidthChar = new TextField();
  Label label16 = new Label();

  /**
   * Builds the single-item view for item_set. Window events are enabled before jbInit runs. Any
   * exception during the build is printed, and the dialog is left as far as the build got.
   */
  public OcgleDcmEditPropertyDialog(Frame frame, String title, boolean modal, OcgleDcmApplet applet, int unit_setting,
                                    oracle.bali.jle.LayoutItem item_set) {
    super(frame, title, modal);
    ocgle = applet;
    unit = unit_setting;
    item = item_set;
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the view for the applet's current selection. The selection must hold at least one item:
   * element 0 is read here, outside the try, so an empty array throws
   * ArrayIndexOutOfBoundsException from the constructor.
   */
  public OcgleDcmEditPropertyDialog(Frame frame, String title, boolean modal, OcgleDcmApplet applet, int unit_setting) {
    super(frame, title, modal);
    ocgle = applet;
    unit = unit_setting;
    item = applet.m_bounds.getSelectedItems()[0];
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try  {
      jbInitMultiple();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Lays out every control and fills it from the single item. Which controls get data depends on
   * the item's type. Checkboxes fill the checkbox fields and the question fields. FormField base
   * or component items fill the question fields. Component FormFields fill alignment and
   * multiline, and group containers fill only multiline. All other controls are emptied or greyed
   * out.
   */
  private void jbInit() throws Exception {
    this.setSize(new Dimension(379, 407));
    this.setLayout(null);
    this.setTitle("Edit Properties");
    label1.setText("label1");
    label2.setText("Question Group ");
    // Labels start 10 pixels from the left edge and fields start at 135. Each row sits 25 pixels
    // below the one above it, and each label is 5 pixels lower than its field so the text lines
    // up.
    label2.setBounds(new Rectangle(10, 35, 90, 15));
    editPropertyQGroup.setBounds(new Rectangle(135, 30, 150, 20));
    editPropertyQGroup.setEditable(false);
    editPropertyQGroup.setBackground(Color.lightGray);


    // The checkbox test comes first, so an item that matches it never reaches the FormField
    // branches. The nested ifs have no braces, so each else pairs with the innermost name check.
    // When the group id is null or missing from the hashtable, the text is never set and the field
    // keeps its initial empty text.
    if (item instanceof OcgleDcmCheckbox) {

      if(((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId!= null)
        if (ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId)!= null)
          if (((OcgleDcmQgroup)ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId)).name!=null)
            editPropertyQGroup.setText(((OcgleDcmQgroup)ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId)).name);
          else
            editPropertyQGroup.setText("");
    }
    else if (item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField")) {
        // Writes the entity type to standard output every time a FormField base item is shown.
        System.out.println("entityType: "+((OcgleDcmBaseItem)item).entityType);
        if(((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId!= null)
          if (ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId)!= null)
            if (((OcgleDcmQgroup)ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId)).name!=null)
              editPropertyQGroup.setText(((OcgleDcmQgroup)ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId)).name);
            else
              editPropertyQGroup.setText("");
    }
    else if (item instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)item).entityType.equalsIgnoreCase("FormField")) {
        if(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId!= null) {
          if (ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId)!= null) {
              if (((OcgleDcmQgroup)ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId)).name!=null)
                editPropertyQGroup.setText(((OcgleDcmQgroup)ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId)).name);
              else
                editPropertyQGroup.setText("");
          }
        }
    }
    else
      editPropertyQGroup.setText("");


    label3.setText("Question Name");
    label3.setBounds(new Rectangle(10, 60, 90, 15));
    editPropertyQuestion.setBounds(new Rectangle(135, 55, 150, 20));
    editPropertyQuestion.setBackground(Color.lightGray);
    editPropertyQuestion.setEditable(false);

    // Items that are neither checkboxes nor FormField entities get empty question text, and the
    // repeat field below follows the same type rules.
    if(item instanceof OcgleDcmCheckbox)
      editPropertyQuestion.setText(((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.questionName);
    else if(item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField"))
        editPropertyQuestion.setText(((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.questionName);
    else if(item instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)item).entityType.equalsIgnoreCase("FormField"))
          editPropertyQuestion.setText(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.questionName);
    else
      editPropertyQuestion.setText("");


    label4.setText("Repeat");
    label4.setBounds(new Rectangle(10, 85, 90, 15));
    editPropertyRepeat.setBounds(new Rectangle(135, 80, 150, 20));
    editPropertyRepeat.setBackground(Color.lightGray);
    editPropertyRepeat.setEditable(false);

    if(item instanceof OcgleDcmCheckbox)
      editPropertyRepeat.setText(((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.repeatSn);
    else if(item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField"))
        editPropertyRepeat.setText(((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.repeatSn);
    else if(item instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)item).entityType.equalsIgnoreCase("FormField"))
        editPropertyRepeat.setText(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.repeatSn);
    else
      editPropertyRepeat.setText("");


    label5.setText("Checkbox Value");
    label5.setBounds(new Rectangle(10, 110, 100, 15));
    editPropertyCheckboxValue.setBounds(new Rectangle(135, 105, 150, 20));
    editPropertyCheckboxValue.setBackground(Color.lightGray);
    editPropertyCheckboxValue.setEditable(false);


    // Only a checkbox has an export value to show, so every other item gets empty text.
    if(item instanceof OcgleDcmCheckbox)
      editPropertyCheckboxValue.setText(((OcgleDcmCheckbox)item).exportValue);
    else
      editPropertyCheckboxValue.setText("");



    label6.setText("Checkbox Tab Order");
    label6.setBounds(new Rectangle(10, 135, 125, 15));
    editPropertyTabOrder.setBounds(new Rectangle(135, 130, 150, 20));

    // The checkbox's integer tab order is shown as text, so for example 3 becomes "3". For any
    // other item the field is emptied, locked and greyed out.
    if(item instanceof OcgleDcmCheckbox)
      editPropertyTabOrder.setText(new Integer(((OcgleDcmCheckbox)item).checkboxTabOrder).toString());
    else {
      editPropertyTabOrder.setText("");
      editPropertyTabOrder.setEditable(false);
      editPropertyTabOrder.setBackground(Color.lightGray);
    }

    // Y position is placed above height, even though the setters for those two rows are
    // interleaved here.
    label7.setText("X Position");
    label7.setBounds(new Rectangle(10, 160, 70, 15));
    editPropertyXPos.setBounds(new Rectangle(135, 155, 150, 20));
    label8.setText("Y Position");
    label8.setBounds(new Rectangle(10, 185, 75, 15));
    editPropertyHeight.setBounds(new Rectangle(135, 205, 150, 20));
    label9.setText("Height");
    label9.setBounds(new Rectangle(10, 210, 80, 15));
    editPropertyYPos.setBounds(new Rectangle(135, 180, 150, 20));
    label10.setText("Width");
    label10.setBounds(new Rectangle(10, 235, 65, 15));
    editPropertyWidth.setBounds(new Rectangle(135, 230, 150, 20));
    label11.setText("Runtime Alignment");
    label11.setBounds(new Rectangle(10, 280, 120, 15));
    editPropertyRuntimeAlignment.setBounds(new Rectangle(135, 280, 70, 20));

    // The alignment choice is offered only for a component FormField, and its stored alignment
    // text is preselected. The first added entry, Left, is selected automatically, so text that
    // matches none of the entries leaves Left chosen. Other items get a disabled grey choice with
    // no entries.
    if(item instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)item).entityType.equalsIgnoreCase("FormField")) {
        editPropertyRuntimeAlignment.add("Left");
        editPropertyRuntimeAlignment.add("Center");
        editPropertyRuntimeAlignment.add("Right");
        editPropertyRuntimeAlignment.select(((OcgleDcmComponentItem)item).ocgleFormBehavior.alignment);
    }
    else {
        editPropertyRuntimeAlignment.setEnabled(false);
        editPropertyRuntimeAlignment.setBackground(Color.lightGray);
    }
    editPropertyRuntimeAlignment.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        choice1_itemStateChanged(e);
      }
    });
    label12.setText("Checkbox Shape");
    label12.setBounds(new Rectangle(10, 305, 110, 15));
    editPropertyCheckboxShape.setBounds(new Rectangle(135, 305, 200, 20));

    if(item instanceof OcgleDcmCheckbox) {
      editPropertyCheckboxShape.add("Circle");
      editPropertyCheckboxShape.add("Square");
      editPropertyCheckboxShape.select(((OcgleDcmCheckbox)item).boxShape);
    }
    else {
      editPropertyCheckboxShape.setEnabled(false);
      editPropertyCheckboxShape.setBackground(Color.lightGray);
    }

    // Appearance is offered only for checkboxes and is read from the checkbox's group, not from
    // the checkbox itself.
    label13.setText("Check Appearance");
    label13.setBounds(new Rectangle(10, 330, 125, 15));
    editPropertyCheckboxAppearance.setBounds(new Rectangle(135, 330, 200, 20));
    if (item instanceof OcgleDcmCheckbox)
    {
        editPropertyCheckboxAppearance.add("Circle");
        editPropertyCheckboxAppearance.add("Square");
        editPropertyCheckboxAppearance.add("Check");
        editPropertyCheckboxAppearance.add("Cross");
        // The group is looked up in m_ocgleCheckboxGroupList by checkboxGroupEntityId. A checkbox
        // without a group entry shows index 0, which is Circle.
        if (ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)item).checkboxGroupEntityId) != null)
        {
             editPropertyCheckboxAppearance.select(((OcgleDcmCheckboxGroup) ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)item).checkboxGroupEntityId)).checkStyle);
        } else {
             editPropertyCheckboxAppearance.select(0);
        }
     }
     else
     {
        editPropertyCheckboxAppearance.setEnabled(false);
        editPropertyCheckboxAppearance.setBackground(Color.lightGray);
     }

     // All three buttons send their action commands to the applet. No code in this dialog reads or
     // applies the edited values.
     editProperty_OK.setLabel("OK");
     editProperty_OK.setActionCommand("EditProperty_OK");
     editProperty_OK.addActionListener(ocgle);
     editProperty_Cancle.setLabel("Cancel");
     // OK, Cancel and Help share the bottom row at y 360.
     editProperty_OK.setBounds(new Rectangle(20, 360, 75, 20));
     editProperty_Cancle.setBounds(new Rectangle(125, 360, 85, 20));
     editProperty_Cancle.setActionCommand("EditProperty_Cancel");
     editProperty_Cancle.addActionListener(ocgle);
     unit1.setBounds(new Rectangle(305, 160, 55, 15));
     unit2.setBounds(new Rectangle(305, 185, 50, 15));
     unit3.setBounds(new Rectangle(305, 210, 50, 15));
     unit4.setBounds(new Rectangle(305, 235, 55, 15));
     editPropertyCheckboxShape.setBounds(new Rectangle(135, 305, 200, 20));
     label14.setText("Multiline");
     label14.setBounds(new Rectangle(215, 280, 65, 15));
     label14.setAlignment(Label.CENTER);
     editPropertyMultiLine.setBounds(new Rectangle(285, 280, 50, 20));
     btnHelp.setLabel("Help");
     btnHelp.setBounds(new Rectangle(245, 360, 80, 20));
     btnHelp.setActionCommand("EditProperty_Help");
     btnHelp.addActionListener(ocgle);
     label15.setText("Width of Field");
     label15.setBounds(new Rectangle(10, 255, 120, 20));
     editPropertyFieldWidthChar.setBounds(new Rectangle(135, 255, 150, 20));
     editPropertyFieldWidthChar.setBackground(Color.lightGray);
     editPropertyFieldWidthChar.setEditable(false);
     // strChars has not been computed on this path, so the width-in-characters field shows empty
     // text.
     editPropertyFieldWidthChar.setText(strChars);
     label16.setText("Chars");
     label16.setBounds(new Rectangle(305, 255, 45, 20));
     // Multiline always starts with a blank entry at index 0, followed by Yes and No, so select(0)
     // falls back to the blank.
     editPropertyMultiLine.add(" ");
     editPropertyMultiLine.add("Yes");
     editPropertyMultiLine.add("No");

     // For a component FormField, any multiline text other than Y (in any case) shows No. A group
     // container maps Y and N, shows the blank for other text, and is disabled when it reports
     // null.
     if(item instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)item).entityType.equalsIgnoreCase("FormField")) {
         if(((OcgleDcmComponentItem)item).ocgleFormBehavior.multiline.equalsIgnoreCase("Y"))
           editPropertyMultiLine.select("Yes");
         else
           editPropertyMultiLine.select("No");
     }
     else if(item instanceof OcgleDcmGroupContainer) {
       if(((OcgleDcmGroupContainer)item).getMultiline()!=null) {
         if(((OcgleDcmGroupContainer)item).getMultiline().equalsIgnoreCase("Y"))
           editPropertyMultiLine.select("Yes");
         else if(((OcgleDcmGroupContainer)item).getMultiline().equalsIgnoreCase("N"))
           editPropertyMultiLine.select("No");
         else
           editPropertyMultiLine.select(0);
       }
       else {
         editPropertyMultiLine.setEnabled(false);
         editPropertyMultiLine.setBackground(Color.lightGray);
         editPropertyMultiLine.select(0);
       }
     }
     else {
       editPropertyMultiLine.setEnabled(false);
       editPropertyMultiLine.setBackground(Color.lightGray);
       editPropertyMultiLine.select(0);
     }

     // Position and size fields are disabled for a component or base item whose frozen flag is Y
     // in any case.
     if((item instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)item).frozen.equalsIgnoreCase("Y")) ||
        (item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)item).frozen.equalsIgnoreCase("Y"))) {
         editPropertyXPos.setEnabled(false);
         editPropertyYPos.setEnabled(false);
         editPropertyWidth.setEnabled(false);
         editPropertyHeight.setEnabled(false);
     }

     // The labels are preset to points so that an unknown unit code still shows a unit.
     unit1.setText("points");
     unit2.setText("points");
     unit3.setText("points");
     unit4.setText("points");

     // 1 = points, 2 = inches, 3 = centimeters
     if(unit==1)
     {
       unit1.setText("points");
       unit2.setText("points");
       unit3.setText("points");
       unit4.setText("points");
       // Stored locations and sizes are in points, so here they are formatted directly with the
       // applet's point formatter.
       editPropertyXPos.setText(ocgle.m_ocglePointFormatter.format(item.getItemLocation().getX()));
       editPropertyYPos.setText(ocgle.m_ocglePointFormatter.format(item.getItemLocation().getY()));
       editPropertyWidth.setText(ocgle.m_ocglePointFormatter.format(item.getItemSize().getWidth()));

       editPropertyHeight.setText(ocgle.m_ocglePointFormatter.format(item.getItemSize().getHeight()));
     }
     else if(unit==2)
     {
       unit1.setText("inch");
       unit2.setText("inch");
       unit3.setText("inch");
       unit4.setText("inch");
       // For inches, each stored value is divided by the applet's inches_to_point factor before
       // formatting. A location equal to twice that factor therefore shows as 2, in the inch
       // formatter's pattern.
       editPropertyXPos.setText(ocgle.m_ocgleInchFormatter.format(item.getItemLocation().getX()/ocgle.inches_to_point));
       editPropertyYPos.setText(ocgle.m_ocgleInchFormatter.format(item.getItemLocation().getY()/ocgle.inches_to_point));
       editPropertyWidth.setText(ocgle.m_ocgleInchFormatter.format(item.getItemSize().getWidth()/ocgle.inches_to_point));
       editPropertyHeight.setText(ocgle.m_ocgleInchFormatter.format(item.getItemSize().getHeight()/ocgle.inches_to_point));
     }
     else if(unit==3)
     {
       unit1.setText("cm");
       unit2.setText("cm");
       unit3.setText("cm");
       unit4.setText("cm");
       // The centimeter branch mirrors the inch branch, using centimeter_to_point and the cm
       // formatter.
       editPropertyXPos.setText(ocgle.m_ocgleCmFormatter.format(item.getItemLocation().getX()/ocgle.centimeter_to_point));
       editPropertyYPos.setText(ocgle.m_ocgleCmFormatter.format(item.getItemLocation().getY()/ocgle.centimeter_to_point));
       editPropertyWidth.setText(ocgle.m_ocgleCmFormatter.format(item.getItemSize().getWidth()/ocgle.centimeter_to_point));
       editPropertyHeight.setText(ocgle.m_ocgleCmFormatter.format(item.getItemSize().getHeight()/ocgle.centimeter_to_point));
     }

     this.add(label16, null);
     this.add(label15, null);
     this.add(btnHelp, null);
     this.add(label14, null);
     this.add(unit4, null);
     this.add(unit3, null);
     this.add(unit2, null);
     this.add(unit1, null);
     this.add(label13, null);
     this.add(label12, null);
     this.add(label11, null);
     this.add(label10, null);
     this.add(label9, null);
     this.add(label8, null);
     this.add(label7, null);
     this.add(label6, null);
     this.add(label5, null);
     this.add(label4, null);
     this.add(label3, null);
     this.add(label2, null);
     this.add(label1, BorderLayout.NORTH);
     this.add(editPropertyQGroup, null);
     this.add(editPropertyQuestion, null);
     this.add(editPropertyRepeat, null);
     this.add(editPropertyCheckboxValue, null);
     this.add(editPropertyTabOrder, null);
     this.add(editPropertyXPos, null);
     this.add(editPropertyYPos, null);
     this.add(editPropertyHeight, null);
     this.add(editPropertyWidth, null);
     this.add(editPropertyFieldWidthChar, null);
     this.add(editPropertyRuntimeAlignment, null);
     this.add(editPropertyMultiLine, null);
     this.add(editPropertyCheckboxShape, null);
     this.add(editPropertyCheckboxAppearance, null);
     this.add(editProperty_OK, null);
     this.add(editProperty_Cancle, null);
     this.setResizable(false);
     // Closing the window disposes the dialog without sending any action command to the applet.
     addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });

  }


  /**
   * Builds the view for the whole selection. The scans run before any choice is set up because the
   * choices are configured from the fields they fill: getRuntimeMultiline sets strMultiline and
   * strRunalign, getCheckAppear sets strCheckAppear, getCheckStyle sets strCheckStyle, and
   * getCharsMultiple sets strChars. Moving those calls after the choices would leave every choice
   * disabled and the width field empty.
   */
  private void jbInitMultiple() throws Exception {
     double x,y,w,h;
     this.setSize(new Dimension(379, 407));
     this.setLayout(null);
     this.setTitle("Edit Properties");
     x=getMultipleX(); //x<0 no value for multiple selection
     y=getMultipleY(); //y<0 no value for multiple selection
     w=getMultipleW(); //w<0 no value for multiple selection
     h=getMultipleH(); //h<0 no value for multiple selection
     getRuntimeMultiline();
     getCheckAppear();
     getCheckStyle();
     getCharsMultiple();
     label1.setText("label1");
     label2.setText("Question Group ");
     label2.setBounds(new Rectangle(10, 35, 90, 15));
     editPropertyQGroup.setBounds(new Rectangle(135, 30, 150, 20));
     editPropertyQGroup.setEditable(false);
     editPropertyQGroup.setBackground(Color.lightGray);

     // Question data is shown only when exactly one item is selected; otherwise these read-only
     // fields stay empty. As in jbInit, the braceless elses pair with the innermost name check.
     if (ocgle.m_bounds.getSelectedItemCount() == 1 && item!=null) {
       if (item instanceof OcgleDcmCheckbox) {

         if(((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId!= null)
           if (ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId)!= null)
             if (((OcgleDcmQgroup)ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId)).name!=null)
               editPropertyQGroup.setText(((OcgleDcmQgroup)ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId)).name);
             else
               editPropertyQGroup.setText("");
       }
       else if (item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField")) {

           if(((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId!= null)
             if (ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId)!= null)
               if (((OcgleDcmQgroup)ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId)).name!=null)
                 editPropertyQGroup.setText(((OcgleDcmQgroup)ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId)).name);
               else
                 editPropertyQGroup.setText("");
       }
       else if (item instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)item).entityType.equalsIgnoreCase("FormField")) {
           if(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId!= null)
             if (ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId)!= null)
               if (((OcgleDcmQgroup)ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId)).name!=null)
                 editPropertyQGroup.setText(((OcgleDcmQgroup)ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.dcmQuestionGroupId)).name);
               else
                 editPropertyQGroup.setText("");
       }
     }

     // The question name, repeat and checkbox value fields below follow the same one-item rule and
     // otherwise stay empty.
     label3.setText("Question Name");
     label3.setBounds(new Rectangle(10, 60, 90, 15));
     editPropertyQuestion.setBounds(new Rectangle(135, 55, 150, 20));
     editPropertyQuestion.setBackground(Color.lightGray);
     editPropertyQuestion.setEditable(false);
     if (ocgle.m_bounds.getSelectedItemCount() == 1 && item!=null) {
       if(item instanceof OcgleDcmCheckbox)
         editPropertyQuestion.setText(((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.questionName);
       else if(item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField"))
           editPropertyQuestion.setText(((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.questionName);
       else if(item instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)item).entityType.equalsIgnoreCase("FormField"))
             editPropertyQuestion.setText(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.questionName);
     }

     label4.setText("Repeat");
     label4.setBounds(new Rectangle(10, 85, 90, 15));
     editPropertyRepeat.setBounds(new Rectangle(135, 80, 150, 20));
     editPropertyRepeat.setBackground(Color.lightGray);
     editPropertyRepeat.setEditable(false);

     if (ocgle.m_bounds.getSelectedItemCount() == 1 && item!=null) {
       if(item instanceof OcgleDcmCheckbox)
         editPropertyRepeat.setText(((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.repeatSn);
       else if(item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField"))
           editPropertyRepeat.setText(((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.repeatSn);
       else if(item instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)item).entityType.equalsIgnoreCase("FormField"))
           editPropertyRepeat.setText(((OcgleDcmComponentItem)item).ocgleDcmQuestionAttributes.repeatSn);
     }

     label5.setText("Checkbox Value");
     label5.setBounds(new Rectangle(10, 110, 100, 15));
     editPropertyCheckboxValue.setBounds(new Rectangle(135, 105, 150, 20));
     editPropertyCheckboxValue.setBackground(Color.lightGray);
     editPropertyCheckboxValue.setEditable(false);

     if (ocgle.m_bounds.getSelectedItemCount() == 1 && item!=null)
       if(item instanceof OcgleDcmCheckbox) {
         editPropertyCheckboxValue.setText(((OcgleDcmCheckbox)item).exportValue);
       }

     label6.setText("Checkbox Tab Order");
     label6.setBounds(new Rectangle(10, 135, 125, 15));
     editPropertyTabOrder.setBounds(new Rectangle(135, 130, 150, 20));
     // The tab order field starts grey and turns white only for a single checkbox. The braceless
     // else branches lock it both for a single non-checkbox item and for any selection of several
     // items.
     editPropertyTabOrder.setBackground(Color.lightGray);

     if (ocgle.m_bounds.getSelectedItemCount() == 1 && item!=null)
       if(item instanceof OcgleDcmCheckbox) {
         editPropertyTabOrder.setBackground(Color.white);
         editPropertyTabOrder.setText(new Integer(((OcgleDcmCheckbox)item).checkboxTabOrder).toString());
       }
       else
         editPropertyTabOrder.setEditable(false);
     else
      editPropertyTabOrder.setEditable(false);

     label7.setText("X Position");
     label7.setBounds(new Rectangle(10, 160, 70, 15));
     editPropertyXPos.setBounds(new Rectangle(135, 155, 150, 20));
     label8.setText("Y Position");
     label8.setBounds(new Rectangle(10, 185, 75, 15));
     editPropertyHeight.setBounds(new Rectangle(135, 205, 150, 20));
     label9.setText("Height");
     label9.setBounds(new Rectangle(10, 210, 80, 15));
     editPropertyYPos.setBounds(new Rectangle(135, 180, 150, 20));
     label10.setText("Width");
     label10.setBounds(new Rectangle(10, 235, 65, 15));
     editPropertyWidth.setBounds(new Rectangle(135, 230, 150, 20));

     // The field width is shown here from strChars, which getCharsMultiple filled at the start of
     // this method.
     label15.setText("Width of Field");
     label15.setBounds(new Rectangle(10, 255, 120, 20));
     editPropertyFieldWidthChar.setBounds(new Rectangle(135, 255, 150, 20));
     editPropertyFieldWidthChar.setBackground(Color.lightGray);
     editPropertyFieldWidthChar.setEditable(false);
     editPropertyFieldWidthChar.setText(strChars);
     label16.setText("Chars");
     label16.setBounds(new Rectangle(305, 255, 45, 20));

     label11.setText("Runtime Alignment");
     label11.setBounds(new Rectangle(10, 280, 120, 15));
     editPropertyRuntimeAlignment.setBounds(new Rectangle(135, 280, 70, 20));
     // Unlike in the single view, each choice here starts with a blank entry at index 0 that
     // stands for mixed or unset values.
     editPropertyRuntimeAlignment.add(" ");
     editPropertyRuntimeAlignment.add("Left");
     editPropertyRuntimeAlignment.add("Center");
     editPropertyRuntimeAlignment.add("Right");
     editPropertyRuntimeAlignment.select(0);

     System.out.println("strRunAlign ==="+strRunalign);

     // With mixed alignments, strRunalign is an empty string, which matches no entry, so the blank
     // picked by select(0) stays selected. Null means no selected item has an alignment, and the
     // choice is disabled.
     if(strRunalign!=null)
       editPropertyRuntimeAlignment.select(strRunalign);
     else {
         editPropertyRuntimeAlignment.setEnabled(false);
         editPropertyRuntimeAlignment.setBackground(Color.lightGray);
     }

     label12.setText("Checkbox Shape");
     label12.setBounds(new Rectangle(10, 305, 110, 15));
     editPropertyCheckboxShape.setBounds(new Rectangle(135, 305, 200, 20));

     editPropertyCheckboxShape.add(" ");
     editPropertyCheckboxShape.add("Circle");
     editPropertyCheckboxShape.add("Square");
     editPropertyCheckboxShape.select(0);
     // strCheckAppear = Circle or Square
     if(strCheckAppear!=null) {
       // An empty string means the selected checkboxes and groups disagree on shape, so the blank
       // entry stays. Null leaves the choice disabled, because no selected item reported a shape.
       if(strCheckAppear.equals(""))
          editPropertyCheckboxShape.select(0);
       else
         editPropertyCheckboxShape.select(strCheckAppear);
     }
     else {
         editPropertyCheckboxShape.setEnabled(false);
         editPropertyCheckboxShape.setBackground(Color.lightGray);
     }




     label13.setText("Check Appearance");
     label13.setBounds(new Rectangle(10, 330, 125, 15));
     editPropertyCheckboxAppearance.setBounds(new Rectangle(135, 330, 200, 20));
     // strCheckStyle = Circle or Square Check Cross
     editPropertyCheckboxAppearance.add(" ");
     editPropertyCheckboxAppearance.add("Circle");
     editPropertyCheckboxAppearance.add("Square");
     editPropertyCheckboxAppearance.add("Check");
     editPropertyCheckboxAppearance.add("Cross");

     // Appearance follows the same rule: blank when mixed, the shared style otherwise, and a
     // disabled blank choice when no checkbox group or container supplied a style.
     if(strCheckStyle!=null) {
        if(strCheckStyle.equals(""))
           editPropertyCheckboxAppearance.select(0);
        else
           editPropertyCheckboxAppearance.select(strCheckStyle);
     }
     else {
        editPropertyCheckboxAppearance.select(0);
        editPropertyCheckboxAppearance.setEnabled(false);
        editPropertyCheckboxAppearance.setBackground(Color.lightGray);
     }

     editProperty_OK.setLabel("OK");
     editProperty_OK.setActionCommand("EditProperty_OK");
     editProperty_OK.addActionListener(ocgle);
     editProperty_Cancle.setLabel("Cancel");
     editProperty_Cancle.setActionCommand("EditProperty_Cancel");
     editProperty_Cancle.addActionListener(ocgle);
     editProperty_OK.setBounds(new Rectangle(20, 360, 75, 20));
     editProperty_Cancle.setBounds(new Rectangle(125, 360, 85, 20));
     unit1.setBounds(new Rectangle(305, 160, 55, 15));
     unit2.setBounds(new Rectangle(305, 185, 50, 15));
     unit3.setBounds(new Rectangle(305, 210, 50, 15));
     unit4.setBounds(new Rectangle(305, 235, 55, 15));
     label14.setText("Multiline");
     label14.setBounds(new Rectangle(215, 280, 65, 15));
     label14.setAlignment(Label.CENTER);
     editPropertyMultiLine.setBounds(new Rectangle(285, 280, 50, 20));

     editPropertyMultiLine.add(" ");
     editPropertyMultiLine.add("Yes");
     editPropertyMultiLine.add("No");

     // The multiline text is matched exactly. N picks No at index 2 and Y picks Yes at index 1.
     // Anything else, including the empty mixed marker or a lowercase letter, picks the blank.
     if(strMultiline!=null) {
       if(strMultiline.equals("N"))
         editPropertyMultiLine.select(2);
       else if(strMultiline.equals("Y"))
         editPropertyMultiLine.select(1);
       else
         editPropertyMultiLine.select(0);
     }
     else {
         editPropertyMultiLine.setEnabled(false);
         editPropertyMultiLine.setBackground(Color.lightGray);
     }
     editPropertyCheckboxShape.setBounds(new Rectangle(135, 305, 200, 20));

     // The labels are preset to points so that an unknown unit code still shows a unit next to the
     // empty fields.
     unit1.setText("points");
     unit2.setText("points");
     unit3.setText("points");
     unit4.setText("points");
     // 1 = points, 2 = inches, 3 = centimeters
     if(unit==1) {
       unit1.setText("points");
       unit2.setText("points");
       unit3.setText("points");
       unit4.setText("points");

       // A negative result from a getMultiple helper means the items differ or none were found, so
       // the field is left empty instead of showing a number.
       if(x>=0)
         editPropertyXPos.setText(ocgle.m_ocglePointFormatter.format(x));
       else
         editPropertyXPos.setText("");

       if(y>=0)
         editPropertyYPos.setText(ocgle.m_ocglePointFormatter.format(y));
       else
         editPropertyYPos.setText("");

       // Width and height are locked whenever a group container is in the selection. In that case
       // the field text is never set, so it stays empty.
       if (hasGroupObjectSelected()) {
             editPropertyWidth.setEditable(false);
             editPropertyWidth.setBackground(Color.lightGray);
       }
       else {
           if(w>=0)
             editPropertyWidth.setText(ocgle.m_ocglePointFormatter.format(w));
           else
             editPropertyWidth.setText("");
       }

       if (hasGroupObjectSelected()) {
              editPropertyHeight.setEditable(false);
              editPropertyHeight.setBackground(Color.lightGray);
       }
       else {
           if(h>=0)
            editPropertyHeight.setText(ocgle.m_ocglePointFormatter.format(h));
           else
            editPropertyHeight.setText("");
       }
     } else if (unit == 2) {
       unit1.setText("inch");
       unit2.setText("inch");
       unit3.setText("inch");
       unit4.setText("inch");
       // This branch applies the same rules as the points branch, but divides each value by
       // inches_to_point. The -1 marker is tested before dividing, so a mixed value never turns
       // into a small negative number.
       if(x>=0)
          editPropertyXPos.setText(ocgle.m_ocgleInchFormatter.format(x/ocgle.inches_to_point));
       else
          editPropertyXPos.setText("");

       if(y>=0)
         editPropertyYPos.setText(ocgle.m_ocgleInchFormatter.format(y/ocgle.inches_to_point));
       else
         editPropertyYPos.setText("");

       if (hasGroupObjectSelected()) {
              editPropertyWidth.setEditable(false);
              editPropertyWidth.setBackground(Color.lightGray);
       }
       else {
           if(w>=0)
             editPropertyWidth.setText(ocgle.m_ocgleInchFormatter.format(w/ocgle.inches_to_point));
           else
             editPropertyWidth.setText("");
        }

        if (hasGroupObjectSelected()) {
            editPropertyHeight.setEditable(false);
            editPropertyHeight.setBackground(Color.lightGray);
        }
        else {
           if(h>=0)
             editPropertyHeight.setText(ocgle.m_ocgleInchFormatter.format(h/ocgle.inches_to_point));
           else
             editPropertyHeight.setText("");
        }
     }
     else if (unit == 3) {
       unit1.setText("cm");
       unit2.setText("cm");
       unit3.setText("cm");
       unit4.setText("cm");
       // The centimeter branch mirrors the inch branch, using centimeter_to_point and the cm
       // formatter.
       if(x>=0)
        editPropertyXPos.setText(ocgle.m_ocgleCmFormatter.format(x/ocgle.centimeter_to_point));
       else
        editPropertyXPos.setText("");

       if(y>=0)
         editPropertyYPos.setText(ocgle.m_ocgleCmFormatter.format(y/ocgle.centimeter_to_point));
       else
         editPropertyYPos.setText("");

       if (hasGroupObjectSelected()) {
              editPropertyWidth.setEditable(false);
              editPropertyWidth.setBackground(Color.lightGray);
       }
       else {
           if(w>=0)
             editPropertyWidth.setText(ocgle.m_ocgleCmFormatter.format(w/ocgle.centimeter_to_point));
           else
             editPropertyWidth.setText("");
       }

       if (hasGroupObjectSelected()) {
              editPropertyHeight.setEditable(false);
              editPropertyHeight.setBackground(Color.lightGray);
       }
       else {
          if(h>=0)
            editPropertyHeight.setText(ocgle.m_ocgleCmFormatter.format(h/ocgle.centimeter_to_point));
          else
            editPropertyHeight.setText("");
       }
     }

     // After the unit block, a selection made only of labels also gets width and height locked,
     // whatever unit was chosen.
     if (hasLabelOnly()) {
        editPropertyWidth.setBackground(Color.lightGray);
        editPropertyWidth.setEditable(false);
        editPropertyHeight.setBackground(Color.lightGray);
        editPropertyHeight.setEditable(false);
     }

     btnHelp.setLabel("Help");
     btnHelp.setBounds(new Rectangle(245, 360, 80, 20));
     btnHelp.setActionCommand("EditProperty_Help");
     btnHelp.addActionListener(ocgle);
     this.add(label15, null);
     this.add(label16, null);
     this.add(label14, null);
     this.add(unit4, null);
     this.add(unit3, null);
     this.add(unit2, null);
     this.add(unit1, null);
     this.add(label13, null);
     this.add(label12, null);
     this.add(label11, null);
     this.add(label10, null);
     this.add(label9, null);
     this.add(label8, null);
     this.add(label7, null);
     this.add(label6, null);
     this.add(label5, null);
     this.add(label4, null);
     this.add(label3, null);
     this.add(label2, null);
     this.add(label1, BorderLayout.NORTH);
     this.add(editPropertyQGroup, null);
     this.add(editPropertyQuestion, null);
     this.add(editPropertyRepeat, null);
     this.add(editPropertyCheckboxValue,null);
     this.add(editPropertyTabOrder, null);
     this.add(editPropertyXPos, null);
     this.add(editPropertyYPos, null);
     this.add(editPropertyHeight, null);
     this.add(editPropertyWidth, null);
     this.add(editPropertyFieldWidthChar, null);
     this.add(editPropertyRuntimeAlignment, null);
     this.add(editPropertyMultiLine, null);
     this.add(editPropertyCheckboxAppearance, null);
     this.add(editPropertyCheckboxShape, null);
     this.add(editProperty_OK, null);
     this.add(editProperty_Cancle, null);
     this.add(btnHelp, null);
     this.setResizable(false);
     addWindowListener(new WindowAdapter() {
     public void windowClosing(WindowEvent e) {
       dispose();
     }
   });
  }

  void choice1_itemStateChanged(ItemEvent e) {
  }

  /**
   * Returns the X shared by every selected item, or -1 as soon as one item differs. Values are
   * compared exactly as doubles. For X values 10, 10 and 12, index 0 seeds 10, index 1 matches,
   * and index 2 returns -1. Unlike the Y, width and height helpers, it has no length check, so an
   * empty selection yields 0. A null applet yields -1.
   */
  private double getMultipleX()   {
     if (ocgle!=null) {
       // The selection is fetched afresh from m_bounds on every call, so the helpers agree with
       // each other only while the selection does not change during the build.
       oracle.bali.jle.LayoutItem[] ocgle_selected_items = ocgle.m_bounds.getSelectedItems();
       double x_value=0;
         for (int i=0;i<ocgle_selected_items.length;i++) {
           if (i==0)
              x_value = ocgle_selected_items[0].getItemLocation().getX();
           if(x_value!=ocgle_selected_items[i].getItemLocation().getX()) {
              x_value=-1;   // no value available for multiple selection
              break;
           }
         }
         return (x_value);
      }
      else
        return(-1);
  }

  /**
   * Returns false at the first selected item that is a base item, a component item that is not an
   * OcgleDcmLabel, or a group container whose own hasLabelOnly is false. Otherwise it returns
   * true, which includes an empty selection.
   */
  private boolean hasLabelOnly() {
     oracle.bali.jle.LayoutItem[] ocgle_selected_items = ocgle.m_bounds.getSelectedItems();
     for (int i=0;i<ocgle_selected_items.length;i++) {
        if ((ocgle_selected_items[i] instanceof OcgleDcmBaseItem) ) // base item
           return (false);
        else if ((ocgle_selected_items[i] instanceof OcgleDcmComponentItem)  &&  // component item
                 !(ocgle_selected_items[i] instanceof OcgleDcmLabel)  )    // but not label
           return (false);
        else if ((ocgle_selected_items[i] instanceof OcgleDcmGroupContainer)  &&
                  !(((OcgleDcmGroupContainer)ocgle_selected_items[i]).hasLabelOnly()))
           return (false);
     }
     return(true);
  }


  /**
   * Runs the same scan as getMultipleX, but for Y. Here an empty selection also returns -1.
   */
  private double getMultipleY()   {
      if (ocgle!=null) {
          oracle.bali.jle.LayoutItem[] ocgle_selected_items = ocgle.m_bounds.getSelectedItems();
          double y_value=0;
          if (ocgle_selected_items.length > 0) {
              for (int i=0; i<ocgle_selected_items.length; i++) {
                  if (i==0)
                        y_value= ocgle_selected_items[0].getItemLocation().getY();
                  if (y_value != ocgle_selected_items[i].getItemLocation().getY()) {
                        y_value=-1;
                        break;
                   }
              }
              return(y_value);
          }
          else
              return(-1);
      }
      else
        return(-1);
  }
 /**
  * Returns the common width of the selection, or -1 when widths differ, the selection is empty or
  * the applet is null. For example, widths 50 and 50 give 50, while 50 and 60 give -1.
  */
 private double getMultipleW()   {
      if (ocgle!=null) {
          oracle.bali.jle.LayoutItem[] ocgle_selected_items = ocgle.m_bounds.getSelectedItems();
          double w_value=0;
          if (ocgle_selected_items.length > 0) {
              for (int i=0; i<ocgle_selected_items.length; i++) {
                  if (i==0)
                      w_value= ocgle_selected_items[i].getItemSize().getWidth();
                  if (w_value != ocgle_selected_items[i].getItemSize().getWidth()) {
                      w_value=-1;
                      break;
                  }
               }
               return(w_value);
           }
           else
             return(-1);
       }
       else
        return(-1);
      }
 /**
  * Returns the common height, using the same seed-then-compare scan and the same -1 cases as
  * getMultipleW.
  */
 private double getMultipleH()   {
      if (ocgle!=null) {
          oracle.bali.jle.LayoutItem[] ocgle_selected_items = ocgle.m_bounds.getSelectedItems();
          double h_value=0;

          if (ocgle_selected_items.length > 0)   {
             for (int i=0; i<ocgle_selected_items.length; i++) {
                        if (i==0)
                           h_value= ocgle_selected_items[i].getItemSize().getHeight();
                        if (h_value != ocgle_selected_items[i].getItemSize().getHeight()) {
                             h_value=-1;
                             break;
                        }
            }
            return (h_value);
         }
         else
            return(-1);
        }
       else
         return(-1);
        }

/**
 * Combines the multiline flag and runtime alignment of the selection into strMultiline and
 * strRunalign. Only non-label component items, FormField base items that carry a component item,
 * and group containers contribute; other items are skipped. The first value seeds each field, and
 * any later value that differs, ignoring case, turns it into an empty string. A non-empty value
 * never equals empty text, so the marker sticks. For example, alignments Left, left and Right give
 * Left, Left, then an empty string.
 */
private void getRuntimeMultiline() {
    oracle.bali.jle.LayoutItem[] ocgle_selected_items = ocgle.m_bounds.getSelectedItems();

   for(int i=0;i<ocgle_selected_items.length;i++)  {
       // The label exclusion is tested together with the component check, so labels never affect
       // these two values.
       if(((!(ocgle_selected_items[i] instanceof OcgleDcmLabel)) && ocgle_selected_items[i] instanceof OcgleDcmComponentItem))
        {
           if(strMultiline==null)
             strMultiline=((OcgleDcmComponentItem)ocgle_selected_items[i]).ocgleFormBehavior.multiline;
           if(strRunalign==null)
              strRunalign=((OcgleDcmComponentItem)ocgle_selected_items[i]).ocgleFormBehavior.alignment;

           // This branch reads the values directly from the item's ocgleFormBehavior. The
           // FormField base branch below reads them through its attached ocgleComponentItem.
           if(!((OcgleDcmComponentItem)ocgle_selected_items[i]).ocgleFormBehavior.multiline.equalsIgnoreCase(strMultiline))
             strMultiline="";
           if(!((OcgleDcmComponentItem)ocgle_selected_items[i]).ocgleFormBehavior.alignment.equalsIgnoreCase(strRunalign))
              strRunalign="";
        }
       else if(ocgle_selected_items[i] instanceof OcgleDcmBaseItem &&
               ((OcgleDcmBaseItem)ocgle_selected_items[i]).entityType.equalsIgnoreCase("FormField") &&
               ((OcgleDcmBaseItem)ocgle_selected_items[i]).ocgleComponentItem!=null)
       {
           if(strMultiline==null)
             strMultiline=((OcgleDcmBaseItem)ocgle_selected_items[i]).ocgleComponentItem.ocgleFormBehavior.multiline;
           if(strRunalign==null)
              strRunalign=((OcgleDcmBaseItem)ocgle_selected_items[i]).ocgleComponentItem.ocgleFormBehavior.alignment;
           if(!((OcgleDcmBaseItem)ocgle_selected_items[i]).ocgleComponentItem.ocgleFormBehavior.multiline.equalsIgnoreCase(strMultiline))
             strMultiline="";
           if(!((OcgleDcmBaseItem)ocgle_selected_items[i]).ocgleComponentItem.ocgleFormBehavior.alignment.equalsIgnoreCase(strRunalign))
              strRunalign="";
        }
       else if(ocgle_selected_items[i] instanceof OcgleDcmGroupContainer)
       {
         // A group container may report null. A null does not replace a value that is already set
         // and does not count as a mismatch, because the comparisons below skip null.
         if(strMultiline==null)
           strMultiline=((OcgleDcmGroupContainer)ocgle_selected_items[i]).getMultiline();
         if(strRunalign==null)
           strRunalign=((OcgleDcmGroupContainer)ocgle_selected_items[i]).getRuntime();

         if(((OcgleDcmGroupContainer)ocgle_selected_items[i]).getMultiline()!=null &&
            !((OcgleDcmGroupContainer)ocgle_selected_items[i]).getMultiline().equalsIgnoreCase(strMultiline))
            strMultiline="";

         if(((OcgleDcmGroupContainer)ocgle_selected_items[i]).getRuntime()!=null &&
            !((OcgleDcmGroupContainer)ocgle_selected_items[i]).getRuntime().equalsIgnoreCase(strRunalign))
            strRunalign="";
        }
   }
   ocgle_selected_items = null;
 }

 /**
  * Computes the width in characters only when the selection is a single component item that is not
  * a label. The item's width is divided by the applet's m_fieldFontCharWidth and cut to an int, so
  * 100 divided by 7 gives 14. Any other selection, including several items, leaves strChars empty.
  */
 private void getCharsMultiple() {
    oracle.bali.jle.LayoutItem[] ocgle_selected_items = ocgle.m_bounds.getSelectedItems();

    if(ocgle_selected_items.length==1 &&
    ( !(ocgle_selected_items[0] instanceof OcgleDcmLabel))
      && ocgle_selected_items[0] instanceof OcgleDcmComponentItem)
       strChars=new Integer((int)(((OcgleDcmComponentItem)ocgle_selected_items[0]).getItemSize().getWidth() / ocgle.m_fieldFontCharWidth)).toString();
    else
      strChars = "";
 }

 /**
  * Combines the checkbox shape of the selection into strCheckAppear. The first value seeds the
  * field. The first difference, ignoring case, sets it to an empty string and ends the scan. For
  * example, Circle, Circle, Square stops at the third item with an empty string. Items other than
  * checkboxes and group containers are ignored.
  */
 private void getCheckAppear() {
    oracle.bali.jle.LayoutItem[] ocgle_selected_items = ocgle.m_bounds.getSelectedItems();
    String strAppear=null;

    for(int i=0;i<ocgle_selected_items.length;i++)  {
       if((ocgle_selected_items[i] instanceof OcgleDcmCheckbox))  {
          // A checkbox counts as Square when its boxShape equals the applet's SQUARE constant and
          // as Circle for every other value.
          strAppear=(((OcgleDcmCheckbox)ocgle_selected_items[i]).boxShape==ocgle.SQUARE)?"Square":"Circle";
          if(strCheckAppear==null)
            strCheckAppear=strAppear;

          if(strAppear!=null && strCheckAppear!=null && !strAppear.equalsIgnoreCase(strCheckAppear)) {
             strCheckAppear="";
             break;
          }
       }
       else if(ocgle_selected_items[i] instanceof OcgleDcmGroupContainer) {
          // A null from a group leaves an unset field unset and never counts as a mismatch, so the
          // next non-null value seeds the field instead.
          String groupAppear=((OcgleDcmGroupContainer)ocgle_selected_items[i]).getCheckAppear();
          if(strCheckAppear==null)
              strCheckAppear=groupAppear;

          if(groupAppear!=null && strCheckAppear!=null && !groupAppear.equalsIgnoreCase(strCheckAppear)) {
              strCheckAppear="";
              break;
          }
       }
    }

    ocgle_selected_items = null;
    strAppear = null;
}

/**
 * Combines the check style into strCheckStyle. For a checkbox the style comes from its group in
 * m_ocgleCheckboxGroupList, keyed by checkboxGroupEntityId. For a group container it comes from
 * getCheckStyle. A mismatch, ignoring case, gives an empty string and stops the scan.
 */
private void getCheckStyle() {
   oracle.bali.jle.LayoutItem[] ocgle_selected_items = ocgle.m_bounds.getSelectedItems();
   String strStyle = null;

   for(int i=0;i<ocgle_selected_items.length;i++)  {
     if((ocgle_selected_items[i] instanceof OcgleDcmCheckbox))  {
       // strCheckStyle= from Hashtable
        if(ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)ocgle_selected_items[i]).checkboxGroupEntityId) != null )
          strStyle = ((OcgleDcmCheckboxGroup) ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)ocgle_selected_items[i]).checkboxGroupEntityId)).checkStyle;
          // strStyle is declared outside the loop and assigned only when the lookup succeeds. A
          // checkbox with no group entry is therefore handled with the style left by the previous
          // item, or with null when it is the first item.
          if(strCheckStyle==null)
            strCheckStyle=strStyle;
          if(strStyle!=null && strCheckStyle!=null && !strStyle.equalsIgnoreCase(strCheckStyle)) {
             strCheckStyle="";
             break;
          }
       }
       else if(ocgle_selected_items[i] instanceof OcgleDcmGroupContainer) {
           strStyle = ((OcgleDcmGroupContainer)ocgle_selected_items[i]).getCheckStyle();
           if(strCheckStyle==null)
             strCheckStyle=strStyle;
           if(strStyle!=null && strCheckStyle!=null && !strStyle.equalsIgnoreCase(strCheckStyle)) {
               strCheckStyle="";
               break;
           }
       }
    }

    ocgle_selected_items = null;
    strStyle = null;
}
 /**
  * Returns true as soon as any selected item is a group container. It is called up to twice in
  * each unit branch, and each call fetches the selection again.
  */
 private boolean hasGroupObjectSelected()  {
     oracle.bali.jle.LayoutItem[] ocgle_selected_items = ocgle.m_bounds.getSelectedItems();
     for (int i=0; i<ocgle_selected_items.length; i++) {
            if (ocgle_selected_items[i] instanceof OcgleDcmGroupContainer)
                return(true);
        }
     return(false);
 }
}
