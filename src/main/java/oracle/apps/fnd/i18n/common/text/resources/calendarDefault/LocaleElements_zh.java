/*
 * Supplies zh-language locale data as a ListResourceBundle: date format masks, time-field
 * settings, two era name arrays and a table from time-zone ids to display names. Class
 * initialization records the class version and then fills that table once. getContents later
 * returns the table under a single key next to the string entries, so every instance of the bundle
 * hands out the same Hashtable object. ResourceBundle.getBundle picks this class for a zh locale
 * by its _zh name suffix, and ListResourceBundle calls getContents when the bundle is first read
 * and caches the pairs. Most entries are read with getString, while the zone table and era arrays
 * need getObject or getStringArray.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * ListResourceBundle does the lookup. On the first handleGetObject or getKeys it turns the
 * getContents rows into a key map, throwing NullPointerException if a row has a null key or value,
 * and a later row replaces an earlier one with the same key. A key not found here is searched in
 * the parent bundle that getBundle links in, such as the family's base bundle. A locale such as
 * zh_CN with no bundle of its own falls back to this one. Because the class holds one static
 * table, every such user sees the same time-zone names.
 */
public class LocaleElements_zh extends ListResourceBundle
{
  /**
   * Compile-time constant passed to VersionInfo.recordClassVersion below. Because it is a static
   * final String literal, classes that reference RCS_ID compile its text into themselves, so they
   * keep the old text until they are recompiled if this value changes.
   */
  public static final String RCS_ID="$Header: LocaleElements_zh.java 120.0 2005/05/07 08:26:02 builder noship $";
  /**
   * Not a compile-time constant, since its value comes from a method call, so it is set during
   * class initialization. Static initializers run in textual order, so recordClassVersion is
   * called with RCS_ID and this package name before the static block below fills the zone table.
   * It runs once per loading of the class, and the returned boolean is stored in this field.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  // Time zone id -> localized display name
  private static Hashtable m_TimezoneRes;
  /**
   * Class initialization runs this block once, and the JVM completes it before any thread can
   * reach getContents, so the returned table is always fully filled. Each put uses a time-zone id
   * as key. Hashtable.put replaces the value when a key repeats, so the last put for an id would
   * win, and it throws NullPointerException on a null key or value. Hashtable.get matches ids
   * exactly and case-sensitively, so an id spelled differently, or one not listed here, yields
   * null and the caller must pick its own fallback.
   */
  static
  {
     // Raw Hashtable holding String keys and String values. Its methods are synchronized, so
     // concurrent get calls from different users of the shared bundle each take the table's lock.
     // Nothing in this class changes the table after this block. It starts at the default
     // capacity, so it rehashes several times while the puts below run, a cost paid once per class
     // load.
     m_TimezoneRes=new Hashtable();
     // The puts are grouped by the region prefix of the id (Africa, America, Antarctica and so
     // on), with bare ids such as CET placed among them. This layout only aids reading: a
     // Hashtable keeps no insertion order, and its keys or entries come back in hash order when
     // enumerated.
     m_TimezoneRes.put("Africa/Abidjan",                     "\u963F\u6BD4\u8BA9");
     m_TimezoneRes.put("Africa/Accra",                           "\u963F\u514B\u62C9");
     m_TimezoneRes.put("Africa/Addis_Ababa",                 "\u4E9A\u7684\u65AF\u4E9A\u8D1D\u5DF4");
     m_TimezoneRes.put("Africa/Algiers",                         "\u963F\u5C14\u53CA\u5C14");
     m_TimezoneRes.put("Africa/Asmera",                          "\u963F\u65AF\u9A6C\u62C9");
     m_TimezoneRes.put("Africa/Bamako",                          "\u5DF4\u9A6C\u79D1");
     m_TimezoneRes.put("Africa/Bangui",                          "\u73ED\u5409");
     m_TimezoneRes.put("Africa/Banjul",                          "\u73ED\u73E0\u5C14");
     m_TimezoneRes.put("Africa/Bissau",                          "\u6BD4\u7ECD");
     m_TimezoneRes.put("Africa/Blantyre",                    "\u5E03\u5170\u592A\u5C14");
     m_TimezoneRes.put("Africa/Brazzaville",                 "\u5E03\u62C9\u624E\u7EF4");
     m_TimezoneRes.put("Africa/Bujumbura",                   "\u5E03\u743C\u5E03\u62C9");
     m_TimezoneRes.put("Africa/Cairo",                           "\u5F00\u7F57");
     m_TimezoneRes.put("Africa/Casablanca",                  "\u5361\u8428\u5E03\u5170\u5361");
     m_TimezoneRes.put("Africa/Ceuta",                           "\u4F11\u8FBE");
     m_TimezoneRes.put("Africa/Conakry",                     "\u79D1\u7EB3\u514B\u91CC");
     m_TimezoneRes.put("Africa/Dakar",                           "\u8FBE\u5580\u5C14");
     m_TimezoneRes.put("Africa/Dar_es_Salaam",               "\u8FBE\u7D2F\u65AF\u8428\u62C9\u59C6");
     m_TimezoneRes.put("Africa/Djibouti",                    "\u5409\u5E03\u63D0");
     m_TimezoneRes.put("Africa/Douala",                          "\u675C\u963F\u62C9");
     m_TimezoneRes.put("Africa/El_Aaiun",                    "\u963F\u5C24\u6069");
     m_TimezoneRes.put("Africa/Freetown",                    "\u5F17\u91CC\u6566");
     m_TimezoneRes.put("Africa/Gaborone",                    "\u54C8\u535A\u7F57\u5185");
     m_TimezoneRes.put("Africa/Harare",                          "\u54C8\u62C9\u96F7");
     m_TimezoneRes.put("Africa/Johannesburg",                "\u7EA6\u7FF0\u5185\u65AF\u5821");
     m_TimezoneRes.put("Africa/Kampala",                     "\u574E\u5E15\u62C9");
     m_TimezoneRes.put("Africa/Khartoum",                    "\u5580\u571F\u7A46");
     m_TimezoneRes.put("Africa/Kigali",                          "\u57FA\u52A0\u5229");
     m_TimezoneRes.put("Africa/Kinshasa",                    "\u91D1\u6C99\u8428");
     m_TimezoneRes.put("Africa/Lagos",                           "\u62C9\u5404\u65AF");
     m_TimezoneRes.put("Africa/Libreville",                  "\u5229\u4F2F\u7EF4\u5C14");
     m_TimezoneRes.put("Africa/Lome",                            "\u6D1B\u7F8E");
     m_TimezoneRes.put("Africa/Luanda",                          "\u7F57\u5B89\u8FBE");
     m_TimezoneRes.put("Africa/Lubumbashi",                  "\u5362\u672C\u5DF4\u5E0C");
     m_TimezoneRes.put("Africa/Lusaka",                          "\u5362\u8428\u5361");
     m_TimezoneRes.put("Africa/Malabo",                          "\u9A6C\u62C9\u535A");
     m_TimezoneRes.put("Africa/Maputo",                          "\u9A6C\u666E\u6258");
     m_TimezoneRes.put("Africa/Maseru",                          "\u9A6C\u8D5B\u5362");
     m_TimezoneRes.put("Africa/Mbabane",                     "\u59C6\u5DF4\u5DF4\u7EB3");
     m_TimezoneRes.put("Africa/Mogadishu",                   "\u6469\u52A0\u8FEA\u6C99");
     m_TimezoneRes.put("Africa/Monrovia",                    "\u8499\u7F57\u7EF4\u4E9A");
     m_TimezoneRes.put("Africa/Nairobi",                     "\u5185\u7F57\u6BD5");
     m_TimezoneRes.put("Africa/Ndjamena",                    "\u6069\u8D3E\u6885\u7EB3");
     m_TimezoneRes.put("Africa/Niamey",                      "\u5C3C\u4E9A\u7F8E");
     m_TimezoneRes.put("Africa/Nouakchott",                  "\u52AA\u74E6\u514B\u8096\u7279");
     m_TimezoneRes.put("Africa/Ouagadougou",                 "\u74E6\u52A0\u675C\u53E4");
     m_TimezoneRes.put("Africa/Porto-Novo",                  "\u6CE2\u591A\u8BFA\u4F0F");
     m_TimezoneRes.put("Africa/Sao_Tome",                    "\u5723\u591A\u7F8E");
     m_TimezoneRes.put("Africa/Timbuktu",                    "\u5EF6\u5DF4\u514B\u56FE");
     m_TimezoneRes.put("Africa/Tripoli",                     "\u7684\u9ECE\u6CE2\u91CC");
     m_TimezoneRes.put("Africa/Tunis",                           "\u7A81\u5C3C\u65AF");
     m_TimezoneRes.put("Africa/Windhoek",                    "\u6E29\u5F97\u548C\u514B");
     // America rows run from here to America/Yellowknife, 109 puts, and include both single-level
     // ids and the nested America/Indiana ones. For every key the value is the only text this
     // table offers, so an id missing here has no name from this class.
     m_TimezoneRes.put("America/Adak",                           "\u827E\u5FB7\u514B\u5C9B");
     m_TimezoneRes.put("America/Anchorage",                  "\u5B89\u514B\u96F7\u5947");
     m_TimezoneRes.put("America/Anguilla",                   "\u5B89\u572D\u62C9\u5C9B");
     m_TimezoneRes.put("America/Antigua",                    "\u5B89\u63D0\u74DC\u5C9B");
     m_TimezoneRes.put("America/Araguaina",                  "\u963F\u62C9\u74DC\u4F9D\u90A3");
     m_TimezoneRes.put("America/Aruba",                          "\u963F\u9C81\u5DF4\u5C9B");
     m_TimezoneRes.put("America/Asuncion",                   "\u4E9A\u677E\u68EE");
     m_TimezoneRes.put("America/Barbados",                   "\u5DF4\u5DF4\u591A\u65AF");
     m_TimezoneRes.put("America/Belem",                      "\u8D1D\u4F26");
     m_TimezoneRes.put("America/Belize",                     "\u4F2F\u5229\u5179");
     m_TimezoneRes.put("America/Boa_Vista",                  "\u535A\u963F\u7EF4\u65AF\u5854");
     m_TimezoneRes.put("America/Bogota",                     "\u6CE2\u54E5\u5927");
     m_TimezoneRes.put("America/Boise",                          "\u535A\u4F0A\u897F");
     m_TimezoneRes.put("America/Buenos_Aires",               "\u5E03\u5B9C\u8BFA\u65AF\u827E\u5229\u65AF");
     m_TimezoneRes.put("America/Cambridge_Bay",              "\u5251\u6865\u6E7E\u9547");
     m_TimezoneRes.put("America/Cancun",                     "\u574E\u6606");
     m_TimezoneRes.put("America/Caracas",                    "\u52A0\u62C9\u52A0\u65AF");
     m_TimezoneRes.put("America/Catamarca",                  "\u5361\u5854\u9A6C\u5361");
     m_TimezoneRes.put("America/Cayenne",                    "\u5361\u5BB4");
     m_TimezoneRes.put("America/Cayman",                     "\u5F00\u66FC");
     // The values for America/Chicago, America/Denver, America/Los_Angeles and America/New_York
     // end in the same two escape sequences, unlike the single-name values around them. These four
     // rows therefore follow a shared pattern of their own within the America group.
     m_TimezoneRes.put("America/Chicago",                    "\u4E2D\u592E\u6807\u51C6\u65F6\u95F4");
     m_TimezoneRes.put("America/Chihuahua",                  "\u5947\u74E6\u74E6");
     m_TimezoneRes.put("America/Cordoba",                    "\u79D1\u591A\u5DF4");
     m_TimezoneRes.put("America/Costa_Rica",                 "\u54E5\u65AF\u8FBE\u9ECE\u52A0");
     m_TimezoneRes.put("America/Cuiaba",                     "\u594E\u4E9A\u5DF4");
     m_TimezoneRes.put("America/Curacao",                    "\u5E93\u62C9\u7D22\u5C9B");
     m_TimezoneRes.put("America/Dawson",                     "\u9053\u68EE");
     m_TimezoneRes.put("America/Dawson_Creek",               "\u9053\u68EE\u514B\u91CC\u514B");
     m_TimezoneRes.put("America/Denver",                     "\u5C71\u5730\u65F6\u95F4");
     m_TimezoneRes.put("America/Detroit",                    "\u5E95\u7279\u5F8B");
     m_TimezoneRes.put("America/Dominica",                   "\u591A\u7C73\u5C3C\u52A0");
     m_TimezoneRes.put("America/Edmonton",                   "\u57C3\u5FB7\u8499\u987F");
     m_TimezoneRes.put("America/El_Salvador",                "\u8428\u5C14\u74E6\u591A");
     m_TimezoneRes.put("America/Fortaleza",                  "\u798F\u5854\u96F7\u8428");
     m_TimezoneRes.put("America/Glace_Bay",                  "\u683C\u83B1\u65AF\u8D1D");
     m_TimezoneRes.put("America/Godthab",                    "\u6208\u7279\u970D\u5E03");
     m_TimezoneRes.put("America/Goose_Bay",                  "\u53E4\u65AF\u8D1D");
     m_TimezoneRes.put("America/Grand_Turk",                 "\u5927\u571F\u8033\u5176");
     m_TimezoneRes.put("America/Grenada",                    "\u683C\u6797\u7EB3\u8FBE");
     m_TimezoneRes.put("America/Guadeloupe",                 "\u74DC\u5FB7\u7F57\u666E");
     m_TimezoneRes.put("America/Guatemala",                  "\u5371\u5730\u9A6C\u62C9");
     m_TimezoneRes.put("America/Guayaquil",                  "\u74DC\u4E9A\u57FA\u5C14");
     m_TimezoneRes.put("America/Guyana",                     "\u572D\u4E9A\u90A3");
     m_TimezoneRes.put("America/Halifax",                    "\u54C8\u5229\u6CD5\u514B\u65AF");
     m_TimezoneRes.put("America/Havana",                     "\u54C8\u74E6\u90A3");
     m_TimezoneRes.put("America/Hermosillo",                 "\u57C3\u83AB\u897F\u7EA6");
     // The key is the full three-part id, slashes included, and the value also holds a literal
     // ASCII slash between two escaped parts, following the id's split. Lookups do no prefix or
     // suffix matching, so asking for Indiana/Knox or Knox alone returns null.
     m_TimezoneRes.put("America/Indiana/Knox",               "\u5370\u5730\u5B89\u7EB3/\u8BFA\u514B\u65AF");
     m_TimezoneRes.put("America/Indiana/Marengo",            "\u5370\u5730\u5B89\u7EB3/\u9A6C\u4F26\u6208");
     m_TimezoneRes.put("America/Indiana/Vevay",              "\u5370\u5730\u5B89\u7EB3/\u97E6\u97E6");
     // America/Indianapolis is a separate key from the America/Indiana/ ids just above, because
     // the string compare is exact. An id sharing a prefix with another still needs its own row to
     // get a name.
     m_TimezoneRes.put("America/Indianapolis",               "\u5370\u7B2C\u5B89\u7EB3\u6CE2\u5229\u65AF");
     m_TimezoneRes.put("America/Inuvik",                     "\u4F0A\u52AA\u7EF4\u514B");
     m_TimezoneRes.put("America/Iqaluit",                    "\u4F0A\u57FA\u514B");
     m_TimezoneRes.put("America/Jamaica",                    "\u7259\u4E70\u52A0");
     m_TimezoneRes.put("America/Jujuy",                          "\u80E1\u80E1\u4F0A");
     m_TimezoneRes.put("America/Juneau",                     "\u6731\u8BFA");
     m_TimezoneRes.put("America/La_Paz",                     "\u62C9\u5DF4\u65AF");
     m_TimezoneRes.put("America/Lima",                           "\u5229\u9A6C");
     m_TimezoneRes.put("America/Los_Angeles",                "\u592A\u5E73\u6D0B\u65F6\u95F4");
     m_TimezoneRes.put("America/Louisville",                 "\u8DEF\u6613\u65AF\u7EF4\u5C14");
     m_TimezoneRes.put("America/Maceio",                     "\u9A6C\u585E\u7EA6");
     m_TimezoneRes.put("America/Managua",                    "\u9A6C\u90A3\u74DC");
     m_TimezoneRes.put("America/Manaus",                     "\u9A6C\u7459\u65AF");
     m_TimezoneRes.put("America/Martinique",                 "\u9A6C\u63D0\u5C3C\u5C9B");
     m_TimezoneRes.put("America/Mazatlan",                   "\u9A6C\u8428\u7279\u5170");
     m_TimezoneRes.put("America/Mendoza",                    "\u95E8\u591A\u8428");
     m_TimezoneRes.put("America/Menominee",                  "\u6885\u8BFA\u7C73\u5C3C");
     m_TimezoneRes.put("America/Mexico_City",                "\u58A8\u897F\u54E5\u57CE");
     m_TimezoneRes.put("America/Miquelon",                   "\u5BC6\u514B\u9686\u5C9B");
     m_TimezoneRes.put("America/Montevideo",                 "\u8499\u5F97\u7EF4\u7684\u4E9A");
     m_TimezoneRes.put("America/Montreal",                   "\u8499\u7279\u5229\u5C14");
     m_TimezoneRes.put("America/Montserrat",                 "\u8499\u7279\u585E\u62C9\u7279");
     m_TimezoneRes.put("America/Nassau",                     "\u62FF\u9A9A");
     m_TimezoneRes.put("America/New_York",                   "\u4E1C\u90E8\u65F6\u95F4");
     m_TimezoneRes.put("America/Nipigon",                    "\u5C3C\u76AE\u8D21");
     m_TimezoneRes.put("America/Nome",                           "\u8BFA\u59C6");
     m_TimezoneRes.put("America/Noronha",                    "\u6D1B\u7F57\u5C3C\u4E9A");
     m_TimezoneRes.put("America/Panama",                     "\u5DF4\u62FF\u9A6C");
     m_TimezoneRes.put("America/Pangnirtung",                "\u5E9E\u7EB3\u5510");
     m_TimezoneRes.put("America/Paramaribo",                 "\u5E15\u62C9\u9A6C\u91CC\u535A");
     m_TimezoneRes.put("America/Phoenix",                    "\u83F2\u5C3C\u514B\u65AF");
     m_TimezoneRes.put("America/Port-au-Prince",             "\u592A\u5B50\u6E2F");
     m_TimezoneRes.put("America/Port_of_Spain",              "\u897F\u73ED\u7259\u6E2F");
     m_TimezoneRes.put("America/Porto_Acre",                 "\u963F\u514B\u91CC\u6E2F");
     m_TimezoneRes.put("America/Porto_Velho",                "\u6CE2\u591A\u97E6\u6E2F");
     m_TimezoneRes.put("America/Puerto_Rico",                "\u91CC\u79D1\u6E2F");
     m_TimezoneRes.put("America/Rainy_River",                "\u96F7\u5C3C\u6CB3");
     m_TimezoneRes.put("America/Rankin_Inlet",               "\u5170\u91D1\u6E7E");
     m_TimezoneRes.put("America/Regina",                     "\u91CC\u8D3E\u7EB3");
     m_TimezoneRes.put("America/Rosario",                    "\u7F57\u8428\u91CC\u5965");
     m_TimezoneRes.put("America/Santiago",                   "\u5723\u5730\u4E9A\u54E5");
     m_TimezoneRes.put("America/Santo_Domingo",              "\u5723\u591A\u660E\u54E5");
     m_TimezoneRes.put("America/Sao_Paulo",                  "\u5723\u4FDD\u7F57");
     m_TimezoneRes.put("America/Scoresbysund",               "\u65AF\u79D1\u65AF\u6BD4\u677E");
     m_TimezoneRes.put("America/St_Johns",                   "\u5723\u7EA6\u7FF0\u65AF");
     m_TimezoneRes.put("America/St_Kitts",                   "\u5723\u57FA\u8328\u5C9B");
     m_TimezoneRes.put("America/St_Lucia",                   "\u5723\u5362\u897F\u4E9A");
     m_TimezoneRes.put("America/St_Thomas",                  "\u5723\u6258\u9A6C\u65AF");
     m_TimezoneRes.put("America/St_Vincent",                 "\u5723\u6A0A\u5C1A");
     m_TimezoneRes.put("America/Swift_Current",              "\u65AF\u5A01\u592B\u7279\u5361\u4F26\u7279");
     m_TimezoneRes.put("America/Tegucigalpa",                "\u7279\u53E4\u897F\u52A0\u5C14\u5DF4");
     m_TimezoneRes.put("America/Thule",                      "\u56FE\u52D2");
     m_TimezoneRes.put("America/Thunder_Bay",                "\u6851\u5FB7\u8D1D");
     m_TimezoneRes.put("America/Tijuana",                    "\u63D0\u534E\u7EB3");
     m_TimezoneRes.put("America/Tortola",                    "\u6258\u6258\u62C9\u5C9B");
     m_TimezoneRes.put("America/Vancouver",                  "\u6E29\u54E5\u534E");
     m_TimezoneRes.put("America/Whitehorse",                 "\u6000\u7279\u970D\u65AF");
     m_TimezoneRes.put("America/Winnipeg",                   "\u6E29\u5C3C\u4F2F");
     m_TimezoneRes.put("America/Yakutat",                    "\u4E9A\u5E93\u5854\u7279");
     m_TimezoneRes.put("America/Yellowknife",                "\u8036\u6D1B\u5948\u592B");
     m_TimezoneRes.put("Antarctica/Casey",                   "\u51EF\u897F\u7AD9");
     m_TimezoneRes.put("Antarctica/Davis",                   "\u6234\u7EF4\u65AF\u7AD9");
     // Unicode escapes are translated by the Java compiler before the source is parsed, so the
     // stored String holds the characters themselves rather than backslash sequences. This value
     // is seven escapes long, so its length() is 7, one char per escape.
     m_TimezoneRes.put("Antarctica/DumontDUrville",          "\u8FEA\u8499\u30FB\u8FEA\u7EF4\u5C14\u7AD9");
     m_TimezoneRes.put("Antarctica/Mawson",                  "\u83AB\u68EE\u7AD9");
     m_TimezoneRes.put("Antarctica/McMurdo",                 "\u9EA6\u514B\u9ED8\u591A\u7AD9");
     m_TimezoneRes.put("Antarctica/Palmer",                  "\u5E15\u9ED8");
     m_TimezoneRes.put("Antarctica/Syowa",                   "\u7D22\u74E6\u7AD9");
     m_TimezoneRes.put("Asia/Aden",                          "\u4E9A\u4E01");
     m_TimezoneRes.put("Asia/Almaty",                    "\u963F\u62C9\u6728\u56FE");
     m_TimezoneRes.put("Asia/Amman",                     "\u5B89\u66FC");
     m_TimezoneRes.put("Asia/Anadyr",                    "\u963F\u7EB3\u5FB7\u5C14\u6CB3");
     m_TimezoneRes.put("Asia/Aqtau",                     "\u820D\u752B\u7434\u67EF");
     m_TimezoneRes.put("Asia/Aqtobe",                    "\u963F\u514B\u7EA0\u5BBE\u65AF\u514B");
     m_TimezoneRes.put("Asia/Ashkhabad",                 "\u963F\u4EC0\u54C8\u5DF4\u5FB7");
     m_TimezoneRes.put("Asia/Baghdad",                   "\u5DF4\u683C\u8FBE");
     m_TimezoneRes.put("Asia/Bahrain",                   "\u5df4\u6797");
     m_TimezoneRes.put("Asia/Baku",                      "\u5DF4\u5E93");
     m_TimezoneRes.put("Asia/Bangkok",                   "\u66FC\u8C37");
     m_TimezoneRes.put("Asia/Beirut",                    "\u8D1D\u9C81\u7279");
     m_TimezoneRes.put("Asia/Bishkek",                   "\u6BD4\u4EC0\u51EF\u514B");
     m_TimezoneRes.put("Asia/Brunei",                    "\u6587\u83B1");
     m_TimezoneRes.put("Asia/Calcutta",                  "\u52A0\u5C14\u5404\u7B54");
     m_TimezoneRes.put("Asia/Chungking",                 "\u91CD\u5E86");
     m_TimezoneRes.put("Asia/Colombo",                   "\u79D1\u4F26\u5761");
     m_TimezoneRes.put("Asia/Dacca",                     "\u8FBE\u5361");
     m_TimezoneRes.put("Asia/Damascus",                  "\u5927\u9A6C\u58EB\u9769");
     m_TimezoneRes.put("Asia/Dili",                          "\u5E1D\u529B");
     m_TimezoneRes.put("Asia/Dubai",                     "\u8FEA\u62DC");
     m_TimezoneRes.put("Asia/Dushanbe",                  "\u675C\u5C1A\u522B");
     m_TimezoneRes.put("Asia/Gaza",                          "\u52A0\u6C99");
     m_TimezoneRes.put("Asia/Harbin",                    "\u54C8\u5C14\u6EE8");
     m_TimezoneRes.put("Asia/Hong_Kong",                 "\u9999\u6E2F");
     m_TimezoneRes.put("Asia/Hovd",                          "\u79D1\u5E03\u591A");
     m_TimezoneRes.put("Asia/Irkutsk",                   "\u4F0A\u5C14\u5E93\u6B21\u514B");
     m_TimezoneRes.put("Asia/Jakarta",                   "\u96C5\u52A0\u8FBE");
     m_TimezoneRes.put("Asia/Jayapura",                  "\u67E5\u4E9A\u666E\u62C9");
     m_TimezoneRes.put("Asia/Jerusalem",                 "\u8036\u8DEF\u6492\u51B7");
     m_TimezoneRes.put("Asia/Kabul",                     "\u5580\u5E03\u5C14");
     m_TimezoneRes.put("Asia/Kamchatka",                 "\u582A\u5BDF\u52A0\u534A\u5C9B");
     m_TimezoneRes.put("Asia/Karachi",                   "\u5361\u62C9\u5947");
     m_TimezoneRes.put("Asia/Kashgar",                   "\u5580\u4EC0\u845B\u5C14");
     m_TimezoneRes.put("Asia/Katmandu",                  "\u52A0\u5FB7\u6EE1\u90FD");
     m_TimezoneRes.put("Asia/Krasnoyarsk",               "\u514B\u62C9\u65AF\u8BFA\u4E9A\u5C14\u65AF\u514B");
     m_TimezoneRes.put("Asia/Kuala_Lumpur",              "\u5409\u9686\u5761");
     m_TimezoneRes.put("Asia/Kuching",                   "\u53E4\u664B");
     m_TimezoneRes.put("Asia/Kuwait",                    "\u79D1\u5A01\u7279");
     m_TimezoneRes.put("Asia/Macao",                     "\u6FB3\u95E8");
     m_TimezoneRes.put("Asia/Magadan",                   "\u9A6C\u52A0\u4E39");
     m_TimezoneRes.put("Asia/Manila",                    "\u9A6C\u5C3C\u62C9");
     m_TimezoneRes.put("Asia/Muscat",                    "\u9A6C\u65AF\u5580\u7279");
     m_TimezoneRes.put("Asia/Nicosia",                   "\u5C3C\u79D1\u897F\u4E9A");
     m_TimezoneRes.put("Asia/Novosibirsk",               "\u65B0\u897F\u4F2F\u5229\u4E9A");
     m_TimezoneRes.put("Asia/Omsk",                      "\u9102\u6728\u65AF\u514B");
     m_TimezoneRes.put("Asia/Phnom_Penh",                "\u91D1\u8FB9");
     m_TimezoneRes.put("Asia/Pyongyang",                 "\u5E73\u58E4");
     m_TimezoneRes.put("Asia/Qatar",                     "\u5361\u5854\u5C14");
     m_TimezoneRes.put("Asia/Rangoon",                   "\u4EF0\u5149");
     m_TimezoneRes.put("Asia/Riyadh",                    "\u5229\u96C5\u5F97");
     m_TimezoneRes.put("Asia/Saigon",                    "\u897F\u8D21");
     m_TimezoneRes.put("Asia/Samarkand",                 "\u6492\u9A6C\u5C14\u7F55");
     m_TimezoneRes.put("Asia/Seoul",                     "\u6C49\u57CE");
     m_TimezoneRes.put("Asia/Shanghai",                  "\u4E0A\u6D77");
     m_TimezoneRes.put("Asia/Singapore",                 "\u65B0\u52A0\u5761");
     m_TimezoneRes.put("Asia/Taipei",                    "\u53F0\u5317");
     m_TimezoneRes.put("Asia/Tashkent",                  "\u5854\u4EC0\u5E72");
     m_TimezoneRes.put("Asia/Tbilisi",                   "\u7B2C\u6BD4\u5229\u65AF");
     m_TimezoneRes.put("Asia/Tehran",                    "\u5FB7\u9ED1\u5170");
     m_TimezoneRes.put("Asia/Thimbu",                    "\u5EF7\u5E03");
     m_TimezoneRes.put("Asia/Tokyo",                     "\u4E1C\u4EAC");
     m_TimezoneRes.put("Asia/Ujung_Pandang",             "\u4E4C\u620E\u6F58\u5F53");
     m_TimezoneRes.put("Asia/Ulaanbaatar",               "\u4E4C\u5170\u5DF4\u6258");
     m_TimezoneRes.put("Asia/Urumqi",                    "\u4E4C\u9C81\u6728\u9F50");
     m_TimezoneRes.put("Asia/Vientiane",                 "\u4E07\u8C61");
     m_TimezoneRes.put("Asia/Vladivostok",               "\u6D77\u53C2\u5D34");
     m_TimezoneRes.put("Asia/Yakutsk",                   "\u96C5\u5E93\u8328\u514B");
     m_TimezoneRes.put("Asia/Yekaterinburg",             "\u4F0A\u514B\u7279\u5B81\u5821");
     m_TimezoneRes.put("Asia/Yerevan",                   "\u57C3\u91CC\u6E29");
     m_TimezoneRes.put("Atlantic/Azores",                    "\u4E9A\u901F\u5C14\u7FA4\u5C9B");
     m_TimezoneRes.put("Atlantic/Bermuda",                   "\u767E\u6155\u5927");
     m_TimezoneRes.put("Atlantic/Canary",                    "\u52A0\u90A3\u5229");
     m_TimezoneRes.put("Atlantic/Cape_Verde",                "\u4F5B\u5F97\u89D2");
     m_TimezoneRes.put("Atlantic/Faeroe",                    "\u6CD5\u7F57");
     m_TimezoneRes.put("Atlantic/Jan_Mayen",                 "\u626C\u9A6C\u5EF6");
     m_TimezoneRes.put("Atlantic/Madeira",                   "\u9A6C\u5FB7\u62C9\u7FA4\u5C9B");
     m_TimezoneRes.put("Atlantic/Reykjavik",                 "\u96F7\u514B\u96C5\u672A\u514B");
     m_TimezoneRes.put("Atlantic/South_Georgia",             "\u5357\u4E54\u6CBB\u4E9A\u5C9B");
     m_TimezoneRes.put("Atlantic/St_Helena",                 "\u5723\u6D77\u4F26\u5A1C");
     m_TimezoneRes.put("Atlantic/Stanley",                       "\u65AF\u5766\u5229");
     m_TimezoneRes.put("Australia/Adelaide",                 "\u963F\u5FB7\u96F7\u5FB7");
     m_TimezoneRes.put("Australia/Brisbane",                 "\u5E03\u91CC\u65AF\u73ED");
     m_TimezoneRes.put("Australia/Broken_Hill",              "\u5E03\u7F57\u80AF\u5E0C\u5C14");
     m_TimezoneRes.put("Australia/Darwin",                   "\u8FBE\u5C14\u6587");
     m_TimezoneRes.put("Australia/Hobart",                   "\u970D\u5DF4\u7279");
     m_TimezoneRes.put("Australia/Lindeman",                 "\u6797\u5FB7\u66FC\u5C9B");
     m_TimezoneRes.put("Australia/Lord_Howe",                "\u8C6A\u52CB\u7235\u5C9B");
     m_TimezoneRes.put("Australia/Melbourne",                "\u58A8\u5C14\u672C");
     m_TimezoneRes.put("Australia/Perth",                    "\u4F69\u601D");
     m_TimezoneRes.put("Australia/Sydney",                   "\u6089\u5C3C");
     // The bare ids CET, EET, GMT, MET and WET map to themselves, so a lookup returns the id text
     // unchanged rather than null. A caller showing zone names displays these abbreviations as
     // they are.
     m_TimezoneRes.put("CET",                                "CET");
     m_TimezoneRes.put("EET",                                "EET");
     m_TimezoneRes.put("Europe/Amsterdam",               "\u963F\u59C6\u65AF\u7279\u4E39");
     m_TimezoneRes.put("Europe/Andorra",                 "\u5B89\u9053\u5C14");
     m_TimezoneRes.put("Europe/Athens",                  "\u96C5\u5178");
     m_TimezoneRes.put("Europe/Belfast",                 "\u8D1D\u5C14\u6CD5\u65AF\u7279");
     m_TimezoneRes.put("Europe/Belgrade",                "\u8D1D\u5C14\u683C\u83B1\u5FB7");
     m_TimezoneRes.put("Europe/Berlin",                  "\u67CF\u6797");
     m_TimezoneRes.put("Europe/Brussels",                "\u5E03\u9C81\u585E\u5C14");
     m_TimezoneRes.put("Europe/Bucharest",               "\u5E03\u52A0\u52D2\u65AF\u7279");
     m_TimezoneRes.put("Europe/Budapest",                "\u5E03\u8FBE\u4F69\u65AF");
     m_TimezoneRes.put("Europe/Chisinau",                "\u57FA\u5E0C\u7EB3\u4E4C");
     m_TimezoneRes.put("Europe/Copenhagen",              "\u54E5\u672C\u54C8\u6839");
     m_TimezoneRes.put("Europe/Dublin",                  "\u90FD\u67CF\u6797");
     m_TimezoneRes.put("Europe/Gibraltar",               "\u76F4\u5E03\u7F57\u9640");
     m_TimezoneRes.put("Europe/Helsinki",                "\u8D6B\u5C14\u8F9B\u57FA");
     m_TimezoneRes.put("Europe/Istanbul",                "\u4F0A\u65AF\u5766\u5E03\u5C14");
     m_TimezoneRes.put("Europe/Kaliningrad",             "\u52A0\u91CC\u5B81\u683C\u52D2");
     m_TimezoneRes.put("Europe/Kiev",                    "\u57FA\u8F85");
     m_TimezoneRes.put("Europe/Lisbon",                  "\u91CC\u65AF\u672C");
     m_TimezoneRes.put("Europe/London",                  "\u4F26\u6566");
     m_TimezoneRes.put("Europe/Luxembourg",              "\u5362\u68EE\u5821");
     m_TimezoneRes.put("Europe/Madrid",                  "\u9A6C\u5FB7\u91CC");
     m_TimezoneRes.put("Europe/Malta",                   "\u9A6C\u8033\u4ED6");
     m_TimezoneRes.put("Europe/Minsk",                   "\u660E\u65AF\u514B");
     m_TimezoneRes.put("Europe/Monaco",                  "\u6469\u7EB3\u54E5");
     m_TimezoneRes.put("Europe/Moscow",                  "\u83AB\u65AF\u79D1");
     m_TimezoneRes.put("Europe/Oslo",                    "\u5965\u65AF\u9646");
     m_TimezoneRes.put("Europe/Paris",                   "\u5DF4\u9ECE");
     m_TimezoneRes.put("Europe/Prague",                  "\u5E03\u62C9\u683C");
     m_TimezoneRes.put("Europe/Riga",                        "\u91CC\u52A0");
     m_TimezoneRes.put("Europe/Rome",                    "\u7F57\u9A6C");
     m_TimezoneRes.put("Europe/Samara",                  "\u8428\u9A6C\u62C9");
     m_TimezoneRes.put("Europe/Simferopol",              "\u8F9B\u83F2\u7F57\u6CE2\u5C14");
     m_TimezoneRes.put("Europe/Sofia",                   "\u7D22\u975E\u4E9A");
     m_TimezoneRes.put("Europe/Stockholm",               "\u65AF\u5FB7\u54E5\u5C14\u6469");
     m_TimezoneRes.put("Europe/Tallinn",                 "\u5854\u6797");
     m_TimezoneRes.put("Europe/Tirane",                  "\u5730\u62C9\u90A3");
     m_TimezoneRes.put("Europe/Tiraspol",                "\u8482\u62C9\u65AF\u6CE2\u5C14");
     m_TimezoneRes.put("Europe/Uzhgorod",                "\u4E4C\u65E5\u54E5\u7F57\u5FB7");
     m_TimezoneRes.put("Europe/Vaduz",                   "\u74E6\u675C\u5179");
     m_TimezoneRes.put("Europe/Vienna",                  "\u7EF4\u4E5F\u7EB3");
     m_TimezoneRes.put("Europe/Vilnius",                 "\u7EF4\u5C14\u7EBD\u65AF");
     m_TimezoneRes.put("Europe/Warsaw",                  "\u534E\u6C99");
     m_TimezoneRes.put("Europe/Zaporozhye",              "\u624E\u6CE2\u7F57\u70ED");
     m_TimezoneRes.put("Europe/Zurich",                  "\u82CF\u9ECE\u4E16");
     // java.util.TimeZone.getTimeZone returns the GMT zone for an id it does not recognize. A
     // caller that normalizes ids through TimeZone before looking them up here therefore still
     // finds a row for that result.
     m_TimezoneRes.put("GMT",                                "GMT");
     m_TimezoneRes.put("Indian/Antananarivo",            "\u5854\u90A3\u90A3\u5229\u4F5B");
     m_TimezoneRes.put("Indian/Chagos",                  "\u67E5\u6208\u65AF\u7FA4\u5C9B");
     m_TimezoneRes.put("Indian/Christmas",               "\u5723\u8BDE\u5C9B");
     m_TimezoneRes.put("Indian/Cocos",                   "\u79D1\u79D1\u65AF\u7FA4\u5C9B");
     m_TimezoneRes.put("Indian/Comoro",                  "\u79D1\u6469\u7F57\u7FA4\u5C9B");
     m_TimezoneRes.put("Indian/Kerguelen",               "\u514B\u9769\u4F26\u7FA4\u5C9B");
     m_TimezoneRes.put("Indian/Mahe",                    "\u9A6C\u57C3\u5C9B");
     m_TimezoneRes.put("Indian/Maldives",                "\u9A6C\u5C14\u4EE3\u592B");
     m_TimezoneRes.put("Indian/Mauritius",               "\u6BDB\u91CC\u6C42\u65AF");
     m_TimezoneRes.put("Indian/Mayotte",                 "\u9A6C\u7EA6\u7279\u5C9B");
     m_TimezoneRes.put("Indian/Reunion",                 "\u7559\u5C3C\u6C6A");
     m_TimezoneRes.put("MET",                                "MET");
     // The region prefix is part of every key in this group, so Pacific/Honolulu and a bare
     // Honolulu are different lookups, and only the first has a row.
     m_TimezoneRes.put("Pacific/Apia",                   "\u963F\u76AE\u4E9A");
     m_TimezoneRes.put("Pacific/Auckland",               "\u5965\u514B\u5170");
     m_TimezoneRes.put("Pacific/Chatham",                "\u67E5\u5854\u59C6\u7FA4\u5C9B");
     m_TimezoneRes.put("Pacific/Easter",                 "\u590D\u6D3B\u8282\u5C9B");
     m_TimezoneRes.put("Pacific/Efate",                  "\u57C3\u6CD5\u7279\u5C9B");
     m_TimezoneRes.put("Pacific/Enderbury",              "\u6069\u5FB7\u4F2F\u91CC");
     m_TimezoneRes.put("Pacific/Fakaofo",                "\u6CD5\u8003\u798F");
     m_TimezoneRes.put("Pacific/Fiji",                   "\u6590\u6D4E");
     m_TimezoneRes.put("Pacific/Funafuti",               "\u5BCC\u7EB3\u5BCC\u63D0");
     m_TimezoneRes.put("Pacific/Galapagos",              "\u52A0\u62C9\u5E15\u54E5\u65AF");
     m_TimezoneRes.put("Pacific/Gambier",                "\u7518\u6BD4\u5C14");
     m_TimezoneRes.put("Pacific/Guadalcanal",            "\u74DC\u8FBE\u5C14\u5361\u7EB3\u5C14\u5C9B");
     m_TimezoneRes.put("Pacific/Guam",                   "\u5173\u5C9B");
     m_TimezoneRes.put("Pacific/Honolulu",               "\u6A80\u9999\u5C71");
     m_TimezoneRes.put("Pacific/Johnston",               "\u7EA6\u7FF0\u65AF\u987F");
     // Indian/Christmas and Pacific/Kiritimati are given identical escape sequences, so display
     // names are not unique across keys. Turning a name back into an id through this table can
     // match more than one id, and which one an enumeration finds first depends on hash order.
     m_TimezoneRes.put("Pacific/Kiritimati",             "\u5723\u8BDE\u5C9B");
     m_TimezoneRes.put("Pacific/Kosrae",                 "\u79D1\u65AF\u745E");
     m_TimezoneRes.put("Pacific/Kwajalein",              "\u5938\u8D3E\u6797\u73AF\u7901");
     m_TimezoneRes.put("Pacific/Majuro",                 "\u9A6C\u6731\u7F57\u73AF\u7901");
     m_TimezoneRes.put("Pacific/Marquesas",              "\u9A6C\u514B\u8428\u65AF\u7FA4\u5C9B");
     m_TimezoneRes.put("Pacific/Midway",                 "\u4E2D\u9014\u5C9B");
     m_TimezoneRes.put("Pacific/Nauru",                  "\u7459\u9C81\u5C9B");
     m_TimezoneRes.put("Pacific/Niue",                   "\u7EBD\u57C3\u5C9B");
     m_TimezoneRes.put("Pacific/Norfolk",                "\u8BFA\u798F\u514B");
     m_TimezoneRes.put("Pacific/Noumea",                 "\u52AA\u7F8E\u963F");
     // The plain ASCII hyphen between the escaped parts is part of the stored name; nothing in
     // this class splits values on it.
     m_TimezoneRes.put("Pacific/Pago_Pago",              "\u5E15\u679C-\u5E15\u679C");
     m_TimezoneRes.put("Pacific/Palau",                  "\u5E15\u52B3\u7FA4\u5C9B");
     m_TimezoneRes.put("Pacific/Pitcairn",               "\u76AE\u7279\u51EF\u6069\u5C9B");
     m_TimezoneRes.put("Pacific/Ponape",                 "\u6CE2\u7EB3\u4F69\u5C9B");
     m_TimezoneRes.put("Pacific/Port_Moresby",           "\u83AB\u5C14\u5179\u6BD4\u6E2F");
     m_TimezoneRes.put("Pacific/Rarotonga",              "\u62C9\u7F57\u6C64\u52A0\u5C9B");
     m_TimezoneRes.put("Pacific/Saipan",                 "\u585E\u73ED\u5C9B");
     m_TimezoneRes.put("Pacific/Tahiti",                 "\u5854\u5E0C\u63D0\u5C9B");
     m_TimezoneRes.put("Pacific/Tarawa",                 "\u5854\u62C9\u74E6\u5C9B");
     m_TimezoneRes.put("Pacific/Tongatapu",              "\u6C64\u52A0\u5854\u5E03\u5C9B");
     m_TimezoneRes.put("Pacific/Truk",                   "\u7279\u9C81\u514B\u7FA4\u5C9B");
     m_TimezoneRes.put("Pacific/Wake",                   "\u5A01\u514B\u5C9B");
     m_TimezoneRes.put("Pacific/Wallis",                 "\u6C83\u5229\u65AF\u7FA4\u5C9B");
     m_TimezoneRes.put("Pacific/Yap",                    "\u96C5\u6D66\u7FA4\u5C9B");
     // WET is the 358th put, counting from the first Africa row, so the table holds at most 358
     // entries, fewer only if an id repeats. Any id added must go inside this block to be present
     // before getContents first returns the table.
     m_TimezoneRes.put("WET",                                "WET");
  }

