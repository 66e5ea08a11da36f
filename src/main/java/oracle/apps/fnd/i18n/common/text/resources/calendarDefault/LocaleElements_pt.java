/*
 * Supplies Portuguese calendar and time-zone text as a ListResourceBundle whose getContents
 * returns a fixed table of key/value pairs. The date masks and time settings are plain strings.
 * The key "Time Zone Resources" instead maps to a single Hashtable from zone ID to display name.
 * That table is static and is filled once by the static initializer when the class is initialized.
 * Every call to getContents hands out that same instance, so all readers of the bundle share one
 * table. Callers must fetch it through getObject and cast it; getString on that key throws a
 * ClassCastException because the value is not a String.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The _pt suffix is what lets ResourceBundle.getBundle choose this class for a Portuguese locale,
 * so renaming the class breaks that lookup. ListResourceBundle calls getContents lazily, the first
 * time a key is needed, and builds its own key map from the returned pairs, so keys must be unique
 * within the array. A key that is absent here falls through to whatever parent bundle getBundle
 * attached to this one.
 */
public class LocaleElements_pt extends ListResourceBundle
{

  /**
   * Constant header string that is exposed publicly and passed into the version-recording call
   * below; nothing else in this class reads it.
   */
  public static final String RCS_ID="$Header: LocaleElements_pt.java 120.0 2005/05/07 08:25:41 rcsuser noship $";
  /**
   * Evaluated during class initialization and before the static block below, because static
   * initializers run in textual order. The returned flag is stored only so that the call is forced
   * to happen when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  // Time zone IDs mapped to their Portuguese display names
  static private Hashtable m_TimezoneRes = new Hashtable();
  /**
   * Runs once per class loader, at class initialization, and must finish before getContents can
   * expose the table. The field declaration has to stay above this block: a put on m_TimezoneRes
   * from a block placed earlier in the class is an illegal forward reference and will not compile.
   * Hashtable.put throws a NullPointerException on a null key or value, so every entry needs both
   * strings. A repeated key silently replaces the earlier display name, with no warning.
   */
  static
  {
     // Keys are region/city zone IDs in the form java.util.TimeZone uses, matched as exact,
     // case-sensitive strings. A lookup for an ID that is not listed here gets null from
     // Hashtable.get, and the caller must fall back on its own, for example to the raw ID.
     m_TimezoneRes.put("Africa/Abidjan","Abidjan");
     m_TimezoneRes.put("Africa/Accra","Acra");
     m_TimezoneRes.put("Africa/Addis_Ababa","Adis Abeba");
     m_TimezoneRes.put("Africa/Algiers","Argel");
     m_TimezoneRes.put("Africa/Asmera","Asmara");
     m_TimezoneRes.put("Africa/Bamako","Bamaco");
     m_TimezoneRes.put("Africa/Bangui","Bangui");
     m_TimezoneRes.put("Africa/Banjul","Banjul");
     m_TimezoneRes.put("Africa/Bissau","Bissau");
     m_TimezoneRes.put("Africa/Blantyre","Blantyre");
     m_TimezoneRes.put("Africa/Brazzaville","Brazaville");
     m_TimezoneRes.put("Africa/Bujumbura","Bujumbura");
     m_TimezoneRes.put("Africa/Cairo","Cairo");
     m_TimezoneRes.put("Africa/Casablanca","Casablanca");
     m_TimezoneRes.put("Africa/Ceuta","Ceuta");
     m_TimezoneRes.put("Africa/Conakry","Conacri");
     m_TimezoneRes.put("Africa/Dakar","Dacar");
     m_TimezoneRes.put("Africa/Dar_es_Salaam","Dar es Salam");
     m_TimezoneRes.put("Africa/Djibouti","Jibuti");
     m_TimezoneRes.put("Africa/Douala","Douala");
     m_TimezoneRes.put("Africa/El_Aaiun","El Aai\u00fan");
     m_TimezoneRes.put("Africa/Freetown","Freetown");
     m_TimezoneRes.put("Africa/Gaborone","Gaborone");
     m_TimezoneRes.put("Africa/Harare","Harare");
     m_TimezoneRes.put("Africa/Johannesburg","Joanesburgo");
     m_TimezoneRes.put("Africa/Kampala","Campala");
     m_TimezoneRes.put("Africa/Khartoum","Cartum");
     m_TimezoneRes.put("Africa/Kigali","Kigali");
     m_TimezoneRes.put("Africa/Kinshasa","Kinshasa");
     m_TimezoneRes.put("Africa/Lagos","Lagos");
     m_TimezoneRes.put("Africa/Libreville","Libreville");
     m_TimezoneRes.put("Africa/Lome","Lome");
     m_TimezoneRes.put("Africa/Luanda","Luanda");
     m_TimezoneRes.put("Africa/Lubumbashi","Lubumbashi");
     m_TimezoneRes.put("Africa/Lusaka","Lusaca");
     m_TimezoneRes.put("Africa/Malabo","Malabo");
     m_TimezoneRes.put("Africa/Maputo","Maputo");
     m_TimezoneRes.put("Africa/Maseru","Maseru");
     m_TimezoneRes.put("Africa/Mbabane","Mbabane");
     m_TimezoneRes.put("Africa/Mogadishu","Mogadixo");
     m_TimezoneRes.put("Africa/Monrovia","Monr\u00f3via");
     m_TimezoneRes.put("Africa/Nairobi","Nairobi");
     m_TimezoneRes.put("Africa/Ndjamena","N'Djamena");
     m_TimezoneRes.put("Africa/Niamey","Niamey");
     m_TimezoneRes.put("Africa/Nouakchott","Nuakchott");
     m_TimezoneRes.put("Africa/Ouagadougou","Uagadugu");
     m_TimezoneRes.put("Africa/Porto-Novo","Porto Novo");
     // Display values do not have to be unique: this exact string is also the value for
     // America/St_Thomas further down. A display name therefore cannot be mapped back to a single
     // zone ID from this table, and any reverse lookup would have to choose between the matches.
     m_TimezoneRes.put("Africa/Sao_Tome","S\u00e3o Tom\u00e9");
     m_TimezoneRes.put("Africa/Timbuktu","Tombuctu");
     m_TimezoneRes.put("Africa/Tripoli","Tr\u00edpoli");
     m_TimezoneRes.put("Africa/Tunis","T\u00fanis");
     m_TimezoneRes.put("Africa/Windhoek","Windhoek");
     m_TimezoneRes.put("America/Adak","Adak");
     m_TimezoneRes.put("America/Anchorage","Anchorage");
     m_TimezoneRes.put("America/Anguilla","Anguila");
     m_TimezoneRes.put("America/Antigua","Ant\u00edgua");
     m_TimezoneRes.put("America/Araguaina","Araguaina");
     m_TimezoneRes.put("America/Aruba","Aruba");
     m_TimezoneRes.put("America/Asuncion","Assun\u00e7\u00e3o");
     m_TimezoneRes.put("America/Barbados","Barbados");
     m_TimezoneRes.put("America/Belem","Bel\u00e9m");
     m_TimezoneRes.put("America/Belize","Belize");
     m_TimezoneRes.put("America/Boa_Vista","Boa Vista");
     m_TimezoneRes.put("America/Bogota","Bogot\u00e1");
     m_TimezoneRes.put("America/Boise","Boise");
     m_TimezoneRes.put("America/Buenos_Aires","Buenos Aires");
     m_TimezoneRes.put("America/Cambridge_Bay","Cambridge Bay");
     m_TimezoneRes.put("America/Cancun","Canc\u00fan");
     m_TimezoneRes.put("America/Caracas","Caracas");
     m_TimezoneRes.put("America/Catamarca","Catamarca");
     m_TimezoneRes.put("America/Cayenne","Caiena");
     m_TimezoneRes.put("America/Cayman","Caim\u00e3o");
     // A few US zone IDs, namely this one, America/Denver, America/Los_Angeles and
     // America/New_York, map to a region-wide time label rather than to the city name. A caller
     // that shows these values next to city names gets a mixed list.
     m_TimezoneRes.put("America/Chicago","Hora Central");
     m_TimezoneRes.put("America/Chihuahua","Chihuahua");
     m_TimezoneRes.put("America/Cordoba","C\u00f3rdoba");
     m_TimezoneRes.put("America/Costa_Rica","Costa Rica");
     m_TimezoneRes.put("America/Cuiaba","Cuiab\u00e1");
     m_TimezoneRes.put("America/Curacao","Cura\u00e7au");
     m_TimezoneRes.put("America/Dawson","Dawson");
     m_TimezoneRes.put("America/Dawson_Creek","Dawson Creek");
     m_TimezoneRes.put("America/Denver","Hora das Regi\u00f5es Montanhosas");
     m_TimezoneRes.put("America/Detroit","Detroit");
     m_TimezoneRes.put("America/Dominica","Dom\u00ednica");
     m_TimezoneRes.put("America/Edmonton","Edmonton");
     m_TimezoneRes.put("America/El_Salvador","Salvador");
     m_TimezoneRes.put("America/Fortaleza","Fortaleza");
     m_TimezoneRes.put("America/Glace_Bay","Glace Bay");
     m_TimezoneRes.put("America/Godthab","Godth\u00e2b");
     m_TimezoneRes.put("America/Goose_Bay","Goose Bay");
     m_TimezoneRes.put("America/Grand_Turk","Grand Turk");
     m_TimezoneRes.put("America/Grenada","Granada");
     m_TimezoneRes.put("America/Guadeloupe","Guadalupe");
     m_TimezoneRes.put("America/Guatemala","Guatemala");
     m_TimezoneRes.put("America/Guayaquil","Guayaquil");
     m_TimezoneRes.put("America/Guyana","Guiana");
     m_TimezoneRes.put("America/Halifax","Halifax");
     m_TimezoneRes.put("America/Havana","Havana");
     m_TimezoneRes.put("America/Hermosillo","Hermosillo");
     // Three-part IDs keep their slashes in both key and value, and the key is matched as one
     // whole string. "America/Indiana/Knox" finds this entry, while a bare "Knox" or
     // "Indiana/Knox" finds nothing.
     m_TimezoneRes.put("America/Indiana/Knox","Indiana/Knox");
     m_TimezoneRes.put("America/Indiana/Marengo","Indiana/Marengo");
     m_TimezoneRes.put("America/Indiana/Vevay","Indiana/Vevey");
     m_TimezoneRes.put("America/Indianapolis","Indianapolis");
     m_TimezoneRes.put("America/Inuvik","Inuvik");
     m_TimezoneRes.put("America/Iqaluit","Iqaluit");
     m_TimezoneRes.put("America/Jamaica","Jamaica");
     m_TimezoneRes.put("America/Jujuy","Jujuy");
     m_TimezoneRes.put("America/Juneau","Juneau");
     m_TimezoneRes.put("America/La_Paz","La Paz");
     m_TimezoneRes.put("America/Lima","Lima");
     m_TimezoneRes.put("America/Los_Angeles","Hora do Pac\u00edfico");
     m_TimezoneRes.put("America/Louisville","Louisville");
     m_TimezoneRes.put("America/Maceio","Macei\u00f3");
     m_TimezoneRes.put("America/Managua","Man\u00e1gua");
     m_TimezoneRes.put("America/Manaus","Manaus");
     m_TimezoneRes.put("America/Martinique","Martinica");
     m_TimezoneRes.put("America/Mazatlan","Mazatl\u00e1n");
     m_TimezoneRes.put("America/Mendoza","Mendoza");
     m_TimezoneRes.put("America/Menominee","Menominee");
     m_TimezoneRes.put("America/Mexico_City","Cidade do M\u00e9xico");
     m_TimezoneRes.put("America/Miquelon","Miquelon");
     m_TimezoneRes.put("America/Montevideo","Montevideu");
     m_TimezoneRes.put("America/Montreal","Montreal");
     m_TimezoneRes.put("America/Montserrat","Monserrate");
     m_TimezoneRes.put("America/Nassau","Nassau");
     m_TimezoneRes.put("America/New_York","Hora do Leste");
     m_TimezoneRes.put("America/Nipigon","Nipigon");
     m_TimezoneRes.put("America/Nome","Nome");
     m_TimezoneRes.put("America/Noronha","Noronha");
     m_TimezoneRes.put("America/Panama","Panam\u00e1");
     m_TimezoneRes.put("America/Pangnirtung","Pangnirtung");
     m_TimezoneRes.put("America/Paramaribo","Paramaribo");
     m_TimezoneRes.put("America/Phoenix","F\u00e9nix");
     m_TimezoneRes.put("America/Port-au-Prince","Port-au-Prince");
     m_TimezoneRes.put("America/Port_of_Spain","Port of Spain");
     m_TimezoneRes.put("America/Porto_Acre","Porto Acre");
     m_TimezoneRes.put("America/Porto_Velho","Porto Velho");
     m_TimezoneRes.put("America/Puerto_Rico","Porto Rico");
     m_TimezoneRes.put("America/Rainy_River","Rainy River");
     m_TimezoneRes.put("America/Rankin_Inlet","Rankin Inlet");
     m_TimezoneRes.put("America/Regina","Regina");
     m_TimezoneRes.put("America/Rosario","Ros\u00e1rio");
     m_TimezoneRes.put("America/Santiago","Santiago");
     m_TimezoneRes.put("America/Santo_Domingo","S\u00e3o Domingos");
     m_TimezoneRes.put("America/Sao_Paulo","S\u00e3o Paulo");
     m_TimezoneRes.put("America/Scoresbysund","Scoresbysund");
     m_TimezoneRes.put("America/St_Johns","St John's");
     m_TimezoneRes.put("America/St_Kitts","S\u00e3o Crist\u00f3v\u00e3o e Neves");
     m_TimezoneRes.put("America/St_Lucia","Santa L\u00facia");
     m_TimezoneRes.put("America/St_Thomas","S\u00e3o Tom\u00e9");
     m_TimezoneRes.put("America/St_Vincent","S\u00e3o Vicente");
     m_TimezoneRes.put("America/Swift_Current","Swift Current");
     m_TimezoneRes.put("America/Tegucigalpa","Tegucigalpa");
     m_TimezoneRes.put("America/Thule","Thule");
     m_TimezoneRes.put("America/Thunder_Bay","Thunder Bay");
     m_TimezoneRes.put("America/Tijuana","Tijuana");
     m_TimezoneRes.put("America/Tortola","Tortola");
     m_TimezoneRes.put("America/Vancouver","Vancouver");
     m_TimezoneRes.put("America/Whitehorse","Whitehorse");
     m_TimezoneRes.put("America/Winnipeg","Winnipeg");
     m_TimezoneRes.put("America/Yakutat","Yakutat");
     m_TimezoneRes.put("America/Yellowknife","Yellowknife");
     m_TimezoneRes.put("Antarctica/Casey","Casey");
     m_TimezoneRes.put("Antarctica/Davis","Davis");
     m_TimezoneRes.put("Antarctica/DumontDUrville","Dumont d'Urville");
     m_TimezoneRes.put("Antarctica/Mawson","Mawson");
     m_TimezoneRes.put("Antarctica/McMurdo","McMurdo");
     m_TimezoneRes.put("Antarctica/Palmer","Palmer");
     m_TimezoneRes.put("Antarctica/Syowa","Syowa");
     m_TimezoneRes.put("Asia/Aden","Adem");
     m_TimezoneRes.put("Asia/Almaty","Almaty");
     m_TimezoneRes.put("Asia/Amman","Am\u00e3");
     m_TimezoneRes.put("Asia/Anadyr","Anadyr");
     m_TimezoneRes.put("Asia/Aqtau","Aqta\u00fb");
     m_TimezoneRes.put("Asia/Aqtobe","Aqtobe");
     m_TimezoneRes.put("Asia/Ashkhabad","Ashgabad");
     m_TimezoneRes.put("Asia/Baghdad","Bagdade");
     m_TimezoneRes.put("Asia/Bahrain","Bar\u00e9m");
     m_TimezoneRes.put("Asia/Baku","Baku");
     m_TimezoneRes.put("Asia/Bangkok","Banguecoque");
     m_TimezoneRes.put("Asia/Beirut","Beirute");
     m_TimezoneRes.put("Asia/Bishkek","Bichkek");
     m_TimezoneRes.put("Asia/Brunei","Brunei");
     m_TimezoneRes.put("Asia/Calcutta","Calcut\u00e1");
     m_TimezoneRes.put("Asia/Chungking","Chongquing");
     m_TimezoneRes.put("Asia/Colombo","Colombo");
     m_TimezoneRes.put("Asia/Dacca","Daca");
     m_TimezoneRes.put("Asia/Damascus","Damasco");
     m_TimezoneRes.put("Asia/Dili","Dili");
     m_TimezoneRes.put("Asia/Dubai","Dubai");
     m_TimezoneRes.put("Asia/Dushanbe","Dushanbe");
     m_TimezoneRes.put("Asia/Gaza","Gaza");
     m_TimezoneRes.put("Asia/Harbin","Harbin");
     m_TimezoneRes.put("Asia/Hong_Kong","Hong Kong");
     m_TimezoneRes.put("Asia/Hovd","Hovd");
     m_TimezoneRes.put("Asia/Irkutsk","Irkutsk");
     m_TimezoneRes.put("Asia/Jakarta","Jacarta");
     m_TimezoneRes.put("Asia/Jayapura","Jayapura");
     m_TimezoneRes.put("Asia/Jerusalem","Jerusal\u00e9m");
     m_TimezoneRes.put("Asia/Kabul","Cabul");
     m_TimezoneRes.put("Asia/Kamchatka","Kamchatka");
     m_TimezoneRes.put("Asia/Karachi","Carachi");
     m_TimezoneRes.put("Asia/Kashgar","Kashgar");
     m_TimezoneRes.put("Asia/Katmandu","Katmandu");
     m_TimezoneRes.put("Asia/Krasnoyarsk","Krasnojarsk");
     m_TimezoneRes.put("Asia/Kuala_Lumpur","Kuala Lumpur");
     m_TimezoneRes.put("Asia/Kuching","Kuching");
     m_TimezoneRes.put("Asia/Kuwait","Kuwait");
     m_TimezoneRes.put("Asia/Macao","Macau");
     m_TimezoneRes.put("Asia/Magadan","Magadan");
     m_TimezoneRes.put("Asia/Manila","Manila");
     m_TimezoneRes.put("Asia/Muscat","Mascate");
     m_TimezoneRes.put("Asia/Nicosia","Nic\u00f3sia");
     m_TimezoneRes.put("Asia/Novosibirsk","Novosibirsk");
     m_TimezoneRes.put("Asia/Omsk","Omsk");
     m_TimezoneRes.put("Asia/Phnom_Penh","Phnom Penh");
     m_TimezoneRes.put("Asia/Pyongyang","P'y\u00f4ng yang");
     m_TimezoneRes.put("Asia/Qatar","Catar");
     m_TimezoneRes.put("Asia/Rangoon","Rangum");
     m_TimezoneRes.put("Asia/Riyadh","Riade");
     m_TimezoneRes.put("Asia/Saigon","Saig\u00e3o");
     m_TimezoneRes.put("Asia/Samarkand","Samarcanda");
     m_TimezoneRes.put("Asia/Seoul","Seul");
     m_TimezoneRes.put("Asia/Shanghai","Xangai");
     m_TimezoneRes.put("Asia/Singapore","Singapura");
     m_TimezoneRes.put("Asia/Taipei","Taip\u00e9");
     m_TimezoneRes.put("Asia/Tashkent","Tachkent");
     m_TimezoneRes.put("Asia/Tbilisi","Tbilissi");
     m_TimezoneRes.put("Asia/Tehran","Teer\u00e3o");
     m_TimezoneRes.put("Asia/Thimbu","Thimbu");
     m_TimezoneRes.put("Asia/Tokyo","T\u00f3quio");
     m_TimezoneRes.put("Asia/Ujung_Pandang","Ujungpandang");
     m_TimezoneRes.put("Asia/Ulaanbaatar","Ulan Bator");
     m_TimezoneRes.put("Asia/Urumqi","Urumqi");
     m_TimezoneRes.put("Asia/Vientiane","Vientiane");
     m_TimezoneRes.put("Asia/Vladivostok","Vladivostoque");
     m_TimezoneRes.put("Asia/Yakutsk","Yakutsk");
     m_TimezoneRes.put("Asia/Yekaterinburg","Yekaterinburg");
     m_TimezoneRes.put("Asia/Yerevan","Erivan");
     m_TimezoneRes.put("Atlantic/Azores","A\u00e7ores");
     m_TimezoneRes.put("Atlantic/Bermuda","Bermudas");
     m_TimezoneRes.put("Atlantic/Canary","Can\u00e1rias");
     m_TimezoneRes.put("Atlantic/Cape_Verde","Cabo Verde");
     m_TimezoneRes.put("Atlantic/Faeroe","Faeroe");
     m_TimezoneRes.put("Atlantic/Jan_Mayen","Jan Mayen");
     m_TimezoneRes.put("Atlantic/Madeira","Madeira");
     m_TimezoneRes.put("Atlantic/Reykjavik","Reiquejavique");
     m_TimezoneRes.put("Atlantic/South_Georgia","Ge\u00f3rgia do Sul");
     m_TimezoneRes.put("Atlantic/St_Helena","Santa Helena");
     m_TimezoneRes.put("Atlantic/Stanley","Stanley");
     m_TimezoneRes.put("Australia/Adelaide","Adelaide");
     m_TimezoneRes.put("Australia/Brisbane","Brisbane");
     m_TimezoneRes.put("Australia/Broken_Hill","Broken Hill");
     m_TimezoneRes.put("Australia/Darwin","Darwin");
     m_TimezoneRes.put("Australia/Hobart","Hobart");
     m_TimezoneRes.put("Australia/Lindeman","Lindeman");
     m_TimezoneRes.put("Australia/Lord_Howe","Lord Howe");
     m_TimezoneRes.put("Australia/Melbourne","Melbourne");
     m_TimezoneRes.put("Australia/Perth","Perth");
     m_TimezoneRes.put("Australia/Sydney","Sidney");
     // Bare abbreviation IDs such as CET, EET, GMT, MET and WET map to themselves, so a display
     // lookup for them returns the ID text unchanged. They sit between the regional groups only
     // because the entries are kept in alphabetical order of key.
     m_TimezoneRes.put("CET","CET");
     m_TimezoneRes.put("EET","EET");
     m_TimezoneRes.put("Europe/Amsterdam","Amsterd\u00e3o");
     m_TimezoneRes.put("Europe/Andorra","Andorra");
     m_TimezoneRes.put("Europe/Athens","Atenas");
     m_TimezoneRes.put("Europe/Belfast","Belfast");
     m_TimezoneRes.put("Europe/Belgrade","Belgrado");
     m_TimezoneRes.put("Europe/Berlin","Berlim");
     m_TimezoneRes.put("Europe/Brussels","Bruxelas");
     m_TimezoneRes.put("Europe/Bucharest","Bucareste");
     m_TimezoneRes.put("Europe/Budapest","Budapeste");
     m_TimezoneRes.put("Europe/Chisinau","Chisin\u00e2u");
     m_TimezoneRes.put("Europe/Copenhagen","Copenhaga");
     m_TimezoneRes.put("Europe/Dublin","Dublim");
     m_TimezoneRes.put("Europe/Gibraltar","Gibraltar");
     m_TimezoneRes.put("Europe/Helsinki","Hels\u00ednquia");
     m_TimezoneRes.put("Europe/Istanbul","Istambul");
     m_TimezoneRes.put("Europe/Kaliningrad","Caliningrado");
     m_TimezoneRes.put("Europe/Kiev","Kiev");
     m_TimezoneRes.put("Europe/Lisbon","Lisboa");
     m_TimezoneRes.put("Europe/London","Londres");
     m_TimezoneRes.put("Europe/Luxembourg","Luxemburgo");
     m_TimezoneRes.put("Europe/Madrid","Madrid");
     m_TimezoneRes.put("Europe/Malta","Malta");
     m_TimezoneRes.put("Europe/Minsk","Minsk");
     m_TimezoneRes.put("Europe/Monaco","M\u00f3naco");
     m_TimezoneRes.put("Europe/Moscow","Moscovo");
     m_TimezoneRes.put("Europe/Oslo","Oslo");
     m_TimezoneRes.put("Europe/Paris","Paris");
     m_TimezoneRes.put("Europe/Prague","Praga");
     m_TimezoneRes.put("Europe/Riga","Riga");
     m_TimezoneRes.put("Europe/Rome","Roma");
     m_TimezoneRes.put("Europe/Samara","Samara");
     m_TimezoneRes.put("Europe/Simferopol","Simferopol");
     m_TimezoneRes.put("Europe/Sofia","S\u00f3fia");
     m_TimezoneRes.put("Europe/Stockholm","Estocolmo");
     m_TimezoneRes.put("Europe/Tallinn","Tallin");
     m_TimezoneRes.put("Europe/Tirane","Tirana");
     m_TimezoneRes.put("Europe/Tiraspol","Tiraspol");
     m_TimezoneRes.put("Europe/Uzhgorod","Uzhhorod");
     m_TimezoneRes.put("Europe/Vaduz","Vaduz");
     m_TimezoneRes.put("Europe/Vienna","Viena");
     m_TimezoneRes.put("Europe/Vilnius","Vilnius");
     m_TimezoneRes.put("Europe/Warsaw","Vars\u00f3via");
     m_TimezoneRes.put("Europe/Zaporozhye","Zaporozhzhya");
     m_TimezoneRes.put("Europe/Zurich","Zurique");
     m_TimezoneRes.put("GMT","GMT");
     m_TimezoneRes.put("Indian/Antananarivo","Antananarivo");
     m_TimezoneRes.put("Indian/Chagos","Chagos");
     m_TimezoneRes.put("Indian/Christmas","Ilha do Natal");
     m_TimezoneRes.put("Indian/Cocos","Ilha dos Cocos");
     m_TimezoneRes.put("Indian/Comoro","Comores");
     m_TimezoneRes.put("Indian/Kerguelen","Kerguellen");
     m_TimezoneRes.put("Indian/Mahe","Mah\u00e9");
     m_TimezoneRes.put("Indian/Maldives","Maldivas");
     m_TimezoneRes.put("Indian/Mauritius","Maur\u00edcia");
     m_TimezoneRes.put("Indian/Mayotte","Mayotte");
     m_TimezoneRes.put("Indian/Reunion","Reuni\u00e3o");
     m_TimezoneRes.put("MET","MET");
     m_TimezoneRes.put("Pacific/Apia","Apia");
     m_TimezoneRes.put("Pacific/Auckland","Auckland");
     m_TimezoneRes.put("Pacific/Chatham","Chatham");
     m_TimezoneRes.put("Pacific/Easter","Leste");
     m_TimezoneRes.put("Pacific/Efate","Efate");
     m_TimezoneRes.put("Pacific/Enderbury","Enderbury");
     m_TimezoneRes.put("Pacific/Fakaofo","Fakaofo");
     m_TimezoneRes.put("Pacific/Fiji","Fiji");
     m_TimezoneRes.put("Pacific/Funafuti","Funafuti");
     m_TimezoneRes.put("Pacific/Galapagos","Gal\u00e1pagos");
     m_TimezoneRes.put("Pacific/Gambier","Gambier");
     m_TimezoneRes.put("Pacific/Guadalcanal","Guadalcanal");
     m_TimezoneRes.put("Pacific/Guam","Guame");
     m_TimezoneRes.put("Pacific/Honolulu","Honolulu");
     m_TimezoneRes.put("Pacific/Johnston","Johnston");
     m_TimezoneRes.put("Pacific/Kiritimati","Quiribati");
     m_TimezoneRes.put("Pacific/Kosrae","Kosrae");
     m_TimezoneRes.put("Pacific/Kwajalein","Kwajalein");
     m_TimezoneRes.put("Pacific/Majuro","Majuro");
     m_TimezoneRes.put("Pacific/Marquesas","Ilhas Marquesas");
     m_TimezoneRes.put("Pacific/Midway","Midway");
     m_TimezoneRes.put("Pacific/Nauru","Nauru");
     m_TimezoneRes.put("Pacific/Niue","Niue");
     m_TimezoneRes.put("Pacific/Norfolk","Ilha Norfolk");
     m_TimezoneRes.put("Pacific/Noumea","Noum\u00e9a");
     m_TimezoneRes.put("Pacific/Pago_Pago","Pago Pago");
     m_TimezoneRes.put("Pacific/Palau","Palau");
     m_TimezoneRes.put("Pacific/Pitcairn","Pitcairn");
     m_TimezoneRes.put("Pacific/Ponape","Ponape");
     m_TimezoneRes.put("Pacific/Port_Moresby","Port Moresby");
     m_TimezoneRes.put("Pacific/Rarotonga","Rarotonga");
     m_TimezoneRes.put("Pacific/Saipan","Saipan");
     m_TimezoneRes.put("Pacific/Tahiti","Taiti");
     m_TimezoneRes.put("Pacific/Tarawa","Tarawa");
     m_TimezoneRes.put("Pacific/Tongatapu","Tongatapu");
     m_TimezoneRes.put("Pacific/Truk","Truk");
     m_TimezoneRes.put("Pacific/Wake","Wake");
     m_TimezoneRes.put("Pacific/Wallis","Wallis");
     m_TimezoneRes.put("Pacific/Yap","Yap");
     // Last entry of the table. Hashtable keeps no insertion order, so new zones can go anywhere
     // in the block without changing lookups. An Enumeration over the keys does not come back in
     // this alphabetical order, and a caller that lists zones must sort them itself.
     m_TimezoneRes.put("WET","WET");
  }
  /**
   * ListResourceBundle calls this when it first needs a key. Each call builds a new outer array,
   * but the Hashtable placed in it is the shared static one rather than a copy. Any caller that
   * changes the table changes it for every user of this bundle in the same class loader.
   */
  public Object[][] getContents()
  {
    // The date masks are written in java.text.SimpleDateFormat pattern syntax. Text between single
    // quotes is printed literally, so ' de ' yields " de " between fields. EEEE is the full
    // weekday name, MMMM the full month name, MMM the short month, and yy versus yyyy chooses two
    // or four year digits. For example, day five prints as "5" under the unpadded d of the long
    // mask and as "05" under the short mask's dd. The AM/PM, digit, separator and start-of-week
    // entries are stored as strings, not numbers, so any consumer has to parse them. The trailing
    // comma after the last row is legal in a Java array initializer and adds no empty pair.
    return new Object[][]
    {
      {"Date_Short_Format_Mask", "dd-MM-yyyy"},
      {"Date_Long_Format_Mask", "EEEE, d' de 'MMMM' de 'yyyy"},
      {"Date_Medium_Format_Mask", "d/MMM/yy"},
      {"Date_Month_Year_Format_Mask", "MMMM' de 'yyyy"},
      {"Date_Dow_Month_Day_Format_Mask", "EEEE, d' de 'MMMM"},
      {"Time_AM_PM_Position","0"},
      {"Time_PM_Symbol","PM"},
      {"Time_AM_Symbol","AM"},
      {"Time_AM_PM","1"},
      {"Time_Digit","1"},
      {"Time_Separator",":"},
      {"Calendar_Start_Dow","2"},
      {"Time Zone Resources", m_TimezoneRes},

    };
  }
}
