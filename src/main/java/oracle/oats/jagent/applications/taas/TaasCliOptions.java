/*
 * Holds the trial id, execution GUID, local result folder, RFS mount folder and RFS access URL
 * that the result updaters are given with each run; it is a plain mutable holder that checks
 * nothing.
 */
package oracle.oats.jagent.applications.taas;

/**
 * Data structure to hold the user supplied arguments/options
 */
public class TaasCliOptions
{
	
	/**
	 * Option key names for the values below; the debug key has no matching field in this class.
	 */
	public static final String TRIAL_ID = "trialId";
	public static final String EXEC_GUID = "execGUID";
	public static final String LOCAL_RESULT_FOLDER = "localResult";
	public static final String RFS_MNT_FOLDER = "rfsMntFolder";
	public static final String RFS_ACCESS_URL = "rfsAccessUrl";
	public static final String TAAS_DEBUG = "taasDebug";
	
	private int trialId;
	private String exeGUID;
	private String localResult;
	private String rfsMntFolder;
	private String rfsAccessUrl;
	
	/**
	 * Arguments are stored as given, so null strings stay null; the trial id is a primitive and
	 * can never be absent.
	 */
	public TaasCliOptions(int trialId, String exeGUID, String localResult, String rfsMntFolder, String rfsAccessUrl)
	{
		this.trialId = trialId;
		this.exeGUID = exeGUID;
		this.rfsMntFolder = rfsMntFolder;
		this.localResult = localResult;
		this.rfsAccessUrl = rfsAccessUrl;
	}

	public int getTrialId()
	{
		return this.trialId;
	}

	public void setTrialId(int trialId)
	{
		this.trialId = trialId;
	}

	public String getExeGUID()
	{
		return this.exeGUID;
	}

	public void setExeId(String exeGUID)
	{
		this.exeGUID = exeGUID;
	}

	public String getRfsMntFolder()
	{
		return this.rfsMntFolder;
	}

	public void setRfsMntFolder(String rfsFolder)
	{
		this.rfsMntFolder = rfsFolder;
	}

	public String getRfsAccessUrl()
	{
		return rfsAccessUrl;
	}

	public void setRfsAccessUrl(String rfsExportPath)
	{
		this.rfsAccessUrl = rfsExportPath;
	}

	public String getLocalResult()
	{
		return localResult;
	}

	public void setLocalResult(String localResult)
	{
		this.localResult = localResult;
	}
	
	
}
