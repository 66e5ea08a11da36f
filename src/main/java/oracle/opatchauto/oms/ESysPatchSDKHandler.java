package oracle.opatchauto.oms;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.opatch.opatchsdk.OPatchException;
import oracle.opatch.opatchsdk.OPatchPatch;

/**
 * System patches: a folder with bundle.xml (<system_patch id="..." min_patching_tool_version="...">)
 * whose sub-folders are its sub-patches, each with etc/config/inventory.xml and files/. A System
 * patch with automation.xml beside bundle.xml deploys through the commands that file lists.
 */
public class ESysPatchSDKHandler
{
  public static boolean isSystemPatchLoc(String location)
  {
    return location != null && new File(location, StringConstants.BUNDLE_XML).isFile();
  }

  /** The id in bundle.xml, or null. */
  public static String getESysPatchIDFromPatchLocation(String location)
  {
    String id = bundleAttribute(location, StringConstants.XML_TAG_ID);
    return id == null || id.isEmpty() ? null : id;
  }

  static String bundleAttribute(String location, String name)
  {
    try
    {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new File(location, StringConstants.BUNDLE_XML)).getDocumentElement().getAttribute(name);
    } catch (Exception e)
    {
      return null;
    }
  }

  /** The sub-patches of the System patch at the patch top location, in folder-name order. */
  public static OPatchPatch[] getPatchObjects() throws OPatchException
  {
    List<OPatchPatch> patches = new ArrayList<OPatchPatch>();
    File[] dirs = new File(OPatchOMSEnv.getPatchTopLocation()).listFiles(File::isDirectory);
    Arrays.sort(dirs);
    for (File dir : dirs)
    {
      if (new File(dir, StringConstants.ETC + File.separator + StringConstants.CONFIG + File.separator
          + StringConstants.INVENTORY_FILENAME).isFile())
        patches.add(OPatchPatch.getPatch(dir.getPath()));
    }
    return patches.toArray(new OPatchPatch[0]);
  }

  public static boolean isAutoPatch(String location, boolean patchTop)
  {
    return location != null && new File(location, StringConstants.AUTOMATION_XML).isFile();
  }

  /** Whether the System patch of these sub-patches deploys through automation. */
  public static boolean isSystemPatchAutoOperation(OPatchPatch[] patches, boolean patchTop)
  {
    for (OPatchPatch p : patches)
    {
      if (isAutoPatch(new File(p.getPatchLocation()).getParent(), patchTop))
        return true;
    }
    return false;
  }

  /** A copy of the System patch in the temporary folder with only the given sub-patches. */
  public static String createTempPatchForOplan(String patchTop, String tempPath, List<String> patchIDs, boolean apply)
      throws IOException
  {
    Path copy = copy(new File(patchTop).toPath(), new File(tempPath, new File(patchTop).getName()).toPath());
    for (File dir : copy.toFile().listFiles(File::isDirectory))
    {
      if (!patchIDs.contains(dir.getName()))
        delete(dir.toPath());
    }
    return copy.toString();
  }

  public static String createTempPatchForOplan(String location, String tempPath, boolean apply) throws IOException
  {
    return copy(new File(location).toPath(), new File(tempPath, new File(location).getName()).toPath()).toString();
  }

  /** A copy of a saved patch, for planning the rollback of the sub-patches whose data files are given. */
  public static String createTempPatchForOplan(String location, String tempPath, List<String> applyDataFiles,
      List<String> rollbackDataFiles, boolean apply) throws IOException
  {
    return createTempPatchForOplan(location, tempPath, apply);
  }

  static Path copy(Path from, Path to) throws IOException
  {
    delete(to);
    Files.createDirectories(to.getParent());
    try (Stream<Path> files = Files.walk(from))
    {
      for (Path f : (Iterable<Path>) files::iterator)
        Files.copy(f, to.resolve(from.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
    }
    return to;
  }

  private static void delete(Path dir) throws IOException
  {
    if (!Files.exists(dir))
      return;
    try (Stream<Path> files = Files.walk(dir))
    {
      for (Path f : (Iterable<Path>) files.sorted((a, b) -> b.compareTo(a))::iterator)
        Files.delete(f);
    }
  }
}
