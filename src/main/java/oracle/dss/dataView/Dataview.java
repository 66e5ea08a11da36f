package oracle.dss.dataView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeSupport;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;
import javax.swing.undo.UndoManager;

import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataSource;
import oracle.dss.util.DefaultErrorHandler;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.WaitData;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.persistence.AggregateInfo;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.ObjectScope;
import oracle.dss.util.persistence.Persistable;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.persistence.XMLContext;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.XMLObjectWriter;

/**
 * The base class for data views.  The dataView package provides the
 * Dataview base class, from which all data view classes are
 * sub-classed.
 * <p>
 * Dataview is a GUI component. It handles both user interaction and
 * data display.  A dataview is displayed as a graphical output region on
 * a monitor screen, while a printView is an external print view for
 * printing.
 * <p>
 * The dataview package provides common functionality for data views.
 * Subclasses provide functionality unique to different data views.
 * However, in some situations, you might prefer to access a single
 * instance of an abstract class in order to manage a group of data views
 * associated with that class. Application developers should code against
 * these common classes wherever possible.
 * <p>
 * The common base classes include: <UL><LI>Dataview</LI> <LI>PrintView</LI>
 * <LI>Model</LI>
 * <LI>Controller</LI>
 * <LI>ViewComponent</LI>
 * <LI>PagingControl</LI>
 * <LI>Title</LI>
 * <LI>Subtitle</LI>
 * </UL>
 * The dataview package also provides a utility class for all dataviews, 
 * ViewUtils. It contains methods to support many different tasks common
 * to dataviews.
 *
 */

