/*
 * Builds an on-screen form for one DCM layout from a single delimited text string, and reports
 * that layout's identity back as a save string. loadString first lets loadInit read the separators
 * from a header. It then cuts the data into record groups, each group into records and each record
 * into fields, and loadRecordString sends every record to a loader chosen by its group label. The
 * loaders create pages, question groups, questions, fixed text and rectangles in inherited state;
 * questions with a page number go at their stated coordinates, while those without one are stacked
 * row by row onto generated pages, tracked by the not-laid-out fields kept here. Records depend on
 * earlier ones: scale and fonts come from the OCJLE group, a DCMQ record needs its DCMQG group
 * already added, placed items need their page, and a DCMLAYOUT record needs the component to sit
 * inside a Frame already.
 */
package oracle.pharm.oc.jle;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * Adds to the Ocjle editor the loading of DCM layout data and, through getSaveString and
 * getGroupLabel, the string that identifies the loaded layout. Records must reach the loaders
 * through loadString or loadRecordGroupString after a header has been read, because splitting
 * relies on the inherited separator fields that loadInit sets.
 */
public class OcjleDcm extends Ocjle implements OcjleSaveItem 
{
  /**
   * DCM id, taken from field 0 of the DCMLAYOUT record by loadDcm and written first in
   * getSaveString; the demo record ":120632:1:1:..." sets it to 120632.
   */
  protected int m_dcmId;
  /**
   * Layout serial number from field 2 of the DCMLAYOUT record; getSaveString writes it third,
   * after the subset number.
   */
  protected int m_layoutSn;
  /**
   * Subset serial number from field 1 of the DCMLAYOUT record; it comes before the layout number
   * both in the record and in the save string.
   */
  protected int m_subsetSn;
  /**
   * Window that demo creates to host the component; it is static, so each call to demo replaces
   * the one held here.
   */
  protected static BufferedFrame m_ocjleDcmDemoFrame;
  /**
   * Number of the last generated page for questions that arrive without a page. loadDcmq resets it
   * to 0 at the first such question and increments it before each new page, so the first generated
   * page is number 1.
   */
  protected int m_notLaidOutPageCount = 1;
  /**
   * Row limit for generated pages: a stacked question whose y would be 21 or more starts a new
   * page at y 0, so each generated page holds rows 0 through 20.
   */
  protected int m_notLaidOutMaxYAllowed = 21;
  /**
   * Becomes true at the first question without a page; until then there is no last stacked field
   * to measure the next row from.
   */
  protected boolean m_isNotLaidOutPageExists = false;
  /**
   * Last question placed on a generated page; the next stacked question goes at this field's y
   * plus its height. Placed questions never update it, so they do not shift the stacking.
   */
  protected OcjleField m_notLaidOutLastField;
  /**
   * Offset in the full input where the first record group starts, just past the record group
   * separator that follows the header. loadInit sets it, and loadString and showResult start from
   * it.
   */
  protected int m_recGrpStartPos;
  //------------------------------------------------------------------------------------------------------------
  public static void main(String[] args) 
  {
    // Arguments are ignored; all the work happens in demo.
    demo();		

  }
  //------------------------------------------------------------------------------------------------------------
  public static void demo()
  {
		// Builds a standalone component, with no wrapper, to show in its own window with sample
		// data.
		OcjleDcm ocjleDcm = new OcjleDcm();
		// A final alias lets the anonymous window listener below refer to the component.
		final OcjleDcm dcm = ocjleDcm;
		m_ocjleDcmDemoFrame = new BufferedFrame("JLE DCM demo");
    // The component must be in the frame before loadString runs, because the DCMLAYOUT record
    // casts getParent() to Frame to set the title and size.
    m_ocjleDcmDemoFrame.add(ocjleDcm);
    m_ocjleDcmDemoFrame.addWindowListener(new WindowAdapter() 
    		                                      {
                                                   public void windowClosing(WindowEvent e)
                                                   {
                                                    	// Closing the window is handed to the component's
                                                    	// doExit rather than handled here.
                                                    	dcm.doExit();
                                                   }
                                                  } ); 
    System.out.println("Demo A");

    System.out.println("Demo B");
		// Sample input traced through loadInit: the first character, a space, is the delimiter, so
		// "~G~" separates record groups, "~R~" separates records, ":" separates fields and "~E~"
		// ends the data. In each group the first record is its label (OCJLE, DCMLAYOUT, PAGE,
		// DCMQG, DCMQ, TEXT), and every later record starts with the field separator.
		String demoString =   " ~G~ ~R~ : ~E~ ~G~OCJLE~R~:8:23:SansSerif.13:SansSerif.13" +
  "~G~DCMLAYOUT~R~:120632:1:1:LAYOUTMASTER SUBSET 1 LAYOUT 1" +
  "~G~PAGE~R~:1::" +
  "~R~:2::" +
  "~R~:3::" +
  "~G~DCMQG~R~:125332:NR1:1:11:L:N" +
  "~R~:125432:NR2:1:7:L:N" +
  "~R~:125632:NR3:1:1:L:N" +
  "~R~:125732:NR4:1:7:L:N" +
  "~R~:125532:R1:3:5:L:Y" +
  "~R~:125832:R2:3:1:A:Y" +
  "~R~:125932:R3:1:6:L:Y" +
  "~R~:126032:R4:1:1:A:Y" +
  "~G~DCMQ~R~:283732:1:AETXT<1>:20:1:201:CHAR:125332:31::Y:N" +
  "~R~:284332:1:AETXT<2>:20:3:201:CHAR:125332:31::Y:N" +
  "~R~:283832:1:AESTART:26:5:9:DATE:125332:12::Y:N" +
  "~R~:283932:1:AESTOP:62:5:9:DATE:125332:12::Y:N" +
  "~R~:284032:1:AECONT:26:7:4:CHAR:125332:4::Y:N" +
  "~R~:284132:1:AESEV:53:7:9:CHAR:125332:9::Y:N" +
  "~R~:284232:1:AEOUT:23:9:21:CHAR:125332:21::Y:N" +
  "~R~:284432:1:ABNTEXT:27:11:101:CHAR:125332:41::N:N" +
  "~R~:284532:1:MED_INDICATOR_Q:10:13:4:CHAR:125432:4::Y:Y" +
  "~R~:284632:1:SA_LU_START_TIME:18:15:7:TIME:125432:6::Y:N" +
  "~R~:284732:1:SA_DI_START_TIME:41:15:7:TIME:125432:6::Y:N" +
  "~R~:284832:1:SA_COMMENT:1:19:201:CHAR:125432:79::Y:N" +
  "~R~:284932:1:ENROLL_DATE:17:21:9:DATE:125432:12::Y:N" +
  "~R~:285032:1:FIRST_INC_YEAR:30:21:9:DATE:125432:12::Y:N" +
  "~R~:285232:2:ANY_CONDITION:19:1:8:CHAR:125532:8::Y:N" +
  "~R~:285132:2:AE:52:1:26:CHAR:125532:26::Y:N" +
  "~R~:285332:2:AECONT:26:2:4:CHAR:125532:4::Y:N" +
  "~R~:285432:2:AEOUT:52:2:21:CHAR:125532:21::Y:N" +
  "~R~:285532:2:AESTART:26:3:9:DATE:125532:12::Y:N" +
  "~R~:285632:2:AESTOP:62:3:9:DATE:125532:12::Y:N" +
  "~R~:285732:2:ABNTEXT:27:4:101:CHAR:125532:51::Y:N" +
  "~R~:285832:2:AESEV:24:5:9:CHAR:125532:9::Y:N" +
  "~R~:285932:2:DCD_Q1A:5:17:6:CHAR:125632:6::Y:N" +
  "~R~:286132:3:BP_DIASTOLIC:5:1:9:NUMBER:125732:9::Y:N" +
  "~R~:286032:3:BP_SYSOLIC:18:1:9:NUMBER:125732:9::Y:N" +
  "~R~:286232:3:SPECIFY_COMMENT:40:1:201:CHAR:125732:21::Y:N" +
  "~R~:286332:3:ALLERGIC_REACTION:5:3:41:CHAR:125732:21::Y:N" +
  "~R~:286432:3:ALBUMIN_URINE:41:3:11:NUMBER:125732:11::Y:N" +
  "~R~:286532:3:SA_DATE:60:3:9:DATE:125732:12::Y:N" +
  "~R~:286632:3:TEST_SYSTOLIC_BP:14:5:11:NUMBER:125732:11::Y:N" +
  "~R~:286932:3:PE_WEIGHT:32:5:9:NUMBER:125732:9::Y:N" +
  "~R~:287032:3:CREATININE:44:5:9:NUMBER:125732:9::Y:N" +
  "~R~:286732:3:PE_HEIGHT:60:5:9:NUMBER:125732:9::Y:N" +
  "~R~:286832:3:PE_UNIT:6:7:11:CHAR:125732:11::Y:N" +
  "~R~:287932:3:TEST_SYSTOLIC_BP:1:10:11:NUMBER:125832:11::Y:N" +
  "~R~:287632:3:BP_SYSOLIC:15:10:9:NUMBER:125832:9::Y:N" +
  "~R~:287732:3:BP_DIASTOLIC:25:10:9:NUMBER:125832:9::Y:N" +
  "~R~:288032:3:AO_COMMENT:35:10:201:CHAR:125832:21::Y:N" +
  "~R~:287832:3:AO_DATE:57:10:9:DATE:125832:12::Y:N" +
  "~R~:288132:3:PE_HEIGHT:70:10:9:NUMBER:125832:9::Y:N" +
  "~R~:288232:3:AEOUT:80:10:21:CHAR:125832:21::Y:N" +
  "~R~:288332:3:AESTART:103:10:9:DATE:125832:12::Y:N" +
  "~R~:288432:3:AE:26:14:26:CHAR:125932:26::Y:N" +
  "~R~:288532:3:AE_BEG_TIME:27:15:7:TIME:125932:9::Y:N" +
  "~R~:288632:3:AE_END_TIME:62:15:7:TIME:125932:9::Y:N" +
  "~R~:288732:3:AE_BEG_DATE:27:16:9:DATE:125932:12::Y:N" +
  "~R~:288832:3:AE_END_DATE:65:16:9:DATE:125932:12::Y:N" +
  "~R~:288932:3:ABNTEXT:1:18:101:CHAR:125932:79::Y:N" +
  "~R~:289132:3:BP_DIASTOLIC:1:21:9:NUMBER:126032:9::Y:N" +
  "~R~:289032:3:BP_SYSOLIC:11:21:9:NUMBER:126032:9::Y:N" +
  "~R~:289232:3:AE_BEG_DATE:21:21:9:DATE:126032:12::Y:N" +
  "~R~:289332:3:AE_BEG_TIME:48:21:7:TIME:126032:9::Y:N" +
  "~R~:289432:3:PE_UNIT:75:21:11:CHAR:126032:11::Y:N" +
  "~R~:289532:3:PE_WEIGHT:87:21:9:NUMBER:126032:9::Y:N" +
  "~R~:289632:3:BIRTHDATE:97:21:9:DATE:126032:12::Y:N" +
  "~R~:289732:3:TEST_ENTRY_QUESTION:116:21:5:NUMBER:126032:5::Y:N" +
  "~G~TEXT~R~:1:1:1:Adverse Event Text" +
  "~R~:1:1:3:Adverse Event Text" +
  "~R~:1:1:5:Adverse Event Start Date" +
  "~R~:1:38:5:Adverse Event Stop Date" +
  "~R~:1:1:7:Adverse Event Continuing" +
  "~R~:1:30:7:Adverse Event Severity" +
  "~R~:1:1:9:Adverse Event Outcome" +
  "~R~:1:1:11:Physical Exam Abnormality" +
  "~R~:1:1:13:med ind q" +
  "~R~:1:1:15:sa lu start time" +
  "~R~:1:24:15:sa di start time" +
  "~R~:1:1:17:sa comment" +
  "~R~:1:1:21:Enrollment Date" +
  "~R~:2:1:1:CONDITION PRESENT" +
  "~R~:2:27:1:Create for Study RXP5193" +
  "~R~:2:1:2:Adverse Event Continuing" +
  "~R~:2:30:2:Adverse Event Outcome" +
  "~R~:2:1:3:Adverse Event Start Date" +
  "~R~:2:38:3:Adverse Event Stop Date" +
  "~R~:2:1:4:Physical Exam Abnormality" +
  "~R~:2:1:5:Adverse Event Severity" +
  "~R~:2:1:6:CONDITION PRESENT" +
  "~R~:2:27:6:Create for Study RXP5193" +
  "~R~:2:1:7:Adverse Event Continuing" +
  "~R~:2:30:7:Adverse Event Outcome" +
  "~R~:2:1:8:Adverse Event Start Date" +
  "~R~:2:38:8:Adverse Event Stop Date" +
  "~R~:2:1:9:Physical Exam Abnormality" +
  "~R~:2:1:10:Adverse Event Severity" +
  "~R~:2:1:11:CONDITION PRESENT" +
  "~R~:2:27:11:Create for Study RXP5193" +
  "~R~:2:1:12:Adverse Event Continuing" +
  "~R~:2:30:12:Adverse Event Outcome" +
  "~R~:2:1:13:Adverse Event Start Date" +
  "~R~:2:38:13:Adverse Event Stop Date" +
  "~R~:2:1:14:Physical Exam Abnormality" +
  "~R~:2:1:15:Adverse Event Severity" +
  "~R~:2:1:17:Q1A" +
  "~R~:3:1:1:aaa" +
  "~R~:3:14:1:zzz" +
  "~R~:3:27:1:test comment" +
  "~R~:3:1:3:ddd" +
  "~R~:3:26:3:albumin" +
  "~R~:3:35:3:urine" +
  "~R~:3:52:3:sa date" +
  "~R~:3:1:5:test syst bp" +
  "~R~:3:25:5:Weight" +
  "~R~:3:41:5:ff" +
  "~R~:3:53:5:Height" +
  "~R~:3:1:7:unit" +
  "~R~:3:1:9:test syst bp" +
  "~R~:3:15:9:zzz" +
  "~R~:3:25:9:aaa" +
  "~R~:3:35:9:ao comment" +
  "~R~:3:57:9:test date" +
  "~R~:3:70:9:Height" +
  "~R~:3:80:9:Adverse Event Outcome" +
  "~R~:3:103:9:Adverse Event Start Date" +
  "~R~:3:1:14:Create for Study RXP5193" +
  "~R~:3:1:15:Created for Study RXP5193" +
  "~R~:3:36:15:Created for Study RXP5193" +
  "~R~:3:1:16:Created for Study RXP5193" +
  "~R~:3:39:16:Created for Study RXP5193" +
  "~R~:3:1:17:Physical Exam Abnormality" +
  "~R~:3:1:20:aaa" +
  "~R~:3:11:20:zzz" +
  "~R~:3:21:20:Created for Study RXP5193" +
  "~R~:3:48:20:Created for Study RXP5193" +
  "~R~:3:75:20:unit" +
  "~R~:3:87:20:Weight" +
  "~R~:3:97:20:Patient Birthdate" +
  "~R~:3:116:20:ACCEPTANCE TESTING" +
  "~E~";
String demoString1 = " ~G~ ~R~ : ~E~ ~G~OCJLE~R~:8:23:SansSerif.13:SansSerif.13" +
"~G~DCMLAYOUT~R~:124832:3:1:LAYOUTLOOK SUBSET 3 LAYOUT 1" +
"~G~PAGE~R~:1::" +
"~R~:2::" +
"~R~:3::" +
"~R~:4::" +
"~G~DCMQG~R~:130132:NR1:1:11:L:N" +
"~R~:130332:R1:3:5:L:Y" +
"~R~:130732:R3:1:6:L:Y" +
"~R~:130432:NR3:1:1:L:N" +
"~R~:130632:R2:6:1:A:Y" +
"~R~:130232:NR2:1:7:L:N" +
"~R~:130532:NR4:1:7:L:N" +
"~R~:130832:R4:1:1:A:Y" +
"~G~DCMQ~R~:315632:1:AETXT<1>:20:1:201:CHAR:130132:30::Y:N" +
"~R~:316232:1:AETXT<2>:20:3:201:CHAR:130132:30::Y:N" +
"~R~:315732:1:AESTART:26:5:9:DATE:130132:11::Y:N" +
"~R~:315832:1:AESTOP:62:5:9:DATE:130132:11::Y:N" +
"~R~:315932:1:AECONT:26:7:4:CHAR:130132:3::Y:N" +
"~R~:316032:1:AESEV:53:7:9:CHAR:130132:8::Y:N" +
"~R~:316132:1:AEOUT:23:9:21:CHAR:130132:20::Y:N" +
"~R~:316332:1:ABNTEXT:27:11:101:CHAR:130132:40::N:N" +
"~R~:316432:1:MED_INDICATOR_Q:10:13:4:CHAR:130232:3::Y:Y" +
"~R~:316532:1:SA_LU_START_TIME:18:15:7:TIME:130232:5::Y:N" +
"~R~:316632:1:SA_DI_START_TIME:41:15:7:TIME:130232:5::Y:N" +
"~R~:316732:1:SA_COMMENT:1:19:201:CHAR:130232:78::Y:N" +
"~R~:316832:1:ENROLL_DATE:17:21:9:DATE:130232:11::Y:N" +
"~R~:316932:1:FIRST_INC_YEAR:30:21:9:DATE:130232:11::Y:N" +
"~R~:317032:2:AE:26:1:26:CHAR:130332:25::Y:N" +
"~R~:317132:2:AECONT:26:2:4:CHAR:130332:3::Y:N" +
"~R~:317232:2:AEOUT:52:2:21:CHAR:130332:20::Y:N" +
"~R~:317332:2:AESTART:26:3:9:DATE:130332:11::Y:N" +
"~R~:317432:2:AESTOP:62:3:9:DATE:130332:11::Y:N" +
"~R~:317532:2:ABNTEXT:27:4:101:CHAR:130332:50::Y:N" +
"~R~:317632:2:AESEV:24:5:9:CHAR:130332:8::Y:N" +
"~R~:317732:2:DCD_Q1A:5:17:6:CHAR:130432:5::Y:N" +
"~R~:317932:3:BP_DIASTOLIC:5:1:9:NUMBER:130532:8::Y:N" +
"~R~:317832:3:BP_SYSOLIC:18:1:9:NUMBER:130532:8::Y:N" +
"~R~:318032:3:SPECIFY_COMMENT:40:1:201:CHAR:130532:20::Y:N" +
"~R~:318132:3:ALLERGIC_REACTION:5:3:41:CHAR:130532:20::Y:N" +
"~R~:318232:3:ALBUMIN_URINE:41:3:11:NUMBER:130532:10::Y:N" +
"~R~:318332:3:SA_DATE:60:3:9:DATE:130532:11::Y:N" +
"~R~:318432:3:TEST_SYSTOLIC_BP:14:5:11:NUMBER:130532:10::Y:N" +
"~R~:318532:3:PE_WEIGHT:32:5:9:NUMBER:130532:8::Y:N" +
"~R~:318632:3:CREATININE:44:5:9:NUMBER:130532:8::Y:N" +
"~R~:318732:3:PE_HEIGHT:60:5:9:NUMBER:130532:8::Y:N" +
"~R~:318832:3:PE_UNIT:6:7:11:CHAR:130532:10::Y:N" +
"~R~:319232:3:TEST_SYSTOLIC_BP:1:10:11:NUMBER:130632:10::Y:N" +
"~R~:318932:3:BP_SYSOLIC:15:10:9:NUMBER:130632:8::Y:N" +
"~R~:319032:3:BP_DIASTOLIC:25:10:9:NUMBER:130632:8::Y:N" +
"~R~:319332:3:AO_COMMENT:35:10:201:CHAR:130632:20::Y:N" +
"~R~:319132:3:AO_DATE:57:10:9:DATE:130632:11::Y:N" +
"~R~:319432:3:PE_HEIGHT:70:10:9:NUMBER:130632:8::Y:N" +
"~R~:319532:3:AEOUT:80:10:21:CHAR:130632:20::Y:N" +
"~R~:319632:3:AESTART:103:10:9:DATE:130632:11::Y:N" +
"~R~:319732:3:AE:26:17:26:CHAR:130732:25::Y:N" +
"~R~:319832:3:AE_BEG_TIME:27:18:7:TIME:130732:8::Y:N" +
"~R~:319932:3:AE_END_TIME:62:18:7:TIME:130732:8::Y:N" +
"~R~:320032:3:AE_BEG_DATE:27:19:9:DATE:130732:11::Y:N" +
"~R~:320132:3:AE_END_DATE:65:19:9:DATE:130732:11::Y:N" +
"~R~:320232:3:ABNTEXT:1:21:101:CHAR:130732:78::Y:N" +
"~R~:320432:4:BP_DIASTOLIC:1:2:9:NUMBER:130832:8::Y:N" +
"~R~:320332:4:BP_SYSOLIC:11:2:9:NUMBER:130832:8::Y:N" +
"~R~:320532:4:AE_BEG_DATE:21:2:9:DATE:130832:11::Y:N" +
"~R~:320632:4:AE_BEG_TIME:48:2:7:TIME:130832:8::Y:N" +
"~R~:320732:4:PE_UNIT:75:2:11:CHAR:130832:10::Y:N" +
"~R~:320832:4:PE_WEIGHT:87:2:9:NUMBER:130832:8::Y:N" +
"~R~:320932:4:BIRTHDATE:97:2:9:DATE:130832:11::Y:N" +
"~R~:321032:4:TEST_ENTRY_QUESTION:116:2:5:NUMBER:130832:4::Y:N" +
"~G~TEXT~R~:1:1:1:Adverse Event Text" +
"~R~:1:1:3:Adverse Event Text" +
"~R~:1:1:5:Adverse Event Start Date" +
"~R~:1:38:5:Adverse Event Stop Date" +
"~R~:1:1:7:Adverse Event Continuing" +
"~R~:1:30:7:Adverse Event Severity" +
"~R~:1:1:9:Adverse Event Outcome" +
"~R~:1:1:11:Physical Exam Abnormality" +
"~R~:1:1:13:med ind q" +
"~R~:1:1:15:sa lu start time" +
 "~R~:1:24:15:sa di start time" +
 "~R~:1:1:17:sa comment" +
 "~R~:1:1:21:Enrollment Date" +
  
 "~R~:2:1:1:Create for Study RXP5193" +
 "~R~:2:1:2:Adverse Event Continuing" +
 "~R~:2:30:2:Adverse Event Outcome" +
 "~R~:2:1:3:Adverse Event Start Date" +
 "~R~:2:38:3:Adverse Event Stop Date" +
 "~R~:2:1:4:Physical Exam Abnormality" +
"~R~:2:1:5:Adverse Event Severity" +
"~R~:2:1:6:Create for Study RXP5193" +
"~R~:2:1:7:Adverse Event Continuing" +
"~R~:2:30:7:Adverse Event Outcome" +
"~R~:2:1:8:Adverse Event Start Date" +
"~R~:2:38:8:Adverse Event Stop Date" +
"~R~:2:1:9:Physical Exam Abnormality" +
"~R~:2:1:10:Adverse Event Severity" +
"~R~:2:1:11:Create for Study RXP5193" +
"~R~:2:1:12:Adverse Event Continuing" +
"~R~:2:30:12:Adverse Event Outcome" +
"~R~:2:1:13:Adverse Event Start Date" +
"~R~:2:38:13:Adverse Event Stop Date" +
"~R~:2:1:14:Physical Exam Abnormality" +
"~R~:2:1:15:Adverse Event Severity" +
"~R~:2:1:17:Q1A" +
"~R~:3:1:1:aaa" +
"~R~:3:14:1:zzz" +
"~R~:3:27:1:test comment" +
"~R~:3:1:3:ddd" +
"~R~:3:26:3:albumin" +
"~R~:3:35:3:urine" +
"~R~:3:52:3:sa date" +
"~R~:3:1:5:test syst bp" +
"~R~:3:25:5:Weight" +
"~R~:3:41:5:ff" +
"~R~:3:53:5:Height" +
"~R~:3:1:7:unit" +
"~R~:3:1:9:test syst bp" +
"~R~:3:15:9:zzz" +
"~R~:3:25:9:aaa" +
"~R~:3:35:9:ao comment" +
"~R~:3:57:9:test date" +
"~R~:3:70:9:Height" +
"~R~:3:80:9:Adverse Event Outcome" +
"~R~:3:103:9:Adverse Event Start Date" +
"~R~:3:1:17:Create for Study RXP5193" +
"~R~:3:1:18:Created for Study RXP5193" +
"~R~:3:36:18:Created for Study RXP5193" +
"~R~:3:1:19:Created for Study RXP5193" +
"~R~:3:39:19:Created for Study RXP5193" +
"~R~:3:1:20:Physical Exam Abnormality" + 
"~R~:4:1:1:aaa" +
"~R~:4:11:1:zzz" +
"~R~:4:21:1:Created for Study RXP5193" +
"~R~:4:48:1:Created for Study RXP5193" +
"~R~:4:75:1:unit" +
"~R~:4:87:1:Weight" +
"~R~:4:97:1:Patient Birthdate" +
"~R~:4:116:1:ACCEPTANCE TESTING" +
"~E~";
String demoString2 = " ~G~ ~R~ : ~E~ ~G~OCJLE~R~:8:23:SansSerif.13:SansSerif.13" +
"~G~DCMLAYOUT~R~:32301:1:1:AE SUBSET 1 LAYOUT 1" +
"~G~PAGE~R~:1::" +
"~G~DCMQG~R~:34501:AE:4:1:L:Y" +
"~G~DCMQ~R~:40401:1:AE_ANY:1:2:2:CHAR:34501:1::Y:Y" +
"~R~:39801:1:AE:1:5:61:CHAR:34501:20::Y:N" +
"~R~:40101:1:AE_START_DATE:23:5:9:DATE:34501:11::Y:N" +
"~R~:40201:1:AE_STOP_DATE:36:5:9:DATE:34501:11::Y:N" +
"~R~:40301:1:AE_SEVERITY:49:5:19:CHAR:34501:15::Y:N" +
"~R~:39901:1:AE_PT:66:5:11:CHAR:34501:10::N:N" +
"~R~:40001:1:AE_PT_TEXT:87:5:61:CHAR:34501:60::N:N" +
"~G~TEXT~R~:1:1:1:Did patient experience any adverse events?" +
"~R~:1:1:4:Adverse Event" +
"~R~:1:23:4:Start Date" +
"~R~:1:36:4:Stop Date" +
"~R~:1:49:4:Severity" +
"~R~:1:66:4:Preferred Term Code" +
"~R~:1:87:4:Preferred Term Text" +
"~E~";
String demoString3 = " ~G~ ~R~ : ~E~ ~G~OCJLE~R~:8:23:SansSerif.13:SansSerif.13" +
"~G~DCMLAYOUT~R~:64301:1:1:PE3 SUBSET 1 LAYOUT 1" +
"~G~PAGE~R~:1::" +
"~G~DCMQG~R~:66501:PE:5:1:A:Y" +
"~R~:66601:HEIGHT_WEIGHT:1:1:L:N" +
"~R~:66901:VITALS:1:1:L:N" +
"~R~:66801:AE:3:3:L:Y" +
"~G~DCMQ~R~:95201::SYS:::4:NUMBER:66901:3:Systolic \\:\\\\\\\\\\:\\~G~;\\:R\\~R~G\\~G~\\:BP:Y:N" +
"~R~:95301::DIAS:::4:NUMBER:66901:3:Diastolic BP:Y:N" +
"~R~:95401::PULSE:::4:NUMBER:66901:3:Pulse:Y:N" +
"~R~:95501::TEMP_C:::5:NUMBER:66901:4:Temperature in Celsius:Y:N" +
"~E~";
    String demoString4 = " ~G~ ~R~ : ~E~ ~G~OCJLE~R~:8:23:SansSerif.13:SansSerif.13" +
"~G~DCMLAYOUT~R~:64301:1:1:PE3 SUBSET 1 LAYOUT 1" +
"~G~DCMQG~R~:66501:PE:5:1:A:Y" +
"~R~:66601:HEIGHT_WEIGHT:1:1:L:N" +
"~R~:66901:VITALS:1:1:L:N" +
"~R~:66801:AE:3:3:L:Y" +
"~G~DCMQ~R~:95201::SYS:::4:NUMBER:66901:3:Systolic \\:\\\\\\\\\\:\\~G~;\\:R\\~R~G\\~G~\\:BP:Y:N" +
"~R~:95301::DIAS:::4:NUMBER:66901:3:Diastolic BP:Y:N" +
"~R~:95401::PULSE:::4:NUMBER:66901:3:Pulse:Y:N" +
"~R~:95501::TEMP_C:::5:NUMBER:66901:4:Temperature in Celsius:Y:N" +
"~E~";
  String demoString5 = " ~G~ ~R~ : ~E~ ~G~OCJLE~R~:8:23:SansSerif.13:SansSerif.13" +
  		"~G~DCMLAYOUT~R~:64301:1:1:PE3 SUBSET 1 LAYOUT 1" +
  		"~G~PAGE~R~:1::" +
  		"~G~DCMQG~R~:66501:PE:5:1:A:Y" +
  		"~R~:66601:HEIGHT_WEIGHT:1:1:L:N" +
  		"~R~:66901:VITALS:1:1:L:N" +
  		"~R~:66801:AE:3:3:L:Y" +
  		"~G~DCMQ~R~:95201::SYS:::4:NUMBER:66901:3:Systolic BP:Y:N" +
  		"~R~:95301::DIAS:::4:NUMBER:66901:3:Diastolic BP:Y:N" +
  		"~R~:95401::PULSE:::4:NUMBER:66901:3:Pulse:Y:N" +
  		"~R~:95501::TEMP_C:::5:NUMBER:66901:4:Temperature in Celsius:Y:N" +
  		"~E~";
  String demoString6 = " ~G~ ~R~ : ~E~ ~G~OCJLE~R~:8:23:SansSerif.13:SansSerif.13" +
  		"~G~DCMLAYOUT~R~:64301:1:1:PE3 SUBSET 1 LAYOUT 1" +
  		"~G~PAGE~R~:1::" +
  		"~G~DCMQG~R~:66501:PE:5:1:A:Y" +
  		"~R~:66601:HEIGHT_WEIGHT:1:1:L:N" +
  		"~R~:66901:VITALS:1:1:L:N" +
  		"~R~:66801:AE:3:3:L:Y" +
  		"~G~DCMQ~R~:93801:1:BODY_SYSTEM:1:2:16:CHAR:66501:15::N:N" +
  		"~R~:93901:1:PE_RESULT:18:2:9:CHAR:66501:8::Y:N" +
  		"~R~:94001:1:PE_COMMENT:28:2:61:CHAR:66501:40::Y:N" +
  		"~R~:94101:1:HEIGHT:18:8:4:NUMBER:66601:3::Y:N" +
  		"~R~:94201:1:WEIGHT:39:8:4:NUMBER:66601:3::Y:N" +
  		"~R~:94501:1:AE_ANY:23:10:2:CHAR:66801:1::Y:N" +
  		"~R~:94601:1:AE:23:11:61:CHAR:66801:20::Y:N" +
  		"~R~:94701:1:AE_START_DATE:55:11:9:DATE:66801:11::Y:N" +
  		"~R~:94901:1:AE_SEVERITY:23:12:19:CHAR:66801:15::Y:N" +
  		"~R~:94801:1:AE_STOP_DATE:55:12:9:DATE:66801:11::Y:N" +
  		"~R~:95201::SYS:::4:NUMBER:66901:3:Systolic BP:Y:N" +
  		"~R~:95301::DIAS:::4:NUMBER:66901:3:Diastolic BP:Y:N" +
  		"~R~:95401::PULSE:::4:NUMBER:66901:3:Pulse:Y:N" +
  		"~R~:95501::TEMP_C:::5:NUMBER:66901:4:Temperature in Celsius:Y:N" +
  		"~E~";
  String demoString7 = " ~G~ ~R~ : ~E~ ~G~OCJLE~R~:8:23:SansSerif.13:SansSerif.13" +
  		"~G~DCMLAYOUT~R~:64301:1:1:PE3 SUBSET 1 LAYOUT 1" +
  		"~G~PAGE~R~:1::" +
  		"~G~DCMQG~R~:66501:PE:5:1:A:Y" +
  		"~R~:66601:HEIGHT_WEIGHT:1:1:L:N" +
  		"~R~:66901:VITALS:1:1:L:N" +
  		"~R~:66801:AE:3:3:L:Y" +
  		"~G~DCMQ~R~:93801:1:BODY_SYSTEM:1:2:16:CHAR:66501:15::N:N" +
  		"~R~:93901:1:PE_RESULT:18:2:9:CHAR:66501:8::Y:N" +
  		"~R~:94001:1:PE_COMMENT:28:2:61:CHAR:66501:40::Y:N" +
  		"~R~:94101:1:HEIGHT:18:8:4:NUMBER:66601:3::Y:N" +
  		"~R~:94201:1:WEIGHT:39:8:4:NUMBER:66601:3::Y:N" +
  		"~R~:94501:1:AE_ANY:23:10:2:CHAR:66801:1::Y:N" +
  		"~R~:94601:1:AE:23:11:61:CHAR:66801:20::Y:N" +
  		"~R~:94701:1:AE_START_DATE:55:11:9:DATE:66801:11::Y:N" +
  		"~R~:94901:1:AE_SEVERITY:23:12:19:CHAR:66801:15::Y:N" +
  		"~R~:94801:1:AE_STOP_DATE:55:12:9:DATE:66801:11::Y:N" +
  		"~R~:95201::SYS:::4:NUMBER:66901:3:Systolic BP:Y:N" +
  		"~R~:95301::DIAS:::4:NUMBER:66901:3:Diastolic BP:Y:N" +
  		"~R~:95401::PULSE:::4:NUMBER:66901:3:Pulse:Y:N" +
  		"~R~:95501::TEMP_C:::5:NUMBER:66901:4:Temperature in Celsius:Y:N" +
  		"~G~TEXT~R~:1:1:1:Body system" +
  		"~R~:1:18:1:Result" +
  		"~R~:1:28:1:Comment if abnormal" +
  		"~R~:1:1:8:Height in inches" +
  		"~R~:1:22:8:Weight in pounds" +
  		"~R~:1:1:10:Did patient experience any adverse events?" +
  		"~R~:1:15:11:Adverse Event" +
  		"~R~:1:49:11:Start Date" +
  		"~R~:1:18:12:Severity" +
  		"~R~:1:49:12:Stop Date" +
  		"~R~:1:1:13:Did patient experience any adverse events?" +
  		"~R~:1:15:14:Adverse Event" +
  		"~R~:1:49:14:Start Date" +
  		"~R~:1:18:15:Severity" +
  		"~R~:1:49:15:Stop Date" +
  		"~R~:1:1:16:Did patient experience any adverse events?" +
  		"~R~:1:15:17:Adverse Event" +
  		"~R~:1:49:17:Start Date" +
  		"~R~:1:18:18:Severity" +
  		"~R~:1:49:18:Stop Date" +
  		"~E~";
  
  String demoString8 = " ~G~ ~R~ : ~E~ ~G~OCJLE~R~:8:23:SansSerif.13:SansSerif.13" +
  "~G~DCMLAYOUT~R~:123432:1:1:ATESTLAYOUT SUBSET 1 LAYOUT 1" +
  "~G~PAGE~R~:1:80:22" +
  "~R~:2:80:22" +
  "~R~:3:80:22" +
  "~R~:4:80:22" +
  "~G~DCMQG~R~:128032:ADVERSE_EVENT:4:1:A:Y" +
  "~R~:128132:ACCEPTANCE_TESTING_GROUP:4:2:L:Y" +
  "~R~:128232:BLOOD_PRESSURE:1:1:L:Y" +
  "~R~:128332:DEMOGRAPHY:1:1:L:N" +
  "~R~:128432:DOSING:1:1:L:N" +
  "~R~:128732:HEMATOLOGY:1:1:L:N" +
  "~R~:128832:VITAL_SIGNS:3:1:L:Y" +
  "~R~:128932:ONE_HUNDRED_QUES:1:7:L:N" +
  "~R~:143232:MCU_QG4:1:1:L:N" +
  "~G~DCMQ~R~:8018432:1:ANY_SIDE_EFFECT:1:2:4:CHAR:128032:1::Y:N" +
  "~R~:8018532:1:SE_SYMPTON:6:2:41:CHAR:128032:4::Y:N" +
  "~R~:8018632:1:ONSET_DATE:12:2:9:DATE:128032:9::Y:N" +
  "~R~:8018732:1:STOP_DATE:25:2:9:DATE:128032:9::Y:N" +
  "~R~:8018832:1:SE_SERIOUS_AE:38:2:4:CHAR:128032:3::Y:N" +
  "~R~:8018932:1:SE_SEVERITY:43:2:11:CHAR:128032:6::Y:N" +
  "~R~:8019032:1:SE_RELATIONSHIP:51:2:11:CHAR:128032:11::Y:N" +
  "~R~:8019132:1:SE_CAUSE:64:2:31:CHAR:128032:31::Y:N" +
  "~R~:8019232:1:SE_ACTION_TAKEN:97:2:4:CHAR:128032:4::Y:N" +
  "~R~:8019332:1:SE_EFFECT:103:2:16:CHAR:128032:16::Y:N" +
  "~R~:8019432:1:SE_CON_MED:121:2:4:CHAR:128032:4::Y:N" +
  "~R~:8019532:1:SE_HOSPITALISED:127:2:4:CHAR:128032:4::Y:N" +
  "~R~:8019632:1:SE_PROCEDURE:133:2:4:CHAR:128032:4::Y:N" +
  "~R~:8019732:1:ACCEPT_TEST_QUESTION<1>:17:7:41:CHAR:128132:41::Y:N" +
  "~R~:8019932:1:TESTING_DATE:78:7:9:DATE:128132:9::Y:N" +
  "~R~:8020032:1:TEST_TIME:100:7:7:TIME:128132:7::N:N" +
  "~R~:8019832:1:ACCEPT_TEST_QUESTION<2>:122:7:41:CHAR:128132:41::Y:N" +
  "~R~:8020132:1:ACTIVE_CHAR_Q:61:8:16:CHAR:128132:16::Y:N" +
  "~R~:8020232:1:BP_SYSOLIC:10:16:9:NUMBER:128232:9::Y:N" +
  "~R~:8020332:1:BP_DIASTOLIC:30:16:9:NUMBER:128232:9::Y:N" +
  "~R~:8020432:1:SEX:12:18:16:CHAR:128332:16::Y:Y" +
  "~R~:8020532:1:BIRTHDATE:19:20:9:DATE:128332:9::Y:N" +
  "~R~:8020632:1:CHILD_BEAR_POTENTIAL:35:20:4:CHAR:128332:4::Y:N" +
  "~R~:8020732:1:PREGNANCY_TEST:44:20:11:CHAR:128332:11::Y:N" +
  "~R~:8020832:1:REASON_NON_CHILD_BEA:60:20:16:CHAR:128332:16::Y:N" +
  "~R~:8020932:1:CONTRACEPTION_USED:81:20:4:CHAR:128332:4::Y:N" +
  "~R~:8021032:1:DOSE_NO:13:22:3:NUMBER:128432:3::Y:N" +
  "~R~:8021132:1:DOSEDT:29:22:9:DATE:128432:9::Y:N" +
  "~R~:8021232:1:DOSE:48:22:101:CHAR:128432:101::Y:N" +
  "~R~:8022932:2:RBC:4:1:9:NUMBER:128732:9::Y:N" +
  "~R~:8023032:2:HEMOGLOBIN:17:1:9:NUMBER:128732:9::Y:N" +
  "~R~:8023132:2:HEMATOCRIT:30:1:9:NUMBER:128732:9::Y:N" +
  "~R~:8023232:2:PLATELET_COUNT:43:1:9:NUMBER:128732:9::Y:N" +
  "~R~:8023332:2:WBC:56:1:9:NUMBER:128732:9::Y:N" +
  "~R~:8023432:2:NEUTROPHIL:69:1:9:NUMBER:128732:9::Y:N" +
  "~R~:8023532:2:LYMPHOCYTES:82:1:9:NUMBER:128732:9::Y:N" +
  "~R~:8023632:2:MONOCYTES:95:1:9:NUMBER:128732:9::Y:N" +
  "~R~:8023732:2:EOSINOPHILS:108:1:9:NUMBER:128732:9::Y:N" +
  "~R~:8023832:2:BASOPHILS:121:1:9:NUMBER:128732:9::Y:N" +
  "~R~:8024032:2:WEIGHT:8:3:6:NUMBER:128832:6::Y:N" +
  "~R~:8023932:2:WEIGHT_UNIT:27:3:6:CHAR:128832:6::Y:N" +
  "~R~:8024132:2:HEIGHT:38:3:9:NUMBER:128832:9::Y:N" +
  "~R~:8024232:2:HEIGHT_UNIT:52:3:6:CHAR:128832:6::Y:N" +
  "~R~:8024532:2:PULSE:63:3:9:NUMBER:128832:9::Y:N" +
  "~R~:8024332:2:BP_SYSOLIC:77:3:9:NUMBER:128832:9::Y:N" +
  "~R~:8024432:2:BP_DIASTOLIC:91:3:9:NUMBER:128832:9::Y:N" +
  "~R~:8024632:2:PE_POSITION_BP:105:3:11:CHAR:128832:11::Y:N" +
  "~R~:8024732:3:Q_1:19:1:2:CHAR:128932:2::Y:N" +
  "~R~:8024832:3:Q_2:32:1:2:CHAR:128932:2::Y:N" +
  "~R~:8024932:3:Q_3:45:1:2:CHAR:128932:2::Y:N" +
  "~R~:8025032:3:Q_4:58:1:2:CHAR:128932:2::Y:N" +
  "~R~:8025132:3:Q_5:71:1:2:CHAR:128932:2::Y:N" +
  "~R~:8025232:3:Q_6:84:1:2:CHAR:128932:2::Y:N" +
  "~R~:8025332:3:Q_7:93:1:2:CHAR:128932:2::Y:N" +
  "~R~:8025432:3:Q_8:106:1:2:CHAR:128932:2::Y:N" +
  "~R~:8025532:3:Q_9:119:1:2:CHAR:128932:2::Y:N" +
  "~R~:8025632:3:Q_10:132:1:2:CHAR:128932:2::Y:N" +
  "~R~:8025732:3:Q_11:145:1:6:NUMBER:128932:6::Y:N" +
  "~R~:8025832:3:Q_12:162:1:6:NUMBER:128932:6::Y:N" +
  "~R~:8025932:3:Q_13:179:1:6:NUMBER:128932:6::Y:N" +
  "~R~:8026032:3:Q_14:11:3:6:NUMBER:128932:6::Y:N" +
  "~R~:8026132:3:Q_15:28:3:6:NUMBER:128932:6::Y:N" +
  "~R~:8026232:3:Q_16:45:3:6:NUMBER:128932:6::Y:N" +
  "~R~:8026332:3:Q_17:62:3:6:NUMBER:128932:6::Y:N" +
  "~R~:8026432:3:Q_18:79:3:6:NUMBER:128932:6::Y:N" +
  "~R~:8026532:3:Q_19:96:3:6:NUMBER:128932:6::Y:N" +
  "~R~:8026632:3:Q_20:113:3:6:NUMBER:128932:6::Y:N" +
  "~R~:8026732:3:Q_21:130:3:21:CHAR:128932:21::Y:N" +
  "~R~:8026832:3:Q_22:162:3:21:CHAR:128932:21::Y:N" +
  "~R~:8026932:3:Q_23:11:5:21:CHAR:128932:21::Y:N" +
  "~R~:8027032:3:Q_24:43:5:21:CHAR:128932:21::Y:N" +
  "~R~:8027132:3:Q_25:75:5:21:CHAR:128932:21::Y:N" +
  "~R~:8027232:3:Q_26:107:5:21:CHAR:128932:21::Y:N" +
  "~R~:8027332:3:Q_27:139:5:21:CHAR:128932:21::Y:N" +
  "~R~:8027432:3:Q_28:171:5:21:CHAR:128932:21::Y:N" +
  "~R~:8027532:3:Q_29:11:7:21:CHAR:128932:21::Y:N" +
  "~R~:8027632:3:Q_30:43:7:21:CHAR:128932:21::Y:N" +
  "~R~:8027732:3:Q_31:75:7:21:CHAR:128932:21::Y:N" +
  "~R~:8027832:3:Q_32:107:7:21:CHAR:128932:21::Y:N" +
  "~R~:8027932:3:Q_33:139:7:21:CHAR:128932:21::Y:N" +
  "~R~:8028032:3:Q_34:171:7:21:CHAR:128932:21::Y:N" +
  "~R~:8028132:3:Q_35:11:9:21:CHAR:128932:21::Y:N" +
  "~R~:8028232:3:Q_36:43:9:21:CHAR:128932:21::Y:N" +
  "~R~:8028332:3:Q_37:75:9:21:CHAR:128932:21::Y:N" +
  "~R~:8028432:3:Q_38:107:9:21:CHAR:128932:21::Y:N" +
  "~R~:8028532:3:Q_39:139:9:21:CHAR:128932:21::Y:N" +
  "~R~:8028632:3:Q_40:171:9:21:CHAR:128932:21::Y:N" +
  "~R~:8028732:3:Q_41:11:11:21:CHAR:128932:21::Y:N" +
  "~R~:8028832:3:Q_42:43:11:21:CHAR:128932:21::Y:N" +
  "~R~:8028932:3:Q_43:75:11:21:CHAR:128932:21::Y:N" +
  "~R~:8029032:3:Q_44:107:11:21:CHAR:128932:21::Y:N" +
  "~R~:8029132:3:Q_45:139:11:21:CHAR:128932:21::Y:N" +
  "~R~:8029232:3:Q_46:171:11:21:CHAR:128932:21::Y:N" +
  "~R~:8029332:3:Q_47:11:13:21:CHAR:128932:21::Y:N" +
  "~R~:8029432:3:Q_48:43:13:21:CHAR:128932:21::Y:N" +
  "~R~:8029532:3:Q_49:75:13:21:CHAR:128932:21::Y:N" +
  "~R~:8029632:3:Q_50:107:13:21:CHAR:128932:21::Y:N" +
  "~R~:8029732:3:Q_51:139:13:21:CHAR:128932:21::Y:N" +
  "~R~:8029832:3:Q_52:171:13:21:CHAR:128932:21::Y:N" +
  "~R~:8029932:3:Q_53:11:15:21:CHAR:128932:21::Y:N" +
  "~R~:8030032:3:Q_54:43:15:21:CHAR:128932:21::Y:N" +
  "~R~:8030132:3:Q_55:75:15:21:CHAR:128932:21::Y:N" +
  "~R~:8030232:3:Q_56:107:15:21:CHAR:128932:21::Y:N" +
  "~R~:8030332:3:Q_57:139:15:21:CHAR:128932:21::Y:N" +
  "~R~:8030432:3:Q_58:171:15:21:CHAR:128932:21::Y:N" +
  "~R~:8030532:3:Q_59:11:17:21:CHAR:128932:21::Y:N" +
  "~R~:8030632:3:Q_60:43:17:21:CHAR:128932:21::Y:N" +
  "~R~:8030732:3:Q_61:75:17:21:CHAR:128932:21::Y:N" +
  "~R~:8030832:3:Q_62:107:17:21:CHAR:128932:21::Y:N" +
  "~R~:8030932:3:Q_63:139:17:21:CHAR:128932:21::Y:N" +
  "~R~:8031032:3:Q_64:171:17:21:CHAR:128932:21::Y:N" +
  "~R~:8031132:3:Q_65:11:19:21:CHAR:128932:21::Y:N" +
  "~R~:8031232:3:Q_66:43:19:21:CHAR:128932:21::Y:N" +
  "~R~:8031332:3:Q_67:75:19:21:CHAR:128932:21::Y:N" +
  "~R~:8031432:3:Q_68:107:19:21:CHAR:128932:21::Y:N" +
  "~R~:8031532:3:Q_69:139:19:21:CHAR:128932:21::Y:N" +
  "~R~:8031632:3:Q_70:171:19:21:CHAR:128932:21::Y:N" +
  "~R~:8031732:3:Q_71:11:21:21:CHAR:128932:21::Y:N" +
  "~R~:8031832:3:Q_72:43:21:21:CHAR:128932:21::Y:N" +
  "~R~:8031932:3:Q_73:75:21:21:CHAR:128932:21::Y:N" +
  "~R~:8032032:3:Q_74:107:21:21:CHAR:128932:21::Y:N" +
  "~R~:8032132:3:Q_75:139:21:21:CHAR:128932:21::Y:N" +
  "~R~:8032232:3:Q_76:171:21:21:CHAR:128932:21::Y:N" +
  "~R~:8032332:4:Q_77:11:1:21:CHAR:128932:21::Y:N" +
  "~R~:8032432:4:Q_78:43:1:21:CHAR:128932:21::Y:N" +
  "~R~:8032532:4:Q_79:75:1:21:CHAR:128932:21::Y:N" +
  "~R~:8032632:4:Q_80:107:1:21:CHAR:128932:21::Y:N" +
  "~R~:8032732:4:Q_81:139:1:21:CHAR:128932:21::Y:N" +
  "~R~:8032932:4:Q_82:171:1:21:CHAR:128932:21::Y:N" +
  "~R~:8033032:4:Q_83:11:3:21:CHAR:128932:21::Y:N" +
  "~R~:8033132:4:Q_84:43:3:21:CHAR:128932:21::Y:N" +
  "~R~:8033232:4:Q_85:75:3:21:CHAR:128932:21::Y:N" +
  "~R~:8033332:4:Q_86:107:3:21:CHAR:128932:21::Y:N" +
  "~R~:8033432:4:Q_87:139:3:21:CHAR:128932:21::Y:N" +
  "~R~:8033532:4:Q_88:171:3:21:CHAR:128932:21::Y:N" +
  "~R~:8032832:4:Q_89:11:5:21:CHAR:128932:21::Y:N" +
  "~R~:8033632:4:Q_90:43:5:21:CHAR:128932:21::Y:N" +
  "~R~:8033732:4:Q_91:75:5:21:CHAR:128932:21::Y:N" +
  "~R~:8033832:4:Q_92:107:5:21:CHAR:128932:21::Y:N" +
  "~R~:8033932:4:Q_93:139:5:21:CHAR:128932:21::Y:N" +
  "~R~:8034032:4:Q_94:171:5:21:CHAR:128932:21::Y:N" +
  "~R~:8034132:4:Q_95:11:7:21:CHAR:128932:21::Y:N" +
  "~R~:8034232:4:Q_96:43:7:21:CHAR:128932:21::Y:N" +
  "~R~:8034332:4:Q_97:75:7:21:CHAR:128932:21::Y:N" +
  "~R~:8034432:4:Q_98:107:7:21:CHAR:128932:21::Y:N" +
  "~R~:8034532:4:Q_99:139:7:21:CHAR:128932:21::Y:N" +
  "~R~:8034632:4:Q_100:171:7:21:CHAR:128932:21::Y:N" +
  "~R~:8095032:4:MCU_Q4:8:9:9:DATE:143232:11::Y:N" +
  "~G~TEXT~R~:1:1:1:xxx" +
  "~R~:1:6:1:yyy" +
  "~R~:1:12:1:zzz" +
  "~R~:1:25:1:aaa" +
  "~R~:1:38:1:bbb" +
  "~R~:1:43:1:ccc" +
  "~R~:1:51:1:ddd" +
  "~R~:1:64:1:eee" +
  "~R~:1:97:1:fff" +
  "~R~:1:103:1:ggg" +
  "~R~:1:121:1:hhh" +
  "~R~:1:127:1:iii" +
  "~R~:1:133:1:jjj" +
  "~R~:1:1:7:ACCEPTANCE TEST" +
  "~R~:1:59:7:ACCEPTANCE TESTING" +
  "~R~:1:90:7:TEST TIME" +
  "~R~:1:106:7:ACCEPTANCE TEST" +
  "~R~:1:1:8:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX" +
  "~R~:1:1:9:ACCEPTANCE TEST" +
  "~R~:1:59:9:ACCEPTANCE TESTING" +
  "~R~:1:90:9:TEST TIME" +
  "~R~:1:106:9:ACCEPTANCE TEST" +
  "~R~:1:1:10:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX" +
  "~R~:1:1:11:ACCEPTANCE TEST" +
  "~R~:1:59:11:ACCEPTANCE TESTING" +
  "~R~:1:90:11:TEST TIME" +
  "~R~:1:106:11:ACCEPTANCE TEST" +
  "~R~:1:1:12:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX" +
  "~R~:1:1:13:ACCEPTANCE TEST" +
  "~R~:1:59:13:ACCEPTANCE TESTING" +
  "~R~:1:90:13:TEST TIME" +
  "~R~:1:106:13:ACCEPTANCE TEST" +
  "~R~:1:1:14:TO CHECK BEHAVIOR OF AN ACTIVE QUESTION DVG MODIF? CHECKBOX" +
  "~R~:1:1:16:Systolic" +
  "~R~:1:20:16:Diastolic" +
  "~R~:1:1:18:patient sex" +
  "~R~:1:1:20:Patient Birthdate" +
  "~R~:1:31:20:xxx" +
  "~R~:1:40:20:yyy" +
  "~R~:1:56:20:zzz" +
  "~R~:1:77:20:aaa" +
  "~R~:1:1:22:Dose Number" +
  "~R~:1:17:22:Dosing Date" +
  "~R~:1:41:22:Dosage" +
  "~R~:2:1:1:xx" +
  "~R~:2:14:1:xx" +
  "~R~:2:27:1:xx" +
  "~R~:2:40:1:xx" +
  "~R~:2:53:1:ss" +
  "~R~:2:66:1:aa" +
  "~R~:2:79:1:bb" +
  "~R~:2:92:1:cc" +
  "~R~:2:105:1:cc" +
  "~R~:2:118:1:cc" +
  "~R~:2:1:3:Weight" +
  "~R~:2:15:3:Weight Unit" +
  "~R~:2:34:3:xxx" +
  "~R~:2:48:3:yyy" +
  "~R~:2:59:3:bbb" +
  "~R~:2:73:3:zzz" +
  "~R~:2:87:3:aaa" +
  "~R~:2:101:3:ccc" +
  "~R~:2:1:4:Weight" +
  "~R~:2:15:4:Weight Unit" +
  "~R~:2:34:4:xxx" +
  "~R~:2:48:4:yyy" +
  "~R~:2:59:4:bbb" +
  "~R~:2:73:4:zzz" +
  "~R~:2:87:4:aaa" +
  "~R~:2:101:4:ccc" +
  "~R~:2:1:5:Weight" +
  "~R~:2:15:5:Weight Unit" +
  "~R~:2:34:5:xxx" +
  "~R~:2:48:5:yyy" +
  "~R~:2:59:5:bbb" +
  "~R~:2:73:5:zzz" +
  "~R~:2:87:5:aaa" +
  "~R~:2:101:5:ccc" +
  "~R~:3:1:1:Dx Extract TC 193" +
  "~R~:3:22:1:Dx TC 193" +
  "~R~:3:35:1:Dx TC 193" +
  "~R~:3:48:1:Dx TC 193" +
  "~R~:3:61:1:Dx TC 193" +
  "~R~:3:74:1:Dx TC 193" +
  "~R~:3:87:1:Dx TC" +
  "~R~:3:96:1:Dx TC 193" +
  "~R~:3:109:1:Dx TC 193" +
  "~R~:3:122:1:Dx TC 193" +
  "~R~:3:135:1:Dx TC 193" +
  "~R~:3:152:1:Dx TC 193" +
  "~R~:3:169:1:Dx TC 193" +
  "~R~:3:1:3:Dx TC 193" +
  "~R~:3:18:3:Dx TC 193" +
  "~R~:3:35:3:Dx TC 193" +
  "~R~:3:52:3:Dx TC 193" +
  "~R~:3:69:3:Dx TC 193" +
  "~R~:3:86:3:Dx TC 193" +
  "~R~:3:103:3:Dx TC 193" +
  "~R~:3:120:3:Dx TC 193" +
  "~R~:3:152:3:Dx TC 193" +
  "~R~:3:1:5:Dx TC 193" +
  "~R~:3:33:5:Dx TC 193" +
  "~R~:3:65:5:Dx TC 193" +
  "~R~:3:97:5:Dx TC 193" +
  "~R~:3:129:5:Dx TC 193" +
  "~R~:3:161:5:Dx TC 193" +
  "~R~:3:1:7:Dx TC 193" +
  "~R~:3:33:7:Dx TC 193" +
  "~R~:3:65:7:Dx TC 193" +
  "~R~:3:97:7:Dx TC 193" +
  "~R~:3:129:7:Dx TC 193" +
  "~R~:3:161:7:Dx TC 193" +
  "~R~:3:1:9:Dx TC 193" +
  "~R~:3:33:9:Dx TC 193" +
  "~R~:3:65:9:Dx TC 193" +
  "~R~:3:97:9:Dx TC 193" +
  "~R~:3:129:9:Dx TC 193" +
  "~R~:3:161:9:Dx TC 193" +
  "~R~:3:1:11:Dx TC 193" +
  "~R~:3:33:11:Dx TC 193" +
  "~R~:3:65:11:Dx TC 193" +
  "~R~:3:97:11:Dx TC 193" +
  "~R~:3:129:11:Dx TC 193" +
  "~R~:3:161:11:Dx TC 193" +
  "~R~:3:1:13:Dx TC 193" +
  "~R~:3:33:13:Dx TC 193" +
  "~R~:3:65:13:Dx TC 193" +
  "~R~:3:97:13:Dx TC 193" +
  "~R~:3:129:13:Dx TC 193" +
  "~R~:3:161:13:Dx TC 193" +
  "~R~:3:1:15:Dx TC 193" +
  "~R~:3:33:15:Dx TC 193" +
  "~R~:3:65:15:Dx TC 193" +
  "~R~:3:97:15:Dx TC 193" +
  "~R~:3:129:15:Dx TC 193" +
  "~R~:3:161:15:Dx TC 193" +
  "~R~:3:1:17:Dx TC 193" +
  "~R~:3:33:17:Dx TC 193" +
  "~R~:3:65:17:Dx TC 193" +
  "~R~:3:97:17:Dx TC 193" +
  "~R~:3:129:17:Dx TC 193" +
  "~R~:3:161:17:Dx TC 193" +
  "~R~:3:1:19:Dx TC 193" +
  "~R~:3:33:19:Dx TC 193" +
  "~R~:3:65:19:Dx TC 193" +
  "~R~:3:97:19:Dx TC 193" +
  "~R~:3:129:19:Dx TC 193" +
  "~R~:3:161:19:Dx TC 193" +
  "~R~:3:1:21:Dx TC 193" +
  "~R~:3:33:21:Dx TC 193" +
  "~R~:3:65:21:Dx TC 193" +
  "~R~:3:97:21:Dx TC 193" +
  "~R~:3:129:21:Dx TC 193" +
  "~R~:3:161:21:Dx TC 193" +
  "~R~:4:1:1:Dx TC 193" +
  "~R~:4:33:1:Dx TC 193" +
  "~R~:4:65:1:Dx TC 193" +
  "~R~:4:97:1:Dx TC 193" +
  "~R~:4:129:1:Dx TC 193" +
  "~R~:4:161:1:Dx TC 193" +
  "~R~:4:1:3:Dx TC 193" +
  "~R~:4:33:3:Dx TC 193" +
  "~R~:4:65:3:Dx TC 193" +
  "~R~:4:97:3:Dx TC 193" +
  "~R~:4:129:3:Dx TC 193" +
  "~R~:4:161:3:Dx TC 193" +
  "~R~:4:1:5:Dx TC 193" +
  "~R~:4:33:5:Dx TC 193" +
  "~R~:4:65:5:Dx TC 193" +
  "~R~:4:97:5:Dx TC 193" +
  "~R~:4:129:5:Dx TC 193" +
  "~R~:4:161:5:Dx TC 193" +
  "~R~:4:1:7:Dx TC 193" +
  "~R~:4:33:7:Dx TC 193" +
  "~R~:4:65:7:Dx TC 193" +
  "~R~:4:97:7:Dx TC 193" +
  "~R~:4:129:7:Dx TC 193" +
  "~R~:4:161:7:Dx TC 193" +
  "~R~:4:1:9:MCU_Q4" +
  "~E~";
  // Passing true makes loadString read the separators from the header of demoString before it
  // loads the groups after it.
  dcm.loadString(demoString, true);
	// pack sizes the frame to its contents' preferred size, replacing the size that the DCMLAYOUT
	// record set during loading.
	m_ocjleDcmDemoFrame.pack();
	m_ocjleDcmDemoFrame.show();
  
  }
  //------------------------------------------------------------------------------------------------------------
  public String getGroupLabel()
  {
  	// Same label that loadRecordString routes to loadDcm, the record whose values getSaveString
  	// writes back.
  	return "DCMLAYOUT";
  }
  //------------------------------------------------------------------------------------------------------------
  public String getSaveString()
  {
  	String isEnqToAddErrorData;
  	
  	// The flag is "N" when the inherited m_isValidLayout is set and "Y" otherwise.
  	if (m_isValidLayout)
  	{
  		isEnqToAddErrorData = "N"; // enqueue shall we add error data
  	}
  	else
  	{
  		isEnqToAddErrorData = "Y"; // enqueue shall we add error data
  	}
  	
	  // Joins the id, subset number, layout number and flag with the field separator. For the demo
	  // layout and ":" this gives "120632:1:1:N" when the layout is valid. m_fieldSeparator is a
	  // String, so m_dcmId is converted to text rather than added as a number.
	  String str;
	  str = 			 m_dcmId
	            +m_fieldSeparator+m_subsetSn
	            +m_fieldSeparator+m_layoutSn
	            +m_fieldSeparator+isEnqToAddErrorData;
  	  return str;
  }
  //------------------------------------------------------------------------------------------------------------
	public void showResult(String rowCol)
	{
		String temp;
		// Debug helper. It prints the delimiter and the four separators joined by "/", which is "
		// /~G~/~R~/:/~E~" for the demo header, and then 20 characters of rowCol from the first
		// record group.
		temp = m_separatorDelim+"/"+m_recGrpSeparator;
		temp = temp+"/"+m_recordSeparator;
		temp = temp+"/"+m_fieldSeparator;
		temp = temp+"/"+m_endIndicator;
		debugEcho(temp);
		// rowCol must be at least m_recGrpStartPos + 20 characters long, or substring throws
		// StringIndexOutOfBoundsException; for the demo header that means 38 characters.
		debugEcho(rowCol.substring(m_recGrpStartPos, m_recGrpStartPos+20));
	}
  //------------------------------------------------------------------------------------------------------------
  public OcjleDcm()
  {
    // Standalone form, as used by demo.
    super();
  }
  //------------------------------------------------------------------------------------------------------------
	public OcjleDcm(OcjleWrapperInterface wrapper) 
	{
		// Form used inside a host supplied through OcjleWrapperInterface; here the wrapper is only
		// passed up to Ocjle.
		super(wrapper);
	}
  //------------------------------------------------------------------------------------------------------------
	public void loadRecordGroupString(String recGroupData)
	{
		// Splits one record group on the record separator. The first record is the group label,
		// and each later record goes to loadRecordString with that label. For "PAGE~R~:1::~R~:2::"
		// the label is PAGE and the records are ":1::" and ":2::".
		int begPos,endPos;
		begPos = 0;
		String last;
		last = "";
		String newRecordSeparator;
		newRecordSeparator = m_recordSeparator;
		
		String lastPart;

		// Appending a separator means the last record also ends at a separator, so the loop needs
		// no special case for the end.
		String vectorRecGroupString = recGroupData+newRecordSeparator;
		
		int lenx ;
		lenx = recGroupData.length();
		// Only the first 20 characters are echoed; a shorter group is echoed whole, which keeps
		// substring within range.
		if (lenx > 20)
		  lenx = 20;
	  debugEcho("--Record Group--"+recGroupData.substring(0,lenx));
	  while (begPos < vectorRecGroupString.length()) 
	  {
	  	endPos = vectorRecGroupString.indexOf(newRecordSeparator, begPos);
		  // A separator preceded by a backslash is data, not a boundary. The search moves on to
		  // the next separator, so the escaped one stays inside the record.
		  while (vectorRecGroupString.substring(endPos-1,endPos).compareTo("\\") == 0)
		  {
		  	endPos++;
		  	int newEnd = vectorRecGroupString.indexOf(newRecordSeparator, endPos+1);
				if(newEnd >= 0)
					endPos = newEnd;
		  }	
		  lastPart = vectorRecGroupString.substring(begPos, endPos);
		  // the first record of a group is the group label
		  if (begPos == 0)
		 	 last = lastPart;
		 	else
		 	{
			 	loadRecordString(lastPart, last);
		 	}
	  	// Skips the whole separator, which may be several characters long (three for "~R~").
	  	begPos = endPos+newRecordSeparator.length();
	  }		
	}

