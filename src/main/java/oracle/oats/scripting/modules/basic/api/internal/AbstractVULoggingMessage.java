package oracle.oats.scripting.modules.basic.api.internal;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.common.vulogging.report.VULoggingLevel;
import oracle.oats.pro.VULoggingData;

public abstract class AbstractVULoggingMessage {

	private final VULoggingMessageType messageType;
	private long startedTime;
	private String instanceName;
	private String message;
	private String contents;
	private byte[] contentBytes;
	private String contentMimeType;
	private int orderId;
	private VULoggingLevel messageLevel = VULoggingLevel.INFO;

	/**
	 * Constructor setting the messageType and messageLevel.
	 * 
	 * @param vuMessageType
	 * @param vuMessageLevel
	 */
	protected AbstractVULoggingMessage(VULoggingMessageType vuMessageType, VULoggingLevel vuMessageLevel) {
		messageType = vuMessageType;
		messageLevel = vuMessageLevel;
	}

	protected AbstractVULoggingMessage(VULoggingMessageType messageType, VULoggingLevel messageLevel,
			String instanceName, int orderId) {
		this(messageType, messageLevel);
		// The instance name is cut to 255 characters here, but setInstanceName stores its argument
		// unchanged.
		this.instanceName = controllLength(instanceName,255);
		this.orderId = orderId;
	}

	/**
	 * Constructor, limiting the message to 2000 characters maximum
	 * 
	 * @param orderId
	 * @param instanceName
	 * @param startedTime
	 * @param messageLevel
	 * @param messageType
	 * @param message
	 * @param contents
	 * @param contentMimeType
	 */
	protected AbstractVULoggingMessage(String instanceName, long startedTime, VULoggingLevel messageLevel,
			VULoggingMessageType messageType, String message, String contents, String contentMimeType, int orderId) {
		this(messageType, messageLevel, instanceName, orderId);
		this.startedTime = startedTime;
		this.contentMimeType = contentMimeType;
		// Messages longer than 2000 characters are truncated to the first 2000.
		this.message = controllLength(message, 2000);
		this.contents = contents;
	}

	/**
	 * Constructor, limiting the message to 2000 characters maximum
	 *
	 * @param orderId
	 * @param instanceName
	 * @param startedTime
	 * @param messageLevel
	 * @param messageType
	 * @param message
	 * @param contents
	 * @param contentMimeType
	 */
	protected AbstractVULoggingMessage(String instanceName, long startedTime, VULoggingLevel messageLevel,
			VULoggingMessageType messageType, String message, byte[] contents, String contentMimeType, int orderId) {
		this(messageType, messageLevel, instanceName, orderId);
		this.startedTime = startedTime;
		this.contentMimeType = contentMimeType;
		this.message = controllLength(message, 2000);
		// When byte contents are given they are used as is in toVULoggingData, taking precedence
		// over string contents.
		this.contentBytes = contents;
	}

	/**
	 * Null passes through; only strings longer than the limit are cut.
	 */
	private String controllLength(String fieldValue, int limit){
		if(fieldValue != null && fieldValue.length()>limit){
			return fieldValue.substring(0,limit);
		}
		return fieldValue;
	}
	
	/**
	 * @return the contents
	 */
	public String getContents() {
		return contents;
	}

	/**
	 * @param contents
	 *            the contents to set
	 */
	public void setContents(String contents) {
		this.contents = contents;
	}

	/**
	 * @return the contentMimeType
	 */
	public String getContentMimeType() {
		return contentMimeType;
	}

	/**
	 * @param contentMimeType
	 *            the contentMimeType to set
	 */
	public void setContentMimeType(String contentMimeType) {
		this.contentMimeType = contentMimeType;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = controllLength(message,2000);
	}

	/**
	 * @return the messageType
	 */
	public String getMessageType() {
		return messageType.toString();
	}

	/**
	 * @return the startedTime
	 */
	public long getStartedTime() {
		return startedTime;
	}

	/**
	 * @param startedTime
	 *            the startedTime to set
	 */
	public void setStartedTime(long startedTime) {
		this.startedTime = startedTime;
	}

	/**
	 * @return the messageLevel
	 */
	public VULoggingLevel getMessageLevel() {
		return messageLevel;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getInstanceName() {
		return this.instanceName;
	}

	private static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
	private static final String CHARSET = "UTF-8"; //$NON-NLS-1$

	protected List<VULoggingData> toVULoggingData(VULogging vuLoggingInstance) {
		List<VULoggingData> dataRecords = new ArrayList<VULoggingData>(1);

		String content = getContents();
		byte[] contents;
		
		// Byte contents take precedence; string contents are encoded as UTF-8, and a null string
		// becomes an empty array.
		if ( contentBytes != null) {
			contents = contentBytes;
		}else {
			try {
				contents = (content != null) ? content.getBytes(CHARSET) : EMPTY_BYTE_ARRAY;
			} catch (UnsupportedEncodingException e) {
				// Falls back to the platform default charset if UTF-8 is reported unsupported.
				contents = (content != null) ? content.getBytes() : EMPTY_BYTE_ARRAY;
			}
		}

		String mimeType = getContentMimeType();

		VULoggingData loggingData = createVULoggingData(vuLoggingInstance, contents, mimeType, getMessageLevel());
		dataRecords.add(loggingData);
		return dataRecords;
	}

	protected VULoggingData createVULoggingData(VULogging vuLoggingInstance, byte[] contentBytes, String mimeType,
			VULoggingLevel logLevel) {
		long timestamp = getStartedTime();
		// A start time of 0 means unset and is replaced by the current time.
		if (timestamp == 0) {
			timestamp = System.currentTimeMillis();
		}
		VULoggingData loggingData = new VULoggingData(vuLoggingInstance.getUserID());
		loggingData.setInformation(timestamp, getInstanceName(), vuLoggingInstance.getAgentName(), getMessageType(),
				getMessage(), contentBytes, mimeType, logLevel, orderId);
		return loggingData;
	}

	/**
	 * Reset the size of contents and message field to fit to the cache size.
	 * 
	 * @param maxSize
	 */
	protected void resetToFitCachedSize(int maxSize) {
		// Non-positive sizes leave both fields unchanged.
		if (maxSize > 0) {
			// An overlong message is cut to maxSize and string contents are dropped; e.g. maxSize
			// 100 with a 150-char message keeps 100 chars and no contents.
			if (message != null && message.length() > maxSize) {
				message = message.substring(0, maxSize);
				contents = null;
			} else {
				if (contents != null) {
					int msgLen = 0;
					if (message != null) {
						msgLen = message.length();
					}
					// Otherwise contents are cut so message plus contents fit, e.g. maxSize 100,
					// 30-char message leaves at most 70 chars of contents.
					if (msgLen + contents.length() > maxSize) {
						contents = contents.substring(0, maxSize - msgLen);
					}
				}
			}
		}
	}
}
