package oracle.pharma.oc.gle.flt;

import java.awt.Font;
import java.awt.Frame;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.pharma.oc.gle.OcgleUtils;

/**
 * DCM form layout. Loads layout, font, report server and question
 * information from delimited strings.
 */

public class OcgleFlt extends OcgleFltApplet
{
 /**
   * DCM Identifier (ID), aka form identifer (ID).
   */
  protected int m_dcmId;

  /**
   * Layout serial number.
   */
  protected int m_layoutSn;

  /**
   * Subset serial number.
   */
  protected int m_subsetSn;

  /**
   * Start position of a record group.
   */
  protected int m_recGrpStartPos;

  /**
   * Demo frame.
   */
  protected static BufferedFrame m_ocgleDcmDemoFrame;

  /**
   * Number of pages not laid out yet.
   */
  protected int m_notLaidOutPageCount = 1;

  /**
   * Max allowed Y co-Ordinate for a not laid out page.
   */
  protected int m_notLaidOutMaxYAllowed = 21;

  /**
   * Flag indicating whether there exists at least one page not laid out yet
   * belonging to the form/page being laid out or not. <br>
   */
  protected boolean m_isNotLaidOutPageExists = false;

  /*
  * Temp vector
  */
  public Vector tempInfoVector = new Vector();

public static void main (String a[ ])
{
    demo ();
  }

  /**
   * Main for demo.
   */
  public static void demo ()
  {

    OcgleFlt demoDCM = new OcgleFlt ();
    m_ocgleDcmDemoFrame = new BufferedFrame ("JLE DCM demo");
    m_ocgleDcmDemoFrame.add (demoDCM);
    m_ocgleDcmDemoFrame.addWindowListener (new DemoWindowListener (demoDCM));

    System.out.println ("Demo A");
    System.out.println ("Demo B");

    demoDCM.createFltLayout();

    m_ocgleDcmDemoFrame.setSize (800, 700);
    m_ocgleDcmDemoFrame.show ();

  };

   /**
   * Gets Group Label.
   */
  public String getGroupLabel ()
    {
      return "DCMLAYOUT";
    };
 /**
   * Shows Result.
   */
  public void showResult(String data)
    {
      // Builds a slash-joined view of the four separators and the end indicator, only for echoing
      // to the debug output.
      String cGroupSep = m_separatorDelim + "/" + m_recGrpSeparator;
      String cRecSep = cGroupSep + "/" + m_recordSeparator;
      String cFieldSep = cRecSep + "/" + m_fieldSeparator;
      String cEndInd = cFieldSep + "/" + m_endIndicator;

      debugEcho(cEndInd);
      // Echoes the 20 characters starting at m_recGrpStartPos; data must be at least
      // m_recGrpStartPos + 20 long or substring throws.
      debugEcho(data.substring(m_recGrpStartPos, m_recGrpStartPos+20));
    };

  /**
   * Default constructor.
   */
  public OcgleFlt()
  {
    
  }

  /**
   * Constructor with a wrapper.
   * <br>
   *
   * @param parent parent handle.<br>
   */
  public OcgleFlt(OcgleFltWrapper parent)
  {
    super(parent);

  }

  /**
   * Extract the element and convert to integer.
   * <br>
   * @param vector Input Vector
   * @param i index
   * @return Integer
   */
  public int getIntElementAt (Vector vector, int i)
  {
    // Throws if the index is out of range or the element is not a String; a null element reaches
    // parseInt and throws NumberFormatException.
    String str = (String) vector.elementAt(i);
    int rc = Integer.parseInt (str);

    return rc;
  }

  /**
   * Extract the element and convert to integer, using the default value
   * for a null or empty element.
   * <br>
   * @param vector Input Vector
   * @param i index
   * @param defaultValue Defaulte value
   * @return Integer
   */
  public int getIntElementAt (Vector vector, int i, int defaultValue)
  {
    // Only a null or empty element falls back to the default; a non-numeric string still throws
    // NumberFormatException from the one-argument overload.
    int rc = defaultValue;
    Object obj = vector.elementAt(i);
    if (obj == null)
      return rc;
    String str = (String) obj;
    if (str.equals(""))
      return rc;

    return getIntElementAt(vector, i);
  }

  /**
   * Sets the id of the rectangle at the given index.
   * <br>
   */
  public void loadRectangleId (Vector tokens)
  {
    int rectangleId = getIntElementAt (tokens, 0);
    // The second token is a position in m_rectangleNeedingIdVector, so that vector must already
    // hold a rectangle at that index.
    int index = getIntElementAt (tokens, 1);
    ((OcgleFltRectangle)m_rectangleNeedingIdVector.elementAt(index)).setId(rectangleId);
  }

