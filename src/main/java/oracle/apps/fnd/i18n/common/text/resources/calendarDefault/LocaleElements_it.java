/*
 * Supplies Italian calendar settings as a ListResourceBundle: date format masks, time symbols and
 * flags, a week-start value, and a table of Italian display names keyed by time zone ID. When the
 * class is initialized, the version header is registered with VersionInfo and the static block
 * fills the shared time zone table once. getContents then returns a new key/value array on each
 * call, and its last row refers to that same shared table. Callers reach the data through
 * ResourceBundle lookup, and a key not listed here falls through to a parent bundle, if one
 * exists.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Italian calendar specific resources.
 */
public class LocaleElements_it extends ListResourceBundle
{
   /**
    * Version header kept as a compile-time String constant; its only use in this class is as the
    * first argument of the registration call below.
    */
   public static final String RCS_ID =
      "$Header: LocaleElements_it.java 120.0 2005/05/07 08:25:19 appldev noship $";
   /**
    * Evaluated once during class initialization, so loading this bundle class passes the header
    * and the package name to VersionInfo.recordClassVersion as a side effect. The returned boolean
    * is stored, but nothing in this class reads it.
    */
   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");


   /**
    * Static initializers run in textual order, which is why this declaration comes before the
    * block that fills the table. One instance is shared by every bundle instance and is handed out
    * as is by getContents. An entry that any caller adds or removes is therefore seen by every
    * later caller, and Hashtable's synchronized methods make such changes visible across threads.
    */
   private static Hashtable m_TimezoneRes = new Hashtable();

