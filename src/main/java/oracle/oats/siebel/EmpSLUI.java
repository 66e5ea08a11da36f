/*
 * Standalone AWT window for trying the Siebel parsing helpers by hand: on a button press the text
 * in the upper area goes to EmpSLUtils or EmpSLPropset, and their results are written to the lower
 * area. The frame itself is the one listener for all three buttons, which it tells apart by event
 * source; main packs and shows it.
 */
package oracle.oats.siebel;

import java.awt.Button;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Small test window that analyzes a pasted row.valueArray or propset string
 * and shows the results.
 */
final class EmpSLUI extends Frame implements ActionListener {

  // serial version uid, determine compatibility
  private static final long serialVersionUID = 1L;

  /**
   * Each branch catches any exception and shows its toString in the output area instead of letting
   * it escape the event thread.
   */
  public void actionPerformed(ActionEvent ae) {
    if (btnGetRowID == ae.getSource()) {
      try {
        StringBuilder wholeMsg = new StringBuilder();
        EmpSLUtils util = new EmpSLUtils(null, false);

        // The returned count bounds the name/value loop below, so indices 0 to num-1 are read back
        // from this same helper.
        int num = util.AnalyzeForSiebelSplace(taRow.getText(), 3, true, true);

        // The output is cleared only after the analysis call returns, and the whole report is
        // appended in one piece at the end.
        taMsg.setText(null);

        for (int i = 0; i < num; i++) {
          wholeMsg.append(util.getSiebelSplaceName(i) + ":" + util.getSiebelSplaceValue(i));
          wholeMsg.append("\n");
        }

        // get error string
        String error = util.getErrorString(null);
        if (error != null) {
          wholeMsg.append("Error: ");
          wholeMsg.append(error + "\n");
        }

        // Unlike the other queries, the alert check is passed the raw input text again rather than
        // null.
        String alert = util.getAlertString(taRow.getText());
        if (alert != null) {
          wholeMsg.append("Alert: ");
          wholeMsg.append(alert + "\n");
        }

        // test valueArray
        String fields[][] = util.getUpdateFields(null);
        // Each inner array is read as a pair, with element 0 as the name and element 1 as the
        // value.
        if (fields != null) {
          wholeMsg.append("FieldArrays:\n");
          for (int i = 0; i < fields.length; i++) {
            wholeMsg
                .append(fields[i][0] + "=" + fields[i][1] + "\n");
          }
        }

        // test transform proper string
        String result = util.getUpdateFieldsTransformString(null);
        if (result != null) {
          wholeMsg.append(result);
          wholeMsg.append("\r\n");
        }

        taMsg.append(wholeMsg.toString());
      } catch (Exception e) {
        taMsg.setText(e.toString());
      }
    } else if (btnShowNiceString == ae.getSource()) {
      try {
        // Decoding and pretty-printing share one try block, so a decode failure leaves only the
        // exception text in the output.
        EmpSLPropset prop = EmpSLPropset.DecodeEmpSLPropset(taRow.getText());
        StringBuilder buf = new StringBuilder();
        prop.EncodeNicely(buf, "");
        taMsg.setText(buf.toString());
      } catch (Exception e) {
        taMsg.setText(e.toString());
      }
    } else if (btnDone == ae.getSource()) {
      dispose();
      System.exit(0);
    }
  }

  // TextComponent
  TextArea taRow, taMsg;

  // Button
  Button btnGetRowID, btnShowNiceString, btnDone;

  public EmpSLUI() {
    taRow = new TextArea(20, 80);
    taMsg = new TextArea(20, 80);
    btnGetRowID = new Button("Get Row ID");
    btnShowNiceString = new Button("Show Nice String");
    btnDone = new Button("Done");

    // laying out controls using grid bag layout
    this.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.gridwidth = 3;

    gbc.gridy = 0;
    add(taRow, gbc);

    taRow.setText("row.valueArray = [\"N\",\"tester\",\"asdf\",\"3333333333\",\"\",\"\",\"\",\"\",\"\",\"\",\"USD\",\"10/03/2002\",\"\",\"USD\",\"10/03/2002\",\"SADMIN\",\"\",\"\",\"\",\"\",\"N\",\"N\",\"\",\"\",\"1-GY\"];");

    // layout msg box
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.gridy = 1;
    gbc.gridwidth = 3;
    add(taMsg, gbc);

    taMsg.setText("An example was show above");

    // layout buttons
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1;
    // With weighty 0 on the button row, extra height is shared only by the two text areas, which
    // have weighty 1.
    gbc.weighty = 0;
    gbc.gridy = 2;
    gbc.gridwidth = 1;
    add(btnGetRowID, gbc);
    btnGetRowID.addActionListener(this);

    gbc.gridx = 1;
    gbc.gridy = 2;
    add(btnShowNiceString, gbc);
    btnShowNiceString.addActionListener(this);

    gbc.gridx = 2;
    gbc.gridy = 2;
    add(btnDone, gbc);
    btnDone.addActionListener(this);
  }

  public static void main(String[] args) {
    EmpSLUI ui = new EmpSLUI();
    ui.pack();
    ui.setVisible(true);
  }
}
