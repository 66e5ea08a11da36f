/*
 * Supplies a java.util.ListResourceBundle of default calendar resources: date-format patterns,
 * AM/PM and time settings, a table mapping timezone IDs to display names, and name arrays for
 * Japanese, Hijrah, Thai and ROC eras and months. Class initialization runs in three steps in
 * textual order. It first records the version header through VersionInfo, then fills the shared
 * timezone Hashtable in a static block, then builds the static Japanese era array. getContents
 * returns a new key/value array on each call, but its timezone and Japanese era entries point at
 * those same static objects, so every bundle instance and every caller shares one table and one
 * era array. Callers reach the values by key through the inherited getObject, getString and
 * getStringArray lookups.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 ** Default calendar resources: date and time format masks, timezone
 ** display names and era / month names for alternate calendars.
 **/
public class LocaleElements extends ListResourceBundle 
{

	/**
	 * Holds a version-control header string. Within this class it is read only by the next field's
	 * initializer, which hands it to VersionInfo.recordClassVersion along with this package's
	 * name. As a static final String set from a literal, it is a compile-time constant, so other
	 * classes that reference it get the value inlined when they are compiled.
	 */
	public final static String RCS_ID =
		"$Header: LocaleElements.java 120.1 2008/05/14 01:06:03 jdoe ship $";
	/**
	 * Makes the recording call run as a side effect of class initialization, once per class
	 * loader, before the timezone table below is filled. The returned boolean is stored, but
	 * nothing in this class reads it. An exception thrown by the call would surface as an
	 * ExceptionInInitializerError and leave the class unusable.
	 */
	public final static boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

