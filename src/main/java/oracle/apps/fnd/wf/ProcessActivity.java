/*
 * Represents one activity node of a monitored workflow diagram. The constructor reads one
 * tab-separated line into fields, places the icon and widens the caller's diagram bounds, then
 * loads the icon through a cache shared by all instances. Attribute and result lines are added
 * afterwards through the add methods. drawSelf, highlight and iconClicked all work from the icon
 * centre (origin) and the 32x32 size. getProperties builds the property pages for the text panel;
 * the summary buttons it creates call back into actionPerformed, which shows a voting panel held
 * in the selected activity's caches.
 */
package oracle.apps.fnd.wf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/*------------------------------------------------------------------------------------

  Class to handle top level graph icons which are blocks of info 
  and their attributes,etc.  This class is for all icons pretty much.

------------------------------------------------------------------------------------*/

public class ProcessActivity extends WorkFlowObject implements Propertizable, ActionListener {

    // VersionInfo
    public static final String RCS_ID = "$Header: ProcessActivity.java 120.0 2005/05/07 11:31:40 appldev ship $";
    /**
     * Evaluated once when the class initialises, so the header string is handed to
     * VersionInfo.recordClassVersion before any instance exists.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    /**
     * Gif filename to Image, shared by every instance. getIcon adds an entry only after a load
     * that reported no error, so failed names are retried on each call.
     */
    static Hashtable icons = new Hashtable(50,0.7f);
    // static to use in any methods.

    Coordinate  origin;         

    /**
     * Icon size in pixels. Because origin is the icon centre, the icon spans origin-16 to
     * origin+16 on each axis; getIcon also scales most images to this size.
     */
    int height=32,width=32;

    /**
     * Set at the end of the constructor; stays null for an empty or short line, or when getIcon
     * returns null.
     */
    Image iconImg;

    String name; // name
    String name_converted; // name, converted for special characters.
    String itemType; // item type
    String itemTypeDisp; // item type display name
    String dispName; // display name 
    String description; // description
    String activityType; // activity type
    String activityTypeDisp; // activity type display name
    String function; // full function name
    String resultType; // full result type
    String resultTypeDisp; // result type display name
    String cost; // cost
    String rerun; // action to do when this is rerun.
    String iconName; // name of icon to use
    String message; // message name
    String timeout = null; // timeout
    /**
     * Stays -100 when the timeout text is not a number; getProperties checks this to choose
     * between the raw text and displayTimeout.
     */
    int timeoutInt = -100;
    String dueDate; // due date
    String errorProc; // error process
    /**
     * True only when the voting field equals the localised WFMON_Y text, not a fixed letter.
     */
    boolean voting; 
    int instanceID;
    String instanceLabel;
    String instanceLabel_converted; // instance label, converted for special characters.
    /**
     * Both flags come from one field, so at most one of them is true.
     */
    boolean startFlag=false;
    boolean endFlag=false;
    String defaultResult;
    String activityUsageResult;
    String iconGeometry;
    String performRole;
    String userComment;
    String activityStatus;
    String activityStatusDisp;
    String activityResultCode;
    String activityStatusResult;
    String assignedUser;
    String roleName;
    String notificationID;
    String beginDate;
    String endDate;
    String executionTime;
    String errorName;
    String errorMessage;
    String errorStack;
    String notRecipient;
    String notStatus;
    String notDueDate;
    String notBeginDate;
    String notEndDate;

    /**
     * Filled in the order lines reach the add methods, and shown in that order by getProperties.
     */
    public Vector   aarows; // activity attributes
    public Vector   narows; // notification attributes
    public Vector   arrows; // activity result rows

    /**
     * Parallel vectors: the name at index i belongs to the panel at index i in
     * voting_object_cache. actionPerformed removes both entries together once the panel is placed
     * in the card panel.
     */
    public Vector   voting_name_cache;
    // n string pairs for fast lookups of voting panels for child nodes.
    public Vector   voting_object_cache;
    // object pairs for fast lookups of voting panels for child nodes.

    Vector buttonNames;
    /**
     * Localised text source for every label; stays null for an empty line.
     */
    WFResourceManager   res;


    //--------------------------------------------------------------------------

