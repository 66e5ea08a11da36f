/*
 * Supplies Vietnamese-locale calendar and time settings as a Java ListResourceBundle: date format
 * masks, AM/PM symbols and flags, a time separator, a start-of-week value, and a table of display
 * names for time zone IDs. A static initializer fills one shared Hashtable, from time zone ID to
 * display text, while the class is initialized, so the table is complete before any instance can
 * hand it out. getContents builds a fresh key/value array on each call and puts that same
 * Hashtable under the key "Time Zone Resources", so every lookup of that key reaches the one
 * static table. Class initialization also passes the version header to VersionInfo.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * ListResourceBundle calls getContents the first time a key is looked up and answers getObject or
 * getString from the pairs it returns; ResourceBundle.getBundle finds this class by its _vi suffix
 * when a Vietnamese locale is requested under the LocaleElements base name. getString casts its
 * result to String, so the "Time Zone Resources" entry, which is a Hashtable, has to be read with
 * getObject.
 */
public class LocaleElements_vi extends ListResourceBundle
{
   /**
    * Source control header kept as a constant; it is the first argument handed to
    * VersionInfo.recordClassVersion just below, together with this class's package name.
    */
   public static final String RCS_ID="$Header: LocaleElements_vi.java 120.1 2006/03/29 13:48:58 jdoe noship $";
   /**
    * The initializer is a method call rather than a constant, so it runs once during class
    * initialization, and ahead of the time zone block below because static initializers run in
    * textual order; the returned boolean is simply stored in this field.
    */
   public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

       /**
        * Maps a time zone ID string to the text shown for it in this locale. Being static, it is
        * built once per loading of the class and shared by every instance; getContents hands out
        * this same object rather than a copy, so a change made through a returned reference is
        * seen by all later lookups. Hashtable synchronizes each call, throws NullPointerException
        * on a null key or value, and a repeated key replaces the earlier value.
        */
       private static Hashtable timezoneRes  = new Hashtable();

