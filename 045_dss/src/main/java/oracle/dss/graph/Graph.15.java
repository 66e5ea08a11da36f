package oracle.dss.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.graph.pfj.AssertionException;
import oracle.dss.graph.pfj.BadDogCallback;
import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.util.DataException;

public class Graph extends Dataview implements UIGraph, DataviewAttributes, ExportableGraph {
	// reference image height used to scale font sizes
	private int imageHeight = 400;

	// reference image width used to scale font sizes
	private int imageWidth = 400;

	private boolean m_bExporting = false;

	private boolean m_drillState = true;

	private boolean m_drillEnabled = false;

	/**
	 * This method converts the time axis format name to its format string
	 * constant.
	 * 
	 * @param dateElement the time date element (0 year, 1 month, 2 day,
	 *            3 hour, 4 quarter)
	 * @param format string format name
	 * @return the format string, or null if the combination is unknown
	 */

	private static String _convertTimeAxisFormatToConstant(int dateElement,
			String format) {
		// A null result means the element or the format name is not recognised.
		String convertedFormat = null;
		// The format name must not be null for elements 0 to 4, since equals is called on it.
		// Elements outside 0 to 4 return null without reading it.
		switch (dateElement) {
		case 0:
			// Element 0 is the year; the names map to YYYY-style patterns.
			if (format.equals("AUTOMATIC"))
				convertedFormat = "AUTO";
			else if (format.equals("NONE"))
				convertedFormat = "NONE";
			else if (format.equals("YEAR_LONG"))
				convertedFormat = "YYYY";
			else if (format
					.equals("YEAR_LONG_WITH_COMMA"))
				convertedFormat = "Y,YYY";
			else if (format.equals("YEAR_SHORT"))
				convertedFormat = "YY";
			else if (format
					.equals("YEAR_SHORT_WITH_APOSTROPHE"))
				convertedFormat = "'YY";
			break;

		case 1:
			// Element 1 is the month.
			if (format.equals("AUTOMATIC"))
				convertedFormat = "AUTO";
			else if (format.equals("NONE"))
				convertedFormat = "NONE";
			else if (format.equals("MONTH_LONG"))
				convertedFormat = "Month";
			else if (format.equals("MONTH_SHORT"))
				convertedFormat = "Mon";
			else if (format
					.equals("MONTH_NUMBER"))
				convertedFormat = "MM";
			else if (format
					.equals("MONTH_SINGLE_LETTER"))
				convertedFormat = "M";
			break;

		case 2:
			// Element 2 is the day.
			if (format.equals("AUTOMATIC"))
				convertedFormat = "AUTO";
			else if (format.equals("NONE"))
				convertedFormat = "NONE";
			else if (format.equals("DAY_OF_WEEK_NUMBER"))
				convertedFormat = "D";
			else if (format.equals("DAY_OF_WEEK"))
				convertedFormat = "Day";
			else if (format.equals("DAY_OF_MONTH"))
				convertedFormat = "DD";
			else if (format
					.equals("DAY_OF_WEEK_ABBR"))
				convertedFormat = "Dy";
			else if (format
					.equals("DAY_SINGLE_LETTER"))
				convertedFormat = "DS";
			break;

		case 3:
			// Element 3 is the hour. The 24-hour names map to HH24 patterns.
			if (format.equals("AUTOMATIC"))
				convertedFormat = "AUTO";
			else if (format.equals("NONE"))
				convertedFormat = "NONE";
			else if (format.equals("HOUR"))
				convertedFormat = "HH";
			else if (format
					.equals("HOUR24"))
				convertedFormat = "HH24";
			else if (format
					.equals("HOUR_MINUTE"))
				convertedFormat = "HH:MI";
			else if (format
					.equals("HOUR24_MINUTE"))
				convertedFormat = "HH24:MI";
			else if (format
					.equals("HOUR_MINUTE_SECOND"))
				convertedFormat = "HH:MI:SS";
			else if (format
					.equals("HOUR24_MINUTE_SECOND"))
				convertedFormat = "HH24:MI:SS";
			break;

		case 4:
			// Element 4 is the quarter.
			if (format.equals("AUTOMATIC"))
				convertedFormat = "AUTO";
			else if (format.equals("NONE"))
				convertedFormat = "NONE";
			else if (format.equals("QUARTER_LONG"))
				convertedFormat = "Quarter";
			else if (format.equals("QUARTER_SHORT"))
				convertedFormat = "Qtr";
			else if (format
					.equals("QUARTER_SINGLE_LETTER"))
				convertedFormat = "Q";
			break;

		default:
			break;
		}
		return convertedFormat;
	}