	//	hashtable of timezone resources
  private static Hashtable m_TimezoneRes = new Hashtable();
  static {
    // Each key is a region/city timezone ID of the form accepted by
    // java.util.TimeZone.getTimeZone, and each value is the text shown for it. The value is
    // normally everything after the first slash, with underscores turned into spaces, so
    // "Africa/Addis_Ababa" two lines down yields "Addis Ababa".
    m_TimezoneRes.put("Africa/Abidjan", "Abidjan");
    // Hashtable rejects null keys and values with NullPointerException. A second put with an
    // existing key silently replaces the earlier display name, so an ID added twice would show
    // only its last value.
    m_TimezoneRes.put("Africa/Accra", "Accra");
    // The table is a raw Hashtable, so get returns Object and readers must cast the result to
    // String; every value put in this block is a String literal.
    m_TimezoneRes.put("Africa/Addis_Ababa", "Addis Ababa");
    m_TimezoneRes.put("Africa/Algiers", "Algiers");
    m_TimezoneRes.put("Africa/Asmera", "Asmera");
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
    // Every underscore becomes a space while letter case stays as in the ID, so "Dar_es_Salaam"
    // becomes "Dar es Salaam" with its lowercase middle words intact.
    m_TimezoneRes.put("Africa/Dar_es_Salaam", "Dar es Salaam");
    m_TimezoneRes.put("Africa/Djibouti", "Djibouti");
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
    m_TimezoneRes.put("Africa/Lusaka","Lusaka");
    m_TimezoneRes.put("Africa/Malabo", "Malabo");
    m_TimezoneRes.put("Africa/Maputo", "Maputo");
    m_TimezoneRes.put("Africa/Maseru", "Maseru");
    m_TimezoneRes.put("Africa/Mbabane", "Mbabane");
    m_TimezoneRes.put("Africa/Mogadishu", "Mogadishu");
    m_TimezoneRes.put("Africa/Monrovia", "Monrovia");
    m_TimezoneRes.put("Africa/Nairobi", "Nairobi");
    m_TimezoneRes.put("Africa/Ndjamena", "Ndjamena");
    m_TimezoneRes.put("Africa/Niamey", "Niamey");
    m_TimezoneRes.put("Africa/Nouakchott", "Nouakchott");
    m_TimezoneRes.put("Africa/Ouagadougou", "Ouagadougou");
    // Hyphens are kept as they stand and only underscores change, so "Porto-Novo" displays exactly
    // as its ID suffix reads.
    m_TimezoneRes.put("Africa/Porto-Novo", "Porto-Novo");
    m_TimezoneRes.put("Africa/Sao_Tome", "Sao Tome");
    // These puts run once, inside the static initializer, when the class is first initialized.
    // Their alphabetical order only aids reading, because Hashtable enumeration returns keys in
    // hash-bucket order, not insertion order.
    m_TimezoneRes.put("Africa/Timbuktu", "Timbuktu");
    m_TimezoneRes.put("Africa/Tripoli", "Tripoli");
    m_TimezoneRes.put("Africa/Tunis", "Tunis");
    m_TimezoneRes.put("Africa/Windhoek", "Windhoek");
    // The America group holds the most keys in the table. Its city-named entries, such as Adak and
    // Anchorage, are mixed with four zones that get generic labels instead of city names.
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
    // Here the display name is not derived from the ID: America/Chicago shows as "Central Time",
    // as do the Denver, Los_Angeles and New_York keys with their own generic labels. A caller
    // therefore cannot rebuild these labels from the ID by string manipulation.
    m_TimezoneRes.put("America/Chicago", "Central Time");
    m_TimezoneRes.put("America/Chihuahua", "Chihuahua");
    m_TimezoneRes.put("America/Cordoba", "Cordoba");
    m_TimezoneRes.put("America/Costa_Rica", "Costa Rica");
    m_TimezoneRes.put("America/Cuiaba", "Cuiaba");
    m_TimezoneRes.put("America/Curacao", "Curacao");
    m_TimezoneRes.put("America/Dawson", "Dawson");
    m_TimezoneRes.put("America/Dawson_Creek", "Dawson Creek");
    // Like Chicago, Denver gets a generic label, "Mountain Time", rather than the city part of its
    // ID.
    m_TimezoneRes.put("America/Denver", "Mountain Time");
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
    m_TimezoneRes.put("America/Guadeloupe", "Guadeloupe");
    m_TimezoneRes.put("America/Guatemala", "Guatemala");
    m_TimezoneRes.put("America/Guayaquil", "Guayaquil");
    m_TimezoneRes.put("America/Guyana", "Guyana");
    m_TimezoneRes.put("America/Halifax", "Halifax");
    m_TimezoneRes.put("America/Havana", "Havana");
    m_TimezoneRes.put("America/Hermosillo", "Hermosillo");
    // Three-part IDs keep everything after the region, slash included, so "America/Indiana/Knox"
    // displays as "Indiana/Knox" rather than just "Knox". The derivation strips only the text up
    // to the first slash.
    m_TimezoneRes.put("America/Indiana/Knox", "Indiana/Knox");
    m_TimezoneRes.put("America/Indiana/Marengo", "Indiana/Marengo");
    m_TimezoneRes.put("America/Indiana/Vevay", "Indiana/Vevay");
    // Lookups match whole strings exactly, so "America/Indianapolis" and the "America/Indiana/..."
    // keys are unrelated entries, and no prefix or alias resolution links them.
    m_TimezoneRes.put("America/Indianapolis", "Indianapolis");
    m_TimezoneRes.put("America/Inuvik", "Inuvik");
    m_TimezoneRes.put("America/Iqaluit", "Iqaluit");
    m_TimezoneRes.put("America/Jamaica", "Jamaica");
    m_TimezoneRes.put("America/Jujuy", "Jujuy");
    m_TimezoneRes.put("America/Juneau", "Juneau");
    m_TimezoneRes.put("America/La_Paz", "La Paz");
    m_TimezoneRes.put("America/Lima", "Lima");
    // Third generic label: the Los_Angeles ID displays as "Pacific Time", while nearby keys such
    // as America/Tijuana and America/Vancouver keep their city names.
    m_TimezoneRes.put("America/Los_Angeles", "Pacific Time");
    m_TimezoneRes.put("America/Louisville", "Louisville");
    m_TimezoneRes.put("America/Maceio", "Maceio");
    m_TimezoneRes.put("America/Managua", "Managua");
    m_TimezoneRes.put("America/Manaus", "Manaus");
    m_TimezoneRes.put("America/Martinique", "Martinique");
    m_TimezoneRes.put("America/Mazatlan", "Mazatlan");
    m_TimezoneRes.put("America/Mendoza", "Mendoza");
    m_TimezoneRes.put("America/Menominee", "Menominee");
    m_TimezoneRes.put("America/Mexico_City", "Mexico City");
    m_TimezoneRes.put("America/Miquelon", "Miquelon");
    m_TimezoneRes.put("America/Montevideo", "Montevideo");
    m_TimezoneRes.put("America/Montreal", "Montreal");
    m_TimezoneRes.put("America/Montserrat", "Montserrat");
    m_TimezoneRes.put("America/Nassau", "Nassau");
    // Last of the four generic labels; with these, a display name cannot always be turned back
    // into its ID by reversing the underscore-to-space rule.
    m_TimezoneRes.put("America/New_York", "Eastern Time");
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
    // Only underscores are rewritten, with no punctuation added, so "St_Johns" becomes "St Johns"
    // and "St_Kitts" becomes "St Kitts".
    m_TimezoneRes.put("America/St_Johns", "St Johns");
    m_TimezoneRes.put("America/St_Kitts", "St Kitts");
    m_TimezoneRes.put("America/St_Lucia", "St Lucia");
    m_TimezoneRes.put("America/St_Thomas", "St Thomas");
    m_TimezoneRes.put("America/St_Vincent", "St Vincent");
    m_TimezoneRes.put("America/Swift_Current", "Swift Current");
    m_TimezoneRes.put("America/Tegucigalpa", "Tegucigalpa");
    m_TimezoneRes.put("America/Thule", "Thule");
    m_TimezoneRes.put("America/Thunder_Bay", "Thunder Bay");
    // An ID absent from the table, for example "America/Toronto", makes Hashtable.get return null,
    // so code reading this table must handle a null display name. A null ID passed to get throws
    // NullPointerException.
    m_TimezoneRes.put("America/Tijuana", "Tijuana");
    m_TimezoneRes.put("America/Tortola", "Tortola");
    m_TimezoneRes.put("America/Vancouver", "Vancouver");
    m_TimezoneRes.put("America/Whitehorse", "Whitehorse");
    m_TimezoneRes.put("America/Winnipeg", "Winnipeg");
    m_TimezoneRes.put("America/Yakutat", "Yakutat");
    m_TimezoneRes.put("America/Yellowknife", "Yellowknife");
    // Antarctica station IDs follow the same rule. "DumontDUrville" two lines down has no
    // underscores, so it appears unchanged, mixed capitals included.
    m_TimezoneRes.put("Antarctica/Casey", "Casey");
    m_TimezoneRes.put("Antarctica/Davis", "Davis");
    m_TimezoneRes.put("Antarctica/DumontDUrville", "DumontDUrville");
    m_TimezoneRes.put("Antarctica/Mawson", "Mawson");
    m_TimezoneRes.put("Antarctica/McMurdo", "McMurdo");
    m_TimezoneRes.put("Antarctica/Palmer", "Palmer");
    m_TimezoneRes.put("Antarctica/Syowa", "Syowa");
    // Asia keys begin here. Like all keys, they are case-sensitive, so "asia/tokyo" finds nothing
    // even though "Asia/Tokyo" is present.
    m_TimezoneRes.put("Asia/Aden", "Aden");
    m_TimezoneRes.put("Asia/Almaty", "Almaty");
    m_TimezoneRes.put("Asia/Amman", "Amman");
    m_TimezoneRes.put("Asia/Anadyr", "Anadyr");
    m_TimezoneRes.put("Asia/Aqtau", "Aqtau");
    m_TimezoneRes.put("Asia/Aqtobe", "Aqtobe");
    m_TimezoneRes.put("Asia/Ashkhabad", "Ashkhabad");
    m_TimezoneRes.put("Asia/Baghdad", "Baghdad");
    m_TimezoneRes.put("Asia/Bahrain", "Bahrain");
    m_TimezoneRes.put("Asia/Baku", "Baku");
    m_TimezoneRes.put("Asia/Bangkok", "Bangkok");
    m_TimezoneRes.put("Asia/Beirut", "Beirut");
    m_TimezoneRes.put("Asia/Bishkek", "Bishkek");
    m_TimezoneRes.put("Asia/Brunei", "Brunei");
    m_TimezoneRes.put("Asia/Calcutta", "Calcutta");
    m_TimezoneRes.put("Asia/Chungking", "Chungking");
    m_TimezoneRes.put("Asia/Colombo", "Colombo");
    m_TimezoneRes.put("Asia/Dacca", "Dacca");
    m_TimezoneRes.put("Asia/Damascus", "Damascus");
    m_TimezoneRes.put("Asia/Dili","Dili");
    m_TimezoneRes.put("Asia/Dubai", "Dubai");
    m_TimezoneRes.put("Asia/Dushanbe", "Dushanbe");
    m_TimezoneRes.put("Asia/Gaza", "Gaza");
    m_TimezoneRes.put("Asia/Harbin", "Harbin");
    m_TimezoneRes.put("Asia/Hong_Kong", "Hong Kong");
    m_TimezoneRes.put("Asia/Hovd","Hovd");
    m_TimezoneRes.put("Asia/Irkutsk", "Irkutsk");
    m_TimezoneRes.put("Asia/Jakarta", "Jakarta");
    m_TimezoneRes.put("Asia/Jayapura","Jayapura");
    m_TimezoneRes.put("Asia/Jerusalem","Jerusalem");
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
    m_TimezoneRes.put("Asia/Samarkand", "Samarkand");
    m_TimezoneRes.put("Asia/Seoul", "Seoul");
    m_TimezoneRes.put("Asia/Shanghai", "Shanghai");
    m_TimezoneRes.put("Asia/Singapore", "Singapore");
    m_TimezoneRes.put("Asia/Taipei", "Taipei");
    m_TimezoneRes.put("Asia/Tashkent", "Tashkent");
    m_TimezoneRes.put("Asia/Tbilisi", "Tbilisi");
    m_TimezoneRes.put("Asia/Tehran", "Tehran");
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
    m_TimezoneRes.put("Atlantic/Azores", "Azores");
    m_TimezoneRes.put("Atlantic/Bermuda", "Bermuda");
    m_TimezoneRes.put("Atlantic/Canary", "Canary");
    m_TimezoneRes.put("Atlantic/Cape_Verde", "Cape Verde");
    m_TimezoneRes.put("Atlantic/Faeroe", "Faeroe");
    m_TimezoneRes.put("Atlantic/Jan_Mayen", "Jan Mayen");
    m_TimezoneRes.put("Atlantic/Madeira", "Madeira");
    m_TimezoneRes.put("Atlantic/Reykjavik", "Reykjavik");
    m_TimezoneRes.put("Atlantic/South_Georgia", "South Georgia");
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
    // Bare IDs without a region prefix, such as CET and EET, have no slash to strip, so the
    // display name equals the ID itself. GMT, MET and WET further down follow the same rule.
    m_TimezoneRes.put("CET", "CET");
    m_TimezoneRes.put("EET", "EET");
    m_TimezoneRes.put("Europe/Amsterdam", "Amsterdam");
    m_TimezoneRes.put("Europe/Andorra", "Andorra");
    m_TimezoneRes.put("Europe/Athens", "Athens");
    m_TimezoneRes.put("Europe/Belfast", "Belfast");
    m_TimezoneRes.put("Europe/Belgrade", "Belgrade");
    m_TimezoneRes.put("Europe/Berlin", "Berlin");
    m_TimezoneRes.put("Europe/Brussels", "Brussels");
    m_TimezoneRes.put("Europe/Bucharest", "Bucharest");
    m_TimezoneRes.put("Europe/Budapest", "Budapest");
    m_TimezoneRes.put("Europe/Chisinau", "Chisinau");
    m_TimezoneRes.put("Europe/Copenhagen", "Copenhagen");
    m_TimezoneRes.put("Europe/Dublin","Dublin");
    m_TimezoneRes.put("Europe/Gibraltar","Gibraltar");
    m_TimezoneRes.put("Europe/Helsinki","Helsinki");
    // Hashtable methods are synchronized, so threads reading this one shared table through
    // different bundle instances take its lock in turn on each get.
    m_TimezoneRes.put("Europe/Istanbul", "Istanbul");
    m_TimezoneRes.put("Europe/Kaliningrad", "Kaliningrad");
    m_TimezoneRes.put("Europe/Kiev", "Kiev");
    m_TimezoneRes.put("Europe/Lisbon", "Lisbon");
    m_TimezoneRes.put("Europe/London", "London");
    m_TimezoneRes.put("Europe/Luxembourg", "Luxembourg");
    m_TimezoneRes.put("Europe/Madrid", "Madrid");
    m_TimezoneRes.put("Europe/Malta", "Malta");
    m_TimezoneRes.put("Europe/Minsk", "Minsk");
    m_TimezoneRes.put("Europe/Monaco", "Monaco");
    m_TimezoneRes.put("Europe/Moscow", "Moscow");
    m_TimezoneRes.put("Europe/Oslo", "Oslo");
    m_TimezoneRes.put("Europe/Paris", "Paris");
    m_TimezoneRes.put("Europe/Prague", "Prague");
    m_TimezoneRes.put("Europe/Riga", "Riga");
    m_TimezoneRes.put("Europe/Rome", "Rome");
    m_TimezoneRes.put("Europe/Samara", "Samara");
    m_TimezoneRes.put("Europe/Simferopol", "Simferopol");
    m_TimezoneRes.put("Europe/Sofia", "Sofia");
    m_TimezoneRes.put("Europe/Stockholm", "Stockholm");
    m_TimezoneRes.put("Europe/Tallinn", "Tallinn");
    m_TimezoneRes.put("Europe/Tirane", "Tirane");
    m_TimezoneRes.put("Europe/Tiraspol", "Tiraspol");
    m_TimezoneRes.put("Europe/Uzhgorod", "Uzhgorod");
    m_TimezoneRes.put("Europe/Vaduz", "Vaduz");
    m_TimezoneRes.put("Europe/Vienna", "Vienna");
    m_TimezoneRes.put("Europe/Vilnius", "Vilnius");
    m_TimezoneRes.put("Europe/Warsaw", "Warsaw");
    m_TimezoneRes.put("Europe/Zaporozhye", "Zaporozhye");
    m_TimezoneRes.put("Europe/Zurich", "Zurich");
    // The table holds display labels only, not offsets. "GMT" here is just a label string, and any
    // actual UTC offset has to come from java.util.TimeZone.
    m_TimezoneRes.put("GMT","GMT");
    m_TimezoneRes.put("Indian/Antananarivo","Antananarivo");
    m_TimezoneRes.put("Indian/Chagos", "Chagos");
    m_TimezoneRes.put("Indian/Christmas", "Christmas");
    m_TimezoneRes.put("Indian/Cocos","Cocos");
    m_TimezoneRes.put("Indian/Comoro","Comoro");
    m_TimezoneRes.put("Indian/Kerguelen","Kerguelen");
    m_TimezoneRes.put("Indian/Mahe","Mahe");
    m_TimezoneRes.put("Indian/Maldives","Maldives");
    m_TimezoneRes.put("Indian/Mauritius","Mauritius");
    m_TimezoneRes.put("Indian/Mayotte","Mayotte");
    m_TimezoneRes.put("Indian/Reunion","Reunion");
    m_TimezoneRes.put("MET","MET");
    // Pacific IDs, the last regional group, use the same derivation: "Pacific/Pago_Pago" becomes
    // "Pago Pago" and "Pacific/Port_Moresby" becomes "Port Moresby".
    m_TimezoneRes.put("Pacific/Apia","Apia");
    m_TimezoneRes.put("Pacific/Auckland", "Auckland");
    m_TimezoneRes.put("Pacific/Chatham", "Chatham");
    m_TimezoneRes.put("Pacific/Easter", "Easter");
    m_TimezoneRes.put("Pacific/Efate","Efate");
    m_TimezoneRes.put("Pacific/Enderbury","Enderbury");
    m_TimezoneRes.put("Pacific/Fakaofo","Fakaofo");
    m_TimezoneRes.put("Pacific/Fiji","Fiji");
    m_TimezoneRes.put("Pacific/Funafuti","Funafuti");
    m_TimezoneRes.put("Pacific/Galapagos","Galapagos");
    m_TimezoneRes.put("Pacific/Gambier", "Gambier");
    m_TimezoneRes.put("Pacific/Guadalcanal", "Guadalcanal");
    m_TimezoneRes.put("Pacific/Guam", "Guam");
    m_TimezoneRes.put("Pacific/Honolulu", "Honolulu");
    m_TimezoneRes.put("Pacific/Johnston", "Johnston");
    m_TimezoneRes.put("Pacific/Kiritimati","Kiritimati");
    m_TimezoneRes.put("Pacific/Kosrae", "Kosrae");
    m_TimezoneRes.put("Pacific/Kwajalein", "Kwajalein");
    m_TimezoneRes.put("Pacific/Majuro", "Majuro");
    m_TimezoneRes.put("Pacific/Marquesas","Marquesas");
    m_TimezoneRes.put("Pacific/Midway","Midway");
    m_TimezoneRes.put("Pacific/Nauru","Nauru");
    m_TimezoneRes.put("Pacific/Niue","Niue");
    m_TimezoneRes.put("Pacific/Norfolk", "Norfolk");
    m_TimezoneRes.put("Pacific/Noumea", "Noumea");
    m_TimezoneRes.put("Pacific/Pago_Pago", "Pago Pago");
    m_TimezoneRes.put("Pacific/Palau", "Palau");
    m_TimezoneRes.put("Pacific/Pitcairn","Pitcairn");
    m_TimezoneRes.put("Pacific/Ponape","Ponape");
    m_TimezoneRes.put("Pacific/Port_Moresby", "Port Moresby");
    m_TimezoneRes.put("Pacific/Rarotonga", "Rarotonga");
    m_TimezoneRes.put("Pacific/Saipan", "Saipan");
    m_TimezoneRes.put("Pacific/Tahiti", "Tahiti");
    m_TimezoneRes.put("Pacific/Tarawa", "Tarawa");
    m_TimezoneRes.put("Pacific/Tongatapu", "Tongatapu");
    m_TimezoneRes.put("Pacific/Truk", "Truk");
    m_TimezoneRes.put("Pacific/Wake","Wake");
    m_TimezoneRes.put("Pacific/Wallis","Wallis");
    m_TimezoneRes.put("Pacific/Yap","Yap");
    // WET is the final put, so the table is complete once the static block ends. Class
    // initialization finishes before getContents can run on any instance, so every bundle sees all
    // entries.
    m_TimezoneRes.put("WET","WET");
  }

