/*
 * Supplies Korean-locale calendar and time formatting resources as a java.util.ListResourceBundle.
 * A static initializer fills one shared Hashtable that maps time zone IDs to display strings.
 * getContents returns key/value pairs: date format masks, AM/PM and time settings, and that
 * Hashtable under the key "Time Zone Resources". ListResourceBundle calls getContents only when
 * its lookup map is first built, so the table is always complete by then, because class
 * initialization runs the static block first. Callers read the plain entries with getString and
 * the zone table with getObject plus a cast to Hashtable.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * ResourceBundle.getBundle picks this class for a base name ending in LocaleElements in this
 * package when the requested language is ko, following the standard _language suffix convention.
 * Keys missing here fall through to a parent bundle only if the loader found one. Calling
 * getString on "Time Zone Resources" throws ClassCastException, because that value is a Hashtable
 * rather than a String.
 */
public class LocaleElements_ko extends ListResourceBundle
{
    /**
     * Source-control header string. Apart from being passed to the version registry on the next
     * line, nothing else in this class reads it.
     */
    public static final String RCS_ID="$Header: LocaleElements_ko.java 120.0 2005/05/07 08:25:29 appldev noship $";
    /**
     * Evaluated once during class initialization. Static initializers run in textual order, so
     * this call happens before the zone table is built. The call receives the header string and
     * this package name, and its boolean result is only stored. If VersionInfo.recordClassVersion
     * throws, initialization of this class fails and the bundle cannot be created.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    /**
     * The same object is placed into every array that getContents returns, so every instance and
     * every caller that fetches it shares it. Keys are zone ID strings and values are display
     * strings. Because the Hashtable is raw, callers receive Object values and must cast them. A
     * put or remove by any caller changes what every later lookup sees.
     */
    private static Hashtable m_TimezoneRes = new Hashtable();
    /**
     * Runs once, when the class is initialized, and fills the table before getContents can hand it
     * out. It must stay below the m_TimezoneRes declaration. The field initializer has to run
     * first to create the Hashtable, and naming the field by simple name in a block placed above
     * its declaration is an illegal forward reference that the compiler rejects. Hashtable.put
     * throws NullPointerException on a null key or value, so every entry needs a non-null literal
     * on both sides.
     */
    static
    {
        
        // Each key uses the Area/Location form of tz database IDs, the same string
        // java.util.TimeZone.getID returns for a zone created from that ID. A caller can therefore
        // look up display text by passing a TimeZone's ID to Hashtable.get. If a key were put
        // twice, Hashtable.put would replace the earlier value, so only the last entry for an ID
        // counts.
        m_TimezoneRes.put("Africa/Abidjan", "\uc544\ube44\uc7a5");
            m_TimezoneRes.put("Africa/Accra", "\uc544\ud06c\ub77c");
            // When a call spans two source lines, the literal on the following line is still the
            // value argument of this same put. Edits must keep the closing parenthesis and
            // semicolon after that literal.
            m_TimezoneRes.put("Africa/Addis_Ababa",
        "\uc544\ub514\uc2a4\uc544\ubc14\ubc14");
            m_TimezoneRes.put("Africa/Algiers", "\uc54c\uc81c\ub9ac");
            // Some values are plain Latin text rather than Unicode-escaped text, and they are
            // returned exactly as written. Where the ID contains an underscore, as in
            // Africa/Sao_Tome further down, the Latin value uses a space instead, giving "Sao
            // Tome".
            m_TimezoneRes.put("Africa/Asmera", "Asmera");
            m_TimezoneRes.put("Africa/Bamako", "\ubc14\ub9c8\ucf54");
            m_TimezoneRes.put("Africa/Bangui", "\ubc29\uae30");
            m_TimezoneRes.put("Africa/Banjul", "\ubc18\uc904");
            m_TimezoneRes.put("Africa/Bissau", "\ube44\uc0ac\uc6b0");
            m_TimezoneRes.put("Africa/Blantyre",
        "\ube14\ub79c\ud0c0\uc774\uc5b4");
            m_TimezoneRes.put("Africa/Brazzaville",
        "\ube0c\ub77c\uc790\ube4c");
            m_TimezoneRes.put("Africa/Bujumbura",
        "\ubd80\uc90c\ubd80\ub77c");
            m_TimezoneRes.put("Africa/Cairo", "\uce74\uc774\ub85c");
            m_TimezoneRes.put("Africa/Casablanca",
        "\uce74\uc0ac\ube14\ub791\uce74");
            m_TimezoneRes.put("Africa/Ceuta", "\uc138\uc6b0\ud0c0");
            m_TimezoneRes.put("Africa/Conakry", "\ucf54\ub098\ud06c\ub9ac");
            m_TimezoneRes.put("Africa/Dakar", "\ub2e4\uce74\ub974");
            m_TimezoneRes.put("Africa/Dar_es_Salaam",
        "\ub2e4\ub974\uc5d0\uc2a4\uc0b4\ub78c");
            m_TimezoneRes.put("Africa/Djibouti", "\uc9c0\ubd80\ud2f0");
            m_TimezoneRes.put("Africa/Douala", "\ub450\uc54c\ub77c");
            m_TimezoneRes.put("Africa/El_Aaiun",
        "\uc5d8\uc544\uc774\uc6b4");
            m_TimezoneRes.put("Africa/Freetown",
        "\ud504\ub9ac\ud0c0\uc6b4");
            m_TimezoneRes.put("Africa/Gaborone",
        "\uac00\ubcf4\ub85c\ub124");
            m_TimezoneRes.put("Africa/Harare", "\ud558\ub77c\ub808");
            m_TimezoneRes.put("Africa/Johannesburg",
        "\uc694\ud558\ub124\uc2a4\ubc84\uadf8");
            m_TimezoneRes.put("Africa/Kampala", "\uce84\ud314\ub77c");
            m_TimezoneRes.put("Africa/Khartoum",
        "\ud558\ub974\ud23c");
            m_TimezoneRes.put("Africa/Kigali", "\ud0a4\uac08\ub9ac");
            m_TimezoneRes.put("Africa/Kinshasa",
        "\ud0a8\uc0e4\uc0ac");
            m_TimezoneRes.put("Africa/Lagos", "\ub77c\uace0\uc2a4");
            m_TimezoneRes.put("Africa/Libreville",
        "\ub9ac\ube0c\ub974\ube4c");
            m_TimezoneRes.put("Africa/Lome", "\ub85c\uba54");
            m_TimezoneRes.put("Africa/Luanda", "\ub8e8\uc548\ub2e4");
            m_TimezoneRes.put("Africa/Lubumbashi",
        "\ub8e8\ubd90\ubc14\uc2dc");
            m_TimezoneRes.put("Africa/Lusaka", "\ub8e8\uc0ac\uce74");
            m_TimezoneRes.put("Africa/Malabo", "\ub9d0\ub77c\ubcf4");
            m_TimezoneRes.put("Africa/Maputo",
        "\ub9c8\ud478\ud1a0");
            m_TimezoneRes.put("Africa/Maseru", "\ub9c8\uc138\ub8e8");
            m_TimezoneRes.put("Africa/Mbabane",
        "\uc74c\ubc14\ubc14\ub124");
            m_TimezoneRes.put("Africa/Mogadishu",
        "\ubaa8\uac00\ub514\uc288");
            m_TimezoneRes.put("Africa/Monrovia",
        "\ubaac\ub85c\ube44\uc544");
            m_TimezoneRes.put("Africa/Nairobi", "\ub098\uc774\ub85c\ube44");
            m_TimezoneRes.put("Africa/Ndjamena", "Ndjamena");
            m_TimezoneRes.put("Africa/Niamey", "\ub2c8\uc544\uba54");
            m_TimezoneRes.put("Africa/Nouakchott",
        "\ub204\uc545\uc1fc\ud2b8");
            m_TimezoneRes.put("Africa/Ouagadougou",
        "\uc640\uac00\ub450\uad6c");
            m_TimezoneRes.put("Africa/Porto-Novo",
        "\ud3ec\ub974\ud1a0\ub178\ubcf4");
            m_TimezoneRes.put("Africa/Sao_Tome", "Sao Tome");
            m_TimezoneRes.put("Africa/Timbuktu", "Timbuktu");
            m_TimezoneRes.put("Africa/Tripoli",
        "\ud2b8\ub9ac\ud3f4\ub9ac");
            m_TimezoneRes.put("Africa/Tunis", "\ud280\ub2c8\uc2a4");
            m_TimezoneRes.put("Africa/Windhoek",
        "\ube48\ud2b8\ud6c4\ud06c");

            // Entries are grouped by area prefix, but a Hashtable keeps neither insertion nor
            // sorted order. Iterating keys() or entrySet() therefore yields zones in hash order,
            // and a caller that displays a sorted list must sort it itself.
            m_TimezoneRes.put("America/Adak", "Adak");
            m_TimezoneRes.put("America/Anchorage",
        "\uc575\ucee4\ub9ac\uc9c0");
            m_TimezoneRes.put("America/Anguilla",
        "\uc575\uadc8\ub77c");
            m_TimezoneRes.put("America/Antigua",
        "\uc548\ud2f0\uacfc");
            m_TimezoneRes.put("America/Araguaina", "Araguaina");
            m_TimezoneRes.put("America/Aruba", "\uc544\ub8e8\ubc14");
            m_TimezoneRes.put("America/Asuncion",
        "\uc544\uc21c\uc2dc\uc628");
            m_TimezoneRes.put("America/Barbados",
        "\ubc14\ubca0\uc774\ub3c4\uc2a4");
            m_TimezoneRes.put("America/Belem", "Belem");
            m_TimezoneRes.put("America/Belize", "\ubca8\ub9ac\uc988");
            m_TimezoneRes.put("America/Boa_Vista",
        "Boa Vista");
            m_TimezoneRes.put("America/Bogota", "\ubcf4\uace0\ud0c0");
            m_TimezoneRes.put("America/Boise", "\ubcf4\uc774\uc2dc");
            // Values may contain a space, as this one does between two runs of escaped characters,
            // while the key keeps the underscore of the tz ID. Splitting display text on
            // whitespace would therefore cut one name into pieces.
            m_TimezoneRes.put("America/Buenos_Aires",
        "\ubd80\uc5d0\ub178\uc2a4 \uc544\uc774\ub808\uc2a4");
            m_TimezoneRes.put("America/Cambridge_Bay",
        "\ucea0\ube0c\ub9ac\uc9c0 \ubca0\uc774");
            m_TimezoneRes.put("America/Cancun", "Cancun");
            m_TimezoneRes.put("America/Caracas",
        "\uce74\ub77c\uce74\uc2a4");
            m_TimezoneRes.put("America/Catamarca",
        "\uce74\ud0c0\ub9c8\ub974\uce74");
            m_TimezoneRes.put("America/Cayenne", "\uce74\uc60c");
            m_TimezoneRes.put("America/Cayman", "\ucf00\uc774\ub9e8");
            m_TimezoneRes.put("America/Chicago",
        "\uc911\ubd80 \ud45c\uc900\uc2dc");
            m_TimezoneRes.put("America/Chihuahua",
        "\uce58\uc640\uc640");
            m_TimezoneRes.put("America/Cordoba", "Cordoba");
            m_TimezoneRes.put("America/Costa_Rica",
        "\ucf54\uc2a4\ud0c0\ub9ac\uce74");
            m_TimezoneRes.put("America/Cuiaba", "Cuiaba");
            m_TimezoneRes.put("America/Curacao", "Curacao");
            m_TimezoneRes.put("America/Dawson",
        "\ub3c4\uc2a8");
            m_TimezoneRes.put("America/Dawson_Creek",
        "Dawson Creek");
            m_TimezoneRes.put("America/Denver",
        "\uc0b0\uc9c0 \ud45c\uc900\uc2dc");
            m_TimezoneRes.put("America/Detroit",
        "\ub514\ud2b8\ub85c\uc774\ud2b8");
            m_TimezoneRes.put("America/Dominica",
        "\ub3c4\ubbf8\ub2c8\uce74");
            m_TimezoneRes.put("America/Edmonton",
        "\uc5d0\ub4dc\ubaac\ud2bc");
            m_TimezoneRes.put("America/El_Salvador",
        "\uc5d8\uc0b4\ubc14\ub3c4\ub974");
            m_TimezoneRes.put("America/Fortaleza",
        "\ud3ec\ub974\ud0c8\ub808\uc790");
            m_TimezoneRes.put("America/Glace_Bay",
        "Glace Bay");
            m_TimezoneRes.put("America/Godthab",
        "Godthab");
            m_TimezoneRes.put("America/Goose_Bay",
        "Goose Bay");
            m_TimezoneRes.put("America/Grand_Turk",
        "Grand Turk");
            m_TimezoneRes.put("America/Grenada",
        "\uadf8\ub808\ub098\ub2e4");
            m_TimezoneRes.put("America/Guadeloupe",
        "\uacfc\ub4e4\ub8e8\ud504");
            m_TimezoneRes.put("America/Guatemala",
        "\uacfc\ud14c\ub9d0\ub77c");
            m_TimezoneRes.put("America/Guayaquil",
        "\uacfc\uc57c\ud0ac");
            m_TimezoneRes.put("America/Guyana",
        "\uac00\uc774\uc544\ub098");
            m_TimezoneRes.put("America/Halifax",
        "\ud57c\ub9ac\ud329\uc2a4");
            m_TimezoneRes.put("America/Havana", "\ud558\ubc14\ub098");
            m_TimezoneRes.put("America/Hermosillo",
        "\uc5d0\ub974\ubaa8\uc2dc\uc694");
            // Keys may contain more than one slash, as these America/Indiana IDs do. The values
            // here also contain a literal slash, so a '/' in display text cannot be used to split
            // off an area the way it can in the key.
            m_TimezoneRes.put("America/Indiana/Knox",
        "\uc778\ub514\uc560\ub098/\ub179\uc2a4");
            m_TimezoneRes.put("America/Indiana/Marengo",
        "\uc778\ub514\uc560\ub098/\ub9c8\ub81d\uace0");
            m_TimezoneRes.put("America/Indiana/Vevay",
        "\uc778\ub514\uc560\ub098/\ubca0\ubc30\uc774");
            m_TimezoneRes.put("America/Indianapolis",
        "\uc778\ub514\uc560\ub098\ud3f4\ub9ac\uc2a4");
            m_TimezoneRes.put("America/Inuvik",
        "\uc774\ub204\ube45");
            m_TimezoneRes.put("America/Iqaluit", "Iqaluit");
            m_TimezoneRes.put("America/Jamaica",
        "\uc790\ub9c8\uc774\uce74");
            m_TimezoneRes.put("America/Jujuy",
        "\ud6c4\ud6c4\uc774");
            m_TimezoneRes.put("America/Juneau",
        "\uc8fc\ub178");
            m_TimezoneRes.put("America/La_Paz",
        "\ub77c\ud30c\uc2a4");
            m_TimezoneRes.put("America/Lima", "\ub9ac\ub9c8");
            m_TimezoneRes.put("America/Los_Angeles",
        "\ud0dc\ud3c9\uc591 \ud45c\uc900\uc2dc");
            m_TimezoneRes.put("America/Louisville",
        "\ub8e8\uc774\uc2a4\ube4c");
            m_TimezoneRes.put("America/Maceio", "Maceio");
            m_TimezoneRes.put("America/Managua",
        "\ub9c8\ub098\uacfc");
            m_TimezoneRes.put("America/Manaus", "Manaus");
            m_TimezoneRes.put("America/Martinique",
        "\ub9c8\ub974\ud2f0\ub2c8\ud06c");
            m_TimezoneRes.put("America/Mazatlan",
        "\ub9c8\uc0ac\ud2c0\ub780");
            m_TimezoneRes.put("America/Mendoza",
        "\uba58\ub3c4\uc0ac");
            m_TimezoneRes.put("America/Menominee",
        "Menominee");
            m_TimezoneRes.put("America/Mexico_City",
        "\uba55\uc2dc\ucf54 \uc2dc\ud2f0");
            m_TimezoneRes.put("America/Miquelon",
        "\ubbf8\ud074\ub871");
            m_TimezoneRes.put("America/Montevideo",
        "\ubaac\ud14c\ube44\ub370\uc624");
            m_TimezoneRes.put("America/Montreal",
        "\ubaac\ud2b8\ub9ac\uc62c");
            m_TimezoneRes.put("America/Montserrat",
        "\ubaac\uc138\ub77c\ud2b8");
            m_TimezoneRes.put("America/Nassau", "\ub098\uc18c");
            m_TimezoneRes.put("America/New_York",
        "\ub3d9\ubd80 \ud45c\uc900\uc2dc");
            m_TimezoneRes.put("America/Nipigon",
        "\ub2c8\ud53c\uace4");
            m_TimezoneRes.put("America/Nome", "\ub188");
            m_TimezoneRes.put("America/Noronha",
        "\ub178\ub85c\ub0d0");
            m_TimezoneRes.put("America/Panama",
        "\ud30c\ub098\ub9c8");
            m_TimezoneRes.put("America/Pangnirtung",
        "Pangnirtung");
            m_TimezoneRes.put("America/Paramaribo",
        "\ud30c\ub77c\ub9c8\ub9ac\ubcf4");
            m_TimezoneRes.put("America/Phoenix", "\ud53c\ub2c9\uc2a4");
            m_TimezoneRes.put("America/Port-au-Prince",
        "\ud3ec\ub974\ud1a0\ud504\ub7ad\uc2a4");
            m_TimezoneRes.put("America/Port_of_Spain",
        "\uc2a4\ud398\uc778 \ud56d\uad6c");
            m_TimezoneRes.put("America/Porto_Acre",
        "Porto Acre");
            m_TimezoneRes.put("America/Porto_Velho",
        "Porto Velho");
            m_TimezoneRes.put("America/Puerto_Rico",
        "\ud478\uc5d0\ub974\ud1a0\ub9ac\ucf54");
            m_TimezoneRes.put("America/Rainy_River",
        "Rainy River");
            m_TimezoneRes.put("America/Rankin_Inlet",
        "Rankin Inlet");
            m_TimezoneRes.put("America/Regina",
        "\ub9ac\uc790\uc774\ub098");
            m_TimezoneRes.put("America/Rosario",
        "\ub85c\uc0ac\ub9ac\uc624");
            m_TimezoneRes.put("America/Santiago",
        "\uc0b0\ud2f0\uc544\uace0");
            m_TimezoneRes.put("America/Santo_Domingo",
        "\uc0b0\ud1a0 \ub3c4\ubc0d\uace0");
            m_TimezoneRes.put("America/Sao_Paulo",
        "\uc0c1\ud30c\uc6b8\ub85c");
            m_TimezoneRes.put("America/Scoresbysund",
        "Scoresbysund");
            m_TimezoneRes.put("America/St_Johns",
        "\uc138\uc778\ud2b8 \uc874\uc2a4");
            m_TimezoneRes.put("America/St_Kitts",
        "\uc138\uc778\ud2b8\ud0a4\uce20");
            m_TimezoneRes.put("America/St_Lucia",
        "\uc138\uc778\ud2b8\ub8e8\uc2dc\uc544");
            m_TimezoneRes.put("America/St_Thomas",
        "\uc138\uc778\ud2b8\ud1a0\ub9c8\uc2a4");
            m_TimezoneRes.put("America/St_Vincent",
        "\uc138\uc778\ud2b8\ube48\uc13c\ud2b8");
            m_TimezoneRes.put("America/Swift_Current",
        "\uc2a4\uc704\ud504\ud2b8\ucee4\ub7f0\ud2b8");
            m_TimezoneRes.put("America/Tegucigalpa",
        "\ud14c\uad6c\uc2dc\uac08\ud30c");
            m_TimezoneRes.put("America/Thule",
        "\ud234\ub808");
            m_TimezoneRes.put("America/Thunder_Bay",
        "\uc120\ub354\ubca0\uc774");
            m_TimezoneRes.put("America/Tijuana",
        "\ud2f0\ud6c4\uc544\ub098");
            m_TimezoneRes.put("America/Tortola",
        "Tortola");
            m_TimezoneRes.put("America/Vancouver",
        "\ubc34\ucfe0\ubc84");
            m_TimezoneRes.put("America/Whitehorse",
        "\ud654\uc774\ud2b8\ud638\uc2a4");
            m_TimezoneRes.put("America/Winnipeg",
        "\uc704\ub2c8\ud399");
            m_TimezoneRes.put("America/Yakutat",
        "Yakutat");
            m_TimezoneRes.put("America/Yellowknife",
        "\uc610\ub85c\ub098\uc774\ud504");

            // The Antarctica, Atlantic, Australia, Indian and Pacific blocks use the same key
            // format. For any zone ID that no block lists, Hashtable.get returns null, so callers
            // must handle a null display string.
            m_TimezoneRes.put("Antarctica/Casey",
        "\ucf00\uc774\uc2dc");
            m_TimezoneRes.put("Antarctica/Davis",
        "\ub370\uc774\ube44\uc2a4");
            m_TimezoneRes.put("Antarctica/DumontDUrville",
        "DumontDUrville");
            m_TimezoneRes.put("Antarctica/Mawson",
        "\ubaa8\uc2a8");
            m_TimezoneRes.put("Antarctica/McMurdo",
        "\ub9e5\uba38\ub3c4");
            m_TimezoneRes.put("Antarctica/Palmer",
        "\ud30c\uba38");
            m_TimezoneRes.put("Antarctica/Syowa", "Syowa");

            // Values are display text for the zone's city. Values need not be
            // unique, so display text cannot be mapped back to a single zone ID.
            m_TimezoneRes.put("Asia/Aden", "\uc544\ub374");
            m_TimezoneRes.put("Asia/Almaty",
        "\uc54c\ub9c8\ud2f0");
            m_TimezoneRes.put("Asia/Amman",
        "\uc554\ub9cc");
            m_TimezoneRes.put("Asia/Anadyr",
        "\uc544\ub098\ub514\ub9ac");
            m_TimezoneRes.put("Asia/Aqtau", "Aqtau");
            m_TimezoneRes.put("Asia/Aqtobe", "Aqtobe");
            m_TimezoneRes.put("Asia/Ashkhabad",
        "\uc544\uc2a4\ud558\ubc14\ud2b8");
            m_TimezoneRes.put("Asia/Baghdad",
        "\ubc14\uadf8\ub2e4\ub4dc");
            m_TimezoneRes.put("Asia/Bahrain",
        "\ubc14\ub808\uc778");
            m_TimezoneRes.put("Asia/Baku", "\ubc14\ucfe0");
            m_TimezoneRes.put("Asia/Bangkok",
        "\ubc29\ucf55");
            m_TimezoneRes.put("Asia/Beirut",
        "\ubca0\uc774\ub8e8\ud2b8");
            m_TimezoneRes.put("Asia/Bishkek",
        "\ube44\uc288\ucf00\ud06c");
            m_TimezoneRes.put("Asia/Brunei",
        "\ubd80\ub8e8\ub098\uc774");
            // Keys are matched exactly and case-sensitively, so only the spelling listed is found.
            // Asia/Calcutta has an entry, but a lookup with Asia/Kolkata returns null because no
            // put uses that ID. The same holds for Asia/Saigon, Asia/Katmandu and Asia/Dacca:
            // Asia/Ho_Chi_Minh, Asia/Kathmandu and Asia/Dhaka have no entries.
            m_TimezoneRes.put("Asia/Calcutta",
        "\uce98\ucee4\ud0c0");
            m_TimezoneRes.put("Asia/Chungking",
        "Chungking");
            m_TimezoneRes.put("Asia/Colombo",
        "\ucf5c\ub86c\ubcf4");
            m_TimezoneRes.put("Asia/Dacca", "\ub2e4\uce74");
            m_TimezoneRes.put("Asia/Damascus",
        "\ub2e4\ub9c8\uc2a4\ucee4\uc2a4");
            m_TimezoneRes.put("Asia/Dili", "Dili");
            m_TimezoneRes.put("Asia/Dubai", "\ub450\ubc14\uc774");
            m_TimezoneRes.put("Asia/Dushanbe",
        "\ub450\uc0e8\ubca0");
            m_TimezoneRes.put("Asia/Gaza", "\uac00\uc790");
            m_TimezoneRes.put("Asia/Harbin",
        "\ud558\uc5bc\ube48");
            m_TimezoneRes.put("Asia/Hong_Kong",
        "\ud64d\ucf69");
            m_TimezoneRes.put("Asia/Hovd", "\ud638\ube0c\ub4dc");
            m_TimezoneRes.put("Asia/Irkutsk",
        "\uc774\ub974\ucfe0\uce20\ud06c");
            m_TimezoneRes.put("Asia/Jakarta",
        "\uc790\uce74\ub974\ud0c0");
            m_TimezoneRes.put("Asia/Jayapura",
        "\uc790\uc57c\ud478\ub77c");
            m_TimezoneRes.put("Asia/Jerusalem",
        "\uc608\ub8e8\uc0b4\ub818");
            m_TimezoneRes.put("Asia/Kabul", "\uce74\ubd88");
            m_TimezoneRes.put("Asia/Kamchatka",
        "Kamchatka");
            m_TimezoneRes.put("Asia/Karachi",
        "\uce74\ub77c\uce58");
            m_TimezoneRes.put("Asia/Kashgar",
        "\uce74\uc288\uac00\ub974");
            m_TimezoneRes.put("Asia/Katmandu",
        "\uce74\ud2b8\ub9cc\ub450");
            m_TimezoneRes.put("Asia/Krasnoyarsk",
        "Krasnoyarsk");
            m_TimezoneRes.put("Asia/Kuala_Lumpur",
        "\ucfe0\uc54c\ub77c\ub8f8\ud478\ub974");
            m_TimezoneRes.put("Asia/Kuching", "\ucfe0\uce6d");
            m_TimezoneRes.put("Asia/Kuwait",
        "\ucfe0\uc6e8\uc774\ud2b8");
            m_TimezoneRes.put("Asia/Macao", "\ub9c8\uce74\uc624");
            m_TimezoneRes.put("Asia/Magadan", "\ub9c8\uac00\ub2e8");
            m_TimezoneRes.put("Asia/Manila", "\ub9c8\ub2d0\ub77c");
            m_TimezoneRes.put("Asia/Muscat", "\ubb34\uc2a4\uce74\ud2b8");
            m_TimezoneRes.put("Asia/Nicosia",
        "\ub2c8\ucf54\uc2dc\uc544");
            m_TimezoneRes.put("Asia/Novosibirsk",
        "\ub178\ubcf4\uc2dc\ube44\ub974\uc2a4\ud06c");
            m_TimezoneRes.put("Asia/Omsk", "\uc634\uc2a4\ud06c");
            m_TimezoneRes.put("Asia/Phnom_Penh", "\ud504\ub188\ud39c");
            m_TimezoneRes.put("Asia/Pyongyang", "\ud3c9\uc591");
            m_TimezoneRes.put("Asia/Qatar", "\uce74\ud0c0\ub974");
            m_TimezoneRes.put("Asia/Rangoon", "\ub791\uad70");
            m_TimezoneRes.put("Asia/Riyadh", "\ub9ac\uc57c\ub4dc");
            m_TimezoneRes.put("Asia/Saigon", "\uc0ac\uc774\uacf5");
            m_TimezoneRes.put("Asia/Samarkand",
        "\uc0ac\ub9c8\ub974\uce78\ud2b8");
            m_TimezoneRes.put("Asia/Seoul", "\uc11c\uc6b8");
            m_TimezoneRes.put("Asia/Shanghai", "\uc0c1\ud558\uc774");
            m_TimezoneRes.put("Asia/Singapore",
        "\uc2f1\uac00\ud3ec\ub974");
            m_TimezoneRes.put("Asia/Taipei", "\ub300\ub9cc");
            m_TimezoneRes.put("Asia/Tashkent",
        "\ud0c0\uc2dc\ucf04\ud2b8");
            m_TimezoneRes.put("Asia/Tbilisi",
        "\ud2b8\ube4c\ub9ac\uc2dc");
            m_TimezoneRes.put("Asia/Tehran", "\ud14c\ud5e4\ub780");
            m_TimezoneRes.put("Asia/Thimbu", "\ud300\ubd80");
            m_TimezoneRes.put("Asia/Tokyo", "\ub3d9\uacbd");
            m_TimezoneRes.put("Asia/Ujung_Pandang",
        "\uc6b0\uc911 \ud310\ub2f9");
            m_TimezoneRes.put("Asia/Ulaanbaatar",
        "\uc6b8\ub780\ubc14\ud0c0\ub974");
            m_TimezoneRes.put("Asia/Urumqi",
        "\uc6b0\ub8e8\ubb34\uce58");
            m_TimezoneRes.put("Asia/Vientiane",
        "\ube44\uc5d4\ud2f0\uc548");
            m_TimezoneRes.put("Asia/Vladivostok",
        "\ube14\ub77c\ub514\ubcf4\uc2a4\ud1a1");
            m_TimezoneRes.put("Asia/Yakutsk",
        "\uc57c\ucfe0\uce20\ud06c");
            m_TimezoneRes.put("Asia/Yekaterinburg",
        "\uc608\uae4c\ud14c\ub9b0\ubd80\ub974\ud06c");
            m_TimezoneRes.put("Asia/Yerevan",
        "\uc608\ub808\ubc18");

            m_TimezoneRes.put("Atlantic/Azores",
        "\uc544\uc870\ub808\uc2a4");
            m_TimezoneRes.put("Atlantic/Bermuda",
        "\ubc84\ubba4\ub2e4");
            m_TimezoneRes.put("Atlantic/Canary",
        "\uce74\ub098\ub9ac");
            m_TimezoneRes.put("Atlantic/Cape_Verde",
        "\ucf00\uc774\ud504 \ubca0\ub974\ub4dc");
            m_TimezoneRes.put("Atlantic/Faeroe", "\ud398\ub85c");
            m_TimezoneRes.put("Atlantic/Jan_Mayen",
        "Jan Mayen");
            m_TimezoneRes.put("Atlantic/Madeira",
        "\ub9c8\ub370\uc774\ub77c");
            m_TimezoneRes.put("Atlantic/Reykjavik",
        "\ub808\uc774\uceac\ube44\ud06c");
            m_TimezoneRes.put("Atlantic/South_Georgia",
        "\uc870\uc9c0\uc544 \ub0a8\ubd80");
            m_TimezoneRes.put("Atlantic/St_Helena",
        "\uc138\uc778\ud2b8\ud5ec\ub808\ub098");
            m_TimezoneRes.put("Atlantic/Stanley",
        "\uc2a4\ud0e0\ub9ac");

            m_TimezoneRes.put("Australia/Adelaide",
        "\uc560\ub4e4\ub808\uc774\ub4dc");
            m_TimezoneRes.put("Australia/Brisbane",
        "\ube0c\ub9ac\uc988\ubc88");
            m_TimezoneRes.put("Australia/Broken_Hill",
        "\ube0c\ub85c\ucee8\ud790");
            m_TimezoneRes.put("Australia/Darwin",
        "\ub2e4\uc708");
            m_TimezoneRes.put("Australia/Hobart",
        "\ud638\ubc14\ud2b8");
            m_TimezoneRes.put("Australia/Lindeman",
        "\ub9b0\ub4dc\ub9cc");
            m_TimezoneRes.put("Australia/Lord_Howe",
        "\ub85c\ub4dc\ud558\uc6b0");
            m_TimezoneRes.put("Australia/Melbourne",
        "\uba5c\ubcf8");
            m_TimezoneRes.put("Australia/Perth",
        "\ud37c\uc2a4");
            m_TimezoneRes.put("Australia/Sydney",
        "\uc2dc\ub4dc\ub2c8");

            // Besides Area/Location IDs, the table holds the abbreviation-style IDs CET, EET, GMT,
            // MET and WET. Each maps to itself, so a lookup with one of them returns the same text
            // it was given.
            m_TimezoneRes.put("CET", "CET");
            m_TimezoneRes.put("EET", "EET");

            m_TimezoneRes.put("Europe/Amsterdam",
        "\uc554\uc2a4\ud14c\ub974\ub2f4");
            m_TimezoneRes.put("Europe/Andorra",
        "\uc548\ub3c4\ub77c");
            // Display values may repeat across zones. See the note at Asia/Aden before relying on
            // values for reverse lookup.
            m_TimezoneRes.put("Europe/Athens", "\uc544\ud14c\ub124");
            m_TimezoneRes.put("Europe/Belfast",
        "\ubca8\ud30c\uc2a4\ud2b8");
            m_TimezoneRes.put("Europe/Belgrade",
        "Belgrade");
            m_TimezoneRes.put("Europe/Berlin", "\ubca0\ub97c\ub9b0");
            m_TimezoneRes.put("Europe/Brussels",
        "\ubd80\ub93c\uc140");
            m_TimezoneRes.put("Europe/Bucharest",
        "\ubd80\ucc28\ub808\uc2a4\ud2b8");
            m_TimezoneRes.put("Europe/Budapest",
        "\ubd80\ub2e4\ud398\uc2a4\ud2b8");
            m_TimezoneRes.put("Europe/Chisinau",
        "\uce58\uc2dc\ub098\uc6b0");
            m_TimezoneRes.put("Europe/Copenhagen",
        "\ucf54\ud39c\ud558\uac90");
            m_TimezoneRes.put("Europe/Dublin", "\ub354\ube14\ub9b0");
            m_TimezoneRes.put("Europe/Gibraltar",
        "\uc9c0\ubd80\ub784\ud0c0");
            m_TimezoneRes.put("Europe/Helsinki",
        "\ud5ec\uc2f1\ud0a4");
            m_TimezoneRes.put("Europe/Istanbul",
        "\uc774\uc2a4\ud0c4\ubd88");
            m_TimezoneRes.put("Europe/Kaliningrad",
        "\uce7c\ub9ac\ub2cc\uadf8\ub77c\ub4dc");
            m_TimezoneRes.put("Europe/Kiev", "\ud0a4\uc608\ud504");
            m_TimezoneRes.put("Europe/Lisbon", "\ub9ac\uc2a4\ubcf8");
            m_TimezoneRes.put("Europe/London", "\ub7f0\ub358");
            m_TimezoneRes.put("Europe/Luxembourg",
        "\ub8e9\uc148\ubd80\ub974\uadf8");
            m_TimezoneRes.put("Europe/Madrid",
        "\ub9c8\ub4dc\ub9ac\ub4dc");
            m_TimezoneRes.put("Europe/Malta", "\ubab0\ud0c0");
            m_TimezoneRes.put("Europe/Minsk", "\ubbfc\uc2a4\ud06c");
            m_TimezoneRes.put("Europe/Monaco", "\ubaa8\ub098\ucf54");
            m_TimezoneRes.put("Europe/Moscow",
        "\ubaa8\uc2a4\ud06c\ubc14");
            m_TimezoneRes.put("Europe/Oslo", "\uc624\uc2ac\ub85c");
            m_TimezoneRes.put("Europe/Paris", "\ud30c\ub9ac");
            m_TimezoneRes.put("Europe/Prague", "\ud504\ub77c\ud558");
            m_TimezoneRes.put("Europe/Riga", "\ub9ac\uac00");
            m_TimezoneRes.put("Europe/Rome", "\ub85c\ub9c8");
            m_TimezoneRes.put("Europe/Samara", "\uc0ac\ub9c8\ub77c");
            m_TimezoneRes.put("Europe/Simferopol",
        "\uc2ec\ud398\ub85c\ud3f4");
            m_TimezoneRes.put("Europe/Sofia", "\uc18c\ud53c\uc544");
            m_TimezoneRes.put("Europe/Stockholm",
        "\uc2a4\ud1a1\ud640\ub984");
            m_TimezoneRes.put("Europe/Tallinn", "\ud0c8\ub9b0");
            m_TimezoneRes.put("Europe/Tirane", "Tirane");
            m_TimezoneRes.put("Europe/Tiraspol",
        "\ud2f0\ub77c\uc2a4\ud3f4");
            m_TimezoneRes.put("Europe/Uzhgorod",
        "\uc6b0\uc8fc\uace0\ub85c\ud2b8");
            m_TimezoneRes.put("Europe/Vaduz", "\ud30c\ub450\uce20");
            m_TimezoneRes.put("Europe/Vienna", "\ube44\uc5d4\ub098");
            m_TimezoneRes.put("Europe/Vilnius",
        "\ube4c\ub2c8\uc6b0\uc2a4");
            m_TimezoneRes.put("Europe/Warsaw",
        "\ubc14\ub974\uc0e4\ubc14");
            m_TimezoneRes.put("Europe/Zaporozhye",
        "\uc790\ud3ec\ub85c\uc81c");
            m_TimezoneRes.put("Europe/Zurich",
        "\uc8fc\ub9ac\ud788");

            // The key is exactly "GMT". Offset IDs such as "GMT+09:00", and "UTC", have no entry
            // and return null.
            m_TimezoneRes.put("GMT", "GMT");

            m_TimezoneRes.put("Indian/Antananarivo",
        "\uc548\ud0c0\ub098\ub098\ub9ac\ubcf4");
            m_TimezoneRes.put("Indian/Chagos",
        "\ucc28\uace0\uc2a4");
            m_TimezoneRes.put("Indian/Christmas",
        "\ud06c\ub9ac\uc2a4\ub9c8\uc2a4");
            m_TimezoneRes.put("Indian/Cocos",
        "\ucf54\ucf54\uc2a4");
            m_TimezoneRes.put("Indian/Comoro",
        "\ucf54\ubaa8\ub85c");
            m_TimezoneRes.put("Indian/Kerguelen",
        "\ucf00\ub974\uac94\ub80c");
            m_TimezoneRes.put("Indian/Mahe", "\ub9c8\ud5e4");
            m_TimezoneRes.put("Indian/Maldives",
        "\ubab0\ub514\ube0c");
            m_TimezoneRes.put("Indian/Mauritius",
        "\ub9c8\uc6b0\ub9ac\ud2f0\uc6b0\uc2a4");
            m_TimezoneRes.put("Indian/Mayotte",
        "\ub9c8\uc694\ud14c");
            m_TimezoneRes.put("Indian/Reunion",
        "\ub808\uc704\ub2c8\uc639");

            m_TimezoneRes.put("MET", "MET");

            // Lookups match whole IDs only, and Hashtable offers no prefix or partial match.
            // Collecting every Pacific zone means iterating keys() and testing each with
            // startsWith("Pacific/").
            m_TimezoneRes.put("Pacific/Apia", "\uc544\ud53c\uc544");
            m_TimezoneRes.put("Pacific/Auckland",
        "\uc624\ud074\ub79c\ub4dc");
            m_TimezoneRes.put("Pacific/Chatham", "\ucc44\ud140");
            m_TimezoneRes.put("Pacific/Easter",
        "\uc774\uc2a4\ud130");
            m_TimezoneRes.put("Pacific/Efate",
        "\uc5d0\ud30c\ud14c");
            m_TimezoneRes.put("Pacific/Enderbury",
        "\uc5d4\ub354\ubca0\ub9ac");
            m_TimezoneRes.put("Pacific/Fakaofo",
        "\ud30c\uce74\uc624\ud3ec");
            m_TimezoneRes.put("Pacific/Fiji", "\ud53c\uc9c0");
            m_TimezoneRes.put("Pacific/Funafuti",
        "\ud478\ub098\ud478\ud2f0");
            m_TimezoneRes.put("Pacific/Galapagos",
        "\uac08\ub77c\ud30c\uace0\uc2a4");
            m_TimezoneRes.put("Pacific/Gambier",
        "\uac2c\ube44\uc5b4");
            m_TimezoneRes.put("Pacific/Guadalcanal",
        "\uacfc\ub2ec\uce74\ub0a0");
            m_TimezoneRes.put("Pacific/Guam", "\uad0c");
            m_TimezoneRes.put("Pacific/Honolulu",
        "\ud638\ub180\ub8f0\ub8e8");
            m_TimezoneRes.put("Pacific/Johnston",
        "\uc874\uc2a4\ud134");
            m_TimezoneRes.put("Pacific/Kiritimati",
        "\ud0a4\ub9ac\ud2f0\ub9c8\ud2f0");
            m_TimezoneRes.put("Pacific/Kosrae",
        "\ucf54\uc2a4\ub77c\uc5d0");
            m_TimezoneRes.put("Pacific/Kwajalein",
        "\ucf70\uc808\ub7f0");
            m_TimezoneRes.put("Pacific/Majuro", "\ub9c8\uc8fc\ub85c");
            m_TimezoneRes.put("Pacific/Marquesas",
        "\ub9c8\ud0a4\uc800\uc2a4");
            m_TimezoneRes.put("Pacific/Midway",
        "\ubbf8\ub4dc\uc6e8\uc774");
            m_TimezoneRes.put("Pacific/Nauru", "\ub098\uc6b0\ub8e8");
            m_TimezoneRes.put("Pacific/Niue", "\ub2c8\uc6b0\uc5d0");
            m_TimezoneRes.put("Pacific/Norfolk", "\ub178\ud37d");
            m_TimezoneRes.put("Pacific/Noumea",
        "\ub204\uba54\uc544");
            m_TimezoneRes.put("Pacific/Pago_Pago",
        "\ud30c\uace0\ud30c\uace0");
            m_TimezoneRes.put("Pacific/Palau", "\ud314\ub77c\uc6b0");
            m_TimezoneRes.put("Pacific/Pitcairn",
        "\ud53c\ud2b8\uce74\uc774\ub978");
            m_TimezoneRes.put("Pacific/Ponape",
        "\ud3ec\ub098\ud398");
            m_TimezoneRes.put("Pacific/Port_Moresby",
        "\ud3ec\ud2b8\ubaa8\ub974\uc988\ube44");
            m_TimezoneRes.put("Pacific/Rarotonga",
        "\ub77c\ub85c\ud1b5\uac00");
            m_TimezoneRes.put("Pacific/Saipan", "\uc0ac\uc774\ud310");
            m_TimezoneRes.put("Pacific/Tahiti", "\ud0c0\ud788\ud2f0");
            m_TimezoneRes.put("Pacific/Tarawa", "\ud0c0\ub77c\uc640");
            m_TimezoneRes.put("Pacific/Tongatapu",
        "\ud1b5\uac00\ud0c0\ud478");
            m_TimezoneRes.put("Pacific/Truk", "\ud2b8\ub8e8\ud06c");
            m_TimezoneRes.put("Pacific/Wake", "\uc6e8\uc774\ud06c");
            m_TimezoneRes.put("Pacific/Wallis", "\uc70c\ub9ac\uc2a4");
            m_TimezoneRes.put("Pacific/Yap", "\uc57c\ud504");

            // This is the final entry, and nothing else in this class adds or removes entries
            // after the block ends. The contents change only if a caller that received the table
            // from getContents modifies it.
            m_TimezoneRes.put("WET", "WET");
    }

