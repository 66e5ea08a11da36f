package oracle.dss.graph;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.GroupComponentHandle;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.dataView.Titles;
import oracle.dss.dataView.UIParetoLine;
import oracle.dss.dataView.UISeriesColor;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.XMLObjectReader;

/**
 * Graph keeps one object per visual part of the chart. Many parts have two getters, one returning
 * the concrete type and one a UI interface. Both return the same field, so a change made through
 * either getter is seen through the other.
 */
public class Graph extends  Dataview implements UIGraph, DataviewAttributes, ExportableGraph{

    /*****************************************************************/
    /*                             FIELDS                            */
    /*****************************************************************/

    // JPanel on which the graph is drawn
    protected JPanel m_pfjContainer;

	protected javax.swing.JScrollPane m_pane;

    // flag indicating if the graph will be resized to the container
    protected boolean m_fitToContainer = true;

    protected oracle.dss.graph.PFJ m_pfj;

    // 3D view matrix for 3D charts
    protected ThreeDViewMatrix m_3DViewMatrix = null;

    // offscreen image painted while in print or preview mode
    protected Image m_offscreenImage = null;

    // reference to the resource bundle
    private ResourceBundle localStrings = null;

    //Reference to pre-print/print/export image state
    protected boolean m_printOrPreviewMode = false;

    protected DataErrorTextCallback m_dataErrorTextCallback = null;

    // whether an internal data change forces a recalculation
    protected boolean m_invokeCWD = true;

    protected GraphBadDogCallback m_badDogCallback = null;
    private int m_gifFontScaled = 0;


    /******************************************************************/
    /************************* COMPONENT PROPERTIES *******************/
    /*****************************************************************/

    protected GraphTitle m_Title;            

    protected GraphSubtitle m_Subtitle;        

    protected GraphFootnote m_Footnote; 

    protected GraphBackground m_Background;        

    protected Connector m_Connector;

    protected AreaMarker m_AreaMarker;

    protected StockMarker m_StockMarker;

    protected ParetoLine m_ParetoLine;

    protected ParetoMarker m_ParetoMarker;

    protected DataMarker m_DataMarker;

    protected DataLine m_DataLine;

    protected Fitline m_Fitline;

    protected LegendArea m_LegendArea;

    protected LegendMarker m_LegendMarker;

    protected LegendText m_LegendText;

    protected MarkerText m_MarkerText;

    protected PieFeeler m_PieFeeler;

    // Pie Frame
    protected PieFrame m_PieFrame;

    // Plot Area
    protected PlotArea m_PlotArea;

    protected QuadrantLine m_QuadrantLine;

    protected RingTotalLabel m_RingTotalLabel;

    protected PieLabel m_PieLabel;

    protected SplitDivider m_SplitDivider;

    protected TwoDMarker m_2DMarker;

    protected VolumeMarker m_VolumeMarker;

    protected O1Title m_O1Title;

    protected O1Axis m_O1Axis;

    protected O1TickLabel m_O1TickLabel;

    protected O1MajorTick m_O1MajorTick;

    protected X1Title m_X1Title;

    protected X1Axis m_X1Axis;

    protected X1TickLabel m_X1TickLabel;

    protected X1MajorTick m_X1MajorTick;

    protected XPanelGrid m_XPanelGrid;

    protected Y1Title m_Y1Title;

    protected Y1Axis m_Y1Axis;

    protected Y1TickLabel m_Y1TickLabel;

    protected Y1MajorTick m_Y1MajorTick;

    protected YPanelGrid m_YPanelGrid;

    protected Y1ZeroLine m_Y1ZeroLine;

    protected Y2Title m_Y2Title;

    protected Y2Axis m_Y2Axis;

    // baselines
    protected Y1BaseLine m_Y1BaseLine;
    protected Y2BaseLine m_Y2BaseLine;

    // reference lines
    protected X1ReferenceLine m_X1ReferenceLine;
    protected Y1ReferenceLine m_Y1ReferenceLine;
    protected Y2ReferenceLine m_Y2ReferenceLine;
    protected ReferenceLineMarker m_ReferenceLineMarker;
    protected ReferenceLineText m_ReferenceLineText;

