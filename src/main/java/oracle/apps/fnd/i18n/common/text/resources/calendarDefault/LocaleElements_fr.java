/*
 * Provides French locale data for date, time and calendar formatting as a standard Java resource
 * bundle, together with a table of French display names for time zone IDs. The static initializer
 * fills one shared Hashtable with zone-ID-to-name pairs when the class is first used, before any
 * instance can answer a lookup. getContents returns the fixed key/value pairs, with that same
 * Hashtable as the value of the key "Time Zone Resources". ResourceBundle.getBundle creates the
 * bundle through its no-argument constructor, and the ListResourceBundle base class reads
 * getContents to answer getString and getObject calls. Loading the class also passes its version
 * header to VersionInfo.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * As a ListResourceBundle, lookups are answered from the array that getContents returns. A key
 * absent here is looked up in the parent bundle that getBundle linked, if there is one. If no
 * bundle in the chain has the key, getString and getObject throw MissingResourceException. The _fr
 * suffix is what lets getBundle choose this class for a French Locale, by the usual bundle naming
 * convention.
 */
public class LocaleElements_fr extends ListResourceBundle{

	  /**
	   * getBundle creates bundle classes by reflection through a public no-argument constructor,
	   * so this one must stay public and take no parameters. It does no work itself, because all
	   * data is either static or built in getContents.
	   */
	  public LocaleElements_fr(){}

	  /**
	   * Maps a zone ID in the Region/City form used by java.util.TimeZone to its French display
	   * name. It is filled once in the static initializer and shared by every instance, since
	   * getContents hands out this same object rather than a copy. Hashtable rejects null keys and
	   * values, and get returns null for an ID that has no entry.
	   */
	  private static Hashtable m_TimezoneRes;

