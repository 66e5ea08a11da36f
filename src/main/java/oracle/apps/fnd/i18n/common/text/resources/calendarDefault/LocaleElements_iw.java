/*
 * Supplies calendar and time formatting settings through the standard ListResourceBundle
 * mechanism, plus a table that maps time-zone identifiers to display strings. A static initializer
 * fills one shared Hashtable once, when the class is initialized. getContents then returns a fresh
 * array of key/value pairs, and its last pair holds that same table under the key "Time Zone
 * Resources". The other values are plain strings: date format patterns, AM/PM symbols and numeric
 * flags kept as text. Class initialization completes before any instance exists, so the table is
 * populated by the time getContents runs on an instance.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * ResourceBundle.getBundle selects this class when the requested locale matches the suffix in its
 * name. Key lookups go through the inherited handleGetObject, which serves values from the pairs
 * returned by getContents, so this class only has to supply that array.
 */
public class LocaleElements_iw extends ListResourceBundle  {
	/**
	 * A compile-time constant string, so it is available even before the class's other static
	 * initializers run. It is passed, together with the package name, to
	 * VersionInfo.recordClassVersion in the next field.
	 */
	public	final	static	String	RCS_ID="$Header: LocaleElements_iw.java 120.0 2005/05/07 08:25:23 appldev noship $";
	/**
	 * Evaluated during class initialization, ahead of the static block below, so the VersionInfo
	 * call runs as a side effect of loading the class; the boolean it returns is stored here.
	 */
	public	static	final	boolean	RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

	/**
	 * Shared time-zone table whose keys are zone identifier strings such as "Europe/Paris" and
	 * whose values are display strings. It is assigned once in the static block, and getContents
	 * hands out this same object rather than a copy. A caller that changes the returned table
	 * therefore changes what every later lookup through this class sees.
	 */
	private static Hashtable m_TimezoneRes;

