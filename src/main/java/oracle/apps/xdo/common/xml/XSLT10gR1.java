/*
 * Runs XSLT transformations by driving a DOM parser and an XSL processor that are loaded and
 * called only through reflection, so this class needs neither at compile time. The constructor
 * builds the parser with whitespace preserved, illegal characters replaced, an error handler, and
 * an entity resolver that returns empty content. setConfig then turns "xslt."-prefixed settings
 * into stylesheet parameters and may switch the parser to a partial DOM backed by a temporary page
 * file. Each public transform overload parses the XML and builds the stylesheet, which in secure
 * mode comes from a separately parsed DOM that must pass the Java extensions check. It then calls
 * the private transform(), which sets the parameters, registers shared context under a unique ID
 * and runs processXSL. Whether that run succeeds or fails, transform() clears the context, the
 * temp file, the parser state and the parameters, so setConfig must be called again before each
 * run that needs them.
 */
package oracle.apps.xdo.common.xml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.xdo.XDOException;
import oracle.apps.xdo.common.log.Logger;
import oracle.apps.xdo.common.tmp.TmpFile;
import oracle.apps.xdo.common.util.ContextCache;
import oracle.apps.xdo.template.fo.util.Uri;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;

public class XSLT10gR1 implements XDOXSLT
{
  public static final String RCS_ID =
    "$Header: /home/cvs/xdo/java/oracle/apps/xdo/common/xml/XSLT10gR1.java,v 1.15 2004/11/16 23:02:53 devuser Exp $";
  /**
   * Evaluated at class load, so the header string is registered with VersionInfo once per class.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.xdo.common.xml");

  /**
   * Created by name in the constructor; reused across runs and reset after each transform or
   * failed setup.
   */
  Object mXmlParser;
  /**
   * Supplied by the caller and null until the one-argument constructor or setXSLProcessor runs;
   * every transform, setSecure and setErrorStream calls methods on it.
   */
  Object mXSLProcessor;
  /**
   * Built by the public transform overload and consumed by the private transform() in the same
   * call.
   */
  Object mXSLStylesheet;
  OutputStream mOutput;
  /**
   * Stylesheet parameters with the "xslt." prefix stripped; replaced with an empty set after each
   * run or failed setup, so they apply to one transform only.
   */
  Properties mProp;
  /**
   * Full config as returned by XSLTWrapper.copyProperties, registered in ContextCache during
   * processing; null if setConfig never received a non-null config.
   */
  Properties mConfigProp;
  /**
   * The same table is returned by getContextHash and registered in ContextCache for each run, so
   * entries callers add beforehand can be found by the context ID.
   */
  Hashtable mContextHash;

  /**
   * Page manager backing the partial DOM; non-null only while setConfig has armed scalable mode.
   */
  Object mPageManager = null;
  private File mTmpFile;

  /**
   * When true, each transform parses the stylesheet into a DOM and rejects it unless the Java
   * extensions check passes.
   */
  private boolean mIsSecure = false;
  private static final String FAILED_SECURE_NS = "XSLT10gR1: Failed Secure Java Extensions check.";

  public XSLT10gR1()
  {
    mContextHash = new Hashtable(20);
    mProp = new Properties();

    try {
      // Loaded by name; if loading or any throwing setter below fails, the catch only logs at
      // level 4 and leaves later steps undone.
      mXmlParser = Class.forName("oracle.xdo.parser.v2.DOMParser").newInstance();

      // set preserve white space flag
      invokeSetPreserveWhitespace(mXmlParser, Boolean.TRUE);

      // replace illegal chars
      invokeSetXMLProperty(mXmlParser, "oracle.xdo.parser.replaceIllegalChars", Boolean.TRUE);

      // set Error handler
      invokeSetErrorHandler(mXmlParser, new XSLTClassic.XSLTErrorHandler(this));

      // external entities resolve to empty content
      invokeSetEntityResolver(mXmlParser);

      // Reached only when setPreserveWhitespace succeeded, since the three setters before this
      // line log their own failures instead of throwing.
      Logger.log(this, invokeGetReleaseVersion(), 1);
    } catch (Exception e) {
      Logger.log(this, e, 4);
    }
  }

