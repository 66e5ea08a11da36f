/*
 * Supplies Polish calendar and time zone display resources through the standard ResourceBundle
 * lookup, which picks this class by its "_pl" suffix. getContents returns one array of key and
 * value pairs: date patterns built from the letters y, M, d and E, a few time settings held as
 * digit or symbol strings, and one entry whose value is a Hashtable. That Hashtable maps time zone
 * IDs to Polish display names. It is static and is filled once by the static block while the class
 * is being initialized. Because of that, every getContents call hands out the same already-filled
 * table. Class initialization also records the RCS_ID header with VersionInfo before the table is
 * built.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Extending ListResourceBundle means only getContents has to be written. The base class turns that
 * array into its own key map the first time a key is asked for, and keeps that map for later
 * lookups.
 */
public class LocaleElements_pl extends ListResourceBundle
{
      /**
       * Header string passed as-is to VersionInfo on the next line, together with this package's
       * name.
       */
      public static final String RCS_ID = "$Header: LocaleElements_pl.java 120.0 2005/05/07 08:25:39 builduser noship $";
      /**
       * The call runs during class initialization, and its result is kept here. Static
       * initializers run in textual order, so this happens before the time zone table is created
       * and filled.
       */
      public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, 
                                     "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Each call builds a new outer array, but the last row always points at the one shared static
   * table, not at a copy. ListResourceBundle reads this array when it loads its lookup map and
   * throws NullPointerException if any key or value is null. If two rows had the same key, the
   * later row would replace the earlier one in that map. No key repeats here.
   */
  public Object[][] getContents()
  {
    // Keys must be matched exactly, including the spaces in "Time Zone Resources". Numeric
    // settings such as "Calendar_Start_Dow" are stored as strings, so a caller has to parse them.
    // The short mask "yy-MM-dd" and the medium mask "yyyy-MM-dd" differ only in year width: two
    // digits against four. The long masks use EEEE and MMMM, which spell out the weekday and month
    // names. The time zone value is not a String, so getString on that key throws
    // ClassCastException. It has to be fetched with getObject and cast to Hashtable.
    return new Object[][] 
    { 

      {"Date_Short_Format_Mask", "yy-MM-dd"},
      {"Date_Long_Format_Mask", "EEEE, d MMMM yyyy"},
      {"Date_Medium_Format_Mask", "yyyy-MM-dd"},
      {"Date_Month_Year_Format_Mask", "MMMM yyyy"},
      {"Date_Dow_Month_Day_Format_Mask", "EEEE, d MMMM"},
      {"Time_AM_PM_Position", "0"},
      {"Time_PM_Symbol", "PM"},
      {"Time_AM_Symbol", "AM"},
      {"Time_AM_PM", "1"},
      {"Time_Digit", "0"},
      {"Time_Separator", ":"},
      {"Calendar_Start_Dow", "2"},
      {"Time Zone Resources", m_TimezoneRes},


    };
  }

  /**
   * One table is shared by all instances and by every caller of getContents. Any change made
   * through a reference it got back is seen by every later lookup. Hashtable methods are
   * synchronized individually. The initializer here runs before the static block below, so none of
   * the put calls ever sees null.
   */
  private static Hashtable m_TimezoneRes = new Hashtable();

