/*
 * Shows an array of bitmaps in a RecyclerView, one image row per element, and can send taps on any
 * image to one shared click listener. onCreateViewHolder and onBindViewHolder hand off to
 * createHolder and bindHolder, which inflate the item layout and fill its ImageView. The listener
 * is attached during binding, so rows bound before setOnItemClickListener is called get it only
 * when they are bound again.
 */
package com.zalleza.loan.liveness.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalleza.loan.R;

public class RecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private Bitmap[] bitmaps;
    private View.OnClickListener clickListener;

    public RecyclerAdapter(Context context,Bitmap[] bitmaps){
        this.context = context;
        this.bitmaps = bitmaps;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }
    @Override
    public int getItemCount() {
        // The array's length fixes the item count; the array itself is held by reference.
        return bitmaps.length;
    }

    public void bindHolder(ImageHolder holder,int position){
        // The range check keeps an out-of-range position from indexing past the array, while the
        // tag and listener below are still applied.
        if(position >= 0 && position < bitmaps.length){
            holder.imageView.setImageBitmap(bitmaps[position]);
        }
        if(this.clickListener != null){
            // The position is stored as the view's tag so the one shared listener can read getTag
            // to tell which image was tapped.
            holder.imageView.setTag(position);
            holder.imageView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter receives is made by createHolder.
        bindHolder((ImageHolder) holder, position);
    }

    public ImageHolder createHolder(ViewGroup parent,int viewType){
        View v = this.inflater.inflate(R.layout.loan_recyclerview_item,parent,false);
        return new ImageHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class ImageHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.customview_item);
        }
    }
}
