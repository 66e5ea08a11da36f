/*
 * Converts between a UIGraph's numeric graph-type constant and a two-level type/subtype pair. It
 * also builds a catalogue of Type objects, each holding a Vector of Subtype entries with image
 * paths, whose names and descriptions are filled from a resource bundle. Reading goes constructor
 * or getTypeAndSubtype → initialize, a switch on graph.getGraphType(). Writing goes
 * setTypeAndSubtype → apply → prepareToApply, which picks the graph constant, adjusts series
 * marker types and line display, and then graph.setGraphType. The catalogue is built lazily on the
 * first getTypes call and relabelled by setLocale. A graph counts as a combination whenever any
 * series has a nonzero marker type, so graph constants 17 and 19 each stand for two different
 * pairs.
 */
package oracle.dss.graph.gui;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.graph.GraphTypeConverter;
import oracle.dss.graph.Subtype;
import oracle.dss.graph.Type;
import oracle.dss.graph.UIGraph;
import oracle.dss.util.SeriesOutOfRangeException;

/**
 * Works in two modes. With a graph it reads and writes that graph and caches the last pair in
 * m_type/m_subtype. Without one, get returns the cached pair and the single-argument set does
 * nothing. The overloads taking an explicit UIGraph work in both modes and never touch the cache.
 */
public class GraphTypeConverterAdapter implements GraphTypeConverter {

	/**
	 * The graph must be non-null, because its locale and type are read at once. The starting pair
	 * comes from initialize, so a graph whose constant is 17 and whose series all have marker type
	 * 0 starts as TYPE_BAR / BAR_VERT_CLUST.
	 */
	public GraphTypeConverterAdapter(UIGraph graph) {
		m_graph = graph;
		updateResourceBundle(m_graph.getLocale());
		m_graphType = m_graph.getGraphType();
		GraphTypeAndSubtype typeSubtype = initialize(m_graph);
		m_type = typeSubtype.type;
		m_subtype = typeSubtype.subtype;
	}

	/**
	 * This constructor doesn't require a graph. Using this constructor will
	 * enable you to look up type information in a variety of locales, changing
	 * the locale on the converter without needing to create the hierarchy of
	 * type information each time.
	 */
	public GraphTypeConverterAdapter() {
		// The null locale selects the bundle for the JVM default locale. m_graph stays null, so
		// getTypeAndSubtype returns the field defaults TYPE_BAR / BAR_VERT_CLUST, and the
		// single-argument setTypeAndSubtype is ignored.
		updateResourceBundle(null);
	}

	/**
	 * @see GraphTypeConverter#getTypeAndSubtype
	 */
	public GraphTypeAndSubtype getTypeAndSubtype() {
		// The graph is re-read on every call, so the cache follows type or marker changes made to
		// the graph elsewhere. For example, a graph constant of 18 refreshes the cache to TYPE_BAR
		// / BAR_VERT_STACK.
		if (m_graph != null) {
			m_graphType = m_graph.getGraphType();
			GraphTypeAndSubtype rval = getTypeAndSubtype(m_graph);
			m_type = rval.type;
			m_subtype = rval.subtype;
			return rval;
		} else {
			// A fresh object is built from the cached fields each time, so changing the returned
			// object does not alter the converter's state.
			GraphTypeAndSubtype rval = new GraphTypeAndSubtype(m_type, m_subtype);
			return rval;
		}
	}

	/**
	 * @see GraphTypeConverter#getTypeAndSubtype
	 */
	public GraphTypeAndSubtype getTypeAndSubtype(UIGraph graph) {
		// Pure mapping through initialize; no field of this converter is read or written.
		GraphTypeAndSubtype typeSubtype = initialize(graph);
		return typeSubtype;
	}

	/**
	 * @see GraphTypeConverter#setTypeAndSubtype
	 */
	public void setTypeAndSubtype(GraphTypeAndSubtype typeSubtype) {
		// The cache is updated before the graph is changed, and only when a graph is attached.
		// m_graphType is not refreshed here; it catches up on the next getTypeAndSubtype call.
		if (m_graph != null) {
			m_type = typeSubtype.type;
			m_subtype = typeSubtype.subtype;
			setTypeAndSubtype(m_graph, typeSubtype);
		}
	}

	/**
	 * @see GraphTypeConverter#setTypeAndSubtype
	 */
	public void setTypeAndSubtype(UIGraph graph, GraphTypeAndSubtype typeSubtype) {
		// The pair's two ints are handed to apply. The graph's constant changes only if the mapped
		// constant differs, but marker and line settings may still be adjusted.
		int type = 0;
		int subtype = 0;
		type = typeSubtype.type;
		subtype = typeSubtype.subtype;
		apply(graph, type, subtype);
	}

	// PURPOSE: getter for pointType
	public boolean isPointType() {
		// Always returns false, so initialize maps constants 41, 43 and 45 to line subtypes, never
		// to point subtypes. Point subtypes reach a graph only through setTypeAndSubtype.
		return false;
	}

	// PURPOSE: check if it is a combinationType
	public boolean isCombinationType() {
		// A converter without a graph always reports false here.
		if (m_graph != null) {
			return isCombinationType(m_graph);
		} else {
			return false;
		}
	}

	/**
	 * 
	 * Check if a ui graph is a combination type
	 * 
	 * @param graph
	 * @return true if any series has a marker type set
	 */
	public boolean isCombinationType(UIGraph graph) {
		// Series are checked from index 0 upward, and the first nonzero marker type returns true.
		// A graph with zero series returns false. If SeriesOutOfRangeException is thrown before a
		// nonzero marker is found, the scan stops and the result is false.
		try {
			for (int i = 0; i < graph.getSeriesObjectCount(); i++) {
				if (graph.getUISeries().getMarkerType(i) != 0) {
					return true;
				}
			}
		} catch (SeriesOutOfRangeException e) {
			// series count will fall within range
		}
		return false;
	}

	/**
	 * @see GraphTypeConverter#addType
	 */
	public void addType(Type newType) {
		// just add the new type at the end of the list
		getTypes().addElement(newType);
	}

	/**
	 * @see GraphTypeConverter#addType(oracle.dss.graph.Type)
	 */
	public void addType(Type newType, int afterType) {
		// The insert position defaults to 0, so a negative afterType puts newType at the front.
		// Worked example: with the built catalogue, afterType TYPE_PIE is found at index 2, index
		// becomes 3, and newType lands right after the pie entry. An afterType that matches no
		// entry makes index -1.
		int index = 0;

		if (afterType > -1) {
			// insert the newType after the afterType
			index = getTypeIndex(afterType);
			if (index > -1) {
				index++;
			}
		}

		// -1 only arises when afterType was non-negative but matched no entry; in that case the
		// new type is appended at the end.
		if (index == -1) {
			getTypes().addElement(newType);
		} else {
			getTypes().insertElementAt(newType, index);
		}
	}

	/**
	 * @see GraphTypeConverter#removeType
	 */
	public void removeType(int typeID) {
		// Only the first entry with this id is removed. An id that is not present leaves the list
		// unchanged.
		int index = getTypeIndex(typeID);
		if (index > -1) {
			getTypes().removeElementAt(index);
		}
	}

	/**
	 * @see GraphTypeConverter#getType
	 */
	public Type getType(int typeID) {
		// An unknown id gives index -1, and Vector.elementAt(-1) then throws
		// ArrayIndexOutOfBoundsException, so callers must pass an id that is in the list.
		int index = getTypeIndex(typeID);
		return (Type) getTypes().elementAt(index);
	}

	/**
	 * @see GraphTypeConverter#getNumberOfTypes
	 */
	public int getNumberOfTypes() {
		// Counting the types forces the catalogue to be built and labelled if that has not
		// happened yet.
		return getTypes().size();
	}

	/**
	 * @see GraphTypeConverter#getTypes
	 */
	public Vector getTypes() {
		// Lazy build. initializeTypeList assigns m_types before loadStringResources runs, so the
		// getTypes call inside loadStringResources sees a non-null list and does not recurse.
		if (m_types == null) {
			initializeTypeList();
			loadStringResources();
		}
		return m_types;
	}

	/**
	 * @see GraphTypeConverter#setLocale
	 */
	public void setLocale(Locale loc) {
		// The bundle is always replaced. Labels are rewritten in place only when the catalogue
		// already exists, so Type and Subtype references held by callers show the new text.
		// Without a catalogue, the first getTypes call labels with this bundle.
		updateResourceBundle(loc);
		if (m_types != null) {
			loadStringResources();
		}
	}

