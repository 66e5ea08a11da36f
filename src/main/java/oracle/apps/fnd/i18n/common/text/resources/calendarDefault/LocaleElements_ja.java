/*
 * Supplies Japanese-locale calendar and time resources through the ListResourceBundle contract:
 * date format masks, time-of-day settings, a table of localized time zone display names and an
 * ordered list of era names. Field initializers and two static blocks run in textual order during
 * class initialization, so the shared Hashtable exists before the first block fills it, and the
 * era array is assigned by the second block. Once that initialization finishes, getContents builds
 * its key/value table, placing the two shared objects in it by reference beside plain string
 * entries. Callers read the string entries with getString, the timezone table with getObject and
 * the era list with getStringArray, because ResourceBundle casts each value to the type the
 * accessor asks for.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

// public class
// =========================================================================
public class LocaleElements_ja extends ListResourceBundle
{
  // public static constant for RCS ID
  // =======================================================================
  public static final String RCS_ID =
    "$Header: LocaleElements_ja.java 120.1 2006/01/18 20:11:35 devuser noship $" ;

  /**
   * Evaluated during class initialization after RCS_ID, so the header string passed to
   * recordClassVersion is already assigned when the call runs. The boolean result is kept in this
   * public constant and is not read anywhere else in this class.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");


  // private static variables
  // =======================================================================
  private static Hashtable m_TimezoneRes = new Hashtable();
  /**
   * Declared without an initializer, so it holds the default null until the second static block
   * assigns it. getContents returns this same array reference rather than a copy, so an element
   * written through any reference obtained from the bundle is seen by every later reader.
   */
  private static String[] m_JapaneseEraRes;

  // contents table
  // =======================================================================
  public Object [][] getContents()
  {
      // Builds a new outer array on each call, yet both non-string values are the shared static
      // objects themselves, not copies. ListResourceBundle rejects a pair with a null key or
      // value, and JapaneseEra is non-null because class initialization ran both static blocks
      // first. Keys match exactly, including the spaces in Time Zone Resources. Values such as
      // Time_Digit are strings, so readers must parse them. Quoted text in the masks is literal in
      // SimpleDateFormat pattern syntax; for month 4 day 9, yy/MM/dd pads to 04/09 while the long
      // mask's M and d print 4 and 9.
      return new Object[][] {
        { "Date_Short_Format_Mask", "yy/MM/dd" },
		{ "Date_Long_Format_Mask", "yyyy'\u5E74'M'\u6708'd'\u65E5' EEEE" },
        { "Date_Medium_Format_Mask", "yyyy/MM/dd" },
		{ "Date_Month_Year_Format_Mask", "yyyy'\u5E74'M'\u6708'" },
		{ "Date_Dow_Month_Day_Format_Mask", "M'\u6708'd'\u65E5' EEEE" },
		{ "Time_AM_PM_Position", "1" },
        { "Time_PM_Symbol", "\u5348\u5F8C" },
        { "Time_AM_Symbol", "\u5348\u524D" },       
		{ "Time_AM_PM", "1" },
		{ "Time_Digit", "1" },
        { "Time_Separator", ":" },
        { "Calendar_Start_Dow", "1" },
		{ "Time Zone Resources", m_TimezoneRes },
        { "JapaneseEra", m_JapaneseEraRes }
      };
  } // end method

  // static block for timezone init
  // =======================================================================
  static {
    // Runs after the field initializers above, so m_TimezoneRes already holds an empty Hashtable.
    // Moving this block above that declaration would make this first put throw
    // NullPointerException. Each key is a time zone ID string and each value is a Unicode-escaped
    // display string. A key absent from the table makes Hashtable.get return null, so a caller
    // needs its own fallback. A second put on an existing key would silently replace the earlier
    // value, so the lower line would win.
    m_TimezoneRes.put("Africa/Abidjan", "\u30A2\u30D3\u30B8\u30E3\u30F3");
    m_TimezoneRes.put("Africa/Accra", "\u30A2\u30AF\u30E9");
    m_TimezoneRes.put("Africa/Addis_Ababa", "\u30A2\u30B8\u30B9\u30FB\u30A2\u30D9\u30D0");
    m_TimezoneRes.put("Africa/Algiers", "\u30A2\u30EB\u30B8\u30A7");
    m_TimezoneRes.put("Africa/Asmera", "\u30A2\u30B9\u30E1\u30E9");
    m_TimezoneRes.put("Africa/Bamako", "\u30D0\u30DE\u30B3");
    m_TimezoneRes.put("Africa/Bangui", "\u30D0\u30F3\u30AE");
    m_TimezoneRes.put("Africa/Banjul", "\u30D0\u30F3\u30B8\u30E5\u30EB");
    m_TimezoneRes.put("Africa/Bissau", "\u30D3\u30B5\u30A6");
    m_TimezoneRes.put("Africa/Blantyre", "\u30D6\u30E9\u30F3\u30BF\u30A4\u30A2");
    m_TimezoneRes.put("Africa/Brazzaville", "\u30D6\u30E9\u30B6\u30D3\u30EB");
    m_TimezoneRes.put("Africa/Bujumbura", "\u30D6\u30B8\u30E5\u30F3\u30D6\u30E9");
    m_TimezoneRes.put("Africa/Cairo", "\u30AB\u30A4\u30ED");
    m_TimezoneRes.put("Africa/Casablanca", "\u30AB\u30B5\u30D6\u30E9\u30F3\u30AB");
    m_TimezoneRes.put("Africa/Ceuta", "\u30BB\u30A6\u30BF");
    m_TimezoneRes.put("Africa/Conakry", "\u30B3\u30CA\u30AF\u30EA");
    m_TimezoneRes.put("Africa/Dakar", "\u30C0\u30AB\u30FC\u30EB");
    m_TimezoneRes.put("Africa/Dar_es_Salaam", "\u30C0\u30EB\u30FB\u30A8\u30B9\u30FB\u30B5\u30E9\u30FC\u30E0");
    m_TimezoneRes.put("Africa/Djibouti", "\u30B8\u30D6\u30C1");
    m_TimezoneRes.put("Africa/Douala", "\u30C9\u30A5\u30A2\u30E9");
    m_TimezoneRes.put("Africa/El_Aaiun", "\u30A8\u30EB\u30FB\u30A2\u30A4\u30A6\u30F3");
    m_TimezoneRes.put("Africa/Freetown", "\u30D5\u30EA\u30FC\u30BF\u30A6\u30F3");
    m_TimezoneRes.put("Africa/Gaborone", "\u30AC\u30DC\u30ED\u30FC\u30CD");
    m_TimezoneRes.put("Africa/Harare", "\u30CF\u30E9\u30EC");
    m_TimezoneRes.put("Africa/Johannesburg", "\u30E8\u30CF\u30CD\u30B9\u30D6\u30EB\u30B0");
    m_TimezoneRes.put("Africa/Kampala", "\u30AB\u30F3\u30D1\u30E9");
    m_TimezoneRes.put("Africa/Khartoum", "\u30CF\u30EB\u30C8\u30A5\u30FC\u30E0");
    m_TimezoneRes.put("Africa/Kigali", "\u30AD\u30AC\u30EA");
    m_TimezoneRes.put("Africa/Kinshasa", "\u30AD\u30F3\u30B7\u30E3\u30B5");
    m_TimezoneRes.put("Africa/Lagos", "\u30E9\u30B4\u30B9");
    m_TimezoneRes.put("Africa/Libreville", "\u30EA\u30FC\u30D6\u30EB\u30D3\u30EB");
    m_TimezoneRes.put("Africa/Lome", "\u30ED\u30E1");
    m_TimezoneRes.put("Africa/Luanda", "\u30EB\u30A2\u30F3\u30C0");
    m_TimezoneRes.put("Africa/Lubumbashi", "\u30EB\u30D6\u30F3\u30D0\u30B7");
    m_TimezoneRes.put("Africa/Lusaka", "\u30EB\u30B5\u30AB");
    m_TimezoneRes.put("Africa/Malabo", "\u30DE\u30E9\u30DC");
    m_TimezoneRes.put("Africa/Maputo", "\u30DE\u30D7\u30C8");
    m_TimezoneRes.put("Africa/Maseru", "\u30DE\u30BB\u30EB");
    m_TimezoneRes.put("Africa/Mbabane", "\u30E0\u30D0\u30D0\u30CD");
    m_TimezoneRes.put("Africa/Mogadishu", "\u30E2\u30AC\u30C7\u30A3\u30B7\u30AA");
    m_TimezoneRes.put("Africa/Monrovia", "\u30E2\u30F3\u30ED\u30D3\u30A2");
    m_TimezoneRes.put("Africa/Nairobi", "\u30CA\u30A4\u30ED\u30D3");
    m_TimezoneRes.put("Africa/Ndjamena", "\u30F3\u30B8\u30E3\u30E1\u30CA");
    m_TimezoneRes.put("Africa/Niamey", "\u30CB\u30A2\u30E1\u30FC");
    m_TimezoneRes.put("Africa/Nouakchott", "\u30CC\u30A2\u30AF\u30B7\u30E7\u30C3\u30C8");
    m_TimezoneRes.put("Africa/Ouagadougou", "\u30EF\u30AC\u30C9\u30A5\u30B0\u30FC");
    m_TimezoneRes.put("Africa/Porto-Novo", "\u30DD\u30EB\u30C8\u30CE\u30DC");
    m_TimezoneRes.put("Africa/Sao_Tome", "\u30B5\u30F3\u30FB\u30C8\u30FC\u30E1");
    m_TimezoneRes.put("Africa/Timbuktu", "\u30C6\u30A3\u30F3\u30D6\u30AF\u30C8\u30A5");
    m_TimezoneRes.put("Africa/Tripoli", "\u30C8\u30EA\u30DD\u30EA");
    m_TimezoneRes.put("Africa/Tunis", "\u30C1\u30E5\u30CB\u30B9");
    m_TimezoneRes.put("Africa/Windhoek", "\u30D3\u30F3\u30C8\u30D5\u30C3\u30AF");
    // America IDs start here. The lines are kept in key order only for readers; Hashtable
    // enumeration does not follow insertion order, so iterating keys() or entrySet() yields the
    // entries in an unrelated order.
    m_TimezoneRes.put("America/Adak", "\u30A2\u30C0\u30C3\u30AF");
    m_TimezoneRes.put("America/Anchorage", "\u30A2\u30F3\u30AB\u30EC\u30C3\u30B8");
    m_TimezoneRes.put("America/Anguilla", "\u30A2\u30F3\u30B0\u30A3\u30E9");
    m_TimezoneRes.put("America/Antigua", "\u30A2\u30F3\u30C6\u30A3\u30B0\u30A2");
    m_TimezoneRes.put("America/Araguaina", "\u30A2\u30E9\u30B0\u30A2\u30EA");
    m_TimezoneRes.put("America/Aruba", "\u30A2\u30EB\u30D0");
    m_TimezoneRes.put("America/Asuncion", "\u30A2\u30B9\u30F3\u30B7\u30AA\u30F3");
    m_TimezoneRes.put("America/Barbados", "\u30D0\u30EB\u30D0\u30C9\u30B9");
    m_TimezoneRes.put("America/Belem", "\u30D9\u30EC\u30F3");
    m_TimezoneRes.put("America/Belize", "\u30D9\u30EA\u30FC\u30BA");
    m_TimezoneRes.put("America/Boa_Vista", "\u30DC\u30A2\u30D3\u30B9\u30BF");
    m_TimezoneRes.put("America/Bogota", "\u30DC\u30B4\u30BF");
    m_TimezoneRes.put("America/Boise", "\u30DC\u30A4\u30B8\u30FC");
    m_TimezoneRes.put("America/Buenos_Aires", "\u30D6\u30A8\u30CE\u30B9\u30FB\u30A2\u30A4\u30EC\u30B9");
    m_TimezoneRes.put("America/Cambridge_Bay", "\u30B1\u30F3\u30D6\u30EA\u30C3\u30B8\u30FB\u30D9\u30A4");
    m_TimezoneRes.put("America/Cancun", "\u30AB\u30F3\u30AF\u30F3");
    m_TimezoneRes.put("America/Caracas", "\u30AB\u30E9\u30AB\u30B9");
    m_TimezoneRes.put("America/Catamarca", "\u30AB\u30BF\u30DE\u30EB\u30AB");
    m_TimezoneRes.put("America/Cayenne", "\u30AB\u30A4\u30A8\u30F3\u30CC"); 
    m_TimezoneRes.put("America/Cayman", "\u30B1\u30A4\u30DE\u30F3");
    // Lookups are by exact ID, not by offset. A zone reached through a custom ID such as GMT-06:00
    // finds no entry here, even when its offset matches this zone's.
    m_TimezoneRes.put("America/Chicago", "\u4E2D\u90E8\u6A19\u6E96\u6642");
    m_TimezoneRes.put("America/Chihuahua", "\u30C1\u30EF\u30EF");
    m_TimezoneRes.put("America/Cordoba", "\u30B3\u30EB\u30C9\u30D0");
    m_TimezoneRes.put("America/Costa_Rica", "\u30B3\u30B9\u30BF\u30EA\u30AB");
    m_TimezoneRes.put("America/Cuiaba", "\u30AF\u30A4\u30A2\u30D0");
    m_TimezoneRes.put("America/Curacao", "\u30AD\u30E5\u30E9\u30BD\u30FC");
    m_TimezoneRes.put("America/Dawson", "\u30C9\u30FC\u30BD\u30F3");
    m_TimezoneRes.put("America/Dawson_Creek", "\u30C9\u30FC\u30BD\u30F3\u30FB\u30AF\u30EA\u30FC\u30AF");
    m_TimezoneRes.put("America/Denver", "\u5C71\u5730\u6A19\u6E96\u6642");
    m_TimezoneRes.put("America/Detroit", "\u30C7\u30C8\u30ED\u30A4\u30C8");
    m_TimezoneRes.put("America/Dominica", "\u30C9\u30DF\u30CB\u30AB");
    m_TimezoneRes.put("America/Edmonton", "\u30A8\u30C9\u30E2\u30F3\u30C8\u30F3");
    m_TimezoneRes.put("America/El_Salvador", "\u30A8\u30EB\u30B5\u30EB\u30D0\u30C9\u30EB");
    m_TimezoneRes.put("America/Fortaleza", "\u30D5\u30A9\u30EB\u30BF\u30EC\u30B6");
    m_TimezoneRes.put("America/Glace_Bay", "\u30B0\u30EC\u30FC\u30B9\u30FB\u30D9\u30A4");
    m_TimezoneRes.put("America/Godthab", "\u30B4\u30C3\u30C8\u30DB\u30FC\u30D7");
    m_TimezoneRes.put("America/Goose_Bay", "\u30B0\u30FC\u30B9\u30FB\u30D9\u30A4");
    m_TimezoneRes.put("America/Grand_Turk", "\u30B0\u30E9\u30F3\u30C9\u30FB\u30BF\u30FC\u30AF");
    m_TimezoneRes.put("America/Grenada", "\u30B0\u30EC\u30CA\u30C0");
    m_TimezoneRes.put("America/Guadeloupe", "\u30B0\u30A2\u30C9\u30EB\u30FC\u30D7\u5CF6");
    m_TimezoneRes.put("America/Guatemala", "\u30B0\u30A2\u30C6\u30DE\u30E9");
    m_TimezoneRes.put("America/Guayaquil", "\u30B0\u30A2\u30E4\u30AD\u30EB");
    m_TimezoneRes.put("America/Guyana", "\u30AC\u30A4\u30A2\u30CA");
    m_TimezoneRes.put("America/Halifax", "\u30CF\u30EA\u30D5\u30A1\u30C3\u30AF\u30B9");
    m_TimezoneRes.put("America/Havana", "\u30CF\u30D0\u30CA");
    m_TimezoneRes.put("America/Hermosillo", "\u30A8\u30EB\u30E2\u30B7\u30E8");
    // This ID has three segments, and its display value also carries a literal slash between two
    // escaped parts. Code that splits a display value on a slash would get two pieces here, where
    // most entries give one.
    m_TimezoneRes.put("America/Indiana/Knox", "\u30A4\u30F3\u30C7\u30A3\u30A2\u30CA/\u30CE\u30AF\u30B9");
    m_TimezoneRes.put("America/Indiana/Marengo", "\u30A4\u30F3\u30C7\u30A3\u30A2\u30CA/\u30DE\u30EC\u30F3\u30B4");
    m_TimezoneRes.put("America/Indiana/Vevay", "\u30A4\u30F3\u30C7\u30A3\u30A2\u30CA/\u30D3\u30D9\u30FC");
    // The two-segment America/Indianapolis key is independent of the three-segment America/Indiana
    // keys above. A lookup never falls back from one form to the other, so each spelling needs its
    // own line.
    m_TimezoneRes.put("America/Indianapolis", "\u30A4\u30F3\u30C7\u30A3\u30A2\u30CA\u30DD\u30EA\u30B9");
    m_TimezoneRes.put("America/Inuvik", "\u30A4\u30CC\u30FC\u30D3\u30AF");
    m_TimezoneRes.put("America/Iqaluit", "\u30A4\u30AF\u30EB\u30FC\u30C8");
    m_TimezoneRes.put("America/Jamaica", "\u30B8\u30E3\u30DE\u30A4\u30AB");
    m_TimezoneRes.put("America/Jujuy", "\u30D5\u30D5\u30A4");
    m_TimezoneRes.put("America/Juneau", "\u30B8\u30E5\u30CE\u30FC");
    m_TimezoneRes.put("America/La_Paz", "\u30E9\u30FB\u30D1\u30B9");
    m_TimezoneRes.put("America/Lima", "\u30EA\u30DE");
    m_TimezoneRes.put("America/Los_Angeles", "\u592A\u5E73\u6D0B\u6A19\u6E96\u6642");
    m_TimezoneRes.put("America/Louisville", "\u30EB\u30A4\u30D3\u30EB");
    m_TimezoneRes.put("America/Maceio", "\u30DE\u30BB\u30A4\u30AA");
    m_TimezoneRes.put("America/Managua", "\u30DE\u30CA\u30B0\u30A2");
    m_TimezoneRes.put("America/Manaus", "\u30DE\u30CA\u30A6\u30B9");
    m_TimezoneRes.put("America/Martinique", "\u30DE\u30EB\u30C1\u30CB\u30FC\u30AF");
    m_TimezoneRes.put("America/Mazatlan", "\u30DE\u30B5\u30C8\u30E9\u30F3");
    m_TimezoneRes.put("America/Mendoza", "\u30E1\u30F3\u30C9\u30B5");
    m_TimezoneRes.put("America/Menominee", "\u30E1\u30CE\u30DF\u30CB\u30FC");
    m_TimezoneRes.put("America/Mexico_City", "\u30E1\u30AD\u30B7\u30B3\u30FB\u30B7\u30C6\u30A3\u30FC");
    m_TimezoneRes.put("America/Miquelon", "\u30DF\u30AF\u30ED\u30F3");
    m_TimezoneRes.put("America/Montevideo", "\u30E2\u30F3\u30C6\u30D3\u30C7\u30AA");
    m_TimezoneRes.put("America/Montreal", "\u30E2\u30F3\u30C8\u30EA\u30AA\u30FC\u30EB");
    m_TimezoneRes.put("America/Montserrat", "\u30E2\u30F3\u30C8\u30BB\u30E9\u30C8");
    m_TimezoneRes.put("America/Nassau", "\u30CA\u30C3\u30BD\u30FC");
    m_TimezoneRes.put("America/New_York", "\u6771\u90E8\u6A19\u6E96\u6642");
    m_TimezoneRes.put("America/Nipigon", "\u30CB\u30D4\u30B4\u30F3");
    m_TimezoneRes.put("America/Nome", "\u30CE\u30FC\u30E0");
    m_TimezoneRes.put("America/Noronha", "\u30CE\u30ED\u30FC\u30CB\u30E3");
    m_TimezoneRes.put("America/Panama", "\u30D1\u30CA\u30DE");
    m_TimezoneRes.put("America/Pangnirtung", "\u30D1\u30F3\u30CA\u30FC\u30BF\u30F3\u30B0");
    m_TimezoneRes.put("America/Paramaribo", "\u30D1\u30E9\u30DE\u30EA\u30DC");
    m_TimezoneRes.put("America/Phoenix", "\u30D5\u30A7\u30CB\u30C3\u30AF\u30B9");
    // Hyphens and underscores in keys are kept exactly as in the ID. Port-au-Prince uses hyphens
    // while Port_of_Spain below uses underscores, and neither form is normalized before lookup.
    m_TimezoneRes.put("America/Port-au-Prince", "\u30DD\u30EB\u30C8\u30FC\u30D7\u30E9\u30F3\u30B9");
    m_TimezoneRes.put("America/Port_of_Spain", "\u30DD\u30FC\u30C8\u30FB\u30AA\u30D6\u30FB\u30B9\u30DA\u30A4\u30F3");
    m_TimezoneRes.put("America/Porto_Acre", "\u30DD\u30EB\u30C8\u30FB\u30A2\u30AF\u30EC");
    m_TimezoneRes.put("America/Porto_Velho", "\u30DD\u30EB\u30C8\u30FB\u30D9\u30EA\u30E7");
    m_TimezoneRes.put("America/Puerto_Rico", "\u30D7\u30A8\u30EB\u30C8\u30EA\u30B3");
    m_TimezoneRes.put("America/Rainy_River", "\u30EC\u30A4\u30CB\u30FC\u30FB\u30EA\u30D0\u30FC");
    m_TimezoneRes.put("America/Rankin_Inlet", "\u30E9\u30F3\u30AD\u30F3\u6E7E");
    m_TimezoneRes.put("America/Regina", "\u30EC\u30B8\u30E3\u30A4\u30CA");
    m_TimezoneRes.put("America/Rosario", "\u30ED\u30B5\u30EA\u30AA");
    m_TimezoneRes.put("America/Santiago", "\u30B5\u30F3\u30C6\u30A3\u30A2\u30B4");
    m_TimezoneRes.put("America/Santo_Domingo", "\u30B5\u30F3\u30C8\u30FB\u30C9\u30DF\u30F3\u30B4");
    m_TimezoneRes.put("America/Sao_Paulo", "\u30B5\u30F3\u30D1\u30A6\u30ED");
    m_TimezoneRes.put("America/Scoresbysund", "\u30B9\u30B3\u30A2\u30B9\u30D3\u30E5\u30BD\u30F3");
    m_TimezoneRes.put("America/St_Johns", "\u30BB\u30F3\u30C8\u30FB\u30B8\u30E7\u30F3\u30BA");
    m_TimezoneRes.put("America/St_Kitts", "\u30BB\u30F3\u30C8\u30FB\u30AD\u30C3\u30C4");
    m_TimezoneRes.put("America/St_Lucia", "\u30BB\u30F3\u30C8\u30FB\u30EB\u30B7\u30A2");
    m_TimezoneRes.put("America/St_Thomas", "\u30BB\u30F3\u30C8\u30FB\u30C8\u30DE\u30B9");
    m_TimezoneRes.put("America/St_Vincent", "\u30BB\u30F3\u30C8\u30FB\u30D3\u30F3\u30BB\u30F3\u30C8");
    m_TimezoneRes.put("America/Swift_Current", "\u30B9\u30A6\u30A3\u30D5\u30C8\u30FB\u30AB\u30EC\u30F3\u30C8");
    m_TimezoneRes.put("America/Tegucigalpa", "\u30C6\u30B0\u30B7\u30AC\u30EB\u30D1");
    m_TimezoneRes.put("America/Thule", "\u30C1\u30E5\u30FC\u30EC");
    m_TimezoneRes.put("America/Thunder_Bay", "\u30B5\u30F3\u30C0\u30FC\u30FB\u30D9\u30A4");
    m_TimezoneRes.put("America/Tijuana", "\u30C6\u30A3\u30D5\u30A1\u30CA");
    m_TimezoneRes.put("America/Tortola", "\u30C8\u30EB\u30C8\u30E9");
    m_TimezoneRes.put("America/Vancouver", "\u30D0\u30F3\u30AF\u30FC\u30D0\u30FC");
    m_TimezoneRes.put("America/Whitehorse", "\u30DB\u30EF\u30A4\u30C8\u30DB\u30FC\u30B9");
    m_TimezoneRes.put("America/Winnipeg", "\u30A6\u30A3\u30CB\u30DA\u30B0");
    m_TimezoneRes.put("America/Yakutat", "\u30E4\u30AF\u30BF\u30C3\u30C8");
    m_TimezoneRes.put("America/Yellowknife", "\u30A4\u30A8\u30ED\u30FC\u30CA\u30A4\u30D5");
    // Antarctica IDs follow. As with every entry, the lookup string must match in case and
    // punctuation; DumontDUrville, for example, needs the exact capitals shown.
    m_TimezoneRes.put("Antarctica/Casey", "\u30B1\u30FC\u30B8\u30FC");
    m_TimezoneRes.put("Antarctica/Davis", "\u30C7\u30FC\u30D3\u30B9");
    m_TimezoneRes.put("Antarctica/DumontDUrville", "\u30C7\u30E5\u30E2\u30F3\u30C7\u30E5\u30EB\u30F4\u30A3\u30EB");
    m_TimezoneRes.put("Antarctica/Mawson", "\u30E2\u30FC\u30BD\u30F3");
    m_TimezoneRes.put("Antarctica/McMurdo", "\u30DE\u30AF\u30DE\u30FC\u30C9");
    m_TimezoneRes.put("Antarctica/Palmer", "\u30D1\u30FC\u30DE\u30FC");
    m_TimezoneRes.put("Antarctica/Syowa", "\u662D\u548C\u57FA\u5730");
    // Asia IDs begin here. Hashtable.get uses String.equals, which is case-sensitive, so a caller
    // passing asia/tokyo instead of Asia/Tokyo gets null rather than the entry below.
    m_TimezoneRes.put("Asia/Aden", "\u30A2\u30C7\u30F3");
    m_TimezoneRes.put("Asia/Almaty", "\u30A2\u30EB\u30DE\u30C8\u30A4");
    m_TimezoneRes.put("Asia/Amman", "\u30A2\u30F3\u30DE\u30F3");
    m_TimezoneRes.put("Asia/Anadyr", "\u30A2\u30CA\u30B8\u30EB");
    m_TimezoneRes.put("Asia/Aqtau", "\u30A2\u30AF\u30BF\u30A6");
    m_TimezoneRes.put("Asia/Aqtobe", "\u30A2\u30AF\u30C8\u30D9");
    m_TimezoneRes.put("Asia/Ashkhabad", "\u30A2\u30B7\u30CF\u30D0\u30FC\u30C9");
    m_TimezoneRes.put("Asia/Baghdad", "\u30D0\u30B0\u30C0\u30C3\u30C9");
    m_TimezoneRes.put("Asia/Bahrain", "\u30D0\u30FC\u30EC\u30FC\u30F3");
    m_TimezoneRes.put("Asia/Baku", "\u30D0\u30AF\u30FC");
    m_TimezoneRes.put("Asia/Bangkok", "\u30D0\u30F3\u30B3\u30AF");
    m_TimezoneRes.put("Asia/Beirut", "\u30D9\u30A4\u30EB\u30FC\u30C8");
    m_TimezoneRes.put("Asia/Bishkek", "\u30D3\u30B7\u30B1\u30AF");
    m_TimezoneRes.put("Asia/Brunei", "\u30D6\u30EB\u30CD\u30A4");
    m_TimezoneRes.put("Asia/Calcutta", "\u30AB\u30EB\u30AB\u30C3\u30BF");
    m_TimezoneRes.put("Asia/Chungking", "\u91CD\u6176");
    m_TimezoneRes.put("Asia/Colombo", "\u30B3\u30ED\u30F3\u30DC");
    m_TimezoneRes.put("Asia/Dacca", "\u30C0\u30C3\u30AB");
    m_TimezoneRes.put("Asia/Damascus", "\u30C0\u30DE\u30B9\u30AB\u30B9");
    m_TimezoneRes.put("Asia/Dili", "\u30C7\u30A3\u30EA");
    m_TimezoneRes.put("Asia/Dubai", "\u30C9\u30D0\u30A4");
    m_TimezoneRes.put("Asia/Dushanbe", "\u30C9\u30A5\u30B7\u30E3\u30F3\u30D9");
    m_TimezoneRes.put("Asia/Gaza", "\u30AC\u30B6");
    m_TimezoneRes.put("Asia/Harbin", "\u30CF\u30EB\u30D3\u30F3");
    m_TimezoneRes.put("Asia/Hong_Kong", "\u9999\u6E2F");
    m_TimezoneRes.put("Asia/Hovd", "\u30DB\u30D6\u30C9");
    m_TimezoneRes.put("Asia/Irkutsk", "\u30A4\u30EB\u30AF\u30FC\u30C4\u30AF");
    m_TimezoneRes.put("Asia/Jakarta", "\u30B8\u30E3\u30AB\u30EB\u30BF");
    m_TimezoneRes.put("Asia/Jayapura", "\u30B8\u30E3\u30E4\u30D7\u30E9");
    m_TimezoneRes.put("Asia/Jerusalem", "\u30A8\u30EB\u30B5\u30EC\u30E0");
    m_TimezoneRes.put("Asia/Kabul", "\u30AB\u30D6\u30FC\u30EB");
    m_TimezoneRes.put("Asia/Kamchatka", "\u30AB\u30E0\u30C1\u30E3\u30C3\u30AB");
    m_TimezoneRes.put("Asia/Karachi", "\u30AB\u30E9\u30C1");
    m_TimezoneRes.put("Asia/Kashgar", "\u30AB\u30B7\u30E5\u30AC\u30EB");
    m_TimezoneRes.put("Asia/Katmandu", "\u30AB\u30C8\u30DE\u30F3\u30BA");
    m_TimezoneRes.put("Asia/Krasnoyarsk", "\u30AF\u30E9\u30B9\u30CE\u30E4\u30EB\u30B9\u30AF");
    m_TimezoneRes.put("Asia/Kuala_Lumpur", "\u30AF\u30A2\u30E9\u30EB\u30F3\u30D7\u30FC\u30EB");
    m_TimezoneRes.put("Asia/Kuching", "\u30AF\u30C1\u30F3");
    m_TimezoneRes.put("Asia/Kuwait", "\u30AF\u30A6\u30A7\u30FC\u30C8");
    m_TimezoneRes.put("Asia/Macao", "\u30DE\u30AB\u30AA");
    m_TimezoneRes.put("Asia/Magadan", "\u30DE\u30AC\u30C0\u30F3");
    m_TimezoneRes.put("Asia/Manila", "\u30DE\u30CB\u30E9");
    m_TimezoneRes.put("Asia/Muscat", "\u30DE\u30B9\u30AB\u30C3\u30C8");
    m_TimezoneRes.put("Asia/Nicosia", "\u30CB\u30B3\u30B7\u30A2");
    m_TimezoneRes.put("Asia/Novosibirsk", "\u30CE\u30DC\u30B7\u30D3\u30EB\u30B9\u30AF");
    m_TimezoneRes.put("Asia/Omsk", "\u30AA\u30E0\u30B9\u30AF");
    m_TimezoneRes.put("Asia/Phnom_Penh", "\u30D7\u30CE\u30F3\u30FB\u30DA\u30F3");
    m_TimezoneRes.put("Asia/Pyongyang", "\u5E73\u58CC");
    m_TimezoneRes.put("Asia/Qatar", "\u30AB\u30BF\u30FC\u30EB");
    m_TimezoneRes.put("Asia/Rangoon", "\u30E9\u30F3\u30B0\u30FC\u30F3");
    m_TimezoneRes.put("Asia/Riyadh", "\u30EA\u30E4\u30C9");
    m_TimezoneRes.put("Asia/Saigon", "\u30DB\u30FC\u30C1\u30DF\u30F3");
    m_TimezoneRes.put("Asia/Samarkand", "\u30B5\u30DE\u30EB\u30AB\u30F3\u30C9");
    m_TimezoneRes.put("Asia/Seoul", "\u30BD\u30A6\u30EB");
    m_TimezoneRes.put("Asia/Shanghai", "\u4E0A\u6D77");
    m_TimezoneRes.put("Asia/Singapore", "\u30B7\u30F3\u30AC\u30DD\u30FC\u30EB");
    m_TimezoneRes.put("Asia/Taipei", "\u53F0\u5317");
    m_TimezoneRes.put("Asia/Tashkent", "\u30BF\u30B7\u30B1\u30F3\u30C8");
    m_TimezoneRes.put("Asia/Tbilisi", "\u30C8\u30D3\u30EA\u30B7");
    m_TimezoneRes.put("Asia/Tehran", "\u30C6\u30D8\u30E9\u30F3");
    m_TimezoneRes.put("Asia/Thimbu", "\u30C6\u30A3\u30F3\u30D6\u30FC");
    m_TimezoneRes.put("Asia/Tokyo", "\u6771\u4EAC");
    m_TimezoneRes.put("Asia/Ujung_Pandang", "\u30A6\u30B8\u30E5\u30F3\u30FB\u30D1\u30F3\u30C0\u30F3");
    m_TimezoneRes.put("Asia/Ulaanbaatar", "\u30A6\u30E9\u30FC\u30F3\u30D0\u30FC\u30C8\u30EB");
    m_TimezoneRes.put("Asia/Urumqi", "\u30A6\u30EB\u30E0\u30C1");
    m_TimezoneRes.put("Asia/Vientiane", "\u30D3\u30A8\u30F3\u30C1\u30E3\u30F3");
    m_TimezoneRes.put("Asia/Vladivostok", "\u30A6\u30E9\u30B8\u30AA\u30B9\u30C8\u30AF");
    m_TimezoneRes.put("Asia/Yakutsk", "\u30E4\u30AF\u30FC\u30C4\u30AF");
    m_TimezoneRes.put("Asia/Yekaterinburg", "\u30A8\u30AB\u30C6\u30EA\u30F3\u30D6\u30EB\u30AF");
    m_TimezoneRes.put("Asia/Yerevan", "\u30A8\u30EC\u30D0\u30F3");
    // Atlantic IDs. The table holds only the IDs written in this block, so any ID not listed, even
    // one that TimeZone.getAvailableIDs reports, returns null until a line is added here.
    m_TimezoneRes.put("Atlantic/Azores", "\u30A2\u30BE\u30EC\u30B9");
    m_TimezoneRes.put("Atlantic/Bermuda", "\u30D0\u30DF\u30E5\u30FC\u30C0");
    m_TimezoneRes.put("Atlantic/Canary", "\u30AB\u30CA\u30EA\u30FC");
    m_TimezoneRes.put("Atlantic/Cape_Verde", "\u30AB\u30FC\u30DC\u30D9\u30EB\u30C7");
    m_TimezoneRes.put("Atlantic/Faeroe", "\u30D5\u30A7\u30ED\u30FC");
    m_TimezoneRes.put("Atlantic/Jan_Mayen", "\u30E4\u30F3\u30FB\u30DE\u30A4\u30A8\u30F3");
    m_TimezoneRes.put("Atlantic/Madeira", "\u30DE\u30C7\u30A4\u30E9");
    m_TimezoneRes.put("Atlantic/Reykjavik", "\u30EC\u30A4\u30AD\u30E3\u30D3\u30AF");
    m_TimezoneRes.put("Atlantic/South_Georgia", "\u30B5\u30A6\u30B9\u30FB\u30B8\u30E7\u30FC\u30B8\u30A2");
    m_TimezoneRes.put("Atlantic/St_Helena", "\u30BB\u30F3\u30C8\u30FB\u30D8\u30EC\u30CA");
    m_TimezoneRes.put("Atlantic/Stanley", "\u30B9\u30BF\u30F3\u30EA\u30FC");
    // Australia IDs. Lord_Howe and Broken_Hill keep their underscores in the key, while the
    // display values use their own separators.
    m_TimezoneRes.put("Australia/Adelaide", "\u30A2\u30C7\u30EC\u30FC\u30C9");
    m_TimezoneRes.put("Australia/Brisbane", "\u30D6\u30EA\u30B9\u30D9\u30F3");
    m_TimezoneRes.put("Australia/Broken_Hill", "\u30D6\u30ED\u30FC\u30AF\u30F3\u30FB\u30D2\u30EB");
    m_TimezoneRes.put("Australia/Darwin", "\u30C0\u30FC\u30A6\u30A3\u30F3");
    m_TimezoneRes.put("Australia/Hobart", "\u30DB\u30D0\u30FC\u30C8");
    m_TimezoneRes.put("Australia/Lindeman", "\u30EA\u30F3\u30C7\u30DE\u30F3");
    m_TimezoneRes.put("Australia/Lord_Howe", "\u30ED\u30FC\u30C9\u30FB\u30CF\u30A6");
    m_TimezoneRes.put("Australia/Melbourne", "\u30E1\u30EB\u30DC\u30EB\u30F3");
    m_TimezoneRes.put("Australia/Perth", "\u30D1\u30FC\u30B9");
    m_TimezoneRes.put("Australia/Sydney", "\u30B7\u30C9\u30CB\u30FC");
    // CET and EET map to their own ID text, so a lookup returns the abbreviation unchanged rather
    // than null. From the value alone a caller cannot tell these from a translated name.
    m_TimezoneRes.put("CET", "CET");
    m_TimezoneRes.put("EET", "EET");
    // Europe IDs follow CET and EET because the lines are in plain string order, in which EET
    // sorts before Europe: the second characters are uppercase E and lowercase u.
    m_TimezoneRes.put("Europe/Amsterdam", "\u30A2\u30E0\u30B9\u30C6\u30EB\u30C0\u30E0");
    m_TimezoneRes.put("Europe/Andorra", "\u30A2\u30F3\u30C9\u30E9");
    m_TimezoneRes.put("Europe/Athens", "\u30A2\u30C6\u30CD");
    m_TimezoneRes.put("Europe/Belfast", "\u30D9\u30EB\u30D5\u30A1\u30B9\u30C8");
    m_TimezoneRes.put("Europe/Belgrade", "\u30D9\u30AA\u30B0\u30E9\u30FC\u30C9");
    m_TimezoneRes.put("Europe/Berlin", "\u30D9\u30EB\u30EA\u30F3");
    m_TimezoneRes.put("Europe/Brussels", "\u30D6\u30EA\u30E5\u30C3\u30BB\u30EB");
    m_TimezoneRes.put("Europe/Bucharest", "\u30D6\u30AB\u30EC\u30B9\u30C8");
    m_TimezoneRes.put("Europe/Budapest", "\u30D6\u30C0\u30DA\u30B9\u30C8");
    m_TimezoneRes.put("Europe/Chisinau", "\u30AD\u30B7\u30CA\u30A6");
    m_TimezoneRes.put("Europe/Copenhagen", "\u30B3\u30DA\u30F3\u30CF\u30FC\u30B2\u30F3");
    m_TimezoneRes.put("Europe/Dublin", "\u30C0\u30D6\u30EA\u30F3");
    m_TimezoneRes.put("Europe/Gibraltar", "\u30B8\u30D6\u30E9\u30EB\u30BF\u30EB");
    m_TimezoneRes.put("Europe/Helsinki", "\u30D8\u30EB\u30B7\u30F3\u30AD");
    m_TimezoneRes.put("Europe/Istanbul", "\u30A4\u30B9\u30BF\u30F3\u30D6\u30FC\u30EB");
    m_TimezoneRes.put("Europe/Kaliningrad", "\u30AB\u30EA\u30FC\u30CB\u30F3\u30B0\u30E9\u30FC\u30C9");
    m_TimezoneRes.put("Europe/Kiev", "\u30AD\u30A8\u30D5");
    m_TimezoneRes.put("Europe/Lisbon", "\u30EA\u30B9\u30DC\u30F3");
    m_TimezoneRes.put("Europe/London", "\u30ED\u30F3\u30C9\u30F3");
    m_TimezoneRes.put("Europe/Luxembourg", "\u30EB\u30AF\u30BB\u30F3\u30D6\u30EB\u30B0");
    m_TimezoneRes.put("Europe/Madrid", "\u30DE\u30C9\u30EA\u30FC\u30C9");
    m_TimezoneRes.put("Europe/Malta", "\u30DE\u30EB\u30BF");
    m_TimezoneRes.put("Europe/Minsk", "\u30DF\u30F3\u30B9\u30AF");
    m_TimezoneRes.put("Europe/Monaco", "\u30E2\u30CA\u30B3");
    m_TimezoneRes.put("Europe/Moscow", "\u30E2\u30B9\u30AF\u30EF");
    m_TimezoneRes.put("Europe/Oslo", "\u30AA\u30B9\u30ED");    
    m_TimezoneRes.put("Europe/Paris", "\u30D1\u30EA");
    m_TimezoneRes.put("Europe/Prague", "\u30D7\u30E9\u30CF");
    m_TimezoneRes.put("Europe/Riga", "\u30EA\u30AC");
    m_TimezoneRes.put("Europe/Rome", "\u30ED\u30FC\u30DE");
    m_TimezoneRes.put("Europe/Samara", "\u30B5\u30DE\u30E9");
    m_TimezoneRes.put("Europe/Simferopol", "\u30B7\u30F3\u30D5\u30A7\u30ED\u30FC\u30DD\u30EA");
    m_TimezoneRes.put("Europe/Sofia", "\u30BD\u30D5\u30A3\u30A2");
    m_TimezoneRes.put("Europe/Stockholm", "\u30B9\u30C8\u30C3\u30AF\u30DB\u30EB\u30E0");
    m_TimezoneRes.put("Europe/Tallinn", "\u30BF\u30EA\u30F3");
    m_TimezoneRes.put("Europe/Tirane", "\u30C1\u30E9\u30CD");
    m_TimezoneRes.put("Europe/Tiraspol", "\u30C1\u30E9\u30B9\u30DD\u30EA");
    m_TimezoneRes.put("Europe/Uzhgorod", "\u30A6\u30B8\u30B4\u30ED\u30C9");
    m_TimezoneRes.put("Europe/Vaduz", "\u30D5\u30A1\u30C9\u30A5\u30FC\u30C4");
    m_TimezoneRes.put("Europe/Vienna", "\u30A6\u30A3\u30FC\u30F3");    
    m_TimezoneRes.put("Europe/Vilnius", "\u30D3\u30EA\u30CB\u30E5\u30B9");
    m_TimezoneRes.put("Europe/Warsaw", "\u30EF\u30EB\u30B7\u30E3\u30EF");
    m_TimezoneRes.put("Europe/Zaporozhye", "\u30B6\u30DD\u30ED\u30FC\u30B8\u30A7");
    m_TimezoneRes.put("Europe/Zurich", "\u30C1\u30E5\u30FC\u30EA\u30C3\u30D2");
    m_TimezoneRes.put("GMT", "GMT");
    // Indian Ocean IDs. As in the other groups, each value is a single escaped display string and
    // holds no offset data.
    m_TimezoneRes.put("Indian/Antananarivo", "\u30A2\u30F3\u30BF\u30CA\u30CA\u30EA\u30DC");
    m_TimezoneRes.put("Indian/Chagos", "\u30C1\u30E3\u30B4\u30B9");
    m_TimezoneRes.put("Indian/Christmas", "\u30AF\u30EA\u30B9\u30DE\u30B9");
    m_TimezoneRes.put("Indian/Cocos", "\u30B3\u30B3\u30B9");
    m_TimezoneRes.put("Indian/Comoro", "\u30B3\u30E2\u30ED");
    m_TimezoneRes.put("Indian/Kerguelen", "\u30B1\u30EB\u30B2\u30EC\u30F3");
    m_TimezoneRes.put("Indian/Mahe", "\u30DE\u30A8");
    m_TimezoneRes.put("Indian/Maldives", "\u30E2\u30EB\u30C7\u30A3\u30D6");
    m_TimezoneRes.put("Indian/Mauritius", "\u30E2\u30FC\u30EA\u30B7\u30E3\u30B9");
    m_TimezoneRes.put("Indian/Mayotte", "\u30DE\u30A4\u30E8\u30C3\u30C8");
    m_TimezoneRes.put("Indian/Reunion", "\u30EC\u30E6\u30CB\u30AA\u30F3");
    // MET, like CET, EET, GMT and WET, is an abbreviation key mapped to its own text. It falls
    // between the Indian and Pacific groups in string order.
    m_TimezoneRes.put("MET", "MET");
    // Pacific IDs form the last regional group. Names such as Pago_Pago and Port_Moresby must be
    // looked up with their underscores.
    m_TimezoneRes.put("Pacific/Apia", "\u30A2\u30D4\u30FC\u30A2");
    m_TimezoneRes.put("Pacific/Auckland", "\u30AA\u30FC\u30AF\u30E9\u30F3\u30C9");
    m_TimezoneRes.put("Pacific/Chatham", "\u30C1\u30E3\u30BF\u30E0");
    m_TimezoneRes.put("Pacific/Easter", "\u30A4\u30FC\u30B9\u30BF\u30FC");
    m_TimezoneRes.put("Pacific/Efate", "\u30A8\u30D5\u30A1\u30C6");
    m_TimezoneRes.put("Pacific/Enderbury", "\u30A8\u30F3\u30C0\u30D9\u30EA\u30FC");
    m_TimezoneRes.put("Pacific/Fakaofo", "\u30D5\u30A1\u30AB\u30AA\u30D5\u30A9");
    m_TimezoneRes.put("Pacific/Fiji", "\u30D5\u30A3\u30B8\u30FC");
    m_TimezoneRes.put("Pacific/Funafuti", "\u30D5\u30CA\u30D5\u30C6\u30A3");
    m_TimezoneRes.put("Pacific/Galapagos", "\u30AC\u30E9\u30D1\u30B4\u30B9");
    m_TimezoneRes.put("Pacific/Gambier", "\u30AC\u30F3\u30D3\u30A2");
    m_TimezoneRes.put("Pacific/Guadalcanal", "\u30AC\u30C0\u30EB\u30AB\u30CA\u30EB");
    m_TimezoneRes.put("Pacific/Guam", "\u30B0\u30A2\u30E0");
    m_TimezoneRes.put("Pacific/Honolulu", "\u30DB\u30CE\u30EB\u30EB");
    m_TimezoneRes.put("Pacific/Johnston", "\u30B8\u30E7\u30F3\u30B9\u30C8\u30F3");
    m_TimezoneRes.put("Pacific/Kiritimati", "\u30AD\u30EA\u30C6\u30A3\u30DE\u30C6\u30A3");
    m_TimezoneRes.put("Pacific/Kosrae", "\u30B3\u30B7\u30E3\u30A8");
    m_TimezoneRes.put("Pacific/Kwajalein", "\u30AF\u30EF\u30BC\u30EA\u30F3");
    m_TimezoneRes.put("Pacific/Majuro", "\u30DE\u30B8\u30E5\u30ED");
    m_TimezoneRes.put("Pacific/Marquesas", "\u30DE\u30EB\u30B1\u30B5\u30B9");
    m_TimezoneRes.put("Pacific/Midway", "\u30DF\u30C3\u30C9\u30A6\u30A7\u30FC");
    m_TimezoneRes.put("Pacific/Nauru", "\u30CA\u30A6\u30EB");
    m_TimezoneRes.put("Pacific/Niue", "\u30CB\u30A6\u30A8");
    m_TimezoneRes.put("Pacific/Norfolk", "\u30CE\u30FC\u30D5\u30A9\u30FC\u30AF");
    m_TimezoneRes.put("Pacific/Noumea", "\u30CC\u30E1\u30A2");
    m_TimezoneRes.put("Pacific/Pago_Pago", "\u30D1\u30B4\u30D1\u30B4");
    m_TimezoneRes.put("Pacific/Palau", "\u30D1\u30E9\u30AA");
    m_TimezoneRes.put("Pacific/Pitcairn", "\u30D4\u30C8\u30B1\u30A2\u30F3");
    m_TimezoneRes.put("Pacific/Ponape", "\u30DD\u30CA\u30DA");
    m_TimezoneRes.put("Pacific/Port_Moresby", "\u30DD\u30FC\u30C8\u30FB\u30E2\u30EC\u30B9\u30D3\u30FC");
    m_TimezoneRes.put("Pacific/Rarotonga", "\u30E9\u30ED\u30C8\u30F3\u30AC");
    m_TimezoneRes.put("Pacific/Saipan", "\u30B5\u30A4\u30D1\u30F3");
    m_TimezoneRes.put("Pacific/Tahiti", "\u30BF\u30D2\u30C1");
    m_TimezoneRes.put("Pacific/Tarawa", "\u30BF\u30E9\u30EF");
    m_TimezoneRes.put("Pacific/Tongatapu", "\u30C8\u30F3\u30AC\u30BF\u30D7");
    m_TimezoneRes.put("Pacific/Truk", "\u30C8\u30E9\u30C3\u30AF");
    m_TimezoneRes.put("Pacific/Wake", "\u30A6\u30A7\u30FC\u30AF");
    m_TimezoneRes.put("Pacific/Wallis", "\u30A6\u30A9\u30EA\u30B9");
    m_TimezoneRes.put("Pacific/Yap", "\u30E4\u30C3\u30D7");
    // The last insertion of the block. After class initialization this class adds no more entries,
    // but the Hashtable stays mutable, and any code holding the reference from getContents could
    // still change the shared table.
    m_TimezoneRes.put("WET", "WET");
  }

  // static block for japanese era init
  // =======================================================================
  static {
      // Assigned in the second static block, after the timezone table is filled. The two blocks
      // share no state, so their order does not affect either result. Position is the only
      // identity an entry has: the first five elements are Unicode-escaped strings and the rest
      // are upper-case ASCII, and several names repeat, such as SHOO, MEITOKU, SHOWA and KOWA. A
      // name-to-index map built from this array would keep one index per repeated name. Inserting
      // or removing an element shifts every later index.
      m_JapaneseEraRes = new String[] {  
            "\u5E73\u6210", "\u662D\u548C", "\u5927\u6B63", "\u660E\u6CBB", "\u6176\u5FDC", "GENJI", "BUNKYU", "MAN-EN", 
            "ANSEI", "KAEI",
            "KOKA", "TENPO", "BUNSEI", "BUNKA", "KYOWA", "KANSEI", "TENMEI", "AN-EI", 
            "MEIWA", "HORYAKU",
            "KAN-EN", "ENKYO", "KANPO", "GENBUN", "KYOHO", "SHOTOKU", "HOEI", "GENROKU", 
            "JOKYO", "TENWA",
            "ENPO", "KANBUN", "MANJI", "MEIRYAKU", "SHOO", "KEIAN", "SHOHO", "KAN-EI", 
            "GENWA", "KEICHO",
            "BUNROKU", "TENSHO", "GENKI", "EIROKU", "KOJI", "TENMON", "KYOROKU", 
            "TAIEI", "EISHO", "BUNKI",
            "MEIO", "ENTOKU", "CHOKYO", "BUNMEI", "ONIN", "BUNSHO", "KANSHO", "CHOROKU", 
            "KOSHO", "KYOTOKU",
            "HOTOKU", "BUN-AN", "KAKITSU", "EIKYO", "SHOCHO", "OEI", "MEITOKU", "KOO", 
            "KAKEI", "KORYAKU",
            "MEITOKU", "GENCHU", "KOWA", "TENJU", "BUNCHU", "KENTOKU", "SHOHEI", 
            "KOKOKU", "ENGEN", "KEMMU",
            "GENKO", "GENTOKU", "KAREKI", "SHOCHU", "GENKYO", "GENO", "BUNPO", 
            "SHOWA", "OCHO", "ENKEI",
            "TOKUJI", "KAGEN", "KENGEN", "SHOAN", "EININ", "SHOO", "KOAN", "KENJI", 
            "BUN-EI", "KOCHO",
            "BUN-O", "SHOGEN", "SHOKA", "KOGEN", "KENCHO", "HOJI", "KANGEN", "NINJI", 
            "EN-O", "RYAKUNIN",
            "KATEI", "BUNRYAKU", "TEMPUKU", "JOEI", "KANKI", "ANTEI", "KAROKU", "GENNIN", 
            "JOO", "SHOKYU",
            "KENPO", "KENRYAKU", "SHOGEN", "KEN-EI", "GENKYU", "KENNIN", "SHOJI", 
            "KENKYU", "BUNJI", "GENRYUKU",
            "JUEI", "YOWA", "JISHO", "ANGEN", "SHOAN", "KAO", "NIN-AN", "EIMAN", 
            "CHOKAN", "OHO",
            "EIRYAKU", "HEIJI", "HOGEN", "KYUJU", "NINPEI", "KYUAN", "TENYO", "KOJI", 
            "EIJI", "HOEN",
            "CHOSHO", "TENSHO", "DAIJI", "TENJI", "HOAN", "GEN-EI", "EIKYU", 
            "TEN-EI", "TENNIN", "KASHO",
            "CHOJI", "KOWA", "SHOTOKU", "EICHO", "KAHO", "KANJI", "OTOKU", "EIHO", 
            "SHORYAKU", "SHOHO",
            "ENKYU", "JIRYAKU", "KOHEI", "TENGI", "EISHO", "KANTOKU", "CHOKYU", 
            "CHORYAKU", "CHOGEN", "MANJU",
            "JIAN", "KANNIN", "CHOWA", "KANKO", "CHOHO", "CHOTOKU", "SHORYAKU", 
            "EISO", "EI-EN", "KANNA",
            "EIKAN", "TENGEN", "JOGEN", "TEN-EN", "TENROKU", "ANNA", "KOHO", "OWA", 
            "TENTOKU", "TENRYAKU",
            "TENGYO", "SHOHEI", "ENCHO", "ENGI", "SHOTAI", "KAMPYO", "NINNA", 
            "GENKEI", "JOGAN", "TENNAN",
            "SAIKO", "NINJU", "KAJO", "SHOWA", "TENCHO", "KONIN", "DAIDO", 
            "ENRYAKU", "TEN-O", "HOKI",
            "JINGO-KEIUN", "TEMPHO-JINGO", "TEMPYO-HOJI", "TEMPYO-SHOHO", 
            "TEMPYO-KAMPO", "TEMPYO",
            "JINKI", "YORO", "REIKI", "WADO", "KEIUN", "TAIHO", "SHUCHO", "HAKUHO", 
            "HAKUCHI", "TAIKA"
        };
  }

} // end class definition
