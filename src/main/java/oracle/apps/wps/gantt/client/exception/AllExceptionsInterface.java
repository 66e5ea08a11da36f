/*
 * Shows every job that has exceptions in a name-sorted tree beside a JobExceptionInterface pane,
 * with an Okay button beneath them. openRegion starts an asynchronous fetch through the
 * ExceptionExecutor, and on success updateViewer rebuilds the tree and the key-to-position map.
 * Selection is kept in step both ways: picking a tree item loads that job into the viewer and
 * cancels the tree's own change, while the viewer's _setJob selects the matching item with
 * stopInfiniteLoops raised so the listener ignores it. Closing always passes through the viewer,
 * whose abandonOnDismissal closes this region.
 */
package oracle.apps.wps.gantt.client.exception;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Collator;
import java.util.Hashtable;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wip.util.OverlappingLayout;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.bali.share.sort.Sort;
import oracle.bali.share.sort.StringComparator;
import oracle.bali.share.util.IntegerUtils;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.dTree.DTreeSingleSelection;
import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.tabPanel.TabPanel;

/**
 * A UserInterface object for viewing all of a user's exceptions.  This
 * is the actual user interface that is presented when the user views all
 * his/her exceptions.  It is done in such a way that it can either be
 * put in a window or a frame.
 */
public class AllExceptionsInterface extends AbstractUserInterface
{
    public static final String  RCS_ID  = "$Header: AllExceptionsInterface.java 120.0 2005/05/24 18:01:29 appldev noship $";
    /**
     * Default labels, left non-final so initMessageStrings can overwrite them with dictionary text
     * before createComponents reads them.
     */
    protected String            OKAY_TEXT             = "Okay <u>";
    protected String        JOBS_TEXT             = "Jobs <u>";
    protected String            EXCEPTIONS_TEXT       = "Exceptions <u>";

    // Internal small bits
    private SchedulerWorkbench  workbench;
    private ExceptionExecutor   executor;
    /**
     * True only while _setJob selects a tree item itself, so the selection listener returns early
     * instead of loading the same job back into the viewer.
     */
    private boolean             stopInfiniteLoops;

    /**
     * Right-hand pane; its anonymous subclass forwards busy state, job changes and dismissal back
     * to this interface.
     */
    private JobExceptionInterface viewer;
    private LWButton        okayButton;
    private TabPanel        jobsTab, exceptionsTab;
    private Splitter        splitter;
    private DTree           jobTree;
    private ScrollBox       jobScroll;

    // Images
    private Image           jobImage, rootImage;

    // Data-related information
    private int[]           sort;
    /**
     * Rows from the last fetch, each with the job key at [0] and the job name at [1]; sort holds
     * row indices in name order, so tree position i shows row jobs[sort[i]].
     */
    private Object[][]              jobs;
    /**
     * Maps a job key to the Integer tree position of its row, the inverse of sort.
     */
    private Hashtable               jobsHash;
    /**
     * The single parent node under the root; its child i is the job at sorted position i.
     */
    private DTreeSimpleParent   treestuff;

    /**
     * Constructor.
     * 
     * @param workbench   The owner of this interface.
     *        
     * @param executor  The execution backend for this interface.
     */
    public AllExceptionsInterface(SchedulerWorkbench workbench, ExceptionExecutor executor)
    {
        this.workbench = workbench;
        this.executor = executor;

        // When the workbench reports fake data, the default labels stay.
        if (!workbench.isFakeData())
        {
            initMessageStrings();
        }

        // Must run after initMessageStrings, because the tab titles and button text are read here.
        createComponents();
        createImages();
    }


    public ExceptionExecutor getExecutor()
    {
        return executor;
    }


    private void initMessageStrings()
    {
        MessageDictionary dict = workbench.getUserContext().getMessageDictionary();

	OKAY_TEXT              = dict.getMessageText("FND", "HE_OK");
        JOBS_TEXT              = dict.getMessageText("WPS","JOBS");
        EXCEPTIONS_TEXT        = dict.getMessageText("WPS","EXCEPTIONS");
    }


    /**
     * Shows or hides the busy plane over the contents.
     */
    protected void _setContentsBusy(boolean b)
    {
        // busyPlane is inherited and shares the area of the contents through OverlappingLayout.
        busyPlane.setVisible(b);
    }


