package oracle.xdo.xbrl.common.schemagenerator;

import java.io.File;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XSDBuilder;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.DTD;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParser;

/**
 * The <code>oracg</code> class defines and parses command line options for
 * Schema Class generator and DTD Class Generator utilities. Depending on the
 * program options, it gives control to SchemaClassGenerator or DTDClassGenerator
 * classes generate java classes for XML documents.

 *
 * @see DTDClassGenerator
 * @see SchemaClassGenerator
 *
 */


public class oracg
{

  /**
   * Set only by -comment; passed to both generators.
   */
  boolean comments = false;
  boolean serialize = false;
  boolean dtdRoot = false;
  Vector packageName = new Vector();
  String outputDir = ".";
  String rootName = null;
  String fileName = null;
  /**
   * Stays -1 until -dtd or -schema is seen; generate() prints usage and exits with status 1 while
   * it is still -1.
   */
  int schemaType = -1;

  int DTDTYPE =1;
  int SCHEMATYPE =2;

  // OutputStream to output error message to
 private OutputStream errors = System.err;

 // String that is line separator for system
 private static final String newline =
   java.lang.System.getProperty("line.separator");

 // output String for undefined switch
  private static final String usageMessage=
    "Usage: oracg [-option] <filename>" + newline
    + "where options include:" + newline
    + "   -help                    Print the help message text" + newline
    + "   -version                 Print the release version" + newline
    + "   -dtd [-root <rootName>] <DTD File>" + newline
    + "                            The input file is a DTD file or DTD based "
                                            + "XML file" + newline
    + "   -schema <Schema File>    The input file is an XML Schema file"
                                   + newline
    + "   -outputDir <Output Dir>  The directory name where the java classes"
                                   + " are generated" + newline
    + "   -package <Package Names> List of package name(s) of the generated"
                                   + newline
    + "                            java classes separted by spaces" + newline
    + "   -comment                 Generate comments for the java classes"
                                   + newline;

  /**
   * Builds a file: URL from a local path. Separators become '/', and a leading '/' is added when
   * missing, so a Windows path such as C:\a\b.dtd becomes file:/C:/a/b.dtd.
   */
  private  URL fileToURL(String pathToFile)
  {
    String filePath = (new File(pathToFile)).getAbsolutePath();
    String fileSep = System.getProperty("file.separator");
    // Only a single-character separator can be swapped with replace(char, char); a longer one
    // leaves the path as it is.
    if ((fileSep != null) && (fileSep.length() == 1))
      {
        filePath = filePath.replace(fileSep.charAt(0), '/');
      }
    if ((filePath.length() > 0) && (filePath.charAt(0) != '/'))
      {
        filePath = '/' + filePath;
      }
    try
      {
        return new URL("file", null, filePath);
      }
    catch (MalformedURLException e)
      {
        // A "file" URL built with a null host is not expected to be malformed, so this is thrown
        // as an Error rather than as a checked exception.
        throw new Error("unexpected MalformedURLException");
      }
  }