  /**
   * The rows are not all strings. Time Zone Resources maps to the Hashtable, and ChinaEra and
   * ChinaShortEra map to String arrays that each hold two strings, so an index valid for one is
   * valid for the other. ResourceBundle.getString casts to String and throws ClassCastException
   * for these three, so they must be read with getObject or getStringArray. The flag entries such
   * as Time_AM_PM, Time_Digit and Calendar_Start_Dow hold digit strings, not numbers, and need
   * parsing. The key Time Zone Resources contains spaces, unlike the others, and must be requested
   * with that exact text.
   */
  public Object[][] getContents()
  {
    // A new outer array and new era arrays are built on every call, but the zone value is always
    // the one static table, so a caller that changes the returned Hashtable changes it for all
    // users. The masks use SimpleDateFormat pattern letters: yy prints the last two digits of the
    // year, single M and d print month and day without zero padding, EEEE prints the full weekday
    // name, and quoted text is copied literally. For year 2004, month 7, day 9, the short mask
    // gives 04-7-9 and the medium mask gives 2004-7-9.
    return new Object[][] {
 // Calendar resources
     {"Date_Short_Format_Mask",         "yy-M-d"},
     {"Date_Long_Format_Mask",          "yyyy'\u5E74'M'\u6708'd'\u65E5' EEEE"},
     {"Date_Medium_Format_Mask",        "yyyy-M-d"},
     {"Date_Month_Year_Format_Mask",    "yyyy'\u5E74'M'\u6708'"},
     {"Date_Dow_Month_Day_Format_Mask", "M'\u6708'd'\u65E5' EEEE"},
     {"Time_AM_PM_Position",            "1"},
     {"Time_PM_Symbol",                 "\u4E0B\u5348"},
     {"Time_AM_Symbol",                 "\u4E0A\u5348"},
     {"Time_AM_PM",                     "0"},
     {"Time_Digit",                     "1"},
     {"Time_Separator",                 ":"},
     {"Calendar_Start_Dow",             "1"},
     {"Time Zone Resources",            m_TimezoneRes},
     {"ChinaEra",      new String[]{"\u4E2D\u83EF\u6C11\u570B", "\u6C11\u570B\u524D"}},
     {"ChinaShortEra", new String[]{"\u6C11\u570B" ,"\u6C11\u524D"}}

    };
  }
}
