/*
 * Supplies Arabic locale data through ListResourceBundle; the `_ar` suffix is what
 * `ResourceBundle.getBundle` matches for language code ar. It returns date-format masks, time
 * symbols and numeric settings as strings, two twelve-entry month-name arrays, and a table from
 * time zone IDs to display names. The table is filled once in a static initializer. That same
 * `Hashtable` object is then handed out as one value in `getContents`, so every instance of this
 * bundle shares it. Callers reach all data by key through `ResourceBundle`, and each value's type
 * decides whether `getString`, `getStringArray` or `getObject` has to be used.
 */
package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Extends ListResourceBundle, so only `getContents` is supplied here; `handleGetObject` and
 * `getKeys` come from the base class. A key not found here makes `getObject` try the parent bundle
 * that `getBundle` linked in, and throw `MissingResourceException` if no bundle in the chain has
 * it.
 */
public class LocaleElements_ar extends ListResourceBundle
{
  /**
   * A compile-time constant `String`, so any other class that reads it gets the literal copied
   * into its own code. Nothing here parses its text; it is only passed to `recordClassVersion`
   * below.
   */
  public static final String RCS_ID = "$Header: LocaleElements_ar.java 120.0 2005/05/07 08:22:09 appldev noship $";
  /**
   * Static fields and static blocks run in textual order during class initialization, so this call
   * runs once per class load: after `RCS_ID` is set and before the time zone table exists. The
   * result is kept only so the call happens at initialization. If the call threw, class
   * initialization would fail with `ExceptionInInitializerError`, and later uses of the class
   * would get `NoClassDefFoundError`.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Maps a time zone ID string to the display string for this locale. It is a raw `Hashtable`, so
   * `get` returns `Object` and callers must cast to `String`. `Hashtable` rejects null keys and
   * values, so every put must pass non-null strings. `get` on an unknown ID returns null rather
   * than throwing. The declaration with its initializer must stay above the static block, because
   * initializers run in textual order and the puts need the table to exist. Nothing in this class
   * writes to the table after the static block, but callers get this same object, so it must be
   * treated as read-only.
   */
  private static Hashtable m_TimezoneRes = new Hashtable();
  /**
   * Runs once when the class is initialized. The JVM's class-initialization lock means any thread
   * that later obtains the table through `getContents` sees every entry. Each key is the exact ID
   * text, so lookups are case-sensitive and need the same slashes, hyphens and underscores as
   * written here. A repeated key would silently replace the earlier value, since `put` overwrites.
   */
  static
  {
    m_TimezoneRes.put("Africa/Abidjan","\u0623\u0628\u064A\u062C\u0627\u0646");
    m_TimezoneRes.put("Africa/Accra","\u0639\u0642\u0631\u0629");
    // The key uses an underscore between words, following the time zone ID convention, while the
    // value has a real space. Code that builds a key from display text must put the underscore
    // back, or the lookup returns null.
    m_TimezoneRes.put("Africa/Addis_Ababa","\u0623\u062F\u064A\u0633 \u0623\u0628\u0627\u0628\u0627");
    m_TimezoneRes.put("Africa/Algiers","\u0627\u0644\u062C\u0632\u0627\u0626\u0631");
    m_TimezoneRes.put("Africa/Asmera","\u0623\u0633\u0645\u0631\u0629");
    m_TimezoneRes.put("Africa/Bamako","\u0628\u0627\u0645\u0627\u0643\u0648");
    m_TimezoneRes.put("Africa/Bangui","\u0628\u0627\u0646\u062C\u0648\u064A");
    m_TimezoneRes.put("Africa/Banjul","\u0628\u0627\u0646\u063A\u0648\u0644\u0627");
    m_TimezoneRes.put("Africa/Bissau","\u0628\u064A\u0633\u0627\u0648");
    m_TimezoneRes.put("Africa/Blantyre","\u0628\u0644\u0627\u0646\u062A\u064A\u0631");
    m_TimezoneRes.put("Africa/Brazzaville","\u0628\u0631\u0627\u0632\u0627\u0641\u064A\u0644");
    m_TimezoneRes.put("Africa/Bujumbura","\u0628\u0648\u062C\u0648\u0645\u0628\u0648\u0631\u0627");
    m_TimezoneRes.put("Africa/Cairo","\u0627\u0644\u0642\u0627\u0647\u0631\u0629");
    m_TimezoneRes.put("Africa/Casablanca","\u0643\u0627\u0632\u0627\u0628\u0644\u0627\u0646\u0633");
    m_TimezoneRes.put("Africa/Ceuta","\u0633\u0648\u062A\u0627");
    m_TimezoneRes.put("Africa/Conakry","\u0643\u0648\u0646\u0627\u0643\u0631\u064A");
    m_TimezoneRes.put("Africa/Dakar","\u062F\u0627\u0643\u0627\u0631");
    m_TimezoneRes.put("Africa/Dar_es_Salaam","\u062F\u0627\u0631 \u0627\u0644\u0633\u0644\u0627\u0645");
    m_TimezoneRes.put("Africa/Djibouti","\u062C\u064A\u0628\u0648\u062A\u064A");
    m_TimezoneRes.put("Africa/Douala","\u062F\u0648\u0627\u0644\u0627");
    m_TimezoneRes.put("Africa/El_Aaiun","\u0627\u0644\u0622\u064A\u0627\u0646");
    m_TimezoneRes.put("Africa/Freetown","\u0641\u0631\u064A\u062A\u0627\u0648\u0646");
    m_TimezoneRes.put("Africa/Gaborone","\u062C\u0627\u0628\u0648\u0631\u0648\u0646");
    m_TimezoneRes.put("Africa/Harare","\u0647\u0627\u0631\u0627\u0631");
    m_TimezoneRes.put("Africa/Johannesburg","\u062C\u0648\u0647\u0627\u0646\u0633\u0628\u0631\u062C");
    m_TimezoneRes.put("Africa/Kampala","\u0643\u0627\u0645\u0628\u0627\u0644\u0627");
    m_TimezoneRes.put("Africa/Khartoum","\u0627\u0644\u062E\u0631\u0637\u0648\u0645");
    m_TimezoneRes.put("Africa/Kigali","\u0643\u064A\u063A\u0627\u0644\u064A");
    m_TimezoneRes.put("Africa/Kinshasa","\u0643\u064A\u0646\u0634\u0627\u0633\u0627");
    m_TimezoneRes.put("Africa/Lagos","\u0644\u0627\u062C\u0648\u0633");
    m_TimezoneRes.put("Africa/Libreville","\u0644\u064A\u0628\u0631\u0641\u064A\u0644");
    m_TimezoneRes.put("Africa/Lome","\u0644\u0648\u0645");
    m_TimezoneRes.put("Africa/Luanda","\u0644\u0648\u0627\u0646\u062F\u0627");
    m_TimezoneRes.put("Africa/Lubumbashi","\u0644\u0648\u0628\u0648\u0645\u0628\u0627\u0634\u064A");
    m_TimezoneRes.put("Africa/Lusaka","\u0644\u0648\u0633\u0627\u0643\u0627");
    m_TimezoneRes.put("Africa/Malabo","\u0645\u0627\u0644\u0627\u0628\u0648");
    m_TimezoneRes.put("Africa/Maputo","\u0645\u0627\u0628\u0648\u062A\u0648");
    m_TimezoneRes.put("Africa/Maseru","\u0645\u0627\u0633\u064A\u0631\u0648");
    m_TimezoneRes.put("Africa/Mbabane","\u0645\u0628\u0627\u0628\u0627\u0646");
    m_TimezoneRes.put("Africa/Mogadishu","\u0645\u0642\u0627\u062F\u064A\u0634\u0648");
    m_TimezoneRes.put("Africa/Monrovia","\u0645\u0648\u0646\u0631\u0648\u0641\u064A\u0627");
    m_TimezoneRes.put("Africa/Nairobi","\u0646\u064A\u0631\u0648\u0628\u064A");
    m_TimezoneRes.put("Africa/Ndjamena","\u0646\u062C\u0627\u0645\u064A\u0646\u0627");
    m_TimezoneRes.put("Africa/Niamey","\u0646\u064A\u0627\u0645\u064A");
    m_TimezoneRes.put("Africa/Nouakchott","\u0646\u0648\u0627\u0643\u0634\u0648\u0637");
    m_TimezoneRes.put("Africa/Ouagadougou","\u0623\u0648\u062C\u0627\u062F\u0648\u062C\u0648");
    // Hyphenated IDs such as this one and `America/Port-au-Prince` keep their hyphens in the key,
    // while `America/Port_of_Spain` uses underscores. A lookup has to use whichever form is
    // written.
    m_TimezoneRes.put("Africa/Porto-Novo","\u0628\u0648\u0631\u062A\u0648 \u0646\u0648\u0641\u0648");
    m_TimezoneRes.put("Africa/Sao_Tome","\u0633\u0627\u0648 \u062A\u0648\u0645");
    m_TimezoneRes.put("Africa/Timbuktu","\u062A\u064A\u0645\u0628\u0648\u0643\u062A\u0648");
    m_TimezoneRes.put("Africa/Tripoli","\u062A\u0631\u064A\u0628\u0648\u0644\u064A");
    m_TimezoneRes.put("Africa/Tunis","\u062A\u0648\u0646\u0633");
    m_TimezoneRes.put("Africa/Windhoek","\u0648\u064A\u0646\u062F\u0647\u0648\u0643");
    // Entries are written grouped by region and sorted by name, but `Hashtable` keeps no order.
    // Enumerating `keys()` or `entrySet()` returns them in hash-bucket order, so a caller that
    // shows a list of zones must sort it itself.
    m_TimezoneRes.put("America/Adak","\u0622\u062F\u0627\u0643");
    m_TimezoneRes.put("America/Anchorage","\u0623\u0646\u0643\u0648\u0631\u0627\u062C");
    m_TimezoneRes.put("America/Anguilla","\u0623\u0646\u062C\u0648\u064A\u0644\u0627");
    m_TimezoneRes.put("America/Antigua","\u0623\u0646\u062A\u064A\u062C\u0648\u0627");
    m_TimezoneRes.put("America/Araguaina","\u0622\u0631\u0627\u062C\u0648\u064A\u0646\u0627");
    m_TimezoneRes.put("America/Aruba","\u0623\u0631\u0648\u0628\u0627");
    m_TimezoneRes.put("America/Asuncion","\u0623\u0633\u0648\u0646\u0643\u064A\u0648\u0646");
    m_TimezoneRes.put("America/Barbados","\u0628\u0627\u0631\u0628\u0627\u062F\u0648\u0633");
    m_TimezoneRes.put("America/Belem","\u0628\u064A\u0644\u064A\u0645");
    m_TimezoneRes.put("America/Belize","\u0628\u0644\u064A\u0632");
    m_TimezoneRes.put("America/Boa_Vista","\u0628\u0648 \u0641\u064A\u0633\u062A\u0627");
    m_TimezoneRes.put("America/Bogota","\u0628\u0648\u062C\u0648\u062A\u0627");
    m_TimezoneRes.put("America/Boise","\u0628\u0648\u064A\u0632");
    // Lookup is by exact key with no alias step. An ID such as `America/Argentina/Buenos_Aires` is
    // not a key, because only `America/Buenos_Aires` is listed, so `get` returns null for it. The
    // same holds for `Asia/Kolkata` against the `Asia/Calcutta` entry below.
    m_TimezoneRes.put("America/Buenos_Aires","\u0628\u0648\u0646\u0648\u0632 \u0622\u064A\u0631\u064A\u0632");
    m_TimezoneRes.put("America/Cambridge_Bay","\u062E\u0644\u064A\u062C \u0643\u0627\u0645\u0628\u0631\u064A\u062F\u062C");
    m_TimezoneRes.put("America/Cancun","\u0643\u0627\u0646\u0643\u0648\u0646");
    m_TimezoneRes.put("America/Caracas","\u0643\u0627\u0631\u0627\u0643\u0627\u0633");
    m_TimezoneRes.put("America/Catamarca","\u0643\u0627\u062A\u0627\u0645\u0627\u0631\u0643\u0627");
    m_TimezoneRes.put("America/Cayenne","\u0643\u0627\u064A\u0646");
    m_TimezoneRes.put("America/Cayman","\u0643\u0627\u064A\u0645\u0627\u0646");
    // Each ID maps to one fixed string, with no separate entry for daylight-saving or standard
    // time. A caller showing a zone name gets the same text whatever date it formats.
    m_TimezoneRes.put("America/Chicago","\u0627\u0644\u062A\u0648\u0642\u064A\u062A \u0627\u0644\u0645\u0631\u0643\u0632\u064A");
    m_TimezoneRes.put("America/Chihuahua","\u062A\u0634\u064A\u0647\u0648\u0647\u0648\u0627");
    m_TimezoneRes.put("America/Cordoba","\u0642\u0631\u0637\u0628\u0629");
    m_TimezoneRes.put("America/Costa_Rica","\u0643\u0648\u0633\u062A\u0627\u0631\u064A\u0643\u0627");
    m_TimezoneRes.put("America/Cuiaba","\u0643\u0648\u0627\u0628\u0627");
    m_TimezoneRes.put("America/Curacao","\u0643\u0648\u0631\u0627\u0643\u0627\u0648");
    m_TimezoneRes.put("America/Dawson","\u062F\u0627\u0648\u0633\u0648\u0646");
    m_TimezoneRes.put("America/Dawson_Creek","\u062F\u0627\u0648\u0633\u0648\u0646 \u0643\u0631\u064A\u064A\u0643");
    m_TimezoneRes.put("America/Denver","\u0648\u0642\u062A \u0627\u0644\u062C\u0628\u0644");
    m_TimezoneRes.put("America/Detroit","\u062F\u064A\u062A\u0631\u0648\u064A\u062A");
    m_TimezoneRes.put("America/Dominica","\u062F\u0648\u0645\u064A\u0646\u064A\u0643\u0627");
    m_TimezoneRes.put("America/Edmonton","\u0625\u062F\u0645\u0646\u062A\u0648\u0646");
    m_TimezoneRes.put("America/El_Salvador","\u0627\u0644\u0633\u0644\u0641\u0627\u062F\u0648\u0631");
    m_TimezoneRes.put("America/Fortaleza","\u0641\u0648\u0631\u062A\u0627\u0644\u064A\u0632\u0627");
    m_TimezoneRes.put("America/Glace_Bay","\u062E\u0644\u064A\u062C \u062C\u0644\u0627\u0633");
    m_TimezoneRes.put("America/Godthab","\u062C\u0648\u062A\u0647\u0627\u0628");
    m_TimezoneRes.put("America/Goose_Bay","\u062E\u0644\u064A\u062C \u062C\u0648\u0648\u0632");
    m_TimezoneRes.put("America/Grand_Turk","\u062C\u0631\u0627\u0646\u062F \u062A\u064A\u0631\u0643");
    m_TimezoneRes.put("America/Grenada","\u062C\u0631\u064A\u0646\u0627\u062F\u0627");
    m_TimezoneRes.put("America/Guadeloupe","\u062C\u0648\u0627\u062F\u0644\u0648\u0628");
    m_TimezoneRes.put("America/Guatemala","\u062C\u0648\u0627\u062A\u064A\u0645\u0627\u0644\u0627");
    m_TimezoneRes.put("America/Guayaquil","\u062C\u0648\u0627\u064A\u0627\u0643\u0648\u064A\u0644");
    m_TimezoneRes.put("America/Guyana","\u062C\u064A\u0648\u0627\u0646\u0627");
    m_TimezoneRes.put("America/Halifax","\u0647\u0627\u0644\u064A\u0641\u0627\u0643\u0633");
    m_TimezoneRes.put("America/Havana","\u0647\u0627\u0641\u0627\u0646\u0627");
    m_TimezoneRes.put("America/Hermosillo","\u0647\u064A\u0631\u0645\u0648\u0633\u064A\u0644\u0644\u0648");
    // IDs with two slashes are stored whole as one key. The value here also holds a literal ASCII
    // slash between its two escaped words, as do the next two entries. Code that splits display
    // names on `/` would split these values too.
    m_TimezoneRes.put("America/Indiana/Knox","\u0625\u0646\u062F\u064A\u0627\u0646\u0627/\u0646\u0648\u0643\u0633");
    m_TimezoneRes.put("America/Indiana/Marengo","\u0625\u0646\u062F\u064A\u0627\u0646\u0627/\u0645\u0627\u0631\u064A\u0646\u062C\u0648");
    m_TimezoneRes.put("America/Indiana/Vevay","\u0625\u0646\u062F\u064A\u0627\u0646\u0627/\u0641\u064A\u0641\u0627\u064A");
    m_TimezoneRes.put("America/Indianapolis","\u0625\u064A\u0646\u062F\u064A\u0627\u0646\u0627\u0628\u0648\u0644\u064A\u0633");
    m_TimezoneRes.put("America/Inuvik","\u0625\u0646\u0648\u0641\u064A\u0643");
    m_TimezoneRes.put("America/Iqaluit","\u0625\u064A\u0643\u0627\u0644\u0648\u064A\u062A");
    m_TimezoneRes.put("America/Jamaica","\u062C\u0627\u0645\u0627\u064A\u0643\u0627");
    m_TimezoneRes.put("America/Jujuy","\u062C\u0648\u062C\u0648\u064A");
    m_TimezoneRes.put("America/Juneau","\u062C\u0648\u0646\u064A\u0648");
    m_TimezoneRes.put("America/La_Paz","\u0644\u0627 \u0628\u0627\u0632");
    m_TimezoneRes.put("America/Lima","\u0644\u064A\u0645\u0627");
    m_TimezoneRes.put("America/Los_Angeles","\u062A\u0648\u0642\u064A\u062A \u0627\u0644\u0645\u062D\u064A\u0637 \u0627\u0644\u0647\u0627\u062F\u064A");
    m_TimezoneRes.put("America/Louisville","\u0644\u0648\u064A\u0632\u0641\u064A\u0644");
    m_TimezoneRes.put("America/Maceio","\u0645\u0627\u0633\u064A\u0648");
    m_TimezoneRes.put("America/Managua","\u0645\u0627\u0646\u0627\u062C\u0648\u0627");
    m_TimezoneRes.put("America/Manaus","\u0645\u0627\u0646\u0627\u0648\u064A\u0633");
    m_TimezoneRes.put("America/Martinique","\u0645\u0627\u0631\u062A\u0646\u064A\u0643");
    m_TimezoneRes.put("America/Mazatlan","\u0645\u0627\u0632\u0627\u062A\u0644\u0627\u0646");
    m_TimezoneRes.put("America/Mendoza","\u0645\u064A\u0646\u062F\u0648\u0632\u0627");
    m_TimezoneRes.put("America/Menominee","\u0645\u064A\u0646\u0648\u0645\u064A\u0646\u064A");
    m_TimezoneRes.put("America/Mexico_City","\u0645\u064A\u0643\u0633\u064A\u0643\u0648 \u0633\u064A\u062A\u064A");
    m_TimezoneRes.put("America/Miquelon","\u0645\u064A\u0643\u0648\u064A\u0644\u0648\u0646");
    m_TimezoneRes.put("America/Montevideo","\u0645\u0648\u0646\u062A\u064A\u0641\u064A\u062F\u064A\u0648");
    m_TimezoneRes.put("America/Montreal","\u0645\u0648\u0646\u062A\u0631\u064A\u0627\u0644");
    m_TimezoneRes.put("America/Montserrat","\u0645\u0648\u0646\u062A\u0633\u064A\u0631\u0627\u062A");
    m_TimezoneRes.put("America/Nassau","\u0646\u0627\u0633\u0648");
    m_TimezoneRes.put("America/New_York","\u0627\u0644\u062A\u0648\u0642\u064A\u062A \u0627\u0644\u0634\u0631\u0642\u064A");
    m_TimezoneRes.put("America/Nipigon","\u0646\u064A\u0628\u064A\u062C\u0648\u0646");
    m_TimezoneRes.put("America/Nome","\u0646\u0648\u0645");
    m_TimezoneRes.put("America/Noronha","\u0646\u0648\u0631\u0648\u0646\u0647\u0627");
    m_TimezoneRes.put("America/Panama","\u0628\u0646\u0645\u0627");
    m_TimezoneRes.put("America/Pangnirtung","\u0628\u0627\u0646\u062C\u0646\u064A\u0631\u062A\u0627\u0646\u062C");
    m_TimezoneRes.put("America/Paramaribo","\u0628\u0627\u0631\u0627\u0645\u0627\u0631\u064A\u0628\u0648");
    m_TimezoneRes.put("America/Phoenix","\u0641\u0648\u0646\u064A\u0643\u0633");
    m_TimezoneRes.put("America/Port-au-Prince","\u0628\u0648\u0631\u062A \u0623\u0648\u0631\u0628\u0631\u0646\u0633");
    m_TimezoneRes.put("America/Port_of_Spain","\u0628\u0648\u0631\u062A \u0623\u0648\u0641 \u0625\u0633\u0628\u064A\u0646");
    m_TimezoneRes.put("America/Porto_Acre","\u0628\u0648\u0631\u062A\u0648 \u0623\u0643\u0631");
    m_TimezoneRes.put("America/Porto_Velho","\u0628\u0648\u0631\u062A\u0648 \u0641\u064A\u0644\u0647\u0648");
    m_TimezoneRes.put("America/Puerto_Rico","\u0628\u0648\u0631\u062A\u0648\u0631\u064A\u0643\u0648");
    m_TimezoneRes.put("America/Rainy_River","\u0631\u064A\u0646\u064A \u0631\u064A\u0641\u0631");
    m_TimezoneRes.put("America/Rankin_Inlet","\u062E\u0644\u064A\u062C \u0631\u0627\u0646\u0643\u064A\u0646");
    m_TimezoneRes.put("America/Regina","\u0631\u064A\u062C\u064A\u0646\u0627");
    m_TimezoneRes.put("America/Rosario","\u0631\u0648\u0632\u0627\u0631\u064A\u0648");
    m_TimezoneRes.put("America/Santiago","\u0633\u0627\u0646\u062A\u064A\u0627\u062C\u0648");
    m_TimezoneRes.put("America/Santo_Domingo","\u0633\u0627\u0646\u062A\u0627 \u062F\u0648\u0645\u064A\u0646\u062C\u0648");
    m_TimezoneRes.put("America/Sao_Paulo","\u0633\u0627\u0648 \u0628\u0627\u0648\u0644\u0648");
    m_TimezoneRes.put("America/Scoresbysund","\u0633\u0643\u0648\u0631\u064A\u0633\u0628\u064A\u0633\u0646\u062F");
    m_TimezoneRes.put("America/St_Johns","\u0633\u0627\u0646\u062A \u062C\u0648\u0646\u0632");
    m_TimezoneRes.put("America/St_Kitts","\u0633\u0627\u0646\u062A \u0643\u064A\u062A\u0633");
    m_TimezoneRes.put("America/St_Lucia","\u0633\u0627\u0646\u062A \u0644\u0648\u0633\u064A\u0627");
    m_TimezoneRes.put("America/St_Thomas","\u0633\u0627\u0646\u062A \u062A\u0648\u0645\u0627\u0633");
    m_TimezoneRes.put("America/St_Vincent","\u0633\u0627\u0646\u062A \u0641\u064A\u0646\u0633\u064A\u0646\u062A");
    m_TimezoneRes.put("America/Swift_Current","\u0633\u0648\u064A\u0641\u062A \u0643\u0627\u0631\u0646\u062A");
    m_TimezoneRes.put("America/Tegucigalpa","\u062A\u064A\u062C\u0648\u0633\u064A\u062C\u0627\u0644\u0628\u0627");
    m_TimezoneRes.put("America/Thule","\u062B\u064A\u0644");
    m_TimezoneRes.put("America/Thunder_Bay","\u062B\u0646\u062F\u0631\u0628\u0627\u064A");
    m_TimezoneRes.put("America/Tijuana","\u062A\u064A\u062C\u0648\u0627\u0646\u0627");
    m_TimezoneRes.put("America/Tortola","\u062A\u0648\u0631\u062A\u0648\u0644\u0627");
    m_TimezoneRes.put("America/Vancouver","\u0641\u0627\u0646\u0643\u0648\u0641\u064A\u0631");
    m_TimezoneRes.put("America/Whitehorse","\u0648\u0627\u064A\u062A \u0647\u0648\u0631\u0633");
    m_TimezoneRes.put("America/Winnipeg","\u0648\u064A\u0646\u064A\u0628\u062C");
    m_TimezoneRes.put("America/Yakutat","\u064A\u0627\u0643\u0648\u062A\u0627\u062A");
    m_TimezoneRes.put("America/Yellowknife","\u064A\u0644\u0648 \u0646\u0627\u064A\u0641");
    m_TimezoneRes.put("Antarctica/Casey","\u0643\u0627\u0632\u064A");
    m_TimezoneRes.put("Antarctica/Davis","\u062F\u064A\u0641\u064A\u0633");
    // This value, and the one for `Antarctica/McMurdo`, is plain ASCII equal to the last segment
    // of the ID. So these two names appear in Latin script, while the entries around them are in
    // the Arabic block.
    m_TimezoneRes.put("Antarctica/DumontDUrville","DumontDUrville");
    m_TimezoneRes.put("Antarctica/Mawson","\u0645\u0627\u0648\u0633\u0648\u0646");
    m_TimezoneRes.put("Antarctica/McMurdo","McMurdo");
    m_TimezoneRes.put("Antarctica/Palmer","\u0628\u0627\u0644\u0645\u0631");
    m_TimezoneRes.put("Antarctica/Syowa","\u0633\u064A\u0648\u0627");
    m_TimezoneRes.put("Asia/Aden","\u0639\u062F\u0646");
    m_TimezoneRes.put("Asia/Almaty","\u0623\u0644\u0645\u0627\u062A\u064A");
    m_TimezoneRes.put("Asia/Amman","\u0639\u0645\u0627\u0646");
    m_TimezoneRes.put("Asia/Anadyr","\u0623\u0646\u0627\u0636\u064A\u0631");
    m_TimezoneRes.put("Asia/Aqtau","\u0623\u0643\u062A\u0627\u0648");
    m_TimezoneRes.put("Asia/Aqtobe","\u0623\u0642\u062A\u0648\u0628");
    m_TimezoneRes.put("Asia/Ashkhabad","\u0639\u0634\u0642 \u0622\u0628\u0627\u062F");
    m_TimezoneRes.put("Asia/Baghdad","\u0628\u063A\u062F\u0627\u062F");
    m_TimezoneRes.put("Asia/Bahrain","\u0627\u0644\u0628\u062D\u0631\u064A\u0646");
    m_TimezoneRes.put("Asia/Baku","\u0628\u0627\u0643\u0648");
    m_TimezoneRes.put("Asia/Bangkok","\u0628\u0627\u0646\u0643\u0648\u0643");
    m_TimezoneRes.put("Asia/Beirut","\u0628\u064A\u0631\u0648\u062A");
    m_TimezoneRes.put("Asia/Bishkek","\u0628\u064A\u0634\u0643\u064A\u0643");
    m_TimezoneRes.put("Asia/Brunei","\u0628\u0631\u0648\u0646\u0627\u064A");
    // Like every key here, this ID is matched only in exactly this spelling. A caller holding a
    // different ID for the same zone must map it to this key first.
    m_TimezoneRes.put("Asia/Calcutta","\u0643\u0627\u0644\u0643\u0648\u062A\u0627");
    m_TimezoneRes.put("Asia/Chungking","\u062A\u0634\u0627\u0646\u062C\u0643\u064A\u0646\u062C");
    m_TimezoneRes.put("Asia/Colombo","\u0643\u0648\u0644\u0648\u0645\u0628\u0648");
    m_TimezoneRes.put("Asia/Dacca","\u062F\u0627\u0643\u0627");
    m_TimezoneRes.put("Asia/Damascus","\u062F\u0645\u0634\u0642");
    m_TimezoneRes.put("Asia/Dili","\u062F\u064A\u0644\u064A");
    m_TimezoneRes.put("Asia/Dubai","\u062F\u0628\u064A");
    m_TimezoneRes.put("Asia/Dushanbe","\u062F\u0648\u0634\u0646\u0628\u0647");
    m_TimezoneRes.put("Asia/Gaza","\u063A\u0632\u0629");
    m_TimezoneRes.put("Asia/Harbin","\u062D\u0631\u0628\u064A\u0646");
    m_TimezoneRes.put("Asia/Hong_Kong","\u0647\u0648\u0646\u062C \u0643\u0648\u0646\u062C");
    m_TimezoneRes.put("Asia/Hovd","\u0647\u0648\u0641\u062F");
    m_TimezoneRes.put("Asia/Irkutsk","\u0625\u0631\u0643\u0648\u062A\u0633\u0643");
    m_TimezoneRes.put("Asia/Jakarta","\u062C\u0627\u0643\u0627\u0631\u062A\u0627");
    m_TimezoneRes.put("Asia/Jayapura","\u062C\u0627\u064A\u0627\u0628\u0648\u0631\u0627");
    m_TimezoneRes.put("Asia/Jerusalem","\u0627\u0644\u0642\u062F\u0633");
    m_TimezoneRes.put("Asia/Kabul","\u0643\u0627\u0628\u0648\u0644");
    m_TimezoneRes.put("Asia/Kamchatka","\u0643\u0627\u0645\u062A\u0634\u0627\u062A\u0643\u0627");
    m_TimezoneRes.put("Asia/Karachi","\u0643\u0631\u0627\u062A\u0634\u064A");
    m_TimezoneRes.put("Asia/Kashgar","\u0643\u0627\u0634\u062C\u0627\u0631");
    m_TimezoneRes.put("Asia/Katmandu","\u0643\u0627\u062A\u0645\u0627\u0646\u062F\u0648");
    m_TimezoneRes.put("Asia/Krasnoyarsk","\u0643\u0631\u0627\u0633\u0646\u0648\u064A\u0627\u0631\u0633\u0643");
    m_TimezoneRes.put("Asia/Kuala_Lumpur","\u0643\u0648\u0627\u0644\u0627 \u0644\u0627\u0645\u0628\u0648\u0631");
    m_TimezoneRes.put("Asia/Kuching","\u0643\u0648\u062A\u0634\u064A\u0646\u062C");
    m_TimezoneRes.put("Asia/Kuwait","\u0627\u0644\u0643\u0648\u064A\u062A");
    m_TimezoneRes.put("Asia/Macao","\u0645\u0627\u0643\u0627\u0648");
    m_TimezoneRes.put("Asia/Magadan","\u0645\u0627\u062C\u0627\u062F\u0627\u0646");
    m_TimezoneRes.put("Asia/Manila","\u0645\u0627\u0646\u064A\u0644\u0627");
    m_TimezoneRes.put("Asia/Muscat","\u0645\u0648\u0633\u0643\u0627\u062A");
    m_TimezoneRes.put("Asia/Nicosia","\u0646\u064A\u0643\u0648\u0633\u064A\u0627");
    m_TimezoneRes.put("Asia/Novosibirsk","\u0646\u0648\u0641\u0648\u0633\u064A\u0628\u064A\u0631\u0633\u0643");
    m_TimezoneRes.put("Asia/Omsk","\u0623\u0648\u0645\u0633\u0643");
    m_TimezoneRes.put("Asia/Phnom_Penh","\u0641\u0646\u0648\u0645 \u0628\u064A\u0646");
    m_TimezoneRes.put("Asia/Pyongyang","\u0628\u064A\u0648\u0646\u062C\u064A\u0627\u0646\u062C");
    m_TimezoneRes.put("Asia/Qatar","\u0642\u0637\u0631");
    m_TimezoneRes.put("Asia/Rangoon","\u0631\u0627\u0646\u062C\u0648\u0648\u0646");
    m_TimezoneRes.put("Asia/Riyadh","\u0627\u0644\u0631\u064A\u0627\u0636");
    m_TimezoneRes.put("Asia/Saigon","\u0633\u064A\u062C\u0648\u0646");
    m_TimezoneRes.put("Asia/Samarkand","\u0633\u0645\u0631\u0642\u0646\u062F");
    m_TimezoneRes.put("Asia/Seoul","\u0633\u064A\u0648\u0644");
    m_TimezoneRes.put("Asia/Shanghai","\u0634\u0646\u063A\u0627\u0647\u0627\u064A");
    m_TimezoneRes.put("Asia/Singapore","\u0633\u0646\u063A\u0627\u0641\u0648\u0631\u0629");
    m_TimezoneRes.put("Asia/Taipei","\u062A\u0627\u064A\u0628\u064A");
    m_TimezoneRes.put("Asia/Tashkent","\u062A\u0627\u0634\u0643\u064A\u0646\u062A");
    m_TimezoneRes.put("Asia/Tbilisi","\u062A\u0628\u064A\u0644\u0633\u064A");
    m_TimezoneRes.put("Asia/Tehran","\u0637\u0647\u0631\u0627\u0646");
    m_TimezoneRes.put("Asia/Thimbu","\u062B\u064A\u0645\u0628\u0648");
    m_TimezoneRes.put("Asia/Tokyo","\u0637\u0648\u0643\u064A\u0648");
    m_TimezoneRes.put("Asia/Ujung_Pandang","\u064A\u0648\u0646\u062C \u0628\u0627\u0646\u062F\u0627\u0646\u062C");
    m_TimezoneRes.put("Asia/Ulaanbaatar","\u0623\u0648\u0644\u0627\u0646\u0628\u0627\u062A\u0627\u0631");
    m_TimezoneRes.put("Asia/Urumqi","\u064A\u0648\u0631\u0648\u0645\u0643\u064A");
    m_TimezoneRes.put("Asia/Vientiane","\u0641\u064A\u0646\u062A\u064A\u0627\u0646");
    m_TimezoneRes.put("Asia/Vladivostok","\u0641\u0644\u0627\u062F\u064A\u0641\u0648\u0633\u062A\u0648\u0643");
    m_TimezoneRes.put("Asia/Yakutsk","\u064A\u0627\u0643\u0648\u062A\u064A\u0633\u0643");
    // The hex digits in these escapes mix upper and lower case. Java accepts either case, so the
    // chars are the same as if all were written uppercase. The same mix appears in the `CET`,
    // `EET` and `MET` values and in the month arrays below.
    m_TimezoneRes.put("Asia/Yekaterinburg","\u064a\u0643\u0627\u062A\u064A\u0631\u064a\u0646\u0628\u064a\u0631\u062c");
    m_TimezoneRes.put("Asia/Yerevan","\u064A\u0631\u064A\u0641\u0627\u0646");
    m_TimezoneRes.put("Atlantic/Azores","\u0622\u0630\u0648\u0631\u064A\u0633");
    m_TimezoneRes.put("Atlantic/Bermuda","\u0628\u0631\u0645\u0648\u062F\u0627");
    m_TimezoneRes.put("Atlantic/Canary","\u0643\u0627\u0646\u0627\u0631\u064A");
    m_TimezoneRes.put("Atlantic/Cape_Verde","\u062C\u0632\u0631 \u0627\u0644\u0631\u0623\u0633 \u0627\u0644\u0623\u062E\u0636\u0631");
    m_TimezoneRes.put("Atlantic/Faeroe","\u0641\u0627\u0631\u0648");
    m_TimezoneRes.put("Atlantic/Jan_Mayen","\u062C\u0627\u0646 \u0645\u0627\u064A\u0646");
    m_TimezoneRes.put("Atlantic/Madeira","\u0645\u0627\u062F\u064A\u0631\u0627");
    m_TimezoneRes.put("Atlantic/Reykjavik","\u0631\u064A\u0643\u062C\u0627\u0641\u064A\u0643");
    m_TimezoneRes.put("Atlantic/South_Georgia","\u062C\u0646\u0648\u0628 \u062C\u0648\u0631\u062C\u064A\u0627");
    m_TimezoneRes.put("Atlantic/St_Helena","\u0633\u0627\u0646\u062A \u0647\u064A\u0644\u064A\u0646\u0627");
    m_TimezoneRes.put("Atlantic/Stanley","\u0633\u062A\u0627\u0646\u0644\u064A");
    m_TimezoneRes.put("Australia/Adelaide","\u0623\u062F\u064A\u0644\u064A\u062F");
    m_TimezoneRes.put("Australia/Brisbane","\u0628\u0631\u064A\u0633\u0628\u0627\u0646");
    m_TimezoneRes.put("Australia/Broken_Hill","\u0628\u0631\u0648\u0643\u064A\u0646 \u0647\u064A\u0644");
    m_TimezoneRes.put("Australia/Darwin","\u062F\u0627\u0631\u0648\u064A\u0646");
    m_TimezoneRes.put("Australia/Hobart","\u0647\u0648\u0628\u0627\u0631\u062A");
    m_TimezoneRes.put("Australia/Lindeman","\u0644\u064A\u0646\u062F\u064A\u0645\u0627\u0646");
    m_TimezoneRes.put("Australia/Lord_Howe","\u0644\u0648\u0631\u062F \u0644\u0648");
    m_TimezoneRes.put("Australia/Melbourne","\u0645\u064A\u0644\u0628\u0648\u0631\u0646");
    m_TimezoneRes.put("Australia/Perth","\u0628\u064A\u0631\u062B");
    m_TimezoneRes.put("Australia/Sydney","\u0633\u064A\u062F\u0646\u064A");
    // Abbreviation IDs such as `CET`, `EET`, `GMT`, `MET` and `WET` are ordinary keys next to the
    // region/city IDs. `CET` and `MET` map to identical strings, which `Hashtable` allows because
    // only keys must be unique. A reverse search from display name to ID cannot tell these two
    // apart, and which one it finds depends on iteration order.
    m_TimezoneRes.put("CET","\u062A\u0648\u0642\u064a\u062a \u0623\u0648\u0631\u0648\u0628\u0627 \u0627\u0644\u0648\u0633\u0637\u0649");
    m_TimezoneRes.put("EET","\u062A\u0648\u0642\u064a\u062a \u0623\u0648\u0631\u0648\u0628\u0627 \u0627\u0644\u0634\u0631\u0642\u064A\u0629");
    m_TimezoneRes.put("Europe/Amsterdam","\u0623\u0645\u0633\u062A\u0631\u062F\u0627\u0645");
    m_TimezoneRes.put("Europe/Andorra","\u0623\u0646\u062F\u0648\u0631\u0627");
    m_TimezoneRes.put("Europe/Athens","\u0623\u062B\u064A\u0646\u0627");
    m_TimezoneRes.put("Europe/Belfast","\u0628\u0644\u0641\u0627\u0633\u062A");
    m_TimezoneRes.put("Europe/Belgrade","\u0628\u0644\u062C\u0631\u0627\u062F");
    m_TimezoneRes.put("Europe/Berlin","\u0628\u0631\u0644\u064A\u0646");
    m_TimezoneRes.put("Europe/Brussels","\u0628\u0631\u0648\u0643\u0633\u0644");
    m_TimezoneRes.put("Europe/Bucharest","\u0628\u0648\u062E\u0627\u0631\u064A\u0633\u062A");
    m_TimezoneRes.put("Europe/Budapest","\u0628\u0648\u062F\u0627\u0628\u0633\u062A");
    m_TimezoneRes.put("Europe/Chisinau","\u062A\u0634\u064A\u0633\u064A\u0646\u0627\u0648");
    m_TimezoneRes.put("Europe/Copenhagen","\u0643\u0648\u0628\u0646\u0647\u0627\u062C\u0646");
    m_TimezoneRes.put("Europe/Dublin","\u062F\u0628\u0644\u0646");
    m_TimezoneRes.put("Europe/Gibraltar","\u062C\u0628\u0644 \u0637\u0627\u0631\u0642");
    m_TimezoneRes.put("Europe/Helsinki","\u0647\u064A\u0644\u0633\u064A\u0646\u0643\u064A");
    m_TimezoneRes.put("Europe/Istanbul","\u0625\u0633\u0637\u0627\u0646\u0628\u0648\u0644");
    m_TimezoneRes.put("Europe/Kaliningrad","\u0643\u0627\u0644\u064A\u0646\u064A\u0646\u062C\u0631\u0627\u062F");
    m_TimezoneRes.put("Europe/Kiev","\u0643\u064A\u064A\u0641");
    m_TimezoneRes.put("Europe/Lisbon","\u0644\u064A\u0633\u0628\u0648\u0646");
    m_TimezoneRes.put("Europe/London","\u0644\u0646\u062F\u0646");
    m_TimezoneRes.put("Europe/Luxembourg","\u0644\u0643\u0633\u0645\u0628\u0648\u0631\u062C");
    m_TimezoneRes.put("Europe/Madrid","\u0645\u062F\u0631\u064A\u062F");
    m_TimezoneRes.put("Europe/Malta","\u0645\u0627\u0644\u0637\u0629");
    m_TimezoneRes.put("Europe/Minsk","\u0645\u064A\u0646\u0633\u0643");
    m_TimezoneRes.put("Europe/Monaco","\u0645\u0648\u0646\u0627\u0643\u0648");
    m_TimezoneRes.put("Europe/Moscow","\u0645\u0648\u0633\u0643\u0648");
    m_TimezoneRes.put("Europe/Oslo","\u0623\u0648\u0633\u0644\u0648");
    m_TimezoneRes.put("Europe/Paris","\u0628\u0627\u0631\u064A\u0633");
    m_TimezoneRes.put("Europe/Prague","\u0628\u0627\u0631\u0627\u062C\u0648\u0627\u064A");
    m_TimezoneRes.put("Europe/Riga","\u0631\u064A\u062C\u0627");
    m_TimezoneRes.put("Europe/Rome","\u0631\u0648\u0645\u0627");
    m_TimezoneRes.put("Europe/Samara","\u0633\u0627\u0645\u0627\u0631\u0627");
    m_TimezoneRes.put("Europe/Simferopol","\u0633\u064A\u0645\u0641\u064A\u0631\u0648\u0628\u0648\u0644");
    m_TimezoneRes.put("Europe/Sofia","\u0635\u0648\u0641\u064A\u0627");
    m_TimezoneRes.put("Europe/Stockholm","\u0633\u062A\u0648\u0643\u0647\u0648\u0644\u0645");
    m_TimezoneRes.put("Europe/Tallinn","\u062A\u0627\u0644\u064A\u0646");
    m_TimezoneRes.put("Europe/Tirane","\u062A\u064A\u0631\u0627\u0646");
    m_TimezoneRes.put("Europe/Tiraspol","\u062A\u064A\u0631\u0627\u0633\u0628\u0648\u0644");
    m_TimezoneRes.put("Europe/Uzhgorod","\u0623\u0648\u0632\u062C\u0648\u0631\u0648\u062F");
    m_TimezoneRes.put("Europe/Vaduz","\u0641\u0627\u062F\u0648\u0632");
    m_TimezoneRes.put("Europe/Vienna","\u0641\u064A\u064A\u0646\u0627");
    m_TimezoneRes.put("Europe/Vilnius","\u0641\u064A\u0644\u0646\u064A\u0633");
    m_TimezoneRes.put("Europe/Warsaw","\u0648\u0627\u0631\u0633\u0627\u0648");
    m_TimezoneRes.put("Europe/Zaporozhye","\u0632\u0627\u0628\u0648\u0631\u0648\u0632\u064A");
    m_TimezoneRes.put("Europe/Zurich","\u0632\u064A\u0648\u0631\u062E");
    // `UTC` and `Etc/GMT` style IDs have no key here, so `get` returns null for them. A caller
    // formatting such a zone must fall back to something of its own, for example the raw ID.
    m_TimezoneRes.put("GMT","\u062A\u0648\u0642\u064A\u062A \u062C\u0631\u064A\u0646\u062A\u0634");
    m_TimezoneRes.put("Indian/Antananarivo","\u0623\u0646\u062A\u0627\u0646\u0627\u0646\u0627\u0631\u064A\u0641\u0648");
    m_TimezoneRes.put("Indian/Chagos","\u062A\u0634\u0627\u062C\u0648\u0632");
    m_TimezoneRes.put("Indian/Christmas","\u0643\u0631\u064A\u0633\u0645\u0627\u0633");
    m_TimezoneRes.put("Indian/Cocos","\u0643\u0648\u0643\u0648\u0633");
    m_TimezoneRes.put("Indian/Comoro","\u0643\u0648\u0645\u0648\u0631\u0648");
    m_TimezoneRes.put("Indian/Kerguelen","\u0643\u064A\u0631\u062C\u0648\u0644\u064A\u0646");
    m_TimezoneRes.put("Indian/Mahe","\u0645\u0627\u0647\u064A");
    m_TimezoneRes.put("Indian/Maldives","\u062C\u0632\u0631 \u0627\u0644\u0645\u0644\u0627\u062F\u064A\u0641");
    m_TimezoneRes.put("Indian/Mauritius","\u0645\u0648\u0631\u064A\u0633");
    m_TimezoneRes.put("Indian/Mayotte","\u0645\u0627\u064A\u0648\u062A");
    m_TimezoneRes.put("Indian/Reunion","\u0631\u064A\u064A\u0648\u0646\u064A\u0648\u0646");
    m_TimezoneRes.put("MET","\u062A\u0648\u0642\u064a\u062a \u0623\u0648\u0631\u0648\u0628\u0627 \u0627\u0644\u0648\u0633\u0637\u0649");
    m_TimezoneRes.put("Pacific/Apia","\u0623\u0628\u064A\u0627");
    m_TimezoneRes.put("Pacific/Auckland","\u0623\u0648\u0643\u0644\u0627\u0646\u062F");
    m_TimezoneRes.put("Pacific/Chatham","\u0634\u0627\u062B\u0627\u0645");
    m_TimezoneRes.put("Pacific/Easter","\u0634\u0631\u0642\u064A");
    m_TimezoneRes.put("Pacific/Efate","\u0625\u064A\u0641\u0627\u062A");
    m_TimezoneRes.put("Pacific/Enderbury","\u0625\u064A\u0646\u062F\u064A\u0631\u0628\u064A\u0631\u064A");
    m_TimezoneRes.put("Pacific/Fakaofo","\u0641\u0627\u0643\u0627\u0648\u0641\u0648");
    m_TimezoneRes.put("Pacific/Fiji","\u0641\u064A\u062C\u0649");
    m_TimezoneRes.put("Pacific/Funafuti","\u0641\u0648\u0646\u0627\u0641\u0648\u062A\u064A");
    m_TimezoneRes.put("Pacific/Galapagos","\u062C\u0627\u0644\u0627\u0628\u0627\u062C\u0648\u0633");
    m_TimezoneRes.put("Pacific/Gambier","\u062C\u0627\u0645\u0628\u064A\u0631");
    m_TimezoneRes.put("Pacific/Guadalcanal","\u062C\u0648\u0627\u062F\u0627\u0644\u0643\u0627\u0646\u0627\u0644");
    m_TimezoneRes.put("Pacific/Guam","\u062C\u0648\u0627\u0645");
    m_TimezoneRes.put("Pacific/Honolulu","\u0647\u0648\u0646\u0648\u0644\u0648\u0644\u0648");
    m_TimezoneRes.put("Pacific/Johnston","\u062C\u0648\u0646\u0633\u0648\u0646");
    m_TimezoneRes.put("Pacific/Kiritimati","\u0643\u064A\u0631\u064A\u062A\u064A\u0645\u0627\u062A\u064A");
    m_TimezoneRes.put("Pacific/Kosrae","\u0643\u0648\u0633\u0631\u0627\u064A");
    m_TimezoneRes.put("Pacific/Kwajalein","\u0643\u0648\u0627\u062C\u0627\u0644\u064A\u0646");
    m_TimezoneRes.put("Pacific/Majuro","\u0645\u0627\u062C\u0648\u0631\u0648");
    m_TimezoneRes.put("Pacific/Marquesas","\u0645\u0627\u0631\u062C\u0648\u0627\u0632\u0627\u0632");
    m_TimezoneRes.put("Pacific/Midway","\u0645\u064A\u062F\u0648\u0627\u064A");
    m_TimezoneRes.put("Pacific/Nauru","\u0646\u0648\u0631\u0648");
    m_TimezoneRes.put("Pacific/Niue","\u0646\u064A\u0648");
    m_TimezoneRes.put("Pacific/Norfolk","\u0646\u0648\u0631\u0641\u0648\u0644\u0643");
    m_TimezoneRes.put("Pacific/Noumea","\u0646\u0648\u0645\u064A\u0648");
    m_TimezoneRes.put("Pacific/Pago_Pago","\u0628\u0627\u062C\u0648 \u0628\u0627\u062C\u0648");
    m_TimezoneRes.put("Pacific/Palau","\u0628\u0627\u0644\u0648");
    m_TimezoneRes.put("Pacific/Pitcairn","\u0628\u064A\u062A\u0643\u0627\u0631\u0646");
    m_TimezoneRes.put("Pacific/Ponape","\u0628\u0648\u0646\u0627\u0628");
    m_TimezoneRes.put("Pacific/Port_Moresby","\u0645\u0631\u064A\u0633\u0628\u0648\u064A \u0628\u0648\u0631\u062A");
    m_TimezoneRes.put("Pacific/Rarotonga","\u0631\u0627\u0631\u0648\u062A\u0648\u0646\u062C\u0627");
    m_TimezoneRes.put("Pacific/Saipan","\u0633\u064A\u0628\u0627\u0646");
    m_TimezoneRes.put("Pacific/Tahiti","\u062A\u0627\u0647\u064A\u062A\u064A");
    m_TimezoneRes.put("Pacific/Tarawa","\u062A\u0627\u0631\u0627\u0648\u0627");
    m_TimezoneRes.put("Pacific/Tongatapu","\u062A\u0648\u0646\u062C\u0627\u062A\u0627\u0628\u0648");
    m_TimezoneRes.put("Pacific/Truk","\u062A\u0631\u0648\u0643");
    m_TimezoneRes.put("Pacific/Wake","\u0648\u064A\u0643");
    m_TimezoneRes.put("Pacific/Wallis","\u0648\u064A\u0644\u0632");
    m_TimezoneRes.put("Pacific/Yap","\u064A\u0627\u0628");
    // Last entry. `Hashtable` starts at its default capacity of 11 with load factor 0.75, so it
    // rehashes several times while these puts run. That cost is paid once at class initialization,
    // not on each lookup.
    m_TimezoneRes.put("WET","\u062A\u0648\u0642\u064A\u062A \u0623\u0648\u0631\u0648\u0628\u0627 \u0627\u0644\u063A\u0631\u0628\u064A\u0629");
  }

