package oracle.oats.pro;

import oracle.oats.common.vulogging.report.AbsReport;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

import oracle.oats.common.vulogging.report.BytesBufferWrapper;
import oracle.oats.common.vulogging.report.IBytesReport;
import oracle.oats.common.vulogging.report.VULoggingLevel;

/**
 * One virtual-user display log entry: who logged it (user, script, agent), when, its type and
 * message, and an optional content with its MIME type. As a byte report its fields are written
 * in that order with {@link DataOutputStream}.
 */
public class VULoggingData extends AbsReport implements IBytesReport, Serializable {

	private static final long serialVersionUID = 1L;

	private final int vuId;
	private long timeStamp;
	private String instanceName;
	private String agentName;
	private String messageType;
	private String message;
	private byte[] contentBytes;
	private String contentMimeType;
	private VULoggingLevel level = VULoggingLevel.INFO;
	private int vuRelativeOrderId;
	private int state;
	private String scriptName;
	private long runNumber;
	private long controllerRelativeTime;
	private transient byte[] bytes;

	public VULoggingData(int vuId) {
		this.vuId = vuId;
	}

	public void setInformation(long timeStamp, String instanceName, String agentName, String messageType,
			String message, byte[] contentBytes, String contentMimeType, VULoggingLevel level) {
		this.timeStamp = timeStamp;
		this.instanceName = instanceName;
		this.agentName = agentName;
		this.messageType = messageType;
		this.message = message;
		this.contentBytes = contentBytes;
		this.contentMimeType = contentMimeType;
		this.level = level;
		bytes = null;
	}

	public int getVuId() {
		return vuId;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public String getAgentName() {
		return agentName;
	}

	public String getMessageType() {
		return messageType;
	}

	public String getMessage() {
		return message;
	}

	public byte[] getContentBytes() {
		return contentBytes;
	}

	public String getContentMimeType() {
		return contentMimeType;
	}

	public VULoggingLevel getLevel() {
		return level;
	}

	public int getVuRelativeOrderId() {
		return vuRelativeOrderId;
	}

	public void setVuRelativeOrderId(int orderId) {
		vuRelativeOrderId = orderId;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
		bytes = null;
	}

	public String getScriptName() {
		return scriptName;
	}

	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
		bytes = null;
	}

	public long getRunNumber() {
		return runNumber;
	}

	public void setRunNumber(long runNumber) {
		this.runNumber = runNumber;
		bytes = null;
	}

	public long getControllerRelativeTime() {
		return controllerRelativeTime;
	}

	public void setControllerRelativeTime(long time) {
		controllerRelativeTime = time;
		bytes = null;
	}

	private static void writeString(DataOutputStream out, String s) throws IOException {
		out.writeBoolean(s != null);
		if (s != null)
			out.writeUTF(s);
	}

	private byte[] toBytes() {
		if (bytes == null) {
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bos);
				out.writeInt(vuId);
				out.writeInt(state);
				writeString(out, scriptName);
				out.writeLong(runNumber);
				out.writeLong(timeStamp);
				out.writeLong(controllerRelativeTime);
				writeString(out, instanceName);
				writeString(out, agentName);
				writeString(out, messageType);
				writeString(out, message);
				writeString(out, level == null ? null : level.name());
				out.writeInt(vuRelativeOrderId);
				writeString(out, contentMimeType);
				out.writeInt(contentBytes == null ? -1 : contentBytes.length);
				if (contentBytes != null)
					out.write(contentBytes);
				out.flush();
				bytes = bos.toByteArray();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return bytes;
	}

	public int getBytesLength() {
		return toBytes().length;
	}

	public int writeExternalBytesToBuffer(BytesBufferWrapper buffer) throws IOException {
		byte[] b = toBytes();
		buffer.put(b);
		return b.length;
	}

	private String contentFileName;

	public void setInformation(long timeStamp, String instanceName, String agentName, String messageType, String message,
			byte[] contentBytes, String contentMimeType, VULoggingLevel level, int orderId) {
		setInformation(timeStamp, instanceName, agentName, messageType, message, contentBytes, contentMimeType, level);
		setVuRelativeOrderId(orderId);
	}

	/** The file the content was saved to, when it went to a file. */
	public String getContentFileName() {
		return contentFileName;
	}

	public void setContentFileName(String contentFileName) {
		this.contentFileName = contentFileName;
	}
}
