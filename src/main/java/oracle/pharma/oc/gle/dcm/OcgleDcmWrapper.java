/*
 * Connects an Oracle Forms client to the DCM layout editor. The form sends keyed values through
 * setProperty, and the bean answers by raising custom events. INITWINDOW must come first, because
 * showWindow creates the OcgleDcm editor that nearly every other key writes into, and init must
 * have supplied the handler that carries each event's message. Layout, condition block and
 * question-group text arrive in pieces that are appended to buffers on the editor; for layout and
 * question groups, a piece holding a terminating marker triggers parsing. On save the serialised
 * layout goes back as one event or as a START, DOSAVE…, END run of chunks, and the form replies
 * with FORM_SAVED or FORM_NOTSAVED.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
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

/**
 * Serves as the Forms bean and also as the OcgleWrapperInterface object that showWindow hands to
 * the editor; the save, exit, preview and size methods of that interface each turn into a
 * sendEventToCaller call under their own ID.
 */
public class OcgleDcmWrapper extends VBean implements
                                                   ActionListener,
                                                   MouseListener,
                                                   OcgleWrapperInterface {

    /**
     * Each ID is registered by its string name when the class loads. setProperty compares incoming
     * keys against these instances by reference, and sendEventToCaller uses them as event names.
     */
    static public final ID DISPLAY_FORMHELP =ID.registerProperty("DISPLAY_FORMHELP");
    static public final ID DOSAVE = ID.registerProperty("DOSAVE");
    static public final ID DOSAVE_START = ID.registerProperty("DOSAVE_START");
    static public final ID DOSAVE_START_END = ID.registerProperty("DOSAVE_START_END");
    static public final ID DOSAVE_END = ID.registerProperty("DOSAVE_END");
    static public final ID EXITLAYOUT = ID.registerProperty("EXITLAYOUT");
    static public final ID FORM_SAVED = ID.registerProperty("FORM_SAVED");
    static public final ID FORM_NOTSAVED = ID.registerProperty("FORM_NOTSAVED");
    static public final ID NEED_EDIT = ID.registerProperty("NEED_EDIT");
    static public final ID INITWINDOW = ID.registerProperty("INITWINDOW");
    static public final ID LAYOUTSTRING = ID.registerProperty("LAYOUTSTRING");

    static public final ID COND_BLOCK_STRING = ID.registerProperty("COND_BLOCK_STRING");

    static public final ID DISABLE_PDF = ID.registerProperty("DISABLE_PDF"); 
    // Condition Branching
    static public final ID SAVE_COND_BRACNH_SRC_QNS = ID.registerProperty("SAVE_COND_BRACNH_SRC_QNS"); 

    static public final ID LAYOUTSTRING_INIT = ID.registerProperty("LAYOUTSTRING_INIT");
    /**
     * WRAPPER_MESSAGE is never raised as an event. sendEventToCaller stores each payload on the
     * handler under this ID before it dispatches, so the form reads every outgoing event's text
     * from here.
     */
    static public final ID WRAPPER_MESSAGE = ID.registerProperty("WRAPPER_MESSAGE");
    static public final ID DCMQGROUPSTRING = ID.registerProperty("DCMQGROUPSTRING");
    static public final ID FORM_REVERT = ID.registerProperty("FORM_REVERT");
    static public final ID FLT_WIDTH = ID.registerProperty("FLT_WIDTH");
    static public final ID FLT_ID = ID.registerProperty("FLT_ID");

    static public final ID MAXALLOWEDHEIGHT = ID.registerProperty("MAXALLOWEDHEIGHT");
    static public final ID ACTUALMAXHEIGHT = ID.registerProperty("ACTUALMAXHEIGHT");
        
    static public final ID ANNOTATE_CRF = ID.registerProperty("ANNOTATE_CRF");
    static public final ID PRINT_PREVIEW = ID.registerProperty("PRINT_PREVIEW");
    static public final ID HTML_PRINT_PREVIEW = ID.registerProperty("HTML_PRINT_PREVIEW");

    static public final ID CHANGES_SAVEORNOT = ID.registerProperty("CHANGES_SAVEORNOT");
    static public final ID FIELD_VALIDATION = ID.registerProperty("FIELD_VALIDATION");
    
    static public final ID POST_EDIT_UPDATE = ID.registerProperty("POST_EDIT_UPDATE");
    static public final ID DEFAULT_FONT_NAME = ID.registerProperty("DEFAULT_FONT_NAME");
    static public final ID DEFAULT_FONT_SIZE = ID.registerProperty("DEFAULT_FONT_SIZE");
    
    
    static public final ID FIRST_BLOCK_HEIGHT = ID.registerProperty("FIRST_BLOCK_HEIGHT");
    static public final ID LAST_BLOCK_HEIGHT = ID.registerProperty("LAST_BLOCK_HEIGHT");
 
    static public final ID DCM_MIN_X = ID.registerProperty("DCM_MIN_X");

    static public final ID FFL_BLOCK_WIDTH = ID.registerProperty("FFL_BLOCK_WIDTH");
    
    static public final ID FIELD_WIDTH = ID.registerProperty("FIELD_WIDTH");

    static public final ID OPA_XMLTEMP_HTTP_IMAGES = ID.registerProperty("OPA_XMLTEMP_HTTP_IMAGES");
    static public final ID RDC_DCIF_IMAGES = ID.registerProperty("RDC_DCIF_IMAGES");
    
    /**
     * Created by showWindow and set to null by exit. Any setProperty branch that dereferences it
     * needs INITWINDOW to have run first; otherwise a NullPointerException escapes setProperty.
     */
    protected OcgleDcm m_ocgle;
    /**
     * Set by init. sendEventToCaller stores WRAPPER_MESSAGE on it and uses it as the source of
     * every CustomEvent.
     */
    protected IHandler m_Handler = null;
    /**
     * Set at the start of save. It is cleared by displaySaved, by displayNotSaved and by save's
     * catch block.
     */
    protected boolean m_isSaveBeingProcessed = false;
    protected int m_rectangleId;
    public Vector ocgleRectanglesNeedingId;

    /**
     * Static, so all instances share it, and each showWindow call replaces it.
     */
    static public BufferedFrame _demoFrame;
    static public BufferedFrame m_ocgleDemoFrame;
    /**
     * Copied from _demoFrame when showWindow creates the frame, so exit disposes this instance's
     * frame even after another instance has replaced the static field. exit falls back to
     * _demoFrame only while this field is still null.
     */
    private BufferedFrame m_frame;

    /**
     * fileName becomes the WRAPPER_MESSAGE of a DISPLAY_FORMHELP event.
     */
    public void showHelpFile(String fileName){
        sendEventToCaller(DISPLAY_FORMHELP, fileName);
    }

    public void displaySaved() {
        // m_ocgle's parent is the frame from showWindow, because AWT takes a component out of its
        // previous container when it is added to another. The cast requires that parent to be a
        // Frame.
        OcgleSaveDialog dialog = new OcgleSaveDialog((Frame)m_ocgle.getParent(),
                                                     null, true);
        WindowUtils.centerWindow(dialog, (Frame)m_ocgle.getParent());
        dialog.show();
        // Cleared only after show returns, which ends the save cycle started in save.
        m_isSaveBeingProcessed=false;
    }
    public void displayNotSaved(String newIssueState) {
        // Shows the same fixed text whatever the form sent, then ends the save cycle.
        m_ocgle.doAlert("Data Not Saved.");
        m_isSaveBeingProcessed=false;
     }

    /**
     * Disposes this wrapper's frame and drops the editor before notifying the caller. After this,
     * any key that needs m_ocgle will fail until INITWINDOW runs again.
     */
    public void exit() {
        // The frame is disposed while m_ocgle is still set, and EXITLAYOUT is raised last, after
        // the editor reference is gone. setProperty(EXITLAYOUT) also runs this method, so that
        // path echoes an EXITLAYOUT event back to the form with the message DUMMY.
        System.out.println("called exit layout button 1");
        (m_frame != null ? m_frame : _demoFrame).dispose();
        m_ocgle=null;
        sendEventToCaller(EXITLAYOUT, "DUMMY");
        System.out.println("called exit layout button 2");
    }

    public void init(IHandler handler) {
       // The handler is kept before VBean receives it, because every outgoing event needs it.
       m_Handler = handler;
       super.init(handler);
    }

    

    /**
     * Runs the whole save cycle: serialise the layout, report the conditional branching sources,
     * then send the layout text. Any exception is caught here, including one from the serialiser
     * or from a cast in updateCBSourceQnsIds. The catch clears the flag, prints the error and
     * reports it through displayNotSaved if the editor still exists.
     */
    public void save() {
        try{
            String layoutString = "";
            // t through tttt are millisecond timestamps. Only two differences are printed: one for
            // serialising and one for sending.
            long t = System.currentTimeMillis();
            // This flag is cleared by displaySaved or displayNotSaved, which run when the caller
            // sets FORM_SAVED or FORM_NOTSAVED, and when serialising the layout throws.
            m_isSaveBeingProcessed=true;
            // The editor gets a fresh list for the length of serialisation, and it is removed
            // afterwards, so each save starts with an empty list.
            m_ocgle.blkQnsSavedList = new ArrayList(); 
            layoutString = m_ocgle.saveDcmXMLSaxToString();
            m_ocgle.blkQnsSavedList = null;
           long tt = System.currentTimeMillis();
           System.out.println("Forming the saved Layout string takes: " + (tt -
                t));
            // When serialisation yields null and the editor has recorded a fatal error, the method
            // returns before sending any layout or conditional branching events.
            if (layoutString == null && m_ocgle.fatalError != null)
                return;

           long ttt = System.currentTimeMillis();
            int len = layoutString.length();

            // A layout under 10000 characters goes in one DOSAVE_START_END event; 10000 or more
            // takes the chunked path.
            if (len < 10000) {
                // Conditional branching ids are sent before any layout event on both paths.
                updateCBSourceQnsIds();
              sendEventToCaller(DOSAVE_START_END, layoutString);
            } else {
                // Send the string in chunks of 9999 characters
               String str = null;
                updateCBSourceQnsIds();
               // The step is 9999, so each chunk covers [i, i+9999), clipped at len. For len
               // 25000: 0–9999 goes as START, 9999–19998 as DOSAVE, 19998–25000 (5002 characters)
               // as END, and the next i, 29997, ends the loop. For len 10000 the END chunk is a
               // single character.
               for (int i=0;i<len;i=i+10000-1) {
                    int j=i+10000-1;
                   if (j > len)
                        j=len;
                  str=layoutString.substring(i,j);
                    // The first chunk is never also the last, because this path needs len of at
                    // least 10000 and the first chunk ends at 9999.
                    if (i==0) {
                       sendEventToCaller(DOSAVE_START, str);
                   } else if (i>0 && j<len) {
                      // A chunk that ends before len is a middle chunk. The chunk that reaches len
                      // goes as DOSAVE_END, and the next i is then at least len, so exactly one
                      // END closes each run.
                      sendEventToCaller(DOSAVE, str);
                   } else {
                      sendEventToCaller(DOSAVE_END, str);

                   }
                   str=null;
               }
               str=null;
            }


           long tttt = System.currentTimeMillis();
           System.out.println(
                   "Sending Layout string to database takes: " + (tttt - ttt));

        } catch (Exception e) {
            m_isSaveBeingProcessed=false;
            e.printStackTrace();
            System.out.println("OcgleDCMWrapper.save() using saveXMLToString() got exception : " +
                               e.toString());
            // If save runs with no editor, the first dereference throws and control lands here.
            // This check stops the handler from throwing again, so in that case the failure is
            // only printed.
            if (m_ocgle != null)
                displayNotSaved(e.toString());
        }
    }

    // Sends the comma separated ids of the conditional branching source questions
    private void updateCBSourceQnsIds() {
        // Joins condBlkCreatedForSrcList with commas in list order: ["101", "205"] gives
        // "101,205", and an empty list leaves the empty string. Every element must be a String;
        // anything else throws, and save reports the failure as not saved.
        String condBlkDCSrc = "";        
        if(m_ocgle.conditionalBranchObj.condBlkCreatedForSrcList.size() > 0){

            List tempList = (ArrayList)
            m_ocgle.conditionalBranchObj.condBlkCreatedForSrcList;
            condBlkDCSrc = (String)tempList.get(0);
            for (int kk = 1; kk < tempList.size(); kk++) {
                condBlkDCSrc = condBlkDCSrc + ","+ (String)tempList.get(kk);
            }
            
        } 
        
        // The event fires if any of the three sources is non-empty. It can therefore carry an
        // empty string when only m_ocgleSrcQnsDbList or invalidSrcQnIds has entries.
        if (m_ocgle.conditionalBranchObj.m_ocgleSrcQnsDbList.size() > 0
            || m_ocgle.conditionalBranchObj.invalidSrcQnIds.size() > 0
            || !"".equals(condBlkDCSrc)) {
            System.out.println("Saving / Updating CB question: "+condBlkDCSrc);
            
            sendEventToCaller(SAVE_COND_BRACNH_SRC_QNS, condBlkDCSrc);
        }
    }    

    /**
     * The payload travels apart from the event. It is first stored on the handler under
     * WRAPPER_MESSAGE, then a CustomEvent naming only eventProperty is dispatched, so the form
     * must read WRAPPER_MESSAGE while handling the event. If storing fails, the error is printed
     * and the event is still dispatched.
     */
    public void sendEventToCaller(ID eventProperty, String propertyValue) {
        CustomEvent ce;
        
        try {
            m_Handler.setProperty(WRAPPER_MESSAGE, propertyValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ce=new CustomEvent(m_Handler,eventProperty);
        dispatchCustomEvent(ce);
    }

    public int getMode() {
        // Reports the DCM editor constant as this wrapper's mode.
        return OcgleConstant.DCM_EDITOR;
    }


    /**
     * Creates the editor bound to this wrapper and shows it in a new 800 by 700 frame. m_ocgle is
     * added to the bean and then to the frame; AWT keeps a component only in the last container it
     * joins, so the editor ends up in the frame alone.
     */
    public void showWindow() {
        setLayout(null);
        m_ocgle = new OcgleDcm(this);

        add(m_ocgle);
        // The frame is also held in a static field, which a second showWindow replaces; exit
        // disposes this wrapper's own frame.
        _demoFrame= new BufferedFrame();
        m_frame = _demoFrame;
        _demoFrame.add(m_ocgle);
        _demoFrame.setTitle("DCM Layout Editor 1");
        _demoFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                // Closing the window is passed to the editor's doExit rather than handled inside
                // this listener.
                m_ocgle.doExit();
            }
        });

        _demoFrame.setSize(800, 700);
        _demoFrame.show();


    }

    /**
     * Runs demo so the editor can be opened without a form.
     */
    public static void main(String[] args) {
        demo();
    }

    /**
     * Feeds a sample layout through the same keys a form would use, in the order the bean needs:
     * INITWINDOW, then LAYOUTSTRING_INIT, then the layout in 42 LAYOUTSTRING pieces.
     */
    public static void demo() {
        OcgleDcmWrapper demoBean = null;
        String layoutString_init1 = " ~G~ ~R~ : ~E~ ~G~OCJLE~R~:8:23:SansSerif.11:SansSerif.11~G~DCMLAYOUT~R~:123432:1:1:ATESTLAYOUT SUBSET 1 LAYOUT 1~G~PAGE~R~:1:80:22~R~:2:80:22~G~DCMQG~R~:128032:ADVERSE_EVENT:4:1:A:Y~R~:128132:ACCEPTANCE_TESTING_GROUP:6:4:L:Y";
        String layoutString1 = "~G~DCMQG~R~:128232:BLOOD_PRESSURE:1:1:L:Y~R~:128332:DEMOGRAPHY:1:1:L:N~R~:128432:DOSING:1:7:L:N~R~:128732:HEMATOLOGY:1:1:L:N~R~:128832:VITAL_SIGNS:3:1:L:Y~R~:128932:ONE_HUNDRED_QUES:1:1:L:N~G~DCMQ~R~:8018432:1:ANY_SIDE_EFFECT:1:2:4:CHAR:128032:3::Y:N";
        String layoutString2 = "~G~DCMQ~R~:8018532:1:SE_SYMPTON:6:2:41:CHAR:128032:40::Y:N~R~:8018632:1:ONSET_DATE:48:2:9:DATE:128032:11::Y:N~R~:8018732:1:STOP_DATE:61:2:9:DATE:128032:11::Y:N~R~:8018832:1:SE_SERIOUS_AE:74:2:4:CHAR:128032:3::Y:N";
        String layoutString3 = "~G~DCMQ~R~:8018932:1:SE_SEVERITY:79:2:11:CHAR:128032:10::Y:N~R~:8019032:1:SE_RELATIONSHIP:91:2:11:CHAR:128032:10::Y:N~R~:8019132:1:SE_CAUSE:103:2:31:CHAR:128032:30::Y:N~R~:8019232:1:SE_ACTION_TAKEN:135:2:4:CHAR:128032:3::Y:N";
        String layoutString4 = "~G~DCMQ~R~:8019332:1:SE_EFFECT:140:2:16:CHAR:128032:15::Y:N~R~:8019432:1:SE_CON_MED:157:2:4:CHAR:128032:3::Y:N~R~:8019532:1:SE_HOSPITALISED:162:2:4:CHAR:128032:3::Y:N~R~:8019632:1:SE_PROCEDURE:167:2:4:CHAR:128032:3::Y:N";
        String layoutString5 = "~G~DCMQ~R~:8019732:1:ACCEPT_TEST_QUESTION<1>:17:7:41:CHAR:128132:40::Y:N~R~:8019932:1:TESTING_DATE:20:8:9:DATE:128132:11::Y:N~R~:8020032:1:TEST_TIME:42:8:7:TIME:128132:5::N:N~R~:8019832:1:ACCEPT_TEST_QUESTION<2>:17:9:41:CHAR:128132:40::Y:N";
        String layoutString6 = "~G~DCMQ~R~:8020132:1:ACTIVE_CHAR_Q:61:10:16:CHAR:128132:15::Y:N~R~:8020232:2:BP_SYSOLIC:10:1:9:NUMBER:128232:8::Y:N~R~:8020332:2:BP_DIASTOLIC:29:1:9:NUMBER:128232:8::Y:N~R~:8020432:2:SEX:12:3:16:CHAR:128332:15::Y:Y";
        String layoutString7 = "~G~DCMQ~R~:8020532:2:BIRTHDATE:19:5:9:DATE:128332:11::Y:N~R~:8020632:2:CHILD_BEAR_POTENTIAL:35:5:4:CHAR:128332:3::Y:N~R~:8020732:2:PREGNANCY_TEST:43:5:11:CHAR:128332:10::Y:N~R~:8020832:2:REASON_NON_CHILD_BEA:58:5:16:CHAR:128332:15::Y:N";
        String layoutString8 = "~G~DCMQ~R~:8020932:2:CONTRACEPTION_USED:78:5:4:CHAR:128332:3::Y:N~R~:8021032:2:DOSE_NO:13:7:3:NUMBER:128432:2::Y:N~R~:8021132:2:DOSEDT:28:7:9:DATE:128432:11::Y:N~R~:8021232:2:DOSE:1:11:101:CHAR:128432:78::Y:N";
        String layoutString9 = "~G~DCMQ~R~:8022932::RBC:::9:NUMBER:128732:8:xx:Y:N~R~:8023032::HEMOGLOBIN:::9:NUMBER:128732:8:xx:Y:N~R~:8023132::HEMATOCRIT:::9:NUMBER:128732:8:xx:Y:N~R~:8023232::PLATELET_COUNT:::9:NUMBER:128732:8:xx:Y:N~R~:8023332::WBC:::9:NUMBER:128732:8:ss:Y:N";
        String layoutString10 = "~G~DCMQ~R~:8023432::NEUTROPHIL:::9:NUMBER:128732:8:aa:Y:N~R~:8023532::LYMPHOCYTES:::9:NUMBER:128732:8:bb:Y:N~R~:8023632::MONOCYTES:::9:NUMBER:128732:8:cc:Y:N~R~:8023732::EOSINOPHILS:::9:NUMBER:128732:8:cc:Y:N";
        String layoutString11 = "~G~DCMQ~R~:8023832::BASOPHILS:::9:NUMBER:128732:8:cc:Y:N~R~:8023932::WEIGHT_UNIT:::6:CHAR:128832:5:Weight Unit:Y:N~R~:8024032::WEIGHT:::6:NUMBER:128832:5:Weight:Y:N~R~:8024132::HEIGHT:::9:NUMBER:128832:8:xxx:Y:N";
        String layoutString12 = "~G~DCMQ~R~:8024232::HEIGHT_UNIT:::6:CHAR:128832:5:yyy:Y:N~R~:8024332::BP_SYSOLIC:::9:NUMBER:128832:8:zzz:Y:N~R~:8024432::BP_DIASTOLIC:::9:NUMBER:128832:8:aaa:Y:N~R~:8024532::PULSE:::9:NUMBER:128832:8:bbb:Y:N";
        String layoutString13 = "~G~DCMQ~R~:8024632::PE_POSITION_BP:::11:CHAR:128832:10:ccc:Y:N~R~:8024732::Q_1:::2:CHAR:128932:1:Dx Extract TC 193:Y:N~R~:8024832::Q_2:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8024932::Q_3:::2:CHAR:128932:1:Dx TC 193:Y:N";
        String layoutString14 = "~G~DCMQ~R~:8025032::Q_4:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025132::Q_5:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025232::Q_6:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025332::Q_7:::2:CHAR:128932:1:Dx TC:Y:N~R~:8025432::Q_8:::2:CHAR:128932:1:Dx TC 193:Y:N";
        String layoutString15 = "~G~DCMQ~R~:8025532::Q_9:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025632::Q_10:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025732::Q_11:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8025832::Q_12:::6:NUMBER:128932:5:Dx TC 193:Y:N";
        String layoutString16 = "~G~DCMQ~R~:8025932::Q_13:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026032::Q_14:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026132::Q_15:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026232::Q_16:::6:NUMBER:128932:5:Dx TC 193:Y:N";
        String layoutString17 = "~G~DCMQ~R~:8026332::Q_17:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026432::Q_18:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026532::Q_19:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026632::Q_20:::6:NUMBER:128932:5:Dx TC 193:Y:N";
        String layoutString18 = "~G~DCMQ~R~:8026732::Q_21:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8026832::Q_22:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8026932::Q_23:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027032::Q_24:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString19 = "~G~DCMQ~R~:8027132::Q_25:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027232::Q_26:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027332::Q_27:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027432::Q_28:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString20 = "~G~DCMQ~R~:8027532::Q_29:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027632::Q_30:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027732::Q_31:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027832::Q_32:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString21 = "~G~DCMQ~R~:8027932::Q_33:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028032::Q_34:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028132::Q_35:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028232::Q_36:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString22 = "~G~DCMQ~R~:8028332::Q_37:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028432::Q_38:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028532::Q_39:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028632::Q_40:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString23 = "~G~DCMQ~R~:8028732::Q_41:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028832::Q_42:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028932::Q_43:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029032::Q_44:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString24 = "~G~DCMQ~R~:8029132::Q_45:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029232::Q_46:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029332::Q_47:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029432::Q_48:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString25 = "~G~DCMQ~R~:8029532::Q_49:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029632::Q_50:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029732::Q_51:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029832::Q_52:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString26 = "~G~DCMQ~R~:8029932::Q_53:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030032::Q_54:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030132::Q_55:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030232::Q_56:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString27 = "~G~DCMQ~R~:8030332::Q_57:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030432::Q_58:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030532::Q_59:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030632::Q_60:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString28 = "~G~DCMQ~R~:8030732::Q_61:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030832::Q_62:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030932::Q_63:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031032::Q_64:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString29 = "~G~DCMQ~R~:8031132::Q_65:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031232::Q_66:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031332::Q_67:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031432::Q_68:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString30 = "~G~DCMQ~R~:8031532::Q_69:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031632::Q_70:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031732::Q_71:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031832::Q_72:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString31 = "~G~DCMQ~R~:8031932::Q_73:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032032::Q_74:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032132::Q_75:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032232::Q_76:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString32 = "~G~DCMQ~R~:8032332::Q_77:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032432::Q_78:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032532::Q_79:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032632::Q_80:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString33 = "~G~DCMQ~R~:8032732::Q_81:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032832::Q_89:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032932::Q_82:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033032::Q_83:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString34 = "~G~DCMQ~R~:8033132::Q_84:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033232::Q_85:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033332::Q_86:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033432::Q_87:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString35 = "~G~DCMQ~R~:8033532::Q_88:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033632::Q_90:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033732::Q_91:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033832::Q_92:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString36 = "~G~DCMQ~R~:8033932::Q_93:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034032::Q_94:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034132::Q_95:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034232::Q_96:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String layoutString37 = "~G~DCMQ~R~:8034332::Q_97:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034432::Q_98:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034532::Q_99:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034632::Q_100:::21:CHAR:128932:20:Dx TC 193:Y:N~G~TEXT~R~:1:1:1:xxx~R~:1:6:1:yyy";
        String layoutString38 = "~G~TEXT~R~:1:48:1:zzz~R~:1:61:1:aaa~R~:1:74:1:bbb~R~:1:79:1:ccc~R~:1:91:1:ddd~R~:1:103:1:eee~R~:1:135:1:fff~R~:1:140:1:ggg~R~:1:157:1:hhh~R~:1:162:1:iii~R~:1:167:1:jjj~R~:1:1:7:ACCEPTANCE TEST~R~:1:1:8:ACCEPTANCE TESTING~R~:1:32:8:TEST TIME";
        String layoutString39 = "~G~TEXT~R~:1:1:9:ACCEPTANCE TEST~R~:1:1:10:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX~R~:1:1:11:ACCEPTANCE TEST~R~:1:1:12:ACCEPTANCE TESTING~R~:1:32:12:TEST TIME~R~:1:1:13:ACCEPTANCE TEST";
        String layoutString40 = "~G~TEXT~R~:1:1:14:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX~R~:1:1:15:ACCEPTANCE TEST~R~:1:1:16:ACCEPTANCE TESTING~R~:1:32:16:TEST TIME~R~:1:1:17:ACCEPTANCE TEST~R~:1:1:18:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX";
        String layoutString41 = "~G~TEXT~R~:1:1:19:ACCEPTANCE TEST~R~:1:1:20:ACCEPTANCE TESTING~R~:1:32:20:TEST TIME~R~:1:1:21:ACCEPTANCE TEST~R~:1:1:22:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX~R~:2:1:1:Systolic~R~:2:19:1:Diastolic~R~:2:1:3:patient sex";
        String layoutString42 = "~G~TEXT~R~:2:1:5:Patient Birthdate~R~:2:31:5:xxx~R~:2:39:5:yyy~R~:2:54:5:zzz~R~:2:74:5:aaa~R~:2:1:7:Dose Number~R~:2:16:7:Dosing Date~R~:2:1:9:Dosage~G~~E~";

        demoBean = new OcgleDcmWrapper();
        // The bean is never initialised here. It is given a window first, so m_ocgle exists
        // before the calls that follow.
        demoBean.setProperty(INITWINDOW, null);
        // setProperty has no branch of its own for LAYOUTSTRING_INIT, so this value reaches only
        // VBean's setProperty.
        demoBean.setProperty(LAYOUTSTRING_INIT, layoutString_init1);
        // Each piece is appended to the editor's layout buffer in call order.
        demoBean.setProperty(LAYOUTSTRING, layoutString1);
        demoBean.setProperty(LAYOUTSTRING, layoutString2);
        demoBean.setProperty(LAYOUTSTRING, layoutString3);
        demoBean.setProperty(LAYOUTSTRING, layoutString4);
        demoBean.setProperty(LAYOUTSTRING, layoutString5);
        demoBean.setProperty(LAYOUTSTRING, layoutString6);
        demoBean.setProperty(LAYOUTSTRING, layoutString7);
        demoBean.setProperty(LAYOUTSTRING, layoutString8);
        demoBean.setProperty(LAYOUTSTRING, layoutString9);
        demoBean.setProperty(LAYOUTSTRING, layoutString10);
        demoBean.setProperty(LAYOUTSTRING, layoutString11);
        demoBean.setProperty(LAYOUTSTRING, layoutString12);
        demoBean.setProperty(LAYOUTSTRING, layoutString13);
        demoBean.setProperty(LAYOUTSTRING, layoutString14);
        demoBean.setProperty(LAYOUTSTRING, layoutString15);
        demoBean.setProperty(LAYOUTSTRING, layoutString16);
        demoBean.setProperty(LAYOUTSTRING, layoutString17);
        demoBean.setProperty(LAYOUTSTRING, layoutString18);
        demoBean.setProperty(LAYOUTSTRING, layoutString19);
        demoBean.setProperty(LAYOUTSTRING, layoutString20);
        demoBean.setProperty(LAYOUTSTRING, layoutString21);
        demoBean.setProperty(LAYOUTSTRING, layoutString22);
        demoBean.setProperty(LAYOUTSTRING, layoutString23);
        demoBean.setProperty(LAYOUTSTRING, layoutString24);
        demoBean.setProperty(LAYOUTSTRING, layoutString25);
        demoBean.setProperty(LAYOUTSTRING, layoutString26);
        demoBean.setProperty(LAYOUTSTRING, layoutString27);
        demoBean.setProperty(LAYOUTSTRING, layoutString28);
        demoBean.setProperty(LAYOUTSTRING, layoutString29);
        demoBean.setProperty(LAYOUTSTRING, layoutString30);
        demoBean.setProperty(LAYOUTSTRING, layoutString31);
        demoBean.setProperty(LAYOUTSTRING, layoutString32);
        demoBean.setProperty(LAYOUTSTRING, layoutString33);
        demoBean.setProperty(LAYOUTSTRING, layoutString34);
        demoBean.setProperty(LAYOUTSTRING, layoutString35);
        demoBean.setProperty(LAYOUTSTRING, layoutString36);
        demoBean.setProperty(LAYOUTSTRING, layoutString37);
        demoBean.setProperty(LAYOUTSTRING, layoutString38);
        demoBean.setProperty(LAYOUTSTRING, layoutString39);
        demoBean.setProperty(LAYOUTSTRING, layoutString40);
        demoBean.setProperty(LAYOUTSTRING, layoutString41);
        demoBean.setProperty(LAYOUTSTRING, layoutString42);

    }

    /**
     * Matches the key by reference against the registered IDs. After any branch, the key and value
     * also go to VBean's setProperty, whose result is returned. Branches cast the value to String,
     * so a non-String value throws ClassCastException, and branches that call a method on the
     * value throw when it is null.
     */
    public boolean setProperty(ID key, Object value) {


        if (key == EXITLAYOUT) {
            exit();
        } else if (key == FORM_NOTSAVED) {
            displayNotSaved((String)value);
        } else if (key == FORM_SAVED) {
            displaySaved();
        } else if (key == INITWINDOW) {
            showWindow();
        } else if (key == LAYOUTSTRING) {
            // Layout text may arrive in any number of pieces; they build up in the editor's
            // stringBuffer in arrival order.
            m_ocgle.stringBuffer.append((String)value);

            String tmpString = (String)value;
            // Only the newest piece is searched, so the closing tag must not be split across two
            // pieces, and parsing starts only when a piece contains it.
            if (tmpString.indexOf("</DCMFragmentLayout>") >= 0) {
                m_ocgle.createDCMFormLayout_bean();
            }
        } else if (key == COND_BLOCK_STRING){
            System.out.println("In cond block for dcm");
           // The buffer is created on first use, so pieces build up across calls. A non-String
           // value, null included, is ignored.
           if(value instanceof String) {
                if (m_ocgle.condBlkStringBuffer == null)
                    m_ocgle.condBlkStringBuffer = new StringBuffer();
                m_ocgle.condBlkStringBuffer.append((String)value);
           } else {
                System.out.println("No cond block data");
           }
            System.out.println("In cond block for dcm - exit");
        } else if (key == DISABLE_PDF) {
           System.out.println("m_ocgle.disablePDF: "+(String)value);
           String str = (String)value;
           // A null or empty value becomes "N".
           if( str==null || str.length()==0 )
              str = "N";
           m_ocgle.disablePDF = str;
           
        } else if (key == DCMQGROUPSTRING) {
            System.out.println("******************QuestionGROupSTring 1***************");
            // This buffer must already exist on the editor; unlike the condition block buffer, it
            // is not created here.
            m_ocgle.dcmQGStringBuffer.append((String)value);
            // As with the layout tag, only the newest piece is searched, so the ~E~ marker must
            // arrive whole within a single piece.
            if (((String)value).indexOf("~E~") >= 0) {
                // The whole string has been received; load it and drop the buffer.
                m_ocgle.loadDCMQuestionGroupString(m_ocgle.dcmQGStringBuffer.toString());
                m_ocgle.dcmQGStringBuffer = null;
                System.out.println("******************QuestionGROupSTring 2***************");
            }
            System.out.println("done!");
        } else if (key == CHANGES_SAVEORNOT) {
           // Only "Yes", in any letter case, turns saving of changes on. Any other text turns it
           // off, and null throws.
           if(((String)value).equalsIgnoreCase("Yes"))
                m_ocgle.m_ocgleChangesSave = true;
           else
                m_ocgle.m_ocgleChangesSave = false;
        } else if (key == FIELD_VALIDATION) {
          // Only "Y", in any letter case, enables field validation; "Yes" leaves it disabled.
          if(((String)value).equalsIgnoreCase("Y"))
               m_ocgle.m_ocgleFieldValidation = true;
          else
               m_ocgle.m_ocgleFieldValidation = false;
        } else if (key == DEFAULT_FONT_NAME){
            // The font name and size are stored as the given text, without checks.
            m_ocgle.defaultPromptFontName = (String)value;
        } else if (key == DEFAULT_FONT_SIZE) {
            m_ocgle.defaultPromptFontSize = (String)value;
        } else if (key == POST_EDIT_UPDATE) {
          // One-way: "Y" marks the editor as changed, and any other text leaves m_changed as it
          // was.
          if(((String)value).equalsIgnoreCase("Y"))
               m_ocgle.m_changed = true;
        } else if (key == FFL_BLOCK_WIDTH) {
            // Parsed with new Double, so text such as "12.5" is accepted, while non-numeric text
            // throws NumberFormatException out of setProperty before VBean sees the key.
            m_ocgle.ffl_block_width = new Double((String)value);
        } else if (key == DCM_MIN_X) {
            // Parsed the same way as FFL_BLOCK_WIDTH, with the same failure on non-numeric text.
            m_ocgle.dcm_min_x = new Double((String)value);
        } else if (key == FIELD_WIDTH) {
            // Set the field width value to the corresponding data member
            m_ocgle.m_fieldFontCharWidth = new Double((String) value);
        } else if (key == RDC_DCIF_IMAGES) {
           // Stored as given, null included, unlike the interface keys below, which ignore null.
           m_ocgle.rdc_dcif_images = (String)value;
        } else if (key == OPA_XMLTEMP_HTTP_IMAGES) {
            m_ocgle.opa_xmltemp_http_images = (String)value;
        } else if (key == OcgleWrapperInterface.LAYOUT_UNIT_OF_MEASUREMENT) {
           // 1 = points, 2 = inches, 3 = centimeters
           if(((String)value).equalsIgnoreCase("POINTS"))
              m_ocgle.m_ocgleUnit = 1;
           else if(((String)value).equalsIgnoreCase("CENTIMETERS"))
                m_ocgle.m_ocgleUnit = 3;
                else if(((String)value).equalsIgnoreCase("INCHES"))
                        m_ocgle.m_ocgleUnit = 2;
        } else if (key == OcgleWrapperInterface.SPELL_CHECK_URL) {
            // A null value keeps the previous URL. Other values are stored through toString, so
            // this key also accepts non-String values.
            if(value!=null)
               m_ocgle.spellCheckUrl = value.toString();
        } 
        else if (key == OcgleWrapperInterface.SPELL_CHECK_LANG) {
            System.out.println("jdoe SPELL_CHECK_LANG "+value);
            // Null keeps the previous language.
            if(value!=null)
               m_ocgle.spellCheckLang = value.toString();
        } 
        else if (key == OcgleWrapperInterface.SPELL_CHECK_ENABLED) {
           // Kept as text; it is not turned into a boolean the way CHANGES_SAVEORNOT and
           // FIELD_VALIDATION are.
           if(value!=null)
              m_ocgle.spellCheckEnabled = value.toString();
      } else if (key == OcgleWrapperInterface.RDC_DCIF_IMAGES_BROWSE) {
          // The browse and validate image settings follow the same rule: null is ignored and any
          // other value is stored through toString.
          if(value!=null)
             m_ocgle.rdc_dcif_images_browse = value.toString();
        } else if (key == OcgleWrapperInterface.RDC_DCIF_IMAGES_VALIDATE) {
          if(value!=null)
             m_ocgle.rdc_dcif_images_validate = value.toString();
        }
        // Every key reaches this line, whether or not a branch above handled it.
        return super.setProperty(key, value);
    }

    public void revert() {
        // Asks the form to revert, with a single space as the message.
        sendEventToCaller(FORM_REVERT, " ");
    }

    public void needEdit(String typeOfMessage){
             // typeOfMessage is passed through unchanged as the NEED_EDIT message.
             sendEventToCaller(NEED_EDIT,typeOfMessage);
    }

    /**
     * Empty body, so any action event delivered here is ignored.
     */
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * All five MouseListener methods have empty bodies.
     */
    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void saveFltId(String fltID) {
       // Forwards the value unchanged as the FLT_ID message; the size methods below that have a
       // body do the same under their own IDs.
       sendEventToCaller(FLT_ID, fltID);
    }

    public void saveFltWidth(String fltWidth) {
        sendEventToCaller(FLT_WIDTH, fltWidth);
    }

    public void saveHeaderHeight(String headHeight) {
    }

    public void saveFooterHeight(String footHeight) {
    }

    public void saveDCMRegionHeight(String dcmHeight) {
    }

    public void saveFirstBlockHeight(String blkHeight) {
      sendEventToCaller(FIRST_BLOCK_HEIGHT, blkHeight);
    }

    public void saveLastBlockHeight(String blkHeight) {
      sendEventToCaller(LAST_BLOCK_HEIGHT, blkHeight);
    }

    public void saveTotalHeight(String totHeight) {
    }

    public void saveMaxAllowedHeight(String maxAllowedHeight) {
        sendEventToCaller(MAXALLOWEDHEIGHT, maxAllowedHeight);
    }

    public void saveActualMaxHeight(String actualMaxHeight) {
        sendEventToCaller(ACTUALMAXHEIGHT, actualMaxHeight);
    }

    public void printPreview(String blockAllFlt) {
        // Both printPreview overloads raise PRINT_PREVIEW. This one carries blockAllFlt, while the
        // no-argument form sends a single space.
        sendEventToCaller(PRINT_PREVIEW, blockAllFlt);
    }

    public void annotateCrf(String blockAllFlt) {
        // Sends the same kind of payload as printPreview(String), under ANNOTATE_CRF instead.
        sendEventToCaller(ANNOTATE_CRF, blockAllFlt);
    }

    public void printPreview() {
        sendEventToCaller(PRINT_PREVIEW, " ");
    }

    public void printPreviewHtml() {
        // HTML preview has its own event and, like the no-argument printPreview, a single-space
        // message.
        sendEventToCaller(HTML_PRINT_PREVIEW, " ");
    }

}