    protected Y2TickLabel m_Y2TickLabel;

    protected Y2MajorTick m_Y2MajorTick;

    protected Y2ZeroLine m_Y2ZeroLine;

    // marker grid
    protected Y3DMarkerGrid m_Y3DMarkerGrid;

    protected SliceLabel m_SliceLabel;

    protected ThreeDLeftWall m_3DLeftWall;

    protected ThreeDRightWall        m_3DRightWall;     

    protected ZTitle m_ZTitle;

    protected ZTickLabel m_ZTickLabel;

    protected ZPanelGrid m_ZPanelGrid;

    protected ThreeDFloor m_3DFloor;
    protected ThreeDMarker m_3DMarker;

    protected Series m_Series;

    protected Slice m_Slice;

    protected UndefinedComponent m_undefined;

    // Tick Label callback 
    protected TickLabelCallback[] m_tickLabelCallback;

    // Callback to aid users in manipulating ToolTips
    public void setCustomToolTipCallback(CustomToolTipCallback callback) {
            ((ToolTipTextCallback)m_pfj.getToolTipCallBack()).setCustomToolTipCallback(callback);
    }

    // Accessor methods

    public DataErrorTextCallback getDataErrorTextCallback(){
      return m_dataErrorTextCallback;
    }

    public void setDataErrorTextCallback(DataErrorTextCallback callback) {
       m_dataErrorTextCallback = callback;
    }

    public AreaMarker getAreaMarker()
    {
        return m_AreaMarker;
    }

    public Connector getConnector()
    {
        return m_Connector;
    }

    public DataLine getDataLine()
    {
        return m_DataLine;
    }   

    public DataMarker getDataMarker()
    {
        return m_DataMarker;
    }
    
    public GraphBackground getGraphBackground()
    {
        return m_Background;
    }


    public Titles getFootnote()
    {
        return m_Footnote;
    }

    public UITitle getUIFootnote()
    {
        return m_Footnote;
    }

    public LegendArea getLegendArea()
    {
        return m_LegendArea;
    }

    public UILegendArea getUILegendArea()
    {
        return m_LegendArea;
    }

    public LegendMarker getLegendMarker()
    {
        return m_LegendMarker;
    }

    public LegendText getLegendText()
    {
        return m_LegendText;
    }

    public UILegendText getUILegendText()
    {
        return m_LegendText;
    }

    public Fitline getFitline()
    {
        return m_Fitline;
    }

    public MarkerText getMarkerText()
    {
        return m_MarkerText;
    }

    public UIMarkerText getUIMarkerText()
    {
        return m_MarkerText;
    }

    public O1Axis getO1Axis()
    {
        return m_O1Axis;
    }    

    public UIO1Axis getUIO1Axis()
    {
        return m_O1Axis;
    }
 
    public O1MajorTick getO1MajorTick()
    {
        return m_O1MajorTick;
    }

    public MajorTick getUIO1MajorTick()
    {
        return m_O1MajorTick;
    }  
  
    public O1TickLabel getO1TickLabel()
    {
        return m_O1TickLabel;
    }

    public UITickLabel getUIO1TickLabel()
    {
        return m_O1TickLabel;
    }

    public O1Title getO1Title()
    {
        return m_O1Title;
    }

    public UITitle getUIO1Title()
    {
        return m_O1Title;
    }
    
    public PieFeeler getPieFeeler()
    {
        return m_PieFeeler;
    }

    public PieFrame getPieFrame() {
        return m_PieFrame;
    }

    public UIBaseFrame getUIPieFrame() {
        return m_PieFrame;
    }

    public PieLabel getPieLabel()
    {
        return m_PieLabel;
    }

    public PlotArea getPlotArea() {
        return m_PlotArea;
    }

    public UIBaseFrame getUIPlotArea() {
        return m_PlotArea;
    }

    public QuadrantLine getQuadrantLine()
    {
        return m_QuadrantLine;
    }

    public RingTotalLabel getRingTotalLabel()
    {
        return m_RingTotalLabel;
    }

    public Series getSeries()
    {
        return m_Series;
    }

