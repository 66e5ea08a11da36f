/*
 * Turns a template and XML data into electronic fund transfer text. Callers set the template,
 * data, intermediate XSL path, output, configuration and an optional sequence. Setter failures are
 * stored in mPreviousException and thrown at the start of process(). process() parses the template
 * with RTF2EFTParser into XSL. When an XSL path and data are both set, it writes that XSL to the
 * file, reopens it and runs EFTGenerator over the data into the output; otherwise it writes the
 * parser output straight to the output. The streams it holds are closed afterwards, so inputs and
 * output must be set again before another run.
 */
package oracle.apps.xdo.template;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.xdo.XDOException;
import oracle.apps.xdo.XDOIOException;
import oracle.apps.xdo.common.log.LogOutputStream;
import oracle.apps.xdo.common.log.Logger;
import oracle.apps.xdo.template.eft.EFTGenerator;
import oracle.apps.xdo.template.eft.RTF2EFTParser;
import oracle.apps.xdo.template.rtf.StubFormatException;

/**
 *<p>Electronic Fund Transfer Processor</p>
 *
 *<p>EFTProcessor is Processor for generating Electronic Fund Transfer Data.</p>
 *<p> Electronic Fund Transfer Data is specific data for electronic data exchanges
 *like SWIFT, SEPA...</p>
 */
public final class EFTProcessor {

    public static final String RCS_ID =
        "$Header$";
    /**
     * Records the header string with VersionInfo when the class loads and keeps the returned flag.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.xdo.template");

    /**
     * Holds whatever getXMLInput returned: an InputStream, a Reader or null. process() reads it as
     * an InputStream.
     */
    private Object mXmlInput;
    /**
     * Despite the name, this is the OutputStream opened by setXSL, into which the parser writes
     * the intermediate XSL during process().
     */
    private Object mXslInput;
    /**
     * Either an InputStream or a Reader from the setTemplate overloads; process() reads it as an
     * InputStream.
     */
    private Object mTemplate;
    /**
     * Path of the intermediate XSL file; process() reopens it for reading after writing, so the
     * path and the stream in mXslInput must name the same file.
     */
    private String mXSLFile;
    /**
     * Sequence name and parsed value from setSequence; the value goes to the generator only when
     * the name is non-null.
     */
    private String mSeqName;
    private int mSeqValue;
    private OutputStream mOutStream;
    private boolean mDebugMode = false;

    /**
     * Set lazily by the first log helper call, so every debug log file of one instance shares the
     * same timestamp in its name.
     */
    private String mSessionTimestamp;

    /**
     * A setter failure deferred until process(); a later failing setter overwrites an earlier one,
     * so only the last error is thrown.
     */
    private XDOException mPreviousException;

    /**
     * Stays null until a process() call reaches the end of its try block.
     */
    private Vector mPeriodicSequenceNames;

    private RTF2EFTParser _parser;
    private EFTGenerator _generator;
    private PropertyManager _propertyManager;
    private Properties mRuntimeProperties;

    /**
     * Debug log names are built as prefix + timestamp + postfix + extension; for a timestamp T
     * that gives "xdo_T_eft_data.xsl".
     */
    private static final String XDO_PREFIX = "xdo_";
    private static final String DATA_POSTFIX = "_eft_data";
    private static final String TEMPLATE_POSTFIX = "_eft_data";
    private static final String TEMPLATE_EXT = ".xsl";

    /**
     * No default template; one can be set later with setTemplate.
     */
    public EFTProcessor() {
        this((InputStream)null);
    }

    /**
     * create EFTProcessor
     * @param template template file path
     * @throws IOException
     */
    public EFTProcessor(String template) throws IOException {
        // A null path means no template; otherwise the file is opened here, and a missing file
        // makes the constructor throw IOException.
        this(template != null ? new FileInputStream(template) :
             (InputStream)null);
    }

