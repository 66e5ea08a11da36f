/*
 * Keeps the line-width choices of a graph customizer table in Integer arrays, renders them as one
 * choice (or disabled text) per row, and writes them back to a ThinGraph. For non-pareto graphs
 * lineIndices slot 0 is the all-series row and slots 1..n are the series, built lazily from the
 * graph by init; pareto graphs use the two-slot paretoIndices built by initPareto instead. Browser
 * events arrive through handleComponentEvent, which updates the arrays and fires "line"+slot
 * property changes, while validateNext pushes the arrays into the graph. propertyChange reacts to
 * marker shape and type changes through the additive disabled_ state, and the state methods save
 * and restore all three arrays as strings.
 */
package oracle.dss.thin.beans.graphCustomizer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.SwitcherBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.dss.graph.GraphDefaultValues;
import oracle.dss.graph.GraphTypeConverter;
import oracle.dss.graph.GraphUtils;
import oracle.dss.graph.UISeries;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.util.SeriesOutOfRangeException;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

// property used to edit the line widths of graphs
//
public class LineProperty extends BaseGraphProperty implements PropertyChangeListener
{
    public LineProperty()
    {
        super();
        setThinBeanName("ln");
    }

    /**
     * Falls back to the localized "gc_Line" resource only when no title has been set on the base
     * class.
     */
    @Override
    public String getTitle()
    {
        if (super.getTitle() == null)
        {
            return getResourceString("gc_Line");
        }
        else
        {
            return super.getTitle();
        }
    }

