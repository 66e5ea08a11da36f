/*
 * Shows a dialog where the user sets a comb's format mask and its four sizes: outer height, inner
 * height, cell width and width of a space. The sizes come in as points and are shown in points,
 * inches or centimetres. The inner height is shown as outerHeight times innerWP, and the space
 * width as cellWidth times spaceWP. The OK, Cancel and Help buttons send the commands "OK",
 * "CANCEL" and "HELP" to the applet, which listens for them and reads the text fields, since they
 * are not private. When the first selected item is frozen, only the format mask can be edited.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class OcgleFltCombFormatDialog extends Dialog{

  Button btn_ok = new Button();
  Button btn_cancel  = new Button();
  Button btn_help    = new Button();

  Label      label2                   = new Label();
  TextField  formatMask               = new TextField();
  Label      label3                   = new Label();
  TextField  heightOfOuterComb        = new TextField();
  Label      label4                   = new Label();
  TextField  heightOfInnerComb        = new TextField();
  Label      label5                   = new Label();
  TextField  widthOfCell              = new TextField();
  Label      label6                   = new Label();
  TextField  widthOfSpace             = new TextField();

  OcgleFltApplet ocgle = null;
  int unit = 0;
  Label unit2 = new Label();
  Label unit3 = new Label();
  Label unit4 = new Label();
  Label unit5 = new Label();

  /**
   * Any exception thrown while the controls are built is printed, and the dialog is still created.
   * Closing the window disposes of it.
   */
  public OcgleFltCombFormatDialog(Frame frame,String formatString,double cellWidth,double outerHeight,double spaceWP,double innerWP,boolean modal,OcgleFltApplet ocgle,int unit)
  {
    super(frame,"Comb",modal);
    this.ocgle = ocgle;
    this.unit = unit;
    try{
      jbInit(formatString,cellWidth,outerHeight,spaceWP,innerWP);
    } catch(Exception ex){
      System.out.println("OcgleCombFormDialog() got exception: "+ex.toString());
    }
         this.addWindowListener(new WindowAdapter()
         {
           public void windowClosing(WindowEvent we)
           {
             dispose();
           }
         });
  }
  /**
   * Places every control by absolute bounds on a fixed 369x220 dialog that cannot be resized.
   */
  private void jbInit(String mask,double cellWidth,double outerHeight,double spaceWP,double innerWP) throws Exception{
    this.setSize(new Dimension(369, 220));
    this.setLayout(null);
    this.setTitle("Transform to Comb");
    this.setResizable(false);

    btn_ok.setLabel("OK");
    btn_ok.setBounds(new Rectangle(60, 170, 70, 20));
    btn_ok.setActionCommand("OK");
    // The applet is the action listener for all three buttons and tells them apart by their action
    // commands.
    btn_ok.addActionListener(ocgle);

    btn_cancel.setLabel("Cancel");
    btn_cancel.setBounds(new Rectangle(145, 170, 75, 20));
    btn_cancel.setActionCommand("CANCEL");
    btn_cancel.addActionListener(ocgle);

    btn_help.setLabel("Help");
    btn_help.setBounds(new Rectangle(235, 170, 75, 20));
    btn_help.setActionCommand("HELP");
    btn_help.addActionListener(ocgle);

    label2.setText("Format String:");
    label2.setBounds(new Rectangle(30, 40, 90, 20));
    label2.setAlignment(java.awt.Label.RIGHT);
    formatMask.setBounds(new Rectangle(130, 40, 130, 20));
    formatMask.setText(mask);
    label3.setText("Outer Height:");
    label3.setBounds(new Rectangle(0, 65, 120, 20));
    label3.setAlignment(java.awt.Label.RIGHT);
    heightOfOuterComb.setBounds(new Rectangle(130, 65, 80, 20));
    label4.setText("Inner Height:");
    label4.setBounds(new Rectangle(40, 90, 80, 20));
    label4.setAlignment(java.awt.Label.RIGHT);
    heightOfInnerComb.setBounds(new Rectangle(130, 90, 80, 20));
    label5.setText("Cell Width:");
    label5.setBounds(new Rectangle(30, 115, 90, 20));
    label5.setAlignment(java.awt.Label.RIGHT);
    widthOfCell.setBounds(new Rectangle(130, 115, 80, 20));
    label6.setText("Width of Space:");
    label6.setBounds(new Rectangle(30, 140, 90, 20));
    label6.setAlignment(java.awt.Label.RIGHT);
    widthOfSpace.setBounds(new Rectangle(130, 140, 80, 20));
    unit2.setText("points");
    unit2.setBounds(new Rectangle(225, 65, 45, 15));
    unit3.setText("points");
    unit3.setBounds(new Rectangle(225, 90, 45, 15));
    unit4.setText("points");
    unit4.setBounds(new Rectangle(225, 115, 50, 15));
    unit5.setText("points");
    unit5.setBounds(new Rectangle(225, 140, 50, 15));

    // Reads the first selected item of the applet, so something must be selected before this
    // dialog is built.
    if(ocgle.m_bounds.getSelectedItems()[0] instanceof OcgleFltBaseItem
       && ((OcgleFltBaseItem)ocgle.m_bounds.getSelectedItems()[0]).frozen.equalsIgnoreCase("Y"))
    {
      heightOfOuterComb.setEnabled(false);
      heightOfInnerComb.setEnabled(false);
      widthOfCell.setEnabled(false);
      widthOfSpace.setEnabled(false);
    }

    // 1 = points, 2 = inches, 3 = centimeters
    if(unit == 1)
    {
      unit2.setText("points");
      unit3.setText("points");
      unit4.setText("points");
      unit5.setText("points");

      heightOfOuterComb.setText(ocgle.m_ocglePointFormatter.format(outerHeight));
      // Example: an outer height of 20 points and innerWP 0.5 show an inner height of 10 points.
      heightOfInnerComb.setText(ocgle.m_ocglePointFormatter.format(outerHeight*innerWP));
      widthOfCell.setText(ocgle.m_ocglePointFormatter.format(cellWidth));
      widthOfSpace.setText(ocgle.m_ocglePointFormatter.format(cellWidth*spaceWP));
    }
    else if(unit == 2)
    {
       unit2.setText("inch");
       unit3.setText("inch");
       unit4.setText("inch");
       unit5.setText("inch");

       // Points are divided by the applet's inches_to_point factor and formatted with its inch
       // formatter.
       heightOfOuterComb.setText(ocgle.m_ocgleInchFormatter.format((outerHeight)/ocgle.inches_to_point));
       heightOfInnerComb.setText(ocgle.m_ocgleInchFormatter.format((outerHeight*innerWP)/ocgle.inches_to_point));
       widthOfCell.setText(ocgle.m_ocgleInchFormatter.format((cellWidth)/ocgle.inches_to_point));
       widthOfSpace.setText(ocgle.m_ocgleInchFormatter.format((cellWidth*spaceWP)/ocgle.inches_to_point));
    }else if(unit == 3)
    {
       unit2.setText("cm");
       unit3.setText("cm");
       unit4.setText("cm");
       unit5.setText("cm");

       // Points are divided by the applet's centimeter_to_point factor and formatted with its
       // centimetre formatter.
       heightOfOuterComb.setText(ocgle.m_ocgleCmFormatter.format((outerHeight)/ocgle.centimeter_to_point));
       heightOfInnerComb.setText(ocgle.m_ocgleCmFormatter.format((outerHeight*innerWP)/ocgle.centimeter_to_point));
       widthOfCell.setText(ocgle.m_ocgleCmFormatter.format((cellWidth)/ocgle.centimeter_to_point));
       widthOfSpace.setText(ocgle.m_ocgleCmFormatter.format((cellWidth*spaceWP)/ocgle.centimeter_to_point));
    }
    this.add(unit5, null);
    this.add(unit4, null);
    this.add(unit3, null);
    this.add(unit2, null);
    this.add(label6, null);
    this.add(label5, null);
    this.add(label4, null);
    this.add(label3, null);
    this.add(label2, null);
    this.add(formatMask, null);
    this.add(heightOfOuterComb, null);
    this.add(heightOfInnerComb, null);
    this.add(widthOfCell, null);
    this.add(widthOfSpace, null);
    this.add(btn_ok, null);
    this.add(btn_cancel, null);
    this.add(btn_help, null);
  }
 }
