/*
 * Callbacks a Lov uses: getCount for the total, prepareData for a row range, then apply or close.
 */
package oracle.apps.wip.util;

import oracle.apps.wip.userInterface.client.Executor;

public interface LovExecutor extends Executor
{
    void setLov(Lov lov);
    // sent by the Lov
    void prepareData(String findString, int startRow, int endRow);
    void apply(int selectedRow);
    void close();

    int getCount(String findString);


    static final String RCS_ID = "$Header: LovExecutor.java 120.0 2005/05/27 09:49:33 appldev noship $";
}
