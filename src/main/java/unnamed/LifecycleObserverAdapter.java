/*
 * Adapts four kinds of target to one lifecycle event observer, with kind fixed by the constructor
 * used. Kind 0 passes start, resume and stop to a DefaultLifecycleObserver, then forwards every
 * real event to an optional next observer. Kind 1 fires a listener on the first ON_START and
 * detaches. Kind 2 enables or disables a handler entry on start and stop and unregisters it on
 * destroy. Kind 3 dispatches through handler lists cached per observer class.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.List;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
    /**
     * Picks the branch in onStateChanged; the constructors set 0 to 3, and kind 3 takes the
     * switch's default branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Holds a different object per kind: the next observer (may be null), the start listener, the
     * lifecycle to detach from, or the HandlerInfo.
     */
    public final Object generatedAdapter;

    public LifecycleObserverAdapter(DefaultLifecycleObserver callbacks, LifecycleEventObserver next) {
        this.kind = 0;
        // getClass() forces a null check, so a null callbacks argument fails here rather than on
        // the first event.
        callbacks.getClass();
        this.target = callbacks;
        this.generatedAdapter = next;
    }

    public LifecycleObserverAdapter(Lifecycle lifecycle, StartListener listener) {
        this.kind = 1;
        this.target = lifecycle;
        this.generatedAdapter = listener;
    }

    public LifecycleObserverAdapter(HandlerEntry entry, EntryOwner owner, Lifecycle lifecycle) {
        this.kind = 2;
        this.target = entry;
        // The lifecycle is kept so the ON_DESTROY branch can remove this observer from it.
        this.generatedAdapter = lifecycle;
    }

    public LifecycleObserverAdapter(LifecycleObserver observer) {
        this.kind = 3;
        this.target = observer;
        HandlerInfoCache cache = HandlerInfoCache.INSTANCE;
        Class<?> cls = observer.getClass();
        // The class cache is consulted first, and resolve runs only on a miss.
        HandlerInfo info = (HandlerInfo) cache.infoByClass.get(cls);
        this.generatedAdapter = info == null ? cache.resolve(cls, null) : info;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Object adapter = this.generatedAdapter;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                DefaultLifecycleObserver callbacks = (DefaultLifecycleObserver) target;
                // ON_CREATE, ON_PAUSE and ON_DESTROY only null-check callbacks without calling it;
                // all six real events then go on to the next observer.
                switch (event) {
                    case ON_CREATE:
                        callbacks.getClass();
                        break;
                    case ON_START:
                        callbacks.onStart(source);
                        break;
                    case ON_RESUME:
                        callbacks.onResume(source);
                        break;
                    case ON_PAUSE:
                        callbacks.getClass();
                        break;
                    case ON_STOP:
                        callbacks.onStop(source);
                        break;
                    case ON_DESTROY:
                        callbacks.getClass();
                        break;
                    case ON_ANY:
                        // ON_ANY is not a real event, so receiving it fails and nothing is
                        // forwarded.
                        Errors.fail("ON_ANY must not been send by anybody");
                        return;
                    default:
                        Errors.noBranch();
                        return;
                }
                LifecycleEventObserver next = (LifecycleEventObserver) adapter;
                // A null next observer is allowed, and the event then stops here.
                if (next != null) {
                    next.onStateChanged(source, event);
                    return;
                }
                return;
            }
            case 1:
                // Other events are ignored. The observer removes itself before calling onStarted,
                // so the listener runs at most once even if another ON_START arrives.
                if (event == Lifecycle.Event.ON_START) {
                    ((Lifecycle) target).removeObserver(this);
                    ((StartListener) adapter).onStarted();
                    return;
                }
                return;
            case 2: {
                HandlerEntry handler = (HandlerEntry) target;
                switch (event) {
                    case ON_START:
                        handler.setEnabled(true);
                        break;
                    case ON_STOP:
                        handler.setEnabled(false);
                        break;
                    case ON_DESTROY:
                        // On destroy, the entry is unregistered, and then this observer detaches
                        // from the lifecycle held in generatedAdapter.
                        EntryRegistry registry = handler.registry;
                        // A false remove means the entry was already unregistered, so the
                        // dispatcher is left alone; detaching still happens.
                        if (registry != null && registry.entries.remove(handler)) {
                            EntryDispatcher dispatcher = (EntryDispatcher) registry.owner;
                            dispatcher.getClass();
                            // If the destroyed entry is the dispatcher's current one, its state is
                            // reset; a currentState of -1 first runs the entry's cancel hook.
                            if (handler == dispatcher.current) {
                                if (dispatcher.currentState == -1) {
                                    handler.cancelHook.run();
                                }
                                dispatcher.current = null;
                                dispatcher.currentState = 0;
                                dispatcher.currentExtra = null;
                            }
                            // The entry also leaves both dispatcher lists and loses its registry
                            // link before update recomputes the dispatcher.
                            dispatcher.entries.remove(handler);
                            dispatcher.pendingEntries.remove(handler);
                            handler.registry = null;
                            dispatcher.update();
                        }
                        ((Lifecycle) adapter).removeObserver(this);
                        break;
                    default:
                        break;
                }
                return;
            }
            default:
                // Handlers for this exact event run before those for ON_ANY. map.get returns null
                // for an event with no handlers, and that null is passed on as is.
                HashMap map = ((HandlerInfo) adapter).handlersByEvent;
                HandlerInfo.invokeAll((List) map.get(event), source, event, target);
                HandlerInfo.invokeAll((List) map.get(Lifecycle.Event.ON_ANY), source, event, target);
        }
    }
}
