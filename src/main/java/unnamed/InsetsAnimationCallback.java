/*
 * Adapts the platform WindowInsetsAnimation.Callback to an InsetsDispatcher. Each platform
 * animation is wrapped in an AnimationHolder, and every callback is forwarded. Holders are cached
 * per animation, so prepare, start, progress and end all see the same holder, and the cache entry
 * is dropped on end. onProgress refills one reusable list with the running holders and passes the
 * dispatcher a read-only view of that list.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {

    public final InsetsDispatcher viewCallback;

    /**
     * Keyed by the platform animation object; an entry lives from the first lookup until onEnd.
     */
    public final HashMap animationMap = new HashMap();
    public ArrayList animationList;
    public List animationsView;

    public InsetsAnimationCallback(InsetsDispatcher viewCallback) {
        super(viewCallback.dispatchMode);
        this.viewCallback = viewCallback;
    }

    /**
     * Creates and caches a holder on the first lookup, so a callback for an animation not seen
     * before still gets a holder.
     */
    public final AnimationHolder getAnimationHolder(WindowInsetsAnimation animation) {
        HashMap hashMap = this.animationMap;
        AnimationHolder holder = (AnimationHolder) hashMap.get(animation);
        if (holder == null) {
            holder = new AnimationHolder(0, null, 0L);
            holder.impl = new AnimationWrapper(animation);
            hashMap.put(animation, holder);
        }
        return holder;
    }

    @Override // android.view.WindowInsetsAnimation.Callback
    public final void onEnd(WindowInsetsAnimation animation) {
        this.viewCallback.onEnd(getAnimationHolder(animation));
        // Removal comes after dispatch, so the dispatcher's onEnd still receives the cached
        // holder.
        this.animationMap.remove(animation);
    }

    @Override // android.view.WindowInsetsAnimation.Callback
    public final void onPrepare(WindowInsetsAnimation animation) {
        this.viewCallback.onPrepare(getAnimationHolder(animation));
    }

    @Override // android.view.WindowInsetsAnimation.Callback
    public final WindowInsets onProgress(WindowInsets windowInsets, List runningAnimations) {
        // The list and its unmodifiable view are built once and reused. Later calls only clear the
        // list, so a view handed out earlier shows the new contents.
        ArrayList animationList = this.animationList;
        if (animationList == null) {
            animationList = new ArrayList(runningAnimations.size());
            this.animationList = animationList;
            this.animationsView = Collections.unmodifiableList(animationList);
        } else {
            animationList.clear();
        }
        // Walks the running animations from last to first, so the dispatcher gets them in reverse
        // order. Each holder gets its current fraction before it is added.
        for (int i = runningAnimations.size() - 1; i >= 0; i--) {
            WindowInsetsAnimation windowInsetsAnimation = (WindowInsetsAnimation) runningAnimations.get(i);
            AnimationHolder animationHolder = getAnimationHolder(windowInsetsAnimation);
            float fraction = windowInsetsAnimation.getFraction();
            animationHolder.impl.setFraction(fraction);
            this.animationList.add(animationHolder);
        }
        // The platform insets are converted to the compat form for the dispatcher, and its result
        // is converted back.
        return this.viewCallback.onProgress(WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null), this.animationsView).toWindowInsets();
    }

    @Override // android.view.WindowInsetsAnimation.Callback
    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
        AnimationHolder animationHolder = getAnimationHolder(animation);
        TaggedHolder taggedHolder = new TaggedHolder(bounds);
        TaggedHolder result = this.viewCallback.onStart(animationHolder, taggedHolder);
        InsetsInterpolator.prepare();
        // The first and second insets of the dispatcher's result pair are converted back to
        // platform form to build the returned bounds.
        return InsetsInterpolator.createBounds(((FractionValue) result.first).toPlatformInsets(), ((FractionValue) result.second).toPlatformInsets());
    }
}
