/*
 * Lists ConcentricTreeRoomInfo items as rows inflated from item_peaceworld_room that show name,
 * teacher and create date. Tapping a row opens PeaceWorldWebActivity for that item.
 * OnCreateViewHolder inflates each row for RoomViewHolder, which finds its three text views once.
 * On each setData it rebinds the texts and a click listener built from that item. The context
 * stored by the adapter is used both to build the Intent and to start the activity.
 */
package com.example.module_article.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module_article.R;
import com.example.module_article.activity.PeaceWorldWebActivity;
import com.example.module_article.models.ConcentricTreeRoomInfo;

public class PeaceWorldAdapter extends RecyclerArrayAdapter<ConcentricTreeRoomInfo> {
    private Context context;
    public PeaceWorldAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new RoomViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_peaceworld_room, parent, false));
    }

    class RoomViewHolder extends BaseViewHolder<ConcentricTreeRoomInfo> {
        private View itemView;
        private TextView peacewordtitleTv,peacewordcontentTv,peaceworddataTv;
        public RoomViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            peacewordtitleTv = itemView.findViewById(R.id.peaceword_titleTv);
            peacewordcontentTv = itemView.findViewById(R.id.peaceword_contentTv);
            peaceworddataTv = itemView.findViewById(R.id.peaceword_dataTv);
        }

        @Override
        public void setData(ConcentricTreeRoomInfo data) {
            super.setData(data);
            // A new listener on every bind keeps the captured item in step with the row's current
            // data after recycling.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentInfo = new Intent(context, PeaceWorldWebActivity.class);
                    // The receiving activity gets the source URL, a fixed title and the item id
                    // under the keys URL, Title and Id.
                    intentInfo.putExtra("URL", data.getSourseUrl());
                    intentInfo.putExtra("Title", "详情");
                    intentInfo.putExtra("Id", data.getId());
                    // The new-task flag allows starting the activity from a non-Activity context.
                    intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentInfo);

                }
            });
            // Concatenating with an empty string shows a null field as the text "null" instead of
            // passing null to setText.
            peacewordtitleTv.setText(""+data.getName());
            peacewordcontentTv.setText(""+data.getTeacher());
            peaceworddataTv.setText(""+data.getCreateDate());
        }
    }
}
