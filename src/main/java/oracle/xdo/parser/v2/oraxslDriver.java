/*
 * Runs a command-line XSLT batch: processArgs turns the argument array into settings, then compile
 * parses the stylesheet once and starts an asynchronous DOMBuilder for each source document. Each
 * finished parse calls back domBuilderOver, which starts an XSLTransformer that writes to stdout,
 * a named file, or a derived result file. A ResourceManager sized by the thread count pairs each
 * getResource in compile with a releaseResource in xslTransformerOver, so one resource spans one
 * document's parse and transform. Builders and transformers carry the document's index as their
 * id, which links callbacks back to the matching xmlfiles and xmldocs entries. Every error path
 * ends the process through exitWithError.
 */
package oracle.xdo.parser.v2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import oracle.xdo.async.DOMBuilder;
import oracle.xdo.async.DOMBuilderErrorEvent;
import oracle.xdo.async.DOMBuilderErrorListener;
import oracle.xdo.async.DOMBuilderEvent;
import oracle.xdo.async.DOMBuilderListener;
import oracle.xdo.async.ResourceManager;
import oracle.xdo.async.XSLTransformer;
import oracle.xdo.async.XSLTransformerErrorEvent;
import oracle.xdo.async.XSLTransformerErrorListener;
import oracle.xdo.async.XSLTransformerEvent;
import oracle.xdo.async.XSLTransformerListener;

/**
 * Acts as the listener for every builder and transformer it creates, so the builder and
 * transformer callbacks below all run on this one shared instance.
 */
