/*
 * Encodes and decodes the bodies of JMS StreamMessages that carry databank data source requests
 * and their replies. A request body is a command byte followed by its arguments. A reply body is
 * the same command byte and a status flag, then either a serialized exception on failure or the
 * command's payload. StreamMessage fields are read in sequence, so every parse method must read
 * the same types in the same order as its create counterpart. Records go field by field, typed by
 * the data source metadata, and object values travel as serialized byte arrays read back through a
 * class filter.
 */
package oracle.oats.common.databank.datasource.olt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;
import javax.jms.StreamMessage;

import oracle.oats.common.databank.datasource.DataSourceFieldException;
import oracle.oats.common.databank.datasource.DataSourceIOException;
import oracle.oats.common.databank.datasource.DatabankDataSource;
import oracle.oats.common.databank.datasource.DatabankDataSourceException;
import oracle.oats.common.databank.datasource.DatabankDataSourceMetadata;
import oracle.oats.common.databank.datasource.DatabankDataSourceRecord;
import oracle.oats.common.databank.datasource.SimpleDatabankDataSourceRecord;

public class DatabankDataSourceJmsProtocol {
	/**
	 * Only static members; the private constructor keeps the class from being instantiated.
	 */
	private DatabankDataSourceJmsProtocol() {
	}

	public static final String REQUEST_QUEUE_JNDI_NAME = "oracle/oats/queue/DatabankDataSourceRequests";
	public static final String RESPONSE_QUEUE_JNDI_NAME = "oracle/oats/queue/DatabankDataSourceResponses";
	
	/**
	 * Command codes that the create*Request methods write as the first byte of each request body.
	 */
	public static final byte REQUEST_OPEN = 0x01;
	public static final byte REQUEST_CLOSE = 0x02;
	public static final byte REQUEST_READ_NEXT = 0x03;
	public static final byte REQUEST_READ_AT = 0x05;
	public static final byte REQUEST_SIZE = 0x07;
	public static final byte REQUEST_RESET = 0x08;
	public static final byte REQUEST_READ_FIRST = 0x09;
	public static final byte REQUEST_READ_LAST = 0x0a;
	
	/**
	 * Each reply code equals its request code, so the command byte at the head of a reply names
	 * the request it answers; each parse*Response checks it against these.
	 */
	public static final byte RESPONSE_OPEN = REQUEST_OPEN;
	public static final byte RESPONSE_CLOSE = REQUEST_CLOSE;
	public static final byte RESPONSE_READ_NEXT = REQUEST_READ_NEXT;
	public static final byte RESPONSE_READ_AT = REQUEST_READ_AT;
	public static final byte RESPONSE_SIZE = REQUEST_SIZE;
	public static final byte RESPONSE_RESET = REQUEST_RESET;
	public static final byte RESPONSE_READ_FIRST = REQUEST_READ_FIRST;
	public static final byte RESPONSE_READ_LAST = REQUEST_READ_LAST;
	
	/**
	 * Name of the int property that createCommonHeader sets to the data source id on every reply.
	 */
	private static final String SELECTOR_DATASOURCE_IDENTIFIER = "I";
	
	/**
	 * Status flag that follows a reply's command byte: OK or TIMEOUT is followed by the payload,
	 * FAILED by a serialized exception and nothing else.
	 */
	private static final byte RESPONSE_FLAG_OK = 0x00;
	private static final byte RESPONSE_FLAG_TIMEOUT = 0x01;
	private static final byte RESPONSE_FLAG_FAILED = 0x7f;
	
	// methods for writing OLT JMS requests and responses
	public static void createCloseRequest(StreamMessage request,
			int dataSourceId) throws JMSException {
		// clearBody empties a reused message and leaves its body writable, and clearProperties
		// drops properties from an earlier use; every create*Request starts this way.
		request.clearBody();
		request.clearProperties();
		request.writeByte(REQUEST_CLOSE);
		request.writeInt(dataSourceId);
	}
	
	public static void createCloseResponse(StreamMessage response, int dataSourceId, boolean timeout, Exception e) throws JMSException, IOException {
		// On success the body is the command byte plus the flag; on failure createCommonHeader has
		// already written FAILED and the exception, so nothing is added.
		if(createCommonHeader(response, RESPONSE_CLOSE, dataSourceId, e)) {
			response.writeByte(timeout ? RESPONSE_FLAG_TIMEOUT : RESPONSE_FLAG_OK);	
		}
	}
	
