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
    protected Vector        m_groupLabels = new Vector(100);
    protected Vector        m_seriesLabels = new Vector(100);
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

}
