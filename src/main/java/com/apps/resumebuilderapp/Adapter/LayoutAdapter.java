/*
 * Lists resume layout choices in a RecyclerView, one card per LayoutItems entry showing its name,
 * a thumbnail loaded with Glide and a tick for the chosen layout. Binding sets the tick from each
 * item's selected flag. Tapping a card or its title hides the tick in every attached row and shows
 * it on the tapped row. It then keeps the tapped view in the static viewLayout and leaves the
 * screen through onBackPressed.
 */
package com.apps.resumebuilderapp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.resumebuilderapp.R;
import com.apps.resumebuilderapp.model.LayoutItems;
import com.bumptech.glide.Glide;

import java.util.List;

public class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.MyViewHolder> {

    /**
     * Must be an Activity, since both click handlers cast it to call onBackPressed; Glide also
     * loads against it.
     */
    private Context mContext;
    private List<LayoutItems> layoutList;
    /**
     * Set by each holder's constructor, so it ends up pointing at the last row created; each
     * listener is attached before the next holder overwrites it.
     */
    private RelativeLayout cardViewParent;
    /**
     * Last tapped view, shared by every adapter instance: the card root after a card tap, the
     * title TextView after a title tap.
     */
    public static View viewLayout;




    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail, overflow;

        public ImageView layoutTick;



        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);
            cardViewParent = view.findViewById(R.id.cardViewParent);
            layoutTick = view.findViewById(R.id.tickSign);


            cardViewParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //TO show tick sign on selected Layout and hide other ticks

                    RecyclerView recyclerView = (RecyclerView) v.getParent().getParent().getParent();

                    // The three getParent calls assume the tapped view sits three levels under the
                    // RecyclerView. The loop reaches only attached rows, so off-screen items keep
                    // whatever tick their data gives them when rebound.
                    for (int e=0;e<recyclerView.getChildCount();e++){
                        CardView childView = (CardView) ((LinearLayout) recyclerView.getChildAt(e)).getChildAt(0);
                        // Follows card_view_layout's nesting down to the tick: LinearLayout row,
                        // CardView, RelativeLayout, then the third child of its second child. A
                        // changed layout makes these casts throw ClassCastException.
                        View imageViewChild = ((LinearLayout)((RelativeLayout)childView.getChildAt(0)).getChildAt(1)).getChildAt(2);
                        imageViewChild.setVisibility(View.INVISIBLE);
                    }

                    viewLayout = v;

                    v.findViewById(R.id.tickSign).setVisibility(View.VISIBLE);


                    ((Activity) mContext).onBackPressed();

                }
            });

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RecyclerView recyclerView = (RecyclerView) v.getParent().getParent().getParent();

                    for (int e=0;e<recyclerView.getChildCount();e++){
                        CardView childView = (CardView) ((LinearLayout) recyclerView.getChildAt(e)).getChildAt(0);
                        View imageViewChild = ((LinearLayout)((RelativeLayout)childView.getChildAt(0)).getChildAt(1)).getChildAt(2);

                        imageViewChild.setVisibility(View.INVISIBLE);
                    }

                    viewLayout = v;

                    // Uses the holder's own tick, because findViewById on the title TextView would
                    // search only the title itself.
                    layoutTick.setVisibility(View.VISIBLE);

                    ((Activity) mContext).onBackPressed();
                }
            });

        }
    }


    public LayoutAdapter(Context mContext, List<LayoutItems> layoutList) {
        this.mContext = mContext;
        this.layoutList = layoutList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        LayoutItems layoutItem = layoutList.get(position);
        holder.title.setText(layoutItem.getName());



        // Only the value 1 shows the tick; any other value hides it, also in a recycled row.
        if (layoutItem.getLayoutSelected()==1){
            holder.layoutTick.setVisibility(View.VISIBLE);
        } else {
            holder.layoutTick.setVisibility(View.INVISIBLE);
        }



        // loading layout thumbnail using Glide library
        Glide.with(mContext).load(layoutItem.getThumbnail()).into(holder.thumbnail);

    }

    @Override
    public int getItemCount() {
        return layoutList.size();
    }
}
