/*
 * Captures one script step's result as a flat record: the constructor reads a StepResultHelper
 * and, when given, the ResultModel element with the same unique ID, and fills in name, GUIDs,
 * duration, response time, iteration and type flags, outcome, summary, and any captured page
 * content or screenshot file. Afterwards the store methods write the content and copy the
 * screenshot into a mounted RFS folder or a local result folder, appending each resulting location
 * to contentPath or screenShotPath as a comma-separated list. Stored content is cleared from
 * memory, so a later store call for it does nothing, while the screenshot stays referenced by its
 * local path.
 */
package oracle.oats.jagent.applications.taas.result;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import oracle.oats.jagent.applications.taas.TaasCliOptions;
import oracle.oats.jagent.applications.taas.log.TaasLogger;
import oracle.oats.jagent.applications.taas.store.FileSystem;
import oracle.oats.jagent.applications.taas.utils.FileStorageUtil;
import oracle.oats.jagent.applications.taas.utils.ScriptResultUtil;
import oracle.oats.scripting.models.IResultAction;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.ResultModelElement.Outcome;
import oracle.oats.scripting.models.ScreenShotUtil;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.ExceptionUtilities;
import oracle.oats.scripting.modules.basic.api.internal.StepResultHelper;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultIterationElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultStepElement;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultTestElement;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultActionElement;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultScreenShotElement;
import oracle.oats.scripting.modules.webdom.modelElements.result.ResultCapturePageElement;
import oracle.oats.scripting.modules.webdom.modelElements.result.ResultFrameElement;
import oracle.oats.scripting.modules.webdom.modelElements.result.ResultXMLTestElement;

import org.apache.log4j.Logger;

public class StepResultModel {

    private static Logger g_logger = Logger.getLogger(StepResultModel.class);

    private static TaasLogger t_logger = new TaasLogger(g_logger);

    /**
     * Put before the names of end-of-script steps, e.g. a step named Login becomes End Script
     * Login.
     */
    private static final String END_STEP_PREFIX = "End Script ";

    private String stepName;

    private String stepOSGuid;

    private String parentStepOSGuid;

    private ScriptStepResult result;

    private long duration;

    private String summary;

    /**
     * Taken from the step's attached data; -1 means no responseTime entry was found.
     */
    private long response = -1;

    /**
     * Set to 1 when the step's model element is an iteration element, else 0, so it works as a
     * flag, not a count.
     */
    private long iterationNum = 0;

    /**
     * Page content taken from a frame element; set to null once a store method has written it.
     */
    private String content;

    /**
     * Comma-separated stored content locations, built up by appendPath.
     */
    private String contentPath;

    private String screenShotPath;

    /**
     * Local path of the screenshot, the source read by both screenshot store methods.
     */
    private String screenShotLocalFile;

    /**
     * isStep, isTest and isAction are 0 or 1 flags filled by updateStepType.
     */
    private int isStep;

    private int isTest;

    private int isAction;

    private TaasCliOptions options;

    private static final String PATH_STORE_SEPARATOR = ",";

    /**
     * options is assigned after initialize runs, so the initialization steps cannot use it; only
     * the store methods read it.
     */
    public StepResultModel(StepResultHelper srh, String osResultFolder, ResultModel rm, TaasCliOptions options) {
        StepResult sr = initialize(srh, osResultFolder, rm);
        this.options = options;
        t_logger.debug("the result type is " + sr.getResultType());

    }

    private StepResult initialize(StepResultHelper srh, String osResultFolder, ResultModel rm) {
        // Negative spans are clamped to zero, e.g. start 1000 and finish 900 give 0 rather than
        // -100.
        this.duration = srh.getFinishTime() - srh.getStartTime();
        if (this.duration < 0) {
            this.duration = 0;
        }

        StepResult sr = srh.getStepResult();
        this.stepName = sr.getStepName();
        if (ScriptResultUtil.isEndStepResult(sr)) {
            this.stepName = END_STEP_PREFIX + this.stepName;
        }
        this.stepOSGuid = sr.getGUID();
        this.parentStepOSGuid = sr.getParentGUID();
        // The three model-based updates each look up the same element by unique ID and keep
        // default values when rm is null.
        updateIterationNum(srh, rm);
        // response time of step or iteration
        updateResponseField(sr);
        updateStepType(srh, rm);
        updateContentScreenShot(srh, osResultFolder, rm);
        updateSummaryAndResult(sr);
        return sr;
    }