	static {
		// Hashtable starts at its default capacity and grows on its own while the 358 entries
		// below are added. It throws NullPointerException on a null key or value, so every entry
		// must use non-null literals. A repeated key silently replaces the earlier value, because
		// put overwrites.
		m_TimezoneRes = new Hashtable(); 
		m_TimezoneRes.put("Africa/Abidjan","\u05D0\u05D1\u05D9\u05D2'\u05DF");
		m_TimezoneRes.put("Africa/Accra","\u05E2\u05DB\u05D5");
		m_TimezoneRes.put("Africa/Addis_Ababa","\u05D0\u05D3\u05D9\u05E1 \u05D0\u05D1\u05D1\u05D4");
		m_TimezoneRes.put("Africa/Algiers","\u05D0\u05DC\u05D2'\u05D9\u05E8");
		// Not every zone has an escaped value: this entry and many others map the identifier to
		// its last path segment in plain ASCII, so a lookup returns the city part of the key
		// unchanged.
		m_TimezoneRes.put("Africa/Asmera","Asmera");
		m_TimezoneRes.put("Africa/Bamako","Bamako");
		m_TimezoneRes.put("Africa/Bangui","Bangui");
		m_TimezoneRes.put("Africa/Banjul","Banjul");
		m_TimezoneRes.put("Africa/Bissau","Bissau");
		m_TimezoneRes.put("Africa/Blantyre","Blantyre");
		m_TimezoneRes.put("Africa/Brazzaville","\u05D1\u05E8\u05D6\u05D0\u05D5\u05D5\u05D9\u05DC");
		m_TimezoneRes.put("Africa/Bujumbura","Bujumbura");
		m_TimezoneRes.put("Africa/Cairo","\u05E7\u05D4\u05D9\u05E8");
		m_TimezoneRes.put("Africa/Casablanca","\u05E7\u05E1\u05D1\u05DC\u05E0\u05E7\u05D4");
		m_TimezoneRes.put("Africa/Ceuta","Ceuta");
		m_TimezoneRes.put("Africa/Conakry","Conakry");
		m_TimezoneRes.put("Africa/Dakar","\u05D3\u05E7\u05E8");
		m_TimezoneRes.put("Africa/Dar_es_Salaam","\u05D3\u05E8 \u05D0\u05DC \u05E1\u05D0\u05DC\u05D0\u05DD");
		m_TimezoneRes.put("Africa/Djibouti","\u05D2'\u05D9\u05D1\u05D5\u05D8\u05D9");
		m_TimezoneRes.put("Africa/Douala","Douala");
		// In the plain-ASCII values, underscores from the identifier become spaces: for example,
		// "Africa/El_Aaiun" yields "El Aaiun". Escaped values likewise use a literal space between
		// words.
		m_TimezoneRes.put("Africa/El_Aaiun","El Aaiun");
		m_TimezoneRes.put("Africa/Freetown","Freetown");
		m_TimezoneRes.put("Africa/Gaborone","Gaborone");
		m_TimezoneRes.put("Africa/Harare","Harare");
		m_TimezoneRes.put("Africa/Johannesburg","\u05D9\u05D5\u05D4\u05E0\u05E1\u05D1\u05D5\u05E8\u05D2");
		m_TimezoneRes.put("Africa/Kampala","\u05E7\u05DE\u05E4\u05DC\u05D4");
		m_TimezoneRes.put("Africa/Khartoum","\u05D7\u05E8\u05D8\u05D5\u05DD");
		m_TimezoneRes.put("Africa/Kigali","Kigali");
		m_TimezoneRes.put("Africa/Kinshasa","\u05E7\u05D9\u05E0\u05E9\u05E1\u05D4");
		m_TimezoneRes.put("Africa/Lagos","\u05DC\u05D2\u05D5\u05E1");
		m_TimezoneRes.put("Africa/Libreville","Libreville");
		m_TimezoneRes.put("Africa/Lome","Lome");
		m_TimezoneRes.put("Africa/Luanda","Luanda");
		m_TimezoneRes.put("Africa/Lubumbashi","Lubumbashi");
		m_TimezoneRes.put("Africa/Lusaka","Lusaka");
		m_TimezoneRes.put("Africa/Malabo","Malabo");
		m_TimezoneRes.put("Africa/Maputo","Maputo");
		m_TimezoneRes.put("Africa/Maseru","Maseru");
		m_TimezoneRes.put("Africa/Mbabane","Mbabane");
		m_TimezoneRes.put("Africa/Mogadishu","\u05DE\u05D5\u05D2\u05D3\u05D9\u05E9\u05D5");
		m_TimezoneRes.put("Africa/Monrovia","\u05DE\u05D5\u05E0\u05E8\u05D5\u05D1\u05D9\u05D4");
		m_TimezoneRes.put("Africa/Nairobi","\u05E0\u05D9\u05D9\u05E8\u05D5\u05D1\u05D9");
		m_TimezoneRes.put("Africa/Ndjamena","Ndjamena");
		m_TimezoneRes.put("Africa/Niamey","Niamey");
		m_TimezoneRes.put("Africa/Nouakchott","Nouakchott");
		m_TimezoneRes.put("Africa/Ouagadougou","Ouagadougou");
		m_TimezoneRes.put("Africa/Porto-Novo","\u05E4\u05D5\u05E8\u05D8\u05D5 \u05E0\u05D5\u05D1\u05D5");
		m_TimezoneRes.put("Africa/Sao_Tome","Sao Tome");
		m_TimezoneRes.put("Africa/Timbuktu","\u05D8\u05D9\u05DE\u05D1\u05E7\u05D8\u05D5");
		m_TimezoneRes.put("Africa/Tripoli","\u05D8\u05E8\u05D9\u05E4\u05D5\u05DC\u05D9");
		m_TimezoneRes.put("Africa/Tunis","\u05EA\u05D5\u05E0\u05D9\u05E1");
		m_TimezoneRes.put("Africa/Windhoek","\u05D5\u05D9\u05E0\u05D3\u05D4\u05D5\u05E7");
		m_TimezoneRes.put("America/Adak","Adak");
		m_TimezoneRes.put("America/Anchorage","\u05D0\u05E0\u05E7\u05D5\u05E8\u05D2'");
		m_TimezoneRes.put("America/Anguilla","\u05D0\u05E0\u05D2\u05D5\u05D9\u05DC\u05D4");
		m_TimezoneRes.put("America/Antigua","\u05D0\u05E0\u05D8\u05D9\u05D2\u05D5\u05D0\u05D4");
		m_TimezoneRes.put("America/Araguaina","Araguaina");
		m_TimezoneRes.put("America/Aruba","\u05D0\u05E8\u05D5\u05D1\u05D4");
		m_TimezoneRes.put("America/Asuncion","\u05D0\u05E1\u05D5\u05E0\u05E1\u05D9\u05D5\u05DF");
		m_TimezoneRes.put("America/Barbados","\u05D1\u05E8\u05D1\u05D3\u05D5\u05E1");
		m_TimezoneRes.put("America/Belem","\u05D1\u05DC\u05DD");
		m_TimezoneRes.put("America/Belize","\u05D1\u05DC\u05D9\u05D6");
		m_TimezoneRes.put("America/Boa_Vista","\u05D1\u05D5\u05D0\u05D4 \u05D5\u05D9\u05E9\u05D8\u05D4");
		m_TimezoneRes.put("America/Bogota","\u05D1\u05D5\u05D2\u05D5\u05D8\u05D4");
		m_TimezoneRes.put("America/Boise","\u05D1\u05D5\u05D9\u05D6\u05D9");
		m_TimezoneRes.put("America/Buenos_Aires","\u05D1\u05D5\u05D0\u05E0\u05D5\u05E1 \u05D0\u05D9\u05D9\u05E8\u05E1");
		m_TimezoneRes.put("America/Cambridge_Bay","\u05DE\u05E4\u05E8\u05E5 \u05E7\u05DE\u05D1\u05E8\u05D9\u05D3\u05D2'");
		m_TimezoneRes.put("America/Cancun","\u05E7\u05E0\u05E7\u05D5\u05DF");
		m_TimezoneRes.put("America/Caracas","\u05E7\u05E8\u05D0\u05E7\u05D0\u05E1");
		m_TimezoneRes.put("America/Catamarca","\u05E7\u05D8\u05DE\u05E8\u05E7\u05D4");
		m_TimezoneRes.put("America/Cayenne","Cayenne");
		m_TimezoneRes.put("America/Cayman","\u05E7\u05D9\u05D9\u05DE\u05DF");
		m_TimezoneRes.put("America/Chicago","\u05D6\u05DE\u05DF \u05DE\u05E8\u05DB\u05D6");
		m_TimezoneRes.put("America/Chihuahua","\u05E6\u05D9\u05D5\u05D0\u05D5\u05D4");
		m_TimezoneRes.put("America/Cordoba","\u05E7\u05D5\u05E8\u05D3\u05D5\u05D1\u05D4");
		m_TimezoneRes.put("America/Costa_Rica","\u05E7\u05D5\u05E1\u05D8\u05D4 \u05E8\u05D9\u05E7\u05D4");
		m_TimezoneRes.put("America/Cuiaba","\u05E7\u05D5\u05D9\u05D1\u05D4");
		m_TimezoneRes.put("America/Curacao","\u05E7\u05D5\u05E8\u05E1\u05D0\u05D5");
		m_TimezoneRes.put("America/Dawson","\u05D3\u05D5\u05E1\u05D5\u05DF");
		m_TimezoneRes.put("America/Dawson_Creek","\u05D3\u05D5\u05E1\u05D5\u05DF \u05E7\u05E8\u05D9\u05E7");
		m_TimezoneRes.put("America/Denver","\u05D6\u05DE\u05DF \u05D4\u05E8\u05D9\u05DD");
		m_TimezoneRes.put("America/Detroit","\u05D3\u05D8\u05E8\u05D5\u05D9\u05D8");
		m_TimezoneRes.put("America/Dominica","\u05D3\u05D5\u05DE\u05D9\u05E0\u05D9\u05E7\u05D4");
		m_TimezoneRes.put("America/Edmonton","\u05D0\u05D3\u05DE\u05D5\u05E0\u05D8\u05D5\u05DF");
		m_TimezoneRes.put("America/El_Salvador","\u05D0\u05DC \u05E1\u05DC\u05D1\u05D3\u05D5\u05E8");
		m_TimezoneRes.put("America/Fortaleza","\u05E4\u05D5\u05E8\u05D8\u05DC\u05D6\u05D4");
		m_TimezoneRes.put("America/Glace_Bay","Glace Bay");
		m_TimezoneRes.put("America/Godthab","Godthab");
		m_TimezoneRes.put("America/Goose_Bay","Goose Bay");
		m_TimezoneRes.put("America/Grand_Turk","Grand Turk");
		m_TimezoneRes.put("America/Grenada","\u05D2\u05E8\u05E0\u05D3\u05D4");
		m_TimezoneRes.put("America/Guadeloupe","\u05D2\u05D5\u05D5\u05D0\u05D3\u05DC\u05D5\u05E4");
		m_TimezoneRes.put("America/Guatemala","\u05D2\u05D5\u05D0\u05D8\u05DE\u05DC\u05D4");
		m_TimezoneRes.put("America/Guayaquil","\u05D2\u05D5\u05D5\u05D0\u05D9\u05D0\u05E7\u05D9\u05DC");
		m_TimezoneRes.put("America/Guyana","\u05D2\u05D5\u05D9\u05D0\u05E0\u05D4");
		m_TimezoneRes.put("America/Halifax","\u05D4\u05DC\u05D9\u05E4\u05E7\u05E1");
		m_TimezoneRes.put("America/Havana","\u05D4\u05D5\u05D5\u05E0\u05D4");
		m_TimezoneRes.put("America/Hermosillo","Hermosillo");
		// For a three-part identifier, the value keeps the middle segment and a literal slash, so
		// this key produces two escaped words joined by "/". The plain-ASCII Vevay entry below
		// follows the same shape and gives "Indiana/Vevay".
		m_TimezoneRes.put("America/Indiana/Knox","\u05D0\u05D9\u05E0\u05D3\u05D9\u05D0\u05E0\u05D4/\u05E0\u05D5\u05E7\u05E1");
		m_TimezoneRes.put("America/Indiana/Marengo","\u05D0\u05D9\u05E0\u05D3\u05D9\u05D0\u05E0\u05D4/\u05DE\u05E8\u05E0\u05D2\u05D5");
		m_TimezoneRes.put("America/Indiana/Vevay","Indiana/Vevay");
		m_TimezoneRes.put("America/Indianapolis","\u05D0\u05D9\u05E0\u05D3\u05D9\u05D0\u05E0\u05E4\u05D5\u05DC\u05D9\u05E1");
		m_TimezoneRes.put("America/Inuvik","Inuvik");
		m_TimezoneRes.put("America/Iqaluit","Iqaluit");
		m_TimezoneRes.put("America/Jamaica","\u05D2'\u05DE\u05D9\u05D9\u05E7\u05D4");
		m_TimezoneRes.put("America/Jujuy","Jujuy");
		m_TimezoneRes.put("America/Juneau","Juneau");
		m_TimezoneRes.put("America/La_Paz","\u05DC\u05D4 \u05E4\u05D0\u05E1");
		m_TimezoneRes.put("America/Lima","\u05DC\u05D9\u05DE\u05D4");
		m_TimezoneRes.put("America/Los_Angeles","\u05D6\u05DE\u05DF \u05E4\u05E1\u05D9\u05E4\u05D9\u05E7");
		m_TimezoneRes.put("America/Louisville","\u05DC\u05D5\u05D0\u05D9\u05E1\u05D5\u05D5\u05D9\u05DC");
		m_TimezoneRes.put("America/Maceio","Maceio");
		m_TimezoneRes.put("America/Managua","Managua");
		m_TimezoneRes.put("America/Manaus","Manaus");
		m_TimezoneRes.put("America/Martinique","\u05DE\u05E8\u05D8\u05D9\u05E0\u05D9\u05E7");
		m_TimezoneRes.put("America/Mazatlan","\u05DE\u05D6\u05D8\u05DC\u05DF");
		m_TimezoneRes.put("America/Mendoza","\u05DE\u05E0\u05D3\u05D5\u05E1\u05D4");
		m_TimezoneRes.put("America/Menominee","Menominee");
		m_TimezoneRes.put("America/Mexico_City","\u05DE\u05E7\u05E1\u05D9\u05E7\u05D5 \u05E1\u05D9\u05D8\u05D9");
		m_TimezoneRes.put("America/Miquelon","Miquelon");
		m_TimezoneRes.put("America/Montevideo","\u05DE\u05D5\u05E0\u05D8\u05D5\u05D5\u05D9\u05D3\u05D9\u05D0\u05D5");
		m_TimezoneRes.put("America/Montreal","\u05DE\u05D5\u05E0\u05D8\u05E8\u05D9\u05D0\u05D5\u05DC");
		m_TimezoneRes.put("America/Montserrat","\u05DE\u05D5\u05E0\u05E1\u05E8\u05D4");
		m_TimezoneRes.put("America/Nassau","Nassau");
		m_TimezoneRes.put("America/New_York","\u05D6\u05DE\u05DF \u05DE\u05D6\u05E8\u05D7");
		m_TimezoneRes.put("America/Nipigon","Nipigon");
		m_TimezoneRes.put("America/Nome","Nome");
		m_TimezoneRes.put("America/Noronha","Noronha");
		m_TimezoneRes.put("America/Panama","\u05E4\u05E0\u05DE\u05D4");
		m_TimezoneRes.put("America/Pangnirtung","Pangnirtung");
		m_TimezoneRes.put("America/Paramaribo","Paramaribo");
		m_TimezoneRes.put("America/Phoenix","\u05E4\u05E0\u05D9\u05E7\u05E1");
		m_TimezoneRes.put("America/Port-au-Prince","Port-au-Prince");
		m_TimezoneRes.put("America/Port_of_Spain","Port of Spain");
		m_TimezoneRes.put("America/Porto_Acre","Porto Acre");
		m_TimezoneRes.put("America/Porto_Velho","Porto Velho");
		m_TimezoneRes.put("America/Puerto_Rico","\u05E4\u05D5\u05D0\u05E8\u05D8\u05D5 \u05E8\u05D9\u05E7\u05D5");
		m_TimezoneRes.put("America/Rainy_River","Rainy River");
		m_TimezoneRes.put("America/Rankin_Inlet","Rankin Inlet");
		m_TimezoneRes.put("America/Regina","\u05E8\u05D2\u05D9\u05E0\u05D4");
		m_TimezoneRes.put("America/Rosario","\u05E8\u05D5\u05E1\u05E8\u05D9\u05D5");
		m_TimezoneRes.put("America/Santiago","\u05E1\u05E0\u05D8\u05D9\u05D0\u05D2\u05D5");
		m_TimezoneRes.put("America/Santo_Domingo","\u05E1\u05E0\u05D8\u05D5 \u05D3\u05D5\u05DE\u05D9\u05E0\u05D2\u05D5");
		m_TimezoneRes.put("America/Sao_Paulo","\u05E1\u05D0\u05D5 \u05E4\u05D0\u05D5\u05DC\u05D5");
		m_TimezoneRes.put("America/Scoresbysund","Scoresbysund");
		// Neighbouring keys with the same prefix can differ in form: this value is plain ASCII
		// with the underscore turned into a space, while the next few St_ entries use escapes with
		// a literal period and space.
		m_TimezoneRes.put("America/St_Johns","St Johns");
		m_TimezoneRes.put("America/St_Kitts","\u05E1\u05D8. \u05E7\u05D9\u05D8\u05E1");
		m_TimezoneRes.put("America/St_Lucia","\u05E1\u05E0\u05D8\u05D4 \u05DC\u05D5\u05E1\u05D9\u05D4");
		m_TimezoneRes.put("America/St_Thomas","\u05E1\u05D8. \u05EA\u05D5\u05DE\u05E1");
		m_TimezoneRes.put("America/St_Vincent","\u05E1\u05D8. \u05D5\u05D9\u05E0\u05E1\u05E0\u05D8");
		m_TimezoneRes.put("America/Swift_Current","Swift Current");
		m_TimezoneRes.put("America/Tegucigalpa","Tegucigalpa");
		m_TimezoneRes.put("America/Thule","Thule");
		m_TimezoneRes.put("America/Thunder_Bay","\u05EA'\u05E0\u05D3\u05E8 \u05D1\u05D9\u05D9");
		m_TimezoneRes.put("America/Tijuana","\u05D8\u05D9\u05D7\u05D5\u05D0\u05E0\u05D4");
		m_TimezoneRes.put("America/Tortola","Tortola");
		m_TimezoneRes.put("America/Vancouver","\u05D5\u05E0\u05E7\u05D5\u05D1\u05E8");
		m_TimezoneRes.put("America/Whitehorse","Whitehorse");
		m_TimezoneRes.put("America/Winnipeg","\u05D5\u05D9\u05E0\u05D9\u05E4\u05D2");
		m_TimezoneRes.put("America/Yakutat","Yakutat");
		m_TimezoneRes.put("America/Yellowknife","Yellowknife");
		// Each Antarctica entry maps to its plain ASCII segment, so none of these needs an escape.
		m_TimezoneRes.put("Antarctica/Casey","Casey");
		m_TimezoneRes.put("Antarctica/Davis","Davis");
		m_TimezoneRes.put("Antarctica/DumontDUrville","DumontDUrville");
		m_TimezoneRes.put("Antarctica/Mawson","Mawson");
		m_TimezoneRes.put("Antarctica/McMurdo","McMurdo");
		m_TimezoneRes.put("Antarctica/Palmer","Palmer");
		m_TimezoneRes.put("Antarctica/Syowa","Syowa");
		m_TimezoneRes.put("Asia/Aden","\u05E2\u05D3\u05DF");
		m_TimezoneRes.put("Asia/Almaty","Almaty");
		m_TimezoneRes.put("Asia/Amman","\u05E2\u05DE\u05D0\u05DF");
		m_TimezoneRes.put("Asia/Anadyr","Anadyr");
		m_TimezoneRes.put("Asia/Aqtau","Aqtau");
		m_TimezoneRes.put("Asia/Aqtobe","Aqtobe");
		m_TimezoneRes.put("Asia/Ashkhabad","Ashkhabad");
		m_TimezoneRes.put("Asia/Baghdad","\u05D1\u05D2\u05D3\u05D3");
		m_TimezoneRes.put("Asia/Bahrain","\u05D1\u05D7\u05E8\u05D9\u05D9\u05DF");
		m_TimezoneRes.put("Asia/Baku","\u05D1\u05D0\u05E7\u05D5");
		m_TimezoneRes.put("Asia/Bangkok","\u05D1\u05E0\u05E7\u05D5\u05E7");
		m_TimezoneRes.put("Asia/Beirut","\u05D1\u05D9\u05E8\u05D5\u05EA");
		m_TimezoneRes.put("Asia/Bishkek","Bishkek");
		m_TimezoneRes.put("Asia/Brunei","\u05D1\u05E8\u05D5\u05E0\u05D9");
		m_TimezoneRes.put("Asia/Calcutta","\u05DB\u05DC\u05DB\u05D5\u05EA\u05D4");
		m_TimezoneRes.put("Asia/Chungking","Chungking");
		m_TimezoneRes.put("Asia/Colombo","\u05E7\u05D5\u05DC\u05D5\u05DE\u05D1\u05D5");
		m_TimezoneRes.put("Asia/Dacca","Dacca");
		m_TimezoneRes.put("Asia/Damascus","\u05D3\u05DE\u05E9\u05E7");
		m_TimezoneRes.put("Asia/Dili","Dili");
		m_TimezoneRes.put("Asia/Dubai","\u05D3\u05D5\u05D1\u05D0\u05D9");
		m_TimezoneRes.put("Asia/Dushanbe","Dushanbe");
		m_TimezoneRes.put("Asia/Gaza","\u05E2\u05D6\u05D4");
		m_TimezoneRes.put("Asia/Harbin","Harbin");
		m_TimezoneRes.put("Asia/Hong_Kong","\u05D4\u05D5\u05E0\u05D2 \u05E7\u05D5\u05E0\u05D2");
		m_TimezoneRes.put("Asia/Hovd","Hovd");
		m_TimezoneRes.put("Asia/Irkutsk","\u05D0\u05D9\u05E8\u05E7\u05D5\u05D8\u05E6\u05E7");
		m_TimezoneRes.put("Asia/Jakarta","\u05D2'\u05E7\u05E8\u05D8\u05D4");
		m_TimezoneRes.put("Asia/Jayapura","Jayapura");
		m_TimezoneRes.put("Asia/Jerusalem","\u05D9\u05E8\u05D5\u05E9\u05DC\u05D9\u05DD");
		m_TimezoneRes.put("Asia/Kabul","\u05E7\u05D0\u05D1\u05D5\u05DC");
		m_TimezoneRes.put("Asia/Kamchatka","\u05E7\u05DE\u05E6'\u05D8\u05E7\u05D4");
		m_TimezoneRes.put("Asia/Karachi","\u05E7\u05D0\u05E8\u05D0\u05E6'\u05D9");
		m_TimezoneRes.put("Asia/Kashgar","Kashgar");
		m_TimezoneRes.put("Asia/Katmandu","\u05E7\u05D8\u05DE\u05E0\u05D3\u05D5");
		m_TimezoneRes.put("Asia/Krasnoyarsk","Krasnoyarsk");
		m_TimezoneRes.put("Asia/Kuala_Lumpur","\u05E7\u05D5\u05D0\u05DC\u05D4 \u05DC\u05D5\u05DE\u05E4\u05D5\u05E8");
		m_TimezoneRes.put("Asia/Kuching","Kuching");
		m_TimezoneRes.put("Asia/Kuwait","\u05DB\u05D5\u05D5\u05D9\u05EA");
		m_TimezoneRes.put("Asia/Macao","\u05DE\u05E7\u05D0\u05D5");
		m_TimezoneRes.put("Asia/Magadan","Magadan");
		m_TimezoneRes.put("Asia/Manila","\u05DE\u05E0\u05D9\u05DC\u05D4");
		m_TimezoneRes.put("Asia/Muscat","Muscat");
		m_TimezoneRes.put("Asia/Nicosia","\u05E0\u05D9\u05E7\u05D5\u05E1\u05D9\u05D4");
		m_TimezoneRes.put("Asia/Novosibirsk","\u05E0\u05D5\u05D1\u05D5\u05E1\u05D9\u05D1\u05D9\u05E8\u05E1\u05E7");
		m_TimezoneRes.put("Asia/Omsk","\u05D0\u05D5\u05DE\u05E1\u05E7");
		m_TimezoneRes.put("Asia/Phnom_Penh","\u05E4\u05E0\u05D5\u05DD \u05E4\u05DF");
		m_TimezoneRes.put("Asia/Pyongyang","Pyongyang");
		m_TimezoneRes.put("Asia/Qatar","\u05E7\u05D8\u05E8");
		m_TimezoneRes.put("Asia/Rangoon","\u05E8\u05E0\u05D2\u05D5\u05DF");
		m_TimezoneRes.put("Asia/Riyadh","\u05E8\u05D9\u05D0\u05D3");
		m_TimezoneRes.put("Asia/Saigon","\u05E1\u05D9\u05D9\u05D2\u05D5\u05DF");
		m_TimezoneRes.put("Asia/Samarkand","\u05E1\u05DE\u05E8\u05E7\u05E0\u05D3");
		m_TimezoneRes.put("Asia/Seoul","\u05E1\u05D0\u05D5\u05DC");
		m_TimezoneRes.put("Asia/Shanghai","\u05E9\u05E0\u05D7\u05D0\u05D9");
		m_TimezoneRes.put("Asia/Singapore","\u05E1\u05D9\u05E0\u05D2\u05E4\u05D5\u05E8");
		m_TimezoneRes.put("Asia/Taipei","\u05D8\u05D9\u05D9\u05E4\u05D4");
		m_TimezoneRes.put("Asia/Tashkent","\u05D8\u05E9\u05E7\u05E0\u05D8");
		m_TimezoneRes.put("Asia/Tbilisi","\u05D8\u05D1\u05D9\u05DC\u05D9\u05E1\u05D9");
		m_TimezoneRes.put("Asia/Tehran","\u05D8\u05D4\u05E8\u05DF");
		m_TimezoneRes.put("Asia/Thimbu","Thimbu");
		m_TimezoneRes.put("Asia/Tokyo","\u05D8\u05D5\u05E7\u05D9\u05D5");
		m_TimezoneRes.put("Asia/Ujung_Pandang","Ujung Pandang");
		m_TimezoneRes.put("Asia/Ulaanbaatar","Ulaanbaatar");
		m_TimezoneRes.put("Asia/Urumqi","Urumqi");
		m_TimezoneRes.put("Asia/Vientiane","Vientiane");
		m_TimezoneRes.put("Asia/Vladivostok","\u05D5\u05DC\u05D3\u05D9\u05D0\u05D5\u05E1\u05D8\u05D5\u05E7");
		m_TimezoneRes.put("Asia/Yakutsk","\u05D9\u05D0\u05E7\u05D5\u05E6\u05E1\u05E7");
		m_TimezoneRes.put("Asia/Yekaterinburg","\u05D9\u05E7\u05D8\u05E8\u05D9\u05E0\u05D1\u05D5\u05E8\u05D2");
		m_TimezoneRes.put("Asia/Yerevan","\u05D9\u05E8\u05D9\u05D1\u05DF");
		m_TimezoneRes.put("Atlantic/Azores","\u05D4\u05D0\u05D9\u05D9\u05DD \u05D4\u05D0\u05D6\u05D5\u05E8\u05D9\u05D9\u05DD");
		m_TimezoneRes.put("Atlantic/Bermuda","\u05D1\u05E8\u05DE\u05D5\u05D3\u05D4");
		m_TimezoneRes.put("Atlantic/Canary","\u05D4\u05D0\u05D9\u05D9\u05DD \u05D4\u05E7\u05E0\u05E8\u05D9\u05D9\u05DD");
		m_TimezoneRes.put("Atlantic/Cape_Verde","\u05DB\u05E3 \u05D5\u05E8\u05D3\u05D4");
		m_TimezoneRes.put("Atlantic/Faeroe","Faeroe");
		m_TimezoneRes.put("Atlantic/Jan_Mayen","\u05D9\u05D0\u05DF \u05DE\u05D0\u05D9\u05DF");
		m_TimezoneRes.put("Atlantic/Madeira","\u05DE\u05D3\u05D9\u05E8\u05D4");
		m_TimezoneRes.put("Atlantic/Reykjavik","\u05E8\u05D9\u05D9\u05E7\u05D9\u05D9\u05D5\u05D9\u05E7");
		m_TimezoneRes.put("Atlantic/South_Georgia","South Georgia");
		m_TimezoneRes.put("Atlantic/St_Helena","St Helena");
		m_TimezoneRes.put("Atlantic/Stanley","Stanley");
		m_TimezoneRes.put("Australia/Adelaide","\u05D0\u05D3\u05DC\u05D0\u05D9\u05D9\u05D3");
		m_TimezoneRes.put("Australia/Brisbane","\u05D1\u05E8\u05D9\u05D6\u05D1\u05DF");
		m_TimezoneRes.put("Australia/Broken_Hill","Broken Hill");
		m_TimezoneRes.put("Australia/Darwin","\u05D3\u05E8\u05D5\u05D5\u05D9\u05DF");
		m_TimezoneRes.put("Australia/Hobart","Hobart");
		m_TimezoneRes.put("Australia/Lindeman","Lindeman");
		m_TimezoneRes.put("Australia/Lord_Howe","Lord Howe");
		m_TimezoneRes.put("Australia/Melbourne","\u05DE\u05DC\u05D1\u05D5\u05E8\u05DF");
		m_TimezoneRes.put("Australia/Perth","\u05E4\u05E8\u05EA'");
		m_TimezoneRes.put("Australia/Sydney","\u05E1\u05D9\u05D3\u05E0\u05D9");
		// Identifiers with no region prefix (CET, EET, GMT, MET, WET) map to themselves, so a
		// lookup for them returns the key text.
		m_TimezoneRes.put("CET","CET");
		m_TimezoneRes.put("EET","EET");
		m_TimezoneRes.put("Europe/Amsterdam","\u05D0\u05DE\u05E1\u05D8\u05E8\u05D3\u05DD");
		m_TimezoneRes.put("Europe/Andorra","\u05D0\u05E0\u05D3\u05D5\u05E8\u05D4");
		m_TimezoneRes.put("Europe/Athens","\u05D0\u05EA\u05D5\u05E0\u05D4");
		m_TimezoneRes.put("Europe/Belfast","\u05D1\u05DC\u05E4\u05E1\u05D8");
		m_TimezoneRes.put("Europe/Belgrade","\u05D1\u05DC\u05D2\u05E8\u05D3");
		m_TimezoneRes.put("Europe/Berlin","\u05D1\u05E8\u05DC\u05D9\u05DF");
		m_TimezoneRes.put("Europe/Brussels","\u05D1\u05E8\u05D9\u05E1\u05DC");
		m_TimezoneRes.put("Europe/Bucharest","\u05D1\u05D5\u05E7\u05E8\u05E9\u05D8");
		m_TimezoneRes.put("Europe/Budapest","\u05D1\u05D5\u05D3\u05E4\u05E1\u05D8");
		m_TimezoneRes.put("Europe/Chisinau","Chisinau");
		m_TimezoneRes.put("Europe/Copenhagen","\u05E7\u05D5\u05E4\u05E0\u05D4\u05D2\u05DF");
		m_TimezoneRes.put("Europe/Dublin","\u05D3\u05D1\u05DC\u05D9\u05DF");
		m_TimezoneRes.put("Europe/Gibraltar","\u05D2\u05D9\u05D1\u05E8\u05DC\u05D8\u05E8");
		m_TimezoneRes.put("Europe/Helsinki","\u05D4\u05DC\u05E1\u05D9\u05E0\u05E7\u05D9");
		m_TimezoneRes.put("Europe/Istanbul","\u05D0\u05D9\u05E1\u05D8\u05E0\u05D1\u05D5\u05DC");
		m_TimezoneRes.put("Europe/Kaliningrad","Kaliningrad");
		m_TimezoneRes.put("Europe/Kiev","\u05E7\u05D9\u05D9\u05D1");
		m_TimezoneRes.put("Europe/Lisbon","\u05DC\u05D9\u05E1\u05D1\u05D5\u05DF");
		m_TimezoneRes.put("Europe/London","\u05DC\u05D5\u05E0\u05D3\u05D5\u05DF");
		m_TimezoneRes.put("Europe/Luxembourg","\u05DC\u05D5\u05E7\u05E1\u05DE\u05D1\u05d5\u05E8\u05d2");
		m_TimezoneRes.put("Europe/Madrid","\u05de\u05d3\u05e8\u05d9\u05d3");
		m_TimezoneRes.put("Europe/Malta","\u05de\u05dc\u05d8\u05d4");
		m_TimezoneRes.put("Europe/Minsk","\u05de\u05d9\u05e0\u05e1\u05e7");
		m_TimezoneRes.put("Europe/Monaco","\u05de\u05d5\u05e0\u05e7\u05d5");
		m_TimezoneRes.put("Europe/Moscow","\u05de\u05d5\u05e1\u05e7\u05d5\u05d5\u05d4");
		m_TimezoneRes.put("Europe/Oslo","\u05d0\u05d5\u05e1\u05dc\u05d5");
		m_TimezoneRes.put("Europe/Paris","\u05e4\u05e8\u05d9\u05d6");
		m_TimezoneRes.put("Europe/Prague","\u05e4\u05e8\u05d0\u05d2");
		m_TimezoneRes.put("Europe/Riga","\u05e8\u05d9\u05d2\u05d4");
		m_TimezoneRes.put("Europe/Rome","\u05e8\u05d5\u05de\u05d0");
		m_TimezoneRes.put("Europe/Samara","\u05e1\u05de\u05e8\u05d4");
		m_TimezoneRes.put("Europe/Simferopol","Simferopol");
		m_TimezoneRes.put("Europe/Sofia","\u05E1\u05D5\u05E4\u05D9\u05D4");
		m_TimezoneRes.put("Europe/Stockholm","\u05e9\u05d8\u05d5\u05e7\u05d4\u05d5\u05dc\u05dd");
		m_TimezoneRes.put("Europe/Tallinn","\u05D8\u05D0\u05DC\u05D9\u05df");
		m_TimezoneRes.put("Europe/Tirane","\u05D8\u05D9\u05E8\u05E0\u05D4");
		m_TimezoneRes.put("Europe/Tiraspol","Tiraspol");
		m_TimezoneRes.put("Europe/Uzhgorod","Uzhgorod");
		m_TimezoneRes.put("Europe/Vaduz","\u05D5\u05D0\u05D3\u05D5\u05D6");
		m_TimezoneRes.put("Europe/Vienna","\u05D5\u05D9\u05E0\u05D4");
		m_TimezoneRes.put("Europe/Vilnius","\u05D5\u05D9\u05DC\u05E0\u05D4");
		m_TimezoneRes.put("Europe/Warsaw","\u05D5\u05E8\u05E9\u05D4");
		m_TimezoneRes.put("Europe/Zaporozhye","Zaporozhye");
		m_TimezoneRes.put("Europe/Zurich","\u05E6\u05D9\u05E8\u05D9\u05DA");
		// Keys are matched by exact, case-sensitive String equality. An identifier must be spelled
		// exactly as listed: "gmt" finds nothing, and Hashtable.get returns null for it.
		m_TimezoneRes.put("GMT","GMT");
		m_TimezoneRes.put("Indian/Antananarivo","Antananarivo");
		m_TimezoneRes.put("Indian/Chagos","Chagos");
		m_TimezoneRes.put("Indian/Christmas","\u05D7\u05D2 \u05D4\u05DE\u05D5\u05DC\u05D3");
		m_TimezoneRes.put("Indian/Cocos","\u05E7\u05D5\u05E7\u05D5\u05E1");
		m_TimezoneRes.put("Indian/Comoro","Comoro");
		m_TimezoneRes.put("Indian/Kerguelen","Kerguelen");
		m_TimezoneRes.put("Indian/Mahe","Mahe");
		m_TimezoneRes.put("Indian/Maldives","\u05D4\u05DE\u05DC\u05D3\u05D9\u05D1\u05D9\u05DD");
		m_TimezoneRes.put("Indian/Mauritius","\u05DE\u05D0\u05D5\u05E8\u05D9\u05E6\u05D9\u05D5\u05E1");
		m_TimezoneRes.put("Indian/Mayotte","\u05DE\u05D0\u05D9\u05D5\u05D8");
		m_TimezoneRes.put("Indian/Reunion","\u05E8\u05D0\u05D5\u05E0\u05D9\u05D5\u05DF");
		m_TimezoneRes.put("MET","MET");
		// Pacific entries mix escaped and plain values. The form is fixed per entry, and this
		// class has no fallback from one to the other.
		m_TimezoneRes.put("Pacific/Apia","Apia");
		m_TimezoneRes.put("Pacific/Auckland","\u05D0\u05D5\u05E7\u05DC\u05E0\u05D3");
		m_TimezoneRes.put("Pacific/Chatham","Chatham");
		m_TimezoneRes.put("Pacific/Easter","Easter");
		m_TimezoneRes.put("Pacific/Efate","Efate");
		m_TimezoneRes.put("Pacific/Enderbury","Enderbury");
		m_TimezoneRes.put("Pacific/Fakaofo","Fakaofo");
		m_TimezoneRes.put("Pacific/Fiji","\u05E4\u05D9\u05D2'\u05D9");
		m_TimezoneRes.put("Pacific/Funafuti","Funafuti");
		m_TimezoneRes.put("Pacific/Galapagos","\u05D2\u05DC\u05E4\u05D0\u05D2\u05D5\u05E1");
		m_TimezoneRes.put("Pacific/Gambier","Gambier");
		m_TimezoneRes.put("Pacific/Guadalcanal","Guadalcanal");
		m_TimezoneRes.put("Pacific/Guam","\u05D2\u05D5\u05D0\u05DD");
		m_TimezoneRes.put("Pacific/Honolulu","\u05D4\u05D5\u05E0\u05DC\u05D5\u05DC\u05D5");
		m_TimezoneRes.put("Pacific/Johnston","\u05D2'\u05D5\u05E0\u05E1\u05D8\u05D5\u05DF");
		m_TimezoneRes.put("Pacific/Kiritimati","\u05E7\u05D9\u05E8\u05D9\u05D8\u05D9\u05DE\u05D8\u05D9");
		m_TimezoneRes.put("Pacific/Kosrae","Kosrae");
		m_TimezoneRes.put("Pacific/Kwajalein","Kwajalein");
		m_TimezoneRes.put("Pacific/Majuro","Majuro");
		m_TimezoneRes.put("Pacific/Marquesas","Marquesas");
		m_TimezoneRes.put("Pacific/Midway","Midway");
		m_TimezoneRes.put("Pacific/Nauru","\u05E0\u05D0\u05D5\u05E8\u05D5");
		m_TimezoneRes.put("Pacific/Niue","\u05E0\u05D9\u05D5\u05D0\u05D4");
		m_TimezoneRes.put("Pacific/Norfolk","\u05E0\u05D5\u05E8\u05E4\u05D5\u05E7");
		m_TimezoneRes.put("Pacific/Noumea","Noumea");
		m_TimezoneRes.put("Pacific/Pago_Pago","\u05E4\u05D2\u05D5 \u05E4\u05D2\u05D5");
		m_TimezoneRes.put("Pacific/Palau","\u05E4\u05dc\u05d0\u05d5");
		m_TimezoneRes.put("Pacific/Pitcairn","\u05E4\u05D9\u05D8\u05E7\u05E8\u05DF");
		m_TimezoneRes.put("Pacific/Ponape","Ponape");
		m_TimezoneRes.put("Pacific/Port_Moresby","Port Moresby");
		m_TimezoneRes.put("Pacific/Rarotonga","Rarotonga");
		m_TimezoneRes.put("Pacific/Saipan","Saipan");
		m_TimezoneRes.put("Pacific/Tahiti","\u05d8\u05d4\u05d9\u05d8\u05d9");
		m_TimezoneRes.put("Pacific/Tarawa","Tarawa");
		m_TimezoneRes.put("Pacific/Tongatapu","Tongatapu");
		m_TimezoneRes.put("Pacific/Truk","Truk");
		m_TimezoneRes.put("Pacific/Wake","Wake");
		m_TimezoneRes.put("Pacific/Wallis","Wallis");
		m_TimezoneRes.put("Pacific/Yap","Yap");
		// Last entry; after it the table is complete, and this class does not write to it again.
		m_TimezoneRes.put("WET","WET");
	}


