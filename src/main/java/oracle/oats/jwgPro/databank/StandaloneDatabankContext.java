package oracle.oats.jwgPro.databank;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.common.databank.AbstractDatabankContext;
import oracle.oats.common.databank.DataSourceDefinition;
import oracle.oats.common.databank.DatabankEncryptionException;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.DatabankProvider;
import oracle.oats.common.databank.LatchedDatabankContainer;
import oracle.oats.common.databank.UsageMode;
import oracle.oats.common.databank.datasource.DatabankDataSource;
import oracle.oats.common.databank.datasource.DatabankDataSourceException;
import oracle.oats.common.databank.datasource.csv.CSVSourceDefinition;
import oracle.oats.common.databank.datasource.database.DatabasePassword;
import oracle.oats.common.databank.datasource.database.DatabaseSrcDefinition;
import oracle.oats.common.databank.datasource.database.QueryInfo;
import oracle.oats.common.databank.tools.DatabankTools;
import oracle.oats.jagent.LocalController;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.utilities.EncryptionService;
import oracle.oats.utilities.PasswordUtils;
import oracle.oats.utilities.osgi.ScriptVersionUtility;

/**
 * Context of standalone data bank sessions.
 *
 * @see StandaloneDatabankSession
 */
public class StandaloneDatabankContext extends AbstractDatabankContext<StandaloneDatabankSession> {
    /**
     * This is the databank folder name according to the legacy repository
     * format.
     */
    private static final String OLD_DATABANK_FOLDER = "DataBank";

    /**
     * Creates a new instance of a StandaloneDatabankContext.
     *
     * @param contextName
     *            The name of the context.
     * @param provider
     *            The provider that this context is a part of.
     * @param scriptPackage
     *            The package from which databank settings will be read by this
     *            context.
     * @param localController
     *            The local controller assigned to this script. This class is
     *            used to facilitate access to data bank sources managed by
     *            local execution arbiters.
     * @throws DatabankException
     *             Failed to initialize any of the sessions for the given
     *             package.
     * @see AbstractDatabankContext#AbstractDatabankContext(String,
     *      DatabankProvider)
     */
    StandaloneDatabankContext(final String contextName, final DatabankProvider provider,
            final ScriptPackage scriptPackage, final Map<String, EncryptionService> encryptionServices,
            final LocalController localController, final TimeUnit unit, long timeout) throws DatabankException {

        // Sessions are created eagerly, one per databank listed in the script info.
        super(contextName, provider);

        ScriptInfo scriptInfo = scriptPackage.getScriptInfo();

        for (DataBankInfo databankInfo : scriptInfo.getDatabankInfos()) {
            // Only database databanks need the encryption service of their
            // parent script.
            UsageMode.SourceType srcType = databankInfo.getSourceType();
            EncryptionService encryptionService = null;
            // Only database databanks look up an encryption service, keyed by the parent script
            // GUID; others get null.
            if (srcType == UsageMode.SourceType.DATABASE) {
                if (databankInfo.getParentScript() != null) {
                    encryptionService = encryptionServices.get(databankInfo.getParentScript().getScriptGUID());
                }
            }
            createSession(scriptPackage, databankInfo, encryptionService, localController, unit, timeout);
        }
    }

    /**
     * Override this method in order to implement different usage modes.
     *
     * @param databankInfo
     *            The databank information to be used to locate the databank
     *            file and usage mode.
     * @return The usage mode for the data bank file.
     */
    protected UsageMode databankInfoToUsageMode(DataBankInfo databankInfo) {
        return databankInfo.getUsageMode();
    }

    /**
     * Create a DataSourceDefinition from a DataBankInfo object. This method
     * will be used to create data sources depending on the type of databank
     * they are assigned to.
     *
     * @param scriptPackage
     *            The package the databank belongs to.
     * @param dbInfo
     *            The databank information to be used to locate the databank
     *            file and usage mode.
     * @param localController
     *            The local controller assigned to this script. This class is
     *            used to facilitate access to data bank sources managed by
     *            local execution arbiters.
     * @return A DataSourceDefinition object (DatabaseSrcDefinition if the data
     *         bank is database based, CSVSourceDefinition otherwise).
     */
    protected DataSourceDefinition dataBankInfoToDataSourceDefinition(ScriptPackage scriptPackage, DataBankInfo dbInfo,
            EncryptionService encryptionService, LocalController localController) throws DatabankException {

        UsageMode.SourceType srcType = dbInfo.getSourceType();

        DataSourceDefinition srcDef;

        if (srcType == UsageMode.SourceType.DATABASE) {
            QueryInfo qInfo = dbInfo.getQueryInfo();
            assert qInfo != null;
            assert qInfo.isSet();

            DatabasePassword pswd = qInfo.getPassword();
            // An unresolved password is replaced in the query info so the data source receives it
            // in plain form.
            if (!pswd.isResolved()) {
                pswd = resolveDatabasePassword(pswd, encryptionService);
                qInfo.setPassword(pswd);
            }

            srcDef = new DatabaseSrcDefinition(qInfo);
            // The runtime session is passed on only when the package has one.
            if (scriptPackage.getRuntimeSession() != null) {
                ((DatabaseSrcDefinition) srcDef).setRuntimeSession(scriptPackage.getRuntimeSession());
            }
        } else {
            String path = resolveCsvDataSourcePath(scriptPackage, dbInfo, localController);
            String charset = dbInfo.getCharset();
            srcDef = new CSVSourceDefinition(path, charset);
        }

        return srcDef;
    }

