package oracle.dss.graph.pfj;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import oracle.dss.graph.pfj.draw.Detectiv;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.SelList;
import oracle.dss.graph.pfj.event.TDGErrorManager;
import oracle.dss.graph.pfj.event.TDGEventManager;
import oracle.dss.graph.pfj.math.CurveFitIF;
import oracle.dss.graph.pfj.model3d.Matrix3d;
import oracle.dss.graph.pfj.data.TDGPreScaleIF;
import oracle.dss.graph.pfj.png.PNGEncoder;

/**
 * The chart component of the chart engine. It keeps the chart's data
 * (DataStorage), its graph type and its looks (the look table of
 * PerspectiveBase, with the per-object looks added here), and draws: the
 * chart class for the graph type lays the chart out into drawn objects
 * kept by the Detectiv, which paints them through the virtual coordinates
 * (VC) onto the component, an image or an SVG writer.
 */
public class Perspective extends PerspectiveBase
{
    /** Line styles. */
    public static final int SOLID = 0;
    public static final int DASH = 1;
    public static final int DOTTED = 2;
    public static final int DASH_DOT = 3;

    /** The running Java version, for features that depend on it. */
    public static String m_JavaVersion = System.getProperty("java.version", "1.8");

    /** The colours series take when no fill colour is set for them. */
    private static final Color[] SERIES_COLORS = {
        new Color(0x33, 0x66, 0x99), new Color(0xCC, 0x33, 0x33), new Color(0x66, 0x99, 0x33),
        new Color(0xFF, 0xCC, 0x33), new Color(0x99, 0x66, 0xCC), new Color(0x33, 0x99, 0x99),
        new Color(0xFF, 0x99, 0x33), new Color(0x99, 0x99, 0x99), new Color(0x66, 0x33, 0x00),
        new Color(0x00, 0x66, 0x66), new Color(0xCC, 0x66, 0x99), new Color(0x66, 0x66, 0x33)};

    public transient ResourceBundle PFJRes;
    public VC m_VC = new VC();
    public DataStorage m_DataStorage = new DataStorage();
    public DataRange m_DataRange = new DataRange();
    public transient Detectiv m_Detectiv;
    public transient FontCache m_fontCache = new FontCache();

    private int m_nGraphType = 17;
    private JGraphType m_gt = new JGraphType(17);
    private transient Graphics m_gc;
    private Matrix3d m_cubeRotation = defaultCubeRotation();
    private int m_nMinAxisTextSizeVC = 16000;
    private boolean m_bTestLabelCalc;
    private boolean m_bPrintingInProgress;
    private boolean m_bSeriesAreRows = true;
    private Dimension m_imageSize;
    private int m_nToolTipDelay = 750;
    private IdentObj m_selectionID;
    private final HashMap<Integer, String> m_timeAxisFormats = new HashMap<Integer, String>();
    private int m_nDateFrequency;
    private final HashMap<Long, IdentObj> m_exceptionalRisers = new HashMap<Long, IdentObj>();
    private final boolean[] m_axisTitleTruncated = new boolean[9];
    private boolean m_bSliceLabelsTruncated;
    private boolean m_bLegendLabelsTruncated;
    private boolean m_bO1LabelsTruncated;
    private final boolean[] m_titleTruncated = new boolean[3];

    public Perspective()
    {
        super();
        m_look = new TDGProperties();
        m_selList = new SelList(IdentObj.GLOBAL);
        m_ErrorManager = new TDGErrorManager();
        m_EventManager = new TDGEventManager();
        m_Detectiv = new Detectiv(this);
    }

    /**
     * The form a host component uses: an optional layout, the resources of the engine's messages
     * and whether the component is double buffered.
     */
    public Perspective(java.awt.LayoutManager layout, ResourceBundle resources, boolean bDoubleBuffered)
    {
        this();
        if (layout != null)
            setLayout(layout);
        PFJRes = resources;
        setDoubleBuffered(bDoubleBuffered);
    }

    /** The cube seen from the front right and a little from above. */
    private static Matrix3d defaultCubeRotation()
    {
        oracle.dss.graph.pfj.model3d.Matrix4d m = new oracle.dss.graph.pfj.model3d.Matrix4d(1, Math.toRadians(-30));
        m.mult(new oracle.dss.graph.pfj.model3d.Matrix4d(0, Math.toRadians(20)));
        return m.getMatrix3d();
    }

    /** Compares two dotted version strings: -1, 0 or 1. */
    public static int compareVersions(String v1, String v2)
    {
        String[] a = v1.split("[._-]"), b = v2.split("[._-]");
        for (int i = 0; i < Math.max(a.length, b.length); i++)
        {
            int x = (i < a.length) ? leadingInt(a[i]) : 0;
            int y = (i < b.length) ? leadingInt(b[i]) : 0;
            if (x != y)
                return (x < y) ? -1 : 1;
        }
        return 0;
    }

    private static int leadingInt(String s)
    {
        int n = 0, i = 0;
        while (i < s.length() && Character.isDigit(s.charAt(i)))
            n = n * 10 + (s.charAt(i++) - '0');
        return n;
    }

    // ---------------------------------------------------------------- graph type

    public int getGraphType()
    {
        return m_nGraphType;
    }

    public void setGraphType(int type)
    {
        m_nGraphType = type;
        m_gt = new JGraphType(type);
        needRecalc();
        if (!getManualRedraw())
            repaint();
    }

    public JGraphType getJGraphType()
    {
        return m_gt;
    }

    public boolean isChart3DType() { return m_gt.is3D(); }
    public boolean isChartBLAType() { return m_gt.isBLAType(); }
    public boolean isChartOrientHorz() { return m_gt.isOrientHorz(); }
    public boolean isChartPieType() { return m_gt.isPie(); }

    /** Pies, rings and pie-bars. */
    public boolean isPie()
    {
        return m_gt.isPie() || m_gt.isPieBarType();
    }

    /** Colour mode 1 colours the risers by group (one legend entry per group is then not wanted). */
    public boolean isColorByGroup()
    {
        return getEffectiveColorMode() == 1;
    }

    /** Colour mode 3 colours 3D surfaces by height. */
    public boolean isColorByHeight()
    {
        return getEffectiveColorMode() == 3;
    }

    /** The colour mode in force: colouring by height applies to 3D surfaces only. */
    public int getEffectiveColorMode()
    {
        int mode = getColorMode();
        if (mode == 3 && !m_gt.is3DSurface())
            return 0;
        return mode;
    }

