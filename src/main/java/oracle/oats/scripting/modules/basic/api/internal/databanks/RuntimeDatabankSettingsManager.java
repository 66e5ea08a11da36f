/*
 * Builds the DataBankInfo that describes a dynamic databank, and converts a settings string into
 * DatabankOptions. createDynamicDatabankInfo fills in fixed defaults first, then copies only those
 * options that are set, so unset values keep whatever DataBankInfo already holds.
 */
package oracle.oats.scripting.modules.basic.api.internal.databanks;

import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.client.databank.DbOptionsHelper;

/**
 * Class used for Creating a DatabankInfo object and performing validation of Databank Settings
 */
public class RuntimeDatabankSettingsManager{

	/**
	 * Creates a DataBankInfo object for Dynamic Databanks
	 * @param databankAlias - The String alias given to the Databank. By default an alias will be the filename less the extension
	 * @param databankFilePath - The full file path including the extension 
	 * @param options - Optional DatabankOptions setting the default behavior for the iterator of the databank. 
	 * @param validatedDatabankSettings - Optional settings that support Runtime changing of Databank settings 
	 * @return - A DataBankInfo object required for creating a Dynamic Databank Standalone Databank Context Session 
	 */
	public static DataBankInfo createDynamicDatabankInfo(
			String databankAlias,
			String databankFilePath,
			DatabankOptions options,
			String validatedDatabankSettings){

			DataBankInfo dbInfo = new DataBankInfo();
			String recIndex = null;
			dbInfo.setAlias(databankAlias);
			dbInfo.setDatabankFileName(databankFilePath);
			// Fixed defaults: the file is read by absolute path rather than as an asset, ten
			// records are fetched at a time, and cp1252 is the character set.
			dbInfo.setFromAsset(false);
			dbInfo.setFetchCount(10);
			dbInfo.setUseAbsolutePath(true);
			dbInfo.setCharset("cp1252");
			dbInfo.setDatabankSettingsString(validatedDatabankSettings);


			if(options==null){
				return dbInfo;
			}
			// Set user defined databank options
			if(options.getLoopingMode()!=null){
				dbInfo.setLoopingMode(options.getLoopingMode());
			}
			if(options.getSelectionMode()!=null){
				dbInfo.setSelectionMode(options.getSelectionMode());
			}
			if(options.getNextAdvanceBy()!=null){
				dbInfo.setAdvanceBy(options.getNextAdvanceBy());
			}
			// A seed of 0 is treated as unset, so a seed of 0 can never be set explicitly here.
			if(options.getSeed()!=0){
				dbInfo.setSeedValue(options.getSeed());
			}
			if(options.getUsageMode()!=null){
				dbInfo.setUsageMode(options.getUsageMode());
			}
			// Range bounds are copied only when ranges are enabled, and a bound of 0 is skipped
			// like any other unset value.
			if(options.isUseRange()){
				dbInfo.useRange(options.isUseRange());
				if(options.getRangeMaximum()!=0){
					dbInfo.setRangeMaximum(options.getRangeMaximum());
				}
				if(options.getRangeMinimum()!=0){
					dbInfo.setRangeMinimum(options.getRangeMinimum());
				}
			}
			// The start index is turned into text and parsed back; a negative value is raised to
			// 1, so -3 becomes record 1 while 5 stays 5.
			if(options.getStartIndex()!=0){
				recIndex = String.valueOf(options.getStartIndex());

				int recordIndex = 1;
				if(recIndex!=null){
					try{
						recordIndex = Integer.parseInt(recIndex);
						if(recordIndex<=0){
							recordIndex = 1;
						}
					}catch(Exception e){
						//Ignore exception, set recordIndex = 1
					}
				}

				dbInfo.setDatabankRecordIndex(recordIndex);

			}
			return dbInfo;
	}

	/**
	 * Converts a running Databank Settings string into a DatabankOptions object, this is a convenience method
	 * @param dbOptsString - The databank settings string to convert i.e. look='sequential' select='onetimeuse', advanceby='2' 
	 * @return - The mapped DatabankOptions object
	 * @throws Exception
	 */
	public static DatabankOptions stringToImprovedDbOptions(String dbOptsString)throws Exception{
		// Parsing is left entirely to DbOptionsHelper, and its exceptions propagate unchanged.
		DatabankOptions dbOptions = DbOptionsHelper.stringToImprovedDBOptions(dbOptsString);
		return dbOptions;

	}
}
