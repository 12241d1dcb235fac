/*
 * Indexes database migrations by start version, then by end version in a TreeMap sorted ascending.
 * Kind 1 keeps start versions in insertion order; any other kind uses access order.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class MigrationRegistry {
   public final LinkedHashMap migrationMap;

   public MigrationRegistry(int kind) {
      if(kind == 1) {
         this.migrationMap = new LinkedHashMap();
      } else {
         // access-ordered map
         this.migrationMap = new LinkedHashMap(0, 0.75F, true);
      }
   }

   public void addMigrations(DatabaseMigration migration) {
      migration.getClass();
      Integer startVersion = migration.startVersion;
      int endVersion = migration.endVersion;
      Object existing = this.migrationMap.get(startVersion);
      Object target = existing;
      // The inner map is created the first time a start version is used.
      if(existing == null) {
         target = new TreeMap();
         this.migrationMap.put(startVersion, target);
      }

      TreeMap targetMap = (TreeMap)target;
      // A second migration for the same start and end pair logs a warning under the ROOM tag and
      // replaces the first.
      if(targetMap.containsKey(Integer.valueOf(endVersion))) {
         StringBuilder message = new StringBuilder("Overriding migration ");
         message.append(targetMap.get(Integer.valueOf(endVersion)));
         message.append(" with ");
         message.append(migration);
         String text = message.toString();
         Log.w("ROOM", text);
      }

      targetMap.put(Integer.valueOf(endVersion), migration);
   }
}