	/**
	 * Dispatch protocol
	 * 
	 * @return the DataviewCommon support for this component.
	 */
	public DataviewCommon getDataviewCommon() {
		// The graph is its own DataviewCommon.
		return this;
	}

	/*** from Dataview abstract class */
	/**
	 * Returns a ViewStyle for a metadata item on an edge of the graph.
	 * 
	 * @param metaData the metadata object
	 * @param initStyle the initial ViewStyle for the metadata object
	 * @param edge the edge
	 * @param depth the depth
	 * @param index the position index
	 * 
	 * @return the final ViewStyle for the metadata object
	 */
	public ViewStyle getMetadataStyle(Object metaData, ViewStyle initStyle,
			int edge, int depth, int index) {
		// The style decision is delegated to the style manager, with this graph passed in as the
		// view.
		return getGraphStyleManager().getMetadataStyle(this, metaData,
				initStyle, edge, depth, index);
	}

	/**
	 * Returns a ViewStyle for the paging control.
	 * 
	 * @return the ViewStyle for the paging control
	 */
	public ViewStyle getPagingControlViewStyle() {
		return getPagingControl().getViewStyle();
	}

	/**
	 * Drilling is switched off for the length of an export and m_drillEnabled records that it was
	 * on, so endExport can switch it back on. Print or preview mode is entered after the drill
	 * change and left before drilling is restored in endExport.
	 */
	public boolean startExport() {
		m_bExporting = true;
		if (isDrillingEnabled()) {
			m_drillEnabled = true;
			super.setDrillingEnabled(false);
		}
		setPrintOrPreviewMode(true);
		return true;
	}

	/**
	 * Undoes startExport in reverse order. Drilling is re-enabled only when m_drillEnabled is set;
	 * a graph whose drilling was off when startExport ran is left with drilling off.
	 */
	public void endExport() {
		setPrintOrPreviewMode(false);
		m_bExporting = false;
		if (m_drillEnabled) {
			super.setDrillingEnabled(true);
		}
	}

	/**
	 * True only between startExport and endExport.
	 */
	public boolean isExporting() {
		return m_bExporting;
	}

	/**
	 * Whether attributes are currently being set from XML.
	 */

	boolean m_settingXML = false;

	/**
	 * This will tell whether or not the MarkerShape is explicity set in the
	 * Legend. If it is then the MarkerShape which gets drawn in the Legend will
	 * remain whatever you set it to. If it is not explicitly set then it will
	 * have the same MarkerShape of the data series.
	 */

	boolean m_bMarkerShapeInLegendExplicitlySet = false;

	/**
	 * This JPanel contains the PFJ. It does this so the chart can be placed
	 * inside a scrollable pane when it is sized larger than the container.
	 */

	protected JPanel m_pfjContainer;

	/**
	 * This is the scroll pane to hold the graph.
	 */

	protected JScrollPane m_pane;

	/**
	 * This flag will tell whether or not to place the graph in a fit to
	 * container or a scrollable pane.
	 */

	protected boolean m_fitToContainer = true;

	/**
	 * The data model used for scatter graphs.
	 */

	protected int m_scatterDataModel = 0;

	/**
	 * This is the PFJ which draws the graphics.
	 */

	protected PFJ m_pfj;

	/**
	 * The callback the graph component specific values.
	 */

	protected DataCallback m_dataCallback;

	/**
	 * This is the model for data which hosts the tabular and relational objects
	 * which hold the graph data.
	 */

	protected GraphModel m_graphModel;

	/**
	 * This is the controller for morphs and switches.
	 */

	protected GraphController m_graphController;

	/**
	 * This is a reference to the default drag-and-drop data source used for
	 * sample data.
	 */

	protected SampleDataSource m_sampleDataSource = null;

	/**
	 * This is the maximum number of groups that can be displayed before we
	 * issue a not enough data message. This is set to a default of 50.
	 */

	protected int m_DisplayGroupsLimit = 50;

	/**
	 * This is the maximum number of series that can be displayed before we
	 * issue a not enough data message. This is set to a default of 50.
	 */

	protected int m_DisplaySeriesLimit = 50;

	/**
	 * The viewing angle of the 3D graphs.
	 */

	protected ThreeDViewMatrix m_3DViewMatrix = null;

