/*
 * Pairs two int values, text and author, with value equality and parceling. Text is written first,
 * then author, and reading goes through IntPairCreator, which has to read them back in that order.
 */
package app.billing.offers

import android.os.Parcel
import android.os.Parcelable

class UserReview(val text: Int, val author: Int) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserReview> by IntPairCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(text)
        dest.writeInt(author)
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is UserReview -> false
        text != other.text -> false
        author != other.author -> false
        else -> true
    }

    /**
     * The result is text's hash times 31 plus author's hash, so swapping the two values usually
     * changes the hash.
     */
    override fun hashCode(): Int = text.hashCode() * 31 + author.hashCode()
    override fun toString(): String = "UserReview(text=$text, author=$author)"
}
