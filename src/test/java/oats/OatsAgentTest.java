package oats;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;

import oracle.oats.agent.report.ReportMaker;
import oracle.oats.agent.report.StatusPollReport;
import oracle.oats.common.databank.datasource.CacheDatabankDataSource;
import oracle.oats.common.databank.datasource.CursorDatabankDataSource;
import oracle.oats.common.databank.datasource.CursorDatabankDataSource.CursorLoopingMode;
import oracle.oats.common.databank.datasource.DatabankDataSource;
import oracle.oats.common.databank.datasource.NoSuchRecordException;
import oracle.oats.common.databank.datasource.PooledDatabankDataSource;
import oracle.oats.common.databank.datasource.TableDatabankDataSource;
import oracle.oats.jagent.cntlproxy.databank.DBRecordFetcher;
import oracle.oats.jagent.cntlproxy.databank.DBResult;
import oracle.oats.jagent.cntlproxy.databank.DBUsage;
import oracle.oats.jagent.ivus.VariantListConstructor;
import oracle.oats.pro.VULoggingData;
import oracle.oats.utilities.EncryptionService;
import oracle.oats.utilities.JAEncryptionService;
import oracle.oats.utilities.VariantList;

/**
 * The agent's status reports as the controller gets them, the authentication data it gets from
 * the controller, and its databank chain (a cursor per virtual user over a cache over a pool of
 * sources, as the OLT agent's databank context builds it).
 */
class OatsAgentTest {

	private static DatabankDataSource table(final int records) {
		return new TableDatabankDataSource() {
			protected List<String[]> load() {
				List<String[]> rows = new ArrayList<String[]>();
				rows.add(new String[] { "user" });
				for (int i = 1; i <= records; i++)
					rows.add(new String[] { "u" + i });
				return rows;
			}
		};
	}

	private static String next(DatabankDataSource ds) throws Exception {
		return ds.readNext(TimeUnit.SECONDS, 5).getFields()[0];
	}

	@Test
	void cursorsOverCachedPoolReadTheirRangeAndLoopOrEnd() throws Exception {
		ScheduledExecutorService cleanup = Executors.newScheduledThreadPool(1);
		try {
			DatabankDataSource shared = new CacheDatabankDataSource(
					new PooledDatabankDataSource(new DatabankDataSource[] { table(5), table(5) }), cleanup, 20, 4, 10, 3);
			shared.open(TimeUnit.SECONDS, 5);

			DatabankDataSource looping = new CursorDatabankDataSource(shared, false, true, 2, 3, 3, CursorLoopingMode.LOOP_OVER_RANGE);
			assertEquals(Arrays.asList("u3", "u2", "u3", "u2"),
					Arrays.asList(next(looping), next(looping), next(looping), next(looping)));

			// without a range the cursor runs to the end of the data, and then there is no record
			DatabankDataSource once = new CursorDatabankDataSource(shared, false, false, 0, 0, 4, CursorLoopingMode.NONE);
			assertEquals("u4", next(once));
			assertEquals("u5", next(once));
			assertThrows(NoSuchRecordException.class, () -> next(once));
			once.reset(TimeUnit.SECONDS, 5);
			assertEquals("u4", next(once));
		} finally {
			cleanup.shutdownNow();
		}
	}

	@Test
	void reportMakerWritesAVirtualUsersStatusAsXml() throws Exception {
		StatusPollReport report = new StatusPollReport(7, 4);
		report.setTotalRuns(3);
		report.setCurrentItemName("log<in> & \"pay\"");
		VariantList list = ReportMaker.prepareReport(report);
		String xml = ReportMaker.ConvertReportToXMLString(list);
		assertTrue(xml.startsWith("<Report reportType=\"StatusPoll\" vuID =\"7\" state=\"Running\" subType=\"None\" totalRuns=\"3\" "), xml);
		assertTrue(xml.contains("currentItemName=\"log&lt;in&gt; &amp; &quot;pay&quot;\""), xml);
		assertTrue(xml.endsWith("</Report>\r\n"), xml);
		// it is well-formed XML, and the escaped attribute reads back as given
		assertEquals("log<in> & \"pay\"", DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement().getAttribute("currentItemName"));
		// a report without a list form is not sent
		assertNull(ReportMaker.prepareReport(new VULoggingData(7)));
	}

	@Test
	void aDatabanksBufferedRecordStillReachesItsCallerAfterEveryDatabankHasEnded() throws Exception {
		String[] vars = { "user" };
		DBRecordFetcher fetcher = new DBRecordFetcher(1, new DBUsage[] { new DBUsage("script", vars, "A"), new DBUsage("script", vars, "B") }, null);
		DBResult buffered = new DBResult();
		fetcher.receiveRecord(buffered, "B");
		fetcher.noMoreRecords("A", null);
		fetcher.noMoreRecords("B", null);
		Thread distributor = new Thread(fetcher);
		distributor.setDaemon(true);
		distributor.start();
		distributor.join(500);
		assertSame(buffered, assertTimeoutPreemptively(Duration.ofSeconds(10), () -> fetcher.fetchRecordSync(5000, "B")));
	}

	@Test
	void authenticationEntriesFromTheControllerAreDecrypted() throws Exception {
		EncryptionService crypt = JAEncryptionService.getOldEncryptionService();
		VariantList list = new VariantList();
		list.add(-1); // a negative count is followed by the real one
		list.add(1);
		for (String field : new String[] { "http://shop", "dbu", "ann", "dbp", "s3cret" })
			list.add(crypt.encrypt(field));
		String[][] auth = VariantListConstructor.constructAgentAuthMan(list).getAuthData();
		assertEquals(1, auth.length);
		assertArrayEquals(new String[] { "http://shop", "ann", "s3cret" }, auth[0]);
		assertNull(VariantListConstructor.constructAgentAuthMan(new VariantList()).getAuthData());
	}
}
