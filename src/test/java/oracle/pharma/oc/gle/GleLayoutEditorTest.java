package oracle.pharma.oc.gle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Frame;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Vector;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.pharma.oc.gle.dci.OcgleDci;
import oracle.pharma.oc.gle.dcm.OcgleDcm;
import oracle.pharma.oc.gle.dcm.OcgleDcmLabel;
import oracle.pharma.oc.gle.dcm.OcgleDcmWrapper;
import oracle.pharma.oc.gle.flt.OcgleFlt;
import oracle.pharma.opa.spellcheck.OpaSpellChecker;
import oracle.pharma.opa.spellcheck.OpaSpellCheckerFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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

  /** A forms bean on a recording form: the events it sends go to sent as NAME=value. */
  private static OcgleDcmWrapper bean(final List<String> sent)
  {
    final Map<String, Object> props = new HashMap<String, Object>();
    OcgleDcmWrapper bean = new OcgleDcmWrapper();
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
    OcgleDcmWrapper bean = bean(sent);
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
    OcglePrintPreviewDialog dialog = new OcglePrintPreviewDialog(frame, "Print Preview", false, bean(sent),
      new Vector(java.util.Arrays.asList("RS_EAST", "RS_WEST")), "help.htm");
    dialog.reportServer.select("RS_WEST");
    dialog.actionPerformed(new java.awt.event.ActionEvent(dialog.pp_ok, java.awt.event.ActionEvent.ACTION_PERFORMED, "PrintPreview_OK"));
    assertEquals(java.util.Arrays.asList("PRINT_PREVIEW=RS_WEST"), sent);
    assertFalse(dialog.isDisplayable());
  }
}