    public UISeriesColor getUISeriesColor() {
        return m_Series;
    }

    public UISeries getUISeries() {
        return m_Series;
    }

    public Slice getSlice()
    {
        return m_Slice;
    }   

    public LabelPosition getUISlice()
    {
        return m_Slice;
    }

    public SliceLabel getSliceLabel() {
        return m_SliceLabel;
    }

    public UISliceLabel getUISliceLabel() {
        return m_SliceLabel;
    }

    public StockMarker getStockMarker()
    {
        return m_StockMarker;
    }

    public UIParetoLine getParetoLine()
    {
        return m_ParetoLine;
    }

    public ParetoMarker getParetoMarker()
    {
        return m_ParetoMarker;
    }

    public Titles getSubtitle()
    {
        return m_Subtitle;
    }

    public UITitle getUISubtitle()
    {
        return m_Subtitle;
    }

    public ThreeDFloor get3DFloor()
    {
        return m_3DFloor;
    }

    public UIBase3DPanel getUI3DFloor()
    {
        return m_3DFloor;
    }

    public ThreeDLeftWall get3DLeftWall()
    {
        return m_3DLeftWall;
    }

    public ThreeDRightWall get3DRightWall()
    {
        return m_3DRightWall;
    }

    public ThreeDMarker get3DMarker()
    {
        return m_3DMarker;
    }

    /**
     * The matrix is created on first use and then kept, bound to this graph and to whatever m_pfj
     * holds at that moment.
     */
    public ThreeDViewMatrix get3DViewMatrix() {
        if (m_3DViewMatrix == null)
            m_3DViewMatrix = new ThreeDViewMatrix(this, m_pfj);
        return m_3DViewMatrix;
    }

    public SplitDivider getSplitDivider()
    {
        return m_SplitDivider;
    }

    public Titles getTitle() {
        return m_Title;
    }

    public UITitle getUITitle() {
        return m_Title;
    }

    public TwoDMarker get2DMarker()
    {
        return m_2DMarker;
    }

    public VolumeMarker getVolumeMarker()
    {
        return m_VolumeMarker;
    }

    public X1Axis getX1Axis()
    {
        return m_X1Axis;
    }

    public UIDataAxis getUIX1Axis()
    {
        return m_X1Axis;
    }

    public X1MajorTick getX1MajorTick()
    {
        return m_X1MajorTick;
    }

    public MajorTick getUIX1MajorTick()
    {
        return m_X1MajorTick;
    }   
    
    public X1TickLabel getX1TickLabel()
    {
        return m_X1TickLabel;
    }

    public UIGraphFontAttribute getUIX1TickLabel()
    {
        return m_X1TickLabel;
    }

    public UIDataTickLabel getUIDataX1TickLabel()
    {
        return m_X1TickLabel;
    }

    public X1Title getX1Title()
    {
        return m_X1Title;
    }

    public UITitle getUIX1Title()
    {
        return m_X1Title;
    }
    
    public XPanelGrid getXPanelGrid()
    {
        return m_XPanelGrid;
    }

    public Y1Axis getY1Axis()
    {
        return m_Y1Axis;
    }

    public UIDataAxis getUIY1Axis()
    {
        return m_Y1Axis;
    }

    public Y1MajorTick getY1MajorTick()
    {
        return m_Y1MajorTick;
    }

    public MajorTick getUIY1MajorTick()
    {
        return m_Y1MajorTick;
    }   

    public Y1TickLabel getY1TickLabel()
    {
        return m_Y1TickLabel;
    }

    public UIGraphFontAttribute getUIY1TickLabel()
    {
        return m_Y1TickLabel;
    }

    public UIDataTickLabel getUIDataY1TickLabel()
    {
        return m_Y1TickLabel;
    }

    public Y1Title getY1Title()
    {
        return m_Y1Title;
    }

    public UITitle getUIY1Title()
    {
        return m_Y1Title;
    }

    public Y1ZeroLine getY1ZeroLine()
    {
        return m_Y1ZeroLine;
    }

    public Y2Axis getY2Axis()
    {
        return m_Y2Axis;
    }

    public UIDataAxis getUIY2Axis()
    {
        return m_Y2Axis;
    }  

