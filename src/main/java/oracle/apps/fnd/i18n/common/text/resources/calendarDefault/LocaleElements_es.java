/*
 * Supplies Spanish calendar settings to java.util.ResourceBundle lookups. ResourceBundle.getBundle
 * picks a class by its locale suffix, so this one answers for the es locale of the LocaleElements
 * base name. getContents returns key/value rows: date format masks, AM/PM and time settings, a
 * week-start value, and one row holding a Hashtable that maps time zone IDs to Spanish display
 * names. That Hashtable is a static field filled once by the static block during class
 * initialization. It is therefore complete before any getContents call, and every call hands out
 * the same instance. Class initialization also passes the header string to VersionInfo.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Spanish date/time format masks and time zone display names.
 */
public class LocaleElements_es extends ListResourceBundle
{
  //$Header: LocaleElements_es.java 120.0 2005/05/07 08:24:36 appldev noship $
    public static final String RCS_ID="$Header: LocaleElements_es.java 120.0 2005/05/07 08:24:36 appldev noship $";
    /**
     * Static initializers run in textual order, so this call runs during class initialization,
     * once per class loader, before the time zone table is filled. It passes the header string and
     * a literal equal to this class's own package name. The boolean result is kept only in this
     * field, and nothing else in the class reads it.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * ListResourceBundle calls this method lazily on the first lookup and caches the rows in its own
   * map, so edits here take effect only for a newly loaded bundle. Each call builds a new outer
   * array, but the last row always refers to the shared static Hashtable. A caller that changes
   * that table therefore changes what every user of this bundle sees.
   */
  public Object[][] getContents() {
    // Each row is {key, value}; a duplicate key or a null key or value in these rows makes
    // ListResourceBundle fail when it loads the contents. All values except the last are Strings,
    // so getString works for them. The "Time Zone Resources" value must be fetched with getObject
    // and cast to Hashtable, because getString on it throws ClassCastException. The date masks
    // follow java.text.SimpleDateFormat letters: text in single quotes, such as ' de ', is copied
    // literally. 'd' prints one digit for days below 10 and two otherwise, while 'MM' always pads
    // the month to two digits. The numeric settings are Strings, so readers must parse them
    // themselves.
    return new Object[][] {

         {"Date_Short_Format_Mask", "d/MM/yy"},
         {"Date_Long_Format_Mask", "EEEE d' de 'MMMM' de 'yyyy"},
         {"Date_Medium_Format_Mask", "dd-MMM-yy"},
         {"Date_Month_Year_Format_Mask", "MMMM' de 'yyyy"},
         {"Date_Dow_Month_Day_Format_Mask", "EEEE d' de 'MMMM"},

         {"Time_AM_PM_Position","0"},
         {"Time_PM_Symbol","PM"},
         {"Time_AM_Symbol","AM"},

         {"Time_AM_PM","1"},
         {"Time_Digit","1"},
         {"Time_Separator",":"},

         {"Calendar_Start_Dow","2"},
         {"Time Zone Resources",m_TimezoneRes}
    };
  }


