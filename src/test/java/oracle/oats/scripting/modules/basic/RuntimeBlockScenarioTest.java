package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import oracle.oats.scripting.modules.blockScenarios.api.exceptions.BlockScenariosException;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.Block;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.BlockScript;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.Scenario;
import oracle.oats.scripting.modules.blockScenarios.api.internal.scenario.ScenarioValidator;
import oracle.oats.scripting.modules.blockScenarios.api.internal.xml.ScenarioXMLLoader;

/** Reading and checking block scenarios: the tree of blocks and the percentage rules. */
class RuntimeBlockScenarioTest {

  static Scenario load(String xml) throws Exception {
    return ScenarioXMLLoader.createScenario(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
  }

  @Test
  void readsNestedBlocksAndChecksPercentages() throws Exception {
    Scenario s = load("<block name='main' iterations='2'><script name='a' percent='30'/>"
        + "<block name='b' percent='70'><script name='c' function='f'/></block></block>");
    ScenarioValidator.validate(s);
    Block root = s.getRootBlock();
    assertEquals(2, root.getIterations());
    assertEquals(2, root.getBlocks().size());
    Block inner = (Block) root.getBlocks().get(1);
    assertSame(root, inner.getParent());
    assertEquals("f", ((BlockScript) inner.getBlocks().get(0)).getFunction());

    // percentages of a block's children must add up to 100
    assertThrows(BlockScenariosException.class,
        () -> ScenarioValidator.validate(load("<block><script name='a' percent='30'/><script name='b' percent='30'/></block>")));
    // a script cannot hold other items
    assertThrows(BlockScenariosException.class, () -> load("<block><script name='a'><script name='b'/></script></block>"));
    assertThrows(BlockScenariosException.class, () -> ScenarioValidator.validate(load("<block><script name=''/></block>")));
    // a number that is not an integer is reported for the item that holds it
    assertTrue(assertThrows(BlockScenariosException.class,
        () -> load("<block name='main'><script name='s1' percent='half'/></block>")).getMessage().contains("s1"));
    assertThrows(BlockScenariosException.class, () -> load("<block name='main' iterations='two'/>"));
  }
}
