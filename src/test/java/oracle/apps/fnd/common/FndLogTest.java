package oracle.apps.fnd.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Logging with levels to a file. */
class FndLogTest
{
  @Test
  void appsLogWritesEnabledLevelsToItsFile(@TempDir File dir) throws Exception
  {
    File file = new File(dir, "fnd.log");
    String before = System.getProperty("AFLOG_FILENAME");
    System.setProperty("AFLOG_ENABLED", "TRUE");
    System.setProperty("AFLOG_LEVEL", "EVENT");
    System.setProperty("AFLOG_FILENAME", file.getPath());
    System.setProperty("AFLOG_MODULE", "%");
    try
    {
      AppsLog log = new AppsLog();
      assertTrue(log.isEnabled(Log.ERROR));
      assertFalse(log.isEnabled(Log.STATEMENT));
      log.write("fnd.test.FndLogTest", "event written", Log.EVENT);
      log.write("fnd.test.FndLogTest", "statement dropped", Log.STATEMENT);
      String text = new String(Files.readAllBytes(file.toPath()));
      assertTrue(text.contains("event written"), text);
      assertFalse(text.contains("statement dropped"));
      assertEquals(Log.EXCEPTION, AppsLog.getLevelInt("EXCEPTION"));
      assertEquals(0, AppsLog.getLevelInt("statement"));
    }
    finally
    {
      for (String p : new String[] { "AFLOG_ENABLED", "AFLOG_LEVEL", "AFLOG_FILENAME", "AFLOG_MODULE" })
        System.clearProperty(p);
      if (before != null)
        System.setProperty("AFLOG_FILENAME", before);
    }
  }
}
