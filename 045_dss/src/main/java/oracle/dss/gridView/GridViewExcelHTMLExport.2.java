/*
 * Turns a grid view's format and style settings into the strings an Excel-readable HTML export
 * needs. Number formats are built as Excel two-section codes, positive and negative, by growing
 * two buffers side by side: digits, grouping, decimals and scaling are added to both, then sign,
 * percent and currency decorations are added to each separately. Date formats come from an
 * explicit Oracle or Java pattern when one is set, otherwise from the locale's short date pattern,
 * and are converted by the shared converters. Style conversion wraps a CSSStyle overload and
 * yields null when that overload sets nothing.
 */
package oracle.dss.gridView;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;

public abstract class GridViewExcelHTMLExport
{
  /**
   * Locale handed to NumberFormat.getCurrencyInstance when a currency format is converted.
   */
  private Locale m_locale;

  /**
   * Returns "positive;negative" or null when viewFormat or data is null. For example, leading zero
   * on, separator symbol ",", two decimals with symbol ".", no scaling, plain number type,
   * positive value 0 and negative value 1 give #\,##0\.00;-#\,##0\.00.
   */
  protected String convertViewFormatToExcelNumberFormat(ViewFormat viewFormat, ComponentHandle handle, Object data)
  {
    if ((viewFormat == null) || (data == null))
      return null;
    StringBuffer posNumFmt = new StringBuffer();
    StringBuffer negNumFmt = new StringBuffer();
    // "0" makes the format always show one integer digit, so 0.5 prints as 0.50; "#" prints
    // nothing before the decimal point.
    if (viewFormat.isLeadingZero())
    {
      posNumFmt.append("0");
      negNumFmt.append("0");
    }
    else
    {
      posNumFmt.append("#");
      negNumFmt.append("#");
    }
    // The grouping part goes in front of the digit just added, so the buffers become #\,##0 or
    // ###0; the separator symbol is backslash-escaped so Excel takes it as literal text.
    if (viewFormat.getThousandSeparator() != 0)
    {
      posNumFmt.insert(0, "#\\" + viewFormat.getThousandSeparatorSymbol() + "##");
      negNumFmt.insert(0, "#\\" + viewFormat.getThousandSeparatorSymbol() + "##");
    }
    else
    {
      posNumFmt.insert(0, "###");
      negNumFmt.insert(0, "###");
    }
    // Decimals are written only when the digit count is above zero and a separator is set; the
    // loop adds one "0" per digit, so 2 gives \.00.
    if ((viewFormat.getDecimalDigit() > 0) && (viewFormat.getDecimalSeparator() != 0))
    {
      posNumFmt.append("\\" + viewFormat.getDecimalSeparatorSymbol());
      negNumFmt.append("\\" + viewFormat.getDecimalSeparatorSymbol());

      for (int i = 0; i < viewFormat.getDecimalDigit(); i++)
      {
        posNumFmt.append("0");
        negNumFmt.append("0");
      }
    }
    // Each trailing comma divides the shown value by 1000 in Excel, so scale factor N writes N
    // commas; any other factor adds none. The label test reads the scale-down text, but the text
    // written is the matching Symbol getter, wrapped in backslash-escaped quotes.
    switch (viewFormat.getScaleFactor())
    {
    case 1:
      posNumFmt.append(",");
      negNumFmt.append(",");
      if ((viewFormat.getScaleDownThousands() != null) && (viewFormat.getScaleDownThousands().length() > 0))
      {
        posNumFmt.append("\\\"" + viewFormat.getScaleDownThousandsSymbol() + "\\\"");
        negNumFmt.append("\\\"" + viewFormat.getScaleDownThousandsSymbol() + "\\\"");
      }
      break;
    case 2:
      posNumFmt.append(",,");
      negNumFmt.append(",,");
      if ((viewFormat.getScaleDownMillions() != null) && (viewFormat.getScaleDownMillions().length() > 0))
      {
        posNumFmt.append("\\\"" + viewFormat.getScaleDownMillionsSymbol() + "\\\"");
        negNumFmt.append("\\\"" + viewFormat.getScaleDownMillionsSymbol() + "\\\"");
      }
      break;
    case 3:
      posNumFmt.append(",,,");
      negNumFmt.append(",,,");
      if ((viewFormat.getScaleDownBillions() != null) && (viewFormat.getScaleDownBillions().length() > 0))
      {
        posNumFmt.append("\\\"" + viewFormat.getScaleDownBillionsSymbol() + "\\\"");
        negNumFmt.append("\\\"" + viewFormat.getScaleDownBillionsSymbol() + "\\\"");
      }
      break;
    case 4:
      posNumFmt.append(",,,,");
      negNumFmt.append(",,,,");
      if ((viewFormat.getScaleDownTrillions() != null) && (viewFormat.getScaleDownTrillions().length() > 0))
      {
        posNumFmt.append("\\\"" + viewFormat.getScaleDownTrillionsSymbol() + "\\\"");
        negNumFmt.append("\\\"" + viewFormat.getScaleDownTrillionsSymbol() + "\\\"");
      }
      break;
    case 5:
      posNumFmt.append(",,,,,");
      negNumFmt.append(",,,,,");
      if ((viewFormat.getScaleDownQuadrillions() != null) && (viewFormat.getScaleDownQuadrillions().length() > 0))
      {
        posNumFmt.append("\\\"" + viewFormat.getScaleDownQuadrillionsSymbol() + "\\\"");
        negNumFmt.append("\\\"" + viewFormat.getScaleDownQuadrillionsSymbol() + "\\\"");
      }
      break;
    }
    // Number types 2 and 3 both take a trailing "%", which makes Excel multiply by 100. Negative
    // style 0 adds a leading minus, 1 wraps the value in parentheses, and any other value adds no
    // sign marker.
    if ((viewFormat.getNumberType() == 2) || (viewFormat.getNumberType() == 3))
    {
      posNumFmt.append("%");
      negNumFmt.append("%");
      switch (viewFormat.getNegPctFmt())
      {
      case 0:
        negNumFmt.insert(0, "-");
        break;
      case 1:
        negNumFmt.insert(0, "(");
        negNumFmt.append(")");
      }
    }
    else if (viewFormat.getNumberType() == 1)
    {
      NumberFormat defNumberFormat = NumberFormat.getCurrencyInstance(m_locale);
      DecimalFormat defDecimalFormat = null;
      if ((defNumberFormat instanceof DecimalFormat))
      {
      }

      // Each layout below writes the symbol only when it is non-empty, so a null or empty symbol
      // leaves just the sign and spacing.
      String currSym = viewFormat.getCurrencySymbol();
      if ((!viewFormat.isCurrencySymbolUsed()) && (defDecimalFormat != null))
      {
        currSym = defDecimalFormat.getDecimalFormatSymbols().getCurrencySymbol();
      }
      // The order of insert(0, ...) calls sets the left-to-right order, since the last insert ends
      // up leftmost. With "$", case 10 inserts a space, then the symbol, then "+", giving +\"$\"
      // #\,##0\.00.
      switch (viewFormat.getPosCurFmtValue())
      {
      case 0:
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        break;
      case 1:
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 2:
        posNumFmt.insert(0, " ");
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        break;
      case 3:
        posNumFmt.append(" ");
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 4:
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        posNumFmt.insert(0, "+");
        break;
      case 5:
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        posNumFmt.append("+");
        break;
      case 6:
        posNumFmt.insert(0, "+");
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 7:
        posNumFmt.append("+");
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 8:
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.append("\\\"" + currSym + "\\\"");
        posNumFmt.append("+");
        break;
      case 9:
        posNumFmt.insert(0, "+");
        posNumFmt.append(" ");
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 10:
        posNumFmt.insert(0, " ");
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        posNumFmt.insert(0, "+");
        break;
      case 11:
        posNumFmt.append(" ");
        if ((currSym != null) && (currSym.length() > 0))
          posNumFmt.append("\\\"" + currSym + "\\\"");
        posNumFmt.append("+");
        break;
      }

      // The negative layouts work the same way. For case 0 with "$", the symbol is inserted first
      // and "(" after it, giving (\"$\"#\,##0\.00). Values with no case leave the negative section
      // unchanged.
      switch (viewFormat.getNegCurFmtValue())
      {
      case 0:
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        negNumFmt.insert(0, "(");
        negNumFmt.append(")");
        break;
      case 1:
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        negNumFmt.insert(0, "-");
        break;
      case 2:
        negNumFmt.insert(0, "-");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        break;
      case 3:
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        negNumFmt.append("-");
        break;
      case 4:
        negNumFmt.insert(0, "(");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.append("\\\"" + currSym + "\\\"");
        negNumFmt.append(")");
        break;
      case 5:
        negNumFmt.insert(0, "-");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 6:
        negNumFmt.append("-");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 7:
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.append("\\\"" + currSym + "\\\"");
        negNumFmt.append("-");
        break;
      case 8:
        negNumFmt.insert(0, "-");
        negNumFmt.append(" ");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.append("\\\"" + currSym + "\\\"");
        break;
      case 9:
        negNumFmt.insert(0, " ");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        negNumFmt.insert(0, "-");
        break;
      case 10:
        negNumFmt.append(" ");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.append("\\\"" + currSym + "\\\"");
        negNumFmt.append("-");
        break;

      case 12:
        negNumFmt.insert(0, " ");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.insert(0, "\\\"" + currSym + "\\\"");
        negNumFmt.append("-");
        break;
      // The minus is inserted before the space and the symbol, so the result reads symbol, space,
      // minus, digits.
      case 13:
        negNumFmt.insert(0, "-");
        negNumFmt.insert(0, " ");
        if ((currSym != null) && (currSym.length() > 0))
          negNumFmt.insert(0, "\\\"" + currSym + "\\\"");
      }

    }
    else if (viewFormat.getNumberType() == 0)
    {
      // Plain numbers: value 1 puts "+" in front, value 2 puts it after, and any other value adds
      // nothing.
      switch (viewFormat.getPosNumFmtValue())
      {
      case 1:
        posNumFmt.insert(0, "+");
        break;
      case 2:
        posNumFmt.append("+");
      }

      // Value 0 uses parentheses, 1 a leading minus and 2 a trailing minus.
      switch (viewFormat.getNegNumFmtValue())
      {
      case 0:
        negNumFmt.insert(0, "(");
        negNumFmt.append(")");
        break;
      case 1:
        negNumFmt.insert(0, "-");
        break;
      case 2:
        negNumFmt.append("-");
      }
    }

    // Excel uses the first section for positive values and zero and the second for negatives, so
    // zero always gets the positive decorations.
    String numFmt = posNumFmt.toString() + ";" + negNumFmt.toString();
    return numFmt;
  }