    /**
     * Creates all the components of this interface and puts things together.
     */
    protected void createComponents()
    {
        viewer = new JobExceptionInterface(workbench, executor, false)
        {
            public void setRegionLocallyBusy(boolean b)
            {
                // Marks this whole interface busy as well as the viewer itself.
                AllExceptionsInterface.this.setRegionLocallyBusy(b);
                super.setRegionLocallyBusy(b);
            }


            protected void _setJob(JobPrimaryKey primaryKey)
            {
                super._setJob(primaryKey);

                // A null key only clears the viewer; there is no tree item to select.
                if (primaryKey == null)
                {
                    return;
                }

                // Finds the tree position of the job, e.g. names ["B","A"] give sort [1,0], so the
                // key of row 1 ("A") maps to 0.
                Integer soo = (Integer)jobsHash.get(primaryKey);

                if (soo != null)
                {
                    int ii = soo.intValue();
                    DTreeItem item = treestuff.getItem(ii);
                    // Raised around selectItem so the listener's dTreeSelectionChanging returns at
                    // once.
                    stopInfiniteLoops = true;
                    jobTree.getSelection().selectItem(item);
                    stopInfiniteLoops = false;
                }
            }


            public void abandonOnDismissal()
            {
                super.abandonOnDismissal();
                // Uses superCloseRegion rather than closeRegion, because this class's closeRegion
                // calls back into the viewer.
                AllExceptionsInterface.this.superCloseRegion();
            }
        };

        exceptionsTab = new TabPanel();
        exceptionsTab.setOrientation(1);
        exceptionsTab.addPage(EXCEPTIONS_TEXT, viewer);

        jobTree = new DTree();
        jobTree.setSelection(new DTreeSingleSelection());
        jobTree.addSelectionListener(new DTreeSelectionListener()
        {
            public void dTreeSelectionChanging(DTreeSelectionEvent evt)
            {
                if (stopInfiniteLoops)
                    return;
                // Null when the selection is being cleared; the change is then allowed to go
                // ahead.
                DTreeItem item = evt.getNewSelectionRanges().getFirstItem();

                if (item != null)
                {
                    int index = item.getIndex();
                    // Converts the tree position into the row through sort.
                    JobPrimaryKey key = (JobPrimaryKey)jobs[sort[index]][0];

                    // Skips reloading the job already shown; in every non-null case the tree's
                    // change is cancelled afterwards, leaving the visible selection to _setJob.
                    if (!key.equals(viewer.getJob()))
                    {
                        viewer.setJob(key);
                    }

                    ((Cancelable) evt).cancel();
                }
            }


            public void dTreeSelectionChanged(DTreeSelectionEvent evt)
            {
                // Nothing to do: we've adjusted the data before any
                // change has been applied.
            }
        });

        jobScroll = new ScrollBox(jobTree, 0, 0);
        jobsTab = new TabPanel();
        jobsTab.addPage(JOBS_TEXT, jobScroll);
        jobsTab.setOrientation(1);

        splitter = new Splitter(jobsTab, exceptionsTab, false);
        splitter.setContinuousLayout(false);
        splitter.setSizeRatio(0.3);

        okayButton = new LWButton(OKAY_TEXT);
        okayButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Goes through this class's closeRegion, so the viewer closes first and then
                // closes this region.
                AllExceptionsInterface.this.closeRegion();
            }
        });

        LWContainer buttons = new LWContainer();
        buttons.setLayout(new BorderLayout());
        // An empty component takes the centre so the button sits at the east edge.
        buttons.add(new LWComponent(), BorderLayout.CENTER);
        buttons.add(okayButton, BorderLayout.EAST);

        LWContainer contents = new LWContainer();
        contents.setLayout(new BorderLayout());
        contents.add(splitter, BorderLayout.CENTER);
        contents.add(buttons, BorderLayout.SOUTH);

        // busyPlane and contents occupy the same area; _setContentsBusy toggles the plane over
        // them.
        setLayout(new OverlappingLayout());
        add(busyPlane);
        add(contents);
    }


    /**
     * Creates the images used by this class.
     */
    protected void createImages()
    {
        // Images for the job leaves and the root node of the tree.
        jobImage = workbench.getAppletContextSupplier()._getImage("wpjob.gif");
        rootImage = workbench.getAppletContextSupplier()._getImage("wpsched.gif");
    }


    /**
     * Fetches all jobs with exceptions and fills the job tree once they
     * have arrived.
     */
    protected void updateWindow()
    {
        // Cleared in the listener once the fetch completes, on success and on failure.
        setRegionLocallyBusy(true);

        // Reserve some space to record all the jobs.
        final Object[][][] jobs = new Object[1][][];

        // The one-element array is an out-parameter the fetcher fills; jobs[0] is read only after
        // the progress reports completion.
        Progress pro = executor.getAllJobsWithExceptions(jobs);
        pro.addProgressListener(new ProgressListener()
        {
            public void progressChanged(Progress changedProgress)
            {
                if (changedProgress.isCompleted())
                {
                    // Success rebuilds the tree; on failure the error is shown and the region is
                    // removed through superCloseRegion, bypassing the viewer.
                    if (changedProgress.getThrowable() == null)
                    {
                        updateViewer(jobs[0]);
                    }
                    else
                    {
                        workbench.getExceptionHandler().displayException(
                            true,
                            changedProgress.getThrowable());
                        superCloseRegion(); // Remove the window.
                    }

                    setRegionLocallyBusy(false);

                }
            }
        });

        // Also shows the fetch's progress in the workbench status bar.
        workbench.setStatusBarProgress(pro, false);
    }


    /**
     * Rebuilds the job tree from the fetched jobs, sorted by name.
     *
     * @param jobs rows of job key and job name
     */
    private void updateViewer(final Object[][] jobs)
    {
        // A fresh root each time; the previous tree is replaced only at setRoot.
        DTreeSimpleRoot root = new DTreeSimpleRoot();
        treestuff = new DTreeSimpleParent(JOBS_TEXT, rootImage);
        root.addItem(treestuff);
        treestuff.setExpanded(true);

        // Stored before sort and jobsHash are rebuilt; the selection listener reads all three.
        this.jobs = jobs;

        // The viewer is cancelled and emptied because its job may not appear in the new list.
        viewer.cancel();
        viewer.setJob(null);

        String[] nameOfTheTree = new String[jobs.length];

        for (int i = 0; i < nameOfTheTree.length; i++)
        {
            nameOfTheTree[i] = (String)jobs[i][1];
        }

        // Take this item and sort it.
        StringComparator sc = new StringComparator(Collator.getInstance());
        // Returns a permutation of row indices and leaves the names in place: names
        // ["Pump","Axle","Gear"] give sort [1,2,0], so the tree shows Axle, Gear, Pump.
        sort = Sort.indirectQSort(nameOfTheTree, nameOfTheTree.length, sc);

        jobsHash = new Hashtable();

        // If a key occurs twice, the later sorted position overwrites the earlier one.
        for (int i = 0; i < jobs.length; i++)
        {
            // Maps each job key to its position in the sorted tree.
            jobsHash.put(jobs[sort[i]][0], IntegerUtils.getInteger(i));
        }


        for (int i = 0; i < jobs.length; i++)
        {
            // This is sorted.
            DTreeSimpleChild treeItem =
                new DTreeSimpleChild((String)jobs[sort[i]][1], jobImage);
            // Inserting at index i keeps each child's index equal to its sorted position, which
            // both the listener and _setJob rely on.
            treestuff.addItem(treeItem, i);
        }

        jobTree.setRoot(root);
    }


    public void openRegion()
    {
        // Repaints stay frozen across opening, starting the fetch and layout; the tree itself
        // fills in later, when the fetch completes.
        freezeRepaints();
        super.openRegion();
        viewer.openRegion();
        // Runs on every open, so the job list is refetched each time the region is shown.
        updateWindow();
        doLayout();
        setRegionVisible(true);
        unfreezeRepaints();
    }


    /**
     * Closes this region through the superclass implementation.
     */
    protected void superCloseRegion()
    {
        // Lets the viewer's dismissal and the fetch-failure path close this region without
        // re-entering the overridden closeRegion.
        super.closeRegion();
    }


    public void closeRegion()
    {
        // Only the viewer is closed here; its abandonOnDismissal then calls superCloseRegion.
        viewer.closeRegion();

        // The viewer closes this region through abandonOnDismissal().
    }


    public void setRegionVisible(boolean bob)
    {
        super.setRegionVisible(bob);
    }
}
