package oracle.dss.graph.pfj;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JPanel;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * This is a Swing panel whose settings are kept in a look store, read through getFromLook and
 * written through putToLookAndRepaint. Most settings come in three forms: the perspective-wide
 * value, a value for an IdentObj, and a value for a bare object ID. The bare ID is wrapped with
 * new IdentObj(objectID) and handled by the IdentObj form. Per-series settings also take a series
 * ID, and optionally a group ID, built into an IdentObj with -3 in the unused slots. Getters that
 * return a primitive unbox the stored object without a null check, so they expect the look to hold
 * a value of the right type.
 */
public class PerspectiveBase extends  JPanel
{
    /**
     * The 100 is only the initial capacity. The size starts at 0, so getGroupLabel returns null
     * for every index until setGroupLabel stores something.
     */
    protected Vector       m_groupLabels = new Vector(100);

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
          * Store a group label at a specific index, inserting it before any label
               *  already stored at that index.
                                        */
    public void setGroupLabel( int groupID, Object newValue )
    {
        // Padding happens only when groupID lies strictly past the end. When groupID equals the
        // current size, nothing is padded and the insert below simply appends. A negative groupID
        // skips this check and makes insertElementAt throw ArrayIndexOutOfBoundsException.
        if ( m_groupLabels.size() < groupID )
        {
            // This pads the list with null entries up to groupID + 1, so after the insert below
            // one extra null follows the new label. Example: an empty list and groupID 3 give
            // [null, null, null, null], then the insert gives five entries with the label at index
            // 3 and null at index 4.
            m_groupLabels.setSize( groupID + 1 );
        }

        // This inserts rather than replaces. The label already at groupID and every label after it
        // move up one index, so two calls with the same groupID keep both labels. Example: with
        // stored labels [A, B], setGroupLabel(0, X) leaves [X, A, B], and getGroupLabel(1) then
        // returns A, not B.
        m_groupLabels.insertElementAt( newValue, groupID );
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
        return m_Obj;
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

}
