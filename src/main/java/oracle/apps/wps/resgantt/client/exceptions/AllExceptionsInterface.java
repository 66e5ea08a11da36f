/*
 * Shows every job that has exceptions as a tree on the left of a splitter, with a
 * JobExceptionUserInterface on the right and an Okay button below. openRegion opens the viewer and
 * calls updateWindow, which fetches the job list through the backend's exception executor. When
 * the progress object reports completion without a throwable, updateViewer rebuilds the tree in
 * name order. Picking a tree item loads that job into the viewer, and setting a job in the viewer
 * selects its tree item; the stopInfiniteLoops flag keeps these two paths from triggering each
 * other.
 */
package oracle.apps.wps.resgantt.client.exceptions;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Collator;
import java.util.Hashtable;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wip.util.OverlappingLayout;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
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
 *  This class implements the content portion of an AllExceptions user interface
 */
public class AllExceptionsInterface extends AbstractUserInterface
{
    public final static String RCS_ID = "$Header: AllExceptionsInterface.java 120.0 2005/05/24 17:46:56 devuser noship $";

    /**
     * Default labels, kept only when the workbench reports fake data; otherwise initMessageStrings
     * replaces them.
     */
    protected String OKAY_TEXT = "Okay <u>";
    protected String JOBS_TEXT = "Jobs <u>";
    protected String EXCEPTIONS_TEXT = "Exceptions <u>";

    private ResourceWorkbench workbench;
    /**
     * True only while the viewer's _setJob override selects a tree item, so that the selection
     * listener returns early instead of loading the job again.
     */
    private boolean stopInfiniteLoops;

    private JobExceptionUserInterface viewer;

    private LWButton okayButton;
    private TabPanel jobsTab;
    private TabPanel exceptionsTab;

    private Splitter splitter;
    private DTree jobTree;
    private ScrollBox jobScroll;
    private Image jobImage;
    private Image rootImage;

    /**
     * sort[i] is the row in jobs of the i-th job in name order, and tree child i shows
     * jobs[sort[i]].
     */
    private int[] sort;
    /**
     * Each row holds a Long job id at index 0 and a String job name at index 1, as the casts in
     * this class require.
     */
    private Object[][] jobs;
    /**
     * Maps a job id (Long) to its position in name order, which is also its child index under
     * treestuff.
     */
    private Hashtable jobsHash;
    private DTreeSimpleParent treestuff;

    public AllExceptionsInterface(ResourceWorkbench workbench)
    {
        this.workbench = workbench;
        // The labels must be loaded before createComponents, because the button and tabs read them
        // when they are built.
        if (!workbench.isFakeData())
            initMessageStrings();
        createComponents();
        createImages();
    }

    private void initMessageStrings()
    {
        MessageDictionary md = workbench.getUserContext().getMessageDictionary();
        OKAY_TEXT = md.getMessageText("FND", "HE_OK");
        JOBS_TEXT = md.getMessageText("WPS", "JOBS");
        EXCEPTIONS_TEXT = md.getMessageText("WPS", "EXCEPTIONS");
    }

    protected void _setContentsBusy(boolean busy)
    {
    	// Only the busy plane under the main area is toggled; the window's setRegionParentBusy
    	// pairs this with its own lock.
    	busyPlane.setVisible(busy);
    }

