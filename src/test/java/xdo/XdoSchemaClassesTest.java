package xdo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.xdo.xbrl.common.schemagenerator.oracg;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The schema class generator on global elements typed by named types. */
class XdoSchemaClassesTest
{
  @TempDir
  Path tmp;

  @Test
  void elementOfANamedTypeTakesTheTypeClass() throws Exception
  {
    String xsd = new File(getClass().getResource("/xsd/lib.xsd").toURI()).getPath();
    oracg.main(new String[] {"-schema", xsd, "-outputDir", tmp.toString(), "-package", "lib.gen"});
    String book = new String(Files.readAllBytes(tmp.resolve("lib/gen/Book.java")), "UTF-8");
    assertTrue(book.contains("public void setType(BookType type)"), book);
    assertTrue(Files.exists(tmp.resolve("lib/gen/BookType.java")));
    assertTrue(Files.exists(tmp.resolve("lib/gen/Title.java")));
  }
}
