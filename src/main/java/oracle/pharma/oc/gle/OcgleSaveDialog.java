/*
 * Small fixed-size dialog that shows a bold, centred "Saved" message with a single OK button; OK
 * and the window close box both dispose it. Window events are enabled in the constructor, so
 * processWindowEvent sees a close request and calls cancel before the event goes on to listeners,
 * including the one that disposes the dialog.
 */
package oracle.pharma.oc.gle;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Dialog confirming that a save has been done.
 */
public class OcgleSaveDialog extends Dialog implements ActionListener
{
    Label label1 = new Label();
    Button btnOK = new Button();

    public OcgleSaveDialog(Frame parent, String title, boolean modal)
    {
        super(parent, title, modal);
        // Enabling the window event mask makes AWT call processWindowEvent for this dialog's
        // window events.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        setSize(new Dimension(209, 144));
        setLayout(null);
        label1.setText("Saved");
        label1.setBounds(new Rectangle(35, 35, 115, 35));
        label1.setFont(new Font("Dialog", Font.BOLD, 12));
        label1.setAlignment(Label.CENTER);
        btnOK.setLabel("OK");
        btnOK.setBounds(new Rectangle(65, 80, 65, 20));
        btnOK.setActionCommand("saved_OK");
        btnOK.addActionListener(this);
        add(btnOK, null);
        add(label1, null);
        // Resizing is turned off because every component sits at fixed bounds in a null layout.
        setResizable(false);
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
    }

    protected void processWindowEvent(WindowEvent e)
    {
      // cancel runs before super passes the event to listeners, so it runs while the dialog is
      // still undisposed.
      if(e.getID() == WindowEvent.WINDOW_CLOSING)
        cancel();

      super.processWindowEvent(e);
    }

    void cancel()
    {
    }

    public void actionPerformed(ActionEvent ae)
    {
        String actionCommand = ae.getActionCommand();

        if(actionCommand.equalsIgnoreCase("saved_OK"))
        {
            this.dispose();
        }
    }
}
