package oracle.dss.graph;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JPanel;
import oracle.dss.dataView.AlertListener;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.GroupComponentHandle;
import oracle.dss.dataView.PageItemComponentHandle;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.graph.pfj.ObjClassID;
import oracle.dss.graph.pfj.TDGMouseState;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataException;
import oracle.dss.util.DataSource;
import oracle.dss.util.Utility;

/**
 * <code>Graph</code> is a single graph component in the visual user interface.
 * 
 * @see GraphModel
 * @see GraphController
 */
public class Graph
        extends Dataview
        implements UIGraph, DataviewAttributes, ExportableGraph {

    protected JPanel m_pfjContainer;
    protected boolean m_fitToContainer = true; // default is that graphs should
    // fit into their container
    protected PFJ m_pfj;
    protected DataCallback m_dataCallback;
    protected GraphModel m_graphModel;
    protected GraphController m_graphController;
    protected SampleDataSource m_sampleDataSource = null;
    protected GraphNumberFormatCallback m_numberFormatCallback;
    protected GraphTypeConverter m_converter = null;
    protected ToolTipTextCallback m_tooltipCallback = null;
    protected int m_dataDirectorType;
    protected int m_autoLayout;
    protected int m_automaticComponentPlacement;
    protected int m_componentPlacementScope = 0;
    protected int m_colorMode;
    protected DataErrorTextCallback m_dataErrorTextCallback = null;
    /**
     * Gates the PFJ recalculation on data changes and on locale changes.
     */
    protected boolean m_invokeCWD = true; // defaults to true
    protected GraphBadDogCallback m_badDogCallback = null;
    protected PFJDateFormat m_pfjDateFormat = null;
    protected TimeZone m_timeZone = null;
    /**
     * Holds the exceptional risers made by createExceptionalRiser.
     */
    Vector vector = new Vector();
    /**
     * Only -1 enables font scaling in the GIF, PNG and SVG exports. It starts at 0.
     */
    private int m_gifFontScaled = 0;
    protected BILabelLayout m_biLabelLayout;
    

    // Walks the released versions from newest to oldest and returns the first one for which
    // compareXMLVersions does not report -1; falls back to the newest released version.
    private String _determineXMLVersion( String versionPassed ) {
        int result = -1;
        String version = "3.2.0.22";
        String[] releasedVersions = {"1.5.0.5", "2.5.0.5", "2.6.0.23", "3.1.0.3", "3.2.0.22"};
        for (int i = releasedVersions.length - 1; i >= -1; i--) {
            if (result != -1) {
                version = releasedVersions[i + 1];
                break;
            }
            if (i == -1) {
                break;
            }
            result = Utility.compareXMLVersions(versionPassed, releasedVersions[i]);
        }
        return version;
    }

    
    /**
     * Order matters here. The exceptional risers are destroyed and every callback is detached from
     * the PFJ while m_pfj is still set. The PFJ is removed from this container before its own
     * cleanUp runs. After this call m_pfj and m_graphController are null, so most methods throw
     * NullPointerException, including the listener methods and a second cleanUp.
     */
    public void cleanUp() {
        m_graphController.cleanUp();
        m_graphController = null;
        destroyAllExceptionalRisers();
        m_pfj.setToolTipCallBack(null);
        m_pfj.setTDGDateFormat(null);
        m_tooltipCallback = null;
        m_pfj.setNumberFormatCallBack(null);
        m_numberFormatCallback = null;
        m_pfj.setBadDogCallback(null);
        m_badDogCallback = null;
        m_sampleDataSource = null;
        m_pfj.setDataFromCallBack(null);
        remove(m_pfj);
        m_pfj.cleanUp();
        m_pfj = null;
        m_dataErrorTextCallback = null;
        super.cleanUp();
    }
    

    /**
     * Each listener is registered on both this component and the PFJ, so events from the PFJ
     * surface reach it too. Add and remove must stay paired.
     */
    public synchronized void addMouseMotionListener(MouseMotionListener l) {
        super.addMouseMotionListener(l);
        m_pfj.addMouseMotionListener(l);
    }
    

    public synchronized void removeMouseMotionListener(MouseMotionListener l) {
        super.removeMouseMotionListener(l);
        m_pfj.removeMouseMotionListener(l);
    }
    

    public synchronized void addMouseListener(MouseListener l) {
        super.addMouseListener(l);
        m_pfj.addMouseListener(l);
    }
    

    public synchronized void removeMouseListener(MouseListener l) {
        super.removeMouseListener(l);
        m_pfj.removeMouseListener(l);
    }
    

    public synchronized void addKeyListener(KeyListener l) {
        super.addKeyListener(l);
        m_pfj.addKeyListener(l);
    }
    

    public synchronized void removeKeyListener(KeyListener l) {
        super.removeKeyListener(l);
        m_pfj.removeKeyListener(l);
    }

    /**
     * Adds the specified alert listener to receive alert events from this component.  
     * 
     * @param l  alert listener
     */
    public synchronized void addAlertListener(AlertListener l) {
	// Listeners are stored under their class in the Swing listener list. Any Throwable from the
	// class lookup is passed to rethrow$ and thrown from there.
	try {
	    listenerList.add(Class.forName("oracle.dss.dataView.AlertListener"), l);
	} catch (Throwable x) {
	    throw rethrow$(x);
	}
    }

    /**
     * Removes the specified alert listener so that it no longer receives alert events from this component.  
     * 
     * @param l  alert listener
     */
    public synchronized void removeAlertListener(AlertListener l) {
	try {
	    listenerList.remove(Class.forName("oracle.dss.dataView.AlertListener"), l);
	} catch (Throwable x) {
	    throw rethrow$(x);
	}
    }

    /***
     * Causes the graph to export itself as a JPEG image.
     * @param os output stream to write data to.  Must not be null.
     * @param quality quality of image.
     */
    public void exportToJPEG(OutputStream os, int quality) {
        // Unlike the other exports, JPEG export neither fetches missing data nor applies font
        // scaling. The image shows whatever data and fonts are current.
        m_pfj.sendJPEGToStream(os, quality);
        if (isShowing() && m_fitToContainer && (m_pfjContainer != null)) {
            m_pfjContainer.revalidate();
        }
    }

    /***
     * Causes the graph to export itself as a GIF image.  All data is fetched before
     * the image is written.
     * 
     * @param os output stream to write data to.  Must not be null.
     */
    public void exportToGIF(OutputStream os) {
        if (fetchAllData()) {
            setDirty(true);
        }

        // Fonts are scaled only when m_gifFontScaled is -1. The sizes are saved first so that
        // resetFontSizes can restore them after the image is written.
        if (m_gifFontScaled == -1) {
            saveFontSizes();
            applyFontSizes(calcFontRatio());
        }

        m_pfj.sendGIFToFile(os);

        if (m_gifFontScaled == -1) {
            resetFontSizes();
        }

        // The container is revalidated only while the graph is showing and fits its container.
        if (isShowing() && m_fitToContainer && (m_pfjContainer != null)) {
            m_pfjContainer.revalidate();
        }
    }      

    /**
     * Gives the same results as Graph.exportToGIF(OutputStream os), except that this method throws
     * the exceptions raised while writing the image.
     *
     * @param os output stream to write data to.  Must not be null.
     */
    public void exportToGIFWithException(OutputStream os) throws Exception, IOException {
        if (fetchAllData()) {
            setDirty(true);
        }
        if (m_gifFontScaled == -1) {
            saveFontSizes();
            applyFontSizes(calcFontRatio());
        }
        // If this throws, resetFontSizes below is not reached and the scaled font sizes stay
        // applied.
        m_pfj.sendGIFToFileExc(os);
        if (m_gifFontScaled == -1) {
            resetFontSizes();
        }
        if (isShowing() && m_fitToContainer && (m_pfjContainer != null)) {
            m_pfjContainer.revalidate();
        }
    }
        
    /**
     * Export graph as a PNG image.
     *
     * @param os output stream  to which to write data to.  This value 
     *       cannot be null.
     */
    public void exportToPNG(OutputStream os) {

        if (fetchAllData()) //can't generate PNG if data isn't fetched
        {
            setDirty(true);
        }

        if (m_gifFontScaled == -1) {                              // apply GIF font scaling if set
            saveFontSizes();
            applyFontSizes(calcFontRatio());
        }

        m_pfj.sendPNGToStream(os);

        if (m_gifFontScaled == -1) {                              // reset GIF font scaling if applied
            resetFontSizes();
        }

        if (isShowing() && m_fitToContainer && (m_pfjContainer != null)) {
            m_pfjContainer.revalidate();
        }
    }
    
    /**
     * Export graph as a PNG image, throwing the exceptions raised while writing the image.
     * Use the <code>exportToPNG(OutputStream os)</code> method if you do 
     * not need to know that image processing has completed successfully.
     *
     * @param os output stream to which data is written. This value 
     *       cannot be null.
     */
    public void exportToPNGWithException(OutputStream os) 
        throws Exception, IOException {

        if (fetchAllData()) //can't generate PNG if data isn't fetched
        {
            setDirty(true);
        }

        // apply GIF font scaling if set
        if (m_gifFontScaled == -1) {
            saveFontSizes();
            applyFontSizes(calcFontRatio());
        }

        // If this throws, resetFontSizes below is not reached and the scaled font sizes stay
        // applied.
        m_pfj.sendPNGToStreamExc(os);

        // reset GIF font scaling if applied
        if (m_gifFontScaled == -1) {
            resetFontSizes();
        }

        if (isShowing() && m_fitToContainer && (m_pfjContainer != null)) {
            m_pfjContainer.revalidate();
        }
    }

    /**
     * Export graph as an SVG image.
     *
     * @param os output stream  to which to write data to.  This value cannot be null.
     * @param mode SVG mode to write to the output stream.
     * @param charEnc character encoding of the output
     */
    public void exportToSVG(OutputStream os, int mode, String charEnc) {
        if (fetchAllData()) {
            setDirty(true);
        }

        // apply GIF font scaling if set.
        if (m_gifFontScaled == -1) {
            saveFontSizes();
            applyFontSizes(calcFontRatio());
        }

        // The PFJ receives the writer and the mode only through this map, under the keys
        // "svgWriter" and "svgMode".
        GraphSVGWriter svgWriter = new GraphSVGWriter(m_pfj, os, getErrorHandler(), charEnc);
        HashMap context = new HashMap();
        context.put("svgWriter", svgWriter);
        context.put("svgMode", new Integer(mode));

        m_pfj.sendSVGToStream(context);

        // The writer is closed after the PFJ has finished writing and before the font sizes are
        // restored.
        svgWriter.close();
        context.clear();

        // reset GIF font scaling if applied
        if (m_gifFontScaled == -1) {
            resetFontSizes();
        }

        if (isShowing() && m_fitToContainer && (m_pfjContainer != null)) {
            m_pfjContainer.revalidate();
        }
    }
    

    /**
     * Export graph as an SVG image.
     *
     * @param writer to write data to.  This value cannot be null.
     * @param mode SVG mode to write to the output stream.
     * @param charEnc character encoding of the output
     */
    public void exportToSVG(Writer writer, int mode, String charEnc) {
        if (fetchAllData()) {
            setDirty(true);
        }

        // apply GIF font scaling if set.
        if (m_gifFontScaled == -1) {
            saveFontSizes();
            applyFontSizes(calcFontRatio());
        }

        GraphSVGWriter svgWriter = new GraphSVGWriter(m_pfj, writer, getErrorHandler(), charEnc);
        HashMap context = new HashMap();
        context.put("svgWriter", svgWriter);
        context.put("svgMode", new Integer(mode));

        m_pfj.sendSVGToStream(context);

        svgWriter.close();
        context.clear();

        // reset GIF font scaling if applied
        if (m_gifFontScaled == -1) {
            resetFontSizes();
        }

        if (isShowing() && m_fitToContainer && (m_pfjContainer != null)) {
            m_pfjContainer.revalidate();
        }
    }
    

    /**
     * Returns true only when the data was not yet fetched and forceFetch succeeded, and callers
     * mark the graph dirty only then. It returns false when everything was already fetched, when
     * forceFetch fails (logged), or on a DataException (reported to the error handler).
     */
    protected boolean fetchAllData() {
        boolean success = false;
        try {
            int[] startSlice = new int[2];
            int[] endSlice = new int[2];

            // first figure out our size, 
            // then check to see if the data is fetched, and if not fetch it.
            startSlice[0] = 0;
            // Index 0 of each slice is the column dimension and index 1 the row dimension. The end
            // point is the data-access position of the last graph cell, mapped through the data
            // callback. With zero rows or columns, the cell passed is (-1, -1).
            endSlice[0] = m_dataCallback.getDataAccessColumn(getRowCount() - 1, getColumnCount() - 1);
            startSlice[1] = 0;
            endSlice[1] = m_dataCallback.getDataAccessRow(getRowCount() - 1, getColumnCount() - 1);
            if (!getModel().getDataAccess().isFetched(startSlice, endSlice)) {
                if (!getModel().getDataAccess().forceFetch(startSlice, endSlice)) {
                    getErrorHandler().log("could not fetch data", getClass().getName(), "fetchAllData");
                } else {
                    // The wait markers are cleared for data-access rows 0 through the fetched end
                    // row, and then the lazy-fetch message is cleared, so no data is shown as
                    // pending.
                    for (int i = startSlice[1]; i <= endSlice[1]; i++) {
                        if (getWaitDataForRow(i) != null) {
                            setWaitDataForRow(i, null);
                        }
                    }
                    m_pfj.setLazyDataFetchMessage(null);
                    success = true;
                }
            }
        } catch (DataException de) {
            getErrorHandler().error(de, getClass().getName(), "fetchAllData");
        }
        return success;
    }
    

    /**
     * Report whether the current graph type supports the o1 axis.
     *
     * @return boolean value of whether or not the o1 axis is supported.
     */
    public boolean isO1AxisSupported() {
        int graphType = m_pfj.getGraphType();
        // For example, type 60 or 90 returns false, while 88 falls in the gap between the ranges
        // and returns true.
        if ((graphType >= 55
             && // 55 - 66, 85 - 87, 89 - 94
            graphType <= 66)
                || (graphType >= 85
            && graphType <= 87)
                || (graphType >= 89
            && graphType <= 94)) {
            return false;
        }
        return true;
    }
    

    /**
     * Get the component handle of the graph object associated with the specified TDGMouseState
     * object.
     *
     * @param mouseState TDGMouseState object that contains the graph ID
     * @see ComponentHandle
     */
    public ComponentHandle getGraphComponentHandle(TDGMouseState mouseState) {
        return getGraphComponentHandle(mouseState, false);
    }
    

    public ComponentHandle getGraphComponentHandle(TDGMouseState mouseState, boolean useDeadZone) {
        int tdgID = mouseState.getElementObjectID();
        int tdgSeries = mouseState.getElementSeriesID();
        int tdgGroup = mouseState.getElementGroupID();
        int tdgMiscId = mouseState.getElementInstanceID();

        return getGraphComponentHandle(tdgID, tdgSeries, tdgGroup, tdgMiscId);
    }
    
    /**
     * Get the GraphController that is handling interactions with this graph.
     *
     * @return GraphController
     */
    public GraphController getGraphController() {
        return m_graphController;
    }
    

    /**
     * Sets the GraphController, cleaning up the previous one.
     *
     * @param graphController the new controller
     */
    public void setGraphController(GraphController graphController) {
        // The old controller is cleaned up before the field is replaced, and the property change
        // then carries that cleaned-up controller as its old value. Passing the current controller
        // again cleans it up and keeps it installed.
        super.setController(graphController);
        GraphController oldController = m_graphController;
        if (oldController != null) {
            oldController.cleanUp();
        }
        m_graphController = graphController;
        firePropertyChange(this, "GraphController", oldController, m_graphController);
    }

    /**
     * Returns the {@link oracle.dss.graph.GraphFormatManager} associated with this component.
     *
     * @return the format manager associated with this component.
     */
    public GraphFormatManager getGraphFormatManager() {
        if (m_graphModel != null) {
            return m_graphModel.getGraphFormatManager();
        }
        return null;
    }

    /**
     * Associate a new {@link oracle.dss.graph.GraphFormatManager} with this component.
     *
     * @param m the {@link oracle.dss.graph.GraphFormatManager} that is to be associated with this component.
     */
    public void setGraphFormatManager(GraphFormatManager m) {
        // Without a model this does nothing and fires no event. m_tooltipCallback must be set; it
        // receives the new manager after listeners have been notified.
        if (m_graphModel != null) {
            GraphFormatManager oldFm = m_graphModel.getGraphFormatManager();
            m_graphModel.setGraphFormatManager(m);
            firePropertyChange(this, "GraphFormatManager", oldFm, m);
            m_tooltipCallback.setGraphFormatManager(m);
        }
    }

    /**
     * Returns the {@link oracle.dss.graph.GraphStyleManager} associated with this component.
     *
     * @return the style manager associated with this component.
     */
    public GraphStyleManager getGraphStyleManager() {
        if (m_graphModel != null) {
            return m_graphModel.getGraphStyleManager();
        }
        return null;
    }

    /**
     * Associate a new {@link oracle.dss.graph.GraphStyleManager} with this component.
     *
     * @param m the {@link oracle.dss.graph.GraphStyleManager} that is to be associated with this component.
     */
    public void setGraphStyleManager(GraphStyleManager m) {
        if (m_graphModel != null) {
            GraphStyleManager oldSm = m_graphModel.getGraphStyleManager();
            m_graphModel.setGraphStyleManager(m);
            firePropertyChange(this, "GraphStyleManager", oldSm, m);
        }
    }

    /**
     * Get this graphs underlying model.
     *
     * @return the underlying model.
     */
    public GraphModel getGraphModel() {
        return m_graphModel;
    }

    /**
     * Establishes the model that contains the actual data to be graphed.
     * Setting the model will fire a propertyChange event named "GraphModel" with the old
     * and the new model.
     *
     * @param graphModel defining the data to be graphed, and behaviors of the graph.
     */
    public void setGraphModel(GraphModel graphModel) {
        super.setModel(graphModel);
        GraphModel oldModel = m_graphModel;
        m_graphModel = graphModel;
        // m_dataCallback must already exist. A null model is stored and handed to it as well.
        m_dataCallback.setGraphModel(m_graphModel);
        firePropertyChange(this, "GraphModel", oldModel, m_graphModel);
    }

    /**
     * Get the underlying PFJ for this component.
     *
     * @return the underlying PFJ.
     */
    public PFJ getPFJ() {
        return m_pfj;
    }

    /**
     * Get the currently selected object on the graph.   If no component is selected,
     * null is returned.
     *
     * @return ComponentHandle of selected object, or null if no object selected.
     */
    public ComponentHandle getSelectedObject() {
       // A selection held by the controller, such as a page item or a title, takes precedence over
       // the PFJ selection. selectObject clears it for graph objects so that the PFJ selection is
       // read.
       if (getGraphController().getSelectedObject() != null) {
            return getGraphController().getSelectedObject();
        }

        IdentObj selectionID = m_pfj.getSelectionID();
        if (selectionID == null) {
            return null;
        }
        
        // The exceptional offset is stripped from the object ID before the handle is built.
        // getGraphComponentHandle(TDGMouseState, boolean) passes its object ID as reported.
        int tdgID = ObjClassID.stripExceptionalOffset(selectionID.getObjectID());
        int tdgSeries = selectionID.getSeriesID();
        int tdgGroup = selectionID.getGroupID();
        int tdgMiscId = selectionID.getMiscID();

        return getGraphComponentHandle(tdgID, tdgSeries, tdgGroup, tdgMiscId);
    }

    /**
     * Handle any data changed event that occurs on the underlying datasource, marking
     * the data dirty and forcing a recalculation.
     *
     * @param e the event to handle
     */
    public void modelDataChanged(DataChangedEvent e) {
        // Recalculation is requested only when m_invokeCWD is set, but the data is marked dirty
        // and the drill state is cleared on every change.
        super.modelDataChanged(e);
        m_tooltipCallback.getDataAccess();
        setDirty(true);
        if (m_invokeCWD) {
            m_pfj.needRecalc();
        }
        clearDrillState();
    }

    /**
     * Handle any data available event that occurs on the underlying datasource, marking
     * the data dirty and forcing a recalculation.  Events of type 1 only suspend repaints.
     *
     * @param e the event to handle
     */
    public void modelDataAvailable(DataAvailableEvent e) {
	// A type 1 event only suspends repaints. It returns before the superclass, the tooltip
	// callback or the dirty flag see it. Any other type resumes repaints and is handled fully.
	if (e.getType() == 1) {
	    m_stopRepaints = true;
	    return;
	}
	m_stopRepaints = false;

        super.modelDataAvailable(e);
        m_tooltipCallback.getDataAccess();
        setDirty(true);
        if (m_invokeCWD) {
            m_pfj.needRecalc();
        }
        clearDrillState();
    }

    /**
     * Called when clients want to the graph component to grab its data from the datasource again.
     */
    protected void refreshData() {
        // Only the data callback is marked dirty here, and no PFJ recalculation is requested.
        // invalidate precedes repaint so the layout is redone before painting.
        clearWaitDataForAllRows();
        m_pfj.setLazyDataFetchMessage(null);
        if (getGraphController() != null) {
            getGraphController().setSelectedObject(null);
        }
        m_dataCallback.setDirty(true);

        // Invalidate the container hierarchy and then repaint...
        invalidate();
        repaint();
    }
    

    /**
     * Establishes the datasource.
     *
     * @param ds is the datasource for information displayed
     */
    public void setDataSource(DataSource ds) {
        super.setDataSource(ds);
        m_tooltipCallback.getDataAccess();
    }

    /**
     * Selects the object associated with the id argument.  Currently selected objects
     * are deselected.
     * 
     * @param id the object to select
     *
     * @return true if a matching object was found and selected
     * 
     * @see ComponentHandle
     */
    public boolean selectObject(ComponentHandle id) {
        // graph will only allow one selection 
        if (id == null) {
            // Null clears the selection in both the PFJ and the controller, and it always reports
            // success.
            getPFJ().setSelection((IdentObj) null);
            getGraphController().setSelectedObject(null);
            return true;
        } else if (id instanceof PageItemComponentHandle) {
            // Page items are rebuilt with the name looked up from their ID and the current paging
            // control, then held by the controller.
            getGraphController().setSelectedObject(new PageItemComponentHandle(id.getID(),
                    getNameFromID(id.getID()),
                    getPagingControl(),
                    ((PageItemComponentHandle) id).getPageItem()));
            return true;
        } else if (id.getComponent() instanceof oracle.dss.dataView.BaseTitle) {
            getGraphController().setSelectedObject(id);
            return true;
        } else {
            // Graph objects are selected in the PFJ, so the controller's selection is cleared
            // first. Otherwise getSelectedObject would keep returning the old one.
            getGraphController().setSelectedObject(null);
            int series = 0;
            int group = 0;

            // Handles of any other type select series 0, group 0. A group handle uses its layer as
            // the series.
            if (id instanceof SeriesComponentHandle) {
                series = ((SeriesComponentHandle) id).getSeries();
            } else if (id instanceof GroupComponentHandle) {
                group = ((GroupComponentHandle) id).getGroup();
                series = ((GroupComponentHandle) id).getLayer();
            } else if (id instanceof DataComponentHandle) {
                series = ((DataComponentHandle) id).getSeries();
                group = ((DataComponentHandle) id).getGroup();

            }

            ((BaseGraphComponent) id.getComponent()).selectObject(series, group);

            // Success is judged by reading the selection back. If the selected ID does not match,
            // false is returned even though the component was asked to select.
            if ((getSelectedObject() != null) && (id.getID() == getSelectedObject().getID())) {
                return true;
            } else {
                return false;
            }
        }
    }
    
    /**
     * Marks the graph data as dirty or clean.
     */
    public void setDirty(boolean yesNo) {
        m_dataCallback.setDirty(yesNo);
    }
    
    /**
     * Enables or disables the graph.  When enabled and the mouse actions are 0, they are
     * set to 1; when disabled, the mouse actions are set to 0.
     *
     * @param yesNo boolean value of new enablement.
     */
    public void setEnabled(boolean yesNo) {
        super.setEnabled(yesNo);
        if (yesNo) {
            // Re-enabling restores mouse actions to 1 only when they were 0, so any other nonzero
            // setting is kept.
            if (getMouseActions() == 0) {
                setMouseActions(1);
            }
        } else {
            setMouseActions(0);
        }
    }
    

    /**
     * Gets the graph type converter.
     */
    public GraphTypeConverter getGraphTypeConverter() {
        return m_converter;
    }
    
    /**
     * Sets the graph type converter.
     */
    public void setGraphTypeConverter(GraphTypeConverter converter) {
        this.m_converter = converter;
    }
    
    /**
     * Sets the Locale to be used by the component.  The locale is passed on to the
     * view formats of the axes, slice labels and marker text, to the titles, the
     * tooltips, the date format and the graph type converter.
     */
    public void setLocale(Locale loc)
    {
         super.setLocale(loc);
         // When m_bSuperCalled is false, the method stops after super.setLocale. The view formats,
         // titles, tooltips and PFJ then keep the previous locale.
         if( !m_bSuperCalled )
             return;

         // update all ViewFormats
         getMarkerText();
         getSliceLabel();
         // Slots 0 to 2 hold the X1, Y1 and Y2 axis formats, slot 3 the slice label format, and
         // slots 4 to 8 marker text formats 0 to 4. Null slots are skipped below.
         ViewFormat[] vf = new ViewFormat[9];
         vf[0] = getX1Axis().getViewFormat();
         vf[1] = getY1Axis().getViewFormat();
         vf[2] = getY2Axis().getViewFormat();
         vf[3] = getSliceLabel().getViewFormat();
         for( int k = 0; k <= 4; k++ )
             vf[(k-0)+4] = getMarkerText().getViewFormat(k);
         for (int k = 0; k < vf.length; k++ )
         {
             if (vf[k] != null )
                 vf[k].setLocale(loc);
         }

         // update all title text
         updateResourceBundle();
         getY1Title().updateResourceBundle();
         getY2Title().updateResourceBundle();
         getZTitle().updateResourceBundle();
         getX1Title().updateResourceBundle();
         getO1Title().updateResourceBundle();

         ((BaseGraphTitle)getTitle()).updateResourceBundle();
         ((BaseGraphTitle)getSubtitle()).updateResourceBundle();
         ((BaseGraphTitle)getFootnote()).updateResourceBundle();
         m_tooltipCallback.updateResourceBundle();

         m_pfj.setLocale(loc);
         m_pfjDateFormat.setLocale(loc);
         if (getGraphTypeConverter() != null) {
             getGraphTypeConverter().setLocale(loc);
         }
         // getGraphModel() must be non-null here.
         if (getGraphModel().getDataSource() instanceof SampleDataSource) {
             ((SampleDataSource) getGraphModel().getDataSource()).setLocale(loc);
         }

         if (m_invokeCWD) {
             m_pfj.needRecalc();
         }
    }
    

    /**
     * Sets the {@link TimeZone} used to format datetime values.
     */
    public void setTimeZone(TimeZone tz) {
	// Unlike setLocale, this always requests a recalculation, regardless of m_invokeCWD.
	// m_pfjDateFormat must be set.
	m_timeZone = tz;
        m_pfjDateFormat.setTimeZone(tz);
	m_pfj.needRecalc();
    }

    /**
     * Returns the {@link TimeZone} being used.
     */    
    public TimeZone getTimeZone() {
	return m_timeZone;
    }
    

    /**
     * Gets the number of items in a group for the given graph type.
     *
     * @param type
     *                   the graph type being queried
     * @return the number of items in a group
     */
    public int getGroupSize(int type) {
        return m_pfj.getNumColumnsInGroup(type);
    }
    

    /**
     * Gets the minimum number of groups required by the graph type.
     *
     * @param type
     *                   the graph type being queried
     * @return the minimum number of groups required for the graph type
     */
    public int getMinimumGroups(int type) {
        // Types 31 to 40 return 2 without consulting the PFJ. For example, type 35 gives 2, while
        // type 41 is answered by the PFJ.
        if (type >= 31 && type <= 40) {
            // these graph types always need at least two groups
            return 2;
        } else {
            return m_pfj.getMinNumGroups(type);
        }
    }
    

    /**
     * Gets the minimum number of series required by the graph type.
     *
     * @param type
     *                   the graph type being queried
     * @return the minimum number of series required for the graph type
     */
    public int getMinimumSeries(int type) {
        return m_pfj.getMinNumSeries(type);
    }

    /**
     * Creates an exceptional riser for the given series and group, or returns null
     * if exceptional risers are not allowed.
     */
    public ExceptionalRiser createExceptionalRiser( int riserSeries, int riserGroup ) {
	if (m_pfj.isExceptionalAllowed()) {
            // Each riser created is kept in vector until destroyAllExceptionalRisers runs. When
            // the PFJ disallows exceptional risers, nothing is recorded.
            ExceptionalRiser tmp = new ExceptionalRiser( this, riserSeries, riserGroup );
	    vector.addElement(tmp);
	    return tmp;
	} else {
	    return null;
	}
    }
        
    /**
     * Removes all exceptional risers.
     */
    public void destroyAllExceptionalRisers() {
	// Clears both the local list and the PFJ's risers, so the two stay in step.
	vector.removeAllElements();
	m_pfj.setNoExceptionalRiser();
    }

    /**
     * Gets the automatic component placement that is in use.
     *
     * @return automatic component placement.
     */
    public int getAutomaticComponentPlacement() {
        return m_automaticComponentPlacement;
    }

    /**
     * Sets the automatic component placement that is used in the graph.  Invoking this
     * method also sets the AutoLayout attribute of the component.
     *
     * @param placement automatic component placement.
     */
    public void setAutomaticComponentPlacement(int placement) {
        m_automaticComponentPlacement = placement;

        // Key this off of the componentPlacement.
        switch (m_automaticComponentPlacement) {

            // Only 0 turns automatic layout off. Every other value, including negatives, maps to
            // 1.
            case 0:
                setAutoLayout(0);
                break;

            default:
                setAutoLayout(1);
                break;
        }

    }
    

    /**
     * Sets the automatic layout style in use for the graph.  Valid values are 0 through 2.
     *
     * @param autoLayout AutoLayout value to assign to the graph.
     */
    public void setAutoLayout(int autoLayout) {
        // Out-of-range values are logged and ignored. m_autoLayout keeps its value, and neither a
        // recalculation nor an override flag change happens.
        if ((autoLayout < 0) || (autoLayout > 2)) {
            getErrorHandler().log("invalid value for AutoLayout",getClass().getName(),
                    "public void setAutoLayout(int auto)");

        } else {
            m_autoLayout = autoLayout;
            m_pfj.needRecalc();
            setPropertyOverrideFlags(0);
        }
    }

    /**
     * Gets the automatic layout setting for the graph.   
     *
     * @return automatic layout setting.
     */
    public int getAutoLayout() {
        return m_autoLayout;
    }

    /**
     * Invoke automatic layout on the graph.  Valid levels are 1 and 2; level 2 also
     * resets the legend placement, the O1 tick label settings and the legend series count.
     *
     * @param level specifies the intensity level of the layouting algorithm.
     */

    public void doAutoLayout(int level) {
        if ((level < 1) || (level > 2)) {
            getErrorHandler().log("invalid level", getClass().getName(),
                    "doAutoLayout(int level)");
        } else {
            // The level 2 resets are made before the calculation so that the layout pass sees
            // them.
            if (level == 2) {
                getLegendArea().setAutomaticPlacement(1);
                getO1TickLabel().setTickLabelSkipMode(1);
                getO1TickLabel().setAutomaticRotation(2);
                getO1TickLabel().setTextRotation(0);
                setLegendSeriesCount(0);
            }
            // Label layout is switched on only around a calculation that does not draw. needRecalc
            // makes the next paint recalculate, and the label layout is then reset.
            m_biLabelLayout.doAutoLayoutAndReset( true );
            m_pfj.calcWithoutDrawing();
            m_pfj.needRecalc();
            m_biLabelLayout.doAutoLayoutAndReset( false );
        }
    }

    /**
     * Set the color mode of the graph.  Valid values are 1 and 2.
     *
     * @param mode the color mode.
     */
    public void setColorMode(int mode) {
        if ((mode < 1) || (mode > 2)) {
            getErrorHandler().log("invalid color mode", getClass().getName(),
                    "setColorMode(int mode)");

        } else {
            if ((getGraphType() < 12) || (getGraphType() > 14)) {
                // graph types 12 through 14 do not pass the color mode on to the PFJ
                m_pfj.setColorMode(mode);
            }
            // m_colorMode is stored for every graph type, so for types 12 to 14 getColorMode can
            // differ from the mode the PFJ uses.
            m_colorMode = mode;
	    setPropertyOverrideFlags(1);
        }
    }

    /**
     * Gets the color mode of the graph.
     *
     * @return the color mode.
     */
    public int getColorMode() {
        return m_colorMode;
    }
    
    /**
     * Gets the component placement scope of the graph.
     *
     * @return the component placement scope.
     */
    public int getComponentPlacementScope() {
        return m_componentPlacementScope;
    }
    
    /**
     * Sets the component placement scope of the graph.
     *
     * @param componentPlacementScope value to assign to the graph.
     */
    public void setComponentPlacementScope( int componentPlacementScope )
    {
        m_componentPlacementScope = componentPlacementScope;
    }

    /**
     * Used to determine if the data director hierarchy is set for depth or breadth.
     *
     * @return the type of policy set for hierarchy, breadth or depth
     */
    public int getDataDirectorType() {
        return m_dataDirectorType;
    }

    /**
     * Used to set if the dataDirector hierarchy is set for breadth or depth.
     *
     * @param type - the hierarchy the data director
     */
    public void setDataDirectorType(int type) {
        // Only 0 and 1 are accepted. Other values are logged and the previous type is kept.
        if (type >= 0 && type <= 1) {
            m_dataDirectorType = type;
        } else {
            getErrorHandler().log("invalid data directory type", getClass().getName(),
                    "setDataDirectorType(int type)");
        }
    }

    /**
     * Get whether data rows are shown as series.
     *
     * @return boolean value of whether the series are rows
     */
    public boolean isDataRowShownAsASeries() {
        return m_pfj.getSeriesAreRows();
    }

    /**
     * Sets whether or not data rows are shown as series.  Sets the tooltip callback,
     * the data callback and the pfj to the same flag.
     *
     * @param yesNo a boolean value to use.
     */
    public void setDataRowShownAsASeries(boolean yesNo) {
        m_tooltipCallback.setDataRowShownAsASeries(yesNo);
        m_dataCallback.setDataRowShownAsASeries(yesNo);
        // isDataRowShownAsASeries reads the PFJ flag, which still holds the old value at this
        // point, so this detects a real change. The data is marked dirty only when the scatter
        // data model is nonzero.
        if ( (isDataRowShownAsASeries() != yesNo) && (getScatterDataModel() != 0)) {
            m_dataCallback.setDirty(true);
        }
        // The titles are swapped only when the PFJ flag actually changes, so setting the same
        // value again does not swap them back.
        if (m_pfj.getSeriesAreRows() != yesNo) {
	  m_pfj.setSeriesAreRows(yesNo);
	    getO1Title().swapTitles();
        }
    }

    /**
     * Gets the depth angle of the graph.
     *
     * @return depth angle of the graph.
     */
    public int getDepthAngle() {
        return m_pfj.getDepthAngle();
    }

    /**
     * Sets the depth angle of the graph.
     *
     * @param angle - 0-180 degrees
     */
    public void setDepthAngle(int angle) {
        // Both 0 and 180 are accepted. Values outside that range are logged and leave the angle
        // and override flags unchanged.
        if (angle < 0 || angle > 180) {
            getErrorHandler().log("invalid angle", getClass().getName(),
                    "setDepthAngle(int angle)");
        } else {
            m_pfj.setDepthAngle(angle);
	    setPropertyOverrideFlags(2);
        }
    }

    /**
     * Gets the depth radius of the graph.
     *
     * @return the depth radius of the graph.
     */
    public int getDepthRadius() {
        return m_pfj.getDepthRadius();
    }

}
