/*
 * Supplies Russian-locale calendar data as a ListResourceBundle: date format masks, time flags and
 * symbols, the first day of the week, and a table of localized time zone display names. A static
 * initializer fills one shared Hashtable that maps time zone region identifiers to display
 * strings, and getContents returns that same map under the key "Time Zone Resources" beside the
 * plain string entries. Class initialization runs in textual order: the header constant is passed
 * to VersionInfo.recordClassVersion, the empty map is created, then the static block fills it, so
 * the map is complete before any instance can call getContents. Every value other than the map is
 * a String, so numeric flags must be parsed by whoever reads them.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/*
 * Calendar locale resource bundle (Russian).
 */

public class LocaleElements_ru extends ListResourceBundle
{
  /**
   * A static final String initialized from a literal is a compile-time constant, so the Java
   * compiler copies its text into any class that references it rather than reading this field at
   * run time. Its only use in this class is as the first argument to recordClassVersion on the
   * next declaration.
   */
  public static final String RCS_ID="$Header: LocaleElements_ru.java 120.0 2005/05/07 08:25:47 appldev noship $";
  /**
   * Because this initializer is a method call, the field is not a compile-time constant, and the
   * call runs exactly once during class initialization, before the map below is created. It passes
   * the header string and this class's package name. The returned boolean is kept, but nothing in
   * this class reads it afterwards.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Holds the single map shared by every instance of this bundle, since it is static and is
   * created once when the class initializes. Hashtable synchronizes each get and put and rejects
   * null keys or values with a NullPointerException. Keys are time zone region identifiers and
   * values are display strings; a lookup with a spelling not present here returns null rather than
   * falling back to a similar key.
   */
  private static Hashtable m_TimezoneRes = new Hashtable();

