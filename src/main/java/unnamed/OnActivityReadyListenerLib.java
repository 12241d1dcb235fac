package unnamed;

/*
 * Out of the build: AppCompatActivity's own context-available listener, which R8 merged into
 * OnActivityReadyListener as its case 0. The real AppCompatActivity registers it itself.
 */
final class OnActivityReadyListenerLib {
    final void onReady(CompatActivity compatActivity) {
        switch (0) {
            case 0:
                ActivityDelegate delegate = compatActivity.getDelegate();
                delegate.prepare();
                compatActivity.getSavedStateRegistry().a("androidx:appcompat");
                delegate.restore();
                return;
        }
    }
}