	public static void createOpenRequest(StreamMessage request, String sessionId, String agentId, String scriptId, String databankId, TimeUnit timeoutUnit, long timeoutUnits) throws JMSException, IOException {
		request.clearBody();
		request.clearProperties();
		
		// Body order is command byte, four strings, serialized time unit, long count;
		// parseOpenRequest reads them back in exactly this order.
		request.writeByte(REQUEST_OPEN);
		request.writeString(sessionId);
		request.writeString(agentId);
		request.writeString(scriptId);
		request.writeString(databankId);
		// The TimeUnit travels as a serialized byte array and passes deserializeObject's filter
		// only because TimeUnit is named there, since its package java.util.concurrent is not
		// otherwise allowed.
		serializeObject(request, timeoutUnit);
		request.writeLong(timeoutUnits);
	}
	
	public static void createOpenResponse(StreamMessage response, boolean timeout, String messageId, int dataSourceId, int size, DatabankDataSourceMetadata metadata, Set<DatabankDataSource.Capability> capabilities, Exception e) throws JMSException, IOException {
		if(createCommonHeader(response, RESPONSE_OPEN, dataSourceId, e)) {
			response.writeByte(timeout ? RESPONSE_FLAG_TIMEOUT : RESPONSE_FLAG_OK);
			// The id is both a header property and this body field; parseOpenResponse reads this
			// body copy.
			response.writeInt(dataSourceId);
			response.writeInt(size);
	
			// Both objects must be serializable, and every class inside them must pass
			// deserializeObject's filter or the reader throws InvalidClassException.
			serializeObject(response, metadata);
			serializeObject(response, capabilities);
		}
		
		// Set outside the success branch, so a failure reply also carries the open request's JMS
		// message ID as its correlation ID.
		response.setJMSCorrelationID(messageId);
	}
	
	public static void createReadAtRequest(StreamMessage request, int dataSourceId,
			int position, int length) throws JMSException {
		request.clearBody();
		request.clearProperties();
		// Body order is command byte, id, position, length, the order parseReadAtRequest reads
		// them in.
		request.writeByte(REQUEST_READ_AT);
		request.writeInt(dataSourceId);
		request.writeInt(position);
		request.writeInt(length);
	}
	
	public static void createReadAtResponse(StreamMessage response, int dataSourceId,
			boolean timeout, DatabankDataSourceMetadata metadata,
			DatabankDataSourceRecord[] records, int offset, int len, Exception e) throws JMSException, DatabankDataSourceException, IOException {
		if(createCommonHeader(response, RESPONSE_READ_AT, dataSourceId, e)) {
			response.writeByte(timeout ? RESPONSE_FLAG_TIMEOUT : RESPONSE_FLAG_OK);
			
			// Writes the count, then records[offset] through records[offset + len - 1]; for
			// example offset 2 and len 3 send records 2, 3 and 4. A len of 0 sends only the count.
			// offset + len beyond records.length throws ArrayIndexOutOfBoundsException after part
			// of the body is written.
			response.writeInt(len);
			for(int i = 0; i < len; i++) {
				DatabankDataSourceRecord record = records[i + offset];
				// The reader must decode with the same metadata or the field types fall out of
				// step.
				writeRecord(response, metadata, record);
			}
		}
	}
	
	public static void createReadFirstRequest(StreamMessage request,
			int dataSourceId) throws JMSException {
		request.clearBody();
		request.clearProperties();
		request.writeByte(REQUEST_READ_FIRST);
		request.writeInt(dataSourceId);
	}
	
	public static void createReadFirstResponse(StreamMessage response, int dataSourceId,
			boolean timeout, DatabankDataSourceMetadata metadata,
			DatabankDataSourceRecord record, Exception e) throws JMSException, DatabankDataSourceException, IOException {
		if(createCommonHeader(response, RESPONSE_READ_FIRST, dataSourceId, e)) {
			response.writeByte(timeout ? RESPONSE_FLAG_TIMEOUT : RESPONSE_FLAG_OK);
			// The record is written even when timeout is true, because the reader always reads one
			// record after a non-failure flag; it must be non-null whenever the metadata has
			// fields.
			writeRecord(response, metadata, record);
		}
	}
	
