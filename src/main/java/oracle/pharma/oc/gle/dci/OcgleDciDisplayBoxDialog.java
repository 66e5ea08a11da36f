/*
 * Shows a fixed-size dialog for turning the selection into a box set, with the format string plus
 * the height, cell width and space width converted from points into the chosen unit. The boolean b
 * sets modality. Every control is placed by absolute bounds under a null layout. OK, Cancel and
 * Help report to the applet through the action commands DisplayBox_OK, DisplayBox_Cancel and
 * DisplayBox_Help, and the applet reads the text fields itself.
 */
package oracle.pharma.oc.gle.dci;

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

public class OcgleDciDisplayBoxDialog extends Dialog
{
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
   * Supplies the button listener, the current selection, the unit formatters and the point
   * conversion factors.
   */
  OcgleDciApplet ocgle;
  // 1 = points, 2 = inch, 3 = cm
  int unit = 1;
  Button btnHelp = new Button();

  /**
   * Sizes arrive in points and unit picks how they are shown. The title s is replaced in jbInit.
   * If setup throws, the exception is printed and the dialog keeps whatever was built before the
   * failure.
   */
  public OcgleDciDisplayBoxDialog(Frame frame, String s,
                boolean b, String boxFormat, double cellWidth,
                double spaceWidth, double boxHeight, int unit, OcgleDciApplet applet) {
      super(frame, s, b);
      ocgle = applet;
      this.unit = unit;
      try {
         jbInit(boxFormat, cellWidth, spaceWidth, boxHeight);
      } catch(Exception exception) {
         exception.printStackTrace();
      }
  }

  private void jbInit(String s,double cellWidth, double spaceWidth, double boxHeight) throws Exception {
      // With a null layout, each component is positioned only by its own setBounds call.
      setSize(new Dimension(356, 207));
      setLayout(null);
      setTitle("Transform to Box Set");
      label1.setText("label1");

      label2.setText("Format String: ");
      label2.setBounds(new Rectangle(10, 25, 95, 25));
      label2.setAlignment(Label.RIGHT);
      label3.setText("Height: ");
      label3.setBounds(new Rectangle(20, 55, 80, 20));
      label3.setAlignment(Label.RIGHT);
      label4.setText("Cell Width:");
      label4.setBounds(new Rectangle(20, 80, 80, 20));
      label4.setAlignment(Label.RIGHT);
      label5.setText("Space Width:");
      label5.setBounds(new Rectangle(20, 105, 80, 20));
      label5.setAlignment(Label.RIGHT);

      displayboxFormatstring.setBounds(new Rectangle(125, 30, 165, 20));
      displayboxHeight.setBounds(new Rectangle(125, 55, 115, 20));
      displayboxCellWidth.setBounds(new Rectangle(125, 80, 115, 20));
      displayboxSpaceWidth.setBounds(new Rectangle(125, 105, 115, 20));

      unit1.setText("points");
      unit1.setBounds(new Rectangle(260, 60, 45, 15));
      unit2.setText("points");
      unit2.setBounds(new Rectangle(260, 85, 45, 15));
      unit3.setText("points");
      unit3.setBounds(new Rectangle(260, 110, 45, 15));

      btnOK.setLabel("OK");
      // The applet listens to all three buttons and tells them apart by action command.
      btnOK.addActionListener(ocgle);
      btnOK.setBounds(new Rectangle(30, 145, 80, 20));
      btnOK.setActionCommand("DisplayBox_OK");

      btnCancel.setLabel("Cancel");
      btnCancel.setBounds(new Rectangle(140, 145, 85, 20));
      btnCancel.addActionListener(ocgle);
      btnCancel.setActionCommand("DisplayBox_Cancel");

      btnHelp.setLabel("Help");
      btnHelp.setBounds(new Rectangle(255, 145, 75, 20));
      btnHelp.setActionCommand("DisplayBox_Help");
      btnHelp.addActionListener(ocgle);

      displayboxFormatstring.setText(s);

      // Needs at least one selected item, since element 0 is read without a length check. A frozen
      // selection leaves only the format string editable.
      if(ocgle.m_bounds.getSelectedItems()[0] instanceof OcgleDciBaseItem)
      {
          if(((OcgleDciBaseItem)ocgle.m_bounds.getSelectedItems()[0]).frozen.equalsIgnoreCase("Y"))
          {
              displayboxCellWidth.setEnabled(false);
              displayboxSpaceWidth.setEnabled(false);
              displayboxHeight.setEnabled(false);
          }
      }
      // Unit 1 shows the point values as given; units 2 and 3 divide by the applet's
      // point-per-unit factors before formatting. Any other unit leaves the three number fields
      // empty and the labels reading points.
      if(unit == 1)
      {
          unit1.setText("points");
          unit2.setText("points");
          unit3.setText("points");
          displayboxCellWidth.setText(ocgle.m_ocglePointFormatter.format(cellWidth));
          displayboxSpaceWidth.setText(ocgle.m_ocglePointFormatter.format(spaceWidth));
          displayboxHeight.setText(ocgle.m_ocglePointFormatter.format(boxHeight));
      }
      else if(unit == 2)
      {
          unit1.setText("inch");
          unit2.setText("inch");
          unit3.setText("inch");
          displayboxCellWidth.setText(ocgle.m_ocgleInchFormatter.format(cellWidth / ocgle.inches_to_point));
          displayboxSpaceWidth.setText(ocgle.m_ocgleInchFormatter.format(spaceWidth / ocgle.inches_to_point));
          displayboxHeight.setText(ocgle.m_ocgleInchFormatter.format(boxHeight / ocgle.inches_to_point));
      }
      else if(unit == 3)
      {
          unit1.setText("cm");
          unit2.setText("cm");
          unit3.setText("cm");
          displayboxCellWidth.setText(ocgle.m_ocgleCmFormatter.format(cellWidth / ocgle.centimeter_to_point));
          displayboxSpaceWidth.setText(ocgle.m_ocgleCmFormatter.format(spaceWidth / ocgle.centimeter_to_point));
          displayboxHeight.setText(ocgle.m_ocgleCmFormatter.format(boxHeight / ocgle.centimeter_to_point));
      }

      add(unit3, null);
      add(unit2, null);
      add(unit1, null);
      add(label5, null);
      add(label4, null);
      add(label3, null);
      add(label2, null);
      add(label1, BorderLayout.NORTH);
      add(displayboxFormatstring, null);
      add(displayboxHeight, null);
      add(displayboxCellWidth, null);
      add(displayboxSpaceWidth, null);
      add(btnOK, null);
      add(btnCancel, null);
      add(btnHelp, null);

      setResizable(false);
      // Closing the window disposes the dialog without firing any action command, so the applet
      // gets no DisplayBox_Cancel from this path.
      addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          dispose();
        }
      });
  }
}