	/**
	 * Builds the catalogue in the order bar, horizontal bar, pie, line, area, combination,
	 * scatter/bubble, stock, circular, pareto, 3D. That order fixes the indexes returned by
	 * getTypeIndex and used by addType. Names and descriptions start null and are filled
	 * afterwards by loadStringResources.
	 */
	protected void initializeTypeList() {
		Vector bar = new Vector();

		// Each Subtype gets its subtype id, null name and description, then two image paths. The
		// first path names the "_3D" image and the second the flat one; some entries below use the
		// same file for both.
		bar.addElement(new Subtype(BAR_VERT_CLUST, null, null, "images/BAR_VERT_CLUST_3D.gif", "images/BAR_VERT_CLUST.gif"));

		bar.addElement(new Subtype(BAR_VERT_CLUST2Y, null, null, "images/BAR_VERT_CLUST2Y_3D.gif", "images/BAR_VERT_CLUST2Y.gif"));

		bar.addElement(new Subtype(BAR_VERT_CLUST_SPLIT2Y, null, null, "images/BAR_VERT_CLUST_SPLIT2Y_3D.gif", "images/BAR_VERT_CLUST_SPLIT2Y.gif"));

		bar.addElement(new Subtype(BAR_VERT_PERCENT, null, null, "images/BAR_VERT_PERCENT_3D.gif", "images/BAR_VERT_PERCENT.gif"));

		bar.addElement(new Subtype(BAR_VERT_STACK, null, null, "images/BAR_VERT_STACK_3D.gif", "images/BAR_VERT_STACK.gif"));

		bar.addElement(new Subtype(BAR_VERT_STACK2Y, null, null, "images/BAR_VERT_STACK2Y_3D.gif", "images/BAR_VERT_STACK2Y.gif"));

		bar.addElement(new Subtype(BAR_VERT_STACK_SPLIT2Y, null, null, "images/BAR_VERT_STACK_SPLIT2Y_3D.gif", "images/BAR_VERT_STACK_SPLIT2Y.gif"));

		Vector hbar = new Vector();
		hbar.addElement(new Subtype(BAR_HORIZ_CLUST, null, null, "images/BAR_HORIZ_CLUST_3D.gif", "images/BAR_HORIZ_CLUST.gif"));
		hbar.addElement(new Subtype(BAR_HORIZ_CLUST_2Y, null, null, "images/BAR_HORIZ_CLUST2Y_3D.gif", "images/BAR_HORIZ_CLUST2Y.gif"));
		hbar.addElement(new Subtype(BAR_HORIZ_CLUST_SPLIT2Y, null, null, "images/BAR_HORIZ_CLUST_SPLIT2Y_3D.gif", "images/BAR_HORIZ_SPLIT2Y.gif"));
		hbar.addElement(new Subtype(BAR_HORIZ_PERCENT, null, null, "images/BAR_HORIZ_PERCENT_3D.gif", "images/BAR_HORIZ_PERCENT.gif"));
		hbar.addElement(new Subtype(BAR_HORIZ_STACK, null, null, "images/BAR_HORIZ_STACK_3D.gif", "images/BAR_HORIZ_STACK.gif"));
		hbar.addElement(new Subtype(BAR_HORIZ_STACK_2Y, null, null, "images/BAR_HORIZ_STACK2Y_3D.gif", "images/BAR_HORIZ_STACK2Y.gif"));
		hbar.addElement(new Subtype(BAR_HORIZ_STACK_SPLIT2Y, null, null, "images/BAR_HORIZ_STACK_SPLIT2Y_3D.gif", "images/BAR_HORIZ_STACK_SPLIT2Y.gif"));

		Vector line = new Vector();
		line.addElement(new Subtype(LINE_VERT_ABS, null, null, "images/LINE_VERT_ABS_3D.gif", "images/LINE_VERT_ABS.gif"));
		line.addElement(new Subtype(LINE_VERT_ABS_2Y, null, null, "images/LINE_VERT_ABS_2Y_3D.gif", "images/LINE_VERT_ABS_2Y.gif"));
		line.addElement(new Subtype(LINE_VERT_ABS_SPLIT2Y, null, null, "images/LINE_VERT_ABS_SPLIT2Y_3D.gif", "images/LINE_VERT_ABS_SPLIT2Y.gif"));
		line.addElement(new Subtype(LINE_VERT_PERCENT, null, null, "images/LINE_VERT_PERCENT_3D.gif", "images/LINE_VERT_PERCENT.gif"));
		line.addElement(new Subtype(LINE_VERT_STACK, null, null, "images/LINE_VERT_STACK_3D.gif", "images/LINE_VERT_STACK.gif"));
		line.addElement(new Subtype(LINE_VERT_STACK_2Y, null, null, "images/LINE_VERT_STACK_2Y_3D.gif", "images/LINE_VERT_STACK_2Y.gif"));
		line.addElement(new Subtype(LINE_VERT_STACK_SPLIT2Y, null, null, "images/LINE_VERT_STACK_SPLIT2Y_3D.gif", "images/LINE_VERT_STACK_SPLIT2Y.gif"));

		Vector point = new Vector();
		point.addElement(new Subtype(POINT_VERT_ABS, null, null, "images/POINT_VERT_ABS_3D.gif", "images/POINT_VERT_ABS.gif"));
		point.addElement(new Subtype(POINT_VERT_ABS_2Y, null, null, "images/POINT_VERT_ABS_2Y_3D.gif", "images/POINT_VERT_ABS_2Y.gif"));
		point.addElement(new Subtype(POINT_VERT_ABS_SPLIT2Y, null, null, "images/POINT_VERT_ABS_SPLIT2Y_3D.gif", "images/POINT_VERT_ABS_SPLIT2Y.gif"));

		Vector area = new Vector();
		area.addElement(new Subtype(AREA_VERT_ABS, null, null, "images/AREA_VERT_ABS_3D.gif", "images/AREA_VERT_ABS.gif"));
		area.addElement(new Subtype(AREA_VERT_ABS_SPLIT2Y, null, null, "images/AREA_VERT_ABS_SPLIT2Y_3D.gif", "images/AREA_VERT_ABS_SPLIT2Y.gif"));
		area.addElement(new Subtype(AREA_VERT_PERCENT, null, null, "images/AREA_VERT_PERCENT_3D.gif", "images/AREA_VERT_PERCENT.gif"));
		area.addElement(new Subtype(AREA_VERT_STACK, null, null, "images/AREA_VERT_STACK_3D.gif", "images/AREA_VERT_STACK.gif"));
		area.addElement(new Subtype(AREA_VERT_STACK_SPLIT2Y, null, null, "images/AREA_VERT_STACK_SPLIT2Y_3D.gif", "images/AREA_VERT_STACK_SPLIT2Y.gif"));

		// combination sub-types
		Vector combination = new Vector();
		// The combination subtypes use COMBO_GRAPH and COMBO_GRAPH_2Y, which prepareToApply maps
		// to graph constants 17 and 19, the same ones used by vertical clustered bar with and
		// without a second axis.
		combination.addElement(new Subtype(COMBO_GRAPH, null, null, "images/COMBO_GRAPH_3D.gif", "images/COMBO_GRAPH.gif"));
		combination.addElement(new Subtype(COMBO_GRAPH_2Y, null, null, "images/COMBO_GRAPH_2Y_3D.gif", "images/COMBO_GRAPH_2Y.gif"));

		// pareto
		Vector pareto = new Vector();
		pareto.addElement(new Subtype(PARETO, null, null, "images/THREED_PARETO.gif", "images/2D_PARETO.gif"));

		// pie
		Vector pie = new Vector();
		pie.addElement(new Subtype(PIE, null, null, "images/PIE_3D.gif", "images/PIE.gif"));
		pie.addElement(new Subtype(PIE_MULTI, null, null, "images/PIE_MULTI_3D.gif", "images/PIE_MULTI.gif"));
		pie.addElement(new Subtype(PIE_BAR, null, null, "images/PIE_BAR_3D.gif", "images/PIE_BAR.gif"));
		pie.addElement(new Subtype(RING, null, null, "images/RING_3D.gif", "images/RING.gif"));
		pie.addElement(new Subtype(RING_MULTI, null, null, "images/RING_MULTI_3D.gif", "images/RING_MULTI.gif"));
		pie.addElement(new Subtype(RING_BAR, null, null, "images/RING_BAR_3D.gif", "images/RING_BAR.gif"));

		// circular
		Vector circular = new Vector();
		circular.addElement(new Subtype(POLAR, null, null, "images/POLAR_3D.gif", "images/POLAR.gif"));
		// The radar-line entry points both image slots at the same file.
		circular.addElement(new Subtype(RADAR_LINE, null, null, "images/RADAR_LINE.gif", "images/RADAR_LINE.gif"));

		Vector histogram = new Vector();

		// scatter bubble
		Vector scatterBubble = new Vector();
		scatterBubble.addElement(new Subtype(SCATTER, null, null, "images/SCATTER_3D.gif", "images/SCATTER.gif"));
		scatterBubble.addElement(new Subtype(SCATTER_2Y, null, null, "images/SCATTER_2Y_3D.gif", "images/SCATTER_2Y.gif"));
		scatterBubble.addElement(new Subtype(BUBBLE, null, null, "images/BUBBLE_3D.gif", "images/BUBBLE.gif"));
		scatterBubble.addElement(new Subtype(BUBBLE_2Y, null, null, "images/BUBBLE_2Y_3D.gif", "images/BUBBLE_2Y.gif"));

		Vector stockmkt = new Vector();
		// Every stock subtype uses one image file for both slots. Only 8 of the stock subtype ids
		// that prepareToApply can map are listed here.
		stockmkt.addElement(new Subtype(STOCK_HILO_CLOSE, null, null, "images/STOCK_HILO_CLOSE.gif", "images/STOCK_HILO_CLOSE.gif"));
		stockmkt.addElement(new Subtype(STOCK_HILO_CLOSE_VOLUME, null, null, "images/STOCK_HILO_CLOSE_VOLUME.gif", "images/STOCK_HILO_CLOSE_VOLUME.gif"));
		stockmkt.addElement(new Subtype(STOCK_OPEN_HILO_CLOSE, null, null, "images/STOCK_OPEN_HILO_CLOSE.gif", "images/STOCK_OPEN_HILO_CLOSE.gif"));
		stockmkt.addElement(new Subtype(STOCK_VOLUME, null, null, "images/STOCK_VOLUME.gif", "images/STOCK_VOLUME.gif"));
		stockmkt.addElement(new Subtype(STOCK_CANDLE, null, null, "images/STOCK_CANDLE.gif", "images/STOCK_CANDLE.gif"));
		stockmkt.addElement(new Subtype(STOCK_CANDLE_VOLUME, null, null, "images/STOCK_CANDLE_VOLUME.gif", "images/STOCK_CANDLE_VOLUME.gif"));
		stockmkt.addElement(new Subtype(STOCK_OHLC_CANDLE, null, null, "images/STOCK_OHLC_CANDLE.gif", "images/STOCK_OHLC_CANDLE.gif"));
		stockmkt.addElement(new Subtype(STOCK_OHLC_CANDLE_VOLUME, null, null, "images/STOCK_OHLC_CANDLE_VOLUME.gif", "images/STOCK_OHLC_CANDLE_VOLUME.gif"));

		// 3D subtypes
		Vector threeD = new Vector();
		// The 3D group lists 5 of the 12 THREED_ subtype ids handled by initialize and
		// prepareToApply. Ids such as THREED_PYRAMID can be read from a graph but have no
		// catalogue entry.
		threeD.addElement(new Subtype(THREED_BAR, null, null, "images/THREED_BAR.gif", "images/THREED_BAR.gif"));
		threeD.addElement(new Subtype(THREED_CUBE, null, null, "images/THREED_CUBE.gif", "images/THREED_CUBE.gif"));
		threeD.addElement(new Subtype(THREED_AREA_SERIES, null, null, "images/THREED_AREA_SERIES.gif", "images/THREED_AREA_SERIES.gif"));
		threeD.addElement(new Subtype(THREED_RIBBON_SERIES, null, null, "images/THREED_RIBBON_SERIES.gif", "images/THREED_RIBBON_SERIES.gif"));
		threeD.addElement(new Subtype(THREED_SURFACE, null, null, "images/THREED_SURFACE.gif", "images/THREED_SURFACE.gif"));

		// types
		m_types = new Vector();

		// Type arguments are id, a null name filled later, two image paths, the subtype Vector,
		// and two flags. The flags are true for every type here except stock, whose first flag is
		// false, and 3D, whose second flag is false.
		m_types.addElement(new Type(TYPE_BAR, null, "images/S_BAR_VERT_CLUST.gif", new String("images/es_bar_vert_clust.gif"), bar, true, true));

		m_types.addElement(new Type(TYPE_HORIZONTAL_BAR, null, "images/S_BAR_HORIZ_CLUST.gif", "images/es_bar_horiz_clust.gif", hbar, true, true));

		m_types.addElement(new Type(TYPE_PIE, null, "images/S_PIE.gif", "images/es_pie.gif", pie, true, true));

		m_types.addElement(new Type(TYPE_LINE, null, "images/S_LINE_VERT_ABS.gif", "images/es_line_vert_abs.gif", line, true, true));

		m_types.addElement(new Type(TYPE_AREA, null, "images/S_AREA_VERT_ABS.gif", "images/es_area_vert_abs.gif", area, true, true));

		m_types.addElement(new Type(TYPE_COMBINATION, null, "images/S_COMBO_GRAPH.gif", "images/es_combo_graph.gif", combination, true, true));

		m_types.addElement(new Type(TYPE_SCATTER_BUBBLE, null, "images/S_SCATTER_BUBBLE.gif", "images/es_scatter_bubble.gif", scatterBubble, true, true));
		// Stock is the only type built with false as its first flag.
		m_types.addElement(new Type(TYPE_STOCK, null, "images/S_STOCK_HILO_CLOSE.gif", "images/es_stock_hilo_close.gif", stockmkt, false, true));
		m_types.addElement(new Type(TYPE_CIRCULAR, null, "images/S_CIRCULAR.gif", "images/es_circular.gif", circular, true, true));

		m_types.addElement(new Type(TYPE_PARETO, null, "images/S_PARETO.gif", "images/es_pareto.gif", pareto, true, true));
		// 3D is the last entry and the only type built with false as its second flag.
		m_types.addElement(new Type(TYPE_THREED, null, "images/S_THREED_BAR.gif", "images/es_threed_bar.gif", threeD, true, false));
	}