  public XSLT10gR1(Object oracleXSLProcessor)
  {
    // Chains to the no-argument constructor so the parser is configured before the processor is
    // attached.
    this();
    setXSLProcessor(oracleXSLProcessor);
  }


  public Hashtable getContextHash()
  {
    // Returns the live table, not a copy, so a caller's additions are handed to ContextCache on
    // the next transform.
    return mContextHash;
  }

  public String getReleaseVersion()
  {
    try {
      // Each reflective failure becomes null, so null covers a missing parser class or a missing
      // static getReleaseVersion.
      return invokeGetReleaseVersion();
    } catch (NoSuchMethodException e) {
      return null;
    } catch (IllegalAccessException e) {
      return null;
    } catch (ClassNotFoundException e) {
      return null;
    } catch (InvocationTargetException e) {
      return null;
    }

  }

  public void setConfig(Properties config)
  {
    // A null config is ignored entirely: parameters, the stored config and scalable mode stay as
    // they were.
    if (config == null)
      return;

      mConfigProp = XSLTWrapper.copyProperties(config);

    // copy properties for use
    for (Enumeration e = config.keys(); e.hasMoreElements(); )
    {
      String key = (String) e.nextElement();

      // Strips the prefix, e.g. key "xslt.title" becomes stylesheet parameter "title" with the
      // same value; keys without the prefix are not passed as parameters.
      if (key.startsWith("xslt."))
        mProp.put(key.substring("xslt.".length()), config.getProperty(key));

      // Check if whitespace should be preserved in parsing.
      if(key.equals("xml-preserve-whitespace"))
      {
        String value = config.getProperty(key);

        try
        {
          // Any value other than "true", case ignored, turns whitespace preservation off,
          // overriding the constructor's default.
          if(value.equalsIgnoreCase("true"))
            invokeSetPreserveWhitespace(mXmlParser, Boolean.TRUE);
          else
            invokeSetPreserveWhitespace(mXmlParser, Boolean.FALSE);
        }
        catch(Exception eEx)
        {
          Logger.log(this, eEx, 4);
        }
      } // if
    }

    // Check if it needs to ignore DOCTYPE
    if("true".equalsIgnoreCase(config.getProperty("xml-ignore-doctype", "false")))
      setDummyDoctype();

    // Scalable
    if(!hasScalableSupport(config))
    {
      // Scalable mode needs xslt-scalable set to something other than "false" and a parser
      // exposing PARTIAL_DOM and PAGE_MANAGER; otherwise this call stops here.
      Logger.log(this, "Scalable Feature Disabled", 1);
      return;
    }
    String tmpDir = config.getProperty("system-temp-dir");
    // Without system-temp-dir there is no place for the page file, so scalable mode stays off
    // without a log entry.
    if(tmpDir == null) return;

    File tmpFile = null;

    try{
      // The new file is created before the old one is removed, so a creation failure leaves any
      // earlier temp file and page manager in place.
      tmpFile = TmpFile.createTmpFile("cxml", ".dat", tmpDir);
    }
    catch(IOException eEx){
      Logger.log(this, eEx, 4);
      Logger.log(this, "Scalable Feature Disabled", 1);
      return;
    }

    // Closes and deletes the page file left by a previous setConfig call before the new one is
    // attached.
    deleteTmpFile();

    try
    {
      // PARTIAL_DOM is switched on before the page manager is attached; hasScalableSupport already
      // confirmed both fields exist, so getStaticField yields their real values here.
      invokeSetAttribute(mXmlParser, getStaticField("oracle.xdo.parser.v2.DOMParser", "PARTIAL_DOM"), Boolean.TRUE);
      mPageManager = createFilePageManager(tmpFile);
      invokeSetAttribute(mXmlParser, getStaticField("oracle.xdo.parser.v2.DOMParser", "PAGE_MANAGER"), mPageManager);
    }
    catch(Exception eEx){
      Logger.log(this, eEx, 4);
    }

    // Recorded even if the attribute calls above failed, so deleteTmpFile still removes the file
    // after the run.
    mTmpFile = tmpFile;
    Logger.log("XSLT temporary file ("+mTmpFile.getAbsolutePath()+") is set.", 1);
  }

