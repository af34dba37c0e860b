/*
 * Shows one row per complaint product, where the user picks a reason type from a dialog, types a
 * reason text and attaches up to five images. Row state lives in the Product objects of the shared
 * list rather than in views: the text watcher writes the reason text, the dialog callbacks write
 * the reason code and dialog index, and the image callbacks write the image list, and
 * onBindViewHolder paints every row back from that state. validateReasons flags rows missing a
 * text or a type, marks only the first empty text row to take focus, rebinds them, and returns
 * whether all rows are complete. The image flow needs a click on a row's upload area first, since
 * that click stores the row that the later image callbacks and updateSelectedProduct act on.
 */
package com.telrenia.store.activities.complaints.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_OrderInformationResponse;
import com.telrenia.store.R;
import com.telrenia.store.activities.complaints.interfaces.ComplaintReasonDialogInterface;
import com.telrenia.store.activities.complaints.interfaces.ImageSelectInterface;
import com.telrenia.store.activities.complaints.interfaces.RemoveSelectedImageInterface;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * onImagesSelected and onImageRemoved below are the methods through which picked or removed images
 * reach the row chosen by the last upload click.
 */
public class CV_Three_RecyclerAdapter extends RecyclerView.Adapter<CV_Three_RecyclerAdapter.CV_ThreeViewHolder> implements ImageSelectInterface, RemoveSelectedImageInterface {

    /**
     * Row of the last upload click; it stays -1 until such a click, so the image callbacks rely on
     * one having happened.
     */
    private int currentPosition = -1;
    /**
     * Becomes true once some row in the current validation pass has been chosen to take focus.
     */
    private boolean lockReasonError = false;
    /**
     * The hosting activity, used for resources, the current focus check, the input method service
     * and the reason dialog.
     */
    private Activity mContext;
    /**
     * Same activity cast to the listener type; it receives the product whose images the user wants
     * to pick.
     */
    private CV_Three_RecyclerAdapter.imageSelectionListner listner;
    /**
     * Set only in onCreateViewHolder, so validateReasons, which hides the keyboard through its
     * window token, needs at least one row to have been created.
     */
    private ViewGroup parentView;

    /**
     * One instance lives per holder and copies typed text into the product at its current
     * position; onBindViewHolder repoints it with updatePosition on every bind.
     */
    class CustomEditTextListener implements TextWatcher {
        private EditText editText;
        private int position;

        /**
         * Called at the end of each bind, so until then the listener still points at the row the
         * holder showed before.
         */
        void updatePosition(int position, EditText editText) {
            this.position = position;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The setText calls in onBindViewHolder also fire this method while position still
            // names the holder's previous row; requiring the field to hold focus keeps that
            // programmatic text from being written into the wrong product.
            if (mContext.getCurrentFocus() == editText) {
                // Text is stored trimmed, so typing "  abc " stores "abc".
                mDataSet.get(position).setComplaintReason(s.toString().trim());
                // The emptiness test uses the untrimmed text, so typing only spaces clears the
                // error flag while storing "", and validateReasons then flags the row again.
                if (!s.toString().equals(""))
                    mDataSet.get(position).setComplaintReasonEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Views are filled by ButterKnife through the generated binding class; the holder also owns
     * the text listener that writes edits back.
     */
    class CV_ThreeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product_image_image_view)
        ImageView productIV;
        @BindView(R.id.product_name_text_view)
        TextView productNameTV;
        @BindView(R.id.warranty_text_view)
        TextView warrantyTV;
        @BindView(R.id.images_number_text_view)
        TextView imagesNumberTV;
        @BindView(R.id.upload_images_text_view)
        TextView uploadImagesTV;
        @BindView(R.id.reason_type_text_view)
        TextView reasonTypeTV;
        @BindView(R.id.add_reason_edit_text)
        EditText addReasonET;
        @BindView(R.id.upload_images_layout)
        RelativeLayout uploadImagesLayout;
        @BindView(R.id.select_reason_layout)
        RelativeLayout selectReasonLayout;
        @BindView(R.id.selected_images_layout)
        LinearLayout selectedImagesLayout;

        CV_Three_RecyclerAdapter.CustomEditTextListener customEditTextListener;

        /**
         * The listener is attached once here and kept for the holder's whole life; later binds
         * only change its position.
         */
        CV_ThreeViewHolder(View view, CV_Three_RecyclerAdapter.CustomEditTextListener customEditTextListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.customEditTextListener = customEditTextListener;
            this.addReasonET.addTextChangedListener(this.customEditTextListener);
        }
    }

