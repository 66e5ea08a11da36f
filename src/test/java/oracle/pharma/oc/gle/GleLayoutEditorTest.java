package oracle.pharma.oc.gle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.SAXParserFactory;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.VBean;
import oracle.pharma.oc.gle.dci.OcgleDci;
import oracle.pharma.oc.gle.dci.OcgleDciBlockContainer;
import oracle.pharma.oc.gle.dci.OcgleDciGroupContainer;
import oracle.pharma.oc.gle.dci.OcgleDciLabel;
import oracle.pharma.oc.gle.dci.OcgleDciWrapper;
import oracle.pharma.oc.gle.dcm.OcgleDcm;
import oracle.pharma.oc.gle.dcm.OcgleDcmErrorScreen;
import oracle.pharma.oc.gle.dcm.OcgleDcmLabel;
import oracle.pharma.oc.gle.dcm.OcgleDcmQgroup;
import oracle.pharma.oc.gle.dcm.OcgleDcmWrapper;
import oracle.pharma.oc.gle.flt.OcgleFlt;
import oracle.pharma.oc.gle.flt.OcgleFltLabel;
import oracle.pharma.oc.gle.flt.OcgleFltRectangle;
import oracle.pharma.oc.gle.flt.OcgleFltWrapper;
import oracle.pharma.opa.spellcheck.OpaSpellChecker;
import oracle.pharma.opa.spellcheck.OpaSpellCheckerFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/** The gle layout editors (DCM, DCI, FLT): layouts load from their XML onto the canvas and save back. */
class GleLayoutEditorTest
{
  private Frame frame;

  @BeforeEach
  void display()
  {
    assumeFalse(java.awt.GraphicsEnvironment.isHeadless(), "the editors are applets and need a display");
    frame = new Frame("gle");
  }

  @AfterEach
  void close()
  {
    if (frame != null)
      frame.dispose();
  }

  private static String layout(String name)
  {
    try (InputStream in = GleLayoutEditorTest.class.getResourceAsStream("/gle/" + name);
         Scanner s = new Scanner(in, "UTF-8"))
    {
      return s.useDelimiter("\\A").next();
    }
    catch (java.io.IOException e)
    {
      throw new IllegalStateException(e);
    }
  }

  private OcgleDcm dcm(String xml)
  {
    OcgleDcm dcm = new OcgleDcm();
    frame.add(dcm);
    dcm.stringBuffer = new StringBuffer(xml);
    dcm.createDCMFormLayout_bean();
    return dcm;
  }

  private OcgleDci dci(String xml)
  {
    OcgleDci dci = new OcgleDci();
    frame.add(dci);
    dci.stringBuffer = new StringBuffer(xml);
    dci.createDCIFormLayout_bean();
    return dci;
  }

  private OcgleFlt flt(String xml)
  {
    OcgleFlt flt = new OcgleFlt();
    frame.add(flt);
    flt.stringBuffer = new StringBuffer(xml);
    flt.createFltLayout_bean();
    return flt;
  }

  @Test
  void dcmLayoutIsSavedWithItsItemsAndLoadsBackUnchanged()
  {
    String saved = dcm(layout("dcm_layout.xml")).saveDcmXMLSaxToString();
    assertTrue(saved.contains("<Block BlockID=\"1\">"), saved);
    assertTrue(saved.contains("<String>Patient initials</String>"), saved);
    assertTrue(saved.contains("<Geometry UpperLeftX=\"10\" UpperLeftY=\"100\" LowerRightX=\"300\" LowerRightY=\"160\""), saved);
    assertEquals(saved, dcm(saved).saveDcmXMLSaxToString());
  }