  //------------------------------------------------------------------------------------------------------------
	public void loadRecordString(String lastPart, String lastBeforeEnd)
	{
		// Splits one record on the field separator into a Vector of strings and calls the loader
		// for its group label; a label with no branch below is ignored. Under TEXT,
		// ":1:1:5:Adverse Event Start Date" becomes "1", "1", "5" and the text.
		debugEcho("--Record-->"+lastBeforeEnd+" String-->"+lastPart);
	
	  Vector m_tempVector = new Vector();
	  String newRecordSeparator;
	  newRecordSeparator = m_fieldSeparator;
					
	  int begPos,endPos;
		begPos = 0;
		// Records after the first in a group begin with the field separator. Skipping it keeps an
		// empty string out of element 0, so the indexes the loaders use line up.
		if (lastPart.startsWith(m_fieldSeparator))
		{
			begPos=m_fieldSeparator.length();
		}
		
		String vectorStr;
		
		// The appended separator closes the last field, and empty fields between adjacent
		// separators are kept as empty strings, which the defaulting getIntElementAt relies on.
		// For example, ":1::" yields "1", "" and "".
		vectorStr = lastPart+newRecordSeparator;
		while (begPos < vectorStr.length()) 
	  {
	  	endPos = vectorStr.indexOf(newRecordSeparator, begPos);
		  // An escaped separator stays inside the field. The backslash itself is removed later,
		  // and only for the DCMQ label.
		  while (vectorStr.substring(endPos-1,endPos).compareTo("\\") == 0)
		  {
		  	endPos++;
		  	int newEnd = vectorStr.indexOf(newRecordSeparator, endPos);
		  	if(newEnd >= 0)
					endPos = newEnd;
		  }	
	  	m_tempVector.addElement((vectorStr.substring(begPos, endPos)));
	  	begPos = endPos+newRecordSeparator.length();
	  }		
		// Each PAGE record adds a page and then resets the view. Navigation is pointed at the
		// laid-out page Vector itself, the page drop-down is rebuilt, and the base container is
		// emptied and given the page at index 0, so that page is the one shown after every page
		// record.
		if (lastBeforeEnd.equals("PAGE"))
		{		
		  loadLaidOutPage(m_tempVector);
		  m_ocjleNavigatePageVector = m_ocjleLaidOutPageVector;
		  setPageDropDown();
		  Vector v = m_ocjleLaidOutPageVector;
		  OcjlePage p;
			p = (OcjlePage)(v.elementAt(0));
		  m_baseContainer.removeAllItems();
		  m_baseContainer.addItem(p);
		
		}
		else
		if (lastBeforeEnd.equals("DCMQG"))
		{
		  loadDcmQg(m_tempVector);
		}
		else
		if (lastBeforeEnd.equals("DCMLAYOUT"))
		{
			loadDcm(m_tempVector);
			// getParent must be a Frame here. The window takes the layout name as its title and a
			// size of 80 by 20 engine units, converted to pixels by dividing by units per pixel;
			// at 0.125 units per pixel that is 640 by 160.
			Frame f = (Frame)getParent();
			f.setTitle(m_title);
			f.setSize((int)(80/m_ocjleCanvas.getEngineUnitsPerPixelX()),
					      (int)(20/m_ocjleCanvas.getEngineUnitsPerPixelY()));
		}
		else
		if (lastBeforeEnd.equals("DCMQ"))
		{
		  // Needs the DCMQG group named in field 7 to be loaded already, and, for a question with
		  // a page, that page too.
		  loadDcmq(m_tempVector);
		}
		else
		if (lastBeforeEnd.equals("OCJLE"))
		{
			// Sets the scale and fonts that later loaders read when they size labels and measure
			// text, so this group comes first in the sample streams.
			loadOcjle(m_tempVector);
		}
		else
		if (lastBeforeEnd.equals("TEXT"))
		{
		  loadText(m_tempVector);
		}
		else
		if (lastBeforeEnd.equals("RECTANGLE"))
		{
		  // RECTANGLE records add a new rectangle, while RECTANGLEID records give an id to one
		  // already held in m_rectangleNeedingIdVector.
		  loadRectangle(m_tempVector);
		}
		else
		if (lastBeforeEnd.equals("RECTANGLEID"))
		{
		  loadRectangleId(m_tempVector);
		}
	 
  } 
  //------------------------------------------------------------------------------------------------------------
	public  int getIntElementAt(Vector v, int i)
	{
		// Parses element i as an int. An empty or non-numeric element throws
		// NumberFormatException, and an index past the end throws ArrayIndexOutOfBoundsException.
		return Integer.parseInt((String)(v.elementAt(i)));
	}
  //------------------------------------------------------------------------------------------------------------
	public  int getIntElementAt(Vector v, int i, int def)
	{
		// Returns def when element i is null or empty, so the empty width in ":1::" yields the
		// caller's 80. Any other text goes to the two-argument form, so a non-number still throws.
		Object elementObject;
		elementObject = v.elementAt(i);
		if (elementObject == null)
		{
		  return def;
		}
		else
		if (((String)elementObject).equals(""))
		{
		  return def;
		}
		else
		{
			return getIntElementAt(v, i);
		}
	}

