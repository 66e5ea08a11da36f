/*
 * Runs a command-line XML utility. main first calls process, which reads the arguments into the
 * static flags and instance fields; then it runs parse, compress and decompress as those flags
 * demand, and finally printOutput. The methods share state only through these fields, so process
 * must run before the others. Failures go through exitWithError or printUsage, which end the JVM.
 * Error text goes to the errors stream, which is System.err unless -log names a file.
 */
package oracle.xdo.parser.v2;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Class Name: oraxml
 * <p>Description: A command line based XML Utility.<p>
 * The XML utility allows you to perform following tasks on the input XML file using command line.
 * <li> <code> oraxml [options]  filename </code>
 * <p>

 */
public class oraxml {

	/**
	 * Compression runs before decompression, so when -comp and -decomp are both given, decompress
	 * reads the xml.ser file that compress just wrote. parsingFlag starts true, so a plain "oraxml
	 * file.xml" is parsed with partial validation.
	 */
	public static void main(String[] args) {
		oraxml oXml = new oraxml();
		oXml.process(args);
		if (parsingFlag)
			oXml.parse();
		if (compFlag)
			oXml.compress();
		if (decompFlag)
			oXml.decompress();
		oXml.printOutput();

	}

	/**
	 * The last argument counts as the input file only when a file by that name exists; in that
	 * case it is left out of the option loop. For example, with args {"-dtd", "a.xml"} and a.xml
	 * present, count is 1 and only "-dtd" is read as an option. If a.xml is absent, count is 2 and
	 * "-dtd" fails with "Input XML file is required".
	 */
	private void process(String[] args) {

		int length = args.length;
		int count = args.length;
		// printUsage exits the JVM, so the option loop below never runs with an empty argument
		// array.
		if (length == 0)
			printUsage("\nError: Atleast one arguement (file name) is required.  \n");
		else {
			try {
				File fTemp = new File(args[length - 1]);
				if ((fTemp.exists())) {
					fileName = args[length - 1];
					isFile = true;
					count = length - 1;
				} else
					isFile = false;
			} catch (Exception e) {
				exitWithError("Error opening input file: " + e.getMessage());
			}
		}
		for (int i = 0; i < count; i++) {
			if ((args[i]).equals("-help")) {
				printUsage("");
				System.exit(0);
			} else if ((args[i]).equals("-version")) {
				parsingFlag = false;
				versionFlag = true;
				parser = new DOMParser();
				releaseVersion = DOMParser.getReleaseVersion();
			} else if ((args[i]).equals("-novalidate")) {
				if (isFile) {
					parsingFlag = true;
					// setOption starts at -1; a second validation option leads to printUsage,
					// which exits with status 1.
					if (setOption == -1)
						setOption = NOVALIDATE;
					else
						printUsage("\nError: Can have only one of the options:  -novalidate or -dtd or -schema\n");
				} else
					printUsage("\nError: Input XML file is required\n");
			} else if ((args[i]).equals("-dtd")) {
				if (isFile) {
					parsingFlag = true;
					if (setOption == -1)
						setOption = DTD;
					else
						printUsage("\nError: Can have only one of the options:  -novalidate or -dtd or -schema\n");
				} else
					printUsage("\nError: Input XML file is required\n");
			} else if ((args[i]).equals("-schema")) {
				if (isFile) {
					parsingFlag = true;
					if (setOption == -1)
						setOption = SCHEMA;
					else
						printUsage("\nError: Can have only one of the options:  -novalidate or -dtd or -schema\n");
				} else
					printUsage("\nError: Input XML file is required\n");
			} else if ((args[i]).equals("-log")) {
				// -log takes the next argument as its value. The bounds check has to come before
				// args[i] is read; printUsage exits, so the index is never used past count.
				i++;
				if (i > count - 1)
					printUsage("\nError: Missing <error log> after -log\n");
				try {
					logFlag = true;
					// Replacing errors here sends parser messages and every later exitWithError
					// message to the log file.
					errors = new FileOutputStream(args[i]);
				} catch (IOException ioe) {
					printUsage("The specified error log " + args[i]
							+ " could not be opened for writing: " + 
							ioe.getMessage());
				}
			} else if ((args[i]).equals("-comp")) {
				// Options are read in order, so a -dtd, -schema, -novalidate or -enc placed after
				// -comp or -decomp sets parsingFlag back to true.
				parsingFlag = false;
				if (isFile)
					compFlag = true;
				else
					printUsage("\nError: Input XML file is required\n");
			} else if ((args[i]).equals("-decomp")) {
				parsingFlag = false;
				if (isFile)
					decompFlag = true;
				else
					printUsage("\nError: Input XML file is required\n");
			} else if ((args[i]).equals("-enc")) {
				if (isFile) {
					encFlag = true;
					parsingFlag = true;
				} else
					printUsage("\nError: Input XML File is required\n");
			} else if ((args[i]).equals("-warning")) {
				if (isFile)
					warningFlag = true;
				else
					printUsage("\nError: Input XML File is required\n");
			} else {
				// printUsage already exits with 1, so the exit(1) after it is never reached.
				printUsage("\nError: Unknown option\n");
				System.exit(1);
			}
		}

	}

