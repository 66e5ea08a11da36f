/*
 * Dialog that lists report server names in a drop-down and hands the chosen one back to the
 * wrapper. The constructor stores the wrapper and help file, then jbInit builds a fixed absolute
 * layout and fills the list from the given vector. On OK the dialog disposes itself and, depending
 * on its title, asks the wrapper for a print preview or an annotated CRF on the selected server.
 * Cancel and the window close box only dispose it, and Help opens the stored help file through the
 * wrapper.
 */
package oracle.pharma.oc.gle;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Display list of available report servers and let
 * user choose one for print preview or annotate CRF
 */
public class OcglePrintPreviewDialog extends Dialog implements ActionListener
{
    Choice reportServer = new Choice();
    Label label1 = new Label();
    Button pp_ok = new Button();
    Button pp_cancel = new Button();
    /**
     * Target of the OK and Help callbacks; OK skips its callback when this is null.
     */
    OcgleWrapperInterface ocgleWrapper = null;
    Button btnHelp = new Button();
    String helpFile = null;

    public OcglePrintPreviewDialog(Frame parent, String title, boolean modal,
        OcgleWrapperInterface applet, Vector reportServers, String helpFile) {
        super(parent, title, modal);
        setTitle(title);
        try
        {
            ocgleWrapper = applet;
            this.helpFile = helpFile;
            // Exceptions while building the dialog, such as from an empty server list, are
            // printed, and the dialog is left as far as it got.
            jbInit(reportServers);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit(Vector reportServers) throws Exception
    {
        setSize(new Dimension(433, 127));
        // With a null layout, every component depends on the explicit bounds set here.
        setLayout(null);
        reportServer.setBounds(new Rectangle(205, 30, 185, 20));
        label1.setText("Please choose a report server:");
        label1.setBounds(new Rectangle(15, 30, 175, 25));
        pp_ok.setLabel("OK");
        pp_ok.setBounds(new Rectangle(45, 65, 70, 20));
        pp_ok.setActionCommand("PrintPreview_OK");
        pp_ok.addActionListener(this);
        pp_cancel.setLabel("Cancel");
        pp_cancel.setBounds(new Rectangle(155, 65, 75, 20));
        pp_cancel.setActionCommand("PrintPreview_CANCEL");
        pp_cancel.addActionListener(this);
        btnHelp.setLabel("Help");
        btnHelp.setBounds(new Rectangle(270, 65, 75, 20));
        btnHelp.setActionCommand("PrintPreview_Help");
        btnHelp.addActionListener(this);
        add(reportServer, null);
        add(pp_ok, null);
        add(pp_cancel, null);
        add(btnHelp, null);
        add(label1, null);
        addWindowListener
  		  (
    			new WindowAdapter()
    			{
    				public void windowClosing(WindowEvent e)
    				{
    					dispose();
    				}
    			}
  		  );

        // Each element must be a String, or the cast throws ClassCastException.
        for(int i=0; i<reportServers.size(); i++)
            reportServer.addItem((String) reportServers.elementAt(i));

        // Preselects the first server. AWT Choice.select throws IllegalArgumentException on an
        // empty list, which reaches the constructor's catch.
        reportServer.select(0);
    }

    public void actionPerformed(ActionEvent ae)
    {
        Object objectSource = ae.getSource();
        String actionCommand = ae.getActionCommand();

        if(actionCommand.equalsIgnoreCase("PrintPreview_OK"))
        {
            // The selection is read first and the dialog is disposed before the wrapper call, so
            // the dialog is already closed when the action starts.
            String selectedServer = reportServer.getSelectedItem();
            this.dispose();
            if(ocgleWrapper != null)
            {
                // The title picks the action: "Print Preview", in any letter case, gives a
                // preview, and any other title gives annotateCrf.
                if(this.getTitle().equalsIgnoreCase("Print Preview"))
                    ocgleWrapper.printPreview(selectedServer);
                else
                    ocgleWrapper.annotateCrf(selectedServer);
            }
        }
        else if(actionCommand.equalsIgnoreCase("PrintPreview_Cancel"))
        {
            // The Cancel button's command is "PrintPreview_CANCEL"; the case-insensitive match
            // makes it equal this branch's string.
            this.dispose();
        }
        else if(actionCommand.equalsIgnoreCase("PrintPreview_Help"))
        {
            ocgleWrapper.showHelpFile(helpFile);
        }
    }
}