  /**
   * Remove the back slash (\) from the string.
   * <br>
   * @param input Input string
   * @return String
   */
  private String removeBackSlash (String input)
  {
    String output = new String ();

    int position;

    // Each pass resumes one past the last character handled, so a kept escaped character is not
    // scanned again; with "a\\b" the output is "ab".
    for (int start = 0; start < input.length (); start = position + "\\".length ())
      {
        position = input.indexOf ("\\", start);
        if (position < 0)
          {
            output += input.substring (start, input.length ());
            break;
          }
        output += input.substring (start, position);
        // keep the character following the back slash
        if (position + 1 < input.length ())
          {
            position++;
            output += input.substring (position, position+1);
          }
      }

    return output;
  }

  /**
   * Construct font from string.
   * <br>
   * @param input Font Family Name and Size
   * @return Font
   */
  public Font fontOfNameSizeString (String input)
  {
    // Expects "Family.Size", e.g. "Dialog.12" gives Dialog at size 12. Without a dot indexOf is -1
    // and substring throws; a family name holding a dot splits at its first dot.
    int percentIndex = input.indexOf (".");
    String fontFamily = input.substring (0, percentIndex);
    int fontSize = Integer.parseInt (input.substring (percentIndex+1));

    return new Font (fontFamily, Font.PLAIN, fontSize);
  }

  /**
   * Does nothing here.
   */
  public void loadStringJDBC (String msg)
  {
  };