    /**
     * create EFTProcessor
     * @param template template input stream
     */
    public EFTProcessor(InputStream template) {
        // initParams also initialises the Logger, so it runs before anything else logs.
        initParams();
        _propertyManager = new PropertyManager();

        if (template != null) {
            // The caller's stream is wrapped in a 4096-byte buffer; closing the template in
            // process() also closes the caller's stream.
            mTemplate = new BufferedInputStream(template, 4096);
        } else
        Logger.log(this,
                   "FOProcessor has been initialized without default config.",
                   1);
    }

    /**
     * initialize memebers
     */
    private void initParams() {
        Logger.init();
        Logger.log(this, "EFTProcessor constructor is called.", 1);

        // Returns every input, output and deferred error to empty, so a new instance starts with
        // nothing to process.
        mRuntimeProperties = null;

        mSessionTimestamp = null;

        mXmlInput = null;
        mXslInput = null;
        mTemplate = null;

        mOutStream = null;
        mPreviousException = null;

        mDebugMode = false;
    }

    /**
     * set template RTF file path
     * @param path
     */
    public void setTemplate(String path) {
        // A null path falls through to the stream overload and clears the template.
        if (path != null) {
            Logger.log(this,
                       "EFTProcessor.setTemplate(String) is called with '" +
                       path + "'.", 1);

            try {
                // The file is opened now with a 1 MB buffer, so it must exist when setTemplate is
                // called, not when process() runs.
                InputStream fin = getInputStream(path);
                // A failure opening the file is not thrown here; it is kept in mPreviousException,
                // which process() throws, and the previous template stays in place.
                if (fin!=null) setTemplate(fin);
            } catch (IOException e) {
                mPreviousException = new XDOIOException(e);
                Logger.log(this,
                           "IOException is occurred in EFTProcessor.setTemplate(String) with '" +
                           path + "'.", 4);
            } catch (Exception e) {
                mPreviousException = new XDOException(e);
                Logger.log(this,
                           "Exception is occurred in EFTProcessor.setTemplate(String) with '" +
                           path + "'.", 4);
            }
        } else
          setTemplate((InputStream)null);
    }

    /**
     * set template RTF file stream
     * @param template - the inputstream to be processed
     */
    public void setTemplate(InputStream template) {
        Logger.log(this, "EFTProcessor.setTemplate(InputStream)is called.", 1);

        // Replaces any earlier template without closing it; null clears it.
        mTemplate = template;
    }

    /**
     * set template RTF file stream
     * @param template - the reader to be processed
     */
    public void setTemplate(Reader template) {
        Logger.log(this, "EFTProcessor.setTemplate(Reader)is called.", 1);
        mTemplate = template;
    }

    /**
     *set XML data source file path
     * @param xmlData
     */
    public void setData(String xmlData) {
        Logger.log(this, "EFTProcessor.setData(String) is called with '" + xmlData + "'.", 1);

        try {
            // A path is opened at once, so a missing file is deferred to process() through
            // mPreviousException and mXmlInput keeps its earlier value.
            mXmlInput = (InputStream) getXMLInput(xmlData);
        } catch (IOException ioe) {
            mPreviousException = new XDOIOException(ioe);
            Logger.log(this, "IOException is occurred in EFTProcessor.setData(String) with '" + xmlData + "'.", 4);
        } catch (Exception ex) {
            mPreviousException = new XDOException(ex);
            Logger.log(this, "Exception is occurred in EFTProcessor.setData(String) with '" + xmlData + "'.", 4);
        }
    }

    /**
     * set XML data source file stream
     * @param xmlData
     */
    public void setData(InputStream xmlData) {
        Logger.log(this, "EFTProcessor.setData(InputStream) is called.", 1);

        try {
            // A stream is passed through unchanged; a null argument makes getXMLInput return null,
            // which clears the data.
            mXmlInput = getXMLInput(xmlData);
        } catch (IOException ioe) {
            mPreviousException = new XDOIOException(ioe);
            Logger.log(this, "IOException is occurred in EFTProcessor.setData(InputStream)",
                       4);
        }
    }

