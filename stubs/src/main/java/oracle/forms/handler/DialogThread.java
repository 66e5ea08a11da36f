// Stands in for oracle.forms.handler.DialogThread, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.Frame;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.Runform;
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.forms.registry.MessageManager;
import oracle.forms.ui.FWindow;

public class DialogThread
{
  /** Shows a dialog of the forms client: centred on its desktop, in front and active. */
  public static void showDialog(LWWindow dialog)
  {
    Component parent = ((Component)dialog).getParent();
    Dimension d = ((Component)dialog).getSize();
    if (parent != null)
    {
      Dimension p = parent.getSize();
      ((Component)dialog).setLocation(Math.max(0, (p.width - d.width) / 2), Math.max(0, (p.height - d.height) / 2));
    }
    dialog.setVisible(true);
    dialog.moveToFront();
    dialog.setActive(true);
  }

  /** Prints the window's picture through the toolkit's print job, titled as given. */
  public static void print(Runform runform, LWWindow window, String title)
  {
    Frame f = null;
    for (Component c = (Component)window; c != null; c = c.getParent())
      if (c instanceof Frame)
        f = (Frame)c;
    if (f == null)
      return;
    PrintJob job = Toolkit.getDefaultToolkit().getPrintJob(f, title, null);
    if (job == null)
      return;
    Graphics g = job.getGraphics();
    ((Component)window).printAll(g);
    g.dispose();
    job.end();
  }

  /** Shows a message in a modal alert led by leader, with an OK button (title: details, or none). */
  public static FWindow showAlert(LWWindow leader, Runform runform, MessageManager messages, Locale locale, String message, String details)
  {
    final FWindow alert = new FWindow(WindowType.DIALOG, leader, true);
    alert.setTitle((details == null) ? "" : details);
    LWContainer content = new LWContainer(new BorderLayout());
    content.add(new MultiLineLabel(message), BorderLayout.CENTER);
    ButtonBar buttons = new ButtonBar();
    PushButton ok = new PushButton("OK");
    ok.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        alert.setVisible(false);
        alert.dispose();
      }
    });
    buttons.add(ok);
    content.add(buttons, BorderLayout.SOUTH);
    alert.setContent(content);
    if (runform != null && runform.getApplet() != null && runform.getApplet().getDesktop() != null)
      runform.getApplet().getDesktop().addWindow(alert, false);
    alert.pack();
    showDialog(alert);
    return alert;
  }
}