	public static void createReadLastRequest(StreamMessage request,
			int dataSourceId) throws JMSException {
		request.clearBody();
		request.clearProperties();
		request.writeByte(REQUEST_READ_LAST);
		request.writeInt(dataSourceId);
	}
	
	public static void createReadLastResponse(StreamMessage response, int dataSourceId,
			boolean timeout, DatabankDataSourceMetadata metadata,
			DatabankDataSourceRecord record, Exception e) throws JMSException, DatabankDataSourceException, IOException {
		if(createCommonHeader(response, RESPONSE_READ_LAST, dataSourceId, e)) {
			response.writeByte(timeout ? RESPONSE_FLAG_TIMEOUT : RESPONSE_FLAG_OK);	
			writeRecord(response, metadata, record);
		}
	}
	
	public static void createReadNextRequest(StreamMessage request,
			int dataSourceId, int length) throws JMSException {
		request.clearBody();
		request.clearProperties();
		
		request.writeByte(REQUEST_READ_NEXT);
		request.writeInt(dataSourceId);
		request.writeInt(length);
	}
	
	public static void createReadNextResponse(StreamMessage response, int dataSourceId,
			boolean timeout, DatabankDataSourceMetadata metadata,
			DatabankDataSourceRecord[] records, int offset, int len, Exception e) throws JMSException, DatabankDataSourceException, IOException {
		if(createCommonHeader(response, RESPONSE_READ_NEXT, dataSourceId, e)) {
			response.writeByte(timeout ? RESPONSE_FLAG_TIMEOUT : RESPONSE_FLAG_OK);
			
			// Same layout as the read-at reply: count, then len records starting at
			// records[offset].
			response.writeInt(len);
			for(int i = 0; i < len; i++) {
				DatabankDataSourceRecord record = records[i + offset];
				writeRecord(response, metadata, record);
			}
		}
	}
	
	public static void createResetRequest(StreamMessage request, int dataSourceId) throws JMSException {
		request.clearBody();
		request.clearProperties();
		request.writeByte(REQUEST_RESET);
		request.writeInt(dataSourceId);
	}
	
	public static void createResetResponse(StreamMessage response, int dataSourceId, boolean timeout, Exception e) throws JMSException, IOException {
		if(createCommonHeader(response, RESPONSE_RESET, dataSourceId, e)) {
			response.writeByte(timeout ? RESPONSE_FLAG_TIMEOUT : RESPONSE_FLAG_OK);
		}
	}
	
	public static void createSizeRequest(StreamMessage request, int dataSourceId) throws JMSException {
		request.clearBody();
		request.clearProperties();
		request.writeByte(REQUEST_SIZE);
		request.writeInt(dataSourceId);
	}
	
	public static void createSizeResponse(StreamMessage response, int dataSourceId, boolean timeout, int size, Exception e) throws JMSException, IOException {
		if(createCommonHeader(response, RESPONSE_SIZE, dataSourceId, e)) {
			response.writeByte(timeout ? RESPONSE_FLAG_TIMEOUT : RESPONSE_FLAG_OK);
			// Size follows the flag even on timeout, since parseSizeResponse always reads it.
			response.writeInt(size);
		}
	}
	
	// Methods for parsing OLT JMS requests and responses
	public static CloseRequest parseCloseRequest(StreamMessage request) throws JMSException {
		// Each parse*Request starts at the first argument: the command byte written by
		// create*Request must already have been read off the message, or readInt would take that
		// byte as the id.
		return new CloseRequest(request.readInt());
	}
	
	public static CloseResponse parseCloseResponse(StreamMessage response) throws JMSException, IOException, DatabankDataSourceException {
		// readInt accepts the command byte because StreamMessage converts a byte field to int; a
		// mismatched code throws IllegalStateException before the flag is read.
		int responseCode = response.readInt();
		if(responseCode != RESPONSE_CLOSE) {
			throw new IllegalStateException("invalid response type received " + responseCode);
		}
		
		return new CloseResponse(checkAndThrowError(response));
	}
	
