/*
 * Audio routing callback that forwards the newly routed device to its owner's device sink. It does
 * nothing when the owner's routingListener field is null or when no device is currently routed.
 */
package unnamed;

import android.media.AudioRouting;

public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {
   public final WeatherNotifier owner;

   public RoutingChangeListener(WeatherNotifier owner) {
      this.owner = owner;
   }

   @Override
   public final void onRoutingChanged(AudioRouting routing) {
      WeatherNotifier owner = this.owner;
      if (((RoutingChangeListener)owner.routingListener) == null || routing.getRoutedDevice() == null) {
         return;
      }

      ((AudioDeviceSink)owner.deviceSink).onRoutedDevice(routing.getRoutedDevice());
   }
}
