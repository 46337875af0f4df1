/*
 * Collects feedback settings through setters and addIssue, then build turns them into a
 * FeedbackConfig whose stages map links each choice id to the stage shown next. addIssue records
 * an id both in the issue list and as a TitleStage entry. build then adds a root question stage
 * under key -1, a nested question stage listing the recorded issues, and several input stages. For
 * that reason, every addIssue call has to come before build.
 */
package feedback

import app.purchase.PurchaseConfig

/**
 * A builder for a [FeedbackConfig].
 */
class FeedbackConfigBuilder {
    private var appInfo: PurchaseConfig? = null
    private var appEmail = ""
    private val emailParams: List<String> = emptyList()

    private var titleRes = 2131952361

    /**
     * A value of -1 means no initial rating. While it is -1, the root question also lists option
     * 2131886416.
     */
    private val initialRating = -1
    private val allowRating = true
    private val allowEmail = true
    private val issueIds = ArrayList<Int>()
    private val stages = LinkedHashMap<Int, Stage>()
    private var ratingEnabled: Boolean? = null

    fun addIssue(issueRes: Int) = add(this, issueRes)

    fun setRatingEnabled(ratingEnabled: Boolean?) {
        this.ratingEnabled = ratingEnabled
    }

    fun useDefaultEmail() {
        this.appEmail = "feedback@support.example"
    }

    fun setAppInfo(appInfo: PurchaseConfig?) {
        this.appInfo = appInfo
    }

    fun setTitleRes(titleRes: Int) {
        this.titleRes = titleRes
    }

    fun build(): FeedbackConfig {
        // Issue 2131886420 is only offered when app info is set
        val issueList = ArrayList<Int>()
        // Filtering writes into a new list, so issueIds and the TitleStage entries keep that id
        // even when it is left out here.
        for (issueRes in issueIds) if (!(issueRes == 2131886420 && appInfo == null)) issueList.add(
            issueRes
        )
        // putAll overwrites equal keys, so these fixed stages replace any TitleStage that addIssue
        // stored under the same id. The stages map is never cleared, so a second build keeps the
        // earlier entries.
        stages.putAll(
            mapOf(
                -1 to QuestionStage(
                    2131886412, listOfNotNull(
                        2131886414,
                        2131886411,
                        2131886415,
                        2131886410,
                        2131886420,
                        if (initialRating != -1) null else 2131886416,
                        2131886424,
                        2131886413
                    )
                ),
                2131886414 to QuestionStage(2131886428, issueList),
                2131886411 to InputStage(2131886411),
                2131886415 to InputStage(2131886426),
                2131886410 to InputStage(2131886410),
                2131886424 to InputStage(2131886412),
                2131886413 to InputStage(2131886413)
            )
        )
        return FeedbackConfig(
            stages, this.appEmail, this.titleRes,
            this.ratingEnabled, this.emailParams, this.initialRating, this.appInfo,
            false, null, null, false, this.allowRating, this.allowEmail
        )
    }

    companion object {
        @JvmStatic
        fun add(builder: FeedbackConfigBuilder, issueRes: Int) {
            builder.issueIds.add(issueRes)
            builder.stages.put(issueRes, TitleStage(issueRes, null))
        }
    }
}
