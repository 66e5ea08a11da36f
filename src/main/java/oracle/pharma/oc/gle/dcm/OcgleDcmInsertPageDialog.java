/*
 * Builds a dialog that asks after which block a new block goes and how tall it should be. The
 * applet passed in handles the work: it is the listener for all three buttons, which it tells
 * apart by action command, and the two text fields are left on the dialog for reading. The height
 * field is prefilled with the applet's maximum allowed height, shown in the display unit chosen at
 * construction. Closing the window disposes the dialog without any action event.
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

public class OcgleDcmInsertPageDialog extends Dialog {
	Label label1 = new Label();
	public TextField InsertPage_PageNum = new TextField();
	
	Button	OK_BTN 	    = new Button();
	Button	CANCEL_BTN	= new Button();
	
	
	OcgleDcmApplet ocgle=null;
	Label label2 = new Label();
	TextField newBlockHeight = new TextField();
	Label unit1 = new Label();
	
	// -- point=1, inch=2, cm=3 --
	int unit=1 ;
	Button btnHelp = new Button();
	
	
	// constructor, set title and modal status
	public OcgleDcmInsertPageDialog(Frame frame, String title, boolean modal, OcgleDcmApplet applet, int dispType ) {
		super(frame, title, modal);
		// The applet must be set before jbInit, which registers it as listener and reads its
		// formatters and constants.
		ocgle = applet;
		
				
		// Set before jbInit, which picks the unit label and conversion from it.
		unit = dispType;
		
		try {
			// A failure while building the layout is only printed, leaving a partly built dialog.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		setResizable(false);
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
	}

	private void jbInit() throws Exception {
		
		// With the null layout below, each component is placed only by its absolute bounds.
		this.setSize(new Dimension(385, 159));
	
		this.setLayout(null);
		this.setTitle("Insert a New Block");
	
		label1.setText("Insert new block after block : ");
		label1.setBounds(new Rectangle(5, 40, 175, 25));
		label1.setAlignment(Label.RIGHT);
			
		InsertPage_PageNum.setBounds(new Rectangle(195, 40, 70, 20));
		OK_BTN.setLabel("OK");
		OK_BTN.setBounds(new Rectangle(45, 100, 70, 20));
		// The applet tells the buttons apart by these command strings.
		OK_BTN.setActionCommand("InsertPage_OK");
		OK_BTN.addActionListener(ocgle);
		CANCEL_BTN.setLabel("Cancel");
		CANCEL_BTN.setBounds(new Rectangle(150, 100, 75, 20));
		CANCEL_BTN.setActionCommand("InsertPage_CANCEL");
		CANCEL_BTN.addActionListener(ocgle );
		
		label2.setText("Height of new block : ");
		label2.setBounds(new Rectangle(40, 70, 140, 15));
		label2.setAlignment(Label.RIGHT);
		
		
		newBlockHeight.setBounds(new Rectangle(195, 70, 70, 20));
		// Height is held in points; inches and centimetres divide by the applet's points-per-unit
		// factor before formatting, and any unit other than 1 to 3 leaves the height field and
		// unit label blank.
		if (unit == 1) {
			unit1.setText("points");
			
			newBlockHeight.setText(ocgle.m_ocglePointFormatter.format(ocgle.MAX_ALLOWED_HEIGHT));
			
		}else if (unit == 2){
			
			unit1.setText("inch");
			
			newBlockHeight.setText( ocgle.m_ocgleInchFormatter.format(ocgle.MAX_ALLOWED_HEIGHT/ocgle.inches_to_point));
			
			
		}else if(unit == 3){
			unit1.setText("cm");
			
			newBlockHeight.setText( ocgle.m_ocgleCmFormatter.format(ocgle.MAX_ALLOWED_HEIGHT/ocgle.centimeter_to_point));
		}
		
		unit1.setBounds(new Rectangle(280, 70, 45, 15));
		btnHelp.setLabel("Help");
		btnHelp.setBounds(new Rectangle(255, 100, 75, 20));
		btnHelp.setActionCommand("InsertBlock_Help");	
		btnHelp.addActionListener(ocgle);		
		
		this.add(unit1, null);
		this.add(label2, null);
		this.add(InsertPage_PageNum , null);
		this.add(newBlockHeight, null);	
		this.add(OK_BTN, null);
		this.add(CANCEL_BTN, null);
		this.add(btnHelp , null);
		this.add(label1, null);
		
		
	}
}
