/*
 * Process-wide singleton controller that lets one virtual user run a script locally. It resolves
 * script and asset paths through a repository service, reads script files into memory, and passes
 * package creation, agent creation and agent start to a launcher. checkout enforces a combined
 * limit of one virtual user through a static counter. createAgent stores the run options that the
 * result-store getters read later, and createStandaloneDatabankProvider stores the provider that
 * getDatabankProvider returns. Asset lookups go to a shared helper, with each timeout converted to
 * milliseconds and Integer.MAX_VALUE passed as the bound.
 */
package oracle.oats.jwgPro;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import oracle.oats.client.script.IAsset;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.DatabankProvider;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.IReportSenderCallback;
import oracle.oats.jagent.LocalController;
import oracle.oats.jagent.exception.LicenseException;
import oracle.oats.jagent.exception.ScriptPackageException;
import oracle.oats.jwgPro.databank.DatabankManager;
import oracle.oats.jwgPro.databank.StandaloneDatabankProviderConfiguration;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.sharedData.ISharedDataFetcher;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.TimeoutUtils;

import org.apache.log4j.Logger;

/**
 * Java Agent Controller that provides the public interface required by a Java Agent to execute its tasks
 */
public class JWGController extends LocalController {

	private static final Logger m_logger = Logger.getLogger(JWGController.class);

	public static final String JWG_CONTROLLER = "JWGController";
	/**
	 * Static, so the count of checked-out virtual users is shared across every call and every
	 * instance, and checkout is the only method shown that changes it.
	 */
	private static int g_numVUs = 0;

	/**
	 * The launcher keeps the single agent it creates, so repeated createAgent calls through this
	 * controller return that same agent.
	 */
	private JWGLauncher m_launcher = new JWGLauncher();
	private IReportSenderCallback m_reportSenderCallback;	
	protected SharedDataManager m_sharedDataManager;
	protected RelativeAssetHelper m_relativeAssetHelper;
	private DatabankProvider databankProvider;
	private RunOptions m_runOptions;	
	IJwgRepositoryService m_repositorySrvc;	
	/**
	 * Created eagerly when the class initializes, so the constructor's setup runs once before
	 * getInstance can return anything.
	 */
	private static JWGController g_instance = new JWGController();
	
	public static synchronized JWGController getInstance() {
		return g_instance;
	}

	/**
	 * Registers this object as the abstract instance before fetching the helper and repository
	 * service singletons. createRemoteDataManager is an overridable hook called from the
	 * constructor, so a subclass override runs before that subclass's own field initializers.
	 */
	protected JWGController() {
		setControllerTimeDelta(0);
		setAbstractInstance(this);
		m_relativeAssetHelper = RelativeAssetHelper.getInstance();
		m_repositorySrvc = RepositoryServiceFactory.getService();
		createRemoteDataManager();
		assert(m_repositorySrvc != null);
	}

	protected void createRemoteDataManager() {
		m_sharedDataManager = new SharedDataManager();
	}

	/**
	 * Example: checkout(1) on a fresh counter gives 0+1=1, which is not above 1, so the counter
	 * becomes 1. A second checkout(1) gives 2 and throws, leaving the counter at 1.
	 */
	public void checkout(int numVUs) throws LicenseException {
		if(g_numVUs + numVUs > 1){
			throw new LicenseException("This controller is only licensed to run 1 virtual user.");
		}
		g_numVUs += numVUs;
	}

	/**
	 * fromCache and timeout are not used; the script is always read straight from disk.
	 */
	public byte[] getRemoteJWG(String respository, String workspace,
			String script, boolean fromCache, int timeout)
	throws IOException {
		return loadScript(respository, workspace, script);
	}

	public byte[] getRemoteJWG(String path, boolean fromCache, int timeout)
	throws IOException {
		return loadScript(path);
	}
	
	private byte[] loadScript(String path) throws IOException {
		return loadBytes(path);
	}

	protected byte[] loadScript(String repository, String workspace, String script)
	throws IOException {

		// create path to script file...
		String path = getJWGPath(repository, workspace, script);
		return loadBytes(path);
	}