  @Test
  void dciPagesKeepTheirHeaderBlocksAndFootersThroughSaveAndLoad()
  {
    OcgleDci editor = dci(layout("dci_layout.xml"));
    assertEquals(40.0, editor.headerHeight);
    assertEquals(660.0, editor.dciPageHeight);
    String saved = editor.saveDcmXMLSaxToString();
    assertTrue(saved.contains("<DCIFormLayout DCI_ID=\"5001\""), saved);
    assertTrue(saved.matches(".*<HeaderBlock>.*Study ABC-123 screening.*</HeaderBlock>.*"), saved);
    assertTrue(saved.matches(".*<DCMBlock BlockID=\"1\" [^>]*DCM_ID=\"7701\".*Visit date.*</DCMBlock>.*"), saved);
    // the loose item of page 1 goes back to page coordinates: 300 on the page, below the 40 point header
    assertTrue(saved.matches(".*<Inks>.*UpperLeftY=\"300\".*Comments.*</Inks>.*"), saved);
    assertTrue(saved.matches(".*<FooterBlock>.*Investigator signature.*</FooterBlock>.*"), saved);
    // the grouped items keep their places and their group
    assertTrue(saved.matches(".*<Inks>.*UpperLeftY=\"330\".*Adverse events.*</Inks>.*"), saved);
    assertTrue(saved.matches(".*<LEGroup>(<EntityRef EntityID=\"I[12]\" />){2}</LEGroup>.*"), saved);
    assertEquals(saved, dci(saved).saveDcmXMLSaxToString());
  }

  @Test
  void fltHeaderFooterAndUnusedItemsAreSavedToTheirBlocks()
  {
    OcgleFlt editor = flt(layout("flt_layout.xml"));
    assertEquals(60.0, editor.m_dciFltHeaderHeight);
    String saved = editor.saveDcmXMLSaxToString();
    assertTrue(saved.matches(".*<HeaderBlock>.*Protocol ABC-123.*</HeaderBlock>.*"), saved);
    assertTrue(saved.matches(".*<FooterBlock>.*Page footer text.*</FooterBlock>.*"), saved);
    // the unused header item stands below the header's page break and keeps its own y
    assertTrue(saved.matches(".*<UnusedHeaderFieldsBlock>.*UpperLeftY=\"5\".*Spare header label.*</UnusedHeaderFieldsBlock>.*"), saved);
    assertEquals(saved, flt(saved).saveDcmXMLSaxToString());
  }

  @Test
  void validationReportsALabelOffTheLeftMargin()
  {
    OcgleDcm editor = dcm(layout("dcm_layout.xml"));
    editor.validate();
    assertTrue(((Vector)editor.m_ocgleErrors.elementAt(1)).isEmpty(), editor.m_ocgleErrors.toString());
    OcgleDcmLabel label = (OcgleDcmLabel)editor.m_ocgleEntityList.get("L1");
    label.setItemLocation(2, label.getItemLocation().getY());
    editor.validate();
    String errors = editor.m_ocgleErrors.elementAt(1).toString();
    assertTrue(errors.contains("is off left margin") && errors.contains("Patient initials"), errors);
  }

  @Test
  void dcmItemsWithMarkupInTheirTextOrDrawnUpwardsLoadBackAsSaved()
  {
    String at = "<Geometry UpperLeftX=\"200\" UpperLeftY=\"200\" LowerRightX=\"300\" LowerRightY=\"214\" Rotation=\"0\" Frozen=\"N\" />";
    String items = "<Entity EntityID=\"G1\"><Ink><Graphic GraphicLocator=\"logo.gif?w=1&amp;h=2\">"
      + "<Geometry UpperLeftX=\"300\" UpperLeftY=\"20\" LowerRightX=\"350\" LowerRightY=\"40\" Rotation=\"0\" Frozen=\"N\" /></Graphic></Ink></Entity>"
      + "<Entity EntityID=\"D1\"><Ink><Line X1=\"100\" Y1=\"80\" X2=\"30\" Y2=\"20\" Frozen=\"N\" /></Ink></Entity>"
      + "<Entity EntityID=\"F1\"><FormField FieldName=\"DOB\" ReadOnly=\"N\" Visible=\"Y\" Transparent=\"N\"><TextField><VisualizationObject>"
      + "<Comb DisplayInFields=\"Y\" Format=\"CC&lt;&amp;&gt;CC\" SpaceWidthPercentage=\"0.5\" InnerHeightPercentage=\"0.3\"><ParsedField/>" + at
      + "</Comb></VisualizationObject><InputObject>" + at + "</InputObject></TextField>"
      + "<DCMQuestionAttributes DCM_Question_Group_ID=\"11\" DCM_Question_ID=\"12\" Repeat_SN=\"1\" /></FormField></Entity>";
    OcgleDcm editor = dcm(layout("dcm_layout.xml").replace("</Entities>", items + "</Entities>"));
    // a line drawn from its lower right end up to its upper left one takes the box between them
    LayoutItem line = (LayoutItem)editor.m_ocgleEntityList.get("D1");
    assertEquals(70, line.getItemSize().getWidth());
    assertEquals(60, line.getItemSize().getHeight());
    assertEquals(20, line.getItemLocation().getY());
    // the comb's literal characters and the image's locator keep their markup characters
    String saved = dcm(editor.saveDcmXMLSaxToString()).saveDcmXMLSaxToString();
    assertTrue(saved.contains("<Comb DisplayInFields=\"Y\" Format=\"CC&lt;&amp;&gt;CC\""), saved);
    assertTrue(saved.contains("<String>&amp;</String>"), saved);
    assertTrue(saved.contains("<Graphic GraphicLocator=\"logo.gif?w=1&amp;h=2\">"), saved);
  }

