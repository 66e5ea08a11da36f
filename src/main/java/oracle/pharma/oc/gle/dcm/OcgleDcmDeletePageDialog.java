/*
 * Builds a fixed-size AWT dialog with a label, a text field for the block number, and OK, Cancel
 * and Help buttons. The dialog deletes nothing itself. Every button reports to the applet given to
 * the constructor, which tells the buttons apart by their action commands and can read the typed
 * value from delete_page_num. Closing the window only disposes the dialog.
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

    public class OcgleDcmDeletePageDialog extends Dialog  {

        Label label1 = new Label();
        TextField delete_page_num = new TextField();
        Button btn_delete_ok = new Button();
        Button btn_delete_cancel = new Button();
        OcgleDcmApplet ocgle = null; 

				Button btnHelp = new Button();
				
        	/**
        	 * This is a constructor for this class
        	 * @param parent Frame
        	 * @param titl String
        	 * @param modal boolean 
                 * @param ocgle OcgleDcmApplet
        	 */
        public OcgleDcmDeletePageDialog(Frame parent, String titl, boolean modal, OcgleDcmApplet ocgle) {

          super(parent,titl,modal);
          // The applet must be stored before jbInit runs, because jbInit registers it as the
          // listener of each button.
          this.ocgle = ocgle;
          try {

             jbInit();

          } catch (Exception ex) {

             // A failure during layout is only printed, so the dialog is still constructed,
             // possibly with some components missing.
             ex.printStackTrace();
          }
          // Resizing stays off because every component is placed at absolute pixel bounds under
          // the null layout.
          this.setResizable(false);

          addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
              dispose();
            }
          });
        }
        	/**
        	    * This method is used to initialize the delete page dialog properties
        	    */
        private void jbInit() throws Exception {

         this.setSize(new Dimension(257, 139));
         this.setLayout(null);
         // This title replaces the one passed to the constructor.
         this.setTitle("Delete a Block");
         label1.setText("Delete block:");
         label1.setBounds(new Rectangle(25, 40, 80, 25));
         delete_page_num.setBounds(new Rectangle(110, 40, 85, 20));
         btn_delete_ok.setLabel("OK");
         btn_delete_ok.setBounds(new Rectangle(15, 80, 65, 20));
         btn_delete_ok.setActionCommand("DeletePage_OK");
         btn_delete_ok.addActionListener(ocgle);
         btn_delete_cancel.setLabel("Cancel");
         btn_delete_cancel.setBounds(new Rectangle(90, 80, 75, 20));
         btn_delete_cancel.setActionCommand("DeletePage_CANCEL");
         btn_delete_cancel.addActionListener(ocgle);
        btnHelp.setLabel("Help");
        btnHelp.setBounds(new Rectangle(180, 80, 55, 20));
        btnHelp.setActionCommand("DeleteBlock_Help");
         btnHelp.addActionListener(ocgle);
         this.add(delete_page_num, null);
         this.add(btn_delete_ok, null);
         this.add(btn_delete_cancel, null);
         this.add(btnHelp, null);
         this.add(label1, null);                
        }
      }
