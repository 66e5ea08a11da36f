/*
 * Supplies Tamil date text, written entirely as Unicode escapes, to a ListResourceBundle under the
 * eight keys shared by the dateV9 bundles. Month arrays fill slots 0 to 11, day arrays keep slot 0
 * empty before seven names, and the pivot and leniency entries match the other locales.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_ta extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_ta.java 120.0 2005/05/07 08:29:08 appldev noship $";
  /**
   * Evaluating this constant at class initialization records the header with VersionInfo once per
   * class load.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");

  /**
   * Public and argument-free, so ResourceBundle.getBundle can instantiate it.
   */
  public LocaleElements_ta()
  {
  }

  public Object[][] getContents()
  {
    // Unlike the Malayalam bundle, ShortMonth here holds sequences distinct from LongMonth; the
    // first short entry, for instance, is the opening two escapes of the first long one. All seven
    // LongDay entries end in the same closing sequence, and the day arrays stay aligned index for
    // index with slot 0 empty. AmPm and AmPmPeriod share one pair ordered Calendar.AM then
    // Calendar.PM.
    return new Object[][] {
      {"ShortMonth", new String[]{
        "\u0b9c\u0ba9", "\u0baa\u0bbf\u0baa\u0bcd", "\u0bae\u0bbe\u0bb0\u0bcd", "\u0b8f\u0baa\u0bcd",
        "\u0bae\u0bc7", "\u0b9c\u0bc0\u0ba9\u0bcd", "\u0b9c\u0bc0\u0bb2\u0bc8", "\u0b86\u0b95",
        "\u0b9a\u0bc6\u0baa\u0bcd", "\u0b85\u0b95\u0bcd", "\u0ba8\u0bb5", "\u0b9f\u0bbf\u0b9a"}
      },
      {"LongMonth", new String[]{
        "\u0b9c\u0ba9\u0bb5\u0bb0\u0bbf", "\u0baa\u0bbf\u0baa\u0bcd\u0bb0\u0bb5\u0bb0\u0bbf",
        "\u0bae\u0bbe\u0bb0\u0bcd\u0b9a\u0bcd", "\u0b8f\u0baa\u0bcd\u0bb0\u0bb2\u0bcd",
        "\u0bae\u0bc7", "\u0b9c\u0bc0\u0ba9\u0bcd", "\u0b9c\u0bc0\u0bb2\u0bc8", "\u0b86\u0b95\u0bb8\u0bcd\u0b9f\u0bcd",
        "\u0b9a\u0bc6\u0baa\u0bcd\u0b9f\u0bae\u0bcd\u0baa\u0bb0\u0bcd", "\u0b85\u0b95\u0bcd\u0b9f\u0bcb\u0baa\u0bb0\u0bcd",
        "\u0ba8\u0bb5\u0bae\u0bcd\u0baa\u0bb0\u0bcd", "\u0b9f\u0bbf\u0b9a\u0bae\u0bcd\u0baa\u0bb0\u0bcd"}
      },
      {"ShortDay", new String[]{
        "", "\u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1", "\u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd",
        "\u0b9a\u0bc6\u0bb5\u0bb5\u0bbe\u0baf\u0bcd",
        "\u0baa\u0bc1\u0ba4\u0ba9\u0bcd", "\u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd", "\u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf",
        "\u0b9a\u0ba9\u0bbf"}
      },
      {"LongDay", new String[]{
        "", "\u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",
        "\u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0b9f\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",
        "\u0b9a\u0bc6\u0bb5\u0bb5\u0bbe\u0baf\u0bcd\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",
        "\u0baa\u0bc1\u0ba4\u0ba9\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",
        "\u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",
        "\u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",
        "\u0b9a\u0ba9\u0bbf\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8"}
      },
      {"AmPm", new String[]{"\u0b95\u0bbe\u0bb2\u0bc8", "\u0bae\u0bbe\u0bb2\u0bc8"}},
      {"AmPmPeriod", new String[]{"\u0b95\u0bbe\u0bb2\u0bc8", "\u0bae\u0bbe\u0bb2\u0bc8"}},
      {"twoDigitYearStart", new String[]{"1950"}},
      {"isLenient", new String[]{"false"}}
    };
  }
}
