/*
 * Supplies Greek-language calendar and time settings as a ListResourceBundle: date format masks,
 * AM/PM symbols and flags, a time separator, a week-start value, and a table of Greek display
 * names keyed by time zone ID. A static initializer fills one class-wide Hashtable once, when the
 * class is initialized. getContents then returns key/value pairs in which that same table is the
 * value of a single key. ResourceBundle lookup calls getContents only after the class is
 * initialized, so the table is always complete before any caller can reach it. Callers read the
 * plain settings with getString and the zone table with getObject.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The _el suffix follows the ResourceBundle naming scheme, so ResourceBundle.getBundle resolves
 * this class for the Greek language under a base name ending in LocaleElements; a key not listed
 * here is looked up further along the parent chain that getBundle builds.
 */
public class LocaleElements_el extends ListResourceBundle
{
    /** $Header: LocaleElements_el.java 120.0 2005/05/07 08:22:45 appldev noship $*/
    public static final String RCS_ID = "$Header: LocaleElements_el.java 120.0 2005/05/07 08:22:45 appldev noship $";
    /**
     * Evaluated once during class initialization, before the time zone table below is built, so
     * the version string is passed to VersionInfo.recordClassVersion as a side effect of loading
     * this bundle; the returned boolean is kept only in this constant.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");
    
  /** HashTable to hold the display string for timezones */ 
    private static Hashtable m_TimezoneRes = new Hashtable();
    /**
     * Runs once, after m_TimezoneRes has been created by its field initializer, because static
     * initializers execute in textual order, so the field declaration must stay above this block.
     * Each entry maps a time zone ID in the Region/City form used by java.util.TimeZone to a Greek
     * display name. Hashtable.get returns null for any ID not listed, so a caller needs its own
     * fallback. Keys must stay unique, since a second put with the same key silently replaces the
     * earlier name without any error.
     */
    static
    {
  // Keys are case-sensitive and must match the ID exactly, so a lookup for a differently cased or
  // respelled ID finds nothing and returns null.
  m_TimezoneRes.put("Africa/Abidjan",	"Αμπιτζάν");
  m_TimezoneRes.put("Africa/Accra",	"Άκρα");
  m_TimezoneRes.put("Africa/Addis_Ababa",	"Αντίς Αμπέμπα");
  m_TimezoneRes.put("Africa/Algiers",	"Αλγέρι");
  m_TimezoneRes.put("Africa/Asmera",	"Ασμάρα");
  m_TimezoneRes.put("Africa/Bamako",	"Μπαμάκο");
  m_TimezoneRes.put("Africa/Bangui",	"Μπανγκούι");
  m_TimezoneRes.put("Africa/Banjul",	"Μπανγιούλ");
  m_TimezoneRes.put("Africa/Bissau",	"Μπισάου");
  m_TimezoneRes.put("Africa/Blantyre",	"Μπλαντάιρ");
  m_TimezoneRes.put("Africa/Brazzaville",	"Μπραζαβίλ");
  m_TimezoneRes.put("Africa/Bujumbura",	"Μπουγιουμπούρα");
  m_TimezoneRes.put("Africa/Cairo",	"Κάιρο");
  m_TimezoneRes.put("Africa/Casablanca",	"Καζαμπλάνκα");
  m_TimezoneRes.put("Africa/Ceuta",	"Θέουτα");
  m_TimezoneRes.put("Africa/Conakry",	"Κόνακρι");
  m_TimezoneRes.put("Africa/Dakar",	"Ντακάρ");
  m_TimezoneRes.put("Africa/Dar_es_Salaam",	"Νταρ ες Σαλάμ");
  m_TimezoneRes.put("Africa/Djibouti",	"Τζιμπουτί");
  m_TimezoneRes.put("Africa/Douala",	"Ντουάλα");
  // Values contain Greek letters with accent and diaeresis marks, which javac reads correctly only
  // when the source encoding it is told to use matches the file; with a mismatch these names can
  // end up as garbled strings in the compiled class.
  m_TimezoneRes.put("Africa/El_Aaiun",	"Ελ Αϊούν");
  m_TimezoneRes.put("Africa/Freetown",	"Φριτάουν");
  m_TimezoneRes.put("Africa/Gaborone",	"Γκαμπορόνε");
  m_TimezoneRes.put("Africa/Harare",	"Χαράρε");
  m_TimezoneRes.put("Africa/Johannesburg",	"Γιοχάνεσμπουργκ");
  m_TimezoneRes.put("Africa/Kampala",	"Καμπάλα");
  m_TimezoneRes.put("Africa/Khartoum",	"Χαρτούμ");
  m_TimezoneRes.put("Africa/Kigali",	"Κιγκάλι");
  m_TimezoneRes.put("Africa/Kinshasa",	"Κινσάσα");
  m_TimezoneRes.put("Africa/Lagos",	"Λάγος");
  m_TimezoneRes.put("Africa/Libreville",	"Λιμπρεβίλ");
  m_TimezoneRes.put("Africa/Lome",	"Λόμε");
  m_TimezoneRes.put("Africa/Luanda",	"Λουάντα");
  m_TimezoneRes.put("Africa/Lubumbashi",	"Λουμπουμπάσι");
  m_TimezoneRes.put("Africa/Lusaka",	"Λουζάκα");
  m_TimezoneRes.put("Africa/Malabo",	"Μαλάμπο");
  m_TimezoneRes.put("Africa/Maputo",	"Μαπούτο");
  m_TimezoneRes.put("Africa/Maseru",	"Μαζέρου");
  m_TimezoneRes.put("Africa/Mbabane",	"Μπαμπάνε");
  m_TimezoneRes.put("Africa/Mogadishu",	"Μογκαντίσου");
  m_TimezoneRes.put("Africa/Monrovia",	"Μονρόβια");
  m_TimezoneRes.put("Africa/Nairobi",	"Ναϊρόμπι");
  m_TimezoneRes.put("Africa/Ndjamena",	"Ντζαμένα");
  m_TimezoneRes.put("Africa/Niamey",	"Νιαμέι");
  m_TimezoneRes.put("Africa/Nouakchott",	"Νουακότ");
  m_TimezoneRes.put("Africa/Ouagadougou",	"Ουαγκαντούγκου");
  m_TimezoneRes.put("Africa/Porto-Novo",	"Πόρτο Νόβο");
  // Display values need not be unique: this same string is the value for America/St_Thomas further
  // down, so a reverse lookup from display name back to ID would not tell the two zones apart.
  m_TimezoneRes.put("Africa/Sao_Tome",	"Άγιος Θωμάς");
  m_TimezoneRes.put("Africa/Timbuktu",	"Τιμπουκτού");
  m_TimezoneRes.put("Africa/Tripoli",	"Τρίπολη");
  m_TimezoneRes.put("Africa/Tunis",	"Τυνησία");
  m_TimezoneRes.put("Africa/Windhoek",	"Βίντχουκ");
  m_TimezoneRes.put("America/Adak",	"Άντακ");
  m_TimezoneRes.put("America/Anchorage",	"Άνκορατζ");
  m_TimezoneRes.put("America/Anguilla",	"Ανγκουίλα");
  m_TimezoneRes.put("America/Antigua",	"Αντίγκουα");
  m_TimezoneRes.put("America/Araguaina",	"Αραγκουάινα");
  m_TimezoneRes.put("America/Aruba",	"Αρούμπα");
  m_TimezoneRes.put("America/Asuncion",	"Ασουνθιόν");
  m_TimezoneRes.put("America/Barbados",	"Μπαρμπάντος");
  m_TimezoneRes.put("America/Belem",	"Μπελέμ");
  m_TimezoneRes.put("America/Belize",	"Μπελίσε");
  m_TimezoneRes.put("America/Boa_Vista",	"Μπόα Βίστα");
  m_TimezoneRes.put("America/Bogota",	"Μπογκοτά");
  m_TimezoneRes.put("America/Boise",	"Μπόισι");
  m_TimezoneRes.put("America/Buenos_Aires",	"Μπουένος Άιρες");
  // Some values translate the descriptive part of the ID instead of transliterating it, as here
  // and for Thunder_Bay, Cape_Verde and Easter, so a display name cannot be derived mechanically
  // from its key.
  m_TimezoneRes.put("America/Cambridge_Bay",	"Κόλπος του Κέιμπριτζ");
  m_TimezoneRes.put("America/Cancun",	"Κανκούν");
  m_TimezoneRes.put("America/Caracas",	"Καράκας");
  m_TimezoneRes.put("America/Catamarca",	"Καταμάρκα");
  m_TimezoneRes.put("America/Cayenne",	"Καγιέν");
  m_TimezoneRes.put("America/Cayman",	"Κέιμαν");
  // The value names a regional time rather than the city in the ID; Denver, Los_Angeles and
  // New_York follow the same pattern, while the other America entries use a place name.
  m_TimezoneRes.put("America/Chicago",	"Κεντρική ώρα");
  m_TimezoneRes.put("America/Chihuahua",	"Τσιουάουα");
  m_TimezoneRes.put("America/Cordoba",	"Κόρντομπα");
  m_TimezoneRes.put("America/Costa_Rica",	"Κόστα Ρίκα");
  m_TimezoneRes.put("America/Cuiaba",	"Κουιάμπα");
  m_TimezoneRes.put("America/Curacao",	"Κουρασάο");
  m_TimezoneRes.put("America/Dawson",	"Ντόσον");
  m_TimezoneRes.put("America/Dawson_Creek",	"Ντόσον Κρικ");
  m_TimezoneRes.put("America/Denver",	"Ορεινή ώρα");
  m_TimezoneRes.put("America/Detroit",	"Ντιτρόιτ");
  m_TimezoneRes.put("America/Dominica",	"Ντομίνικα");
  m_TimezoneRes.put("America/Edmonton",	"Έντμοντον");
  m_TimezoneRes.put("America/El_Salvador",	"Ελ Σαλβαδόρ");
  m_TimezoneRes.put("America/Fortaleza",	"Φορταλέτσα");
  m_TimezoneRes.put("America/Glace_Bay",	"Γκλέις Μπέι");
  m_TimezoneRes.put("America/Godthab",	"Γκόντθαμπ");
  m_TimezoneRes.put("America/Goose_Bay",	"Γκους Μπέι");
  m_TimezoneRes.put("America/Grand_Turk",	"Γκραντ Τερκ");
  m_TimezoneRes.put("America/Grenada",	"Γρενάδα");
  m_TimezoneRes.put("America/Guadeloupe",	"Γουαδελούπη");
  m_TimezoneRes.put("America/Guatemala",	"Γουατεμάλα");
  m_TimezoneRes.put("America/Guayaquil",	"Γκουαγιακουίλ");
  m_TimezoneRes.put("America/Guyana",	"Γουιάνα");
  m_TimezoneRes.put("America/Halifax",	"Χάλιφαξ");
  m_TimezoneRes.put("America/Havana",	"Αβάνα");
  m_TimezoneRes.put("America/Hermosillo",	"Χερμοζίλο");
  // For the three-part Indiana IDs the display value keeps the slash and a Greek form of the
  // middle part, unlike the two-part IDs, whose values drop the region prefix entirely.
  m_TimezoneRes.put("America/Indiana/Knox",	"Ινδιάνα/Νοξ");
  m_TimezoneRes.put("America/Indiana/Marengo",	"Ινδιάνα/Μαρένγκο");
  m_TimezoneRes.put("America/Indiana/Vevay",	"Ινδιάνα/Βεβέι");
  m_TimezoneRes.put("America/Indianapolis",	"Ινδιαναπόλις");
  m_TimezoneRes.put("America/Inuvik",	"Ίνουβικ");
  m_TimezoneRes.put("America/Iqaluit",	"Ικαλούιτ");
  m_TimezoneRes.put("America/Jamaica",	"Τζαμάικα");
  m_TimezoneRes.put("America/Jujuy",	"Τζουτζούι");
  m_TimezoneRes.put("America/Juneau",	"Ζουνό");
  m_TimezoneRes.put("America/La_Paz",	"Λα Παζ");
  m_TimezoneRes.put("America/Lima",	"Λίμα");
  m_TimezoneRes.put("America/Los_Angeles",	"Ώρα Ειρηνικού");
  m_TimezoneRes.put("America/Louisville",	"Λούισβιλ");
  m_TimezoneRes.put("America/Maceio",	"Μασέιο");
  m_TimezoneRes.put("America/Managua",	"Μανάγκουα");
  m_TimezoneRes.put("America/Manaus",	"Μανάους");
  m_TimezoneRes.put("America/Martinique",	"Μαρτινίκα");
  m_TimezoneRes.put("America/Mazatlan",	"Μαζατλάν");
  m_TimezoneRes.put("America/Mendoza",	"Μεντόζα");
  m_TimezoneRes.put("America/Menominee",	"Μενομινί");
  m_TimezoneRes.put("America/Mexico_City",	"Πόλη του Μεξικού");
  m_TimezoneRes.put("America/Miquelon",	"Μικελόν");
  m_TimezoneRes.put("America/Montevideo",	"Μοντεβιδέο");
  m_TimezoneRes.put("America/Montreal",	"Μόντρεαλ");
  m_TimezoneRes.put("America/Montserrat",	"Μονσεράτ");
  m_TimezoneRes.put("America/Nassau",	"Νασσάου");
  m_TimezoneRes.put("America/New_York",	"Ανατολική ώρα");
  m_TimezoneRes.put("America/Nipigon",	"Νιπιγκόν");
  m_TimezoneRes.put("America/Nome",	"Νόμε");
  m_TimezoneRes.put("America/Noronha",	"Νορόνια");
  m_TimezoneRes.put("America/Panama",	"Παναμάς");
  m_TimezoneRes.put("America/Pangnirtung",	"Πανγκνιρτουνγκ");
  m_TimezoneRes.put("America/Paramaribo",	"Παραμαρίμπο");
  m_TimezoneRes.put("America/Phoenix",	"Φοίνιξ");
  m_TimezoneRes.put("America/Port-au-Prince",	"Πορτ-ω-πρενς");
  m_TimezoneRes.put("America/Port_of_Spain",	"Πορτ οφ Σπέιν");
  m_TimezoneRes.put("America/Porto_Acre",	"Πόρτο Άκρε");
  m_TimezoneRes.put("America/Porto_Velho",	"Πόρτο Βέλχο");
  m_TimezoneRes.put("America/Puerto_Rico",	"Πουέρτο Ρίκο");
  m_TimezoneRes.put("America/Rainy_River",	"Ρέινι Ρίβερ");
  m_TimezoneRes.put("America/Rankin_Inlet",	"Ράνκιν Ινλετ");
  m_TimezoneRes.put("America/Regina",	"Ρετζίνα");
  m_TimezoneRes.put("America/Rosario",	"Ροζάριο");
  m_TimezoneRes.put("America/Santiago",	"Σαντιάγκο");
  m_TimezoneRes.put("America/Santo_Domingo",	"Άγιος Δομίνικος");
  m_TimezoneRes.put("America/Sao_Paulo",	"Σάο Πάολο");
  m_TimezoneRes.put("America/Scoresbysund",	"Σκορσμπισάντ");
  m_TimezoneRes.put("America/St_Johns",	"Σαιντ Τζονς");
  m_TimezoneRes.put("America/St_Kitts",	"Σαιντ Κιτς");
  m_TimezoneRes.put("America/St_Lucia",	"Σάντα Λουτσία");
  // Same display string as Africa/Sao_Tome, but under a distinct key, so the Hashtable keeps both
  // entries.
  m_TimezoneRes.put("America/St_Thomas",	"Άγιος Θωμάς");
  m_TimezoneRes.put("America/St_Vincent",	"Άγιος Βικέντιος");
  m_TimezoneRes.put("America/Swift_Current",	"Σουίφτ Κέρεντ");
  m_TimezoneRes.put("America/Tegucigalpa",	"Τεγκουθιγκάλπα");
  m_TimezoneRes.put("America/Thule",	"Τούλε");
  m_TimezoneRes.put("America/Thunder_Bay",	"Κόλπος του Θάντερ");
  m_TimezoneRes.put("America/Tijuana",	"Τιχουάνα");
  m_TimezoneRes.put("America/Tortola",	"Τορτόλα");
  m_TimezoneRes.put("America/Vancouver",	"Βανκούβερ");
  m_TimezoneRes.put("America/Whitehorse",	"Γουάιτχορς");
  m_TimezoneRes.put("America/Winnipeg",	"Γουίνιπεγκ");
  m_TimezoneRes.put("America/Yakutat",	"Γιακουτάτ");
  m_TimezoneRes.put("America/Yellowknife",	"Γέλοου-νάιφ");
  m_TimezoneRes.put("Antarctica/Casey",	"Κέισι");
  m_TimezoneRes.put("Antarctica/Davis",	"Ντέιβις");
  m_TimezoneRes.put("Antarctica/DumontDUrville",	"Ντιμόντ-ντ-Ουρβίλ");
  m_TimezoneRes.put("Antarctica/Mawson",	"Μόσον");
  m_TimezoneRes.put("Antarctica/McMurdo",	"Μακμέρντο");
  m_TimezoneRes.put("Antarctica/Palmer",	"Πάλμερ");
  m_TimezoneRes.put("Antarctica/Syowa",	"Σιόβα");
  m_TimezoneRes.put("Asia/Aden",	"Άντεν");
  m_TimezoneRes.put("Asia/Almaty",	"Αλμάτι");
  m_TimezoneRes.put("Asia/Amman",	"Αμμάν");
  m_TimezoneRes.put("Asia/Anadyr",	"Ανάντιρ");
  m_TimezoneRes.put("Asia/Aqtau",	"Ακτάου");
  m_TimezoneRes.put("Asia/Aqtobe",	"Ακτόμπε");
  m_TimezoneRes.put("Asia/Ashkhabad",	"Ασκαμπάντ");
  m_TimezoneRes.put("Asia/Baghdad",	"Βαγδάτη");
  m_TimezoneRes.put("Asia/Bahrain",	"Μπαχρέιν");
  m_TimezoneRes.put("Asia/Baku",	"Μπακού");
  m_TimezoneRes.put("Asia/Bangkok",	"Μπανγκόκ");
  m_TimezoneRes.put("Asia/Beirut",	"Βηρυτός");
  m_TimezoneRes.put("Asia/Bishkek",	"Μπισκέκ");
  m_TimezoneRes.put("Asia/Brunei",	"Μπρουνέι");
  m_TimezoneRes.put("Asia/Calcutta",	"Καλκούτα");
  m_TimezoneRes.put("Asia/Chungking",	"Τσουνγκ-Κινγκ");
  m_TimezoneRes.put("Asia/Colombo",	"Κολόμπο");
  m_TimezoneRes.put("Asia/Dacca",	"Ντάκα");
  m_TimezoneRes.put("Asia/Damascus",	"Δαμασκός");
  m_TimezoneRes.put("Asia/Dili",	"Ντίλι");
  m_TimezoneRes.put("Asia/Dubai",	"Ντουμπάι");
  m_TimezoneRes.put("Asia/Dushanbe",	"Ντουσάμπε");
  m_TimezoneRes.put("Asia/Gaza",	"Γάζα");
  m_TimezoneRes.put("Asia/Harbin",	"Χαρμπίν");
  m_TimezoneRes.put("Asia/Hong_Kong",	"Χονγκ Κονγκ");
  m_TimezoneRes.put("Asia/Hovd",	"Χοβντ");
  m_TimezoneRes.put("Asia/Irkutsk",	"Ιρκούτσκ");
  m_TimezoneRes.put("Asia/Jakarta",	"Τζακάρτα");
  m_TimezoneRes.put("Asia/Jayapura",	"Τζαγιαπούρα");
  m_TimezoneRes.put("Asia/Jerusalem",	"Ιερουσαλήμ");
  m_TimezoneRes.put("Asia/Kabul",	"Καμπούλ");
  m_TimezoneRes.put("Asia/Kamchatka",	"Καμτσάτκα");
  m_TimezoneRes.put("Asia/Karachi",	"Καράτσι");
  m_TimezoneRes.put("Asia/Kashgar",	"Κασγκάρ");
  m_TimezoneRes.put("Asia/Katmandu",	"Κατμαντού");
  m_TimezoneRes.put("Asia/Krasnoyarsk",	"Κρασνογιάρσκ");
  m_TimezoneRes.put("Asia/Kuala_Lumpur",	"Κουάλα Λουμπούρ");
  m_TimezoneRes.put("Asia/Kuching",	"Κουτσίνγκ");
  m_TimezoneRes.put("Asia/Kuwait",	"Κουβέιτ");
  m_TimezoneRes.put("Asia/Macao",	"Μακάο");
  m_TimezoneRes.put("Asia/Magadan",	"Μαγκαντάν");
  m_TimezoneRes.put("Asia/Manila",	"Μανίλα");
  m_TimezoneRes.put("Asia/Muscat",	"Μασκάτ");
  m_TimezoneRes.put("Asia/Nicosia",	"Λευκωσία");
  m_TimezoneRes.put("Asia/Novosibirsk",	"Νοβοσιμπίρσκ");
  m_TimezoneRes.put("Asia/Omsk",	"Ομσκ");
  m_TimezoneRes.put("Asia/Phnom_Penh",	"Πνομ Πένχ");
  m_TimezoneRes.put("Asia/Pyongyang",	"Πιονγκγιάνγκ");
  m_TimezoneRes.put("Asia/Qatar",	"Κατάρ");
  m_TimezoneRes.put("Asia/Rangoon",	"Ραγκούν");
  m_TimezoneRes.put("Asia/Riyadh",	"Ριάντ");
  m_TimezoneRes.put("Asia/Saigon",	"Σαϊγκόν");
  m_TimezoneRes.put("Asia/Samarkand",	"Σαμαρκάνδη");
  m_TimezoneRes.put("Asia/Seoul",	"Σεούλ");
  m_TimezoneRes.put("Asia/Shanghai",	"Σαγκάη");
  m_TimezoneRes.put("Asia/Singapore",	"Σιγκαπούρη");
  m_TimezoneRes.put("Asia/Taipei",	"Ταϊπέι");
  m_TimezoneRes.put("Asia/Tashkent",	"Τασκένδη");
  m_TimezoneRes.put("Asia/Tbilisi",	"Τμπίλιζι");
  m_TimezoneRes.put("Asia/Tehran",	"Τεχεράνη");
  m_TimezoneRes.put("Asia/Thimbu",	"Θιμπού");
  m_TimezoneRes.put("Asia/Tokyo",	"Τόκιο");
  m_TimezoneRes.put("Asia/Ujung_Pandang",	"Ουζούνγκ Παντάνγκ");
  m_TimezoneRes.put("Asia/Ulaanbaatar",	"Ουλάν Μπατόρ");
  m_TimezoneRes.put("Asia/Urumqi",	"Ουρούμκι");
  m_TimezoneRes.put("Asia/Vientiane",	"Βιεντιάν");
  m_TimezoneRes.put("Asia/Vladivostok",	"Βλαδιβοστόκ");
  m_TimezoneRes.put("Asia/Yakutsk",	"Γιακούτσκ");
  m_TimezoneRes.put("Asia/Yekaterinburg",	"Αικατερίνενμπουργκ");
  m_TimezoneRes.put("Asia/Yerevan",	"Γερεβάν");
  m_TimezoneRes.put("Atlantic/Azores",	"Αζόρες");
  m_TimezoneRes.put("Atlantic/Bermuda",	"Βερμούδες");
  m_TimezoneRes.put("Atlantic/Canary",	"Κανάρια");
  m_TimezoneRes.put("Atlantic/Cape_Verde",	"Πράσινο Ακρωτήριο");
  m_TimezoneRes.put("Atlantic/Faeroe",	"Φαρόες");
  m_TimezoneRes.put("Atlantic/Jan_Mayen",	"Γιαν Μάγεν");
  m_TimezoneRes.put("Atlantic/Madeira",	"Μαδέρα");
  m_TimezoneRes.put("Atlantic/Reykjavik",	"Ρέυκιαβικ");
  m_TimezoneRes.put("Atlantic/South_Georgia",	"Νότια Γεωργία");
  m_TimezoneRes.put("Atlantic/St_Helena",	"Αγία Ελένη");
  m_TimezoneRes.put("Atlantic/Stanley",	"Στάνλεϋ");
  m_TimezoneRes.put("Australia/Adelaide",	"Αδελαΐδα");
  m_TimezoneRes.put("Australia/Brisbane",	"Μπρίσμπεϊν");
  m_TimezoneRes.put("Australia/Broken_Hill",	"Μπρόκεν Χιλ");
  m_TimezoneRes.put("Australia/Darwin",	"Νταργουιν");
  m_TimezoneRes.put("Australia/Hobart",	"Χόμπαρτ");
  m_TimezoneRes.put("Australia/Lindeman",	"Λίντεμαν");
  m_TimezoneRes.put("Australia/Lord_Howe",	"Λορντ Χόου");
  m_TimezoneRes.put("Australia/Melbourne",	"Μελβούρνη");
  m_TimezoneRes.put("Australia/Perth",	"Περθ");
  m_TimezoneRes.put("Australia/Sydney",	"Σίδνεϋ");
  // This abbreviation is its own display value, unlike EET, MET and WET, which get Greek region
  // names, so a caller showing the value sees Latin letters for this key only.
  m_TimezoneRes.put("CET",	"CET");
  m_TimezoneRes.put("EET",	"Ανατολική Ευρώπη");
  m_TimezoneRes.put("Europe/Amsterdam",	"Άμστερνταμ");
  m_TimezoneRes.put("Europe/Andorra",	"Ανδόρα");
  m_TimezoneRes.put("Europe/Athens",	"Αθήνα");
  m_TimezoneRes.put("Europe/Belfast",	"Μπέλφαστ");
  m_TimezoneRes.put("Europe/Belgrade",	"Βελιγράδι");
  m_TimezoneRes.put("Europe/Berlin",	"Βερολίνο");
  m_TimezoneRes.put("Europe/Brussels",	"Βρυξέλλες");
  m_TimezoneRes.put("Europe/Bucharest",	"Βουκουρέστι");
  m_TimezoneRes.put("Europe/Budapest",	"Βουδαπέστη");
  m_TimezoneRes.put("Europe/Chisinau",	"Τσισινάου");
  m_TimezoneRes.put("Europe/Copenhagen",	"Κοπενγάχη");
  m_TimezoneRes.put("Europe/Dublin",	"Δουβλίνο");
  m_TimezoneRes.put("Europe/Gibraltar",	"Γιβραλτάρ");
  m_TimezoneRes.put("Europe/Helsinki",	"Ελσίνκι");
  m_TimezoneRes.put("Europe/Istanbul",	"Κωνσταντινούπολη");
  m_TimezoneRes.put("Europe/Kaliningrad",	"Καλίνινγκραντ");
  m_TimezoneRes.put("Europe/Kiev",	"Κίεβο");
  m_TimezoneRes.put("Europe/Lisbon",	"Λισσαβόνα");
  m_TimezoneRes.put("Europe/London",	"Λονδίνο");
  m_TimezoneRes.put("Europe/Luxembourg",	"Λουξεμβούργο");
  m_TimezoneRes.put("Europe/Madrid",	"Μαδρίτη");
  m_TimezoneRes.put("Europe/Malta",	"Μάλτα");
  m_TimezoneRes.put("Europe/Minsk",	"Μίνσκ");
  m_TimezoneRes.put("Europe/Monaco",	"Μονακό");
  m_TimezoneRes.put("Europe/Moscow",	"Μόσχα");
  m_TimezoneRes.put("Europe/Oslo",	"Όσλο");
  m_TimezoneRes.put("Europe/Paris",	"Παρίσι");
  m_TimezoneRes.put("Europe/Prague",	"Πράγα");
  m_TimezoneRes.put("Europe/Riga",	"Ρίγα");
  m_TimezoneRes.put("Europe/Rome",	"Ρώμη");
  m_TimezoneRes.put("Europe/Samara",	"Σαμάρα");
  m_TimezoneRes.put("Europe/Simferopol",	"Σιμφέροπολ");
  m_TimezoneRes.put("Europe/Sofia",	"Σόφια");
  m_TimezoneRes.put("Europe/Stockholm",	"Στοκχόλμη");
  m_TimezoneRes.put("Europe/Tallinn",	"Ταλίν");
  m_TimezoneRes.put("Europe/Tirane",	"Τίρανα");
  m_TimezoneRes.put("Europe/Tiraspol",	"Τιρασπόλ");
  m_TimezoneRes.put("Europe/Uzhgorod",	"Ούζγκοροντ");
  m_TimezoneRes.put("Europe/Vaduz",	"Βαντούζ");
  m_TimezoneRes.put("Europe/Vienna",	"Βιέννη");
  m_TimezoneRes.put("Europe/Vilnius",	"Βίλνιους");
  m_TimezoneRes.put("Europe/Warsaw",	"Βαρσοβία");
  m_TimezoneRes.put("Europe/Zaporozhye",	"Ζαπορόζιε");
  m_TimezoneRes.put("Europe/Zurich",	"Ζυρίχη");
  // Plain GMT is a key and resolves like the region IDs; an offset ID such as GMT+02:00 is not a
  // key, so looking it up returns null.
  m_TimezoneRes.put("GMT",	"Γκρήνουϊτς");
  m_TimezoneRes.put("Indian/Antananarivo",	"Ανταναναρίβο");
  m_TimezoneRes.put("Indian/Chagos",	"Τσάγκος");
  m_TimezoneRes.put("Indian/Christmas",	"Χριστούγεννα");
  m_TimezoneRes.put("Indian/Cocos",	"Κόκος");
  m_TimezoneRes.put("Indian/Comoro",	"Κομόρες");
  m_TimezoneRes.put("Indian/Kerguelen",	"Κεργκουέλεν");
  m_TimezoneRes.put("Indian/Mahe",	"Μάχε");
  m_TimezoneRes.put("Indian/Maldives",	"Μαλδίβες");
  m_TimezoneRes.put("Indian/Mauritius",	"Μαυρίκιος");
  m_TimezoneRes.put("Indian/Mayotte",	"Μαγιότ");
  m_TimezoneRes.put("Indian/Reunion",	"Ρεουνιόν");
  // MET, like CET, EET and WET, is a bare abbreviation rather than a Region/City ID; these four
  // and GMT are the only keys without a slash.
  m_TimezoneRes.put("MET",	"Κεντρική Ευρώπη");
  m_TimezoneRes.put("Pacific/Apia",	"Άπια");
  m_TimezoneRes.put("Pacific/Auckland",	"Ώκλαντ");
  m_TimezoneRes.put("Pacific/Chatham",	"Τσάθαμ");
  m_TimezoneRes.put("Pacific/Easter",	"Νήσοι του Πάσχα");
  m_TimezoneRes.put("Pacific/Efate",	"Εφάτε");
  m_TimezoneRes.put("Pacific/Enderbury",	"Εντέρμπουρι");
  m_TimezoneRes.put("Pacific/Fakaofo",	"Φακαόφο");
  m_TimezoneRes.put("Pacific/Fiji",	"Φίτζι");
  m_TimezoneRes.put("Pacific/Funafuti",	"Φουναφούτι");
  m_TimezoneRes.put("Pacific/Galapagos",	"Γκαλαπάγκος");
  m_TimezoneRes.put("Pacific/Gambier",	"Γκάμπιερ");
  m_TimezoneRes.put("Pacific/Guadalcanal",	"Γκουανταλκανάλ");
  m_TimezoneRes.put("Pacific/Guam",	"Γκουάμ");
  m_TimezoneRes.put("Pacific/Honolulu",	"Χονολουλού");
  m_TimezoneRes.put("Pacific/Johnston",	"Τζόνστον");
  m_TimezoneRes.put("Pacific/Kiritimati",	"Κιριτιμάτι");
  m_TimezoneRes.put("Pacific/Kosrae",	"Κοσράε");
  m_TimezoneRes.put("Pacific/Kwajalein",	"Κουατζαλέιν");
  m_TimezoneRes.put("Pacific/Majuro",	"Μαγιούρο");
  m_TimezoneRes.put("Pacific/Marquesas",	"Μαρκέζας");
  m_TimezoneRes.put("Pacific/Midway",	"Μιντγουέϊ");
  m_TimezoneRes.put("Pacific/Nauru",	"Ναούρου");
  m_TimezoneRes.put("Pacific/Niue",	"Νιούε");
  m_TimezoneRes.put("Pacific/Norfolk",	"Νόρφολκ");
  m_TimezoneRes.put("Pacific/Noumea",	"Νουμέα");
  m_TimezoneRes.put("Pacific/Pago_Pago",	"Πάγκο Πάγκο");
  m_TimezoneRes.put("Pacific/Palau",	"Παλάου");
  m_TimezoneRes.put("Pacific/Pitcairn",	"Πίτκερν");
  m_TimezoneRes.put("Pacific/Ponape",	"Πονάπε");
  m_TimezoneRes.put("Pacific/Port_Moresby",	"Πορτ Μόρεσμπι");
  m_TimezoneRes.put("Pacific/Rarotonga",	"Ραροτόγκα");
  m_TimezoneRes.put("Pacific/Saipan",	"Σαϊπάν");
  m_TimezoneRes.put("Pacific/Tahiti",	"Ταϊτή");
  m_TimezoneRes.put("Pacific/Tarawa",	"Ταράουα");
  m_TimezoneRes.put("Pacific/Tongatapu",	"Τονγκατάπου");
  m_TimezoneRes.put("Pacific/Truk",	"Τρουκ");
  m_TimezoneRes.put("Pacific/Wake",	"Γουέικ");
  m_TimezoneRes.put("Pacific/Wallis",	"Γουόλις");
  m_TimezoneRes.put("Pacific/Yap",	"Γιαπ");
  // Last entry. Nothing here changes the table after this block, but it is a mutable Hashtable and
  // getContents hands out this very instance, so a put by any caller changes the names every user
  // of the bundle sees.
  m_TimezoneRes.put("WET",	"Δυτική Ευρώπη");
	
	}

