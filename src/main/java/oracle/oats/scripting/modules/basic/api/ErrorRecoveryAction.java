/*
 * Lists the recovery choices an IErrorHandler returns, including two report-and-continue
 * spellings.
 */
package oracle.oats.scripting.modules.basic.api;

public enum ErrorRecoveryAction
{
	Fail, 
	Warn, 
	Ignore, 
	Reporterrorandcontinue, 
	ReportErrorAndContinue, 
	Pause
}