	public static OpenRequest parseOpenRequest(StreamMessage request) throws JMSException, IOException {
		// Java evaluates the arguments left to right, so the four strings, the TimeUnit and the
		// long are read in written order; the message ID comes from the JMS header, not the body.
		return new OpenRequest(request.readString(), request.readString(), request.readString(), request.readString(), request.getJMSMessageID(), (TimeUnit)deserializeObject(request), request.readLong());
		
	}
	
	public static OpenResponse parseOpenResponse(StreamMessage response) throws JMSException, IOException, DatabankDataSourceException {
		int responseCode = response.readInt();
		if(responseCode != RESPONSE_OPEN) {
			throw new IllegalStateException("invalid response type received " + responseCode);
		}
		
		// The flag check runs first, and a failure throws before the body is touched; then id,
		// size, metadata and capabilities are read in the order createOpenResponse wrote them.
		return new OpenResponse(checkAndThrowError(response), response.readInt(), response.readInt(), (DatabankDataSourceMetadata)deserializeObject(response), (Set<DatabankDataSource.Capability>)deserializeObject(response));
	}
	
	public static ReadAtRequest parseReadAtRequest(StreamMessage request) throws JMSException {
		return new ReadAtRequest(request.readInt(), request.readInt(), request.readInt());
	}
	
	public static ReadResponse parseReadAtResponse(StreamMessage response, DatabankDataSourceMetadata metadata) throws JMSException, IOException, DatabankDataSourceException {
		int responseCode = response.readInt();
		if(responseCode != RESPONSE_READ_AT) {
			throw new IllegalStateException("invalid response type received " + responseCode);
		}
		
		// A timeout still leaves the records in the body, so they are read either way.
		boolean timedOut = checkAndThrowError(response);
		// The count written by the replier sizes the array; a count of 0 gives an empty array and
		// reads no records.
		DatabankDataSourceRecord[] records = new DatabankDataSourceRecord[response.readInt()];
		for(int i = 0; i < records.length; i++) {
			// metadata must be the one the replier wrote with, since records carry no type tags.
			records[i] = readRecord(response, metadata);
		}
		
		return new ReadResponse(timedOut, records);
	}
	
	public static ReadFirstRequest parseReadFirstRequest(StreamMessage request) throws JMSException {
		return new ReadFirstRequest(request.readInt());
	}
	
	public static ReadResponse parseReadFirstResponse(StreamMessage response, DatabankDataSourceMetadata metadata) throws JMSException, IOException, DatabankDataSourceException {
		int responseCode = response.readInt();
		if(responseCode != RESPONSE_READ_FIRST) {
			throw new IllegalStateException("invalid response type received " + responseCode);
		}
		
		boolean timedOut = checkAndThrowError(response);
		// Always wraps exactly one record, matching createReadFirstResponse.
		return new ReadResponse(timedOut, new DatabankDataSourceRecord[] { readRecord(response, metadata)});
	}
	
	public static ReadLastRequest parseReadLastRequest(StreamMessage request) throws JMSException {
		return new ReadLastRequest(request.readInt());
	}
	
	public static ReadResponse parseReadLastResponse(StreamMessage response, DatabankDataSourceMetadata metadata) throws JMSException, IOException, DatabankDataSourceException {
		int responseCode = response.readInt();
		if(responseCode != RESPONSE_READ_LAST) {
			throw new IllegalStateException("invalid response type received " + responseCode);
		}
		
		boolean timedOut = checkAndThrowError(response);
		return new ReadResponse(timedOut, new DatabankDataSourceRecord[] {readRecord(response, metadata)});
	}
	
	public static ReadNextRequest parseReadNextRequest(StreamMessage request) throws JMSException {
		return new ReadNextRequest(request.readInt(), request.readInt());
	}
	
	public static ReadResponse parseReadNextResponse(StreamMessage response, DatabankDataSourceMetadata metadata) throws JMSException, IOException, DatabankDataSourceException {
		int responseCode = response.readInt();
		if(responseCode != RESPONSE_READ_NEXT) {
			throw new IllegalStateException("invalid response type received " + responseCode);
		}
		
		boolean timedOut = checkAndThrowError(response);
		DatabankDataSourceRecord[] records = new DatabankDataSourceRecord[response.readInt()];
		for(int i = 0; i < records.length; i++) {
			records[i] = readRecord(response, metadata);
		}
		
		return new ReadResponse(timedOut, records);
	}
	