  /**
   * Loads the layout, typeface, font size and report server groups
   * from the message and sets the frame title.
   * <br>
   */
  public void loadDCMQuestionGroupString (String msg)
  {
    StringTokenizer st0 = new StringTokenizer (msg, "~E~" );
    // Only the text before the first "~E~" is read; index 0 or no "~E~" skips all groups but still
    // runs the title step.
    int index = msg.indexOf ("~E~");
    if (index > 0)
    {
        String tempStringBuffer1 = msg.substring (0, index);
      // Find the group markers
      int fltLayoutStartPos = tempStringBuffer1.indexOf("~G~FLTLAYOUT");
      int typefaceStartPos = tempStringBuffer1.indexOf("~G~FONTTYPEFACES");
      int fontsizeStartPos = tempStringBuffer1.indexOf("~G~FONTSIZELIST");
      int dcitypefaceStartPos = tempStringBuffer1.indexOf("~G~DCITYPEFACES");
      int rserversStartPos = tempStringBuffer1.indexOf("~G~REPORTSERVERLIST");

     if (fltLayoutStartPos >= 0)
      {
        if(typefaceStartPos > 0)
        loadFltLayoutString(tempStringBuffer1.substring(fltLayoutStartPos + 12, typefaceStartPos));
      }
      if (typefaceStartPos >= 0)
      {
         if(fontsizeStartPos > 0)
         {
           // The old list is emptied before being replaced, so any other holder of the old Vector
           // also sees it empty.
           if(m_ocgleFontTypeFacesList != null )m_ocgleFontTypeFacesList.removeAllElements();
           m_ocgleFontTypeFacesList = new Vector();
           loadFontTypeFaces(tempStringBuffer1.substring(typefaceStartPos + 16, fontsizeStartPos));
         }
      }
      if (fontsizeStartPos >= 0)
      {
        if(dcitypefaceStartPos > 0)
        {
           if(m_ocgleFontSizeList != null )m_ocgleFontSizeList.removeAllElements();
           m_ocgleFontSizeList = new Vector();
          loadFontSizeList(tempStringBuffer1.substring(fontsizeStartPos + 15, dcitypefaceStartPos));
        }
      }
      if (dcitypefaceStartPos >= 0)
      {
        if(rserversStartPos > 0)
          loadDciTypeFacesList(tempStringBuffer1.substring(dcitypefaceStartPos + 15, rserversStartPos ));
          
      }
      // The report server list is the last group and runs to the end of the text before "~E~". The
      // list is cleared here, not replaced, so it must already exist.
      if (rserversStartPos >= 0)
      {
          m_ocgleReportServerList.removeAllElements();
          loadReportServerList(tempStringBuffer1.substring(rserversStartPos + 19));
        
      }            
    }    
    // Set the frame title
    if((m_title != null) && (m_title.length() > 0) && !m_title.equalsIgnoreCase(" ") && getParent() != null)
      ((Frame)getParent()).setTitle(m_title);        
  };    
  /**
   * Load the form layout: title and region height, separated by ":".
   * <br>
   *
   * @param layout Form layout
   */
  public void loadFltLayoutString (String layout)
  {
    // Skips a 3-character prefix, so the text up to ":" is the title and the rest parses as a
    // Double region height; without ":" substring throws.
    m_title = layout.substring(3, layout.indexOf(":"));
    m_dciFltDCMRegionHeight = new Double(layout.substring(layout.indexOf(":")+1 ));
  };
  /**
   * Call LoadTypeFaces for each ~R~ record.
   */
  public void loadDciTypeFacesList(String list )
  {
    // Walks records shaped "~R~a~R~b": each step takes the text up to the next "~R~" and recurses
    // on the rest, which keeps its leading "~R~". Text before the first "~R~" is ignored, and an
    // empty record ends the walk early.
    int x1Index = list.indexOf("~R~");
    int i = 0;
    Vector tokens = null;

    if (x1Index >= 0) {
      String remainingList = list.substring(x1Index + 3);
      int x2Index = remainingList.indexOf("~R~");
      if (x2Index > 0) {
          loadTypeFacesList(remainingList.substring(0, x2Index));
          loadDciTypeFacesList(remainingList.substring(x2Index));
      }
      else
        loadTypeFacesList(remainingList);
    }
  }
  /**
   * Load one typeface entry.
   */
  public void loadTypeFacesList(String list )
  {
    // Fields are colon-separated: 1 Acrobat typeface, 2 ignored, 3 Java typeface, 4 stored in
    // defaultWidths, 5 stored in emsquares. StringTokenizer drops empty fields, so a missing field
    // shifts the later ones.
    StringTokenizer st1 = new StringTokenizer (list, ":");
    int i = 1;
    String acrobatTypeFace = null;
    String javaTypeFace = null;
    String rayString = null;
    String rebString = null;
    String eccString = null;

    // Each pass reads at most one token; the loop stops after the fifth field, so any further
    // fields are ignored.
    while(st1.hasMoreTokens() && i <= 5)
    {
      if(i == 1)
        acrobatTypeFace = st1.nextToken();
      // second field is skipped
      if(i == 2)
        st1.nextToken();
      if(i == 3)
        javaTypeFace = st1.nextToken();
      if(i == 4)
        rayString = st1.nextToken();
      if(i == 5)
         rebString = st1.nextToken();

      i++;
    }
   /**
    * Store the typeface mappings in the following Hastables:
    */
    if (acrobatTypeFace != null && javaTypeFace != null)
    {
       // The two tables map in both directions, so one typeface occurring in two records leaves
       // the later pair in place.
       m_ocgleJavaAcrobatHashtable.put(javaTypeFace, acrobatTypeFace); // j/a
       m_ocgleAcrobatJavaHashtable.put(acrobatTypeFace, javaTypeFace); // a/j
    }
    if(m_ocgleUtils == null)
      m_ocgleUtils = new OcgleUtils();
    if (acrobatTypeFace != null && rayString != null)
    {
      m_ocgleUtils.defaultWidths.put(acrobatTypeFace, rayString);
    }
    if (acrobatTypeFace != null && rebString != null)
    {
      m_ocgleUtils.emsquares.put(acrobatTypeFace, rebString);
    }
    String eccVector = null;
  };

  /**
   * Load DCI TypeFaces Character Widths, one ~R~ record each.
   */
  public void loadDCITypeFaceCharWidths(String list )
  {
    // Same ~R~ record walk as loadDciTypeFacesList, one loadCharWidths call per record.
    int x1Index = list.indexOf("~R~");
    int i = 0;
    Vector tokens = null;

    if (x1Index >= 0) {
      String remainingList = list.substring(x1Index + 3);
      int x2Index = remainingList.indexOf("~R~");
      if (x2Index > 0) {
          loadCharWidths(remainingList.substring(0, x2Index));
          loadDCITypeFaceCharWidths(remainingList.substring(x2Index));
      }
      else
        loadCharWidths(remainingList);
    }
  }

