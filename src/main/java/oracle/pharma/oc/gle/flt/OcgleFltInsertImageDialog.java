/*
 * A dialog that asks for the name of an image file to insert. OK, Cancel and Help report their
 * action commands to the applet, which acts as their listener. Browse is the only button this
 * dialog handles itself: it opens a file dialog on the images directory and copies the chosen
 * file's name into the text field when the file lies directly in that directory. Browse is enabled
 * only when both image locations are set and the browse flag is "Y".
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.alert.Alert;

public class OcgleFltInsertImageDialog extends Dialog implements ActionListener {
	
	Label label1 = new Label();
	/**
	 * Holds the image file name, typed by the user or filled in by Browse.
	 */
	TextField imageName = new TextField();
	Button button1 = new Button();
	Button button2 = new Button();
	
	OcgleFltApplet ocgle;
	Button btnHelp = new Button();
    Button btnBrowse = new Button();

	/**
	 * If setup in jbInit throws, the stack trace is printed and the dialog is still constructed.
	 */
	public OcgleFltInsertImageDialog(Frame parent, String title, boolean modal, OcgleFltApplet ocgle) {
		super(parent, title, modal);
		this.ocgle = ocgle;
		
		try  {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception {
		setSize(new Dimension(417, 168));
		setTitle("Insert Image");
		// A null layout means each component is placed by the absolute bounds set below.
		setLayout(null);

		label1.setText("Enter the name of the image file in the GLE images directory:");
		label1.setBounds(new Rectangle(25, 35, 375, 25));
		
		imageName.setText("");
		imageName.setBounds(new Rectangle(30, 65, 255, 25));

		button1.setLabel("OK");
		button1.setBounds(new Rectangle(30, 105, 85, 20));
		button1.setActionCommand("InsertImage_OK");
        button1.addActionListener(ocgle);
		
		button2.setLabel("Cancel");
		button2.setActionCommand("InsertImage_Cancel");
		button2.setBounds(new Rectangle(155, 105, 85, 20));
        button2.addActionListener(ocgle);

		btnHelp.setLabel("Help");
		btnHelp.setBounds(new Rectangle(280, 105, 85, 20));
		btnHelp.setActionCommand("InsertImage_Help");
        btnHelp.addActionListener(ocgle);

		btnBrowse.setLabel("Browse ...");
		btnBrowse.setBounds(new Rectangle(300, 65, 90, 20));
		btnBrowse.setActionCommand("InsertImage_Browse");
        btnBrowse.addActionListener(this);
		// rdc_dcif_images_browse is read only after both directory settings are found non-null.
		if (ocgle.opa_xmltemp_http_images != null && ocgle.rdc_dcif_images != null && ocgle.rdc_dcif_images_browse.equalsIgnoreCase("Y")) 	btnBrowse.setEnabled(true);
		else	btnBrowse.setEnabled(false);
		
		
		add(imageName, null);
		add(btnBrowse, null);
		add(button1, null);
		add(button2, null);
		add(btnHelp, null);
		add(label1, null);
		this.setResizable(false);
		
		// Closing the window disposes the dialog without sending any action command.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
	}
	
    /**
     * This dialog is registered only on the Browse button, so only "InsertImage_Browse" is acted
     * on here.
     */
    public void actionPerformed(ActionEvent e)  {
	
        Object source = e.getSource();
        String actionCommand = e.getActionCommand();
        OcgleFltBaseItem item = null;
        Component comp = null;
		String imageDir = ocgle.rdc_dcif_images;
        
        if (actionCommand.equalsIgnoreCase("InsertImage_Browse")) {
			FileDialog fdlg;
			fdlg = new FileDialog((Frame)this.getParent(), "Insert Image");
			fdlg.setDirectory(ocgle.rdc_dcif_images);
			// show() blocks until the user closes the file dialog; the chosen file and directory
			// can still be read after dispose.
			fdlg.show();
			fdlg.dispose();
			
			// Cancelling the file dialog leaves the file or directory null, and then nothing
			// changes.
			if (fdlg.getFile() == null || fdlg.getDirectory() == null) {
			} else {
				String fileName = fdlg.getFile();
				String fdDir = fdlg.getDirectory();
				// only files directly inside the images directory are accepted
				String rdcImgDir = ocgle.rdc_dcif_images + "\\";
				if (rdcImgDir != null && fdDir != null && rdcImgDir.equalsIgnoreCase(fdDir)) imageName.setText(fileName);
				else new Alert((Frame)ocgle.getParent(), "Image files must be selected from GLE Images directory.", 1, 1).runAlert();
			}
		}

	}
}
