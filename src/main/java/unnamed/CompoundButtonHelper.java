/*
 * Shared holder reused for three roles, each chosen by a constructor: tinting the button or
 * check-mark drawable of a text view, carrying a provided value for lookup, and hooking a layout
 * listener to an activity's window once. The same fields take different meanings in each role, so
 * each method must only be called on an instance built by the matching constructor. Tinting reads
 * tintList and tintMode only when their has-flags are set. loadAttributes fills the button's
 * drawable and tint from styled attributes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class CompoundButtonHelper {
   public Object tintList;
   public final Object view;
   public Object tintMode;
   public boolean hasTintList;
   public boolean hasTintMode;
   public boolean attached;

   /**
    * Tint role: both flags start false, so the apply methods do nothing until a tint list or mode
    * is recorded.
    */
   public CompoundButtonHelper(TextView view) {
      this.tintList = null;
      this.tintMode = null;
      this.hasTintList = false;
      this.hasTintMode = false;
      this.view = view;
   }

   /**
    * Listener role: tintList holds the activity, view holds the target and tintMode holds the
    * listener. hasTintList starts false and later marks that attachment is done.
    */
   public CompoundButtonHelper(Activity activity, LayoutChangeListener target, LayoutChangeListener listener) {
      this.tintList = activity;
      this.view = target;
      this.tintMode = listener;
   }

   /**
    * Value role: view is the key, hasTintList means the value is a default, tintList holds the
    * policy and tintMode holds the value itself.
    */
   public CompoundButtonHelper(LocalKey key, Object value, boolean isDefault, ValuePolicy policy, boolean canOverride) {
      this.view = key;
      this.hasTintList = isDefault;
      this.tintList = policy;
      this.hasTintMode = canOverride;
      this.tintMode = value;
      this.attached = true;
   }

   public void applyButtonTint() {
      CompoundButton button = (CompoundButton)this.view;
      Drawable drawable = button.getButtonDrawable();
      if(drawable != null && (this.hasTintList || this.hasTintMode)) {
         // mutate gives the button its own drawable state, so tinting does not change other users
         // of the same drawable.
         drawable = drawable.mutate();
         if(this.hasTintList) {
            Object list = this.tintList;
            drawable.setTintList((ColorStateList)list);
         }

         if(this.hasTintMode) {
            Object mode = this.tintMode;
            drawable.setTintMode((PorterDuff.Mode)mode);
         }

         // A stateful drawable is given the button's current state again, so the tinted copy
         // matches states such as checked or pressed.
         if(drawable.isStateful()) {
            int[] state = button.getDrawableState();
            drawable.setState(state);
         }

         // Setting the drawable back makes the button use the tinted copy.
         button.setButtonDrawable(drawable);
      }
   }

   /**
    * Same steps as applyButtonTint, applied to the check mark of a TintableCheckedTextView.
    */
   public void applyCheckMarkTint() {
      TintableCheckedTextView textView = (TintableCheckedTextView)this.view;
      Drawable drawable = textView.getCheckMarkDrawable();
      if(drawable != null && (this.hasTintList || this.hasTintMode)) {
         drawable = drawable.mutate();
         if(this.hasTintList) {
            Object list = this.tintList;
            drawable.setTintList((ColorStateList)list);
         }

         if(this.hasTintMode) {
            Object mode = this.tintMode;
            drawable.setTintMode((PorterDuff.Mode)mode);
         }

         if(drawable.isStateful()) {
            int[] state = textView.getDrawableState();
            drawable.setState(state);
         }

         textView.setCheckMarkDrawable(drawable);
      }
   }

   public Object getValue() {
      Object result;
      // A default value yields null. Otherwise the stored value is returned, so a non-default
      // entry holding 5 returns 5; a null value is reported as an error before failing.
      if(this.hasTintList) {
         result = null;
      } else if(this.tintMode != null) {
         result = this.tintMode;
      } else {
         ComposeErrors.reportError("Unexpected form of a provided value");
         FactoryFunction.fail();
         result = null;
      }

      return result;
   }

   public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
      CompoundButton button = (CompoundButton)this.view;
      Context context = button.getContext();
      int[] styleable = StyleableArrays.compoundButton;
      TintedAttributes attributes = TintedAttributes.obtain(defStyleAttr, 0, context, attrs, styleable);
      TypedArray array = (TypedArray)attributes.typedArray;
      ViewCompatHelper.saveAttributeData(button, button.getContext(), styleable, attrs, (TypedArray)attributes.typedArray, defStyleAttr);

      try {
         // The labeled block lets a successful load from attribute 1 skip attribute 0.
         buttonDrawable: {
            if(array.hasValue(1)) {
               int resourceId = array.getResourceId(1, 0);
               // Id 0 means no resource, so the code falls through to attribute 0.
               if(resourceId != 0) {
                  try {
                     button.setButtonDrawable(WeatherUiUtils.getDrawable(button.getContext(), resourceId));
                     break buttonDrawable;
                  } catch (Resources.NotFoundException ignored) {
                     // fall back to the plain button attribute below
                  }
               }
            }

            if(array.hasValue(0)) {
               int resourceId = array.getResourceId(0, 0);
               if(resourceId != 0) {
                  button.setButtonDrawable(WeatherUiUtils.getDrawable(button.getContext(), resourceId));
               }
            }
         }

         // Tint list and tint mode are applied independently. For the mode, the attribute's int is
         // read with -1 when absent and then parsed.
         if(array.hasValue(2)) {
            button.setButtonTintList(attributes.getColorStateList(2));
         }

         if(array.hasValue(3)) {
            button.setButtonTintMode(TintModeParser.parseTintMode(array.getInt(3, -1), null));
         }
      } finally {
         // Recycling in finally returns the attributes even when a drawable load throws.
         attributes.recycle();
      }
   }

   public void attachLayoutListener() {
      LayoutChangeListener listener = (LayoutChangeListener)this.tintMode;
      // hasTintList guards attachment, so repeated calls attach the listener only once. It is set
      // even when no observer was found.
      if(!this.hasTintList) {
         Activity activity = (Activity)this.tintList;
         ViewTreeObserver observer = null;
         if(activity != null) {
            Window window = activity.getWindow();
            View decorView;
            ViewTreeObserver windowObserver;
            // With no window or decor view, the window observer is skipped but the view watcher
            // below still runs.
            if(window != null && (decorView = window.getDecorView()) != null) {
               windowObserver = decorView.getViewTreeObserver();
            } else {
               windowObserver = null;
            }

            if(windowObserver != null) {
               windowObserver.addOnGlobalLayoutListener(listener);
            }
         }

         LayoutChangeListener target = (LayoutChangeListener)this.view;
         ContinuationState2 state = ServiceRegistry.instance.state;
         GlobalLayoutWatcher watcher = new GlobalLayoutWatcher(target, listener);
         View watchedView = (View)((WeakReference)watcher.viewRef).get();
         if(watchedView != null) {
            ViewTreeObserver viewObserver = watchedView.getViewTreeObserver();
            // Only a live observer is used, because adding listeners to a dead ViewTreeObserver
            // throws.
            if(viewObserver != null && viewObserver.isAlive()) {
               observer = viewObserver;
            }
         }

         if(observer != null) {
            watcher.attach(observer);
         }

         this.hasTintList = true;
      }
   }
}
