/*
 * Supplies the "hu" locale's calendar settings through the standard ResourceBundle mechanism: date
 * format masks, time-of-day symbols and flags, and a table of display names for time zone IDs. The
 * time zone table is built once, when the class is initialized, and then stays in a static field
 * shared by every instance. When the base class first needs a value, it calls getContents, which
 * returns the masks and flags as strings and the whole time zone table as a single object value.
 * Callers then read plain entries with getString, but must read the table with getObject and cast
 * it before looking up a zone ID.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The "_hu" suffix follows the ResourceBundle naming convention, so ResourceBundle.getBundle can
 * select this class for a locale whose language is "hu". ListResourceBundle builds its lookup map
 * from getContents on first access and answers later lookups from that map. Keys absent here are
 * looked up in the parent bundle, if one is set.
 */
public class LocaleElements_hu extends ListResourceBundle
{
  /**
   * This header string is passed to VersionInfo.recordClassVersion on the next line, together with
   * the package name, while the class is being initialized.
   */
  public static final String RCS_ID = "$Header: LocaleElements_hu.java 120.0 2005/05/07 08:25:16 appldev noship $";
  /**
   * Static initializers run in source order, so this registration call runs once per class loader,
   * before the time zone table below is filled. The boolean it returns is stored but not read
   * anywhere in this class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,              "oracle.apps.fnd.i18n.common.text.resources.calendarDefault" );

  /**
   * There is one table for the whole class, not one per bundle instance. getContents places this
   * same object in its result without copying it, so a change made through any reference to it is
   * seen by every caller. Hashtable synchronizes its methods and rejects null keys and null
   * values, so get(null) throws NullPointerException.
   */
  private static Hashtable m_TimezoneRes=new Hashtable();
  /**
   * Runs once, after the RCS fields have been initialized. It fills the table that getContents
   * later exposes. Keys are time zone IDs, mostly in Area/Location form, plus a few bare IDs.
   * Values are the names to display. Where no local spelling is given, the value is the location
   * part of the ID with underscores turned into spaces. For example, "America/Boa_Vista" becomes
   * "Boa Vista". If a key were put twice, the later value would replace the earlier one, because
   * Hashtable.put overwrites an existing key.
   */
  static
  {
    // get returns null for any ID not listed in this block. Nothing here falls back to the raw ID,
    // so callers must handle the missing-name case themselves.
    m_TimezoneRes.put("Africa/Abidjan", "Abidjan");
m_TimezoneRes.put("Africa/Accra", "Accra");
m_TimezoneRes.put("Africa/Addis_Ababa", "Addis Ababa");
m_TimezoneRes.put("Africa/Algiers", "Algír");
m_TimezoneRes.put("Africa/Asmera", "Asmera");
m_TimezoneRes.put("Africa/Bamako", "Bamako");
m_TimezoneRes.put("Africa/Bangui", "Bangui");
m_TimezoneRes.put("Africa/Banjul", "Banjul");
m_TimezoneRes.put("Africa/Bissau", "Bissau");
m_TimezoneRes.put("Africa/Blantyre", "Blantyre");
m_TimezoneRes.put("Africa/Brazzaville", "Brazzaville");
m_TimezoneRes.put("Africa/Bujumbura", "Bujumbura");
m_TimezoneRes.put("Africa/Cairo", "Kairo");
m_TimezoneRes.put("Africa/Casablanca", "Casablanca");
m_TimezoneRes.put("Africa/Ceuta", "Ceuta");
m_TimezoneRes.put("Africa/Conakry", "Conakry");
m_TimezoneRes.put("Africa/Dakar", "Dakar");
m_TimezoneRes.put("Africa/Dar_es_Salaam", "Dar es Salaam");
m_TimezoneRes.put("Africa/Djibouti", "Dzsibuti");
m_TimezoneRes.put("Africa/Douala", "Douala");
m_TimezoneRes.put("Africa/El_Aaiun", "El Aaiun");
m_TimezoneRes.put("Africa/Freetown", "Freetown");
m_TimezoneRes.put("Africa/Gaborone", "Gaborone");
m_TimezoneRes.put("Africa/Harare", "Harare");
m_TimezoneRes.put("Africa/Johannesburg", "Johannesburg");
m_TimezoneRes.put("Africa/Kampala", "Kampala");
m_TimezoneRes.put("Africa/Khartoum", "Kartúm");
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
m_TimezoneRes.put("Africa/Mogadishu", "Mogadishu");
m_TimezoneRes.put("Africa/Monrovia", "Monrovia");
m_TimezoneRes.put("Africa/Nairobi", "Nairobi");
m_TimezoneRes.put("Africa/Ndjamena", "N'Djamena");
m_TimezoneRes.put("Africa/Niamey", "Niamey");
m_TimezoneRes.put("Africa/Nouakchott", "Nouakchott");
m_TimezoneRes.put("Africa/Ouagadougou", "Ouagadougou");
m_TimezoneRes.put("Africa/Porto-Novo", "Porto-Novo");
m_TimezoneRes.put("Africa/Sao_Tome", "Sao Tome");
m_TimezoneRes.put("Africa/Timbuktu", "Timbuktu");
m_TimezoneRes.put("Africa/Tripoli", "Tripoli");
m_TimezoneRes.put("Africa/Tunis", "Tunisz");
m_TimezoneRes.put("Africa/Windhoek", "Windhoek");
m_TimezoneRes.put("America/Adak", "Adak");
m_TimezoneRes.put("America/Anchorage", "Anchorage");
m_TimezoneRes.put("America/Anguilla", "Anguilla");
m_TimezoneRes.put("America/Antigua", "Antigua");
m_TimezoneRes.put("America/Araguaina", "Araguaina");
m_TimezoneRes.put("America/Aruba", "Aruba");
m_TimezoneRes.put("America/Asuncion", "Asuncion");
m_TimezoneRes.put("America/Barbados", "Barbados");
m_TimezoneRes.put("America/Belem", "Belem");
m_TimezoneRes.put("America/Belize", "Belize");
m_TimezoneRes.put("America/Boa_Vista", "Boa Vista");
m_TimezoneRes.put("America/Bogota", "Bogota");
m_TimezoneRes.put("America/Boise", "Boise");
m_TimezoneRes.put("America/Buenos_Aires", "Buenos Aires");
m_TimezoneRes.put("America/Cambridge_Bay", "Cambridge Bay");
m_TimezoneRes.put("America/Cancun", "Cancun");
m_TimezoneRes.put("America/Caracas", "Caracas");
m_TimezoneRes.put("America/Catamarca", "Catamarca");
m_TimezoneRes.put("America/Cayenne", "Cayenne");
m_TimezoneRes.put("America/Cayman", "Cayman");
// Some US zones are shown by a descriptive zone name rather than their city name, so the same
// display name would not fit other zones that share the offset.
m_TimezoneRes.put("America/Chicago", "Középső területek időszámítása (USA)");
m_TimezoneRes.put("America/Chihuahua", "Chihuahua");
m_TimezoneRes.put("America/Cordoba", "Cordoba");
m_TimezoneRes.put("America/Costa_Rica", "Costa Rica");
m_TimezoneRes.put("America/Cuiaba", "Cuiaba");
m_TimezoneRes.put("America/Curacao", "Curacao");
m_TimezoneRes.put("America/Dawson", "Dawson");
m_TimezoneRes.put("America/Dawson_Creek", "Dawson Creek");
m_TimezoneRes.put("America/Denver", "Hegyvidéki időszámítás (USA)");
m_TimezoneRes.put("America/Detroit", "Detroit");
m_TimezoneRes.put("America/Dominica", "Dominika");
m_TimezoneRes.put("America/Edmonton", "Edmonton");
m_TimezoneRes.put("America/El_Salvador", "El Salvador");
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
m_TimezoneRes.put("America/Havana", "Havanna");
m_TimezoneRes.put("America/Hermosillo", "Hermosillo");
// For IDs with two slashes, only the leading area segment is dropped. The rest keeps its slash,
// giving "Indiana/Knox" rather than "Knox".
m_TimezoneRes.put("America/Indiana/Knox", "Indiana/Knox");
m_TimezoneRes.put("America/Indiana/Marengo", "Indiana/Marengo");
m_TimezoneRes.put("America/Indiana/Vevay", "Indiana/Vevay");
m_TimezoneRes.put("America/Indianapolis", "Indianapolis");
m_TimezoneRes.put("America/Inuvik", "Inuvik");
m_TimezoneRes.put("America/Iqaluit", "Iqaluit");
m_TimezoneRes.put("America/Jamaica", "Jamaica");
m_TimezoneRes.put("America/Jujuy", "Jujuy");
m_TimezoneRes.put("America/Juneau", "Juneau");
m_TimezoneRes.put("America/La_Paz", "La Paz");
m_TimezoneRes.put("America/Lima", "Lima");
m_TimezoneRes.put("America/Los_Angeles", "Csendes-óceáni idő (USA)");
m_TimezoneRes.put("America/Louisville", "Louisville");
m_TimezoneRes.put("America/Maceio", "Maceio");
m_TimezoneRes.put("America/Managua", "Managua");
m_TimezoneRes.put("America/Manaus", "Manaus");
m_TimezoneRes.put("America/Martinique", "Martinique");
m_TimezoneRes.put("America/Mazatlan", "Mazatlan");
m_TimezoneRes.put("America/Mendoza", "Mendoza");
m_TimezoneRes.put("America/Menominee", "Menominee");
m_TimezoneRes.put("America/Mexico_City", "Mexikóváros");
m_TimezoneRes.put("America/Miquelon", "Miquelon");
m_TimezoneRes.put("America/Montevideo", "Montevideo");
m_TimezoneRes.put("America/Montreal", "Montreal");
m_TimezoneRes.put("America/Montserrat", "Montserrat");
m_TimezoneRes.put("America/Nassau", "Nassau");
m_TimezoneRes.put("America/New_York", "Keleti parti időszámítás (USA)");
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
m_TimezoneRes.put("America/Puerto_Rico", "Puerto Rico");
m_TimezoneRes.put("America/Rainy_River", "Rainy River");
m_TimezoneRes.put("America/Rankin_Inlet", "Rankin Inlet");
m_TimezoneRes.put("America/Regina", "Regina");
m_TimezoneRes.put("America/Rosario", "Rosario");
m_TimezoneRes.put("America/Santiago", "Santiago");
m_TimezoneRes.put("America/Santo_Domingo", "Santo Domingo");
m_TimezoneRes.put("America/Sao_Paulo", "Sao Paulo");
m_TimezoneRes.put("America/Scoresbysund", "Scoresby Sound");
m_TimezoneRes.put("America/St_Johns", "St Johns");
m_TimezoneRes.put("America/St_Kitts", "St Kitts");
m_TimezoneRes.put("America/St_Lucia", "St. Lucia");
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
m_TimezoneRes.put("Antarctica/Casey", "Casey");
m_TimezoneRes.put("Antarctica/Davis", "Davis");
m_TimezoneRes.put("Antarctica/DumontDUrville", "DumontDUrville");
m_TimezoneRes.put("Antarctica/Mawson", "Mawson");
m_TimezoneRes.put("Antarctica/McMurdo", "McMurdo");
m_TimezoneRes.put("Antarctica/Palmer", "Palmer");
m_TimezoneRes.put("Antarctica/Syowa", "Syowa");
m_TimezoneRes.put("Asia/Aden", "Áden");
// Parentheses hold a second spelling of the place name in the same string, so callers get a single
// value to display and have nothing to split.
m_TimezoneRes.put("Asia/Almaty", "Almati (Alma-Ata)");
m_TimezoneRes.put("Asia/Amman", "Amman");
m_TimezoneRes.put("Asia/Anadyr", "Anadir");
m_TimezoneRes.put("Asia/Aqtau", "Aktau");
m_TimezoneRes.put("Asia/Aqtobe", "Aktöbe");
m_TimezoneRes.put("Asia/Ashkhabad", "Asgabat");
m_TimezoneRes.put("Asia/Baghdad", "Bagdad");
m_TimezoneRes.put("Asia/Bahrain", "Bahrein");
m_TimezoneRes.put("Asia/Baku", "Baku");
m_TimezoneRes.put("Asia/Bangkok", "Bangkok");
m_TimezoneRes.put("Asia/Beirut", "Bejrút");
m_TimezoneRes.put("Asia/Bishkek", "Biskek");
m_TimezoneRes.put("Asia/Brunei", "Brunei");
m_TimezoneRes.put("Asia/Calcutta", "Calcutta");
m_TimezoneRes.put("Asia/Chungking", "Csungking");
m_TimezoneRes.put("Asia/Colombo", "Colombo");
m_TimezoneRes.put("Asia/Dacca", "Dakka");
m_TimezoneRes.put("Asia/Damascus", "Damaszkusz");
m_TimezoneRes.put("Asia/Dili", "Dili");
m_TimezoneRes.put("Asia/Dubai", "Dubai");
m_TimezoneRes.put("Asia/Dushanbe", "Dusanbe");
m_TimezoneRes.put("Asia/Gaza", "Gáza");
m_TimezoneRes.put("Asia/Harbin", "Harbin");
m_TimezoneRes.put("Asia/Hong_Kong", "Hongkong");
m_TimezoneRes.put("Asia/Hovd", "Hovd");
m_TimezoneRes.put("Asia/Irkutsk", "Irkutszk");
m_TimezoneRes.put("Asia/Jakarta", "Dzsakarta");
m_TimezoneRes.put("Asia/Jayapura", "Jayapura");
m_TimezoneRes.put("Asia/Jerusalem", "Jeruzsálem");
m_TimezoneRes.put("Asia/Kabul", "Kabul");
m_TimezoneRes.put("Asia/Kamchatka", "Kamcsatka");
m_TimezoneRes.put("Asia/Karachi", "Karacsi");
m_TimezoneRes.put("Asia/Kashgar", "Kashi (Kashgar)");
m_TimezoneRes.put("Asia/Katmandu", "Katmandu");
m_TimezoneRes.put("Asia/Krasnoyarsk", "Krasznojarszk");
m_TimezoneRes.put("Asia/Kuala_Lumpur", "Kuala Lumpur");
m_TimezoneRes.put("Asia/Kuching", "Kuching");
m_TimezoneRes.put("Asia/Kuwait", "Kuvait");
m_TimezoneRes.put("Asia/Macao", "Makaó");
m_TimezoneRes.put("Asia/Magadan", "Magadan");
m_TimezoneRes.put("Asia/Manila", "Manila");
m_TimezoneRes.put("Asia/Muscat", "Maszkat (Masqat)");
m_TimezoneRes.put("Asia/Nicosia", "Nicosia");
m_TimezoneRes.put("Asia/Novosibirsk", "Novoszibirszk");
m_TimezoneRes.put("Asia/Omsk", "Omszk");
m_TimezoneRes.put("Asia/Phnom_Penh", "Phnom Penh");
m_TimezoneRes.put("Asia/Pyongyang", "Phenjan (Phjongjang)");
m_TimezoneRes.put("Asia/Qatar", "Katar");
m_TimezoneRes.put("Asia/Rangoon", "Rangun");
m_TimezoneRes.put("Asia/Riyadh", "Rijád");
m_TimezoneRes.put("Asia/Saigon", "Szaigon");
m_TimezoneRes.put("Asia/Samarkand", "Szamarkand");
m_TimezoneRes.put("Asia/Seoul", "Szöul");
m_TimezoneRes.put("Asia/Shanghai", "Sanghaj");
m_TimezoneRes.put("Asia/Singapore", "Szingapúr");
m_TimezoneRes.put("Asia/Taipei", "Tajpej");
m_TimezoneRes.put("Asia/Tashkent", "Taskent");
m_TimezoneRes.put("Asia/Tbilisi", "Tbiliszi");
m_TimezoneRes.put("Asia/Tehran", "Teherán");
m_TimezoneRes.put("Asia/Thimbu", "Thimbu");
m_TimezoneRes.put("Asia/Tokyo", "Tokió");
m_TimezoneRes.put("Asia/Ujung_Pandang", "Ujung Pandang");
m_TimezoneRes.put("Asia/Ulaanbaatar", "Ulánbátor");
m_TimezoneRes.put("Asia/Urumqi", "Urumcsi (Ürümqi)");
m_TimezoneRes.put("Asia/Vientiane", "Viangchan (Vientiane)");
m_TimezoneRes.put("Asia/Vladivostok", "Vlagyivosztok");
m_TimezoneRes.put("Asia/Yakutsk", "Jakutszk");
m_TimezoneRes.put("Asia/Yekaterinburg", "Jekatyerinburg");
m_TimezoneRes.put("Asia/Yerevan", "Jereván");
m_TimezoneRes.put("Atlantic/Azores", "Azori-szigetek");
m_TimezoneRes.put("Atlantic/Bermuda", "Bermuda");
m_TimezoneRes.put("Atlantic/Canary", "Kanári-szigetek");
m_TimezoneRes.put("Atlantic/Cape_Verde", "Zöld-foki-szigetek");
m_TimezoneRes.put("Atlantic/Faeroe", "Feröer");
m_TimezoneRes.put("Atlantic/Jan_Mayen", "Jan Mayen");
m_TimezoneRes.put("Atlantic/Madeira", "Madeira");
m_TimezoneRes.put("Atlantic/Reykjavik", "Rejkjavík");
m_TimezoneRes.put("Atlantic/South_Georgia", "Dél-Grúzia");
m_TimezoneRes.put("Atlantic/St_Helena", "St Helena");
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
// Bare abbreviation IDs map to themselves. Looking up "CET" returns "CET" unchanged, which is
// unlike the area-based keys, where the area prefix is removed.
m_TimezoneRes.put("CET", "CET");
m_TimezoneRes.put("EET", "EET");
m_TimezoneRes.put("Europe/Amsterdam", "Amszterdam");
m_TimezoneRes.put("Europe/Andorra", "Andorra");
m_TimezoneRes.put("Europe/Athens", "Athén");
m_TimezoneRes.put("Europe/Belfast", "Belfast");
m_TimezoneRes.put("Europe/Belgrade", "Belgrád");
m_TimezoneRes.put("Europe/Berlin", "Berlin");
m_TimezoneRes.put("Europe/Brussels", "Brüsszel");
m_TimezoneRes.put("Europe/Bucharest", "Bukarest");
m_TimezoneRes.put("Europe/Budapest", "Budapest");
m_TimezoneRes.put("Europe/Chisinau", "Kisinyov (Chisinau)");
m_TimezoneRes.put("Europe/Copenhagen", "Koppenhága");
m_TimezoneRes.put("Europe/Dublin", "Dublin");
m_TimezoneRes.put("Europe/Gibraltar", "Gibraltár");
m_TimezoneRes.put("Europe/Helsinki", "Helsinki");
m_TimezoneRes.put("Europe/Istanbul", "Isztambul");
m_TimezoneRes.put("Europe/Kaliningrad", "Kalinyingrád");
m_TimezoneRes.put("Europe/Kiev", "Kijev");
m_TimezoneRes.put("Europe/Lisbon", "Lisszabon");
m_TimezoneRes.put("Europe/London", "London");
m_TimezoneRes.put("Europe/Luxembourg", "Luxemburg");
m_TimezoneRes.put("Europe/Madrid", "Madrid");
m_TimezoneRes.put("Europe/Malta", "Málta");
m_TimezoneRes.put("Europe/Minsk", "Minszk");
m_TimezoneRes.put("Europe/Monaco", "Monaco");
m_TimezoneRes.put("Europe/Moscow", "Moszkva");
m_TimezoneRes.put("Europe/Oslo", "Oslo");
m_TimezoneRes.put("Europe/Paris", "Párizs");
m_TimezoneRes.put("Europe/Prague", "Prága");
m_TimezoneRes.put("Europe/Riga", "Riga");
m_TimezoneRes.put("Europe/Rome", "Róma");
m_TimezoneRes.put("Europe/Samara", "Szamara");
m_TimezoneRes.put("Europe/Simferopol", "Szimferopol");
m_TimezoneRes.put("Europe/Sofia", "Szófia");
m_TimezoneRes.put("Europe/Stockholm", "Stockholm");
m_TimezoneRes.put("Europe/Tallinn", "Tallin");
m_TimezoneRes.put("Europe/Tirane", "Tirana");
m_TimezoneRes.put("Europe/Tiraspol", "Tiraspol");
m_TimezoneRes.put("Europe/Uzhgorod", "Uzsgorod (Ungvár)");
m_TimezoneRes.put("Europe/Vaduz", "Vaduz");
m_TimezoneRes.put("Europe/Vienna", "Bécs");
m_TimezoneRes.put("Europe/Vilnius", "Vilniusz");
m_TimezoneRes.put("Europe/Warsaw", "Varsó");
m_TimezoneRes.put("Europe/Zaporozhye", "Zaporozsje");
m_TimezoneRes.put("Europe/Zurich", "Zürich");
// "GMT" is listed as an exact key. Lookups are plain string equality, so an offset-style ID such
// as "GMT+01:00" is not matched and returns null.
m_TimezoneRes.put("GMT", "GMT");
m_TimezoneRes.put("Indian/Antananarivo", "Antananarivo");
m_TimezoneRes.put("Indian/Chagos", "Chagos");
m_TimezoneRes.put("Indian/Christmas", "Karácsony-sziget");
m_TimezoneRes.put("Indian/Cocos", "Kókusz (Keeling)-szigetek");
m_TimezoneRes.put("Indian/Comoro", "Comoro");
m_TimezoneRes.put("Indian/Kerguelen", "Kerguelen");
m_TimezoneRes.put("Indian/Mahe", "Mahe");
m_TimezoneRes.put("Indian/Maldives", "Maldívia");
m_TimezoneRes.put("Indian/Mauritius", "Mauritius");
m_TimezoneRes.put("Indian/Mayotte", "Mayotte");
m_TimezoneRes.put("Indian/Reunion", "Réunion");
m_TimezoneRes.put("MET", "MET");
m_TimezoneRes.put("Pacific/Apia", "Apia");
m_TimezoneRes.put("Pacific/Auckland", "Auckland");
m_TimezoneRes.put("Pacific/Chatham", "Chatham-szigetek");
m_TimezoneRes.put("Pacific/Easter", "Húsvét-szigetek");
m_TimezoneRes.put("Pacific/Efate", "Efate (Vaté)");
m_TimezoneRes.put("Pacific/Enderbury", "Enderbury");
m_TimezoneRes.put("Pacific/Fakaofo", "Fakaofo");
m_TimezoneRes.put("Pacific/Fiji", "Fidzsi-szigetek");
m_TimezoneRes.put("Pacific/Funafuti", "Funafuti");
m_TimezoneRes.put("Pacific/Galapagos", "Galápagos");
m_TimezoneRes.put("Pacific/Gambier", "Gambier");
m_TimezoneRes.put("Pacific/Guadalcanal", "Guadalcanal");
m_TimezoneRes.put("Pacific/Guam", "Guam");
m_TimezoneRes.put("Pacific/Honolulu", "Honolulu");
m_TimezoneRes.put("Pacific/Johnston", "Johnston");
m_TimezoneRes.put("Pacific/Kiritimati", "Kiritimati");
m_TimezoneRes.put("Pacific/Kosrae", "Kosrae");
m_TimezoneRes.put("Pacific/Kwajalein", "Kwajalein");
m_TimezoneRes.put("Pacific/Majuro", "Majuro");
m_TimezoneRes.put("Pacific/Marquesas", "Marquises-szigetek");
m_TimezoneRes.put("Pacific/Midway", "Midway");
m_TimezoneRes.put("Pacific/Nauru", "Nauru");
m_TimezoneRes.put("Pacific/Niue", "Niue");
m_TimezoneRes.put("Pacific/Norfolk", "Norfolk");
m_TimezoneRes.put("Pacific/Noumea", "Nouméa");
m_TimezoneRes.put("Pacific/Pago_Pago", "Pago Pago");
m_TimezoneRes.put("Pacific/Palau", "Palau");
m_TimezoneRes.put("Pacific/Pitcairn", "Pitcairn");
m_TimezoneRes.put("Pacific/Ponape", "Ponape");
m_TimezoneRes.put("Pacific/Port_Moresby", "Port Moresby");
m_TimezoneRes.put("Pacific/Rarotonga", "Rarotonga");
m_TimezoneRes.put("Pacific/Saipan", "Saipan");
m_TimezoneRes.put("Pacific/Tahiti", "Tahiti");
m_TimezoneRes.put("Pacific/Tarawa", "Tarawa");
m_TimezoneRes.put("Pacific/Tongatapu", "Tongatapu");
m_TimezoneRes.put("Pacific/Truk", "Chuuk-szk. (Truk-szk.)");
m_TimezoneRes.put("Pacific/Wake", "Wake-sziget");
m_TimezoneRes.put("Pacific/Wallis", "Wallis");
m_TimezoneRes.put("Pacific/Yap", "Yap-szigetek");
// Last entry of the table. Once the static block ends, the table is filled, before any instance
// can be constructed or any getContents call can run.
m_TimezoneRes.put("WET", "WET");

  }
  /**
   * ResourceBundle.getBundle creates bundle classes by reflection through a public no-argument
   * constructor, so this constructor must stay public and take no arguments. The explicit super()
   * call does the same as the implicit one. No instance state is set up here, because all data is
   * either static or built in getContents.
   */
  public LocaleElements_hu()
  {
    super();
  }