    public ProcessActivity(String tabline, Monitor monitor, Coordinate minc,
                           Coordinate maxc) {


        super( monitor);

        // An empty line leaves only the superclass state set: res, the vectors, origin and the
        // icon all stay null.
        if (tabline.equals("")) {
            return;
        }

        res = monitor.context.wResStore;
        // Initial capacity 20, growing by 10 elements at a time.
        aarows = new Vector(20,10); // expect 20 attrs, expand by 10
        narows = new Vector(20,10); // expect 20 attrs, expand by 10
        arrows = new Vector(20,10); // expect 20 rows, expand by 10

        voting_object_cache = new Vector(20,10);
        voting_name_cache = new Vector(20,10);

        // Labels of the buttons this activity creates; actionPerformed ignores any button whose
        // label is not here.
        buttonNames = new Vector(10,10);

        // StringTokenizer returns no empty tokens between consecutive tabs, and the fields below
        // are read strictly by position, so the line's column order must match this sequence.
        StringTokenizer st =
            new StringTokenizer( tabline, "\t");


        // Parse line and set fields

        try {
            // Each rtrimNext call takes the next token; running out at any field ends in the
            // NoSuchElementException handler below.
            itemType =WFUtil.rtrimNext( st); 
            itemTypeDisp =WFUtil.rtrimNext( st); 
            name = WFUtil.rtrimNext( st); // name
            name_converted=WFUtil.convertSpecialChars(name); 
            dispName = WFUtil.rtrimNext( st); // display name
            description = WFUtil.rtrimNext( st); // description

            activityType = WFUtil.rtrimNext( st); // activity type
            activityTypeDisp = WFUtil.rtrimNext( st); 
  
            function = WFUtil.rtrimNext( st); // function
            resultType = WFUtil.rtrimNext( st); 
            resultTypeDisp = WFUtil.rtrimNext( st); 
            cost = WFUtil.rtrimNext( st); // cost
            rerun=WFUtil.rtrimNext( st); 
            // The raw code is replaced by display text: IGNORE and LOOP get their own texts, and
            // any other value, empty included, shows the reset text.
            if(rerun.equals("IGNORE"))
            {rerun=res.getResourceText("WF","WFMON_WFITD_LOOP_RESET_IGNORE");}
            else if(rerun.equals("LOOP"))
            {rerun=res.getResourceText("WF","WFMON_LOOP");}
            else
            {rerun=res.getResourceText("WF","WFMON_RESET");}
            iconName = WFUtil.rtrimNext( st); // icon name
            message = WFUtil.rtrimNext( st); 
            dueDate = WFUtil.rtrimNext( st); // due date
            errorProc = WFUtil.rtrimNext( st); 
            String vot = WFUtil.rtrimNext( st);
            // Compared with the localised yes text, so the field must hold that text exactly.
            if (vot.equals(res.getResourceText("WF","WFMON_Y"))) {
                voting = true; 
            } else {
                voting = false; 
            }
            // A non-numeric instance ID throws NumberFormatException, which the handler below does
            // not catch, so it leaves the constructor.
            instanceID = Integer.parseInt(WFUtil.rtrimNext( st)); // instance ID
            instanceLabel = WFUtil.rtrimNext( st);
            instanceLabel_converted=WFUtil.convertSpecialChars(instanceLabel);
            // timeout 
            timeout = WFUtil.rtrimNext( st);
            // For example "1500" gives timeoutInt 1500; text such as an empty field leaves the
            // -100 marker.
            try {
                timeoutInt = Integer.parseInt(timeout);
            } catch (NumberFormatException e) {
                // Not a number; the raw timeout text is shown instead.
            }
            // START sets startFlag, END sets endFlag, and any other value leaves both false.
            String sf = WFUtil.rtrimNext( st); // start flag
            if (sf.equals("START")) {
                startFlag = true;
            } else
            if (sf.equals("END")) {
                endFlag = true;
            }
            defaultResult = WFUtil.rtrimNext( st); 
            activityUsageResult = WFUtil.rtrimNext( st); 
            iconGeometry = WFUtil.rtrimNext( st); // icon geometry
            performRole = WFUtil.rtrimNext( st); // perform role
            userComment = WFUtil.rtrimNext( st); // user comment
            activityStatus = WFUtil.rtrimNext( st); // status
            activityStatusDisp = WFUtil.rtrimNext( st); 
     
            activityResultCode = WFUtil.rtrimNext( st); 
            activityStatusResult = WFUtil.rtrimNext( st); 
            assignedUser = WFUtil.rtrimNext( st); 
            roleName = WFUtil.rtrimNext( st); 
            notificationID = WFUtil.rtrimNext( st); 
            beginDate = WFUtil.rtrimNext( st); // begin date
            endDate = WFUtil.rtrimNext( st); // end date
            executionTime = WFUtil.rtrimNext( st); 
            errorName = WFUtil.rtrimNext( st); 
            notRecipient = WFUtil.rtrimNext( st); 
            notStatus = WFUtil.rtrimNext( st); 
            notDueDate = WFUtil.rtrimNext( st); 
            notBeginDate = WFUtil.rtrimNext( st); 
            notEndDate = WFUtil.rtrimNext( st); 
            errorMessage = WFUtil.rtrimNext( st); 
            errorStack = WFUtil.rtrimNext( st); 
        } catch (NoSuchElementException e) {
            // A short line logs the error and returns before parseGeometry and icon loading.
            // Fields read before the failure keep their values, but origin and iconImg stay null.
            WFUtil.error("Parsing error, not enough fields in the line: "+tabline);
            return;
        }

        // Parse icon geometry

        parseGeometry( iconGeometry, minc, maxc);

        // Must run before getIcon, because the cache and the server files are keyed by the
        // converted gif name.
        iconName = icoToGif( iconName);
        iconImg = getIcon( iconName);

    }

