package feedback

/**
 * A stage that asks for free text under the given title; the builder names it InputStage.
 */
typealias InputStage = IntValueParcel
