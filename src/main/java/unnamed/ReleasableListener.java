/*
 * Callback interface with two no-argument hooks, prepare and release.
 */
package unnamed;

public interface ReleasableListener {
   void prepare();

   void release();
}