    /**
     * The caller's list, kept by reference, so edits made here are visible to the caller and
     * getDataSet returns the same list.
     */
    private ArrayList<Complaint_OrderInformationResponse.Product> mDataSet;

    /**
     * The activity must implement imageSelectionListner, otherwise the cast below throws
     * ClassCastException.
     */
    public CV_Three_RecyclerAdapter(ArrayList<Complaint_OrderInformationResponse.Product> dataSet, Activity context) {
        mDataSet = dataSet;
        mContext = context;
        listner = (imageSelectionListner) context;
    }

    /**
     * Implemented by the activity; called with the product of the row whose upload area was
     * clicked.
     */
    public interface imageSelectionListner {
        void selectedProductForImages(Complaint_OrderInformationResponse.Product product);
    }

    public ArrayList<Complaint_OrderInformationResponse.Product> getDataSet(){
        return mDataSet;
    }

    /**
     * Runs three passes over all rows, setting error flags and rebinding each changed row, then
     * hides the keyboard and reports the result. Example with two rows, A with type and text "x"
     * and B with neither: pass one flags B's type, pass two gives B the focus flag and the text
     * error, and pass three returns false at B.
     */
    public boolean validateReasons(){

        // Only sets the type error; rows that already have a type keep whatever flag they had, and
        // a dialog choice is what clears it.
        for(int i=0; i<mDataSet.size(); i++){
            if(mDataSet.get(i).getComplaintReasonType() == null){
                mDataSet.get(i).setComplaintReasonTypeRequiredEnabled(true);
                notifyItemChanged(i);
            }
        }

        // Only the first row with empty text gets reasonFocused, so just one field asks for focus.
        // lockReasonError is cleared at the start of each pass. The delayed runnable in
        // onBindViewHolder also resets it after that field takes focus.
        lockReasonError = false;
        for(int i=0; i<mDataSet.size(); i++){
            // Because stored text is trimmed, whitespace-only input also counts as empty here.
            if(mDataSet.get(i).getComplaintReason() == null || mDataSet.get(i).getComplaintReason().equals("")){
                if(!lockReasonError){
                    mDataSet.get(i).setReasonFocused(true);
                    lockReasonError = true;
                }else {
                    mDataSet.get(i).setReasonFocused(false);
                }
                // An enabled flag makes onBindViewHolder draw the orange border and red hint on
                // this row.
                mDataSet.get(i).setComplaintReasonEnabled(true);
                notifyItemChanged(i);
            }else {
                // Rows with text lose any earlier error, so fixing a row and validating again
                // clears its border.
                mDataSet.get(i).setComplaintReasonEnabled(false);
                notifyItemChanged(i);
            }
        }

        // Stops at the first row lacking either text or type; the keyboard is hidden on both the
        // false and the true path.
        for(int i=0; i<mDataSet.size(); i++){
            if(mDataSet.get(i).getComplaintReason() == null || mDataSet.get(i).getComplaintReason().equals("") || mDataSet.get(i).getComplaintReasonType() == null)
            {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
                return false;
            }
        }
        // Reached only when no row lacks text or type; with an empty list the loops do nothing and
        // this path is taken as well.
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
        return true;
    }

