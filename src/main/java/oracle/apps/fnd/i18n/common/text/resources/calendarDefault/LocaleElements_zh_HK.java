/*
 * Supplies a fixed set of resources through Java's ListResourceBundle mechanism: five date format
 * masks and one table that maps time zone IDs to display strings. The static block fills that
 * table once, when the class is initialized. Later, getContents wraps the masks and that same
 * table into key/value pairs, which ListResourceBundle reads to answer lookups. Static
 * initialization also passes the header constant and the package name to
 * VersionInfo.recordClassVersion. The class holds no instance state: all data lives in static
 * fields or in the array that getContents builds.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The class name is a base name plus the _zh_HK suffix, which follows ResourceBundle's naming
 * scheme, so ResourceBundle.getBundle finds this class when asked for that base name with a
 * matching locale. getBundle needs a public no-argument constructor, and the implicit default
 * constructor of this public class provides it. Lookups go through getContents rather than through
 * methods written here. A key missing from getContents is looked up in a parent bundle if one is
 * set; otherwise getObject throws MissingResourceException.
 */
public class LocaleElements_zh_HK extends ListResourceBundle {
    /**
     * This public constant header string is handed to recordClassVersion below. Because it is a
     * compile-time constant, other classes that read it get the value inlined when they are
     * compiled.
     */
    public static final String RCS_ID =
        "$Header: LocaleElements_zh_HK.java 120.0 2005/05/07 08:26:04 appldev noship $";
    /**
     * This field is set during class initialization, after RCS_ID and before the time zone table.
     * So the recording call runs once per class loader, the first time this class is initialized,
     * for instance when ResourceBundle first loads it. The boolean holds whatever
     * recordClassVersion returns.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    /**
     * Display-string table keyed by time zone ID. Because it is static and never copied, every
     * instance and every caller of getContents shares it. Its declaration must stay above the
     * static block, since Java runs static initializers in source order and rejects reads of the
     * field before its declaration. Hashtable throws NullPointerException on a null key or value,
     * so every put below must supply both strings. Its methods are synchronized.
     */
    private static Hashtable m_TimezoneRes = new Hashtable();

