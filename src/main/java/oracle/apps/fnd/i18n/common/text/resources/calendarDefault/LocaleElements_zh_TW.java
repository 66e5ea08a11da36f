/*
 * Supplies resources for the zh_TW locale through the standard ResourceBundle mechanism: two date
 * format masks and one table that maps time zone IDs to display strings. Class initialization
 * first passes a fixed header string to VersionInfo.recordClassVersion. It then creates a static
 * Hashtable and fills it in a static block, so the table is complete before any instance exists.
 * ListResourceBundle later calls getContents, indexes the three key-value pairs and serves them by
 * key. A caller that asks for the time zone key gets that one shared Hashtable and looks up
 * display strings by zone ID; instances hold no state of their own.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

// A class defining Traditional Chinese language locale elements.
public class LocaleElements_zh_TW extends ListResourceBundle {
  /**
   * A compile-time constant, passed with the package name to VersionInfo.recordClassVersion on the
   * next line. Because it is a constant String, code in other classes that reads RCS_ID gets the
   * value inlined and does not trigger initialization of this class. Reading it alone therefore
   * never runs the version recording and never builds the time zone table.
   */
  public static final String RCS_ID="$Header: LocaleElements_zh_TW.java 120.0 2005/05/07 08:26:06 appldev noship $";
  /**
   * This is not a compile-time constant, so its initializer runs during class initialization.
   * Static initializers run in textual order, so the call runs before m_TimezoneRes is created and
   * filled. The recording call therefore happens once per class load, whether or not any resource
   * is ever read, and the returned boolean is only stored here. If the call threw, class
   * initialization would fail with ExceptionInInitializerError and the bundle could not be loaded.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");


  /**
   * Maps each time zone ID string to its display string for this locale. Every key and value put
   * below is a String, but the raw type means readers must cast what get returns. The field is
   * static and mutable, and getContents hands out this same object, so all bundle instances and
   * callers share one table and see any change made through it. Hashtable methods are
   * synchronized, and get returns null for an ID with no entry. With the default Hashtable sizing
   * of capacity 11 and load factor 0.75, the 358 puts below trigger repeated rehashes (11, 23, 47,
   * 95, 191, 383, 767), ending at capacity 767 if all keys are distinct.
   */
  private static Hashtable m_TimezoneRes = new Hashtable();

  static {
    // The static block must stay after the field declaration. Static initializers run top to
    // bottom, and a put before the Hashtable is assigned would throw NullPointerException and fail
    // class initialization. The order of the puts has no effect on lookups or on the Hashtable's
    // enumeration order. A repeated key would silently replace the earlier value, and a null key
    // or value would throw. Each Unicode escape becomes one UTF-16 char before the source is
    // parsed, so the stored strings hold those characters, not backslash text.
    m_TimezoneRes.put("Africa/Abidjan", "\u963F\u5FC5\u5C1A");
    m_TimezoneRes.put("Africa/Accra", "\u963F\u514B\u62C9");
    m_TimezoneRes.put("Africa/Addis_Ababa", "\u963F\u8FEA\u65AF\u963F\u8C9D\u5DF4");
    m_TimezoneRes.put("Africa/Algiers", "\u963F\u723E\u53CA\u723E");
    m_TimezoneRes.put("Africa/Asmera", "\u963F\u65AF\u99AC\u62C9");
    m_TimezoneRes.put("Africa/Bamako", "\u5DF4\u99AC\u79D1");
    m_TimezoneRes.put("Africa/Bangui", "\u73ED\u57FA");
    m_TimezoneRes.put("Africa/Banjul", "\u73ED\u7AF9");
    m_TimezoneRes.put("Africa/Bissau", "\u6BD4\u7D22");
    m_TimezoneRes.put("Africa/Blantyre", "\u5E03\u862D\u6CF0\u723E");
    m_TimezoneRes.put("Africa/Brazzaville", "\u5E03\u62C9\u67F4\u7DAD\u723E");
    m_TimezoneRes.put("Africa/Bujumbura", "\u5E03\u677E\u5E03\u62C9");
    m_TimezoneRes.put("Africa/Cairo", "\u958B\u7F85");
    m_TimezoneRes.put("Africa/Casablanca", "\u5361\u85A9\u5E03\u862D\u52A0");
    m_TimezoneRes.put("Africa/Ceuta", "\u4F11\u9054");
    m_TimezoneRes.put("Africa/Conakry", "\u79D1\u90A3\u514B\u91CC");
    m_TimezoneRes.put("Africa/Dakar", "\u9054\u5361");
    m_TimezoneRes.put("Africa/Dar_es_Salaam", "\u9054\u840A\u6492\u862D");
    m_TimezoneRes.put("Africa/Djibouti", "\u5409\u5E03\u5730");
    m_TimezoneRes.put("Africa/Douala", "\u675C\u963F\u62C9");
    m_TimezoneRes.put("Africa/El_Aaiun", "\u611B\u6069");
    m_TimezoneRes.put("Africa/Freetown", "\u81EA\u7531\u57CE");
    m_TimezoneRes.put("Africa/Gaborone", "\u5609\u67CF\u9686\u91CC");
    m_TimezoneRes.put("Africa/Harare", "\u54C8\u62C9\u96F7");
    m_TimezoneRes.put("Africa/Johannesburg", "\u7D04\u7FF0\u5C3C\u65AF\u5821");
    m_TimezoneRes.put("Africa/Kampala", "\u574E\u5E15\u62C9");
    m_TimezoneRes.put("Africa/Khartoum", "\u5361\u571F\u7A46");
    m_TimezoneRes.put("Africa/Kigali", "\u5409\u4F73\u5229");
    m_TimezoneRes.put("Africa/Kinshasa", "\u91D1\u590F\u6C99");
    m_TimezoneRes.put("Africa/Lagos", "\u62C9\u54E5\u65AF");
    m_TimezoneRes.put("Africa/Libreville", "\u81EA\u7531\u5E02");
    m_TimezoneRes.put("Africa/Lome", "\u6D1B\u6885");
    m_TimezoneRes.put("Africa/Luanda", "\u7F85\u5B89\u9054");
    m_TimezoneRes.put("Africa/Lubumbashi", "\u7F85\u5F6D\u5DF4\u5E03");
    m_TimezoneRes.put("Africa/Lusaka", "\u8DEF\u6C99\u5361");
    m_TimezoneRes.put("Africa/Malabo", "\u99AC\u62C9\u5E03");
    m_TimezoneRes.put("Africa/Maputo", "\u99AC\u5E03\u591A");
    m_TimezoneRes.put("Africa/Maseru", "\u99AC\u585E\u9B6F");
    m_TimezoneRes.put("Africa/Mbabane", "\u58A8\u5DF4\u672C");
    m_TimezoneRes.put("Africa/Mogadishu", "\u6469\u52A0\u8FEA\u4F11");
    m_TimezoneRes.put("Africa/Monrovia", "\u8499\u7F85\u7DAD\u4E9E");
    // Hex digits in Unicode escapes are not case sensitive. The lowercase digits here and in
    // several later entries produce the same characters that uppercase digits would.
    m_TimezoneRes.put("Africa/Nairobi", "\u5948\u8afe\u6BD4");
    m_TimezoneRes.put("Africa/Ndjamena", "\u6069\u5C07\u7D0D");
    m_TimezoneRes.put("Africa/Niamey", "\u5C3C\u963F\u7F8E");
    m_TimezoneRes.put("Africa/Nouakchott", "\u8AFE\u514B\u5C11");
    m_TimezoneRes.put("Africa/Ouagadougou", "\u74E6\u52A0\u675C\u53E4");
    m_TimezoneRes.put("Africa/Porto-Novo", "\u65B0\u6E2F");
    m_TimezoneRes.put("Africa/Sao_Tome", "\u8056\u591A\u7F8E");
    m_TimezoneRes.put("Africa/Timbuktu", "\u5EF7\u5DF4\u514B\u5716");
    m_TimezoneRes.put("Africa/Tripoli", "\u7684\u9ECE\u6CE2\u91CC");
    m_TimezoneRes.put("Africa/Tunis", "\u7A81\u5C3C\u65AF");
    m_TimezoneRes.put("Africa/Windhoek", "\u6587\u80E1\u514B");
    m_TimezoneRes.put("America/Adak", "\u827E\u9054\u514B");
    m_TimezoneRes.put("America/Anchorage", "\u5B89\u514B\u62C9\u6CBB");
    m_TimezoneRes.put("America/Anguilla", "\u5B89\u572D\u62C9\u5CF6");
    m_TimezoneRes.put("America/Antigua", "\u5B89\u63D0\u74DC\u5CF6");
    m_TimezoneRes.put("America/Araguaina", "\u963F\u62C9\u52A0\u4F9D\u90A3");
    m_TimezoneRes.put("America/Aruba", "\u963F\u9B6F\u5DF4\u5CF6");
    m_TimezoneRes.put("America/Asuncion", "\u4E9E\u677E\u68EE");
    m_TimezoneRes.put("America/Barbados", "\u5DF4\u8C9D\u591A");
    m_TimezoneRes.put("America/Belem", "\u8C9D\u502B");
    m_TimezoneRes.put("America/Belize", "\u8C9D\u91CC\u65AF");
    m_TimezoneRes.put("America/Boa_Vista", "\u4FDD\u7DAD\u65AF\u5854");
    m_TimezoneRes.put("America/Bogota", "\u6CE2\u54E5\u5927");
    m_TimezoneRes.put("America/Boise", "\u6CE2\u5915");
    m_TimezoneRes.put("America/Buenos_Aires", "\u5E03\u5B9C\u8AFE\u65AF\u827E\u5229\u65AF");
    m_TimezoneRes.put("America/Cambridge_Bay", "\u528D\u6A4B\u7063");
    m_TimezoneRes.put("America/Cancun", "\u574E\u80AF");
    m_TimezoneRes.put("America/Caracas", "\u5361\u62C9\u5361\u65AF");
    m_TimezoneRes.put("America/Catamarca", "\u5361\u5854\u99AC\u5361");
    m_TimezoneRes.put("America/Cayenne", "\u958B\u96F2");
    m_TimezoneRes.put("America/Cayman", "\u958B\u66FC");
    m_TimezoneRes.put("America/Chicago", "\u4E2D\u592E\u6A19\u6E96\u6642\u9593");
    m_TimezoneRes.put("America/Chihuahua", "\u8D64\u74E6\u74E6");
    m_TimezoneRes.put("America/Cordoba", "\u54E5\u591A\u83EF");
    m_TimezoneRes.put("America/Costa_Rica", "\u54E5\u65AF\u5927\u9ECE\u52A0");
    m_TimezoneRes.put("America/Cuiaba", "\u53E4\u96C5\u5DF4");
    m_TimezoneRes.put("America/Curacao", "\u53E4\u62C9\u5361");
    m_TimezoneRes.put("America/Dawson", "\u9053\u751F");
    m_TimezoneRes.put("America/Dawson_Creek", "\u9053\u751F\u6EAA");
    m_TimezoneRes.put("America/Denver", "\u5C71\u5730\u6A19\u6E96\u6642\u9593");
    m_TimezoneRes.put("America/Detroit", "\u5E95\u7279\u5F8B");
    m_TimezoneRes.put("America/Dominica", "\u591A\u660E\u5C3C\u52A0");
    m_TimezoneRes.put("America/Edmonton", "\u827E\u5FB7\u8499\u541E");
    m_TimezoneRes.put("America/El_Salvador", "\u85A9\u723E\u74E6\u591A");
    m_TimezoneRes.put("America/Fortaleza", "\u798F\u5854\u529B\u6C99");
    m_TimezoneRes.put("America/Glace_Bay", "\u683C\u96F7\u65AF\u8C9D");
    m_TimezoneRes.put("America/Godthab", "\u54E5\u7279\u54C8\u5E03");
    m_TimezoneRes.put("America/Goose_Bay", "\u53E4\u65AF\u7063");
    m_TimezoneRes.put("America/Grand_Turk", "\u5927\u7279\u514B\u65AF\u5CF6");
    m_TimezoneRes.put("America/Grenada", "\u683C\u745E\u90A3\u9054");
    m_TimezoneRes.put("America/Guadeloupe", "\u54E5\u5FB7\u666E\u6D1B");
    m_TimezoneRes.put("America/Guatemala", "\u74DC\u5730\u99AC\u62C9");
    m_TimezoneRes.put("America/Guayaquil", "\u572D\u4E9E\u57FA\u723E");
    m_TimezoneRes.put("America/Guyana", "\u84CB\u4E9E\u7D0D");
    m_TimezoneRes.put("America/Halifax", "\u54C8\u7ACB\u6CD5\u514B\u65AF");
    m_TimezoneRes.put("America/Havana", "\u54C8\u74E6\u90A3");
    m_TimezoneRes.put("America/Hermosillo", "\u5384\u83AB\u4F11");
    // This key has three slash-separated segments, and the value also contains a literal slash
    // between escaped characters. The table treats both as opaque strings, so a lookup must pass
    // the full ID exactly, with both slashes and matching case. A partial ID such as the middle
    // segment alone returns null.
    m_TimezoneRes.put("America/Indiana/Knox", "\u5370\u7B2C\u5B89\u90A3/\u8AFE\u514B\u65AF");
    m_TimezoneRes.put("America/Indiana/Marengo", "\u5370\u7B2C\u5B89\u90A3/\u99AC\u6717\u6208");
    m_TimezoneRes.put("America/Indiana/Vevay", "\u5370\u7B2C\u5B89\u90A3/\u7DAD\u5A01\u5E02");
    m_TimezoneRes.put("America/Indianapolis", "\u5370\u7B2C\u5B89\u90A3\u6CE2\u5229");
    m_TimezoneRes.put("America/Inuvik", "\u4F0A\u5974\u7DAD\u514B");
    m_TimezoneRes.put("America/Iqaluit", "\u4F0A\u9B41\u7279");
    m_TimezoneRes.put("America/Jamaica", "\u7259\u8CB7\u52A0");
    m_TimezoneRes.put("America/Jujuy", "\u80E1\u97CB");
    m_TimezoneRes.put("America/Juneau", "\u6731\u8AFE");
    m_TimezoneRes.put("America/La_Paz", "\u62C9\u5DF4\u65AF");
    m_TimezoneRes.put("America/Lima", "\u5229\u746A");
    m_TimezoneRes.put("America/Los_Angeles", "\u592A\u5E73\u6D0B\u6A19\u6E96\u6642\u9593");
    m_TimezoneRes.put("America/Louisville", "\u8def\u6613\u65AF\u7dad");
    m_TimezoneRes.put("America/Maceio", "\u99AC\u745F\u6B50");
    m_TimezoneRes.put("America/Managua", "\u99AC\u62FF\u74DC");
    m_TimezoneRes.put("America/Manaus", "\u746A\u7459\u65AF");
    m_TimezoneRes.put("America/Martinique", "\u99AC\u4E01\u5C3C\u514B");
    m_TimezoneRes.put("America/Mazatlan", "\u99AC\u85A9\u7279\u862D");
    m_TimezoneRes.put("America/Mendoza", "\u9580\u591A\u85A9");
    m_TimezoneRes.put("America/Menominee", "\u7F8E\u8AFE\u7C73\u5C3C");
    m_TimezoneRes.put("America/Mexico_City", "\u58A8\u897F\u54E5\u5E02");
    m_TimezoneRes.put("America/Miquelon", "\u5BC6\u514B\u9686\u5CF6");
    m_TimezoneRes.put("America/Montevideo", "\u8499\u7279\u7DAD\u7684\u4E9E");
    m_TimezoneRes.put("America/Montreal", "\u8499\u7279\u5A41");
    m_TimezoneRes.put("America/Montserrat", "\u8499\u745F\u62C9\u7279");
    m_TimezoneRes.put("America/Nassau", "\u90A3\u7D22");
    m_TimezoneRes.put("America/New_York", "\u6771\u90E8\u6A19\u6E96\u6642\u9593");
    m_TimezoneRes.put("America/Nipigon", "\u5C3C\u5339\u5ca1");
    m_TimezoneRes.put("America/Nome", "\u8AFE\u6BCD");
    m_TimezoneRes.put("America/Noronha", "\u8AFE\u7F85\u7D0D");
    m_TimezoneRes.put("America/Panama", "\u5DF4\u62FF\u99AC");
    m_TimezoneRes.put("America/Pangnirtung", "\u6F58\u5C3C\u723E\u6771");
    m_TimezoneRes.put("America/Paramaribo", "\u5DF4\u62C9\u99AC\u5229\u6CE2");
    m_TimezoneRes.put("America/Phoenix", "\u9CF3\u51F0\u57CE");
    m_TimezoneRes.put("America/Port-au-Prince", "\u592A\u5B50\u6E2F");
    m_TimezoneRes.put("America/Port_of_Spain", "\u897F\u73ED\u7259\u6E2F");
    m_TimezoneRes.put("America/Porto_Acre", "\u963F\u514B\u96F7\u6E2F");
    m_TimezoneRes.put("America/Porto_Velho", "\u7DAD\u7559\u6E2F");
    m_TimezoneRes.put("America/Puerto_Rico", "\u6CE2\u591A\u9ECE\u5404");
    m_TimezoneRes.put("America/Rainy_River", "\u96E8\u6CB3");
    m_TimezoneRes.put("America/Rankin_Inlet", "\u862d\u91d1\u7063");
    m_TimezoneRes.put("America/Regina", "\u96F7\u5409\u7D0D");
    m_TimezoneRes.put("America/Rosario", "\u7F85\u6C99\u7565");
    m_TimezoneRes.put("America/Santiago", "\u8056\u5730\u7259\u54E5");
    m_TimezoneRes.put("America/Santo_Domingo", "\u8056\u591A\u660E\u54E5");
    m_TimezoneRes.put("America/Sao_Paulo", "\u8056\u4fdd\u7f85");
    m_TimezoneRes.put("America/Scoresbysund", "\u65AF\u53ef\u6BD4\u5C1A");
    m_TimezoneRes.put("America/St_Johns", "\u8056\u7D04\u7FF0\u65AF");
    m_TimezoneRes.put("America/St_Kitts", "\u8056\u8D77\u65AF");
    m_TimezoneRes.put("America/St_Lucia", "\u8056\u9732\u897F\u4E9E");
    m_TimezoneRes.put("America/St_Thomas", "\u8056\u6E6F\u746A\u65AF");
    m_TimezoneRes.put("America/St_Vincent", "\u8056\u6587\u68EE");
    m_TimezoneRes.put("America/Swift_Current", "\u745E\u592B\u5361\u502B\u7279");
    m_TimezoneRes.put("America/Tegucigalpa", "\u5FB7\u53E4\u65AF\u52A0\u5DF4");
    m_TimezoneRes.put("America/Thule", "\u675C\u91CC");
    m_TimezoneRes.put("America/Thunder_Bay", "\u73CA\u5FB7\u7063");
    m_TimezoneRes.put("America/Tijuana", "\u63D0\u83EF\u7D0D");
    m_TimezoneRes.put("America/Tortola", "\u6265\u6265\u62C9");
    m_TimezoneRes.put("America/Vancouver", "\u6EAB\u54E5\u83EF");
    m_TimezoneRes.put("America/Whitehorse", "\u767D\u99AC\u5E02");
    m_TimezoneRes.put("America/Winnipeg", "\u6EAB\u5C3C\u67CF");
    m_TimezoneRes.put("America/Yakutat", "\u96C5\u5EAB\u5854");
    m_TimezoneRes.put("America/Yellowknife", "\u9EC3\u5200\u93AE");
    m_TimezoneRes.put("Antarctica/Casey", "\u958b\u897f");
    m_TimezoneRes.put("Antarctica/Davis", "\u5927\u885b\u65af");
    m_TimezoneRes.put("Antarctica/DumontDUrville", "\u5F97\u5F17\u91CC\u5C71");
    m_TimezoneRes.put("Antarctica/Mawson", "\u8302\u905c");
    m_TimezoneRes.put("Antarctica/McMurdo", "\u9EA5\u514B\u99AC\u591A");
    m_TimezoneRes.put("Antarctica/Palmer", "\u5E15\u9EA5");
    m_TimezoneRes.put("Antarctica/Syowa", "\u662D\u548C\u7AD9");
    m_TimezoneRes.put("Asia/Aden", "\u4E9E\u4E01");
    m_TimezoneRes.put("Asia/Almaty", "\u963F\u8499\u63d0");
    m_TimezoneRes.put("Asia/Amman", "\u5B89\u66FC");
    m_TimezoneRes.put("Asia/Anadyr", "\u963F\u7D0D\u5E95");
    m_TimezoneRes.put("Asia/Aqtau", "\u963F\u514b\u9676");
    m_TimezoneRes.put("Asia/Aqtobe", "\u963F\u514B\u6258\u6BD4");
    m_TimezoneRes.put("Asia/Ashkhabad", "\u963F\u4EC0\u5580");
    m_TimezoneRes.put("Asia/Baghdad", "\u5DF4\u683C\u9054");
    m_TimezoneRes.put("Asia/Bahrain", "\u5DF4\u6797");
    m_TimezoneRes.put("Asia/Baku", "\u5DF4\u5EAB");
    m_TimezoneRes.put("Asia/Bangkok", "\u66FC\u8C37");
    m_TimezoneRes.put("Asia/Beirut", "\u8C9D\u9B6F\u7279");
    m_TimezoneRes.put("Asia/Bishkek", "\u6BD4\u65AF\u51F1\u514B");
    m_TimezoneRes.put("Asia/Brunei", "\u6C76\u840A");
    m_TimezoneRes.put("Asia/Calcutta", "\u52A0\u723E\u5404\u7B54");
    m_TimezoneRes.put("Asia/Chungking", "\u91CD\u6176");
    m_TimezoneRes.put("Asia/Colombo", "\u53EF\u502B\u5761");
    // The value here is the same escape sequence as the one stored for Africa/Dakar, so two
    // different IDs share one display string. Code that maps a display string back to an ID
    // therefore cannot rely on the values being unique.
    m_TimezoneRes.put("Asia/Dacca", "\u9054\u5361");
    m_TimezoneRes.put("Asia/Damascus", "\u5927\u99AC\u58EB\u9769");
    m_TimezoneRes.put("Asia/Dili", "\u9054\u5229");
    m_TimezoneRes.put("Asia/Dubai", "\u675C\u62DC");
    m_TimezoneRes.put("Asia/Dushanbe", "\u675C\u5C1A\u8C9D");
    m_TimezoneRes.put("Asia/Gaza", "\u52A0\u7D0D");
    m_TimezoneRes.put("Asia/Harbin", "\u54C8\u723E\u6FF1");
    m_TimezoneRes.put("Asia/Hong_Kong", "\u9999\u6E2F");
    m_TimezoneRes.put("Asia/Hovd", "\u79D1\u5E03\u591A");
    m_TimezoneRes.put("Asia/Irkutsk", "\u4F0A\u723E\u5EAB\u6B21\u514B");
    m_TimezoneRes.put("Asia/Jakarta", "\u96C5\u52A0\u9054");
    m_TimezoneRes.put("Asia/Jayapura", "\u5609\u96C5\u6D66\u62C9");
    m_TimezoneRes.put("Asia/Jerusalem", "\u8036\u8def\u6492\u51b7");
    m_TimezoneRes.put("Asia/Kabul", "\u5580\u5E03\u723E");
    m_TimezoneRes.put("Asia/Kamchatka", "\u582A\u5BDF\u52A0");
    m_TimezoneRes.put("Asia/Karachi", "\u5580\u62C9\u86A9");
    m_TimezoneRes.put("Asia/Kashgar", "\u5580\u4EC0\u7C73\u723E");
    m_TimezoneRes.put("Asia/Katmandu", "\u52A0\u5FB7\u6EFF\u90FD");
    m_TimezoneRes.put("Asia/Krasnoyarsk", "\u514B\u62C9\u65AF\u8AFE\u96C5\u65AF\u514B");
    m_TimezoneRes.put("Asia/Kuala_Lumpur", "\u5409\u9686\u5761");
    m_TimezoneRes.put("Asia/Kuching", "\u53E4\u666E");
    m_TimezoneRes.put("Asia/Kuwait", "\u79D1\u5A01\u7279");
    m_TimezoneRes.put("Asia/Macao", "\u6FB3\u9580");
    m_TimezoneRes.put("Asia/Magadan", "\u99AC\u52A0\u4E39");
    m_TimezoneRes.put("Asia/Manila", "\u99AC\u5C3C\u62C9");
    m_TimezoneRes.put("Asia/Muscat", "\u99AC\u65AF\u5580\u7279");
    m_TimezoneRes.put("Asia/Nicosia", "\u5C3C\u53E4\u897F\u4E9E");
    m_TimezoneRes.put("Asia/Novosibirsk", "\u65B0\u897F\u4f2f\u5229\u4e9e");
    m_TimezoneRes.put("Asia/Omsk", "\u9102\u672C\u65AF\u514B");
    m_TimezoneRes.put("Asia/Phnom_Penh", "\u91D1\u908A");
    m_TimezoneRes.put("Asia/Pyongyang", "\u5E73\u58E4");
    m_TimezoneRes.put("Asia/Qatar", "\u5361\u9054");
    m_TimezoneRes.put("Asia/Rangoon", "\u4EF0\u5149");
    m_TimezoneRes.put("Asia/Riyadh", "\u5229\u96C5\u5FB7");
    m_TimezoneRes.put("Asia/Saigon", "\u897F\u8CA2");
    m_TimezoneRes.put("Asia/Samarkand", "\u6492\u99AC\u723E\u7F55");
    m_TimezoneRes.put("Asia/Seoul", "\u6F22\u57CE");
    m_TimezoneRes.put("Asia/Shanghai", "\u4E0A\u6D77");
    m_TimezoneRes.put("Asia/Singapore", "\u65B0\u52A0\u5761");
    m_TimezoneRes.put("Asia/Taipei", "\u53F0\u5317");
    m_TimezoneRes.put("Asia/Tashkent", "\u5854\u4EC0\u5E72");
    m_TimezoneRes.put("Asia/Tbilisi", "\u63D0\u5F17\u5229\u53F8");
    m_TimezoneRes.put("Asia/Tehran", "\u5FB7\u9ED1\u862d");
    m_TimezoneRes.put("Asia/Thimbu", "\u8f9b\u5e03");
    m_TimezoneRes.put("Asia/Tokyo", "\u6771\u4eac");
    m_TimezoneRes.put("Asia/Ujung_Pandang", "\u932B\u6C5F");
    m_TimezoneRes.put("Asia/Ulaanbaatar", "\u70CF\u862D\u5DF4\u6258");
    m_TimezoneRes.put("Asia/Urumqi", "\u70CF\u9B6F\u6728\u9F4A");
    m_TimezoneRes.put("Asia/Vientiane", "\u6C38\u73CD");
    m_TimezoneRes.put("Asia/Vladivostok", "\u6D77\u53C3\u5D34");
    m_TimezoneRes.put("Asia/Yakutsk", "\u4E9E\u5EAB\u6B21\u514B");
    m_TimezoneRes.put("Asia/Yekaterinburg", "\u4f0a\u514b\u7279\u5BE7\u5821");
    m_TimezoneRes.put("Asia/Yerevan", "\u8449\u52D2\u51E1");
    m_TimezoneRes.put("Atlantic/Azores", "\u4E9E\u901F\u723E\u7FA4\u5CF6");
    m_TimezoneRes.put("Atlantic/Bermuda", "\u767e\u5e55\u9054");
    m_TimezoneRes.put("Atlantic/Canary", "\u52A0\u7D0D\u5229");
    m_TimezoneRes.put("Atlantic/Cape_Verde", "\u7DAD\u5FB7\u89D2");
    m_TimezoneRes.put("Atlantic/Faeroe", "\u6CD5\u7F85");
    m_TimezoneRes.put("Atlantic/Jan_Mayen", "\u592E\u68C9");
    m_TimezoneRes.put("Atlantic/Madeira", "\u99AC\u8FEA\u62C9");
    m_TimezoneRes.put("Atlantic/Reykjavik", "\u96F7\u514B\u4E9E\u7DAD\u514B");
    m_TimezoneRes.put("Atlantic/South_Georgia", "\u5357\u55AC\u6CBB");
    m_TimezoneRes.put("Atlantic/St_Helena", "\u8056\u6D77\u502B\u7D0D");
    m_TimezoneRes.put("Atlantic/Stanley", "\u53F2\u5766\u5229");
    m_TimezoneRes.put("Australia/Adelaide", "\u963F\u5FB7\u840A\u5FB7");
    m_TimezoneRes.put("Australia/Brisbane", "\u5E03\u5229\u65AF\u73ED");
    m_TimezoneRes.put("Australia/Broken_Hill", "\u65B7\u5C71");
    m_TimezoneRes.put("Australia/Darwin", "\u9054\u723E\u6587");
    m_TimezoneRes.put("Australia/Hobart", "\u8377\u5DF4\u7279");
    m_TimezoneRes.put("Australia/Lindeman", "\u6797\u767B");
    m_TimezoneRes.put("Australia/Lord_Howe", "\u7F85\u8C6A\u5CF6");
    m_TimezoneRes.put("Australia/Melbourne", "\u58A8\u723E\u672c");
    m_TimezoneRes.put("Australia/Perth", "\u4F2F\u65AF");
    m_TimezoneRes.put("Australia/Sydney", "\u96EA\u68A8");
    // CET, EET, MET and WET each map to themselves in plain ASCII, so for these four IDs the
    // lookup result equals the key. Unlike the Region/City IDs around them, these keys contain no
    // slash.
    m_TimezoneRes.put("CET", "CET");
    m_TimezoneRes.put("EET", "EET");
    m_TimezoneRes.put("Europe/Amsterdam", "\u963f\u59c6\u65AF\u7279\u4E39");
    m_TimezoneRes.put("Europe/Andorra", "\u5B89\u9053\u723E");
    m_TimezoneRes.put("Europe/Athens", "\u96C5\u5178");
    m_TimezoneRes.put("Europe/Belfast", "\u4F2F\u767C\u65AF\u7279");
    m_TimezoneRes.put("Europe/Belgrade", "\u5DF4\u723E\u683C\u9054");
    m_TimezoneRes.put("Europe/Berlin", "\u67CF\u6797");
    m_TimezoneRes.put("Europe/Brussels", "\u5E03\u9b6f\u585e\u723e");
    m_TimezoneRes.put("Europe/Bucharest", "\u5E03\u4F73\u52D2\u65AF");
    m_TimezoneRes.put("Europe/Budapest", "\u5e03\u9054\u4f69\u65af");
    m_TimezoneRes.put("Europe/Chisinau", "\u5947\u897F\u7459");
    m_TimezoneRes.put("Europe/Copenhagen", "\u54E5\u672C\u54C8\u6839");
    m_TimezoneRes.put("Europe/Dublin", "\u90fd\u67cf\u6797");
    m_TimezoneRes.put("Europe/Gibraltar", "\u76F4\u5E03\u7F85\u9640");
    m_TimezoneRes.put("Europe/Helsinki", "\u8D6B\u723E\u8F9B\u57FA");
    m_TimezoneRes.put("Europe/Istanbul", "\u4F0A\u65AF\u5766\u5821");
    m_TimezoneRes.put("Europe/Kaliningrad", "\u5361\u91CC\u5BE7\u683C\u52D2");
    m_TimezoneRes.put("Europe/Kiev", "\u57fa\u8f14");
    m_TimezoneRes.put("Europe/Lisbon", "\u91CC\u65AF\u672C");
    m_TimezoneRes.put("Europe/London", "\u502B\u6566");
    m_TimezoneRes.put("Europe/Luxembourg", "\u76E7\u68EE\u5821");
    m_TimezoneRes.put("Europe/Madrid", "\u99AC\u5FB7\u91CC");
    m_TimezoneRes.put("Europe/Malta", "\u99AC\u723E\u4ED6");
    m_TimezoneRes.put("Europe/Minsk", "\u660e\u65af\u514b");
    m_TimezoneRes.put("Europe/Monaco", "\u6469\u6d1b\u54e5");
    m_TimezoneRes.put("Europe/Moscow", "\u83ab\u65af\u79d1");
    m_TimezoneRes.put("Europe/Oslo", "\u5967\u65AF\u9678");
    m_TimezoneRes.put("Europe/Paris", "\u5DF4\u9ECE");
    m_TimezoneRes.put("Europe/Prague", "\u5E03\u62C9\u683C");
    m_TimezoneRes.put("Europe/Riga", "\u91CC\u52A0");
    m_TimezoneRes.put("Europe/Rome", "\u7F85\u99AC");
    m_TimezoneRes.put("Europe/Samara", "\u6C99\u99AC\u62C9");
    m_TimezoneRes.put("Europe/Simferopol", "\u8F9B\u4F5B\u6D1B\u666E");
    m_TimezoneRes.put("Europe/Sofia", "\u7D22\u975E\u4E9E");
    m_TimezoneRes.put("Europe/Stockholm", "\u65AF\u5FB7\u54E5\u723E\u6469");
    m_TimezoneRes.put("Europe/Tallinn", "\u5854\u6797");
    m_TimezoneRes.put("Europe/Tirane", "\u5730\u62C9\u90A3");
    m_TimezoneRes.put("Europe/Tiraspol", "\u63D0\u62C9\u65AF\u6D66");
    m_TimezoneRes.put("Europe/Uzhgorod", "\u70CF\u8332\u54E5\u6D1B");
    m_TimezoneRes.put("Europe/Vaduz", "\u74E6\u90FD\u8332");
    m_TimezoneRes.put("Europe/Vienna", "\u7DAD\u4E5F\u7D0D");
    m_TimezoneRes.put("Europe/Vilnius", "\u7DAD\u723E\u7D10\u65AF");
    m_TimezoneRes.put("Europe/Warsaw", "\u83EF\u6C99");
    m_TimezoneRes.put("Europe/Zaporozhye", "\u85A9\u5DF4\u7279\u514B");
    m_TimezoneRes.put("Europe/Zurich", "\u8607\u9ECE\u4E16");
    // GMT has no slash, like the four ASCII abbreviations, but it maps to an escaped string rather
    // than to itself. The value shown for this entry therefore differs from its ID.
    m_TimezoneRes.put("GMT", "\u683C\u6797\u5A01\u6CBB\u6A19\u6E96\u6642\u9593");
    m_TimezoneRes.put("Indian/Antananarivo", "\u5B89\u5854\u90A3\u90A3\u5229\u4F5B");
    m_TimezoneRes.put("Indian/Chagos", "\u67E5\u54E5\u65AF");
    m_TimezoneRes.put("Indian/Christmas", "\u8056\u8A95\u5CF6");
    m_TimezoneRes.put("Indian/Cocos", "\u53EF\u53EF\u65AF");
    m_TimezoneRes.put("Indian/Comoro", "\u79D1\u6469\u7F85");
    m_TimezoneRes.put("Indian/Kerguelen", "\u514B\u683C\u9023");
    m_TimezoneRes.put("Indian/Mahe", "\u99AC\u8D6B");
    m_TimezoneRes.put("Indian/Maldives", "\u99AC\u723E\u5730\u592B");
    m_TimezoneRes.put("Indian/Mauritius", "\u6A21\u91CC\u897F\u65AF");
    m_TimezoneRes.put("Indian/Mayotte", "\u99AC\u7D04\u7279");
    m_TimezoneRes.put("Indian/Reunion", "\u7559\u5C3C\u65FA");
    m_TimezoneRes.put("MET", "MET");
    m_TimezoneRes.put("Pacific/Apia", "\u4E9E\u5E87");
    m_TimezoneRes.put("Pacific/Auckland", "\u5967\u514B\u862d");
    m_TimezoneRes.put("Pacific/Chatham", "\u67E5\u5766");
    m_TimezoneRes.put("Pacific/Easter", "\u5FA9\u6D3B\u7BC0\u5CF6");
    m_TimezoneRes.put("Pacific/Efate", "\u74E6\u5824\u5CF6");
    m_TimezoneRes.put("Pacific/Enderbury", "\u6069\u5FB7\u67CF\u7ACB\u5CF6");
    m_TimezoneRes.put("Pacific/Fakaofo", "\u6CD5\u514B\u5967\u4F5B");
    m_TimezoneRes.put("Pacific/Fiji", "\u6590\u6FDF");
    m_TimezoneRes.put("Pacific/Funafuti", "\u5BCC\u90A3\u5BCC\u63D0");
    m_TimezoneRes.put("Pacific/Galapagos", "\u52A0\u62C9\u5DF4\u54E5\u7FA4\u5CF6");
    m_TimezoneRes.put("Pacific/Gambier", "\u7518\u6BD4\u723E");
    m_TimezoneRes.put("Pacific/Guadalcanal", "\u54E5\u5FB7\u6D1B\u666E\u5CF6");
    m_TimezoneRes.put("Pacific/Guam", "\u95DC\u5CF6");
    m_TimezoneRes.put("Pacific/Honolulu", "\u706B\u5974\u9B6F\u9B6F");
    m_TimezoneRes.put("Pacific/Johnston", "\u8A79\u65AF\u9813");
    m_TimezoneRes.put("Pacific/Kiritimati", "\u5409\u91CC\u5DF4\u65AF");
    m_TimezoneRes.put("Pacific/Kosrae", "\u79D1\u65AF\u745E");
    m_TimezoneRes.put("Pacific/Kwajalein", "\u74DC\u52A0\u6797\u5CF6");
    m_TimezoneRes.put("Pacific/Majuro", "\u99AC\u4E45\u7F85\u5CF6");
    m_TimezoneRes.put("Pacific/Marquesas", "\u99AC\u514B\u6C99\u65AF\u7FA4\u5CF6");
    m_TimezoneRes.put("Pacific/Midway", "\u4E2D\u9014\u5CF6");
    m_TimezoneRes.put("Pacific/Nauru", "\u8AFE\u9B6F");
    m_TimezoneRes.put("Pacific/Niue", "\u7D10\u5A01\u5CF6");
    m_TimezoneRes.put("Pacific/Norfolk", "\u8AFE\u798F\u514B");
    m_TimezoneRes.put("Pacific/Noumea", "\u8AFE\u7F8E\u4E9E");
    m_TimezoneRes.put("Pacific/Pago_Pago", "\u5DF4\u54E5\u5DF4\u54E5");
    m_TimezoneRes.put("Pacific/Palau", "\u5E1B\u7409\u7FA4\u5CF6");
    m_TimezoneRes.put("Pacific/Pitcairn", "\u76AE\u7279\u5EB7\u5CF6");
    m_TimezoneRes.put("Pacific/Ponape", "\u6CE2\u7D0D\u4F69\u5CF6");
    m_TimezoneRes.put("Pacific/Port_Moresby", "\u6469\u723E\u65AF\u6BD4\u6E2F");
    m_TimezoneRes.put("Pacific/Rarotonga", "\u62C9\u6D1B\u6771\u52A0\u5CF6");
    m_TimezoneRes.put("Pacific/Saipan", "\u585E\u73ED\u5CF6");
    m_TimezoneRes.put("Pacific/Tahiti", "\u5927\u6EAA\u5730\u5CF6");
    m_TimezoneRes.put("Pacific/Tarawa", "\u5854\u62C9\u74E6");
    m_TimezoneRes.put("Pacific/Tongatapu", "\u6771\u52A0");
    m_TimezoneRes.put("Pacific/Truk", "\u695A\u514B\u5CF6");
    m_TimezoneRes.put("Pacific/Wake", "\u5A01\u514B\u5CF6");
    m_TimezoneRes.put("Pacific/Wallis", "\u74E6\u5229\u65AF\u6E56");
    m_TimezoneRes.put("Pacific/Yap", "\u96C5\u6D66\u5CF6");
    // This is the last entry, and the table is complete once the block ends. Because getContents
    // passes the Hashtable by reference, any put made later on the shared table, through a
    // reference obtained from the bundle, also shows up in every later lookup through this bundle.
    m_TimezoneRes.put("WET", "WET");
  }


/**
 * Returns an object that contains all the elements in this resource bundle.
 *
 * <p>The object returned from this method is a two-dimensional array of
 * <code><em>key</em>-<em>value</em></code> pairs.
 * Each pair is an array whose first element is a
 * resource's key and whose second element is the associated data.
 */
  public Object[][] getContents() {
    // Builds a new outer array on each call. ListResourceBundle calls this lazily on the first
    // lookup and keeps its own key index, so later lookups do not call it again. Keys are exact
    // and case sensitive, including the spaces in the time zone key, whose value must be cast to
    // Hashtable. Both masks hold the same pattern. Under SimpleDateFormat letters, single M and d
    // mean no zero padding, so month 3 and day 5 print as 3/5 after a four-digit year. A key
    // missing here falls back to any parent bundle before getObject throws
    // MissingResourceException.
    return new Object[][] {
      { "Date_Short_Format_Mask", "yyyy/M/d" },
      { "Date_Medium_Format_Mask", "yyyy/M/d" },
      { "Time Zone Resources", m_TimezoneRes }
    };
  }
}
