/*
 * Keeps the gift rows in one SQLite table, opened through a single helper on the application
 * context. ResourcesDao reads rows back by id, tab or type, and writes them with
 * replace-on-conflict, so saving a gift id that is already stored overwrites the older row.
 */
package com.brivatix.resources.room

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.brivatix.resources.ApplicationHolder
import com.brivatix.resources.room.entities.DBResourcesGiftEntity

/** The app's store of downloaded resources: one table of the gifts whose resources are here. */
class ResourcesDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "resources.db", null, 1) {
    companion object {
        /**
         * Made on the first getInstance() call; lazy makes that happen once even when threads
         * race.
         */
        private val database by lazy { ResourcesDatabase(ApplicationHolder.context) }

        fun getInstance() = database
    }

    override fun onCreate(db: SQLiteDatabase) {
        // This column order is the order load reads by index, so a new column must go at the end
        // or those indexes shift.
        db.execSQL("CREATE TABLE gift_resources (id INTEGER PRIMARY KEY, name TEXT, pic TEXT, tab INTEGER, type INTEGER, cost INTEGER, " +
            "costType INTEGER, nobleLevel INTEGER, guardianLevel INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun resourcesDao() = ResourcesDao(this)

    class ResourcesDao(private val database: ResourcesDatabase) {
        fun loadGiftResources(giftId: Int): List<DBResourcesGiftEntity> = load("id = ?", giftId)

        /** The gifts of one gift-panel tab, in id order. */
        fun loadTabGifts(tab: Int): List<DBResourcesGiftEntity> = load("tab = ?", tab)

        /** The gifts of one kind (type), in id order. */
        fun loadTypeGifts(type: Int): List<DBResourcesGiftEntity> = load("type = ?", type)

        // A query with null columns returns every column in table order, sorted by id; the value
        // is bound as text, use closes the cursor, and type becomes null when its column is NULL.
        private fun load(where: String, value: Int): List<DBResourcesGiftEntity> =
            database.readableDatabase.query("gift_resources", null, where, arrayOf(value.toString()), null, null, "id").use {
                val list = ArrayList<DBResourcesGiftEntity>()
                while (it.moveToNext()) list.add(DBResourcesGiftEntity(it.getInt(0), it.getString(1), it.getString(2), it.getInt(3),
                    if (it.isNull(4)) null else it.getInt(4), it.getInt(5), it.getInt(6), it.getInt(7), it.getInt(8)))
                list
            }

        // Each gift is its own insert with no transaction, so a failure partway leaves the earlier
        // gifts saved.
        fun saveGiftResources(gifts: List<DBResourcesGiftEntity>) {
            val db = database.writableDatabase
            gifts.forEach { gift ->
                db.insertWithOnConflict("gift_resources", null, ContentValues().apply {
                    put("id", gift.id); put("name", gift.name); put("pic", gift.pic); put("tab", gift.tab); put("type", gift.type)
                    put("cost", gift.cost); put("costType", gift.costType); put("nobleLevel", gift.nobleLevel)
                    put("guardianLevel", gift.guardianLevel)
                }, SQLiteDatabase.CONFLICT_REPLACE)
            }
        }
    }
}
