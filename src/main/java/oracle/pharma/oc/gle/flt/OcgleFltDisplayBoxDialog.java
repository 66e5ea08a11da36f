/*
 * Builds an AWT dialog, modal if the caller asks, for editing a box set's format string, height,
 * cell width and space width. The constructor stores the applet and the unit code. jbInit then
 * places each label, field and button by absolute bounds, fills the fields with the given values
 * converted from points into the chosen unit, and disables the size fields when the first selected
 * item is frozen. OK, Cancel and Help do no work here: each sends its action command,
 * DisplayBox_OK, DisplayBox_Cancel or DisplayBox_Help, to the applet, which is the listener for
 * all three. Closing the window disposes the dialog.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class is subclass of Dialog receiving settings for Displayboxes
 */
public class OcgleFltDisplayBoxDialog extends Dialog {
  Label label1 = new Label();
  Label label2 = new Label();
  Label label3 = new Label();
  Label label4 = new Label();
  Label label5 = new Label();
  TextField displayboxFormatstring = new TextField();
  TextField displayboxHeight = new TextField();
  TextField displayboxCellWidth = new TextField();
  TextField displayboxSpaceWidth = new TextField();
  Label unit1 = new Label();
  Label unit2 = new Label();
  Label unit3 = new Label();
  Button btnOK = new Button();
  Button btnCancel = new Button();
  /**
   * Applet that supplies the selection, the number formatters and the unit factors, and receives
   * the button actions.
   */
  OcgleFltApplet ocgle;
  // 1 = points, 2 = inch, 3 = cm
  int unit = 1;
  Button btnHelp = new Button();

  public OcgleFltDisplayBoxDialog
		(Frame parent, String title, boolean modal, 
		String displayboxformat, double cellWidth, 
		double height, double spaceWidth, int unit, OcgleFltApplet ocgle){
    super(parent, title, modal);
    this.ocgle = ocgle;
    this.unit = unit;
    // Setup errors are printed and swallowed, so the dialog is still created even if jbInit stops
    // part way.
    try {
      jbInit(displayboxformat, cellWidth, spaceWidth, height);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit(String format, double cellWidth, double spaceWidth, double height) throws Exception {
    setSize(new Dimension(354, 205));
    // With a null layout every component needs the setBounds call it gets below, and the window
    // size is fixed at 354 by 205.
    setLayout(null);
    setTitle("Transform to Box Set");
    label1.setText("label1");
    label2.setText("Format String: ");
    label2.setBounds(new Rectangle(10, 30, 90, 25));
    label2.setAlignment(Label.RIGHT);
    label3.setText("Height: ");
    label3.setBounds(new Rectangle(15, 55, 80, 20));
    label3.setAlignment(Label.RIGHT);
    label4.setText("Cell Width:");
    label4.setBounds(new Rectangle(15, 80, 80, 20));
    label4.setAlignment(Label.RIGHT);
    label5.setText("Space Width:");
    label5.setBounds(new Rectangle(15, 105, 80, 20));
    label5.setAlignment(Label.RIGHT);
    displayboxFormatstring.setBounds(new Rectangle(120, 30, 165, 20));
    displayboxHeight.setBounds(new Rectangle(120, 55, 115, 20));
    displayboxCellWidth.setBounds(new Rectangle(120, 80, 115, 20));
    displayboxSpaceWidth.setBounds(new Rectangle(120, 105, 115, 20));
    unit1.setText("points");
    unit1.setBounds(new Rectangle(245, 60, 45, 15));
    unit2.setText("points");
    unit2.setBounds(new Rectangle(245, 85, 45, 15));
    unit3.setText("points");
    unit3.setBounds(new Rectangle(245, 110, 45, 15));
    btnOK.setLabel("OK");
    // Buttons are told apart only by action command, so these strings must match what the applet's
    // handler compares.
    btnOK.addActionListener(ocgle);
    btnOK.setBounds(new Rectangle(25, 145, 75, 20));
    btnOK.setActionCommand("DisplayBox_OK");
    btnCancel.setLabel("Cancel");
    btnCancel.setBounds(new Rectangle(130, 145, 90, 20));
    btnCancel.addActionListener(ocgle);
    btnCancel.setActionCommand("DisplayBox_Cancel");
    btnHelp.setLabel("Help");
    btnHelp.setBounds(new Rectangle(245, 145, 80, 20));
    btnHelp.setActionCommand("DisplayBox_Help");
    btnHelp.addActionListener(ocgle);
    displayboxFormatstring.setText(format);
	// Reads element 0 of the applet's selection, so an item must be selected when the dialog
	// opens; a frozen base item leaves only the format string editable.
	if((ocgle.m_bounds.getSelectedItems())[0] instanceof OcgleFltBaseItem
		&& ((OcgleFltBaseItem)(ocgle.m_bounds.getSelectedItems())[0]).frozen.equalsIgnoreCase("Y")){
		displayboxCellWidth.setEnabled(false);
		displayboxSpaceWidth.setEnabled(false);
		this.displayboxHeight.setEnabled(false);
	}
    // Values arrive in points; for inches and centimetres they are divided by the applet's
    // inches_to_point or centimeter_to_point factor before formatting, each unit with its own
    // formatter. Any other unit code leaves the three size fields empty and the unit labels at
    // points.
    if (unit == 1) {
      unit1.setText("points");
      unit2.setText("points");
      unit3.setText("points");
      displayboxCellWidth.setText(ocgle.m_ocglePointFormatter.format(cellWidth));
      displayboxSpaceWidth.setText(ocgle.m_ocglePointFormatter.format(height));
      displayboxHeight.setText(ocgle.m_ocglePointFormatter.format(spaceWidth));
    } else if (unit == 2) {
      unit1.setText("inch");
      unit2.setText("inch");
      unit3.setText("inch");
      displayboxCellWidth.setText(ocgle.m_ocgleInchFormatter.format(cellWidth / ocgle.inches_to_point));
      displayboxSpaceWidth.setText(ocgle.m_ocgleInchFormatter.format(height / ocgle.inches_to_point));
      displayboxHeight.setText(ocgle.m_ocgleInchFormatter.format(spaceWidth / ocgle.inches_to_point));
    } else if (unit == 3) {
      unit1.setText("cm");
      unit2.setText("cm");
      unit3.setText("cm");
      displayboxCellWidth.setText(ocgle.m_ocgleCmFormatter.format(cellWidth / ocgle.centimeter_to_point));
      displayboxSpaceWidth.setText(ocgle.m_ocgleCmFormatter.format(height / ocgle.centimeter_to_point));
      displayboxHeight.setText(ocgle.m_ocgleCmFormatter.format(spaceWidth / ocgle.centimeter_to_point));

    }
    this.add(unit3, null);
    this.add(unit2, null);
    this.add(unit1, null);
    this.add(label5, null);
    this.add(label4, null);
    this.add(label3, null);
    this.add(label2, null);
    this.add(label1, BorderLayout.NORTH);
    this.setResizable(false);
    this.add(this.displayboxFormatstring, null);
    this.add(displayboxHeight, null);
    this.add(displayboxCellWidth, null);
    this.add(displayboxSpaceWidth, null);
    this.add(btnOK, null);
    this.add(btnCancel, null);
    this.add(btnHelp, null);
    // Closing from the window frame disposes the dialog without sending any action command to the
    // applet.
    this.addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){dispose();}
    });
  }
}
