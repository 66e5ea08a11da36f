package oracle.oats.common.estimation.monitoring.data;

public class HENavigateMessage extends HEBasicMessage 
{
	
	private long downloadSize;

	public long getDownloadSize() {
		return downloadSize;
	}

	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;
	}

	/**
	 * use a given basic message to generate a navigate message
	 * @param message
	 * @param downloadSize
	 */
	public HENavigateMessage(HEBasicMessage message, long downloadSize)
	{
		if(message != null)
		{
			this.setVuid(message.getVuid());
			this.setScriptName(message.getScriptName());
			this.setRecordType(message.getRecordType());
			this.setThreadId(message.getThreadId());
		}
		
		this.setDownloadSize(downloadSize);
	}
	
	
	
}
