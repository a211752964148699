/*
 * Keeps the board as Building rows in the Room file game.db, which can be read whole, written in
 * batches or singly with replace, or cleared; one instance serves the whole process.
 */
package androidx.core

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase

@Dao
interface GameDao {
    @Query("SELECT * FROM board")
    fun getAll(): List<Building>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<Building>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: Building)

    @Query("DELETE FROM board")
    fun deleteAll()
}

/** The local save of the board. */
@Database(entities = [Building::class], version = 1, exportSchema = false)
abstract class GameDatabase : RoomDatabase() {
    abstract fun gameDao(): GameDao

    companion object {
        private var db: GameDatabase? = null

        /**
         * The first caller's context builds the database and later calls return it. Because
         * allowMainThreadQueries is not set, Room rejects these DAO calls on the main thread.
         */
        @Synchronized
        fun get(context: Context): GameDatabase =
            db ?: Room.databaseBuilder(context, GameDatabase::class.java, "game.db").build().also { db = it }
    }
}