	/**
	 * Update the graph localization strings with the current resource bundle.
	 * 
	 */
	protected void loadStringResources() {
		// Walks every type and every subtype, overwriting a label only when the lookup returns
		// non-null. A null therefore comes only from an id the switch does not list, for example a
		// type added through addType, and the existing label is kept. A key missing from the
		// bundle makes ResourceBundle.getString throw MissingResourceException, which propagates
		// out of getTypes or setLocale.
		Vector types = getTypes();
		String typeName, subtypeName, subtypeDesc;
		Type type;
		Subtype st;
		for (int t = 0; t < types.size(); t++) {
			type = (Type) types.elementAt(t);
			// The resourceType argument is passed but not consulted by getTypeResource; only the
			// id and m_isThin choose the key.
			typeName = getTypeResource(type.id, RESOURCE_TYPE_NAME);
			if (typeName != null) {
				type.name = typeName;
			}
			for (int s = 0; s < type.subtypes.size(); s++) {
				st = (Subtype) type.subtypes.elementAt(s);
				// RESOURCE_TYPE_NAME and RESOURCE_SUBTYPE_NAME are both 0, so the name lookup here
				// matches the name branch of getSubtypeResource.
				subtypeName = getSubtypeResource(st.id, RESOURCE_SUBTYPE_NAME);
				if (subtypeName != null) {
					st.name = subtypeName;
				}
				subtypeDesc = getSubtypeResource(st.id, RESOURCE_SUBTYPE_DESC);
				if (subtypeDesc != null) {
					st.description = subtypeDesc;
				}
			} // for subtypes
		} // for types
	}

	/**
	 * Get/update the localized value of a graph type id.
	 * 
	 * @param typeID
	 *            a type id.
	 * @return the updated value, or null.
	 * @exception none
	 */
	protected String getTypeResource(int typeID, int resourceType) {
		// Ids absent from this switch return null, so the type keeps its current name. These
		// include TYPE_HORIZONTAL_LINE, TYPE_HORIZONTAL_AREA, TYPE_HISTOGRAM, TYPE_SPECTRAL and
		// any added id.
		String value = null;

		switch (typeID) {

			case TYPE_BAR:
				value = rBundle.getString("GraphTypeBar");
				break;

			case TYPE_HORIZONTAL_BAR:
				value = rBundle.getString("Horizontal Bar");
				break;

			case TYPE_LINE:
				value = rBundle.getString("GraphTypeLine");
				break;

			case TYPE_POINT:
				value = rBundle.getString("Point");
				break;

			case TYPE_AREA:
				value = rBundle.getString("GraphTypeArea");
				break;

			case TYPE_COMBINATION:
				value = rBundle.getString("Combination");
				break;

			case TYPE_PARETO:
				value = rBundle.getString("Pareto");
				break;

			case TYPE_PIE:
				value = rBundle.getString("Pie");
				break;

			case TYPE_POLAR:
				value = rBundle.getString("Polar");
				break;

			case TYPE_RADAR:
				value = rBundle.getString("Radar");
				break;

			case TYPE_SCATTER:
				value = rBundle.getString("Scatter");
				break;

			case TYPE_BUBBLE:
				value = rBundle.getString("Bubble");
				break;

			case TYPE_STOCK:
				value = rBundle.getString("Stock Market");
				break;

			case TYPE_THREED:
				value = rBundle.getString("ThreeD");
				break;

			case TYPE_SCATTER_BUBBLE:
				// m_isThin picks the alternate key. Because setThin does not relabel, the flag
				// must be set before the catalogue is first built, or before a later setLocale, to
				// take effect.
				if (m_isThin) {
					value = rBundle.getString("ThinScatterBubble");
				} else {
					value = rBundle.getString("ScatterBubble");
				}
				break;

			case TYPE_CIRCULAR:
				if (m_isThin) {
					value = rBundle.getString("ThinCircular");
				} else {
					value = rBundle.getString("Circular");
				}
				break;
		}
		return value;
	}

	/**
	 * Get/update the localized value of a graph subtype id.
	 * 
	 * @param subtypeID
	 *            a subtype id.
	 * @return the updated value, or null.
	 * @exception none
	 */
	protected String getSubtypeResource(int subtypeID, int resourceType) {
		// Any resourceType other than RESOURCE_SUBTYPE_NAME (0) selects the "_desc" key. Subtype
		// ids missing from the switch return null and keep their label. These include the
		// horizontal line and area ids, PIE_MULTI_PROP, the scatter and bubble label variants, and
		// several stock and 3D ids.
		String value = null;

		switch (subtypeID) {

			case BAR_VERT_CLUST:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BAR_VERT_CLUST_name");
				} else {
					value = rBundle.getString("BAR_VERT_CLUST_desc");
				}
				break;

			case BAR_VERT_CLUST2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BAR_VERT_CLUST2Y_name");
				} else {
					value = rBundle.getString("BAR_VERT_CLUST2Y_desc");
				}
				break;