    public Y2MajorTick getY2MajorTick()
    {
        return m_Y2MajorTick;
    }

    public MajorTick getUIY2MajorTick()
    {
        return m_Y2MajorTick;
    }

    public Y1BaseLine getY1BaseLine()
    {
        return m_Y1BaseLine;
    }

    public Y2BaseLine getY2BaseLine()
    {
        return m_Y2BaseLine;
    }

    public UIAssignedValue getUIY1Baseline()
    {
        return m_Y1BaseLine;
    }

    public UIAssignedValue getUIY2Baseline()
    {
        return m_Y2BaseLine;
    }

    public X1ReferenceLine getX1ReferenceLine() {
        return m_X1ReferenceLine;
    }

    public Y1ReferenceLine getY1ReferenceLine() {
        return m_Y1ReferenceLine;
    }

    public Y2ReferenceLine getY2ReferenceLine() {
        return m_Y2ReferenceLine;
    }

    public ReferenceLineMarker getReferenceLineMarker() {
        return m_ReferenceLineMarker;
    }

    public ReferenceLineText getReferenceLineText() {
       return m_ReferenceLineText;
    }

    public UIReferenceLine getUIX1ReferenceLine() {
        return m_X1ReferenceLine;
    }

    public UIReferenceLine getUIY1ReferenceLine() {
        return m_Y1ReferenceLine;
    }

    public UIReferenceLine getUIY2ReferenceLine() {
        return m_Y2ReferenceLine;
    }

    public Y2TickLabel getY2TickLabel()
    {
        return m_Y2TickLabel;
    }

    public UIGraphFontAttribute getUIY2TickLabel()
    {
        return m_Y2TickLabel;
    }

    public UIDataTickLabel getUIDataY2TickLabel()
    {
        return m_Y2TickLabel;
    }

    public Y2Title getY2Title()
    {
        return m_Y2Title;
    }

    public UITitle getUIY2Title()
    {
        return m_Y2Title;
    }

    public Y2ZeroLine getY2ZeroLine()
    {
        return m_Y2ZeroLine;
    }

    public Y3DMarkerGrid getY3DMarkerGrid()
    {
        return m_Y3DMarkerGrid;
    }
    
    public YPanelGrid getYPanelGrid()
    {
        return m_YPanelGrid;
    }

    public ZPanelGrid getZPanelGrid()
    {
        return m_ZPanelGrid;
    }

    public ZTickLabel getZTickLabel()
    {
        return m_ZTickLabel;
    }

    public ZTitle getZTitle()
    {
        return m_ZTitle;
    }


    /** 
     * setTickLabelCallback assigns a TickLabelCallback to one axis
     * of the graph.
     * @see oracle.dss.graph.TickLabelCallback
     * @param callback - the TickLabelCallback object assigned to the graph
     * @param axisID - the axis having the TickLabelCallback assigned to it
     */
    public void setTickLabelCallback(TickLabelCallback callback, int axisID) {
        // Each accepted axis ID maps to a fixed slot from 0 to 4, so m_tickLabelCallback needs at
        // least five entries. getTickLabelCallback uses the same mapping, and the two switches
        // must be kept in step. An unknown ID is logged and leaves every slot unchanged.
        switch (axisID) {
	case 24:
	    m_tickLabelCallback[0] = callback;
	    break;
	case 43:
	    m_tickLabelCallback[1] = callback;
	    break;
	case 48:
	    m_tickLabelCallback[2] = callback;
	    break;
	case 53:
	    m_tickLabelCallback[3] = callback;
	    break;
	case 59:
	    m_tickLabelCallback[4] = callback;
	    return;
	default:
	    getErrorHandler().log("Invalid axis ID",
	        this.getClass().getName(),
                "setTickLabelCallback");
	    return;
	}
	m_pfj.needRecalc();
    }