    /**
     * Copies the edited indices into the graph, converting each stored index back to a pixel
     * width, and always returns true; a hidden property changes nothing. For a pareto graph only
     * slot 1 of paretoIndices is used, so a stored 2 becomes width 3.
     */
    public boolean validateNext(QueryParameterProvider provider)
    {
        int lineWidth = 0;
        if (!isVisible())
        {
            return true;
        }

        ThinGraph graph = getGraph();
        UISeries uiSeries = graph.getUISeries();

        // 102: pareto graph
        if (graph.getGraphType() == 102)
        {
            // this just handle the pareto line
            lineWidth = paretoIndices[1].intValue() + 1;
            if (graph.getParetoLine().getWidth() != lineWidth)
            {
                graph.getParetoLine().setWidth(lineWidth);
            }
        }
        else
        {
            try
            {
                // Slot 0 holds an allLineList index, where 0 is None and 1..6 equal the pixel
                // width, so it is used as a width without adding one; -1 (mixed widths) fails the
                // lineWidth > 0 test and leaves the default width alone. lineIndices is read
                // without a null check, so init must have run first.
                int seriesCount = lineIndices.length;
                lineWidth = lineIndices[0];
                if (lineWidth == 0)
                {
                    // allSeries line is set to none
                    graph.setLineDataLineDisplayed(false);
                }
                else
                {
                    graph.setLineDataLineDisplayed(true);
                    // allSeries line is set to 1 to 6 pixels.
                    if (uiSeries.getDefaultLineWidth() != lineWidth && lineWidth > 0)
                    {
                        uiSeries.setDefaultLineWidth(lineWidth);
                    }
                    // Series slots hold lineList indices (width minus one), so slot k sets series
                    // k-1 to index+1; for example [-1, 2, 0] sets series 0 to width 3 and series 1
                    // to width 1, and a series slot at -1 is written as width 0.
                    for (int index = 1; index < seriesCount; index++)
                    {
                        lineWidth = lineIndices[index] + 1;
                        if (uiSeries.getLineWidth(index -
                                                 1) != lineWidth)
                        {
                            uiSeries.setLineWidth(lineWidth, index - 1);
                        }
                    }
                }
            }
            catch (SeriesOutOfRangeException ex)
            {
                // The exception is printed and swallowed, so validateNext still returns true and
                // series updated before it keep their new widths.
                ex.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Reads submitted values only for pareto graphs; for other graphs it just makes sure
     * lineIndices exists, since series choices are stored by handleComponentEvent as they change.
     */
    protected void processComponentInput(QueryParameterProvider provider)
        throws ThinException
    {
        if (!isVisible())
        {
            return;
        }
        ThinGraph graph = getGraph();
        UISeries uiSeries = graph.getUISeries();
        String eventOrigin = getEventOrigin();
        if (graph.getGraphType() == 102)
        {
            initPareto(graph);
            // setParetoRowData gives the pareto choice the id origin+row for row 1, so this
            // parameter carries its value; an empty or missing value keeps the previous index.
            String parameterName = eventOrigin + 1;
            String s1 = provider.getQueryParameter(parameterName);
            if (s1 != null && s1.length() > 0)
            {
                paretoIndices[1] = Integer.valueOf(s1);
            }
        }
        else
        {
            init(graph);
        }
    }

    /**
     * Dispatches the "bi_lCh" submit built by setSeriesRowData: bi_index -1 means the all-series
     * row, and any other value n is series n, stored in slot n+1. Returns 1 for any other event
     * and 0 for this line change or when bi_index is missing; a non-numeric bi_index makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int handleComponentEvent(QueryParameterProvider provider)
        throws ThinException
    {
        String s = provider.getQueryParameter("event");
        if (s != null && s.equals("bi_lCh"))
        {
            s = provider.getQueryParameter("bi_index");
            if (s != null)
            {
                int i = Integer.parseInt(s);
                // see if this for all series
                if (i == -1)
                {
                    // When AllSeries is changed, all the series-lines are also changed
                    return handleAllSeriesLineEvent(provider);
                }
                return handleLineEvent(provider, i + 1);
            }
        }
        else
        {
            return 1;
        }
        return 0;
    }

    /**
     * Applies the all-series choice read from parameter origin+"0" and returns 0. A disabled
     * choice is not submitted by the browser, so a missing value is stored as -1 and nothing else
     * changes.
     */
    public int handleAllSeriesLineEvent(QueryParameterProvider provider)
        throws ThinException
    {
        String eventOrigin = getEventOrigin();
        String parameterName = eventOrigin + 0;
        String s = provider.getQueryParameter(parameterName);
        Integer newValue = null;
        if (s != null && s.length() > 0)
        {
            newValue = Integer.valueOf(s);
        }
        else
        {// Its -1 since its disabled
            newValue = new Integer( -1);
        }
        lineIndices[0] = newValue;
        int lineWidth = newValue.intValue();
        // Index 0 is None in allLineList, so choosing it blanks and disables every series line.
        if (lineWidth == 0)
        {
            // when All Series to None, this will make the rest of them None
            setLinesToNone();
        }
        else if (lineWidth != -1)
        {
            // allLineList is offset by one from lineList because of its leading None, so
            // all-series index 3 ("gc_3pixel") becomes series index 2, which is "gc_3pixel" in
            // lineList. Series rows lose only the all-series disabled reason and fire nothing
            // individually; one event for row 0 is fired with a null old value.
            newValue = new Integer(lineWidth - 1);
            // when all series is set to anything but None, the
            // series lines are not disabled. They are enabled to 1 to 6
            boolean disabled = false;
            for (int series = 1; series < lineIndices.length; series++)
            {
                setLineIndex(series, newValue, disabled, false);
            }
            fireLineChangeEvent(0, null, lineIndices[0]);
        }
        return 0;
    }

    /**
     * Stores one series choice at slot index (series number plus one), fires a change for that
     * slot, then recomputes slot 0 so it shows the common width or -1. An absent value, as a
     * disabled choice sends, is stored as -1 and marks the row disabled by the all-series line
     * without recomputing slot 0.
     */
    public int handleLineEvent(QueryParameterProvider provider, int index)
        throws ThinException
    {
        String eventOrigin = getEventOrigin();
        String parameterName = eventOrigin + index;
        String s = provider.getQueryParameter(parameterName);
        Integer lineValue;
        if (s != null && s.length() > 0)
        {
            lineValue = Integer.valueOf(s);
            setLineIndex(index, lineValue, false, true);
            // line-properties changed, so set AllSeries line accordingly
            setAllSeriesRowIndex();
        }
        else
        {
            setLineIndex(index, new Integer( -1), true, true);
        }
        return 0;
    }

    /**
     * Fires "line"+slot, e.g. "line0" for the all-series row, unless Utility.compareObj reports
     * the old and new values as equal.
     */
    private void fireLineChangeEvent(int index, Integer oldValue, Integer newValue)
    {
        if (!Utility.compareObj(oldValue, newValue))
        {
            firePropertyChange(LINE_PROP + index, oldValue, newValue);
        }
    }

    /**
     * Slot 0 becomes 0 (None) and stays enabled, while every series slot becomes -1 and gains the
     * all-series disabled reason; only row 0 fires an event.
     */
    private void setLinesToNone()
    {
        lineIndices[0] = new Integer(0);
        setLineDisabled(0, DISABLED_BY_ALLSERIES_LINE, false);

        Integer lineWidth = new Integer( -1);

        for (int i = 1; i < lineIndices.length; i++)
        {
            lineIndices[i] = lineWidth;
            setLineDisabled(i, DISABLED_BY_ALLSERIES_LINE, true);
        }
        fireLineChangeEvent(0, null, lineIndices[0]);
    }

    /**
     * Sets or clears only the all-series disabled reason, leaving a marker-type reason untouched;
     * a requested event carries the previous value, so none fires when the value is unchanged.
     */
    private void setLineIndex(int row, Integer newValue, boolean disabled,
                     boolean fireEvent)
    {
        Integer oldValue = lineIndices[row];
        lineIndices[row] = newValue;
        setLineDisabled(row, DISABLED_BY_ALLSERIES_LINE, disabled);
        int lineWidth = newValue.intValue() + 1;

        if (fireEvent)
        {
            fireLineChangeEvent(row, oldValue, newValue);
        }
    }

    /**
     * disabled_[row] is the sum of the active reasons, 1 for the all-series line and 2 for the
     * marker type, so each reason is added or removed on its own. For example a row at 3 whose
     * marker type is enabled drops to 1 and still counts as disabled, while disabling a reason
     * already present leaves the value as it is; values outside 0..3 are never changed.
     */
    private void setLineDisabled(int row, int disabledBy, boolean disabled)
    {
        switch (disabled_[row])
        {
        case ENABLED:
            if (disabled)
            {
                disabled_[row] += disabledBy;
            }
            break;
        case DISABLED_BY_ALLSERIES_LINE:
        case DISABLED_BY_MARKERTYPE:
            // With one reason present, that same reason can only be removed and the other can only
            // be added, which gives 3.
            if (disabledBy == disabled_[row])
            {
                if (!disabled)
                {
                    disabled_[row] -= disabledBy;
                }
            }
            else
            {
                if (disabled)
                {
                    disabled_[row] += disabledBy;
                }
            }
            break;
        case (DISABLED_BY_ALLSERIES_LINE + DISABLED_BY_MARKERTYPE): // 3
            if (!disabled)
            {
                disabled_[row] -= disabledBy;
            }
            break;
        }
    }

    /**
     * Supports line graphs that are not point types, radar graphs at any depth, and combination
     * and pareto (type 102) graphs only when drawn flat with depth radius 0.
     */
    public boolean isPropertySupported(ThinGraph graph)
    {
        int graphType = graph.getGraphType();
        GraphTypeConverter converter = graph.getGraphTypeConverter();
        if ( (GraphUtils.isLineGraph(graphType) && !converter.isPointType()) ||
            (converter.isCombinationType(graph) && graph.getDepthRadius() == 0) ||
            GraphUtils.isRadarGraph(graphType) ||
            (graphType == 102 && graph.getDepthRadius() == 0))
        {
            return true;
        }
        return false;
    }

    ///////////////////////////GRAPH TABLE RELATED FUNCTIONS/////////////////
    //
    // SWITCHER has the following: a) CHOICE as default
    //                             b) named child -> disabled TEXT
    //    OPTION as child of the CHOICE with bindings for its attributes
    //
    // RENDERING-CONTEXT+HASHMAP are used to set the data for bindings

    protected BaseWebBean createColumnBean(RenderingContext context)
    {

        // One bean tree serves every row; its attributes are DataBoundValues, so each row's
        // content comes from the HashMap filled by setParetoRowData or setSeriesRowData. The
        // switcher shows the choice by default and the disabled styled text when CHILD_NAME_KEY
        // holds LINE_CHILD_NAME.
        SwitcherBean switcherBean = new SwitcherBean();

        // create old style CHOICE BEAN with all the bindings
        m_choice = new ChoiceBean();
        m_choice.setAttributeValue(UIConstants.ID_ATTR, new DataBoundValue(ID_KEY));
        m_choice.setAttributeValue(UIConstants.NAME_ATTR, new DataBoundValue(ID_KEY));
        m_choice.setAttributeValue(UIConstants.DISABLED_ATTR,
                          new DataBoundValue(DISABLED_KEY));
        m_choice.setAttributeValue(UIConstants.SHORT_DESC_ATTR,
                          new DataBoundValue(DESC_KEY));

        m_choice.setSelectedValueBinding(new DataBoundValue(SELECT_KEY));

        m_choice.setAttributeValue(UIConstants.ON_CHANGE_ATTR, new DataBoundValue(JS_KEY));

        // get dataBound value for child node names
        DataBoundValue childNameBinding = new DataBoundValue(CHILD_KEY);

        // set indexed nodeList for choice-option beans
        m_choice.setIndexedNodeList(new DataObjectListNodeList(childNameBinding));

        // create an OPTION and add it to the CHOICE for each indexed node.
        OptionBean optionBean = new OptionBean();
        // Labels and values come from the OPTION_NAME and OPTION_VALUE entries of the DataObjects
        // stored under CHILD_KEY; each value is the string form of a list index.
        optionBean.setTextBinding(OPTION_NAME); // text for the option
        optionBean.setValueBinding(OPTION_VALUE);
        m_choice.addIndexedChild(optionBean);

        // choice and text and associated with Switcher via default / Named children
        switcherBean.setDefault(m_choice);

        // The text shows the SELECT_KEY value as plain text, which setParetoRowData fills with the
        // localized "None" for the null pareto row.
        StyledTextBean text = new StyledTextBean("OraFieldTextDisabled");
        text.setAttributeValue(UIConstants.ID_ATTR, new DataBoundValue(ID_KEY));
        text.setAttributeValue(UIConstants.NAME_ATTR, new DataBoundValue(ID_KEY));
        text.setAttributeValue(UIConstants.SHORT_DESC_ATTR, new DataBoundValue(DESC_KEY));
        text.setTextBinding(SELECT_KEY);
        switcherBean.setNamedChild(LINE_CHILD_NAME, text);

        // binding for switcher values, so the right bean is picked
        switcherBean.setChildNameBinding(new DataBoundValue(CHILD_NAME_KEY));

        return switcherBean;
    }

    /**
     * Slot 0 of paretoIndices holds -2 (NULL_LINE) and is shown as static "None" text; slot 1 gets
     * a choice over lineList with id origin+row, which processComponentInput reads back. For
     * example a stored 2 selects option "2", the 3-pixel entry.
     */
    public void setParetoRowData(RenderingContext rcontext, HashMap dashMap,
                        ThinGraph graph, int row)
    {

        Integer lineIndex = paretoIndices[row];

        if (lineIndex.equals(new Integer( -2)))
        {
            dashMap.put(SELECT_KEY, getResourceString("gc_None"));
            dashMap.put(CHILD_NAME_KEY, LINE_CHILD_NAME);
        }
        else
        {
            String eventOrigin = getEventOrigin();//name & id
            String eventId = eventOrigin + row;
            int listLen = lineList.length;
            URLEncoder urlEncoder = CaboUtils.getURLEncoder(rcontext);

            // store the data that is bound to the choice box
            dashMap.put(SELECT_KEY, lineIndex);

            // store the id+name bindings
            dashMap.put(ID_KEY, urlEncoder.encodeParameter(eventId));

            dashMap.put(DESC_KEY,getTitle());

            // store the indexed children values for all options
            DataObject[] dataObject = new DataObject[listLen];
            for (int i = 0; i < listLen; i++)
            {
                DictionaryData tmp = new DictionaryData();
                tmp.put(OPTION_NAME, getResourceString(lineList[i]));
                tmp.put(OPTION_VALUE, String.valueOf(i));
                dataObject[i] = tmp;
            }
            dashMap.put(CHILD_KEY, new ArrayDataSet(dataObject));
        }
    }

    /**
     * Builds the all-series row (seriesIndex -1) or a series row (0..n-1); the onchange script
     * submits the form with event "bi_lCh" and bi_index set to seriesIndex, which
     * handleComponentEvent maps back. The slot passed on is seriesIndex+1 because lineIndices
     * keeps the all-series row in slot 0.
     */
    public void setSeriesRowData(RenderingContext rcontext,
                        HashMap dashMap,
                        String formName, UISeries uiSeries, int seriesIndex,
                        int seriesObjCount, String[] partialTargets)
    {
        boolean isAllSeries = (seriesObjCount == getRowCount());
        boolean isAllSeriesRow = seriesIndex == -1;

        String eventOrigin = getEventOrigin();

        // submit javascript for the choice
        String [][] parms =
            {
            {"bi_cPath", eventOrigin},
            {"source", getEventSource()},
            {"event", "bi_lCh"},
            {"bi_index", Integer.toString(seriesIndex)}
            };

        dashMap.put(JS_KEY, CaboUtils.getPartialPageOnClickSubmitFormScript(rcontext, formName,
        null, null, parms, partialTargets));

        // indexed nodes for the column are set

        setChildData(rcontext, dashMap, lineIndices[seriesIndex + 1], seriesIndex,
                    isAllSeriesRow);

    }

    /**
     * The all-series row offers allLineList (None plus six widths) and series rows offer lineList
     * (six widths). A stored -1 selects an extra option appended at index list.length, blank for
     * the all-series row and "None" for a series row; e.g. a series at -1 gets seven options with
     * "6" selected, and an all-series -1 gets eight with "7" selected.
     */
    private void setChildData(RenderingContext rcontext,
                     HashMap dashMap, Integer sel, int seriesIndex, boolean isAllSeriesRow)
    {

        String eventSource = getEventOrigin();
        String[] list = isAllSeriesRow ? allLineList : lineList;
        int listLen = list.length;

        int selVal = sel.intValue();

        // showOpt is the index one past the real options, where the extra option goes when the
        // slot holds -1.
        int showOpt = listLen;
        URLEncoder urlEncoder = CaboUtils.getURLEncoder(rcontext);

        // store the data that is bound to the choice box
        if (selVal < 0 || // disabled
            selVal > listLen)
        {
            dashMap.put(SELECT_KEY, new Integer(showOpt));
        }
        else
        {
            dashMap.put(SELECT_KEY, sel);
        }

        // Shifting to the slot number makes the id origin+slot, the parameter name that
        // handleAllSeriesLineEvent (slot 0) and handleLineEvent read, and the index used for
        // disabled_.
        seriesIndex++;

        // store the id+name bindings
        dashMap.put(ID_KEY,
                    urlEncoder.encodeParameter(eventSource + seriesIndex));

        dashMap.put(DISABLED_KEY, new Boolean(isRowDisabled(seriesIndex)));
        dashMap.put(DESC_KEY,getTitle());

        // store the indexed children values for all options;
        // a disabled line gets an extra option for the none entry
        if (selVal == -1)
        {
            // Only -1 adds the extra option, so the selected value showOpt points at it.
            listLen = showOpt + 1;
        }

        DataObject[] dataObject = new DataObject[listLen];
        for (int i = 0; i < listLen; i++)
        {
            DictionaryData tmp = new DictionaryData();
            if (i == list.length)
            {
                if (isAllSeriesRow)
                {
                    tmp.put(OPTION_NAME, " ");
                }
                else
                {
                    tmp.put(OPTION_NAME, getResourceString("gc_None"));
                }
            }
            else
            {
                tmp.put(OPTION_NAME, getResourceString(list[i]));
            }
            tmp.put(OPTION_VALUE, String.valueOf(i));
            dataObject[i] = tmp;
        }

        dashMap.put(CHILD_KEY, new ArrayDataSet(dataObject));
    }

    ///////////////////////END GRAPH TABLE RELATED FUNCTIONS/////////////
    //
    public void initPareto(ThinGraph graph)
    {
        // paretoIndices is built from the graph only while null, so values the user already chose
        // survive later requests until resetComponent clears them.
        if (paretoIndices == null)
        {
            _initPareToIndices(graph);
        }
    }

    private void _initPareToIndices(ThinGraph graph)
    {
        // Slot 0 is the NULL_LINE marker rendered as "None" text; slot 1 is the pareto width minus
        // one, e.g. width 3 gives 2, and a width of 0 or less falls back to index 0, the 1-pixel
        // entry.
        paretoIndices = new Integer[2];
        paretoIndices[0] = new Integer( -2);

        if (graph.getParetoLine().getWidth() > 0)
        {
            paretoIndices[1] = new Integer(graph.getParetoLine().getWidth() -
                                          1);
        }
        else
        {
            paretoIndices[1] = new Integer(0);
        }
    }

    //////////////DASH STATE FUNCTIONS/////////////
    public void init(ThinGraph graph)
    {
        // Like initPareto, this builds lineIndices only while it is null, so edits kept in the
        // array are not overwritten by the graph's current widths.
        if (lineIndices == null)
        {
            _initLineIndices(graph);
        }
    }

    private void _initLineIndices(ThinGraph graph)
    {
        try
        {
            UISeries uiSeries = graph.getUISeries();
            // One slot per series plus slot 0 for the all-series row.
            int seriesCount = graph.getSeriesObjectCount() + 1;
            lineIndices = new Integer[seriesCount];
            if (graph.isLineDataLineDisplayed())
            {
                // setAllSeriesRowIndex below overwrites this, so slot 0 ends up derived from the
                // series widths rather than from getDefaultLineWidth.
                lineIndices[0] = new Integer(uiSeries.getDefaultLineWidth());
                for (int i = 1; i < seriesCount; i++)
                {
                    lineIndices[i] = new Integer(uiSeries.getLineWidth(i -
                        1) - 1);
                }
                // check if allSeries line is different from other series-line
                setAllSeriesRowIndex();
            }
            else
            {
                // AllSeries Line is set to None, this will make all other series-line to
                // series None
                lineIndices[0] = new Integer(0);
                // With lines hidden this matches setLinesToNone: slot 0 is None and enabled, each
                // series is -1 and disabled by the all-series line, and one event for row 0 is
                // fired.
                boolean disabled = false;
                setLineDisabled(0, DISABLED_BY_ALLSERIES_LINE, disabled);
                Integer lineWidth = new Integer( -1);

                for (int i = 1; i < seriesCount; i++)
                {
                    lineIndices[i] = lineWidth;
                    disabled = true;
                    setLineDisabled(i, DISABLED_BY_ALLSERIES_LINE, disabled);
                }
                fireLineChangeEvent(0, null, lineIndices[0]);
            }
        }
        catch (SeriesOutOfRangeException ex)
        {
            // A failing series lookup leaves the remaining slots null.
            ex.printStackTrace();
        }
    }

    /**
     * Compares neighbouring series slots and stops at the first difference. Equal slots map to the
     * matching allLineList index by adding one, so [2,2,2] gives 3 ("gc_3pixel") and all -1 gives
     * 0 ("None"), while [2,1] gives -1, the mixed state. It reads slot 1, so at least one series
     * slot must exist; with one series the loop never runs and that series decides.
     */
    private void setAllSeriesRowIndex()
    {
        // if all series lines have the same width, the all-series row shows it,
        // otherwise it is set to -1
        boolean eq = true;
        for (int i = 1; eq && i < lineIndices.length - 1; i++)
        {
            eq = lineIndices[i].equals(lineIndices[i + 1]);
        }
        lineIndices[0] = eq ? new Integer(lineIndices[1].intValue() + 1) : new Integer( -1);
    }

    /**
     * Drops both index arrays so the next init or initPareto rebuilds them from the current graph,
     * then clears every disabled reason. disabled_ only grows, so rows past the current series
     * count keep whatever they held, and without a context or view the disabled state is left as
     * it was.
     */
    protected void resetComponent()
    {
        // the indices are recomputed from the current graph
        lineIndices = null;
        paretoIndices = null;
        GraphCustomizerContext context = getGraphCustomizerContext();
        if (context == null || context.getView() == null)
        {
            return;
        }
        ThinGraph g = getGraph();
        int seriesCount = g.getSeriesObjectCount() + 1;
        if (seriesCount > disabled_.length)
        {
            disabled_ = new int[seriesCount];
        }
        for (int i = 0; i < seriesCount; i++)
        {
            disabled_[i] = ENABLED;
        }

    }

    /**
     * Handles marker changes named "markerShape"+slot and "markerType"+slot, where a missing
     * suffix means slot 0, the all-series row. Nothing happens until lineIndices exists, which is
     * never the case on the pareto path.
     */
    public void propertyChange(PropertyChangeEvent e)
    {
        // indices can be null for pareto line
        if (lineIndices == null || lineIndices.length == 0)
        {
            return;
        }

        String propName = e.getPropertyName();
        if (propName.startsWith("markerShape"))
        {
            int i = 0;
            String s = propName.substring("markerShape".length());
            if (s != null && s.length() > 0)
            {
                i = Integer.parseInt(s);
            }

            // The new value is unboxed directly, so a markerShape event must carry a Boolean and a
            // markerType event an Integer.
            boolean newVal = (Boolean)e.getNewValue();
            // lineList index of the default series width, e.g. a 1-pixel default gives index 0.
            Integer defaultLineWidth = new Integer(GraphDefaultValues.getSeriesDefaultLineWidth() - 1);

            // When the all-series line is None and the marker shape value is true, slot 0 gets the
            // default width as an allLineList index and only series still at -1 get the default
            // index. A true value on one series slot at -1 restores that slot alone and recomputes
            // slot 0; no change events fire here.
            if (i == 0)
            {
                // allseries = none and marker shape none: enable all lines again
                if (lineIndices[0].intValue() == 0 && newVal)
                {
                    lineIndices[0] = new Integer(GraphDefaultValues.
                        getSeriesDefaultLineWidth());
                    setLineDisabled(0, DISABLED_BY_ALLSERIES_LINE, false);
                    for (int k = 1; k < lineIndices.length; k++)
                    {
                        if (lineIndices[k].intValue() == -1)
                        {
                            lineIndices[k] = defaultLineWidth;
                            setLineDisabled(k, DISABLED_BY_ALLSERIES_LINE, false);
                        }
                    }
                }
            }
            else if (lineIndices[i].intValue() == -1 && newVal)
            {
                lineIndices[i] = defaultLineWidth;
                setAllSeriesRowIndex();
                setLineDisabled(i, DISABLED_BY_ALLSERIES_LINE, false);
            }
        }
        else if (propName.startsWith("markerType"))
        {
            int i = 0;
            String s = propName.substring("markerType".length());
            if (s != null && s.length() > 0)
            {
                i = Integer.parseInt(s);
            }

            int newVal = (Integer)e.getNewValue();

            // Values 0 and 2 clear the marker-type reason and 1 and 3 set it; any other value
            // keeps the initial true and so disables the row.
            boolean disabled = true;

            switch (newVal)
            {
            case 0:
            case 2:
                disabled = false;
                break;
            case 1:
            case 3:
                disabled = true;
                break;
            }

            setLineDisabled(i, DISABLED_BY_MARKERTYPE, disabled);

            // For the all-series row, value 0 gives each series its own state from
            // MarkerTypeProperty.markerTypeDisabledList, cycling through that list, e.g. with
            // three entries series slot 4 uses entry 0. Other values copy the all-series result to
            // every series row.
            if (i == 0)
            {
                // disable lines
                if (newVal == 0)
                {
                    // each series line takes its default disabled state
                    boolean[] ofDisabled = MarkerTypeProperty.markerTypeDisabledList;
                    for (int k = 1; k < lineIndices.length; k++)
                    {
                        disabled = ofDisabled[ (k - 1) % ofDisabled.length];
                        setLineDisabled(k, DISABLED_BY_MARKERTYPE, disabled);
                    }
                }
                else
                {
                    for (int k = 1; k < lineIndices.length; k++)
                    {
                        setLineDisabled(k, DISABLED_BY_MARKERTYPE, disabled);
                    }
                }
            }
        }
    }

    /**
     * Any nonzero sum of reasons counts, so either reason alone disables the row's choice.
     */
    private boolean isRowDisabled(int row)
    {
        return (disabled_[row] > ENABLED);
    }

    /**
     * Parses with the inherited stringToIntegerList and copies as many entries as both arrays
     * hold; null entries become 0 (ENABLED), and array slots past the parsed list keep their
     * values.
     */
    protected void stringToIntArray(String s, int[] array)
    {
        Integer[] list = stringToIntegerList(s);
        // transfer the integers to the incoming array
        for (int i = 0; i < list.length && i < array.length; i++)
        {
            if (list[i] == null)
            {
                array[i] = 0;
            }
            else
            {
                array[i] = list[i].intValue();
            }
        }
    }

    /**
     * Joins the first arraySize entries with "*", e.g. {0, 1, 3} with size 3 gives "0*1*3";
     * arraySize must not exceed array.length, and a null array gives null.
     */
    protected String intArrayToString(int[] array,
                             int arraySize)
    {
        if (array != null)
        {
            // convert
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < arraySize; i++)
            {
                if (i > 0)
                {
                    sb.append("*");
                }
                sb.append(array[i]);
            }

            return sb.toString();
        }
        else
        {
            return null;
        }
    }

    ///////////////DASH STATE FUNCTIONS//////////

//////////////STATE METHODS////////////////////
    public void setStateAsObjectNode(ObjectNode node, boolean isCheckpoint)
        throws ThinException
    {
        super.setStateAsObjectNode(node, isCheckpoint);

        PropertyNode propNode = null;
        // This runs before the properties are read: it nulls both index arrays and clears
        // disabled_, so anything absent from the node stays null and is rebuilt from the graph by
        // init or initPareto.
        resetComponent();

        // From the XML, read seriesLines
        propNode = (node == null) ? null : node.getProperty(S_SERIES_LINE_NAME);

        if (propNode != null)
        {
            lineIndices = stringToIntegerList(propNode.getValueAsString());
        }

        // From the XML, read paretoLines
        propNode = (node == null) ? null : node.getProperty(S_PARETO_LINE_NAME);
        if (propNode != null)
        {
            paretoIndices = stringToIntegerList(propNode.getValueAsString());
        }

        // From the XML, read disabled lines
        propNode = (node == null) ? null : node.getProperty(S_DISABLED_LINE_NAME);
        if (propNode != null)
        {
            // Values are copied into the existing disabled_, so at most disabled_.length entries
            // are restored.
            stringToIntArray(propNode.getValueAsString(), disabled_);
        }

    }

    /**
     * Adds "sln" and "pln" to the base class node for each index array that exists, and "dln" for
     * the first getRowCount() disabled states only when "sln" was written. Returns null when
     * neither the base class nor this property had anything to save.
     */
    public ObjectNode getStateAsObjectNode(String name, boolean isCheckpoint)
        throws ThinException
    {
        ObjectNode node = super.getStateAsObjectNode(name, isCheckpoint);
        boolean hasProp = false;

        if (node == null)
        {
            hasProp = false;
            node = new ObjectNode(name);
        }
        else
        {
            hasProp = true;
        }

        int seriesCount = 0;
        if (lineIndices != null)
        {
            node.addProperty(S_SERIES_LINE_NAME,
                             integerListToString(lineIndices));
            seriesCount = getRowCount();
            hasProp = true;
        }

        if (paretoIndices != null)
        {
            node.addProperty(S_PARETO_LINE_NAME,
                             integerListToString(paretoIndices));
            hasProp = true;
        }

        if (seriesCount > 0)
        {
            node.addProperty(S_DISABLED_LINE_NAME,
                             intArrayToString(disabled_, seriesCount));
            hasProp = true;
        }
        return hasProp ? node : null;
    }

///////////////END GRAPH STATE FUNCTIONS//////////////////

    ///////////////////////STATIC LISTS////////////////
    // the all-series row also offers None
    private static final String[] allLineList =
        {
        "gc_None", "gc_1pixel",
        "gc_2pixel", "gc_3pixel", "gc_4pixel", "gc_5pixel", "gc_6pixel"};

    /**
     * Index i is a width of i+1 pixels and matches the series slots of lineIndices; allLineList is
     * this list shifted by one behind its None entry.
     */
    private static final String[] lineList =
        {
        "gc_1pixel", "gc_2pixel", "gc_3pixel", "gc_4pixel", "gc_5pixel",
        "gc_6pixel"};

    /**
     * Names of the saved state properties for the pareto indices, series indices and disabled
     * reasons.
     */
    private static final String S_PARETO_LINE_NAME = "pln";

    private static final String S_SERIES_LINE_NAME = "sln";

    private static final String S_DISABLED_LINE_NAME = "dln";
//////////////////////END STATIC LISTS/////////////////////

    // key strings used to bind the switcher/choice/text elements to the row data
    /////////////KEYS USED TO BIND SWITCHER/CHOICE/TEXT ELEMENTS/////////////
    // used by: CHOICE, TEXT
    private static final String SELECT_KEY = "goLine";

    // used by: CHOICE, TEXT
    private static final String ID_KEY = "goLineID";

    // used by: CHOICE
    private static final String DISABLED_KEY = "goLineDis";

    // used by: CHOICE
    private static final String JS_KEY = "goLinejs";

    // used by: CHOICE
    private static final String CHILD_KEY = "goLineChild";

    /**
     * Used by CHOICE and TEXT for the short description, filled with getTitle().
     */
    private static final String DESC_KEY = "goLineDesc";

    // used by: SWITCHER
    private static final String CHILD_NAME_KEY = "goLineChildName";

    // used by: SWITCHER + TEXT
    private static final String LINE_CHILD_NAME = "Line";

    // used by: CHOICE + OPTION
    private static final String OPTION_NAME = "lineName";

    // used by: CHOICE + OPTION
    private static final String OPTION_VALUE = "lineValue";

    private static final String OPTION_SELECTED = "typeSel";

    /**
     * Same value as the -2 that paretoIndices slot 0 holds and setParetoRowData tests as a
     * literal.
     */
    private static final int NULL_LINE = -2; //for Pareto
    ////////////////////////////////////////////////////////////////////////////////

    private Integer[] lineIndices = null; // represents the indices for each line width for all series.
    /**
     * Same value as the -1 that marks a series slot with no line, while in slot 0 -1 means mixed
     * widths.
     */
    private static final int ZERO_LINE_WIDTH = -1; //for non Pareto

    /**
     * Reasons are summed per row in disabled_, so the values 1 and 2 must stay distinct for the
     * sum 3 and the cases in setLineDisabled to hold.
     */
    private static final int ENABLED = 0;
    private static final int DISABLED_BY_ALLSERIES_LINE = 1;
    private static final int DISABLED_BY_MARKERTYPE = 2;

    // disabled_[i] represents whether i-th seriesline is disabled. This value can be
    // ... ENABLED(0), DISABLED_BY_ALLSERIES_LINE(1), DISABLED_BY_MARKERTYPE(2), or
    // ... DISABLED_BY_ALLSERIES_LINE+DISABLED_BY_MARKERTYPE (3), which is the sum of the two.
    private int[] disabled_ = new int[GraphDefaultValues.
                                       getSeriesObjectCount() + 1];

    /**
     * Two slots once built: slot 0 holds NULL_LINE and slot 1 the pareto line width minus one.
     */
    private Integer[] paretoIndices = null;// represents the index for each line width

    /**
     * Set by createColumnBean to the choice it last built.
     */
    protected ChoiceBean m_choice = null;

    /**
     * Prefix of the property names fired by fireLineChangeEvent, followed by the slot number.
     */
    public static final String LINE_PROP = "line";

}
