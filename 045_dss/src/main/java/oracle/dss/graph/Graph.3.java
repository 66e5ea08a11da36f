package oracle.dss.graph;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.util.DataSource;
import oracle.dss.util.VersionInfo;

public class Graph extends Dataview implements UIGraph, DataviewAttributes, ExportableGraph {

    protected JPanel m_pfjContainer;
    protected JScrollPane m_pane;
    protected PFJ m_pfj;
    protected DataCallback m_dataCallback;
    protected GraphModel m_graphModel;
    protected GraphController m_graphController;
    protected GraphNumberFormatCallback m_numberFormatCallback;
    protected ToolTipTextCallback m_tooltipCallback = null;
    protected int m_dataDirectorType;
    protected int m_automaticComponentPlacement;
    protected int m_colorMode;
    protected int m_seriesEffect;
    protected GraphBadDogCallback m_badDogCallback = null;
    protected TickLabelCallback[] m_tickLabelCallback;

    /**
     * Panel with no layout manager that places the PFJ by hand, either stretched to the panel or
     * at the fixed image size.
     */
    protected static class PfjContainer extends JPanel {

        final Graph graph;

        public PfjContainer(Graph dss) {
            graph = dss;
            // The null layout means only doLayout below decides the PFJ bounds.
            super.setLayout(null);
            add(graph.m_pfj);
        }

        public void doLayout() {
            if (graph.isFitToContainer()) {
                graph.m_pfj.setBounds(0, 0, getWidth(), getHeight());
            } else {
                graph.m_pfj.setBounds(0, 0, graph.getImageSize().width, graph.getImageSize().height);
            }
            revalidate();
        }

        /**
         * In fixed-size mode the preferred size equals the image size, so an enclosing scroll pane
         * shows scroll bars when the image is larger than the viewport.
         */
        public Dimension getPreferredSize() {
            if (!(graph.isFitToContainer())) {
                return new Dimension(graph.getImageSize().width, graph.getImageSize().height);
            } else {
                return super.getPreferredSize();
            }
        }
    }
    private ResourceBundle localStrings = null;
    protected int graphType;
    protected boolean enabled;
    protected int depthangle;
    protected int depthRadius;
    protected int pieDepth;
    protected int seriesTooltipLabelType;
    protected int groupTooltipLabelType;
    protected int markerTooltipType;
    protected int d_dataDirectorType;
    protected boolean datarowshownasaseries;
    protected int displaygroups;
    protected int displaygroupslimit;
    protected int displayseries;
    protected int displayserieslimit;
    protected boolean linedatalinedisplayed;
    protected boolean markerdisplayed;
    protected boolean markershapeinlegend;
    protected int mouseactions;
    protected boolean paretoBarsConnected;
    protected boolean mousemovingenabled;
    protected int pieBarSeries;
    protected int pierotation;
    protected int pietilt;
    protected boolean scatterdatalinedisplayed;
    protected int seriesobjectcount;
    protected int scrollbarpresencegroups;
    protected int scrollbarpresenceseries;
    protected int startgroup;
    protected int startseries;
    protected int tooltipdelay;
    protected int zoomdirection;
    protected boolean fontsizeabsolute;
    protected boolean fitToContainer;
    protected boolean frameSizeAutomatic;
    protected int d_legendSeriesCount;
    protected int d_legendSeriesStart;
    protected int d_legendScrollbarPresence;
    protected int d_maxBarWidth;
    protected int d_maxTickLabelAutoFontSize;
    protected int d_minTickLabelAutoFontSize;
    protected int d_imageHeight;
    protected int d_imageWidth;
    protected boolean d_dataErrorFontBold;
    protected boolean d_dataErrorFontItalic;
    protected int d_dataErrorFontSize;
    protected String d_dataErrorFontTypeface;
    protected int d_autoLayout;
    protected int d_colorMode;
    protected String[] d_timeAxisDateFormat;
    protected int scatterDataModel;
    /**
     * Runs before _initDefaultValues, while d_maxBarWidth still holds the int default 0, so
     * m_maxBarWidth stays 0 until line 156 copies the real default.
     */
    protected int m_maxBarWidth = this.d_maxBarWidth;
    protected PFJDateFormat m_pfjDateFormat = null;
    private GraphXML _graphXML;