    private void updateResponseField(StepResult sr) {
        String key;
        String value;
        // Only name/value attached data is examined; any other attached data leaves response at
        // -1.
        if (sr.getAttachedData() instanceof INameValueData) {
            INameValueData attachedData = ((INameValueData) (sr.getAttachedData()));
            Iterator nvdIterator = attachedData.keySet().iterator();
            while (nvdIterator.hasNext()) {
                key = String.valueOf(nvdIterator.next());
                value = String.valueOf(attachedData.get(key));
                // A value that is not a decimal long makes Long.valueOf throw
                // NumberFormatException, which leaves the constructor.
                if ("responseTime".equals(key)) {
                    this.response = Long.valueOf(value);
                }
            }
        } else {
            return;
        }
    }

    private void updateIterationNum(StepResultHelper srh, ResultModel rm) {
        // Reset first so the field is 0 whenever rm is null or the element is not an iteration.
        iterationNum = 0;
        if (rm == null) {
            return;
        }
        ResultModelElement rme = rm.getResultElement(srh.getUniqueID());
        if (rme instanceof ResultIterationElement) {
            iterationNum = 1;
        }
    }

    private void updateStepType(StepResultHelper srh, ResultModel rm) {
        this.isStep = 0;
        this.isTest = 0;
        this.isAction = 0;
        if (rm == null) {
            return;
        }
        ResultModelElement rme = rm.getResultElement(srh.getUniqueID());
        // Exact class comparison, so subclasses of ResultStepElement leave isStep at 0, whereas
        // the instanceof checks below also match subclasses; one element can set more than one
        // flag.
        if (rme.getClass().equals(ResultStepElement.class)) {
            this.isStep = 1;
        }
        if (rme instanceof ResultTestElement) {
            this.isTest = 1;
        }
        if (rme instanceof IResultAction) {
            this.isAction = 1;
        }

    }

    private void updateContentScreenShot(StepResultHelper srh, String osResultFolder, ResultModel rm) {
        ResultModelElement element = null;
        if (rm != null) {
            element = rm.getResultElement(srh.getUniqueID());
        }

        File imageFile = null;
        ResultFrameElement rfe;
        // Frame elements supply their contents and never a screenshot; every other kind needs
        // osResultFolder to locate an image.
        if (element instanceof ResultFrameElement) {
            rfe = (ResultFrameElement) element;
            this.content = rfe.getContents();
        } else {
            if (null == osResultFolder) {
                return;
            }
            // The first matching instanceof branch wins, so an element matching an earlier type
            // never reaches a later check.
            if (element instanceof ResultCapturePageElement) {
                imageFile = ScreenShotUtil.getScreenShotFile((ResultCapturePageElement) element, osResultFolder);
            } else if (element instanceof ResultActionElement) {
                imageFile = ScreenShotUtil.getScreenShotFile((ResultActionElement) element, osResultFolder);
            } else if (element instanceof ResultTestElement) {
                imageFile = ScreenShotUtil.getScreenShotFile((ResultTestElement) element, osResultFolder);
            } else if (element instanceof ResultXMLTestElement) {
                ResultXMLTestElement rxte;
                rxte = (ResultXMLTestElement) element;
                // This branch takes the filename as given, without the existence and size check
                // applied to imageFile below.
                this.screenShotLocalFile = rxte.getScreenShotFilename();
            } else if (element instanceof ResultTestElement) {
                ResultTestElement rte;
                rte = (ResultTestElement) element;
                this.screenShotLocalFile = rte.getScreenShotFilename();
            } else if (element instanceof ResultScreenShotElement) {
                ResultModel resultMode = (ResultModel) ((ModelElement) element).getModel();
                StringBuilder sb = new StringBuilder();
                sb.append(osResultFolder);
                sb.append(File.separator).append(resultMode.getSessionName());
                imageFile = ScreenShotUtil.getScreenShotFile((ResultScreenShotElement) element, osResultFolder);
            }
            // An image is kept only if it exists and is non-empty; otherwise screenShotLocalFile
            // keeps whatever value it had.
            if (imageFile != null && imageFile.exists() && imageFile.length() > 0) {
                this.screenShotLocalFile = imageFile.getAbsolutePath();
            }
        }
    }

    /**
     * Writes content to the RFS mount folder as a file named from the step GUID, records its
     * access URL when one is configured, and for failed steps also writes a local copy into
     * localFolder; a null content makes it do nothing.
     */
    public void storeContentInRfs(String rfsMntFolder, String rfsAccessUrl, ScriptStepResult ssr, String localFolder) {
        if (null != content) {
            FileSystem rfss = new FileSystem(rfsMntFolder);
            File file = rfss.store(content, stepOSGuid, FileSystem.EXT_CONTENT);
            String rfsPath;
            String formatedRfsPath;
            if (file != null) {
                // The URL is recorded only when an access URL exists for this execution GUID; the
                // file is written either way.
                if (!FileStorageUtil.isRfsAccessUrlEmpty(rfsAccessUrl, this.options.getExeGUID())) {
                    rfsPath = FileStorageUtil.getFileFullPath(rfsAccessUrl, file.getName());
                    formatedRfsPath = FileStorageUtil.formatRfsStoragePath(rfsPath);
                    this.contentPath = appendPath(this.contentPath, formatedRfsPath);
                }
                // The local store runs while content is still set, so the local copy is written
                // before content is cleared.
                if (ScriptStepResult.Failed.equals(ssr)) {
                    storeContentInLocalResult(localFolder);
                }
                // Content is cleared only when the RFS write returned a file; if it returned null,
                // content stays set for a later store call.
                content = null;
            }
            t_logger.debug("Store the content data inside RFS: " + this.contentPath + ".");
        }
    }

