/*
 * Supplies date and time formatting settings and a table of display labels for time zone
 * identifiers, packaged as a list resource bundle under the hr locale suffix. A static block fills
 * a shared Hashtable once, mapping each zone identifier to its label. getContents then returns
 * that table, together with twelve string settings, as the key and value pairs that
 * ListResourceBundle indexes. Instance methods run only after class initialization has finished,
 * so the table is fully filled before any bundle lookup reads it. Every instance hands out the
 * same table object.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Extends ListResourceBundle, which calls getContents and builds its own lookup from the returned
 * pairs, so the class holds no lookup logic itself. Its static initializers also call
 * VersionInfo.recordClassVersion once, when the class is first initialized, and store the boolean
 * it returns in RCS_ID_RECORDED.
 */
public class LocaleElements_hr extends ListResourceBundle
{

  /**
   * ResourceBundle.getBundle creates bundle classes through a public no-argument constructor, so
   * this one must stay public and parameterless even though it does nothing. Creating the first
   * instance triggers the static initialization that fills the time zone table.
   */
  public LocaleElements_hr()
  {
  }

  /**
   * ListResourceBundle calls this when it first needs its entries and keeps its own map of the
   * pairs, so building a new array on each call costs little. Each row is a key followed by its
   * value, and a null key or value in any row makes that loading throw NullPointerException. Only
   * the array is new on each call; the table in the last row is the same object every time.
   */
  public Object[][] getContents()
  {
    // The masks use SimpleDateFormat-style letters: yyyy is a four-digit year, MM a two-digit
    // month number, MMMM the full month name and dd a two-digit day, so month 3 and day 7 appear
    // as 03 and 07 with dots between the fields. Numeric settings are stored as strings, so
    // readers must parse them. The last key contains spaces, unlike the others, and its value is a
    // Hashtable, so it has to be fetched with getObject; getString would throw ClassCastException.
    return new Object[][] {
       
          {"Date_Short_Format_Mask", "yyyy.MM.dd"},
          {"Date_Long_Format_Mask", "yyyy. MMMM dd"},
          {"Date_Medium_Format_Mask", "yyyy.MM.dd"},
          {"Date_Month_Year_Format_Mask", "yyyy. MMMM"},
          {"Date_Dow_Month_Day_Format_Mask", "MMMM dd"},
          {"Time_AM_PM_Position", "0"},
          {"Time_PM_Symbol", "PM"},
          {"Time_AM_Symbol", "AM"},
          {"Time_AM_PM","1"},
          {"Time_Digit", "0"},
          {"Time_Separator", ":"},
          {"Calendar_Start_Dow","1"},
          {"Time Zone Resources", m_TimezoneRes }
    };
  }

//
// Constants for the bundle
//

// Version header string of this source file
public static final String RCS_ID =
  "$Header: LocaleElements_hr.java 120.0 2005/05/07 08:25:15 appldev noship $";

// Records the version string of this source file
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");



/**
 * Maps zone identifiers to display labels. It is raw-typed, so puts accept any Object, with no
 * compile-time check that keys and labels are strings. Being static, one table serves every
 * instance. Because getContents hands out this same reference, a put or remove by any caller would
 * change the labels all callers see. Hashtable methods are synchronized, so concurrent reads and
 * writes do not corrupt its structure.
 */
private static Hashtable m_TimezoneRes = new Hashtable();
/**
 * Runs once during class initialization. It must stay below the field declaration, because static
 * initializers run in source order and the table has to exist before put is called on it.
 */
static
  {

    // Each key is a region/location identifier in the form used by java.util.TimeZone, and each
    // value is the label shown for it. Many labels repeat the location part of the key unchanged,
    // while others use a different spelling, such as the one for Cairo below.
    m_TimezoneRes.put("Africa/Abidjan","Abidjan");

    m_TimezoneRes.put("Africa/Accra","Accra");

    m_TimezoneRes.put("Africa/Addis_Ababa","Adis Abeba");

    m_TimezoneRes.put("Africa/Algiers","Alžir");

    m_TimezoneRes.put("Africa/Asmera","Asmara");

    m_TimezoneRes.put("Africa/Bamako","Bamako");

    m_TimezoneRes.put("Africa/Bangui","Bangui");

    m_TimezoneRes.put("Africa/Banjul","Banjul");

    m_TimezoneRes.put("Africa/Bissau","Bissau");

    m_TimezoneRes.put("Africa/Blantyre","Blantyre");

    m_TimezoneRes.put("Africa/Brazzaville","Brazzaville");

    m_TimezoneRes.put("Africa/Bujumbura","Bujumbura");

    m_TimezoneRes.put("Africa/Cairo","Kairo");

    m_TimezoneRes.put("Africa/Casablanca","Casablanca");

    m_TimezoneRes.put("Africa/Ceuta","Ceuta");

    m_TimezoneRes.put("Africa/Conakry","Conakry");

    m_TimezoneRes.put("Africa/Dakar","Dakar");

    m_TimezoneRes.put("Africa/Dar_es_Salaam","Dar es Salaam");

    m_TimezoneRes.put("Africa/Djibouti","Džibuti");

    m_TimezoneRes.put("Africa/Douala","Douala");

    m_TimezoneRes.put("Africa/El_Aaiun","El Aaiun");

    m_TimezoneRes.put("Africa/Freetown","Freetown");

    m_TimezoneRes.put("Africa/Gaborone","Gaborone");

    m_TimezoneRes.put("Africa/Harare","Harare");

    m_TimezoneRes.put("Africa/Johannesburg","Johannesburg");

    m_TimezoneRes.put("Africa/Kampala","Kampala");

    m_TimezoneRes.put("Africa/Khartoum","Kartum");

    m_TimezoneRes.put("Africa/Kigali","Kigali");

    m_TimezoneRes.put("Africa/Kinshasa","Kinšasa");

    m_TimezoneRes.put("Africa/Lagos","Lagos");

    m_TimezoneRes.put("Africa/Libreville","Libreville");

    m_TimezoneRes.put("Africa/Lome","Lome");

    m_TimezoneRes.put("Africa/Luanda","Luanda");

    m_TimezoneRes.put("Africa/Lubumbashi","Lubumbaši");

    m_TimezoneRes.put("Africa/Lusaka","Lusaka");

    m_TimezoneRes.put("Africa/Malabo","Malabo");

    m_TimezoneRes.put("Africa/Maputo","Maputo");

    m_TimezoneRes.put("Africa/Maseru","Maseru");

    m_TimezoneRes.put("Africa/Mbabane","Mbabane");

    m_TimezoneRes.put("Africa/Mogadishu","Mogadiš");

    m_TimezoneRes.put("Africa/Monrovia","Monrovia");

    m_TimezoneRes.put("Africa/Nairobi","Nairobi");

    m_TimezoneRes.put("Africa/Ndjamena","Ndjamena");

    m_TimezoneRes.put("Africa/Niamey","Niamey");

    m_TimezoneRes.put("Africa/Nouakchott","Nouakchott");

    m_TimezoneRes.put("Africa/Ouagadougou","Ouagadougou");

    m_TimezoneRes.put("Africa/Porto-Novo","Porto-Novo");

    m_TimezoneRes.put("Africa/Sao_Tome","Sao Tome");

    m_TimezoneRes.put("Africa/Timbuktu","Timbuktu");

    m_TimezoneRes.put("Africa/Tripoli","Tripoli");

    m_TimezoneRes.put("Africa/Tunis","Tunis");

    m_TimezoneRes.put("Africa/Windhoek","Windhoek");

    m_TimezoneRes.put("America/Adak","Adak");

    m_TimezoneRes.put("America/Anchorage","Anchorage");

    m_TimezoneRes.put("America/Anguilla","Angvila");

    m_TimezoneRes.put("America/Antigua","Antigva");

    m_TimezoneRes.put("America/Araguaina","Araguaina");

    m_TimezoneRes.put("America/Aruba","Aruba");

    m_TimezoneRes.put("America/Asuncion","Asuncion");

    m_TimezoneRes.put("America/Barbados","Barbados");

    m_TimezoneRes.put("America/Belem","Belem");

    m_TimezoneRes.put("America/Belize","Belize");

    m_TimezoneRes.put("America/Boa_Vista","Boa Vista");

    m_TimezoneRes.put("America/Bogota","Bogota");

    m_TimezoneRes.put("America/Boise","Boise");

    m_TimezoneRes.put("America/Buenos_Aires","Buenos Aires");

    m_TimezoneRes.put("America/Cambridge_Bay","Cambridge Bay");

    m_TimezoneRes.put("America/Cancun","Cancun");

    m_TimezoneRes.put("America/Caracas","Caracas");

    m_TimezoneRes.put("America/Catamarca","Catamarca");

    m_TimezoneRes.put("America/Cayenne","Cayenne");

    m_TimezoneRes.put("America/Cayman","Cayman");

    // This key and the Denver, Los_Angeles and New_York keys get a region-wide label with a
    // country suffix instead of a city name, so those four labels do not follow the location part
    // of their keys.
    m_TimezoneRes.put("America/Chicago","Central Time - SAD");

    m_TimezoneRes.put("America/Chihuahua","Chihuahua");

    m_TimezoneRes.put("America/Cordoba","Kordoba");

    m_TimezoneRes.put("America/Costa_Rica","Kostarika");

    m_TimezoneRes.put("America/Cuiaba","Cuiaba");

    m_TimezoneRes.put("America/Curacao","Curacao");

    m_TimezoneRes.put("America/Dawson","Dawson");

    m_TimezoneRes.put("America/Dawson_Creek","Dawson Creek");

    m_TimezoneRes.put("America/Denver","Mountain Time - SAD");

    m_TimezoneRes.put("America/Detroit","Detroit");

    m_TimezoneRes.put("America/Dominica","Dominica");

    m_TimezoneRes.put("America/Edmonton","Edmonton");

    m_TimezoneRes.put("America/El_Salvador","El Salvador");

    m_TimezoneRes.put("America/Fortaleza","Fortaleza");

    m_TimezoneRes.put("America/Glace_Bay","Glace Bay");

    m_TimezoneRes.put("America/Godthab","Godthab");

    m_TimezoneRes.put("America/Goose_Bay","Goose Bay");

    m_TimezoneRes.put("America/Grand_Turk","Grand Turk");

    m_TimezoneRes.put("America/Grenada","Grenada");

    m_TimezoneRes.put("America/Guadeloupe","Guadeloupe");

    m_TimezoneRes.put("America/Guatemala","Gvatemala");

    m_TimezoneRes.put("America/Guayaquil","Guayaquil");

    m_TimezoneRes.put("America/Guyana","Gvajana");

    m_TimezoneRes.put("America/Halifax","Halifax");

    m_TimezoneRes.put("America/Havana","Havana");

    m_TimezoneRes.put("America/Hermosillo","Hermosillo");

    // Keys with a second slash keep everything after the first slash as their label. This value
    // and the other two Indiana labels therefore still contain a slash, unlike the single-slash
    // America entries.
    m_TimezoneRes.put("America/Indiana/Knox","Indiana/Knox");

    m_TimezoneRes.put("America/Indiana/Marengo","Indiana/Marengo");

    m_TimezoneRes.put("America/Indiana/Vevay","Indiana/Vevay");

    m_TimezoneRes.put("America/Indianapolis","Indianapolis");

    m_TimezoneRes.put("America/Inuvik","Inuvik");

    m_TimezoneRes.put("America/Iqaluit","Iqaluit");

    m_TimezoneRes.put("America/Jamaica","Jamajka");

    m_TimezoneRes.put("America/Jujuy","Jujuy");

    m_TimezoneRes.put("America/Juneau","Juneau");

    m_TimezoneRes.put("America/La_Paz","La Paz");

    m_TimezoneRes.put("America/Lima","Lima");

    m_TimezoneRes.put("America/Los_Angeles","Pacific Time - SAD");

    m_TimezoneRes.put("America/Louisville","Louisville");

    m_TimezoneRes.put("America/Maceio","Maceio");

    m_TimezoneRes.put("America/Managua","Managua");

    m_TimezoneRes.put("America/Manaus","Manaus");

    m_TimezoneRes.put("America/Martinique","Martinik");

    m_TimezoneRes.put("America/Mazatlan","Mazatlan");

    m_TimezoneRes.put("America/Mendoza","Mendoza");

    m_TimezoneRes.put("America/Menominee","Menominee");

    m_TimezoneRes.put("America/Mexico_City","Ciudad de Mexico");

    m_TimezoneRes.put("America/Miquelon","Sveti Petar i Mikleon");

    m_TimezoneRes.put("America/Montevideo","Montevideo");

    m_TimezoneRes.put("America/Montreal","Montreal");

    m_TimezoneRes.put("America/Montserrat","Montserrat");

    m_TimezoneRes.put("America/Nassau","Nassau");

    m_TimezoneRes.put("America/New_York","Eastern Time - SAD");

    m_TimezoneRes.put("America/Nipigon","Nipigon");

    m_TimezoneRes.put("America/Nome","Nome");

    m_TimezoneRes.put("America/Noronha","Noronha");

    m_TimezoneRes.put("America/Panama","Panama");

    m_TimezoneRes.put("America/Pangnirtung","Pangnirtung");

    m_TimezoneRes.put("America/Paramaribo","Paramaribo");

    m_TimezoneRes.put("America/Phoenix","Phoenix");

    m_TimezoneRes.put("America/Port-au-Prince","Port-au-Prince");

    m_TimezoneRes.put("America/Port_of_Spain","Port of Spain");

    m_TimezoneRes.put("America/Porto_Acre","Porto Acre");

    m_TimezoneRes.put("America/Porto_Velho","Porto Velho");

    m_TimezoneRes.put("America/Puerto_Rico","Portoriko");

    m_TimezoneRes.put("America/Rainy_River","Rainy River");

    m_TimezoneRes.put("America/Rankin_Inlet","Rankin Inlet");

    m_TimezoneRes.put("America/Regina","Regina");

    m_TimezoneRes.put("America/Rosario","Rosario");

    m_TimezoneRes.put("America/Santiago","Santiago");

    m_TimezoneRes.put("America/Santo_Domingo","Santo Domingo");

    m_TimezoneRes.put("America/Sao_Paulo","Sao Paolo");

    m_TimezoneRes.put("America/Scoresbysund","Scoresbysund");

    // Underscores in keys become spaces in labels, as St_Johns becomes St Johns. A lookup must
    // still use the underscore form of the key, because the table matches keys exactly.
    m_TimezoneRes.put("America/St_Johns","St Johns");

    m_TimezoneRes.put("America/St_Kitts","Sveti Kristofor i Nevis");

    m_TimezoneRes.put("America/St_Lucia","Sveta Lucija");

    m_TimezoneRes.put("America/St_Thomas","St Thomas");

    m_TimezoneRes.put("America/St_Vincent","Sveti Vincent i Grenadini");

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

    m_TimezoneRes.put("Antarctica/DumontDUrville","DumontDUrville");

    m_TimezoneRes.put("Antarctica/Mawson","Mawson");

    m_TimezoneRes.put("Antarctica/McMurdo","McMurdo");

    m_TimezoneRes.put("Antarctica/Palmer","Palmer");

    m_TimezoneRes.put("Antarctica/Syowa","Syowa");

    // Entries are written grouped by region prefix in alphabetical order, but a Hashtable keeps
    // neither insertion nor sorted order. Iterating its keys or entries yields them in hash order,
    // so a caller that lists zones in order must sort them itself.
    m_TimezoneRes.put("Asia/Aden","Aden");

    m_TimezoneRes.put("Asia/Almaty","Almaty");

    m_TimezoneRes.put("Asia/Amman","Amman");

    m_TimezoneRes.put("Asia/Anadyr","Anadyr");

    m_TimezoneRes.put("Asia/Aqtau","Aqtau");

    m_TimezoneRes.put("Asia/Aqtobe","Aqtobe");

    m_TimezoneRes.put("Asia/Ashkhabad","Ašhabad");

    m_TimezoneRes.put("Asia/Baghdad","Bagdad");

    m_TimezoneRes.put("Asia/Bahrain","Bahrein");

    m_TimezoneRes.put("Asia/Baku","Baku");

    // Hashtable.get returns null for an identifier that has no entry here, and keys must match
    // exactly, including case. A caller asking for a zone that is missing from this list gets null
    // rather than a label and needs its own fallback.
    m_TimezoneRes.put("Asia/Bangkok","Bangkok");

    m_TimezoneRes.put("Asia/Beirut","Bejrut");

    m_TimezoneRes.put("Asia/Bishkek","Biškek");

    m_TimezoneRes.put("Asia/Brunei","Brunej");

    m_TimezoneRes.put("Asia/Calcutta","Calcutta");

    m_TimezoneRes.put("Asia/Chungking","Chungking");

    m_TimezoneRes.put("Asia/Colombo","Kolombo");

    m_TimezoneRes.put("Asia/Dacca","Dacca");

    m_TimezoneRes.put("Asia/Damascus","Damask");

    m_TimezoneRes.put("Asia/Dili","Dili");

    m_TimezoneRes.put("Asia/Dubai","Dubai");

    m_TimezoneRes.put("Asia/Dushanbe","Dušanbe");

    m_TimezoneRes.put("Asia/Gaza","Gaza");

    m_TimezoneRes.put("Asia/Harbin","Harbin");

    m_TimezoneRes.put("Asia/Hong_Kong","Hong Kong");

    m_TimezoneRes.put("Asia/Hovd","Hovd");

    m_TimezoneRes.put("Asia/Irkutsk","Irkutsk");

    m_TimezoneRes.put("Asia/Jakarta","Džakarta");

    m_TimezoneRes.put("Asia/Jayapura","Jayapura");

    m_TimezoneRes.put("Asia/Jerusalem","Jeruzalem");

    m_TimezoneRes.put("Asia/Kabul","Kabul");

    m_TimezoneRes.put("Asia/Kamchatka","Kamčatka");

    m_TimezoneRes.put("Asia/Karachi","Karači");

    m_TimezoneRes.put("Asia/Kashgar","Kašgar");

    m_TimezoneRes.put("Asia/Katmandu","Katmandu");

    m_TimezoneRes.put("Asia/Krasnoyarsk","Krasnojarsk");

    m_TimezoneRes.put("Asia/Kuala_Lumpur","Kuala Lumpur");

    m_TimezoneRes.put("Asia/Kuching","Kuching");

    m_TimezoneRes.put("Asia/Kuwait","Kuvajt");

    m_TimezoneRes.put("Asia/Macao","Makao");

    m_TimezoneRes.put("Asia/Magadan","Magadan");

    m_TimezoneRes.put("Asia/Manila","Manila");

    m_TimezoneRes.put("Asia/Muscat","Muscat");

    m_TimezoneRes.put("Asia/Nicosia","Nikozija");

    m_TimezoneRes.put("Asia/Novosibirsk","Novosibirsk");

    m_TimezoneRes.put("Asia/Omsk","Omsk");

    m_TimezoneRes.put("Asia/Phnom_Penh","Pnom Pen");

    m_TimezoneRes.put("Asia/Pyongyang","Pjongjang");

    m_TimezoneRes.put("Asia/Qatar","Katar");

    m_TimezoneRes.put("Asia/Rangoon","Rangun");

    m_TimezoneRes.put("Asia/Riyadh","Riyad");

    m_TimezoneRes.put("Asia/Saigon","Sajgon");

    m_TimezoneRes.put("Asia/Samarkand","Samarkand");

    m_TimezoneRes.put("Asia/Seoul","Seul");

    m_TimezoneRes.put("Asia/Shanghai","Šangaj");

    m_TimezoneRes.put("Asia/Singapore","Singapur");

    m_TimezoneRes.put("Asia/Taipei","Tajpeh");

    m_TimezoneRes.put("Asia/Tashkent","Taškent");

    m_TimezoneRes.put("Asia/Tbilisi","Tbilisi");

    m_TimezoneRes.put("Asia/Tehran","Teheran");

    m_TimezoneRes.put("Asia/Thimbu","Thimphu");

    m_TimezoneRes.put("Asia/Tokyo","Tokio");

    m_TimezoneRes.put("Asia/Ujung_Pandang","Ujung Pandang");

    m_TimezoneRes.put("Asia/Ulaanbaatar","Ulan Bator");

    m_TimezoneRes.put("Asia/Urumqi","Urumqi");

    m_TimezoneRes.put("Asia/Vientiane","Vientiane");

    m_TimezoneRes.put("Asia/Vladivostok","Vladivostok");

    m_TimezoneRes.put("Asia/Yakutsk","Jakutsk");

    m_TimezoneRes.put("Asia/Yekaterinburg","Jekaterinburg");

    m_TimezoneRes.put("Asia/Yerevan","Jerevan");

    m_TimezoneRes.put("Atlantic/Azores","Azorsko otočje");

    m_TimezoneRes.put("Atlantic/Bermuda","Bermudsko otočje");

    m_TimezoneRes.put("Atlantic/Canary","Kanarsko otočje");

    m_TimezoneRes.put("Atlantic/Cape_Verde","Kabo Verde");

    m_TimezoneRes.put("Atlantic/Faeroe","Farsko otočje");

    m_TimezoneRes.put("Atlantic/Jan_Mayen","Jan Mayen");

    m_TimezoneRes.put("Atlantic/Madeira","Madeira");

    m_TimezoneRes.put("Atlantic/Reykjavik","Rejkjavik");

    m_TimezoneRes.put("Atlantic/South_Georgia","Južna Džordžija");

    m_TimezoneRes.put("Atlantic/St_Helena","Sveta Helena");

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

    m_TimezoneRes.put("Australia/Sydney","Sydney");

    // Keys with no region prefix map to an identical string: this one, EET, GMT, MET and WET.
    // Their label is the abbreviation itself.
    m_TimezoneRes.put("CET","CET");

    m_TimezoneRes.put("EET","EET");

    m_TimezoneRes.put("Europe/Amsterdam","Amsterdam");

    m_TimezoneRes.put("Europe/Andorra","Andora");

    m_TimezoneRes.put("Europe/Athens","Atena");

    m_TimezoneRes.put("Europe/Belfast","Belfast");

    m_TimezoneRes.put("Europe/Belgrade","Beograd");

    m_TimezoneRes.put("Europe/Berlin","Berlin");

    m_TimezoneRes.put("Europe/Brussels","Bruxelles");

    m_TimezoneRes.put("Europe/Bucharest","Bukurešt");

    m_TimezoneRes.put("Europe/Budapest","Budimpešta");

    m_TimezoneRes.put("Europe/Chisinau","Chisinau");

    m_TimezoneRes.put("Europe/Copenhagen","Kopenhagen");

    m_TimezoneRes.put("Europe/Dublin","Dublin");

    m_TimezoneRes.put("Europe/Gibraltar","Gibraltar");

    m_TimezoneRes.put("Europe/Helsinki","Helsinki");

    m_TimezoneRes.put("Europe/Istanbul","Istanbul");

    m_TimezoneRes.put("Europe/Kaliningrad","Kalinjingrad");

    m_TimezoneRes.put("Europe/Kiev","Kijev");

    m_TimezoneRes.put("Europe/Lisbon","Lisabon");

    m_TimezoneRes.put("Europe/London","London");

    m_TimezoneRes.put("Europe/Luxembourg","Luksemburg");

    m_TimezoneRes.put("Europe/Madrid","Madrid");

    m_TimezoneRes.put("Europe/Malta","Malta");

    m_TimezoneRes.put("Europe/Minsk","Minsk");

    m_TimezoneRes.put("Europe/Monaco","Monako");

    m_TimezoneRes.put("Europe/Moscow","Moskva");

    m_TimezoneRes.put("Europe/Oslo","Oslo");

    m_TimezoneRes.put("Europe/Paris","Pariz");

    m_TimezoneRes.put("Europe/Prague","Prag");

    m_TimezoneRes.put("Europe/Riga","Riga");

    m_TimezoneRes.put("Europe/Rome","Rim");

    m_TimezoneRes.put("Europe/Samara","Samara");

    m_TimezoneRes.put("Europe/Simferopol","Simferopol");

    m_TimezoneRes.put("Europe/Sofia","Sofija");

    m_TimezoneRes.put("Europe/Stockholm","Stockholm");

    m_TimezoneRes.put("Europe/Tallinn","Tallinn");

    m_TimezoneRes.put("Europe/Tirane","Tirana");

    m_TimezoneRes.put("Europe/Tiraspol","Tiraspol");

    m_TimezoneRes.put("Europe/Uzhgorod","Užgorod");

    m_TimezoneRes.put("Europe/Vaduz","Vaduz");

    m_TimezoneRes.put("Europe/Vienna","Beč");

    m_TimezoneRes.put("Europe/Vilnius","Vilnius");

    m_TimezoneRes.put("Europe/Warsaw","Varšava");

    m_TimezoneRes.put("Europe/Zaporozhye","Zaporože");

    m_TimezoneRes.put("Europe/Zurich","Zurich");

    // Like the other prefix-less keys, GMT is shown by its abbreviation. It sits between the
    // Europe and Indian groups because the entries are ordered alphabetically by key.
    m_TimezoneRes.put("GMT","GMT");

    m_TimezoneRes.put("Indian/Antananarivo","Antananarivo");

    m_TimezoneRes.put("Indian/Chagos","Chagos");

    m_TimezoneRes.put("Indian/Christmas","Božićni otok");

    m_TimezoneRes.put("Indian/Cocos","Kokosovi otoci");

    m_TimezoneRes.put("Indian/Comoro","Comoro");

    m_TimezoneRes.put("Indian/Kerguelen","Otočje Kerguelen");

    m_TimezoneRes.put("Indian/Mahe","Mahe");

    m_TimezoneRes.put("Indian/Maldives","Maldivski otoci");

    m_TimezoneRes.put("Indian/Mauritius","Mauricijus");

    m_TimezoneRes.put("Indian/Mayotte","Mayotte");

    m_TimezoneRes.put("Indian/Reunion","Reunion");

    m_TimezoneRes.put("MET","MET");

    m_TimezoneRes.put("Pacific/Apia","Apia");

    m_TimezoneRes.put("Pacific/Auckland","Auckland");

    m_TimezoneRes.put("Pacific/Chatham","Chatham");

    m_TimezoneRes.put("Pacific/Easter","Uskršnji otoci");

    m_TimezoneRes.put("Pacific/Efate","Efate");

    m_TimezoneRes.put("Pacific/Enderbury","Enderbury");

    m_TimezoneRes.put("Pacific/Fakaofo","Fakaofo");

    m_TimezoneRes.put("Pacific/Fiji","Fidži");

    m_TimezoneRes.put("Pacific/Funafuti","Funafuti");

    m_TimezoneRes.put("Pacific/Galapagos","Galapagos");

    m_TimezoneRes.put("Pacific/Gambier","Gambier");

    m_TimezoneRes.put("Pacific/Guadalcanal","Guadalcanal");

    m_TimezoneRes.put("Pacific/Guam","Guam");

    m_TimezoneRes.put("Pacific/Honolulu","Honolulu");

    m_TimezoneRes.put("Pacific/Johnston","Johnston");

    m_TimezoneRes.put("Pacific/Kiritimati","Kiritimati");

    m_TimezoneRes.put("Pacific/Kosrae","Kosrae");

    m_TimezoneRes.put("Pacific/Kwajalein","Kwajalein");

    m_TimezoneRes.put("Pacific/Majuro","Majuro");

    m_TimezoneRes.put("Pacific/Marquesas","Otočje Marquesas");

    m_TimezoneRes.put("Pacific/Midway","Midvejsko otočje");

    m_TimezoneRes.put("Pacific/Nauru","Nauru");

    m_TimezoneRes.put("Pacific/Niue","Niue");

    m_TimezoneRes.put("Pacific/Norfolk","Otok Norfolk");

    m_TimezoneRes.put("Pacific/Noumea","Noumea");

    m_TimezoneRes.put("Pacific/Pago_Pago","Pago Pago");

    m_TimezoneRes.put("Pacific/Palau","Palau");

    m_TimezoneRes.put("Pacific/Pitcairn","Pitkern");

    m_TimezoneRes.put("Pacific/Ponape","Ponape");

    m_TimezoneRes.put("Pacific/Port_Moresby","Port Moresby");

    m_TimezoneRes.put("Pacific/Rarotonga","Rarotonga");

    m_TimezoneRes.put("Pacific/Saipan","Saipan");

    m_TimezoneRes.put("Pacific/Tahiti","Tahiti");

    m_TimezoneRes.put("Pacific/Tarawa","Tarawa");

    m_TimezoneRes.put("Pacific/Tongatapu","Tongatapu");

    m_TimezoneRes.put("Pacific/Truk","Truk");

    m_TimezoneRes.put("Pacific/Wake","Otočje Vejk");

    m_TimezoneRes.put("Pacific/Wallis","Otok Wallis");

    m_TimezoneRes.put("Pacific/Yap","Yap");

    // Last entry of the table. Hashtable.put silently replaces the value of a key that is already
    // present, so adding a key that appears above overrides the earlier label without any error. A
    // null key or value throws NullPointerException here, inside class initialization, which
    // surfaces as ExceptionInInitializerError and leaves the class unusable for later loads.
    m_TimezoneRes.put("WET","WET");

  }

}