    /**
     * Version header kept as a public constant, and also the argument passed to
     * VersionInfo.recordClassVersion on the next line.
     */
    public static final String RCS_ID = "$Header: LocaleElements_fr.java 120.0 2005/05/07 08:25:07 appldev noship $";
    /**
     * Static initializers run in textual order, so this call happens when the class is
     * initialized, before m_TimezoneRes is filled. Storing the boolean result in a static final
     * field is what makes the call run at load time rather than on demand. The second argument is
     * this class's package name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
	  /**
	   * Runs once per class loader, on the class's first use, so the table is complete before any
	   * instance's getContents can return it.
	   */
	  static
	  {
		  // Raw Hashtable holding String keys and String values. No initial capacity is given, so
		  // it grows from the default size as the entries below are put.
		  m_TimezoneRes = new Hashtable();

		  // Each put pairs a zone ID with the French name to show for it. A repeated key would
		  // silently replace the earlier value, because put overwrites. Where French has its own
		  // name for the place, the value uses it: Africa/Cairo gives Le Caire and Africa/Algiers
		  // gives Alger. Otherwise the city is kept as written, with underscores shown as spaces.
		  m_TimezoneRes.put("Africa/Abidjan", "Abidjan");
		  m_TimezoneRes.put("Africa/Accra", "Accra");
		  m_TimezoneRes.put("Africa/Addis_Ababa", "Addis-Abeba");
		  m_TimezoneRes.put("Africa/Algiers", "Alger");
		  m_TimezoneRes.put("Africa/Asmera", "Asmara");
		  m_TimezoneRes.put("Africa/Bamako", "Bamako");
		  m_TimezoneRes.put("Africa/Bangui", "Bangui");
		  m_TimezoneRes.put("Africa/Banjul", "Banjul");
		  m_TimezoneRes.put("Africa/Bissau", "Bissau");
		  m_TimezoneRes.put("Africa/Blantyre", "Blantyre-Limbe");
		  m_TimezoneRes.put("Africa/Brazzaville", "Brazzaville");
		  m_TimezoneRes.put("Africa/Bujumbura", "Bujumbura");
		  m_TimezoneRes.put("Africa/Cairo", "Le Caire");
		  m_TimezoneRes.put("Africa/Casablanca", "Casablanca");
		  m_TimezoneRes.put("Africa/Ceuta", "Ceuta");
		  m_TimezoneRes.put("Africa/Conakry", "Conakry");
		  m_TimezoneRes.put("Africa/Dakar", "Dakar");
		  m_TimezoneRes.put("Africa/Dar_es_Salaam", "Dar es-Salaam");
		  m_TimezoneRes.put("Africa/Djibouti", "Djibouti");
		  m_TimezoneRes.put("Africa/Douala", "Douala");
		  m_TimezoneRes.put("Africa/El_Aaiun", "El-Aioun");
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
		  m_TimezoneRes.put("Africa/Lome", "Lomé");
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
		  m_TimezoneRes.put("Africa/Nouakchott", "Nouakchott");
		  m_TimezoneRes.put("Africa/Ouagadougou", "Ouagadougou");
		  m_TimezoneRes.put("Africa/Porto-Novo", "Porto-Novo");
		  m_TimezoneRes.put("Africa/Sao_Tome", "Sao Tomé");
		  m_TimezoneRes.put("Africa/Timbuktu", "Tombouctou");
		  m_TimezoneRes.put("Africa/Tripoli", "Tripoli");
		  m_TimezoneRes.put("Africa/Tunis", "Tunis");
		  m_TimezoneRes.put("Africa/Windhoek", "Windhoek");

		  // American zones. Turning underscores into spaces, as in Buenos_Aires to Buenos Aires,
		  // is written out by hand in each value and is not computed from the key, so a new entry
		  // needs its value spelled out the same way.
		  m_TimezoneRes.put("America/Adak", "Adak");
		  m_TimezoneRes.put("America/Anchorage", "Anchorage");
		  m_TimezoneRes.put("America/Anguilla", "Anguilla");
		  m_TimezoneRes.put("America/Antigua", "Antigua");
		  m_TimezoneRes.put("America/Araguaina", "Araguaina");
		  m_TimezoneRes.put("America/Aruba", "Aruba");
		  m_TimezoneRes.put("America/Asuncion", "Asuncion");
		  m_TimezoneRes.put("America/Barbados", "Barbade");
		  m_TimezoneRes.put("America/Belem", "Belém");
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
		  m_TimezoneRes.put("America/Cayman", "Caïmans");
		  // For the main US zones, Chicago here and Denver, Los_Angeles and New_York below, the
		  // value names the zone as a whole rather than the city: Heure du Centre, Heure des
		  // Rocheuses, Heure du Pacifique and Heure de la côte est.
		  m_TimezoneRes.put("America/Chicago", "Heure du Centre");
		  m_TimezoneRes.put("America/Chihuahua", "Chihuahua");
		  m_TimezoneRes.put("America/Cordoba", "Cordoba");
		  m_TimezoneRes.put("America/Costa_Rica", "Costa Rica");
		  m_TimezoneRes.put("America/Cuiaba", "Cuiaba");
		  m_TimezoneRes.put("America/Curacao", "Curaçao");
		  m_TimezoneRes.put("America/Dawson", "Dawson");
		  m_TimezoneRes.put("America/Dawson_Creek", "Dawson Creek");
		  m_TimezoneRes.put("America/Denver", "Heure des Rocheuses");
		  m_TimezoneRes.put("America/Detroit", "Detroit");
		  m_TimezoneRes.put("America/Dominica", "Dominique");
		  m_TimezoneRes.put("America/Edmonton", "Edmonton");
		  m_TimezoneRes.put("America/El_Salvador", "Salvador");
		  m_TimezoneRes.put("America/Fortaleza", "Fortaleza");
		  m_TimezoneRes.put("America/Glace_Bay", "Glace Bay");
		  m_TimezoneRes.put("America/Godthab", "Nuuk");
		  m_TimezoneRes.put("America/Goose_Bay", "Baie de l'Oie");
		  m_TimezoneRes.put("America/Grand_Turk", "Grand Turk");
		  m_TimezoneRes.put("America/Grenada", "Grenade");
		  m_TimezoneRes.put("America/Guadeloupe", "Guadeloupe");
		  m_TimezoneRes.put("America/Guatemala", "Guatemala");
		  m_TimezoneRes.put("America/Guayaquil", "Guayaquil");
		  m_TimezoneRes.put("America/Guyana", "Guyane");
		  m_TimezoneRes.put("America/Halifax", "Halifax");
		  m_TimezoneRes.put("America/Havana", "La Havane");
		  m_TimezoneRes.put("America/Hermosillo", "Hermosillo");
		  // Values for these three-part IDs keep the inner slash, as in Indiana/Knox, so a value
		  // is not always a single place name.
		  m_TimezoneRes.put("America/Indiana/Knox", "Indiana/Knox");
		  m_TimezoneRes.put("America/Indiana/Marengo", "Indiana/Marengo");
		  m_TimezoneRes.put("America/Indiana/Vevay", "Indiana/Vevay");
		  m_TimezoneRes.put("America/Indianapolis", "Indianapolis");
		  m_TimezoneRes.put("America/Inuvik", "Inuvik");
		  m_TimezoneRes.put("America/Iqaluit", "Iqaluit");
		  m_TimezoneRes.put("America/Jamaica", "Jamaïque");
		  m_TimezoneRes.put("America/Jujuy", "Jujuy");
		  m_TimezoneRes.put("America/Juneau", "Juneau");
		  m_TimezoneRes.put("America/La_Paz", "La Paz");
		  m_TimezoneRes.put("America/Lima", "Lima");
		  m_TimezoneRes.put("America/Los_Angeles", "Heure du Pacifique");
		  m_TimezoneRes.put("America/Louisville", "Louisville");
		  m_TimezoneRes.put("America/Maceio", "Maceio");
		  m_TimezoneRes.put("America/Managua", "Managua");
		  m_TimezoneRes.put("America/Manaus", "Manaus");
		  m_TimezoneRes.put("America/Martinique", "Martinique");
		  m_TimezoneRes.put("America/Mazatlan", "Mazatlan");
		  m_TimezoneRes.put("America/Mendoza", "Mendoza");
		  m_TimezoneRes.put("America/Menominee", "Menominee");
		  m_TimezoneRes.put("America/Mexico_City", "Mexico");
		  m_TimezoneRes.put("America/Miquelon", "Miquelon");
		  m_TimezoneRes.put("America/Montevideo", "Montevideo");
		  m_TimezoneRes.put("America/Montreal", "Montréal");
		  m_TimezoneRes.put("America/Montserrat", "Montserrat");
		  m_TimezoneRes.put("America/Nassau", "Nassau");
		  m_TimezoneRes.put("America/New_York", "Heure de la côte est");
		  m_TimezoneRes.put("America/Nipigon", "Nipigon");
		  m_TimezoneRes.put("America/Nome", "Nome");
		  m_TimezoneRes.put("America/Noronha", "Noroña");
		  m_TimezoneRes.put("America/Panama", "Panama");
		  m_TimezoneRes.put("America/Pangnirtung", "Pangnirtung");
		  m_TimezoneRes.put("America/Paramaribo", "Paramaribo");
		  m_TimezoneRes.put("America/Phoenix", "Phoenix");
		  m_TimezoneRes.put("America/Port-au-Prince", "Port-au-Prince");
		  m_TimezoneRes.put("America/Port_of_Spain", "Port of Spain");
		  m_TimezoneRes.put("America/Porto_Acre", "Porto Acre");
		  m_TimezoneRes.put("America/Porto_Velho", "Porto Velho");
		  m_TimezoneRes.put("America/Puerto_Rico", "Porto Rico");
		  m_TimezoneRes.put("America/Rainy_River", "Rainy River");
		  m_TimezoneRes.put("America/Rankin_Inlet", "Rankin Inlet");
		  m_TimezoneRes.put("America/Regina", "Regina");
		  m_TimezoneRes.put("America/Rosario", "Rosario");
		  m_TimezoneRes.put("America/Santiago", "Santiago");
		  m_TimezoneRes.put("America/Santo_Domingo", "Saint-Domingue");
		  m_TimezoneRes.put("America/Sao_Paulo", "Sao Paulo");
		  m_TimezoneRes.put("America/Scoresbysund", "Scoresbysund");
		  m_TimezoneRes.put("America/St_Johns", "Saint John's");
		  m_TimezoneRes.put("America/St_Kitts", "Saint-Kitts-et-Nevis");
		  m_TimezoneRes.put("America/St_Lucia", "Sainte-Lucie");
		  m_TimezoneRes.put("America/St_Thomas", "Saint Thomas");
		  m_TimezoneRes.put("America/St_Vincent", "Saint Vincent");
		  m_TimezoneRes.put("America/Swift_Current", "Swift Current");
		  m_TimezoneRes.put("America/Tegucigalpa", "Tegucigalpa");
		  m_TimezoneRes.put("America/Thule", "Thulé");
		  m_TimezoneRes.put("America/Thunder_Bay", "Thunder Bay");
		  m_TimezoneRes.put("America/Tijuana", "Tijuana");
		  m_TimezoneRes.put("America/Tortola", "Tortola");
		  m_TimezoneRes.put("America/Vancouver", "Vancouver");
		  m_TimezoneRes.put("America/Whitehorse", "Whitehorse");
		  m_TimezoneRes.put("America/Winnipeg", "Winnipeg");
		  m_TimezoneRes.put("America/Yakutat", "Yakutat");
		  m_TimezoneRes.put("America/Yellowknife", "Yellowknife");

		  // Antarctic zones keep the station name as the value. Only DumontDUrville changes, to
		  // Dumont d'Urville with its apostrophe and spaces.
		  m_TimezoneRes.put("Antarctica/Casey", "Casey");
		  m_TimezoneRes.put("Antarctica/Davis", "Davis");
		  m_TimezoneRes.put("Antarctica/DumontDUrville", "Dumont d'Urville");
		  m_TimezoneRes.put("Antarctica/Mawson", "Mawson");
		  m_TimezoneRes.put("Antarctica/McMurdo", "McMurdo");
		  m_TimezoneRes.put("Antarctica/Palmer", "Palmer");
		  m_TimezoneRes.put("Antarctica/Syowa", "Syowa");

		  // Asian zones. Keys match only by String.equals, so only the exact spellings listed here
		  // find an entry. For example, get("Asia/Calcutta") returns Calcutta, but
		  // get("Asia/Kolkata") returns null because no such key is put.
		  m_TimezoneRes.put("Asia/Aden", "Aden");
		  m_TimezoneRes.put("Asia/Almaty", "Almaty");
		  m_TimezoneRes.put("Asia/Amman", "Amman");
		  m_TimezoneRes.put("Asia/Anadyr", "Anadyr");
		  m_TimezoneRes.put("Asia/Aqtau", "Aqtau");
		  m_TimezoneRes.put("Asia/Aqtobe", "Aqtöbe");
		  m_TimezoneRes.put("Asia/Ashkhabad", "Ashkhabad");
		  m_TimezoneRes.put("Asia/Baghdad", "Bagdad");
		  m_TimezoneRes.put("Asia/Bahrain", "Bahreïn");
		  m_TimezoneRes.put("Asia/Baku", "Bakou");
		  m_TimezoneRes.put("Asia/Bangkok", "Bangkok");
		  m_TimezoneRes.put("Asia/Beirut", "Beyrouth");
		  m_TimezoneRes.put("Asia/Bishkek", "Bichkek");
		  m_TimezoneRes.put("Asia/Brunei", "Brunei");
		  m_TimezoneRes.put("Asia/Calcutta", "Calcutta");
		  m_TimezoneRes.put("Asia/Chungking", "Chungking");
		  m_TimezoneRes.put("Asia/Colombo", "Colombo");
		  m_TimezoneRes.put("Asia/Dacca", "Dacca");
		  m_TimezoneRes.put("Asia/Damascus", "Damas");
		  m_TimezoneRes.put("Asia/Dili", "Dili");
		  m_TimezoneRes.put("Asia/Dubai", "Dubaï");
		  m_TimezoneRes.put("Asia/Dushanbe", "Douchanbé");
		  m_TimezoneRes.put("Asia/Gaza", "Gaza");
		  m_TimezoneRes.put("Asia/Harbin", "Haerbin");
		  m_TimezoneRes.put("Asia/Hong_Kong", "Hong-Kong");
		  m_TimezoneRes.put("Asia/Hovd", "Hovd");
		  m_TimezoneRes.put("Asia/Irkutsk", "Irkoutsk");
		  m_TimezoneRes.put("Asia/Jakarta", "Jakarta");
		  m_TimezoneRes.put("Asia/Jayapura", "Jayapura");
		  m_TimezoneRes.put("Asia/Jerusalem", "Jérusalem");
		  m_TimezoneRes.put("Asia/Kabul", "Kaboul");
		  m_TimezoneRes.put("Asia/Kamchatka", "Kamtchatka");
		  m_TimezoneRes.put("Asia/Karachi", "Karachi");
		  m_TimezoneRes.put("Asia/Kashgar", "Kashgar");
		  m_TimezoneRes.put("Asia/Katmandu", "Katmandou");
		  m_TimezoneRes.put("Asia/Krasnoyarsk", "Krasnoïarsk");
		  m_TimezoneRes.put("Asia/Kuala_Lumpur", "Kuala Lumpur");
		  m_TimezoneRes.put("Asia/Kuching", "Kuching");
		  m_TimezoneRes.put("Asia/Kuwait", "Koweït");
		  m_TimezoneRes.put("Asia/Macao", "Macao");
		  m_TimezoneRes.put("Asia/Magadan", "Magadan");
		  m_TimezoneRes.put("Asia/Manila", "Manille");
		  m_TimezoneRes.put("Asia/Muscat", "Mascate");
		  m_TimezoneRes.put("Asia/Nicosia", "Nicosie");
		  m_TimezoneRes.put("Asia/Novosibirsk", "Novossibirsk");
		  m_TimezoneRes.put("Asia/Omsk", "Omsk");
		  m_TimezoneRes.put("Asia/Phnom_Penh", "Phnom Penh");
		  m_TimezoneRes.put("Asia/Pyongyang", "Pyong Yang");
		  m_TimezoneRes.put("Asia/Qatar", "Qatar");
		  m_TimezoneRes.put("Asia/Rangoon", "Rangoon");
		  m_TimezoneRes.put("Asia/Riyadh", "Riyad");
		  m_TimezoneRes.put("Asia/Saigon", "Saïgon");
		  m_TimezoneRes.put("Asia/Samarkand", "Samarkand");
		  m_TimezoneRes.put("Asia/Seoul", "Séoul");
		  m_TimezoneRes.put("Asia/Shanghai", "Shanghai");
		  m_TimezoneRes.put("Asia/Singapore", "Singapour");
		  m_TimezoneRes.put("Asia/Taipei", "Taipei");
		  m_TimezoneRes.put("Asia/Tashkent", "Tachkent");
		  m_TimezoneRes.put("Asia/Tbilisi", "Tbilisi");
		  m_TimezoneRes.put("Asia/Tehran", "Téhéran");
		  m_TimezoneRes.put("Asia/Thimbu", "Thimbu");
		  m_TimezoneRes.put("Asia/Tokyo", "Tokyo");
		  m_TimezoneRes.put("Asia/Ujung_Pandang", "Ujungpandang");
		  m_TimezoneRes.put("Asia/Ulaanbaatar", "Oulan-Bator");
		  m_TimezoneRes.put("Asia/Urumqi", "Urumqi");
		  m_TimezoneRes.put("Asia/Vientiane", "Vientiane");
		  m_TimezoneRes.put("Asia/Vladivostok", "Vladivostok");
		  m_TimezoneRes.put("Asia/Yakutsk", "Iakoutsk");
		  m_TimezoneRes.put("Asia/Yekaterinburg", "Iekaterinbourg");
		  m_TimezoneRes.put("Asia/Yerevan", "Erevan");

		  // Atlantic zones. Several become French names, such as Azores to Açores and Canary to
		  // Canaries, while Reykjavik, Jan Mayen and Stanley keep the city as written.
		  m_TimezoneRes.put("Atlantic/Azores", "Açores");
		  m_TimezoneRes.put("Atlantic/Bermuda", "Bermudes");
		  m_TimezoneRes.put("Atlantic/Canary", "Canaries");
		  m_TimezoneRes.put("Atlantic/Cape_Verde", "Cap-Vert");
		  m_TimezoneRes.put("Atlantic/Faeroe", "Féroé");
		  m_TimezoneRes.put("Atlantic/Jan_Mayen", "Jan Mayen");
		  m_TimezoneRes.put("Atlantic/Madeira", "Madère");
		  m_TimezoneRes.put("Atlantic/Reykjavik", "Reykjavik");
		  m_TimezoneRes.put("Atlantic/South_Georgia", "Géorgie du Sud");
		  m_TimezoneRes.put("Atlantic/St_Helena", "Sainte-Hélène");
		  m_TimezoneRes.put("Atlantic/Stanley", "Stanley");

		  // Australian zones. Only Adelaide changes, to Adélaïde. The others repeat the city, with
		  // underscores shown as spaces, as in Broken_Hill to Broken Hill.
		  m_TimezoneRes.put("Australia/Adelaide", "Adélaïde");
		  m_TimezoneRes.put("Australia/Brisbane", "Brisbane");
		  m_TimezoneRes.put("Australia/Broken_Hill", "Broken Hill");
		  m_TimezoneRes.put("Australia/Darwin", "Darwin");
		  m_TimezoneRes.put("Australia/Hobart", "Hobart");
		  m_TimezoneRes.put("Australia/Lindeman", "Lindeman");
		  m_TimezoneRes.put("Australia/Lord_Howe", "Lord Howe");
		  m_TimezoneRes.put("Australia/Melbourne", "Melbourne");
		  m_TimezoneRes.put("Australia/Perth", "Perth");
		  m_TimezoneRes.put("Australia/Sydney", "Sydney");

		  // IDs with no region prefix map to themselves. A lookup on CET, EET, GMT, MET or WET
		  // returns the same string it was given, so callers receive these abbreviations
		  // unchanged.
		  m_TimezoneRes.put("CET", "CET");
		  m_TimezoneRes.put("EET", "EET");

		  // European zones keyed by city. For example, get("Europe/London") returns Londres and
		  // get("Europe/Warsaw") returns Varsovie, while Europe/Paris maps to Paris unchanged.
		  m_TimezoneRes.put("Europe/Amsterdam", "Amsterdam");
		  m_TimezoneRes.put("Europe/Andorra", "Andorre");
		  m_TimezoneRes.put("Europe/Athens", "Athènes");
		  m_TimezoneRes.put("Europe/Belfast", "Belfast");
		  m_TimezoneRes.put("Europe/Belgrade", "Belgrade");
		  m_TimezoneRes.put("Europe/Berlin", "Berlin");
		  m_TimezoneRes.put("Europe/Brussels", "Bruxelles");
		  m_TimezoneRes.put("Europe/Bucharest", "Bucarest");
		  m_TimezoneRes.put("Europe/Budapest", "Budapest");
		  m_TimezoneRes.put("Europe/Chisinau", "Chisinau");
		  m_TimezoneRes.put("Europe/Copenhagen", "Copenhague");
		  m_TimezoneRes.put("Europe/Dublin", "Dublin");
		  m_TimezoneRes.put("Europe/Gibraltar", "Gibraltar");
		  m_TimezoneRes.put("Europe/Helsinki", "Helsinki");
		  m_TimezoneRes.put("Europe/Istanbul", "Istanbul");
		  m_TimezoneRes.put("Europe/Kaliningrad", "Kaliningrad");
		  m_TimezoneRes.put("Europe/Kiev", "Kiev");
		  m_TimezoneRes.put("Europe/Lisbon", "Lisbonne");
		  m_TimezoneRes.put("Europe/London", "Londres");
		  m_TimezoneRes.put("Europe/Luxembourg", "Luxembourg");
		  m_TimezoneRes.put("Europe/Madrid", "Madrid");
		  m_TimezoneRes.put("Europe/Malta", "Malte");
		  m_TimezoneRes.put("Europe/Minsk", "Minsk");
		  m_TimezoneRes.put("Europe/Monaco", "Monaco");
		  m_TimezoneRes.put("Europe/Moscow", "Moscou");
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
		  m_TimezoneRes.put("Europe/Tirane", "Tirana");
		  m_TimezoneRes.put("Europe/Tiraspol", "Tiraspol");
		  m_TimezoneRes.put("Europe/Uzhgorod", "Uzhgorod");
		  m_TimezoneRes.put("Europe/Vaduz", "Vaduz");
		  m_TimezoneRes.put("Europe/Vienna", "Vienne");
		  m_TimezoneRes.put("Europe/Vilnius", "Vilnius");
		  m_TimezoneRes.put("Europe/Warsaw", "Varsovie");
		  m_TimezoneRes.put("Europe/Zaporozhye", "Zaporozhye");
		  m_TimezoneRes.put("Europe/Zurich", "Zurich");

		  m_TimezoneRes.put("GMT", "GMT");

		  // Indian Ocean zones. Island names take their French forms where they differ, such as
		  // Mauritius to Maurice and Comoro to Comores.
		  m_TimezoneRes.put("Indian/Antananarivo", "Antananarivo");
		  m_TimezoneRes.put("Indian/Chagos", "Chagos");
		  m_TimezoneRes.put("Indian/Christmas", "Christmas");
		  m_TimezoneRes.put("Indian/Cocos", "Cocos");
		  m_TimezoneRes.put("Indian/Comoro", "Comores");
		  m_TimezoneRes.put("Indian/Kerguelen", "Kerguelen");
		  m_TimezoneRes.put("Indian/Mahe", "Mahé");
		  m_TimezoneRes.put("Indian/Maldives", "Maldives");
		  m_TimezoneRes.put("Indian/Mauritius", "Maurice");
		  m_TimezoneRes.put("Indian/Mayotte", "Mayotte");
		  m_TimezoneRes.put("Indian/Reunion", "Réunion");

		  m_TimezoneRes.put("MET", "MET");

		  // Pacific zones. Easter is translated by meaning, to Pâques, and several others take
		  // French spellings, such as Fiji to Fidji and Noumea to Nouméa.
		  m_TimezoneRes.put("Pacific/Apia", "Apia");
		  m_TimezoneRes.put("Pacific/Auckland", "Auckland");
		  m_TimezoneRes.put("Pacific/Chatham", "Chatham");
		  m_TimezoneRes.put("Pacific/Easter", "Pâques");
		  m_TimezoneRes.put("Pacific/Efate", "Efaté");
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
		  m_TimezoneRes.put("Pacific/Kosrae", "Kusaie");
		  m_TimezoneRes.put("Pacific/Kwajalein", "Kwajelein");
		  m_TimezoneRes.put("Pacific/Majuro", "Majuro");
		  m_TimezoneRes.put("Pacific/Marquesas", "Marquises");
		  m_TimezoneRes.put("Pacific/Midway", "Midway");
		  m_TimezoneRes.put("Pacific/Nauru", "Nauru");
		  m_TimezoneRes.put("Pacific/Niue", "Nioué");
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
		  m_TimezoneRes.put("Pacific/Truk", "Truk");
		  m_TimezoneRes.put("Pacific/Wake", "Wake");
		  m_TimezoneRes.put("Pacific/Wallis", "Wallis");
		  m_TimezoneRes.put("Pacific/Yap", "Yap");

		  // This is the last entry put. Because nothing else writes to the table afterwards, its
		  // contents stay as listed here unless code that obtains it from the bundle changes the
		  // shared object.
		  m_TimezoneRes.put("WET", "WET");
	  }

