/*
 * Shows the connection status of the client, of a central UWQ server and of each media provider as
 * image-and-label canvases, with a live table of activity below them. A ConnectionTracker pushes
 * login and connect events into receiveLoginEvent and receiveConnectEvent. Those handlers add
 * canvases to a grid, grey out disconnected ones, refresh tooltips and forward a per-provider
 * sequence number to the ActivePanel. paint draws a thick line from the UWQ canvas to each other
 * canvas, green only when that server is both connected and logged in. The shared
 * GridBagConstraints and the order of m_mediaVec decide where each new canvas lands and which
 * sequence number it reports.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.ConnectEventListener;
import oracle.apps.ieu.client.state.ConnectionTracker;
import oracle.apps.ieu.client.state.MediaType;
import oracle.apps.ieu.common.LoginEvent;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.common.RemoteServerConnectEvent;
import oracle.apps.ieu.ui.controller.DefaultClientController;
import oracle.apps.ieu.ui.controller.UIUtils;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.EwtComponent;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.graphics.GraphicsProxy;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.DirectionalBorderPainter;

/**
 * This class is a container class for all the controls that is needed for the Status Panel
 * to work.
 */
public class StatusPanel extends EwtComponent implements MouseListener,ConnectEventListener{
    public static final String RCS_ID = "$Header: StatusPanel.java 115.9.11510.1 2004/11/09 16:35:31 appldev ship $";
    /**
     * Registers the header string with VersionInfo when the class loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");
    /**
     * Built on the first loadImage call and then reused by every later call and every instance,
     * since it is static.
     */
    private static String s_imagePath = null;
    /**
     * getOrientation cycles through these three values, so providers fill a left slot, then a
     * right slot, then a centred slot on a new row.
     */
    private final static int LEFT_ORIENTATION = 1;
    private final static int RIGHT_ORIENTATION = 2;
    private final static int CENTER_ORIENTATION = 0;

    private static String CLASS = "StatusPanel: ";
    private ImageLabelCanvas m_client;
    /**
     * In the non-local path this stays null until the first connected login event for the UWQ
     * server id.
     */
    private ImageLabelCanvas m_uwq;
    private ImageLabelCanvas m_ao;
    private ImageLabelCanvas m_inTel;
    private ImageLabelCanvas m_otm;
    private Image m_errorImage;
    /**
     * Records the image canvas of the last canvas found by getImageLabelCanvas.
     */
    private ImageCanvas m_currentComp;
    private EwtComponent m_imageContainer;
    private MediaTable m_mediaTable;
    private ActivePanel m_activePanel;
    private LWPopupMenu m_rhMenu;
	/**
	 * Holds only provider canvases, never the client or UWQ canvas, in the order they were added;
	 * that order sets both grid placement and the sequence number passed to the status table.
	 */
	private Vector m_mediaVec = new Vector();
    private LWMenuItem m_details;
    private LWMenuItem m_prompt;
    private BufferedFrame m_frame;
    private boolean m_local = false;
    private DetailWindow m_dWindow;
	private Trace m_trace;
    /**
     * Shared across calls and mutated in place; gridy only grows as centred rows are added.
     * GridBagLayout keeps its own copy of the constraints on each add, so later changes do not
     * move components already placed.
     */
    private GridBagConstraints m_gbc;
    private LWContainer m_evtContainer;
	/**
	 * Replaced wholesale by the controller's translated values unless m_local is set; the initial
	 * empty table is only filled in local mode.
	 */
	private Hashtable m_lblLookupTbl = new Hashtable();
	/**
	 * Static, so every StatusPanel shares it and the most recently constructed panel's labels win.
	 */
	private static String[] s_detailsArray = new String[6];
	ConnectionTracker m_tracker;

    /**
     * Constructor
     *
     * @param evtContainer container used for event handling.
     */
    public StatusPanel(LWContainer evtContainer){
        // Any exception from init is logged rather than thrown, so construction always returns a
        // panel, possibly only partly built.
        try{
            m_evtContainer = evtContainer;
            init() ;
        }catch(Exception e){
            m_trace.write(2, CLASS+ "Exception while initializing StatusPanel");
            m_trace.printStackTrace(e);
        }

    }