  //------------------------------------------------------------------------------------------------------------
	public void loadRectangle(Vector m_tempVector)
	{
		// Reads the rectangle id, page number, x, y, width and height in that order, all required
		// integers, and puts the rectangle on that laid-out page.
		int rectangleId,pageNum,x,y,width,height;
    rectangleId = getIntElementAt(m_tempVector, 0);
    pageNum = getIntElementAt(m_tempVector, 1);
    x = getIntElementAt(m_tempVector, 2);
    y = getIntElementAt(m_tempVector, 3);
    width = getIntElementAt(m_tempVector, 4);
    height = getIntElementAt(m_tempVector, 5);
    OcjleRectangle m_rectangle;
    m_rectangle = new OcjleRectangle(rectangleId);
    m_rectangle.setItemBounds(x, y, width, height);
    addItemToLaidOutPage(m_rectangle, pageNum);
	}
  //------------------------------------------------------------------------------------------------------------
	public void loadRectangleId(Vector m_tempVector)
	{
		int rectangleId,positionInVector;
    rectangleId = getIntElementAt(m_tempVector, 0);
    positionInVector = getIntElementAt(m_tempVector, 1);
    OcjleRectangle m_rectangle;
    // Field 1 is a position in m_rectangleNeedingIdVector, not a page. The rectangle at that
    // position takes the id from field 0, and a position beyond the Vector throws.
    m_rectangle = (OcjleRectangle)(m_rectangleNeedingIdVector.elementAt(positionInVector));
    m_rectangle.setId(rectangleId);
	}
  //------------------------------------------------------------------------------------------------------------
	public void loadDcmQg(Vector m_tempVector)
	{
		// Reads a question group record: id, label, repeats to display (default 1), lines per
		// repeat (default 1), display type and an indicator flag. ":125532:R1:3:5:L:Y" gives id
		// 125532, label R1, 3 repeats of 5 lines each, type L and an indicator group.
		int id,repeat,lineNo;
		String label;
		boolean isIndicator;
    id = getIntElementAt(m_tempVector, 0);
    label = (String)(m_tempVector.elementAt(1)); // label
    repeat = getIntElementAt(m_tempVector, 2, 1);// repeat
    lineNo = getIntElementAt(m_tempVector, 3, 1);// lineNo
    String displayType = (String)(m_tempVector.elementAt(4));
    String indicator = (String)(m_tempVector.elementAt(5));
    isIndicator = false;
    // Only an exact "Y" marks an indicator group; any other value, including an empty one, means
    // it has none.
    if (indicator.compareTo("Y") == 0)
    {
    	isIndicator = true;
    }
		OcjleDcmQg dcmQg = new OcjleDcmQg(id,label,repeat,lineNo,displayType,isIndicator);
		// Registered as a block so that loadDcmq can find it by id through getBlock.
		addBlock(dcmQg);
	}
	
