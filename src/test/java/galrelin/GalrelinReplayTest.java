package galrelin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Replaying a pages folder whose first page is missing. */
class GalrelinReplayTest
{
  @TempDir
  Path tmp;

  @Test
  void replayWithoutFirstPageFindsTheParametersOfTheNext() throws Exception
  {
    Path pages = Files.createDirectory(tmp.resolve("pages"));
    Files.write(pages.resolve("webpage0002.txt"), GalrelinPageParseTest.page().getBytes("UTF-8"));
    Path log = tmp.resolve("log");
    SSDTCorr.main(new String[] {pages.toString(), log.toString()});
    String params = new String(Files.readAllBytes(log.resolve("Test_param0001.txt")), "UTF-8");
    assertTrue(params.contains("S_BC1.0.Id\tSWERowId"), params);
  }
}
