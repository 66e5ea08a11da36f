/*
 * Attaches one shared listener object to every AWT component in the observed windows and relays
 * each event it receives to whichever listener is set in the matching AwtListenerMgr field.
 * Installation starts from Context's list of windows, then walks each component tree depth-first,
 * one event type at a time. Each hook is removed before it is added, so a repeat walk leaves a
 * single registration. New windows arrive through windowCreated, and the container hook catches
 * children added or removed later, which are hooked or unhooked in turn. Walks run on the Swing
 * event thread, or inline when the caller is already there or holds the AWT tree lock.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import oracle.oats.scripting.modules.applet2.helper.Context;

/**
 * The AwtListenerMgr fields are read on every event and on every install pass. Setting or clearing
 * one changes what is forwarded at once, but which hooks exist only changes on a later install or
 * remove pass.
 */
class CompositeAwtEventListener implements WindowObserverListener,
        ActionListener,
        AdjustmentListener,
        ComponentListener,
        ContainerListener,
        FocusListener,
        ItemListener,
        KeyListener,
        MouseListener,
        TextListener,
        WindowListener {

    /**
     * Builds an instance with nothing installed and no reflection arrays set up; the reflective
     * hooks need initializeReflection to run before any walk uses them.
     */
    public CompositeAwtEventListener() {
        this(false);
    }

    /**
     * With true, the order matters: the reflection arrays must exist before the first walk reads
     * them, and the observer is registered only after the existing windows are hooked. With false
     * the object stays inert until a caller does these steps itself.
     */
    public CompositeAwtEventListener(boolean bInitialize) {
        if (bInitialize) {
            initializeReflection();
            installListeners();
            AwtObserver.addWindowObserverListener(this);
        }
    }

    /**
     * Inside the anonymous Runnables below, this means the Runnable, so they call getThis to pass
     * the enclosing listener. Removal then matches the same instance that was added.
     */
    public CompositeAwtEventListener getThis() {
        return this;
    }

    /**
     * Hooks every window in the observer's list with all event types; a null list does nothing.
     * Waiting on the event thread while holding the tree lock could deadlock if the event thread
     * needs that lock. In that case, and on the event thread itself, the walk runs inline.
     */
    protected void installListeners() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Window[] currentWindows = Context.getObserver().getAllWindows();
                if (currentWindows != null) {
                    for (int i = 0; i < currentWindows.length; i++) {
                        installListeners(currentWindows[i]);
                    }
                }
            }
        };
        boolean bHoldTreeLock = false;
        Object treeLock = ObserverUtil.getAwtTreeLock();
        if (treeLock != null && Thread.holdsLock(treeLock)) {
            bHoldTreeLock = true;
        }
        if (!SwingUtilities.isEventDispatchThread() && !bHoldTreeLock) {
            try {
                // An interruption keeps the thread's interrupt status, and an exception inside r is
                // passed on to the caller.
                SwingUtilities.invokeAndWait(r);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (InvocationTargetException ex) {
                throw new RuntimeException(ex.getCause());
            }
        } else {
            r.run();
        }
    }

    /**
     * Same dispatch and error handling as the all-types version, but each window tree gets only
     * the one given event type.
     */
    protected void installListeners(final EventId eventId) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Window[] currentWindows = Context.getObserver().getAllWindows();
                if (currentWindows != null) {
                    for (int i = 0; i < currentWindows.length; i++) {
                        installListeners(currentWindows[i], eventId);
                    }
                }
            }
        };
        boolean bHoldTreeLock = false;
        Object treeLock = ObserverUtil.getAwtTreeLock();
        if (treeLock != null && Thread.holdsLock(treeLock)) {
            bHoldTreeLock = true;
        }
        if (!SwingUtilities.isEventDispatchThread() && !bHoldTreeLock) {
            try {
                SwingUtilities.invokeAndWait(r);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (InvocationTargetException ex) {
                throw new RuntimeException(ex.getCause());
            }
        } else {
            r.run();
        }
    }

    /**
     * Container and focus hooks go on unconditionally, and componentAdded and componentRemoved
     * depend on the container hook to keep following tree changes. The other types are hooked only
     * while the matching manager field is non-null.
     */
    protected void installListeners(final Component c) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                installListeners(c, EventId.CONTAINER);
                installListeners(c, EventId.FOCUS);
                // Example: with only mouseListener set in the manager, c's subtree is walked three
                // times: for container, focus and mouse.
                if (AwtListenerMgr.componentListener != null) {
                    installListeners(c, EventId.COMPONENT);
                }
                if (AwtListenerMgr.keyListener != null) {
                    installListeners(c, EventId.KEY);
                }
                if (AwtListenerMgr.mouseListener != null) {
                    installListeners(c, EventId.MOUSE);
                }
                if (AwtListenerMgr.windowListener != null) {
                    installListeners(c, EventId.WINDOW);
                }
                if (AwtListenerMgr.actionListener != null) {
                    installListeners(c, EventId.ACTION);
                }
                if (AwtListenerMgr.adjustmentListener != null) {
                    installListeners(c, EventId.ADJUSTMENT);
                }
                if (AwtListenerMgr.itemListener != null) {
                    installListeners(c, EventId.ITEM);
                }
                if (AwtListenerMgr.textListener != null) {
                    installListeners(c, EventId.TEXT);
                }
            }
        };
        boolean bHoldTreeLock = false;
        Object treeLock = ObserverUtil.getAwtTreeLock();
        if (treeLock != null && Thread.holdsLock(treeLock)) {
            bHoldTreeLock = true;
        }
        // Unlike the window-level versions, an interruption or an exception thrown by r is dropped
        // here, and the caller returns normally.
        if (!SwingUtilities.isEventDispatchThread() && !bHoldTreeLock) {
            try {
                SwingUtilities.invokeAndWait(r);
            } catch (InterruptedException e) {
            } catch (InvocationTargetException ex) {
            }
        } else {
            r.run();
        }
    }

    /**
     * Hooks eventId on c if InstallListenerPermissions allows it, then recurses into every child.
     * A denied component therefore does not stop its descendants from being hooked.
     */
    protected void installListeners(final Component c, final EventId eventId) {

        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (InstallListenerPermissions.isGranted(eventId, c)) {

                    switch (eventId) {
                        case FOCUS:
                            // Removing first stops the add from stacking a second registration.
                            // AWT keeps duplicates and would then deliver each event twice.
                            c.removeFocusListener(getThis());
                            c.addFocusListener(getThis());
                            break;
                        case KEY:
                            c.removeKeyListener(getThis());
                            c.addKeyListener(getThis());
                            break;
                        case MOUSE:
                            // The mouse hook depends on ObserverUtil's check; when it fails, c
                            // gets no mouse hook but its children are still visited.
                            if (ObserverUtil.isSafeToInstallMouseListener(c)) {
                                c.removeMouseListener(getThis());
                                c.addMouseListener(getThis());
                            }
                            break;
                        case WINDOW: {
                            try {
                                // Window, action, item and text registration is not declared on
                                // Component, so it is looked up by name on c's runtime class.
                                // getMethod sees only public methods. A class without one throws
                                // NoSuchMethodException, which is ignored so the walk moves on to
                                // the children.
                                removeWindowMethod = c.getClass().getMethod("removeWindowListener", windowListeners);
                                addWindowMethod = c.getClass().getMethod("addWindowListener", windowListeners);
                                try {
                                    // Both calls pass windowArgs, whose single element is this
                                    // listener.
                                    removeWindowMethod.invoke(c, windowArgs);
                                    addWindowMethod.invoke(c, windowArgs);
                                } catch (InvocationTargetException e) {
                                    System.out.println("Exception: " + e.toString());
                                } catch (IllegalAccessException e) {
                                    System.out.println("Exception: " + e.toString());
                                }
                            } catch (NoSuchMethodException e) {
                            } catch (SecurityException e) {
                                System.out.println("Exception: " + e.toString());
                            }
                        }
                        break;
                        case COMPONENT:
                            c.removeComponentListener(getThis());
                            c.addComponentListener(getThis());
                            break;
                        case CONTAINER:
                            // Only containers can report children being added or removed, so plain
                            // components get no container hook.
                            if (c instanceof Container) {
                                ((Container) c).removeContainerListener(getThis());
                                ((Container) c).addContainerListener(getThis());
                            }
                            break;
                        case ACTION:
                            try {
                                // Example: for a Frame holding a Panel holding a Button, the Frame
                                // and Panel lookups fail and are skipped, while the Button's
                                // public addActionListener is found, so only the Button is hooked
                                // for actions.
                                removeActionMethod = c.getClass().getMethod("removeActionListener", actionListeners);
                                addActionMethod = c.getClass().getMethod("addActionListener", actionListeners);
                                try {
                                    // Remove then add, as for the direct listener types, so repeat
                                    // walks leave one action registration.
                                    removeActionMethod.invoke(c, actionArgs);
                                    addActionMethod.invoke(c, actionArgs);
                                } catch (InvocationTargetException e) {
                                    System.out.println("Exception: " + e.toString());
                                } catch (IllegalAccessException e) {
                                    System.out.println("Exception: " + e.toString());
                                }
                            } catch (NoSuchMethodException e) {
                            } catch (SecurityException e) {
                                System.out.println("Exception: " + e.toString());
                            }
                            break;
                        case ADJUSTMENT:
                            // Adjustable itself declares the add and remove methods, so no
                            // reflection is needed. Any exception from the remove is ignored so
                            // that the add still happens.
                            if (c instanceof Adjustable) {
                                try {
                                    ((Adjustable) c).removeAdjustmentListener(getThis());
                                } catch (Exception e) {
                                }
                                ((Adjustable) c).addAdjustmentListener(getThis());
                            }
                            break;
                        case ITEM:
                            try {
                                removeItemMethod = c.getClass().getMethod("removeItemListener", itemListeners);
                                addItemMethod = c.getClass().getMethod("addItemListener", itemListeners);
                                try {
                                    removeItemMethod.invoke(c, itemArgs);
                                    addItemMethod.invoke(c, itemArgs);
                                } catch (InvocationTargetException e) {
                                    System.out.println("Exception: " + e.toString());
                                } catch (IllegalAccessException e) {
                                    System.out.println("Exception: " + e.toString());
                                }
                            } catch (NoSuchMethodException e) {
                            } catch (SecurityException e) {
                                System.out.println("Exception: " + e.toString());
                            }
                            break;
                        case TEXT:
                            try {
                                removeTextMethod = c.getClass().getMethod("removeTextListener", textListeners);
                                addTextMethod = c.getClass().getMethod("addTextListener", textListeners);
                                try {
                                    removeTextMethod.invoke(c, textArgs);
                                    addTextMethod.invoke(c, textArgs);
                                } catch (InvocationTargetException e) {
                                    System.out.println("Exception: " + e.toString());
                                } catch (IllegalAccessException e) {
                                    System.out.println("Exception: " + e.toString());
                                }
                            } catch (NoSuchMethodException e) {
                            } catch (SecurityException e) {
                                System.out.println("Exception: " + e.toString());
                            }
                            break;
                        // Any other EventId value is not hooked, and its subtree is not walked
                        // either.
                        default:
                            return;
                    }
                }
                // The walk is depth-first: each child's whole subtree is finished before the next
                // child, in index order.
                if (c instanceof Container) {
                    int count = ((Container) c).getComponentCount();
                    for (int i = 0; i < count; i++) {
                        installListeners(((Container) c).getComponent(i), eventId);
                    }
                }
            }
        };

        boolean bHoldTreeLock = false;
        Object treeLock = ObserverUtil.getAwtTreeLock();
        if (treeLock != null && Thread.holdsLock(treeLock)) {
            bHoldTreeLock = true;
        }
        // Nested calls from r land here already on the event thread, so they run inline instead of
        // queueing again.
        if (!SwingUtilities.isEventDispatchThread() && !bHoldTreeLock) {
            try {
                SwingUtilities.invokeAndWait(r);
            } catch (InterruptedException e) {
            } catch (InvocationTargetException ex) {
            }
        } else {
            r.run();
        }
    }
    
    /**
     * Unhooks only the optional types whose manager field is non-null. Container and focus hooks
     * are not removed here and stay on c. A type whose manager field is already null is skipped,
     * even if it was hooked earlier.
     */
    protected void removeListeners(final Component c) {
        Runnable r = new Runnable() {
            public void run() {
                if (AwtListenerMgr.componentListener != null) {
                    removeListeners(c, EventId.COMPONENT);
                }
                if (AwtListenerMgr.keyListener != null) {
                    removeListeners(c, EventId.KEY);
                }
                if (AwtListenerMgr.mouseListener != null) {
                    removeListeners(c, EventId.MOUSE);
                }
                if (AwtListenerMgr.windowListener != null) {
                    removeListeners(c, EventId.WINDOW);
                }
                if (AwtListenerMgr.actionListener != null) {
                    removeListeners(c, EventId.ACTION);
                }
                if (AwtListenerMgr.adjustmentListener != null) {
                    removeListeners(c, EventId.ADJUSTMENT);
                }
                if (AwtListenerMgr.itemListener != null) {
                    removeListeners(c, EventId.ITEM);
                }
                if (AwtListenerMgr.textListener != null) {
                    removeListeners(c, EventId.TEXT);
                }
            }
        };
        boolean bHoldTreeLock = false;
        Object treeLock = ObserverUtil.getAwtTreeLock();
        if (treeLock != null && Thread.holdsLock(treeLock)) {
            bHoldTreeLock = true;
        }
        if (!SwingUtilities.isEventDispatchThread() && !bHoldTreeLock) {
            try {
                SwingUtilities.invokeAndWait(r);
            } catch (InterruptedException e) {
            } catch (InvocationTargetException ex) {
            }
        } else {
            r.run();
        }
    }

    /**
     * Mirrors the per-type install: it removes this listener from c by the same direct or
     * reflective call, then recurses into the children. For AWT's own remove methods, a listener
     * that was never added is simply not found, so a subtree with mixed hooks is unhooked without
     * checks.
     */
    protected void removeListeners(final Component c, final EventId eventId) {
        Runnable r = new Runnable() {
            public void run() {
                switch (eventId) {
                    case KEY:
                        c.removeKeyListener(getThis());
                        break;
                    // Unlike install, no ObserverUtil check is made before removing the mouse
                    // hook.
                    case MOUSE:
                        c.removeMouseListener(getThis());
                        break;
                    case WINDOW: {
                        try {
                            removeWindowMethod = c.getClass().getMethod("removeWindowListener", windowListeners);
                            try {
                                removeWindowMethod.invoke(c, windowArgs);
                            } catch (InvocationTargetException e) {
                                System.out.println("Exception: " + e.toString());
                            } catch (IllegalAccessException e) {
                                System.out.println("Exception: " + e.toString());
                            }
                        } catch (NoSuchMethodException e) {
                        } catch (SecurityException e) {
                            System.out.println("Exception: " + e.toString());
                        }
                    }
                    break;
                    case COMPONENT:
                        c.removeComponentListener(getThis());
                    break;
                    case ACTION:
                        try {
                            // When the manager asks to keep popup listeners, a JPopupMenu keeps
                            // this action hook.
                            if (!((c instanceof JPopupMenu) && AwtListenerMgr.bKeepPopupListener)) {
                                removeActionMethod = c.getClass().getMethod("removeActionListener", actionListeners);
                                try {
                                    removeActionMethod.invoke(c, actionArgs);
                                } catch (InvocationTargetException e) {
                                    System.out.println("Exception: " + e.toString());
                                } catch (IllegalAccessException e) {
                                    System.out.println("Exception: " + e.toString());
                                }
                            } else {
                                // a kept popup listener also stays on the popup's children
                                return;
                            }
                        } catch (NoSuchMethodException e) {
                        } catch (SecurityException e) {
                            System.out.println("Exception: " + e.toString());
                        }
                    break;
                    case ADJUSTMENT:
                        if (c instanceof Adjustable) {
                            ((Adjustable) c).removeAdjustmentListener(getThis());
                        }
                        break;
                    case ITEM:
                        try {
                            removeItemMethod = c.getClass().getMethod("removeItemListener", itemListeners);
                            try {
                                removeItemMethod.invoke(c, itemArgs);
                            } catch (InvocationTargetException e) {
                                System.out.println("Exception: " + e.toString());
                            } catch (IllegalAccessException e) {
                                System.out.println("Exception: " + e.toString());
                            }
                        } catch (NoSuchMethodException e) {
                        } catch (SecurityException e) {
                            System.out.println("Exception: " + e.toString());
                        }
                        break;
                    case TEXT:
                        try {
                            removeTextMethod = c.getClass().getMethod("removeTextListener", textListeners);
                            try {
                                removeTextMethod.invoke(c, textArgs);
                            } catch (InvocationTargetException e) {
                                System.out.println("Exception: " + e.toString());
                            } catch (IllegalAccessException e) {
                                System.out.println("Exception: " + e.toString());
                            }
                        } catch (NoSuchMethodException e) {
                        } catch (SecurityException e) {
                            System.out.println("Exception: " + e.toString());
                        }
                        break;
                    default:
                        return;
                }
                // The child walk also runs when c had no matching remove method, so a Frame with a
                // button inside still gets the button unhooked.
                if (c instanceof Container) {
                    int count = ((Container) c).getComponentCount();
                    for (int i = 0; i < count; i++) {
                        removeListeners(((Container) c).getComponent(i), eventId);
                    }
                }
            }
        };
        boolean bHoldTreeLock = false;
        Object treeLock = ObserverUtil.getAwtTreeLock();
        if (treeLock != null && Thread.holdsLock(treeLock)) {
            bHoldTreeLock = true;
        }
        // Same rule as the install walks: run inline on the event thread or under the tree lock,
        // otherwise wait on the event thread. Failures are dropped.
        if (!SwingUtilities.isEventDispatchThread() && !bHoldTreeLock) {
            try {
                SwingUtilities.invokeAndWait(r);
            } catch (InterruptedException e) {
            } catch (InvocationTargetException ex) {
            }
        } else {
            r.run();
        }
    }
    
    /**
     * Unhooks one event type from every window tree the observer reports. Unlike
     * removeListeners(Component), it does not consult the manager field first.
     */
    protected void removeListeners(final EventId eventId) {
        Runnable r = new Runnable() {
            public void run() {
                Window[] currentWindows = Context.getObserver().getAllWindows();
                if (currentWindows != null) {
                    for (int i = 0; i < currentWindows.length; i++) {
                        removeListeners(currentWindows[i], eventId);
                    }
                }
            }
        };
        boolean bHoldTreeLock = false;
        Object treeLock = ObserverUtil.getAwtTreeLock();
        if (treeLock != null && Thread.holdsLock(treeLock)) {
            bHoldTreeLock = true;
        }
        if (!SwingUtilities.isEventDispatchThread() && !bHoldTreeLock) {
            try {
                SwingUtilities.invokeAndWait(r);
            } catch (InterruptedException e) {
            } catch (InvocationTargetException ex) {
            }
        } else {
            r.run();
        }
    }
    
    /**
     * Builds the one-element parameter-type and argument arrays used by getMethod and invoke. The
     * argument is this instance, so each reflective add or remove registers or drops this
     * listener. Returns false if a listener class cannot be loaded; the constructor ignores the
     * result.
     */
    protected boolean initializeReflection() {
        try {
            actionListeners = new Class[1];
            actionArgs = new Object[1];
            actionListeners[0] = Class.forName("java.awt.event.ActionListener");
            actionArgs[0] = getThis();

            itemListeners = new Class[1];
            itemArgs = new Object[1];
            itemListeners[0] = Class.forName("java.awt.event.ItemListener");
            itemArgs[0] = getThis();

            textListeners = new Class[1];
            textArgs = new Object[1];
            textListeners[0] = Class.forName("java.awt.event.TextListener");
            textArgs[0] = getThis();

            windowListeners = new Class[1];
            windowArgs = new Object[1];
            windowListeners[0] = Class.forName("java.awt.event.WindowListener");
            windowArgs[0] = getThis();

            return true;

        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    /**
     * Reached through the AwtObserver registration; hooks the new window's whole tree with every
     * applicable type.
     */
    public void windowCreated(Window w) {
        installListeners(w);
    }

    /**
     * Nothing is removed here, so the window's components keep their hooks.
     */
    public void windowDestroyed(Window w) {
    }

    /**
     * Each handler below reads its manager field at event time and drops the event when the field
     * is null. A hook left installed after its manager listener is cleared then does nothing.
     */
    public void actionPerformed(final ActionEvent e) {
        if (AwtListenerMgr.actionListener != null) {
            AwtListenerMgr.actionListener.actionPerformed(e);
        }
    }

    /**
     * Adjustment events come only from components that implement Adjustable.
     */
    public void adjustmentValueChanged(final AdjustmentEvent e) {
        if (AwtListenerMgr.adjustmentListener != null) {
            AwtListenerMgr.adjustmentListener.adjustmentValueChanged(e);
        }
    }

    public void componentHidden(final ComponentEvent e) {
        if (AwtListenerMgr.componentListener != null) {
            AwtListenerMgr.componentListener.componentHidden(e);
        }
    }

    public void componentMoved(final ComponentEvent e) {
        if (AwtListenerMgr.componentListener != null) {
            AwtListenerMgr.componentListener.componentMoved(e);
        }
    }

    public void componentResized(final ComponentEvent e) {
        if (AwtListenerMgr.componentListener != null) {
            AwtListenerMgr.componentListener.componentResized(e);
        }
    }

    public void componentShown(final ComponentEvent e) {
        if (AwtListenerMgr.componentListener != null) {
            AwtListenerMgr.componentListener.componentShown(e);
        }
    }

    /**
     * The new child is hooked before the event is forwarded, so a manager listener reacting to
     * componentAdded sees the child already observed. A child that is itself a container gets its
     * own container hook, so its later children are tracked too.
     */
    public void componentAdded(final ContainerEvent e) {
        installListeners(e.getChild());
        if (AwtListenerMgr.containerListener != null) {
            AwtListenerMgr.containerListener.componentAdded(e);
        }
    }

    /**
     * The removed child's subtree is unhooked first, then the event is forwarded.
     */
    public void componentRemoved(final ContainerEvent e) {
        removeListeners(e.getChild());
        if (AwtListenerMgr.containerListener != null) {
            AwtListenerMgr.containerListener.componentRemoved(e);
        }
    }

    /**
     * Focus hooks exist on every component regardless of the manager field, so this null check is
     * what decides whether focus events go anywhere.
     */
    public void focusGained(final FocusEvent e) {
        if (AwtListenerMgr.focusListener != null) {
            AwtListenerMgr.focusListener.focusGained(e);
        }
    }

    public void focusLost(final FocusEvent e) {
        if (AwtListenerMgr.focusListener != null) {
            AwtListenerMgr.focusListener.focusLost(e);
        }
    }

    /**
     * Item events come only from components whose class exposes a public addItemListener.
     */
    public void itemStateChanged(final ItemEvent e) {
        if (AwtListenerMgr.itemListener != null) {
            AwtListenerMgr.itemListener.itemStateChanged(e);
        }
    }

    /**
     * Key events only arrive from components hooked while keyListener was non-null.
     */
    public void keyPressed(final KeyEvent e) {
        if (AwtListenerMgr.keyListener != null) {
            AwtListenerMgr.keyListener.keyPressed(e);
        }
    }

    public void keyReleased(final KeyEvent e) {
        if (AwtListenerMgr.keyListener != null) {
            AwtListenerMgr.keyListener.keyReleased(e);
        }
    }

    public void keyTyped(final KeyEvent e) {
        if (AwtListenerMgr.keyListener != null) {
            AwtListenerMgr.keyListener.keyTyped(e);
        }
    }

    /**
     * Mouse events come only from components that passed ObserverUtil's check at install time.
     */
    public void mouseClicked(final MouseEvent e) {
        if (AwtListenerMgr.mouseListener != null) {
            AwtListenerMgr.mouseListener.mouseClicked(e);
        }
    }

    public void mouseEntered(final MouseEvent e) {
        if (AwtListenerMgr.mouseListener != null) {
            AwtListenerMgr.mouseListener.mouseEntered(e);
        }
    }

    public void mouseExited(final MouseEvent e) {
        if (AwtListenerMgr.mouseListener != null) {
            AwtListenerMgr.mouseListener.mouseExited(e);
        }
    }

    public void mousePressed(final MouseEvent e) {
        if (AwtListenerMgr.mouseListener != null) {
            AwtListenerMgr.mouseListener.mousePressed(e);
        }
    }

    public void mouseReleased(final MouseEvent e) {
        if (AwtListenerMgr.mouseListener != null) {
            AwtListenerMgr.mouseListener.mouseReleased(e);
        }
    }

    /**
     * Text events come only from components whose class exposes a public addTextListener.
     */
    public void textValueChanged(final TextEvent e) {
        if (AwtListenerMgr.textListener != null) {
            AwtListenerMgr.textListener.textValueChanged(e);
        }
    }

    /**
     * Window events come only from components whose class exposes a public addWindowListener,
     * hooked reflectively above.
     */
    public void windowActivated(final WindowEvent e) {
        if (AwtListenerMgr.windowListener != null) {
            AwtListenerMgr.windowListener.windowActivated(e);
        }
    }

    public void windowClosed(final WindowEvent e) {
        if (AwtListenerMgr.windowListener != null) {
            AwtListenerMgr.windowListener.windowClosed(e);
        }
    }

    public void windowClosing(final WindowEvent e) {
        if (AwtListenerMgr.windowListener != null) {
            AwtListenerMgr.windowListener.windowClosing(e);
        }
    }

    public void windowDeactivated(final WindowEvent e) {
        if (AwtListenerMgr.windowListener != null) {
            AwtListenerMgr.windowListener.windowDeactivated(e);
        }
    }

    public void windowDeiconified(final WindowEvent e) {
        if (AwtListenerMgr.windowListener != null) {
            AwtListenerMgr.windowListener.windowDeiconified(e);
        }
    }

    public void windowIconified(final WindowEvent e) {
        if (AwtListenerMgr.windowListener != null) {
            AwtListenerMgr.windowListener.windowIconified(e);
        }
    }

    public void windowOpened(final WindowEvent e) {
        if (AwtListenerMgr.windowListener != null) {
            AwtListenerMgr.windowListener.windowOpened(e);
        }
    }

    // Internal Variables
    private Class[] actionListeners;
    /**
     * The Method fields are overwritten on every lookup and hold only the last component class's
     * methods. Each walk looks them up again, so no value carries over from one component to the
     * next.
     */
    private Method removeActionMethod;
    private Method addActionMethod;
    /**
     * Holds this instance as its single element, set by initializeReflection and passed to both
     * the reflective add and remove calls.
     */
    private Object[] actionArgs;

    /**
     * Item hooks use the same lookup-then-invoke pattern as actions, with the parameter type from
     * itemListeners.
     */
    private Class[] itemListeners;
    private Method removeItemMethod;
    private Method addItemMethod;
    private Object[] itemArgs;

    /**
     * Text hooks follow the same pattern, keyed by textListeners and invoked with textArgs.
     */
    private Class[] textListeners;
    private Method removeTextMethod;
    private Method addTextMethod;
    private Object[] textArgs;

    /**
     * Window hooks follow the same pattern; windowListeners gives the parameter type for the
     * by-name lookup.
     */
    private Class[] windowListeners;
    private Method removeWindowMethod;
    private Method addWindowMethod;
    private Object[] windowArgs;
}
