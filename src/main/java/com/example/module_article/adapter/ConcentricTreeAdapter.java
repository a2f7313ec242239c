/*
 * Shows ConcentricTreeRoomInfo items as rows inflated from item_concentrictree_room, each with an
 * image, a name and a teacher line. OnCreateViewHolder inflates the row and hands it to
 * RoomViewHolder, which looks up its three views once in the constructor. setData then refills
 * those views on every bind, using the context stored by the adapter constructor for Glide.
 */
package com.example.module_article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module_article.R;
import com.example.module_article.models.ConcentricTreeRoomInfo;

public class ConcentricTreeAdapter extends RecyclerArrayAdapter<ConcentricTreeRoomInfo> {
    private Context context;
    public ConcentricTreeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // row still gets layout params from the parent.
        return new RoomViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_concentrictree_room, parent, false));
    }

    class RoomViewHolder extends BaseViewHolder<ConcentricTreeRoomInfo> {
        private View itemView;
        private TextView treeTitleTv,treecontentTv;
        private ImageView imageView;
        public RoomViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The views are found once per holder rather than on each bind, so recycled rows reuse
            // these references.
            treeTitleTv = itemView.findViewById(R.id.treeTitleTv);
            treecontentTv = itemView.findViewById(R.id.treecontentTv);
            imageView = itemView.findViewById(R.id.iv_concentrictree);
        }

        @Override
        public void setData(ConcentricTreeRoomInfo data) {
            super.setData(data);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // pic_tongxinshu is shown while the image loads and stays if the load fails, including
            // when getImg returns null.
            Glide.with(context).load(data.getImg()).error(R.mipmap.pic_tongxinshu).placeholder(R.mipmap.pic_tongxinshu).into(imageView);
            // Prefixing an empty string turns a null name or teacher into the text "null" rather
            // than passing null to setText.
            treeTitleTv.setText(""+data.getName());
            treecontentTv.setText(""+data.getTeacher());
        }
    }
}
