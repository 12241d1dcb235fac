/*
 * Reads one forecast summary row through a statement prepared on the connection passed to invoke.
 * Each call prepares the query, binds the day-details type and the stored referenceId, looks up
 * all eight columns by name, steps once and copies that row into a ForecastSummary, keeping null
 * columns as null. The statement is closed in a finally block whether the read finds a row, finds
 * none or throws. The DAO is only null-checked, because the type conversion is a static call.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that, given a SQLiteConnection, returns the first forecast_summary row of type
 * DAY_DETAILS for referenceId, or null when no row matches.
 */
public final class ForecastSummaryQuery implements Function1 {
    /**
     * Selects the switch branch in invoke: 0 takes the first case, and any other value takes the
     * default one.
     */
    public final int mode;
    public final ForecastSummaryDao dao;
    /**
     * Bound as the data_reference_id parameter of every query.
     */
    public final long referenceId;

    public ForecastSummaryQuery(final ForecastSummaryDao forecastDao, final long referenceId, final int mode) {
        this.mode = mode;
        this.dao = forecastDao;
        this.referenceId = referenceId;
    }

    // Both modes run the same day-details lookup for the reference id.
    @Override
    public final Object invoke(final Object o) {
        switch (this.mode) {
            case 0: {
                // The argument must be a SQLiteConnection: another type throws ClassCastException,
                // and null throws NullPointerException before any statement is prepared.
                final SQLiteConnection connection = (SQLiteConnection) o;
                connection.getClass();
                // Prepared outside the try, so a failed prepare leaves no statement to close.
                final SQLiteStatement statement = connection.prepare("SELECT * FROM forecast_summary WHERE forecast_type = ? AND data_reference_id = ?");
                ForecastSummary result;
                try {
                    this.dao.getClass();
                    // The type is bound in the string form from ForecastSummaryDao, so stored rows must
                    // use the same conversion or nothing matches.
                    statement.bindText(1, ForecastSummaryDao.forecastTypeToString(SummaryType.DAY_DETAILS));
                    statement.bindLong(2, this.referenceId);
                    // Column positions are resolved once, before stepping, and reused when the row
                    // is read.
                    final int idIndex = StatementUtil.columnIndexOrThrow(statement, "id");
                    final int creationDateIndex = StatementUtil.columnIndexOrThrow(statement, "creation_date");
                    final int placeIdIndex = StatementUtil.columnIndexOrThrow(statement, "place_id");
                    final int languageIndex = StatementUtil.columnIndexOrThrow(statement, "language");
                    final int forecastTypeIndex = StatementUtil.columnIndexOrThrow(statement, "forecast_type");
                    final int valueTypeIndex = StatementUtil.columnIndexOrThrow(statement, "value_type");
                    final int summaryIndex = StatementUtil.columnIndexOrThrow(statement, "summary");
                    final int dataReferenceIdIndex = StatementUtil.columnIndexOrThrow(statement, "data_reference_id");
                    // Only one step is taken, so if several rows match the rest are ignored; the
                    // query has no ORDER BY, so the SQL does not fix which row comes first.
                    if (statement.step()) {
                        // The id is read as a 64-bit integer and narrowed to int, keeping only the
                        // low 32 bits: a stored 4294967297 reads back as 1.
                        final Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                        final Long creationDate = statement.isNull(creationDateIndex) ? null : Long.valueOf(statement.getLong(creationDateIndex));
                        // place_id is narrowed to int in the same way as id.
                        final Integer placeId = statement.isNull(placeIdIndex) ? null : Integer.valueOf((int) statement.getLong(placeIdIndex));
                        final String language = statement.isNull(languageIndex) ? null : statement.getText(languageIndex);
                        final String forecastType = statement.isNull(forecastTypeIndex) ? null : statement.getText(forecastTypeIndex);
                        final String valueType = statement.isNull(valueTypeIndex) ? null : statement.getText(valueTypeIndex);
                        final String summary = statement.isNull(summaryIndex) ? null : statement.getText(summaryIndex);
                        final Long dataReferenceId = statement.isNull(dataReferenceIdIndex) ? null : Long.valueOf(statement.getLong(dataReferenceIdIndex));
                        result = new ForecastSummary(id, creationDate, placeId, language, forecastType, valueType, summary, dataReferenceId);
                    } else {
                        // When no row matches, the result is null rather than an exception.
                        result = null;
                    }
                } finally {
                    // Runs on every path, including when a column lookup or a read throws.
                    statement.close();
                }
                return result;
            }
            default: {
                final SQLiteConnection connection = (SQLiteConnection) o;
                connection.getClass();
                final SQLiteStatement statement = connection.prepare("SELECT * FROM forecast_summary WHERE forecast_type = ? AND data_reference_id = ?");
                ForecastSummary result;
                try {
                    this.dao.getClass();
                    statement.bindText(1, ForecastSummaryDao.forecastTypeToString(SummaryType.DAY_DETAILS));
                    statement.bindLong(2, this.referenceId);
                    final int idIndex = StatementUtil.columnIndexOrThrow(statement, "id");
                    final int creationDateIndex = StatementUtil.columnIndexOrThrow(statement, "creation_date");
                    final int placeIdIndex = StatementUtil.columnIndexOrThrow(statement, "place_id");
                    final int languageIndex = StatementUtil.columnIndexOrThrow(statement, "language");
                    final int forecastTypeIndex = StatementUtil.columnIndexOrThrow(statement, "forecast_type");
                    final int valueTypeIndex = StatementUtil.columnIndexOrThrow(statement, "value_type");
                    final int summaryIndex = StatementUtil.columnIndexOrThrow(statement, "summary");
                    final int dataReferenceIdIndex = StatementUtil.columnIndexOrThrow(statement, "data_reference_id");
                    // As in case 0, only the first matching row is read.
                    if (statement.step()) {
                        final Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                        final Long creationDate = statement.isNull(creationDateIndex) ? null : Long.valueOf(statement.getLong(creationDateIndex));
                        final Integer placeId = statement.isNull(placeIdIndex) ? null : Integer.valueOf((int) statement.getLong(placeIdIndex));
                        final String language = statement.isNull(languageIndex) ? null : statement.getText(languageIndex);
                        final String forecastType = statement.isNull(forecastTypeIndex) ? null : statement.getText(forecastTypeIndex);
                        final String valueType = statement.isNull(valueTypeIndex) ? null : statement.getText(valueTypeIndex);
                        final String summary = statement.isNull(summaryIndex) ? null : statement.getText(summaryIndex);
                        final Long dataReferenceId = statement.isNull(dataReferenceIdIndex) ? null : Long.valueOf(statement.getLong(dataReferenceIdIndex));
                        result = new ForecastSummary(id, creationDate, placeId, language, forecastType, valueType, summary, dataReferenceId);
                    } else {
                        result = null;
                    }
                } finally {
                    statement.close();
                }
                return result;
            }
        }
    }
}
