/*
 * Opens an Excel workbook from a path. When the service is tied to a virtual user, it saves the
 * workbook into the newest session results folder and deletes the working file when the script
 * finishes or a stop service event arrives. The first constructor registers the service as a
 * listener on the user and as a handler with the shared script-service event listener, and
 * afterScriptFinish removes both registrations. The second constructor registers nothing, so the
 * workbook is saved only through explicit calls. The saved file name is prefixed with the script
 * names of nested users.
 */
package oracle.oats.scripting.modules.datatable.api.internal;

import java.io.File;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.IIteratingVUserListener;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUserEvent;
import oracle.oats.scripting.modules.basic.api.VUser;
import oracle.oats.scripting.modules.basic.api.internal.IScriptServiceEventHandler;
import oracle.oats.scripting.modules.basic.api.internal.ScriptServiceEventListener;
import oracle.oats.scripting.modules.datatable.api.exception.DatatableException;
import oracle.oats.scripting.modules.datatable.common.api.i18n.POIWrapperMessages;
import oracle.oats.scripting.modules.datatable.common.api.poiwrapper.Excel;
import oracle.oats.scripting.modules.datatable.common.api.poiwrapper.exceptions.POIWrapperException;
import oracle.oats.utilities.FileUtility;

import org.apache.log4j.Logger;

public class InternalDataTableService implements IIteratingVUserListener, IScriptServiceEventHandler
{
    private IteratingVUser m_vu;
    private Logger m_logger = Logger.getLogger(InternalDataTableService.class);

    public final static String DATATABLE_RESOURCE = "datatable.xls";
    public final static String DATATABLE = "datatable";
    public final static String RESULTFOLDER = "results";
    public final static String SESSION = "Session";
    public final static String DATATABLE_RESOURCE_FOLDER = "resources";

    private Excel m_wrapper;

    /**
     * Registration happens only after the Excel wrapper opens, so a POIWrapperException leaves no
     * listener or handler behind; the wrapper's exception text is appended to the message.
     */
    public InternalDataTableService(String path, Excel.FileMode mode, IteratingVUser vu) throws DatatableException
    {
        try
        {
            m_wrapper = new Excel(path, mode);
            m_vu = vu;
            m_vu.addListener(this);
            ScriptServiceEventListener.getInstance().addHandler(this);
        }
        catch(POIWrapperException e)
        {
            throw DatatableException.createException(POIWrapperMessages.InterDTServiceErr__Creation + e);
        }
    }

    /**
     * Leaves m_vu null and registers nothing, so neither script-finish nor stop events reach this
     * instance.
     */
    public InternalDataTableService(String path, Excel.FileMode mode) throws DatatableException
    {
        try{
        m_wrapper = new Excel(path, mode);
        }
        catch(POIWrapperException e)
        {
            throw DatatableException.createException(POIWrapperMessages.InterDTServiceErr__Creation + e);
        }
    }

    private void afterScriptFinish(final IteratingVUserEvent event)
    {
        // Ignores events raised by other users sharing the listener mechanism; a null event is not
        // filtered and goes on to save.
        if (event != null && event.getVUser() != m_vu) 
        {
            return;
        }
        saveDatatable();
        if (m_vu != null)
        {
            m_vu.removeListener(this);
        }
        // Removes this instance from the shared handler list directly, so later stop events no
        // longer trigger a save.
        ScriptServiceEventListener.getInstance().getHandlers().remove(this);
    }

    /**
     * Saves first and deletes the working file second; if the save throws, the delete is skipped
     * and the error is only logged.
     */
    private void saveDatatable()
    {
        try
        {
            savetoSessionResult();
            File file = new File(m_wrapper.getFilePath());
            if (file.exists())
                FileUtility.deleteFolder(file);
        }
        catch (Exception e)
        {
            m_logger.error(e.getMessage());
        }
    }

    /**
     * When a vuser raises an iterating vuser event, saves the data table once the script has finished
     */
    public void onEvent(final IteratingVUserEvent event)
    {
        // Only afterScriptFinish does any work; every other event type is accepted and ignored.
        switch (event.getType())
        {
        case beforeScriptInitialize:
            break;
        case afterScriptInitialize:
            break;
        case beforeScriptRun:
            break;
        case afterScriptRun:
            break;
        case beforeEndStep:
            break;
        case afterEndStep:
            break;
        case afterScriptFinish:
            afterScriptFinish(event);
            break;
        }
    }

