// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.excel;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import oracle.apps.xdo.XDOException;
import oracle.xdo.parser.v2.DOMParser;
import oracle.xdo.parser.v2.XMLDocument;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.w3c.dom.NodeList;

/**
 * Fills a spreadsheet template with XML data. The engine's template language is not rebuilt:
 * this stand-in fills the cells whose text is a field tag <?NAME?> with the text of the first
 * data element NAME (a number when it reads as one), and writes the workbook. Workbooks are
 * read and written with Apache POI, the data is parsed with the parser of oracle.xdo.parser.v2.
 */
public class ExcelController {
  protected Properties config = new Properties();
  protected InputStream template;
  protected InputStream data;
  protected OutputStream out;

  public void setConfig(String name, String value) {
    config.setProperty(name, value);
  }

  public void setConfig(Properties p) {
    if (p != null) config.putAll(p);
  }

  public void setConfig(InputStream in) throws IOException {
    config.load(in);
  }

  public void setConfig(String path) throws IOException {
    InputStream in = new FileInputStream(path);
    try {
      config.load(in);
    } finally {
      in.close();
    }
  }

  public void setTemplate(String path) throws IOException {
    template = new FileInputStream(path);
  }

  public void setTemplate(InputStream in) {
    template = in;
  }

  public void setData(String path) throws Exception {
    data = new FileInputStream(path);
  }

  public void setData(InputStream in) throws Exception {
    data = in;
  }

  public void setOutput(OutputStream o) {
    out = o;
  }

  public void setOutput(String path) {
    try {
      out = new FileOutputStream(path);
    } catch (IOException e) {
      throw new IllegalArgumentException(e.getMessage());
    }
  }

  public void process() throws Exception {
    if (template == null || data == null || out == null)
      throw new XDOException("template, data and output must be set");
    DOMParser p = new DOMParser();
    p.parse(data);
    XMLDocument doc = p.getDocument();
    Workbook wb = WorkbookFactory.create(template);
    for (int s = 0; s < wb.getNumberOfSheets(); s++) {
      Sheet sheet = wb.getSheetAt(s);
      for (Row row : sheet)
        for (Cell cell : row) if (cell.getCellTypeEnum() == CellType.STRING) fill(cell, doc);
    }
    wb.write(out);
    out.close();
    template.close();
    data.close();
  }

  private static void fill(Cell cell, XMLDocument doc) {
    String t = cell.getStringCellValue().trim();
    if (!t.startsWith("<?") || !t.endsWith("?>")) return;
    NodeList nl = doc.getElementsByTagName(t.substring(2, t.length() - 2).trim());
    String v = nl.getLength() == 0 ? "" : nl.item(0).getTextContent();
    try {
      cell.setCellValue(Double.parseDouble(v));
    } catch (NumberFormatException e) {
      cell.setCellValue(v);
    }
  }
}