  /**
   * Parses a one-element DTD on a throwaway parser and installs the resulting doctype on the main
   * parser; any failure is logged and leaves the main parser's doctype unchanged.
   */
  private void setDummyDoctype()
  {
    Object dtd;
    StringReader sr = null;

    try{
      StringBuffer sb = new StringBuffer();
      sb.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\r");
      sb.append("<!ELEMENT ickang (#PCDATA)>\r");
      sr = new StringReader(sb.toString());
      // A separate parser keeps parseDTD from disturbing the main parser's state.
      Object dommParser = Class.forName("oracle.xdo.parser.v2.DOMParser").newInstance();
      invokeParseDTD(dommParser, sr, "ickang");

      dtd = invokeGetDoctype(dommParser);
      sr.close();
      invokeSetDoctype(mXmlParser, dtd);

    }
    catch(Exception eEx)
    {
      Logger.log(eEx);
    }
  }

  public void setXSLProcessor(Object oracleXSLProcessor)
  {
    // Must be set before any transform, setSecure or setErrorStream call, each of which invokes
    // methods on it reflectively.
    mXSLProcessor = oracleXSLProcessor;
  }

  public void transform(InputStream xmlData, InputStream xslData, OutputStream out)
    throws Exception
  {
    try
    {
      // tell parser where the base URL is
      URL url = Uri.createURL(".");
      // The base URL built from "." is given to both parser and processor, so relative references
      // in XML and stylesheet resolve the same way.
      invokeSetBaseURL(mXmlParser, url);

      // Only parses here; the private transform() later fetches the document with getDocument.
      invokeParse(mXmlParser, xmlData);
      invokeSetBaseURL(mXSLProcessor, url);

      // The stylesheet is parsed into a DOM first so its Java extension namespaces can be checked
      // before the processor compiles it.
      if(mIsSecure)
      {
        Document xslDoc = loadXslAsXMLDocument(xslData, url);
        if(!XSLTClassic.checkSecureJavaExtensions(xslDoc))
          throw new XDOException(FAILED_SECURE_NS);

        mXSLStylesheet = invokeNewXSLStylesheet(mXSLProcessor, xslDoc);
      }
      else
      {
        mXSLStylesheet = invokeNewXSLStylesheet(mXSLProcessor, xslData);
      }
    }
    catch (Exception ex)
    {
      // Drops the temp file, parameters and parser state so a failed setup does not carry into the
      // next call, then rethrows the original exception.
      cleanupAfterFailure();
      throw ex;
    }

    // Set only after setup succeeds, just before processing.
    this.mOutput = out;


    // do transform
    transform();
  }

  /**
   * Same steps as the stream overload, with both inputs read as character streams.
   */
  public void transform(Reader xmlData, Reader xslData, OutputStream out)
    throws Exception
  {
    try
    {
      // tell parser where the base URL is
      URL url = Uri.createURL(".");
      invokeSetBaseURL(mXmlParser, url);

      invokeParse(mXmlParser, xmlData);

      invokeSetBaseURL(mXSLProcessor, url);

      if(mIsSecure)
      {
        Document xslDoc = loadXslAsXMLDocument(xslData, url);
        if(!XSLTClassic.checkSecureJavaExtensions(xslDoc))
          throw new XDOException(FAILED_SECURE_NS);

        mXSLStylesheet = invokeNewXSLStylesheet(mXSLProcessor, xslDoc);
      }
      else
      {
        mXSLStylesheet = invokeNewXSLStylesheet(mXSLProcessor, xslData);
      }
    }
    catch (Exception ex)
    {
      cleanupAfterFailure();
      throw ex;
    }

    this.mOutput = out;


    // do transform
    transform();
  }

  /**
   * Same steps as the stream overload, with XML from a byte stream and the stylesheet from a
   * reader.
   */
  public void transform(InputStream xmlData, Reader xslData, OutputStream out)
    throws Exception
  {
    try
    {
      // tell parser where the base URL is
      URL url = Uri.createURL(".");
      invokeSetBaseURL(mXmlParser, url);

      invokeParse(mXmlParser, xmlData);
      invokeSetBaseURL(mXSLProcessor, url);

      if(mIsSecure)
      {
        Document xslDoc = loadXslAsXMLDocument(xslData, url);
        if(!XSLTClassic.checkSecureJavaExtensions(xslDoc))
          throw new XDOException(FAILED_SECURE_NS);

        mXSLStylesheet = invokeNewXSLStylesheet(mXSLProcessor, xslDoc);
      }
      else
      {
        mXSLStylesheet = invokeNewXSLStylesheet(mXSLProcessor, xslData);
      }
    }
    catch (Exception ex)
    {
      cleanupAfterFailure();
      throw ex;
    }

    this.mOutput = out;


    // do transform
    transform();
  }

