package oracle.oats.scripting.modules.datatable;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import oracle.oats.scripting.modules.datatable.common.api.poiwrapper.ExtraDataFormatter;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FormulaError;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A data table cell holding an error value is read as its text. */
class ExtraDataFormatterTest {

	@TempDir
	File dir;

	@Test
	void errorCellIsReadAsItsText() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		Cell cell = wb.createSheet("Sheet1").createRow(0).createCell(0);
		cell.setCellErrorValue(FormulaError.DIV0.getCode());
		assertEquals("#DIV/0!", new ExtraDataFormatter(new File(dir, "datatable.xls").getPath()).getFormattedValue(cell));
		wb.close();
	}
}