  //------------------------------------------------------------------------------------------------------------
	public void loadDcm(Vector m_tempVector)
	{
    // Field order is id, subset, layout and title. The three numbers feed getSaveString, and
    // loadRecordString then uses the title for the window.
    m_dcmId = getIntElementAt(m_tempVector, 0);
    m_subsetSn = getIntElementAt(m_tempVector, 1);
    m_layoutSn = getIntElementAt(m_tempVector, 2);
    m_title = (String)(m_tempVector.elementAt(3));   
	}
	
  //------------------------------------------------------------------------------------------------------------
	public void loadLaidOutPage(Vector m_tempVector)
	{
		int pageNo, height, width;
		pageNo = getIntElementAt(m_tempVector, 0);
		// Empty fields default to 80 for width and 22 for height, so ":1::" gives page 1 with
		// width 80 and height 22.
		width = getIntElementAt(m_tempVector, 1, 80);
		height = getIntElementAt(m_tempVector, 2, 22);
		OcjlePage p = new OcjlePage(width, height);
		// The bounds are fixed to PAGE_RIGHT by PAGE_BOTTOM whatever width and height were read;
		// those two values only reach the OcjlePage constructor.
		p.setItemBounds(0.0, 0.0, PAGE_RIGHT, PAGE_BOTTOM);
		addLaidOutPage(p, pageNo);
		// The page number from the record is stored on the page once it has been added.
		p.setOriginalPageNum(pageNo);
	}
	
