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

/** View formats, Oracle date pictures and QDRs, with their XML. */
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
        f.setNegCurFmt(BaseViewFormat.NEG_CURFMT_OP_NUM_CUR_CP);
        assertEquals("$1,234,567.89", f.DoubleToString(1234567.891));
        assertEquals(1234.5, f.StringToDouble(f.DoubleToString(1234.5)), 1e-9);
        assertEquals("05-MAR-2024", f.DateToString(date(2024, 3, 5)));

        BaseViewFormat g = new BaseViewFormat();
        g.setLocale(Locale.US);
        g.setXML(new XMLObjectReader(xml(f.getXML(false))).readObjectNode(), null, 0);
        assertEquals("$1,234,567.89", g.DoubleToString(1234567.891));
        assertEquals("05-MAR-2024", g.DateToString(date(2024, 3, 5)));
        assertEquals(BaseViewFormat.NEG_CURFMT_OP_NUM_CUR_CP, g.getNegCurFmt());
    }

    @Test
    void scaleAndPercent()
    {
        BaseViewFormat f = new BaseViewFormat();
        f.setLocale(Locale.US);
        f.setDecimalDigit(1);
        f.setDecimalDigitUsed(true);
        f.setScaleFactor(BaseViewFormat.SCALEFACTOR_THOUSANDS);
        f.setScaleFactorUsed(true);
        assertEquals("1,234.6K", f.DoubleToString(1234567.0));
        f.setScaleFactor(BaseViewFormat.SCALEFACTOR_MILLIONS);
        assertEquals("1.2M", f.DoubleToString(1234567.0));
        f.setScaleFactor(BaseViewFormat.SCALEFACTOR_NONE);
        f.setNumberType(BaseViewFormat.NUMTYPE_PERCENT);
        f.setNumberTypeUsed(true);
        assertEquals("25.6%", f.DoubleToString(0.256));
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
    void oracleDateFormatLaterPictureMidnightAndJulianDay() throws Exception
    {
        OracleDateFormat later = new OracleDateFormat(Locale.US);
        later.setFormatString("fmDD Month YYYY");
        assertEquals("5 March 2024", later.format(date(2024, 3, 5)));

        Calendar c = Calendar.getInstance();
        c.setTime(new OracleDateFormat("YYYY-MM-DD HH:MI AM", Locale.US).parse("2024-03-05 12:30 AM"));
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, c.get(Calendar.DAY_OF_MONTH));

        assertEquals(date(2024, 12, 31).getTime(), new OracleDateFormat("J", Locale.US).parse("2460676").getTime());
    }

    @Test
    void qdrCopiesAndFillsADimensionOnlyQdr()
    {
        QDR q = new QDR("Measures", "Geography:East;Product:Tents");
        assertEquals(q.toString(), new QDR(q).toString());
        assertEquals(q.toString(), q.clone().toString());

        QDR d = new QDR("Measures", "Geography");
        d.addDimMemberPair("Geography", "East");
        assertEquals("Geography:East", d.getDimMemberPairs());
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