    /**
     * An unknown axis ID is logged and yields null, which is the same result as a valid axis with
     * no callback set.
     */
    public TickLabelCallback getTickLabelCallback(int axisID) {
        switch (axisID) {
	case 24:
	    return m_tickLabelCallback[0];
	case 43:
	    return m_tickLabelCallback[1];
	case 48:
	    return m_tickLabelCallback[2];
	case 53:
	    return m_tickLabelCallback[3];
	case 59:
	    return m_tickLabelCallback[4];
	default:
	    getErrorHandler().log("Invalid axis ID",
	        this.getClass().getName(),
		"getTickLabelCallback");
	}
	return null;
    }

    /**
     * Undefined component
     */
    public UndefinedComponent getUndefinedComponent() {
        return m_undefined;
    }


    /**
     * Set the data 
     *
     * @param xmlString the XML text that contains the information
     * for one <i>oracle.dss.graph</i>.
     * @return true if successful, false otherwise
     * @param reset true if the <i>oracle.dss.graph</i> should be reset, false if the
     *  resulting information should be added to the <i>oracle.dss.graph</i> instance.
     */
    public boolean setXML( String xmlString, boolean reset ) throws BIParseException, BISAXException, BIIOException {
	// Here reset true becomes reset flag 2 and false becomes 0. readXML(InputStream, boolean) uses
	// the same mapping, so change both together.
	int resetFlag = 0;
        if ( reset )
            resetFlag = 2;

        return setXML( xmlString, resetFlag );
    }

    /**
     * Set the data
     *
     * @param xmlString the XML text that contains the information
     * for one <i>oracle.dss.graph</i>.
     * @param reset flag indicating which data in the <i>oracle.dss.graph</i> will be reset
     * @return true if successful, false otherwise
     */
    public boolean setXML(String xmlString, int reset) throws BIParseException, BISAXException, BIIOException {
        // The string and stream variants both feed _setXML through an XMLObjectReader, so parsing
        // behaves the same for each source.
        XMLObjectReader reader = new XMLObjectReader(xmlString);
        return _setXML(reader, reset);
    }

    /**
     * Read the data
     *
     * @param stream the stream that contains the XML information
     * for one <i>oracle.dss.graph</i>.
     * @param reset true if the <i>oracle.dss.graph</i> should be reset
     * @return true if successful, false otherwise
     */
    public boolean readXML(InputStream stream, boolean reset)
    throws BIParseException, BISAXException, BIIOException {

        // This is the same boolean-to-flag mapping as setXML(String, boolean): true becomes 2 and
        // false becomes 0.
        int resetFlag = 0;
        if (reset) {
            resetFlag = 2;
        }

        return readXML(stream, resetFlag);
    }

    /**
     * Read the data
     *
     * @param stream the stream that contains the XML information
     * for one <i>oracle.dss.graph</i>.
     * @param reset flag indicating which data in the <i>oracle.dss.graph</i> will be reset
     * @return true if successful, false otherwise
     */
    public boolean readXML(InputStream stream, int reset)
    throws BIParseException, BISAXException, BIIOException {

        XMLObjectReader reader = new XMLObjectReader(stream);
        return _setXML(reader, reset);
    }

    public Enumeration getImagemapEnumeration(int filter) {
	// A filter with none of the low six bits set is logged but still used, so the enumeration may
	// come back empty rather than failing.
	if ((filter & 0x3f) == 0)
	    getErrorHandler().log(
		"invalid filter type",
		this.getClass().getName(),
		"getImagemapEnumeration(int)");

	// When the graph fits its container, the image size is synced first so that the placements
	// match the image the map is drawn for. Changing the size before the check below lets any
	// needed recalculation happen there.
	if (m_fitToContainer && !m_pfj.getSize().equals(getImageSize())) {
	    m_pfj.setSize(getImageSize());
	}

	// Placement is computed only when missing; an up-to-date layout is reused as it is.
	if (!m_pfj.isCalculated()) {
	    calculatePlacement();
	}
 	return new ImagemapEnumeration(filter);	
    }

    /**
     * The writer is flushed but never closed, so the caller's stream stays open and is still owned
     * by the caller.
     */
    public void writeImagemapXML(OutputStream os, int filter) {
	PrintWriter out = new PrintWriter(os);
 	writeImagemapXML(out, filter);
    }

