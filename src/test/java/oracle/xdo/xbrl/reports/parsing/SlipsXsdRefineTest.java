package oracle.xdo.xbrl.reports.parsing;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

/** 157_xdo: a report whose link names a parent group that the report renames by its xmlTag. */
class SlipsXsdRefineTest
{
  @Test
  void linkedQueryNestsUnderTheRenamedParentGroup() throws Exception
  {
    XsdRefine refine = new XsdRefine(new File(getClass().getResource("/slips/linked-report.xml").toURI()).getPath());
    XsdRefine.XsdNode lines = refine.xsdRoot.getNode("LIST_G_LINE", XsdRefine.XsdNode.LISGGROUP);
    assertEquals("ACCOUNT", lines.getParent().getDisplayName());
    assertFalse(refine.getXmlDisplayFlag("GLRPT/LIST_ACCOUNT/ACCOUNT/LIST_G_LINE/G_LINE/LINE"));
  }
}
