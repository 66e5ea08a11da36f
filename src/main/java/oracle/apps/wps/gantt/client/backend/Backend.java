/*
 * Creates one of each backend helper up front, all bound to the same workbench, and hands them out
 * through getters. Each getter returns the instance made in the constructor, so callers share one
 * helper of each kind for the life of the Backend.
 */
package oracle.apps.wps.gantt.client.backend;

import oracle.apps.wps.gantt.client.SchedulerWorkbench;

// ----------
/** This you need to talk to the Scheduler backend */
public class Backend
{
  public static final String RCS_ID="$Header: Backend.java 120.0 2005/05/24 18:10:28 builder noship $";

  private ExceptionFetcher  exceptionFetcher;
  private FiniteScheduler   finiteScheduler;
  private Transaction       transaction;
  private TreeDataFetcher   treeDataFetcher;
  private Filter            filter;
  private Debug             debug;

  // ----------
  /** Constructs A Backend. */
  public Backend( SchedulerWorkbench workbench )
  {
    this.exceptionFetcher = new ExceptionFetcher( workbench );
    this.finiteScheduler  = new FiniteScheduler( workbench );
    this.transaction      = new Transaction( workbench );
    this.treeDataFetcher  = new TreeDataFetcher( workbench );
    this.filter           = new Filter( workbench );
    this.debug            = new Debug( workbench );
  }

  /**
   * Getters never create or replace helpers; the fields are set only in the constructor.
   */
  public Debug             getDebug()             { return this.debug;            } 
  public ExceptionFetcher  getExceptionFetcher()  { return this.exceptionFetcher; }
  public FiniteScheduler   getFiniteScheduler()   { return this.finiteScheduler;  }
  public Transaction       getTransaction()       { return this.transaction;      }
  public TreeDataFetcher   getTreeDataFetcher()   { return this.treeDataFetcher;  }
  public Filter            getFilter()            { return this.filter;            }
}
