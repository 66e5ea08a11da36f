/*
 * Parses recorded web page text into the shared model and reports parameters and log messages to
 * registered listeners. SiebelParseWebPage parses web objects first when RecordMode is nonzero,
 * then parses records. CallSaveParam and CallLog pass results to the info and log listeners set
 * through the two setters. With debugging on, each record-mode page gets a numbered trio of files
 * in the log folder: the page text, a tab-separated parameter table and a log. The files are
 * opened before parsing and closed after it. All of this state is static and shared across
 * instances, and main replays saved pages through the same path.
 */
package galrelin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JOptionPane;

public class SSDTCorr {
	/**
	 * Gates every debug file write; the setDebuggerOn overloads turn it on.
	 */
	public static boolean DEBUG_INFO = false;

	/**
	 * Return codes of the parse and reset entry points.
	 */
	public static final int SIEBEL_WEB_PAGE_PARSER_OKAY = 0;
	public static final int SIEBEL_WEB_PAGE_PARSER_ERROR = 1;

	/**
	 * Levels passed to CallLog; levels 1 and 2 also raise the error dialog there.
	 */
	public static final int SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_ERROR = 1;
	public static final int SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_WARNING = 2;
	public static final int SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_MESSAGE = 3;
	public static final int SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_DETAIL = 4;
	public static final int SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_DEBUG = 5;

	// ----- Debugger Variables -----------
	static String logFolder = "";

	static String ParamFileName;
	static FileWriter paramFileWriter;
	static BufferedWriter outParamFile;
	static File paramFile;

	static String logFileName;
	static FileWriter logFileWriter;
	static BufferedWriter outLogFile;
	static File logFile;

	static String PageFileName;
	static FileWriter pageFileWriter;
	static BufferedWriter outPageFile;
	static File pageFile;

	/**
	 * Number used in the next record-mode page's debug file names; it starts at 1, and page 1 also
	 * wipes the log folder.
	 */
	static int PageNum = 1;
	boolean PrintHeader = true;

	/**
	 * Listeners shared by all instances; while one is null, that channel is skipped.
	 */
	static ISiebelWebPageParserInfo iInfo = null;
	static ISiebelWebPageParserLog iLog = null;

	// ----- Debugger Variables -----------

	public static void setDebuggerOn(String logDir) {
		DEBUG_INFO = true;
		logFolder = logDir;
	}

	public static void setDebuggerOn() {
		DEBUG_INFO = true;
		logFolder = String.format("C:\\SiebelCorrelationLog");
	}

	public static void setDebuggerOff() {
		DEBUG_INFO = false;
	}

	/**
	 * Given null, keeps the previous listener and returns 0; otherwise stores the new one and
	 * returns 1.
	 */
	public int setISiebelWebPageParserInfo(ISiebelWebPageParserInfo i) {

		if (i != null) {
			iInfo = i;
			return (1);
		} else
			return (0);
	}

	public int setISiebelWebPageParserLog(ISiebelWebPageParserLog i) {

		if (i != null) {
			iLog = i;
			return (1);
		} else
			return (0);
	}

	/**
	 * Any level outside 3 to 5 shows a modal dialog before anything is logged. Each message is
	 * then written as level, tab, text to the debug log if it is open, and passed to the log
	 * listener. Failures are printed, not thrown.
	 */
	public static void CallLog(int Level, CORRString ErrorMessage) {
		try {
			boolean ErrorFlagged = false;

			// Levels below 3 (errors and warnings) pop up the error window.
			switch (Level) {
				case 3:
				case 4:
				case 5:
					break;
				default:
					if (ErrorFlagged == true) {
						break;
					}

					ErrorFlagged = true;
					JOptionPane
							.showMessageDialog(
									null,
									"ssdtcorr.jar encountered an internal error.  Please save, zip and email the script to support@vendor.example,\n" +
									"Acme Software, Inc. - ssdtcorr.jar Error");
					break;
			}

			if (DEBUG_INFO && outLogFile != null)
				outLogFile.write(String.format("%d\t%s\n", Level, ErrorMessage));

			if (iLog != null) {
				iLog.logProcess(Level, ErrorMessage.toString());
			}

		} catch (Exception e) {
			System.out.println("Exception " + e);
		}
	}