class oraxslDriver
  implements DOMBuilderListener,
             XSLTransformerListener,
             DOMBuilderErrorListener,
             XSLTransformerErrorListener
{
    
    /**
     * Passed to each transformer through showWarnings; set only by -w.
     */
    private boolean          warnings    = false; // flag for showing warnings
    /**
     * Destination for parser, transformer and exit messages; -e replaces it with a file stream
     * opened (and so truncated) while the arguments are read.
     */
    private OutputStream     errors      = System.err;

//          Fields needed for transformations using stylesheet

    private String              xslinput;
    /**
     * Set only by the positional form (third argument); when non-null every transform writes to
     * this file instead of stdout or a derived name.
     */
    private String              output;

//          Parameter passing to stylesheet: Contains <EQUAL> operator separated
//          name = value pairs

    private boolean          xmlpar      = false;   // Are there are any params?
    /**
     * Parallel to paramValues: both are appended together for each -p pair, so equal positions
     * form one name/value pair and the two always have the same size.
     */
    private Vector           paramNames  = new Vector();//name,value vector for
    private Vector           paramValues = new Vector();//passing params to xslt

//          xml document list fields

    private boolean          xmllist     = false;
    /**
     * Position in this list equals the id given to the DOMBuilder and XSLTransformer for that
     * document and the index into xmldocs.
     */
    private Vector           xmlfiles    = new Vector();

//          xml document directory fields

    private boolean          xmldir      = false;
    /**
     * Set by -d; when non-null every entry of xmlfiles is resolved as basedir + "/" + name, and it
     * also becomes the parser's base URL.
     */
    private String           basedir     = null;

//          stylesheet -> extension mapping

    private boolean          stylesheet  = false;
    /**
     * With -r, output names are derived from each source name plus extension instead of going to
     * stdout.
     */
    private boolean          resultext   = false;

//          number of xml docs to transform

    private int              numXMLDocs   = 1;
    private String           extension;
    /**
     * Capacity of the ResourceManager, and so the number of documents that can be in parse or
     * transform at once; -t rejects values below 1.
     */
    private int              thrdNum = 1;
    private boolean          serialize       = false;
    /**
     * Created in compile; stillActive and xslTransformerOver both depend on it existing.
     */
    private ResourceManager  rm;
    /**
     * Parsed once in compile and shared by every transform, each of which wraps it in its own
     * XSLStylesheet together with xslURL.
     */
    private XMLDocument      xsldoc = null;
    private URL xslURL = null;

    /**
     * Set by -o; output files go to resultdir instead of the current directory, and only apply
     * when -r is also given.
     */
    private boolean          resdir = false;
    private String           resultdir = null;
//
// for -x switch i.e directory listing
// excludes the files with the following extension

    private String          omitExt = null;

//
// for -i switch i.e directory listing
// includes the files with the following extension

    private String          inclExt = null;


//
// is directory listing enabled?
//

    private boolean          matchExtension = false;

    /**
     * Set by -debug, which is tested before the generic -d handling so it is not taken as a
     * directory.
     */
    private boolean          debugFlag = false;


//      XSLProcessor related stuff

    private XMLDocument[] xmldocs;
    /**
     * Reassigned for every document; callbacks identify their builder through the event source,
     * not through this field.
     */
    private DOMBuilder  tparser;
    private XSLTransformer processor;
    private XSLStylesheet xsl;

//
//line separator used in the messages
//

    private static final String newline = System.getProperty("line.separator");

    /**
     * Static and set while -v is being parsed, so only messages produced after -v in the argument
     * list are shown.
     */
    private static boolean verbose = false;

    private static long startTime;

    private static long endTime;

    /**
     * Progress messages go to System.err directly, not to the -e error log.
     */
    private void showTask(String s)
    {

        if (verbose)
            System.err.println(s);

    }
/**
 * This function returns whether the resource manager still has active transformations
 */
   boolean stillActive()
   {
          // rm is assigned only in compile, so this must not be called before compile has run.
          return rm.activeFound(); 
          
   }

/**
 * This function transforms the selected XML docs
 */
    void compile()
    {

        // Example: 3 files with -t 2 reports "3 XML documents will be transformed ... with 2
        // threads".
        showTask("" + numXMLDocs + " XML document" + (numXMLDocs > 1 ? "s" : "") +
                  " will be transformed" + " using XSLT stylesheet specified in " +
                  xslinput + " with " + thrdNum + " thread" + (thrdNum > 1 ? "s" : ""));

//      time to transform

         try { // inner try/catch

//      parse the stylesheet document

            DOMParser d = new DOMParser();

            // Whitespace is preserved in the stylesheet so text nodes it contains reach the output
            // unchanged.
            d.setPreserveWhitespace(true);

            // createURL accepts either a URL or a local path, so -s and the positional stylesheet
            // may be given either way.
            xslURL = createURL(xslinput);  // here xslURL holds the URL

            showTask("Parsing file " + xslinput);

            d.setErrorStream(errors);
            d.setDebugMode(debugFlag);
            d.parse(xslURL);

            xsldoc = d.getDocument();

          }catch ( Exception e ) {

             exitWithError("Error occurred while parsing " + xslinput + ": " +
                   e.getMessage());

          }

//      array to hold the xml docs, with their indexes corresponding to their
//      entry in xmlfiles Vector

        xmldocs = new XMLDocument[numXMLDocs];

        // Sized before the loop so every getResource below draws from the same pool of thrdNum
        // resources.
        rm = new ResourceManager(thrdNum);

//      loop

        for (int i=0; i<numXMLDocs; i++) {
           // Taken before the document is parsed and released only in xslTransformerOver, after
           // its transform has finished.
           rm.getResource(); // get a resource.

          try { // inner try/catch
//      get document on which DOMBuilder is to be invoked

            tparser  = new DOMBuilder(i);
            
            URL url;
                // Without -d, a list entry or positional source is used as given, so it may be
                // relative to the working directory or a full URL.
                if (basedir == null) {

                    url = createURL(
                        (String) xmlfiles.elementAt(i) // Here url holds the URL
                       );

               } else {

                    // Example: -d docs with entry a.xml resolves "docs/a.xml", which createURL
                    // turns into an absolute file URL.
                    url = createURL(basedir + "/" + (String) xmlfiles.elementAt(i));

               }

               // Reports the file as missing and exits when no URL could be built for it.
               if (url == null) {

                exitWithError("File " + (String) xmlfiles.elementAt(i) +
                          " not found");

              }

//     --- this code section parses the specified document asynchronously
//     --- with a DOMBuilder

                if (!serialize) {
                    // Parsing happens only when serialize is false; in that branch the builder is
                    // configured and started here, and compile moves on to the next document
                    // without waiting for it.
                    tparser.setPreserveWhitespace(true);
                    if(basedir != null) 
                    {
                             /* Relative URLs are resolved against the base
                                directory, so a trailing slash is appended
                                and used as the base of all URLs. */
                                 URL baseURL = createURL(basedir+"/");
                                 if (!baseURL.toString().endsWith("/"))
                                     baseURL = new URL(baseURL.toString() + "/");
                       tparser.setBaseURL(baseURL);
                        }
                       
                    tparser.setDebugMode(debugFlag);
                    tparser.setErrorStream(errors);
                    // Registering this instance is what routes completion to domBuilderOver and
                    // failures to domBuilderErrorCalled.
                    tparser.addDOMBuilderListener(this);
                    tparser.addDOMBuilderErrorListener(this);
                    showTask("Parsing file " + (String) xmlfiles.elementAt(i));

                    // Returns while the document is still being built; the result arrives through
                    // domBuilderOver.
                    tparser.parse(url);

                }

        }catch ( Exception e ) {

                exitWithError("Error occurred while parsing " + (String) xmlfiles.elementAt(i) + ": " +
                    e.getMessage());

        }

    }

   }

    /**
     * First tries the string as a URL; if that fails it treats the string as a file path and
     * builds a file URL from its absolute path. If neither works it exits, so callers receive a
     * usable URL whenever it returns.
     */
    private URL createURL(
        String inputStr)
        throws Exception {

        URL url = null;

            try {
                //okay parse this as a URL.
                url = new URL(inputStr);
            }
            catch (MalformedURLException mue) {

                //Not a valid URL. Let's assume it's a file path.
                File f = new File(inputStr);

                try {
                    //okay we convert this to file URL and create the URL.
                    String absFile = f.getAbsolutePath();
                    String separator =
                        System.getProperty("file.separator");

                    // File URLs need forward slashes and a leading slash, so the platform
                    // separator is normalised first.
                    if (separator.length() == 1) {

                        char separatorChar =
                            separator.charAt(0);

                        // On platforms using '\', a path such as C:\data\a.xml becomes
                        // C:/data/a.xml.
                        if (separatorChar != '/')

                            absFile = absFile.replace(separatorChar, '/');

                        // Gives "/C:/data/a.xml" on such platforms; Unix absolute paths already
                        // start with '/' and are left as they are.
                        if (absFile.charAt(0) != '/')

                            absFile = '/' + absFile;

                    }

                    String fileUrl =
                        "file://" + absFile;

                    url = new URL(fileUrl);

                }
                catch (MalformedURLException mue2) {

                    //No URL can be built from this input.
                    exitWithError("Cannot create url for: " +
                        inputStr);

                }

            }

            return url;

    }

//      following methods are needed to implement the listener
//      interfaces.

    public void domBuilderStarted(DOMBuilderEvent de)
    {
    }

    /**
     * No action; parse failures end the run through domBuilderErrorCalled instead.
     */
    public void domBuilderError(DOMBuilderEvent de)
    {
    }

    /**
     * Synchronized so that builder callbacks running on different threads store into xmldocs and
     * set up their transformers one at a time.
     */
    public synchronized void domBuilderOver(DOMBuilderEvent de)
    {
                DOMBuilder dbe = (DOMBuilder) de.getSource();

         int i = dbe.getId();

         // The builder's id is the loop index from compile, so the document lands at the same
         // position as its name in xmlfiles.
         xmldocs[i] = dbe.getDocument();

         // XSL processor needs to kick off here

        XSLTransformer p = new XSLTransformer(i);

        p.showWarnings(warnings);

        try { // inner try/catch
                 p.setErrorStream(errors);
                 p.addXSLTransformerListener(this);
                 p.addXSLTransformerErrorListener(this);

                 // A fresh XSLStylesheet per document keeps parameters and transform state
                 // separate, while the parsed stylesheet document itself is shared.
                 XSLStylesheet xsl = new XSLStylesheet(xsldoc,xslURL);

//      set the parameters (if any!) for the xsl
                 if (xmlpar) {
                   Enumeration enum_name,enum_value;

                   enum_name  = paramNames.elements();
                   enum_value = paramValues.elements();

                   // Names and values are read in step; since -p always adds one of each, the two
                   // enumerations run out together.
                   while (enum_name.hasMoreElements())
                     xsl.setParam((String)enum_name.nextElement(),
                                  (String)enum_value.nextElement());
                 }

              showTask("Transforming XML document specified in " + (String) xmlfiles.elementAt(i));

              OutputStream resultOut = null;

            try {
                  // The explicit output file only comes from the positional form, which handles a
                  // single document.
                  if (output != null) {

                       resultOut = new FileOutputStream(output);

                   }else {

                       // Without -r the result is written to System.out, the default for the
                       // two-argument positional form.
                       if (!resultext) {

                           resultOut = System.out;

                       }else {

                           File f, result;
//                         specify a result directory option

                              String filename;

//
// to take care of any file extension
// and the output results dir

                             if(!resdir)
                             {
                                 // Example: entry "in/a.xml" with -r html writes "a.xml.html" in
                                 // the working directory; only the last path component of the
                                 // source is kept.
                                 f = new File((String)xmlfiles.elementAt(i));

                                 filename = f.getName() + "." + extension;

                                 result = new File(filename);

                                 resultOut = new FileOutputStream(result);

                             }else {

                                  // The parent only serves to take the file name; with -l and no
                                  // -d, basedir is null and java.io.File then uses the entry on
                                  // its own. With -o out, "a.xml" and -r html gives
                                  // out/a.xml.html.
                                  f = new File(basedir,(String)xmlfiles.elementAt(i));

                                  filename = f.getName() + "." + extension;

                                  result = new File(resultdir,filename);

                                  resultOut = new FileOutputStream(result);

                              }
                       }
                   }

              }catch ( Exception e ) {

                  exitWithError("Error occurred while generating output : " +
                        e.getMessage());

             }

                 // Runs the transform for this document; completion is signalled through
                 // xslTransformerOver, which frees the resource taken in compile.
                 p.processXSL(xsl,xmldocs[i],resultOut);

          }catch ( Exception e ) {

             exitWithError("Error occurred while processing " + xslinput + ": " +
                   e.getMessage());

          }



    }

    /**
     * Maps the failing builder back to its file name through its id and stops the whole run on the
     * first parse error.
     */
    public void domBuilderErrorCalled(DOMBuilderErrorEvent dee)
    {
        DOMBuilder dbe = (DOMBuilder) dee.getSource();

        int i = dbe.getId();

        exitWithError("Error occurred while parsing " + (String) xmlfiles.elementAt(i) + ": " +
                    dee.getException().getMessage());
    }

    /**
     * Same id lookup as for parse errors, so a transform failure names the source document, not
     * the stylesheet.
     */
    public void xslTransformerErrorCalled(XSLTransformerErrorEvent xte)
    {
        XSLTransformer p = (XSLTransformer) xte.getSource();

        int i = p.getId();

        exitWithError("Error occurred while processing " + (String) xmlfiles.elementAt(i) + ": " +
                    xte.getException().getMessage());
    }

    public void xslTransformerStarted(XSLTransformerEvent te)
    {
    }

    /**
     * No action; transform failures end the run through xslTransformerErrorCalled.
     */
    public void xslTransformerError(XSLTransformerEvent te)
    {
    }

    public void xslTransformerOver(XSLTransformerEvent te)
    {
        // Returns the slot taken in compile, so the next document can be parsed and stillActive
        // can eventually report no active work.
        rm.releaseResource(); // release resource.
    }


//      routine to process arguments passed in

    void processArgs(String[] args) throws Exception
    {
        int i, k;

        // Options are read until the first argument not starting with '-'; whatever remains is
        // handled as positional arguments afterwards.
        int narg    = args.length;

        String        curr;
        String        digit = null;
        // Set by -z, so -z must come before any -p whose pairs use the new separator.
        char         delim = '=';  //default = operator for param list
        int          delimIdx = -1;

        for(i=0;i<narg;i++){
        curr = args[i];

        // On a non-flag argument, i stays at its index so narg - i counts the remaining positional
        // arguments.
        if(curr.charAt(0)!='-')
          break;

        switch(curr.charAt(1)){

         case 'w':

           warnings=true;
           break;

         case 'e':

           // Every valued option accepts its value either attached, as in -elog.txt, or as the
           // next argument, as in -e log.txt; a value starting with '-' counts as missing.
           if (curr.length()>2) {

              digit = curr.substring(2);

              if (isFlag(digit))

                printUsage("Missing <error log> after -e");

          }else {

              // Consumes the next argument as the value, so the outer loop skips it.
              i++;

              if (i<narg&&!isFlag((digit=args[i])))
                   ;
              else
              {

                printUsage("Missing <error log> after -e");

            }

          }
          // printUsage exits on failure, so on reaching here digit holds a usable log name.
          try {
           errors = new FileOutputStream(digit);
          } catch (IOException ioe) {

           printUsage("The specified error log "
                          + digit + " could not be opened for writing: "
                           + ioe.getMessage());
          }
          break;

         case 'z':
            // The separator is the character right after -z, e.g. -z: makes -p read "a:1".
            delim = curr.charAt(2);
            break;

        case 'p':
           xmlpar=true;
            if (curr.length()>2) {
                  digit = curr.substring(2);
              // The first pair must contain the separator; its position is kept in delimIdx for
              // the split below.
              if (isFlag(digit)||(delimIdx = digit.indexOf(delim)) == -1)
                  printUsage("Missing <param list> after -p");
                 }else {
                 i++;
                 if (i<narg&&!isFlag((digit=args[i]))&&
                (delimIdx = digit.indexOf(delim)) != -1);
                 else
                    printUsage("Missing <param list> after -p");
                }
           // Consumes pairs until an argument is a flag or lacks the separator. Example: "-p a=1
           // b=2 -s x.xsl" stores a→1 and b→2 and stops at "-s".
           do {
                String pn = digit.substring(0,delimIdx);
                // Splits at the first separator only, so "a=b=c" gives name "a" and value "b=c";
                // an empty name or value is rejected.
                String pv = digit.substring(delimIdx + 1,digit.length());
                if (pn.length() == 0 || pv.length() == 0)
                   printUsage("'"+digit+"'" + " is not a valid parameter definition");
                paramNames.addElement(pn);
                paramValues.addElement(pv);
           }while (++i < narg && !isFlag((digit=args[i])) && (delimIdx = digit.indexOf(delim))
                       != -1);
            // Steps back to the argument that ended the loop so the outer loop's increment lands
            // on it again rather than skipping it.
            i--;
           break;
         case 'l':
           xmllist=true;
           if (curr.length()>2)
                 xmlfiles.addElement(curr.substring(2)); 
           // Collects every following non-flag argument, so in -l mode no positional arguments can
           // remain after the options.
           while ((++i<narg)&&!isFlag((digit=args[i])))
                xmlfiles.addElement(digit);
           if (xmlfiles.isEmpty())
                printUsage("Missing <xml file list> after -l");
           // Steps back for the same reason as in -p, leaving the stopping argument for the outer
           // loop.
           i--;
           numXMLDocs = xmlfiles.size();
           break;
          case 'h':
               // printUsage(null) prints to stdout and returns, so the explicit exit ends the run
               // with status 0.
               printUsage(null);
               System.exit(0);
               break;
        case 'd':
          // Checked before the directory form so "-debug" is not read as -d with the value "ebug".
          if(curr.equals("-debug")) {
            debugFlag = true;
            break;
          }
          if(curr.length()>2) {
            if(isFlag(digit=curr.substring(2)))
              printUsage("Missing <directory> after -d");
          } else
            if((++i)<narg&&!isFlag(digit=args[i]))
            ;
          else
              printUsage("Missing <directory> after -d");
          xmldir = true;
          basedir = digit;
          break;

//
// Added for the result output directory
// changes

          case 'o':

            // Same attached-or-next value handling as the other options; the value becomes the
            // result directory.
            if(curr.length()>2) {
            if(isFlag(digit=curr.substring(2)))
              printUsage("Missing <directory> after -R");
          } else
            if((++i) <narg&&!isFlag(digit = args[i]))
            ;
          else
              printUsage("Missing <directory> after -R");

          resdir = true;
          resultdir = digit;
          break;


//
// Added for file extension matching for input files
// control for the directory listing

           case 'x':

            if(curr.length()>2) {
            if(isFlag(digit=curr.substring(2)))
               printUsage("Missing <source extension> after -x");
            } else
               if((++i) <narg&&!isFlag(digit = args[i]))
            ;
            else
               printUsage("Missing <source extension> after -x");

            // -x and -i share matchExtension; the later check rejects giving both.
            omitExt = digit;
            matchExtension = true;
            break;


//
// Added for file extension matching for input files
// control for the directory listing
// includes  those files only with the specified extension

            case 'i':

            if(curr.length()>2) {

               if(isFlag(digit=curr.substring(2))) 
              
                  printUsage("Missing <source extension> after -i");
            } else
                 if((++i) <narg&&!isFlag(digit = args[i]))
                   ;
                 else
                   printUsage("Missing <source extension> after -i");                              

          inclExt = digit;
          matchExtension = true;
          break;


          case 's':

            if(curr.length()>2) {
            if(isFlag(digit=curr.substring(2)))
              printUsage("Missing <stylesheet> after -s");
          } else
            if((++i)<narg&&!isFlag(digit=args[i]))
            ;
          else
              printUsage("Missing <stylesheet> after -s");
               
          // Marks that the stylesheet came from an option, which selects option mode instead of
          // positional mode below.
          stylesheet = true;
          xslinput  = digit;
          break;



        case 'r':

            if(curr.length()>2) {
               if(isFlag(digit=curr.substring(2)))
                    printUsage("Missing <result extension> after -r");
            } else
                  if((++i)<narg && !isFlag(digit=args[i]))
                     ;
              else
                   printUsage("Missing <result extension> after -r");
          // The extension is appended after a dot to the full source name, not substituted for its
          // extension.
          resultext = true;
          extension = digit;
          break;

        case 't':
          if(curr.length()>2) {
          if(isFlag(digit=curr.substring(2)))
            printUsage("Missing <# of threads> after -t");
          } else 
                 if((++i)<narg&&!isFlag(digit=args[i]))
            ;
          else  
             printUsage("Missing <# of threads> after -t");	  
          // printUsage exits, so both a non-number and a value below 1 end the run.
          try {
                thrdNum = Integer.parseInt(digit);
                if (thrdNum <= 0)
                     printUsage("# of threads specified (" + thrdNum
                                             + ") is not positive");
                     }catch (NumberFormatException nfe) {
                          printUsage(digit + " is not a valid number");
                         }
        break;

       case 'v':
         verbose = true;
         // Uses a parser only to read its release version, shown right away because verbose has
         // just been set.
         DOMParser getRelease = new DOMParser();
         String releaseVersion = getRelease.getReleaseVersion();
         showTask("Release version: " + releaseVersion);
         break;

          default:
            printUsage("Unknown flag '-"+curr.charAt(1)+"'");
            break;
          }
        }
         // Count of arguments left after the options: 2 or 3 in positional form, and 0 in option
         // mode.
         k = narg - i;

         // Positional form is used only when none of -d, -l, -s or -r appears. Example: "a.xml
         // s.xsl out.html" gives k = 3, one source, a stylesheet and an output file.
         if ((!xmldir && !xmllist) && !stylesheet && !resultext) {

              // xmlfiles gets the one source, and numXMLDocs keeps its initial value of 1.
              if (k == 2 || k == 3) {

                xmlfiles.addElement(args[i]);

                xslinput  = args[i+1];

                    if(narg>i+2)

                       output = args[i+2];

          }
                       else

                printUsage("Number of arguments specified ("+narg+")"
                       +" is illegal");

          }else {

                    // Option mode needs a source (-l or -d), -s and -r; checks run in that order
                    // and each failure exits with the first problem found.
                    if (!xmllist && !xmldir)
                         printUsage("One of -l or -d options must be specified");
                      else if (!stylesheet)
                         printUsage("-s option not specified");
                      else if (!resultext)
                         printUsage("-r option not specified");

               else if (matchExtension && (xmllist || !xmldir))

                          printUsage("-i or -o option can not be specified here");
                  else if (inclExt != null && omitExt != null)

                           printUsage("both -i and -o options specified");

            // Without -l, the file list is built from the directory listing; -l takes precedence
            // when both are given.
            if (!xmllist) {

              File dir = new File(basedir);

              if (!dir.isDirectory())
                printUsage(
                        basedir + " is not a directory");

              String[] files;

              showTask("Processing files in directory " + basedir);

              // Only entry names are stored; compile later prefixes them with basedir.
              files = dir.list();

//
// including/excluding specific files from processing

               String processedExt = null;
              
              // A single suffix is built from whichever of -x or -i was given, e.g. -x bak gives
              // ".bak".
              if(matchExtension)
              { 
                  if(omitExt != null)

                      processedExt = "." + omitExt;

                   else  // inclusion of file extension
                      
                      processedExt = "." + inclExt;
              }
                  

               int filecount = 0;

               boolean m = false;

                for(int j=0;j<files.length;j++) {

                    String currfile = files[j];                       
                          
 
                    // Example: with -i xml, "a.xml" is kept and "notes.txt" skipped; with -x xml
                    // it is the other way round.
                    if(matchExtension)
                    {                         
                       m = false;

                       m = currfile.endsWith(processedExt);

                       if(omitExt != null && m)

                           continue; 

                        else // inclusion of file extension

                           if(inclExt != null && !m)

                           continue; 
                    }
                  
  
                   // Without -x or -i every entry in the directory is added, including
                   // subdirectories.
                   xmlfiles.addElement(currfile);
                
                

                }

//
//without extension matching all the files are
//selected

                     if(xmlfiles.isEmpty()){

                         printUsage("No files in directory " + basedir + 
                                                   " were selected for processing");
 
                          }

                      // Fixes how many documents compile will parse and the size of xmldocs.
                      numXMLDocs = xmlfiles.size();

                      }

               
                      // In option mode any leftover positional argument is an error.
                      if(k!=0)
                        printUsage("Number of arguments specified ("+narg+")"+
                                        " is illegal");
        }
      }

//      following method is used to identify flag values

    private boolean isFlag(String val)
    {
        // Reads only the first character, so any value beginning with '-' counts as a flag and
        // cannot be used as an option value.
        return ((val.charAt(0)=='-')?true:false);
    }

    private void printUsage(String msg)
    {
  
       String smsg = "";

       // With a message, the message and usage text go to the error stream and the process exits
       // with status 1; with null, only the usage text is printed to stdout and the caller
       // continues.
       if(msg!=null) 
     {
       exitWithError(smsg+"oraxsl: "+msg+newline+usageMessage);
     } else
        System.out.println(usageMessage);
    }

    private void exitWithError(String msg)
    {

    // Wraps the current error stream, which is the -e file once that option has been read, and
    // stderr before then.
    PrintWriter p = new PrintWriter(errors);

    p.println(msg);

    p.flush();

    // Flushing first matters because the exit would otherwise discard buffered text.
    System.exit(1);

    }


    /**
     * Built with the platform line separator so the text is laid out correctly on every platform;
     * printUsage appends it after every error message.
     */
    private static final String usageMessage =
     "usage: oraxsl options* source? stylesheet? result?"+newline+
     "            -w                          Show warnings"+newline+
     "            -e <error log>              A file to write errors to"+newline+
     "            -l <xml file list>          List of files to transform"+newline+
     "            -d <directory>              Directory with files to "+"transform"+newline+
     "            -x <source extension>       Extensions to exclude "+newline+
     "            -i <source extension>       Extensions to include "+newline+
     "            -s <stylesheet>             Stylesheet to use"+newline+
     "            -r <result extension>       Extension to use for results"+newline+
     "            -o <result directory>       Directory to place results"+newline+
     "            -p <param list>             List of Params "+newline+
     "            -t <# of threads>           Number of threads to use"+newline+
     "            -v                          Verbose mode"+newline+
     "            -debug                      Debug mode"+newline+
     "Please refer to the readme file for more information on the above options";


}