	/**
	 * The callback to format axis values.
	 */
	protected GraphNumberFormatCallback m_numberFormatCallback;

	/**
	 * The converter to convert strings into Graphs and Graphs into strings and
	 * ints.
	 */

	protected GraphTypeConverter m_converter = null;

	/**
	 * The offscreen buffer is the buffered image to draw the graph in.
	 */
	protected Image m_offscreenImage = null;

	/**
	 * This is true when we are in print or preview mode.
	 */
	protected boolean m_printOrPreviewMode = false;

	/**
	 * This is the callback for receiving notification of what tooltip text is
	 * to be drawn.
	 */
	protected ToolTipTextCallback m_tooltipCallback = null;

	/**
	 * The attribute which specifies that the type of data director.
	 */

	protected int m_dataDirectorType;

	/**
	 * The attribute which specifies that the font size is relative to the size
	 * of the graph.
	 */

	protected boolean m_fontSizeAbsolute = true;

	/*
	 * Whether the dataview is in "auto minor mode". In this mode the dataview
	 * switches to the optimum setting when combined graph layout, component
	 * placement, size or number of components etc., are not explicitly set by
	 * the user.
	 */

	protected boolean m_isAuto = true;

	/*
	 * The method to use to layout the graph.
	 */

	protected int m_autoLayout;

	/**
	 * The method to use to place the components automatically.
	 */

	protected int m_automaticComponentPlacement;

	/**
	 * The scope over which component are currently being placed.
	 */

	protected int m_componentPlacementScope = 0;

	/**
	 * The method to use to set the colors of the graph.
	 */

	protected int m_colorMode;

	/*
	 * The method to use to automatically set the special effects in the graph.
	 */

	protected int m_seriesEffect;

	/*
	 * Whether each row member can be drilled down.
	 */

	protected boolean[] m_rowDrillState;

	/*
	 * Whether each column member can be drilled down.
	 */

	protected boolean[] m_columnDrillState;

	/*
	 * The label that appears above the members of the innermost row edge.
	 */

	protected String m_rowDrillUpLabel;

	/*
	 * The label that appears above the members of the innermost column edge.
	 */

	protected String m_columnDrillUpLabel;

	/**
	 * The obsolete dataview data error property.
	 * <p>
	 * The default is null; so the data error callback is preferred.
	 * </p>
	 */
	protected DataErrorTextCallback m_dataErrorTextCallback = null;

	/**
	 * This is the flag to indicate whether invoking a bad dog callback is
	 * valid.
	 */
	protected boolean m_invokeCWD = true;

	/**
	 * This is the bad dog callback.
	 */
	protected GraphBadDogCallback m_badDogCallback = null;

	/**
	 * The custom font of the dataError messages.
	 */

	protected Font m_dataErrorFont = null;

	/**
	 * The graph title.
	 */
	protected GraphTitle m_Title;

	/**
	 * The graph subtitle.
	 */
	protected GraphSubtitle m_Subtitle;

	/**
	 * The graph footnote.
	 */
	protected GraphFootnote m_Footnote;

	/**
	 * The background.
	 */
	protected GraphBackground m_Background;

	/**
	 * The connector line between markers.
	 */
	protected Connector m_Connector;

	/**
	 * The marker representing a data item.
	 */

	protected DataMarker m_DataMarker;

	/**
	 * The marker representing a graph type.
	 */

	protected TwoDMarker m_2DMarker;

	/**
	 * The marker representing a graph type.
	 */

	protected ThreeDMarker m_3DMarker;

	/**
	 * The marker representing an area graph type.
	 */

	protected AreaMarker m_AreaMarker;

	/**
	 * This is the marker shown in stock graph type.
	 */

	protected StockMarker m_StockMarker;

	/**
	 * The pareto line.
	 */
	protected ParetoLine m_ParetoLine;

	/**
	 * The pareto marker.
	 */
	protected ParetoMarker m_ParetoMarker;

	/**
	 * The data line.
	 */

	protected DataLine m_DataLine;

	/**
	 * The fit line.
	 */
	protected Fitline m_Fitline;

	/**
	 * This is the standard area.
	 */

	protected LegendArea m_LegendArea;

	/**
	 * This is the legend marker.
	 */

	protected LegendMarker m_LegendMarker;

	/**
	 * This is the legend text.
	 */

	protected LegendText m_LegendText;

	/**
	 * This is the marker text.
	 */