    //--------------------------------------------------------------------------

    public void addActResult( String line) {

        // Each line is parsed by its own class; this class only keeps the parsed rows in arrival
        // order.
        ActResult ar = new ActResult( line);

        arrows.addElement( ar);

    }

    public void addActAttribute( String line) {

        // Shown on the usage page in this order, as type, optional format and value.
        ActAttribute aa = new ActAttribute( line);

        aarows.addElement( aa);

    }

    // Notification attributes

    public void addNotfAttribute( String line) {

        // getProperties groups consecutive rows by notificationID, so rows of one notification
        // must arrive together to share a page.
        NotfAttribute na = new NotfAttribute( line);

        narows.addElement( na);

    }

    //--------------------------------------------------------------------------
    // Get icon with specific filename from specific location or the shared cache.

    public  Image getIcon( String iconname) {

        Image iconimg;
        // A cache hit returns at once, without any load or wait.
        iconimg = (Image) icons.get( iconname);
        MediaTracker tracker = new MediaTracker( theMonitor);

        if (iconimg != null) return iconimg;

        // Not in cache - need to get from server.
        try  {
            // iconBase and the filename are joined with no separator added.
            URL ul = new URL ( getIconLoc() + iconname);

            WFUtil.println("icon URL is:"+ul);

            // getImage returns without waiting; prepareImage starts the load and the MediaTracker
            // wait below blocks until it ends.
            iconimg = theMonitor.getImage( ul);
            theMonitor.prepareImage(iconimg,theMonitor);

            // Start and process overlays keep their own size, other icons
            // are scaled to the icon size.

            if (iconname.equals("wfstart.gif") || iconname.equals("wfproc.gif")) {
                tracker.addImage( iconimg, 0);
            } else {
                // Tracked at 32x32 so the scaled version is ready; the start and process overlays
                // are tracked at native size, matching how drawSelf draws them.
                tracker.addImage( iconimg, 0, width, height );
            }
            try {
                // Blocks the calling thread until the image finishes loading or fails.
                tracker.waitForID(0);
                if (tracker.isErrorID(0)) {
                    WFUtil.error("Unable to load image "+iconname);
                    // Any other failed icon falls back to default_.gif through one recursive call.
                    // Returning null for the default, start and stop icons ends the recursion when
                    // the default itself cannot load.
                    if (iconname.equals("default_.gif") 
                    ||  iconname.equals("wfstart.gif")
                    ||  iconname.equals("wfstop.gif")) {
                        return null;
                    } else {
                        iconimg = getIcon( "default_.gif");
                        return iconimg;
                    }
                }
            } catch (InterruptedException ee) {
                // After an interrupt the image is still cached and returned, possibly not fully
                // loaded.
                WFUtil.error("Tracking of image "+iconname+" interrupted ..");
            }
            icons.put( iconname, iconimg);
            return iconimg;
        } catch ( MalformedURLException mfe ) {
            // Returns null and caches nothing, so the same name is tried again next time.
            WFUtil.error( "Malformed url in ProcessActivity.java:");
            return null;
        }
    }

    //--------------------------------------------------------------------------
    // Decode icon geometry list, update max and min as appropriate.

    private void parseGeometry( String s, Coordinate cmin, Coordinate cmax) {

        // Bounds are widened with the icon's top-left corner. Example: centre (100,50) gives
        // corner (84,34); cmin.x drops to 84 if it was larger, and cmax.x rises to 84 if it was
        // smaller.
        origin = new Coordinate( s);
        int x1 = origin.x - width/2;
        int y1 = origin.y - height/2;
        if (x1<cmin.x) cmin.x = x1;
        if (y1<cmin.y) cmin.y = y1;
        if (x1>cmax.x) cmax.x = x1;
        if (y1>cmax.y) cmax.y = y1;
    }