    @Override
    public CV_Three_RecyclerAdapter.CV_ThreeViewHolder onCreateViewHolder(ViewGroup p, int i) {
        // Remembered so validateReasons can take a window token for hiding the keyboard.
        parentView = p;
        View view = LayoutInflater.from(p.getContext()).inflate(R.layout.complaint_view_three_product_item, p, false);
        // Each holder gets its own text listener, so rows never share one position.
        return new CV_Three_RecyclerAdapter.CV_ThreeViewHolder(view, new CV_Three_RecyclerAdapter.CustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(CV_ThreeViewHolder holder, final int position) {

        // Final copy of holder so the anonymous listeners and the delayed runnable below can use
        // it.
        final CV_Three_RecyclerAdapter.CV_ThreeViewHolder holder_ = holder;

        holder.productNameTV.setText(mDataSet.get(position).getProduct_title());

        // The thumbnail URL is the product image path with "/default-60x60.jpg" appended; the
        // placeholder shows until Picasso loads it.
        Picasso.get().load(mDataSet.get(position).getImage() + "/default-60x60.jpg")
                .placeholder(R.drawable.no_image_placeholder)
                .into(holder.productIV);

        // Text with no space is shown whole. Only the part before the first space is shown,
        // so "12 Months" displays "12".
        String warranty = mDataSet.get(position).getWarranty();
        holder.warrantyTV.setText(warranty.indexOf(" ") >= 0 ? warranty.substring(0, warranty.indexOf(" ")) : warranty);

        // Every row but the last gets Next on the keyboard and the last gets Done; with three
        // rows, positions 0 and 1 show Next and position 2 shows Done.
        if(position<(mDataSet.size() - 1)){
            holder.addReasonET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            holder.addReasonET.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }
         else {
            holder.addReasonET.setImeOptions(EditorInfo.IME_ACTION_DONE);
            holder.addReasonET.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Text is set in both cases so a recycled holder never keeps the reason typed on another
        // row.
        if(mDataSet.get(position).getComplaintReason() != null){
            holder.addReasonET.setText(mDataSet.get(position).getComplaintReason());
        }else {
            holder.addReasonET.setText(null);
        }

        // Only the no-type case resets the label here; a stored type gets its label in the block
        // further down.
        if(mDataSet.get(position).getComplaintReasonType() == null){
            holder.reasonTypeTV.setText(R.string.select_reason);
            holder.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
        }

        // A new listener replaces the old one on each bind and captures this bind's position.
        holder.selectReasonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored dialog index is passed so the dialog can mark the current choice;
                // each callback then updates the product and the label directly through holder_
                // without a rebind.
                displayComplaintReasonDialog(mContext, mDataSet.get(position).getReasonTypeSelectedIndex(), new ComplaintReasonDialogInterface() {
                    @Override
                    public void onWarrantyClaim(int selectedIndex) {

                        // Each callback below follows these steps with its own code and label:
                        // store the code, show the label, store the dialog index, clear the type
                        // error flag and reset the label color; the orange layout border from
                        // validation stays until the row is bound again.
                        mDataSet.get(position).setComplaintReasonType("39");
                        holder_.reasonTypeTV.setText(R.string.warranty_claim);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }

                    @Override
                    public void onNotSatisfied(int selectedIndex) {
                        mDataSet.get(position).setComplaintReasonType("40");
                        holder_.reasonTypeTV.setText(R.string.not_satisfied_with_the_product);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }

                    @Override
                    public void item_different_from_ordered(int selectedIndex) {
                        mDataSet.get(position).setComplaintReasonType("137");
                        holder_.reasonTypeTV.setText(R.string.item_different_from_ordered);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }

                    @Override
                    public void item_defective(int selectedIndex) {
                        mDataSet.get(position).setComplaintReasonType("138");
                        holder_.reasonTypeTV.setText(R.string.item_defective);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }

                    @Override
                    public void different_product_ordered(int selectedIndex) {
                        mDataSet.get(position).setComplaintReasonType("139");
                        holder_.reasonTypeTV.setText(R.string.different_product_ordered);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }

                    @Override
                    public void item_damaged(int selectedIndex) {
                        mDataSet.get(position).setComplaintReasonType("140");
                        holder_.reasonTypeTV.setText(R.string.item_damaged);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }

                    @Override
                    public void item_nolonger_needed(int selectedIndex) {
                        mDataSet.get(position).setComplaintReasonType("142");
                        holder_.reasonTypeTV.setText(R.string.item_nolonger_needed);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }

                    @Override
                    public void received_extra_item_not_ordered(int selectedIndex) {
                        mDataSet.get(position).setComplaintReasonType("143");
                        holder_.reasonTypeTV.setText(R.string.received_extra_item_not_ordered);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }

                    @Override
                    public void found_better_deal(int selectedIndex) {
                        mDataSet.get(position).setComplaintReasonType("144");
                        holder_.reasonTypeTV.setText(R.string.found_better_deal);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }

                    @Override
                    public void believe_product_fake(int selectedIndex) {
                        mDataSet.get(position).setComplaintReasonType("145");
                        holder_.reasonTypeTV.setText(R.string.believe_product_fake);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }

                    @Override
                    public void item_not_fit_well(int selectedIndex) {
                        mDataSet.get(position).setComplaintReasonType("146");
                        holder_.reasonTypeTV.setText(R.string.item_not_fit_well);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }

                    @Override
                    public void different_size_color(int selectedIndex) {
                        mDataSet.get(position).setComplaintReasonType("147");
                        holder_.reasonTypeTV.setText(R.string.different_size_color);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }

                    // The dialog numbers reasons 1 to 15 in display order while the codes follow
                    // another order (index 13 stores "141" here), so the pairing lives only in
                    // these callbacks and the matching label branch below.
                    @Override
                    public void item_outer_box_damaged(int selectedIndex) {
                        mDataSet.get(position).setComplaintReasonType("141");
                        holder_.reasonTypeTV.setText(R.string.item_outer_box_damaged);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }

                    @Override
                    public void item_missing_parts(int selectedIndex) {
                        mDataSet.get(position).setComplaintReasonType("148");
                        holder_.reasonTypeTV.setText(R.string.item_missing_parts);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }

                    @Override
                    public void didnt_receive_order(int selectedIndex) {
                        mDataSet.get(position).setComplaintReasonType("149");
                        holder_.reasonTypeTV.setText(R.string.didnt_receive_order);
                        mDataSet.get(position).setReasonTypeSelectedIndex(selectedIndex);
                        mDataSet.get(position).setComplaintReasonTypeRequiredEnabled(false);
                        holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
                    }
                });
            }
        });

        // Error state for the reason text, set by validateReasons: orange border and red hint.
        if(mDataSet.get(position).isComplaintReasonEnabled()) {
            holder.addReasonET.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.white_bg_orange_border));
            holder.addReasonET.setHintTextColor(ContextCompat.getColor(mContext,R.color.red_base));

