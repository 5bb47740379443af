/*
 * Turns a list of ShopModel rows into RecyclerView cards that show each product's name and price,
 * and sends a tapped product to the owning Fragment_shop's addcard. The adapter holds the
 * fragment's own list rather than a copy, so when the fragment refills that list and calls
 * notifyDataSetChanged, the cards follow.
 */
package com.dranorel.venus.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranorel.venus.Fragment_shop;
import com.dranorel.venus.Model.ShopModel;
import com.dranorel.venus.R;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
    private List<ShopModel> listpruModels;
    private Fragment_shop fragment;

    public ShopAdapter(List<ShopModel> listpruModels, Fragment_shop fragment) {
        this.listpruModels = listpruModels;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener is set again on every bind because holders are recycled; each bind captures
        // the product now at this position, so a reused row never adds the product it showed
        // before.
        final ShopModel shopModel = listpruModels.get(position);
        holder.pruname.setText(shopModel.getPruname());
        holder.price.setText(shopModel.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.addcard(shopModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listpruModels.size();
    }

    /**
     * Looks up the two text views once for each inflated row, so binding only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView pruname;
        TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
            pruname = (TextView) itemView.findViewById(R.id.pruname);
            price = (TextView) itemView.findViewById(R.id.price);
        }
    }
}
