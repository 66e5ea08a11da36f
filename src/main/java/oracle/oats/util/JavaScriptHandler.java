/*
 * Picks proxies for URLs by running a proxy auto-config script in the platform JavaScript engine,
 * with Java callbacks for DNS lookups and pattern matching. loadAutoConfigScript fetches the
 * script from a URL and appends JavaScript versions of the standard helper functions, and the
 * result is kept in the single shared instance. runAutomaticScript needs a successful load first;
 * otherwise it returns null. It takes the host from the URL, binds this object as "nu" so the
 * appended helpers can call dnsResolve, myIpAddress and shExpMatch, runs the script, and splits
 * what FindProxyForURL returns.
 */
package oracle.oats.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import oracle.oats.utilities.FileUtility;

/**
 * Evaluates proxy auto-config scripts with a JavaScript engine.
 */
public class JavaScriptHandler {
	private ScriptEngineManager scriptEngineMgr;
	private ScriptEngine jsEngine;
	/**
	 * Holds the fetched script plus the appended helpers; it is null until a load succeeds and is
	 * reset to null by every failed load.
	 */
	private String autoScriptContent;
	/**
	 * Built eagerly once, so every caller shares one engine and one loaded script.
	 */
	private static JavaScriptHandler instance = new JavaScriptHandler();
	public static JavaScriptHandler getGlobalInstance() {
		return instance;
	}

	private JavaScriptHandler() {
		this.scriptEngineMgr   = new ScriptEngineManager();
		this.jsEngine = scriptEngineMgr.getEngineByName("JavaScript"); 
	}
	/**
	 * Evaluates the given script in the JavaScript engine.
	 * @param script
	 */
	private void invokeScript(String script) throws ScriptException {
		this.jsEngine.eval(script);
		return;
	}