  /**
   * Builds a new two-column array on every call; each row is a key followed by its value.
   * ListResourceBundle copies these pairs into its own lookup map. The `Time Zone Resources` row
   * passes the shared static table itself, not a copy, and its key contains spaces that callers
   * must match exactly. Values differ in type, so callers must use the matching accessor. Use
   * `getString` for masks, symbols and numeric settings, `getObject` cast to `Hashtable` for the
   * zone table, and `getStringArray` for the month arrays. Calling `getString` on a non-`String`
   * value throws `ClassCastException`.
   */
  public Object[][] getContents()
  {
    // The masks use `SimpleDateFormat` letters. Read that way, `dd/MM/yy` prints day 5 of month 3
    // as `05/03/` followed by the year's last two digits. `dd/MM/yyyy` gives all four year digits,
    // and `EEEE` and `MMMM` print full weekday and month names. `Time_AM_PM_Position`,
    // `Time_AM_PM`, `Time_Digit` and `Calendar_Start_Dow` are strings such as `"0"` and `"7"`, so
    // callers must parse them. Each month array holds twelve names indexed 0 to 11. In
    // `HijrahShortMonth`, entries 4 and 5 are identical, so a first-match search from a short name
    // back to an index yields 4.
    return (new Object[][]
    {
    { "Date_Short_Format_Mask" ,                      "dd/MM/yy" },
    { "Date_Long_Format_Mask" ,      "EEEE dd MMMM, yyyy" },
    { "Date_Medium_Format_Mask",                      "dd/MM/yyyy"},
    { "Date_Month_Year_Format_Mask","MMMM, yyyy"},
    { "Date_Dow_Month_Day_Format_Mask","EEEE dd MMMM"},
    { "Time_AM_PM_Position",    "0" },
    { "Time_PM_Symbol",    "\u0645"  },
    { "Time_AM_Symbol",    "\u0635"  },
    { "Time_AM_PM", "0" },
    { "Time_Digit", "0" },
    { "Time_Separator", ":" },
    { "Calendar_Start_Dow","7"},
    { "Time Zone Resources", m_TimezoneRes},
      { "HijrahLongMonth", new String[]{"\u0645\u062d\u0631\u0645",
                                       "\u0635\u0641\u0631",
                                       "\u0631\u0628\u064a\u0639 \u0627\u0644\u0623\u0648\u0644",
                                       "\u0631\u0628\u064a\u0639 \u0627\u0644\u062b\u0627\u0646\u064a",
                                       "\u062c\u0645\u0627\u062f\u064a \u0627\u0644\u0623\u0648\u0644\u0649",
                                       "\u062c\u0645\u0627\u062f\u064a \u0627\u0644\u062b\u0627\u0646\u064a\u0629",
                                       "\u0631\u062c\u0628",
                                       "\u0634\u0639\u0628\u0627\u0646",
                                       "\u0631\u0645\u0636\u0627\u0646",
                                       "\u0634\u0648\u0627\u0644",
                                       "\u0630\u0648 \u0627\u0644\u0642\u0639\u062f\u0629",
                                       "\u0630\u0648 \u0627\u0644\u062d\u062c\u0629"}},
      { "HijrahShortMonth", new String[]{"\u0645\u062d\u0631\u0645",
                                        "\u0635\u0641\u0631",
                                        "\u0631\u0628\u064a\u0639 \u0627\u0644\u0623",
                                        "\u0631\u0628\u064a\u0639 \u0627\u0644\u062b",
                                        "\u062c\u0645\u0627\u062f\u064a \u0627\u0644",
                                        "\u062c\u0645\u0627\u062f\u064a \u0627\u0644",
                                        "\u0631\u062c\u0628",
                                        "\u0634\u0639\u0628\u0627\u0646",
                                        "\u0631\u0645\u0636\u0627\u0646",
                                        "\u0634\u0648\u0627\u0644",
                                        "\u0630\u0648 \u0627\u0644\u0642\u0639\u062f",
                                        "\u0630\u0648 \u0627\u0644\u062d\u062c\u0629"}}

    });
  }
}
