/*
 * Builds a fixed-width dialog with one row per flex field. Each row has a checkbox, a name label
 * and a description label, filled from the applet's name and prompt lists and capped at ten rows.
 * The OK and Cancel buttons send their action events to the applet, tagged by action command, so
 * the applet does the work on close. After the rows are built, rows whose name
 * OcgleUtils.isAddFlexField reports false for are checked and locked. The dialog height is
 * recomputed from the number of rows.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import oracle.pharma.oc.gle.OcgleUtils;

public class OcgleFltFlexFieldDialog extends Dialog
{
  Checkbox check_f1 = new Checkbox();
  Checkbox check_f2 = new Checkbox();
  Checkbox check_f3 = new Checkbox();
  Checkbox check_f4 = new Checkbox();
  Checkbox check_f5 = new Checkbox();
  Checkbox check_f6 = new Checkbox();
  Checkbox check_f7 = new Checkbox();
  Checkbox check_f8 = new Checkbox();
  Checkbox check_f9 = new Checkbox();
  Checkbox check_f10 = new Checkbox();
  Label label_f1 = new Label();
  Label label_f2 = new Label();
  Label label_f3 = new Label();
  Label label_f4 = new Label();
  Label label_f5 = new Label();
  Label label_f6 = new Label();
  Label label_f7 = new Label();
  Label label_f8 = new Label();
  Label label_f9 = new Label();
  Label label_f10 = new Label();
  Label desc_f1 = new Label();
  Label desc_f2 = new Label();
  Label desc_f3 = new Label();
  Label desc_f4 = new Label();
  Label desc_f5 = new Label();
  Label desc_f6 = new Label();
  Label desc_f7 = new Label();
  Label desc_f8 = new Label();
  Label desc_f9 = new Label();
  Label desc_f10 = new Label();

  Button btnOK = new Button();
  Button btnCancel = new Button();
  Label label21 = new Label();
  Label label22 = new Label();
  Label label23 = new Label();

  /**
   * Holds one checkbox per shown row, at the same index as its name in the applet's name list, so
   * a selection maps back to a flex field by position. It is null until jbInit fills it.
   */
  public Vector checkboxList = null;
  Vector questNameList = null;
  Vector descList = null;
  
  OcgleFltApplet ocgle;


  public OcgleFltFlexFieldDialog(Frame frame, String title, boolean modal, OcgleFltApplet ocgle1)
  {
    super(frame, title, modal);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    ocgle = ocgle1;
    try {
      // The order matters: disableIfAlreadyAdded walks checkboxList, which only jbInit creates.
      // Any exception from either call is printed and the dialog keeps whatever was added so far.
      jbInit();
      disableIfAlreadyAdded();
      this.setResizable(false);
      this.addWindowListener(new WindowAdapter(){public void windowClosing(WindowEvent e) { dispose();}});
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }


  private void jbInit() throws Exception
  {

    this.setSize(new Dimension(373, 451));
    this.setLayout(null);
    this.setTitle("Select a Flex Field");
    label21.setText("Select");
    label21.setBounds(new Rectangle(10, 35, 45, 15));
    label21.setFont(new Font("Dialog", Font.BOLD, 12));
    label22.setText("Question Name");
    label22.setBounds(new Rectangle(60, 35, 105, 15));
    label22.setFont(new Font("Dialog", Font.BOLD, 12));
    label23.setText("Description");
    label23.setBounds(new Rectangle(205, 35, 100, 15));
    label23.setFont(new Font("Dialog", Font.BOLD, 12));
    this.add(label23, null);
    this.add(label22, null);
    this.add(label21, null);
    checkboxList = new Vector();
    questNameList = new Vector();
    descList = new Vector();

    int y_axis= 0;

    /* at most ten flex fields are shown */
    int rows_cnt  = ocgle.m_ocgleFlexFieldQuestNameList.size();
    // The prompt list is read with the same index, so it needs at least as many entries as the
    // rows shown, or elementAt throws.
    if (rows_cnt > 10)
      rows_cnt = 10;

    for (int count=0; count<rows_cnt ; count ++)
    {
      Checkbox cbox = new Checkbox();
      // Rows start at y=60 and are 35 pixels apart, so count 2 lands at y=130.
      cbox.setBounds(new Rectangle(30, 60+(count*35), 15, 15));
      checkboxList.addElement(cbox);

      this.add(cbox);

      Label label = new Label();
      label.setBounds(new Rectangle(60, 60+(count*35), 105, 15));
      questNameList.addElement(label);
      label.setText(ocgle.m_ocgleFlexFieldQuestNameList.elementAt(count).toString());
      this.add(label);

      Label desc1 = new Label();
      desc1.setBounds(new Rectangle(205, 60+(count*35), 160, 15));
      descList.addElement(desc1);
      desc1.setText(ocgle.m_ocgleFlexFieldPromptList.elementAt(count).toString());
      this.add(desc1);

      // Ends as the top of the last row, or stays 0 when the name list is empty.
      y_axis = 60 + (count *35);
    }

    btnOK.setLabel("OK");
    // The applet receives the click and tells OK from Cancel by the action command set below.
    btnOK.addActionListener(ocgle);
    btnOK.setBounds(new Rectangle(60, y_axis + 25, 100, 20));
    btnOK.setActionCommand("FLEXFIELD_DLG_OK");
    btnCancel.setLabel("Cancel");
    btnCancel.setBounds(new Rectangle(195, y_axis + 25, 100, 20));
    btnCancel.setActionCommand("FLEXFIELD_DLG_CANCEL");
    btnCancel.addActionListener(ocgle);
    this.add(btnCancel, null);
    this.add(btnOK, null);
    // Height is the last row's top plus 75. For ten rows that is 375+75=450, with the buttons at
    // y=400. With no rows the height is 75 and the buttons sit at y=25.
    this.setSize(new Dimension(373, y_axis + 75));

  }

  /**
   * cancel() runs before the superclass passes the closing event to registered listeners,
   * including the one from the constructor that disposes the dialog.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
  }

  /* checks and disables the boxes of flex fields that are already added */
  void disableIfAlreadyAdded(){
     int check_size = checkboxList.size();

     for(int i=0;i<check_size;i++){
       // Index i works for both lists because each checkbox was added in name-list order. A false
       // result marks the field as already present: the box is shown checked and cannot be
       // toggled.
       if(OcgleUtils.isAddFlexField(ocgle.m_ocgleFlexFieldQuestNameList.elementAt(i).toString(),ocgle)==false){
         ((Checkbox)checkboxList.elementAt(i)).setState(true);
         ((Checkbox)checkboxList.elementAt(i)).setEnabled(false);
         ((Checkbox)checkboxList.elementAt(i)).setEnabled(false);
         ((Checkbox)checkboxList.elementAt(i)).setBackground(Color.lightGray);
       }

     }
  }

}