	// array of Japanese era names, newest first
	private static String[] m_JapaneseEraRes = {	"Heisei",
							"Showa",
							"Taisho",
							"Meiji",
							"Keio",
							"Genji",
							"Bunkyu",
							"Man-en",
							"Ansei",
							"Kaei",
							"Koka",
							"Tenpo",
							"Bunsei",
							"Bunka",
							"Kyowa",
							"Kansei",
							"Tenmei",
							"An-ei",
							"Meiwa",
							"Horyaku",
							"Kan-en",
							"Enkyo",
							"Kanpo",
							"Genbun",
							"Kyoho",
							"Shotoku",
							"Hoei",
							"Genroku",
							"Jokyo",
							"Tenwa",
							"Enpo",
							"Kanbun",
							"Manji",
							"Meiryaku",
							"Shoo",
							"Keian",
							"Shoho",
							"Kan-ei",
							"Genwa",
							"Keicho",
							"Bunroku",
							"Tensho",
							"Genki",
							"Eiroku",
							"Koji",
							"Tenmon",
							"Kyoroku",
							"Taiei",
							"Eisho",
							"Bunki",
							"Meio",
							"Entoku",
							"Chokyo",
							"Bunmei",
							"Onin",
							"Bunsho",
							"Kansho",
							"Choroku",
							"Kosho",
							"Kyotoku",
							"Hotoku",
							"Bun-an",
							"Kakitsu",
							"Eikyo",
							"Shocho",
							"Oei",
							"Meitoku",
							"Koo",
							"Kakei",
							"Koryaku",
							"Meitoku",
							"Genchu",
							"Kowa",
							"Tenju",
							"Bunchu",
							"Kentoku",
							"Shohei",
							"Kokoku",
							"Engen",
							"Kemmu",
							"Genko",
							"Gentoku",
							"Kareki",
							"Shochu",
							"Genkyo",
							"Geno",
							"Bunpo",
							"Showa",
							"Ocho",
							"Enkei",
							"Tokuji",
							"Kagen",
							"Kengen",
							"Shoan",
							"Einin",
							"Shoo",
							"Koan",
							"Kenji",
							"Bun-ei",
							"Kocho",
							"Bun-o",
							"Shogen",
							"Shoka",
							"Kogen",
							"Kencho",
							"Hoji",
							"Kangen",
							"Ninji",
							"En-o",
							"Ryakunin",
							"Katei",
							"Bunryaku",
							"Tempuku",
							"Joei",
							"Kanki",
							"Antei",
							"Karoku",
							"Gennin",
							"Joo",
							"Shokyu",
							"Kenpo",
							"Kenryaku",
							"Shogen",
							"Ken-ei",
							"Genkyu",
							"Kennin",
							"Shoji",
							"Kenkyu",
							"Bunji",
							"Genryuku",
							"Juei",
							"Yowa",
							"Jisho",
							"Angen",
							"Shoan",
							"Kao",
							"Nin-an",
							"Eiman",
							"Chokan",
							"Oho",
							"Eiryaku",
							"Heiji",
							"Hogen",
							"Kyuju",
							"Ninpei",
							"Kyuan",
							"Tenyo",
							"Koji",
							"Eiji",
							"Hoen",
							"Chosho",
							"Tensho",
							"Daiji",
							"Tenji",
							"Hoan",
							"Gen-ei",
							"Eikyu",
							"Ten-ei",
							"Tennin",
							"Kasho",
							"Choji",
							"Kowa",
							"Shotoku",
							"Eicho",
							"Kaho",
							"Kanji",
							"Otoku",
							"Eiho",
							"Shoryaku",
							"Shoho",
							"Enkyu",
							"Jiryaku",
							"Kohei",
							"Tengi",
							"Eisho",
							"Kantoku",
							"Chokyu",
							"Choryaku",
							"Chogen",
							"Manju",
							"Jian",
							"Kannin",
							"Chowa",
							"Kanko",
							"Choho",
							"Chotoku",
							"Shoryaku",
							"Eiso",
							"Ei-en",
							"Kanna",
							"Eikan",
							"Tengen",
							"Jogen",
							"Ten-en",
							"Tenroku",
							"Anna",
							"Koho",
							"Owa",
							"Tentoku",
							"Tenryaku",
							"Tengyo",
							"Shohei",
							"Encho",
							"Engi",
							"Shotai",
							"Kampyo",
							"Ninna",
							"Genkei",
							"Jogan",
							"Tennan",
							"Saiko",
							"Ninju",
							"Kajo",
							"Showa",
							"Tencho",
							"Konin",
							"Daido",
							"Enryaku",
							"Ten-o",
							"Hoki",
							"Jingo-keiun",
							"Tempho-jingo",
							"Tempyo-joji",
							"Tempyo-shoho",
							"Tempyo-kampo",
							"Tempyo",
							"Jinki",
							"Yoro",
							"Reiki",
							"Wado",
							"Keiun",
							"Taiho",
							"Shucho",
							"Hakuho",
							"Hakuchi",
							"Taika"};




