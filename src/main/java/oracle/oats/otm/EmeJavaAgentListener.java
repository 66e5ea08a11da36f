/*
 * Collects the results of one run and posts them as a zip to the server named in the run's
 * package.xml. onInitialize parses package.xml from the first script package into a Package model
 * and prepares a DOM builder. onPageEnd gathers step results as they arrive. onTransactionEnd then
 * writes detailed results, a copy of package.xml, summary results and any files under the aux
 * directory into an in-memory zip, and posts it over HTTP. onInitialize must succeed before
 * onTransactionEnd, because a null m_package makes onTransactionEnd return without writing
 * anything; most other callbacks do nothing.
 */
package oracle.oats.otm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.IDBManagers;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.counter.ICounter;
import oracle.oats.jagent.exevuser.ExeScriptResult;
import oracle.oats.jagent.exevuser.ExeStepResult;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.lbrowser.config.BrowserConfig;
import oracle.oats.lbrowser.http.HTTPJob;
import oracle.oats.lbrowser.http.HTTPJobHeader;
import oracle.oats.lbrowser.http.RBrowser;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.util.workpool.Master;
import oracle.oats.utilities.CaseInsensitiveProperties;
import oracle.oats.utilities.FileUtility;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EmeJavaAgentListener implements IJavaAgentEventListener
{
    private static final String PACKAGE_XML_FILE_NAME = "package.xml";

    /**
     * The first script package from onInitialize, kept so writePackageXml can copy package.xml
     * into the zip unchanged.
     */
    private ScriptPackage m_scriptPackage;
    /**
     * Stays null until package.xml parses; while null, onTransactionEnd skips zipping and posting
     * entirely.
     */
    private Package m_package;
    /**
     * Filled by onPageEnd with ExeStepResult objects only, which is why both writers can cast each
     * element back. Nothing in this class removes entries, so it holds every step reported so far.
     */
    private ArrayList<IPageResult> m_stepResults = new ArrayList<IPageResult>();
    /**
     * Set in onTransactionEnd only when the script result is an ExeScriptResult, and read by
     * writeDetailedResults for the attachment, start time and console output.
     */
    private ExeScriptResult m_scriptResult = null;
    private Logger m_logger = Logger.getLogger(EmeJavaAgentListener.class.getName());
    /**
     * Created once in onInitialize; writeDetailedResults asks domBuilder for a fresh Document on
     * each call.
     */
    private DocumentBuilderFactory domFactory = null;
    private DocumentBuilder domBuilder = null;

    /**
     * Called at the start of the virtual user creation.
     * 
     * @param jagent the virtual user
     * @param threadPool the thread pool for the virtual user threads
     * @param agentInfo the agent information holding the script packages
     * @param dbManagers the databank manager to use with the virtual user
     * @param controller the controller of the virtual user
     */
    @Override
    public void onInitialize(AbstractJavaAgent jagent, Master threadPool, AgentInfoVUser agentInfo,
            IDBManagers dbManagers, AbstractController controller)
    {
        // A null or empty package array ends setup early, leaving m_package null. Only index 0 is
        // used; any further packages are ignored.
        ScriptPackage[] scriptPackages = agentInfo.getScriptPackages();
        if (scriptPackages == null)
            return;

        if (scriptPackages.length == 0)
            return;

        m_scriptPackage = scriptPackages[0];

        // Without package.xml there is no server to post to, so setup stops here and m_package
        // stays null.
        byte[] packageXml = m_scriptPackage.getResourceFile(PACKAGE_XML_FILE_NAME);
        if (packageXml == null)
        {
            m_logger.warn("package.xml does not exist in the package. Unable to read EME package data.");
            return;
        }

        try
        {
            // A parse that throws and a parse that returns null both leave m_package null,
            // disabling results posting for this listener.
            m_package = PackageXmlReader.createPackageFromXml(packageXml);
            if (m_package == null)
                m_logger.warn("Unable to create package from EME package XML");
        }
        catch (Exception e)
        {
            m_logger.warn("Exception creating package from EME package XML", e);
            m_package = null;
        }

        try
        {
            // The DOM builder is created even when the package failed to parse; only its own
            // failure is logged here.
            domFactory = DocumentBuilderFactory.newInstance();
            domBuilder = domFactory.newDocumentBuilder();
        }
        catch (Exception e)
        {
            m_logger.error("Exception creating DOM builder", e);
        }
    }

    /**
     * Called at the end of the run. Zips the results and posts them to the server.
     * 
     * @param scriptResult the script result object.
     */
    public void onTransactionEnd(IScriptResult scriptResult)
    {
        if (m_package == null)
            return;

        // The whole zip is held in memory so its bytes can be posted in one request once the
        // stream is closed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try
        {
            ZipOutputStream out = new ZipOutputStream(bos);

            if (scriptResult instanceof ExeScriptResult)
                m_scriptResult = (ExeScriptResult) scriptResult;

            // create detailed results
            out.putNextEntry(new ZipEntry("detailedResults.xml"));
            // Entries go in the order detailedResults.xml, package.xml, results.xml, then any aux
            // files.
            writeDetailedResults(out);
            out.closeEntry();

            // create package xml
            out.putNextEntry(new ZipEntry(PACKAGE_XML_FILE_NAME));
            writePackageXml(out);
            out.closeEntry();

            // create results.xml
            out.putNextEntry(new ZipEntry("results.xml"));
            writeSummaryResults(out, scriptResult);
            out.closeEntry();

            // The aux directory is walked with an empty prefix, so its files sit at the zip root
            // next to the three XML entries.
            if (m_package.getAuxZipPath() != null)
            {
                m_logger.info("Zipping aux path: " + m_package.getAuxZipPath());
                zipDirectory(out, new File(m_package.getAuxZipPath()), "");
            }

            // Closing writes the zip's central directory; an IOException before this means no
            // results are posted.
            out.close();
        }
        catch (IOException e)
        {
            m_logger.error("Exception creating ZIPped results", e);
            return;
        }

        // perform HTTP post of ZIP stream
        StringBuilder sUrl = new StringBuilder();
        sUrl.append("http://").append(m_package.getServer());
        sUrl.append(":").append(m_package.getPort());
        sUrl.append(m_package.getServletMapping());
        byte[] zipBytes = bos.toByteArray();
        // The browser takes its configuration from the JVM system properties, wrapped for
        // case-insensitive lookup.
        RBrowser browser = new RBrowser(new BrowserConfig(new CaseInsensitiveProperties(System.getProperties())));

        // the last argument is the header type used by HTTPJob
        ArrayList<HTTPJobHeader> alHeaders = new ArrayList<HTTPJobHeader>();
        alHeaders.add(new HTTPJobHeader("User-Agent", "ETesterEx", 2));
        alHeaders.add(new HTTPJobHeader("FileName", "PlayBackResultsZip.zip", 1));
        alHeaders.add(new HTTPJobHeader("connection", "close", 2));
        m_logger.info("Posting results to " + sUrl.toString());
        try
        {
            // The zip bytes are the request body; the headers are copied into an array in the
            // order they were added.
            HTTPJob job = new HTTPJob(new URL(sUrl.toString()), zipBytes, (String) null, alHeaders
                    .toArray(new HTTPJobHeader[alHeaders.size()]));
            job.setMethod(HTTPJob.HTTPMethod.POST);
            // The first call only prepares the request headers (preview); the second sends the job.
            browser.Navigate(job, true);
            browser.Navigate(job);
        }
        catch (Exception e)
        {
            // A failed post is only logged; the zip is not kept or retried.
            m_logger.error("Exception posting ZIPped results to " + sUrl.toString(), e);
        }
    }

    /**
     * Walks dir recursively, naming each entry by its path relative to the first dir; e.g.
     * dir/sub/a.txt becomes "sub/a.txt".
     */
    private void zipDirectory(ZipOutputStream out, File dir, String prefix) throws IOException
    {
        FileInputStream fin = null;
        // listFiles gives no fixed order, so entry order inside the zip can differ between runs.
        for (File file : dir.listFiles())
        {
            if (!file.isDirectory())
            {
                fin = new FileInputStream(file);
                try
                {
                    // Entry names use "/" separators built by the recursion below, whatever the
                    // platform's file separator is.
                    out.putNextEntry(new ZipEntry(prefix + file.getName()));
                    FileUtility.copyStream(fin, out);
                    out.closeEntry();
                }
                finally
                {
                    // The stream is closed whether or not the copy succeeds.
                    fin.close();
                }
            }
            else
            {
                // Subdirectories get no entry of their own; only their files appear, with the
                // directory path in the name.
                zipDirectory(out, file, prefix + file.getName() + "/");
            }
        }
    }

    /**
     * @see IJavaAgentEventListener#onFailOneTransaction(IScriptResult)
     */
    public void onFailOneTransaction(IScriptResult scriptResult)
    {
    }

    /**
     * @see IJavaAgentEventListener#onFinished(long)
     */
    public void onFinished(long lastTimeFinish)
    {
    }

    /**
     * @see IJavaAgentEventListener#onHitsEnd(INavResult)
     */
    public void onHitsEnd(INavResult naviResult)
    {
    }

    /**
     * @see IJavaAgentEventListener#onIterationBegin(IScriptResult)
     */
    public void onIterationBegin(IScriptResult iterationResult)
    {
    }

    /**
     * @see IJavaAgentEventListener#onIterationEnd(IScriptResult)
     */
    public void onIterationEnd(IScriptResult iterationResult)
    {
    }

    /**
     * @see IJavaAgentEventListener#onMergeCounterData(ICounter)
     */
    public void onMergeCounterData(ICounter counter)
    {
    }

    /**
     * @see IJavaAgentEventListener#onNewDatabankValues(Map)
     */
    public void onNewDatabankValues(Map dbTable)
    {
    }

    /**
     * @see IJavaAgentEventListener#onStepEnd(IStepResult)
     */
    public void onStepEnd(IStepResult stepResult)
    {
    }

    /**
     * @see IJavaAgentEventListener#onBeginStep(IStepResult)
     */
    public void onBeginStep(IStepResult stepResult)
    {
    }

    /**
     * @see IJavaAgentEventListener#onPageEnd(IPageResult)
     */
    public void onPageEnd(IPageResult pageResult)
    {
        // Other page result types are dropped, which keeps every element of m_stepResults castable
        // to ExeStepResult.
        if (pageResult instanceof ExeStepResult)
        {
            ExeStepResult stepResult = (ExeStepResult) pageResult;
            m_stepResults.add(stepResult);
        }
    }

    /**
     * @see IJavaAgentEventListener#onPrepareForNewIteration()
     */
    public void onPrepareForNewIteration()
    {
    }

    /**
     * @see IJavaAgentEventListener#onRCCRestart()
     */
    public void onRCCRestart()
    {
    }

    /**
     * @see IJavaAgentEventListener#onRCCSatisfiedSync()
     */
    public void onRCCSatisfiedSync()
    {
    }

    /**
     * @see IJavaAgentEventListener#onRCCSetReport(boolean)
     */
    public void onRCCSetReport(boolean post)
    {
    }

    /**
     * @see IJavaAgentEventListener#onRCCSetRunFlagEnum(int)
     */
    public void onRCCSetRunFlagEnum(int value)
    {
    }

    /**
     * @see IJavaAgentEventListener#onRCCStopVUser(boolean)
     */
    public void onRCCStopVUser(boolean imediately)
    {
    }

    /**
     * @see IJavaAgentEventListener#onStart()
     */
    public void onStart()
    {
    }

    /**
     * @see IJavaAgentEventListener#onStartScript()
     */
    public void onStartScript()
    {
    }

    /**
     * @see IJavaAgentEventListener#onRCCAddRunSettings(oracle.oats.jagent.AgentRunSettings)
     */
    public void onRCCAddRunSettings(AgentRunSettings runSettings)
    {
    }

    /**
     * Builds the detailed results as a DOM and serializes it into the current zip entry.
     */
    private void writeDetailedResults(OutputStream out) throws IOException
    {
        Document newDoc = domBuilder.newDocument();

        // attach the XSL file which will style the XML
        String xslFile = new StringBuilder("type='text/xsl' href='http://").append(m_package.getServer()).append(":")
                .append(m_package.getPort()).append("/otm/xsl/exevuser-detailedresults.xsl'").toString();
        // Appended before the root element, so the xml-stylesheet instruction comes first in the
        // output and points the viewer at the stylesheet on the same server and port.
        newDoc.appendChild(newDoc.createProcessingInstruction("xml-stylesheet", xslFile));

        // create the root node
        Element rootElement = newDoc.createElement("DetailedResults");
        // String.valueOf turns a null server into "null"; server "s" with port 7001 gives
        // "s:7001".
        rootElement.setAttribute("emeserver", new StringBuilder(String.valueOf(m_package.getServer())).append(":")
                .append(m_package.getPort()).toString());
        rootElement.setAttribute("attachment", m_scriptResult.getAttachmentFileName());
        rootElement.setAttribute("agentmachine", getLocalMachineName());
        // The start time is written as the decimal form of the long from getLastTimeStart.
        rootElement.setAttribute("starttime", Long.toString(m_scriptResult.getLastTimeStart()));

        newDoc.appendChild(rootElement);

        // append the console output
        Element consoleOutput = newDoc.createElement("ConsoleOutput");
        // A null console output still yields a ConsoleOutput element, holding an empty text node.
        if (m_scriptResult.getConsoleOutput() == null)
        {
            consoleOutput.appendChild(newDoc.createTextNode(""));
        }
        else
        {
            consoleOutput.appendChild(newDoc.createTextNode(m_scriptResult.getConsoleOutput()));
        }
        rootElement.appendChild(consoleOutput);

        // append step data
        if (m_stepResults.size() > 0)
        {
            // The TestSteps element is added only when at least one step was recorded.
            Element testSteps = newDoc.createElement("TestSteps");
            for (int i = 0; i < m_stepResults.size(); i++)
            {
                Element testStep = newDoc.createElement("Step");
                ExeStepResult r = (ExeStepResult) m_stepResults.get(i);
                testStep.setAttribute("index", Integer.toString(r.getStepNumber()));
                testStep.setAttribute("title", r.getPageTitle());
                testStep.setAttribute("failed", Boolean.toString(r.getPageFailed()));
                testStep.setAttribute("regex", r.getRegexUsed());
                // The error attribute appears only for steps with a last error and carries just
                // its message.
                if (r.getLastError() != null)
                    testStep.setAttribute("error", r.getLastError().getMessage());
                testSteps.appendChild(testStep);
            }
            rootElement.appendChild(testSteps);
        }

        try
        {
            // output the XML
            TransformerFactory tranFactory = TransformerFactory.newInstance();
            // newTransformer with no stylesheet is an identity transform, so the DOM is written as
            // it is.
            Transformer aTransformer = tranFactory.newTransformer();
            Source src = new DOMSource(newDoc);
            Result dest = new StreamResult(out);
            aTransformer.transform(src, dest);
        }
        catch (Exception e)
        {
            // Serialization failures are logged and not rethrown, so the run goes on and the zip
            // entry may be empty or partial.
            m_logger.error("Exception while storing XML results", e);
        }

    }

    private void writePackageXml(OutputStream out) throws IOException
    {
        // The package.xml bytes are fetched again from the script package and written unchanged.
        byte[] packageXml = m_scriptPackage.getResourceFile(PACKAGE_XML_FILE_NAME);
        out.write(packageXml);
    }

    private void writeSummaryResults(OutputStream out, IScriptResult scriptResult) throws IOException
    {
        StringBuilder sb = new StringBuilder();
        String overallResultString, pageResultString;
        int overallResult;
        String pageResult;
        // Failures are counted from the script's last error only, so the total is 0 or 1 however
        // many steps failed.
        int totalFailures = 0;
        if (scriptResult.getLastError() != null)
            totalFailures = 1;

        // Every recorded step counts as a page, passed or failed.
        int totalPages = m_stepResults.size();
        int totalWarnings = scriptResult.getTotalWarnings();

        // Zero failures give result 0 "Passed"; one failure gives 1 "Failed".
        if (totalFailures == 0)
        {
            overallResultString = "Passed";
            overallResult = 0;
        }
        else
        {
            overallResultString = "Failed";
            overallResult = 1;
        }

        sb.append("<CustomTestResult>");
        sb.append("<AppName Name=\"").append("ExeVUser").append("\" />");
        sb.append("<TotalFailures Total=\"").append(totalFailures).append("\" />");
        sb.append("<TotalPages Total=\"").append(totalPages).append("\" />");
        sb.append("<TotalWarnings Total=\"").append(totalWarnings).append("\" />");
        sb.append("<OverallResult Result=\"").append(overallResult);
        sb.append("\" ResultString=\"").append(overallResultString);
        sb.append("\" />");
        sb.append("<DetailedResults File=\"detailedResults.html\" />");

        sb.append("<StepResults>");
        for (int i = 0; i < m_stepResults.size(); i++)
        {
            ExeStepResult result = (ExeStepResult) m_stepResults.get(i);

            // Each step's result comes only from getPageFailed: true gives "1" "Failed", false
            // gives "0" "Passed".
            if (result.getPageFailed())
            {
                pageResult = "1";
                pageResultString = "Failed";
            }
            else
            {
                pageResultString = "Passed";
                pageResult = "0";
            }

            sb.append("<StepResult StepNumber=\"").append(result.getStepNumber());
            sb.append("\" TestStepId=\"").append(result.getTestStepId());
            // Only the title passes through escapeXml; the other attribute values are appended as
            // they are.
            sb.append("\" Title=\"").append(escapeXml(result.getPageTitle()));
            sb.append("\" PlaybackTime=\"").append(result.getTotalTime());
            sb.append("\" Result=\"").append(pageResult);
            sb.append("\" ResultString=\"").append(pageResultString).append("\">");
            sb.append("</StepResult>");
        }
        sb.append("</StepResults></CustomTestResult>");
        // The PrintStream wraps out without closing it, so the caller can still close the zip
        // entry; text is encoded with the default charset.
        PrintStream ps = new PrintStream(out);

        ps.print(sb.toString());
    }

    /**
     * Escapes the characters that are special within an XML attribute value.
     * 
     * @param value the text to escape, may be null
     * @return the escaped text, or null if value is null
     */
    private static String escapeXml(String value)
    {
        // Null passes through as null, which the string builder in writeSummaryResults appends as
        // "null".
        if (value == null)
            return null;
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            // Each of the five special characters becomes its entity; for example a<b & "c"
            // becomes a&lt;b &amp; &quot;c&quot;.
            switch (c)
            {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String getLocalMachineName()
    {
        try
        {
            // Returns the host name of the local address; a lookup failure gives null.
            return InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e)
        {
            return null;
        }
    }
}
