package oracle.oats.scripting.modules.basic.api.internal.result;

import java.io.File;

import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.modules.basic.api.exceptions.ResultReportException;
import oracle.oats.scripting.modules.basic.api.i18n.BasicAPIMessages;
import oracle.oats.scripting.modules.basic.api.internal.utilities.XmlUtil;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * Base for reporters that write a module status file into a per-session folder under the script's
 * result folder.
 */
public abstract class AbstractResultReporter implements IResultReporter {

    private static Logger logger = Logger.getLogger(AbstractResultReporter.class.getName());

    /**
     * Shared by all reporters as a static field, hence a concurrent formatter instead of a plain
     * SimpleDateFormat.
     */
    protected static final ConcurrentSimpleDateFormat Date_Format = new ConcurrentSimpleDateFormat(
            BasicAPIMessages.BasicReporter_DateFormat);

    private String m_outputFileName;

    protected File m_outputFolder;

    /**
     * Gets output file location for shared module status.
     * 
     * @param resultScriptInfo
     *            the result script info to be used to calculate the file path.
     * @param resultModel
     *            the result model of the playback.
     * @return a file instance that represents the location.
     * @throws ResultReportException
     *             if fails to generate the file.
     */
    public File getOutputFilePath(ResultScriptInfo resultScriptInfo, ResultModel resultModel)
            throws ResultReportException {
        // Also stores the folder in a field, so subclasses see the folder of the most recent call.
        m_outputFolder = new File(resultScriptInfo.getResultFolder(), resultModel.getSessionName());
        // A plain file with the session name blocks the folder, so this is reported as an error
        // instead of being overwritten.
        if (m_outputFolder.exists() && m_outputFolder.isFile()) {
            throw (new ResultReportException("Fails to generate output file path: Session folder doesn't exist."));
        } else if (!m_outputFolder.exists()) {
            // Only the last level is created; if the result folder itself is missing mkdir fails
            // silently and the returned path points into a folder that does not exist.
            m_outputFolder.mkdir();
        }

        // If no output file name was set, the name starts with "null" because the null is
        // concatenated.
        return (new File(m_outputFolder, getOutputFileName() + resultScriptInfo.getPostfix()));
    }

    public String getOutputFileName() {
        return m_outputFileName;
    }

    public void setOutputFileName(String moduleName) {
        m_outputFileName = moduleName;
    }

    /**
     * Writes the xml file representing the module status report.
     * 
     * @param resultFileLocation
     *            the location of the result file.
     * @param rootElement
     *            the root XML element of the module status report.
     */
    protected void writeXmlFile(String resultFileLocation, Element rootElement) {
        StreamResult writeResult = new StreamResult(resultFileLocation);

        DOMSource source = null;
        // Failures are only logged, so a caller cannot tell whether the file was written.
        try {
            source = new DOMSource(rootElement);
            Transformer transformer = XmlUtil.newTransformerInstance(null);
            transformer.transform(source, writeResult);
        } catch (Exception ex) {
            // Just log it.
            logger.error("Failed to initialize reporter", ex);
        }
    }
}