    /**
     * Backup content in local file system with archive way.
     * @param folder the result folder.
     * @return the size of the stored content file, or 0 if nothing was stored.
     */
    public long storeContentInLocalResult(String folder) {
        if (null != content) {
            FileSystem parentFolder = new FileSystem(folder);
            File file = parentFolder.store(content, stepOSGuid, FileSystem.EXT_CONTENT);
            if (file != null) {
                // Clearing content here means a repeated call or a following storeContentInRfs
                // writes nothing.
                content = null;

                // The local location is appended after any RFS URL already recorded, giving a list
                // like url,localpath.
                String localPath = FileStorageUtil.formatLocalStoragePath(folder, file.getName());
                contentPath = appendPath(contentPath, localPath);
                t_logger.debug("Store the content data inside local result folder.");
                return file.length();
            }
        }
        return 0;
    }

    /**
     * Joins locations with a comma and ignores empty parts: (null, "a") gives "a", ("a", "") gives
     * "a", and ("a", "b") gives "a,b".
     */
    private String appendPath(String originalPath, String additionalPath) {
        if ((additionalPath == null) || "".equals(additionalPath)) {
            return originalPath;
        }
        if ((originalPath == null) || "".equals(originalPath)) {
            return additionalPath;
        }
        return originalPath + PATH_STORE_SEPARATOR + additionalPath;
    }

    /**
     * Copies the local screenshot into the RFS mount folder under its own file name, records its
     * access URL when one is configured, and for failed steps also records the local path; a null
     * screenShotLocalFile makes it do nothing.
     */
    public void storeScreenShotInRfs(String rfsMntFolder, String rfsAccessUrl, ScriptStepResult ssr, String localFolder) {
        if (null != this.screenShotLocalFile) {
            final File src = new File(this.screenShotLocalFile);
            if (!src.exists()) {
                t_logger.error("Failed to store screen shot in RFS: the source screen shot file does not exist.");
                return;
            }
            final String fileName = src.getName();
            final String targetFileFullPath = rfsMntFolder + File.separator + fileName;
            final File tgt = new File(targetFileFullPath);
            String rfsUrl;
            String formatedRfsUrl;
            // The URL is appended before the copy is attempted, so it is recorded whether the copy
            // below runs, is skipped or fails.
            if (!FileStorageUtil.isRfsAccessUrlEmpty(rfsAccessUrl, this.options.getExeGUID())) {
                rfsUrl = FileStorageUtil.getFileFullPath(rfsAccessUrl, fileName);
                formatedRfsUrl = FileStorageUtil.formatRfsStoragePath(rfsUrl);
                this.screenShotPath = appendPath(this.screenShotPath, formatedRfsUrl);
            }
            // Unlike content, the screenshot is not moved: the local step only records its path
            // and leaves screenShotLocalFile set, so the copy below still has a source.
            if (ScriptStepResult.Failed.equals(ssr)) {
                storeScreenShotInLocalResult(localFolder);
            }
            // Do not copy the screen shot again if it is already in RFS.
            if (tgt.exists()) {
                t_logger.debug("Avoid copy the same file to RFS again. This might be caused by the duplicated file copy operation.");
                return;
            }            
            try {
                // An IOException is logged and ends the call; the paths already recorded stay in
                // place.
                FileStorageUtil.copyFile(src, tgt);
            } catch (IOException e) {
                t_logger.error("Failed to store screen shot in RFS", e);
                return;
            }
        }
    }

    /**
     * Backup screen shot in local file system with archive way.
     * @param parentFolder the result folder.
     * @return  the size of the screen shot file, or 0 if there is none.
     */
    public long storeScreenShotInLocalResult(String parentFolder) {
        // Nothing is copied here; the existing local file's formatted path is appended to
        // screenShotPath and its size returned.
        if (null != this.screenShotLocalFile) {
            final File file = new File(this.screenShotLocalFile);
            // A missing file clears screenShotLocalFile, so later store calls for this step do
            // nothing.
            if (!file.exists()) {
                t_logger.error("Invalid screen shot file path in local file system: " + this.screenShotLocalFile);
                this.screenShotLocalFile = null;
                return 0;
            }

            final String formatedLocalPath = FileStorageUtil.formatLocalStoragePath(this.screenShotLocalFile);
            this.screenShotPath = appendPath(this.screenShotPath, formatedLocalPath);
            t_logger.debug("Store the screen shot inside local result folder.");
            return file.length();
        }
        return 0;
    }

