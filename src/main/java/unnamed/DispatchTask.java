/*
 * Runs one of many small actions chosen by an integer kind, each applied to an untyped target that
 * run() casts to the type that kind expects. The kind is fixed at construction, while target is
 * public and mutable, and case 24 clears it after use. Most cases make a single call on the target
 * and log a RemoteException instead of rethrowing it. Kinds 25 and 28 delegate to the two private
 * helpers, and any kind outside 0 to 28 falls to the default branch.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Delayed;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DispatchTask implements Runnable {
   /**
    * Selects the branch in run(); values 0 to 28 each have a case, and every other value reaches
    * the default branch.
    */
   public final int kind;
   /**
    * Object the chosen branch acts on; if its runtime type does not match what that kind casts to,
    * run() fails with ClassCastException.
    */
   public Object target;

   public DispatchTask(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kind 24 with a null target: run() returns without doing anything until target is assigned the
    * ny9 that case 24 casts it to.
    */
   public DispatchTask() {
      this.kind = 24;
   }

   /**
    * Fixes kind 26; the boolean is neither stored nor read.
    */
   public DispatchTask(lba callback, boolean flag) {
      this.kind = 26;
      this.target = callback;
   }

   /**
    * Fixes kind 18 and stores source.e, which case 18 casts to WebView and destroys, so e must
    * hold a WebView by the time run() executes.
    */
   public DispatchTask(xp9 source) {
      this.kind = 18;
      this.target = source.e;
   }

   /**
    * Calls a.b(b, c) on the dla target, and through finally always calls message.a(true)
    * afterwards, even when b throws. Only ufa is caught, logged and passed to n32.p; any other
    * exception still propagates once the finally step has run.
    */
   private final void deliverMessage() {
      dla message = (dla)this.target;
      try {
         if (false) {
            throw (ufa)null;
         }
         synchronized(message) {
         }
         try {
            message.a.b(message.b, message.c);
         } finally {
            message.a(true);
         }

         return;
      } catch (ufa error) {
         xk7.K("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
         n32.p(error);
      }
   }

   /**
    * Starts the v38 held by the jha target at most once. It exits early when b is false or when
    * both i() and j() hold (the test reads as !b || (i && j)), when the d98.b flag is off, or when
    * no main Looper exists.
    */
   private final void startContentFetch() {
      jha tracker = (jha)this.target;
      if (!tracker.b || tracker.i() && tracker.j()) {
         return;
      }

      if (!(Boolean)d98.b.B()) {
         return;
      }
      synchronized(tracker.a) {
         if (Looper.getMainLooper() == null) {
            return;
         }
         // Created lazily and kept in tracker.e so later runs reuse the same instance; tracker.a's
         // lock stops two runs from each creating one.
         v38 hashThread = tracker.e;
         if (hashThread == null) {
            hashThread = new v38();
            tracker.e = hashThread;
         }
         Object lock = hashThread.E;
         startThread: {
            // Test-and-set of C under E's lock means at most one caller reaches start() per
            // instance; a later caller logs and breaks out of the labeled block instead.
            synchronized(lock) {
               if (hashThread.C) {
                  dya.d0("Content hash thread already started, quitting...");
                  break startThread;
               }

               hashThread.C = true;
            }

            hashThread.start();
         }
         // Reached both after a fresh start and after the already-started break, so this log line
         // does not show that a new start happened.
         dya.h0("start fetching content...");
         return;
      }
   }

   /**
    * Dispatches on kind; each case casts target and ends after its action, so exactly one branch
    * runs per call.
    */
   @Override
   public void run() {
      switch (this.kind) {
         case 0:
            x39 overlay = (x39)this.target;
            // The spacer view is made once and kept in I; -1 and 0 are MATCH_PARENT width and zero
            // height.
            if (overlay.I == null) {
               overlay.I = new View(overlay.F.getContext());
               overlay.I.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
            }

            // Adding only when F is not already the parent keeps repeated runs from inserting the
            // same view a second time.
            if (overlay.F != overlay.I.getParent()) {
               overlay.F.addView(overlay.I);
            }
            break;
         case 1:
            m59 adManager = (m59)this.target;

            try {
               if (false) {
                  throw (RemoteException)null;
               }
               adManager.getClass();
               pa7.n("#008 Must be called on the main UI thread.");
               adManager.A3();
               // After A3, the listener in E is notified once, then E, C and D are dropped and F
               // set, so a later run calls A3 again but finds no listener.
               h39 listener = adManager.E;
               if (listener != null) {
                  listener.p();
               }

               adManager.E = null;
               adManager.C = null;
               adManager.D = null;
               adManager.F = true;
               return;
            } catch (RemoteException remoteError) {
               dya.k0("#007 Could not call remote method.", remoteError);
               return;
            }
         case 2:
            String signal = hwa.A.g.d().n().e;
            // TextUtils.isEmpty is true for null as well as for an empty string, so both go to
            // sink.c with a new Exception instead of sink.b.
            boolean empty = TextUtils.isEmpty(signal);
            sn8 sink = (sn8)this.target;
            if (!empty) {
               sink.b(signal);
               return;
            }

            sink.c(new Exception());
            return;
         case 3:
            ((v99)this.target).a();
            return;
         case 4:
            ((v99)this.target).a();
            return;
         case 5:
            u08 holder = (u08)this.target;
            w48 source = (w48)holder.D;
            ah3 flagsFuture = source.J();
            u78 persistFlag = d88.q7;
            // When the q7 flag is on, persisting waits for flagsFuture to complete and then runs
            // on executor um8.g; otherwise flagsFuture goes to wc6.i under the same label.
            if ((Boolean)x88.d.c.a(persistFlag)) {
               tz9 persistTask = new tz9("persistFlags", 2);
               tm8 executor = um8.g;
               flagsFuture.addListener(new dy9(0, flagsFuture, persistTask), executor);
               return;
            }

            wc6.i(flagsFuture, "persistFlags");
            return;
         case 6:
            wd9 timing = (wd9)this.target;
            synchronized(timing) {
               timing.a.getClass();
               // Elapsed time since i on the elapsed-realtime clock, which is monotonic and counts
               // deep sleep; e.g. i = 1000 and a current reading of 1250 store h = 250 ms.
               timing.h = SystemClock.elapsedRealtime() - timing.i;
               return;
            }
         case 7:
            we9 collector = (we9)this.target;
            synchronized(collector) {
               collector.y3(3, "Signal collection timeout.");
               return;
            }
         case 8:
            u78 topicsFlag = d88.Y9;
            // target must be a Throwable here; the Y9 flag only chooses between i and g on
            // hwa.A.g, each with its own label.
            if ((Boolean)x88.d.c.a(topicsFlag)) {
               hwa.A.g.i("TopicsSignalUnsampled.fetchTopicsSignal", (Throwable)this.target);
               return;
            }

            hwa.A.g.g("TopicsSignal.fetchTopicsSignal", (Throwable)this.target);
            return;
         // Kinds 9, 11, 12 and 13 make the same d.a0(wc6.n(6, null, null)) call and differ only in
         // the target's type; kinds 10 and 14 likewise both call O().
         case 9:
            ((hj9)this.target).d.a0(wc6.n(6, null, null));
            return;
         case 10:
            ((ef9)this.target).O();
            return;
         case 11:
            ((pj9)this.target).d.a0(wc6.n(6, null, null));
            return;
         case 12:
            ((gk9)this.target).d.a0(wc6.n(6, null, null));
            return;
         case 13:
            ((zk9)this.target).d.a0(wc6.n(6, null, null));
            return;
         case 14:
            ((tk9)this.target).O();
            return;
         case 15:
            fd8 loadListener = ((bn9)this.target).C.C;
            // A null listener is skipped; a RemoteException from zze(1) is logged and not
            // rethrown, and cases 16, 17 and 20 follow the same pattern.
            if (loadListener != null) {
               try {
                  if (false) {
                     throw (RemoteException)null;
                  }
                  loadListener.zze(1);
                  return;
               } catch (RemoteException remoteError) {
                  dya.j0("Could not notify onAdFailedToLoad event.", remoteError);
                  return;
               }
            }
            return;
         case 16:
            fd8 failureListener = ((wo9)this.target).C;
            if (failureListener != null) {
               try {
                  if (false) {
                     throw (RemoteException)null;
                  }
                  failureListener.zze(1);
                  return;
               } catch (RemoteException remoteError) {
                  dya.j0("Could not notify onAdFailedToLoad event.", remoteError);
                  return;
               }
            }
            return;
         case 17:
            qd8 completionListener = ((up9)this.target).C;
            if (completionListener != null) {
               try {
                  if (false) {
                     throw (RemoteException)null;
                  }
                  completionListener.A2(Collections.EMPTY_LIST);
                  return;
               } catch (RemoteException remoteError) {
                  dya.j0("Could not notify onComplete event.", remoteError);
                  return;
               }
            }
            return;
         case 18:
            ((WebView)this.target).destroy();
            return;
         case 19:
            // Wraps owner in a new cq9 linked to owner's ql8 queue, then appends it to that
            // queue's deque of pending tasks.
            nd7 owner = ((aq9)this.target).e;
            bq9 queuedTask = new cq9(owner);
            ql8 queue = (ql8)owner.E;
            queuedTask.a = queue;
            ArrayDeque pendingTasks = (ArrayDeque)queue.D;
            pendingTasks.add(queuedTask);
            // start the next queued task when none is running
            if ((bq9)queue.E == null) {
               AsyncTask nextTask = (bq9)pendingTasks.poll();
               queue.E = nextTask;
               if (nextTask != null) {
                  // Runs on the queue's own thread pool; E holds the running task, so later runs
                  // of case 19 only enqueue until E is null again.
                  nextTask.executeOnExecutor((ThreadPoolExecutor)queue.C);
               }
            }
            return;
         case 20:
            vk8 remoteListener = (vk8)this.target;
            if (remoteListener != null) {
               try {
                  if (false) {
                     throw (RemoteException)null;
                  }
                  remoteListener.zze(1);
                  return;
               } catch (RemoteException remoteError) {
                  dya.k0("#007 Could not call remote method.", remoteError);
                  return;
               }
            }
            return;
         case 21:
            hr0 connection = (hr0)this.target;
            // A non-null K marks a live binding; without one this case does nothing, so a repeated
            // unbind is a no-op.
            if (connection.K != null) {
               ((yz9)connection.F).d("Unbind from service.");
               Context appContext = (Context)connection.E;
               fd7 serviceConnection = (fd7)connection.J;
               // getClass() throws NullPointerException when J is null, before unbindService is
               // reached.
               serviceConnection.getClass();
               appContext.unbindService(serviceConnection);
               connection.C = false;
               connection.K = null;
               connection.J = null;
               ArrayList pendingCalls = (ArrayList)connection.G;
               // Pending calls in G are cleared under G's own lock, after the binding fields have
               // been reset.
               synchronized(pendingCalls) {
                  ((ArrayList)connection.G).clear();
                  return;
               }
            }

            return;
         case 22:
            fd7 deathHandler = (fd7)this.target;
            hr0 boundConnection = (hr0)deathHandler.D;
            ((yz9)boundConnection.F).d("unlinkToDeath");
            cs9 service = (cs9)boundConnection.K;
            // getClass() makes a null K fail with NullPointerException before any unlinking.
            service.getClass();
            ee7 binderProxy = (ee7)service;
            binderProxy.D.unlinkToDeath((ae7)boundConnection.I, 0);
            boundConnection.K = null;
            boundConnection.C = false;
            return;
         case 23:
            uaa cancelTask = (uaa)this.target;
            Object cancelLock = cancelTask.E;
            // onCanceled runs while E is held, so it is serialized with other code that
            // synchronizes on E.
            synchronized(cancelLock) {
               ob4 cancelListener = (ob4)cancelTask.F;
               cancelListener.onCanceled();
               return;
            }
         case 24:
            ny9 future = (ny9)this.target;
            if (future != null) {
               ah3 delegate = future.J;
               if (delegate != null) {
                  // Clearing target first makes any later run of this task a no-op, so the timeout
                  // path fires only once.
                  this.target = null;
                  // A delegate that finished in the meantime is passed to k instead of being
                  // reported as timed out.
                  if (delegate.isDone()) {
                     future.k(delegate);
                     return;
                  }

                  try {
                     // K is read and cleared before use; getDelay turns negative once the
                     // scheduled time has passed, so its absolute value is how late this run is.
                     Delayed timer = future.K;
                     future.K = null;
                     String timeoutMessage = "Timed out";
                     String fullMessage;
                     try {
                        if (timer != null) {
                           long overrun = Math.abs(timer.getDelay(TimeUnit.MILLISECONDS));
                           // Lateness over 10 ms is added to the text; e.g. a getDelay of -25
                           // gives "Timed out (timeout delayed by 25 ms after scheduled time): "
                           // followed by delegate.toString().
                           if (overrun > 10L) {
                              timeoutMessage = "Timed out (timeout delayed by " + overrun + " ms after scheduled time)";
                           }
                        }

                        fullMessage = timeoutMessage + ": " + delegate.toString();
                     } catch (Throwable failure) {
                        // If building the message throws, f still receives the short message
                        // before the failure is rethrown.
                        future.f(new s09(timeoutMessage, 1));
                        throw failure;
                     }

                     future.f(new s09(fullMessage, 1));
                  } finally {
                     // The delegate is cancelled with interruption on every path, including when
                     // toString or f throws.
                     delegate.cancel(true);
                  }

                  return;
               }
            }
            return;
         case 25:
            this.startContentFetch();
            return;
         case 26:
            ((kqa)((lba)this.target).d).I();
            return;
         case 27:
            uka appSetStore = (uka)this.target;
            Context context = (Context)appSetStore.D;
            // A missing value reads as -1, in which case no expiry is computed and nothing is
            // removed.
            long lastUsed = uka.B(context).getLong("app_set_id_last_used_time", -1L);
            long expiry = -1L;
            if (lastUsed != -1L) {
               // 33,696,000,000 ms is 390 days; e.g. lastUsed = 1,000,000 gives expiry =
               // 33,697,000,000.
               expiry = lastUsed + 33696000000L;
            }

            // Only once past expiry are the ID and its last-used time removed, each through a
            // synchronous commit() whose false result is only logged.
            if (expiry != -1L && System.currentTimeMillis() > expiry) {
               if (!uka.B(context).edit().remove("app_set_id").commit()) {
                  String packageName = String.valueOf(context.getPackageName());
                  Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
               }

               // The timestamp is removed from the "app_set_id_storage" file opened in mode 0
               // (private), while the ID is removed through uka.B.
               if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                  String packageName = String.valueOf(context.getPackageName());
                  Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName) : new String("Failed to clear app set ID last used time for App "));
                  return;
               }
            }
            return;
         case 28:
            this.deliverMessage();
            return;
         default:
            // Builds a ComponentName from the C of the xfa held in E's C plus the fixed service
            // class name, and passes it to L1.
            nna starter = (nna)this.target;
            rna measurementClient = starter.E;
            ComponentName serviceName = new ComponentName(((xfa)measurementClient.C).C, "com.google.android.gms.measurement.AppMeasurementService");
            measurementClient.L1(serviceName);
            return;
      }
   }
}
