/*
 * Hosts an OcgleDci layout editor in its own BufferedFrame inside an Oracle Forms bean, and relays
 * messages between that editor and the form. Inbound, the form sets registered property IDs;
 * setProperty routes each one to an editor field or action, and collects layout and question-group
 * text across several calls until an end marker arrives. Outbound, editor actions call methods
 * here that put a text payload in WRAPPER_MESSAGE and fire a CustomEvent named by an ID; save
 * splits large XML across several events. The handler must be set by init, and the editor must
 * exist through INITWINDOW or showWindow before any property that touches it; EXITLAYOUT then
 * disposes the frame and drops the editor. main and demo drive the same path outside Forms by
 * feeding a prepared layout in chunks.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.util.WindowUtils;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.VBean;
import oracle.pharma.oc.gle.OcgleConstant;
import oracle.pharma.oc.gle.OcgleSaveDialog;
import oracle.pharma.oc.gle.OcgleWrapperInterface;

public class OcgleDciWrapper extends VBean implements ActionListener, MouseListener,OcgleWrapperInterface
{
	
	// VBean custom events and properties

    /* 
    	Be careful that the property names below do not conflict with property
     * names defined in other classes in this package.
     */
    
    public final static ID DISPLAY_FORMHELP 
    	= ID.registerProperty("DISPLAY_FORMHELP");
    /**
     * These four IDs frame the saved XML for the form. A document under 10000 characters goes out
     * as one DOSAVE_START_END event. A longer one goes out as exactly one DOSAVE_START, then zero
     * or more DOSAVE, then exactly one DOSAVE_END, in string order.
     */
    public final static ID DOSAVE 
		= ID.registerProperty("DOSAVE");
    public final static ID DOSAVE_START
		= ID.registerProperty("DOSAVE_START");
    public final static ID DOSAVE_START_END
	= ID.registerProperty("DOSAVE_START_END");
    public final static ID DOSAVE_END
	= ID.registerProperty("DOSAVE_END");
    public final static ID EXITLAYOUT 
    	= ID.registerProperty("EXITLAYOUT");
    public final static ID FORM_SAVED 
    	= ID.registerProperty("FORM_SAVED");
    public final static ID FORM_NOTSAVED
    	= ID.registerProperty("FORM_NOTSAVED");
    public final static ID INITWINDOW 
    	= ID.registerProperty("INITWINDOW");
    public final static ID LAYOUTSTRING
    	= ID.registerProperty("LAYOUTSTRING");
    public final static ID LAYOUTSTRING_INIT
    	= ID.registerProperty("LAYOUTSTRING_INIT");
    public final static ID WRAPPER_MESSAGE
		= ID.registerProperty("WRAPPER_MESSAGE");
    public final static ID DCMQGROUPSTRING
		= ID.registerProperty("DCMQGROUPSTRING");	
    public final static ID FORM_REVERT 
		= ID.registerProperty("FORM_REVERT");	 
    public final static ID NEED_EDIT 
		= ID.registerProperty("NEED_EDIT");	 
    public final static ID POST_EDIT_UPDATE 
		= ID.registerProperty("POST_EDIT_UPDATE");	
    public final static ID PRINT_PREVIEW
    	= ID.registerProperty("PRINT_PREVIEW");
    public final static ID HTML_PRINT_PREVIEW
	= ID.registerProperty("HTML_PRINT_PREVIEW");
    public final static ID ANNOTATE_CRF
	= ID.registerProperty("ANNOTATE_CRF");
    public final static ID CHANGES_SAVEORNOT
	= ID.registerProperty("CHANGES_SAVEORNOT");
    public final static ID DEFAULT_FONT_NAME
	= ID.registerProperty("DEFAULT_FONT_NAME");
    public final static ID DEFAULT_FONT_SIZE
	= ID.registerProperty("DEFAULT_FONT_SIZE");
    public final static ID DCI_MIN_X 
    = ID.registerProperty("DCI_MIN_X");
    public final static ID OPA_XMLTEMP_HTTP_IMAGES 
    = ID.registerProperty("OPA_XMLTEMP_HTTP_IMAGES");
    public final static ID RDC_DCIF_IMAGES 
    = ID.registerProperty("RDC_DCIF_IMAGES");
    public final static ID FIELD_WIDTH 
	= ID.registerProperty("FIELD_WIDTH");
    public final static ID DCM_WITH_COND_BLOCK 
	    = ID.registerProperty("DCM_WITH_COND_BLOCK");
    public final static ID DISABLE_PDF 
    = ID.registerProperty("DISABLE_PDF");

    /**
     * Forms handler captured in init. sendEventToCaller writes every outbound payload onto it, so
     * events need init to have run first.
     */
    protected IHandler m_Handler = null;
    /**
     * Set in save and cleared by displaySaved, by displayNotSaved and by save's catch block, so it
     * is true only while a save is waiting for the form's answer.
     */
    protected boolean  m_isSaveBeingProcessed = false;
 
    /**
     * Editor created by showWindow and set to null by exit. Every setProperty branch that writes
     * an editor field dereferences it, so those properties are valid only between INITWINDOW and
     * EXITLAYOUT.
     */
    protected OcgleDci m_ocgle;
    protected int m_rectangleId;
	/**
	 * Static, so it is shared by all wrappers and holds the frame from the most recent showWindow
	 * call. The per-instance m_frame is what keeps each wrapper tied to its own window.
	 */
	public static BufferedFrame _demoFrame;
	public static BufferedFrame m_ocgleDemoFrame;
	/**
	 * Frame this instance created in showWindow. exit disposes it in preference to the shared
	 * static frame.
	 */
	private BufferedFrame m_frame;
    public Vector ocgleRectanglesNeedingId; 

	public void showHelpFile(String helpFileName)
	{
		// The help file name travels as the message payload. The DISPLAY_FORMHELP event tells the
		// form what to do with it.
		sendEventToCaller(DISPLAY_FORMHELP, helpFileName);
	}
		
	public void displaySaved()
	{
		// The cast relies on the editor's parent being a Frame. After showWindow that parent is
		// the BufferedFrame, because AWT moves a component to the last container it is added to.
		OcgleSaveDialog saveDialog = new OcgleSaveDialog ((Frame)m_ocgle.getParent(), null, true);
		WindowUtils.centerWindow(saveDialog, (Frame)m_ocgle.getParent());
		saveDialog.show();
		// Cleared only after show returns, so the save stays marked in progress while the dialog
		// is up.
		m_isSaveBeingProcessed = false;
	}
	
	public void displayNotSaved(String exception)
	{
		// Shows a fixed alert whatever text the form sends, then ends the in-progress save.
		m_ocgle.doAlert("Data Not Saved.");
		m_isSaveBeingProcessed = false;
	}
	
	public void exit()
	{
		// The frame disposed is the one this wrapper created in showWindow.
		(m_frame != null ? m_frame : _demoFrame).dispose();
	    // The editor is dropped before the form is told, so any editor property the form sends
	    // after EXITLAYOUT finds no editor.
	    m_ocgle = null;
	    sendEventToCaller(EXITLAYOUT, "DUMMY");
	}
	
	public void init(IHandler handler)
	{
		// Kept before the superclass init so that sendEventToCaller can reach the handler from
		// then on.
		m_Handler = handler;
		super.init(handler);
	}


	public void save()
    {
        try{
        	// The flag stays true until the form answers with FORM_SAVED or FORM_NOTSAVED, which
        	// reach displaySaved or displayNotSaved through setProperty. The early return does not
        	// reset it, but the catch below does.
        	m_isSaveBeingProcessed = true;
            // A null result with fatalError set means the editor has already failed. A null result
            // without fatalError fails on the length call below and ends up in the catch block.
            String savedXml = m_ocgle.saveDcmXMLSaxToString();
            
            if(savedXml == null && m_ocgle.fatalError != null) 
            {
            	return;
            }
                        
            int savedXmlLength = savedXml.length();
            
            // Large documents are sent to the form in chunks
            if(savedXmlLength < 10000)
            {
            	sendEventToCaller(DOSAVE_START_END, savedXml);
            }
            else
            {
	            // The step is 9999, equal to the chunk length, so chunks meet edge to edge with no
	            // gap or overlap. For a length of 25000: i=0 sends [0,9999) as START; i=9999 sends
	            // [9999,19998) as DOSAVE; i=19998 clamps endIndex to 25000 and sends END. The loop
	            // then stops because 29997 is past the end.
	            for(int i=0; i<savedXmlLength; i+=(10000-1))
	            {
	            	// Clamps only the last chunk. endIndex equals savedXmlLength in the final pass
	            	// and in no other pass, which is why the END branch runs exactly once. For a
	            	// length of 10000, the second pass sends a one-character END chunk.
	            	int endIndex = ((i+10000-1) > savedXmlLength) ? savedXmlLength : (i+10000-1);
	            	String tmpString = savedXml.substring(i, endIndex);
	            	
	            	// The first pass always ends before the string's end, since chunking starts at
	            	// 10000 characters and the first chunk holds 9999. So START and END never fall
	            	// in the same pass.
	            	if(i==0)
	            	{
	            		sendEventToCaller(DOSAVE_START, tmpString);
	            	}
	            	else
	            	if ((i > 0) && (endIndex < savedXmlLength))
	            	{
	            		sendEventToCaller(DOSAVE, tmpString);
	            	}
	            	else
	            	{
	            		sendEventToCaller(DOSAVE_END, tmpString);
	            	}
	            	// Dropping the chunk and full-string references releases them as soon as they
	            	// are sent, which matters for large documents.
	            	tmpString = null;
	            }	
            
            }
            savedXml = null;
        }
        catch(Exception efe){
            // Any failure while building or sending the chunks is logged and reported to the user
            // here, and never rethrown to the caller.
            System.out.println("OcgleDCMWrapper.save() using saveXMLToString() got exception : " + efe.toString());
            m_isSaveBeingProcessed = false;
            if (m_ocgle != null)
                displayNotSaved(efe.toString());
        }
    
    }
	
	/**
	 * The event carries only the property ID, and the text travels separately in the handler's
	 * WRAPPER_MESSAGE property. That is why the message is set first and the event dispatched
	 * second. If setting the message throws, the trace is printed and the event is still
	 * dispatched.
	 */
	public void sendEventToCaller(ID property, String wrapperMessage)
	{
		try{
			m_Handler.setProperty(WRAPPER_MESSAGE, wrapperMessage);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		dispatchCustomEvent(new CustomEvent(m_Handler, property));
	}
	
	public int getMode()
	{
		// Reports the DCM editor mode constant to callers that use this wrapper through
		// OcgleWrapperInterface.
		return OcgleConstant.DCM_EDITOR;
	}
				
	public void showWindow()
	{

		// A null layout lets the editor be positioned without a layout manager.
		this.setLayout(null);
		// The editor gets this wrapper as its owner, so its save, exit and preview actions come
		// back through the methods here.
		m_ocgle = new OcgleDci(this);
		// Adding the editor to the frame below takes it out of this bean again, because AWT gives
		// a component only one parent. The editor ends up shown in the separate window.
		this.add(m_ocgle);
		_demoFrame = new BufferedFrame();
		// Kept per instance so that exit disposes this wrapper's own frame even if another
		// showWindow later replaces the static frame.
		m_frame = _demoFrame;
        _demoFrame.add(m_ocgle);
        _demoFrame.setTitle("DCM Layout Editor 1");
        _demoFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
            	// Closing the window goes through the editor's own exit handling rather than
            	// disposing the frame directly here.
            	m_ocgle.doExit();
            }
        });
      
        _demoFrame.setSize(800, 700);
        _demoFrame.show();
    }
	
	/**
	 * Standalone entry point that runs demo outside the Forms runtime.
	 */
	public static void main(String[] args)
	{
	    demo();
	}
	
	public static void demo()
	{
		// Each string below is one chunk of a single layout description, split across many
		// variables the way the form splits long text across property sets.
		String initStr = " ~G~ ~R~ : ~E~ ~G~OCJLE~R~:8:23:SansSerif.11:SansSerif.11~G~DCMLAYOUT~R~:123432:1:1:ATESTLAYOUT SUBSET 1 LAYOUT 1~G~PAGE~R~:1:80:22~R~:2:80:22~G~DCMQG~R~:128032:ADVERSE_EVENT:4:1:A:Y~R~:128132:ACCEPTANCE_TESTING_GROUP:6:4:L:Y";
		String s1 = "~G~DCMQG~R~:128232:BLOOD_PRESSURE:1:1:L:Y~R~:128332:DEMOGRAPHY:1:1:L:N~R~:128432:DOSING:1:7:L:N~R~:128732:HEMATOLOGY:1:1:L:N~R~:128832:VITAL_SIGNS:3:1:L:Y~R~:128932:ONE_HUNDRED_QUES:1:1:L:N~G~DCMQ~R~:8018432:1:ANY_SIDE_EFFECT:1:2:4:CHAR:128032:3::Y:N";
		String s2 = "~G~DCMQ~R~:8018532:1:SE_SYMPTON:6:2:41:CHAR:128032:40::Y:N~R~:8018632:1:ONSET_DATE:48:2:9:DATE:128032:11::Y:N~R~:8018732:1:STOP_DATE:61:2:9:DATE:128032:11::Y:N~R~:8018832:1:SE_SERIOUS_AE:74:2:4:CHAR:128032:3::Y:N";
		String s3 = "~G~DCMQ~R~:8018932:1:SE_SEVERITY:79:2:11:CHAR:128032:10::Y:N~R~:8019032:1:SE_RELATIONSHIP:91:2:11:CHAR:128032:10::Y:N~R~:8019132:1:SE_CAUSE:103:2:31:CHAR:128032:30::Y:N~R~:8019232:1:SE_ACTION_TAKEN:135:2:4:CHAR:128032:3::Y:N";
		String s4 = "~G~DCMQ~R~:8019332:1:SE_EFFECT:140:2:16:CHAR:128032:15::Y:N~R~:8019432:1:SE_CON_MED:157:2:4:CHAR:128032:3::Y:N~R~:8019532:1:SE_HOSPITALISED:162:2:4:CHAR:128032:3::Y:N~R~:8019632:1:SE_PROCEDURE:167:2:4:CHAR:128032:3::Y:N";
		String s5 = "~G~DCMQ~R~:8019732:1:ACCEPT_TEST_QUESTION<1>:17:7:41:CHAR:128132:40::Y:N~R~:8019932:1:TESTING_DATE:20:8:9:DATE:128132:11::Y:N~R~:8020032:1:TEST_TIME:42:8:7:TIME:128132:5::N:N~R~:8019832:1:ACCEPT_TEST_QUESTION<2>:17:9:41:CHAR:128132:40::Y:N";
		String s6 = "~G~DCMQ~R~:8020132:1:ACTIVE_CHAR_Q:61:10:16:CHAR:128132:15::Y:N~R~:8020232:2:BP_SYSOLIC:10:1:9:NUMBER:128232:8::Y:N~R~:8020332:2:BP_DIASTOLIC:29:1:9:NUMBER:128232:8::Y:N~R~:8020432:2:SEX:12:3:16:CHAR:128332:15::Y:Y";
		String s7 = "~G~DCMQ~R~:8020532:2:BIRTHDATE:19:5:9:DATE:128332:11::Y:N~R~:8020632:2:CHILD_BEAR_POTENTIAL:35:5:4:CHAR:128332:3::Y:N~R~:8020732:2:PREGNANCY_TEST:43:5:11:CHAR:128332:10::Y:N~R~:8020832:2:REASON_NON_CHILD_BEA:58:5:16:CHAR:128332:15::Y:N";
		String s8 = "~G~DCMQ~R~:8020932:2:CONTRACEPTION_USED:78:5:4:CHAR:128332:3::Y:N~R~:8021032:2:DOSE_NO:13:7:3:NUMBER:128432:2::Y:N~R~:8021132:2:DOSEDT:28:7:9:DATE:128432:11::Y:N~R~:8021232:2:DOSE:1:11:101:CHAR:128432:78::Y:N";
		String s9 = "~G~DCMQ~R~:8022932::RBC:::9:NUMBER:128732:8:xx:Y:N~R~:8023032::HEMOGLOBIN:::9:NUMBER:128732:8:xx:Y:N~R~:8023132::HEMATOCRIT:::9:NUMBER:128732:8:xx:Y:N~R~:8023232::PLATELET_COUNT:::9:NUMBER:128732:8:xx:Y:N~R~:8023332::WBC:::9:NUMBER:128732:8:ss:Y:N";
		String s10 = "~G~DCMQ~R~:8023432::NEUTROPHIL:::9:NUMBER:128732:8:aa:Y:N~R~:8023532::LYMPHOCYTES:::9:NUMBER:128732:8:bb:Y:N~R~:8023632::MONOCYTES:::9:NUMBER:128732:8:cc:Y:N~R~:8023732::EOSINOPHILS:::9:NUMBER:128732:8:cc:Y:N";
		String s11 = "~G~DCMQ~R~:8023832::BASOPHILS:::9:NUMBER:128732:8:cc:Y:N~R~:8023932::WEIGHT_UNIT:::6:CHAR:128832:5:Weight Unit:Y:N~R~:8024032::WEIGHT:::6:NUMBER:128832:5:Weight:Y:N~R~:8024132::HEIGHT:::9:NUMBER:128832:8:xxx:Y:N";
		String s12 = "~G~DCMQ~R~:8024232::HEIGHT_UNIT:::6:CHAR:128832:5:yyy:Y:N~R~:8024332::BP_SYSOLIC:::9:NUMBER:128832:8:zzz:Y:N~R~:8024432::BP_DIASTOLIC:::9:NUMBER:128832:8:aaa:Y:N~R~:8024532::PULSE:::9:NUMBER:128832:8:bbb:Y:N";
		String s13 = "~G~DCMQ~R~:8024632::PE_POSITION_BP:::11:CHAR:128832:10:ccc:Y:N~R~:8024732::Q_1:::2:CHAR:128932:1:Dx Extract TC 193:Y:N~R~:8024832::Q_2:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8024932::Q_3:::2:CHAR:128932:1:Dx TC 193:Y:N";
		String sA = "~G~DCMQ~R~:8025032::Q_4:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025132::Q_5:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025232::Q_6:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025332::Q_7:::2:CHAR:128932:1:Dx TC:Y:N~R~:8025432::Q_8:::2:CHAR:128932:1:Dx TC 193:Y:N";
		String sB = "~G~DCMQ~R~:8025532::Q_9:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025632::Q_10:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025732::Q_11:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8025832::Q_12:::6:NUMBER:128932:5:Dx TC 193:Y:N";
		String sC = "~G~DCMQ~R~:8025932::Q_13:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026032::Q_14:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026132::Q_15:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026232::Q_16:::6:NUMBER:128932:5:Dx TC 193:Y:N";
		String sD = "~G~DCMQ~R~:8026332::Q_17:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026432::Q_18:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026532::Q_19:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026632::Q_20:::6:NUMBER:128932:5:Dx TC 193:Y:N";
		String sE = "~G~DCMQ~R~:8026732::Q_21:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8026832::Q_22:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8026932::Q_23:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027032::Q_24:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sF = "~G~DCMQ~R~:8027132::Q_25:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027232::Q_26:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027332::Q_27:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027432::Q_28:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sG = "~G~DCMQ~R~:8027532::Q_29:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027632::Q_30:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027732::Q_31:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027832::Q_32:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sH = "~G~DCMQ~R~:8027932::Q_33:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028032::Q_34:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028132::Q_35:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028232::Q_36:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sI = "~G~DCMQ~R~:8028332::Q_37:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028432::Q_38:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028532::Q_39:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028632::Q_40:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sJ = "~G~DCMQ~R~:8028732::Q_41:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028832::Q_42:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028932::Q_43:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029032::Q_44:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sK = "~G~DCMQ~R~:8029132::Q_45:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029232::Q_46:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029332::Q_47:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029432::Q_48:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sL = "~G~DCMQ~R~:8029532::Q_49:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029632::Q_50:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029732::Q_51:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029832::Q_52:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sM = "~G~DCMQ~R~:8029932::Q_53:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030032::Q_54:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030132::Q_55:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030232::Q_56:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sN = "~G~DCMQ~R~:8030332::Q_57:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030432::Q_58:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030532::Q_59:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030632::Q_60:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sO = "~G~DCMQ~R~:8030732::Q_61:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030832::Q_62:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030932::Q_63:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031032::Q_64:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sP = "~G~DCMQ~R~:8031132::Q_65:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031232::Q_66:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031332::Q_67:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031432::Q_68:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sQ = "~G~DCMQ~R~:8031532::Q_69:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031632::Q_70:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031732::Q_71:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031832::Q_72:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sR = "~G~DCMQ~R~:8031932::Q_73:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032032::Q_74:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032132::Q_75:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032232::Q_76:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sS = "~G~DCMQ~R~:8032332::Q_77:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032432::Q_78:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032532::Q_79:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032632::Q_80:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sT = "~G~DCMQ~R~:8032732::Q_81:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032832::Q_89:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032932::Q_82:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033032::Q_83:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sU = "~G~DCMQ~R~:8033132::Q_84:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033232::Q_85:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033332::Q_86:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033432::Q_87:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sV = "~G~DCMQ~R~:8033532::Q_88:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033632::Q_90:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033732::Q_91:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033832::Q_92:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sW = "~G~DCMQ~R~:8033932::Q_93:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034032::Q_94:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034132::Q_95:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034232::Q_96:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String sX = "~G~DCMQ~R~:8034332::Q_97:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034432::Q_98:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034532::Q_99:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034632::Q_100:::21:CHAR:128932:20:Dx TC 193:Y:N~G~TEXT~R~:1:1:1:xxx~R~:1:6:1:yyy";
		String sY = "~G~TEXT~R~:1:48:1:zzz~R~:1:61:1:aaa~R~:1:74:1:bbb~R~:1:79:1:ccc~R~:1:91:1:ddd~R~:1:103:1:eee~R~:1:135:1:fff~R~:1:140:1:ggg~R~:1:157:1:hhh~R~:1:162:1:iii~R~:1:167:1:jjj~R~:1:1:7:ACCEPTANCE TEST~R~:1:1:8:ACCEPTANCE TESTING~R~:1:32:8:TEST TIME";
		String sZ = "~G~TEXT~R~:1:1:9:ACCEPTANCE TEST~R~:1:1:10:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX~R~:1:1:11:ACCEPTANCE TEST~R~:1:1:12:ACCEPTANCE TESTING~R~:1:32:12:TEST TIME~R~:1:1:13:ACCEPTANCE TEST";
		String ss = "~G~TEXT~R~:1:1:14:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX~R~:1:1:15:ACCEPTANCE TEST~R~:1:1:16:ACCEPTANCE TESTING~R~:1:32:16:TEST TIME~R~:1:1:17:ACCEPTANCE TEST~R~:1:1:18:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX";
		String sss = "~G~TEXT~R~:1:1:19:ACCEPTANCE TEST~R~:1:1:20:ACCEPTANCE TESTING~R~:1:32:20:TEST TIME~R~:1:1:21:ACCEPTANCE TEST~R~:1:1:22:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX~R~:2:1:1:Systolic~R~:2:19:1:Diastolic~R~:2:1:3:patient sex";
		String endStr = "~G~TEXT~R~:2:1:5:Patient Birthdate~R~:2:31:5:xxx~R~:2:39:5:yyy~R~:2:54:5:zzz~R~:2:74:5:aaa~R~:2:1:7:Dose Number~R~:2:16:7:Dosing Date~R~:2:1:9:Dosage~G~~E~";

		// No handler is set here, so only inbound property handling is exercised; outbound events
		// would have no Forms handler to write to.
		OcgleDciWrapper demo = new OcgleDciWrapper();
		// The window must exist before the layout chunks are sent, because the LAYOUTSTRING branch
		// appends to the editor's buffer.
		demo.showWindow();
		demo.setProperty(LAYOUTSTRING_INIT,initStr);
		// Chunks are appended in call order, so this sequence must follow the order of the
		// original text.
		demo.setProperty(LAYOUTSTRING,s1);
		demo.setProperty(LAYOUTSTRING,s2);
		demo.setProperty(LAYOUTSTRING,s3);
		demo.setProperty(LAYOUTSTRING,s4);
		demo.setProperty(LAYOUTSTRING,s5);
		demo.setProperty(LAYOUTSTRING,s6);
		demo.setProperty(LAYOUTSTRING,s7);
		demo.setProperty(LAYOUTSTRING,s8);
		demo.setProperty(LAYOUTSTRING,s9);
		demo.setProperty(LAYOUTSTRING,s10);
		demo.setProperty(LAYOUTSTRING,s11);
		demo.setProperty(LAYOUTSTRING,s12);
		demo.setProperty(LAYOUTSTRING,s13);
		demo.setProperty(LAYOUTSTRING,sA);
		demo.setProperty(LAYOUTSTRING,sB);
		demo.setProperty(LAYOUTSTRING,sC);
		demo.setProperty(LAYOUTSTRING,sD);
		demo.setProperty(LAYOUTSTRING,sE);
		demo.setProperty(LAYOUTSTRING,sF);
		demo.setProperty(LAYOUTSTRING,sG);
		demo.setProperty(LAYOUTSTRING,sH);
		demo.setProperty(LAYOUTSTRING,sI);
		demo.setProperty(LAYOUTSTRING,sJ);
		demo.setProperty(LAYOUTSTRING,sK);
		demo.setProperty(LAYOUTSTRING,sL);
		demo.setProperty(LAYOUTSTRING,sM);
		demo.setProperty(LAYOUTSTRING,sN);
		demo.setProperty(LAYOUTSTRING,sO);
		demo.setProperty(LAYOUTSTRING,sP);
		demo.setProperty(LAYOUTSTRING,sQ);
		demo.setProperty(LAYOUTSTRING,sR);
		demo.setProperty(LAYOUTSTRING,sS);
		demo.setProperty(LAYOUTSTRING,sT);
		demo.setProperty(LAYOUTSTRING,sU);
		demo.setProperty(LAYOUTSTRING,sV);
		demo.setProperty(LAYOUTSTRING,sW);
		demo.setProperty(LAYOUTSTRING,sX);
		demo.setProperty(LAYOUTSTRING,sY);
		demo.setProperty(LAYOUTSTRING,sZ);
		demo.setProperty(LAYOUTSTRING,ss);
		demo.setProperty(LAYOUTSTRING,sss);
		demo.setProperty(LAYOUTSTRING,endStr);

	}
	
	public boolean setProperty(ID property, Object value)
	{
        // Branches compare ID references with ==, which works because each ID is one registered
        // instance. Exactly one branch runs, and every property, handled or not, also reaches the
        // superclass setProperty at the end.
        if (property == EXITLAYOUT)
        {
            exit();           
        }
        else if (property == FORM_NOTSAVED)
        {
        	displayNotSaved((String)value);
        }
        else
        if (property == FORM_SAVED)
        {
        	displaySaved();
        }
        else
        if (property == INITWINDOW)
        {
	        showWindow();
        }
        else
        if (property == LAYOUTSTRING_INIT)
        {
        }
        else
        if (property == LAYOUTSTRING)
        {
        	String layoutString = (String)value;
            // Chunks accumulate in the editor's buffer. The layout is built only when a chunk
            // contains the whole closing tag "</DCIFormLayout>". A tag split across two chunks is
            // not found by indexOf in either one, so no build starts.
            m_ocgle.stringBuffer.append((String)value);
        	    if(layoutString.indexOf("</DCIFormLayout>") >= 0)
        	    {
        	    	m_ocgle.createDCIFormLayout_bean();
        	    }
        	 
        }
        else
        if (property == DCMQGROUPSTRING)
        {
            // Question-group text accumulates the same way, up to the chunk that contains "~E~".
            // The whole buffer is then loaded and released, so this buffer is loaded once.
            m_ocgle.dcmQGStringBuffer.append((String)value);
            if(((String)value).indexOf("~E~") >= 0){
                m_ocgle.loadDCMQuestionGroupString(m_ocgle.dcmQGStringBuffer.toString());
                m_ocgle.dcmQGStringBuffer = null;
            }
        }
        else
        if (property == CHANGES_SAVEORNOT)
        {
            // Only "Yes", in any case, turns saving of changes on; any other text turns it off.
            if(((String)value).equalsIgnoreCase("Yes"))
            {        	
        	m_ocgle.m_ocgleChangesSave = true;
            }
            else
            {
            	m_ocgle.m_ocgleChangesSave = false;
            }
        }
     
        else if (property == DEFAULT_FONT_NAME)
        {
        	m_ocgle.defaultPromptFontName =  (String)value;
        }
        else if (property == DEFAULT_FONT_SIZE)
        {
        	m_ocgle.defaultPromptFontSize =   (String)value;
        }
        else
        if (property == POST_EDIT_UPDATE)
        {
            // Only "Y", in any case, marks the editor changed. Other values leave the flag as it
            // is, so this branch never clears it.
            if(((String)value).equalsIgnoreCase("Y"))
            {
            
            	m_ocgle.m_changed = true;
            	
            }
        }  
        else
            if (property == DCI_MIN_X)
        {
        	// The text is parsed as a Double. Non-numeric text throws NumberFormatException back
        	// to the caller, and the field is left unchanged.
        	m_ocgle.dci_min_x = new Double((String)value);
        } 
        else  if (property == FIELD_WIDTH)
        {
        	m_ocgle.m_fieldFontCharWidth = new Double((String)value);
        } 
        else
            if (property == DCM_WITH_COND_BLOCK)
        {
        	// Colon-separated names are added one by one, for example "A:B" adds "A" and "B".
        	// Names are appended even if already present, and an empty string adds one empty
        	// entry.
        	String dpValArr[]  = ((String)value).split(":");
        	for(int i=0; i<dpValArr.length; i++)
        	{
        		m_ocgle.dcmsWithCBVector.add(dpValArr[i]);
        		
        	}
        }  
        else
            if (property == DISABLE_PDF)
        {
        	String dpVal_pdf = (String)value;
        	// A null or empty value falls back to "N", so the editor's field is never left empty
        	// by this branch.
        	if(dpVal_pdf == null || dpVal_pdf.length() == 0)
        		dpVal_pdf = "N";
        	m_ocgle.disablePDF = dpVal_pdf;
        }          
        else
        if (property == RDC_DCIF_IMAGES)
        {
        	m_ocgle.rdc_dcif_images = (String)value;
        }
        else
        if (property == OPA_XMLTEMP_HTTP_IMAGES)
        {
        	m_ocgle.opa_xmltemp_http_images = (String)value;
        }
        else
        	if( property == LAYOUT_UNIT_OF_MEASUREMENT )
	        {
	        	// Unit codes: 1 = points, 2 = inches, 3 = centimeters
	        	if(((String)value).equalsIgnoreCase("POINTS"))
	        	{
	        		// Text other than the three unit names leaves the current unit unchanged.
	        		m_ocgle.m_ocgleUnit = 1;
	        	}
	        	else
	        	if(((String)value).equalsIgnoreCase("CENTIMETERS"))
	        	{
	        		m_ocgle.m_ocgleUnit = 3;
	        	}
	        	else
	        	if(((String)value).equalsIgnoreCase("INCHES"))
	        	{
	        		m_ocgle.m_ocgleUnit = 2;
	        	}       	
	        }
        	else
	        	if( property == SPELL_CHECK_URL )
		        {
		        	// The spell-check and image-browse branches below store the value's text only
		        	// when a value is given. A null value keeps the previous setting.
		        	if(value != null)
		        		m_ocgle.spellCheckUrl = value.toString();
		        }
	        	else
		        	if( property == SPELL_CHECK_LANG )
			        {
			        	if(value != null)
			        		m_ocgle.spellCheckLang = value.toString();
			        }
		        	else
			        	if( property == SPELL_CHECK_ENABLED )
				        {
				        	if(value != null)
				        		m_ocgle.spellCheckEnabled = value.toString();
				        }
	        			else
	        				if( property == RDC_DCIF_IMAGES_BROWSE )
	        				{
	        					if(value != null)
	        						m_ocgle.rdc_dcif_images_browse = value.toString();
	        				}
	        				else
	        					if( property == RDC_DCIF_IMAGES_VALIDATE )
	        					{
	        						if(value != null)
	        							m_ocgle.rdc_dcif_images_validate = value.toString();
	        					}
	        	
        // Called for every property after the branches above, including ones handled here.
        return super.setProperty(property, value);
    }

	/* 
	 * The following methods are required by the OcgleWrapperInterface interface.
	 */
	
	public void revert()
	{
        // The payload is a fixed single space, and the FORM_REVERT event ID alone tells the form
        // what is asked.
        sendEventToCaller(FORM_REVERT, " ");
	}
	
	public void needEdit(String mode)
	{
		// The requested mode string is passed to the form unchanged as the message.
		sendEventToCaller(NEED_EDIT, mode);
	}
	
	public void printPreview()
	{
		// Uses the same PRINT_PREVIEW event as the String overload below, but with a single-space
		// payload instead of caller-supplied text.
		sendEventToCaller(PRINT_PREVIEW, " ");
	}
	
	public void printPreviewHtml()
	{
		// HTML preview uses its own event ID with the same single-space payload.
		sendEventToCaller(HTML_PRINT_PREVIEW, " ");
	}
	
	/**
	 * This and the following save methods accept the editor's layout values and discard them, so
	 * none of these heights or ids reach the form through this wrapper.
	 */
	public void saveHeaderHeight(String height) //Doesn't write anything
	{}
	
	public void saveFooterHeight(String height) //Doesn't write anything
	{}
	
	public void saveDCMRegionHeight(String height) //Doesn't write anything
	{}
	
	public void saveTotalHeight(String height) //Doesn't write anything
	{}
	
	public void saveFirstBlockHeight(String height) //Doesn't write anything
	{}
	public void saveFltId(String fltId) //Doesn't write anything
	{}
	
	public void saveFltWidth(String fltWidth) //Doesn't write anything
	{}
	
	public void saveMaxAllowedHeight(String height) //Doesn't write anything
	{}
	
	/* 
	 * The following methods are required by the ActionListener interface but unused.
	 */
	
	public void actionPerformed(ActionEvent evt)
	{
	}
	 
	/*
	 * The following methods are required by the MouseListener interface but unused.
	 */
	
	public void mouseClicked(MouseEvent evt)
	{
	}
	
	public void mouseExited(MouseEvent evt)
	{
	}
	
	public void mouseEntered(MouseEvent evt)
	{
	}
	
	public void mousePressed(MouseEvent evt)
	{
	}
	
	public void mouseReleased(MouseEvent evt)
	{
	}

	public void printPreview(String aString) {
		// Sends caller-supplied text with the same event the no-argument preview uses, so the form
		// tells the two apart only by the message.
		sendEventToCaller(PRINT_PREVIEW, aString);		
	}

	public void annotateCrf(String annotateCrfStr) {
		// Forwards the annotation text to the form as the ANNOTATE_CRF event payload.
		sendEventToCaller(ANNOTATE_CRF, annotateCrfStr);		
		
	}
}
