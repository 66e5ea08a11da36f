package oracle.oats.scripting.modules.siebel.api.internal;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.oats.scripting.modules.siebel.api.internal.bundles.SiebelResources;
import oracle.oats.siebel.Galrelin.Galrelin;
import oracle.oats.siebel.Galrelin.IGalrelin;
import oracle.oats.siebel.Galrelin.JGalrelin;
import oracle.oats.siebel.Galrelin.PageTag;

/**
 * Looks up correlated Siebel values in a page through a lazily created correlation library that is
 * cached until reset.
 */
public class GalreLinWrapper {
    public static final int INT_SIEBEL_ROW_ID = 0;
    public static final int INT_SIEBEL_VALUE_ARRAY_ROW_ID = 1;
    public static final int INT_SIEBEL_ERRORS = 2;
    public static final int INT_SIEBEL_ALERTS = 4;
    public static final int INT_SIEBEL_SN = 5;
    public static final int INT_SIEBEL_ROWID = 6;
    public static final int INT_SIEBEL_LOGIN_TIME = 7;
    public static final int INT_SIEBEL_SUBMIT_FORM_ROWID = 8;
    public static final int INT_SIEBEL_NAVIGATOR_ID = 9;
    public static final int INT_SIEBEL_RL_ROWID = 10;
    public static final int INT_SIEBEL_CATCH_ALL_ROWID = 11;
    public static final int INT_SIEBEL_GALRELIN_ROWID = 12;
    public static final int INT_SIEBEL_GALRELIN_FIELD = 13;
    public static final int INT_SIEBEL_APPLICATION_COUNT = 14;
    public static final int INT_SIEBEL_BOOKMARK = 15;
    public static final int INT_SIEBEL_BROWSER_RETRY = 16;
    public static final int INT_SIEBEL_FORM_ID = 17;
    public static final int INT_SIEBEL_VIEW_CACHE = 18;

    private IGalrelin m_galrelin = null;
    private boolean m_isCorrelationByJava = false;

    private static final String DATE_FORMAT_PREFIX = "date";
    private static final String DATETIME_FORMAT_PREFIX = "datetime";
    private static final String UTCDATETIME_FORMAT_PREFIX = "utcdatetime";
    private static final String TIME_FORMAT_PREFIX = "time";

    
    /**
     * The 64-bit check covers a JVM that cannot load the 32-bit native library; when either
     * library reports correlation disabled, an exception is thrown.
     */
    protected IGalrelin createGalrelin() throws Exception {
        IGalrelin galreLin = null;
        // Use the native library only inside a 32-bit JVM when Java correlation is not requested;
        // otherwise use the pure Java version
        String archDataModel = System.getProperty("sun.arch.data.model");
        {
            if (m_isCorrelationByJava || "64".equals(archDataModel)) {
                galreLin = new JGalrelin();
            } else {
                galreLin = new Galrelin();
            }
        }

        if (!galreLin.isCorrelationEnabled()) {
            throw new Exception (SiebelResources.getLocalizedMessage(SiebelResources.Cannot_Load_Correlation_Lib));
        }

        return galreLin;

    }

    public void setCorrelationByJava(boolean isByJava) {
        m_isCorrelationByJava = isByJava;

    }

	/**
	 * Names containing _#_x_ get the decoded length as a hex prefix plus "_", and names containing
	 * _#_d_ get the decimal length plus "*"; for example "ABCDEFGHIJ" becomes "a_ABCDEFGHIJ" or
	 * "10*ABCDEFGHIJ".
	 */
	public String solveGalreLinRowId(String content, String name) throws Exception {
		String result = null;
		PageTag tag;

		// Create prefixes for the expected decoded result
		String sHexPrefix = null;
		String sDecPrefix = null;
		if (name.indexOf("_#_x_") > 0) {
			sHexPrefix = "";
		} else if (name.indexOf("_#_d_") > 0) {
			sDecPrefix = "";
		}

		String uniqueName = getUniqueNameFromSplaceName(name);

		// Only the first call's content is played back; later content is ignored until reset is
		// called, which is why SiebelService resets on every new response or source type.
		if (m_galrelin == null) {
			m_galrelin = createGalrelin();
			m_galrelin.initPlayback();
			m_galrelin.playbackPage(content, null);
		}

		tag = m_galrelin.lookupTag(uniqueName);

		if (tag != null) {
			String sRaw = tag.getValue();
			String sDecoded = decode(sRaw, "UTF-8");

			result = sDecoded;
			if (sHexPrefix != null) {
				String sLen = Integer.toString(result.length(), 16);
				sHexPrefix = sLen + "_";
				result = sHexPrefix + result;
			} else if (sDecPrefix != null) {
				String sLen = Integer.toString(result.length());
				sDecPrefix = sLen + "*";
				result = sDecPrefix + result;
			}
		}

		return result;
	}

