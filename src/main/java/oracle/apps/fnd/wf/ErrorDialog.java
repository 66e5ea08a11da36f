package oracle.apps.fnd.wf;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;


public class ErrorDialog
  extends LWCommonDialog
  implements ActionListener {

  //
  // static fields
  //

  public static final String RCS_ID = "$Header: ErrorDialog.java 120.0 2005/05/07 11:31:14 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  //
  // Member fields
  //

  Monitor theMon;
  LWButton okButton;
  WFTextArea messageText;


  // constructor

  public ErrorDialog(Frame parent,
                     WFContext wfcontext,
                     String message) {

    // Modal, so the caller blocks until OK disposes the dialog.
    super (parent, true);
    WFResourceManager wRes = wfcontext.wResStore;
    setTitle(wRes.getResourceText("WF", "WFMON_ERROR_MESSAGE"));
    okButton = new LWButton(wRes.getResourceText("WF", "WFMON_OK"));
    okButton.addActionListener(this);

    // the text area is as wide as the whole message
    messageText = new WFTextArea(message, 1, message.length());
    messageText.setEditable(false);

    addButton(okButton, false);
    add("Center", messageText);

    // Determine location on screen.
    pack();
    // pack has to run before center so the size used for centering is final.
    center();
    toFront();

  }


  // Button click handler

  public void actionPerformed(ActionEvent e) {
    Object eventSrc = e.getSource();

    if ( eventSrc instanceof LWButton ) {

      if ( eventSrc == okButton ) {
        setVisible(false);
        dispose();
        return;
      }
    }
  }
}