     static {
// This block must stay after the field declaration: static initializers run in textual order, and
// the field's own initializer creates the Hashtable these calls fill. Keys use the Area/City form
// of java.util.TimeZone IDs; for most entries the value is just the city part with underscores
// turned into spaces, so Africa/Addis_Ababa gives Addis Ababa.
timezoneRes.put("Africa/Abidjan","Abidjan");
timezoneRes.put("Africa/Accra","Accra");
timezoneRes.put("Africa/Addis_Ababa","Addis Ababa");
timezoneRes.put("Africa/Algiers","Algiers");
timezoneRes.put("Africa/Asmera","Asmera");
timezoneRes.put("Africa/Bamako","Bamako");
timezoneRes.put("Africa/Bangui","Bangui");
timezoneRes.put("Africa/Banjul","Banjul");
timezoneRes.put("Africa/Bissau","Bissau");
timezoneRes.put("Africa/Blantyre","Blantyre");
timezoneRes.put("Africa/Brazzaville","Brazzaville");
timezoneRes.put("Africa/Bujumbura","Bujumbura");
timezoneRes.put("Africa/Cairo","Cairo");
timezoneRes.put("Africa/Casablanca","Casablanca");
timezoneRes.put("Africa/Ceuta","Ceuta");
timezoneRes.put("Africa/Conakry","Conakry");
timezoneRes.put("Africa/Dakar","Dakar");
timezoneRes.put("Africa/Dar_es_Salaam","Dar es Salaam");
timezoneRes.put("Africa/Djibouti","Djibouti");
timezoneRes.put("Africa/Douala","Douala");
timezoneRes.put("Africa/El_Aaiun","El Aaiun");
timezoneRes.put("Africa/Freetown","Freetown");
timezoneRes.put("Africa/Gaborone","Gaborone");
timezoneRes.put("Africa/Harare","Harare");
timezoneRes.put("Africa/Johannesburg","Johannesburg");
timezoneRes.put("Africa/Kampala","Kampala");
timezoneRes.put("Africa/Khartoum","Khartoum");
timezoneRes.put("Africa/Kigali","Kigali");
timezoneRes.put("Africa/Kinshasa","Kinshasa");
timezoneRes.put("Africa/Lagos","Lagos");
timezoneRes.put("Africa/Libreville","Libreville");
timezoneRes.put("Africa/Lome","Lome");
timezoneRes.put("Africa/Luanda","Luanda");
timezoneRes.put("Africa/Lubumbashi","Lubumbashi");
timezoneRes.put("Africa/Lusaka","Lusaka");
timezoneRes.put("Africa/Malabo","Malabo");
timezoneRes.put("Africa/Maputo","Maputo");
timezoneRes.put("Africa/Maseru","Maseru");
timezoneRes.put("Africa/Mbabane","Mbabane");
timezoneRes.put("Africa/Mogadishu","Mogadishu");
timezoneRes.put("Africa/Monrovia","Monrovia");
timezoneRes.put("Africa/Nairobi","Nairobi");
timezoneRes.put("Africa/Ndjamena","Ndjamena");
timezoneRes.put("Africa/Niamey","Niamey");
timezoneRes.put("Africa/Nouakchott","Nouakchott");
timezoneRes.put("Africa/Ouagadougou","Ouagadougou");
timezoneRes.put("Africa/Porto-Novo","Porto-Novo");
timezoneRes.put("Africa/Sao_Tome","Sao Tome");
timezoneRes.put("Africa/Timbuktu","Timbuktu");
timezoneRes.put("Africa/Tripoli","Tripoli");
timezoneRes.put("Africa/Tunis","Tunis");
timezoneRes.put("Africa/Windhoek","Windhoek");
// America entries follow the same rule; only underscores become spaces, so hyphenated IDs such as
// America/Port-au-Prince keep their hyphens in the value.
timezoneRes.put("America/Adak","Adak");
timezoneRes.put("America/Anchorage","Anchorage");
timezoneRes.put("America/Anguilla","Anguilla");
timezoneRes.put("America/Antigua","Antigua");
timezoneRes.put("America/Araguaina","Araguaina");
timezoneRes.put("America/Aruba","Aruba");
timezoneRes.put("America/Asuncion","Asuncion");
timezoneRes.put("America/Barbados","Barbados");
timezoneRes.put("America/Belem","Belem");
timezoneRes.put("America/Belize","Belize");
timezoneRes.put("America/Boa_Vista","Boa Vista");
timezoneRes.put("America/Bogota","Bogota");
timezoneRes.put("America/Boise","Boise");
timezoneRes.put("America/Buenos_Aires","Buenos Aires");
timezoneRes.put("America/Cambridge_Bay","Cambridge Bay");
timezoneRes.put("America/Cancun","Cancun");
timezoneRes.put("America/Caracas","Caracas");
timezoneRes.put("America/Catamarca","Catamarca");
timezoneRes.put("America/Cayenne","Cayenne");
timezoneRes.put("America/Cayman","Cayman");
// Some values, such as this one, are not the city name but translated text written with Unicode
// escapes; Java reads each escape as the single character it names, so the source stays plain
// ASCII while the stored string holds the accented letters.
timezoneRes.put("America/Chicago","Gi\u01a1\u0300 Trung t\u00e2m");
timezoneRes.put("America/Chihuahua","Chihuahua");
timezoneRes.put("America/Cordoba","\u0110\u00f4\u0300ng Cordoba");
timezoneRes.put("America/Costa_Rica","Costa Rica");
timezoneRes.put("America/Cuiaba","Cuiaba");
timezoneRes.put("America/Curacao","Curacao");
timezoneRes.put("America/Dawson","Dawson");
timezoneRes.put("America/Dawson_Creek","Dawson Creek");
timezoneRes.put("America/Denver","Gi\u01a1\u0300 theo Khu v\u01b0\u0323c (tr\u01b0\u0300 \u0111i 7 gi\u01a1\u0300)");
timezoneRes.put("America/Detroit","Detroit");
timezoneRes.put("America/Dominica","Dominica");
timezoneRes.put("America/Edmonton","Edmonton");
timezoneRes.put("America/El_Salvador","El Salvador");
timezoneRes.put("America/Fortaleza","Fortaleza");
timezoneRes.put("America/Glace_Bay","Glace Bay");
timezoneRes.put("America/Godthab","Godthab");
timezoneRes.put("America/Goose_Bay","Goose Bay");
timezoneRes.put("America/Grand_Turk","Grand Turk");
timezoneRes.put("America/Grenada","Grenada");
timezoneRes.put("America/Guadeloupe","Guadeloupe");
timezoneRes.put("America/Guatemala","Guatemala");
timezoneRes.put("America/Guayaquil","Guayaquil");
timezoneRes.put("America/Guyana","Guyana");
timezoneRes.put("America/Halifax","Halifax");
timezoneRes.put("America/Havana","Havana");
timezoneRes.put("America/Hermosillo","Hermosillo");
// The three Indiana IDs contain two slashes, and their values keep everything after the first one,
// so the display text still contains a slash, as in Indiana/Knox.
timezoneRes.put("America/Indiana/Knox","Indiana/Knox");
timezoneRes.put("America/Indiana/Marengo","Indiana/Marengo");
timezoneRes.put("America/Indiana/Vevay","Indiana/Vevay");
timezoneRes.put("America/Indianapolis","Indianapolis");
timezoneRes.put("America/Inuvik","Inuvik");
timezoneRes.put("America/Iqaluit","Iqaluit");
timezoneRes.put("America/Jamaica","Jamaica");
timezoneRes.put("America/Jujuy","Jujuy");
timezoneRes.put("America/Juneau","Juneau");
timezoneRes.put("America/La_Paz","La Paz");
timezoneRes.put("America/Lima","Lima");
timezoneRes.put("America/Los_Angeles","Gi\u01a1\u0300 Pacific");
timezoneRes.put("America/Louisville","Louisville");
timezoneRes.put("America/Maceio","Maceio");
timezoneRes.put("America/Managua","Managua");
timezoneRes.put("America/Manaus","Manaus");
timezoneRes.put("America/Martinique","Martinique");
timezoneRes.put("America/Mazatlan","Mazatlan");
timezoneRes.put("America/Mendoza","Mendoza");
timezoneRes.put("America/Menominee","Menominee");
timezoneRes.put("America/Mexico_City","Mexico City");
timezoneRes.put("America/Miquelon","Miquelon");
timezoneRes.put("America/Montevideo","Montevideo");
timezoneRes.put("America/Montreal","Montreal");
timezoneRes.put("America/Montserrat","Montserrat");
timezoneRes.put("America/Nassau","Nassau");
timezoneRes.put("America/New_York","Gi\u01a1\u0300 Ph\u01b0\u01a1ng T\u00e2y");
timezoneRes.put("America/Nipigon","Nipigon");
timezoneRes.put("America/Nome","Nome");
timezoneRes.put("America/Noronha","Noronha");
timezoneRes.put("America/Panama","Panama");
timezoneRes.put("America/Pangnirtung","Pangnirtung");
timezoneRes.put("America/Paramaribo","Paramaribo");
timezoneRes.put("America/Phoenix","Phoenix");
timezoneRes.put("America/Port-au-Prince","Port-au-Prince");
timezoneRes.put("America/Port_of_Spain","Port of Spain");
timezoneRes.put("America/Porto_Acre","Porto Acre");
timezoneRes.put("America/Porto_Velho","Porto Velho");
timezoneRes.put("America/Puerto_Rico","Puerto Rico");
timezoneRes.put("America/Rainy_River","Rainy River");
timezoneRes.put("America/Rankin_Inlet","Rankin Inlet");
timezoneRes.put("America/Regina","Regina");
timezoneRes.put("America/Rosario","Rosario");
timezoneRes.put("America/Santiago","Santiago");
timezoneRes.put("America/Santo_Domingo","Santo Domingo");
timezoneRes.put("America/Sao_Paulo","Sao Paulo");
timezoneRes.put("America/Scoresbysund","Scoresbysund");
timezoneRes.put("America/St_Johns","St Johns");
timezoneRes.put("America/St_Kitts","St Kitts");
timezoneRes.put("America/St_Lucia","St Lucia");
timezoneRes.put("America/St_Thomas","St Thomas");
timezoneRes.put("America/St_Vincent","St Vincent");
timezoneRes.put("America/Swift_Current","Swift Current");
timezoneRes.put("America/Tegucigalpa","Tegucigalpa");
timezoneRes.put("America/Thule","Thule");
timezoneRes.put("America/Thunder_Bay","Thunder Bay");
timezoneRes.put("America/Tijuana","Tijuana");
timezoneRes.put("America/Tortola","Tortola");
timezoneRes.put("America/Vancouver","Vancouver");
timezoneRes.put("America/Whitehorse","Whitehorse");
timezoneRes.put("America/Winnipeg","Winnipeg");
timezoneRes.put("America/Yakutat","Yakutat");
timezoneRes.put("America/Yellowknife","Yellowknife");
// Antarctica station names are stored unchanged, including the run-together DumontDUrville, since
// those IDs have no underscores to replace.
timezoneRes.put("Antarctica/Casey","Casey");
timezoneRes.put("Antarctica/Davis","Davis");
timezoneRes.put("Antarctica/DumontDUrville","DumontDUrville");
timezoneRes.put("Antarctica/Mawson","Mawson");
timezoneRes.put("Antarctica/McMurdo","McMurdo");
timezoneRes.put("Antarctica/Palmer","Palmer");
timezoneRes.put("Antarctica/Syowa","Syowa");
// Worked lookup: getObject("Time Zone Resources") returns this table, and get("Asia/Saigon") on it
// yields "Saigon"; an ID that is not a key here, such as Asia/Ho_Chi_Minh, yields null, so a
// caller needs its own fallback for zones not listed.
timezoneRes.put("Asia/Aden","Aden");
timezoneRes.put("Asia/Almaty","Almaty");
timezoneRes.put("Asia/Amman","Amman");
timezoneRes.put("Asia/Anadyr","Anadyr");
timezoneRes.put("Asia/Aqtau","Aqtau");
timezoneRes.put("Asia/Aqtobe","Aqtobe");
timezoneRes.put("Asia/Ashkhabad","Ashkhabad");
timezoneRes.put("Asia/Baghdad","Baghdad");
timezoneRes.put("Asia/Bahrain","Bahrain");
timezoneRes.put("Asia/Baku","Baku");
timezoneRes.put("Asia/Bangkok","Bangkok");
timezoneRes.put("Asia/Beirut","Beirut");
timezoneRes.put("Asia/Bishkek","Bishkek");
timezoneRes.put("Asia/Brunei","Brunei");
timezoneRes.put("Asia/Calcutta","Calcutta");
timezoneRes.put("Asia/Chungking","Chungking");
timezoneRes.put("Asia/Colombo","Colombo");
timezoneRes.put("Asia/Dacca","Dacca");
timezoneRes.put("Asia/Damascus","Damascus");
timezoneRes.put("Asia/Dili","Dili");
timezoneRes.put("Asia/Dubai","Dubai");
timezoneRes.put("Asia/Dushanbe","Dushanbe");
timezoneRes.put("Asia/Gaza","Gaza");
timezoneRes.put("Asia/Harbin","Harbin");
timezoneRes.put("Asia/Hong_Kong","H\u00f4\u0300ng K\u00f4ng");
timezoneRes.put("Asia/Hovd","Hovd");
timezoneRes.put("Asia/Irkutsk","Irkutsk");
timezoneRes.put("Asia/Jakarta","Jakarta");
timezoneRes.put("Asia/Jayapura","Jayapura");
timezoneRes.put("Asia/Jerusalem","Jerusalem");
timezoneRes.put("Asia/Kabul","Kabul");
timezoneRes.put("Asia/Kamchatka","Kamchatka");
timezoneRes.put("Asia/Karachi","Karachi");
timezoneRes.put("Asia/Kashgar","Kashgar");
timezoneRes.put("Asia/Katmandu","Katmandu");
timezoneRes.put("Asia/Krasnoyarsk","Krasnoyarsk");
timezoneRes.put("Asia/Kuala_Lumpur","Kuala Lumpur");
timezoneRes.put("Asia/Kuching","Kuching");
timezoneRes.put("Asia/Kuwait","Kuwait");
timezoneRes.put("Asia/Macao","Macao");
timezoneRes.put("Asia/Magadan","Magadan");
timezoneRes.put("Asia/Manila","Manila");
timezoneRes.put("Asia/Muscat","Muscat");
timezoneRes.put("Asia/Nicosia","Nicosia");
timezoneRes.put("Asia/Novosibirsk","Novosibirsk");
timezoneRes.put("Asia/Omsk","Omsk");
timezoneRes.put("Asia/Phnom_Penh","Phnom Penh");
timezoneRes.put("Asia/Pyongyang","Pyongyang");
timezoneRes.put("Asia/Qatar","Qatar");
timezoneRes.put("Asia/Rangoon","Rangoon");
timezoneRes.put("Asia/Riyadh","Riyadh");
timezoneRes.put("Asia/Saigon","Saigon");
timezoneRes.put("Asia/Samarkand","Samarkand");
timezoneRes.put("Asia/Seoul","Seoul");
timezoneRes.put("Asia/Shanghai","Shanghai");
timezoneRes.put("Asia/Singapore","Singapore");
timezoneRes.put("Asia/Taipei","Taipei");
timezoneRes.put("Asia/Tashkent","Tashkent");
timezoneRes.put("Asia/Tbilisi","Tbilisi");
timezoneRes.put("Asia/Tehran","Tehran");
timezoneRes.put("Asia/Thimbu","Thimbu");
timezoneRes.put("Asia/Tokyo","Tokyo");
timezoneRes.put("Asia/Ujung_Pandang","Ujung Pandang");
timezoneRes.put("Asia/Ulaanbaatar","Ulaanbaatar");
timezoneRes.put("Asia/Urumqi","Urumqi");
timezoneRes.put("Asia/Vientiane","Vientiane");
timezoneRes.put("Asia/Vladivostok","Vladivostok");
timezoneRes.put("Asia/Yakutsk","Yakutsk");
timezoneRes.put("Asia/Yekaterinburg","Yekaterinburg");
timezoneRes.put("Asia/Yerevan","Yerevan");
timezoneRes.put("Atlantic/Azores","Azores");
timezoneRes.put("Atlantic/Bermuda","Bermuda");
timezoneRes.put("Atlantic/Canary","Canary");
timezoneRes.put("Atlantic/Cape_Verde","Cape Verde");
timezoneRes.put("Atlantic/Faeroe","Faeroe");
timezoneRes.put("Atlantic/Jan_Mayen","Jan Mayen");
timezoneRes.put("Atlantic/Madeira","Madeira");
timezoneRes.put("Atlantic/Reykjavik","Reykjavik");
timezoneRes.put("Atlantic/South_Georgia","South Georgia");
timezoneRes.put("Atlantic/St_Helena","St Helena");
timezoneRes.put("Atlantic/Stanley","Stanley");
timezoneRes.put("Australia/Adelaide","Adelaide");
timezoneRes.put("Australia/Brisbane","Brisbane");
timezoneRes.put("Australia/Broken_Hill","Broken Hill");
timezoneRes.put("Australia/Darwin","Darwin");
timezoneRes.put("Australia/Hobart","Hobart");
timezoneRes.put("Australia/Lindeman","Lindeman");
timezoneRes.put("Australia/Lord_Howe","Lord Howe");
timezoneRes.put("Australia/Melbourne","Melbourne");
timezoneRes.put("Australia/Perth","Perth");
timezoneRes.put("Australia/Sydney","Sydney");
// CET, EET, GMT, MET and WET are IDs with no area prefix and no city part, so they cannot follow
// the city rule; each maps to escaped translated text instead.
timezoneRes.put("CET","Gi\u01a1\u0300 Trung \u00c2u");
timezoneRes.put("EET","Gi\u01a1\u0300 \u0110\u00f4ng \u00c2u");
timezoneRes.put("Europe/Amsterdam","Amsterdam");
timezoneRes.put("Europe/Andorra","Ti\u00ea\u0301ng Andorra");
timezoneRes.put("Europe/Athens","Athens");
timezoneRes.put("Europe/Belfast","Belfast");
timezoneRes.put("Europe/Belgrade","Belgrade");
timezoneRes.put("Europe/Berlin","Berlin");
timezoneRes.put("Europe/Brussels","Brussels");
timezoneRes.put("Europe/Bucharest","Bucharest");
timezoneRes.put("Europe/Budapest","Budapest");
timezoneRes.put("Europe/Chisinau","Chisinau");
timezoneRes.put("Europe/Copenhagen","Copenhagen");
timezoneRes.put("Europe/Dublin","Dublin");
timezoneRes.put("Europe/Gibraltar","Gibraltar");
timezoneRes.put("Europe/Helsinki","Helsinki");
timezoneRes.put("Europe/Istanbul","Istanbul");
timezoneRes.put("Europe/Kaliningrad","Kaliningrad");
timezoneRes.put("Europe/Kiev","Kiev");
timezoneRes.put("Europe/Lisbon","Lisbon");
timezoneRes.put("Europe/London","London");
timezoneRes.put("Europe/Luxembourg","Luxembourg");
timezoneRes.put("Europe/Madrid","Madrid");
timezoneRes.put("Europe/Malta","Malta");
timezoneRes.put("Europe/Minsk","Minsk");
timezoneRes.put("Europe/Monaco","Monaco");
timezoneRes.put("Europe/Moscow","Moscow");
timezoneRes.put("Europe/Oslo","Oslo");
timezoneRes.put("Europe/Paris","Paris");
timezoneRes.put("Europe/Prague","Prague");
timezoneRes.put("Europe/Riga","Riga");
timezoneRes.put("Europe/Rome","Rome");
timezoneRes.put("Europe/Samara","Samara");
timezoneRes.put("Europe/Simferopol","Simferopol");
timezoneRes.put("Europe/Sofia","Sofia");
timezoneRes.put("Europe/Stockholm","Stockholm");
timezoneRes.put("Europe/Tallinn","Tallinn");
timezoneRes.put("Europe/Tirane","Tirane");
timezoneRes.put("Europe/Tiraspol","Tiraspol");
timezoneRes.put("Europe/Uzhgorod","Uzhgorod");
timezoneRes.put("Europe/Vaduz","Vaduz");
timezoneRes.put("Europe/Vienna","Vienna");
timezoneRes.put("Europe/Vilnius","Vilnius");
timezoneRes.put("Europe/Warsaw","Warsaw");
timezoneRes.put("Europe/Zaporozhye","Zaporozhye");
timezoneRes.put("Europe/Zurich","Zurich");
timezoneRes.put("GMT","Gi\u01a1\u0300 Chu\u00e2\u0309n c\u0103n c\u01b0\u0301 theo kinh tuy\u00ea\u0301n Greenwich");
timezoneRes.put("Indian/Antananarivo","Antananarivo");
timezoneRes.put("Indian/Chagos","Chagos");
timezoneRes.put("Indian/Christmas","Christmas");
timezoneRes.put("Indian/Cocos","Cocos");
timezoneRes.put("Indian/Comoro","Comoro");
timezoneRes.put("Indian/Kerguelen","Kerguelen");
timezoneRes.put("Indian/Mahe","Mahe");
timezoneRes.put("Indian/Maldives","Maldives");
timezoneRes.put("Indian/Mauritius","Mauritius");
timezoneRes.put("Indian/Mayotte","Mayotte");
timezoneRes.put("Indian/Reunion","Reunion");
timezoneRes.put("MET","Gi\u01a1\u0300 Trung T\u00e2y");
timezoneRes.put("Pacific/Apia","Apia");
timezoneRes.put("Pacific/Auckland","Auckland");
timezoneRes.put("Pacific/Chatham","Chatham");
timezoneRes.put("Pacific/Easter","Easter");
timezoneRes.put("Pacific/Efate","Efate");
timezoneRes.put("Pacific/Enderbury","Enderbury");
timezoneRes.put("Pacific/Fakaofo","Fakaofo");
timezoneRes.put("Pacific/Fiji","Fiji");
timezoneRes.put("Pacific/Funafuti","Funafuti");
timezoneRes.put("Pacific/Galapagos","Galapagos");
timezoneRes.put("Pacific/Gambier","Gambier");
timezoneRes.put("Pacific/Guadalcanal","Guadalcanal");
timezoneRes.put("Pacific/Guam","Guam");
timezoneRes.put("Pacific/Honolulu","Honolulu");
timezoneRes.put("Pacific/Johnston","Johnston");
timezoneRes.put("Pacific/Kiritimati","Kiritimati");
timezoneRes.put("Pacific/Kosrae","Kosrae");
timezoneRes.put("Pacific/Kwajalein","Kwajalein");
timezoneRes.put("Pacific/Majuro","Majuro");
timezoneRes.put("Pacific/Marquesas","Marquesas");
timezoneRes.put("Pacific/Midway","Midway");
timezoneRes.put("Pacific/Nauru","Nauru");
timezoneRes.put("Pacific/Niue","Niue");
timezoneRes.put("Pacific/Norfolk","Norfolk");
timezoneRes.put("Pacific/Noumea","Noumea");
timezoneRes.put("Pacific/Pago_Pago","Pago Pago");
timezoneRes.put("Pacific/Palau","Palau");
timezoneRes.put("Pacific/Pitcairn","Pitcairn");
timezoneRes.put("Pacific/Ponape","Ponape");
timezoneRes.put("Pacific/Port_Moresby","Port Moresby");
timezoneRes.put("Pacific/Rarotonga","Rarotonga");
timezoneRes.put("Pacific/Saipan","Saipan");
timezoneRes.put("Pacific/Tahiti","Tahiti");
timezoneRes.put("Pacific/Tarawa","Tarawa");
timezoneRes.put("Pacific/Tongatapu","Tongatapu");
timezoneRes.put("Pacific/Truk","Truk");
timezoneRes.put("Pacific/Wake","Wake");
timezoneRes.put("Pacific/Wallis","Wallis");
timezoneRes.put("Pacific/Yap","Yap");
// Last entry of the table. Because Hashtable keeps no insertion order, the order of these puts has
// no effect on lookups or on iteration, and adding a zone takes just one more put in this block.
timezoneRes.put("WET","Gi\u01a1\u0300 T\u00e2y \u00c2u");

     }