     /**
      * Runs the generator chosen by process(). A failure inside either generator is printed to
      * standard output and the program exits with status 1.
      */
     private void generate()
     {
       DTD dtd = null;
       if (schemaType ==DTDTYPE)
               try
            {
              DOMParser parser = new DOMParser();
              // With -root, the file is read as a bare DTD for the given root. Without it, the
              // file is parsed as an XML document, and both the DTD and the root name come from
              // that document.
              if (dtdRoot)
                {
                  parser.parseDTD(fileToURL(fileName), rootName);
                  dtd = parser.getDoctype();
                }
              else
                {
                  parser.parse(fileToURL(fileName));
                  XMLDocument doc = parser.getDocument();
                  dtd = (DTD)doc.getDoctype();
                  // Overwrites any rootName so that it matches the document's actual root element.
                  rootName = doc.getDocumentElement().getTagName();
                }
              DTDClassGenerator gen = new DTDClassGenerator();
              gen.setGenerateComments(comments);
              gen.setSerializationMode(serialize);
              gen.setOutputDirectory(outputDir);
              // Validation is always on for DTD generation, whatever the command line says.
              gen.setValidationMode(true);
              // send the root element and DTD to the generate method
              gen.generate(dtd, rootName);
            }
          catch (Exception e)
            {
              System.out.println("\nError: DTD Class Generator failed to generate classes.  " +   e.toString());
              System.exit(1);
            }
       else if (schemaType == SCHEMATYPE)

            {
               try
            {
              //generate the schema object
              XSDBuilder builder = new XSDBuilder();
              XMLSchema schema = builder.build(fileToURL(fileName));

              //create the schema class generator
              SchemaClassGenerator gen =
                new SchemaClassGenerator(fileName);
              //set the various options for the generator
              gen.setGenerateComments(comments);
              // The -serialize flag is only reported here. It is never passed to the schema
              // generator.
              if (serialize)
                {
                  System.out.println("\nSerialization is not yet supported in Schema Class Generator.");
                }
              gen.setOutputDirectory(outputDir);
              // An empty package list is passed through unchanged if no -package switch was given.
              gen.setJavaPackage(schema, packageName);
              gen.generate(schema);
            }
          catch (Exception e)
            {
              System.out.println("\nError: Schema Class Generator failed " +
                 " to generate classes. " + e.toString());
              System.exit(1);
            }
             }
        else
          {
             //error output
            printUsage("\nError: DTD or Schema file is required"
          +" as input for the " +
          " XML Class Generator to generate classes." );
          System.exit(1);
          }

  }
  /**
   * process() either exits or fills in the fields, and generate() depends on those fields, so the
   * two calls must stay in this order.
   */
  public static void main(String[] args){

       oracg pf = new oracg();
          pf.process(args);
          pf.generate();

  }

  private void printUsage(String header){
    System.out.println(header + newline + newline + usageMessage);
    }

 //
  // Process switches given at command-line
  //
  private void process(String[] args){

    // Calulate string count only once instead of with every
    // loop count evaulation
      int argsLen = args.length;
      // Must have at least one arg - usage
      // was not entered
      if(argsLen == 0){
        // Running with no arguments prints usage and exits with status 0, the same as -help.
        printUsage("");
        System.exit(0);
      }
    // Process switches
    for (int i = 0; i < argsLen; i++)
    {
      // All switches must have "-" as the first character
      if (args[i].equals("-help"))
      {
        printUsage("");
        System.exit(0);
      }
      else if (args[i].equals("-version"))
      {
        // A parser is created before the version is read; the returned instance is not kept.
        new DOMParser();
        String   version = XMLParser.getReleaseVersion ();
        System.out.println("Release version: " + version);
        System.exit(0);
      }
      else if (args[i].equals("-dtd"))
      {
                  // -dtd and -schema are mutually exclusive. Whichever appears second stops the
                  // program with status 1.
                  if (schemaType == -1)
                            schemaType = DTDTYPE;
                  else
                  {
                            printUsage("\nError: Can not have both -dtd and" +
                              " -schema options set.");
                            System.exit(1);
                  }

          // Reads the argument after -dtd without a bounds check. If -dtd is the last argument,
          // this throws ArrayIndexOutOfBoundsException.
          if (args[i +1].equals("-root"))
                  {
                        // The two increments step past "-root" and then onto its value, so "-dtd
                        // -root r f.dtd" gives rootName = r and fileName = f.dtd.
                        i++;
                        dtdRoot = true;
                      i++;
                    rootName = args[i];
                    }
          i++;
                  fileName = args[i];
      }
      else if (args[i].equals("-schema"))
      {
                   if (schemaType == -1)
                          schemaType = SCHEMATYPE;
                  else
          {
                            printUsage("\nError: Can not have both -dtd and" +
                              " -schema options set.");
                            System.exit(1);
                  }
                   i++;
                  fileName = args[i];
      }
      else if (args[i].equals("-comment"))
      {
        comments = true;
      }
      else if (args[i].equals("-serialize"))
      {
        serialize = true;
      }
      else if (args[i].equals("-outputDir"))
      {
        // The value is taken from the next argument. A missing value throws
        // ArrayIndexOutOfBoundsException.
        i++;
        outputDir = args[i];
      }
      else if (args[i].equals("-package"))
      {
        i++;
        while (i < argsLen)
        {
          // Package names are collected until the next argument that starts with '-' or the end of
          // the arguments. An empty string argument would make charAt(0) throw.
          if (args[i].charAt(0) != '-')
          {
            packageName.addElement(args[i]);
            i++;
          }
          else
          {
            break;
          }
        }
        // step back so the loop increment lands on the next switch
        i--;

      }

    }
  }
}
