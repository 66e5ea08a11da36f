package oracle.dss.graph.pfj;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.SelList;
import oracle.dss.graph.pfj.event.TDGErrorListener;
import oracle.dss.graph.pfj.event.TDGErrorManager;
import oracle.dss.graph.pfj.event.TDGEventManager;
import oracle.dss.graph.pfj.event.TDGListener;
import java.awt.Color;
import java.awt.Rectangle;
import java.util.Iterator;

public class PerspectiveBase extends JPanel {

// Chart calculation states
    protected static final int CALC_TO_BEGIN = 0;
    protected static final int CALC_COMPLETE = 1;
    protected static final int CALC_DONE_DRAW_IN_PROGRESS = 2;
    protected static final int CHART_COMPLETE = 3;

// Transients
    
    protected transient BackgroundObj           m_background;
    protected transient JChart_Base             m_chart;
    protected transient TitleObj                m_title, m_subtitle, m_footnote;

    public    static final int MAX_EXCEPTIONAL_RISERS = 256;
    public    static final int NUM_PRESET_SERIES = 64;

    /**
   * Backing store for the look properties. getPropertyIterator walks its keys, so it must be
   * non-null by the time that method is called.
   */
    protected TDGProperties m_look;
    
// Error and event management objects
    protected TDGErrorManager   m_ErrorManager = null;
    protected TDGEventManager   m_EventManager = null;
    
    protected TDGNestedLabel    m_O1LabelCallback = null;

    protected SelList       m_selList = null;       // perspective's selection list

    /**
     * A new perspective starts out needing a full calculation. putToLook resets the state to this
     * value on every stored change.
     */
    protected int           m_nChartState = CALC_TO_BEGIN;
    /**
     * The 100 is only the initial capacity. The size starts at 0, so getGroupLabel returns null
     * for every index until setGroupLabel stores something.
     */
    protected Vector        m_groupLabels = new Vector(100);
    // Series labels, indexed by series ID
    protected Vector        m_seriesLabels = new Vector(100);
    /**
     * Grown by setSeriesLooping, which needs it to be non-null.
     */
    protected int[]         m_seriesGradientEffect = null;

    
    public PerspectiveBase() 
    {
        super();
// Transient members
        m_background = null; m_chart = null;
        m_title = m_subtitle = m_footnote = null;

        // every looped series starts without a gradient effect
        m_seriesGradientEffect = new int [ (Integer) Attr.SeriesLooping.getDefault() ];
        for (int i = 0; i < m_seriesGradientEffect.length; i++){
            m_seriesGradientEffect[i] = 0;
        }
     }

    void sync3DPresetParameters(int newValue){
    }

    Object getFromLook(Attr AttrID)
    {
        return getFromLook(AttrID, 0);
    }

    /**
     * lookGetType picks which fields of the first selected element build the key: 1 uses series, 2
     * uses group, 3 uses series plus group, and any other value uses the element's id unchanged.
     * The unused fields are filled with -3 so that the key lines up with the broader lookup
     * levels.
     */
    Object getFromLook(Attr AttrID, int lookGetType)
    {
        IdentObj id = (IdentObj) m_selList.firstElement();		// start with first element in the list
        if (m_selList.hasMoreElements())						// if we have more elements, use 'MULTIPLE' for appropriate
        {												// field based on the type of look access required
            IdentObj newId;
            switch (lookGetType) {
                case 1 : // series
                    newId = new IdentObj(-3, id.getSeriesID());
                    break;
                case 2 : // group
                    newId = new IdentObj(-3, -3, id.getGroupID());
                    break;
                case 3 : // series and group
                    newId = new IdentObj(-3, id.getSeriesID(), id.getGroupID());
                    break;
                default :
                    newId = id;
                    break;
            }
            return getFromLook( newId, AttrID );
        }
        return AttrID.getDefault();					// return default value for the selected chart type			
    } 
    Object getFromLook(IdentObj id, Attr AttrID)
    {
    	return getFromLook(id, AttrID, true);
    }
    /**
     * Resolves an attribute from most to least specific key, stopping at the first non-null hit.
     * At every level the per-calc table is consulted before m_look, so a calc value hides a global
     * value only at the same level. For example, a calc value keyed by series alone does not hide
     * a global value keyed by that series plus a group.
     */
    Object getFromLook(IdentObj id, Attr AttrID, boolean bUseDefault)
    {
        LookKeyObj lookKey = new LookKeyObj(AttrID, id);
        Object obj;
// check local look table
        if (m_calcLook != null) {
            obj = m_calcLook.get(lookKey);
            if (obj != null) {
                return obj;
            }
        }
        obj = m_look.get(lookKey);
        if (obj != null) {
            return obj;
        }

// chain down: series+group, then series, then group, then object
        lookKey.setStackID(-3);
        lookKey.setMiscID(-3);
        if (!id.isSERIES_NA() && !id.isGROUP_NA())
        {
// #1: series + group (no consideration of object)
            lookKey.setObjectID(-3);
            lookKey.setSeriesID(id.getSeriesID());
            lookKey.setGroupID(id.getGroupID());
            // check local look table
            if (m_calcLook != null) {
                obj = m_calcLook.get(lookKey);
                if (obj != null) {
                    return obj;
                }
            }
            obj = m_look.get(lookKey);
            if (obj != null) {
                return obj;
            }
        }
        if (!id.isSERIES_NA())
        {
// #2: just series
            lookKey.setObjectID(-3);
            lookKey.setGroupID(-3);
            lookKey.setSeriesID(id.getSeriesID());
            // check local look table
            if (m_calcLook != null) {
                obj = m_calcLook.get(lookKey);
                if (obj != null) {
                    return obj;
                }
            }
            obj = m_look.get(lookKey);
            if (obj != null) {
                return obj;
            }
        }
        if (!id.isGROUP_NA())
        {
// #3: just group
            lookKey.setObjectID(-3);
            lookKey.setSeriesID(-3);
            lookKey.setGroupID(id.getGroupID());
            // check local look table
            if (m_calcLook != null) {
                obj = m_calcLook.get(lookKey);
                if (obj != null) {
                    return obj;
                }
            }
            obj = m_look.get(lookKey);
            if (obj != null) {
                return obj;
            }
        }
        if (!id.isOBJECT_NA())
        {
// #4: just object
            lookKey.setObjectID(id.getObjectID());
            lookKey.setGroupID(-3);
            lookKey.setSeriesID(-3);
            // check local look table
            if (m_calcLook != null) {
                obj = m_calcLook.get(lookKey);
                if (obj != null) {
                    return obj;
                }
            }
            obj = m_look.get(lookKey);
            if (obj != null) {
                return obj;
            }
        }
        // With bUseDefault false, callers get null when no level matched, so they must not unbox
        // the result directly.
        if (bUseDefault)
	        return AttrID.getDefault();					// return default value for the selected chart type
        return null;  // no value for key based on supplied IdentObj
    }
    // local storage for calc-specific data.  This will hide the global m_look data during
    // a single recalc only;
    private HashMap m_calcLook = null;
    /**
     * After this call lookups fall back to m_look alone. The next calc-only putToLookNoCalc
     * creates a fresh table.
     */
    protected void destroyCalcLook() {
        m_calcLook = null;
    }
    
    protected void putToLook(Attr AttrID, Object newValue)
        throws AssertionException
    {
        putToLook(AttrID, newValue, 0);
    }
    
    /**
     * lookPutType uses the same codes as lookGetType in getFromLook: 1 series, 2 group, 3 series
     * plus group, and anything else stores under the element's own id.
     */
    protected void putToLook(Attr AttrID, Object newValue, int lookPutType)
        throws AssertionException
    {
        IdentObj id = (IdentObj) m_selList.firstElement();		// start with first object in list
        while (m_selList.hasMoreElements())                     // for each object in the selection list
        {												// if we have more elements, use 'MULTIPLE' for appropriate
            IdentObj newId;                             // field based on the type of look access required
            switch (lookPutType) {
                case 1 : // series
                    newId = new IdentObj(-3, id.getSeriesID());
                    break;
                case 2 : // group
                    newId = new IdentObj(-3, -3, id.getGroupID());
                    break;
                case 3 : // series and group
                    newId = new IdentObj(-3, id.getSeriesID(), id.getGroupID());
                    break;
                default :
                    newId = id;
                    break;
            }
            putToLook( newId, AttrID, newValue );
            id = (IdentObj)m_selList.nextElement();
        }
    }
        
    /**
     * A null attribute is silently ignored. The range check runs before the put, so if it throws,
     * neither the table nor the chart state changes.
     */
    protected void putToLook(IdentObj id, Attr AttrID, Object newValue)
        throws AssertionException
    {
        if (AttrID == null)
            return;
        
        AttrID.rangeCheckIfPossible( newValue );
        m_look.put(new LookKeyObj(AttrID, id), newValue);
        // Any stored change forces the next draw to recalculate from the start.
        m_nChartState = CALC_TO_BEGIN;		// calc'd state out-of-date
    }
    public void putToLookNoCalc(IdentObj id, Attr AttrID, Object newValue) {
        putToLookNoCalc(id, AttrID, newValue, false);
    }
    /**
     * Unlike putToLook, this skips the range check and leaves m_nChartState unchanged, so no
     * recalculation is triggered. The caller must pass a value of the type the matching getter
     * casts to, or that getter throws ClassCastException. The per-calc table is created lazily on
     * the first calc-only put.
     */
    public void putToLookNoCalc(IdentObj id, Attr AttrID, Object newValue, boolean isCalcLook)
    {
        if (isCalcLook) {
            if (m_calcLook == null) {
                m_calcLook = new HashMap();
            }
           m_calcLook.put(new LookKeyObj(AttrID, id), newValue);
        }
        else {
            m_look.put(new LookKeyObj(AttrID, id), newValue);
        }
    }

    /**
     * The value is always stored and the calc state reset. Only the repaint is suppressed while
     * manual redraw is on, so changes accumulate until redraw is turned back off or a repaint
     * happens.
     */
    protected void putToLookAndRepaint(IdentObj id, Attr AttrID, Object newValue)
        throws AssertionException
    {
        putToLook(id, AttrID, newValue);
        if (!getManualRedraw() )
            repaint();		// attribute value changed -- we need to redraw
    }
    protected void putToLookAndRepaint(Attr AttrID, Object newValue)
        throws AssertionException
    {
        putToLookAndRepaint(AttrID, newValue, 0);		
    }
    
    protected void putToLookAndRepaint(Attr AttrID, Object newValue, int lookPutType)
        throws AssertionException
    {
        putToLook( AttrID, newValue, lookPutType);
        if ( !getManualRedraw() )
            repaint();		// attribute value changed -- we need to redraw
    }

    void removeFromLook(Attr attr)
    {
        removeFromLook(attr, 0);
    }

    /**
     * lookRemoveType uses the same codes as the put and get variants, and each built id is passed
     * to the single-id removeFromLook.
     */
    void removeFromLook(Attr attr, int lookRemoveType)
    {
        IdentObj id = (IdentObj)m_selList.firstElement();		// start with first object in list
        while (m_selList.hasMoreElements())                     // for each object in the selection list
        {												// if we have more elements, use 'MULTIPLE' for appropriate
            IdentObj newId;                             // field based on the type of look access required
            switch (lookRemoveType) {
                case 1 : // series
                    newId = new IdentObj(-3, id.getSeriesID());
                    break;
                case 2 : // group
                    newId = new IdentObj(-3, -3, id.getGroupID());
                    break;
                case 3 : // series and group
                    newId = new IdentObj(-3, id.getSeriesID(), id.getGroupID());
                    break;
                default :
                    newId = id;
                    break;
            }
            removeFromLook(newId, attr);
            id = (IdentObj)m_selList.nextElement();
        }
    }

    /**
     * Removes at most one entry, the most specific one found, in the order: full id, series plus
     * group, series, group, object. Only m_look is touched, so a value in the per-calc table stays
     * visible until destroyCalcLook. HashMap-style remove returns the removed value rather than
     * the key, so a null result means nothing matched at that level.
     */
    void removeFromLook(IdentObj id, Attr attr)
    {
        Object RemovedKey;
// #1: remove based on the full id
        RemovedKey = m_look.remove( new LookKeyObj(attr, id) );
// #2: If key not found, then remove based on series and group
        if (RemovedKey == null && !id.isSERIES_NA() && !id.isGROUP_NA()) {
            IdentObj NewId = new IdentObj(-3, id.getSeriesID(), id.getGroupID());
            RemovedKey = m_look.remove( new LookKeyObj(attr, NewId) );
        }

// #3: If key not found, then remove based on just series
        if (RemovedKey == null && !id.isSERIES_NA()) {
            IdentObj NewId = new IdentObj(-3, id.getSeriesID());
            RemovedKey = m_look.remove( new LookKeyObj(attr, NewId) );
        }

// #4: If key not found, then remove based on just group 
        if (RemovedKey == null && !id.isGROUP_NA()) {
            IdentObj NewId = new IdentObj(-3, -3, id.getGroupID());
            RemovedKey = m_look.remove( new LookKeyObj(attr, NewId) );
        }

// #5: If key not found, then remove based on just object
        if (RemovedKey == null && !id.isOBJECT_NA()) {
            IdentObj NewId = new IdentObj(id.getObjectID());
            RemovedKey = m_look.remove( new LookKeyObj(attr, NewId) );
        }
    }

    /**
     * Builds an id with series and group set and the object field -3, then runs the usual
     * most-specific-first removal on it.
     */
    void DeleteAttribute(int seriesID, int groupID, Attr AttrID)
    {
        IdentObj id = new IdentObj(-3, seriesID, groupID);
        removeFromLook(id, AttrID);
    }
    /**
     * The group field is -3, so the series plus group removal step is skipped.
     */
    void DeleteAttribute(int seriesID, Attr AttrID)
    {
        IdentObj id = new IdentObj(-3, seriesID, -3);
        removeFromLook(id, AttrID);
    }
    void DeleteAttribute(Attr AttrID)
    {
        removeFromLook(AttrID);
    }
    void DeleteAttribute(IdentObj id, Attr AttrID)
    {
        removeFromLook(id, AttrID);
    }

// basic perspective attributes
    public boolean getManualRedraw()
    {
        // This uses the defaulting lookup, so the cast and unbox assume that the ManualRedraw
        // default is a non-null Boolean.
        Boolean m_Obj = (Boolean) getFromLook(IdentObj.GLOBAL, Attr.ManualRedraw);
        return m_Obj.booleanValue();
    }
    /**
     * Turning manual redraw on stores the flag without repainting. Turning it off goes through
     * putToLookAndRepaint, which reads the flag after it has been stored as false and therefore
     * repaints, so changes made while manual redraw was on become visible.
     */
    public void setManualRedraw(boolean newValue)
    {
                
        if (newValue) {
            putToLook(IdentObj.GLOBAL, Attr.ManualRedraw, new Boolean(newValue));
        } else {
            putToLookAndRepaint(IdentObj.GLOBAL, Attr.ManualRedraw, new Boolean(newValue));
        }
    }
    
    synchronized void init()
    {
    }


    static Attr GraphCategory_3D_Attr_Resolution(int AttrID)
     { return null; }
    static Attr GraphCategory_BLA_Attr_Resolution(int AttrID)
     { return null; }
    static Attr GraphCategory_PIE_Attr_Resolution(int AttrID)
     { return null; }
    static Attr GraphCategory_SCATTER_Attr_Resolution(int AttrID)
     { return null; }
    static Attr GraphCategory_HILO_Attr_Resolution(int AttrID)
     { return null; }
    static Attr GraphCategory_MISC_Attr_Resolution(int AttrID)
     { return null; }


    public boolean getUseOffScreen()
    {
        Boolean m_Obj = (Boolean) getFromLook(IdentObj.GLOBAL, Attr.UseOffScreen);
        return m_Obj.booleanValue();
    }
    /**
     * Unlike most setters, this stores the flag and resets the calc state without requesting a
     * repaint.
     */
    public void    setUseOffScreen(boolean newValue)
     { 
         putToLook(IdentObj.GLOBAL, Attr.UseOffScreen, new Boolean(newValue));
     }

// Perspective Event Support
    
    public void addPerspectiveListener(TDGListener Listener)
    {
        m_EventManager.addPerspectiveListener(Listener);
    }
    
    public void removePerspectiveListener(TDGListener Listener)
    {
        m_EventManager.removePerspectiveListener(Listener);
    }

// Error Event Support
    public void addErrorListener(TDGErrorListener Listener)
    {
        m_ErrorManager.addErrorListener(Listener);
    }
    
    public void removeErrorListener(TDGErrorListener Listener)
    {
        m_ErrorManager.removeErrorListener(Listener);
    }

/*****************************************************************************/
/*****************************************************************************/

