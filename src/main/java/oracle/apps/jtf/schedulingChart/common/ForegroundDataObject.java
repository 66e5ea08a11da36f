/*
 * Holds one foreground item of the scheduling chart for an assignee: its object id, start and end
 * times, colors, images, lead time, drag and resize flags and popup menu settings. Values arrive
 * through the constructors and setters, through readFrom(Hashtable) with string values keyed by
 * PropertyName, or through readFrom(PersistableReader), which must read fields in exactly the
 * order writeTo writes them. Both readFrom methods parse dates with m_dateFormatter, so
 * setDateFormatter has to be called first, while writeTo formats dates with the server's static
 * default format. update merges a newer item into this one field by field, keeping current values
 * wherever the newer item leaves a field unset.
 */
package oracle.apps.jtf.schedulingChart.common;

import java.awt.Color;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataServer;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;
import oracle.apps.jtf.schedulingChart.util.SchedulingChartDateFormat;
import oracle.apps.jtf.schedulingChart.util.Util;

public class ForegroundDataObject implements AssignableDataObject
{
  public static final String RCS_ID="$Header: ForegroundDataObject.java 115.27 2005/03/14 21:18:45 devuser noship $";
  /**
   * Evaluated when the class loads, so the header string is registered with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");



  /**
   * Used by both readFrom methods to turn date strings back into Dates; it stays null until
   * setDateFormatter is called, and parsing a date before then throws a NullPointerException
   * rather than a ParseException.
   */
  private SchedulingChartDateFormat m_dateFormatter;

  /**
   * The assignee this item belongs to and the item's own id; the two-argument constructor rejects
   * null for both, but the no-argument constructor and the setters do not.
   */
  private String m_sAssigneeId;
  private String m_sFgObjectId;
  
  
  /**
   * Throws DeveloperNullParamException naming whichever id is missing; every other field keeps its
   * declared default.
   */
  public ForegroundDataObject(String sAssigneeId, String sFgObjectId)
  {
    if (sAssigneeId==null) 
      throw new DeveloperNullParamException("ForegroundDataObject", "sAssigneeId");
    if (sFgObjectId==null) 
      throw new DeveloperNullParamException("ForegroundDataObject", "sFgObjectId");
    
    m_sAssigneeId = sAssigneeId;
    m_sFgObjectId = sFgObjectId;
  }



  /**
   * The drag-and-drop flag is boxed here, so getDndEnabled reports an explicit value that update
   * will copy; the resizing flag stays null and isResizingEnabled reports it as false.
   */
  public ForegroundDataObject(String sAssigneeId, String sFgObjectId, Date startTime, Date endTime, Color color, boolean isDndEnabled, String sDisplayText)
  {
     this(sAssigneeId, sFgObjectId);
     
     m_startTime = startTime;
     m_endTime = endTime;
     m_color = color;
      
     m_bDndEnabled = new Boolean(isDndEnabled);
     m_sDisplayText = sDisplayText;  
  }

  /**
   * Leaves both ids null, so the fields must be filled afterwards by readFrom or the setters.
   */
  public ForegroundDataObject()
  {
  }
  
  /**
   * Needed before either readFrom parses dates; writeTo does not use it.
   */
  public void setDateFormatter(SchedulingChartDateFormat dateFormatter)
  {
    m_dateFormatter = dateFormatter;
  }
  
  
  public String           getFgObjectId()             { return m_sFgObjectId; }
  public Color              getColor()                  { return m_color; }
  public String         getDisplayText()      { return m_sDisplayText; }
  /**
   * Return the raw Boolean, null when never set, which update reads as keep the current value;
   * isDndEnabled and isResizingEnabled map null to false.
   */
  public Boolean          getDndEnabled()             { return m_bDndEnabled; }
  public Boolean          getResizingEnabled()      { return m_bResizingEnabled; }
  
  public boolean          isDndEnabled()             
  { 
    if(m_bDndEnabled == null)  return false;

    return m_bDndEnabled.booleanValue(); 
  }
  