    // ---------------------------------------------------------------- state and drawing

    /** Marks the chart to be laid out again at the next draw. */
    public void needRecalc()
    {
        m_nChartState = CALC_TO_BEGIN;
    }

    public int getChartState()
    {
        return m_nChartState;
    }

    public VC getVC()
    {
        return m_VC;
    }

    public Detectiv getDetectiv()
    {
        return m_Detectiv;
    }

    public TDGErrorManager getErrorManager()
    {
        return m_ErrorManager;
    }

    public TDGEventManager getEventManager()
    {
        return m_EventManager;
    }

    /** The chart class laying out the current graph type. */
    public JChart_Base getGraphObject()
    {
        return m_chart;
    }

    /** The graphics being drawn to; outside a draw, one of an offscreen image (for text measures). */
    public Graphics getGraphicsContext()
    {
        if (m_gc == null)
            m_gc = createOffscreenImage(1, 1).getGraphics();
        return m_gc;
    }

    public Image createOffscreenImage(int width, int height)
    {
        return new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
    }

    public void setImageSize(Dimension d)
    {
        m_imageSize = (d == null) ? null : new Dimension(d);
        needRecalc();
    }

    public Dimension getImageSize()
    {
        if (m_imageSize != null)
            return new Dimension(m_imageSize);
        Dimension d = getSize();
        return (d.width > 0 && d.height > 0) ? d : new Dimension(400, 300);
    }

    /**
     * Lays the chart out for the current size, when anything changed since
     * the last layout: the chart class for the graph type fills the
     * Detectiv with the objects to draw.
     */
    public void calcWithoutDrawing()
    {
        calcWithoutDrawing(getImageSize());
    }

    private void calcWithoutDrawing(Dimension size)
    {
        Rectangle dest = new Rectangle(0, 0, size.width, size.height);
        if (m_nChartState != CALC_TO_BEGIN && dest.equals(m_VC.getDestCoords()))
            return;
        m_VC.setDestCoords(dest);
        m_Detectiv.resetList();
        m_Detectiv.setDefaultClipRect(dest);
        loadDataGrid();
        layoutChart();
        m_chart = createChart();
        if (m_chart != null)
        {
            m_chart.init(this);
            m_chart.calc();
            // The legend shows the series; pies show their groups as slices and have none here.
            if (!m_gt.isPie() && m_chart.wantLegend())
                m_chart.createLegend();
            m_chart.calcLegend();
        }
        drawTitles();
        destroyCalcLook();
        m_nChartState = CALC_COMPLETE;
    }

    private JChart_Base createChart()
    {
        String name = Perspective.class.getPackage().getName() + "." + m_gt.getChartName();
        try
        {
            return (JChart_Base)Class.forName(name).getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            m_ErrorManager.notifyErrorListener(this, 3900, "No chart class " + name + ": " + e, null);
            return null;
        }
    }

    /** Lays out if needed and draws the chart onto the graphics. */
    public void drawChart(Graphics g, Dimension size)
    {
        Graphics old = m_gc;
        m_gc = g;
        try
        {
            calcWithoutDrawing(size);
            if (g instanceof Graphics2D && getPrimitiveAntialiasing())
                ((Graphics2D)g).setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,
                                                 java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
            m_Detectiv.paint(g, m_VC);
            m_nChartState = CHART_COMPLETE;
        }
        finally
        {
            m_gc = old;
        }
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        drawChart(g, getSize());
    }

    /** Draws the chart into an image of the image size. */
    public BufferedImage drawImage(int type)
    {
        Dimension d = getImageSize();
        BufferedImage img = new BufferedImage(d.width, d.height, type);
        Graphics2D g = img.createGraphics();
        g.setColor(getBackground() != null ? getBackground() : Color.white);
        g.fillRect(0, 0, d.width, d.height);
        needRecalc();
        drawChart(g, d);
        g.dispose();
        return img;
    }

    public boolean getPrintingInProgress()
    {
        return m_bPrintingInProgress;
    }

    public void setPrintingInProgress(boolean b)
    {
        m_bPrintingInProgress = b;
    }

    /** Smooth (antialiased) drawing of special effects when printing. */
    public boolean isSFXPrintingSmooth()
    {
        return getPrimitiveAntialiasing();
    }

    // ---------------------------------------------------------------- export

    public void sendPNGToStream(OutputStream os)
    {
        try
        {
            sendPNGToStreamExc(os);
        }
        catch (Exception e)
        {
            m_ErrorManager.notifyErrorListener(this, 3901, "PNG export failed: " + e, e);
        }
    }

    public void sendPNGToStreamExc(OutputStream os) throws Exception
    {
        new PNGEncoder(drawImage(BufferedImage.TYPE_INT_ARGB), os).encode();
        os.flush();
    }

    public void sendGIFToFile(OutputStream os)
    {
        try
        {
            sendGIFToFileExc(os);
        }
        catch (Exception e)
        {
            m_ErrorManager.notifyErrorListener(this, 3902, "GIF export failed: " + e, e);
        }
    }

    public void sendGIFToFileExc(OutputStream os) throws Exception
    {
        if (!ImageIO.write(drawImage(BufferedImage.TYPE_INT_RGB), "gif", os))
            throw new IOException("no GIF writer");
        os.flush();
    }

    /** JPEG export; quality from 0 to 100. */
    public void sendJPEGToStream(OutputStream os, int quality)
    {
        try
        {
            ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(Math.max(0, Math.min(100, quality)) / 100f);
            ImageOutputStream ios = ImageIO.createImageOutputStream(os);
            writer.setOutput(ios);
            writer.write(null, new IIOImage(drawImage(BufferedImage.TYPE_INT_RGB), null, null), param);
            ios.flush();
            writer.dispose();
        }
        catch (Exception e)
        {
            m_ErrorManager.notifyErrorListener(this, 3903, "JPEG export failed: " + e, e);
        }
    }

