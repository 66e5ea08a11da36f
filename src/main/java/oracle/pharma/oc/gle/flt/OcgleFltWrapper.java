/*
 * Hosts the OcgleFlt layout editor as an Oracle Forms bean and relays traffic between the editor
 * and the form. Inbound, the form calls setProperty with one of the registered IDs to open the
 * window, to stream layout, flex field and question group text in pieces, and to pass settings
 * that are copied onto the editor. Outbound, each notice goes through sendEventToCaller, which
 * stores the text in the handler's WRAPPER_MESSAGE property and then fires a custom event named by
 * an ID. The editor exists only between showWindow and exit, so INITWINDOW must arrive before any
 * property that reaches into it.
 */
package oracle.pharma.oc.gle.flt;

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

/**
 * Serves both as the Forms bean and as the OcgleWrapperInterface target that the editor calls
 * back, since showWindow builds the editor with this wrapper as its argument.
 */
public class OcgleFltWrapper extends VBean implements ActionListener,
        MouseListener, OcgleWrapperInterface {
    /**
     * Each ID names one message between form and bean. setProperty matches them with ==, so only
     * these exact objects select a branch. Several fields register a name that differs from the
     * field name, such as HEADERHEIGHT under HEADER_HEIGHT, and the registered string is the
     * property's name.
     */
    public static final ID DISPLAY_FORMHELP = ID
            .registerProperty("DISPLAY_FORMHELP");
    public static final ID DOSAVE = ID.registerProperty("DOSAVE");
    public static final ID DOSAVE_START = ID.registerProperty("DOSAVE_START");
    public static final ID DOSAVE_START_END = ID.registerProperty("DOSAVE_START_END");
    public static final ID DOSAVE_END = ID.registerProperty("DOSAVE_END");
    public static final ID EXITLAYOUT = ID.registerProperty("EXITLAYOUT");
    public static final ID FORM_SAVED = ID.registerProperty("FORM_SAVED");
    public static final ID FORM_NOTSAVED = ID.registerProperty("FORM_NOTSAVED");
    public static final ID INITWINDOW = ID.registerProperty("INITWINDOW");
    public static final ID LAYOUTSTRING = ID.registerProperty("LAYOUTSTRING");
    public static final ID LAYOUTSTRING_INIT = ID
            .registerProperty("LAYOUTSTRING_INIT");
    /**
     * WRAPPER_MESSAGE has no event of its own: sendEventToCaller writes every outgoing payload
     * into it before firing the event ID, so a listener reads the payload from this property.
     */
    public static final ID WRAPPER_MESSAGE = ID
            .registerProperty("WRAPPER_MESSAGE");
    public static final ID DCMQGROUPSTRING = ID
            .registerProperty("DCMQGROUPSTRING");
    public static final ID FORM_REVERT = ID.registerProperty("FORM_REVERT");
    public static final ID HEADERHEIGHT = ID.registerProperty("HEADER_HEIGHT");
    public static final ID FOOTERHEIGHT = ID.registerProperty("FOOTER_HEIGHT");
    public static final ID DCMREGIONHEIGHT = ID
            .registerProperty("DCM_REGTION_HEIGHT");
    public static final ID TOTALHEIGHT = ID.registerProperty("TOTAL_HEIGHT");
    public static final ID FLTWIDTH = ID.registerProperty("FLT_WIDTH");
    public static final ID ANNOTATE_CRF = ID.registerProperty("ANNOTATE_CRF");
    public static final ID PRINT_PREVIEW = ID.registerProperty("PRINT_PREVIEW");
    public static final ID HTML_PRINT_PREVIEW = ID
            .registerProperty("HTML_PRINT_PREVIEW");
    public static final ID CHANGES_SAVEORNOT = ID
            .registerProperty("CHANGES_SAVEORNOT");
    public static final ID DEFAULT_FONT_NAME = ID
            .registerProperty("DEFAULT_FONT_NAME");
    public static final ID DEFAULT_FONT_SIZE = ID
            .registerProperty("DEFAULT_FONT_SIZE");
    public static final ID FLEXFIELD_STRING = ID
            .registerProperty("FLEXFIELD_STRING");
    public static final ID FIELD_WIDTH = ID.registerProperty("FIELD_WIDTH");
    public static final ID DEFAULT_FIELD_FONT_NAME = ID
            .registerProperty("DEFAULT_FIELD_FONT_NAME");
    public static final ID DEFAULT_FIELD_FONT_SIZE = ID
            .registerProperty("DEFAULT_FIELD_FONT_SIZE");
    public static final ID OPA_XMLTEMP_HTTP_IMAGES = ID
            .registerProperty("OPA_XMLTEMP_HTTP_IMAGES");
    public static final ID RDC_DCIF_IMAGES = ID
            .registerProperty("RDC_DCIF_IMAGES");
    public static final ID LAYOUT_UNIT_OF_MEASUREMENT = ID
            .registerProperty("LAYOUT_UNIT_OF_MEASUREMENT");

    /**
     * Static, so every wrapper in the JVM shares it; showWindow overwrites it, and exit falls back
     * to it when m_frame is null.
     */
    public static BufferedFrame _demoFrame = null;
    public static BufferedFrame m_ocgleDemoFrame = null;
    /**
     * This instance's own frame, set by showWindow; exit disposes it in preference to the static
     * one.
     */
    private BufferedFrame m_frame;

    public Vector ocgleRectanglesNeedingId = null;
    protected IHandler m_Handler = null;
    /**
     * Set only by save and cleared by displaySaved and displayNotSaved, so either reply path from
     * the form ends the in-flight state.
     */
    protected boolean m_isSaveBeingProcessed = false;
    /**
     * Null until showWindow and again after exit, so the setProperty branches that write into the
     * editor need the window open first.
     */
    protected OcgleFlt m_ocgle = null;
    protected int m_rectangleId;

    /**
     * Hands the help file name to the form as a DISPLAY_FORMHELP event; the bean itself shows
     * nothing.
     */
    public void showHelpFile(String helpFile) {
        // notify the caller
        sendEventToCaller(DISPLAY_FORMHELP, helpFile);
    }

    /**
     * Reply path for FORM_SAVED: shows the save dialog centred on the editor's parent frame, then
     * ends the in-flight save. The parent is cast to Frame, so the editor must sit directly in a
     * Frame, as showWindow arranges.
     */
    public void displaySaved() {
        OcgleSaveDialog jd;

        jd = new OcgleSaveDialog((Frame) m_ocgle.getParent(), null, true);
        WindowUtils.centerWindow(jd, (Frame) m_ocgle.getParent());
        jd.show();
        m_isSaveBeingProcessed = false;
    }

    /**
     * Reply path for FORM_NOTSAVED and for a failed save; the alert text is fixed, and saveData is
     * not shown.
     */
    public void displayNotSaved(String saveData) {
        m_ocgle.doAlert("Data Not Saved.");
        m_isSaveBeingProcessed = false;
    }

    /**
     * Disposes the frame, drops the editor and tells the form with an EXITLAYOUT event whose text
     * is a placeholder. Because setProperty(EXITLAYOUT) also lands here, a form that sends
     * EXITLAYOUT gets an EXITLAYOUT event back.
     */
    public void exit() {
        (m_frame != null ? m_frame : _demoFrame).dispose();
        // From here on, any setProperty branch that touches the editor needs a new showWindow
        // first.
        m_ocgle = null;

        this.sendEventToCaller(EXITLAYOUT, "DUMMY");

    }

    /**
     * Keeps the handler before super.init so that sendEventToCaller can reach it later; without
     * init, m_Handler stays null.
     */
    public void init(IHandler handler) {
        // save the handler
        m_Handler = handler;

        // call the superclass to handle standard initializations
        super.init(m_Handler);
    }

    /**
     * Serialises the editor to one string and streams it to the form. Under 10000 characters it
     * goes as a single DOSAVE_START_END event. Otherwise slices of 9999 characters go out as
     * DOSAVE_START, then DOSAVE for each middle slice, then DOSAVE_END for the last, so the form
     * must join them in arrival order.
     */
    public void save() {
        try {
            // Marks a save as in flight. The FORM_SAVED and FORM_NOTSAVED replies reset this flag,
            // and so does a failed save below.
            m_isSaveBeingProcessed = true;
            String s1 = m_ocgle.saveDcmXMLSaxToString();

            // A null result with a recorded fatal error ends the save quietly, and no event is
            // sent.
            if (s1 == null && m_ocgle.fatalError != null) {
                return;
            }

            int length = s1.length();
            // large payloads are sent to the caller in chunks
            if (length < 10000) {
                sendEventToCaller(DOSAVE_START_END, s1);
            } else {
                // The step is 9999, not 10000. For length 25000, i=0 sends [0,9999) as
                // DOSAVE_START, i=9999 sends [9999,19998) as DOSAVE, and i=19998 caps endLength at
                // 25000 and sends DOSAVE_END.
                for (int i = 0; i < length; i = i + 10000 - 1) {
                    // endLength is min(i + 9999, length), so the last slice never runs past the
                    // end of s1.
                    int endLength = ((i + 10000 - 1) > length) ? length
                            : (i + 10000 - 1);
                    String s2 = s1.substring(i, endLength);

                    // Since length is at least 10000 here, the first slice never reaches the end,
                    // so START and END never fall on the same slice. For length exactly 10000 the
                    // final slice is the one character at index 9999.
                    if (i == 0) {
                        sendEventToCaller(DOSAVE_START, s2);
                    } else if ((i > 0) && endLength < length) {
                        sendEventToCaller(DOSAVE, s2);
                    } else {
                        sendEventToCaller(DOSAVE_END, s2);
                    }

                    s2 = null;
                }
            }

            s1 = null;
        } catch (Exception e) {
            // Any exception, including one partway through the slices, clears the flag and reports
            // Data Not Saved if the editor still exists; slices already sent stay sent.
            System.out
                    .println("OcgleDCMWrapper.save() using saveXMLToString() got exception : " +
                            e.toString());
            m_isSaveBeingProcessed = false;
            if (m_ocgle != null)
                displayNotSaved(e.toString());
        }
    }

    /**
     * Two-step hand-off: the payload goes into WRAPPER_MESSAGE on the handler, then a CustomEvent
     * carrying eventType is dispatched. A failure in the first step is printed and the event is
     * still dispatched. When init was never called, m_Handler is null, and the resulting
     * NullPointerException lands in this catch.
     */
    public void sendEventToCaller(ID eventType, String CRFXML) {
        try {
            m_Handler.setProperty(WRAPPER_MESSAGE, CRFXML);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every outgoing payload is echoed here with the same prefix, whatever the event type.
        OcgleFltApplet.debugEcho("Saving " + CRFXML);
        dispatchCustomEvent(new CustomEvent(m_Handler, eventType)); // send to listeners of the eventType event
    }

    // this method determines the mode
    public int getMode() {
        return OcgleConstant.DCM_EDITOR;
    }

    /**
     * Builds the editor with this wrapper as its owner, then shows it in a new 800 by 700 frame
     * titled DCM Layout Editor 1. The editor is added first to the bean and then to the frame; an
     * AWT component has a single parent, so the second add leaves it in the frame.
     */
    public void showWindow() {
        // A null layout means children keep whatever bounds they are given, with no layout manager
        // resizing them.
        setLayout(null);

        this.m_ocgle = new OcgleFlt(this);
        add(m_ocgle);

        // The frame is static, so a second showWindow replaces it; exit() disposes this wrapper's
        // own frame.
        _demoFrame = new BufferedFrame();
        m_frame = _demoFrame;
        _demoFrame.add(m_ocgle);
        _demoFrame.setTitle("DCM Layout Editor" + " " + 1);
        // Closing the window goes through the editor's own doExit instead of disposing the frame
        // here.
        _demoFrame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    m_ocgle.doExit();
                }
            });

        _demoFrame.setSize(800, 700);
        _demoFrame.show();
    }

    /**
     * Runs the stand-alone demo, with no Forms runtime behind the bean.
     */
    public static void main(String[] arg) {
        demo();
    }

    /**
     * Feeds a fixed layout to a fresh wrapper in 43 string pieces, the first through
     * LAYOUTSTRING_INIT and the rest through LAYOUTSTRING, the way the form streams text in
     * slices.
     */
    public static void demo() {
        String s1 = " ~G~ ~R~ : ~E~ ~G~OCJLE~R~:8:23:SansSerif.11:SansSerif.11~G~DCMLAYOUT~R~:123432:1:1:ATESTLAYOUT SUBSET 1 LAYOUT 1~G~PAGE~R~:1:80:22~R~:2:80:22~G~DCMQG~R~:128032:ADVERSE_EVENT:4:1:A:Y~R~:128132:ACCEPTANCE_TESTING_GROUP:6:4:L:Y";
        String s2 = "~G~DCMQG~R~:128232:BLOOD_PRESSURE:1:1:L:Y~R~:128332:DEMOGRAPHY:1:1:L:N~R~:128432:DOSING:1:7:L:N~R~:128732:HEMATOLOGY:1:1:L:N~R~:128832:VITAL_SIGNS:3:1:L:Y~R~:128932:ONE_HUNDRED_QUES:1:1:L:N~G~DCMQ~R~:8018432:1:ANY_SIDE_EFFECT:1:2:4:CHAR:128032:3::Y:N";
        String s3 = "~G~DCMQ~R~:8018532:1:SE_SYMPTON:6:2:41:CHAR:128032:40::Y:N~R~:8018632:1:ONSET_DATE:48:2:9:DATE:128032:11::Y:N~R~:8018732:1:STOP_DATE:61:2:9:DATE:128032:11::Y:N~R~:8018832:1:SE_SERIOUS_AE:74:2:4:CHAR:128032:3::Y:N";
        String s4 = "~G~DCMQ~R~:8018932:1:SE_SEVERITY:79:2:11:CHAR:128032:10::Y:N~R~:8019032:1:SE_RELATIONSHIP:91:2:11:CHAR:128032:10::Y:N~R~:8019132:1:SE_CAUSE:103:2:31:CHAR:128032:30::Y:N~R~:8019232:1:SE_ACTION_TAKEN:135:2:4:CHAR:128032:3::Y:N";
        String s5 = "~G~DCMQ~R~:8019332:1:SE_EFFECT:140:2:16:CHAR:128032:15::Y:N~R~:8019432:1:SE_CON_MED:157:2:4:CHAR:128032:3::Y:N~R~:8019532:1:SE_HOSPITALISED:162:2:4:CHAR:128032:3::Y:N~R~:8019632:1:SE_PROCEDURE:167:2:4:CHAR:128032:3::Y:N";
        String s6 = "~G~DCMQ~R~:8019732:1:ACCEPT_TEST_QUESTION<1>:17:7:41:CHAR:128132:40::Y:N~R~:8019932:1:TESTING_DATE:20:8:9:DATE:128132:11::Y:N~R~:8020032:1:TEST_TIME:42:8:7:TIME:128132:5::N:N~R~:8019832:1:ACCEPT_TEST_QUESTION<2>:17:9:41:CHAR:128132:40::Y:N";
        String s7 = "~G~DCMQ~R~:8020132:1:ACTIVE_CHAR_Q:61:10:16:CHAR:128132:15::Y:N~R~:8020232:2:BP_SYSOLIC:10:1:9:NUMBER:128232:8::Y:N~R~:8020332:2:BP_DIASTOLIC:29:1:9:NUMBER:128232:8::Y:N~R~:8020432:2:SEX:12:3:16:CHAR:128332:15::Y:Y";
        String s8 = "~G~DCMQ~R~:8020532:2:BIRTHDATE:19:5:9:DATE:128332:11::Y:N~R~:8020632:2:CHILD_BEAR_POTENTIAL:35:5:4:CHAR:128332:3::Y:N~R~:8020732:2:PREGNANCY_TEST:43:5:11:CHAR:128332:10::Y:N~R~:8020832:2:REASON_NON_CHILD_BEA:58:5:16:CHAR:128332:15::Y:N";
        String s9 = "~G~DCMQ~R~:8020932:2:CONTRACEPTION_USED:78:5:4:CHAR:128332:3::Y:N~R~:8021032:2:DOSE_NO:13:7:3:NUMBER:128432:2::Y:N~R~:8021132:2:DOSEDT:28:7:9:DATE:128432:11::Y:N~R~:8021232:2:DOSE:1:11:101:CHAR:128432:78::Y:N";
        String s10 = "~G~DCMQ~R~:8022932::RBC:::9:NUMBER:128732:8:xx:Y:N~R~:8023032::HEMOGLOBIN:::9:NUMBER:128732:8:xx:Y:N~R~:8023132::HEMATOCRIT:::9:NUMBER:128732:8:xx:Y:N~R~:8023232::PLATELET_COUNT:::9:NUMBER:128732:8:xx:Y:N~R~:8023332::WBC:::9:NUMBER:128732:8:ss:Y:N";
        String s11 = "~G~DCMQ~R~:8023432::NEUTROPHIL:::9:NUMBER:128732:8:aa:Y:N~R~:8023532::LYMPHOCYTES:::9:NUMBER:128732:8:bb:Y:N~R~:8023632::MONOCYTES:::9:NUMBER:128732:8:cc:Y:N~R~:8023732::EOSINOPHILS:::9:NUMBER:128732:8:cc:Y:N";
        String s12 = "~G~DCMQ~R~:8023832::BASOPHILS:::9:NUMBER:128732:8:cc:Y:N~R~:8023932::WEIGHT_UNIT:::6:CHAR:128832:5:Weight Unit:Y:N~R~:8024032::WEIGHT:::6:NUMBER:128832:5:Weight:Y:N~R~:8024132::HEIGHT:::9:NUMBER:128832:8:xxx:Y:N";
        String s13 = "~G~DCMQ~R~:8024232::HEIGHT_UNIT:::6:CHAR:128832:5:yyy:Y:N~R~:8024332::BP_SYSOLIC:::9:NUMBER:128832:8:zzz:Y:N~R~:8024432::BP_DIASTOLIC:::9:NUMBER:128832:8:aaa:Y:N~R~:8024532::PULSE:::9:NUMBER:128832:8:bbb:Y:N";
        String s14 = "~G~DCMQ~R~:8024632::PE_POSITION_BP:::11:CHAR:128832:10:ccc:Y:N~R~:8024732::Q_1:::2:CHAR:128932:1:Dx Extract TC 193:Y:N~R~:8024832::Q_2:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8024932::Q_3:::2:CHAR:128932:1:Dx TC 193:Y:N";
        String s15 = "~G~DCMQ~R~:8025032::Q_4:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025132::Q_5:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025232::Q_6:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025332::Q_7:::2:CHAR:128932:1:Dx TC:Y:N~R~:8025432::Q_8:::2:CHAR:128932:1:Dx TC 193:Y:N";
        String s16 = "~G~DCMQ~R~:8025532::Q_9:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025632::Q_10:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025732::Q_11:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8025832::Q_12:::6:NUMBER:128932:5:Dx TC 193:Y:N";
        String s17 = "~G~DCMQ~R~:8025932::Q_13:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026032::Q_14:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026132::Q_15:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026232::Q_16:::6:NUMBER:128932:5:Dx TC 193:Y:N";
        String s18 = "~G~DCMQ~R~:8026332::Q_17:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026432::Q_18:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026532::Q_19:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026632::Q_20:::6:NUMBER:128932:5:Dx TC 193:Y:N";
        String s19 = "~G~DCMQ~R~:8026732::Q_21:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8026832::Q_22:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8026932::Q_23:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027032::Q_24:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s20 = "~G~DCMQ~R~:8027132::Q_25:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027232::Q_26:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027332::Q_27:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027432::Q_28:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s21 = "~G~DCMQ~R~:8027532::Q_29:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027632::Q_30:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027732::Q_31:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027832::Q_32:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s22 = "~G~DCMQ~R~:8027932::Q_33:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028032::Q_34:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028132::Q_35:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028232::Q_36:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s23 = "~G~DCMQ~R~:8028332::Q_37:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028432::Q_38:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028532::Q_39:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028632::Q_40:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s24 = "~G~DCMQ~R~:8028732::Q_41:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028832::Q_42:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028932::Q_43:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029032::Q_44:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s25 = "~G~DCMQ~R~:8029132::Q_45:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029232::Q_46:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029332::Q_47:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029432::Q_48:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s26 = "~G~DCMQ~R~:8029532::Q_49:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029632::Q_50:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029732::Q_51:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029832::Q_52:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s27 = "~G~DCMQ~R~:8029932::Q_53:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030032::Q_54:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030132::Q_55:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030232::Q_56:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s28 = "~G~DCMQ~R~:8030332::Q_57:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030432::Q_58:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030532::Q_59:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030632::Q_60:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s29 = "~G~DCMQ~R~:8030732::Q_61:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030832::Q_62:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030932::Q_63:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031032::Q_64:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s30 = "~G~DCMQ~R~:8031132::Q_65:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031232::Q_66:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031332::Q_67:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031432::Q_68:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s31 = "~G~DCMQ~R~:8031532::Q_69:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031632::Q_70:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031732::Q_71:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031832::Q_72:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s32 = "~G~DCMQ~R~:8031932::Q_73:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032032::Q_74:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032132::Q_75:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032232::Q_76:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s33 = "~G~DCMQ~R~:8032332::Q_77:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032432::Q_78:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032532::Q_79:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032632::Q_80:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s34 = "~G~DCMQ~R~:8032732::Q_81:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032832::Q_89:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032932::Q_82:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033032::Q_83:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s35 = "~G~DCMQ~R~:8033132::Q_84:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033232::Q_85:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033332::Q_86:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033432::Q_87:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s36 = "~G~DCMQ~R~:8033532::Q_88:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033632::Q_90:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033732::Q_91:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033832::Q_92:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s37 = "~G~DCMQ~R~:8033932::Q_93:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034032::Q_94:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034132::Q_95:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034232::Q_96:::21:CHAR:128932:20:Dx TC 193:Y:N";
        String s38 = "~G~DCMQ~R~:8034332::Q_97:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034432::Q_98:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034532::Q_99:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034632::Q_100:::21:CHAR:128932:20:Dx TC 193:Y:N~G~TEXT~R~:1:1:1:xxx~R~:1:6:1:yyy";
        String s39 = "~G~TEXT~R~:1:48:1:zzz~R~:1:61:1:aaa~R~:1:74:1:bbb~R~:1:79:1:ccc~R~:1:91:1:ddd~R~:1:103:1:eee~R~:1:135:1:fff~R~:1:140:1:ggg~R~:1:157:1:hhh~R~:1:162:1:iii~R~:1:167:1:jjj~R~:1:1:7:ACCEPTANCE TEST~R~:1:1:8:ACCEPTANCE TESTING~R~:1:32:8:TEST TIME";
        String s40 = "~G~TEXT~R~:1:1:9:ACCEPTANCE TEST~R~:1:1:10:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX~R~:1:1:11:ACCEPTANCE TEST~R~:1:1:12:ACCEPTANCE TESTING~R~:1:32:12:TEST TIME~R~:1:1:13:ACCEPTANCE TEST";
        String s41 = "~G~TEXT~R~:1:1:14:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX~R~:1:1:15:ACCEPTANCE TEST~R~:1:1:16:ACCEPTANCE TESTING~R~:1:32:16:TEST TIME~R~:1:1:17:ACCEPTANCE TEST~R~:1:1:18:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX";
        String s42 = "~G~TEXT~R~:1:1:19:ACCEPTANCE TEST~R~:1:1:20:ACCEPTANCE TESTING~R~:1:32:20:TEST TIME~R~:1:1:21:ACCEPTANCE TEST~R~:1:1:22:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX~R~:2:1:1:Systolic~R~:2:19:1:Diastolic~R~:2:1:3:patient sex";
        String s43 = "~G~TEXT~R~:2:1:5:Patient Birthdate~R~:2:31:5:xxx~R~:2:39:5:yyy~R~:2:54:5:zzz~R~:2:74:5:aaa~R~:2:1:7:Dose Number~R~:2:16:7:Dosing Date~R~:2:1:9:Dosage~G~~E~";

        // The wrapper is built without init(), so no handler exists for these calls. It is given
        // its window first, so the editor exists.
        OcgleFltWrapper owr = new OcgleFltWrapper();
        owr.showWindow();
        // LAYOUTSTRING_INIT has no branch in setProperty, so this first piece reaches only the
        // superclass, while the later pieces go into the editor's buffer.
        owr.setProperty(LAYOUTSTRING_INIT, s1);
        owr.setProperty(LAYOUTSTRING, s2);
        owr.setProperty(LAYOUTSTRING, s3);
        owr.setProperty(LAYOUTSTRING, s4);
        owr.setProperty(LAYOUTSTRING, s5);
        owr.setProperty(LAYOUTSTRING, s6);
        owr.setProperty(LAYOUTSTRING, s7);
        owr.setProperty(LAYOUTSTRING, s8);
        owr.setProperty(LAYOUTSTRING, s9);
        owr.setProperty(LAYOUTSTRING, s10);
        owr.setProperty(LAYOUTSTRING, s11);
        owr.setProperty(LAYOUTSTRING, s12);
        owr.setProperty(LAYOUTSTRING, s13);
        owr.setProperty(LAYOUTSTRING, s14);
        owr.setProperty(LAYOUTSTRING, s15);
        owr.setProperty(LAYOUTSTRING, s16);
        owr.setProperty(LAYOUTSTRING, s17);
        owr.setProperty(LAYOUTSTRING, s18);
        owr.setProperty(LAYOUTSTRING, s19);
        owr.setProperty(LAYOUTSTRING, s20);
        owr.setProperty(LAYOUTSTRING, s21);
        owr.setProperty(LAYOUTSTRING, s22);
        owr.setProperty(LAYOUTSTRING, s23);
        owr.setProperty(LAYOUTSTRING, s24);
        owr.setProperty(LAYOUTSTRING, s25);
        owr.setProperty(LAYOUTSTRING, s26);
        owr.setProperty(LAYOUTSTRING, s27);
        owr.setProperty(LAYOUTSTRING, s28);
        owr.setProperty(LAYOUTSTRING, s29);
        owr.setProperty(LAYOUTSTRING, s30);
        owr.setProperty(LAYOUTSTRING, s31);
        owr.setProperty(LAYOUTSTRING, s32);
        owr.setProperty(LAYOUTSTRING, s33);
        owr.setProperty(LAYOUTSTRING, s34);
        owr.setProperty(LAYOUTSTRING, s35);
        owr.setProperty(LAYOUTSTRING, s36);
        owr.setProperty(LAYOUTSTRING, s37);
        owr.setProperty(LAYOUTSTRING, s38);
        owr.setProperty(LAYOUTSTRING, s39);
        owr.setProperty(LAYOUTSTRING, s40);
        owr.setProperty(LAYOUTSTRING, s41);
        owr.setProperty(LAYOUTSTRING, s42);
        owr.setProperty(LAYOUTSTRING, s43);
    }

    /**
     * Dispatches on the ID by reference. Each branch acts on the value, and every ID, handled here
     * or not, is then passed to super.setProperty, whose result is returned. Most branches cast
     * the value to String, so any other type throws ClassCastException.
     */
    public boolean setProperty(ID propertyType, Object value) {
        if (propertyType == EXITLAYOUT) {
            this.exit();
        } else if (propertyType == FORM_NOTSAVED) {
            this.displayNotSaved((String) value);
        } else if (propertyType == FORM_SAVED) {
            this.displaySaved();
        } else if (propertyType == INITWINDOW) {
            this.showWindow();
        } else if (propertyType == FLEXFIELD_STRING) {
            String fieldStr = (String) value;

            // Flex field text is buffered and loaded only when the piece contains the closing
            // FlexFields tag. Pieces without that tag are appended and kept for later.
            if (fieldStr != null) {
                // This buffer is shared with the LAYOUTSTRING branch, so pieces of both streams
                // land in the same StringBuffer.
                if (this.m_ocgle.stringBuffer == null) {
                    this.m_ocgle.stringBuffer = new StringBuffer();
                }

                this.m_ocgle.stringBuffer.append(fieldStr);
                // Only the current piece is searched, so a closing tag split across two pieces is
                // not detected.
                if (fieldStr.indexOf("</FlexFields>") >= 0) {
                    this.m_ocgle.loadFlextFields();
                }
            }
        } else if (propertyType == FIELD_WIDTH) {
            // Parsed with new Double, so "7.5" gives 7.5, while text that is not a number throws
            // NumberFormatException out of setProperty.
            this.m_ocgle.m_fieldFontCharWidth = new Double((String) value);
        } else if (propertyType == LAYOUTSTRING) {
            String fieldStr = (String) value;

            // Each piece is appended, and createFltLayout_bean runs once a piece containing
            // </DCIFLT> arrives. As with flex fields, that tag must arrive whole in one piece.
            if (this.m_ocgle.stringBuffer == null) {
                this.m_ocgle.stringBuffer = new StringBuffer();
            }

            this.m_ocgle.stringBuffer.append((String) value);

            if (fieldStr.indexOf("</DCIFLT>") >= 0) {
                this.m_ocgle.createFltLayout_bean();
            }
        } else if (propertyType == DCMQGROUPSTRING) {
            // The editor must already hold a dcmQGStringBuffer, because this branch does not
            // create one.
            this.m_ocgle.dcmQGStringBuffer.append((String) value);

            // The first piece containing ~E~ ends the stream: the joined buffer is loaded and the
            // buffer field is then set to null.
            if (((String) value).indexOf("~E~") >= 0) {
                this.m_ocgle.loadDCMQuestionGroupString(this.m_ocgle.dcmQGStringBuffer
                        .toString());
                this.m_ocgle.dcmQGStringBuffer = null;
            }
        } else if (propertyType == CHANGES_SAVEORNOT) {
            // "Yes" in any letter case, such as "yes" or "YES", sets the flag; any other text
            // clears it.
            if (((String) value).equalsIgnoreCase("Yes")) {
                this.m_ocgle.m_ocgleChangesSave = true;
            } else {
                this.m_ocgle.m_ocgleChangesSave = false;
            }
        } else if (propertyType == DEFAULT_FONT_NAME) {
            this.m_ocgle.defaultPromptFontName = (String) value;
        } else if (propertyType == DEFAULT_FONT_SIZE) {
            this.m_ocgle.defaultPromptFontSize = (String) value;
        } else if (propertyType == DEFAULT_FIELD_FONT_NAME) {
            this.m_ocgle.defaultFieldFontName = (String) value;
        } else if (propertyType == DEFAULT_FIELD_FONT_SIZE) {
            this.m_ocgle.defaultFieldFontSize = (String) value;
        } else if (propertyType == RDC_DCIF_IMAGES) {
            this.m_ocgle.rdc_dcif_images = (String) value;
        } else if (propertyType == OPA_XMLTEMP_HTTP_IMAGES) {
            this.m_ocgle.opa_xmltemp_http_images = (String) value;
        } else if (propertyType == LAYOUT_UNIT_OF_MEASUREMENT) {
            //will be Points,Centimeters,Inches
            if (((String) value).equalsIgnoreCase("POINTS")) {
                // The mapping is POINTS to 1, INCHES to 2 and CENTIMETERS to 3, in any case; any
                // other text leaves m_ocgleUnit as it was.
                m_ocgle.m_ocgleUnit = 1;
            } else if (((String) value).equalsIgnoreCase("CENTIMETERS")) {
                m_ocgle.m_ocgleUnit = 3;
            } else if (((String) value).equalsIgnoreCase("INCHES")) {
                m_ocgle.m_ocgleUnit = 2;
            }
        } else if (propertyType == SPELL_CHECK_URL) {
            // These settings are stored through toString, and a null value leaves the editor's
            // field unchanged, unlike the String-cast branches above.
            if (value != null)
                this.m_ocgle.spellCheckUrl = value.toString();
        } else if (propertyType == SPELL_CHECK_LANG) {
            if (value != null)
                this.m_ocgle.spellCheckLang = value.toString();
        } else if (propertyType == SPELL_CHECK_ENABLED) {
            if (value != null)
                this.m_ocgle.spellCheckEnabled = value.toString();
        } else if (propertyType == RDC_DCIF_IMAGES_BROWSE) {
            if (value != null)
                this.m_ocgle.rdc_dcif_images_browse = value.toString();
        } else if (propertyType == RDC_DCIF_IMAGES_VALIDATE) {
            if (value != null)
                this.m_ocgle.rdc_dcif_images_validate = value.toString();
        }

        return super.setProperty(propertyType, value);
    }

    /**
     * Asks the form to revert; the single space is the payload that fills the message slot.
     */
    public void revert() {
        this.sendEventToCaller(FORM_REVERT, " ");
    }

    /**
     * Each save* size method forwards its value unchanged under its own ID, with no checking or
     * conversion here.
     */
    public void saveHeaderHeight(String val) {
        sendEventToCaller(HEADERHEIGHT, val);
    }

    public void saveFltWidth(String val) {
        sendEventToCaller(FLTWIDTH, val);
    }

    public void saveFooterHeight(String val) {
        sendEventToCaller(FOOTERHEIGHT, val);
    }

    public void saveDCMRegionHeight(String val) {
        sendEventToCaller(DCMREGIONHEIGHT, val);
    }

    public void saveTotalHeight(String val) {
        sendEventToCaller(TOTALHEIGHT, val);
    }

    /**
     * Without text, PRINT_PREVIEW carries a single space; the overload further down sends caller
     * text under the same ID.
     */
    public void printPreview() {
        sendEventToCaller(PRINT_PREVIEW, " ");
    }
    public void printPreviewHtml() {
        sendEventToCaller(HTML_PRINT_PREVIEW, " ");
    }
    /**
     * These interface callbacks and the listener methods below accept their calls and do nothing
     * in this wrapper.
     */
    public void needEdit(String text) {
    }

    public void saveFltId(String text) {
    }

    public void saveMaxAllowedHeight(String text) {
    }

    public void saveFirstBlockHeight(String text) {
    }

    public void actionPerformed(ActionEvent e) {
    }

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

    /**
     * Same event as printPreview(), but with the given text as payload.
     */
    public void printPreview(String text) {
        sendEventToCaller(PRINT_PREVIEW,text);
    }
    /**
     * Forwards the text to the form under ANNOTATE_CRF.
     */
    public void annotateCrf(String text) {
        sendEventToCaller(ANNOTATE_CRF, text);
    }
}
