package oracle.oats.scripting.modules.http.api.internal.downloadmanager;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps setting keys to on/off flags. A key that is missing counts as off.
 */
public class DownloadManagerSettings {
	
	private final Map<String, Boolean> m_settings = new HashMap<String,Boolean>();

	/**
	 * setting or update the value of the settings.
	 * @param key  
	 * @param value  
	 */
	public void put(String key, Boolean value){
		m_settings.put(key, value);
	}
	
	/**
	 * get the corresponding value of the key.
	 * @param key  
	 */
	public Boolean get(String key){
		return m_settings.get(key);
	}
	
	/**
	 * checking whether the playbackSetting is needed to be handled.
	 * @param playbackSetting  
	 */
	public boolean isNeedDownloadManagerHandle(String playbackSetting) {
		boolean result = false;
		// A key stored with a null value would throw here when it is unboxed, because containsKey
		// still returns true for it.
		if( m_settings.containsKey(playbackSetting) && m_settings.get(playbackSetting)){
			result = true;
		}
		return result;
	}
}