   /**
    * Runs exactly once, when the class is initialized, which happens before any instance can be
    * created, so getContents always finds the table already filled. Hashtable rejects a null key
    * or value with a NullPointerException, which would abort class initialization and make the
    * class unusable. A repeated key would silently replace the earlier value, because put keeps
    * only the last one.
    */
   static
   {
      /*
       * Italian display names keyed by time zone ID.
       */
      m_TimezoneRes.put("Africa/Abidjan", "Abidjan");
      m_TimezoneRes.put("Africa/Accra", "Accra");
      m_TimezoneRes.put("Africa/Addis_Ababa", "Addis Abeba");
      m_TimezoneRes.put("Africa/Algiers", "Algeri");
      m_TimezoneRes.put("Africa/Asmera", "Asmara");
      m_TimezoneRes.put("Africa/Bamako", "Bamako");
      m_TimezoneRes.put("Africa/Bangui", "Bangui");
      m_TimezoneRes.put("Africa/Banjul", "Banjul");
      m_TimezoneRes.put("Africa/Bissau", "Bissau");
      m_TimezoneRes.put("Africa/Blantyre", "Blantyre");
      m_TimezoneRes.put("Africa/Brazzaville", "Brazzaville");
      m_TimezoneRes.put("Africa/Bujumbura", "Bujumbura");
      m_TimezoneRes.put("Africa/Cairo", "Cairo");
      m_TimezoneRes.put("Africa/Casablanca", "Casablanca");
      m_TimezoneRes.put("Africa/Ceuta", "Ceuta");
      m_TimezoneRes.put("Africa/Conakry", "Conakry");
      m_TimezoneRes.put("Africa/Dakar", "Dakar");
      // Most values are the last segment of the ID with underscores turned into spaces, as in
      // Dar_es_Salaam becoming Dar es Salaam. Translated forms such as Gibuti for Africa/Djibouti
      // on the next line break that pattern, so a missing entry cannot be rebuilt by string rules
      // and each zone must be listed explicitly.
      m_TimezoneRes.put("Africa/Dar_es_Salaam", "Dar es Salaam");
      m_TimezoneRes.put("Africa/Djibouti", "Gibuti");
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
      m_TimezoneRes.put("Africa/Mogadishu", "Mogadiscio");
      m_TimezoneRes.put("Africa/Monrovia", "Monrovia");
      m_TimezoneRes.put("Africa/Nairobi", "Nairobi");
      m_TimezoneRes.put("Africa/Ndjamena", "Ndjamena");
      m_TimezoneRes.put("Africa/Niamey", "Niamey");
      m_TimezoneRes.put("Africa/Nouakchott", "Nouakchott");
      m_TimezoneRes.put("Africa/Ouagadougou", "Ouagadougou");
      m_TimezoneRes.put("Africa/Porto-Novo", "Porto-Novo");
      // Non-ASCII letters in values are written as Unicode escapes, here an e with an acute
      // accent. The source therefore compiles to the same strings whatever source encoding the
      // compiler is told to use.
      m_TimezoneRes.put("Africa/Sao_Tome", "Sao Tom\u00e9");
      m_TimezoneRes.put("Africa/Timbuktu", "Timbuktu");
      m_TimezoneRes.put("Africa/Tripoli", "Tripoli");
      m_TimezoneRes.put("Africa/Tunis", "Tunisi");
      m_TimezoneRes.put("Africa/Windhoek", "Windhoek");

      // The regional grouping only aids reading. A Hashtable keeps no insertion order, so
      // enumerating its keys returns them in hash order rather than in the order written here.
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
      m_TimezoneRes.put("America/Cayenne", "Caienna");
      m_TimezoneRes.put("America/Cayman", "Cayman");
      // Most entries give a place name, but a few United States zone IDs, this one plus Denver,
      // Los Angeles and New York, map to a descriptive phrase starting with Ora. Code that expects
      // the value to be a city cannot rely on that for these keys.
      m_TimezoneRes.put("America/Chicago", "Ora dell'America centrale");
      m_TimezoneRes.put("America/Chihuahua", "Chihuahua");
      // The only value in the table with a parenthetical qualifier. Lookups are unaffected,
      // because the key is still the plain zone ID and only the displayed text carries the extra
      // words.
      m_TimezoneRes.put("America/Cordoba", "Cordoba (Argentina)");
      m_TimezoneRes.put("America/Costa_Rica", "Costa Rica");
      m_TimezoneRes.put("America/Cuiaba", "Cuiaba");
      m_TimezoneRes.put("America/Curacao", "Curacao");
      m_TimezoneRes.put("America/Dawson", "Dawson");
      m_TimezoneRes.put("America/Dawson_Creek", "Dawson Creek");
      // The degree sign is written as a Unicode escape. Like the Chicago entry, this value
      // describes the zone instead of naming the city in the ID.
      m_TimezoneRes.put("America/Denver", "Ora del 105\u00b0 meridiano");
      m_TimezoneRes.put("America/Detroit", "Detroit");
      m_TimezoneRes.put("America/Dominica", "Dominica");
      m_TimezoneRes.put("America/Edmonton", "Edmonton");
      m_TimezoneRes.put("America/El_Salvador", "El Salvador");
      m_TimezoneRes.put("America/Fortaleza", "Fortaleza");
      m_TimezoneRes.put("America/Glace_Bay", "Glace Bay");
      m_TimezoneRes.put("America/Godthab", "Godthab");
      m_TimezoneRes.put("America/Goose_Bay", "Goose Bay");
      m_TimezoneRes.put("America/Grand_Turk", "Grand Turk");
      m_TimezoneRes.put("America/Grenada", "Grenada");
      m_TimezoneRes.put("America/Guadeloupe", "Guadalupa");
      m_TimezoneRes.put("America/Guatemala", "Guatemala");
      m_TimezoneRes.put("America/Guayaquil", "Guayaquil");
      m_TimezoneRes.put("America/Guyana", "Guyana");
      m_TimezoneRes.put("America/Halifax", "Halifax");
      m_TimezoneRes.put("America/Havana", "Avana");
      m_TimezoneRes.put("America/Hermosillo", "Hermosillo");
      // Keys with two slashes work like any other, since the table matches the whole ID string.
      // The value keeps the slash-separated sub-region form rather than reducing it to the last
      // segment.
      m_TimezoneRes.put("America/Indiana/Knox", "Indiana/Knox");
      m_TimezoneRes.put("America/Indiana/Marengo", "Indiana/Marengo");
      m_TimezoneRes.put("America/Indiana/Vevay", "Indiana/Vevay");
      m_TimezoneRes.put("America/Indianapolis", "Indianapolis");
      m_TimezoneRes.put("America/Inuvik", "Inuvik");
      m_TimezoneRes.put("America/Iqaluit", "Iqaluit");
      m_TimezoneRes.put("America/Jamaica", "Giamaica");
      m_TimezoneRes.put("America/Jujuy", "Jujuy");
      m_TimezoneRes.put("America/Juneau", "Juneau");
      m_TimezoneRes.put("America/La_Paz", "La Paz");
      m_TimezoneRes.put("America/Lima", "Lima");
      m_TimezoneRes.put("America/Los_Angeles", "Ora del Pacifico");
      m_TimezoneRes.put("America/Louisville", "Louisville");
      m_TimezoneRes.put("America/Maceio", "Maceio");
      m_TimezoneRes.put("America/Managua", "Managua");
      m_TimezoneRes.put("America/Manaus", "Manaus");
      m_TimezoneRes.put("America/Martinique", "Martinica");
      m_TimezoneRes.put("America/Mazatlan", "Mazatlan");
      m_TimezoneRes.put("America/Mendoza", "Mendoza");
      m_TimezoneRes.put("America/Menominee", "Menominee");
      m_TimezoneRes.put("America/Mexico_City", "Citt\u00e0 del Messico");
      m_TimezoneRes.put("America/Miquelon", "Miquelon");
      m_TimezoneRes.put("America/Montevideo", "Montevideo");
      m_TimezoneRes.put("America/Montreal", "Montreal");
      m_TimezoneRes.put("America/Montserrat", "Montserrat");
      m_TimezoneRes.put("America/Nassau", "Nassau");
      m_TimezoneRes.put("America/New_York", "Ora America orientale");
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
      m_TimezoneRes.put("America/Scoresbysund", "Scoresbysund");
      // An abbreviated St in the ID becomes Saint in most values but the Italian Santa for
      // St_Lucia two lines below. This is another case where the display name cannot be derived
      // mechanically from the key.
      m_TimezoneRes.put("America/St_Johns", "Saint Johns");
      m_TimezoneRes.put("America/St_Kitts", "Saint Kitts");
      m_TimezoneRes.put("America/St_Lucia", "Santa Lucia");
      m_TimezoneRes.put("America/St_Thomas", "Saint Thomas");
      m_TimezoneRes.put("America/St_Vincent", "Saint Vincent");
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
      // Here the value repeats the ID segment letter for letter, without inserting spaces, because
      // the ID itself contains no underscore to convert.
      m_TimezoneRes.put("Antarctica/DumontDUrville", "DumontDUrville");
      m_TimezoneRes.put("Antarctica/Mawson", "Mawson");
      m_TimezoneRes.put("Antarctica/McMurdo", "McMurdo");
      m_TimezoneRes.put("Antarctica/Palmer", "Palmer");
      m_TimezoneRes.put("Antarctica/Syowa", "Syowa");

      m_TimezoneRes.put("Asia/Aden", "Aden");
      m_TimezoneRes.put("Asia/Almaty", "Almaty");
      m_TimezoneRes.put("Asia/Amman", "Amman");
      m_TimezoneRes.put("Asia/Anadyr", "Anadyr");
      m_TimezoneRes.put("Asia/Aqtau", "Aqtau");
      m_TimezoneRes.put("Asia/Aqtobe", "Aqtobe");
      m_TimezoneRes.put("Asia/Ashkhabad", "Ashkhabad");
      m_TimezoneRes.put("Asia/Baghdad", "Bagdad");
      m_TimezoneRes.put("Asia/Bahrain", "Bahrein");
      m_TimezoneRes.put("Asia/Baku", "Baku");
      m_TimezoneRes.put("Asia/Bangkok", "Bangkok");
      m_TimezoneRes.put("Asia/Beirut", "Beirut");
      m_TimezoneRes.put("Asia/Bishkek", "Bishkek");
      m_TimezoneRes.put("Asia/Brunei", "Brunei");
      m_TimezoneRes.put("Asia/Calcutta", "Calcutta");
      m_TimezoneRes.put("Asia/Chungking", "Chungking");
      m_TimezoneRes.put("Asia/Colombo", "Colombo");
      m_TimezoneRes.put("Asia/Dacca", "Dacca");
      m_TimezoneRes.put("Asia/Damascus", "Damasco");
      m_TimezoneRes.put("Asia/Dili", "Dili");
      m_TimezoneRes.put("Asia/Dubai", "Dubai");
      m_TimezoneRes.put("Asia/Dushanbe", "Dushanbe");
      m_TimezoneRes.put("Asia/Gaza", "Gaza");
      m_TimezoneRes.put("Asia/Harbin", "Harbin");
      m_TimezoneRes.put("Asia/Hong_Kong", "Hong Kong");
      m_TimezoneRes.put("Asia/Hovd", "Hovd");
      m_TimezoneRes.put("Asia/Irkutsk", "Irkutsk");
      m_TimezoneRes.put("Asia/Jakarta", "Giacarta");
      m_TimezoneRes.put("Asia/Jayapura", "Jayapura");
      m_TimezoneRes.put("Asia/Jerusalem", "Gerusalemme");
      m_TimezoneRes.put("Asia/Kabul", "Kabul");
      m_TimezoneRes.put("Asia/Kamchatka", "Kamchatka");
      m_TimezoneRes.put("Asia/Karachi", "Karachi");
      m_TimezoneRes.put("Asia/Kashgar", "Kashgar");
      m_TimezoneRes.put("Asia/Katmandu", "Katmandu");
      m_TimezoneRes.put("Asia/Krasnoyarsk", "Krasnoyarsk");
      m_TimezoneRes.put("Asia/Kuala_Lumpur", "Kuala Lumpur");
      m_TimezoneRes.put("Asia/Kuching", "Kuching");
      m_TimezoneRes.put("Asia/Kuwait", "Kuwait");
      m_TimezoneRes.put("Asia/Macao", "Macao");
      m_TimezoneRes.put("Asia/Magadan", "Magadan");
      m_TimezoneRes.put("Asia/Manila", "Manila");
      m_TimezoneRes.put("Asia/Muscat", "Muscat");
      m_TimezoneRes.put("Asia/Nicosia", "Nicosia");
      m_TimezoneRes.put("Asia/Novosibirsk", "Novosibirsk");
      m_TimezoneRes.put("Asia/Omsk", "Omsk");
      m_TimezoneRes.put("Asia/Phnom_Penh", "Phnom Penh");
      m_TimezoneRes.put("Asia/Pyongyang", "Pyongyang");
      m_TimezoneRes.put("Asia/Qatar", "Qatar");
      m_TimezoneRes.put("Asia/Rangoon", "Rangoon");
      m_TimezoneRes.put("Asia/Riyadh", "Riyadh");
      m_TimezoneRes.put("Asia/Saigon", "Saigon");
      m_TimezoneRes.put("Asia/Samarkand", "Samarcanda");
      m_TimezoneRes.put("Asia/Seoul", "Seoul");
      m_TimezoneRes.put("Asia/Shanghai", "Shanghai");
      m_TimezoneRes.put("Asia/Singapore", "Singapore");
      m_TimezoneRes.put("Asia/Taipei", "Taipei");
      m_TimezoneRes.put("Asia/Tashkent", "Tashkent");
      m_TimezoneRes.put("Asia/Tbilisi", "Tbilisi");
      m_TimezoneRes.put("Asia/Tehran", "Teheran");
      m_TimezoneRes.put("Asia/Thimbu", "Thimbu");
      m_TimezoneRes.put("Asia/Tokyo", "Tokyo");
      m_TimezoneRes.put("Asia/Ujung_Pandang", "Ujung Pandang");
      m_TimezoneRes.put("Asia/Ulaanbaatar", "Ulaanbaatar");
      m_TimezoneRes.put("Asia/Urumqi", "Urumqi");
      m_TimezoneRes.put("Asia/Vientiane", "Vientiane");
      m_TimezoneRes.put("Asia/Vladivostok", "Vladivostok");
      m_TimezoneRes.put("Asia/Yakutsk", "Yakutsk");
      m_TimezoneRes.put("Asia/Yekaterinburg", "Yekaterinburg");
      m_TimezoneRes.put("Asia/Yerevan", "Yerevan");

      // Atlantic island groups mostly take Italian plural names, so the value can differ from the
      // ID segment in both spelling and length, as Azzorre does here.
      m_TimezoneRes.put("Atlantic/Azores", "Azzorre");
      m_TimezoneRes.put("Atlantic/Bermuda", "Bermuda");
      m_TimezoneRes.put("Atlantic/Canary", "Canarie");
      m_TimezoneRes.put("Atlantic/Cape_Verde", "Capo Verde");
      m_TimezoneRes.put("Atlantic/Faeroe", "Faeroe");
      m_TimezoneRes.put("Atlantic/Jan_Mayen", "Jan Mayen");
      m_TimezoneRes.put("Atlantic/Madeira", "Madera");
      m_TimezoneRes.put("Atlantic/Reykjavik", "Reykjavik");
      m_TimezoneRes.put("Atlantic/South_Georgia", "Georgia Australe");
      m_TimezoneRes.put("Atlantic/St_Helena", "Sant'Elena");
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

      // Bare abbreviation IDs without a region prefix map to the same text, so a lookup returns
      // exactly the string that was passed in.
      m_TimezoneRes.put("CET", "CET");
      m_TimezoneRes.put("EET", "EET");

      m_TimezoneRes.put("Europe/Amsterdam", "Amsterdam");
      m_TimezoneRes.put("Europe/Andorra", "Andorra");
      m_TimezoneRes.put("Europe/Athens", "Atene");
      m_TimezoneRes.put("Europe/Belfast", "Belfast");
      m_TimezoneRes.put("Europe/Belgrade", "Belgrado");
      m_TimezoneRes.put("Europe/Berlin", "Berlino");
      m_TimezoneRes.put("Europe/Brussels", "Bruxels");
      m_TimezoneRes.put("Europe/Bucharest", "Bucarest");
      m_TimezoneRes.put("Europe/Budapest", "Budapest");
      m_TimezoneRes.put("Europe/Chisinau", "Chisinau");
      m_TimezoneRes.put("Europe/Copenhagen", "Copenhagen");
      m_TimezoneRes.put("Europe/Dublin", "Dublino");
      m_TimezoneRes.put("Europe/Gibraltar", "Gibilterra");
      m_TimezoneRes.put("Europe/Helsinki", "Helsinki");
      m_TimezoneRes.put("Europe/Istanbul", "Istanbul");
      m_TimezoneRes.put("Europe/Kaliningrad", "Kaliningrad");
      m_TimezoneRes.put("Europe/Kiev", "Kiev");
      m_TimezoneRes.put("Europe/Lisbon", "Lisbona");
      m_TimezoneRes.put("Europe/London", "Londra");
      m_TimezoneRes.put("Europe/Luxembourg", "Lussemburgo");
      m_TimezoneRes.put("Europe/Madrid", "Madrid");
      m_TimezoneRes.put("Europe/Malta", "Malta");
      m_TimezoneRes.put("Europe/Minsk", "Minsk");
      m_TimezoneRes.put("Europe/Monaco", "Monaco");
      m_TimezoneRes.put("Europe/Moscow", "Mosca");
      m_TimezoneRes.put("Europe/Oslo", "Oslo");
      m_TimezoneRes.put("Europe/Paris", "Parigi");
      m_TimezoneRes.put("Europe/Prague", "Praga");
      m_TimezoneRes.put("Europe/Riga", "Riga");
      m_TimezoneRes.put("Europe/Rome", "Roma");
      m_TimezoneRes.put("Europe/Samara", "Samara");
      m_TimezoneRes.put("Europe/Simferopol", "Simferopol");
      m_TimezoneRes.put("Europe/Sofia", "Sofia");
      m_TimezoneRes.put("Europe/Stockholm", "Stoccolma");
      m_TimezoneRes.put("Europe/Tallinn", "Tallinn");
      m_TimezoneRes.put("Europe/Tirane", "Tirana");
      m_TimezoneRes.put("Europe/Tiraspol", "Tiraspol");
      m_TimezoneRes.put("Europe/Uzhgorod", "Uzhgorod");
      m_TimezoneRes.put("Europe/Vaduz", "Vaduz");
      m_TimezoneRes.put("Europe/Vienna", "Vienna");
      m_TimezoneRes.put("Europe/Vilnius", "Vilnius");
      m_TimezoneRes.put("Europe/Warsaw", "Varsavia");
      m_TimezoneRes.put("Europe/Zaporozhye", "Zaporozhye");
      m_TimezoneRes.put("Europe/Zurich", "Zurigo");

      // Unlike the other bare abbreviations, GMT maps to a different string. Code that compares a
      // display value with its ID cannot assume the two match for abbreviation keys.
      m_TimezoneRes.put("GMT", "TMG");
      m_TimezoneRes.put("Indian/Antananarivo", "Antananarivo");
      m_TimezoneRes.put("Indian/Chagos", "Chagos");
      m_TimezoneRes.put("Indian/Christmas", "Christmas");
      m_TimezoneRes.put("Indian/Cocos", "Cocos");
      m_TimezoneRes.put("Indian/Comoro", "Comore");
      m_TimezoneRes.put("Indian/Kerguelen", "Kerguelen");
      m_TimezoneRes.put("Indian/Mahe", "Mahe");
      m_TimezoneRes.put("Indian/Maldives", "Maldive");
      m_TimezoneRes.put("Indian/Mauritius", "Mauritius");
      m_TimezoneRes.put("Indian/Mayotte", "Mayotte");
      m_TimezoneRes.put("Indian/Reunion", "Reunion");

      // Another bare abbreviation that, like CET and EET, maps to itself.
      m_TimezoneRes.put("MET", "MET");
      m_TimezoneRes.put("Pacific/Apia", "Apia");
      m_TimezoneRes.put("Pacific/Auckland", "Auckland");
      m_TimezoneRes.put("Pacific/Chatham", "Chatham");
      // A one-word ID segment can still yield a multi-word value, so consumers laying out these
      // names should not assume single words.
      m_TimezoneRes.put("Pacific/Easter", "Isola di Pasqua");
      m_TimezoneRes.put("Pacific/Efate", "Efate");
      m_TimezoneRes.put("Pacific/Enderbury", "Enderbury");
      m_TimezoneRes.put("Pacific/Fakaofo", "Fakaofo");
      m_TimezoneRes.put("Pacific/Fiji", "Fidji");
      m_TimezoneRes.put("Pacific/Funafuti", "Funafuti");
      m_TimezoneRes.put("Pacific/Galapagos", "Galapagos");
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
      m_TimezoneRes.put("Pacific/Niue", "Niue");
      m_TimezoneRes.put("Pacific/Norfolk", "Norfolk");
      m_TimezoneRes.put("Pacific/Noumea", "Noumea");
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
      m_TimezoneRes.put("Pacific/Truk", "Truk");
      m_TimezoneRes.put("Pacific/Wake", "Wake");
      m_TimezoneRes.put("Pacific/Wallis", "Wallis");
      m_TimezoneRes.put("Pacific/Yap", "Yap");

      // Last put of the static block. After it the table holds every mapping, and nothing else in
      // this class writes to it again.
      m_TimezoneRes.put("WET", "WET");
   }