	/**
	 * Example: script "Login" gives "Login/Login.jwg" (with the platform separator), resolved
	 * under the workspace of the repository. A null argument yields null, which loadBytes then
	 * rejects with FileNotFoundException.
	 */
	public String getJWGPath(String repository, String workspace, String script) {

		if (repository == null || workspace == null || script == null)
			return null;

		String scriptFile = script + File.separator + script + ".jwg";
		return m_repositorySrvc.getPath(repository, workspace, scriptFile);
	}		
	
	@Override
	public String getRepositoryPath(String repository) {
		if (repository == null) {
			return null;
		}
		
		return m_repositorySrvc.getRepositoryPath(repository);
	}	
	/**
	 * Rejects a null or empty path, a missing path and a directory, each with
	 * FileNotFoundException, before opening anything.
	 */
	private byte[] loadBytes(String path) throws IOException {

		if (path == null || "".equals(path)) {
			throw new FileNotFoundException("no path specified");
		}

		File file = new File(path);
		if (!file.exists() || !file.isFile()) {
			throw new FileNotFoundException(path);
		}

		FileInputStream stream = null;
		try {

			stream = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[512];
			// Copies 512-byte chunks until read returns -1 at end of stream. A 1200-byte file is
			// copied as 512, 512 and 176 bytes.
			int len = stream.read(buf);
			while (len > 0) {
				bos.write(buf, 0, len);
				len = stream.read(buf);
			}

			byte[] bytes = bos.toByteArray();
			return bytes;
		} catch (IOException e) {
			throw e;
		} finally {
			// Closes the stream on both the normal path and the exception path.
			FileUtility.close(stream);
		}
	}

	/**
	 * Unlike loadBytes, logs which check failed before throwing. The launcher also registers the
	 * resulting package with the scripts manager.
	 */
	public ScriptPackage createScriptPackage(String jwgFileName)
	throws IOException, ScriptPackageException {

		if (jwgFileName == null || "".equals(jwgFileName)) {
			throw new FileNotFoundException("");
		}

		ScriptPackage scriptPackage = null;
		File jwgFile = new File(jwgFileName);
		if(!jwgFile.exists())
		{
			m_logger.error("JWG file does not exist: " + jwgFileName);
			throw new FileNotFoundException(jwgFileName);
		}
		if(!jwgFile.isFile())
		{
			m_logger.error("JWG file specified is not a file: " + jwgFileName);
			throw new FileNotFoundException(jwgFileName);
		}		
		scriptPackage = m_launcher.createScriptPackage(jwgFile);
		return scriptPackage;
	}

	public void startAgent(AbstractJavaAgent ja) throws Exception {
		m_launcher.startAgent(ja);
	}

	/**
	 * m_runOptions is replaced on every call, even when the launcher hands back its existing
	 * agent. The databank preparation timeout goes to the shared DatabankManager only when
	 * databanks are enabled.
	 */
	public AbstractJavaAgent createAgent(
			ScriptPackage scriptPackage, 
			IJavaAgentEventListener resultsListener,
			RunOptions runOptions) throws ScriptPackageException, Exception{
		m_runOptions = runOptions;
		if (runOptions.isUseDatabanks()) {
			DatabankManager.getInstance().setDatabankPreparationTimeout(runOptions.getDatabankPreparationTimeout());
		}
		return m_launcher.createAgent(scriptPackage, resultsListener, runOptions, this);
	}

	/**
	 * The provider is keyed by the package's runtime session id when one exists, otherwise by this
	 * controller's session. The configuration itself always receives the controller session. The
	 * result is kept for getDatabankProvider.
	 */
	public DatabankProvider createStandaloneDatabankProvider(ScriptPackage p) throws DatabankException {

		String agentSession;
		
		if(p.getRuntimeSession() != null){
			agentSession = p.getRuntimeSession().getId();
		} else {
			agentSession = getSession();
		}
		
		databankProvider = DatabankManager.getInstance().getDatabankProvider(
				agentSession, 
				new StandaloneDatabankProviderConfiguration(getSession(), p, p.constructEncryptionServices(), this));
		return databankProvider;
	}