  /**
   * Same steps as the stream overload, with XML from a reader and the stylesheet from a byte
   * stream.
   */
  public void transform(Reader xmlData, InputStream xslData, OutputStream out)
    throws Exception
  {
    try
    {
      // tell parser where the base URL is
      URL url = Uri.createURL(".");
      invokeSetBaseURL(mXmlParser, url);

      invokeParse(mXmlParser, xmlData);
      invokeSetBaseURL(mXSLProcessor, url);

      if(mIsSecure)
      {
        Document xslDoc = loadXslAsXMLDocument(xslData, url);
        if(!XSLTClassic.checkSecureJavaExtensions(xslDoc))
          throw new XDOException(FAILED_SECURE_NS);

        mXSLStylesheet = invokeNewXSLStylesheet(mXSLProcessor, xslDoc);
      }
      else
      {
        mXSLStylesheet = invokeNewXSLStylesheet(mXSLProcessor, xslData);
      }
    }
    catch (Exception ex)
    {
      cleanupAfterFailure();
      throw ex;
    }
    this.mOutput = out;


    // do transform
    transform();
  }

  public void setErrorStream(OutputStream stream)
    throws Exception
  {
    // Enables warnings on both objects and sends their messages to one stream; the processor is
    // handled first, so if it fails the parser is left untouched.
    invokeShowWarning(mXSLProcessor, Boolean.TRUE);
    invokeSetErrorStream(mXSLProcessor, stream);

    invokeShowWarning(mXmlParser, Boolean.TRUE);
    invokeSetErrorStream(mXmlParser, stream);
  }


  public void setSecure(boolean secure)
  {
    // The flag is stored even if the attribute below cannot be set, so each transform still runs
    // the extension check.
    mIsSecure = secure;
    if(secure)
    {
      String secureString = getStaticField("oracle.xdo.parser.v2.XMLConstants", "FEATURE_SECURE_PROCESSING");
      // getStaticField returns "" on any failure, hence the empty-string test.
      if(secureString == null || secureString.length() <= 0)
        Logger.log("XSLT10gR1: Failed to get secure attribute.", 5);
      else
      {
        // Always TRUE here, since this branch runs only when secure is true.
        Boolean isSecure = secure?Boolean.TRUE:Boolean.FALSE;
        try{
          invokeSetAttribute(mXSLProcessor, secureString, isSecure);
        }
        catch(Exception eEx){
          Logger.log("XSLT10gR1: Failed to set secure attribute on XSLProcessor.", 5);
        }
      }
    }
  }


  private boolean hasScalableSupport(Properties properties)
  {
    if(properties == null)
      return false;

    // Any value other than "false", case ignored, enables it; for example "yes" counts as on.
    String scalable = properties.getProperty("xslt-scalable", "false");
    if(scalable.equalsIgnoreCase("false"))
      return false;

    try{
      // Only checks that both public fields exist; their values are read later through
      // getStaticField.
      Class classDOMParser = Class.forName("oracle.xdo.parser.v2.DOMParser");
      Field fieldPartialDOM = classDOMParser.getField("PARTIAL_DOM");
      Field fieldPageManager = classDOMParser.getField("PAGE_MANAGER");
    } catch(Exception eEx) {
      return false;
    }
    return true;
  }

  /**
   * Closes and drops the page manager before deleting the file, because the file is still open
   * while the manager holds it. A close failure is ignored so the delete is still tried.
   */
  private void deleteTmpFile()
  {
    if(mPageManager != null)
    {
      try{ invokeFileManagerClose(mPageManager); }
      catch(Exception eEx){ }
      mPageManager = null;
    }
    if(mTmpFile != null){
      if(!mTmpFile.delete())
        Logger.log("Failed to delete temporary file "+mTmpFile.getAbsolutePath(), 5);
      mTmpFile = null;
    }
  }

