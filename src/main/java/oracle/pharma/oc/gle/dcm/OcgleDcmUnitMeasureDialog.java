/*
 * Shows a fixed-size modal-capable dialog for choosing a unit of measurement (points, inches or
 * centimeters) from three grouped checkboxes, with the checkbox given by the constructor's code
 * preselected. The OK and Cancel buttons do not close the dialog themselves; both report to the
 * applet passed in, which tells them apart by action command. Closing the window from its frame
 * disposes it without sending any action.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;

public class OcgleDcmUnitMeasureDialog extends Dialog {

  /**
   * All three checkboxes share this group; it is the only public member.
   */
  public LWCheckboxGroup checkboxGroup1 = new LWCheckboxGroup();

  LWCheckbox checkbox1 = new LWCheckbox("Points", false, checkboxGroup1);
  LWCheckbox checkbox2 = new LWCheckbox("Inches", false, checkboxGroup1);
  LWCheckbox checkbox3 = new LWCheckbox("Centimeters", false, checkboxGroup1);
  Button button1 = new Button();
  Button button2 = new Button();
  OcgleDcmApplet ocgle;

  // Constructor
  public OcgleDcmUnitMeasureDialog(Frame parent, String title, boolean modal, OcgleDcmApplet ocgleDcm,int radioselected) {
    super(parent, title, modal);
    ocgle = ocgleDcm;
    // Enables window event delivery to this dialog; the window listener added during
    // initialization handles closing.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // A failure while building the components is only printed, so the dialog is still created,
      // possibly incomplete.
      jbInit(radioselected);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit(int radioselected) throws Exception {

    setSize(new Dimension(183, 194));

    // A null layout makes the absolute setBounds rectangles below the real positions.
    setLayout(null);
    setTitle("Unit of Measurement");
    checkbox1.setBounds(new Rectangle(35, 45, 78, 24));
    checkbox2.setBounds(new Rectangle(35, 70, 65, 30));
    checkbox3.setBounds(new Rectangle(35, 105, 90, 20));

    // 1 = points, 2 = inches, 3 = centimeters
    if(radioselected == 1) {
      checkbox1.setState(true);
    } else if(radioselected == 2) {
      checkbox2.setState(true);
    } else if(radioselected == 3) {
      checkbox3.setState(true);
    }

    button1.setLabel("OK");
    button1.setActionCommand("UNIT_OK");
    // The applet receives "UNIT_OK" here and "UNIT_CANCEL" from the Cancel button.
    button1.addActionListener(ocgle);
    button1.setBounds(new Rectangle(10, 145, 70, 25));
    button2.setLabel("Cancel");
    button2.setActionCommand("UNIT_CANCEL");
    button2.addActionListener(ocgle);
    button2.setBounds(new Rectangle(95, 145, 70, 25));

    add(button2, null);
    add(button1, null);
    add(checkbox3, null);
    add(checkbox2, null);
    add(checkbox1, null);

    this.setResizable(false);

    addWindowListener(new WindowAdapter() {
      // Closing by the frame disposes the dialog and fires no action, so the applet gets neither
      // command.
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });
  }

}
