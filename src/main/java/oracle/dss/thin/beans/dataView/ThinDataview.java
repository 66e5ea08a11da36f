package oracle.dss.thin.beans.dataView;

import java.awt.Font;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.EventListenerList;

import oracle.dss.dataView.DataListener;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.DataviewDefaultValues;
import oracle.dss.dataView.DataviewTitles;
import oracle.dss.dataView.DataviewUtils;
import oracle.dss.dataView.DataviewXML;
import oracle.dss.dataView.FontList;
import oracle.dss.dataView.Model;
import oracle.dss.dataView.ModelListener;
import oracle.dss.dataView.TokenSubstitution;
import oracle.dss.dataView.TokenSubstitutionAdapter;
import oracle.dss.dataView.ViewComponent;
import oracle.dss.rules.ComponentTypeConverter;
import oracle.dss.thin.beans.EventTarget;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.ThinRuntimeException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirector;
import oracle.dss.util.DataException;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.ErrorHandlerCallback;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;
import oracle.dss.util.Utility;
import oracle.dss.util.WaitData;
import oracle.dss.util.WaitDataAvailableEvent;
import oracle.dss.util.persistence.AggregateInfo;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.Persistable;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.BIIOException;
import oracle.dss.util.xml.BIParseException;
import oracle.dss.util.xml.BISAXException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.XMLObjectReader;
import oracle.dss.util.xml.XMLObjectWriter;

/**
 * Abstract base for thin (HTML) data views. It owns the title, subtitle, footnote and paging
 * control, relays model events to subclasses, and serializes its subcomponents' state as an
 * escaped XML string.
 */
public abstract class ThinDataview implements ThinDataviewCommon, ModelListener, ErrorHandlerCallback, ComponentTypeConverter, Persistable, DataviewAttributes
{
	private final static boolean DEBUG = false;

	// adding a boolean to query and set the _styleModified flag.  Dataview XML
	// uses this value to determine if style should be generated.
	private boolean _styleModified = false;

	private boolean _userOverrideMode = true;
	private boolean _styleOverrideMode = true;



	public abstract void setStartRow(int row);
	public abstract int getStartRow();
	public abstract void setStartColumn(int col);
	public abstract int getStartColumn();

	/**
	 * Order matters here. The error handler is registered first because updateResourceBundle logs
	 * through getErrorHandler() when a bundle is missing. The locale is still null at this point,
	 * so the bundles load for the default locale until setLocale is called.
	 */
	public ThinDataview()
	{
		// register default error handler
		addErrorHandler(new NullErrorHandler());

		// initialize resource bundle
		updateResourceBundle();

		// initialize title, subtitle, and footnote
		m_dataviewTitle	 = new Title(this);
		// Title, subtitle and footnote must exist before establishCheckpointState,
		// establishBaseState, get/setStateAsObjectNode and resetToDefault, which dereference them
		// without null checks.
		m_dataviewSubtitle = new Subtitle(this);
		m_dataviewFootnote = new Footnote(this);

		// adding title, subtitle, and footnote
		addSubcomponent(m_dataviewTitle);
		addSubcomponent(m_dataviewSubtitle);
		addSubcomponent(m_dataviewFootnote);

		// initialize metadata
		m_memberMetadataLabelTypes = new String[3];
		// One entry per edge, 0 to 2. Edge 3 is never stored; the getters fold it onto edge 2.
		m_layerMetadataLabelTypes = new String[3];
		for (int i=0; i<3; i++)
		{
			m_memberMetadataLabelTypes[i] = DataviewDefaultValues.getMemberMetadataLabelType(i);
			m_layerMetadataLabelTypes[i] = DataviewDefaultValues.getLayerMetadataLabelType(i);
		}
	}

	public void setThinBeanName (String name)		{ m_thinBeanName = name; }
	public String getThinBeanName () 				{ return m_thinBeanName; }

	/**
	 * Only requests whose "source" parameter equals this bean's name go to the controller. Any
	 * other request returns 1 and is ignored.
	 */
	public int handleEvent(QueryParameterProvider params) throws ThinException
	{
		String source = params.getQueryParameter("source");
		if (source != null && getThinBeanName().equals(source))
		{
			int mode = controller.handleEvent(params);
			return mode;
		}
		// source does not match beanname
		// ignore request and stay in thin mode
		else
		{
            return 1;
		}
	}

	public void setEventTarget(String eventType, EventTarget target)
	{
		m_eventTargets.put(eventType, target);
	}

	public EventTarget getEventTarget(String eventType)
	{
		// Returns null for an unregistered event type. Registering the same type again replaces
		// the earlier target.
		if (m_eventTargets.containsKey(eventType)) {
			return (EventTarget)m_eventTargets.get(eventType);
		}
		return null;
	}

	public abstract int getViewType();

