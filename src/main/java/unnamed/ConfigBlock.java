/*
 * Dispatches one Function1 callback on the integer kind fixed at construction, so a single class
 * can serve as many different single-argument lambdas. Most branches take a SQLiteConnection,
 * prepare one SQL statement against the place or place_group table, and map the result rows into
 * Place or PlaceGroup objects, a count, or Unit for the update, closing the statement in a finally
 * block. The remaining branches return a View's parent, or null-check a Long or a Context and
 * return Unit or an empty list. Because kind never changes after construction, one instance always
 * runs the same branch, and a kind with no case throws IllegalArgumentException.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

/**
 * Bundles several single-argument callbacks; {@code kind} selects which one runs.
 */
public final class ConfigBlock implements Function1 {
    /**
     * Chooses the branch in invoke and is fixed for the life of the instance. Values with a case
     * are 1, 4, 14 through 25, and 28; any other value is accepted at construction but makes every
     * invoke call throw.
     */
    public final int kind;

    /**
     * Stores kind without checking it, so an unsupported value is only detected on the first
     * invoke, not here.
     */
    public ConfigBlock(int kind) {
        this.kind = kind;
    }

    /**
     * Casts obj to the type its branch expects, so a wrong argument type fails with
     * ClassCastException. A null obj passes the cast and then fails at the getClass call each
     * branch makes first, throwing NullPointerException before any view or database work. The
     * result type depends on kind: a View or null, Unit, a Place or null, an ArrayList, an Integer
     * count, or an empty list.
     */
    @Override
    public final Object invoke(Object obj) {
        // Copied into a local so the exception message after the switch reports the same value the
        // switch tested.
        int i = this.kind;
        // Shared return value for the branches that only check their argument or only write: kinds
        // 4 and 23.
        Unit unit = Unit.INSTANCE;
        // No case falls through, because every branch returns. Only values without a case reach
        // the throw after the switch.
        switch (i) {
            case 1: {
                // The View cast comes first, so passing any other type fails here, before the
                // parent is read.
                View view = (View) obj;
                view.getClass();
                // getParent returns a ViewParent, which may not itself be a View, or null when the
                // view has no parent. Both cases give null, so the result is either a View
                // ancestor or null.
                ViewParent parent = view.getParent();
                return parent instanceof View ? (View) parent : null;
            }
            // Only checks that obj is a non-null Long. The value itself is ignored and Unit is
            // returned.
            case 4:
                ((Long) obj).getClass();
                return unit;
            case 14: {
                SQLiteConnection database = (SQLiteConnection) obj;
                database.getClass();
                // Fetches the place with the greatest last_update. LIMIT 1 together with the
                // single step() below reads one row. When two rows tie on last_update, the query
                // leaves the choice of row to SQLite. An empty table yields null.
                SQLiteStatement statement = database.prepare("SELECT * FROM place ORDER BY last_update DESC LIMIT 1");
                // The try starts right after prepare, so the finally closes the statement whether
                // mapping succeeds, a getter throws, or the branch returns.
                try {
                    // Column positions are looked up by name once, before stepping, because SELECT
                    // * takes its column order from the table definition. Each index is then
                    // reused to read the row.
                    int idIndex = StatementColumns.indexOf(statement, "id");
                    int nameIndex = StatementColumns.indexOf(statement, "name");
                    int addressTitleIndex = StatementColumns.indexOf(statement, "address_title");
                    int adminAreaIndex = StatementColumns.indexOf(statement, "admin_area");
                    int countryIndex = StatementColumns.indexOf(statement, "country");
                    int countryCodeIndex = StatementColumns.indexOf(statement, "country_code");
                    int longitudeIndex = StatementColumns.indexOf(statement, "longitude");
                    int latitudeIndex = StatementColumns.indexOf(statement, "latitude");
                    int resultCategoryIndex = StatementColumns.indexOf(statement, "result_category");
                    int isSelectedIndex = StatementColumns.indexOf(statement, "is_selected");
                    int isFavoriteIndex = StatementColumns.indexOf(statement, "is_favorite");
                    int listPositionIndex = StatementColumns.indexOf(statement, "list_position");
                    int placeGroupIdIndex = StatementColumns.indexOf(statement, "place_group_id");
                    int isLocationIndex = StatementColumns.indexOf(statement, "is_location");
                    int creationDateIndex = StatementColumns.indexOf(statement, "creation_date");
                    int lastUpdateIndex = StatementColumns.indexOf(statement, "last_update");
                    // Stays null when step() finds no row, and that null is what this kind
                    // returns.
                    Place place = null;
                    // A single if reads at most one row, unlike the while loops of the list kinds.
                    if (statement.step()) {
                        // getLong is narrowed to int, which keeps only the low 32 bits. For
                        // example, a stored 2147483648 would become -2147483648.
                        int id = (int) statement.getLong(idIndex);
                        // name and address_title are read with getText and no isNull check, unlike
                        // the optional text columns below, so the mapping treats these two as
                        // always present.
                        String name = statement.getText(nameIndex);
                        String addressTitle = statement.getText(addressTitleIndex);
                        // Optional text columns are tested with isNull first, so a SQL NULL
                        // becomes a Java null rather than going through getText.
                        String adminArea = statement.isNull(adminAreaIndex) ? null : statement.getText(adminAreaIndex);
                        String country = statement.isNull(countryIndex) ? null : statement.getText(countryIndex);
                        String countryCode = statement.isNull(countryCodeIndex) ? null : statement.getText(countryCodeIndex);
                        // Coordinates are read as doubles without a NULL check. Longitude precedes
                        // latitude here and in the Place constructor call below.
                        double longitude = statement.getDouble(longitudeIndex);
                        double latitude = statement.getDouble(latitudeIndex);
                        String resultCategory = statement.isNull(resultCategoryIndex) ? null : statement.getText(resultCategoryIndex);
                        // SQLite has no boolean type, so flags are integers. Any nonzero value,
                        // such as 2, reads as true, and 0 reads as false.
                        boolean isSelected = ((int) statement.getLong(isSelectedIndex)) != 0;
                        boolean isFavorite = ((int) statement.getLong(isFavoriteIndex)) != 0;
                        // A boxed Integer keeps a NULL list_position distinct from position 0.
                        Integer listPosition = statement.isNull(listPositionIndex) ? null : Integer.valueOf((int) statement.getLong(listPositionIndex));
                        // Gives the same null-or-value result as the ternary form in the list
                        // kinds, only written as an if-block.
                        Integer placeGroupId = null;
                        if (!statement.isNull(placeGroupIdIndex)) {
                            placeGroupId = Integer.valueOf((int) statement.getLong(placeGroupIdIndex));
                        }
                        // The last three arguments are read inline: is_location as a flag, then
                        // creation_date and last_update as raw longs. The argument order follows
                        // the sixteen column lookups above, so adding a column means changing the
                        // lookups, the reads and this call together.
                        place = new Place(id, name, addressTitle, adminArea, country, countryCode, longitude, latitude, resultCategory, isSelected, isFavorite, listPosition, placeGroupId, ((int) statement.getLong(isLocationIndex)) != 0, statement.getLong(creationDateIndex), statement.getLong(lastUpdateIndex));
                    }
                    // The value is returned from inside the try, and the finally still runs before
                    // the caller receives it.
                    return place;
                } finally {
                    // Releases the prepared statement on every exit path, including an exception
                    // from step or a getter.
                    statement.close();
                }
            }
            case 15: {
                SQLiteConnection database = (SQLiteConnection) obj;
                database.getClass();
                // Selects favourites that belong to no group, because place_group_id IS NULL
                // excludes grouped ones. There is no ORDER BY, so the query does not fix the order
                // of the list.
                SQLiteStatement statement = database.prepare("SELECT * FROM place WHERE is_favorite = 1 AND place_group_id is null");
                try {
                    int idIndex = StatementColumns.indexOf(statement, "id");
                    int nameIndex = StatementColumns.indexOf(statement, "name");
                    int addressTitleIndex = StatementColumns.indexOf(statement, "address_title");
                    int adminAreaIndex = StatementColumns.indexOf(statement, "admin_area");
                    int countryIndex = StatementColumns.indexOf(statement, "country");
                    int countryCodeIndex = StatementColumns.indexOf(statement, "country_code");
                    int longitudeIndex = StatementColumns.indexOf(statement, "longitude");
                    int latitudeIndex = StatementColumns.indexOf(statement, "latitude");
                    int resultCategoryIndex = StatementColumns.indexOf(statement, "result_category");
                    int isSelectedIndex = StatementColumns.indexOf(statement, "is_selected");
                    int isFavoriteIndex = StatementColumns.indexOf(statement, "is_favorite");
                    int listPositionIndex = StatementColumns.indexOf(statement, "list_position");
                    int placeGroupIdIndex = StatementColumns.indexOf(statement, "place_group_id");
                    int isLocationIndex = StatementColumns.indexOf(statement, "is_location");
                    int creationDateIndex = StatementColumns.indexOf(statement, "creation_date");
                    int lastUpdateIndex = StatementColumns.indexOf(statement, "last_update");
                    // Collects Place objects in a raw ArrayList. A query with no matches returns
                    // an empty list, not null, unlike the single-row kinds.
                    ArrayList places = new ArrayList();
                    // The while loop maps every matching row, stepping until step() returns false.
                    while (statement.step()) {
                        int id = (int) statement.getLong(idIndex);
                        String name = statement.getText(nameIndex);
                        String addressTitle = statement.getText(addressTitleIndex);
                        String adminArea = statement.isNull(adminAreaIndex) ? null : statement.getText(adminAreaIndex);
                        String country = statement.isNull(countryIndex) ? null : statement.getText(countryIndex);
                        String countryCode = statement.isNull(countryCodeIndex) ? null : statement.getText(countryCodeIndex);
                        double longitude = statement.getDouble(longitudeIndex);
                        double latitude = statement.getDouble(latitudeIndex);
                        String resultCategory = statement.isNull(resultCategoryIndex) ? null : statement.getText(resultCategoryIndex);
                        boolean isSelected = ((int) statement.getLong(isSelectedIndex)) != 0;
                        // For these rows the flag is always true, because the WHERE clause keeps
                        // only is_favorite = 1. It is still read from the row.
                        boolean isFavorite = ((int) statement.getLong(isFavoriteIndex)) != 0;
                        Integer listPosition = statement.isNull(listPositionIndex) ? null : Integer.valueOf((int) statement.getLong(listPositionIndex));
                        // Given the WHERE clause, this is always null for the rows this query
                        // returns.
                        Integer placeGroupId = statement.isNull(placeGroupIdIndex) ? null : Integer.valueOf((int) statement.getLong(placeGroupIdIndex));
                        boolean isLocation = ((int) statement.getLong(isLocationIndex)) != 0;
                        long creationDate = statement.getLong(creationDateIndex);
                        long lastUpdate = statement.getLong(lastUpdateIndex);
                        // Builds one Place per row, in the same argument order that kind 14 uses.
                        places.add(new Place(id, name, addressTitle, adminArea, country, countryCode, longitude, latitude, resultCategory, isSelected, isFavorite, listPosition, placeGroupId, isLocation, creationDate, lastUpdate));
                    }
                    // Holds every matched row in result order, with no limit on its size.
                    return places;
                } finally {
                    statement.close();
                }
            }
            case 16: {
                SQLiteConnection database = (SQLiteConnection) obj;
                database.getClass();
                // Selects all favourites, grouped or not, by ascending list_position. SQLite sorts
                // NULL before any number in ascending order, so favourites without a position come
                // first.
                SQLiteStatement statement = database.prepare("SELECT * FROM place WHERE is_favorite = 1 ORDER BY list_position ASC");
                try {
                    int idIndex = StatementColumns.indexOf(statement, "id");
                    int nameIndex = StatementColumns.indexOf(statement, "name");
                    int addressTitleIndex = StatementColumns.indexOf(statement, "address_title");
                    int adminAreaIndex = StatementColumns.indexOf(statement, "admin_area");
                    int countryIndex = StatementColumns.indexOf(statement, "country");
                    int countryCodeIndex = StatementColumns.indexOf(statement, "country_code");
                    int longitudeIndex = StatementColumns.indexOf(statement, "longitude");
                    int latitudeIndex = StatementColumns.indexOf(statement, "latitude");
                    int resultCategoryIndex = StatementColumns.indexOf(statement, "result_category");
                    int isSelectedIndex = StatementColumns.indexOf(statement, "is_selected");
                    int isFavoriteIndex = StatementColumns.indexOf(statement, "is_favorite");
                    int listPositionIndex = StatementColumns.indexOf(statement, "list_position");
                    int placeGroupIdIndex = StatementColumns.indexOf(statement, "place_group_id");
                    int isLocationIndex = StatementColumns.indexOf(statement, "is_location");
                    int creationDateIndex = StatementColumns.indexOf(statement, "creation_date");
                    int lastUpdateIndex = StatementColumns.indexOf(statement, "last_update");
                    // Keeps the rows in the SQL sort order, because add appends each row as it is
                    // stepped.
                    ArrayList places = new ArrayList();
                    while (statement.step()) {
                        int id = (int) statement.getLong(idIndex);
                        String name = statement.getText(nameIndex);
                        String addressTitle = statement.getText(addressTitleIndex);
                        String adminArea = statement.isNull(adminAreaIndex) ? null : statement.getText(adminAreaIndex);
                        String country = statement.isNull(countryIndex) ? null : statement.getText(countryIndex);
                        String countryCode = statement.isNull(countryCodeIndex) ? null : statement.getText(countryCodeIndex);
                        double longitude = statement.getDouble(longitudeIndex);
                        double latitude = statement.getDouble(latitudeIndex);
                        String resultCategory = statement.isNull(resultCategoryIndex) ? null : statement.getText(resultCategoryIndex);
                        boolean isSelected = ((int) statement.getLong(isSelectedIndex)) != 0;
                        boolean isFavorite = ((int) statement.getLong(isFavoriteIndex)) != 0;
                        // Reading list_position back lets each Place carry the same key that
                        // ordered the list, including null for the rows sorted first.
                        Integer listPosition = statement.isNull(listPositionIndex) ? null : Integer.valueOf((int) statement.getLong(listPositionIndex));
                        Integer placeGroupId = statement.isNull(placeGroupIdIndex) ? null : Integer.valueOf((int) statement.getLong(placeGroupIdIndex));
                        boolean isLocation = ((int) statement.getLong(isLocationIndex)) != 0;
                        long creationDate = statement.getLong(creationDateIndex);
                        long lastUpdate = statement.getLong(lastUpdateIndex);
                        // Same Place construction as the other list kinds. Only the WHERE clause
                        // and ORDER BY differ.
                        places.add(new Place(id, name, addressTitle, adminArea, country, countryCode, longitude, latitude, resultCategory, isSelected, isFavorite, listPosition, placeGroupId, isLocation, creationDate, lastUpdate));
                    }
                    return places;
                } finally {
                    statement.close();
                }
            }
            case 17: {
                SQLiteConnection database = (SQLiteConnection) obj;
                database.getClass();
                // Counts favourites without building any objects.
                SQLiteStatement statement = database.prepare("SELECT COUNT(*) FROM place WHERE is_favorite = 1");
                try {
                    // COUNT(*) always yields exactly one row, so the 0 fallback only covers a
                    // step() that returns false. getLong(0) uses a fixed index because the query
                    // has a single column. The count is narrowed to int and boxed to Integer by
                    // the Object return type.
                    return statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
            }
            case 18: {
                SQLiteConnection database = (SQLiteConnection) obj;
                database.getClass();
                // Looks up the selected place. If several rows have is_selected = 1, only the
                // first one stepped is mapped, and no ORDER BY decides which one that is. With no
                // selected row, the result is null.
                SQLiteStatement statement = database.prepare("SELECT * FROM place WHERE is_selected = 1");
                try {
                    int idIndex = StatementColumns.indexOf(statement, "id");
                    int nameIndex = StatementColumns.indexOf(statement, "name");
                    int addressTitleIndex = StatementColumns.indexOf(statement, "address_title");
                    int adminAreaIndex = StatementColumns.indexOf(statement, "admin_area");
                    int countryIndex = StatementColumns.indexOf(statement, "country");
                    int countryCodeIndex = StatementColumns.indexOf(statement, "country_code");
                    int longitudeIndex = StatementColumns.indexOf(statement, "longitude");
                    int latitudeIndex = StatementColumns.indexOf(statement, "latitude");
                    int resultCategoryIndex = StatementColumns.indexOf(statement, "result_category");
                    int isSelectedIndex = StatementColumns.indexOf(statement, "is_selected");
                    int isFavoriteIndex = StatementColumns.indexOf(statement, "is_favorite");
                    int listPositionIndex = StatementColumns.indexOf(statement, "list_position");
                    int placeGroupIdIndex = StatementColumns.indexOf(statement, "place_group_id");
                    int isLocationIndex = StatementColumns.indexOf(statement, "is_location");
                    int creationDateIndex = StatementColumns.indexOf(statement, "creation_date");
                    int lastUpdateIndex = StatementColumns.indexOf(statement, "last_update");
                    // Starts as null, so a table with no selected place returns null.
                    Place place = null;
                    // Maps only the first selected row. Any later selected rows are never stepped,
                    // and closing the statement discards them.
                    if (statement.step()) {
                        int id = (int) statement.getLong(idIndex);
                        String name = statement.getText(nameIndex);
                        String addressTitle = statement.getText(addressTitleIndex);
                        String adminArea = statement.isNull(adminAreaIndex) ? null : statement.getText(adminAreaIndex);
                        String country = statement.isNull(countryIndex) ? null : statement.getText(countryIndex);
                        String countryCode = statement.isNull(countryCodeIndex) ? null : statement.getText(countryCodeIndex);
                        double longitude = statement.getDouble(longitudeIndex);
                        double latitude = statement.getDouble(latitudeIndex);
                        String resultCategory = statement.isNull(resultCategoryIndex) ? null : statement.getText(resultCategoryIndex);
                        boolean isSelected = ((int) statement.getLong(isSelectedIndex)) != 0;
                        boolean isFavorite = ((int) statement.getLong(isFavoriteIndex)) != 0;
                        Integer listPosition = statement.isNull(listPositionIndex) ? null : Integer.valueOf((int) statement.getLong(listPositionIndex));
                        Integer placeGroupId = null;
                        if (!statement.isNull(placeGroupIdIndex)) {
                            placeGroupId = Integer.valueOf((int) statement.getLong(placeGroupIdIndex));
                        }
                        // Same argument order as kind 14's constructor call. Keep the two in step
                        // when Place changes.
                        place = new Place(id, name, addressTitle, adminArea, country, countryCode, longitude, latitude, resultCategory, isSelected, isFavorite, listPosition, placeGroupId, ((int) statement.getLong(isLocationIndex)) != 0, statement.getLong(creationDateIndex), statement.getLong(lastUpdateIndex));
                    }
                    return place;
                } finally {
                    statement.close();
                }
            }
            case 19: {
                SQLiteConnection database = (SQLiteConnection) obj;
                database.getClass();
                // Fetches recent search results. The two placeholders, the category and the row
                // limit, are bound before any step.
                SQLiteStatement statement = database.prepare("SELECT * FROM place WHERE result_category = ? ORDER BY last_update DESC , creation_date DESC LIMIT ?");
                try {
                    // Bind positions start at 1. The category is the literal search, so only rows
                    // tagged that way match.
                    statement.bindText(1, "search");
                    // Caps the result at five rows, newest last_update first, with creation_date
                    // breaking ties. For example, rows with (last_update, creation_date) of (10,
                    // 3), (10, 5) and (7, 9) come back as (10, 5), (10, 3), (7, 9).
                    statement.bindLong(2, 5L);
                    int idIndex = StatementColumns.indexOf(statement, "id");
                    int nameIndex = StatementColumns.indexOf(statement, "name");
                    int addressTitleIndex = StatementColumns.indexOf(statement, "address_title");
                    int adminAreaIndex = StatementColumns.indexOf(statement, "admin_area");
                    int countryIndex = StatementColumns.indexOf(statement, "country");
                    int countryCodeIndex = StatementColumns.indexOf(statement, "country_code");
                    int longitudeIndex = StatementColumns.indexOf(statement, "longitude");
                    int latitudeIndex = StatementColumns.indexOf(statement, "latitude");
                    int resultCategoryIndex = StatementColumns.indexOf(statement, "result_category");
                    int isSelectedIndex = StatementColumns.indexOf(statement, "is_selected");
                    int isFavoriteIndex = StatementColumns.indexOf(statement, "is_favorite");
                    int listPositionIndex = StatementColumns.indexOf(statement, "list_position");
                    int placeGroupIdIndex = StatementColumns.indexOf(statement, "place_group_id");
                    int isLocationIndex = StatementColumns.indexOf(statement, "is_location");
                    int creationDateIndex = StatementColumns.indexOf(statement, "creation_date");
                    int lastUpdateIndex = StatementColumns.indexOf(statement, "last_update");
                    // Holds up to five places. Fewer matching rows give a shorter list, and none
                    // gives an empty one.
                    ArrayList places = new ArrayList();
                    while (statement.step()) {
                        int id = (int) statement.getLong(idIndex);
                        String name = statement.getText(nameIndex);
                        String addressTitle = statement.getText(addressTitleIndex);
                        String adminArea = statement.isNull(adminAreaIndex) ? null : statement.getText(adminAreaIndex);
                        String country = statement.isNull(countryIndex) ? null : statement.getText(countryIndex);
                        String countryCode = statement.isNull(countryCodeIndex) ? null : statement.getText(countryCodeIndex);
                        double longitude = statement.getDouble(longitudeIndex);
                        double latitude = statement.getDouble(latitudeIndex);
                        String resultCategory = statement.isNull(resultCategoryIndex) ? null : statement.getText(resultCategoryIndex);
                        boolean isSelected = ((int) statement.getLong(isSelectedIndex)) != 0;
                        boolean isFavorite = ((int) statement.getLong(isFavoriteIndex)) != 0;
                        Integer listPosition = statement.isNull(listPositionIndex) ? null : Integer.valueOf((int) statement.getLong(listPositionIndex));
                        Integer placeGroupId = statement.isNull(placeGroupIdIndex) ? null : Integer.valueOf((int) statement.getLong(placeGroupIdIndex));
                        boolean isLocation = ((int) statement.getLong(isLocationIndex)) != 0;
                        long creationDate = statement.getLong(creationDateIndex);
                        long lastUpdate = statement.getLong(lastUpdateIndex);
                        // Each stepped row becomes one Place, and the LIMIT bound above caps how
                        // many times this runs.
                        places.add(new Place(id, name, addressTitle, adminArea, country, countryCode, longitude, latitude, resultCategory, isSelected, isFavorite, listPosition, placeGroupId, isLocation, creationDate, lastUpdate));
                    }
                    return places;
                } finally {
                    statement.close();
                }
            }
            case 20: {
                SQLiteConnection database = (SQLiteConnection) obj;
                database.getClass();
                // Selects every favourite, with no group filter and no ORDER BY. Kind 16 returns
                // the same rows sorted by list_position, and kind 15 drops the grouped ones.
                SQLiteStatement statement = database.prepare("SELECT * FROM place WHERE is_favorite = 1");
                try {
                    int idIndex = StatementColumns.indexOf(statement, "id");
                    int nameIndex = StatementColumns.indexOf(statement, "name");
                    int addressTitleIndex = StatementColumns.indexOf(statement, "address_title");
                    int adminAreaIndex = StatementColumns.indexOf(statement, "admin_area");
                    int countryIndex = StatementColumns.indexOf(statement, "country");
                    int countryCodeIndex = StatementColumns.indexOf(statement, "country_code");
                    int longitudeIndex = StatementColumns.indexOf(statement, "longitude");
                    int latitudeIndex = StatementColumns.indexOf(statement, "latitude");
                    int resultCategoryIndex = StatementColumns.indexOf(statement, "result_category");
                    int isSelectedIndex = StatementColumns.indexOf(statement, "is_selected");
                    int isFavoriteIndex = StatementColumns.indexOf(statement, "is_favorite");
                    int listPositionIndex = StatementColumns.indexOf(statement, "list_position");
                    int placeGroupIdIndex = StatementColumns.indexOf(statement, "place_group_id");
                    int isLocationIndex = StatementColumns.indexOf(statement, "is_location");
                    int creationDateIndex = StatementColumns.indexOf(statement, "creation_date");
                    int lastUpdateIndex = StatementColumns.indexOf(statement, "last_update");
                    // Receives the favourites in whatever order SQLite returns them, since the
                    // query does not sort.
                    ArrayList places = new ArrayList();
                    while (statement.step()) {
                        int id = (int) statement.getLong(idIndex);
                        String name = statement.getText(nameIndex);
                        String addressTitle = statement.getText(addressTitleIndex);
                        String adminArea = statement.isNull(adminAreaIndex) ? null : statement.getText(adminAreaIndex);
                        String country = statement.isNull(countryIndex) ? null : statement.getText(countryIndex);
                        String countryCode = statement.isNull(countryCodeIndex) ? null : statement.getText(countryCodeIndex);
                        double longitude = statement.getDouble(longitudeIndex);
                        double latitude = statement.getDouble(latitudeIndex);
                        String resultCategory = statement.isNull(resultCategoryIndex) ? null : statement.getText(resultCategoryIndex);
                        boolean isSelected = ((int) statement.getLong(isSelectedIndex)) != 0;
                        boolean isFavorite = ((int) statement.getLong(isFavoriteIndex)) != 0;
                        Integer listPosition = statement.isNull(listPositionIndex) ? null : Integer.valueOf((int) statement.getLong(listPositionIndex));
                        // Unlike kind 15, grouped favourites are included here, so this can be a
                        // non-null group id.
                        Integer placeGroupId = statement.isNull(placeGroupIdIndex) ? null : Integer.valueOf((int) statement.getLong(placeGroupIdIndex));
                        boolean isLocation = ((int) statement.getLong(isLocationIndex)) != 0;
                        long creationDate = statement.getLong(creationDateIndex);
                        long lastUpdate = statement.getLong(lastUpdateIndex);
                        // Same sixteen-argument construction as the other list kinds.
                        places.add(new Place(id, name, addressTitle, adminArea, country, countryCode, longitude, latitude, resultCategory, isSelected, isFavorite, listPosition, placeGroupId, isLocation, creationDate, lastUpdate));
                    }
                    return places;
                } finally {
                    statement.close();
                }
            }
            case 21: {
                SQLiteConnection database = (SQLiteConnection) obj;
                database.getClass();
                // Runs the same query and mapping as kind 18, so both kinds return the first
                // selected place or null.
                SQLiteStatement statement = database.prepare("SELECT * FROM place WHERE is_selected = 1");
                try {
                    int idIndex = StatementColumns.indexOf(statement, "id");
                    int nameIndex = StatementColumns.indexOf(statement, "name");
                    int addressTitleIndex = StatementColumns.indexOf(statement, "address_title");
                    int adminAreaIndex = StatementColumns.indexOf(statement, "admin_area");
                    int countryIndex = StatementColumns.indexOf(statement, "country");
                    int countryCodeIndex = StatementColumns.indexOf(statement, "country_code");
                    int longitudeIndex = StatementColumns.indexOf(statement, "longitude");
                    int latitudeIndex = StatementColumns.indexOf(statement, "latitude");
                    int resultCategoryIndex = StatementColumns.indexOf(statement, "result_category");
                    int isSelectedIndex = StatementColumns.indexOf(statement, "is_selected");
                    int isFavoriteIndex = StatementColumns.indexOf(statement, "is_favorite");
                    int listPositionIndex = StatementColumns.indexOf(statement, "list_position");
                    int placeGroupIdIndex = StatementColumns.indexOf(statement, "place_group_id");
                    int isLocationIndex = StatementColumns.indexOf(statement, "is_location");
                    int creationDateIndex = StatementColumns.indexOf(statement, "creation_date");
                    int lastUpdateIndex = StatementColumns.indexOf(statement, "last_update");
                    // Null unless a selected row exists, the same as in kind 18.
                    Place place = null;
                    if (statement.step()) {
                        int id = (int) statement.getLong(idIndex);
                        String name = statement.getText(nameIndex);
                        String addressTitle = statement.getText(addressTitleIndex);
                        String adminArea = statement.isNull(adminAreaIndex) ? null : statement.getText(adminAreaIndex);
                        String country = statement.isNull(countryIndex) ? null : statement.getText(countryIndex);
                        String countryCode = statement.isNull(countryCodeIndex) ? null : statement.getText(countryCodeIndex);
                        double longitude = statement.getDouble(longitudeIndex);
                        double latitude = statement.getDouble(latitudeIndex);
                        String resultCategory = statement.isNull(resultCategoryIndex) ? null : statement.getText(resultCategoryIndex);
                        boolean isSelected = ((int) statement.getLong(isSelectedIndex)) != 0;
                        boolean isFavorite = ((int) statement.getLong(isFavoriteIndex)) != 0;
                        Integer listPosition = statement.isNull(listPositionIndex) ? null : Integer.valueOf((int) statement.getLong(listPositionIndex));
                        Integer placeGroupId = null;
                        if (!statement.isNull(placeGroupIdIndex)) {
                            placeGroupId = Integer.valueOf((int) statement.getLong(placeGroupIdIndex));
                        }
                        // Same construction as kinds 14 and 18, with the final three values read
                        // inline.
                        place = new Place(id, name, addressTitle, adminArea, country, countryCode, longitude, latitude, resultCategory, isSelected, isFavorite, listPosition, placeGroupId, ((int) statement.getLong(isLocationIndex)) != 0, statement.getLong(creationDateIndex), statement.getLong(lastUpdateIndex));
                    }
                    return place;
                } finally {
                    statement.close();
                }
            }
            case 22: {
                SQLiteConnection database = (SQLiteConnection) obj;
                database.getClass();
                // The same selected-place lookup as kinds 18 and 21, giving the same result on the
                // same data.
                SQLiteStatement statement = database.prepare("SELECT * FROM place WHERE is_selected = 1");
                try {
                    int idIndex = StatementColumns.indexOf(statement, "id");
                    int nameIndex = StatementColumns.indexOf(statement, "name");
                    int addressTitleIndex = StatementColumns.indexOf(statement, "address_title");
                    int adminAreaIndex = StatementColumns.indexOf(statement, "admin_area");
                    int countryIndex = StatementColumns.indexOf(statement, "country");
                    int countryCodeIndex = StatementColumns.indexOf(statement, "country_code");
                    int longitudeIndex = StatementColumns.indexOf(statement, "longitude");
                    int latitudeIndex = StatementColumns.indexOf(statement, "latitude");
                    int resultCategoryIndex = StatementColumns.indexOf(statement, "result_category");
                    int isSelectedIndex = StatementColumns.indexOf(statement, "is_selected");
                    int isFavoriteIndex = StatementColumns.indexOf(statement, "is_favorite");
                    int listPositionIndex = StatementColumns.indexOf(statement, "list_position");
                    int placeGroupIdIndex = StatementColumns.indexOf(statement, "place_group_id");
                    int isLocationIndex = StatementColumns.indexOf(statement, "is_location");
                    int creationDateIndex = StatementColumns.indexOf(statement, "creation_date");
                    int lastUpdateIndex = StatementColumns.indexOf(statement, "last_update");
                    // Returned as null when no row has is_selected = 1.
                    Place place = null;
                    if (statement.step()) {
                        int id = (int) statement.getLong(idIndex);
                        String name = statement.getText(nameIndex);
                        String addressTitle = statement.getText(addressTitleIndex);
                        String adminArea = statement.isNull(adminAreaIndex) ? null : statement.getText(adminAreaIndex);
                        String country = statement.isNull(countryIndex) ? null : statement.getText(countryIndex);
                        String countryCode = statement.isNull(countryCodeIndex) ? null : statement.getText(countryCodeIndex);
                        double longitude = statement.getDouble(longitudeIndex);
                        double latitude = statement.getDouble(latitudeIndex);
                        String resultCategory = statement.isNull(resultCategoryIndex) ? null : statement.getText(resultCategoryIndex);
                        boolean isSelected = ((int) statement.getLong(isSelectedIndex)) != 0;
                        boolean isFavorite = ((int) statement.getLong(isFavoriteIndex)) != 0;
                        Integer listPosition = statement.isNull(listPositionIndex) ? null : Integer.valueOf((int) statement.getLong(listPositionIndex));
                        Integer placeGroupId = null;
                        if (!statement.isNull(placeGroupIdIndex)) {
                            placeGroupId = Integer.valueOf((int) statement.getLong(placeGroupIdIndex));
                        }
                        // Builds the single selected Place, with is_location read as a nonzero
                        // test.
                        place = new Place(id, name, addressTitle, adminArea, country, countryCode, longitude, latitude, resultCategory, isSelected, isFavorite, listPosition, placeGroupId, ((int) statement.getLong(isLocationIndex)) != 0, statement.getLong(creationDateIndex), statement.getLong(lastUpdateIndex));
                    }
                    return place;
                } finally {
                    statement.close();
                }
            }
            case 23: {
                SQLiteConnection database = (SQLiteConnection) obj;
                database.getClass();
                // Clears the selection flag. The WHERE clause limits the write to rows currently
                // set to 1, so rows already at 0 are not rewritten.
                SQLiteStatement statement = database.prepare("UPDATE place SET is_selected = 0  WHERE is_selected = 1");
                try {
                    // For an UPDATE, one step() executes the statement. It produces no rows, so
                    // the boolean result is ignored.
                    statement.step();
                    // Unit is returned only after the write has run, and the finally still closes
                    // the statement.
                    return unit;
                } finally {
                    statement.close();
                }
            }
            case 24: {
                SQLiteConnection database = (SQLiteConnection) obj;
                database.getClass();
                // Reads every place_group row into PlaceGroup objects, with no filter or ordering.
                SQLiteStatement statement = database.prepare("SELECT * FROM place_group");
                try {
                    // Only three columns are looked up, so any other place_group columns that
                    // SELECT * returns are ignored.
                    int idIndex = StatementColumns.indexOf(statement, "id");
                    int nameIndex = StatementColumns.indexOf(statement, "name");
                    int creationDateIndex = StatementColumns.indexOf(statement, "creation_date");
                    // An empty place_group table gives an empty list, not null.
                    ArrayList groups = new ArrayList();
                    while (statement.step()) {
                        // The group id is read as a nullable Integer, unlike Place ids, which are
                        // read without an isNull check.
                        Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                        String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                        // PlaceGroup takes name, creation_date and id in that order, which differs
                        // from the lookup order above. A NULL creation_date becomes a null Long.
                        groups.add(new PlaceGroup(name, statement.isNull(creationDateIndex) ? null : Long.valueOf(statement.getLong(creationDateIndex)), id));
                    }
                    return groups;
                } finally {
                    statement.close();
                }
            }
            case 25: {
                SQLiteConnection database = (SQLiteConnection) obj;
                database.getClass();
                // Runs the same query and mapping as kind 24, so both return all groups.
                SQLiteStatement statement = database.prepare("SELECT * FROM place_group");
                try {
                    int idIndex = StatementColumns.indexOf(statement, "id");
                    int nameIndex = StatementColumns.indexOf(statement, "name");
                    int creationDateIndex = StatementColumns.indexOf(statement, "creation_date");
                    ArrayList groups = new ArrayList();
                    while (statement.step()) {
                        Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                        String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                        // Same argument order as kind 24: name first, then the nullable
                        // creation_date, then the id.
                        groups.add(new PlaceGroup(name, statement.isNull(creationDateIndex) ? null : Long.valueOf(statement.getLong(creationDateIndex)), id));
                    }
                    return groups;
                } finally {
                    statement.close();
                }
            }
            // Only null-checks the Context, then returns Kotlin's shared EmptyList instance, the
            // same object on every call.
            case 28:
                ((Context) obj).getClass();
                return EmptyList.INSTANCE;
        }
        // The library kinds (0, 2, 3, 5-13, 26 and the default) are in ConfigBlockLib, kind 27 (the
        // bar chart) in ConfigBlockChart; nothing in the build passes them.
        throw new IllegalArgumentException("ConfigBlock kind " + i);
    }
}
