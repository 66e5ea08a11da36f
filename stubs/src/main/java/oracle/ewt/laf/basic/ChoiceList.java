// Stands in for oracle.ewt.laf.basic.ChoiceList, a class of the forms client runtime and its widget toolkit (outside code: the forms server hands
// it to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.ewt.laf.basic;

public class ChoiceList extends oracle.ewt.lwAWT.LWList
{
}