    /**
     * Writes the chart through the SVG writer in the context (key
     * "svgWriter"): each drawn object renders itself.
     */
    public void sendSVGToStream(Map context)
    {
        needRecalc();
        calcWithoutDrawing(getImageSize());
        // What the drawn objects read while they write themselves: the coordinates, a graphics
        // for measuring text, and (for bubbles, clipped to it) the plot area.
        context.put("svgVC", m_VC);
        if (!context.containsKey("svgGraphics"))
            context.put("svgGraphics", getGraphicsContext());
        context.put("svgIsBubble", Boolean.valueOf(m_gt.isBubble()));
        Rectangle frame = getFrameRect(true);
        if (frame != null)
            context.put("svgPlotAreaRect", m_VC.virtToDest(frame));
        // The document: an svg element of the image's size around the drawn objects.
        oracle.dss.util.SVGWriter writer = (oracle.dss.util.SVGWriter)context.get("svgWriter");
        Dimension size = getImageSize();
        if (writer != null)
        {
            String enc = writer.getCharacterEncoding();
            writer.write("<?xml version=\"1.0\" encoding=\"" + (enc != null ? enc : "UTF-8") + "\"?>\n");
            writer.startElement("svg");
            writer.writeAttribute("xmlns", "http://www.w3.org/2000/svg");
            writer.writeAttribute("xmlns:xlink", "http://www.w3.org/1999/xlink");
            writer.writeAttribute("width", size.width);
            writer.writeAttribute("height", size.height);
            writer.writeAttribute("viewBox", "0 0 " + size.width + " " + size.height);
        }
        m_Detectiv.renderSVG(context);
        if (writer != null)
            writer.endElement();
    }

    // ---------------------------------------------------------------- data

    private Access access()
    {
        return new Access(this, m_DataStorage, m_DataRange, m_gt.getDataFormat());
    }

    public int getNumTotalSeries() { return access().getNumTotalSeries(); }
    public int getNumTotalGroups() { return access().getNumTotalGroups(); }
    public int getNumSeries() { return access().getNumNonIgnoredSeries(); }
    public int getNumGroups() { return access().getNumGroups(); }

    public double getDataAsDouble(int series, int group)
    {
        return m_DataStorage.getDataAsDouble(series, group);
    }

    public boolean getSeriesAreRows()
    {
        return m_bSeriesAreRows;
    }

    public void setSeriesAreRows(boolean b)
    {
        m_bSeriesAreRows = b;
        needRecalc();
    }

    /** The first group shown: the group scroll offset, kept within the data. */
    public int getEffectiveGroupOffset()
    {
        int max = Math.max(0, getNumTotalGroups() - getNumGroups());
        return Math.max(0, Math.min(getScrollOffsetGroup(), max));
    }

    public int getEffectiveSeriesOffset()
    {
        int max = Math.max(0, getNumTotalSeries() - getNumSeries());
        return Math.max(0, Math.min(getScrollOffsetSeries(), max));
    }

    /** The cells shown: series as rows and groups as columns. */
    public DataRange getViewableDataRangeSG()
    {
        int s0 = getEffectiveSeriesOffset(), g0 = getEffectiveGroupOffset();
        return new DataRange(s0, g0, s0 + getNumSeries() - 1, g0 + getNumGroups() - 1);
    }

    /** The riser type of each series: its own series type, else the graph type's. */
    public int[] getSeriesTypes()
    {
        int n = getNumTotalSeries();
        int[] types = new int[n];
        for (int s = 0; s < n; s++)
        {
            int t = getSeriesType(s);
            types[s] = (t > 0) ? t : m_gt.getRiserType();
        }
        return types;
    }

    public int getSeriesGradientEffect(int s)
    {
        if (m_seriesGradientEffect == null || m_seriesGradientEffect.length == 0)
            return 0;
        return m_seriesGradientEffect[s % m_seriesGradientEffect.length];
    }

    public void setSeriesGradientEffect(int s, int effect)
    {
        if (m_seriesGradientEffect != null && m_seriesGradientEffect.length > 0)
            m_seriesGradientEffect[s % m_seriesGradientEffect.length] = effect;
        needRecalc();
    }

    // ---------------------------------------------------------------- exceptional risers

    private static Long key(int s, int g)
    {
        return Long.valueOf(((long)s << 32) | (g & 0xffffffffL));
    }

    /** The ident of the exceptional riser at a series and group, or null. */
    public IdentObj getExceptionalRiser(int s, int g)
    {
        IdentObj id = m_exceptionalRisers.get(key(s, g));
        return (id != null) ? id : m_exceptionalRisers.get(key(s, IdentObj.NA));
    }

    public void setExceptionalRiser(int s, int g, IdentObj id)
    {
        m_exceptionalRisers.put(key(s, g), id);
        needRecalc();
    }

    public void setNoExceptionalRiser()
    {
        m_exceptionalRisers.clear();
        needRecalc();
    }

    public boolean isExceptionalAllowed()
    {
        return m_exceptionalRisers.size() < MAX_EXCEPTIONAL_RISERS;
    }

    // ---------------------------------------------------------------- per-object looks

    private Object look(IdentObj id, Attr attr)
    {
        return getFromLook(id, attr);
    }

    private static IdentObj pin(IdentObj id, int pinIndex)
    {
        IdentObj p = new IdentObj(id);
        p.setMiscID(pinIndex);
        return p;
    }

    /** The objects drawn as text (titles, labels, legend and data texts), whose fill is the text's colour. */
    private static final java.util.Set<Integer> TEXT_OBJECTS = new java.util.HashSet<Integer>(java.util.Arrays.asList(
        3, 4, 5, 6, 7, 8, 9, 10, 14, 31, 32, 33, 34, 35, 42, 235, 248, 260, 270, 274, 280, 284, 288, 295, 296, 297,
        370, 371, 441, 446, 451));

    /**
     * The fill colour; a series object without one takes its series' preset colour, a text is
     * black and any other object white.
     */
    public Color getFillColor(IdentObj id)
    {
        Color c = (Color)getFromLook(id, Attr.FillColor, false);
        if (c != null)
            return c;
        if (TEXT_OBJECTS.contains(Integer.valueOf(ObjClassID.stripExceptionalOffset(id.getObjectID()))))
            return Color.black;
        if (!id.isSERIES_NA() && id.getSeriesID() >= 0)
        {
            int s = id.getSeriesID() % Math.max(1, getSeriesLooping());
            return SERIES_COLORS[s % SERIES_COLORS.length];
        }
        return Color.white;
    }

    public void setFillColor(IdentObj id, Color c)
    {
        putToLookAndRepaint(id, Attr.FillColor, c);
    }

    public int getFillType(IdentObj id) { return ((Integer)look(id, Attr.FillType)).intValue(); }
    public void setFillType(IdentObj id, int n) { putToLookAndRepaint(id, Attr.FillType, Integer.valueOf(n)); }

