package app.rating

/** Where the rating screen keeps its state; DefaultRatingSettings keeps it in the preferences. */
interface RatingSettings
