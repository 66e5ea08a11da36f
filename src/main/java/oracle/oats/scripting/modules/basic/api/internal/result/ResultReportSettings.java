/*
 * Resolves the folder that result reports go into, using either an explicit path or a default
 * derived from the script's repository, workspace and location, and creates the folder when it is
 * missing.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import java.io.File;
import java.io.IOException;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.jwgPro.RepositoryServiceFactory;

import org.apache.log4j.Logger;

public class ResultReportSettings
{
   private static final String RESULTS_FOLDER = "results";

   private static final Logger logger = Logger
         .getLogger(ResultReportSettings.class);

   /**
    * A null folder falls back to the default. mkdirs creates every missing parent, and the path
    * string comes back as given, not in canonical form.
    */
   public static String getOutputFolder(ScriptInfo scriptInfo,
         String outputFolder)
   {
      if (outputFolder == null)
      {
         outputFolder = getDefaultOutputFolder(scriptInfo);
      }
      File folder = new File(outputFolder);
      if (!folder.exists())
      {
         folder.mkdirs();
      }
      return outputFolder;
   }

   /**
    * Uses the canonical "results" folder under the repository path only when repository and
    * workspace are both set and that folder exists. Otherwise it returns "results" beside the
    * script file, for example /w/s/script.java gives /w/s/results.
    */
   public static String getDefaultOutputFolder(ScriptInfo scriptInfo)
   {
      String repository = scriptInfo.getRepository();
      String workspace = scriptInfo.getWorkspace();
      String scriptName = scriptInfo.getName();
      String outputFolder = null;
      if (repository != null && workspace != null)
      {
         outputFolder = RepositoryServiceFactory.getService().getPath(
               repository, workspace, scriptName)
               + File.separator + RESULTS_FOLDER;
         File outputFolderFile = new File(outputFolder);
         if (outputFolderFile.exists())
         {
            try
            {
               String path = outputFolderFile.getCanonicalPath();
               return path;
            }
            catch (IOException e)
            {
               logger.error("Failed to resolve output folder path.");
            }
         }
      }
      outputFolder = new File(scriptInfo.getScriptPath()).getParent()
            + File.separator + RESULTS_FOLDER;
      return outputFolder;
   }

}