    /**
     * set XML data source file stream
     * @param xmlData
     */
    public void setData(Reader xmlData) {
        try {
            mXmlInput = getXMLInput(xmlData);
        } catch (IOException ioe) {
            mPreviousException = new XDOIOException(ioe);
            Logger.log(this, "IOException is occurred in EFTProcessor.setData(Reader)",
                       4);
        }

        Logger.log(this, "EFTProcessor.setData(Reader) is called.", 1);
    }

    /**
     * set the file path the intermediate XSL is written to
     * @param xslTemplate
     */
    public void setXSL(String xslTemplate) {
        Logger.log(this,
                   "EFTProcessor.setData(String) is called with '" +
                   xslTemplate + "'.", 1);

        // The path is stored before opening so process() can reread the file. Opening creates or
        // truncates the file now, even if process() never runs.
        mXSLFile = xslTemplate;

        try {
            mXslInput = getOutputStream(xslTemplate);
        } catch (IOException e) {
            mPreviousException = new XDOIOException(e);
            Logger.log(this,
                       "IOException is occurred in EFTProcessor.setData(String) with '" +
                       xslTemplate + "'.", 4);
        } catch (Exception e) {
            mPreviousException = new XDOException(e);
            Logger.log(this,
                       "Exception is occurred in EFTProcessor.setData(String) with '" +
                       xslTemplate + "'.", 4);
        }

    }

    /**
     * set the sequence number or level number for the specified
     * sequence item in a sequence group.
     * @param sequenceName - sequence item to be modified.
     * @param sequenceValue - sequence value
     * @exception NumberFormatException
     */
    private void setSequence(String sequenceName, String sequenceValue) throws NumberFormatException {
        // Used only by main. The value is parsed now, so a non-numeric value throws
        // NumberFormatException here. Leading zeros are lost: "007" becomes 7 and later reaches
        // the generator as "7".
        try {
            mSeqName = sequenceName;
            mSeqValue = Integer.parseInt(sequenceValue);
        } catch (NumberFormatException e) {
            throw e;
        }
    }

    /**
     * A String is treated as a file path and opened. Any stream or reader is then passed to
     * logFile under the data log name before being returned. Any other type, including null,
     * yields null.
     */
    private Object getXMLInput(Object xmlData) throws IOException {
        if (xmlData instanceof String) {
            xmlData = getInputStream((String) xmlData);
        }

        if (xmlData instanceof InputStream) {
            logFile((InputStream) xmlData, DATA_POSTFIX, TEMPLATE_EXT);
            return (InputStream) xmlData;
        } else if (xmlData instanceof Reader) {
            logFile((Reader) xmlData, DATA_POSTFIX, TEMPLATE_EXT);
            return (Reader) xmlData;
        }

        return null;
    }

    /**
     * Both file helpers use a 1 MB (1048576-byte) buffer.
     */
    private static final InputStream getInputStream(String fName) throws IOException {
        return new BufferedInputStream(new FileInputStream(fName), 1048576);
    }

    private static final OutputStream getOutputStream(String fName) throws
        IOException {
        return new BufferedOutputStream(new FileOutputStream(fName), 1048576);
    }

    /**
     * set the output device for text data. output file will be the most
     * recently specified.
     * @param fName - output device
     * @exception IOException
     */
    public void setOutput(String fName) throws IOException {
        // Unbuffered file stream; an earlier output is replaced without being closed.
        mOutStream = new FileOutputStream(fName);
    }

    public void setOutput(OutputStream outStream) {
        // The 4096-byte wrapper is closed by process(), which also closes the caller's stream.
        mOutStream = new BufferedOutputStream(outStream, 4096);
    }