	///////////////////////////////////////////////////////////////////////////
	//Listener methods
	///////////////////////////////////////////////////////////////////////////
	public void fireSaveConfirmationRequestedEvent (SaveEvent event)
	{
		// Notify the Listeners of this event
		Object[] listeners = listenerList.getListenerList();
		// EventListenerList keeps a flat array of (class, listener) pairs. Stepping back by two
		// from the last pair notifies listeners in reverse order of addition. The same pattern is
		// used by the other fire methods below.
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i]==ThinViewListener.class) {
				((ThinViewListener)listeners[i+1]).saveConfirmationRequested(event);
			}
		}
	}

	public void fireSavedEvent (SaveEvent event)
	{
		// Notify the Listeners of this event
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i]==ThinViewListener.class) {
				((ThinViewListener)listeners[i+1]).saved(event);
			}
		}
	}

	public void fireSavingEvent (SaveEvent event)
	{
		// Notify the Listeners of this event
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i]==ThinViewListener.class) {
				((ThinViewListener)listeners[i+1]).saving(event);
			}
		}
	}

	public void fireExportingEvent (ExportEvent event)
	{
		// Notify the Listeners of this event
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i]==ThinViewListener.class) {
				((ThinViewListener)listeners[i+1]).viewExporting(event);
			}
		}
	}

	public void fireExportedEvent (ExportEvent event)
	{
		// Notify the Listeners of this event
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i]==ThinViewListener.class) {
				((ThinViewListener)listeners[i+1]).viewExported(event);
			}
		}
	}

	public void addThinViewListener(ThinViewListener l)
	{
		listenerList.add(ThinViewListener.class, l);
	}
	public void removeThinViewListener(ThinViewListener l)
	{
		listenerList.remove(ThinViewListener.class, l);
	}

	public void setPagingControlPosition(int loc)
{
		// Only 0 and 1 are accepted. Any other value is logged and the current position is kept.
		if (loc == 0 || loc == 1)
			pagingControlPosition = loc;
		else
		    getErrorHandler().log("incorrect paging control position", getClass().getName(), m_method_setpagingcontrolposition);
	}

	public int getPagingControlPosition()
	{
		return pagingControlPosition;
	}

	public void setInlineMessageType(int mType)
	{
		m_inlineMessageType = mType;
	}

	public int getInlineMessageType()
	{
		return m_inlineMessageType;
	}

	public void setInlineMessage(String message)
	{
		m_inlineMessage = message;
	}

	public String getInlineMessage()
	{
		return m_inlineMessage;
	}

	public void setTokenSubstitution(TokenSubstitution ts)
	{
		m_tokenSubstitution = ts;
	}

	public TokenSubstitution getTokenSubstitution()
	{
		// Created lazily, so setTokenSubstitution(null) brings back a fresh default adapter on the
		// next get.
		if (m_tokenSubstitution == null)
		{
			// Set default adapter with this bean as an argument
			m_tokenSubstitution = new TokenSubstitutionAdapter(this);
		}
		return m_tokenSubstitution;
	}

	public void setDataSource(DataSource dataSource)
	{
		// With no model set, data source, director and listener calls are silently dropped, and
		// the getters return null.
		if (model != null)
			model.setDataSource(dataSource);
	}

	public DataSource getDataSource()
	{
		if (model != null)
			return model.getDataSource();
		else
			return null;
	}

	public void setDataDirector(DataDirector dataDirector)
	{
		if (model != null)
			model.setDataDirector(dataDirector);
	}

	public DataDirector getDataDirector()
	{
		if (model != null)
			return model.getDataDirector();
		else
			return null;
	}

	public void addDataListener(DataListener listener)
	{
		if (model != null)
			model.addDataListener(listener);
	}

	public void removeDataListener(DataListener listener)
	{
		if (model != null)
			model.removeDataListener(listener);
	}

	public void addErrorHandler(ErrorHandler eh)
	{
		// A null handler is ignored, so there is always a handler to log through. The handler is
		// also pushed to the model so both report to the same place.
		if (eh == null) return;
		m_eh = eh;

		if (getModel() != null)
			getModel().setErrorHandler(m_eh);
	}

	public void removeErrorHandler()
	{
		// Removing a handler means falling back to the console-printing NullErrorHandler, never to
		// null.
		addErrorHandler(new NullErrorHandler());
	}

	public ErrorHandler getErrorHandler()
	{
		return m_eh;
	}

	public DataviewTitles getDataviewTitle()
	{
		return m_dataviewTitle;
	}

	public DataviewTitles getDataviewSubtitle()
	{
		return m_dataviewSubtitle;
	}

	public DataviewTitles getDataviewFootnote()
	{
		return m_dataviewFootnote;
	}

	public abstract String getVersion();

	public abstract boolean readXML(InputStream xmlStream, int resetMode)
		throws BIParseException, BISAXException, BIIOException;
	public abstract boolean setXML(String xmlString, int resetMode)
		throws  BIParseException, BISAXException, BIIOException;
	protected void setStyleXML (ObjectNode node)
	{
	  getViewXML().setStyleXML(node);
	}

	public void setXMLValidated(boolean state)
	{
		m_validate = state;
	}

	public boolean isXMLValidated()
	{
		return m_validate;
	}

	public final void setName(String n) {name = n;}
	public final String getName() {return name;}
	public final void setLocalName(String n) {localName = n;}
	public final String getLocalName() {return localName;}
	public final void setDescription(String n) {description = n;}
	public final String getDescription() {return description;}

	public final void setDrillingEnabled(boolean flag)
	{
		if (model != null)
			model.setDrillingEnabled(flag);
	}

	public final boolean isDrillingEnabled()
	{
		// Reports true when no model is set, even though setDrillingEnabled has nothing to store.
		if (model != null)
			return model.isDrillingEnabled();
		else
			return true;
	}

	public void setExportCharacterEncoding(String ienc)
	{
		m_exportEncoding = ienc;
	}

	public String getExportCharacterEncoding()
	{
		return m_exportEncoding;
	}

	public void setExternalTitleVisible(boolean visible)
	{
		m_externalTitleVisible = visible;
	}


	public boolean isExternalTitleVisible()
	{
		return m_externalTitleVisible;
	}

	public void setExternalSubtitleVisible(boolean visible)
	{
		m_externalSubtitleVisible = visible;
	}

	public boolean isExternalSubtitleVisible()
	{
		return m_externalSubtitleVisible;
	}

	public void setExternalFootnoteVisible(boolean visible)
	{
		m_externalFootnoteVisible = visible;
	}

	public boolean isExternalFootnoteVisible()
	{
		return m_externalFootnoteVisible;
	}

	protected abstract void refreshData(DataAvailableEvent event);

	protected abstract void refreshData(DataChangedEvent event);

	// THE FOLLOWING METHODS ARE THE CALLBACKS USED BY DATA VIEW TO NOTIFY THE
	// BEANS OF AN EVENT.

	// required to overriden by Dataviews
	public void repaint() {}

	// requires override by Dataviews if default implementation is not sufficient
	public void metadataStyleChanged() {}

	// requires override by Dataviews if default implementation is not sufficient
	public void dataStyleChanged() {}

	// requires override by Dataviews if default implementation is not sufficient
	public void dataFormatChanged() {}



	////////// data view callback support for wait data ///////////////////////

	public void setWaitDataForRow(int rowNum, WaitData waitData)
	{
		try {
			// The array is sized once, from the row edge (edge 1) extent at the first call. A
			// later change in extent is not picked up until clearWaitDataForAllRows drops the
			// array.
			if (m_waitDataForRows == null) {
				m_waitDataForRows = new WaitData[(model.getDataAccess()).getEdgeExtent(1)];
			}
		}
		catch (EdgeOutOfRangeException eoore) {
			getErrorHandler().log("edge out of range", getClass().getName(), "setWaitDataForRow");
			// A zero-length array marks the failure. Every later set in this cycle then logs "row
			// index out of range" instead of retrying the extent lookup.
			m_waitDataForRows = new WaitData[0];
		}

		if (rowNum >= 0 && rowNum < m_waitDataForRows.length) {
			m_waitDataForRows[rowNum] = waitData;
		}
		else {
			getErrorHandler().log("row index out of range", getClass().getName(), "setWaitDataForRow");
		}
	}

	public WaitData getWaitDataForRow(int rowNum)
	{
		WaitData waitData = null;
		// Before any row has been set, this returns null without logging.
		if (m_waitDataForRows != null) {
			if (rowNum >= 0 && rowNum < m_waitDataForRows.length) {
				waitData = m_waitDataForRows[rowNum];
			}
			else {
				getErrorHandler().log("row index out of range", getClass().getName(), "getWaitDataForRow");
			}
		}
		return waitData;
	}

	public void clearWaitDataForAllRows()
	{
		if (m_waitDataForRows != null) {
			for (int i=0; i<m_waitDataForRows.length; i++)
				m_waitDataForRows[i] = null;
			// Dropping the array, not just its entries, makes the next setWaitDataForRow re-read
			// the current row extent.
			m_waitDataForRows = null;
		}
	}


	/**
	 * full (or incremental) refresh of data due to change in model
	 */
	public void modelDataChanged(DataChangedEvent dcevent)
	{
		// The model must hold the new DataAccess before the extent checks and refreshData below
		// read from it.
		model.setDataAccess(dcevent.getDataAccess());

		// reset startRow and startColumn
		// for event types 0, 1 and 4 only shift startRow/startColumn when out of range,
		// for all other types reset startRow/startColumn
		if(dcevent.getType()==0 ||
			dcevent.getType()==1 ||
			dcevent.getType()==4 )
		{
			// adjust value if row is dirty
			if ( dcevent.isRowDirty() )
			{
				// adjust startRow if necessary
				try {
					// incremental flush will not reduce extent
					if (getStartRow() >= dcevent.getDataAccess().getEdgeExtent(1))
					{
						// verify this is an actual full refresh
						setStartRow(0);
					}
				}
				catch (DataException de) {
					// data exception means that this IS a full refresh
					setStartRow(0);
				}
			}
			// adjust value if column is dirty
			if ( dcevent.isColumnDirty() )
			{
				// adjust startColumn if necessary
				try {
					// incremental flush will not reduce extent
					if (getStartColumn() >= dcevent.getDataAccess().getEdgeExtent(0))
					{
						// verify this is an actual full refresh
						setStartColumn(0);
					}
				}
				catch (DataException de) {
					// data exception means that this IS a full refresh
					setStartColumn(0);
				}
			}
		}
		else {
			// A non-incremental change rewinds each dirty edge unconditionally.
			if (dcevent.isRowDirty()) setStartRow(0);
			if (dcevent.isColumnDirty()) setStartColumn(0);
		}

		refreshData(dcevent);
	}

	/**
	 * Refresh of data due to query execution
	 */
	public void modelDataAvailable(DataAvailableEvent event)
	{
		// Type 1 is ignored entirely: the DataAccess is not swapped and no refresh happens.
		if (event.getType() == 1)
		{
			return;
		}
		else {
			model.setDataAccess(event.getDataAccess());
			// The start row and column are reset to 0 before the refresh, so refreshData sees the
			// new position.
			setStartRow(0);
			setStartColumn(0);
			refreshData(event);
		}
	}

	public void modelWaitDataAvailable(WaitDataAvailableEvent event)
	{
		// Any wait-data arrival invalidates all row wait data; the array is re-sized on the next
		// set.
		clearWaitDataForAllRows();
	}


	///////////////////////////////////////////////////////////////////////////
	//Manager methods
	///////////////////////////////////////////////////////////////////////////
	public FontList getFontList() {return fontList;}


	public String getResourceString (String key)
	{
	  return getIntlString(key, m_thinStrings);
	}

	public String getIntlString(String key)
	{
	  return getIntlString (key, m_dvStrings);
	}

	public String getIntlString(String key, ResourceBundle rBundle)
	{
        // A missing bundle or key yields the key itself, so callers always get non-null text.
        if (rBundle == null)
            return key;
        try
        {
            return rBundle.getString(key);
        }
		catch (MissingResourceException rbe)
		{
			getErrorHandler().log("missing resource \"" + key + "\" in " + rBundle.getClass().getName(), getClass().getName(), "getIntlString(String key, ResourceBundle rBundle)");
			return key;
		}
	}

	public void setModel(Model model)
	{
		// The old model stops notifying this view before the new one starts. The new model
		// inherits the current error handler.
		if (this.model != null)
		    this.model.removeModelListener(this);

		this.model = model;
		// A null model throws here; setModel requires a model.
		this.model.setErrorHandler(getErrorHandler());
		this.model.addModelListener(this);
	}

	public Model getModel() {return model;}

	public void setController(Controller controller) {this.controller = controller;}

	public Controller getController() { return controller; }

	private void updateResourceBundle ()
	{
		try
		{
			// call setLocale on resource bundle to get the correct translation
			if(getLocale() != null)
			{
				// Both bundles are loaded together, but the catch only nulls m_dvStrings. If the
				// failure comes from the second bundle, m_dvStrings has just been set and is
				// nulled anyway, and m_thinStrings keeps its previous value.
				m_dvStrings = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle", getLocale());
				m_thinStrings = ResourceBundle.getBundle("oracle.dss.thin.resource.ThinBeansBundle", getLocale());
			}
			else
			{
				m_dvStrings = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle");
				m_thinStrings = ResourceBundle.getBundle("oracle.dss.thin.resource.ThinBeansBundle");
			}
		}
		catch (MissingResourceException exp)
		{
			getErrorHandler().log("missing resource bundle oracle.dss.dataView.resource.DataviewBundle", getClass().getName(), "updateResourceBundle()");
			m_dvStrings = null;
		}
	}

	public void setLocale (Locale locale)
	{
		m_locale = locale;
		// The bundles are reloaded so later getIntlString and getResourceString calls use the new
		// locale.
		updateResourceBundle();

		// keep the token substitution in the same locale
		if (m_tokenSubstitution != null)
		    m_tokenSubstitution.setLocale(locale);
	}

	public Locale getLocale ()
	{
		return m_locale;
	}

	public String getXML(boolean flag)
	{
		XMLObjectWriter writer = new XMLObjectWriter();

		try {
			writer.setIndentMode(1);
			writer.writeObjectNode(getObjectNode(flag));
			// Returns null if writing fails; the failure is only logged.
			return writer.toString();
		}
		catch (BIIOException biioe) {
			getErrorHandler().log("oracle.dss.util.xml.BIIOException occured", getClass().getName(), "getXML(boolean allProperties)");
		}
		return null;
	}

    protected boolean getStyleXML(boolean flag, ObjectNode node)
    {
      return getViewXML().getStyleXML(flag,node);
    }
	public void writeXML (OutputStream outStream, boolean flag)
	{
	  XMLObjectWriter writer = new XMLObjectWriter(outStream);
	  try
	  {
		writer.setIndentMode(1);
		writer.writeObjectNode(getObjectNode(flag));
	  }
	  catch (BIIOException biioe)
	  {
	    getErrorHandler().log("oracle.dss.util.xml.BIIOException occured", getClass().getName(),
		  "writeXML(OutputStream stream, boolean allProperties)");
	  }
	}

	protected void addSubcomponent(Object value) {subcomponent.addElement(value);}

	/**
	 * Linear scan in insertion order; the first subcomponent with a matching ID wins.
	 */
	protected ViewComponent getSubcomponent(int id)
	{
	  Enumeration elements = subcomponent.elements();
		while (elements.hasMoreElements())
		{
			ViewComponent sub = (ViewComponent) (elements.nextElement());
			if (id == sub.getID()) {
				return sub;
			}
		}
		return null;
	}

	protected ViewComponent getSubcomponent(String name)
	{
		ViewComponent sub;
		Enumeration elements = subcomponent.elements();
		while (elements.hasMoreElements()) {
			sub = (ViewComponent) (elements.nextElement());
			// A null name throws NullPointerException.
			if (name.equals(sub.getComponentName())) {
				return sub;
			}
		}
		return null;
	}

	protected PagingControl pagingControl = null;
	public PagingControl getPagingControl()
	{
		return pagingControl;
	}

	public void setPagingControlVisible(boolean v)
	{
		// These paging accessors dereference pagingControl directly, so a subclass must assign it
		// before they are used.
		getPagingControl().setVisible(v);
	}

	public boolean isPagingControlVisible()
	{
		return getPagingControl().isVisible();
	}

	public void setHTMLPagingControlAutosubmit(boolean autosubmit)
	{
		getPagingControl().setAutosubmit(autosubmit);
	}

	public boolean isHTMLPagingControlAutosubmit()
	{
		return getPagingControl().isAutosubmit();
	}

	public void setHTMLPagingControlWidth(int width)
	{
		getPagingControl().setWidth(width);
	}

	public int getHTMLPagingControlWidth()
	{
		return getPagingControl().getWidth();
	}

	/**
	 *
	 * Determines appropriate font to use based on zoom factor.
	 */
	public Font scaleFont(Font nativeFont, int zoom)
	{
		// do nothing if the zoom factor is set to default value
		if (zoom == Dataview.DEFAULT_ZOOM_FACTOR)
		    return nativeFont;

		int newSize = DataviewUtils.scaleByZoom(nativeFont.getSize(), zoom);
		return fontList.getFont(nativeFont.getName(), nativeFont.getStyle(), newSize);
	}

	public int getZoomFactor()
	{
		// returns DEFAULT_ZOOM_FACTOR -- there is no concept of dataviews having a zoom factor
		return Dataview.DEFAULT_ZOOM_FACTOR;
	}

	public boolean isEnabled()
	{
		return m_enabled;
	}

	public void setEnabled(boolean value)
	{
		m_enabled = value;
		if (pagingControl != null)
		{
			// Keeps the paging control's enabled state in step with the view's.
			pagingControl.setEnabled(m_enabled);
		}
	}

	public Object getComponentFromID(int id)
	{
		switch (id)
		{
		  // IDs 3, 4 and 5 all resolve to the single paging control.
		  case 3:
		  case 4:
		  case 5: return getPagingControl();
		  case 6: return getDataviewTitle();
		  case 7: return getDataviewSubtitle();
		  case 8: return getDataviewFootnote();
		  default: return null;
		}
	}

  protected String getNameFromID (int id)
  {
    switch (id)
    {
      // ID 5 has no name here, although getComponentFromID accepts it.
      case 3: return "PageHeader";
      case 4: return "PageItem";
      case 6: return "DataviewTitle";
      case 7: return "DataviewSubtitle";
      case 8: return "DataviewFootnote";

      default: return null;
    }
  }

  public int convertComponentTypeToInteger (String value)
  {
    // Only "PAGE_HEADER" (ID 3) is convertible. Anything else gives -1 or null, and a null value
    // throws.
    if (value.equals("PAGE_HEADER"))
      return 3;
    else
      return -1;
  }

  public String convertComponentTypeToString(int value)
  {
    if (value == 3)
      return "PAGE_HEADER";
    else
      return null;
  }

  public void resetToDefault(int isXMLReset)
  {
    // make sure isXMLReset is set to acceptable values
    if (isXMLReset < 0 || isXMLReset > 2)
    {
      getErrorHandler().log("invalid reset argument", getClass().getName(), m_method_resetToDefault);
      return;
    }
    else if (isXMLReset == 0)
    {
      getErrorHandler().log("attempt to reset to default with argument of RESET_NONE", getClass().getName(), m_method_resetToDefault);
      return;
    }

    // reset listeners and error handlers to default
    if (isXMLReset == 4 || isXMLReset == 2)
    {
      // Mode 2 also drops token substitution, the error handler, all listeners and all event
      // targets. Mode 1 keeps them.
      setTokenSubstitution(null); // remove token substitution
      removeErrorHandler(); // resets to NullErrorHandler
      listenerList = new EventListenerList(); // remove all the listeners
      m_eventTargets = new Hashtable(); // remove all the event targets
    }

    // DataviewXML needs to reset the data view xml conatined by the dataview
    getViewXML().resetDataviewXML();

    m_dataviewTitle.resetToDefault(isXMLReset);
    m_dataviewSubtitle.resetToDefault(isXMLReset);
    m_dataviewFootnote.resetToDefault(isXMLReset);

    getPagingControl().resetToDefault(isXMLReset);
  }


  protected void setXML(ObjectNode node)
  {
	getViewXML().setXML(node);
  }

  public void cleanUp()
  {
  }

  /**
   * Initializes the error handler and the locale of the bean from the
   * given environment.
   */
  public void initialize(Hashtable namingEnv)
  {
	  // Either key may be absent. When both are present, the error handler is installed first, so
	  // locale bundle loading logs through it.
	  if (namingEnv != null && namingEnv.containsKey("persistence_errorhandler"))
		  addErrorHandler((ErrorHandler)namingEnv.get("persistence_errorhandler"));
	  if (namingEnv != null && namingEnv.containsKey("persistence_locale"))
		  setLocale((Locale)namingEnv.get("persistence_locale"));
  }


  /**
   * Marks the current object for persistence.
   */
  public abstract PersistableAttributes getPersistableAttributes(PersistableAttributes persistableAttributes);

  public void setPersistableAttributes(PersistableAttributes persistableAttributes)
  {
	m_attrs = persistableAttributes;
  }

  /*
   * Set XML Document associated with component. The XML issued to
   * intialize component state
   */
  public abstract boolean setXMLAsString(String xml) throws BIPersistenceException;


  /*
   * <p>This method is used to get the persistable components that
   * are subordinate to the current component and are in need of
   * marking.</p>
   */
  public AggregateInfo[] getPersistableComponents()
  {
	  // DataSource
	  AggregateInfo[] aggInfo = null;
	  // Only a data source that is itself Persistable is reported, at index 0. Otherwise this
	  // returns null, not an empty array.
	  DataSource aggregate = getDataSource();
	  if (aggregate != null && aggregate instanceof Persistable)
	  {
		  aggInfo = new AggregateInfo[1];
		  aggInfo[0] = new AggregateInfo((Persistable)aggregate, 0);

	  }

	  return aggInfo;
  }

  /*
   * <p>This method is used to set the persistable components that
   * are subordinate to the current component and are in need of
   * marking.
   */
  public void setPersistableComponents(AggregateInfo[] aggregates)
  {
	  if (aggregates != null && aggregates.length > 0)
	  {
		  // current position
		  int startRow = getStartRow();
		  int startColumn = getStartColumn();

		  for (int i=0; i<aggregates.length; i++)
		  {
			  Persistable aggregate = aggregates[i].getPersistable();
			  // Only the first DataSource among the aggregates is used; the rest are skipped.
			  if (aggregate instanceof DataSource)
			  {
				  setDataSource((DataSource)aggregate);
				  break;
			  }
		  }

		  // use current position as long as the datasource supports it
		  try {
			  // The saved position is restored only if it is strictly inside the new extent. For
			  // example, a saved row 20 with 20 rows is not restored. A model without DataAccess
			  // lands in the catch and is only logged.
			  if (startRow < getModel().getDataAccess().getEdgeExtent(1))
				  setStartRow(startRow);
			  if (startColumn < getModel().getDataAccess().getEdgeExtent(0))
				  setStartColumn(startColumn);
		  }
		  catch (DataException de)
		  {
			  getErrorHandler().log("invalid row/column index", getClass().getName(), "setPersistableComponents");
		  }
	  }
  }

  /**
   *
   * Returns the XML of this view as a string.
   */
  public String getXMLAsString()
	 {
	   return getXML(false);
	 }


	// returns an objectNode reference, this node can then be used by ThinBean
	// controller and model
	protected ObjectNode getObjectNode(ObjectNode parent, boolean printDefaults)
	{
		return getViewXML().getObjectNode(parent, printDefaults);
	}

  protected abstract ObjectNode getObjectNode(boolean flag);

  protected abstract DataviewXML getViewXML ();


	// determines whether the features of the current rendering technology
	// can be used in translation; each subclass changes these flags as it
	// sees fit for its type

	// if false, data formatting features are not supported in this view type
	protected boolean m_dataUnformattedSupported = false;

	protected void setDataUnformattedSupported (boolean value)
	{
	  m_dataUnformattedSupported = value;
	}

	public boolean isDataUnformattedSupported()
	{
		return m_dataUnformattedSupported;
	}

	protected boolean m_dataViewFormatSupported = false;

	public boolean isDataViewFormatSupported()
	{
		return m_dataViewFormatSupported;
	}



  // metadata can be represented in all rendering technologies but
  // style and size of metadata can only be preserved in dynamic environments
  protected boolean m_metaLonglabelSupported = false;

  protected void setMetadataLongLabelSupported(boolean value)
  {
    m_metaLonglabelSupported = value;
  }

  public boolean isMetadataLongLabelSupported()
  {
    return m_metaLonglabelSupported;
  }

  protected boolean m_metaMediumlabelSupported = false;

  protected void setMetadataMediumLabelSupported(boolean value)
  {
    m_metaMediumlabelSupported = value;
  }

  public boolean isMetadataMediumLabelSupported()
  {
    return m_metaMediumlabelSupported;
  }

  protected boolean m_metaShortlabelSupported = false;

  protected void setMetadataShortLabelSupported(boolean value)
  {
    m_metaShortlabelSupported = value;
  }

  public boolean isMetadataShortLabelSupported()
  {
    return m_metaShortlabelSupported;
  }

  protected boolean m_metaViewStyleSupported = false;
  public boolean isMetadataViewStyleSupported()
  {
    return m_metaViewStyleSupported;
  }

  // metadata value is supported by all rendering technologies
  public boolean isMetadataValueSupported()
  {
    return true;
  }

  // layermeta can be represnted in all rendering technologies
  protected boolean m_layermetaShortlabelSupported = false;

  protected void setLayerMetaShortLabelSupported(boolean value)
  {
    m_layermetaShortlabelSupported = value;
  }

  public boolean isLayerMetaShortLabelSupported()
  {
    return m_layermetaShortlabelSupported;
  }

  protected boolean m_layermetaLonglabelSupported = false;

  protected void setLayerMetaLongLabelSupported(boolean value)
  {
    m_layermetaLonglabelSupported = value;
  }

  public boolean isLayerMetaLongLabelSupported()
  {
    return m_layermetaLonglabelSupported;
  }

  protected boolean m_layermetaMediumlabelSupported = false;

  protected void setLayerMetaMediumLabelSupported(boolean value)
  {
    m_layermetaMediumlabelSupported = value;
  }

  public boolean isLayerMetaMediumLabelSupported()
  {
    return m_layermetaMediumlabelSupported;
  }

  // layermeta is such value is supported by all rendering technologies
  public boolean isLayerMetaNameSupported()
  {
    return true;
  }

  // style and size info for metadata is supported in dynamic environments only
  protected boolean m_layermetaViewStyleSupported = false;

  public void setLayerMetaViewStyleSupported(boolean value)
  {
    m_layermetaViewStyleSupported = value;
  }

  public boolean isLayerMetaViewStyleSupported()
  {
    return m_layermetaViewStyleSupported;
  }

  public boolean isMemberMetadataLabelTypeSupported(String valueType)
  {
    // An invalid or null type yields false before any string comparison, so the equals calls below
    // never see null.
    if ( !_isMemberMetadataLabelTypeValid(valueType) )
    {
      return false;
    }

    if ( valueType.equals("shortName") )
    {
      return isMetadataShortLabelSupported();
    }
    else if ( valueType.equals("mediumName") )
    {
      return isMetadataMediumLabelSupported();
    }
    else if ( valueType.equals("longName") )
    {
      return isMetadataLongLabelSupported();
    }
    else if ( valueType.equals("value") )
    {
      return isMetadataValueSupported();
    }

    return false;
  }

  public boolean isLayerMetadataLabelTypeSupported(String valueType)
  {
    if ( !_isLayerMetadataLabelTypeValid(valueType) )
    {
      return false;
    }

    if ( valueType.equals("dimShortName") )
    {
      return isLayerMetaShortLabelSupported();
    }
    else if ( valueType.equals("dimMediumName") )
    {
      return isLayerMetaMediumLabelSupported();
    }
    else if ( valueType.equals("dimLongName") )
    {
      return isLayerMetaLongLabelSupported();
    }
    else if ( valueType.equals("dimName") )
    {
      return isLayerMetaNameSupported();
    }

    return false;
  }

  public void setMemberMetadataLabelType(int edge, String type)
  {
    if( !_isEdgeValid(edge))
    {
      getErrorHandler().log("invalid edge", getClass().getName(), m_method_setMemberMetadataLabelType);
      return;
    }

    if( !_isMemberMetadataLabelTypeValid(type))
    {
      getErrorHandler().log("invalid member metadata label type", getClass().getName(), m_method_setMemberMetadataLabelType);
      return;
    }

    m_memberMetadataLabelTypes[edge] = type;
  }

  public String getMemberMetadataLabelType(int edge)
  {
	  // edge 3 is handled by edge 2
	  if (edge == 3)
		  edge = 2;
	  if ( !_isEdgeValid(edge))
    {
      getErrorHandler().log("invalid edge", getClass().getName(), m_method_getMemberMetadataLabelType);
      return null;
    }

    return m_memberMetadataLabelTypes[edge];
  }

  public void setLayerMetadataLabelType(int edge, String type)
  {
    if( !_isEdgeValid(edge))
    {
      getErrorHandler().log("invalid edge", getClass().getName(), m_method_setLayerMetadataLabelType);
      return;
	}

    if( !_isLayerMetadataLabelTypeValid(type))
    {
      getErrorHandler().log("invalid layer metadata label type", getClass().getName(), m_method_setLayerMetadataLabelType);
      return;
    }

    m_layerMetadataLabelTypes[edge] = type;
  }

  public String getLayerMetadataLabelType(int edge)
  {
	  // edge 3 is handled by edge 2
	  if (edge == 3)
		  edge = 2;
	  if ( !_isEdgeValid(edge))
    {
      getErrorHandler().log("invalid edge", getClass().getName(), m_method_getLayerMetadataLabelType);
      return null;
    }

    return m_layerMetadataLabelTypes[edge];
  }

  public void setMemberMetadataLabelType(String type)
  {
    if( !_isMemberMetadataLabelTypeValid(type))
    {
      getErrorHandler().log("invalid member metadata label type", getClass().getName(), m_method_setMemberMetadataLabelType_all);
      return;
    }

    for( int i = 0; i < m_memberMetadataLabelTypes.length; i++ )
    {
      m_memberMetadataLabelTypes[i] = type;
    }
  }

  public String getMemberMetadataLabelType()
  {
    // Returns the common type only when all three edges agree. If they differ, null means "mixed",
    // not "unset".
    String value = m_memberMetadataLabelTypes[0];
    for( int i = 1; i < m_memberMetadataLabelTypes.length; i++ )
    {
      if( !value.equals(m_memberMetadataLabelTypes[i]))
      {
        return null;
      }
    }
    return value;
  }

  public void setLayerMetadataLabelType(String type)
  {
    if( !_isLayerMetadataLabelTypeValid(type))
    {
      getErrorHandler().log("invalid layer metadata label type", getClass().getName(), m_method_setLayerMetadataLabelType_all);
      return;
    }

    for( int i = 0; i < m_layerMetadataLabelTypes.length; i++ )
    {
      m_layerMetadataLabelTypes[i] = type;
    }
  }

  public String getLayerMetadataLabelType()
  {
    // Returns the common layer type only when all three edges agree, and null when they differ.
    String value = m_layerMetadataLabelTypes[0];

    for( int i = 1; i < m_layerMetadataLabelTypes.length; i++ )
    {
      if( !value.equals(m_layerMetadataLabelTypes[i]))
      {
        return null;
      }
    }

    return value;
  }

  // Support Partial Refresh
  protected boolean m_partialRenderedEnabled = false;

  public boolean isPartialRenderEnabled()
  {
	  return m_partialRenderedEnabled;
  }

  public void setPartialRenderEnabled(boolean boolVal)
  {
	  m_partialRenderedEnabled = boolVal;
  }

  protected String[] m_partialTargets = null;

  public String[] getPartialTargets()
  {
		return m_partialTargets;
  }

  public void setPartialTargets(String[] values)
  {
	  m_partialTargets = values;
  }

	/**
	 * Checked ThinExceptions are rethrown as ThinRuntimeException, with a message from resource
	 * key "19556" formatted using the bean name.
	 */
	public final void checkpointState()
	{
		try {
			establishCheckpointState();
		}
		catch (ThinException e) {
			 throw new ThinRuntimeException("19556", MessageFormat.format(getResourceString("19556"),
					new Object[]{getThinBeanName(), getThinBeanName()}), e);
		}
	}

	/**
	 * establish checkpoint state
	 */
	public void establishCheckpointState()
		 throws ThinException
	{
		m_dataviewTitle.establishCheckpointState();
		m_dataviewSubtitle.establishCheckpointState();
		m_dataviewFootnote.establishCheckpointState();
		// These calls dereference pagingControl directly, so a subclass must create it before
		// checkpoint or base state is set.
		pagingControl.establishCheckpointState();
	}

	public final void setBaseState()
	{
		try {
			establishBaseState();
		}
		catch (ThinException e) {
			throw new ThinRuntimeException("19553", MessageFormat.format(getResourceString("19553"),
					new Object[]{getThinBeanName(), getThinBeanName()}), e);
		}
	}

	/**
	 * establish base state
	 */
	public void establishBaseState() throws ThinException
	{
		m_dataviewTitle.establishBaseState();
		m_dataviewSubtitle.establishBaseState();
		m_dataviewFootnote.establishBaseState();
		pagingControl.establishBaseState();
	}

	/**
	 * <p>Returns an escaped XML string of properties that are managed by this component.</p>
	 * <p>The returned string represents an <font face="Courier">ObjectNode</font> of
	 * properties. The name of the <font face="Courier">ObjectNode</font> is
	 * the thin bean name. The string can then be used
     * to set the state of a dataview via
	 * <pre>
	 * 		<font face="Courier">void		 setState(java.lang.String state)</font>
	 * </pre></p>
	 */
	public String getState()
	{
		try {
			return getStateString();
		}
		catch (ThinException e) {
			throw new ThinRuntimeException("19552", MessageFormat.format(getResourceString("19552"),
					new Object[]{getThinBeanName(), getThinBeanName()}), e);
		}
	}

	/**
	  *
	  * Returns an XML string that represents the state.
	  *
	  * @return xml string that represents this component's state.
	  */
	public String getStateString() throws ThinException
	{
		return getState(false);
	}

	/**
	 * <p>Establishes the state of the properties that are managed by this component.
	 * The string specified should represent an <font face="Courier">ObjectNode</font> of
	 * properties as understood by this component, as returned by
	 * <pre>
	 *		<font face="Courier">java.lang.String getState()</font>
	 * </pre></p>
	 *
	 * @param state XML string corresponding to an <font face="Courier">ObjectNode</font>
	 * of properties
	*/
	public void setState(String state)
	{
		try {
			setStateString(state);
		}
		catch (ThinException e) {
			throw new ThinRuntimeException("19551", MessageFormat.format(getResourceString("19551"),
					new Object[]{getThinBeanName(), getThinBeanName()}), e);
		}
	}

	/**
	 *
	 * Sets this component's state via the XML passed in.
	 *
	 * @param state xml string used to set this component's state.
	 */
	public void setStateString(String state) throws ThinException
	{
		// A null or blank string resets all subcomponents through a null node instead of parsing
		// XML.
		if (state != null && state.trim().length() > 0)
		{
			setState(state, false);
		}
		else
		{
			setStateAsObjectNode(null, false);
		}
	}

	/**
	 * Returns a String that represents the checkpoint state.
	 */
	public String getCheckpointState()
	{
		try {
			return getCheckpointStateString();
		}
		catch (ThinException e) {
			throw new ThinRuntimeException("19555", MessageFormat.format(getResourceString("19555"),
					new Object[]{getThinBeanName(), getThinBeanName()}), e);
		}
	}

	/**
	 *
	 * Returns an XML string that represents the checkpoint state.
	 * The XML string corresponds to an object node of
	 * properties. The name of the object node is the thin bean name.
	 */
	public String getCheckpointStateString() throws ThinException
	{
		return getState(true);
	}

	/**
	 * Sets the checkpoint state of this component via XML string
	 * that represents checkpoint state.
	 *
	 * @param value XML string that represents checkpoint state
	 */
	public void setCheckpointState(String value) throws ThinException
	{
		setCheckpointStateString(value);
	}

	/**
	 * Sets the checkpoint state of this component using an XML string.
	 * It is expected that the XML string corresponds to an object node.
	 * This object node will be parsed and the state of this
	 * will be reset with the corresponding properties in the
	 * ObjectNode. An empty string resets the checkpoint state.
	 *
	 * @param value XML string that represents checkpoint state
	 */
	public void setCheckpointStateString(String value) throws ThinException
	{
		if (value != null && value.trim().length() > 0)
		{
			setState(value,  true);
		}
		else
		{
			setStateAsObjectNode(null, true);
		}
	}

	/**
	 *
	 * Sets the state of this component according to the object node
	 * passed in.
	 * @param node the XML representation of the state.
	 * @param isCheckpoint true for checkpoint state; false for non-checkpoint state.
	 */
	public void setStateAsObjectNode(ObjectNode node, boolean isCheckpoint) throws ThinException
	{
		// retrieve managed state and set properties correspondingly
		ObjectNode pNode = null;

		// Missing properties come back as null, and each subcomponent receives null for its own
		// reset. Keys must match those written in getStateAsObjectNode.
		pNode = (node == null)? null : node.getPropertyValueAsObjectNode(ThinDataview.s_title, true);
		m_dataviewTitle.setStateAsObjectNode(pNode, isCheckpoint);

		pNode = (node == null)? null : node.getPropertyValueAsObjectNode(ThinDataview.s_subtitle, true);
		m_dataviewSubtitle.setStateAsObjectNode(pNode, isCheckpoint);

		pNode = (node == null)? null : node.getPropertyValueAsObjectNode(ThinDataview.s_footnote, true);
		m_dataviewFootnote.setStateAsObjectNode(pNode, isCheckpoint);

		pNode = (node == null)? null : node.getPropertyValueAsObjectNode(ThinDataview.s_pagingControl, true);
		pagingControl.setStateAsObjectNode(pNode, isCheckpoint);
	}

	/**
	 * Returns the state of this component as an object node.
	 * The object node contains the states of the title, subtitle,
	 * footnote and paging control.
	 *
	 * @param nodeName name of the object node
	 * @param isCheckpoint true for checkpoint state; false for non-checkpoint state.
	 * @return the state of a component represented as an object node,
	 * or null if no subcomponent has state.
	 */
	public ObjectNode getStateAsObjectNode(String nodeName, boolean isCheckpoint) throws ThinException
	{
		ObjectNode node = new ObjectNode(nodeName);
		boolean hasState = false;

		ObjectNode state = m_dataviewTitle.getStateAsObjectNode(ThinDataview.s_title, isCheckpoint);
		if (state != null)
		{
			node.addProperty(state);
			hasState = true;
		}

		state = m_dataviewSubtitle.getStateAsObjectNode(ThinDataview.s_subtitle, isCheckpoint);
		if (state != null)
		{
			node.addProperty(state);
			hasState = true;
		}

		state = m_dataviewFootnote.getStateAsObjectNode(ThinDataview.s_footnote, isCheckpoint);
		if (state != null)
		{
			node.addProperty(state);
			hasState = true;
		}

		state = pagingControl.getStateAsObjectNode(ThinDataview.s_pagingControl, isCheckpoint);
		if (state != null)
		{
			node.addProperty(state);
			hasState = true;
		}

		// Returning null when no subcomponent has state lets getState(boolean) return "" instead
		// of an empty node.
		return (hasState)? node : null;
	}

	/**
	 * sets the current state for the view using an escaped XML
	 * string corresponding to an object node. This object node will be parsed and
	 * properties corresponding to the view state and any
	 * subcomponents of this view will be set. Nothing is done
	 * if the state equals the current state.
	 *
	 * @param state xml string correpsonding to an xml document containing state
	 * @param isCheckpoint boolean denoting whether state is checkpoint state
	 */
	protected void setState(String state, boolean isCheckpoint) throws ThinException
	{
		ObjectNode stateNode = null;

		// we need to call this function since getCheckpointState() callback
		// will behave differently depending on the flag.
		String currentState = (isCheckpoint)? getCheckpointState() : getState();
		if (!Utility.compareObj(state, currentState))
		{
			ObjectNode _node = null;
			// The blank case is only reached when it differs from the current state, and it is
			// then left untouched; setStateString handles blank input before calling here.
			if (state != null && state.trim().length() > 0)
			{
				// unescape the state string
				state = Utility.unescapeStateString(state, getEscapeChars(), getReplaceChars(), getEscapeChar());

				// parse the XML state into an ObjectNode
				XMLObjectReader _xmlReader = new XMLObjectReader(state);
				try {
					_node = _xmlReader.readObjectNode();
				}
				catch (BIIOException e) {
					 // All three parse failures are reported as the same "19551" ThinException.
					 throw new ThinException("19551", MessageFormat.format(getResourceString("19551"),
						new Object[]{getThinBeanName(), getThinBeanName()}), e);
				}
				catch (BIParseException e) {
					 throw new ThinException("19551", MessageFormat.format(getResourceString("19551"),
						new Object[]{getThinBeanName(), getThinBeanName()}), e);
				}
				catch (BISAXException e) {
					 throw new ThinException("19551", MessageFormat.format(getResourceString("19551"),
						new Object[]{getThinBeanName(), getThinBeanName()}), e);
				}
				setStateAsObjectNode(_node, isCheckpoint);
			}

		}
	}