  /**
   * Load Character Widths.
   */
  public void loadCharWidths(String charWidthString )
  {
    // Record is typeface:character:size info. Fields past the third are ignored.
    StringTokenizer st1 = new StringTokenizer (charWidthString, ":");
    int i = 1;

    String typeFace = null;
    String charName = null;
    String charSizeInfo = null;
   
    while(st1.hasMoreTokens() && i <= 3)
    {
      if(i == 1)
        typeFace = st1.nextToken();

      if(i == 2)
        charName = st1.nextToken();

      if(i == 3)
        charSizeInfo = st1.nextToken();
      i++;
    }
    if(typeFace != null && charName != null && charSizeInfo != null)
    {
      // charWidths is keyed by character first and then by typeface; m_ocgleUtils must already
      // exist, as it is not created here.
      if(m_ocgleUtils.charWidths.get(charName) == null)
         m_ocgleUtils.charWidths.put(charName, new Hashtable());
      Hashtable charseWidthHashTable = (Hashtable) m_ocgleUtils.charWidths.get(charName) ;
      charseWidthHashTable.put(typeFace, charSizeInfo );
    }
    String eccVector = null;
  };
  /**
   * Load the font size list, one ~R~ record each.
   * <br>
   *
   */
  
  public void loadFontSizeList(String list )
  {
    // One list entry per ~R~ record; the Vector must be created by the caller before this runs.
    int x1Index = list.indexOf("~R~");
    int i = 0;
    Vector tokens = null;

    if (x1Index >= 0) {
      String remainingList = list.substring(x1Index + 3);
      int x2Index = remainingList.indexOf("~R~");
      if (x2Index > 0) {
        m_ocgleFontSizeList.addElement((remainingList.substring(0, x2Index))); 
        loadFontSizeList(remainingList.substring(x2Index));
      }
      else
        m_ocgleFontSizeList.addElement(remainingList);
    }
  }
    
  /**
   * Load the font typeface list, one ~R~ record each.
   */
  public void loadFontTypeFaces(String list )
  {
    // One list entry per ~R~ record; the Vector must be created by the caller before this runs.
    int x1Index = list.indexOf("~R~");
    int i = 0;
    Vector tokens = null;

    if (x1Index >= 0) {
      String remainingList = list.substring(x1Index + 3);
      int x2Index = remainingList.indexOf("~R~");
      if (x2Index > 0) {
        m_ocgleFontTypeFacesList.addElement((remainingList.substring(0, x2Index))); 
        loadFontTypeFaces(remainingList.substring(x2Index));
      }
      else
        m_ocgleFontTypeFacesList.addElement(remainingList);
    }
  }

  /**
   * Load DCM layout: title and display format, separated by ":".
   * <br>
   *
   */

  public void loadDcmLayoutString (String layout)
  {
    // Field 1 loses a 3-character prefix and becomes the title; field 2 is the display format. A
    // first field shorter than 3 characters makes substring throw, and a third field is never
    // read.
    StringTokenizer st0 = new StringTokenizer (layout, ":");

    int i = 1;
    while(st0.hasMoreTokens() && i <= 2)
    {
 
      if(i == 1)
      {
        Object obj = st0.nextToken();
        m_title = obj.toString();
        m_title = m_title.substring(3);
      }
      if(i == 2)
        {
           m_dcmDisplayFormat = st0.nextToken();
        }
      i++;
    }
    Integer tempVal = null;

  };
  /**
   * Sets DCM Display Format.
   * <br>
   */ 
  public void loadDcmDisplayFormat(String layout )
  {
    // Text of 3 characters or fewer leaves the active display format unchanged.
    if(layout.length() > 3)
      m_dcmActiveDisplayFormat =  layout.substring(3);
  }
  /**
   * Loads the question groups, one ~R~ record each.
   * <br>
   */
  public void loadDCMQGString (String msg)
  {
    // Same ~R~ record walk, one question group per record.
    int x1Index = msg.indexOf("~R~");
    int i = 0;
    Vector tokens = null;

    if (x1Index >= 0) {
      String remainingMsg = msg.substring(x1Index + 3);
      int x2Index = remainingMsg.indexOf("~R~");
      if (x2Index > 0) {
          loadDcmQuestionGroup(remainingMsg.substring(0, x2Index));
          loadDCMQGString(remainingMsg.substring(x2Index));
      }
      else
        loadDcmQuestionGroup(remainingMsg);
    }
  };
  /**
   * Load Question Group information.
   * <br>
   *
   * @param dcmQuestionInfo Question Group information
   */
  public void loadDcmQuestionGroup (String dcmQuestionInfo)
  {
    String questionGroupId = null;
    String questionGroupName = null;

    int i = 1;
    // Record is id:name. Fields past the second are ignored, and a record without an id is
    // skipped. A repeated id only renames the stored group.
    StringTokenizer st1 = new StringTokenizer (dcmQuestionInfo, ":");
    while(st1.hasMoreTokens() && i <= 2)
    {
        // Retrieve DCMQuestionGroupId
      if(i == 1)
        questionGroupId = st1.nextToken();
        // Retrieve DCMQuestionGroupName
      if(i == 2)
        questionGroupName = st1.nextToken();
      i++;
    }
    if(questionGroupId == null)
      return;
    Object xObject = null;
    OcgleFltDcmQgroup tempQGroup = null;
 
    if(m_ocgleDCMQGroupHashtable.get(questionGroupId) != null)
    {
      tempQGroup = (OcgleFltDcmQgroup)m_ocgleDCMQGroupHashtable.get(questionGroupId);
      tempQGroup.name = questionGroupName;
    }
    else
    {
      tempQGroup = new OcgleFltDcmQgroup(questionGroupId, questionGroupName);
      m_ocgleDCMQGroupHashtable.put(questionGroupId, tempQGroup);
    }
 };

