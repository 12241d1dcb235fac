/*
 * Listens to stream events from an AudioTrack and acts only on the track currently held by the
 * owner's AudioOutput. Only the presentation-ended event changes any state.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackCallback extends AudioTrack.StreamEventCallback {
  public final CallbackOwner owner;

  public AudioTrackCallback(CallbackOwner owner) {
    this.owner = owner;
  }

  @Override
  public void onDataRequest(AudioTrack track, int size) {
    if (track.equals(((AudioOutput) owner.tertiary).audioTrack)) {
      return;  // Do nothing
    }
  }

  @Override
  public void onTearDown(AudioTrack track) {
    if (track.equals(((AudioOutput) owner.tertiary).audioTrack)) {
    }
  }

  @Override
  public void onPresentationEnded(AudioTrack track) {
    // Events from any other track are ignored, so an old track finishing cannot mark the current
    // output as done.
    if (track.equals(((AudioOutput) owner.tertiary).audioTrack)) {
      // audio done playing
      ((AudioOutput) owner.tertiary).presentationEnded = true;
    }
  }
}
