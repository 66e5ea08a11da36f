/*
 * Creates one DataFetcher, FiniteScheduler, Transaction and ExceptionExecutor for a workbench and
 * returns those same instances from its getters, so every caller of one Backend shares each
 * helper.
 */
package oracle.apps.wps.resgantt.client.backend;

import oracle.apps.wps.resgantt.client.ResourceWorkbench;

public class Backend
{
    public static final String RCS_ID = "$Header: Backend.java 120.0 2005/05/24 18:05:40 appldev noship $";
    private  DataFetcher dataFetcher;
    private ExceptionExecutor exceptionExecutor;
    private FiniteScheduler finiteScheduler;
    private Transaction transaction;

    public Backend(ResourceWorkbench workbench)
    {
        // Each helper is built from the workbench alone and gets no reference to the others.
        dataFetcher = new DataFetcher(workbench);
        finiteScheduler = new FiniteScheduler(workbench);
        transaction = new Transaction(workbench);
        exceptionExecutor  = new ExceptionExecutor(workbench);
    }
    public DataFetcher getDataFetcher()
    {
        return dataFetcher;
    }

    public ExceptionExecutor getExceptionExecutor()
    {
        return exceptionExecutor;
    }

    public FiniteScheduler getFiniteScheduler()
    {
        return finiteScheduler;
    }

    public Transaction getTransaction()
    {
        return transaction;
    }
}