    /**
     * Picks one outcome by precedence: an error first, then non-empty warnings, then an ignored
     * error, else passed; a failed step still carries its warnings into the summary.
     */
    private void updateSummaryAndResult(StepResult sr) {
        Outcome oc = null;
        String comment = null;
        String errorMessage = null;
        String warning = null;
        String ignoredErrorMessage = null;

        Exception ex = sr.getError();
        if (sr.getError() != null) {
            try {
                // If extracting the message itself throws, the message of that second exception is
                // used instead.
                errorMessage = ExceptionUtilities.getErrorMessage(ex);
            } catch (Exception e) {
                errorMessage = e.getMessage();
            }
            oc = Outcome.Failed;
            comment = createDataUsedComment(sr);
            warning = sr.getWarningsString();

        } else if ((sr.getWarnings() != null) && (sr.getWarnings().length > 0)) {
            oc = Outcome.Warning;
            warning = sr.getWarningsString();
            comment = createDataUsedComment(sr);

        }
        else if (sr.getIgnoredError() != null) {
            ignoredErrorMessage = sr.getIgnoredErrorString();
            oc = Outcome.Ignored;
            comment = createDataUsedComment(sr);

        } else {
            oc = Outcome.Passed;
            comment = createDataUsedComment(sr);
        }

        // Every branch above sets oc to an outcome that getResult maps, so result is never null
        // here.
        this.result = ScriptStepResult.getResult(oc);
        // The summary is error, warnings, ignored error and comment, each followed by one space,
        // e.g. error Timeout, no warnings and comment row=1 give "Timeout row=1 ", and a passed
        // step with no data or comment gives a single space.
        this.summary = "";
        if ((errorMessage != null) && (errorMessage.length() > 0)) {
            this.summary += errorMessage + " ";
        }

        if ((warning != null) && (warning.length() > 0)) {
            this.summary += warning + " ";
        }

        if ((ignoredErrorMessage != null) && (ignoredErrorMessage.length() > 0)) {
            ignoredErrorMessage += " ";
            this.summary += ignoredErrorMessage;
        }

        this.summary += comment + " ";

    }

    /**
     * Joins data used and the step comment with two spaces when both are present, e.g. user=a and
     * ok give "user=a  ok"; either alone is returned as is, and neither gives an empty string.
     */
    private String createDataUsedComment(StepResult sr) {
        String comment = "";
        if ((sr.getDataUsed() != null) && (sr.getDataUsed().length() > 0)) {
            comment += sr.getDataUsed();

        }
        if ((sr.getCommentString() != null) && (sr.getCommentString().length() > 0)) {
            if (comment.length() > 0) {
                comment += "  ";
            }

            comment += sr.getCommentString();
        }
        return comment;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public int getIsStep() {
        return isStep;
    }

    public int getIsTest() {
        return isTest;
    }

    public int getIsAction() {
        return isAction;
    }

    public String getStepOSGuid() {
        return stepOSGuid;
    }

    public void setStepOSGuid(String stepOSGuid) {
        this.stepOSGuid = stepOSGuid;
    }

    public String getParentStepOSGuid() {
        return parentStepOSGuid;
    }

    public void setParentStepOSGuid(String parentStepOSGuid) {
        this.parentStepOSGuid = parentStepOSGuid;
    }

    public ScriptStepResult getResult() {
        return result;
    }

    public void setResult(ScriptStepResult result) {
        this.result = result;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getResponse() {
        return response;
    }

    public void setResponse(long response) {
        this.response = response;
    }

    public long getIterationNum() {
        return iterationNum;
    }

    public void setIterationNum(long iterationNum) {
        this.iterationNum = iterationNum;
    }

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public String getScreenShotPath() {
        return screenShotPath;
    }

    public void setScreenShotPath(String screenShotPath) {
        this.screenShotPath = screenShotPath;
    }

    public String getScreenShotLocalFile() {
        return this.screenShotLocalFile;
    }

    /**
     * Both screenshot store methods take their source from this path and check that the file
     * exists.
     */
    public void setScreenShotLocalFile(String screenShotLocalFile) {
        this.screenShotLocalFile = screenShotLocalFile;
    }

    public String getContent() {
        return content;
    }

    /**
     * Setting content makes the content store methods act again, since they only write while it is
     * non-null.
     */
    public void setContent(String content) {
        this.content = content;
    }

}
