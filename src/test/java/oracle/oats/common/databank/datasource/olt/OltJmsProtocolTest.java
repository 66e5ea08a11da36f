package oracle.oats.common.databank.datasource.olt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

import org.apache.activemq.command.ActiveMQStreamMessage;
import org.junit.jupiter.api.Test;

import oracle.oats.common.databank.datasource.DataSourceFieldException;
import oracle.oats.common.databank.datasource.DatabankDataSource;
import oracle.oats.common.databank.datasource.DatabankDataSourceException;
import oracle.oats.common.databank.datasource.DatabankDataSourceMetadata;
import oracle.oats.common.databank.datasource.DatabankDataSourceMetadata.FieldType;
import oracle.oats.common.databank.datasource.DatabankDataSourceRecord;

/** The databank protocol between agent and controller, over JMS stream messages. */
class OltJmsProtocolTest {

	private static final DatabankDataSourceMetadata META = new DatabankDataSourceMetadata(new String[] { "name", "age", "vip" },
			new FieldType[] { FieldType.STRING, FieldType.INTEGER, FieldType.BOOLEAN });

	/** A value the protocol never sends; counts how often it is read. */
	static class NotAProtocolValue implements Serializable {
		static int reads;

		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			reads++;
			in.defaultReadObject();
		}
	}

	@Test
	void anOpenRequestGivesItsTimeoutButAnotherObjectInItsPlaceIsNotRead() throws Exception {
		ActiveMQStreamMessage open = new ActiveMQStreamMessage();
		DatabankDataSourceJmsProtocol.createOpenRequest(open, "session", "agent-1", "script", "users", TimeUnit.SECONDS, 20);
		open.reset();
		assertEquals(DatabankDataSourceJmsProtocol.REQUEST_OPEN, open.readByte());
		assertEquals(TimeUnit.SECONDS, DatabankDataSourceJmsProtocol.parseOpenRequest(open).getTimeoutUnit());

		ActiveMQStreamMessage other = new ActiveMQStreamMessage();
		for (String s : new String[] { "session", "agent-1", "script", "users" })
			other.writeString(s);
		DatabankDataSourceJmsProtocol.serializeObject(other, new NotAProtocolValue());
		other.writeLong(20);
		other.reset();
		assertThrows(InvalidClassException.class, () -> DatabankDataSourceJmsProtocol.parseOpenRequest(other));
		assertEquals(0, NotAProtocolValue.reads);
	}

	@Test
	void opensADataSourceAndReadsTypedRecords() throws Exception {
		ActiveMQStreamMessage open = new ActiveMQStreamMessage();
		DatabankDataSourceJmsProtocol.createOpenResponse(open, false, "m1", 9, 2, META, EnumSet.of(DatabankDataSource.Capability.values()[0]), null);
		open.reset();
		OpenResponse opened = DatabankDataSourceJmsProtocol.parseOpenResponse(open);
		assertEquals(9, opened.getDataSourceId());
		assertEquals(2, opened.getSize());
		assertEquals(3, opened.getMetadata().getFieldCount());
		assertEquals(FieldType.INTEGER, opened.getMetadata().getFieldType(1));

		// the controller's records are text; they go out typed as the metadata says
		ActiveMQStreamMessage read = new ActiveMQStreamMessage();
		DatabankDataSourceRecord[] records = { new DatabankDataSourceRecord(0, new String[] { "ann", "31", "true" }),
				new DatabankDataSourceRecord(1, new String[] { "bob", "42", "false" }) };
		DatabankDataSourceJmsProtocol.createReadNextResponse(read, 9, false, META, records, 1, 1, null);
		read.reset();
		ReadResponse response = DatabankDataSourceJmsProtocol.parseReadNextResponse(read, opened.getMetadata());
		assertFalse(response.isTimedOut());
		assertEquals(1, response.getRecords().length);
		DatabankDataSourceRecord bob = response.getRecords()[0];
		assertEquals("bob", bob.getString(0));
		assertEquals(42, bob.getInt(1));
		assertFalse(bob.getBoolean(2));
		assertThrows(DataSourceFieldException.class, () -> bob.getLong(1));
	}

	@Test
	void aFieldThatDoesNotMatchItsTypeIsNotSent() {
		DatabankDataSourceRecord[] records = { new DatabankDataSourceRecord(0, new String[] { "ann", "thirty", "true" }) };
		assertThrows(DataSourceFieldException.class,
				() -> DatabankDataSourceJmsProtocol.createReadNextResponse(new ActiveMQStreamMessage(), 9, false, META, records, 0, 1, null));
	}

	@Test
	void theControllersFailureIsThrownAtTheAgent() throws Exception {
		ActiveMQStreamMessage read = new ActiveMQStreamMessage();
		DatabankDataSourceJmsProtocol.createReadNextResponse(read, 9, false, META, null, 0, 0,
				new DatabankDataSourceException("databank users.csv is gone"));
		read.reset();
		DatabankDataSourceException e = assertThrows(DatabankDataSourceException.class,
				() -> DatabankDataSourceJmsProtocol.parseReadNextResponse(read, META));
		assertTrue(e.getMessage().contains("users.csv is gone"));
	}
}
