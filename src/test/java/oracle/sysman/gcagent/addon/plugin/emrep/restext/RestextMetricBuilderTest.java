package oracle.sysman.gcagent.addon.plugin.emrep.restext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import oracle.sysman.emInternalSDK.muws.common.api.metric.MetricGroupDefinition;
import oracle.sysman.emInternalSDK.muws.common.api.metric.ResponseMessage;
import oracle.sysman.emInternalSDK.muws.common.api.property.QueryProperties;
import oracle.sysman.emSDK.agent.datacollection.CollectionFactory;
import oracle.sysman.emSDK.agent.datacollection.CollectionResult;
import oracle.sysman.emSDK.agent.datacollection.CollectionRow;

/** The REST-extension metric builder: a JSON metric response becomes the rows of a table, keys first. */
class RestextMetricBuilderTest {

	private static final String RESPONSE = "{\"result\":{\"columnName\":[\"KEY:host\",\"cpu\",\"mem\"],"
			+ "\"metricData\":{\"data\":[{\"key\":{\"column\":{\"name\":\"host\",\"value\":\"h1\"}},\"data\":[\"12\",\"800\"]},"
			+ "{\"key\":{\"column\":{\"name\":\"host\",\"value\":\"h2\"}},\"data\":[\"7\",\"300\"]}]}}}";

	private static CollectionResult build(String body, QueryProperties props) throws Exception {
		return new MetricDataResultJSONBuilder().getCollectionResult(props, new CollectionFactory(), new MetricGroupDefinition(),
				new ResponseMessage(body));
	}

	private static String row(CollectionRow row, int columns) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < columns; i++)
			sb.append(row.getCollectionValueIdx(i)).append(i + 1 < columns ? "," : "");
		return sb.toString();
	}

	@Test
	void writesKeysThenValuesPerRow() throws Exception {
		CollectionResult result = build(RESPONSE, new QueryProperties());
		assertEquals(2, result.getCollectionRows().size());
		assertEquals("h1,12,800", row(result.getCollectionRows().get(0), 3));
		assertEquals("h2,7,300", row(result.getCollectionRows().get(1), 3));
	}

	@Test
	void theColumnTypesPickAndOrderTheColumns() throws Exception {
		QueryProperties props = new QueryProperties();
		props.setProperty("ColType", "mem:NUMBER,host:STRING");
		CollectionRow first = build(RESPONSE, props).getCollectionRows().get(0);
		assertEquals("800,h1", row(first, 2));
		assertNull(first.getCollectionValueIdx(2));
	}

	@Test
	void anErrorMessageFailsTheCollection() {
		Exception e = assertThrows(Exception.class, () -> build("{\"exMsg\":\"metric unknown\"}", new QueryProperties()));
		assertEquals("metric unknown", e.getMessage());
	}

	@Test
	void aCutOffBodyFailsAsAParseError() {
		Exception e = assertThrows(Exception.class, () -> build(RESPONSE.substring(0, RESPONSE.length() - 1), new QueryProperties()));
		assertEquals("Unable to parse as json result", e.getMessage());
	}
}