    public boolean getTransparentFillColor(IdentObj id) { return ((Boolean)look(id, Attr.TransparentFillColor)).booleanValue(); }
    public void setTransparentFillColor(IdentObj id, boolean b) { putToLookAndRepaint(id, Attr.TransparentFillColor, Boolean.valueOf(b)); }

    public Color getBorderColor(IdentObj id) { return (Color)look(id, Attr.BorderColor); }
    public void setBorderColor(IdentObj id, Color c) { putToLookAndRepaint(id, Attr.BorderColor, c); }

    public boolean getTransparentBorderColor(IdentObj id) { return ((Boolean)look(id, Attr.TransparentBorderColor)).booleanValue(); }
    public void setTransparentBorderColor(IdentObj id, boolean b) { putToLookAndRepaint(id, Attr.TransparentBorderColor, Boolean.valueOf(b)); }

    public String getFontName(IdentObj id) { return (String)look(id, Attr.FontName); }
    public void setFontName(IdentObj id, String name) { putToLookAndRepaint(id, Attr.FontName, name); }

    /** The font style of a text object, as java.awt.Font style bits (PLAIN, BOLD, ITALIC). */
    public int getFontStyle(IdentObj id) { return ((Integer)look(id, Attr.FontStyle)).intValue(); }
    public void setFontStyle(IdentObj id, int style) { putToLookAndRepaint(id, Attr.FontStyle, Integer.valueOf(style)); }

    public boolean getFontUnderline(IdentObj id) { return ((Boolean)look(id, Attr.FontUnderline)).booleanValue(); }
    public void setFontUnderline(IdentObj id, boolean b) { putToLookAndRepaint(id, Attr.FontUnderline, Boolean.valueOf(b)); }

    /** The largest and smallest font size (in virtual coordinates) that autofit may give a text object; 0 means no limit. */
    public int getAutofitFontSizeMax(IdentObj id) { return ((Integer)look(id, Attr.AutofitFontSizeMax)).intValue(); }
    public void setAutofitFontSizeMax(IdentObj id, int n) { putToLookAndRepaint(id, Attr.AutofitFontSizeMax, Integer.valueOf(n)); }
    public int getAutofitFontSizeMin(IdentObj id) { return ((Integer)look(id, Attr.AutofitFontSizeMin)).intValue(); }
    public void setAutofitFontSizeMin(IdentObj id, int n) { putToLookAndRepaint(id, Attr.AutofitFontSizeMin, Integer.valueOf(n)); }

    public int getLineStyle(IdentObj id) { return ((Integer)look(id, Attr.LineStyle)).intValue(); }
    public void setLineStyle(IdentObj id, int n) { putToLookAndRepaint(id, Attr.LineStyle, Integer.valueOf(n)); }

    public int getLineWidth(IdentObj id) { return ((Integer)look(id, Attr.LineWidth)).intValue(); }
    public void setLineWidth(IdentObj id, int n) { putToLookAndRepaint(id, Attr.LineWidth, Integer.valueOf(n)); }

    public int getMarkerShape(IdentObj id) { return ((Integer)look(id, Attr.MarkerShape)).intValue(); }
    public void setMarkerShape(IdentObj id, int n) { putToLookAndRepaint(id, Attr.MarkerShape, Integer.valueOf(n)); }

    public Color getShadowColor(IdentObj id) { return (Color)look(id, Attr.ShadowColor); }
    public void setShadowColor(IdentObj id, Color c) { putToLookAndRepaint(id, Attr.ShadowColor, c); }

    /** The texture (image URL) of an object, or null. */
    public String getTexture(IdentObj id) { return (String)look(id, Attr.Texture); }

    public void setTextureURL(IdentObj id, String url)
    {
        putToLookAndRepaint(id, Attr.Texture, url);
    }

    public void setTextureURL(IdentObj id, String url, Image image)
    {
        if (url != null && image != null)
            m_textures.put(url, image);
        setTextureURL(id, url);
    }

    private final transient HashMap<String, Image> m_textures = new HashMap<String, Image>();

    /** The image of a texture URL: one handed in with setTextureURL, else loaded from the URL. */
    public Image getTexture(String url)
    {
        if (url == null)
            return null;
        Image img = m_textures.get(url);
        if (img == null)
        {
            try
            {
                img = ImageIO.read(new java.net.URL(url));
            }
            catch (Exception e)
            {
                img = null;
            }
            if (img != null)
                m_textures.put(url, img);
        }
        return img;
    }

    public int getGradientDirection(IdentObj id) { return ((Integer)look(id, Attr.GradientDirection)).intValue(); }
    public void setGradientDirection(IdentObj id, int n) { putToLookAndRepaint(id, Attr.GradientDirection, Integer.valueOf(n)); }

    public int getGradientNumPins(IdentObj id) { return ((Integer)look(id, Attr.GradientNumPins)).intValue(); }
    public void setGradientNumPins(IdentObj id, int n) { putToLookAndRepaint(id, Attr.GradientNumPins, Integer.valueOf(n)); }

    public Color getGradientPinLeftColor(IdentObj id, int pinIndex) { return (Color)look(pin(id, pinIndex), Attr.GradientPinLeftColor); }
    public void setGradientPinLeftColor(IdentObj id, Color c, int pinIndex) { putToLookAndRepaint(pin(id, pinIndex), Attr.GradientPinLeftColor, c); }

    public Color getGradientPinRightColor(IdentObj id, int pinIndex) { return (Color)look(pin(id, pinIndex), Attr.GradientPinRightColor); }
    public void setGradientPinRightColor(IdentObj id, Color c, int pinIndex) { putToLookAndRepaint(pin(id, pinIndex), Attr.GradientPinRightColor, c); }

    /** A pin's position along the gradient, from 0 to 1. */
    public double getGradientPinPosition(IdentObj id, int pinIndex) { return ((Double)look(pin(id, pinIndex), Attr.GradientPinPosition)).doubleValue(); }
    public void setGradientPinPosition(IdentObj id, double f, int pinIndex) { putToLookAndRepaint(pin(id, pinIndex), Attr.GradientPinPosition, Double.valueOf(f)); }

    public void setStockRiserGradientEffect(IdentObj id, boolean b)
    {
        putToLookAndRepaint(id, Attr.StockRiserGradientEffect, Boolean.valueOf(b));
    }