    protected String resolveCsvDataSourcePath(ScriptPackage scriptPackage, DataBankInfo dbInfo,
            LocalController localController) throws DatabankException {
        String path = dbInfo.getDatabankFileName();
        if (!dbInfo.isUseAbsolutePath()) {
            String absPath = "";
            // Asset-versioned scripts use a path of the form "/repo/rest"; for example
            // "/main/data/x.csv" becomes the repository path of "main" followed by "/data/x.csv".
            if (ScriptVersionUtility.isAssetVersion(scriptPackage.getScriptVersion())) {
                // The path must start with a slash.
                if ((path != null) && (path.length() != 0) && (path.charAt(0) == '/')) {
                    // The first segment names the repository, the rest of the
                    // string is the path to the data bank inside it.
                    path = path.substring(1);
                    int slashPos = path.indexOf('/');
                    // A path with no second slash, such as "/main", has no file part and is
                    // rejected.
                    if (slashPos == -1) {
                        throw new DatabankException("bad format of databank repository path");
                    }
                    String repoName = path.substring(0, slashPos);
                    // pathLeft keeps its leading slash, so it can be appended directly to the
                    // repository path.
                    String pathLeft = path.substring(slashPos, path.length());

                    String repo = localController.getRepositoryPath(repoName);

                    if (repo == null) {
                        throw new DatabankException("cannot find repository for databank");
                    }
                    absPath = repo + pathLeft;
                } else {
                    throw new DatabankException("bad format of databank repository path");
                }
            } else {
                String pathToRepo = dbInfo.getRepositoryPath();

                if (pathToRepo == null) {
                    // A missing repository path becomes the literal text "null", so the existence
                    // check below fails with a message showing it.
                    pathToRepo = "null";
                }
                absPath = pathToRepo + '/' + OLD_DATABANK_FOLDER + '/' + path;

                // Check that the file exists in the legacy repository location.
                File testFile = new File(absPath);
                // Legacy paths are checked here; asset-version paths are not checked for
                // existence.
                if (!testFile.exists()) {
                    throw (new DatabankException("Databank: \"" + dbInfo.getAlias() + "\". Cannot find databank file: \"" + path + "\" in legacy location: \"" + absPath + "\""));
                }
            }
            return absPath;
        }
        // Absolute paths are returned unchanged, with no existence check.
        return path;
    }

    protected DatabasePassword resolveDatabasePassword(DatabasePassword pswd, EncryptionService encryptionService)
            throws DatabankException {
        assert pswd != null;
        if (pswd.isResolved()) {
            return pswd;
        }

        DatabasePassword.EncryptMethod method = pswd.getEncryptionMethod();
        switch (method) {
            case OBFUSCATED:
                String plainPswd = encryptionService.deobfuscate(pswd.getPassword());
                return new DatabasePassword(plainPswd, DatabasePassword.EncryptMethod.PLAIN);

            case ENCRYPTED:
                // Any runtime failure in decryption, including a missing service, is reported as
                // an encryption failure.
                try {
                    if (!encryptionService.hasPassword()) {
                        throw DatabankEncryptionException.createDatabankEncryptionNotInitializedException();
                    }
                    plainPswd = encryptionService.decrypt(pswd.getPassword());
                    return new DatabasePassword(plainPswd, DatabasePassword.EncryptMethod.PLAIN);
                } catch (RuntimeException e) {
                    throw DatabankEncryptionException.createDatabankEncryptionFailedException();
                }

            case BASE64:
                plainPswd = PasswordUtils.decodeBase64ToString(pswd.getPassword());
                return new DatabasePassword(plainPswd, DatabasePassword.EncryptMethod.PLAIN);

            default:
                throw new IllegalArgumentException("Unsupported database password type " + method);
        }
    }