    static { m_TimezoneRes.put("Africa/Abidjan","\u963f\u5fc5\u5c1a");m_TimezoneRes.put("Africa/Accra","\u963f\u514b\u62c9");m_TimezoneRes.put("Africa/Addis_Ababa","\u963f\u8fea\u65af\u963f\u8c9d\u5df4");m_TimezoneRes.put("Africa/Algiers","\u963f\u723e\u53ca\u723e");m_TimezoneRes.put("Africa/Asmera","\u963f\u65af\u99ac\u62c9");m_TimezoneRes.put("Africa/Bamako","\u5df4\u99ac\u79d1");m_TimezoneRes.put("Africa/Bangui","\u73ed\u57fa");
        m_TimezoneRes.put("Africa/Banjul","\u73ed\u7af9");m_TimezoneRes.put("Africa/Bissau","\u6bd4\u7d22");m_TimezoneRes.put("Africa/Blantyre","\u5e03\u862d\u6cf0\u723e");m_TimezoneRes.put("Africa/Brazzaville","\u5e03\u62c9\u67f4\u7dad\u723e");m_TimezoneRes.put("Africa/Bujumbura","\u5e03\u677e\u5e03\u62c9");
        // Africa/Dakar here and Asia/Dacca further down are given the identical escaped value, so
        // values are not unique. A display string cannot be turned back into a single ID by
        // searching the values alone.
        m_TimezoneRes.put("Africa/Cairo","\u958b\u7f85");m_TimezoneRes.put("Africa/Casablanca","\u5361\u85a9\u5e03\u862d\u52a0");m_TimezoneRes.put("Africa/Ceuta","\u4f11\u9054");m_TimezoneRes.put("Africa/Conakry","\u79d1\u90a3\u514b\u91cc");m_TimezoneRes.put("Africa/Dakar","\u9054\u5361");
        // Keys write spaces as underscores, as in Africa/Dar_es_Salaam. A lookup must pass that
        // same spelling, because get matches with String.equals and String.hashCode.
        m_TimezoneRes.put("Africa/Dar_es_Salaam","\u9054\u840a\u6492\u862d");m_TimezoneRes.put("Africa/Djibouti","\u5409\u5e03\u5730");m_TimezoneRes.put("Africa/Douala","\u675c\u963f\u62c9");m_TimezoneRes.put("Africa/El_Aaiun","\u611b\u6069");m_TimezoneRes.put("Africa/Freetown","\u81ea\u7531\u57ce");
        m_TimezoneRes.put("Africa/Gaborone","\u5609\u67cf\u9686\u91cc");m_TimezoneRes.put("Africa/Harare","\u54c8\u62c9\u96f7");m_TimezoneRes.put("Africa/Johannesburg","\u7d04\u7ff0\u5c3c\u65af\u5821");m_TimezoneRes.put("Africa/Kampala","\u574e\u5e15\u62c9");m_TimezoneRes.put("Africa/Khartoum","\u5361\u571f\u7a46");m_TimezoneRes.put("Africa/Kigali","\u5409\u4f73\u5229");
        m_TimezoneRes.put("Africa/Kinshasa","\u91d1\u590f\u6c99");m_TimezoneRes.put("Africa/Lagos","\u62c9\u54e5\u65af");m_TimezoneRes.put("Africa/Libreville","\u81ea\u7531\u5e02");m_TimezoneRes.put("Africa/Lome","\u6d1b\u6885");m_TimezoneRes.put("Africa/Luanda","\u7f85\u5b89\u9054");
        m_TimezoneRes.put("Africa/Lubumbashi","\u7f85\u5f6d\u5df4\u5e03");m_TimezoneRes.put("Africa/Lusaka","\u8def\u6c99\u5361");m_TimezoneRes.put("Africa/Malabo","\u99ac\u62c9\u5e03");m_TimezoneRes.put("Africa/Maputo","\u99ac\u5e03\u591a");m_TimezoneRes.put("Africa/Maseru","\u99ac\u585e\u9b6f");
        m_TimezoneRes.put("Africa/Mbabane","\u58a8\u5df4\u672c");m_TimezoneRes.put("Africa/Mogadishu","\u6469\u52a0\u8fea\u4f11");m_TimezoneRes.put("Africa/Monrovia","\u8499\u7f85\u7dad\u4e9e");m_TimezoneRes.put("Africa/Nairobi","\u5948\u8afe\u6bd4");m_TimezoneRes.put("Africa/Ndjamena","\u6069\u5c07\u7d0d");
        m_TimezoneRes.put("Africa/Niamey","\u5c3c\u963f\u7f8e");m_TimezoneRes.put("Africa/Nouakchott","\u8afe\u514b\u5c11");m_TimezoneRes.put("Africa/Ouagadougou","\u74e6\u52a0\u675c\u53e4");m_TimezoneRes.put("Africa/Porto-Novo","\u65b0\u6e2f");m_TimezoneRes.put("Africa/Sao_Tome","\u8056\u591a\u7f8e");
        // The Africa group ends here and the America group begins. Entries are grouped by the
        // key's region prefix and sorted by key within each group. This ordering only aids
        // reading, since the Hashtable keeps no order.
        m_TimezoneRes.put("Africa/Timbuktu","\u5ef7\u5df4\u514b\u5716");m_TimezoneRes.put("Africa/Tripoli","\u7684\u9ece\u6ce2\u91cc");m_TimezoneRes.put("Africa/Tunis","\u7a81\u5c3c\u65af");m_TimezoneRes.put("Africa/Windhoek","\u6587\u80e1\u514b");m_TimezoneRes.put("America/Adak","\u827e\u9054\u514b");
        m_TimezoneRes.put("America/Anchorage","\u5b89\u514b\u62c9\u6cbb");m_TimezoneRes.put("America/Anguilla","\u5b89\u572d\u62c9\u5cf6");m_TimezoneRes.put("America/Antigua","\u5b89\u63d0\u74dc\u5cf6");m_TimezoneRes.put("America/Araguaina","\u963f\u62c9\u52a0\u4f9d\u90a3");m_TimezoneRes.put("America/Aruba","\u963f\u9b6f\u5df4\u5cf6");
        m_TimezoneRes.put("America/Asuncion","\u4e9e\u677e\u68ee");m_TimezoneRes.put("America/Barbados","\u5df4\u8c9d\u591a");m_TimezoneRes.put("America/Belem","\u8c9d\u502b");m_TimezoneRes.put("America/Belize","\u8c9d\u91cc\u65af");m_TimezoneRes.put("America/Boa_Vista","\u4fdd\u7dad\u65af\u5854");
        m_TimezoneRes.put("America/Bogota","\u6ce2\u54e5\u5927");m_TimezoneRes.put("America/Boise","\u6ce2\u5915");m_TimezoneRes.put("America/Buenos_Aires","\u5e03\u5b9c\u8afe\u65af\u827e\u5229\u65af");m_TimezoneRes.put("America/Cambridge_Bay","\u528d\u6a4b\u7063");m_TimezoneRes.put("America/Cancun","\u574e\u80af");
        m_TimezoneRes.put("America/Caracas","\u5361\u62c9\u5361\u65af");m_TimezoneRes.put("America/Catamarca","\u5361\u5854\u99ac\u5361");m_TimezoneRes.put("America/Cayenne","\u958b\u96f2");m_TimezoneRes.put("America/Cayman","\u958b\u66fc");m_TimezoneRes.put("America/Chicago","\u4e2d\u592e\u6a19\u6e96\u6642\u9593");
        m_TimezoneRes.put("America/Chihuahua","\u8d64\u74e6\u74e6");m_TimezoneRes.put("America/Cordoba","\u54e5\u591a\u83ef");m_TimezoneRes.put("America/Costa_Rica","\u54e5\u65af\u5927\u9ece\u52a0");m_TimezoneRes.put("America/Cuiaba","\u53e4\u96c5\u5df4");m_TimezoneRes.put("America/Curacao","\u53e4\u62c9\u5361");
        m_TimezoneRes.put("America/Dawson","\u9053\u751f");m_TimezoneRes.put("America/Dawson_Creek","\u9053\u751f\u6eaa");m_TimezoneRes.put("America/Denver","\u5c71\u5730\u6a19\u6e96\u6642\u9593");m_TimezoneRes.put("America/Detroit","\u5e95\u7279\u5f8b");m_TimezoneRes.put("America/Dominica","\u591a\u660e\u5c3c\u52a0");
        m_TimezoneRes.put("America/Edmonton","\u827e\u5fb7\u8499\u541e");m_TimezoneRes.put("America/El_Salvador","\u85a9\u723e\u74e6\u591a");m_TimezoneRes.put("America/Fortaleza","\u798f\u5854\u529b\u6c99");m_TimezoneRes.put("America/Glace_Bay","\u683c\u96f7\u65af\u8c9d");m_TimezoneRes.put("America/Godthab","\u54e5\u7279\u54c8\u5e03");
        m_TimezoneRes.put("America/Goose_Bay","\u53e4\u65af\u7063");m_TimezoneRes.put("America/Grand_Turk","\u5927\u7279\u514b\u65af\u5cf6");m_TimezoneRes.put("America/Grenada","\u683c\u745e\u90a3\u9054");m_TimezoneRes.put("America/Guadeloupe","\u54e5\u5fb7\u666e\u6d1b");m_TimezoneRes.put("America/Guatemala","\u74dc\u5730\u99ac\u62c9");
        m_TimezoneRes.put("America/Guayaquil","\u572d\u4e9e\u57fa\u723e");m_TimezoneRes.put("America/Guyana","\u84cb\u4e9e\u7d0d");m_TimezoneRes.put("America/Halifax","\u54c8\u7acb\u6cd5\u514b\u65af");m_TimezoneRes.put("America/Havana","\u54c8\u74e6\u90a3");m_TimezoneRes.put("America/Hermosillo","\u5384\u83ab\u4f11");
        // The three America/Indiana keys have a second slash, and each of their values also
        // carries a literal slash between two escaped parts, keeping the two-level shape of the
        // ID. America/Indianapolis on the same line is a separate single-level key.
        m_TimezoneRes.put("America/Indiana/Knox","\u5370\u7b2c\u5b89\u90a3/\u8afe\u514b\u65af");m_TimezoneRes.put("America/Indiana/Marengo","\u5370\u7b2c\u5b89\u90a3/\u99ac\u6717\u6208");m_TimezoneRes.put("America/Indiana/Vevay","\u5370\u7b2c\u5b89\u90a3/\u7dad\u5a01\u5e02");m_TimezoneRes.put("America/Indianapolis","\u5370\u7b2c\u5b89\u90a3\u6ce2\u5229");m_TimezoneRes.put("America/Inuvik","\u4f0a\u5974\u7dad\u514b");
        m_TimezoneRes.put("America/Iqaluit","\u4f0a\u9b41\u7279");m_TimezoneRes.put("America/Jamaica","\u7259\u8cb7\u52a0");m_TimezoneRes.put("America/Jujuy","\u80e1\u97cb");m_TimezoneRes.put("America/Juneau","\u6731\u8afe");m_TimezoneRes.put("America/La_Paz","\u62c9\u5df4\u65af");
        m_TimezoneRes.put("America/Lima","\u5229\u746a");m_TimezoneRes.put("America/Los_Angeles","\u592a\u5e73\u6d0b\u6a19\u6e96\u6642\u9593");m_TimezoneRes.put("America/Louisville","\u8def\u6613\u65af\u7dad");m_TimezoneRes.put("America/Maceio","\u99ac\u745f\u6b50");m_TimezoneRes.put("America/Managua","\u99ac\u62ff\u74dc");
        m_TimezoneRes.put("America/Manaus","\u746a\u7459\u65af");m_TimezoneRes.put("America/Martinique","\u99ac\u4e01\u5c3c\u514b");m_TimezoneRes.put("America/Mazatlan","\u99ac\u85a9\u7279\u862d");m_TimezoneRes.put("America/Mendoza","\u9580\u591a\u85a9");m_TimezoneRes.put("America/Menominee","\u7f8e\u8afe\u7c73\u5c3c");
        m_TimezoneRes.put("America/Mexico_City","\u58a8\u897f\u54e5\u5e02");m_TimezoneRes.put("America/Miquelon","\u5bc6\u514b\u9686\u5cf6");m_TimezoneRes.put("America/Montevideo","\u8499\u7279\u7dad\u7684\u4e9e");m_TimezoneRes.put("America/Montreal","\u8499\u7279\u5a41");m_TimezoneRes.put("America/Montserrat","\u8499\u745f\u62c9\u7279");
        // America/New_York, like America/Chicago, America/Denver and America/Los_Angeles above and
        // GMT below, ends with the same four escaped characters, unlike the city-style values
        // around it. A caller cannot tell from the key alone which style of value it will get
        // back.
        m_TimezoneRes.put("America/Nassau","\u90a3\u7d22");m_TimezoneRes.put("America/New_York","\u6771\u90e8\u6a19\u6e96\u6642\u9593");m_TimezoneRes.put("America/Nipigon","\u5c3c\u5339\u5ca1");m_TimezoneRes.put("America/Nome","\u8afe\u6bcd");m_TimezoneRes.put("America/Noronha","\u8afe\u7f85\u7d0d");
        // America/Port-au-Prince uses hyphens, while America/Port_of_Spain on the next line uses
        // underscores. Each spelling is literal and must be matched exactly.
        m_TimezoneRes.put("America/Panama","\u5df4\u62ff\u99ac");m_TimezoneRes.put("America/Pangnirtung","\u6f58\u5c3c\u723e\u6771");m_TimezoneRes.put("America/Paramaribo","\u5df4\u62c9\u99ac\u5229\u6ce2");m_TimezoneRes.put("America/Phoenix","\u9cf3\u51f0\u57ce");m_TimezoneRes.put("America/Port-au-Prince","\u592a\u5b50\u6e2f");
        m_TimezoneRes.put("America/Port_of_Spain","\u897f\u73ed\u7259\u6e2f");m_TimezoneRes.put("America/Porto_Acre","\u963f\u514b\u96f7\u6e2f");m_TimezoneRes.put("America/Porto_Velho","\u7dad\u7559\u6e2f");m_TimezoneRes.put("America/Puerto_Rico","\u6ce2\u591a\u9ece\u5404");m_TimezoneRes.put("America/Rainy_River","\u96e8\u6cb3");
        m_TimezoneRes.put("America/Rankin_Inlet","\u862d\u91d1\u7063");m_TimezoneRes.put("America/Regina","\u96f7\u5409\u7d0d");m_TimezoneRes.put("America/Rosario","\u7f85\u6c99\u7565");m_TimezoneRes.put("America/Santiago","\u8056\u5730\u7259\u54e5");m_TimezoneRes.put("America/Santo_Domingo","\u8056\u591a\u660e\u54e5");
        m_TimezoneRes.put("America/Sao_Paulo","\u8056\u4fdd\u7f85");m_TimezoneRes.put("America/Scoresbysund","\u65af\u53ef\u6bd4\u5c1a");m_TimezoneRes.put("America/St_Johns","\u8056\u7d04\u7ff0\u65af");m_TimezoneRes.put("America/St_Kitts","\u8056\u8d77\u65af");m_TimezoneRes.put("America/St_Lucia","\u8056\u9732\u897f\u4e9e");
        m_TimezoneRes.put("America/St_Thomas","\u8056\u6e6f\u746a\u65af");m_TimezoneRes.put("America/St_Vincent","\u8056\u6587\u68ee");m_TimezoneRes.put("America/Swift_Current","\u745e\u592b\u5361\u502b\u7279");m_TimezoneRes.put("America/Tegucigalpa","\u5fb7\u53e4\u65af\u52a0\u5df4");m_TimezoneRes.put("America/Thule","\u675c\u91cc");
        m_TimezoneRes.put("America/Thunder_Bay","\u73ca\u5fb7\u7063");m_TimezoneRes.put("America/Tijuana","\u63d0\u83ef\u7d0d");m_TimezoneRes.put("America/Tortola","\u6265\u6265\u62c9");m_TimezoneRes.put("America/Vancouver","\u6eab\u54e5\u83ef");m_TimezoneRes.put("America/Whitehorse","\u767d\u99ac\u5e02");
        // The Antarctica group begins after America/Yellowknife. Antarctica sorts after America
        // because the eighth character, t, follows e in plain string order.
        m_TimezoneRes.put("America/Winnipeg","\u6eab\u5c3c\u67cf");m_TimezoneRes.put("America/Yakutat","\u96c5\u5eab\u5854");m_TimezoneRes.put("America/Yellowknife","\u9ec3\u5200\u93ae");m_TimezoneRes.put("Antarctica/Casey","\u958b\u897f");m_TimezoneRes.put("Antarctica/Davis","\u5927\u885b\u65af");
        m_TimezoneRes.put("Antarctica/DumontDUrville","\u5f97\u5f17\u91cc\u5c71");m_TimezoneRes.put("Antarctica/Mawson","\u8302\u905c");m_TimezoneRes.put("Antarctica/McMurdo","\u9ea5\u514b\u99ac\u591a");m_TimezoneRes.put("Antarctica/Palmer","\u5e15\u9ea5");m_TimezoneRes.put("Antarctica/Syowa","\u662d\u548c\u7ad9");
        // The Asia group begins here. Asia/Aden and the keys that follow share the Asia/ prefix,
        // but Hashtable hashes each full string separately, so the prefix plays no part in lookup.
        m_TimezoneRes.put("Asia/Aden","\u4e9e\u4e01");m_TimezoneRes.put("Asia/Almaty","\u963f\u8499\u63d0");m_TimezoneRes.put("Asia/Amman","\u5b89\u66fc");m_TimezoneRes.put("Asia/Anadyr","\u963f\u7d0d\u5e95");m_TimezoneRes.put("Asia/Aqtau","\u963f\u514b\u9676");
        m_TimezoneRes.put("Asia/Aqtobe","\u963f\u514b\u6258\u6bd4");m_TimezoneRes.put("Asia/Ashkhabad","\u963f\u4ec0\u5580");m_TimezoneRes.put("Asia/Baghdad","\u5df4\u683c\u9054");m_TimezoneRes.put("Asia/Bahrain","\u5df4\u6797");m_TimezoneRes.put("Asia/Baku","\u5df4\u5eab");
        // Asia/Calcutta is the only key for that zone. Another spelling of the same zone, such as
        // Asia/Kolkata, is not a key and gets null from get, so callers must pass the IDs exactly
        // as listed here.
        m_TimezoneRes.put("Asia/Bangkok","\u66fc\u8c37");m_TimezoneRes.put("Asia/Beirut","\u8c9d\u9b6f\u7279");m_TimezoneRes.put("Asia/Bishkek","\u6bd4\u65af\u51f1\u514b");m_TimezoneRes.put("Asia/Brunei","\u6c76\u840a");m_TimezoneRes.put("Asia/Calcutta","\u52a0\u723e\u5404\u7b54");
        m_TimezoneRes.put("Asia/Chungking","\u91cd\u6176");m_TimezoneRes.put("Asia/Colombo","\u53ef\u502b\u5761");m_TimezoneRes.put("Asia/Dacca","\u9054\u5361");m_TimezoneRes.put("Asia/Damascus","\u5927\u99ac\u58eb\u9769");m_TimezoneRes.put("Asia/Dili","\u9054\u5229");
        m_TimezoneRes.put("Asia/Dubai","\u675c\u62dc");m_TimezoneRes.put("Asia/Dushanbe","\u675c\u5c1a\u8c9d");m_TimezoneRes.put("Asia/Gaza","\u52a0\u7d0d");m_TimezoneRes.put("Asia/Harbin","\u54c8\u723e\u6ff1");m_TimezoneRes.put("Asia/Hong_Kong","\u9999\u6e2f");
        m_TimezoneRes.put("Asia/Hovd","\u79d1\u5e03\u591a");m_TimezoneRes.put("Asia/Irkutsk","\u4f0a\u723e\u5eab\u6b21\u514b");m_TimezoneRes.put("Asia/Jakarta","\u96c5\u52a0\u9054");m_TimezoneRes.put("Asia/Jayapura","\u5609\u96c5\u6d66\u62c9");m_TimezoneRes.put("Asia/Jerusalem","\u8036\u8def\u6492\u51b7");
        m_TimezoneRes.put("Asia/Kabul","\u5580\u5e03\u723e");m_TimezoneRes.put("Asia/Kamchatka","\u582a\u5bdf\u52a0");m_TimezoneRes.put("Asia/Karachi","\u5580\u62c9\u86a9");m_TimezoneRes.put("Asia/Kashgar","\u5580\u4ec0\u7c73\u723e");m_TimezoneRes.put("Asia/Katmandu","\u52a0\u5fb7\u6eff\u90fd");
        m_TimezoneRes.put("Asia/Krasnoyarsk","\u514b\u62c9\u65af\u8afe\u96c5\u65af\u514b");m_TimezoneRes.put("Asia/Kuala_Lumpur","\u5409\u9686\u5761");m_TimezoneRes.put("Asia/Kuching","\u53e4\u666e");m_TimezoneRes.put("Asia/Kuwait","\u79d1\u5a01\u7279");m_TimezoneRes.put("Asia/Macao","\u6fb3\u9580");
        m_TimezoneRes.put("Asia/Magadan","\u99ac\u52a0\u4e39");m_TimezoneRes.put("Asia/Manila","\u99ac\u5c3c\u62c9");m_TimezoneRes.put("Asia/Muscat","\u99ac\u65af\u5580\u7279");m_TimezoneRes.put("Asia/Nicosia","\u5c3c\u53e4\u897f\u4e9e");m_TimezoneRes.put("Asia/Novosibirsk","\u65b0\u897f\u4f2f\u5229\u4e9e");
        m_TimezoneRes.put("Asia/Omsk","\u9102\u672c\u65af\u514b");m_TimezoneRes.put("Asia/Phnom_Penh","\u91d1\u908a");m_TimezoneRes.put("Asia/Pyongyang","\u5e73\u58e4");m_TimezoneRes.put("Asia/Qatar","\u5361\u9054");m_TimezoneRes.put("Asia/Rangoon","\u4ef0\u5149");
        // Asia/Saigon and Asia/Seoul are stored under those exact IDs. An ID string that the
        // platform reports in a different form finds no entry.
        m_TimezoneRes.put("Asia/Riyadh","\u5229\u96c5\u5fb7");m_TimezoneRes.put("Asia/Saigon","\u897f\u8ca2");m_TimezoneRes.put("Asia/Samarkand","\u6492\u99ac\u723e\u7f55");m_TimezoneRes.put("Asia/Seoul","\u6f22\u57ce");m_TimezoneRes.put("Asia/Shanghai","\u4e0a\u6d77");
        m_TimezoneRes.put("Asia/Singapore","\u65b0\u52a0\u5761");m_TimezoneRes.put("Asia/Taipei","\u53f0\u5317");m_TimezoneRes.put("Asia/Tashkent","\u5854\u4ec0\u5e72");m_TimezoneRes.put("Asia/Tbilisi","\u63d0\u5f17\u5229\u53f8");m_TimezoneRes.put("Asia/Tehran","\u5fb7\u9ed1\u862d");
        m_TimezoneRes.put("Asia/Thimbu","\u8f9b\u5e03");m_TimezoneRes.put("Asia/Tokyo","\u6771\u4eac");m_TimezoneRes.put("Asia/Ujung_Pandang","\u932b\u6c5f");m_TimezoneRes.put("Asia/Ulaanbaatar","\u70cf\u862d\u5df4\u6258");m_TimezoneRes.put("Asia/Urumqi","\u70cf\u9b6f\u6728\u9f4a");
        m_TimezoneRes.put("Asia/Vientiane","\u6c38\u73cd");m_TimezoneRes.put("Asia/Vladivostok","\u6d77\u53c3\u5d34");m_TimezoneRes.put("Asia/Yakutsk","\u4e9e\u5eab\u6b21\u514b");m_TimezoneRes.put("Asia/Yekaterinburg","\u4f0a\u514b\u7279\u5be7\u5821");m_TimezoneRes.put("Asia/Yerevan","\u8449\u52d2\u51e1");
        // The Atlantic group begins. Entries such as Atlantic/Azores are plain put calls like the
        // rest, so adding a zone means adding one more put with a new, non-null key and value
        // inside this block.
        m_TimezoneRes.put("Atlantic/Azores","\u4e9e\u901f\u723e\u7fa4\u5cf6");m_TimezoneRes.put("Atlantic/Bermuda","\u767e\u5e55\u9054");m_TimezoneRes.put("Atlantic/Canary","\u52a0\u7d0d\u5229");m_TimezoneRes.put("Atlantic/Cape_Verde","\u7dad\u5fb7\u89d2");m_TimezoneRes.put("Atlantic/Faeroe","\u6cd5\u7f85");
        m_TimezoneRes.put("Atlantic/Jan_Mayen","\u592e\u68c9");m_TimezoneRes.put("Atlantic/Madeira","\u99ac\u8fea\u62c9");m_TimezoneRes.put("Atlantic/Reykjavik","\u96f7\u514b\u4e9e\u7dad\u514b");m_TimezoneRes.put("Atlantic/South_Georgia","\u5357\u55ac\u6cbb");m_TimezoneRes.put("Atlantic/St_Helena","\u8056\u6d77\u502b\u7d0d");
        // The Australia entries begin partway through this line, after Atlantic/Stanley. Line
        // breaks in this block carry no meaning, and entries can be moved between lines as long as
        // every put stays inside the static block.
        m_TimezoneRes.put("Atlantic/Stanley","\u53f2\u5766\u5229");m_TimezoneRes.put("Australia/Adelaide","\u963f\u5fb7\u840a\u5fb7");m_TimezoneRes.put("Australia/Brisbane","\u5e03\u5229\u65af\u73ed");m_TimezoneRes.put("Australia/Broken_Hill","\u65b7\u5c71");
        m_TimezoneRes.put("Australia/Darwin","\u9054\u723e\u6587");m_TimezoneRes.put("Australia/Hobart","\u8377\u5df4\u7279");m_TimezoneRes.put("Australia/Lindeman","\u6797\u767b");m_TimezoneRes.put("Australia/Lord_Howe","\u7f85\u8c6a\u5cf6");m_TimezoneRes.put("Australia/Melbourne","\u58a8\u723e\u672c");
        // CET and EET, like MET and WET below, map to themselves in plain ASCII, so a lookup on
        // one of those IDs returns the ID unchanged rather than null. These four, together with
        // GMT, are the five keys without a slash.
        m_TimezoneRes.put("Australia/Perth","\u4f2f\u65af");m_TimezoneRes.put("Australia/Sydney","\u96ea\u68a8");m_TimezoneRes.put("CET", "CET");m_TimezoneRes.put("EET", "EET");
        // The Europe group begins. Europe/Belfast and Europe/London are separate keys with
        // different escaped values, so the table does not fold one zone ID into another; each ID
        // returns only its own entry.
        m_TimezoneRes.put("Europe/Amsterdam","\u963f\u59c6\u65af\u7279\u4e39");m_TimezoneRes.put("Europe/Andorra","\u5b89\u9053\u723e");m_TimezoneRes.put("Europe/Athens","\u96c5\u5178");m_TimezoneRes.put("Europe/Belfast","\u4f2f\u767c\u65af\u7279");m_TimezoneRes.put("Europe/Belgrade","\u5df4\u723e\u683c\u9054");
        m_TimezoneRes.put("Europe/Berlin","\u67cf\u6797");m_TimezoneRes.put("Europe/Brussels","\u5e03\u9b6f\u585e\u723e");m_TimezoneRes.put("Europe/Bucharest","\u5e03\u4f73\u52d2\u65af");m_TimezoneRes.put("Europe/Budapest","\u5e03\u9054\u4f69\u65af");m_TimezoneRes.put("Europe/Chisinau","\u5947\u897f\u7459");
        m_TimezoneRes.put("Europe/Copenhagen","\u54e5\u672c\u54c8\u6839");m_TimezoneRes.put("Europe/Dublin","\u90fd\u67cf\u6797");m_TimezoneRes.put("Europe/Gibraltar","\u76f4\u5e03\u7f85\u9640");m_TimezoneRes.put("Europe/Helsinki","\u8d6b\u723e\u8f9b\u57fa");m_TimezoneRes.put("Europe/Istanbul","\u4f0a\u65af\u5766\u5821");
        m_TimezoneRes.put("Europe/Kaliningrad","\u5361\u91cc\u5be7\u683c\u52d2");m_TimezoneRes.put("Europe/Kiev","\u57fa\u8f14");m_TimezoneRes.put("Europe/Lisbon","\u91cc\u65af\u672c");m_TimezoneRes.put("Europe/London","\u502b\u6566");m_TimezoneRes.put("Europe/Luxembourg","\u76e7\u68ee\u5821");
        m_TimezoneRes.put("Europe/Madrid","\u99ac\u5fb7\u91cc");m_TimezoneRes.put("Europe/Malta","\u99ac\u723e\u4ed6");m_TimezoneRes.put("Europe/Minsk","\u660e\u65af\u514b");m_TimezoneRes.put("Europe/Monaco","\u6469\u6d1b\u54e5");m_TimezoneRes.put("Europe/Moscow","\u83ab\u65af\u79d1");
        m_TimezoneRes.put("Europe/Oslo","\u5967\u65af\u9678");m_TimezoneRes.put("Europe/Paris","\u5df4\u9ece");m_TimezoneRes.put("Europe/Prague","\u5e03\u62c9\u683c");m_TimezoneRes.put("Europe/Riga","\u91cc\u52a0");m_TimezoneRes.put("Europe/Rome","\u7f85\u99ac");
        m_TimezoneRes.put("Europe/Samara","\u6c99\u99ac\u62c9");m_TimezoneRes.put("Europe/Simferopol","\u8f9b\u4f5b\u6d1b\u666e");m_TimezoneRes.put("Europe/Sofia","\u7d22\u975e\u4e9e");m_TimezoneRes.put("Europe/Stockholm","\u65af\u5fb7\u54e5\u723e\u6469");m_TimezoneRes.put("Europe/Tallinn","\u5854\u6797");
        m_TimezoneRes.put("Europe/Tirane","\u5730\u62c9\u90a3");m_TimezoneRes.put("Europe/Tiraspol","\u63d0\u62c9\u65af\u6d66");m_TimezoneRes.put("Europe/Uzhgorod","\u70cf\u8332\u54e5\u6d1b");m_TimezoneRes.put("Europe/Vaduz","\u74e6\u90fd\u8332");m_TimezoneRes.put("Europe/Vienna","\u7dad\u4e5f\u7d0d");
        m_TimezoneRes.put("Europe/Vilnius","\u7dad\u723e\u7d10\u65af");m_TimezoneRes.put("Europe/Warsaw","\u83ef\u6c99");m_TimezoneRes.put("Europe/Zaporozhye","\u85a9\u5df4\u7279\u514b");m_TimezoneRes.put("Europe/Zurich","\u8607\u9ece\u4e16");
        // GMT is keyed without a region prefix. Unlike CET, EET, MET and WET, it gets an escaped
        // value rather than its own ID. It sits between Europe and Indian because G sorts between
        // E and I.
        m_TimezoneRes.put("GMT", "\u683c\u6797\u5a01\u6cbb\u6a19\u6e96\u6642\u9593");m_TimezoneRes.put("Indian/Antananarivo","\u5b89\u5854\u90a3\u90a3\u5229\u4f5b");m_TimezoneRes.put("Indian/Chagos","\u67e5\u54e5\u65af");m_TimezoneRes.put("Indian/Christmas","\u8056\u8a95\u5cf6");
        m_TimezoneRes.put("Indian/Cocos","\u53ef\u53ef\u65af");m_TimezoneRes.put("Indian/Comoro","\u79d1\u6469\u7f85");m_TimezoneRes.put("Indian/Kerguelen","\u514b\u683c\u9023");m_TimezoneRes.put("Indian/Mahe","\u99ac\u8d6b");m_TimezoneRes.put("Indian/Maldives","\u99ac\u723e\u5730\u592b");
        m_TimezoneRes.put("Indian/Mauritius","\u6a21\u91cc\u897f\u65af");m_TimezoneRes.put("Indian/Mayotte","\u99ac\u7d04\u7279");m_TimezoneRes.put("Indian/Reunion","\u7559\u5c3c\u65fa");m_TimezoneRes.put("MET", "MET");
        // The Pacific group begins. Each value is free text set per entry and is not derived from
        // its key, so editing one put changes the display string of that single ID only.
        m_TimezoneRes.put("Pacific/Apia","\u4e9e\u5e87");m_TimezoneRes.put("Pacific/Auckland","\u5967\u514b\u862d");m_TimezoneRes.put("Pacific/Chatham","\u67e5\u5766");m_TimezoneRes.put("Pacific/Easter","\u5fa9\u6d3b\u7bc0\u5cf6");m_TimezoneRes.put("Pacific/Efate","\u74e6\u5824\u5cf6");
        m_TimezoneRes.put("Pacific/Enderbury","\u6069\u5fb7\u67cf\u7acb\u5cf6");m_TimezoneRes.put("Pacific/Fakaofo","\u6cd5\u514b\u5967\u4f5b");m_TimezoneRes.put("Pacific/Fiji","\u6590\u6fdf");m_TimezoneRes.put("Pacific/Funafuti","\u5bcc\u90a3\u5bcc\u63d0");m_TimezoneRes.put("Pacific/Galapagos","\u52a0\u62c9\u5df4\u54e5\u7fa4\u5cf6");
        m_TimezoneRes.put("Pacific/Gambier","\u7518\u6bd4\u723e");m_TimezoneRes.put("Pacific/Guadalcanal","\u54e5\u5fb7\u6d1b\u666e\u5cf6");m_TimezoneRes.put("Pacific/Guam","\u95dc\u5cf6");m_TimezoneRes.put("Pacific/Honolulu","\u706b\u5974\u9b6f\u9b6f");m_TimezoneRes.put("Pacific/Johnston","\u8a79\u65af\u9813");
        m_TimezoneRes.put("Pacific/Kiritimati","\u5409\u91cc\u5df4\u65af");m_TimezoneRes.put("Pacific/Kosrae","\u79d1\u65af\u745e");m_TimezoneRes.put("Pacific/Kwajalein","\u74dc\u52a0\u6797\u5cf6");m_TimezoneRes.put("Pacific/Majuro","\u99ac\u4e45\u7f85\u5cf6");m_TimezoneRes.put("Pacific/Marquesas","\u99ac\u514b\u6c99\u65af\u7fa4\u5cf6");
        m_TimezoneRes.put("Pacific/Midway","\u4e2d\u9014\u5cf6");m_TimezoneRes.put("Pacific/Nauru","\u8afe\u9b6f");m_TimezoneRes.put("Pacific/Niue","\u7d10\u5a01\u5cf6");m_TimezoneRes.put("Pacific/Norfolk","\u8afe\u798f\u514b");m_TimezoneRes.put("Pacific/Noumea","\u8afe\u7f8e\u4e9e");
        m_TimezoneRes.put("Pacific/Pago_Pago","\u5df4\u54e5\u5df4\u54e5");m_TimezoneRes.put("Pacific/Palau","\u5e1b\u7409\u7fa4\u5cf6");m_TimezoneRes.put("Pacific/Pitcairn","\u76ae\u7279\u5eb7\u5cf6");m_TimezoneRes.put("Pacific/Ponape","\u6ce2\u7d0d\u4f69\u5cf6");m_TimezoneRes.put("Pacific/Port_Moresby","\u6469\u723e\u65af\u6bd4\u6e2f");
        m_TimezoneRes.put("Pacific/Rarotonga","\u62c9\u6d1b\u6771\u52a0\u5cf6");m_TimezoneRes.put("Pacific/Saipan","\u585e\u73ed\u5cf6");m_TimezoneRes.put("Pacific/Tahiti","\u5927\u6eaa\u5730\u5cf6");m_TimezoneRes.put("Pacific/Tarawa","\u5854\u62c9\u74e6");m_TimezoneRes.put("Pacific/Tongatapu","\u6771\u52a0");
        m_TimezoneRes.put("Pacific/Truk","\u695a\u514b\u5cf6");m_TimezoneRes.put("Pacific/Wake","\u5a01\u514b\u5cf6");m_TimezoneRes.put("Pacific/Wallis","\u74e6\u5229\u65af\u6e56");m_TimezoneRes.put("Pacific/Yap","\u96c5\u6d66\u5cf6");
        // WET is the final put. After the block closes, this class never modifies the table again,
        // so its contents stay as listed unless code that gets the table from getContents changes
        // it.
        m_TimezoneRes.put("WET", "WET");
     }

