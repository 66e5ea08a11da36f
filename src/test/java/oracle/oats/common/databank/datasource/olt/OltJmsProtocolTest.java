package oracle.oats.common.databank.datasource.olt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;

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