    /**
     * Create a new session for the given databank unless a session with the
     * same alias already exists.
     *
     * @param databankInfo
     *            The databank information the session is created from.
     */
    public void createSession(ScriptPackage scriptPackage, DataBankInfo databankInfo,
            EncryptionService encryptionService, LocalController localController, final TimeUnit unit,
            final long timeout) throws DatabankException {
        long timeoutNanos = unit.toNanos(timeout);
        // A timeout that is zero or smaller in nanoseconds fails at once with a wrapped
        // TimeoutException.
        if (timeoutNanos <= 0) {
            throw DatabankException.createDatabankFailedToInitializeException(contextName, databankInfo.getAlias(),
                    new TimeoutException());
        }

        // Check that the session with the given name does not exist
        LatchedDatabankContainer<StandaloneDatabankSession> sessionContainer = new OltDatabankSessionContainer();
        // The first caller per alias builds the session; later callers return at once without
        // waiting, even if the first is still building.
        final LatchedDatabankContainer<StandaloneDatabankSession> returnedSessionContainer = contextSessions
                .putIfAbsent(databankInfo.getAlias(), sessionContainer);
        sessionContainer = returnedSessionContainer == null ? sessionContainer : returnedSessionContainer;
        final long startTime = System.nanoTime();

        if (returnedSessionContainer == null) {
            try {
                // Attempt to create the session.
                UsageMode usageMode = databankInfoToUsageMode(databankInfo);
                DataSourceDefinition dataSourceDef = dataBankInfoToDataSourceDefinition(scriptPackage, databankInfo,
                        encryptionService, localController);
                String alias = databankInfo.getAlias();
                DatabankDataSource dds = DatabankTools.createDataSource(alias, usageMode, dataSourceDef, unit, timeout);
                sessionContainer.set(new StandaloneDatabankSession(this, alias, databankInfo.getDatabankFileName(),
                        usageMode, dds));
            } catch (DatabankDataSourceException e) {
                DatabankException de = DatabankException.createDatabankFailedToInitializeException(contextName,
                        databankInfo.getAlias(), e);
                // Errors are stored so threads waiting on the container get the exception instead
                // of timing out.
                sessionContainer.set(de);
                throw de;
            } catch (DatabankException e) {
                sessionContainer.set(e);
                throw e;
            }
            // This remaining budget is not read afterwards.
            timeoutNanos -= System.nanoTime() - startTime;
        }
    }

    public void overrideSession(final ScriptPackage scriptPackage, final DataBankInfo databankInfo,
            final EncryptionService encryptionService, final LocalController localController, final TimeUnit unit,
            final long timeout) throws DatabankException {
        long timeoutNanos = unit.toNanos(timeout);
        if (timeoutNanos <= 0) {
            throw DatabankException.createDatabankFailedToInitializeException(contextName, databankInfo.getAlias(),
                    new TimeoutException());
        }

        // Check whether a session with the given name already exists
        LatchedDatabankContainer<StandaloneDatabankSession> sessionContainer = new OltDatabankSessionContainer();
        LatchedDatabankContainer<StandaloneDatabankSession> returnedSessionContainer = contextSessions.putIfAbsent(
                databankInfo.getAlias(), sessionContainer);

        final long startTime = System.nanoTime();

        // An existing container is filled again with the new session or error, replacing the
        // former value for waiters.
        if (returnedSessionContainer != null) {
            try {
                // Attempt to create the session.
                UsageMode usageMode = databankInfoToUsageMode(databankInfo);
                DataSourceDefinition dataSourceDef = dataBankInfoToDataSourceDefinition(scriptPackage, databankInfo,
                        encryptionService, localController);
                String alias = databankInfo.getAlias();
                DatabankDataSource dds = DatabankTools.createDataSource(alias, usageMode, dataSourceDef, unit, timeout);
                returnedSessionContainer.set(new StandaloneDatabankSession(this, alias, databankInfo
                        .getDatabankFileName(), usageMode, dds));
            } catch (DatabankDataSourceException e) {
                DatabankException de = DatabankException.createDatabankFailedToInitializeException(contextName,
                        databankInfo.getAlias(), e);
                returnedSessionContainer.set(de);
                throw de;
            } catch (DatabankException e) {
                returnedSessionContainer.set(e);
                throw e;
            }
            timeoutNanos -= System.nanoTime() - startTime;
        } else {
            // Drop the empty placeholder so that createSession fills in a new one.
            contextSessions.remove(databankInfo.getAlias(), sessionContainer);
            // The original timeout is passed again, converted to nanoseconds, since nothing has
            // been subtracted from it in this branch.
            createSession(scriptPackage, databankInfo, encryptionService, localController, TimeUnit.NANOSECONDS,
                    timeoutNanos);
        }
    }

    /**
     * Latched holder for one databank session.
     */
    class OltDatabankSessionContainer extends LatchedDatabankContainer<StandaloneDatabankSession> {

    }
}
