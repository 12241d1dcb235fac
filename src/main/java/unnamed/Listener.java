/*
 * Callback with one method that receives an Update.
 */
package unnamed;

public interface Listener {
   void accept(Update update);
}