  public boolean          isResizingEnabled()             
  { 
    if(m_bResizingEnabled == null)  return false;

    return m_bResizingEnabled.booleanValue(); 
  }
  
  public String           getTooltip()                  { return m_sTooltip; }
  /**
   * Lead time in minutes and the same value in milliseconds; setLeadTime is what keeps the two in
   * step.
   */
  public int             getLeadTime()            { return m_iLeadTime; }  
  public long             getLeadTimeInMili()                { return m_lLeadTime; }    
  public Date               getStartTime()                { return m_startTime; }
  public Date             getEndTime()              { return m_endTime; }
  public Color            getTextColor()                { return m_textColor; }
  public String         getImage1()             { return m_sImage1; }
  public String         getImage2()             { return m_sImage2; }
  public String         getImage3()             { return m_sImage3; }
  public String         getStartImage()              { return m_sStartImage; }
  public String         getEndImage()              { return m_sEndImage; }
  
  public String         getMenuName()             { return m_sMenuName; }
  
  
  /**
   * Returns the stored array itself, so changes made by the caller show up in this object.
   */
  public String[]      getDisabledMenuItems()      { return m_disabledMenuItems; }
  
  
  
  public void setFgObjectId(String sFgObjectId)
  {
    m_sFgObjectId = sFgObjectId;
  }
  
  public void setColor(Color color)
  {
    m_color = color;
  }
  
  public void setDisplayText(String sDisplayText)
  {
    m_sDisplayText = sDisplayText;
  }
  
  public void setTooltip(String sTooltip)
  {
    m_sTooltip = sTooltip;
  }
  
  /**
   * Stores minutes and derives milliseconds by multiplying by 60000, e.g. 15 minutes gives 900000
   * ms; readFrom(PersistableReader) and update call this to refresh the millisecond value.
   */
  public void setLeadTime(int iLeadTime)
  {
    m_iLeadTime = iLeadTime;
    m_lLeadTime = m_iLeadTime * 60000;     
  }
  
  public void setStartTime(Date startTime)
  {    
    m_startTime = startTime;
  }
  
  public void setEndTime(Date endTime)
  {
    m_endTime = endTime;
  }
  
  public void setTextColor(Color color)
  {
    m_textColor = color;
  }
  
  public void setImage1(String sImage)
  {
    m_sImage1 = sImage;
  }
  
  public void setImage2(String sImage)
  {
    m_sImage2 = sImage;
  }
  
  public void setImage3(String sImage)
  {
    m_sImage3 = sImage;
  }
  public void setStartImage(String sStartImage)
  {
    m_sStartImage = sStartImage;
  }
  public void setEndImage(String sEndImage)
  {
    m_sEndImage = sEndImage;
  }
  
  /**
   * Always stores a non-null Boolean, so after this call update on another object copies the flag
   * even when it is false.
   */
  public void setDndEnabled(boolean bDndEnabled)
  {
    m_bDndEnabled = new Boolean(bDndEnabled);
  }
  
  public void setResizingEnabled(boolean bResizingEnabled)
  {
    m_bResizingEnabled = new Boolean(bResizingEnabled);
  }
  
  public void setDisabledMenuItems(String[] disabledMenuItems)
  {
    m_disabledMenuItems = disabledMenuItems;
  }


  /**
   * Private, like getZoomLevel; the zoom level otherwise changes only through
   * readFrom(PersistableReader), and writeTo still writes it.
   */
  private void setZoomLevel(int iZoomLevel)
  {
    m_iZoomLevel = iZoomLevel;
  }

  public void setMenuName(String sMenuName)
  {
    m_sMenuName = sMenuName;
  }

  public String getAssigneeId()
  {
    return m_sAssigneeId;
  }
  
  private int getZoomLevel()
  {
    return m_iZoomLevel;
  }
  
