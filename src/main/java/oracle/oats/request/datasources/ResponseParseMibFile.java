package oracle.oats.request.datasources;

import oracle.oats.ejb.BaseMessage;
import oracle.oats.utilities.PrintHelper;

/**
 * Reply to RequestParseMibFile: names the MIB file that was parsed.
 */
public class ResponseParseMibFile extends BaseMessage {

	static final long serialVersionUID = 1L;

	private String m_fileName;

	public ResponseParseMibFile(String taskID, String fileName) {
		super(taskID);
		m_fileName = fileName;
	}

	public String getFileName() {
		return m_fileName;
	}

	public String toString() {
		return "<ResponseParseMibFile taskId=\"" + m_taskID + "\">" + PrintHelper.printObject(m_fileName) + "</ResponseParseMibFile>";
	}
}
