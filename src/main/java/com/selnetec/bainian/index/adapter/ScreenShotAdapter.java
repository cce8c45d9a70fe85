/*
 * Shows a grid of square image tiles built from a list of URI strings. The last list entry is
 * always drawn as an "add" tile rather than loaded as an image. The tile side is computed once in
 * the constructor and applied to each bound image. A long press on any tile sets one shared
 * showDelete flag and rebinds all rows, so every tile except the last then shows its delete badge.
 * Taps on a tile or its badge go, with the bind-time position, to the listener from
 * setOnItemClickListener; it is called without a null check, so it must be set before items can be
 * tapped.
 */
package com.selnetec.bainian.index.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetec.bainian.R;
import com.selnetec.bainian.index.util.PhoneInfoUtils;
import com.selnetec.bainian.index.weight.OnGalleryItenClickListener;
import com.cykjlibrary.util.DensityUtil;

import java.util.List;

public class ScreenShotAdapter extends RecyclerView.Adapter {
    private List<String> list;
    private LayoutInflater inflater;
    private Context context;
    private OnGalleryItenClickListener onItemClickListener;
    /**
     * Side of each square tile in pixels; both values are computed from the same number, so they
     * are always equal.
     */
    private int width,height;
    /**
     * Shared by every row rather than stored per item; the long-press handler is the only code
     * here that changes it, and it only sets it to true.
     */
    private boolean showDelete=false;

    public ScreenShotAdapter(List<String> list, Context context){
        this.list=list;
        this.context=context;
        inflater=LayoutInflater.from(context);

        // Takes the display value, subtracts 20 px and 30 dp, and splits the rest over four
        // columns; e.g. 1080 - 20 - 90 (if dp2px gives 90) = 970, /4 = 242.5, floored to 242.
        double widthHeight=(PhoneInfoUtils.getDisplayMetrics(context)-20-DensityUtil.dp2px(context,30))/4f;
        width=(int)Math.floor(widthHeight);
        height=(int)Math.floor(widthHeight);
    }

    public void setOnItemClickListener(OnGalleryItenClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_gallery_recyclerview,null);
        return new ScreenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScreenViewHolder viewHolder=(ScreenViewHolder)holder;
        // The size is written on every bind so that recycled holders also get the fixed tile size.
        viewHolder.imageView.getLayoutParams().height=height;
        viewHolder.imageView.getLayoutParams().width=width;
        viewHolder.imageView_delete.setImageResource(R.mipmap.sticker_delete);
        // The last position is reserved for the add tile, so a one-element list shows only that
        // tile; an empty list has no rows, so this is never reached with size 0.
        if(position==list.size()-1){
            viewHolder.imageView_delete.setVisibility(View.GONE);
            viewHolder.imageView.setImageResource(R.mipmap.screen_shot_add);
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }else{
            if(showDelete){
                viewHolder.imageView_delete.setVisibility(View.VISIBLE);
            }else{
                viewHolder.imageView_delete.setVisibility(View.GONE);
            }
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Non-last entries are parsed as URIs and shown cropped to fill the square.
            viewHolder.imageView.setImageURI(Uri.parse(list.get(position)));
        }
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound.
                onItemClickListener.onItemClickListener(v,position);
            }
        });
        viewHolder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Turning the flag on and rebinding every row shows the badge on all image tiles
                // at once; returning true consumes the long press so the click handler does not
                // also fire.
                showDelete=true;
                notifyDataSetChanged();
                return true;
            }
        });
        viewHolder.imageView_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the tap; this adapter does not remove the entry or refresh the
                // list.
                onItemClickListener.onItemDeleteClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        if(list!=null){
            return list.size();
        }
        return 0;
    }

    class ScreenViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView,imageView_delete;
        RelativeLayout relativeLayout;
        public ScreenViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView_gallery);
            relativeLayout=itemView.findViewById(R.id.relativeLayout_gallery);
            imageView_delete=itemView.findViewById(R.id.imageView_delete);
        }
    }
}
