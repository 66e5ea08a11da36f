package oracle.pharm.oc.jle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The DCM layout editor: a layout string is loaded onto the canvas, edited with the mouse and saved. */
class JleLayoutEditorTest
{
  private static final String LAYOUT = " ~G~ ~R~ : ~E~ ~G~OCJLE~R~:8:23:SansSerif.13:SansSerif.13"
    + "~G~DCMLAYOUT~R~:500:1:1:VITALS SUBSET 1 LAYOUT 1"
    + "~G~PAGE~R~:1::"
    + "~G~DCMQG~R~:10:VITALS:1:1:L:N"
    + "~G~DCMQ~R~:100:1:HEIGHT:20:1:5:NUMBER:10:5::Y:N"
    + "~R~:101:1:WEIGHT:20:3:5:NUMBER:10:5::Y:N"
    + "~G~TEXT~R~:1:1:1:Height (cm)"
    + "~R~:1:1:3:Weight (kg)"
    + "~E~";

  private static final String HEAD = LAYOUT.substring(0, LAYOUT.indexOf("~G~PAGE"));

  private Frame frame;
  private OcjleDcm dcm;

  @BeforeEach
  void load()
  {
    assumeFalse(java.awt.GraphicsEnvironment.isHeadless(), "the editor is an applet and needs a display");
    frame = new Frame("layout");
    dcm = new OcjleDcm();
    frame.add(dcm);
    dcm.loadString(LAYOUT, true);
    frame.pack();
  }

  @AfterEach
  void close()
  {
    if (frame != null)
      frame.dispose();
  }

  private String saved()
  {
    return dcm.getSaveStringVector().elementAt(0).toString();
  }

  private void reload(String records)
  {
    frame.remove(dcm);
    dcm = new OcjleDcm();
    frame.add(dcm);
    dcm.loadString(HEAD + records + "~E~", true);
    frame.pack();
  }

  @Test
  void theHostsInitAfterTheConstructorBuildsTheEditorOnce()
  {
    int parts = dcm.getComponentCount();
    dcm.init();
    assertEquals(parts, dcm.getComponentCount());
    assertEquals(1, dcm.getKeyListeners().length);
  }

  @Test
  void aPageArrivingAfterAHigherOneKeepsTheHigherPage()
  {
    reload("~G~PAGE~R~:1::~R~:3::~R~:2::~G~DCMQG~R~:10:VITALS:1:1:L:N"
      + "~G~DCMQ~R~:100:1:HEIGHT:20:1:5:NUMBER:10:5::Y:N~R~:101:3:WEIGHT:20:3:5:NUMBER:10:5::Y:N");
    String s = saved();
    assertTrue(s.contains("~G~PAGE~R~1:1~R~2:2~R~3:3~"), s);
    assertTrue(s.contains("~R~101:3:20:3:5:0"), s);
  }

  @Test
  void aQuestionLabelEndingInAnEscapedSeparatorLoads()
  {
    reload("~G~PAGE~R~:1::~G~DCMQG~R~:10:VITALS:1:1:L:N"
      + "~G~DCMQ~R~:100:1:HEIGHT:20:1:5:NUMBER:10:5:Height\\::Y:N");
    assertTrue(saved().contains("~G~FIELD~R~100:1:20:1:5:0"), saved());
  }

  @Test
  void theNotLaidOutViewStillSavesAndChecksTheLaidOutPages()
  {
    reload("~G~PAGE~R~:1::~G~DCMQG~R~:10:VITALS:1:1:L:N"
      + "~G~DCMQ~R~:100:1:HEIGHT:20:1:5:NUMBER:10:5::Y:N~R~:101:1:WEIGHT:22:1:5:NUMBER:10:5::Y:N"
      + "~R~:102::PULSE:::5:NUMBER:10:5:Pulse:Y:N");
    dcm.switchLaidOutMode();
    assertFalse(dcm.isLaidOutPage());
    assertTrue(saved().contains("~G~FIELD~R~100:1:20:1:5:0~R~101:1:22:1:5:0"), saved());
    String overlaps = dcm.validateFieldOverlap().toString();
    assertTrue(overlaps.contains("HEIGHT (20,1)") && overlaps.contains("WEIGHT (22,1)"), overlaps);
  }

  @Test
  void manualCursorOrderRunsOnAcrossSections()
  {
    // WEIGHT before HEIGHT on row 1 is not row order, so the page is in manual order; the repeating
    // DOSES group makes a second section, PULSE below it a third
    reload("~G~PAGE~R~:1::~G~DCMQG~R~:10:VITALS:1:1:L:N~R~:20:DOSES:2:1:L:N"
      + "~G~DCMQ~R~:101:1:WEIGHT:30:1:5:NUMBER:10:5::Y:N~R~:100:1:HEIGHT:1:1:5:NUMBER:10:5::Y:N"
      + "~R~:200:1:DOSE:1:5:5:NUMBER:20:5::Y:N~R~:102:1:PULSE:1:10:5:NUMBER:10:5::Y:N");
    assertTrue(dcm.getCurrentOcjlePage().isOrderModeManual());
    dcm.updateCursorOrderForSaving();
    // DOSE takes 2 and 3 for its two repeats, so PULSE comes next at 4
    assertTrue(saved().contains("~R~200:1:1:5:5:2~R~102:1:1:10:5:4"), saved());
  }