    protected void createComponents()
    {
        // The anonymous viewer keeps this region's busy state and tree selection in step with the
        // viewer.
        viewer = new JobExceptionUserInterface(workbench)
        {
            public void setRegionLocallyBusy(boolean yesno)
            {
                AllExceptionsInterface.this.setRegionLocallyBusy(yesno);
                super.setRegionLocallyBusy(yesno);
            }

            protected void _setJob(long job)
            {
                super._setJob(job);

                // _setJob may be called before any jobs have been loaded
                if (AllExceptionsInterface.this.jobsHash == null)
                    return; 

                // A job that is missing from the current list gives null and leaves the tree
                // selection unchanged.
                Integer index = (Integer)(AllExceptionsInterface.this.jobsHash.get(new Long(job)));

                if (index != null)
                {
                    int junk = index.intValue();

                    // A sorted position can be used directly as a child index, because
                    // updateViewer inserted child i at index i.
                    DTreeItem item = AllExceptionsInterface.this.treestuff.getItem(junk);
                    // Without the flag, this selection would reach the listener, call
                    // viewer.setJob and refetch, which would re-enter this method.
                    AllExceptionsInterface.this.stopInfiniteLoops = true;
                    AllExceptionsInterface.this.jobTree.getSelection().selectItem(item);
                    AllExceptionsInterface.this.stopInfiniteLoops = false;
                }
            }

            public void abandonOnDismissal()
            {
                super.abandonOnDismissal();
                // Closes this region directly, skipping closeRegion, which would only forward to
                // the viewer again.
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
            // Hands the chosen job to the viewer and then cancels the event, so the click itself
            // never changes the tree selection.
            public void dTreeSelectionChanging(DTreeSelectionEvent dtse)
            {
                if (stopInfiniteLoops)
                    return;

                Debug.println("Selection changing...", 2, workbench.getDebugMessageLevel());

                DTreeItem item = dtse.getNewSelectionRanges().getFirstItem();
                if (item != null)
                {
                    int index = item.getIndex();

                    // The child index is a sorted position, so sort maps it back to a row; for
                    // names {"B","A"}, sort is {1,0} and clicking child 0 ("A") reads jobs[1].
                    long job = ((Long)jobs[sort[index]][0]).longValue();
                    // Clicking the job that is already shown does not fetch it again.
                    if (job != viewer.getJob())
                    {
                        viewer.setJob(job, (String)jobs[sort[index]][1]);
                        Debug.println("Job: " + (String)jobs[sort[index]][1], 2, workbench.getDebugMessageLevel());
                        viewer.fetchAndSetExceptions(job);
                    }

                    Cancelable cancelable = (Cancelable)dtse;
                    cancelable.cancel();
                }
            }

            public void dTreeSelectionChanged(DTreeSelectionEvent dtse)
            {
                // never called because we use a dTreeSelectionChanging
                // listener
            }

        });
        jobScroll = new ScrollBox(jobTree, 0, 0);

        jobsTab = new TabPanel();
        jobsTab.addPage(JOBS_TEXT, jobScroll);
        jobsTab.setOrientation(1);

        splitter = new Splitter(jobsTab, exceptionsTab, false);
        splitter.setContinuousLayout(false);
        // The jobs pane gets 30% of the splitter.
        splitter.setSizeRatio(0.30);

        // create Okay buttons
        okayButton = new LWButton(OKAY_TEXT);

        // wire up the listeners
        okayButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                closeRegion();
            }
        });

        LWContainer okayArea = new LWContainer();
        okayArea.setLayout(new BorderLayout());
        // An empty filler takes the centre so the button sits at the right edge.
        okayArea.add(new LWComponent(), BorderLayout.CENTER);
        okayArea.add(okayButton, BorderLayout.EAST);

        LWContainer mainArea = new LWContainer();
        mainArea.setLayout(new BorderLayout());
        mainArea.add(splitter, BorderLayout.CENTER);
        mainArea.add(okayArea, BorderLayout.SOUTH);

        // switch to OverlappingLayout for busyPlane
        setLayout(new OverlappingLayout());

        // we add busyPlane first so it is underneath other controls
        add(busyPlane);
        add(mainArea);
    }

    protected void createImages()
    {
        jobImage = workbench.getAppletContextSupplier()._getImage("wpjob.gif");
        rootImage = workbench.getAppletContextSupplier()._getImage("wpsched.gif");
    }

    protected void updateWindow()
    {
        // A final one-element holder, so the anonymous listener can read a result that is assigned
        // inside the try block.
        final Object[][][] results = { null };
        // The busy state is cleared only in the listener, once progress completes.
        setRegionLocallyBusy(true);
    
        // fetch data
        ProgressImpl pi = new ProgressImpl(0);
        
        try
        {
            // If this call throws, only a debug line is written and results[0] stays null.
            results[0] = workbench.getBackend().getExceptionExecutor().getAllJobsWithExceptions(pi);
        }
        catch(Exception ex)
        {
            Debug.println("Exception happens when fetching all job with exceptions.", 0, workbench.getDebugMessageLevel());
        }

        // create a listener for the progress bean
        ProgressListener pl = new ProgressListener()
        {
            public void progressChanged(Progress progress)
            {
                if(progress.isCompleted())
                {
                    // Update the table with now available data if completed without exception
                    if (progress.getThrowable() == null)
                        updateViewer(results[0]);
                    else // Display exception
                    {
                        // On failure the exception is shown and the whole region is closed instead
                        // of being filled.
                        workbench.getExceptionHandler().displayException(true, progress.getThrowable());
                        superCloseRegion();
                    }

                    // Busy is cleared after both the success path and the failure path.
                    setRegionLocallyBusy(false);
                }
            }
        };

        // assign the listener to the progress bean
        pi.addProgressListener(pl);

        // display progress in status bar
        workbench.setStatusBarProgress(pi, false);
    }

    /**
     * Rebuilds the whole tree from results and resets the viewer, so no job from an earlier list
     * stays selected or shown.
     */
    private void updateViewer(Object[][] results)
    {
        Debug.println("Updating viewer...", 2, workbench.getDebugMessageLevel());

        setRegionLocallyBusy(true);
        DTreeSimpleRoot root = new DTreeSimpleRoot();
        treestuff = new DTreeSimpleParent(JOBS_TEXT, rootImage);
        root.addItem(treestuff);
        treestuff.setExpanded(true);

        jobs = results;
        viewer.setJob(-1, "");

        // Sort the results in memory by job name.

        String[] names = new String[jobs.length];
        for (int i = 0; i < names.length; i++)
        {
            names[i] = (String)jobs[i][1];
            Debug.println("Job name : " + names[i], 2, workbench.getDebugMessageLevel());
        }
        
        StringComparator sc = new StringComparator(Collator.getInstance());
        // indirectQSort leaves names unchanged and returns a permutation in the collator order of
        // the default locale.
        sort = Sort.indirectQSort(names, names.length, sc);

        jobsHash = new Hashtable();
        {
            for (int i = 0; i < jobs.length; i++)
            {
                // If a job id occurs twice, the later sorted position overwrites the earlier one.
                jobsHash.put(jobs[sort[i]][0], IntegerUtils.getInteger(i));
            }
        }

        for (int i = 0; i < jobs.length; i++)
        {
            DTreeSimpleChild child = new DTreeSimpleChild((String)jobs[sort[i]][1], jobImage);
            // Children are inserted in sorted order, which keeps child index equal to the position
            // used by jobsHash.
            treestuff.addItem(child, i);
        }

        // The complete new root replaces the old tree in one step.
        jobTree.setRoot(root);
        repaint();
        setRegionLocallyBusy(false);
    }

    public void openRegion()
    {
        // freeze painting while the region is being set up
        freezeRepaints();
        
        super.openRegion();

        viewer.openRegion();
        
        // The fetch starts only after the viewer is open, because the results are loaded into it.
        updateWindow();

        // lay out the components again because this may not be done elsewhere
        doLayout();
        
        setRegionVisible(true);
        
        unfreezeRepaints();
    }

    protected void superCloseRegion()
    {
        // Closes this region itself, unlike the overridden closeRegion; it is used by the viewer's
        // dismissal override and after a failed fetch.
        super.closeRegion();
    }

    public void closeRegion()
    {
        // Only the viewer is closed here; this region closes when superCloseRegion is reached.
        viewer.closeRegion();
    }
    
    public void setRegionVisible(boolean yesno)
    {
        super.setRegionVisible(yesno);
    }
}
