/*
 * Holds an integer id together with an Android Bundle of arguments, both set once in the
 * constructor.
 */
package unnamed;

import android.os.Bundle;

public final class IdBundle {
  public final Bundle args;
  public final int id;

  public IdBundle(int id, Bundle args) {
    this.id = id;
    this.args = args;
  }
}
