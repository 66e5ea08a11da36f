package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BIMessage;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.wrapper.ThinList;
import oracle.dss.thin.beans.wrapper.ThinTextInput;
import oracle.dss.util.format.BaseViewFormat;

/**
 * The date part of a format customizer: a category list (not specified, none, date, time, date
 * and time, custom), a format list for each of the date, time and date-time categories, and a
 * custom format text. The category is the low nibble of UIFormat.getNumberOrDateCategory() (the
 * number category is the high nibble, see NumberSection); the format is an Oracle date format of
 * the view format.
 */
public class DateSection extends FormatContainer
{
  public DateSection() { this( null ); }

  public DateSection( UIFormat uiFormat )
  {
    setThinBeanName( "dt" );
    m_categoryObj = new Category( this );
    m_dateObj = new Picker( "dtDate", this, DATE_FORMATS );
    m_timeObj = new Picker( "dtTime", this, TIME_FORMATS );
    m_dateTimeObj = new Picker( "dtDateTime", this, DATE_TIME_FORMATS );
    m_customObj = new Custom( this );
    setUIFormat( uiFormat );
  }

  public UIFormat getUIFormat() { return m_uiFormat; }

  public void setUIFormat( UIFormat uiFormat )
  {
    m_uiFormat = uiFormat;
    m_viewFormat = uiFormat != null ? uiFormat.getViewFormat() : null;
    init();
  }

  public BaseViewFormat getViewFormat() { return m_viewFormat; }

  public void setViewFormat( BaseViewFormat viewFormat )
  {
    m_viewFormat = viewFormat;
    m_uiFormat = null;
    init();
  }

  /** Sets the controls from the format: the category, and the format in the list that holds it. */
  public void init()
  {
    int category = DS_NOT_SPECIFIED;
    if( m_uiFormat != null )
      category = toIndex( m_uiFormat.getNumberOrDateCategory() & 0xF );
    String format = m_viewFormat != null && m_viewFormat.isOracleDateFormatUsed() ? m_viewFormat.getOracleDateFormat() : null;
    if( format == null && m_uiFormat != null && category == DS_CUSTOM )
      format = m_uiFormat.getNumberOrDateFormatString();
    if( m_uiFormat == null && format != null )
      category = pickerOf( format );
    m_categoryObj.init();
    m_categoryObj.setSelectedIndex( category );
    m_categoryObj.setModified( false );
    m_dateObj.init( format );
    m_timeObj.init( format );
    m_dateTimeObj.init( format );
    m_customObj.init();
    m_customObj.setText( category == DS_CUSTOM && format != null ? format : "" );
    m_customObj.setModified( false );
  }

  /** The selected category, an index of the category list (DS_ constants). */
  public int getCategory() { return m_categoryObj.getSelectedIndex(); }

  public void setCategory( int category ) { m_categoryObj.setSelectedIndex( category ); }

  /** The Oracle date format the controls give, or null for the not-specified and none categories. */
  public String getDateFormat()
  {
    switch( getCategory() )
    {
      case DS_DATE: return m_dateObj.getSelectedValue();
      case DS_TIME: return m_timeObj.getSelectedValue();
      case DS_DATE_TIME: return m_dateTimeObj.getSelectedValue();
      case DS_CUSTOM: return m_customObj.getText();
      default: return null;
    }
  }

  public boolean isValid()
  {
    return m_customObj.isValid();
  }

  public void populateComponentMessageData( RenderingContext arg, BIMessageData client )
  {
    super.populateComponentMessageData( arg, client );
    m_customObj.populateComponentMessageData( arg, client );
  }

  public void apply( UIFormat uiFormat )
  {
    m_uiFormat = uiFormat;
    if( uiFormat != null && uiFormat.getViewFormat() != null )
      m_viewFormat = uiFormat.getViewFormat();
    apply();
  }

  /** Writes the date category and format into the format; the number part is kept. */
  public void apply()
  {
    int category = getCategory();
    String format = getDateFormat();
    if( m_viewFormat == null )
    {
      ViewFormat viewFormat = new ViewFormat();
      viewFormat.setLocale( getLocale() );
      m_viewFormat = viewFormat;
    }
    if( format != null && format.length() > 0 )
    {
      m_viewFormat.setOracleDateFormat( format );
      m_viewFormat.setOracleDateFormatUsed( true );
    }
    else
      m_viewFormat.setOracleDateFormatUsed( category == DS_NONE );
    if( m_uiFormat != null )
    {
      int number = m_uiFormat.getNumberOrDateCategory() & 0xF0;
      m_uiFormat.setNumberOrDateCategory( number | CATEGORIES[category] );
      if( category == DS_CUSTOM )
        m_uiFormat.setNumberOrDateFormatString( format );
      if( m_viewFormat instanceof ViewFormat )
        m_uiFormat.setViewFormat( (ViewFormat)m_viewFormat );
    }
  }

  public int handleComponentEvent( QueryParameterProvider service ) throws ThinException
  {
    String event = service.getQueryParameter( "event" );
    // redraw events of the category list are handled here completely
    return "bi_Redraw".equals( event ) ? 0 : 1;
  }