    /**
     * ListResourceBundle calls this when the bundle first needs its contents and builds its own
     * key lookup from the pairs returned; each call allocates a new outer array, but the time zone
     * value is always the same static table, not a copy.
     */
    @Override
    public Object[][] getContents() 
    {
       // Every value is a String except the last, a Hashtable, so getString works for every key
       // but "Time Zone Resources", where the cast inside getString throws ClassCastException and
       // getObject must be used. Read as SimpleDateFormat patterns, the short mask prints day and
       // month without leading zeros, separated by slashes, with a four-digit year; the long mask
       // adds full weekday and month names. The numeric flags are held as strings, so callers must
       // parse them. The last key contains spaces and must be matched exactly.
       return new Object[][]{
                             {"Date_Short_Format_Mask","d/M/yyyy"},
			     {"Date_Long_Format_Mask","EEEE, d MMMM yyyy"}, 
   			     {"Date_Medium_Format_Mask","d MMM yyyy"}, 
			     {"Date_Month_Year_Format_Mask","MMMM yyyy"}, 
        		     {"Date_Dow_Month_Day_Format_Mask","EEEE, d MMMM"}, 
  			     {"Time_AM_PM_Position","0"}, 
                             {"Time_PM_Symbol", "μμ"},
                             {"Time_AM_Symbol", "πμ"},
                             {"Time_AM_PM","0"}, 
			     {"Time_Digit","1"}, 
			     {"Time_Separator", ":"}, 
			     {"Calendar_Start_Dow","2"},
                             {"Time Zone Resources",m_TimezoneRes}
			     };
    }
}
