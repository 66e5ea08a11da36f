/*
 * Turns one delimited settings string into layout, template, font, type-face, report-server,
 * question-group and question data held in inherited state. It also reads conditional-branch data
 * from a database through one cached JDBC connection. loadDCMQuestionGroupString cuts the input at
 * the ~E~ end marker and slices it into sections by their ~G~ tags. Each section goes to a
 * splitter that walks its ~R~ records recursively and passes each record to a colon-field parser,
 * which fills hashtables and vectors. Then the current flat template is looked up by the id that
 * the template section set. getConnection must run before any query method;
 * getSrcQuestionsForCondBranch drives the other two queries and fills the lists and maps its
 * caller passes in.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.jdbc.driver.OracleDriver;
import oracle.pharma.oc.gle.OcgleUtils;

public class OcgleDcm extends OcgleDcmApplet {
    
    protected int m_dcmId;
    protected int m_layoutSn;
    protected int m_subsetSn;
    protected int m_recGrpStartPos;
    /**
     * Static, so a second demo call replaces the frame reference held here.
     */
    protected static BufferedFrame m_ocgleDcmDemoFrame;
    
    protected int m_notLaidOutPageCount=1;
    protected int m_notLaidOutMaxYAllowed=21;
    protected boolean m_isNotLaidOutPageExists = false;
    
    public Vector tempInfoVector = new Vector();
    /**
     * The returned label is the same name as the DCMLAYOUT section tag that
     * loadDCMQuestionGroupString searches for.
     */
    public String getGroupLabel() { return("DCMLAYOUT"); }
    
    public OcgleDcm() {};
    
    public OcgleDcm(OcgleDcmWrapper wrapper) {
        super(wrapper);
    }
    
    public static void main(String[] arg) {
        demo();
    }
    
    /**
     * Builds the component without a wrapper, puts it in a frame and lays out the form before the
     * frame is sized and shown. Closing the window calls doExit on this instance.
     */
    public static void demo() {
        final OcgleDcm dcm = new OcgleDcm();
        m_ocgleDcmDemoFrame = new BufferedFrame("JLE DCM demo");
        m_ocgleDcmDemoFrame.add(dcm);
        m_ocgleDcmDemoFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dcm.doExit();
            }
        });
        dcm.createDCMFormLayout();
        m_ocgleDcmDemoFrame.setSize(800, 700);
        m_ocgleDcmDemoFrame.show();
    }
    
    /**
     * Splits at the first dot into face name and point size, always with plain style: "Courier.10"
     * gives Courier at size 10. A name that contains a dot fails, because "Arial.Narrow.9" leaves
     * "Narrow.9" for parseInt and throws NumberFormatException. A string with no dot makes
     * substring(0, -1) throw StringIndexOutOfBoundsException.
     */
    public Font fontOfNameSizeString(String nameSizeString) {
        int pos = nameSizeString.indexOf(".");
        String str = nameSizeString.substring(0, pos);
        int fontSize = Integer.parseInt(nameSizeString.substring(pos+1));
        return new Font(str, Font.PLAIN, fontSize);
    }
    
    public void loadStringJDBC(String string) {
    }
    
    /**
     * Every section parser writes into shared fields, and the template lookup at the end reads
     * what the template sections left behind. Sections that are absent keep their earlier values,
     * so calling this method again only replaces the sections that are present.
     */
    public void loadDCMQuestionGroupString(String layoutGroupStr) {
        long beginTime = System.currentTimeMillis();
        StringTokenizer slayoutInfo = new StringTokenizer(layoutGroupStr, "~E~");
        // The end marker must come after index 0. If it is missing or at the very start, no
        // section is parsed, but the title and template steps below still run on the old state.
        int pos = layoutGroupStr.indexOf("~E~");
        
        if (pos > 0) {
            layoutGroupStr = layoutGroupStr.substring(0, pos);
            
            // Each tag is found once. Every substring below skips its tag by the tag's length, for
            // example 12 for "~G~DCMLAYOUT" and 21 for "~G~DCILAYOUTTEMPLATES", and ends where the
            // next tag begins.
            pos = layoutGroupStr.indexOf("~G~DCMLAYOUT");
            int pos2=layoutGroupStr.indexOf("~G~DCMDISFMT");
            int pos3=layoutGroupStr.indexOf("~G~DCMTEMPLATE");
            int pos4=layoutGroupStr.indexOf("~G~DCMQG");
            int pos5=layoutGroupStr.indexOf("~G~DCMQUEST");
            int pos6=layoutGroupStr.indexOf("~G~DCILAYOUTTEMPLATES");
            int pos7=layoutGroupStr.indexOf("~G~FONTTYPEFACES");
            int pos8=layoutGroupStr.indexOf("~G~FONTSIZELIST");
            int pos9=layoutGroupStr.indexOf("~G~DCITYPEFACES");
            int pos10=layoutGroupStr.indexOf("~G~REPORTSERVERLIST");
            
            String layoutDetailsStr = null;
            // A section is parsed only when its own tag and the next tag in this fixed order are
            // both present. The tags must appear in this order, because if the next tag comes
            // first, substring throws StringIndexOutOfBoundsException.
            if (pos >= 0 && pos2 > 0) {
                layoutDetailsStr = layoutGroupStr.substring(pos+12, pos2);
                loadDcmLayoutString(layoutDetailsStr);
            } 
            
            if (pos2 >= 0 && pos3 > 0) {
                layoutDetailsStr = layoutGroupStr.substring(pos2+12, pos3);
                loadDcmDisplayFormat(layoutDetailsStr);
            }
            
            if (pos3 >= 0 && pos4 > 0) {
                layoutDetailsStr = layoutGroupStr.substring(pos3+14, pos4);
                loadDcmFltTemplate(layoutDetailsStr);
            }
            
            if (pos4 >= 0 && pos5 > 0) {
                layoutDetailsStr = layoutGroupStr.substring(pos4+8, pos5);
                loadDCMQGString(layoutDetailsStr);
            }
            
            if (pos5 >= 0 && pos6 > 0) {
                layoutDetailsStr = layoutGroupStr.substring(pos5+11, pos6);
                loadDCMQString(layoutDetailsStr);
            }
            
            if (pos6 >= 0 && pos7 > 0) {
                layoutDetailsStr = layoutGroupStr.substring(pos6+21, pos7);
                // Resets the id list and the four parallel template vectors, so the template
                // records below replace, and do not add to, the previous set.
                dciTemplates = new Vector();
                dciFltIds = new Vector();
                dciTemplates.addElement(new Vector());
                dciTemplates.addElement(new Vector());
                dciTemplates.addElement(new Vector());
                dciTemplates.addElement(new Vector());
                loadDCITemplates(layoutDetailsStr);
            }
            
            if (pos7 >= 0 && pos8 > 0) {
                layoutDetailsStr = layoutGroupStr.substring(pos7+16, pos8);
                // The old vector is emptied before a new one is assigned, so any other holder of
                // the old reference also sees it cleared.
                if ( m_ocgleFontTypeFacesList != null)
                    m_ocgleFontTypeFacesList.removeAllElements();
                m_ocgleFontTypeFacesList = new Vector();
                loadFontTypeFaces(layoutDetailsStr);
            }
            
            if (pos8 >= 0 && pos9 > 0) {
                layoutDetailsStr = layoutGroupStr.substring(pos8+15, pos9);
                if ( m_ocgleFontSizeList != null )
                    m_ocgleFontSizeList.removeAllElements();
                m_ocgleFontSizeList = new Vector();
                loadFontSizeList(layoutDetailsStr);
            }
            
            if (pos9 >= 0 && pos10 > 0) {
                layoutDetailsStr = layoutGroupStr.substring(pos9+15, pos10);
                // Dropping the utils object makes loadTypeFacesList create a new one, so widths,
                // em squares and character widths loaded earlier are discarded.
                m_ocgleUtils = null;
                loadDciTypeFacesList(layoutDetailsStr);
            }
            
            // As the last section, the report server list runs to the end of the truncated string.
            // Unlike the font lists, the existing vector is reused, so it must already be
            // non-null.
            if (pos10 >= 0 ) {
                layoutDetailsStr = layoutGroupStr.substring(pos10+19);
                m_ocgleReportServerList.removeAllElements();
                loadReportServerList(layoutDetailsStr);
            }
        }
        // A title that is null, empty or a single space leaves the frame title alone. A parent
        // that is not a Frame makes the cast throw ClassCastException.
        if ((m_title!=null) && (m_title.length()>0) &&  m_title.equalsIgnoreCase(" ") == false) {
            if (getParent() != null ) {
                ((Frame)getParent()).setTitle(m_title);
            }
        }
        // Finds the index of curFltTemplateId in dciFltIds and takes the matching entry from the
        // first template vector. For example, if the ids are ["3","7"] and the current id is "7",
        // curTemplateNum becomes 1. With no match, or no current id, the values stay -1 and null.
        curTemplateNum = -1;
        curTemplate = null;
        if (curFltTemplateId != null && dciFltIds != null) {
            for(int i=0; i<dciFltIds.size(); i++) {
                if (curFltTemplateId.equals (dciFltIds.elementAt(i))) {
                    curTemplateNum = i;
                    curTemplate = (String)((Vector) dciTemplates.elementAt(0)).elementAt(i);
                    break;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        System.out.println("process layout settings takes: "+(endTime-beginTime));
        
    }
    
    /**
     * Record splitter: drops everything up to and including the first ~R~, parses the text before
     * the next ~R~ and recurses on the rest, starting at that marker. "~R~a~R~b" gives
     * loadTypeFacesList("a") and then "b". If two markers are adjacent (pos2 is 0), the whole
     * remainder is parsed as one record. The recursion depth equals the number of records.
     */
    public void loadDciTypeFacesList(String truetypefaceStr) {
        int pos = truetypefaceStr.indexOf("~R~");
        int cnt = 0;
        Vector v = null;
        if (pos >= 0) {
            truetypefaceStr = truetypefaceStr.substring(pos+3);
            int pos2 = truetypefaceStr.indexOf("~R~");
            if (pos2 > 0) {
                loadTypeFacesList(truetypefaceStr.substring(0, pos2));
                loadDciTypeFacesList(truetypefaceStr.substring(pos2));
            } else {
                loadTypeFacesList(truetypefaceStr);
            }
        }
    }
    
    /**
     * A record is colon-separated as key:val:val2:width:emsquare. Tokens after the fifth are
     * ignored. StringTokenizer skips empty fields, so an empty field shifts every later value one
     * slot to the left.
     */
    public void loadTypeFacesList(String truetypefaceStr) {
        StringTokenizer sToken = new StringTokenizer(truetypefaceStr,":");
        
        int cnt = 1;
        String key = null, val = null, val2 = null, width=null, emsquare=null;
        
        while (sToken.hasMoreTokens() && cnt <= 5) {
            if (cnt == 1) {
                key = sToken.nextToken();
            }
            if (cnt == 2) {
                val = sToken.nextToken();
            }
            if (cnt == 3) {
                val2 = sToken.nextToken();
            }
            if (cnt == 4) {
                width = sToken.nextToken();
            }
            if (cnt == 5) {
                emsquare = sToken.nextToken();
            }
            cnt++;
        }
        // Hashtable rejects null keys and values, so each pair is stored only when both of its
        // parts were read. The key and the third value go into two maps in opposite directions, so
        // either one can be looked up from the other.
        if ((key != null) && (val != null))
            m_ocgleDciTypeFacesHashtable.put(key, val);
        if ((key != null) && (val2 != null)) {
            m_ocgleJavaAcrobatHashtable.put(val2, key);
            m_ocgleAcrobatJavaHashtable.put(key, val2);
        }
        // Created on first use. The width and em square are stored as the strings that were read,
        // not as numbers.
        if ( m_ocgleUtils == null) {
            m_ocgleUtils = new OcgleUtils();
        }
        if ((key != null) && (width != null))
            m_ocgleUtils.defaultWidths.put(key, width);
        if ((key != null) && (emsquare != null))
            m_ocgleUtils.emsquares.put(key, emsquare);
        
    }
    
    /**
     * Splits ~R~ records the same way as loadDciTypeFacesList and passes each record to
     * loadCharWidths.
     */
    public void loadDCITypeFaceCharWidths(String charInfoStr) {
        int pos = charInfoStr.indexOf("~R~");
        int cnt = 0;
        Vector v = null;
        if (pos >= 0) {
            charInfoStr = charInfoStr.substring(pos+3);
            int pos2 = charInfoStr.indexOf("~R~");
            if (pos2 > 0) {
                loadCharWidths(charInfoStr.substring(0, pos2));
                loadDCITypeFaceCharWidths(charInfoStr.substring(pos2));
            } else {
                loadCharWidths(charInfoStr);
            }
        }
    }
    
    /**
     * Record format is char:font:width. Widths are kept in a nested table per font, keyed by
     * character. m_ocgleUtils must already exist, for example created by loadTypeFacesList, or the
     * lookup throws NullPointerException.
     */
    public void loadCharWidths(String templatesStr) {
        StringTokenizer sToken = new StringTokenizer(templatesStr,":");
        
        int cnt = 1;
        String charName = null, fontName=null, width=null;
        
        while (sToken.hasMoreTokens() && cnt <= 3) {
            if (cnt == 1) {
                charName = sToken.nextToken();
            }
            if (cnt == 2) {
                fontName = sToken.nextToken();
            }
            if (cnt == 3) {
                width = sToken.nextToken();
            }
            cnt++;
        }
        if ((charName != null) && ( width != null) && (fontName != null)) {
            // The inner table for a font is created the first time that font appears, and later
            // records for the same font add to it.
            if (m_ocgleUtils.charWidths.get(fontName) == null  ) {
                m_ocgleUtils.charWidths.put(fontName, new Hashtable());
            }
            ((Hashtable) m_ocgleUtils.charWidths.get(fontName)).put(charName, width);
        }
    }
    
    /**
     * Splits ~R~ records the same way as loadDciTypeFacesList. The template vectors must first be
     * set up as loadDCMQuestionGroupString does, with four inner vectors.
     */
    public void loadDCITemplates(String templatesStr) {
        int pos = templatesStr.indexOf("~R~");
        int cnt = 0;
        Vector v = new Vector();
        if (pos >= 0) {
            templatesStr = templatesStr.substring(pos+3);
            int pos2 = templatesStr.indexOf("~R~");
            if (pos2 > 0) {
                loadTemplates(templatesStr.substring(0, pos2));
                loadDCITemplates(templatesStr.substring(pos2));
            } else {
                loadTemplates(templatesStr);
            }
        }
    }
    
    /**
     * Record format is id:template:v3:v4:v5, and the last three are trimmed. Every record appends
     * exactly one element to each of the five vectors, even when fields are missing.
     */
    public void loadTemplates(String templatesStr) {
        StringTokenizer sToken = new StringTokenizer(templatesStr,":");
        int cnt = 1;
        String val1 = null;
        String val2 = null;
        Vector v = null;
        String val3 = null, val4=null, val5=null;
        
        while (sToken.hasMoreTokens() && cnt <= 5) {
            if (cnt == 1) {
                val1 = sToken.nextToken();
            }
            if (cnt == 2) {
                val2 = sToken.nextToken();
            }
            if (cnt == 3) {
                val3 = sToken.nextToken().trim();
            }
            if (cnt == 4) {
                val4 = sToken.nextToken().trim();
            }
            if (cnt == 5) {
                val5 = sToken.nextToken().trim();
            }
            cnt++;
        }
        // The vectors stay parallel: index i of dciFltIds belongs to index i of each inner vector,
        // which the template lookup in loadDCMQuestionGroupString relies on.
        dciFltIds.addElement(val1);
        ((Vector) dciTemplates.elementAt(0)).addElement(val2);
        ((Vector) dciTemplates.elementAt(1)).addElement(val3 + " ");
        ((Vector) dciTemplates.elementAt(2)).addElement(val4 + " ");
        ((Vector) dciTemplates.elementAt(3)).addElement(val5 + " ");
        
        System.out.println(val1 + " " + val2 + " " + val3 + " " + val4 + " " + val5);
        
        v = null;
    }
    
    /**
     * Expects "~R~id:maxHeight", for example "~R~12:27.5", which sets the id to "12" and
     * MAX_ALLOWED_HEIGHT to 27.5. Without a colon, pos2 is -1 and substring throws.
     */
    public void loadDcmFltTemplate(String dcmFltTemplateStr) {
        int pos = dcmFltTemplateStr.indexOf("~R~");
        int pos2 = dcmFltTemplateStr.indexOf(":");
        curFltTemplateId = dcmFltTemplateStr.substring(pos+3, pos2);
        String maxHeightStr = dcmFltTemplateStr.substring(pos2+1).trim();
        // An empty height falls back to PAGE_BOTTOM. A height that is not numeric makes the Double
        // constructor throw NumberFormatException.
        if (maxHeightStr != null && maxHeightStr.length() > 0)
            MAX_ALLOWED_HEIGHT = new Double(dcmFltTemplateStr.substring(pos2+1).trim()).doubleValue();
        else
        MAX_ALLOWED_HEIGHT = PAGE_BOTTOM;
        // A blank id becomes null, so the later template lookup leaves curTemplateNum at -1.
        if ( curFltTemplateId != null && curFltTemplateId.trim().length() == 0 )
            curFltTemplateId = null;
        System.out.println("cur Template ID: "+curFltTemplateId);
        System.out.println("MAX_ALLOWED_HEIGHT: "+MAX_ALLOWED_HEIGHT);
    }
    
    /**
     * Reads up to two colon-separated tokens: the title without its first three characters, then
     * the display format. For example, "~R~Vitals:STD" gives title "Vitals" and format "STD". A
     * title that contains a colon is cut at the colon, and a first token shorter than three
     * characters throws.
     */
    public void loadDcmLayoutString(String layoutStr) {
        StringTokenizer sToken = new StringTokenizer(layoutStr,":");
        int cnt = 1;
        
        while (sToken.hasMoreTokens() && cnt <= 2) {
            if (cnt == 1) {
                m_title = sToken.nextToken().substring(3);
            }
            else if (cnt == 2) {
                m_dcmDisplayFormat = sToken.nextToken();
            }
            cnt++;
        }
        sToken = null;
    }
    
    /**
     * Only a string longer than three characters changes the active format; a shorter one leaves
     * the previous value.
     */
    public void loadDcmDisplayFormat(String fmtStr) {
        if (fmtStr.length() > 3)
            m_dcmActiveDisplayFormat = fmtStr.substring(3);
    }
    
    /**
     * Splits ~R~ records the same way as loadDciTypeFacesList and appends each record, unparsed,
     * to the font size list.
     */
    public void loadFontSizeList(String fontSizeStr) {
        int pos = fontSizeStr.indexOf("~R~");
        int cnt = 0;
        Vector v = new Vector();
        if (pos >= 0) {
            fontSizeStr = fontSizeStr.substring(pos+3);
            int pos2 = fontSizeStr.indexOf("~R~");
            if (pos2 > 0) {
                m_ocgleFontSizeList.addElement(fontSizeStr.substring(0, pos2));
                loadFontSizeList(fontSizeStr.substring(pos2));
            } else {
                m_ocgleFontSizeList.addElement(fontSizeStr);
            }
        }
    }
    
    /**
     * Splits ~R~ records the same way as loadDciTypeFacesList and appends each record as a whole
     * to the report server list.
     */
    public void loadReportServerList(String repServStr) {
        int pos = repServStr.indexOf("~R~");
        int cnt = 0;
        Vector v = new Vector();
        if (pos >= 0) {
            repServStr = repServStr.substring(pos+3);
            int pos2 = repServStr.indexOf("~R~");
            if (pos2 > 0) {
                m_ocgleReportServerList.addElement(repServStr.substring(0, pos2));
                loadReportServerList(repServStr.substring(pos2));
            } else {
                m_ocgleReportServerList.addElement(repServStr);
            }
        }
        
    }
    
    /**
     * Splits ~R~ records the same way as loadDciTypeFacesList and appends each record as a whole
     * to the type face list.
     */
    public void loadFontTypeFaces(String fontTypeFacesStr) {
        int pos = fontTypeFacesStr.indexOf("~R~");
        int cnt = 0;
        Vector v = new Vector();
        if (pos >= 0) {
            fontTypeFacesStr = fontTypeFacesStr.substring(pos+3);
            int pos2 = fontTypeFacesStr.indexOf("~R~");
            if (pos2 > 0) {
                m_ocgleFontTypeFacesList.addElement(fontTypeFacesStr.substring(0, pos2));
                loadFontTypeFaces(fontTypeFacesStr.substring(pos2));
            } else {
                m_ocgleFontTypeFacesList.addElement(fontTypeFacesStr);
            }
        }
    }
    
    /**
     * Splits ~R~ records the same way as loadDciTypeFacesList and passes each record to
     * loadDcmQuestionGroup.
     */
    public void loadDCMQGString(String qgroupStr) {
        int pos = qgroupStr.indexOf("~R~");
        int cnt = 0;
        Vector v = null;
        if (pos >= 0) {
            qgroupStr = qgroupStr.substring(pos+3);
            int pos2 = qgroupStr.indexOf("~R~");
            if (pos2 > 0) {
                loadDcmQuestionGroup(qgroupStr.substring(0, pos2));
                loadDCMQGString(qgroupStr.substring(pos2));
            } else {
                loadDcmQuestionGroup(qgroupStr);
            }
        }
    }
    
    /**
     * A record is key:name. A record without a key is skipped. A group that already exists keeps
     * its questions and only has its name replaced, so questions loaded earlier are not lost.
     */
    public void loadDcmQuestionGroup(String qGroupStr) {
        int cnt = 1;
        StringTokenizer sToken = new StringTokenizer(qGroupStr,":");
        String key = null, name = null;
        while (sToken.hasMoreTokens() && cnt <= 2) {
            if (cnt == 1) {
                key = sToken.nextToken();
            }
            if (cnt == 2) {
                name = sToken.nextToken();
            }
            cnt++;
        }
        if (key == null)
            return;
        Vector v = null;
        OcgleDcmQgroup dcmgroup = null;
        if (m_ocgleDCMQGroupHashtable.get(key) != null) {
            dcmgroup = ((OcgleDcmQgroup) m_ocgleDCMQGroupHashtable.get(key));
            dcmgroup.name = name;
        } else {
            dcmgroup = new OcgleDcmQgroup(key, name);
            m_ocgleDCMQGroupHashtable.put(key, dcmgroup);
        }
        dcmgroup = null;
    }
    
    /**
     * Splits ~R~ records the same way as loadDciTypeFacesList and passes each record to
     * loadDcmQuestion.
     */
    public void loadDCMQString(String qString) {
        int pos = qString.indexOf("~R~");
        int cnt = 0;
        Vector v = null;
        if (pos >= 0) {
            qString = qString.substring(pos+3);
            int pos2 = qString.indexOf("~R~");
            if (pos2 > 0) {
                loadDcmQuestion(qString.substring(0, pos2));
                loadDCMQString(qString.substring(pos2));
            } else {
                loadDcmQuestion(qString);
            }
        }
    }
    
    /**
     * Record format is qId:dataFmt:gid:qName:dtFmt; the data format is the second field and the
     * group id the third. A question is attached to its group and updated in place if it already
     * exists.
     */
    public void loadDcmQuestion(String question) {
        StringTokenizer sToken = new StringTokenizer(question,":");
        int cnt = 1;
        String qId = null, gid=null, qName=null, dataFmt=null, dtFmt=null;
        while (sToken.hasMoreTokens() && cnt <= 5) {
            if (cnt == 1) {
                qId = sToken.nextToken();
            }
            if (cnt == 2) {
                dataFmt = sToken.nextToken();
            }
            if (cnt == 3) {
                gid = sToken.nextToken();
            }
            if (cnt == 4) {
                qName = sToken.nextToken();
            }
            if (cnt == 5) {
                dtFmt = sToken.nextToken();
            }
            cnt++;
        }
        
        Vector v = null;
        OcgleDcmQgroup qgroup = null;
        // An unknown group id creates a group with no name, which is then stored below. A null
        // group id or question id makes Hashtable throw NullPointerException.
        if (m_ocgleDCMQGroupHashtable.get(gid) != null)
            qgroup = ((OcgleDcmQgroup) m_ocgleDCMQGroupHashtable.get(gid));
        else
            qgroup = new OcgleDcmQgroup(gid, null);
        OcgleDcmQuestion dcmQuestion = null;
        if ((OcgleDcmQuestion)qgroup.dcmQuestions.get(qId) != null)
            dcmQuestion = (OcgleDcmQuestion)qgroup.dcmQuestions.get(qId);
        else
            dcmQuestion = new OcgleDcmQuestion(qId, null);
        
        // All four fields are overwritten every time, so a field missing from a later record
        // clears the value an earlier record set.
        dcmQuestion.dataTimeFormatCode=dtFmt;
        dcmQuestion.questionId=qId;
        dcmQuestion.questionType=dataFmt;
        dcmQuestion.questionName=qName;
        
        qgroup.dcmQuestions.put(qId, dcmQuestion);
        m_ocgleDCMQGroupHashtable.put(gid, qgroup);
        
        v = null;
        qgroup = null;
        dcmQuestion = null;
    }
    
    
    /**
     * Shared by every query method, which all use this field directly, so getConnection must be
     * called first. With no connection, prepareStatement throws NullPointerException, which each
     * query method's catch prints.
     */
    Connection conn = null;
    
    /**
     * The connection is opened once and then cached. Auto-commit is off, so changes persist only
     * through commitAll. If the connection fails, the whole JVM exits. The URL, user and password
     * come from the ocgle.dcm.db.url, ocgle.dcm.db.user and ocgle.dcm.db.password properties.
     */
    public Connection getConnection()  {
        try	{
            if(conn == null )	{
                String connStr 	= System.getProperty("ocgle.dcm.db.url", "jdbc:oracle:thin:@dbhost.example:1534:sun6x25");

                DriverManager.registerDriver(new OracleDriver());
                conn = DriverManager.getConnection(connStr, System.getProperty("ocgle.dcm.db.user", "system"),
                        System.getProperty("ocgle.dcm.db.password", "<password>"));
                conn.setAutoCommit(false);
            }
        } catch(SQLException e)	{
            System.out.println(e.getMessage());
            System.exit(1);
        }
        return conn;
    }
    
    /**
     * Because auto-commit is off, work is kept only when this runs. A SQLException is rethrown
     * unchecked.
     */
    public void commitAll() {
        try {
            conn.commit();
        } catch (SQLException e){
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Closing the statement also closes its result sets under JDBC. Errors are printed rather than
     * thrown, so the finally blocks that call this always complete.
     */
    private void closeStatement(PreparedStatement st) {
        try {
            if (st != null)
                st.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The field keeps its reference after closing, so a later getConnection returns this same
     * object and does not open a new one.
     */
    public void closeConnection(){
            try {
                if(conn != null) {
                    conn.close();
                }
            } catch (SQLException e){
                e.printStackTrace();
            }
    }
    /**
     * Finds the questions of a DCM that are branch sources or indicators, with subset and layout
     * fixed at 1. All results go into the lists and maps the caller passes in. Indicator questions
     * add a block entry to inds. The remaining ids are joined and passed to
     * getTargetQuestionsForCondBranch, which writes its branch details into the same inds map
     * under a different key shape.
     */
    public void getSrcQuestionsForCondBranch( List lst, List tlst,Map conditionalBlocks, Map inds, List mandatorylst,int dcmId)    {
        PreparedStatement  st  = null;
        ResultSet rs = null;
        String sql = "SELECT dcm_question_id, "+
                "has_conditional_branch_flag,  "+
                "indicator_flag, "+
                "dcm_question_group_id, "+
                "question_name "+
                "FROM DCM_QUESTIONS "+
                "WHERE (has_conditional_branch_flag = 'Y' or indicator_flag = 'Y') "+
                "AND dcm_id = ? "+
                "AND dcm_que_dcm_subset_sn = ? "+
                "AND dcm_que_dcm_layout_sn = ? and clinical_study_id = ?";
        String qints = "";
        ResultSet ret = null;
        int i=0;
        String questionGroupId = null;
        String qTo_From = null;
        String condition = null;
        int qGId;
        try	{
            st = conn.prepareStatement(sql);
            st.setInt(1,dcmId);
            st.setInt(2,1);
            st.setInt(3,1);
            st.setInt(4,20401);
            ResultSet tSet = st.executeQuery();
            while(tSet.next())	{
                // collect each source question id once
                String qn=tSet.getInt(1)+"";
                condition = tSet.getString(2);
                String ind = tSet.getString(3);
                qGId = tSet.getInt(4);
                if( !lst.contains(qn) )
                    lst.add(qn);
                // Indicator rows query their own question group for its non-indicator questions
                // while this result set is still open, using a second statement on the same
                // connection.
                if("Y".equals(ind)) {
                    getIndicatorBlockQuestions(qn,inds,tSet.getString("question_name"),dcmId,tSet.getInt(4),1,1);
                } else{
                    qints+= qn+",";
                }
            }
            System.out.println("tSet.size(): "+lst.size());
            // The trailing comma is removed: ids 101 and 205 give "101,205," and then "101,205". A
            // lone one-digit id gives "7,", whose length of 2 does not pass this check, so no
            // target query runs for it.
            if(qints.length() > 2)
                getTargetQuestionsForCondBranch(qints.substring(0, qints.length() - 1),tlst,conditionalBlocks,inds,mandatorylst,dcmId);
        } catch(Exception e)	{
            e.printStackTrace();
            System.out.println(e.getMessage());
        } finally {
            closeStatement(st);
        }
    }
    
    /**
     * Has two modes. With a map, it returns only the group's questions whose indicator flag is N
     * and, if there are any, stores a block entry. With a null map, as used for repeating target
     * groups, it returns every question in the group and stores nothing. On an exception, the ids
     * collected so far are returned.
     */
    public List getIndicatorBlockQuestions(String indId,Map ind,String indQuestionName,int dcmId,int questionGroupId, int subsetId, int layoutId)  {
        PreparedStatement st = null;
        ResultSet rs = null;
        List lst = new ArrayList();
        try {
            String sql = "select dcm_question_id from dcm_questions "+
                    "where clinical_study_id = ? and dcm_id = ? and dcm_question_group_id = ? "+
                    "AND dcm_que_dcm_subset_sn = ? AND dcm_que_dcm_layout_sn = ? ";
            if(ind != null )    {
                sql+="AND indicator_flag = 'N'";
            }
            st = conn.prepareStatement(sql);
            st.setInt(1,20401);
            st.setInt(2,dcmId);
            st.setInt(3,questionGroupId);
            st.setInt(4,subsetId);
            st.setInt(5,layoutId);
            rs = st.executeQuery();
            while(rs.next())    {
                lst.add(rs.getInt(1)+"");
            }
            // add to IndicatorBlock
            if(ind != null && lst.size() > 0) {
                // The first statement is closed before the variable is reused, because the finally
                // block closes only the last statement assigned.
                st.close();
                st = conn.prepareStatement("select name from dcm_question_groups where clinical_study_id = ? AND dcm_id =  ? and "+
                        "DCM_QUESTION_GRP_ID = ? AND DCM_QUE_GRP_DCM_SUBSET_SN = ? AND DCM_QUE_GRP_DCM_LAYOUT_SN = ?");
                st.setInt(1,20401);
                st.setInt(2,dcmId);
                st.setInt(3,questionGroupId);
                st.setInt(4,subsetId);
                st.setInt(5,layoutId);
                OcgleDcmCondBlockDetails bo = new OcgleDcmCondBlockDetails();
                ResultSet trs = st.executeQuery();
                if(trs.next()) {
                    bo.setQuesGrpName(trs.getString(1));
                }
                bo.setIndicatorFlag("Y");
                bo.setSourceQnName(indQuestionName);
                bo.setCondBlkQuestions(lst);
                // The key is the indicator id followed by "._BLOCK-IND", for example
                // "101._BLOCK-IND". If the group-name query finds no row, the entry has no group
                // name.
                ind.put(indId+"."+"_BLOCK-IND",bo);
            }
            System.out.println("lst.size(): "+lst.size());
        } catch(Exception e)    {
            e.printStackTrace();
            System.out.println(e.getMessage());
        } finally {
            closeStatement(st);
        }
        return lst;
    }
    
    /**
     * s is placed directly into the IN list, so it must be a non-empty, comma-separated list of
     * numbers like the one getSrcQuestionsForCondBranch builds, or the SQL is invalid. The query
     * joins each branch to its source question, the source group and the target group.
     */
    public void getTargetQuestionsForCondBranch( String s,
    List tlst,Map conditionalQuestions,Map condBranch,List mandatorylst,int dcmId)  {
        ResultSet rs = null;
        String clause = "";
        PreparedStatement pst = null;
        String condition = "";
        String questionGroupId = null;
        String qTo_From = null;
        int count = 0;
        
        String sql =  "SELECT dcb.dcm_question_id, "+
                " dcb.target_dcm_question_id, dcb.BRANCH_VALUE_TEXT, dcb.TARGET_DCM_QUESTION_GROUP_ID, "+
                "dcb.BRANCH_OPERATOR, dq.question_name, dq.DCM_QUESTION_GROUP_ID, dqg.name, "+
                "dqg1.repeating_flag TRGT_REP_FLAG, "+
                "dqg.repeating_flag SRC_REP_FLAG, dqg1.REPEATS_TO_DISPLAY "+
                "FROM DCM_CONDITIONAL_BRANCHES dcb, DCM_QUESTIONS dq, DCM_QUESTION_GROUPS dqg, DCM_QUESTION_GROUPS dqg1 "+
                "WHERE dcb.dcm_question_id IN ("+s+") "+
                "AND dcb.clinical_study_id = ? "+
                "AND dcb.dcm_subset_sn = ? " +
                "AND dcb.dcm_layout_sn = ? " +
                "AND dcb.dcm_question_id = dq.dcm_question_id "+
                "AND dcb.dcm_subset_sn = dq.dcm_que_dcm_subset_sn "+
                "AND dcb.dcm_layout_sn = dq.dcm_que_dcm_layout_sn "+
                "AND dq.DCM_QUESTION_GROUP_ID = dqg.DCM_QUESTION_GRP_ID "+
                "AND dq.dcm_que_dcm_subset_sn = dqg.DCM_QUE_GRP_DCM_SUBSET_SN "+
                "AND dq.dcm_que_dcm_layout_sn = dqg.DCM_QUE_GRP_DCM_LAYOUT_SN " +
                "AND dq.dcm_id = ? "+
                "AND dq.dcm_id = dqg.DCM_ID " +
                "AND dcb.clinical_study_id = dq.clinical_study_id "+
                "AND dq.clinical_study_id = dqg.clinical_study_id "+
                "AND dcb.clinical_study_id = dqg1.clinical_study_id "+
                "AND dcb.TARGET_DCM_QUESTION_GROUP_ID = dqg1.DCM_QUESTION_GRP_ID "+
                "AND dcb.dcm_subset_sn = dqg1.DCM_QUE_GRP_DCM_SUBSET_SN "+
                "AND dcb.dcm_layout_sn = dqg1.DCM_QUE_GRP_DCM_LAYOUT_SN";
        
        try	{
            pst = conn.prepareStatement(sql);
            pst.setInt(1,20401);
            pst.setInt(2,1);
            pst.setInt(3,1);
            pst.setInt(4,dcmId);
            rs = pst.executeQuery();
            System.out.println("srcQnId,trgQnId,OP : trgQGid: value: Op: trgQnid");
            System.out.println("-------------------------------------------------");
            // One details object per branch row. A target id is added to tlst only once, but every
            // row is stored in both maps.
            while(rs.next()) {
                String trgQn = rs.getString("target_dcm_question_id")+"";
                String srcQnId = rs.getString("dcm_question_id")+"";
                OcgleDcmCondBlockDetails bo = new OcgleDcmCondBlockDetails();
                bo.setSrcQnId(srcQnId);
                bo.setTrgtQnId(trgQn);
                bo.setTrgtQnGrpId(rs.getInt("TARGET_DCM_QUESTION_GROUP_ID")+"");
                bo.setQuesGrpName(rs.getString("name"));
                bo.setSourceQnName(rs.getString("question_name"));
                bo.setSrcQnGrpId(rs.getInt("DCM_QUESTION_GROUP_ID")+"");
                bo.setQuesGrpName(rs.getString("name"));
                bo.setRepeatingFlag(rs.getString("SRC_REP_FLAG"));
                bo.setValue(rs.getString("BRANCH_VALUE_TEXT"));
                bo.setOperator(rs.getString("BRANCH_OPERATOR"));
                if("Y".equals(rs.getString("TRGT_REP_FLAG"))){
                    // repeating target group -- take all questions of the group by
                    // calling getIndicatorBlockQuestions with a null map
                    bo.getCondBlkQuestions().addAll(getIndicatorBlockQuestions(null,null,null,dcmId,rs.getInt("TARGET_DCM_QUESTION_GROUP_ID"),1,1));
                    // Only repeating targets record a repeat count; a non-repeating target gets
                    // the single target id as its block.
                    bo.setNumOfRepeats(rs.getInt("REPEATS_TO_DISPLAY"));
                }else{
                    bo.getCondBlkQuestions().add(trgQn);
                }
                // add to list;
                if(!tlst.contains(bo.getTrgtQnId()))
                    tlst.add(bo.getTrgtQnId());
                // conditionalQuestions maps "target.source" to the source id. A second row with
                // the same pair replaces the earlier entry.
                conditionalQuestions.put(trgQn+"."+srcQnId,srcQnId);
                // The key joins source, target, value and operator, for example "101.205.YES.=".
                // Rows that differ only in other columns overwrite one another.
                condBranch.put(srcQnId+"."+trgQn+"."+bo.getValue()+"."+bo.getOperator(),bo);
                count++;
            }
            // Mandatory question ids are loaded only when at least one branch row was found. They
            // are appended without a duplicate check, so repeated calls add them again.
            if(count > 0)   {
                pst.close();
                pst = conn.prepareStatement("SELECT DCM_QUESTION_ID FROM DCM_QUESTIONS WHERE CLINICAL_STUDY_ID = ? AND DCM_ID = ? AND "+
                        "dcm_que_dcm_SUBSET_sn = ? AND dcm_que_dcm_layout_sn = ?"+"AND MANDATORY_FLAG = 'Y'");
                pst.setInt(1,20401);
                pst.setInt(2,dcmId);
                pst.setInt(3,1);
                pst.setInt(4,1);
                rs = pst.executeQuery();
                while(rs.next()) {
                    mandatorylst.add(rs.getInt(1)+"");
                }
            }
            System.out.println("-------------------------------------------------");
        } catch(Exception e){
            e.printStackTrace();
            System.out.println(e.getMessage());
        }
        finally {
            // Closes whichever statement is current; the earlier one was closed before pst was
            // reassigned.
            closeStatement(pst);
        }
    }
}