  public void setAssigneeId(String assigneeId)
  {
    m_sAssigneeId = assigneeId;
  }
  
  
  /**
   * Picks a readable text color for a background: white if any of red, green or blue is below 127,
   * black only when all three are 127 or more. For example (200, 100, 220) gives white because
   * green is 100, while (200, 200, 200) gives black. The color must be non-null, which writeTo
   * ensures before calling.
   */
  private Color getTextColor(Color color)
  {
  
    int r = color.getRed();
    int g = color.getGreen();
    int b = color.getBlue();
    int tolerance = 127;
    
    
    if (r<tolerance)
      return Color.white;
    else if (g<tolerance)
      return Color.white;
    else if (b<tolerance)
      return Color.white;
    else
      return Color.black;
  
  } // getTextColor


//--------------------------------------------------------------------------------------------
//  persistence
//--------------------------------------------------------------------------------------------

  public void writeTo(PersistableWriter writer) throws IOException
  {

    // Field order here is the wire format: readFrom(PersistableReader) reads the same values in
    // the same order, so any change has to be made in both methods.
    writer.writeString(m_sAssigneeId); 
    writer.writeString(m_sFgObjectId);
    // The replacement is kept on the object itself, not only in the stream, so the derived text
    // color below always has a background to work from.
    m_color = (m_color==null ? Color.white : m_color);  // set m_color to white if it's null
    writer.writeInt(m_color.getRGB()); 
    writer.writeString(m_sDisplayText);   
    writer.writeString(m_sTooltip);       
    // Only the minutes are written; the reader recomputes milliseconds from them.
    writer.writeInt(m_iLeadTime);

    // Dates go out as strings in the server's static default format while the reader parses them
    // with m_dateFormatter, so the two formats need to agree; with no format configured the write
    // stops with an IOException after the preceding fields are already written.
    DateFormat dateFormat = SchedulingDataServer.getDefDtFormat();
    if(dateFormat!=null) 
    {
      writer.writeString(dateFormat.format(m_startTime));
      writer.writeString(dateFormat.format(m_endTime));
    }
    else
      throw new IOException("No default date format is configured");
        
    // A concrete text color is always written, so the reader never gets an unset one; a white
    // background, including one replaced from null above, gives black.
    writer.writeInt((m_textColor==null? getTextColor(m_color).getRGB(): m_textColor.getRGB()));  // calculate text color according to background color
    writer.writeString(m_sImage1);         
    writer.writeString(m_sImage2);         
    writer.writeString(m_sImage3);         
    writer.writeString(m_sStartImage);         
    writer.writeString(m_sEndImage);     
          
    // Null flags are written as false, so after a round trip they come back as explicit false
    // rather than null.
    writer.writeBoolean(m_bDndEnabled==null? false: m_bDndEnabled.booleanValue());
    writer.writeBoolean(m_bResizingEnabled==null? false: m_bResizingEnabled.booleanValue());
    writer.writeStringArray(m_disabledMenuItems);
    writer.writeInt(m_iZoomLevel);
    writer.writeString(m_sMenuName);       

  }

