/*
 * Loads a delimited text message into the Hashtables, Vectors and OcgleUtils tables inherited from
 * OcgleDciApplet, and can also run standalone in a demo frame. loadDCMQuestionGroupString reads
 * the part before ~E~ and cuts it into sections at ~G~ markers. It hands each section to a loader
 * that walks its ~R~ records recursively. Each record is either stored as a raw string in a Vector
 * or split on ':' into keyed Hashtable entries. loadDCMQGString and loadDCITypeFaceCharWidths use
 * the same record scheme but are not called from loadDCMQuestionGroupString. loadCharWidths needs
 * m_ocgleUtils, which loadTypeFacesList creates if it is still null.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.pharma.oc.gle.OcgleUtils;

public
class OcgleDci extends OcgleDciApplet
{
	protected int   m_dcmId;
	protected int   m_layoutSn;
	protected int   m_subsetSn;
	protected int   m_recGrpStartPos;
	/**
	 * Static, so every instance shares it; each demo() call replaces it with a new frame holding
	 * that call's OcgleDci.
	 */
	protected static BufferedFrame	m_ocgleDcmDemoFrame;
	/** Temporary number of pages which are not laid out yet. */
	protected int m_notLaidOutPageCount = 1;
	/** Maximum space allowed to lay out the value of m_notLaidOutPageCount. */
	protected int m_notLaidOutMaxYAllowed = 21;
	/** Flag if there are Pages which are not laid out yet. */
	protected boolean m_isNotLaidOutPageExists = false;

  public Vector tempInfoVector = new Vector();


	public static void main(String[] args)
	{
		demo();
	}

	/**
	 * The applet is created first because the close handler needs it: closing the window calls
	 * doExit on that same instance. createDCIFormLayout runs before the frame is sized to 800 by
	 * 700 and shown.
	 */
	public static void demo()
	{
		final OcgleDci dci = new OcgleDci();

		m_ocgleDcmDemoFrame = new BufferedFrame("JLE DCM demo");
		m_ocgleDcmDemoFrame.add(dci);

		m_ocgleDcmDemoFrame.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e)
			{
				dci.doExit();
			}});

    	dci.createDCIFormLayout();
		m_ocgleDcmDemoFrame.setSize(800,700);
		m_ocgleDcmDemoFrame.show();
	}

	public String getGroupLabel()
	{return "DCILAYOUT";}

	public String getSaveString()
	{
return null;
	}

	/**
	 * Echoes the five separators joined by slashes, then 20 characters of result starting at
	 * m_recGrpStartPos. result must be at least m_recGrpStartPos+20 long, or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public void showResult(String result)
	{
		debugEcho(m_separatorDelim+"/"+m_recGrpSeparator+"/"+m_recordSeparator+"/"+m_fieldSeparator+"/"+m_endIndicator);
		debugEcho(result.substring(m_recGrpStartPos,(m_recGrpStartPos+20)));
	} 

// Constructors
	public OcgleDci()
	{
		super();
	}

	public OcgleDci(OcgleDciWrapper dciWrapper)
	{
		super(dciWrapper);
	}

// Methods

	public void loadStringJDBC(String s)
	{
	}

	/**
	 * Only the text before the first ~E~ is read. An ~E~ at index 0, or no ~E~ at all, skips every
	 * section, but the title step at the end still runs with whatever m_title already holds.
	 */
	public void loadDCMQuestionGroupString(String s)
	{
	int endIndIndex;

		String dciInfoList = s;

		StringTokenizer st = new StringTokenizer(dciInfoList,"~E~");
		endIndIndex = dciInfoList.indexOf("~E~");

		if (endIndIndex > 0)
		{
			String infoString = dciInfoList.substring(0,endIndIndex); 
			// Each section runs from its marker to the next marker, so markers must come in this
			// order. A section loads only when its own marker exists and the following one sits
			// past index 0. Markers out of order make substring throw.
			int DCINAMEindex = infoString.indexOf("~G~DCINAME");
			int DCMNAMEindex = infoString.indexOf("~G~DCMNAME");
			int FONTTYPEFACESindex = infoString.indexOf("~G~FONTTYPEFACES");
			int FONTSIZELISTindex = infoString.indexOf("~G~FONTSIZELIST");
			int DCITYPEFACESindex = infoString.indexOf("~G~DCITYPEFACES");
			int DCMBLOCKQUESTIONNAMEindex = infoString.indexOf("~G~DCMBLOCKQUESTIONNAME");
			// The offsets added to each index skip the marker's length, e.g. 16 for
			// ~G~FONTTYPEFACES. DCINAME skips 13, three past its 10-character marker, and
			// DCMBLOCKQUESTIONNAME skips 20, three short of its 23 characters. The list loaders
			// drop everything up to the first ~R~ anyway, so only the title depends exactly on its
			// offset.
			int REPORTSERVERLISTindex = infoString.indexOf("~G~REPORTSERVERLIST");
			// DCINAME
			
			if ((DCINAMEindex >= 0) && (DCMNAMEindex > 0))
				m_title = infoString.substring(DCINAMEindex+13,DCMNAMEindex);

			// DCM NAME
			if ((DCMNAMEindex >= 0) && (FONTTYPEFACESindex > 0))
				loadDcmName(infoString.substring(DCMNAMEindex+10,FONTTYPEFACESindex));

			// FONTTYPEFACES
			if ((FONTTYPEFACESindex >= 0) && (FONTSIZELISTindex > 0))
				{
					// Font faces and sizes are emptied first because their loaders only append.
					// The typeface and question Hashtables are not cleared, so a reload overwrites
					// entries by key and keeps entries whose keys are absent.
					if (m_ocgleFontTypeFacesList != null)
					{ 
						m_ocgleFontTypeFacesList.removeAllElements();
					}
						loadFontTypeFaces(infoString.substring(FONTTYPEFACESindex+16,FONTSIZELISTindex));
				}

			// FONTSIZELIST
			if ((FONTSIZELISTindex >= 0) && (DCITYPEFACESindex > 0))
				{
					if (m_ocgleFontSizeList != null) 
					{ 
						m_ocgleFontSizeList.removeAllElements();
					}
						loadFontSizeList(infoString.substring(FONTSIZELISTindex+15,DCITYPEFACESindex));
				}

			// DCITYPEFACES
			if ((DCITYPEFACESindex >= 0) && (DCMBLOCKQUESTIONNAMEindex > 0))
				{
					loadDciTypeFacesList(infoString.substring(DCITYPEFACESindex+15,DCMBLOCKQUESTIONNAMEindex));
				}

                       // DCM BLOCK QUESTION NAMES
			if ((DCMBLOCKQUESTIONNAMEindex >= 0) && (REPORTSERVERLISTindex > 0))
				loadDCMQString(infoString.substring(DCMBLOCKQUESTIONNAMEindex+20,REPORTSERVERLISTindex));

                       // REPORT SERVER LIST NAMES
			if (REPORTSERVERLISTindex >= 0)
			{
				// The report server section has no following marker and runs to the end of
				// infoString; its list is emptied before appending.
				m_ocgleReportServerList.removeAllElements();
				loadReportServerList(infoString.substring(REPORTSERVERLISTindex+19));
			}
		}

		// A null, empty or single-space title leaves the window title untouched.
		if ((m_title != null) && (m_title.length() > 0) && (!m_title.equalsIgnoreCase(" ")))
		{
			// The parent is cast to Frame, so a parent of another type throws ClassCastException.
			if (getParent() != null)
			{
				((Frame)getParent()).setTitle(m_title);
			}
		}
	}

	/**
	 * Walks ~R~ records recursively. The text after the first ~R~ is cut at the next ~R~; the head
	 * goes to loadDcmQuestion, and the tail, still starting with ~R~, is passed back in. For
	 * "x~R~1:A~R~2:B" it loads "1:A" then "2:B". Text before the first ~R~ is ignored, and
	 * recursion depth grows by one per record. The other ~R~ walkers below repeat this pattern.
	 */
	public void loadDCMQString(String s)
	{
	String dciDCMQUEstionString;
	int recIndIndex;

		String dciDCMQUEstionList = s;
		recIndIndex = dciDCMQUEstionList.indexOf("~R~");
		if (recIndIndex >= 0)
		{
			dciDCMQUEstionString = dciDCMQUEstionList.substring(recIndIndex+3);
			int nextRec = dciDCMQUEstionString.indexOf("~R~");
			// An empty record (~R~~R~) gives nextRec 0, so the whole remainder, separators
			// included, is handled as one last record.
			if (nextRec > 0)
			{
				String nextRecString = dciDCMQUEstionString.substring(0,nextRec);
				loadDcmQuestion(nextRecString); 
				String remainingStr = dciDCMQUEstionString.substring(nextRec);
				loadDCMQString(remainingStr);
			}
			else
			{
				loadDcmQuestion(dciDCMQUEstionString);
			}
		}
	} 

	public void loadDcmQuestion(String s)
	{
	StringTokenizer st;
	String numStr = null;
	String textStr = null;
	String result;
	int currentPosition = 1;

	String dciDCMQuestionRecord = s;

		// StringTokenizer skips empty tokens and only the first two are kept, so "12:Weight:kg"
		// maps 12 to Weight and a value containing a colon is cut at it. A record with fewer than
		// two tokens is dropped.
		st = new StringTokenizer(dciDCMQuestionRecord, ":"); 
		while (st.hasMoreTokens() && currentPosition <= 2)
		{
			if (currentPosition == 1)
				numStr = st.nextToken();
			if (currentPosition == 2)
				textStr = st.nextToken();
			currentPosition++;
		}
		if ((numStr != null)  && (textStr != null))
		{
			m_ocgleDCMBlockQuestionNamesHashtable.put(numStr,textStr);
		}
		result = null;
	} 
 
	public void loadDciTypeFacesList(String s)
	{
	String dciTypeFacesString;
	int recIndIndex;

		String dciTypeFacesList = s;
		recIndIndex = dciTypeFacesList.indexOf("~R~");
		if (recIndIndex >= 0)
		{
			dciTypeFacesString = dciTypeFacesList.substring(recIndIndex+3);
			int nextRec = dciTypeFacesString.indexOf("~R~");
			if (nextRec > 0)
			{
				String nextRecString = dciTypeFacesString.substring(0,nextRec);
				loadTypeFacesList(nextRecString); 
				String remainingStr = dciTypeFacesString.substring(nextRec);
				loadDciTypeFacesList(remainingStr);
			}
			else
			{
				loadTypeFacesList(dciTypeFacesString);
			}
		}
	} 

	/**
	 * Fields in order are typeface name, full Java name, Java name, width and em square. The
	 * typeface and Java names are mapped both ways in two Hashtables, so both must be present for
	 * either mapping to be stored.
	 */
	public void loadTypeFacesList(String s)
	{
	StringTokenizer st;
	String dciTypeFaceRecord;
	String dciTypeFaceName = null;
	String dciJavaTypeFaceName = null;
	String dciJavaTypeFaceFullname = null;
	String dciTypeFaceWidth = null;
	String dciTypeFaceEmSquare = null;
	int currentPosition = 1;

		dciTypeFaceRecord = s;
		st = new StringTokenizer(dciTypeFaceRecord, ":");

		while (st.hasMoreTokens() && currentPosition <= 5)
		{
			if (currentPosition == 1)
				dciTypeFaceName = st.nextToken();
			if (currentPosition == 2)
				dciJavaTypeFaceFullname = st.nextToken();
			if (currentPosition == 3)
				dciJavaTypeFaceName = st.nextToken();
			if (currentPosition == 4)
				dciTypeFaceWidth = st.nextToken();
			if (currentPosition == 5)
				dciTypeFaceEmSquare = st.nextToken();
			currentPosition++;
		}
		if ((dciTypeFaceName != null)  && (dciJavaTypeFaceName != null))
		{
			m_ocgleJavaAcrobatHashtable.put(dciJavaTypeFaceName,dciTypeFaceName);
			m_ocgleAcrobatJavaHashtable.put(dciTypeFaceName,dciJavaTypeFaceName);
		}
 
                // m_ocgleUtils is created on demand so the width and em square tables can be
                // filled. Each value is stored only when present, keyed by typeface name.
                if ( m_ocgleUtils == null )
                  m_ocgleUtils = new OcgleUtils();
                if ( dciTypeFaceName != null && dciTypeFaceWidth != null )
                  m_ocgleUtils.defaultWidths.put(dciTypeFaceName,dciTypeFaceWidth);
                if ( dciTypeFaceName != null && dciTypeFaceEmSquare != null )
                  m_ocgleUtils.emsquares.put(dciTypeFaceName,dciTypeFaceEmSquare);
		dciTypeFaceRecord = null;
	} 

	/**
	 * Same ~R~ walk, feeding loadCharWidths; loadDCMQuestionGroupString does not call it.
	 */
	public void loadDCITypeFaceCharWidths(String s)
	{
	String dciTypeFacesString;
	int recIndIndex;

		dciTypeFacesString = s;
		recIndIndex = dciTypeFacesString.indexOf("~R~");
		if (recIndIndex >= 0)
		{
			String dciTypeFacesList = dciTypeFacesString.substring(recIndIndex+3);
			int nextRec = dciTypeFacesList.indexOf("~R~");
			if (nextRec > 0)
			{
				String nextRecString = dciTypeFacesList.substring(0,nextRec);
				loadCharWidths(nextRecString); 
				String remainingStr = dciTypeFacesList.substring(nextRec);
				loadDCITypeFaceCharWidths(remainingStr);
			}
			else
			{
				loadCharWidths(dciTypeFacesList);
			}
		}
	} 

	/**
	 * Each record is character code, typeface name and width, and widths are grouped into one
	 * inner Hashtable per typeface. m_ocgleUtils is not created here, so it must already exist.
	 */
	public void loadCharWidths(String s)
	{
	StringTokenizer st;
	String dciTypeFaceRecord;
	String dciCharAscii = null;
	String dciTypeFaceName = null;
	String dciTypeWidth = null;
	int currentPosition = 1;

		dciTypeFaceRecord = s;
		st = new StringTokenizer(dciTypeFaceRecord,":");

		while (st.hasMoreTokens() && currentPosition <= 3)
		{
			if (currentPosition == 1)
				dciCharAscii = st.nextToken();
			if (currentPosition == 2)
				dciTypeFaceName = st.nextToken();
			if (currentPosition == 3)
				dciTypeWidth = st.nextToken();
			currentPosition++;
		}
		if ((dciCharAscii != null) && (dciTypeWidth != null) && (dciTypeFaceName != null))
		{
			// The inner table is created on the first width seen for a face. A later record for
			// the same face and code overwrites the width.
			if (m_ocgleUtils.charWidths.get(dciTypeFaceName) == null)
				m_ocgleUtils.charWidths.put(dciTypeFaceName,new Hashtable());
			((Hashtable)m_ocgleUtils.charWidths.get(dciTypeFaceName)).put(dciCharAscii,dciTypeWidth);
		}
		dciTypeFaceRecord = null;
	} 

	/**
	 * Appends each raw record without splitting on colons and never clears the list, so
	 * loadDCMQuestionGroupString empties it first.
	 */
	public void loadFontSizeList(String s)
	{
	String fontSizeInfoString;
	int recIndIndex;
	Vector tempInfoVector = new Vector();

		fontSizeInfoString = s;
		recIndIndex = fontSizeInfoString.indexOf("~R~");
		if (recIndIndex >= 0)
		{
			String fontsizeString = fontSizeInfoString.substring(recIndIndex+3);
			int nextRec = fontsizeString.indexOf("~R~");
			if (nextRec > 0)
			{
				String nextRecString = fontsizeString.substring(0,nextRec); 
				m_ocgleFontSizeList.addElement(nextRecString);
				String remainingStr = fontsizeString.substring(nextRec);
				loadFontSizeList(remainingStr);
			}
			else
			{
				m_ocgleFontSizeList.addElement(fontsizeString);
			}
		}
	} 

	/**
	 * Same append-only walk as loadFontSizeList, into m_ocgleFontTypeFacesList.
	 */
	public void loadFontTypeFaces(String s)
	{
	String fontInfoString;
	int recIndIndex;
	Vector tempInfoVector = new Vector();

		fontInfoString = s;

		recIndIndex = fontInfoString.indexOf("~R~");

		if (recIndIndex >= 0)
		{
			String fontString = fontInfoString.substring(recIndIndex+3);
			int nextRec = fontString.indexOf("~R~");
			if (nextRec > 0)
			{
				String nextRecString = fontString.substring(0,nextRec); 
				m_ocgleFontTypeFacesList.addElement(nextRecString);
				String remainingStr = fontString.substring(nextRec);
				loadFontTypeFaces(remainingStr);
			}
			else
			{
				m_ocgleFontTypeFacesList.addElement(fontString); 
			}
		}
	} 

	/**
	 * Same ~R~ walk, with each record handed to loadDcmNames.
	 */
	public void loadDcmName(String s)
	{
	String dciDcmString;
	int recIndIndex;

		String dciDcmList = s;

		recIndIndex = dciDcmList.indexOf("~R~");
		if (recIndIndex >= 0)
		{
			dciDcmString = dciDcmList.substring(recIndIndex+3);
			int nextRec = dciDcmString.indexOf("~R~");
			if (nextRec > 0)
			{
				String nextRecString = dciDcmString.substring(0,nextRec);
				loadDcmNames(nextRecString); 
				String remainingStr = dciDcmString.substring(nextRec);
				loadDcmName(remainingStr);
			}
			else
			{
				loadDcmNames(dciDcmString);
			}
		}
	} 
 
	/**
	 * Keeps the first two colon-separated tokens as number and name. A later record with the same
	 * number replaces the name.
	 */
	public void loadDcmNames(String s)
	{
	StringTokenizer st;
	String dciNameRecord;
	String num = null;
	String name = null;
	int currentPosition = 1;

		dciNameRecord = s;
		st = new StringTokenizer(dciNameRecord, ":");
		while (st.hasMoreTokens() && currentPosition <= 2)
		{
			if (currentPosition == 1)
				num = st.nextToken();
			if (currentPosition == 2)
				name = st.nextToken();
			currentPosition++;
		}
		// Hashtable rejects null keys and values, so a record missing either field is
		// skipped here.
		if ((num != null) && (name != null))
			m_ocgleDCMNameList.put(num,name);
		dciNameRecord = null;
		num = null;
		name = null;
	} 
 
	/**
	 * Same ~R~ walk for question groups, feeding loadDcmQuestionGroup; it is not reached from
	 * loadDCMQuestionGroupString.
	 */
	public void loadDCMQGString(String s)
	{
	String dciDCMQGString;
	int recIndIndex;
		String dciDCMQGList = s;
		recIndIndex = dciDCMQGList.indexOf("~R~");
		if (recIndIndex >= 0)
		{
			dciDCMQGString = dciDCMQGList.substring(recIndIndex+3);
			int nextRec = dciDCMQGString.indexOf("~R~");
			if (nextRec > 0)
			{
				String nextRecString = dciDCMQGString.substring(0,nextRec);
				loadDcmQuestionGroup(nextRecString); 
				String remainingStr = dciDCMQGString.substring(nextRec);
				loadDCMQGString(remainingStr);
			}
			else
			{
				loadDcmQuestionGroup(dciDCMQGString);
			}
		}
	} 

	public void loadDcmQuestionGroup(String s)
	{
	StringTokenizer st;
	String dciDCMQuestionGroupRecord = s;

	int currentPosition = 1;
	String idStr = null;
	String nameStr = null;

		st = new StringTokenizer(dciDCMQuestionGroupRecord, ":"); 
		while (st.hasMoreTokens() && currentPosition <= 2)
		{
			if (currentPosition == 1)
				idStr = st.nextToken();
			if (currentPosition == 2)
				nameStr = st.nextToken();
			currentPosition++;
		}

		OcgleDciDcmQgroup tempQgroup;

		// A record without an id is skipped. An existing group is renamed in place, so
		// references already held to it stay valid.
		if (idStr == null)
			return;
		if (m_ocgleDCMQGroupHashtable.get(idStr) != null)
		{
			tempQgroup = (OcgleDciDcmQgroup)m_ocgleDCMQGroupHashtable.get(idStr);
			// With no second token, nameStr is null and becomes the group's name; a new group at
			// 499 is likewise built with a null name.
			tempQgroup.name = nameStr;
		}
		else
		{
			tempQgroup = new OcgleDciDcmQgroup(idStr,nameStr); 
			m_ocgleDCMQGroupHashtable.put(idStr,tempQgroup);
		}
		dciDCMQuestionGroupRecord = null;
	} 

	/**
	 * Report servers are stored as raw record strings in arrival order, appended the same way as
	 * the font lists.
	 */
	public void loadReportServerList(String s)
	{
	String fontInfoString;
	int recIndIndex;
	Vector tempInfoVector = new Vector();

		fontInfoString = s;

		recIndIndex = fontInfoString.indexOf("~R~");

		if (recIndIndex >= 0)
		{
			String fontString = fontInfoString.substring(recIndIndex+3);
			int nextRec = fontString.indexOf("~R~");
			if (nextRec > 0)
			{
				String nextRecString = fontString.substring(0,nextRec); 
				m_ocgleReportServerList.addElement(nextRecString);
				String remainingStr = fontString.substring(nextRec);
				loadReportServerList(remainingStr);
			}
			else
			{
				m_ocgleReportServerList.addElement(fontString);
			}
		}
	} 
 
}
