/*
 * Runs one menu action chosen by actionType: open the privacy policy in a browser tab, share the
 * app through a chooser, open the store listing, or, for any other value, compose a feedback
 * email. Sharing and rating also log an analytics event.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MenuActionHandler implements Function0 {
   public final int actionType;
   public final MenuHost host;

   public MenuActionHandler(MenuHost host, int actionType) {
      this.actionType = actionType;
      this.host = host;
   }

   @Override
   public final Object invoke() {
      int action = this.actionType;
      Unit unit = Unit.INSTANCE;
      switch(action) {
      case 0:
         BrowserTabBuilder builder = new BrowserTabBuilder();
         ((Intent)builder.intent).putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0);
         BrowserTab tab = builder.build();
         Context context = this.host.context;
         Uri policyUri = Uri.parse("https://www.skycast.example/privacy-policy");
         // Here and below, getClass throws NullPointerException early if the value is null.
         policyUri.getClass();
         tab.launch(context, policyUri);
         break;
      case 1:
         Object[] formatArgs = new Object[1];
         Context shareContext = this.host.context;
         formatArgs[0] = shareContext.getString(com.beltalia.michael.weather.R.string.app_name);
         // The share title formats the app name into a placeholder string.
         String title = shareContext.getString(com.beltalia.michael.weather.R.string.share_content_title_ph, formatArgs);
         title.getClass();
         Intent shareIntent = new Intent();
         shareIntent.setType("text/plain");
         shareIntent.setAction("android.intent.action.SEND");
         shareIntent.putExtra("android.intent.extra.TITLE", title);
         shareIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.example.dev.weather");
         // createChooser wraps the send intent so the user picks the target app, and the same
         // title serves as the chooser heading.
         Intent chooser = Intent.createChooser(shareIntent, title);
         chooser.getClass();
         shareContext.startActivity(chooser);
         // The event is logged only after startActivity returns without throwing.
         AnalyticsLogger.logEvent("menu_app_shared");
         break;
      case 2:
         this.host.openStoreListing(AppListing.WEATHER_TODAY);
         AnalyticsLogger.logEvent("menu_app_rated");
         break;
      default:
         String[] recipients = new String[]{"feedback@example.com"};
         // SENDTO with a bare mailto: URI limits handlers to email apps; recipients and subject go
         // in extras.
         Intent mailIntent = new Intent("android.intent.action.SENDTO");
         Uri mailUri = Uri.parse("mailto:");
         mailUri.getClass();
         mailIntent.setData(mailUri);
         mailIntent.putExtra("android.intent.extra.EMAIL", recipients);
         Context mailContext = this.host.context;
         // The subject string takes the version text as its format argument.
         String subject = mailContext.getString(com.beltalia.michael.weather.R.string.feedback_email_subject, "4.0");
         mailIntent.putExtra("android.intent.extra.SUBJECT", subject);
         mailContext.startActivity(mailIntent);
      }

      return unit;
   }
}