    public     boolean        getConnectLineMarkers()
      { Boolean m_Obj = (Boolean) getFromLook(new IdentObj(2000), Attr.ConnectLineMarkers);
        return m_Obj.booleanValue(); }
    /**
     * Setters go through the range check, reset the calc state and repaint unless manual redraw is
     * on.
     */
    public     void           setConnectLineMarkers(boolean newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.ConnectLineMarkers, new Boolean(newValue)); }
    public     boolean        getConnectScatterMarkers()
      { Boolean m_Obj = (Boolean) getFromLook(new IdentObj(2000), Attr.ConnectScatterMarkers);
        return m_Obj.booleanValue(); }
    public     void           setConnectScatterMarkers(boolean newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.ConnectScatterMarkers, new Boolean(newValue)); }
    public     double         getCubeFocusFactor()
      { Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.CubeFocusFactor);
        return m_Obj.doubleValue(); }
    public     void           setCubeFocusFactor(double newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.CubeFocusFactor, new Double(newValue)); }

    /**
     * Set the callback object used to generate text for nested
     * group labels.
     */
    public void setO1LabelCallback(TDGNestedLabel cb) {
        m_O1LabelCallback = cb;
    }

    /**
     * Return the callback object used to generate text for nested
     * group labels.
     */
    public TDGNestedLabel getO1LabelCallBack() {
        return m_O1LabelCallback;
    }

    public     double         getCubeSizeX()
      { Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.CubeSizeX);
        return m_Obj.doubleValue(); }
    public     void           setCubeSizeX(double newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.CubeSizeX, new Double(newValue)); }
    public     double         getCubeSizeY()
      { Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.CubeSizeY);
        return m_Obj.doubleValue(); }
    public     void           setCubeSizeY(double newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.CubeSizeY, new Double(newValue)); }
    public     double         getCubeSizeZ()
      { Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.CubeSizeZ);
        return m_Obj.doubleValue(); }
    public     void           setCubeSizeZ(double newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.CubeSizeZ, new Double(newValue)); }
    public     double         getCubeTranslationX()
      { Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.CubeTranslationX);
        return m_Obj.doubleValue(); }
    public     void           setCubeTranslationX(double newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.CubeTranslationX, new Double(newValue)); }
    public     double         getCubeTranslationY()
      { Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.CubeTranslationY);
        return m_Obj.doubleValue(); }
    public     void           setCubeTranslationY(double newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.CubeTranslationY, new Double(newValue)); }
    public     double         getCubeTranslationZ()
      { Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.CubeTranslationZ);
        return m_Obj.doubleValue(); }
    public     void           setCubeTranslationZ(double newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.CubeTranslationZ, new Double(newValue)); }
    public     double         getCubeViewerX()
      { Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.CubeViewerX);
        return m_Obj.doubleValue(); }
    public     void           setCubeViewerX(double newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.CubeViewerX, new Double(newValue)); }
    public     double         getCubeViewerY()
      { Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.CubeViewerY);
        return m_Obj.doubleValue(); }
    public     void           setCubeViewerY(double newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.CubeViewerY, new Double(newValue)); }
    public     double         getCubeViewerZ()
      { Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.CubeViewerZ);
        return m_Obj.doubleValue(); }
    public     void           setCubeViewerZ(double newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.CubeViewerZ, new Double(newValue)); }

    public     boolean        getCubeIsometricProjection()
      { Boolean m_Obj = (Boolean) getFromLook(new IdentObj(2000), Attr.CubeIsometricProjection);
        return m_Obj.booleanValue(); }
    public     void           setCubeIsometricProjection(boolean newValue)
      {
          putToLookAndRepaint(new IdentObj(2000),
                           Attr.CubeIsometricProjection, new Boolean(newValue));
      }

    public     boolean        getSquareMarkers()
      { Boolean m_Obj = (Boolean) getFromLook(new IdentObj(2000), Attr.SquareMarkers);
        return m_Obj.booleanValue(); }
    public     void           setSquareMarkers(boolean newValue)
      {
          putToLookAndRepaint(new IdentObj(2000),
                           Attr.SquareMarkers, new Boolean(newValue));
      }
    public     boolean        getCubeSquareRisers()
      { Boolean m_Obj = (Boolean) getFromLook(new IdentObj(2000), Attr.CubeSquareRisers);
        return m_Obj.booleanValue(); }
    public     void           setCubeSquareRisers(boolean newValue)
      { putToLookAndRepaint(new IdentObj(2000),
                         Attr.CubeSquareRisers, new Boolean(newValue)); }
    public     int            getColorMode()
      { Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.ColorMode);
        return m_Obj.intValue(); }
    public     void           setColorMode(int newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.ColorMode, new Integer(newValue)); }
    public     boolean        getAutoshading()
      { Boolean m_Obj = (Boolean) getFromLook(new IdentObj(2000), Attr.Autoshading);
        return m_Obj.booleanValue(); }
    public     void           setAutoshading(boolean newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.Autoshading, new Boolean(newValue)); }

    public     double         getCubeWallThickX()
      { Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.CubeWallThickX);
        return m_Obj.doubleValue(); }
    public     void           setCubeWallThickX(double newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.CubeWallThickX, new Double(newValue)); }
    public     double         getCubeWallThickY()
      { Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.CubeWallThickY);
        return m_Obj.doubleValue(); }
    public     void           setCubeWallThickY(double newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.CubeWallThickY, new Double(newValue)); }
    public     double         getCubeWallThickZ()
      { Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.CubeWallThickZ);
        return m_Obj.doubleValue(); }
    public     void           setCubeWallThickZ(double newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.CubeWallThickZ, new Double(newValue)); }
    public     double         getCubeZoomFactor()
      { Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.CubeZoomFactor);
        return m_Obj.doubleValue(); }
    public     void           setCubeZoomFactor(double newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.CubeZoomFactor, new Double(newValue)); }
    public     boolean        getDataItemsAlongSeries()
      { Boolean m_Obj = (Boolean) getFromLook(new IdentObj(2000), Attr.DataItemsAlongSeries);
        return m_Obj.booleanValue(); }
    public     void           setDataItemsAlongSeries(boolean newValue)
      { 
         putToLookAndRepaint(new IdentObj(2000), Attr.DataItemsAlongSeries, new Boolean(newValue));
      }
    /**
     * These data text defaults delegate to the shared per-object helpers using IdentObj(2000).
     * Display is the exception and is stored under IdentObj(260).
     */
    public     int            getDataTextFormat()
      { return getTextFormatPreset(new IdentObj(2000)); }
    public     void           setDataTextFormat(int newValue)
      { setTextFormatPreset(new IdentObj(2000), newValue); }
    public     int            getDataTextAngleDefault()
      { return getDataTextAngle(new IdentObj(2000)); }
    public     void           setDataTextAngleDefault(int newValue)
      { setDataTextAngle(new IdentObj(2000), newValue); }
    public     boolean        getDataTextDisplay()
      { return getDisplay(new IdentObj(260)); }
    public     void           setDataTextDisplay(boolean newValue)
      { setDisplay(new IdentObj(260), newValue); }
    public     int            getDataTextRadiusDefault()
      { return getDataTextRadius(new IdentObj(2000)); }
    public     void           setDataTextRadiusDefault(int newValue)
      { setDataTextRadius(new IdentObj(2000), newValue); }
    public     int            getDepthAngle()
      { Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.DepthAngle);
        return m_Obj.intValue(); }
    public     void           setDepthAngle(int newValue)
      { putToLookAndRepaint(new IdentObj(2000), Attr.DepthAngle, new Integer(newValue)); }
    public     int            getDepthRadius()
      { Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.DepthRadius);
        return m_Obj.intValue(); }
    public     void           setDepthRadius(int newValue)
      { putToLookAndRepaint(new IdentObj(2000), 
                         Attr.DepthRadius, new Integer(newValue)); }
    /**
     * Floor and walls each have their own object id, so their display flags can be read, set and
     * resolved independently.
     */
    public     boolean        getDisplay3DFloor()
      { return getDisplay(new IdentObj(514)); }
    public     void           setDisplay3DFloor(boolean newValue)
      { setDisplay(new IdentObj(514), newValue); }
    public     boolean        getDisplay3DLeftWall()
      { return getDisplay(new IdentObj(515)); }
    public     void           setDisplay3DLeftWall(boolean newValue)
      { setDisplay(new IdentObj(515), newValue); }
    public     boolean        getDisplay3DRightWall()
      { return getDisplay(new IdentObj(516)); }
    public     void           setDisplay3DRightWall(boolean newValue)
      { setDisplay(new IdentObj(516), newValue); }
    public     int            getDualAxisSplitPosition()
      { Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.DualAxisSplitPosition);
        return m_Obj.intValue(); }
    public     void           setDualAxisSplitPosition(int newValue)
      { putToLookAndRepaint(new IdentObj(2000), 
                         Attr.DualAxisSplitPosition, new Integer(newValue)); }

    public     boolean        getFootnoteAutofit()
      { return getAutofit(new IdentObj(3)); }
    public     void           setFootnoteAutofit(boolean newValue)
      { setAutofit(new IdentObj(3), newValue); }
    public     boolean        getFootnoteDisplay()
      { return getDisplay(new IdentObj(3)); }
    public     void           setFootnoteDisplay(boolean newValue)
      { setDisplay(new IdentObj(3), newValue); }
    public     String         getFootnoteString()
      { return getTextString(new IdentObj(3)); }
    /**
     * Footnote text, autofit and display are all stored under the same IdentObj(3), so each is a
     * separate attribute on that one object.
     */
    public     void           setFootnoteString(String newValue)
      { setTextString(new IdentObj(3), newValue);
        // With cascade on, a non-empty footnote also switches footnote display on. An empty string
        // leaves the display setting as it is.
        if (getCascade() && newValue.length()>0)
            setFootnoteDisplay(true);
      }


    /**
     * <b>Description</b>
     * Gets whether the Frame is displayed.
     * @return   <code>true</code> if the Frame is displayed;
     * <code>false</code> if the Frame is not displayed.
     */
    public boolean getFrameDisplay()
    {
        // Identifier 2 is shared by this getter and setFrameDisplay; keep the two in step.
        return getDisplay(new IdentObj(2));
    }

    /**
     * <b>Description</b>
     * Sets whether the Frame is displayed.
     * @param newValue Set to <code>true</code> to display the Frame;
     * <code>false</code> to not display the Frame.
     */
    public void setFrameDisplay(boolean newValue)
    {
        // This must be the same identifier as getFrameDisplay, or a value set here is not the one
        // read back.
        setDisplay(new IdentObj(2), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the floor grid along the X axis is displayed.
     * @return   <code>true</code> if the floor grid along the X axis is
     * displayed; <code>false</code> if the floor grid along the X axis 
     * is not displayed.
     */
    public boolean getGrid3DFloorDisplayX()
    {
        // The floor, wall and riser grid flags each have their own identifier (518 to 520 and 525
        // to 530), so switching one grid does not touch the others.
        return getDisplay(new IdentObj(525));
    }

    /**
     * <b>Description</b>
     * Sets whether the floor grid along the X axis is displayed.
     * @param newValue Set to <code>true</code> to display the floor grid 
     * along the X axis; <code>false</code> to not display the floor grid
     * along the X axis.
     */
    public void setGrid3DFloorDisplayX(boolean newValue)
    {
        // This must match the identifier in getGrid3DFloorDisplayX.
        setDisplay(new IdentObj(525), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the floor grid along the Z axis is displayed.
     * @return   <code>true</code> if the floor grid along the Z axis is
     * displayed; <code>false</code> if the floor grid along the Z axis 
     * is not displayed.
     */
    public boolean getGrid3DFloorDisplayZ()
    {
        return getDisplay(new IdentObj(526));
    }

    /**
     * <b>Description</b>
     * Sets whether the floor grid along the Z axis is displayed.
     * @param newValue Set to <code>true</code> to display the floor grid 
     * along the Z axis; <code>false</code> to not display the floor grid
     * along the Z axis.
     */
    public void setGrid3DFloorDisplayZ(boolean newValue)
    {
        setDisplay(new IdentObj(526), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the grid for the left wall of the chart is displayed.
     * @return   <code>true</code> if the grid for the left wall is displayed;
     * <code>false</code> if the grid for the left wall is not displayed.
     */
    public boolean getGrid3DLeftWallDisplayY()
    {
        // The left wall Y and Z flags use separate identifiers (527 and 528), so each axis is
        // switched on its own.
        return getDisplay(new IdentObj(527));
    }

    /**
     * <b>Description</b>
     * Sets whether the grid for the left wall of the chart is displayed.
     * @param newValue Set to <code>true</code> to display the grid for the 
     * left wall; <code>false</code> to not display the grid for the left wall.
     */
    public void setGrid3DLeftWallDisplayY(boolean newValue)
    {
        setDisplay(new IdentObj(527), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the grid for the left wall of the chart is displayed
     * along the Z axis.
     * @return   <code>true</code> if the grid for the left wall is displayed;
     * <code>false</code> if the grid for the left wall is not displayed.
     */
    public boolean getGrid3DLeftWallDisplayZ()
    {
        return getDisplay(new IdentObj(528));
    }

    /**
     * <b>Description</b>
     * Sets whether the grid for the left wall of the chart is displayed
     * along the Z axis.
     * @param newValue Set to <code>true</code> to display the grid for the 
     * left wall; <code>false</code> to not display the grid for the left wall.
     */
    public void setGrid3DLeftWallDisplayZ(boolean newValue)
    {
        setDisplay(new IdentObj(528), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the grid for the right wall of the chart is displayed
     * along the X axis.
     * @return   <code>true</code> if the grid for the right wall is displayed;
     * <code>false</code> if the grid for the right wall is not displayed.
     */
    public boolean getGrid3DRightWallDisplayX()
    {
        // The right wall X and Y flags use separate identifiers (529 and 530).
        return getDisplay(new IdentObj(529));
    }

    /**
     * <b>Description</b>
     * Sets whether the grid for the right wall of the chart is displayed
     * along the X axis.
     * @param newValue Set to <code>true</code> to display the grid for the 
     * right wall; <code>false</code> to not display the grid for the right wall.
     */
    public void setGrid3DRightWallDisplayX(boolean newValue)
    {
        setDisplay(new IdentObj(529), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the grid for the right wall of the chart is displayed
     * along the Y axis.
     * @return   <code>true</code> if the grid for the right wall is displayed;
     * <code>false</code> if the grid for the right wall is not displayed.
     */
    public boolean getGrid3DRightWallDisplayY()
    {
        return getDisplay(new IdentObj(530));
    }

    /**
     * <b>Description</b>
     * Sets whether the grid for the right wall of the chart is displayed
     * along the Y axis.
     * @param newValue Set to <code>true</code> to display the grid for the 
     * right wall; <code>false</code> to not display the grid for the right wall.
     */
    public void setGrid3DRightWallDisplayY(boolean newValue)
    {
        setDisplay(new IdentObj(530), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the riser grid along the X axis is displayed.
     * @return   <code>true</code> if the riser grid along the X axis is
     * displayed; <code>false</code> if the riser grid along the X axis 
     * is not displayed.
     */
    public boolean getGrid3DRiserDisplayX()
    {
        // The riser grid identifiers (518 to 520) are apart from the floor and wall grids, so they
        // must be set separately from those.
        return getDisplay(new IdentObj(518));
    }

    /**
     * <b>Description</b>
     * Sets whether the riser grid along the X axis is displayed.
     * @param newValue Set to <code>true</code> to display the riser grid 
     * along the X axis; <code>false</code> to not display the riser grid
     * along the X axis.
     */
    public void setGrid3DRiserDisplayX(boolean newValue)
    {
        setDisplay(new IdentObj(518), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the riser grid along the Y axis is displayed.
     * @return   <code>true</code> if the riser grid along the Y axis is
     * displayed; <code>false</code> if the riser grid along the Y axis 
     * is not displayed.
     */
    public boolean getGrid3DRiserDisplayY()
    {
        return getDisplay(new IdentObj(519));
    }

    /**
     * <b>Description</b>
     * Sets whether the riser grid along the Y axis is displayed.
     * @param newValue Set to <code>true</code> to display the riser grid 
     * along the Y axis; <code>false</code> to not display the riser grid
     * along the Y axis.
     */
    public void setGrid3DRiserDisplayY(boolean newValue)
    {
        setDisplay(new IdentObj(519), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the riser grid along the Z axis is displayed.
     * @return   <code>true</code> if the riser grid along the Z axis is
     * displayed; <code>false</code> if the riser grid along the Z axis 
     * is not displayed.
     */
    public boolean getGrid3DRiserDisplayZ()
    {
        return getDisplay(new IdentObj(520));
    }

    /**
     * <b>Description</b>
     * Sets whether the riser grid along the Z axis is displayed.
     * @param newValue Set to <code>true</code> to display the riser grid 
     * along the Z axis; <code>false</code> to not display the riser grid
     * along the Z axis.
     */
    public void setGrid3DRiserDisplayZ(boolean newValue)
    {
        setDisplay(new IdentObj(520), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the legend is positioned on the chart automatically.
     * @return true if the legend is positioned on the chart automatically;
     * false if the legend is not positioned on the chart automatically.
     */
    public boolean getLegendAutomatic()
    {
        // The stored look value is cast to Boolean and unboxed. A value of another type throws
        // ClassCastException, and a null value throws NullPointerException, so only
        // setLegendAutomatic's Boolean should be stored under this key.
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.LegendAutomatic);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether the legend is positioned on the chart automatically.
     * @param newValue true = the legend is positioned on the chart automatically;
     * false = the legend is not positioned on the chart automatically.
     */
    public void setLegendAutomatic(boolean newValue)
    {
        // The wrapper type must match the getter's cast: Boolean here, Integer for int properties
        // and Double for double properties. Storing another type makes the getter throw
        // ClassCastException.
        putToLookAndRepaint(new IdentObj(2000), Attr.LegendAutomatic, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Returns whether the all of the legend, including the border and
     * markers, is displayed.
     * @return   <code>true</code> if the entire legend, including the border 
     * and markers, is displayed; <code>false</code> if the entire legend, 
     * including the border and markers, is not displayed.
     */
    public boolean getLegendDisplay()
    {
        // Identifier 12 addresses the legend as a whole, which is a different key from the legend
        // text (14) that getLegendTextAutofit uses.
        return getDisplay(new IdentObj(12));
    }

    /**
     * <b>Description</b>
     * Sets whether the all of the legend, including the border and markers, 
     * is displayed.
     * @param newValue Set to <code>true</code> to display the entire legend;
     * <code>false</code> to not display the entire legend, including the border
     * and markers.
     */
    public void setLegendDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(12), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the LegendMarkerPosition.
     * @return A value from the enumerated type AttrValue.MarkerPosition.
     */
    public int getLegendMarkerPosition()
    {
        // The value is cast to Integer. The setter stores it unchecked, so it is only a member of
        // AttrValue.MarkerPosition if the caller passed one.
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.LegendMarkerPosition);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the LegendMarkerPosition.
     * @param newValue A value from the enumerated type AttrValue.MarkerPosition.
     */
    public void setLegendMarkerPosition(int newValue)
    {
        // No range check is made here, so any int is stored as given and returned as is by the
        // getter.
        putToLookAndRepaint(new IdentObj(2000), Attr.LegendMarkerPosition, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether the font size of the legend is automatically sized by
     * the renderer.
     * @return   <code>true</code> if the font size of the legend is
     * automatically sized; <code>false</code> if the font size of
     * the legend is not set automatically; sized by the renderer.
     */
    public boolean getLegendTextAutofit()
    {
        // Autofit is kept on identifier 14, not on the legend's display identifier 12.
        return getAutofit(new IdentObj(14));
    }

    /**
     * <b>Description</b>
     * Sets whether the font size of the legend should be automatically set.
     * @param newValue Set to <code>true</code> to automatically size the legend 
     * text; <code>false</code> to manually size the legend text.
     */
    public void setLegendTextAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(14), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the display setting for markers.
     * @return   <code>true</code> if markers are displayed;
     * <code>false</code> if markers are not displayed.
     */
    public boolean getMarkerDisplay()
    {
        // This reads the same identifier, 2000, as the other look attributes here. Only the Attr
        // key tells them apart, so the key must not be reused.
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.MarkerDisplay);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether markers are displayed.
     * @param newValue Set to <code>true</code> to display markers, 
     * such as data labels, points, and indicators; <code>false</code> 
     * to not display markers.
     */
    public void setMarkerDisplay(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.MarkerDisplay, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the size of the markers.
     * @return An int representing the size.
     */
    public int getMarkerSizeDefault()
    {
        // Marker size goes through the getMarkerSize helper on identifier 2000, not through
        // getFromLook with an Attr key. It must be read and written the same way in both methods.
        return getMarkerSize(new IdentObj(2000));
    }

    /**
     * <b>Description</b>
     * Sets the size of the markers.
     * @param newValue A int representing the size.
     */
    public void setMarkerSizeDefault(int newValue)
    {
        setMarkerSize(new IdentObj(2000), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the position of the first orthogonal axis.
     * @return An int representing the axis side.
     */
    public int getO1AxisSide()
    {
        // Identifier 2001 addresses the first orthogonal axis for its side. The X1 axis uses 2003
        // instead.
        return getAxisSide(new IdentObj(2001));
    }

    /**
     * <b>Description</b>
     * Sets the position of the first orthogonal axis.
     * @param newValue A int representing the axis side.
     */
    public void setO1AxisSide(int newValue)
    {
        setAxisSide(new IdentObj(2001), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the label representing the maximum value on
     * the first orthogonal axis is excluded.
     * @return   <code>true</code> if the label representing the
     * maximum value is excluded; <code>false</code> if the label
     * representing the maximum value is not excluded.
     */
    public boolean getO1ExcludeMaxLabel()
    {
        // getO1Label() is called afresh on each access, so the label identifier is not cached in
        // this class. The getter and setter reach the same label only if getO1Label() returns the
        // same identifier both times.
        return getExcludeMaxLabel(getO1Label());
    }

    /**
     * <b>Description</b>
     * Sets whether the label representing the maximum value on
     * the first orthogonal axis is excluded.
     * @param newValue Set to <code>true</code> to exclude the label
     * representing the maximum value; <code>false</code> to not 
     * exclude the label representing the maximum value.
     */
    public void setO1ExcludeMaxLabel(boolean newValue)
    {
        setExcludeMaxLabel(getO1Label(), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the label representing the minimum value on
     * the first orthogonal axis is excluded.
     * @return   <code>true</code> if the label representing the
     * minimum value is excluded; <code>false</code> if the label
     * representing the minimum value is not excluded.
     */
    public boolean getO1ExcludeMinLabel()
    {
        return getExcludeMinLabel(getO1Label());
    }

    /**
     * <b>Description</b>
     * Sets whether the label representing the minimum value on
     * the first orthogonal axis is excluded. 
     * @param newValue Set to <code>true</code> to exclude the label
     * representing the minimum value; <code>false</code> to not
     * exclude the label representing the minimum value.
     */
    public void setO1ExcludeMinLabel(boolean newValue)
    {
        setExcludeMinLabel(getO1Label(), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the label font on the first orthogonal axis
     * is automatically sized.
     * @return   <code>true</code> if the label font on the
     * first orthogonal axis is automatically sized; <code>false</code>
     * if the label font on the first orthogonal axis is not 
     * automatically sized.
     */
    public boolean getO1LabelAutofit()
    {
        // Label autofit and title autofit (identifier 8) are separate, so sizing the labels leaves
        // the title alone.
        return getAutofit(getO1Label());
    }

    /**
     * <b>Description</b>
     * Sets whether the font settings for the label on the 
     * first orthogonal axis should be automatically set.
     * @param newValue Set to <code>true</code> to set the
     * font settings; <code>false</code> to not set the
     * font settings. 
     */
    public void setO1LabelAutofit(boolean newValue)
    {
        setAutofit(getO1Label(), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the labels on the first orthogonal 
     * axis are displayed.
     * @return   <code>true</code> if the labels on the
     * first orthogonal axis are displayed; <code>false</code>
     * if the labels on the first orthogonal axis are not displayed.
     */
    public boolean getO1LabelDisplay()
    {
        return getDisplay(getO1Label());
    }

    /**
     * <b>Description</b>
     * Sets whether the labels on the first orthogonal axis are
     * displayed.
     * @param newValue Set to <code>true</code> to display the
     * labels; <code>false</code> to not display the labels.
     */
    public void setO1LabelDisplay(boolean newValue)
    {
        setDisplay(getO1Label(), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the adjacent labels on the first orthogonal 
     * axis are staggered to avoid overlapping.
     * @return   <code>true</code> if the adjacent labels
     * on the first orthogonal axis are staggered; 
     * <code>false</code> if the adjacent labels on the 
     * first orthogonal axis are not staggered.
     */
    public boolean getO1LabelStagger()
    {
        return getLabelStagger(getO1Label());
    }

    /**
     * <b>Description</b>
     * Sets whether to stagger the labels on the first
     * orthogonal axis.
     * @param newValue Set to <code>true</code> to stagger
     * the labels; <code>false</code> to not stagger the
     * labels.
     */
    public void setO1LabelStagger(boolean newValue)
    {
        setLabelStagger(getO1Label(), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether labels on the first orthogonal axis
     * should display on multiple lines to avoid overlapping.
     * @return   <code>true</code> if labels on the first
     * orthogonal axis should be wrapped; <code>false</code>
     * if labels on the first orthogonal axis should not be
     * wrapped.
     */
    public boolean getO1LabelWrap()
    {
        return getTextWrap(getO1Label());
    }

    /**
     * <b>Description</b>
     * Sets whether to wrap labels for the first orthogonal
     * axis to several lines.
     * @param newValue Set to <code>true</code> to wrap
     * labels; <code>false</code> to not wrap labels.
     */
    public void setO1LabelWrap(boolean newValue)
    {
        setTextWrap(getO1Label(), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the major gridlines along the first
     * orthogonal axis are displayed.
     * @return   <code>true</code> if the major gridlines 
     * along the first orthogonal axis are displayed;
     * <code>false</code> if the major gridlines along
     * the first orthogonal axis are not displayed.
     */
    public boolean getO1MajorGridDisplay()
    {
        // Identifier 271 holds both the major grid display flag and the major grid style. Display
        // and style are told apart by the helper used, not by the identifier.
        return getDisplay(new IdentObj(271));
    }

    /**
     * <b>Description</b>
     * Sets whether to display the major gridlines
     * along the first orthogonal axis.
     * @param newValue Set to <code>true</code> to
     * display the major gridlines; <code>false</code>
     * to not display the major gridlines.
     */
    public void setO1MajorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(271), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the style of the major gridlines along the
     * first orthogonal axis.
     * @return A value from the enumerated type <code>AttrValue.options.Gridstyle</code>.
     */
    public int getO1MajorGridStyle()
    {
        // This is the same identifier as getO1MajorGridDisplay; the style is kept even while the
        // grid is hidden.
        return getGridStyle(new IdentObj(271));
    }

    /**
     * <b>Description</b>
     * Sets the style of the major gridlines along the first
     * orthogonal axis.
     * @param newValue A value from the enumerated type <code>AttrValue.options.Gridstyle</code>.
     */
    public void setO1MajorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(271), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the minor gridlines along the first
     * orthogonal axis are displayed.
     * @return   <code>true</code> if the minor gridlines along
     * the first orthogonal axis are displayed; <code>false</code>
     * if the minor gridlines along the first orthogonal axis are
     * not displayed.
     */
    public boolean getO1MinorGridDisplay()
    {
        // Identifier 272 holds both the minor grid display flag and the minor grid style, apart
        // from the major grid's 271.
        return getDisplay(new IdentObj(272));
    }

    /**
     * <b>Description</b>
     * Sets whether the minor gridlines along the first
     * orthogonal axis are displayed.
     * @param newValue Set to <code>true</code> to display
     * the minor gridlines; <code>false</code> to not display
     * the minor gridlines.
     */
    public void setO1MinorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(272), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the style of the minor gridlines along the 
     * first orthogonal axis.
     * @return A value from <code>AttrValue.options.Gridstyle</code>.
     */
    public int getO1MinorGridStyle()
    {
        return getGridStyle(new IdentObj(272));
    }

    /**
     * <b>Description</b>
     * Sets the style for the minor gridlines along the
     * first orthogonal axis.
     * @param newValue A value from 
     * <code>AttrValue.options.Gridstyle</code>.
     */
    public void setO1MinorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(272), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the font for the title of the first orthogonal 
     * axis is automatically sized.
     * @return   <code>true</code> if the font for the title of
     * the first orthogonal axis is automatically sized;
     * <code>false</code> if the font for the title of the first 
     * orthogonal axis is not automatically sized.
     */
    public boolean getO1TitleAutofit()
    {
        // Identifier 8 is shared by the first orthogonal title's autofit, display and text. The
        // helper called picks which property is used.
        return getAutofit(new IdentObj(8));
    }

    /**
     * <b>Description</b>
     * Sets whether to automatically size the title of the
     * first orthogonal axis.
     * @param newValue Set to <code>true</code> to automatically
     * size the font for the title; <code>false</code> to not
     * automatically size the font for the title.
     */
    public void setO1TitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(8), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the title of the first orthogonal axis is displayed.
     * @return   <code>true</code> if the title of the first orthogonal
     * axis is displayed; <code>false</code> if the title of the 
     * first orthogonal axis is not displayed.
     */
    public boolean getO1TitleDisplay()
    {
        return getDisplay(new IdentObj(8));
    }

    /**
     * <b>Description</b>
     * Sets whether to display the title of the first orthogonal axis.
     * @param newValue Set to <code>true</code> to display the title for
     * the first orthogonal axis; <code>false</code> to not display the title.
     */
    public void setO1TitleDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(8), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the text of the first orthogonal axis title.
     * @return The text of the first orthogonal axis title.
     */
    public String getO1TitleString()
    {
        return getTextString(new IdentObj(8));
    }

    /**
     * <b>Description</b>
     * Sets the text for the title of the first orthogonal axis.
     * @param newValue A String value for the title of the first
     * orthogonal axis.
     */
    public void setO1TitleString(String newValue)
    {
        // The text is stored before the display flag is looked at, so with cascade off the new
        // text is kept but a hidden title stays hidden.
        setTextString(new IdentObj(8), newValue);
        // With cascade on, a non-empty string also turns the title on. For example, "Sales" sets
        // the display to true, while "" leaves the display flag as it was, so clearing the text
        // never hides the title. With cascade on, a null newValue throws NullPointerException
        // here, after setTextString has already run.
        if (getCascade() && newValue.length() > 0)
            setO1TitleDisplay(true);
    }

    /**
     * Second orthogonal axis counterpart of getO1ExcludeMaxLabel. The label identifier comes from
     * getO2Label() on each call.
     */
    public boolean getO2ExcludeMaxLabel()
    {
        return getExcludeMaxLabel(getO2Label());
    }

    /**
     * Writes through the same getO2Label() identifier that getO2ExcludeMaxLabel reads.
     */
    public void setO2ExcludeMaxLabel(boolean newValue)
    {
        setExcludeMaxLabel(getO2Label(), newValue);
    }

    /**
     * Second orthogonal axis counterpart of getO1ExcludeMinLabel.
     */
    public boolean getO2ExcludeMinLabel()
    {
        return getExcludeMinLabel(getO2Label());
    }

    public void setO2ExcludeMinLabel(boolean newValue)
    {
        setExcludeMinLabel(getO2Label(), newValue);
    }

    /**
     * Label autofit for the second orthogonal axis; the O2 title's autofit is kept apart on
     * identifier 9.
     */
    public boolean getO2LabelAutofit()
    {
        return getAutofit(getO2Label());
    }

    public void setO2LabelAutofit(boolean newValue)
    {
        setAutofit(getO2Label(), newValue);
    }

    /**
     * Label display flag for the second orthogonal axis, read through getO2Label().
     */
    public boolean getO2LabelDisplay()
    {
        return getDisplay(getO2Label());
    }

    public void setO2LabelDisplay(boolean newValue)
    {
        setDisplay(getO2Label(), newValue);
    }

    /**
     * Close tick display flag on identifier 307. The open ticks (308) and the close split (306)
     * have their own identifiers, so each is switched separately.
     */
    public boolean getStockCloseTicksDisplay()
    {
        return getDisplay(new IdentObj(307));
    }

    /**
     * Must match the identifier in getStockCloseTicksDisplay.
     */
    public void setStockCloseTicksDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(307), newValue);
    }

    /**
     * Open tick display flag on identifier 308.
     */
    public boolean getStockOpenTicksDisplay()
    {
        return getDisplay(new IdentObj(308));
    }

    public void setStockOpenTicksDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(308), newValue);
    }

    /**
     * Close split display flag on identifier 306.
     */
    public boolean getStockCloseSplitDisplay()
    {
        return getDisplay(new IdentObj(306));
    }

    public void setStockCloseSplitDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(306), newValue);
    }

    /**
     * Label wrap flag for the second orthogonal axis, through the same getTextWrap helper as the
     * O1 labels.
     */
    public boolean getO2LabelWrap()
    {
        return getTextWrap(getO2Label());
    }

    public void setO2LabelWrap(boolean newValue)
    {
        setTextWrap(getO2Label(), newValue);
    }

    /**
     * Identifier 9 is shared by the second orthogonal title's autofit, display and text, the same
     * way 8 is for the first.
     */
    public boolean getO2TitleAutofit()
    {
        return getAutofit(new IdentObj(9));
    }

    public void setO2TitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(9), newValue);
    }

    /**
     * Display flag on identifier 9; setO2TitleString may also set it when cascade is on.
     */
    public boolean getO2TitleDisplay()
    {
        return getDisplay(new IdentObj(9));
    }

    public void setO2TitleDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(9), newValue);
    }

    /**
     * Title text on identifier 9.
     */
    public String getO2TitleString()
    {
        return getTextString(new IdentObj(9));
    }

    public void setO2TitleString(String newValue)
    {
        // The text is stored first; the display flag is only changed after that, and only when
        // cascade is on.
        setTextString(new IdentObj(9), newValue);
        // Same rule as setO1TitleString: a non-empty string with cascade on turns the title on, ""
        // leaves the flag alone, and a null string with cascade on throws NullPointerException
        // after the text was stored.
        if (getCascade() && newValue.length() > 0)
            setO2TitleDisplay(true);
    }

    /**
     * The stored value is cast to Double, so the setter must store a Double, not a Float or an
     * Integer.
     */
    public double getCubePanX()
    {
        Double m_Obj = (Double)getFromLook(new IdentObj(2000), Attr.CubePanX);
        return m_Obj.doubleValue();
    }

    /**
     * Any double, including NaN or a negative value, is stored as given with no check here.
     */
    public void setCubePanX(double newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.CubePanX, new Double(newValue));
    }

    /**
     * The Y pan is kept under its own Attr key on the same identifier 2000 as the X pan.
     */
    public double getCubePanY()
    {
        Double m_Obj = (Double)getFromLook(new IdentObj(2000), Attr.CubePanY);
        return m_Obj.doubleValue();
    }

    public void setCubePanY(double newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.CubePanY, new Double(newValue));
    }

    /**
     * The value is cast to Integer and unboxed; it must be stored by setPieDepth as an Integer.
     */
    public int getPieDepth()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.PieDepth);
        return m_Obj.intValue();
    }

    /**
     * No range check here: 0 or a negative depth is stored as given.
     */
    public void setPieDepth(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.PieDepth, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the pie feeler text value display.
     * @return A value from the enumerated type AttrValue.PieFeelerTextDisplay .
     */
    public int getPieFeelerTextDisplay()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.PieFeelerTextDisplay);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the pie feeler text value display.
     * @param newValue A value from the enumerated type AttrValue.PieFeelerTextDisplay.
     */
    public void setPieFeelerTextDisplay(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.PieFeelerTextDisplay, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the format of the pie feeler text.
     * @return A value from the enumerated type TextFormatPreset 
     * that represents the format of the pie feeler text.
     */
    public int getPieFeelerTextFormat()
    {
        // The pie feeler text format lives on identifier 295 through the text format preset
        // helper. It is separate from getPieFeelerTextDisplay, which is a look attribute on 2000.
        return getTextFormatPreset(new IdentObj(295));
    }

    /**
     * <b>Description</b>
     * Sets the format of the pie feeler text. 
     * @param newValue A value from the enumerated type
     * TextFormatPreset. 
     */
    public void setPieFeelerTextFormat(int newValue)
    {
        setTextFormatPreset(new IdentObj(295), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the pie label text value display.
     * @return A value from the enumerated type AttrValue.PieLabelDisplay .
     */
    public int getPieLabelDisplay()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.PieLabelDisplay);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the pie label text value display.
     * @param newValue A value from the enumerated type AttrValue.PieLabelDisplay .
     */
    public void setPieLabelDisplay(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.PieLabelDisplay, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the pie ring size, that is, the size of the 
     * hole in the center of the pie chart.
     * @return An int that represents the size.
     */
    public int getPieRingSize()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.PieRingSize);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the pie ring size, that is, the size of the
     * hole in the center of the pie chart.
     * @param newValue An int that represents the size.
     */
    public void setPieRingSize(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.PieRingSize, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether the ring total for the pie chart is displayed.
     * @return   <code>true</code> if the ring total is displayed;
     * <code>false</code> if the ring total is not displayed.
     */
    public boolean getPieRingTotalDisplay()
    {
        // Identifier 297 holds the ring total's display flag. It is separate from the ring size,
        // which is a look attribute on 2000.
        return getDisplay(new IdentObj(297));
    }

    /**
     * <b>Description</b>
     * Sets whether to display the ring total for the pie chart.
     * @param newValue Set to <code>true</code> to display the ring
     * total; <code>false</code> to not display the ring total.
     */
    public void setPieRingTotalDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(297), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the rotation of the first pie. 0 is due east; 90 is due north.
     * @return An int representing the degrees of rotation.
     */
    public int getPieRotate()
    {
        // The value is returned as stored; no wrapping into a degree range happens here.
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.PieRotate);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the rotation of the first pie. 0 is due east; 90 is due north.
     * @param newValue An int representing the degrees of rotation.
     */
    public void setPieRotate(int newValue)
    {
        // No normalization here: for example, 450 or -90 is stored and read back as given.
        putToLookAndRepaint(new IdentObj(2000), Attr.PieRotate, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the number of pies to display per row.
     * @return An int that is the number of Pies to display per row
     */
    public int getPiesPerRow()
    {
        // The value is returned as stored; 0 or a negative count is not rejected by this getter.
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.PiesPerRow);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the number of pies to display per row.
     * @param newValue An int that is the number of pies to display per row
     */
    public void setPiesPerRow(int newValue)
    {
        // Any int, including 0, is stored as given.
        putToLookAndRepaint(new IdentObj(2000), Attr.PiesPerRow, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the tilt of all the pies in a pie series.
     * @return An int representing the tilt, zero tilt implies the plane of the pie is horizontal
     */
    public int getPieTilt()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.PieTilt);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the tilt of all the pies in a pie series.
     * @param newValue An int indicating the tilt, zero tilt implies the plane of the pie is horizontal
     */
    public void setPieTilt(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.PieTilt, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether the chart can reshape chart objects.
     * @return   <code>true</code> if the chart can reshape
     * the chart objects; <code>false</code> if the chart
     * cannot reshape the chart objects.
     */
    public boolean getReshapeEnable()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.ReshapeEnable);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether the chart can reshape objects in the chart.
     * @param newValue Set to <code>true</code> to enable users to
     * reshape the chart objects; <code>false</code> to disable users
     * from reshaping the chart object.
     */
    public void setReshapeEnable(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ReshapeEnable, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether the renderer can reshape RiserBar series 
     * boundaries to layout evenly.
     * @return   <code>true</code> if the chart can reshape
     * the RiserBar series boundaries to layout evenly;
     * <code>false</code> if the chart cannot reshape the
     * RiserBar series boundaries to layout evenly.
     */
    public boolean getResizeBarMode()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.ResizeBarMode);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether the renderer can reshape RiserBar series 
     * boundaries to layout evenly.
     * @param newValue Set to <code>true</code> to enable users to
     * reshape RiserBar series boundaries to layout evenly;
     * <code>false</code> to disable users from reshaping
     * RiserBar series boundaries to layout evenly.
     */
    public void setResizeBarMode(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ResizeBarMode, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the GridCount value.
     * @return An int that is the GridCount value.
     */
    public int getGridCount()
    {
        // This is the only look read in the class that passes no identifier. It pairs with
        // setGridCount(int), not with the IdentObj overloads.
        Integer m_Obj = (Integer)getFromLook(Attr.GridCount);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Gets the GridCount value of a numeric array for a specific IdentObj.
     * @param id The IdentObj, such as IdentObj.DataScaler1.
     * @return An int that is the GridCount value of the numeric
     * array associated with the specified IdentObj.
     */
    public int getGridCount(IdentObj id)
    {
        // This reads the count stored for one identifier. It pairs with setGridCount(IdentObj,
        // int), not with the no-identifier getGridCount().
        Integer m_Obj = (Integer)getFromLook(id, Attr.GridCount);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Gets the GridCount value of a numeric array for a specific objectID.
     * @param objectID The objectID, such as IdentObj.DataScaler1.
     * @return An int that is the GridCount value of the numeric
     * array associated with the specified objectID.
     */
    public int getGridCount(int objectID)
    {
        // The int here is an object id, not a count, unlike the single int passed to
        // setGridCount(int). It is only wrapped in an IdentObj.
        return getGridCount(new IdentObj(objectID));
    }

    /**
     * <b>Description</b>
     * Sets the number of cut lines added to render the image at different
     * values than the start and end points of the gradient.
     * @param newValue An int indicating the number of cut lines to add.
     */
    public void setGridCount(int newValue)
    {
        // The single int is the count itself and is stored with no identifier. It is read back by
        // getGridCount(), not by getGridCount(int), whose int is an object id.
        putToLookAndRepaint(Attr.GridCount, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Sets the number of cut lines added to render the image at different
     * values than the start and end points of the gradient of a numeric array
     * of the identifier.
     * @param id The identifier of the numeric array.
     * @param newValue An int indicating the number of cut lines to add.
     */
    public void setGridCount(IdentObj id, int newValue)
    {
        // This stores the count for one identifier; the no-identifier count that getGridCount()
        // reads is left unchanged.
        putToLookAndRepaint(id, Attr.GridCount, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Sets the number of cut lines added to render the image at different
     * values than the start and end points of the gradient of a numeric array
     * of the objectID.
     * @param objectID The objectID of the numeric array.
     * @param newValue An int indicating the number of cut lines to add.
     */
    public void setGridCount(int objectID, int newValue)
    {
        // The first int is the object id and the second the count. Swapping them writes a count to
        // a different object.
        setGridCount(new IdentObj(objectID), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the highest value in the stock range.
     * @return A double representing the highest value in the range.
     */
    public double getStock52WeekHighValue()
    {
        Double m_Obj = (Double)getFromLook(new IdentObj(2000), Attr.Stock52WeekHighValue);
        return m_Obj.doubleValue();
    }

    /**
     * <b>Description</b>
     * Sets the highest value in the stock range.
     * @param newValue A double representing the highest value in the range.
     */
    public void setStock52WeekHighValue(double newValue)
    {
        // The value is stored first; the display flag is only changed after that, and only when
        // cascade is on.
        putToLookAndRepaint(new IdentObj(2000), Attr.Stock52WeekHighValue, new Double(newValue));
        // Unlike the title setters, there is no value test: with cascade on, any value (0, a
        // negative value or NaN) turns the 52-week high display on. The low display is never
        // touched here.
        if (getCascade())
            setStock52WeekHighDisplay(true);
    }

    /**
     * <b>Description</b>
     * Gets whether to reverse the display of the group axis. 
     * For example, group axes usually display Alaska, Iowa, and
     * Massachusetts, in that order. If ReverseGroups is true, then
     * Massachusetts, Iowa, and Alaska are displayed.
     * @return   <code>true</code> if the group axis is reversed;
     * <code>false</code> if the group axis is not reversed.
     */
    public boolean getReverseGroups()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.ReverseGroups);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether the groups are displayed in reverse direction
     * along the axis. The default is left to right or bottom to top.
     * @param newValue Set to <code>true</code> to reverse the
     * axis order; <code>false</code> for left to right order.
     */
    public void setReverseGroups(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ReverseGroups, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether to reverse the display of the series axis. 
     * For example, series axes usually display Alaska, Iowa, and
     * Massachusetts, in that order. If ReverseSeries is true, then
     * Massachusetts, Iowa, and Alaska are displayed.
     * @return   <code>true</code> if the series axis is reversed;
     * <code>false</code> if the series axis is not reversed.
     */
    public boolean getReverseSeries()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.ReverseSeries);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether the display on the series axis is reversed. 
     * @param newValue Set to <code>true</code> to reverse the axis;
     * <code>false</code> to not reverse the axis.
     */
    public void setReverseSeries(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ReverseSeries, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the depth of the riser along the Y Axis. The total
     * thickness is the sum of depthY plus an interseries gap if several
     * series enabled.
     * @return An integer that is the number of pixels for the depth
     * (thickness) of the riser along the Y axis.
     */
    public int getRiser3DThicknessY()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.Riser3DThicknessY);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the depth of the riser along the Y Axis. The total
     * thickness is the sum of depthY plus an interseries gap if several
     * series are enabled.
     * @param newValue An integer that is the number of pixels for the depth
     * (thickness) of the riser along the Y axis.
     */
    public void setRiser3DThicknessY(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.Riser3DThicknessY, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the spacing between groups of bars in a RiserBar layout.
     * @return An int representing the spacing in between groups--
     * that is, the spacing between the data displayed along the
     * primary axis.
     * @see #getRiserWidth
     */
    public int getRiserBarGroupSpacing()
    {
        // This is a separate look attribute from RiserWidth, so changing the spacing does not
        // change the bar width stored here.
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.RiserBarGroupSpacing);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the spacing between groups of bars in a RiserBar layout.
     * @param newValue An int representing the spacing in between 
     * groups--that is, the spacing between the data displayed along 
     * the primary axis.
     * @see #getRiserWidth
     */
    public void setRiserBarGroupSpacing(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.RiserBarGroupSpacing, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the riser width of the bars in the RiserBar layout. This is
     * the width along the category axis if the orientation of the grid is vertical.
     * @return An int representing the width of the bars along the primary axis.
     * @see #getRiserBarGroupSpacing
     */
    public int getRiserWidth()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.RiserWidth);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the width of the bars along the category axis in the
     * RiserBar layout when the orientation of the grid is vertical.
     * @param newValue An int representing the width of the bars along
     * the primary axis.
     * @see #getRiserBarGroupSpacing
     */
    public void setRiserWidth(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.RiserWidth, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether range rules (minimum and/or maximum)
     * were used to set the range for the axis. For some chart types, 
     * the minimum value is always set at zero and only the maximum value
     * is set:
	 * <ul>
	 * <li>Bar, Line, and Area subtypes in their three dimensional
	 * variations (Riser, Ribbon, ThreeDArea)</li>
	 * <li>Pie chart</li>
	 * <li>ThreeDSurface</li>
	 * <li>Contour</li>
	 * </ul>
     * @return   <code>true</code> if range rules were used to set the
     * range; <code>false</code> if range rules were not used to set
     * the range.
     */
    public boolean getScaleFromZero()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.ScaleFromZero);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether to use range rules when setting the range for the axis. 
     * For some chart types, the minimum value is always set at zero and 
     * only the maximum value is set:
	 * <ul>
	 * <li>Bar, Line, and Area subtypes in their three dimensional
	 * variations (Riser, Ribbon, ThreeDArea)</li>
	 * <li>Pie chart</li>
	 * <li>ThreeDSurface</li>
	 * <li>Contour</li>
	 * </ul>
     * @param newValue Set to <code>true</code> to use range rules
     * when setting the range for the axis; <code>false</code> to not
     * use range rules when setting the range for the axis.
     */
    public void setScaleFromZero(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ScaleFromZero, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets how the component for the selected series is displayed.
     * @return A value from the enumerated type AttrValue.SelectionEnable.
     * Values are None, Points, or Series. Points means selection on points
     * is enabled.  Series means selection on the series is enabled which
     * entails highlighting all of the points in a selected series.
     */
    public int getSelectionEnable()
    {
        // The value is cast to Integer; the setter stores whatever int it is given without
        // checking it against AttrValue.SelectionEnable.
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.SelectionEnable);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets how the component for the selected series is displayed.
     * @param newValue A value from the enumerated type AttrValue.SelectionEnable.
     * Allowable values are None, Points, or Series.
     */
    public void setSelectionEnable(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.SelectionEnable, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether the moving of the selected point(s) is enabled.
     * @return   <code>true</code> if the moving of the selected 
     * point(s) is enabled; <code>false</code> if the moving of the 
     * selected point(s) is not enabled, such as when point x values 
     * depend on values of point siblings such as line charts.
     */
    public boolean getSelectionEnableMove()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.SelectionEnableMove);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether the moving of the selected point(s) is enabled.
     * @param newValue Set to <code>true</code> to allow the moving
     * of the selected point(s); <code>false</code> to not allow the
     * moving of the selected point(s).
     */
    public void setSelectionEnableMove(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.SelectionEnableMove, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the X offset of the shadow.
     * @return An int indicating the X offset in pixels.
     */
    public int getShadowXOffsetDefault()
    {
        // The X and Y shadow offsets are separate attributes, so setting one leaves the other as
        // it was.
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.ShadowXOffsetDefault);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the X offset of the shadow.
     * @param newValue An int indicating the X offset in pixels.
     */
    public void setShadowXOffsetDefault(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ShadowXOffsetDefault, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the Y offset of the shadow.
     * @return An int indicating the Y offset in pixels.
     */
    public int getShadowYOffsetDefault()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.ShadowYOffsetDefault);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the Y offset of the shadow.
     * @param newValue An int indicating the Y offset in pixels.
     */
    public void setShadowYOffsetDefault(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ShadowYOffsetDefault, new Integer(newValue));
    }

    /**
     * The 52-week high display flag on identifier 304. setStock52WeekHighValue turns it on when
     * cascade is on.
     */
    public boolean getStock52WeekHighDisplay()
    {
        return getDisplay(new IdentObj(304));
    }

    /**
     * Must match the identifier in getStock52WeekHighDisplay, since setStock52WeekHighValue calls
     * this setter.
     */
    public void setStock52WeekHighDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(304), newValue);
    }

    /**
     * The 52-week low display flag on identifier 305. No value setter in this class cascades into
     * it.
     */
    public boolean getStock52WeekLowDisplay()
    {
        return getDisplay(new IdentObj(305));
    }

    public void setStock52WeekLowDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(305), newValue);
    }

    /**
     * The moving average display flag on identifier 309.
     */
    public boolean getStockMovingAverageDisplay()
    {
        return getDisplay(new IdentObj(309));
    }

    public void setStockMovingAverageDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(309), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the length of the ticks that indicate open and close prices.
     * @return An int that indicates the tick length as a percentage of category width.
     */
    public int getStockTickLength()
    {
        // The value is returned as stored; a percentage above 100 or below 0 is not rejected here.
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.StockTickLength);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the length of the ticks that indicate open and close prices.
     * @param newValue An int that indicates the tick length as a percentage of category width.
     */
    public void setStockTickLength(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.StockTickLength, new Integer(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether the font for the subtitle of the graph is automatically sized.
     * @return   <code>true</code> if the font for the subtitle
     * is automatically sized; <code>false</code> if the font for
     * the subtitle is not automatically sized.
     */
    public boolean getSubtitleAutofit()
    {
        // Identifier 4 is shared by the subtitle's autofit, display and text.
        return getAutofit(new IdentObj(4));
    }

    /**
     * <b>Description</b>
     * Sets whether the font size for subtitle should be automatically set.
     * @param newValue Set to <code>true</code> to automatically set the subtitle
     * font; <code>false</code> to not automatically set the subtitle font.
     */
    public void setSubtitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(4), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the subtitle of the chart is displayed.
     * @return   <code>true</code> if the subtitle is displayed;
     * <code>false</code> if the subtitle is not displayed.
     */
    public boolean getSubtitleDisplay()
    {
        return getDisplay(new IdentObj(4));
    }

    /**
     * <b>Description</b>
     * Sets whether the subtitle of the chart is displayed.
     * @param newValue Set to <code>true</code> to display the subtitle; 
     * <code>false</code> to not display the subtitle.
     */
    public void setSubtitleDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(4), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the text of the chart subtitle.
     * @return The String that is the text of the chart subtitle.
     */
    public String getSubtitleString()
    {
        return getTextString(new IdentObj(4));
    }

    /**
     * <b>Description</b>
     * Sets the text of the chart subtitle.
     * @param newValue A String representing the text of the chart subtitle.
     */
    public void setSubtitleString(String newValue)
    {
        // The subtitle text is stored before the display flag is considered.
        setTextString(new IdentObj(4), newValue);
        // With cascade on, a non-empty string turns the subtitle on and "" leaves the flag alone.
        // A null string with cascade on throws NullPointerException after the text was stored.
        if (getCascade() && newValue.length() > 0)
            setSubtitleDisplay(true);
    }

    /**
     * <b>Description</b>
     * Gets whether the font for the title of the graph is automatically sized.
     * @return   <code>true</code> if the font for the title is automatically
     * sized; <code>false</code> if the font for the title is not automatically
     * sized.
     */
    public boolean getTitleAutofit()
    {
        // Identifier 5 is shared by the chart title's autofit, display and text, apart from the
        // subtitle's 4.
        return getAutofit(new IdentObj(5));
    }

    /**
     * <b>Description</b>
     * Sets whether the font for the title of the graph should be automatically sized.
     * @param newValue Set to <code>true</code> to automatically size the title
     * font; <code>false</code> to not automatically size the title font.
     */
    public void setTitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(5), newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the title of the chart is displayed.
     * @return   <code>true</code> if the title of the chart is
     * displayed; <code>false</code> if the title of the chart is not displayed.
     */
    public boolean getTitleDisplay()
    {
        return getDisplay(new IdentObj(5));
    }

    /**
     * <b>Description</b>
     * Sets whether the title of the chart is displayed.
     * @param newValue Set to <code>true</code> to display the chart title;
     * <code>false</code> to not display the chart title.
     */
    public void setTitleDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(5), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the text of the chart title.
     * @return A String that represents the chart title.
     */
    public String getTitleString()
    {
        return getTextString(new IdentObj(5));
    }

    /**
     * <b>Description</b>
     * Sets the text of the chart title.
     * @param newValue A String that represents the chart title.
     */
    public void setTitleString(String newValue)
    {
        // The title text is stored before the display flag is considered.
        setTextString(new IdentObj(5), newValue);
        // With cascade on, a non-empty string turns the title on and "" leaves the flag alone. A
        // null string with cascade on throws NullPointerException after the text was stored.
        if (getCascade() && newValue.length() > 0)
            setTitleDisplay(true);
    }

    /**
     * <b>Description</b>
     * Gets whether tool tips are displayed.
     * @return   <code>true</code> if tool tips are displayed;
     * <code>false</code> if tool tips are not displayed.
     */
    public boolean getToolTipDisplay()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.ToolTipDisplay);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether to display tool tips.
     * @param newValue Set to <code>true</code> to display tool tips;
     * <code>false</code> to not display tool tips.
     */
    public void setToolTipDisplay(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ToolTipDisplay, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the ToolTipMode that can be used to enable tool tips
     * on axes, points, or nothing.
     * @return If true, then tool tips can be used on axes;
     * if false and 
     * <code>getToolTipDisplay</code> returns true,
     * then tool tips can be used on points.
     * @see #getToolTipDisplay
     */
    public boolean getToolTipMode()
    {
        // Mode and display are separate attributes, so setting the mode alone does not turn tool
        // tips on.
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.ToolTipMode);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets the ToolTipMode that can be used to enable tool tips
     * on axes, points, or nothing.
     * @param newValue If true, the tool tips can be used on axes;
     * if false and 
     * <code>getToolTipDisplay</code>
     * returns true, then tool tips can be used on points.
     * @see #getToolTipDisplay
     */
    public void setToolTipMode(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.ToolTipMode, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets whether to use series shapes for the chart objects of a
     * Riser Bar chart.
     * @return   <code>true</code> if series shapes are used;
     * <code>false</code> if series shapes are not used.
     */
    public boolean getUseSeriesShapes()
    {
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj(2000), Attr.UseSeriesShapes);
        return m_Obj.booleanValue();
    }

    /**
     * <b>Description</b>
     * Sets whether to use series shapes in the chart objects for a
     * Riser Bar chart.
     * @param newValue Set to <code>true</code> to use series shapes;
     * <code>false</code> to not use series shapes.
     */
    public void setUseSeriesShapes(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.UseSeriesShapes, new Boolean(newValue));
    }

    /**
     * <b>Description</b>
     * Gets the 3D viewing angle preset. This is a combined XRotation 
     * and YRotation.
     * @return A value from the enumerated type AttrValue.Viewing3DAnglePreset.
     */
    public int getViewing3DAnglePreset()
    {
        Integer m_Obj = (Integer)getFromLook(new IdentObj(2000), Attr.Viewing3DAnglePreset);
        return m_Obj.intValue();
    }

    /**
     * <b>Description</b>
     * Sets the 3D viewing angle preset. This is a combined XRotation and YRotation.
     * @param newValue A value from the enumerated type AttrValue.Viewing3DAnglePreset.
     */
    public void setViewing3DAnglePreset(int newValue)
    {
        // The preset is stored before the cascade step. sync3DPresetParameters therefore runs
        // after the new preset is already in the look, and it receives the same int.
        putToLookAndRepaint(new IdentObj(2000), Attr.Viewing3DAnglePreset, new Integer(newValue));
        // With cascade off, only the preset value changes; whatever else sync3DPresetParameters
        // would update keeps its previous values.
        if (getCascade())
            sync3DPresetParameters(newValue);
    }

    /**
     * <b>Description</b>
     * Gets whether the first common categories are displayed in descending order.
     * @return   <code>true</code> if categories are displayed in descending order;
     * <code>false</code> if categories are not displayed in descending order.
     */
    public boolean getX1AxisDescending()
    {
        // Identifier 2003 is shared by the first common axis's descending flag and its side. The
        // helper used tells them apart.
        return getAxisDescending(new IdentObj(2003));
    }

    /**
     * <b>Description</b>
     * Sets whether to display the first common categories in descending order.
     * @param newValue Set to <code>true</code> to display the categories in descending
     * order; <code>false</code> to not display the categories in descending
     * order.
     */
    public void setX1AxisDescending(boolean newValue)
    {
        setAxisDescending(new IdentObj(2003), newValue);
    }

    /**
     * <b>Description</b>
     * Gets the side to display the first common axis.
     * @return An int that indicates the side to display the axis.  0 to display the axis
     * at the normal orientation and 1 to display the axis at the inverse orientation.
     */
    public int getX1AxisSide()
    {
        // This is the same identifier as getX1AxisDescending, and a different one from the
        // orthogonal axis's 2001.
        return getAxisSide(new IdentObj(2003));
    }

    /**
     * <b>Description</b>
     * Sets the side to display the first common axis.
     * @param newValue An int that indicates the side to display the axis.  0 to display the axis
     * at the normal orientation and 1 to display the axis at the inverse orientation.
     */
    public void setX1AxisSide(int newValue)
    {
        setAxisSide(new IdentObj(2003), newValue);
    }

     // X1 scale off-scale display
     public boolean getX1OffScaleDisplay () {return(getDisplayOffScale (new IdentObj (2003)));}
     public void    setX1OffScaleDisplay(boolean newValue) {setDisplayOffScale(new IdentObj (2003),newValue);}
     // X1 Exclude max label from the axis
     public boolean getX1ExcludeMaxLabel () {return(getExcludeMaxLabel (new IdentObj (280)));}
     public void    setX1ExcludeMaxLabel(boolean newValue) {setExcludeMaxLabel(new IdentObj (280),newValue);}
     // X1 Exclude min label from the axis
     public boolean getX1ExcludeMinLabel () {return(getExcludeMinLabel (new IdentObj (280)));}
     public void    setX1ExcludeMinLabel(boolean newValue) {setExcludeMinLabel(new IdentObj (280),newValue);}
     // X1 Autofit the axis label?
     public boolean getX1LabelAutofit() {return(getAutofit (new IdentObj (280)));}
     public void    setX1LabelAutofit(boolean newValue) {setAutofit (new IdentObj (280),newValue);}
     // Y2 Title on or off
     public boolean getY2TitleDisplay() {return (getDisplay(new IdentObj (7)));}
     public void    setY2TitleDisplay(boolean newValue) {setDisplay(new IdentObj (7),newValue);}
     /**
      * Display of the X1 labels uses the same object 280 as their format, stagger and autofit
      * settings.
      */
     public boolean getX1LabelDisplay () {return (getDisplay (new IdentObj (280)));}
     public void    setX1LabelDisplay(boolean newValue) {setDisplay (new IdentObj (280),newValue);}
     // The format preset of the X1 labels
     public int  getX1LabelFormat() {return(getTextFormatPreset (new IdentObj (280)));}
     public void setX1LabelFormat (int newValue) {setTextFormatPreset (new IdentObj (280),newValue);}
     // Stagger the X1 labels?
     public boolean getX1LabelStagger() {return(getLabelStagger (new IdentObj (280)));}
     public void    setX1LabelStagger(boolean newValue) {setLabelStagger (new IdentObj (280),newValue);}
     // X1Scale in logarithmic scale?
     public boolean getX1LogScale() {return (getLogScale (new IdentObj (2003)));}
     public void    setX1LogScale(boolean newValue) {setLogScale(new IdentObj (2003),newValue);}
     // Draw the X1 major grid on or off
     public boolean getX1MajorGridDisplay() {return (getDisplay(new IdentObj (281)));}
     public void    setX1MajorGridDisplay(boolean newValue) {setDisplay(new IdentObj (281),newValue);}
     // The distance between the X1 major grid lines
     public double  getX1MajorGridStep() {return(getGridStep (new IdentObj (281)));}
     /**
      * With cascade on, setting an explicit step also turns auto step off, so the value given is
      * kept. The minor grid step setter does not do this.
      */
     public void    setX1MajorGridStep(double newValue) { setGridStep (new IdentObj (281),newValue); if (getCascade ())setX1MajorGridStepAuto(false);}
     // Should the X1 major grid step be calculated automatically?
     public boolean getX1MajorGridStepAuto() {return (getGridStepAuto(new IdentObj (281)));}
     public void    setX1MajorGridStepAuto(boolean newValue) {setGridStepAuto(new IdentObj (281),newValue);}
     // The style of the X1 major grid lines
     public int     getX1MajorGridStyle() { return(getGridStyle(new IdentObj (281)));}
     public void    setX1MajorGridStyle (int newValue) {setGridStyle(new IdentObj (281),newValue);}
     // Draw the X1 minor grid on or off
     public boolean getX1MinorGridDisplay() {return(getDisplay(new IdentObj (282)));}
     public void    setX1MinorGridDisplay(boolean newValue) {setDisplay (new IdentObj (282),newValue);}
     // Gets the distance between the X1 minor grid lines
     public double  getX1MinorGridStep() {return(getGridStep (new IdentObj (282)));}
     /**
      * Unlike the major grid step setter, this never touches the auto flag, so the minor step may
      * still be recomputed.
      */
     public void    setX1MinorGridStep(double newValue) { setGridStep (new IdentObj (282),newValue);}
     // Should the X1 minor grid step be calculated automatically?
     public boolean getX1MinorGridStepAuto() { return (getGridStepAuto (new IdentObj (282)));}
     public void    setX1MinorGridStepAuto (boolean newValue) {setGridStepAuto (new IdentObj (282),newValue);}
     // The style of the X1 minor grid lines
     public int     getX1MinorGridStyle() {return(getGridStyle (new IdentObj (282)));}
     public void    setX1MinorGridStyle (int newValue) {setGridStyle (new IdentObj (282),newValue);}
     // X1 automatic scale must always include the zero value
     public boolean getX1MustIncludeZero() {return ((getX1LogScale()) ? (false) : (getScaleMustIncludeZero (new IdentObj (2003))));}
     public void    setX1MustIncludeZero (boolean newValue) {setScaleMustIncludeZero (new IdentObj (2003),newValue);}
     // The maximum value of the X1 scale
     public double  getX1ScaleMax() {return (getScaleMax (new IdentObj (2003)));}
     public void    setX1ScaleMax(double newValue) {setScaleMax(new IdentObj (2003),newValue);}
     // Should the X1 scale max value be calculated automatically?
     public boolean getX1ScaleMaxAuto() {return (getScaleMaxAuto (new IdentObj (2003)));}
     public void    setX1ScaleMaxAuto(boolean newValue) {setScaleMaxAuto(new IdentObj (2003),newValue);}
     // The minimum value of the X1 scale
     public double  getX1ScaleMin() {return(getScaleMin (new IdentObj (2003)));}
     public void    setX1ScaleMin(double newValue) {setScaleMin(new IdentObj (2003),newValue);}
     // Should the X1 scale min value be calculated automatically?
     public boolean getX1ScaleMinAuto() {return(getScaleMinAuto (new IdentObj (2003)));}
     public void    setX1ScaleMinAuto(boolean newValue) {setScaleMinAuto(new IdentObj (2003),newValue);}
     // X1 Autofit the axis title?
     public boolean getX1TitleAutofit() {return(getAutofit(new IdentObj (10)));}
     public void    setX1TitleAutofit(boolean newValue) {setAutofit(new IdentObj (10),newValue);}
     public boolean getX1TitleDisplay() {return(getDisplay(new IdentObj (10)));}
     public void    setX1TitleDisplay(boolean newValue) {setDisplay(new IdentObj (10),newValue);}
     public String  getX1TitleString () {return(getTextString(new IdentObj (10)));}
     /**
      * With cascade on, a non-empty title also switches the X1 title on. An empty string changes
      * only the text and leaves display as it was. A null newValue throws NullPointerException
      * only when cascade is on; with cascade off the && stops before length() is called.
      */
     public void    setX1TitleString (String newValue) {setTextString(new IdentObj (10),newValue); if (getCascade () && (newValue.length () > 0))setX1TitleDisplay(true);}
     // X1Scale zero line display on or off?
     public boolean getX1ZeroLineDisplay() {return (getDisplay(new IdentObj (291)));}
     public void    setX1ZeroLineDisplay(boolean newValue) {setDisplay(new IdentObj (291),newValue);}
     // Y1Axis in descending order?
     public boolean getY1AxisDescending () {return (getAxisDescending (new IdentObj (2004)));}
     public void    setY1AxisDescending(boolean newValue) {setAxisDescending(new IdentObj (2004),newValue);}
     // Y1Scale axis side
     public int     getY1AxisSide () {return (getAxisSide (new IdentObj (2004)));}
     public void    setY1AxisSide(int newValue) {setAxisSide(new IdentObj (2004),newValue);}
     // Y1 scale off-scale display
     public boolean getY1OffScaleDisplay () {return(getDisplayOffScale (new IdentObj (2004)));}
     public void    setY1OffScaleDisplay(boolean newValue) {setDisplayOffScale(new IdentObj (2004),newValue);}
     // Y1 Exclude the max label from the axis
     public boolean getY1ExcludeMaxLabel () {return(getExcludeMaxLabel (new IdentObj (284)));}
     public void    setY1ExcludeMaxLabel(boolean newValue) {setExcludeMaxLabel(new IdentObj (284),newValue);}
     // Gets how overlapping o1 labels are handled
     public int  getO1LabelAutoSkip() { return getAutoSkip(getO1Label());}
     public void setO1LabelAutoSkip(int newValue) { setAutoSkip(getO1Label(),newValue);}
     // Gets the number of o1 labels to skip
     public int  getO1LabelSkipCount() { return getSkipCount(getO1Label());}
     public void setO1LabelSkipCount(int newValue) { setSkipCount(getO1Label(),newValue);}
     // Gets the number of o1 labels to skip at the beginning
     public int  getO1LabelSkipBegin() { return getSkipBegin(getO1Label());}
     public void setO1LabelSkipBegin(int newValue) { setSkipBegin(getO1Label(),newValue);}
    /** Gets how overlapping labels are handled */
    public int getAutoSkip() {
        // The overloads without an id call getFromLook with the attribute alone, not with any
        // fixed object id.
        Integer m_Obj = (Integer)(getFromLook(Attr.AutoSkip));
        return(m_Obj.intValue());
    }
    public int getAutoSkip(IdentObj id) {
        Integer m_Obj = (Integer)(getFromLook(id,Attr.AutoSkip));
        return(m_Obj.intValue());
    }
    /**
     * Convenience overload that wraps objectID in an IdentObj and delegates. The same pattern
     * repeats for SkipBegin and SkipCount.
     */
    public int getAutoSkip(int objectID) {
        return(getAutoSkip(new IdentObj(objectID)));
    }
    public void    setAutoSkip(int newValue) {
        putToLookAndRepaint(Attr.AutoSkip,new Integer(newValue));
    }
    public void    setAutoSkip(IdentObj id,int newValue) {
        putToLookAndRepaint(id,Attr.AutoSkip,new Integer(newValue));
    }
    public void    setAutoSkip(int objectID,int newValue) {
        setAutoSkip(new IdentObj(objectID),newValue);
    }
    /** Gets the number of items at the beginning to skip  */
    public int getSkipBegin() {
        Integer m_Obj = (Integer)(getFromLook(Attr.SkipBegin));
        return(m_Obj.intValue());
    }
    public int getSkipBegin(IdentObj id) {
        Integer m_Obj = (Integer)(getFromLook(id,Attr.SkipBegin));
        return(m_Obj.intValue());
    }
    public int getSkipBegin(int objectID) {
        return(getSkipBegin(new IdentObj(objectID)));
    }
    public void    setSkipBegin(int newValue) {
        putToLookAndRepaint(Attr.SkipBegin,new Integer(newValue));
    }
    public void    setSkipBegin(IdentObj id,int newValue) {
        putToLookAndRepaint(id,Attr.SkipBegin,new Integer(newValue));
    }
    public void    setSkipBegin(int objectID,int newValue) {
        setSkipBegin(new IdentObj(objectID),newValue);
    }
    /** Gets the number of items to skip */
    public int getSkipCount() {
        Integer m_Obj = (Integer)(getFromLook(Attr.SkipCount));
        return(m_Obj.intValue());
    }
    public int getSkipCount(IdentObj id) {
        Integer m_Obj = (Integer)(getFromLook(id,Attr.SkipCount));
        return(m_Obj.intValue());
    }
    public int getSkipCount(int objectID) {
        return(getSkipCount(new IdentObj(objectID)));
    }
    public void    setSkipCount(int newValue) {
        putToLookAndRepaint(Attr.SkipCount,new Integer(newValue));
    }
    public void    setSkipCount(IdentObj id,int newValue) {
        putToLookAndRepaint(id,Attr.SkipCount,new Integer(newValue));
    }
    public void    setSkipCount(int objectID,int newValue) {
        setSkipCount(new IdentObj(objectID),newValue);
    }
    public boolean getExactColorByHeight() {
        // Graph-wide settings from here on all use object 2000, each under its own attribute.
        Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.ExactColorByHeight));
        return(m_Obj.booleanValue());
    }
    public void    setExactColorByHeight(boolean newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ExactColorByHeight,new Boolean(newValue));
    }
    public int getViewableSeries() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ViewableSeries));
        return(m_Obj.intValue());
    }
    public void    setViewableSeries(int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ViewableSeries,new Integer(newValue));
    }
    public int getViewableGroups() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ViewableGroups));
        return(m_Obj.intValue());
    }
    public void    setViewableGroups (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ViewableGroups,new Integer(newValue));
    }
    public int getViewableSeriesStock() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ViewableSeriesStock));
        return(m_Obj.intValue());
    }
    public void    setViewableSeriesStock (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ViewableSeriesStock,new Integer(newValue));
    }
    public int getViewableGroupsStock() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ViewableGroupsStock));
        return(m_Obj.intValue());
    }
    public void    setViewableGroupsStock(int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ViewableGroupsStock,new Integer(newValue));
    }
    public int getScrollOffsetSeries() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ScrollOffsetSeries));
        return(m_Obj.intValue());
    }
    public void    setScrollOffsetSeries(int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ScrollOffsetSeries,new Integer(newValue));
    }
    public int getScrollOffsetGroup() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ScrollOffsetGroup));
        return(m_Obj.intValue());
    }
    public void    setScrollOffsetGroup (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ScrollOffsetGroup,new Integer(newValue));
    }
    public int getSeriesLooping() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.SeriesLooping));
        return(m_Obj.intValue());
    }
    public void    setSeriesLooping(int newValue) {
        // Expects m_seriesGradientEffect to hold an array already, since the field starts null and
        // its length is read here. The array only ever grows and is never shrunk. For example, a
        // length of 4 and a newValue of 6 give a new array of 6 with slots 0 to 3 copied and slots
        // 4 and 5 left at 0.
        if (newValue > m_seriesGradientEffect.length) {
          int oldEffect[] = m_seriesGradientEffect;
          m_seriesGradientEffect = new int[newValue];
          System.arraycopy (oldEffect,0,m_seriesGradientEffect,0,oldEffect.length);

          // Clear the new slots
          for (int i = oldEffect.length; i < m_seriesGradientEffect.length; i++)
            m_seriesGradientEffect[i] = 0;
        }
        // The looping value is stored even when the array did not grow, so a smaller value keeps
        // the longer array.
        putToLookAndRepaint(new IdentObj(2000),Attr.SeriesLooping,new Integer(newValue));
    }
    public double getZoomPercentage() {
        Double m_Obj = (Double)(getFromLook(new IdentObj(2000),Attr.ZoomPercentage));
        return(m_Obj.doubleValue());
    }
    public void setZoomPercentage (double newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ZoomPercentage,new Double(newValue));
    }
    public int getRiserBorderMode() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.RiserBorderMode));
        return(m_Obj.intValue());
    }
    public void    setRiserBorderMode (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.RiserBorderMode,new Integer(newValue));
    }
    public boolean getOtherSeries() {
      Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.OtherSeries));
      return(m_Obj.booleanValue());
    }
    public void    setOtherSeries(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000),Attr.OtherSeries,new Boolean(newValue));
    }
    public double getOtherPercentage() {
        Double m_Obj = (Double)(getFromLook(new IdentObj(2000),Attr.OtherPercentage));
        return(m_Obj.doubleValue());
    }
    public void    setOtherPercentage(double newValue) {
      putToLookAndRepaint(new IdentObj(2000),Attr.OtherPercentage,new Double(newValue));
    }
    public int getCubeRiserInterpolation() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.CubeRiserInterpolation));
        return(m_Obj.intValue());
    }
    public void    setCubeRiserInterpolation (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.CubeRiserInterpolation,new Integer(newValue));
    }
    public boolean getOverdrawSkip() {
        Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.OverdrawSkip));
        return(m_Obj.booleanValue());
    }
    public void    setOverdrawSkip(boolean newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.OverdrawSkip,new Boolean(newValue));
    }
    public boolean getInterpretAsHLOC() {
        Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.InterpretAsHLOC));
        return(m_Obj.booleanValue());
    }
    public void    setInterpretAsHLOC (boolean newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.InterpretAsHLOC,new Boolean(newValue));
    }
        public boolean getUseSeriesBorderDefaults() {
      Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.UseSeriesBorderDefaults));
      return(m_Obj.booleanValue());
    }
    public void    setUseSeriesBorderDefaults(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000),Attr.UseSeriesBorderDefaults,new Boolean(newValue));
    }
    public Color getSeriesDefaultBorderColor() {
      // Returned as stored with no unboxing, so a missing entry yields null here instead of
      // throwing.
      Color m_Obj = (Color)(getFromLook(new IdentObj(2000),Attr.SeriesDefaultBorderColor));
      return(m_Obj);
    }
    public void    setSeriesDefaultBorderColor(Color newValue) {
      // The Color is stored directly, without the wrapping that the primitive setters apply.
      putToLookAndRepaint(new IdentObj(2000),Attr.SeriesDefaultBorderColor,newValue);
    }
    public boolean getSeriesDefaultTransparentBorderColor() {
      Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.SeriesDefaultTransparentBorderColor));
      return(m_Obj.booleanValue());
    }
    public void    setSeriesDefaultTransparentBorderColor(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000),Attr.SeriesDefaultTransparentBorderColor,new Boolean(newValue));
    }
    public boolean getStackedDataValueSum() {
      Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.StackedDataValueSum));
      return(m_Obj.booleanValue());
    }
    public void    setStackedDataValueSum(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000),Attr.StackedDataValueSum,new Boolean(newValue));
    }
    public int getValidGroupsMin() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ValidGroupsMin));
        return(m_Obj.intValue());
    }
    public void    setValidGroupsMin(int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ValidGroupsMin,new Integer(newValue));
    }
    public int getValidSeriesMin() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.ValidSeriesMin));
        return(m_Obj.intValue());
    }
    public void    setValidSeriesMin(int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.ValidSeriesMin,new Integer(newValue));
    }
    public int getCurveFitType () {
        // The no-id overload passes an extra argument of 1 to getFromLook. The matching setter
        // passes the same 1, and the two must stay paired.
        Integer m_Obj = (Integer)(getFromLook(Attr.CurveFitType,1));
        return(m_Obj.intValue());
    }
    public int  getCurveFitType (IdentObj id) {
       Integer m_Obj = (Integer)(getFromLook(id,Attr.CurveFitType));
       return(m_Obj.intValue());
    }
    public int  getCurveFitType (int seriesID) {
       // The per-series overload builds its id with seriesID in the middle position and -3 on both
       // sides. The getter and the setter must build it the same way to address the same entry.
       IdentObj id = new IdentObj (-3, seriesID, -3);
       return (getCurveFitType(id));
    }
    public void setCurveFitType (int newValue) {
        putToLookAndRepaint(Attr.CurveFitType,new Integer(newValue),1);
    }
    public void setCurveFitType (IdentObj id,int newValue) {
      putToLookAndRepaint(id,Attr.CurveFitType,new Integer(newValue));
    }
    public void setCurveFitType (int seriesID,int newValue) {
       IdentObj id = new IdentObj (-3, seriesID, -3);
       setCurveFitType (id,newValue);
    }
    public int getCurveFitPolynomialOrder () {
        // Same pairing as getCurveFitType: the trailing 1 here must match the one passed by the
        // setter.
        Integer m_Obj = (Integer)(getFromLook(Attr.CurveFitPolynomialOrder,1));
        return(m_Obj.intValue());
    }
    public int  getCurveFitPolynomialOrder (IdentObj id) {
       Integer m_Obj = (Integer)(getFromLook(id,Attr.CurveFitPolynomialOrder));
       return(m_Obj.intValue());
    }
    public int getCurveFitPolynomialOrder (int seriesID) {
       // Same id layout as the curve-fit type overloads, so both properties of one series resolve
       // to the same object.
       IdentObj id = new IdentObj (-3, seriesID, -3);
       return (getCurveFitPolynomialOrder(id));
    }
    public void setCurveFitPolynomialOrder (int newValue) {
        putToLookAndRepaint(Attr.CurveFitPolynomialOrder,new Integer(newValue),1);
    }
    public void setCurveFitPolynomialOrder (IdentObj id,int newValue) {
      putToLookAndRepaint(id,Attr.CurveFitPolynomialOrder,new Integer(newValue));
    }
    public void setCurveFitPolynomialOrder (int seriesID,int newValue) {
       IdentObj id = new IdentObj (-3, seriesID, -3);
       setCurveFitPolynomialOrder (id,newValue);
    }
    public int getCurveFitNumSegments() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.CurveFitNumSegments));
        return(m_Obj.intValue());
    }
    public void    setCurveFitNumSegments (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.CurveFitNumSegments,new Integer(newValue));
    }
    public boolean getCurveFitEquationDisplay() {
        // Equation visibility is the plain display flag of object 42, not a separate attribute.
        return (getDisplay(new IdentObj (42)));
    }
    public void    setCurveFitEquationDisplay (boolean newValue) {
     setDisplay (new IdentObj (42),newValue);
    }
    public boolean getCurveFitHighOrderFirst() {
        Boolean m_Obj = (Boolean)(getFromLook(new IdentObj(2000),Attr.CurveFitHighOrderFirst));
        return(m_Obj.booleanValue());
    }
    public void    setCurveFitHighOrderFirst(boolean newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.CurveFitHighOrderFirst,new Boolean(newValue));
    }
    public int getDeadZonePercent() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.DeadZonePercent));
        return(m_Obj.intValue());
    }
    public void    setDeadZonePercent(int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.DeadZonePercent,new Integer(newValue));
    }
    public boolean getDisplaySystemConsoleMessages() {
      // Console message output is read from the display flag of object 2000, the same object that
      // carries the graph-wide attributes above.
      return(getDisplay (new IdentObj (2000)));
    }
    public void    setDisplaySystemConsoleMessages(boolean newValue) {
      setDisplay (new IdentObj (2000),newValue);
    }
    public int getFillMissingData() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.FillMissingData));
        return(m_Obj.intValue());
    }
    public void    setFillMissingData (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.FillMissingData,new Integer(newValue));
    }
    public int getNumMissingDataSegments() {
        Integer m_Obj = (Integer)(getFromLook(new IdentObj(2000),Attr.NumMissingDataSegments));
        return(m_Obj.intValue());
    }
    public void    setNumMissingDataSegments (int newValue) {
        putToLookAndRepaint(new IdentObj(2000),Attr.NumMissingDataSegments,new Integer(newValue));
    }
    /** Are font sizes absolute? */
    public boolean getFontSizeAbsolute() {
        Boolean m_Obj = (Boolean)(getFromLook(Attr.FontSizeAbsolute));
        return(m_Obj.booleanValue());
    }
    public boolean getFontSizeAbsolute(IdentObj id) {
        Boolean m_Obj = (Boolean)(getFromLook(id,Attr.FontSizeAbsolute));
        return(m_Obj.booleanValue());
    }

    // ================================================================================
    // Legend getters/setters.
    // ================================================================================

    public boolean getFontSizeAbsolute(int objectID)
    {
        // Wraps the object id in an IdentObj and delegates to the IdentObj overload.
        return getFontSizeAbsolute(new IdentObj(objectID));
    }

    public void setFontSizeAbsolute(boolean newValue)
    {
        putToLookAndRepaint(Attr.FontSizeAbsolute, new Boolean(newValue));
    }

    public void setFontSizeAbsolute(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.FontSizeAbsolute, new Boolean(newValue));
    }

    public void setFontSizeAbsolute(int objectID, boolean newValue)
    {
        // Wraps the object id and delegates to the IdentObj overload.
        setFontSizeAbsolute(new IdentObj(objectID), newValue);
    }

    public int getLegendSeriesStart()
    {
        // Legend and other graph-wide settings in this class are stored under object id 2000.
        Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.LegendSeriesStart);
        // Unboxing the Integer throws NullPointerException if the look has no value for this
        // attribute. Only the series and group overloads of getDataTextAngle check for null.
        return m_Obj;
    }

    public void setLegendSeriesStart(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.LegendSeriesStart, new Integer(newValue));
    }

    public int getLegendSeriesCount()
    {
        Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.LegendSeriesCount);
        return m_Obj;
    }

    public void setLegendSeriesCount(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.LegendSeriesCount, new Integer(newValue));
    }

    public int getLegendMarkerSize()
    {
        Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.LegendMarkerSize);
        return m_Obj;
    }

    public void setLegendMarkerSize(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.LegendMarkerSize, new Integer(newValue));
    }

    public int getLegendMarkerSizeMax()
    {
        // Fixed at 1000, independent of anything in the look.
        return (1000);
    }

    public void setLegendMarkerSizeMax(int newValue)
    {
        // Intentionally does nothing; the maximum is fixed.
    }

    public int getO1LabelAutoAngle()
    {
        Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.O1LabelAutoAngle);
        return m_Obj;
    }

    public void setO1LabelAutoAngle(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.O1LabelAutoAngle, new Integer(newValue));
    }

    public int getLegendScroll()
    {
        Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.LegendScroll);
        return m_Obj;
    }

    public void setLegendScroll(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.LegendScroll, new Integer(newValue));
    }

    // ================================================================================
    // O2 Label getters/setters.
    // ================================================================================

    public int getO2LabelAutoSkip()
    {
        // O2 label skip settings go to whatever object getO2Label returns; the getter and setter
        // both use it.
        return getAutoSkip(getO2Label());
    }

    public void setO2LabelAutoSkip(int newValue)
    {
        setAutoSkip(getO2Label(), newValue);
    }

    public int getO2LabelSkipCount()
    {
        return getSkipCount(getO2Label());
    }

    public void setO2LabelSkipCount(int newValue)
    {
        setSkipCount(getO2Label(), newValue);
    }

    public int getO2LabelSkipBegin()
    {
        return getSkipBegin(getO2Label());
    }

    public void setO2LabelSkipBegin(int newValue)
    {
        setSkipBegin(getO2Label(), newValue);
    }

    // ================================================================================
    // Y1 Axis getters/setters.
    // ================================================================================

    public boolean getY1ExcludeMinLabel()
    {
        // Y1 label settings live on object 284 and scale settings on 2004, while the grid uses 285
        // for major and 286 for minor. Passing the wrong id writes the value to a different
        // object.
        return getExcludeMinLabel(new IdentObj(284));
    }

    public void setY1ExcludeMinLabel(boolean newValue)
    {
        setExcludeMinLabel(new IdentObj(284), newValue);
    }

    public boolean getY1LabelAutofit()
    {
        return getAutofit(new IdentObj(284));
    }

    public void setY1LabelAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(284), newValue);
    }

    public boolean getY1LabelDisplay()
    {
        return getDisplay(new IdentObj(284));
    }

    public void setY1LabelDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(284), newValue);
    }

    public int getY1LabelFormat()
    {
        return getTextFormatPreset(new IdentObj(284));
    }

    public void setY1LabelFormat(int newValue)
    {
        setTextFormatPreset(new IdentObj(284), newValue);
    }

    public boolean getY1LabelStagger()
    {
        return getLabelStagger(new IdentObj(284));
    }

    public void setY1LabelStagger(boolean newValue)
    {
        setLabelStagger(new IdentObj(284), newValue);
    }

    public boolean getY1LogScale()
    {
        return getLogScale(new IdentObj(2004));
    }

    public void setY1LogScale(boolean newValue)
    {
        setLogScale(new IdentObj(2004), newValue);
    }

    public boolean getY1MajorGridDisplay()
    {
        return getDisplay(new IdentObj(285));
    }

    public void setY1MajorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(285), newValue);
    }

    public double getY1MajorGridStep()
    {
        return getGridStep(new IdentObj(285));
    }

    public void setY1MajorGridStep(double newValue)
    {
        // The step is stored first. With cascade on, auto stepping is then switched off so the
        // explicit step is the one used.
        setGridStep(new IdentObj(285), newValue);

        if( getCascade() )
            setY1MajorGridStepAuto(false);
    }

    public boolean getY1MajorGridStepAuto()
    {
        return getGridStepAuto(new IdentObj(285));
    }

    public void setY1MajorGridStepAuto(boolean newValue)
    {
        setGridStepAuto(new IdentObj(285), newValue);
    }

    public int getY1MajorGridStyle()
    {
        return getGridStyle(new IdentObj(285));
    }

    public void setY1MajorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(285), newValue);
    }

    public boolean getY1MinorGridDisplay()
    {
        return getDisplay(new IdentObj(286));
    }

    public void setY1MinorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(286), newValue);
    }

    public double getY1MinorGridStep()
    {
        return getGridStep(new IdentObj(286));
    }

    public void setY1MinorGridStep(double newValue)
    {
        setGridStep(new IdentObj(286), newValue);
    }

    public boolean getY1MinorGridStepAuto()
    {
        return getGridStepAuto(new IdentObj(286));
    }

    public void setY1MinorGridStepAuto(boolean newValue)
    {
        setGridStepAuto(new IdentObj(286), newValue);
    }

    public int getY1MinorGridStyle()
    {
        return getGridStyle(new IdentObj(286));
    }

    public void setY1MinorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(286), newValue);
    }

    public boolean getY1MustIncludeZero()
    {
        // On a log scale the axis is never reported as including zero, whatever is stored. The
        // setter still stores the flag, so it takes effect again once log scale is turned off.
        if (getY1LogScale() == true)
            return (false);

        return getScaleMustIncludeZero(new IdentObj(2004));
    }

    public void setY1MustIncludeZero(boolean newValue)
    {
        setScaleMustIncludeZero(new IdentObj(2004), newValue);
    }

    public double getY1ScaleMax()
    {
        return getScaleMax(new IdentObj(2004));
    }

    public void setY1ScaleMax(double newValue)
    {
        setScaleMax(new IdentObj(2004), newValue);
    }

    public boolean getY1ScaleMaxAuto()
    {
        return getScaleMaxAuto(new IdentObj(2004));
    }

    public void setY1ScaleMaxAuto(boolean newValue)
    {
        setScaleMaxAuto(new IdentObj(2004), newValue);
    }

    public double getY1ScaleMin()
    {
        return getScaleMin(new IdentObj(2004));
    }

    public void setY1ScaleMin(double newValue)
    {
        setScaleMin(new IdentObj(2004), newValue);
    }

    public boolean getY1ScaleMinAuto()
    {
        return getScaleMinAuto(new IdentObj(2004));
    }

    public void setY1ScaleMinAuto(boolean newValue)
    {
        setScaleMinAuto(new IdentObj(2004), newValue);
    }

    public boolean getY1TitleAutofit()
    {
        return getAutofit(new IdentObj(6));
    }

    public void setY1TitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(6), newValue);
    }

    public boolean getY1TitleDisplay()
    {
        return getDisplay(new IdentObj(6));
    }

    public void setY1TitleDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(6), newValue);
    }

    public String getY1TitleString()
    {
        return getTextString(new IdentObj(6));
    }

    public void setY1TitleString(String newValue)
    {
        // The text is stored before its length is read, so with cascade on a null newValue throws
        // after the store. An empty string never forces the title on.
        setTextString(new IdentObj(6), newValue);

        if( getCascade() && (newValue.length() > 0) )
            setY1TitleDisplay(true);
    }

    public boolean getY1ZeroLineDisplay()
    {
        return getDisplay(new IdentObj(292));
    }

    public void setY1ZeroLineDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(292), newValue);
    }

    // ================================================================================
    // Y2 Axis getters/setters.
    // ================================================================================

    public boolean getY2AxisDescending()
    {
        return getAxisDescending(new IdentObj(2005));
    }

    public void setY2AxisDescending(boolean newValue)
    {
        setAxisDescending(new IdentObj(2005), newValue);
    }

    public int getY2AxisSide()
    {
        return getAxisSide(new IdentObj(2005));
    }

    public void setY2AxisSide(int newValue)
    {
        setAxisSide(new IdentObj(2005), newValue);
    }

    public boolean getY2OffScaleDisplay()
    {
        return getDisplayOffScale(new IdentObj(2005));
    }

    public void setY2OffScaleDisplay(boolean newValue)
    {
        setDisplayOffScale(new IdentObj(2005), newValue);
    }

    public boolean getY2ExcludeMaxLabel()
    {
        // Y2 label settings live on object 288, and axis and scale settings on 2005.
        return getExcludeMaxLabel(new IdentObj(288));
    }

    public void setY2ExcludeMaxLabel(boolean newValue)
    {
        setExcludeMaxLabel(new IdentObj(288), newValue);
    }

    public boolean getY2ExcludeMinLabel()
    {
        return getExcludeMinLabel(new IdentObj(288));
    }

    public void setY2ExcludeMinLabel(boolean newValue)
    {
        setExcludeMinLabel(new IdentObj(288), newValue);
    }

    public boolean getY2LabelAutofit()
    {
        return getAutofit(new IdentObj(288));
    }

    public void setY2LabelAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(288), newValue);
    }

    public boolean getY2LabelDisplay()
    {
        return getDisplay(new IdentObj(288));
    }

    public void setY2LabelDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(288), newValue);
    }

    public int getY2LabelFormat()
    {
        return getTextFormatPreset(new IdentObj(288));
    }

    public void setY2LabelFormat(int newValue)
    {
        setTextFormatPreset(new IdentObj(288), newValue);
    }

    public boolean getY2LabelStagger()
    {
        return getLabelStagger(new IdentObj(288));
    }

    public void setY2LabelStagger(boolean newValue)
    {
        setLabelStagger(new IdentObj(288), newValue);
    }

    public boolean getY2LogScale()
    {
        return getLogScale(new IdentObj(2005));
    }

    public void setY2LogScale(boolean newValue)
    {
        setLogScale(new IdentObj(2005), newValue);
    }

    public boolean getY2MajorGridDisplay()
    {
        return getDisplay(new IdentObj(289));
    }

    public void setY2MajorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(289), newValue);
    }

    public double getY2MajorGridStep()
    {
        return getGridStep(new IdentObj(289));
    }

    public void setY2MajorGridStep(double newValue)
    {
        // Stores the step, then, with cascade on, turns off auto stepping so the given step
        // applies.
        setGridStep(new IdentObj(289), newValue);

        if( getCascade() )
            setY2MajorGridStepAuto(false);
    }

    public boolean getY2MajorGridStepAuto()
    {
        return getGridStepAuto(new IdentObj(289));
    }

    public void setY2MajorGridStepAuto(boolean newValue)
    {
        setGridStepAuto(new IdentObj(289), newValue);
    }

    public int getY2MajorGridStyle()
    {
        return getGridStyle(new IdentObj(289));
    }

    public void setY2MajorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(289), newValue);
    }

    public boolean getY2MinorGridDisplay()
    {
        return getDisplay(new IdentObj(290));
    }

    public void setY2MinorGridDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(290), newValue);
    }

    public double getY2MinorGridStep()
    {
        return getGridStep(new IdentObj(290));
    }

    public void setY2MinorGridStep(double newValue)
    {
        setGridStep(new IdentObj(290), newValue);
    }

    public boolean getY2MinorGridStepAuto()
    {
        return getGridStepAuto(new IdentObj(290));
    }

    public void setY2MinorGridStepAuto(boolean newValue)
    {
        setGridStepAuto(new IdentObj(290), newValue);
    }

    public int getY2MinorGridStyle()
    {
        return getGridStyle(new IdentObj(290));
    }

    public void setY2MinorGridStyle(int newValue)
    {
        setGridStyle(new IdentObj(290), newValue);
    }

    public boolean getY2MustIncludeZero()
    {
        // Same rule as Y1: a log-scale Y2 axis always reports false, while the stored flag is
        // kept.
        if (getY2LogScale() == true)
            return (false);

        return getScaleMustIncludeZero(new IdentObj(2005));
    }

    public void setY2MustIncludeZero(boolean newValue)
    {
        setScaleMustIncludeZero(new IdentObj(2005), newValue);
    }

    public double getY2ScaleMax()
    {
        return getScaleMax(new IdentObj(2005));
    }

    public void setY2ScaleMax(double newValue)
    {
        setScaleMax(new IdentObj(2005), newValue);
    }

    public boolean getY2ScaleMaxAuto()
    {
        return getScaleMaxAuto(new IdentObj(2005));
    }

    public void setY2ScaleMaxAuto(boolean newValue)
    {
        setScaleMaxAuto(new IdentObj(2005), newValue);
    }

    public double getY2ScaleMin()
    {
        return getScaleMin(new IdentObj(2005));
    }

    public void setY2ScaleMin(double newValue)
    {
        setScaleMin(new IdentObj(2005), newValue);
    }

    public boolean getY2ScaleMinAuto()
    {
        return getScaleMinAuto(new IdentObj(2005));
    }

    public void setY2ScaleMinAuto(boolean newValue)
    {
        setScaleMinAuto(new IdentObj(2005), newValue);
    }

    public boolean getY2TitleAutofit()
    {
        return getAutofit(new IdentObj(7));
    }

    public void setY2TitleAutofit(boolean newValue)
    {
        setAutofit(new IdentObj(7), newValue);
    }

    // ================================================================================
    // Generic axis getters/setters.
    // ================================================================================

    public int getAxisAssignment()
    {
        // The 1 passed here must match the one in setAxisAssignment(int) so the default is read
        // from where it is written.
        Integer m_Obj = (Integer) getFromLook(Attr.AxisAssignment, 1);
        return m_Obj;
    }

    public int getAxisAssignment(IdentObj id)
    {
        Attr a = Attr.AxisAssignment;

        // The nested ifs need both conditions: object id -3 and series 1 read AxisAssignmentY2,
        // and every other id, including other series, reads AxisAssignment. The setter below
        // repeats this test, so change both together or values will be written to one attribute
        // and read from another.
        if( id.getObjectID() == -3 )
        if( id.getSeriesID() == 1 ) // Series 1 uses the Y2 assignment attribute
            a = Attr.AxisAssignmentY2;

        Integer m_Obj = (Integer) getFromLook(id, a);
        return m_Obj;
    }

    public int getAxisAssignment(int seriesID)
    {
        // Series-level id with -3 as the object and group parts, the same shape used by the data
        // text angle overloads.
        IdentObj id = new IdentObj(-3, seriesID, -3);
        return (getAxisAssignment(id));
    }

    public void setAxisAssignment(int newValue)
    {
        // Uses the same 1 as getAxisAssignment().
        putToLookAndRepaint(Attr.AxisAssignment, new Integer(newValue), 1);
    }

    public void setAxisAssignment(IdentObj id, int newValue)
    {
        Attr a = Attr.AxisAssignment;

        // Same routing as the getter; series 1 writes AxisAssignmentY2.
        if( id.getObjectID() == -3 )
        if( id.getSeriesID() == 1 ) // Series 1 uses the Y2 assignment attribute
            a = Attr.AxisAssignmentY2;

        putToLookAndRepaint(id, a, new Integer(newValue));
    }

    public void setAxisAssignment(int seriesID, int newValue)
    {
        IdentObj id = new IdentObj(-3, seriesID, -3);
        // Goes through setAxisAssignment(IdentObj, int), so series 1 is routed to
        // AxisAssignmentY2.
        setAxisAssignment(id, newValue);
    }

    public boolean getAutofit()
    {
        Boolean m_Obj = (Boolean) getFromLook(Attr.Autofit);
        return m_Obj;
    }

    public boolean getAutofit(IdentObj id)
    {
        Attr a = Attr.Autofit; // Supply default for all but Pie text

        // Object 297 keeps its autofit flag in PieRingLabelAutofit, not the shared Autofit
        // attribute. The setter uses the same test; the two must stay in step.
        if( id.getObjectID() == 297 )
            a = Attr.PieRingLabelAutofit;

        Boolean m_Obj = (Boolean) getFromLook(id, a);
        return m_Obj;
    }

    public boolean getAutofit(int objectID)
    {
        return (getAutofit(new IdentObj(objectID)));
    }

    public void setAutofit(boolean newValue)
    {
        putToLookAndRepaint(Attr.Autofit, new Boolean(newValue));
    }

    public void setAutofit(IdentObj id, boolean newValue)
    {
        Attr a = Attr.Autofit; // Supply default for all but Pie text

        if( id.getObjectID() == 297 )
            a = Attr.PieRingLabelAutofit;

        putToLookAndRepaint(id, a, new Boolean(newValue));
    }

    public void setAutofit(int objectID, boolean newValue)
    {
        setAutofit(new IdentObj(objectID), newValue);
    }

    public int getO1MinorGridCount()
    {
        return getGridCount(new IdentObj(272));
    }

    public void setO1MinorGridCount(int newValue)
    {
        setGridCount(new IdentObj(272), newValue);
    }

    // ================================================================================
    // Data Point Text getters/setters.
    // ================================================================================

    public int getDataTextPosition()
    {
        Integer m_Obj = (Integer) getFromLook(new IdentObj(2000), Attr.DataTextPosition);
        return m_Obj;
    }

    public void setDataTextPosition(int newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.DataTextPosition, new Integer(newValue));
    }

    // ================================================================================
    // Pie/Ring getters/setters.
    // ================================================================================

    public int getPieRingTotalFormat()
    {
        // Uses object 297, the same id whose autofit flag is routed to PieRingLabelAutofit.
        return getTextFormatPreset(new IdentObj(297));
    }

    public void setPieRingTotalFormat(int newValue)
    {
        setTextFormatPreset(new IdentObj(297), newValue);
    }

    // ================================================================================
    // Axis display control.
    // ================================================================================

    public boolean getX1AxisLineDisplay()
    {
        return getDisplay(new IdentObj(279));
    }

    public void setX1AxisLineDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(279), newValue);
    }

    public boolean getY1AxisLineDisplay()
    {
        return getDisplay(new IdentObj(283));
    }

    public void setY1AxisLineDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(283), newValue);
    }

    public boolean getY2AxisLineDisplay()
    {
        return getDisplay(new IdentObj(287));
    }

    public void setY2AxisLineDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(287), newValue);
    }

    public boolean getO1AxisLineDisplay()
    {
        return getDisplay(new IdentObj(269));
    }

    public void setO1AxisLineDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(269), newValue);
    }

    public boolean getDualAxisLineDisplay()
    {
        // Object 17 holds the dual axis line display flag.
        return getDisplay(new IdentObj(17));
    }

    public void setDualAxisLineDisplay(boolean newValue)
    {
        setDisplay(new IdentObj(17), newValue);
    }

    // ================================================================================
    // Stock graph getters/setters.
    // ================================================================================

    public double getStock52WeekLowValue()
    {
        Double m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.Stock52WeekLowValue);
        return m_Obj;
    }

    public void setStock52WeekLowValue(double newValue)
    {
        // Stores the value, then, with cascade on, turns on the matching display so the value
        // becomes visible.
        putToLookAndRepaint(new IdentObj(2000), Attr.Stock52WeekLowValue, new Double(newValue));
        if( getCascade() )
            setStock52WeekLowDisplay(true);
    }

    // ================================================================================
    // Pie arc rendering getters/setters.
    // ================================================================================

    public double getNumPieArcSegmentsPerPixel()
    {
        Double m_Obj;

        // Stored as a Double under id 2000; a missing value throws on unboxing.
        m_Obj = (Double) getFromLook(new IdentObj(2000), Attr.NumPieArcSegmentsPerPixel);

        return m_Obj;
    }

    public void setNumPieArcSegmentsPerPixel(double newValue)
    {
        putToLookAndRepaint(new IdentObj(2000), Attr.NumPieArcSegmentsPerPixel, new Double(newValue));
    }

    public boolean getAxisDescending()
    {
        Boolean m_Obj = (Boolean) getFromLook(Attr.AxisDescending);
        return m_Obj;
    }

    public boolean getAxisDescending(IdentObj id)
    {
        Boolean m_Obj = (Boolean) getFromLook(id, Attr.AxisDescending);
        return m_Obj;
    }

    public boolean getAxisDescending(int objectID)
    {
        return (getAxisDescending(new IdentObj(objectID)));
    }

    public void setAxisDescending(boolean newValue)
    {
        putToLookAndRepaint(Attr.AxisDescending, new Boolean(newValue));
    }

    public void setAxisDescending(IdentObj id, boolean newValue)
    {
        putToLookAndRepaint(id, Attr.AxisDescending, new Boolean(newValue));
    }

    public void setAxisDescending(int objectID, boolean newValue)
    {
        setAxisDescending(new IdentObj(objectID), newValue);
    }

    public int getAxisSide()
    {
        Integer m_Obj = (Integer) getFromLook(Attr.AxisSide);
        return m_Obj;
    }

    public int getAxisSide(IdentObj id)
    {
        Attr a = Attr.AxisSide;

        // Objects 2005 and 2013 read Y2AxisSide, and all other ids read AxisSide. setY2AxisSide
        // passes 2005, so it lands on Y2AxisSide through this branch.
        if( (id.getObjectID() == 2005) || (id.getObjectID() == 2013) )
            a = Attr.Y2AxisSide;

        Integer m_Obj = (Integer) getFromLook(id, a);
        return m_Obj;
    }

    public int getAxisSide(int objectID)
    {
        return (getAxisSide(new IdentObj(objectID)));
    }

    public void setAxisSide(int newValue)
    {
        putToLookAndRepaint(Attr.AxisSide, new Integer(newValue));
    }

    public void setAxisSide(IdentObj id, int newValue)
    {
        Attr a = Attr.AxisSide;

        // Must match the routing in getAxisSide(IdentObj), or a stored side will not be read back.
        if( (id.getObjectID() == 2005) || (id.getObjectID() == 2013) )
            a = Attr.Y2AxisSide;
        
        putToLookAndRepaint(id, a, new Integer(newValue));
    }

    public void setAxisSide(int objectID, int newValue)
    {
        setAxisSide(new IdentObj(objectID), newValue);
    }

    // ================================================================================
    // Data Point Text getters/setters.
    // ================================================================================

    public int getDataTextAngle()
    {
        // The 3 must match the one passed in setDataTextAngle(int).
        Integer m_Obj = (Integer) getFromLook(Attr.DataTextAngle, 3);
        return m_Obj;
    }

    public int getDataTextAngle(IdentObj id)
    {
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextAngle);
        return m_Obj;
    }

    public int getDataTextAngle(int seriesID)
    {
        // Series-level lookup with -3 in the group slot. The false argument lets a missing value
        // come back as null, so an unset series falls back to getDataTextAngleDefault instead of
        // failing on unboxing.
        IdentObj id = new IdentObj(-3, seriesID, -3);
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextAngle, false);
        if (m_Obj != null) return (int) m_Obj;
        return getDataTextAngleDefault();
    }

    public int getDataTextAngle(int seriesID, int groupID)
    {
        // Group-level lookup falls back to the series level, which falls back to the default. For
        // example, series 2, group 5 with nothing stored reads (-3, 2, -3) next, then the default.
        IdentObj id = new IdentObj(-3, seriesID, groupID);
        Integer m_Obj = (Integer) getFromLook(id, Attr.DataTextAngle, false);
        if (m_Obj != null) return (int) m_Obj;
        return getDataTextAngle(seriesID);
    }

    public void setDataTextAngle(int newValue)
    {
        // Same 3 as getDataTextAngle().
        putToLookAndRepaint(Attr.DataTextAngle, new Integer(newValue), 3);
    }

    public void setDataTextAngle(IdentObj id, int newValue)
    {
        putToLookAndRepaint(id, Attr.DataTextAngle, new Integer(newValue));
    }

    public void setDataTextAngle(int seriesID, int newValue)
    {
        IdentObj id = new IdentObj(-3, seriesID, -3);
        // Writes at series level; a per-group value set with the three-argument overload still
        // takes precedence when reading that group.
        setDataTextAngle(id, newValue);
    }

    public void setDataTextAngle(int seriesID, int groupID, int newValue)
    {
        IdentObj id = new IdentObj(-3, seriesID, groupID);
        // A group-level value overrides the series value for this one group only.
        setDataTextAngle(id, newValue);
    }

    public int getDataTextRadius()
    {
        // Uses the same 3 as the data text angle default.
        Integer m_Obj = (Integer) getFromLook(Attr.DataTextRadius, 3);
        return m_Obj;
    }

    /**
          *  @see PerspectiveBase#getDataTextRadius( int seriesID)
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */

    public int getDataTextRadius( IdentObj id )
    {
        // The look must hold an Integer for this id. It is unboxed without a null check, so a
        // missing entry throws NullPointerException.
        Integer m_Obj = (Integer)getFromLook( id, Attr.DataTextRadius );

        return (m_Obj ).intValue();
    }

    /**
          * Get the distance that the data text string should be from the bar, line, H-L border
               *   to the edge of the text string for data text position near.
                    * <p>
                         *  @param seriesID
                    *  	    The series ID.
                         * <p>
                              *  @return The distance that the data text string should be from the bar, line, H-L border.
                              */

    public int getDataTextRadius( int seriesID )
    {
        // This is the series-level key, with -3 in the object and group slots.
        // setDataTextRadius(int, int) stores under the same shape, so both sides must keep the
        // same -3 placeholders or the series value is never found.
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    -3 );
        // Unlike the two-argument lookups elsewhere, this three-argument form with false has its
        // result checked for null before unboxing.
        Integer m_Obj = (Integer)getFromLook( id, Attr.DataTextRadius, false );
        if ( m_Obj != null )
        {
            return (m_Obj ).intValue();
        }
        else
        {
            // No entry exists for this series, so the radius comes from
            // getDataTextRadiusDefault().
            return getDataTextRadiusDefault();
        }
    }

    /**
          *  @see PerspectiveBase#getDataTextRadius( int seriesID)
               *  @param seriesID
               *  	The series ID.
               *  @param groupID
               *  	The group ID.
                    */

    public int getDataTextRadius( int seriesID, int groupID )
    {
        // Lookup order is series and group first, then the series alone, then the default.
        // Example: if a radius is set only for series 2, getDataTextRadius(2, 5) finds nothing for
        // group 5 and returns the series 2 value.
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    groupID );
        Integer m_Obj = (Integer)getFromLook( id, Attr.DataTextRadius, false );
        if ( m_Obj != null )
        {
            return (m_Obj ).intValue();
        }
        else
        {
            // No entry exists for this series and group, so this falls back to the series-level
            // key, which in turn falls back to getDataTextRadiusDefault().
            return getDataTextRadius( seriesID );
        }
    }

    /**
          * Set the distance that the data text string should be from the bar, line, H-L border
               *   to the edge of the text string for data text position near.
                    * <p>
                         *  @param newValue
                         *  The distance that the data text string should be from the bar, H-L, or line
                         *  chart.
                              */
    public void setDataTextRadius( int newValue )
    {
        // The perspective-wide setter passes 3 as an extra argument. The perspective-wide setters
        // for marker size and for pie slice delete and detach pass the same 3, and their matching
        // getters read with it. Keep reads and writes using the same argument.
        putToLookAndRepaint( Attr.DataTextRadius,
                             new Integer( newValue ),
                             3 );
    }

    /**
          *  @see PerspectiveBase#setDataTextRadius( int newValue)
               *  @param newValue
               *  The distance that the data text string should be from the data marker.
                    */
    public void setDataTextRadius( IdentObj id, int newValue )
    {
        putToLookAndRepaint( id, Attr.DataTextRadius, new Integer( newValue ) );
    }

    /**
          * Set the distance that the data text string should be from the bar, line, H-L border
               *   to the edge of the text string for data text position near.
                    * <p>
                         *  @param seriesID
                    *  	    The series ID.
                         * <p>
                              *  @param newValue
                              *  The distance that the data text string should be from the bar, H-L, or
                              *  line chart.
                                   */
    public void setDataTextRadius( int seriesID, int newValue )
    {
        // This stores under the same series-level key that getDataTextRadius(int) reads.
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    -3 );
        setDataTextRadius( id, newValue );
    }

    /**
          * Set the distance that the data text string should be from the bar, line, H-L border
               *   to the edge of the text string for data text position near.
                    * <p>
                         *  @param seriesID
                    *  	    The series ID.
                         * <p>
                              *  @param groupID
                    *  	    The group ID.
                         * <p>
                              *  @param newValue
                              *  The distance that the data text string should be from the bar, H-L, or
                              *  line chart.
                                   */
    public void setDataTextRadius( int seriesID, int groupID, int newValue )
    {
        // This stores under the series-and-group key that getDataTextRadius(int, int) checks
        // before it falls back to the series value.
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    groupID );
        setDataTextRadius( id, newValue );
    }

    /**
          *  Determine if the object should be drawn or not.
                    * <p>
                         *  @return
                         *  Will return true if the object should be displayed.
                         */
    public boolean getDisplay()
    {
        // The look must hold a Boolean for Attr.Display, since it is unboxed without a null check.
        Boolean m_Obj = (Boolean)getFromLook( Attr.Display );

        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getDisplay()
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public boolean getDisplay( IdentObj id )
    {
        Attr a = Attr.Display;
        // The object IDs listed below keep their display flag under Attr.NoDisplay instead of
        // Attr.Display, and ID 306 keeps it under Attr.StockCloseSplitDisplay. Every other ID uses
        // Attr.Display. This list must stay identical to the one in setDisplay(IdentObj, boolean).
        // Otherwise a flag set for an ID is stored under one attribute and read back from another.
        switch (id.getObjectID())
        {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 40:
            case 42:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 230:
            case 231:
            case 232:
            case 233:
            case 235:
            case 260:
            case 271:
            case 272:
            case 276:
            case 282:
            case 286:
            case 290:
            case 291:
            case 292:
            case 293:
            case 304:
            case 305:
            case 309:
            case 329:
            case 518:
            case 519:
            case 520:
            case 525:
            case 526:
            case 527:
            case 528:
            case 529:
            case 530:
                a = Attr.NoDisplay;
                break;
            case 306:
                a = Attr.StockCloseSplitDisplay;
                break;
        }
        // The Boolean is returned exactly as stored under whichever attribute the switch chose.
        Boolean m_Obj = (Boolean)getFromLook( id, a );

        return (m_Obj ).booleanValue();

    }

    /**
          *  @see PerspectiveBase#getDisplay()
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public boolean getDisplay( int objectID )
    {
        // Because this goes through getDisplay(IdentObj), IDs mapped in that switch read
        // Attr.NoDisplay or Attr.StockCloseSplitDisplay here too.
        return getDisplay( new IdentObj( objectID ) );
    }

    /**
          *  Set whether the object should be drawn or not.
                    * <p>
                         *  @param newValue
                         *  Set the state for displaying this object.
                              */
    public void setDisplay( boolean newValue )
    {
        putToLookAndRepaint( Attr.Display, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setDisplay( boolean newValue)
               *  @param newValue
               *  Set the state for displaying this object.
                    */
    public void setDisplay( IdentObj id, boolean newValue )
    {
        Attr a = Attr.Display;
        // This must mirror the switch in getDisplay(IdentObj) case for case, so that a value
        // written here is read back from the same attribute. The Boolean goes in unchanged
        // whichever attribute is picked.
        switch (id.getObjectID())
        {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 40:
            case 42:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 230:
            case 231:
            case 232:
            case 233:
            case 235:
            case 260:
            case 271:
            case 272:
            case 276:
            case 282:
            case 286:
            case 290:
            case 291:
            case 292:
            case 293:
            case 304:
            case 305:
            case 309:
            case 329:
            case 518:
            case 519:
            case 520:
            case 525:
            case 526:
            case 527:
            case 528:
            case 529:
            case 530:
                a = Attr.NoDisplay;
                break;
            case 306:
                a = Attr.StockCloseSplitDisplay;
                break;
        }

        putToLookAndRepaint( id, a, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setDisplay( IdentObj id,boolean newValue)
               *  @param newValue
               *  Set the state for displaying this object.
                    */
    public void setDisplay( int objectID, boolean newValue )
    {
        // Because this goes through setDisplay(IdentObj, boolean), the same ID-to-attribute
        // mapping applies as in getDisplay(int).
        setDisplay( new IdentObj( objectID ), newValue );
    }

    /**
          *  Check to see if off scale data should be displayed.
                    * <p>
                         *  @return
                         *  Return the state of displaying off scale data.
                         */
    public boolean getDisplayOffScale()
    {
        Boolean m_Obj = (Boolean)getFromLook( Attr.DisplayOffScale );

        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getDisplayOffScale()
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public boolean getDisplayOffScale( IdentObj id )
    {
        Boolean m_Obj = (Boolean)getFromLook( id, Attr.DisplayOffScale );

        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getDisplayOffScale()
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public boolean getDisplayOffScale( int objectID )
    {
        return getDisplayOffScale( new IdentObj( objectID ) );
    }

    /**
          *  Set whether off scale data should be displayed.
                    * <p>
                         *  @param newValue
                         *  Set the state for displaying this off scale data.
                         */
    public void setDisplayOffScale( boolean newValue )
    {
        putToLookAndRepaint( Attr.DisplayOffScale, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setDisplayOffScale( boolean newValue)
               */
    public void setDisplayOffScale( IdentObj id, boolean newValue )
    {
        putToLookAndRepaint( id, Attr.DisplayOffScale, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setDisplayOffScale( boolean newValue)
               */
    public void setDisplayOffScale( int objectID, boolean newValue )
    {
        setDisplayOffScale( new IdentObj( objectID ), newValue );
    }

    /**
          *  Gets the exclude maximum label flag. This is the flag that if set,
               *  will exclude  the maximum label data value from being drawn on the
                    *  axis. Returns true if the maximum label should be excluded, otherwise
                         *  false.
                              * <p>
                                   *  @return The exclude maximum label flag.
                         */
    public boolean getExcludeMaxLabel()
    {
        Boolean m_Obj = (Boolean)getFromLook( Attr.ExcludeMaxLabel );
        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getExcludeMaxLabel()
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public boolean getExcludeMaxLabel( IdentObj id )
    {
        Boolean m_Obj = (Boolean)getFromLook( id, Attr.ExcludeMaxLabel );
        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getExcludeMaxLabel()
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public boolean getExcludeMaxLabel( int objectID )
    {
        return getExcludeMaxLabel( new IdentObj( objectID ) );
    }

    /**
          *  Set the exclude maximum label flag.
                    * <p>
                         *  @param newValue
                         *  Set the state for displaying the maximum label data value.
                              */
    public void setExcludeMaxLabel( boolean newValue )
    {
        putToLookAndRepaint( Attr.ExcludeMaxLabel, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setExcludeMaxLabel( boolean newValue)
               */
    public void setExcludeMaxLabel( IdentObj id, boolean newValue )
    {
        putToLookAndRepaint( id, Attr.ExcludeMaxLabel, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setExcludeMaxLabel( boolean newValue)
               */
    public void setExcludeMaxLabel( int objectID, boolean newValue )
    {
        setExcludeMaxLabel( new IdentObj( objectID ), newValue );
    }

    /**
          *  Gets the exclude minimum label flag. This is the flag that if set,
               *  will exclude  the minimum label data value from being drawn on the
                    *  axis. Returns true if the minimum label should be excluded, otherwise
                         *  false.
                              * <p>
                                   *  @return The exclude minimum label flag.
                         */
    public boolean getExcludeMinLabel()
    {
        Boolean m_Obj = (Boolean)getFromLook( Attr.ExcludeMinLabel );
        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getExcludeMinLabel()
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public boolean getExcludeMinLabel( IdentObj id )
    {
        Boolean m_Obj = (Boolean)getFromLook( id, Attr.ExcludeMinLabel );
        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getExcludeMinLabel()
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public boolean getExcludeMinLabel( int objectID )
    {
        return getExcludeMinLabel( new IdentObj( objectID ) );
    }

    /**
          *  Set the exclude minimum label flag.
                    * <p>
                         *  @param newValue
                         *  Set the state for displaying the minimum label data value.
                              */
    public void setExcludeMinLabel( boolean newValue )
    {
        putToLookAndRepaint( Attr.ExcludeMinLabel, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setExcludeMinLabel( boolean newValue)
               */
    public void setExcludeMinLabel( IdentObj id, boolean newValue )
    {
        putToLookAndRepaint( id, Attr.ExcludeMinLabel, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setExcludeMinLabel( boolean newValue)
               */
    public void setExcludeMinLabel( int objectID, boolean newValue )
    {
        setExcludeMinLabel( new IdentObj( objectID ), newValue );
    }

    /**
          *  Gets the font name of this GraphPerspective.
                    * <p>
                         *  @return
                         *  The name of the font.
                         */
    public String getFontName()
    {
        String m_Obj = (String)getFromLook( Attr.FontName );
        // There is no unboxing here, so a null from the lookup reaches the caller unchanged.
        return m_Obj;
    }

    /**
          *  @see PerspectiveBase#getFontName()
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public String getFontName( IdentObj id )
    {
        String m_Obj = (String)getFromLook( id, Attr.FontName );
        // There is no unboxing, so a null from the lookup passes straight through.
        return m_Obj;
    }

    /**
          *  @see PerspectiveBase#getFontName()
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public String getFontName( int objectID )
    {
        return getFontName( new IdentObj( objectID ) );
    }

    /**
          *  Set the name of the font.
                    *  <p>
                         *  @param newValue
                         *  The new value.
                                   */
    public void setFontName( String newValue )
    {
        putToLookAndRepaint( Attr.FontName, newValue );
    }

    /**
          *  @see PerspectiveBase#setFontName( String newValue)
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public void setFontName( IdentObj id, String newValue )
    {
        putToLookAndRepaint( id, Attr.FontName, newValue );
    }

    /**
          *  @see PerspectiveBase#setFontName( String newValue)
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public void setFontName( int objectID, String newValue )
    {
        setFontName( new IdentObj( objectID ), newValue );
    }

    /**
          *  Gets the font size for this GraphPerspective.
                    *  <p>
                         *  @return
                         *  The size of the font.
                         */
    public int getFontSizeVC()
    {
        Integer m_Obj = (Integer)getFromLook( Attr.FontSizeVC );
        return (m_Obj ).intValue();
    }

    /**
          *  @see PerspectiveBase#getFontSizeVC()
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public int getFontSizeVC( IdentObj id )
    {
        Attr a = Attr.FontSizeVC;
        // IDs in the first group read Attr.LabelFontSizeVC, IDs 5 and 297 read
        // Attr.TitleFontSizeVC, and all others read Attr.FontSizeVC. Keep these cases identical to
        // those in setFontSizeVC(IdentObj, int), or sizes set per object are read from the wrong
        // attribute.
        switch (id.getObjectID())
        {
            case 3:
            case 4:
            case 14:
            case 235:
            case 270:
            case 274:
            case 280:
            case 284:
            case 288:
            case 295:
            case 296:
            case 441:
            case 446:
            case 451:
                a = Attr.LabelFontSizeVC;
                break;
            case 5:
            case 297:
                a = Attr.TitleFontSizeVC;
                break;
        }
        Integer m_Obj = (Integer)getFromLook( id, a );
        return (m_Obj ).intValue();
    }

    /**
          *  @see PerspectiveBase#getFontSizeVC()
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public int getFontSizeVC( int objectID )
    {
        // Because this goes through getFontSizeVC(IdentObj), label and title IDs read their own
        // size attributes.
        return getFontSizeVC( new IdentObj( objectID ) );
    }

    /**
          *  Set the font size for this GraphPerspective.
                    * <p>
                         *  @param newValue
                         *  The size of the font.
                                   */
    public void setFontSizeVC( int newValue )
    {
        putToLookAndRepaint( Attr.FontSizeVC, new Integer( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setFontSizeVC( int newValue)
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public void setFontSizeVC( IdentObj id, int newValue )
    {
        // This must match the switch in getFontSizeVC(IdentObj) case for case. The no-argument
        // setFontSizeVC(int) writes only Attr.FontSizeVC, so it does not change the label or title
        // sizes chosen here.
        Attr a = Attr.FontSizeVC;
        switch (id.getObjectID())
        {
            case 3:
            case 4:
            case 14:
            case 235:
            case 270:
            case 274:
            case 280:
            case 284:
            case 288:
            case 295:
            case 296:
            case 441:
            case 446:
            case 451:
                a = Attr.LabelFontSizeVC;
                break;
            case 5:
            case 297:
                a = Attr.TitleFontSizeVC;
                break;
        }
        putToLookAndRepaint( id, a, new Integer( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setFontSizeVC( int newValue)
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public void setFontSizeVC( int objectID, int newValue )
    {
        setFontSizeVC( new IdentObj( objectID ), newValue );
    }

    /**
          *  Returns the Style of the font of this GraphPerspective.
                    * <p>
                         *  @return The font style.
                              */
    public int getFontStyle()
    {
        Integer m_Obj = (Integer)getFromLook( Attr.FontStyle );
        return (m_Obj ).intValue();
    }

    /**
          *  @see PerspectiveBase#getFontStyle()
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public int getFontStyle( IdentObj id )
    {
        Attr a = Attr.FontStyle;
        // IDs 4 to 10 and 260 read Attr.TitleFontStyle, IDs 232, 233 and 235 read
        // Attr.DrillLabelFontStyle, and all others read Attr.FontStyle. Keep this list identical
        // to the one in setFontStyle(IdentObj, int).
        switch (id.getObjectID())
        {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 260:
                a = Attr.TitleFontStyle;
                break;
            case 232:
            case 233:
            case 235:
                a = Attr.DrillLabelFontStyle;
                break;
        }
        Integer m_Obj = (Integer)getFromLook( id, a );
        return (m_Obj ).intValue();
    }

    /**
          *  @see PerspectiveBase#getFontStyle()
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public int getFontStyle( int objectID )
    {
        // Because this goes through getFontStyle(IdentObj), title and drill label IDs read their
        // own style attributes.
        return getFontStyle( new IdentObj( objectID ) );
    }

    /**
          *  Sets the Style of the font of this GraphPerspective.
                    * <p>
                         *  @param newValue
                         *  The new font style.
                                   */
    public void setFontStyle( int newValue )
    {
        putToLookAndRepaint( Attr.FontStyle, new Integer( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setFontStyle( int newValue)
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public void setFontStyle( IdentObj id, int newValue )
    {
        // This must mirror the switch in getFontStyle(IdentObj). setFontStyle(int) writes only
        // Attr.FontStyle and leaves the title and drill label styles alone.
        Attr a = Attr.FontStyle;
        switch (id.getObjectID())
        {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 260:
                a = Attr.TitleFontStyle;
                break;
            case 232:
            case 233:
            case 235:
                a = Attr.DrillLabelFontStyle;
                break;
        }
        putToLookAndRepaint( id, a, new Integer( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setFontStyle( int newValue)
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public void setFontStyle( int objectID, int newValue )
    {
        setFontStyle( new IdentObj( objectID ), newValue );
    }

    /**
          *  Get the minimum value the grid step size can be when the
               *  automatic calculated value of the grid step is used.
                    * <p>
                         *  @return
                         *  The minimum grid step value used when calculating the grid step.
                         */
    public double getMinAutoGridStep()
    {
        Double m_Obj = (Double)getFromLook( Attr.MinAutoGridStep );

        // The Double is auto-unboxed on return, so a missing value throws NullPointerException
        // rather than returning 0.
        return m_Obj;
    }

    /**
          *  @see PerspectiveBase#getMinAutoGridStep()
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public double getMinAutoGridStep( IdentObj id )
    {
        Double m_Obj = (Double)getFromLook( id, Attr.MinAutoGridStep );

        // This is auto-unboxed the same way, so the look must hold a Double for this id.
        return m_Obj;
    }

    /**
          *  @see PerspectiveBase#getMinAutoGridStep()
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public double getMinAutoGridStep( int objectID )
    {
        return getMinAutoGridStep( new IdentObj( objectID ) );
    }

    /**
          *  Set the minimum value the grid step size can be when the
               *  automatic calculated value of the grid step is used.
                    * <p>
                         *  @param newValue
                         *  The new value.
                              */
    public void setMinAutoGridStep( double newValue )
    {
        putToLookAndRepaint( Attr.MinAutoGridStep, new Double( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setMinAutoGridStep( double newValue)
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public void setMinAutoGridStep( IdentObj id, double newValue )
    {
        putToLookAndRepaint( id, Attr.MinAutoGridStep, new Double( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setMinAutoGridStep( double newValue)
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public void setMinAutoGridStep( int objectID, double newValue )
    {
        setMinAutoGridStep( new IdentObj( objectID ), newValue );
    }

    /**
          *  Get the grid step size.
                    * <p>
                         *  @return
                         *  The grid step value.
                         * <p>
                              *  @see #setGridStepAuto(boolean)
                              */
    public double getGridStep()
    {
        Double m_Obj = (Double)getFromLook( Attr.GridStep );

        // The Double is auto-unboxed on return, so a GridStep must be stored even when
        // getGridStepAuto() is true.
        return m_Obj;
    }

    /**
          *  @see PerspectiveBase#getGridStep()
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public double getGridStep( IdentObj id )
    {
        Double m_Obj = (Double)getFromLook( id, Attr.GridStep );

        // This is auto-unboxed, so the look must hold a Double for this id.
        return m_Obj;
    }

    /**
          *  @see PerspectiveBase#getGridStep()
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public double getGridStep( int objectID )
    {
        return getGridStep( new IdentObj( objectID ) );
    }

    /**
          *  Set the grid step size.
                    * <p>
                         *  @param newValue
                         *  The new value.
                              * <p>
                                   *  @see #setGridStepAuto(boolean)
                                   */
    public void setGridStep( double newValue )
    {
        putToLookAndRepaint( Attr.GridStep, new Double( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setGridStep( double newValue)
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public void setGridStep( IdentObj id, double newValue )
    {
        putToLookAndRepaint( id, Attr.GridStep, new Double( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setGridStep( double newValue)
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public void setGridStep( int objectID, double newValue )
    {
        setGridStep( new IdentObj( objectID ), newValue );
    }

    /**
          *  Get whether the grid step size is calculated based on the data.
               *  This is sometimes called "autoscaling".
                    * <p>
                         *  @return
                         *  boolean
                         * <p>
                              *  @see #setGridStep(double)
                              */
    public boolean getGridStepAuto()
    {
        Boolean m_Obj = (Boolean)getFromLook( Attr.GridStepAuto );

        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getGridStepAuto()
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public boolean getGridStepAuto( IdentObj id )
    {
        Boolean m_Obj = (Boolean)getFromLook( id, Attr.GridStepAuto );

        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getGridStepAuto()
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public boolean getGridStepAuto( int objectID )
    {
        return getGridStepAuto( new IdentObj( objectID ) );
    }

    /**
          *  Set whether the grid step size is calculated based on the data.
               *  This is sometimes called "autoscaling".
                    * <p>
                         *  @param newValue
                         *  The new value.
                              * <p>
                                   *  @see #setGridStep(double)
                                   */
    public void setGridStepAuto( boolean newValue )
    {
        putToLookAndRepaint( Attr.GridStepAuto, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setGridStepAuto( boolean newValue)
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public void setGridStepAuto( IdentObj id, boolean newValue )
    {
        putToLookAndRepaint( id, Attr.GridStepAuto, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setGridStepAuto( boolean newValue)
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public void setGridStepAuto( int objectID, boolean newValue )
    {
        setGridStepAuto( new IdentObj( objectID ), newValue );
    }

    /**
          *  Get how the grid lines will appear.
                             * <p>
                                  *  @return
                                  *  The grid style.
                                  * <p>
                                       *  @see #setGridStyle(int)
                                       */
    public int getGridStyle()
    {
        Integer m_Obj = (Integer)getFromLook( Attr.GridStyle );

        return (m_Obj ).intValue();
    }

    /**
          *  @see PerspectiveBase#getGridStyle()
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public int getGridStyle( IdentObj id )
    {
        Integer m_Obj = (Integer)getFromLook( id, Attr.GridStyle );

        return (m_Obj ).intValue();
    }

    /**
          *  @see PerspectiveBase#getGridStyle()
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public int getGridStyle( int objectID )
    {
        return getGridStyle( new IdentObj( objectID ) );
    }

    /**
          *  Set how the grid lines will appear.
                             * <p>
                                  *  @param newValue
                                  *  The grid style.
                                  * <p>
                                       *  @see #getGridStyle()
                                       */
    public void setGridStyle( int newValue )
    {
        putToLookAndRepaint( Attr.GridStyle, new Integer( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setGridStyle( int newValue)
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public void setGridStyle( IdentObj id, int newValue )
    {
        putToLookAndRepaint( id, Attr.GridStyle, new Integer( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setGridStyle( int newValue)
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public void setGridStyle( int objectID, int newValue )
    {
        setGridStyle( new IdentObj( objectID ), newValue );
    }

    /**
          * Get the group label at a specific index. When nested labels are used, the
               *  label comes from the nested label callback; otherwise from the labels stored
                    *  with setGroupLabel. Returns null if there is no label at that index.
                              */
    public String getGroupLabel( int groupID )
    {
        String ret = null;
        // With nested labels on, m_groupLabels is never consulted. The labels come from
        // getAllLabels(0) on the getO1LabelCallBack() callback, fetched again on every call.
        if ( getNestedLabels() )
        {
            Vector labels = getO1LabelCallBack().getAllLabels( 0 );
            // This applies the same bounds rule as the stored list: an index at or past the size
            // of the callback's list gives null.
            if ( labels.size() > groupID )
            {
                // The callback's list must hold a String or null at this index, or the cast throws
                // ClassCastException.
                ret = (String)labels.elementAt( groupID );
            }
            return ret;
        }
        // The size check only catches indexes past the end. Slots filled with null by the padding
        // in setGroupLabel also come back as null. A negative groupID passes this check and makes
        // elementAt throw ArrayIndexOutOfBoundsException.
        if ( m_groupLabels.size() > groupID )
        {
            // setGroupLabel accepts any Object, but this cast needs a String or null at the index.
            // Any other stored type throws ClassCastException here.
            ret = (String)m_groupLabels.elementAt( groupID );
        }
        return ret;

    }

    /**
          * Store a group label at a specific index, replacing any label
               *  already stored at that index.
                                        */
    public void setGroupLabel( int groupID, Object newValue )
    {
        // Padding happens when groupID is at or past the end. A negative groupID skips this check
        // and makes setElementAt throw ArrayIndexOutOfBoundsException.
        if ( m_groupLabels.size() <= groupID )
        {
            // This pads the list with null entries up to groupID + 1. Example: an empty list and
            // groupID 3 give [null, null, null, null], then the label is stored at index 3.
            m_groupLabels.setSize( groupID + 1 );
        }

        // This replaces the label at groupID; every other label keeps its index. Example: with
        // stored labels [A, B], setGroupLabel(0, X) leaves [X, B].
        m_groupLabels.setElementAt( newValue, groupID );
    }

    /**
          *  Get the label stagger state.
                    * <P>
                         *  @return boolean
                         */
    public boolean getLabelStagger()
    {
        Boolean m_Obj = (Boolean)getFromLook( Attr.LabelStagger );
        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getLabelStagger()
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public boolean getLabelStagger( IdentObj id )
    {
        Boolean m_Obj = (Boolean)getFromLook( id, Attr.LabelStagger );
        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getLabelStagger()
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public boolean getLabelStagger( int objectID )
    {
        return getLabelStagger( new IdentObj( objectID ) );
    }

    /**
          *  Set the label stagger state.
                    * <P>
                         *  @param newValue
                         *  The new value.
                         */

    public void setLabelStagger( boolean newValue )
    {
        putToLookAndRepaint( Attr.LabelStagger, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setLabelStagger( boolean newValue)
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public void setLabelStagger( IdentObj id, boolean newValue )
    {
        putToLookAndRepaint( id, Attr.LabelStagger, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setLabelStagger( boolean newValue)
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public void setLabelStagger( int objectID, boolean newValue )
    {
        setLabelStagger( new IdentObj( objectID ), newValue );
    }

    /**
          *  Specifies whether the corresponding axis scaling type is Logarithmic Scaling.
                                        * <P>
                                             *  @return
                                             *  getLogScale returns a boolean which if true state the axis will be log scaling type.
                                             */
    public boolean getLogScale()
    {
        Boolean m_Obj = (Boolean)getFromLook( Attr.LogScale );

        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getLogScale()
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public boolean getLogScale( IdentObj id )
    {
        Boolean m_Obj = (Boolean)getFromLook( id, Attr.LogScale );

        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getLogScale()
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public boolean getLogScale( int objectID )
    {
        return getLogScale( new IdentObj( objectID ) );
    }

    /**
          *  Specifies whether the corresponding axis scaling type is Logarithmic Scaling.
                                   * <p>
                                        *  @param newValue
                                        *  boolean which if true will make the axis to have a log scaling type.
                                             */

    public void setLogScale( boolean newValue )
    {
        putToLookAndRepaint( Attr.LogScale, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setLogScale( boolean newValue)
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public void setLogScale( IdentObj id, boolean newValue )
    {
        putToLookAndRepaint( id, Attr.LogScale, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setLogScale( boolean newValue)
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public void setLogScale( int objectID, boolean newValue )
    {
        setLogScale( new IdentObj( objectID ), newValue );
    }

    /**
          *  Gets the size of the marker used for the data points.
                                             *  @return
                                             *  marker symbol size.
                                             */
    public int getMarkerSize()
    {
        // This reads with the same extra 3 that setMarkerSize(int) writes with. Change both
        // together or the value set is not the one read.
        Integer m_Obj = (Integer)getFromLook( Attr.MarkerSize,
                                              3 );

        return (m_Obj ).intValue();
    }

    /**
          *  @see PerspectiveBase#getMarkerSize()
               */

    public int getMarkerSize( IdentObj id )
    {
        Integer m_Obj = (Integer)getFromLook( id, Attr.MarkerSize );

        return (m_Obj ).intValue();
    }

    /**
          *  @see PerspectiveBase#getMarkerSize()
               */

    public int getMarkerSize( int seriesID )
    {
        // The fallback is the same as for the data text radius: the series entry if present,
        // otherwise getMarkerSizeDefault().
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    -3 );
        Integer m_Obj = (Integer)getFromLook( id, Attr.MarkerSize, false );
        if ( m_Obj != null )
        {
            return (m_Obj ).intValue();
        }
        else
        {
            return getMarkerSizeDefault();
        }
    }

    /**
          *  @see PerspectiveBase#getMarkerSize()
               */

    public int getMarkerSize( int seriesID, int groupID )
    {
        // The series-and-group entry wins. Otherwise getMarkerSize(int) supplies the series value
        // or the default.
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    groupID );
        Integer m_Obj = (Integer)getFromLook( id, Attr.MarkerSize, false );
        if ( m_Obj != null )
        {
            return (m_Obj ).intValue();
        }
        else
        {
            return getMarkerSize( seriesID );
        }
    }

    /**
          *  Sets the size of the marker used for the data points.
                                             *  @param newValue
                                             *  size of marker symbol.
                                             */
    public void setMarkerSize( int newValue )
    {
        // This writes with the extra 3 that getMarkerSize() reads with.
        putToLookAndRepaint( Attr.MarkerSize,
                             new Integer( newValue ),
                             3 );
    }

    /**
          *  @see PerspectiveBase#setMarkerSize( int newValue)
               */
    public void setMarkerSize( IdentObj id, int newValue )
    {
        putToLookAndRepaint( id, Attr.MarkerSize, new Integer( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setMarkerSize( int newValue)
               */
    public void setMarkerSize( int seriesID, int newValue )
    {
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    -3 );
        setMarkerSize( id, newValue );
    }

    /**
          *  @see PerspectiveBase#setMarkerSize( int newValue)
               */
    public void setMarkerSize( int seriesID, int groupID, int newValue )
    {
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    groupID );
        setMarkerSize( id, newValue );
    }

    /**
          * Gets whether the pie slice is deleted.
          */

    public boolean getPieSliceDelete()
    {
        // This reads with the extra 3 that setPieSliceDelete(boolean) writes with.
        Boolean m_Obj = (Boolean)getFromLook( Attr.PieSliceDelete,
                                              3 );

        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getPieSliceDelete()
               */

    public boolean getPieSliceDelete( IdentObj id )
    {
        Boolean m_Obj = (Boolean)getFromLook( id, Attr.PieSliceDelete );

        return (m_Obj ).booleanValue();
    }

    /**
          *  @see PerspectiveBase#getPieSliceDelete()
               */

    public boolean getPieSliceDelete( int seriesID )
    {
        // Unlike getMarkerSize(int), there is no default fallback. The value goes through the
        // plain lookup in getPieSliceDelete(IdentObj) and is unboxed, so a series with nothing
        // stored must still resolve to a Boolean there.
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    -3 );
        return getPieSliceDelete( id );
    }

    /**
          *  @see PerspectiveBase#getPieSliceDelete()
               */

    public boolean getPieSliceDelete( int seriesID, int groupID )
    {
        // There is no fallback to the series-level value. Only the plain lookup for this series
        // and group is used.
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    groupID );
        return getPieSliceDelete( id );
    }

    /**
          * Will set whether the pie slice is deleted.
                    */
    public void setPieSliceDelete( boolean newValue )
    {
        putToLookAndRepaint( Attr.PieSliceDelete,
                             new Boolean( newValue ),
                             3 );
    }

    /**
          *  @see PerspectiveBase#setPieSliceDelete( boolean newValue)
               */
    public void setPieSliceDelete( IdentObj id, boolean newValue )
    {
        putToLookAndRepaint( id, Attr.PieSliceDelete, new Boolean( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setPieSliceDelete( boolean newValue)
               */
    public void setPieSliceDelete( int seriesID, boolean newValue )
    {
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    -3 );
        setPieSliceDelete( id, newValue );
    }

    /**
          *  @see PerspectiveBase#setPieSliceDelete( boolean newValue)
               */
    public void setPieSliceDelete( int seriesID, int groupID, boolean newValue )
    {
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    groupID );
        setPieSliceDelete( id, newValue );
    }

    /**
          *  Gets how much the corresponding pie slice is to be detached from the pie.
                                        */

    public int getPieSliceDetach()
    {
        // This reads with the extra 3 that setPieSliceDetach(int) writes with.
        Integer m_Obj = (Integer)getFromLook( Attr.PieSliceDetach,
                                              3 );

        return (m_Obj ).intValue();
    }

    /**
          *  @see PerspectiveBase#getPieSliceDetach()
               */
    public int getPieSliceDetach( IdentObj id )
    {
        Integer m_Obj = (Integer)getFromLook( id, Attr.PieSliceDetach );

        return (m_Obj ).intValue();
    }

    /**
          *  @see PerspectiveBase#getPieSliceDetach()
               */
    public int getPieSliceDetach( int seriesID )
    {
        // There is no default fallback, unlike the marker size and data text radius getters. The
        // plain lookup in getPieSliceDetach(IdentObj) must yield an Integer.
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    -3 );
        return getPieSliceDetach( id );
    }

    /**
          *  @see PerspectiveBase#getPieSliceDetach()
               */
    public int getPieSliceDetach( int seriesID, int groupID )
    {
        // There is no fallback to the series-level value. Only the series and group key is looked
        // up.
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    groupID );
        return getPieSliceDetach( id );
    }

    /**
          *  Sets how much the corresponding pie slice is to be detached from the pie.
               */

    public void setPieSliceDetach( int newValue )
    {
        putToLookAndRepaint( Attr.PieSliceDetach,
                             new Integer( newValue ),
                             3 );
    }

    /**
          *  @see PerspectiveBase#setPieSliceDetach( int newValue)
               */
    public void setPieSliceDetach( IdentObj id, int newValue )
    {
        putToLookAndRepaint( id, Attr.PieSliceDetach, new Integer( newValue ) );
    }

    /**
          *  @see PerspectiveBase#setPieSliceDetach( int newValue)
               */
    public void setPieSliceDetach( int seriesID, int newValue )
    {
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    -3 );
        setPieSliceDetach( id, newValue );
    }

    /**
          *  @see PerspectiveBase#setPieSliceDetach( int newValue)
               */
    public void setPieSliceDetach( int seriesID, int groupID, int newValue )
    {
        IdentObj id = new IdentObj( -3,
                                    seriesID,
                                    groupID );
        setPieSliceDetach( id, newValue );
    }

    /**
          *  Gets the Rectangle of this GraphPerspective.
                    * <p>
                         *  @return
                         *  The Rectangle that contains the current size
                         *  of the perspective.
                         */
    public Rectangle getRect()
    {
        Rectangle m_Obj = (Rectangle)getFromLook( Attr.Rect );
        // A null from the lookup is returned unchanged.
        return m_Obj;
    }

    /**
          *  @see PerspectiveBase#getRect()
               *  @param id
               *  	Specifies which object will have this attribute set.
                    */
    public Rectangle getRect( IdentObj id )
    {
        Attr a = Attr.Rect;
        // Each listed object ID reads its own rectangle attribute, and any other ID reads
        // Attr.Rect. setRect(Rectangle) writes only Attr.Rect, so it never changes the per-object
        // rectangles chosen here.
        switch (id.getObjectID())
        {
            case 1:
                a = Attr.ChartBackgroundRect;
                break;
            case 2:
                a = Attr.FrameRect;
                break;
            case 3:
                a = Attr.FootnoteRect;
                break;
            case 4:
                a = Attr.SubtitleRect;
                break;
            case 5:
                a = Attr.TitleRect;
                break;
            case 7:
                a = Attr.Y2TitleRect;
                break;
            case 12:
                a = Attr.LegendAreaRect;
                break;
            case 42:
                a = Attr.CurveFitEquationTextRect;
                break;
            case 302:
                a = Attr.PieFrameRect;
                break;

        }

        // A null from the lookup for the chosen attribute is returned unchanged.
        Rectangle m_Obj = (Rectangle)getFromLook( id, a );
        if (m_Obj == null)
            m_Obj = getLayoutRect(id);
        return m_Obj;
    }

    /** Where the automatic layout placed an object the host has not placed; none here. */
    protected Rectangle getLayoutRect( IdentObj id )
    {
        return null;
    }

    /**
          *  @see PerspectiveBase#getRect()
               *  @param objectID
               *  	Specifies which object will have this attribute set.
                    */
    public Rectangle getRect( int objectID )
    {
        // Because this goes through getRect(IdentObj), the listed IDs return their own rectangle
        // attribute rather than Attr.Rect.
        return getRect( new IdentObj( objectID ) );
    }

    /**
          *  Set the Rectangle of this GraphPerspective.
                    * <p>
                         *  @param newValue
                         *  The Rectangle containing the size of the perspective to set.
                              */
    public void setRect( Rectangle newValue )
    {
        // Only Attr.Rect is written. getRect(IdentObj) for IDs such as 1, 2 or 302 still returns
        // their own rectangle attributes.
        putToLookAndRepaint( Attr.Rect, newValue );
    }


	// --------------------------------------------------------------------------
	// Perspective Attribute Get/Set Methods
	// --------------------------------------------------------------------------

	// ------------------------------------------------------------------------
	// Rectangle
	// ------------------------------------------------------------------------
	public void setRect(IdentObj id, Rectangle newValue)
	{
		// default Attr
		Attr a = Attr.Rect;

		// IDs not listed keep the generic Attr.Rect.
		switch (id.getObjectID())
		{

			case 1:
				a = Attr.ChartBackgroundRect;
				break;

			case 2:
				a = Attr.FrameRect;
				break;

			case 3:
				a = Attr.FootnoteRect;
				break;

			case 4:
				a = Attr.SubtitleRect;
				break;

			case 5:
				a = Attr.TitleRect;
				break;

			case 7:
				a = Attr.Y2TitleRect;
				break;

			case 12:
				a = Attr.LegendAreaRect;
				break;

			case 42:
				a = Attr.CurveFitEquationTextRect;
				break;

			case 302:
				a = Attr.PieFrameRect;
				break;
		}

		putToLookAndRepaint(id, a, newValue);

	}
	public void setRect(int objectID, Rectangle newValue)
	{
		// Every int overload wraps the ID and delegates like this, so the ID-to-Attr mapping lives
		// only in the IdentObj overloads. Overriding the IdentObj version is enough to change
		// both.
		setRect( new IdentObj( objectID ), newValue );
	}


	// ------------------------------------------------------------------------
	// Double attributes
	// ------------------------------------------------------------------------

	// ScaleMax
	public double getScaleMax()
	{
		Double value = (Double) getFromLook(Attr.ScaleMax);
		return value.doubleValue();
	}
	public double getScaleMax(IdentObj id)
	{
		// default Attr
		Attr a = Attr.ScaleMax;

		// 2003, 2004 and 2005 select the X1, Y1 and Y2 maxima, and any other ID reads the generic
		// ScaleMax. setScaleMax(IdentObj, double) carries the same table, so a change here must be
		// mirrored there.
		switch (id.getObjectID())
		{

			case 2003:
				a = Attr.X1ScaleMax;
				break;
			case 2004:
				a = Attr.Y1ScaleMax;
				break;
			case 2005:
				a = Attr.Y2ScaleMax;
				break;
		}

		Double value = (Double) getFromLook(id, a);
		return value.doubleValue();
	}
	public double getScaleMax(int objectID)
	{
		return getScaleMax( new IdentObj( objectID ) );
	}


	// ScaleMax
	public void setScaleMax(double newValue)
	{
		putToLookAndRepaint(Attr.ScaleMax, new Double(newValue));
	}
	public void setScaleMax(IdentObj id, double newValue)
	{


		// default Attr
		Attr a = Attr.ScaleMax;

		switch (id.getObjectID())
		{
			case 2003:
				a = Attr.X1ScaleMax;
				break;
			case 2004:
				a = Attr.Y1ScaleMax;
				break;
			case 2005:
				a = Attr.Y2ScaleMax;
				break;
		}
		putToLookAndRepaint(id, a, new Double(newValue));

	}
	public void setScaleMax(int objectID, double newValue)
	{
		setScaleMax(new IdentObj(objectID), newValue);
	}


	// ScaleMaxAuto
	public boolean getScaleMaxAuto()
	{
		Boolean value = (Boolean) getFromLook(Attr.ScaleMaxAuto);
		return value.booleanValue();
	}
	public boolean getScaleMaxAuto(IdentObj id)
	{
		Boolean value = (Boolean) getFromLook( id, Attr.ScaleMaxAuto );
		return value.booleanValue();
	}
	public boolean getScaleMaxAuto(int objectID)
	{
		return getScaleMaxAuto( new IdentObj( objectID ) );
	}


	// ScaleMaxAuto
	public void setScaleMaxAuto(boolean newValue)
	{
		putToLookAndRepaint(Attr.ScaleMaxAuto, new Boolean(newValue));
	}
	public void setScaleMaxAuto(IdentObj id, boolean newValue)
	{
		putToLookAndRepaint(id, Attr.ScaleMaxAuto,	new Boolean(newValue));
	}
	public void setScaleMaxAuto(int objectID, boolean newValue)
	{
		setScaleMaxAuto( new IdentObj( objectID ), newValue );
	}


	// ScaleMin
	public double getScaleMin()
	{
		Double value = (Double) getFromLook(Attr.ScaleMin);
		return value.doubleValue();
	}
	public double getScaleMin(IdentObj id)
	{
		// default Attr
		Attr a = Attr.ScaleMin;

		// Only 2005 has its own minimum attribute. Every other ID, including 2003 and 2004, uses
		// the generic ScaleMin.
		switch (id.getObjectID())
		{
			case 2005:
				a = Attr.Y2ScaleMin;
				break;
		}
		Double value = (Double) getFromLook(id, a);
		return value.doubleValue();
	}
	public double getScaleMin(int objectID)
	{
		return getScaleMin( new IdentObj( objectID ) );
	}


	// ScaleMin
	public void setScaleMin(double newValue)
	{
		putToLookAndRepaint(Attr.ScaleMin, new Double(newValue));
	}
	public void setScaleMin(IdentObj id, double newValue)
	{
		// default Attr
		Attr a = Attr.ScaleMin;

		switch (id.getObjectID())
		{
			case 2005:
				a = Attr.Y2ScaleMin;
				break;
		}
		putToLookAndRepaint(id, a, new Double(newValue));
	}
	public void setScaleMin(int objectID, double newValue)
	{
		setScaleMin( new IdentObj( objectID ) , newValue );
	}


	// ScaleMinAuto
	public boolean getScaleMinAuto()
	{
		Boolean value = (Boolean) getFromLook(Attr.ScaleMinAuto);
		return value.booleanValue();
	}
	public boolean getScaleMinAuto(IdentObj id)
	{
		Boolean value = (Boolean) getFromLook( id, Attr.ScaleMinAuto );
		return value.booleanValue();
	}
	public boolean getScaleMinAuto(int objectID)
	{
		return getScaleMinAuto( new IdentObj(objectID ) );
	}


	// ScaleMinAuto
	public void setScaleMinAuto(boolean newValue)
	{
		putToLookAndRepaint(Attr.ScaleMinAuto, new Boolean(newValue));
	}
	public void setScaleMinAuto(IdentObj id, boolean newValue)
	{
		putToLookAndRepaint(id, Attr.ScaleMinAuto, new Boolean(newValue));
	}
	public void setScaleMinAuto(int objectID, boolean newValue)
	{
		setScaleMinAuto( new IdentObj (objectID ), newValue );
	}


	// ScaleMustIncludeZero
	public boolean getScaleMustIncludeZero()
	{
		Boolean value = (Boolean) getFromLook(Attr.ScaleMustIncludeZero);
		return value.booleanValue();
	}
	public boolean getScaleMustIncludeZero(IdentObj id)
	{
		Boolean value = (Boolean) getFromLook( id, Attr.ScaleMustIncludeZero );
		return value.booleanValue();
	}
	public boolean getScaleMustIncludeZero(int objectID)
	{
		return getScaleMustIncludeZero( new IdentObj ( objectID) );
	}


	// ScaleMustIncludeZero
	public void setScaleMustIncludeZero(boolean newValue)
	{
		putToLookAndRepaint(Attr.ScaleMustIncludeZero, new Boolean(newValue));
	}
	public void setScaleMustIncludeZero(IdentObj id, boolean newValue)
	{
		putToLookAndRepaint(id, Attr.ScaleMustIncludeZero, new Boolean(newValue));
	}
	public void setScaleMustIncludeZero(int objectID, boolean newValue)
	{
		setScaleMustIncludeZero( new IdentObj( objectID ), newValue );
	}


	// SeriesLabel

	public String getSeriesLabel(int seriesID)
	{
		String ret = null;
		// An ID at or past the end yields null rather than an exception. The initial capacity of
		// 100 does not count here, since size starts at 0. A negative ID passes this test, and
		// elementAt then throws.
		if (m_seriesLabels.size() > seriesID )
			ret = (String)m_seriesLabels.elementAt(seriesID);

		return ret;
	}
	
	/**
	 * Grows the vector on demand. With size 3, seriesID 5 sets the size to 6, leaving slots 3 and
	 * 4 null, so getSeriesLabel returns null for them. A negative seriesID makes setElementAt
	 * throw. The value is stored as given, but getSeriesLabel casts it to String, so only a String
	 * or null can be read back.
	 */
	public void setSeriesLabel(int seriesID, Object v)
	{
		if ( m_seriesLabels.size() <= seriesID)
		{
			m_seriesLabels.setSize(seriesID+1);
		}
		
		m_seriesLabels.setElementAt(v, seriesID);
		
	}
	

	// ------------------------------------------------------------------------
	// Boolean attributes
	// ------------------------------------------------------------------------

	// ShadowDisplay
	public boolean getShadowDisplay()
	{
		Boolean value = (Boolean) getFromLook(Attr.ShadowDisplay);
		return value.booleanValue();
	}
	public boolean getShadowDisplay(IdentObj id)
	{
		 Boolean value = (Boolean) getFromLook(id, Attr.ShadowDisplay);
		 return value.booleanValue();
	}
	public boolean getShadowDisplay(int objectID)
	{
		 return getShadowDisplay( new IdentObj ( objectID ) );
	}


    // ShadowDisplay
    public void setShadowDisplay(boolean newValue)
    {
		putToLookAndRepaint(Attr.ShadowDisplay, new Boolean(newValue));
    }
    public void setShadowDisplay(IdentObj id, boolean newValue)
    {
		 putToLookAndRepaint(id, Attr.ShadowDisplay,
				 new Boolean(newValue));
    }
    public void setShadowDisplay(int objectID, boolean newValue)
    {
    	 setShadowDisplay( new IdentObj( objectID ), newValue );
    }


	// ------------------------------------------------------------------------
	// Integer attributes
	// ------------------------------------------------------------------------

	// ShadowXOffset
	public int getShadowXOffset()
	{
		 Integer value = (Integer) getFromLook( Attr.ShadowXOffset );
		 return value.intValue();
	}
	public int getShadowXOffset(IdentObj id)
	{
		 Integer value = (Integer) getFromLook( id, Attr.ShadowXOffset );
		 return value.intValue();
	}
	public int getShadowXOffset(int objectID)
	{
		 return getShadowXOffset( new IdentObj( objectID ) );
	}


    // ShadowXOffset
    public void setShadowXOffset(int newValue)
    {
		putToLookAndRepaint( Attr.ShadowXOffset, new Integer(newValue) );
    }
    public void setShadowXOffset(IdentObj id, int newValue)
    {
		 putToLookAndRepaint( id, Attr.ShadowXOffset, new Integer(newValue) );
    }
    public void setShadowXOffset(int objectID, int newValue)
    {
    	 setShadowXOffset( new IdentObj( objectID ), newValue );
    }


	// ShadowYOffset
	public int getShadowYOffset()
	{
		 Integer value = (Integer) getFromLook( Attr.ShadowYOffset );
		 return value.intValue();
	}
	public int getShadowYOffset(IdentObj id)
	{
		 Integer value = (Integer) getFromLook( id, Attr.ShadowYOffset );
		 return value.intValue();
	}
	public int getShadowYOffset(int objectID)
	{
		 return getShadowYOffset( new IdentObj( objectID ) );
	}


    // ShadowYOffset
    public void setShadowYOffset(int newValue)
    {
		putToLookAndRepaint( Attr.ShadowYOffset, new Integer(newValue) );
    }
    public void setShadowYOffset(IdentObj id, int newValue)
    {
		 putToLookAndRepaint( id, Attr.ShadowYOffset, new Integer(newValue) );
    }
    public void setShadowYOffset(int objectID, int newValue)
    {
    	 setShadowYOffset( new IdentObj( objectID ), newValue );
    }


	// TextFormatPreset
	public int getTextFormatPreset()
	{
		 Integer value = (Integer) getFromLook( Attr.TextFormatPreset );
		 return value.intValue();
	}
	public int getTextFormatPreset(IdentObj id)
	{
		// default Attr
		Attr a = Attr.TextFormatPreset;

		// 295 is also the ID behind getPieFeelerTextFormatPattern. Here it redirects to
		// SliceLabelTextFormatPreset, while the format pattern for 295 stays under the generic
		// TextFormatPattern.
		switch (id.getObjectID())
		{

			case 295:
				a = Attr.SliceLabelTextFormatPreset;
				break;
		}
		Integer value = (Integer) getFromLook( id, a );
		return value.intValue();
	}
	public int getTextFormatPreset(int objectID)
	{
		return getTextFormatPreset( new IdentObj( objectID ) );
	}


    // TextFormatPreset
    public void setTextFormatPreset(int newValue)
    {
		putToLookAndRepaint(Attr.TextFormatPreset, new Integer(newValue));
    }
    public void setTextFormatPreset(IdentObj id, int newValue)
    {
		// default Attr
		Attr a = Attr.TextFormatPreset;

		switch (id.getObjectID())
		{

			case 295:
				a = Attr.SliceLabelTextFormatPreset;
				break;
		}
		putToLookAndRepaint(id, a, new Integer(newValue));
    }
    public void setTextFormatPreset(int objectID, int newValue)
    {
    	setTextFormatPreset( new IdentObj( objectID ), newValue );
    }


	// TextJustHoriz
	public int getTextJustHoriz()
	{
		 Integer value = (Integer) getFromLook( Attr.TextJustHoriz );
		 return value.intValue();
	}
	public int getTextJustHoriz(IdentObj id)
	{
		// default Attr
		Attr a = Attr.TextJustHoriz;

		// Each group of IDs reads one shared attribute key, and every other ID falls back to
		// TextJustHoriz.
		switch (id.getObjectID())
		{

			case 3:
			case 14:
			case 235:
				a = Attr.LeftTextJustHoriz;
				break;

			case 260:
			case 274:
			case 284:
			case 288:
				a = Attr.RightTextJustHoriz;
				break;
		}
		Integer value = (Integer) getFromLook( id, a );
		return value.intValue();
	}
	public int getTextJustHoriz(int objectID)
	{
		return getTextJustHoriz( new IdentObj ( objectID ) );
	}


    // TextJustHoriz
    public void setTextJustHoriz(int newValue)
    {
		putToLookAndRepaint( Attr.TextJustHoriz, new Integer(newValue) );
    }
    public void setTextJustHoriz(IdentObj id, int newValue)
    {
		// default Attr
		Attr a = Attr.TextJustHoriz;

		switch (id.getObjectID())
		{
			case 3:
			case 14:
			case 235:
				a = Attr.LeftTextJustHoriz;
				break;

			case 260:
			case 274:
			case 284:
			case 288:
				a = Attr.RightTextJustHoriz;
				break;
			}
		 putToLookAndRepaint( id, a, new Integer(newValue) );
    }
    public void setTextJustHoriz(int objectID, int newValue)
    {
    	setTextJustHoriz( new IdentObj(objectID),newValue );
    }


	// TextJustVert
	public int getTextJustVert()
	{
		 Integer value = (Integer) getFromLook( Attr.TextJustVert );
		 return value.intValue();
	}
	public int getTextJustVert(IdentObj id)
	{
		// default attr
		Attr a = Attr.TextJustVert;

		switch (id.getObjectID())
		{
			case 270:
				a = Attr.TopTextJustVert;
				break;
		}
		Integer value = (Integer) getFromLook( id, a );
		return value.intValue();
	}
	public int getTextJustVert(int objectID)
	{
		return getTextJustVert( new IdentObj ( objectID ) );
	}


    // TextJustVert
    public void setTextJustVert(int newValue)
    {
    	putToLookAndRepaint( Attr.TextJustVert, new Integer(newValue) );
    }
	public void setTextJustVert(IdentObj id, int newValue)
    {

		// default Attr
		Attr a = Attr.TextJustVert;

		switch (id.getObjectID())
		{
			case 270:
				a = Attr.TopTextJustVert;
				break;
		}
		putToLookAndRepaint( id, a, new Integer(newValue) );
    }
    public void setTextJustVert(int objectID, int newValue)
    {
    	setTextJustVert( new IdentObj( objectID ), newValue );
    }


	// TextRotation
	public int getTextRotation()
	{
	  Integer value = (Integer) getFromLook( Attr.TextRotation );
	  return value.intValue();
	}
	public int getTextRotation(IdentObj id)
	{
		// default Attr
		Attr a = Attr.TextRotation;

		// 6 and 7 get the Y1 and Y2 rotation attributes. 7 is the Y2 title ID used by
		// getY2TitleString.
		switch (id.getObjectID())
		{

			case 6:
				a = Attr.Y1TextRotation;
				break;

			case 7:
				a = Attr.Y2TextRotation;
				break;
		}
		 Integer value = (Integer) getFromLook( id, a );
		 return value.intValue();
	}
	public int getTextRotation(int objectID)
	{
		 return getTextRotation( new IdentObj (objectID) );
	}


    // TextRotation
    public void setTextRotation(int newValue)
    {
	  	 putToLookAndRepaint( Attr.TextRotation, new Integer(newValue) );
    }
	public void setTextRotation(IdentObj id, int newValue)
	{
		// default Attr
		Attr a = Attr.TextRotation;

		switch (id.getObjectID())
		{
		case 6:
			a = Attr.Y1TextRotation;
			break;
		case 7:
			a = Attr.Y2TextRotation;
			break;
		}
		 putToLookAndRepaint( id, a, new Integer(newValue) );
	}
	public void setTextRotation(int objectID, int newValue)
	{
		setTextRotation( new IdentObj( objectID ), newValue );
	}


	// TextString
	public String getTextString()
	{
		 // String attributes are not unboxed, so if getFromLook yields null the caller gets null
		 // rather than an exception.
		 String value = (String) getFromLook( Attr.TextString );
		 return value;
	}
	public String getTextString(IdentObj id)
	{
		 String value = (String) getFromLook( id, Attr.TextString );
		 return value;
	}
	public String getTextString(int objectID)
	{
		return getTextString( new IdentObj ( objectID ) );
	}

    // TextString
    public void setTextString(String newValue)
    {
	  	 putToLookAndRepaint( Attr.TextString, newValue );


    }
    public void setTextString(IdentObj id, String newValue)
    {
	  	 putToLookAndRepaint( id, Attr.TextString, newValue );
    }
    public void setTextString(int objectID, String newValue)
    {
    	setTextString( new IdentObj ( objectID ), newValue );
    }


	// TextWrap
	public boolean getTextWrap()
	{
		 Boolean value = (Boolean) getFromLook( Attr.TextWrap );
		 return value.booleanValue();
	}
	public boolean getTextWrap(IdentObj id)
	{
		// default Attr
		Attr a = Attr.TextWrap;

		// These IDs include the ones setRect maps to the footnote, subtitle, title and Y2 title
		// rectangles. All of them read TitleTextWrap instead of TextWrap, and
		// setTextWrap(IdentObj, boolean) repeats the same list.
		switch (id.getObjectID())
		{

			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 232:
			case 233:
			case 260:
				a = Attr.TitleTextWrap;
				break;
		}
		Boolean value = (Boolean) getFromLook( id, a );
		return value.booleanValue();
	}
	public boolean getTextWrap(int objectID)
	{
		return getTextWrap( new IdentObj(objectID ) );
	}


    // TextWrap
    public void setTextWrap(boolean newValue)
    {
		 putToLookAndRepaint( Attr.TextWrap, new Boolean(newValue) );
    }
	public void setTextWrap(IdentObj id, boolean newValue)
	{
		// default Attr
		Attr a = Attr.TextWrap;

		switch (id.getObjectID())
		{

			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 232:
			case 233:
			case 260:
				a = Attr.TitleTextWrap;
				break;
		}
		putToLookAndRepaint( id, a, new Boolean(newValue) );
	}
	public void setTextWrap(int objectID, boolean newValue)
	{
		setTextWrap( new IdentObj( objectID ), newValue );
	}

	// SeriesType
	public int getSeriesType()
	{
	    // This form passes an extra argument 1 to getFromLook, and setSeriesType(int) passes the
	    // same 1 to putToLookAndRepaint. Keep the two matching.
	    Integer value = (Integer) getFromLook( Attr.SeriesType, 1 ) ;
	    return value.intValue();
	}
	public int getSeriesType(IdentObj id)
	{
	    Integer value = (Integer) getFromLook( id, Attr.SeriesType);
	    return value.intValue();
	}
	public int getSeriesType(int seriesID)
	{
		// Series-level lookups put the series ID in the middle slot of the three-part IdentObj,
		// with -3 in the other two. setSeriesType(int, int) builds the same ID, so the two must
		// stay in step.
		IdentObj id = new IdentObj( -3, seriesID, -3 );
	    return getSeriesType ( id  );
	}


	public void setSeriesType(int newValue)
	{
		putToLookAndRepaint( Attr.SeriesType, new Integer(newValue), 1 );
	}
	public void setSeriesType(IdentObj id, int newValue)
	{
		 putToLookAndRepaint( id, Attr.SeriesType, new Integer(newValue) );
	}
	public void setSeriesType(int seriesID, int newValue)
	{
		 IdentObj id = new IdentObj( -3, seriesID, -3 );
		 setSeriesType( id, newValue );
	}

	
	
	// DataLineThickness
	public int getDataLineThickness()
	{
	  // Attributes with no per-object form are always read and written under IdentObj(2000). The
	  // getter and setter must use the same ID, or the value written is not the one read.
	  Integer value = (Integer) getFromLook( new IdentObj( 2000 ), Attr.DataLineThickness );
	  return value.intValue();
	}
	public void setDataLineThickness(int newValue)
	{
	  	 putToLookAndRepaint( new IdentObj( 2000 ), Attr.DataLineThickness, new Integer(newValue) );
	}

	// LegendReverse
	public boolean getLegendReverse()
	{
	  Boolean value = (Boolean) getFromLook( new IdentObj( 2000 ), Attr.LegendReverse );
	  return value.booleanValue();
	}
	public void setLegendReverse(boolean newValue)
	{
	  	 putToLookAndRepaint( new IdentObj( 2000 ), Attr.LegendReverse, new Boolean(newValue) );
	}
	
	//Y2TitleString
	public String getY2TitleString()
	{
		return getTextString( new IdentObj ( 7 ) );
	}

	public void setY2TitleString(String val)
	{
		// The Y2 title is object ID 7. setRect maps the same ID to Y2TitleRect, and
		// setTextRotation maps it to Y2TextRotation.
		setTextString( new IdentObj ( 7 ), val );
		// Display is only ever switched on here, never off, and an empty string leaves the current
		// display flag as it is. The length check runs only when getCascade() is true.
		if (getCascade() && val.length() > 0)
			setY2TitleDisplay(true);
	}
	
	//DisplayBarAsPictograph
	public boolean getDisplayBarAsPictograph()
	{
        Boolean value = (Boolean) getFromLook( new IdentObj( 2000 ), Attr.DisplayBarAsPictograph);
	    return value.booleanValue();
	}
	
	public void setDisplayBarAsPictograph(boolean newValue)
	{
	  	 putToLookAndRepaint( new IdentObj( 2000 ), Attr.DisplayBarAsPictograph,	new Boolean( newValue ) );
	}
	
	
	
	
	public String getDataTextTemplateHiLo()
	{
	  String value = (String) getFromLook( new IdentObj( 2000 ), Attr.DataTextTemplateHiLo );
	  return value;
	}
	
	public void setDataTextTemplateHiLo(String newValue)
	{
	  	 putToLookAndRepaint( new IdentObj( 2000 ), Attr.DataTextTemplateHiLo,  newValue );
	}

	
	// TextFormatPattern
	public String getTextFormatPattern()
	{
		 String value = (String) getFromLook( Attr.TextFormatPattern );
		 return value;
	}
	public String getTextFormatPattern(IdentObj id)
	{
		 String value = (String) getFromLook( id, Attr.TextFormatPattern );
		 return value;
	}
	public String getTextFormatPattern(int objectID)
	{
		return getTextFormatPattern( new IdentObj ( objectID ) );
	}


    // TextFormatPattern
    public void setTextFormatPattern(String newValue)
    {
		 putToLookAndRepaint( Attr.TextFormatPattern, newValue );
    }
    public void setTextFormatPattern(IdentObj id, String newValue)
    {
		 putToLookAndRepaint( id, Attr.TextFormatPattern, newValue );
    }
    public void setTextFormatPattern(int objectID, String newValue)
    {
    	setTextFormatPattern( new IdentObj( objectID ), newValue );
    }

	public String getDataTextFormatPattern()
	{
		// The data text pattern is the TextFormatPattern of object 2000, the same ID that the
		// data-wide attributes use.
		return getTextFormatPattern( new IdentObj ( 2000 ) );
	}
    public void setDataTextFormatPattern(String newValue)
    {
    	setTextFormatPattern( new IdentObj ( 2000 ), newValue );
    }
    
    //TextureDisplayMode
    
	public int getTextureDisplayMode()
	{
		Integer value = (Integer) getFromLook( new IdentObj( 2000 ), Attr.TextureDisplayMode) ;
		return value.intValue();
	}

    public void setTextureDisplayMode(int newValue)
    {
  	   putToLookAndRepaint( new IdentObj( 2000 ), Attr.TextureDisplayMode,  new Integer( newValue ) );
    }

    //Cube Light Source    
	public double getCubeLightSourceX()
	{
		 Double value = (Double) getFromLook( new IdentObj( 2000 ), Attr.CubeLightSourceX);
		 return value.doubleValue();
	}

    public void setCubeLightSourceX(double newValue)
    {
	  	 putToLookAndRepaint( new IdentObj( 2000 ), Attr.CubeLightSourceX, new Double( newValue ) );
    }
    

	public double getCubeLightSourceY()
	{
		 Double value = (Double) getFromLook( new IdentObj( 2000 ), Attr.CubeLightSourceY);
		 return value.doubleValue();
	}

    public void setCubeLightSourceY(double newValue)
    {
	  	 putToLookAndRepaint( new IdentObj( 2000 ), Attr.CubeLightSourceY, new Double( newValue ) );
    }


	// ------------------------------------------------------------------------
	// Format patterns
	// ------------------------------------------------------------------------
	public String getPieFeelerTextFormatPattern()
	{
		// The pie feeler, ring total and X1 label patterns are the per-object TextFormatPattern of
		// IDs 295, 297 and 280. Calling setTextFormatPattern(int, String) with those IDs has the
		// same effect.
		return getTextFormatPattern( new IdentObj ( 295 ) );
	}
    public void setPieFeelerTextFormatPattern(String newValue)
    {
    	setTextFormatPattern( new IdentObj ( 295 ), newValue );
    }
 

	public String getPieRingTotalFormatPattern()
	{
		return getTextFormatPattern( new IdentObj ( 297 ) );
	}
    public void setPieRingTotalFormatPattern(String newValue)
    {
    	setTextFormatPattern( new IdentObj ( 297 ), newValue );
    }


	public String getX1LabelFormatPattern()
	{
		return getTextFormatPattern( new IdentObj ( 280 ) );
	}
    public void setX1LabelFormatPattern(String newValue)
    {
    	setTextFormatPattern( new IdentObj ( 280 ), newValue );
    }
    
// Extra Quadrant Line stuff
    
	public int getQuadrantLineCountX()
	{
		Integer value = (Integer) getFromLook( new IdentObj( 2000 ), Attr.QuadrantLineCountX) ;
		return value.intValue();
	}

    public void setQuadrantLineCountX(int newValue)
    {
  	   putToLookAndRepaint( new IdentObj( 2000 ), Attr.QuadrantLineCountX,  new Integer( newValue ) );
    }
    
    
    public int getO1LabelRotate()
    {
    	// Both the getter and the setter resolve the object through getO1Label, so they address
    	// the same rotation entry.
    	return getTextRotation(getO1Label());
    }
    
    public void setO1LabelRotate(int rot)
    {
        setTextRotation(getO1Label(),rot);
    }
    
    public int getO2LabelRotate()
    {
    	return getTextRotation(getO2Label());
    }
    
    public void setO2LabelRotate(int rot)
    {
        setTextRotation(getO2Label(),rot);
    }


    /**
     * The X1, Y1 and Y2 label accessors each address their label through a fixed IdentObj: 280 for
     * X1, 284 for Y1 and 288 for Y2. Each getter must use the same number as its setter. The Y1
     * and Y2 format-pattern accessors reuse 284 and 288, so rotation and pattern apply to the same
     * label.
     */
    public int getY1LabelRotate() {
      return getTextRotation(new IdentObj(284));
    }

    public void setY1LabelRotate(int newValue) {
      setTextRotation(new IdentObj(284), newValue);
    }

    public int getY2LabelRotate() {
      return getTextRotation(new IdentObj(288));
    }

    public void setY2LabelRotate(int newValue) {
      setTextRotation(new IdentObj(288), newValue);
    }

    public int getX1LabelRotate() {
      return getTextRotation(new IdentObj(280));
    }

    public void setX1LabelRotate(int newValue) {
      setTextRotation(new IdentObj(280), newValue);
    }

    /**
     * This method is used to retrieve the string template used for custom tooltips.
     *
     * @return String The tooltip template.
     **/
    public String getToolTipCustomString() {
      // The trailing 3 must match the one passed in setToolTipCustomString(String), or this getter
      // reads something the setter never wrote. The result is only cast, not unboxed, so a null
      // from getFromLook is returned as null. Any value that is not a String throws
      // ClassCastException.
      return (String)getFromLook(Attr.ToolTipCustomString, 3);
    }
    
    /**
     * This method accesses the ToolTipCustomString for the graph.
     * @return String representing the ToolTipCustomString
     * @param id the IdentObj representing the ToolTipCustomString
     */
    public String getToolTipCustomString(IdentObj id) {
      return (String) getFromLook(id, Attr.ToolTipCustomString);
    }
    
    /**
     * This method accesses the ToolTipCustomString for the graph.
     * @return String representing the ToolTipCustomString of the corresponding series.
     * @param seriesID The series index for which we are returning ToolTipCustomString.
     */
    public String getToolTipCustomString(int seriesID) {
      // Builds the same IdentObj shape as setToolTipCustomString(int, String), so a value written
      // there is read back here. A value written together with a group index goes through a
      // different IdentObj and is read with getToolTipCustomString(int, int).
      IdentObj id = new IdentObj(-3, seriesID, -3);
      return getToolTipCustomString(id);
    }
    
    /**
     * This method accesses the ToolTipCustomString for a series and group.
     * @return String representing the ToolTipCustomString for the corresponding indexes.
     * @param seriesID The series index for which we are returning ToolTipCustomString.
     * @param groupID The group index for which we are returning ToolTipCustomString.
     */
    public String getToolTipCustomString(int seriesID, int groupID) {
      // Mirrors setToolTipCustomString(int, int, String): -3 in the first place, then the series
      // and group indexes in that order. Swapping the two indexes addresses a different entry.
      IdentObj id = 
        new IdentObj(-3, seriesID, groupID);
      return getToolTipCustomString(id);
    }
    
/**
     * This method sets the ToolTipCustomString for the graph.
     * @param newValue the String to use for the customized tooltip
     */
    public void setToolTipCustomString(String newValue) {
      // Uses the no-IdentObj form with the trailing 3, which getToolTipCustomString() must repeat
      // exactly.
      putToLookAndRepaint(Attr.ToolTipCustomString, newValue, 3);
    }
    
    /**
     * This method sets the ToolTipCustomString for the graph.
     * @param id the IdentObj representing the ToolTipCustomString
     * @param newValue the String to use for the customized tooltip
     */
    public void setToolTipCustomString(IdentObj id, String newValue) {
      putToLookAndRepaint(id, Attr.ToolTipCustomString, newValue);
    }
    
    /**
     * This method sets the ToolTipCustomString for the graph.
     * @param seriesID the series index for which to set the ToolTipCustomString
     * @param newValue the String to use for the customized tooltip
     */
    public void setToolTipCustomString(int seriesID, String newValue) {
      IdentObj id = 
        new IdentObj(-3, seriesID, -3);
      setToolTipCustomString(id, newValue);
    }
    
    /**
     * This method sets the ToolTipCustomString for the graph.
     * @param seriesID the series index for which to set the ToolTipCustomString
     * @param groupID the group index for which to set the tool tip
     * @param newValue the String to use for the customized tooltip
     */
    public void setToolTipCustomString(int seriesID, int groupID, String newValue) {
      IdentObj id = 
        new IdentObj(-3, seriesID, groupID);
      setToolTipCustomString(id, newValue);
    }
    /**
     * This method accesses the cubelightsourcez  for the graph.
     * @return Double value of cubelightsourcez property for the graph.
     */
    public double getCubeLightSourceZ() {
      // The single-value looks in this class are read and written through IdentObj(2000). Each
      // getter must use the same id as its setter, or it reads an entry the setter never wrote.
      // The value is unboxed at once, so the look must hold a Double. A null throws
      // NullPointerException, and another type throws ClassCastException.
      Double l = (Double) getFromLook(new IdentObj(2000), 
                                      Attr.CubeLightSourceZ);
      return l.doubleValue();
    }
    
    /**
     * This method allows the document builder to set cube light source z on the
     * CubeLightSourceZ look.
     */
    
    public void setCubeLightSourceZ(double newValue) {
      // Stored as a Double so the cast in getCubeLightSourceZ holds. Storing any other number type
      // would make that getter throw.
      putToLookAndRepaint(new IdentObj(2000), Attr.CubeLightSourceZ,
                             new Double(newValue));
    }

    /**
     * This method is used by the document builder to get the format pattern.
     *
     * @return The string pattern used to generate the Y1 label string.
     **/
    public String getY1LabelFormatPattern() {
      // Uses the same IdentObj(284) as the Y1 rotation accessors; change both together.
      return getTextFormatPattern(new IdentObj(284));
    }
    
    /**
     * This method is used by the document builder to set the format pattern.
     *
     * @param newValue The string pattern used to generate the Y1 label string.
     **/
    public void setY1LabelFormatPattern(String newValue) {
      setTextFormatPattern(new IdentObj(284), newValue);
    }

    /**
     * This method is used by the document builder to get the format pattern.
     *
     * @return The string pattern used to generate the Y2 label string.
     **/
    public String getY2LabelFormatPattern() {
      // Uses the same IdentObj(288) as the Y2 rotation accessors; change both together.
      return getTextFormatPattern(new IdentObj(288));
    }
    
    /**
     * This method is used by the document builder to set the format pattern.
     *
     * @param newValue The string pattern used to generate the Y2 label string.
     **/
    public void setY2LabelFormatPattern(String newValue) {
      setTextFormatPattern(new IdentObj(288), newValue);
    }

    /**
     * This method allows the document builder to retrieve the TextAutofitMin for
     * text that is automatically placed in the graph.
     *
     * @return int The minimum font size that will be used to fit text.
     **/
    public int getTextAutofitMin() {
      // The setter stores an Integer, which this cast depends on. The same Integer-in, Integer-out
      // rule holds for every int look in this class.
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.TextAutofitMin);
      return l.intValue();
    }
    
    /**
     * This method allows the document builder to set TextAutofitMin on the
     * TextAutofitMin look.
     *
     * @param newValue The minimum font size that the autofitter will use to fit text.
     **/
    public void setTextAutofitMin(int newValue) {
      // Minimum and maximum are stored independently. Nothing here keeps this value at or below
      // getTextAutofitMax(). Any int, zero and negatives included, is stored as given.
      putToLookAndRepaint(new IdentObj(2000), Attr.TextAutofitMin,
                             new Integer(newValue));
    }

    /**
     * This method allows the document builder to retrieve the TextAutofitMax
     * on the graph.
     *
     * @return int The maximum font size that will be used to fit text.
     **/
    public int getTextAutofitMax() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.TextAutofitMax);
      return l.intValue();
    }
    
    /**
     * This method allows the document builder to set TextAutofitMax on the graph.
     *
     * @param newValue the maximum font size allowed for fitting text.
     **/
    public void setTextAutofitMax(int newValue) {
      // Not checked against getTextAutofitMin(); both ends are stored as given.
      putToLookAndRepaint(new IdentObj(2000), Attr.TextAutofitMax,
                             new Integer(newValue));
    }
    
    /**
     * This method allows the document builder to retrieve the number of quadrant 
     * lines for the Y axes.
     * @return int The number of quadrant lines 
     **/
    public int getQuadrantLineCountY() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.QuadrantLineCountY);
      return l.intValue();
    }
    
    /**
     * This method allows the document builder to set the number of quadrant 
     * lines for the Y axes.
     * 
     * @param newValue the number of quadrant lines.
     **/
    public void setQuadrantLineCountY(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.QuadrantLineCountY, new Integer(newValue));
    }

    /**
     * This method is used to retrieve the zoom direction. 
     * @return The mode for zooming the graph.
     */
    public int getZoomDirection() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                  Attr.ZoomDirection);
      return l.intValue();
    }
    
    /**
     * This method is used to set the zoom direction. 
     * @param newValue the new mode for zooming the graph.
     */
    public void setZoomDirection(int newValue) {
      // Any int is stored; no mode value is rejected here.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.ZoomDirection, new Integer(newValue));
    }
    /**
     * This method allows the document builder to retrieve the ignore series look.
     *
     * @return boolean whether the series is ignored.
     **/
    public boolean getIgnoreSeries() {
      // The trailing 1 must match the one in setIgnoreSeries(boolean). The value is unboxed at
      // once, so the look must hold a Boolean. A null throws NullPointerException, and any other
      // type throws ClassCastException.
      Boolean l = (Boolean) getFromLook(Attr.IgnoreSeries, 1);
      return l.booleanValue();
    }
    
    /**
     * This method accesses the ignoreSeries look for some series.
     * @param id an IdentObj with some combination of series and group set.
     * @return boolean whether the series is ignored.
     */
    public boolean getIgnoreSeries(IdentObj id) {
      Boolean l = (Boolean) getFromLook(id, Attr.IgnoreSeries);
      return l.booleanValue();
    }
    
    /**
     * This method accesses the ignoreSeries look for a specific series.
     * @param seriesID the series to access.
     * @return boolean whether the series is ignored.
     */
    public boolean getIgnoreSeries(int seriesID) {
      // Uses the same IdentObj shape as setIgnoreSeries(int, boolean), so the value set there is
      // read back here.
      IdentObj id = new IdentObj(-3, seriesID, -3);
      return getIgnoreSeries(id);
    }
    
    /**
     * This method sets the ignoreSeries look.
     * @param newValue - The boolean value that ignoresettings will be set to.
     */
    public void setIgnoreSeries(boolean newValue) {
      // Stored as a Boolean, which every getIgnoreSeries overload relies on when casting.
      putToLookAndRepaint(Attr.IgnoreSeries, 
                        new Boolean(newValue), 1);
    }
    
    /**
     * This method sets the ignoreSeries look for a series.
     * @param id an IdentObj with some combination of series and group set.
     * @param newValue the value the ignoresettings should be set to.
     */
    public void setIgnoreSeries(IdentObj id, boolean newValue) {
      putToLookAndRepaint(id, Attr.IgnoreSeries, new Boolean(newValue));
    }
    
    /**
     * This method sets the ignoreSeries look for a PARTICULAR series.
     * @param seriesID the series index for which to set ignore series
     * @param newValue the value the ignoresettings should be set to.
     */
    public void setIgnoreSeries(int seriesID, boolean newValue) {
      IdentObj id = new IdentObj(-3, seriesID, -3);
      setIgnoreSeries(id, newValue);
    }
    
    /**
     * This method allows the document builder to retrieve the number of groups
     * shown at a time in the DataScroller.
     *
     * @return int The number of groups shown in the dataScroller
     **/
    public int getDataScrollerPresenceGroups() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.DataScrollerPresenceGroups);
      return l.intValue();
    }
    
    
    /**
     * This method allows the document builder to set the number of groups to display 
     * at a time in the DataScroller.
     *
     * @param newValue the number of groups visible in the DataScroller.
     **/
    public void setDataScrollerPresenceGroups(int newValue) {
      // Any int is stored, zero and negatives included.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.DataScrollerPresenceGroups, new Integer(newValue));
    }

    /**
     * This method allows the document builder to retrieve the PieBarSeries look.
     *
     * @return int The value of the PieBarSeries look.
     **/
    public int getPieBarSeries() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.PieBarSeries);
      return l.intValue();
    }
    
    
    /**
     * This method allows the document builder to set the PieBarSeries look.
     *
     * @param newValue the new value of the PieBarSeries look.
     **/
    public void setPieBarSeries(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.PieBarSeries, new Integer(newValue));
    }

    /**
     * Reads the margin of whatever getO1Label() returns. setO1LabelMargin uses the same call, so
     * the pair stays matched only while getO1Label() keeps returning the same object.
     */
    public int getO1LabelMargin() {
        return getLabelMargin(getO1Label());
    }

    public void setO1LabelMargin(int newValue) {
        setLabelMargin(getO1Label(), newValue);
    }
    /**
     * This method accesses the labelmargin property through
     * getFromLook.
     * @return int value of labelmargin property.
     */
    public int getLabelMargin() {
      // The no-IdentObj form reads the default LabelMargin look through a different getFromLook
      // overload than the IdentObj form. The look must hold an Integer, since the result is
      // unboxed.
      Integer i = (Integer) getFromLook(Attr.LabelMargin);
      return i.intValue();
    }
    
    /**
     * This method accesses the labelmargin property through
     * getFromLook.
     * @param id An IdentObj which identifies an object
     */
    public int getLabelMargin(IdentObj id) {
      Integer i = (Integer) getFromLook(id, Attr.LabelMargin);
      return i.intValue();
    }
    
    /**
     * This method accesses the labelmargin property through
     * getFromLook.
     * @param objectID An IdentObj object ID which identifies an object
     */
    public int getLabelMargin(int objectID) {
      // Wraps the object ID, so getLabelMargin(n) behaves exactly like getLabelMargin(new
      // IdentObj(n)).
      return getLabelMargin(new IdentObj(objectID));
    }
    
    /**
     * This method accesses the labelmargin property through
     * putToLookAndRepaint.
     * @param newValue The new value of labelmargin
     */
    public void setLabelMargin(int newValue) {
      putToLookAndRepaint(Attr.LabelMargin, new Integer(newValue));
    }
    
    /**
     * This method accesses the labelmargin property through
     * putToLookAndRepaint.
     * @param id An IdentObj which identifies an object
     * @param newValue The new value of labelmargin
     */
    public void setLabelMargin(IdentObj id, int newValue) {
      putToLookAndRepaint(id, Attr.LabelMargin, new Integer(newValue));
    }
    
    /**
     * This method accesses the labelmargin property through
     * putToLookAndRepaint.
     * @param objectID An IdentObj object ID which identifies an object
     * @param newValue The new value of labelmargin
     */
    public void setLabelMargin(int objectID, int newValue) {
      // Wraps the object ID, so it writes through setLabelMargin(IdentObj, int) with new
      // IdentObj(objectID).
      setLabelMargin(new IdentObj(objectID), newValue);
    }

    /**
     * This method allows the document builder to retrieve the number of series
     * shown at a time in the DataScroller.
     *
     * @return int the number of series shown in the dataScroller.
     **/
    public int getDataScrollerPresenceSeries() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.DataScrollerPresenceSeries);
      return l.intValue();
    }
    
    
    /**
     * This method allows the document builder to set the number of series to display
     * at a time in the DataScroller.
     *
     * @param newValue the number of series visible in the DataScroller.
     **/
    public void setDataScrollerPresenceSeries(int newValue) {
      // Any int is stored, zero and negatives included.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.DataScrollerPresenceSeries, new Integer(newValue));
    }
    
    /**
     * This method allows the document builder to retrieve the bidirectional flag.
     *
     * @return boolean The bidirectional look used by the graph.
     **/
    public boolean getBiDirectional() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.BiDirectional);
      return l.booleanValue();
    }
    
    /**
     * This method sets the bidirectional flag.
     *
     * @param newValue the value that the bidirectional look is set to.
     **/
    public void setBiDirectional(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.BiDirectional, new Boolean(newValue));
    }

   /**
     * This method allows the document builder to retrieve the look that determines
     * the maximum amount of autofit for axis text
     *
     * @return int the maximum amount of autofit allowed for text on a category or value axis
     **/
    public int getAxisTextAutofitMax() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.AxisTextAutofitMax);
      return l.intValue();
    }
    
    /**
     * This method allows the document Builder to set the look that determines the maximum  
     * amount of autofit for axis text
     *
     * @param newValue The maximum point size allowed when autofitting axis text
     **/
    public void setAxisTextAutofitMax(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.AxisTextAutofitMax, new Integer(newValue));
    }
/**
     * This method allows the document builder to retrieve the look that determines
     * the minimum amount of autofit for axis text
     *
     * @return int the minimum amount of autofit allowed for text on a category or value axis
     **/
    public int getAxisTextAutofitMin() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.AxisTextAutofitMin);
      return l.intValue();
    }
    
    /**
     * This method allows the document Builder to set the look that determines the minimum  
     * amount of autofit for axis text
     *
     * @param newValue The minimum point size allowed when autofitting axis text
     **/
    public void setAxisTextAutofitMin(int newValue) {
      // Not checked against getAxisTextAutofitMax(); both values are stored as given.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.AxisTextAutofitMin, new Integer(newValue));
    }
    /**
     * This method allows the document builder to retrieve the look that determines
     * how the text autofit looks are used
     *
     * @return int the mechanism by which autofit looks for axis text should be applied
     **/
    public int getAxisTextAutofitMode() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.AxisTextAutofitMode);
      return l.intValue();
    }
    
    /**
     * This method allows the document Builder to set the look that determines how
     * autofit looks are applied to axis text
     *
     * @param newValue The mechanism to apply to all autofit looks for autofitting axis text.
     **/
    public void setAxisTextAutofitMode(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.AxisTextAutofitMode, new Integer(newValue));
    }
    /**
     * This method allows the document builder to retrieve the look that determines
     * how percent autofit is applied to axis text
     *
     * @return int the amount of autofit allowed for text on a category or value axis
     **/
    public int getAxisTextAutofitPercent() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.AxisTextAutofitPercent);
      return l.intValue();
    }
    
    /**
     * This method allows the document Builder to set the look that determines the amount   
     * of autofit for axis text
     *
     * @param newValue the percent that determines the autofit
     **/
    public void setAxisTextAutofitPercent(int newValue) {
      // Any int is stored; nothing here limits the percent to 0..100.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.AxisTextAutofitPercent, new Integer(newValue));
    }

    /**
     * This method allows the document builder to retrieve whether nested labels
     * may be used.
     *
     * @return boolean value of the nested labels look
     **/
    public boolean getNestedLabels() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.NestedLabels);
      return l.booleanValue();
    }
    
    /**
     * This method allows the document Builder to set the look that determines whether  
     * nested labels may be used
     *
     * @param newValue the boolean value
     **/
    public void setNestedLabels(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.NestedLabels, new Boolean(newValue));
    }
    
    /**
     * This method allows the document builder to retrieve whether nested labels
     * may be given only the same style.
     *
     * @return boolean value of the nested labels uniform style look
     **/
    public boolean getNestedLabelsUniformStyle() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.NestedLabelsUniformStyle);
      return l.booleanValue();
    }
    
    /**
     * This method allows the document Builder to set the look that determines whether  
     * nested labels may be given only the same style
     *
     * @param newValue the boolean value
     **/
    public void setNestedLabelsUniformStyle(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.NestedLabelsUniformStyle, new Boolean(newValue));
    }
    
    /**
     * This method is used to retrieve the template for the data text string in
     * a scatter graph.
     *
     * @return A String that holds the template
     **/
    public String getDataTextTemplateScatter() {
      // The value is only cast, so whatever getFromLook yields, null included, is returned as it
      // is. Only a non-String value fails, with ClassCastException.
      String l = (String) getFromLook(new IdentObj(2000), 
                                      Attr.DataTextTemplateScatter);
      return l;
    }
    
    /**
     * This method is used to set the pattern for the data text string dialer on a scatter
     *
     * @param newValue The new value
     **/
    public void setDataTextTemplateScatter(String newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.DataTextTemplateScatter, newValue);
    }
    
    /**
     * This method is used to retrieve the template for the data text string in
     * a bubble graph.
     *
     * @return A String that holds the template
     **/
    public String getDataTextTemplateBubble() {
      // Same as the scatter template: null is passed through, and only a non-String value throws.
      String l = (String) getFromLook(new IdentObj(2000), 
                                      Attr.DataTextTemplateBubble);
      return l;
    }
    
    /**
     * This method is used to set the pattern for the data text string dialer on a bubble
     *
     * @param newValue The new value
     **/
    public void setDataTextTemplateBubble(String newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.DataTextTemplateBubble, newValue);
    }
    
    
    /**
     * This method accesses the fontSize property through
     * getFromLook.
     * @return int value of fontSize property.
     */
    public int getFontSize() {
      // Reads only the plain FontSize attribute, with no IdentObj. Title, subtitle and scroller
      // sizes are reachable only through the IdentObj or int overloads.
      Integer i = (Integer) getFromLook(Attr.FontSize);
      return i.intValue();
    }
    
    /**
     * This method accesses the fontSize property through
     * getFromLook.
     * @param id An IdentObj which identifies an object
     */
    public int getFontSize(IdentObj id) {
      Attr attr = Attr.FontSize;
      // This uses the same mapping as setFontSize(IdentObj). For example, getFontSize(new
      // IdentObj(5)) reads TitleFontSize and getFontSize(new IdentObj(7)) reads FontSize.
      switch (id.getObjectID()) {
        case 4:
          attr = Attr.SubtitleFontSize;
          break;
        case 5:
          attr = Attr.TitleFontSize;
          break;
        case 22:
        case 23:
        case 24:
        case 28:
        case 29:
        case 30:
          attr = Attr.ScrollerFontSize;
      }
      Integer i = (Integer) getFromLook(id, attr);
      return i.intValue();
    }
    
    /**
     * This method accesses the fontSize property through
     * getFromLook.
     * @param objectID An object ID which identifies an object
     */
    public int getFontSize(int objectID) {
      // Passes through the attribute switch in getFontSize(IdentObj), so getFontSize(4) reads
      // SubtitleFontSize, not FontSize.
      return getFontSize(new IdentObj(objectID));
    }
    
    /**
     * This method accesses the fontSize property through
     * putToLookAndRepaint.
     * @param newValue the new fontSize of the font.
     */
    public void setFontSize(int newValue) {
      // With cascade on, an explicit size turns autofit off first. With cascade off, autofit keeps
      // whatever value it had. This overload always writes Attr.FontSize with no IdentObj, so the
      // title, subtitle and scroller mapping is never applied here.
      if (getCascade())
        setAutofit(false);

      putToLookAndRepaint(Attr.FontSize, new Integer(newValue));
    }
    
    /**
     * This method accesses the fontSize property through
     * putToLookAndRepaint.
     * @param id An IdentObj which identifies an object
     * @param newValue The new value of fontSize
     */
    public void setFontSize(IdentObj id, int newValue) {
      Attr attr = Attr.FontSize;
      // This switch must stay identical to the one in getFontSize(IdentObj). If they differ, a
      // size written for an object is read back from a different attribute. Object ID 4 goes to
      // SubtitleFontSize and 5 to TitleFontSize. IDs 22 to 24 and 28 to 30 go to ScrollerFontSize.
      // Every other ID keeps the plain FontSize attribute.
      switch (id.getObjectID()) {
        case 4:
          attr = Attr.SubtitleFontSize;
          break;
        case 5:
          attr = Attr.TitleFontSize;
          break;
        case 22:
        case 23:
        case 24:
        case 28:
        case 29:
        case 30:
          // The scroller group is last in the switch, so it needs no break. If a case is added
          // below it, this group needs a break, or the scroller IDs would fall through into the
          // new case.
          attr = Attr.ScrollerFontSize;
      }
      
      // Autofit is switched off for the same id whichever font attribute was chosen, so setting a
      // title or subtitle size also clears autofit on that object. This only happens with cascade
      // on. It happens before the size is stored, so under cascade the new size is never stored
      // while autofit is still set for the object.
      if (getCascade())
        setAutofit(id, false);
      
      putToLookAndRepaint(id, attr, 
                        new Integer(newValue));
    }
    
    /**
     * This method accesses the fontSize property through
     * putToLookAndRepaint.
     * @param objectID An IdentObj object ID which identifies an object
     * @param newValue The new value of fontSize
     */
    public void setFontSize(int objectID, int newValue) {
      // Goes through the same switch and cascade check as setFontSize(IdentObj), so setFontSize(5,
      // n) writes TitleFontSize.
      setFontSize(new IdentObj(objectID), newValue);
    }
    
    /**
     * This method is used to determine the number of values per row for use in the legend.
     *
     * @return An int representing the number of markers per row in the legend.
     **/
    public int getLegendMarkersPerRow() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.LegendMarkersPerRow);
      return l.intValue();
    }
    
    /**
     * This method is used to set the number of markers per row in the legend.
     *
     * @param newValue The new number of markers per row in the legend.
     **/
    public void setLegendMarkersPerRow(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.LegendMarkersPerRow, new Integer(newValue));
    }
    
    /**
     * This method is used to determine the orientation mode for use in the legend.
     *
     * @return An int representing the orientation mode for the legend.
     **/
    public int getLegendOrient() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.LegendOrient);
      return l.intValue();
    }
    
    /**
     * This method is used to set the orientation mode of the legend.
     *
     * @param newValue The new orientation mode to use.
     **/
    public void setLegendOrient(int newValue) {
      // Any int is stored; no orientation value is rejected here.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.LegendOrient, new Integer(newValue));
    }
    
    /**
     * This method determines the direction of the flow of the text on the graph.
     *
     * @return An int representing the directionality of text on the graph
     **/
    public int getTextDirection() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.TextDirection);
      return l.intValue();
    }
    
    /**
     * This method sets the direction of the flow of the text on the graph.
     *
     * @param newValue The new directionality of text on the graph
     **/
    public void setTextDirection(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.TextDirection, new Integer(newValue));
    }
    
    /**
     * This method accesses the base of the logarithm used for the axes in the graph
     *
     * @return A double indicating the base of the logarithm
     **/
    public double getLogScaleBase() {
      // The no-IdentObj form reads the default LogScaleBase. The IdentObj and int forms address a
      // single axis. The look must hold a Double.
      Double l = (Double) getFromLook(Attr.LogScaleBase);
      return l.doubleValue();
    }
    
    /**
     * This method accesses the base of the logarithm used for that specific axis
     * 
     * @param id an IdentObj which identifies the corresponding axis
     * @return A double indicating the base of the logarithm used for that axis
     **/
    public double getLogScaleBase(IdentObj id) {
      Double l = (Double) getFromLook(id, Attr.LogScaleBase);
      return l.doubleValue();
    }
    
    /**
     * This method accesses the base of the logarithm used for that specific axis
     * 
     * @param objectID an object ID which identifies the corresponding axis
     * @return A double indicating the base of the logarithm used for that axis
     **/
    public double getLogScaleBase(int objectID) {
      // Behaves exactly like getLogScaleBase(new IdentObj(objectID)).
      return getLogScaleBase(new IdentObj(objectID));
    }
    
    /**
     * This method sets the base of the logarithm used for the axes in the graph.
     * @param newValue The new base of the logarithm used for the axis 
     **/
    public void setLogScaleBase(double newValue) {
      // Any double is passed on. This method rejects no base, so 1, 0 and negative values are
      // stored as given.
      putToLookAndRepaint(Attr.LogScaleBase, new Double(newValue));
    }
    
    /**
     * This method sets the base of the logarithm used for the axis in the graph
     * @param id corresponds to the axis for which the base is changing
     * @param newValue The new base of the logarithm used for the axis 
     **/
    public void setLogScaleBase(IdentObj id, double newValue) {
      // Stored as a Double so that getLogScaleBase(IdentObj) can cast it.
      putToLookAndRepaint(id, Attr.LogScaleBase, new Double(newValue));
    }
    
    /**
     * This method sets the base of the logarithm used for the axis in the graph
     * @param objectID corresponds to the axis for which the base is changing
     * @param newValue The new base of the logarithm used for the axis 
     **/
    public void setLogScaleBase(int objectID, double newValue) {
      setLogScaleBase(new IdentObj(objectID), newValue);
    }
    
    /**
     * This method retrieves whether the axis titles may be relocated.
     *
     * @return A boolean indicating whether axis titles may be relocated to the ends of the axes
     **/
    public boolean getMoveAxisTitles() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.MoveAxisTitles);
      return l.booleanValue();
    }
    
    /**
     * This method is to be used to control the capability to relocate the axis titles.
     *
     * @param newValue A boolean indicating whether axis titles may be relocated to the ends
     * of the axes
     **/
    public void setMoveAxisTitles(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.MoveAxisTitles, new Boolean(newValue));
    }
    
    /**
     * This method is to be used to get the string associated with the PIEBARLABEL.
     *
     * @return A string with the label for the PIEBARLABEL.
     **/
    public String getPieBarLabelString() {
      // IdentObj(355) is shared with getPieBarLabelDisplay and setPieBarLabelDisplay, so the
      // string and its display flag belong to one object.
      return getTextString(new IdentObj(355));
    }
    
    /**
     * This method is to be used to set the string associated with the PIEBARLABEL.
     *
     * @param newValue A string with the label for the PIEBARLABEL.
     **/
    public void setPieBarLabelString(String newValue) {
      setTextString(new IdentObj(355), newValue);
      // The display flag is only ever switched on here, never off. An empty string leaves it as it
      // was, and with cascade off the flag is not touched at all. newValue must not be null while
      // cascade is on, because its length is read. With cascade off, newValue is passed to
      // setTextString without being looked at. The string is stored first, so the flag is turned
      // on only after the text it shows is in place.
      if (getCascade() && newValue.length() > 0)
        setPieBarLabelDisplay(true);
    }
    
    /**
     * This method is to be used to get the display boolean associated with the PIEBARLABEL.
     *
     * @return A boolean with whether or not to display the PIEBARLABEL.
     **/
    public boolean getPieBarLabelDisplay() {
      return getDisplay(new IdentObj(355));
    }
    
    /**
     * This method is to be used to set the display boolean associated with the PIEBARLABEL.
     *
     * @param newValue A boolean with whether or not to display the Pie Bar Label.
     **/    
    public void setPieBarLabelDisplay(boolean newValue) {
      setDisplay(new IdentObj(355), newValue);
    }
    
    /**
     * This method allows the document builder to retrieve cascading.
     *
     * @return boolean True:  cascade if parent of object set.
     *                 False: do not cascade.
     **/
    public boolean getCascade() {
      // setFontSize and setPieBarLabelString both call this, so the Cascade look must hold a
      // Boolean before either is used. Otherwise the unboxing here throws.
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.Cascade);
      return l.booleanValue();
    }
    
    /**
     * This method is used to decide whether or not attributes should cascade
     * from parent objects to children objects
     *
     * @param newValue A boolean indicating whether attributes will cascade.
     **/
    public void setCascade(boolean newValue) {
      // Only affects setFontSize and setPieBarLabelString calls made afterwards. Nothing set
      // earlier is revisited here.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.Cascade, new Boolean(newValue));
    }
    
    /**
     * This method allows the document builder to retrieve the texture flip mode.
     *
     * @return int the texture flip mode.
     **/
    public int getTextureFlipMode() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.TextureFlipMode);
      return l.intValue();
    }
    
    /**
     * This method allows the document builder to set the texture flip mode.
     *
     * @param newValue the value of the texture flip mode.
     **/
    public void setTextureFlipMode(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.TextureFlipMode, new Integer(newValue));
    }
    
    /**
     * This method allows the document builder to retrieve whether or not the
     * primitives should be sized to extend all the way to the edge of the frame.
     *
     * @return boolean whether or not to extend to the frame
     **/
    public boolean getExtendToFrameEdge() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.ExtendToFrameEdge);
      return l.booleanValue();
    }
    
    /**
     * This method allows the document builder to set whether or not the
     * primitives should be sized to extend all the way to the edge of the frame.
     *
     * @param newValue the value whether or not to extend to the frame
     **/
    public void setExtendToFrameEdge(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.ExtendToFrameEdge, new Boolean(newValue));
    }
    
    /**
     * This method allows the document builder to retrieve the series that 
     * contains the information to display in the pareto 
     *
     * @return int the series that contains the Pareto information
     **/
    public int getDisplayParetoSeries() {
      // A plain int, not checked here against the number of series.
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.DisplayParetoSeries);
      return l.intValue();
    }
    
    /**
     * This method allows the document builder to set the series that 
     * contains the information to display in the pareto graph.
     *
     * @param newValue the series that contains the Pareto information
     **/
    public void setDisplayParetoSeries(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.DisplayParetoSeries, new Integer(newValue));
    }
    
    /**
     * This method allows the document builder to retrieve whether to connect the 
     * Pareto bars.
     *
     * @return boolean Whether to connect Pareto data.
     **/
    public boolean getConnectParetoBars() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.ConnectParetoBars);
      return l.booleanValue();
    }
    
    /**
     * This method allows the document builder to set whether to connect the 
     * Pareto bars.
     *
     * @param newValue Whether to connect Pareto data.
     **/
    public void setConnectParetoBars(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.ConnectParetoBars, new Boolean(newValue));
    }

    /**
     * This method allows the document builder to retrieve the major Y2 grid step
     * for use with Pareto graphs.
     *
     * @return double the major Y2 grid step for a Pareto graph.
     **/
    public double getParetoY2MajorGridStep() {
      Double l = (Double) getFromLook(new IdentObj(2000), 
                                      Attr.ParetoY2MajorGridStep);
      return l.doubleValue();
    }
    
    /**
     * This method is to be used to set the major Y2 grid step
     * for use with Pareto graphs.
     *
     * @param newValue The major Y2 grid step for a Pareto graph.
     **/
    public void setParetoY2MajorGridStep(double newValue) {
      // Any double, zero and negatives included, is stored as given.
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.ParetoY2MajorGridStep, new Double(newValue));
    }

    /**
     * This method is used to retrieve the size of an axis.
     * @return The size of the axis.
     */
    public int getAxisSize() {
      // The no-IdentObj form reads the default AxisSize. Use the IdentObj or int form to reach one
      // axis.
      Integer i = (Integer) getFromLook(Attr.AxisSize);
      return i.intValue();
    }
    
    /**
     * This method accesses the size of an axis.
     * 
     * @param id An IdentObj designating which object we want to get the size for.
     * @return int value of size.
     */
    public int getAxisSize(IdentObj id) {
      Integer i = (Integer) getFromLook(id, Attr.AxisSize);
      return i.intValue();
    }
    
    /**
     * This method accesses the size of an axis.
     * 
     * @param objectID An object ID which identifies an object
     * @return int value of size.
     */
    public int getAxisSize(int objectID) {
      // Behaves exactly like getAxisSize(new IdentObj(objectID)).
      return getAxisSize(new IdentObj(objectID));
    }
    
    /**
     * This method is used to set the size of an axis.
     * @param newValue The new size of the axis.
     */
    public void setAxisSize(int newValue) {
      putToLookAndRepaint(Attr.AxisSize, new Integer(newValue));
    }
    
    /**
     * This method accesses the size of an axis.
     * 
     * @param id An IdentObj which identifies an object
     * @param newValue The new value of size
     */
    public void setAxisSize(IdentObj id, int newValue) {
      // Stored as an Integer, which getAxisSize(IdentObj) relies on when unboxing.
      putToLookAndRepaint(id, Attr.AxisSize, 
                        new Integer(newValue));
    }
    
    /**
     * This method accesses the size of an axis.
     * 
     * @param objectID An IdentObj object ID which identifies an object
     * @param newValue The new value of size
     */
    public void setAxisSize(int objectID, int newValue) {
      setAxisSize(new IdentObj(objectID), newValue);
    }
    
    /**
     * This method is used to retrieve the offset of the axis.
     * @return An int representing the offset of the axis.
     */
    public int getAxisOffset() {
      // The no-IdentObj form reads the default AxisOffset. The IdentObj and int forms address one
      // axis.
      Integer i = (Integer) getFromLook(Attr.AxisOffset);
      return i.intValue();
    }
    
    /**
     * This method is used to retrieve the offset of the axis
     * @param id An IdentObj representing some axis
     * @return int that contains the offset.
     */
    public int getAxisOffset(IdentObj id) {
      Integer i = (Integer) getFromLook(id, Attr.AxisOffset);
      return i.intValue();
    }
    
    /**
     * This method is used to retrieve the offset of the axis
     * @param objectID An int representing some axis
     * @return int that contains the offset.
     */
    public int getAxisOffset(int objectID) {
      // Behaves exactly like getAxisOffset(new IdentObj(objectID)).
      return getAxisOffset(new IdentObj(objectID));
    }
    
    /**
     * This method is used to set the offset of the axis.
     *
     * @param newValue the new offset of the axis.
     */
    public void setAxisOffset(int newValue) {
      putToLookAndRepaint(Attr.AxisOffset, new Integer(newValue));
    }
    
    /**
     * This method is used to set the offset on an axis.
     * @param id An IdentObj representing the axis
     * @param newValue the new offset of the axis.
     */
    public void setAxisOffset(IdentObj id, int newValue) {
      putToLookAndRepaint(id, Attr.AxisOffset, new Integer(newValue));
    }
    
    /**
     * This method is used to set the offset on an axis.
     * @param objectID An int representing the axis
     * @param newValue the new offset of the axis.
     */
    public void setAxisOffset(int objectID, int newValue) {
      setAxisOffset(new IdentObj(objectID), newValue);
    }
    
    /**
     * This method accesses the look associated with primitive antialiasing.
     * Antialiasing makes lines and drawing filled primitives look smoother.
     * 
     * @return boolean True/false depending on whether antialiasing is on for primitives.
     */
    public boolean getPrimitiveAntialiasing() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.PrimitiveAntialiasing);
      return l.booleanValue();
    }
    
    /**
     * This method sets the look associated with primitive antialiasing.
     * Antialiasing makes lines and drawing filled primitives look smoother.
     * 
     * @param newValue A boolean giving the antialiasing to use for primitives.
     */
    public void setPrimitiveAntialiasing(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.PrimitiveAntialiasing, new Boolean(newValue));
    }
    
    /**
     * This method accesses the look associated with text antialiasing.
     * Antialiasing makes drawing text look smoother.
     * 
     * @return boolean True/false depending on whether antialiasing is on for text.
     */
    public boolean getTextAntialiasing() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000),
                                      Attr.TextAntialiasing);
      return l.booleanValue();
    }
    
    /**
     * This method sets the look associated with text antialiasing.
     * Antialiasing makes text look smoother.
     * 
     * @param newValue A boolean giving the antialiasing to use for text.
     */
    public void setTextAntialiasing(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.TextAntialiasing, new Boolean(newValue));
    }
    
    /**
     * This method accesses the look associated with text truncation.
     * @return boolean True/false depending on whether text will be truncated.
     */
    public boolean getTextTruncate() {
      // The no-IdentObj form reads the default TextTruncate. The look must hold a Boolean, since
      // it is unboxed.
      Boolean l = (Boolean) getFromLook(Attr.TextTruncate);
      return l.booleanValue();
    }
    
    /**
     * This method accesses the look associated with text truncation.
     * 
     * @param id An IdentObj which identifies an object
     * @return boolean True/false depending on whether text will be truncated.
     */
    public boolean getTextTruncate(IdentObj id) {
      Boolean l = (Boolean) getFromLook(id, Attr.TextTruncate);
      return l.booleanValue();
    }
    
    /**
     * This method accesses the look associated with text truncation.
     * 
     * @param objectID An IdentObj object ID which identifies an object
     * @return boolean True/false depending on whether text will be truncated.
     */
    public boolean getTextTruncate(int objectID) {
      // Behaves exactly like getTextTruncate(new IdentObj(objectID)).
      return getTextTruncate(new IdentObj(objectID));
    }
    
    /**
     * This method sets the look associated with text truncation.
     * 
     * @param newValue A boolean that indicates/specifies whether text will be
     *          truncated.
     */
    public void setTextTruncate(boolean newValue) {
      putToLookAndRepaint(Attr.TextTruncate, new Boolean(newValue));
    }
    
    /**
     * This method sets the look associated with text truncation.
     * 
     * @param id An IdentObj which identifies an object
     * @param newValue A boolean that indicates/specifies whether text will be 
     *          truncated.
     */
    public void setTextTruncate(IdentObj id, boolean newValue) {
      putToLookAndRepaint(id, Attr.TextTruncate, new Boolean(newValue));
    }

    /**
     * This method sets the look associated with text truncation.
     * 
     * @param objectID An object ID which identifies an object
     * @param newValue A boolean that indicates/specifies whether text will be 
     *          truncated.
     */
    public void setTextTruncate(int objectID, boolean newValue) {
      setTextTruncate(new IdentObj(objectID), newValue);
    }
    
    /**
     * This method is used to retrieve the Pareto display threshold.
     *
     * @return The Pareto display threshold.
     **/
    public int getParetoDisplayThreshold() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.ParetoDisplayThreshold);
      return l.intValue();
    }
    
    /**
     * This method is used to set the Pareto display threshold.
     *
     * @param newValue The new Pareto display threshold.
     **/
    public void setParetoDisplayThreshold(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.ParetoDisplayThreshold, new Integer(newValue));
    }
    
    /**
     * This method accesses the look associated with specifying where bars emanate from.
     * 
     * @return boolean The value of the non-zero baseline look.
     */
    public boolean getNonZeroBaseline() {
      // The no-IdentObj form reads the default NonZeroBaseline. The IdentObj and int forms address
      // one object.
      Boolean l = (Boolean) getFromLook(Attr.NonZeroBaseline);
      return l.booleanValue();
    }
    
    /**
     * This method accesses the look associated with specifying where bars emanate from.
     * 
     * @param id An IdentObj which identifies an object
     * @return boolean The value of the non-zero baseline look.
     */
    public boolean getNonZeroBaseline(IdentObj id) {
      Boolean l = (Boolean) getFromLook(id, Attr.NonZeroBaseline);
      return l.booleanValue();
    }
    
    /**
     * This method accesses the look associated with specifying where bars emanate from.
     * 
     * @param objectID An IdentObj object ID which identifies an object
     * @return boolean The value of the non-zero baseline look.
     */
    public boolean getNonZeroBaseline(int objectID) {
      // Behaves exactly like getNonZeroBaseline(new IdentObj(objectID)).
      return getNonZeroBaseline(new IdentObj(objectID));
    }
    
    /**
     * This method sets the look associated with method of displaying bar 
     * drawing.
     * 
     * @param newValue A boolean that indicates/specifies how the bars will be drawn.
     */
    public void setNonZeroBaseline(boolean newValue) {
      putToLookAndRepaint(Attr.NonZeroBaseline, new Boolean(newValue));
    }
    
    /**
     * This method sets the look associated with method of displaying bar 
     * drawing.
     * 
     * @param id An IdentObj which identifies an object
     * @param newValue A boolean that indicates/specifies how the bars will be drawn.
     */
    public void setNonZeroBaseline(IdentObj id, boolean newValue) {
      putToLookAndRepaint(id, Attr.NonZeroBaseline, new Boolean(newValue));
    }

    /**
     * This method sets the look associated with method of displaying bar 
     * drawing.
     * 
     * @param objectID An object ID which identifies an object
     * @param newValue A boolean that indicates/specifies how the bars will be drawn.
     */
    public void setNonZeroBaseline(int objectID, boolean newValue) {
      setNonZeroBaseline(new IdentObj(objectID), newValue);
    }

    /**
     * The value that the bars of a data axis grow from when its non-zero baseline is on.
     *
     * @param axis the IdentObj of the data axis (X1, Y1 or Y2)
     */
    public double getNonZeroBaselineValue(IdentObj axis) {
      Double d = (Double) getFromLook(axis, Attr.NonZeroBaselineValue);
      return d.doubleValue();
    }

    public void setNonZeroBaselineValue(IdentObj axis, double newValue) {
      putToLookAndRepaint(axis, Attr.NonZeroBaselineValue, Double.valueOf(newValue));
    }

    /**
     * The line drawn at a data axis' non-zero baseline takes its looks from that axis' zero line.
     */
    public IdentObj getNonZeroBaseLineZeroLine(IdentObj axis) {
      switch (axis.getObjectID()) {
        case 2003: return getX1ZeroLine();
        case 2005: return getY2ZeroLine();
        default:   return getY1ZeroLine();
      }
    }
    
    /** 
     * This method accesses whether markers should be drawn transparently.
     *
     * @return A boolean indicating whether markers will be displayed transparently.
     **/
    public boolean getTransparentMarkers() {
      Boolean l = (Boolean) getFromLook(new IdentObj(2000), 
                                      Attr.TransparentMarkers);
      return l.booleanValue();
    }
    
    /** 
     * This method modifies whether markers should be drawn transparently.
     *
     * @param newValue A boolean indicating whether markers will be displayed transparently.
     **/
    public void setTransparentMarkers(boolean newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.TransparentMarkers, new Boolean(newValue));
    }

    /** 
     * This method retrieves the size of transparent markers.
     *
     * @return An int indicating how large the transparent markers will be
     **/
    public int getTransparentMarkerSize() {
      Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.TransparentMarkerSize);
      return l.intValue();
    }
    
    /** 
     * This method sets the size of transparent markers.
     *
     * @param newValue An int indicating how large the transparent markers will be.
     **/
    public void setTransparentMarkerSize(int newValue) {
      putToLookAndRepaint(new IdentObj(2000), 
                        Attr.TransparentMarkerSize, new Integer(newValue));
    }

   
   /**
    * This method is used to retrieve the startup line width for a series.
    *
    * @return An int indicating how thick the line should be for lines whose width is otherwise not
    *  specified.
    **/
   public int getSeriesLineWidthDefault() {
     // Uses IdentObj(2000) like the other single-value looks. The look must hold an Integer.
     Integer l = (Integer) getFromLook(new IdentObj(2000), 
                                      Attr.SeriesLineWidthDefault);
     return l.intValue();
   }
   
   /**
    * This method can be used to set the default line width for a general series.
    *
    * @param newValue Size of line width to set to.
    **/
   public void setSeriesLineWidthDefault(int newValue) {
     putToLookAndRepaint(new IdentObj(2000), 
                        Attr.SeriesLineWidthDefault, new Integer(newValue));
   }

  /**
   * Determines whether grid skipping is ignored
   * @return gridskipping ignore flag
   * @see PerspectiveBase#setIgnoreGridSkip
   */
  public boolean getIgnoreGridSkip()
  {
    // The id 2000 here is the same one getGlobal returns, so these graph-wide flags live on the
    // global look. The cast and unboxing assume a Boolean is stored under this attribute. A null
    // result throws NullPointerException, and a value of any other type throws ClassCastException.
    Boolean m_Obj = (Boolean)getFromLook(new IdentObj( 2000 ),Attr.IgnoreGridSkip);
    return m_Obj.booleanValue();
  }

  /**
   * Sets whether grid skipping is ignored
   * @param newValue gridskipping ignore flag
   * @see PerspectiveBase#getIgnoreGridSkip
   */
  public void setIgnoreGridSkip(boolean newValue)
  {
    // Written under the same global id 2000 and attribute that getIgnoreGridSkip reads, so the
    // next get sees this value.
    putToLookAndRepaint(new IdentObj( 2000 ), Attr.IgnoreGridSkip,new Boolean(newValue));
  }

  /* TOOLTIP ATTRIBUTES */

  /**
   * Determines whether a timeout will occur for the tool tip
   * @return the state of the property
   * @see #setToolTipTimeOutEnabled
   */
  public boolean getToolTipTimeOutEnabled() 
  {
    // Uses the same global id and has the same Boolean precondition as getIgnoreGridSkip, so an
    // unset value throws on unboxing.
    Boolean m_Obj = (Boolean)getFromLook(new IdentObj( 2000 ), Attr.ToolTipTimeOutEnabled);
    return m_Obj.booleanValue();
  }

  /**
   * Sets whether a timeout will occur for the tool tip
   * @param newValue indicates new state of property
   * @see #getToolTipTimeOutEnabled
   */
  public void setToolTipTimeOutEnabled(boolean newValue) 
  {
    // Written under the same id and attribute that getToolTipTimeOutEnabled reads.
    putToLookAndRepaint(new IdentObj( 2000 ), Attr.ToolTipTimeOutEnabled, new Boolean(newValue));
  }

  /**
   * Determines whether the tool tip will be displayed before a time out
   * @return the state of the property
   * @see #setToolTipDisplayTimeOut
   */
  public boolean getToolTipDisplayTimeOut() 
  {
    // Same global id and Boolean precondition as the other flag getters.
    Boolean m_Obj = (Boolean)getFromLook(new IdentObj( 2000 ), Attr.ToolTipDisplayTimeOut);
    return m_Obj.booleanValue();
  }

  /**
   * Sets whether the tool tip will be displayed before a time out
   * @param newValue indicates new state of property
   * @see #getToolTipDisplayTimeOut
   */
  public void setToolTipDisplayTimeOut(boolean newValue) 
  {
    putToLookAndRepaint(new IdentObj( 2000 ), Attr.ToolTipDisplayTimeOut, new Boolean(newValue));
  }

  /**
   * Determines whether the default marker for a bubble chart can be used.
   * @return true if the default marker for a bubble chart is to be used rather than passing along the marker indicated in the marker property; false otherwise
   * @see #setUseDefaultBubbleMarker
   */
    public boolean getUseDefaultBubbleMarker()
    {
        // Same global id and Boolean precondition as the other flag getters. A missing entry
        // throws rather than defaulting to false.
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj( 2000 ),Attr.UseDefaultBubbleMarker);
        return m_Obj.booleanValue();
    }

  /**
   * Sets or unsets the flag to use the default marker for a bubble chart
   * @param newValue indicates whether to use the default marker for a bubble chart
   * @see #getUseDefaultBubbleMarker
   */
    public void setUseDefaultBubbleMarker(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj( 2000 ), Attr.UseDefaultBubbleMarker,new Boolean(newValue));
    }

  /**
   * Gets the flag that determines whether to fit the chart to the container
   */
    public boolean getSizeToContainer()
    {
        // Same global id and Boolean precondition as the other flag getters.
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj( 2000 ), Attr.SizeToContainer);
        return m_Obj.booleanValue();
    }

    /**
     * Sets the flag that determines whether to fit the chart to the container
     *
     * @param newValue whether to fit the chart to the container or not.
     */
    public void setSizeToContainer(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj( 2000 ), Attr.SizeToContainer,new Boolean(newValue));
    }

  /**
   * returns the identifier for the chart background
   */
  public IdentObj getChartBackground()
  {
    // Each getter hard-codes its number, and the values are not in declaration order (see the box
    // and axis ids). No id should be derived from a neighbouring one.
    return new IdentObj( 1 );
  }

  /**
   * returns the identifier for the frame
   */
  public IdentObj getFrame()
  {
    return new IdentObj( 2 );
  }

  /**
   * returns the identifier for the footnote
   */
  public IdentObj getFootnote()
  {
    return new IdentObj( 3 );
  }

  /**
   * returns the identifier for the subtitle
   */
  public IdentObj getSubtitle()
  {
    return new IdentObj( 4 );
  }

  /**
   * retuns the identifier for the title
   */
  public IdentObj getTitle()
  {
    return new IdentObj( 5 );
  }

  /**
   * returns the identifier for the left y axis label
   */
  public IdentObj getY1Title()
  {
    return new IdentObj( 6 );
  }

  /**
   * returns the identifier for the right y axis label
   */
  public IdentObj getY2Title()
  {
    return new IdentObj( 7 );
  }

  /**
   * returns the identifier for the 3rd y axis label
   */
  public IdentObj getY3Title()
  {
    // The extra y titles use odd numbers only: Y3 is 67, Y4 is 69 and Y5 is 71. The legend
    // scroller takes 65 and 66.
    return new IdentObj( 67 );
  }

  /**
   * returns the identifier for the 4th y axis label
   */
  public IdentObj getY4Title()
  {
    return new IdentObj( 69 );
  }

  /**
   * returns the identifier for the 5th y axis label
   */
  public IdentObj getY5Title()
  {
    return new IdentObj( 71 );
  }

  /**
   * returns the identifier for the o1 axis title
   */
  public IdentObj getO1Title()
  {
    return new IdentObj( 8 );
  }

  /**
   * returns the identitfier for the o2 axis title
   */
  public IdentObj getO2Title()
  {
    return new IdentObj( 9 );
  }

  /**
   * returns the identifier for the x axis label
   */
  public IdentObj getX1Title()
  {
    return new IdentObj( 10 );
  }

  /**
   * @return the <code>IdentObj</code> for the overall look of the o1 drill label.
   */
  public IdentObj getO1DrillLabel()
  {
    return new IdentObj( 232 );
  }

  /**
   * @return the <code>IdentObj</code> for the overall look of the o2 drill label.
   */
  public IdentObj getO2DrillLabel()
  {
    return new IdentObj( 233 );
  }

  /**
   * @return the <code>IdentObj</code> for the overall look of the drill marker.
   */
  public IdentObj getDrillMarker()
  {
    return new IdentObj( 234 );
  }

  /**
   * @return the <code>IdentObj</code> that will return the drill marker text
   * look
   */
  public IdentObj getDrillText()
  {
    return new IdentObj( 235 );
  }

  /**
   * returns the identifier for the legend area
   */
  public IdentObj getLegendArea()
  {
    return new IdentObj( 12 );
  }

  /**
   * returns the identifier for the legend marker
   */
  public IdentObj getLegendMarker()
  {
    return new IdentObj( 13 );
  }

  /**
   * returns the identifier for the legend text
   */
  public IdentObj getLegendText()
  {
    return new IdentObj( 14 );
  }

  /**
   * returns the identitfier for the right and left frame sides of a 3D
   * chart
   */
  public IdentObj getFrameSide()
  {
    return new IdentObj( 15 );
  }

  /**
   * returns the identitfier for the bottom frame side of a 3D chart
   */
  public IdentObj getFrameBottom()
  {
    return new IdentObj( 16 );
  }

  /**
   * returns the identitfier for the horizontal and vertical lines on
   * the frame sides of a 3D chart that delineate the categories
   */
  public IdentObj getFrameSeparator()
  {
    return new IdentObj( 17 );
  }

  /**
   * returns the identitfier for the spectral legend's markers
   */
  public IdentObj getSpectralLegendMarker()
  {
    return new IdentObj( 18 );
  }

    /**
     * This scroller is used for groups, and for series when multiple
     * groups are present.
     */
    public IdentObj getGroupScroller()
    {
        // Group scroller parts use 19 to 24 and series scroller parts use 25 to 30, in the same
        // order: scroller, thumb, edit box, edit left, edit thumb, edit right.
        return new IdentObj( 19 );
    }

    /**
     * This scroller thumb is used for groups, and for series when multiple
     * groups are present.
     */
    public IdentObj getGroupScrollerThumb()
    {
        return new IdentObj( 20 );
    }

    /**
     * The is the editbox for the scroller
     */
    public IdentObj getGroupScrollerEditBox()
    {
        return new IdentObj( 21 );
    }

    /**
     * The is the left part of the scroller editbox
     */
    public IdentObj getGroupScrollerEditLeft()
    {
        return new IdentObj( 22 );
    }

    /**
     * The is the thumb of the scroller editbox
     */
    public IdentObj getGroupScrollerEditThumb()
    {
        return new IdentObj( 23 );
    }

    /**
     * The is the right part of the scroller editbox
     */
    public IdentObj getGroupScrollerEditRight()
    {
        return new IdentObj( 24 );
    }

    /**
     * This scroller is used only when multiple series exist for
     * a single group
     */
    public IdentObj getSeriesScroller()
    {
        return new IdentObj( 25 );
    }

    /**
     * This scroller thumb is used only when multiple series exist for
     * a single group
     */
    public IdentObj getSeriesScrollerThumb()
    {
        return new IdentObj( 26 );
    }

    /**
     * The is the editbox for the scroller
     */
    public IdentObj getSeriesScrollerEditBox()
    {
        return new IdentObj( 27 );
    }

    /**
     * The is the left part of the scroller editbox
     */
    public IdentObj getSeriesScrollerEditLeft()
    {
        return new IdentObj( 28 );
    }

    /**
     * The is the thumb of the scroller editbox
     */
    public IdentObj getSeriesScrollerEditThumb()
    {
        return new IdentObj( 29 );
    }

    /**
     * The is the right part of the scroller editbox
     */
    public IdentObj getSeriesScrollerEditRight()
    {
        return new IdentObj( 30 );
    }


  /********* Nested label identifiers ********/
  /**
   * @return the identifier for the level 0 nested o1 axis label.
   */
  public IdentObj getNestedO1Label0()
  {
    // Nested O1 label ids are contiguous: level n is 31 + n, so level 0 is 31 and level 8 is 39.
    // The label line id 40 follows right after.
    return new IdentObj( 31 );
  }

  /**
   * @return the identifier for the level 1 nested o1 axis label.
   */
  public IdentObj getNestedO1Label1()
  {
    return new IdentObj( 32 );
  }

  /**
   * @return the identifier for the level 2 nested o1 axis label.
   */
  public IdentObj getNestedO1Label2()
  {
    return new IdentObj( 33 );
  }

  /**
   * @return the identifier for the level 3 nested o1 axis label.
   */
  public IdentObj getNestedO1Label3()
  {
    return new IdentObj( 34 );
  }

  /**
   * @return the identifier for the level 4 nested o1 axis label.
   */
  public IdentObj getNestedO1Label4()
  {
    return new IdentObj( 35 );
  }

  /**
   * @return the identifier for the level 5 nested o1 axis label.
   */
  public IdentObj getNestedO1Label5()
  {
    return new IdentObj( 36 );
  }

  /**
   * @return the identifier for the level 6 nested o1 axis label.
   */
  public IdentObj getNestedO1Label6()
  {
    return new IdentObj( 37 );
  }

  /**
   * @return the identifier for the level 7 nested o1 axis label.
   */
  public IdentObj getNestedO1Label7()
  {
    return new IdentObj( 38 );
  }

  /**
   * @return the identifier for the level 8 nested o1 axis label.
   */
  public IdentObj getNestedO1Label8()
  {
    return new IdentObj( 39 );
  }

  /**
   * @return the identifier for the nested o1 axis label line.
   */
  public IdentObj getNestedO1LabelLine()
  {
    return new IdentObj( 40 );
  }

  /**
   * returns the identifier for the curve fit line riser
   */
  public IdentObj getCurveFitLineRiser()
  {
    return new IdentObj( 41 );
  }

  /**
   * returns the identifier for the curve fit equation text
   */
  public IdentObj getCurveFitEquationText()
  {
    return new IdentObj( 42 );
  }

  /**
   * returns the identifier for the curve fit correlation text
   */
  public IdentObj getCurveFitCorrelationText()
  {
    return new IdentObj( 43 );
  }

  /********** Label box identifiers ***********/

  /**
   * @return the identifier for the Footnote Label Box
   */
  public IdentObj getFootnoteBox()
  {
    return new IdentObj( 44 );
  }

 /**
  * @return the identifier for the Subtitle Label Box
  */
 public IdentObj getSubtitleBox()
 {
   return new IdentObj( 45 );
 }

 /**
  * @return the identifier for the Title Label Box
  */
 public IdentObj getTitleBox()
 {
   return new IdentObj( 46 );
 }

 /**
  * @return the identifier for the O1 Title box
  */
 public IdentObj getO1TitleBox()
 {
   // Box ids do not follow getter order. The Y1 and Y2 boxes take 47 and 48, and the O1, O2 and X1
   // boxes take 49 to 51, so a box id cannot be worked out from its neighbours.
   return new IdentObj( 49 );
 }

 /**
  * @return the identifier for the O2 Title box
  */
 public IdentObj getO2TitleBox()
 {
   return new IdentObj( 50 );
 }

 /**
  * @return the identifier for the X1 Title Box
  */
 public IdentObj getX1TitleBox()
 {
   return new IdentObj( 51 );
 }

 /**
  * @return the identifier for the Y1Title Box
  */
 public IdentObj getY1TitleBox()
 {
   return new IdentObj( 47 );
 }

 /**
  * @return the identifier for the Y2Title Box
  */
 public IdentObj getY2TitleBox()
 {
   return new IdentObj( 48 );
 }

 /**
  * @return the identifier for the Z1Title Box
  */
 public IdentObj getZ1TitleBox()
 {
   return new IdentObj( 52 );
 }

 /**
  * @return the identifier for the O1 Drill Label Box
  */
 public IdentObj getO1DrillLabelBox()
 {
   return new IdentObj( 230 );
 }

 /**
  * @return the identifier for the O2 Drill Label Box
  */
 public IdentObj getO2DrillLabelBox()
 {
   return new IdentObj( 231 );
 }

 /**
  * @return the identifier for the Legend Text Box
  */
 public IdentObj getLegendTextBox()
 {
   return new IdentObj( 53 );
 }

 /********* nested label boxes *********/
 /**
  * @return the identifier for the level 0 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label0Box()
 {
   // Nested label box ids are also contiguous: level n is 54 + n, so the level 8 box is 62.
   return new IdentObj( 54 );
 }

 /**
  * @return the identifier for the level 1 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label1Box()
 {
   return new IdentObj( 55 );
 }

 /**
  * @return the identifier for the level 2 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label2Box()
 {
   return new IdentObj( 56 );
 }

 /**
  * @return the identifier for the level 3 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label3Box()
 {
   return new IdentObj( 57 );
 }

 /**
  * @return the identifier for the level 4 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label4Box()
 {
   return new IdentObj( 58 );
 }

 /**
  * @return the identifier for the level 5 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label5Box()
 {
   return new IdentObj( 59 );
 }

 /**
  * @return the identifier for the level 6 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label6Box()
 {
   return new IdentObj( 60 );
 }

 /**
  * @return the identifier for the level 7 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label7Box()
 {
   return new IdentObj( 61 );
 }

 /**
  * @return the identifier for the level 8 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label8Box()
 {
   return new IdentObj( 62 );
 }

 /**
  * @returns the identifier for the curve-fit equation text bounding box.
  */
 public IdentObj getCurveFitEquationTextBox()
 {
   return new IdentObj( 63 );
 }

 /**
  * @returns the identifier for the curve-fit correlation text bounding box.
  */
 public IdentObj getCurveFitCorrelationTextBox()
 {
   return new IdentObj( 64 );
 }

 /**
  * @return the identifier for the area riser.
  */
 public IdentObj getAreaRiser()
 {
   return new IdentObj( 256 );
 }

 /**
  * @return the identifier for the line riser.
  */
 public IdentObj getLineRiser()
 {
   return new IdentObj( 258 );
 }


 /**
  * @return the identifier for the line marker.
  */
 public IdentObj getLineMarker()
 {
   return new IdentObj( 259 );
 }

 /**
  * @return the identifier for the data text.
  */
 public IdentObj getDataText()
 {
   return new IdentObj( 260 );
 }

  /**
   * @return the overall look for the o1 axis line
   */
  public IdentObj getO1AxisLine()
  {
    return new IdentObj( 269 );
  }

  /**
   * @return the overall look for the o1 axis label
   */
  public IdentObj getO1Label()
  {
    // Fills the group slot with 0 and leaves the series slot at -3. getO1Label(int) builds the
    // same shape, so this equals getO1Label(0).
    return new IdentObj( 270, -3, 0 );
  }

  /**
   * @return the overall look for the o1 axis major gridlines.
   */
  public IdentObj getO1MajorGrid()
  {
    return new IdentObj( 271, true );
  }

  /**
   * @return the overall look for the o1 axis minor gridlines.
   */
  public IdentObj getO1MinorGrid()
  {
    return new IdentObj( 272, true );
  }

  /**
   * @return the overall look for the o2 axis line
   */
  public IdentObj getO2AxisLine()
  {
    return new IdentObj( 273 );
  }

  /**
   * @return the overall look for the o2 axis label
   */
  public IdentObj getO2Label()
  {
    // The reverse of getO1Label: here the series slot is 0 and the group slot is -3.
    return new IdentObj( 274, 0, -3 );
  }

  /**
   * @return the overall look for the o2 axis major gridlines.
   */
  public IdentObj getO2MajorGrid()
  {
    return new IdentObj( 275, true );
  }

  /**
   * @return the overall look for the o2 axis minor gridlines.
   */
  public IdentObj getO2MinorGrid()
  {
    return new IdentObj( 276, true );
  }

  /**
   * This id is used to get/set the look for a bar riser.
   * @return the identifier for a bar riser
   */
  public IdentObj getBarRiser()
  {
    return new IdentObj( 277);
  }

  /**
   * @return the overall look for the x1 axis line
   */
  public IdentObj getX1AxisLine()
  {
    return new IdentObj( 279 );
  }

  /**
   * @return the overall look for the x1 axis label
   */
  public IdentObj getX1Label()
  {
    return new IdentObj( 280);
  }

  /**
   * @return the overall look for the x1 axis major gridlines.
   */
  public IdentObj getX1MajorGrid()
  {
    return new IdentObj( 281, true );
  }

  /**
   * @return the overall look for the x1 axis minor gridlines.
   */
  public IdentObj getX1MinorGrid()
  {
    return new IdentObj( 282, true );
  }

  /**
   * @return the overall look for the y1 axis line
   */
  public IdentObj getY1AxisLine()
  {
    return new IdentObj( 283 );
  }

  /**
   * @return the overall look for the y1 axis label
   */
  public IdentObj getY1Label()
  {
    return new IdentObj( 284 );
  }

  /**
   * @return the overall look for the y1 axis major gridlines.
   */
  public IdentObj getY1MajorGrid()
  {
    return new IdentObj( 285, true );
  }

  /**
   * @return the overall look for the y1 axis minor gridlines.
   */
  public IdentObj getY1MinorGrid()
  {
    return new IdentObj( 286, true );
  }

  /**
   * @return the overall look for the y2 axis line
   */
  public IdentObj getY2AxisLine()
  {
    return new IdentObj( 287 );
  }

  /**
   * @return the overall look for the y2 axis label
   */
  public IdentObj getY2Label()
  {
    return new IdentObj( 288 );
  }

  /**
   * @return the overall look for the y2 axis major gridlines.
   */
  public IdentObj getY2MajorGrid()
  {
    return new IdentObj( 289, true );
  }

  /**
   * @return the overall look for the y2 axis minor gridlines.
   */
  public IdentObj getY2MinorGrid()
  {
    return new IdentObj( 290, true );
  }

  /**
   * @return the overall look for the x1 axis zero line.
   */
  public IdentObj getX1ZeroLine()
  {
    return new IdentObj( 291 );
  }

  /**
   * @return the overall look for the y1 axis zero line.
   */
  public IdentObj getY1ZeroLine()
  {
    return new IdentObj( 292);
  }

  /**
   * @return the overall look for the y2 axis zero line.
   */
  public IdentObj getY2ZeroLine()
  {
    return new IdentObj( 293 );
  }

  /**
   * @return the overall look for the pie feeler line.
   */
  public IdentObj getPieFeelerLine()
  {
    return new IdentObj( 294 );
  }

  /**
   * @return the overall look for the pie slice label.
   */
  public IdentObj getPieSliceLabel()
  {
    return new IdentObj( 295 );
  }

  /**
   * @return the overall look for the pie label.
   */
  public IdentObj getPieLabel()
  {
    return new IdentObj( 296 );
  }

  /**
   * @return the overall look for the pie ring label.
   */
  public IdentObj getPieRingLabel()
  {
    return new IdentObj( 297 );
  }

  /**
   * @return the overall look for the pie slice.
   */
  public IdentObj getSlice()
  {
    return new IdentObj( 298 );
  }

  /**
   * @return the overall look for the bar in a pie bar relationship.
   */
  public IdentObj getPieBarSlice()
  {
    // The pie-bar slice sits at 332, outside the 294 to 302 pie block, and its crust is at 333.
    return new IdentObj( 332 );
  }

  /**
   * @return the overall look for the slice crust in a pie chart
   */
  public IdentObj getSliceCrust()
  {
    return new IdentObj( 299 );
  }

  /**
   * @return the overall look for the bar crust in a pie-bar chart.
   */
  public IdentObj getPieBarSliceCrust()
  {
    return new IdentObj( 333 );
  }

  /**
   * @return the overall look for the slice ring in a pie ring chart
   */
  public IdentObj getSliceRing()
  {
    return new IdentObj( 300 );
  }

  /**
   * Connecting lines between bars for a pie bar relationship
   * @return the identifier for connecting lines in a pie bar relationship
   */
  public IdentObj getPieBarConnectLines()
  {
    // getPieBarConnectLineBottom and getPieBarConnectLineTop reuse this base id 301 and tell the
    // lines apart by misc id.
    return new IdentObj( 301);
  }

  /**
   * @return the overall look for the pie frame.
   */
  public IdentObj getPieFrame()
  {
    return new IdentObj( 302 );
  }

  /**
   * @return the overall look for the stock riser.
   */
  public IdentObj getStockRiser()
  {
    return new IdentObj( 303 );
  }

  /**
   * @return the overall look for the stock 52 week high line
   */
  public IdentObj getStock52WeekHighLine()
  {
    return new IdentObj( 304 );
  }

  /**
   * @return the overall look for the stock 52 week low line
   */
  public IdentObj getStock52WeekLowLine()
  {
    return new IdentObj( 305);
  }

  /**
   * @return the overall look for the stock lower riser
   */
  public IdentObj getStockLowerRiser()
  {
    return new IdentObj( 306);
  }

  /**
   * @return the overall look for the stock close tick
   */
  public IdentObj getStockCloseTick()
  {
    return new IdentObj( 307 );
  }

  /**
   * @return the overall look for the stock open tick
   */
  public IdentObj getStockOpenTick()
  {
    return new IdentObj( 308 );
  }

  /**
   * @return the overall look for the stock moving average line
   */
  public IdentObj getStockMALine()
  {
    return new IdentObj( 309 );
  }

  /**
   * @return the overall look for the stock volume riser
   */
  public IdentObj getStockVolumeRiser()
  {
    return new IdentObj( 310 );
  }

  /**
   * @return the overall look for the stock rising riser
   */
  public IdentObj getStockRisingRiser()
  {
    // The rising and falling risers and the high and low lines take 319 to 322, after the bar,
    // area and line parts at 311 to 318. The stock ids are not one contiguous block.
    return new IdentObj( 319 );
  }

  /**
   * @return the overall look for the stock falling riser
   */
  public IdentObj getStockFallingRiser()
  {
    return new IdentObj( 320 );
  }

  /**
   * @return the overall look for the stock high line
   */
  public IdentObj getStockHighLine()
  {
    return new IdentObj( 321 );
  }

  /**
   * @return the overall look for the stock low line
   */
  public IdentObj getStockLowLine()
  {
    return new IdentObj( 322);
  }

  /**
   * @return the overall look for the histogram riser
   */
  public IdentObj getHistogramRiser()
  {
    return new IdentObj( 311 );
  }

  /**
   * @return the overall look for the side of a bar riser
   */
  public IdentObj getBarRiserSide()
  {
    return new IdentObj( 312 );
  }

  /**
   * @return the overall look for the bottom of a bar riser
   */
  public IdentObj getBarRiserBottom()
  {
    return new IdentObj( 313 );
  }

  /**
   * @return the overall look for the top of an area riser
   */
  public IdentObj getAreaRiserTop()
  {
    return new IdentObj( 314 );
  }

  /**
   * @return the overall look for the bottom of an area riser
   */
  public IdentObj getAreaRiserBottom()
  {
    return new IdentObj( 316 );
  }

  /**
   * @return the overall look for the side of a line riser
   */
  public IdentObj getLineRiserSide()
  {
    return new IdentObj( 317 );
  }

  /**
   * @return the overall look for the top of a line riser
   */
  public IdentObj getLineRiserTop()
  {
    return new IdentObj( 318 );
  }

  /**
   * @return the overall look for the quadrant line
   */
  public IdentObj getQuadrantLine()
  {
    return new IdentObj( 328 );
  }

  /**
   * @return the overall look for the scatter quadrant line
   */
  public IdentObj getScatterQuadrantLine()
  {
    return new IdentObj( 329 );
  }

  /**
   * @return the overall look for the spectral marker
   */
  public IdentObj getSpectralMarker()
  {
    return new IdentObj( 330 );
  }

  /**
   * @return the overall look for the front of the bar in a pie-bar relationship.
   */
  public IdentObj getPieBarRiser()
  {
    return new IdentObj( 331 );
  }

  /**
   * @return the overall look for the side of the bar in a pie-bar relationship.
   */
  public IdentObj getPieBarRiserSide()
  {
    return new IdentObj( 334 );
  }

  /**
   * @return the overall look for the top of the bar in a pie-bar relationship.
   */
  public IdentObj getPieBarRiserTop()
  {
    return new IdentObj( 335 );
  }


  /**
   * @return the overall look for the label of a bar in a pie-bar relationship.
   */
  public IdentObj getPieBarLabel()
  {
    return new IdentObj( 355 );
  }

  /**
   * @return the overall look for the waterfall line.
   */
  public IdentObj getWaterfallLine()
  {
    return new IdentObj( 439);
  }

  /**
   * @return the overall look for the y3 axis line
   */
  public IdentObj getY3AxisLine()
  {
    // The Y3 axis parts run from 440 to 444 in this order: line, label, major grid, minor grid,
    // zero line. Y4 uses 445 to 449 and Y5 uses 450 to 454 in the same order.
    return new IdentObj( 440 );
  }


  /**
   * @return the overall look for the y3 axis label
   */
  public IdentObj getY3Label()
  {
    return new IdentObj( 441 );
  }


  /**
   * @return the overall look for the y3 axis major gridlines.
   */
  public IdentObj getY3MajorGrid()
  {
    return new IdentObj( 442 );
  }


  /**
   * @return the overall look for the y3 axis minor gridlines.
   */
  public IdentObj getY3MinorGrid()
  {
    return new IdentObj( 443 );
  }


  /**
   * @return the overall look for the y3 axis zero line.
   */
  public IdentObj getY3ZeroLine()
  {
    return new IdentObj( 444);
  }



  /**
   * @return the overall look for the y4 axis line
   */
  public IdentObj getY4AxisLine()
  {
    return new IdentObj( 445 );
  }


  /**
   * @return the overall look for the y4 axis label
   */
  public IdentObj getY4Label()
  {
    return new IdentObj( 446 );
  }


  /**
   * @return the overall look for the y4 axis major gridlines.
   */
  public IdentObj getY4MajorGrid()
  {
    return new IdentObj( 447 );
  }


  /**
   * @return the overall look for the y4 axis minor gridlines.
   */
  public IdentObj getY4MinorGrid()
  {
    return new IdentObj( 448 );
  }


  /**
   * @return the overall look for the y4 axis zero line.
   */
  public IdentObj getY4ZeroLine()
  {
    return new IdentObj( 449);
  }



  /**
   * @return the overall look for the y5 axis line
   */
  public IdentObj getY5AxisLine()
  {
    return new IdentObj( 450 );
  }


  /**
   * @return the overall look for the y5 axis label
   */
  public IdentObj getY5Label()
  {
    return new IdentObj( 451 );
  }


  /**
   * @return the overall look for the y5 axis major gridlines.
   */
  public IdentObj getY5MajorGrid()
  {
    return new IdentObj( 452 );
  }


  /**
   * @return the overall look for the y5 axis minor gridlines.
   */
  public IdentObj getY5MinorGrid()
  {
    return new IdentObj( 453 );
  }


  /**
   * @return the overall look for the y5 axis zero line.
   */
  public IdentObj getY5ZeroLine()
  {
    return new IdentObj( 454);
  }

  /*
   * Breakeven look
   */
  /**
   * @return the overall look for the area below the breakeven line
   */
  public IdentObj getBreakevenLossArea()
  {
    // Breakeven parts run from 367 to 371 in this order: loss area, profit area, loss label,
    // profit label, summary label.
    return new IdentObj( 367 );
  }

  /**
   * @return the overall look for the area above the breakeven line
   */
  public IdentObj getBreakevenProfitArea()
  {
    return new IdentObj( 368 );
  }

  /**
   * @return the overall look for the label below the breakeven
   */
  public IdentObj getBreakevenLossLabel()
  {
    return new IdentObj( 369 );
  }

  /**
   * @return the overall look for the label above the breakeven
   * line
   */
  public IdentObj getBreakevenProfitLabel()
  {
    return new IdentObj( 370 );
  }

  /**
   * @return the overall look for the profit/loss label
   */
  public IdentObj getBreakevenSummaryLabel()
  {
    return new IdentObj( 371 );
  }

  /**
   * @return the identifier for the floor of a cube.
   */
  public IdentObj getCubeFloor()
  {
    // Cube ids 514 to 520 cover the floor, walls, riser face and riser grids. No getter here uses
    // 521 to 524, and the floor and wall grids resume at 525.
    return new IdentObj( 514 );
  }

  /**
   * @return the identifier for the left wall of a cube.
   */
  public IdentObj getCubeLeftWall()
  {
    return new IdentObj( 515 );
  }

  /**
   * @return the identifier for the right wall of a cube.
   */
  public IdentObj getCubeRightWall()
  {
    return new IdentObj( 516 );
  }

  /**
   * @return the identifier for the riser face of a cube.
   */
  public IdentObj getCubeRiserFace()
  {
    return new IdentObj( 517 );
  }

  /**
   * @return the identifier for the x riser grid of a cube.
   */
  public IdentObj getCubeRiserGridX()
  {
    return new IdentObj( 518 );
  }

  /**
   * @return the identifier for the y riser grid of a cube.
   */
  public IdentObj getCubeRiserGridY()
  {
    return new IdentObj( 519 );
  }

  /**
   * @return the identifier for the z riser grid of a cube.
   */
  public IdentObj getCubeRiserGridZ()
  {
    return new IdentObj( 520 );
  }


  /**
   * @return the identifier for the x floor grid of a cube.
   */
  public IdentObj getCubeFloorGridX()
  {
    return new IdentObj( 525 );
  }

  /**
   * @return the identifier for the z floor grid of a cube.
   */
  public IdentObj getCubeFloorGridZ()
  {
    return new IdentObj( 526 );
  }

  /**
   * @return the identifier for the y grid on the left wall of a cube.
   */
  public IdentObj getCubeLeftWallGridY()
  {
    return new IdentObj( 527 );
  }

  /**
   * @return the identifier for the z grid on the left wall of a cube.
   */
  public IdentObj getCubeLeftWallGridZ()
  {
    return new IdentObj( 528 );
  }

  /**
   * @return the identifier for the x grid on the right wall of a cube.
   */
  public IdentObj getCubeRightWallGridX()
  {
    return new IdentObj( 529 );
  }

  /**
   * @return the identifier for the y grid on the right wall of a cube.
   */
  public IdentObj getCubeRightWallGridY()
  {
    return new IdentObj( 530 );
  }

  /**
   * @return the identifier for the O1AXIS
   */
  public IdentObj getO1Axis()
  {
    // Axis ids sit above the global id 2000. O1, O2, X1, Y1 and Y2 take 2001 to 2005.
    return new IdentObj(2001);
  }

  /**
   * @return the identifier for the O2AXIS
   */
  public IdentObj getO2Axis()
  {
    return new IdentObj(2002);
  }

  /**
   * @return the identifier for the X1AXIS
   */
  public IdentObj getX1Axis()
  {
    return new IdentObj(2003);
  }

  /**
   * @return the identifier for the Y1AXIS
   * @see #getStockHighLine
   * @see #getStockLowLine
   * @see #getStockOpenTick
   * @see #getStockCloseTick
   * @see #getStockRiser
   * @see #getHistogramRiser
   * @see #getStockLowerRiser
   */
  public IdentObj getY1Axis()
  {
    return new IdentObj(2004);
  }

  /**
   * @return the identifier for the Y2AXIS
   */
  public IdentObj getY2Axis()
  {
    return new IdentObj(2005);
  }

  /**
   * @return the identifier for the Y3AXIS
   */
  public IdentObj getY3Axis()
  {
    // The Y3 to Y5 axes are 2012 to 2014, not 2006 onward, and 2007 is color by height. An axis id
    // therefore cannot be computed by offset from getY1Axis.
    return new IdentObj(2012);
  }

  /**
   * @return the identifier for the Y4AXIS
   */
  public IdentObj getY4Axis()
  {
    return new IdentObj(2013);
  }

  /**
   * @return the identifier for the Y5AXIS
   */
  public IdentObj getY5Axis()
  {
    return new IdentObj(2014);
  }


  /**
   * @return the identifier for color by height
   */
  public IdentObj getColorByHeight()
  {
    return new IdentObj(2007);
  }


  /**
   * This will return a global look for a series (ie the parent of all series)
   */
  public IdentObj getSeries(int nSeries)
  {
    // The two-argument form passes only the object slot and the series index, with no group slot,
    // unlike getSeriesGroup.
    return new IdentObj( -3, nSeries );
  }

  /**
   * This will return a global look for a group (ie the parent of all groups)
   */
  public IdentObj getGroup( int nGroup)
  {
    // The slot order is (object, series, group), as getSeriesGroup and the per-element getters
    // such as getAreaRiser(s, g) show. Both leading slots are -3 here, so only the group index
    // selects.
    return new IdentObj( -3, -3,nGroup ); // -3's are ignored
  }


  /**
   * This will return a global look for a series/group element
   */
  public IdentObj getSeriesGroup(int nSeries, int nGroup)
  {
    // Uses the same (object, series, group) order as the per-element getters below, with the
    // object slot left at -3.
    return new IdentObj( -3, nSeries,nGroup ); // -3's are ignored
  }

  /**
   * This will return a global look that is the parent for all series/group
   */
  public IdentObj getGlobal()
  {
    // This is the same id the Boolean flag getters and setters at the top use for their graph-wide
    // settings.
    return new IdentObj(2000);
  }

  /**
   * Same base id 256 as getAreaRiser(), with the series and group slots filled.
   */
  public IdentObj getAreaRiser( int s, int g)
  {
    return new IdentObj( 256,s,g );
  }

  public IdentObj getBarRiser( int s, int g)
  {
    return new IdentObj( 277,s,g );
  }

  /**
   * Curve fit ids are keyed per series only, and no group slot is passed.
   */
  public IdentObj getCurveFitEquationText( int s)
  {
    return new IdentObj( 42,s );
  }

  public IdentObj getCurveFitLineRiser( int s)
  {
    return new IdentObj( 41,s );
  }

  public IdentObj getDataText( int s, int g)
  {
    return new IdentObj( 260,s,g );
  }

  /**
   * Legend entries are keyed per series only, so the group slot is not passed. getLegendText(int)
   * does the same.
   */
  public IdentObj getLegendMarker( int s)
  {
    return new IdentObj( 13,s );
  }

  public IdentObj getLegendText( int s)
  {
    return new IdentObj( 14,s );
  }

  public IdentObj getLineMarker( int s, int g)
  {
    return new IdentObj( 259,s,g );
  }

  public IdentObj getLineRiser( int s, int g)
  {
    return new IdentObj( 258,s,g );
  }

  public IdentObj getO1Label( int g)
  {
    // Same base id 270 as getO1Label(). The series slot is -3 and the group selects the label.
    return new IdentObj( 270,-3,g );
  }

  public IdentObj getPieBarConnectLineBottom()
  {
    // The bottom and top connect lines share base id 301 with getPieBarConnectLines. Only the misc
    // id tells them apart: 400 here and 300 for the top.
    IdentObj id = new IdentObj( 301 );
    id.setMiscID( 400 );
    return id;
  }


  public IdentObj getPieBarConnectLineTop()
  {
    // Must stay different from the 400 that getPieBarConnectLineBottom uses, since both share base
    // id 301.
    IdentObj id = new IdentObj( 301 );
    id.setMiscID( 300 );
    return id;
  }

  public IdentObj getPieBarSlice( int s, int g)
  {
    // Unlike the no-argument getPieBarSlice, this form also sets misc id 1000, the same value
    // getSlice(int, int) uses.
    IdentObj id = new IdentObj( 332 ,s,g );
    id.setMiscID( 1000 );
    return id;
  }

  public IdentObj getPieFeelerLine( int s, int g)
  {
    // Only this per-element form sets a misc id (200). The no-argument getPieFeelerLine does not
    // call setMiscID.
    IdentObj id = new IdentObj( 294,s,g );
    id.setMiscID( 200 );
    return id;
  }

  public IdentObj getPieSliceLabel( int s, int g)
  {
    return new IdentObj( 295,s,g );
  }


  public IdentObj getPieLabel( int g)
  {
    // Pie labels are per group only, so the series slot is -3. getPieRingLabel(int) follows the
    // same shape.
    return new IdentObj( 296,-3,g );
  }

  public IdentObj getPieRingLabel( int g )
  {
    return new IdentObj( 297, -3, g );
  }


  public IdentObj getSlice( int s, int g )
  {
    // Sets misc id 1000, as getPieBarSlice(int, int) does. The no-argument getSlice does not call
    // setMiscID.
    IdentObj id = new IdentObj( 298, s, g );
    id.setMiscID( 1000 );
    return id;
  }

  /**
   * @return the identifier for the spectral legend's markers
   */
  public IdentObj getSpectralLegendMarker(int i)
  {
    // Shares base id 18 with the no-argument form. The marker index is carried in the misc id, not
    // in a series or group slot.
    IdentObj id = new IdentObj( 18 );
    id.setMiscID( i );
    return id;
  }

  public IdentObj getStockMALine( int s, int g)
  {
    return new IdentObj( 309,s,g );
  }

  public IdentObj getStockVolumeRiser( int g)
  {
    // The series slot is fixed at 1, so each group's volume riser is addressed under series 1
    // whatever series the chart holds.
    return new IdentObj( 310,1,g );
  }


  public IdentObj getStockCloseTick( int s, int g)
  {
    return new IdentObj( 307, s, g );
  }

  public IdentObj getStockOpenTick( int s, int g)
  {
    return new IdentObj( 308,s,g );
  }

  public IdentObj getStockRisingRiser( int s, int g)
  {
    return new IdentObj( 319,s,g );
  }


  public IdentObj getStockFallingRiser( int s, int g )
  {
    return new IdentObj( 320, s, g );
  }


  public IdentObj getLegendScroller()
  {
    return new IdentObj( 65);
  }

  public IdentObj getLegendScrollerThumb()
  {
    return new IdentObj( 66 );
  }


  /**
   *
   * @return the <code>IdentObj</code> for the text associated with the reference lines etc.
   */
  public IdentObj getReferenceLineLegendText()
  {
    return new IdentObj( 248 );
  }

  /**
   * Returns the label to be used in graph alerting. The series name will be replaced by the <code>alertLabel</code>
   * in the legend, and any values used in the graph will be replaced by the <code>alertLabel</code>.
   * This value is ignored if empty.
   * @return the <code>alertLabel</code> in use.
   */
  public String getAlertLabel()
  {
    // The graph-level form uses a different getFromLook overload: the attribute comes first, then
    // 1, and no IdentObj is passed. If that call yields null, null is returned, because casting
    // null to String does not throw.
    String m_Obj = (String)(getFromLook(Attr.AlertLabel,1));
    return m_Obj;
  }

  /**
   * Returns the label to be used for an object in graph alerting.
   * The series name will be replaced by the <code>alertLabel</code>
   * in the legend, and any values used in the graph will be replaced by the <code>alertLabel</code>.
   * This value is ignored if empty.
   * @param id the object ID for this 'look'
   * @return the <code>alertLabel</code> in use.
   */
  public String getAlertLabel(IdentObj id)
  {
    // Unlike the Boolean getters, a null from getFromLook comes back as is, because casting null
    // to String succeeds.
    String m_Obj = (String)(getFromLook(id,Attr.AlertLabel));
    return m_Obj;
  }

  /**
   * returns the series level alert label.
   * The series name will be replaced by the <code>alertLabel</code>
   * in the legend if this value is not empty.
   * The alert label for any values used in a series will be determined in the following manner:
   * - if there is an element level alert label, that will be used and if empty,
   * - if there is a series level alert label, it will be used and if empty
   * - if there is a graph level label, it will be used, and if empty
   * the actual value will be displayed.
   * @param seriesID the series whose <code>alertLabel</code> is returned.
   */
  public String getAlertLabel(int seriesID)
  {
    // The object and group slots are -3, so this id names the whole series. setAlertLabel(int,
    // String) builds the identical id, so the pair reads and writes one entry.
    IdentObj id = new IdentObj( -3, seriesID,  -3 );

    return getAlertLabel(id);
  }

  /**
   * Defines the label to be used in graph alerting. The series name will be replaced by the <code>alertLabel</code>
   * in the legend, and any values used in the graph will be replaced by the <code>alertLabel</code>.
   * @param newValue the <code>alertLabel</code> to use.
   */
  public void setAlertLabel(String newValue)
  {
    // Uses the same overload shape and trailing 1 as getAlertLabel(), so the two address one
    // graph-level value.
    putToLookAndRepaint(Attr.AlertLabel,newValue, 1);
  }

  /**
   * Defines the label to be used for an object in graph alerting.
   * The series name will be replaced by the <code>alertLabel</code>
   * in the legend, and any values used in the graph will be replaced by the <code>alertLabel</code>.
   * @param id the object ID for this 'look'
   * @param newValue the <code>alertLabel</code> to use.
   */
  public void setAlertLabel(IdentObj id, String newValue)
  {
    putToLookAndRepaint(id,Attr.AlertLabel,newValue);
  }

  /**
   * Defines the series level alert label.
   * The series name will be replaced by the <code>alertLabel</code>
   * in the legend if this value is not empty.
   * The alert label for any values used in a series will be determined in the following manner:
   * - if there is an element level alert label, that will be used and if empty,
   * - if there is a series level alert label, it will be used and if empty
   * - if there is a graph level label, it will be used, and if empty
   * the actual value will be displayed.
   * @param seriesID the series for this <code>alertLabel</code>
   * @param newValue the <code>alertLabel</code> to use.
   */
  public void setAlertLabel(int seriesID, String newValue)
  {
    IdentObj id = new IdentObj( -3, seriesID,   -3 );
    // Delegates so that series-level labels take the same storage path as setAlertLabel(IdentObj,
    // String).
    setAlertLabel(id, newValue);
  }

  /**
   * Sets whether log scale is enabled on the y3 axis
   *
   * @param newValue log scale enabled flag
   */
  public void setY3LogScale(boolean newValue)
  {
    // The setter and getY3LogScale both key on getY3Axis (id 2012), so they address one entry. The
    // Y4 and Y5 pairs below do the same with 2013 and 2014.
    setLogScale( getY3Axis() ,newValue);
  }

  public boolean getY3LogScale()
  {
    return getLogScale(getY3Axis());
  }

  public void setY4LogScale(boolean newValue)
  {
    setLogScale( getY4Axis() ,newValue);
  }

  public boolean getY4LogScale()
  {
    return getLogScale(getY4Axis());
  }

  public void setY5LogScale(boolean newValue)
  {
    setLogScale( getY5Axis() ,newValue);
  }

  public boolean getY5LogScale()
  {
    return getLogScale(getY5Axis());
  }


  public boolean getY3AxisDescending()
  {
    // Reads the same axis id that setY3AxisDescending writes, so a set is visible to the next get.
    return getAxisDescending(getY3Axis() );
  }

  public void setY3AxisDescending(boolean newValue)
  {
    setAxisDescending( getY3Axis() ,newValue);
  }

  public boolean getY4AxisDescending()
  {
    return getAxisDescending(getY4Axis() );
  }

  public void setY4AxisDescending(boolean newValue)
  {
    setAxisDescending( getY4Axis() ,newValue);
  }

    public boolean getY5AxisDescending()
  {
    return getAxisDescending(getY5Axis() );
  }

  public void setY5AxisDescending(boolean newValue)
  {
    setAxisDescending( getY5Axis() ,newValue);
  }


    /**
     * Returns an iterator over the keys of the look properties.
     */
    public Iterator getPropertyIterator()
    {
        // Throws NullPointerException if m_look is null. The iterator is raw, so callers must cast
        // each key themselves.
        return m_look.keySet().iterator();
    }

}
