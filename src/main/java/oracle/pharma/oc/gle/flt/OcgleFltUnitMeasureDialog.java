/*
 * A dialog for choosing the unit of measurement from points, inches or centimeters. The three
 * checkboxes share one group, so at most one is chosen. The constructor's unit code preselects one
 * of them. OK and Cancel send the action commands "UNIT_OK" and "UNIT_CANCEL" to the
 * OcgleFltApplet passed in. The applet reads the choice through the public checkboxGroup1.
 */
package oracle.pharma.oc.gle.flt;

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

public class OcgleFltUnitMeasureDialog extends Dialog {

	/**
	 * Public so the applet can read the selected checkbox after OK.
	 */
	public LWCheckboxGroup checkboxGroup1 = new LWCheckboxGroup();
	LWCheckbox checkbox1 = new LWCheckbox("Points",false,checkboxGroup1);	
	LWCheckbox checkbox2 = new LWCheckbox("Inches",false,checkboxGroup1);	
	LWCheckbox checkbox3 = new LWCheckbox("Centimeters",false,checkboxGroup1);	
	Button button1 = new Button();
	Button button2 = new Button();	

	OcgleFltApplet ocgle;

	public OcgleFltUnitMeasureDialog(Frame frame, String title, boolean modal, OcgleFltApplet oc, int unit) {
		super(frame, title, modal);
		ocgle = oc;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			// A failure while building the dialog is printed, and the dialog is still returned,
			// possibly only partly laid out.
			jbInit(unit);
		}
		catch(Exception e) {
			e.printStackTrace();
		}	

	}

	private void jbInit(int unit) throws Exception {
		this.setSize(new Dimension(183, 194));
		// A null layout means every component needs the explicit bounds set below.
		this.setLayout(null);
		this.setTitle("Unit of Measurement");
      
		checkbox1.setBounds(new Rectangle(35, 45, 78, 24));
		checkbox2.setBounds(new Rectangle(35, 70, 65, 30));
		checkbox3.setBounds(new Rectangle(35, 105, 90, 20));
	
		// 1 = points, 2 = inches, 3 = centimeters
		if(unit == 1)
			checkbox1.setState(true);
		else if(unit == 2)
			checkbox2.setState(true);
		else if(unit == 3)
			checkbox3.setState(true);

		               
		button1.setLabel("OK");
		button1.setActionCommand("UNIT_OK");
		// The dialog does not close itself on OK or Cancel; the applet gets the action command and
		// handles it.
		button1.addActionListener(ocgle);
		button1.setBounds(new Rectangle(10, 145, 70, 25));
		button2.setLabel("Cancel");
		button2.setActionCommand("UNIT_CANCEL");
		button2.addActionListener(ocgle);
		button2.setBounds(new Rectangle(95, 145, 70, 25));

		this.add(button2, null);
		this.add(button1, null);
		this.add(checkbox3, null);
		this.add(checkbox2, null);
		this.add(checkbox1, null);

		this.setResizable(false);
		this.addWindowListener(
			new WindowAdapter() {
				// Closing the window disposes the dialog without sending either action command to
				// the applet.
				public void windowClosing(WindowEvent e){
					dispose();
				}
			});

	}

}