			case BAR_VERT_CLUST_SPLIT2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BAR_VERT_CLUST_SPLIT2Y_name");
				} else {
					value = rBundle.getString("BAR_VERT_CLUST_SPLIT2Y_desc");
				}
				break;

			case BAR_VERT_PERCENT:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BAR_VERT_PERCENT_name");
				} else {
					value = rBundle.getString("BAR_VERT_PERCENT_desc");
				}
				break;

			case BAR_VERT_STACK:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BAR_VERT_STACK_name");
				} else {
					value = rBundle.getString("BAR_VERT_STACK_desc");
				}
				break;

			case BAR_VERT_STACK2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BAR_VERT_STACK2Y_name");
				} else {
					value = rBundle.getString("BAR_VERT_STACK2Y_desc");
				}
				break;

			case BAR_VERT_STACK_SPLIT2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BAR_VERT_STACK_SPLIT2Y_name");
				} else {
					value = rBundle.getString("BAR_VERT_STACK_SPLIT2Y_desc");
				}
				break;

			// The horizontal bar subtypes reuse the vertical bar keys one for one. For example,
			// BAR_HORIZ_CLUST is labelled from "BAR_VERT_CLUST_name" and "BAR_VERT_CLUST_desc".
			case BAR_HORIZ_CLUST:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BAR_VERT_CLUST_name");
				} else {
					value = rBundle.getString("BAR_VERT_CLUST_desc");
				}
				break;

			case BAR_HORIZ_CLUST_2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BAR_VERT_CLUST2Y_name");
				} else {
					value = rBundle.getString("BAR_VERT_CLUST2Y_desc");
				}
				break;

			case BAR_HORIZ_CLUST_SPLIT2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BAR_VERT_CLUST_SPLIT2Y_name");
				} else {
					value = rBundle.getString("BAR_VERT_CLUST_SPLIT2Y_desc");
				}
				break;

			case BAR_HORIZ_PERCENT:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BAR_VERT_PERCENT_name");
				} else {
					value = rBundle.getString("BAR_VERT_PERCENT_desc");
				}
				break;

			case BAR_HORIZ_STACK:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BAR_VERT_STACK_name");
				} else {
					value = rBundle.getString("BAR_VERT_STACK_desc");
				}
				break;

			case BAR_HORIZ_STACK_2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BAR_VERT_STACK2Y_name");
				} else {
					value = rBundle.getString("BAR_VERT_STACK2Y_desc");
				}
				break;

			case BAR_HORIZ_STACK_SPLIT2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BAR_VERT_STACK_SPLIT2Y_name");
				} else {
					value = rBundle.getString("BAR_VERT_STACK_SPLIT2Y_desc");
				}
				break;

			case LINE_VERT_ABS:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("LINE_VERT_ABS_name");
				} else {
					value = rBundle.getString("LINE_VERT_ABS_desc");
				}
				break;

			case LINE_VERT_ABS_2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("LINE_VERT_ABS_2Y_name");
				} else {
					value = rBundle.getString("LINE_VERT_ABS_2Y_desc");
				}
				break;

			case LINE_VERT_ABS_SPLIT2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("LINE_VERT_ABS_SPLIT2Y_name");
				} else {
					value = rBundle.getString("LINE_VERT_ABS_SPLIT2Y_desc");
				}
				break;

			case LINE_VERT_PERCENT:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("LINE_VERT_PERCENT_name");
				} else {
					value = rBundle.getString("LINE_VERT_PERCENT_desc");
				}
				break;

			case LINE_VERT_STACK:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("LINE_VERT_STACK_name");
				} else {
					value = rBundle.getString("LINE_VERT_STACK_desc");
				}
				break;

			case LINE_VERT_STACK_2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("LINE_VERT_STACK_2Y_name");
				} else {
					value = rBundle.getString("LINE_VERT_STACK_2Y_desc");
				}
				break;

			case LINE_VERT_STACK_SPLIT2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("LINE_VERT_STACK_SPLIT2Y_name");
				} else {
					value = rBundle.getString("LINE_VERT_STACK_SPLIT2Y_desc");
				}
				break;

			case POINT_VERT_ABS:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("POINT_VERT_ABS_name");
				} else {
					value = rBundle.getString("POINT_VERT_ABS_desc");
				}
				break;

			case POINT_VERT_ABS_2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("POINT_VERT_ABS_2Y_name");
				} else {
					value = rBundle.getString("POINT_VERT_ABS_2Y_desc");
				}
				break;

			case POINT_VERT_ABS_SPLIT2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("POINT_VERT_ABS_SPLIT2Y_name");
				} else {
					value = rBundle.getString("POINT_VERT_ABS_SPLIT2Y_desc");
				}
				break;

			case AREA_VERT_ABS:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("AREA_VERT_ABS_name");
				} else {
					value = rBundle.getString("AREA_VERT_ABS_desc");
				}
				break;

			case AREA_VERT_ABS_SPLIT2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("AREA_VERT_ABS_SPLIT2Y_name");
				} else {
					value = rBundle.getString("AREA_VERT_ABS_SPLIT2Y_desc");
				}
				break;

			case AREA_VERT_PERCENT:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("AREA_VERT_PERCENT_name");
				} else {
					value = rBundle.getString("AREA_VERT_PERCENT_desc");
				}
				break;

			case AREA_VERT_STACK:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("AREA_VERT_STACK_name");
				} else {
					value = rBundle.getString("AREA_VERT_STACK_desc");
				}
				break;

			case AREA_VERT_STACK_SPLIT2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("AREA_VERT_STACK_SPLIT2Y_name");
				} else {
					value = rBundle.getString("AREA_VERT_STACK_SPLIT2Y_desc");
				}
				break;

			case COMBO_GRAPH:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("COMBO_GRAPH_name");
				} else {
					value = rBundle.getString("COMBO_GRAPG_desc");
				}
				break;

			case COMBO_GRAPH_2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("COMBO_GRAPH_2Y_name");
				} else {
					value = rBundle.getString("COMBO_GRAPG_2Y_desc");
				}
				break;

			case PARETO:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("PARETO_GRAPH_name");
				} else {
					value = rBundle.getString("PARETO_GRAPH_desc");
				}
				break;

			case PIE:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("PIE_name");
				} else {
					value = rBundle.getString("PIE_desc");
				}
				break;

			case PIE_MULTI:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("PIE_MULTI_name");
				} else {
					value = rBundle.getString("PIE_MULTI_desc");
				}
				break;

			case PIE_BAR:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("PIE_BAR_name");
				} else {
					value = rBundle.getString("PIE_BAR_desc");
				}
				break;

			case RING:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("RING_name");
				} else {
					value = rBundle.getString("RING_desc");
				}
				break;

			case RING_MULTI:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("RING_MULTI_name");
				} else {
					value = rBundle.getString("RING_MULTI_desc");
				}
				break;

			case RING_BAR:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("RING_BAR_name");
				} else {
					value = rBundle.getString("RING_BAR_desc");
				}
				break;

			case POLAR:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("POLAR_name");
				} else {
					value = rBundle.getString("POLAR_desc");
				}
				break;

			case RADAR_LINE:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("RADAR_LINE_name");
				} else {
					value = rBundle.getString("RADAR_LINE_desc");
				}
				break;

			case SCATTER:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("SCATTER_name");
				} else {
					value = rBundle.getString("SCATTER_desc");
				}
				break;

			case SCATTER_2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("SCATTER_2Y_name");
				} else {
					value = rBundle.getString("SCATTER_2Y_desc");
				}
				break;

			case BUBBLE:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BUBBLE_name");
				} else {
					value = rBundle.getString("BUBBLE_desc");
				}
				break;

			case BUBBLE_2Y:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("BUBBLE_2Y_name");
				} else {
					value = rBundle.getString("BUBBLE_2Y_desc");
				}
				break;

			case STOCK_HILO_CLOSE:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("STOCK_HILO_CLOSE_name");
				} else {
					value = rBundle.getString("STOCK_HILO_CLOSE_desc");
				}
				break;

			case STOCK_HILO_CLOSE_VOLUME:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("STOCK_HILO_CLOSE_VOLUME_name");
				} else {
					value = rBundle.getString("STOCK_HILO_CLOSE_VOLUME_desc");
				}
				break;

			// Case order in this switch does not matter; each subtype id selects its own pair of
			// keys, whatever the order of the catalogue.
			case STOCK_OHLC_CANDLE:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("STOCK_OHLC_CANDLE_name");
				} else {
					value = rBundle.getString("STOCK_OHLC_CANDLE_desc");
				}
				break;

			case STOCK_OHLC_CANDLE_VOLUME:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("STOCK_OHLC_CANDLE_VOLUME_name");
				} else {
					value = rBundle.getString("STOCK_OHLC_CANDLE_VOLUME_desc");
				}
				break;

			case STOCK_OPEN_HILO_CLOSE:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("STOCK_OPEN_HILO_CLOSE_name");
				} else {
					value = rBundle.getString("STOCK_OPEN_HILO_CLOSE_desc");
				}
				break;

			case STOCK_CANDLE:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("STOCK_CANDLE_name");
				} else {
					value = rBundle.getString("STOCK_CANDLE_desc");
				}
				break;

			case STOCK_CANDLE_VOLUME:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("STOCK_CANDLE_VOLUME_name");
				} else {
					value = rBundle.getString("STOCK_CANDLE_VOLUME_desc");
				}
				break;

			case STOCK_VOLUME:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("STOCK_VOLUME_name");
				} else {
					value = rBundle.getString("STOCK_VOLUME_desc");
				}
				break;

			case THREED_BAR:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("THREED_BAR_name");
				} else {
					value = rBundle.getString("THREED_BAR_desc");
				}
				break;

			case THREED_CUBE:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("THREED_CUBE_name");
				} else {
					value = rBundle.getString("THREED_CUBE_desc");
				}
				break;

			case THREED_AREA_SERIES:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("THREED_AREA_SERIES_name");
				} else {
					value = rBundle.getString("THREED_AREA_SERIES_desc");
				}
				break;

			case THREED_RIBBON_SERIES:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("THREED_RIBBON_SERIES_name");
				} else {
					value = rBundle.getString("THREED_RIBBON_SERIES_desc");
				}
				break;

			case THREED_SURFACE:
				if (resourceType == RESOURCE_SUBTYPE_NAME) {
					value = rBundle.getString("THREED_SURFACE_name");
				} else {
					value = rBundle.getString("THREED_SURFACE_desc");
				}
				break;
		}
		return value;
	}

	// PURPOSE: set the point/combination type stuff
	protected void setPointType(UIGraph graph, boolean trueFalse) {
		// The flag is inverted: true hides the graph's data line and false shows it. Only the
		// point branch (true) and the pareto branch (false) of prepareToApply call this, so other
		// types leave the line setting as they find it.
		graph.setLineDataLineDisplayed(!trueFalse);
	}

	// EFFECTS: set/reset a combination type; graph types 17 and 19 are the
	// clustered bar types a combination graph is built on
	protected void setCombinationType(UIGraph graph, int graphType, boolean trueFalse) {

		// If the graph already has the target constant, nothing is done, except for 17 and 19.
		// Those two constants each stand for both a bar subtype and a combination subtype, and
		// only the marker types tell them apart, so the markers still have to be adjusted.
		if (graph.getGraphType() == graphType) {
			if (graphType != 17 && graphType != 19) {
				return;
			}
		}

		// Turning combination on for 17 or 19 while some series already has a nonzero marker keeps
		// the existing markers rather than reassigning them.
		if (trueFalse == true) {
			if ((graphType == 17 || graphType == 19) && isCombinationType(graph) == true) {
				return;
			}
			try {
				// Marker types 1, 2 and 3 are assigned in a repeating cycle of three series.
				// Worked example with 5 series: i=0 sets series 0, 1 and 2 to 1, 2 and 3; i=3 sets
				// series 3 and 4 to 1 and 2, then addresses index 5. If that raises
				// SeriesOutOfRangeException, the loop ends and the exception is swallowed.
				for (int i = 0; i < graph.getSeriesObjectCount(); i += 3) {
					graph.getUISeries().setMarkerType(1, i);
					graph.getUISeries().setMarkerType(2, i + 1);
					graph.getUISeries().setMarkerType(3, i + 2);
				}
			} catch (SeriesOutOfRangeException e) {
				// series count will fall within the range
			}
		} else {
			try {
				// Every nonzero marker is set to 0, so isCombinationType afterwards reports false.
				// Example: choosing BAR_VERT_CLUST on a combo graph keeps constant 17 but clears
				// the markers, and initialize then reads TYPE_BAR / BAR_VERT_CLUST.
				for (int i = 0; i < graph.getSeriesObjectCount(); i++) {
					if (graph.getUISeries().getMarkerType(i) != 0) {
						graph.getUISeries().setMarkerType(0, i);
					}
				}
			} catch (SeriesOutOfRangeException e) {
				// series count will fall within range
			}
		}
	}

	// PURPOSE: map the graph's own type constant to a type and subtype
	protected GraphTypeAndSubtype initialize(UIGraph graph) {
		// Any graph constant not listed leaves both locals at 0, which is TYPE_BAR /
		// BAR_VERT_CLUST. Unlisted constants include 3, 8, 11, 15, 16 and 95 through 101. Several
		// results, such as the horizontal line and area, histogram, spectral and extra 3D pairs,
		// have no entry in the built catalogue, so getTypeIndex returns -1 for their type.
		int type = 0;
		int subtype = 0;

		switch (graph.getGraphType()) {
			case 0:
				type = TYPE_THREED;
				subtype = THREED_BAR;
				break;
			case 1:
				type = TYPE_THREED;
				subtype = THREED_PYRAMID;
				break;
			case 2:
				type = TYPE_THREED;
				subtype = THREED_OCTAGON;
				break;
			case 4:
				type = TYPE_THREED;
				subtype = THREED_CUBE;
				break;
			case 5:
				type = TYPE_THREED;
				subtype = THREED_DIAMOND;
				break;
			case 6:
				type = TYPE_THREED;
				subtype = THREED_AREA_SERIES;
				break;
			case 7:
				type = TYPE_THREED;
				subtype = THREED_RIBBON_SERIES;
				break;
			case 9:
				type = TYPE_THREED;
				subtype = THREED_AREA_GROUP;
				break;
			case 10:
				type = TYPE_THREED;
				subtype = THREED_RIBBON_GROUP;
				break;
			case 12:
				type = TYPE_THREED;
				subtype = THREED_SURFACE;
				break;
			case 13:
				type = TYPE_THREED;
				subtype = THREED_SURFACE_SIDES;
				break;
			case 14:
				type = TYPE_THREED;
				subtype = THREED_SURFACE_HONEYCOMB;
				break;
			// Constant 17 becomes combination only if some series has a nonzero marker type;
			// otherwise it is a plain clustered vertical bar.
			case 17:
				if (isCombinationType(graph) == true) {
					type = TYPE_COMBINATION;
					subtype = COMBO_GRAPH;
				} else {
					type = TYPE_BAR;
					subtype = BAR_VERT_CLUST;
				}
				break;
			case 18:
				type = TYPE_BAR;
				subtype = BAR_VERT_STACK;
				break;
			// Same marker test as constant 17, giving the second-axis combination or the
			// second-axis clustered bar.
			case 19:
				if (isCombinationType(graph) == true) {
					type = TYPE_COMBINATION;
					subtype = COMBO_GRAPH_2Y;
				} else {
					type = TYPE_BAR;
					subtype = BAR_VERT_CLUST2Y;
				}
				break;
			case 20:
				type = TYPE_BAR;
				subtype = BAR_VERT_STACK2Y;
				break;
			case 21:
				type = TYPE_BAR;
				subtype = BAR_VERT_CLUST_SPLIT2Y;
				break;
			case 22:
				type = TYPE_BAR;
				subtype = BAR_VERT_STACK_SPLIT2Y;
				break;
			case 23:
				type = TYPE_BAR;
				subtype = BAR_VERT_PERCENT;
				break;
			case 24:
				type = TYPE_HORIZONTAL_BAR;
				subtype = BAR_HORIZ_CLUST;
				break;
			case 25:
				type = TYPE_HORIZONTAL_BAR;
				subtype = BAR_HORIZ_STACK;
				break;
			case 26:
				type = TYPE_HORIZONTAL_BAR;
				subtype = BAR_HORIZ_CLUST_2Y;
				break;
			case 27:
				type = TYPE_HORIZONTAL_BAR;
				subtype = BAR_HORIZ_STACK_2Y;
				break;
			case 28:
				type = TYPE_HORIZONTAL_BAR;
				subtype = BAR_HORIZ_CLUST_SPLIT2Y;
				break;
			case 29:
				type = TYPE_HORIZONTAL_BAR;
				subtype = BAR_HORIZ_STACK_SPLIT2Y;
				break;
			case 30:
				type = TYPE_HORIZONTAL_BAR;
				subtype = BAR_HORIZ_PERCENT;
				break;
			case 31:
				type = TYPE_AREA;
				subtype = AREA_VERT_ABS;
				break;
			case 32:
				type = TYPE_AREA;
				subtype = AREA_VERT_STACK;
				break;
			case 33:
				type = TYPE_AREA;
				subtype = AREA_VERT_ABS_SPLIT2Y;
				break;
			case 34:
				type = TYPE_AREA;
				subtype = AREA_VERT_STACK_SPLIT2Y;
				break;
			case 35:
				type = TYPE_AREA;
				subtype = AREA_VERT_PERCENT;
				break;
			case 36:
				type = TYPE_HORIZONTAL_AREA;
				subtype = AREA_HORIZ_ABS;
				break;
			case 37:
				type = TYPE_HORIZONTAL_AREA;
				subtype = AREA_HORIZ_STACK;
				break;
			case 38:
				type = TYPE_HORIZONTAL_AREA;
				subtype = AREA_HORIZ_ABS_SPLIT2Y;
				break;
			case 39:
				type = TYPE_HORIZONTAL_AREA;
				subtype = AREA_HORIZ_STACK_SPLIT2Y;
				break;
			case 40:
				type = TYPE_HORIZONTAL_AREA;
				subtype = AREA_HORIZ_PERCENT;
				break;
			case 41:
				// isPointType always returns false, so this branch yields TYPE_LINE /
				// LINE_VERT_ABS.
				if (isPointType() == true) {
					type = TYPE_POINT;
					subtype = POINT_VERT_ABS;
				} else {
					type = TYPE_LINE;
					subtype = LINE_VERT_ABS;
				}
				break;
			case 42:
				type = TYPE_LINE;
				subtype = LINE_VERT_STACK;
				break;
			case 43:
				if (isPointType() == true) {
					type = TYPE_POINT;
					subtype = POINT_VERT_ABS_2Y;
				} else {
					type = TYPE_LINE;
					subtype = LINE_VERT_ABS_2Y;
				}
				break;
			case 44:
				type = TYPE_LINE;
				subtype = LINE_VERT_STACK_2Y;
				break;
			case 45:
				if (isPointType() == true) {
					type = TYPE_POINT;
					subtype = POINT_VERT_ABS_SPLIT2Y;
				} else {
					type = TYPE_LINE;
					subtype = LINE_VERT_ABS_SPLIT2Y;
				}
				break;
			case 46:
				type = TYPE_LINE;
				subtype = LINE_VERT_STACK_SPLIT2Y;
				break;
			case 47:
				type = TYPE_LINE;
				subtype = LINE_VERT_PERCENT;
				break;
			case 48:
				type = TYPE_HORIZONTAL_LINE;
				subtype = LINE_HORIZ_ABS;
				break;
			case 49:
				type = TYPE_HORIZONTAL_LINE;
				subtype = LINE_HORIZ_STACK;
				break;
			case 50:
				type = TYPE_HORIZONTAL_LINE;
				subtype = LINE_HORIZ_ABS_2Y;
				break;
			case 51:
				type = TYPE_HORIZONTAL_LINE;
				subtype = LINE_HORIZ_STACK_2Y;
				break;
			case 52:
				type = TYPE_HORIZONTAL_LINE;
				subtype = LINE_HORIZ_ABS_SPLIT2Y;
				break;
			case 53:
				type = TYPE_HORIZONTAL_LINE;
				subtype = LINE_HORIZ_STACK_SPLIT2Y;
				break;
			case 54:
				type = TYPE_HORIZONTAL_LINE;
				subtype = LINE_HORIZ_PERCENT;
				break;
			case 55:
				type = TYPE_PIE;
				subtype = PIE;
				break;
			case 56:
				type = TYPE_PIE;
				subtype = RING;
				break;
			case 57:
				type = TYPE_PIE;
				subtype = PIE_MULTI;
				break;
			case 58:
				type = TYPE_PIE;
				subtype = RING_MULTI;
				break;
			case 59:
				type = TYPE_PIE;
				subtype = PIE_MULTI_PROP;
				break;
			case 60:
				type = TYPE_PIE;
				subtype = RING_MULTI_PROP;
				break;
			case 61:
				type = TYPE_SCATTER_BUBBLE;
				subtype = SCATTER;
				break;
			case 62:
				type = TYPE_SCATTER_BUBBLE;
				subtype = SCATTER_2Y;
				break;
			case 63:
				type = TYPE_SCATTER_BUBBLE;
				subtype = SCATTER_LABELS;
				break;
			case 64:
				type = TYPE_SCATTER_BUBBLE;
				subtype = SCATTER_LABELS_2Y;
				break;
			case 65:
				type = TYPE_CIRCULAR;
				subtype = POLAR;
				break;
			case 66:
				type = TYPE_CIRCULAR;
				subtype = POLAR_2Y;
				break;
			case 67:
				type = TYPE_CIRCULAR;
				subtype = RADAR_LINE;
				break;
			case 68:
				type = TYPE_CIRCULAR;
				subtype = RADAR_AREA;
				break;
			case 69:
				type = TYPE_CIRCULAR;
				subtype = RADAR_LINE_2Y;
				break;
			case 70:
				type = TYPE_STOCK;
				subtype = STOCK_OHLC_CANDLE;
				break;
			case 71:
				type = TYPE_STOCK;
				subtype = STOCK_OHLC_CANDLE_VOLUME;
				break;
			case 72:
				type = TYPE_STOCK;
				subtype = STOCK_CANDLE;
				break;
			case 73:
				type = TYPE_STOCK;
				subtype = STOCK_HILO;
				break;
			case 74:
				type = TYPE_STOCK;
				subtype = STOCK_HILO_2Y;
				break;
			case 75:
				type = TYPE_STOCK;
				subtype = STOCK_HILO_SPLIT2Y;
				break;
			case 76:
				type = TYPE_STOCK;
				subtype = STOCK_HILO_CLOSE;
				break;
			case 77:
				type = TYPE_STOCK;
				subtype = STOCK_HILO_CLOSE2Y;
				break;
			case 78:
				type = TYPE_STOCK;
				subtype = STOCK_HILO_CLOSE_SPLIT2Y;
				break;
			case 79:
				type = TYPE_STOCK;
				subtype = STOCK_OPEN_HILO_CLOSE;
				break;
			case 80:
				type = TYPE_STOCK;
				subtype = STOCK_2Y;
				break;
			case 81:
				type = TYPE_STOCK;
				subtype = STOCK_SPLIT_2Y;
				break;
			case 82:
				type = TYPE_STOCK;
				subtype = STOCK_HILO_VOLUME;
				break;
			case 83:
				type = TYPE_STOCK;
				subtype = STOCK_VOLUME;
				break;
			case 84:
				type = TYPE_STOCK;
				subtype = STOCK_CANDLE_VOLUME;
				break;
			// The histogram and spectral pairs produced by constants 85 to 87 round-trip through
			// prepareToApply, but TYPE_HISTOGRAM and TYPE_SPECTRAL are not in the catalogue built
			// by initializeTypeList.
			case 85:
				type = TYPE_HISTOGRAM;
				subtype = HIST_VERT;
				break;
			case 86:
				type = TYPE_HISTOGRAM;
				subtype = HIST_HORIZ;
				break;
			case 87:
				type = TYPE_SPECTRAL;
				subtype = SPECTRAL;
				break;
			case 88:
				type = TYPE_STOCK;
				subtype = STOCK_HILO_CLOSE_VOLUME;
				break;
			case 89:
				type = TYPE_SCATTER_BUBBLE;
				subtype = BUBBLE;
				break;
			case 90:
				type = TYPE_SCATTER_BUBBLE;
				subtype = BUBBLE_LABELS;
				break;
			case 91:
				type = TYPE_SCATTER_BUBBLE;
				subtype = BUBBLE_2Y;
				break;
			case 92:
				type = TYPE_SCATTER_BUBBLE;
				subtype = BUBBLE_LABELS_2Y;
				break;
			case 93:
				type = TYPE_PIE;
				subtype = PIE_BAR;
				break;
			case 94:
				type = TYPE_PIE;
				subtype = RING_BAR;
				break;
			// Constant 102 is the only pareto mapping and matches the 102 chosen in
			// prepareToApply.
			case 102:
				type = TYPE_PARETO;
				subtype = PARETO;
				break;
		}
		return new GraphTypeAndSubtype(type, subtype);
	}

	// PURPOSE: load the graph constants with our values
	protected void apply(UIGraph graph, int type, int subtype) {
		// prepareToApply runs first and may change markers or line display even when the constant
		// is unchanged. For example, going from a combo to a clustered bar keeps 17, so
		// setGraphType is skipped but the markers are still cleared.
		int graphType = prepareToApply(graph, type, subtype);
		// A type/subtype pair that prepareToApply does not recognise yields 0. A graph with
		// another constant is then set to 0, which initialize reads back as TYPE_THREED /
		// THREED_BAR. For example, TYPE_BAR with subtype PIE gives 0.
		if (graph.getGraphType() != graphType) {
			graph.setGraphType(graphType);
		}
	}

	// RETURNS: the graph's own type constant for a type and subtype
	protected int prepareToApply(UIGraph graph, int type, int subtype) {
		// Two-level switch: the type picks a branch, and the subtype picks the graph constant
		// inside it. Each listed branch then calls setCombinationType with false, except the
		// combination branch, which passes true. An unknown type makes no graph change and returns
		// 0.
		int graphType = 0;

		switch (type) {
			case TYPE_BAR:
				switch (subtype) {
					case BAR_VERT_CLUST:
						graphType = 17;
						break;
					case BAR_VERT_CLUST2Y:
						graphType = 19;
						break;
					case BAR_VERT_CLUST_SPLIT2Y:
						graphType = 21;
						break;
					case BAR_VERT_PERCENT:
						graphType = 23;
						break;
					case BAR_VERT_STACK:
						graphType = 18;
						break;
					case BAR_VERT_STACK2Y:
						graphType = 20;
						break;
					case BAR_VERT_STACK_SPLIT2Y:
						graphType = 22;
						break;
				}
				// Passing false here clears any combination markers, so switching from COMBO_GRAPH
				// to BAR_VERT_CLUST (both constant 17) still changes what initialize reads back.
				setCombinationType(graph, graphType, false);
				break;

			case TYPE_HORIZONTAL_BAR:
				switch (subtype) {
					case BAR_HORIZ_CLUST:
						graphType = 24;
						break;
					case BAR_HORIZ_CLUST_2Y:
						graphType = 26;
						break;
					case BAR_HORIZ_CLUST_SPLIT2Y:
						graphType = 28;
						break;
					case BAR_HORIZ_PERCENT:
						graphType = 30;
						break;
					case BAR_HORIZ_STACK:
						graphType = 25;
						break;
					case BAR_HORIZ_STACK_2Y:
						graphType = 27;
						break;
					case BAR_HORIZ_STACK_SPLIT2Y:
						graphType = 29;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			case TYPE_LINE:
				switch (subtype) {
					case LINE_VERT_ABS:
						graphType = 41;
						break;
					case LINE_VERT_ABS_2Y:
						graphType = 43;
						break;
					case LINE_VERT_ABS_SPLIT2Y:
						graphType = 45;
						break;
					case LINE_VERT_PERCENT:
						graphType = 47;
						break;
					case LINE_VERT_STACK:
						graphType = 42;
						break;
					case LINE_VERT_STACK_2Y:
						graphType = 44;
						break;
					case LINE_VERT_STACK_SPLIT2Y:
						graphType = 46;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			case TYPE_HORIZONTAL_LINE:
				switch (subtype) {
					case LINE_HORIZ_ABS:
						graphType = 48;
						break;
					case LINE_HORIZ_ABS_2Y:
						graphType = 50;
						break;
					case LINE_HORIZ_ABS_SPLIT2Y:
						graphType = 52;
						break;
					case LINE_HORIZ_PERCENT:
						graphType = 54;
						break;
					case LINE_HORIZ_STACK:
						graphType = 49;
						break;
					case LINE_HORIZ_STACK_2Y:
						graphType = 51;
						break;
					case LINE_HORIZ_STACK_SPLIT2Y:
						graphType = 53;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			// Point subtypes share constants 41, 43 and 45 with the line subtypes. They differ
			// only in the graph state set below: the data line is hidden and markers are
			// displayed.
			case TYPE_POINT:
				switch (subtype) {
					case POINT_VERT_ABS:
						graphType = 41;
						break;
					case POINT_VERT_ABS_2Y:
						graphType = 43;
						break;
					case POINT_VERT_ABS_SPLIT2Y:
						graphType = 45;
						break;
				}
				// The data line is hidden before the marker reset and marker display. Nothing in
				// the line branch turns it back on; only the pareto branch does.
				setPointType(graph, true);
				setCombinationType(graph, graphType, false);
				graph.setMarkerDisplayed(true);
				break;

			case TYPE_AREA:
				switch (subtype) {
					case AREA_VERT_ABS:
						graphType = 31;
						break;
					case AREA_VERT_ABS_SPLIT2Y:
						graphType = 33;
						break;
					case AREA_VERT_PERCENT:
						graphType = 35;
						break;
					case AREA_VERT_STACK:
						graphType = 32;
						break;
					case AREA_VERT_STACK_SPLIT2Y:
						graphType = 34;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			case TYPE_HORIZONTAL_AREA:
				switch (subtype) {
					case AREA_HORIZ_ABS:
						graphType = 36;
						break;
					case AREA_HORIZ_ABS_SPLIT2Y:
						graphType = 38;
						break;
					case AREA_HORIZ_PERCENT:
						graphType = 40;
						break;
					case AREA_HORIZ_STACK:
						graphType = 37;
						break;
					case AREA_HORIZ_STACK_SPLIT2Y:
						graphType = 39;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			case TYPE_COMBINATION:
				switch (subtype) {
					case COMBO_GRAPH:
						graphType = 17;
						break;
					case COMBO_GRAPH_2Y:
						graphType = 19;
						break;
				}
				// True starts the 1-2-3 marker cycle unless the graph is already a combination on
				// the same constant.
				setCombinationType(graph, graphType, true);
				break;

			case TYPE_PARETO:
				switch (subtype) {
					case PARETO:
						graphType = 102;
						break;
				}
				// Pareto turns the data line back on, undoing a prior point selection, then clears
				// combination markers.
				setPointType(graph, false);
				setCombinationType(graph, graphType, false);
				break;

			case TYPE_PIE:
				switch (subtype) {
					case PIE:
						graphType = 55;
						break;
					case PIE_MULTI:
						graphType = 57;
						break;
					case PIE_BAR:
						graphType = 93;
						break;
					case RING:
						graphType = 56;
						break;
					case RING_MULTI:
						graphType = 58;
						break;
					case RING_BAR:
						graphType = 94;
						break;
					case PIE_MULTI_PROP:
						graphType = 59;
						break;
					case RING_MULTI_PROP:
						graphType = 60;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			// TYPE_POLAR and TYPE_RADAR produce the same constants as the POLAR and RADAR subtypes
			// under TYPE_CIRCULAR. initialize only ever returns TYPE_CIRCULAR for constants 65 to
			// 69.
			case TYPE_POLAR:
				switch (subtype) {
					case POLAR:
						graphType = 65;
						break;
					case POLAR_2Y:
						graphType = 66;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			case TYPE_RADAR:
				switch (subtype) {
					case RADAR_LINE:
						graphType = 67;
						break;
					case RADAR_AREA:
						graphType = 68;
						break;
					case RADAR_LINE_2Y:
						graphType = 69;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			// TYPE_SCATTER and TYPE_BUBBLE duplicate constants from the TYPE_SCATTER_BUBBLE
			// branch, which is the type initialize returns for them.
			case TYPE_SCATTER:
				switch (subtype) {
					case SCATTER:
						graphType = 61;
						break;
					case SCATTER_2Y:
						graphType = 62;
						break;
					case SCATTER_LABELS:
						graphType = 63;
						break;
					case SCATTER_LABELS_2Y:
						graphType = 64;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			case TYPE_BUBBLE:
				switch (subtype) {
					case BUBBLE:
						graphType = 89;
						break;
					case BUBBLE_2Y:
						graphType = 91;
						break;
					case BUBBLE_LABELS:
						graphType = 90;
						break;
					case BUBBLE_LABELS_2Y:
						graphType = 92;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			case TYPE_STOCK:
				switch (subtype) {
					case STOCK_HILO_CLOSE:
						graphType = 76;
						break;
					case STOCK_HILO_CLOSE_VOLUME:
						graphType = 88;
						break;
					case STOCK_OHLC_CANDLE:
						graphType = 70;
						break;
					case STOCK_OHLC_CANDLE_VOLUME:
						graphType = 71;
						break;
					case STOCK_OPEN_HILO_CLOSE:
						graphType = 79;
						break;
					case STOCK_2Y:
						graphType = 80;
						break;
					case STOCK_CANDLE:
						graphType = 72;
						break;
					case STOCK_CANDLE_VOLUME:
						graphType = 84;
						break;
					case STOCK_HILO:
						graphType = 73;
						break;
					case STOCK_HILO_2Y:
						graphType = 74;
						break;
					case STOCK_HILO_CLOSE2Y:
						graphType = 77;
						break;
					case STOCK_HILO_CLOSE_SPLIT2Y:
						graphType = 78;
						break;
					case STOCK_HILO_SPLIT2Y:
						graphType = 75;
						break;
					case STOCK_HILO_VOLUME:
						graphType = 82;
						break;
					case STOCK_SPLIT_2Y:
						graphType = 81;
						break;
					case STOCK_VOLUME:
						graphType = 83;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			case TYPE_THREED:
				switch (subtype) {
					case THREED_BAR:
						graphType = 0;
						break;
					case THREED_CUBE:
						graphType = 4;
						break;
					case THREED_AREA_SERIES:
						graphType = 6;
						break;
					case THREED_RIBBON_SERIES:
						graphType = 7;
						break;
					case THREED_SURFACE:
						graphType = 12;
						break;
					case THREED_SURFACE_SIDES:
						graphType = 13;
						break;
					case THREED_AREA_GROUP:
						graphType = 9;
						break;
					case THREED_DIAMOND:
						graphType = 5;
						break;
					case THREED_OCTAGON:
						graphType = 2;
						break;
					case THREED_PYRAMID:
						graphType = 1;
						break;
					case THREED_RIBBON_GROUP:
						graphType = 10;
						break;
					case THREED_SURFACE_HONEYCOMB:
						graphType = 14;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			case TYPE_HISTOGRAM:
				switch (subtype) {
					case HIST_HORIZ:
						graphType = 86;
						break;
					case HIST_VERT:
						graphType = 85;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			case TYPE_SPECTRAL:
				switch (subtype) {
					case SPECTRAL:
						graphType = 87;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			// This is the branch used for pairs read back by initialize, so 65 to 69 round-trip:
			// for example, RADAR_AREA gives 68, and 68 is read back as TYPE_CIRCULAR / RADAR_AREA.
			case TYPE_CIRCULAR:
				switch (subtype) {
					case POLAR:
						graphType = 65;
						break;
					case POLAR_2Y:
						graphType = 66;
						break;
					case RADAR_LINE:
						graphType = 67;
						break;
					case RADAR_AREA:
						graphType = 68;
						break;
					case RADAR_LINE_2Y:
						graphType = 69;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;

			// The union of the scatter and bubble mappings. For example, BUBBLE_LABELS gives 90,
			// and 90 reads back as TYPE_SCATTER_BUBBLE / BUBBLE_LABELS.
			case TYPE_SCATTER_BUBBLE:
				switch (subtype) {
					case SCATTER:
						graphType = 61;
						break;
					case SCATTER_2Y:
						graphType = 62;
						break;
					case SCATTER_LABELS:
						graphType = 63;
						break;
					case SCATTER_LABELS_2Y:
						graphType = 64;
						break;
					case BUBBLE:
						graphType = 89;
						break;
					case BUBBLE_2Y:
						graphType = 91;
						break;
					case BUBBLE_LABELS:
						graphType = 90;
						break;
					case BUBBLE_LABELS_2Y:
						graphType = 92;
						break;
				}
				setCombinationType(graph, graphType, false);
				break;
		}
		return graphType;
	}

	// PURPOSE: update our string map based on the new resource bundle
	protected void updateResourceBundle(Locale loc) {
		// A null locale uses ResourceBundle's default-locale lookup. If the bundle cannot be
		// found, getBundle throws MissingResourceException and the old bundle stays in place.
		if (loc != null) {
			rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle", loc);
		} else {
			rBundle = ResourceBundle.getBundle("oracle.dss.graph.gui.resource.GraphGUIBundle");
		}

	}

	/**
	 * Get the index of a ui graph type.
	 * 
	 * @param typeID
	 *            a ui graph type id.
	 * @return the index or -1.
	 * @exception none
	 */
	protected int getTypeIndex(int typeID) {
		// Linear scan from the front, so the first entry with the id wins. Calling getTypes may
		// build and label the catalogue first.
		int length = getTypes().size();
		Type type;
		for (int i = 0; i < length; i++) {
			type = (Type) getTypes().elementAt(i);
			if (typeID == type.id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Reset values to initial state. The converter is not functional after this method is called.
	 * 
	 */
	protected void cleanUp() {
		// m_graph becomes null, so the single-argument get and set fall into graph-less mode. With
		// rBundle null, a later getTypes would rebuild the list and fail in loadStringResources on
		// the null bundle unless setLocale has supplied a new bundle first.
		m_graph = null;
		rBundle = null;
		if (m_types != null) {
			Type type;
			for (int t = 0; t < m_types.size(); t++) {
				type = (Type) m_types.elementAt(t);
				if (type != null) {
					if (type.subtypes != null) {
						// The subtype Vectors are emptied in place, so any caller still holding
						// one of them sees it empty afterwards.
						type.subtypes.clear();
					}
					type.subtypes = null;
				}
			}
			m_types.clear();
		}
		m_types = null;
	}

	/**
	 * Only records the flag. Labels already loaded keep their text until the next setLocale or a
	 * fresh catalogue build.
	 */
	public void setThin(boolean isThin) {
		m_isThin = isThin;
	}

	/**
	 * Selects the alternate bundle keys for the scatter/bubble and circular type names in
	 * getTypeResource.
	 */
	private boolean m_isThin = false;

	/**
	 * Final constants for graph types.
	 */
	public final static int TYPE_BAR = 0;
	public final static int TYPE_HORIZONTAL_BAR = 1;
	public final static int TYPE_LINE = 2;
	public final static int TYPE_HORIZONTAL_LINE = 3;
	public final static int TYPE_POINT = 4;
	public final static int TYPE_AREA = 5;
	public final static int TYPE_HORIZONTAL_AREA = 6;
	public final static int TYPE_COMBINATION = 7;
	public final static int TYPE_PARETO = 8;
	public final static int TYPE_PIE = 9;
	public final static int TYPE_POLAR = 10;
	public final static int TYPE_RADAR = 11;
	public final static int TYPE_SCATTER = 12;
	public final static int TYPE_BUBBLE = 13;
	public final static int TYPE_STOCK = 14;
	public final static int TYPE_THREED = 15;
	public final static int TYPE_HISTOGRAM = 16;
	public final static int TYPE_SPECTRAL = 17;
	public final static int TYPE_CIRCULAR = 18;
	public final static int TYPE_SCATTER_BUBBLE = 19;
	/**
	 * Equals the highest type id above, TYPE_SCATTER_BUBBLE (19).
	 */
	protected final static int MAX_TYPE = 19;

	/**
	 * Final constants to uniquely identify graph subtypes.
	 */
	public final static int BAR_VERT_CLUST = 0;
	/**
	 * Subtype ids are a numbering separate from both the type ids and the UIGraph constants. For
	 * example, LINE_VERT_PERCENT is 17 as a subtype id, while graph constant 17 is the clustered
	 * vertical bar.
	 */
	public final static int BAR_VERT_CLUST2Y = 1;
	public final static int BAR_VERT_CLUST_SPLIT2Y = 2;
	public final static int BAR_VERT_PERCENT = 3;
	public final static int BAR_VERT_STACK = 4;
	public final static int BAR_VERT_STACK2Y = 5;
	public final static int BAR_VERT_STACK_SPLIT2Y = 6;
	public final static int BAR_HORIZ_CLUST = 7;
	public final static int BAR_HORIZ_CLUST_2Y = 8;
	public final static int BAR_HORIZ_CLUST_SPLIT2Y = 9;
	public final static int BAR_HORIZ_PERCENT = 10;
	public final static int BAR_HORIZ_STACK = 11;
	public final static int BAR_HORIZ_STACK_2Y = 12;
	public final static int BAR_HORIZ_STACK_SPLIT2Y = 13;
	public final static int LINE_VERT_ABS = 14;
	public final static int LINE_VERT_ABS_2Y = 15;
	public final static int LINE_VERT_ABS_SPLIT2Y = 16;
	public final static int LINE_VERT_PERCENT = 17;
	public final static int LINE_VERT_STACK = 18;
	public final static int LINE_VERT_STACK_2Y = 19;
	public final static int LINE_VERT_STACK_SPLIT2Y = 20;
	public final static int LINE_HORIZ_ABS = 21;
	public final static int LINE_HORIZ_ABS_2Y = 22;
	public final static int LINE_HORIZ_ABS_SPLIT2Y = 23;
	public final static int LINE_HORIZ_PERCENT = 24;
	public final static int LINE_HORIZ_STACK = 25;
	public final static int LINE_HORIZ_STACK_2Y = 26;
	public final static int LINE_HORIZ_STACK_SPLIT2Y = 27;
	public final static int POINT_VERT_ABS = 28;
	public final static int POINT_VERT_ABS_2Y = 29;
	public final static int POINT_VERT_ABS_SPLIT2Y = 30;
	public final static int AREA_VERT_ABS = 31;
	public final static int AREA_VERT_ABS_SPLIT2Y = 32;
	public final static int AREA_VERT_PERCENT = 33;
	public final static int AREA_VERT_STACK = 34;
	public final static int AREA_VERT_STACK_SPLIT2Y = 35;
	public final static int AREA_HORIZ_ABS = 36;
	public final static int AREA_HORIZ_ABS_SPLIT2Y = 37;
	public final static int AREA_HORIZ_PERCENT = 38;
	public final static int AREA_HORIZ_STACK = 39;
	public final static int AREA_HORIZ_STACK_SPLIT2Y = 40;
	public final static int COMBO_GRAPH = 41;
	public final static int COMBO_GRAPH_2Y = 42;
	public final static int PARETO = 43;
	public final static int PIE = 44;
	public final static int PIE_MULTI = 45;
	public final static int PIE_BAR = 46;
	public final static int RING = 47;
	public final static int RING_MULTI = 48;
	public final static int RING_BAR = 49;
	public final static int PIE_MULTI_PROP = 50;
	public final static int RING_MULTI_PROP = 51;
	public final static int POLAR = 52;
	public final static int POLAR_2Y = 53;
	public final static int RADAR_LINE = 54;
	public final static int RADAR_AREA = 55;
	public final static int RADAR_LINE_2Y = 56;
	public final static int SCATTER = 57;
	public final static int SCATTER_2Y = 58;
	public final static int SCATTER_LABELS = 59;
	public final static int SCATTER_LABELS_2Y = 60;
	public final static int BUBBLE = 61;
	public final static int BUBBLE_2Y = 62;
	public final static int BUBBLE_LABELS = 63;
	public final static int BUBBLE_LABELS_2Y = 64;
	public final static int STOCK_HILO_CLOSE = 65;
	public final static int STOCK_HILO_CLOSE_VOLUME = 66;
	public final static int STOCK_OHLC_CANDLE = 67;
	public final static int STOCK_OHLC_CANDLE_VOLUME = 68;
	public final static int STOCK_OPEN_HILO_CLOSE = 69;
	public final static int STOCK_2Y = 70;
	public final static int STOCK_CANDLE = 71;
	public final static int STOCK_CANDLE_VOLUME = 72;
	public final static int STOCK_HILO = 73;
	public final static int STOCK_HILO_2Y = 74;
	public final static int STOCK_HILO_CLOSE2Y = 75;
	public final static int STOCK_HILO_CLOSE_SPLIT2Y = 76;
	public final static int STOCK_HILO_SPLIT2Y = 77;
	public final static int STOCK_HILO_VOLUME = 78;
	public final static int STOCK_SPLIT_2Y = 79;
	public final static int STOCK_VOLUME = 80;
	public final static int THREED_BAR = 81;
	public final static int THREED_CUBE = 82;
	public final static int THREED_AREA_SERIES = 83;
	public final static int THREED_RIBBON_SERIES = 84;
	public final static int THREED_SURFACE = 85;
	public final static int THREED_SURFACE_SIDES = 86;
	public final static int THREED_AREA_GROUP = 87;
	public final static int THREED_DIAMOND = 88;
	public final static int THREED_OCTAGON = 89;
	public final static int THREED_PYRAMID = 90;
	public final static int THREED_RIBBON_GROUP = 91;
	public final static int THREED_SURFACE_HONEYCOMB = 92;
	public final static int HIST_HORIZ = 93;
	public final static int HIST_VERT = 94;
	public final static int SPECTRAL = 95;
	/**
	 * Equals the highest subtype id above, SPECTRAL (95).
	 */
	protected final static int MAX_SUBTYPE = 95;

	/**
	 * Indicator that we want to use resources for type name.
	 */
	protected static int RESOURCE_TYPE_NAME = 0;

	/**
	 * Indicator that we want to use resources for subtype name.
	 */
	protected static int RESOURCE_SUBTYPE_NAME = 0;

	/**
	 * Indicator that we want to use resources for subtype description.
	 */
	protected static int RESOURCE_SUBTYPE_DESC = 1;

	/**
	 * Null selects graph-less mode for the single-argument get and set and for
	 * isCombinationType().
	 */
	protected UIGraph m_graph = null;

	/**
	 * Together with m_subtype, this is the pair initialize gives for constant 17 with no markers,
	 * which is also what a graph-less converter reports.
	 */
	protected int m_type = TYPE_BAR;

	protected int m_subtype = BAR_VERT_CLUST;

	/**
	 * The last constant read from the graph. It is refreshed by the constructor and the
	 * no-argument getTypeAndSubtype, not by setTypeAndSubtype.
	 */
	protected int m_graphType = 17;

	/**
	 * The catalogue: null until the first getTypes call, and set back to null by cleanUp.
	 */
	protected Vector m_types;

	/**
	 * Replaced by every updateResourceBundle call and set to null by cleanUp. All label lookups
	 * read it, so it must be non-null whenever getTypes builds the catalogue.
	 */
	private ResourceBundle rBundle = null;
}
