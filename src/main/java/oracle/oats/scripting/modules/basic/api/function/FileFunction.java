/*
 * Reads a file named by the path in the first parameter. compute loads the whole file into a byte
 * array by reading it in 500-byte chunks and joining them. computeStream checks the file exists
 * and returns an open CustomFileInputStream for the caller to read and close. Both report a
 * missing parameter as parameter-not-found and a missing file through
 * ScriptException.createFileNotFound.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Vector;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;
import oracle.oats.utilities.CustomFileInputStream;

public class FileFunction extends CustomFunction
{

	@Override
	public String getId()
	{
		return "file";
	}

	@Override
	public String getUsage() {
		return "@file({{myVariable}})";
	}

	@Override
	public byte[] compute(Variables variables, List<String> parameters,
			SegmentParserOptions options) throws AbstractScriptException
	{

		String param = null;
		if (parameters != null && parameters.size() != 0)
		{
			param = parameters.get(0);
		}

		if (param == null)
		{
			SegmentParserException ex = SegmentParserException.createParameterNotFound("fileFunction");
			throw ex;
		}

		File file = new File(param);
		FileInputStream file_input = null;
		// Running total of bytes read across all chunks, used to size the result array.
		int length = 0;
		try
		{
			if (!file.exists())
			{
				ScriptException ex = ScriptException.createFileNotFound(param);
				throw ex;
			}

			file_input = new FileInputStream(file);
			int buffered_size = 500;
			int read_size = 0;
			Vector<byte[]> buffers = new Vector<byte[]>();
			do
			{
				byte[] buffered_bytes = new byte[buffered_size];
				// read from file
				read_size = 0;
				int n;
				// Keeps reading into the same chunk until it is full or read returns zero or -1 at
				// end of file. A single read may return fewer bytes than asked.
				while (read_size < buffered_size
						&& (n = file_input.read(buffered_bytes, read_size, buffered_size - read_size)) > 0)
				{
					read_size += n;
				}
				// A chunk is kept only if it received data. A chunk with no data ends the outer
				// loop, so an empty file yields a zero-length array.
				if (read_size > 0)
				{
					buffers.add(buffered_bytes);
					length += read_size;
				}
			} while (read_size > 0);

			// allocate buffered memory each 500 bytes
			// To get results, buffered(sized 500bytes) copy to a result buffer
			byte[] result = new byte[length];
			for (int i = 0; i < buffers.size(); i++)
			{
				if (i < buffers.size() - 1)
				{
					// Every chunk except the last is completely filled, so each
					// copies the full 500 bytes.
					System.arraycopy(buffers.get(i), 0, result, i * buffered_size, buffered_size);
				}
				else
				{
					// The last chunk copies only the remainder. For example, a 1203-byte file
					// gives chunks at offsets 0, 500 and 1000, and the last copies 1203 - 1000 =
					// 203 bytes.
					System.arraycopy(buffers.get(i), 0, result, i * buffered_size,
							length - i * buffered_size);
				}
			}
			return result;
		}
		catch (ScriptException e)
		{
			// ScriptException is rethrown as is, so the file-not-found error is not wrapped a
			// second time. Any other exception is wrapped in a new ScriptException below.
			throw e;
		}
		catch (Exception e)
		{
			throw new ScriptException(e);
		}
		finally
		{
			// When the file did not exist, file_input is still null and close throws. The empty
			// catch absorbs that as well as any real close failure.
			try
			{
				file_input.close();
			}
			catch (Exception e)
			{
				
			}
		}
	}

	/**
	 * Validates the parameter and the file's existence the same way as compute, but reads nothing.
	 */
	@Override
	public InputStream computeStream(Variables variables, List<String> parameters,
			SegmentParserOptions options) throws AbstractScriptException
	{

		InputStream in = null;
		String param = null;
		if (parameters != null && parameters.size() != 0)
		{
			param = parameters.get(0);
		}

		if (param == null)
		{
			SegmentParserException ex = SegmentParserException.createParameterNotFound("fileFunction");
			throw ex;
		}

		File file = new File(param);
		try
		{
			if (!file.exists())
			{
				ScriptException ex = ScriptException.createFileNotFound(param);
				throw ex;
			}
			in = new CustomFileInputStream(file);
		}
		catch (ScriptException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ScriptException(e);
		}
		// The stream is returned open, and the caller is responsible for closing it.
		return in;
	}
}
