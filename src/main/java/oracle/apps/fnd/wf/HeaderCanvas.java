/*
 * Draws a one-line header strip showing the current process name, then the item name and key. A
 * click on that text selects the process. The constructor takes the item text and font metrics
 * from the Monitor. setProcess must run before painting, since it supplies the process text.
 * setBounds supplies the size used for the baseline and border, and selected, set through
 * setSelection and clearSelection, decides whether paintInterior highlights the text.
 */
package oracle.apps.fnd.wf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;

public class HeaderCanvas extends LWComponent
       implements MouseListener
{
    public static final String RCS_ID =
      "$Header: HeaderCanvas.java 120.0 2005/05/07 11:31:18 shipacct ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    //Edge location
    int canvasWidth;      //canvas width
    int canvasHeight;     //canvas height

    Monitor theMonitor;     //pointer to this monitor
    Propertizable selected;

    Item item;           // the parent item
    ProcessActivity baseProc;
    String procInfo;    //string shown in the header
    String itemInfo;
    int procLength;     //length of procInfo
    int itemLength;

    int itemX;          //x-coordinate for drawing item related info

    int ypos;           //text base line
    int textHt;
    int textAscnt;
    int kMargin = 30;

    public HeaderCanvas(Item item, Monitor tMonitor)
    {
        this.theMonitor = tMonitor;
        this.item = item;
        // The user key is used when it is non-null and non-empty, so an item named ORDER with user
        // key 1001 shows "ORDER,1001"; otherwise the internal key is used.
        if((this.item.userKey != null && !this.item.userKey.equals("")))
            itemInfo = this.item.name + "," + this.item.userKey ;
        else
            itemInfo = this.item.name + "," + this.item.key;

        itemLength = this.theMonitor.textfm.stringWidth(itemInfo);
        // canvasWidth and canvasHeight are still zero here, so itemX and ypos only get their real
        // values once setBounds runs.
        itemX = canvasWidth - itemLength - kMargin;

        textAscnt = this.theMonitor.textFontAsc;
        textHt = this.theMonitor.textFontHt;
        ypos = canvasHeight/2 + textAscnt/2 - 1;
    }

    public void setProcess(ProcessActivity tProc)
    {
        baseProc = tProc;
        procInfo = baseProc.dispName;
        // Pixel width of the whole header string, used both as the highlight width and as the
        // clickable span in mousePressed.
        procLength =
          this.theMonitor.textfm.stringWidth(procInfo + " : " + itemInfo);
        repaint();
    }

    public void paintInterior(Graphics tg)
    {
        if(selected != null) {
          // Reference comparison: the text is highlighted only when the selected object is this
          // exact process.
          if(baseProc == selected){
              highlightString(tg, procInfo + " : " + itemInfo, kMargin, ypos, procLength);
          }
          else {
              tg.drawString(procInfo + " : " + itemInfo, kMargin, ypos);
          }
        }
        else {
          tg.drawString(procInfo + " : " + itemInfo, kMargin, ypos);
        }

        tg.drawRect(0, 0, canvasWidth - 1, canvasHeight - 1);
    }

    private void highlightString(Graphics tg, String text, int x, int y, int sWidth)
    {
        Color prevColor;

        //draw the highlight behind the text
        prevColor = tg.getColor();

        tg.setColor(Color.cyan);
        // The box starts one ascent above the baseline and spans the full text height, so it sits
        // behind the glyphs; the prior colour is then restored so the text and border are drawn in
        // it.
        tg.fillRect(x, y - textAscnt, sWidth, textHt);
        tg.setColor(prevColor);

        tg.drawString(text, x, y);
    }

    public void mousePressed(MouseEvent evt)
    {
        int x = evt.getX();
        evt.getY();

        // Hit test on x only, strictly inside the text span: with procLength 200 a press at x 31
        // to 229 selects the process, and anything else clears the selection both here and in the
        // Monitor.
        if(x < procLength + kMargin && x > kMargin)
          theMonitor.selectHeaderObj(baseProc);
        else
        {
          selected = null;
          theMonitor.clearSelection();
          repaint();
        }
    }

    public void mouseReleased(MouseEvent evt){}
    public void mouseEntered(MouseEvent evt){}
    public void mouseExited(MouseEvent evt){}
    public void mouseClicked(MouseEvent evt){}

    public void setSelection(Propertizable p)
    {
      selected = p;
      repaint();
    }

    public void clearSelection()
    {
      selected = null;
      repaint();
    }

    public synchronized void setBounds(int x, int y, int width, int height)
    {
    super.setBounds(x, y, width, height);
      canvasWidth = width;
      canvasHeight = height;

        itemX = canvasWidth - itemLength - kMargin;
        // Centres the text vertically: a height of 30 and an ascent of 12 give a baseline at 15 +
        // 6 - 1 = 20.
        ypos = canvasHeight/2 + textAscnt/2 - 1;
    }

}
