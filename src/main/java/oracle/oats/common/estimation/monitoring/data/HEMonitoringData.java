/*
 * Holds one monitoring record: the inherited record id and item list, plus a vuid and a record
 * type. toString renders the record as one comma-separated line: the id, then each item's text,
 * then the record type.
 */
package oracle.oats.common.estimation.monitoring.data;

/**
 * This class defines the monitoring data.
 *
 */
public class HEMonitoringData extends MonitoringData
{
	private String vuId;
	private RecordType m_recordType;

	//ordinal start from 0
	public enum RecordType {
		Initialize, Run, Finish;
	}

	public HEMonitoringData(){
	}

	public void setRecordType( RecordType recordType ){
		this.m_recordType = recordType;
	}
	
	/**
	 * Matches the exact, case-sensitive constant name, so any other text such as "run" leaves the
	 * type null; a null argument throws NullPointerException on equals.
	 */
	public void setRecordType( String recordType ){
		if(recordType.equals(RecordType.Initialize.name())){
			this.m_recordType = RecordType.Initialize;
		}else if(recordType.equals(RecordType.Run.name())) {
			this.m_recordType = RecordType.Run;
		}else if(recordType.equals(RecordType.Finish.name())) {
			this.m_recordType = RecordType.Finish;
		}else{
			this.m_recordType = null;
		}
	}
	
	public RecordType getRecordType(){
		return this.m_recordType;
	}

	public String getVuId() {
		return vuId;
	}

	public void setVuId(String vuId) {
		this.vuId = vuId;
	}

	/**
	 * Example: id R1 with HEMonitoringItem entries CPUTIME:5 and MEMORY:7 and type Run gives
	 * R1,CPUTIME:5,MEMORY:7,Run; a null record type throws NullPointerException here.
	 */
	public String toString(){
		StringBuilder sb = new StringBuilder();
		String comma = ",";
		sb.append(getRecordID());
		sb.append(comma);
		for(MonitoringItem item:getItemList()){
			sb.append(item.toString());
			sb.append(comma);
		}
		sb.append(m_recordType.toString());
		return sb.toString();
	}
}