   /**
    * Builds a new two-column array on every call: column 0 is the lookup key and column 1 its
    * value. ListResourceBundle reads the array once per instance into its own map, so a direct
    * call gets fresh outer arrays each time but the same shared Hashtable in the last row.
    */
   public Object[][] getContents()
   {
       // The masks read as java.text.SimpleDateFormat patterns: dd is a two-digit day, MM a
       // two-digit month, MMMM the full month name and yyyy the year, so the short and medium
       // masks are identical and both put the day before the month. The AM/PM position, AM/PM,
       // digit and start-of-week entries are strings, not numbers, so getString returns them and
       // the reader must parse them. When ListResourceBundle loads this array, a repeated key
       // keeps the later value, and a null key or value throws NullPointerException.
       return new Object[][]  {

                  { "Date_Short_Format_Mask", "dd/MM/yyyy" },
                  { "Date_Long_Format_Mask", "dd MMMM yyyy" },
                  { "Date_Medium_Format_Mask", "dd/MM/yyyy" },
                  { "Date_Month_Year_Format_Mask","MMMM yyyy" },
                  { "Date_Dow_Month_Day_Format_Mask","dd MMMM" },
                  { "Time_AM_PM_Position", "0" },
                  { "Time_PM_Symbol", "CH" },
                  { "Time_AM_Symbol", "SA" },
                  { "Time_AM_PM", "0"},
                  { "Time_Digit","1"},
                  { "Time_Separator",":"},
                  { "Calendar_Start_Dow","1"},
                  { "Time Zone Resources",timezoneRes }
               };

   }

}