	protected MarkerText m_MarkerText;

	/**
	 * the pie feeler.
	 */
	protected PieFeeler m_PieFeeler;

	/**
	 * The pie label.
	 */
	protected PieLabel m_PieLabel;

	/**
	 * The plot area.
	 */
	protected PlotArea m_PlotArea;

	/**
	 * the pie frame.
	 */
	protected PieFrame m_PieFrame;

	/**
	 * the quadrant line.
	 */
	protected QuadrantLine m_QuadrantLine;

	/**
	 * The ring total label.
	 */
	protected RingTotalLabel m_RingTotalLabel;

	/**
	 * The series.
	 */

	protected Series m_Series;

	/**
	 * This is the default component for a pie.
	 */

	protected Slice m_Slice;

	/**
	 * The slice label.
	 */
	protected SliceLabel m_SliceLabel;

	/**
	 * A split divider.
	 */

	protected SplitDivider m_SplitDivider;

	/**
	 * The O1 axis.
	 */
	protected O1Axis m_O1Axis;

	/**
	 * This defines the markers and intervals to which the labels are applied.
	 */

	protected O1MajorTick m_O1MajorTick;

	/**
	 * The labels.
	 */

	protected O1TickLabel m_O1TickLabel;

	/**
	 * The title.
	 */

	protected O1Title m_O1Title;

	/**
	 * The X1 axis.
	 */

	protected X1Axis m_X1Axis;

	/**
	 * This defines the markers and intervals to which the labels are applied.
	 */

	protected X1MajorTick m_X1MajorTick;

	/**
	 * This is the X panel grid.
	 */
	protected XPanelGrid m_XPanelGrid;

	/**
	 * The labels.
	 */

	protected X1TickLabel m_X1TickLabel;

	/**
	 * The title.
	 */

	protected X1Title m_X1Title;

	/**
	 * The Y1 axis.
	 */

	protected Y1Axis m_Y1Axis;

	/**
	 * This defines the markers and intervals to which the labels are applied.
	 */

	protected Y1MajorTick m_Y1MajorTick;

	/**
	 * The Y panel grid.
	 */

	protected YPanelGrid m_YPanelGrid;

	/**
	 * The labels.
	 */

	protected Y1TickLabel m_Y1TickLabel;

	/**
	 * The title.
	 */

	protected Y1Title m_Y1Title;

	/**
	 * This is the base line along the zero.
	 */
	protected Y1ZeroLine m_Y1ZeroLine;

	/**
	 * The Y2 axis.
	 */

	protected Y2Axis m_Y2Axis;

	/**
	 * This defines the markers and intervals to which the labels are applied.
	 */

	protected Y2MajorTick m_Y2MajorTick;

	/**
	 * This is the Y1 base line.
	 */
	protected Y1BaseLine m_Y1BaseLine;

	/**
	 * This is the Y2 base line.
	 */
	protected Y2BaseLine m_Y2BaseLine;

	/**
	 * This is the X1 reference line.
	 */
	protected X1ReferenceLine m_X1ReferenceLine;

	/**
	 * This is the Y1 reference line.
	 */
	protected Y1ReferenceLine m_Y1ReferenceLine;

	/**
	 * This is the Y2 reference line.
	 */
	protected Y2ReferenceLine m_Y2ReferenceLine;

	/**
	 * This is the reference line marker.
	 */
	protected ReferenceLineMarker m_ReferenceLineMarker;

	/**
	 * This is the reference line text.
	 */
	protected ReferenceLineText m_ReferenceLineText;

	/**
	 * The labels for the y2 axis.
	 */

	protected Y2TickLabel m_Y2TickLabel;

	/**
	 * The title.
	 */

	protected Y2Title m_Y2Title;

	/**
	 * This is the base line along zero in the Y2 axis.
	 */
	protected Y2ZeroLine m_Y2ZeroLine;

	/**
	 * This is the Y marker grid for 3D graphs.
	 */
	protected Y3DMarkerGrid m_Y3DMarkerGrid;

	/**
	 * This is the Z panel grid.
	 */
	protected ZPanelGrid m_ZPanelGrid;

	/**
	 * The labels.
	 */

	protected ZTickLabel m_ZTickLabel;

	/**
	 * The title.
	 */

	protected ZTitle m_ZTitle;

	/**
	 * This is the floor in rectangular 3D graphs.
	 */
	protected ThreeDFloor m_3DFloor;