   /**
    * ListResourceBundle calls this when a bundle instance first needs its contents, then copies
    * the pairs into its own lookup map, so the array is normally built once per bundle instance.
    * Each call still allocates a new outer array, but the time zone row always points at the one
    * shared static table, never at a copy.
    */
   public Object[][] getContents()
   {
      // Each row holds a key and then its value; ListResourceBundle rejects a null in either slot.
      // Every value is a String except the last, which is a Hashtable. Callers must fetch it with
      // getObject and cast it, because getString on that key throws ClassCastException. The flag
      // and week-start settings are stored as digit strings rather than numbers, so consumers must
      // parse them. The last key contains spaces, unlike the others, and must be spelled exactly.
      // Read as SimpleDateFormat patterns, the short mask gives two-digit day, month and year
      // separated by slashes.
      return new Object[][] {{"Date_Short_Format_Mask", "dd/MM/yy"},
                         {"Date_Long_Format_Mask", "EEEE d MMMM yyyy"},
                         {"Date_Medium_Format_Mask", "d-MMM-yy"},
                         {"Date_Month_Year_Format_Mask", "MMMM yyyy"},
                         {"Date_Dow_Month_Day_Format_Mask",
                         "EEEE d MMMM"},
                         {"Time_AM_PM_Position", "0"},
                         {"Time_PM_Symbol", "PM"},
                         {"Time_AM_Symbol", "AM"},
                         {"Time_AM_PM", "1"},
                         {"Time_Digit", "1"},
                         {"Time_Separator", "."},
                         {"Calendar_Start_Dow", "2"},
                         {"Time Zone Resources", m_TimezoneRes}
      };
   }
}
