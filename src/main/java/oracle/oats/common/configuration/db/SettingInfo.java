package oracle.oats.common.configuration.db;

import oracle.oats.services.SettingsManager.ISettingData;
import oracle.oats.services.SettingsManager.SettingsManagerUtil;

/**
 * Holds one setting as a full name and data, with a short name taken once from
 * SettingsManagerUtil.getKey at construction. setData changes only the data, so the full and short
 * names stay fixed for the object's life.
 */
class SettingInfo implements ISettingData {

	static final long serialVersionUID = 498967904029330004L;

	private String m_fullName;
	private String m_data;
	private String m_shortName;

	public SettingInfo(String fullName, String data) {
		this.m_fullName = fullName;
		this.m_data = data;
		this.m_shortName = SettingsManagerUtil.getKey(m_fullName);
	}

	@Override
	public String getData() {
		return m_data;
	}
    
    @Override
    public String getFullName() {
        return m_fullName;
    }
	
    @Override
	public String getShortName() {
		return m_shortName;
	}

	public void setData(String data) {
		this.m_data = data;
	}

}
