/*
 * Resolves a file from a repository name and a repository-relative path, and returns its contents
 * as bytes, as a string, or as an open stream. computeStream is the shared entry point. It calls
 * getDataFile, which checks the parameters in isValidParameters, reads the virtual user stored
 * under "system.vuser" and asks ExternalFile.get to locate the file. computeStream then opens a
 * FileInputStream on that file. compute reads the whole stream and closes it, while computeString
 * decodes it with a charset taken from an optional third parameter.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.ExternalFile;
import oracle.oats.scripting.modules.basic.api.internal.exception.ScriptingIOException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;
import oracle.oats.utilities.FileUtility;

/**
 * defines the syntax:  <b>@dataFile(repository,relativeFilePath)</b><br>
 * takes two parameters: repository, relativeFilePath (and an optional charset)<br>
 * and returns the contents of the file accessible in the project
 * 
 */
public class DataFileFunction extends CustomFunction {

	@Override
	public String getId() {
		return "dataFile";
	}

	@Override
	public String getUsage() {
		return "@dataFile(repository,relativeFilePath)";
	}

	/**
	 * Reads the full stream into a byte array and wraps any IOException in a ScriptingIOException.
	 * The stream is closed in finally and any close error is dropped, so it cannot replace the
	 * result or the original exception.
	 */
	@Override
	public byte[] compute(Variables variables, List<String> parameters, SegmentParserOptions options) throws AbstractScriptException
	{
		InputStream is = computeStream(variables, parameters, options);
		if (is == null) {
			return null;
		}

		// Read and return the contents of the file
		try {
			byte[] data = FileUtility.readBytesFromStream(is);
			return data;
		} catch (IOException e) {
			throw new ScriptingIOException(e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// never throw an exception here
				}
			}
		}
	}

	@Override
	public String computeString(Variables variables, List<String> parameters,
			SegmentParserOptions options) throws AbstractScriptException {
		InputStream is = computeStream(variables, parameters, options);
		if  (is == null){
			return null;
		}

		// The charset is resolved only after the stream opened, so a bad path is reported before
		// any charset issue.
		String charset = getCharset(parameters);

		try {
			return FileUtility.streamToString(is, charset);
		} catch (IOException e) {
			throw new ScriptingIOException(e);
		}
	}
	
    private String getCharset(List<String> parameters)
	{
		if(parameters.size() >= 3)
		{
			return parameters.get(2);
		}
		else
		{
			return System.getProperty("file.encoding");
		}
	}

	/**
	 * The caller owns the returned stream and must close it. A file that cannot be opened surfaces
	 * as a ScriptingIOException wrapping the FileNotFoundException.
	 */
	@Override
    public InputStream computeStream(Variables variables, List<String> parameters, SegmentParserOptions options) throws AbstractScriptException
    {
        File dataFile = getDataFile(variables, parameters);
		try {
			return new FileInputStream(dataFile);
		} catch (FileNotFoundException e) {
			throw new ScriptingIOException(e);
		}
    }
	
	/**
	 * isValidParameters either returns true or throws, so the lookup runs for every accepted
	 * parameter list. A null from ExternalFile.get is turned into a "File not found" error below.
	 */
	private File getDataFile(Variables variables, List<String> parameters) throws AbstractScriptException
	{
		File dataFile = null;
		try
		{
			if (isValidParameters(parameters))
			{				
				IteratingVUser vu = (IteratingVUser) variables.getAsObject("system.vuser");
				String repo = parameters.get(0);
				String pathRelToRepository = parameters.get(1);
				dataFile = ExternalFile.get(vu, repo, pathRelToRepository);
			}
		}
		catch (IOException e)
		{
			throw new ScriptingIOException(e);
		}
		
		if (dataFile == null){
			String path = parameters.get(1);
			// The message joins repository and path only when the repository is non-empty. For
			// example, "myRepo" and "data/a.csv" show as myRepo plus the separator plus
			// data/a.csv, while an empty repository shows the path alone.
			if(parameters.get(0).length() != 0){
				path = parameters.get(0) + File.separator + path;
			}
			throw new ScriptingIOException(new IOException("File not found: \"" + path + "\""));
		}
		return dataFile;
	}
	
	/**
	 * Throws parameter-not-found unless there are at least two non-null parameters. An empty
	 * repository name is accepted only with a path starting with "..": ("", "../data/a.csv")
	 * passes, while ("", "a.csv") is rejected as an invalid first argument. A non-empty repository
	 * accepts any path.
	 */
	private boolean isValidParameters(List<String> parameters) throws AbstractScriptException
	{
		if (parameters == null || parameters.size() < 2 || parameters.get(0) == null || parameters.get(1) == null)
		{
			SegmentParserException ex = SegmentParserException.createParameterNotFound("dataFileFunction");
			throw ex; 
		}
		else if (parameters.get(0).length() == 0)
		{
			if (!parameters.get(1).startsWith(".."))
			{
				SegmentParserException ex = SegmentParserException.createInvalidParameter(
						"dataFileFunction.argument 1", parameters.get(1));
				throw ex;
			}
		}
		
		return true;
	}
}
