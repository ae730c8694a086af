/*
 * Mutable pairing of a database name with its table names, with constructors for neither, the name
 * only, or both.
 */
package com.veldevel.ocp.backup.model;

import java.util.List;

import lombok.Data;

@Data
public class DatabaseTables {
    private String databaseName;
    /**
     * Left null by the first two constructors; the list passed in is stored as given.
     */
    private List<String> tableNames;

    public DatabaseTables() {
    }

    public DatabaseTables(String databaseName) {
        this.databaseName = databaseName;
    }

    public DatabaseTables(String databaseName, List<String> tableNames) {
        this.databaseName = databaseName;
        this.tableNames = tableNames;
    }
}