            // Only the single row chosen in validateReasons carries this flag; the focus request
            // is posted with a 100 ms delay so it runs after this bind has returned.
            if(mDataSet.get(position).isReasonFocused()){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder_.addReasonET.requestFocus();
                        // Clearing the flag stops a later rebind of this row from taking focus
                        // again, and releasing lockReasonError lets the next validation pass
                        // choose a row.
                        mDataSet.get(position).setReasonFocused(false);
                        lockReasonError = false;
                    }
                },100);
            }
        }else {
            // Rows without a text error get their stored text, a cleared focus flag and the normal
            // black border and grey hint.
            holder_.addReasonET.setText(mDataSet.get(position).getComplaintReason());
            mDataSet.get(position).setComplaintReasonEnabled(false);
            mDataSet.get(position).setReasonFocused(false);
            holder_.addReasonET.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.white_bg_black_border));
            holder_.addReasonET.setHintTextColor(ContextCompat.getColor(mContext,R.color.input_hint));
        }


        // Type error state: orange border and red label; the flag is set only while the type is
        // null, so the label still reads select_reason from the step above.
        if(mDataSet.get(position).isComplaintReasonTypeRequiredEnabled()){
            holder_.selectReasonLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.white_bg_orange_border));
            holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.red_base));
        }else {

            // Maps the stored code back to its label; each branch writes the same code again, so
            // the stored value is unchanged.
            if(mDataSet.get(position).getComplaintReasonType() != null) {
                if (mDataSet.get(position).getComplaintReasonType().equals("39")) {
                    mDataSet.get(position).setComplaintReasonType("39");
                    holder_.reasonTypeTV.setText(R.string.warranty_claim);
                } else if (mDataSet.get(position).getComplaintReasonType().equals("40")) {
                    mDataSet.get(position).setComplaintReasonType("40");
                    holder_.reasonTypeTV.setText(R.string.not_satisfied_with_the_product);
                } else if (mDataSet.get(position).getComplaintReasonType().equals("137")) {
                    mDataSet.get(position).setComplaintReasonType("137");
                    holder_.reasonTypeTV.setText(R.string.item_different_from_ordered);
                } else if (mDataSet.get(position).getComplaintReasonType().equals("138")) {
                    mDataSet.get(position).setComplaintReasonType("138");
                    holder_.reasonTypeTV.setText(R.string.item_defective);
                } else if (mDataSet.get(position).getComplaintReasonType().equals("139")) {
                    mDataSet.get(position).setComplaintReasonType("139");
                    holder_.reasonTypeTV.setText(R.string.different_product_ordered);
                } else if (mDataSet.get(position).getComplaintReasonType().equals("140")) {
                    mDataSet.get(position).setComplaintReasonType("140");
                    holder_.reasonTypeTV.setText(R.string.item_damaged);
                } else if (mDataSet.get(position).getComplaintReasonType().equals("142")) {
                    mDataSet.get(position).setComplaintReasonType("142");
                    holder_.reasonTypeTV.setText(R.string.item_nolonger_needed);
                } else if (mDataSet.get(position).getComplaintReasonType().equals("143")) {
                    mDataSet.get(position).setComplaintReasonType("143");
                    holder_.reasonTypeTV.setText(R.string.received_extra_item_not_ordered);
                } else if (mDataSet.get(position).getComplaintReasonType().equals("144")) {
                    mDataSet.get(position).setComplaintReasonType("144");
                    holder_.reasonTypeTV.setText(R.string.found_better_deal);
                } else if (mDataSet.get(position).getComplaintReasonType().equals("145")) {
                    mDataSet.get(position).setComplaintReasonType("145");
                    holder_.reasonTypeTV.setText(R.string.believe_product_fake);
                } else if (mDataSet.get(position).getComplaintReasonType().equals("146")) {
                    mDataSet.get(position).setComplaintReasonType("146");
                    holder_.reasonTypeTV.setText(R.string.item_not_fit_well);
                } else if (mDataSet.get(position).getComplaintReasonType().equals("147")) {
                    mDataSet.get(position).setComplaintReasonType("147");
                    holder_.reasonTypeTV.setText(R.string.different_size_color);
                } else if (mDataSet.get(position).getComplaintReasonType().equals("141")) {
                    mDataSet.get(position).setComplaintReasonType("141");
                    holder_.reasonTypeTV.setText(R.string.item_outer_box_damaged);
                } else if (mDataSet.get(position).getComplaintReasonType().equals("148")) {
                    mDataSet.get(position).setComplaintReasonType("148");
                    holder_.reasonTypeTV.setText(R.string.item_missing_parts);
                } else if (mDataSet.get(position).getComplaintReasonType().equals("149")) {
                    mDataSet.get(position).setComplaintReasonType("149");
                    holder_.reasonTypeTV.setText(R.string.didnt_receive_order);
                }
            }

            // Rows without a type error always get the primary text color and the black border,
            // undoing any earlier error look on a recycled holder.
            holder_.reasonTypeTV.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
            holder_.selectReasonLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.white_bg_black_border));

        }

        // Done after the setText calls above, which is why those calls reached the listener with
        // the previous position.
        holder.customEditTextListener.updatePosition(holder.getAdapterPosition(), holder.addReasonET);

        // Stores the clicked row before notifying the activity, so the images it returns are
        // applied to this row.
        holder.uploadImagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only place currentPosition changes.
                currentPosition = position;
                listner.selectedProductForImages(mDataSet.get(position));

            }
        });


        // Sets the counter and the button caption; no image object or an empty list gives "0" with
        // the select caption, while three images give "3" with the add_more caption.
        if(mDataSet.get(position).getComplaintImages() != null){
            if(mDataSet.get(position).getComplaintImages().getProductImages().size() > 0){
                holder_.uploadImagesTV.setText(R.string.add_more);
                holder_.imagesNumberTV.setText(String.valueOf(mDataSet.get(position).getComplaintImages().getProductImages().size()));
            }else {
                holder_.uploadImagesTV.setText(R.string.select_images_caps);
                holder_.imagesNumberTV.setText("0");
            }

        }else {
            holder_.uploadImagesTV.setText(R.string.select_images_caps);
            holder_.imagesNumberTV.setText("0");
        }
    }

    @Override
    public int getItemCount() {
        // One row per product in the shared list.
        return mDataSet.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the base adapter value, which is RecyclerView.NO_ID.
        return super.getItemId(position);
    }

    @Override
    public void onImagesSelected(Complaint_OrderInformationResponse.ProductImages image) {

        // A row's total is capped at five images, and a batch that would exceed it is rejected
        // whole with a toast rather than cut down; with three stored, adding two gives five and is
        // kept, while adding three would make six and is refused.
        if(mDataSet.get(currentPosition).getComplaintImages() == null) {

            if(image.getProductImages().size() <= 5) {
                // The passed object itself is stored, so later batches are appended into its image
                // list.
                mDataSet.get(currentPosition).setComplaintImages(image);
                notifyItemChanged(currentPosition);
            }else {
                Toast.makeText(mContext, R.string.more_than_five_images_error, Toast.LENGTH_SHORT).show();
            }
        }
        else {

            // Sum of images already on the row and in the new batch must not pass five.
            if((mDataSet.get(currentPosition).getComplaintImages().getProductImages().size() + image.getProductImages().size()) <= 5){
                mDataSet.get(currentPosition).getComplaintImages().getProductImages().addAll(image.getProductImages());
                notifyItemChanged(currentPosition);
            }else {
                Toast.makeText(mContext, R.string.more_than_five_images_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onImageRemoved(ArrayList<String> imagesUri) {
        // Replaces the row's image list with the one given, so the row must already hold an image
        // object; every row is then rebound.
        mDataSet.get(currentPosition).getComplaintImages().setProductImages(imagesUri);
        notifyDataSetChanged();
    }

    /**
     * Rebinds the row of the last upload click, for when its product was changed elsewhere.
     */
    public void updateSelectedProduct(){
        notifyItemChanged(currentPosition);
    }


    /**
     * Builds a cancelable dialog with fifteen reasons, each shown as a row layout and a radio
     * button that share one action: call the matching callback with the reason's index from 1 to
     * 15, check the radio and close the dialog.
     */
    private void displayComplaintReasonDialog(final Activity activity, int reasonSelectedIndex, final ComplaintReasonDialogInterface complaintReasonDialogInterface){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setCancelable(true);
        // Inflated without a parent because the dialog provides the container once the view is
        // set.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.custom_complaint_reason_dialog,null);
        alertDialog.setView(dialogView);

        RelativeLayout warrantyClaimRL = (RelativeLayout)dialogView.findViewById(R.id.warranty_claim_relative_layout);
        RelativeLayout notSatisfied = (RelativeLayout)dialogView.findViewById(R.id.not_satisfied_relative_layout);
        final RadioButton radioButtonWarrantyClaim = (RadioButton)dialogView.findViewById(R.id.radioButtonWarranty);
        final RadioButton radioButtonNotSatisfied = (RadioButton)dialogView.findViewById(R.id.radioButtonNotSatisfied);

        RelativeLayout item_different_from_ordered = (RelativeLayout)dialogView.findViewById(R.id.item_different_from_ordered);
        final RadioButton radioButtonitem_different_from_ordered = (RadioButton)dialogView.findViewById(R.id.radioButtonitem_different_from_ordered);
        RelativeLayout item_defective = (RelativeLayout)dialogView.findViewById(R.id.item_defective);
        final RadioButton radioButtonitem_defective = (RadioButton)dialogView.findViewById(R.id.radioButtonitem_defective);
        RelativeLayout different_product_ordered = (RelativeLayout)dialogView.findViewById(R.id.different_product_ordered);
        final RadioButton radioButtondifferent_product_ordered = (RadioButton)dialogView.findViewById(R.id.radioButtondifferent_product_ordered);
        RelativeLayout item_damaged = (RelativeLayout)dialogView.findViewById(R.id.item_damaged);
        final RadioButton radioButtonitem_damaged = (RadioButton)dialogView.findViewById(R.id.radioButtonitem_damaged);
        RelativeLayout item_nolonger_needed = (RelativeLayout)dialogView.findViewById(R.id.item_nolonger_needed);
        final RadioButton radioButtonitem_nolonger_needed = (RadioButton)dialogView.findViewById(R.id.radioButtonitem_nolonger_needed);
        RelativeLayout received_extra_item_not_ordered = (RelativeLayout)dialogView.findViewById(R.id.received_extra_item_not_ordered);
        final RadioButton radioButtonreceived_extra_item_not_ordered = (RadioButton)dialogView.findViewById(R.id.radioButtonreceived_extra_item_not_ordered);
        RelativeLayout found_better_deal = (RelativeLayout)dialogView.findViewById(R.id.found_better_deal);
        final RadioButton radioButtonfound_better_deal = (RadioButton)dialogView.findViewById(R.id.radioButtonfound_better_deal);
        RelativeLayout believe_product_fake = (RelativeLayout)dialogView.findViewById(R.id.believe_product_fake);
        final RadioButton radioButtonbelieve_product_fake = (RadioButton)dialogView.findViewById(R.id.radioButtonbelieve_product_fake);
        RelativeLayout item_not_fit_well = (RelativeLayout)dialogView.findViewById(R.id.item_not_fit_well);
        final RadioButton radioButtonitem_not_fit_well = (RadioButton)dialogView.findViewById(R.id.radioButtonitem_not_fit_well);
        RelativeLayout different_size_color = (RelativeLayout)dialogView.findViewById(R.id.different_size_color);
        final RadioButton radioButtondifferent_size_color = (RadioButton)dialogView.findViewById(R.id.radioButtondifferent_size_color);
        RelativeLayout item_outer_box_damaged = (RelativeLayout)dialogView.findViewById(R.id.item_outer_box_damaged);
        final RadioButton radioButtonitem_outer_box_damaged = (RadioButton)dialogView.findViewById(R.id.radioButtonitem_outer_box_damaged);
        RelativeLayout item_missing_parts = (RelativeLayout)dialogView.findViewById(R.id.item_missing_parts);
        final RadioButton radioButtonitem_missing_parts = (RadioButton)dialogView.findViewById(R.id.radioButtonitem_missing_parts);
        RelativeLayout didnt_receive_order = (RelativeLayout)dialogView.findViewById(R.id.didnt_receive_order);
        final RadioButton radioButtondidnt_receive_order = (RadioButton)dialogView.findViewById(R.id.radioButtondidnt_receive_order);





        // The dialog is created before the click listeners so each one can dismiss it through this
        // reference.
        final AlertDialog alert = alertDialog.create();

        // Index 0 means nothing chosen yet; only indexes 1 and 2 restore a checked radio, so a row
        // holding any other index opens with no radio checked.
        if(reasonSelectedIndex != 0){
            if(reasonSelectedIndex == 1){
                radioButtonWarrantyClaim.setChecked(true);
            }else if(reasonSelectedIndex == 2){
                radioButtonNotSatisfied.setChecked(true);
            }
        }

        // The radio button and its row layout share each action, so tapping either one picks the
        // reason.
        radioButtonWarrantyClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.onWarrantyClaim(1);
                radioButtonWarrantyClaim.setChecked(true);
                alert.dismiss();
            }
        });
        radioButtonNotSatisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.onNotSatisfied(2);
                radioButtonNotSatisfied.setChecked(true);
                alert.dismiss();
            }
        });
        warrantyClaimRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.onWarrantyClaim(1);
                radioButtonWarrantyClaim.setChecked(true);
                alert.dismiss();
            }
        });
        notSatisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.onNotSatisfied(2);
                radioButtonNotSatisfied.setChecked(true);
                alert.dismiss();
            }
        });

        // The remaining reasons repeat the same pair of listeners, each with its own callback and
        // index.
        item_different_from_ordered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.item_different_from_ordered(3);
                radioButtonitem_different_from_ordered.setChecked(true);
                alert.dismiss();
            }
        });
        radioButtonitem_different_from_ordered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.item_different_from_ordered(3);
                radioButtonitem_different_from_ordered.setChecked(true);
                alert.dismiss();
            }
        });
        item_defective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.item_defective(4);
                radioButtonitem_defective.setChecked(true);
                alert.dismiss();
            }
        });
        radioButtonitem_defective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.item_defective(4);
                radioButtonitem_defective.setChecked(true);
                alert.dismiss();
            }
        });
        different_product_ordered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.different_product_ordered(5);
                radioButtondifferent_product_ordered.setChecked(true);
                alert.dismiss();
            }
        });
        radioButtondifferent_product_ordered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.different_product_ordered(5);
                radioButtondifferent_product_ordered.setChecked(true);
                alert.dismiss();
            }
        });
        item_damaged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.item_damaged(6);
                radioButtonitem_damaged.setChecked(true);
                alert.dismiss();
            }
        });
        radioButtonitem_damaged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.item_damaged(6);
                radioButtonitem_damaged.setChecked(true);
                alert.dismiss();
            }
        });
        item_nolonger_needed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.item_nolonger_needed(7);
                radioButtonitem_nolonger_needed.setChecked(true);
                alert.dismiss();
            }
        });
        radioButtonitem_nolonger_needed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.item_nolonger_needed(7);
                radioButtonitem_nolonger_needed.setChecked(true);
                alert.dismiss();
            }
        });

        received_extra_item_not_ordered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.received_extra_item_not_ordered(8);
                radioButtonreceived_extra_item_not_ordered.setChecked(true);
                alert.dismiss();
            }
        });
        radioButtonreceived_extra_item_not_ordered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.received_extra_item_not_ordered(8);
                radioButtonreceived_extra_item_not_ordered.setChecked(true);
                alert.dismiss();
            }
        });

        found_better_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.found_better_deal(9);
                radioButtonfound_better_deal.setChecked(true);
                alert.dismiss();
            }
        });
        radioButtonfound_better_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.found_better_deal(9);
                radioButtonfound_better_deal.setChecked(true);
                alert.dismiss();
            }
        });
        believe_product_fake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.believe_product_fake(10);
                radioButtonbelieve_product_fake.setChecked(true);
                alert.dismiss();
            }
        });
        radioButtonbelieve_product_fake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.believe_product_fake(10);
                radioButtonbelieve_product_fake.setChecked(true);
                alert.dismiss();
            }
        });
        item_not_fit_well.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.item_not_fit_well(11);
                radioButtonitem_not_fit_well.setChecked(true);
                alert.dismiss();
            }
        });
        radioButtonitem_not_fit_well.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.item_not_fit_well(11);
                radioButtonitem_not_fit_well.setChecked(true);
                alert.dismiss();
            }
        });
        different_size_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.different_size_color(12);
                radioButtondifferent_size_color.setChecked(true);
                alert.dismiss();
            }
        });
        radioButtondifferent_size_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.different_size_color(12);
                radioButtondifferent_size_color.setChecked(true);
                alert.dismiss();
            }
        });
        item_outer_box_damaged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.item_outer_box_damaged(13);
                radioButtonitem_outer_box_damaged.setChecked(true);
                alert.dismiss();
            }
        });
        radioButtonitem_outer_box_damaged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.item_outer_box_damaged(13);
                radioButtonitem_outer_box_damaged.setChecked(true);
                alert.dismiss();
            }
        });
        item_missing_parts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.item_missing_parts(14);
                radioButtonitem_missing_parts.setChecked(true);
                alert.dismiss();
            }
        });
        radioButtonitem_missing_parts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.item_missing_parts(14);
                radioButtonitem_missing_parts.setChecked(true);
                alert.dismiss();
            }
        });
        didnt_receive_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.didnt_receive_order(15);
                radioButtondidnt_receive_order.setChecked(true);
                alert.dismiss();
            }
        });
        radioButtondidnt_receive_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintReasonDialogInterface.didnt_receive_order(15);
                radioButtondidnt_receive_order.setChecked(true);
                alert.dismiss();
            }
        });

        // Because the dialog is cancelable, closing it with back calls no callback and the row
        // keeps its previous reason.
        alert.show();
    }

}