  //------------------------------------------------------------------------------------------------------------
	public void loadText(Vector m_tempVector)
	{
		int pageNo, x, y;
		String strValue;

    // TEXT records hold page, x, y and text, and the three numbers are required; ":1:38:5:Adverse
    // Event Stop Date" puts that text on page 1 at x 38, y 5. Only element 3 is used as text, and
    // no backslashes are removed here.
    pageNo = getIntElementAt(m_tempVector, 0);
    x = getIntElementAt(m_tempVector, 1) ;
    y = getIntElementAt(m_tempVector, 2) ;
    strValue = (String)(m_tempVector.elementAt(3));
    OcjleLabel label = new OcjleLabel(strValue);
    
		label.setFont(getTextFont());
		// Bounds are a nominal 5 by 1 units whatever the text length.
		label.setItemBounds((double)x, (double)y, 5.0d, 1.0);
    addItemToLaidOutPage(label, pageNo);
	}
  //------------------------------------------------------------------------------------------------------------
  private String removeBackSlash(String theData)
  {
  	// Each escaping backslash is dropped and the next character is copied literally, so "a\:b"
  	// becomes "a:b" and a doubled backslash becomes one. A backslash that is the last character
  	// is simply removed.
  	String newStr = new String();
  	
  	String bS = "\\";
  	
  	int i,j;
  	i = 0;
  	while(i< theData.length())
  	{
  		j = theData.indexOf(bS, i);
  		if (j < 0)
  		{
  			newStr = newStr+theData.substring(i, theData.length());
  			break;
  		}
  			
  		newStr = newStr+theData.substring(i, j);
  		if((j+1) < theData.length())
  		{
  			j++;
  			newStr = newStr+theData.substring(j, j+1);
  		}
  		// Resumes after the copied character, so an escaped backslash is not taken as the start of
  		// another escape.
  		i = j+bS.length();
  	}
  	
  	return newStr;
  }
   
