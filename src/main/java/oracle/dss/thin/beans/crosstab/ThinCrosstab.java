/*
 * ThinCrosstab is a thin-client crosstab view built on the grid view. It puts a pivot row header,
 * a pivot column header and a databody in place of the grid ones, and hands XML state to a
 * CrosstabXML helper. It keeps navigation bookkeeping for each edge and layer, rebuilding it
 * whenever data arrives or an edge becomes dirty. Row and column totals are sent to the data
 * director through Crosstab.setTotal. While XML is being loaded, those totals are held back and
 * applied in setPersistableComponents. Edge id 1 always selects the row side, and every other
 * value selects the column side.
 */
package oracle.dss.thin.beans.crosstab;

import java.io.InputStream;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.dss.crosstab.Crosstab;
import oracle.dss.crosstab.CrosstabAttributes;
import oracle.dss.crosstab.CrosstabCommon;
import oracle.dss.crosstab.CrosstabDefaultValues;
import oracle.dss.crosstab.CrosstabSizingManager;
import oracle.dss.crosstab.CrosstabXML;
import oracle.dss.crosstab.Total;
import oracle.dss.crosstab.managers.CrosstabRuleSizing;
import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.LocalDataSource;
import oracle.dss.thin.beans.dataView.Title;
import oracle.dss.thin.beans.gridView.GridViewDatabody;
import oracle.dss.thin.beans.gridView.GridViewHeader;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.persistence.AggregateInfo;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.XMLObjectReader;

