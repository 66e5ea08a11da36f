/*
 * Counts virtual users on each report pass, in total and per profile name, and writes those counts
 * into a DSCounter as Number of VUs values. reset zeroes the counts and makes the next addVU copy
 * the session name, aggregation level and time delta from that user; addVU is then called once per
 * user, and mergeCounterData updates one session-wide type plus one type per known profile.
 */
package oracle.oats.jagent;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.oats.jagent.counter.DSCType;
import oracle.oats.jagent.counter.DSCounter;
import oracle.oats.jagent.ivus.AgentInfoVUser;

public class VUserTotalsCounter {

	private String m_sessionName;
	private int m_aggMS;
	private long m_controllerTimeMinusAgentTimeMS;
	/**
	 * The first addVU after reset copies session name, aggregation level and time delta from its
	 * user and clears this flag.
	 */
	private boolean m_bReset = false;

	private final AtomicInteger m_totalVUs = new AtomicInteger();
	/**
	 * Entries are never removed; reset only zeroes them, so a profile with no users in a pass
	 * reports 0 instead of disappearing.
	 */
	private final ConcurrentMap<String, ProfileCount> m_profileCounts = new ConcurrentHashMap<>();

	final class ProfileCount {
		public final String profileName;
		public AtomicInteger count = new AtomicInteger();
		
		ProfileCount(String profileName, int initialCount){
			this.profileName = profileName;
			this.count.set(initialCount);
		}

		public void increment() {
			count.incrementAndGet();
		}

		public void reset() {
			count.set(0);
		}

	}

	public void reset() {
		m_bReset = true;
		m_totalVUs.set(0);
		for (ProfileCount count : m_profileCounts.values()) {
			count.reset();
		}
	}

	public void addVU(AbstractJavaAgent vu) {
		AgentInfoVUser info = vu.IJavaAgent_GetInfo();

		if (m_bReset) {
			m_bReset = false;
			m_sessionName = info.getSession().getSessionName();
			// Converts the aggregation level to milliseconds, e.g. 5 becomes 5000.
			m_aggMS = info.getSession().getAggLevel() * 1000;
			m_controllerTimeMinusAgentTimeMS = info.getAgentServerTimeDelta();
		}

		m_totalVUs.incrementAndGet();

		String profileName = info.getProfileName();
		// A user without a profile name is still counted in the total but in no profile.
		if (profileName == null) {
			return; // shouldn't happen
		}

		ProfileCount count = m_profileCounts.get(profileName);
		if (count == null) {
			count = new ProfileCount(profileName, 1);
			// If another thread inserted first, this VU is counted on the entry already present.
			ProfileCount existing = m_profileCounts.putIfAbsent(profileName, count);
			if (existing != null) {
				existing.increment();
			}
		} else {
			count.increment();
		}

	}

	public void mergeCounterData(DSCounter globalDSC) {
		final long curTime = System.currentTimeMillis();
		// Also returns early when the session's aggregation level is 0.
		if (m_aggMS == 0) { // no VU was added since the counters were created
			return;
		}

		// The empty profile argument gives the session-wide total, while the loop below passes
		// each profile name for per-profile counts.
		DSCType dscTotalVusers = globalDSC.GetType(m_sessionName, "", "",
				"Number of VUs", 6, m_aggMS,
				m_controllerTimeMinusAgentTimeMS, "");
		dscTotalVusers.update(m_totalVUs.get(), curTime);

		for (ProfileCount count : m_profileCounts.values()) {
			DSCType dscProfileVusers = globalDSC.GetType(m_sessionName,
					count.profileName, "", "Number of VUs",
					6, m_aggMS,
					m_controllerTimeMinusAgentTimeMS, "");
			dscProfileVusers.update(count.count.get(), curTime);
		}
	}
}