    /**
     * Copies every default from GraphDefaultValues into the per-instance fields.
     */
    private void _initDefaultValues() {
        this.graphType = GraphDefaultValues.getGraphType();
        this.enabled = GraphDefaultValues.isGraphEnabled();
        this.depthangle = GraphDefaultValues.getDepthAngle();
        this.depthRadius = GraphDefaultValues.getDepthRadius();
        this.pieDepth = GraphDefaultValues.getPieDepth();
        this.seriesTooltipLabelType = GraphDefaultValues.getSeriesTooltipLabelType();
        this.groupTooltipLabelType = GraphDefaultValues.getGroupTooltipLabelType();
        this.markerTooltipType = GraphDefaultValues.getMarkerTooltipType();
        this.datarowshownasaseries = GraphDefaultValues.isDataRowShownAsASeries();
        this.linedatalinedisplayed = GraphDefaultValues.isLineDataLinedDisplayed();
        this.pietilt = GraphDefaultValues.getPieTilt();
        this.seriesobjectcount = GraphDefaultValues.getSeriesObjectCount();
        this.d_dataDirectorType = GraphDefaultValues.getDataDirectorType();
        this.displaygroups = GraphDefaultValues.getDisplaygroups();
        this.displaygroupslimit = GraphDefaultValues.getDisplaygroupslimit();
        this.displayseries = GraphDefaultValues.getDisplayseries();
        this.displayserieslimit = GraphDefaultValues.getDisplayserieslimit();
        this.markerdisplayed = GraphDefaultValues.isMarkerdisplayed();
        this.markershapeinlegend = GraphDefaultValues.isMarkershapeinlegend();
        this.mouseactions = GraphDefaultValues.getMouseactions();
        this.mousemovingenabled = GraphDefaultValues.isMousemovingenabled();
        this.paretoBarsConnected = GraphDefaultValues.isParetoBarsConnected();
        this.pieBarSeries = GraphDefaultValues.getPieBarSeries();
        this.pierotation = GraphDefaultValues.getPierotation();
        this.scatterdatalinedisplayed = GraphDefaultValues.isScatterdatalinedisplayed();
        this.scrollbarpresencegroups = GraphDefaultValues.getScrollbarpresencegroups();
        this.scrollbarpresenceseries = GraphDefaultValues.getScrollbarpresenceseries();
        this.startgroup = GraphDefaultValues.getStartgroup();
        this.startseries = GraphDefaultValues.getStartseries();
        this.tooltipdelay = GraphDefaultValues.getTooltipdelay();
        this.zoomdirection = GraphDefaultValues.getZoomdirection();
        this.fontsizeabsolute = GraphDefaultValues.isFontsizeabsolute();
        this.frameSizeAutomatic = GraphDefaultValues.isFrameSizeAutomatic();
        this.scatterDataModel = GraphDefaultValues.getScatterDataModel();
        this.fitToContainer = GraphDefaultValues.isFitToContainer();
        this.d_legendSeriesCount = GraphDefaultValues.getLegendSeriesCount();
        this.d_legendSeriesStart = GraphDefaultValues.getLegendSeriesStart();
        this.d_legendScrollbarPresence = GraphDefaultValues.getLegendScrollbarPresence();
        this.d_maxBarWidth = GraphDefaultValues.getMaxBarWidth();
        // Must come after d_maxBarWidth is assigned on the line above, or the bar width would be
        // copied as 0.
        this.m_maxBarWidth = this.d_maxBarWidth;
        this.d_maxTickLabelAutoFontSize = GraphDefaultValues.getMaxTickLabelAutoFontSize();
        this.d_minTickLabelAutoFontSize = GraphDefaultValues.getMinTickLabelAutoFontSize();
        this.d_imageHeight = GraphDefaultValues.getImageHeight();
        this.d_imageWidth = GraphDefaultValues.getImageWidth();
        this.d_dataErrorFontBold = GraphDefaultValues.isDataErrorFontBold();
        this.d_dataErrorFontItalic = GraphDefaultValues.isDataErrorFontItalic();
        this.d_dataErrorFontSize = GraphDefaultValues.getDataErrorFontSize();
        this.d_dataErrorFontTypeface = GraphDefaultValues.getDataErrorFontTypeface();
        this.d_autoLayout = GraphDefaultValues.getAutoLayout();
        this.d_colorMode = GraphDefaultValues.getColorMode();
        this.m_automaticComponentPlacement = GraphDefaultValues.getAutomaticComponentPlacement();
        this.m_seriesEffect = GraphDefaultValues.getSeriesEffect();
        // One default format for each index 0 to 3.
        this.d_timeAxisDateFormat = new String[4];
        this.d_timeAxisDateFormat[0] = GraphDefaultValues.getTimeAxisDateFormat(0);
        this.d_timeAxisDateFormat[1] = GraphDefaultValues.getTimeAxisDateFormat(1);
        this.d_timeAxisDateFormat[2] = GraphDefaultValues.getTimeAxisDateFormat(2);
        this.d_timeAxisDateFormat[3] = GraphDefaultValues.getTimeAxisDateFormat(3);
    }

