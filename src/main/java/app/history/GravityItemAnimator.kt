/*
 * Runs RecyclerView item additions and moves with spring animations, and leaves removals and
 * changes to DefaultItemAnimator. animateAdd and animateMove only offset each view and queue its
 * holder. runPendingAnimations then springs each view back to rest and moves its holder from the
 * pending list to the running list. The end listener given to chainSprings removes holders from
 * the running lists, and endAnimation and endAnimations stop the work early.
 */
package app.history

import androidx.dynamicanimation.animation.DynamicAnimation
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.animation.chainSprings
import app.animation.getSpring

/**
 * Animates Views added to a RecyclerView in from the top/bottom/left/right, and animates moved
 * Views, using springs.
 *
 * @param gravity Direction from which items should be added, defaults to the bottom.
 * @param layoutDirection Layout direction used to resolve [gravity], see [Gravity.getAbsoluteGravity].
 */
internal class GravityItemAnimator @JvmOverloads constructor(
  gravity: Int = Gravity.BOTTOM,
  layoutDirection: Int = -1,
) : androidx.recyclerview.widget.DefaultItemAnimator() {
  
  /**
   * Turns relative START/END into LEFT/RIGHT; a value that combines several edges matches no
   * single case in animateAdd and takes its bottom branch.
   */
  val gravity: Int = Gravity.getAbsoluteGravity(gravity, layoutDirection)
  // Already set to their start states but not yet animated. Transient states.
  val pendingAdds = ArrayList<RecyclerView.ViewHolder>()
  // Already animating. Transient states.
  val addAnimations = ArrayList<RecyclerView.ViewHolder>()
  // Moves waiting to be started, and moves in progress.
  val pendingMoves = ArrayList<RecyclerView.ViewHolder>()
  val moveAnimations = ArrayList<RecyclerView.ViewHolder>()

  override fun endAnimation(holder: RecyclerView.ViewHolder) {
    // Queued holders have no springs yet, so they are reset by hand and reported finished, while
    // running holders have their springs cancelled.
    if (pendingAdds.contains(holder)) {
      resetView(holder.itemView)
      dispatchAnimationFinished(holder)
      pendingAdds.remove(holder)

    }
    if (addAnimations.contains(holder)) {
      endAddAnimation(holder)

    }
    if (pendingMoves.contains(holder)) {
      resetView(holder.itemView)
      dispatchAnimationFinished(holder)
      pendingMoves.remove(holder)

    }
    if (moveAnimations.contains(holder)) {
      endMoveAnimation(holder)

    }
    super.endAnimation(holder)
    
  }

  override fun endAnimations() {
    // Iterates over copies because each step removes the holder from the list being walked.
    for (holder in pendingAdds.toList()) {
      resetView(holder.itemView)
      dispatchAnimationFinished(holder)
      pendingAdds.remove(holder)

    }
    for (holder in addAnimations.toList()) {
      endAddAnimation(holder)

    }
    for (holder in pendingMoves.toList()) {
      resetView(holder.itemView)
      dispatchAnimationFinished(holder)
      pendingMoves.remove(holder)

    }
    for (holder in moveAnimations.toList()) {
      endMoveAnimation(holder)

    }
    super.endAnimations()
    
  }

  override fun isRunning(): Boolean {
    return pendingAdds.isNotEmpty() ||
      addAnimations.isNotEmpty() ||
      pendingMoves.isNotEmpty() ||
      moveAnimations.isNotEmpty() ||
      super.isRunning()
    
  }

  /**
   * Processes all the pending requests and sets everything into motion.
   */
  override fun runPendingAnimations() {
    // Lets DefaultItemAnimator start its own pending removals and changes first.
    super.runPendingAnimations()
    // Add stuff
    for (index in pendingAdds.size - 1 downTo 0) {
      // Walking from the end keeps removeAt from shifting the indexes still to visit.
      val holder = pendingAdds.removeAt(index)
      val view = holder.itemView
      
      val transparencySpring = view.getSpring(DynamicAnimation.ALPHA)
      val xSpring = view.getSpring(DynamicAnimation.TRANSLATION_X)
      val ySpring = view.getSpring(DynamicAnimation.TRANSLATION_Y)
      
      chainSprings(
        AnimationEndListener(phase = 1, animator = this, holder = holder),
        transparencySpring,
        xSpring,
        ySpring
      )
      
      transparencySpring.animateToFinalPosition(1f)
      xSpring.animateToFinalPosition(0f)
      ySpring.animateToFinalPosition(0f)
      // Keeping the holder in addAnimations makes isRunning report true until the end listener
      // removes it.
      addAnimations.add(holder)

    }
    // Move stuff
    for (index in pendingMoves.size - 1 downTo 0) {
      val holder = pendingMoves.removeAt(index)
      val view = holder.itemView
      
      val xSpring = view.getSpring(DynamicAnimation.TRANSLATION_X)
      val ySpring = view.getSpring(DynamicAnimation.TRANSLATION_Y)
      
      chainSprings(
        AnimationEndListener(phase = 0, animator = this, holder = holder),
        xSpring,
        ySpring
      )
      
      xSpring.animateToFinalPosition(0f)
      ySpring.animateToFinalPosition(0f)
      moveAnimations.add(holder)

    }
  }

  override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
    val view = holder.itemView
    // Starts the view transparent and a third of its size off its rest spot on the gravity side; a
    // 300 px tall view with bottom gravity gets translationY 100, and the springs bring it to 0.
    when (gravity) {
      Gravity.LEFT -> {
        view.alpha = 0f
        view.translationX = -view.width / 3f
        
      }
      Gravity.RIGHT -> {
        view.alpha = 0f
        view.translationX = +view.width / 3f
        
      }
      Gravity.TOP -> {
        view.alpha = 0f
        view.translationY = -view.height / 3f
        
      }
      else -> {
        view.alpha = 0f
        view.translationY = +view.height / 3f
        
      }
    }

    pendingAdds.add(holder)
    return true
  }

  override fun animateMove(
    holder: RecyclerView.ViewHolder?,
    fromX: Int,
    fromY: Int,
    toX: Int,
    toY: Int
  ): Boolean {
    if (holder == null) {
      return false

    }
    var fromX = fromX
    var fromY = fromY
    val view = holder.itemView
    // Adds any offset still applied, so a view caught mid-animation moves from where it is drawn;
    // fromY 100 with translationY 20 gives 120, and toY 200 then gives deltaY 80.
    fromX += view.translationX.toInt()
    fromY += view.translationY.toInt()
    endAnimation(holder)
    val deltaX = toX - fromX
    val deltaY = toY - fromY
    if (deltaX == 0 && deltaY == 0) {
      dispatchAnimationFinished(holder)
      return false

    }

    // The negative offset draws the view at its old spot after layout, so a translationY of -80
    // springs back to 0.
    if (deltaX != 0) {
      view.translationX = -deltaX.toFloat()

    }
    if (deltaY != 0) {
      view.translationY = -deltaY.toFloat()

    }
    pendingMoves.add(holder)
    return true
    
  }

  /**
   * Stops the springs and drops the holder from the running list; it does not reset the view.
   */
  fun endAddAnimation(holder: RecyclerView.ViewHolder) {
    val view = holder.itemView
    // Clear animation
    view.getSpring(DynamicAnimation.ALPHA).cancel()
    view.getSpring(DynamicAnimation.TRANSLATION_X).cancel()
    view.getSpring(DynamicAnimation.TRANSLATION_Y).cancel()
    addAnimations.remove(holder)
    
  }

  fun endMoveAnimation(holder: RecyclerView.ViewHolder) {
    val view = holder.itemView
    view.getSpring(DynamicAnimation.TRANSLATION_X).cancel()
    view.getSpring(DynamicAnimation.TRANSLATION_Y).cancel()
    moveAnimations.remove(holder)
    
  }

  companion object {
    /**
     * Restores the alpha and translations that animateAdd and animateMove change.
     */
    fun resetView(view: View) {
      view.alpha = 1f
      view.translationX = 0f
      view.translationY = 0f
      
    }
  }
}
