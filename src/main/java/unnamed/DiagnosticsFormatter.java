/*
 * Builds a tab-separated text table of work records, with a header and then one row per record:
 * id, worker class, system id, state name, and comma-joined names and tags. Each row runs three
 * blocking queries, one on each store's database.
 */
package unnamed;

import java.util.List;

public abstract class DiagnosticsFormatter {
   public static final String TAG = WorkLogger.tagWithPrefix("DiagnosticsWrkr");

   public static final String formatWorkInfo(WorkNameStore workNameDao, WorkTagStore workTagDao, SystemIdInfoStore systemIdInfoDao, List workInfos) {
      StringBuilder builder = new StringBuilder("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");

      for (WorkRecord workSpec : (List<WorkRecord>) workInfos) {
         WorkKey key = UpgradeHelper.copyOf(workSpec);
         String id = workSpec.id;
         String workSpecId = key.workSpecId;
         int generation = key.generation;
         SystemIdRecord systemIdInfo = (SystemIdRecord)BlockingRunner.performBlocking(systemIdInfoDao.database, true, false, new SystemIdQuery(workSpecId, generation, 0));
         // With no system id record, systemId stays null and the builder appends it as "null".
         Integer systemId = systemIdInfo != null ? Integer.valueOf(systemIdInfo.systemId) : null;
         String names = ListExtensions.joinToString((List)BlockingRunner.performBlocking(workNameDao.database, true, false, new TextPartBuilder(id, 16)), ",", null, null, null, 62);
         String tags = ListExtensions.joinToString((List)BlockingRunner.performBlocking(workTagDao.database, true, false, new TextPartBuilder(id, 28)), ",", null, null, null, 62);
         builder.append(TextUtil.startBuilder("\n", id, "\t ").append(workSpec.workerClassName).append("\t ").append(systemId).append("\t ")
               .append(workSpec.state.name()).append("\t ").append(names).append("\t ").append(tags).append('\t').toString());
      }

      return builder.toString();
   }
}