    //--------------------------------------------------------------------------
    // Convert *.ico filename to a lower case *.gif filename.

    private String icoToGif( String s) {

        // Drops the last four characters whatever they are and appends .gif, so "PROC.ICO" becomes
        // "proc.gif". A name shorter than four characters throws StringIndexOutOfBoundsException.
        s = s.substring(0,s.length()-4) + ".gif";
        s = s.toLowerCase();

        return s;

    }


    //--------------------------------------------------------------------------
    // Icon location is known to the monitor.

    private String getIconLoc() {

        return theMonitor.iconBase; 

    }

    //--------------------------------------------------------------------------
    // Draw self, draw icons and their labels if needed.

    void  drawSelf( Graphics g, int x, int y) {

	// Top-left corner of the icon, shifted by the drawing offset x,y.
	int    ix = origin.x - width/2 + x;
        int    iy = origin.y - height/2 + y;

        g.drawImage( iconImg, ix, iy, width, height, theMonitor);

        // Draw start/end flags. 

        Image  tempimg;

        // At most one overlay is drawn: start is checked first, then end, then process.
        if ( startFlag) {

            tempimg = getIcon( "wfstart.gif");

            if (tempimg != null)
                g.drawImage( tempimg, ix, iy, theMonitor);

        } else
        if (endFlag) {

            tempimg = getIcon( "wfstop.gif");

            if (tempimg != null)
                g.drawImage( tempimg, ix, iy, width, height, theMonitor);

        } else
        if (isProcess() && !iconName.equals("default_.gif")) {
            
            tempimg = getIcon( "wfproc.gif");

            if (tempimg != null)
                g.drawImage( tempimg, ix, iy, theMonitor);

        }

        // Draw label.

        Color c = g.getColor(); g.setColor( Color.black);


        // An end activity with a usage result is labelled like "Approve (YES)"; otherwise only the
        // display name is shown. The label is placed at the icon centre x and its bottom edge.
        if (endFlag && !activityUsageResult.equals("")) {
            drawLabel( dispName + " (" + activityUsageResult + ")", g, 
                       origin.x + x, iy + height);
        } else {
            drawLabel( dispName, g, origin.x + x, iy + height);
        }

        // Draw status border if needed.

        drawSquare( g, ix, iy);

        // Restores the colour saved before the label was drawn.
        g.setColor( c);

    }

    // Draw a border coloured by the activity status.

    private void drawSquare( Graphics g, int ix, int iy) {

        // ERROR draws red, SUSPEND or HOLD yellow, and NOTIFIED, ACTIVE or DEFERRED green. Any
        // other status, including COMPLETE and empty, returns before the colour changes, so
        // nothing needs restoring.
        Color c = g.getColor();

        if ( activityStatus.equals("ERROR")) {
            g.setColor( Color.red);
        } else
        if ( activityStatus.equals("SUSPEND") 
             ||  activityStatus.equals("HOLD")) {
            g.setColor( Color.yellow);
        } else
        if ( activityStatus.equals( "NOTIFIED")
             || activityStatus.equals( "ACTIVE")
             || activityStatus.equals( "DEFERRED")) {
            g.setColor( new Color(0,220,0));
        } else {
            return;
        }

        // drawRect covers width+1 pixels, so the first rectangle runs from ix-1 to ix+width, just
        // outside the icon. Together the three form a 3-pixel border.
        g.drawRect( ix - 1, iy - 1, width + 1, height + 1);
        g.drawRect( ix - 2, iy - 2, width + 3, height + 3);
        g.drawRect( ix - 3, iy - 3, width + 5, height + 5);

        g.setColor( c);
    }


    //--------------------------------------------------------------------------
    // Highlight self

    void highlight( Graphics g, int x, int y) {

	int    ix = origin.x - width/2 + x;
        int    iy = origin.y - height/2 + y;

        Color oldColor = g.getColor();

        g.setColor( Color.cyan);
        // XOR mode is still set when this method returns, so highlightLabel draws in it too.
        // Highlighting the same spot twice restores the original pixels.
        g.setXORMode( Color.white); 
        g.fillRect( ix, iy, width, height);
        g.setColor( oldColor);

        // Draw label.

        highlightLabel( dispName, g, origin.x + x, iy + height);

    }


    //--------------------------------------------------------------------------
    // Check if the click was on the icon