  public void readFrom(PersistableReader reader) throws IOException, ClassNotFoundException
  {
    m_sAssigneeId = reader.readString();
    m_sFgObjectId = reader.readString();
    m_color = new Color(reader.readInt());
    m_sDisplayText = reader.readString();
    m_sTooltip = reader.readString();
    m_iLeadTime = reader.readInt();

    // Recomputes the millisecond lead time, which is not in the stream; e.g. 30 minutes read gives
    // 1800000 ms.
    setLeadTime(m_iLeadTime);

    // both date strings are read before parsing so the stream stays aligned
    String sStartTime=reader.readString();
    String sEndTime=reader.readString();    
    
    // A ParseException is only printed and reading continues; a date that fails keeps its previous
    // value, and the start time may already be replaced when only the end time fails.
    try {
    m_startTime = m_dateFormatter.parseStringToDateTime(sStartTime);
    m_endTime = m_dateFormatter.parseStringToDateTime(sEndTime);
    } catch (ParseException pe) { 
      pe.printStackTrace(); }

    // Always a concrete color, because writeTo derives one when none is set.
    m_textColor = new Color(reader.readInt());
    m_sImage1 = reader.readString();	    
    m_sImage2 = reader.readString();	    
    m_sImage3 = reader.readString();
    m_sStartImage = reader.readString();	    
    m_sEndImage = reader.readString();      

    // Stored as non-null Booleans, so an object read from a stream always hands explicit flags to
    // update.
    m_bDndEnabled = new Boolean(reader.readBoolean());
    m_bResizingEnabled = new Boolean(reader.readBoolean());
    m_disabledMenuItems = reader.readStringArray();
    m_iZoomLevel = reader.readInt();
    m_sMenuName = reader.readString();
  }
  /**
   * method used to read data from non persistent entity
   * @param hashtable
   * @throws Exception
   */
  public void readFrom(Hashtable hashtable) throws Exception
  {
    // A null table changes nothing. Each key is compared case-insensitively with the PropertyName
    // constants and unknown keys are ignored; values must be Strings, numbers in decimal (colors
    // as the packed RGB int), flags are true only for true in any case, and menu items in the form
    // Util.parseMenuItemString accepts. Number and date parsing errors propagate to the caller.
    if (hashtable != null)
    {
      Enumeration enumt = hashtable.keys();
      
      String sKey;
      
      while(enumt.hasMoreElements())
      {
        // A key that is not a String throws ClassCastException here.
        sKey = (String)enumt.nextElement();
        
        // No key maps to the object id or zoom level, so this method never changes them.
        if (sKey.equalsIgnoreCase(PropertyName.AssigneeId))
          m_sAssigneeId = (String)hashtable.get(sKey);
        else if (sKey.equalsIgnoreCase(PropertyName.Color))
          m_color = new Color(Integer.valueOf((String)hashtable.get(sKey)).intValue());
        else if (sKey.equalsIgnoreCase(PropertyName.DisplayText))
          m_sDisplayText = (String)hashtable.get(sKey);
        else if (sKey.equalsIgnoreCase(PropertyName.Tooltip))
          m_sTooltip = (String)hashtable.get(sKey);
        else if (sKey.equalsIgnoreCase(PropertyName.LeadTime))
          m_iLeadTime = Integer.valueOf((String)hashtable.get(sKey)).intValue();
        else if (sKey.equalsIgnoreCase(PropertyName.StartTime))
          m_startTime = m_dateFormatter.parseStringToDateTime((String)hashtable.get(sKey));
        else if (sKey.equalsIgnoreCase(PropertyName.EndTime))
          m_endTime = m_dateFormatter.parseStringToDateTime((String)hashtable.get(sKey));
        else if (sKey.equalsIgnoreCase(PropertyName.TextColor))
          m_textColor = new Color(Integer.valueOf((String)hashtable.get(sKey)).intValue());
        else if (sKey.equalsIgnoreCase(PropertyName.Image1))
          m_sImage1 = (String)hashtable.get(sKey);
        else if (sKey.equalsIgnoreCase(PropertyName.Image2))
          m_sImage2 = (String)hashtable.get(sKey);
        else if (sKey.equalsIgnoreCase(PropertyName.Image3))
          m_sImage3 = (String)hashtable.get(sKey);
        else if (sKey.equalsIgnoreCase(PropertyName.StartImage))
          m_sStartImage = (String)hashtable.get(sKey);
        else if (sKey.equalsIgnoreCase(PropertyName.Endmage))
          m_sEndImage = (String)hashtable.get(sKey);
        else if (sKey.equalsIgnoreCase(PropertyName.DndEnabled))
          m_bDndEnabled = Boolean.valueOf((String)hashtable.get(sKey));
        else if (sKey.equalsIgnoreCase(PropertyName.ResizingEnabled))
          m_bResizingEnabled = Boolean.valueOf((String)hashtable.get(sKey));
        else if (sKey.equalsIgnoreCase(PropertyName.MenuName))
          m_sMenuName = (String)hashtable.get(sKey);
        else if (sKey.equalsIgnoreCase(PropertyName.DisabledMenuItems))
          m_disabledMenuItems = Util.parseMenuItemString((String)hashtable.get(sKey));
      }
    }
  }
  
