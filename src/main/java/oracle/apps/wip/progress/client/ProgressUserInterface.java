package oracle.apps.wip.progress.client;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.ewt.lwAWT.LWContainer;

/**
 * <P>
 * When an object implementing the ProgressUserInterface has a status update
 * available from its client, the repaint method is called.
 * This allows the user interface to update itself to reflect the current state.
 * </P>
 */
public class ProgressUserInterface extends LWContainer
                                   implements ProgressListener
{
  /** class Id identification string */
  public static final String RCS_ID = "$Header: ProgressUserInterface.java 120.0 2005/05/24 17:59:23 appldev noship $";

        /**
         * Only invalidates and repaints this container; the
         * flag itself is not stored.
         */
        public void setCancellable(boolean cancellable) {
            // not yet implemented
            invalidate();
            repaint();
        }

        public boolean isCancellable() {
            // not yet implemented
            return false;
        }

        /**
         * The argument must not be null, because the listener is added without a check.
         */
        public void setProgress(Progress progress) {
            // Unregistering from the old progress keeps it from repainting this container after it
            // has been replaced.
            if (this.progress != null)
                this.progress.removeProgressListener(this);
            this.progress = progress;
            progress.addProgressListener(this);
        }

        public Progress getProgress() {
            return progress;
        }

        public void progressChanged(Progress progress) {
            // This only schedules a repaint, and the state is read when painting.
            repaint();
        }

        private Progress progress;




}