	public IReportSenderCallback getReportSenderCallback() {
		return m_reportSenderCallback;
	}

	public void setReportSenderCallback(IReportSenderCallback reportSenderCallback) {
		this.m_reportSenderCallback = reportSenderCallback;
	}	

	public void setRepositoryOptions (RepositoryOptions repositoryOptions){
		m_repositorySrvc.setRepositoryOptions(repositoryOptions);
	}

	public ISharedDataFetcher getSharedDataFetcher() {
		return this.m_sharedDataManager;
	}

	public String getAgentName() {
		return JWG_CONTROLLER;
	}

	public File getRemoteAsset(IAsset.Type type, String absolutePath,
			boolean useCache, long timeout, TimeUnit timeUnit) {
		return this.m_relativeAssetHelper.getRemoteAsset(type, absolutePath, useCache, TimeoutUtils.truncatedTimeout(timeout, timeUnit, TimeUnit.MILLISECONDS, Integer.MAX_VALUE));
	}

	public File getRemoteAsset(IAsset.Type type, String repository,
			String workspace, String scriptName, boolean useCache, long timeout, TimeUnit timeUnit) {
		return this.m_relativeAssetHelper.getRemoteAsset(type, repository, workspace, scriptName, useCache, TimeoutUtils.truncatedTimeout(timeout, timeUnit, TimeUnit.MILLISECONDS, Integer.MAX_VALUE));
	}

	public File getRelativeAsset(IAsset.Type type, String relPath, String absolutePath, boolean useCache, long timeout, TimeUnit timeUnit) {
		return this.m_relativeAssetHelper.getRelativeAsset(type, relPath, absolutePath, useCache, TimeoutUtils.truncatedTimeout(timeout, timeUnit, TimeUnit.MILLISECONDS, Integer.MAX_VALUE));
	}

	public File getRelativeAsset(IAsset.Type type, String relPath, String repository, String categories,
			String filename, boolean useCache, long timeout, TimeUnit timeUnit) {
		return this.m_relativeAssetHelper.getRelativeAsset(type, relPath, repository, categories, filename, useCache, TimeoutUtils.truncatedTimeout(timeout, timeUnit, TimeUnit.MILLISECONDS, Integer.MAX_VALUE));
	}
	
	public URL getRemoteFile(String fileName) throws IOException {
		throw new UnsupportedOperationException("getRemoteFile");
	}

	public DatabankProvider getDatabankProvider() {
		return databankProvider;
	}
	
	/**
	 * timeout and timeUnit are not passed on to the helper.
	 */
	public File getDynamicDatabank(String repository, String folderPath, 
			String databankFileName, long timeout, TimeUnit timeUnit) throws IOException {
		return this.m_relativeAssetHelper.getDynamicDatabankFile(repository, folderPath, databankFileName);
	}		
	
	/**
	 * This and the next three getters read m_runOptions, so createAgent must have run first;
	 * before that the field is null and the call throws NullPointerException.
	 */
	public int getResultStorePortNumber() {
		return m_runOptions.getResultStorePortNumber();
	}
	
	public String getResultStoreSessionName() {
		return m_runOptions.getResultSessionName();
	}	
	
	public File getResultStoreFolder() {
		return m_runOptions.getResultStoreFolder();
	}
	
	public String getSessionGuid() {
		return m_runOptions.getSessionGuid();
	}	
	
	/**
	 * A null file returns null without consulting the repository service; the same rule holds for
	 * getOwnerRepositoryPath.
	 */
	public String getOwnerRepositoryName(File f) {
		if(f == null) {
			return null;
		}
		return this.m_repositorySrvc.getOwnerRepositoryName(f);
	}
	
	public String getOwnerRepositoryPath(File f) {
		if(f == null) {
			return null;
		}
		return this.m_repositorySrvc.getOwnerRepositoryPath(f);
	}	
}