    /**
     * ListResourceBundle calls this method to build its key-to-object map on the bundle's first
     * lookup, then answers getObject from that map. The method returns six key/value pairs: five
     * String date masks and the time zone Hashtable. A fresh outer array is built on each call,
     * but the Hashtable inside it is the single static instance, so a change made through it is
     * visible to every bundle of this class.
     */
    public Object[][] getContents()
    {
        // The masks follow java.text.SimpleDateFormat pattern letters, and quoted segments are
        // copied literally. yy gives a two-digit year, M and d give month and day unpadded, MM and
        // dd pad to two digits, and EEEE gives the full weekday name. Take a year field of 2031,
        // month 3 and day 7: the Short mask gives 31, 3 and 7, each followed by its quoted
        // literal, while the Long mask gives 2031, 03, 07 and the weekday. The Time Zone Resources
        // value is a Hashtable, so getString fails with ClassCastException; use getObject and
        // cast.
        return new Object[][] {
            {"Date_Short_Format_Mask","yy'\u5e74'M'\u6708'd'\u65e5'"},
            {"Date_Long_Format_Mask","yyyy'\u5e74'MM'\u6708'dd'\u65e5' EEEE"},
            {"Date_Medium_Format_Mask","yyyy'\u5e74'M'\u6708'd'\u65e5'"},
            {"Date_Dow_Month_Day_Format_Mask","MM'\u6708'dd'\u65e5' EEEE"},
            {"Date_Month_Year_Format_Mask","yyyy'\u5e74'MM'\u6708'"},
            {"Time Zone Resources", m_TimezoneRes}};
    }


}
