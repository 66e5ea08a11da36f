package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Types;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.oats.jagent.scripting.RemoteController;
import oracle.oats.jagent.scripting.ScriptingController;
import oracle.oats.jagent.scripting.messages.IEventMessage;
import oracle.oats.jagent.scripting.messages.events.ResumeEvent;
import oracle.oats.scripting.modules.basic.api.BasicTestOperator;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.basic.api.exceptions.VariableNotFoundException;
import oracle.oats.scripting.modules.basic.api.internal.handlers.CompositeExceptionHandler;
import oracle.oats.scripting.modules.basic.api.internal.utilities.LongPair;
import oracle.oats.scripting.modules.basic.api.internal.utilities.URLReplacementSetting;
import oracle.oats.scripting.modules.basic.api.utilities.BasicVerificationUtility;
import oracle.oats.scripting.modules.utilities.api.Columns;
import oracle.oats.scripting.modules.utilities.api.Row;
import oracle.oats.scripting.modules.utilities.api.SQLQueryTestTable;
import oracle.oats.scripting.modules.utilities.api.Table;
import oracle.oats.scripting.modules.utilities.api.internal.sql.SubQueryUtility;
import oracle.oats.scripting.modules.utilities.api.sql.SQLService;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Rules of the basic API that script steps rest on: wildcard verification, URL replacement,
 * the download time of overlapping requests and the pause on an error; of the utilities: SQL
 * results, sub queries over them and their CSV export.
 */
class BasicApiUtilityRulesTest {

	@TempDir
	Path dir;

	@Test
	void wildcardVerificationMatchesWhenTheLastLiteralAlsoOccursEarlier() throws Exception {
		assertTrue(BasicVerificationUtility.verify("abab", "*ab", null, BasicTestOperator.StringWildCard));
		assertTrue(BasicVerificationUtility.verify("abab", "a*b", null, BasicTestOperator.StringWildCard));
		assertFalse(BasicVerificationUtility.verify("abac", "*ab", null, BasicTestOperator.StringWildCard));
	}

	@Test
	void urlReplacementAddsNoEqualsSignToAQueryStringPair() {
		String setting = "a.example/p?x=1=b.example/q?y=1,c.example/=d.example/=";
		assertEquals("b.example/q?y=1", URLReplacementSetting.replace("http://a.example/p?x=1", setting));
	}

	@Test
	void overlappingDownloadsCountOnce() {
		assertEquals(30, LongPair.getAllConcurrentTime(Arrays.asList(new LongPair(0, 10), new LongPair(5, 20), new LongPair(15, 30))));
	}

	@Test
	void aPauseAnsweredAtOnceResumesTheScript() {
		IteratingVUser vu = new IteratingVUser();
		vu.settings = new VUserSettings();
		vu.settings.set(VariableNotFoundException.ERR_VARIABLE_NOT_FOUND.getValue().toLowerCase(), "pause");
		final CompositeExceptionHandler handler = new CompositeExceptionHandler(vu);
		ScriptingController controller = ScriptingController.getInstance();
		RemoteController before = controller.getRemoteController();
		// The controller replies while the pause event is still being sent.
		controller.setRemoteController(new RemoteController("localhost", 0) {
			@Override
			public void sendEventMessage(IEventMessage msg) {
				handler.onEvent(new ResumeEvent());
			}
		});
		try {
			ErrorRecoveryAction action = assertTimeoutPreemptively(Duration.ofSeconds(10),
					() -> handler.getErrorRecoveryActionAfterPause(VariableNotFoundException.createVariableNotFoundException("user")));
			assertEquals(ErrorRecoveryAction.ReportErrorAndContinue, action);
		} finally {
			controller.setRemoteController(before);
		}
	}

	@Test
	void aQueryKeepsTheFractionOfANumericColumnAndAnUpdateCountsItsOwnRows() throws Exception {
		SQLService sql = new SQLService(null);
		sql.define("db", "org.apache.derby.jdbc.EmbeddedDriver", "jdbc:derby:memory:utilityRules;create=true", "", "");
		sql.connect("db");
		try {
			sql.execute("db", "create table item(name varchar(20), price numeric(8,2))");
			sql.executeUpdate("db", "insert into item values ('pen', 12.50), ('ink', 7.25), ('cap', 1.00)");
			assertEquals("7.25", sql.query("db", "select price from item where name = 'ink'").getRow(0).get(0));
			sql.query("db", "select name from item");
			assertEquals(1, sql.getAffectedRowCount("db", "update item set price = 2 where name = 'pen'", null));
		} finally {
			sql.disconnect("db");
		}
	}

	@Test
	void aSubQueryStoresACharColumnAndALongLowerCaseTextColumnAfterIt() throws Exception {
		Columns columns = new Columns(new String[] { "code", "note" }, new Integer[] { Types.CHAR, Types.VARCHAR });
		String note = String.join("", Collections.nCopies(1500, "x"));
		SQLQueryTestTable stored = new SQLQueryTestTable(columns, Arrays.asList(
				new Row(columns, new String[] { "AB", "short" }), new Row(columns, new String[] { "CD", note })));
		SubQueryUtility sub = new SubQueryUtility();
		sub.connect();
		try {
			SQLQueryTestTable result = sub.applySubQuery(stored, "select * from LAST_RESULT where \"code\" = 'CD'", null);
			assertEquals(1, result.getRowCount());
			assertEquals(note, result.getRow(0).get(1));
		} finally {
			sub.disConnect();
		}
	}

	@Test
	void aSubQueryResultOfMoreThan1024RowsKeepsItsCountOnceItsStatementIsClosed() throws Exception {
		Columns columns = new Columns(new String[] { "n" }, new Integer[] { Types.INTEGER });
		List<Row> rows = new ArrayList<Row>();
		for (int i = 0; i < 1100; i++)
			rows.add(new Row(columns, new String[] { String.valueOf(i) }));
		SubQueryUtility sub = new SubQueryUtility();
		sub.connect();
		try {
			SQLQueryTestTable result = sub.applySubQuery(new SQLQueryTestTable(columns, rows), SubQueryUtility.DEFAULT_SUB_QUERY_STMT, null);
			assertEquals(1100, result.getRowCount());
		} finally {
			sub.disConnect();
		}
	}

	@Test
	void aCsvValueWithAQuoteInsideIsQuotedWhole() throws Exception {
		Columns columns = new Columns(new String[] { "size" });
		File csv = dir.resolve("sizes.csv").toFile();
		new Table(columns, Arrays.asList(new Row(columns, new String[] { "5\" pipe" }))).saveToCSVFile(csv.getPath(), true);
		assertEquals("size\r\n\"5\"\" pipe\"\r\n", new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8));
	}
}
