/*
 * Backs the shipping address screen, where each row shows a name, a city line, a phone number and
 * a country flag, plus buttons to make the address primary or to remove it. Each bind reads the
 * activity's longClick field to pick a mode. In normal mode a row tap opens editing; in
 * multi-select mode taps toggle each model's isSelectedLT flag, and primary addresses are refused.
 * Removing, making primary and editing are passed to ShippingAddressActivity by address id, and
 * the local list is then changed and redrawn with notifyDataSetChanged. The clearList and
 * selectedFalse flags, set through their setters, take effect only when rows are next bound.
 */
package com.telrenia.store.activities.address;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrenia.store.Analytics.AnalyticEventManager;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserLocaleBAL;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.Checkout;
import com.telrenia.store.Models.ShippingAddressModel;
import com.telrenia.store.R;
import com.telrenia.store.Util.AlertHelper;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.Util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressAdapter extends RecyclerView.Adapter<ShippingAddressAdapter.ViewHolder> {


    public SharedPreferences mSharedPrefs;
    View customView;
    Context context;
    /**
     * List handed in by the caller; changeList makes it the displayed list.
     */
    public ArrayList<ShippingAddressModel> selected_usersList = new ArrayList<>();
    private List<ShippingAddressModel> addresses = new ArrayList<>();
    /**
     * The constructor makes this the same object as addresses; changeList later points it at the
     * list that was displayed before.
     */
    private List<ShippingAddressModel> copyOfAddresses = new ArrayList<>();
    private ShippingAddressActivity activity_main;
    public List<ShippingAddressModel> usersList = new ArrayList<>();
    /**
     * When true, every bound row hides all of its parts, so nothing is shown while the item count
     * stays the same.
     */
    private boolean clearList = false;
    /**
     * When true, binding a row clears its model's isSelectedLT flag.
     */
    private boolean selectedFalse;

    private View itemLayoutView;
    /**
     * Initialize the dataset of the Adapter
     *
     * @param activity_main
     * @param addresses
     */
    public ShippingAddressAdapter(ShippingAddressActivity activity_main, List<ShippingAddressModel> addresses, ArrayList<ShippingAddressModel> selected_usersList) {

        this.addresses = addresses;
        this.copyOfAddresses = addresses;
        this.activity_main = activity_main;
        this.context = activity_main;
        this.selected_usersList = selected_usersList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mSharedPrefs = parent.getContext().getSharedPreferences(Constants.PREFS_NAME, android.content.Context.MODE_PRIVATE);
        // inflate the layout
        itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shipping_custom_address_layout, parent, false);
        customView = itemLayoutView;
        ViewHolder vh = new ViewHolder(itemLayoutView);
        return vh;
    }

    /**
     * Returns the live list, not a copy, so changes made to it alter the adapter's data.
     */
    public List<ShippingAddressModel> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<ShippingAddressModel> addresses) {
        this.addresses = addresses;
    }

    /**
     * Shows selected_usersList and keeps the previously shown list in copyOfAddresses; nothing is
     * notified, so the caller must refresh.
     */
    public void changeList() {
        copyOfAddresses = addresses;
        addresses = selected_usersList;
    }

    public void setClearlist(boolean clearList) {
        this.clearList = clearList;
    }

    public void setSelectedFalse(boolean selectedFalse) {
        this.selectedFalse = selectedFalse;
    }

    /**
     * Rebuilds addresses from the first addresses.size() entries of copyOfAddresses, with
     * non-primary entries first and primary ones last, each group keeping its order: [A primary,
     * B, C] becomes [B, C, A]. Before changeList both fields hold the same list, so this reorders
     * the shown data. Nothing is notified.
     */
    public void sortList() {
        List<ShippingAddressModel> primaryAddressList = new ArrayList<>();
        List<ShippingAddressModel> copy = new ArrayList<>();
        for (int i = 0; i < addresses.size(); i++) {
            ShippingAddressModel a = copyOfAddresses.get(i);
            if (a.isPrimary()) {
                primaryAddressList.add(a);
            } else copy.add(a);
        }
        List<ShippingAddressModel> sortedList = new ArrayList<>();
        for (int i = 0; i < copy.size(); i++) {
            sortedList.add(copy.get(i));
        }
        for (int i = 0; i < primaryAddressList.size(); i++) {
            sortedList.add(primaryAddressList.get(i));
        }
        addresses = sortedList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final ShippingAddressModel address = addresses.get(position);
        // Clears multi-select marks while the flag is set, so a rebound row comes back unticked.
        if (selectedFalse) {
            address.setIsSelectedLT(false);
        }
        // Hiding itemView as well means the row takes no layout space and gets no taps.
        if (clearList) {
            holder.mainAddressListLay.setVisibility(View.GONE);

            holder.make_primary.setVisibility(View.GONE);

            holder.backgroundBtn.setVisibility(View.GONE);

            holder.countryImageButton.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.GONE);
            holder.itemView.setVisibility(View.GONE);
        } else {
            // In multi-select mode a primary row keeps the tick's space but hides it, since it
            // cannot be picked for deletion; in normal mode the tick is removed and the row gets a
            // plain background.
            if (activity_main.longClick) {
                if (address.isPrimary()) {
                    holder.tick.setVisibility(View.INVISIBLE);
                } else {
                    holder.tick.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tick.setVisibility(View.GONE);
                holder.mainAddressListLay.setBackgroundColor(activity_main.getResources().getColor(R.color.normal_white));
                if (address.isPrimary()) {
                    holder.make_primary.setBackgroundResource(R.drawable.filledstar);
                    address.setPrimary(true);
                } else {
                    holder.make_primary.setBackgroundResource(R.drawable.star);
                    address.setPrimary(false);
                }
            }
            holder.name.setText(address.getName());
            String country = UserPrefManager.getInstance().getUsersCountry();
            // The ae and sa codes come from string resources and are matched in any case, giving
            // "city,state" for them and "city,country" otherwise, with no space after the comma.
            if(country.equalsIgnoreCase(activity_main.getResources().getString(R.string.ae)) || country.equalsIgnoreCase(activity_main.getResources().getString(R.string.sa)))
                holder.address.setText(String.format("%s,%s", address.getCity(), address.getState()));
            else
                holder.address.setText(String.format("%s,%s", address.getCity(), address.getCountry()));
            holder.phone.setText(address.getPhone1());

            // Uses a flag image that is already stored if one exists; otherwise the flag is
            // fetched and set on this holder when the download callback fires.
            Bitmap flag = Utilities.loadFlagImage(context);
            if (flag != null) {
                Drawable draw = new BitmapDrawable(context.getResources(), flag);
                holder.countryImageButton.setBackground(draw);
            } else {
                new UserLocaleBAL().fetchFlag(new UserLocaleBAL.CountryFlagDownloadInterface() {
                    @Override
                    public void onFlagDownloaded(Bitmap flag) {
                        holder.countryImageButton.setBackground(new BitmapDrawable(context.getResources(), flag));
                    }
                });
            }

            holder.backgroundBtn.setBackgroundResource(R.drawable.circle);
            // This runs after the isPrimary block above, so the star drawable finally follows
            // isSelected, not isPrimary.
            if (address.isSelected())
                holder.make_primary.setBackgroundResource(R.drawable.filledstar);
            else {
                holder.make_primary.setVisibility(View.VISIBLE);
                holder.removeButton.setVisibility(View.VISIBLE);
                holder.make_primary.setBackgroundResource(R.drawable.star);
            }
            // Visibility is settled last by mode: multi-select hides the star and the remove
            // button and resets the row to its unticked look, while normal mode shows both
            // buttons.
            if (activity_main.longClick) {
                holder.make_primary.setVisibility(View.INVISIBLE);
                holder.removeButton.setVisibility(View.GONE);
                holder.mainAddressListLay.setBackgroundColor(activity_main.getResources().getColor(R.color.normal_white));
                holder.backgroundBtn.setBackgroundResource(R.drawable.circle);
                holder.tick.setImageDrawable(ContextCompat.getDrawable(activity_main, R.drawable.ic_grey_circle_tick));
            } else {
                holder.make_primary.setVisibility(View.VISIBLE);
                holder.removeButton.setVisibility(View.VISIBLE);
            }
            // In normal mode a primary row keeps the remove button's space but hides the button,
            // and it has no tick.
            if (address.isPrimary()) {
                if (!activity_main.longClick) {
                    holder.removeButton.setVisibility(View.INVISIBLE);
                    holder.tick.setVisibility(View.GONE);
                }
            }

            // Needs a network connection. The selected address is refused with an alert. Any other
            // address is removed through the activity, dropped from the local list, and the whole
            // list is redrawn; a delete event is logged only when a logged-in user id exists.
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utilities.hasNetworkConnection()) {
                        if (!address.isSelected()) {
                            activity_main.removeAddress(address.getId());
                            addresses.remove(address);
                            notifyDataSetChanged();
                            if (SessionManager.getInstance().getLoggedInUserID() != null) {
                                AnalyticEventManager.deleteAddress(SessionManager.getInstance().getLoggedInUserID(), address.getId());
                            }
                        } else {
                            activity_main.Alert(activity_main.getResources().getString(R.string.alert), activity_main.getResources().getString(R.string.primary_address_could_not_delete));
                        }
                    } else
                        AlertHelper.showInternetFailureAlert(activity_main, null);
                }
            });

            // Needs a network connection. The activity is told to store this id as primary, then
            // isSelected is cleared on every address and set on this one, so after the redraw
            // exactly one row shows the filled star.
            holder.make_primary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utilities.hasNetworkConnection()) {
                        Constants.USER_ADDRESS_PROFILE_EXISTS = true;
                        activity_main.save = true;
                        activity_main.setPrimaryAddress(address.getId());
                        address.setPrimary(true);
                        for (int i = 0; i < addresses.size(); i++) {
                            ShippingAddressModel addressModel = addresses.get(i);
                            addresses.get(i).setIsSelected(false);
                        }
                        address.setIsSelected(true);
                        notifyDataSetChanged();
                    } else {
                        AlertHelper.showInternetFailureAlert(activity_main, null);
                    }
                }
            });
            // In multi-select mode a tap toggles the row. A marked row is unmarked and redrawn
            // plain. An unmarked non-primary row is marked and drawn with the red tick. A primary
            // row stays unmarked, and an alert says it cannot be deleted. Outside that mode the
            // tap opens editing for this id.
            holder.mainAddressListLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity_main.longClick) {
                        if (address.isSelectedLT()) {
                            holder.tick.setImageDrawable(ContextCompat.getDrawable(activity_main, R.drawable.ic_grey_circle_tick));
                            holder.mainAddressListLay.setBackgroundColor(activity_main.getResources().getColor(R.color.normal_white));
                            holder.backgroundBtn.setBackgroundResource(R.drawable.circle);
                            address.setIsSelectedLT(false);
                        } else {
                            if (!address.isPrimary()) {
                                address.setIsSelectedLT(true);
                            }
                            if (address.isPrimary()) {
                                holder.backgroundBtn.setBackgroundResource(R.drawable.circle);
                                address.setIsSelectedLT(false);
                                activity_main.Alert(activity_main.getResources().getString(R.string.primary_address), activity_main.getResources().getString(R.string.primary_address_could_not_delete));
                            } else {
                                holder.backgroundBtn.setBackgroundResource(R.drawable.circle3);
                                holder.tick.setImageDrawable(ContextCompat.getDrawable(activity_main, R.drawable.ic_red_circle_tick));
                            }

                        }
                    } else {
                        activity_main.editAddress(address.getId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }


    /**
     * Inserts at index i, which must lie between 0 and the list size inclusive, and animates only
     * that row.
     */
    public void add(ShippingAddressModel load, int i) {
        addresses.add(i, load);
        notifyItemInserted(i);
    }

    public void remove(Checkout load) {
        int position = addresses.indexOf(load);
        addresses.remove(position);
        notifyItemRemoved(position);
    }

    // Provide a viewHolder for your dataset (custom) elements
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView name, address, phone, pin, country;
        ImageView tick;
        Button make_primary, removeButton, countryImageButton, backgroundBtn;
        private LinearLayout mainAddressListLay;

        private RadioButton rb;

        public ViewHolder(final View v) {


            super(v);

            // Each view used in onBindViewHolder is looked up once here, so binding does no view
            // searches.
            countryImageButton = v.findViewById(R.id.countryImageButton);
            backgroundBtn = v.findViewById(R.id.backgroundBtn);
            name = v.findViewById(R.id.name);
            address = v.findViewById(R.id.address);
            make_primary = v.findViewById(R.id.make_primary);
            removeButton = v.findViewById(R.id.removeAddressButton);
            mainAddressListLay = v.findViewById(R.id.mainAddressListLay);
            phone = v.findViewById(R.id.phone);

            tick = v.findViewById(R.id.tickImageView);

        }

        @Override
        public void onClick(View view) {

        }
    }
}