	public static ResetRequest parseResetRequest(StreamMessage request) throws JMSException {
		return new ResetRequest(request.readInt());
	}
	
	public static ResetResponse parseResetResponse(StreamMessage response) throws JMSException, IOException, DatabankDataSourceException {
		int responseCode = response.readInt();
		if(responseCode != DatabankDataSourceJmsProtocol.RESPONSE_RESET) {
			throw new IllegalStateException("invalid response type received " + responseCode);
		}
		
		return new ResetResponse(checkAndThrowError(response));
		
	}
	
	public static SizeRequest parseSizeRequest(StreamMessage request) throws JMSException {
		return new SizeRequest(request.readInt());
	}
	
	public static SizeResponse parseSizeResponse(StreamMessage response) throws JMSException, IOException, DatabankDataSourceException {
		int responseCode = response.readInt();
		if(responseCode != DatabankDataSourceJmsProtocol.RESPONSE_SIZE) {
			throw new IllegalStateException("invalid response type received " + responseCode);
		}
		
		// The flag is read before the size because the constructor arguments are evaluated left to
		// right.
		return new SizeResponse(checkAndThrowError(response), response.readInt());
	}
	
	// Helper methods
	
	/**
	 * Reads the response flag. Throws the transmitted exception if the request failed.
	 * @return true if the request timed out, otherwise false
	 */
	private static boolean checkAndThrowError(StreamMessage response) throws JMSException, IOException, DatabankDataSourceException {
		byte responseFlag = response.readByte();
		// After FAILED the only remaining field is the serialized exception.
		if(responseFlag == DatabankDataSourceJmsProtocol.RESPONSE_FLAG_FAILED) {
			Exception e = (Exception) deserializeObject(response);
			// DatabankDataSourceException subtypes are rethrown unchanged; any other exception is
			// wrapped in DataSourceIOException, so a failed request always surfaces as a
			// DatabankDataSourceException.
			if(e instanceof DatabankDataSourceException) {
				throw (DatabankDataSourceException) e;
			} else {
				throw new DataSourceIOException(e);
			}
		} else {
			// Any flag other than FAILED or TIMEOUT, OK included, counts as not timed out.
			return (responseFlag == DatabankDataSourceJmsProtocol.RESPONSE_FLAG_TIMEOUT);
		}
	}
	
	/**
	 * Writes the common response header and, if an exception is given, the failure flag and the exception.
	 * @return true if no exception was written and the caller should write the response body
	 */
	private static boolean createCommonHeader(StreamMessage response, byte command, int dataSourceId, Exception e) throws JMSException, IOException {
		// Clearing first lets one message object be reused for each reply.
		response.clearBody();
		response.clearProperties();
		
		// As a property, the id can be read or matched without parsing the body.
		response.setIntProperty(
				SELECTOR_DATASOURCE_IDENTIFIER, dataSourceId);
		response.writeByte(command);
		
		if(e != null) {
			// No timeout flag is written on failure; FAILED takes its place.
			response.writeByte(RESPONSE_FLAG_FAILED);
			serializeObject(response, e);
		}
		
		if(e == null) {
			return true;
		} else {
			return false;
		}
	}
	
	private static DatabankDataSourceRecord readRecord(StreamMessage response,
			DatabankDataSourceMetadata metadata) throws JMSException, DataSourceFieldException {
		// One slot per metadata field; a type outside these eight cases reads nothing and leaves
		// its slot null, just as writeRecord writes nothing for it, so the stream stays aligned.
		Object[] fields = new Object[metadata.getFieldCount()];
		for(int i = 0; i < metadata.getFieldCount(); i++) {
			switch(metadata.getFieldType(i)) {
			case BOOLEAN:
				fields[i] = response.readBoolean();
				break;
			case BYTE:
				fields[i] = response.readByte();
				break;
			case SHORT:
				fields[i] = response.readShort();
				break;
			case INTEGER:
				fields[i] = response.readInt();
				break;
			case LONG:
				fields[i] = response.readLong();
				break;
			case FLOAT:
				fields[i] = response.readFloat();
				break;
			case DOUBLE:
				fields[i] = response.readDouble();
				break;
			case STRING:
				fields[i] = response.readString();
				break;
			}
		}
		
		return new SimpleDatabankDataSourceRecord(fields);
	}

