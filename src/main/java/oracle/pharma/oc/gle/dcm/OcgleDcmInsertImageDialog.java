/*
 * Fixed-layout dialog where the user types, or browses for, the name of an image file to insert.
 * OK, Cancel and Help send their action commands to the applet, which handles them; only Browse is
 * handled here. Browse opens a file dialog at the applet's images directory and copies the chosen
 * name into the text field only when the file comes from that directory.
 */
package oracle.pharma.oc.gle.dcm;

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
import java.net.URL;

import oracle.ewt.alert.Alert;

public class OcgleDcmInsertImageDialog extends Dialog implements ActionListener {
  Label label1 = new Label();
  TextField imageName = new TextField();
  Button button1 = new Button();
  Button button2 = new Button();
  OcgleDcmApplet ocgle;
  Button btnHelp = new Button();
  Button btnBrowse = new Button();

  public OcgleDcmInsertImageDialog(Frame parent, String title, boolean modal, OcgleDcmApplet X) 
  {
    super(parent, title, modal);
    ocgle = X;
    // Setup errors are printed, not thrown, so the dialog is still created even if setup stopped
    // partway.
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  private void jbInit() throws Exception 
  {
    // Null layout: each control is placed by the absolute bounds given below, inside this 410 by
    // 158 dialog.
    this.setSize(new Dimension(410, 158));
    this.setTitle("Insert Image");
    this.setLayout(null);
    label1.setText("Enter the name of the image file in the GLE images directory:");
    label1.setBounds(new Rectangle(25, 35, 375, 25));
    imageName.setText("");
    imageName.setBounds(new Rectangle(30, 65, 255, 25));
    
    button1.setLabel("OK");
    button1.setBounds(new Rectangle(30, 105, 75, 20));
    button1.setActionCommand("InsertImage_OK");
    // The applet is the listener for OK, Cancel and Help and tells them apart by these
    // InsertImage_ commands.
    button1.addActionListener(ocgle);
    button2.setLabel("Cancel");
    button2.setActionCommand("InsertImage_Cancel");
    
    button2.setBounds(new Rectangle(150, 105, 85, 20));
    button2.addActionListener(ocgle);
    btnHelp.setLabel("Help");
    btnHelp.setBounds(new Rectangle(285, 105, 75, 20));
    btnHelp.setActionCommand("InsertImage_Help");
    btnHelp.addActionListener(ocgle);
    btnBrowse.setLabel("Browse ...");
    btnBrowse.setActionCommand("InsertImage_Browse");
    btnBrowse.addActionListener(this);
    btnBrowse.setBounds(new Rectangle(305, 70, 85, 20));
    // Browse is enabled only when both image paths are set and the browse flag is Y, compared
    // case-insensitively.
    if( ocgle.opa_xmltemp_http_images!=null && ocgle.rdc_dcif_images!=null&&ocgle.rdc_dcif_images_browse.equalsIgnoreCase("Y"))
        btnBrowse.setEnabled(true);
    else
        btnBrowse.setEnabled(false);
    this.add(imageName, null);
    this.add(btnBrowse, null);
    this.add(button1, null);
    this.add(button2, null);
    this.add(btnHelp, null);
    this.add(label1, null);

    this.setResizable(false);
    // Closing the window disposes the dialog directly, without sending InsertImage_Cancel.
    this.addWindowListener( new WindowAdapter() 
    {
      public void windowClosing( WindowEvent evt )
      {
        dispose();
      }
    } );
  }
  
  public void actionPerformed( java.awt.event.ActionEvent evt)
  {
        Object source = evt.getSource();
        String actionCmd = evt.getActionCommand();

        URL inServletURL = null;
        URL outServletURL = null;
        String selectedFile = ocgle.rdc_dcif_images;
        if( actionCmd.equalsIgnoreCase("InsertImage_Browse"))
        {
                FileDialog fd = new FileDialog( (Frame) this.getParent(), "Insert Image");

                fd.setDirectory(ocgle.rdc_dcif_images);
                // FileDialog is modal, so show returns once the user picks a file or cancels; on
                // cancel getFile is null and the check below is skipped.
                fd.show();
                fd.dispose();
                if( fd.getFile()!=null && fd.getDirectory()!=null )
                {
                        String file=fd.getFile();
                        String directory=fd.getDirectory();
                        // The chosen directory has to equal the images directory plus a backslash,
                        // ignoring case; with C:\gle\img the dialog must report C:\gle\img\, and
                        // any other folder gets an alert and leaves the field unchanged.
                        String gleImage=ocgle.rdc_dcif_images+"\\";
                        if( gleImage==null || directory==null || !gleImage.equalsIgnoreCase(directory))
                        {
                                Alert alert= new Alert((Frame)ocgle.getParent(), "Image files must be selected from GLE Images directory.", 1, 1 );
                                alert.runAlert();
                        }
                        else
                        {
                                this.imageName.setText(file);
                        }
                }
        }
  }
}