  private void cleanupAfterFailure()
  {
    deleteTmpFile();
    mProp = new Properties();
    // Reset errors are swallowed so the caller receives the original failure.
    try{ invokeReset(mXmlParser); }
    catch(Exception eEx){ }
  }

  private String getStaticField(String className, String fieldName)
  {
    try{
      Class clazz = Class.forName(className);
      Field field = clazz.getField(fieldName);
      // The field is static, so the argument to get is ignored; a missing class or field, or a
      // non-String value, yields "".
      return (String)field.get(clazz);
    } catch(Exception eEx) {
      return "";
    }
  }

/*************************************************************************
 ** Invoke Methods
 *************************************************************************/
  private Object invokeSetAttribute(Object o, String name, Object value) throws
  NoSuchMethodException, InvocationTargetException, IllegalAccessException
  {
    Class[] params = new Class[] {String.class, Object.class};
    Object[] args = null;
    args = new Object[] {name, value};
    // Looked up on the runtime class with signature (String, Object), so the target must expose
    // that exact public method.
    Method m = o.getClass().getMethod("setAttribute", params);
    return m.invoke(o, args);
  }

  private void transform() throws Exception
  {
    // The document parsed by the public overload; ContextCache derives this run's ID from it.
    Object xmldoc = invokeGetDocument(mXmlParser);

    String contextID = ContextCache.getUniqueID(xmldoc);

    // set parameters to oracle xsl processor
    String key;
    String value;
    Enumeration e = mProp.keys();
    while (e.hasMoreElements())
    {
      key = (String) e.nextElement();
      value = mProp.getProperty(key);

      // Values pass through as given; the _XDOCTX value set after the loop is wrapped in single
      // quotes, e.g. ID abc becomes 'abc', so it reaches the stylesheet as a string literal.
      invokeSetParam(mXSLStylesheet, key, value);
    }
    //  add context ID as a parameter
    invokeSetParam(mXSLStylesheet, "_XDOCTX", "'" + contextID + "'");

    try
    {
      // Both tables are registered under the context ID just before processing so they can be
      // found by that ID while processXSL runs; mConfigProp is null if setConfig never got a
      // config.
      ContextCache.addContext(contextID, 10001, mContextHash);
      ContextCache.addContext(contextID, 10002, mConfigProp);
      invokeProcessXSL(mXSLProcessor, mXSLStylesheet, xmldoc, mOutput);
    }
    catch (Exception ex)
    {
      throw ex; // let caller catch exception
    }
    finally
    {
      // Runs after success and failure alike: context entries removed, temp file deleted, parser
      // reset and parameters discarded, so scalable mode and parameters last for one run.
      ContextCache.removeContext(contextID, 10001);
      ContextCache.removeContext(contextID, 10002);
      deleteTmpFile();
      invokeReset(mXmlParser);
      mProp.clear();
      mProp = new Properties();
    }
  }


  private Object createFilePageManager(File file)
    throws ClassNotFoundException,
           InstantiationException,
           NoSuchMethodException,
           IllegalAccessException,
           InvocationTargetException
  {
    Class fileManager = Class.forName("oracle.xdo.parser.v2.FilePageManager");
    Class[] params = new Class[] {String.class, String.class};
    Constructor constructor = fileManager.getConstructor(params);

    // The page manager is opened on the file's absolute path with mode "new".
    return constructor.newInstance(new Object[] {file.getAbsolutePath(), "new"});
  }

  private void invokeFileManagerClose(Object object)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException
  {
    Class[] params = new Class[] {};
    Object[] args = null;
    Method m;

    m = object.getClass().getMethod("close", params);
    m.invoke(object, args);
  }

  private void invokeSetBaseURL(Object target, URL url)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException
  {
    Class[] params = new Class[] {URL.class};
    Object[] args = null;
    Method m;
    args = new Object[] {url};

    // Looked up on the target's runtime class, so one helper serves both parser and processor.
    m = target.getClass().getMethod("setBaseURL", params);
    m.invoke(target, args);
  }

  private void invokeSetPreserveWhitespace(Object target, Boolean flag)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException
  {
    // Declared with primitive boolean; reflection unboxes the Boolean argument when invoking.
    Class[] params = new Class[] {boolean.class};
    Object[] args = null;
    Method m;
    args = new Object[] {flag};

    m = target.getClass().getMethod("setPreserveWhitespace", params);
    m.invoke(target, args);
  }