    private void _setupGraphView(GraphModel model, GraphController controller, DataSource ds, int type) {
        try {
            String gbuildversion = VersionInfo.getProperty(oracle.dss.graph.Graph.class, "ComponentBuildVersion");
            String buildversion = ("BI Beans Graph version [" + gbuildversion + "]");
            getErrorHandler().trace(buildversion, null, null);
            // Both override modes stay off for the whole setup and are switched on again only
            // after createPropertyOverrideFlags. If any step throws, they are left off.
            this.setUserOverrideMode(false);
            this.setStyleOverrideMode(false);
            // Runs before the PFJ is created, so a missing AWT toolkit fails with a BIB-7000
            // message instead of an error from deep inside component setup.
            checkGraphicsEnvironment();
            m_pfj = createPFJ();
            // A graph that is not a Java component is marked thin and never gets the container or
            // scroll pane below.
            m_pfj.setThinGraph(!isJavaComponent());
            // The initial size comes from the default image width and height set in
            // _initDefaultValues.
            m_pfj.setImageSize(new Dimension(d_imageWidth, d_imageHeight));
            m_pfj.setSize(m_pfj.getImageSize());
            m_dataDirectorType = type;
            GraphModel model2 = model;
            // A null model falls back to an adapter on this graph, built with ds when one is
            // given.
            if (model2 == null) {
                if (ds == null) {
                    model2 = new GraphModelAdapter(this);
                } else {
                    model2 = new GraphModelAdapter(this, ds);
                }
            }
            m_graphModel = model2;

            createPagingControl();
            setSwapAllowed(true);

            GraphController controller2 = controller;
            // The default controller wraps the resolved model, not the possibly null argument.
            if (controller2 == null) {
                controller2 = new GraphControllerAdapter(this, model2);
            }
            m_graphController = controller2;
            // Model and controller are registered with the superclass before the component objects
            // and callbacks that rely on them are created.
            super.setModel(model2);
            super.setController(controller2);
            _createComponentObjects();
            m_dataCallback = new DataCallback(model2);
            m_numberFormatCallback = new GraphNumberFormatCallback(this);
            m_pfj.setNumberFormatCallBack(m_numberFormatCallback);
            m_colorMode = GraphDefaultValues.getColorMode();
            setAutoLayout(d_autoLayout);
            m_pfj.setDataFromCallBack(m_dataCallback);
            m_tooltipCallback = new ToolTipTextCallback(this, m_numberFormatCallback);
            m_pfj.setToolTipCallBack(m_tooltipCallback);
            m_pfj.setDrillCallback(new DrillDataCallback(this));
            m_badDogCallback = new GraphBadDogCallback();
            m_pfj.setBadDogCallback(m_badDogCallback);
            m_pfjDateFormat = new PFJDateFormat();
            m_pfjDateFormat.setErrorHandler(getErrorHandler());
            m_pfj.setTDGDateFormat(m_pfjDateFormat);
            m_dataCallback.setDataRowShownAsASeries(isDataRowShownAsASeries());
            // The data source is always read back from the resolved model, so the ds argument only
            // matters when no model was passed in.
            setDataSource(getGraphModel().getDataSource());
            // The paging control created above starts hidden.
            pagingControl.setVisible(false);
            m_dataCallback.setGraphType(getGraphType());
            setDataErrorFont(_createDefaultDataErrorFont());
            addSubcomponent(m_pfj);
            // Only Java components wrap the PFJ in a PfjContainer inside a scroll pane placed at
            // BorderLayout.CENTER. Otherwise m_pfjContainer and m_pane stay null.
            if (isJavaComponent()) {
                m_pfjContainer = new PfjContainer(this);
                m_pane = new JScrollPane();
                m_pane.setViewportView(m_pfjContainer);
                add(m_pane, BorderLayout.CENTER);
            }
            addSubcomponent(pagingControl);
            // Five slots, all null until callbacks are assigned.
            m_tickLabelCallback = new TickLabelCallback[5];
            updateResourceBundle();
            _graphXML = new GraphXML(this);
            createPropertyOverrideFlags();
            this.setUserOverrideMode(true);
            this.setStyleOverrideMode(true);
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    
    /**
     * Catches any Throwable from the toolkit lookup, including Errors, and turns it into a
     * RuntimeException whose message looks like "BIB-7000 " followed by the localized text for
     * code 7000.
     */
    private void checkGraphicsEnvironment() {
       try {
            Toolkit.getDefaultToolkit();
         } catch (Throwable e) {
            String code = "7000";
            // Loads the bundle first so that localStrings is filled in before the lookup.
            updateResourceBundle();
            String msg = getIntlString(code, this.localStrings);
            throw new RuntimeException(MessageFormat.format("BIB-{0} {1}", new String[]{code, msg}));
        }
    }
}