	/**
	 * Called by the inherited ListResourceBundle lookup code rather than by users directly; the
	 * standard implementation calls it on the first key lookup and caches the pairs. A key not
	 * listed here falls through to the parent bundle, if any, and otherwise raises
	 * MissingResourceException.
	 */
	public Object[][] getContents() {

		// A new outer array is built on every call, but the last pair references the shared static
		// table. Masks use SimpleDateFormat-style letters: day 7, month 3 and a year ending in 05
		// give "07/03/05" under "dd/MM/yy". Flags such as Calendar_Start_Dow are strings that
		// readers must parse. The table value is not a String, so getString on "Time Zone
		// Resources" throws ClassCastException; use getObject and cast to Hashtable.
		return new Object[][] {
			{"Date_Short_Format_Mask","dd/MM/yy"},
			{"Date_Long_Format_Mask","EEEE d MMMM yyyy"},
			{"Date_Medium_Format_Mask","dd/MM/yyyy"},
			{"Date_Month_Year_Format_Mask","MMMM yyyy"},
			{"Date_Dow_Month_Day_Format_Mask","EEEE d MMMM"},
			{"Time_AM_PM_Position","0"},
			{"Time_PM_Symbol","PM"},
			{"Time_AM_Symbol","AM"},
			{"Time_AM_PM","1"},
			{"Time_Digit","0"},
			{"Time_Separator",":"},
			{"Calendar_Start_Dow", "1"},
			{"Time Zone Resources", m_TimezoneRes}
		};
	}

}