  private void invokeSetXMLProperty(Object target, String name, Boolean value)
  {
    Class[] params = new Class[] {String.class, Object.class};
    Object[] args = null;
    Method m;
    args = new Object[] {name, value};

    // Unlike most helpers, failure is logged at level 1 and not thrown, so a parser lacking
    // setXMLProperty still gets the later setters.
    try
    {
      m = target.getClass().getMethod("setXMLProperty", params);
      m.invoke(target, args);
    } catch (Exception e) {
      Logger.log(this, "Error calling XMLParser.setXMLProperty(String, Object)", 1);
    }
  }

  private void invokeSetErrorHandler(Object target, ErrorHandler handler)
  {
    Class[] params = new Class[] {ErrorHandler.class};
    Object[] args = null;
    Method m;
    args = new Object[] {handler};

    try {
      m = target.getClass().getMethod("setErrorHandler", params);
      m.invoke(target, args);
    } catch (Exception e) {
      Logger.log(this, e.getMessage(), 1);
    }
  }

  private void invokeSetEntityResolver(Object target)
  {
    EntityResolver resolver = new EntityResolver() {
      public InputSource resolveEntity(String publicId, String systemId)
      {
        // Every external entity, whatever its public or system ID, resolves to empty content, so
        // nothing external is read while parsing.
        return new InputSource(new StringReader(""));
      }
    };
    Class[] params = new Class[] {EntityResolver.class};

    try {
      Method m = target.getClass().getMethod("setEntityResolver", params);
      m.invoke(target, new Object[] {resolver});
    } catch (Exception e) {
      Logger.log(this, e.getMessage(), 1);
    }
  }

  private void invokeShowWarning(Object target, Boolean showWarning)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException
  {
    Class[] params = new Class[] {boolean.class};
    Object[] args = null;
    Method m;
    args = new Object[] {showWarning};

    // The target method is showWarnings, taking a primitive boolean.
    m = target.getClass().getMethod("showWarnings", params);
    m.invoke(target, args);
  }

  private void invokeParse(Object target, InputStream inStream)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException
  {
    Class[] params = new Class[] {InputStream.class};
    Object[] args = null;
    Method m;
    args = new Object[] {inStream};

    // Selects the parse overload by its exact InputStream parameter type.
    m = target.getClass().getMethod("parse", params);
    m.invoke(target, args);
  }

  private void invokeReset(Object target)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException
  {
    Class[] params = new Class[] {};
    Object[] args = null;
    Method m;

    m = target.getClass().getMethod("reset", params);
    m.invoke(target, args);
  }

  private void invokeParse(Object target, Reader xmlData)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException
  {
    Class[] params = new Class[] {Reader.class};
    Object[] args = null;
    Method m;
    args = new Object[] {xmlData};

    m = target.getClass().getMethod("parse", params);
    m.invoke(target, args);
  }

  private Object invokeNewXSLStylesheet(Object target, InputStream xslData)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException
  {
    Class[] params = new Class[] {InputStream.class};
    Object[] args = null;
    Method m;
    args = new Object[] {xslData};

    m = target.getClass().getMethod("newXSLStylesheet", params);
    return m.invoke(target, args);
  }

  private Object invokeNewXSLStylesheet(Object target, Document xslDoc)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException,
           ClassNotFoundException
  {
    // Building from a DOM requires the parser's XMLDocument parameter type, so the Document passed
    // in must be that class at runtime.
    Class[] params = new Class[] {Class.forName("oracle.xdo.parser.v2.XMLDocument")};
    Object[] args = null;
    Method m;
    args = new Object[] {xslDoc};

    m = target.getClass().getMethod("newXSLStylesheet", params);
    return m.invoke(target, args);
  }

  private Object invokeNewXSLStylesheet(Object target, Reader xslData)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException
  {
    Class[] params = new Class[] {Reader.class};
    Object[] args = null;
    Method m;
    args = new Object[] {xslData};

    m = target.getClass().getMethod("newXSLStylesheet", params);
    return m.invoke(target, args);
  }

