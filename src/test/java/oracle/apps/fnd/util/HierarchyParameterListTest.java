package oracle.apps.fnd.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

/** The parameter strings that carry hierarchy links (parent key and node data) and applet parameters. */
class HierarchyParameterListTest
{
  @Test
  void aLinkWithNestedNodeDataReadsBackInOrder()
  {
    ParameterList node = new ParameterList();
    node.addParameter("key", "42\\7");
    node.addParameter("label", "R&D; 50% = plan");
    ParameterList link = new ParameterList();
    link.addParameter("key", "1");
    link.addParameter("data", node.getString());

    ParameterList read = new ParameterList(link.getString());
    assertEquals("1", read.nextParameter().getValue());
    NameValueType data = read.nextParameter();
    assertEquals("data", data.getName());
    assertFalse(read.hasMoreElements());
    ParameterList inner = new ParameterList(data.getValue());
    assertEquals("42\\7", inner.nextParameter().getValue());
    assertEquals("R&D; 50% = plan", inner.nextParameter().getValue());
    // the applet adapter stops reading on NoSuchElementException
    assertThrows(NoSuchElementException.class, inner::nextParameter);
  }

  @Test
  void malformedParameterStringsAreRefused()
  {
    assertThrows(IllegalArgumentException.class, () -> new ParameterList("width=100;height"));
    assertThrows(IllegalArgumentException.class, () -> new ParameterList("a=%4"));
    assertFalse(new ParameterList("").hasMoreElements());
  }
}