	/**
	 * Turns the file name into a URL, builds a DOMParser and parses the file in the mode held in
	 * setOption. It keeps the resulting document and, when -enc was given, its encoding for
	 * printOutput. Any exception ends the run through exitWithError.
	 */
	private void parse() {
		try {
			input = createURL(fileName);
		} catch (Exception e) {
			exitWithError("Error opening input source" + fileName +
					"(" + e.getMessage() + ")");
		}
		parser = new DOMParser();

		if (warningFlag) {
			parser.showWarnings(true);
		}
		if (versionFlag)
			releaseVersion = DOMParser.getReleaseVersion();
		try {
			// The parser reports to the same stream as exitWithError, so parse errors and the
			// final failure line end up together.
			parser.setErrorStream(errors);
		} catch (IOException e) {
			exitWithError("Error while parsing input file: " + fileName
					+ "(" + e.getMessage() + ")");
		}
		if (setOption == NOVALIDATE) {
			try {
				parser.setValidationMode(XMLConstants.NONVALIDATING);
				parser.parse(input);
				doc = parser.getDocument();
				if (encFlag)
					encoding = doc.getEncoding();

			} catch (Exception e) {
				exitWithError("Error while parsing input file: " + fileName +
						"(" + e.getMessage() + ")");
			}

		} else if (setOption == DTD) {
			try {
				parser.setValidationMode(XMLConstants.DTD_VALIDATION);
				parser.parse(input);
				doc = parser.getDocument();
				if (encFlag)
					encoding = doc.getEncoding();
			} catch (Exception e) {
				exitWithError("Error while parsing input file: " + fileName +
						"(" + e.getMessage() + ")");

			}
		} else if (setOption == SCHEMA) {
			try {
				parser.setValidationMode(XMLConstants.SCHEMA_VALIDATION);
				parser.parse(input);
				doc = parser.getDocument();
				if (encFlag)
					encoding = doc.getEncoding();
			} catch (XMLParseException e) {
				exitWithError("Error while parsing input file: " + fileName +
						"(" + e.getMessage() + ")");
			} catch (Exception e) {
				exitWithError("Error while parsing input file: " + fileName +
						"(" + e.getMessage() + ")");
			}

		} else {
			try {
				// This mode is used when no validation option was given; printOutput reports it as
				// partial validation.
				parser.setValidationMode(XMLConstants.PARTIAL_VALIDATION);
				parser.parse(input);
				doc = parser.getDocument();
				if (encFlag)
					encoding = doc.getEncoding();
			} catch (Exception e) {
				exitWithError("Error while parsing input file: " + fileName +
						"(" + e.getMessage() + ")");
			}
		}

	}

	/**
	 * Parses with partial validation, drops whitespace and keeps CDATA sections. It then writes
	 * the document with Java object serialization to xml.ser in the working directory.
	 */
	private void compress() {

		try {
			input = createURL(fileName);
		} catch (Exception e) {
			exitWithError("Error opening input source" + fileName +
					"(" + e.getMessage() + ")");
		}
		try {
			parser = new DOMParser();
			parser.setValidationMode(XMLConstants.PARTIAL_VALIDATION);
			parser.setPreserveWhitespace(false);
			parser.retainCDATASection(true);
			parser.parse(input);
			doc = parser.getDocument();
			FileOutputStream fos = new FileOutputStream("xml.ser");
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(doc);
			oos.close();
		} catch (XMLParseException e) {
			exitWithError("Error while compressing the file: " + fileName +
					"(" + e.getMessage() + ")");
		} catch (Exception e) {
			exitWithError("Error while compressing the file: " + fileName +
					"(" + e.getMessage() + ")");
		}

	}

	/**
	 * Reads one serialized XMLDocument and prints it to standard output. A stream that ends before
	 * an object is complete raises EOFException, which is reported through exitWithError.
	 */
	private void decompress() {
		try {
			// Decompression reads the named input file, or xml.ser when it was just written by
			// compression in the same run.
			FileInputStream fInStream = new FileInputStream(compFlag ? "xml.ser" : fileName);
			ObjectInputStream oInStream = new ObjectInputStream(fInStream);
			XMLDocument serializedDoc = (XMLDocument) oInStream.readObject();
			if (serializedDoc != null)
				serializedDoc.print(System.out);
			else
				System.out.println("The serializedDoc is null");
			oInStream.close();
		} catch (EOFException eofe) {
			exitWithError("Error while de-compressing the file: " + fileName +
					"(" + eofe.getMessage() + ")");
		} catch (Exception e) {
			exitWithError("Error while de-compressing the file: " + fileName +
					"(" + e.getMessage() + ")");
		}

	}