	/**
	 * Same as solveGalreLinRowId, but s_bc names match by regex so that any digits after s_bc are
	 * accepted.
	 */
	public String solveGalreLinRowIdByRegex(String content, String name) throws Exception {
		String result = null;
		PageTag tag;

		// Create prefixes for the expected decoded result
		String sHexPrefix = null;
		String sDecPrefix = null;
		if (name.indexOf("_#_x_") > 0) {
			sHexPrefix = "";
		} else if (name.indexOf("_#_d_") > 0) {
			sDecPrefix = "";
		}

		String uniqueName = getUniqueNameFromSplaceName(name);

		if (m_galrelin == null) {
			m_galrelin = createGalrelin();
			m_galrelin.initPlayback();
			m_galrelin.playbackPage(content, null);
		}
		tag = m_galrelin.lookupTagByRegex(getRowIdBCPattern(uniqueName));

		if (tag != null) {
			String sRaw = tag.getValue();
			String sDecoded = decode(sRaw, "UTF-8");

			result = sDecoded;
			if (sHexPrefix != null) {
				String sLen = Integer.toString(result.length(), 16);
				sHexPrefix = sLen + "_";
				result = sHexPrefix + result;
			} else if (sDecPrefix != null) {
				String sLen = Integer.toString(result.length());
				sDecPrefix = sLen + "*";
				result = sDecPrefix + result;
			}
		}

		return result;
	}

	public String solveGalreLinField(String content, String name) throws Exception {
		String result = null;
		PageTag tag;

		String uniqueName = getUniqueNameFromSplaceName(name);

		if (m_galrelin == null) {
			m_galrelin = createGalrelin();
			m_galrelin.initPlayback();
			m_galrelin.playbackPage(content, null);
		}

		tag = m_galrelin.lookupTag(uniqueName);

		if (tag != null) {
			String sRaw = tag.getValue();
			String sDecoded = decode(sRaw, "UTF-8");

			// For a date or time type, the value is parsed with the default locale DateFormat and
			// reformatted with the name's format or the configured default; a value that will not
			// parse throws ParseException.
			if (enableDateTimeFormats()) {
				String fmt = getSiebelDataFormat(name);
				if (fmt != null) {
					SimpleDateFormat formatter = new SimpleDateFormat(fmt);
					String sDesc = getDataTypeDesc(name);
					DateFormat parser = DateFormat.getInstance();
					if (sDesc.startsWith(DATE_FORMAT_PREFIX) && !sDesc.startsWith(DATETIME_FORMAT_PREFIX)) {
						parser = DateFormat.getDateInstance(DateFormat.SHORT);
					} else if (sDesc.startsWith(TIME_FORMAT_PREFIX)) {
						parser = DateFormat.getTimeInstance(DateFormat.SHORT);
					}
					Date date = parser.parse(sDecoded);
					sDecoded = formatter.format(date);
				}
			}

			result = sDecoded;
		}

		return result;
	}

	/**
	 * Uses a fresh library that is never cached; any failure returns null.
	 */
	public PageTag[] playbackPage(String html) {
		try {
			IGalrelin galrelin = createGalrelin();

			galrelin.initPlayback();
			galrelin.playbackPage(html, null);
			return galrelin.getTags();
		} catch (Exception e) {

		}

		return null;

	}

	public void reset() {
		m_galrelin = null;
	}

	private boolean enableDateTimeFormats() {
		return SiebelConfig.getConfig().enableDateTimeFormats();
	}

