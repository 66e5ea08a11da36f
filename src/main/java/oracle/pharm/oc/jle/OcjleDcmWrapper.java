/*
 * Hosts an OcjleDcm editor inside a separate frame and relays messages between it and an Oracle
 * Forms caller through a VBean. The caller drives the bean by setting properties: INITWINDOW
 * builds the editor and its frame, LAYOUTSTRING_INIT and then LAYOUTSTRING pieces feed layout text
 * into it, FORM_SAVED or FORM_NOTSAVED report the outcome of a save, and EXITLAYOUT closes it.
 * Outgoing traffic always goes through sendEventToCaller, which first stores the text in the
 * handler's WRAPPER_MESSAGE property and then dispatches a custom event whose ID tells the caller
 * what the text means. init must have stored the handler before any event is sent, and INITWINDOW
 * must come before any layout string or save result, because m_ocjle is only created in
 * showWindow. main and demo drive the same property sequence standalone.
 */
package oracle.pharm.oc.jle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.VBean;

/**
 a wrapper for OcjleDcm
 **/

public class OcjleDcmWrapper extends VBean implements ActionListener, MouseListener, OcjleWrapperInterface {

	/** ask the caller to display the FormHelp file for the given target
	 */
	public void showHelpFile(String theValue) {
		// The help target travels as the WRAPPER_MESSAGE content, and DISPLAY_FORMHELP tells the
		// caller how to use it.
		sendEventToCaller(DISPLAY_FORMHELP, theValue);
	} // showHelpFile

	/** tell the user data has been successfully saved
	 */
	public void displaySaved () {
		// The alert goes through the editor, so this needs showWindow to have created m_ocjle.
		m_ocjle.doAlert("Saved.");
		// Clears the flag that save sets, closing the save round trip that the caller answers with
		// FORM_SAVED.
		m_isSaveBeingProcessed=false;
	} // displaySaved

	/** something failed. please tell this to the user in an alertMessage
	 */
	public void displayNotSaved (String theFormFieldName) {
		// The alert text is fixed; the field name passed in by the caller does not appear in it.
		m_ocjle.doAlert("Data Not Saved.");
		m_isSaveBeingProcessed=false;
	} // displayNotSaved

	/** exit the layout editor
	 */
	public void exit () {
		// Disposes the frame shared through the static field, then drops the editor, so m_ocjle is
		// null until the next showWindow.
		_demoFrame.dispose();
		m_ocjle=null;
		// The event needs some content to place in WRAPPER_MESSAGE; this fixed text only fills
		// that slot.
		sendEventToCaller(EXITLAYOUT,"DUMMY");
	} // exit

	/**
	 * The handler is kept because sendEventToCaller uses it both as the target of WRAPPER_MESSAGE
	 * and as the source of every custom event.
	 */
	public void init(IHandler theHandler) {
		m_Handler = theHandler;
		super.init(theHandler);
	} // init

	/**
	 * Null until init runs.
	 */
	protected IHandler m_Handler	= null;
	/**
	 * Created by showWindow and set back to null by exit.
	 */
	protected OcjleDcm m_ocjle ;
	/**
	 * True from the start of save until displaySaved or displayNotSaved runs.
	 */
	protected boolean m_isSaveBeingProcessed	= false;

	public void save() {
		// The editor supplies the data to save already split into string pieces; each one becomes
		// a separate event.
		Vector l_saveStrings	= m_ocjle.getSaveStringVector();
		// Element 0 is read before the loop, so an empty vector throws
		// ArrayIndexOutOfBoundsException here and save needs at least one piece.
		String l_temp			= (String) l_saveStrings.elementAt(0);
		// Set before any piece is sent, so the flag is already true when the caller starts
		// handling DOSAVE_START or DOSAVE_START_END.
		m_isSaveBeingProcessed=true;

		// The pieces are sent strictly in vector order, so the caller can join them back together
		// in the order they arrive.
		for(int i=0; i <l_saveStrings.size(); i++) {
			String l_currentString = (String) l_saveStrings.elementAt(i);
			ID l_eventType 			= null;

			// Tags each piece by its place: with 3 pieces, index 0 gets DOSAVE_START, index 1
			// DOSAVE and index 2 DOSAVE_END; with 2 pieces the middle case never matches and they
			// get START and END.
			if (i == 0 && l_saveStrings.size() > 1) {
				l_eventType = DOSAVE_START;
			}
			else if (i == 0 && l_saveStrings.size() == 1) {
				// A single piece is both first and last, so it gets one combined tag and the
				// caller sees no separate end event.
				l_eventType = DOSAVE_START_END;
			}
			else if (i>0 && i<l_saveStrings.size()-1) {
				l_eventType = DOSAVE;
			}
			else {
				// Reached only for the last index when size is at least 2, since index 0 is
				// handled by the first two branches.
				l_eventType = DOSAVE_END;
			} // which type?

			// send each piece to the caller
			sendEventToCaller(l_eventType,l_currentString);
		}
	} // save

