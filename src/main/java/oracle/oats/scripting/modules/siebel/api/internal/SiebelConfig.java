/*
 * Holds Siebel date and time format strings and two generation switches, and lazily creates one
 * shared EmpSLConfig loaded from siebel.cfg. The static configuration and the instance fields are
 * independent. getConfig touches only m_config. The getters read the fields of whichever
 * SiebelConfig instance they are called on. Both switches start as true, and the format strings
 * start as null.
 */
package oracle.oats.scripting.modules.siebel.api.internal;

import oracle.oats.siebel.EmpSLConfig;

public class SiebelConfig {

    /**
     * The name of the file to load the Siebel configuration information from.
     */
    private static final String SIEBEL_CONFIG = "siebel.cfg";

    /**
     * The Siebel configuration manager instance.
     */
    static EmpSLConfig m_config;

    /**
     * The first call creates the configuration and loads it from the file. Every later call
     * returns that same instance without reading siebel.cfg again, so changes to the file after
     * that point are not seen. The only way to reload is to set m_config back to null, which
     * package code can do because the field is not private.
     */
    static EmpSLConfig getConfig() {
        if (m_config == null) {
            m_config = new EmpSLConfig();
            m_config.load(SIEBEL_CONFIG);
        }

        return m_config;
    }

/**
 * The default format of the date part of a date field, for UI events
 * (for example, "mm/dd/yyyy").
 *
 */
    private String m_sGalrelinDateFormat;

/**
 * The default format of the time part of a date field, for UI events
 * (for example, "HH:mm AM").
 *
 */
    private String m_sGalrelinTimeFormat;

/**
 * The default format of date fields, when dealing with database
 * values during playback (for example, "yyMMdd HH:mm").
 *
 */
    private String m_sGalrelinDateTimeFormat;

/**
 * The default format of date fields, when dealing with UTC database
 * values during playback (for example, "yyMMdd HH:mm").
 *
 */
    private String m_sGalrelinUTCDateTimeFormat;

/**
 * The default format of the date part of a date field (for example,
 * "M/d/yyyy").
 *
 */
    private String m_sUIDateFormat;

    /**
     * The default format of the time part of a date field (for example,
     * "H:m AM").
     * 
     */
    private String m_sUITimeFormat;

    /**
     * The default format of date fields, when dealing with database values
     * during playback (for example, "yyMMdd H:m").
     * 
     */
    private String m_sUIDateTimeFormat;

    /**
     * The default format of date fields, when dealing with UTC database
     * values during playback (for example, "yyMMdd HH:mm").
     * 
     */
    private String m_sUIUTCDateTimeFormat;

    /**
     * Whether to enforce data types in the script generation.
     */
    private boolean m_bEnableDataTypes = true;

    /**
     * Whether to generate hardcoded date/time values as date/time format
     * variables.
     */
    private boolean m_bEnableDateTimeFormats = true;

    /**
     * Whether to enforce data types in the script generation.
     * 
     * @return m_bEnableDataTypes true if Data Type setting is enabled.
     *         m_bEnableDataTypes false if Data Type setting is disabled.
     */
    public boolean enableDataTypes() {
        // Starts as true from the field initializer, so callers see data types enforced unless the
        // field has been set to false.
        return m_bEnableDataTypes;
    }

    /**
     * Whether to enable the date/time formats.
     * 
     * @return m_bEnableDateTimeFormats true Date/Time formats are enabled.
     *         m_bEnableDateTimeFormats false Date/Time formats are disabled.
     */
    public boolean enableDateTimeFormats() {
        // Starts as true from the field initializer, like the data-type switch.
        return m_bEnableDateTimeFormats;
    }

    /**
     * The default format of the date part of a date field (for example,
     * "M/d/yyyy").
     * 
     * @return m_sUIDateFormat The UI Date format String
     */
    public String getUIDateFormat() {
        // Returns null until a format has been assigned, so callers that build a formatter from it
        // must handle null.
        return m_sUIDateFormat;
    }

    /**
     * The default format of the time part of a date field (for example,
     * "H:m AM").
     * 
     * @return m_sUITimeFormat The UI Time format String
     */
    public String getUITimeFormat() {
        return m_sUITimeFormat;
    }

    /**
     * The default format of date fields, when dealing with database values
     * during playback (for example, "yyMMdd H:m").
     * 
     * @return m_sUIDateTimeFormat The UI DateTime format String
     */
    public String getUIDateTimeFormat() {
        // This and the UTC variant are separate fields, so setting one does not fill in the other.
        return m_sUIDateTimeFormat;
    }

    /**
     * The default format of date fields, when dealing with UTC database values
     * during playback (for example, "yyMMdd HH:mm").
     * 
     * @return m_sUIUTCDateTimeFormat The UI UTC DateTime format String
     */
    public String getUIUTCDateTimeFormat() {
        return m_sUIUTCDateTimeFormat;
    }

    /**
     * The default format of the date part of a date field, for UI events
     * (for example, "mm/dd/yyyy").
     * 
     * @return m_sGalrelinDateFormat The Correlation Library Date format String
     */
    public String getGalrelinDateFormat() {
        // The Galrelin formats are kept apart from the UI formats, so the two families can differ
        // for the same kind of field.
        return m_sGalrelinDateFormat;
    }

    /**
     * The default format of the time part of a date field, for UI events (for
     * example, "HH:mm AM").
     * 
     * @return m_sGalrelinTimeFormat The Correlation Library Time format String
     */
    public String getGalrelinTimeFormat() {
        return m_sGalrelinTimeFormat;
    }

    /**
     * The default format of date fields, when dealing with database values
     * during playback (for example, "yyMMdd HH:mm").
     * 
     * @return m_sGalrelinDateTimeFormat The Correlation Library DateTime format
     *         String
     */
    public String getGalrelinDateTimeFormat() {
        // Returns null until assigned, as with the other format getters.
        return m_sGalrelinDateTimeFormat;
    }

    /**
     * The default format of date fields, when dealing with UTC database values
     * during playback (for example, "yyMMdd HH:mm").
     * 
     * @return m_sGalrelinUTCDateTimeFormat The Correlation Library UTC
     *         DateTime format String
     */
    public String getGalrelinUTCDateTimeFormat() {
        return m_sGalrelinUTCDateTimeFormat;
    }
}
