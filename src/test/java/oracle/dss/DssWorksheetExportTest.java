package oracle.dss;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.dss.crosstab.Crosstab;
import oracle.dss.dataView.DataviewCommon;
import oracle.dss.table.Table;
import oracle.dss.thin.test.LayoutLocalDataSource;
import oracle.dss.worksheet.Worksheet;
import oracle.dss.worksheet.WorksheetExport;
import oracle.dss.worksheet.WorksheetLayout;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A worksheet export writes the views of each worksheet into one spreadsheet document. */
class DssWorksheetExportTest
{
    static
    {
        System.setProperty("java.awt.headless", "true");
    }

    private static String export(Path dir, Worksheet[] sheets) throws Exception
    {
        WorksheetExport export = new WorksheetExport(sheets);
        export.setOutputMode(1);
        File out = dir.resolve("sheets.htm").toFile();
        // the folder and the file's name, as the export makes the links of the page's images from them
        export.setPath(dir.toString());
        export.setFileName(out.getName());
        export.export();
        StringBuilder all = new StringBuilder(new String(Files.readAllBytes(out.toPath()), "UTF-8"));
        File[] files = out.getParentFile().listFiles();
        for (int i = 0; files != null && i < files.length; i++)
            if (!files[i].equals(out) && files[i].isFile())
                all.append(new String(Files.readAllBytes(files[i].toPath()), "UTF-8"));
        return all.toString();
    }

    @Test
    void twoWorksheetsExportTheirCrosstabAndTable(@TempDir Path dir) throws Exception
    {
        Crosstab crosstab = new Crosstab();
        crosstab.setDataSource(new LayoutLocalDataSource());
        Table table = new Table();
        table.setDataSource(new LayoutLocalDataSource());
        String html = export(dir, new Worksheet[] {
            new Worksheet("Sales by city", new DataviewCommon[] {crosstab}),
            new Worksheet("Sales list", new DataviewCommon[] {table})});
        assertTrue(html.contains(">Time:Jan2000<"), html);
        assertTrue(html.contains("<td class=\"bibch\" colspan=3>Geography</td>"), html);
        assertTrue(html.contains("<td class=\"bibdb1\">New York</td>"), html);
    }

    @Test
    void aWorksheetOfTwoGridsLeavesTheOthersExported(@TempDir Path dir) throws Exception
    {
        Crosstab crosstab = new Crosstab();
        crosstab.setDataSource(new LayoutLocalDataSource());
        Crosstab other = new Crosstab();
        other.setDataSource(new LayoutLocalDataSource());
        Table table = new Table();
        table.setDataSource(new LayoutLocalDataSource());
        String html = export(dir, new Worksheet[] {
            new Worksheet("Sales by city", new DataviewCommon[] {crosstab}),
            new Worksheet("Both", new DataviewCommon[] {other, table})});
        assertTrue(html.contains("<td class=\"bibch\" colspan=3>Geography</td>"), html);
    }

    @Test
    void theGraphOfAWorksheetOnADataFileIsLinkedToItsImage(@TempDir Path dir) throws Exception
    {
        File csv = DssThinGridPageTest.fruit(dir);
        Crosstab crosstab = new Crosstab();
        crosstab.setDataSource(standin.dss.DataViewHost.loadData(csv));
        Path out = dir.resolve("out");
        Files.createDirectory(out);
        String html = export(out, new Worksheet[] {new Worksheet("Fruit", new DataviewCommon[] {crosstab,
            standin.dss.DataViewHost.loadGraph(csv, "BAR_VERT_CLUST")})});
        java.util.regex.Matcher img = java.util.regex.Pattern.compile("<img[^>]* src=\"([^\"]+)\"").matcher(html);
        assertTrue(img.find(), html);
        File image = new File(out.toFile().toURI().resolve(img.group(1).replace('\\', '/')));
        assertTrue(image.isFile() && image.length() > 0, img.group(1));
    }

    @Test
    void aHiddenGridIsLeftOut(@TempDir Path dir) throws Exception
    {
        Table table = new Table();
        table.setDataSource(new LayoutLocalDataSource());
        Worksheet sheet = new Worksheet("Only sheet", new DataviewCommon[] {table});
        assertTrue(export(dir, new Worksheet[] {sheet}).contains("<td class=\"bibdb\">London</td>"));
        sheet.getWorksheetLayout().setVisible(WorksheetLayout.GRID, false);
        assertFalse(export(dir, new Worksheet[] {sheet}).contains("London"));
    }
}
