/*
 * Shows a modal-capable dialog for turning a selected item into a comb. It displays the comb's
 * format string and four dimensions, converting them from points into the applet's chosen unit.
 * The constructor stores the applet and unit, then jbInit builds a fixed, absolutely positioned
 * layout. Inner height and space width are derived from ratios of outer height and cell width. The
 * OK, Cancel and Help buttons send their action events to the applet, and closing the window only
 * disposes the dialog.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class OcgleDcmCombFormatDialog extends Dialog
{
   //
   // variable declarations
   //
   Button btn_ok     = new Button();
   Button btn_cancel = new Button();
   Button btn_help   = new Button();
   Label  label2 = new Label();
   Label  label3 = new Label();
   Label  label4 = new Label();
   Label  label5 = new Label();
   Label  label6 = new Label();

   /**
    * These hold text, not numbers: formatMask gets the raw format string, and the other four get
    * the dimensions already formatted in the display unit.
    */
   TextField formatMask         = new TextField();
   TextField heightOfOuterComb  = new TextField();
   TextField heightOfInnerComb  = new TextField();
   TextField widthOfCell        = new TextField();
   TextField widthOfSpace       = new TextField();

   /**
    * Receives every button's action events and supplies the selection, number formatters and
    * conversion factors that jbInit reads, so it must be set before jbInit runs.
    */
   OcgleDcmApplet ocgle;
   /**
    * Display unit code. Any value other than 1, 2 or 3 leaves the four dimension fields empty and
    * the unit captions reading points.
    */
   int unit = 0;

   Label unit2 = new Label();
   Label unit3 = new Label();
   Label unit4 = new Label();
   Label unit5 = new Label();

   //
   // constructor for the Dialog.
   //
   public OcgleDcmCombFormatDialog(Frame     p_frame,
                                  String    formatString,
                                  double    cellWidth,
                                  double    outerHeight,
                                  double    spaceRatio,
                                  double    innerRatio,
                                  boolean   p_modal,
                                  OcgleDcmApplet p_applet,
                                  int       unit)
   {
      super(p_frame, "Comb", p_modal);

      // Both fields must be assigned before jbInit, which reads ocgle and the unit field rather
      // than parameters.
      ocgle = p_applet;
      this.unit = unit;

      try
      {
         // An exception here is only printed. Components are added at the very end of jbInit, so a
         // failure before that point leaves an empty dialog.
         jbInit(formatString, cellWidth,
                outerHeight, spaceRatio, innerRatio);
      }
      catch(Exception e)
      {
         System.out.println("OcgleDcmCombFormDialog() got exception: " + e.toString());
      }

      // Closing the window disposes the dialog directly, without sending any action command to the
      // applet.
      addWindowListener( new WindowAdapter () {
         public void windowClosing (WindowEvent e)
         { dispose(); }
      } );
   }

   //
   // Initialize the Dialog box for display.
   //
   private void jbInit(String    formatString,
                       double    cellWidth,
                       double    outerHeight,
                       double    spaceRatio,
                       double    innerRatio) throws Exception
   {
      this.setSize(new Dimension(369, 220));
      // With a null layout, every component is placed only by the explicit bounds below inside the
      // fixed 369x220 size, which is why resizing is turned off.
      this.setLayout(null);
      this.setTitle("Transform to Comb");
      this.setResizable(false);

      btn_ok.setLabel("OK");
      btn_ok.setBounds(new Rectangle(60, 170, 70, 20));
      btn_ok.setActionCommand("OK");
      // The applet can tell the three buttons apart only by their action command strings OK,
      // CANCEL and HELP.
      btn_ok.addActionListener(ocgle);

      btn_cancel.setLabel("Cancel");
      btn_cancel.setBounds(new Rectangle(145, 170, 75, 20));
      btn_cancel.setActionCommand("CANCEL");
      btn_cancel.addActionListener(ocgle);

      btn_help.setLabel("Help");
      btn_help.setBounds(new Rectangle(235, 170, 75, 20));
      btn_help.setActionCommand("HELP");
      btn_help.addActionListener(ocgle);

      // The Question Attributes for Combs
      label2.setText("Format String:");
      label2.setBounds(new Rectangle(30, 40, 90, 20));
      // Right alignment makes each caption sit flush against its field at x=130.
      label2.setAlignment(Label.RIGHT);
      formatMask.setBounds(new Rectangle(130, 40, 130, 20));

      // The format string is shown unchanged whatever the unit.
      formatMask.setText(formatString);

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

      // Units on the right side
      unit2.setText("points");
      // This caption is a default that is overwritten below when unit is 1, 2 or 3.
      unit2.setBounds(new Rectangle(225, 65, 45, 15));

      unit3.setText("points");
      unit3.setBounds(new Rectangle(225, 90, 45, 15));

      unit4.setText("points");
      unit4.setBounds(new Rectangle(225, 115, 50, 15));

      unit5.setText("points");
      unit5.setBounds(new Rectangle(225, 140, 50, 15));

      // frozen items keep their comb dimensions
      Object tempItem = ocgle.m_bounds.getSelectedItems()[0];
      // Only the first selected item is checked, and getSelectedItems must return at least one
      // item or the index throws. The format string stays editable even for a frozen item.
      if ( tempItem instanceof OcgleDcmBaseItem &&
           ((OcgleDcmBaseItem)tempItem).frozen.equalsIgnoreCase("Y") ) {
         heightOfOuterComb.setEnabled(false);
         heightOfInnerComb.setEnabled(false);
         widthOfCell.setEnabled(false);
         widthOfSpace.setEnabled(false);
      }

      // 1 = points, 2 = inches, 3 = centimeters
      if (unit == 1) {
          unit2.setText("points");
          unit3.setText("points");
          unit4.setText("points");
          unit5.setText("points");

          heightOfOuterComb.setText( ocgle.m_ocglePointFormatter.format(outerHeight));
          // Inner height and space width arrive as ratios. For example, outerHeight 20 with
          // innerRatio 0.5 displays 10, and cellWidth 12 with spaceRatio 0.25 displays 3.
          heightOfInnerComb.setText( ocgle.m_ocglePointFormatter.format(outerHeight * innerRatio));
          widthOfCell.setText( ocgle.m_ocglePointFormatter.format(cellWidth));
          widthOfSpace.setText( ocgle.m_ocglePointFormatter.format(cellWidth * spaceRatio));
      }
      else if (unit == 2) {
          unit2.setText("inch");
          unit3.setText("inch");
          unit4.setText("inch");
          unit5.setText("inch");

          // Dimensions arrive in points and are divided by the applet's points-per-inch factor,
          // after the ratio multiplication, before formatting.
          heightOfOuterComb.setText( ocgle.m_ocgleInchFormatter.format(outerHeight/ocgle.inches_to_point));
          heightOfInnerComb.setText( ocgle.m_ocgleInchFormatter.format(outerHeight * innerRatio/ocgle.inches_to_point));
          widthOfCell.setText( ocgle.m_ocgleInchFormatter.format(cellWidth/ocgle.inches_to_point));
          widthOfSpace.setText( ocgle.m_ocgleInchFormatter.format(cellWidth * spaceRatio/ocgle.inches_to_point));
      }
      else if (unit == 3) {
          unit2.setText("cm");
          unit3.setText("cm");
          unit4.setText("cm");
          unit5.setText("cm");

          // Centimeter values are derived the same way as inches, but divided by the applet's
          // points-per-centimeter factor and formatted with the cm formatter.
          heightOfOuterComb.setText( ocgle.m_ocgleCmFormatter.format(outerHeight/ocgle.centimeter_to_point));
          heightOfInnerComb.setText( ocgle.m_ocgleCmFormatter.format(outerHeight * innerRatio/ocgle.centimeter_to_point));
          widthOfCell.setText( ocgle.m_ocgleCmFormatter.format(cellWidth/ocgle.centimeter_to_point));
          widthOfSpace.setText( ocgle.m_ocgleCmFormatter.format(cellWidth * spaceRatio/ocgle.centimeter_to_point));
      }

      // Adding happens only after every text and bound is set, so the dialog is populated in one
      // step at the end of initialization.
      this.add(unit5,     null);
      this.add(unit4,     null);
      this.add(unit3,     null);
      this.add(unit2,     null);
      this.add(label6,     null);
      this.add(label5,     null);
      this.add(label4,     null);
      this.add(label3,     null);
      this.add(label2,     null);
      this.add(formatMask,     null);
      this.add(heightOfOuterComb,     null);
      this.add(heightOfInnerComb,     null);
      this.add(widthOfCell,     null);
      this.add(widthOfSpace,     null);
      this.add(btn_ok,     null);
      this.add(btn_cancel,     null);
      this.add(btn_help,     null);
   }
}
