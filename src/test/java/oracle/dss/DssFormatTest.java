package oracle.dss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.util.Calendar;
import java.util.Locale;

import oracle.dss.util.QDR;
import oracle.dss.util.format.BaseViewFormat;
import oracle.dss.util.format.dateFormat.BadOracleDateFormatException;
import oracle.dss.util.format.dateFormat.OracleDateFormat;
import oracle.dss.util.persistence.XMLContext;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.XMLObjectReader;
import oracle.dss.util.xml.XMLObjectWriter;

import org.junit.jupiter.api.Test;

/** 046 job 6: view formats, Oracle date pictures and QDRs, with their XML. */
class DssFormatTest
{
    private static java.sql.Date date(int y, int m, int d)
    {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return new java.sql.Date(c.getTimeInMillis());
    }

    private static String xml(ObjectNode node) throws Exception
    {
        XMLObjectWriter w = new XMLObjectWriter();
        w.writeObjectNode(node);
        return w.toString();
    }

    @Test
    void viewFormatFormatsParsesAndSurvivesXml() throws Exception
    {
        BaseViewFormat f = new BaseViewFormat();
        f.setLocale(Locale.US);
        f.setDecimalDigit(2);
        f.setDecimalDigitUsed(true);
        f.setNumberType(BaseViewFormat.NUMTYPE_CURRENCY);
        f.setNumberTypeUsed(true);
        f.setCurrencySymbol("$");
        f.setCurrencySymbolUsed(true);
        f.setOracleDateFormat("DD-MON-YYYY");
        f.setOracleDateFormatUsed(true);
        assertEquals("$1,234,567.89", f.DoubleToString(1234567.891));
        assertEquals(1234.5, f.StringToDouble(f.DoubleToString(1234.5)), 1e-9);
        assertEquals("05-MAR-2024", f.DateToString(date(2024, 3, 5)));

        BaseViewFormat g = new BaseViewFormat();
        g.setLocale(Locale.US);
        g.setXML(new XMLObjectReader(xml(f.getXML(false))).readObjectNode(), null, 0);
        assertEquals("$1,234,567.89", g.DoubleToString(1234567.891));
        assertEquals("05-MAR-2024", g.DateToString(date(2024, 3, 5)));
    }

    @Test
    void oracleDatePictures() throws Exception
    {
        java.sql.Date d = date(2024, 3, 5);
        OracleDateFormat f = new OracleDateFormat("YYYY/MM/DD", Locale.US);
        assertEquals("2024/03/05", f.format(d));
        assertEquals(d.getTime(), f.parse("2024/03/05").getTime());
        assertEquals("Tuesday, March 5TH", new OracleDateFormat("fmDay, Month DDth", Locale.US).format(d));
        assertEquals("FIFTH", new OracleDateFormat("DDSPTH", Locale.US).format(d));
        assertThrows(BadOracleDateFormatException.class, () -> new OracleDateFormat("DD-XX", Locale.US));
        assertThrows(java.text.ParseException.class, () -> f.parse("2024-13-05x"));
    }

    @Test
    void qdrSurvivesXml() throws Exception
    {
        QDR q = new QDR("Measures", "Geography:East;Product:Tents");
        q.setTarget(new oracle.dss.util.QDRMember("Sales"));
        ObjectNode node = (ObjectNode)q.getXML(new XMLContext());
        QDR r = new QDR();
        r.setXML(new XMLContext(), new XMLObjectReader(xml(node)).readObjectNode());
        assertEquals(q.toString(), r.toString());
        assertEquals("Geography:East;Product:Tents", r.getDimMemberPairs());
    }

    @Test
    void exceptionDialogShowsTheMessage()
    {
        assumeFalse(java.awt.GraphicsEnvironment.isHeadless());
        oracle.dss.util.gui.BIExceptionDialog d = new oracle.dss.util.gui.BIExceptionDialog(
            new java.awt.Frame(), new Exception("Not good."), null, "Something failed.", Locale.US);
        assertEquals("Error", d.getTitle());
        assertTrue(d.getContent() instanceof oracle.dss.util.gui.BIExceptionPanel);
        d.dispose();
    }
}