  // Time Zone Resources
 static
{
 	// Keys are full time zone IDs and are case-sensitive. For example, get("Africa/Abidjan") finds
 	// this entry, while get("africa/abidjan") or any ID not listed returns null. Hashtable.put
 	// throws NullPointerException on a null key or value, so every entry here must have both.
 	m_TimezoneRes.put("Africa/Abidjan", "Abidżan"); 
 	m_TimezoneRes.put("Africa/Accra", "Akra"); 
 	m_TimezoneRes.put("Africa/Addis_Ababa", "Addis Abeba"); 
 	m_TimezoneRes.put("Africa/Algiers", "Algier"); 
 	m_TimezoneRes.put("Africa/Asmera", "Asmera"); 
 	m_TimezoneRes.put("Africa/Bamako", "Bamako"); 
 	m_TimezoneRes.put("Africa/Bangui", "Bangi"); 
 	m_TimezoneRes.put("Africa/Banjul", "Bandżul"); 
 	m_TimezoneRes.put("Africa/Bissau", "Bissau"); 
 	m_TimezoneRes.put("Africa/Blantyre", "Blantyre"); 
 	m_TimezoneRes.put("Africa/Brazzaville", "Brazzaville"); 
 	m_TimezoneRes.put("Africa/Bujumbura", "Bużumbura"); 
 	m_TimezoneRes.put("Africa/Cairo", "Kair"); 
 	m_TimezoneRes.put("Africa/Casablanca", "Casablanca"); 
 	m_TimezoneRes.put("Africa/Ceuta", "Ceuta"); 
 	m_TimezoneRes.put("Africa/Conakry", "Konakri"); 
 	m_TimezoneRes.put("Africa/Dakar", "Dakar"); 
 	m_TimezoneRes.put("Africa/Dar_es_Salaam", "Dar es Salaam"); 
 	m_TimezoneRes.put("Africa/Djibouti", "Dzibutti"); 
 	m_TimezoneRes.put("Africa/Douala", "Douala"); 
 	m_TimezoneRes.put("Africa/El_Aaiun", "El Aaiun"); 
 	m_TimezoneRes.put("Africa/Freetown", "Freetown"); 
 	m_TimezoneRes.put("Africa/Gaborone", "Gaborone"); 
 	m_TimezoneRes.put("Africa/Harare", "Harara"); 
 	m_TimezoneRes.put("Africa/Johannesburg", "Johannesburg"); 
 	m_TimezoneRes.put("Africa/Kampala", "Kampala"); 
 	m_TimezoneRes.put("Africa/Khartoum", "Chartum"); 
 	m_TimezoneRes.put("Africa/Kigali", "Kigali"); 
 	m_TimezoneRes.put("Africa/Kinshasa", "Kinszasa"); 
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
 	m_TimezoneRes.put("Africa/Mogadishu", "Mogadiszu"); 
 	m_TimezoneRes.put("Africa/Monrovia", "Monrovia"); 
 	m_TimezoneRes.put("Africa/Nairobi", "Nairobi"); 
 	m_TimezoneRes.put("Africa/Ndjamena", "Ndżamena"); 
 	m_TimezoneRes.put("Africa/Niamey", "Niamej"); 
 	m_TimezoneRes.put("Africa/Nouakchott", "Nawakszut"); 
 	m_TimezoneRes.put("Africa/Ouagadougou", "Ouagadougou"); 
 	m_TimezoneRes.put("Africa/Porto-Novo", "Porto-Novo"); 
 	// The same Polish name is also stored for America/St_Thomas further down. A display name
 	// therefore cannot be mapped back to a single ID.
 	m_TimezoneRes.put("Africa/Sao_Tome", "Wyspa Świętego Tomasza"); 
 	m_TimezoneRes.put("Africa/Timbuktu", "Timbuktu"); 
 	m_TimezoneRes.put("Africa/Tripoli", "Trypolis"); 
 	m_TimezoneRes.put("Africa/Tunis", "Tunis"); 
 	m_TimezoneRes.put("Africa/Windhoek", "Windhoek"); 
 	// Most entries in this group show a city name. A few, such as America/Chicago, America/Denver,
 	// America/Los_Angeles and America/New_York, show a US zone description instead.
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
 	m_TimezoneRes.put("America/Cayenne", "Kajenna"); 
 	m_TimezoneRes.put("America/Cayman", "Kajmany"); 
 	m_TimezoneRes.put("America/Chicago", "Czas centralny (USA)"); 
 	m_TimezoneRes.put("America/Chihuahua", "Chihuahua"); 
 	m_TimezoneRes.put("America/Cordoba", "Kordoba"); 
 	m_TimezoneRes.put("America/Costa_Rica", "Kostaryka"); 
 	m_TimezoneRes.put("America/Cuiaba", "Cuiaba"); 
 	m_TimezoneRes.put("America/Curacao", "Curacao"); 
 	m_TimezoneRes.put("America/Dawson", "Dawson"); 
 	m_TimezoneRes.put("America/Dawson_Creek", "Dawson Creek"); 
 	m_TimezoneRes.put("America/Denver", "Czas górski (USA)"); 
 	m_TimezoneRes.put("America/Detroit", "Detroit"); 
 	m_TimezoneRes.put("America/Dominica", "Dominikana"); 
 	m_TimezoneRes.put("America/Edmonton", "Edmonton"); 
 	m_TimezoneRes.put("America/El_Salvador", "Salwador"); 
 	m_TimezoneRes.put("America/Fortaleza", "Fortaleza"); 
 	m_TimezoneRes.put("America/Glace_Bay", "Glace Bay"); 
 	m_TimezoneRes.put("America/Godthab", "Godthab"); 
 	m_TimezoneRes.put("America/Goose_Bay", "Goose Bay"); 
 	m_TimezoneRes.put("America/Grand_Turk", "Grand Turk"); 
 	m_TimezoneRes.put("America/Grenada", "Grenada"); 
 	m_TimezoneRes.put("America/Guadeloupe", "Gwadelupa"); 
 	m_TimezoneRes.put("America/Guatemala", "Gwatemala"); 
 	m_TimezoneRes.put("America/Guayaquil", "Guayaquil"); 
 	m_TimezoneRes.put("America/Guyana", "Gujana"); 
 	m_TimezoneRes.put("America/Halifax", "Halifax"); 
 	m_TimezoneRes.put("America/Havana", "Hawana"); 
 	m_TimezoneRes.put("America/Hermosillo", "Hermosillo"); 
 	// IDs with a second slash keep that sub-region in the displayed name, so
 	// "America/Indiana/Knox" shows as "Indiana/Knox".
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
 	// One of the four American IDs whose value names the whole Pacific zone of the USA rather than
 	// the city in the ID.
 	m_TimezoneRes.put("America/Los_Angeles", "Czas Pacyfiku (USA)"); 
 	m_TimezoneRes.put("America/Louisville", "Louisville"); 
 	m_TimezoneRes.put("America/Maceio", "Maceio"); 
 	m_TimezoneRes.put("America/Managua", "Managua"); 
 	m_TimezoneRes.put("America/Manaus", "Manaus"); 
 	m_TimezoneRes.put("America/Martinique", "Martynika"); 
 	m_TimezoneRes.put("America/Mazatlan", "Mazatlan"); 
 	m_TimezoneRes.put("America/Mendoza", "Mendoza"); 
 	m_TimezoneRes.put("America/Menominee", "Menominee"); 
 	m_TimezoneRes.put("America/Mexico_City", "Meksyk"); 
 	m_TimezoneRes.put("America/Miquelon", "Miquelon"); 
 	m_TimezoneRes.put("America/Montevideo", "Montevideo"); 
 	m_TimezoneRes.put("America/Montreal", "Montreal"); 
 	m_TimezoneRes.put("America/Montserrat", "Montserrat"); 
 	m_TimezoneRes.put("America/Nassau", "Nassau"); 
 	m_TimezoneRes.put("America/New_York", "Czas wschodni (USA)"); 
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
 	m_TimezoneRes.put("America/St_Johns", "St Johns"); 
 	m_TimezoneRes.put("America/St_Kitts", "Saint Kitts"); 
 	m_TimezoneRes.put("America/St_Lucia", "Saint Lucia"); 
 	// This is the second ID with the name "Wyspa Świętego Tomasza"; Africa/Sao_Tome above is the
 	// first.
 	m_TimezoneRes.put("America/St_Thomas", "Wyspa Świętego Tomasza"); 
 	m_TimezoneRes.put("America/St_Vincent", "Wyspa Świętego Wincentego"); 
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
 	// The Asian entries follow. Put order has no effect on the result, since each ID is its own
 	// key.
 	m_TimezoneRes.put("Asia/Aden", "Aden"); 
 	m_TimezoneRes.put("Asia/Almaty", "Ałma Ata"); 
 	m_TimezoneRes.put("Asia/Amman", "Amman"); 
 	m_TimezoneRes.put("Asia/Anadyr", "Anadyr"); 
 	m_TimezoneRes.put("Asia/Aqtau", "Aqtau"); 
 	m_TimezoneRes.put("Asia/Aqtobe", "Aqtobe"); 
 	m_TimezoneRes.put("Asia/Ashkhabad", "Aszchabad"); 
 	m_TimezoneRes.put("Asia/Baghdad", "Bagdad"); 
 	m_TimezoneRes.put("Asia/Bahrain", "Bahrajn"); 
 	m_TimezoneRes.put("Asia/Baku", "Baku"); 
 	m_TimezoneRes.put("Asia/Bangkok", "Bangkok"); 
 	m_TimezoneRes.put("Asia/Beirut", "Bejrut"); 
 	m_TimezoneRes.put("Asia/Bishkek", "Bishkek"); 
 	m_TimezoneRes.put("Asia/Brunei", "Brunei"); 
 	m_TimezoneRes.put("Asia/Calcutta", "Kalkuta"); 
 	m_TimezoneRes.put("Asia/Chungking", "Czungcing"); 
 	m_TimezoneRes.put("Asia/Colombo", "Kolombo"); 
 	m_TimezoneRes.put("Asia/Dacca", "Dhaka"); 
 	m_TimezoneRes.put("Asia/Damascus", "Damaszek"); 
 	m_TimezoneRes.put("Asia/Dili", "Dili"); 
 	m_TimezoneRes.put("Asia/Dubai", "Dubaj"); 
 	m_TimezoneRes.put("Asia/Dushanbe", "Duszanbe"); 
 	m_TimezoneRes.put("Asia/Gaza", "Gaza"); 
 	m_TimezoneRes.put("Asia/Harbin", "Harbin"); 
 	m_TimezoneRes.put("Asia/Hong_Kong", "Hongkong"); 
 	m_TimezoneRes.put("Asia/Hovd", "Hovd"); 
 	m_TimezoneRes.put("Asia/Irkutsk", "Irkuck"); 
 	m_TimezoneRes.put("Asia/Jakarta", "Dżakarta"); 
 	m_TimezoneRes.put("Asia/Jayapura", "Jayapura"); 
 	m_TimezoneRes.put("Asia/Jerusalem", "Jerozolima"); 
 	m_TimezoneRes.put("Asia/Kabul", "Kabul"); 
 	m_TimezoneRes.put("Asia/Kamchatka", "Kamczatka"); 
 	m_TimezoneRes.put("Asia/Karachi", "Karaczi"); 
 	m_TimezoneRes.put("Asia/Kashgar", "Kaszgar"); 
 	m_TimezoneRes.put("Asia/Katmandu", "Katmandu"); 
 	m_TimezoneRes.put("Asia/Krasnoyarsk", "Krasnojarsk"); 
 	m_TimezoneRes.put("Asia/Kuala_Lumpur", "Kuala Lumpur"); 
 	m_TimezoneRes.put("Asia/Kuching", "Kuczing"); 
 	m_TimezoneRes.put("Asia/Kuwait", "Kuwejt"); 
 	m_TimezoneRes.put("Asia/Macao", "Makao"); 
 	m_TimezoneRes.put("Asia/Magadan", "Magadan"); 
 	m_TimezoneRes.put("Asia/Manila", "Manila"); 
 	m_TimezoneRes.put("Asia/Muscat", "Muscat"); 
 	m_TimezoneRes.put("Asia/Nicosia", "Nikozja"); 
 	m_TimezoneRes.put("Asia/Novosibirsk", "Nowosybirsk"); 
 	m_TimezoneRes.put("Asia/Omsk", "Omsk"); 
 	m_TimezoneRes.put("Asia/Phnom_Penh", "Phnom Penh"); 
 	m_TimezoneRes.put("Asia/Pyongyang", "Phenian"); 
 	m_TimezoneRes.put("Asia/Qatar", "Katar"); 
 	m_TimezoneRes.put("Asia/Rangoon", "Rangun"); 
 	m_TimezoneRes.put("Asia/Riyadh", "Ar-Rijad"); 
 	m_TimezoneRes.put("Asia/Saigon", "Sajgon"); 
 	m_TimezoneRes.put("Asia/Samarkand", "Samarkanda"); 
 	m_TimezoneRes.put("Asia/Seoul", "Seul"); 
 	m_TimezoneRes.put("Asia/Shanghai", "Szanghaj"); 
 	m_TimezoneRes.put("Asia/Singapore", "Singapur"); 
 	m_TimezoneRes.put("Asia/Taipei", "Tajpej"); 
 	m_TimezoneRes.put("Asia/Tashkent", "Taszkient"); 
 	m_TimezoneRes.put("Asia/Tbilisi", "Tbilisi"); 
 	m_TimezoneRes.put("Asia/Tehran", "Teheran"); 
 	m_TimezoneRes.put("Asia/Thimbu", "Thimbu"); 
 	m_TimezoneRes.put("Asia/Tokyo", "Tokio"); 
 	m_TimezoneRes.put("Asia/Ujung_Pandang", "Ujung Pandang"); 
 	// Several names in this part of the table use Polish letters such as "ł" and "ż". Java string
 	// literals hold them as UTF-16 characters, so they reach callers unchanged once the source is
 	// compiled with the matching encoding.
 	m_TimezoneRes.put("Asia/Ulaanbaatar", "Ułan Bator"); 
 	m_TimezoneRes.put("Asia/Urumqi", "Urumczi"); 
 	m_TimezoneRes.put("Asia/Vientiane", "Wientian"); 
 	m_TimezoneRes.put("Asia/Vladivostok", "Władywostok"); 
 	m_TimezoneRes.put("Asia/Yakutsk", "Jakuck"); 
 	m_TimezoneRes.put("Asia/Yekaterinburg", "Jekaterinburg"); 
 	m_TimezoneRes.put("Asia/Yerevan", "Erewan"); 
 	m_TimezoneRes.put("Atlantic/Azores", "Azory"); 
 	m_TimezoneRes.put("Atlantic/Bermuda", "Bermudy"); 
 	m_TimezoneRes.put("Atlantic/Canary", "Wyspy Kanaryjskie"); 
 	m_TimezoneRes.put("Atlantic/Cape_Verde", "Zielony Przylądek"); 
 	m_TimezoneRes.put("Atlantic/Faeroe", "Wyspy Owcze"); 
 	m_TimezoneRes.put("Atlantic/Jan_Mayen", "Jam Mayen"); 
 	m_TimezoneRes.put("Atlantic/Madeira", "Madera"); 
 	m_TimezoneRes.put("Atlantic/Reykjavik", "Rejkiawik"); 
 	m_TimezoneRes.put("Atlantic/South_Georgia", "Georgia Południowa"); 
 	m_TimezoneRes.put("Atlantic/St_Helena", "Święta Helena"); 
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
 	// CET and EET are abbreviation IDs rather than region/city IDs. They are mixed in
 	// alphabetically with the rest, and their values describe a whole zone.
 	m_TimezoneRes.put("CET", "Czas środkowoeuropejski"); 
 	m_TimezoneRes.put("EET", "Czas wschodnioeuropejski"); 
 	m_TimezoneRes.put("Europe/Amsterdam", "Amsterdam"); 
 	m_TimezoneRes.put("Europe/Andorra", "Andora"); 
 	m_TimezoneRes.put("Europe/Athens", "Ateny"); 
 	m_TimezoneRes.put("Europe/Belfast", "Belfast"); 
 	m_TimezoneRes.put("Europe/Belgrade", "Belgrad"); 
 	m_TimezoneRes.put("Europe/Berlin", "Berlin"); 
 	m_TimezoneRes.put("Europe/Brussels", "Bruksela"); 
 	m_TimezoneRes.put("Europe/Bucharest", "Bukareszt"); 
 	m_TimezoneRes.put("Europe/Budapest", "Budapeszt"); 
 	m_TimezoneRes.put("Europe/Chisinau", "Kiszyniów"); 
 	m_TimezoneRes.put("Europe/Copenhagen", "Kopenhaga"); 
 	m_TimezoneRes.put("Europe/Dublin", "Dublin"); 
 	m_TimezoneRes.put("Europe/Gibraltar", "Gibraltar"); 
 	m_TimezoneRes.put("Europe/Helsinki", "Helsinki"); 
 	m_TimezoneRes.put("Europe/Istanbul", "Istambuł"); 
 	m_TimezoneRes.put("Europe/Kaliningrad", "Kaliningrad"); 
 	m_TimezoneRes.put("Europe/Kiev", "Kijów"); 
 	m_TimezoneRes.put("Europe/Lisbon", "Lizbona"); 
 	m_TimezoneRes.put("Europe/London", "Londyn"); 
 	m_TimezoneRes.put("Europe/Luxembourg", "Luksemburg"); 
 	m_TimezoneRes.put("Europe/Madrid", "Madryt"); 
 	m_TimezoneRes.put("Europe/Malta", "Malta"); 
 	m_TimezoneRes.put("Europe/Minsk", "Mińsk"); 
 	m_TimezoneRes.put("Europe/Monaco", "Monako"); 
 	m_TimezoneRes.put("Europe/Moscow", "Moskwa"); 
 	m_TimezoneRes.put("Europe/Oslo", "Oslo"); 
 	m_TimezoneRes.put("Europe/Paris", "Paryż"); 
 	m_TimezoneRes.put("Europe/Prague", "Praga"); 
 	m_TimezoneRes.put("Europe/Riga", "Ryga"); 
 	m_TimezoneRes.put("Europe/Rome", "Rzym"); 
 	m_TimezoneRes.put("Europe/Samara", "Samara"); 
 	m_TimezoneRes.put("Europe/Simferopol", "Symferopol"); 
 	m_TimezoneRes.put("Europe/Sofia", "Sofia"); 
 	m_TimezoneRes.put("Europe/Stockholm", "Sztokholm"); 
 	m_TimezoneRes.put("Europe/Tallinn", "Talin"); 
 	m_TimezoneRes.put("Europe/Tirane", "Tirana"); 
 	m_TimezoneRes.put("Europe/Tiraspol", "Tyraspol"); 
 	m_TimezoneRes.put("Europe/Uzhgorod", "Uzhgorod"); 
 	m_TimezoneRes.put("Europe/Vaduz", "Vaduz"); 
 	m_TimezoneRes.put("Europe/Vienna", "Wiedeń"); 
 	m_TimezoneRes.put("Europe/Vilnius", "Wilno"); 
 	m_TimezoneRes.put("Europe/Warsaw", "Warszawa"); 
 	m_TimezoneRes.put("Europe/Zaporozhye", "Zaporoże"); 
 	m_TimezoneRes.put("Europe/Zurich", "Zurych"); 
 	// GMT maps to the same text, so callers get the abbreviation back unchanged.
 	m_TimezoneRes.put("GMT", "GMT"); 
 	m_TimezoneRes.put("Indian/Antananarivo", "Antananarywa"); 
 	m_TimezoneRes.put("Indian/Chagos", "Czagos"); 
 	m_TimezoneRes.put("Indian/Christmas", "Wyspa Bożego Narodzenia"); 
 	m_TimezoneRes.put("Indian/Cocos", "Wyspy Kokosowe"); 
 	m_TimezoneRes.put("Indian/Comoro", "Komory"); 
 	m_TimezoneRes.put("Indian/Kerguelen", "Wyspy Kerguelena"); 
 	m_TimezoneRes.put("Indian/Mahe", "Mahe"); 
 	m_TimezoneRes.put("Indian/Maldives", "Malediwy"); 
 	m_TimezoneRes.put("Indian/Mauritius", "Mauritius"); 
 	m_TimezoneRes.put("Indian/Mayotte", "Mayotte"); 
 	m_TimezoneRes.put("Indian/Reunion", "Reunion"); 
 	// MET shares its display name with CET. A reverse lookup by name would find two IDs.
 	m_TimezoneRes.put("MET", "Czas środkowoeuropejski"); 
 	m_TimezoneRes.put("Pacific/Apia", "Apia"); 
 	m_TimezoneRes.put("Pacific/Auckland", "Auckland"); 
 	m_TimezoneRes.put("Pacific/Chatham", "Chatham"); 
 	// Unlike most multi-word island names in this table, only the first word of this value is
 	// capitalized.
 	m_TimezoneRes.put("Pacific/Easter", "Wyspa wielkanocna"); 
 	m_TimezoneRes.put("Pacific/Efate", "Efate"); 
 	m_TimezoneRes.put("Pacific/Enderbury", "Enderbury"); 
 	m_TimezoneRes.put("Pacific/Fakaofo", "Fakaofo"); 
 	m_TimezoneRes.put("Pacific/Fiji", "Fidżi"); 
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
 	m_TimezoneRes.put("Pacific/Marquesas", "Wyspy Marquesa"); 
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
 	m_TimezoneRes.put("Pacific/Tahiti", "Taiti"); 
 	m_TimezoneRes.put("Pacific/Tarawa", "Tarawa"); 
 	m_TimezoneRes.put("Pacific/Tongatapu", "Tongatapu"); 
 	m_TimezoneRes.put("Pacific/Truk", "Truk"); 
 	m_TimezoneRes.put("Pacific/Wake", "Wake"); 
 	m_TimezoneRes.put("Pacific/Wallis", "Wallis"); 
 	m_TimezoneRes.put("Pacific/Yap", "Yap"); 
 	// This is the last put. The static block finishes before the class is ready for use, so any
 	// getContents call always sees the full table. The Hashtable does not keep insertion order, so
 	// enumerating its keys yields them in no fixed order.
 	m_TimezoneRes.put("WET", "Czas zachodnioeuropejski"); 

}

}
