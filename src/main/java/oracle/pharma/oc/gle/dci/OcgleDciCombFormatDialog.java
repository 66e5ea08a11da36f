/*
 * Builds a fixed-layout AWT dialog that shows a comb's format string and its outer height, inner
 * height, cell width and space width for editing. The OK, Cancel and Help buttons send the
 * commands OK, CANCEL and HELP to the applet passed in, so the applet handles what follows each
 * button. Sizes arrive in points, with inner height and space width given as fractions. They are
 * displayed as absolute sizes in points, inches or centimetres, according to the unit code.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class OcgleDciCombFormatDialog extends Dialog
{
  Button btn_ok = new Button();
  Button btn_cancel = new Button();
  Button btn_help = new Button();
  Label label2 = new Label();
  TextField formatMask = new TextField();
  Label label3 = new Label();
  TextField heightOfOuterComb = new TextField();
  Label label4 = new Label();
  TextField heightOfInnerComb = new TextField();
  Label label5 = new Label();
  TextField widthOfCell = new TextField();
  Label label6 = new Label();
  TextField widthOfSpace = new TextField();
  /**
   * Applet that receives the button actions and supplies the number formatters, unit factors and
   * current selection.
   */
  OcgleDciApplet ocgle;
  /**
   * Unit code: 1 for points, 2 for inches, 3 for centimetres. Any other value leaves the four size
   * fields empty and their labels reading points.
   */
  int       unit;
  Label unit2 = new Label();
  Label unit3 = new Label();
  Label unit4 = new Label();
  Label unit5 = new Label();

  /**
   * cell_height and cell_width are in points; in_height and sp_width are fractions of them. If
   * jbInit throws, the exception is only printed and the dialog is still returned, holding
   * whatever had been set up by then.
   */
  public OcgleDciCombFormatDialog(Frame frame, String format, double cell_width,double
                                  cell_height,double sp_width,double in_height,boolean modal, OcgleDciApplet
                                  _ocgle,int _unit)
  {
    super(frame,"Comb",modal);
    this.ocgle = _ocgle;
    this.unit = _unit;
    try
    {
      jbInit(format,cell_width,cell_height,sp_width,in_height);
    }
    catch(Exception ex)
    {
      System.out.println("OcgleDciCombFormDialog() got exception: " + ex.toString());
    }
    // Closing the window disposes the dialog without sending any command to the applet.
    addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          dispose();
        }
      });
  }

  private void jbInit(String format, double cell_width,double
                                  cell_height,double sp_width,double in_height) throws Exception
  {
    // With a null layout, each component is placed by its own setBounds rectangle; the fixed size
    // with resizing off keeps them all in view.
    this.setSize(new Dimension(369, 220));
    this.setLayout(null);
    this.setTitle("Transform to Comb");
    this.setResizable(false);

    btn_ok.setLabel("OK");
    btn_ok.setBounds(new Rectangle(60, 170, 70, 20));
    btn_ok.setActionCommand("OK");
    // The applet must be an ActionListener, and it tells the three buttons apart by their action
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
    label2.setAlignment(Label.RIGHT);
    formatMask.setBounds(new Rectangle(130, 40, 130, 20));
    formatMask.setText(format);
    label3.setText("Outer Height:");
    label3.setBounds(new Rectangle(0, 65, 120, 20));
    label3.setAlignment(Label.RIGHT);
    heightOfOuterComb.setBounds(new Rectangle(130, 65, 80, 20));
    label4.setText("Inner Height:");
    label4.setBounds(new Rectangle(40, 90, 80, 20));
    label4.setAlignment(Label.RIGHT);
    heightOfInnerComb.setBounds(new Rectangle(130, 90, 80, 20));
    label5.setText("Cell Width:");
    label5.setBounds(new Rectangle(30, 115, 90, 20));
    label5.setAlignment(Label.RIGHT);
    widthOfCell.setBounds(new Rectangle(130, 115, 80, 20));
    label6.setText("Width of Space:");
    label6.setBounds(new Rectangle(30, 140, 90, 20));
    label6.setAlignment(Label.RIGHT);
    widthOfSpace.setBounds(new Rectangle(130, 140, 80, 20));

    unit2.setText("points");
    unit2.setBounds(new Rectangle(225, 65, 45, 15));
    unit3.setText("points");
    unit3.setBounds(new Rectangle(225, 90, 45, 15));
    unit4.setText("points");
    unit4.setBounds(new Rectangle(225, 115, 50, 15));
    unit5.setText("points");
    unit5.setBounds(new Rectangle(225, 140, 50, 15));
    
    // A frozen item keeps its geometry; only the format can be edited.
    if((this.ocgle.m_bounds.getSelectedItems()[0] instanceof OcgleDciBaseItem) && (((OcgleDciBaseItem)(this.ocgle.m_bounds.getSelectedItems()[0])).frozen).equalsIgnoreCase("Y")){
      heightOfOuterComb.setEnabled(false);
      heightOfInnerComb.setEnabled(false);
      widthOfCell.setEnabled(false);
      widthOfSpace.setEnabled(false);
    }
    // Fractions become absolute sizes for display: cell_height 40 with in_height 0.5 shows an
    // inner height of 20, and cell_width 20 with sp_width 0.5 shows a space width of 10.
    if (this.unit==1){
        unit2.setText("points");
        unit3.setText("points");
        unit4.setText("points");
        unit5.setText("points");
        heightOfOuterComb.setText(ocgle.m_ocglePointFormatter.format(cell_height));
        heightOfInnerComb.setText(ocgle.m_ocglePointFormatter.format((cell_height * in_height)));
        widthOfCell.setText(ocgle.m_ocglePointFormatter.format(cell_width));
        widthOfSpace.setText(ocgle.m_ocglePointFormatter.format((cell_width * sp_width)));
    }
    else if (this.unit==2){
        unit2.setText("inch");
        unit3.setText("inch");
        unit4.setText("inch");
        unit5.setText("inch");
        // Point values are divided by the applet's inches_to_point factor here, and by
        // centimeter_to_point in the next branch, before formatting.
        heightOfOuterComb.setText(ocgle.m_ocgleInchFormatter.format(cell_height/ocgle.inches_to_point));
        heightOfInnerComb.setText(ocgle.m_ocgleInchFormatter.format((cell_height * in_height)/ocgle.inches_to_point));
        widthOfCell.setText(ocgle.m_ocgleInchFormatter.format(cell_width/ocgle.inches_to_point));
        widthOfSpace.setText(ocgle.m_ocgleInchFormatter.format((cell_width * sp_width)/ocgle.inches_to_point));
    }
    else if (this.unit==3){
        unit2.setText("cm");
        unit3.setText("cm");
        unit4.setText("cm");
        unit5.setText("cm");
        heightOfOuterComb.setText(ocgle.m_ocgleCmFormatter.format(cell_height/ocgle.centimeter_to_point));
        heightOfInnerComb.setText(ocgle.m_ocgleCmFormatter.format((cell_height * in_height)/ocgle.centimeter_to_point));
        widthOfCell.setText(ocgle.m_ocgleCmFormatter.format(cell_width/ocgle.centimeter_to_point));
        widthOfSpace.setText(ocgle.m_ocgleCmFormatter.format((cell_width * sp_width)/ocgle.centimeter_to_point));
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
    // The text fields are added in their on-screen order, top to bottom, which AWT also uses as
    // their default keyboard focus order.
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
