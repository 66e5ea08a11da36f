package oracle.dss.gridView;

import java.awt.Color;

import oracle.dss.dataView.CSSStyleDefaults;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.DataException;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.XMLObjectReader;
import oracle.dss.dataView.ComponentHandle;

/**
 * The base of the Swing grid views (crosstab and table): formats and stoplight colours, the
 * managers of the format and style rules, the styles of the parts and export.
 */
public abstract class GridView extends Dataview implements GridViewCommon, UIGridView, oracle.dss.dataView.GridViewAttribute
{
    private FormatModel m_formatModel;
    private ViewFormat m_viewFormat = new ViewFormat();
    private GridViewFormatManager m_formatManager;
    private GridViewDatabodyStyleManager m_databodyStyleManager;
    private GridViewHeaderStyleManager m_headerStyleManager;
    private boolean m_cellEditingAllowed;
    private boolean m_dataFormattedSupported = true;
    private boolean m_dataUnformattedSupported = true;
    private boolean m_columnHeaderVisible = true;
    private boolean m_rowHeaderVisible = true;
    private Color m_cornerComponentColor = Color.lightGray;
    private String m_badColor = "ff0000";
    private String m_warningColor = "ffff00";
    private String m_goodColor = "00ff00";
    private int[] m_exportPageHPos;

    /**
     * Sets the defaults of a style sheet on the styles of the parts of a grid view.
     */
    public static void applyCSSStyleDefaults(GridViewCommon view, CSSStyleDefaults defaults)
    {
        if (defaults == null)
            return;
        ViewStyle[] styles = {view.getDatabodyViewStyle(), view.getColumnHeaderViewStyle(),
                              view.getRowHeaderViewStyle(), view.getPagingControlViewStyle()};
        for (int i = 0; i < styles.length; i++)
        {
            if (styles[i] == null)
                continue;
            if (defaults.getFont() != null)
                styles[i].setFont(defaults.getFont());
            if (defaults.getForeground() != null)
                styles[i].setForeground(defaults.getForeground());
            if (defaults.getBackground() != null)
                styles[i].setBackground(defaults.getBackground());
        }
    }

    /**
     * @param value a colour as hexadecimal digits, with or without a leading '#'
     */
    public static int hexStringToInt(String value)
    {
        return oracle.dss.dataView.DataviewUtils.hexStringToInt(value);
    }