    public boolean  iconClicked( int x, int y) {

        // Compared in diagram coordinates, with no drawing offset. The test is strict, so for
        // centre (100,50) only x from 85 to 115 counts, and the edges 84 and 116 do not.
        int x0 = origin.x - width/2;
        int y0 = origin.y - height/2;
        int x1 = origin.x + width/2;
        int y1 = origin.y + height/2;
        if ((x0 < x) && (x < x1)
            && (y0 < y) && (y < y1)) {
            return true;
        } else {
            return false;
        }

    }

    //--------------------------------------------------------------------------
    // Get text properties for the lower left frame to display. The result is
    // a vector of four pages: definition, usage, status and notifications.
    // Each page holds Property2 elements with a restriction such as
    // 'NONEDITABLE', 'HEADER' or 'BUTTON'. The notification page is itself a
    // vector of pages, one per notification, plus the voting summary.

    public  Vector getProperties() {

        // Set all strings strictly so they appear in the order of appearing in the property window.
        // Resource texts are looked up with the "WF" namespace.


        Enumeration aarow = aarows.elements();
        Enumeration narow = narows.elements();

        // Capacities are only initial sizes. v, w and x become the definition, usage and status
        // pages, and r the notification pages.
        Vector v = new Vector(12,10); // activity definition tab
        Vector w = new Vector(3,10);  // activity usage tab
        Vector x = new Vector(11,10); // activity status tab
        Vector r = new Vector(5, 10); // notification pages
        Vector s = new Vector(4);         // result

        // Navigation header part.

        String currProc = theMonitor.currProc.baseProc.dispName + "/" + dispName;
        // The same location row heads each page.
        addProperty( v, null,res.getResourceText("WF","WFMON_CURRENT_LOCATION"),        currProc, false);

        // In admin mode the internal code follows in parentheses; an empty code arrives as "()"
        // and is left out.
        addRestrictedProp( v, null, res.getResourceText("WF","WFMON_ITEM_TYPE"), itemTypeDisp, "(" + itemType + ")");
        addRestrictedProp( v, null,res.getResourceText("WF","WFMON_ACTIVITY_NAME"), dispName, "(" + name + ")");
        addProperty( v, null,res.getResourceText("WF","WFMON_DESCRIPTION"), description, false); 
        addProperty( v, null,res.getResourceText("WF","WFMON_ACTIVITY_TYPE"), activityTypeDisp, false);
        // Rows passed with adminOnly true are left out entirely for non-admin users.
        addProperty( v, null,res.getResourceText("WF","WFMON_MESSAGE"), message, true);
        addProperty( v, null,res.getResourceText("WF","WFMON_FUNCTION"), function, true);
        addRestrictedProp( v, null,res.getResourceText("WF","WFMON_RESULT_TYPE"), resultTypeDisp, "(" + resultType + ")");
        addProperty( v, null,res.getResourceText("WF","WFMON_COST"), cost, true); // this says "Cost"
        addProperty( v, null,res.getResourceText("WF","WFMON_WFITD_LOOP_RESET"), rerun, true);  
        addProperty( v, null,res.getResourceText("WF","WFMON_ERROR_PROCESS"), errorProc, true);

        // Activity usage part, followed by the activity attributes

        addProperty( w, null,res.getResourceText("WF","WFMON_CURRENT_LOCATION"), currProc, false);
        if ( startFlag) {
            addProperty( w, null,res.getResourceText("WF","WFMON_START_END"), res.getResourceText("WF","WFMON_START"), false);
        } else if ( endFlag) {
            addRestrictedProp( w, null,res.getResourceText("WF","WFMON_START_END"), res.getResourceText("WF","WFMON_END"), "(" + activityUsageResult + ")");
        } else {
            addProperty( w, null,res.getResourceText("WF","WFMON_START_END"), res.getResourceText("WF","WFMON_NO"), false);
        }
        addProperty( w, null,res.getResourceText("WF","WFMON_PERFORMER"), performRole, false);

       // Unparsed timeout text is shown as it is; a numeric value is turned into days, hours and
       // minutes.
       if (timeoutInt == -100) {
            addProperty( w, null,res.getResourceText("WF","WFMON_TIMEOUT"), timeout, false);
       } else {
            addProperty( w, null,res.getResourceText("WF","WFMON_TIMEOUT"), displayTimeout(timeoutInt), false);
       }
       addProperty( w, null,res.getResourceText("WF","WFMON_COMMENT"), userComment, true);
 
        // Activity Attributes (N fields)

        while( aarow.hasMoreElements()) {
            ActAttribute aa = (ActAttribute) aarow.nextElement();
            if (aa.format == null || aa.format.equals("")) {
                addRestrictedProp( w, null, aa.dispName, aa.type, aa.value);
            } else {
                addRestrictedProp( w, null, aa.dispName, aa.type + "(" + aa.format + ")", aa.value);
            }
        }
        addProperty( x, null,res.getResourceText("WF","WFMON_CURRENT_LOCATION"), currProc, false);
        addProperty( x, null,res.getResourceText("WF","WFMON_STATUS"), activityStatusDisp, false); 
        addProperty( x, null,res.getResourceText("WF","WFMON_RESULT"), activityStatusResult, false);
        addProperty( x, null,res.getResourceText("WF","WFMON_BEGIN_DATE"), beginDate, false);
        addProperty( x, null,res.getResourceText("WF","WFMON_END_DATE"), endDate, false);
        addProperty( x, null,res.getResourceText("WF","WFMON_DUE_DATE"), dueDate, false);
        addProperty( x, null,res.getResourceText("WF","WFMON_NOTIFICATION"), notificationID, true);
        addRestrictedProp( x, null,res.getResourceText("WF","WFMON_ASSIGNED_USER"), roleName, "(" + assignedUser + ")");
        // The error rows appear only for ERROR status; the message row is shown to every user.
        if ( activityStatus.equals("ERROR")) {
            addProperty( x, null,res.getResourceText("WF","WFMON_ERROR_NAME"), errorName,true);
            addProperty( x, null,res.getResourceText("WF","WFMON_ERROR_MESSAGE"), errorMessage, false);
            addProperty( x, null,res.getResourceText("WF","WFMON_ERROR_STACK"), errorStack, true);
        }


        // Notification elements
        String old_notificationID; 
        // I need to remember last notification ID when looping through recipients.

        NotfAttribute aprop=null; // Keep track of previous element
        // haveResult is 1 once the current recipient has put a Result row into z; aprop is the
        // last attribute row seen, or null before the first.
        int haveResult=0;
        Vector y = null; // Keeps track of current property vector.
        // z collects the voting summary rows; it is added to r only when voting in admin mode.
        Vector z = new Vector(10,10);

        y=new Vector(10,10);
        // The first notification page uses the activity's own notification fields.
        r.addElement(y);
        old_notificationID=this.notificationID; 
        // Header rows and the leading summary button are added only for voting activities in admin
        // mode.
        if(voting && theMonitor.adminMode)
        {
            addHeaderProp(z,null,"Recipient                         ","Status                             ","Voting Result                      ");
            addHeaderProp(z,null,"----------------------------------","-----------------------------------","-----------------------------------");
            addButtonProperty(y,res.getResourceText("WF","WFMON_SUMMARY"),null,null,true);
        }
        addProperty( y, null,res.getResourceText("WF","WFMON_CURRENT_LOCATION"), currProc, false);
        addProperty( y, null,res.getResourceText("WF","WFMON_ID"), this.notificationID, true);
        addProperty( y, null,res.getResourceText("WF","WFMON_RECIPIENT"), notRecipient, false);
        addProperty( y, null,res.getResourceText("WF","WFMON_STATUS"), notStatus, false);
        addProperty( y, null,res.getResourceText("WF","WFMON_BEGIN_DATE"), notBeginDate, false);
        addProperty( y, null,res.getResourceText("WF","WFMON_END_DATE"), notEndDate, false);
        addProperty( y, null,res.getResourceText("WF","WFMON_DUE_DATE"), notDueDate, false);
        String rstatus = "";
        String rrecipient = "";
        // Notification attributes are read only in admin mode; other users get the first page
        // alone.
        if(theMonitor.adminMode)
        {
            while( narow.hasMoreElements()) {
                NotfAttribute na = (NotfAttribute) narow.nextElement();
                String new_notificationID = na.notificationID;
                // A new notificationID closes the current page and opens another. Rows with IDs
                // 10,10,11 under activity notification 10 fill the first page with two rows, and
                // the third opens a second page.
                if ( !new_notificationID.equals( old_notificationID)) {

                  // Previous recipient had no result; list it without one.
                  if (haveResult==0) { 
                      // Lists the previous recipient, taken from rrecipient and rstatus, without a
                      // result; aprop being null means no row has been read yet.
                      if (aprop!=null) {
                          addButtonProperty(z,rrecipient,rstatus,null,true);
                      }
                  }
                  // Reset for the notification that starts here.
                  haveResult=0;

                    // Add summary to previous ones
                    addButtonProperty(y,res.getResourceText("WF","WFMON_SUMMARY"),null,null,true);
                    // Set up new one
                    y=new Vector(10,10);
                    // The new page follows the earlier ones in r.
                    r.addElement(y);
                    old_notificationID=new_notificationID;
                    
                    // Each new page opens with its own summary button.
                    addButtonProperty(y,res.getResourceText("WF","WFMON_SUMMARY"),null,null,true);
                    addProperty( y, null,res.getResourceText("WF","WFMON_CURRENT_LOCATION"), currProc, false);
                    addProperty( y, null,res.getResourceText("WF","WFMON_ID"), na.notificationID, true);
                    addProperty( y, null,res.getResourceText("WF","WFMON_RECIPIENT"), na.notRecipient, false);
                    addProperty( y, null,res.getResourceText("WF","WFMON_STATUS"), na.notStatus, false);
                    addProperty( y, null,res.getResourceText("WF","WFMON_BEGIN_DATE"), na.notBeginDate, false);
                    addProperty( y, null,res.getResourceText("WF","WFMON_END_DATE"), na.notEndDate, false);
                    // The due-date row is filled from notDueDate.
                    addProperty( y, null,res.getResourceText("WF","WFMON_DUE_DATE"), na.notDueDate, false);

                }
                // Same type and format rule as the activity attributes.
                if (na.format == null || na.format.equals("")) {
                    addRestrictedProp( y, null, na.dispName, na.type, na.value);
                } else {
                    addRestrictedProp( y, null, na.dispName, na.type + "(" + na.format + ")", na.value);
                }
                if (voting)
                {
                    // Only a row named "Result" or "RESULT" adds a summary line. An OPEN
                    // notification is listed without a value, any other status with the row's
                    // value.
                    if (na.name.equals("Result") || na.name.equals("RESULT")) {
                        if(na.notStatus.equals("OPEN"))
                        {
                            addButtonProperty(z,na.notRecipient,na.notStatus,null,true);
                        }
                        else
                        {
                            addButtonProperty(z,na.notRecipient,na.notStatus,na.value,true);
                        }
                        haveResult=1;
                    }
                }
                // Kept so the recipient can still be listed after the group ends.
                rstatus=na.notStatus;
                rrecipient=na.notRecipient;
                aprop=na;
            }
            // Handles the last recipient, since no later ID change triggers the check inside the
            // loop.
            if (voting && haveResult==0) {
                if (aprop!=null)
                {
                    addButtonProperty(z,rrecipient,rstatus,null,true);
                }
            }
            if(voting && theMonitor.adminMode)
            {
                // Add summary to previous ones
                addButtonProperty(y,res.getResourceText("WF","WFMON_SUMMARY"),null,null,true);
                // The summary page goes after all notification pages in r.
                r.addElement(z);
            }
        }
        // Pages are returned in this fixed order, with the notification pages nested as one
        // element.
        s.addElement( v);
        s.addElement( w);
        s.addElement( x);
        s.addElement( r);

        return s;

    }

