/*
 * Script exception for failures while creating or loading a databank, produced mostly through
 * static factories that pick a localized message key and format the repository, folder, file name,
 * alias or module into it. None of the constructors set a component or error code, so getErrorCode
 * returns null and ExceptionUtilities shows no code prefix for these. Only some factories keep the
 * underlying throwable as the cause; the others carry only the message.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import java.io.File;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class DatabankCreationException extends AbstractScriptException
{
  private static final long serialVersionUID = 1L;

  public DatabankCreationException(String localizedMessage)
  {
    super(localizedMessage);
  }

  public DatabankCreationException(String localizedMessage, Throwable t)
  {
    super(localizedMessage, t);
  }

  /**
   * Exception(Throwable) takes cause.toString() as the message, so that text is what callers see.
   */
  public DatabankCreationException(Exception e)
  {
    super(e);
  }

  /**
   * Keeps t as the cause, so ExceptionUtilities appends its message as the caused-by part.
   */
  public static DatabankCreationException createDatabankReadException(String repository, String folderPath, String databankName, Throwable t)
  {
    return new DatabankCreationException(MainResources.getLocalizedMessage("DATABANK_FILE_FAILED_READ", repository, folderPath, databankName), t);
  }

  /**
   * Joins the three parts into a single path argument before formatting.
   */
  public static DatabankCreationException createDatabankFileNotFoundException(String repository, String folderPath, String databankName)
  {
    return new DatabankCreationException(MainResources.getLocalizedMessage("DATABANK_FILE_NOT_FOUND", repositoryPathsToString(repository, folderPath, databankName)));
  }

  public static DatabankCreationException createDatabankFileNotFoundException(String databankFilePath)
  {
    return new DatabankCreationException(MainResources.getLocalizedMessage("DATABANK_FILE_NOT_FOUND", databankFilePath));
  }

  public static DatabankCreationException createDatabankNoProviderConfigured(String databankFilePath, Throwable t)
  {
    return new DatabankCreationException(MainResources.getLocalizedMessage("DATABANK_PROVIDER_NOT_PRESENT", databankFilePath, t));
  }

  public static DatabankCreationException failedToLoadDatabankSession(String databankFilePath)
  {
    return new DatabankCreationException(MainResources.getLocalizedMessage("FAILED_TO_CREATE_DATABANK_SESSION", databankFilePath));
  }

  /**
   * Concatenates with no separator, so the folder path has to carry its own slashes: repo, /data/
   * and cust.csv give repo/data/cust.csv. A null part is appended as the text null.
   */
  private static String repositoryPathsToString(String repository, String folderPath, String databankName)
  {
    StringBuilder sb = new StringBuilder();

    return sb.append(repository).append(folderPath).append(databankName).toString();
  }

  public static DatabankCreationException dynamicDatabankingUnsupportedController(String moduleName)
  {
    return new DatabankCreationException(MainResources.getLocalizedMessage("FATAL_UNSUPPORTED_CONTROLLER", moduleName));
  }

  public static DatabankCreationException createInvalidDatabankAlias(String databankAlias)
  {
    return new DatabankCreationException(MainResources.getLocalizedMessage("INVALID_DATABANK_ALIAS", databankAlias));
  }

  /**
   * Passes the file's path, or null when no file is given, as the single message argument. The two
   * overloads below follow the same pattern: one adds the repository and file name under a
   * different key, and one keeps e as the cause.
   */
  public static DatabankCreationException createDatabankFileNotFoundException(File databankFile)
  {
    String filePath = null;

    if (databankFile != null)
    {
      filePath = databankFile.getPath();
    }

    return new DatabankCreationException(MainResources.getLocalizedMessage("DATABANK_FILE_NOT_FOUND", new Object[] { databankFile == null ? databankFile : filePath }));
  }

  public static DatabankCreationException createDatabankFileNotFoundException(File databankFile, String repository, String databankFileName)
  {
    String filePath = null;

    if (databankFile != null)
    {
      filePath = databankFile.getPath();
    }

    return new DatabankCreationException(MainResources.getLocalizedMessage("DATABANK_FILE_NOT_FOUND_INVALID_ARGS", new Object[] { databankFile == null ? databankFile : filePath, repository, databankFileName }));
  }

  public static DatabankCreationException createDatabankFileNotFoundException(File databankFile, Exception e)
  {
    String filePath = null;

    if (databankFile != null)
    {
      filePath = databankFile.getPath();
    }

    return new DatabankCreationException(MainResources.getLocalizedMessage("DATABANK_FILE_NOT_FOUND", new Object[] { databankFile == null ? databankFile : filePath }), e);
  }

  public static DatabankCreationException createInvalidDatabankRepository(String repositoryName)
  {
    return new DatabankCreationException(MainResources.getLocalizedMessage("INVALID_DATABANK_REPOSITORY", repositoryName));
  }

  public static DatabankCreationException createInvalidDatabankFileName(String databankFileName)
  {
    return new DatabankCreationException(MainResources.getLocalizedMessage("INVALID_DATABANK_FILENAME", databankFileName));
  }

  public static Exception noActiveContextException(String databankAlias, Exception e)
  {
    return new DatabankCreationException(MainResources.getLocalizedMessage("NO_ACTIVE_DATABANKCONTEXT", databankAlias, e));
  }
}
