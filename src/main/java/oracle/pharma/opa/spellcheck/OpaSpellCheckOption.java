package oracle.pharma.opa.spellcheck;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The spell-check options that every checker honours, and the dialog that sets them.
 */
public class OpaSpellCheckOption
{
  public static boolean ignoreUpperCase = true;
  public static boolean ignoreWordsWithNumbers = true;

  public static void openOptionDialog(Frame owner)
  {
    final Dialog d = new Dialog(owner, "Spelling Options", true);
    final Checkbox upper = new Checkbox("Ignore words in UPPERCASE", ignoreUpperCase);
    final Checkbox digits = new Checkbox("Ignore words with numbers", ignoreWordsWithNumbers);
    Panel boxes = new Panel(new GridLayout(2, 1));
    boxes.add(upper);
    boxes.add(digits);
    Button ok = new Button("OK");
    ok.addActionListener(e -> {
      ignoreUpperCase = upper.getState();
      ignoreWordsWithNumbers = digits.getState();
      d.dispose();
    });
    d.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { d.dispose(); }
    });
    d.add(boxes, BorderLayout.CENTER);
    d.add(ok, BorderLayout.SOUTH);
    d.pack();
    d.setLocationRelativeTo(owner);
    d.setVisible(true);
  }
}