    /**
     * Percent-decoder that also accepts %uXXXX escapes; when nothing is decoded, the input
     * instance itself is returned.
     */
    public static String decode(String input, String enc) throws UnsupportedEncodingException {
	    boolean needToChange = false;
	    StringBuffer sb = new StringBuffer();
	    int numChars = input.length();
	    int i = 0;
	
	    while (i < numChars) {
	        char c = input.charAt(i);
	        switch (c) {
	        case '%':
	            /*
	             * Starting with this instance of %, process all consecutive substrings of the form %xy. Each substring %xy will yield a byte. Convert all consecutive bytes obtained this way to
	             * whatever character(s) they represent in the provided encoding.
	             */
	            if (((i + 5) < numChars) && (input.charAt(i + 1) == 'u')) {
	                // A %u escape needs at least five more characters; non-hex digits are skipped,
	                // not rejected, so %u00zz yields the char 0x00.
	                int n = 0;
	                boolean aNumber = false;
	                for (int j = 1; j <= 4; ++j) {
	                    char ch = input.charAt(i + 1 + j);
	                    switch (ch) {
	                    case '0':
	                    case '1':
	                    case '2':
	                    case '3':
	                    case '4':
	                    case '5':
	                    case '6':
	                    case '7':
	                    case '8':
	                    case '9':
	                        n = (n * 16) + ((int) ch - 48);
	                        aNumber = true;
	                        break;
	                    case 'a':
	                    case 'A':
	                        n = (n * 16) + 10;
	                        aNumber = true;
	                        break;
	                    case 'b':
	                    case 'B':
	                        n = (n * 16) + 11;
	                        aNumber = true;
	                        break;
	                    case 'c':
	                    case 'C':
	                        n = (n * 16) + 12;
	                        aNumber = true;
	                        break;
	                    case 'd':
	                    case 'D':
	                        n = (n * 16) + 13;
	                        aNumber = true;
	                        break;
	                    case 'e':
	                    case 'E':
	                        n = (n * 16) + 14;
	                        aNumber = true;
	                        break;
	                    case 'f':
	                    case 'F':
	                        n = (n * 16) + 15;
	                        aNumber = true;
	                        break;
	                    default:
	                        break;
	                    }
	                }
	                if (aNumber) {
	                    sb.append((char) n);
	                    i += 6;
	                    needToChange = true;
	                } else {
	                    sb.append("%");
	                    i += 1;
	                }
	
	                break;
	            }
	            // (numChars-i)/3 is an upper bound for the number
	            // of remaining bytes
	            byte[] bytes = new byte[(numChars - i) / 3];
	            int pos = 0;
	            try {
	
	                while (((i + 2) < numChars) && (c == '%')) {
	
	                    bytes[pos++] = (byte) Integer.parseInt(input.substring(i + 1, i + 3), 16);
	                    i += 3;
	                    if (i < numChars) {
	                        c = input.charAt(i);
	                    }
	                }
	
	                // A trailing, incomplete byte encoding such as
	                // "%x" will cause an exception to be thrown
	
	                if ((i < numChars) && (c == '%')) {
	                    throw new IllegalArgumentException("URLDecoder: Incomplete trailing escape (%) pattern");
	                }
	
	                if ((enc == null) || enc.equals("")) {
	                    sb.append(new String(bytes, 0, pos));
	                } else {
	                    sb.append(new String(bytes, 0, pos, enc));
	                }
	                needToChange = true;
	            } catch (NumberFormatException e) {
	                // pos was already advanced for the escape that failed to parse
	                if (pos > 1) {
	                    if ((enc == null) || enc.equals("")) {
	                        sb.append(new String(bytes, 0, pos - 1));
	                    } else {
	                        sb.append(new String(bytes, 0, pos - 1, enc));
	                    }
	                    needToChange = true;
	                }
	                sb.append('%');
	                sb.append(input.substring(i + 1, i + 3));
	                i += 3;
	
	            }
	            break;
	        default:
	            sb.append(c);
	            i++;
	            break;
	        }
	    }
	
	    return (needToChange ? sb.toString() : input);
	}