  private Object invokeGetDocument(Object target)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException
  {
    Class[] params = new Class[] {};
    Object[] args = null;
    Method m;

    m = target.getClass().getMethod("getDocument", params);
    return m.invoke(target, args);
  }

  private Object invokeGetDoctype(Object target)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException
  {
    Class[] params = new Class[] {};
    Object[] args = null;
    Method m;

    m = target.getClass().getMethod("getDoctype", params);
    return m.invoke(target, args);
  }

  private void invokeParseDTD(Object target, Reader sr, String tag)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException
  {
    Class[] params = new Class[] {Reader.class, String.class};
    Object[] args = null;
    Method m;
    args = new Object[] {sr, tag};

    m = target.getClass().getMethod("parseDTD", params);
    m.invoke(target, args);
  }

  private String invokeGetReleaseVersion()
    throws NoSuchMethodException,
           IllegalAccessException,
           InvocationTargetException,
           ClassNotFoundException
  {
    Method m;
    Class c =  Class.forName("oracle.xdo.parser.v2.XMLParser");

    m = c.getMethod("getReleaseVersion",  new Class[] { });
    // Static method, so the receiver argument to invoke is ignored.
    String returnValue = (String)m.invoke(c, new Object[] { });
    return returnValue;
  }

  private void invokeProcessXSL(Object dest, Object ss, Object doc, OutputStream out)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException,
           ClassNotFoundException
  {
    // Looked up by exact types, so ss and doc must be instances of the parser's XSLStylesheet and
    // XMLDocument classes.
    Class[] params = new Class[] {Class.forName("oracle.xdo.parser.v2.XSLStylesheet"),
                        Class.forName("oracle.xdo.parser.v2.XMLDocument"),
                        OutputStream.class};
    Object[] args = null;
    Method m;
    args = new Object[] {ss, doc, out};

    m = dest.getClass().getMethod("processXSL", params);
    m.invoke(dest, args);
  }


  /**
   * Both callers pass the stylesheet parameter name first and its value second, whatever the
   * parameter names here say.
   */
  private void invokeSetParam(Object dest, String nsUri, String name)
    throws NoSuchMethodException,
           InvocationTargetException,
           IllegalAccessException,
           ClassNotFoundException
  {
    Class[] params = new Class[] {Class.forName("java.lang.String"),
                        Class.forName("java.lang.String")};
    Object[] args = null;
    Method m;
    args = new Object[] {nsUri, name};

    m = dest.getClass().getMethod("setParam", params);
    m.invoke(dest, args);
  }


  private void invokeSetErrorStream(Object dest, OutputStream stream)
    throws Exception
  {
    Class[] params = new Class[] {OutputStream.class};
    Object[] args = null;
    Method m;
    args = new Object[] {stream};

    m = dest.getClass().getMethod("setErrorStream", params);
    m.invoke(dest, args);
  }

  private void invokeSetDoctype(Object dest, Object dtd)
    throws Exception
  {
    // setDoctype is looked up with the parser's DTD class, so dtd must be an instance of it.
    Class[] params = new Class[] {Class.forName("oracle.xdo.parser.v2.DTD")};
    Object[] args = null;
    Method m;
    args = new Object[] {dtd};

    m = dest.getClass().getMethod("setDoctype", params);
    m.invoke(dest, args);
  }

  private Document loadXslAsXMLDocument(Object input, URL url)
    throws Exception
  {
    Document document = null;

    Class classDOMParser = Class.forName("oracle.xdo.parser.v2.DOMParser");
    // A fresh parser with whitespace preserved, the empty-entity resolver and the same base URL
    // keeps the main parser's document intact.
    Object oDomParser = classDOMParser.newInstance();
    invokeSetPreserveWhitespace(oDomParser, Boolean.TRUE);
    invokeSetEntityResolver(oDomParser);
    invokeSetBaseURL(oDomParser, url);
    if(input instanceof InputStream)
    {
      invokeParse(oDomParser, (InputStream)input);
    }
    else if(input instanceof Reader)
    {
      invokeParse(oDomParser, (Reader)input);
    }
    else
    {
      // Inputs of any other type yield null; the callers only pass streams or readers.
      return document;
    }
    // Parsing consumes the input, so the processor is given this DOM rather than the original
    // stream.
    document = (Document)invokeGetDocument(oDomParser);
    return document;
  }

}