	/** send the requested event to the parent handler
	 */
	public void sendEventToCaller(ID theDstId, String theContent) {
		// The content must be stored before the event is dispatched, because the caller reads
		// WRAPPER_MESSAGE when it handles the event.
		try {
			m_Handler.setProperty(WRAPPER_MESSAGE, theContent);
		}
		catch (Exception e) {
			// A failure here is only printed; the event is still dispatched below, and the caller
			// then reads whatever WRAPPER_MESSAGE held before.
			e.printStackTrace();
		}
		// The echo says "Saving" for every outgoing event, including help requests and exit.
		Ocjle.debugEcho ("Saving " + theContent);
		// The handler is the event source and theDstId the event ID, which is how the caller tells
		// a help request, an exit and each kind of save piece apart.
		dispatchCustomEvent(new CustomEvent(m_Handler,theDstId));
	} // sendEventToCaller

	// ///////// //
	// CONSTANTS
	// ///////// //
	public static final ID DISPLAY_FORMHELP =
		ID.registerProperty("DISPLAY_FORMHELP"); // out: help target
	/**
	 * setProperty matches incoming IDs with ==, so incoming properties are recognized only when
	 * they arrive as these same registered ID instances.
	 */
	public static final ID DOSAVE =
		ID.registerProperty("DOSAVE"); // out: data piece other than the first and last
	public static final ID DOSAVE_START =
		ID.registerProperty("DOSAVE_START"); // out: first data piece
	public static final ID DOSAVE_START_END =
		ID.registerProperty("DOSAVE_START_END"); // out: all data in one piece
	public static final ID DOSAVE_END =
		ID.registerProperty("DOSAVE_END"); // out: last data piece
	public static final ID EXITLAYOUT =
		ID.registerProperty("EXITLAYOUT"); // in/out: close the editor
	public static final ID FORM_SAVED =
		ID.registerProperty("FORM_SAVED"); // in: data was saved
	public static final ID FORM_NOTSAVED =
		ID.registerProperty("FORM_NOTSAVED"); // in: data was not saved
	public static final ID INITWINDOW =
		ID.registerProperty("INITWINDOW"); // in: open the editor window
	public static final ID LAYOUTSTRING =
		ID.registerProperty("LAYOUTSTRING"); // in: further layout string
	public static final ID LAYOUTSTRING_INIT =
		ID.registerProperty("LAYOUTSTRING_INIT"); // in: first layout string
	/**
	 * Carries the text of every outgoing event; it is set on the handler just before each
	 * dispatch.
	 */
	public static final ID WRAPPER_MESSAGE =
		ID.registerProperty("WRAPPER_MESSAGE"); // out: content of the event sent

	/**
	 * Static, so every wrapper in the same JVM shares one frame, and exit or a new showWindow on
	 * any wrapper disposes it.
	 */
	public static BufferedFrame _demoFrame;
	public static BufferedFrame m_ocjleDemoFrame;

	protected int m_rectangleId;
	public Vector ocjleRectanglesNeedingId;

	/** we are running standalone
	 */
	public static void main(String [] theCommandLine) {
		// Standalone start: runs the demo sequence directly, with no Forms handler.
		demo ();
	} // main