  @Test
  void loadedLayoutIsSavedWithItsFieldsAndLabels()
  {
    String s = saved();
    assertTrue(s.contains("~G~DCMLAYOUT~R~500:1:1:"), s);
    assertTrue(s.contains("~G~FIELD~R~100:1:20:1:5:0~R~101:1:20:3:5:0"), s);
    assertTrue(s.contains("~G~LABEL~R~1:1:1:Height (cm)~R~1:1:3:Weight (kg)"), s);
  }

  @Test
  void draggingAFieldMovesItOnTheGridAndUndoPutsItBack()
  {
    JLECanvas canvas = dcm.m_ocjleCanvas;
    Rectangle2D page = JLECanvas.absoluteBounds(dcm.getCurrentOcjlePage());
    double x = page.getX() + 20.5, y = page.getY() + 3.5;
    drag(canvas, x, y, x + 6.2, y + 2.1);
    assertTrue(saved().contains("~R~101:1:26:5:5:0"), saved());
    assertTrue(saved().contains("~R~100:1:20:1:5:0"), "the other field stays: " + saved());

    dcm.getUndoManager().undo();
    assertTrue(saved().contains("~R~101:1:20:3:5:0"), saved());
  }

  @Test
  void aSelectionToolWithMousePositionOffLeavesTheStatusBarAlone()
  {
    OcjleSelectionTool tool = new OcjleSelectionTool(dcm);
    tool.viewMousePosition(false);
    String before = dcm.m_ocjleStatusBar.m_statusbarItemCoordinate.getText();
    tool.processMouseMoved(new JLEEvent(dcm.m_ocjleCanvas, MouseEvent.MOUSE_MOVED, 0L, 0, 7, 9, 0));
    assertEquals(before, dcm.m_ocjleStatusBar.m_statusbarItemCoordinate.getText());
    tool.viewMousePosition(true);
    tool.processMouseMoved(new JLEEvent(dcm.m_ocjleCanvas, MouseEvent.MOUSE_MOVED, 0L, 0, 7, 9, 0));
    assertEquals("X,Y: 7, 9", dcm.m_ocjleStatusBar.m_statusbarItemCoordinate.getText());
  }

  @Test
  void sortingAVectorWithEqualStringsPutsTheLargerOneLast()
  {
    OcjleVector v = new OcjleVector();
    v.add("a");
    v.add("c");
    v.add("a");
    v.sort(0);
    assertEquals(java.util.Arrays.asList("a", "a", "c"), v);
  }

  private static void drag(JLECanvas c, double x0, double y0, double x1, double y1)
  {
    long t = System.currentTimeMillis();
    c.processJLEEvent(new JLEEvent(c, MouseEvent.MOUSE_PRESSED, t, MouseEvent.BUTTON1_MASK, x0, y0, 1));
    c.processJLEEvent(new JLEEvent(c, MouseEvent.MOUSE_DRAGGED, t + 10, MouseEvent.BUTTON1_MASK, x1, y1, 0));
    c.processJLEEvent(new JLEEvent(c, MouseEvent.MOUSE_RELEASED, t + 20, MouseEvent.BUTTON1_MASK, x1, y1, 1));
  }

  @Test
  void formsBeanLoadsTheLayoutAndSendsItBackOnSave()
  {
    final Map<String, Object> props = new HashMap<String, Object>();
    final List<String> sent = new ArrayList<String>();
    OcjleDcmWrapper bean = new OcjleDcmWrapper();
    bean.init(new IHandler()
    {
      public boolean setProperty(ID id, Object value) { props.put(id.getName(), value); return true; }
      public Object getProperty(ID id) { return props.get(id.getName()); }
    });
    bean.addCustomListener(e -> sent.add(e.getCustomEventName().getName() + "=" + props.get("WRAPPER_MESSAGE")));
    try
    {
      bean.setProperty(OcjleDcmWrapper.INITWINDOW, null);
      bean.setProperty(OcjleDcmWrapper.LAYOUTSTRING_INIT, LAYOUT);
      bean.m_ocjle.save();
      assertEquals(1, sent.size(), sent.toString());
      assertTrue(sent.get(0).startsWith("DOSAVE_START_END="), sent.get(0));
      // save() numbers the fields in cursor order (last value of each FIELD record)
      assertTrue(sent.get(0).contains("~G~FIELD~R~100:1:20:1:5:0~R~101:1:20:3:5:1"), sent.get(0));
    }
    finally
    {
      OcjleDcmWrapper._demoFrame.dispose();
    }
  }
}