  public UINode getContentUINode( RenderingContext arg )
  {
    if( m_UINode == null )
      m_UINode = new DateSectionBean( this );
    return m_UINode;
  }

  public ThinList getCategoryObj() { return m_categoryObj; }
  public ThinList getDateFormatPickerObj() { return m_dateObj; }
  public ThinList getTimeFormatPickerObj() { return m_timeObj; }
  public ThinList getDateTimeFormatPickerObj() { return m_dateTimeObj; }
  public ThinTextInput getCustomObj() { return m_customObj; }

  private static int toIndex( int category )
  {
    for( int i = 0; i < CATEGORIES.length; i++ )
      if( CATEGORIES[i] == category )
        return i;
    return DS_NOT_SPECIFIED;
  }

  private static int pickerOf( String format )
  {
    if( indexOf( DATE_FORMATS, format ) >= 0 ) return DS_DATE;
    if( indexOf( TIME_FORMATS, format ) >= 0 ) return DS_TIME;
    if( indexOf( DATE_TIME_FORMATS, format ) >= 0 ) return DS_DATE_TIME;
    return DS_CUSTOM;
  }

  private static int indexOf( String[] list, String value )
  {
    for( int i = 0; i < list.length; i++ )
      if( list[i].equals( value ) )
        return i;
    return -1;
  }

  // category list indexes; the renderer shows section 1 << index for each
  public static final int DS_NOT_SPECIFIED = 0;
  public static final int DS_NONE = 1;
  public static final int DS_DATE = 2;
  public static final int DS_TIME = 3;
  public static final int DS_DATE_TIME = 4;
  public static final int DS_CUSTOM = 5;

  /** UIFormat date category (low nibble) of each list index; not specified is 6 as for numbers. */
  private static final int[] CATEGORIES = { 6, 0, 2, 3, 4, 5 };

  private static final String[] DATE_FORMATS = {
    "MM/DD/YYYY", "DD/MM/YYYY", "YYYY-MM-DD", "DD-MON-YYYY", "DD-MON-RR", "Month DD, YYYY", "Day, Month DD, YYYY", "MON-YYYY" };
  private static final String[] TIME_FORMATS = { "HH:MI AM", "HH:MI:SS AM", "HH24:MI", "HH24:MI:SS" };
  private static final String[] DATE_TIME_FORMATS = {
    "MM/DD/YYYY HH:MI AM", "DD-MON-YYYY HH24:MI", "YYYY-MM-DD HH24:MI:SS" };

  protected UINode m_UINode = null;
  protected BaseViewFormat m_viewFormat = null;
  protected UIFormat m_uiFormat = null;

  private Category m_categoryObj;
  private Picker m_dateObj, m_timeObj, m_dateTimeObj;
  private Custom m_customObj;

  private static class Category extends ThinList
  {
    Category( DateSection parent )
    {
      super( "dtCat", parent );
      String[] names = { "NotSpecified", "None", "Date", "Time", "DateTime", "Custom" };
      for( int i = 0; i < names.length; i++ )
        addOption( names[i] );
      parent.addChild( this );
    }
  }

  /** A list of Oracle date formats, each shown as itself. */
  private static class Picker extends ThinList
  {
    Picker( String name, DateSection parent, String[] formats )
    {
      super( name, parent );
      m_formats = formats;
      for( int i = 0; i < formats.length; i++ )
        addRawOption( formats[i], formats[i] );
      parent.addChild( this );
    }

    void init( String format )
    {
      super.init();
      int i = format == null ? -1 : indexOf( m_formats, format );
      setSelectedIndex( i < 0 ? 0 : i );
      setModified( false );
    }

    private String[] m_formats;
  }

  private static class Custom extends ThinTextInput
  {
    Custom( DateSection parent )
    {
      super( "dtCust", parent );
      m_parent = parent;
      parent.addChild( this );
    }

    /** A custom format is valid when it is empty or an Oracle date format the view format takes. */
    public boolean isValid()
    {
      m_valid = true;
      String text = getText();
      if( m_parent.getCategory() == DS_CUSTOM && text != null && text.trim().length() > 0 )
      {
        try
        {
          ViewFormat viewFormat = new ViewFormat();
          viewFormat.setOracleDateFormat( text );
          m_valid = viewFormat.DateToString( new java.sql.Date( System.currentTimeMillis() ) ) != null;
        }
        catch( RuntimeException e )
        {
          m_valid = false;
        }
      }
      return m_valid;
    }

    public void populateComponentMessageData( RenderingContext arg, BIMessageData client )
    {
      if( !m_valid )
      {
        m_valid = true;
        BIMessage msg = new BIMessage();
        msg.setError( getEventOrigin(), getResourceString( "DateFormatError" ), null,
                      getResourceString( "DateFormatErrorLinkText" ), null );
        client.addMessage( msg );
      }
      super.populateComponentMessageData( arg, client );
    }

    private DateSection m_parent;
    private boolean m_valid = true;
  }
}
