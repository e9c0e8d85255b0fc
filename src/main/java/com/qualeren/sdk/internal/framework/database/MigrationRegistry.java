/*
 * Chains fifteen single-version migrations from 1 to 16, which Room runs in turn from the stored
 * version upward. The step argument only picks a SchemaMigration block and does not follow version
 * order: 1→2 runs step 6, while 10→11 runs step 0.
 */
package com.qualeren.sdk.internal.framework.database;

import androidx.room.migration.Migration;

public abstract class MigrationRegistry {
    public static final Migration[] MIGRATIONS = new Migration[] {
            new SchemaMigration(1, 2, 6),
            new SchemaMigration(2, 3, 7),
            new SchemaMigration(3, 4, 8),
            new SchemaMigration(4, 5, 9),
            new SchemaMigration(5, 6, 10),
            new SchemaMigration(6, 7, 11),
            new SchemaMigration(7, 8, 12),
            new SchemaMigration(8, 9, 13),
            new SchemaMigration(9, 10, 14),
            new SchemaMigration(10, 11, 0),
            new SchemaMigration(11, 12, 1),
            new SchemaMigration(12, 13, 2),
            new SchemaMigration(13, 14, 3),
            new SchemaMigration(14, 15, 4),
            new SchemaMigration(15, 16, 5),
    };
}
