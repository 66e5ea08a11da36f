package oracle.apps.fnd.wf;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;

/**
  *
  * WFProcess is a component in which the background picture (the process
  * flow diagram) is drawn. This class listens for mouse events
  * to select elements when they are clicked.
  *
  *
  * @see ProcessActivity
  * @see Transition
  *
**/

public class WFProcess extends LWComponent implements MouseListener
{
 public static final String RCS_ID="$Header: WFProcess.java 120.2 2005/09/23 20:55:46 sramani ship $";
 public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

 /**
   * a reference to the Database object used to contain all of the
   * parsed object information.
  **/
 Database db;

 /**
   * Coordinate object designating the extreme locations.
  **/
 public Coordinate lowXY;
 public Coordinate highXY;

 String name = null;
 String name_converted = null;

 /**
  * a off-screen image to keep the picture, so that it doesn't
  * have to be redrawn every time.
 **/
 Image procImage = null;

 /**
  * a reference to the current process activity
 **/
 ProcessActivity baseProc;

 /**
  * a reference to the Monitor object to communicate with
  * WFMonitor layer.
 **/
 Monitor theMonitor;

 int height;
 int width;

 int offset_x;
 int offset_y;

 int canvas_width;
 int canvas_height;

 /**
  * Constructor.
  * Should only be called after the db object has been parsed &
  * populated.
  * Creates the offscreen image, and draws on it.
 **/
 public WFProcess(Database db, Monitor theMonitor)
 {
    this.theMonitor = theMonitor;
     this.db = db;
   lowXY = this.db.lowXY;
   highXY = this.db.highXY;
      baseProc = this.db.rootProc;
  WFUtil.error("Database rootProc is: " + baseProc);
  if (baseProc != null)
  {
  name = baseProc.name;
     name_converted = baseProc.name_converted;
  }
      // These are locals that shift the diagram so its lowest point lands 40 px from the top-left.
      // For example, lowXY.x = -20 gives 60. The scroll fields this.offset_x and this.offset_y are
      // left at 0.
      int offset_x = -lowXY.x + 40;
      int offset_y = -lowXY.y + 40;

      // Add a 100 px margin past the highest point. For example, highXY.x = 500 with an offset of
      // 60 gives width 660.
      width =  highXY.x + offset_x + 100;
      height =  highXY.y + offset_y + 100;

  // The image is never smaller than 600x300, even for a tiny diagram.
  width = Math.max(600, width);
  height = Math.max(300, height);

  // theMonitor is passed to MediaTracker, so it is an AWT Component. It must be displayable here,
  // or createImage returns null and getGraphics fails.
  procImage = this.theMonitor.createImage(width, height);

        setSize(width, height);

  Graphics g = procImage.getGraphics();

        // Set the default world font

  this.theMonitor.setFonts(g);

        // Set the canvas world font

  g.setFont(this.theMonitor.imagef);

        Enumeration pai = this.db.procActs.elements();
        Enumeration pti = this.db.trans.elements();

        // Transitions are drawn first so the activity icons are painted over the lines.
        while (pti.hasMoreElements())
         ((Transition)pti.nextElement()).drawSelf(g, offset_x,offset_y);

  while (pai.hasMoreElements())
         ((ProcessActivity)pai.nextElement()).drawSelf(g, offset_x,offset_y);

  /* This code waits until the off-screen image is done drawing before
             returning control to the caller for painting on-screen
  */

  MediaTracker tracker = new MediaTracker(this.theMonitor);

        tracker.addImage(procImage, 0);

  try
  {
  tracker.waitForID(0);
  }
  catch (InterruptedException e)
  {
  }
  g.dispose();

  // The listener is added only after the image has been drawn.
  addMouseListener(this);
 }

 // Double click flag to determine if 
 // a subprocess should be zoomed into.

 boolean doubleclicked = false;
 
 // Currently selected the process object.
 
 ProcessActivity selected;

 /**
  * Paints the background image with the initial process diagram in it.
 **/
 public void paintInterior(Graphics g)
 {
  	int offset_x, offset_y;
  	offset_x = -lowXY.x + 40;
  	offset_y = -lowXY.y + 40;

  	// Clamp the scroll offsets to the range 0 to image size minus canvas size. For example, width
  	// 800 and canvas 600 allow 0 to 200. A canvas wider than the image forces 0.
  	if (this.offset_x > (width - canvas_width))
          this.offset_x = Math.max((width - canvas_width), 0);
  	if (this.offset_x < 0)
      	  this.offset_x = 0;

	if(this.offset_y > ( height - canvas_height))
          this.offset_y = Math.max((height - canvas_height), 0);
  	if (this.offset_y < 0)
      	  this.offset_y = 0;

  	g.drawImage(procImage, - this.offset_x, - ( this.offset_y), null);

  	WFUtil.println("WFProcess.paint()");
  	WFUtil.println("Width:"+width+","+"Height:"+height);
  	WFUtil.println("LWComponent Width:"+canvas_width+","+"LWComponent Height:"+canvas_height);

  	// The highlight uses the diagram offset minus the scroll offset so it lines up with the
  	// scrolled image. The root process is never highlighted.
  	if (selected != null &&
             selected != baseProc)
            selected.highlight(g, offset_x-this.offset_x,
                offset_y-this.offset_y);

       g.drawLine(0,0,canvas_width, 0);
       g.drawLine(0,0,0,canvas_height);
 }

