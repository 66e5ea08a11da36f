/*
 * Supplies Slovak calendar data as a standard ListResourceBundle: date format masks, AM/PM and
 * time settings, and a table that maps time-zone IDs to Slovak display names. Static
 * initialization runs in textual order, so the version string is recorded first, then the zone
 * table is created and filled by the static block, all before any instance exists. When a lookup
 * first needs the data, ListResourceBundle calls getContents and copies the key-value pairs into
 * its own map. A zone name therefore takes two lookups: fetch the table under "Time Zone
 * Resources", then get the entry by zone ID.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The slovak resource file for the slovak locales
 */
public class LocaleElements_sk extends ListResourceBundle
{
  /**
   * @rep:ignore
   * RCS ID field
   */
  public static final String RCS_ID = "$Header: LocaleElements_sk.java 120.0 2005/05/07 08:25:49 appldev noship $";

  /**
   * @rep:ignore
   * RCS ID recorded field
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * One table for the whole class, filled once at class load and then handed out by reference
   * through getContents, so every bundle instance and every caller that fetches "Time Zone
   * Resources" sees the same object. Keys are zone ID strings and values are display strings; the
   * raw type means a caller must cast the result of get to String. Hashtable rejects null keys and
   * values with a NullPointerException, so every entry needs both parts. A call to get for an ID
   * that is not listed returns null, and the caller has to handle that case.
   */
  private static Hashtable m_TimezoneRes = new Hashtable();
  /**
   * This block must come after the field declaration above. Java runs static initializers in
   * source order, and using the field's simple name before it is declared does not compile, so
   * this order guarantees the table exists before the first put. The block runs exactly once per
   * class loader, which keeps the puts from running twice even when many bundle instances are
   * built.
   */
  static
  {
    // Keys match the tz database IDs returned by java.util.TimeZone.getID, and lookup is exact and
    // case-sensitive. An ID spelled differently, such as one with a space instead of an
    // underscore, finds nothing. A repeated key would silently replace the earlier value, because
    // put overwrites without warning.
    m_TimezoneRes.put("Africa/Abidjan", "Abidjan");
    m_TimezoneRes.put("Africa/Accra", "Akkra");
    m_TimezoneRes.put("Africa/Addis_Ababa", "Addis Abeba");
    // This is the first value with characters outside ASCII, and many later values also contain
    // them. The literals keep their meaning only if the compiler reads the source in the encoding
    // the file was saved in; a mismatch produces garbled display names but no compile error.
    m_TimezoneRes.put("Africa/Algiers", "Alžír");
    m_TimezoneRes.put("Africa/Asmera", "Asmara");
    m_TimezoneRes.put("Africa/Bamako", "Bamako");
    m_TimezoneRes.put("Africa/Bangui", "Bangui");
    m_TimezoneRes.put("Africa/Banjul", "Banjul");
    m_TimezoneRes.put("Africa/Bissau", "Bissau");
    m_TimezoneRes.put("Africa/Blantyre", "Blantyre");
    m_TimezoneRes.put("Africa/Brazzaville", "Brazzaville");
    m_TimezoneRes.put("Africa/Bujumbura", "Bujumbura");
    m_TimezoneRes.put("Africa/Cairo", "Káhira");
    // Many values are identical to the last segment of the key with underscores turned into
    // spaces. They are still listed explicitly, because the code has no fallback that derives a
    // name from the ID when an entry is absent.
    m_TimezoneRes.put("Africa/Casablanca", "Casablanca");
    m_TimezoneRes.put("Africa/Ceuta", "Ceuta");
    m_TimezoneRes.put("Africa/Conakry", "Konakry");
    m_TimezoneRes.put("Africa/Dakar", "Dakar");
    m_TimezoneRes.put("Africa/Dar_es_Salaam", "Dar es Salaam");
    m_TimezoneRes.put("Africa/Djibouti", "Džibuti");
    m_TimezoneRes.put("Africa/Douala", "Douala");
    m_TimezoneRes.put("Africa/El_Aaiun", "El Aaiun");
    m_TimezoneRes.put("Africa/Freetown", "Freetown");
    m_TimezoneRes.put("Africa/Gaborone", "Gaborone");
    m_TimezoneRes.put("Africa/Harare", "Harare");
    m_TimezoneRes.put("Africa/Johannesburg", "Johannesburg");
    m_TimezoneRes.put("Africa/Kampala", "Kampala");
    m_TimezoneRes.put("Africa/Khartoum", "Chartúm");
    m_TimezoneRes.put("Africa/Kigali", "Kigali");
    m_TimezoneRes.put("Africa/Kinshasa", "Kinshasa");
    m_TimezoneRes.put("Africa/Lagos", "Lagos");
    m_TimezoneRes.put("Africa/Libreville", "Libreville");
    m_TimezoneRes.put("Africa/Lome", "Lomé");
    m_TimezoneRes.put("Africa/Luanda", "Luanda");
    m_TimezoneRes.put("Africa/Lubumbashi", "Lubumbashi");
    m_TimezoneRes.put("Africa/Lusaka", "Lusaka");
    m_TimezoneRes.put("Africa/Malabo", "Malabo");
    m_TimezoneRes.put("Africa/Maputo", "Maputo");
    m_TimezoneRes.put("Africa/Maseru", "Maseru");
    m_TimezoneRes.put("Africa/Mbabane", "Mbabane");
    m_TimezoneRes.put("Africa/Mogadishu", "Mogadišo");
    m_TimezoneRes.put("Africa/Monrovia", "Monrovia");
    m_TimezoneRes.put("Africa/Nairobi", "Nairobi");
    // The separator in this value is an acute accent character, not an ASCII apostrophe, so any
    // code that compares or escapes display names must treat it as a separate character.
    m_TimezoneRes.put("Africa/Ndjamena", "N´Djamena");
    m_TimezoneRes.put("Africa/Niamey", "Niamey");
    m_TimezoneRes.put("Africa/Nouakchott", "Nouakchott");
    m_TimezoneRes.put("Africa/Ouagadougou", "Ouagadougou");
    m_TimezoneRes.put("Africa/Porto-Novo", "Porto-Novo");
    m_TimezoneRes.put("Africa/Sao_Tome", "Svätý Tomáš");
    m_TimezoneRes.put("Africa/Timbuktu", "Timbuktu");
    m_TimezoneRes.put("Africa/Tripoli", "Tripolis");
    m_TimezoneRes.put("Africa/Tunis", "Tunis");
    m_TimezoneRes.put("Africa/Windhoek", "Windhoek");
    // The America block follows. Like the other regions, its entries are grouped by the prefix
    // before the first slash and sorted by ID, which makes it easy to check whether an ID is
    // already present before adding it.
    m_TimezoneRes.put("America/Adak", "Adak");
    m_TimezoneRes.put("America/Anchorage", "Anchorage");
    m_TimezoneRes.put("America/Anguilla", "Anguilla");
    m_TimezoneRes.put("America/Antigua", "Antigua");
    m_TimezoneRes.put("America/Araguaina", "Araguaína");
    m_TimezoneRes.put("America/Aruba", "Aruba");
    m_TimezoneRes.put("America/Asuncion", "Asunción");
    m_TimezoneRes.put("America/Barbados", "Barbados");
    m_TimezoneRes.put("America/Belem", "Belém");
    m_TimezoneRes.put("America/Belize", "Belize");
    m_TimezoneRes.put("America/Boa_Vista", "Boa Vista");
    m_TimezoneRes.put("America/Bogota", "Bogota");
    m_TimezoneRes.put("America/Boise", "Boise");
    m_TimezoneRes.put("America/Buenos_Aires", "Buenos Aires");
    m_TimezoneRes.put("America/Cambridge_Bay", "Cambridge Bay");
    m_TimezoneRes.put("America/Cancun", "Cancún");
    m_TimezoneRes.put("America/Caracas", "Caracas");
    m_TimezoneRes.put("America/Catamarca", "Catamarca");
    m_TimezoneRes.put("America/Cayenne", "Cayenne");
    m_TimezoneRes.put("America/Cayman", "Kajmanské ostrovy");
    // This entry and the Denver, Los_Angeles and New_York entries map to a zone-wide name ending
    // in "čas" rather than to a city name, so a list built from these values shows those four as
    // regional times while the other American IDs show places.
    m_TimezoneRes.put("America/Chicago", "Centrálny čas");
    m_TimezoneRes.put("America/Chihuahua", "Chihuahua");
    m_TimezoneRes.put("America/Cordoba", "Córdoba");
    m_TimezoneRes.put("America/Costa_Rica", "Kostarika");
    m_TimezoneRes.put("America/Cuiaba", "Cuiabá");
    m_TimezoneRes.put("America/Curacao", "Curacao");
    m_TimezoneRes.put("America/Dawson", "Dawson");
    m_TimezoneRes.put("America/Dawson_Creek", "Dawson Creek");
    m_TimezoneRes.put("America/Denver", "Mountain čas");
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
    // Three-part IDs keep the slash and the middle segment in their display value. The whole key,
    // including both slashes, must match for the lookup to succeed.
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
    m_TimezoneRes.put("America/Los_Angeles", "Tichomorský čas");
    m_TimezoneRes.put("America/Louisville", "Louisville");
    m_TimezoneRes.put("America/Maceio", "Maceio");
    m_TimezoneRes.put("America/Managua", "Managua");
    m_TimezoneRes.put("America/Manaus", "Manaus");
    m_TimezoneRes.put("America/Martinique", "Martinik");
    m_TimezoneRes.put("America/Mazatlan", "Mazatlán");
    m_TimezoneRes.put("America/Mendoza", "Mendoza");
    m_TimezoneRes.put("America/Menominee", "Menominee");
    m_TimezoneRes.put("America/Mexico_City", "Mexiko");
    m_TimezoneRes.put("America/Miquelon", "Miquelon");
    m_TimezoneRes.put("America/Montevideo", "Montevideo");
    m_TimezoneRes.put("America/Montreal", "Montreal");
    m_TimezoneRes.put("America/Montserrat", "Montserrat");
    m_TimezoneRes.put("America/Nassau", "Nassau");
    m_TimezoneRes.put("America/New_York", "Východný čas");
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
    m_TimezoneRes.put("America/St_Kitts", "St Kitts");
    m_TimezoneRes.put("America/St_Lucia", "Svätá Lucia");
    m_TimezoneRes.put("America/St_Thomas", "St Thomas");
    m_TimezoneRes.put("America/St_Vincent", "St Vincent");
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
    // Antarctic station IDs map to their station names unchanged; they are listed so that get
    // returns a string rather than null for these IDs.
    m_TimezoneRes.put("Antarctica/Casey", "Casey");
    m_TimezoneRes.put("Antarctica/Davis", "Davis");
    m_TimezoneRes.put("Antarctica/DumontDUrville", "DumontDUrville");
    m_TimezoneRes.put("Antarctica/Mawson", "Mawson");
    m_TimezoneRes.put("Antarctica/McMurdo", "McMurdo");
    m_TimezoneRes.put("Antarctica/Palmer", "Palmer");
    m_TimezoneRes.put("Antarctica/Syowa", "Syowa");
    // The Asia block holds most of the translated spellings. Because the table keeps no reverse
    // index, a display name cannot be turned back into an ID without scanning all entries, and two
    // IDs could share one display name without any error.
    m_TimezoneRes.put("Asia/Aden", "Aden");
    m_TimezoneRes.put("Asia/Almaty", "Almaty");
    m_TimezoneRes.put("Asia/Amman", "Ammán");
    m_TimezoneRes.put("Asia/Anadyr", "Anadyr");
    m_TimezoneRes.put("Asia/Aqtau", "Aqtau");
    m_TimezoneRes.put("Asia/Aqtobe", "Aqtobe");
    m_TimezoneRes.put("Asia/Ashkhabad", "Ašchabad");
    m_TimezoneRes.put("Asia/Baghdad", "Bagdad");
    m_TimezoneRes.put("Asia/Bahrain", "Bahrajn");
    m_TimezoneRes.put("Asia/Baku", "Baku");
    m_TimezoneRes.put("Asia/Bangkok", "Bangkok");
    m_TimezoneRes.put("Asia/Beirut", "Bejrút");
    m_TimezoneRes.put("Asia/Bishkek", "Biškek");
    m_TimezoneRes.put("Asia/Brunei", "Brunej");
    m_TimezoneRes.put("Asia/Calcutta", "Kalkata");
    m_TimezoneRes.put("Asia/Chungking", "Chungking");
    m_TimezoneRes.put("Asia/Colombo", "Kolombo");
    m_TimezoneRes.put("Asia/Dacca", "Dháka");
    m_TimezoneRes.put("Asia/Damascus", "Damask");
    m_TimezoneRes.put("Asia/Dili", "Dili");
    m_TimezoneRes.put("Asia/Dubai", "Dubaj");
    m_TimezoneRes.put("Asia/Dushanbe", "Dušanbe");
    m_TimezoneRes.put("Asia/Gaza", "Gaza");
    m_TimezoneRes.put("Asia/Harbin", "Harbin");
    m_TimezoneRes.put("Asia/Hong_Kong", "Hongkong");
    m_TimezoneRes.put("Asia/Hovd", "Hovd");
    m_TimezoneRes.put("Asia/Irkutsk", "Irkutsk");
    m_TimezoneRes.put("Asia/Jakarta", "Džakarta");
    m_TimezoneRes.put("Asia/Jayapura", "Jayapura");
    m_TimezoneRes.put("Asia/Jerusalem", "Jeruzalem");
    m_TimezoneRes.put("Asia/Kabul", "Kábul");
    m_TimezoneRes.put("Asia/Kamchatka", "Kamčatka");
    m_TimezoneRes.put("Asia/Karachi", "Karáči");
    m_TimezoneRes.put("Asia/Kashgar", "Kašgar");
    m_TimezoneRes.put("Asia/Katmandu", "Káthmandu");
    m_TimezoneRes.put("Asia/Krasnoyarsk", "Krasnojarsk");
    m_TimezoneRes.put("Asia/Kuala_Lumpur", "Kuala Lumpur");
    m_TimezoneRes.put("Asia/Kuching", "Kuching");
    m_TimezoneRes.put("Asia/Kuwait", "Kuvajt");
    m_TimezoneRes.put("Asia/Macao", "Macao");
    m_TimezoneRes.put("Asia/Magadan", "Magadan");
    m_TimezoneRes.put("Asia/Manila", "Manila");
    m_TimezoneRes.put("Asia/Muscat", "Muscat");
    m_TimezoneRes.put("Asia/Nicosia", "Nikózia");
    m_TimezoneRes.put("Asia/Novosibirsk", "Novosibirsk");
    m_TimezoneRes.put("Asia/Omsk", "Omsk");
    m_TimezoneRes.put("Asia/Phnom_Penh", "Phnom Penh");
    m_TimezoneRes.put("Asia/Pyongyang", "Pyongyang");
    m_TimezoneRes.put("Asia/Qatar", "Katar");
    m_TimezoneRes.put("Asia/Rangoon", "Rangún");
    m_TimezoneRes.put("Asia/Riyadh", "Rijád");
    m_TimezoneRes.put("Asia/Saigon", "Saigon");
    m_TimezoneRes.put("Asia/Samarkand", "Samarkand");
    m_TimezoneRes.put("Asia/Seoul", "Soul");
    m_TimezoneRes.put("Asia/Shanghai", "Šanghaj");
    m_TimezoneRes.put("Asia/Singapore", "Singapur");
    m_TimezoneRes.put("Asia/Taipei", "Tchaj-pej");
    m_TimezoneRes.put("Asia/Tashkent", "Taškent");
    m_TimezoneRes.put("Asia/Tbilisi", "Tbilisi");
    m_TimezoneRes.put("Asia/Tehran", "Teherán");
    m_TimezoneRes.put("Asia/Thimbu", "Thimbu");
    m_TimezoneRes.put("Asia/Tokyo", "Tokio");
    m_TimezoneRes.put("Asia/Ujung_Pandang", "Ujung Pandang");
    m_TimezoneRes.put("Asia/Ulaanbaatar", "Ulanbátar");
    m_TimezoneRes.put("Asia/Urumqi", "Urumči");
    m_TimezoneRes.put("Asia/Vientiane", "Vientian");
    m_TimezoneRes.put("Asia/Vladivostok", "Vladivostok");
    m_TimezoneRes.put("Asia/Yakutsk", "Jakutsk");
    m_TimezoneRes.put("Asia/Yekaterinburg", "Jekaterinburg");
    m_TimezoneRes.put("Asia/Yerevan", "Jerevan");
    // Several Atlantic values name a whole island group rather than a town, so the value is not
    // always a simple translation of the key's final segment.
    m_TimezoneRes.put("Atlantic/Azores", "Azory");
    m_TimezoneRes.put("Atlantic/Bermuda", "Bermudy");
    m_TimezoneRes.put("Atlantic/Canary", "Kanárske ostrovy");
    m_TimezoneRes.put("Atlantic/Cape_Verde", "Kapverdy");
    m_TimezoneRes.put("Atlantic/Faeroe", "Faerské ostrovy");
    m_TimezoneRes.put("Atlantic/Jan_Mayen", "Ostrovy Jan Mayen");
    m_TimezoneRes.put("Atlantic/Madeira", "Madeira");
    m_TimezoneRes.put("Atlantic/Reykjavik", "Reykjavík");
    m_TimezoneRes.put("Atlantic/South_Georgia", "Južná Georgia");
    m_TimezoneRes.put("Atlantic/St_Helena", "Svätá Helena");
    m_TimezoneRes.put("Atlantic/Stanley", "Stanley");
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
    // Bare abbreviation IDs such as this one, EET, GMT, MET and WET have no region prefix. Each
    // maps to itself, so the display text equals the ID and a lookup by the abbreviation still
    // returns a non-null value.
    m_TimezoneRes.put("CET", "CET");
    m_TimezoneRes.put("EET", "EET");
    // The European entries are sorted alphabetically by key, not by display name. Sorting by
    // display name would give a different order, so any sorted list for the user has to be built
    // from the values, not from the key order.
    m_TimezoneRes.put("Europe/Amsterdam", "Amsterdam");
    m_TimezoneRes.put("Europe/Andorra", "Andorra");
    m_TimezoneRes.put("Europe/Athens", "Atény");
    m_TimezoneRes.put("Europe/Belfast", "Belfast");
    m_TimezoneRes.put("Europe/Belgrade", "Belehrad");
    m_TimezoneRes.put("Europe/Berlin", "Berlín");
    m_TimezoneRes.put("Europe/Brussels", "Brusel");
    m_TimezoneRes.put("Europe/Bucharest", "Bukurešť");
    m_TimezoneRes.put("Europe/Budapest", "Budapešť");
    m_TimezoneRes.put("Europe/Chisinau", "Kišiňov");
    m_TimezoneRes.put("Europe/Copenhagen", "Kodaň");
    m_TimezoneRes.put("Europe/Dublin", "Dublin");
    m_TimezoneRes.put("Europe/Gibraltar", "Gibraltár");
    m_TimezoneRes.put("Europe/Helsinki", "Helsinki");
    m_TimezoneRes.put("Europe/Istanbul", "Istanbul");
    m_TimezoneRes.put("Europe/Kaliningrad", "Kaliningrad");
    m_TimezoneRes.put("Europe/Kiev", "Kyjev");
    m_TimezoneRes.put("Europe/Lisbon", "Lisabon");
    m_TimezoneRes.put("Europe/London", "Londýn");
    m_TimezoneRes.put("Europe/Luxembourg", "Luxembursko");
    m_TimezoneRes.put("Europe/Madrid", "Madrid");
    m_TimezoneRes.put("Europe/Malta", "Malta");
    m_TimezoneRes.put("Europe/Minsk", "Minsk");
    m_TimezoneRes.put("Europe/Monaco", "Monako");
    m_TimezoneRes.put("Europe/Moscow", "Moskva");
    m_TimezoneRes.put("Europe/Oslo", "Oslo");
    m_TimezoneRes.put("Europe/Paris", "Paríž");
    m_TimezoneRes.put("Europe/Prague", "Praha");
    m_TimezoneRes.put("Europe/Riga", "Riga");
    m_TimezoneRes.put("Europe/Rome", "Rím");
    m_TimezoneRes.put("Europe/Samara", "Samara");
    m_TimezoneRes.put("Europe/Simferopol", "Simferopol");
    m_TimezoneRes.put("Europe/Sofia", "Sofia");
    m_TimezoneRes.put("Europe/Stockholm", "Štokholm");
    m_TimezoneRes.put("Europe/Tallinn", "Tallin");
    m_TimezoneRes.put("Europe/Tirane", "Tirana");
    m_TimezoneRes.put("Europe/Tiraspol", "Tiraspol");
    m_TimezoneRes.put("Europe/Uzhgorod", "Užhorod");
    m_TimezoneRes.put("Europe/Vaduz", "Vaduz");
    m_TimezoneRes.put("Europe/Vienna", "Viedeň");
    m_TimezoneRes.put("Europe/Vilnius", "Vilnius");
    m_TimezoneRes.put("Europe/Warsaw", "Varšava");
    m_TimezoneRes.put("Europe/Zaporozhye", "Záporožie");
    m_TimezoneRes.put("Europe/Zurich", "Zurich");
    m_TimezoneRes.put("GMT", "GMT");
    // The Indian Ocean block uses the "Indian" prefix, which is separate from "Asia", so an ID has
    // to be matched with its own prefix even where the places lie near each other.
    m_TimezoneRes.put("Indian/Antananarivo", "Antananarivo");
    m_TimezoneRes.put("Indian/Chagos", "Chagos");
    m_TimezoneRes.put("Indian/Christmas", "Vianočné ostrovy");
    m_TimezoneRes.put("Indian/Cocos", "Kokosové ostrovy");
    m_TimezoneRes.put("Indian/Comoro", "Komory");
    m_TimezoneRes.put("Indian/Kerguelen", "Kerguelen");
    m_TimezoneRes.put("Indian/Mahe", "Mahé");
    m_TimezoneRes.put("Indian/Maldives", "Maledivy");
    m_TimezoneRes.put("Indian/Mauritius", "Maurícius");
    m_TimezoneRes.put("Indian/Mayotte", "Mayotte");
    m_TimezoneRes.put("Indian/Reunion", "Réunion");
    m_TimezoneRes.put("MET", "MET");
    // The Pacific block is the last regional group. Its values mix untranslated names with
    // translated island names such as the Easter and Midway entries.
    m_TimezoneRes.put("Pacific/Apia", "Apia");
    m_TimezoneRes.put("Pacific/Auckland", "Auckland");
    m_TimezoneRes.put("Pacific/Chatham", "Chatham");
    m_TimezoneRes.put("Pacific/Easter", "Veľkonočný ostrov");
    m_TimezoneRes.put("Pacific/Efate", "Efate");
    m_TimezoneRes.put("Pacific/Enderbury", "Enderbury");
    m_TimezoneRes.put("Pacific/Fakaofo", "Fakaofo");
    m_TimezoneRes.put("Pacific/Fiji", "Fidži");
    m_TimezoneRes.put("Pacific/Funafuti", "Funafuti");
    m_TimezoneRes.put("Pacific/Galapagos", "Galapágy");
    m_TimezoneRes.put("Pacific/Gambier", "Gambier");
    m_TimezoneRes.put("Pacific/Guadalcanal", "Guadalcanal");
    m_TimezoneRes.put("Pacific/Guam", "Guam");
    m_TimezoneRes.put("Pacific/Honolulu", "Honolulu");
    m_TimezoneRes.put("Pacific/Johnston", "Johnston");
    m_TimezoneRes.put("Pacific/Kiritimati", "Kiritimati");
    m_TimezoneRes.put("Pacific/Kosrae", "Kosrae");
    m_TimezoneRes.put("Pacific/Kwajalein", "Kwajalein");
    m_TimezoneRes.put("Pacific/Majuro", "Majuro");
    m_TimezoneRes.put("Pacific/Marquesas", "Markézy");
    m_TimezoneRes.put("Pacific/Midway", "Ostrov Midway");
    m_TimezoneRes.put("Pacific/Nauru", "Nauru");
    m_TimezoneRes.put("Pacific/Niue", "Niue");
    m_TimezoneRes.put("Pacific/Norfolk", "Norfolk");
    m_TimezoneRes.put("Pacific/Noumea", "Noumea");
    m_TimezoneRes.put("Pacific/Pago_Pago", "Pago Pago");
    m_TimezoneRes.put("Pacific/Palau", "Belau");
    m_TimezoneRes.put("Pacific/Pitcairn", "Pitcairnove ostrovy");
    m_TimezoneRes.put("Pacific/Ponape", "Ponape");
    m_TimezoneRes.put("Pacific/Port_Moresby", "Port Moresby");
    m_TimezoneRes.put("Pacific/Rarotonga", "Rarotonga");
    m_TimezoneRes.put("Pacific/Saipan", "Saipan");
    m_TimezoneRes.put("Pacific/Tahiti", "Tahiti");
    m_TimezoneRes.put("Pacific/Tarawa", "Tarawa");
    m_TimezoneRes.put("Pacific/Tongatapu", "Tongatapu");
    m_TimezoneRes.put("Pacific/Truk", "Truk");
    m_TimezoneRes.put("Pacific/Wake", "Wake");
    m_TimezoneRes.put("Pacific/Wallis", "Ostrov Wallis");
    m_TimezoneRes.put("Pacific/Yap", "Yap");
    // This is the final put. Once the block finishes, nothing in the shown code changes the table,
    // so its contents stay the same from then on unless a caller modifies the shared object
    // returned by getContents.
    m_TimezoneRes.put("WET", "WET");
  }

