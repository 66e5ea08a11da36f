/*
 * Dialog in which the user names an image file to insert. OK, Cancel and Help are sent to the
 * applet as action commands. Only Browse is handled here: it opens a file chooser on the applet's
 * images directory and copies the chosen file name into the text field, but only when the file
 * comes from that directory.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Button;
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

public class OcgleDciInsertImageDialog extends Dialog implements ActionListener
{

    Label label1 = new Label();
    /**
     * Holds the file name, typed by the user or filled in by a successful Browse.
     */
    TextField imageName;
    Button button1;
    Button button2;
    OcgleDciApplet ocgle;
    Button btnHelp;
    Button btnBrowse;

    public OcgleDciInsertImageDialog(Frame frame, String title, boolean modal,
            OcgleDciApplet applet)
    {
        super(frame, title, modal);
        imageName = new TextField();
        button1 = new Button();
        button2 = new Button();
        btnHelp = new Button();
        btnBrowse = new Button();
        ocgle = applet;
        try
        {
            jbInit();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void jbInit()
        throws Exception
    {
        setSize(new Dimension(410, 165));
        setTitle("Insert Image");
        // With a null layout, each component is placed by the absolute bounds set below, inside a
        // 410 by 165 dialog.
        setLayout(null);
        label1.setText("Enter the name of the image file in the GLE images directory:");
        label1.setBounds(new Rectangle(25, 35, 375, 25));
        imageName.setText("");
        imageName.setBounds(new Rectangle(30, 65, 255, 25));
        button1.setLabel("OK");
        button1.setBounds(new Rectangle(30, 105, 80, 20));
        button1.setActionCommand("InsertImage_OK");
        button1.addActionListener(ocgle);
        button2.setLabel("Cancel");
        button2.setActionCommand("InsertImage_Cancel");
        button2.setBounds(new Rectangle(150, 105, 85, 20));
        button2.addActionListener(ocgle);
        btnHelp.setLabel("Help");
        btnHelp.setBounds(new Rectangle(280, 105, 80, 20));
        btnHelp.setActionCommand("InsertImage_Help");
        btnHelp.addActionListener(ocgle);
        btnBrowse.setLabel("Browse ...");
        btnBrowse.setBounds(new Rectangle(300, 70, 85, 20));
        btnBrowse.setActionCommand("InsertImage_Browse");
        btnBrowse.addActionListener(this);
		// Browse is enabled only when both image locations are set and the browse flag is "Y". A
		// null rdc_dcif_images_browse leaves Browse disabled.
		if (ocgle.opa_xmltemp_http_images != null && ocgle.rdc_dcif_images != null && "Y".equalsIgnoreCase(ocgle.rdc_dcif_images_browse)) {
			btnBrowse.setEnabled(true);
		} else {
			btnBrowse.setEnabled(false);
		}
        add(imageName, null);      
        add(btnBrowse,null);
        add(button1, null);
        add(button2, null);
        add(btnHelp, null);
        add(label1, null);
        setResizable(false);
        // Closing the window disposes the dialog.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
            	dispose();
            }
        });
    }

    public void actionPerformed(ActionEvent event)
    {
        // Only the Browse command reaches this method, because btnBrowse is the only button that
        // registers this dialog as its listener.
        String s = event.getActionCommand();
        FileDialog fd = null;
        String rdc_dcif_images = ocgle.rdc_dcif_images;
        if(s.equalsIgnoreCase("InsertImage_Browse"))
        {
                fd = new FileDialog((Frame) getParent(), "Insert Image");
                fd.setDirectory(ocgle.rdc_dcif_images);
                // show blocks until the chooser closes; a cancelled choice leaves the file or
                // directory null, and the dialog then does nothing.
                fd.show();
                String newFile = fd.getFile();
                String newPath = fd.getDirectory();
                fd.dispose();
                if((newFile ==null)|| (newPath == null) ) {
                } else {
			                // only files from the GLE images directory itself are accepted
			                String compareRDCpath = rdc_dcif_images + "\\";

	                        if ((compareRDCpath == null) || (newPath == null) || (!compareRDCpath.equalsIgnoreCase(newPath))) {
	                        	// On a mismatch, an alert is shown on the applet's parent frame
	                        	// and the text field keeps its old value.
	                        	Alert alert = new Alert((Frame)(ocgle.getParent()), 
	                        	  "Image files must be selected from GLE Images directory.", 1, 1);
	                        	  alert.runAlert();	                        
		                    	return;
	                    	} else {
	                            imageName.setText(newFile);
		                    }
	            }                            
            }
    }
}
