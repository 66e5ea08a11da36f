/*
 * Writes an AgentProperty to a DataOutput as two length-prefixed strings, name first and then
 * value, and reads that pair back from a DataInput into the shared instance returned by
 * AgentProperty.allocate. Each string is an int count of chars followed by that many two-byte
 * chars, and null is encoded as a count of -1. Every marshal and getFromStream overload reaches
 * this same format, whatever version arguments it receives, so both sides stay compatible.
 */
package oracle.oats.dc.api.utils;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class AgentPropertyMarshaller {
	public static final int INMAN_MAJOR_VERSION = 6;	
	public static final int INMAN_MINOR_VERSION = 0;
	public static final int CURRENT_MAJOR_VERSION = 6; 
	public static final int CURRENT_MINOR_VERSION = 0;	
	public static final int PROTOCOL_VERSION_GREATEST = 5;
	
	public static final byte BOOL_STREAM_VALUE_TRUE = (byte)1;
	public static final byte BOOL_STREAM_VALUE_FALSE = (byte)0;
	

	/**
	 * Marshal method fronts for Protocol specific implementations.
	 * 
	 * @param p : AgentProperty
	 * @param out : DataOutput
	 * @param protocolVersion : int
	 * @param agentMajorVersion : int
	 * @throws IOException
	 */
	public static void marshal(AgentProperty p, DataOutput out,
			final int protocolVersion, final int agentMajorVersion, final int agentMinorVersion,
			final boolean isCallerSendPropertyList) throws IOException

	{
		// A null property is rejected before anything is written, so the stream never gets a
		// partial record.
		if (p == null) {
			throw new NullPointerException(
					"marshal called with null AgentProperty");

		} else {
			// A null value is allowed and written as -1, but a null name is refused here.
			if (p.getAttribute() == null) {
				throw new NullPointerException(
						"marshal called with AgentProperty containing null Atom");
			}

			// The protocol, agent version and property-list arguments do not alter the bytes
			// written.
			marshalInman(p, out);		
		}
	}

	public static void marshal(final AgentProperty p, final DataOutput out)
			throws IOException {
		marshal(p, out, PROTOCOL_VERSION_GREATEST, CURRENT_MAJOR_VERSION, CURRENT_MINOR_VERSION, false);
	}

	public static void marshalInman(final AgentProperty p,
			final DataOutput out) throws IOException 
	{		
		// The order, name then value, must match getFromStreamInman, which reads them back in the
		// same order.
		writePropertyName(p.getAttribute(), out, INMAN_MAJOR_VERSION);
		writePropertyName(p.getValue(), out, INMAN_MAJOR_VERSION);
	}
	

	/**
	 * Marshal from Stream method 
	 * @param in
	 * @param agentMajorVersion
	 * @return the allocated AgentProperty
	 * @throws IOException
	 */
	public static AgentProperty getFromStream(final DataInput in, int agentMajorVersion)
		throws IOException {
		return getFromStreamInman(in);		
	}

	/**
	 * Marshal from Stream method
	 * @param in
	 * @return the allocated AgentProperty
	 * @throws IOException
	 */
	public static AgentProperty getFromStream(final DataInput in)
		throws IOException {
	    return getFromStreamInman(in);		
	}

	protected static AgentProperty getFromStreamInman(final DataInput in)
			throws IOException {

		// Reading stops at the first IOException, such as EOFException on a truncated stream, and
		// no property is allocated then.
		String propName = readPropertyName(in, INMAN_MAJOR_VERSION); 
		String propValue = readPropertyName(in, INMAN_MAJOR_VERSION);

		// Going through allocate returns the cached instance for an already-seen name and value
		// pair rather than a fresh object.
		return AgentProperty.allocate(propName, propValue);
	}
	

	public static String readPropertyName(final DataInput in) 
		throws IOException	{
		return readPropertyName(in, INMAN_MAJOR_VERSION);
	}

	public static String readPropertyName(final DataInput in, int agentMajorVersion)
	  throws IOException {
	    
	    int len = in.readInt();
	    // Any negative count yields null, mirroring the -1 that writePropertyName uses for null.
	    if(len<0)
	    	return null;
	    StringBuilder sz = new StringBuilder();
	    // A count of 0 produces the empty string, which is distinct from the null case.
	    for (int c = 0; c < len; c++) 
	        sz.append(in.readChar());
	  
	    return sz.toString();
	}

	public static void writePropertyName(String s, DataOutput out, int agentMajorVersion)
	    throws IOException {
		if(s == null) {
			// Example: null takes 4 bytes, while "ab" takes 8 bytes, namely the int 2 followed by
			// two 2-byte chars.
			out.writeInt(-1);
		} else {
		    out.writeInt(s.length());
		    out.writeChars(s);
		}
	}
	
	
	/**
	 * Always returns false.
	 *  
	 * @param atomId
	 * @param agentMajorVersion
	 * @param agentMinorVersion
	 * @param bCallerSendPropertyList
	 * @return false
	 */
	private static boolean dontEncryptString(final int atomId, final int agentMajorVersion, final int agentMinorVersion, final boolean bCallerSendPropertyList) {
		return false;
	}

}