	/**
	 * This is the left wall in rectangular 3D graphs.
	 */
	protected ThreeDLeftWall m_3DLeftWall;

	/**
	 * This is the right wall in rectangular 3D graphs.
	 */
	protected ThreeDRightWall m_3DRightWall;

	/**
	 * This is the volume marker component.
	 */
	protected VolumeMarker m_VolumeMarker;

	/**
	 * This is the stand in component.
	 */

	protected UndefinedComponent m_undefined;

	/**
	 * The callbacks for the axis labels.
	 */
	protected TickLabelCallback[] m_tickLabelCallback;

	/**
	 * This is the O1 drill label.
	 */

	protected O1DrillLabel m_O1DrillLabel;

	/**
	 * This is the Z drill label.
	 */

	protected ZDrillLabel m_ZDrillLabel;

	/**
	 * This is the dataview drill text.
	 */

	protected DrillText m_DrillText;

	/**
	 * This is the dataview drill marker.
	 */

	protected DrillMarker m_DrillMarker;

	private static final String m_method_setMaxBarWidth = "void setMaxBarWidth(int width)";

	private static final String m_method_setMaxTickLabelAutoFontSize = "void setMaxTickLabelAutoFontSize(int size)";

	private static final String m_method_setMinTickLabelAutoFontSize = "void setMinTickLabelAutoFontSize(int size)";

	private static final String m_method_setLegendSeriesCount = "void setLegendSeriesCount(int count)";

	private static final String m_method_setLegendSeriesStart = "void setLegendSeriesStart(int start)";

	private static final String m_method_setLegendScrollbarPresence = "void setLegendScrollbarPresence(int presence)";

	private static final String m_method_notEnoughData = "void notEnoughData(NotEnoughData neData)";

	private static final String m_method_setFontName = "void setFontName(String name)";

	private static final String m_method_setDataErrorFont = "public void setDataErrorFont(Font font)";

	private static final String m_method_setTabularData = "setTabularData";

	private static final String m_method_setGridData = "setGridData";

	private static final String m_method__fillRelationalDataArrays = "_fillRelationalDataArrays";

	private static final String m_method_setTickLabelCallback = "setTickLabelCallback";

	private static final String m_method_getTickLabelCallback = "getTickLabelCallback";

	/**
	 * A container for the PFJ that the Graph uses for display. This class is
	 * necessary since this extra container is used for scrolling.
	 */
	protected static class PfjContainer extends JPanel {
		final Graph graph;

		public PfjContainer(Graph graph) {
			this.graph = graph;
			// With a null layout the PFJ gets no bounds from a layout manager; doLayout sets them
			// itself.
			super.setLayout(null);
			add(graph.m_pfj);
		}

		/**
		 * In fit mode the PFJ takes this panel's size. Otherwise it keeps the image size and the
		 * scroll pane scrolls over it.
		 */
		public void doLayout() {
			// When fitting to the container the PFJ fills this panel,
			// otherwise it takes the image size and is scrolled.
			if (graph.isFitToContainer())
				graph.m_pfj.setBounds(0, 0, getWidth(), getHeight());
			else
				graph.m_pfj.setBounds(0, 0, graph.getImageSize().width,
						graph.getImageSize().height);

			revalidate();
		}

		/**
		 * When scrolling, the preferred size is the image size, which gives the scroll pane its
		 * scrollable extent.
		 */
		public Dimension getPreferredSize() {
			// If we are fitting the graph to the parent container
			// then the getPreferredSize method will just return
			// what it would normally return for a JPanel. If we are
			// scrolling the graph then the size returned is the
			// image size of the graph.
			if (!graph.isFitToContainer()) {
				return new Dimension(graph.getImageSize().width,
						graph.getImageSize().height);
			} else {
				return super.getPreferredSize();
			}
		}
	}

	protected class GraphBadDogCallback implements BadDogCallback {
		public boolean isValidChart() {
			// This callback is only used to draw; it never answers the validity check and fails if
			// asked.
			throw new AssertionException(); // not expected to be called
		}

		public void drawBadDog(final Graphics gx) {
			_paintNotEnoughDataMessage(gx);
		}

		/**
		 * The context must hold both "svgWriter" and "svgGraphics". If either is missing, the
		 * problem is logged and no message is written.
		 */
		public void drawBadDogToSVG(final Map context) {
			final GraphSVGWriter writer = (GraphSVGWriter) context
					.get("svgWriter");
			final Graphics g = (Graphics) context
					.get("svgGraphics");
			if (writer != null && g != null)
				_paintNotEnoughDataMessageToSVG(writer, g);
			else
				Graph.this.getErrorHandler().log(
						"GraphSVGWriter or Graphics null",
						this.getClass().getName(), "drawBadDog(Map)");
		}