    public void setFormatModel(FormatModel model)        {m_formatModel = model;}
    public FormatModel getFormatModel()                  {return m_formatModel;}
    public ViewFormat getViewFormat()                    {return m_viewFormat;}
    public void setViewFormat(ViewFormat format)         {m_viewFormat = format;}
    public GridViewFormatManager getGridViewFormatManager()  {return m_formatManager;}
    public void setGridViewFormatManager(GridViewFormatManager m)  {m_formatManager = m;}
    public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager()  {return m_databodyStyleManager;}
    public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager m)  {m_databodyStyleManager = m;}
    public GridViewHeaderStyleManager getGridViewHeaderStyleManager()  {return m_headerStyleManager;}
    public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager m)  {m_headerStyleManager = m;}
    public boolean isCellEditingAllowed()                {return m_cellEditingAllowed;}
    public void setCellEditingAllowed(boolean b)         {m_cellEditingAllowed = b;}
    public boolean isDataFormattedSupported()            {return m_dataFormattedSupported;}
    public void setDataFormattedSupported(boolean b)     {m_dataFormattedSupported = b;}
    public boolean isDataUnformattedSupported()          {return m_dataUnformattedSupported;}
    public void setDataUnformattedSupported(boolean b)   {m_dataUnformattedSupported = b;}
    public boolean isColumnHeaderVisible()               {return m_columnHeaderVisible;}
    public void setColumnHeaderVisible(boolean b)        {m_columnHeaderVisible = b;}
    public boolean isRowHeaderVisible()                  {return m_rowHeaderVisible;}
    public void setRowHeaderVisible(boolean b)           {m_rowHeaderVisible = b;}
    public Color getCornerComponentColor()               {return m_cornerComponentColor;}
    public void setCornerComponentColor(Color c)         {m_cornerComponentColor = c;}
    public String getBadColor()                          {return m_badColor;}
    public void setBadColor(String color)                {m_badColor = color;}
    public String getWarningColor()                      {return m_warningColor;}
    public void setWarningColor(String color)            {m_warningColor = color;}
    public String getGoodColor()                         {return m_goodColor;}
    public void setGoodColor(String color)               {m_goodColor = color;}

    public ViewStyle getDatabodyViewStyle()
    {
        return getDatabody() == null ? null : getDatabody().getViewStyle();
    }

    public ViewStyle getPagingControlViewStyle()
    {
        return getPagingControl() == null ? null : getPagingControl().getViewStyle();
    }

    /** The data body of the view. */
    public abstract GridViewDatabody getDatabody();

    /**
     * Remembers the current page, which endExport goes back to.
     */
    public boolean startExport()
    {
        try
        {
            m_exportPageHPos = getModel().getDataAccess().getEdgeCurrentHPos(2);
        }
        catch (DataException e)
        {
            getErrorHandler().log("could not get current page hPos", getClass().getName(), "startExport");
        }
        return true;
    }

    public void endExport()
    {
        try
        {
            int[] current = getModel().getDataAccess().getEdgeCurrentHPos(2);
            if (m_exportPageHPos != null && !GridViewUtils.equalsHPos(current, m_exportPageHPos))
                getModel().getDataDirector().changeEdgeCurrentHPos(2, m_exportPageHPos, m_exportPageHPos.length - 1);
        }
        catch (DataException e)
        {
            getErrorHandler().log("could not set page hPos", getClass().getName(), "endExport");
        }
        m_exportPageHPos = null;
    }

    //------------------------------------------------------------------ what every data view does

    private ComponentHandle m_selected;
    private int m_startRow;
    private int m_startColumn;
    private boolean m_swapAllowed = GridViewDefaultValues.isSwapAllowed();
    private String m_savedXML;

    /** Tells the property listeners of the view of a change in one of its parts. */
    public void firePropertyChange(Object source, String property, Object oldValue, Object newValue)
    {
        firePropertyChange(property, oldValue, newValue);
    }

    public String getNameFromID(int id)
    {
        return super.getNameFromID(id);
    }

    public boolean selectObject(ComponentHandle handle)
    {
        m_selected = handle;
        repaint();
        return true;
    }

    public ComponentHandle getSelectedObject()         {return m_selected;}
    public int getPresentationHeight()                 {return getPreferredSize().height;}
    public int getPresentationWidth()                  {return getPreferredSize().width;}
    public void setStartRow(int row)                   {m_startRow = row;}
    public int getStartRow()                           {return m_startRow;}
    public void setStartColumn(int column)             {m_startColumn = column;}
    public int getStartColumn()                        {return m_startColumn;}
    public boolean isPrintOrPreviewMode()              {return printOrPreviewMode;}
    public void setPrintOrPreviewMode(boolean b)       {printOrPreviewMode = b;}
    public void setSwapAllowed(boolean b)              {m_swapAllowed = b;}
    public boolean isSwapAllowed()                     {return m_swapAllowed;}

    /** Gives the rule managers the view's context table. */
    protected void setContext()
    {
        if (getGridViewFormatManager() != null)
            getGridViewFormatManager().setContext(m_context);
        if (getGridViewDatabodyStyleManager() != null)
            getGridViewDatabodyStyleManager().setContext(m_context);
        if (getGridViewHeaderStyleManager() != null)
            getGridViewHeaderStyleManager().setContext(m_context);
    }

    /** The name the view is persisted under ("Crosstab", "Table"). */
    protected abstract String getObjectType();

    public PersistableAttributes getPersistableAttributes(PersistableAttributes oldAttrs)
    {
        PersistableAttributes result = m_attrs == null ? new PersistableAttributes() : (PersistableAttributes)m_attrs.clone();
        if (oldAttrs != null)
            result.merge(oldAttrs);
        result.setObjectType(getObjectType());
        return result;
    }

    public boolean setXMLAsString(String xml) throws BIPersistenceException
    {
        m_savedXML = xml;
        return true;
    }

    /** The view's XML: its titles and the settings of its kind. */
    protected ObjectNode getObjectNode(boolean allProperties)
    {
        ObjectNode node = new ObjectNode(getObjectType());
        node.addProperty("version", getVersion());
        return getObjectNode(node, allProperties);
    }

    public boolean readXML(java.io.InputStream stream, int reset) throws BIParseException, BISAXException, BIIOException
    {
        return applyXML(new XMLObjectReader(stream).readObjectNode(), reset);
    }

    public boolean setXML(String xml, int reset) throws BIParseException, BISAXException, BIIOException
    {
        return applyXML(new XMLObjectReader(xml).readObjectNode(), reset);
    }

    private boolean applyXML(ObjectNode node, int reset)
    {
        if (node == null || !getObjectType().equals(node.getName()))
            return false;
        getViewXML().setXML(node, getVersion(), reset);
        return true;
    }

    //------------------------------------------------------------------ graphic images of cells

    private java.util.Vector m_graphicImages = new java.util.Vector();
    private boolean m_imagesScaled;
    private boolean m_duringScroll;
    private boolean m_annotationIconVisible = GridViewDefaultValues.isAnnotationIconVisible();
    private java.awt.Image m_annotationImage;

    /** The images that styles name by index (graphic image formats). */
    public void setGraphicImages(java.util.Vector images)  {m_graphicImages = images == null ? new java.util.Vector() : images;}
    public int getGraphicImageCount()                     {return m_graphicImages.size();}
    public java.awt.Image getGraphicImage(int index)      {return (java.awt.Image)m_graphicImages.elementAt(index);}

    /** The image scaled by the view's zoom factor. */
    public java.awt.Image getScaledGraphicImage(int index)
    {
        java.awt.Image im = getGraphicImage(index);
        int zoom = getZoomFactor();
        if (im == null || zoom == DEFAULT_ZOOM_FACTOR || im.getWidth(null) <= 0)
            return im;
        return im.getScaledInstance(im.getWidth(null) * zoom / 100, -1, java.awt.Image.SCALE_SMOOTH);
    }

    public boolean isImagesScaled()                       {return m_imagesScaled;}
    public void setImagesScaled(boolean b)                {m_imagesScaled = b;}
    public boolean isAnnotationIconVisible()              {return m_annotationIconVisible;}
    public void setAnnotationIconVisible(boolean b)       {m_annotationIconVisible = b;}
    /** The icon shown in cells that have an annotation, or null. */
    public java.awt.Image getAnnotationImage()            {return m_annotationImage;}
    public void setAnnotationImage(java.awt.Image image)  {m_annotationImage = image;}
    /** Whether the data gives the ratio of each value (drawn as bars); not here. */
    public boolean isDataRatioSupported()                 {return false;}
    public boolean isDuringScroll()                       {return m_duringScroll;}
    public void setDuringScroll(boolean b)                {m_duringScroll = b;}
    /** Whether a cell asked for the keyboard focus; not here. */
    public boolean isFocusRequestedForCell()              {return false;}

    /**
     * Notes which member and layer label types the data director gives, so the view asks only
     * for those.
     */
    protected void setSupportedDataLayerFlags()
    {
        oracle.dss.util.DataDirector dd = getModel() == null ? null : getModel().getDataDirector();
        if (dd == null)
            return;
        oracle.dss.util.MetadataMap members = dd.getSupportedMetadataMap();
        if (members != null)
        {
            setMetadataLongLabelSupported(members.contains("longName"));
            setMetadataMediumLabelSupported(members.contains("mediumName"));
            setMetadataShortLabelSupported(members.contains("shortName"));
            setMetadataValueSupported(members.contains("value"));
        }
        oracle.dss.util.LayerMetadataMap layers = dd.getSupportedLayerMetadataMap();
        if (layers != null)
        {
            setLayerMetaLongLabelSupported(layers.contains("dimLongName"));
            setLayerMetaMediumLabelSupported(layers.contains("dimMediumName"));
            setLayerMetaShortLabelSupported(layers.contains("dimShortName"));
            setLayerMetaNameSupported(layers.contains("dimName"));
        }
    }

    /** The style of a part: the data body's for a data cell, else the header's the handle names. */
    public ViewStyle getComponentViewStyle(ComponentHandle handle)
    {
        if (handle == null)
            return null;
        if (handle instanceof oracle.dss.dataView.DataComponentHandle)
            return getDatabodyViewStyle();
        if (handle instanceof oracle.dss.dataView.EdgeComponentHandle)
            return ((oracle.dss.dataView.EdgeComponentHandle)handle).getEdge() == 0
                ? getColumnHeaderViewStyle() : getRowHeaderViewStyle();
        return null;
    }

    public void applyViewStyle(ComponentHandle handle, ViewStyle style)
    {
        ViewStyle s = getComponentViewStyle(handle);
        if (s != null && style != null)
        {
            s.merge(style);
            repaint();
        }
    }
}