    /** The virtual rectangle of the plot frame as the last layout placed it. */
    public Rectangle getFrameRect(boolean bCopy)
    {
        Rectangle r = getRect(getFrame());
        return (bCopy && r != null) ? new Rectangle(r) : r;
    }

    public void setLegendRect(Rectangle r)
    {
        setRect(getLegendArea(), r);
    }

    // ---------------------------------------------------------------- 3D view

    public Matrix3d getCubeRotationMatrix()
    {
        return new Matrix3d(m_cubeRotation);
    }

    public void setCubeRotationMatrix(Matrix3d m)
    {
        m_cubeRotation = new Matrix3d(m);
        needRecalc();
    }

    // ---------------------------------------------------------------- curve fitting

    /**
     * The curve fitted to a series: a straight line for curve-fit type 1,
     * else a polynomial of the series' polynomial order.
     */
    public CurveFitIF getCurveObj(int s)
    {
        final int order = (getCurveFitType(s) == 1) ? 1 : Math.max(1, getCurveFitPolynomialOrder(s));
        return new CurveFitIF()
        {
            public int numCoeffs()
            {
                return order + 1;
            }

            public double compute(double x, double[] coeffs)
            {
                double y = 0.0, p = 1.0;
                for (int i = 1; i <= order + 1; i++)
                {
                    y += coeffs[i] * p;
                    p *= x;
                }
                return y;
            }

            public String createEquation(String[] coeffs, boolean bHighOrderFirst)
            {
                StringBuffer sb = new StringBuffer("y = ");
                for (int k = 0; k <= order; k++)
                {
                    int power = bHighOrderFirst ? order - k : k;
                    if (k > 0)
                        sb.append(" + ");
                    sb.append(coeffs[power + 1]);
                    if (power >= 1)
                        sb.append('x');
                    if (power >= 2)
                        sb.append('^').append(power);
                }
                return sb.toString();
            }
        };
    }

    // ---------------------------------------------------------------- axis text, dates, truncation

    public int getMinimumAxisTextSizeVC() { return m_nMinAxisTextSizeVC; }
    public void setMinimumAxisTextSizeVC(int n) { m_nMinAxisTextSizeVC = n; }

    /** Set while the axes are laid out only to measure their labels. */
    public void setTestLabelCalc(boolean b) { m_bTestLabelCalc = b; }
    public boolean isTestLabelCalc() { return m_bTestLabelCalc; }

    public void setTimeAxisDateFormat(int level, String pattern)
    {
        m_timeAxisFormats.put(Integer.valueOf(level), pattern);
        needRecalc();
    }

    public String getTimeAxisDateFormat(int level)
    {
        return m_timeAxisFormats.get(Integer.valueOf(level));
    }