	  /**
	   * ListResourceBundle calls this to build its lookup table. Each call allocates a new outer
	   * array, but the string values and the time zone Hashtable are the same objects every time.
	   * Keys must be unique and non-null. Every value is a String except "Time Zone Resources",
	   * which a caller must fetch with getObject and cast to Hashtable, because getString on that
	   * key throws ClassCastException.
	   */
	  public Object[][] getContents() {
		// The numeric settings are stored as strings, so a reader must convert them itself. Read
		// as java.text.SimpleDateFormat patterns, dd/MM/yy gives a zero-padded two-digit day and
		// month and the last two digits of the year, separated by slashes. EEEE d MMMM yyyy gives
		// the full weekday name, an unpadded day, the full month name and a four-digit year. Under
		// a French locale, the names come out in French.
		return new Object[][] {
		      // LOCALE SPECIFIC RESOURCES

      // Dates
		  { "Date_Short_Format_Mask", "dd/MM/yy"},
		  { "Date_Long_Format_Mask", "EEEE d MMMM yyyy"},
		  { "Date_Medium_Format_Mask", "d MMM yy"},
		  { "Date_Month_Year_Format_Mask", "MMMM yyyy"},
		  { "Date_Dow_Month_Day_Format_Mask", "EEEE d MMMM"},

		  // Time
		  { "Time_AM_PM_Position", "0"},
		  { "Time_PM_Symbol", "PM"},
		  { "Time_AM_Symbol", "AM"},
		  { "Time_AM_PM", "1"},
		  { "Time_Digit", "0"},
		  { "Time_Separator", ":"},

		  // Calendar
		  { "Calendar_Start_Dow", "2"},

		  // TIME ZONE LOCALIZATION
			{ "Time Zone Resources", m_TimezoneRes },
		};
	  }
  }