  /**
   * Builds a fresh array on every call, but ListResourceBundle normally calls this only once per
   * instance and copies the pairs into its own lookup map. Every value is a String except the one
   * under "Time Zone Resources", which is the shared Hashtable itself. Calling getString on that
   * key therefore throws ClassCastException, so it must be read with getObject. Keys match exactly
   * and are case-sensitive, including the spaces in "Time Zone Resources".
   */
  public Object[][] getContents()
  {
    // Read as java.text.SimpleDateFormat patterns, yyyy is the four-digit year, MM is the
    // two-digit month, MMMM is the full month name and d is the day without padding. Periods and
    // spaces are not pattern letters, so they are copied literally. For example, day 5 of month 3
    // renders under the short mask as the year followed by ".03.05.", with the trailing period
    // kept. The long mask gives the year, a period and space, the month name, then "5.". The short
    // and medium masks are identical strings, so both produce the same output. The time and
    // calendar flags are stored as strings such as "0" and "1", so code that reads them must parse
    // them itself. The AM and PM symbols and the separator are plain text that is returned
    // unchanged.
    return new Object[][]
    {
      {"Date_Short_Format_Mask", "yyyy.MM.dd."},
      {"Date_Long_Format_Mask", "yyyy. MMMM d."},
      {"Date_Medium_Format_Mask", "yyyy.MM.dd."},
      {"Date_Month_Year_Format_Mask", "yyyy. MMMM"},
      {"Date_Dow_Month_Day_Format_Mask", "MMMM d."},
      {"Time_AM_PM_Position", "0"},
      {"Time_PM_Symbol", "DU"},
      {"Time_AM_Symbol", "DE"},
      {"Time_AM_PM", "1"},
      {"Time_Digit", "1"},
      {"Time_Separator", ":"},
      {"Calendar_Start_Dow", "1"},
      {"Time Zone Resources", m_TimezoneRes}
    };
  }
}
