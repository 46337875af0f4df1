package app.ui2

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

/**
 * View that hosts composable content given through setContent.
 * The composition is created on attach only once content has been set.
 */
class ComposeContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Kept as snapshot state so that replacing the content recomposes what Content reads.
     */
    private val content = mutableStateOf<(@Composable () -> Unit)?>(null)

    private var shouldCreateComposition = false

    /**
     * Stays false until setContent runs, so attaching a view that has no content builds no
     * composition.
     */
    public override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition

    @Composable
    override fun Content() {
        val c = content.value
        if (c != null) c()
    }

    override fun getAccessibilityClassName(): CharSequence = ComposeContentView::class.java.name

    /** Sets shouldCreateComposition true, stores the content,
     *  and creates the composition if already attached. */
    fun setContent(content: @Composable () -> Unit) {
        shouldCreateComposition = true
        this.content.value = content
        // If the view is not attached yet, the composition is built on attach instead, because the
        // flag is now true.
        if (isAttachedToWindow) {
            createComposition()
        }
    }
}