  /**
   * Multi-line trace dump, one tab-indented field per line, with null fields named explicitly.
   */
  public String toString()
  {
    StringBuffer backBuffer = new StringBuffer();

    backBuffer.append("\tAssigneeId = "+m_sAssigneeId+"\n");
    backBuffer.append("\tObjectId: "+m_sFgObjectId+"\n");    
    backBuffer.append((m_color!=null? "\tColor: "+m_color.getRGB()+"\n": "\tColor is null"));
    backBuffer.append("\tDisplay Text: "+m_sDisplayText+"\n");
    backBuffer.append("\tTooltip: "+m_sTooltip+"\n");    
    backBuffer.append("\tLeadTime: "+m_iLeadTime+"\n");
        
    backBuffer.append("\tStartTime: "+ m_startTime +"\n");
    backBuffer.append("\tEndTime: "+ m_endTime +"\n");
    
    backBuffer.append((m_textColor!=null? "\tTextColor: "+m_textColor.getRGB()+"\n": "\tTextColor is null\n"));
    backBuffer.append((m_sImage1!=null? "\tImage1: "+m_sImage1+"\n": "\tImage1 is null\n"));    
    backBuffer.append((m_sImage2!=null? "\tImage2: "+m_sImage2+"\n": "\tImage2 is null\n"));    
    backBuffer.append((m_sImage3!=null? "\tImage3: "+m_sImage3+"\n": "\tImage3 is null\n"));    

    backBuffer.append((m_sStartImage!=null? "\tStartImage: "+ m_sStartImage+"\n": "\tStartImage is null\n"));    
    backBuffer.append((m_sEndImage!=null? "\tEndImage: "+m_sEndImage+"\n": "\tEndImage is null\n"));    
    
    backBuffer.append((m_bDndEnabled!=null? "\tDrag-and-drop is "+m_bDndEnabled+"\n": "\tDrag-and-drop is null\n"));    
    backBuffer.append((m_bResizingEnabled!=null? "\tResizing is "+m_bResizingEnabled+"\n": "\tResizing is null\n")); 
    if (m_disabledMenuItems!=null)
    {
      backBuffer.append("\tDisabledMenuItems: \n");
      for (int i=0; i<(m_disabledMenuItems.length);i++)
      {
        backBuffer.append("\t\t"+m_disabledMenuItems[i]+"\n");
      }
    }
    else
    {
      backBuffer.append("\tDisabledMenuItems is null\n");
    }
    backBuffer.append("\tZoomLevel: "+m_iZoomLevel+"\n");
    backBuffer.append("\tMenuName: "+m_sMenuName+"\n");  
 
    return backBuffer.toString();
  }

