package oracle.apps.fnd.wf;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWList;


public class Expedite extends LWCommonDialog
  implements ActionListener, ItemListener {

  //
  // Static fields
  //

  public static final String RCS_ID = "$Header: Expedite.java 120.0 2005/05/07 11:31:15 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  //
  // Member fields
  //

  Monitor theMon;
  LWButton cancelButton;
  LWButton okButton;
  LWList result;
  boolean hasChoice = false;
  String selectedItem = "";
  LWCheckboxGroup g;
  LWCheckbox retry;
  LWCheckbox skip;
  String command = "RETRY";
  WFResourceManager res;


  // constructor

  public Expedite(Monitor theMonitor) {

    super (theMonitor.parentFrame, true);
    theMon = theMonitor;
    res = theMonitor.context.wResStore;
    setTitle(res.getResourceText("WF", "WFMON_EXPEDITE") + " " +
             theMonitor.currProc.selected.dispName);

    g = new LWCheckboxGroup();
    retry = new LWCheckbox(res.getResourceText("WF", "WFMON_RETRY") +
                         " <<" + theMonitor.currProc.selected.dispName + ">>", g, true);
    retry.addItemListener(this);

    skip = new LWCheckbox(res.getResourceText("WF", "WFMON_SKIP") +
                            " <<" + theMonitor.currProc.selected.dispName +
                          ">>,setting result to:", g, false);
    skip.addItemListener(this);

    LWComponent cpanel = new LWComponent();
    cpanel.setLayout(new GridLayout(2, 1));
    cpanel.add(retry);
    cpanel.add(skip);

    okButton = new LWButton(res.getResourceText("WF", "WFMON_OK"));
    okButton.addActionListener(this);
    cancelButton = new LWButton(res.getResourceText("WF", "WFMON_CANCEL"));
    cancelButton.addActionListener(this);

    result = new LWList(5, false);
    result.addItemListener(this);
    result.setBackground(Color.white);

    // Each result arrow becomes a list entry; hasChoice records that at least one exists.
    for (Enumeration e = theMonitor.currProc.selected.arrows.elements();
         e.hasMoreElements();) {
      ActResult act = (ActResult)e.nextElement();
      result.add(act.dispName);
      hasChoice = true;
    }

    // A non-empty timeout adds a TIMEOUT entry and also sets hasChoice, so a timeout alone
    // still shows the list.
    if (theMonitor.currProc.selected.timeout != null &&
        !theMonitor.currProc.selected.timeout.equals("")) {
      result.add(res.getResourceText("WF", "WFMON_TIMEOUT"));
      hasChoice = true;
    }

    add("North", cpanel);
    if (hasChoice) {
      add("Center", result);
    } else {
      // With no result entries, the skip label loses its "setting result to:" suffix because no
      // list is shown.
      skip.setLabel(res.getResourceText("WF", "WFMON_SKIP") +
                    " <<" + theMonitor.currProc.selected.dispName + ">>");
    }

    addButton(okButton, false);
    addButton(cancelButton, false);
    pack();
    center();
    toFront();

  }


  // Item selection handler


  public void itemStateChanged(ItemEvent e) {
    Object eventSrc;

    eventSrc = e.getSource();

    if (eventSrc == result) {
      switch(e.getStateChange()) {
      case ItemEvent.SELECTED:

        selectedItem = result.getSelectedItem();

        // Picking a result implies skip, so the radio state is switched to match.
        skip.setState(true);
        retry.setState(false);
        command = "SKIP";

        if (!selectedItem.equals(
          res.getResourceText("WF", "WFMON_TIMEOUT"))) {

          for(Enumeration e2 =
                theMon.currProc.selected.arrows.elements();
              e2.hasMoreElements();) {
            ActResult act = (ActResult)e2.nextElement();
            // Compares references, not content; a match relies on the list returning the same
            // string instance that was added from dispName.
            if (act.dispName == selectedItem) {
              selectedItem = act.name;
              break;
            }
          }

        }
        else {
          // The TIMEOUT entry is sent as "#TIMEOUT" rather than its display text.
          selectedItem = "#TIMEOUT";
        }
        okButton.setEnabled(true);
        pack();
        setVisible(true);
        break;

      }
    }
    else if (eventSrc instanceof LWCheckbox) {
      if (((LWCheckbox)eventSrc).getCheckboxGroup() == g) {
        if (eventSrc == retry) {
          command = "RETRY";
          selectedItem = "";
          okButton.setEnabled(true);
        } else if (eventSrc == skip) {
            command = "SKIP";
          if (hasChoice) {
            // Skipping with choices available needs a chosen result before OK is enabled.
            if (selectedItem == null || selectedItem.equals(""))
              okButton.setEnabled(false);
            else
              okButton.setEnabled(true);

          } else {
            okButton.setEnabled(true);
          }
        }
        setVisible(true);
      }
    }
  }


  // Button click handler


  public void actionPerformed(ActionEvent e) {
    Object eventSrc = e.getSource();

    if ( eventSrc instanceof LWButton ) {

      if (eventSrc == okButton) {

        theMon.setCursorBusy();

        // Retry needs no result; skip needs one only when results exist.
        if (command.equals("RETRY") ||
            !hasChoice ||
            (hasChoice && !selectedItem.equals(""))) {
          String query = "WF_MONITOR.EngApi" +
            "?api_name=" + "HandleError" +
            "&x_item_type=" + theMon.item.name_converted +
            "&x_item_key=" + theMon.item.key_converted +
            "&x_access_key=" + theMon.accessKey +
            "&third_arg=" +
            theMon.currProc.name_converted + ":" +
            theMon.currProc.selected.instanceLabel_converted+
            "&forth_arg="  + command +
            "&fifth_arg="  + WFUtil.convertSpecialChars(selectedItem);

          // The dialog is hidden before the request and disposed after, and any error dialog is
          // shown once this one is gone.
          setVisible(false);
          ErrorDialog ed = WFUtil.handleUrl(theMon,
                                            theMon.parentFrame,
                                            theMon.context,
                                            query);
          dispose();
          if (ed != null) {
            ed.setVisible(true);
            ed.toFront();
          }
        }

        // The cursor is reset even when no request was sent.
        theMon.resetCursor();
        return;

      }

      if ( eventSrc == cancelButton ) {
        setVisible(false);
        dispose();
        return;
      }
    }
  }
}
