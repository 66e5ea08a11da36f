package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.exceptions.VariableNotFoundException;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

/** Variables and the {{...}} substitution engine with custom and built-in functions. */
class RuntimeTransformsTest {

  static class Reverse extends CustomFunction {
    public String getId() {
      return "reverse";
    }

    public byte[] compute(Variables variables, List<String> parameters, SegmentParserOptions options) {
      return new StringBuilder(parameters.get(0)).reverse().toString().getBytes();
    }
  }

  @Test
  void substitutesVariablesNestedNamesAndFunctions() throws Exception {
    Variables vars = new Variables(null, null, null);
    vars.set("user", "alice");
    vars.set("i", "2");
    vars.set("row2", "second");
    SegmentParser.addCustomTransformFunction(new Reverse());
    assertEquals("alice", vars.get("user"));
    assertEquals("hi alice, second, 5, ecila, 616C696365",
        Transforms.transform("hi {{user}}, {{row{{i}}}}, {{@len({{user}})}}, {{@reverse({{user}})}}, {{@encode({{user}})}}", vars));
    assertEquals("alice", Transforms.transform("{{@decode(616C696365)}}", vars));
    // text without references stays as it is
    assertEquals("C:\\temp\\{x}", Transforms.transform("C:\\temp\\{x}", vars));
  }

  @Test
  void missingVariablesRecordedValuesAndEncoding() throws Exception {
    Variables vars = new Variables(null, null, null);
    assertThrows(VariableNotFoundException.class, () -> Transforms.transform("{{nobody}}", vars));
    // the recorded value stands in only when the option says so
    assertEquals("id=42", Transforms.transform("id={{sessionId,42}}", vars, true));
    assertThrows(VariableNotFoundException.class, () -> Transforms.transform("id={{sessionId,42}}", vars, false));
    vars.set("q", "a b&c");
    assertEquals("q=a+b%26c", Transforms.transform("q={{q}}", vars, false, true, true, "UTF-8"));
    // a pushed value hides the old one until it is popped
    vars.pushVariable("q", "inner", Variables.Scope.LOCAL);
    assertEquals("inner", vars.get("q"));
    vars.popVariable("q");
    assertEquals("a b&c", vars.get("q"));
  }

  @Test
  void masksSyntaxCharactersAndRejectsBrokenReferences() throws Exception {
    String masked = SegmentParser.maskUnsafeBraceBracketAndSharp("{{not a var}} #1");
    Segment s = SegmentParser.parse(masked + "{{v}}");
    Variables vars = new Variables(null, null, null);
    vars.set("v", "!");
    assertEquals("{{not a var}} #1!", s.evaluateString(vars, new SegmentParserOptions()));
    assertEquals(masked + "{{v}}", s.getCurrentValue());
    assertThrows(SegmentParserException.class, () -> SegmentParser.parse("a {{b"));
    assertThrows(SegmentParserException.class, () -> Transforms.transform("{{@nosuch(1)}}", vars));
  }

  @Test
  void fileFunctionReadsAStreamThatArrivesInPieces(@TempDir Path dir) throws Exception {
    // a named pipe gives the bytes as they are written: 300, then 300 more
    String fifo = dir.resolve("pipe").toString();
    assertEquals(0, new ProcessBuilder("mkfifo", fifo).start().waitFor());
    Thread writer = new Thread(() -> {
      try (OutputStream out = new FileOutputStream(fifo)) {
        out.write("a".repeat(300).getBytes());
        out.flush();
        Thread.sleep(300);
        out.write("b".repeat(300).getBytes());
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    writer.start();
    String text = Transforms.transform("{{@file(" + fifo + ")}}", new Variables(null, null, null));
    writer.join();
    assertEquals("a".repeat(300) + "b".repeat(300), text);
  }

  @Test
  void stateIdSetReturnsAndStoresTheGivenValue() throws Exception {
    Variables vars = new Variables(null, null, null);
    assertEquals("7", Transforms.transform("{{@StateIdSet(7)}}", vars));
    assertEquals("7", Transforms.transform("{{@StateIdCount}}", vars));
  }
}