  /**
   * Runs once, when the class is initialized, and only after the field initializer above has
   * created the empty map, because static initializers execute in source order. The block must
   * stay below the declaration of m_TimezoneRes: reading a static field by its simple name before
   * its declaration is an illegal forward reference and will not compile. Any exception thrown
   * here, such as from a null value, surfaces as an ExceptionInInitializerError and leaves the
   * class unusable.
   */
  static
  {
    // Entries are grouped by the region prefix of the key and listed alphabetically within each
    // group purely for readability; Hashtable iteration order does not follow insertion order, so
    // no caller can rely on this sequence. If a key were entered twice, the later put would
    // silently replace the earlier value.
    m_TimezoneRes.put("Africa/Abidjan","\u0410\u0431\u0438\u0434\u0436\u0430\u043D");
    m_TimezoneRes.put("Africa/Accra","\u0410\u043A\u043A\u0440\u0430");
    // Keys keep the underscores of the region identifier, while the display value is an
    // independent string that may use hyphens instead; the value is never computed from the key,
    // so renaming a key does not change its display text.
    m_TimezoneRes.put("Africa/Addis_Ababa","\u0410\u0434\u0434\u0438\u0441-\u0410\u0431\u0435\u0431\u0430");
    m_TimezoneRes.put("Africa/Algiers","\u0410\u043B\u0436\u0438\u0440");
    m_TimezoneRes.put("Africa/Asmera","\u0410\u0441\u043C\u0430\u0440\u0430");
    m_TimezoneRes.put("Africa/Bamako","\u0411\u0430\u043C\u0430\u043A\u043E");
    m_TimezoneRes.put("Africa/Bangui","\u0411\u0430\u043D\u0433\u0438");
    m_TimezoneRes.put("Africa/Banjul","\u0411\u0430\u043D\u0436\u0443\u043B");
    m_TimezoneRes.put("Africa/Bissau","\u0411\u0438\u0441\u0430\u0443");
    m_TimezoneRes.put("Africa/Blantyre","\u0411\u043B\u0430\u043D\u0442\u0430\u0439\u0440");
    m_TimezoneRes.put("Africa/Brazzaville","\u0411\u0440\u0430\u0437\u0437\u0430\u0432\u0438\u043B\u044C");
    m_TimezoneRes.put("Africa/Bujumbura","\u0411\u0443\u0436\u0443\u043C\u0431\u0443\u0440\u0430");
    m_TimezoneRes.put("Africa/Cairo","\u041A\u0430\u0438\u0440");
    m_TimezoneRes.put("Africa/Casablanca","\u041A\u0430\u0441\u0430\u0431\u043B\u0430\u043D\u043A\u0430");
    m_TimezoneRes.put("Africa/Ceuta","\u0421\u0435\u0443\u0442\u0430");
    m_TimezoneRes.put("Africa/Conakry","\u041A\u043E\u043D\u0430\u043A\u0440\u0438");
    m_TimezoneRes.put("Africa/Dakar","\u0414\u0430\u043A\u0430\u0440");
    m_TimezoneRes.put("Africa/Dar_es_Salaam","\u0414\u0430\u0440-\u044D\u0441-\u0421\u0430\u043B\u0430\u043C");
    m_TimezoneRes.put("Africa/Djibouti","\u0414\u0436\u0438\u0431\u0443\u0442\u0438");
    m_TimezoneRes.put("Africa/Douala","\u0414\u0443\u0430\u043B\u0430");
    // Like several other values, this display string contains a literal hyphen between escaped
    // characters; hyphens, spaces and periods in values are plain text and have no special meaning
    // inside the map.
    m_TimezoneRes.put("Africa/El_Aaiun","\u042D\u043B\u044C-\u0410\u044E\u043D");
    m_TimezoneRes.put("Africa/Freetown","\u0424\u0440\u0438\u0442\u0430\u0443\u043D");
    m_TimezoneRes.put("Africa/Gaborone","\u0413\u0430\u0431\u043E\u0440\u043E\u043D\u0435");
    m_TimezoneRes.put("Africa/Harare","\u0425\u0430\u0440\u0430\u0440\u0435");
    m_TimezoneRes.put("Africa/Johannesburg","\u0419\u043E\u0445\u0430\u043D\u043D\u0435\u0441\u0431\u0443\u0440\u0433");
    m_TimezoneRes.put("Africa/Kampala","\u041A\u0430\u043C\u043F\u0430\u043B\u0430");
    m_TimezoneRes.put("Africa/Khartoum","\u0425\u0430\u0440\u0442\u0443\u043C");
    m_TimezoneRes.put("Africa/Kigali","\u041A\u0438\u0433\u0430\u043B\u0438");
    m_TimezoneRes.put("Africa/Kinshasa","\u041A\u0438\u043D\u0448\u0430\u0441\u0430");
    m_TimezoneRes.put("Africa/Lagos","\u041B\u0430\u0433\u043E\u0441");
    m_TimezoneRes.put("Africa/Libreville","\u041B\u0438\u0431\u0440\u0435\u0432\u0438\u043B\u044C");
    m_TimezoneRes.put("Africa/Lome","\u041B\u043E\u043C\u0435");
    m_TimezoneRes.put("Africa/Luanda","\u041B\u0443\u0430\u043D\u0434\u0430");
    m_TimezoneRes.put("Africa/Lubumbashi","\u041B\u0443\u0431\u0443\u043C\u0431\u0430\u0448\u0438");
    m_TimezoneRes.put("Africa/Lusaka","\u041B\u0443\u0441\u0430\u043A\u0430");
    m_TimezoneRes.put("Africa/Malabo","\u041C\u0430\u043B\u0430\u0431\u043E");
    m_TimezoneRes.put("Africa/Maputo","\u041C\u0430\u043F\u0443\u0442\u0443");
    m_TimezoneRes.put("Africa/Maseru","\u041C\u0430\u0441\u0435\u0440\u0443");
    m_TimezoneRes.put("Africa/Mbabane","\u041C\u0431\u0430\u0431\u0430\u043D\u0435");
    m_TimezoneRes.put("Africa/Mogadishu","\u041C\u043E\u0433\u0430\u0434\u0438\u0448\u043E");
    m_TimezoneRes.put("Africa/Monrovia","\u041C\u043E\u043D\u0440\u043E\u0432\u0438\u044F");
    m_TimezoneRes.put("Africa/Nairobi","\u041D\u0430\u0439\u0440\u043E\u0431\u0438");
    m_TimezoneRes.put("Africa/Ndjamena","\u041D\u0434\u0436\u0430\u043C\u0435\u043D\u0430");
    m_TimezoneRes.put("Africa/Niamey","\u041D\u0438\u0430\u043C\u0435\u0439");
    m_TimezoneRes.put("Africa/Nouakchott","\u041D\u0443\u0430\u043A\u0448\u043E\u0442");
    m_TimezoneRes.put("Africa/Ouagadougou","\u0423\u0430\u0433\u0430\u0434\u0443\u0433\u0443");
    m_TimezoneRes.put("Africa/Porto-Novo","\u041F\u043E\u0440\u0442\u043E-\u041D\u043E\u0432\u043E");
    // The key has two underscore-separated words while its value is joined by a hyphen, which
    // shows again that values are written out per entry and not derived from the key text.
    m_TimezoneRes.put("Africa/Sao_Tome","\u0421\u0430\u043D-\u0422\u043E\u043C\u0435");
    m_TimezoneRes.put("Africa/Timbuktu","\u0422\u043E\u043C\u0431\u0443\u043A\u0442\u0443");
    m_TimezoneRes.put("Africa/Tripoli","\u0422\u0440\u0438\u043F\u043E\u043B\u0438");
    m_TimezoneRes.put("Africa/Tunis","\u0422\u0443\u043D\u0438\u0441");
    m_TimezoneRes.put("Africa/Windhoek","\u0412\u0438\u043D\u0434\u0445\u0443\u043A");
    // The America group is the largest, and some of its keys, such as the three-level Indiana
    // identifiers further down, nest more than one slash deep, so code that splits keys on the
    // first slash alone gets a region and a remainder that may itself contain a slash.
    m_TimezoneRes.put("America/Adak","\u0410\u0434\u0430\u043A");
    m_TimezoneRes.put("America/Anchorage","\u0410\u043D\u043A\u043E\u0440\u0438\u0434\u0436");
    m_TimezoneRes.put("America/Anguilla","\u0410\u043D\u0433\u0438\u043B\u044C\u044F");
    m_TimezoneRes.put("America/Antigua","\u0410\u043D\u0442\u0438\u0433\u0443\u0430");
    m_TimezoneRes.put("America/Araguaina","\u0410\u0440\u0430\u0433\u0443\u0430\u0439\u043D\u0430");
    m_TimezoneRes.put("America/Aruba","\u0410\u0440\u0443\u0431\u0430");
    m_TimezoneRes.put("America/Asuncion","\u0410\u0441\u0443\u043D\u0441\u044C\u043E\u043D");
    m_TimezoneRes.put("America/Barbados","\u0411\u0430\u0440\u0431\u0430\u0434\u043E\u0441");
    m_TimezoneRes.put("America/Belem","\u0411\u0435\u043B\u0435\u043D");
    m_TimezoneRes.put("America/Belize","\u0411\u0435\u043B\u0438\u0437");
    m_TimezoneRes.put("America/Boa_Vista","\u0411\u043E\u0430\u0432\u0438\u0448\u0442\u0430");
    m_TimezoneRes.put("America/Bogota","\u0411\u043E\u0433\u043E\u0442\u0430");
    m_TimezoneRes.put("America/Boise","\u0411\u043E\u0439\u0441\u0435");
    m_TimezoneRes.put("America/Buenos_Aires","\u0411\u0443\u044D\u043D\u043E\u0441-\u0410\u0439\u0440\u0435\u0441");
    m_TimezoneRes.put("America/Cambridge_Bay","\u041A\u0435\u0439\u043C\u0431\u0440\u0438\u0434\u0436-\u0411\u0435\u0439");
    m_TimezoneRes.put("America/Cancun","\u041A\u0430\u043D\u043A\u0430\u043D");
    m_TimezoneRes.put("America/Caracas","\u041A\u0430\u0440\u0430\u043A\u0430\u0441");
    m_TimezoneRes.put("America/Catamarca","\u041A\u0430\u0445\u0430\u043C\u0430\u0440\u043A\u0430");
    m_TimezoneRes.put("America/Cayenne","\u041A\u0430\u0439\u0435\u043D\u043D\u0430");
    // This value contains a space as well as a hyphen, so consumers must not assume a display name
    // is a single token.
    m_TimezoneRes.put("America/Cayman","\u043E-\u0432\u0430 \u041A\u0430\u0439\u043C\u0430\u043D");
    // This value and the ones for Denver, Los_Angeles and New_York end with the same escaped word,
    // which also ends the GMT value further down, so these entries share a common trailing element
    // instead of a single escaped word like most entries here.
    m_TimezoneRes.put("America/Chicago","\u0426\u0435\u043D\u0442\u0440\u0430\u043B\u044C\u043D\u043E\u0435 \u0432\u0440\u0435\u043C\u044F");
    m_TimezoneRes.put("America/Chihuahua","\u0427\u0438\u0443\u0430\u0443\u0430");
    m_TimezoneRes.put("America/Cordoba","\u041A\u043E\u0440\u0434\u043E\u0432\u0430");
    m_TimezoneRes.put("America/Costa_Rica","\u041A\u043E\u0441\u0442\u0430-\u0420\u0438\u043A\u0430");
    m_TimezoneRes.put("America/Cuiaba","\u041A\u0443\u044F\u0431\u0430");
    m_TimezoneRes.put("America/Curacao","\u041A\u044E\u0440\u0430\u0441\u0430\u043E");
    m_TimezoneRes.put("America/Dawson","\u0414\u043E\u0443\u0441\u043E\u043D");
    m_TimezoneRes.put("America/Dawson_Creek","\u0414\u043E\u0441\u043E\u043D-\u041A\u0440\u0438\u043A");
    m_TimezoneRes.put("America/Denver","\u0413\u043E\u0440\u043D\u043E\u0435 \u0432\u0440\u0435\u043C\u044F");
    m_TimezoneRes.put("America/Detroit","\u0414\u0435\u0442\u0440\u043E\u0439\u0442");
    m_TimezoneRes.put("America/Dominica","\u0414\u043E\u043C\u0438\u043D\u0438\u043A\u0430");
    m_TimezoneRes.put("America/Edmonton","\u042D\u0434\u043C\u043E\u043D\u0442\u043E\u043D");
    m_TimezoneRes.put("America/El_Salvador","\u0421\u0430\u043B\u044C\u0432\u0430\u0434\u043E\u0440");
    m_TimezoneRes.put("America/Fortaleza","\u0424\u043E\u0440\u0442\u0430\u043B\u0435\u0437\u0430");
    m_TimezoneRes.put("America/Glace_Bay","\u0413\u043B\u0435\u0439\u0441-\u0411\u0435\u0439");
    m_TimezoneRes.put("America/Godthab","\u0413\u043E\u0442\u0445\u043E\u0431");
    m_TimezoneRes.put("America/Goose_Bay","\u0413\u0443\u0441-\u0411\u0435\u0439");
    m_TimezoneRes.put("America/Grand_Turk","\u0413\u0440\u0430\u043D\u0434-\u0422\u0435\u0440\u043A");
    m_TimezoneRes.put("America/Grenada","\u0413\u0440\u0435\u043D\u0430\u0434\u0430");
    m_TimezoneRes.put("America/Guadeloupe","\u0413\u0432\u0430\u0434\u0435\u043B\u0443\u043F\u0430");
    m_TimezoneRes.put("America/Guatemala","\u0413\u0432\u0430\u0442\u0435\u043C\u0430\u043B\u0430");
    m_TimezoneRes.put("America/Guayaquil","\u0413\u0443\u0430\u044F\u043A\u0438\u043B\u044C");
    m_TimezoneRes.put("America/Guyana","\u0413\u0430\u0439\u0430\u043D\u0430");
    m_TimezoneRes.put("America/Halifax","\u0413\u0430\u043B\u0438\u0444\u0430\u043A\u0441");
    m_TimezoneRes.put("America/Havana","\u0413\u0430\u0432\u0430\u043D\u0430");
    m_TimezoneRes.put("America/Hermosillo","\u042D\u0440\u043C\u043E\u0441\u0438\u043B\u044C\u043E");
    // This key has three segments, and its display value also contains a literal slash, so
    // splitting the display string on the slash yields two pieces; the same holds for the Marengo
    // and Vevay entries that follow.
    m_TimezoneRes.put("America/Indiana/Knox","\u0418\u043D\u0434\u0438\u0430\u043D\u0430/\u041D\u043E\u043A\u0441");
    m_TimezoneRes.put("America/Indiana/Marengo","\u0418\u043D\u0434\u0438\u0430\u043D\u0430/\u041C\u0430\u0440\u0435\u043D\u0433\u043E");
    m_TimezoneRes.put("America/Indiana/Vevay","\u0418\u043D\u0434\u0438\u0430\u043D\u0430/\u0412\u0438\u0432\u0435\u0439");
    m_TimezoneRes.put("America/Indianapolis","\u0418\u043D\u0434\u0438\u0430\u043D\u0430\u043F\u043E\u043B\u0438\u0441");
    m_TimezoneRes.put("America/Inuvik","\u0418\u043D\u0443\u0432\u0438\u043A");
    m_TimezoneRes.put("America/Iqaluit","\u0418\u043A\u0430\u043B\u0438\u0443\u0442");
    m_TimezoneRes.put("America/Jamaica","\u042F\u043C\u0430\u0439\u043A\u0430");
    m_TimezoneRes.put("America/Jujuy","\u0416\u0443\u0436\u0443\u0439");
    m_TimezoneRes.put("America/Juneau","\u0414\u0436\u0443\u043D\u043E");
    m_TimezoneRes.put("America/La_Paz","\u041B\u0430-\u041F\u0430\u0441");
    m_TimezoneRes.put("America/Lima","\u041B\u0438\u043C\u0430");
    m_TimezoneRes.put("America/Los_Angeles","\u0422\u0438\u0445\u043E\u043E\u043A\u0435\u0430\u043D\u0441\u043A\u043E\u0435 \u0432\u0440\u0435\u043C\u044F");
    m_TimezoneRes.put("America/Louisville","\u041B\u0443\u0438\u0441\u0432\u0438\u043B\u043B");
    m_TimezoneRes.put("America/Maceio","\u041C\u0430\u0441\u0435\u0439\u043E");
    m_TimezoneRes.put("America/Managua","\u041C\u0430\u043D\u0430\u0433\u0443\u0430");
    m_TimezoneRes.put("America/Manaus","\u041C\u0430\u043D\u0430\u0443\u0441");
    m_TimezoneRes.put("America/Martinique","\u041C\u0430\u0440\u0442\u0438\u043D\u0438\u043A\u0430");
    m_TimezoneRes.put("America/Mazatlan","\u041C\u0430\u0441\u0430\u0442\u043B\u0430\u043D");
    m_TimezoneRes.put("America/Mendoza","\u041C\u0435\u043D\u0434\u043E\u0441\u0430");
    m_TimezoneRes.put("America/Menominee","\u041C\u0435\u043D\u043E\u043C\u0438\u043D\u0438");
    m_TimezoneRes.put("America/Mexico_City","\u041C\u0435\u0445\u0438\u043A\u043E");
    m_TimezoneRes.put("America/Miquelon","\u041C\u0438\u043A\u0435\u043B\u043E\u043D");
    m_TimezoneRes.put("America/Montevideo","\u041C\u043E\u043D\u0442\u0435\u0432\u0438\u0434\u0435\u043E");
    m_TimezoneRes.put("America/Montreal","\u041C\u043E\u043D\u0440\u0435\u0430\u043B\u044C");
    m_TimezoneRes.put("America/Montserrat","\u041C\u043E\u043D\u0442\u0441\u0435\u0440\u0440\u0430\u0442");
    m_TimezoneRes.put("America/Nassau","\u041D\u0430\u0441\u0441\u0430\u0443");
    m_TimezoneRes.put("America/New_York","\u0412\u043E\u0441\u0442\u043E\u0447\u043D\u043E\u0435 \u0432\u0440\u0435\u043C\u044F");
    m_TimezoneRes.put("America/Nipigon","\u041D\u0438\u043F\u0438\u0433\u043E\u043D");
    m_TimezoneRes.put("America/Nome","\u041D\u043E\u043C");
    m_TimezoneRes.put("America/Noronha","\u041D\u043E\u0440\u043E\u043D\u044C\u044F");
    m_TimezoneRes.put("America/Panama","\u041F\u0430\u043D\u0430\u043C\u0430");
    m_TimezoneRes.put("America/Pangnirtung","\u041F\u0430\u043D\u0433\u043D\u0438\u0440\u0442\u0430\u043D\u0433");
    m_TimezoneRes.put("America/Paramaribo","\u041F\u0430\u0440\u0430\u043C\u0430\u0440\u0438\u0431\u043E");
    m_TimezoneRes.put("America/Phoenix","\u0424\u0438\u043D\u0438\u043A\u0441");
    m_TimezoneRes.put("America/Port-au-Prince","\u041F\u043E\u0440\u0442-\u043E-\u041F\u0440\u0435\u043D\u0441");
    m_TimezoneRes.put("America/Port_of_Spain","\u041F\u043E\u0440\u0442-\u043E\u0444-\u0421\u043F\u0435\u0439\u043D");
    // Each key is looked up exactly as written, so a caller holding a different identifier for the
    // same region receives null from the map instead of this entry's display text.
    m_TimezoneRes.put("America/Porto_Acre","\u0410\u043A\u0440\u0438");
    m_TimezoneRes.put("America/Porto_Velho","\u041F\u043E\u0440\u0442\u043E\u0432\u044C\u0435\u0445\u043E");
    m_TimezoneRes.put("America/Puerto_Rico","\u041F\u0443\u044D\u0440\u0442\u043E-\u0420\u0438\u043A\u043E");
    m_TimezoneRes.put("America/Rainy_River","\u0420\u0435\u0439\u043D\u0438-\u0420\u0438\u0432\u0435\u0440");
    m_TimezoneRes.put("America/Rankin_Inlet","\u0420\u0430\u043D\u043A\u0438\u043D-\u0418\u043D\u043B\u0435\u0442");
    m_TimezoneRes.put("America/Regina","\u0420\u0435\u0434\u0436\u0430\u0439\u043D\u0430");
    m_TimezoneRes.put("America/Rosario","\u0420\u043E\u0441\u0430\u0440\u0438\u043E");
    m_TimezoneRes.put("America/Santiago","\u0421\u0430\u043D\u0442\u044C\u044F\u0433\u043E");
    m_TimezoneRes.put("America/Santo_Domingo","\u0421\u0430\u043D\u0442\u043E-\u0414\u043E\u043C\u0438\u043D\u0433\u043E");
    m_TimezoneRes.put("America/Sao_Paulo","\u0421\u0430\u043D-\u041F\u0430\u0443\u043B\u0443");
    m_TimezoneRes.put("America/Scoresbysund","\u0421\u043A\u043E\u0440\u0441\u0431\u0438");
    m_TimezoneRes.put("America/St_Johns","\u0421\u0435\u043D\u0442-\u0414\u0436\u043E\u043D\u0441");
    m_TimezoneRes.put("America/St_Kitts","\u0421\u0435\u043D\u0442-\u041A\u0438\u0442\u0441");
    m_TimezoneRes.put("America/St_Lucia","\u0421\u0435\u043D\u0442-\u041B\u044E\u0441\u0438\u044F");
    m_TimezoneRes.put("America/St_Thomas","\u0421\u0435\u043D\u0442-\u0422\u043E\u043C\u0430\u0441");
    m_TimezoneRes.put("America/St_Vincent","\u0421\u0435\u043D\u0442-\u0412\u0438\u043D\u0441\u0435\u043D\u0442");
    m_TimezoneRes.put("America/Swift_Current","\u0421\u0443\u0438\u0444\u0442-\u041A\u0430\u0440\u0440\u0435\u043D\u0442");
    m_TimezoneRes.put("America/Tegucigalpa","\u0422\u0435\u0433\u0443\u0441\u0438\u0433\u0430\u043B\u044C\u043F\u0430");
    m_TimezoneRes.put("America/Thule","\u0422\u0443\u043B\u0435");
    m_TimezoneRes.put("America/Thunder_Bay","\u0422\u0430\u043D\u0434\u0435\u0440-\u0411\u0435\u0439");
    m_TimezoneRes.put("America/Tijuana","\u0422\u0438\u0445\u0443\u0430\u043D\u0430");
    m_TimezoneRes.put("America/Tortola","\u0422\u043E\u0440\u0442\u043E\u043B\u0430");
    m_TimezoneRes.put("America/Vancouver","\u0412\u0430\u043D\u043A\u0443\u0432\u0435\u0440");
    m_TimezoneRes.put("America/Whitehorse","\u0423\u0430\u0439\u0442\u0445\u043E\u0440\u0441");
    m_TimezoneRes.put("America/Winnipeg","\u0412\u0438\u043D\u043D\u0438\u043F\u0435\u0433");
    m_TimezoneRes.put("America/Yakutat","\u042F\u043A\u0443\u0442\u0430\u0442");
    m_TimezoneRes.put("America/Yellowknife","\u0419\u0435\u043B\u043B\u043E\u0443\u043D\u0430\u0439\u0444");
    // The Antarctica group uses the same key-to-display-name form as the continental groups; each
    // station identifier maps to its own escaped name.
    m_TimezoneRes.put("Antarctica/Casey","\u041A\u0435\u0439\u0441\u0438");
    m_TimezoneRes.put("Antarctica/Davis","\u0414\u0435\u0439\u0432\u0438\u0441");
    // The apostrophe in this value is an ordinary character in the map; it would act as a quote
    // only if the string were fed to SimpleDateFormat as a pattern, and nothing in this class does
    // that.
    m_TimezoneRes.put("Antarctica/DumontDUrville","\u0414\u044E\u043C\u043E\u043D-\u0434'\u042E\u0440\u0432\u0438\u043B\u044C");
    m_TimezoneRes.put("Antarctica/Mawson","\u041C\u043E\u0443\u0441\u043E\u043D");
    m_TimezoneRes.put("Antarctica/McMurdo","\u041C\u0430\u043A-\u041C\u0435\u0440\u0434\u043E");
    m_TimezoneRes.put("Antarctica/Palmer","\u041F\u0430\u043B\u043C\u0435\u0440");
    m_TimezoneRes.put("Antarctica/Syowa","\u0421\u0435\u0432\u0430");
    // The Asia group is the second largest; every value in it is a Unicode-escaped string, so the
    // source file stays pure ASCII whatever encoding the compiler assumes.
    m_TimezoneRes.put("Asia/Aden","\u0410\u0434\u0435\u043D");
    m_TimezoneRes.put("Asia/Almaty","\u0410\u043B\u043C\u0430-\u0410\u0442\u0430");
    m_TimezoneRes.put("Asia/Amman","\u0410\u043C\u043C\u0430\u043D");
    m_TimezoneRes.put("Asia/Anadyr","\u0410\u043D\u0430\u0434\u044B\u0440\u044C");
    m_TimezoneRes.put("Asia/Aqtau","\u0410\u043A\u0442\u0430\u0443");
    m_TimezoneRes.put("Asia/Aqtobe","\u0410\u043A\u0442\u044E\u0431\u0438\u043D\u0441\u043A");
    m_TimezoneRes.put("Asia/Ashkhabad","\u0410\u0448\u0445\u0430\u0431\u0430\u0434");
    m_TimezoneRes.put("Asia/Baghdad","\u0411\u0430\u0433\u0434\u0430\u0434");
    m_TimezoneRes.put("Asia/Bahrain","\u0411\u0430\u0445\u0440\u0435\u0439\u043D");
    m_TimezoneRes.put("Asia/Baku","\u0411\u0430\u043A\u0443");
    m_TimezoneRes.put("Asia/Bangkok","\u0411\u0430\u043D\u0433\u043A\u043E\u043A");
    m_TimezoneRes.put("Asia/Beirut","\u0411\u0435\u0439\u0440\u0443\u0442");
    m_TimezoneRes.put("Asia/Bishkek","\u0411\u0438\u0448\u043A\u0435\u043A");
    m_TimezoneRes.put("Asia/Brunei","\u0411\u0440\u0443\u043D\u0435\u0439");
    m_TimezoneRes.put("Asia/Calcutta","\u041A\u0430\u043B\u044C\u043A\u0443\u0442\u0442\u0430");
    m_TimezoneRes.put("Asia/Chungking","\u0427\u0443\u043D\u0446\u0438\u043D");
    m_TimezoneRes.put("Asia/Colombo","\u041A\u043E\u043B\u043E\u043C\u0431\u043E");
    m_TimezoneRes.put("Asia/Dacca","\u0414\u0430\u043A\u043A\u0430");
    m_TimezoneRes.put("Asia/Damascus","\u0414\u0430\u043C\u0430\u0441\u043A");
    m_TimezoneRes.put("Asia/Dili","\u0414\u0438\u043B\u0438");
    m_TimezoneRes.put("Asia/Dubai","\u0414\u0443\u0431\u0430\u0439");
    m_TimezoneRes.put("Asia/Dushanbe","\u0414\u0443\u0448\u0430\u043D\u0431\u0435");
    m_TimezoneRes.put("Asia/Gaza","\u0413\u0430\u0437\u0430");
    m_TimezoneRes.put("Asia/Harbin","\u0425\u0430\u0440\u0431\u0438\u043D");
    m_TimezoneRes.put("Asia/Hong_Kong","\u0413\u043E\u043D\u043A\u043E\u043D\u0433");
    m_TimezoneRes.put("Asia/Hovd","\u0425\u043E\u0432\u0434");
    m_TimezoneRes.put("Asia/Irkutsk","\u0418\u0440\u043A\u0443\u0442\u0441\u043A");
    m_TimezoneRes.put("Asia/Jakarta","\u0414\u0436\u0430\u043A\u0430\u0440\u0442\u0430");
    m_TimezoneRes.put("Asia/Jayapura","\u0414\u0436\u0430\u044F\u043F\u0443\u0440\u0430");
    m_TimezoneRes.put("Asia/Jerusalem","\u0418\u0435\u0440\u0443\u0441\u0430\u043B\u0438\u043C");
    m_TimezoneRes.put("Asia/Kabul","\u041A\u0430\u0431\u0443\u043B");
    m_TimezoneRes.put("Asia/Kamchatka","\u041A\u0430\u043C\u0447\u0430\u0442\u043A\u0430");
    m_TimezoneRes.put("Asia/Karachi","\u041A\u0430\u0440\u0430\u0447\u0438");
    m_TimezoneRes.put("Asia/Kashgar","\u041A\u0430\u0448\u0433\u0430\u0440");
    m_TimezoneRes.put("Asia/Katmandu","\u041A\u0430\u0442\u043C\u0430\u043D\u0434\u0443");
    m_TimezoneRes.put("Asia/Krasnoyarsk","\u041A\u0440\u0430\u0441\u043D\u043E\u044F\u0440\u0441\u043A");
    m_TimezoneRes.put("Asia/Kuala_Lumpur","\u041A\u0443\u0430\u043B\u0430-\u041B\u0443\u043C\u043F\u0443\u0440");
    m_TimezoneRes.put("Asia/Kuching","\u041A\u0443\u0447\u0438\u043D\u0433");
    m_TimezoneRes.put("Asia/Kuwait","\u041A\u0443\u0432\u0435\u0439\u0442");
    m_TimezoneRes.put("Asia/Macao","\u041C\u0430\u043A\u0430\u043E");
    m_TimezoneRes.put("Asia/Magadan","\u041C\u0430\u0433\u0430\u0434\u0430\u043D");
    m_TimezoneRes.put("Asia/Manila","\u041C\u0430\u043D\u0438\u043B\u0430");
    m_TimezoneRes.put("Asia/Muscat","\u041C\u0430\u0441\u043A\u0430\u0442");
    m_TimezoneRes.put("Asia/Nicosia","\u041D\u0438\u043A\u043E\u0441\u0438\u044F");
    m_TimezoneRes.put("Asia/Novosibirsk","\u041D\u043E\u0432\u043E\u0441\u0438\u0431\u0438\u0440\u0441\u043A");
    m_TimezoneRes.put("Asia/Omsk","\u041E\u043C\u0441\u043A");
    m_TimezoneRes.put("Asia/Phnom_Penh","\u041F\u043D\u043E\u043C\u043F\u0435\u043D\u044C");
    m_TimezoneRes.put("Asia/Pyongyang","\u041F\u0445\u0435\u043D\u044C\u044F\u043D");
    m_TimezoneRes.put("Asia/Qatar","\u041A\u0430\u0442\u0430\u0440");
    m_TimezoneRes.put("Asia/Rangoon","\u0420\u0430\u043D\u0433\u0443\u043D");
    m_TimezoneRes.put("Asia/Riyadh","\u042D\u0440-\u0420\u0438\u044F\u0434");
    m_TimezoneRes.put("Asia/Saigon","\u0421\u0430\u0439\u0433\u043E\u043D");
    m_TimezoneRes.put("Asia/Samarkand","\u0421\u0430\u043C\u0430\u0440\u043A\u0430\u043D\u0434");
    m_TimezoneRes.put("Asia/Seoul","\u0421\u0435\u0443\u043B");
    m_TimezoneRes.put("Asia/Shanghai","\u0428\u0430\u043D\u0445\u0430\u0439");
    m_TimezoneRes.put("Asia/Singapore","\u0421\u0438\u043D\u0433\u0430\u043F\u0443\u0440");
    m_TimezoneRes.put("Asia/Taipei","\u0422\u0430\u0439\u0431\u044D\u0439");
    m_TimezoneRes.put("Asia/Tashkent","\u0422\u0430\u0448\u043A\u0435\u043D\u0442");
    m_TimezoneRes.put("Asia/Tbilisi","\u0422\u0431\u0438\u043B\u0438\u0441\u0438");
    m_TimezoneRes.put("Asia/Tehran","\u0422\u0435\u0433\u0435\u0440\u0430\u043D");
    m_TimezoneRes.put("Asia/Thimbu","\u0422\u0445\u0438\u043C\u043F\u0445\u0443");
    m_TimezoneRes.put("Asia/Tokyo","\u0422\u043E\u043A\u0438\u043E");
    m_TimezoneRes.put("Asia/Ujung_Pandang","\u0423\u0434\u0436\u0443\u043D\u0433\u043F\u0430\u043D\u0434\u0430\u043D\u0433");
    m_TimezoneRes.put("Asia/Ulaanbaatar","\u0423\u043B\u0430\u043D-\u0411\u0430\u0442\u043E\u0440");
    m_TimezoneRes.put("Asia/Urumqi","\u0423\u0440\u0443\u043C\u0447\u0438");
    m_TimezoneRes.put("Asia/Vientiane","\u0412\u044C\u0435\u043D\u0442\u044C\u044F\u043D");
    m_TimezoneRes.put("Asia/Vladivostok","\u0412\u043B\u0430\u0434\u0438\u0432\u043E\u0441\u0442\u043E\u043A");
    m_TimezoneRes.put("Asia/Yakutsk","\u042F\u043A\u0443\u0442\u0441\u043A");
    m_TimezoneRes.put("Asia/Yekaterinburg","\u0415\u043A\u0430\u0442\u0435\u0440\u0438\u043D\u0431\u0443\u0440\u0433");
    m_TimezoneRes.put("Asia/Yerevan","\u0415\u0440\u0435\u0432\u0430\u043D");
    // Several Atlantic values, starting with this one, contain a space between two escaped words,
    // so display width varies more here than in groups made mostly of single-word names.
    m_TimezoneRes.put("Atlantic/Azores","\u0410\u0437\u043E\u0440\u0441\u043A\u0438\u0435 \u043E-\u0432\u0430");
    m_TimezoneRes.put("Atlantic/Bermuda","\u0411\u0435\u0440\u043C\u0443\u0434\u0441\u043A\u0438\u0435 \u043E-\u0432\u0430");
    m_TimezoneRes.put("Atlantic/Canary","\u041A\u0430\u043D\u0430\u0440\u0441\u043A\u0438\u0435 \u043E-\u0432\u0430");
    m_TimezoneRes.put("Atlantic/Cape_Verde","\u041A\u0430\u0431\u043E \u0412\u0435\u0440\u0434\u0435");
    m_TimezoneRes.put("Atlantic/Faeroe","\u0424\u0430\u0440\u0435\u0440\u0441\u043A\u0438\u0435 \u043E-\u0432\u0430");
    m_TimezoneRes.put("Atlantic/Jan_Mayen","\u042F\u043D-\u041C\u0430\u0439\u0435\u043D");
    m_TimezoneRes.put("Atlantic/Madeira","\u041C\u0430\u0434\u0435\u0439\u0440\u0430");
    m_TimezoneRes.put("Atlantic/Reykjavik","\u0420\u0435\u0439\u043A\u044C\u044F\u0432\u0438\u043A");
    m_TimezoneRes.put("Atlantic/South_Georgia","\u042E\u0436\u043D\u0430\u044F \u0413\u0435\u043E\u0440\u0433\u0438\u044F");
    // This value contains a period followed by a space; as elsewhere, the punctuation is literal
    // text and passes through unchanged to whoever displays it.
    m_TimezoneRes.put("Atlantic/St_Helena","\u043E. \u0421\u0432\u044F\u0442\u043E\u0439 \u0415\u043B\u0435\u043D\u044B");
    m_TimezoneRes.put("Atlantic/Stanley","\u041F\u043E\u0440\u0442-\u0421\u0442\u044D\u043D\u043B\u0438");
    // The Australia group follows the same pattern, and the entries with underscores in their keys
    // again show a hyphen in the display value.
    m_TimezoneRes.put("Australia/Adelaide","\u0410\u0434\u0435\u043B\u0430\u0438\u0434\u0430");
    m_TimezoneRes.put("Australia/Brisbane","\u0411\u0440\u0438\u0441\u0431\u0435\u043D");
    m_TimezoneRes.put("Australia/Broken_Hill","\u0411\u0440\u043E\u043A\u0435\u043D-\u0425\u0438\u043B\u043B");
    m_TimezoneRes.put("Australia/Darwin","\u0414\u0430\u0440\u0432\u0438\u043D");
    m_TimezoneRes.put("Australia/Hobart","\u0425\u043E\u0431\u0430\u0440\u0442");
    m_TimezoneRes.put("Australia/Lindeman","\u041B\u0438\u043D\u0434\u043C\u0430\u043D");
    m_TimezoneRes.put("Australia/Lord_Howe","\u041B\u043E\u0440\u0434-\u0425\u0430\u0443");
    m_TimezoneRes.put("Australia/Melbourne","\u041C\u0435\u043B\u044C\u0431\u0443\u0440\u043D");
    m_TimezoneRes.put("Australia/Perth","\u041F\u0435\u0440\u0442");
    m_TimezoneRes.put("Australia/Sydney","\u0421\u0438\u0434\u043D\u0435\u0439");
    // Unlike the region entries, this key maps to itself in plain ASCII, so a caller that prints
    // the value gets the abbreviation unchanged; EET, MET and WET are handled the same way.
    m_TimezoneRes.put("CET","CET");
    // Maps the abbreviation to an identical ASCII value, so display code treats it exactly like
    // CET.
    m_TimezoneRes.put("EET","EET");
    // The Europe group lies between the abbreviation entries CET and EET and the GMT entry,
    // because the whole block is ordered alphabetically by key rather than by kind of identifier.
    m_TimezoneRes.put("Europe/Amsterdam","\u0410\u043C\u0441\u0442\u0435\u0440\u0434\u0430\u043C");
    m_TimezoneRes.put("Europe/Andorra","\u0410\u043D\u0434\u043E\u0440\u0440\u0430");
    m_TimezoneRes.put("Europe/Athens","\u0410\u0444\u0438\u043D\u044B");
    m_TimezoneRes.put("Europe/Belfast","\u0411\u0435\u043B\u0444\u0430\u0441\u0442");
    m_TimezoneRes.put("Europe/Belgrade","\u0411\u0435\u043B\u0433\u0440\u0430\u0434");
    m_TimezoneRes.put("Europe/Berlin","\u0411\u0435\u0440\u043B\u0438\u043D");
    m_TimezoneRes.put("Europe/Brussels","\u0411\u0440\u044E\u0441\u0441\u0435\u043B\u044C");
    m_TimezoneRes.put("Europe/Bucharest","\u0411\u0443\u0445\u0430\u0440\u0435\u0441\u0442");
    m_TimezoneRes.put("Europe/Budapest","\u0411\u0443\u0434\u0430\u043F\u0435\u0448\u0442");
    m_TimezoneRes.put("Europe/Chisinau","\u041A\u0438\u0448\u0438\u043D\u0435\u0432");
    m_TimezoneRes.put("Europe/Copenhagen","\u041A\u043E\u043F\u0435\u043D\u0433\u0430\u0433\u0435\u043D");
    m_TimezoneRes.put("Europe/Dublin","\u0414\u0443\u0431\u043B\u0438\u043D");
    m_TimezoneRes.put("Europe/Gibraltar","\u0413\u0438\u0431\u0440\u0430\u043B\u0442\u0430\u0440");
    m_TimezoneRes.put("Europe/Helsinki","\u0425\u0435\u043B\u044C\u0441\u0438\u043D\u043A\u0438");
    m_TimezoneRes.put("Europe/Istanbul","\u0421\u0442\u0430\u043C\u0431\u0443\u043B");
    m_TimezoneRes.put("Europe/Kaliningrad","\u041A\u0430\u043B\u0438\u043D\u0438\u043D\u0433\u0440\u0430\u0434");
    m_TimezoneRes.put("Europe/Kiev","\u041A\u0438\u0435\u0432");
    m_TimezoneRes.put("Europe/Lisbon","\u041B\u0438\u0441\u0441\u0430\u0431\u043E\u043D");
    m_TimezoneRes.put("Europe/London","\u041B\u043E\u043D\u0434\u043E\u043D");
    m_TimezoneRes.put("Europe/Luxembourg","\u041B\u044E\u043A\u0441\u0435\u043C\u0431\u0443\u0440\u0433");
    m_TimezoneRes.put("Europe/Madrid","\u041C\u0430\u0434\u0440\u0438\u0434");
    m_TimezoneRes.put("Europe/Malta","\u041C\u0430\u043B\u044C\u0442\u0430");
    m_TimezoneRes.put("Europe/Minsk","\u041C\u0438\u043D\u0441\u043A");
    m_TimezoneRes.put("Europe/Monaco","\u041C\u043E\u043D\u0430\u043A\u043E");
    m_TimezoneRes.put("Europe/Moscow","\u041C\u043E\u0441\u043A\u0432\u0430");
    m_TimezoneRes.put("Europe/Oslo","\u041E\u0441\u043B\u043E");
    m_TimezoneRes.put("Europe/Paris","\u041F\u0430\u0440\u0438\u0436");
    m_TimezoneRes.put("Europe/Prague","\u041F\u0440\u0430\u0433\u0430");
    m_TimezoneRes.put("Europe/Riga","\u0420\u0438\u0433\u0430");
    m_TimezoneRes.put("Europe/Rome","\u0420\u0438\u043C");
    m_TimezoneRes.put("Europe/Samara","\u0421\u0430\u043C\u0430\u0440\u0430");
    m_TimezoneRes.put("Europe/Simferopol","\u0421\u0438\u043C\u0444\u0435\u0440\u043E\u043F\u043E\u043B\u044C");
    m_TimezoneRes.put("Europe/Sofia","\u0421\u043E\u0444\u0438\u044F");
    m_TimezoneRes.put("Europe/Stockholm","\u0421\u0442\u043E\u043A\u0433\u043E\u043B\u044C\u043C");
    m_TimezoneRes.put("Europe/Tallinn","\u0422\u0430\u043B\u043B\u0438\u043D\u043D");
    m_TimezoneRes.put("Europe/Tirane","\u0422\u0438\u0440\u0430\u043D\u0430");
    m_TimezoneRes.put("Europe/Tiraspol","\u0422\u0438\u0440\u0430\u0441\u043F\u043E\u043B\u044C");
    m_TimezoneRes.put("Europe/Uzhgorod","\u0423\u0436\u0433\u043E\u0440\u043E\u0434");
    m_TimezoneRes.put("Europe/Vaduz","\u0412\u0430\u0434\u0443\u0446");
    m_TimezoneRes.put("Europe/Vienna","\u0412\u0435\u043D\u0430");
    m_TimezoneRes.put("Europe/Vilnius","\u0412\u0438\u043B\u044C\u043D\u044E\u0441");
    m_TimezoneRes.put("Europe/Warsaw","\u0412\u0430\u0440\u0448\u0430\u0432\u0430");
    m_TimezoneRes.put("Europe/Zaporozhye","\u0417\u0430\u043F\u043E\u0440\u043E\u0436\u044C\u0435");
    m_TimezoneRes.put("Europe/Zurich","\u0426\u044E\u0440\u0438\u0445");
    // Unlike CET and the other abbreviation keys, GMT maps to a multi-word escaped string, so its
    // displayed text differs from its key.
    m_TimezoneRes.put("GMT","\u0441\u0440\u0435\u0434\u043D\u0435\u0435 \u0432\u0440\u0435\u043C\u044F \u043F\u043E \u0413\u0440\u0438\u043D\u0432\u0438\u0447\u0443");
    // The Indian group includes several values with a space or with a leading abbreviation and
    // period, the same forms used in the Atlantic group.
    m_TimezoneRes.put("Indian/Antananarivo","\u0410\u043D\u0442\u0430\u043D\u0430\u043D\u0430\u0440\u0438\u0432\u0443");
    m_TimezoneRes.put("Indian/Chagos","\u0427\u0430\u0433\u043E\u0441");
    m_TimezoneRes.put("Indian/Christmas","\u043E. \u0420\u043E\u0436\u0434\u0435\u0441\u0442\u0432\u0430");
    m_TimezoneRes.put("Indian/Cocos","\u041A\u043E\u043A\u043E\u0441\u043E\u0432\u044B\u0435 \u043E-\u0432\u0430");
    m_TimezoneRes.put("Indian/Comoro","\u041A\u043E\u043C\u043E\u0440\u0441\u043A\u0438\u0435 \u043E-\u0432\u0430");
    m_TimezoneRes.put("Indian/Kerguelen","\u041A\u0435\u0440\u0433\u0435\u043B\u0435\u043D");
    m_TimezoneRes.put("Indian/Mahe","\u041C\u0430\u044D");
    m_TimezoneRes.put("Indian/Maldives","\u041C\u0430\u043B\u044C\u0434\u0438\u0432\u044B");
    m_TimezoneRes.put("Indian/Mauritius","\u041C\u0430\u0432\u0440\u0438\u043A\u0438\u0439");
    m_TimezoneRes.put("Indian/Mayotte","\u041C\u0430\u0439\u043E\u0442\u0442\u0430");
    m_TimezoneRes.put("Indian/Reunion","\u0420\u0435\u044E\u043D\u044C\u043E\u043D");
    // Another abbreviation key mapped to itself in ASCII; it sorts here, between the Indian and
    // Pacific groups, because ordering is by key text.
    m_TimezoneRes.put("MET","MET");
    // The Pacific group is the last region group; its island names use the same escaped-string and
    // punctuation conventions as the groups above.
    m_TimezoneRes.put("Pacific/Apia","\u0410\u043F\u0438\u0430");
    m_TimezoneRes.put("Pacific/Auckland","\u041E\u043A\u043B\u0435\u043D\u0434");
    m_TimezoneRes.put("Pacific/Chatham","\u0427\u0430\u0442\u0435\u043C");
    m_TimezoneRes.put("Pacific/Easter","\u043E. \u041F\u0430\u0441\u0445\u0438");
    m_TimezoneRes.put("Pacific/Efate","\u042D\u0444\u0430\u0442\u0435");
    m_TimezoneRes.put("Pacific/Enderbury","\u042D\u043D\u0434\u0435\u0440\u0431\u0435\u0440\u0438");
    m_TimezoneRes.put("Pacific/Fakaofo","\u0424\u0430\u043A\u0430\u043E\u0444\u043E");
    m_TimezoneRes.put("Pacific/Fiji","\u0424\u0438\u0434\u0436\u0438");
    m_TimezoneRes.put("Pacific/Funafuti","\u0424\u0443\u043D\u0430\u0444\u0443\u0442\u0438");
    m_TimezoneRes.put("Pacific/Galapagos","\u0413\u0430\u043B\u0430\u043F\u0430\u0433\u043E\u0441");
    m_TimezoneRes.put("Pacific/Gambier","\u0413\u0430\u043C\u0431\u044C\u0435");
    m_TimezoneRes.put("Pacific/Guadalcanal","\u0413\u0443\u0430\u0434\u0430\u043B\u043A\u0430\u043D\u0430\u043B");
    m_TimezoneRes.put("Pacific/Guam","\u0413\u0443\u0430\u043C");
    m_TimezoneRes.put("Pacific/Honolulu","\u0413\u043E\u043D\u043E\u043B\u0443\u043B\u0443");
    m_TimezoneRes.put("Pacific/Johnston","\u0414\u0436\u043E\u043D\u0441\u0442\u043E\u043D");
    m_TimezoneRes.put("Pacific/Kiritimati","\u041A\u0438\u0440\u0438\u0442\u0438\u043C\u0430\u0442\u0438");
    m_TimezoneRes.put("Pacific/Kosrae","\u041A\u043E\u0441\u0440\u0430\u044D");
    // Here too the display value has a leading abbreviation with a period and a space, so the
    // escaped string is longer than the key's single word.
    m_TimezoneRes.put("Pacific/Kwajalein","\u043E. \u041C\u0435\u043D\u0448\u0438\u043A\u043E\u0432\u0430");
    m_TimezoneRes.put("Pacific/Majuro","\u041C\u0430\u0434\u0436\u0443\u0440\u043E");
    m_TimezoneRes.put("Pacific/Marquesas","\u041C\u0430\u0440\u043A\u0438\u0437\u0441\u043A\u0438\u0435 \u043E-\u0432\u0430");
    m_TimezoneRes.put("Pacific/Midway","\u041C\u0438\u0434\u0443\u044D\u0439");
    m_TimezoneRes.put("Pacific/Nauru","\u041D\u0430\u0443\u0440\u0443");
    m_TimezoneRes.put("Pacific/Niue","\u041D\u0438\u0443\u044D");
    m_TimezoneRes.put("Pacific/Norfolk","\u041D\u043E\u0440\u0444\u043E\u043B\u043A");
    m_TimezoneRes.put("Pacific/Noumea","\u041D\u0443\u043C\u0435\u0430");
    m_TimezoneRes.put("Pacific/Pago_Pago","\u041F\u0430\u0433\u043E-\u041F\u0430\u0433\u043E");
    m_TimezoneRes.put("Pacific/Palau","\u041F\u0430\u043B\u0430\u0443");
    m_TimezoneRes.put("Pacific/Pitcairn","\u041F\u0438\u0442\u043A\u044D\u0440\u043D");
    m_TimezoneRes.put("Pacific/Ponape","\u041F\u043E\u043D\u0430\u043F\u0435");
    m_TimezoneRes.put("Pacific/Port_Moresby","\u041F\u043E\u0440\u0442-\u041C\u043E\u0440\u0441\u0431\u0438");
    m_TimezoneRes.put("Pacific/Rarotonga","\u0420\u0430\u0440\u043E\u0442\u043E\u043D\u0433\u0430");
    m_TimezoneRes.put("Pacific/Saipan","\u0421\u0430\u0439\u043F\u0430\u043D");
    m_TimezoneRes.put("Pacific/Tahiti","\u0422\u0430\u0438\u0442\u0438");
    m_TimezoneRes.put("Pacific/Tarawa","\u0422\u0430\u0440\u0430\u0432\u0430");
    m_TimezoneRes.put("Pacific/Tongatapu","\u0422\u043E\u043D\u0433\u0430\u0442\u0430\u043F\u0443");
    m_TimezoneRes.put("Pacific/Truk","\u0422\u0440\u0443\u043A");
    m_TimezoneRes.put("Pacific/Wake","\u0423\u044D\u0439\u043A");
    m_TimezoneRes.put("Pacific/Wallis","\u0423\u043E\u043B\u043B\u0438\u0441");
    m_TimezoneRes.put("Pacific/Yap","\u042F\u043F");
    // Last put in the block; after it the map is never written again by this class, so every later
    // read sees the same complete set of entries.
    m_TimezoneRes.put("WET","WET");
  }

