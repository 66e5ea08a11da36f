package oracle.oats.dc.api.utils;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Properties;

/**
 * Writes and reads one property (name, then value) of a data collector packet, in the
 * length-prefixed form of AgentPropertyMarshaller.
 */
public final class PropertyMarshaller {

	private PropertyMarshaller() {
	}

	public static void serializeProperty(String key, String value, DataOutput out) throws IOException {
		AgentPropertyMarshaller.writePropertyName(key, out, AgentPropertyMarshaller.INMAN_MAJOR_VERSION);
		AgentPropertyMarshaller.writePropertyName(value, out, AgentPropertyMarshaller.INMAN_MAJOR_VERSION);
	}

	/** Reads one property into props; one with a null name or value is read and dropped. */
	public static void deserializeProperty(DataInput in, Properties props) throws IOException {
		String key = AgentPropertyMarshaller.readPropertyName(in);
		String value = AgentPropertyMarshaller.readPropertyName(in);
		if (key != null && value != null)
			props.setProperty(key, value);
	}
}