    /**
     * Builds a new outer array on each call, holding String keys with String values plus one
     * Hashtable value. ListResourceBundle copies each pair into its own lookup map, and that copy
     * keeps the reference to m_TimezoneRes rather than its entries. A null key or value in the
     * array makes that load throw NullPointerException. Keys match exactly, so "Time Zone
     * Resources" must be requested with its spaces and capitals as written.
     */
    public  Object[][] getContents()
    {
        // The mask values use the pattern letters of java.text.SimpleDateFormat. In that syntax,
        // yy prints the last two digits of the year and yyyy the full year. A single M or d prints
        // month or day without a leading zero, EEEE prints the full weekday name, and text in
        // single quotes is copied literally. For month 3, day 7 of a year ending in 09, the short
        // mask prints 09.3.7 and the medium mask prints the full year followed by .3.7. The
        // remaining settings are strings such as "1" and "0", which readers must parse.
        return  new Object[][]
        {
            {"Date_Short_Format_Mask","yy.M.d"},
            {"Date_Long_Format_Mask","yyyy'\ub144' M'\uc6d4' d'\uc77c' EEEE"},
            {"Date_Medium_Format_Mask","yyyy.M.d"},
            {"Date_Month_Year_Format_Mask","yyyy'\ub144' M'\uc6d4'"},
            {"Date_Dow_Month_Day_Format_Mask","M'\uc6d4' d'\uc77c' EEEE"},
            {"Time_AM_PM_Position","1"},
            {"Time_PM_Symbol","\uc624\ud6c4"},
            {"Time_AM_Symbol","\uc624\uc804"},
            {"Time_AM_PM","0"},
            {"Time_Digit","1"},
            {"Time_Separator",":"},
            {"Calendar_Start_Dow","1"},
            {"Time Zone Resources", m_TimezoneRes}
        };
    }
}