	/**
	 * Reports a name and value with empty row, input, type and comment fields; when the listener
	 * answers 1, state is dumped once inside the six-argument call and once more here.
	 */
	public static void CallSaveParam(
			String Name,
			String Value) {
		try {
			int Test = CallSaveParam(Name, Value, "", "", "", "");
			if (Test == 1) {
				Common.DumpState();
			}

		} catch (Exception E) {
			System.out
					.println("CallSaveParam(void *Context, const SSchar8 *Name, const SSchar8 *Value)\t"
							+ "Context = "
							+ "\t"
							+ "Name = "
							+ Name
							+ "\t" + "Value = " + Value);
		}
	}

	/**
	 * Passes the trimmed fields to the info listener and returns its answer. The result is 0 when
	 * there is no listener or it throws; a null argument makes trim throw, which that inner catch
	 * also handles. An answer of 1 dumps the common state.
	 */
	static int CallSaveParam(
			String Name,
			String Value,
			String RowID,
			String InputName,
			String Type,
			String Comment) {

		int Test = 0;

		try {
			try {
				if (iInfo != null)
					Test = iInfo.infoProcess(Name.trim(), Value.trim(),
							RowID.trim(), InputName.trim(), Type.trim(),
							Comment.trim());
			} catch (Exception e) {
				System.out.println("Calling SiebelWebPageParserInfo threw an exception. " + e);
			}

			if (Test == 1) {
				Common.DumpState();
			}

			// The row follows the RowID, Name, InputName, Type, Comment, Value column order of the
			// header written by ParserDebugStart.
			if (DEBUG_INFO)
			{
				if (outParamFile != null)
					outParamFile.write((new CORRString(RowID).Trim())
							+ "\t" + (new CORRString(Name).Trim()) + "\t"
							+ (new CORRString(InputName).Trim()) + "\t"
							+ (new CORRString(Type).Trim()) + "\t"
							+ (new CORRString(Comment).Trim()) + "\t"
							+ (new CORRString(Value).Trim()) + "\r\n");
			}
		} catch (Exception E) {
			System.out
					.println("CallSaveParam(void *Context, const SSchar8 *Name, const SSchar8 *Value, const SSchar8 *RowID, "
							+ "const SSchar8 *InputName, const SSchar8 *Type, const SSchar8 *Comment)\t"
							+ "Context = \t"
							+ "Name = "
							+ (new CORRString(Name))
							+ "\t"
							+ "Value = "
							+ (new CORRString(Value))
							+ "\t"
							+ "RowID = "
							+ (new CORRString(RowID))
							+ "\t"
									+ "InputName = "
					 				+ (new CORRString(InputName))
									+ "\t"
									+ "Type = "
									+ (new CORRString(Type))
									+ "\t"
									+ "Comment = "
									+ (new CORRString(Comment))
					);
		}

		return Test;
	}

	/**
	 * Returns OKAY even when parsing fails, because the inner catch prints the failure and closes
	 * the debug files; ERROR comes only from an exception escaping that catch.
	 */
	public int SiebelParseWebPage(String WebPageData, int RecordMode) {

		int retval = 0;

		try {
			try {
				if (WebPageData == null) {
					throw new Exception("WebPageData is NULL.");
				}

				// Opened before parsing, so entries logged during it go into this page's files.
				if (DEBUG_INFO)
					ParserDebugStart(WebPageData, RecordMode);

				// Any nonzero mode counts as record mode.
				boolean WantExtra = (RecordMode != 0) ? true : false;

				CORRString WebPage = new CORRString(WebPageData);

				{
					if (WantExtra) {
						// Web objects are parsed, dumped and checked before records are parsed
						// from the same text.
						WebObject.Parse(WebPage);
						Common.DumpState();
						Common.CheckState();
					}

					Record.Parse(WantExtra, WebPage);
				}

				if (DEBUG_INFO)
					ParserDebugStop(WebPageData, RecordMode);
			} catch (Exception E) {
				System.out.println("SiebelParseWebPage()\t" + ("Context = \t")
						+ ("RecordMode = " + RecordMode));
				// The files are closed on failure too, so the next page opens its own set.
				if (DEBUG_INFO && WebPageData != null)
					ParserDebugStop(WebPageData, RecordMode);
			}

			retval = SIEBEL_WEB_PAGE_PARSER_OKAY;
		} catch (Exception E) {
			System.out.println(E);
			retval = SIEBEL_WEB_PAGE_PARSER_ERROR;
		}
		return retval;
	}