  /**
   * Merges newFgObj into this object: each field takes the new value unless it is null, or for
   * strings empty, or for lead time zero or negative, so a partial update only overrides what it
   * sets. The object id and zoom level are never copied. For example a new object with lead time 0
   * and display text A keeps the current lead time and replaces the text.
   */
  public void update(AssignableDataObject newFgObj)
  {
	  // Any other AssignableDataObject type throws ClassCastException here.
	  ForegroundDataObject foreground = (ForegroundDataObject)newFgObj;

	  m_sAssigneeId = (foreground.getAssigneeId()==null || foreground.getAssigneeId().length()<=0? m_sAssigneeId: foreground.getAssigneeId());    
	  m_color = (foreground.getColor()==null ? m_color: foreground.getColor());    
	  m_sDisplayText = (foreground.getDisplayText()==null || foreground.getDisplayText().length()<=0? m_sDisplayText: foreground.getDisplayText());   
	  m_sTooltip = (foreground.getTooltip()==null || foreground.getTooltip().length()<=0? m_sTooltip: foreground.getTooltip());       
	  m_iLeadTime = (foreground.getLeadTime()<=0? m_iLeadTime: foreground.getLeadTime());

	  // Refreshes the millisecond lead time from the merged minutes.
	  setLeadTime(m_iLeadTime);
    
	  m_startTime = foreground.getStartTime()==null? m_startTime: foreground.getStartTime();    
	  m_endTime = foreground.getEndTime()==null? m_endTime: foreground.getEndTime();
	  m_textColor = foreground.getTextColor()==null? m_textColor: foreground.getTextColor();    
	  m_sImage1 = foreground.getImage1()==null || foreground.getImage1().length()<=0? m_sImage1: foreground.getImage1();    
	  m_sImage2 = foreground.getImage2()==null || foreground.getImage2().length()<=0? m_sImage2: foreground.getImage2();    
	  m_sImage3 = foreground.getImage3()==null || foreground.getImage3().length()<=0? m_sImage3: foreground.getImage3();    
	  m_sStartImage = foreground.getStartImage()==null || foreground.getStartImage().length()<=0? m_sStartImage: foreground.getStartImage();    
	  m_sEndImage = foreground.getEndImage()==null || foreground.getEndImage().length()<=0? m_sEndImage: foreground.getEndImage();    

	  // Because the flags are Boolean objects, null means not given, so an explicit false from the
	  // new object does overwrite a current true.
	  m_bDndEnabled = foreground.getDndEnabled()==null? m_bDndEnabled: foreground.getDndEnabled();    
	  m_bResizingEnabled = foreground.getResizingEnabled()==null? m_bResizingEnabled: foreground.getResizingEnabled();    
	  // The array reference is shared with the new object, not copied.
	  m_disabledMenuItems = foreground.getDisabledMenuItems()==null? m_disabledMenuItems: foreground.getDisabledMenuItems();    
	  m_sMenuName = foreground.getMenuName()==null || foreground.getMenuName().length()<=0? m_sMenuName: foreground.getMenuName();    
   
  }


//--------------------------------------------------------------------------------------------
//  fields
//--------------------------------------------------------------------------------------------


  private Color     m_color;


  /**
   * Text fields start as empty strings rather than null; update treats empty like null, so an
   * empty value never overrides an existing one.
   */
  private String  m_sDisplayText = ""; // display text
  private String  m_sTooltip = "";     // tooltip
  private int     m_iLeadTime;         // lead time in minutes
  
  // lead time in milliseconds
  private long     m_lLeadTime;         

  private Date      m_startTime;         // start time
  private Date      m_endTime;           // end time
  private Color   m_textColor;
  private String m_sImage1 = "";
  private String m_sImage2 = "";
  private String m_sImage3 = "";
  private String m_sStartImage = "";
  private String m_sEndImage = "";


  /**
   * Null means never set: the is- methods and writeTo treat it as false, and update keeps the
   * current value.
   */
  private Boolean m_bDndEnabled;
  private Boolean m_bResizingEnabled;
  private String[] m_disabledMenuItems;

  /**
   * Changed only by the private setter or readFrom(PersistableReader).
   */
  private int m_iZoomLevel;

  private String  m_sMenuName = "";            // menu name  

  private int[] m_iWidthImages;

//============================================================================
//  Inner classes
//============================================================================

  public static class PropertyName
  {
	  /**
	   * Keys accepted by readFrom(Hashtable), matched ignoring case; all seventeen are handled
	   * there.
	   */
	  public static final String AssigneeId = "ASSIGNEE_ID";
	  public static final String Color = "COLOR";
	  public static final String DisplayText = "DISPLAY_TEXT";
	  public static final String Tooltip = "TOOLTIP";
	  public static final String LeadTime = "LEAD_TIME";
	  public static final String StartTime = "START_TIME";
	  public static final String EndTime = "END_TIME";
	  public static final String TextColor = "TEXT_COLOR";
	  public static final String Image1 = "IMAGE1";
	  public static final String Image2 = "IMAGE2";
	  public static final String Image3 = "IMAGE3";
	  public static final String StartImage = "START_IMAGE";
	  public static final String Endmage = "END_IMAGE";
	  public static final String DndEnabled = "DND_ENABLED";
	  public static final String ResizingEnabled = "RESIZING_ENABLED";
	  public static final String MenuName = "MENU_NAME";
	  public static final String DisabledMenuItems = "DISABLED_MENU_ITEMS";	  
  }
  
  
  public static final String DEFERRED = "0";

}