  /**
   * Unlike the number conversion there is no null check, so viewFormat must be non-null; handle
   * and data are not read.
   */
  protected String convertViewFormatToExcelDateFormat(ViewFormat viewFormat, ComponentHandle handle, Object data)
  {
    // An Oracle pattern wins over a Java pattern, and only non-empty patterns count; the locale
    // default is used only when both are missing or empty.
    if ((viewFormat.getOracleDateFormat() != null) && (!viewFormat.getOracleDateFormat().equals("")))
    {
      return convertOracleDateFormatToExcelFormat(viewFormat.getOracleDateFormat());
    }
    if ((viewFormat.getJavaDateFormat() != null) && (!viewFormat.getJavaDateFormat().equals("")))
    {
      return convertJavaDateFormatToExcelFormat(viewFormat.getJavaDateFormat());
    }

    // A format without a locale falls back to the JVM default locale.
    Locale locale = viewFormat.getLocale();
    if (locale == null)
      locale = Locale.getDefault();
    SimpleDateFormat ret = null;
    // Style 3 is DateFormat.SHORT, the locale's compact date pattern.
    DateFormat fmt = DateFormat.getDateInstance(3, locale);
    if ((fmt instanceof SimpleDateFormat))
      ret = (SimpleDateFormat)fmt;
    else {
      // A plain SimpleDateFormat is used only when the locale's formatter is of another class, so
      // a pattern is still available for toPattern.
      ret = new SimpleDateFormat();
    }
    if ((locale.getLanguage().compareTo("th") == 0) && (locale.getCountry().compareTo("TH") == 0))
    {
      ret.setCalendar(new GregorianCalendar(locale));
    }

    // Only the pattern string is passed on, so the result is whatever the Java-to-Excel converter
    // makes of the locale's short pattern.
    return convertJavaDateFormatToExcelFormat(ret.toPattern());
  }

  /**
   * Returns a new CSSStyle only when the three-argument overload reports that it changed it;
   * otherwise it returns null rather than an empty style.
   */
  protected CSSStyle convertViewStyleToCSSStyle(ViewStyle viewStyle, ComponentHandle handle)
  {
    CSSStyle style = new CSSStyle();
    boolean bModified = convertViewStyleToCSSStyle(style, viewStyle, handle);
    if (bModified)
      return style;

    return null;
  }
}
