package oracle.dss.graph.pfj;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JPanel;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * Typed get/set front end over the look attributes. Most attributes have a global form, an
 * IdentObj form and an int form. Getters cast the stored object to the expected wrapper and unbox
 * it, so a value of another type throws ClassCastException and a null value throws
 * NullPointerException.
 */
public class PerspectiveBase extends JPanel
{
	// Series labels, indexed by series ID
	protected Vector m_seriesLabels = new Vector(100);
	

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
	
}