    /**
     * main method to generate Text
     *
     * @throws XDOException
     */
    public void process() throws XDOException {
        // Kept local so the finally block can close the reopened XSL file on any path.
        InputStream fStubStream = null;
        try {
            Logger.init();
            Logger.getTimeStampStr();

            // The deferred error is cleared before it is thrown, so a later process() call does
            // not fail again on the same setter error.
            if (mPreviousException != null) {
                XDOException previous = mPreviousException;
                mPreviousException = null;
                throw previous;
            }

            if (mDebugMode) {
                // The debug flag only chooses which parser constructor is used.
                _parser = new RTF2EFTParser(mDebugMode);
            } else
                _parser = new RTF2EFTParser();
            // Configuration given to setConfig reaches the parser only here, so it must be set
            // before process() is called.
            _parser.setProperties(_propertyManager.getRuntimeProperties());

            // The template is parsed only when set, and it is read as an InputStream.
            if (mTemplate != null)
                _parser.generateXSL((InputStream)mTemplate);

            // The two-step path needs all three: the open XSL stream, its path and data. Otherwise
            // the else branch writes the parser output directly to mOutStream, without merging
            // data.
            if (mXslInput != null && mXSLFile != null && mXmlInput != null) {
                //! save Stub
                _parser.writeFO((OutputStream)mXslInput);
                ((OutputStream)mXslInput).flush();
                ((OutputStream)mXslInput).close();
                // Nulled so the finally block does not close it a second time.
                mXslInput = null;
                
                // A new generator for each run, so sequence settings do not carry over between
                // calls.
                _generator = new EFTGenerator();

                if (mSeqName != null) {
                  _generator.setSequenceNumber(mSeqName, String.valueOf(mSeqValue));
                }

                // Reopens the file just written; this works only because the XSL stream was
                // flushed and closed above, which leaves the file complete on disk.
                fStubStream = getInputStream(mXSLFile);

                // The XSL is loaded before the XML, and both are loaded before generate writes to
                // the output.
                _generator.loadXSL(fStubStream);
                _generator.loadXML((InputStream)mXmlInput);
                _generator.generate(mOutStream);

                // Data and output are closed and nulled right after generation, so the finally
                // block skips them.
                if (mXmlInput != null) {
                    ((InputStream)mXmlInput).close();
                    mXmlInput = null;
                }

                if (mOutStream != null) {
                    mOutStream.close();
                    mOutStream = null;
                }
            } else
                _parser.writeFO(mOutStream);

            // Reached only when parsing and output succeed, so a failed run leaves the previous
            // list in place.
            mPeriodicSequenceNames = _parser.getPeriodicSequenceNames();

        } catch (StubFormatException e) {
            // XDOException, including a deferred setter error, is rethrown unchanged; every other
            // exception is wrapped in XDOException.
            throw new XDOException(e);
        } catch (XDOException e) {
            throw e;
        } catch (IOException e) {
            throw new XDOException(e);
        } catch (Exception e) {
            throw new XDOException(e);
        } finally {
            // Each close has its own try, so one failing close does not stop the rest. The outer
            // catch keeps cleanup from replacing the exception being thrown.
            try {
                if (mXslInput != null) {
                    try {
                        ((OutputStream)mXslInput).close();
                    } catch (Exception e) { }
                }

                if (mXmlInput != null) {
                    try {
                        ((InputStream)mXmlInput).close();
                    } catch (Exception e) { }
                }

                if (mOutStream != null) {
                    try {
                        mOutStream.close();
                    } catch (Exception e) { }
                }

                if (mTemplate != null) {
                    try {
                        ((InputStream)mTemplate).close();
                    } catch (Exception e) { }
                }

                if (fStubStream != null) {
                    try {
                        fStubStream.close();
                    } catch (Exception e) { }
                }

                // Inputs, output and helpers are cleared, so they must be set again before the
                // next process() call.
                mXslInput = null;
                mXmlInput = null;
                mOutStream = null;
                _parser = null;
                _generator =  null;
            } catch (Exception e) { }
        }
    }

    /**
     * set properties for the current session
     *
     * @param   properties
     */
    public void setConfig(Properties properties) {
      // Stored in the property manager and read by process() when it builds the parser.
      _propertyManager.setConfig(properties);
    }

