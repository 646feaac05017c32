/*
 * Builds the app component's bindings by index, each wrapped so that one provider makes its object
 * only once. The Room database is built at index 3. Each DAO gets that database through provider3,
 * and each repository gets its DAO through the component's provider for the matching index, so
 * they all share one database instance. Indexes 13 to 68, and any index not listed, throw.
 */
package app.ime.handlers

import android.content.Context
import androidx.room.Room
import app.data.KeyboardLayoutRepository
import app.data.LearnRepository
import app.data.RenneRexRepository
import app.data.RomajiRepository
import app.data.UserTemplateRepository
import app.data.UserWordRepository
import app.database.dao.AppDao
import app.database2.DaoRegistry
import app.di.AppComponent
import app.di.AppPreference
import app.layout.dao.KeyDefinitionDaoImpl
import app.romaji.RomajiDao
import app.text2.TextProcessor
import app.ui.binding.ClipboardRepository
import com.obvino.data.clicked_symbol.ClickedSymbolRepository
import com.obvino.markdownhelperkeyboard.database.AppDatabase
import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl
import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRexDao
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.DoubleCheck
import migrations.AppMigration
import usertemplate.UserTemplateDao
import userword.UserWordDao
import javax.inject.Provider

/**
 * The app component's bindings: each index is a singleton, created on first use.
 */
object ProviderFactory {
    /**
     * DoubleCheck.provider calls provide on the first get() and returns the cached object on every
     * later get() of the same provider.
     */
    @JvmStatic
    fun create(component: AppComponent, index: Int): Provider<Any> =
        DoubleCheck.provider(Provider { provide(component, index) })

    private fun provide(c: AppComponent, index: Int): Any {
        // This is resolved on every provide call, before the index is checked, even for bindings
        // that never use the context.
        val context: Context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(c.appContext)
        // This is lazy so that only the DAO branches fetch the database; index 3 builds the
        // database itself and never reads db.
        val db by lazy { c.provider3.get() as AppDatabase_Impl }
        return when (index) {
            0 -> AppPreference(context)
            1 -> KeyboardLayoutRepository(c.provider2.get() as KeyDefinitionDaoImpl)
            2 -> KeyDefinitionDaoImpl(db)
            // Every migration in AppMigration.ALL is registered on the one "app_database" file.
            3 -> Room.databaseBuilder(context, AppDatabase::class.java, "app_database").addMigrations(*AppMigration.ALL).build()
            4 -> LearnRepository(c.provider5.get() as AppDao)
            5 -> AppDao(db)
            6 -> RomajiRepository(c.provider7.get() as RomajiDao, context)
            7 -> RomajiDao(db)
            8 -> UserWordRepository(c.provider9.get() as UserWordDao)
            9 -> UserWordDao(db)
            10 -> TextProcessor(context)
            // This repository gets the DaoRegistry from provider69, not a single DAO.
            11 -> ClipboardRepository(c.provider69.get() as DaoRegistry)
            // This repository is given the database directly rather than a DAO provider.
            12 -> ClickedSymbolRepository(db)
            69 -> DaoRegistry(db)
            70 -> RenneRexRepository(c.provider71.get() as RenneRexDao)
            71 -> RenneRexDao(db)
            72 -> UserTemplateRepository(c.provider73.get() as UserTemplateDao)
            73 -> UserTemplateDao(db)
            else -> throw IllegalStateException("Nothing is bound to provider $index")
        }
    }
}