abstract public class Dataview
  extends javax.swing.JPanel
  implements oracle.dss.dataView.ModelListener,
    oracle.dss.util.ErrorHandlerCallback,
    oracle.dss.rules.ComponentTypeConverter,
    oracle.dss.util.persistence.Persistable,
    oracle.dss.dataView.DataviewCommon,
    oracle.dss.dataView.UIDataview, 
    oracle.dss.dataView.DataviewAttributes
{
    private static final boolean DEBUG = false;
    public final static int TITLE = 0;
    public final static int SUBTITLE = 1;
    public final static int FOOTNOTE = 2;
    public final static int PAGE_HEADER = 3;
    public final static int PAGE_ITEM = 4;
    public final static int PAGE_CONTROL = 5;
    public final static int DATAVIEW_TITLE = 6;
    public final static int DATAVIEW_SUBTITLE = 7;
    public final static int DATAVIEW_FOOTNOTE = 8;
    /**
     * This is one past the last dataview ID, for example 9, so subclasses can number their own
     * component IDs from here.
     */
    protected final static int DATAVIEW_END = DATAVIEW_FOOTNOTE + 1;
    protected transient PersistableAttributes m_attrs = null;
    protected boolean m_bSuperCalled = false;
    
    /**
     * <P>
     * The constructor.
     */
    public Dataview() // constructor
    {
        super(new java.awt.BorderLayout());
        // Set right after super() so that later setLocale calls are let through the guard in
        // setLocale.
        m_bSuperCalled = true;

        // The support objects are created before anything that may fire or log. The error handler
        // must be installed before updateResourceBundle, which logs through getErrorHandler() when
        // the bundle is missing.
        boundSupport = new PropertyChangeSupport(this);
        vetoSupport = new VetoableChangeSupport(this);
        undoSupport = new UndoManager();
        DefaultErrorHandler eh = new DefaultErrorHandler();
        // This is the same default handler setup as removeErrorHandler(), so a reset gives back
        // the handler a new instance starts with.
        if (java.beans.Beans.isDesignTime())
            eh.setDebugMode(6);
        addErrorHandler(eh);
        // one entry per edge: columns, rows, pages
        m_memberMetadataLabelTypes = new String[3];
        m_layerMetadataLabelTypes = new String[3];
        // Each of the three edges starts with its default label type. The per-edge getters and the
        // setters that take an edge index depend on this array always having length 3.
        for (int i = 0; i < 3; i++)
        {
            m_memberMetadataLabelTypes[i] = DataviewDefaultValues.getMemberMetadataLabelType(i);
            m_layerMetadataLabelTypes[i] = DataviewDefaultValues.getLayerMetadataLabelType(i);
        }
        // This runs last because it needs the error handler and the locale that the steps above
        // set.
        updateResourceBundle();
    }

    /**
     * Depending on this setting, the paging controls can be either
     * above the title and subtitle, or below the title and subtitle.
     * <ul>
     * <li>int PAGING_CONTROL_ABOVE_TITLES = 0</li>
     * <li>int PAGING_CONTROL_BELOW_TITLES = 1</li>
     * </ul>
     *
     */
    public void setPagingControlPosition(int loc)
    {
        // Only the two position constants are accepted. Any other value is logged, and both the
        // stored position and the layout stay as they were.
        if (loc == PAGING_CONTROL_ABOVE_TITLES || loc == PAGING_CONTROL_BELOW_TITLES)
            pagingControlPosition = loc;
        else
        {
            getErrorHandler().log("incorrect paging control position", getClass().getName(), m_method_setpagingcontrolposition);
            return;
        }
        // The position is stored even when no title panel exists yet, so positionPagingControl can
        // use it once the panel is built.
        if (titlePanel == null)
            return;
        boolean pagingControlAdded = false;
        // First check whether the paging control is already inside the title panel.
        Component c[] = getTitlePanel().getComponents();
        for (int i = 0; i < c.length; i++)
        {
            if (c[i] instanceof oracle.dss.dataView.PagingControl)
            {
                pagingControlAdded = true;
                break;
            }
        }
        // If it is not there, look for it as a direct child of this dataview. Move it out, and put
        // the title panel in the NORTH slot, which replaces whatever BorderLayout had there.
        if (!pagingControlAdded)
        {
            c = this.getComponents();
            for (int i = 0; i < c.length; i++)
            {
                if (c[i] instanceof oracle.dss.dataView.PagingControl)
                {
                    this.remove(c[i]);
                    this.add(getTitlePanel(), BorderLayout.NORTH);
                    pagingControlAdded = true;
                }
            }
        }
        // The title panel is only rebuilt when a paging control was found in one of the two
        // places. Otherwise just the stored position changes.
        if (pagingControlAdded)
        {
            // pagingControl is added
            getTitlePanel().setVisible(false);
            getTitlePanel().removeAll();
            // The rebuild adds the pagingControl field, not the component found in the search
            // above. Both are expected to be the same object.
            positionPagingControl(loc);
            getTitlePanel().setVisible(true);
        }
    }

    /**
     * This gets the position of the paging control (paging bar) for the
     * dataview. For details about setting the position of the paging
     * control bar, see setPagingControlPosition (int loc).
     *
     * @return See PagingControl.getPosition()
     */
    public int getPagingControlPosition()
    {
        return pagingControlPosition;
    }

    /**
     * The setInsertCallBack(TokenSubstitution) method has been depricated. 
     * Use setTokenSubstitution(TokenSubstitution) instead.
     *
     * @param token The TokenSubstitution object.
     * @deprecated see TokenSubstitution
     */
    public void setInsertCallBack(oracle.dss.dataView.TokenSubstitution token)
    {
	  // This only forwards to setTokenSubstitution, so both names share one field.
	  setTokenSubstitution(token);
    }
    
    /**
     * The getInsetCallBack() method has been deprecated. Use 
     * getTokenSubstitution() instead.
     * 
     * @deprecated 
     * @see Dataview
     */
    public TokenSubstitution getInsertCallBack()
    {
	  return getTokenSubstitution();
    }
   
    /**
     * This method sets the TokenSubstitution object for the data view.
     * 
     *
     */
    public void setTokenSubstitution(TokenSubstitution token)
    {
		m_tokenSubstitution = token;
    }
    
    /**
     * Get the TokenSubstitution object for this object.
     */
    public TokenSubstitution getTokenSubstitution()
    {
		// A default adapter is created on first use, so this never returns null. setLocale only
		// passes the locale on to an instance that already exists.
		if (m_tokenSubstitution == null)
			m_tokenSubstitution = new TokenSubstitutionAdapter(this);
		return m_tokenSubstitution;
    }

    public void setDataSource( oracle.dss.util.DataSource ds )
    {
		// Without a model the data source cannot be stored, so the call does nothing and fires no
		// event.
		if( model != null )
		{
			oracle.dss.util.DataSource oldDs = model.getDataSource();
			model.setDataSource( ds );
			firePropertyChange(this,"DataSource",oldDs,ds);
		}
    }
    
    public oracle.dss.util.DataSource getDataSource()
    {
		// With no model there is no data source, and null is returned.
		if( model != null )
		{
			return model.getDataSource();
		} else
			return null;
    }
    
    /**
     * This gets the dataview title.
     *
     */
    public DataviewTitles getDataviewTitle()
    { 
		if (m_dataviewTitle == null)
			createTitles();
		return m_dataviewTitle; 
    }
    
    /**
     * This gets the dataview subtitle.
     *
     */
    public DataviewTitles getDataviewSubtitle()
    { 
        if (m_dataviewSubtitle == null)
            createTitles();
        return m_dataviewSubtitle; 
    }
    
    /**
     *
     * This gets the footnote for the entire dataview.
     *
     */
    public DataviewTitles getDataviewFootnote()
    { 
		if (m_dataviewFootnote == null)
			createTitles();
		return m_dataviewFootnote; 
    }
    
    public void setDataDirector( oracle.dss.util.DataDirector dd )
    {
		// Both the director setter and getter depend on a model, the same way the data source
		// does.
		if( model != null )
			model.setDataDirector( dd );
    }
    
    public oracle.dss.util.DataDirector getDataDirector()
    {
		if( model != null )
			return model.getDataDirector();
		else
			return null;
    }
    
    /**
     * Subscribes this object as a listener to receive ControllerEvent.
     * events from this dataview
     *
     */
    public void addControllerListener( ControllerListener l ) 
    {
        // Controller-level listeners can only be added once a controller is set. Before that, add
        // and remove calls are dropped.
        if (controller != null)
            controller.addControllerListener(l);
    }
    
    /**
     * See ControllerListener
     */
    public void removeControllerListener( ControllerListener l ) 
    {
        if (controller != null)
            controller.removeControllerListener(l);
    }
    
    public void addDataListener( DataListener l ) 
    { 
        if (model != null)
            model.addDataListener(l);
    }
    
    public void removeDataListener( DataListener l ) 
    { 
        if (model != null)
            model.removeDataListener(l);
    }
    
    public void addErrorHandler( ErrorHandler eh )
    {
        if( eh == null )
            return;

        // A null handler is ignored, so m_eh stays set after construction. A model already present
        // gets the new handler too, and setModel does the same for a model attached later.
        m_eh = eh;
        // If the model has already been set when this method is called
        // be sure to set the errorhandler on the model.
        if( getModel() != null )
            getModel().setErrorHandler( eh );
    }

    /**
     * This replaces the current ErrorHandler with a new default ErrorHandler.
     */
    public void removeErrorHandler()
    {
        // This has the same setup as the constructor, so "removing" a handler means going back to
        // a fresh default one.
        DefaultErrorHandler eh = new DefaultErrorHandler();
        if (java.beans.Beans.isDesignTime())
            eh.setDebugMode(6);
        addErrorHandler(eh);
    }
    
    /** This gets the <code>ErrorHandler</code> for this object.
     * <p>
     * @return The <code>ErrorHandler</code> for this object.
     */
    public ErrorHandler getErrorHandler()
    {
        return m_eh;
    }
    
    public void addViewMouseListener( ViewMouseListener l )
    {
        if (controller != null)
            controller.addViewMouseListener(l);
    }
    
    public void removeViewMouseListener( ViewMouseListener l )
    {
        if (controller != null)
            controller.removeViewMouseListener(l);
    }
    
    public void addViewMouseMotionListener( ViewMouseMotionListener l )
    {
        if (controller != null)
            controller.addViewMouseMotionListener(l);
    }
    
    public void removeViewMouseMotionListener( ViewMouseMotionListener l )
    {
        if (controller != null)
            controller.removeViewMouseMotionListener(l);
    }
    
    public void addViewKeyListener( ViewKeyListener l )
    {
        if (controller != null)
            controller.addViewKeyListener(l);
    }	
    
    public void removeViewKeyListener( ViewKeyListener l )
    {
        if (controller != null)
            controller.removeViewKeyListener(l);
    }	
    
    public void addViewFocusListener( ViewFocusListener l )
    {
        if (controller != null)
            controller.addViewFocusListener(l);
    }	
    
    public void removeViewFocusListener( ViewFocusListener l )
    {
        if (controller != null)
            controller.removeViewFocusListener(l);
    }	
    
    /**
     * This subscribes an object to receive ViewEvent events from this data view.
    *  See ViewEvent.
     *
     */
    public void addViewListener( ViewListener l ) 
    { 
        listenerList.add(ViewListener.class, l); 
    }
    
    public void removeViewListener( ViewListener l ) 
    { 
        listenerList.remove(ViewListener.class, l); 
    }
    
    /*
     *
     * This subscribes an object to receive property change events from this data view.
     */
    public void addPropertyChangeListener( java.beans.PropertyChangeListener l )
    {
        // Listeners are recorded in both places. boundSupport delivers the events, and the list
        // lets resetToDefault enumerate and detach them.
        propertyChangeListenerList.add(java.beans.PropertyChangeListener.class, l);
        boundSupport.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener( java.beans.PropertyChangeListener l )
    {
        propertyChangeListenerList.remove(java.beans.PropertyChangeListener.class, l);
        boundSupport.removePropertyChangeListener(l);
    }
    
    /**
     * Subscribes a listener for vetoable property changes
     *
     */
    public void addVetoableChangeListener( java.beans.VetoableChangeListener l )
    {
        // The listener is kept in two registries for the same reason as property-change listeners.
        vetoableChangeListenerList.add(java.beans.VetoableChangeListener.class, l);
        vetoSupport.addVetoableChangeListener(l);
    }
    
    public void removeVetoableChangeListener( java.beans.VetoableChangeListener l )
    {
        vetoableChangeListenerList.remove(java.beans.VetoableChangeListener.class, l);
        vetoSupport.removeVetoableChangeListener(l);
    }

    /**
     * Sets whether XML is validated.
     */
    public void setXMLValidated( boolean validate )
    {
        this.m_validate = validate;
    }
    
    /**
     * Indicates whether XML is validated.
     */
    public boolean isXMLValidated()
    {
        return m_validate;
    }
    
    protected void positionPagingControl(int location)
    {
        // The paging control and the two titles take the three BorderLayout slots of the title
        // panel, in the order that matches the position.
        switch (location)
        {  
            case Dataview.PAGING_CONTROL_BELOW_TITLES:
                getTitlePanel().add((Title)getDataviewTitle(), BorderLayout.NORTH);
                getTitlePanel().add((Subtitle)getDataviewSubtitle(), BorderLayout.CENTER);
                getTitlePanel().add(pagingControl, BorderLayout.SOUTH);
                break;
            // Any value other than BELOW_TITLES gives the above-titles layout.
            default:
            case Dataview.PAGING_CONTROL_ABOVE_TITLES:
                getTitlePanel().add(pagingControl, BorderLayout.NORTH);
                getTitlePanel().add((Title)getDataviewTitle(), BorderLayout.CENTER);
                getTitlePanel().add((Subtitle)getDataviewSubtitle(), BorderLayout.SOUTH);
                break;
        }
    }
    /**
     * This notifies dataview listeners that print/preview begins.
     *
     */
    protected void firePrintBegin(Object source)
    {
        DataviewEvent e = new DataviewEvent( source);
        
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            if( listeners[i]==ViewListener.class )
            {
                ((ViewListener)listeners[i+1]).printBegin(e);
            }
        }
    }
    
    /**
     * This notifies dataview listeners that print/preview ends.
     *
     */
    protected void firePrintEnd( Object source )
    {
        DataviewEvent e = new DataviewEvent( source );
        
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) 
        {
            if( listeners[i]==ViewListener.class )
            {
                ((ViewListener)listeners[i+1]).printEnd(e);
            }
        }
    }
    
    protected void copyAdornment( BaseTitle to, BaseTitle from )
    {
        
    }
    
    /**
     * @return The dataview title component for the given ID, or null.
     */
    protected Object getComponentFromID(int ID)
    {
        // Only the three dataview title IDs map to components, and asking for them creates the
        // titles if needed. All other IDs give null.
        Object c = null;
        switch (ID)
        {
            case DATAVIEW_TITLE:
                c = getDataviewTitle();
                break;
            case DATAVIEW_SUBTITLE:
                c = getDataviewSubtitle();
                break;
            case DATAVIEW_FOOTNOTE:
                c = getDataviewFootnote();
                break;
            default: c = null; break;
        }
        return c;
    }
    
    /**
     * TITLE, SUBTITLE, FOOTNOTE and PAGE_CONTROL have no name here and return null.
     */
    protected String getNameFromID(int ID)
    {
        String s = null;
        switch (ID)
        {
            case PAGE_HEADER:
                s = PAGE_HEADER_NAME;
                break;
            case PAGE_ITEM:
                s = PAGE_ITEM_NAME;
                break;
            case DATAVIEW_TITLE:
                s = DATAVIEW_TITLE_NAME;
                break;
            case DATAVIEW_SUBTITLE:
                s = DATAVIEW_SUBTITLE_NAME;
                break;
            case DATAVIEW_FOOTNOTE:
                s = DATAVIEW_FOOTNOTE_NAME;
                break;
            default: s = null; break;
        }
        return s;
    }
    
    protected abstract void firePropertyChange( Object source, String property, Object oldValue, Object newValue );
    
    public abstract boolean selectObject(ComponentHandle componentToSelect);
    
    public abstract ComponentHandle getSelectedObject();
    
    /**
     * This gets the actual presentation area height in pixels
     * for reference in layout calculations.
     *
     */
    public abstract int getPresentationHeight();
    
    public abstract int getPresentationWidth();
    
    //***************************************************
    // START OF COMMON BEAN PROPERTIES (Name, Description, LocalName)
    //***************************************************
    
    /**
     * This sets the name for this instance of the dataview.
     *
     */
    public final void setName( String n ) 
    { 
        // Null is logged and ignored. The change event fires only after the new value is stored.
        if( n == null )
        {
            this.getErrorHandler().log("invalid name", getClass().getName(), Dataview.m_method_setName );
            return;
        }
        String oldName = name;
        name = n; 
        firePropertyChange( this,"Name",oldName,name );
    }
    
    /**
     * This gets the name for this instance of the dataview.
     *
     */
    public final String getName() { return name; }
    
    /**
     * This sets the local name for this instance of the dataview.
     */
    public final void setLocalName( String n ) 
    { 
        // Null local names are logged and ignored, as with setName.
        if( n == null )
        {
            this.getErrorHandler().log("invalid Local name", getClass().getName(), Dataview.m_method_setLocalName );
            return;
        }
        String oldName = localName;
        localName = n; 
        firePropertyChange( this,"LocalName",oldName,localName );
    }
    
    /**
     * This gets the local name for this instance of the dataview.
     *
     */
    public final String getLocalName() { return localName; }
    
    /**
     * This sets the description for this instance of the dataview.
     */
    public final void setDescription( String n ) 
    { 
        // Null descriptions are logged and ignored, as with setName.
        if( n == null )
        {
            this.getErrorHandler().log("invalid Description", getClass().getName(), Dataview.m_method_setDescription );
            return;
        }
        String oldDesc = description;
        description = n; 
        firePropertyChange( this,"Description",oldDesc,description );
    }
    
    /**
     * This gets the description for this instance of the dataview.
     *
     */
    public final String getDescription() { return description; }
    
    /**
     * This sets the drilling enabled for the data view.
     *
     */
    public void setDrillingEnabled( boolean b )
    { 
        // Without a model the setting is dropped. The repaint comes before the property event, so
        // listeners see the view already updated.
        if( model != null )
        {
            boolean oldEnable = model.isDrillingEnabled();
            model.setDrillingEnabled( b );
            repaint();
            firePropertyChange( this,"DrillingEnabled",new Boolean(oldEnable),new Boolean(b) );
            
        }
    }
    
    /**
     * This gets the drilling enabled status for the data view.
     * Without a model, drilling is reported as enabled.
     *
     */
    public final boolean isDrillingEnabled()
    { 
        // With no model, drilling reports true, even though setDrillingEnabled cannot store
        // anything then.
        if( model != null )
            return model.isDrillingEnabled();
        else
            return true;
    }
    
    /**
     * This sets the first row to be displayed in a pageable dataview.
     */
    public abstract void setStartRow( int row );
    
    public abstract int getStartRow();
    
    /**
     * This sets the first column to be displayed in a pageable dataview.
     *
     * @see PagingControl
     */
    public abstract void setStartColumn( int column );
    
    public abstract int getStartColumn();
    
    /**
     * This sets the table popup manager for a dataview.
     *
     */
    public void setPopupManager( PopupManager p )
    {
        // Without a controller the popup manager cannot be stored, and no event fires.
        if (controller == null)
            return;
        PopupManager oldPopupManager = controller.getPopupManager();
        controller.setPopupManager( p );
        firePropertyChange( this,"PopupManager",oldPopupManager,p );
    }
    
    public PopupManager getPopupManager()
    {
        if (controller == null)
            return null;        
        return controller.getPopupManager();
    }

    /**
     * This sets the rollover text manager for a dataview.
     *
     */
    public void setRolloverTextManager( RolloverTextManager rm )
    {
        // Without a controller the rollover manager is dropped, and no event fires.
        if (controller == null)
            return;
        RolloverTextManager oldRolloverManager = controller.getRolloverTextManager();
        controller.setRolloverTextManager( rm );
        firePropertyChange( this,"RolloverTextManager",oldRolloverManager,rm );
    }
    
    /**
     * This gets the rollover text manager for this dataview.
     */
    public RolloverTextManager getRolloverTextManager()
    {
        if (controller == null)
            return null;
        return controller.getRolloverTextManager();
    }
    
    /**
     * This repaints the dataview with the current data.
     *
     */
    protected abstract void refreshData();
    
    public abstract boolean isPrintOrPreviewMode();
    
    /**
     * The new data access is set on the model before anything reads from it. The paging control is
     * then updated before refreshData, so the refresh reads the page that is now current.
     */
    public void modelDataChanged(final DataChangedEvent e)
    {
        // Paging component should be updated first
        // so that correct data can be retrieved
        // for the dataview.
        model.setDataAccess(e.getDataAccess());
        // A dirty page means the set of page items changed, so the items are rebuilt. Otherwise
        // only the current page selection is brought up to date.
        if(e.isPageDirty())
        {
            if (getPagingControl() != null)
                getPagingControl().updatePageItems();
        }
        else
        {
            if (getPagingControl() != null)
                getPagingControl().updateCurrentPage();
        }
        refreshData();
    }
    
    /**
     * New data always rebuilds the page items, in the same order as modelDataChanged: data access,
     * then paging, then refresh.
     */
    public void modelDataAvailable(DataAvailableEvent e)
    {
        // Paging component should be updated first
        // so that correct data can be retrieved
        // for the dataview.
        model.setDataAccess(e.getDataAccess());
        if (getPagingControl() != null)
            getPagingControl().updatePageItems();
        refreshData();
    }
    
    public void modelWaitDataAvailable(WaitDataAvailableEvent e)
    {
        // Dropping the array makes the next setWaitDataForRow size it again from the current row
        // edge extent.
        clearWaitDataForAllRows();
        repaint(); 
    }
    
    public void setWaitDataForRow(int row, WaitData waitData)
    {
        try{
            // The array is created lazily, with one slot per member of the row edge (edge 1). For
            // example, an extent of 20 allows rows 0 to 19.
            if(m_waitDataForRows == null){
                // sized to the row edge
                m_waitDataForRows =  new WaitData[model.getDataAccess().getEdgeExtent(1)];
            }
        }
        catch(EdgeOutOfRangeException e){
            getErrorHandler().error(e, this.getClass().getName(),"setWaitDataForRow");
            m_waitDataForRows = new WaitData[0];
        }
        // Out-of-range rows, including all negative ones, are logged and ignored. The array is
        // never grown.
        if(row < 0 || row >= m_waitDataForRows.length){
            getErrorHandler().log("row index out of range", getClass().getName(), "setWaitDataForRow" );
        }
        else{
            m_waitDataForRows[row] = waitData;
        }
    }
    
    public WaitData getWaitDataForRow(int row)
    {
        // With no array yet, every row reports null and nothing is logged. Out-of-range rows on an
        // existing array are logged and also report null.
        if(m_waitDataForRows != null){
            if(row < 0 || row >= m_waitDataForRows.length){
                getErrorHandler().log("row index out of range", getClass().getName(), "getWaitDataForRow" );
                return null;
            }
            else{
                return m_waitDataForRows[row];
            }
        }
        else{
            return null;
        }
    }

    public void clearWaitDataForAllRows()
    {
        // The slots are nulled before the array is dropped. Either way, the next set starts from a
        // newly sized array.
        if(m_waitDataForRows != null){
            for(int i = 0; i < m_waitDataForRows.length; i++){
                m_waitDataForRows[i] = null;
            }
            m_waitDataForRows = null;
        }
    }
    //***************************************************
    // END OF COMMON BEAN PROPERTIES (Name, Description, LocalName)
    //***************************************************
    
    //  getFontList
    public FontList getFontList()
    { return fontList; }
    
    public Vector getPhysicalComponents()
    {
        return subcomponent;
    }
    
    public String getIntlString( String key )
    {
        return getIntlString(key, dvStrings);
    }
    
    public String getIntlString( String key, ResourceBundle rBundle )
    {
        // With no bundle, the key itself is returned without logging. A missing key is logged and
        // the key is returned as well.
        if (rBundle == null)
            return key;
        try
        {
            return rBundle.getString( key );
        } catch (MissingResourceException e)
        {
            getErrorHandler().log("missing resource \""+key+"\" in "+rBundle.getClass().getName(), getClass().getName(), "getIntlString(String key, ResourceBundle rBundle)");
        }
        return key;
    }
    
    /**
     * The old model stops notifying this view before the new one is attached. The current error
     * handler is passed on, which requires a non-null model.
     */
    public void setModel( Model m )
    {
        if( model != null )
            model.removeModelListener(this);
        model = m;
        model.setErrorHandler( getErrorHandler() );
        model.addModelListener(this);
    }
    
    public Model getModel()
    {
        return model;
    }
    
    public void setController( Controller c ) { controller = c; }
    
    public Controller getController() { return controller; }

    public void updatePagingControlStyles()
    {
        getPagingControl().updatePageItemStyles();
    }

    /**
     * Call the View interface to invoke a change
     * in the underlying MetadataStyles for the DataModel.
     */
    public void metadataStyleChanged()
    {
        updatePagingControlStyles();
    }

    /**
     * Call the View interface to invoke a change
     * in the underlying DataStyles for the DataModel.
     */
    public void dataStyleChanged()
    {
    }

    /**
     * Call the View interface to invoke a change
     * in the underlying DataFormat for the DataModel.
     */
    public void dataFormatChanged()
    {
    }
    
    private void updateResourceBundle()
    {
        try
        {
            // The bundle follows the component's locale. If it cannot be loaded, dvStrings becomes
            // null and every getIntlString returns its key.
            if(getLocale() != null)
                dvStrings = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle", getLocale());
            else
                dvStrings = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle");
        } catch (MissingResourceException e)
        {
            getErrorHandler().log("missing resource bundle oracle.dss.dataView.resource.DataviewBundle", getClass().getName(), "updateResourceBundle()");
            dvStrings = null;
        }
    }

    public void setLocale(Locale loc)
    {
        super.setLocale(loc);
        // Component construction can call setLocale before this class's constructor body runs. At
        // that point the bundle, token substitution and paging control are not ready, so only the
        // superclass locale is stored. The constructor then loads the bundle itself.
        if (!m_bSuperCalled)
            return;
        updateResourceBundle();
        // Parts built lazily are left alone here. The token adapter and paging control are updated
        // only if they already exist.
        if(m_tokenSubstitution != null){
            m_tokenSubstitution.setLocale(loc);
        }
        if (getPagingControl() != null)
            getPagingControl().setLocale(loc);
    }
    /**
     * This gets the Locale to be used when formatting a dataview's
     * components.
     *
     */
    public Locale getLocale()
    {
        // Component.getLocale throws IllegalComponentStateException when no locale is set and
        // there is no parent to inherit one from. Falling back to the JVM default means callers
        // such as updateResourceBundle always get a locale.
        try{
            return super.getLocale();
        }
        catch(Exception e){
            return Locale.getDefault();
        }
    }
    /**
     * This obtains the xml representation of the object.
     * 
     * @param allProperties boolean Indicates to add node even if 
     * default.
     */
    public String getXML(boolean allProperties)
    {
        // On a BIIOException this returns null, not partial XML.
        XMLObjectWriter writer = new XMLObjectWriter();
        try{
            writer.setIndentMode(1);
            writer.writeObjectNode(getObjectNode(allProperties));
        }
        catch(BIIOException biioe){
            getErrorHandler().log("oracle.dss.util.xml.BIIOException occured", this.getClass().getName(),"getXML(boolean allProperties)");
            return null;
        }
        return writer.toString();
    }
    /**
     * This writes the xml representation of the object to the given
     * stream.
     * 
     * @param stream The <code>OuputStream</code> to write to.
     * @param allProperties boolean Indicates to add node even if 
     * default.
     */
    public void writeXML(OutputStream stream, boolean allProperties)
    {
        // Write errors are logged and not thrown, so the caller cannot tell a failed write from a
        // good one.
        XMLObjectWriter writer = new XMLObjectWriter(stream);
        try{
            writer.setIndentMode(1);
            writer.writeObjectNode(getObjectNode(allProperties));
        }
        catch(BIIOException biioe){
            getErrorHandler().log("oracle.dss.util.xml.BIIOException occured", this.getClass().getName(),"writeXML(OutputStream stream, boolean allProperties)");
            return;
        }
    }
    protected void addSubcomponent(Object s)
    {
        subcomponent.addElement( s );
    }
    
    protected ViewComponent getSubcomponent( int id )
    {
        // Every element is cast to ViewComponent, so anything added through addSubcomponent must
        // be one. The first match wins.
        for (Enumeration e = subcomponent.elements(); e.hasMoreElements();)
        {
            ViewComponent viewComp = (ViewComponent)e.nextElement();
            if (id == viewComp.getID())
                return viewComp;
        }
        return null;
    }
    
    protected ViewComponent getSubcomponent( String name )
    {
        for (Enumeration e = subcomponent.elements(); e.hasMoreElements();)
        {
            ViewComponent viewComp = (ViewComponent)e.nextElement();
            // A null name throws here, because equals is called on the argument.
            if (name.equals(viewComp.getComponentName()))
                return viewComp;
        }
        return null;
    }

    /**
     * Returns the PagingControl object that controls paging for the Dataview.
     */
    public PagingControl getPagingControl() 
    {
        return pagingControl;
    }

    /**
     * This shows or hides the paging control for the object, but does not free
     * any resources it uses.
     */
    public void setPagingControlVisible( boolean v )
    {
        // These two methods require a paging control. Unlike setEnabled, they do not check for
        // null.
        getPagingControl().setVisible( v );
    }

    /**
     * This gets the visible status of the paging control for the object.
     */
    public boolean isPagingControlVisible()
    {
        return getPagingControl().isVisible();
    }

    /**
     * This obtains the view type.
     *
     * @return The view type of the dataview. Values are
     * <ul>
     * <li>Dataview.VIEW_TYPE_CROSSTAB</li>
     * <li>Dataview.VIEW_TYPE_GRAPH</li>
     * <li>Dataview.VIEW_TYPE_TABLE</li>
     * </ul>
     */
    public abstract int getViewType();

    public Font scaleFont(Font f, int zoomFactor)
    {
        // At the default zoom the same font object is returned. Otherwise the font is taken from
        // fontList at the scaled size.
        if (zoomFactor == Dataview.DEFAULT_ZOOM_FACTOR)
            return f;
        int newSize = DataviewUtils.scaleByZoom(f.getSize(), zoomFactor);
        return fontList.getFont(f.getName(), f.getStyle(), newSize);
    }

    /**
     * This gets the zoom factor for this Dataview.
     *
     */
    public int getZoomFactor()
    {
        // The base class always reports the default zoom, so scaleFont(f, getZoomFactor()) leaves
        // f unchanged here.
        return Dataview.DEFAULT_ZOOM_FACTOR;
    }

    /**
     * This sets the enabled state of the object.
     */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // The paging control follows the enabled state only if one exists.
        if (pagingControl != null)
        {
            pagingControl.setEnabled(enabled);
        }
    }
    
    /**
     * This sets custom colors as enabled.
     *
     */
    public void setCustomColorsEnabled( boolean enabled )
    {
    	m_customColorsEnabled = enabled;
    }
    
    /**
     * This determines if custom colors are enabled. By default, custom colors
     * are disabled unless you enable them.
     *
     */
    public boolean isCustomColorsEnabled()
    {
        return m_customColorsEnabled;
    }

    public int convertComponentTypeToInteger(String type)
    {
        // PAGE_HEADER is the only component type converted. Anything else gives -1, or null for
        // the reverse, and a null type string throws.
        if (type.equals(page_header))
            return PAGE_HEADER;
        return -1;
    }

    public String convertComponentTypeToString(int type)
    {
        if (type == PAGE_HEADER)
            return page_header;
        return null;
    }

    public void resetToDefault()
    {
        resetToDefault(RESET_EVERYTHING);
    }

    /**
     * This resets the values of the properties in the object to the default 
     * settings of the object.
     */
    public void resetToDefault(int reset)
    {
        // The reset uses this view's own version string.
        resetToDefault(reset, getVersion());
    }

    protected void resetToDefault(int reset, String version)
    {
        if (reset==RESET_EVERYTHING_ORIGINAL || reset==RESET_EVERYTHING_CUSTOM)
        {
            // Only RESET_EVERYTHING_ORIGINAL (2) and RESET_EVERYTHING_CUSTOM (4) detach listeners.
            // RESET_EVERYTHING shares the value 2, so the no-argument resetToDefault() also drops
            // every view, property-change and vetoable listener.
            if (listenerList != null)
            {
                // Guaranteed to return a non-null array
                Object[] listeners = listenerList.getListenerList();
                // Process the listeners last to first
                for (int i = listeners.length-2; i>=0; i-=2) {
                    if( listeners[i]==ViewListener.class ) {
                        removeViewListener((ViewListener)listeners[i+1]);
                        listeners[i]=null;
                    }
                }
                // A fresh list replaces the old one, so no entries of any other class survive the
                // full reset.
                listenerList = new EventListenerList();
            }
            if (propertyChangeListenerList != null)
            {
                Object[] listeners = propertyChangeListenerList.getListenerList();
                // Process the listeners last to first
                for (int i = listeners.length-2; i>=0; i-=2) {
                    if( listeners[i]==java.beans.PropertyChangeListener.class ) {
                        // removePropertyChangeListener also detaches the listener from
                        // boundSupport. The two registries stay in step only because every add and
                        // remove goes through these methods.
                        removePropertyChangeListener((java.beans.PropertyChangeListener)listeners[i+1]);
                        listeners[i]=null;
                    }
                }
                propertyChangeListenerList =  new EventListenerList();
            }
            if (vetoableChangeListenerList != null)
            {
                Object[] listeners = vetoableChangeListenerList.getListenerList();
                // Process the listeners last to first
                for (int i = listeners.length-2; i>=0; i-=2) {
                    if( listeners[i]==java.beans.VetoableChangeListener.class ) {
                        removeVetoableChangeListener((java.beans.VetoableChangeListener)listeners[i+1]);
                        listeners[i]=null;
                    }
                }
                vetoableChangeListenerList =  new EventListenerList();
            }
        }
        // The range is 0 to 4 inclusive. Out-of-range values are logged and nothing further is
        // reset, but any listener removal above has already happened.
        if (reset < RESET_MIN || reset > RESET_MAX)
        {
            getErrorHandler().log("invalid reset argument", getClass().getName(), Dataview.m_method_resetToDefault );
            return;
        }
        // RESET_NONE (0) is inside the range, but it is rejected on its own and logged.
        if (reset == RESET_NONE)
        {
            getErrorHandler().log("attempt to reset to default with argument of RESET_NONE", getClass().getName(), Dataview.m_method_resetToDefault );
            return;
        }
	    // The casts require the titles made by createTitles, which are always Title, Subtitle and
	    // Footnote. The getters create them if needed.
	    getViewXML().resetDataviewXML();
	    ((Title)getDataviewTitle()).resetToDefault(reset, version);
	    ((Subtitle)getDataviewSubtitle()).resetToDefault(reset, version);
	    ((Footnote)getDataviewFootnote()).resetToDefault(reset, version);
	    // The paging control is optional here, unlike in updatePagingControlStyles and
	    // metadataLabelTypeChanged.
	    if (getPagingControl() != null)
	    {
	        getPagingControl().resetToDefault(reset);
	    }
    }

    public abstract String getVersion();

    /**
     * This reads the XML attributes of the object from the given 
     * XML stream.
     * 
     * @see oracle.dss.util.xml.BIIOException
     *
     * @see oracle.dss.util.xml.BISAXException
     *
     * @see oracle.dss.util.xml.BIParseException
     *
     */
    public  abstract boolean readXML(InputStream istream, int reset)  throws oracle.dss.util.xml.BIParseException, oracle.dss.util.xml.BISAXException, oracle.dss.util.xml.BIIOException;

    /**
     * This sets properties and attributes of the object according 
     * to the XML contained in
     * <code>xmlString</code>.  If an invalid XML string is specified, 
     * these exceptions are possible:<br>
     * <p>
     * <ul><li>
     * <code>BIParseException</code> is thrown when the underlying 
     * SAX parser
     * wrapped in XMLObjectReader encounters XML that is not 
     * well formed.
     * </li>
     * <li>
     * <code>BIIOException</code> is thrown when an I/O error is 
     * encountered while the parser used in XMLObjectReader reads the
     * XML input.
     * </li>
     * <li>
     * <code>BISAXException</code> is thrown when any error occurs while 
     * the underlying SAX parser wrapped in XMLObjectReader is parsing
     * the XML that is not well formed.
     * </li></ul>
     * 
     * @param xmlString the XML string that is parsed.
     * @see oracle.dss.util.xml.BIIOException
     *
     * @see oracle.dss.util.xml.BISAXException
     *
     * @see oracle.dss.util.xml.BIParseException
     *
     */
    public  abstract boolean setXML(String xmlString, int reset)  throws oracle.dss.util.xml.BIParseException, oracle.dss.util.xml.BISAXException, oracle.dss.util.xml.BIIOException;

    protected void setXML(ObjectNode node)
    {
	    getViewXML().setXML(node);
    }

    protected void setStyleXML(ObjectNode node)
    {
	    getViewXML().setStyleXML(node);
    }

    /**
     * This enables the swapping of objects through the user interface.
     *
     */
    public abstract void setSwapAllowed( boolean _swapAllowed );
    
    /**
     * This gets the swapping status for the dataview.
     *
     */
    public abstract boolean isSwapAllowed();
    
    /**
     * The cleanUp routine resets the error handler to a default one.
     */
    public void cleanUp()
    {
        removeErrorHandler();
    }
    
    public boolean isDataUnavailable()
    {
        return m_stopRepaints;
    }
    
    /**
     * This takes a <code>java.util.Hashtable</code> as a parameter, which 
     * provides information and parameters that the
     * component might want to know about such as the following:<br>
     * <ul>
     * <li>The <code>ErrorHandler</code></li>
     * <li>The migration object for a migration environment</li>
     * <li>The <code>FullPathToGuidConverter</code> for a migration 
     * environment</li>
     * <li>The <code>Locale</code></li>
     * </ul>
     * 
     * @param env The <code>java.util.Hashtable</code> that has a well 
     *		      known look-up.
     *
     */
    public void initialize(Hashtable env)
    {
        // Each recognised key is applied on its own. The handler is set before the locale, so
        // locale errors are logged through the new handler.
        if (env != null && env.containsKey("persistence_errorhandler"))
            addErrorHandler((ErrorHandler)(env.get("persistence_errorhandler")));
        if (env != null && env.containsKey("persistence_locale"))
            setLocale((Locale)(env.get("persistence_locale")));

        // The migration context is built only when both the migration object and the converter are
        // present.
        if (env != null && env.containsKey("migration") && env.containsKey("full_path_to_guid_converter"))
        {
            _setXMLContext(env.get("migration"), env.get("full_path_to_guid_converter"));
            setContext();
        }
    }

    private void _setXMLContext(Object migration, Object  converter)
    {
        ObjectScope scope = new ObjectScope();
        scope.addObject("migration", migration);
        scope.addObject("full_path_to_guid_converter", converter);
        XMLContext xmlcontext = new XMLContext();
        xmlcontext.setScope(scope);
        // The context table is created on first use and keeps other entries. Only "xml_context" is
        // replaced.
        if( m_context == null )
            m_context = new Hashtable();
		m_context.put("xml_context", xmlcontext);
        setContext();
    }
	
    protected abstract void setContext();

    public abstract PersistableAttributes getPersistableAttributes(PersistableAttributes attrs);

    public void setPersistableAttributes(PersistableAttributes attrs)
    {
        m_attrs = attrs;
    }

    public abstract boolean setXMLAsString(String xmlString) throws BIPersistenceException;

    public AggregateInfo[] getPersistableComponents()
    {
        AggregateInfo[] aggregates = null;
        // The result is null when there is no persistable data source. Otherwise it is one
        // aggregate at index 0.
        DataSource ds = getDataSource();
        if (ds != null && (ds instanceof Persistable))
        {
            aggregates = new AggregateInfo[1];
            aggregates[0] = new AggregateInfo((Persistable)ds, 0);
        }
        return aggregates;
    }

    public void setPersistableComponents(AggregateInfo[] persistables)
    {
        if (persistables != null)
        {
            // Only the first DataSource in the array is used, and the others are ignored.
            for (int i=0; i<persistables.length; i++)
            {
                Persistable aggregate = persistables[i].getPersistable();
                if (aggregate instanceof DataSource)
                {
                    // For crosstab and table views the loading flag is raised before
                    // setDataSource, so work triggered by it can see the load in progress. Nothing
                    // here clears the flag again.
                    if (getViewType() == VIEW_TYPE_CROSSTAB || getViewType() == VIEW_TYPE_TABLE)
                        setLoadingDataSourceFromPersistence(true);
                    setDataSource((DataSource)aggregate);
                    break;
                }
            }
        }
    }

    public String getXMLAsString()
    {
        // false leaves out properties that still have their default values.
        return getXML(false);
    }

    protected void setLoadingDataSourceFromPersistence(boolean bLoading)
    {
        m_bLoadingDataSourceFromPersistence = bLoading;
    }

    protected boolean isLoadingDataSourceFromPersistence()
    {
        return m_bLoadingDataSourceFromPersistence;
    }
       
    /**
     * All three titles are always created together. The getters call this only while their field
     * is null, which keeps the subcomponent list from getting duplicates.
     */
    protected void createTitles()
    {
	  m_dataviewTitle = new Title(this);
	  m_dataviewSubtitle = new Subtitle(this);
          m_dataviewFootnote = new Footnote(this);
	  
	  // These go into the subcomponent list, whose lookups cast every element to ViewComponent.
	  addSubcomponent(m_dataviewTitle);
	  addSubcomponent(m_dataviewSubtitle);
	  addSubcomponent(m_dataviewFootnote);
          // The Swing layout is built only for Java components. The title and subtitle go in a
          // nested NORTH panel, and the footnote goes directly in SOUTH.
          if (isJavaComponent())
          {
                    add(getTitlePanel(), BorderLayout.NORTH);
                    if (pagingControl != null && pagingControl.getParent() == titlePanel)
                        positionPagingControl(pagingControlPosition);
                    else
                    {
                        titlePanel.add((Title)m_dataviewTitle, BorderLayout.NORTH);
                        titlePanel.add((Subtitle)m_dataviewSubtitle, BorderLayout.CENTER);
                    }
	                add((Footnote)m_dataviewFootnote, BorderLayout.SOUTH);
          }
    }
    
    protected ObjectNode getObjectNode(ObjectNode node, boolean allProperties)
    {
	    return getViewXML().getObjectNode(node, allProperties);
    }
    
    protected boolean getStyleXML(boolean allProperties, ObjectNode node)
    {
	    return getViewXML().getStyleXML(allProperties, node);
    }
    
    protected abstract ObjectNode getObjectNode(boolean allProperties);
   
    protected abstract DataviewXML getViewXML();
    
    protected void setDataUnformattedSupported( boolean supported )
    {
        m_dataUnformattedSupported = supported; 
    }
    
    public boolean isDataUnformattedSupported()
    {
        return m_dataUnformattedSupported; 
    }
    
    public boolean isDataViewFormatSupported()
    {
        return m_dataViewFormatSupported; 
    }
    
    protected void setMetadataLongLabelSupported( boolean supported )
    {
        m_metaLonglabelSupported = supported; 
    }
  
    public boolean isMetadataLongLabelSupported()
    { 
        return m_metaLonglabelSupported; 
    }
    
    protected void setMetadataMediumLabelSupported( boolean supported )
    {
        m_metaMediumlabelSupported = supported; 
    }
    
    public boolean isMetadataMediumLabelSupported()
    {
        return m_metaMediumlabelSupported;
    }
    
    protected void setMetadataShortLabelSupported( boolean supported )
    {
        m_metaShortlabelSupported = supported; 
    }
    
    public boolean isMetadataShortLabelSupported()
    { 
        return m_metaShortlabelSupported;
    }
    
    public boolean isMetadataViewStyleSupported()
    { 
        return m_metaViewStyleSupported;
    }
    
    /**
     * @param supported boolean
     */
    protected void setMetadataValueSupported(boolean supported)
    {
    	this.m_metaValueSupported = supported;
    }
    
    /**
     * @return boolean
     */
    public boolean isMetadataValueSupported()
    {
    	return m_metaValueSupported;
    }
    
    protected void setLayerMetaLongLabelSupported( boolean supported )
    {
        m_layermetaLonglabelSupported = supported; 
    }
    
    public boolean isLayerMetaLongLabelSupported()
    { 
        return m_layermetaLonglabelSupported; 
    }
    
    protected void setLayerMetaMediumLabelSupported( boolean supported )
    {
        m_layermetaMediumlabelSupported = supported; 
    }
    
    public boolean isLayerMetaMediumLabelSupported()
    {
        return m_layermetaMediumlabelSupported;
    }
    
    protected void setLayerMetaShortLabelSupported( boolean supported )
    {
        m_layermetaShortlabelSupported = supported; 
    }
    
    public boolean isLayerMetaShortLabelSupported()
    { 
        return m_layermetaShortlabelSupported;
    }
    
    /**
     * Indicates if Layer Metadata Label type "Name" is supported.
     */
    protected void setLayerMetaNameSupported(boolean supported){
        this.m_layermetaNameSupported = supported;
    }
    
    /**
     * Indicates if Layer Metadata Label type "Name" is supported.
     */
    public boolean isLayerMetaNameSupported(){
        return this.m_layermetaNameSupported;
    }
    
    /**
     * @param supported boolean
     */
    public void setLayerMetaViewStyleSupported(boolean supported)
    {
    	this.m_layermetaViewStyleSupported = supported;
    }
    
    /**
     * @return boolean
     */
    public boolean isLayerMetaViewStyleSupported()
    {
    	return this.m_layermetaViewStyleSupported;
    }
    
    /**
     * @param type String
     * @return boolean
     */
    public boolean isMemberMetadataLabelTypeSupported(String type)
    {
    	// Invalid or null types report unsupported before any comparison, so the equals calls
    	// below never see null.
    	if( !_isMemberMetadataLabelTypeValid(type) )
    		return false;
    	if( type.equals("shortName") )
    		return isMetadataShortLabelSupported();
    	else if( type.equals("mediumName") )
    		return isMetadataMediumLabelSupported();
    	else if( type.equals("longName") )
    		return isMetadataLongLabelSupported();
    	else if( type.equals("value") )
    		return isMetadataValueSupported();
    	else
    		return false;
    }
    
    /**
     * @param type String
     * @return boolean
     */
    public boolean isLayerMetadataLabelTypeSupported(String type)
    {
    	if( !_isLayerMetadataLabelTypeValid(type) )
    		return false;
    	// Each layer type maps to its own support flag. All of them are false until a subclass
    	// turns them on.
    	if( type.equals("dimShortName") )
    		return isLayerMetaShortLabelSupported();
    	else if( type.equals("dimMediumName") )
    		return isLayerMetaMediumLabelSupported();
    	else if( type.equals("dimLongName") )
    		return isLayerMetaLongLabelSupported();
    	else if( type.equals("dimName") )
    		return isLayerMetaNameSupported();
    	else
    		return false;
    }
    
    protected boolean isJavaComponent()
    {
        return true;
    }
    
    public void setHTMLPagingControlAutosubmit( boolean autosubmit )
    {
    	this.m_htmlPagingControlAutosubmit = autosubmit;
    }
    
    public boolean isHTMLPagingControlAutosubmit()
    {
    	return this.m_htmlPagingControlAutosubmit;
    }
    
    public void setHTMLPagingControlWidth(int width)
    {
    	this.m_htmlPagingControlWidth = width;
    }
    
    public int getHTMLPagingControlWidth()
    {
    	return this.m_htmlPagingControlWidth;
    }
    
    /**
     * @param	edge 
     * @param	type String
     */
    public void setMemberMetadataLabelType(int edge, String type)
    {
    	// The edge is checked before the type. Either failure is logged and leaves the stored
    	// types unchanged and no refresh is triggered.
    	if( !_isEdgeValid(edge) )
        {
            getErrorHandler().log("invalid edge", getClass().getName(), Dataview.m_method_setMemberMetadataLabelType );
            return;
        }
    	if( !_isMemberMetadataLabelTypeValid(type) )
        {
            getErrorHandler().log("invalid member metadata label type", getClass().getName(), Dataview.m_method_setMemberMetadataLabelType );
            return;
        }
    	// The type is stored even when this dataview does not support it. Only validity is checked
    	// here, not isMemberMetadataLabelTypeSupported.
    	m_memberMetadataLabelTypes[edge] = type;
    	metadataLabelTypeChanged();
    }
    
    /**
     * @param	edge 
     * @return type String
     */
    public String getMemberMetadataLabelType(int edge)
    {
    	if( !_isEdgeValid(edge) )
        {
            getErrorHandler().log("invalid edge", getClass().getName(), Dataview.m_method_getMemberMetadataLabelType );
            return null;
        }
    	return m_memberMetadataLabelTypes[edge];
    }
    
    /**
     * @param	edge 
     * @param	type String
     */
    public void setLayerMetadataLabelType(int edge, String type)
    {
    	if( !_isEdgeValid(edge) )
        {
            getErrorHandler().log("invalid edge", getClass().getName(), Dataview.m_method_setLayerMetadataLabelType );
            return;
        }
    	if( !_isLayerMetadataLabelTypeValid(type) )
        {
            getErrorHandler().log("invalid layer metadata label type", getClass().getName(), Dataview.m_method_setLayerMetadataLabelType );
            return;
        }
    	m_layerMetadataLabelTypes[edge] = type;
    	metadataLabelTypeChanged();
    }
    
    /**
     * @param	edge 
     * @return type String
     */
    public String getLayerMetadataLabelType(int edge)
    {
    	if( !_isEdgeValid(edge) )
        {
            getErrorHandler().log("invalid edge", getClass().getName(), Dataview.m_method_getLayerMetadataLabelType );
            return null;
        }
    	return m_layerMetadataLabelTypes[edge];
    }
    
   /**
     * @param type String
     */
    public void setMemberMetadataLabelType(String type)
    {
    	if( !_isMemberMetadataLabelTypeValid(type) )
        {
            getErrorHandler().log("invalid member metadata label type", getClass().getName(), Dataview.m_method_setMemberMetadataLabelType_all );
            return;
        }
    	// Every edge gets the same type, followed by a single refresh.
    	for(int i=0; i<m_memberMetadataLabelTypes.length; i++)
    		m_memberMetadataLabelTypes[i] = type;
    	metadataLabelTypeChanged();
    }
    
    /**
     * @return String - the member metadata label type shared by all edges, null for indeterminate
     */
    public String getMemberMetadataLabelType()
    {
    	// This returns the common type only when all three edges agree. For example, shortName,
    	// shortName, longName gives null.
    	String type = m_memberMetadataLabelTypes[0];
    	for(int i=1; i<m_memberMetadataLabelTypes.length; i++)
    	{
    		if( !type.equals(m_memberMetadataLabelTypes[i]) )
    			return null;
    	}
    	return type;
    }
    
    /**
     * @param type String
     */
    public void setLayerMetadataLabelType(String type)
    {
    	if( !_isLayerMetadataLabelTypeValid(type) )
        {
            getErrorHandler().log("invalid layer metadata label type", getClass().getName(), Dataview.m_method_setLayerMetadataLabelType_all );
            return;
        }
    	for(int i=0; i<m_layerMetadataLabelTypes.length; i++)
    		m_layerMetadataLabelTypes[i] = type;
    	metadataLabelTypeChanged();
    }
    
    /**
     * @return String - the layer metadata label type shared by all edges, null for indeterminate
     */
    public String getLayerMetadataLabelType()
    {
    	// Like the member version, this returns null as soon as one edge differs from edge 0.
    	String type = m_layerMetadataLabelTypes[0];
    	for(int i=1; i<m_layerMetadataLabelTypes.length; i++)
    	{
    		if( !type.equals(m_layerMetadataLabelTypes[i]) )
    			return null;
    	}
    	return type;
    }
    
    protected void metadataLabelTypeChanged()
    {
    	// This needs a paging control. Changing a label type rebuilds the page items so the page
    	// labels pick up the new type.
    	getPagingControl().updatePageItems();
    	repaint();
    }
    
    // valid edges: columns (0), rows (1), pages (2)
    private boolean _isEdgeValid(int edge)
    {
    	// The range matches the three-slot label type arrays.
    	return( edge==0 || edge==1 || edge==2);
    }
    
    private boolean _isMemberMetadataLabelTypeValid(String type)
    {
    	if( type == null )
    		return false;
    	// These are the only four member label types accepted anywhere in this class. Null is
    	// rejected, not thrown on.
    	return( type.equals("shortName") ||
    			type.equals("mediumName") ||
    			type.equals("longName") ||
    			type.equals("value")
    	);
    }
    
    private boolean _isLayerMetadataLabelTypeValid(String type)
    {
    	if( type == null )
    		return false;
    	// These are the four layer label types. They are separate from the member names, so a
    	// member type is never valid for a layer and the reverse.
    	return( type.equals("dimShortName") ||
    			type.equals("dimMediumName") ||
    			type.equals("dimLongName") ||
    			type.equals("dimName")
    	);
    }
    
    /**
     * This creates the BitSets used for doing user overriding of XML.  The dataview subclass
     * must add the appropriate constants to indicate on a component basis, which attributes
     * can be overridden.
     */
    public java.util.BitSet createPropertyOverrideFlags(int maxID)
    {
        // BitSet rounds the requested size up to whole 64-bit words, so the usable range can be
        // larger than maxID.
        return new java.util.BitSet(maxID);
    }
    
    /**
     * This set the override flags for the component.  If overriding is disabled by setting the user overridemode to
     * false for the Dataview then the user overrideflags are not adjusted.  Likewise the style flags are only
     * adjusted when the style override mode is on.
     */
    public void setPropertyOverrideFlags(int attrID, java.util.BitSet userFlags, java.util.BitSet styleFlags)
    {
        // The bounds come from userFlags.size(), which is the BitSet's capacity in bits, not
        // maxID. For example, createPropertyOverrideFlags(10) gives size 64, so IDs 0 to 63 pass.
        // styleFlags is assumed to be non-null and at least as large.
        if (userFlags!=null && attrID>=0 && attrID < userFlags.size() )
        {
            if (isUserOverrideMode())
                userFlags.set(attrID);
            if (isStyleOverrideMode())
                styleFlags.set(attrID);
            // The modified flag is set for any in-range ID, even when both override modes are off
            // and neither set changes.
            _styleModified = true;
        }
    }
    
    /**
     * Returns whether the property has been overridden.
     * @param attrID The number that identifies a property of the Dataview object.
     * @param overrideFlags Flags indicating presence of override for the specified property.
     * @return <CODE>true</CODE>
     *         if the property has been overridden;
     *         <CODE>false</CODE>
     *         otherwise.
     */
    public boolean isPropertyOverrideFlag(int attrID, java.util.BitSet overrideFlags)
    {
        // The same capacity-based bound as setPropertyOverrideFlags applies here. IDs outside it
        // read as not overridden instead of throwing.
        return (attrID>=0 && attrID < overrideFlags.size() ? overrideFlags.get(attrID) : false);
    }
    
    /**
     * Clears the specified override flag.
     * @param attrID The number that identifies a property of the Dataview object.
     * @param overrideFlags Flags indicating presence of override for the specified property.
     */
     public void clearPropertyOverrideFlag(int attrID, java.util.BitSet overrideFlags)
     {
        // Out-of-range IDs are ignored.
        if (attrID>=0 && attrID<overrideFlags.size())
            overrideFlags.clear(attrID);
     }
    
    /**
     * This sets the style override mode for this Dataview.  If enabled, setting properties
     * also sets the style override flags.
     */
    protected void setStyleOverrideMode(boolean flag)
    {
        _styleOverrideMode = flag;
    }
    
    /**
     * This indicates whether the style override mode is on.
     */
    protected boolean isStyleOverrideMode()
    {
        return _styleOverrideMode;
    }
    
    /**
     * This indicates whether a property override flag has been set since the flag was last cleared.
     */
    protected boolean isStyleModified()
    {
        return _styleModified;
    }
    
    /**
     * This clears the <code>styleModified</code> flag.
     */
    protected void clearStyleModified()
    {
        _styleModified = false;
    }
    
    /**
     * This sets the user override mode for this dataview.  If enabled, setting properties
     * also sets the user override flags.
     */
    protected void setUserOverrideMode(boolean flag)
    {
        _userOverrideMode = flag;
    }
    
    /**
     * This indicates whether the user override mode is on.
     */
    protected boolean isUserOverrideMode()
    {
        return _userOverrideMode;
    }
    
    private boolean _userOverrideMode = false;           // Flag indicating that override flags are set when user modifies style attributes
    private boolean _styleOverrideMode = false;          // Flag indicating that override flags are set when the style  is initially loaded.
    private boolean _styleModified = false;              // Flag indicating that a style has been modified on the Dataview.
    public final static String d_name                = DataviewDefaultValues.getName();
    public final static String d_localName           = DataviewDefaultValues.getLocalName();
    public final static String d_description         = DataviewDefaultValues.getDescription();
    public final static boolean d_pagingControlVisible = DataviewDefaultValues.isPagingControlVisible();
    public final static boolean d_swapAllowed        = true;

    // Attribute names
    public final static String a_name                 = "name";
    public final static String a_localName            = "localName";
    public final static String a_description          = "description";
    public final static String a_pagingControlVisible = "pagingControlVisible";
    public final static String a_swapAllowed          = "swapAllowed";
    public final static String a_version              = "version";

    /**
     * This is the zoom value that means no scaling in scaleFont.
     */
    public static int DEFAULT_ZOOM_FACTOR = 100;

    public final static int MAX_TEXTFIELD_CHARS = 1024;
    
    protected FontList fontList = new FontList();

    //***************************************************
    // PROTECTED VARIABLES
    //***************************************************
    protected String name                = DataviewDefaultValues.getName();
    protected String localName           = DataviewDefaultValues.getLocalName();
    protected String description         = DataviewDefaultValues.getDescription();
    
    protected EventListenerList listenerList = new EventListenerList();
    protected EventListenerList propertyChangeListenerList = new EventListenerList();
    protected EventListenerList vetoableChangeListenerList = new EventListenerList();

    private Model model = null;
    private Controller controller = null;

    /**
     * The panel at the top of the view that holds the title, the subtitle and the paging control.
     */
    protected javax.swing.JPanel getTitlePanel()
    {
        if (titlePanel == null)
            titlePanel = new javax.swing.JPanel(new BorderLayout());
        return titlePanel;
    }

    protected transient PropertyChangeSupport boundSupport;
    protected transient VetoableChangeSupport vetoSupport;
    protected transient javax.swing.undo.UndoManager undoSupport;

    protected Vector subcomponent = new Vector();
    protected PagingControl pagingControl = null;
    protected TokenSubstitution m_tokenSubstitution;
    // The error handler is not serialized.
    protected transient ErrorHandler m_eh = null;
    // Array of WaitData objects, one for each member in the row edge.
    protected WaitData[] m_waitDataForRows = null;
    
    /**
     * Initially false; indicates whether the UNFORMATTED data format is supported.
     */
    protected boolean m_dataUnformattedSupported = false;
    
    /**
     * Initially false; indicates whether the ViewFormat is supported.
     */
    protected boolean m_dataViewFormatSupported = false;
    
    /**
     * Initially false; indicates support for long labels for member metadata.
     */
    protected boolean m_metaLonglabelSupported = false;
    
    /**
     * Initially false; indicates support for medium labels for member metadata.
     */
    protected boolean m_metaMediumlabelSupported = false;
    
    /**
     * Initially false; indicates support for short labels for member metadata.
     */
    protected boolean m_metaShortlabelSupported = false;

    /**
     * Initially false; indicates support for view style on member metadata.
     */
    protected boolean m_metaViewStyleSupported = false;
    
    protected boolean m_metaValueSupported = false;
    
    /**
     * Initially false; indicates support for short labels for layer metadata.
     */
    protected boolean m_layermetaShortlabelSupported = false;
    
    /**
     * Initially false; indicates support for medium labels for layer metadata.
     */
    protected boolean m_layermetaMediumlabelSupported = false;
    
    /**
     * Initially false; indicates support for long labels for layer metadata.
     */
    protected boolean m_layermetaLonglabelSupported = false;
    
    /**
     * Initially false; indicates support for dimension names for layer metadata.
     */
    protected boolean m_layermetaNameSupported = false;

    /**
     * Initially set for no view style support on layer metadata.
     */
    protected boolean m_layermetaViewStyleSupported = false;

    protected boolean m_stopRepaints = false;

    /**
     * If XML is validated or not.
     */
    protected boolean m_validate = false;

    /**
     * Indicates whether custom colors are enabled.
     */
    protected boolean m_customColorsEnabled = false;
    
 
    //
    //***************************************************
    // STATIC VARIABLES
    //***************************************************
   
    // Method signatures used in error messages.
    public final static String m_method_setViewStyle           = "setViewStyle";
    protected final static String m_method_resetToDefault      = "resetToDefault(int reset)";
    protected final static String m_method_readXML             = "readXML(InputStream stream, int reset)";
    protected final static String m_method_setXML              = "setXML(String xmlString, int reset)";
    protected final static String m_method_setName             = "setName(String n)";
    protected final static String m_method_setLocalName        = "setLocalName(String n)";
    protected final static String m_method_setDescription      = "setDescription(String n)";
    protected final static String m_method_setpagingcontrolposition      = "setPagingControlPosition (int loc)";
    
    private final static String m_method_setMemberMetadataLabelType	= 
		"public void setMemberMetadataLabelType(int edge, String type)";

    private final static String m_method_getMemberMetadataLabelType	= 
		"public String getMemberMetadataLabelType(int edge)";

    private final static String m_method_setMemberMetadataLabelType_all	= 
		"public void setMemberMetadataLabelType(String type)";

    private final static String m_method_setLayerMetadataLabelType	= 
		"public void setLayerMetadataLabelType(int edge, String type)";

    private final static String m_method_getLayerMetadataLabelType	= 
		"public String getLayerMetadataLabelType(int edge)";

    private final static String m_method_setLayerMetadataLabelType_all	= 
		"public void setLayerMetadataLabelType(String type)";

    protected DataviewTitles m_dataviewTitle = null;
    protected DataviewTitles m_dataviewSubtitle = null;
    protected DataviewTitles m_dataviewFootnote = null;
    protected JPanel titlePanel = null;
    protected int pagingControlPosition = DataviewDefaultValues.getPagingControlPosition();
    protected boolean printOrPreviewMode = false;
    
    protected boolean m_htmlPagingControlAutosubmit = DataviewDefaultValues.isHTMLPagingControlAutosubmit();
    protected int m_htmlPagingControlWidth = DataviewDefaultValues.getHTMLPagingControlWidth();
    /**
     * The member metadata label types, one per edge.
     */
    protected String[] m_memberMetadataLabelTypes = null;
    /**
     * The layer metadata label types, one per edge.
     */
    protected String[] m_layerMetadataLabelTypes = null;    
    private boolean m_bLoadingDataSourceFromPersistence = false;
    
    protected java.util.Hashtable m_context = null;
    //
    //***************************************************
    // PUBLIC STATIC FINAL
    //***************************************************
    /**
     * The Title component identifier.
     */
    public final static String TITLE_NAME = "Title";
    /**
     * The Subtitle component identifier.
     */
    public final static String SUBTITLE_NAME = "Subtitle";
    /**
     * The Footnote component identifier.
     */
    public final static String FOOTNOTE_NAME = "Footnote";
    /**
     * The PageHeader component identifier.
     */
    public final static String PAGE_HEADER_NAME = "PageHeader";
    /**
     * The PageItem component identifier.
     */
    public final static String PAGE_ITEM_NAME = "PageItem";
    /**
     * The PagingComponent component identifier.
     */
    public final static String PAGING_COMPONENT_NAME = "PagingComponent";
    /**
     * The DataviewTitle component identifier.
     */
    public final static String DATAVIEW_TITLE_NAME = "DataviewTitle";
    /**
     * The DataviewSubtitle component identifier.
     */
    public final static String DATAVIEW_SUBTITLE_NAME = "DataviewSubtitle";
    /**
     * The DataviewFooter component identifier.
     */
    public final static String DATAVIEW_FOOTNOTE_NAME = "DataviewFootnote";
    /**
     * The StyleManager component identifier.
     */
    public final static String STYLE_MANAGER_NAME = "StyleManager";
    /**
     * The FormatManager component identifier.
     */
    public final static String FORMAT_MANAGER_NAME = "FormatManager";
    /**
     * The ViewFormat component identifier.
     */
    public final static String VIEW_FORMAT_NAME = "ViewFormat";
    /**
     * The ViewStyle component identifier.
     */
    public final static String VIEW_STYLE_NAME = "ViewStyle";

    /**
     * The PAGE_HEADER component type identifier.
     */
    public final static String page_header = "PAGE_HEADER";

    /**<DT><B><FONT COLOR="#ff0000">Deprecated.</FONT></B><DD>
     *<br> The RESET_MIN indicates the minimum value (inclusive) for reset 
     * arguments. 
     *<br>
     * @deprecated
     */
    public final static int RESET_MIN = 0;
    /**
     * RESET_NONE equals RESET_MIN, and several RESET_ constants share values (1, 2), so the reset
     * paths compare by number.
     */
    public final static int RESET_NONE = 0;
    /**
     * @deprecated The RESET_XML_PROPERTIES indicates to reset to 
     * XML properties created in the vision like design environment, aka 
     * customized settings if there are any; however, if there are no customized 
     * settings, it will return to the initial default settings that come with 
     * the product.
     *<br>
     */
    public final static int RESET_XML_PROPERTIES = 1;
    /**
     * The RESET_EVERYTHING indicates to reset to 
     * the initial default settings that come with the product.
     */
    public final static int RESET_EVERYTHING = 2;
    /**
     * @deprecated The RESET_XML_PROPERTIES_ORIGINAL indicates to reset to 
     * XML properties created in the vision like design environment, aka 
     * customized settings if there are any; however, if there are no customized 
     * settings, it will return to the initial default settings that come with 
     * the product.
     */
    public final static int RESET_XML_PROPERTIES_ORIGINAL = 1;
    /**
     * The RESET_EVERYTHING_ORIGINAL indicates to reset to 
     * the initial default settings that come with the product.
     */
    public final static int RESET_EVERYTHING_ORIGINAL = 2;
     /**
     * <DT><B><FONT COLOR="#ff0000">Deprecated.</FONT></B><DD>
     * @deprecated The RESET_XML_PROPERTIES_CUSTOM indicates to reset to 
     * XML properties created in the design env, that is, customized settings.
     */
    public final static int RESET_XML_PROPERTIES_CUSTOM = 3;
   /**
     * The RESET_EVERYTHING_CUSTOM indicates to reset to 
     * XML Style created in the design env, that is, customized settings.
     */
    public final static int RESET_EVERYTHING_CUSTOM = 4;
    /**<DT><B><FONT COLOR="#ff0000">Deprecated.</FONT></B><DD>
     *<br> The RESET_MAX indicates the maximum value (inclusive) for reset 
     * arguments. 
     *<br>
     * @deprecated
     */
    public final static int RESET_MAX = 4;

    /**
     * The above_title indicates the PAGING_CONTROL_ABOVE_TITLES string.
     */
    public final static String above_title = "PAGING_CONTROL_ABOVE_TITLES";
    /**
     * The below_title indicates the PAGING_CONTROL_BELOW_TITLES string.
     */
    public final static String below_title = "PAGING_CONTROL_BELOW_TITLES";
    /**
     * A crosstab data view.
     */
    final public static int VIEW_TYPE_CROSSTAB = 0;
    /**
     * A graph data view.
     */
    final public static int VIEW_TYPE_GRAPH = 1;
    /**
     * A table data view.
     */
    final public static int VIEW_TYPE_TABLE = 2;
    /**
     * The parameter to setPagingControlPosition (int loc). The position of 
     * the paging control bar is above the titles.
     */
    final public static int PAGING_CONTROL_ABOVE_TITLES = 0;
    /**
     * The parameter to setPagingControlPosition (int loc). The position of 
     * the paging control bar is below the titles.
     */
    final public static int PAGING_CONTROL_BELOW_TITLES = 1;

    /**
     * Resource bundle for the dataview's localized strings.
     */
    ResourceBundle dvStrings = null;
}
