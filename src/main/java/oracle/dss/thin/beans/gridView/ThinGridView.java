package oracle.dss.thin.beans.gridView;

import java.awt.Color;
import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.dataView.CSSStyleDefaults;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.managers.Formattable;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewFormatCallback;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.ASFormatModel;
import oracle.dss.gridView.CustomAnnotationCallback;
import oracle.dss.gridView.FormatModel;
import oracle.dss.gridView.GridView;
import oracle.dss.gridView.GridViewCommon;
import oracle.dss.gridView.GridViewDataListener;
import oracle.dss.gridView.GridViewDatabodyStyleManager;
import oracle.dss.gridView.GridViewDefaultValues;
import oracle.dss.gridView.GridViewFormatManager;
import oracle.dss.gridView.GridViewHeaderStyleManager;
import oracle.dss.gridView.GridViewSizingManager;
import oracle.dss.gridView.GridViewUtils;
import oracle.dss.gridView.GridViewXML;
import oracle.dss.gridView.StorageCallback;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.FileUtils;
import oracle.dss.thin.beans.PageThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.ControllerAdapter;
import oracle.dss.thin.beans.dataView.PageItemLOV;
import oracle.dss.thin.beans.dataView.PagingControl;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataException;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.RuleMemberContext;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public abstract class ThinGridView extends ThinDataview implements Formattable, ViewFormatCallback, GridViewCommon, ChildThinBeanUI {

	// Debugging
	private static boolean DEBUG=false;
	/* -----------------------------------------------------------------------------------*/

    public final static int MEDIUM_SIZE = 0;
    public final static int SMALL_SIZE = 1;
    public final static int DRILLSTATE_DRILLABLE_BIDI = 3;
    public final static int DRILLSTATE_IS_DRILLED_BIDI = 4;
    public final static int HIGHLIGHT_DARKEN_COLOR = 0;
    public final static int HIGHLIGHT_INVERT_COLOR = 1;
    public final static int HIGHLIGHT_OPAQUE = 2;

    public final static int EXPORT_BROWSER_OTHER = 0;
    public final static int EXPORT_BROWSER_IE = 1;

    /**
     * Constructor
     */
    public ThinGridView() {
    	super();
    	// If the bundle is missing, localStrings stays null, and string lookups then receive a
    	// null bundle.
    	try {
			if(getLocale()!=null){
				localStrings = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle",
					getLocale());
			}else{
				localStrings = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle");
			}
		}catch(MissingResourceException e){
			e.printStackTrace();
			localStrings = null;
		}

	    // The paging control starts hidden and is registered as a subcomponent.
	    pagingControl = new PagingControl(this);
	    pagingControl.setVisible(false);

	    addSubcomponent(pagingControl);

	    // Initialize imaging stuff
        m_drillImages = new Vector();
        m_graphicImages = new Vector();
    }

	/* -----------------------------------------------------------------------------------*/

	public void establishBaseState() throws ThinException {
		super.establishBaseState();
		m_baseState = _getBaseState(m_baseState);
		if (m_formatModel != null)
			m_formatModel.establishBaseState();
	}

	/* -----------------------------------------------------------------------------------*/

	public void establishCheckpointState() throws ThinException {
		super.establishCheckpointState();
		m_checkpointState = _getBaseState(m_checkpointState);
		if (m_formatModel != null)
			m_formatModel.establishCheckpointState();
	}

	/* -----------------------------------------------------------------------------------*/

	private GridViewState _getBaseState(GridViewState baseState) {
		if (baseState == null)
			baseState = new GridViewState();
		baseState.setBanding(getBanding());
		baseState.setHGridVisible(isHGridVisible());
		baseState.setVGridVisible(isVGridVisible());
		baseState.setHTMLRowBlockSize(getHTMLRowBlockSize());
		baseState.setHTMLColumnBlockSize(getHTMLColumnBlockSize());

		baseState.setStartRow(getStartRow());
		baseState.setStartColumn(getStartColumn());

		// customization
		baseState.setUIFormatCount(getUIFormatCount());
		baseState.setToolbarUIFormatCount(getToolbarUIFormatCount());

		baseState.setBadColor(getBadColor());
		baseState.setWarningColor(getWarningColor());
		baseState.setGoodColor(getGoodColor());

		baseState.setHideData(isHideData());
		baseState.setMemberContext(getMemberContext());
		baseState.setUIFormats(UIFormat.deepCloneFormats(getUIFormats()));
		baseState.setSelections(encodeSelection(getDataSelection()));
		return baseState;
	}

	/* -----------------------------------------------------------------------------------*/

	public void setStateAsObjectNodeNoFormat(ObjectNode node,
		boolean isCheckpoint) throws ThinException {
		super.setStateAsObjectNode(node, isCheckpoint);

		PropertyNode pNode = null;
		// The chosen base state must have been established beforehand, because it is dereferenced
		// without a null check. Any property missing from the node falls back to the base value,
		// and a null node restores the whole base state.
		GridViewState baseState = isCheckpoint ? m_checkpointState : m_baseState;


		pNode = node == null ? null : node.getProperty(s_banding);
		setBanding(pNode == null ? baseState.getBanding() : pNode.getValueAsInteger());
		pNode = node == null ? null : node.getProperty(s_hGridVisible);
		setHGridVisible(pNode == null ? baseState.isHGridVisible() : Utility.getValueAsBoolean(pNode));
		pNode = node == null ? null : node.getProperty(s_vGridVisible);
		setVGridVisible(pNode == null ? baseState.isVGridVisible() : Utility.getValueAsBoolean(pNode));
		pNode = node == null ? null : node.getProperty(s_htmlRowBlockSize);
		setHTMLRowBlockSize(pNode == null ? baseState.getHTMLRowBlockSize() : pNode.getValueAsInteger());
		pNode = node == null ? null : node.getProperty(s_htmlColumnBlockSize);
		setHTMLColumnBlockSize(pNode == null ? baseState.getHTMLColumnBlockSize() : pNode.getValueAsInteger());

		pNode = node == null ? null : node.getProperty(s_startRow);
		setStartRow(pNode == null ? baseState.getStartRow() : pNode.getValueAsInteger());

		pNode = node == null ? null : node.getProperty(s_startColumn);
		setStartColumn(pNode == null ? baseState.getStartColumn() : pNode.getValueAsInteger());
	}

	/* -----------------------------------------------------------------------------------*/

	public void setStateAsObjectNode(ObjectNode node, boolean isCheckpoint)
		throws ThinException {
		// Format state is applied after the non-format state. The decoded selection is relative to
		// the start row and column, which setStateAsObjectNodeNoFormat has already restored.
		setStateAsObjectNodeNoFormat(node, isCheckpoint);

		PropertyNode pNode = null;
		GridViewState baseState = isCheckpoint ? m_checkpointState : m_baseState;

		pNode = node == null ? null : node.getProperty(s_formatCount);
		setUIFormatCount(pNode == null ? baseState.getUIFormatCount() : pNode.getValueAsInteger());
		pNode = node == null ? null : node.getProperty(s_toolbarFormatCount);
		setToolbarUIFormatCount(pNode == null ? baseState.getToolbarUIFormatCount() : pNode.getValueAsInteger());

		pNode = node == null ? null : node.getProperty(s_badColor);
		setBadColor(pNode == null ? baseState.getBadColor() : pNode.getValueAsString());
		pNode = node == null ? null : node.getProperty(s_warningColor);
		setWarningColor(pNode == null ? baseState.getWarningColor() : pNode.getValueAsString());
		pNode = node == null ? null : node.getProperty(s_goodColor);
		setGoodColor(pNode == null ? baseState.getGoodColor() : pNode.getValueAsString());
		pNode = node == null ? null : node.getProperty(s_hideData);
		setHideData(pNode == null ? baseState.isHideData() : Utility.getValueAsBoolean(pNode));
		pNode = node == null ? null : node.getProperty(s_selection);
		String selections = pNode == null ? baseState.getSelections() : pNode.getValueAsString();
		setDataSelection(decodeSelection(selections));

		pNode = node == null ? null : node.getProperty(s_dimensionMembers);
		String dimMemPairs = pNode == null ? baseState.getMemberContext() : pNode.getValueAsString();
		// The member context read here must be in the same serialized form that
		// getStateAsObjectNode writes under the "DM" property.
		List memberContext = RuleMemberContext.deserializeDimMembersContext(dimMemPairs);

		ContainerNode formatsNode = node == null ? null : node.getContainer(s_UIFormats);
		boolean needUpdate;
		if (formatsNode == null) {
			// With no formats container, the base formats are restored as clones so that later
			// edits do not change the stored baseline.
			needUpdate = updateUIFormats(baseState.getUIFormats(), true);
		} else {
			// The node holds changes relative to the base list. A shallow copy of the base list is
			// patched with them, and the base list itself is left unchanged.
			List formatList = UIFormat.shallowCloneFormats(baseState.getUIFormats());
			if (formatList == null)
				formatList = new ArrayList();
			UIFormat.setFormatListState(localStrings, memberContext, formatsNode, formatList, getUIFormats());
			needUpdate = updateUIFormats(formatList, false);
		}

		// A format model that does not exist yet is created only when formats changed or the node
		// has an "AS" container, so lazy creation is avoided when there is nothing to apply.
		if (m_formatModel != null) {
			if (needUpdate)
				m_formatModel.setUIFormats(true);
			m_formatModel.setStateAsObjectNode(memberContext, node, isCheckpoint);
		} else {
			if (needUpdate)
				getFormatModel().setUIFormats(true);
			ContainerNode modelNode = node == null ? null : node.getContainer("AS");
			if (modelNode != null)
				getFormatModel().setStateAsObjectNode(memberContext, node, isCheckpoint);
		}
	}

	/* -----------------------------------------------------------------------------------*/

	public ObjectNode getStateAsObjectNodeNoFormat(String nodeName,
		boolean isCheckpoint) throws ThinException {
		// Returns only the properties that differ from the base or checkpoint state. When neither
		// this class nor the superclass has a difference, the result is null.
		ObjectNode node = super.getStateAsObjectNode(nodeName, isCheckpoint);
		boolean hasState = true;
		if (node == null) {
			node = new ObjectNode(nodeName);
			hasState = false;
		}

		GridViewState baseState = isCheckpoint ? m_checkpointState : m_baseState;

		if (baseState.getBanding() != getBanding()) {
			node.addProperty(s_banding, getBanding());
			hasState = true;
		}
		if (baseState.isHGridVisible() != isHGridVisible()) {
			node.addProperty(s_hGridVisible, Utility.getBooleanAsChar(isHGridVisible()));
			hasState = true;
		}
		if (baseState.isVGridVisible() != isVGridVisible()) {
			node.addProperty(s_vGridVisible, Utility.getBooleanAsChar(isVGridVisible()));
			hasState = true;
		}
		if (baseState.getHTMLRowBlockSize() != getHTMLRowBlockSize()) {
			node.addProperty(s_htmlRowBlockSize, getHTMLRowBlockSize());
			hasState = true;
		}
		if (baseState.getHTMLColumnBlockSize() != getHTMLColumnBlockSize()) {
			node.addProperty(s_htmlColumnBlockSize, getHTMLColumnBlockSize());
			hasState = true;
		}

		if (baseState.getStartRow() != getStartRow()) {
			node.addProperty(s_startRow, getStartRow());
			hasState = true;
		}

		if (baseState.getStartColumn() != getStartColumn()) {
			node.addProperty(s_startColumn, getStartColumn());
			hasState = true;
		}

		return hasState ? node : null;
	}

	/* -----------------------------------------------------------------------------------*/

	public ObjectNode getStateAsObjectNode(String nodeName,
		boolean isCheckpoint) throws ThinException {
		// Adds format, color, selection and format-model differences on top of the non-format
		// state. The result is null when nothing differs at any level.
		ObjectNode node = getStateAsObjectNodeNoFormat(nodeName, isCheckpoint);
		boolean hasState = true;
		if (node == null) {
			node = new ObjectNode(nodeName);
			hasState = false;
		}

		GridViewState baseState = isCheckpoint ? m_checkpointState : m_baseState;

		if (baseState.getUIFormatCount() != getUIFormatCount()) {
			node.addProperty(s_formatCount, getUIFormatCount());
			hasState = true;
		}
		if (baseState.getToolbarUIFormatCount() != getToolbarUIFormatCount()) {
			node.addProperty(s_toolbarFormatCount, getToolbarUIFormatCount());
			hasState = true;
		}

		if (!Utility.compareObj(baseState.getBadColor(), getBadColor())) {
			node.addProperty(s_badColor, getBadColor());
			hasState = true;
		}
		if (!Utility.compareObj(baseState.getWarningColor(), getWarningColor())){
			node.addProperty(s_warningColor, getWarningColor());
			hasState = true;
		}
		if (!Utility.compareObj(baseState.getGoodColor(), getGoodColor())){
			node.addProperty(s_goodColor, getGoodColor());
			hasState = true;
		}

		if (baseState.isHideData() != isHideData()) {
			node.addProperty(s_hideData, Utility.getBooleanAsChar(isHideData()));
			hasState = true;
		}

		String dimMemPairs = "";
		List memberContext = new ArrayList();

		ContainerNode formatsNode = null;
		List baseList = baseState == null ? null : baseState.getUIFormats();
		if (!UIFormat.compareList(baseList, getUIFormats())){
			List formatList = UIFormat.shallowCloneFormats(baseList);
			formatsNode = new ContainerNode(s_UIFormats);
			// getFormatListState fills memberContext with the members that the formats refer to.
			// The list is serialized below only when a format or model container was written.
			if (UIFormat.getFormatListState(localStrings, memberContext, formatsNode, formatList, getUIFormats())) {
				node.addContainer(formatsNode);
				hasState = true;
			}
		}

		ContainerNode modelNode = null;
		if (m_formatModel != null && m_formatModel.isDirty()){
			modelNode = m_formatModel.getStateAsObjectNode(memberContext, isCheckpoint);
			if (modelNode != null) {
				node.addContainer(modelNode);
				hasState = true;
			}
		}

		if (formatsNode != null || modelNode != null) {
			dimMemPairs = RuleMemberContext.serializeDimMembersContext(memberContext);
			node.addProperty(s_dimensionMembers, dimMemPairs);
		}

		// The member context is always overwritten, even with "" when nothing was written, so the
		// next base state matches what was saved.
		setMemberContext(dimMemPairs);

		// SELECTION
		if (isDataSelectionEnabled()){
			// Selection takes part in the state only while selection is enabled, because
			// getDataSelection returns null otherwise.
			String selections = encodeSelection(getDataSelection());
			if (!Utility.compareObj(baseState.getSelections(), selections)) {
				node.addProperty(s_selection, selections);
				hasState = true;
			}
		}
		
		return hasState ? node : null;
	}

	/* -----------------------------------------------------------------------------------*/

	private boolean updateUIFormats(List list, boolean needClone) {
		// Replaces the live UI format list with the given list and reports whether anything
		// changed. A null list and an empty list are treated the same. When a list already exists,
		// its contents are replaced in place, so holders of that Vector see the new formats.
		boolean diff = true;
		Vector container = getUIFormats();
		if (container == null){
			if (list != null && list.size() != 0){
				if (needClone){
					container = new Vector(list.size());
					for (int i = 0; i < list.size(); i++) {
						Object obj = list.get(i);
						if (obj instanceof UIFormat)
							container.add(((UIFormat) obj).clone());
					}
				} else {
					container = new Vector(list);
				}
				setUIFormats(container);
			} else {
				diff = false;
			}
		} else {
			if (list != null && list.size() != 0){
				// Equal contents count as no change, so the caller does not refresh the format
				// model.
				if (container.equals(list)){
					diff = false;
				} else {
					container.clear();
					container.ensureCapacity(list.size());
					if (needClone){
						for (int i = 0; i < list.size(); i++) {
							Object obj = list.get(i);
							if (obj instanceof UIFormat)
								container.add(((UIFormat) obj).clone());
						}
					} else {
						container.addAll(list);
					}
				}
			} else {
				setUIFormats(null);
			}
		}
		return diff;
	}

	/* -----------------------------------------------------------------------------------*/

	/** Override */
    public void setMemberMetadataLabelType(int edge, String type){
    	// The format model is refreshed only when the label type actually changes.
    	if(!getMemberMetadataLabelType(edge).equals(type)){
            if(m_formatModel != null)
                m_formatModel.dataChanged();
        }
        super.setMemberMetadataLabelType(edge, type);
    }

	/* -----------------------------------------------------------------------------------*/

	/** Override */
    public void setLayerMetadataLabelType(int edge, String type){
    	if(!getLayerMetadataLabelType(edge).equals(type)){
            if(m_formatModel != null)
               m_formatModel.dataChanged();
        }
        super.setLayerMetadataLabelType(edge, type);
    }

	/* -----------------------------------------------------------------------------------*/

	/**
	 * Gets the model for this view.
	 * @return GridViewModel
	 */
	public GridViewModel getGridViewModel() {
		return (GridViewModel)getModel();
	}

	/* -----------------------------------------------------------------------------------*/

	/**
	 * Sets/changes the model for this view.
	 * @param m This must be an instance of class <code>GridViewModel</code> or one of its subclasses.
	 */
	public void setGridViewModel(GridViewModel m) {
		setModel(m);
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Registers a listener for every GridView event.
     * @param l The listener
     */
    public void addGridViewDataListener(GridViewDataListener l) {
		((GridViewModelAdapter)getModel()).addGridViewDataListener(l);
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Removes a registered listener.
     * @param l The listener
     */
    public void removeGridViewDataListener(GridViewDataListener l) {
		((GridViewModelAdapter)getModel()).removeGridViewDataListener(l);
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the <code>GridViewFormat</code> manager associated with
     * this grid view.
     * @return The <code>GridViewFormatManager</code>
     */
	public GridViewFormatManager getGridViewFormatManager() {
		if (getGridViewModel() != null)
			return getGridViewModel().getGridViewFormatManager();
		return null;
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Enables selection in the databody.
     * @param enabled true enables selection, false disables it
     * @default false
     */
	public void setDataSelectionEnabled(boolean enabled) {
		m_bDataSelectionEnabled = enabled;
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Is selection enabled in the databody.
     * @returns true if selection is enabled, false otherwise
     */
	public boolean isDataSelectionEnabled() {
		return m_bDataSelectionEnabled;
	}

	/* -----------------------------------------------------------------------------------*/

	/**
     * Returns the data selection that has been made through the
     * GUI, or null when data selection is disabled.
     * @return array containing the data selections or null
     */
	public GridViewDataSelection[] getDataSelection() {
		if (isDataSelectionEnabled())
			return m_dataSelection;
		return null;
	}

	/* -----------------------------------------------------------------------------------*/

	public void setDataSelection(GridViewDataSelection[] selection) {
		this.m_dataSelection = selection;
	}
	
	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the type of highlighting the selection has in the <code>Databody</code>.
     * @param effect one of {@link #HIGHLIGHT_DARKEN_COLOR}, {@link #HIGHLIGHT_INVERT_COLOR},
     * and {@link #HIGHLIGHT_OPAQUE}.
     */
	public void setSelectionHighlightEffect(int effect) {
		this.m_selectionEffect = effect;
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the type of highlighting the selection has in the <code>Databody</code>.
     * @return one of {@link #HIGHLIGHT_DARKEN_COLOR}, {@link #HIGHLIGHT_INVERT_COLOR},
     * and {@link #HIGHLIGHT_OPAQUE}.
     */
	public int getSelectionHighlightEffect() {
		return m_selectionEffect;
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the color of the cell selection outline. This will only apply when the selection
     * highlighting effect is not {@link #HIGHLIGHT_OPAQUE}.
     * @param color the color to use
     */
	public void setSelectionHighlightColor(Color color) {
		m_selectionColor = color;
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the color of the cell selection outline. This will only apply when the selection
     * highlighting effect is not {@link #HIGHLIGHT_OPAQUE}.
     * @return the color
     */
	public Color getSelectionHighlightColor() {
		return m_selectionColor;
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the color of the grabbers used for selection outline. This will only apply when
     * the selection highlighting effect is {@link #HIGHLIGHT_OPAQUE}.
     * @param color the color to use
     */
	public void setGrabberHighlightColor(Color color) {
		m_grabberColor = color;
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the color of the grabbers used for selection outline. This will only apply when
     * the selection highlighting effect is {@link #HIGHLIGHT_OPAQUE}.
     * @return the color
     */
	public Color getGrabberHighlightColor() {
		return m_grabberColor;
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the <code>GridViewFormat</code> manager associated with this grid view.
     * @param m The <code>GridViewFormatManager</code>
     */
	public void setGridViewFormatManager(GridViewFormatManager m) {
		if (getGridViewModel() != null)
			getGridViewModel().setGridViewFormatManager(m);
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the databody style manager associated with this grid view.
     * This is the default style that is applied uniformly to all cells. <code>GridViewFormat</code> objects may be used to override specific style traits on specific cells.
     * @return The Databody Style Manager
     */
	public GridViewDatabodyStyleManager getGridViewDatabodyStyleManager() {
		if (getGridViewModel() != null)
			return getGridViewModel().getGridViewDatabodyStyleManager();
		return null;
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the databody style manager associated with this grid view.
     * @param m Object representing the default style
     */
	public void setGridViewDatabodyStyleManager(GridViewDatabodyStyleManager m) {
		if (getGridViewModel() != null)
			getGridViewModel().setGridViewDatabodyStyleManager(m);
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the header style manager associated with this grid view.
     * @return The Header Style Manager
     */
	public GridViewHeaderStyleManager getGridViewHeaderStyleManager() {
		if (getGridViewModel() != null)
			return getGridViewModel().getGridViewHeaderStyleManager();
		return null;
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the header style manager associated with this grid view.
     * @param m Object representing the default style
     */
	public void setGridViewHeaderStyleManager(GridViewHeaderStyleManager m) {
		if (getGridViewModel() != null)
			getGridViewModel().setGridViewHeaderStyleManager(m);
	}

	/* -----------------------------------------------------------------------------------*/
	/**
	 * @return GridViewSizingManager
	 */
	public GridViewSizingManager getGridViewSizingManager() {
        return m_gridViewSizingManager;
	}

	/* -----------------------------------------------------------------------------------*/

	protected void refreshData(DataAvailableEvent e){
		refreshData();
	}

	/* -----------------------------------------------------------------------------------*/

	protected void refreshData(DataChangedEvent e){
		refreshData();
	}

	/* -----------------------------------------------------------------------------------*/

	protected void refreshData(){
		// New data invalidates the selection, because its indices may no longer point at the same
		// cells. Sizing and formats are recomputed as well.
		setInlineMessage(null);
		m_gridViewSizingManager.dataChanged();
		m_dataSelection = null;
		if(m_formatModel != null)
			m_formatModel.dataChanged();
	}

	/* -----------------------------------------------------------------------------------*/

	/* override */
	public void setLocale(Locale loc){
		super.setLocale(loc);
    	// The bundle, view format, format manager and format model all follow the new locale, so
    	// their output stays consistent.
    	try {
    		if(loc!=null){
    			localStrings = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle",
    			loc);
    		}else{
    			localStrings = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle");
    		}
    	}catch(MissingResourceException e){
	    	e.printStackTrace();
	    	localStrings = null;
    	}
    	if(getViewFormat()!=null){
    		getViewFormat().setLocale(loc);
    	}
    	GridViewFormatManager rf = getGridViewFormatManager();
    	if(rf!=null){
    		rf.valueFormatChanged();
    	}
    	if(m_formatModel != null)
    		m_formatModel.setLocale(loc);
	}

	/* -----------------------------------------------------------------------------------*/

	/**
	 * Sets the view format the grid view will use to format text.
	 * @param vf
	 */
	public void setViewFormat(ViewFormat vf) {
		// Without a model the call does nothing. Otherwise the new format gets this view's locale,
		// and cached values are invalidated.
		if (getGridViewModel() != null) {
    		vf.setLocale(getLocale());
			getGridViewModel().setViewFormat(vf);
			getGridViewModel().getGridViewFormatManager().valueFormatChanged();
		}
	}

	/* -----------------------------------------------------------------------------------*/

	/**
	 * Gets the view format used to format text
	 * @return ViewFormat
	 */
	public ViewFormat getViewFormat() {
		if (getGridViewModel() != null) {
			return getGridViewModel().getViewFormat();
		}
		return null;
	}

	/* -----------------------------------------------------------------------------------*/

	public void formatChanged(int attributeId, String attributeName,
		Object oldValue, Object newValue) {
		if (getGridViewModel() != null) {
			getGridViewModel().getGridViewFormatManager().valueFormatChanged();
		}
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Get internationalized string needed for grid view
     */
    public String getIntlGridViewString (String key){
		return getIntlString(key, localStrings);
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Turns on this grid view's visibility.
     * @param visible true to display this grid view, false to hide it
     */
    public void setVisible(boolean visible){
        m_visible = visible;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Determines if this grid view is visible or not.
     * @return status of the visible flag
     */
    public boolean isVisible(){
		return m_visible;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the color for the grid lines.
     * @param color the color to use for grid lines
     * @see #getGridColor
     * @see #isHGridVisible
     * @see #isVGridVisible
     */
    public void setGridColor(Color color){
	    setHGridColor(color);
	    setVGridColor(color);
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the color of the grid lines.
     * @return the color used for grid lines
     * @see #setGridColor
     * @see #isHGridVisible
     * @see #isVGridVisible
     */
    public Color getGridColor(){
		return getHGridColor();
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the current zoom factor used by this <code>Dataview</code> rendering.
     * @returns the zoom factor used
     */
    public int getZoomFactor(){
	    return zoomFactor;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the size used by the HTML renderer to render text input
     * fields used to edit content when appropriate.
     */
    public void setHTMLTextInputSize(int size){
        m_htmlTextInputSize = size;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the size used by the HTML renderer to render text input
     * fields used to edit content when appropriate.
     */
    public int getHTMLTextInputSize(){
        return m_htmlTextInputSize;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the cell padding used for HTML tables
     */
    public Integer getHTMLTableCellPadding() {
        return m_htmlTableCellPadding;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the cell padding used for HTML tables
     */
    public void setHTMLTableCellPadding(Integer padding) {
        m_htmlTableCellPadding = padding;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the width used for HTML tables
     * Can be a pixel value or percentage
     */
    public String getHTMLTableWidth() {
        return m_htmlTableWidth;
    }   

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the width used for HTML tables
     * Can be a pixel value or percentage
     */
    public void setHTMLTableWidth(String tableWidth) {
        m_htmlTableWidth = tableWidth;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets whether the drill out links should be displayed as an image or as text.
     * @param linkDisplayedAsImage
     * @default true
     */
    public void setDrillOutLinkDisplayedAsImage(boolean linkDisplayedAsImage){
        this.m_linkDisplayedAsImage = linkDisplayedAsImage;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets whether the drill out links should be displayed as an
     * image or as text.
     * @return linkDisplayedAsImage
     * @default true
     */
    public boolean isDrillOutLinkDisplayedAsImage(){
        return this.m_linkDisplayedAsImage;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets whether this view is enabled. When disabled, the view will
     * not receive user interaction.
     * @param enabled if true, turn on interactions
     */
    public void setEnabled(boolean enabled){
	    super.setEnabled(enabled);
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets whether this view is enabled.
     * @return status of the enabled flag
     */
    public boolean isEnabled(){
		return m_enabled;
    }

	/* -----------------------------------------------------------------------------------*/

	/**
	 * Sets whether decimal alignment is used for numeric data.
	 * @param enabled
	 */
	public void setDecimalAlignmentEnabled(boolean enabled){
		m_decimalAlignmentEnabled = enabled;
	}

	/* -----------------------------------------------------------------------------------*/

	/**
	 * Gets a flag indicating whether decimal alignment is turned on. 
	 */
	public boolean isDecimalAlignmentEnabled(){
		return m_decimalAlignmentEnabled;
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the drill out callback, which will be called if the user chooses
     * to drill out of the grid.
     */
    public void setDrillOutCallback(DrillOutCallback callback){
    	m_callback = callback;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the drill out callback that will be called if the user chooses
     * to drill out of the grid.
     */
    public DrillOutCallback getDrillOutCallback(){
    	return m_callback;
    }

	/* -----------------------------------------------------------------------------------*/

	/**
     * Sets the URI of the images that should be used by the
     * application.
     */
    public void setBaseImageURI(String baseImageURI){
        m_baseImageURI = baseImageURI;
    }

	/* -----------------------------------------------------------------------------------*/

	/**
     * Gets the URI of the images that should be used by the
     * application.
     * @return the current setting
     */
    public String getBaseImageURI() {
    	return m_baseImageURI;
    }

	/* -----------------------------------------------------------------------------------*/

	/**
     * Sets the path of the graphic images that should be used in the grid view
     * when the grid view is rendered.
     * @param index The index of the graphic
     * @param imagePath the path of the image to use
     */
    public void setGraphicImagePath(int index, String imagePath){

        // Negative indexes are logged and ignored. The Vector grows as needed, and any skipped
        // slots hold null.
        if(index < 0){
            getErrorHandler().log("index is less than 0 ", getClass().getName(),
                "setGraphicImagePath(int index, String imagePath)");
            return;
        }

        if (m_graphicImages == null)
            m_graphicImages = new Vector();
        if (index >= m_graphicImages.size())
            m_graphicImages.setSize(index+1);
        m_graphicImages.setElementAt(imagePath, index);

    }

	/* -----------------------------------------------------------------------------------*/

	/**
     * Gets the path of the graphic image that should be used in the grid view
     * when the grid view is rendered.
     * @param index index of the graphic
     */
    public String getGraphicImagePath(int index){
        // check if the index is less than 0 or greater than the available images
        if((index < 0) || (index >= m_graphicImages.size())) {
            // Out-of-range indexes are logged and return null.
            getErrorHandler().log ( "index is less than 0 or greater than the size of graphic images vector", getClass().getName(), "getGraphicImagePath(int index)");
            return null;
        }

        return (String) m_graphicImages.elementAt(index);
    }

	/* -----------------------------------------------------------------------------------*/

	/**
     * Gets the number of graphic images that are set for this markup.
     */
    public int getGraphicImageCount(){
        return m_graphicImages.size();
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the path of the drill images that should be used when the grid view is rendered.
     * @param index (must be > 0) The index of the drill image
     * @param imagePath the path of the image to use
     */
    public void setDrillImagePath(int index, String imagePath){

        // do not permit the zeroth image to be set
        if(index <= 0){
            getErrorHandler().log("index is less than or equal to 0 ", getClass().getName(), "setDrillImagePath(int index, String imagePath)");
            return;
        }

        if (m_drillImages == null)
            m_drillImages = new Vector();
        if (index >= m_drillImages.size())
            m_drillImages.setSize(index+1);
        m_drillImages.setElementAt(imagePath, index);

    }

	/* -----------------------------------------------------------------------------------*/

	/**
	 * Gets the path of the drill image that should be used in the grid view
	 * when the grid view is rendered.
	 * @param index (must be > 0) index of the drill image
	 * @return String path of the drill image
	 */
    public String getDrillImagePath(int index){
        // Index 0 and out-of-range indexes return null without logging.
        if((index < 1) || (index >= m_drillImages.size()))
            return null;            // return null indicating there is no image

        return (String) m_drillImages.elementAt(index);
    }

	/* -----------------------------------------------------------------------------------*/

	/**
     * Gets the number of drill images that are set for this markup.
     */
    public int getDrillImageCount(){
        return m_drillImages.size();
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the icon of the drillable and drilled icons that display
     * in cells and members that can be drilled on.
     * @param drillState 1 for drillable or 2 for drilled
     * @param iconNamespace the namespace for the icon to use
     * @param iconName the name of the icon to use
     */
    public void setDrillIcon(int drillState, String iconNamespace, String iconName) {
        // Values other than 1 and 2 are ignored.
        if (drillState == 1) {
            m_drillableIconNamespace = iconNamespace;
            m_drillableIconName = iconName;
        } else if (drillState == 2) {
            m_drilledIconNamespace = iconNamespace;
            m_drilledIconName = iconName;
        }
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the namespace of the icon to be used when drawing the
     * drill icon.
     * @param drillState 1 for drillable or 2 for drilled
     */
    public String getDrillIconNamespace(int drillState) {
        if (drillState == 1) {
            return m_drillableIconNamespace;
        } else if (drillState == 2) {
            return m_drilledIconNamespace;
        }
        // this should only happen if an invalid value is specified.
        return null;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the name of the icon to be used when drawing the
     * drill icon. The namespace for the icon may be retrieved by using 
     * <code>getDrillIconNamespace</code>.
     * @param drillState 1 for drillable or 2 for drilled
     */
    public String getDrillIconName(int drillState) {
        if (drillState == 1) {
            if (m_drillableIconName != null) {
                return m_drillableIconName;
            } else {
                // Without a custom name, the built-in icon is chosen from the rendered size, which
                // for CJK locales can be medium even when small was requested.
                if (_getGridViewSize() == MEDIUM_SIZE) {  // medium size
                    return "biGridViewDrillable";
                } else {
                    return "biGridViewDrillableSmall";
                }
            }
        } else if (drillState == 2) {
            if (m_drilledIconName != null) {
                return m_drilledIconName;
            } else {
                if (_getGridViewSize() == MEDIUM_SIZE) {
                    return "biGridViewDrilled";
                } else {
                    return "biGridViewDrilledSmall";
                }
            }
        }
        // this should only happen if an invalid value is specified.
        return null;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Get the data cell "body" of this grid view. The data display of
     * rows and columns in a grid view.
     * @return the data cell body
     */
    public abstract GridViewDatabody getDatabody();

	/* -----------------------------------------------------------------------------------*/

    /**
     * Get the column header of this grid view. That is, the display
     * of the members on the column edge.
     * @return the column header part of this grid view
     */
    public abstract GridViewHeader getColumnHeader();

	/* -----------------------------------------------------------------------------------*/

    /**
     * Get the row header of this grid view. That is, the display
     * of the members on the row edge.
     * @return the row header part of this grid view
     */
    public abstract GridViewHeader getRowHeader();

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets whether Netscape grid borders are enabled.
     * @param enabled if true, turn on Netscape grid lines
     */
    public void setNetscapeBordersEnabled(boolean enabled){
	    m_netscapeBordersEnabled  = enabled;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets whether Netscape grid lines are enabled.
     * @return status of the NetscapeBorders flag
     */
    public boolean isNetscapeBordersEnabled(){
		return m_netscapeBordersEnabled;
    }

	/* -----------------------------------------------------------------------------------*/

    public void updateSizes(int whichSizes){
    	
    }
    
	/* -----------------------------------------------------------------------------------*/
    
    public void doSizing(){
    	
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the maximum height of a cell. Negative values are rejected.
     * @param m_cellMaxHeight the max height
     * @see #getCellMaxHeight
     * @see #setCellMaxWidth
     * @see #setCellMinHeight
     * @see #setCellMinWidth
     */
    public void setCellMaxHeight(int m_cellMaxHeight) {
        if(m_cellMaxHeight < 0){
            getErrorHandler().log("invalid cell maximum height", getClass().getName(),
			    m_method_setcellmaxheight);
            return;
        }
        this.m_cellMaxHeight = m_cellMaxHeight;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the maximum height of a cell.
     * @return the current setting
     * @see #setCellMaxHeight
     * @see #setCellMaxWidth
     * @see #setCellMinHeight
     * @see #setCellMinWidth
     */
    public int getCellMaxHeight() {
	    return m_cellMaxHeight;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the minimum height of a cell. Negative values are rejected.
     * @param m_cellMinHeight the min height
     * @see #getCellMinHeight
     * @see #getCellMaxHeight
     * @see #setCellMaxWidth
     * @see #setCellMinWidth
     */
    public void setCellMinHeight(int m_cellMinHeight) {
        if(m_cellMinHeight < 0){
            getErrorHandler().log("invalid cell minimum height", getClass().getName(),
			        m_method_setcellminheight);
            return;
        }

        this.m_cellMinHeight = m_cellMinHeight;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the minimum height of a cell.
     * @return the current setting
     * @see #setCellMinHeight
     * @see #getCellMaxHeight
     * @see #setCellMaxWidth
     * @see #setCellMinWidth
     */
    public int getCellMinHeight() {
	    return m_cellMinHeight;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the maximum width of a cell. Negative values are rejected.
     * @param m_cellMaxWidth the max width
     * @see #getCellMaxWidth
     * @see #setCellMaxHeight
     * @see #setCellMinWidth
     * @see #setCellMinHeight
     */
    public void setCellMaxWidth(int m_cellMaxWidth) {
        if(m_cellMaxWidth < 0){
            getErrorHandler().log("invalid cell maximum width", getClass().getName(),
			    m_method_setcellmaxwidth);
            return;
        }

        this.m_cellMaxWidth = m_cellMaxWidth;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the maximum width of a cell.
     * @return the current setting
     * @see #setCellMaxWidth
     * @see #setCellMaxHeight
     * @see #setCellMinWidth
     * @see #setCellMinHeight
     */
    public int getCellMaxWidth() {
	    return m_cellMaxWidth;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the minimum width of a cell. Negative values are rejected.
     * @param m_cellMinWidth the min width
     * @see #getCellMinWidth
     * @see #getCellMaxWidth
     * @see #setCellMaxHeight
     * @see #setCellMinHeight
     */
    public void setCellMinWidth(int m_cellMinWidth) {
        if(m_cellMinWidth < 0){
            getErrorHandler().log("invalid cell minimum width", getClass().getName(),
			    m_method_setcellminwidth);
            return;
        }

        this.m_cellMinWidth = m_cellMinWidth;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the minimum width of a cell.
     * @return the current setting
     * @see #setCellMinWidth
     * @see #getCellMaxWidth
     * @see #setCellMaxHeight
     * @see #setCellMinHeight
     */
    public int getCellMinWidth() {
	    return m_cellMinWidth;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Informs the grid view that the model is already populated with data to display.
     * @param evt information describing the newly available data
     */
    public void modelDataAvailable(DataAvailableEvent evt){
    	if(getGridViewFormatManager() != null){
            getGridViewFormatManager().dataSourceChanged();
        }

        if(getGridViewHeaderStyleManager() != null){
            getGridViewHeaderStyleManager().dataSourceChanged();
        }

        if(getGridViewDatabodyStyleManager() != null){
            getGridViewDatabodyStyleManager().dataSourceChanged();
        }

        super.modelDataAvailable(evt);
    }

	/* -----------------------------------------------------------------------------------*/

    public void resetToDefault(int whichDefaults){
		// Only 0 to 2 are accepted. A value of 0 is logged and ignored.
		if((whichDefaults < 0) || (whichDefaults > 2)){
            getErrorHandler().log("invalid reset argument", getClass().getName(), "resetToDefault(int reset)");
            return;
        }

        // 0 resets nothing
        if(whichDefaults == 0){
            getErrorHandler().log("attempt to reset to default with argument of RESET_NONE", getClass().getName(), "resetToDefault(int reset)");
            return;
        }

        super.resetToDefault(whichDefaults);

        // only the full resets clear the callbacks
        if((whichDefaults == 4) || (whichDefaults == 2)){
            setDrillOutCallback(null);
            setCustomAnnotationCallback(null);
        }

        // The style and format managers are dereferenced without null checks here, so a model must
        // be present.
        getGridViewDatabodyStyleManager().setUIBundle(this,null);
        getGridViewDatabodyStyleManager().setBundles(this,null);
        getGridViewHeaderStyleManager().setUIBundle(this,null);
        getGridViewHeaderStyleManager().setBundles(this,null);
        getGridViewFormatManager().setBundles(this,null);

	    /* set a new view format instance. */
	    ViewFormat _viewFormat = new ViewFormat();
		_viewFormat.setLocale(getLocale());
	    setViewFormat(_viewFormat);

        getGridViewSizingManager().reset();


        m_graphicImages = new Vector();
        m_drillImages = new Vector();
        ((GridViewXML)getViewXML()).resetGridViewXML();

		invisibleColumn = new Vector();
		invisibleRow = new Vector();

        m_annotationImagePath = GridViewDefaultValues.getAnnotationImagePath();
        m_annotationIconVisible = GridViewDefaultValues.isAnnotationIconVisible();
		m_annotationIconPrinted = GridViewDefaultValues.isAnnotationIconPrinted();
    }

	/* -----------------------------------------------------------------------------------*/

	/**
	 * Maps the component type (a string) to an integer.
	 * @return the integer corresponding to the component type, or 
	 * -1 if it does not correspond to a sub-component of this
	 * component.
	 */
	public int convertComponentTypeToInteger(String type) {
		// Subcomponent ids 9 to 11 are used only if the superclass does not know the type. They
		// must match convertComponentTypeToString and getComponentFromID.
		int compType = super.convertComponentTypeToInteger(type);
		if (compType != -1)
			return compType;
		if (type.equals("DATABODY")) {
			return 9;
		} else if (type.equals("COL_HEADER")) {
			return 10;
		} else if (type.equals("ROW_HEADER")) {
			return 11;
		}
		return -1;
	}

	/* -----------------------------------------------------------------------------------*/

	/**
	 * Maps the component id (an integer) to a string.
	 * @return the string corresponding to the component id, or 
	 * null if it does not correspond to a sub-component of this
	 * component.
	 */
	public String convertComponentTypeToString(int id) {
		String compType = super.convertComponentTypeToString(id);
		if (compType != null)
			return compType;
		switch (id) {
			case 9 :
				return "DATABODY";
			case 10 :
				return "COL_HEADER";
			case 11 :
				return "ROW_HEADER";
		}
		return null;
	}

	/* -----------------------------------------------------------------------------------*/

    public void setHTMLRowBlockSize(int blockSize){
    	// A block size of zero or less is stored as 0 and resets the start row. A block size of at
    	// least the row count also resets it. Example: 8 rows with a block size of 10 fit in one
    	// block, so the start row becomes 0.
    	if (blockSize <= 0) {
            blockSize = 0;
            setStartRow(0);
        } else {
            DataAccess da = getModel().getDataAccess();
            if (da != null) {
                try {
                    // edge 1 is the row edge
                    if (da.getEdgeExtent(1) <= blockSize)
                        setStartRow(0);
                } catch(EdgeOutOfRangeException e) {
                    setStartRow(0);
                }
            }
        }

        m_htmlRowBlockSize = blockSize;
    }

	/* -----------------------------------------------------------------------------------*/

    public int getHTMLRowBlockSize(){
    	return m_htmlRowBlockSize;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setHTMLColumnBlockSize(int blockSize){
    	// This follows the same rule as the row block size, applied to the column edge 0.
    	if (blockSize <= 0) {
            blockSize = 0;
            setStartColumn(0);
        } else {
            DataAccess da = getModel().getDataAccess();
            if (da != null) {
                try {
                    // edge 0 is the column edge
                    if (da.getEdgeExtent(0) <= blockSize)
                        setStartColumn(0);
                } catch(EdgeOutOfRangeException e) {
                    setStartColumn(0);
                }
            }
        }
        m_htmlColumnBlockSize = blockSize;
    }

	/* -----------------------------------------------------------------------------------*/

    public int getHTMLColumnBlockSize(){
    	return m_htmlColumnBlockSize;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setBanding(int banding){
    	m_banding = banding;
    }

	/* -----------------------------------------------------------------------------------*/

    public int getBanding(){
    	return m_banding;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setHTMLColumnSizing(int htmlColumnSizing){
    	m_htmlColumnSizing = htmlColumnSizing;
    }

	/* -----------------------------------------------------------------------------------*/

    public int getHTMLColumnSizing(){
    	return m_htmlColumnSizing;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the size used by the grid view when displaying. 
     * @param gridViewSize it could be <code>GridViewCommon.MEDIUM_SIZE</code> or 
     *		<code>GridViewCommon.SMALL_SIZE</code>.  In general these are logical
     *		sizes which grid view control uses to render appropriate size markup.
     *		It is content's responsibility to supply an appropriate size.
     * @default MEDIUM_SIZE
     * @see #getGridViewSize
     */
    public void setGridViewSize(int gridViewSize){
    	m_gridViewSize = gridViewSize;
    	// The small size forces a cell padding of 1. Any other value restores the default padding.
    	if(gridViewSize == SMALL_SIZE){
    		// small size
    		setHTMLTableCellPadding(new Integer(1));
    	}else{
    		// medium size
    		setHTMLTableCellPadding(GridViewDefaultValues.getHTMLTableCellPadding());
    	}
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the size used by the grid view when displaying. 
     * @see #setGridViewSize
     * @return the grid view size
     */
    public int getGridViewSize() {
    	return m_gridViewSize;
    }

	/* -----------------------------------------------------------------------------------*/

    public int _getGridViewSize() {
    	// Returns the size that is actually used for rendering. A requested small size falls back
    	// to medium for Chinese, Japanese and Korean, and a null locale uses the JVM default.
    	int display;
    	if(getGridViewSize() == MEDIUM_SIZE) {
    		display = MEDIUM_SIZE;
    	}else {
    		/*
    		 * The small size is not used for Chinese, Japanese or Korean.
    		 */
    		Locale loc = getLocale();
    		if(loc == null){
    			loc = Locale.getDefault();
    		}
    		String lang = loc.getLanguage();
    		/* DBCS */
    		if(lang.equals(Locale.CHINESE.getLanguage())||
    			lang.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())||
    			lang.equals(Locale.TRADITIONAL_CHINESE.getLanguage())||
    			lang.equals(Locale.JAPANESE.getLanguage())||
    			lang.equals(Locale.KOREAN.getLanguage())){
    			display = MEDIUM_SIZE;
    		}else{
    			display = SMALL_SIZE;
    		}
    	}
    	return display;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setBackgroundImagePath(String path){
        if (path == null) {
            getErrorHandler().log("null path", getClass().getName(), m_method_setBackgroundImagePath);
            return;
        }

        m_backgroundImagePath = path;
    }

	/* -----------------------------------------------------------------------------------*/

    public String getBackgroundImagePath(){
    	return m_backgroundImagePath;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setHGridVisible(boolean b){
    	m_hGridVisible = b;
    }

	/* -----------------------------------------------------------------------------------*/

    /** Determines whether horizontal grid lines are shown.
     * @return whether horizontal grid lines are shown
     * @see #setHGridVisible
     * @see #setVGridVisible
     * @see #isVGridVisible
     */
    public boolean isHGridVisible(){
    	return m_hGridVisible;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setVGridVisible(boolean b){
    	m_vGridVisible = b;
    }

	/* -----------------------------------------------------------------------------------*/

    /** Determines whether vertical grid lines are shown.
     * @return whether vertical grid lines are shown
     * @see #setVGridVisible
     * @see #isHGridVisible
     * @see #setHGridVisible
     */
    public boolean isVGridVisible(){
    	return m_vGridVisible;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the row index at the top of the viewport.
     * @param r the row index
     * @see #getStartRow
     * @see #setStartColumn
     * @see #getStartColumn
     */
    public void setStartRow(int r){
		try{
			// The index must lie in [0, extent). An empty edge still accepts 0. Any other value is
			// logged and the previous start row is kept.
			int extent = getModel().getDataAccess().getEdgeExtent(1);
	        if((r >=0) && (r < extent))
	            m_startRow = r;
	        else if (r == 0 && extent == 0)
	            m_startRow = 0;
	        else
	            getErrorHandler().log("invalid row index", this.getClass().getName(), "setStartRow");
		}catch(EdgeOutOfRangeException e){
			getErrorHandler().log("invalid edge", this.getClass().getName(), "setStartRow");
		}
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the row index at the top of the viewport.
     * @return the row index
     * @see #setStartRow
     * @see #setStartColumn
     * @see #getStartColumn
     */
    public int getStartRow(){
	    return m_startRow;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the column index at the left edge of the viewport.
     * @param c the column index
     * @see #getStartColumn
     * @see #setStartRow
     * @see #getStartRow
     */
    public void setStartColumn(int c){
    	try{
			// This follows the same rule as setStartRow, applied to the column edge 0.
			int extent = getModel().getDataAccess().getEdgeExtent(0);
	        if((c >=0) && (c < extent))
	            m_startColumn = c;
	        else if (c == 0 && extent == 0)
	            m_startColumn = 0;
	        else
	            getErrorHandler().log("invalid column index", this.getClass().getName(), "setStartColumn");
		}catch(EdgeOutOfRangeException e){
			getErrorHandler().log("invalid edge", this.getClass().getName(), "setStartColumn");
		}
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the column index at the left edge of the viewport.
     * @return the column index
     * @see #setStartColumn
     * @see #setStartRow
     * @see #getStartRow
     */
    public int getStartColumn(){
    	return m_startColumn;
    }

	/* -----------------------------------------------------------------------------------*/

    public Object getComponentFromID(int ID){

		  Object obj;
		  if ((obj = super.getComponentFromID(ID)) != null)
		  return obj ;

		  switch(ID){
		  // Ids 12 to 15 have names but no component object, so they return null.
		  case 9:{
		      return getDatabody();
		  }
		  case 10:{
		      return getColumnHeader();
		  }
		  case 11:{
		      return getRowHeader();
		  }
		  case 12:{
		      return null;
		  }
		  case 13:{
		      return null;
		  }

		  case 14:{
		      return null;
		  }
		  case 15:{
		      return null;
		  }
		}
		return null;
    }

	/* -----------------------------------------------------------------------------------*/

    public String getNameFromID(int ID){
		String name;
		if ((name = super.getNameFromID(ID)) != null)
		return name ;

		switch(ID){
		  case 9:{
		      return "Databody";
		  }
		  case 10:{
		      return "ColumnHeader";
		  }
		  case 11:{
		      return "RowHeader";
		  }
		  case 12:{
		      return "DataCell";
		  }
		  case 13:{
		      return "DatabodyHighlighter";
		  }

		  case 14:{
		      return "DataColumn";
		  }
		  case 15:{
		      return "DataRow";
		  }
		  case 16:{
		      return "DataCellRange";
		  }
		  case 17:{
		      return "ColumnHeaderRange";
		  }
		  case 18:{
		      return "RowHeaderRange";
		  }
		  case 19:{
		      return "DataColumnRange";
		  }
		  case 20:{
		      return "DataRowRange";
		  }
		}
		return null;
    }

	/* -----------------------------------------------------------------------------------*/

	protected void setDataUnformattedSupported(boolean supported){
		super.setDataUnformattedSupported(supported);
    }

	/* -----------------------------------------------------------------------------------*/

	protected void setDataFormattedSupported(boolean supported){
    	m_dataFormattedSupported=supported;
    }

	/* -----------------------------------------------------------------------------------*/

	public boolean isDataFormattedSupported(){
    	return m_dataFormattedSupported;
    }

	/* -----------------------------------------------------------------------------------*/

	protected void setDataRatioSupported(boolean supported){
    	m_dataRatioSupported=supported;
    }

	/* -----------------------------------------------------------------------------------*/

	public boolean isDataRatioSupported(){
    	return m_dataRatioSupported;
    }

	/* -----------------------------------------------------------------------------------*/

    protected void setDataViewStyleSupported(boolean supported){
		m_dataViewStyleSupported = supported;
    }

	/* -----------------------------------------------------------------------------------*/

	public boolean isDataViewStyleSupported(){
		return m_dataViewStyleSupported;
    }

	/* -----------------------------------------------------------------------------------*/

	protected void setDataViewFormatSupported(boolean supported){
    	m_dataViewFormatSupported = supported;
    }

	/* -----------------------------------------------------------------------------------*/

    public boolean isDataIsTotalSupported(){
		return m_dataIsTotalSupported;
    }

	/* -----------------------------------------------------------------------------------*/

    protected void setDataIsTotalSupported(boolean supported){
    	m_dataIsTotalSupported = supported;
    }

	/* -----------------------------------------------------------------------------------*/

	protected void setMetadataLongLabelSupported(boolean supported){
		super.setMetadataLongLabelSupported(supported);
	}

	/* -----------------------------------------------------------------------------------*/

	protected void setMetadataMediumLabelSupported(boolean supported){
		super.setMetadataMediumLabelSupported(supported);
	}

	/* -----------------------------------------------------------------------------------*/

	protected void setMetadataShortLabelSupported(boolean supported){
		super.setMetadataShortLabelSupported(supported);
	}

	/* -----------------------------------------------------------------------------------*/

	protected void setMetadataDrillSupported(boolean supported){
    	m_metaDrillSupported = supported;
    }

	/* -----------------------------------------------------------------------------------*/

	public boolean isMetadataDrillSupported(){
    	return m_metaDrillSupported;
    }

	/* -----------------------------------------------------------------------------------*/

	public boolean isMetadataDrillPathsSupported(){
    	return m_metaDrillPathsSupported;
    }

	/* -----------------------------------------------------------------------------------*/

	protected void setMetadataDrillPathsSupported(boolean supported){
    	m_metaDrillPathsSupported = supported;
    }

	/* -----------------------------------------------------------------------------------*/

	protected void setLayerMetaShortLabelSupported(boolean supported){
		super.setLayerMetaShortLabelSupported(supported);
	}

	/* -----------------------------------------------------------------------------------*/

	protected void setLayerMetaMediumLabelSupported(boolean supported){
		super.setLayerMetaMediumLabelSupported(supported);
	}

	/* -----------------------------------------------------------------------------------*/

	protected void setLayerMetaLongLabelSupported(boolean supported){
		super.setLayerMetaLongLabelSupported(supported);
	}

	/* -----------------------------------------------------------------------------------*/

	public boolean isLayerMetaDrillPathsSupported(){
    	return m_layerMetaDrillPathsSupported;
    }

	/* -----------------------------------------------------------------------------------*/

	protected void setLayerMetaDrillPathsSupported(boolean supported){
    	m_layerMetaDrillPathsSupported = supported;
    }

	/* -----------------------------------------------------------------------------------*/

	public boolean isDataAnnotationSupported(){
    	return m_dataAnnotationSupported;
    }

	/* -----------------------------------------------------------------------------------*/

	protected void setDataAnnotationSupported(boolean supported){
    	m_dataAnnotationSupported = supported;
    }

	/* -----------------------------------------------------------------------------------*/

	protected int scaleExcludingIcon(int size, int zoomFactor, int iconSize) {
		// Only the part beyond the icon is zoomed. Example: size 30 with an icon of 10 gives 10 +
		// the scaled value of 20.
		return iconSize + DataviewUtils.scaleByZoom(size - iconSize, zoomFactor);
	}

	/* -----------------------------------------------------------------------------------*/

	protected void setMetadataViewStyleSupported(boolean supported){
		m_metaViewStyleSupported = supported;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the zoom factor to use when rendering this <code>Dataview</code>.
     * Values less than or equal to 0 are rejected.
     * @param f the zoom ratio to use
     * @see #getZoomFactor
     */
    public void setZoomFactor(int f){
	    // Values of 0 or less are logged and leave the current zoom unchanged.
	    if(f <= 0){
            getErrorHandler().log("invalid zoom factor", getClass().getName(), m_method_setzoomfactor);
            return;
	    }

	    zoomFactor = f;
    }

	/* -----------------------------------------------------------------------------------*/

    public int getAutoFitRowCount(){
    	return autoFitRowCount;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setAutoFitRowCount(int count){
    	autoFitRowCount = count;
    }

	/* -----------------------------------------------------------------------------------*/

    public int getAutoFitColumnCount(){
    	return autoFitColumnCount;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setAutoFitColumnCount(int count){
    	autoFitColumnCount = count;
    }

	/* -----------------------------------------------------------------------------------*/

    public int getAutoFitScope(){
    	return autoFitScope;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setAutoFitScope(int scope){
    	autoFitScope = scope;
    }

	/* -----------------------------------------------------------------------------------*/

    public Color getCornerComponentColor(){
    	return cornerComponentColor;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setCornerComponentColor(Color c){
    	cornerComponentColor = c;
    	// An explicitly set color takes precedence over later default colors.
    	setCornerComponentColorUsed(true);
    }

	/* -----------------------------------------------------------------------------------*/

    public void setCornerComponentColorUsed(boolean b){
    	m_bCornerComponentColorUsed = b;
    }

	/* -----------------------------------------------------------------------------------*/

    public boolean isCornerComponentColorUsed(){
    	return m_bCornerComponentColorUsed;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setDefaultCornerComponentColor(Color c){
    	((GridViewXML)getViewXML()).setDefaultCornerComponentColor(c);
    	// The default is applied only while no explicit color is set. The flag is cleared again
    	// because setCornerComponentColor sets it.
    	if(!isCornerComponentColorUsed()){
    		setCornerComponentColor(c);
    		setCornerComponentColorUsed(false);
    	}
    }

	/* -----------------------------------------------------------------------------------*/

    public void applyCSSStyleDefaults(CSSStyleDefaults defaults) {
		GridView.applyCSSStyleDefaults(this, defaults);
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Determines whether cell editing is allowed for this <code>Dataview</code>.
     * @return true if cell editing is allowed
     */
    public boolean isCellEditingAllowed(){
		return cellEditingAllowed;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setCellEditingAllowed(boolean b){
    	cellEditingAllowed = b;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Determines whether swapping of edge items is allowed in client.
     */
    public boolean isSwapAllowed(){
		return swapAllowed;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setSwapAllowed(boolean b){
		swapAllowed = b;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Determines whether <code>GridView</code> will render the grid in 3D
     * so that the column and row headers will have a raised appearance.
     */
    public boolean isGrid3D(){
		return grid3D;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setGrid3D(boolean b){
    	grid3D = b;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Determines whether <code>GridView</code> will allow row sizing
     * by dragging the row header borders with the mouse.
	 * @see #setManualColumnSizingEnabled
     */
    public boolean isManualRowSizingEnabled(){
    	return manualRowSizingEnabled;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setManualRowSizingEnabled(boolean enabled){
		manualRowSizingEnabled = enabled;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Determines whether <code>GridView</code> will allow column sizing
     * by dragging the column header borders with the mouse.
	 * @see #setManualRowSizingEnabled
     */
    public boolean isManualColumnSizingEnabled(){
    	return manualColumnSizingEnabled;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setManualColumnSizingEnabled(boolean enabled){
		manualColumnSizingEnabled = enabled;
    }

	/* -----------------------------------------------------------------------------------*/

    public int getTruncatedNumericDataFormat() {
    	return truncatedNumericDataFormat;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setTruncatedNumericDataFormat(int format) {
    	truncatedNumericDataFormat = format;
    }

	/* -----------------------------------------------------------------------------------*/

    public Color getHGridColor(){
    	return HGridColor;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setHGridColor(Color c){
    	HGridColor = c;
    }

	/* -----------------------------------------------------------------------------------*/

    public Color getVGridColor(){
    	return VGridColor;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setVGridColor(Color c){
    	VGridColor = c;
    }

	/* -----------------------------------------------------------------------------------*/

    public Vector getInvisibleColumn(){
    	return invisibleColumn;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setInvisibleColumn(Vector col){
    	invisibleColumn = col;
    }

	/* -----------------------------------------------------------------------------------*/

    public Vector getInvisibleRow(){
    	return invisibleRow;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setInvisibleRow(Vector row){
    	invisibleRow = row;
    }

	/* -----------------------------------------------------------------------------------*/

	/**
     * Sets the columnHeader of the grid view to be visible or invisible
     */
 	public abstract void setColumnHeaderVisible(boolean colHeaderFlag);

	/* -----------------------------------------------------------------------------------*/

	/**
     * Gets whether the columnHeader of the grid view is visible
     *
     * @return colHeaderFlag
     */
	public abstract boolean isColumnHeaderVisible();

	/* -----------------------------------------------------------------------------------*/

	/**
     * Sets the rowHeader of the grid view to be visible or invisible
     */
    public abstract void setRowHeaderVisible(boolean rowHeaderFlag);

	/* -----------------------------------------------------------------------------------*/

	/**
     * Gets whether the rowHeader of the grid view is visible
     *
     * @return rowHeaderFlag
     */
	public abstract boolean isRowHeaderVisible();

	/* -----------------------------------------------------------------------------------*/

	/**
     * This method is intended to be internal use only. It does nothing here
     * and is to be overridden by subclasses.
     * @param isColumn
     * @param name
     */
	public void setRowOrColumnVisible(boolean isColumn, String name){
		return;
	}

	/* -----------------------------------------------------------------------------------*/

	public FormatModel getFormatModel(){
		// The format model is created lazily on first use.
		if(m_formatModel == null)
			m_formatModel = new ASFormatModel(this);
		return m_formatModel;
	}

	/* -----------------------------------------------------------------------------------*/

	public void setFormatModel(FormatModel model){
		m_formatModel = model;
	}

	/* -----------------------------------------------------------------------------------*/

	public int getUIFormatCount(){
		return m_formatCount;
	}

	/* -----------------------------------------------------------------------------------*/

	public void setUIFormatCount(int count){
		m_formatCount = count;
	}

	/* -----------------------------------------------------------------------------------*/

	public int getToolbarUIFormatCount(){
		return m_toolbarFormatCount;
	}

	/* -----------------------------------------------------------------------------------*/

	public void setToolbarUIFormatCount(int count){
		m_toolbarFormatCount = count;
	}

	/* -----------------------------------------------------------------------------------*/

	public void setUIFormats(Vector formats){
		m_UIFormats = formats;
	}

	/* -----------------------------------------------------------------------------------*/

	public Vector getUIFormats(){
		return m_UIFormats;
	}

	/* -----------------------------------------------------------------------------------*/

	public String getBadColor(){
		return m_badColor;
	}

	/* -----------------------------------------------------------------------------------*/

	public void setBadColor(String color){
		// An invalid color leaves the stored value unchanged.
		color = validateColor(color);
		if (color != null)
			m_badColor = color;
	}

	/* -----------------------------------------------------------------------------------*/

	public String getWarningColor(){
		return m_warningColor;
	}

	/* -----------------------------------------------------------------------------------*/

	public void setWarningColor(String color){
		color = validateColor(color);
		if (color != null)
			m_warningColor = color;
	}

	/* -----------------------------------------------------------------------------------*/

	public String getGoodColor(){
		return m_goodColor;
	}

	/* -----------------------------------------------------------------------------------*/

	public void setGoodColor(String color){
		color = validateColor(color);
		if (color != null)
			m_goodColor = color;
	}

	/* -----------------------------------------------------------------------------------*/

	public boolean isHideData(){
		return m_isHideData;
	}

	/* -----------------------------------------------------------------------------------*/

	public void setHideData(boolean hide){
		m_isHideData = hide;
	}

	/* -----------------------------------------------------------------------------------*/

	public boolean startExport() {
		// remember the current page so that endExport can restore it
		try {
			// Saves the current page position, which endExport restores. If the read fails, the
			// saved position stays as it was.
			m_tmpPageHPos = getModel().getDataAccess().getEdgeCurrentHPos(2);
		} catch (DataException de) {
			getErrorHandler().log("could not get current page hPos", getClass().getName(), "public boolean startExport()");
		}
		return true;
	}

	/* -----------------------------------------------------------------------------------*/

	private String validateColor(String value) {
		// Normalizes a hex color string. Any failure, including null input, returns null, which
		// makes the color setters keep their previous value.
		try {
			Color color = new Color(GridView.hexStringToInt(value));
			value = CaboUtils.getColorValue(color);
			return value;
		} catch (Exception e) {
			return null;
		}
	}

	/* -----------------------------------------------------------------------------------*/

	public void endExport() {
		try {
			// The page is changed back only when it differs from the saved position. The last
			// layer given is the length minus one, for example 2 for three layers. The saved
			// position is cleared afterwards.
			int currHPos[] = getModel().getDataAccess().getEdgeCurrentHPos(2);
			if (m_tmpPageHPos != null && !GridViewUtils.equalsHPos(currHPos, m_tmpPageHPos)) {
				int maxLayerSpecified = -1;
				maxLayerSpecified = m_tmpPageHPos.length - 1;
				getModel().getDataDirector().changeEdgeCurrentHPos(2, m_tmpPageHPos, maxLayerSpecified);
			}
		} catch (DataException de) {
			getErrorHandler().log("could not set page hPos", getClass().getName(), "public void endExport()");
		}
		m_tmpPageHPos = null;
	}

	/* -----------------------------------------------------------------------------------*/

	public ViewStyle getDatabodyViewStyle() {
		return getDatabody().getViewStyle();
	}

	/* -----------------------------------------------------------------------------------*/

	public ViewStyle getColumnHeaderViewStyle() {
		return getColumnHeader().getViewStyle();
	}

	/* -----------------------------------------------------------------------------------*/

	public ViewStyle getRowHeaderViewStyle() {
		return getRowHeader().getViewStyle();
	}

	/* -----------------------------------------------------------------------------------*/

	public ViewStyle getPagingControlViewStyle() {
		return getPagingControl().getViewStyle();
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the path of the annotation indicator image that indicates to 
     * the grid view where any annotation image for a cell is located.
     * @param path - the path of the annotation image
     */
    public void setAnnotationImagePath(String path){
        m_annotationImagePath = path;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the path of the annotation indicator image that indicates to 
     * the grid view where any annotation image for a cell is located.
     * @return the path of the annotation image
     */
    public String getAnnotationImagePath() {
        return m_annotationImagePath;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the custom annotation callback.
     * @param callback - the custom annotation callback
     */
    public void setCustomAnnotationCallback(CustomAnnotationCallback callback){
        m_customAnnotationCallback = callback;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the custom annotation callback.
     * @return the custom annotation callback
     */
    public CustomAnnotationCallback getCustomAnnotationCallback() {
        return m_customAnnotationCallback;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets whether the annotation indicator icon associated with a 
     * cell annotation should be rendered in the grid view.
     * @param bVisible - true if the annotation icon should be visible, false 
     * otherwise
     */
    public void setAnnotationIconVisible(boolean bVisible){
        m_annotationIconVisible = bVisible;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets whether the annotation indicator icon associated with a 
     * cell annotation should be shown in the grid view.
     * @return true if the annotation icon should be visible, false 
     * otherwise
     */
    public boolean isAnnotationIconVisible() {
        return m_annotationIconVisible;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets whether the annotation indicator icon associated with a 
     * cell annotation should be printed with the grid view when printing
     * in HTML.
     * @param bPrinted - true if the annotation icon should be printed, false 
     * otherwise
     */
    public void setAnnotationIconPrinted(boolean bPrinted){
        m_annotationIconPrinted = bPrinted;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets whether the annotation indicator icon associated with a 
     * cell annotation should be printed with the grid view when printing
     * in HTML.
     * @return true if the annotation icon should be printed, false 
     * otherwise
     */
    public boolean isAnnotationIconPrinted() {
        return m_annotationIconPrinted;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the path to which all images generated by the Excel 
     * generator will be written.
     * @param path - the Excel export path
     */
    public void setExcelExportPath(String path){
        m_excelExportPath = path;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the path to which all images generated by the Excel
     * generator will be written.
     * @returns the Excel export path
     */
    public String getExcelExportPath(){
	    return m_excelExportPath;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Sets the base URI for the path used when generating images for the
     * Excel document.
     * @param path - the Excel export base URI
     */
    public void setExcelExportBaseURI(String path){
        m_excelExportBaseURI = path;
    }

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the base URI for the path used when generating images for the
     * Excel document.
     * @returns the Excel export base URI
     */
    public String getExcelExportBaseURI(){
	    return m_excelExportBaseURI;
    }

	/* -----------------------------------------------------------------------------------*/

    public void initExcelHTMLExport(RenderingContext context){
		applyCSSStyleDefaults(new CSSStyleDefaultsImpl(context));
		int outputMode = -1;
		if (CaboUtils.isIE(context)) {
			setExportBrowser(EXPORT_BROWSER_IE);
			outputMode = getExcelExportIEOutputMode();
		} else {
			setExportBrowser(EXPORT_BROWSER_OTHER);
			outputMode = getExcelExportNetscapeOutputMode();
		}
		String server_dir = FileUtils.getExportServerPath(context);
		// Both the path and the URI are made to end with their separator, so that file names can
		// be appended directly.
		if (!server_dir.endsWith(File.separator))
			server_dir += File.separator;
		setExcelExportPath(server_dir);
		// output mode 1 serves the images from the server
		if (outputMode == 1) {
			String server_uri = FileUtils.getExportBaseURI(context);
			if (!server_uri.endsWith(String.valueOf(FileUtils.getURISeparator())))
				server_uri += String.valueOf(FileUtils.getURISeparator());
			setExcelExportBaseURI(server_uri);
		}
		m_bInitHtml = true;
	}

	/* -----------------------------------------------------------------------------------*/

    public boolean isExcelHTMLInit(){
		return this.m_bInitHtml;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setExcelExportIEOutputMode(int mode){
        m_excelExportIEOutputMode = mode;
    }

	/* -----------------------------------------------------------------------------------*/

    public int getExcelExportIEOutputMode(){
    	return m_excelExportIEOutputMode;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setExcelExportNetscapeOutputMode(int mode){
        m_excelExportNetscapeOutputMode = mode;
    }

	/* -----------------------------------------------------------------------------------*/

    public int getExcelExportNetscapeOutputMode(){
    	return m_excelExportNetscapeOutputMode;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setStorageCallback(StorageCallback callback){
        m_storageCallback = callback;
    }

	/* -----------------------------------------------------------------------------------*/

    public StorageCallback getStorageCallback(){
    	return m_storageCallback;
    }

	/* -----------------------------------------------------------------------------------*/

    public void setExportBrowser(int browser){
    	m_exportBrowser = browser;
    }

	/* -----------------------------------------------------------------------------------*/

    public int getExportBrowser(){
    	return m_exportBrowser;
    }

	/* -----------------------------------------------------------------------------------*/

	public UINode getContentUINode(RenderingContext cabo){
		return null;
	}

	/* -----------------------------------------------------------------------------------*/

	public void setParentThinBean(ChildThinBeanUI parent) {
		// Not a child thin bean
	}

	/* -----------------------------------------------------------------------------------*/

	public ChildThinBeanUI getParentThinBean() {
		return null;
	}

	/* -----------------------------------------------------------------------------------*/

	/**
	 * Create a thin bean for an LOV. The path is ignored.
	 */
	public ChildThinBeanUI createLOV(QueryParameterProvider provider, String path) {
		return createLOV(provider);
	}

	/* -----------------------------------------------------------------------------------*/

	/**
	 * Create a page item LOV bean for the layer named by the "bi_lovID"
	 * parameter, which has the form pageItemLOV&lt;layer&gt;.
	 */
	public ChildThinBeanUI createLOV(QueryParameterProvider provider) {
		// The bi_lovID value has the form pageItemLOV<layer>, for example "pageItemLOV2" for layer
		// 2. A suffix that is not a number throws NumberFormatException.
		String lovID = provider.getQueryParameter("bi_lovID");
		if (lovID != null) {
			String strLayer = lovID.substring("pageItemLOV".length());
			int layer = Integer.valueOf(strLayer).intValue();
			PageItemLOV pageItemLOV = new PageItemLOV();
			// Edge 2 is the page edge, the same edge whose position startExport saves.
			pageItemLOV.setEdge(2);
			pageItemLOV.setLayer(layer);
			pageItemLOV.setSearchString(null);
			pageItemLOV.setView(this);
			
			return pageItemLOV;
		}
		return null;
	}

	/* -----------------------------------------------------------------------------------*/

	public ChildThinBeanUI getChild(String childPath) {
		return this ;
	}

	/** The view holds no indexed child beans. */
	public ChildThinBeanUI getChild(int index) {
		return null ;
	}

	/* -----------------------------------------------------------------------------------*/

	public int handleComponentEvent(QueryParameterProvider provider) {
		return 1 ;
	}

	/* -----------------------------------------------------------------------------------*/

	public void setChildDialog(PageThinBeanUI dialog) {
	}

	/* -----------------------------------------------------------------------------------*/

	public PageThinBeanUI getActiveChildDialog() {
		return null ;
	}

	/* -----------------------------------------------------------------------------------*/

	public PageThinBeanUI getChildDialog() {
		return null ;
	}

	/* -----------------------------------------------------------------------------------*/
 
	public void closeChildDialog(QueryParameterProvider provider) throws ThinException {
	}

	/* -----------------------------------------------------------------------------------*/

	public void populateMessageData(RenderingContext context, BIMessageData msgN) {
	}

	/* -----------------------------------------------------------------------------------*/

	public void processInput(QueryParameterProvider provider) throws ThinException {

		// Look for selection information.
		if (isDataSelectionEnabled()) {
			// The selection parameter is read only when selection is enabled. Its value is in the
			// format handled by decodeSelection.
			String param = getThinBeanName() + "_shf";
			String value = provider.getQueryParameter(param);
			if (value != null){
				setDataSelection(decodeSelection(value));
			}
		}

		// Look for edit cell-value: startRow_endRow_startColumn_endColumn
		String edit = provider.getQueryParameter("bi_" + getThinBeanName() + GRIDVIEW_EDIT_FORM_VALUE);
		if (edit != null) {
			// The edit parameter has the form startRow_endRow_startColumn_endColumn, for example
			// "0_3_1_4". Fewer than four parts makes indexOf return -1, and substring then throws.
			int startRow, endRow, startColumn, endColumn;
			int index = edit.indexOf("_");
			String newString = edit.substring(0, index);
			startRow = Integer.valueOf(newString).intValue();
			edit = edit.substring(index + 1, edit.length());
			index = edit.indexOf("_");
			newString = edit.substring(0, index);
			endRow = Integer.valueOf(newString).intValue();
			edit = edit.substring(index + 1, edit.length());
			index = edit.indexOf("_");
			newString = edit.substring(0, index);
			startColumn = Integer.valueOf(newString).intValue();
			edit = edit.substring(index + 1, edit.length());
			endColumn = Integer.valueOf(edit).intValue();
			// keep the edited range within the extents of the data
			int rowExtent = 0;
			int columnExtent = 0;
			DataAccess editDa = getModel().getDataAccess();
			if (editDa != null) {
				try {
					// edge 1 is the row edge, edge 0 is the column edge
					rowExtent = editDa.getEdgeExtent(1);
					columnExtent = editDa.getEdgeExtent(0);
				} catch (EdgeOutOfRangeException e) {
					getErrorHandler().log("invalid edge", this.getClass().getName(), "processInput()");
					rowExtent = 0;
					columnExtent = 0;
				}
			}
			// The range is clamped to the data extents and the end values are exclusive. "0_3_1_4"
			// visits rows 0 to 2 and columns 1 to 3. When no DataAccess is present, both extents
			// stay 0 and nothing is visited.
			startRow = Math.max(startRow, 0);
			endRow = Math.min(endRow, rowExtent);
			startColumn = Math.max(startColumn, 0);
			endColumn = Math.min(endColumn, columnExtent);
			for (int iRow = startRow; iRow < endRow; iRow++) {
				for (int iCol = startColumn; iCol < endColumn; iCol++) {
					// Each cell is posted as a parameter named bi_ + bean name + row + "_" +
					// column. A missing parameter leaves that cell as it is.
					String value = provider.getQueryParameter("bi_" + getThinBeanName() + iRow + "_" + iCol);
					if (value != null) {
						try {
							Object rawValue = getModel().getDataAccess().getValue(iRow, iCol, "dataUnformatted");
							String formattedValue = formatRawValue(this, rawValue, getLocale());

							DecimalFormatSymbols decFmtSym = null;
							if(getLocale()==null)
								decFmtSym = new DecimalFormatSymbols();
							else
								decFmtSym = new DecimalFormatSymbols(getLocale());
							// When the locale groups digits with a non-breaking space (char 160),
							// posted plain spaces are turned back into it so the text compares
							// equal to the formatted value.
							char separator = decFmtSym.getGroupingSeparator();
							// restore non-breaking space grouping separators
							if (separator == (char)160){
								value = value.replace(' ', separator);
							}

							// The value is parsed and written only when it differs from the
							// current formatted value, so cells that were not changed are not
							// rewritten.
							if (!Utility.compareObj(formattedValue, value)) {
								Object type = getModel().getDataAccess().getValue(iRow, iCol, "dataType");
								Object _value = parseFormattedValue(this, type, value, getLocale());
								getModel().getDataAccess().setValue(_value, iRow, iCol, "dataUnformatted");
							}
						} catch (Exception e) {
							// A parse or write failure is reported for this cell only, and the
							// loop goes on with the next cell.
							getErrorHandler().error(e, this.getClass().getName(), "processInput()");
						}
					}
				}
			}
		}
		
		/* On an lovUpdate event for a field of this bean, apply the Dataview controller's page change. */
		String event = provider.getQueryParameter("event");
		// A page change is passed to the controller only when the updated field name starts with
		// this bean's prefix, so LOV updates meant for other beans are ignored.
		if (event != null && event.equals("lovUpdate") ) {
			String lovUpdateField = provider.getQueryParameter("bi_LovUpdate_F");
			if(lovUpdateField != null && lovUpdateField.startsWith("bi_" + getThinBeanName())){
				((ControllerAdapter)getController()).handlePageChangeEvent(provider);
	        }
		}
	}

	/* -----------------------------------------------------------------------------------*/

	public static Object parseFormattedValue(ThinGridView gridView, Object type, String value, Locale locale) throws ParseException {
		// A null type leaves the text unparsed. All numeric types are parsed as a double. A
		// Boolean is true only when the text matches the resource string for "true", compared in
		// upper case, and any other text gives false.
		if (type == null)
			return value;
		if (type.equals("Date")) {
			return getDateFormat(locale).parse(value);
		} else if (type.equals("Double") || type.equals("Float") || type.equals("Integer") || type.equals("Long") || type.equals("Short")) {
			return DataviewUtils.toDouble(value, locale, getNumberFormat(locale));
		} else if (type.equals("Boolean")) {
			String strTrue = gridView.getResourceString("true").toUpperCase(locale);
			String strValue = value.toUpperCase(locale);
			if (strValue.equals(strTrue))
				return Boolean.TRUE;
			else
				return Boolean.FALSE;
		} else {
			return value;
		}
	}

	/* -----------------------------------------------------------------------------------*/

	public static String formatRawValue(ThinGridView gridView, Object value, Locale locale) {
		// This is the inverse of parseFormattedValue. Its output is compared with the posted cell
		// text, so both must use the same formats.
		if (value == null)
			return null;
		else if (value instanceof Number)
			return getNumberFormat(locale).format(value);
		else if (value instanceof Date)
			return getDateFormat(locale).format(value);
		else if (value instanceof Boolean) {
			if (((Boolean) value).booleanValue()) {
				return gridView.getResourceString("true");
			} else {
				return gridView.getResourceString("false");
			}
		} else
			return value.toString();
	}

	/* -----------------------------------------------------------------------------------*/

	public static NumberFormat getNumberFormat(Locale locale) {
		if(locale == null)
			locale = Locale.getDefault();
		return NumberFormat.getNumberInstance(locale) ;
	}

	/* -----------------------------------------------------------------------------------*/

	public static DateFormat getDateFormat(Locale locale) {
		// Returns the short date style for the locale, or the default locale when null. For th_TH
		// the calendar is replaced with a GregorianCalendar. A new format is created on each call,
		// so callers do not share one instance.
		if(locale == null)
			locale = Locale.getDefault();
		SimpleDateFormat format = null;
		DateFormat fmt = DateFormat.getDateInstance(DateFormat.SHORT,locale);
		if(fmt instanceof SimpleDateFormat){
			format = (SimpleDateFormat)fmt;
		}else{
			format = new SimpleDateFormat();
		}
    	if(locale.getLanguage().compareTo("th")==0 && locale.getCountry().compareTo("TH")==0){
        	format.setCalendar(new GregorianCalendar(locale));
        }
		return format ;
	}

	/* -----------------------------------------------------------------------------------*/

    /**
     * Gets the data selection associated with this ThinGridView encoded as a single String.
     * @return the encoded selection, or an empty string when data selection is disabled
     */
    public String encodeSelection(){
    	if(isDataSelectionEnabled()){
    		return encodeSelection(getDataSelection());
    	}
    	return "";
	}

	/* -----------------------------------------------------------------------------------*/
    protected String encodeSelection(GridViewDataSelection[] selections){
    	// Encodes selections as a type letter followed by coordinates relative to the current
    	// start row and column. Example: the cell at column 5, row 7 with start column 2 and start
    	// row 3 becomes "c3c4". Null or empty input gives "".
    	String ret = "";
        if (selections != null && selections.length > 0) {
            // One selection that covers the whole databody is written as the single letter "d".
            if ((selections.length == 1) && selections[0].isDatabodySelected()) {
                ret = SEL_DATABODY;
            } else {
                boolean isDatabody = false;
                StringBuffer buffer = new StringBuffer();
                // Any selection that is not a cell, column or row range stops the loop, and the
                // result becomes "d" in place of the partial buffer.
                for (int i=0; i<selections.length && !isDatabody; i++) {
                   if (selections[i].isCellRangeSelected()) {
                       // A range of one cell is written in the shorter cell form of two numbers
                       // instead of the four-number range form.
                       if ((selections[i].getStartRow() == selections[i].getEndRow()) &&
                           (selections[i].getStartColumn() == selections[i].getEndColumn())) {
                           buffer.append(SEL_CELL);
                           buffer.append(String.valueOf(selections[i].getStartColumn()-getStartColumn()));
                           buffer.append(SEL_CELL);
                           buffer.append(String.valueOf(selections[i].getStartRow()-getStartRow()));
                       } else {
                           buffer.append(SEL_CELL_RANGE);
                           buffer.append(String.valueOf(selections[i].getStartColumn()-getStartColumn()));
                           buffer.append(SEL_CELL_RANGE);
                           buffer.append(String.valueOf(selections[i].getStartRow()-getStartRow()));
                           buffer.append(SEL_CELL_RANGE);
                           buffer.append(String.valueOf(selections[i].getEndColumn()-getStartColumn()));
                           buffer.append(SEL_CELL_RANGE);
                           buffer.append(String.valueOf(selections[i].getEndRow()-getStartRow()));
                        }
                    } else if (selections[i].isColumnRangeSelected()) {
                        if (selections[i].getStartColumn() == selections[i].getEndColumn()) {
                            buffer.append(SEL_COLUMN);
                            buffer.append(String.valueOf(selections[i].getStartColumn()-getStartColumn()));
                        } else {
                            buffer.append(SEL_COL_RANGE);
                            buffer.append(String.valueOf(selections[i].getStartColumn()-getStartColumn()));
                            buffer.append(SEL_COL_RANGE);
                            buffer.append(String.valueOf(selections[i].getEndColumn()-getStartColumn()));
                        }
                    } else if (selections[i].isRowRangeSelected()) {
                        if (selections[i].getStartRow() == selections[i].getEndRow()) {
                            buffer.append(SEL_ROW);
                            buffer.append(String.valueOf(selections[i].getStartRow()-getStartRow()));
                        } else {
                            buffer.append(SEL_ROW_RANGE);
                            buffer.append(String.valueOf(selections[i].getStartRow()-getStartRow()));
                            buffer.append(SEL_ROW_RANGE);
                            buffer.append(String.valueOf(selections[i].getEndRow()-getStartRow()));
                        }
                    } else {
                        isDatabody = true;
                    }
                }
                if (isDatabody) {
                    ret = SEL_DATABODY;
                } else {
                    ret = buffer.toString();
                }
            }
        }
        return ret;
    }


	/* -----------------------------------------------------------------------------------*/

    private GridViewDataSelection[] decodeSelection(String selection){
        // Turns an encoded selection string back into selection objects. Null or empty input gives
        // null. Any "d" anywhere in the string means the whole databody is selected. Encoded
        // coordinates are relative to the viewport, so the current start row and start column are
        // added back here. They must therefore be set before this runs.
        if (selection == null || selection.length() == 0) {
            return null;
        } else if (selection.indexOf(SEL_DATABODY) >= 0) {
            return new GridViewDataSelection[] { new GridViewDataSelection() };
        } else {
            GridViewDataSelection[] ret = null;
            ArrayList selections = new ArrayList();
            // The letters in SEL_SEPARATORS are returned as tokens of their own, so each type
            // letter is followed by its numbers. "d" is not among them because it is handled
            // above.
            StringTokenizer tokenizer = new StringTokenizer(selection, SEL_SEPARATORS, true);
            String currentType = null;
            if (tokenizer.hasMoreTokens())
                currentType = tokenizer.nextToken();
            int[] coords = new int[4];
            while (currentType != null) {
                // Coordinates are kept as start column, start row, end column, end row. Slots that
                // the selection type does not fill stay at -1, for example the columns of a row
                // selection.
                coords[3] = coords[2] = coords[1] = coords[0] = -1;
                int index = 0;
                int count = 4;
                while (true) {
                    if (tokenizer.hasMoreTokens()) {
                        String num = tokenizer.nextToken();
                        try {
                            int coord = Integer.parseInt(num);
                            // Example of a single cell with start column 2 and start row 3: "c3c4"
                            // gives column 3+2=5 and row 4+3=7, and both the start and end slots
                            // are set to (5,7).
                            if (currentType.equals(SEL_CELL)) {
                                if (index%2 == 0)
                                    coord += getStartColumn();
                                else
                                    coord += getStartRow();
                                coords[index+2] = coords[index] = coord;
                                count = 2;
                            } else if (currentType.equals(SEL_CELL_RANGE)) {
                                if (index%2 == 0)
                                    coord += getStartColumn();
                                else
                                    coord += getStartRow();
                                coords[index] = coord;
                                count = 4;
                            } else if (currentType.equals(SEL_ROW)) {
                                coord += getStartRow();
                                coords[3] = coords[1] = coord;
                                count = 1;
                            } else if (currentType.equals(SEL_ROW_RANGE)) {
                                coord += getStartRow();
                                coords[index*2+1] = coord;
                                count = 2;
                            } else if (currentType.equals(SEL_COLUMN)) {
                                coord += getStartColumn();
                                coords[2] = coords[0] = coord;
                                count = 1;
                            } else if (currentType.equals(SEL_COL_RANGE)) {
                                coord += getStartColumn();
                                coords[index*2] = coord;
                                count = 2;
                            }
                            index++;
                        } catch (NumberFormatException e) {
                            // Stop parsing
                        }
                    }
                    String type = null;
                    if (tokenizer.hasMoreTokens())
                        type = tokenizer.nextToken();
                    // A selection is finished when it has all its numbers, when the input ends, or
                    // when the letter changes. The letter just read becomes the type of the next
                    // selection, so "c1c2c3c4" gives two cells.
                    if ((index >= count) || (type == null) || (!currentType.equals(type))) {
                        selections.add(new GridViewDataSelection(coords[0], coords[1], 
                            coords[2], coords[3]));
                        currentType = type;
                        break;
                    }
                }
            }
            if (selections.size() > 0) {
                ret = new GridViewDataSelection[selections.size()];
                ret = (GridViewDataSelection[])selections.toArray(ret);
            }
            return ret;
        }
    }

	/* -----------------------------------------------------------------------------------*/

    protected void setMemberContext(String context) {
    	m_memberContext = context;
	}

	/* -----------------------------------------------------------------------------------*/

    protected String getMemberContext() {
    	return m_memberContext;
    }

	/* -----------------------------------------------------------------------------------*/

    // edge 1 is the row edge, any other edge is treated as the column edge
    public void setDisabledNextNavigationSelection(int edge, String selection){
    	// Edge 1 selects the row value. Every other edge selects the column value.
    	if(edge == 1) {
    		m_disabledNextRowSelection = selection;
    	}else {
    		m_disabledNextColSelection = selection;
    	}
    }

	/* -----------------------------------------------------------------------------------*/

    public String getDisabledNextNavigationSelection(int edge) {
    	if(edge == 1) {
    		return m_disabledNextRowSelection ;
    	}else {
    		return m_disabledNextColSelection;
    	}
    }

	/* -----------------------------------------------------------------------------------*/

    public void setDisabledPrevNavigationSelection(int edge, String selection){
    	if(edge == 1) {
    		m_disabledPrevRowSelection = selection;
    	}else {
    		m_disabledPrevColSelection = selection;
    	}
    }

	/* -----------------------------------------------------------------------------------*/

    public String getDisabledPrevNavigationSelection(int edge) {
    	if(edge == 1) {
    		return m_disabledPrevRowSelection ;
    	}else {
    		return m_disabledPrevColSelection;
    	}
    }

	/* -----------------------------------------------------------------------------------*/

    public void setNavigationSelection(int edge, String selection){
    	if(edge == 1) {
    		m_rowSelection = selection;
    	}else {
    		m_colSelection = selection;
    	}
    }

	/* -----------------------------------------------------------------------------------*/

    public String getNavigationSelection(int edge) {
    	if(edge == 1) {
    		return m_rowSelection ;
    	}else {
    		return m_colSelection;
    	}
    }

	/* -----------------------------------------------------------------------------------*/

    public void setNavigationError(int edge, String error){
    	if(edge == 1) {
    		m_rowNavigationError = error;
    	}else {
    		m_columnNavigationError = error;
    	}
    }

	/* -----------------------------------------------------------------------------------*/

    public String getNavigationError(int edge) {
    	if(edge == 1) {
    		return m_rowNavigationError ;
    	}else {
    		return m_columnNavigationError;
    	}
    }

	/* -----------------------------------------------------------------------------------*/

    public void setRowNavigationMiddleIncrement(int increment){
    	m_rowNavigationMiddleIncrement = increment;
    }

	/* -----------------------------------------------------------------------------------*/

    public int getRowNavigationMiddleIncrement(){
    	return m_rowNavigationMiddleIncrement;
    }

	/* -----------------------------------------------------------------------------------*/

    // Field annotation attributes
    protected String m_annotationImagePath = GridViewDefaultValues.getAnnotationImagePath();
    protected boolean m_annotationIconVisible = GridViewDefaultValues.isAnnotationIconVisible();
    protected CustomAnnotationCallback m_customAnnotationCallback = null;
    protected boolean m_annotationIconPrinted = GridViewDefaultValues.isAnnotationIconPrinted();

     // Field (cached) navigation attributes
    private boolean cellEditingAllowed = GridViewDefaultValues.isCellEditingAllowed();
    private boolean swapAllowed = GridViewDefaultValues.isSwapAllowed();

    private boolean grid3D = GridViewDefaultValues.isGrid3D();

    private boolean manualRowSizingEnabled = GridViewDefaultValues.isManualRowSizingEnabled();
    private boolean manualColumnSizingEnabled = GridViewDefaultValues.isManualColumnSizingEnabled();

    private int autoFitRowCount = GridViewDefaultValues.getAutoFitRowCount();
	private int autoFitColumnCount = GridViewDefaultValues.getAutoFitColumnCount();
	private int autoFitScope = GridViewDefaultValues.getAutoFitScope();

	private Color cornerComponentColor = new Color(GridViewDefaultValues.getCornerComponentColor());
	private boolean m_bCornerComponentColorUsed = false ;

    private int truncatedNumericDataFormat = GridViewDefaultValues.getTruncatedNumericDataFormat();

    private Color HGridColor = new Color(GridViewDefaultValues.getGridColor());
    private Color VGridColor = new Color(GridViewDefaultValues.getGridColor());

    private boolean columnHeaderVisible = GridViewDefaultValues.isColumnHeaderVisible();
    private boolean rowHeaderVisible = GridViewDefaultValues.isRowHeaderVisible();

	private Vector invisibleColumn = null;
	private Vector invisibleRow = null;

    private String m_excelExportPath = null;
    private String m_excelExportBaseURI = null;

	private int[] m_tmpPageHPos = null;
    private int m_excelExportIEOutputMode = 2;
    private int m_excelExportNetscapeOutputMode = 2;

    private StorageCallback m_storageCallback = null;
    private int m_exportBrowser;
    private boolean m_bDataSelectionEnabled = false;
    private GridViewDataSelection[] m_dataSelection = null;
    private int m_selectionEffect = HIGHLIGHT_DARKEN_COLOR;
    private Color m_selectionColor = null;
    private Color m_grabberColor = null;

	/* -----------------------------------------------------------------------------------*/

    // Field customization
    protected int m_formatCount = 0;
    protected int m_toolbarFormatCount = 0;
    protected Vector m_UIFormats;
    protected String m_badColor = GridViewDefaultValues.getBadColor();
    protected String m_warningColor = GridViewDefaultValues.getWarningColor();
    protected String m_goodColor = GridViewDefaultValues.getGoodColor();
    protected boolean m_isHideData = GridViewDefaultValues.isHideData();

    private ResourceBundle localStrings = null;
    /* -----------------------------------------------------------------------------------*/

    // Field (this) member
    protected GridViewSizingManager m_gridViewSizingManager = null;

    // Field (cached) static/unchanging attributes
    protected boolean m_dataAnnotationSupported = false;
    protected boolean m_dataFormattedSupported = false;
    protected boolean m_dataRatioSupported = false;
    protected boolean m_metaDrillSupported = false;
    protected boolean m_layerMetaDrillPathsSupported = false;
    protected boolean m_metaDrillPathsSupported = false;
    protected boolean m_metaLonglabelSupported = false;
    protected boolean m_dataViewStyleSupported = false;
    protected boolean m_dataIsTotalSupported = false;

    /* -----------------------------------------------------------------------------------*/

    // Field  (cached) Internal param/header/subcomponents
    protected Vector m_drillImages = null;
    protected Vector m_graphicImages = null;
    protected String m_backgroundImagePath = GridViewDefaultValues.getBackgroundImagePath();
    protected DrillOutCallback m_callback = null;

    // Field  (cached) access methods
    protected int m_startRow = GridViewDefaultValues.getStartRow();
    protected int m_startColumn = GridViewDefaultValues.getStartColumn();

    // Field render params
    protected int zoomFactor = GridViewDefaultValues.getZoomFactor();   // Zoom Image Level
    protected boolean m_hGridVisible = GridViewDefaultValues.isHGridVisible();
    protected boolean m_vGridVisible = GridViewDefaultValues.isVGridVisible();
    protected boolean m_visible = GridViewDefaultValues.isVisible();
    protected int m_banding = GridViewDefaultValues.getBanding();
    protected int m_htmlRowBlockSize = GridViewDefaultValues.getHTMLRowBlockSize();
    protected int m_htmlColumnBlockSize = 6;
    protected boolean m_bInitHtml = false;
    protected boolean m_decimalAlignmentEnabled = true;

    // Field Goodies
    protected int m_htmlTextInputSize = GridViewDefaultValues.getHTMLTextInputSize();
    protected Integer m_htmlTableCellPadding = GridViewDefaultValues.getHTMLTableCellPadding();
    protected String m_htmlTableWidth = GridViewDefaultValues.getHTMLTableWidth();
    protected int m_htmlColumnSizing = GridViewDefaultValues.getHTMLColumnSizing();
    protected int m_gridViewSize = MEDIUM_SIZE;
    protected boolean m_netscapeBordersEnabled = false;
    protected int m_cellMaxHeight = GridViewDefaultValues.getCellMaxHeight();
    protected int m_cellMinHeight = GridViewDefaultValues.getCellMinHeight();
    protected int m_cellMaxWidth = GridViewDefaultValues.getCellMaxWidth();
    protected int m_cellMinWidth = GridViewDefaultValues.getCellMinWidth();

    // Field Goodies
    private static final String m_method_setcellmaxheight = "setCellMaxHeight (int height)";
    private static final String m_method_setcellmaxwidth = "setCellMaxWidth (int width)";
    private static final String m_method_setcellminheight = "setCellMinHeight (int height)";
    private static final String m_method_setcellminwidth = "setCellMinWidth (int width)";
    private static final String m_method_setBackgroundImagePath = "void setBackgroundImagePath(String path)";

    private static final String m_method_setstartcolumn = "setStartColumn (int c)";
    private static final String m_method_setstartrow ="setStartRow (int r)";

    private static final String m_method_setzoomfactor = "setZoomFactor (int f)";

    public static final String _DRILL_IMAGE = "bi/drillTriangle.gif";
    public static final String _DRILLED_IMAGE = "bi/drilledTriangle.gif";
    public static final String _DRILL_IMAGE_BIDI = "bi/drillTriangleBiDi.gif";
    public static final String _DRILLED_IMAGE_BIDI = "bi/drilledTriangleBiDi.gif";

    public static final String GRIDVIEW_EDIT_FORM_VALUE = "EditFormValue";

    private static final String SEL_COLUMN = "a";
    private static final String SEL_ROW = "b";
    private static final String SEL_CELL = "c";
    private static final String SEL_DATABODY = "d";
    private static final String SEL_COL_RANGE = "e";
    private static final String SEL_ROW_RANGE = "f";
    private static final String SEL_CELL_RANGE = "g";
    private static final String SEL_SEPARATORS = "abcefg";


    /* -----------------------------------------------------------------------------------*/

    // Field  GridView stuff
    protected FormatModel m_formatModel = null;
    protected String m_memberContext = null;

    /* -----------------------------------------------------------------------------------*/

    private String m_baseImageURI = null;

	private GridViewState m_baseState = null ;
	private GridViewState m_checkpointState = null ;

	/* -----------------------------------------------------------------------------------*/
	// state property names

	private static final String s_banding = "ba";
	private static final String s_hGridVisible = "hg";
	private static final String s_vGridVisible = "vg";
	private static final String s_htmlRowBlockSize = "rs";
	private static final String s_htmlColumnBlockSize = "cs";
	private static final String s_startRow = "sr";
	private static final String s_startColumn = "sc";

	private static final String s_formatCount = "fc";
	private static final String s_toolbarFormatCount = "tc";

	private static final String s_UIFormats = "FS";

	private static final String s_badColor = "bc";
	private static final String s_warningColor = "wc";
	private static final String s_goodColor = "gc";
	private static final String s_hideData = "hi";

	private static final String s_selection = "sl";

	private static final String s_dimensionMembers = "DM";

	/* -----------------------------------------------------------------------------------*/

    private boolean m_linkDisplayedAsImage = true;

    private String m_rowSelection = null ;
    private String m_colSelection = null ;
    private String m_columnNavigationError = null ;
    private String m_rowNavigationError = null ;
    
    private int m_rowNavigationMiddleIncrement = 5 ;
    
    private String m_disabledNextRowSelection = null ;
    private String m_disabledNextColSelection = null ;
    private String m_disabledPrevRowSelection = null ;
    private String m_disabledPrevColSelection = null ;
    
    // icon for the cell and member that can be drilled on.
    private String m_drillableIconNamespace = "http://xmlns.oracle.com/bibeans" ;
    private String m_drillableIconName = null ;
    private String m_drilledIconNamespace = "http://xmlns.oracle.com/bibeans" ;
    private String m_drilledIconName = null ;

}