    /**
     * Uses the root user's report folder when one is set; otherwise it uses a results folder
     * inside the directory holding the script path.
     */
    private String getDatatableResultSavePath()
    {
        String fileName = null;
        File resultsFolder = null;
        IteratingVUser root = getRootVuser(m_vu);
        if (root.settings.getResultReportFolder() != null)
        {
            resultsFolder = new File(root.settings.getResultReportFolder());
        }
        else
        {
            File file = new File(root.getScript().getScriptPackage().getScriptPath());
            String projectFolder = file.getParent();
            resultsFolder = new File(projectFolder + File.separator + RESULTFOLDER);
        }
        File[] folders = resultsFolder.listFiles();
        int maxSessionId = 0;
        // Example: folders Session3, Session12 and SessionA give 3, 12 and a parse failure that is
        // skipped, so Session12 is chosen; files and names without the Session prefix are skipped,
        // and a Session0 folder never beats the starting value of 0.
        for (File folder : folders)
        {
            if (!folder.isDirectory() || !folder.getName().startsWith(SESSION))
                continue;
            try
            {
                int sessionId = Integer.parseInt(folder.getName().substring(SESSION.length()));
                if (sessionId > maxSessionId) //keep the highest session number
                {
                    maxSessionId = sessionId;
                    fileName = folder.getCanonicalPath();
                }
            }
            catch (Exception e)
            {
                continue;
            }
        }
        fileName += File.separator + getPrefixString(m_vu) + DATATABLE_RESOURCE;
        return fileName;
    }

    /**
     * Walks parent links to the top user; if that top user is not an IteratingVUser, the current
     * user is treated as the root.
     */
    private IteratingVUser getRootVuser(IteratingVUser currentVU)
    {
        VUser vu = currentVU;
        IteratingVUser root;
        while (vu.getParentUser() != null)
            vu = vu.getParentUser();
        if (vu instanceof IteratingVUser)
            root = (IteratingVUser) vu;
        else
            root = currentVU;
        return root;
    }

    /**
     * If the current VU has a parent, prefixes the data table name with the
     * script names of the VU and its ancestors below the root
     */
    private String getPrefixString(IteratingVUser currentVU)
    {
        String strPre = "";
        VUser vu = currentVU;
        // Example: for chain root > A > B, current B gives "A.B.", current A gives "A.", and the
        // root gives "". Commas are replaced only in ancestor names, not in the current user's own
        // name.
        if (vu.getParentUser() != null)
        {
            strPre = vu.scriptPackage.getScriptName() + "." + strPre;
        }
        while (vu.getParentUser() != null)
        {
            if (vu.getParentUser().getParentUser() == null)
                break;
            vu = vu.getParentUser();
            String newname = vu.scriptPackage.getScriptName().replace(",", "_");
            strPre = newname + "." + strPre;
        }
        return strPre;
    }

    public Excel getExcelWraper()
    {
        return m_wrapper;
    }

    /**
     * Derives the target path from the root user and m_vu, so it depends on a user supplied
     * through the first constructor.
     */
    public void savetoSessionResult() throws POIWrapperException
    {
        m_wrapper.saveAs(getDatatableResultSavePath(), true);
    }

    public void handleScriptServiceEvent(String moduleId, String eventType, Map<String, Object> arguments)
    {
      
        // Saves and deletes the working file on a stop event, but unlike afterScriptFinish leaves
        // both registrations in place.
        if ("SERVICE_EVENT_TYPE_STOP".equals(eventType)) 
        {
              saveDatatable();
        } 
     } 

    /**
     * Applies first Row Policy to the given datatable.
     * The values of the given excel file are combined with the datatable
     * where the columns are already available.
     * @param pathToXLFile Data file from which data is to be populated
     */
    public void applyFirstRowPolicy(String pathToXLFile) throws DatatableException
    {
        try
        {
            // Rethrows wrapper failures as a DatatableException whose message ends with the
            // wrapper exception's text.
            m_wrapper.applyFirstRowPolicy(pathToXLFile);
        }
        catch (POIWrapperException e)
        {
            throw DatatableException.createException(POIWrapperMessages.InterDTServiceErr__1RowPolicy + e);
        }
    }
}
