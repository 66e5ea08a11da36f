/*
 * Supplies Czech-language calendar and time-zone text for a ResourceBundle family, as a
 * ListResourceBundle subclass whose getContents returns fixed key/value rows. Every row but the
 * last holds a String: date format masks, AM/PM symbols, a separator and small numeric settings.
 * The last row holds one shared Hashtable that maps time-zone IDs to display labels. That table is
 * a static field filled by a static initializer when the class is first initialized, before any
 * instance can exist, so getContents always hands out the filled map. The same static
 * initialization passes a version string to VersionInfo.recordClassVersion.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * ResourceBundle.getBundle finds this class for a locale whose language is cs by appending _cs to
 * the base name LocaleElements in this package. The class must keep that exact suffix, and it must
 * stay public with its implicit public no-argument constructor so that getBundle can instantiate
 * it.
 */
public class LocaleElements_cs extends ListResourceBundle 
{

  /**
   * ListResourceBundle calls this lazily, on the first key lookup or key listing for a bundle
   * instance, and copies the rows into its own map, so later lookups do not call it again. A null
   * key or value in any row would make that loading throw NullPointerException, and a key repeated
   * in a later row would replace the earlier value. Each call builds a new outer array, but the
   * last row always refers to the one static Hashtable rather than to a copy.
   */
  public Object[][] getContents() {
    // The date masks use java.text.SimpleDateFormat pattern letters: d and M print the day and
    // month without zero padding, yy prints two year digits and yyyy prints four, EEEE gives the
    // full weekday name and MMMM the full month name. For day 5 of month 3, the short mask gives
    // 5.3. followed by the last two year digits, and the medium mask gives 5.3. followed by all
    // four. Settings such as "0" and "1" are Strings, so whoever reads them must parse them, and
    // casting getObject's result to Integer would throw ClassCastException.
    return new Object[][] {
      // LOCALIZE THIS
      {"Date_Short_Format_Mask", "d.M.yy"},
      // END OF MATERIAL TO LOCALIZE
      // LOCALIZE THIS
      {"Date_Long_Format_Mask", "EEEE, d. MMMM yyyy"},
      // END OF MATERIAL TO LOCALIZE
      // LOCALIZE THIS
      {"Date_Medium_Format_Mask", "d.M.yyyy"},
      // END OF MATERIAL TO LOCALIZE
      // LOCALIZE THIS
      {"Date_Month_Year_Format_Mask", "MMMM yyyy"},
      // END OF MATERIAL TO LOCALIZE
      // LOCALIZE THIS
      {"Date_Dow_Month_Day_Format_Mask", "EEEE, d. MMMM"},
      // END OF MATERIAL TO LOCALIZE
      // DO NOT LOCALIZE THIS
      {"Time_AM_PM_Position", "0"},
      // END OF MATERIAL TO LOCALIZE
      // LOCALIZE THIS
      {"Time_PM_Symbol", "odp."},
      // END OF MATERIAL TO LOCALIZE
      // LOCALIZE THIS
      {"Time_AM_Symbol", "dop."},
      // END OF MATERIAL TO LOCALIZE
      // LOCALIZE THIS
      {"Time_AM_PM", "1"},
      // END OF MATERIAL TO LOCALIZE
      // LOCALIZE THIS
      {"Time_Digit", "1"},
      // END OF MATERIAL TO LOCALIZE
      // DO NOT LOCALIZE THIS
      {"Time_Separator", ":"},
      // END OF MATERIAL TO LOCALIZE
      // LOCALIZE THIS
      {"Calendar_Start_Dow", "1"},
      // END OF MATERIAL TO LOCALIZE
      {"Time Zone Resources", m_TimezoneRes},
    };
  }

  /**
   * This is a static final String initialized with a literal, so it is a compile-time constant,
   * and classes that reference RCS_ID get the text inlined when they are compiled.
   */
  public static final String RCS_ID="$Header: LocaleElements_cs.java 120.0 2005/05/07 08:22:36 appldev noship $";
  /**
   * This is evaluated once during class initialization, after RCS_ID and before m_TimezoneRes is
   * created, because static field initializers and static blocks run in textual order. It passes
   * the header string and this package name to VersionInfo.recordClassVersion and keeps the
   * boolean that the call returns. It is not a compile-time constant, so reading it from another
   * class forces this class to initialize.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

  /**
   * Every instance of this bundle shares this map, because getContents puts this same Hashtable
   * object in its last row. A caller that fetches it with getObject("Time Zone Resources") and
   * casts it to Hashtable gets the live map, and any put or remove made through that reference is
   * seen by all later lookups. Because the type is raw, entries come back as Object and need a
   * cast to String. Looking up an ID that is not listed returns null.
   */
  static private Hashtable  m_TimezoneRes = new Hashtable();