  @Test
  void fltCombFormatWithAnAmpersandIsSavedAsWellFormedXml() throws Exception
  {
    String xml = layout("flt_layout.xml").replace("</HeaderBlock>", "<Entity EntityID=\"C1\"><Ink><Comb DisplayInFields=\"N\" Format=\"cc&amp;cc\""
      + " SpaceWidthPercentage=\"0.5\" InnerHeightPercentage=\"0.5\"><Inks></Inks><ParsedField><FieldPositions></FieldPositions></ParsedField>"
      + "<Geometry UpperLeftX=\"20\" UpperLeftY=\"44\" LowerRightX=\"120\" LowerRightY=\"56\" Rotation=\"0\" Frozen=\"N\" /></Comb></Ink></Entity></HeaderBlock>");
    String saved = flt(xml).saveDcmXMLSaxToString();
    SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(saved)), new DefaultHandler());
    assertTrue(saved.contains("Format=\"cc&amp;cc\""), saved);
  }

  @Test
  void fltCheckboxWithoutALabelDoesNotKeepTheNextCheckboxFromItsLabel()
  {
    String at = "<Geometry UpperLeftX=\"240\" UpperLeftY=\"30\" LowerRightX=\"250\" LowerRightY=\"40\" Rotation=\"0\" Frozen=\"N\" />";
    String group = "<Entity EntityID=\"CB1\"><FormField FieldName=\"SITE_OK\" ReadOnly=\"N\" Visible=\"Y\" Transparent=\"N\">"
      + "<CheckboxGroup BoxShape=\"Rectangle\" CheckStyle=\"Check\" UncheckedExportValue=\"\">"
      + "<Checkbox CheckboxID=\"C1\" ExportValue=\"N\" TabOrder=\"1001\">" + at + "</Checkbox>"
      + "<Checkbox CheckboxID=\"C2\" ExportValue=\"Y\" TabOrder=\"1002\" LabelRef=\"H2\">" + at.replace("24", "26").replace("25", "27")
      + "</Checkbox></CheckboxGroup></FormField></Entity>";
    OcgleFlt editor = flt(layout("flt_layout.xml").replace("</HeaderBlock>", group + "</HeaderBlock>"));
    OcgleFltLabel label = (OcgleFltLabel)editor.m_ocgleEntityList.get("H2");
    assertEquals("CB1", label.checkboxGroupEntityId);
    assertEquals(1, label.checkboxIndex);
  }

  /** Runs the step, closing each alert it raises as the user would. */
  private static void answeringAlerts(Runnable step)
  {
    Thread user = new Thread(() -> {
      while (!Thread.currentThread().isInterrupted())
      {
        for (Window w : Window.getWindows())
          if (w instanceof Alert && w.isShowing())
            w.dispose();
        try { Thread.sleep(50); } catch (InterruptedException e) { return; }
      }
    });
    user.start();
    try { step.run(); } finally { user.interrupt(); }
  }

  @Test
  void deletingEveryPageBreakIsRefusedFromTheKeyboardAndTheEditMenu()
  {
    String block2 = "<Block BlockID=\"2\"><Geometry UpperLeftX=\"0\" UpperLeftY=\"0\" LowerRightX=\"540\" LowerRightY=\"300\" Rotation=\"0\" Frozen=\"N\" />"
      + "<Entities></Entities></Block>";
    OcgleDcm editor = dcm(layout("dcm_layout.xml").replace("</Blocks>", block2 + "</Blocks>"));
    JLECanvas canvas = find(editor, JLECanvas.class);
    assertEquals(2, editor.m_ocglePageBreakList.size());
    for (Object pageBreak : editor.m_ocglePageBreakList)
    {
      Rectangle r = canvas.contentToDevice(JLECanvas.absoluteBounds((LayoutItem)pageBreak));
      canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                          InputEvent.BUTTON1_MASK | InputEvent.SHIFT_MASK, r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
    }
    answeringAlerts(() -> key(editor, canvas, 0, KeyEvent.VK_DELETE));
    assertEquals(2, editor.m_ocglePageBreakList.size());
    answeringAlerts(editor::doItemDelete);
    assertEquals(2, editor.m_ocglePageBreakList.size());
  }

  @Test
  void validationMessageWithAWordLongerThanALineIsShownWhole()
  {
    OcgleDcm editor = dcm(layout("dcm_layout.xml"));
    OcgleDcmLabel label = (OcgleDcmLabel)editor.m_ocgleEntityList.get("L1");
    label.setText("Patient_initials_as_written_on_the_screening_form");
    label.setItemLocation(2, label.getItemLocation().getY());
    editor.validate();
    OcgleDcmErrorScreen screen = new OcgleDcmErrorScreen(frame, editor);
    screen.addErrorMessages((Vector)editor.m_ocgleErrors.elementAt(1));
    screen.runErrorScreen();
    String shown = find(screen, LWTextArea.class).getText();
    screen.dispose();
    assertTrue(shown.replaceAll("\\s", "").contains("text=Patient_initials_as_written_on_the_screening_form"), shown);
  }

  /** A forms bean on a recording form: the events it sends go to sent as NAME=value. */
  private static <B extends VBean> B bean(B bean, final List<String> sent)
  {
    final Map<String, Object> props = new HashMap<String, Object>();
    bean.init(new IHandler()
    {
      public boolean setProperty(ID id, Object value) { props.put(id.getName(), value); return true; }
      public Object getProperty(ID id) { return props.get(id.getName()); }
    });
    bean.addCustomListener(e -> sent.add(e.getCustomEventName().getName() + "=" + props.get("WRAPPER_MESSAGE")));
    return bean;
  }

  @Test
  void formsBeanBuildsTheLayoutFromItsPiecesAndSendsItBackOnSave()
  {
    final List<String> sent = new ArrayList<String>();
    OcgleDcmWrapper bean = bean(new OcgleDcmWrapper(), sent);
    try
    {
      String xml = layout("dcm_layout.xml");
      int cut = xml.indexOf("<Entity EntityID=\"L2\"");
      bean.setProperty(OcgleDcmWrapper.INITWINDOW, null);
      bean.setProperty(OcgleDcmWrapper.LAYOUTSTRING, xml.substring(0, cut));
      bean.setProperty(OcgleDcmWrapper.LAYOUTSTRING, xml.substring(cut));
      bean.save();
      assertEquals(1, sent.size(), sent.toString());
      assertTrue(sent.get(0).startsWith("DOSAVE_START_END="), sent.get(0));
      assertTrue(sent.get(0).contains("<String>Visit date</String>"), sent.get(0));
    }
    finally
    {
      if (OcgleDcmWrapper._demoFrame != null)
        OcgleDcmWrapper._demoFrame.dispose();
    }
  }

  @Test
  void dciBeanSendsALongLayoutInPiecesWithOneEnd()
  {
    List<String> sent = new ArrayList<String>();
    OcgleDciWrapper bean = bean(new OcgleDciWrapper(), sent);
    try
    {
      bean.setProperty(OcgleDciWrapper.INITWINDOW, null);
      bean.setProperty(OcgleDciWrapper.LAYOUTSTRING, layout("dci_layout.xml"));
      OcgleDci editor = find(OcgleDciWrapper._demoFrame, OcgleDci.class);
      // a comment that makes the layout one character longer than a whole number of 9999 pieces
      // (the label writes its text twice)
      OcgleDciLabel label = (OcgleDciLabel)editor.m_ocgleEntityList.get("I1");
      int length = editor.saveDcmXMLSaxToString().length();
      int target = (19999 - length) % 2 == 0 ? 19999 : 29998;
      label.setText(label.getText() + String.join("", Collections.nCopies((target - length) / 2, "x")));
      String xml = editor.saveDcmXMLSaxToString();
      assertEquals(target, xml.length());
      sent.clear();
      bean.save();
      StringBuilder received = new StringBuilder();
      for (int i = 0; i < sent.size(); i++)
      {
        String event = i == 0 ? "DOSAVE_START" : i == sent.size() - 1 ? "DOSAVE_END" : "DOSAVE";
        assertTrue(sent.get(i).startsWith(event + "="), sent.get(i).substring(0, Math.min(20, sent.get(i).length())));
        received.append(sent.get(i).substring(event.length() + 1));
      }
      assertEquals(xml, received.toString());
    }
    finally
    {
      OcgleDciWrapper._demoFrame.dispose();
    }
  }

  @Test
  void spellCheckFindsWordsMissingFromItsListAndCorrectsALabel(@TempDir File dir) throws Exception
  {
    File words = new File(dir, "en.txt");
    Files.write(words.toPath(), "visit\ndate\npatient\ninitials\n".getBytes(StandardCharsets.UTF_8));
    OpaSpellChecker checker = OpaSpellCheckerFactory.getSpellChecker("JSPELL");
    checker.setUrl(dir.toURI().toString());
    checker.setLanguage("en");
    OcgleDcmLabel label = (OcgleDcmLabel)dcm(layout("dcm_layout.xml")).m_ocgleEntityList.get("L2");
    label.setText("Vist date");
    assertTrue(checker.hasError(label.getText()));
    assertEquals(java.util.Arrays.asList("visit"), checker.suggest("Vist"));
    checker.replace(label, "Vist", "Visit");
    assertEquals("Visit date", label.getText());
    assertFalse(checker.hasError(label.getText()));
  }

  @Test
  void printPreviewAsksTheFormForTheChosenReportServer()
  {
    final List<String> sent = new ArrayList<String>();
    OcglePrintPreviewDialog dialog = new OcglePrintPreviewDialog(frame, "Print Preview", false, bean(new OcgleDcmWrapper(), sent),
      new Vector(java.util.Arrays.asList("RS_EAST", "RS_WEST")), "help.htm");
    dialog.reportServer.select("RS_WEST");
    dialog.actionPerformed(new java.awt.event.ActionEvent(dialog.pp_ok, java.awt.event.ActionEvent.ACTION_PERFORMED, "PrintPreview_OK"));
    assertEquals(java.util.Arrays.asList("PRINT_PREVIEW=RS_WEST"), sent);
    assertFalse(dialog.isDisplayable());
  }

  /** The first component of the class in the container's tree. */
  private static <T> T find(Container c, Class<T> type)
  {
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child))
        return type.cast(child);
      T found = child instanceof Container ? find((Container)child, type) : null;
      if (found != null)
        return found;
    }
    return null;
  }

  private static void mouse(JLECanvas canvas, int id, int x, int y)
  {
    canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(), InputEvent.BUTTON1_MASK, x, y, 1, false,
                                        MouseEvent.BUTTON1));
  }

  /** Presses the mouse at a point of the canvas, drags by (dx, dy) pixels and lets go, as AWT hands them to it. */
  private static void drag(JLECanvas canvas, int x, int y, int dx, int dy)
  {
    mouse(canvas, MouseEvent.MOUSE_PRESSED, x, y);
    mouse(canvas, MouseEvent.MOUSE_DRAGGED, x + dx / 2, y + dy / 2);
    mouse(canvas, MouseEvent.MOUSE_DRAGGED, x + dx, y + dy);
    mouse(canvas, MouseEvent.MOUSE_RELEASED, x + dx, y + dy);
  }

  /** Drags the item by its middle. */
  private static void drag(JLECanvas canvas, LayoutItem item, int dx, int dy)
  {
    Rectangle r = canvas.contentToDevice(JLECanvas.absoluteBounds(item));
    drag(canvas, r.x + r.width / 2, r.y + r.height / 2, dx, dy);
  }

  /** The upper left corner that the saved layout gives the entity. */
  private static double[] savedCorner(String saved, String entityId)
  {
    Matcher m = Pattern.compile("EntityID=\"" + entityId + "\"><Ink><\\w+[^>]*><Geometry UpperLeftX=\"([-\\d.]+)\" UpperLeftY=\"([-\\d.]+)\"")
      .matcher(saved);
    assertTrue(m.find(), saved);
    return new double[] { Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)) };
  }

  @Test
  void dciBeanSavesAGroupWhereTheMouseDraggedIt()
  {
    List<String> sent = new ArrayList<String>();
    OcgleDciWrapper bean = bean(new OcgleDciWrapper(), sent);
    try
    {
      bean.setProperty(OcgleDciWrapper.INITWINDOW, null);
      bean.setProperty(OcgleDciWrapper.LAYOUTSTRING, layout("dci_layout.xml"));
      OcgleDci editor = find(OcgleDciWrapper._demoFrame, OcgleDci.class);
      JLECanvas canvas = find(editor, JLECanvas.class);
      // a click on a grouped label selects the group, the drag moves it with both its labels
      drag(canvas, (LayoutItem)editor.m_ocgleEntityList.get("I1"), 60, 30);
      Point2D d = canvas.deviceToContent(60, 30);
      editor.doSave();
      String saved = sent.get(sent.size() - 1);
      assertTrue(saved.startsWith("DOSAVE_START_END="), saved);
      assertEquals(20 + d.getX(), savedCorner(saved, "I1")[0], 0.1);
      assertEquals(300 + d.getY(), savedCorner(saved, "I1")[1], 0.1);
      assertEquals(330 + d.getY(), savedCorner(saved, "I2")[1], 0.1);
    }
    finally
    {
      OcgleDciWrapper._demoFrame.dispose();
    }
  }

  @Test
  void dciValidationReportsADcmBlockDraggedPastTheRightEdge()
  {
    OcgleDci editor = dci(layout("dci_layout.xml"));
    editor.validate();
    assertTrue(((Vector)editor.m_ocgleErrors.elementAt(1)).isEmpty(), editor.m_ocgleErrors.toString());
    // a click on the block's label takes the whole block
    OcgleDciBlockContainer block = (OcgleDciBlockContainer)editor.m_ocgleBlockContainerList.get("1_7701_1_1_1");
    drag(find(editor, JLECanvas.class), block.getItems()[0], 150, 0);
    editor.validate();
    String errors = editor.m_ocgleErrors.elementAt(1).toString();
    assertTrue(errors.contains("DCM Block on page 1 goes beyond the right margin"), errors);
  }

  @Test
  void fltUndoPutsADraggedLabelBackAndARectangleDrawnWithTheCreateToolIsSaved()
  {
    List<String> sent = new ArrayList<String>();
    OcgleFltWrapper bean = bean(new OcgleFltWrapper(), sent);
    try
    {
      bean.setProperty(OcgleFltWrapper.INITWINDOW, null);
      bean.setProperty(OcgleFltWrapper.LAYOUTSTRING, layout("flt_layout.xml"));
      OcgleFlt editor = find(OcgleFltWrapper._demoFrame, OcgleFlt.class);
      JLECanvas canvas = find(editor, JLECanvas.class);
      LayoutItem label = (LayoutItem)editor.m_ocgleEntityList.get("H1");
      double x = label.getItemLocation().getX();
      drag(canvas, label, 50, 10);
      assertEquals(x + canvas.deviceToContent(50, 10).getX(), label.getItemLocation().getX(), 0.1);
      editor.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), InputEvent.CTRL_MASK,
                                     KeyEvent.VK_Z, KeyEvent.CHAR_UNDEFINED));
      assertEquals(x, label.getItemLocation().getX(), 0.01);
      editor.doUpdateTool(81);
      // a rectangle drawn out in the header, above its page break at 60
      Rectangle at = canvas.contentToDevice(new Rectangle2D.Double(300, 20, 0, 0));
      drag(canvas, at.x, at.y, 80, 30);
      assertTrue(canvas.getItemAt(302, 22) instanceof OcgleFltRectangle);
      editor.doSave();
      String saved = sent.get(sent.size() - 1);
      assertEquals(x - editor.dcm_min_x, savedCorner(saved, "H1")[0], 0.01);
      assertTrue(saved.matches(".*<HeaderBlock>.*<Rectangle [^>]*><Geometry UpperLeftX=\"28\\d[.\\d]*\" UpperLeftY=\"(19|20)[.\\d]*\".*</HeaderBlock>.*"), saved);
    }
    finally
    {
      OcgleFltWrapper._demoFrame.dispose();
    }
  }

  @Test
  void fltBeanReadsTheFlexFieldsTheFormSendsInPieces()
  {
    OcgleFltWrapper bean = bean(new OcgleFltWrapper(), new ArrayList<String>());
    try
    {
      bean.setProperty(OcgleFltWrapper.INITWINDOW, null);
      bean.setProperty(OcgleFltWrapper.LAYOUTSTRING, layout("flt_layout.xml"));
      bean.setProperty(OcgleFltWrapper.FLEXFIELD_STRING, "<?xml version='1.0'?><FlexFields><FlexField><FlexName>SITE_NO</FlexName>");
      bean.setProperty(OcgleFltWrapper.FLEXFIELD_STRING, "<FlexDescription>Site number</FlexDescription></FlexField></FlexFields>");
      OcgleFlt editor = find(OcgleFltWrapper._demoFrame, OcgleFlt.class);
      assertEquals(java.util.Arrays.asList("SITE_NO"), editor.m_ocgleFlexFieldQuestNameList);
      assertEquals(java.util.Arrays.asList("Site number"), editor.m_ocgleFlexFieldPromptList);
    }
    finally
    {
      OcgleFltWrapper._demoFrame.dispose();
    }
  }

  @Test
  void dciPageHeaderIsDrawnAboveThePageItems()
  {
    OcgleDci editor = dci(layout("dci_layout.xml"));
    JLECanvas canvas = find(editor, JLECanvas.class);
    frame.setSize(800, 700);
    frame.setVisible(true);
    canvas.setSize(canvas.getPreferredSize());
    BufferedImage screen = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
    canvas.paint(screen.getGraphics());
    // page 1 shows in page coordinates: the header's label at (20, 10), the DCM block's label at (20, 60)
    // (a click there takes the whole block); the loose items keep the left margin the page gives them
    assertEquals("Study ABC-123 screening", ((OcgleDciLabel)drawn(canvas, screen, editor.dci_min_x + 22, 12)).getText());
    assertTrue(drawn(canvas, screen, 22, 62) instanceof OcgleDciBlockContainer);
    assertTrue(drawn(canvas, screen, editor.dci_min_x + 22, 332) instanceof OcgleDciGroupContainer);
  }

  /** The item at the point, which must be painted there (not white). */
  private static LayoutItem drawn(JLECanvas canvas, BufferedImage screen, double x, double y)
  {
    Rectangle p = canvas.contentToDevice(new Rectangle2D.Double(x, y, 0, 0));
    assertTrue(screen.getRGB(p.x, p.y) != 0xffffffff, "nothing painted at " + x + ", " + y);
    return canvas.getItemAt(x, y);
  }

  @Test
  void fltTypefaceRecordWithMoreFieldsThanItReadsStillLoads()
  {
    OcgleFlt editor = flt(layout("flt_layout.xml"));
    assertTimeoutPreemptively(Duration.ofSeconds(10), () -> editor.loadDciTypeFacesList("~R~Helvetica:1:Arial:556:1000:0"));
    assertEquals("Arial", editor.m_ocgleAcrobatJavaHashtable.get("Helvetica"));
  }

  private static void key(java.awt.event.KeyListener editor, JLECanvas canvas, int modifiers, int code)
  {
    editor.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  void dciLabelDeletedAgainByRedoStaysOutOfTheSavedLayout()
  {
    OcgleDci editor = dci(layout("dci_layout.xml").replaceAll("<LEGroups>.*</LEGroups>", ""));
    editor.m_ocgleMenu.setShowDataEntry(true);
    JLECanvas canvas = find(editor, JLECanvas.class);
    Rectangle r = canvas.contentToDevice(JLECanvas.absoluteBounds((LayoutItem)editor.m_ocgleEntityList.get("I1")));
    mouse(canvas, MouseEvent.MOUSE_PRESSED, r.x + r.width / 2, r.y + r.height / 2);
    mouse(canvas, MouseEvent.MOUSE_RELEASED, r.x + r.width / 2, r.y + r.height / 2);
    key(editor, canvas, 0, KeyEvent.VK_DELETE);
    assertFalse(editor.saveDcmXMLSaxToString().contains("Comments"));
    key(editor, canvas, InputEvent.CTRL_MASK, KeyEvent.VK_Z);
    assertTrue(editor.saveDcmXMLSaxToString().contains("Comments"));
    key(editor, canvas, InputEvent.CTRL_MASK, KeyEvent.VK_Y);
    assertFalse(editor.saveDcmXMLSaxToString().contains("Comments"));
  }

  @Test
  void dciReadsTheDcmNamesOfTheFormUpToATrailingSeparatorAndPastAnExtraField()
  {
    OcgleDci editor = dci(layout("dci_layout.xml"));
    assertTimeoutPreemptively(Duration.ofSeconds(10), () -> editor.loadDCMQuestionGroupString(
      "~G~DCINAME~R~Screening~G~DCMNAME~R~7701:Vital signs:V2~R~7702:Labs~R~~G~FONTTYPEFACES~R~Helvetica"
      + "~G~FONTSIZELIST~R~10~G~DCITYPEFACES~G~DCMBLOCKQUESTIONNAME~G~REPORTSERVERLIST~R~RS_EAST~E~"));
    assertEquals("Vital signs", editor.m_ocgleDCMNameList.get("7701"));
    assertEquals("Labs", editor.m_ocgleDCMNameList.get("7702"));
    assertEquals(java.util.Arrays.asList("RS_EAST"), editor.m_ocgleReportServerList);
  }

  @Test
  void dcmReadsTheQuestionGroupsOfTheFormUpToATrailingSeparatorAndPastAnExtraField()
  {
    OcgleDcm editor = dcm(layout("dcm_layout.xml"));
    assertTimeoutPreemptively(Duration.ofSeconds(10), () -> editor.loadDCMQuestionGroupString(
      "~G~DCMQG~R~31:Vital signs:V2~R~32:Labs~R~~G~DCMQUEST~G~REPORTSERVERLIST~R~RS_EAST~E~"));
    assertEquals("Vital signs", ((OcgleDcmQgroup)editor.m_ocgleDCMQGroupHashtable.get("31")).name);
    assertEquals("Labs", ((OcgleDcmQgroup)editor.m_ocgleDCMQGroupHashtable.get("32")).name);
    assertEquals(java.util.Arrays.asList("RS_EAST"), editor.m_ocgleReportServerList);
  }

  @Test
  void aFontSetOnACopiedLabelLeavesTheOriginalsSavedFont() throws Exception
  {
    OcgleDcmLabel dcmLabel = (OcgleDcmLabel)dcm(layout("dcm_layout.xml")).m_ocgleEntityList.get("L1");
    ((OcgleDcmLabel)dcmLabel.clone()).setFont(dcmLabel.getFont().deriveFont(java.awt.Font.BOLD, 14f));
    OcgleDciLabel dciLabel = (OcgleDciLabel)dci(layout("dci_layout.xml")).m_ocgleEntityList.get("I1");
    ((OcgleDciLabel)dciLabel.clone()).setFont(dciLabel.getFont().deriveFont(java.awt.Font.BOLD, 14f));
    OcgleFltLabel fltLabel = (OcgleFltLabel)flt(layout("flt_layout.xml")).m_ocgleEntityList.get("H2");
    ((OcgleFltLabel)fltLabel.clone()).setFont(fltLabel.getFont().deriveFont(java.awt.Font.BOLD, 14f));
    for (oracle.pharma.oc.gle.OcgleFont saved : new oracle.pharma.oc.gle.OcgleFont[] { dcmLabel.ocgleFont, dciLabel.ocgleFont, fltLabel.ocgleFont })
    {
      assertEquals("10", saved.size);
      assertEquals("N", saved.bold);
    }
  }
}
