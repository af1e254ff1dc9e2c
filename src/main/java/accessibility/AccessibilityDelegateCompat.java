/*
 * Adapts a platform View.AccessibilityDelegate to androidx compat types: every callback passes its
 * arguments straight to originalDelegate, unwrapping AccessibilityNodeInfoCompat on the way in and
 * wrapping a returned platform provider on the way out. performAccessibilityAction is the only
 * method that adds behaviour. It consults custom actions kept in a view tag before the platform
 * delegate, and afterwards tries a clickable span registered in a second view tag. The bridge
 * field is an AccessibilityDelegateAdapter built around this instance when it is constructed.
 */
package accessibility;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import smarters.max.tv.R;

/**
 * Each callback forwards to the platform delegate in originalDelegate. The no-argument constructor shares one
 * default View.AccessibilityDelegate across all instances.
 */
public class AccessibilityDelegateCompat {
    /**
     * Shared by every instance made with the no-argument constructor, so those instances all
     * forward to the same plain platform delegate.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    /**
     * Built in the constructor from this instance, after originalDelegate has been assigned.
     */
    public final AccessibilityDelegateAdapter bridge;
    /**
     * Target of every forwarded callback; final, so an instance never switches delegates.
     */
    public final View.AccessibilityDelegate originalDelegate;

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        return this.originalDelegate.dispatchPopulateAccessibilityEvent(view, event);
    }

    /**
     * A fresh AccessibilityNodeProviderCompat wrapper is created on each call; wrappers are not
     * reused.
     */
    public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View view) {
        // Returns null when the platform delegate supplies no provider.
        AccessibilityNodeProvider provider = this.originalDelegate.getAccessibilityNodeProvider(view);
        if (provider != null) {
            return new AccessibilityNodeProviderCompat(provider);
        }
        return null;
    }

    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        this.originalDelegate.onInitializeAccessibilityEvent(view, event);
    }

    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        // The platform delegate receives the platform node info that the compat object wraps, so
        // its changes show up through info.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, info.unwrap());
    }

    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        this.originalDelegate.onPopulateAccessibilityEvent(view, event);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent event) {
        return this.originalDelegate.onRequestSendAccessibilityEvent(viewGroup, view, event);
    }

    /**
     * Tries custom actions from the view tag first, then the platform delegate, then a
     * clickable-span click. Returns true only if one of these handled the action.
     */
    public boolean performAccessibilityAction(View view, int action, Bundle args) {
        // The tag holds AccessibilityActionCompat objects; each element is cast to that type
        // below.
        List accessibilityActionList = (List) view.getTag(R.id.tag_accessibility_actions);
        // A view without the tag has no custom actions.
        if (accessibilityActionList == null) {
            accessibilityActionList = Collections.EMPTY_LIST;
        }
        // Stays false unless a custom action's perform, the platform delegate or a span click
        // reports success.
        boolean handled = false;
        for (int i = 0; i < accessibilityActionList.size(); i++) {
            AccessibilityNodeInfoCompat.AccessibilityActionCompat accessibilityAction = (AccessibilityNodeInfoCompat.AccessibilityActionCompat) accessibilityActionList.get(i);
            // Only the first action with a matching id is used. The loop stops even if that action
            // has no command, which leaves handled false.
            if (accessibilityAction.getId() == action) {
                handled = accessibilityAction.perform(view, args);
                break;
            }
        }
        if (!handled) {
            // The platform delegate is asked only when no custom action took the id.
            handled = this.originalDelegate.performAccessibilityAction(view, action, args);
        }
        // The span id comes from args, or -1 if it is absent. The span is held weakly and is
        // clicked only if it is still alive and still among the spans of the view's current
        // accessibility text.
        if (!handled && action == R.id.accessibility_action_clickable_span) {
            boolean clicked = false;
            // The bundle must be non-null here, because getInt is called on it directly.
            int clickableSpanId = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            // Maps span ids to weak references of ClickableSpan, keyed by the same id the bundle
            // carries.
            SparseArray arr = (SparseArray) view.getTag(R.id.tag_accessibility_clickable_spans);
            if (arr != null) {
                Reference reference = (WeakReference) arr.get(clickableSpanId);
                if (reference != null) {
                    ClickableSpan clickableSpan = (ClickableSpan) reference.get();
                    if (clickableSpan != null) {
                        ClickableSpan[] clickableSpanArr = null;
                        // A new node info is created so the check runs against the text the view
                        // exposes now, not a cached copy.
                        CharSequence text = view.createAccessibilityNodeInfo().getText();
                        if (text instanceof Spanned) {
                            // The search covers the whole text, from 0 to its length, so a span
                            // anywhere in it can match.
                            clickableSpanArr = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
                        }
                        for (int i = 0; clickableSpanArr != null && i < clickableSpanArr.length; i++) {
                            // Clicking only a span that is still present stops a stale id from
                            // firing a span the text no longer shows.
                            if (clickableSpan.equals(clickableSpanArr[i])) {
                                clickableSpan.onClick(view);
                                clicked = true;
                                break;
                            }
                        }
                    }
                }
            }
            // For the clickable-span action this result replaces the earlier false, so the method
            // returns true only after onClick ran.
            handled = clicked;
        }
        return handled;
    }

    public void sendAccessibilityEvent(View view, int eventType) {
        this.originalDelegate.sendAccessibilityEvent(view, eventType);
    }

    public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event) {
        this.originalDelegate.sendAccessibilityEventUnchecked(view, event);
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate originalDelegate) {
        // Assigned before bridge is created, so the instance passed to the adapter already has its
        // delegate.
        this.originalDelegate = originalDelegate;
        this.bridge = new AccessibilityDelegateAdapter(this);
    }
}