    /**
     * set configuration for the current session
     * @param configInStream configuration data stream
     */
    public void setConfig(InputStream configInStream) {
      _propertyManager.setConfig(configInStream);
    }

    /**
     * set configuration for the current session
     *
     * @param configFilePath configuration file path
     */
    public void setConfig(String configFilePath) {
      _propertyManager.setConfig(configFilePath);
    }

    /**
     * get a list of the names of the periodic sequence items in the current
     * loaded template.
     * @return the list of names of the periodic sequence items.
     */
    public Vector getPeriodicSequenceNames() {
        // Null before the first successful process().
        return mPeriodicSequenceNames;
    }

 /**
        * Logging InputStream to a file.
        * Debug mode only
        * @param in
        * @param postfix
        * @param ext
        */
       private InputStream logFile(InputStream in, String postfix, String ext) {
           // The first call fixes the session timestamp that every later log file name reuses.
           if (mSessionTimestamp == null) {
               Logger.init();

               mSessionTimestamp = Logger.getTimeStampStr();
           }

           String logFileName = getLogFileName(mSessionTimestamp, postfix, ext);
           if (Logger.isDebugMode())
             Logger.log(this, "   Log file '" + logFileName + "' is created.", 1);

           // Returns whatever Logger.logFile gives back for the stream and the built file name.
           return Logger.logFile(in, logFileName);
       }

       /**
        * Logging Reader to a file.
        * Debug mode only
        * @param in
        * @param postfix
        * @param ext
        */
       private Reader logFile(Reader in, String postfix, String ext) {
           if (mSessionTimestamp == null) {
               Logger.init();

               mSessionTimestamp = Logger.getTimeStampStr();
           }

           String logFileName = getLogFileName(mSessionTimestamp, postfix, ext);
           if (Logger.isDebugMode())
             Logger.log(this, "   Log file '" + logFileName + "' is created.", 1);

           // The name is rebuilt with the same arguments, so it equals logFileName.
           return Logger.logFile(in, getLogFileName(mSessionTimestamp, postfix, ext));
       }

       /**
        * Wraps the stream so its output is also written to a log file; if creating the log file
        * throws IOException, the original stream is returned unwrapped.
        */
       private OutputStream logOutputStream(OutputStream in, String postfix,
                                            String ext) {
           if (mSessionTimestamp == null) {
               Logger.init();

               mSessionTimestamp = Logger.getTimeStampStr();
           }

           try {
               String logFileName = getLogFileName(mSessionTimestamp, postfix, ext);
               if (Logger.isDebugMode())
                 Logger.log(this, "   Log file '" + logFileName + "' is created.", 1);

               return new LogOutputStream(in, getLogFileName(mSessionTimestamp, postfix, ext));
           } catch (IOException e) {
               Logger.log(this, e, 4);
               return in;
           }
       }

       private String getLogFileName(String sessionTimestamp, String postfix,
                                     String ext) {
           // For example, timestamp T, postfix "_eft_data" and ext ".xsl" give
           // "xdo_T_eft_data.xsl".
           return XDO_PREFIX + sessionTimestamp + postfix + ext;
       }

       /**
        * Set only by main when -d is given.
        */
       private void setDebugMode(boolean debug) {
           mDebugMode = debug;
       }

