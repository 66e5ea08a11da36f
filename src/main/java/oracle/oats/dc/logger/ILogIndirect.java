package oracle.oats.dc.logger;

/** A context that the log is forwarded to as messages with an id chosen by the log type. */
public interface ILogIndirect {
	int getDebugLevelMessageID(Type type);

	void sendLogMessage(int messageID, String[] parts, String component);
}