    /**
     * Writes one element per component, named after its handle, holding optional Group and Series
     * indexes, tooltip lines, and the polygon's vertices in pixel coordinates.
     */
    public void writeImagemapXML(PrintWriter out, int filter) {
	Enumeration compEnum = getImagemapEnumeration(filter);
	out.println("<?xml version='1.0'?>");
	out.println("<!-- This document contains information for image map generation-->");
	out.println("<GraphMap>");
	while(compEnum.hasMoreElements()) {
		ImagemapComponent comp =
			(ImagemapComponent)compEnum.nextElement();
		ComponentHandle handle = comp.getComponentHandle();
		Polygon poly = comp.getPlacement();

		out.print("<");
		out.print(handle.getName());
		out.println(">");

		// A value of -1 means the handle carries no such index, and the matching element is left
		// out. A handle of some other type gets neither element.
		int series = -1;
		int group = -1;
		if (handle instanceof DataComponentHandle) {
		    series = ((DataComponentHandle)handle).getSeries();
		    group = ((DataComponentHandle)handle).getGroup();
		}
		else if (handle instanceof SeriesComponentHandle) {
		    series = ((SeriesComponentHandle)handle).getSeries();
		}
		else if (handle instanceof GroupComponentHandle) {
		    group = ((GroupComponentHandle)handle).getGroup();
		}

		if (group >= 0) {
		    out.print("<Group>");
		    out.print(group);
		    out.println("</Group>");
		}
		if (series >= 0) {
		    out.print("<Series>");
		    out.print(series);
		    out.println("</Series>");
		}
		// A null or empty tooltip array leaves out the Tooltip element. Empty strings are skipped,
		// so an array holding only empty strings still writes an empty Tooltip element.
		String[] tooltips = comp.getTooltips();
		if (tooltips != null && tooltips.length > 0) {
		    out.println("<Tooltip>");
		    for (int n = 0; n < tooltips.length; n++){
				if (tooltips[n].length() > 0 ){
				    out.print("<Line>");
				    out.print(escapeImagemapText(tooltips[n]));
				    out.println("</Line>");
				}
			}
		    out.println("</Tooltip>");
		}

		// Only the first npoints entries of the point arrays are valid. The arrays may be longer
		// than that.
		int iMax = poly.npoints;
		out.println("<Geometry>");
		for (int i = 0; i < iMax; i++) {
		    out.print("<Vertex x=\"");
		    out.print(poly.xpoints[i]);
		    out.print("\" y=\"");
		    out.print(poly.ypoints[i]);
		    out.println("\" />");
		}
		out.println("</Geometry>");

		out.print("</");
		out.print(handle.getName());
		out.println(">");
	}
	out.println("</GraphMap>");
	out.flush();
    }