    //--------------------------------------------------------------------------
    //-- Help functions below, in order to facilitate properties creation
    //--

    public boolean isProcess() {
        // These checks compare the raw codes from the line exactly, with case sensitivity.
        return activityType.equals("PROCESS");
    }

    public boolean isFunction() {
        return activityType.equals("FUNCTION");
    }

    public boolean isActive() {
        return activityStatus.equals("ACTIVE");
    }

    public boolean isComplete() {
        return activityStatus.equals("COMPLETE");
    }

    public boolean isDeferred() {
        return activityStatus.equals("DEFERRED");
    }

    public boolean isError() {
        return activityStatus.equals("ERROR");
    }

    public boolean isNotified() {
        return activityStatus.equals("NOTIFIED");
    }

    public boolean isSuspend() {
        return activityStatus.equals("SUSPEND");
    }

    /**
     * True for an empty status text, not for a Java null.
     */
    public boolean isNull() {
        return activityStatus.equals("");
    }

    public boolean isWaiting() {
        return activityStatus.equals("WAITING");
    }


    //--------------------------------------------------------------------------
    //-- addButtonProperty

    private void addButtonProperty(Vector avec, String sumlabel,String key,String inputValue,boolean adminOnly) {
        // Leaves nothing behind in non-admin mode when adminOnly is set: no row, no listener and
        // no recorded name.
        if(adminOnly && !theMonitor.adminMode)
        {
            return;
        }
        else
        {
          // The label component of a BUTTON property is cast to LWButton, so this instance becomes
          // its listener. Its label is recorded so actionPerformed accepts it; each getProperties
          // call records the names again.
          Property2 prop = new Property2( "BUTTON", sumlabel,sumlabel, key,inputValue);
            ((LWButton)prop.label).addActionListener(this);
            buttonNames.addElement(((LWButton)prop.label).getLabel());
            avec.addElement( prop);
        }
    }