    /**
     * Initialized default values for ImageCanvases.
     */
    private void init() throws Exception{
	    // The trace is fetched first so later failures in init can be reported by the
	    // constructor's handler.
	    m_trace = UWQClientController.getInstance().getTrace();
		m_tracker = new ConnectionTracker(UWQClientController.getInstance().getStateController());
		// From here on, login and connect events may arrive in receiveLoginEvent and
		// receiveConnectEvent, which depend on m_gbc and m_mediaVec.
		m_tracker.addConnectEventListener(this);
		// Must run before the DetailWindow and client MediaType are built, because both read
		// labels from m_lblLookupTbl.
		setTranslatedValues();
	    m_activePanel = new ActivePanel(this);
        m_frame = ((DefaultClientController)UWQClientController.getInstance()).getFrame();
		m_dWindow = new DetailWindow(m_frame,UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_DWINDOW_TITLE",7),
                UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_DWINDOW_CLOSEBTN_LBL",4));
        m_imageContainer = new EwtComponent();
        // The client canvas carries only a display label; every server field of its MediaType is
        // null.
        MediaType c = new MediaType(null,null,(String)m_lblLookupTbl.get("IEU_CLIENT_LBL"),null,null,null,null);
        m_client = new ImageLabelCanvas(c);

        // Local mode builds a fixed UWQ canvas and three named provider canvases with hard-coded
        // connection details instead of waiting for events.
        if(m_local){
            String ao = "Advanced OutBound";
            String inTel = "Inbound Telephony";
            String otm = "Web CallBack";

            MediaType mt = new MediaType(null,null,"UWQ",null,"Localhost","2532","LocalHost");
            m_uwq = new ImageLabelCanvas(mt);
            m_ao = new ImageLabelCanvas(null,ao,mt);
            m_inTel = new ImageLabelCanvas(null,inTel,mt);
            m_otm = new ImageLabelCanvas(null,otm,mt);
            // Tooltip failures from null labels or details are swallowed so the rest of the local
            // setup still runs.
            try{
                ((LWComponent)m_uwq.getLabel()).setToolTipValue(m_uwq.detail());
                ((LWComponent)m_ao.getLabel()).setToolTipValue(m_ao.detail());
                ((LWComponent)m_inTel.getLabel()).setToolTipValue(m_inTel.detail());
                ((LWComponent)m_otm.getLabel()).setToolTipValue(m_otm.detail());
            }catch(NullPointerException npe){
                //ignore
            }
            // Fills m_mediaVec before paintStatusPanel lays out the providers through
            // paintImagePanel.
            initMediaTypes();
            ((Component)m_uwq.getImageCanvas()).addMouseListener(this);
            ((Component)m_uwq.getLabel()).addMouseListener(this);

            ((Component)m_client.getImageCanvas()).addMouseListener(this);
            ((Component)m_client.getLabel()).addMouseListener(this);

            ((Component)m_ao.getImageCanvas()).addMouseListener(this);
            ((Component)m_inTel.getImageCanvas()).addMouseListener(this);
            ((Component)m_otm.getImageCanvas()).addMouseListener(this);
            ((LWComponent)m_otm).setBackground(Color.gray);
            m_currentComp = m_uwq.getImageCanvas();
        }else{
            // Outside local mode only the client is placed now; UWQ and providers are added later
            // as login events arrive.
            paintClient();
        }
        paintStatusPanel();
    }

    private void setTranslatedValues() {
		// With m_local false, as initialised, labels come from the controller's "IEU_CTRL_STATUS"
		// values.
		if(!m_local){
			m_lblLookupTbl = UWQClientController.getInstance().getTLValues("IEU_CTRL_STATUS");
		}else{
			m_lblLookupTbl.put("IEU_MED_PROV_LBL", "media provider(s) status");
			m_lblLookupTbl.put("IEU_ACTIVITY_LBL", "activity status");
			m_lblLookupTbl.put("IEU_CLIENT_LBL", "client");
			m_lblLookupTbl.put("IEU_ELAPSED_LOGIN_LBL", "elapsed login");
			m_lblLookupTbl.put("IEU_ELAPSED_BREAK_LBL", "elapsed break");
			m_lblLookupTbl.put("IEU_EVENT_LBL", "event &log");
			m_lblLookupTbl.put("IEU_STATUS_TBL_LBL", "status &table");
			m_lblLookupTbl.put("IEU_CONN_LBL", "connected");
			m_lblLookupTbl.put("IEU_HOST_LBL", "host");
			m_lblLookupTbl.put("IEU_LOGGED_LBL", "logged in");
			m_lblLookupTbl.put("IEU_PORT_LBL", "port");
			m_lblLookupTbl.put("IEU_SVRNAME_LBL", "server name");
			m_lblLookupTbl.put("IEU_SVRTYPE_LBL", "server type");
			m_lblLookupTbl.put("IEU_CURR_STATUS_LBL", "current status");
			m_lblLookupTbl.put("IEU_DWINDOW_TITLE", "status details");
			m_lblLookupTbl.put("IEU_DWINDOW_CLOSEBTN_LBL", "&close");
		}
		// Runs after the table is chosen so the detail labels match it.
		setDetailsArray();
	}

	/**
	 * Fixes the detail label order as server name, server type, host, port, connected, logged in;
	 * a key missing from the table leaves a null entry.
	 */
	private void setDetailsArray() {
		s_detailsArray[0] = (String)m_lblLookupTbl.get("IEU_SVRNAME_LBL");
		s_detailsArray[1] = (String)m_lblLookupTbl.get("IEU_SVRTYPE_LBL");
		s_detailsArray[2] = (String)m_lblLookupTbl.get("IEU_HOST_LBL");
		s_detailsArray[3] = (String)m_lblLookupTbl.get("IEU_PORT_LBL");
		s_detailsArray[4] = (String)m_lblLookupTbl.get("IEU_CONN_LBL");
		s_detailsArray[5] = (String)m_lblLookupTbl.get("IEU_LOGGED_LBL");
	}

	public static String[] getDetailsArray(){
		// Returns the shared static array itself rather than a copy, so changes by a caller are
		// seen by all.
		return s_detailsArray;
	}

	Hashtable getTranslatedValues() {
		return m_lblLookupTbl;
	}

	private void initMediaTypes(){
        m_mediaVec.addElement(m_ao);
        m_mediaVec.addElement(m_inTel);
        m_mediaVec.addElement(m_otm);
    }

    private void paintStatusPanel(){
        // The client and UWQ grid is laid out here only in local mode; otherwise paintClient has
        // already placed the client.
        if(m_local)
            paintImagePanel();
        this.setLayout(new BorderLayout());
        // Both regions get group-box borders with translated titles before being added to the
        // BorderLayout.
        paintGroupBox (m_imageContainer, UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_MED_PROV_LBL",10));
		paintGroupBox(m_activePanel, UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_ACTIVITY_LBL",10));
        LWScrollPane jsp;
        jsp = new LWScrollPane();
        // The canvas grid takes the centre and grows with the panel, while the activity panel sits
        // below at its preferred height.
        this.add("Center",m_imageContainer);
        this.add("South",m_activePanel);
    }

    private void paintImagePanel(){
        //Layout manager to be used for controlling Image Canvas components
        GridBagLayout gbl = new GridBagLayout();
        // Creates m_gbc and places the client and UWQ canvases, then the providers from
        // m_mediaVec.
        m_imageContainer.setLayout(gbl);
        //Create gridbagconstraint to be used for painting Image Canvas components
        m_gbc= new GridBagConstraints();
        m_gbc.anchor = GridBagConstraints.NORTH;
        m_gbc.weightx = 0.1;
        m_gbc.weighty = 0.1;
        m_gbc.insets = new Insets(5,5,5,5);
        //Paint Client Image Canvas
        m_gbc.gridx = 1;
        m_imageContainer.add(m_client,m_gbc);
        //Paint UWQ Image Canvas
        m_gbc.insets = new Insets(15,5,15,5);
        // UWQ goes in row 2, still in column 1, with wider vertical insets than the client.
        m_gbc.gridy = 2;

        m_gbc.anchor = GridBagConstraints.CENTER;

        m_imageContainer.add(m_uwq,m_gbc);
        //Paint all media types
        paintMediaTypes(m_mediaVec, m_gbc);
    }

    private void paintClient() {
        // Creates m_gbc, so it must run before paintUWQ or paintSingleMediaType, which both assume
        // m_gbc is non-null.
        GridBagLayout gbl = new GridBagLayout();
        m_imageContainer.setLayout(gbl);
        //Create gridbagconstraint to be used for painting Image Canvas components
        m_gbc= new GridBagConstraints();
        m_gbc.anchor = GridBagConstraints.NORTH;
        m_gbc.weightx = 0.1;
        m_gbc.weighty = 0.1;
        m_gbc.insets = new Insets(2,2,2,2);
        //Paint Client Image Canvas
        m_gbc.gridx = 1;
        // gridy is left at its default RELATIVE value, so the client goes at the top of column 1.
        m_imageContainer.add(m_client,m_gbc);
    }

    private void paintUWQ() {
        // Only gridy and anchor are set, so gridx and insets keep whatever the shared constraints
        // last held.
        m_gbc.gridy = 2;
        m_gbc.anchor = GridBagConstraints.CENTER;
        m_imageContainer.add(m_uwq,m_gbc);
    }

    /**
     * Places each canvas in vector order, so its position in the vector decides its slot.
     */
    private synchronized void paintMediaTypes(Vector v, GridBagConstraints gbc){
        int size = v.size();
        for(int i=0;i<size;i++){
            ImageLabelCanvas ilc = (ImageLabelCanvas)v.elementAt(i);
            int oeIndex = getOrientation(i);
			paintSingleMediaType(ilc,oeIndex,gbc);
        }
    }

    /**
     * Left and right slots reuse the current gridy, while a centre slot first moves two rows down.
     * Starting from UWQ at gridy 2, indexes 0 and 1 share row 2 at columns 0 and 2, index 2 goes
     * to row 4 column 1, and index 3 shares row 4 at column 0.
     */
    private void paintSingleMediaType(ImageLabelCanvas icl, int oeIndex, GridBagConstraints gbc){
		if(oeIndex==LEFT_ORIENTATION){  //left side
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridx = 0;
            m_imageContainer.add(icl,gbc);
        }else if(oeIndex==RIGHT_ORIENTATION ){//right side
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridx = 2;
            m_imageContainer.add(icl,gbc);
        }else if(oeIndex==CENTER_ORIENTATION){//center, on a new row
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.gridx = 1;
            gbc.gridy += 2;
            m_imageContainer.add(icl,gbc);
        }
	}
    private int getOrientation(int index){
        // Index 0 gives 1 (left), 1 gives 2 (right), 2 gives 0 (centre), then the cycle repeats.
        return ((index+1)%3);
    }

    public void altPaint(Graphics g){
        // Draws thin green lines from the top-left corner of the UWQ canvas to the corners of the
        // others, then paints the children over them.
        int x = m_uwq.getBounds().x;
        int y = m_uwq.getBounds().y;
        Color origColor = g.getColor();
        g.setColor(Color.green);
        g.drawLine(x,y,m_ao.getBounds().x,m_ao.getBounds().y);
        g.drawLine(x,y,m_client.getBounds().x,m_client.getBounds().y);
        g.drawLine(x,y,m_inTel.getBounds().x,m_inTel.getBounds().y);
        g.drawLine(x,y,m_otm.getBounds().x,m_otm.getBounds().y);
        g.setColor(origColor);
        super.paint(g);
    }

    public void paint(Graphics g){
        // The lines are drawn before super.paint so the child canvases are painted on top of them.
        int uwqCenterX=0, uwqCenterY=0;
        if(m_uwq != null){
            uwqCenterX = this.getCenterX(m_uwq);
            uwqCenterY = this.getCenterY(m_uwq);
            if(m_local){
                drawFilledLine(Color.green,g,2,uwqCenterX,uwqCenterY,
                        this.getCenterX(m_client),this.getCenterY(m_client));
            }else{
                MediaType mt = m_uwq.getMediaType();
				Color c = Color.red;
				// Green requires both a server connection and a login; either one missing gives
				// red.
				if(mt.getSvrConnected() && mt.getLoggedIn()){
					c = Color.green;
				}
                drawFilledLine(c,g,2,uwqCenterX,uwqCenterY,
                        this.getCenterX(m_client),this.getCenterY(m_client));
            }
        }
        Enumeration mdEnum = m_mediaVec.elements();
        while(mdEnum.hasMoreElements()){
            ImageLabelCanvas jc = (ImageLabelCanvas)mdEnum.nextElement();
            // In local mode provider lines are always red regardless of state.
            if(m_local){
                drawFilledLine(Color.red,g,2,uwqCenterX,uwqCenterY,
                        this.getCenterX(jc),this.getCenterY(jc));

            }else{
                MediaType mt = jc.getMediaType();
                Color c = Color.red;
                if(mt.getSvrConnected() && mt.getLoggedIn())
                    c = Color.green;
                drawFilledLine(c,g,2,uwqCenterX,uwqCenterY,
                        this.getCenterX(jc),this.getCenterY(jc));
            }
        }
        super.paint(g);
    }

    public void paintIC(Graphics g){
            //Draw lines with start points being the center of UWQ Image canvas
            //and X endpoint being the center of each ImageCanvas.
            int x = this.getCenterX(m_uwq.getImageCanvas());
            int y = this.getCenterY(m_uwq.getImageCanvas());
            Color origColor = g.getColor();
            g.setColor(Color.green);
            g.drawLine(x,y,this.getCenterX(m_ao.getImageCanvas()),this.getCenterY(m_ao.getImageCanvas()));
            g.drawLine(x,y,this.getCenterX(m_client.getImageCanvas()),this.getCenterY(m_client.getImageCanvas()));
            g.drawLine(x,y,this.getCenterX(m_inTel.getImageCanvas()),this.getCenterY(m_inTel.getImageCanvas()));
            g.drawLine(x,y,this.getCenterX(m_otm.getImageCanvas()),this.getCenterY(m_otm.getImageCanvas()));
            g.setColor(origColor);
            super.paint(g);
    }

    public boolean isStatusSelected() {
        boolean selected = false;
        // True only while the plugin controller's current component is a LogPanel.
        if(UWQClientController.getInstance().getPluginController().getCurrentComponent() instanceof LogPanel){
            selected = true;
        }
        return selected;
    }

    public static int getCenterX(EwtComponent comp){
        // Integer division rounds the centre down; bounds x 10 and width 33 give 10 + 16 = 26.
        return (comp.getBounds().x + (comp.getBounds().width / 2));
    }

    public static int getCenterY(EwtComponent comp){
        return (comp.getBounds().y + (comp.getBounds().height/2));
    }

    public static Image loadImage(String name){
        // The base URL comes from the "icw.base.url" property and gets "/OA_MEDIA/" appended, so a
        // name like "a.gif" resolves beneath that folder.
        if(s_imagePath == null){
            //populate image path when this is first called.
            Hashtable htb = UWQClientController.getInstance().getProperties();
            //Get base url
            s_imagePath = (String)htb.get("icw.base.url");
            //append make appropriate directory structure
            s_imagePath += "/OA_MEDIA/";
        }
        Object o = null;
        URL u;
        try {
            u = new URL(s_imagePath + name);
        } catch (MalformedURLException mfe) {
            // A malformed URL is reported to callers as a NullPointerException rather than as a
            // checked exception.
            throw new NullPointerException();
        }
        // Every image is scaled to 32 by 32 pixels.
        return Toolkit.getDefaultToolkit().getImage(u)
                .getScaledInstance(32, 32, Image.SCALE_DEFAULT);
    }

    private void paintGroupBox (EwtComponent comp, String label)
  {
    // The group-box painter comes from the component's look and feel, with 10-pixel padding on
    // every side.
    comp.setBorderPainter ( ((LWComponent)comp).getLookAndFeel(). createGroupBoxPainter (
                                                                                         new DirectionalBorderPainter(10, 10, 10, 10), label));
  }

    public void mouseClicked(MouseEvent e){
        // Only double clicks on an image canvas or a multi-line label open the detail window;
        // every other mouse callback does nothing.
        if(e.getClickCount()==2){
            if(e.getSource() instanceof ImageCanvas
            || e.getSource() instanceof MultiLineLabel) {
                /*
                 * Display the contents of the imagelabelcanvas in the DetailWindow
                 */
                ImageLabelCanvas ilc = getImageLabelCanvas((EwtComponent)e.getSource());
                if(ilc!=null){
                    m_dWindow.showGUI(ilc, ilc.detail());
                }
            }
        }
    }

    public void mouseEntered(MouseEvent e){

    }

    public void mouseExited(MouseEvent e){

    }

    public void mousePressed(MouseEvent e){

    }

    public void mouseReleased(MouseEvent e){

    }

    //Need to get handle to Image Label Canvas by traversing the components.
    private ImageLabelCanvas getImageLabelCanvas(EwtComponent ewt){
        // Searches only direct children of m_imageContainer and matches the clicked part by
        // reference. It returns null if no canvas owns it, and updates m_currentComp on a match.
        ImageLabelCanvas retIlc = null;
		//Since all the components get painted on the Image container
        Component[] c = ((Container)m_imageContainer).getComponents();
        int cLen = c.length;
        for(int i=0;i<cLen;i++){
            if(c[i] instanceof ImageLabelCanvas){
                ImageLabelCanvas curr = (ImageLabelCanvas)c[i];
                if(ewt instanceof ImageCanvas){
                    if(curr.getImageCanvas() == (ImageCanvas)ewt){
                        m_currentComp = (ImageCanvas)ewt;
                        return (ImageLabelCanvas)c[i];
                    }
                }else if((Object)ewt instanceof MultiLineLabel){
                    if(curr.getLabel() == (MultiLineLabel)(Object)ewt){
                        retIlc = (ImageLabelCanvas)c[i];
                        m_currentComp = retIlc.getImageCanvas();
                        return retIlc;
                    }
                }
            }
        }
        return retIlc;
    }

    public void altDrawFilledLine(Color c, Graphics point, int width, int x1, int y1, int x2, int y2){
        point.setColor(c);
        // Delegates the whole wide line to GraphicUtils.
        GraphicUtils.drawLine(point,x1,y1,x2,y2,width);
    }

    public void alt2DrawFilledLine(Color c, Graphics point, int width, int x1, int y1, int x2, int y2){
        /*
          * draws a wide line as a polygon whose corners are the endpoints
          * shifted by half the width on both axes.
          */
        point.setColor(c);
        // Shifting both axes by the same amount gives the stated width only on a diagonal; with
        // width 2 every corner moves by 1 on x and y.
        int xOffset = width/2;
        int yOffset = width/2;
        int[] xPoints = new int[4];
        int[] yPoints = new int[4];
        xPoints[0] = x1+xOffset;
        yPoints[0] = y1+yOffset;
        xPoints[1] = x1-xOffset;
        yPoints[1] = y1-yOffset;
        xPoints[2] = x2-xOffset;
        yPoints[2] = y2-yOffset;
        xPoints[3] = x2+xOffset;
        yPoints[3] = y2+yOffset;
        point.fillPolygon(xPoints,yPoints,4);
    }

    public void drawFilledLine(Color c, Graphics point, int width, int x1, int y1, int x2, int y2){
        /*
          * draws a wide line as a polygon whose corners are the endpoints
          * shifted perpendicular to the line by half the width.
          */

        //Draw through a graphics proxy.
        GraphicsProxy proxy = new GraphicsProxy(point);

        proxy.getGraphics().setColor(c);
        //setup points
        double xp1 = (double)x1;
        double yp1 = (double)y1;
        double xp2 = (double)x2;
        double yp2 = (double)y2;
        //preform simple math for calculating distance between points
        int diffx = ((int)xp2-(int)xp1);
        int diffy = ((int)yp2-(int)yp1);
        //used for calculating the thickness of the line ...the width
        double distance = Math.sqrt((double)((diffx*diffx)+(diffy*diffy)));
        // The offset is half the width along the line's unit normal, which is (-diffy, diffx)
        // divided by the distance; the x offset uses +diffy and the y offset uses -diffx.
        double yOffsetD = (-width * diffx / (2*distance));
        // Adding or subtracting 0.5 before truncation rounds half away from zero. For (0,0) to
        // (10,0) at width 2, yOffsetD is -1 and rounds to -1, while xOffsetD is 0.0 and gives 0.
        int yOffsetI = (int)(yOffsetD + ((yOffsetD > 0) ? .5 : -.5));
        double xOffsetD = (width * diffy / (2*distance));
        int xOffsetI = (int)(xOffsetD + ((xOffsetD > 0) ? .5 : -.5));
        int[] xPoints = new int[4];
        int[] yPoints = new int[4];
        // With that example the corners are (0,-1), (0,1), (10,1) and (10,-1), a band two pixels
        // tall; identical endpoints make the distance 0, the offsets NaN, their int casts 0, and
        // the polygon a single point.
        xPoints[0] = x1+xOffsetI;
        yPoints[0] = y1+yOffsetI;
        xPoints[1] = x1-xOffsetI;
        yPoints[1] = y1-yOffsetI;
        xPoints[2] = x2-xOffsetI;
        yPoints[2] = y2-yOffsetI;
        xPoints[3] = x2+xOffsetI;
        yPoints[3] = y2+yOffsetI;
        proxy.getGraphics().fillPolygon(xPoints,yPoints,4);
    }

    public void receiveLoginEvent(LoginEvent lgEvt, MediaType mt, boolean connected){
		// Only connected events add canvases; a disconnected login event just updates the
		// background, tooltip and status table.
		if(connected){
			//look for the uwq entry
			if(mt.getServerID().equals(MediaProviderUUID.UWQ)){
				// UWQ gets a canvas once; later connected UWQ events reuse it.
				if(m_uwq == null){
					m_uwq = new ImageLabelCanvas(mt);
					paintUWQ();
					((Component)m_uwq.getImageCanvas()).addMouseListener(this);
					((Component)m_uwq.getLabel()).addMouseListener(this);
				}
			}else{
				ImageLabelCanvas ilc = new ImageLabelCanvas(mt);
				((Component)ilc.getImageCanvas()).addMouseListener(this);
				((Component)ilc.getLabel()).addMouseListener(this);
				// The slot is computed from the size before the append, so the new canvas takes
				// the next free position in the left, right, centre cycle.
				int oeIndex = getOrientation(m_mediaVec.size());

				//now paint this Image Label Canvas
				paintSingleMediaType(ilc,oeIndex,m_gbc);
				// Appended after painting, so its sequence number becomes its 1-based position in
				// the vector.
				m_mediaVec.addElement(ilc);
			}
		}
		updateCanvasBackground(mt);
		this.repaint();
		// The sequence is 0 for UWQ.
		updateStatusTable(mt, connected, getSequence(mt));
	}

	public void receiveConnectEvent(RemoteServerConnectEvent rcEvt, MediaType[] mts){
		// Any count other than one, including an empty array, is treated as a batch of non-UWQ
		// disconnects; an empty array only triggers the repaint.
		if(mts.length != 1){
			m_trace.write(15,"StatusPanel: receiveConnectEvent()******* UPDATING NON-UWQ MEDIA TYPES >>>>>> Length of mTypes is: "+mts.length);
			for(int i=0;i<mts.length;i++){
				//get ImageLabelCanvas for passed mt.
				updateCanvasBackground(mts[i]);
				//now update activity panel for this mt, as disconnected.
				updateStatusTable(mts[i], false, getSequence(mts[i]));
			}
		}else if(mts[0].getServerID().equals(MediaProviderUUID.UWQ)){
			m_trace.write(15,"StatusPanel: receiveConnectEvent()Handling UWQ connect/disconnect event");
			// State is read from the UWQ canvas's own MediaType, not from mts[0].
			MediaType mt = m_uwq.getMediaType();
			updateToolTipClient(m_uwq);
			// When UWQ drops, every provider is marked disconnected and logged out and greyed, but
			// the status table rows are not updated here.
			if(!mt.getSvrConnected()){
				((LWComponent)m_uwq).setBackground(Color.gray);
				Enumeration e = m_mediaVec.elements();
				while(e.hasMoreElements()){
					ImageLabelCanvas ilc = (ImageLabelCanvas)e.nextElement();
					MediaType mediaType = ilc.getMediaType();
					mediaType.setSvrConnected(false);
					mediaType.setLoggedIn(false);
					m_trace.write(15,"Detail for ImageLabelCanvas "+ilc.toString()+" AFTER SETTING TO FALSE: "+ilc.detail());
					updateCanvasBackground(mediaType);
				}
			}else{
				((LWComponent)m_uwq).setBackground(null);
			}
		}else{
			//Single non-UWQ media type, so update the media canvas.
			m_trace.write(15,"StatusPanel: receiveConnectEvent()******UPDATING SINGLE NON-UWQ MEDIA TYPE>>>>");
			updateCanvasBackground(mts[0]);
			updateStatusTable(mts[0], false, getSequence(mts[0]));
		}
		((Component)this).repaint();
	}

    private void updateCanvasBackground(MediaType mt) {
		// Grey marks a missing server connection; the login state does not affect the background.
		ImageLabelCanvas ilc = getILCanvas(mt);
		if(mt.getSvrConnected()){
			((LWComponent)ilc).setBackground(null);
		}else{
			((LWComponent)ilc).setBackground(Color.gray);
		}
		updateToolTipClient(ilc);
	}

	private void updateToolTipClient(ImageLabelCanvas currIlc) {
		LWComponent currImg = (LWComponent)currIlc.getImageCanvas();
		LWComponent currLabel = (LWComponent)currIlc.getLabel();

		// The image and label each get the same detail text as tooltip, and a null part is
		// skipped.
		if(currImg != null)
			currImg.setToolTipValue((currIlc.detail()));
		if(currLabel != null)
			currLabel.setToolTipValue((currIlc.detail()));
	}

    private void updateStatusTable(MediaType currMT, boolean isConnected, int seq) {
		// The canvas may be null when the media type has no canvas yet; it is passed on unchanged.
		ImageLabelCanvas ilc = getILCanvas(currMT);
		m_activePanel.updateStatusTable(ilc, isConnected, seq);
    }

	public ImageLabelCanvas getILCanvas(MediaType currMT) {
		ImageLabelCanvas currIlc;
		currIlc = null;
		// Providers are matched by MediaType identity, not equals, so only the instance a canvas
		// was built with is found; UWQ always maps to m_uwq, which may still be null.
		if(!currMT.getServerID().equals(MediaProviderUUID.UWQ)){
			Enumeration mtEnum = m_mediaVec.elements();
			while(mtEnum.hasMoreElements()){
				ImageLabelCanvas ilc = (ImageLabelCanvas)mtEnum.nextElement();
				if(ilc.getMediaType()==currMT)
					return ilc;
			}
		}else{
			currIlc = m_uwq;
		}
		return currIlc;
	}
	private int getSequence(MediaType mt) {
		ImageLabelCanvas currIlc;
		int seq = 0;
		// Returns the 1-based vector position, so the third provider reports 3; UWQ or an
		// unmatched type reports 0.
		if(!mt.getServerID().equals(MediaProviderUUID.UWQ)){
			Enumeration mtEnum = m_mediaVec.elements();
			while(mtEnum.hasMoreElements()){
				currIlc = (ImageLabelCanvas)mtEnum.nextElement();
				if(currIlc.getMediaType()==mt){
					seq = m_mediaVec.indexOf(currIlc)+1;
					return seq;
				}
			}
		}
		return seq;
	}
	public LWContainer getEvtContainer() {
		return m_evtContainer;
	}
	public void dispose() {
		// Only the activity panel is disposed; the tracker listener and canvases are left as they
		// are.
		m_activePanel.dispose();
	}
}
