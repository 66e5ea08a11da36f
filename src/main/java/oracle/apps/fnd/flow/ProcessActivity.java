/*
 * Turns one tab-separated activity record into a drawable workflow node: the constructor reads the
 * fields, widens the flow's shared min and max bounds from the icon position, and loads the icon.
 * Icons are fetched through the flow handle inherited from WorkFlowObject and cached in a static
 * table shared by every node. drawSelf paints the icon, a start, end or process overlay, the label
 * and a status frame, while highlightSelf and iconClicked reuse the same origin-centred 32 by 32
 * box for selection and hit tests.
 */
package oracle.apps.fnd.flow;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

public class ProcessActivity extends WorkFlowObject {
    public static final String RCS_ID = "$Header: ProcessActivity.java 115.7 2000/11/10 15:26:30 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flow");

    public static final int ICON_WIDTH = 32;
    public static final int ICON_HEIGHT = 32;
    /**
     * Half the icon size, 16, so an origin marks the icon's centre.
     */
    public static final int ICON_OFFSET = ICON_WIDTH/2;

    /**
     * Keyed by lower-case gif file name and shared by all instances, so each image is loaded once
     * per class load; only images that loaded without error are stored.
     */
    protected static Hashtable iconsTable_ = new Hashtable(50, .7f);

    protected Coordinate origin_;
    protected Image icon_;
    protected String itemType_;
    protected String activityName_;
    protected String displayName_;
    protected String version_;
    protected String activityType_;
    protected String iconName_;
    protected String instanceId_;
    protected boolean isStartNode_ = false;
    protected boolean isEndNode_ = false;
    protected String iconGeometry_;
    protected String usageResult_ = "";
    protected String activityStatus_ = "";


    public  ProcessActivity(String pActivityRecord, TaskFlow theFlow,
                            Coordinate min, Coordinate max,
                            Font font, Color foreground, Color background, String viewMode) {

        super(theFlow, font, foreground, background, viewMode);
        // An empty record leaves every parsed field null, so such a node is not drawn, and type
        // checks on it will fail.
        if (pActivityRecord.equals("")) {
            return;
        } // end of if ()

        // Field order is item type, internal name, display name, version, activity type, icon
        // file, instance id, node type (START, END or anything else), then the "x,y" icon centre;
        // view mode "I" adds usage result and status.
        StringTokenizer st = new StringTokenizer(pActivityRecord, "\t");
        String nodeType = null;
        try {
            itemType_ = st.nextToken();
            activityName_ = st.nextToken();
            displayName_ = st.nextToken();
            version_ = st.nextToken();
            activityType_ = st.nextToken();
            iconName_ = st.nextToken();
            instanceId_ = st.nextToken();
            nodeType = st.nextToken();
            if (nodeType.equals("START")) {
                isStartNode_ = true;
            } else if (nodeType.equals("END")) {
                isEndNode_ = true;
            } // end of else
            iconGeometry_ = st.nextToken();
            if (viewMode_.equals("I")) {
                usageResult_ = st.nextToken();
                activityStatus_ = st.nextToken();
            } // end of if ()

        } catch (NoSuchElementException nee) {
            System.out.println("ProcessActivity: not enough fields in " + pActivityRecord);
            // A record that reaches its geometry is still laid out and given an icon, with usage
            // result and status keeping their empty defaults; one that stops earlier keeps origin_
            // null.
            if (iconGeometry_ == null) {
                return;
            } // end of if ()
        } // end of try-catch

        // min and max are the caller's own objects and are changed in place, so one pair
        // accumulates the extent of every activity built with it.
        parseGeometry(iconGeometry_, min, max);
        iconName_ = icoToGif(iconName_);

        icon_ = getIcon(iconName_);
    } // end of constructor ProcessActivity

    public Image getIcon(String iconName) {

        Image image = (Image)iconsTable_.get(iconName);
        // MediaTracker makes the load below synchronous, so the cached image is complete before
        // anyone draws it.
        MediaTracker mt = new MediaTracker(theHandle_);

        if (image != null) {
            return image;
        } // end of if ()

        image =  theHandle_.getImage(iconName);
        theHandle_.getContainerApplet().prepareImage(image, theHandle_.getContainerApplet());

        // The start and process overlays load at their natural size, while every other icon is
        // scaled to 32 by 32.
        if (iconName.equals("wfstart.gif") || iconName.equals("wfproc.gif")) 
            mt.addImage(image, 0);
        else
            mt.addImage(image, 0, ICON_HEIGHT, ICON_WIDTH);

        try {
            mt.waitForID(0);
            if (mt.isErrorID(0)) {
                System.out.println(iconName + " not found, using default image");
                // These three names return null instead of recursing, which stops the fallback
                // from looping on a missing default_.gif; the callers that draw overlays check for
                // null.
                if (iconName.equals("default_.gif") || iconName.equals("wfstart.gif") ||
                    iconName.equals("wfstop.gif" ))
                    return null;
                else
                    return getIcon("default_.gif");
            } // end of if ()
        }
        catch (InterruptedException e) {
            // After an interrupt the image falls through and is cached even if it is only partly
            // loaded.
            System.out.println("error:getIcon " + iconName + "," +
                               e.getMessage());
        } // end of try-catch

        iconsTable_.put(iconName, image);
        return image;
    } // end of getIcon

    /**
     * The bounds use the icon's top-left corner: a centre of "100,50" gives (84,34), so a min of
     * (90,40) becomes (84,34) and a max of (80,30) becomes (84,34).
     */
    protected void parseGeometry(String pIconGeometry, Coordinate min, Coordinate max) {
        origin_ = new Coordinate(pIconGeometry);

        int x_min = origin_.x - (ICON_WIDTH/2);
        int y_min = origin_.y - (ICON_HEIGHT/2);
        
        if (x_min < min.x) {
            min.x = x_min;
        }
        // end of if ()
        if (y_min < min.y) {
            min.y = y_min;
        } // end of if ()
        
        if (x_min > max.x) {
            max.x = x_min;
        }
        // end of if ()
        if (y_min > max.y) {
            max.y = y_min;
        } // end of if ()
    } // end of parseGeometry

    /**
     * Drops the last four characters and appends ".gif", so "WFSTART.ICO" becomes "wfstart.gif"; a
     * name shorter than four characters makes substring throw.
     */
    protected String icoToGif(String icoIconName) {
        int slength = icoIconName.length();
        return (icoIconName.substring(0, slength-4)+".gif").toLowerCase();
    }

    public void drawSelf(Graphics g, int xOffset, int yOffset) {
        //the icon goes up and left by half its dimensions from the origin
        //the label goes centered below the NODE

        // A record without its icon geometry has no origin and is not drawn.
        if (origin_ == null) {
            return;
        } // end of if ()

        // With a centre of (100,50) and offsets (10,0), the icon's top-left corner is (94,34).
        int x = this.origin_.x - ICON_OFFSET + xOffset;
        int y = this.origin_.y - ICON_OFFSET + yOffset;

        g.drawImage(this.icon_, x, y,
                    ICON_HEIGHT, ICON_HEIGHT, theHandle_);
        if (isStartNode_) {
            Image startIcon = getIcon("wfstart.gif");
            if (startIcon != null) {
                g.drawImage(startIcon, x, y, theHandle_);
            } // end of if ()
        } else if (isEndNode_) {
            Image stopIcon = getIcon("wfstop.gif");
            if (stopIcon != null) {
                g.drawImage(stopIcon, x, y, ICON_HEIGHT, ICON_HEIGHT, theHandle_);
            } //end of if ()
        } else if (isProcess() && !iconName_.equals("default_.gif")) {
            Image procIcon = getIcon("wfproc.gif");
            if (procIcon != null) {
                g.drawImage(procIcon, x, y, theHandle_);
            } // end of if ()
    } // end of if ()

        Color oldColor = g.getColor();
        g.setColor(Color.black);
        // A usage result of one space counts as empty, so END nodes show it in brackets only when
        // it holds text.
        if (isEndNode_ && (!usageResult_.equals(" ")) && (!usageResult_.equals(""))) {
            drawLabel(g,
                      displayName_ + " (" + usageResult_ + ") ",
                      this.origin_.x + xOffset,
                      y + ICON_HEIGHT);
        } else {
            drawLabel(g,
                      displayName_,
                      this.origin_.x + xOffset,
                      y + ICON_HEIGHT);
        } // end of else
        
        // The first NOTIFIED activity painted while nothing is selected becomes the selection.
        if (activityStatus_.equals("NOTIFIED") && theHandle_.selected_ == null) {
            theHandle_.setSelected(this);
        }
        // end of if ()

        drawStatusSquare(g, x, y);

        g.setColor(oldColor);
    } // end of drawSelf

    protected void drawStatusSquare(Graphics g, int x, int y) {
        Color oldColor = g.getColor();
        // Statuses other than these return at once, drawing no frame and leaving the colour as it
        // was.
        if (activityStatus_.equals("ERROR")) {
            g.setColor(Color.red);
        } else if (activityStatus_.equals("SUSPEND") || activityStatus_.equals("HOLD")) {
            g.setColor(new Color(255, 235, 0));
        } else if (activityStatus_.equals("NOTIFIED") || activityStatus_.equals("ACTIVE") ||
            activityStatus_.equals("DEFERRED")) {
            g.setColor(new Color(0, 220, 0));
        } else {
            return;
        } // end of else

        // Two nested rectangles form a frame two pixels thick just outside the 32 by 32 icon.
        g.drawRect(x - 1, y - 1, ICON_WIDTH + 1, ICON_HEIGHT + 1);
        g.drawRect(x - 2, y - 2, ICON_WIDTH + 3, ICON_HEIGHT + 3);

        g.setColor(oldColor);
    } // end of drawStatusSquare

    protected void highlightSelf(Graphics g, int xOffset, int yOffset) {
        highlightSelf(g, xOffset, yOffset, 1.);
    } // end of highlightSelf

    /**
     * Expects origin_ to be set, since it is read without a check; factor scales the offset screen
     * position, and XOR mode lets a second call with the same arguments repaint the original
     * pixels.
     */
    protected void highlightSelf(Graphics g, int xOffset, int yOffset, double factor) {
        int x = this.origin_.x - ICON_OFFSET + xOffset;
        int y = this.origin_.y - ICON_OFFSET + yOffset;
        Color oldColor = g.getColor();
        g.setColor(hlColor_);
        
        g.setXORMode(Color.white);
        g.fillRect((int)(factor*x), (int)(factor*y), (int)(factor*ICON_WIDTH), (int)(factor*ICON_HEIGHT));
        g.setColor(oldColor);
        highlightLabel(g, displayName_, this.origin_.x + xOffset, y + ICON_HEIGHT, factor);
    } // end of highlightSelf

    public boolean iconClicked(int x, int y) {
        return iconClicked(x, y, 1.);
    } // end of iconClicked(int, int)

    public boolean iconClicked(int x, int y, double factor) {
        if (origin_ == null) {
            return false;
        } // end of if ()
        // Offsets are not applied here, so x and y are in flow space times factor; with centre
        // (100,50) and factor 2, a hit needs 168 < x < 232 and 68 < y < 132.
        int ix = (int)(factor*(this.origin_.x - (ICON_WIDTH/2.)));
        int iy = (int)(factor*(this.origin_.y - (ICON_HEIGHT/2.)));
        int ixo = (int)(factor*(this.origin_.x + (ICON_WIDTH/2.)));
        int iyo = (int)(factor*(this.origin_.y + (ICON_HEIGHT/2.)));
        
        // Strict comparisons leave the box's edge pixels outside the hit area.
        if (ix < x && x < ixo && iy < y && y < iyo) {
            return true;
        } // end of if ()
        return false;
    } // end of iconClicked(int, int, double)
    
    public String getItemType() {
        return this.itemType_;
    } // end of getItemType

    public String getName() {
        return this.activityName_;
    } // end of getName

    public String getDisplayName() {
        return this.displayName_;
    } // end of getDisplayName

    public String getVersion() {
        return this.version_;
    } // end of getVersion

    public String getInstanceId() {
        return this.instanceId_;
    } // end of getInstanceId

    public String getActivityType() {
        return this.activityType_;
    } // end of getActivityType

    public String getActivityStatus() {

        return this.activityStatus_;
    } // end of getActivityStatus

    public String getUsageResult() {

        return this.usageResult_;
    } // end of getUsageResult
    public boolean isProcess() {
        // Compares against the activity type codes read from the record, "NOTE" being the
        // notification code.
        return this.activityType_.equals("PROCESS");
    } // end of isProcess

    public boolean isFunction() {
        return this.activityType_.equals("FUNCTION");
    } // end of isFunction

    public boolean isNotification() {
        return this.activityType_.equals("NOTE");
    } // end of isNotification

}   // ProcessActivity
