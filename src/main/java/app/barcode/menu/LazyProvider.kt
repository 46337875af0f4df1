/*
 * Produces one value on each invoke, chosen by caseIndex: a view-model factory, a reflective bind
 * method, the argument itself, the result of a statement chain, a KType classifier, a helper
 * object with its file path resolved, or a banner configuration. The argument is cast to the type
 * its case expects, so a mismatched pair throws ClassCastException. Nothing is cached, so every
 * invoke repeats the work.
 */
package app.barcode.menu

import app.viewbinding.ActivityViewBinder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.E_2
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.ads2.BannerContainerConfiguration
import app.ads2.SeparatorPosition
import app.barcode.screen.AdsActivity
import app.scanner3.ColorResolver
import com.zenrolio.barcodeplus.data.db.AppDatabase
import database.AppDatabaseHolder
import app.viewbinding3.FragmentViewBindingInflater
import java.io.File
import kotlin.reflect.KType

// Lazily computed values; caseIndex selects which value is produced from the argument.
class LazyProvider(val argument: Any, val caseIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        when(caseIndex) {
            0 -> {
                // Registers only one initializer, so the built factory creates
                // BarcodeMenuViewModel from the shared database and the argument.
                val moduleBuilder = InitializerViewModelFactoryBuilder()
                val database: AppDatabase = AppDatabaseHolder.database
                moduleBuilder.addInitializer(BarcodeMenuViewModel::class, ActionLambda(0, database, argument as E_2))
                return moduleBuilder.build()
            }
            // Finds the public bind(View) method by reflection; getMethod throws
            // NoSuchMethodException if the class has no such method.
            1 -> return (argument as ActivityViewBinder).bindingClass.getMethod("bind", View::class.java)
            2 -> return (argument as FragmentViewBindingInflater).viewBindingClass.getMethod("bind", View::class.java)
            3 -> return argument
            4 -> {
                return (argument as c3.h0_2).let { statement ->
                    val sql = statement.b()
                    val database = statement.a
                    database.a()
                    database.b()
                    database.j().O().s(sql)
                }
            }
            // Only the first element of the list is read, so an empty list throws
            // IndexOutOfBoundsException.
            5 -> return ((argument as java.util.ArrayList<*>)[0] as KType).classifier
            6 -> {
                return (argument as m3.l_2).let { openHelper ->
                    val sqliteOpenHelper = if (openHelper.e == null || !openHelper.k) {
                        m3.k_2(
                            openHelper.d, openHelper.e, m3.f_2(null), openHelper.i, openHelper.l
                        )

                    }
                    else {
                        File(openHelper.d.noBackupFilesDir, openHelper.e).absolutePath.let { path ->
                            m3.k_2(openHelper.d, path, m3.f_2(null), openHelper.i, openHelper.l)
                        }
                    }
                    // Write-ahead logging follows flag n in both branches.
                    sqliteOpenHelper.setWriteAheadLoggingEnabled(openHelper.n)
                    sqliteOpenHelper
                }
            }
            else -> {
                return (argument as AdsActivity).let {
                    // Background and separator read the same color resource, so the two colors are
                    // always equal.
                    val color = ContextCompat.getColor(ColorResolver.resolve(it),2131100649)
                    BannerContainerConfiguration(
                        backgroundColor = ContextCompat.getColor(ColorResolver.resolve(it), 2131100649),
                        separatorColor = color,
                        separatorPosition = SeparatorPosition.TOP
                    )
                }
            }
        }
    }
}
