package com.telrenia.store.activities.complaints.interfaces;

/**
 * A set of callbacks through which a chosen complaint reason is reported. Each of the fifteen
 * methods stands for one reason and receives the integer id of the complaint, so the implementer
 * handles each reason in its own method.
 */
public interface ComplaintReasonDialogInterface {
    void onWarrantyClaim(int complaintID);

    void onNotSatisfied(int complaintID);

    void didnt_receive_order(int complaintID);

    void received_extra_item_not_ordered(int complaintID);

    void believe_product_fake(int complaintID);

    void item_different_from_ordered(int complaintID);

    void different_product_ordered(int complaintID);

    void item_damaged(int complaintID);

    void item_not_fit_well(int complaintID);

    void different_size_color(int complaintID);

    void item_missing_parts(int complaintID);

    void item_nolonger_needed(int complaintID);

    void found_better_deal(int complaintID);

    void item_defective(int complaintID);

    void item_outer_box_damaged(int complaintID);
}