	/**
	 *
	 * @param name
	 *            : sPlaceName
	 * @return return unique name from the splace name without __substitue_func
	 */
	private String getUniqueNameFromSplaceName(String name) {
		// FindName should be in this form: name_#_
		int idx = name.indexOf("__");
		if (idx >= 0) {
			// remove "__"
			name = name.substring(idx + 2);

			// get the UniqueName from the find name
			// UniqueName can contain data format info, in this form
			// FindName__DataTypeString:DataFormatString_#_
			idx = name.lastIndexOf("_#_");
			if (idx >= 0) {
				return name.substring(0, idx);
			} else
				return name;
		}
		return "";
	}

	/**
	 *
	 * @param sTag
	 *            unique names from Sebiel page
	 * @return siebel data time format
	 */
	private String getSiebelDataFormat(String sTag) {
		String sDataTypeDesc = null;
		String fmt = null;

		sDataTypeDesc = getDataTypeDesc(sTag);
		if (sDataTypeDesc != null) {
			fmt = getDataFormat(sDataTypeDesc);
			if (sDataTypeDesc.startsWith(DATETIME_FORMAT_PREFIX)) {
				if (fmt == null)
					fmt = getDefaultSiebelDateTimeFormat();
			} else if (sDataTypeDesc.startsWith(UTCDATETIME_FORMAT_PREFIX)) {
				if (fmt == null)
					fmt = getDefaultSiebelUTCDateTimeFormat();
			} else if (sDataTypeDesc.startsWith(DATE_FORMAT_PREFIX)) {
				if (fmt == null)
					fmt = getDefaultSiebelDateFormat();
			} else if (sDataTypeDesc.startsWith(TIME_FORMAT_PREFIX)) {
				if (fmt == null)
					fmt = getDefaultSiebelTimeFormat();
			} else { // if it is non datetime field, return null
				fmt = null;
			}
		}
		return fmt;
	}

	private String getDefaultSiebelDateTimeFormat() {
		return SiebelConfig.getConfig().getUIDateTimeFormat();
	}

	private String getDefaultSiebelTimeFormat() {
		return SiebelConfig.getConfig().getUITimeFormat();
	}

	private String getDefaultSiebelUTCDateTimeFormat() {
		return SiebelConfig.getConfig().getUIUTCDateTimeFormat();
	}

	private String getDefaultSiebelDateFormat() {
		return SiebelConfig.getConfig().getUIDateFormat();
	}

	/**
	 * Expected sDesc string like: datetime:MM-dd-yyyy HH:mm:ss
	 * 
	 * @return the date format after the first colon, or null if there is none
	 */
	private String getDataFormat(String sDesc) {
		// desc : format = MM-dd-yyy HH:mm:ss
		int idx = sDesc.indexOf(":");
		if (idx > 0)
			return sDesc.substring(idx + 1);

		return null;
	}

	/**
	 * Expected sPattern string like: find_name__datetime:MM-dd-yyyy HH:mm:ss
	 * 
	 * @param sPattern
	 *            find name
	 * @return data type description datetime:MM-dd-yyyy HH:mm:ss
	 */
	private String getDataTypeDesc(String sPattern) {
		// Description in this form:
		// UniqueName__dataTypeCode:dateFormat_#_
		int idx = sPattern.indexOf("__");
		if (idx >= 0) {
			return sPattern.substring(idx + 2);
		}

		return null;
	}
	
	/**
	 * @param uniqueName
	 *            swe unique name
	 * @return the lower-cased name unchanged if it is not an s_bc tag name;
	 *         otherwise a pattern with digits after "s_bc", like s_bc\\d+_rest
	 */	
	private String getRowIdBCPattern(String uniqueName){
		String leftPart = "s_bc";
		uniqueName = uniqueName.toLowerCase();
		if(!uniqueName.startsWith(leftPart))
			return uniqueName;
		
		int splitAt = uniqueName.indexOf('_', leftPart.length());
		
		if(splitAt < 0 )
			return uniqueName;
		
		String rightPart = uniqueName.substring(splitAt);
		return leftPart  + "\\d+" + rightPart ;	
	}
}