		/**
		 * Each array entry is one line of the message. Null entries are drawn as blank lines, and
		 * a null array means only the white background is drawn.
		 */
		protected void setNotEnoughDataMessage(String[] s) {
			this.m_sNotEnoughDataMessage = s;
		}

		private void _paintNotEnoughDataMessage(final Graphics g) {
			// save off the old graphics context variables
			final Color oldColor = g.getColor();
			final Font oldFont = g.getFont();

			// get the computed size of the graphics area
			final Dimension d = Graph.this.m_pfj.getSize();
			// paint white over the entire area
			g.setColor(Color.white);
			// The whole PFJ area is painted white even when no message is set, so the chart is
			// always blanked.
			g.fillRect(0, 0, d.width, d.height);
			// if the not enough data message is initialized then compute its
			// bounding box (including leading and descent, which defines the
			// full height. Center this box in the graphics area. Start printing
			// the first line at the top of this bounding box.
			if (this.m_sNotEnoughDataMessage != null) {
				// get the font used for this message
				Font newFont = Graph.this.getDataErrorFont();

				// set the color for the message
				g.setColor(Color.black);
				// set the font on the graphics
				g.setFont(newFont);

				// get font metrics for the above font
				final FontMetrics fm = g.getFontMetrics(newFont);
				// get the line height for this font
				final int lineHeight = fm.getHeight();

				// compute the centering of the bounding box
				int totalHeight = 0;
				int startX = 0;
				int startY = 0;
				int maxWidth = 0;
				int tmpWidth = 0;
				// compute the total bounding box size
				for (int i = 0; i < this.m_sNotEnoughDataMessage.length; i++) {
					if (this.m_sNotEnoughDataMessage[i] != null) {
						tmpWidth = fm
								.stringWidth(this.m_sNotEnoughDataMessage[i]);
						if (tmpWidth > maxWidth)
							maxWidth = tmpWidth;
					}
				}
				// start x position
				startX = d.width / 2 - maxWidth / 2;
				if (startX < fm.getMaxAdvance())
					startX = fm.getMaxAdvance();

				// The height counts every entry, including null ones, because nulls are drawn as
				// empty lines and still take up a line.
				totalHeight = lineHeight * this.m_sNotEnoughDataMessage.length;

				// start y position
				startY = d.height / 2 - totalHeight / 2 + fm.getAscent()
						+ fm.getLeading();
				if (startY < fm.getAscent() + fm.getLeading()) // if this is the
																// case things
																// will get
																// clipped
																// vertically so
																// show as much
																// as possible
					startY = fm.getAscent() + fm.getLeading();

				// for each line in the set of messages to be printed
				for (int i = 0; i < this.m_sNotEnoughDataMessage.length; i++) {
					String string = this.m_sNotEnoughDataMessage[i];
					if (string == null)
						string = "";

					g.drawString(string, startX, startY + (i * lineHeight));
				}
			} else
				Graph.this.getErrorHandler().log(
						"insufficient data message not initialized",
						this.getClass().getName(),
						"_paintNotEnoughDataMessage");
			// restore the previous state of the graphics
			g.setFont(oldFont);
			g.setColor(oldColor);
		}

