/*
 * Draws a four-step order track (placed, processing, in delivery, delivered) and advances it by
 * recolouring the step circles and the line segments between them. The constructor inflates the
 * layout, looks up every view once into fields, and hides the two joining lines, which only the
 * cancelled state shows. Each markOrderStatus method colours the parts up to its step without
 * resetting anything. Calling a later state and then an earlier one therefore leaves the later
 * colours in place.
 */
package com.telrenia.store.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.R;

public class OrderStepIndicator extends LinearLayout {

    /**
     * Inflating with attachToRoot true adds the layout's root as child 0. That root must be a
     * LinearLayout, or the getChildAt(0) cast fails.
     */
    public OrderStepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_order_status_indicator_view, this, true);

        parent = (LinearLayout) getChildAt(0);

        step1 = (ImageView) parent.findViewById(R.id.step_one_image_view);
        step2 = (ImageView) parent.findViewById(R.id.step_two_image_view);
        step3 = (ImageView) parent.findViewById(R.id.step_three_image_view);
        step4 = (ImageView) parent.findViewById(R.id.step_four_image_view);

        step1line = parent.findViewById(R.id.step_one_line);
        step2line1 = parent.findViewById(R.id.step_two_line_one);
        step2line2 = parent.findViewById(R.id.step_two_line_two);
        step3line1 = parent.findViewById(R.id.step_three_line_one);
        step3line2 = parent.findViewById(R.id.step_three_line_two);
        step4line = parent.findViewById(R.id.step_four_line);

        joiningLine1 = parent.findViewById(R.id.joining_line_one);
        joiningLine2 = parent.findViewById(R.id.joining_line_two);

        processingTV = (TextView) parent.findViewById(R.id.processing_text_view);
        dispatchedTV = (TextView) parent.findViewById(R.id.in_delivery_text_view);
        placedTV = (TextView) parent.findViewById(R.id.placed_text_view);
        deliveredTV = (TextView) parent.findViewById(R.id.delivered_text_view);
        orderedDateTV = (TextView) parent.findViewById(R.id.ordered_date_text_view);
        deliveredDateTV = (TextView) parent.findViewById(R.id.delivered_date_text_view);

        // INVISIBLE rather than GONE keeps the joining lines' space, so the track does not shift
        // when the cancelled state shows them.
        joiningLine1.setVisibility(View.INVISIBLE);
        joiningLine2.setVisibility(View.INVISIBLE);
    }

    public void setPlacedDate(String date) {
        orderedDateTV.setText(date);
    }

    public void setDelivered_CancelledDate(String date) {
        deliveredDateTV.setText(date);
    }

    public void markOrderStatusPlaced() {

    }

    /**
     * Colours the second circle, the segment leaving step one, and only the half of step two's
     * line that faces step one. For "ar" that half is line two rather than line one, matching a
     * mirrored layout. If getUsersLanguage returns null, equals throws NullPointerException.
     */
    public void markOrderStatusProcessing() {
        step2.setImageResource(R.drawable.circle_green);
        step1line.setBackgroundResource(R.color.green_track);
        if (UserPrefManager.getInstance().getUsersLanguage().equals("ar")) {
            step2line2.setBackgroundResource(R.color.green_track);
        } else {
            step2line1.setBackgroundResource(R.color.green_track);
        }
    }

    /**
     * Fills both halves of step two's line, then, by the same language rule, the half of step
     * three's line that faces step two. Step four and its line are left untouched.
     */
    public void markOrderStatusDispatched() {
        step2.setImageResource(R.drawable.circle_green);
        step3.setImageResource(R.drawable.circle_green);
        step1line.setBackgroundResource(R.color.green_track);
        step2line1.setBackgroundResource(R.color.green_track);
        step2line2.setBackgroundResource(R.color.green_track);
        if (UserPrefManager.getInstance().getUsersLanguage().equals("ar")) {
            step3line2.setBackgroundResource(R.color.green_track);
        } else {
            step3line1.setBackgroundResource(R.color.green_track);
        }
    }

    /**
     * Turns every circle after the first and every segment green, so no language check is needed.
     */
    public void markOrderStatusDelivered() {
        step2.setImageResource(R.drawable.circle_green);
        step3.setImageResource(R.drawable.circle_green);
        step4.setImageResource(R.drawable.circle_green);
        step1line.setBackgroundResource(R.color.green_track);
        step2line1.setBackgroundResource(R.color.green_track);
        step2line2.setBackgroundResource(R.color.green_track);
        step3line1.setBackgroundResource(R.color.green_track);
        step3line2.setBackgroundResource(R.color.green_track);
        step4line.setBackgroundResource(R.color.green_track);
    }

    /**
     * Turns the first and last circles and all segments red, hides the two middle circles and
     * their labels, relabels the last step as cancelled, and shows the joining lines. The track
     * then reads from placed straight to cancelled, with the four-step spacing kept.
     */
    public void markOrderStatusCancelled() {
        step1.setImageResource(R.drawable.circle_red);
        step4.setImageResource(R.drawable.circle_red);
        step2.setVisibility(View.INVISIBLE);
        step3.setVisibility(View.INVISIBLE);
        processingTV.setVisibility(View.INVISIBLE);
        dispatchedTV.setVisibility(View.INVISIBLE);
        deliveredTV.setText(R.string.cancelled);
        joiningLine1.setVisibility(View.VISIBLE);
        joiningLine2.setVisibility(View.VISIBLE);
        step1line.setBackgroundResource(R.color.red_base);
        step2line1.setBackgroundResource(R.color.red_base);
        step2line2.setBackgroundResource(R.color.red_base);
        step3line1.setBackgroundResource(R.color.red_base);
        step3line2.setBackgroundResource(R.color.red_base);
        step4line.setBackgroundResource(R.color.red_base);
    }

    /*Main layout*/
    LinearLayout parent;

    /*Step circles and the lines between them*/
    ImageView step1;
    View step1line;
    ImageView step2;
    View step2line1;
    View step2line2;
    ImageView step3;
    View step3line1;
    View step3line2;
    ImageView step4;
    View step4line;

    /*Helper variables to indicate cancelled orders*/
    View joiningLine1;
    View joiningLine2;

    /*TextViews of main steps*/
    TextView placedTV;
    TextView processingTV;
    TextView dispatchedTV;
    TextView deliveredTV;

    /*TextViews for dates*/
    TextView orderedDateTV;
    TextView deliveredDateTV;
}
