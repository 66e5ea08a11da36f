package oracle.oats.scripting.modules.functionalTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.stores.folder.FolderStore;
import oracle.oats.scripting.modules.Modules;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeGroup;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.functionalTest.api.internal.serviceDefinition.IEnumSrvc;
import oracle.oats.scripting.modules.functionalTest.api.internal.services.FindTestObjectSrvc;
import oracle.oats.scripting.modules.functionalTest.api.internal.services.ScriptEnumerationException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.HalfLifeScorer;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.ObjectIdentificationUtil;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.PathSegmentMatcher.MatchFormat;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.PathSegmentScorerFactory;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.robot.KeyStroke;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.StoreCellElement;
import org.junit.jupiter.api.Test;

/** The functional-test base: finding test objects by path, resolving identifications, typing keys. */
class FunctionalTestApiTest {

  @Test
  void searchInSearchOrderEndsWhenTheRestOfThePathIsMissing() {
    TestObject window = new TestObject();
    window.setTClass("window");
    IEnumSrvc windows = new IEnumSrvc() {
      public TestObject getAtPoint(TestObject parent, Point point) {
        return null;
      }

      public TestObject[] getChildren(TestObject parent, String type, PathSegment segment) {
        return parent == null ? new TestObject[] { window } : new TestObject[0];
      }

      public TestObject[] getAllChildren(TestObject parent, String type, PathSegment segment) {
        return getChildren(parent, type, segment);
      }

      public String getNamespace() {
        return "ft";
      }

      public int[] getSearchOrder(PathSegment segment) {
        return new int[] { 0 };
      }
    };
    FindTestObjectSrvc finder = new FindTestObjectSrvc(windows, false, MatchFormat.wildcard, null);
    assertTimeoutPreemptively(Duration.ofSeconds(10), () -> assertThrows(ScriptEnumerationException.class,
        () -> finder.findTestObject(new Path("/ft:window/ft:button"))));
  }

  @Test
  void referenceIsResolvedFromAnAttributeListedAfterAGroup() {
    List<IAttribute> path = new ArrayList<IAttribute>();
    path.add(new Attribute(true, "id", Operator.EQUALS, "{{id}}", AttributeType.StringLit));
    AttributeGroup group = new AttributeGroup();
    group.addAttribute(new Attribute(true, "title", Operator.EQUALS, "Orders", AttributeType.StringLit));
    List<IAttribute> source = new ArrayList<IAttribute>();
    source.add(group);
    source.add(new Attribute(true, "id", Operator.EQUALS, "42", AttributeType.StringLit));

    ObjectIdentificationUtil.updateAttributesBySourceAttributes(path, source);
    assertEquals(1, path.size());
    assertEquals("42", ((Attribute) path.get(0)).getValue());
  }

  @Test
  void theHalfLifeScorerIsBuiltWhenAskedForByName() {
    assertTrue(PathSegmentScorerFactory.buildPathSegmentScorer(PathSegmentScorerFactory.SCORER_NAME_HALFLIFE,
        new ArrayList<IAttribute>()) instanceof HalfLifeScorer);
  }

  @Test
  void plainTextBecomesTheKeysThatTypeIt() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless(), "the caps lock state is read from the screen's keyboard");
    List<KeyStroke> strokes = KeyStroke.parse("Hi, you");
    int[] codes = new int[strokes.size()];
    for (int i = 0; i < codes.length; i++) {
      codes[i] = strokes.get(i).getKeyCode();
    }
    assertEquals(java.util.Arrays.toString(new int[] { KeyEvent.VK_H, KeyEvent.VK_I, KeyEvent.VK_COMMA,
        KeyEvent.VK_SPACE, KeyEvent.VK_Y, KeyEvent.VK_O, KeyEvent.VK_U }), java.util.Arrays.toString(codes));
    assertNotEquals(strokes.get(0).isShift(), strokes.get(1).isShift());
  }

  @Test
  void aStoreCellStepIsCreatedFromItsElementType() throws Exception {
    StepModel model = new StepModel(new FolderStore(Files.createTempDirectory("steps").toFile()), new Modules());
    StoreCellElement step = (StoreCellElement) ModelElement.create(StoreCellElement.ELEMENT_TYPE, model);
    step.setRow(2);
    assertEquals(new LiteralInt(2), step.getRow());
  }
}