	private static void writeRecord(StreamMessage response,
			DatabankDataSourceMetadata metadata, DatabankDataSourceRecord record) throws JMSException, DataSourceFieldException {
		// Fields are written in metadata order with no count or type tags, so only a reader
		// holding identical metadata can decode them.
		for(int i = 0; i < metadata.getFieldCount(); i++) {
			switch(metadata.getFieldType(i)) {
			case BOOLEAN:
				response.writeBoolean(record.getBoolean(i));
				break;
			case BYTE:
				response.writeByte(record.getByte(i));
				break;
			case SHORT:
				response.writeShort(record.getShort(i));
				break;
			case INTEGER:
				response.writeInt(record.getInt(i));
				break;
			case LONG:
				response.writeLong(record.getLong(i));
				break;
			case FLOAT:
				response.writeFloat(record.getFloat(i));
				break;
			case DOUBLE:
				response.writeDouble(record.getDouble(i));
				break;
			case STRING:
				response.writeString(record.getString(i));
				break;
			}
		}
	}
	
	/**
	 * The unchecked cast means a wrong type shows up as ClassCastException at the caller's cast,
	 * such as (TimeUnit) in parseOpenRequest.
	 */
	@SuppressWarnings("unchecked")
	protected static<T> T deserializeObject(StreamMessage msg) throws IOException, JMSException // Reads a Java object written by serializeObject
	{
		byte[] bytes;
		try{
			// Expects the single byte-array field that serializeObject wrote.
			bytes = (byte[]) msg.readObject();
			ByteArrayInputStream bis = new ByteArrayInputStream( bytes );
			ObjectInputStream ois = new ObjectInputStream( bis ) {
				// Only what serializeObject writes is read: the time unit, the data source metadata and
				// capabilities, java.lang and java.util values and exceptions. Any other class is
				// refused before an object of it is made.
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					Class<?> cl = super.resolveClass(desc);
					Class<?> type = cl;
					// Arrays are judged by their innermost element type, so String[][] is checked
					// as String.
					while (type.isArray())
						type = type.getComponentType();
					// The package is the name up to the last dot, so java.util.HashSet gives
					// java.util; Math.max keeps a dotless name from calling substring(0, -1). Only
					// exact package names match, so subpackages are refused unless named
					// explicitly.
					String pkg = type.getName().substring(0, Math.max(0, type.getName().lastIndexOf('.')));
					// Throwable subclasses from any package pass, which lets checkAndThrowError
					// read a transmitted exception.
					if (!type.isPrimitive() && type != TimeUnit.class && !pkg.equals("oracle.oats.common.databank.datasource")
							&& !pkg.equals("java.lang") && !pkg.equals("java.util") && !Throwable.class.isAssignableFrom(type))
						throw new InvalidClassException(desc.getName(), "Unexpected class in databank message");
					return cl;
				}
			};
			try {
				return (T) ois.readObject();
			} finally {
				ois.close();
			}
		}
		catch (ClassNotFoundException e){
			// The filter's InvalidClassException is already an IOException and passes through
			// unchanged; ClassNotFoundException, for a class that cannot be loaded here, is
			// wrapped so callers handle one failure type.
			throw new IOException("deserialization failed", e);
		}
	}
	
	/**
	 * Writes o as one self-contained serialized byte array, so deserializeObject can take it back
	 * with a single readObject.
	 */
	protected static void serializeObject(StreamMessage msg, Object o) throws IOException, JMSException
	{
		// 768 is only the starting capacity; the buffer grows for larger objects.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream(768);
		ObjectOutputStream objStream = new ObjectOutputStream(outStream);

		try {	
			objStream.writeObject(o);
			objStream.flush();
		} finally {
			// flush and close push all buffered block data into outStream before toByteArray
			// copies it.
			objStream.close();
		}
		
		byte[] arr = outStream.toByteArray();
		// Sent as a byte-array field, because StreamMessage.writeObject accepts only boxed
		// primitives, strings and byte arrays.
		msg.writeObject(arr);
	}
	

}