/**
	 * This is an internal method that is used to get the state of the view. The state is returned as
	 * an escaped XML string corresponding to an object node, or an empty string if there is no state.
	 * The getState() and getCheckpointState() methods use this method to get the state.
	 *
	 * @param isCheckpoint denotes whether the state being requested is
	 * 		 for checkpointed or current state.
	 */
	public String getState(boolean isCheckpoint) throws ThinException
	{
		// "" is the "no state" result, which setStateString treats as a reset.
		String state = "";
		ObjectNode stateNode = getStateAsObjectNode(getThinBeanName(), isCheckpoint);
		if (stateNode != null)
		{
			// convert object node to an XML string
			XMLObjectWriter _xmlWriter = new XMLObjectWriter();
			try {
				_xmlWriter.writeObjectNode(stateNode);
			}
			catch (BIIOException e) {
				// Unlike the parse path, a write failure surfaces as an unchecked exception.
				throw new ThinRuntimeException(e.getMessage(), e);
			}
			state = _xmlWriter.toString();

			// escape the state string
			state = Utility.escapeStateString(state, getEscapeChars(), getReplaceChars(), getEscapeChar());
		}

		return state;
	}

	public void setSuppressFontName(int locale)
	{
		m_suppressFontName = locale;
	}

	public int getSuppressFontName()
	{
		return m_suppressFontName;
	}

	protected char getEscapeChar()
	{
		return '-';
	}

	protected char[] getEscapeChars()
	{
		return ESCAPE_CHARS;
	}

	protected char[] getReplaceChars()
	{
		return REPLACE_CHARS;
	}

	/**
	 * Property names for the subcomponent states. getStateAsObjectNode and setStateAsObjectNode
	 * must use the same keys.
	 */
	private static String s_title = "ti";
	private static String s_subtitle = "su";
	private static String s_footnote = "fo";
	private static String s_pagingControl = "pc";

	protected static final String m_method_readXML =
		"readXML(InputStream stream, int reset)";

	protected static final String m_method_setXML =
		"setXML(String xmlString, int reset)";

	protected Title m_dataviewTitle = null;
	protected Subtitle m_dataviewSubtitle = null;
	protected Footnote m_dataviewFootnote = null;

	// support for external titles
	protected boolean m_externalTitleVisible = false;
	protected boolean m_externalSubtitleVisible = false;
	protected boolean m_externalFootnoteVisible = false;

	protected transient PersistableAttributes m_attrs = null;

	/*
	 *  wait data support for incremental display
	 */
	protected WaitData[] m_waitDataForRows = null;

	protected String name = DataviewDefaultValues.getName();
	protected String localName = DataviewDefaultValues.getLocalName();
	protected String description = DataviewDefaultValues.getDescription();

	protected static final String m_method_resetToDefault =
	"resetToDefault(int reset)";

	// list of fonts
	protected FontList fontList = new FontList();

	protected javax.swing.event.EventListenerList listenerList = new javax.swing.event.EventListenerList();

	private Model model = null;

	private Controller controller = null;

	protected Vector subcomponent = new Vector();

	protected TokenSubstitution m_tokenSubstitution;

  // default error handler to null error handler
  protected transient ErrorHandler m_eh = null;


	protected static final char ESCAPE_CHAR = '-';

	protected static final char[] ESCAPE_CHARS = {
		'x',
		'y',
		'z',
		'w',
		'j',
		'k'
	};

	protected static final char[] REPLACE_CHARS = {
		'<',
		'>',
		'=',
		'"',
		'/',
		'?'
	};


	// whether automatic xml validation should be turned on during parsing
	protected boolean m_validate = false;

  protected String[] m_memberMetadataLabelTypes = null;
  protected String[] m_layerMetadataLabelTypes = null;

  private static final String m_method_setMemberMetadataLabelType = "public void setMemberMetadataLabelType(int edge, String type)";
  private static final String m_method_getMemberMetadataLabelType = "public String getMemberMetadataLabelType(int edge)";
  private static final String m_method_setMemberMetadataLabelType_all = "public void setMemberMetadataLabelType(String type)";
  private static final String m_method_setLayerMetadataLabelType = "public void setLayerMetadataLabelType(int edge, String type)";
  private static final String m_method_getLayerMetadataLabelType = "public String getLayerMetadataLabelType(int edge)";
  private static final String m_method_setLayerMetadataLabelType_all = "public void setLayerMetadataLabelType(String type)";

  ResourceBundle m_dvStrings = null;
  ResourceBundle m_thinStrings = null;


  // translation of internationalized text
  protected Locale m_locale = null;
  protected boolean m_enabled = true;

	protected int pagingControlPosition = DataviewDefaultValues.getPagingControlPosition();

	protected String m_inlineMessage = null;
	protected int m_inlineMessageType = 2;

			// thin bean related members
	protected String m_thinBeanName = new String("ThinBean");
	protected Hashtable m_eventTargets = new Hashtable();
	protected String m_exportEncoding = null;

	protected int m_suppressFontName = 1;



  /**
   * Fallback handler that prints to standard output; it is installed at construction and whenever
   * the handler is removed.
   */
  class NullErrorHandler implements ErrorHandler
  {
    public NullErrorHandler() {}

    public void error(Throwable e, String src, String rn)
    {
      System.out.println("Error : " +src + " : "+rn);
      e.printStackTrace();
    }

    public void log(String msg, String src, String rn)
    {
      System.out.println("Log : "+msg +" : "+ src + " : "+rn);
    }

    public void trace(String msg, String src, String rn)
    {
      System.out.println("Trace : "+msg +" : "+ src + " : "+rn);
    }
  }

		// Protected method names
	protected static final String m_method_setpagingcontrolposition =
	"setPagingControlPosition (int loc)";

	public BitSet createPropertyOverrideFlags(int max)
	{
		// BitSet.size() rounds up to the allocated word count. For example, max 10 yields size 64,
		// so the range checks below accept IDs up to 63.
		return new BitSet(max);
	}

	/**
	 * Set the value of the property override flags.  The property overrides
	 * are used to track which properties have been explicitly modified by a
	 * user or renderer and which are determined by the style.  The function
	 * takes in the override bit set arrays and sets the individual bit that
	 * corresponds to the attrId if the mode is set.
	 *
	 * @param attrId the property id of the property that changed
	 * @param userFlags the container of the user override flags
	 * @param styleFlags the container of the style override flags
	 */
	public void setPropertyOverrideFlags(int attrId, BitSet userFlags,
										 BitSet styleFlags)
	{
		// make sure that the attribute id is not out of range
		if (userFlags != null && attrId >= 0 && attrId < userFlags.size()) {
			// if the user override mode is set mark the user flag
			if (isUserOverrideMode())
			{
				userFlags.set(attrId);
			}
			// if the style override mode is set mark the style flag
			if (isStyleOverrideMode())
				styleFlags.set(attrId);
			// set style modified flag. this flag will be used by Dataview XML
			// to determine if style should be generated.
			_styleModified = true;
		}
	}

	/**
	 * Gets the value of the property override flag.  Returns the value of the
	 * bit that corresponds to the attribute id passed in.
	 *
	 * @param attrId the id of the attribute to get the value of
	 * @param overrideFlags the container which holds the flags
	 */
	public boolean isPropertyOverrideFlag(int attrId, BitSet overrideFlags)
	{
		// make sure that the attribute id is not out of range
		if (attrId >= 0 && attrId < overrideFlags.size())
			return overrideFlags.get(attrId);
		return false;
	}

	/**
	 * Clears the value of the property override flag.  Sets the bit
	 * corresponding to the attribute id passed in to false.
	 *
	 * @param attrId the id of the attribute to set the value of
	 * @param overrideFlags the container which holds the flags
	 */
	public static void clearPropertyOverrideFlag(int attrId,
												 BitSet overrideFlags)
	{
		// make sure that the attribute id is not out of range
		if (attrId >= 0 && attrId < overrideFlags.size())
			overrideFlags.clear(attrId);
	}

	/**
	 * Set the indicator for the style override mode.  If the style override
	 * mode is true then properties which are set through the style XML will
	 * be tracked relative to the user flag.
	 *
	 * @param flag the new value of the style override mode
	 */
	protected void setStyleOverrideMode(boolean flag)
	{
		_styleOverrideMode = flag;
	}

	/**
	 * Get the value of the style override mode indicator.
	 *
	 * @return the current value of the style override mode
	 */
	protected boolean isStyleOverrideMode()
	{
		return _styleOverrideMode;
	}

	/**
	 * Set the indicator for the user override mode.  If the user override mode
	 * is true then properties which are set by the user will be tracked by the
	 * override flags.
	 *
	 * @param flag the new value of the user override mode
	 */
	protected void setUserOverrideMode(boolean flag)
	{
		_userOverrideMode = flag;
	}

	/**
	 * Get the current value of the use override mode indicator.
	 *
	 * @return the current value of the user override mode
	 */
	protected boolean isUserOverrideMode()
	{
		return _userOverrideMode;
	}

	/**
	 * Get whether any properties associated with this component have been
	 * modified since the style XML was last generated.  This routine is used
	 * by the Dataview XML class to determine if style XML should be generated
	 * for this component.
	 *
	 * @return the indicator for this component being modified since the style
	 * XML was last generated
	 */
	protected boolean isStyleModified()
	{
		return _styleModified;
	}

	/**
	 * Sets the indicator for properties being modified since the style XML was
	 * generated.  The Dataview XML needs to call this method every time after
	 * style XML is generated.
	 */
	protected void clearStyleModified()
	{
		// The Dataview XML is expected to call this after each style generation; otherwise style
		// keeps being regenerated.
		_styleModified = false;
	}

	public String getMemberLabel(DataAccess da, int edge, int layer, int slice)
		throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
	{
		return _getMemberLabel(this, da, edge, layer, slice);
	}

	public String getMemberLabel(DataAccess da, int edge, int[] hPositions, int layer, int hPositionsIndex)
		throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
	{
		return _getMemberLabel(this, da, edge, hPositions, layer, hPositionsIndex);
	}

	public String getLayerLabel(DataAccess da, int edge, int layer)
		throws LayerOutOfRangeException, EdgeOutOfRangeException
	{
		return _getLayerLabel(this, da, edge, layer);
	}


	public static String _getMemberLabel(ThinDataviewCommon view, DataAccess da, int edge, int layer, int slice)
		throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
	{
		// medge is used only to look up the label type. The DataAccess still receives the caller's
		// original edge, 3 included.
		int medge = edge;
		if (medge == 3)
			medge = 2;

		String type = view.getMemberMetadataLabelType(medge);

		Object value = null;
		if (view.isMemberMetadataLabelTypeSupported(type))
	    {
	      value = da.getMemberMetadata(edge, layer, slice, type);
	    }
		else
	    {
	      // An unsupported type yields an empty label and a log entry instead of querying
	      // metadata.
	      value = new String("");
	      view.getErrorHandler().log("invalid member metadata label type",
	                     "oracle.dss.thin.beans.dataView.ThinDataview",
	                     "getMemberLabel(DataAccess da, int edge, int layer, int slice)");
	    }
		// A null from the DataAccess is turned into "", so this method never returns null.
		if (value == null) {
			value = new String("");
			view.getErrorHandler().log("Member metadata is null. Defaulting value to an empty string. ",
					"oracle.dss.thin.beans.dataView.ThinDataview",
					"getMemberLabel(DataAccess da, int edge, int layer, int slice)");
		}
		if (value != null)
			return value.toString();
		else
			return null;
	}

	public static String _getMemberLabel(ThinDataviewCommon view, DataAccess da, int edge, int[] hPositions, int layer, int hPositionsIndex)
		throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
	{
		// Same folding as the slice-based overload: edge 3 reads edge 2's label type, while the
		// DataAccess still receives the caller's original edge.
		int medge = edge;
		if (medge == 3)
			medge = 2;

		String type = view.getMemberMetadataLabelType(medge);
		Object value = null;
		if (view.isMemberMetadataLabelTypeSupported(type))
	    {
	      value = da.getMemberMetadata(edge, hPositions, layer, hPositionsIndex, type);
	    }
		else
	    {
	      value = new String("");
	      view.getErrorHandler().log("invalid member metadata label type",
	                     "oracle.dss.thin.beans.dataView.ThinDataview",
	                     "getMemberLabel(DataAccess da, int edge, int[] hPos, int hIndex)");
	    }
		if (value == null) {
			value = new String("");
			view.getErrorHandler().log("Member metadata is null. Defaulting value to an empty string. ",
					"oracle.dss.thin.beans.dataView.ThinDataview",
					"getMemberLabel(DataAccess da, int edge, int[] hPos, int hIndex)");
		}
		if (value != null)
			return value.toString();
		else
			return null;
	}

	public static String _getLayerLabel(ThinDataviewCommon view, DataAccess da, int edge, int layer)
		throws LayerOutOfRangeException, EdgeOutOfRangeException
	{
		int medge = edge;
		if (medge == 3)
			medge = 2;

		// Layer labels follow the same rules: edge 3 uses edge 2's type, and an unsupported type
		// or null metadata becomes "".
		String type = view.getLayerMetadataLabelType(medge);
		Object value = null;

		if(view.isLayerMetadataLabelTypeSupported(type))
			value = da.getLayerMetadata(edge, layer, type);
		else
		{
			value = new String("");
			view.getErrorHandler().log("Invalid layer metadata label type."+
			  "  Defaulting label to an emtpy string",
			  "oracle.dss.thin.beans.dataView.ThinDataview",
			  "getLayerLabel(DataAccess da, int edge, int layer)");
		}
		if (value == null) {
			value = new String("");
			view.getErrorHandler().log("Layer metadata is null. Defaulting label to an empty string. ",
					"oracle.dss.thin.beans.dataView.ThinDataview",
					"getLayerLabel(DataAccess da, int edge, int layer)");
		}
		if (value != null)
			return value.toString();
		else
			return null;
	}

  private boolean _isEdgeValid(int edge)
  {
    // Only edges 0, 1 and 2 have their own entries in the label-type arrays; any other index would
    // overflow them.
    if( edge == 0 ||
        edge == 1 ||
        edge == 2)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  private boolean _isMemberMetadataLabelTypeValid(String type)
  {
    if ( type == null )
    {
      return false;
    }
    else
    {
      return (type.equals("longName")) ||
             (type.equals("mediumName")) ||
             (type.equals("value")) ||
             (type.equals("shortName"));
    }
  }

  private boolean _isLayerMetadataLabelTypeValid(String type)
  {
    if ( type == null )
    {
      return false;
    }
    else
    {
      return (type.equals("dimLongName")) ||
             (type.equals("dimMediumName")) ||
             (type.equals("dimName")) ||
             (type.equals("dimShortName"));
    }
  }
}