public class ThinCrosstab extends ThinGridView
        implements CrosstabCommon, CrosstabAttributes {

    private static final boolean DEBUG = false;

    /**
     * These display flags start from CrosstabDefaultValues and are only stored here, read and
     * written through the plain accessors near the end of the class.
     */
    private boolean manualRowHeaderColumnSizingEnabled = CrosstabDefaultValues.isManualRowHeaderColumnSizingEnabled();
    private boolean manualColumnHeaderRowSizingEnabled = CrosstabDefaultValues.isManualColumnHeaderRowSizingEnabled();
    private boolean columnHighlighterVisible = CrosstabDefaultValues.isColumnHighlighterVisible();
    private boolean bodyHighlighterVisible = CrosstabDefaultValues.isBodyHighlighterVisible();
    private int highlighterSize = CrosstabDefaultValues.getHighlighterSize();
    private boolean pivotLabelVisible = CrosstabDefaultValues.isPivotLabelVisible();
    private boolean measurePivotLabelDisplayed =
            CrosstabDefaultValues.isMeasurePivotLabelTextDisplayed();
    private int reorderType = CrosstabDefaultValues.getReorderType();
    private boolean rowHighlighterVisible = CrosstabDefaultValues.isRowHighlighterVisible();
    private boolean swapMembers = CrosstabDefaultValues.isSwapMembersAllowed();
    /**
     * True only while setXMLAsString is running. While it is set, setTotal parks totals in
     * m_tmpRowTotal and m_tmpColumnTotal instead of applying them.
     */
    private boolean m_bLoadingViewFromPersistence = false;

    /**
     * Resolved for the current locale by updateResourceBundle. It is null when the bundle cannot
     * be found.
     */
    private ResourceBundle localStrings = null;

    protected boolean m_metaValueSupported = false;
    protected boolean m_metaIndentSupported = false;
    protected boolean m_metaRelIndentSupported = false;
    protected boolean m_layerMetaMeasureSupported = false;

    protected CrosstabDatabody m_databody = null;
    protected ColPivotHeader m_colHeader = null;
    protected RowPivotHeader m_rowHeader = null;

    /**
     * One Hashtable per layer of the edge, replaced as a whole by refreshNavigator.
     */
    protected Hashtable[] m_columnNavigationLevelInfo = null;
    protected Hashtable[] m_rowNavigationLevelInfo = null;

    /**
     * arrays of BitSet objects
     */
    protected BitSet[] m_columnNavigationLevelInfoBitSet = null;
    /**
     * One BitSet per layer, created with room for the edge extent. An entry stays null if the
     * extent lookup failed during refreshNavigator.
     */
    protected BitSet[] m_rowNavigationLevelInfoBitSet = null;

    /**
     * Default scan extents are 50 for rows and 20 for columns. They are plain settings with no
     * range check.
     */
    protected int m_rowNavigationScanExtent = 50;
    protected int m_columnNavigationScanExtent = 20;

    /**
     * One counter per layer, reset to zero each time the edge's navigator is refreshed.
     */
    protected int[] m_rowNavigationScanCount = null;
    protected int[] m_columnNavigationScanCount = null;

    /**
     * Totals currently applied to the data director. They change only after Crosstab.setTotal
     * reports success.
     */
    protected Total m_rowTotal = null;
    protected Total m_columnTotal = null;

    /**
     * Totals seen during persistence loading. They are held until setPersistableComponents applies
     * them and then cleared to null.
     */
    protected Total m_tmpRowTotal = null;
    protected Total m_tmpColumnTotal = null;

    protected boolean m_bColHeaderGridVisible =
            CrosstabDefaultValues.isColumnHeaderGridVisible();
    protected boolean m_bRowHeaderGridVisible =
            CrosstabDefaultValues.isRowHeaderGridVisible();

    /**
     * Casts the sizing manager created in the constructor. Its type is CrosstabRuleSizing, so the
     * cast holds unless a superclass replaces the field.
     */
    public CrosstabSizingManager getCrosstabSizingManager() {
        return (CrosstabSizingManager) m_gridViewSizingManager;
    }

    public void setCrosstabSizingManager(CrosstabSizingManager m) {
        // intentionally does nothing
    }

    /**
     * The order matters here. The resource bundle is loaded first, then the controller, model and
     * sizing manager are installed. After that the crosstab-specific body and headers are added,
     * and the XML helper is created. _initState runs last, so the captured base state includes all
     * of them.
     */
    public ThinCrosstab() {
        updateResourceBundle();

        setController(new CrosstabControllerAdapter(this));
        setCrosstabModel(new CrosstabModelAdapter(this));
        m_gridViewSizingManager = new CrosstabRuleSizing(this);
        // Starts the view with no data source. resetToDefault later installs a LocalDataSource
        // when the model and data are reset.
        setDataSource(null);

        // create default body and header ports
        m_databody = new CrosstabDatabody(this);
        m_rowHeader = new RowPivotHeader(this);
        m_colHeader = new ColPivotHeader(this);
        addSubcomponent(m_databody);
        addSubcomponent(m_rowHeader);
        addSubcomponent(m_colHeader);
        _crosstabXML = new CrosstabXML(this);

        _initState();
    }

    /**
     * Uses the view locale when one is set and the default locale otherwise. A missing bundle
     * prints the stack trace and leaves localStrings null rather than throwing.
     */
    protected void updateResourceBundle() {
        try {
            if (getLocale() != null) {
                this.localStrings = ResourceBundle.getBundle(
                        "oracle.dss.crosstab.resource.CrosstabBundle",
                        getLocale());
            }
            else {
                this.localStrings = ResourceBundle.getBundle(
                        "oracle.dss.crosstab.resource.CrosstabBundle");
            }
        }
        catch (MissingResourceException e) {
            e.printStackTrace();
            this.localStrings = null;
        }
    }

    /**
     * After the superclass handles the event, the data director's outline flag is brought into
     * line with the model's. A failure is only logged, so the two may stay out of step.
     */
    public void modelDataAvailable(DataAvailableEvent e) {
        super.modelDataAvailable(e);

        // keep the data director's outline mode in sync with the view
        if (isOutline() != getDataDirector().isOutline()) {
            try {
                getDataDirector().setOutline(isOutline());
            } catch (DataDirectorException dde) {
                getErrorHandler().log(
                    "Failed to set outline mode on the current datasource.",
                    getClass().getName(),
                       "modelDataAvailable()");
            }
        }
    }

    public void setCrosstabModel(CrosstabModel m) {
        setModel(m);
    }

    public CrosstabModel getCrosstabModel() {
        return (CrosstabModel) getModel();
    }

    /**
     * The bundle is reloaded after the superclass stores the locale, so lookups use the new
     * language.
     */
    public void setLocale(Locale loc) {
        super.setLocale(loc);
        updateResourceBundle();
    }

    protected CrosstabDatabody getCrosstabDatabody() {
        return m_databody;
    }

    /**
     * Exposes the crosstab databody and headers through the generic grid-view accessors, so
     * superclass code works on the pivot versions.
     */
    public GridViewDatabody getDatabody() {
        return getCrosstabDatabody();
    }

    protected CrosstabPivotHeader getCrosstabColumnHeader() {
        return m_colHeader;
    }

    protected CrosstabPivotHeader getCrosstabRowHeader() {
        return m_rowHeader;
    }

    public GridViewHeader getColumnHeader() {
        return getCrosstabColumnHeader();
    }

    public GridViewHeader getRowHeader() {
        return getCrosstabRowHeader();
    }

    public void setIndentEnabled(boolean b) {
        ((CrosstabModel)getModel()).setIndentEnabled(b);
    }

    public boolean isIndentEnabled() {
        return ((CrosstabModel)getModel()).isIndentEnabled();
    }

    /**
     * A negative count is logged through the error handler but is still passed to the model
     * unchanged.
     */
    public void setAutoIndent(int i) {
        if (i < 0)
            getErrorHandler().log("invalid number of spaces",
                                  getClass().getName(),
                                  m_method_setautoindent);
        ((CrosstabModel)getModel()).setAutoIndent(i);
    }

    public int getAutoIndent() {
        return ((CrosstabModel)getModel()).getAutoIndent();
    }

    /**
     * Looks the key up in the crosstab bundle. localStrings may be null if loading failed, and it
     * is passed along as is.
     */
    protected String getIntlCrosstabString(String key) {
        return getIntlString(key,
                             localStrings);
    }

    /**
     * Does nothing when the value is unchanged. Otherwise it updates the model first and then the
     * data director. If the director rejects the change, only a log entry is made and the model
     * keeps the new value.
     */
    public void setOutline(boolean b) {
        boolean old = isOutline();
        if (old != b) {
            ((CrosstabModel)getModel()).setOutline(b);
            try {
                getDataDirector().setOutline(b);
            } catch (DataDirectorException e) {
                getErrorHandler().log("Failed to set outline mode on the current datasource",
                        getClass().getName(),
                        "setOutline()");
            }
        }
    }


    public boolean isOutline() {
        return ((CrosstabModel)getModel()).isOutline();
    }

    /**
     * Superclass IDs take priority. Only when the superclass returns null does ID 21 resolve to
     * this crosstab itself, and any other ID gives null.
     */
    public Object getComponentFromID(int ID) {
        Object comp = super.getComponentFromID(ID);

        if(comp != null) {
            return comp;
        }

        switch(ID) {
            case 21:
                return this;
        }
        return null;
    }


    /**
     * Mirrors getComponentFromID: superclass names come first, and ID 21 is named Crosstab.
     */
    public String getNameFromID(int ID) {
        String name = super.getNameFromID(ID);

        if(name != null) {
            return name;
        }
        switch(ID) {
            case 21:
                return "Crosstab";
        }
        return null;
    }

    /**
     * Serialization is delegated to the CrosstabXML helper built in the constructor. The flag
     * decides whether default values are written.
     */
    protected ObjectNode getObjectNode(boolean bIncludeDefaultValue) {
        return _crosstabXML.getObjectNode(bIncludeDefaultValue);
    }

    /**
     * Returns a fixed string that does not depend on view state.
     */
    public String getVersion() {
        return "3.2.0.21";
    }

    /**
     * Applies an already parsed node. Callers validate and normalize reset before reaching this
     * method.
     */
    protected void setXML(ObjectNode node, int reset) {
        _crosstabXML.setXML(node, reset);
    }

    protected DataviewXML getViewXML() {
        return _crosstabXML;
    }
    //======= Navigator Methods

    public void setRowNavigationScanExtent(int i) {
        m_rowNavigationScanExtent = i;
    }

    public int getRowNavigationScanExtent() {
        return m_rowNavigationScanExtent;
    }

    public void setColumnNavigationScanExtent(int i) {
        m_columnNavigationScanExtent = i;
    }

    public int getColumnNavigationScanExtent() {
        return m_columnNavigationScanExtent;
    }

    /**
     * Edge 1 sets the row extent, and any other edge value sets the column extent. The same split
     * is used by the other edge-keyed accessors below.
     */
    public void setNavigationScanExtent(int edge, int extent) {
        if (edge == 1) {
            m_rowNavigationScanExtent = extent;
        } else {
            m_columnNavigationScanExtent = extent;
        }
    }

    public int getNavigationScanExtent(int edge) {
        if (edge == 1) {
            return m_rowNavigationScanExtent;
        } else {
            return m_columnNavigationScanExtent;
        }
    }

    /**
     * Returns the arrays built by refreshNavigator, or null before the first refresh. The array is
     * returned directly, so the caller works on the live per-layer tables.
     */
    public java.util.Hashtable[] getNavigationLevelInfo(int edge) {
        if (edge == 1) {
            return m_rowNavigationLevelInfo;
        } else {
            return m_columnNavigationLevelInfo;
        }
    }

    public void setNavigationLevelInfo(int edge, java.util.Hashtable[] levelInfo) {
        if (edge == 1) {
            m_rowNavigationLevelInfo = levelInfo;
        } else {
            m_columnNavigationLevelInfo = levelInfo;
        }
    }

    /**
     * @param edge edge id
     * @return a java.util.BitSet[] object
     */
    public java.util.BitSet[] getNavigationLevelInfoBitSet(int edge) {
        if (edge == 1) {
            return m_rowNavigationLevelInfoBitSet;
        } else {
            return m_columnNavigationLevelInfoBitSet;
        }
    }

    /**
     * @param edge edge id
     * @param bits java.util.BitSet[] object
     */
    public void setNavigationLevelInfoBitSet(int edge, java.util.BitSet[] bits) {
        if (edge == 1) {
            m_rowNavigationLevelInfoBitSet = bits;
        } else {
            m_columnNavigationLevelInfoBitSet = bits;
        }
    }

    /**
     * For example, after refreshNavigator(1) on a row edge with three layers, this returns {0, 0,
     * 0} for edge 1.
     */
    public int[] getNavigationScanCount(int edge) {
        if (edge == 1) {
            return m_rowNavigationScanCount;
        } else {
            return m_columnNavigationScanCount;
        }
    }

    public void setNavigationScanCount(int edge, int[] pacing) {
        if (edge == 1) {
            m_rowNavigationScanCount = pacing;
        } else {
            m_columnNavigationScanCount = pacing;
        }
    }

    /**
     * New data can change the layer counts on both edges, so both navigators are rebuilt.
     */
    protected void refreshData(DataAvailableEvent e) {
        super.refreshData(e);

        refreshColumnNavigator();
        refreshRowNavigator();
    }

    /**
     * Only the edges flagged dirty are rebuilt. A change that affects neither edge keeps the
     * current navigation state.
     */
    protected void refreshData(DataChangedEvent e) {
        super.refreshData(e);

        if (e.isRowDirty())
            refreshRowNavigator();
        if (e.isColumnDirty())
            refreshColumnNavigator();
    }

    protected void refreshColumnNavigator() {
        refreshNavigator(0);
    }

    protected void refreshRowNavigator() {
        refreshNavigator(1);
    }

    /**
     * First clears the disabled next and previous selections and the error for the edge. It then
     * replaces all per-layer structures. For example, 2 layers on an edge with an extent of 40
     * gives 2 empty Hashtables, 2 BitSets sized for 40 bits and scan counts {0, 0}.
     */
    protected void refreshNavigator(int edge) {
        setDisabledNextNavigationSelection(edge, null);
        setDisabledPrevNavigationSelection(edge, null);
        setNavigationError(edge, null);

        // create the data structures necessary to navigate over this edge.
        int layerCount = 0;

        // If the layer count cannot be read, the error is reported and layerCount stays 0. The
        // edge then gets empty arrays instead of null.
        try {
            layerCount = getModel().getDataAccess().getLayerCount(edge);
        }
        catch(EdgeOutOfRangeException e) {
            getErrorHandler().error(e, this.getClass().getName(),
                                    "refreshNavigator");
        }

        // keep track of navigation information for each layer
        Hashtable levelInfo[] = new Hashtable[layerCount];
        BitSet levelInfoBitSet[] = new BitSet[layerCount];
        int scanCount[] = new int[layerCount];

        for (int i = 0; i < layerCount; i++) {
            levelInfo[i] = new Hashtable();
            // A failed extent lookup leaves this layer's BitSet null while the other layers are
            // still filled.
            try {
                levelInfoBitSet[i] = new BitSet(
                    getModel().getDataAccess().getEdgeExtent(edge));
            }
            catch(EdgeOutOfRangeException e) {
                getErrorHandler().error(e, this.getClass().getName(),
                                        "refreshNavigator");
            }
            scanCount[i] = 0;
        }

        setNavigationLevelInfo(edge, levelInfo);
        setNavigationLevelInfoBitSet(edge, levelInfoBitSet);
        setNavigationScanCount(edge, scanCount);
    }

    /**
     * The loading flag makes setTotal calls made during parsing defer their totals. The flag is
     * cleared on both the success path and the failure path, and any exception is wrapped in
     * BIPersistenceException with its message kept.
     */
    public boolean setXMLAsString(String xmlString) throws BIPersistenceException {
        try {
            setLoadingViewFromPersistence(true);
            boolean b = setXML(xmlString, 0);
            setLoadingViewFromPersistence(false);
            return b;
        }
        catch (Exception e) {
            setLoadingViewFromPersistence(false);
            throw new BIPersistenceException(e.getMessage(), e);
        }
    }

    /**
     * The superclass restores components first. Then the deferred row total and column total are
     * applied in that order. Because m_rowTotal may already hold the new row total, the column
     * call sees it. Both holders are cleared whether or not their application succeeded.
     */
    public void setPersistableComponents(AggregateInfo[] persistables) {
        super.setPersistableComponents(persistables);

        // apply the totals that were deferred while loading from persistence
        if (m_tmpRowTotal != null) {
            if (Crosstab.setTotal(this.getClass().getName(), getDataDirector(),
                              getErrorHandler(), 1, m_tmpRowTotal,
                              m_rowTotal, m_columnTotal)) {
                m_rowTotal = m_tmpRowTotal;
            }
        }

        if (m_tmpColumnTotal != null) {
            if (Crosstab.setTotal(this.getClass().getName(), getDataDirector(),
                              getErrorHandler(), 0, m_tmpColumnTotal,
                              m_rowTotal, m_columnTotal)) {
                m_columnTotal = m_tmpColumnTotal;
            }
        }

        m_tmpRowTotal = null;
        m_tmpColumnTotal = null;
    }

    /**
     * Starts from a clone of m_attrs when it is set, or from a new instance otherwise. The
     * caller's attrs are merged in, and the object type, title and type version are then set.
     */
    public PersistableAttributes getPersistableAttributes(PersistableAttributes
            attrs) {
        PersistableAttributes attributes = null;

        if (m_attrs == null)
            attributes = new PersistableAttributes();
        else
            attributes = (PersistableAttributes) m_attrs.clone();

        if (attrs != null) {
            attributes.merge(attrs);
        }

        attributes.setObjectType("Crosstab");

        // Titles are cut to 128 characters. A 200-character title keeps characters 0 to 127.
        String title = ((Title) getDataviewTitle()).getText();
        if (title.length() > 128)
            title = title.substring(0, 128);

        attributes.setTitle(title);

        attributes.setObjectTypeVersion(1);

        return attributes;
    }

    /**
     * Waiting-for-data notifications are ignored, so nothing is drawn or changed while data is
     * pending.
     */
    public void modelWaitDataAvailable(WaitDataAvailableEvent e) {
        // Overriding because we don't need to do anything
    }

    public int getViewType() {
        return 0;
    }

    /**
     * Parses the string, using DTD validation only when m_validate is set. A broken DTD is logged
     * and parsing goes on without it. The method returns true whenever no exception escapes.
     */
    public boolean setXML(String xmlString, int reset) throws BIParseException,
        BISAXException, BIIOException {
        XMLObjectReader reader = new XMLObjectReader(xmlString);

        if (m_validate == true) {
            // Indicate that we want to validate the xml using a DTD.
            reader.setValidationMode(true);

            // Let the parser know about the DTD.
            try {
                reader.setDTD("/oracle/dss/crosstab/Crosstab.dtd",
                              "Crosstab");
            } catch (BIParseException bipe) {
                getErrorHandler().log(
                    "Syntax error in DTD in line number " +
                    bipe.getLineNumber(),
                    getClass().getName(),
                    "setXML(String xmlString, int reset)");
            }
        }
        ObjectNode node = reader.readObjectNode();

        int newReset = reset;

        // An out-of-range reset is logged and treated as 0. For example, reset 7 becomes 0, so no
        // defaults are restored before the node is applied.
        if (newReset < 0 || newReset > 4) {
            getErrorHandler().log( "invalid reset argument",
                                   getClass().getName(),
                                   "setXML(String xmlString, int reset)");
            newReset = 0;
        }

        // Resetting before applying the node means attributes missing from the XML take default
        // values instead of keeping their current ones.
        if (newReset != 0)
            resetToDefault(newReset);
        setXML(node, newReset);
        return true;
    }

    /**
     * Does the same as setXML(String, int) but reads from a stream. The stream's position and
     * closing are left to XMLObjectReader and the caller.
     */
    public boolean readXML(InputStream inputStream, int reset) throws
            BIParseException, BISAXException, BIIOException {

        XMLObjectReader reader = new XMLObjectReader(inputStream);

        if (m_validate == true) {
            // Indicate that we want to validate the xml using a DTD.
            reader.setValidationMode(true);

            // Let the parser know about the DTD.
            try {
                reader.setDTD("/oracle/dss/crosstab/Crosstab.dtd",
                              "Crosstab");
            } catch (BIParseException bipe) {
                getErrorHandler().log("Syntax error in DTD in line number " +
                                      bipe.getLineNumber(),
                                      getClass().getName(),
                                      "readXML(InputStream stream, int reset)");
            }
        }

        ObjectNode node = reader.readObjectNode();

        int newReset = reset;

        if (newReset < 0 || newReset > 4) {
            getErrorHandler().log("invalid reset argument",
                                  getClass().getName(),
                                  "readXML(InputStream stream, int reset)");
            newReset = 0;
        }

        if (newReset != 0)
            resetToDefault(newReset);
        setXML(node, newReset);
        return true;
    }

    /**
     * Values outside 0 to 4 and the value 0 are logged and ignored. For other values the
     * superclass resets first, then the model, then the XML helper state, and then each of the
     * three pivot subcomponents.
     */
    public void resetToDefault(int reset) {
        if (reset < 0 || reset > 4) {
            getErrorHandler().log("invalid reset argument",
                                  this.getClass().getName(),
                                  "resetToDefault(int reset)");
            return;
        }

        if (reset == 0) {
            getErrorHandler().log(
                "attempt to reset to default with argument of RESET_NONE",
                this.getClass().getName(),
                "resetToDefault(int reset)");
            return;
        }

        super.resetToDefault(reset);

        // If we are resetting the model and data, set the model back to a
        // default crosstab model adapter and the data source back to a
        // default local data source.
        if (reset == 4 || reset == 2) {
            setCrosstabModel(new CrosstabModelAdapter(this));
            setDataSource(new LocalDataSource());
        }

        _crosstabXML.resetCrosstabXML(reset);

        getCrosstabDatabody().resetToDefault(reset);
        getCrosstabRowHeader().resetToDefault(reset);
        getCrosstabColumnHeader().resetToDefault(reset);
    }

    /**
     * Header visibility is held by the header subcomponents themselves, unlike the grid flags
     * below, which are stored on this view.
     */
    public boolean isColumnHeaderVisible() {
        return getCrosstabColumnHeader().isVisible();
    }

    public void setColumnHeaderVisible(boolean visible) {
        getCrosstabColumnHeader().setVisible(visible);
    }

    public boolean isRowHeaderVisible() {
        return getCrosstabRowHeader().isVisible();
    }

    public void setRowHeaderVisible(boolean visible) {
        getCrosstabRowHeader().setVisible(visible);
    }


    /**
     * These grid-visibility flags are kept only here. They start from CrosstabDefaultValues and
     * are not changed by resetToDefault in this class.
     */
    public void setColumnHeaderGridVisible(boolean b) {
        m_bColHeaderGridVisible = b;
    }

    public boolean isColumnHeaderGridVisible() {
        return m_bColHeaderGridVisible;
    }

    public void setRowHeaderGridVisible(boolean b) {
        m_bRowHeaderGridVisible = b;
    }

    public boolean isRowHeaderGridVisible() {
        return m_bRowHeaderGridVisible;
    }

    protected void setMetadataValueSupported(boolean value) {
        m_metaValueSupported = value;
    }

    public boolean isMetadataValueSupported() {
        return m_metaValueSupported;
    }

    protected void setMetadataIndentSupported(boolean value) {
        m_metaIndentSupported = value;
    }

    public boolean isMetadataIndentSupported() {
        return m_metaIndentSupported;
    }

    protected void setMetadataRelIndentSupported(boolean value) {
        m_metaRelIndentSupported = value;
    }

    public boolean isMetadataRelIndentSupported() {
        return m_metaRelIndentSupported;
    }

    protected void setLayerMetaMeasureSupported(boolean value) {
        m_layerMetaMeasureSupported = value;
    }

    public boolean isLayerMetaMeasureSupported() {
        return m_layerMetaMeasureSupported;
    }

    private static final String m_method_setTotal =
            "public void setTotal(int edge, Total total)";

    private static final String m_method_getTotal =
                "public Total getTotal(int edge)";

    /**
     * Method label used in the log entry written by setAutoIndent.
     */
    private static final String m_method_setautoindent = "setAutoIndent (int i)";


    /**
     * Reading is delegated to Crosstab.getTotal, which is given both stored totals and the edge to
     * choose between.
     */
    public Total getTotal(int edge) {
        return Crosstab.getTotal(this.getClass().getName(), getErrorHandler(), edge, m_rowTotal, m_columnTotal);
    }

    public void setTotal(int edge, Total total) {

        // While loading from persistence, only remember the total; it is
        // applied later in setPersistableComponents.
        if (isLoadingViewFromPersistence()) {

            if (edge == 1) {
                m_tmpRowTotal = total;
            }
            else {
                m_tmpColumnTotal = total;
            }
            return;
        }

        // Both current totals are passed along with the new one. The field for the edge is updated
        // only if the call reports success, so a rejected total leaves the previous value in
        // place.
        boolean bRet = Crosstab.setTotal(this.getClass().getName(),
                                         getDataDirector(),
                                         getErrorHandler(),
                                         edge,
                                         total,
                                         m_rowTotal,
                                         m_columnTotal);
        if (bRet) {
            if (edge == 1) {
                m_rowTotal = total;
            }
            else {
                m_columnTotal = total;
            }
        }
    }

    /**
     * Created once in the constructor and shared by serialization, parsing and resetToDefault.
     */
    private CrosstabXML _crosstabXML;

    public boolean isManualRowHeaderColumnSizingEnabled() {
        return manualRowHeaderColumnSizingEnabled;
    }

    public void setManualRowHeaderColumnSizingEnabled(boolean enabled) {
        manualRowHeaderColumnSizingEnabled = enabled;
    }

    public boolean isManualColumnHeaderRowSizingEnabled() {
        return manualColumnHeaderRowSizingEnabled;
    }

    public void setManualColumnHeaderRowSizingEnabled(boolean enabled) {
        manualColumnHeaderRowSizingEnabled = enabled;
    }

    public boolean isBodyHighlighterVisible() {
        return bodyHighlighterVisible;
    }

    public void setBodyHighlighterVisible(boolean visible) {
        bodyHighlighterVisible = visible;
    }

    public boolean isColumnHighlighterVisible() {
        return columnHighlighterVisible;
    }

    public void setColumnHighlighterVisible(boolean visible) {
        columnHighlighterVisible = visible;
    }

    public int getHighlighterSize() {
        return highlighterSize;
    }

    /**
     * Stored without a range check.
     */
    public void setHighlighterSize(int size) {
        highlighterSize = size;
    }

    public boolean isPivotLabelVisible() {
        return pivotLabelVisible;
    }

    public void setPivotLabelVisible(boolean visible) {
        pivotLabelVisible = visible;
    }

    public boolean isMeasurePivotLabelTextDisplayed() {
        return measurePivotLabelDisplayed;
    }

    public void setMeasurePivotLabelTextDisplayed(boolean visible) {
        measurePivotLabelDisplayed = visible;
    }

    public int getReorderType() {
        return reorderType;
    }

    /**
     * Stored as given. Its accepted values come from CrosstabDefaultValues and the callers.
     */
    public void setReorderType(int type) {
        reorderType = type;
    }

    public boolean isRowHighlighterVisible() {
        return rowHighlighterVisible;
    }

    public void setRowHighlighterVisible(boolean visible) {
        rowHighlighterVisible = visible;
    }

    public boolean isSwapMembersAllowed() {
        return swapMembers;
    }

    public void setSwapMembersAllowed(boolean swap) {
        swapMembers = swap;
    }

    /**
     * Called at the end of the constructor, once all subcomponents exist. The base state is set
     * first and then checkpointed.
     */
    private void _initState() {
        setBaseState();
        checkpointState();
    }

    /**
     * Set and cleared by setXMLAsString around parsing. setTotal reads it to decide whether to
     * defer a total.
     */
    protected void setLoadingViewFromPersistence(boolean b) {
        m_bLoadingViewFromPersistence = b;
    }

    protected boolean isLoadingViewFromPersistence() {
        return m_bLoadingViewFromPersistence;
    }
}