 /**
  * This routine checks to find if the given x and y
  * coordinates are within the current bounds of the highXY coordinates
  * and the cuurent lowXY coordinates.
  * This sets the coordinates to determine the extremes of the diagram.
 **/
 public void checkHighLow(Coordinate xy)
 {
  // lowXY and highXY are the same objects as db.lowXY and db.highXY, so this also changes the
  // Database's extents. The image size fixed in the constructor does not grow.
  if (xy.x < this.lowXY.x)
   this.lowXY.x = xy.x;
  if (xy.y < this.lowXY.y)
   this.lowXY.y = xy.y;

  if (xy.x > this.highXY.x)
   this.highXY.x = xy.x;
  if (xy.y > this.highXY.y)
   this.highXY.y = xy.y;
 }

 public void clearSelection()
 {
  selected = null;
  repaint();
 }

 public void setSelection(Propertizable WFObj)
 {
    selected = (ProcessActivity)WFObj;
    repaint();
 }

 /**
  * Needed for mouse listener
 **/
 public void mouseClicked(MouseEvent evt) {}

 /**
  * Method required for MouseListeners to detect & act on user actions.
  * Notifies the Monitor of the selected process activity
 **/
 public void mousePressed(MouseEvent evt)
 {
     int x = evt.getX();
     int y = evt.getY();
     
    // The flag is set on press and consumed in mouseReleased.
    if (evt.getClickCount() == 2 )
     doubleclicked = true;
    
    int offset_x, offset_y;
    offset_x = -lowXY.x + 40;
    offset_y = -lowXY.y + 40;

    ProcessActivity pa;

    for (int i=0; i<db.procActs.size(); i++)
    {
        pa = (ProcessActivity)db.procActs.elementAt(i);
        // Screen coordinates become diagram coordinates by adding the scroll offset and
        // subtracting the diagram offset.
        if (pa.iconClicked(x+this.offset_x-offset_x, y+this.offset_y-offset_y))
    {
   // Clicking the activity that is already selected does nothing.
   if (pa == selected) 
            return;

            // The busy cursor is shown only while a voting activity is being selected.
            if(pa.voting)
               theMonitor.setCursorBusy();

            theMonitor.selectWFProcObj(pa);
            if(pa.voting)
               theMonitor.resetCursor();

            return;
    }
     }
     // A click that hits no activity selects the root process header.
     theMonitor.selectHeaderObj(baseProc);
 }

 /**
  * Needed for mouse listener
 **/
 public void mouseEntered(MouseEvent evt)        {}

 /**
  * Needed for mouse listener
 **/
 public void mouseExited(MouseEvent evt)        {}

 /**
  * Needed for mouse listener
 **/
 public void mouseMoved(MouseEvent evt)        {}

 /** 
  * Needed for mouse listener
 **/
 public void mouseDragged(MouseEvent evt) {}

 /**
  * Method required for MouseListeners to detect & act on user
  * released actions.
  * Zooms into the selected subprocess when it was double clicked
 **/
 public void mouseReleased(MouseEvent evt)
 {
     int x = evt.getX();
     int y = evt.getY();

    int offset_x, offset_y;
    offset_x = -lowXY.x + 40;
    offset_y = -lowXY.y + 40;

      if (selected != null)
   { 
      // Zooming needs a double-click, a subprocess, and the release still over its icon. Every
      // release clears doubleclicked.
      if (selected.isProcess() &&
          selected.iconClicked(x+this.offset_x-offset_x, y+this.offset_y-offset_y) && 
      doubleclicked)
   {
    theMonitor.zoomIn(selected.name);
    doubleclicked = false;
    return;
   }
   doubleclicked = false;
   return;
   } 
      doubleclicked = false;   
 }

 @Override
 public synchronized void setBounds(int x, int y, int nwidth, int nheight)
 {   
  super.setBounds(x,y,nwidth,nheight);
  // The canvas size drives scroll clamping in paintInterior and the preferred size.
  this.canvas_width = nwidth;
  this.canvas_height = nheight;
  int offsetx = this.width - this.canvas_width;
  int offsety = this.height - this.canvas_height;
 }
 
 @Override
 public Dimension getMinimumSize() {
          // The minimum size is the whole image, while the preferred size is the current bounds.
          return new Dimension(width,height);
 }

 @Override
 public Dimension getPreferredSize() {
          return new Dimension(canvas_width,canvas_height);
 }


}