  static {
      //
      // Europe
      //
      m_TimezoneRes.put("WET", "Z\u00E1padoevropsk\u00FD \u010Das (WET)");
      // The first keys are bare zone abbreviations rather than Region/City IDs, and each label
      // ends with the same abbreviation in parentheses; for example, key CET gets a label ending
      // in "(CET)". Each put in this block runs once, during class initialization and after
      // m_TimezoneRes is assigned, because static initializers execute in textual order. A put
      // with a key already present would silently replace the earlier label.
      m_TimezoneRes.put("CET", "St\u0159edoevropsk\u00FD \u010Das (CET)");
      m_TimezoneRes.put("MET", "Evropsk\u00FD st\u0159edn\u00ED \u010Das (MET)");
      m_TimezoneRes.put("EET", "V\u00FDchodoevropsk\u00FD \u010Das (EET)");
      // GMT maps to itself, so its label is the same text as its key.
      m_TimezoneRes.put("GMT", "GMT");
      // From here on the keys follow the Region/City form of the tz database, and each label is a
      // place name alone, without the region prefix. For example, Europe/Prague maps to Praha.
      m_TimezoneRes.put("Europe/Amsterdam", "Amsterdam");
      m_TimezoneRes.put("Europe/Andorra", "Andora");
      m_TimezoneRes.put("Europe/Athens", "At\u00E9ny");
      m_TimezoneRes.put("Europe/Belfast", "Belfast");
      m_TimezoneRes.put("Europe/Belgrade", "B\u011Blehrad");
      m_TimezoneRes.put("Europe/Berlin", "Berl\u00EDn");
      m_TimezoneRes.put("Europe/Brussels", "Brussels");
      m_TimezoneRes.put("Europe/Bucharest", "Bukure\u0161\u0165");
      m_TimezoneRes.put("Europe/Budapest", "Budape\u0161\u0165");
      m_TimezoneRes.put("Europe/Chisinau", "Ki\u0161in\u011Bv");
      m_TimezoneRes.put("Europe/Copenhagen", "Koda\u0148");
      m_TimezoneRes.put("Europe/Dublin", "Dublin");
      m_TimezoneRes.put("Europe/Gibraltar", "Gibraltar");
      m_TimezoneRes.put("Europe/Helsinki", "Helsinky");
      m_TimezoneRes.put("Europe/Istanbul", "Istanbul");
      m_TimezoneRes.put("Europe/Kaliningrad", "Kaliningrad");
      m_TimezoneRes.put("Europe/Kiev", "Kyjev");
      m_TimezoneRes.put("Europe/Lisbon", "Lisabon");
      m_TimezoneRes.put("Europe/London", "London");
      m_TimezoneRes.put("Europe/Luxembourg", "Lucembursko");
      m_TimezoneRes.put("Europe/Madrid", "Madrid");
      m_TimezoneRes.put("Europe/Malta", "Malta");
      m_TimezoneRes.put("Europe/Minsk", "Minsk");
      m_TimezoneRes.put("Europe/Monaco", "Monako");
      m_TimezoneRes.put("Europe/Moscow", "Moskva");
      m_TimezoneRes.put("Europe/Oslo", "Oslo");
      m_TimezoneRes.put("Europe/Paris", "Paris");
      m_TimezoneRes.put("Europe/Prague", "Praha");
      m_TimezoneRes.put("Europe/Riga", "Riga");
      m_TimezoneRes.put("Europe/Rome", "\u0158\u00EDm");
      m_TimezoneRes.put("Europe/Samara", "Samara");
      m_TimezoneRes.put("Europe/Simferopol", "Simferopol");
      m_TimezoneRes.put("Europe/Sofia", "Sofie");
      m_TimezoneRes.put("Europe/Stockholm", "Stockholm");
      m_TimezoneRes.put("Europe/Tallinn", "Tallinn");
      m_TimezoneRes.put("Europe/Tirane", "Tirana");
      m_TimezoneRes.put("Europe/Tiraspol", "Tiraspol");
      m_TimezoneRes.put("Europe/Uzhgorod", "U\u017Ehorod");
      m_TimezoneRes.put("Europe/Vaduz", "Vaduz");
      m_TimezoneRes.put("Europe/Vienna", "V\u00EDde\u0148");
      m_TimezoneRes.put("Europe/Vilnius", "Vilnius");
      m_TimezoneRes.put("Europe/Warsaw", "Var\u0161ava");
      m_TimezoneRes.put("Europe/Zaporozhye", "Z\u00E1poro\u017E\u00ED");
      m_TimezoneRes.put("Europe/Zurich", "Zurich");

      //
      //  Africa Timezones
      //  
      m_TimezoneRes.put("Africa/Abidjan", "Abidjan");
      m_TimezoneRes.put("Africa/Accra", "Accra");
      // Hashtable.get matches keys exactly and case-sensitively, so a caller must pass the ID as
      // written here, for example "Africa/Addis_Ababa" and not "Africa/Addis Ababa".
      m_TimezoneRes.put("Africa/Addis_Ababa", "Addis Abeba");
      m_TimezoneRes.put("Africa/Algiers", "Al\u017E\u00EDr");
      m_TimezoneRes.put("Africa/Asmera", "Asmera");
      m_TimezoneRes.put("Africa/Bamako", "Bamako");
      m_TimezoneRes.put("Africa/Bangui", "Bangui");
      m_TimezoneRes.put("Africa/Banjul", "Banjul");
      m_TimezoneRes.put("Africa/Bissau", "Bissau");
      m_TimezoneRes.put("Africa/Blantyre", "Blantyre");
      m_TimezoneRes.put("Africa/Brazzaville", "Brazzaville");
      m_TimezoneRes.put("Africa/Bujumbura", "Bujumbura");
      m_TimezoneRes.put("Africa/Cairo", "K\u00E1hira");
      m_TimezoneRes.put("Africa/Casablanca", "Casablanca");
      m_TimezoneRes.put("Africa/Ceuta", "Ceuta");
      m_TimezoneRes.put("Africa/Conakry", "Conakry");
      m_TimezoneRes.put("Africa/Dakar", "Dakar");
      m_TimezoneRes.put("Africa/Dar_es_Salaam", "Dar es Salaam");
      m_TimezoneRes.put("Africa/Djibouti", "D\u017Eibuti");
      m_TimezoneRes.put("Africa/Douala", "Douala");
      m_TimezoneRes.put("Africa/El_Aaiun", "El Aaiun");
      m_TimezoneRes.put("Africa/Freetown", "Freetown");
      m_TimezoneRes.put("Africa/Gaborone", "Gaborone");
      m_TimezoneRes.put("Africa/Harare", "Harare");
      m_TimezoneRes.put("Africa/Johannesburg", "Johannesburg");
      m_TimezoneRes.put("Africa/Kampala", "Kampala");
      m_TimezoneRes.put("Africa/Khartoum", "Khartoum");
      m_TimezoneRes.put("Africa/Kigali", "Kigali");
      m_TimezoneRes.put("Africa/Kinshasa", "Kinshasa");
      m_TimezoneRes.put("Africa/Lagos", "Lagos");
      m_TimezoneRes.put("Africa/Libreville", "Libreville");
      m_TimezoneRes.put("Africa/Lome", "Lome");
      m_TimezoneRes.put("Africa/Luanda", "Luanda");
      m_TimezoneRes.put("Africa/Lubumbashi", "Lubumbashi");
      m_TimezoneRes.put("Africa/Lusaka", "Lusaka");
      m_TimezoneRes.put("Africa/Malabo", "Malabo");
      m_TimezoneRes.put("Africa/Maputo", "Maputo");
      m_TimezoneRes.put("Africa/Maseru", "Maseru");
      m_TimezoneRes.put("Africa/Mbabane", "Mbabane");
      m_TimezoneRes.put("Africa/Mogadishu", "Mogadi\u0161o");
      m_TimezoneRes.put("Africa/Monrovia", "Monrovia");
      m_TimezoneRes.put("Africa/Nairobi", "Nairobi");
      m_TimezoneRes.put("Africa/Ndjamena", "Ndjamena");
      m_TimezoneRes.put("Africa/Niamey", "Niamey");
      m_TimezoneRes.put("Africa/Nouakchott", "Nouakchott");
      m_TimezoneRes.put("Africa/Ouagadougou", "Ouagadougou");
      m_TimezoneRes.put("Africa/Porto-Novo", "Porto-Novo");
      // This label is the same text as the one stored for America/St_Thomas further down. Labels
      // are therefore not unique, and a reverse lookup from label to ID cannot tell those two keys
      // apart.
      m_TimezoneRes.put("Africa/Sao_Tome", "Svat\u00FD Tom\u00E1\u0161");
      m_TimezoneRes.put("Africa/Timbuktu", "Timbuktu");
      m_TimezoneRes.put("Africa/Tripoli", "Tripolis");
      m_TimezoneRes.put("Africa/Tunis", "Tunis");
      m_TimezoneRes.put("Africa/Windhoek", "Windhoek");

      //
      //  America Timezones
      //  
      m_TimezoneRes.put("America/Adak", "Adak");
      m_TimezoneRes.put("America/Anchorage", "Anchorage");
      m_TimezoneRes.put("America/Anguilla", "Anguilla");
      m_TimezoneRes.put("America/Antigua", "Antigua");
      m_TimezoneRes.put("America/Araguaina", "Araguaina");
      m_TimezoneRes.put("America/Aruba", "Aruba");
      m_TimezoneRes.put("America/Asuncion", "Asunci\u00F3n");
      m_TimezoneRes.put("America/Barbados", "Barbados");
      m_TimezoneRes.put("America/Belem", "Belem");
      m_TimezoneRes.put("America/Belize", "Belize");
      m_TimezoneRes.put("America/Boa_Vista", "Boa Vista");
      m_TimezoneRes.put("America/Bogota", "Bogot\u00E1");
      m_TimezoneRes.put("America/Boise", "Boise");
      // Underscores in IDs become spaces in labels; for example, America/Buenos_Aires maps to
      // "Buenos Aires" while the key keeps its underscore.
      m_TimezoneRes.put("America/Buenos_Aires", "Buenos Aires");
      m_TimezoneRes.put("America/Cambridge_Bay", "Cambridge Bay");
      m_TimezoneRes.put("America/Cancun", "Canc\u00FAn");
      m_TimezoneRes.put("America/Caracas", "Caracas");
      m_TimezoneRes.put("America/Catamarca", "Catamarca");
      m_TimezoneRes.put("America/Cayenne", "Cayenne");
      m_TimezoneRes.put("America/Cayman", "Kajmansk\u00E9 ostrovy");
      // America/Chicago, America/Denver and America/New_York map to labels ending in "(USA)"
      // rather than to city names, and America/Los_Angeles also maps to a label without a city
      // name. Callers should not expect every label to contain the city named in its key.
      m_TimezoneRes.put("America/Chicago", "St\u0159edn\u00ED \u010Das (USA)");
      m_TimezoneRes.put("America/Chihuahua", "Chihuahua");
      m_TimezoneRes.put("America/Cordoba", "Cordoba");
      m_TimezoneRes.put("America/Costa_Rica", "Kostarika");
      m_TimezoneRes.put("America/Cuiaba", "Cuiaba");
      m_TimezoneRes.put("America/Curacao", "Curacao");
      m_TimezoneRes.put("America/Dawson", "Dawson");
      m_TimezoneRes.put("America/Dawson_Creek", "Dawson Creek");
      m_TimezoneRes.put("America/Denver", "Horsk\u00FD \u010Das (USA)");
      m_TimezoneRes.put("America/Detroit", "Detroit");
      m_TimezoneRes.put("America/Dominica", "Dominika");
      m_TimezoneRes.put("America/Edmonton", "Edmonton");
      m_TimezoneRes.put("America/El_Salvador", "Salvador");
      m_TimezoneRes.put("America/Fortaleza", "Fortaleza");
      m_TimezoneRes.put("America/Glace_Bay", "Glace Bay");
      m_TimezoneRes.put("America/Godthab", "Godthab");
      m_TimezoneRes.put("America/Goose_Bay", "Goose Bay");
      m_TimezoneRes.put("America/Grand_Turk", "Grand Turk");
      m_TimezoneRes.put("America/Grenada", "Grenada");
      m_TimezoneRes.put("America/Guadeloupe", "Guadeloupe");
      m_TimezoneRes.put("America/Guatemala", "Guatemala");
      m_TimezoneRes.put("America/Guayaquil", "Guayaquil");
      m_TimezoneRes.put("America/Guyana", "Guyana");
      m_TimezoneRes.put("America/Halifax", "Halifax");
      m_TimezoneRes.put("America/Havana", "Havana");
      m_TimezoneRes.put("America/Hermosillo", "Hermosillo");
      // The three Indiana IDs contain two slashes. Their labels keep everything after the first
      // slash, so the inner slash stays in the displayed text, as in "Indiana/Knox".
      m_TimezoneRes.put("America/Indiana/Knox", "Indiana/Knox");
      m_TimezoneRes.put("America/Indiana/Marengo", "Indiana/Marengo");
      m_TimezoneRes.put("America/Indiana/Vevay", "Indiana/Vevay");
      m_TimezoneRes.put("America/Indianapolis", "Indianapolis");
      m_TimezoneRes.put("America/Inuvik", "Inuvik");
      m_TimezoneRes.put("America/Iqaluit", "Iqaluit");
      m_TimezoneRes.put("America/Jamaica", "Jamajka");
      m_TimezoneRes.put("America/Jujuy", "Jujuy");
      m_TimezoneRes.put("America/Juneau", "Juneau");
      m_TimezoneRes.put("America/La_Paz", "La Paz");
      m_TimezoneRes.put("America/Lima", "Lima");
      m_TimezoneRes.put("America/Los_Angeles", "Tichomo\u0159sk\u00FD \u010Das");
      m_TimezoneRes.put("America/Louisville", "Louisville");
      m_TimezoneRes.put("America/Maceio", "Maceio");
      m_TimezoneRes.put("America/Managua", "Managua");
      m_TimezoneRes.put("America/Manaus", "Manaus");
      m_TimezoneRes.put("America/Martinique", "Martinik");
      m_TimezoneRes.put("America/Mazatlan", "Mazatl\u00E1n");
      m_TimezoneRes.put("America/Mendoza", "Mendoza");
      m_TimezoneRes.put("America/Menominee", "Menominee");
      m_TimezoneRes.put("America/Mexico_City", "Mexico City");
      m_TimezoneRes.put("America/Miquelon", "Miquelon");
      m_TimezoneRes.put("America/Montevideo", "Montevideo");
      m_TimezoneRes.put("America/Montreal", "Montreal");
      m_TimezoneRes.put("America/Montserrat", "Montserrat");
      m_TimezoneRes.put("America/Nassau", "Nassau");
      m_TimezoneRes.put("America/New_York", "V\u00FDchodn\u00ED \u010Das (USA)");
      m_TimezoneRes.put("America/Nipigon", "Nipigon");
      m_TimezoneRes.put("America/Nome", "Nome");
      m_TimezoneRes.put("America/Noronha", "Noronha");
      m_TimezoneRes.put("America/Panama", "Panama");
      m_TimezoneRes.put("America/Pangnirtung", "Pangnirtung");
      m_TimezoneRes.put("America/Paramaribo", "Paramaribo");
      m_TimezoneRes.put("America/Phoenix", "Phoenix");
      m_TimezoneRes.put("America/Port-au-Prince", "Port-au-Prince");
      m_TimezoneRes.put("America/Port_of_Spain", "Port of Spain");
      m_TimezoneRes.put("America/Porto_Acre", "Porto Acre");
      m_TimezoneRes.put("America/Porto_Velho", "Porto Velho");
      m_TimezoneRes.put("America/Puerto_Rico", "Portoriko");
      m_TimezoneRes.put("America/Rainy_River", "Rainy River");
      m_TimezoneRes.put("America/Rankin_Inlet", "Rankin Inlet");
      m_TimezoneRes.put("America/Regina", "Regina");
      m_TimezoneRes.put("America/Rosario", "Rosario");
      m_TimezoneRes.put("America/Santiago", "Santiago");
      m_TimezoneRes.put("America/Santo_Domingo", "Santo Domingo");
      m_TimezoneRes.put("America/Sao_Paulo", "Sao Paulo");
      m_TimezoneRes.put("America/Scoresbysund", "Scoresbysund");
      m_TimezoneRes.put("America/St_Johns", "St Johns");
      m_TimezoneRes.put("America/St_Kitts", "Svat\u00FD Kry\u0161tof");
      m_TimezoneRes.put("America/St_Lucia", "Svat\u00E1 Lucie");
      m_TimezoneRes.put("America/St_Thomas", "Svat\u00FD Tom\u00E1\u0161");
      m_TimezoneRes.put("America/St_Vincent", "Svat\u00FD Vincenc");
      m_TimezoneRes.put("America/Swift_Current", "Swift Current");
      m_TimezoneRes.put("America/Tegucigalpa", "Tegucigalpa");
      m_TimezoneRes.put("America/Thule", "Thule");
      m_TimezoneRes.put("America/Thunder_Bay", "Thunder Bay");
      m_TimezoneRes.put("America/Tijuana", "Tijuana");
      m_TimezoneRes.put("America/Tortola", "Tortola");
      m_TimezoneRes.put("America/Vancouver", "Vancouver");
      m_TimezoneRes.put("America/Whitehorse", "Whitehorse");
      m_TimezoneRes.put("America/Winnipeg", "Winnipeg");
      m_TimezoneRes.put("America/Yakutat", "Yakutat");
      m_TimezoneRes.put("America/Yellowknife", "Yellowknife");

      //
      //  Antarctica Timezones
      //  
      m_TimezoneRes.put("Antarctica/Casey", "Casey");
      // Each Antarctic station ID maps to a label identical to its last path segment;
      // DumontDUrville keeps the run-together spelling used in the key.
      m_TimezoneRes.put("Antarctica/Davis", "Davis");
      m_TimezoneRes.put("Antarctica/DumontDUrville", "DumontDUrville");
      m_TimezoneRes.put("Antarctica/Mawson", "Mawson");
      m_TimezoneRes.put("Antarctica/McMurdo", "McMurdo");
      m_TimezoneRes.put("Antarctica/Palmer", "Palmer");
      m_TimezoneRes.put("Antarctica/Syowa", "Syowa");

      //
      //  Asia Timezones
      //  
      m_TimezoneRes.put("Asia/Aden", "Aden");
      // Like every entry in this block, these go into a Hashtable, so iterating over keys() or
      // entrySet() returns them in hash order, not in the grouped order written here. Code that
      // lists zones for display has to sort them itself.
      m_TimezoneRes.put("Asia/Almaty", "Almaty");
      m_TimezoneRes.put("Asia/Amman", "Amm\u00E1n");
      m_TimezoneRes.put("Asia/Anadyr", "Anadyr");
      m_TimezoneRes.put("Asia/Aqtau", "Aqtau");
      m_TimezoneRes.put("Asia/Aqtobe", "Aqtobe");
      m_TimezoneRes.put("Asia/Ashkhabad", "A\u0161chab\u00E1d");
      m_TimezoneRes.put("Asia/Baghdad", "Bagd\u00E1d");
      m_TimezoneRes.put("Asia/Bahrain", "Bahrajn");
      m_TimezoneRes.put("Asia/Baku", "Baku");
      m_TimezoneRes.put("Asia/Bangkok", "Bangkok");
      m_TimezoneRes.put("Asia/Beirut", "Bejr\u00FAt");
      m_TimezoneRes.put("Asia/Bishkek", "Bi\u0161kek");
      m_TimezoneRes.put("Asia/Brunei", "Brunej");
      m_TimezoneRes.put("Asia/Calcutta", "Kalkata");
      m_TimezoneRes.put("Asia/Chungking", "Chungking");
      m_TimezoneRes.put("Asia/Colombo", "Colombo");
      m_TimezoneRes.put("Asia/Dacca", "Dacca");
      m_TimezoneRes.put("Asia/Damascus", "Dama\u0161ek");
      m_TimezoneRes.put("Asia/Dili", "Dili");
      m_TimezoneRes.put("Asia/Dubai", "Dubaj");
      m_TimezoneRes.put("Asia/Dushanbe", "Du\u0161anbe");
      m_TimezoneRes.put("Asia/Gaza", "Gaza");
      m_TimezoneRes.put("Asia/Harbin", "Harbin");
      m_TimezoneRes.put("Asia/Hong_Kong", "Hongkong");
      m_TimezoneRes.put("Asia/Hovd", "Hovd");
      m_TimezoneRes.put("Asia/Irkutsk", "Irkutsk");
      m_TimezoneRes.put("Asia/Jakarta", "Jakarta");
      m_TimezoneRes.put("Asia/Jayapura", "Jayapura");
      m_TimezoneRes.put("Asia/Jerusalem", "Jeruzal\u00E9m");
      m_TimezoneRes.put("Asia/Kabul", "K\u00E1bul");
      m_TimezoneRes.put("Asia/Kamchatka", "Kam\u010Datka");
      m_TimezoneRes.put("Asia/Karachi", "Kar\u00E1\u010D\u00ED");
      m_TimezoneRes.put("Asia/Kashgar", "Ka\u0161gar");
      m_TimezoneRes.put("Asia/Katmandu", "K\u00E1thmand\u00FA");
      m_TimezoneRes.put("Asia/Krasnoyarsk", "Krasnojarsk");
      m_TimezoneRes.put("Asia/Kuala_Lumpur", "Kuala Lumpur");
      m_TimezoneRes.put("Asia/Kuching", "Kuching");
      m_TimezoneRes.put("Asia/Kuwait", "Kuvajt");
      m_TimezoneRes.put("Asia/Macao", "Macao");
      m_TimezoneRes.put("Asia/Magadan", "Magadan");
      m_TimezoneRes.put("Asia/Manila", "Manila");
      m_TimezoneRes.put("Asia/Muscat", "Muscat");
      m_TimezoneRes.put("Asia/Nicosia", "Nik\u00F3sie");
      m_TimezoneRes.put("Asia/Novosibirsk", "Novosibirsk");
      m_TimezoneRes.put("Asia/Omsk", "Omsk");
      m_TimezoneRes.put("Asia/Phnom_Penh", "Phnom Penh");
      m_TimezoneRes.put("Asia/Pyongyang", "Pchjongjang");
      m_TimezoneRes.put("Asia/Qatar", "Katar");
      m_TimezoneRes.put("Asia/Rangoon", "Rang\u00FAn");
      m_TimezoneRes.put("Asia/Riyadh", "Rij\u00E1d");
      m_TimezoneRes.put("Asia/Saigon", "Saigon");
      m_TimezoneRes.put("Asia/Samarkand", "Samarkand");
      m_TimezoneRes.put("Asia/Seoul", "Soul");
      m_TimezoneRes.put("Asia/Shanghai", "\u0160anghaj");
      m_TimezoneRes.put("Asia/Singapore", "Singapur");
      m_TimezoneRes.put("Asia/Taipei", "Taipei");
      m_TimezoneRes.put("Asia/Tashkent", "Ta\u0161kent");
      m_TimezoneRes.put("Asia/Tbilisi", "Tbilisi");
      m_TimezoneRes.put("Asia/Tehran", "Teher\u00E1n");
      m_TimezoneRes.put("Asia/Thimbu", "Thimbu");
      m_TimezoneRes.put("Asia/Tokyo", "Tokyo");
      m_TimezoneRes.put("Asia/Ujung_Pandang", "Ujung Pandang");
      m_TimezoneRes.put("Asia/Ulaanbaatar", "Ul\u00E1nb\u00E1tar");
      m_TimezoneRes.put("Asia/Urumqi", "Urumqi");
      m_TimezoneRes.put("Asia/Vientiane", "Vientiane");
      m_TimezoneRes.put("Asia/Vladivostok", "Vladivostok");
      m_TimezoneRes.put("Asia/Yakutsk", "Jakutsk");
      m_TimezoneRes.put("Asia/Yekaterinburg", "Jekat\u011Brinburg");
      m_TimezoneRes.put("Asia/Yerevan", "Jerevan");

      //
      //  Atlantic Timezones
      //  
      m_TimezoneRes.put("Atlantic/Azores", "Azory");
      m_TimezoneRes.put("Atlantic/Bermuda", "Bermudy");
      m_TimezoneRes.put("Atlantic/Canary", "Kan\u00E1rsk\u00E9 ostrovy");
      m_TimezoneRes.put("Atlantic/Cape_Verde", "Kapverdsk\u00E9 ostrovy");
      m_TimezoneRes.put("Atlantic/Faeroe", "Faersk\u00E9 ostrovy");
      m_TimezoneRes.put("Atlantic/Jan_Mayen", "Jan Mayen");
      m_TimezoneRes.put("Atlantic/Madeira", "Madeira");
      m_TimezoneRes.put("Atlantic/Reykjavik", "Reykjav\u00EDk");
      m_TimezoneRes.put("Atlantic/South_Georgia", "South Georgia");
      m_TimezoneRes.put("Atlantic/St_Helena", "Svat\u00E1 Helena");
      m_TimezoneRes.put("Atlantic/Stanley", "Stanley");

      //
      // Australian Timezones
      //  
      m_TimezoneRes.put("Australia/Adelaide", "Adelaide");
      m_TimezoneRes.put("Australia/Brisbane", "Brisbane");
      m_TimezoneRes.put("Australia/Broken_Hill", "Broken Hill");
      m_TimezoneRes.put("Australia/Darwin", "Darwin");
      m_TimezoneRes.put("Australia/Hobart", "Hobart");
      m_TimezoneRes.put("Australia/Lindeman", "Lindeman");
      m_TimezoneRes.put("Australia/Lord_Howe", "Lord Howe");
      m_TimezoneRes.put("Australia/Melbourne", "Melbourne");
      m_TimezoneRes.put("Australia/Perth", "Perth");
      m_TimezoneRes.put("Australia/Sydney", "Sydney");

      //
      //  Indian Ocean Timezones
      //  
      m_TimezoneRes.put("Indian/Antananarivo", "Antananarivo");
      // Only IDs listed in this block get a label. Any other time-zone ID gets null from
      // Hashtable.get, so display code reading this map needs its own fallback for IDs it does not
      // find.
      m_TimezoneRes.put("Indian/Chagos", "Chagos");
      m_TimezoneRes.put("Indian/Christmas", "V\u00E1noce");
      m_TimezoneRes.put("Indian/Cocos", "Cocos");
      m_TimezoneRes.put("Indian/Comoro", "Komory");
      m_TimezoneRes.put("Indian/Kerguelen", "Kerguelen");
      m_TimezoneRes.put("Indian/Mahe", "Mahe");
      m_TimezoneRes.put("Indian/Maldives", "Maledivy");
      m_TimezoneRes.put("Indian/Mauritius", "Mauricius");
      m_TimezoneRes.put("Indian/Mayotte", "Mayotte (ostrov)");
      m_TimezoneRes.put("Indian/Reunion", "R\u00E9union");

      //
      //  Pacific Timezones
      //  
      m_TimezoneRes.put("Pacific/Apia", "Apia");
      m_TimezoneRes.put("Pacific/Auckland", "Auckland");
      m_TimezoneRes.put("Pacific/Chatham", "Chatham");
      m_TimezoneRes.put("Pacific/Easter", "Velikono\u010Dn\u00ED ostrov");
      m_TimezoneRes.put("Pacific/Efate", "Efate");
      m_TimezoneRes.put("Pacific/Enderbury", "Enderbury");
      m_TimezoneRes.put("Pacific/Fakaofo", "Fakaofo");
      m_TimezoneRes.put("Pacific/Fiji", "Fid\u017Ei");
      m_TimezoneRes.put("Pacific/Funafuti", "Funafuti");
      m_TimezoneRes.put("Pacific/Galapagos", "Galap\u00E1gy");
      m_TimezoneRes.put("Pacific/Gambier", "Gambier");
      m_TimezoneRes.put("Pacific/Guadalcanal", "Guadalcanal");
      m_TimezoneRes.put("Pacific/Guam", "Guam");
      m_TimezoneRes.put("Pacific/Honolulu", "Honolulu");
      m_TimezoneRes.put("Pacific/Johnston", "Johnston");
      m_TimezoneRes.put("Pacific/Kiritimati", "Kiritimati");
      m_TimezoneRes.put("Pacific/Kosrae", "Kosrae");
      m_TimezoneRes.put("Pacific/Kwajalein", "Kwajalein");
      m_TimezoneRes.put("Pacific/Majuro", "Majuro");
      m_TimezoneRes.put("Pacific/Marquesas", "Marquesas");
      m_TimezoneRes.put("Pacific/Midway", "Midway");
      m_TimezoneRes.put("Pacific/Nauru", "Nauru");
      m_TimezoneRes.put("Pacific/Niue", "Niue\u0161tina");
      m_TimezoneRes.put("Pacific/Norfolk", "Norfolk");
      m_TimezoneRes.put("Pacific/Noumea", "Noumea");
      m_TimezoneRes.put("Pacific/Pago_Pago", "Pago Pago");
      m_TimezoneRes.put("Pacific/Palau", "Palau");
      m_TimezoneRes.put("Pacific/Pitcairn", "Pitcairnovy ostrovy");
      m_TimezoneRes.put("Pacific/Ponape", "Ponape");
      m_TimezoneRes.put("Pacific/Port_Moresby", "Port Moresby");
      m_TimezoneRes.put("Pacific/Rarotonga", "Rarotonga");
      m_TimezoneRes.put("Pacific/Saipan", "Saipan");
      m_TimezoneRes.put("Pacific/Tahiti", "Tahiti");
      m_TimezoneRes.put("Pacific/Tarawa", "Tarawa");
      m_TimezoneRes.put("Pacific/Tongatapu", "Tongatapu");
      m_TimezoneRes.put("Pacific/Truk", "Truk");
      m_TimezoneRes.put("Pacific/Wake", "Wake");
      m_TimezoneRes.put("Pacific/Wallis", "Wallis");
      // This is the last entry. Nothing else in this class writes to the map, so after class
      // initialization its contents are exactly the puts above, unless a caller changes it through
      // the reference that getContents returns.
      m_TimezoneRes.put("Pacific/Yap", "Yap");
  }

}
