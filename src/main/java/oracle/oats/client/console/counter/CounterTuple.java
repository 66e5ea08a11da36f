/*
 * Defines one counter tuple: a name made of tuple components joined with a separator character,
 * plus one Counter per Aggregator. Static helpers join component arrays into that name and split
 * it back, optionally URL-encoding each component, and map counter source types between numbers
 * and strings. doAggregation pushes each incoming value into every counter of the tuple. Before
 * that, on a timestamp the counters have not seen, it finds or creates the matching virtual-user
 * count value through findLinkToCV. reapValues and fillMissingTimestamp walk the same counter map,
 * and all methods that touch it are synchronized on the tuple.
 */
package oracle.oats.client.console.counter;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class CounterTuple implements
        Serializable,
        Cloneable
{
    
    private static final long serialVersionUID = 1L;
    
    private static final Logger log = Logger.getLogger(CounterTuple.class);
    
	/**
	 * the counter source types
	 */
	public static final int CTR_ELMO = 0;
	public static final int CTR_SSLOAD = 1;
	public static final int CTR_SS = 2;
	public static final int CTR_NEMO = 3;
	public static final int CTR_SHELL = 4;
	public static final int CTR_MANAGER = 5;
    
	/**
	 * the string values of the counter source types
	 */
	public static final String CTR_ELMO_STRING = "ELMO";
	public static final String CTR_SSLOAD_STRING = "SSLOAD";
	public static final String CTR_SS_STRING = "SS";
	public static final String CTR_NEMO_STRING = "NEMO";
	public static final String CTR_SHELL_STRING = "AGENT";
	public static final String CTR_MANAGER_STRING = "MANAGER";
    
	/**
	 * names of "generated" counters.
	 */
	public static final String CTR_TRANS_PER_SEC = "Trans/sec";
	public static final String CTR_TRANS_FAIL_SEC = "Trans Failed/sec";
	public static final String CTR_PAGES_PER_SEC = "Pages Rcvd/sec";
	public static final String CTR_HITS_PER_SEC = "Hits/sec";
	public static final String CTR_KB_PER_SEC = "Kb Rcvd/sec";
    
	/**
	 * Numbers outside the six defined types give a readable placeholder string instead of failing.
	 */
	public static String sourceTypeString(int sType) {
		switch(sType) {
		case CTR_ELMO:
			return CTR_ELMO_STRING;
		case CTR_SSLOAD:
			return CTR_SSLOAD_STRING;
		case CTR_SS:
			return CTR_SS_STRING;
		case CTR_NEMO:
			return CTR_NEMO_STRING;
		case CTR_SHELL:
			return CTR_SHELL_STRING;
		case CTR_MANAGER:
			return CTR_MANAGER_STRING;
		default:
			return "<UNKNOWN TYPE "+sType+">";
		}
	}
	
	/**
	 * The reverse of sourceTypeString; unlike it, an unknown string throws
	 * IllegalArgumentException.
	 */
	public static int sourceType(String sTypeStr)
	{
		if ( CTR_ELMO_STRING.equals(sTypeStr) ) return CTR_ELMO;
		if ( CTR_SSLOAD_STRING.equals(sTypeStr) ) return CTR_SSLOAD;
		if ( CTR_SS_STRING.equals(sTypeStr) ) return CTR_SS;
		if ( CTR_NEMO_STRING.equals(sTypeStr) ) return CTR_NEMO;
		if ( CTR_SHELL_STRING.equals(sTypeStr) ) return CTR_SHELL;
		if ( CTR_MANAGER_STRING.equals(sTypeStr) ) return CTR_MANAGER;
		throw new IllegalArgumentException("String does not match a DB source type: "+sTypeStr);
	}
	
	
    /** A separator char unlikely to be
     *  encountered in any value of a CounterTuple's elements. */
    public static final char SEPARATOR = '\ue1e1';
    
    private final String m_strNames; // a string made out of joined tuplenames
                                     // with SEPARATOR between words, e.g. String:
                                     // tupleComp1 + SEPARATOR + tupleComp2 ...
    private transient TreeMap<Aggregator, Counter> m_counters;
    /**
     * Earliest and latest value timestamps seen by doAggregation; zero means none yet.
     */
    private long m_tsFirst;
    private long m_tsLast;
    
    @Override
    public String toString()
    {
        return m_strNames;
    };

	/**
	 * Each nesting level indents by two more spaces, so counters appear under their tuple.
	 */
	public String dumpAsString(int padlen)
    {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < padlen; ++i)
            buf.append(' ');
        buf.append("<CounterTuple name=");
        buf.append(m_strNames);
        buf.append(">\r\n");
        Object[] keys = m_counters.keySet().toArray();
        for (int i = 0; i < keys.length; ++i)
        {
            Object key = keys[i];
            Counter value = m_counters.get(key);
            buf.append(value.dumpAsString(padlen + 2));
        }
        for (int i = 0; i < padlen; ++i)
            buf.append(' ');
        buf.append("</CounterTuple>\r\n");
        return buf.toString();
    }
    
    /**
     * Empty components add nothing but still get their separator, so {"", "a"} becomes the
     * separator followed by "a" and splits back into two parts.
     */
    public static String makeTupleString(
            String[] names)
    {
        return makeTupleString(names, false);
    }
    
    public static String makeTupleString(
            String[] names,
            boolean encode)
    {
        StringBuilder result = new StringBuilder(50 * names.length);
        for (int i = 0; i < names.length; ++i)
        {
            if (i != 0)
            {
                result = result.append(SEPARATOR);
            }
            String encName;
            if (!"".equals(names[i]))
            {
                if (encode)
                {
                    try
                    {
                        // Encoding lets a component that holds the separator or "%" survive a
                        // decoding split unchanged.
                        encName = URLEncoder.encode(names[i], "UTF-8");
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        encName = names[i];
                    }
                }
                else
                {
                    encName = names[i];
                }
                result = result.append(encName);
            }
        }
        if ("".equals(result))
        {
            return "<empty>";
        }
        return result.toString();
    }
    
    public static String[] split(
            String tupleString)
    {
        return split(tupleString, false);
    }
    
    public static String[] split(
            String tupleString,
            boolean decode)
    {
        return explodeStr(tupleString, SEPARATOR, decode);
    }
    
    /**
     * Keeps empty parts, including leading and trailing ones. For example, "a", separator,
     * separator, "b" splits into ["a","","b"]. An empty input string gives an empty array.
     */
    private static String[] explodeStr(
            String srcString,
            char separator,
            boolean decode)
    {
        // initialize the location indexes .
        int begin = 0;
        int end = 0;
        int arrSize = 0;
        // Create a temporary list to manipulate
        List<String> aList = new ArrayList<String>();
        /*
         * read the string until the separator is found. When found add the part
         * to the list, and adjust the looping.
         */
        while ((end < srcString.length()) && (end != -1))
        {
            end = srcString.indexOf(separator, begin);
            String extracted;
            if (end == -1)
            {
                extracted = srcString.substring(begin);
            }
            else
            {
                extracted = srcString.substring(begin, end);
                // Skips past the one-character separator; when it was the last character, the next
                // pass extracts the trailing empty part.
                begin = end + 1;
            }
            aList.add(extracted);
        }
        arrSize = aList.size();
        // created the "return" variable used.
        String[] retArr = new String[arrSize];
        // loop through X number of times.
        for (int aCount = 0; aCount < arrSize; ++aCount)
        {
            if (decode)
            {
                try
                {
                    retArr[aCount] = URLDecoder.decode(aList.get(aCount), "UTF-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    // this should be impossible
                    retArr[aCount] = aList.get(aCount);
                }
            }
            else
            {
                retArr[aCount] = aList.get(aCount);
            }
        }
        // return the reformatted array of strings back to the caller.
        return retArr;
    }
    
    /**
     * constructor
     */
    public CounterTuple(
            String names)
    {
        // The counter map starts empty; doAggregation needs at least one counter added first.
        m_strNames = names;
        m_counters = new TreeMap<Aggregator, Counter>();
        m_tsFirst = 0;
        m_tsLast = 0;
    }
    
    /**
     * clone method
     */
    public Object clone()
    {
        // The copy keeps only the name, with no counters and zeroed timestamps.
        return new CounterTuple(m_strNames);
    }
    
    /**
     * reaps all the counters
     */
    
    public synchronized int reapValues(
            long cutoffTimestamp)
    {
        // Returns the total reported by every counter of this tuple.
        int count = 0;
        Iterator iter = m_counters.values().iterator();
        while (iter.hasNext())
        {
            Counter c = (Counter)iter.next();
            count += c.reapValues(cutoffTimestamp);
        }
        return count;
    }
    
    public synchronized Counter addCounter(
            Aggregator agg)
    {
        // One counter per aggregator: a repeated call returns the same Counter object.
        if (m_counters.containsKey(agg))
        {
            return m_counters.get(agg);
        }


        Counter ctr = new Counter(this, agg);
        m_counters.put(agg, ctr);
        return ctr;
    }
    
    private ICounterValue findLinkToCV(
            Counter vu_counter,
            long timestamp,
            ICounterValueUpdateNotify ctrreader)
    {
        // Tries the exact timestamp first; only if no VU value exists there does it snap to the VU
        // counter's report grid.
        ICounterValue vu_count = vu_counter.getValue(timestamp);
        long linkTS = timestamp;
        long lastTS = vu_counter.getLastTS();
        if (!isVUNumTuple() && vu_count == null)
        {
            if (lastTS != 0)
            {
                int interval = ctrreader.getAgentReportInterval();
                // Floating-point division lets floor round down. For example, last 100, interval
                // 10 and timestamp 127 give linkTS 120.
                double jj = (double)(timestamp - lastTS) / interval;
                jj = Math.floor(jj);
                // A timestamp before lastTS snaps earlier. For example, last 100, interval 10 and
                // timestamp 95 give jj -0.5, floored to -1, so linkTS is 90.
                linkTS = lastTS + ((int)jj) * interval;
                vu_count = vu_counter.getValue(linkTS);
            }
        }
        // If no VU value exists even at the snapped time, a zero VU value is created there so the
        // counters have one to link to; a failure leaves vu_count null.
        if (vu_count == null)
        {
            try
            {
                ctrreader.setCurrentCounter(vu_counter);
                vu_count = vu_counter.addValue(linkTS, 0.0, 0, ctrreader);
            }
            catch (Exception e)
            {
                log.error("Caught exception updating counter " + vu_count, e);
            } finally {
                ctrreader.setCurrentCounter( (Counter) null );
            }
        }
        return vu_count;
    }
    
    public synchronized void doAggregation(
            ICounterValue val,
            ICounterValueUpdateNotify ctrreader,
            Counter vu_counter) throws Exception
    {
        long timestamp = val.getTimestamp();
        // Tracks the range of timestamps seen, whatever order values arrive in.
        if (m_tsFirst == 0 || timestamp < m_tsFirst)
        {
            m_tsFirst = timestamp;
        }
        
        if (m_tsLast == 0 || timestamp > m_tsLast)
        {
            m_tsLast = timestamp;
        }
        ICounterValue vu_count = null;
        // find the vu_counter
        // use simple key to calculate vu counter timestamp
        Aggregator sampleAgg = m_counters.firstKey();
        Counter sampleCtr = m_counters.get(sampleAgg);
        boolean isNewCV = sampleCtr.isNewTS(timestamp);
        // The VU link is only looked up for a timestamp the sample counter has not seen; otherwise
        // null is passed to every counter.
        if (isNewCV)
        {
            vu_count = findLinkToCV(vu_counter, timestamp, ctrreader);
        }
        // iterate through every counter derived from this tuple
        Set keys = m_counters.keySet();
        // Error values notify the reader once per counter and are added with no notifier, while
        // normal values pass the reader to each counter.
        if (val instanceof IErrorValue)
        {
            for (Iterator ii = keys.iterator(); ii.hasNext();)
            {
                Object key = ii.next();
                Counter ctr = m_counters.get(key);
                ctrreader.setCurrentCounter(ctr);
                ctrreader.errorValue((IErrorValue)val);
                try
                {
                    ctr.addValue(vu_count, val, null);
                }
                catch (Exception e)
                {
                    // A failure in one counter is logged and does not stop the remaining counters.
                    log.error("Caught exception updating counter " + ctr, e);
                }
            }
        }
        else
        {
            for (Iterator ii = keys.iterator(); ii.hasNext();)
            {
                Object key = ii.next();
                Counter ctr = m_counters.get(key);
                ctrreader.setCurrentCounter(ctr);
                try
                {
                    ctr.addValue(vu_count, val, ctrreader);
                }
                catch (Exception e)
                {
                    log.error("Caught exception updating counter " + ctr, e);
                }
            }
        }
        // Clears the reader's current counter, so later notifications are not attributed to the
        // last counter of this loop.
        ctrreader.setCurrentCounter( (Counter) null );
    }

    /**
     * check if this counter tuple is the "Errors VUs Count" counter
     */
    public boolean isErrVUNumTuple()
    {
        // The operators are non-short-circuit, so a name with fewer than four components throws
        // ArrayIndexOutOfBoundsException.
        String[] tupleNames = split(m_strNames);
        if (tupleNames[0].equals("") & tupleNames[1].equals("")
                & tupleNames[2].equals("")
                & tupleNames[3].equals(CounterDB.LC_ERR_VUSERS))
            return true;
        else
            return false;
    }

    private boolean isVUNumTuple()
    {
        // Matches the VU tuple registered by the CounterDB constructor; findLinkToCV uses it so
        // the VU tuple never links to itself.
        String[] tupleNames = split(m_strNames);
        if (tupleNames[0].equals("") & tupleNames[1].equals("")
                & tupleNames[2].equals("")
                & tupleNames[3].equals(CounterDB.LC_VUSERS))
            return true;
        else
            return false;
    }
    
    public long getFirstTS()
    {
        return m_tsFirst;
    }
    
    public long getLastTS()
    {
        return m_tsLast;
    }
    
    public synchronized void fillMissingTimestamp(
            ICounterValue numOfVUs,
            long timestamp,
            ICounterValueUpdateNotify notifier) throws Exception
    {
        Set keys = m_counters.keySet();
        for (Iterator ii = keys.iterator(); ii.hasNext();)
        {
            Object key = ii.next();
            Counter ctr = m_counters.get(key);
            ICounterValue cv = ctr.getValue(timestamp);
            // Only counters whose getType() returns 1 and that have no value at this timestamp get
            // a filler value of 0.0, together with the VU count passed in.
            if (ctr.getType() == 1 && cv == null)
            {
                try
                {
                    notifier.setCurrentCounter(ctr);
                    // Exceptions here are swallowed, so a failing counter silently keeps its gap
                    // while the others are still filled.
                    ctr.addValue(numOfVUs, timestamp, 0.0,
                            1, notifier);
                }
                catch (Exception e)
                {
                }
                finally
                {
                    notifier.setCurrentCounter( (Counter) null );
                }
            }
        }
    };
} // CounterTuple
