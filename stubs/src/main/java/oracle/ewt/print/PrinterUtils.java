// Stand-in for oracle.ewt.print.PrinterUtils, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.print;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Hashtable;

/** Prints a component through the Java print service, scaled, on one page. */
public class PrinterUtils
{
  private PrinterUtils()
  {
  }

  /**
   * Prints the component as one page. The attributes are not read here; with showDialog the print
   * dialog comes first. header, footer and pageFormat are optional (a PageFormat is used when
   * given); the component is drawn scaled by scaleX, scaleY, then fitted by fitWidth, fitHeight.
   * Returns false when the user cancels or no printer takes the job.
   */
  public static boolean print(final Component component, Hashtable attributes, boolean showDialog, Frame frame,
                              String jobName, Object header, Object footer, Object pageFormat,
                              final double scaleX, final double scaleY, final double fitWidth,
                              final double fitHeight)
  {
    try
    {
      PrinterJob job = PrinterJob.getPrinterJob();
      job.setJobName(jobName == null ? "" : jobName);
      PageFormat format = (pageFormat instanceof PageFormat) ? (PageFormat)pageFormat : job.defaultPage();
      job.setPrintable(new Printable()
      {
        public int print(Graphics g, PageFormat pf, int page)
        {
          if (page > 0)
            return NO_SUCH_PAGE;
          Graphics2D g2 = (Graphics2D)g;
          g2.translate(pf.getImageableX(), pf.getImageableY());
          g2.scale(scaleX * fitWidth, scaleY * fitHeight);
          component.printAll(g2);
          return PAGE_EXISTS;
        }
      }, format);
      if (showDialog && !job.printDialog())
        return false;
      job.print();
      return true;
    }
    catch (PrinterException e)
    {
      return false;
    }
    catch (java.awt.HeadlessException e)
    {
      return false;
    }
  }
}