	public static void demo () {
		// Sample layout delivered the way a caller would send it: one first piece and many further
		// pieces, which the editor reads in order until the final piece.
		String theLayout = " ~G~ ~R~ : ~E~ ~G~OCJLE~R~:8:23:SansSerif.11:SansSerif.11~G~DCMLAYOUT~R~:123432:1:1:ATESTLAYOUT SUBSET 1 LAYOUT 1~G~PAGE~R~:1:80:22~R~:2:80:22~G~DCMQG~R~:128032:ADVERSE_EVENT:4:1:A:Y~R~:128132:ACCEPTANCE_TESTING_GROUP:6:4:L:Y";
		String theLayout1 = "~G~DCMQG~R~:128232:BLOOD_PRESSURE:1:1:L:Y~R~:128332:DEMOGRAPHY:1:1:L:N~R~:128432:DOSING:1:7:L:N~R~:128732:HEMATOLOGY:1:1:L:N~R~:128832:VITAL_SIGNS:3:1:L:Y~R~:128932:ONE_HUNDRED_QUES:1:1:L:N~G~DCMQ~R~:8018432:1:ANY_SIDE_EFFECT:1:2:4:CHAR:128032:3::Y:N";
		String theLayout2 = "~G~DCMQ~R~:8018532:1:SE_SYMPTON:6:2:41:CHAR:128032:40::Y:N~R~:8018632:1:ONSET_DATE:48:2:9:DATE:128032:11::Y:N~R~:8018732:1:STOP_DATE:61:2:9:DATE:128032:11::Y:N~R~:8018832:1:SE_SERIOUS_AE:74:2:4:CHAR:128032:3::Y:N";
		String theLayout3 = "~G~DCMQ~R~:8018932:1:SE_SEVERITY:79:2:11:CHAR:128032:10::Y:N~R~:8019032:1:SE_RELATIONSHIP:91:2:11:CHAR:128032:10::Y:N~R~:8019132:1:SE_CAUSE:103:2:31:CHAR:128032:30::Y:N~R~:8019232:1:SE_ACTION_TAKEN:135:2:4:CHAR:128032:3::Y:N";
		String theLayout4 = "~G~DCMQ~R~:8019332:1:SE_EFFECT:140:2:16:CHAR:128032:15::Y:N~R~:8019432:1:SE_CON_MED:157:2:4:CHAR:128032:3::Y:N~R~:8019532:1:SE_HOSPITALISED:162:2:4:CHAR:128032:3::Y:N~R~:8019632:1:SE_PROCEDURE:167:2:4:CHAR:128032:3::Y:N";
		String theLayout5 = "~G~DCMQ~R~:8019732:1:ACCEPT_TEST_QUESTION<1>:17:7:41:CHAR:128132:40::Y:N~R~:8019932:1:TESTING_DATE:20:8:9:DATE:128132:11::Y:N~R~:8020032:1:TEST_TIME:42:8:7:TIME:128132:5::N:N~R~:8019832:1:ACCEPT_TEST_QUESTION<2>:17:9:41:CHAR:128132:40::Y:N";
		String theLayout6 = "~G~DCMQ~R~:8020132:1:ACTIVE_CHAR_Q:61:10:16:CHAR:128132:15::Y:N~R~:8020232:2:BP_SYSOLIC:10:1:9:NUMBER:128232:8::Y:N~R~:8020332:2:BP_DIASTOLIC:29:1:9:NUMBER:128232:8::Y:N~R~:8020432:2:SEX:12:3:16:CHAR:128332:15::Y:Y";
		String theLayout7 = "~G~DCMQ~R~:8020532:2:BIRTHDATE:19:5:9:DATE:128332:11::Y:N~R~:8020632:2:CHILD_BEAR_POTENTIAL:35:5:4:CHAR:128332:3::Y:N~R~:8020732:2:PREGNANCY_TEST:43:5:11:CHAR:128332:10::Y:N~R~:8020832:2:REASON_NON_CHILD_BEA:58:5:16:CHAR:128332:15::Y:N";
		String theLayout8 = "~G~DCMQ~R~:8020932:2:CONTRACEPTION_USED:78:5:4:CHAR:128332:3::Y:N~R~:8021032:2:DOSE_NO:13:7:3:NUMBER:128432:2::Y:N~R~:8021132:2:DOSEDT:28:7:9:DATE:128432:11::Y:N~R~:8021232:2:DOSE:1:11:101:CHAR:128432:78::Y:N";
		String theLayout9 = "~G~DCMQ~R~:8022932::RBC:::9:NUMBER:128732:8:xx:Y:N~R~:8023032::HEMOGLOBIN:::9:NUMBER:128732:8:xx:Y:N~R~:8023132::HEMATOCRIT:::9:NUMBER:128732:8:xx:Y:N~R~:8023232::PLATELET_COUNT:::9:NUMBER:128732:8:xx:Y:N~R~:8023332::WBC:::9:NUMBER:128732:8:ss:Y:N";
		String theLayout10 = "~G~DCMQ~R~:8023432::NEUTROPHIL:::9:NUMBER:128732:8:aa:Y:N~R~:8023532::LYMPHOCYTES:::9:NUMBER:128732:8:bb:Y:N~R~:8023632::MONOCYTES:::9:NUMBER:128732:8:cc:Y:N~R~:8023732::EOSINOPHILS:::9:NUMBER:128732:8:cc:Y:N";
		String theLayout11 = "~G~DCMQ~R~:8023832::BASOPHILS:::9:NUMBER:128732:8:cc:Y:N~R~:8023932::WEIGHT_UNIT:::6:CHAR:128832:5:Weight Unit:Y:N~R~:8024032::WEIGHT:::6:NUMBER:128832:5:Weight:Y:N~R~:8024132::HEIGHT:::9:NUMBER:128832:8:xxx:Y:N";
		String theLayout12 = "~G~DCMQ~R~:8024232::HEIGHT_UNIT:::6:CHAR:128832:5:yyy:Y:N~R~:8024332::BP_SYSOLIC:::9:NUMBER:128832:8:zzz:Y:N~R~:8024432::BP_DIASTOLIC:::9:NUMBER:128832:8:aaa:Y:N~R~:8024532::PULSE:::9:NUMBER:128832:8:bbb:Y:N";
		String theLayout13 = "~G~DCMQ~R~:8024632::PE_POSITION_BP:::11:CHAR:128832:10:ccc:Y:N~R~:8024732::Q_1:::2:CHAR:128932:1:Dx Extract TC 193:Y:N~R~:8024832::Q_2:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8024932::Q_3:::2:CHAR:128932:1:Dx TC 193:Y:N";
		String theLayout14 = "~G~DCMQ~R~:8025032::Q_4:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025132::Q_5:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025232::Q_6:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025332::Q_7:::2:CHAR:128932:1:Dx TC:Y:N~R~:8025432::Q_8:::2:CHAR:128932:1:Dx TC 193:Y:N";
		String theLayout15 = "~G~DCMQ~R~:8025532::Q_9:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025632::Q_10:::2:CHAR:128932:1:Dx TC 193:Y:N~R~:8025732::Q_11:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8025832::Q_12:::6:NUMBER:128932:5:Dx TC 193:Y:N";
		String theLayout16 = "~G~DCMQ~R~:8025932::Q_13:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026032::Q_14:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026132::Q_15:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026232::Q_16:::6:NUMBER:128932:5:Dx TC 193:Y:N";
		String theLayout17 = "~G~DCMQ~R~:8026332::Q_17:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026432::Q_18:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026532::Q_19:::6:NUMBER:128932:5:Dx TC 193:Y:N~R~:8026632::Q_20:::6:NUMBER:128932:5:Dx TC 193:Y:N";
		String theLayout18 = "~G~DCMQ~R~:8026732::Q_21:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8026832::Q_22:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8026932::Q_23:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027032::Q_24:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout19 = "~G~DCMQ~R~:8027132::Q_25:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027232::Q_26:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027332::Q_27:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027432::Q_28:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout20 = "~G~DCMQ~R~:8027532::Q_29:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027632::Q_30:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027732::Q_31:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8027832::Q_32:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout21 = "~G~DCMQ~R~:8027932::Q_33:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028032::Q_34:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028132::Q_35:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028232::Q_36:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout22 = "~G~DCMQ~R~:8028332::Q_37:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028432::Q_38:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028532::Q_39:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028632::Q_40:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout23 = "~G~DCMQ~R~:8028732::Q_41:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028832::Q_42:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8028932::Q_43:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029032::Q_44:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout24 = "~G~DCMQ~R~:8029132::Q_45:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029232::Q_46:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029332::Q_47:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029432::Q_48:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout25 = "~G~DCMQ~R~:8029532::Q_49:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029632::Q_50:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029732::Q_51:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8029832::Q_52:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout26 = "~G~DCMQ~R~:8029932::Q_53:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030032::Q_54:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030132::Q_55:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030232::Q_56:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout27 = "~G~DCMQ~R~:8030332::Q_57:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030432::Q_58:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030532::Q_59:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030632::Q_60:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout28 = "~G~DCMQ~R~:8030732::Q_61:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030832::Q_62:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8030932::Q_63:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031032::Q_64:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout29 = "~G~DCMQ~R~:8031132::Q_65:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031232::Q_66:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031332::Q_67:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031432::Q_68:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout30 = "~G~DCMQ~R~:8031532::Q_69:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031632::Q_70:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031732::Q_71:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8031832::Q_72:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout31 = "~G~DCMQ~R~:8031932::Q_73:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032032::Q_74:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032132::Q_75:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032232::Q_76:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout32 = "~G~DCMQ~R~:8032332::Q_77:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032432::Q_78:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032532::Q_79:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032632::Q_80:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout33 = "~G~DCMQ~R~:8032732::Q_81:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032832::Q_89:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8032932::Q_82:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033032::Q_83:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout34 = "~G~DCMQ~R~:8033132::Q_84:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033232::Q_85:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033332::Q_86:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033432::Q_87:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout35 = "~G~DCMQ~R~:8033532::Q_88:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033632::Q_90:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033732::Q_91:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8033832::Q_92:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout36 = "~G~DCMQ~R~:8033932::Q_93:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034032::Q_94:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034132::Q_95:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034232::Q_96:::21:CHAR:128932:20:Dx TC 193:Y:N";
		String theLayout37 = "~G~DCMQ~R~:8034332::Q_97:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034432::Q_98:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034532::Q_99:::21:CHAR:128932:20:Dx TC 193:Y:N~R~:8034632::Q_100:::21:CHAR:128932:20:Dx TC 193:Y:N~G~TEXT~R~:1:1:1:xxx~R~:1:6:1:yyy";
		String theLayout38 = "~G~TEXT~R~:1:48:1:zzz~R~:1:61:1:aaa~R~:1:74:1:bbb~R~:1:79:1:ccc~R~:1:91:1:ddd~R~:1:103:1:eee~R~:1:135:1:fff~R~:1:140:1:ggg~R~:1:157:1:hhh~R~:1:162:1:iii~R~:1:167:1:jjj~R~:1:1:7:ACCEPTANCE TEST~R~:1:1:8:ACCEPTANCE TESTING~R~:1:32:8:TEST TIME";
		String theLayout39 = "~G~TEXT~R~:1:1:9:ACCEPTANCE TEST~R~:1:1:10:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX~R~:1:1:11:ACCEPTANCE TEST~R~:1:1:12:ACCEPTANCE TESTING~R~:1:32:12:TEST TIME~R~:1:1:13:ACCEPTANCE TEST";
		String theLayout40 = "~G~TEXT~R~:1:1:14:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX~R~:1:1:15:ACCEPTANCE TEST~R~:1:1:16:ACCEPTANCE TESTING~R~:1:32:16:TEST TIME~R~:1:1:17:ACCEPTANCE TEST~R~:1:1:18:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX";
		String theLayout41 = "~G~TEXT~R~:1:1:19:ACCEPTANCE TEST~R~:1:1:20:ACCEPTANCE TESTING~R~:1:32:20:TEST TIME~R~:1:1:21:ACCEPTANCE TEST~R~:1:1:22:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX~R~:2:1:1:Systolic~R~:2:19:1:Diastolic~R~:2:1:3:patient sex";
		String theLayout42 = "~G~TEXT~R~:2:1:5:Patient Birthdate~R~:2:31:5:xxx~R~:2:39:5:yyy~R~:2:54:5:zzz~R~:2:74:5:aaa~R~:2:1:7:Dose Number~R~:2:16:7:Dosing Date~R~:2:1:9:Dosage~G~~E~";

		// No handler is set; the window is opened first, as a form does, so that the editor
		// exists when LAYOUTSTRING_INIT arrives.
		OcjleDcmWrapper l_helper = new OcjleDcmWrapper ();
		l_helper.setProperty(OcjleDcmWrapper.INITWINDOW,null);
		// The first piece goes through LAYOUTSTRING_INIT so loadString receives true and treats it
		// as the start of a layout.
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING_INIT,theLayout);
		// Each later piece uses LAYOUTSTRING so loadString receives false and treats it as a
		// continuation; the order of these calls matches the order of the pieces.
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout1);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout2);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout3);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout4);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout5);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout6);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout7);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout8);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout9);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout10);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout11);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout12);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout13);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout14);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout15);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout16);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout17);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout18);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout19);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout20);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout21);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout22);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout23);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout24);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout25);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout26);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout27);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout28);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout29);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout30);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout31);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout32);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout33);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout34);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout35);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout36);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout37);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout38);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout39);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout40);
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout41);
		// Setting this last piece ends the demo's property calls; nothing is sent out until the
		// user saves, asks for help or closes the window.
		l_helper.setProperty(OcjleDcmWrapper.LAYOUTSTRING,theLayout42);
	} // demo

	/* mouse listener methods */
	public void mouseExited(MouseEvent theMouseEvent) { } // mouseExited
	/**
	 * These empty bodies satisfy MouseListener; the bean takes no action on mouse input here.
	 */
	public void mouseReleased(MouseEvent theMouseEvent) {	} // mouseReleased
	public void mouseEntered(MouseEvent theMouseEvent) { }
	public void mouseClicked(MouseEvent theMouseEvent) { } // mouseClicked
	public void mousePressed(MouseEvent theMouseEvent) { } // mousePressed

	/**
	 * Required by ActionListener; no action is taken on action events.
	 */
	public void actionPerformed (ActionEvent theActionEvent) { } // actionPerformed

	/** handles the OCJLE properties set by the caller
	 *	@param theId - a ID matching an OCJLE property
	 *	@param theInfo - the new value
	 *	@return the result of the superclass setProperty
	 */
	public boolean setProperty(ID theId, Object theInfo) {
		// IDs are compared by reference, and whichever branch runs, every ID, handled or not, is
		// then passed on to the superclass below.
		if (theId == EXITLAYOUT) {
			exit();
		}
		else if (theId == FORM_NOTSAVED) {
			// theInfo is cast to String, so a value of any other type throws ClassCastException
			// before the alert is shown.
			displayNotSaved((String) theInfo);
		}
		else if (theId == FORM_SAVED) {
			displaySaved();
		}
		else if (theId == INITWINDOW) {
			// The value sent with INITWINDOW is ignored; the property only triggers creation of
			// the editor and its frame.
			showWindow();
		}
		else if (theId == LAYOUTSTRING_INIT) {
			// The true flag tells loadString that this is the first piece of a layout; m_ocjle
			// must already exist.
			m_ocjle.loadString((String) theInfo,true);
		}
		else if (theId ==  LAYOUTSTRING) {
			// Continuation pieces pass false and must follow the LAYOUTSTRING_INIT piece.
			m_ocjle.loadString((String) theInfo,false);
		} // which property?

		// The superclass result is returned for every ID, including those handled above.
		return super.setProperty(theId,theInfo);
	} // setProperty

	public void showWindow() {
		// A null layout manager leaves the position and size of any child to be set explicitly.
		setLayout(null);

		// The editor receives this wrapper, which it can use to call back into methods such as
		// save, showHelpFile or exit.
		m_ocjle = new OcjleDcm(this);
		add(m_ocjle);

		// The frame is a static field, so every wrapper in the same JVM shares it. A second
		// showWindow disposes the earlier frame before replacing the reference.
		if (_demoFrame != null) {
			// Only one frame is kept: an earlier one is disposed before the static reference is
			// replaced.
			_demoFrame.dispose();
		}
		_demoFrame = new BufferedFrame();
		// The editor is shown in this frame, not in the bean area of the form.
		_demoFrame.add(m_ocjle);

		_demoFrame.setTitle("DCM Layout Editor 1");

		// Closing the window runs exit, which disposes the frame and sends EXITLAYOUT to the
		// caller.
		_demoFrame.addWindowListener( new WindowAdapter(){
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});

		// pack size, show
		_demoFrame.pack();
		_demoFrame.show();
	} // showWindow

} // class
