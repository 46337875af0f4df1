package app.loader

import androidx.lifecycle.I_2
import androidx.lifecycle.Q0_2
import androidx.lifecycle.ViewModelProvider
import app.common.CastChecks
import java.io.PrintWriter

class LoaderManagerImpl(
    val host: I_2?,
    viewModelStore: Q0_2,
) : LoaderManager() {
    val viewModel: LoaderViewModel = ViewModelProvider(viewModelStore, LoaderViewModel.FACTORY).get(LoaderViewModel::class.java)
    fun dumpLoaders(prefix: String, writer: PrintWriter) {
        // The "Loaders:" header is printed only when at least one loader is stored.
        viewModel.loaders.let { if (it.size > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            if (it.size > 0) {
                // any stored entry fails the cast
                if (it.values[0] != null) throw ClassCastException()
                writer.print(prefix)
                writer.print("  #")
                writer.print(it.keys[0])
                writer.print(": ")
                throw NullPointerException()
            }
        } }
    }
    /**
     * Returns normally only when no loaders are stored; any stored entry makes it throw.
     */
    fun checkNoLoaders() {
        viewModel.loaders.let { if (it.size > 0) {
            CastChecks.requireNull(it.values[0])
            throw NullPointerException()
        } }
    }
    override fun toString(): String {
        val cast = StringBuilder(128)
        cast.append("LoaderManager")
        cast.append("{")
        // Identity hashes tell apart instances whose class names match, e.g. "LoaderManager{1a2b
        // in Host{3c4d}}".
        cast.append(Integer.toHexString(System.identityHashCode(this)))
        cast.append(" in ")
        if (host == null) {
            cast.append("null")
        }
        else {
            // Anonymous classes have an empty simple name, so the fully qualified name is used
            // instead.
            var name = host::class.java.simpleName
            if (name.length <= 0) {
                name = (host::class.java).name
                // Keeps the part after the last dot, e.g. "a.b.Host" becomes "Host"; a name
                // without a dot is kept whole.
                var shortClassName = name.lastIndexOf('.')
                if (shortClassName > 0) {
                    shortClassName++
                    name = name.substring(shortClassName)
                }
            }
            cast.append(name)
            cast.append('{')
            cast.append(Integer.toHexString(System.identityHashCode(host)))
        }
        return cast.append("}}")
            .toString()
    }
}