  // Time zone ID -> localized display name
  private static Hashtable m_TimezoneRes = new Hashtable();
  /**
   * This block fills m_TimezoneRes and must stay below that field's declaration, so that the
   * Hashtable already exists when put is called. Because it is a static initializer, the filling
   * finishes before any instance exists, and so before getContents can run.
   */
  static
  {
    // Each put maps a zone ID in Area/City form to display text. Lookups use String.equals, so
    // case, underscores and slashes must match exactly, and an ID not present yields null from
    // get. Hashtable.put throws NullPointerException for a null key or value. Non-ASCII letters
    // are written as Unicode escapes (backslash, u, four hex digits), so this value reads Abiyán
    // while the source stays ASCII whatever encoding the compiler assumes.
    m_TimezoneRes.put("Africa/Abidjan", "Abiy\u00E1n");
    m_TimezoneRes.put("Africa/Accra", "Accra");
    m_TimezoneRes.put("Africa/Addis_Ababa", "Addis Abeba");
    m_TimezoneRes.put("Africa/Algiers", "Argel");
    m_TimezoneRes.put("Africa/Asmera", "Asmara");
    m_TimezoneRes.put("Africa/Bamako", "Bamako");
    m_TimezoneRes.put("Africa/Bangui", "Bangui");
    m_TimezoneRes.put("Africa/Banjul", "Banjul");
    m_TimezoneRes.put("Africa/Bissau", "Bissau");
    m_TimezoneRes.put("Africa/Blantyre", "Blantyre");
    m_TimezoneRes.put("Africa/Brazzaville", "Brazzaville");
    m_TimezoneRes.put("Africa/Bujumbura", "Bujumbura");
    // The display text is free text, not derived from the ID. Here it adds an article, so code
    // must never try to rebuild a key from its value.
    m_TimezoneRes.put("Africa/Cairo", "El Cairo");
    m_TimezoneRes.put("Africa/Casablanca", "Casablanca");
    m_TimezoneRes.put("Africa/Ceuta", "Ceuta");
    m_TimezoneRes.put("Africa/Conakry", "Conakry");
    m_TimezoneRes.put("Africa/Dakar", "Dakar");
    m_TimezoneRes.put("Africa/Dar_es_Salaam", "Dar es Salam");
    // The value may be a Spanish exonym unrelated to the ID's English spelling, which is another
    // reason reverse lookups by name cannot work.
    m_TimezoneRes.put("Africa/Djibouti", "Yibuti");
    m_TimezoneRes.put("Africa/Douala", "Douala");
    m_TimezoneRes.put("Africa/El_Aaiun", "El Aai\u00FAn");
    m_TimezoneRes.put("Africa/Freetown", "Freetown");
    m_TimezoneRes.put("Africa/Gaborone", "Gaborone");
    m_TimezoneRes.put("Africa/Harare", "Harare");
    m_TimezoneRes.put("Africa/Johannesburg", "Johannesburgo");
    m_TimezoneRes.put("Africa/Kampala", "Kampala");
    m_TimezoneRes.put("Africa/Khartoum", "Jartum");
    m_TimezoneRes.put("Africa/Kigali", "Kigali");
    m_TimezoneRes.put("Africa/Kinshasa", "Kinshasa");
    m_TimezoneRes.put("Africa/Lagos", "Lagos");
    m_TimezoneRes.put("Africa/Libreville", "Libreville");
    m_TimezoneRes.put("Africa/Lome", "Lom\u00E9");
    m_TimezoneRes.put("Africa/Luanda", "Luanda");
    m_TimezoneRes.put("Africa/Lubumbashi", "Lubumbashi");
    m_TimezoneRes.put("Africa/Lusaka", "Lusaka");
    m_TimezoneRes.put("Africa/Malabo", "Malabo");
    m_TimezoneRes.put("Africa/Maputo", "Maputo");
    m_TimezoneRes.put("Africa/Maseru", "Maseru");
    m_TimezoneRes.put("Africa/Mbabane", "Mbabane");
    m_TimezoneRes.put("Africa/Mogadishu", "Mogadiscio");
    m_TimezoneRes.put("Africa/Monrovia", "Monrovia");
    m_TimezoneRes.put("Africa/Nairobi", "Nairobi");
    m_TimezoneRes.put("Africa/Ndjamena", "N'Djamena");
    m_TimezoneRes.put("Africa/Niamey", "Niamey");
    m_TimezoneRes.put("Africa/Nouakchott", "Nuakchot");
    m_TimezoneRes.put("Africa/Ouagadougou", "Uagadug\u00FA");
    m_TimezoneRes.put("Africa/Porto-Novo", "Porto-Novo");
    m_TimezoneRes.put("Africa/Sao_Tome", "Santo Tom\u00E9");
    m_TimezoneRes.put("Africa/Timbuktu", "Tombuct\u00FA");
    m_TimezoneRes.put("Africa/Tripoli", "Tr\u00EDpoli");
    m_TimezoneRes.put("Africa/Tunis", "T\u00FAnez");
    m_TimezoneRes.put("Africa/Windhoek", "Windhoek");
    // Keys appear sorted within each region, but Hashtable keeps no insertion order. Enumerating
    // its keys gives hash order, so a caller that lists zones has to sort them itself.
    m_TimezoneRes.put("America/Adak", "Adak");
    m_TimezoneRes.put("America/Anchorage", "Anchorage");
    m_TimezoneRes.put("America/Anguilla", "Anguila");
    m_TimezoneRes.put("America/Antigua", "Antigua");
    m_TimezoneRes.put("America/Araguaina", "Aragua\u00EDna");
    m_TimezoneRes.put("America/Aruba", "Aruba");
    m_TimezoneRes.put("America/Asuncion", "Asunci\u00F3n");
    m_TimezoneRes.put("America/Barbados", "Barbados");
    m_TimezoneRes.put("America/Belem", "Bel\u00E9m");
    m_TimezoneRes.put("America/Belize", "Belice");
    m_TimezoneRes.put("America/Boa_Vista", "Boa Vista");
    m_TimezoneRes.put("America/Bogota", "Bogot\u00E1");
    m_TimezoneRes.put("America/Boise", "Boise");
    m_TimezoneRes.put("America/Buenos_Aires", "Buenos Aires");
    m_TimezoneRes.put("America/Cambridge_Bay", "Bah\u00EDa de Cambridge");
    m_TimezoneRes.put("America/Cancun", "Canc\u00FAn");
    m_TimezoneRes.put("America/Caracas", "Caracas");
    m_TimezoneRes.put("America/Catamarca", "Catamarca");
    m_TimezoneRes.put("America/Cayenne", "Cayenne");
    m_TimezoneRes.put("America/Cayman", "Caim\u00E1n");
    // A few US IDs get a generic zone label instead of a city name. "America/Chicago" returns
    // "Hora Central", while its neighbour "America/Detroit" returns just "Detroit", so one list
    // can mix both kinds of label.
    m_TimezoneRes.put("America/Chicago", "Hora Central");
    m_TimezoneRes.put("America/Chihuahua", "Chihuahua");
    m_TimezoneRes.put("America/Cordoba", "C\u00F3rdoba");
    m_TimezoneRes.put("America/Costa_Rica", "Costa Rica");
    m_TimezoneRes.put("America/Cuiaba", "Cuiaba");
    m_TimezoneRes.put("America/Curacao", "Cura\u00E7ao");
    m_TimezoneRes.put("America/Dawson", "Dawson");
    m_TimezoneRes.put("America/Dawson_Creek", "Dawson Creek");
    m_TimezoneRes.put("America/Denver", "Hora de las Monta\u00F1as Rocosas");
    m_TimezoneRes.put("America/Detroit", "Detroit");
    m_TimezoneRes.put("America/Dominica", "Dominica");
    m_TimezoneRes.put("America/Edmonton", "Edmonton");
    m_TimezoneRes.put("America/El_Salvador", "El Salvador");
    m_TimezoneRes.put("America/Fortaleza", "Fortaleza");
    m_TimezoneRes.put("America/Glace_Bay", "Bah\u00EDa de Glace");
    m_TimezoneRes.put("America/Godthab", "Godthab");
    m_TimezoneRes.put("America/Goose_Bay", "Bah\u00EDa de Goose");
    m_TimezoneRes.put("America/Grand_Turk", "Gran Turk");
    m_TimezoneRes.put("America/Grenada", "Granada");
    m_TimezoneRes.put("America/Guadeloupe", "Guadalupe");
    m_TimezoneRes.put("America/Guatemala", "Guatemala");
    m_TimezoneRes.put("America/Guayaquil", "Guayaquil");
    m_TimezoneRes.put("America/Guyana", "Guayana");
    m_TimezoneRes.put("America/Halifax", "Halifax");
    m_TimezoneRes.put("America/Havana", "La Habana");
    m_TimezoneRes.put("America/Hermosillo", "Hermosillo");
    // Three-segment IDs are still single flat keys; nothing splits on the slash, and the value
    // keeps it verbatim.
    m_TimezoneRes.put("America/Indiana/Knox", "Indiana/Knox");
    m_TimezoneRes.put("America/Indiana/Marengo", "Indiana/Marengo");
    m_TimezoneRes.put("America/Indiana/Vevay", "Indiana/Vevay");
    // This ID is distinct from the Indiana/ entries above it. Each spelling needs its own put,
    // since no prefix matching is done.
    m_TimezoneRes.put("America/Indianapolis", "Indian\u00E1polis");
    m_TimezoneRes.put("America/Inuvik", "Inuvik");
    m_TimezoneRes.put("America/Iqaluit", "Iqaluit");
    m_TimezoneRes.put("America/Jamaica", "Jamaica");
    m_TimezoneRes.put("America/Jujuy", "Jujuy");
    m_TimezoneRes.put("America/Juneau", "Juneau");
    m_TimezoneRes.put("America/La_Paz", "La Paz");
    m_TimezoneRes.put("America/Lima", "Lima");
    m_TimezoneRes.put("America/Los_Angeles", "Hora del Pac\u00EDfico");
    m_TimezoneRes.put("America/Louisville", "Louisville");
    m_TimezoneRes.put("America/Maceio", "Macei\u00F3");
    m_TimezoneRes.put("America/Managua", "Managua");
    m_TimezoneRes.put("America/Manaus", "Manaus");
    m_TimezoneRes.put("America/Martinique", "Martinica");
    m_TimezoneRes.put("America/Mazatlan", "Mazatl\u00E1n");
    m_TimezoneRes.put("America/Mendoza", "Mendoza");
    m_TimezoneRes.put("America/Menominee", "Menominee");
    m_TimezoneRes.put("America/Mexico_City", "Ciudad de M\u00E9xico");
    m_TimezoneRes.put("America/Miquelon", "Miquel\u00F3n");
    m_TimezoneRes.put("America/Montevideo", "Montevideo");
    m_TimezoneRes.put("America/Montreal", "Montreal");
    m_TimezoneRes.put("America/Montserrat", "Montserrat");
    m_TimezoneRes.put("America/Nassau", "Nassau");
    m_TimezoneRes.put("America/New_York", "Hora Oriental");
    m_TimezoneRes.put("America/Nipigon", "Nipigon");
    m_TimezoneRes.put("America/Nome", "Nome");
    m_TimezoneRes.put("America/Noronha", "Noronha");
    m_TimezoneRes.put("America/Panama", "Panam\u00E1");
    m_TimezoneRes.put("America/Pangnirtung", "Pangnirtung");
    m_TimezoneRes.put("America/Paramaribo", "Paramaribo");
    m_TimezoneRes.put("America/Phoenix", "Phoenix");
    m_TimezoneRes.put("America/Port-au-Prince", "Puerto Pr\u00EDncipe");
    m_TimezoneRes.put("America/Port_of_Spain", "Puerto Espa\u00F1a");
    // Values may keep the local spelling. Here a Portuguese letter is escaped the same way as the
    // Spanish accents.
    m_TimezoneRes.put("America/Porto_Acre", "P\u00F4rto Acre");
    m_TimezoneRes.put("America/Porto_Velho", "P\u00F4rto Velho");
    m_TimezoneRes.put("America/Puerto_Rico", "Puerto Rico");
    m_TimezoneRes.put("America/Rainy_River", "Rainy River");
    m_TimezoneRes.put("America/Rankin_Inlet", "Rankin Inlet");
    m_TimezoneRes.put("America/Regina", "Regina");
    m_TimezoneRes.put("America/Rosario", "Rosario");
    m_TimezoneRes.put("America/Santiago", "Santiago");
    m_TimezoneRes.put("America/Santo_Domingo", "Santo Domingo");
    m_TimezoneRes.put("America/Sao_Paulo", "S\u00E3o Paulo");
    m_TimezoneRes.put("America/Scoresbysund", "Scoresbysund");
    // Underscores in IDs are not turned into spaces by code; each value is written out by hand.
    // Changing the display style therefore means editing every affected line.
    m_TimezoneRes.put("America/St_Johns", "St Johns");
    m_TimezoneRes.put("America/St_Kitts", "San Crist\u00F3bal");
    m_TimezoneRes.put("America/St_Lucia", "Santa Luc\u00EDa");
    m_TimezoneRes.put("America/St_Thomas", "Santo Tom\u00E1s");
    m_TimezoneRes.put("America/St_Vincent", "San Vicente");
    m_TimezoneRes.put("America/Swift_Current", "Swift Current");
    m_TimezoneRes.put("America/Tegucigalpa", "Tegucigalpa");
    m_TimezoneRes.put("America/Thule", "Thule");
    m_TimezoneRes.put("America/Thunder_Bay", "Bah\u00EDa de Thunder");
    m_TimezoneRes.put("America/Tijuana", "Tijuana");
    m_TimezoneRes.put("America/Tortola", "T\u00F3rtola");
    m_TimezoneRes.put("America/Vancouver", "Vancouver");
    m_TimezoneRes.put("America/Whitehorse", "Whitehorse");
    m_TimezoneRes.put("America/Winnipeg", "Winnipeg");
    m_TimezoneRes.put("America/Yakutat", "Yakutat");
    m_TimezoneRes.put("America/Yellowknife", "Yellowknife");
    m_TimezoneRes.put("Antarctica/Casey", "Casey");
    m_TimezoneRes.put("Antarctica/Davis", "Davis");
    // An apostrophe needs no escaping inside a Java string literal, so this value is stored
    // exactly as written.
    m_TimezoneRes.put("Antarctica/DumontDUrville", "Dumont d'Urville");
    m_TimezoneRes.put("Antarctica/Mawson", "Mawson");
    m_TimezoneRes.put("Antarctica/McMurdo", "McMurdo");
    m_TimezoneRes.put("Antarctica/Palmer", "Palmer");
    m_TimezoneRes.put("Antarctica/Syowa", "Syowa");
    // Asian zones follow. As in every region, each value is looked up only by its exact ID key.
    m_TimezoneRes.put("Asia/Aden", "Ad\u00E9n");
    m_TimezoneRes.put("Asia/Almaty", "Almaty");
    m_TimezoneRes.put("Asia/Amman", "Amm\u00E1n");
    m_TimezoneRes.put("Asia/Anadyr", "Anadyr");
    m_TimezoneRes.put("Asia/Aqtau", "Aqtau");
    m_TimezoneRes.put("Asia/Aqtobe", "Aqt\u00F6be");
    m_TimezoneRes.put("Asia/Ashkhabad", "Asjabad");
    m_TimezoneRes.put("Asia/Baghdad", "Bagdad");
    m_TimezoneRes.put("Asia/Bahrain", "Bahrein");
    m_TimezoneRes.put("Asia/Baku", "Bak\u00FA");
    m_TimezoneRes.put("Asia/Bangkok", "Bangkok");
    m_TimezoneRes.put("Asia/Beirut", "Beirut");
    m_TimezoneRes.put("Asia/Bishkek", "Bishkek");
    m_TimezoneRes.put("Asia/Brunei", "Brun\u00E9i");
    m_TimezoneRes.put("Asia/Calcutta", "Calcuta");
    // The value uses a different romanization from the ID. A caller holding any other spelling of
    // this ID gets null rather than this name.
    m_TimezoneRes.put("Asia/Chungking", "Chongqing");
    m_TimezoneRes.put("Asia/Colombo", "Colombo");
    m_TimezoneRes.put("Asia/Dacca", "Dacca");
    m_TimezoneRes.put("Asia/Damascus", "Damasco");
    m_TimezoneRes.put("Asia/Dili", "Dili");
    m_TimezoneRes.put("Asia/Dubai", "Dubai");
    m_TimezoneRes.put("Asia/Dushanbe", "Dushamb\u00E9");
    m_TimezoneRes.put("Asia/Gaza", "Gaza");
    m_TimezoneRes.put("Asia/Harbin", "Harbin");
    m_TimezoneRes.put("Asia/Hong_Kong", "Hong Kong");
    m_TimezoneRes.put("Asia/Hovd", "Hovd");
    m_TimezoneRes.put("Asia/Irkutsk", "Irkutsk");
    m_TimezoneRes.put("Asia/Jakarta", "Yakarta");
    m_TimezoneRes.put("Asia/Jayapura", "Jayapura");
    m_TimezoneRes.put("Asia/Jerusalem", "Jerusal\u00E9n");
    m_TimezoneRes.put("Asia/Kabul", "Kabul");
    m_TimezoneRes.put("Asia/Kamchatka", "Kamchatka");
    m_TimezoneRes.put("Asia/Karachi", "Karachi");
    m_TimezoneRes.put("Asia/Kashgar", "Kashgar");
    m_TimezoneRes.put("Asia/Katmandu", "Katmand\u00FA");
    m_TimezoneRes.put("Asia/Krasnoyarsk", "Krasnoyarsk");
    m_TimezoneRes.put("Asia/Kuala_Lumpur", "Kuala Lumpur");
    m_TimezoneRes.put("Asia/Kuching", "Kuching");
    m_TimezoneRes.put("Asia/Kuwait", "Kuwait");
    m_TimezoneRes.put("Asia/Macao", "Macao");
    m_TimezoneRes.put("Asia/Magadan", "Magad\u00E1n");
    m_TimezoneRes.put("Asia/Manila", "Manila");
    m_TimezoneRes.put("Asia/Muscat", "Mascate");
    m_TimezoneRes.put("Asia/Nicosia", "Nicosia");
    m_TimezoneRes.put("Asia/Novosibirsk", "Novosibirsk");
    m_TimezoneRes.put("Asia/Omsk", "Omsk");
    m_TimezoneRes.put("Asia/Phnom_Penh", "Phnom Penh");
    m_TimezoneRes.put("Asia/Pyongyang", "Pyongyang");
    m_TimezoneRes.put("Asia/Qatar", "Qatar");
    m_TimezoneRes.put("Asia/Rangoon", "Rang\u00FAn");
    m_TimezoneRes.put("Asia/Riyadh", "Riad");
    m_TimezoneRes.put("Asia/Saigon", "Saig\u00F3n");
    m_TimezoneRes.put("Asia/Samarkand", "Samarkanda");
    m_TimezoneRes.put("Asia/Seoul", "Se\u00FAl");
    m_TimezoneRes.put("Asia/Shanghai", "Shanghai");
    m_TimezoneRes.put("Asia/Singapore", "Singapur");
    m_TimezoneRes.put("Asia/Taipei", "Taipei");
    m_TimezoneRes.put("Asia/Tashkent", "Tashkent");
    m_TimezoneRes.put("Asia/Tbilisi", "Tiflis");
    m_TimezoneRes.put("Asia/Tehran", "Teher\u00E1n");
    m_TimezoneRes.put("Asia/Thimbu", "Timbu");
    m_TimezoneRes.put("Asia/Tokyo", "Tokio");
    m_TimezoneRes.put("Asia/Ujung_Pandang", "Macasar");
    m_TimezoneRes.put("Asia/Ulaanbaatar", "Ulan Bator");
    // A value may hold several escapes; this one has two, giving Ürümqi.
    m_TimezoneRes.put("Asia/Urumqi", "\u00DCr\u00FCmqi");
    m_TimezoneRes.put("Asia/Vientiane", "Vienti\u00E1n");
    m_TimezoneRes.put("Asia/Vladivostok", "Vladivostok");
    m_TimezoneRes.put("Asia/Yakutsk", "Yakutsk");
    m_TimezoneRes.put("Asia/Yekaterinburg", "Yekaterinburgo");
    m_TimezoneRes.put("Asia/Yerevan", "Erev\u00E1n");
    // Atlantic island zones; the next block covers Australia, keyed in the same Area/City form.
    m_TimezoneRes.put("Atlantic/Azores", "Azores");
    m_TimezoneRes.put("Atlantic/Bermuda", "Bermudas");
    m_TimezoneRes.put("Atlantic/Canary", "Canarias");
    m_TimezoneRes.put("Atlantic/Cape_Verde", "Cabo Verde");
    m_TimezoneRes.put("Atlantic/Faeroe", "Feroe");
    m_TimezoneRes.put("Atlantic/Jan_Mayen", "Jan Mayen");
    m_TimezoneRes.put("Atlantic/Madeira", "Madeira");
    m_TimezoneRes.put("Atlantic/Reykjavik", "Reikiavik");
    m_TimezoneRes.put("Atlantic/South_Georgia", "Georgia del Sur");
    m_TimezoneRes.put("Atlantic/St_Helena", "Santa Helena");
    m_TimezoneRes.put("Atlantic/Stanley", "Stanley");
    m_TimezoneRes.put("Australia/Adelaide", "Adelaida");
    m_TimezoneRes.put("Australia/Brisbane", "Brisbane");
    m_TimezoneRes.put("Australia/Broken_Hill", "Broken Hill");
    m_TimezoneRes.put("Australia/Darwin", "Darwin");
    m_TimezoneRes.put("Australia/Hobart", "Hobart");
    m_TimezoneRes.put("Australia/Lindeman", "Lindeman");
    m_TimezoneRes.put("Australia/Lord_Howe", "Lord Howe");
    m_TimezoneRes.put("Australia/Melbourne", "Melbourne");
    m_TimezoneRes.put("Australia/Perth", "Perth");
    // The display spelling differs from the English city name in the key, which shows again that
    // values are not derived from keys.
    m_TimezoneRes.put("Australia/Sydney", "Sidney");
    // CET, EET, GMT, MET and WET are IDs with no region prefix. They are placed alphabetically
    // among the region blocks and map to themselves, so their displayed text equals the ID.
    m_TimezoneRes.put("CET", "CET");
    m_TimezoneRes.put("EET", "EET");
    // A value may begin with an escaped capital letter; lookups are unaffected because only keys
    // are compared.
    m_TimezoneRes.put("Europe/Amsterdam", "\u00C1msterdam");
    m_TimezoneRes.put("Europe/Andorra", "Andorra");
    m_TimezoneRes.put("Europe/Athens", "Atenas");
    m_TimezoneRes.put("Europe/Belfast", "Belfast");
    m_TimezoneRes.put("Europe/Belgrade", "Belgrado");
    m_TimezoneRes.put("Europe/Berlin", "Berl\u00EDn");
    m_TimezoneRes.put("Europe/Brussels", "Bruselas");
    m_TimezoneRes.put("Europe/Bucharest", "Bucarest");
    m_TimezoneRes.put("Europe/Budapest", "Budapest");
    m_TimezoneRes.put("Europe/Chisinau", "Chisinau");
    m_TimezoneRes.put("Europe/Copenhagen", "Copenhague");
    m_TimezoneRes.put("Europe/Dublin", "Dubl\u00EDn");
    m_TimezoneRes.put("Europe/Gibraltar", "Gibraltar");
    m_TimezoneRes.put("Europe/Helsinki", "Helsinki");
    m_TimezoneRes.put("Europe/Istanbul", "Estambul");
    m_TimezoneRes.put("Europe/Kaliningrad", "Kaliningrado");
    m_TimezoneRes.put("Europe/Kiev", "Kiev");
    m_TimezoneRes.put("Europe/Lisbon", "Lisboa");
    m_TimezoneRes.put("Europe/London", "Londres");
    m_TimezoneRes.put("Europe/Luxembourg", "Luxemburgo");
    m_TimezoneRes.put("Europe/Madrid", "Madrid");
    m_TimezoneRes.put("Europe/Malta", "Malta");
    m_TimezoneRes.put("Europe/Minsk", "Minsk");
    m_TimezoneRes.put("Europe/Monaco", "M\u00F3naco");
    m_TimezoneRes.put("Europe/Moscow", "Mosc\u00FA");
    m_TimezoneRes.put("Europe/Oslo", "Oslo");
    m_TimezoneRes.put("Europe/Paris", "Par\u00EDs");
    m_TimezoneRes.put("Europe/Prague", "Praga");
    m_TimezoneRes.put("Europe/Riga", "Riga");
    m_TimezoneRes.put("Europe/Rome", "Roma");
    m_TimezoneRes.put("Europe/Samara", "Samara");
    m_TimezoneRes.put("Europe/Simferopol", "Simferopol");
    m_TimezoneRes.put("Europe/Sofia", "Sof\u00EDa");
    m_TimezoneRes.put("Europe/Stockholm", "Estocolmo");
    m_TimezoneRes.put("Europe/Tallinn", "Tallin");
    m_TimezoneRes.put("Europe/Tirane", "Tirana");
    m_TimezoneRes.put("Europe/Tiraspol", "Tiraspol");
    m_TimezoneRes.put("Europe/Uzhgorod", "Uzhhorod");
    m_TimezoneRes.put("Europe/Vaduz", "Vaduz");
    m_TimezoneRes.put("Europe/Vienna", "Viena");
    m_TimezoneRes.put("Europe/Vilnius", "Vilna");
    m_TimezoneRes.put("Europe/Warsaw", "Varsovia");
    m_TimezoneRes.put("Europe/Zaporozhye", "Zaporozhye");
    m_TimezoneRes.put("Europe/Zurich", "Z\u00FArich");
    // GMT maps to itself, like the other prefix-free IDs, so its displayed text is the same as its
    // key.
    m_TimezoneRes.put("GMT", "GMT");
    // Indian Ocean zones. The value for Indian/Christmas is left in English while most neighbours
    // are translated, so the table mixes translated and untranslated names.
    m_TimezoneRes.put("Indian/Antananarivo", "Antananarivo");
    m_TimezoneRes.put("Indian/Chagos", "Chagos");
    m_TimezoneRes.put("Indian/Christmas", "Christmas");
    m_TimezoneRes.put("Indian/Cocos", "Cocos");
    m_TimezoneRes.put("Indian/Comoro", "Comoras");
    m_TimezoneRes.put("Indian/Kerguelen", "Kerguel\u00E9n");
    m_TimezoneRes.put("Indian/Mahe", "Mah\u00E9");
    m_TimezoneRes.put("Indian/Maldives", "Maldivas");
    m_TimezoneRes.put("Indian/Mauritius", "Mauricio");
    m_TimezoneRes.put("Indian/Mayotte", "Mayotte");
    m_TimezoneRes.put("Indian/Reunion", "Reuni\u00F3n");
    m_TimezoneRes.put("MET", "MET");
    // Pacific zones run to the end of the block. Some values, such as Pascua for Pacific/Easter,
    // replace the place name entirely.
    m_TimezoneRes.put("Pacific/Apia", "Apia");
    m_TimezoneRes.put("Pacific/Auckland", "Auckland");
    m_TimezoneRes.put("Pacific/Chatham", "Chatham");
    m_TimezoneRes.put("Pacific/Easter", "Pascua");
    m_TimezoneRes.put("Pacific/Efate", "Vat\u00E9");
    m_TimezoneRes.put("Pacific/Enderbury", "Enderbury");
    m_TimezoneRes.put("Pacific/Fakaofo", "Fakaofo");
    m_TimezoneRes.put("Pacific/Fiji", "Fiyi");
    m_TimezoneRes.put("Pacific/Funafuti", "Funafuti");
    m_TimezoneRes.put("Pacific/Galapagos", "Gal\u00E1pagos");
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
    m_TimezoneRes.put("Pacific/Nauru", "Naur\u00FA");
    m_TimezoneRes.put("Pacific/Niue", "Niue");
    m_TimezoneRes.put("Pacific/Norfolk", "Norfolk");
    m_TimezoneRes.put("Pacific/Noumea", "Noum\u00E9a");
    m_TimezoneRes.put("Pacific/Pago_Pago", "Pago Pago");
    m_TimezoneRes.put("Pacific/Palau", "Pal\u00E1u");
    m_TimezoneRes.put("Pacific/Pitcairn", "Pitcairn");
    m_TimezoneRes.put("Pacific/Ponape", "Pohnpei");
    m_TimezoneRes.put("Pacific/Port_Moresby", "Port Moresby");
    m_TimezoneRes.put("Pacific/Rarotonga", "Rarotonga");
    m_TimezoneRes.put("Pacific/Saipan", "Saip\u00E1n");
    m_TimezoneRes.put("Pacific/Tahiti", "Tahit\u00ED");
    m_TimezoneRes.put("Pacific/Tarawa", "Tarawa");
    m_TimezoneRes.put("Pacific/Tongatapu", "Tongatapu");
    // The value gives a current local name while the key keeps the older ID. The key must stay as
    // written for lookups by that ID to succeed.
    m_TimezoneRes.put("Pacific/Truk", "Chuuk");
    m_TimezoneRes.put("Pacific/Wake", "Wake");
    m_TimezoneRes.put("Pacific/Wallis", "Wallis");
    m_TimezoneRes.put("Pacific/Yap", "Yap");
    // Another zone is added with one more put in this block. A put whose key already exists
    // replaces the earlier value without any error, so with a duplicate key the later line wins.
    m_TimezoneRes.put("WET", "WET");

  }

}