	/**
  *** Returns the contents of this ListResourceBundle
  **/
  public Object[][] getContents() {
    // ListResourceBundle calls this when it first builds its lookup map, and it throws
    // NullPointerException for any null key or value, so every row must carry both; with a
    // repeated key, the later row would win. Numeric settings are stored as strings that callers
    // must parse, and Calendar_Start_Dow's 1 equals java.util.Calendar.SUNDAY. The two Hijrah
    // month arrays hold twelve names in the same order and differ only in the sixth. JapaneseEra
    // repeats some names, with Showa appearing three times, so a front-to-back search by name
    // stops at the earliest index.
    return new Object[][] {
	// java.text.DateFormat codes
	{ "Date_Short_Format_Mask", "M/d/yy" },
	{ "Date_Long_Format_Mask", "EEEE, MMMM d, yyyy" },
	{ "Date_Medium_Format_Mask", "MMM d, yyyy" },
	{ "Date_Month_Year_Format_Mask", "MMMM, yyyy" },
	{ "Date_Dow_Month_Day_Format_Mask", "EEEE, MMMM d" },
	{ "Time_AM_PM_Position", "0" },
	{ "Time_PM_Symbol", "PM" },
	{ "Time_AM_Symbol", "AM" },
	{ "Time_AM_PM", "0" },
	{ "Time_Digit", "1" },
	{ "Time_Separator", ":" },

	// java.util.Calendar codes
	{ "Calendar_Start_Dow", "1" },

	// hashtable of timezone resources
	{ "Time Zone Resources", m_TimezoneRes },
	// array of Japanese era names
	{ "JapaneseEra", m_JapaneseEraRes },
	{ "HijrahLongMonth",
	  new String[] { "Muharram",
			 "Safar",
			 "Rabi' Awwal",
			 "Rabi' Thani",
			 "Jamada El Oula",
			 "Jamada El Thaniah",
			 "Rajab",
			 "Sha'Ban",
			 "Ramadan",
			 "Shawwal",
			 "Thoul Ki'Dah",
			 "Thoul Hijjah" } },
	{ "HijrahShortMonth",
	  new String[] { "Muharram",
			 "Safar",
			 "Rabi' Awwal",
			 "Rabi' Thani",
			 "Jamada El Oula",
			 "Jamada El Thani",
			 "Rajab",
			 "Sha'Ban",
			 "Ramadan",
			 "Shawwal",
			 "Thoul Ki'Dah",
			 "Thoul Hijjah" } },

	{ "HijrahEra",  new String[] { "", "BH" } },
	{ "ThaiEra",  new String[] { "B.E.", "B.B." } },
	{ "ThaiShortEra",  new String[] { "BE", "BB" } },
	{ "ChinaEra",  new String[] { "AROC", "BROC" } },
	{ "ChinaShortEra",  new String[] { "AROC", "BROC" } }
    };
    }

}
