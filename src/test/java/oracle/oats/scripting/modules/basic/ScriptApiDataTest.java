package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A compiled script that uses the data services: the data table (import, change, export of an
 * Excel workbook), the SQL service (against an in-memory Derby database) and the CSV reader.
 */
class ScriptApiDataTest {

	@TempDir
	static Path dir;

	static String report;

	@BeforeAll
	static void runScript() throws Exception {
		try (Workbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(dir.resolve("prices.xlsx").toFile())) {
			Sheet sheet = wb.createSheet("Sheet1");
			String[][] cells = { { "item", "price" }, { "pen", "1.5" }, { "ink", "4" } };
			for (int r = 0; r < cells.length; r++) {
				Row row = sheet.createRow(r);
				for (int c = 0; c < 2; c++)
					row.createCell(c).setCellValue(cells[r][c]);
			}
			wb.write(out);
		}
		Files.write(dir.resolve("users.csv"), "name,role\nann,admin\nbob,user\n".getBytes(StandardCharsets.UTF_8));
		File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/scriptapi/DataScript.java.txt", "data");
		String out = RuntimeScriptRunTest.launch(dir, "-jwg", jwg.getPath());
		assertTrue(out.contains("Agent Finished, exiting."), out);
		report = RuntimeScriptRunTest.report(dir);
	}

	@Test
	void dataTableImportsChangesAndExportsAWorkbook() throws Exception {
		assertTrue(report.contains("datatable rows 2 first pen"), report);
		try (Workbook wb = new XSSFWorkbook(new FileInputStream(dir.resolve("out.xlsx").toFile()))) {
			Sheet sheet = wb.getSheet("Sheet1");
			assertEquals("ink", sheet.getRow(2).getCell(0).getStringCellValue());
			assertEquals(9.5, sheet.getRow(2).getCell(1).getNumericCellValue());
		}
	}

	@Test
	void sqlServiceQueriesADatabase() {
		assertTrue(report.contains("sql rows 1 ink=7"), report);
	}

	@Test
	void csvFileBecomesATable() {
		assertTrue(report.contains("csv rows 2 bob"), report);
	}
}