	/**
	 * Returns null when no script is loaded or FindProxyForURL returns null; otherwise returns one
	 * array entry for each ';'-separated part of its result.
	 */
	public String[] runAutomaticScript(String url) throws Exception {
		if(this.autoScriptContent == null){
			return null;
		}
		String host = null;
		if (url != null) {
			int startIndex = url.indexOf("://");
			int endIndex = url.indexOf("/", (startIndex == -1) ? 0 : startIndex + 3);
			if (startIndex == -1) {
				if (endIndex == -1) {
					host = url;
				} else {
					host = url.substring(0, endIndex);
				}
			} else {
				if (endIndex == -1) {
					host = url.substring(startIndex + 3);
				} else {
					host = url.substring(startIndex + 3, endIndex);
				}
			}
			endIndex = host.indexOf(":");
			if (endIndex != -1) {
				host = host.substring(0, endIndex);
			}
		}
		// Must be bound before the script runs, because the appended dnsResolve, myIpAddress and
		// shExpMatch call back through "nu".
		this.jsEngine.put("nu", this);
		// Evaluates the whole script again on each call, so its functions are defined in the
		// engine before FindProxyForURL is looked up.
		invokeScript(this.autoScriptContent);
		Invocable invocableEngine = (Invocable) jsEngine;
		Object proxy = invocableEngine.invokeFunction("FindProxyForURL", url, host);
		String[] proxies = (String[]) null;
		if(proxy != null){
			// For "PROXY p1:8080; DIRECT", entry 0 is found at index 0. startIndex is 6 and the
			// length is 13, so the entry becomes substring(6, 13), "p1:8080". " DIRECT" does not
			// start with PROXY, so it is kept as returned.
			proxies = proxy.toString().split(";");
			for (int i=0 ; i<proxies.length  ; i++){
				if(proxies[i].trim().startsWith("PROXY")){
					
					int startIndex = proxy.toString().indexOf(proxies[i]) + 6;
				
					proxies[i] = proxy.toString().substring(startIndex, startIndex + proxies[i].length()-6);
				}
			}
			return proxies;
		}
		
		return proxies;
	}
	/**
	 * load auto-config script
	 * @param url
	 * @return
	 */
	public boolean loadAutoConfigScript(String url)  {
		// Clears the old script first, so any failed load leaves runAutomaticScript returning null
		// rather than using an earlier script.
		this.autoScriptContent = null;
		String content = null;
		InputStream in = null;
		try {
			URL addr = new URL(url);
			URLConnection uc = addr.openConnection();		
			in = new BufferedInputStream(uc.getInputStream());
			int count = 0;
			byte data[] = new byte[1024];
			ArrayList<Byte> datas = new ArrayList<Byte>();
			// Collects every byte read in 1024-byte chunks until end of stream, then copies them
			// into one array.
			while ((count = in.read(data, 0, 1024)) != -1) {
				for (int i=0 ; i<count ; i++){
					datas.add(data[i]);
				}
			}
			byte[] contentBytes = new byte[datas.size()];
			for(int i=0 ; i< datas.size() ; i++){
				contentBytes[i] = datas.get(i).byteValue();
			}
			// Decodes with the platform default charset.
			content = new String(contentBytes);
			in.close();
		} catch (MalformedURLException e) {
			System.out.println("Cannot get proxy auto-config script.");
			this.autoScriptContent = null;
			return false;
		} catch (IOException e) {
			System.out.println("Cannot get proxy auto-config script.");
			this.autoScriptContent = null;
			return false;
		} finally {
			// Runs on every path, including after the close on the success path.
			FileUtility.close(in);
		}
		
		// A script that is empty or only whitespace counts as a failed load. Because the helpers
		// are appended after the script, any function the script declares with the same name is
		// replaced by the helper.
		if(content != null && content.trim().length()>0){
			StringBuilder buffer = new StringBuilder(content);
			buffer.append(dnsResolve);
			buffer.append(myIpAddress);
			buffer.append(isPlainHostName);
			buffer.append(dnsDomainIs);
			buffer.append(dnsDomainLevels);
			buffer.append(localHostOrDomainIs);
			buffer.append(ipCharsToDigits);
			buffer.append(isInNet);
			buffer.append(isResolvable);
			buffer.append(shExpMatch);
			buffer.append(weekdayRange);
			buffer.append(dateRange);
			buffer.append(timeRange);
			this.autoScriptContent = buffer.toString();
			return true;
		} else {
			this.autoScriptContent = null;
			return false;
		}

	}
	public String dnsResolve(String l_host) {
		InetAddress address;
		try {
			address = InetAddress.getByName(l_host);
		} catch (UnknownHostException e) {
			return null;
		}
		if (isHostname(l_host)){
			return address.getHostAddress();
		}
		return l_host;
	}
	private boolean isHostname(String host){
		if(host.indexOf(":") != -1){
			return false;
		}
		char[] ca = host.toCharArray();
        for (char ch : ca) {
            if (!Character.isDigit(ch) && ch != '.') {
                return true;
            }
        }
		return false;
	}
	/**
	 * Returns an empty string when the local host cannot be resolved.
	 */
	public String myIpAddress() {
		InetAddress address;
		try {
			address = InetAddress.getLocalHost();
		} catch (UnknownHostException e) {
			return "";
		}
		return address.getHostAddress();
	}
	/**
	 * Matches a URL against a shell expression using '*' and '?' wildcards.
	 * @param url
	 * @param shExp
	 * @return
	 */
	public boolean shExpMatch(String url, String shExp){
		if (shExp == null || url == null){
			return false;
		}
		// Escapes dots before the wildcards add their own dots, so "*.test.com" becomes
		// ".*\.test\.com" and not a pattern with the new dots escaped. Other characters go into
		// the regex as they are.
		String newPattern = shExp;
		newPattern = newPattern.replaceAll("\\.", "\\\\.");
		newPattern = newPattern.replaceAll("\\*", ".*");
		newPattern = newPattern.replaceAll("\\?", ".");
		return url.matches("^" + newPattern  + "$");
	}
	// proxy auto-config functions appended to the loaded script
	private static String dnsResolve ="\n"
		            		+"function dnsResolve(host) {\n"
		            		+"\treturn nu.dnsResolve(host);\n"
		            		+"}\n";
	/**
	 * Wraps the Java result with String() so the script gets a JavaScript string.
	 */
	private static String myIpAddress = "\n"
									+ "function myIpAddress() {\n"
									+ " var r = nu.myIpAddress(); \n"
									+ " return r != null && r != undefined ? String(r) : null;\n"	
									+ "}\n";	
	/**
	 * True when the host has no dot at all.
	 */
	private static String isPlainHostName = "\n"
		        						+ "function isPlainHostName(host) {\n" 
		        						+ "    var dotIndex = host.indexOf('.');\n"
		        						+ "    return dotIndex == -1;\n"		        		  
		        						+ "}\n";
	private static String dnsDomainIs = "function dnsDomainIs(host, domain) {\n"
		            				+ "    var hostLen = host.length;\n" 
		            				+ "    var domainLen = domain.length;\n"
		            				+ "    return (hostLen >= domainLen &&\n"
                    				+ "            host.lastIndexOf(domain) + domainLen == hostLen);\n" 
                    				+ "}\n";
	private static String dnsDomainLevels = "function dnsDomainLevels(host) {\n"
				                          + "    var segs = host.split('.');\n"
				                          + "    var level = segs.length - 1;\n"
				                          + "    return level;\n"
				                          + "}\n";
	private static String ipCharsToDigits = "function ipCharsToDigits(ipaddrs) {\n"
							              + "    var addrSegs = ipaddrs.split('.');\n"
			  					          + "    var r = (addrSegs[3] & 0xff) | ((addrSegs[2] & 0xff) << 8) |\n"
							              + "                 ((addrSegs[1] & 0xff) << 16) | ((addrSegs[0] & 0xff) << 24) ;\n"
							              + "    return r;\n"
							              + "}\n";
	private static String isInNet = "function isInNet(ipaddr, pattern, maskstr) {\n"
		            			+ "    var ipAddrPattern =  /^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$/; \n"
                       			+ "    var m = ipaddr.match(ipAddrPattern);\n"
                        		+ "    if (m == null) {\n"
                        		+ "        var j_ipaddr = dnsResolve(ipaddr); \n" 
                        		+ "        if (j_ipaddr == null) return false; \n" 
                        		+ "        ipaddr = String(j_ipaddr);\n"
                        		+ "    } else if (m[4] > 255 || m[3] > 255 || \n"
                        		+ "               m[2] > 255 || m[1] > 255) {\n" 
                        		+ "        return false;    // not an IP address\n"
                        		+ "    }\n"
                        		+ "    var hostDigital = ipCharsToDigits(ipaddr);\n" 
                        		+ "    var patternDigital  = ipCharsToDigits(pattern);\n"
                        		+ "    var maskDigital = ipCharsToDigits(maskstr); \n"
                        		+ "    return ((hostDigital & maskDigital) == (patternDigital & maskDigital));\n"
                        		+ "    \n" 
                        		+ "}\n";
	/**
	 * True only when dnsResolve returns a value.
	 */
	private static String isResolvable = "function isResolvable(host) {\n"
		            				 + "    var ip = dnsResolve(host);\n"
		            				 + "     return (ip != null && ip != undefined);\n"  
		            				 + "}\n";
	private static String localHostOrDomainIs = "function localHostOrDomainIs(host, hostdom) {\n"
                              		     + "    if (hostdom.indexOf('.') == 0) {"
                                   		 + "\t\tvar domain = hostdom.substr(1);"
                                   		 + "    \treturn host == domain || host.lastIndexOf(domain) + domain.length == host.length;"
                                   		 + "    } else {"
                                   		 + "    return (host == hostdom) ||\n"
                                   		 + "           (hostdom.lastIndexOf(host + '.', 0) == 0);\n"
                                   		 + "}"
                                   		 + "}\n";
	/**
	 * Delegates to the Java regex-based matcher through the "nu" binding.
	 */
	private static String shExpMatch = "function shExpMatch(url, pattern) {\n"
		                       + "   return nu.shExpMatch(url, pattern);\n"
		                       + "}\n";
	/**
	 * A trailing 'GMT' is dropped from the count and switches to UTC. One argument compares the
	 * hour; two give an inclusive hour range. Four (h, m, h, m) and six (h, m, s, h, m, s) split
	 * at argLen >> 1, which is index 2 or 3; for four, the end seconds are set to 59. Any other
	 * count throws. With GMT, the UTC fields are copied into local-time Dates so all three compare
	 * alike.
	 */
	private static String timeRange = "function timeRange() {\n"
		            		    + "    var argLen = arguments.length;\n"
		            			+ "    if (argLen <= 0) return false;\n"
                    			+ "    var isGMT= false;\n"
                    			+ "    if (arguments[argLen - 1] == 'GMT') {\n"
                      			+ "        isGMT = true;\n" 
                    			+ "        argLen--;\n" 
                    			+ "    }\n"
                    			+ "\t if (argLen <= 0) throw 'timeRange function accepted invalid number of arguments'\n"
                    			+ "    var nowTime = new Date();\n"
                    			+ "    var nowHour = isGMT ? nowTime.getUTCHours() : nowTime.getHours();\n"
                    			+ "\t var fromHour = arguments[0]; \n"
                    			+ "    if (argLen == 1) return (nowHour == fromHour);\n"
                    			+ "    if (argLen == 2) return ((fromHour <= nowHour) && (nowHour <= arguments[1]));\n"
                    			+ "    var fromTime = new Date();\n"
                    			+ "    var toTime = new Date();\n"
                    			+ "    var toIndex = argLen >> 1;\n"
                    			+ "    if (argLen == 6) {\n"
                    			+ "\t\tfromTime.setSeconds(arguments[2]);\n" 
                    			+ " \t\ttoTime.setSeconds(arguments[5]);\n"
                    			+ "\t\tfromTime.setHours(fromHour);\n" 
                    			+ " \t\tfromTime.setMinutes(arguments[1]);\n"
                    			+ "\t\ttoTime.setHours(arguments[toIndex]);\n"
                    			+ "\t\ttoTime.setMinutes(arguments[toIndex + 1]);\n"
                    			+ "\t } else if (argLen == 4) {"
                    			+ "\t\tfromTime.setHours(fromHour);\n"
                    			+ "\t\tfromTime.setMinutes(arguments[1]);\n"
                    			+ "\t\ttoTime.setHours(arguments[toIndex]);\n" 
                    			+ " \t\ttoTime.setMinutes(arguments[toIndex + 1]);\n"
                    			+ "\t\ttoTime.setSeconds(59);\n"
                    			+ "\t } else {"
                    			+ "          throw 'timeRange function accepted invalid number of arguments'\n"
                    			+ "\t } \n"
                    			+ "    if (isGMT) {\n"
                      			+ "        nowTime.setFullYear(nowTime.getUTCFullYear());\n"
                      			+ "        nowTime.setMonth(nowTime.getUTCMonth());\n"
                      			+ "        nowTime.setDate(nowTime.getUTCDate());\n"
                        		+ "        nowTime.setHours(nowTime.getUTCHours());\n"
                        		+ "        nowTime.setMinutes(nowTime.getUTCMinutes());\n"
                        		+ "        nowTime.setSeconds(nowTime.getUTCSeconds());\n"
                        		+ "        fromTime.setFullYear(nowTime.getFullYear(), nowTime.getMonth(), nowTime.getDate());\n"
                        		+ "        toTime.setFullYear(nowTime.getFullYear(), nowTime.getMonth(), nowTime.getDate());\n"
                      			+ "    }\n"
                      			+ "    return (nowTime >= fromTime) && (nowTime <= toTime);\n"
                      			+ "}\n";
	/**
	 * Day names map to 0 to 6, and an unknown or missing first name gives false. When from is
	 * greater than to, the range wraps: "FRI", "MON" gives 5 and 1, which matches Friday through
	 * Monday.
	 */
	private static String weekdayRange = "var weekDays = {'SUN' : 0, 'MON' : 1, 'TUE' : 2, 'WED' : 3, 'THU' : 4, 'FRI' : 5, 'SAT' : 6};\n"
		            			+ "function weekdayRange() {\n"
		            			+ "    var argc = arguments.length;\n"
		            			+ "    if (argc <= 0)\n"
		            			+ "        return false;\n"
		            			+ "    var currentDate = new Date();\n"
		            			+ "    var currentWeekDay;\n"
		            			+ "    if (arguments[argc - 1] == 'GMT') {\n"
		            			+ "\t \t argc--; \n" 
		            			+ "        currentWeekDay = currentDate.getUTCDay();\n"
		            			+ "    } else {\n"
		            			+ "        currentWeekDay = currentDate.getDay();\n"
		            			+ "    }\n"
		            			+ "    var from = argc >= 1 && arguments[0] in weekDays ? weekDays[arguments[0]] : -1;\n"
		            			+ "    var to = argc >= 2 && arguments[1] in weekDays ? weekDays[arguments[1]] : from;\n"
		            			+ "    return (from == -1 || to == -1) ? false\n"
		            			+ "                                    : (from <= to ? (from <= currentWeekDay && currentWeekDay <= to)\n"
		            			+ "                                                  : (from <= currentWeekDay || currentWeekDay <= to));\n"
		            			+ "}\n";
	/**
	 * One argument matches a month name, a day below 32 or a year. With more, the first argc >> 1
	 * arguments narrow Jan 1 00:00:00 and the rest narrow Dec 31 23:59:59 of the current year.
	 * Setting a month the day overflows, such as Jan 31 to FEB, lands in March, so setDate(0)
	 * steps back to the end of February. With two day numbers, as in dateRange(1, 15), both dates
	 * take the current month.
	 */
	private static String dateRange ="var allMonthes = {JAN: 0, FEB: 1, MAR: 2, APR: 3, MAY: 4, JUN: 5, JUL: 6, AUG: 7, SEP: 8, OCT: 9, NOV: 10, DEC: 11};\n"
		                   + " function dateRange() {\n"
		                   + "\t function setDate(d, args, start, limit, totalLen) {\n"
		                   + "\t \tvar monthIgnored = false;\n"
	                       + "    \tfor (var i = start; i < limit; i++) {\n"
	                       + "        \tvar tmp = parseInt(args[i]);\n"
	                       + "        \tif (isNaN(tmp)) {\n"
	                       + "            \tvar month = allMonthes[args[i]];\n"
	                       + "             \td.setMonth(month);\n"
	                       + "             \tif (d.getMonth() != month) d.setDate(0);\n"
	                       + "        \t} else if (tmp < 32) {\n"
	                       + "            \tmonthIgnored = (totalLen <= 2);\n"
	                       + "            \td.setDate(tmp);\n"
	                       + "        \t} else {\n"
	                       + "            \td.setFullYear(tmp);\n"
	                       + "        \t}\n"
	                       + "    \t}\n"
	                       + "\t\treturn monthIgnored;"
	                       + "\t }\n"
	                       + "    var argc = arguments.length;\n"
	                       + "    if (argc <= 0) {\n"
	                       + "        return false;\n"
	                       + "    }\n"
	                       + "    var isGMT = (arguments[argc - 1] == 'GMT');\n"
	                       + "\n"
	                       + "    if (isGMT) {\n"
	                       + "        argc--;\n"
	                       + "    }\n"
	                       + "    var date = new Date();\n"
	                       + "    if (argc == 1) {\n"
	                       + "        var arg = parseInt(arguments[0]);\n"
	                       + "        if (isNaN(arg)) {\n"
	                       + "            return ((isGMT ? date.getUTCMonth() : date.getMonth()) == allMonthes[arguments[0]]);\n"
	                       + "        } else if (arg < 32) {\n"
	                       + "            return ((isGMT ? date.getUTCDate() : date.getDate()) == arg);\n"
	                       + "        } else { \n"
	                       + "            return ((isGMT ? date.getUTCFullYear() : date.getFullYear()) == arg);\n"
	                       + "        }\n"
	                       + "    }\n"
	                       + "    var year = date.getFullYear();\n"
	                       + "    var fromDate, date2;\n"
	                       + "    fromDate = new Date(year,  0,  1,  0,  0,  0);\n"
	                       + "    toDate = new Date(year, 11, 31, 23, 59, 59);\n"
	                       + "    var adjustMonth = setDate(fromDate, arguments, 0, argc >> 1, argc) ;\n"
	                       + "    setDate(toDate, arguments, argc >> 1, argc, argc); \n"
	                       + "    if (adjustMonth) {\n"
	                       + "        fromDate.setMonth(date.getMonth());\n"
	                       + "        toDate.setMonth(date.getMonth());\n"
	                       + "    }\n"
	                       + "    if (isGMT) {\n"
	                       + "        date.setSeconds(date.getUTCSeconds());\n"
	                       + "        date.setMinutes(date.getUTCMinutes());\n"
	                       + "        date.setHours(date.getUTCHours());\n"
	                       + "        date.setDate(date.getUTCDate());\n"
	                       + "        date.setFullYear(date.getUTCFullYear());\n"
	                       + "        date.setMonth(date.getUTCMonth());\n"
	                       + "    }\n"
	                       + "    return ((fromDate <= date) && (date <= toDate));\n"
	                       + "}\n"; 

}