  //------------------------------------------------------------------------------------------------------------
	public void loadDcmq(Vector m_tempVector)
	{
		// Reads a question record whose fields are: 0 id, 1 page number (empty when the question
		// has no place), 2 initial value, 3 x, 4 y, 5 database length, 6 data type, 7 group id, 8
		// display width, 9 label, 10 enterable flag and 11 indicator flag. It builds a text field,
		// places it, wraps it in an OcjleField and adds that field to its question group.
		int id, width, dbLen;
		int groupNo; // or parentId
		String itemValue,parent, dataType,label;
		
		boolean enterable;
		boolean isPlaceholder;
		boolean isIndicator;
		
		 id = getIntElementAt(m_tempVector, 0);
		 parent = (String)(m_tempVector.elementAt(1));
		 itemValue = (String)(m_tempVector.elementAt(2));
     dbLen = getIntElementAt(m_tempVector, 5);
		 dataType = (String)(m_tempVector.elementAt(6));
		 groupNo = getIntElementAt(m_tempVector, 7);
		 // An empty width falls back to the database length capped at 80, so 9 stays 9 and 201
		 // becomes 80.
		 width = getIntElementAt
		            (m_tempVector, 8, dbLen<80?dbLen:80);
			label = (String)(m_tempVector.elementAt(9));
     // Only the label is unescaped; every other field keeps any backslashes it has.
     label = removeBackSlash(label);
		 // An exact "Y" means true and anything else false, for both flags.
		 enterable = ((String)(m_tempVector.elementAt(10)))
			    .equals("Y");
		 isIndicator = ((String)(m_tempVector.elementAt(11)))
							.equals("Y");
		 
		int placeholderPageNo;
		double placeholderX;
		double placeholderY;
		int labelWidth = 1;
		// -1 marks a value not yet set; each path below assigns all three before they are used.
		placeholderPageNo = -1;
		placeholderX = -1;
		placeholderY = -1;
				 
		 // A non-empty field 1 means the question has a place. Field 1 is then the page number and
		 // fields 3 and 4 the coordinates, and all three must be integers.
		 if (parent.length() > 0)
		 {
		 	isPlaceholder = true;
     	placeholderPageNo = getIntElementAt(m_tempVector, 1) ;
      placeholderX = (double)getIntElementAt(m_tempVector, 3);
      placeholderY = (double)getIntElementAt(m_tempVector, 4);
		 }
		 else
		 {
		 	isPlaceholder = false;
		 	// Each later stacked question goes one row below the last. With the height of 1.0
		 	// given below, y runs 0, 1, 2 and so on.
		 	if (m_isNotLaidOutPageExists)
		 	{
		 		placeholderY = m_notLaidOutLastField.getY()+
		 		 m_notLaidOutLastField.getItemBounds().getHeight();
		 	}
		 	else
		 	{
		 		// Count 0 makes the test below open page 1 for the first stacked question.
		 		m_notLaidOutPageCount = 0; // this is start
		 		m_isNotLaidOutPageExists = true;
		 	}
		 	// Stay on the current generated page while y is under the limit; otherwise open the
		 	// next page and restart at y 0. With a limit of 21, a question that would land at y 21
		 	// goes to the next page at y 0.
		 	if ((placeholderY < m_notLaidOutMaxYAllowed) && (m_notLaidOutPageCount != 0))
		 	{
		 		placeholderPageNo = m_notLaidOutPageCount;
		 	}
		 	else
		 	{
		 		placeholderPageNo = ++m_notLaidOutPageCount;
		 		// Generated pages are 80 by 22 units and, unlike pages from PAGE records, are
		 		// built with false as the third argument.
		 		OcjlePage p = new OcjlePage(80,22, false);
		 		debugEcho("Adding not laid out page "+placeholderPageNo);
				addNotLaidOutPage(p, placeholderPageNo);
				p.setItemBounds(0.0, 0.0, PAGE_RIGHT, PAGE_BOTTOM);
				placeholderY = 0;
			}
		 		
		 	OcjleLabel label1;
		 	label1 = new OcjleLabel(label);
		    
		 	label1.setFont(getTextFont());
		 	// The label sits at x 1 on the question's row and goes on the same generated page,
		 	// since no TEXT record places it.
		 	label1.setItemBounds(1.0, placeholderY, 5.0d, 1.0);
		 	addItemToNotLaidOutPage(label1, placeholderPageNo);
		 	// field starts just past the label text
		 	labelWidth = (int)(getFontMetrics(getTextFont())
		 	.stringWidth(label)
					*m_ocjleCanvas.getEngineUnitsPerPixelX()+3.001);
				
		 	// The label's pixel width is converted to engine units, 3.001 is added and the result
		 	// is truncated. A 96-pixel label at 0.125 units per pixel gives 96 × 0.125 + 3.001 =
		 	// 15.001, so the field starts at x 15.
		 	placeholderX = labelWidth;
		 }

    // The text field starts with field 2 as its text and is one unit high and width units wide.
    OcjleComponentItem value = new OcjleComponentItem(new LWTextField(itemValue));
		value.setItemBounds(placeholderX,
		            placeholderY, width, 1.0d);
		// Placed questions go to laid-out pages and stacked ones to generated pages, each under
		// its own page number.
		if (isPlaceholder)
		{
	    addItemToLaidOutPage(value, placeholderPageNo);
		}
		else
		{
	    addItemToNotLaidOutPage(value, placeholderPageNo);			
		}
    
    // Every question field gets the same m_ocjleOrderByEnterSelectionListener.
    value.addJLEEventListener(
            			m_ocjleOrderByEnterSelectionListener);
    // The group must already have been loaded by loadDcmQg. Its repeats to display and lines per
    // repeat are copied onto the field.
    OcjleDcmQg m_tempDcmQg = (OcjleDcmQg)(getBlock(groupNo));
    int blockRepeat = m_tempDcmQg.getRepeatsToDisplay();
    int lineNo = m_tempDcmQg.getLinesPerRepeat();
		OcjleField f = new OcjleField(value, id);
    f.setLinesPerRepeat(lineNo);
    m_tempDcmQg.addElement(f); // add field	
    f.setRepeatsToDisplay(blockRepeat);
    f.setEnterable(enterable);
    f.setDatabaseLength(dbLen);
					
		// An indicator question becomes its group's indicator and is shown in an italic version of
		// the field font, keeping the same name and size.
		if (isIndicator)
			{
				m_tempDcmQg.setIndicator(f);
				// For indicator field use a font variant 
				// of form text field
				Font indicatorFont = new Font(
				     getFieldFont().getName(),
				     Font.ITALIC,
				     getFieldFont().getSize());
				f.getTextField().setFont(indicatorFont);
			}
		// Only stacked questions update the last stacked field, so the next stacked question is
		// placed below this one.
		if (!isPlaceholder)
		{
			m_notLaidOutLastField = f;
		}
	}		
  //------------------------------------------------------------------------------------------------------------
	public void loadInit(String init)
	{
		int startPos,endPos;

		// The first character is the delimiter, and the four strings between the following
		// delimiters are the record group separator, record separator, field separator and end
		// marker. The demo header " ~G~ ~R~ : ~E~ " gives "~G~", "~R~", ":" and "~E~".
		m_separatorDelim = init.substring(0,1);

		startPos = 1;
		// The header must contain all five delimiters; if one is missing, indexOf returns -1 and
		// substring throws.
		endPos = init.indexOf(m_separatorDelim, startPos);
		m_recGrpSeparator = init.substring(startPos,endPos);
		
		startPos = endPos+1;
		endPos = init.indexOf(m_separatorDelim, startPos);
		m_recordSeparator = init.substring(startPos,endPos);

		startPos = endPos+1;
		endPos = init.indexOf(m_separatorDelim, startPos);
		m_fieldSeparator = init.substring(startPos,endPos);

		startPos = endPos+1;
		endPos = init.indexOf(m_separatorDelim, startPos);
		m_endIndicator = init.substring(startPos,endPos);
		// The first record group starts after the next record group separator. In the demo header
		// the closing delimiter is at 14 and "~G~" at 15, so m_recGrpStartPos is 18, where "OCJLE"
		// begins.
		m_recGrpStartPos = init.indexOf(m_recGrpSeparator, endPos)+m_recGrpSeparator.length();
	
	}
  //------------------------------------------------------------------------------------------------------------
	public void loadOcjle(Vector m_tempVector)
	{
		String fieldFontString,textFontString;
		Font fieldFont, textFont;
    int perByX,perByY;

    // OCJLE records hold two scale integers, then the field font and the text font as "Name.size".
    // ":8:23:SansSerif.13:SansSerif.13" passes 8 and 23 to setPixelsPerEngineUnit and uses plain
    // 13-point SansSerif for both fonts.
    perByX = getIntElementAt(m_tempVector, 0, 22) ;
    perByY = getIntElementAt(m_tempVector, 1, 80) ;
    fieldFontString = (String)(m_tempVector.elementAt(2));
    textFontString = (String)(m_tempVector.elementAt(3));
    fieldFont = fontOfNameSizeString(fieldFontString);
    textFont = fontOfNameSizeString(textFontString);
    debugEcho("Field font "+fieldFont.getName()+"."+fieldFont.getSize());
		setPixelsPerEngineUnit(perByX,perByY);
		setFieldFont(fieldFont);
    setTextFont(textFont);
	}
  //------------------------------------------------------------------------------------------------------------
	public Font fontOfNameSizeString(String dotSeparatedString)
	{
		int indexOfDot;
		// The name is everything before the first dot and the size everything after it:
		// "SansSerif.13" gives SansSerif at size 13. A string with no dot, or with a size that is
		// not an integer, throws.
		indexOfDot = dotSeparatedString.indexOf(".");
		String fontName = dotSeparatedString.substring
		(0, indexOfDot);
		int fontSize = Integer.parseInt
		(dotSeparatedString.substring(indexOfDot+1));
		return new Font(fontName, Font.PLAIN, fontSize);
	}
	