    // escapes XML markup characters in image map text content
    private static String escapeImagemapText(String text) {
        // Only <, > and & are replaced, which is enough for element text but not for attribute
        // values. For example, "a<b&c" becomes "a&lt;b&amp;c".
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '&': buf.append("&amp;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    public void setScaleFontSizeForGIF(int scale) {
        m_gifFontScaled = scale;
    }

    public int getScaleFontSizeForGIF(){
        return m_gifFontScaled;
    }

    /**
     * When the graph is a Java component, the scroll pane, its viewport and the drawing panel each
     * paint their own background. All of them must follow the same opacity, or an opaque layer
     * would still hide whatever is behind the graph.
     */
    protected void setBackgroundTransparent(boolean transparent) {
        setOpaque(!transparent);
	if (isJavaComponent()) {
	    m_pane.getViewport().setOpaque(!transparent);
	    m_pane.setOpaque(!transparent);
	    m_pfjContainer.setOpaque(!transparent);
	}
	m_pfj.setOpaque(!transparent);
    }

    /**
     * Repaints stop entirely while m_stopRepaints is set. In print or preview mode the cached
     * snapshot is drawn at the origin instead of the live graph, and nothing is drawn if no
     * snapshot could be created.
     */
    public void paint( Graphics g )
    {
        if( m_stopRepaints )
            return;

        if( m_printOrPreviewMode == false )
        {    
            super.paint( g );
        }
        else
        {
            if( m_offscreenImage != null ) {
                g.drawImage( m_offscreenImage, 0, 0, null);
            }
        }
    }

    /**
     * This clears the lazy-fetch message and marks the view dirty before the superclass handles
     * the event. Layout is recalculated only when m_invokeCWD allows it. Drill state is cleared
     * after the superclass has run.
     */
    public void modelWaitDataAvailable(WaitDataAvailableEvent e) {
        m_pfj.setLazyDataFetchMessage(null);
        setDirty(true);

        if (m_invokeCWD) {
            m_pfj.needRecalc();
        }

        super.modelWaitDataAvailable(e);
        clearDrillState();
    }

    /*
       Parameter is 0-based series index.
     */
    public void setPieBarSeries(int series) {
      // A negative index is logged and ignored, and the current pie-bar series is kept. Upper
      // bounds are not checked here.
      if( series<0 )
      {
        getErrorHandler().log("invalid series number",
          getClass().getName(), "setPieBarSeries(int series)");
      }
      else
        m_pfj.setPieBarSeries(series);
    }

    public int getPieBarSeries() {
      return m_pfj.getPieBarSeries();
    }

    public boolean isDualY() {
        return (isDualY(getGraphType()));
    }

    /**
     * Entering the mode renders the live graph once into an offscreen image, which paint() then
     * reuses. Leaving the mode drops that image, so the next entry renders a fresh one.
     */
    public void setPrintOrPreviewMode( boolean bool ) {
       Graphics offg = null;

       // Inform PFJ
       m_pfj.setPrintOrPreviewMode(bool);

       // The flag must stay false until after paint(offg) runs, so that paint() goes through
       // super.paint and really draws the graph. If the flag were set first, paint() would draw
       // m_offscreenImage into its own graphics and the image would stay blank.
       if (bool) {
            Dimension size = getSize();
            // An existing image is reused as it is. createImage returns null while the component
            // is not displayable; in that case nothing is cached, the mode still switches, and
            // paint() draws nothing.
            if (m_offscreenImage == null) {
		        m_offscreenImage = createImage( size.width, size.height );
            }
            if (m_offscreenImage != null) {                  
                offg = m_offscreenImage.getGraphics();  
                offg.setClip(0,0,size.width, size.height);
                paint( offg );
            }

            // This is set only after the snapshot is taken; see the note on ordering above.
            m_printOrPreviewMode = bool;
        } else {
            m_printOrPreviewMode = bool;
            if (offg != null) {
               offg.dispose();
            }
            m_offscreenImage = null;
        }
    }

    public boolean isPrintOrPreviewMode() {
        return m_printOrPreviewMode;
    }

    protected void firePrintBegin(Object source) {
      super.firePrintBegin(source);
    }

    protected void firePrintEnd(Object source) {
      super.firePrintEnd(source);
    }

    protected GraphBadDogCallback getGraphBadDogCallback() {
        return m_badDogCallback;
    }

    /**
     * A null locale falls back to the JVM default locale.
     */
    protected void updateResourceBundle() {
        try {
            if (getLocale() != null)
                localStrings = java.util.ResourceBundle.getBundle(
                        "oracle.dss.graph.resource.GraphBundle",
                        getLocale());
            else
                localStrings = java.util.ResourceBundle.getBundle(
                        "oracle.dss.graph.resource.GraphBundle");
        } catch (MissingResourceException e) {
            getErrorHandler().log("Missing Graph Resource exception",
                    this.getClass().getName(),
                    "updateResourceBundle");
            // A missing bundle leaves localStrings null, so any code reading it must cope with
            // null.
            localStrings = null;
        }
    }

    /**
    * Helper method to convert the tooltip label type string to an integer
    * if a valid string is provided.
    */
    protected int convertTooltipLabelTypeToInt(String string) {
        // The argument must not be null. Matching is exact and case-sensitive. TLT_NONE gives 0,
        // TLT_MEMBER gives 1, TLT_DIM_MEMBER gives 2, and any other string gives -1.
        if (string.equals("TLT_NONE"))
            return 0;
        else if (string.equals("TLT_MEMBER"))
            return 1;
        else if (string.equals("TLT_DIM_MEMBER"))
            return 2;
        else    
            return -1;
    }
    
}