  /**
   * Loads the questions, one ~R~ record each.
   * <br>
   */
  public void loadDCMQString (String msg)
  {
    // Same ~R~ record walk, one question per record.
    int x1Index = msg.indexOf("~R~");
    int i = 0;
    Vector tokens = null;

    if (x1Index >= 0) {
      String remainingMsg = msg.substring(x1Index + 3);
      int x2Index = remainingMsg.indexOf("~R~");
      if (x2Index > 0) {
          loadDcmQuestion(remainingMsg.substring(0, x2Index));
          loadDCMQString(remainingMsg.substring(x2Index));
      }
      else
        loadDcmQuestion(remainingMsg);
    }
  };
  /**
   * Load Question information.
   * <br>
   *
   * @param dcmQuestionInfo Question information
   */
  public void loadDcmQuestion (String dcmQuestionInfo)
  {
    String questionId = null;
    String dataTimeFormatCode = null;
    String groupOid = null;
    String questionType = null;

    int j = 1;
    // Record is id:type:groupId:format. A fifth field is ignored; with fewer than three
    // fields the group id is null and the Hashtable put throws.
    StringTokenizer st2 = new StringTokenizer (dcmQuestionInfo, ":");
    while(st2.hasMoreTokens() && j <= 4)
    {
        // Retrieve DCMQuestionId
  
      if(j == 1)
        questionId = st2.nextToken();
        // Retrieve question type
      if(j == 2)
        questionType = st2.nextToken();
        // Retrieve DCMQuestionGroupId
      if(j == 3)
        groupOid = st2.nextToken();
      if(j == 4)
        dataTimeFormatCode = st2.nextToken();
      j++;
    }
    Object xObject = null;
    OcgleFltDcmQuestion tempQuestion = null;
    OcgleFltDcmQgroup tempQGroup = null;


    // A question can arrive before its group, which is then created without a name and filled in
    // later by loadDcmQuestionGroup.
    if(m_ocgleDCMQGroupHashtable.get(groupOid) != null)
    {
      tempQGroup = (OcgleFltDcmQgroup)m_ocgleDCMQGroupHashtable.get(groupOid);
    }
    else
    {
      tempQGroup = new OcgleFltDcmQgroup(groupOid, null);
    }

    xObject=null;

    // An existing question keeps its object and is overwritten in place, so a repeated id leaves
    // only the last record's values.
    if(tempQGroup.dcmQuestions.get(questionId) != null)
    {
      tempQuestion = (OcgleFltDcmQuestion)tempQGroup.dcmQuestions.get(questionId);
    }
    else
    {
      tempQuestion = new OcgleFltDcmQuestion(questionId, null);
    }

    tempQuestion.dataTimeFormatCode = dataTimeFormatCode;
    tempQuestion.questionId = questionId;
    tempQuestion.questionType = questionType;
    tempQGroup.dcmQuestions.put(questionId, tempQuestion);
    m_ocgleDCMQGroupHashtable.put(groupOid, tempQGroup);

    xObject=null;

  };
  /**
   * Load the report server list, one ~R~ record each.
   */
  public void loadReportServerList(String list )
  {
    // One list entry per ~R~ record, appended to the existing list.
    int x1Index = list.indexOf("~R~");
    int i = 0;
    Vector tokens = null;

    if (x1Index >= 0) {
      String remainingList = list.substring(x1Index + 3);
      int x2Index = remainingList.indexOf("~R~");
      if (x2Index > 0) {
        m_ocgleReportServerList.addElement((remainingList.substring(0, x2Index))); 
        loadReportServerList(remainingList.substring(x2Index));
      }
      else
        m_ocgleReportServerList.addElement(remainingList);
    }
  }

}