	/**
	 * Runs only when no earlier step exited. The validation message is chosen from setOption, and
	 * a value of -1 (no option given) is reported as partial validation, which matches the mode
	 * that parse used.
	 */
	private void printOutput() {
		if (versionFlag)
			System.out.println("Parser version: " + releaseVersion);
		if (encFlag) {
			System.out.println("\nThe encoding of the input file: " +
					encoding);
			System.out.println();
		}
		if (isFile) {
			if (setOption == NOVALIDATE)
				System.out.println("The input XML file is parsed without errors using non-validating mode");
			else if (setOption == DTD)
				System.out.println("The input XML file is parsed without errors using DTD validation mode.");
			else if (setOption == SCHEMA)
				System.out.println("The input XML file is parsed without errors using Schema validation mode");
			else
				System.out.println("The input XML file is parsed without errors using partial validation mode");
		}
		if (compFlag)
			System.out.println("The compressed file xml.ser is generated.");
		else if (decompFlag)
			System.out.println("The input file id decompressed successfully");
	}

	// exits the JVM with a proper error message
	private void exitWithError(String msg) {
		// The writer is flushed but not closed before exiting; without the flush, the buffered
		// message could be lost when System.exit runs.
		PrintWriter pw = new PrintWriter(errors);
		pw.println(msg);
		pw.flush();
		System.exit(1);
	}

	// creates correct URL given either URL or a file name
	private URL createURL(String pathname) throws Exception {
		URL url = null;
		try {
			url = new URL(pathname);
		} catch (MalformedURLException ex) {
			File file = new File(pathname);
			try {
				String path = file.getAbsolutePath();
				String fSep = System.getProperty("file.separator");
				if (fSep.length() == 1) {
					char sep = fSep.charAt(0);
					if (sep != '/')
						path = path.replace(sep, '/');
					if (path.charAt(0) != '/')
						path = '/' + path;
				}
				path = "file://" + path;
				url = new URL(path);
			} catch (MalformedURLException e) {
				exitWithError("Cannot create url for: " + pathname +
						"(" + e.getMessage() + ")");
			}
		}
		return url;
	}

	// print usage message and exit
	private void printUsage(String message) {
		System.out.println(message + newline + usageMessage);
		// The exit status is 0 for a bare help request (an empty message) and 1 for any error
		// message. Because this call never returns, no code after it in a caller runs.
		System.exit(message.length() == 0 ? 0 : 1);
	}

	// the error print stream
	private OutputStream errors = System.err;

	// newline delimiter
	private static final String newline = System.getProperty("line.separator");

	// Usage message
	private static final String usageMessage =
			"usage: oraxml options* <filename>" + newline +
			"where the options are: " + newline +
			"    -help                    Prints the help message" + newline +
			"    -version                 Prints the release version" + newline +
			"    -novalidate              Checks whether the input file is well-formed" + newline +
			"    -dtd                     Validates the input file with DTD Validation" + newline +
			"    -schema                  Validates the input file with Schema Validation" + newline +
			"    -log <logfile>           Writes the errors/logs to the output file" + newline +
			"    -comp                    Compresses the input xml file" + newline +
			"    -decomp                  Decompresses the input compressed file" + newline +
			"    -enc                     Prints the encoding of the input file" + newline +
			"    -warning                 Show warnings" + newline;
	// Name of the input file
	String fileName;
	// Flags for different applications
	int setOption = -1;
	/**
	 * These flags are static because main, a static method, reads them after process has set them
	 * on the instance.
	 */
	static boolean versionFlag = false;
	static boolean warningFlag = false;
	static boolean compFlag = false;
	static boolean decompFlag = false;
	static boolean logFlag = false;
	static boolean encFlag = false;
	static boolean parsingFlag = true;

	/**
	 * Set only when the last argument names an existing file. Every option except -help, -version
	 * and -log requires it.
	 */
	static boolean isFile = false;
	/**
	 * These are the allowed values of setOption; -1 means that no validation option was given.
	 */
	static final int DTD = 1;
	static final int SCHEMA = 2;
	static final int NOVALIDATE = 3;
	// parser variable
	static String releaseVersion;
	static String encoding;
	/**
	 * Created by -version, parse or compress. parse and compress each replace it with a new
	 * parser.
	 */
	DOMParser parser;
	URL input = null;
	/**
	 * Holds the parsed document, which supplies the encoding for -enc and is the object that
	 * compress serializes.
	 */
	XMLDocument doc = null;

}