	/**
	 * Acts only in record mode. Page 1 deletes and recreates the log folder, then every page opens
	 * its three files, writes the raw page text and column headers, logs entry and advances
	 * PageNum.
	 */
	void ParserDebugStart(String WebPageData, int RecordMode) {
		if (RecordMode != 0) {
			PrintHeader = true;
			if (PageNum == 1) {
				try {
					File dir = new File(logFolder);
					Common.deleteDir(dir); //only first time
					dir.mkdir();

				} catch (IOException e) {
					System.out.println("IO Exception " + e);
				} catch (Exception e) {
					System.out.println("Generic Exception " + e);
				}
			}
			// Opens files named after the current PageNum, so the increment below must stay after
			// this call.
			startDebugLogger();

			try {
				if (outPageFile != null && WebPageData != null)
					outPageFile.write(WebPageData, 0, WebPageData.length());
			} catch (IOException e) {
				System.out.println("IO Exception : File can't be opened. \n"
						+ e);
			}
			try {
				if (outParamFile != null)
					outParamFile.write("RowID\tName\tInputName\tType\tComment\tValue\r\n");
				if (outLogFile != null)
					outLogFile.write("Context\tLevel\tMessage\r\n");

			} catch (IOException e) {
				System.out.println("IO Exception : File can't be opened. \n"
						+ e);
			}

			CallLog(SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_DEBUG,
					new CORRString("Entered SiebelParseWebPage().\r\n"));

			PageNum++;
		}
	}

	void ParserDebugStop(String WebPageData, int RecordMode) {
		if (RecordMode != 0) {
			if (outParamFile != null) {
				try {
					outParamFile.append("--- END ---\r\n");
				} catch (IOException e) {

					System.out
							.println("IO Exception : File can't be opened, "
									+ outParamFile + "\r\n" + e);
				}
			}
			if (outLogFile != null) {
				try {
					outLogFile.append("--- END ---\r\n");
				} catch (IOException e) {

					System.out
							.println("IO Exception : File can't be opened, "
									+ outParamFile + "\r\n" + e);
				}
			}

			// Logged before stopDebugLogger nulls the writers, so the exit entry still reaches
			// this page's log file.
			CallLog(SIEBEL_WEB_PAGE_PARSER_LOG_LEVEL_DEBUG,
					new CORRString("Exited SiebelParseWebPage().\r\n"));

			stopDebugLogger();
		}

	}

	/**
	 * Replays webpage0001.txt through webpage0063.txt of the folder args[0] in record mode, with
	 * the debug files in args[1] (default: SiebelCorrelationLog in the temp folder). A file that
	 * fails to read is reported and skipped.
	 */
	public static void main(String[] args)
	{
		SSDTCorr parser = new SSDTCorr();
        CORRString data = null;
        String filename = "";		
		// Pages are read from the current directory when no folder argument is given.
		String folder = args.length > 0 ? args[0] : ".";
		
		setDebuggerOn(args.length > 1 ? args[1] : new File(System.getProperty("java.io.tmpdir"), "SiebelCorrelationLog").getPath());
        for( int i=1; i<=63; i++)
        {
            try {
        	filename = String.format("webpage%04d.txt", i);
            data =  new CORRString(parser.readFile(new File(folder, filename).getPath()));
            	
			} catch (IOException e) {
				System.out.println("IO Exception reading " + filename + " " + e);
				continue;
			}

		// Each page is parsed in record mode 1, so debug files are written for it; the dialog
		// appears only for the ERROR code.
		switch(
		parser.SiebelParseWebPage(data == null ? null : data.toString(), 1) )
		{
		case SIEBEL_WEB_PAGE_PARSER_ERROR:
			JOptionPane
			.showMessageDialog(
				null,
				"ssdtcorr.jar Error!!!\n" +
				"ssdtcorr.jar encountered an internal error.  Please save, zip and email the script to dev@vendor.example.");
		break; // and fall out
		}

        }
	}
	

