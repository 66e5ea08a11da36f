package oracle.xdo.xbrl.reports.parsing;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A report whose link names a parent group that the report renames by its xmlTag. */
class XsdRefineTest
{
  private String res(String name) throws Exception
  {
    return new File(getClass().getResource("/xsd/" + name).toURI()).getPath();
  }

  @Test
  void linkedQueryNestsUnderTheRenamedParentGroup() throws Exception
  {
    XsdRefine refine = new XsdRefine(res("linked-report.xml"));
    XsdRefine.XsdNode lines = refine.xsdRoot.getNode("LIST_G_LINE", XsdRefine.XsdNode.LISGGROUP);
    assertEquals("ACCOUNT", lines.getParent().getDisplayName());
    assertFalse(refine.getXmlDisplayFlag("GLRPT/LIST_ACCOUNT/ACCOUNT/LIST_G_LINE/G_LINE/LINE"));
  }

  @Test
  void reportLeftOutOfTheXmlStillGetsItsGroups(@TempDir Path tmp) throws Exception
  {
    XsdRefine refine = new XsdRefine();
    refine.reportBuilderXsd(res("excluded-report.xml"), null);
    assertTrue(refine.getXmlDisplayFlag("GLRPT/LIST_G_ACCOUNT/G_ACCOUNT/ACCOUNT"));
    new XsdExtractor().reportBuilderXsd(res("excluded-report.xml"), null, tmp.resolve("r.xsd").toString());
    assertTrue(new String(Files.readAllBytes(tmp.resolve("r.xsd")), "UTF-8").contains("<xs:element name=\"G_ACCOUNT\">"));
  }

  @Test
  void linkToAQueryWithoutGroupsKeepsTheLaterGroups() throws Exception
  {
    XsdRefine refine = new XsdRefine(res("groupless-link.xml"));
    assertTrue(refine.getXmlDisplayFlag("GLRPT/LIST_G_ACCOUNT/G_ACCOUNT/ACCOUNT/LIST_G_LINE/G_LINE/LINE"));
  }
}