  /**
   * ListResourceBundle builds its key lookup from the array this method returns, rejecting null
   * keys or values, so getObject("Time Zone Resources") yields the shared Hashtable itself and the
   * other keys yield Strings. A new outer array is created on each call, but the map inside is the
   * same static instance every time. Keys are case-sensitive and must match exactly, including the
   * spaces in the last one. For the short mask dd.MM.yy, day 5 of month 3 prints 05.03. followed
   * by the year's two low digits; the long mask prints the day unpadded as 5, then the full month
   * name, four-digit year and the quoted literal. Calendar_Start_Dow follows the
   * java.util.Calendar numbering, so 2 matches Calendar.MONDAY.
   */
  public Object[][] getContents()
  {
    /*
     * Data format specifiers:
     *      y       Year
     *      M       Month
     *      d       Date
     *      G       Era
     *      E       Day-of-Week
     *      a       AM/PM
     *      h       Hour within 12 hour cycle
     *      H       Hour within 24 hour cycle
     *      m       Minute
     *      s       Second
     *      S       Millisecond
     *      z       Time Zone String
     *      '       Quote
     */
    return new Object[][]
      {
      /*
       * Absolute formats for SimpleDateFormat
       */
      // Short date format
      { "Date_Short_Format_Mask", "dd.MM.yy" },

      // Long date format
      // '\u0433.' is Russian letter 'g' followed by '.'
      { "Date_Long_Format_Mask", "d MMMM yyyy '\u0433.'" },

      // Medium date format
      { "Date_Medium_Format_Mask", "dd.MM.yyyy" },

      // Month and year format
      { "Date_Month_Year_Format_Mask", "MMMM yyyy" }, 

      // Day and month format
      { "Date_Dow_Month_Day_Format_Mask", "d MMMM" }, 

      // Position of the AM/PM marker
      { "Time_AM_PM_Position", "0" },

      // PM indicator
      { "Time_PM_Symbol", "PM" },

      // AM indicator
      { "Time_AM_Symbol", "AM" },

      // Whether the AM/PM marker is used
      { "Time_AM_PM", "1" },

      { "Time_Digit", "1" },

      // Separator between time fields
      { "Time_Separator", ":" },

      // The day of week that starts the week
      // 1 == Sunday, 2 == Monday, ... 7 == Saturday
      { "Calendar_Start_Dow", "2" },

      { "Time Zone Resources", m_TimezoneRes }
    };
  }
}
