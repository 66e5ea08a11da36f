/*
 * Builds a fixed list of SiebelErrorFinder entries once, when the class loads. Each entry pairs a
 * localized error pattern with a localized message, covering failed logins, response errors, a
 * busy server, a failure to load communication, and alerts. The patterns and messages are read
 * from SiebelResources during class initialization, so they follow the locale in effect at that
 * moment. getSiebelErrorFinders returns the list itself rather than a copy, so all callers share
 * the same entries, in the order they were added.
 */
package oracle.oats.scripting.modules.siebel.api.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.siebel.api.internal.bundles.SiebelResources;
import oracle.oats.siebel.SiebelErrorFinder;

public class SiebelErrorConfig {

    /**
     *  SiebelErrorFinder List contain the Error finder details for
     *  specified error patterns.
     */
    private static final List<SiebelErrorFinder> s_siebelErrorFinders = new ArrayList<SiebelErrorFinder>();

    static {
        // All seven finders get null as the third argument and true as the fourth. The two login
        // entries share one message, as do the two busy-server entries, so different patterns
        // report the same text.
        s_siebelErrorFinders.add(new SiebelErrorFinder(SiebelResources.getLocalizedMessage(SiebelResources.Login_Failed_Pattern_1),
                SiebelResources.getLocalizedMessage(SiebelResources.Login_Failed_Message), null, true));
        s_siebelErrorFinders.add(new SiebelErrorFinder(SiebelResources.getLocalizedMessage(SiebelResources.Login_Failed_Pattern_2),
                SiebelResources.getLocalizedMessage(SiebelResources.Login_Failed_Message), null, true));
        s_siebelErrorFinders.add(new SiebelErrorFinder(SiebelResources.getLocalizedMessage(SiebelResources.Response_Error_Pattern),
                SiebelResources.getLocalizedMessage(SiebelResources.Response_Error_Message), null, true));
        s_siebelErrorFinders.add(new SiebelErrorFinder(SiebelResources.getLocalizedMessage(SiebelResources.Server_Busy_Pattern_1),
                SiebelResources.getLocalizedMessage(SiebelResources.Server_Busy_Message), null, true));
        s_siebelErrorFinders.add(new SiebelErrorFinder(SiebelResources.getLocalizedMessage(SiebelResources.Server_Busy_Pattern_2),
                SiebelResources.getLocalizedMessage(SiebelResources.Server_Busy_Message), null, true));
        s_siebelErrorFinders.add(new SiebelErrorFinder(SiebelResources.getLocalizedMessage(SiebelResources.Unable_Load_Communication_Pattern),
                SiebelResources.getLocalizedMessage(SiebelResources.Unable_Load_Communication_Message), null, true));
        s_siebelErrorFinders.add(new SiebelErrorFinder(SiebelResources.getLocalizedMessage(SiebelResources.Alert_Pattern),
                SiebelResources.getLocalizedMessage(SiebelResources.Alert_Message), null, true));
    }

    /**
     * Returns the list of <code>SiebelErrorFinder</code>s.
     * 
     * @return the list of <code>SiebelErrorFinder</code>s.
     */
    public static List<SiebelErrorFinder> getSiebelErrorFinders() {
        // Returns the live static list, so any change a caller makes to it is seen by every other
        // caller.
        return s_siebelErrorFinders;
    }

}
