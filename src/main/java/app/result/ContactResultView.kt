/*
 * A vertical layout that shows the fields of a scanned contact, one bound field per value. The
 * layout is inflated into the view when it is built. Each setter fills a single field. Address,
 * email, phone and website are wrapped in clickable link spans that follow the field's content
 * gravity, while name and organization are set as plain text. One copy callback is shared by all
 * six fields.
 */
package app.result

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import viewbinding.viewBinding
import app.scanner3.TextUtils2.emailLinkSpan
import app.scanner3.TextUtils2.mapLinkSpan
import app.scanner3.TextUtils2.phoneLinkSpan
import app.scanner3.TextUtils2.webLinkSpan
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutContactResultBinding

class ContactResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
   /**
    * The binding looks up the child views that init inflates into this view.
    */
   private val binding by viewBinding { LayoutContactResultBinding.bind(this) }

    init {
        // Passing this as root attaches the inflated children directly to this LinearLayout.
        inflate(context, R.layout.layout_contact_result, this)
    }

    fun setAddress(
        address: String
    ) {
        val parent = binding.fieldOne
        // Gravity is read from the target field so the link span keeps that field's alignment.
        val gravity = parent.contentGravity
        binding.fieldOne.contentOrGone = mapLinkSpan(context, gravity, address)
    }

    fun setEmail(
        email: String
    ) {
        val parent = binding.fieldTwo
        val gravity = parent.contentGravity
        binding.fieldTwo.contentOrGone = emailLinkSpan(context, gravity, email)
    }

    fun setName(
        name: String
    ) {
        binding.fieldThree.contentOrGone = name
    }

    /**
     * Every field receives the same callback, so the listener cannot tell which field called it
     * except from the string it is given.
     */
    fun setOnItemCopyClickListener(listener: (String)-> Unit) {
        listOf(
            binding.fieldThree,
            binding.fieldFive,
            binding.fieldFour,
            binding.fieldOne,
            binding.fieldTwo,
            binding.fieldSix,
        ).forEach {
            it.onCopyButtonClickListener = listener
        }
    }

    fun setOrganization(
        org: String
    ) {
        binding.fieldFour.contentOrGone = org
    }

    fun setPhone(
        phone: String
    ) {
        val parent = binding.fieldFive
        val gravity = parent.contentGravity
        binding.fieldFive.contentOrGone = phoneLinkSpan(context, gravity, phone)
    }

    fun setWebsite(
        website: String
    ) {
        val parent = binding.fieldSix
        val gravity = parent.contentGravity
        binding.fieldSix.contentOrGone = webLinkSpan(context, gravity, website)
    }
}