		private void _paintNotEnoughDataMessageToSVG(
				final GraphSVGWriter writer, final Graphics g) {
			// get the computed size of the graphics area
			final Dimension d = Graph.this.m_pfj.getSize();
			// paint a white background
			if (writer.startRectElement(0, 0, d.width, d.height)) {
				writer.writeAttribute("fill", Color.white);
				writer.endElement();
			}
			// if the not enough data message is initialized then compute its
			// bounding box (including leading and descent, which defines the
			// full height. Center this box in the graphics area. Start printing
			// the first line at the top of this bounding box.
			if (this.m_sNotEnoughDataMessage != null) {
				// get the font used for this message
				final Font newFont = Graph.this.getDataErrorFont();
				// get font metrics for the above font
				final FontMetrics fm = g.getFontMetrics(newFont);
				// get the line height for this font
				final int lineHeight = fm.getHeight();

				// compute the centering of the bounding box
				int totalHeight = 0;
				int startX = 0;
				int startY = 0;
				int maxWidth = 0;
				int tmpWidth = 0;
				// compute the total bounding box size
				for (int i = 0; i < this.m_sNotEnoughDataMessage.length; i++) {
					if (this.m_sNotEnoughDataMessage[i] != null) {
						tmpWidth = fm
								.stringWidth(this.m_sNotEnoughDataMessage[i]);
						if (tmpWidth > maxWidth)
							maxWidth = tmpWidth;
					}
				}
				// start x position
				startX = d.width / 2 - maxWidth / 2;
				if (startX < fm.getMaxAdvance())
					startX = fm.getMaxAdvance();

				totalHeight = lineHeight * this.m_sNotEnoughDataMessage.length;

				// start y position
				startY = d.height / 2 - totalHeight / 2 + fm.getAscent()
						+ fm.getLeading();
				if (startY < fm.getAscent() + fm.getLeading()) // if this is the
																// case things
																// will get
																// clipped
																// vertically so
																// show as much
																// as possible
					startY = fm.getAscent() + fm.getLeading();

				// for each line in the set of messages to be printed
				for (int i = 0; i < this.m_sNotEnoughDataMessage.length; i++) {
					String string = this.m_sNotEnoughDataMessage[i];
					if (string == null)
						string = "";

					if (writer.startTextElement(startX, startY + (i * lineHeight))) {
						writer.writeAttribute("fill", Color.black);
						writer.writeFontAttributes(newFont);
						writer.writeText(string);
						writer.endElement();
					}
				}
			} else
				Graph.this.getErrorHandler().log(
						"insufficient data message not initialized",
						this.getClass().getName(),
						"_paintNotEnoughDataMessage(GraphSVGWriter, Graphics)");
		}

		private String[] m_sNotEnoughDataMessage = null;
	}

	/**
	 * A lazily created singleton object.
	 */

	private static class NullObject {
		private static NullObject m_nullObj;

		NullObject() {
		}

		/**
		 * retrieves a reference to the null object singleton object.
		 */

		public static NullObject getNullObject() {
			// The instance is created on the first call and the same one is returned after that.
			if (m_nullObj == null)
				m_nullObj = new NullObject();
			return m_nullObj;
		}
	}

	/**
	 * The cast truncates toward zero. For example, font 9 at ratio 0.5 gives 4, and font 1 at
	 * ratio 0.5 gives 0, which is raised to 1.
	 */
	private int calcFontSize(int font, float fontRatio) {

		// Calculate the (new) font size based on the ratio and the original
		// font size.
		int newFont = (int) (font * fontRatio);

		// Always ensure that the new font size is at least 1.
		if (newFont < 1)
			newFont = 1;

		return newFont;
	}

	/**
	 * fontRatio: returns the ratio of the graph height, width to the default
	 * height, width. The smaller value of the ratio of the height and width is
	 * returned.
	 * 
	 * @return the ratio of the default size to font size
	 */
	private float calcFontRatio() {
		// The smaller of the two ratios is used so text scales with the tighter dimension. For
		// example, an 800 by 200 image against the 400 by 400 reference gives a height ratio of
		// 0.5 and a width ratio of 2.0, so 0.5 is returned.
		float htRatio = (float) getImageSize().height / imageHeight;

		float wdRatio = (float) getImageSize().width / imageWidth;

		float fontRatio = htRatio; // Assume the height ratio is the min

		if (wdRatio < htRatio) // If the width ratio is min. then use it.
			fontRatio = wdRatio;

		return fontRatio;

	}

	// Drilling

	/**
	 * Clears the internal drill label arrays.
	 */
	protected void clearDrillState() {
		// Marks the cache as cleared; saveDrillState sets the flag back to false after a complete
		// save.
		m_rowDrillState = null;
		m_columnDrillState = null;
		m_rowDrillUpLabel = null;
		m_columnDrillUpLabel = null;
		m_drillState = true;
	}

	/**
	 * Returns whether the drill states are cached to an internal cleared
	 * (unset) state.
	 */
	protected boolean isDrillStateClear() {
		return m_drillState;
	}

