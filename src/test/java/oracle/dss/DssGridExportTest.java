package oracle.dss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.dss.crosstab.Crosstab;
import oracle.dss.crosstab.CrosstabExcelHTMLExport;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.export.TextExport;
import oracle.dss.table.Table;
import oracle.dss.table.TableExcelHTMLExport;
import oracle.dss.thin.test.LayoutLocalDataSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Table and crosstab views on local data, their spreadsheet and text exports. */
class DssGridExportTest
{
    static
    {
        System.setProperty("java.awt.headless", "true");
    }

    private static String read(File f) throws Exception
    {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    void tableExportsItsRowsToSpreadsheetHtml(@TempDir Path dir) throws Exception
    {
        Table table = new Table();
        table.setDataSource(new LayoutLocalDataSource());
        assertEquals(5, table.getTable().getGrid().getRowCount());
        TableExcelHTMLExport export = new TableExcelHTMLExport(table);
        export.setOutputMode(1);
        File out = dir.resolve("table.htm").toFile();
        export.setFileName(out.getPath());
        export.export();
        String html = read(out);
        assertTrue(html.contains("<td class=\"bibdb\">New York</td>"), html);
        assertTrue(html.contains("class=\"bibch\""));
    }

    @Test
    void tableExportsThePageItsDataIsSetTo(@TempDir Path dir) throws Exception
    {
        oracle.dss.table.RelationalDataSource data = new oracle.dss.table.RelationalDataSource();
        Table table = new Table();
        table.setDataSource(data);
        data.setCurrentPage(1);
        TableExcelHTMLExport export = new TableExcelHTMLExport(table);
        export.setOutputMode(1);
        File out = dir.resolve("page2.htm").toFile();
        export.setFileName(out.getPath());
        export.export();
        // the second page starts with 23, the first with 42
        assertTrue(read(out).contains("<td class=\"bibdb\" x:num=\"23.0\">23</td>"), read(out));
    }

    /** The crosstab's spreadsheet export, for its conversion of date patterns. */
    static class DatePatterns extends CrosstabExcelHTMLExport
    {
        DatePatterns()
        {
            super(new Crosstab());
        }

        String excel(String javaPattern)
        {
            return convertJavaDateFormatToExcelFormat(javaPattern);
        }
    }

    @Test
    void aFullWeekdayAndATwoDigitDayKeepTheirLengthInTheSpreadsheetDateFormat()
    {
        assertEquals("Dddd Dd Mmm Yyyy", new DatePatterns().excel("EEEE dd MMM yyyy"));
    }

    @Test
    void crosstabExportsPageItemsHeadersAndBody(@TempDir Path dir) throws Exception
    {
        Crosstab crosstab = new Crosstab();
        crosstab.setDataSource(new LayoutLocalDataSource());
        CrosstabExcelHTMLExport export = new CrosstabExcelHTMLExport(crosstab);
        export.setOutputMode(1);
        File out = dir.resolve("crosstab.htm").toFile();
        export.setFileName(out.getPath());
        export.export();
        String html = read(out);
        assertTrue(html.contains(">Time:Jan2000<"), html);
        assertTrue(html.contains("<td class=\"bibch\" colspan=3>Geography</td>"));
        assertTrue(html.contains("<td class=\"bibdb\">Paris</td>"));
    }

    @Test
    void textExportWritesCsvRows() throws Exception
    {
        LayoutLocalDataSource ds = new LayoutLocalDataSource();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        new TextExport(ds, ds, pw).export();
        pw.flush();
        assertTrue(sw.toString().contains("\"London\",\"10\",\"2000-01-10\""), sw.toString());
    }

    @Test
    void mergeCopiesOnlyTheAttributesSetOnTheOtherStyle()
    {
        ViewStyle base = new ViewStyle();
        base.setFontSize(14);
        base.clearUsedBits();
        ViewStyle rule = new ViewStyle();
        rule.setFontBold(true);
        base.merge(rule);
        assertTrue(base.isFontBold());
        assertEquals(14, base.getFontSize());
        assertTrue(base.isFontBoldUsed());
        assertFalse(base.isFontSizeUsed());
    }

    @Test
    void stoplightValuesThatDoNotParseAreGivenBack()
    {
        oracle.dss.gridView.FormatModel model = new oracle.dss.gridView.FormatModel();
        model.setLocale(java.util.Locale.US);
        Object[] parsed = new Object[2];
        String[] bad = model.validateValues(new String[]{"Double", "Double"}, new String[]{"12.5", "abc"}, parsed);
        assertEquals(Double.valueOf(12.5), parsed[0]);
        assertNull(parsed[1]);
        assertEquals(1, bad.length);
        assertNull(model.validateValues(new String[]{"Double"}, new String[]{"3"}, new Object[1]));
    }

    @Test
    void aStoplightFormatColoursCellsWithTheViewsColours()
    {
        Crosstab crosstab = new Crosstab();
        crosstab.setGridViewDatabodyStyleManager(new oracle.dss.gridView.GridViewDatabodyStyleManager());
        oracle.dss.gridView.FormatModel model = new oracle.dss.gridView.ASFormatModel((oracle.dss.gridView.GridViewCommon)crosstab);
        oracle.dss.gridView.UIFormat format = model.createSelectionStoplightFormat("Double");
        format.getValueCondition().setBadThreshold(Double.valueOf(20));
        format.getValueCondition().setGoodThreshold(Double.valueOf(50));
        model.applyFormat(format);
        assertEquals(new java.awt.Color(0xff0000), crosstab.getGridViewDatabodyStyleManager()
            .getDataStyle(crosstab, Double.valueOf(10), null, 0, 0, null).getBackground());
    }
}
