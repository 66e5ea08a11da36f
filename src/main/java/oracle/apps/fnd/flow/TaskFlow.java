package oracle.apps.fnd.flow;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;

/**
 * This class is responsible for constructing the Work Flow Monitor software representation
 * from the server Work Flow engine. A TaskFlow instance can be constructed from either
 * Diagram or History view. The TaskFlow object is drawn within the UI container of the
 * FlowDiagram Applet. The FlowDiagram is thus the parent window (UI Container).
 * A MouseListener is associated with this canvas object and handles user selection of the
 * Work Flow icons. Upon mouse click, the MouseListener responds according to selected icon.
 * The FlowDiagram class interfaces with user-interface components; therefore a reference
 * to the applet handle is used for this purpose.
 */
public class TaskFlow extends LWComponent
  implements MouseListener, ItemListener
{
  public static final String RCS_ID = "$Header: TaskFlow.java 115.10 2000/11/10 15:26:32 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flow");

  protected String viewMode_;

  protected Coordinate lowXY_;
  protected Coordinate highXY_;

  protected String itemType_ = "";
  protected String itemKey_ = "";
  protected String parentItemType_ = "";
  protected String parentProcName_ = "";
  protected String baseItemType_ = "";
  protected String baseProcName_ = "";

  protected ProcessActivity base_;
  protected Vector processActivities_;
  protected Vector transitions_;

  protected FlowDiagram appletHandle_;
  protected LWContainer uiHandle_;

  protected Image defaultImage_;
  protected Image displayImage_;
  protected Graphics bgGraphics_;

  protected double scaleIndex_ = 1.0;
  protected boolean scaleChanged_;
  protected Point scrollPosition_;
  protected ItemEvent scaleState_;

  protected Color hlColor_;
  protected Color bgColor_;
  protected Font font_;
  protected FontMetrics fontMetrics_;
  protected int imgHeight_;
  protected int imgWidth_;

  int canvas_width;
  int canvas_height;

  protected int xOffset_;
  protected int yOffset_;

  protected ProcessActivity selected_;
  protected boolean doubleClicked_;
  protected boolean isValid_;

  /**
   * This constructor is used to construct a TaskFlow instance from a Diagram view.
   * @param baseItemType_ String containing the base item-type key
   * @param baseProcName_ String containing the base process key
   * @param parentItemType_ String containing the parent item-type
   * @param parentProcName_ String containing the parent process key
   * @param appletHandle_ Holds the UI applet as the parent window
   * @param font_ Font for the text labels
   * @param hlColor_ Highlighted text color
   * @param bgColor_ Background color
   */
  public TaskFlow(String baseItemType_,
                  String baseProcName_,
                  String parentItemType_,
                  String parentProcName_,
                  FlowDiagram appletHandle_,
                  Font font_,
                  Color hlColor_,
                  Color bgColor_)
  {
    this.baseItemType_ = baseItemType_;
    this.baseProcName_ = baseProcName_;
    this.parentItemType_ = parentItemType_;
    this.parentProcName_ = parentProcName_;
    viewMode_ = "D";

    this.appletHandle_ = appletHandle_;
    uiHandle_ = (LWContainer)appletHandle_.getUIContainer();
    doubleClicked_ = false;
    scaleChanged_ = false;
    isValid_ = true;
    scrollPosition_ = new Point(0,0);

    this.bgColor_ = bgColor_;
    this.hlColor_ = hlColor_;
    this.font_ = font_;
    setFont(this.font_);

    processActivities_ = new Vector();
    transitions_ = new Vector();

    // The low corner starts very large and the high corner very small so that the first ACTIVITY
    // or TRANSITION parsed replaces both; if nothing is parsed they stay inverted and prepareImage
    // works from these sentinel values.
    lowXY_ = new Coordinate(1000000, 1000000);
    highXY_ = new Coordinate(-1000000, -1000000);

    getFlowComponents();
    prepareImage();
  } //constructor-1

  /**
   * This constructor is used to construct a TaskFlow instance from a History view.
   * @param itemType_ String containing the target activity item-type
   * @param itemKey_ String containing the target activity item-key
   * @param parentItemType_ String containing the parent item-type
   * @param parentProcName_ String containing the parent process item-key
   * @param baseItemType_ String containing the baseItem-type
   * @param baseProcName_ String containing the baseProcessName
   * @param appletHandle_ Holds the UI applet as the parent window
   * @param font_ Font for the text labels
   * @param hlColor_ Highlighted text color
   * @param bgColor_ Background color
   */
  public TaskFlow(String itemType_,
                  String itemKey_,
                  String parentItemType_,
                  String parentProcName_,
                  String baseItemType_,
                  String baseProcName_,
                  FlowDiagram appletHandle_,
                  Font font_,
                  Color hlColor_,
                  Color bgColor_)
  {
    this.itemType_ = itemType_;
    this.itemKey_ = itemKey_;
    this.parentItemType_ = parentItemType_;
    this.parentProcName_ = parentProcName_;
    this.baseItemType_ = baseItemType_;
    this.baseProcName_ = baseProcName_;
    viewMode_ = "I";

    this.appletHandle_ = appletHandle_;
    uiHandle_ = (LWContainer)appletHandle_.getUIContainer();

    doubleClicked_ = false;
    scaleChanged_ = false;
    isValid_ = true;
    scrollPosition_ = new Point(0,0);

    this.bgColor_ = bgColor_;
    this.hlColor_ = hlColor_;
    this.font_ = font_;
    setFont(this.font_);

    processActivities_ = new Vector();
    transitions_ = new Vector();
    lowXY_ = new Coordinate(1000000, 1000000);
    highXY_ = new Coordinate(-1000000, -1000000);

    getFlowComponents();
    prepareImage();
  } //constructor-2

  protected void prepareImage()
  {
    // The offsets shift the smallest recorded coordinate to a margin of 40 pixels horizontally and
    // 20 vertically; lowXY_ and highXY_ must already hold the extremes gathered while parsing, so
    // getFlowComponents has to run first. Example: lowXY_ of (-30, 50) gives offsets of 70 and
    // -30.
    xOffset_ = -lowXY_.x + 40;
    yOffset_ = -lowXY_.y + 20;
    // The image is never smaller than the view less 20 pixels, so a small diagram still fills the
    // visible area; the extra 60 and 100 pixels leave room right of and below the farthest node
    // for its icon and label.
    imgWidth_ = Math.max(appletHandle_.getViewWidth()-20, highXY_.x + xOffset_ + 60);
    imgHeight_ = Math.max(appletHandle_.getViewHeight()-20, highXY_.y + yOffset_ + 100);

    if ((defaultImage_ = uiHandle_.createImage(imgWidth_, imgHeight_)) == null) {
      System.out.println("null offscreen image");
    }

    bgGraphics_ = defaultImage_.getGraphics();
    setSize(imgWidth_, imgHeight_);
    drawSelf();

    addMouseListener(this);

  } //prepareImage


  /**
   * Responsible for drawing the process diagram in the offscreen graphics buffer:
   * the background first, then the transitions, then the activities.
   */
  public void drawSelf()
  {
    bgGraphics_.setFont(font_);
    Color oldColor = bgGraphics_.getColor();
    bgGraphics_.setColor(bgColor_);
    bgGraphics_.fillRect(0, 0, imgWidth_, imgHeight_);
    bgGraphics_.setColor(oldColor);

    if (fontMetrics_ == null) {
      fontMetrics_ = bgGraphics_.getFontMetrics(font_);
    }
    // Transitions are drawn before activities so that activity icons cover the line ends.
    Enumeration p = processActivities_.elements();
    Enumeration t = transitions_.elements();
    while (t.hasMoreElements()) {
      Transition trans = (Transition)t.nextElement();
      trans.drawSelf(bgGraphics_, xOffset_, yOffset_);
    }
    while (p.hasMoreElements()) {
      ProcessActivity pa = (ProcessActivity)p.nextElement();
      pa.drawSelf(bgGraphics_, xOffset_, yOffset_);
    }

    // Waiting on the MediaTracker makes sure the offscreen image is complete before it is
    // published as displayImage_; an interruption is only logged and the image is used anyway.
    MediaTracker tracker = new MediaTracker(uiHandle_);
    tracker.addImage(defaultImage_, 0);
    try {
      tracker.waitForID(0);
    } catch (InterruptedException e) {
	     System.err.println("error: drawSelf " + e.getMessage());
    }
    displayImage_ = defaultImage_;

  } //drawSelf

  /*
   * This method is called when the parent UI container or this canvas object
   * is repainted. Nothing is painted when the taskFlow is invalid. When the
   * scale has changed, the offscreen image is rescaled before it is drawn.
   * @param g The parent container graphics handle.
   */
  public void paint(Graphics g)
  {
    if (!isValid_) return;

    // The scaled image is rebuilt only once per scale change and reused by later repaints; the
    // full unscaled area is cleared first so a smaller scaled image leaves no remains of a larger
    // one.
    if (scaleChanged_) {
      appletHandle_.setBusyCursor();
      Color bc = g.getColor();
      g.setColor(bgColor_);
      g.fillRect(0, 0, imgWidth_, imgHeight_);
      g.setColor(bc);
      scaleChanged_ = false;
      if (scaleIndex_ == 1.0) {
          displayImage_ = defaultImage_;
      }
      else {
        // Example: at scale 0.5 an 800 by 600 image is drawn as 400 by 300.
        displayImage_ = defaultImage_.getScaledInstance((int)(scaleIndex_ * imgWidth_), (int)(scaleIndex_ * imgHeight_), Image.SCALE_AREA_AVERAGING);
      }

	    g.drawImage(displayImage_, 0, 0, this);
      appletHandle_.resetCursor();
    }
    else
	    g.drawImage(displayImage_, 0, 0, this);

    // The highlight is painted after the image so it stays visible on top of it.
    if (selected_ != null)
        selected_.highlightSelf(g, xOffset_, yOffset_, scaleIndex_);
  }

  /**
   * This method should be invoked by a repaint request to the parent container
   * (or this canvas object).
   * @param g The graphics object that should be used for this canvas application.
   */
  public void update(java.awt.Graphics g)
  {
      paint(g);
  }

  /*
   * The item state (scaling option) is retrieved from user scaleIndex
   * choice returns 1.0 (normal), 0.7 (medium), 0.5 (small), and fit-view
   * for the zoom scale factor. This scale factor is applied only when
	 * a repaint request is made.
	 * @param e An event object which contains the selected scaling option
   */
	public void itemStateChanged(ItemEvent e)
	{
        if (e == null) return;
	      scaleState_ = e;
        String opt = (String)e.getItem();
        // The labels and factors do not match: "50 %" maps to 0.7 and "25 %" to 0.5. Any other
        // label is treated as fit-to-view.
        if (opt.equals("100 %"))
            scaleIndex_ = 1.0;
        else if (opt.equals("50 %"))
            scaleIndex_ = 0.7;
        else if (opt.equals("25 %"))
            scaleIndex_ = 0.5;
        else {
            // Fit-to-view takes the smaller of the width and height ratios so the whole image
            // fits. Example: a view of 620 by 420 and an image of 1200 by 800 give 0.5 and 0.5, so
            // 0.5. A ratio above 0.95 snaps to 1.0 to avoid a scarcely visible resample; the scale
            // can rise above 1.0 only through that snap.
            double h1 = (double)(appletHandle_.getViewWidth()-20) / (double) imgWidth_;
            double v1 = (double)(appletHandle_.getViewHeight()-20) / (double) imgHeight_;
            if (h1 <= v1)
                scaleIndex_ = (h1 > 0.95) ? 1.0 : h1;
            else
                scaleIndex_ = (v1 > 0.95) ? 1.0 : v1;
        }
        scaleChanged_ = true;
	      repaint();
    }

	/**
	 * Access the selected ProcessActivity (node) object.
	 * @return The selected ProcessActivity object reference.
	 */
	public ProcessActivity getSelectedActivity()
	{
	    return selected_;
	}

    /**
	 * This is a convenience method which is used to retrieve an image referred
	 * to by argument.
	 * @param imageName Relative path (filename) to access the java bitmap image.
	 */
    public Image getImage(String imageName)
    {
        return appletHandle_.getImage(imageName);
    }

    /*
	 * This is called to reset the mouse-selected process node object, in response
	 * to a user click on an area other than an activity icon. A repaint request is
	 * made and the button states and notes are reset to the base activity.
     */
    public void clearSelected()
    {
        selected_ = null;
        repaint();
        // The notes and button states fall back to the base activity, which must have been read
        // from a BASE line; otherwise base_ is null here.
        appletHandle_.setButtonStatesOnSelect(base_);
        appletHandle_.setNotes(base_.getItemType(), base_.getName(), base_.getVersion(), base_.getInstanceId());
    }

    /*
	 * This is called to reset the selected process node object. A repaint
	 * request is made and the button states and notes are updated.
	 * @param p Resets the process Node target acquired by user mouse selection.
     */
    public void setSelected(ProcessActivity p)
    {
        selected_ = p;
        repaint();
        appletHandle_.setButtonStatesOnSelect(selected_);
        // Requires a non-null p, since its keys are read directly.
        appletHandle_.setNotes(selected_.getItemType(), selected_.getName(), selected_.getVersion(), selected_.getInstanceId());
    }

    /**
	 * Implements MouseListener.mousePressed() method. A selected ProcessActivity
	 * object is then determined based
     * upon whether if the target lies within the bounding icon. The
	 * latter is determined by successively testing the iconClicked method.
	 * @param e Contains the coordinates (x,y) of user mouse position,
	 * which will be tested using the iconClicked() method.
     */
    public void mousePressed(MouseEvent e)
    {
	int x = e.getX(), y = e.getY();
	int i, sz;
	ProcessActivity pa;

	sz = processActivities_.size();
	for (i=0; i<sz; i++) {
	    pa = (ProcessActivity)processActivities_.elementAt(i);
	    // Mouse coordinates are on the scaled image, so the offsets are scaled before being
	    // removed; iconClicked receives the scale to compare against scaled node positions.
	    if (pa.iconClicked(x - (int)(xOffset_*scaleIndex_), y - (int)(yOffset_*scaleIndex_), scaleIndex_)) {
  		// Pressing the already selected node keeps the selection without a repaint or a notes
  		// refresh; any press outside every icon clears the selection.
  		if (pa != selected_)
		    setSelected(pa);
		    return;
	    }
	}
        clearSelected();
    }

    /**
	 * Overrides the MouseListener.mouseReleased() method. It is used to handle
	 * mouse double-clicked event. This interpretation would then relate the event for the
	 * particular node selected. Upon double-click of a selected node, corresponding to
	 * activity item-type, a zoom-in action should be invoked (by issuing a redirect to
	 * the FlowDiagram class zoomIn method. Otherwise, if the selected activity is not a
	 * process type, a form (or report) should be displayed instead.
	 * @param e Structure containing number of event mouse clicks, ignoring
	 * any button modifier setting.
     */
	public void mouseReleased(MouseEvent e)
    {
		int x = e.getX(), y = e.getY();

		// The double-click flag is cleared after every release, so it holds only for the release
		// that reported two clicks.
		if (e.getClickCount() == 2)
			doubleClicked_ = true;

        // The release must fall on the icon of the currently selected node, so a double click that
        // drifts off the icon does nothing.
        if (selected_ != null &&
			doubleClicked_ &&
            selected_.iconClicked(x - (int)(xOffset_*scaleIndex_), y - (int)(yOffset_*scaleIndex_), scaleIndex_)) {
		    // In diagram view zooming uses the selected node's own keys, whereas history view
		    // passes this flow's item type and key followed by the selected node's keys, since the
		    // instance identifies the process being shown.
		    if (viewMode_.equals("D")) {
					       if (selected_.isProcess())
                     appletHandle_.zoomIn(selected_.getItemType(), selected_.getName(), base_.getItemType(), base_.getName());

					       else
                     appletHandle_.openForm(selected_.getItemType(), selected_.getName(), selected_.getVersion(), selected_.getInstanceId());
      		  } //if viewMode_ DIAGRAM
		      else { //viewMode_ HISTORY
					            if (selected_.isProcess())
                          appletHandle_.zoomIn(itemType_, itemKey_, base_.getItemType(), base_.getName(), selected_.getItemType(), selected_.getName());
					            else
                          appletHandle_.openForm(selected_.getItemType(), selected_.getName(), selected_.getVersion(), selected_.getInstanceId());
          } //else viewMode_ HISTORY
        } //if selected_ != null && doubleClicked_

		    doubleClicked_ = false;
    }

    public Point getImageScrollPosition()
    {
        return scrollPosition_;
    }

    public void setImageScrollPosition(Point p)
    {
        scrollPosition_ = p;
    }

	/**
	* Interface adapter implementation.
	*/
  public void mouseDragged(MouseEvent e) { }

	/**
	* Interface adapter implementation.
	*/
    public void mouseClicked(MouseEvent e) { }

	/**
	 * Interface adaper implementation.
	 */
	public void mouseEntered(MouseEvent e) { }

	/**
	* Interface adapter implementation.
	*/
	public void mouseExited(MouseEvent e) { }

	/**
	* Interface adapter implementation.
	*/
	public void mouseMoved(MouseEvent e) { }

    public String toString()
    {
        if (viewMode_.equals("D"))
            return baseItemType_+", "+baseProcName_+", "+parentItemType_+", "+parentProcName_;
        else
            return itemType_+", "+itemKey_+", "+parentItemType_+", "+parentProcName_+", "+baseItemType_+", "+baseProcName_;
    }

    public ProcessActivity getBaseActivity()
    {
        return base_;
    }

    /**
	 * Access the target item-type associated with this process flow.
	 * @returns String containing the item type.
	 */
    public String getItemType()
    {
        return itemType_;
    }

    /**
     * Access the unique item-key associated with this process flow.
	 * @return String containing the item key.
     */
    public String getItemKey()
    {
        return itemKey_;
    }

    public void refresh()
    {
        // Reloading may mark the flow invalid; the selection and buttons are still reset to the
        // base activity afterwards.
        reload();
        selected_ = null;
        appletHandle_.setButtonStatesOnSelect(base_);
        repaint();
    }

	/**
	 * Return the scale state.
	 * @return ItemEvent Contains the scale state information.
	 */
	public ItemEvent getScaleState()
	{
		return scaleState_;
	}

    /**
     * Reload the ProcessActivities and Transitions through a redirect to the applet handle.
     */
    public void reload()
    {
      // Both lists are emptied before re-reading, otherwise every component would be appended
      // twice. lowXY_ and highXY_ are not reset, so the extent can only grow, and the image size
      // and offsets are kept from construction.
      processActivities_.removeAllElements();
      transitions_.removeAllElements();
      getFlowComponents();

      if (isValid_) {
        drawSelf();
        // Reapplying the last scale event rebuilds displayImage_ from the freshly drawn default
        // image; when no scale was ever chosen the event is null and itemStateChanged returns at
        // once.
        itemStateChanged(scaleState_);
        repaint();
      }
    }

	/**
	 * getFlowComponents() creates the internal data objects representing various
	 * Activity and Transition information associated with this process. Each
	 * line read from the applet handle is identified by the token before the
	 * first colon: BASE, ACTIVITY, TRANSITION or ERROR. The first three are
	 * constructed into the corresponding ProcessActivity or Transition objects
	 * which comprise the Work Flow representation; an ERROR line is reported
	 * through the applet handle and marks this flow invalid, as does an
	 * unknown token.
	 * <P> The flow data is requested with the base and parent keys in Diagram
	 * view, and additionally with the item type and item key in Instance view.
	 */
    protected void getFlowComponents()
    {
	BufferedReader br = null;
	String line, token;
	ProcessActivity pa;
	Transition tr;
	int fpos;
	Coordinate coord = new Coordinate();

  if (viewMode_.equals("D"))
    br = appletHandle_.getFlowData(baseItemType_, baseProcName_, parentItemType_, parentProcName_);
  else
    br = appletHandle_.getFlowData(itemType_, itemKey_, parentItemType_, parentProcName_, baseItemType_, baseProcName_);

  // With no data the flow is marked invalid and paint draws nothing, but the constructor still
  // goes on to prepareImage.
  if (br == null) {
      System.out.println("TaskFlow.getFlowComponents: null data");
      isValid_ = false;
      return;
  }

	try {
		while ((line = br.readLine()) != null) {
		    // A line without a colon is only logged and skipped; unlike an unknown token it does
		    // not mark the flow invalid.
		    if ((fpos = line.indexOf(":")) == -1)
			      System.out.println("getFlowComponents: missing token "+line);
                      else {
                  // Only the text before the first colon is the token; everything after it,
                  // including further colons, is handed to the constructed object.
                  token = line.substring(0, fpos);
                  if (token.equals("BASE")) {
          			    // The base activity is given a throwaway coordinate for both corners, so
          			    // its position never widens the drawing bounds held in lowXY_ and highXY_.
          			    base_ = new ProcessActivity(line.substring(fpos+1),
              						    this,
      						    coord,
						                  coord,
                                 font_,
                                 hlColor_,
                                 bgColor_,
                                 viewMode_);
                  }
                  else if (token.equals("ACTIVITY")) {
          			    pa = new ProcessActivity(line.substring(fpos+1),
              						   this,
      						   lowXY_,
						               highXY_,
                           font_,
                           hlColor_,
                           bgColor_,
                           viewMode_);
                      processActivities_.addElement(pa);
                  }
                  else if (token.equals("TRANSITION")) {
                      tr = new Transition(line.substring(fpos+1),
                                          this,
                                          lowXY_,
                                          highXY_,
                                          font_,
                                          hlColor_,
                                          bgColor_,
                                          viewMode_);
                      transitions_.addElement(tr);
                  }
                  else if (token.equals("ERROR")) {
                      if (viewMode_.equals("D"))
                        appletHandle_.setError(line.substring(fpos+1), baseItemType_, baseProcName_);
                      else
                        appletHandle_.setError(line.substring(fpos+1), itemType_, itemKey_);
                      isValid_ = false;
                  }
                  else {
		                 System.out.println("getFlowComponents: unknown token "+line);
                     isValid_ = false;
                  }
              } //else
		  } //while
	} catch (IOException e) {
	    System.out.println("getFlowComponents: "+e.getMessage());
      appletHandle_.setError("WFMON_IO_EXCEPTION_OWA", "getFlowComponents:read");
      isValid_ = false;

	} //try-catch
  return;
    } // getFlowComponents


 /**
  * The size given by the layout is recorded so getPreferredSize reports it; until setBounds is
  * called the preferred size is zero by zero.
  */
 public synchronized void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
    this.canvas_width = width;
    this.canvas_height = height;
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(canvas_width, canvas_height);
  }

  /**
   * @return the applet associated with this app
   */
  protected Applet getContainerApplet()
  {
    return(appletHandle_);
  }

    /**
     * This overrides the component validity check with the data validity flag, so layout code sees
     * a flow that failed to load as invalid.
     */
    public boolean isValid()
    {
        return isValid_;
    }
} // class TaskFlow