  /**
   * Returns the data contents of this object.
   * @return Object[][]
   * @rep:ignore
   */
  public Object[][] getContents()
  {
    // A new array is built on each call, but the zone entry always points to the same static
    // Hashtable, so the array is new while that table is not. ListResourceBundle requires each row
    // to be a String key followed by a non-null value, and loading stops with a
    // NullPointerException if either is null. Single d and M in the masks give no leading zero, so
    // day 5 and month 9 print as "5.9." followed by the four-digit year. The flag-like settings
    // are stored as strings such as "0" and "1", so a consumer must parse them before doing any
    // arithmetic.
    Object[][] sk_contents =
    {
     {"Date_Short_Format_Mask",        "d.M.yyyy"},
     {"Date_Long_Format_Mask",         "EEEE, yyyy, MMMM d"},
     {"Date_Medium_Format_Mask",       "d.M.yyyy"},
     {"Date_Month_Year_Format_Mask",   "yyyy, MMMM"},
     {"Date_Dow_Month_Day_Format_Mask","EEEE, MMMM d"},
     {"Time_AM_PM_Position",           "0"},
     {"Time_PM_Symbol",                "PM"},
     {"Time_AM_Symbol",                "AM"},
     {"Time_AM_PM",                    "1"},
     {"Time_Digit",                    "1"},
     {"Time_Separator",                ":"},
     {"Calendar_Start_Dow",            "1"},
     {"Time Zone Resources", m_TimezoneRes},
    };

    // ListResourceBundle calls this method the first time a key is looked up and keeps its own map
    // from the rows. Later changes to this method's output have no effect on a bundle that is
    // already loaded, except for the shared table, which is still the same live object.
    return sk_contents;
  }
}
