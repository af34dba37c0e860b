/*
 * Binds feedback records from a Firebase query into RecyclerView rows, inflating item_feedback for
 * each row and filling it in FeedbackViewHolder.bind. FirebaseRecyclerAdapter supplies the parsed
 * Feedback for each position. bind chooses between two layouts by sender. Customer rows show the
 * type, a formatted date, a rating emoji and an optional picture, and other rows show the sender
 * and the awok image. Holders are recycled, so bind sets the visibility of both images in both
 * branches.
 */
package com.telrenia.store.activities.feedback

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.telrenia.store.R
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Date

class FeedbackListAdapter(options: FirebaseRecyclerOptions<Feedback>) :
    FirebaseRecyclerAdapter<Feedback, FeedbackListAdapter.FeedbackViewHolder>(options) {

    /**
     * The model is already parsed for this position by the Firebase adapter, so binding only fills
     * views.
     */
    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int, model: Feedback) {
        holder.bind(model)
    }

    /**
     * The second argument is RecyclerView's view type, which is ignored here, so every row uses
     * item_feedback. attachToRoot is false because RecyclerView attaches the row itself, while the
     * parent still supplies the layout params.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): FeedbackViewHolder {
        return FeedbackViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_feedback, viewGroup, false)
        )
    }

    class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Last parsed feedback timestamp; a row without a usable date shows no date
        var num: Long = 0

        /**
         * Only an exact match with feedback.from selects the customer layout, and any other value,
         * null included, takes the sender layout.
         */
        val FEEDBACK_FROM_CUSTOMER = "CUSTOMER"

        fun bind(feedback: Feedback) {

            val feedbackTextView = itemView.findViewById<TextView>(R.id.feedback_text)
            feedbackTextView.text = feedback.text

            if (feedback.from == FEEDBACK_FROM_CUSTOMER) {
                val feedbackFrom = itemView.findViewById<TextView>(R.id.feedback_from)
                feedbackFrom.text = feedback.type

                val timestamp = feedback.date
                var hasDate = false

                if (timestamp != null) {
                    // A date may arrive as a Long or a String. Any other type, or an empty string,
                    // leaves hasDate false.
                    if (timestamp is Long) {
                        num = timestamp.toLong()
                        hasDate = true
                    } else if (timestamp is String && timestamp.isNotEmpty()) {
                        num = timestamp.toLong()
                        hasDate = true
                    }

                }

                // Date(num) reads milliseconds since the epoch and formats them in the device's
                // default time zone, so num = 0 shows 01.01.1970 in a UTC zone. An empty string
                // still overwrites any date left over from a recycled row.
                val dateString = if (hasDate) SimpleDateFormat("dd.MM.yyyy").format(Date(num)) else ""
                val feedbackDate = itemView.findViewById<TextView>(R.id.feedback_date)
                feedbackDate.text = dateString

                val feedbackAwokImage = itemView.findViewById<ImageView>(R.id.feedback_awok_image)
                // It is hidden here and shown in the sender branch, so a reused holder never keeps
                // the other layout's state.
                feedbackAwokImage.visibility = View.GONE

                // Ratings outside 1..5 load no emoji, so the view is left empty.
                val feedbackEmoji = itemView.findViewById<ImageView>(R.id.feedback_emoji)
                // Cancelling first stops a pending emoji load from an earlier row finishing into
                // this reused view.
                Picasso.get().cancelRequest(feedbackEmoji)
                feedbackEmoji.setImageDrawable(null)

                if (feedback.rating == 1) {
                    Picasso.get().load(R.drawable.ic_feedback_angry)
                        .into(itemView.findViewById<ImageView>(R.id.feedback_emoji))
                }

                if (feedback.rating == 2) {
                    Picasso.get().load(R.drawable.ic_feedback_sad)
                        .into(itemView.findViewById<ImageView>(R.id.feedback_emoji))
                }

                if (feedback.rating == 3) {
                    Picasso.get().load(R.drawable.ic_feedback_notsure)
                        .into(itemView.findViewById<ImageView>(R.id.feedback_emoji))
                }

                if (feedback.rating == 4) {
                    Picasso.get().load(R.drawable.ic_feedback_happy)
                        .into(itemView.findViewById<ImageView>(R.id.feedback_emoji))
                }

                if (feedback.rating == 5) {
                    Picasso.get().load(R.drawable.ic_feedback_loving)
                        .into(itemView.findViewById<ImageView>(R.id.feedback_emoji))
                }

                // The picture is shown only for a non-null, non-empty URL, and otherwise it is
                // hidden so a recycled row drops its old image.
                if (feedback.imageUrl.isNullOrEmpty().not()) {
                    Picasso.get().load(feedback.imageUrl)
                        .into(itemView.findViewById<ImageView>(R.id.feedback_image))

                    val feedbackImageView = itemView.findViewById<ImageView>(R.id.feedback_image)
                    feedbackImageView.visibility = View.VISIBLE
                } else {
                    val feedbackImageView = itemView.findViewById<ImageView>(R.id.feedback_image)
                    feedbackImageView.visibility = View.GONE
                }

            } else {
                val feedbackFrom = itemView.findViewById<TextView>(R.id.feedback_from)
                // Non-customer rows use the sender value itself as the label instead of the
                // feedback type.
                feedbackFrom.text = feedback.from

                val feedbackImageView = itemView.findViewById<ImageView>(R.id.feedback_image)
                feedbackImageView.visibility = View.GONE

                val feedbackAwokImage = itemView.findViewById<ImageView>(R.id.feedback_awok_image)
                feedbackAwokImage.visibility = View.VISIBLE
            }
        }
    }
}