    /**
     * Rebuilds the text line by line, so every line, the last included, ends with the platform
     * line separator whatever the file used; an empty file gives an empty string. The reader is
     * closed even when reading fails.
     */
    String readFile( String file ) throws IOException {
        BufferedReader reader = new BufferedReader( new FileReader (file));
        String         line = null;
        StringBuilder  stringBuilder = new StringBuilder();
        String         ls = System.getProperty("line.separator");

        try {
            while( ( line = reader.readLine() ) != null ) {
                stringBuilder.append( line );
                stringBuilder.append( ls );
            }
        } finally {
            reader.close();
        }

        return stringBuilder.toString();
    }
	
	/**
	 * Clears the bus comp list and then resets the web objects; any exception from either yields
	 * ERROR.
	 */
	public int SiebelParseWebPageReset() {
		try {
			ResetState();
			WebObject.Reset();
		} catch (Exception E) {
			return (SIEBEL_WEB_PAGE_PARSER_ERROR);
		}

		return (SIEBEL_WEB_PAGE_PARSER_OKAY);
	}

	private void ResetState() {
		Common.BusCompList.clear();
	}

	private static void startDebugLogger() {
		// Each name is logFolder, a separator and the base name with a four-digit page number, for
		// example webpage0007.txt for page 7. FileWriter replaces any existing contents, and a
		// failure affects only that file, leaving its writer as it was.
		PageFileName = String.format("%s%swebpage%04d.txt", logFolder, File.separator, PageNum);
		try {
			pageFile = new File(PageFileName);
			if (!pageFile.exists()) {
				pageFile.getParentFile().mkdirs();
				pageFile.createNewFile();
			}
			pageFileWriter = new FileWriter(pageFile);
			outPageFile = new BufferedWriter(pageFileWriter);
		} catch (Exception ioE) {
			System.out.println("IO Exception");
		} 

		ParamFileName = String.format("%s%sTest_param%04d.txt", logFolder, File.separator, PageNum);
		try {
			paramFile = new File(ParamFileName);
			if (!paramFile.exists()) {
				paramFile.getParentFile().mkdirs();
				paramFile.createNewFile();
			}
			paramFileWriter = new FileWriter(paramFile);
			outParamFile = new BufferedWriter(paramFileWriter);
		} catch (Exception ioE) {
			System.out.println("IO Exception");
		} 

		logFileName = String.format("%s%slog%04d.txt", logFolder, File.separator, PageNum);
		try {
			logFile = new File(logFileName);
			if (!logFile.exists()) {
				logFile.getParentFile().mkdirs();
				logFile.createNewFile();
			}
			logFileWriter = new FileWriter(logFile);
			outLogFile = new BufferedWriter(logFileWriter);
		} catch (Exception ioE) {
			System.out.println("IO Exception");
		} 
	}

	/**
	 * The buffered writers are flushed and closed before their FileWriters. A null writer is
	 * skipped.
	 */
	void stopDebugLogger() {
		try {
			if (outParamFile != null) {
				outParamFile.flush();
				outParamFile.close();
			}
			// Writers are nulled so later CallLog and CallSaveParam calls skip file output until
			// the next page opens new ones.
			outParamFile = null;

			if (outLogFile != null) {
				outLogFile.flush();
				outLogFile.close();
			}
			outLogFile = null;

			if (outPageFile != null) {
				outPageFile.flush();
				outPageFile.close();
			}
			outPageFile = null;

			if (logFileWriter != null)
				logFileWriter.close();
			if (paramFileWriter != null)
				paramFileWriter.close();
			if (pageFileWriter != null)
				pageFileWriter.close();
			logFile = paramFile = pageFile = null;

		} catch (IOException e) {
		}

	}
}