    //-------------------------------------------------------------------------
    //-- addProperty

    private void addProperty(Vector avec, String rest,String label, String data,boolean adminOnly) {
      // Admin-only rows are dropped for other users; the value goes in the data slot with no extra
      // column.
      if(adminOnly && !theMonitor.adminMode)
      {
          return;
      }
      else
      {
      Property2 prop = new Property2("NONEDITABLE",rest,label, data,null);
      avec.addElement( prop);
      }
    }
    //-------------------------------------------------------------------------
    //-- addRestrictedProp

    private void addRestrictedProp(Vector avec, String key,String label, String name,String data) {

        Property2 prop;
        // The extra column appears only in admin mode and only when data is not the empty pair
        // "()". data must not be null, because equals is called on it.
        if(theMonitor.adminMode && !data.equals("()")) {
            prop = new Property2("NONEDITABLE",key,label, name,data);
        }
        else {
            prop = new Property2("NONEDITABLE",key,label, name,null);
        }
        avec.addElement( prop);
    }

    //-------------------------------------------------------------------------
    //-- addHeaderProp

    private void addHeaderProp(Vector avec, String key,String label, String name,String data) {

        Property2 prop;
        // Header rows are added whatever the mode; callers add them only in admin mode.
        prop = new Property2("HEADER",key,label, name,data);
        avec.addElement( prop);
    }
    /**
     * Turns a minute count into text. Example: 1500 gives 1 day, (1500-1440)/60 = 1 hour and 0
     * minutes, so the text is "1 <days>, 1 <hours>". A zero part is left out, and 0 gives an empty
     * string.
     */
    private String displayTimeout(int to) {
        String disp = new String("");
        int tempDays    = 0;
        int tempHours   = 0;
        int tempMinutes = 0;
        tempDays =  to/1440;
        tempHours = (to-(tempDays*60*24))/60;
        tempMinutes = to-(tempDays*60*24)-(tempHours*60);
        if (tempDays!=0) {
            disp=new String(tempDays+" "+res.getResourceText("WF","WFMON_DAYS")+", ");
        }
        if (tempHours!=0) { 
            disp=new String(disp+tempHours+" "+res.getResourceText("WF","WFMON_HOURS")+", ");
        }
        if (tempMinutes!=0) {
            disp=new String(disp+tempMinutes+" "+res.getResourceText("WF","WFMON_MINUTES")+", ");
        }
        int dispLen=disp.length();
        if (dispLen>0) {
            // Every piece ends in ", ", so this removes the last separator.
            if (disp.charAt(dispLen-2)==',') {
                disp=disp.substring(0,dispLen-2);
            }
        }
        return disp;
    }
    public void actionPerformed(ActionEvent ae)
    {
        Object event_source=ae.getSource();
        // Events from non-LWButton sources are ignored.
        if(event_source instanceof LWButton)
        {
            boolean pressed=false;
            String button_name=((LWButton)event_source).getLabel();
            Enumeration names=buttonNames.elements();
            while(names.hasMoreElements())
            {
                if (button_name==(String)names.nextElement()) {
                    pressed=true;
                    break;
                }
            }
            // Only buttons created by this activity are handled.
            if (!pressed) {
                return;
            }
            // The caches are read from the monitor's currently selected activity, not from this
            // instance.
            ProcessActivity proc = theMonitor.currProc.selected;
        int index = proc.voting_name_cache.indexOf(button_name);
        // On the first press the cached panel is added to the card panel under the button's label
        // and removed from both caches, so later presses only switch cards.
        if (index != -1) {
        theMonitor.textPanelDCard.add( button_name,
              (ScrollBox)proc.voting_object_cache.elementAt(index));
        // The card panel is revalidated and resized to its layout's preferred size, so the newly
        // added panel is laid out.
        theMonitor.textPanelDCard.validate();
        theMonitor.textPanelDCard.setSize( theMonitor.textPanelDManager.
                preferredLayoutSize( theMonitor.textPanelDCard));
        proc.voting_object_cache.removeElementAt(index);
        proc.voting_name_cache.removeElementAt(index);
            }
        // Switches to the card named by the label; a card with that name must already have been
        // added.
        theMonitor.textPanelDManager.show( theMonitor.textPanelDCard,
               button_name);
        }
    }

}