    /** Formats a date of a time axis level with the pattern (or the level's pattern when null). */
    public String formatDate(Date date, int level, String pattern)
    {
        if (pattern == null)
            pattern = getTimeAxisDateFormat(level);
        if (pattern == null)
            return java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, getLocale()).format(date);
        return new SimpleDateFormat(pattern, getLocale()).format(date);
    }

    public int getDateFrequency() { return m_nDateFrequency; }
    public void setDateFrequency(int n) { m_nDateFrequency = n; }

    public void setAxisTitleTruncated(boolean b, int axis, IdentObj title)
    {
        if (axis >= 0 && axis < m_axisTitleTruncated.length)
            m_axisTitleTruncated[axis] = b;
    }

    public boolean isAxisTitleTruncated(int axis)
    {
        return axis >= 0 && axis < m_axisTitleTruncated.length && m_axisTitleTruncated[axis];
    }

    public void setSliceLabelsTruncated(boolean b, IdentObj id) { m_bSliceLabelsTruncated = b; }
    public boolean isSliceLabelsTruncated() { return m_bSliceLabelsTruncated; }
    public void setLegendLabelsTruncated(boolean b) { m_bLegendLabelsTruncated = b; }
    public boolean isLegendLabelsTruncated() { return m_bLegendLabelsTruncated; }
    public void setO1LabelsTruncated(boolean b) { m_bO1LabelsTruncated = b; }
    public boolean isO1LabelsTruncated() { return m_bO1LabelsTruncated; }

    /** Title, subtitle or footnote (0, 1, 2) truncated at the last layout. */
    public boolean isTitleTruncated(int which)
    {
        return which >= 0 && which < m_titleTruncated.length && m_titleTruncated[which];
    }

    public void setTitleTruncated(int which, boolean b)
    {
        if (which >= 0 && which < m_titleTruncated.length)
            m_titleTruncated[which] = b;
    }

    // ---------------------------------------------------------------- selection and tooltips

    public IdentObj getSelectionID() { return m_selectionID; }

    public void setSelection(IdentObj id)
    {
        m_selectionID = id;
        m_selList.removeAllElements();
        m_selList.addElement(id != null ? id : IdentObj.GLOBAL);
    }

    public int getToolTipDelay() { return m_nToolTipDelay; }
    public void setToolTipDelay(int n) { m_nToolTipDelay = n; }

    public void toolTipRepaint(boolean bShow)
    {
        repaint();
    }

    /** Drops the references of the chart objects so that they can be collected. */
    public void askForRelease()
    {
        if (m_chart != null)
            m_chart.releaseReferences();
        m_chart = null;
        m_Detectiv.resetList();
        needRecalc();
    }

    // ---------------------------------------------------------------- callbacks

    private transient ToolTipCallBack m_toolTipCallBack;
    private transient NumberFormatCallBack m_numberFormatCallBack;
    private transient TDGDateFormat m_dateFormat;
    private transient BadDogCallback m_badDogCallback;
    private transient TDGPreScaleIF m_preScaleCallback;
    private transient oracle.dss.util.ErrorHandler m_errorHandler;

    public ToolTipCallBack getToolTipCallBack() { return m_toolTipCallBack; }
    public void setToolTipCallBack(ToolTipCallBack cb) { m_toolTipCallBack = cb; }
    public boolean isToolTipCallBack() { return m_toolTipCallBack != null; }

    /** The callback's tooltip for the object under the mouse, or null. */
    public String getDynamicToolTip(TDGMouseState state)
    {
        return (m_toolTipCallBack == null) ? null : m_toolTipCallBack.getDynamicToolTip(state, getToolTipMode());
    }

    public NumberFormatCallBack getNumberFormatCallBack() { return m_numberFormatCallBack; }
    public void setNumberFormatCallBack(NumberFormatCallBack cb) { m_numberFormatCallBack = cb; needRecalc(); }
    public boolean isNumberFormatCallBack() { return m_numberFormatCallBack != null; }

    public TDGDateFormat getTDGDateFormat() { return m_dateFormat; }
    public void setTDGDateFormat(TDGDateFormat f) { m_dateFormat = f; needRecalc(); }

    /** A time axis is drawn when a date format is set for the group labels. */
    public boolean isTimeAxis() { return m_dateFormat != null; }

    public BadDogCallback getBadDogCallback() { return m_badDogCallback; }
    public void setBadDogCallback(BadDogCallback cb) { m_badDogCallback = cb; }

    public TDGPreScaleIF getPreScaleCallback() { return m_preScaleCallback; }
    public void setPreScaleCallback(TDGPreScaleIF cb) { m_preScaleCallback = cb; needRecalc(); }

    public oracle.dss.util.ErrorHandler getErrorHandler() { return m_errorHandler; }
    public void setErrorHandler(oracle.dss.util.ErrorHandler eh) { m_errorHandler = eh; }

    // ---------------------------------------------------------------- logging

    /** The log category of a part of the engine, on java.util.logging. */
    public static CategoryIF getInstance(String name)
    {
        final java.util.logging.Logger log = java.util.logging.Logger.getLogger("oracle.dss.graph.pfj." + name);
        return new CategoryIF()
        {
            public void info(String message)
            {
                log.info(message);
            }

            public void warn(String message)
            {
                log.warning(message);
            }

            public void error(String message, Throwable t)
            {
                log.log(java.util.logging.Level.SEVERE, message, t);
            }
        };
    }

    // ---------------------------------------------------------------- markers, pareto, drilling, zoom

    private transient TDGDrillCallback m_drillCallback;
    private final ZoomStateList m_zoomList = new ZoomStateList();
    private final SmartText m_smartText = new SmartText();
    private boolean m_bAxesPreviewMode;
    private int m_nAdditionalBottomAxisMargin;

    /** The marker template of a marker shape number (0 automatic takes the first preset shape). */
    public MarkerTemplate getMarkerTemplate(int nShape)
    {
        return MarkerTemplateArray.getTemplate(nShape, 0);
    }

    /** The marker template of a series' markers: its shape, or the series' turn when automatic. */
    public MarkerTemplate getMarkerTemplate(IdentObj idSeries)
    {
        return MarkerTemplateArray.getTemplate(getMarkerShape(idSeries), idSeries.getSeriesID());
    }

    public IdentObj getParetoLineRiser() { return new IdentObj(531); }
    public IdentObj getParetoLineMarker() { return new IdentObj(532); }
    public IdentObj getParetoChartFrame1() { return new IdentObj(533); }
    public IdentObj getParetoChartFrame2() { return new IdentObj(534); }

    /** The riser type of the graph type, which series without a riser type of their own use. */
    public int getBaseRiserType() { return m_gt.getRiserType(); }

    /** In axes preview mode the axes are laid out without data (a customizer's preview). */
    public boolean getAxesPreviewMode() { return m_bAxesPreviewMode; }
    public void setAxesPreviewMode(boolean b) { m_bAxesPreviewMode = b; needRecalc(); }

    /** True when a group data scroller shows (scrollbar presence for groups is not "never"). */
    public boolean isGroupScrollerPresent() { return getDataScrollerPresenceGroups() != 0; }

    /** Extra space kept below the bottom axis, in virtual coordinates. */
    public int getAdditionalBottomAxisMargin() { return m_nAdditionalBottomAxisMargin; }
    public void setAdditionalBottomAxisMargin(int n) { m_nAdditionalBottomAxisMargin = n; needRecalc(); }

    /** Offset of the frame's depth (2.5D effect) in virtual coordinates; none without depth. */
    public java.awt.Point getFrameDepthOffset()
    {
        int depth = getDepthRadius();
        if (depth <= 0)
            return new java.awt.Point(0, 0);
        double a = Math.toRadians(getDepthAngle());
        int d = depth * 100;
        return new java.awt.Point((int)Math.round(d * Math.cos(a)), (int)Math.round(d * Math.sin(a)));
    }

    public TDGDrillCallback getDrillCallback()
    {
        if (m_drillCallback == null)
            m_drillCallback = new TDGDrillCallback.NoDrilling();
        return m_drillCallback;
    }

    public void setDrillCallback(TDGDrillCallback cb) { m_drillCallback = cb; }

    public ZoomStateList getZoomList() { return m_zoomList; }

    public SmartText getSmartText() { return m_smartText; }

    /** The texture display mode of an object's fill, else the chart's. */
    public int getTextureDisplayMode(IdentObj id)
    {
        Object v = look(id, Attr.TextureDisplayMode);
        return (v instanceof Integer) ? ((Integer)v).intValue() : getTextureDisplayMode();
    }

    public void setTextureDisplayMode(IdentObj id, int mode)
    {
        putToLookAndRepaint(id, Attr.TextureDisplayMode, Integer.valueOf(mode));
    }

    /** The legend text of a series' reference line on an axis. */
    public IdentObj getReferenceLineLegendText(IdentObj axis, int series)
    {
        return new IdentObj(getReferenceLineLegendText().getObjectID(), series, axis.getObjectID());
    }

    /** The texture flip mode of an object's fill, else the chart's. */
    public int getTextureFlipMode(IdentObj id)
    {
        Object v = look(id, Attr.TextureFlipMode);
        return (v instanceof Integer) ? ((Integer)v).intValue() : getTextureFlipMode();
    }

    // ---------------------------------------------------------------- data from the host's grid

    private transient oracle.dss.graph.pfj.data.TDGDataGrid m_dataGrid;

    /** The host's data grid, which the chart reads (again) at its next layout after it is marked dirty. */
    public void setDataFromCallBack(oracle.dss.graph.pfj.data.TDGDataGrid grid)
    {
        m_dataGrid = grid;
        if (grid != null)
            grid.setDirty(true);
        needRecalc();
    }

    public oracle.dss.graph.pfj.data.TDGDataGrid getDataFromCallBack()
    {
        return m_dataGrid;
    }

    /**
     * Copies a dirty data grid into the data storage, series by group (the grid's rows are series
     * when it says so, else its columns), with the series and group labels.
     */
    private void loadDataGrid()
    {
        oracle.dss.graph.pfj.data.TDGDataGrid grid = m_dataGrid;
        if (grid == null || !grid.isDirty())
            return;
        int rows = Math.max(grid.getRows(), 0), cols = Math.max(grid.getColumns(), 0);
        boolean seriesAreRows = grid.getSeriesAreRows();
        int nSeries = seriesAreRows ? rows : cols, nGroups = seriesAreRows ? cols : rows;
        Object[][] data = new Object[nSeries][nGroups];
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
            {
                Object v = grid.getValue(r, c);
                if (seriesAreRows)
                    data[r][c] = v;
                else
                    data[c][r] = v;
            }
        m_DataStorage = new DataStorage();
        if (nSeries > 0 && nGroups > 0)
            m_DataStorage.setDataMatrix(data);
        m_DataRange = new DataRange();
        m_bSeriesAreRows = true;
        for (int s = 0; s < nSeries; s++)
        {
            Object label = seriesAreRows ? grid.rowLabel(s) : grid.columnLabel(s);
            setSeriesLabel(s, label != null ? label.toString() : "");
        }
        for (int g = 0; g < nGroups; g++)
        {
            Object label = seriesAreRows ? grid.columnLabel(g) : grid.rowLabel(g);
            setGroupLabel(g, label != null ? label.toString() : "");
        }
        grid.setDirty(false);
    }

    // ---------------------------------------------------------------- host queries and series looks

    private boolean m_bThinGraph;
    private transient Object m_autoLabelLayout;
    private final double[] m_quadrantLineValueX = new double[10];
    private final double[] m_quadrantLineValueY = new double[10];

    /** A thin (HTML) graph draws images only and never shows the component itself. */
    public void setThinGraph(boolean b) { m_bThinGraph = b; }
    public boolean isThinGraph() { return m_bThinGraph; }

    /** The host's automatic label layout, switched on around a layout that places labels. */
    public void setAutoLabelLayout(Object layout) { m_autoLabelLayout = layout; }
    public Object getAutoLabelLayout() { return m_autoLabelLayout; }


    /** Drops every look set on the chart's objects, so that all take their defaults again. */
    public void restoreDefaults()
    {
        m_look.clear();
        m_exceptionalRisers.clear();
        needRecalc();
    }

    /** The tooltip lines the host gives for a drawn object, or null. */
    public String[] getUserTooltipStrings(oracle.dss.graph.pfj.draw.DetObj obj)
    {
        return new oracle.dss.graph.pfj.draw.ToolTips(this).getUserTooltipStrings(obj);
    }

    /** The number of data columns a group takes for a graph type (its data items: 1, or 2 to 5). */
    public int getNumColumnsInGroup(int type)
    {
        return Math.max(1, new JGraphType(type).getDataFormat().getNumDataItems());
    }

    public int getNumColumnsInGroup()
    {
        return Math.max(1, m_gt.getDataFormat().getNumDataItems());
    }

    /** The fewest groups a graph type can draw: two for lines and areas, else one. */
    public int getMinNumGroups(int type)
    {
        JGraphType gt = new JGraphType(type);
        return (gt.isRiserLine() || gt.isRiserArea()) && !gt.isScatter() ? 2 : 1;
    }

    /** The fewest series a graph type can draw: two for types with two value axes, else one. */
    public int getMinNumSeries(int type)
    {
        return new JGraphType(type).isDualY() ? 2 : 1;
    }

    public boolean isChartScatter()
    {
        return m_gt.isScatter() || m_gt.isBubble();
    }

    /** The legend of the last layout, or null. */
    public LegendObj getLegendObj()
    {
        return (m_chart != null) ? m_chart.m_Legend : null;
    }

    /** Groups a time axis leaves out; none, as this engine draws a time axis without gaps. */
    public int[] getMissingGroups()
    {
        return null;
    }

    private void removeSeriesLook(Attr attr, int start, int count)
    {
        for (int s = start; s < start + count; s++)
            m_look.remove(new LookKeyObj(attr, getSeries(s)));
        needRecalc();
    }

    /** The series from start take their preset colours again. */
    public void removeSeriesColors(int start, int count) { removeSeriesLook(Attr.FillColor, start, count); }

    public void removeLineWidths(int start, int count) { removeSeriesLook(Attr.LineWidth, start, count); }

    public void removeMarkerShapes(int start, int count) { removeSeriesLook(Attr.MarkerShape, start, count); }

    /** Gives the series from start the marker shapes in turn (square, circle, diamond ...). */
    public void loopMarkerShapes(int start, int count)
    {
        for (int s = start; s < start + count; s++)
            putToLook(getSeries(s), Attr.MarkerShape, Integer.valueOf(1 + (s % 6)));
        needRecalc();
    }

    public double getQuadrantLineValueX(int i) { return m_quadrantLineValueX[i]; }
    public void setQuadrantLineValueX(int i, double v) { m_quadrantLineValueX[i] = v; needRecalc(); }
    public double getQuadrantLineValueY(int i) { return m_quadrantLineValueY[i]; }
    public void setQuadrantLineValueY(int i, double v) { m_quadrantLineValueY[i] = v; needRecalc(); }

    /** An axis of the last layout, for the scale it computed; null before a layout. */
    private RelativeAxisObj layoutAxis(int axisObjID)
    {
        if (!(m_chart instanceof JChart_2D_Standard))
            return null;
        JChart_2D_Standard chart = (JChart_2D_Standard)m_chart;
        switch (axisObjID)
        {
            case 0: return chart.m_Y1Axis;
            case 1: return chart.m_Y2Axis;
            case 7: return chart.m_X1Axis;
            default: return null;
        }
    }

    private double autoValue(int axisObjID, int which, double fallback)
    {
        RelativeAxisObj axis = layoutAxis(axisObjID);
        if (axis == null)
            return fallback;
        return (which == 0) ? axis.getMinValue() : (which == 1) ? axis.getMaxValue() : axis.getStepValue();
    }

    public double getX1ScaleMinAutoValue() { return autoValue(7, 0, getX1ScaleMin()); }
    public double getX1ScaleMaxAutoValue() { return autoValue(7, 1, getX1ScaleMax()); }
    public double getX1MajorGridStepAutoValue() { return autoValue(7, 2, getX1MajorGridStep()); }
    public double getY1ScaleMinAutoValue() { return autoValue(0, 0, getY1ScaleMin()); }
    public double getY1ScaleMaxAutoValue() { return autoValue(0, 1, getY1ScaleMax()); }
    public double getY1MajorGridStepAutoValue() { return autoValue(0, 2, getY1MajorGridStep()); }
    public double getY2ScaleMinAutoValue() { return autoValue(1, 0, getY2ScaleMin()); }
    public double getY2ScaleMaxAutoValue() { return autoValue(1, 1, getY2ScaleMax()); }
    public double getY2MajorGridStepAutoValue() { return autoValue(1, 2, getY2MajorGridStep()); }

    // ---------------------------------------------------------------- automatic layout

    private static final int LAYOUT_MARGIN = 600;
    private static final int LAYOUT_GAP = 250;

    /**
     * Places what the host has not placed itself (in virtual coordinates, y upwards): the title and
     * subtitle at the top, the footnote at the bottom, the legend on the right, and the frame in the
     * space left, less room for the axes' labels and titles. The places hold for this layout only.
     */
    private void layoutChart()
    {
        m_bLayingOut = true;
        try
        {
            layoutChartParts();
        }
        finally
        {
            m_bLayingOut = false;
        }
    }

    private boolean m_bLayingOut;
    private final java.util.Map<Integer, Rectangle> m_layoutRects = new java.util.HashMap<Integer, Rectangle>();

    /** Places an object for this layout, and remembers the place for whoever asks for it later. */
    private void placeAuto(IdentObj id, Attr a, Rectangle r)
    {
        putToLookNoCalc(id, a, r, true);
        m_layoutRects.put(Integer.valueOf(id.getObjectID()), r);
    }

    /** An object the host has not placed is where the last layout put it (empty before any layout). */
    protected Rectangle getLayoutRect(IdentObj id)
    {
        if (m_bLayingOut)
            return null;
        Rectangle r = m_layoutRects.get(Integer.valueOf(id.getObjectID()));
        return (r != null) ? new Rectangle(r) : new Rectangle();
    }

    private void layoutChartParts()
    {
        int top = VC.VIRT_SIZE / 2 - LAYOUT_MARGIN, bottom = -VC.VIRT_SIZE / 2 + LAYOUT_MARGIN;
        int left = -VC.VIRT_SIZE / 2 + LAYOUT_MARGIN, right = VC.VIRT_SIZE / 2 - LAYOUT_MARGIN;
        int[] ids = {5, 4};
        for (int i = 0; i < ids.length; i++)
        {
            IdentObj id = new IdentObj(ids[i]);
            if (!showsText(id))
                continue;
            int h = textHeight(id);
            Rectangle r = getRect(id);
            if (r == null)
                placeAuto(id, rectAttr(ids[i]), new Rectangle(left, top - h, right - left, h));
            top -= h + LAYOUT_GAP;
        }
        IdentObj footnote = new IdentObj(3);
        if (showsText(footnote))
        {
            int h = textHeight(footnote);
            if (getRect(footnote) == null)
                placeAuto(footnote, Attr.FootnoteRect, new Rectangle(left, bottom, right - left, h));
            bottom += h + LAYOUT_GAP;
        }
        IdentObj legend = getLegendArea();
        if (getDisplay(legend) && !m_gt.isPie() && getNumSeries() > 0)
        {
            Rectangle r = getRect(legend);
            if (r == null)
            {
                int w = (right - left) / 5;
                // as high as its entries need (a line each, and half a line above and below), up to all the height
                int h = Math.min(top - bottom, (getNumSeries() + 1) * textHeight(getLegendText()));
                r = new Rectangle(right - w, top - h, w, h);
                placeAuto(legend, Attr.LegendAreaRect, r);
            }
            if (r.x > 0)
                right = Math.min(right, r.x - LAYOUT_GAP);
        }
        if (getRect(getFrame()) == null)
        {
            if (!m_gt.isPie())
            {
                int label = 2 * textHeight(new IdentObj(284));
                left += label + (showsText(getY1Title()) ? textHeight(getY1Title()) + LAYOUT_GAP : 0);
                bottom += label + (showsText(getO1Title()) ? textHeight(getO1Title()) + LAYOUT_GAP : 0);
                if (m_gt.isDualY())
                    right -= label + (showsText(getY2Title()) ? textHeight(getY2Title()) + LAYOUT_GAP : 0);
                top -= LAYOUT_GAP;
            }
            placeAuto(getFrame(), Attr.FrameRect,
                            new Rectangle(left, bottom, Math.max(right - left, 1000), Math.max(top - bottom, 1000)));
        }
        // Pies are laid out in the pie frame, which takes the frame's place.
        IdentObj pieFrame = new IdentObj(302);
        if (getRect(pieFrame) == null)
            placeAuto(pieFrame, Attr.PieFrameRect, new Rectangle(getRect(getFrame())));
    }

    /** The footnote, subtitle and title (3, 4, 5) in the places the layout or the host gave them, as axis titles are drawn. */
    private void drawTitles()
    {
        for (int objectID = 3; objectID <= 5; objectID++)
        {
            IdentObj id = new IdentObj(objectID);
            Rectangle r = getRect(id);
            if (!showsText(id) || r == null || r.isEmpty())
                continue;
            oracle.dss.graph.pfj.draw.TextStyleObj style = new oracle.dss.graph.pfj.draw.TextStyleObj(m_fontCache,
                getFontName(id), getFontStyle(id), getFontSizeAbsolute(id), getFontSize(id), getFontSizeVC(id),
                getTextRotation(id), getTextJustHoriz(id), getTextJustVert(id), false, false, getTextWrap(id));
            new oracle.dss.graph.pfj.draw.DetLabel(m_Detectiv, id, getTextString(id), r, style,
                                                   new oracle.dss.graph.pfj.draw.BlackBoxObj(this, id));
        }
    }

    private static Attr rectAttr(int objectID)
    {
        return (objectID == 5) ? Attr.TitleRect : Attr.SubtitleRect;
    }

    private boolean showsText(IdentObj id)
    {
        if (!getDisplay(id))
            return false;
        String text = getTextString(id);
        return text != null && text.trim().length() > 0;
    }

    /** The height of a line of an object's text, in virtual coordinates. */
    private int textHeight(IdentObj id)
    {
        return Math.max(getFontSizeVC(id) * 3 / 2, 400);
    }
}