    /**
     * main method
     * @param args
     */
    public static void main(String[] args)
    {
        String  xmlDataFile = null;
        String  xslFoTemplateFile = null;
        String  rtfTemplateFile = null;
        String seqName = null;
        String seqValue = null;
        String txtFile = null;

        boolean debugMode = false;

        java.io.InputStream in = null;
        Properties properties = new Properties();
        long timestamp = 0;

        // Flags that take a value advance i past it; unknown arguments are ignored.
        for (int i = 0; i < args.length; i++) {

            // The next argument is split at its first '='; "-seq batch=5" gives name "batch" and
            // value "5".
            if (args[i].equals("-seq")) {
                //expected input should be <seqname>=<seqvalue>
                seqName = args[++i].substring(0, args[i].indexOf("="));
                seqValue = args[i].substring(args[i].indexOf("=") + 1, args[i].length());
            }
            else if(args[i].equals("-xml"))
            {
                xmlDataFile = args[++i];
            }
            else if(args[i].equals("-rtf"))
            {
                rtfTemplateFile = args[++i];
            }
            else if(args[i].equals("-xsl"))
            {
                xslFoTemplateFile = args[++i];
            }
            else if(args[i].equals("-txt"))
            {
                txtFile = args[++i];
            }else if(args[i].equals("-d")) {
                //enable debug log mode
                debugMode = true;
            }else if(args[i].equals("-h")) {
                usage();
                System.exit(0);
            }else if(args[i].equals("-property")) {
                // Consumes the next two arguments as name and value; these properties are
                // collected and given to the processor as its configuration. A flag near the end
                // prints the usage text.
                if (i + 2 >= args.length) {
                    usage();
                    System.exit(1);
                }
                // For example, "-property a b" stores a=b and moves i past both values.
                properties.put(args[i+1], args[i+2]);
                i+=2;
            }else if(args[i].equals("-version"))
            {
                // Prints the full version string and exits with status 0 before any processing.
                Logger.log("Oracle BI Publisher 10.1.3.4.1", 5);
                System.exit(0);
            }
            else if(args[i].equals("-shortversion"))
            {
                Logger.log("10.1.3.4.1",
                           5);
                System.exit(0);
            }
        }

        // Configuration is applied before the setters, so it is in place when process() builds the
        // parser.
        EFTProcessor p = new EFTProcessor();
        p.setConfig(properties);

        // The start time is taken here so the elapsed time logged after process() includes setup.
        if (debugMode) {
            timestamp = System.currentTimeMillis();

            //enable log output
            Logger.setLevel(1);
            Logger.log("Oracle BI Publisher 10.1.3.4.1", 2);
            p.setDebugMode(debugMode);
        }

        // The template and the intermediate XSL path are set only when -xml is given.
        if (xmlDataFile != null) {
            p.setData(xmlDataFile);
            p.setTemplate(rtfTemplateFile);
            p.setXSL(xslFoTemplateFile);
        }

        if (seqName != null){
          // Not inside the try, so a non-numeric sequence value ends main with an uncaught
          // NumberFormatException.
          p.setSequence(seqName, seqValue);
        }

        try {
            // Nothing is processed without -txt, and main returns without calling exit.
            if(txtFile != null) {
                // A failure opening the output file is caught by the outer catch and exits with
                // status 1.
                p.setOutput(txtFile);

                if (debugMode) {
                    //enable log output
                    Logger.setLevel(1);
                }

                try {
                    p.process();
                }
                catch (Throwable t) {
                    // Any failure, including errors, is logged and the program exits with status 1.
                    Logger.log(t);
                    System.exit(1);
                }

                // Logs the elapsed milliseconds since the debug start time, for example 1500 for a
                // run of 1.5 seconds.
                if (debugMode) {
                    long expired = System.currentTimeMillis();
                    Logger.log(expired - timestamp + " msec", 1);
                }

                // Explicit success exit after the output has been produced.
                System.exit(0);
            }
        } catch(IOException e) {
            Logger.log(e);
            System.exit(1);
        }
    }

    /**
     * show usage
     */
    protected final static void usage() {
        // Printed at the highest level used here (5), so it appears without debug mode.
        Logger.log("Usage: java oracle.apps.xdo.template.EFTProcessor [-d] " +
                   " [[-seq <<seqname>=<seqvalue>>] ...] -xml XMLInput -xsl XSLIntermediate -txt TextOutput -rtf templateFile",
                   5);

        Logger.log("       -version show XDO version string", 5);
        Logger.log("       -shortversion show XDO short version string",
                   5);
        Logger.log("       -d  Debug Output", 5);
    }
}