	/**
	 * Saves the current drill state of the underlying data.
	 */
	protected void saveDrillState() {
		// Without metadata drill support the cached arrays and labels are cleared but m_drillState
		// keeps its previous value, so isDrillStateClear does not report a fresh clear here.
		if (isMetadataDrillSupported() == false) {
			m_rowDrillState = null;
			m_columnDrillState = null;
			m_rowDrillUpLabel = null;
			m_columnDrillUpLabel = null;
			return;
		}

		// m_drillState becomes false only once every step has succeeded. On a DataException the
		// arrays may be partly filled and the flag keeps its old value.
		try {
			int rowCount = getRowCount();
			int columnCount = getColumnCount();

			// Both arrays are sized from the current row and column counts. Entries for an edge
			// with no layers stay false, so those members report as not drillable.
			m_rowDrillState = new boolean[rowCount];
			m_columnDrillState = new boolean[columnCount];

			// edge 0 is the column edge, edge 1 the row edge
			if (getModel().getDataAccess().getLayerCount(0) > 0) {

				for (int i = 0; i < columnCount; i++) {
					// The view's column index is mapped through the data filter to the data access
					// column before drillOK is asked, so the cache is indexed by view position.
					m_columnDrillState[i] = getModel().getDataDirector()
							.drillOK(0,
									0,
									getDataFilter().getDataAccessColumn(i),
									1);
				}
			}

			if (getModel().getDataAccess().getLayerCount(1) > 0) {

				for (int i = 0; i < rowCount; i++) {
					m_rowDrillState[i] = getModel().getDataDirector().drillOK(
							1, 0,
							getDataFilter().getDataAccessRow(i),
							1);
				}
			}

			if (getModel().getDataAccess().getLayerCount(1) > 0
					&& getModel().getControllerActions().canDrill(this,
							1, 0, 0,
							16)) {
				// The drill-up label is read only when the edge has layers and the controller
				// allows the drill action checked here.
				m_rowDrillUpLabel = (String) getModel().getDataAccess()
						.getMemberMetadata(1, 0, 0,
								"drillParentLongName");
			}

			if (getModel().getDataAccess().getLayerCount(0) > 0
					&& getModel().getControllerActions().canDrill(this,
							0, 0, 0,
							16)) {
				m_columnDrillUpLabel = (String) getModel().getDataAccess()
						.getMemberMetadata(
								0,
								0,
								0,
								"drillParentLongName");
			}

			m_drillState = false;
		} catch (DataException exception) {
			getErrorHandler().error(exception, this.getClass().getName(),
					"saveDrillState");
		}
	}

	/**
	 * This function will return whether or not a specific row or column can be
	 * drilled down.
	 * 
	 * @param edge the edge, either row (1) or column (0)
	 * @param index the index for the member in the drill state array associated
	 *            with the edge
	 * @return true if the data can be drilled down
	 */
	protected boolean getDrillState(int edge, int index) {
		// cached in saveDrillState
		boolean drillState = false;
		// The index must be below the row or column count captured by saveDrillState, or the array
		// access throws. Edges other than 0 and 1, or an edge with no cached array, give false.
		if (edge == 1 && m_rowDrillState != null)
			drillState = m_rowDrillState[index];
		else if (edge == 0
				&& m_columnDrillState != null)
			drillState = m_columnDrillState[index];
		return drillState;

	} // getDrillState

	/**
	 * This function will return the drill up label for the specified edge
	 * 
	 * @param edge the edge, either row (1) or column (0)
	 * @return the drill up label for either the row or column
	 */
	protected String getDrillUpLabel(int edge) {
		// cached in saveDrillState
		String label = null;
		// Edges other than 0 and 1 give null, as does an edge whose label was never cached.
		if (edge == 1)
			label = m_rowDrillUpLabel;
		else if (edge == 0)
			label = m_columnDrillUpLabel;
		return label;
	}

	/**
	 * Returns true if this Dataview supports drilling, otherwise false;
	 */
	public boolean isDrillingSupported() {
		boolean ret = false;
		int type = getGraphType();

		// The Excel or desktop check comes first, so those environments never report drilling
		// whatever the graph type.
		if (isExcelOrDeskTop())
			return false;

		// drilling is only supported for these graph types
		if (getPFJ().getNumColumnsInGroup() == 1) {
			// With one column per group, types 93, 94, 0 to 5 and 17 to 60 allow drilling.
			// Otherwise only types 61 to 66 and 89 to 92 do.
			if (type == 93
					|| type == 94
					|| (type >= 0 && type <= 5)
					|| (type >= 17 && type <= 60))
				ret = true;
		} else if ((type >= 61 && type <= 66)
				|| (type >= 89 && type <= 92))
			ret = true;

		return ret;
	}

}