	public void loadString(String newStr)
	{
		// Loads data whose separators an earlier header load has set; no header is read.
		loadString(newStr,false);
	}

  //------------------------------------------------------------------------------------------------------------
	public void loadString(String newStr, boolean t)
	{
		// With t true the header is read first and loading starts at m_recGrpStartPos; otherwise
		// the whole string is data. Everything up to the end marker is split on the record group
		// separator, and each non-empty group goes to loadRecordGroupString.
		int begPos;
		
		int a;
		if (t)
		{
			loadInit(newStr);
			a = m_recGrpStartPos;
		}
		else
			a = 0;
		begPos = a;
		
		int endPosOfRecGrpData;
		boolean isProperEndFound;
		isProperEndFound = true;
		endPosOfRecGrpData = newStr.indexOf(m_endIndicator, a);
		if (endPosOfRecGrpData >= 0)
		{
		  // An end marker preceded by a backslash is data, so the search moves on to the next one.
		  while (newStr.substring(endPosOfRecGrpData-1,endPosOfRecGrpData).compareTo("\\") == 0)
		  {
		  	endPosOfRecGrpData++;
		  	int newEnd = newStr.indexOf(m_endIndicator, endPosOfRecGrpData+1);
		  	if(newEnd >= 0)
					endPosOfRecGrpData = newEnd;
		  }	
		}
		
		// With no end marker the rest of the string is still loaded, but the flag stops
		// afterLoadData from running.
		if (endPosOfRecGrpData < 0)
		{
			endPosOfRecGrpData = newStr.length();
			isProperEndFound = false;
		}
		
		a = endPosOfRecGrpData;

	
		int endPos;
	
		String newRecGroupSeparator;
		newRecGroupSeparator = m_recGrpSeparator;
		
		String lastPart;

		// The appended separator closes the last group, so it ends the same way every other group
		// does.
		String vectorNewStr = newStr.substring(begPos, a)+newRecGroupSeparator;
		begPos = 0;
	  while (begPos < vectorNewStr.length()) 
	  {
	  	endPos = vectorNewStr.indexOf(newRecGroupSeparator, begPos);
	  	// A separator at the very start, as when headerless data begins with "~G~", is skipped so
	  	// that no empty group is cut before it.
	  	while (endPos == 0)
	  	{
			 	if (endPos == 0)
		 			begPos = newRecGroupSeparator.length();
	  		endPos = vectorNewStr.indexOf(newRecGroupSeparator, begPos);
	  	}
		  while (vectorNewStr.substring(endPos-1,endPos).compareTo("\\") == 0)
		  {
		  	endPos++;
		  	int newEnd = vectorNewStr.indexOf(newRecGroupSeparator, endPos+1);
				if(newEnd >= 0)
					endPos = newEnd;
		  }	
		  lastPart = vectorNewStr.substring(begPos, endPos);
 	
		  // the streamed form ends with an empty group ("~G~~E~"), which holds nothing to load
		  if (lastPart.length() > 0)
		    loadRecordGroupString(lastPart);
		  // Moves past the whole separator to the start of the next group.
		  begPos = endPos+newRecGroupSeparator.length();
	  }
	  if (isProperEndFound)
	  {
			// Runs only for complete input, after all groups have been loaded.
			afterLoadData();
		}
	}
	
	
 }
