/*
 * Shows shipping addresses as checkout rows, each with a name, a city line, a joined street line,
 * a phone number and a radio button that mirrors the model's selected flag. Rows never change
 * selection themselves: a tap on the row or on its edit button only passes the address id to the
 * ShippingAddressListListener. A new selection therefore appears only after the models change and
 * the list is rebound.
 */
package com.telrenia.store.activities.address;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.ShippingAddressModel;
import com.telrenia.store.R;

import java.util.List;

public class CheckoutAddressAdapter extends RecyclerView.Adapter<CheckoutAddressAdapter.ViewHolder> {


    private List<ShippingAddressModel> addresses;
    private ShippingAddressListListener listener;

    /**
     * Initialize the dataset of the Adapter
     *
     * @param listener
     */
    CheckoutAddressAdapter(ShippingAddressListListener listener, List<ShippingAddressModel> addresses) {
        // The list is kept by reference, not copied, so changes the caller later makes to that
        // same list show up on the next bind.
        this.addresses = addresses;
        this.listener = listener;
    }

    /**
     * Swaps the backing list without notifying RecyclerView, so a notify call is needed afterwards
     * or the rows keep showing the old data.
     */
    public void setAddresses(List<ShippingAddressModel> addresses) {
        this.addresses = addresses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_address_row, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final ShippingAddressModel address = addresses.get(position);
        holder.txtName.setText(address.getName());
        // For a country code of "ae" or "sa", in any case, the second line is "city, state"; for
        // every other code it is "city, country".
        String country = UserPrefManager.getInstance().getUsersCountry();
        if(country.equalsIgnoreCase("ae") || country.equalsIgnoreCase("sa"))
        holder.txtAddress.setText(String.format("%s, %s", address.getCity(), address.getState()));
        else
            holder.txtAddress.setText(address.getCity() + ", " + address.getCountry() );

        // Joins address1 and address2 with ", " only when both are non-empty: "12 Main St" and
        // "Apt 4" give "12 Main St, Apt 4", while a null or empty address1 leaves just "Apt 4".
        String address1 = "";
        if(address.getAddress1() != null && !address.getAddress1().isEmpty()){
            address1 = address1.concat(address.getAddress1());
        }
        if(address.getAddress2() != null && !address.getAddress2().isEmpty()){
            if(!address1.isEmpty())
                address1 = address1.concat(", ");
            address1 = address1.concat(address.getAddress2());
        }
        holder.txtAddress1.setText(address1);
        holder.txtPhone.setText(address.getPhone1());
        // Both branches are needed because holders are recycled; setting only true would leave a
        // stale check from a row bound earlier.
        if(address.isSelected())
            holder.radioButton.setChecked(true);
        else
            holder.radioButton.setChecked(false);


        // The listener gets the id captured for this position at bind time; no model is changed
        // here.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelectingAnAddress(address.getId());
            }
        });

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onEditAddress(address.getId());
            }
        });
    }

    /**
     * Callbacks through which rows report taps, both keyed by the address id.
     */
    public interface  ShippingAddressListListener{
        void onSelectingAnAddress(String addressId);
        void onEditAddress(String id);
    }



    @Override
    public int getItemCount() {
        return addresses.size();
    }


    // Provide a viewHolder for your dataset (custom) elements
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtName, txtPhone, txtAddress, txtAddress1, txtState;
        private LinearLayout parentLayout;
        private RadioButton radioButton;
        private Button editButton;

        private RadioButton rb;

        public ViewHolder(View v) {


            super(v);


            radioButton = (RadioButton) v.findViewById(R.id.chk_selected);
            // The radio button ignores touches, so the only way to choose an address is the row
            // click wired in onBindViewHolder.
            radioButton.setClickable(false);
            txtName = (TextView) v.findViewById(R.id.name);
            txtAddress = (TextView) v.findViewById(R.id.address);
            txtAddress1 = (TextView) v.findViewById(R.id.address1);
            parentLayout = (LinearLayout) v.findViewById(R.id.addressContentLayout);

            txtPhone = (TextView) v.findViewById(R.id.phone);

            editButton = (Button) v.findViewById(R.id.editButton);

        }

    }


}
